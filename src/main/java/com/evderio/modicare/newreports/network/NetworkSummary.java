/*
 * Lists the downline members under an MCA number, lets the user filter them, and opens one in
 * NetworkDetails. The number comes from the "MCA" extra or, when there is none, from the "mca"
 * value saved in the "loginPrefs" preferences. One request fills realDataFromApi, the full copy,
 * and list, the copy on screen. The search box rebuilds list from realDataFromApi on each edit and
 * hands it to the inner adapter. A tap reads the member at that position in list, so list has to
 * match what the adapter shows.
 */
package com.evderio.modicare.newreports.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryPojo;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryResult;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkSummary extends AppCompatActivity {
    ImageView imgClose;
    EditText filter;
    RecyclerView networkList;
    ProgressDialog progressDialog;
    /**
     * Rows on screen. The adapter holds this same object, and filter and the text watcher rebuild
     * it in place.
     */
    ArrayList<BuilderSummaryPojo> list = new ArrayList<>();
    /**
     * Every row from the reply. Nothing filters it, so clearing the search can restore the full
     * list from here.
     */
    ArrayList<BuilderSummaryPojo> realDataFromApi = new ArrayList<>();
    DownlineMcaAdapter downlineMcaAdapter;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * The member whose downline is shown, passed on as "MCA" when a row is opened.
     */
    String mcaNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_summary);

        imgClose = findViewById(R.id.imgClose);
        filter = findViewById(R.id.vE_EN_searchText);
        networkList = findViewById(R.id.networkList);
        imgClose.setOnClickListener(view -> finish());

        broadcastshare = this.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // Fixed size tells RecyclerView that its own size does not change with its contents, so
        // data updates skip relaying out the RecyclerView itself.
        networkList.setHasFixedSize(true);
        networkList.setLayoutManager(new LinearLayoutManager(this));
        downlineMcaAdapter = new DownlineMcaAdapter(this, list);
        networkList.setAdapter(downlineMcaAdapter);

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text filters. Clearing the box copies every fetched row back and
                // redraws.
                if (s.toString().length() > 0) {
                    filter(s.toString());
                } else {
                    list.clear();
                    list.addAll(realDataFromApi);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });
        networkList.addOnItemTouchListener(
                new RecyclerTouchListener(getApplicationContext(), networkList, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The current root goes out as "MCA" and the tapped member's number as
                        // "id". NetworkDetails sends these as mcano/searchby and as detailId.
                        startActivity(new Intent(NetworkSummary.this,
                                NetworkDetails.class)
                                .putExtra("MCA", mcaNumber)
                                .putExtra("id", list.get(position).getMCANo()
                                ));
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


        mcaNumber = getIntent().getStringExtra("MCA");
        // An extra, even an empty one, wins. Only a missing extra falls back to the saved number,
        // and a missing saved number gives "", which is still sent.
        if (mcaNumber != null) {
            getSummarryList(mcaNumber);
            Log.d("MCA_NUMBER_INTENT", mcaNumber);

        } else {
            mcaNumber = broadcastshare.getString("mca", "");
            getSummarryList(mcaNumber);
            Log.d("MCA_NUMBER_DEFAULT", mcaNumber);
        }

    }

    /**
     * Rebuilds list in place from realDataFromApi and redraws. With the text "ab", a number
     * containing "ab" or a name containing "ab" in any case matches.
     */
    private void filter(String text) {
        ArrayList<BuilderSummaryPojo> filteredList = new ArrayList<>();
        list.clear();

        // running a for loop to compare elements.
        for (BuilderSummaryPojo item : realDataFromApi) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getMCANo().trim().contains(text.toLowerCase()) ||
                    item.getConsultantName().toLowerCase().trim().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredList.add(item);
                list.add(item);
            }
        }
        // at last we are passing that filtered
        // list to our adapter class.
        downlineMcaAdapter.filterList(list);
    }

    private void getSummarryList(String mcaId) {
        // As in NetworkDetails, the thread only builds and enqueues the call, and the dialog is
        // shown through the UI thread.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getReportClient().create(ApiInterface.class);
            BuilderSummaryParams distributorSalePojoParams = new BuilderSummaryParams();
            distributorSalePojoParams.setMcano(mcaId);
            distributorSalePojoParams.setSearchby(mcaId);
            BuildersSummaryPostData distributorSalePojoPostData = new BuildersSummaryPostData();
            // Page and rows are both sent as the string "0", with the same number as both mcano
            // and searchby.
            distributorSalePojoPostData.setPage("0");
            distributorSalePojoPostData.setRows("0");
            distributorSalePojoPostData.setParams(distributorSalePojoParams);
            new Gson().toJson(distributorSalePojoParams);

            Call<BuilderSummaryResult> summaryCall = apiInterface.getNetworkSummary(distributorSalePojoPostData);
            summaryCall.enqueue(new Callback<BuilderSummaryResult>() {
                @Override
                public void onResponse(Call<BuilderSummaryResult> call, Response<BuilderSummaryResult> response) {
                    // The body is read before posting, and the lambda below captures it.
                    BuilderSummaryResult bodyWithTokken = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A null body, null rows and zero rows all end in the same message, and
                        // the adapter is left untouched.
                        if (bodyWithTokken != null && bodyWithTokken.getRows() != null && bodyWithTokken.getRows().size() > 0) {
                            // realDataFromApi is cleared before it is refilled, while list is only
                            // appended to. onCreate makes a single request, so list starts empty
                            // here.
                            realDataFromApi.clear();
                            realDataFromApi.addAll(bodyWithTokken.getRows());
                            list.addAll(realDataFromApi);
                            downlineMcaAdapter.notifyDataSetChanged();
                        } else {
                            SnackBar.makeText(NetworkSummary.this,
                                    "No Records Found",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<BuilderSummaryResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        // Failures show a plain Toast, not the SnackBar used for an empty reply.
                        progressDialog.dismiss();
                        Toast.makeText(NetworkSummary.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            });

        }).start();
    }

    /**
     * Draws each member as an MCA number and a consultant name. filterList swaps the list it
     * reads.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        private Context _ctx;
        private List<BuilderSummaryPojo> shopCategoryDetailsList;

        public DownlineMcaAdapter(Context context, List<BuilderSummaryPojo> shopCategoryDetailsLis) {
            this._ctx = context;
            this.shopCategoryDetailsList = shopCategoryDetailsLis;
        }

        @Override
        public DownlineMcaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.documents_item_view, parent, false);
            return new DownlineMcaAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(DownlineMcaAdapter.ViewHolder holder, int position) {
            BuilderSummaryPojo pojo = shopCategoryDetailsList.get(position);
            // tv_status shows the consultant name, and tv_doc_name below shows the MCA number.
            holder.tv_status.setText(pojo.getConsultantName());
            holder.textMca.setText(pojo.getMCANo());
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView textMca, tv_status;
            private final ImageView select;

            public ViewHolder(View itemView) {
                super(itemView);
                textMca = (TextView) itemView.findViewById(R.id.tv_doc_name);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                select = itemView.findViewById(R.id.imageView3);
            }
        }

        /**
         * Both callers pass list itself, so the reference stays the same object and the call
         * mainly forces a full redraw.
         */
        public void filterList(ArrayList<BuilderSummaryPojo> filterlist) {
            // below line replaces the adapter's list
            // with the filtered list.
            shopCategoryDetailsList = filterlist;
            // below line is to notify our adapter
            // as change in recycler view data.
            notifyDataSetChanged();
        }
    }
}
