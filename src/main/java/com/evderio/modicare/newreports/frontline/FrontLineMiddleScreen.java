/*
 * Shows the signed-in member's front-line downline, loaded through two chained network calls, and
 * lets the user filter the list and open a full-screen detail dialog for any row. onCreate sets up
 * the views and starts getBvDetails, which fills the header on success and then calls
 * getSummarryList. That call copies the rows into realDataFromApi and list. The adapter draws
 * list, filter rebuilds it in place from realDataFromApi, and tapping a row passes that row's
 * number to getDetails, which flattens the reply into key/value pairs for openDialog. Each network
 * callback returns to the UI thread to dismiss the shared progress dialog, and a failure in either
 * loading step finishes the activity.
 */
package com.evderio.modicare.newreports.frontline;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryPojo;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryResult;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsPojo;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsResult;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ModiCareUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrontLineMiddleScreen extends AppCompatActivity {

    EditText filter ;
    ImageView imgClose ;
    TextView mcaName , mcaNumber,bvDetail ;
    RecyclerView downlineList ;
    /**
     * Rows currently shown. The adapter holds this same object, so clicks index into it and filter
     * edits it in place rather than replacing it.
     */
    ArrayList<BuilderSummaryPojo> list = new ArrayList<>();
    /**
     * Full set of rows from the summary reply. Filtering only reads it, so clearing the filter can
     * restore every row.
     */
    ArrayList<BuilderSummaryPojo> realDataFromApi  = new ArrayList<>() ;
    DownlineMcaAdapter downlineMcaAdapter ;
    /**
     * One progress dialog shared by all three requests. Each request shows it before its call and
     * dismisses it in both its success and failure callbacks.
     */
    ProgressDialog progressDialog ;
    Dialog dialog ;

    /**
     * Builds every view and the adapter before starting getBvDetails, because that call's
     * callbacks write into the header text views and the list. The list starts empty and fills
     * once the summary reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.activity_front_line_middle_screen);
        progressDialog = new ProgressDialog(this) ;
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        filter = findViewById(R.id.filter) ;
        imgClose = findViewById(R.id.imgClose) ;
        mcaName = findViewById(R.id.mcaName) ;
        mcaNumber = findViewById(R.id.mcaNumber) ;
        bvDetail = findViewById(R.id.bvDetail) ;
        downlineList = findViewById(R.id.downlineList) ;
        imgClose.setOnClickListener(v->{
            finish() ;
        });

        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        downlineMcaAdapter = new DownlineMcaAdapter(this,list) ;
        downlineList.setAdapter(downlineMcaAdapter);
        getBvDetails() ;

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even a single space, refilters. Clearing the box copies
                // every stored row back into list so the full set shows again.
                if(s.toString().length() > 0 ) {
                    filter(s.toString());
                }else{
                    list.clear();
                    list.addAll(realDataFromApi) ;
                    downlineMcaAdapter.filterList(list);
                }
            }
        });

        // The position is read from list, which is the same list the adapter draws, so after
        // filtering a tap still resolves to the row that was tapped.
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                getDetails(list.get(position).getMCANo()) ;
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


    }
    /**
     * Fetches the header details for the number from ModiCareUtils.getMAC_num(). Only a reply with
     * a non-null result moves on to the summary list. A null body or result, or a network failure,
     * shows a toast and closes the screen.
     */
    private void getBvDetails(){
        new Thread(()->{
            runOnUiThread(()->{
                progressDialog.show();
            });
            ApiInterface api = ApiClient.getReportClient().create(ApiInterface.class);
            Call<BvDetailsResult> call = api.getBvDetails(ModiCareUtils.getMAC_num()) ;
            call.enqueue(new Callback<BvDetailsResult>() {
                @Override
                public void onResponse(Call<BvDetailsResult> call, Response<BvDetailsResult> response) {
                    BvDetailsResult bvDetailsResult = response.body() ;

                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        // Each header field is set only when its value is non-empty, so a blank
                        // value leaves that view's current text unchanged.
                        if(bvDetailsResult!=null && bvDetailsResult.getResult()!=null ){
                            BvDetailsPojo pojo = bvDetailsResult.getResult() ;
                            if(!TextUtils.isEmpty(pojo.getMcaNo())){
                                mcaNumber.setText(pojo.getMcaNo());
                            }
                            if(!TextUtils.isEmpty(pojo.getName())){
                                mcaName.setText(pojo.getName());
                            }
                            if(!TextUtils.isEmpty(pojo.getUpdatedDateTime())){
                                bvDetail.setText(pojo.getUpdatedDateTime());
                            }
                            // The summary is requested only from here, after the header succeeds,
                            // so the two loading calls never run at the same time.
                            getSummarryList();
                        }else{
                            Toast.makeText(FrontLineMiddleScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });

                }

                @Override
                public void onFailure(Call<BvDetailsResult> call, Throwable t) {
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        Toast.makeText(FrontLineMiddleScreen.this, "Something went wrong "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        }).start();

    }


    /**
     * Sets or clears two bits of the decor view's system UI visibility and leaves every other bit
     * as it was. onCreate calls this with true before setting the content view.
     */
    public void setFullscreen(boolean fullscreen) {
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        if (fullscreen) visibility |= 4; else visibility &= ~4;
        if (fullscreen) visibility |= 4096; else visibility &= ~4096;

        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }
    /**
     * Requests the detail rows for one downline member, sending the signed-in number as mcano and
     * the tapped row's number as detailId. A null body only dismisses the progress dialog and
     * shows nothing else.
     */
    private  void getDetails(String mcaNumber){
        new Thread(()->{
            runOnUiThread(()->{
                progressDialog.show();
            });
            BuilderSummaryParams builderSummaryParams = new BuilderSummaryParams() ;
            builderSummaryParams.setMcano(ModiCareUtils.getMAC_num());
            builderSummaryParams.setDetailId(mcaNumber);
            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData() ;
            buildersSummaryPostData.setParams(builderSummaryParams);
            ApiInterface api = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> call = api.getFrontLineSummaryDetails(buildersSummaryPostData) ;
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        if(response.body()!=null){
                            try {
                                // The body is written back out with a Gson that serializes Double
                                // values through BigDecimal.valueOf, then parsed again, so the
                                // steps below work on the re-parsed tree.
                                GsonBuilder gsonBuilder =  new GsonBuilder() ;
                                gsonBuilder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                                    @Override
                                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                                        //My rule is : convert the doubleValue to BigDecimal
                                        BigDecimal value = BigDecimal.valueOf(src);
                                        return new JsonPrimitive(value);
                                    }
                                });
                                Gson gson = gsonBuilder.create() ;
                                JsonParser jsonParser = new JsonParser() ;
                                String jsonAsString = gson.toJson(response.body()) ;
                                JsonObject root = (JsonObject) jsonParser.parse(jsonAsString) ;
                                // If the reply has no rows member this is null and the loop below
                                // throws; if rows is not an array the cast throws. Either way the
                                // catch turns it into a snack bar message.
                                JsonArray rows = root.getAsJsonArray("rows");
                                // This local list shadows the field of the same name, so the rows
                                // shown on screen stay untouched.
                                List<MyProfileDetails> list = new ArrayList<>() ;
                                for (int i = 0; i < rows.size(); i++) {
                                    JsonObject sObj = rows.get(i).getAsJsonObject();
                                    // Every entry of every row becomes one pair in a single flat
                                    // list, so two rows with the same keys add each key twice.
                                    // String.valueOf gives each element's JSON text, so a row
                                    // {"Name":"A","BV":12} yields Name paired with "A" (quotes
                                    // included) and BV paired with 12.
                                    for (Map.Entry<String,JsonElement> entry : sObj.entrySet()){
                                        MyProfileDetails pairData = new MyProfileDetails() ;
                                        pairData.setKey(entry.getKey());
                                        pairData.setValue(String.valueOf(entry.getValue()));
                                        list.add(pairData) ;
                                    }
                                }
                                // An empty rows array, or rows with no entries, ends here with a
                                // snack bar instead of an empty dialog.
                                if(list.size() > 0 ) {
                                    openDialog(list);
                                }else{
                                    SnackBar.makeText(FrontLineMiddleScreen.this,"Couldn't found any data",0).show();
                                }
                            }catch (Exception e){
                                SnackBar.makeText(FrontLineMiddleScreen.this,"Something went wrong "+e.getLocalizedMessage(),0).show();

                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        SnackBar.makeText(FrontLineMiddleScreen.this,"Something went wrong "+t.getLocalizedMessage(),0).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Opens a full-screen dialog listing the given pairs through DetailsAdapter, with fixed
     * front-line and report titles. The close icon dismisses only the dialog, leaving the activity
     * and its filtered list as they were.
     */
    private void openDialog(List<MyProfileDetails> datas){
        final Dialog dialog = new Dialog(FrontLineMiddleScreen.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        // These views are looked up on the dialog, not the activity, after its content view is
        // set, so they come from frontline_details_item.
        RecyclerView detailsList = dialog.findViewById(R.id.downlineDetailList) ;
        TextView txtTitle = dialog.findViewById(R.id.txtTitle) ;
        TextView tileForPage = dialog.findViewById(R.id.titleForPage) ;
        tileForPage.setText(getResources().getString(R.string.front_line));
        txtTitle.setText(getResources().getString(R.string.report));
        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader) ;

        ImageView imgClose = dialog.findViewById(R.id.imgClose) ;
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        detailsList.setLayoutManager(new LinearLayoutManager(this));

        DetailsAdapter detailsAdapter = new DetailsAdapter(datas,FrontLineMiddleScreen.this) ;
        detailsList.setAdapter(detailsAdapter);
        detailsAdapter.notifyDataSetChanged();;
    }

    /**
     * Rebuilds list in place from realDataFromApi and then hands the same list back to the
     * adapter. A row is kept when its trimmed number contains the lower-cased text, or its
     * lower-cased, trimmed name contains it. For text "ram", a row named "Ramesh" matches through
     * its name; for text "12", number "0012" matches.
     */
    private void filter(String text) {
        ArrayList<BuilderSummaryPojo> mFilteredList = new ArrayList<>();
        list.clear();
        for (BuilderSummaryPojo item : realDataFromApi) {
            if (item.getMCANo().trim().contains(text.toLowerCase()) || item.getConsultantName().toLowerCase().trim().contains(text.toLowerCase())) {
                mFilteredList.add(item);
                list.add(item);
            }
        }

        downlineMcaAdapter.filterList(list);
    }

    /**
     * Binds each row's consultant name and number from the list it holds. The activity passes the
     * field list both at construction and in filterList, so the adapter and the activity share one
     * list object.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        private Context _ctx;
        private List<BuilderSummaryPojo> shopCategoryDetailsList;

        public DownlineMcaAdapter(Context context, List<BuilderSummaryPojo> shopCategoryDetailsList) {
            _ctx = context;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.documents_item_view, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BuilderSummaryPojo shopCategoryDetails = shopCategoryDetailsList.get(position);
            holder.tv_status.setText(shopCategoryDetails.getConsultantName());
            holder.textMca.setText(shopCategoryDetails.getMCANo());
            holder. select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView textMca;
            private final TextView tv_status;
            private final ImageView select;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textMca = itemView.findViewById(R.id.tv_doc_name);
                tv_status = itemView.findViewById(R.id.tv_status);
                select = itemView.findViewById(R.id.imageView3);
            }
        }

        /**
         * Swaps in the given list and redraws every row. Callers here pass the object it already
         * holds, so the effect is a full refresh after list was edited.
         */
        public void filterList(ArrayList<BuilderSummaryPojo> filteredList) {
            shopCategoryDetailsList = filteredList;
            notifyDataSetChanged();
        }
    }

    /**
     * Loads the full front-line summary with page and rows both sent as "0". A reply with at least
     * one row replaces realDataFromApi and is appended to list. An empty or missing reply, or a
     * failure, shows a message and closes the screen.
     */
    private void getSummarryList(){
        new Thread(()->{
            runOnUiThread(()->{
                progressDialog.show();
            });
            ApiInterface api = ApiClient.getReportClient().create(ApiInterface.class);
            BuilderSummaryParams builderSummaryParams = new BuilderSummaryParams() ;
            builderSummaryParams.setMcano(ModiCareUtils.getMAC_num());
            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData() ;
            buildersSummaryPostData.setPage("0");
            buildersSummaryPostData.setRows("0");
            buildersSummaryPostData.setParams(builderSummaryParams);
            Call<BuilderSummaryResult> call = api.getFrontLineSummary(buildersSummaryPostData) ;
            call.enqueue(new Callback<BuilderSummaryResult>() {
                @Override
                public void onResponse(Call<BuilderSummaryResult> call, Response<BuilderSummaryResult> response) {
                    BuilderSummaryResult summaryResult = response.body() ;
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        if(summaryResult!=null && summaryResult.getRows()!=null && summaryResult.getRows().size() > 0){
                            realDataFromApi.clear();
                            realDataFromApi.addAll(summaryResult.getRows()) ;
                            // list is appended to rather than replaced. It is still empty when
                            // this runs, because filtering before this point could only copy from
                            // the empty realDataFromApi.
                            list.addAll(realDataFromApi) ;
                            // The adapter holds list itself, so notifying it is enough to show the
                            // newly added rows.
                            downlineMcaAdapter.notifyDataSetChanged();
                        }else{
                            SnackBar.makeText(FrontLineMiddleScreen.this,"No Records Found", 0).show();
                            finish();
                        }
                    });

                }

                @Override
                public void onFailure(Call<BuilderSummaryResult> call, Throwable t) {
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        Toast.makeText(FrontLineMiddleScreen.this, "Something went wrong "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        }).start();
    }
}
