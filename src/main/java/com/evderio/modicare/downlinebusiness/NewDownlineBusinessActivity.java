/*
 * Shows the user's downline members, loaded from a local database, in a filterable list. When a
 * member is tapped, it fetches that member's business summary for the month given in the launching
 * intent and shows it in a full-screen dialog. onCreate loads enrollmentDetailses through
 * Helper_UI and copies them into list, which DownlineMcaAdapter displays, and each edit of the
 * filter box rebuilds list. A tap calls callvalues, which parses the date extra and starts
 * MyDownlineBusinessAsync. Its background step parses the web response into
 * DownlinebusinessSummaries, and onPostExecute opens the dialog, whose DownlineDetailsAdapter
 * lists those values.
 */
package com.evderio.modicare.downlinebusiness;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.mybusiness.beans.BusinessValues;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.List;

public class NewDownlineBusinessActivity extends Activity {
    /**
     * Static and public, and this class only reads it, after parsing. When it equals "false" in
     * any case, the response is treated as invalid.
     */
    public static String vaildated = "no";
    /**
     * Set to the tapped member's id just before the details dialog opens. Being static, it
     * outlives this activity instance.
     */
    public static String downlinenumber;
    SharedPreferences broadcastshare;
    EditText filter;
    SharedPreferences.Editor broadPrefsEditor;
    Dialog dialog;
    RecyclerView downlineList;
    DownlineMcaAdapter downlineMcaAdapter;
    JsonParserClass jsonParserClass;
    String mcanumb;
    /**
     * Receives the logged-in user's MCA at the end of onCreate and forms the first segment of the
     * request path.
     */
    String downlinemcano = "";
    WebServices webServices;
    private ProgressDialog pDialog;
    String resultStatus, date, finalDate, downline_mca_number;
    int day;

    /**
     * Replaced by the parse result in the background step. It is also cleared on each row tap, so
     * a request with no response leaves it empty.
     */
    ArrayList<BusinessValues> DownlinebusinessSummaries = new ArrayList<BusinessValues>();

