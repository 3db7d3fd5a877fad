/*
 * Screen that shows travel and vehicle fund totals for the member number from
 * ModiCareUtils.getMAC_num() and lists downline rows that can be tapped for a details popup.
 * onCreate starts the totals request. Only when that request returns at least one value does it
 * start the trip-point summary request, whose rows fill the shared list drawn by the inner
 * adapter. Tapping a row reads its first two values as a detail id and a member number, requests
 * the details, and shows them in a full-screen dialog. All three requests follow one pattern: a
 * thread enqueues a Retrofit call, and the callback, posted to the UI thread, dismisses the shared
 * progress dialog, flattens the JSON rows into key/value pairs and updates the views.
 */
package com.evderio.modicare.newreports.travelvehicle;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ModiCareUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelAndVehicleSummary extends AppCompatActivity {

    ImageView imgClose;
    TextView totalTravelFund,totalBalanceCarFund;
    RecyclerView downlineList;
    /**
     * Backing list for the downline RecyclerView. The same instance is handed to
     * DownlineMcaAdapter, so getTripPointSummary refills it in place and then notifies the adapter
     * instead of swapping the reference.
     */
    List<TravelAndVehicleSummaryPojo> travelAndVehicleSummaryPojos = new ArrayList<>();
    DownlineMcaAdapter downlineMcaAdapter;
    /**
     * One progress dialog is shared by all three requests. Each request shows it when it starts,
     * and each success or failure callback dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the most recent details dialog, and each openDialog call replaces it. Its close icon
     * dismisses whatever this field refers to at click time.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and ORs the fullscreen and immersive-sticky flags into the
        // decor view's current system UI flags.
        setFullscreen(true);
        setContentView(R.layout.activity_travel_and_vehicle_summary);

          imgClose = (ImageView) findViewById(R.id.imgClose);
          totalTravelFund = (TextView) findViewById(R.id.totalTravelFund);
          totalBalanceCarFund = (TextView) findViewById(R.id.totalBalanceCarFund);
        downlineList = (RecyclerView)findViewById(R.id.downlineList);


        // Created before getTravelAndVehicleTotalFund runs, because that request's thread
        // immediately posts progressDialog.show() to the UI thread. It is not cancellable, so only
        // the request callbacks close it.
        progressDialog = new ProgressDialog(TravelAndVehicleSummary.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);


        // The totals request starts before the adapter is attached below. This works because its
        // callback is posted to the UI thread and so runs after onCreate has finished, when
        // downlineMcaAdapter already exists for getTripPointSummary to notify.
        getTravelAndVehicleTotalFund();

        imgClose.setOnClickListener((View.OnClickListener) view -> finish());


        downlineList.setLayoutManager(new LinearLayoutManager(this));
        downlineMcaAdapter = new DownlineMcaAdapter(this, travelAndVehicleSummaryPojos);
        downlineList.setAdapter(downlineMcaAdapter);
        // RecyclerTouchListener reports the tapped position, which indexes
        // travelAndVehicleSummaryPojos to pick the row that drives the details request.
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                List<MyProfileDetails> llstRow = travelAndVehicleSummaryPojos.get(position).getKeyValuePairData();
                String detailId = "";
                String mcaNo = "";
                // Only the first two entries of the row are used: index 0 becomes the detail id
                // and index 1 the member number, each with its surrounding JSON quotes stripped. A
                // row whose first two values are the JSON strings "7" and "123" passes 7 and 123
                // to getDetails. A row with fewer than two entries leaves the missing value as an
                // empty string.
                for (int i = 0; i < llstRow.size(); i++){
                    MyProfileDetails keyValuePairData = llstRow.get(i);
                    if (i == 1){
                        mcaNo = getRemoveQuotes(keyValuePairData.getValue());
                    }if (i == 0){
                        detailId = getRemoveQuotes(keyValuePairData.getValue());
                    }
                }
                getDetails(detailId,mcaNo);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Fetches the fund totals for the member number. The background thread only builds the request
     * and enqueues it; Retrofit runs the call asynchronously, and the result is handled on the UI
     * thread.
     */
    private void getTravelAndVehicleTotalFund() {

        Thread thread = new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });

            BuilderSummaryParams summaryParams = new BuilderSummaryParams();
            summaryParams.setMcano(ModiCareUtils.getMAC_num());

            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();
            buildersSummaryPostData.setParams(summaryParams);

            ApiInterface apiService = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getTravelAndVehicleFund(buildersSummaryPostData);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        if (response.body() != null) {
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // The response body is written out through a Gson that serializes
                                // any Double as a BigDecimal, then parsed back into a JsonObject.
                                // The rows below are read from that re-parsed copy.
                                gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson customGson = gsonBuilder.create();

                                JsonParser jsonParser = new JsonParser();
                                JsonObject customJson = (JsonObject) jsonParser.parse(customGson.toJson(response.body()));

                                // The entries of every row are flattened into one list, in the
                                // order the JSON object keeps them. String.valueOf yields each
                                // value's JSON text, so string values keep their double quotes.
                                JsonArray rows = customJson.getAsJsonArray("rows");
                                List<MyProfileDetails> keyValuePairData = new ArrayList<>();
                                for (int i = 0; i < rows.size(); i++) {
                                    JsonObject blogsObject = rows.get(i).getAsJsonObject();
                                    for (Map.Entry<String, JsonElement> entry : blogsObject.entrySet()) {
                                        MyProfileDetails pairData = new MyProfileDetails();
                                        pairData.setKey(entry.getKey());
                                        pairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairData.add(pairData);
                                    }
                                }

                                // The trip-point summary is requested only after the totals arrive
                                // with at least one value. An empty or failed totals response
                                // therefore leaves the downline list empty.
                                if (keyValuePairData.size() > 0) {

                                    getTripPointSummary();

                                    // Position decides the label: the first flattened value fills
                                    // the travel fund, the second fills the balance car fund, and
                                    // any later values are ignored. These texts are shown as raw
                                    // JSON text, without getRemoveQuotes.
                                    for (int i = 0; i < keyValuePairData.size(); i++) {
                                        MyProfileDetails keyValuePairDat = keyValuePairData.get(i);

                                        if (i==0)
                                            totalTravelFund.setText(keyValuePairDat.getValue());
                                        if (i==1)
                                            totalBalanceCarFund.setText(keyValuePairDat.getValue());
                                    }

                                } else {
                                    SnackBar.makeText(TravelAndVehicleSummary.this, "Couldn't found any data", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any parse failure ends here and shows the exception message.
                                // Examples are a body with no rows array, where getAsJsonArray
                                // yields null and rows.size() throws, or a row that is not a JSON
                                // object.
                                SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });


                }
            });


        });
        thread.start();
    }

    /**
     * Loads the downline rows for the same member number, sending page and rows as "0". It is
     * started only from the totals callback, after the totals have been received.
     */
    private void getTripPointSummary() {

        Thread thread = new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });

            BuilderSummaryParams summaryParams = new BuilderSummaryParams();
            summaryParams.setMcano(ModiCareUtils.getMAC_num());

            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();
            buildersSummaryPostData.setParams(summaryParams);
            buildersSummaryPostData.setPage("0");
            buildersSummaryPostData.setRows("0");

            ApiInterface apiService = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getTripPointSummary(buildersSummaryPostData);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        if (response.body() != null) {
                            try {

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson customGson = gsonBuilder.create();

                                JsonParser jsonParser = new JsonParser();
                                JsonObject customJson = (JsonObject) jsonParser.parse(customGson.toJson(response.body()));

                                JsonArray rows = customJson.getAsJsonArray("rows");

                                // The shared list is cleared and refilled in place so the adapter,
                                // which holds the same list, sees the new rows. Each JSON row
                                // becomes one TravelAndVehicleSummaryPojo holding its own
                                // key/value list in key order.
                                travelAndVehicleSummaryPojos.clear();
                                for (int i = 0; i < rows.size(); i++) {
                                    TravelAndVehicleSummaryPojo travelAndVehicleSummaryPojo = new TravelAndVehicleSummaryPojo();
                                    List<MyProfileDetails> keyValuePairData = new ArrayList<>();
                                    JsonObject blogsObject = rows.get(i).getAsJsonObject();
                                    for (Map.Entry<String, JsonElement> entry : blogsObject.entrySet()) {
                                        MyProfileDetails pairData = new MyProfileDetails();
                                        pairData.setKey(entry.getKey());
                                        pairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairData.add(pairData);
                                    }
                                    travelAndVehicleSummaryPojo.setKeyValuePairData(keyValuePairData);
                                    travelAndVehicleSummaryPojos.add(travelAndVehicleSummaryPojo);
                                }

                                // With at least one row, the adapter is told to redraw everything;
                                // with none, a toast reports that no record was found.
                                if (travelAndVehicleSummaryPojos.size() > 0) {
                                    downlineMcaAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(TravelAndVehicleSummary.this, "No Record Found", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong ", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });


                }
            });


        });
        thread.start();

    }

    /**
     * Removes one double quote at the very start and one at the very end, which String.valueOf
     * leaves on JSON string values; quotes inside the text stay. A quoted ABC becomes ABC, 12.5
     * comes back unchanged, and a null argument throws NullPointerException.
     */
    private String getRemoveQuotes(String s) {
        return s.replaceAll("^\"|\"$", "");
    }

    /**
     * Binds each downline row to documents_item_view. It reads the shared list directly, so its
     * item count follows whatever getTripPointSummary last filled in.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        private Context _ctx;
        private List<TravelAndVehicleSummaryPojo> travelAndVehicleSummaryPojos;

        public DownlineMcaAdapter(Context context, List<TravelAndVehicleSummaryPojo> travelAndVehicleSummaryPojos) {
            this._ctx = context;
            this.travelAndVehicleSummaryPojos = travelAndVehicleSummaryPojos;
        }



        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Columns are picked by position: entry 1 is shown as the member number and entry 2 as
            // the status, both with quotes stripped. Entry 0, the detail id used on tap, is not
            // displayed.
            List<MyProfileDetails> llstRow = travelAndVehicleSummaryPojos.get(position).getKeyValuePairData();
            for (int i = 0; i < llstRow.size(); i++){
                MyProfileDetails keyValuePairData = llstRow.get(i);
                if (i == 1){
                    holder.textMca.setText(getRemoveQuotes(keyValuePairData.getValue()));
                }if (i == 2){
                    holder.tv_status.setText(getRemoveQuotes(keyValuePairData.getValue()));
                }
            }


            holder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });

        }

        @Override
        public int getItemCount() {
            return travelAndVehicleSummaryPojos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView textMca, tv_status;
            private final ImageView select;


            public ViewHolder(View view) {
                super(view);
                textMca =  view.findViewById(R.id.tv_doc_name);
                tv_status =  view.findViewById(R.id.tv_status);
                select = view.findViewById(R.id.imageView3);

            }
        }
    }

    /**
     * Shows the detail rows in a full-screen dialog with fixed title texts and a list drawn by
     * DetailsAdapter. The views are looked up after show(); setContentView has already inflated
     * them, so findViewById still finds them.
     */
    private void openDialog(List<MyProfileDetails> gridRow) {
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears only the blur-behind bit from the window flags and keeps every other flag. The
        // window is then centered and sized to fill the screen in both directions.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

        RecyclerView downlineDetailList = (RecyclerView) dialog.findViewById(R.id.downlineDetailList);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = (TextView) dialog.findViewById(R.id.titleForPage);
        titleForPage.setText(getString(R.string.travelve));
        txtTitle.setText(getString(R.string.report));

        ConstraintLayout clHeader = (ConstraintLayout) dialog.findViewById(R.id.clHeader);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        downlineDetailList.setLayoutManager(new LinearLayoutManager(this));

        DetailsAdapter detailsAdapter = new DetailsAdapter(gridRow, TravelAndVehicleSummary.this);
        downlineDetailList.setAdapter(detailsAdapter);
        detailsAdapter.notifyDataSetChanged();


    }

    /**
     * Requests the details for one tapped row, sending that row's detail id and member number
     * rather than the value from ModiCareUtils. All rows in the response are flattened into one
     * key/value list and passed to openDialog. An empty list shows a message instead, and a null
     * body only dismisses the progress dialog.
     */
    private void getDetails(String detailId, String mca_no) {

        Thread thread = new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });

            BuilderSummaryParams summaryParams = new BuilderSummaryParams();
            summaryParams.setDetailId(detailId);
            summaryParams.setMcano(mca_no);

            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();
            buildersSummaryPostData.setParams(summaryParams);

            ApiInterface apiService = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getTripPointDetails(buildersSummaryPostData);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            try {
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson customGson = gsonBuilder.create();

                                JsonParser jsonParser = new JsonParser();
                                JsonObject customJson = (JsonObject) jsonParser.parse(customGson.toJson(response.body()));


                                JsonArray rows = customJson.getAsJsonArray("rows");
                                List<MyProfileDetails> keyValuePairData = new ArrayList<>();
                                for (int i = 0; i < rows.size(); i++) {

                                    JsonObject blogsObject = rows.get(i).getAsJsonObject();
                                    for (Map.Entry<String, JsonElement> entry : blogsObject.entrySet()) {
                                        MyProfileDetails pairData = new MyProfileDetails();
                                        pairData.setKey(entry.getKey());
                                        pairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairData.add(pairData);
                                        Log.d("TRAVEL_REPORT", "entry.getKey - " + entry.getKey());
                                    }

                                }

                                if (keyValuePairData.size() > 0) {

                                    openDialog(keyValuePairData);

                                } else {
                                    SnackBar.makeText(TravelAndVehicleSummary.this, "Couldn't found any data", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(TravelAndVehicleSummary.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });


                }
            });
        });
        thread.start();
    }


    /**
     * Adds or removes both the fullscreen and the immersive-sticky flags with bitwise OR and
     * AND-NOT, keeping any other system UI flags already set. For example, if only a layout flag
     * is set, passing true keeps it and adds the two, and passing false clears just those two.
     */
    public void setFullscreen(boolean fullscreen) {
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (fullscreen) {
            flags =
                    flags | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags =
                    flags & ~android.view.View.SYSTEM_UI_FLAG_FULLSCREEN & ~android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
