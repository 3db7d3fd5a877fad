/*
 * Shows one month's business summary for an MCA number. callvalues reads the "date" extra, labels
 * its month and starts MyBusinessAsync. That task fetches and parses the summary off the main
 * thread, then binds it as key/value rows through DownlineDetailsAdapter. The previous and next
 * buttons move a month/year pair and write the first of that month back into the "date" extra
 * before calling callvalues again, so the extra is the state that every reload reads. The MCA
 * number comes from ModiCareUtils, which onResume refreshes from the "loginPrefs" preferences.
 */
package com.evderio.modicare.mybusiness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Shows a summary for the current MCA number and the "date" intent extra, with month navigation
 * that loads the summary of the month shown.
 */
public class MyBusinessActivity extends Activity implements View.OnClickListener {
    RecyclerView commissionList;
    List<String> stringList = new ArrayList<>();
    WebServices webServices;
    JsonParserClass jsonParserClass;
    TextView title;
    boolean isnew;
    LinearLayout logo_layout;
    ImageView imgClose;
    private ProgressDialog pDialog;
    String date, mcano;
    TextView date_Text;
    ArrayList<BusinessValues> businessSummaries;
    DownlineDetailsAdapter downlineDetailsAdapter;
    private SharedPreferences.Editor broadPrefsEditor;
    private SharedPreferences broadcastshare;
    Button prevMonth, nextMonth;
    TextView currentMonth, vT_amc_statusvalue;
    /**
     * Full month name and year, used for the currentMonth label.
     */
    private static final String dateTemplate = "MMMM yyyy";
    private java.util.Calendar _calendar;
    /**
     * month runs 1 to 12, unlike Calendar.MONTH; onClick's wrap-around and setMonthandYear rely on
     * that.
     */
    private int month, year;
    int day;
    String mcanumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mybusiness);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        // initializeView also starts the first load through callvalues, before the preferences
        // below are opened, so that load reads the MCA number ModiCareUtils holds at that moment.
        initializeView();
        broadcastshare = getSharedPreferences("loginPrefs", 0);
        broadPrefsEditor = broadcastshare.edit();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to Activity's back handling, so the count reset in this class's
                // onBackPressed does not run for the close icon.
                MyBusinessActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the shared MCA number from preferences each time the screen returns, with an
        // empty string when none is stored.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeView() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        this._calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH counts from 0, so 1 is added here and subtracted again in
        // setMonthandYear.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DATE);
        vT_amc_statusvalue = (TextView) findViewById(com.evderio.modicare.R.id.vT_amc_statusvalue);
        vT_amc_statusvalue.setText(ModiCareUtils.getMAC_num());
        date_Text = (TextView) findViewById(com.evderio.modicare.R.id.date_Text);
        commissionList = (RecyclerView) findViewById(R.id.commissionList);
        prevMonth = (Button) findViewById(com.evderio.modicare.R.id.prevMonth);
        prevMonth.setOnClickListener(this);

        nextMonth = (Button) findViewById(com.evderio.modicare.R.id.nextMonth);
        nextMonth.setOnClickListener(this);
        currentMonth = (TextView) findViewById(com.evderio.modicare.R.id.currentMonth);
        // Shows today's month until callvalues moves the calendar to the month in the extra.
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
        commissionList.setHasFixedSize(true);
        commissionList.setLayoutManager(new LinearLayoutManager(this));
        callvalues();

    }

    private void callvalues() {
        try {
            mcano = ModiCareUtils.getMAC_num();
            Intent in = getIntent();
            date = in.getStringExtra("date");
            // expected format: year-month-day
            String[] date1 = date.split("-");
            // These locals shadow the day, year and month fields, which are set from them below.
            String day = date1[2];
            String year = date1[0];
            int month = Integer.parseInt(date1[1]);
            String monthsName[] = {"Jan", "Feb", "Mar", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
            // Index month - 1 maps 1 to "Jan" and 12 to "Dec". A month outside 1 to 12, a missing
            // extra or a non-numeric part throws instead. The empty catch then leaves the labels
            // and the calendar unchanged, while the fetch below still runs with date as read.
            String monthname = monthsName[month - 1];
            String finalDate = monthname + " " + year;
            date_Text.setText(finalDate);
            this.month = month;
            this.year = Integer.parseInt(year);
            setMonthandYear(this.month, this.year);
        } catch (Exception e) {

        }
        // The request starts only with a connection, and setValues runs either way.
        ConnectionDetector detector = new ConnectionDetector(getApplicationContext());
        if (detector.isConnectingToInternet()) {
            new MyBusinessAsync().execute();
        } else {
            SnackBar.makeText(this,"Please check internet",Toast.LENGTH_SHORT).show();
        }
        setValues();
    }

    /**
     * Shows a blocking progress dialog, loads the summary in the background, then replaces the
     * list adapter on the main thread.
     */
    public class MyBusinessAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(MyBusinessActivity.this);
            pDialog.setMessage("Please wait...");
            // Showing a dialog on a finishing activity fails, so it is shown only while the screen
            // is alive.
            if(!isFinishing()){
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The returned flag reaches onPostExecute, which does not act on it.
            return getMyBusinessDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // onPause may already have dismissed the dialog and set pDialog to null, hence both
            // checks.
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            try {
                // A new adapter is built over businessSummaries on every load, whether or not the
                // fetch succeeded. A null list shows zero rows through getItemCount.
                downlineDetailsAdapter = new DownlineDetailsAdapter(MyBusinessActivity.this, businessSummaries);
                commissionList.setAdapter(downlineDetailsAdapter);
                downlineDetailsAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds each BusinessValues entry to one downlinelist_item row, with its key and value in two
     * text views. It holds the list it was given.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {
        private List<BusinessValues> businessSummaries;
        private Context _ctx;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key, value;

            public ViewHolder(View view) {
                super(view);
                key = (TextView) view.findViewById(R.id.key);
                value = (TextView) view.findViewById(R.id.value);
            }
        }

        public DownlineDetailsAdapter(Context context, List<BusinessValues> businessSummaries) {
            _ctx = context;
            this.businessSummaries = businessSummaries;
        }

        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent, false);
            return new DownlineDetailsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DownlineDetailsAdapter.ViewHolder holder, int position) {
            holder.key.setText(businessSummaries.get(position).getKey());
            holder.value.setText(businessSummaries.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty, so a failed first load binds without error.
            return businessSummaries == null ? 0 : businessSummaries.size();
        }

    }

    private void setValues() {
        stringList.add("Title");
        stringList.add("PV");
        stringList.add("PBV");
        stringList.add("PGBV");
        stringList.add("GPV");
        stringList.add("GBV");
        stringList.add("Cummulative BV");
        stringList.add("Level");
        stringList.add("Rollup");
        stringList.add("Legs");
        stringList.add("Qualified Director Legs");
        stringList.add("Valid Title");
        stringList.add("CONSULTANT");
        stringList.add("Bonus Paid");
        stringList.add("Director Bonus Point");
        stringList.add("Director Bonus Earned");
        stringList.add("Leadership Productivity Points");
        stringList.add("Leadership Productivity Bonus");
        stringList.add("Travel Bonus");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.evderio.modicare.R.id.prevMonth:
                // Wraps backwards across the year: from month 1 it goes to month 12 of the
                // previous year, otherwise month 5 becomes 4.
                if (month <= 1) {
                    month = 12;
                    year--;
                } else {
                    month--;
                }
                setMonthandYear(month, year);
                break;
            case com.evderio.modicare.R.id.nextMonth:
                // Wraps forwards: from month 12 it goes to month 1 of the next year, otherwise
                // month 5 becomes 6.
                if (month > 11) {
                    month = 1;
                    year++;
                } else {
                    month++;
                }
                setMonthandYear(month, year);
                break;

        }
        // After either button the calendar holds the first of the new month. Its yyyy-MM-dd form
        // replaces the extra, and callvalues parses it again to relabel and refetch.
        getIntent().putExtra("date", DateFormat.format("yyyy-MM-dd", _calendar).toString());
        callvalues();
    }

    /**
     * Converts the 1-based month to Calendar's 0-based field and pins the day to 1, so the label
     * and the extra written in onClick both name that month.
     */
    private void setMonthandYear(int month, int year) {
        // The first of the month, as in the "date" extra.
        _calendar.set(year, month - 1, 1);
        currentMonth.setText(DateFormat.format(dateTemplate, _calendar.getTime()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed and dropped when the screen pauses, so it is not left attached
        // to a window that is going away.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    private boolean getMyBusinessDetails() {
        boolean businessDetails = false;
        // The request path is the MCA number, then the date from the extra, then a literal 0,
        // joined by "/" and placed after "GetDownlineSummaryByMcaAndDate/".
        String mcaAndDate = mcano + "/" + date + "/" + 0;
        String BASE_URL_FIRST_PART = "GetDownlineSummaryByMcaAndDate/";
        String response = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMyBusiness, BASE_URL_FIRST_PART, mcaAndDate);
        if (response != null) {
            businessSummaries = jsonParserClass.parseMyBusinessDetails(response, getApplicationContext());
            // Counts as success only when parsing yields at least one entry; a null response or an
            // empty list returns false.
            if (businessSummaries != null && businessSummaries.size() != 0) {
                businessDetails = true;
            }
        }
        return businessDetails;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears MyMcaActivity's count only when it is exactly 1; other values stay as they are.
        if (MyMcaActivity.count == 1) {
            MyMcaActivity.count = 0;
        }

    }
}
