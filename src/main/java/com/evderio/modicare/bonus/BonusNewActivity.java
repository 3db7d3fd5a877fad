/*
 * Lets a signed-in user choose one of the last seven months and a matching year, enter an
 * 8-character downline MCA number, and, after a server check, open BonusDetailsActivity for that
 * number and month. initializeValues builds the month and year lists from today's date, fills the
 * year and MCA fields, and wires the two pickers and the submit button. Both pickers reuse one
 * Dialog field and hand row taps to MonthAdapter or YearAdapter, which store the choice in
 * monthname or yearname; the dialog's OK button then copies it into the visible field. Submit
 * validates the fields, builds a first-of-month date string, posts both MCA numbers as JSON on a
 * background thread, and returns to the UI thread to dismiss the progress dialog and act on the
 * reply.
 */
package com.evderio.modicare.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The picker adapters are inner classes, so they read and write mnt, yea, monthname and yearname
 * on this activity directly rather than through their own copies.
 */
public class BonusNewActivity extends Activity {

    TextView vT_bo_text, vT_bo_year, vT_bo_month;
    ImageView imgCLose;
    Button vT_bo_submitbutton;
    String date, McadownlineEdit;
    boolean valid;
    boolean isnew;
    AwesomeValidation mAwesomeValidation;
    ProgressDialog dialog;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    /**
     * Month names offered by the month picker, filled once in initializeValues from the current
     * date and never changed afterwards.
     */
    ArrayList<String> mnt;
    ArrayList<String> yea;
    private Calendar _calendar;
    private int month, year, day;
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;
    Dialog mZones;
    ListView vL_af_fliter_list;
    TextView vT_af_title, vT_af_okbutton;
    LinearLayout logo_layout;
    ImageView vI_fa_clsose;
    TextView vE_bo_month, vE_bo_year, title;
    /**
     * monthname stays empty until a month row is tapped, which the submit path checks; yearname is
     * set to the current year in initializeValues, so a year is always preselected.
     */
    String monthname = "", yearname = "";
    TextView vE_bo_mcanoedittext;
    String mcano;

    ProgressDialog progressDialog;

    /**
     * Calendar order; the position in this array plus one is the month number used in the request
     * date.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Holds the 1-based month found for the current submit and is read right after to build the
     * date string.
     */
    int monthu;
    public static int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, because the window's decor is
        // fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_bonus_layout);
        imgCLose = (ImageView) findViewById(R.id.imgCLose);
        imgCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initializeValues();

        progressDialog = new ProgressDialog(BonusNewActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // The preferences must be opened here because onResume, which always runs after onCreate,
        // reads the stored MCA number from broadcastshare.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {

        // Runs on every return to this screen, so the shared MCA number is reloaded from the "mca"
        // preference each time, with an empty string when none is stored.
        super.onResume();

        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");

    }

    /**
     * Called from onCreate, which runs before onResume, so the MCA field is filled with whatever
     * ModiCareUtils.getMAC_num() holds at that moment rather than the value onResume reloads
     * afterwards.
     */
    private void initializeValues() {


        vE_bo_mcanoedittext = (TextView) findViewById(R.id.vE_bo_mcanoedittext);

        vE_bo_month = (TextView) findViewById(R.id.vE_bo_month);
        vE_bo_year = (TextView) findViewById(R.id.vE_bo_year);

        mnt = new ArrayList<String>();
        yea = new ArrayList<String>();

        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December,
        // matching the branch tests below.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DAY_OF_MONTH);

        // the current month and the six before it, newest first
        if (month == 1) {

            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
            mnt.add(months[6]);
        } else if (month == 2) {

            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
        } else if (month == 3) {

            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);

        } else if (month == 4) {

            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
        } else if (month == 5) {

            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
        } else if (month == 6) {

            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
        } else if (month == 7) {

            mnt.add(months[6]);
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
        } else {
            // For months 8 to 12 the indexes never wrap, so the seven names are taken straight
            // from the array; with month 10 this adds months[3] to months[9], April through
            // October, in calendar order.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }
        // The previous year is offered only for months 1 to 6, because only then does the month
        // list reach back into the previous year; with month 7 the list runs July back to January,
        // all in the current year.
        yea.add("" + year);
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add("" + (year - 1));
        }

        // The current year is always first in yea, so the year field and yearname start on it and
        // the year picker shows it as selected.
        vE_bo_year.setText(yea.get(0));
        yearname = vE_bo_year.getText().toString();

        vE_bo_mcanoedittext.setText(ModiCareUtils.getMAC_num());
        mcano = vE_bo_mcanoedittext.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();

        vT_bo_text = (TextView) findViewById(R.id.vT_bo_text);
        vT_bo_year = (TextView) findViewById(R.id.vT_bo_year);
        vT_bo_month = (TextView) findViewById(R.id.vT_bo_month);
        vT_bo_submitbutton = (Button) findViewById(R.id.vT_bo_submitbutton);

