/*
 * Shows a bonus report for the MCA number and date passed in the launching intent, under a header
 * with the formatted last-modified time from the local dashboard database. onCreate sets up the
 * close button and preferences, then initializeView reads the views and database and calls
 * callvalues, which builds the month label and starts BonusActivityAsync. That task fetches the
 * report on a background thread, stores the parsed rows in bonusSummaries, and hands them to the
 * inner DownlineDetailsAdapter. The activity and task share the mcano, date, bonusSummaries and
 * pDialog fields.
 */
package com.evderio.modicare.bonus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BonusDetailsActivity extends Activity {

    TextView title;
    TextView vT_abo_monthdetails;
    TextView vT_abo_bonusdetails;
    LinearLayout logo_layout;
    List<DashboardSummary_Details> lastmodified;
    TextView mcaNumber;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private ProgressDialog pDialog;
    RecyclerView downlineDetailList;
    JsonParserClass jsonParserClass;
    String monthfinal;
    LinearLayout vL_flt_export;
    ArrayList<BusinessValues> bonusSummaries;
    String mcano = "";
    String date;
    String nameofFile = "BonusDeatils";
    WebServices webServices;
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_bonus_details_layout);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the superclass back handling, which closes this screen.
                BonusDetailsActivity.super.onBackPressed();
            }
        });
        try {
            Intent mcaIntent = getIntent();
            date = mcaIntent.getStringExtra("date");
        } catch (Exception e) {
        }
        // The preferences must be loaded before initializeView, which reads the stored mca value
        // from them.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the same global login state and typeface each time the screen returns to the
        // foreground.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");
    }

    private void initializeView() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");

        // This number and the date extra together form the request path in getMyBonusDetails.
        mcano = getIntent().getStringExtra("mca_no");
        this.vT_abo_monthdetails = (TextView) findViewById(R.id.vT_abo_monthdetails);
        this.vT_abo_bonusdetails = (TextView) findViewById(R.id.vT_abo_bonusdetails);
        downlineDetailList = (RecyclerView) findViewById(R.id.downlineDetailList);
        downlineDetailList.setLayoutManager(new LinearLayoutManager(this));
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);

        // This shows the mca_no extra, the number the request uses.
        mcaNumber.setText(mcano);
        lastmodified = new ArrayList<>();
        Helper_UI myHelper_UI = new Helper_UI(getApplicationContext());
        try {
            myHelper_UI.openDataBase();
            lastmodified = myHelper_UI.getDashboardDetails("ModifiedOn");
            myHelper_UI.close();
        } catch (Exception e) {
        }
        // The header is only set when the database returned at least one ModifiedOn row.
        if (lastmodified != null && lastmodified.size() > 0) {
            // The raw stored value is shown first, so it stays visible if reformatting fails.
            vT_abo_bonusdetails.setText(lastmodified.get(0).getSummary_Value());
            if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
                try {
                    String dateStr = (lastmodified.get(0).getSummary_Value());
                    Date date = null;
                    try {
                        SimpleDateFormat sdf1 = new SimpleDateFormat(
                                "dd/MM/yyyy HH:mm:ss");
                        // If parsing fails, date stays null, the format calls below throw, and the
                        // outer catch restores the raw text.
                        date = sdf1.parse(dateStr);
                    } catch (Exception e) {
                    }
                    // this date object have your date after parse the string in date


                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");
                    // The stored time becomes 12-hour time with an AM/PM marker, so 14:05:00 shows
                    // as 02:05 PM after the day, month and year.
                    String time = sdf.format(date);

                    String dated = sdff.format(date);
                    vT_abo_bonusdetails.setText(dated + " " + time);
                } catch (Exception e) {
                    vT_abo_bonusdetails.setText(lastmodified.get(0).getSummary_Value());
                }
            }
        }
        // Runs only after the views exist, since it writes the month label and its task fills the
        // list.
        callvalues();


    }

    private void callvalues() {
        String mcaLoginType, coupleName;
        String year, confirmedate, monthselected;
        try {
            date = getIntent().getStringExtra("date");
            // The date extra is split on dashes: the middle field is a month number, the last is
            // the year, and the first is shown after the month name.
            String MyArray[] = date.split("-");
            year = MyArray[2];
            confirmedate = MyArray[0];
            int monthTemp = Integer.parseInt(MyArray[1]);
            String month[] = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

            // A middle field of 3 gives index 2, so the label reads March followed by the first
            // field. A number outside 1 to 12 throws, leaving the label unset, but the request
            // below still runs.
            monthselected = month[monthTemp - 1];
            monthfinal = monthselected + " " + confirmedate;
            mcaLoginType = broadcastshare.getString("username", "");
            coupleName = broadcastshare.getString("Couplename", "");
            if (broadcastshare.getString("LoginMode", "").toLowerCase().equals("normal")) {
            }


            vT_abo_monthdetails.setText(monthselected + " " + confirmedate + "  ");
        } catch (Exception e) {
        }

        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        // The background request is only started when a connection is present; otherwise a message
        // is shown and the list stays empty.
        if (connectionDetector.isConnectingToInternet()) {
            new BonusActivityAsync().execute();
        } else {
            SnackBar.makeText(BonusDetailsActivity.this,
                    "Please check internet", 0).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here and clearing the field lets onPostExecute skip a dialog that belongs to
        // a paused screen.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which makes the
     * network call.
     */
    public class BonusActivityAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(BonusDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            // The dialog is only shown while the activity is not finishing.
            if ((!BonusDetailsActivity.this.isFinishing())) {
                pDialog.show();
            }

            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... aurl) {
            return getMyBonusDetails();
        }

        /**
         * The Boolean result is not used; the method checks bonusSummaries directly, which the
         * background call left set or null.
         */
        protected void onPostExecute(Boolean unused) {
            super.onPostExecute(unused);
            if (null != pDialog && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // A null or empty list produces the no-records message instead of an adapter.
            if (bonusSummaries != null && bonusSummaries.size() != 0) {
                try {

                    ArrayList<BusinessValues> bonusSummaries_listclass = bonusSummaries;
                    DownlineDetailsAdapter downlinedetailsadapter = new DownlineDetailsAdapter(BonusDetailsActivity.this, bonusSummaries_listclass);
                    downlineDetailList.setAdapter(downlinedetailsadapter);
                    downlinedetailsadapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                SnackBar.makeText(BonusDetailsActivity.this, "No Bonus Records Available", 0).show();
            }
        }
    }

    private boolean getMyBonusDetails() {
        boolean gotBonus = false;
        String myBonus, myBonusStr;
        // The path is the MCA number and the raw date extra, joined by a slash.
        myBonusStr = mcano + "/" + date;
        myBonus = webServices.CallWebHTTPBindingService(WebServices
                .ApiType.GetFrontLineTargetReport, "GetBonusReportByMcaAndDate/", myBonusStr);
        // A null response leaves bonusSummaries unchanged and returns false.
        if (myBonus != null) {
            bonusSummaries = jsonParserClass.parseDownBusinessDetailsBouns(myBonus, getApplicationContext());
            if (bonusSummaries != null) {
                // true is returned only when the parser produced at least one row.
                if (bonusSummaries.size() != 0) {
                    gotBonus = true;
                }
            }
        }
        return gotBonus;
    }


    /**
     * Binds each BusinessValues entry to one downlinelist_item row, writing its key and value into
     * two text views.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {

        private Context ctx;


        private List<BusinessValues> businessValuesList;

        public DownlineDetailsAdapter(Context applicationContext, List<BusinessValues> businessValuesList) {
            // The stored context is not used for inflation; onCreateViewHolder takes the parent's
            // context instead.
            this.ctx = applicationContext;
            this.businessValuesList = businessValuesList;

        }

        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.downlinelist_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DownlineDetailsAdapter.ViewHolder holder, int position) {

            BusinessValues bc = businessValuesList.get(position);
            holder.key.setText(bc.getKey());
            holder.value.setText(bc.getValue());

        }

        @Override
        public int getItemCount() {

            // Counts the same list object that onPostExecute passed in from bonusSummaries.
            return businessValuesList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView key, value;


            public ViewHolder(View itemView) {
                super(itemView);
                key = itemView.findViewById(R.id.key);
                value = itemView.findViewById(R.id.value);


            }
        }
    }
}
