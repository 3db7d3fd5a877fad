/*
 * Shows the new joinees of one MCA for a date and rank, all read from the launching intent, and
 * lets the user tap one to see its full record. onCreate reads the extras and then calls
 * getSummarryList, which fills realDataFromApi (every row the server returned) and list (the rows
 * on screen). The adapter shares the list object, so filtering rewrites list in place from
 * realDataFromApi and then redraws. A tap reads the MCA number of the row at that position in list
 * and passes it to getDetails, which turns the reply into key/value pairs for openDialog.
 */
package com.evderio.modicare.newreports.newjoinee;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewJoineeSummaryScreen extends AppCompatActivity {
    RecyclerView downlineList;
    ImageView imgClose;
    /**
     * Rows now shown. The adapter starts with this same object, so filter and the empty-text reset
     * change it in place.
     */
    ArrayList<BuilderSummaryPojo> list = new ArrayList<>();
    DownlineMcaAdapter downlineMcaAdapter;
    EditText filter;
    ProgressDialog progressDialog;
    /**
     * Values from the intent extras "date", "mca" and "rank". getStringExtra gives null for a
     * missing extra, and both requests send whatever is here unchanged.
     */
    String dateSelected, mca, rankId;
    /**
     * Held as a field so the close button's listener can dismiss the dialog that openDialog made
     * last.
     */
    Dialog dialog;
    /**
     * Full row set from the last non-empty summary reply. It is the source for every filter pass
     * and for the reset when the text is cleared.
     */
    ArrayList<BuilderSummaryPojo> realDataFromApi = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.activity_new_joinee_summary_screen);
        // One non-cancelable ProgressDialog serves both requests. Each success or failure path
        // that reaches the UI callback dismisses it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        downlineList=findViewById(R.id.downlineList);
        imgClose=findViewById(R.id.imgClose);
        filter=findViewById(R.id.filter);
        imgClose.setOnClickListener(view -> finish());
        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        // Passing list itself, not a copy, lets later addAll or clear calls plus a notify refresh
        // the screen.
        downlineMcaAdapter = new DownlineMcaAdapter(this, list);
        downlineList.setAdapter(downlineMcaAdapter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text filters the rows again from scratch. Empty text, for example after
                // deleting the last character, puts back every row from realDataFromApi.
                if (editable.toString().length()>0){
                    filter(editable.toString());
                }else {
                    list.clear();
                    list.addAll(realDataFromApi);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });
        dateSelected=getIntent().getStringExtra("date");
        mca=getIntent().getStringExtra("mca");
        rankId=getIntent().getStringExtra("rank");
        getSummarryList(dateSelected);
        // The position indexes list, which holds the filtered rows. So after filtering, a tap
        // requests the details of the row the user sees at that place.
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                getDetails(list.get(position).getMCANo());
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Rebuilds list from realDataFromApi, keeping an item when its trimmed MCA number contains the
     * lowercased query or its lowercased, trimmed name contains it. For example, query "Ab"
     * becomes "ab", which matches the name "Abc Def" through "abc def". The MCA number is compared
     * without lowercasing.
     */
    private void filter(String text){
        // creating a new array list to filter our data.
        ArrayList<BuilderSummaryPojo> filteredlist = new ArrayList<>();
        // Cleared first so list ends with only the matches, in server order.
        list.clear();
        // running a for loop to compare elements.
        for (BuilderSummaryPojo item : realDataFromApi) {
            if (item.getMCANo().trim().contains(text.toLowerCase()) ||
                    item.getConsultantName().toLowerCase().trim().contains(text.toLowerCase())) {
                filteredlist.add(item);
                list.add(item);
            }
        }
        // at last we are passing that filtered
        // list to our adapter class.
        downlineMcaAdapter.filterList(list);
    }

    /**
     * Builds the summary request from the screen's MCA and rank and the given date, then sends it
     * asynchronously. The worker thread only shows the progress dialog and enqueues the call.
     * Retrofit's enqueue does the network work off the calling thread.
     */
    private void getSummarryList(String dated) {
        Thread thread=new Thread(()->{
            // Views may only be touched on the main thread, so the show is posted there from the
            // worker.
            runOnUiThread(()->progressDialog.show());
            ApiInterface apiInterface = ApiClient.getReportClient().create(ApiInterface.class);
            BuilderSummaryParams builderSummaryParams = new BuilderSummaryParams();
            builderSummaryParams.setDated(dated);
            builderSummaryParams.setMcano(mca);
            builderSummaryParams.setRankid(rankId);
            BuildersSummaryPostData postData = new BuildersSummaryPostData();
            postData.setPage("0");
            postData.setRows("0");
            postData.setParams(builderSummaryParams);
            Call<BuilderSummaryResult> builderSummaryResultCall = apiInterface.getNewJoineeSummary(postData);
            builderSummaryResultCall.enqueue(new Callback<BuilderSummaryResult>() {
                @Override
                public void onResponse(Call<BuilderSummaryResult> call, Response<BuilderSummaryResult> response) {
                    BuilderSummaryResult builderSummaryResult = response.body();
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        // A null body, which Retrofit gives for a non-2xx reply, a null rows field
                        // or zero rows all lead to "No Records Found", and the lists stay as they
                        // were.
                        if (builderSummaryResult != null && builderSummaryResult.getRows() != null && builderSummaryResult.getRows().size() > 0) {
                            // realDataFromApi is replaced while list is appended to. The adapter
                            // already holds list, so notifyDataSetChanged is enough to show the
                            // new rows.
                            realDataFromApi.clear();
                            realDataFromApi.addAll(builderSummaryResult.getRows());
                            list.addAll(realDataFromApi);
                            downlineMcaAdapter.notifyDataSetChanged();
                        } else
                            SnackBar.makeText(NewJoineeSummaryScreen.this, "No Records Found", 0).show();
                    });

                }

                @Override
                public void onFailure(Call<BuilderSummaryResult> call, Throwable t) {
                    // Network or conversion failures show the throwable's message in a short
                    // toast.
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        Toast.makeText(NewJoineeSummaryScreen.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });

                }
            });
        });
        thread.start();

    }

    /**
     * Binds each summary row to documents_item_view: the name goes into tv_status and the MCA
     * number into tv_doc_name.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {
        private Context _ctx;
        private List<BuilderSummaryPojo> shopCategoryDetailsList;

        public DownlineMcaAdapter(Context context, List<BuilderSummaryPojo> shopCategoryDetailsList) {
            _ctx = context;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
        }

        @Override
        public DownlineMcaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.documents_item_view, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull DownlineMcaAdapter.ViewHolder holder, int position) {

            BuilderSummaryPojo shopCategoryDetails = shopCategoryDetailsList.get(position);
            holder.tv_status.setText(shopCategoryDetails.getConsultantName());
            holder.textMca.setText(shopCategoryDetails.getMCANo());
            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }
        /**
         * Points the adapter at the given list and redraws every row. When it gets the list it
         * already holds, only the redraw has an effect.
         */
        public void filterList(ArrayList<BuilderSummaryPojo> shopCategoryDetailsList){
            // replacing the shown list
            // with our filtered array list.
            this.shopCategoryDetailsList = shopCategoryDetailsList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView select;
            private final TextView textMca;
            private final TextView tv_status;

            public ViewHolder(View view) {
                super(view);
                textMca = (TextView) view.findViewById(R.id.tv_doc_name);
                tv_status = (TextView) view.findViewById(R.id.tv_status);
                select = (ImageView) view.findViewById(R.id.imageView3);
            }
        }
    }

    /**
     * Opens a full-screen dialog listing the detail pairs through DetailsAdapter. Views are looked
     * up on the dialog after setContentView, because before that call they do not exist. A new
     * Dialog is made on each call and stored in the dialog field.
     */
    private void openDialog(List<MyProfileDetails> pair) {
        dialog = new Dialog(NewJoineeSummaryScreen.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit and keeps every other window flag.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        // Sets the size after setAttributes so the dialog window fills the screen both ways.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
        RecyclerView downlineDetailList = (RecyclerView) dialog.findViewById(R.id.downlineDetailList);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = (TextView) dialog.findViewById(R.id.titleForPage);
        titleForPage.setText(getString(R.string.newjoinee));
        txtTitle.setText("Report");
        ConstraintLayout clHeader = (ConstraintLayout) dialog.findViewById(R.id.clHeader);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        downlineDetailList.setLayoutManager(new LinearLayoutManager(NewJoineeSummaryScreen.this));
        DetailsAdapter itemAdapter;
        itemAdapter = new DetailsAdapter(pair, NewJoineeSummaryScreen.this);
        downlineDetailList.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one joinee's details. It sends the tapped MCA number as the detail id, together
     * with the screen's own MCA, date and rank. Unlike the summary request, no page or row counts
     * are set.
     */
    private void getDetails(String mcaNo){
        Thread thread=new Thread(()->{
            runOnUiThread(()-> progressDialog.show());
            BuilderSummaryParams params=new BuilderSummaryParams();
            params.setDetailId(mcaNo);
            params.setMcano(mca);
            params.setDated(dateSelected);
            params.setRankid(rankId);
            BuildersSummaryPostData des = new BuildersSummaryPostData();
            des.setParams(params);
            ApiClient.getReportClient().create(ApiInterface.class).getNewJoineeDetails(des).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(()-> {
                        progressDialog.dismiss();
                            // A null body only dismisses the progress dialog and shows no message.
                            if (response.body() != null) {
                                try {
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                        BigDecimal value = BigDecimal.valueOf(src);
                                        return new JsonPrimitive(value);
                                    });
                                    Gson gson = gsonBuilder.create();

                                    JsonParser parser = new JsonParser();
                                    // Writes the reply to JSON text and parses it back, which
                                    // gives a JsonObject to read "rows" from.
                                    JsonElement inputElement = parser.parse(gson.toJson(response.body()));
                                    JsonObject inputObject = (JsonObject) inputElement;
                                    // If "rows" is missing, pairs is null and pairs.size() throws.
                                    // The catch below then shows "Something went wrong" with the
                                    // message.
                                    JsonArray pairs = inputObject.getAsJsonArray("rows");
                                    MyProfileDetails keyValuePairData;
                                    List<MyProfileDetails> list = new ArrayList<>();
                                    for (int i = 0; i < pairs.size(); i++) {
                                        JsonObject jsonObject = pairs.get(i).getAsJsonObject();
                                        // Flattens all rows into one list in order, with one pair
                                        // per field. For example, two rows of three fields each
                                        // give six pairs.
                                        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                                            keyValuePairData = new MyProfileDetails();
                                            keyValuePairData.setKey(entry.getKey());
                                            // String.valueOf on a JsonElement gives its JSON text.
                                            // A string value "abc" is therefore stored with its
                                            // quotes as "\"abc\"", the number 12 as 12, and a JSON
                                            // null as null.
                                            keyValuePairData.setValue(String.valueOf(entry.getValue()));
                                            list.add(keyValuePairData);
                                        }
                                    }
                                    // The list is empty when rows is empty or every row has no
                                    // fields.
                                    if (list.size() > 0) {
                                        openDialog(list);
                                    } else {
                                        SnackBar.makeText(NewJoineeSummaryScreen.this, "Couldn't found any data", 0).show();
                                    }
                                } catch (Exception e) {
                                    SnackBar.makeText(NewJoineeSummaryScreen.this, "Something went wrong " + e.getLocalizedMessage(), 0).show();
                                }
                            }

                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(()->{
                        progressDialog.dismiss();
                        SnackBar.makeText(NewJoineeSummaryScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                     });
                }
            });
        });
        thread.start();
    }

    /**
     * Sets or clears only the fullscreen and immersive-sticky bits and keeps the other system UI
     * flags. For example, flags that hold only a layout flag gain these two bits when fullscreen
     * is true, and lose only them when it is false.
     */
    public void setFullscreen(boolean fullscreen) {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if(fullscreen) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }else {
            newUiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(newUiOptions);
    }
}