        vE_bo_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();
            }
        });

        vE_bo_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });

        vT_bo_submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, so only one field shows
                // an error per tap; the MCA number must be exactly 8 characters after trimming.
                if (TextUtils.isEmpty(vE_bo_mcanoedittext.getText().toString().trim())) {
                    vE_bo_mcanoedittext.setError("Required");
                } else if (vE_bo_mcanoedittext.getText().toString().trim().length() != 8) {
                    vE_bo_mcanoedittext.setError("Wrong MCA No.");
                } else if (TextUtils.isEmpty(vE_bo_month.getText().toString().trim())) {

                    vE_bo_month.setError("Required");
                } else if (TextUtils.isEmpty(vE_bo_year.getText().toString().trim())) {

                    vE_bo_year.setError("Required");

                } else if (vE_bo_month.getText().toString().trim().equalsIgnoreCase("Select")) {

                    vE_bo_month.setError("Required");
                } else if (vE_bo_year.getText().toString().trim().equalsIgnoreCase("Select")) {

                    vE_bo_year.setError("Required");
                } else {
                    // Connectivity is checked before the progress dialog is shown, so no request
                    // starts when the device reports no connection.
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    if (cd.isConnectingToInternet()) {
                        // The month field can show a value only after OK in the month picker, but
                        // monthname is what proves a row was tapped, so submitting without a tap
                        // stops here.
                        if (monthname == null || monthname.length() == 0) {
                            SnackBar.makeText(BonusNewActivity.this, "Please select any month", Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog.show();
                            // Each month name contains only its own full name, and the month
                            // field always holds a name from mnt, so exactly one index matches. If
                            // it matched none, monthu would keep its value from the previous submit
                            // (0 on the first).
                            for (int i = 0; i < months.length; i++) {
                                if (months[i].contains(vE_bo_month.getText().toString().trim())) {
                                    monthu = i + 1;
                                }
                            }

                            // Pads one-digit months so the date is always year-MM-01; monthu 3
                            // gives "-03-01" and monthu 11 gives "-11-01".
                            if (monthu < 10) {
                                String mont = "0" + monthu;
                                date = vE_bo_year.getText().toString().trim() + "-" + mont + "-01";
                            } else {
                                date = vE_bo_year.getText().toString().trim() + "-" + monthu + "-01";
                            }

                            mcano = vE_bo_mcanoedittext.getText().toString();
                            // The response body is gathered in sb on the worker thread and parsed
                            // later on the UI thread, which is why it is final and created outside
                            // the Runnable.
                            final StringBuilder sb = new StringBuilder();
                            final String MCA_STRING_url = ModiCareUtils.CHECK_DOWNLINE;
                            // HttpURLConnection may not be used on the main thread on Android, so
                            // the request runs on a new thread and every UI change is posted back
                            // with runOnUiThread.
                            new Thread(new Runnable() {
                            @Override
                            public void run() {
                            try {
                                URL url = new URL(MCA_STRING_url);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("POST");
                                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                                conn.setRequestProperty("Accept", "application/json");
                                conn.setRequestProperty("Origin", getApplicationContext().getPackageName());
                                conn.setDoOutput(true);
                                conn.setDoInput(true);

                                // The body pairs the signed-in user's MCA number with the number
                                // typed into the field, so the server can decide whether the
                                // second is a downline of the first.
                                JSONObject jsonParam = new JSONObject();
                                jsonParam.put("mcano", ModiCareUtils.getMAC_num());
                                jsonParam.put("downlinemcano", vE_bo_mcanoedittext.getText().toString().trim());

                                Log.i("JSON", jsonParam.toString());
                                DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                                os.writeBytes(jsonParam.toString());

                                os.flush();
                                os.close();

                                Log.i("STATUS", String.valueOf(conn.getResponseCode()));
                                Log.i("MSG", conn.getResponseMessage());


                                // Only HTTP 200 reads the body; any other status skips parsing and
                                // goes straight to the generic error message.
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                                    String line = null;
                                    while ((line = br.readLine()) != null) {
                                        sb.append(line + "\n");
                                    }
                                    br.close();
                                    Log.d("Responeserver", String.valueOf(sb));
                                    // The progress dialog is dismissed first, so it closes whether
                                    // the reply parses or not.
                                    BonusNewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            progressDialog.dismiss();
                                            try {
                                                JSONObject obj = new JSONObject(String.valueOf(sb));
                                                String result = obj.getString("result");
                                                // Only a result of "true", in any letter case, opens
                                                // the details screen, passing the trimmed MCA
                                                // number, the stored user name and the date string
                                                // built above.
                                                if (result.equalsIgnoreCase("true")) {


                                                    Intent bonus_details = new Intent(BonusNewActivity.this, BonusDetailsActivity.class);
                                                    bonus_details.putExtra("mca_no", vE_bo_mcanoedittext.getText().toString().trim());
                                                    bonus_details.putExtra("username", ModiCareUtils.MAC_Name);
                                                    bonus_details.putExtra("date", date);
                                                    startActivity(bonus_details);
                                                } else {
                                                    // On a false result the keyboard is hidden so the
                                                    // message is visible, and the MCA field is cleared
                                                    // for a new entry.
                                                    hideSoftKeyboard();
                                                    SnackBar.makeText(BonusNewActivity.this, "Kindly enter a valid downline number.", Toast.LENGTH_SHORT).show();
                                                    vE_bo_mcanoedittext.setText("");
                                                }
                                            } catch (JSONException e) {
                                                // A body that is not JSON, or has no "result" key,
                                                // lands here; the dismiss is posted again although
                                                // this code already runs on the UI thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();

                                                    }
                                                });
                                                e.printStackTrace();
                                                SnackBar.makeText(BonusNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                                } else {
                                    // Non-200 replies still reach conn.disconnect below, because
                                    // this branch only posts a message and falls through.
                                    BonusNewActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            SnackBar.makeText(BonusNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                conn.disconnect();

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure in connecting, writing or reading lands here,
                                // skipping conn.disconnect, and the user sees the same generic
                                // message as for a bad status.
                                BonusNewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        SnackBar.makeText(BonusNewActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                });


                            }
                            }
                            }).start();
                        }
                    } else {
                        // Reached when there is no connection; the progress dialog was not shown
                        // on this path, so the dismiss has nothing to close.
                        progressDialog.dismiss();
                        SnackBar.makeText(BonusNewActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

    }

    @Override
    public void onPause() {
        // Dismisses the dialog field if it is showing and clears it, so no window is left attached
        // to the activity while it is paused.
        super.onPause();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Each call builds a fresh Dialog into mZones and rebinds the dialog's views, while the single
     * adapteryaer instance is reused, so its selected index persists between openings.
     */
    private void popUpyear() {

        mZones = new Dialog(BonusNewActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones
                .findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones
                .findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        vT_af_title.setText("Select year");
        // OK copies yearname into the visible field; row taps have already set yearname, so this
        // is the only step that changes what submit reads from the year field.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mZones.dismiss();
                vE_bo_year.setText(yearname);
            }
        });
        // Closing with the icon leaves the year field as it was, but any year tapped in the list
        // is already stored in yearname.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mZones.cancel();

            }
        });

        vL_af_fliter_list.setAdapter(adapteryaer);
        try {
            // A ColorDrawable of 0 is fully transparent, so the layout's own background shows
            // instead of the default dialog frame.
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));
            // The dialog is sized in pixels as the screen size less fixed margins; the year list
            // uses a smaller height margin than the month list.
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int height = getResources().getDisplayMetrics().heightPixels - 250;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            // Setting it non-cancelable after show means back and outside touches no longer close
            // it, leaving only OK or the close icon.
            mZones.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same construction as popUpyear, but titled for months, bound to the shared adaptermonth and
     * given a 350-pixel height margin for its longer list.
     */
    private void popUpmonth() {

        mZones = new Dialog(BonusNewActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones
                .findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones
                .findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        vT_af_title.setText("Select month");
        // Copies monthname into the month field; until a row has been tapped this writes the empty
        // string.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mZones.dismiss();
                vE_bo_month.setText(monthname);
            }
        });


        // Closing with the icon keeps the field text, yet monthname already holds any tapped
        // month, which the submit check then accepts.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adaptermonth);
        try {
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int height = getResources().getDisplayMetrics().heightPixels - 350;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only acts when some view has focus, since its window token is what the input method needs to
     * hide the keyboard.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Lists yea, marking the row that matches yearname; getItem and getItemId simply return the
     * position.
     */
    public class YearAdapter extends BaseAdapter {

        /**
         * Index of the last tapped row, or -1 before any tap; it is overridden in getView by the
         * yearname comparison.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            // Both branches return yea.size(), so an empty list gives a count of 0 either way.
            if (yea.size() == 0) {
                return 0;
            } else {
                return yea.size();
            }
        }

        @Override
        public Object getItem(int item) {
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Rows are recycled, so every call resets the text, visibility and image rather than
            // relying on a recycled view's earlier state.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = (TextView) convertView
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView
                    .findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(yea.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // This final comparison decides the row's image, so the highlighted row follows
            // yearname; that is how the preselected current year shows as selected while selected
            // is still -1.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);

            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting the image here gives immediate feedback, then notifyDataSetChanged
                    // redraws every row so the previously selected one goes back to the deselected
                    // image.
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    yearname = yea.get(position);
                    adapteryaer.notifyDataSetChanged();

                }
            });

            return convertView;
        }
    }

    /**
     * Same behaviour as YearAdapter but over mnt and monthname; with monthname empty at first, no
     * month row shows as selected until one is tapped.
     */
    public class MonthAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            } else {
                return mnt.size();
            }
        }

        @Override
        public Object getItem(int item) {
            return item;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = (TextView) convertView
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) convertView
                    .findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(mnt.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // Decides the final image, so the row equal to monthname, ignoring case, is marked
            // regardless of the selected index checked above.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);

            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // Only stores the choice; the month field itself changes when the dialog's OK
                    // button copies monthname into it.
                    monthname = mnt.get(position);
                    adaptermonth.notifyDataSetChanged();

                }
            });
            return convertView;
        }

    }


}
