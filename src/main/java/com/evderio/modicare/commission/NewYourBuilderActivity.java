/*
 * Shows the signed-in member's name, number and the dashboard's last-modified time, and lets the
 * user pick a report month and year and then fetch a report. The month list holds the current
 * month and the six before it. The year list holds the current year, plus the previous year when
 * those months reach back into it. Taps in the two pickers store the choice in monthname and
 * yearname, and each picker's OK button copies it into its text view. Submit turns the two text
 * views into a first-of-month date string, and a background task sends it to the web service. If
 * the parsed rows come back non-empty, the task opens the details screen.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.YourBuilderDetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewYourBuilderActivity extends Activity {
    TextView mcaName, mcaNumber, bvDetail, selectMonth, selectYear;
    WebServices webServices;
    ProgressDialog dialog;
    JsonParserClass jsonParserClass;
    String nameperson;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private Calendar calendar;
    private int month, year, day;
    /**
     * Index 0 is January, so a 1-based month number m maps to mo[m - 1]; submit and the month list
     * both rely on this.
     */
    private final String mo[] = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    Button btn_submit;
    ListView vL_af_fliter_list;
    TextView vT_af_title, vT_af_okbutton;
    ImageView vI_fa_clsose, imgClose;
    ArrayList<String> monthList, yearList;
    Dialog mZones;
    /**
     * yearname is set to the first year in onCreate, but monthname stays empty until a month row
     * is tapped. Pressing OK in the month dialog before any tap therefore writes an empty string,
     * and submit rejects it.
     */
    String yearname = "", monthname = "";
    int monthu;

    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;
    List<DashboardSummary_Details> lastmodified;
    AwesomeValidation mAwesomeValidation;
    /**
     * Static, so the list outlives this activity instance. It is replaced only when a response is
     * parsed in getMyBusinessDetails5.
     */
    public static ArrayList<YourBuilderDetails> yourBuilderDetailses;
    boolean isnew;
    String resultfinal, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_your_builder);
        mcaName = (TextView) findViewById(R.id.mcaName);
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);
        bvDetail = (TextView) findViewById(R.id.bvDetail);
        selectMonth = (TextView) findViewById(R.id.selectMonth);
        selectYear = (TextView) findViewById(R.id.selectYear);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        LinearLayout main = (LinearLayout) findViewById(R.id.mainLayout);
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewYourBuilderActivity.this);
            }
        });
        // The display name comes from the "username" key of the "loginPrefs" store and falls back
        // to an empty string.
        broadcastshare = getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        nameperson = broadcastshare.getString("username", "");
        lastmodified = new ArrayList<>();
        mcaName.setText(nameperson);
        mcaNumber.setText(ModiCareUtils.getMAC_num());
        // Any database failure is swallowed, and lastmodified keeps the empty list created above.
        // The guard below then skips the timestamp, so bvDetail keeps its layout text.
        try {
            Helper_UI helperUI = new Helper_UI(getApplicationContext());
            helperUI.openDataBase();
            lastmodified = helperUI.getDashboardDetails("ModifiedOn");
            helperUI.close();
        } catch (Exception e) {
        }
        if (lastmodified != null && lastmodified.size() > 0 && !TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
            try {
                Date date = null;
                // The stored value is day/month/year with 24-hour time. It is shown as the same
                // date followed by a 12-hour time with an AM/PM marker; both formats use the
                // default locale.
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                date = df.parse(lastmodified.get(0).getSummary_Value());
                SimpleDateFormat newFormat = new SimpleDateFormat("hh:mm aa");
                SimpleDateFormat newFormat1 = new SimpleDateFormat("dd/MM/yyyy");
                String formattedTime = newFormat.format(date);
                String formattedDate = newFormat1.format(date);
                bvDetail.setText(formattedDate + " " + formattedTime);
            } catch (Exception e) {
                // If parsing fails, the stored text is shown unchanged rather than leaving the
                // field blank.
                bvDetail.setText(lastmodified.get(0).getSummary_Value());
            }
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewYourBuilderActivity.this.onBackPressed();
            }
        });

        monthList = new ArrayList<String>();
        yearList = new ArrayList<String>();
        calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12, which lines up with mo[month - 1].
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // current month followed by the six months before it
        if (month == 1) {
            monthList.add(mo[0]);
            monthList.add(mo[11]);
            monthList.add(mo[10]);
            monthList.add(mo[9]);
            monthList.add(mo[8]);
            monthList.add(mo[7]);
            monthList.add(mo[6]);

        } else if (month == 2) {
            monthList.add(mo[1]);
            monthList.add(mo[0]);
            monthList.add(mo[11]);
            monthList.add(mo[10]);
            monthList.add(mo[9]);
            monthList.add(mo[8]);
            monthList.add(mo[7]);

        } else if (month == 3) {
            monthList.add(mo[2]);
            monthList.add(mo[1]);
            monthList.add(mo[0]);
            monthList.add(mo[11]);
            monthList.add(mo[10]);
            monthList.add(mo[9]);
            monthList.add(mo[8]);

        } else if (month == 4) {
            monthList.add(mo[3]);
            monthList.add(mo[2]);
            monthList.add(mo[1]);
            monthList.add(mo[0]);
            monthList.add(mo[11]);
            monthList.add(mo[10]);
            monthList.add(mo[9]);

        } else if (month == 5) {
            monthList.add(mo[4]);
            monthList.add(mo[3]);
            monthList.add(mo[2]);
            monthList.add(mo[1]);
            monthList.add(mo[0]);
            monthList.add(mo[11]);
            monthList.add(mo[10]);

        } else if (month == 6) {
            monthList.add(mo[5]);
            monthList.add(mo[4]);
            monthList.add(mo[3]);
            monthList.add(mo[2]);
            monthList.add(mo[1]);
            monthList.add(mo[0]);
            monthList.add(mo[11]);

        } else if (month == 7) {
            monthList.add(mo[6]);
            monthList.add(mo[5]);
            monthList.add(mo[4]);
            monthList.add(mo[3]);
            monthList.add(mo[2]);
            monthList.add(mo[1]);
            monthList.add(mo[0]);

        } else {
            // Only months 8 to 12 reach this branch, so month - 7 is at least 1 and no index
            // wraps. For month 8 it adds mo[1] through mo[7], February through August. Here the
            // list runs oldest first and ends with the current month, while the branches above
            // start with the current month.
            monthList.add(mo[month - 7]);
            monthList.add(mo[month - 6]);
            monthList.add(mo[month - 5]);
            monthList.add(mo[month - 4]);
            monthList.add(mo[month - 3]);
            monthList.add(mo[month - 2]);
            monthList.add(mo[month - 1]);
        }

        yearList.add("" + year);
        // For months 1 to 6, the six months before reach into the previous year, so that year is
        // offered too. From month 7 on, the oldest month listed is still in the current year.
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yearList.add("" + (year - 1));
        }
        // Preselects the current year. Because yearname then matches it, the year dialog opens
        // with that row ticked.
        selectYear.setText(yearList.get(0));
        yearname = selectYear.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        selectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });
        selectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field or the text "Select" in any letter case counts as no choice. The
                // first failing check sets an error on its view and stops the submit.
                if (TextUtils.isEmpty(selectMonth.getText().toString().trim())) {
                    selectMonth.setError("Please Select Month");
                } else if (TextUtils.isEmpty(selectYear.getText().toString().trim())) {
                    selectYear.setError("Please Select Year");
                } else if (selectMonth.getText().toString().trim().equalsIgnoreCase("Select")) {
                    selectMonth.setError("Please Select Month");
                } else if (selectYear.getText().toString().trim().equalsIgnoreCase("Select")) {
                    selectYear.setError("Please Select Year");
                } else {
                    // The request month and year come from the two text views. The loop does not
                    // break, but no full month name contains another, so a name taken from
                    // monthList matches exactly one entry and gives a 1-based monthu.
                    for (int i = 0; i < mo.length; i++) {
                        if (mo[i].contains(selectMonth.getText().toString().trim())) {
                            monthu = i + 1;
                        }
                    }
                    // Zero-pads single-digit months, so month 3 gives "yyyy-03-01" and month 11
                    // gives "yyyy-11-01", with the chosen year in front.
                    if (monthu < 10) {
                        String month = "0" + monthu;
                        date = selectYear.getText().toString().trim() + "-" + month + "-" + "01";
                    } else {
                        date = selectYear.getText().toString().trim() + "-" + monthu + "-" + "01";
                    }


                    // The task runs only when a connection is reported. The field errors are
                    // cleared only on this path, so on the offline path any earlier error stays
                    // shown.
                    if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                        selectMonth.setError(null);
                        selectYear.setError(null);
                        new AsynBuilderdetails().execute();
                    } else {
                        SnackBar.makeText(NewYourBuilderActivity.this, "Please check internet", 0).show();
                    }
                }

            }
        });
    }

    /**
     * Each call builds a fresh dialog, and it shares mZones and the view fields with popUpyear.
     * The month adapter is reused, so its selected index persists between openings. The close icon
     * cancels without copying, but any row tapped before it is still kept in monthname.
     */
    private void popUpmonth() {
        mZones = new Dialog(NewYourBuilderActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select month");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                selectMonth.setText(monthname);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adaptermonth);

        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            // The dialog is screen width minus 50 px wide and screen height minus 350 px tall. The
            // year dialog uses 450 px because its list holds at most two rows.
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int hight = getResources().getDisplayMetrics().heightPixels - 350;
            mZones.getWindow().setLayout(width, hight);
            mZones.show();
            // Marked non-cancelable after show, so the back key and outside touches do not close
            // it. Only OK or the close icon do.
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same dialog as popUpmonth, but bound to the year adapter. Its OK button copies yearname into
     * selectYear.
     */
    private void popUpyear() {
        mZones = new Dialog(NewYourBuilderActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                selectYear.setText(yearname);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapteryaer);

        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int hight = getResources().getDisplayMetrics().heightPixels - 450;
            mZones.getWindow().setLayout(width, hight);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The task does the network call off the UI thread. It reports the outcome through the
     * resultfinal field and the static list, not through its Boolean result.
     */
    private class AsynBuilderdetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewYourBuilderActivity.this);
            dialog.setMessage("Please wait...");
            // Showing a dialog for an activity that is finishing can fail, so the show is skipped
            // then. The cancel in onPostExecute is guarded by isShowing for the same case.
            if (!NewYourBuilderActivity.this.isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // This runs on the worker thread and reads the date field, which submit set on the UI
            // thread before execute.
            return getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // resultfinal is null when no response arrived, and "notresponding" marks a timeout
            // text. Only after both checks does an empty or null list mean the server answered
            // with no rows.
            if (resultfinal == null) {
                SnackBar.makeText(NewYourBuilderActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (resultfinal.contains("notresponding")) {
                SnackBar.makeText(NewYourBuilderActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (yourBuilderDetailses == null || yourBuilderDetailses.size() == 0) {
                SnackBar.makeText(NewYourBuilderActivity.this, "No Report are Available", 0).show();
            } else {
                Log.e("size", "size----->" + yourBuilderDetailses.size());
                // The details screen gets no rows in the intent; it only receives the label
                // "Builder" under "name".
                Intent frontLineIntent = new Intent(NewYourBuilderActivity.this, NewYourBuilderDetailsActivity.class);
                frontLineIntent.putExtra("name", "Builder");
                startActivity(frontLineIntent);
            }
        }
    }

    /**
     * One row per yearList entry, each with a dot image. Tapping a row records the year in
     * yearname for the dialog's OK button.
     */
    public class YearAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            // Both branches return the list size; an empty list gives 0.
            if (yearList.size() == 0)
                return 0;
            else
                return yearList.size();
        }

        @Override
        public Object getItem(int arg0) {
            // The position itself is returned, because rows read yearList directly.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int pos, View row, ViewGroup parent) {
            // Rows are reused by the ListView, so every bind below must reset both the text and
            // the dot.
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.adapter_filter,
                        parent, false);
            }

            TextView items = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dotimg = (ImageView) row.findViewById(R.id.vI_adf_dot);
            items.setText(yearList.get(pos));
            dotimg.setVisibility(View.VISIBLE);
            dotimg.setImageResource(R.drawable.ic_deselect);

            // This result is always overwritten by the yearname check that follows. In effect the
            // tick shows whichever row equals yearname.
            if (pos == selected) {
                dotimg.setImageResource(R.drawable.ic_select);
            } else {
                dotimg.setImageResource(R.drawable.ic_deselect);
                dotimg.setVisibility(View.VISIBLE);
            }
            if (yearList.get(pos).equalsIgnoreCase(yearname)) {
                dotimg.setImageResource(R.drawable.ic_select);
            } else {
                dotimg.setImageResource(R.drawable.ic_deselect);
            }

            // A new listener is attached on each bind so that it captures this row's pos. The
            // refresh then redraws every row, which moves the tick off the previously chosen year.
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dotimg.setImageResource(R.drawable.ic_select);
                    selected = pos;
                    yearname = yearList.get(pos);
                    adapteryaer.notifyDataSetChanged();

                }
            });

            return row;
        }

    }

    /**
     * Mirrors YearAdapter for monthList, writing the tapped name into monthname. That name later
     * goes through the mo lookup in submit.
     */
    public class MonthAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (monthList.size() == 0)
                return 0;
            else
                return monthList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int pos, View row, ViewGroup parent) {
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.adapter_filter,
                        parent, false);
            }

            TextView items = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView dotimg = (ImageView) row.findViewById(R.id.vI_adf_dot);
            items.setText(monthList.get(pos));
            dotimg.setVisibility(View.VISIBLE);
            dotimg.setImageResource(R.drawable.ic_deselect);

            if (pos == selected) {
                dotimg.setImageResource(R.drawable.ic_select);
            } else {
                dotimg.setImageResource(R.drawable.ic_deselect);
                dotimg.setVisibility(View.VISIBLE);
            }
            // monthname is empty until the first tap, so at first no month row is ticked.
            if (monthList.get(pos).equalsIgnoreCase(monthname)) {
                dotimg.setImageResource(R.drawable.ic_select);
            } else {
                dotimg.setImageResource(R.drawable.ic_deselect);
            }

            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dotimg.setImageResource(R.drawable.ic_select);
                    selected = pos;
                    monthname = monthList.get(pos);
                    adaptermonth.notifyDataSetChanged();

                }
            });

            return row;
        }

    }

    /**
     * Runs on the worker thread, and resultfinal is reset first so an older outcome cannot leak
     * into this run. The request path is the member number, the date, "B" and 0 joined by slashes.
     * An example is "<number>/yyyy-03-01/B/0".
     */
    private boolean getMyBusinessDetails5() {
        boolean toReturn = false;
        resultfinal = null;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String inParams = ModiCareUtils.getMAC_num() + "/" + date + "/B" + "/" + 0;
        Log.e("inparam", "" + inParams);

        String result = webServices.CallWebHTTPBindingService(
                WebServices.ApiType.GetFrontLineTargetReport,
                "GetMultipleReports/", inParams
        );

        if (result != null) {
            Log.e("inparam", "" + result);
            // A response counts as a timeout when its lowercase form has both "time" and "out" and
            // the raw text has "Exception". This last match is case-sensitive.
            if (result.toLowerCase().contains("time")
                    && result.toLowerCase().contains("out")
                    && result.contains("Exception")) {
                resultfinal = "notresponding";
            } else {
                resultfinal = "true";
            }
            // The response is parsed even when it was marked as a timeout. When the result is null
            // this line is skipped and any earlier list stays in place, but onPostExecute then
            // reports no response because resultfinal is still null.
            yourBuilderDetailses = jsonParserClass.parsebuilderDetailsNew(result, getApplicationContext());
            if (yourBuilderDetailses != null && yourBuilderDetailses.size() != 0) {
                toReturn = true;
            }


        }
        // Returns true only when at least one row was parsed; a null or empty list gives false.
        return toReturn;
    }


}
