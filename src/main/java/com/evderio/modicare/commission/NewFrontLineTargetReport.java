/*
 * Shows the logged-in member's frontline target report as a searchable list, with a full-screen
 * detail view for each entry. onCreate starts Asyncfrontlinedetails, which calls the
 * GetFrontLineTargetReport web service off the UI thread with ModiCareUtils.getMAC_num(). The
 * parsed entries go into frontlinedetailses, and a copy goes into list, which backs
 * DownlineMcaAdapter. The filter box rebuilds list from frontlinedetailses. Tapping a row makes
 * callvalues fill the shared valuelist, and DownlineDetailsAdapter reads it by position beside a
 * parallel list of labels. The header shows the stored username and the last-modified time read
 * from the local database.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewFrontLineTargetReport extends Activity {
    /**
     * Full parsed result from the last fetch. The filter always rebuilds the visible list from
     * here, so clearing the search restores every entry.
     */
    ArrayList<Frontlinedetails> frontlinedetailses=new ArrayList<>();
    /**
     * Set by getMyBusinessDetails5 to "notresponding" or "true" only when a response arrives. It
     * stays null when the call returns null, and onPostExecute reads that as no response.
     */
    String resultfinal;
    JsonParserClass jsonParserClass;
    WebServices webServices;
    RecyclerView downlineList;
    /**
     * Visible subset shown by DownlineMcaAdapter. Tap positions index into this list, not
     * frontlinedetailses.
     */
    private ArrayList<Frontlinedetails> list = new ArrayList<>();
    DownlineMcaAdapter downlineMcaAdapter;
    EditText filter;
    ImageView imgClose;
    ProgressDialog pdLoading;
    TextView mcaName, mcaNumber,bvDetail;
    Dialog dialog;
    List<DashboardSummary_Details> lastmodified;
    String nameperson;
    /**
     * Values of the tapped entry, filled by callvalues and read by index in
     * DownlineDetailsAdapter, so its order must match the label list built beside it.
     */
    List<String> valuelist = new ArrayList<>();
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_front_line_target_report);
        filter=findViewById(R.id.filter);
        downlineList=findViewById(R.id.downlineList);
        imgClose = findViewById(R.id.imgClose);
        mcaName = findViewById(R.id.mcaName);
        mcaNumber = findViewById(R.id.mcaNumber);
        bvDetail = findViewById(R.id.bvDetail);
        // The list starts with an empty adapter so the RecyclerView has one before the fetch
        // finishes. The task later swaps in a new adapter over the filled list.
        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(NewFrontLineTargetReport.this));
        downlineMcaAdapter = new DownlineMcaAdapter(NewFrontLineTargetReport.this,list);
        downlineList.setAdapter(downlineMcaAdapter);
        downlineMcaAdapter.notifyDataSetChanged();
        // The fetch runs on a background thread. The header and filter set-up below run at once,
        // without waiting for it.
        Asyncfrontlinedetails myBusinessATask = new Asyncfrontlinedetails();
        myBusinessATask.execute();
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                 // Position is taken from list, so after filtering the tap opens the entry the
                 // user actually sees.
                 Frontlinedetails frontlinedetails = list.get(position);
                callvalues(frontlinedetails);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls Activity's own back handling to close the screen.
                NewFrontLineTargetReport.super.onBackPressed();
            }
        });
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        // Falls back to an empty name when "loginPrefs" has no "username" entry.
        nameperson = broadcastshare.getString("username", "");
        lastmodified = new ArrayList<>();
        mcaName.setText(nameperson);
        mcaNumber.setText(ModiCareUtils.getMAC_num());
        // Any database error is swallowed. lastmodified then stays the empty list made above, and
        // the time label is left unset.
        try {
            Helper_UI helper_ui = new Helper_UI(getApplicationContext());
            helper_ui.openDataBase();
            lastmodified = helper_ui.getDashboardDetails("ModifiedOn");
            helper_ui.close();
        } catch (Exception e) {

        }
        if (lastmodified != null && lastmodified.size() > 0) {
            if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
                String orderDate = null;
                try {
                    // Reformats the stored 24-hour stamp as day/month/year followed by 12-hour
                    // time with an AM/PM marker, so "14:30:00" shows as "02:30 PM" after the date.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); //Input Format we specify
                    Date d = sdf.parse(lastmodified.get(0).getSummary_Value());
                    sdf = new SimpleDateFormat("hh:mm aa");
                    String time = sdf.format(d);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String reportDate = dateFormat.format(d);
                    orderDate = reportDate + " " + time;
                    bvDetail.setText(orderDate);
                } catch (Exception r) {
                    // If the stored value does not parse in that format, it is shown as stored.
                    bvDetail.setText(lastmodified.get(0).getSummary_Value());
                }
            }
        }
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text narrows the list. Empty text copies every entry back, so deleting
                // the query undoes the filter.
                if (s.toString().length() > 0) {
                    filter(s.toString());
                } else {
                    list.clear();
                    list.addAll(frontlinedetailses);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });

    }

    /**
     * Builds 26 labels and 26 values in matching order, then opens the detail dialog. The label at
     * index i and valuelist.get(i) describe the same field, so a new field must be added to both
     * lists at the same position.
     */
    private void callvalues(Frontlinedetails frontlinedetails) {
        List<String> businessValuesList = new ArrayList<>();
        businessValuesList.add("MCA");
        businessValuesList.add("Name");
        businessValuesList.add("Status");
        businessValuesList.add("Level");
        businessValuesList.add("Up Line");
        businessValuesList.add("Upline name");
        businessValuesList.add("Valid Title");
        businessValuesList.add("Paid As Title");
        businessValuesList.add("Previous Month Cumm. PV");
        businessValuesList.add("Extra PV");
        businessValuesList.add("PV");
        businessValuesList.add("BV");
        businessValuesList.add("GPV");
        businessValuesList.add("GBV");
        businessValuesList.add("Gross PV");
        businessValuesList.add("Roll Up PV");
        businessValuesList.add("Current Level Percentage");
        businessValuesList.add("Next Level Percentage");
        businessValuesList.add("Points Short By PV");
        businessValuesList.add("Legs");
        businessValuesList.add("Qualified Director Legs");
        businessValuesList.add("PGPV");
        businessValuesList.add("PGBV");
        businessValuesList.add("KYC Status");
        businessValuesList.add("CSO Status");
        businessValuesList.add("RO Status");
        // Clears the values from the previous tap before refilling, so the shared list always
        // holds exactly one entry's fields.
        valuelist.clear();
        valuelist.add(frontlinedetails.getMca());
        valuelist.add(frontlinedetails.getName());
        valuelist.add(frontlinedetails.getStatus());
        valuelist.add(frontlinedetails.getLevel());
        valuelist.add(frontlinedetails.getUpLine());
        valuelist.add(frontlinedetails.getUplineName());
        valuelist.add(frontlinedetails.getValidTitle());
        valuelist.add(frontlinedetails.getPaidAsTitle());
        valuelist.add(frontlinedetails.getCummulativePV());
        valuelist.add(frontlinedetails.getExtraPv());
        valuelist.add(frontlinedetails.getPv());
        valuelist.add(frontlinedetails.getPbv());
        valuelist.add(frontlinedetails.getGpv());
        valuelist.add(frontlinedetails.getGbv());
        valuelist.add(frontlinedetails.getCurrentCummilativePv());
        valuelist.add(frontlinedetails.getRollupPv());
        valuelist.add(frontlinedetails.getLevelPercentage());
        valuelist.add(frontlinedetails.getNextLevel());
        valuelist.add(frontlinedetails.getPointsShortByPv());
        valuelist.add(frontlinedetails.getLegs());
        valuelist.add(frontlinedetails.getQualifiedDirectorLegs());
        valuelist.add(frontlinedetails.getPGPV());
        valuelist.add(frontlinedetails.getPgbv());
        valuelist.add(frontlinedetails.getKycStatus());
        valuelist.add(frontlinedetails.getCsoStatus());
        valuelist.add(frontlinedetails.getRoStatus());
        openDialog(businessValuesList);
    }

    /**
     * Refills list in place with the entries whose trimmed MCA contains the lowercased query, or
     * whose lowercased, trimmed name does. Typing "AB", for example, matches any name containing
     * "ab" in any case.
     */
    private void filter(String text) {
        ArrayList<Frontlinedetails> filteredlist = new ArrayList<>();
        list.clear();
        for (Frontlinedetails Incomeormat : frontlinedetailses) {
            if (Incomeormat.getMca().trim().contains(text.toLowerCase()) || Incomeormat.getName().toLowerCase().trim().contains(text.toLowerCase())) {
                Log.d("TAGBHBB", Incomeormat.getMca());
                filteredlist.add(Incomeormat);
                list.add(Incomeormat);
            }
            Log.d("TAGBHBB", Incomeormat.getName());
        }
        // Hands the same list object back to the adapter, which then redraws every row.
        downlineMcaAdapter.filterList(list);
    }
    /**
     * Shows a progress dialog that cannot be cancelled, runs the fetch in the background, then
     * hides the dialog. If no usable response came, it shows a "Server is not responding"
     * snackbar.
     */
    private class Asyncfrontlinedetails extends android.os.AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(NewFrontLineTargetReport.this);
            pdLoading.setMessage("Please wait...");
            // The dialog is shown only while the activity is not finishing, since showing a dialog
            // on a closing window can fail.
            if (!NewFrontLineTargetReport.this.isFinishing()) {
                pdLoading.show();
            }
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs off the UI thread. No parameters are passed; the member number comes from
            // ModiCareUtils.
            boolean result = getMyBusinessDetails5();
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);
            // Cancels the dialog only if it was shown, which matches the isFinishing guard in
            // onPreExecute.
            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.cancel();
            }
            if (resultfinal == null) {
                SnackBar.makeText(NewFrontLineTargetReport.this, "Server is not responding.Please try after sometime", 0).show();

            } else if (resultfinal == null) {
                SnackBar.makeText(NewFrontLineTargetReport.this, "Server is not responding.Please try after sometime", 0).show();

            } else if (resultfinal.contains("notresponding")) {

                SnackBar.makeText(NewFrontLineTargetReport.this, "Server is not responding.Please try after sometime", 0).show();

            } else if (frontlinedetailses != null) {

                int sizeofincome = frontlinedetailses.size();
            }
        }
    }

    /**
     * Calls the web service and parses the reply into frontlinedetailses, then posts the UI
     * update. It returns true only when the parse yields at least one entry; a null reply leaves
     * resultfinal null and returns false.
     */
    private boolean getMyBusinessDetails5() {
        boolean getDetails = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String InParam = null;
        InParam = ModiCareUtils.getMAC_num();
        Log.e("inparam", InParam + "g");
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, "GetFrontLineTargetReport/", InParam);
        if (result != null) {
            Log.e("inparam", "" + result);
            // A reply counts as a timeout when it contains "time" and "out" in any case and
            // "Exception" with that exact case. Parsing below still runs either way; the flag only
            // picks the message.
            if (result.toLowerCase().contains("time") && result.toLowerCase().contains("out") && result.contains("Exception")) {
                resultfinal = "notresponding";
            } else {
                resultfinal = "true";
            }
            frontlinedetailses = jsonParserClass.parsefrontlinetarget(result, getApplicationContext());
            list.clear();
            if (frontlinedetailses.size() > 0) {
                // Adapter work is posted to the UI thread, because views may only be changed
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            list.addAll(frontlinedetailses);
                            downlineMcaAdapter = new DownlineMcaAdapter(NewFrontLineTargetReport.this,list);
                            downlineList.setAdapter(downlineMcaAdapter);
                            downlineMcaAdapter.notifyDataSetChanged();

                    }
                });
            }
            if (frontlinedetailses != null && frontlinedetailses.size() != 0) {
                Log.e("size", "size----->" + frontlinedetailses.size());
                getDetails = true;
            }
        }
        return getDetails;
    }

    /**
     * Opens a full-screen dialog that lists the given labels through DownlineDetailsAdapter.
     * Values come from the valuelist field, so callvalues must fill it first.
     */
    private void openDialog(List<String> businessValuesList) {
        dialog = new Dialog(NewFrontLineTargetReport.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag from the dialog window's attributes.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        // This local downlineList shadows the field. It refers to the dialog's own detail list,
        // not the main list.
        RecyclerView downlineList = dialog.findViewById(R.id.downlineDetailList);
        ImageView imageView = dialog.findViewById(R.id.imgClose);
        TextView txttitle = dialog.findViewById(R.id.txtTitle);
        TextView tvTitle = dialog.findViewById(R.id.titleForPage);
        tvTitle.setText("Frontline Target Report");
        txttitle.setText(getResources().getString(R.string.report));
        ConstraintLayout clAppbar = dialog.findViewById(R.id.clHeader);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        downlineList.setLayoutManager(new LinearLayoutManager(NewFrontLineTargetReport.this));
        DownlineDetailsAdapter downlineDetailsAdapter = new DownlineDetailsAdapter(NewFrontLineTargetReport.this, businessValuesList);
        downlineList.setAdapter(downlineDetailsAdapter);
        downlineDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * One row per entry, showing its name and MCA. It keeps the list reference it is given, so
     * changes to that list appear after a notify call.
     */
    public class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        private List<Frontlinedetails> shopCategoryDetailsList;
        private Context _ctx;


        public DownlineMcaAdapter(Context ctx, List<Frontlinedetails> businessValuesList) {
            this._ctx = ctx;
            this.shopCategoryDetailsList = businessValuesList;
        }

        @Override
        public DownlineMcaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
            return new DownlineMcaAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DownlineMcaAdapter.ViewHolder holder, int position) {
            final Frontlinedetails dummy = shopCategoryDetailsList.get(position);
            // The name is trimmed so stray spaces from the service do not show.
            holder.vT_AEN_designation.setText(dummy.getName().toString().trim());
            holder.vT_AEN_mcaNoDummy.setText(dummy.getMca());
        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Swaps in the given list and redraws every row. No per-item change events are sent.
         */
        public void filterList(ArrayList<Frontlinedetails> filterdNames) {
            this.shopCategoryDetailsList = filterdNames;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView vT_AEN_mcaNoDummy, vT_AEN_designation;

            public ViewHolder(View itemView) {
                super(itemView);
                vT_AEN_mcaNoDummy = (TextView) itemView.findViewById(R.id.tv_status);
                vT_AEN_designation = (TextView) itemView.findViewById(R.id.tv_doc_name);
            }
        }
    }
    /**
     * One row per label. Each label is paired with valuelist at the same position from the outer
     * activity.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {

        private List<String> businessValuesList;
        private Context _ctx;

        public DownlineDetailsAdapter(Context ctx, List<String> businessValuesList) {
            this._ctx = ctx;
            this.businessValuesList = businessValuesList;
        }

        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent, false);
            return new DownlineDetailsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DownlineDetailsAdapter.ViewHolder holder, int position) {
            String string = businessValuesList.get(position);
            // Rows are recycled, so the value is cleared first. Otherwise, when one of the three
            // rows below has an empty value, it would keep the text of a previous row.
            holder.value.setText("");
            // Three labels are shortened for display. Both percentage rows get " %" appended, so
            // "12.5" shows as "12.5 %". For these three rows, an empty value leaves the value text
            // empty.
            if (string.equalsIgnoreCase("Current Level Percentage")) {
                string = "Current Level";
                holder.key.setText(string);
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            }else if (string.equalsIgnoreCase("Next Level Percentage")) {
                string = "Next Level";
                holder.key.setText(string);
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            } else if (string.equalsIgnoreCase("Qualified Director Legs")) {
                string = "Qual Director Legs";
                holder.key.setText(string);
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position));
                }
            } else {
                // All other labels are shown as given, with their value as stored.
                holder.key.setText(string);
                holder.value.setText(valuelist.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return businessValuesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key, value, remarks;

            public ViewHolder(View itemView) {
                super(itemView);
                key = itemView.findViewById(R.id.key);
                value = itemView.findViewById(R.id.value);
                remarks = itemView.findViewById(R.id.remarks);
            }
        }
    }
}
