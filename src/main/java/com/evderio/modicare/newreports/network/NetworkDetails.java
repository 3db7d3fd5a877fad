/*
 * Shows one network member's details: onCreate reads the "MCA" and "id" extras, posts them to the
 * report API, and fills a key/value list, a name and number header, and a call button from the
 * reply. The list field is shared with a DetailsAdapter, so the response callback fills it in
 * place and notifies the adapter instead of building a new one. The phone number is picked out
 * while the rows are built and kept in mobileNumber for the dial button. The downline icon opens
 * NetworkSummary for the member shown here, so the two screens can be stepped through down the
 * network.
 */
package com.evderio.modicare.newreports.network;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkDetails extends AppCompatActivity {

    TextView vT_PEU_userName, vT_PEU_mcaNumber;
    private static final String NETWORK_REPO = "NETWORK_REPO";
    ImageView vI_PEU_user_call, iv_downline;
    RecyclerView detailsList;
    ProgressDialog progressDialog;

    ConstraintLayout callLayout;
    /**
     * Set from each reply field whose key contains "Mobile", with the last one winning. It stays
     * null until the reply arrives, so a tap before then shows the toast.
     */
    String mobileNumber;
    ImageView imgClose;
    /**
     * The adapter holds this same list object, so it must be changed in place, not reassigned.
     */
    List<MyProfileDetails> keyValuePairData = new ArrayList<>();
    DetailsAdapter detailsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_details);

        vT_PEU_userName = findViewById(R.id.vT_PEU_userName);
        vT_PEU_mcaNumber = findViewById(R.id.vT_PEU_mcaNumber);
        iv_downline = findViewById(R.id.iv_downline);
        detailsList = findViewById(R.id.detailsList);
        callLayout = findViewById(R.id.callLayout);
        vI_PEU_user_call = findViewById(R.id.vI_PEU_user_call);
        imgClose = findViewById(R.id.imgClose);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        imgClose.setOnClickListener(view -> finish());

        detailsAdapter = new DetailsAdapter(keyValuePairData, this);
        detailsList.setLayoutManager(new LinearLayoutManager(this));
        detailsList.setAdapter(detailsAdapter);

        String mcaNumber = getIntent().getStringExtra("MCA");
        String detailId = getIntent().getStringExtra("id");
        Log.d(NETWORK_REPO, "mcaNumber - " + mcaNumber);
        Log.d(NETWORK_REPO, "detailId - " + detailId);
        // The request starts after the adapter is attached, so the callback can add rows and
        // notify it.
        getDetails(mcaNumber, detailId);

        vI_PEU_user_call.setOnClickListener(view -> {
            // TextUtils.isEmpty covers both null, before the reply, and an empty string.
            if (!TextUtils.isEmpty(mobileNumber)) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still presses call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mobileNumber));
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "No Number found", Toast.LENGTH_SHORT).show();
            }
        });
        iv_downline.setOnClickListener(view -> {
            // detailId, the member shown here, goes out as "MCA", which NetworkSummary uses as the
            // root of the list it loads.
            startActivity(new Intent(this,NetworkSummary.class)
            .putExtra("MCA",detailId));
        });
    }

    private void getDetails(String mcaNumber, String detailId) {
        // The thread only builds the request and enqueues it, and Retrofit runs the call itself
        // asynchronously. Showing the dialog is posted to the UI thread because views can't be
        // touched from this thread.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            BuilderSummaryParams buildersSummaryPojoParams = new BuilderSummaryParams();
            // The same MCA number is sent as both mcano and searchby, with the member's id as
            // detailId.
            buildersSummaryPojoParams.setDetailId(detailId);
            buildersSummaryPojoParams.setMcano(mcaNumber);
            buildersSummaryPojoParams.setSearchby(mcaNumber);
            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();
            buildersSummaryPostData.setParams(buildersSummaryPojoParams);
            Call<JsonObject> jsonObjectCall = ApiClient
                    .getReportClient()
                    .create(ApiInterface.class)
                    .getNetworkDetails(buildersSummaryPostData);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // All UI work is posted to the main thread. A null body, as Retrofit gives for
                    // an unsuccessful HTTP status, only dismisses the dialog and leaves the screen
                    // empty.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            try {
                                // The body is written back to JSON text with a Gson that turns
                                // Double values into BigDecimal primitives, then parsed again into
                                // the object read below.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(Double.class,
                                        (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                            BigDecimal value = BigDecimal.valueOf(src);
                                            return new JsonPrimitive(value);
                                        });
                                Gson gson = gsonBuilder.create();
                                JsonParser parser = new JsonParser();
                                JsonObject object = (JsonObject) parser.parse(gson.toJson(response.body()));
                                // Each object in "rows" is flattened into one entry per field, in
                                // the object's field order, so two rows put their fields one after
                                // the other in one list.
                                JsonArray saleList = object.getAsJsonArray("rows");
                                List<MyProfileDetails> list = new ArrayList<>();
                                for (int i = 0; i < saleList.size(); i++) {
                                    JsonObject object1 = saleList.get(i).getAsJsonObject();
                                    for (Map.Entry<String, JsonElement> stringJsonElementEntry : object1.entrySet()) {
                                        MyProfileDetails keyValuePairData = new MyProfileDetails();
                                        keyValuePairData.setKey(stringJsonElementEntry.getKey());
                                        if (stringJsonElementEntry.getKey().contains("Mobile")) {
                                            // String.valueOf on a JsonElement gives its JSON text,
                                            // so a string value comes back quoted, such as
                                            // "\"X\"", and the quotes are stripped to X before
                                            // dialing.
                                            mobileNumber = DetailsAdapter.getRemoveQuotes(String.valueOf(stringJsonElementEntry.getValue()));
                                        }
                                        // The stored value keeps its quotes; the adapter strips
                                        // them when it binds the row.
                                        keyValuePairData.setValue(String.valueOf(stringJsonElementEntry.getValue()));
                                        list.add(keyValuePairData);
                                    }
                                }
                                if (list.size() > 0) {
                                    // This is the field shared with the adapter, not the loop's
                                    // local of the same name, and entries are appended to what it
                                    // already holds.
                                    keyValuePairData.addAll(list);
                                    detailsAdapter.notifyDataSetChanged();
                                    Log.d(NETWORK_REPO, "detailsAdapter.notifyDataSetChanged");
                                    Log.d(NETWORK_REPO, "get(1) - " + keyValuePairData.get(1).getValue());
                                    Log.d(NETWORK_REPO, "get(0) - " + keyValuePairData.get(0).getValue());
                                    // The header takes the first row's first two fields: index 1
                                    // as the name and index 0 as the MCA number, so it depends on
                                    // the order of the server's fields.
                                    vT_PEU_userName.setText(DetailsAdapter.getRemoveQuotes(keyValuePairData.get(1).getValue()));
                                    vT_PEU_mcaNumber.setText(DetailsAdapter.getRemoveQuotes(keyValuePairData.get(0).getValue()));
                                    showHide(true);
                                } else {
                                    // With no fields at all, the call layout is hidden and a
                                    // message replaces the empty list.
                                    showHide(false);
                                    SnackBar.makeText(NetworkDetails.this,
                                            "Couldn't found any data",
                                            Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any exception while reading the reply lands here, and it hides
                                // the call layout and shows the exception's message.
                                showHide(false);
                                SnackBar.makeText(NetworkDetails.this,
                                        "Something went wrong " + e.getLocalizedMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A network or conversion failure gets the same hidden layout and message
                        // as an unreadable reply.
                        showHide(false);
                        SnackBar.makeText(NetworkDetails.this,
                                "Something went wrong " + t.getLocalizedMessage(),
                                Toast.LENGTH_SHORT).show();

                    });
                }
            });
        }).start();
    }

    private void showHide(boolean value) {
        // callLayout holds the call controls and is shown only after a reply yields at least one
        // field.
        if (value)
            callLayout.setVisibility(View.VISIBLE);
        else
            callLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        // The spinner goes with the window it was shown on; the callbacks' dismiss is then a no-op.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
