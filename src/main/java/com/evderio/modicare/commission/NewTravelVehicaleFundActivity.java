/*
 * Fetches the signed-in member's travel and car fund records on a background thread, shows two
 * running totals and lists each record, and opens a full-screen detail dialog when a row is
 * tapped. onCreate starts Asyncfrontlinedetails, whose background step calls getMyBusinessDetails5
 * to fill the frontlinedetailses and resultfinal fields. onPostExecute then runs on the UI thread
 * to fill in the totals through settextvalues, bind DownlineMcaAdapter and show a snackbar for a
 * timed-out or missing response. A row tap goes through callvalues, which fills the shared
 * valuelist in the same order as its label list, and then openDialog, whose DownlineDetailsAdapter
 * reads both lists at the same position.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.TravelcarDetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class NewTravelVehicaleFundActivity extends Activity {

    TextView totalBalanceCarFund,totalTravelFund;
    ImageView imgClose;
    RecyclerView downlineList;
    DownlineMcaAdapter downlineMcaAdapter;
    PopupWindow popupWindow;
    /**
     * Records from the last parsed response; null until the background call has returned a parsed
     * list, and read by the totals, the row adapter and the row-tap handler.
     */
    ArrayList<TravelcarDetails> frontlinedetailses;
    WebServices webServices;
    /**
     * Set to "notresponding" for a timeout-looking response and to "true" for any other non-null
     * response; stays null when no response arrives, which onPostExecute reports like a timeout.
     */
    String resultfinal;
    ProgressDialog pdLoading;
    JsonParserClass jsonParserClass;
    Dialog dialog;
    /**
     * Values for the detail dialog, kept in the same order as the labels built in callvalues;
     * cleared and refilled on every row tap.
     */
    List<String> valuelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_travel_vehicale_fund);
        totalBalanceCarFund = findViewById(R.id.totalBalanceCarFund);
        totalTravelFund = findViewById(R.id.totalTravelFund);
        imgClose = findViewById(R.id.imgClose);
        downlineList = findViewById(R.id.downlineList);
        // The list's own size does not depend on its adapter contents, so RecyclerView can skip
        // relayout of the parent when items change.
        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        // Uses the thread-pool executor, so this load runs in parallel with other AsyncTasks
        // instead of waiting on the default serial queue.
        new Asyncfrontlinedetails().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs Activity's default back handling directly, which closes this screen.
                NewTravelVehicaleFundActivity.super.onBackPressed();
            }
        });
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the same list that the row adapter was built from in
                // onPostExecute.
                TravelcarDetails businessValues = frontlinedetailses.get(position);
                callvalues(businessValues);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Totals run on the UI thread after a non-empty load. Travel fund is summed over every record,
     * but car fund counts only records whose used flag equals "n" in any case. Blank or null
     * amounts count as zero. For example, travel "100.5" and "" with car "200" flagged "N" and
     * "50" flagged "Y" give a travel total of 100.5 and a car total of 200.0.
     */
    private void settextvalues() {
        BigDecimal carbonusfund = BigDecimal.valueOf(0.0);
        BigDecimal traveFund = BigDecimal.valueOf(0.0);
        for (int i = 0; i < frontlinedetailses.size(); i++) {
            String mTravelFund = frontlinedetailses.get(i).getMtravelFund();
            if (mTravelFund == null || mTravelFund.length() == 0) {
                mTravelFund = "0.0";
            }
            // BigDecimal.valueOf(double) goes through Double.toString, so the sum keeps the short
            // decimal form, such as 100.5, without binary rounding noise.
            traveFund = traveFund.add(BigDecimal.valueOf(Double.parseDouble(mTravelFund)));

            // The check calls toLowerCase on the flag, so it has to be present on every record.
            if (frontlinedetailses.get(i).getmCarFundUsed().toLowerCase().equals("n")) {
                String mCarFund = frontlinedetailses.get(i).getMcarFund();
                if (mCarFund == null || mCarFund.length() == 0) {
                    mCarFund = "0.0";
                }
                carbonusfund = carbonusfund.add(BigDecimal.valueOf(Double.parseDouble(mCarFund)));
            }

        }

        // Shows the currency string followed by the decimal total, for example "100.0".
        totalTravelFund.setText(getResources().getString(R.string.Rs_only) + traveFund.toPlainString());
        // toPlainString keeps large or tiny totals out of scientific notation on screen.
        totalBalanceCarFund.setText(getResources().getString(R.string.Rs_only) + carbonusfund.toPlainString());


    }

    /**
     * Blocking network call made from doInBackground. It returns true only when the response
     * parses into a non-empty list, but resultfinal is still set to "true" for any non-null
     * response that does not look like a timeout.
     */
    private boolean getMyBusinessDetails5() {
        boolean status = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String strmac = ModiCareUtils.getMAC_num();
        Log.e("inparam", strmac + "g");
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport, "GetTravelAndCarFund/", strmac);
        if (result != null) {
            Log.e("inparam", "" + result);
            // A timeout is recognized only when "time" and "out" appear in any case and
            // "Exception" appears with exactly that capitalisation.
            if (result.toLowerCase().contains("time") && result.toLowerCase().contains("out") && result.contains("Exception")) {
                resultfinal = "notresponding";
            } else {
                resultfinal = "true";
            }
            // The parse runs even for a timeout response, so the list may be non-null yet empty.
            frontlinedetailses = jsonParserClass.parsetravelfund(result, getApplicationContext());
            if (frontlinedetailses != null) {
                if (frontlinedetailses.size() != 0) {
                    Log.e("size", "size----->" + frontlinedetailses.size());
                    status = true;
                }
            }
        }
        return status;
    }

    private class Asyncfrontlinedetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(NewTravelVehicaleFundActivity.this);
            pdLoading.setMessage("Please wait...");
            // The dialog is shown only if the activity is not closing, so it is never attached to
            // a window that is going away.
            if (!isFinishing()) {
                pdLoading.show();
            }
            // Making the dialog non-cancellable keeps it on screen until onPostExecute cancels it
            // after the load.
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
            //this method will be running on UI thread
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a worker thread; the fields it sets are read in onPostExecute, which
            // AsyncTask runs after this step returns.
            return getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            if (pdLoading != null) {
                if (pdLoading.isShowing()) {
                    pdLoading.cancel();
                }
            }
            // A null or empty list skips the totals loop, and both amounts then show as zero.
            if (frontlinedetailses != null && frontlinedetailses.size() != 0) {
                settextvalues();
            } else {
                // Appending the double 0.0 to the currency string produces "0.0", the same form
                // the BigDecimal path gives for an empty sum.
                totalTravelFund.setText(getResources().getString(R.string.Rs_only) + 0.0);
                totalBalanceCarFund.setText(getResources().getString(R.string.Rs_only) + 0.0);
            }
            if (frontlinedetailses != null && frontlinedetailses.size() > 0) {
                // The adapter keeps the list it is given here, so later taps index the same
                // records.
                downlineMcaAdapter = new DownlineMcaAdapter(NewTravelVehicaleFundActivity.this, frontlinedetailses);
                downlineList.setAdapter(downlineMcaAdapter);
                downlineMcaAdapter.notifyDataSetChanged();
            }
            // A null result means the web call returned nothing, which is reported with the same
            // message as a detected timeout.
            if (resultfinal == null) {
                SnackBar.makeText(NewTravelVehicaleFundActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (resultfinal != null) {
                if (resultfinal == null) {
                    SnackBar.makeText(NewTravelVehicaleFundActivity.this, "Server is not responding.Please try after sometime", 0).show();
                } else if (resultfinal.contains("notresponding")) {
                    SnackBar.makeText(NewTravelVehicaleFundActivity.this, "Server is not responding.Please try after sometime", 0).show();

                } else if (frontlinedetailses != null) {
                    frontlinedetailses.size();
                }

            }

        }

    }

    /**
     * Lists one row per fund record, showing its member number and its date.
     */
    public class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {
        private List<TravelcarDetails> shopCategoryDetailsList;
        private Context _ctx;

        public DownlineMcaAdapter(Context _ctx, List<TravelcarDetails> shopCategoryDetailsList) {
            this._ctx = _ctx;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
        }
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textMca;
            ImageView select;
            TextView date;
            public ViewHolder(View view) {
                super(view);
                textMca = view.findViewById(R.id.tv_doc_name);
                select = view.findViewById(R.id.select);
                date = view.findViewById(R.id.tv_status);
            }
        }

        @Override
        public DownlineMcaAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
            return new DownlineMcaAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final DownlineMcaAdapter.ViewHolder holder, final int position) {
            final TravelcarDetails shopCategoryDetails = shopCategoryDetailsList.get(position);
            holder.textMca.setText(shopCategoryDetails.getMmca());
            // Rows are recycled, so the date view is made visible again on each bind.
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(shopCategoryDetails.getMdate());

        }

        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Replaces the backing list with the one given and redraws every row.
         */
        public void filterList(ArrayList<TravelcarDetails> filteredList) {
            shopCategoryDetailsList = filteredList;
            notifyDataSetChanged();
        }
    }



    /**
     * Builds the dialog rows. The label comes from the list it is given, and the value comes from
     * the activity's valuelist at the same position, so the two lists must stay the same length
     * and order.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {
        private List<String> businessValuesList;
        private Context _ctx;

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key;
            private TextView value;

            public ViewHolder(View view) {
                super(view);
                key = (TextView) view.findViewById(R.id.key);
                value = (TextView) view.findViewById(R.id.value);
            }
        }

        public DownlineDetailsAdapter(Context _ctx, List<String> businessValuesList) {
            this._ctx = _ctx;
            this.businessValuesList = businessValuesList;
        }


        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.downlinelist_item, parent, false);
            return new DownlineDetailsAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final DownlineDetailsAdapter.ViewHolder holder, final int position) {
            String keys = businessValuesList.get(position);
            // These three labels are shortened for display; a "%" is added for the two percentage
            // labels, and the value is set only when it is non-empty.
            if (keys.equalsIgnoreCase("Current Level Percentage")) {
                holder.key.setText("Current Level");
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            } else if (keys.equalsIgnoreCase("Next Level Percentage")) {
                holder.key.setText("Next Level");
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            } else if (keys.equalsIgnoreCase("Qualified Director Legs")) {
                holder.key.setText("Qual Director Legs");
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position));
                }
            } else {
                // Any other label is shown as given, with its value set as is, even when it is
                // empty.
                holder.key.setText(keys);
                String value = valuelist.get(position);
                holder.value.setText(value);

            }


        }

        public int getItemCount() {
            return businessValuesList.size();
        }
    }

    /**
     * Pairs six labels with the tapped record's fields by index; valuelist is refilled before the
     * dialog opens, so the dialog always shows the tapped record.
     */
    private void callvalues(TravelcarDetails frontlinedetailses) {
        List<String> keys = new ArrayList<>();
        keys.add("Date");
        keys.add("Trip Points");
        keys.add("Travel Bonus");
        keys.add("Car Bonus");
        keys.add("Car Bonus Used");
        keys.add("Remarks");
        valuelist.clear();
        valuelist.add(frontlinedetailses.getMdate());
        valuelist.add(frontlinedetailses.getMtripPoints());
        valuelist.add(frontlinedetailses.getMtravelFund());
        valuelist.add(frontlinedetailses.getMcarFund());
        valuelist.add(frontlinedetailses.getmCarFundUsed());
        valuelist.add(frontlinedetailses.getmRemarks());
        openDialog(keys);


    }

    /**
     * Builds a new full-screen dialog each time, stored in the dialog field so its close icon
     * dismisses that instance. The detail list is attached after show(); its views are found
     * through the content set by setContentView.
     */
    private void openDialog(List<String> businessList) {
        RecyclerView businessDetails;
        ImageView imgClose;
        TextView txtTitle, titleForPage;
        ConstraintLayout clHeader;
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the window behind this dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Stretches the dialog window to the full screen width and height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        businessDetails = dialog.findViewById(R.id.downlineDetailList);
        imgClose = dialog.findViewById(R.id.imgClose);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        titleForPage = dialog.findViewById(R.id.titleForPage);
        titleForPage.setText("Travel & Vehicle Bonus");
        txtTitle.setText("Report");
        clHeader = dialog.findViewById(R.id.clHeader);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        businessDetails.setLayoutManager(new LinearLayoutManager(this));
        DownlineDetailsAdapter detailsAdapter = new DownlineDetailsAdapter(this, businessList);
        businessDetails.setAdapter(detailsAdapter);
        // The adapter reads valuelist at bind time, so the values have to be filled in before this
        // list is laid out.
        detailsAdapter.notifyDataSetChanged();
    }






}