    /**
     * The full, unfiltered member list; it is never altered after loading.
     */
    ArrayList<EnrollmentDetails> enrollmentDetailses;
    /**
     * The list object the adapter shows. It is cleared and refilled in place, never replaced.
     */
    private ArrayList<EnrollmentDetails> list = new ArrayList<>();
    ImageView imgCLose;
    List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_downline_business);

        filter = findViewById(R.id.filter);
        downlineList = findViewById(R.id.downlineList);
        imgCLose = findViewById(R.id.imgCLose);

        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();

        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();


        // Reads the MCA from loginPrefs, or an empty string if absent, and stores it both in the
        // static field and through the setter.
        ModiCareUtils.MAC_num = mcanumb = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(mcanumb);

        enrollmentDetailses = new ArrayList<>();
        // Any failure while loading is swallowed. enrollmentDetailses then stays the empty list
        // created on the line after try, so the screen shows no rows.
        try {
            Helper_UI helper_ui = new Helper_UI(getApplicationContext());
            enrollmentDetailses = new ArrayList<>();
            helper_ui.openDataBase();
            enrollmentDetailses = helper_ui.getEnrollmentDetails();
            helper_ui.close();
        } catch (Exception e) {
        }

        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets list, not enrollmentDetailses, so filtering can rewrite the shown rows
        // while the full set stays intact.
        list.clear();
        list.addAll(enrollmentDetailses);
        downlineMcaAdapter = new DownlineMcaAdapter(this, list);
        downlineList.setAdapter(downlineMcaAdapter);
        downlineMcaAdapter.notifyDataSetChanged();


        imgCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Returns false so that scrolling and the row tap listener still receive the touch after
        // the keyboard is hidden.
        downlineList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyboard(NewDownlineBusinessActivity.this);
                return false;
            }
        });

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores every row from the full list; any other text rebuilds list
                // from the matches.
                if (s.toString().length() > 0) {
                    filter(s.toString());
                } else {
                    list.clear();
                    list.addAll(enrollmentDetailses);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });
        downlinemcano = ModiCareUtils.getMAC_num();

        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View v, int position) {
                DownlinebusinessSummaries.clear();
                // The id is taken from list, the filtered view, so the position refers to the row
                // the user actually tapped.
                String downMca = list.get(position).getId();
                callvalues(downMca);
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        }));
    }

    /**
     * Keeps entries whose id contains the lowercased text, or whose lowercased name contains it.
     * The id itself is not lowercased, so typing "AB" matches an id "ab12", while an id "AB12" can
     * only match through its name.
     */
    private void filter(String text) {


        ArrayList<EnrollmentDetails> temp = new ArrayList();
        list.clear();
        for (EnrollmentDetails d : enrollmentDetailses) {
            if (d.getId().contains(text.toLowerCase()) || d.getName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
                list.add(d);
            }
        }
        //update recyclerview
        downlineMcaAdapter.filterList(list);
    }

    /**
     * Expects the "date" extra as year-month-day joined by '-'. For a month part of 4, months[3]
     * gives finalDate "April " plus the year part. A missing extra or a month outside 1 to 12
     * throws, which is caught and ignored, so no request starts. setValues still runs afterwards.
     */
    private void callvalues(String downMca) {
        try {
            downline_mca_number = downMca;
            date = getIntent().getStringExtra("date");
            String str_arr[] = date.split("-");
            String year = str_arr[0];
            String day = str_arr[2];
            int month = Integer.parseInt(str_arr[1]);
            String[] months = new String[]{"Jan", "Feb", "Mar", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
            finalDate = months[month - 1] + " " + year;
            ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
            // Without a connection, it shows a message and closes the activity.
            if(connectionDetector.isConnectingToInternet()){
                // downline_mca_number and date are set above before execute, because the
                // background step reads both fields.
                new MyDownlineBusinessAsync().execute();
            }else{
                SnackBar.makeText(NewDownlineBusinessActivity.this, "Please check internet", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception ignored) {
        }
        // Appends the labels on every tap, and stringList is never cleared.
        setValues();
    }

    /**
     * Requests the path userMca/date/downlineMca. It returns true when a response came back and
     * either vaildated is "false" or the parsed list is non-empty. resultStatus is set only when a
     * response arrives, so it otherwise keeps its earlier value.
     */
    private boolean getMyDownlineBusinessDetails() {
        boolean postResultStatus = false;
        String mcaNobyDate = downlinemcano + "/" + date + "/" + downline_mca_number;

        String getURL = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMyBusiness, "GetDownlineSummaryByMcaAndDate/", mcaNobyDate);
        if (getURL != null) {
            DownlinebusinessSummaries = jsonParserClass.parseDownBusinessDetails(getURL, getApplicationContext());

            if (vaildated.equalsIgnoreCase("false")) {
                resultStatus = "false";
                return true;
            } else {
                resultStatus = "true";
                if (DownlinebusinessSummaries != null && DownlinebusinessSummaries.size() != 0) {
                    postResultStatus = true;
                }
            }
        }
        return postResultStatus;
    }

    /**
     * Adds nineteen fixed labels to stringList per call.
     */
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

    /**
     * Reads the MCA from loginPrefs again each time the activity comes to the front, so the static
     * value in ModiCareUtils matches the preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ModiCareUtils.MAC_num = mcanumb = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(mcanumb);
    }

    /**
     * Builds a full-screen dialog showing the month label, the tapped member's id and one row per
     * BusinessValues entry. Its views are found through the dialog, because they live in its
     * content view.
     */
    private void openDialog() {
        dialog = new Dialog(NewDownlineBusinessActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.downline_details);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Clears the blur flag, so the screen behind the dialog is not blurred.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);


        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView txtMcaNumber = dialog.findViewById(R.id.mcaNumber);
        TextView txtMonthAndyear = dialog.findViewById(R.id.monthAndYear);
        txtMonthAndyear.setText(finalDate);
        txtMcaNumber.setText(downline_mca_number);
        RecyclerView downlineDetailList = dialog.findViewById(R.id.downlineDetailList);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        downlineDetailList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives whatever DownlinebusinessSummaries refers to when the dialog opens,
        // which is the list from the latest parse.
        DownlineDetailsAdapter downlineDetailsAdapter = new DownlineDetailsAdapter(this, DownlinebusinessSummaries);
        downlineDetailList.setAdapter(downlineDetailsAdapter);
        downlineDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * onPreExecute shows a progress dialog that cannot be cancelled, unless the activity is
     * already finishing, and onPostExecute closes it before deciding what to show.
     */
    public class MyDownlineBusinessAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(NewDownlineBusinessActivity.this);
            pDialog.setMessage("Please wait...");
            if (!isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return getMyDownlineBusinessDetails();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.cancel();
            }
            // Only resultStatus decides here; the Boolean result is not consulted. resultStatus is
            // null until some response has arrived, so a first request without a response shows
            // the message.
            if (resultStatus != null && !resultStatus.equalsIgnoreCase("false")) {
                downlinenumber = downline_mca_number;
                openDialog();
            } else {
                SnackBar.makeText(NewDownlineBusinessActivity.this, "Please enter vaild MCA Number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each BusinessValues as a key text and a value text in downlinelist_item, indexing the
     * list it was given directly.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {

        private Context _ctx;
        private List<BusinessValues> businessValuesList;

        public DownlineDetailsAdapter(Context ctx, List<BusinessValues> businessValuesList) {
            this._ctx = ctx;
            this.businessValuesList = businessValuesList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final BusinessValues businessValues = businessValuesList.get(position);
            holder.key.setText(businessValues.getKey());
            holder.value.setText(businessValues.getValue());
        }

        @Override
        public int getItemCount() {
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
