/*
 * Shows a business summary screen for the number returned by ModiCareUtils.getMAC_num(), using two
 * requests made one after the other. onCreate wires the views and binds the adapter to
 * travelAndVehicleSummaryPojos, then starts getBvDetails. If getBvDetails gets a result it fills
 * the header and calls getDetails. getDetails posts the number with the first day of the current
 * month, turns every field of every returned object into a key/value row, and refreshes the
 * adapter. A failed first request closes the screen, while a failed second request only shows a
 * snackbar.
 */
package com.evderio.modicare.newreports;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsPojo;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsResult;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ModiCareUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessSummaryDetail extends AppCompatActivity {
    ImageView imgClose;
    TextView mcaNumber,bvDetail;
    RecyclerView downlineList;
    ProgressDialog progressDialog;
    BusinessSummaryAdapter businessSummaryAdapter;
    /**
     * The adapter keeps this same list instance, and getDetails clears and refills it in place, so
     * the field must not be reassigned or the adapter will stop seeing new rows.
     */
    List<MyProfileDetails> travelAndVehicleSummaryPojos = new ArrayList<>();
    private static final String BUSINESS_SUM = "BUSINESS_SUM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.activity_business_summary_detail);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);
        bvDetail = (TextView) findViewById(R.id.bvDetail);
        downlineList = (RecyclerView) findViewById(R.id.downlineList);

        // The dialog cannot be cancelled, so the user cannot dismiss it while a request is
        // running. Both requests show and dismiss this one shared dialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        imgClose.setOnClickListener(view -> finish());

        downlineList.setLayoutManager(new LinearLayoutManager(this));
        businessSummaryAdapter = new BusinessSummaryAdapter(travelAndVehicleSummaryPojos, this);
        downlineList.setAdapter(businessSummaryAdapter);

        // Only the first request is started here, and getDetails runs only after this one returns
        // a usable result.
        getBvDetails();
    }

    private void getBvDetails() {
        // The background thread only builds and enqueues the call; enqueue runs it asynchronously,
        // and every dialog, view and list change is wrapped in runOnUiThread.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            Call<BvDetailsResult> calls = ApiClient.getReportClient().create(ApiInterface.class)
                    .getBvDetails(ModiCareUtils.getMAC_num());
            calls.enqueue(new Callback<BvDetailsResult>() {
                @Override
                public void onResponse(Call<BvDetailsResult> call, Response<BvDetailsResult> response) {
                    // Retrofit returns a null body for non-2xx responses, so an HTTP error takes
                    // the else branch below.
                    BvDetailsResult mResult = response.body();

                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        // A missing body or a missing result is handled like a network failure: a
                        // toast is shown and finish() closes the screen, so getDetails never runs.
                        if (mResult != null && mResult.getResult() != null){
                            BvDetailsPojo bvDetailsPojo = mResult.getResult();

                            // TextUtils.isEmpty covers both null and "", so a blank field leaves
                            // the text view unchanged rather than clearing it.
                            if (!TextUtils.isEmpty(bvDetailsPojo.getMcaNo())){
                                mcaNumber.setText(bvDetailsPojo.getMcaNo());
                            }

                            if (!TextUtils.isEmpty(bvDetailsPojo.getUpdatedDateTime())){
                                bvDetail.setText(bvDetailsPojo.getUpdatedDateTime());
                            }

                            // The chained call shows the same dialog again just after it was
                            // dismissed above.
                            getDetails();
                        }else {
                            Toast.makeText(BusinessSummaryDetail.this,
                                    "Something went wrong", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Call<BvDetailsResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        Toast.makeText(BusinessSummaryDetail.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

                        finish();
                    });
                }
            });
        }).start();
    }

    private void getDetails() {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            Calendar mCal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so 1 is added. For a date in March, 2 + 1 = 3, which
            // is padded to "03". For November, 10 + 1 = 11, which is used unpadded.
            int mCurrentMonth = mCal.get(Calendar.MONTH) + 1;
            String mMonth = "";
            if (mCurrentMonth <= 9) {
                mMonth = "0" + mCurrentMonth;
            } else {
                mMonth = "" + mCurrentMonth;
            }
            // This builds a yyyy-MM-dd string for the first day of the current month, such as
            // YYYY-03-01 for any day in March.
            String mDate = mCal.get(Calendar.YEAR) + "-" + mMonth + "-01";
            Log.d(BUSINESS_SUM, "Formatted Date - " + mDate);

            BuildersSummaryPostData mPostObj = new BuildersSummaryPostData();
            mPostObj.setMcano(ModiCareUtils.getMAC_num());
            mPostObj.setDated(mDate);

            // Only the number and the date are set here; the params, rows and page fields keep
            // whatever BuildersSummaryPostData gives them.
            Log.d(BUSINESS_SUM, "getParams - " + mPostObj.getParams());
            Log.d(BUSINESS_SUM, "getRows - " + mPostObj.getRows());
            Log.d(BUSINESS_SUM, "getPage - " + mPostObj.getPage());
            Log.d(BUSINESS_SUM, "getMcano - " + mPostObj.getMcano());
            Log.d(BUSINESS_SUM, "getDated - " + mPostObj.getDated());

            Call<JsonObject> call = ApiClient.getReportClient().create(ApiInterface.class)
                    .getBusinessSummary(mPostObj);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();

                        // When the body is null, only the dialog is dismissed and no message is
                        // shown.
                        if (response.body() != null) {
                            try {
                                // The body is written to a string with a Gson that has a Double
                                // serializer registered, and then parsed back into a new
                                // JsonObject before it is read.
                                GsonBuilder builder = new GsonBuilder();
                                builder.registerTypeAdapter(Double.class,
                                        (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                            BigDecimal value = BigDecimal.valueOf(src);
                                            return new JsonPrimitive(value);
                                        });
                                Gson mGson = builder.create();
                                JsonParser parser = new JsonParser();
                                JsonObject mainJsonObject = (JsonObject) parser.parse(mGson.toJson(response.body()));
                                // If "result" is missing, mJsonArr is null and size() throws. If
                                // "result" is not an array, the cast throws. Either way the catch
                                // below shows the error.
                                JsonArray mJsonArr = mainJsonObject.getAsJsonArray("result");

                                Log.d(BUSINESS_SUM, "jsonArr.size - " + mJsonArr.size());

                                // The list is cleared first so that a repeated load does not
                                // append duplicate rows.
                                travelAndVehicleSummaryPojos.clear();
                                // Each field of each object becomes its own row. For example,
                                // [{"a":1,"b":"x"}] gives two rows: key a with value 1, and key b
                                // with value "x" including its quotes, because String.valueOf
                                // writes the element as JSON text.
                                for (int a = 0; a < mJsonArr.size(); a++) {
                                    JsonElement element = mJsonArr.get(a);
                                    // getAsJsonObject throws IllegalStateException for any element
                                    // that is not an object, and that exception is caught below.
                                    JsonObject obj = element.getAsJsonObject();
                                    Set<Map.Entry<String, JsonElement>> entrySet = obj.entrySet();
                                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                                        MyProfileDetails mObj = new MyProfileDetails();
                                        mObj.setKey(entry.getKey());
                                        mObj.setValue(String.valueOf(entry.getValue()));
                                        travelAndVehicleSummaryPojos.add(mObj);
                                    }
                                }

                                // The adapter is notified only when at least one row was produced.
                                // An empty result shows a snackbar instead.
                                if (travelAndVehicleSummaryPojos.size() > 0){
                                    businessSummaryAdapter.notifyDataSetChanged();
                                }else {
                                    SnackBar.makeText(BusinessSummaryDetail.this,
                                                    "Couldn't found any data", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            } catch (Exception e) {
                                // Any parse or cast exception from the block above ends up here
                                // and shows its message in a snackbar.
                                SnackBar.makeText(BusinessSummaryDetail.this,
                                                "Something went wrong " + e.getLocalizedMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Unlike a failure of the first request, a failure here keeps the activity
                    // open.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(BusinessSummaryDetail.this,
                                        "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT)
                                .show();
                    });
                }
            });
        }).start();
    }

    /**
     * Both flags are set together or cleared together. Any other system UI flags already on the
     * decor view are kept, because the existing value is read and changed bit by bit.
     */
    public void setFullscreen(boolean fullscreen) {
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        if (fullscreen) {
            visibility |= (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }
}
