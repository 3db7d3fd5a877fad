/*
 * Shows a report-request screen where the user picks a month and year and, when the device is
 * online, fetches that month's report from a web service. onCreate fills the header from the
 * "loginPrefs" username, ModiCareUtils.getMAC_num() and a locally stored "ModifiedOn" value, then
 * builds the month and year choice lists. Two dialog pickers share the list adapters and record
 * choices in the monthname and yearname fields. Submit turns those fields into a first-of-month
 * date string and starts AsynBuilderdetails, which calls getMyBusinessDetails5 off the UI thread.
 * It stores the parsed rows in the static ActiveReport list and opens
 * NewYourBuilderDetailsActivity when rows came back.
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

public class NewActiveReport extends Activity {
    TextView mcaName,mcaNumber,bvDetail,selectMonth,selectYear;
    Button btn_submit;
    ImageView imgClose;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * resultfinal is reset to null at the start of each fetch, then set to "true" or
     * "notresponding" once a body arrives; onPostExecute branches on it.
     */
    String nameperson,resultfinal;
    /**
     * Filled by getMyBusinessDetails5 on the background thread and read in onPostExecute; being
     * public static, it outlives this activity instance.
     */
    public static  ArrayList<YourBuilderDetails>ActiveReport;
    ProgressDialog dialog;
    JsonParserClass jsonParserClass;
    WebServices webServices;
    List<DashboardSummary_Details>lastmodified;
    Dialog mZones;
    TextView vT_af_title,vT_af_okbutton;
    ImageView vI_fa_clsose;
    ArrayList<String> yea,mnt;
    boolean isnew;
    private Calendar calendar;
    /**
     * month is 1-based (January = 1); monthu holds the 1-based number of the month picked at
     * submit time and keeps its value between submits.
     */
    private int year, month, day,monthu;
    YearAdapter adapteryaer;
     MonthAdapter adaptermonth;
    /**
     * Index 0 is January, so a 1-based month m is months[m - 1].
     */
    private final String[] months = { "January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November",
            "December" };
    ListView vL_af_fliter_list;
    /**
     * monthname and yearname hold the picker choices and are what submit actually uses; date is
     * the "yyyy-MM-01" string that getMyBusinessDetails5 sends.
     */
    String yearname="",monthname="",date;
    AwesomeValidation mAwesomeValidation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_active_report);
        mcaName = findViewById(R.id.mcaName);
        mcaNumber = findViewById(R.id.mcaNumber);
        bvDetail = findViewById(R.id.bvDetail);
        selectMonth = findViewById(R.id.selectMonth);
        selectYear = findViewById(R.id.selectYear);
        btn_submit = findViewById(R.id.btn_submit);
        imgClose = findViewById(R.id.imgClose);
        LinearLayout mainLayout = findViewById(R.id.mainLayout);
        // Tapping the background layout dismisses the soft keyboard.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewActiveReport.this);
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The display name comes from the "loginPrefs" store under "username", defaulting to an
        // empty string when absent.
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        nameperson = broadcastshare.getString("username", "");
        lastmodified=new ArrayList<>();
        mcaName.setText(nameperson);
        mcaNumber.setText(ModiCareUtils.getMAC_num());
        // Any database error is swallowed, leaving lastmodified as the empty list made above, so
        // the last-updated label is simply not set.
        try {
            Helper_UI getvalues = new Helper_UI(getApplicationContext());
            getvalues.openDataBase();
            lastmodified = getvalues.getDashboardDetails("ModifiedOn");
            getvalues.close();
        } catch (Exception e) {

        }

        if (lastmodified != null && lastmodified.size() > 0) {
            if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {

                try {
                    // Reformats the stored timestamp, e.g. "05/03/yyyy 14:30:00" becomes
                    // "05/03/yyyy 02:30 PM"; the formatters use the default locale, so the AM/PM
                    // marker follows it.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date datetoconvert = formatter.parse(lastmodified.get(0).getSummary_Value());
                    SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat output = new
                            SimpleDateFormat("dd/MM/yyyy");
                    String time = outputFormat.format(datetoconvert);
                    String d = output.format(datetoconvert);
                    bvDetail.setText(d + " " + time);
                }
                catch (Exception e) {
                    // If the stored value does not match the expected pattern, it is shown
                    // unchanged.
                    bvDetail.setText(lastmodified.get(0).getSummary_Value());
                }
            }

        }

        mnt = new ArrayList<>();
        yea = new ArrayList<>();
        calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based checks below.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        //current month and the six months before it, newest first

        if (month == 1) {
            // For January the list is January, then December back to July of the previous year.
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
            // From August on, the seven names run from oldest to newest, e.g. month 10 adds
            // indices 3 to 9, April through October.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }
        //current year, plus the previous year when the month list reaches back into it
        yea.add(year + "");
        // Months 1 to 6 reach back past January, so the previous year is offered too; in July the
        // list stops at January of the current year.
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add((year - 1) + "");
        }
        // The current year is preselected in both the label and yearname, so submit works without
        // opening the year picker.
        selectYear.setText(yea.get(0));
        yearname = selectYear.getText().toString();

        // Each adapter is created once and reused by every picker dialog, so its selected index
        // carries over between openings.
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

                // Checks run in order and stop at the first failure, so only one field gets an
                // error per tap; "Select" is treated the same as empty.
                if (TextUtils.isEmpty(selectMonth.getText().toString().trim())){
                        selectMonth.setError("Please Select Month");
                }
                else if (TextUtils.isEmpty(selectYear.getText().toString().trim())){
                    selectYear.setError("Please Select Year");
                }
                else if (selectMonth.getText().toString().trim().equalsIgnoreCase("Select")){
                    selectMonth.setError("Please Select Month");
                }
                else if (selectYear.getText().toString().trim().equalsIgnoreCase("Select")){
                    selectYear.setError("Please Select Year");
                }
                else {
                    // Finds the 1-based number of monthname, e.g. "March" matches index 2, giving
                    // monthu = 3; no full month name contains another, so only one index matches.
                    for(int i=0;i<months.length; i++){
                        if (months[i].contains(monthname)){
                            monthu=i+1;
                        }
                    }
                    // Pads to two digits, so March gives yearname + "-03-01" while November gives
                    // yearname + "-11-01".
                    if (monthu<10){
                        String x = "0"+monthu;
                         date = yearname + "-" + x +"-01";
                    }
                    else {
                        date = yearname + "-" + monthu +"-01";
                    }
                    // The request starts only when online; otherwise a snackbar is shown and any
                    // field errors stay as they are.
                    ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
                    if (connectionDetector.isConnectingToInternet()) {
                        selectMonth.setError(null);
                        selectYear.setError(null);
                        new AsynBuilderdetails().execute();
                    } else {
                        SnackBar.makeText(NewActiveReport.this, "Please check internet", 0).show();
                    }

                }

            }
        });
    }
    /**
     * Runs on the AsyncTask worker thread. It sends the member number and date to
     * GetMultipleReports and parses the reply into ActiveReport. It returns true only when at
     * least one row was parsed.
     */
    private boolean getMyBusinessDetails5() {
        webServices=new WebServices();
        jsonParserClass=new JsonParserClass();


        String result = null;
        resultfinal = null;

        // Path parameters are joined with slashes as member number / date / "A" / "0".
        String inparam = ModiCareUtils.getMAC_num()+"/"+date+ "/" + "A" + "/" + "0";
        Log.e("inparam", "" + inparam);
        result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, "GetMultipleReports/", inparam);
        if (result != null) {
            // A body mentioning "time", "out" and "Exception" is treated as a server timeout; the
            // first two are matched case-insensitively, "Exception" case-sensitively.
            if(result.toLowerCase().contains("time") && result.toLowerCase().contains("out")&&result.contains("Exception")){
                resultfinal="notresponding";
            }
            else {
                resultfinal="true";
            }
            Log.e("inparam", "" + result);

            // The body is parsed even when flagged as a timeout; onPostExecute checks resultfinal
            // before it looks at ActiveReport.
            ActiveReport = jsonParserClass.parsebuilderDetails(result,getApplicationContext());
            if (ActiveReport != null && ActiveReport.size()!=0) {
                return true;
            } else {
                return false;
            }
        }

        // A null body leaves resultfinal null, which
        // onPostExecute reports as the server not responding.
        return false;
    }

    /**
     * Builds a new dialog on every call, replacing mZones and the dialog view fields, but reuses
     * adaptermonth. The list shows the choices, and only the OK or close icon ends it.
     */
    private void popUpmonth() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select month");
        // OK copies the pending monthname into the visible label.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                    selectMonth.setText(monthname);

            }
        });
        // Close resets monthname to the label text, so a row tapped but not confirmed is
        // discarded.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthname = selectMonth.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adaptermonth);
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is sized to the screen width minus 50 px and the screen height minus 350
            // px; the year dialog subtracts 450 px because it has fewer rows.
            int width = (getResources().getDisplayMetrics().widthPixels) - 50;
            int height = (getResources().getDisplayMetrics().heightPixels) - 350;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            // Non-cancelable means back presses and outside taps do not close it; the OK and close
            // handlers must.
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as popUpmonth, but for yea, adapteryaer and yearname.
     */
    private void popUpyear() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");
        // OK copies the pending yearname into the label.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                    selectYear.setText(yearname);

            }
        });
        // Close resets yearname to the label text, discarding an unconfirmed row tap.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yearname = selectYear.getText().toString();
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(adapteryaer);
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (getResources().getDisplayMetrics().widthPixels) - 50;
            int height = (getResources().getDisplayMetrics().heightPixels) - 450;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the yea strings; a row tap writes yearname, which the OK and close handlers of
     * popUpyear then confirm or discard.
     */
    public class YearAdapter extends BaseAdapter {

        private int selected = -1;
        @Override
        public int getCount() {
            // Both branches return yea.size().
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

            // Recycled rows are reused, so every field and the listener below are reset for each
            // position.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = convertView
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = convertView
                    .findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(yea
                    .get(position));

            // The dot chosen here is always replaced by the yearname check below, so the highlight
            // ends up following yearname, not selected.
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }


                // Case-insensitive match against yearname decides which row shows the selected
                // icon, e.g. the preselected current year is marked when the dialog first opens.
                if (yea.get(position)
                        .equalsIgnoreCase(yearname)) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                } else {
                    vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                }

                // Tapping a row records its year and redraws the whole list, so the previous row
                // loses its dot and only the new one shows it.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Month twin of YearAdapter, reading mnt and writing monthname; the same selection rules
     * apply.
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
                convertView = getLayoutInflater().inflate(
                        R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = convertView
                    .findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = convertView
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
                // The final icon depends only on whether the row text equals monthname, ignoring
                // case.
                if (mnt.get(position)
                        .equalsIgnoreCase(monthname)) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                } else {
                    vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                }

                // Records the tapped month and redraws so a single row stays marked until OK or
                // close.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vI_adf_dot.setImageResource(R.drawable.ic_select);
                        selected = position;
                         monthname = mnt.get(position);
                        adaptermonth.notifyDataSetChanged();

                    }
                });

            return convertView;
        }

    }

    /**
     * Wraps getMyBusinessDetails5 with a blocking progress dialog and turns the outcome into
     * navigation or a snackbar.
     */
    private class AsynBuilderdetails extends AsyncTask<String , Void , Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A new progress dialog is made for each run. It is shown only while the activity is
            // not finishing, since showing it on a finishing activity can fail.
            dialog = new ProgressDialog(NewActiveReport.this);


            dialog.setMessage("Please wait...");
            if (!(NewActiveReport.this).isFinishing())
            {     //show dialog
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }



        @Override
        protected Boolean doInBackground(String... voids) {
            // getMyBusinessDetails5 is the network call, so it runs here off the UI thread.
            Boolean result= getMyBusinessDetails5();

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog is cancelled only if it was actually shown.
            if( dialog !=null && dialog.isShowing() ) {
                dialog.cancel();
            }

            // Checks run in this order: no body, then a timeout body, then parsed rows, and
            // otherwise a "No Report" message.
            if (resultfinal == null) {
                SnackBar.makeText(NewActiveReport.this, "Server is not responding.Please try after sometime", 0).show();
            }

            else if(resultfinal.contains("notresponding")){
                SnackBar.makeText(NewActiveReport.this, "Server is not responding.Please try after sometime", 0).show();
            }
            else if (ActiveReport!=null && ActiveReport.size()!=0) {
                Log.e("size","size----->"+ActiveReport.size());
                Intent intent=new Intent(NewActiveReport.this, NewYourBuilderDetailsActivity.class);
                // The "name" extra is set to "Active" for the next screen.
                intent.putExtra("name","Active");
                startActivity(intent);
            } else {
                SnackBar.makeText(NewActiveReport.this, "No Report are Available",0).show();
            }

        }
    }
}
