/*
 * Lets the user pick a month and year, optionally type an id and tick a box, then fetches an
 * enrollment report from a web service and opens NewYourBuilderDetailsActivity when rows come
 * back. onCreate fills the header from loginPrefs and a local database timestamp, builds the month
 * list mnt and year list yea, and wires the popups and submit button. Each popup shows one list
 * through MonthAdapter or YearAdapter; a row tap writes the pending choice to monthname or
 * yearname, and OK copies it to the label. Submit validates the labels, builds date, and starts
 * AsynEnrollmentDetails, which runs getMyBusinessDetails5 off the main thread. That method leaves
 * its status in resultfinal and its rows in the static enrollreport, and onPostExecute reads both.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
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

public class NewEnrollmentReportActivity extends Activity {

    TextView mcaName, mcaNumber, bvDetail;
    TextView vE_enr_selectmonth, vE_enr_selectyear;

    TextInputEditText vE_enr_select;
    CheckBox vC_enr_consult_ck;
    Button vT_enr_submitbutton;
    /**
     * Opened on loginPrefs in onCreate; it supplies username there and mca in onResume.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    String nameperson;
    boolean isnew;
    ProgressDialog dialog;
    WebServices webServices;
    JsonParserClass jsonParserClass;
    List<DashboardSummary_Details> lastmodified;
    String type;
    /**
     * Public and static. getMyBusinessDetails5 replaces it whenever a reply arrives, and
     * onPostExecute reads it to decide whether to open the details screen. A null reply leaves it
     * unchanged, so it can still hold the previous request's rows.
     */
    public static ArrayList<YourBuilderDetails> enrollreport;
    ImageView imgClose;
    private Calendar calendar;
    /**
     * month is 1-based (Calendar.MONTH plus one), so months[month - 1] is the current month.
     */
    private int month, year, day;
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;

    ArrayList<String> yea;
    ArrayList<String> mnt;

    /**
     * Shared by both popups: each popUp call replaces it with a new Dialog, and the OK and X
     * handlers act on the one made last.
     */
    Dialog mZones;
    /**
     * Built by the submit handler as yyyy-MM-01 and read by getMyBusinessDetails5, so it must be
     * set before the task starts.
     */
    String date;

    TextView vT_af_title, vT_af_okbutton;
    ListView vL_af_fliter_list;
    ImageView vI_fa_clsose;
    /**
     * Index i holds month number i + 1; the picker lists and the submit lookup both depend on this
     * order.
     */
    private final String[] months = {
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"
    };
    /**
     * Pending choices: the adapters write them on row taps, OK copies them to the labels, and X
     * resets them from the labels. On submit, monthname, not the label, gives the month number.
     */
    String yearname = "";
    String monthname = "";
    /**
     * A field, not a local, so it keeps its value from one submit to the next unless the lookup
     * loop matches again.
     */
    int monthu;
    /**
     * Status of the last call: null when the web call returned nothing, "notresponding" for a
     * timeout reply, and "true" otherwise.
     */
    String resultfinal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_enrollment_report2);
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);
        mcaName = (TextView) findViewById(R.id.mcaName);
        bvDetail = (TextView) findViewById(R.id.bvDetail);

        vE_enr_selectmonth = (TextView) findViewById(R.id.vE_enr_selectmonth);
        vE_enr_selectyear = (TextView) findViewById(R.id.vE_enr_selectyear);
        vE_enr_select = (TextInputEditText) findViewById(R.id.vE_enr_select);
        vC_enr_consult_ck = (CheckBox) findViewById(R.id.vC_enr_consult_ck);
        vT_enr_submitbutton = (Button) findViewById(R.id.vT_enr_submitbutton);
        broadcastshare = this.getSharedPreferences(
                "loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        nameperson = broadcastshare.getString("username", "");
        imgClose = (ImageView) findViewById(R.id.imgClose);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewEnrollmentReportActivity.this);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls Activity's own back handling, which finishes this screen.
                NewEnrollmentReportActivity.super.onBackPressed();
            }
        });
        mcaName.setText(nameperson);
        // onCreate runs before the first onResume, so this shows whatever ModiCareUtils held
        // before onResume reloads the number from loginPrefs.
        mcaNumber.setText(ModiCareUtils.getMAC_num());
        // Any database exception is swallowed and lastmodified stays null, so bvDetail is then
        // left unset.
        try {
            Helper_UI helper_ui = new Helper_UI(getApplicationContext());
            helper_ui.openDataBase();
            lastmodified = helper_ui.getDashboardDetails("ModifiedOn");
            helper_ui.close();
        } catch (Exception e) {
        }
        if (lastmodified != null) {
            if (lastmodified.size() > 0) {
                if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
                    try {
                        // Stored as dd/MM/yyyy HH:mm:ss and shown with a 12-hour clock, so
                        // 14:05:00 becomes 02:05 PM in an English locale. Text that does not parse
                        // is shown exactly as stored.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        Date date = formatter.parse(lastmodified.get(0).getSummary_Value());
                        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        String time = timeFormat.format(date);
                        String dateValue = dateFormat.format(date);
                        bvDetail.setText(dateValue + " " + time);

                    } catch (Exception e) {
                        bvDetail.setText(lastmodified.get(0).getSummary_Value());
                    }

                }
            }
        }
        mnt = new ArrayList<>();
        yea = new ArrayList<>();

        // The lists are computed once here and do not change while the screen stays open.
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Offer the current month and the six before it
        if (month == 1) {
            // From January to July the current month comes first and earlier months follow,
            // wrapping into the prior year. For example, month 2 gives February, January, December
            // and so on back to August.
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
            // From August to December all seven months fall in the current year and the list runs
            // oldest first. For example, month 8 takes months[1] to months[7], which is February
            // to August.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }
        yea.add(year + "");
        // Only months 1 to 6 reach back into the previous year. July's list stops at January, so
        // the year list then holds the current year alone.
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add((year - 1) + "");
        }

        // Preselects the first year and keeps yearname equal to the label. The month label is left
        // for the user, so monthname stays empty until a row is tapped.
        vE_enr_selectyear.setText(yea.get(0));
        yearname = vE_enr_selectyear.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        vE_enr_selectyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();

            }
        });
        vE_enr_selectmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });
        vT_enr_submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the label text; the placeholder word Select counts as empty.
                if (TextUtils.isEmpty(vE_enr_selectmonth.getText().toString().trim())) {
                    vE_enr_selectmonth.setError("Please Select Month");
                } else if (TextUtils.isEmpty(vE_enr_selectyear.getText().toString().trim())) {
                    vE_enr_selectyear.setError("Please Select Year");
                } else if (vE_enr_selectmonth.getText().toString().trim().equalsIgnoreCase("Select")) {
                    vE_enr_selectmonth.setError("Please Select Month");
                } else if (vE_enr_selectyear.getText().toString().trim().equalsIgnoreCase("Select")) {
                    vE_enr_selectyear.setError("Please Select Year");
                } else {
                    // Uses contains, and the last match wins. A full name matches only itself, so
                    // "March" gives monthu 3. An empty monthname is contained in every name, so
                    // the loop ends at 12.
                    for (int i = 0; i < months.length; i++) {
                        if (months[i].contains(monthname)) {
                            monthu = i + 1;
                        }
                    }
                    // Pads to two digits: monthu 3 gives -03-01 and monthu 11 gives -11-01.
                    if (monthu < 10) {
                        String day = "0" + monthu;
                        date = yearname + "-" + day + "-" + "01";
                    } else {
                        date = yearname + "-" + monthu + "-" + "01";
                    }
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    // Errors are cleared only when the request actually starts. When offline, the
                    // snackbar shows and the fields keep their state.
                    if (cd.isConnectingToInternet()) {
                        vE_enr_selectyear.setError(null);
                        vE_enr_selectmonth.setError(null);
                        new AsynEnrollmentDetails().execute();
                    } else {
                        SnackBar.makeText(NewEnrollmentReportActivity.this, "Please check internet", 0).show();
                    }
                }
            }
        });
    }

    /**
     * Runs getMyBusinessDetails5 off the main thread behind a modal progress dialog. The Boolean
     * it returns is not used; onPostExecute decides from resultfinal and enrollreport instead.
     */
    private class AsynEnrollmentDetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewEnrollmentReportActivity.this);
            dialog.setMessage("Please wait...");
            // Avoids opening a window for an activity that is already finishing.
            if (!isFinishing())
                dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean mresult = false;
            mresult = getMyBusinessDetails5();
            return mresult;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // dialog may be null here, because onPause dismisses and nulls it if the user leaves
            // mid-request.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // Null means the web call returned nothing, since getMyBusinessDetails5 resets
            // resultfinal before calling.
            if (resultfinal == null) {
                SnackBar.makeText(NewEnrollmentReportActivity.this, "Server is not responding." + "Please try after sometime", 0).show();
            } else if (resultfinal.contains("notresponding")) {
                SnackBar.makeText(NewEnrollmentReportActivity.this, "Server is not responding." + "Please try after sometime", 0).show();
            } else {


                // Opens the details screen only when there are rows. The intent carries just the
                // name extra, and the rows stay in the static enrollreport.
                if (enrollreport != null && enrollreport.size() != 0) {
                    Log.e("size","size----->"+enrollreport.size());
                    Intent intent = new Intent(NewEnrollmentReportActivity.this, NewYourBuilderDetailsActivity.class);
                    intent.putExtra("name", "EnrollReport");
                    startActivity(intent);
                } else {
                    SnackBar.makeText(NewEnrollmentReportActivity.this, "No Report are Available", 0).show();
                }
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the window from outliving the paused screen, and nulling it lets
        // onPostExecute skip it.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the shared MCA number from loginPrefs each time the screen returns to the
        // foreground.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    /**
     * Runs on the background thread. It reads the id field and checkbox, joins them with the MCA
     * number and date into a slash-separated request, calls the service, and parses the reply into
     * enrollreport. It returns true only when rows were parsed.
     */
    private boolean getMyBusinessDetails5() {
        // Reset so that a null reply is reported as no response rather than reusing the last
        // status.
        resultfinal = null;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String Asscid;
        // A blank id is sent as 0.
        if (vE_enr_select.getText().toString().trim().length() == 0) {
            Asscid = "0";
        } else {
            Asscid = vE_enr_select.getText().toString().trim();
        }
        String Flag;
        if (vC_enr_consult_ck.isChecked()) {
            Flag = "1";
        } else {
            Flag = "0";
        }


        // For example, a blank id with the box checked gives <mca>/0/<date>/1.
        String BuilderRequest = ModiCareUtils.getMAC_num() + '/' + Asscid + '/' + date + '/' + Flag;
        Log.e("inparam", "" + BuilderRequest);

        String SOAP_ACTION = "GetEnrollmentNtwkRep/";
        ArrayList<YourBuilderDetails> result;
        String MyBusinessDetails = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, SOAP_ACTION, BuilderRequest);
        if (MyBusinessDetails != null) {
            // Timeout test: the lower-cased text must contain both time and out, and the raw text
            // must contain Exception with a capital E.
            if (MyBusinessDetails.toLowerCase().contains("time") && MyBusinessDetails.toLowerCase().contains("out") && MyBusinessDetails.contains("Exception")) {
                resultfinal = "notresponding";

            } else {
                resultfinal = "true";

            }

            Log.e("inparam", "" + MyBusinessDetails);
            // Even a timeout reply is parsed, and whatever comes back, including null or empty,
            // replaces enrollreport.
            result = jsonParserClass.parseEnrollReportDetails(MyBusinessDetails, getApplicationContext());
            enrollreport = result;
            if (result == null || result.size() == 0)
                return false;
            else
                return true;
        } else
            return false;


    }

    /**
     * Builds a fresh year dialog on each tap and rebinds the shared view fields to it. It reuses
     * adapteryaer, so the check mark follows yearname across openings.
     */
    private void popUpyear() {
        mZones = new Dialog(NewEnrollmentReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");

        // Tapping a row already updates yearname. This only copies it to the label. Closing with
        // the X leaves the label alone and restores yearname from it.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                vE_enr_selectyear.setText(yearname);

            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearname = vE_enr_selectyear.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adapteryaer);


        try {
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Sized in pixels: 50 narrower and 450 shorter than the display. The month popup uses
            // 350 for its height margin.
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int height = (getResources().getDisplayMetrics().heightPixels -450);

            mZones.getWindow().setLayout(width, height);
            mZones.show();
            // Not cancelable, so Back and outside taps do nothing; only OK or X close it.
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like popUpyear but for months, using adaptermonth, monthname and a 350-pixel height
     * margin.
     */
    private void popUpmonth() {
        mZones = new Dialog(NewEnrollmentReportActivity.this);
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
                vE_enr_selectmonth.setText(monthname);

            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthname = vE_enr_selectmonth.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adaptermonth);


        try {
            mZones.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int height = (getResources().getDisplayMetrics().heightPixels-350);

            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists mnt for the month popup. The check mark follows monthname, so a reopened popup shows
     * the month in the field.
     */
    public class MonthAdapter extends BaseAdapter {
        /**
         * Index of the last tapped row. Its effect on the icon is overwritten in getView by the
         * monthname comparison.
         */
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
        public Object getItem(int position) {
            // Returns the position, not the month text; the name itself lives in mnt.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the icon is reset and the click listener replaced on every
            // bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);
            }
            final TextView itemText = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            itemText.setText(mnt.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }
            // This comparison runs last, so it alone decides the icon; selected only matters in
            // the branch above.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }
            // A tap records the choice and redraws every row, which moves the check mark off the
            // previous choice.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setImageResource(R.drawable.ic_select);
                    selected = position;
                    monthname = mnt.get(position);

                    adaptermonth.notifyDataSetChanged();
                }
            });
            return convertView;
        }


    }

    /**
     * Lists yea for the year popup, with the check mark on the row equal to yearname. Because
     * onCreate sets yearname to the first entry, that row starts checked.
     */
    public class YearAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {

            if (yea.size() == 0) {
                return 0;
            } else {
                return yea.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);
            }
            final TextView itemText = (TextView) convertView.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.vI_adf_dot);
            itemText.setText(yea.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }
            // Runs last and decides the final icon, overriding the selected branch above.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // Only the pending choice changes here; the label waits for OK.
                    yearname = yea.get(position);

                    adapteryaer.notifyDataSetChanged();
                }
            });
            return convertView;
        }


    }
}
