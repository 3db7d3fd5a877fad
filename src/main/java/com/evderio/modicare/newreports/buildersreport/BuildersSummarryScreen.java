/*
 * A report screen lists the builders under the logged-in MCA number for a date passed in the
 * intent, and shows a detail sheet when a row is tapped. onCreate wires the list, the filter box
 * and the row taps, then getSummarryList fills realDataFromApi and the visible list from the
 * report API. Tapping a row calls getDetails, which flattens the JSON rows into key/value pairs
 * and passes them to openDialog. From that sheet, the call button runs getMobileNumber and opens
 * the dialer. The shared progressDialog field is shown and dismissed by each request and is
 * replaced by getMobileNumber.
 */
package com.evderio.modicare.newreports.buildersreport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.newreports.bean.MobileDetailsPojo;
import com.evderio.modicare.newreports.bean.MobileDetailsPostBody;
import com.evderio.modicare.newreports.bean.MobileDetailsPostBodyParams;
import com.evderio.modicare.newreports.bean.MobileDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryPojo;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryResult;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A full-screen activity with a close icon, a text filter and a RecyclerView of builder rows, each
 * showing a consultant name and an MCA number.
 */
public class BuildersSummarryScreen extends AppCompatActivity {

    /**
     * Log tag used for the call-button, phone-lookup and empty-detail messages.
     */
    private static final String BUILDERS_REPORT = "BUILDERS_REPORT";
    RecyclerView downlineList;
    DownlineMcaAdapter downlineMcaAdapter;
    ProgressDialog progressDialog;
    ImageView imgClose;
    EditText filter;
    String dateSelected;
    /**
     * Rows currently shown; the adapter holds this same list object, and row taps index into it,
     * so positions in both always match.
     */
    ArrayList<BuilderSummaryPojo> list = new ArrayList<>();
    /**
     * Full, unfiltered rows from the last summary response; the filter always rebuilds the visible
     * list from this copy.
     */
    ArrayList<BuilderSummaryPojo> realDataFromApi = new ArrayList<>();

    /**
     * Kept as a field so the close icon inside the detail sheet can dismiss the dialog that
     * openDialog created.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the status bar is already hidden when the layout first
        // draws.
        setFullscreen(true);
        setContentView(R.layout.activity_builders_summarry_screen);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        downlineList = findViewById(R.id.downlineList);
        imgClose = findViewById(R.id.imgClose);
        filter = findViewById(R.id.filter);

        imgClose.setOnClickListener(v -> finish());

        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the same list instance that getSummarryList and filter later
        // change, so only a notify call is needed afterwards.
        downlineMcaAdapter = new DownlineMcaAdapter(this, list);
        downlineList.setAdapter(downlineMcaAdapter);

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text narrows the rows; clearing the box restores every fetched row
                // by copying realDataFromApi back into the visible list.
                if (s.toString().length() > 0) {
                    filter(s.toString());
                } else {
                    list.clear();
                    list.addAll(realDataFromApi);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });

        // The report date comes from the launching intent under the key "date" and is reused by
        // getDetails for the same period.
        dateSelected = getIntent().getStringExtra("date");
        getSummarryList(dateSelected);

        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position is looked up in the visible, possibly filtered, list, so the
                // MCA sent for details is the row the user actually saw.
                getDetails(list.get(position).getMCANo());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Rebuilds the visible list from the full data, keeping rows whose MCA number contains the
     * lowercased text or whose lowercased, trimmed name contains it. For example, typing "Ra"
     * matches a consultant named "Ravi".
     */
    private void filter(String text) {
        ArrayList<BuilderSummaryPojo> temp = new ArrayList();
        list.clear();
        for (BuilderSummaryPojo d : realDataFromApi) {
            if (d.getMCANo().trim().contains(text.toLowerCase()) || d.getConsultantName().toLowerCase().trim().contains(text.toLowerCase())) {
                temp.add(d);
                list.add(d);
            }
        }
        //update recyclerview
        downlineMcaAdapter.filterList(list);
    }

    /**
     * Requests the builder summary for the given date and the logged-in MCA, then fills both lists
     * on the UI thread. An empty or missing result closes the screen.
     */
    private void getSummarryList(@NonNull String dated) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface anInterface = ApiClient.getReportClient().create(ApiInterface.class);
            BuilderSummaryParams params = new BuilderSummaryParams();
            params.setDated(dated);
            params.setMcano(ModiCareUtils.getMAC_num());
            BuildersSummaryPostData data = new BuildersSummaryPostData();
            // Page and rows are both sent as "0", the same values the mobile-number request sends.
            data.setPage("0");
            data.setRows("0");
            data.setParams(params);
            Call<BuilderSummaryResult> result = anInterface.getBuildersSummary(data);

            result.enqueue(new Callback<BuilderSummaryResult>() {
                @Override
                public void onResponse(@NotNull Call<BuilderSummaryResult> call, @NotNull Response<BuilderSummaryResult> response) {
                    BuilderSummaryResult result = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // Only a non-null result with at least one row is used; otherwise the user
                        // gets a toast and the activity finishes.
                        if (result != null && result.getRows() != null && result.getRows().size() > 0) {
                            //fetched data from online so chance for null object
                            realDataFromApi.clear();
                            // The full copy is replaced, and then the visible list is extended
                            // from it before the adapter is told to redraw.
                            realDataFromApi.addAll(result.getRows());
                            list.addAll(realDataFromApi);
                            downlineMcaAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(BuildersSummarryScreen.this, "No Records Found", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(@NotNull Call<BuilderSummaryResult> call, @NonNull Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A network or parsing failure closes the screen after showing the error
                        // text, because there is nothing to list.
                        Toast.makeText(BuildersSummarryScreen.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        }).start();
    }

    /**
     * Builds a full-screen detail sheet from the flattened key/value pairs. It sets the titles,
     * shows a call button when the first pair's value is not the logged-in MCA, and lists every
     * pair through DetailsAdapter.
     */
    private void openDialog(List<MyProfileDetails> keyValuePairData) {
        dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind bit with a bitwise AND of its complement and leaves every other
        // window flag as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        // The layout is forced to match the parent in both directions, so the sheet covers the
        // whole screen behind its centred gravity.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        RecyclerView downlineDetailList = dialog.findViewById(R.id.downlineDetailList);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("Report");

        TextView titleForPage = dialog.findViewById(R.id.titleForPage);
        titleForPage.setText(getResources().getString(R.string.builder_report));

        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader);
        // If the MCA of the detail row is not the logged-in user's MCA, show the call button
        if (!getRemoveQuotes(keyValuePairData.get(0).getValue()).equals(ModiCareUtils.getMAC_num())) {
            ImageView vI_PEU_user_call = dialog.findViewById(R.id.vI_PEU_user_call);
            vI_PEU_user_call.setVisibility(View.VISIBLE);
            vI_PEU_user_call.setOnClickListener(view -> {
                Log.d(BuildersSummarryScreen.BUILDERS_REPORT, "keyValuePairDataList - " + keyValuePairData.get(0).getValue());
                // The first pair's value, with its surrounding JSON quotes removed, is used as the
                // MCA number whose phone number is looked up.
                getMobileNumber(getRemoveQuotes(keyValuePairData.get(0).getValue()));
            });
        }
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        downlineDetailList.setLayoutManager(new LinearLayoutManager(BuildersSummarryScreen.this));
        DetailsAdapter adapter2 = new DetailsAdapter(keyValuePairData, BuildersSummarryScreen.this);
        downlineDetailList.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }

    /**
     * Strips one leading and one trailing double quote, so "\"12345\"" becomes "12345". Values
     * arrive quoted because getDetails stores them with String.valueOf on a Gson JsonElement.
     */
    private String getRemoveQuotes(String key) {
        return key.replaceAll("^\"|\"$", "");
    }

    /**
     * Looks up the phone number for an MCA and opens the dialer with it. Without a connection it
     * only shows a toast and sends no request.
     */
    private void getMobileNumber(String activeMca) {
        ConnectionDetector connectionDetector = new ConnectionDetector(getApplicationContext());
        if (connectionDetector.isConnectingToInternet()) {
            // The field is reassigned here, so later getDetails calls show and dismiss this new
            // dialog instead of the one made in onCreate.
            progressDialog = new ProgressDialog(BuildersSummarryScreen.this);
            progressDialog.setMessage("Please wait...");
            // Showing a dialog while the activity is finishing would fail, so the show is skipped
            // in that case.
            if (!isFinishing()) {
                progressDialog.show();
            }
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            new Thread(() -> {
                MobileDetailsPostBody mobileDetailsPostBody = new MobileDetailsPostBody();
                MobileDetailsPostBodyParams mobileDetailsPostBodyParams = new MobileDetailsPostBodyParams();
                mobileDetailsPostBodyParams.setMcano(activeMca);
                mobileDetailsPostBody.setPage("0");
                mobileDetailsPostBody.setParams(mobileDetailsPostBodyParams);
                mobileDetailsPostBody.setRows("0");

                ApiInterface apiInterface = ApiClient.getReportClient().create(ApiInterface.class);
                Call<MobileDetailsResult> call = apiInterface.getMobileDetails(mobileDetailsPostBody);
                call.enqueue(new Callback<MobileDetailsResult>() {
                    @Override
                    public void onResponse(@NotNull Call<MobileDetailsResult> call, @NotNull Response<MobileDetailsResult> response) {
                        // Only the first returned row is used; a missing body or an empty row list
                        // falls through to the generic error toast.
                        if (response.body() != null && response.body().getRows() != null && response.body().getRows().size() > 0) {
                            MobileDetailsPojo detailsPojo = response.body().getRows().get(0);
                            runOnUiThread(() -> {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.cancel();
                                }
                                // The number is trimmed before the emptiness check, so a value
                                // made only of spaces counts as no number.
                                String phone = detailsPojo.getMobile().trim();
                                Log.d(BUILDERS_REPORT, "phone = detailsPojo.getMobile - " + phone);
                                if (!TextUtils.isEmpty(phone)) {
                                    try {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // and does not place the call. Any failure to start it is
                                        // caught and only printed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else
                                    Toast.makeText(BuildersSummarryScreen.this, "No Number found", Toast.LENGTH_SHORT).show();
                            });
                        } else
                            runOnUiThread(() -> {
                                if (progressDialog != null) {
                                    if (progressDialog.isShowing())
                                        progressDialog.cancel();
                                }
                                Log.d(BUILDERS_REPORT, "Invalid Response in getMobileNumber");
                                Toast.makeText(BuildersSummarryScreen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            });

                    }

                    @Override
                    public void onFailure(@NotNull Call<MobileDetailsResult> call, @NotNull Throwable t) {
                        runOnUiThread(() -> {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.cancel();
                            }
                            Log.d(BUILDERS_REPORT, "onFailure in getMobileNumber");
                            Toast.makeText(BuildersSummarryScreen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        });
                    }
                });
            }).start();
        } else
            Toast.makeText(this, "Please check internet!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the detail record for one MCA from the tapped row, using the same date and logged-in
     * MCA as the summary. Every row of the JSON reply is flattened into key/value pairs for
     * openDialog. A null body only dismisses the progress dialog.
     */
    private void getDetails(@NonNull String detail_mca) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            BuilderSummaryParams params = new BuilderSummaryParams();
            // The tapped row's MCA goes in as the detail id, while the logged-in user's MCA stays
            // as mcano.
            params.setDetailId(detail_mca);
            params.setMcano(ModiCareUtils.getMAC_num());
            params.setDated(dateSelected);
            BuildersSummaryPostData data = new BuildersSummaryPostData();
            data.setParams(params);
            ApiInterface anInterface = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> result = anInterface.getDetailsBuilderReport(data);
            result.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            //Json Object Convert to ArrayList Here
                            try {
                                GsonBuilder builder = new GsonBuilder();
                                // Any Double that this Gson instance serializes is written as a
                                // BigDecimal primitive built through BigDecimal.valueOf.
                                builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                                    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                                        BigDecimal value = BigDecimal.valueOf(src);
                                        return new JsonPrimitive(value);
                                    }
                                });
                                Gson gson = builder.create();
                                // The body is written to JSON text and parsed back into a
                                // JsonObject, and its "rows" array is then walked. A missing
                                // "rows" array raises an exception here, which the catch below
                                // turns into a toast.
                                JsonObject jsonObjectStr = (JsonObject) new JsonParser().parse(gson.toJson(response.body()));

                                JsonArray rowArray = jsonObjectStr.getAsJsonArray("rows");
                                List<MyProfileDetails> keyValuePairDataList = new ArrayList<>();
                                // Rows are flattened in order, one pair per field. For example,
                                // two rows of three fields give six pairs, and pair 0 is the first
                                // field of the first row, because Gson keeps object entries in
                                // insertion order.
                                for (int i = 0; i < rowArray.size(); i++) {
                                    JsonObject object = rowArray.get(i).getAsJsonObject();
                                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                                        MyProfileDetails keyValuePairData = new MyProfileDetails();
                                        keyValuePairData.setKey(entry.getKey());
                                        // String.valueOf gives the JSON text of each value, so
                                        // strings keep their quotes and nulls become the text
                                        // null; getRemoveQuotes undoes the quotes where needed.
                                        keyValuePairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairDataList.add(keyValuePairData);
                                    }
                                }
                                // The sheet opens only when at least one pair exists; an empty
                                // rows array ends in a toast instead.
                                if (keyValuePairDataList.size() > 0)
                                    openDialog(keyValuePairDataList);
                                else {
                                    Log.d(BUILDERS_REPORT, "Couldn't find any data!");
                                    Toast.makeText(BuildersSummarryScreen.this, "Couldn't found any data", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(BuildersSummarryScreen.this, "Something went wrong " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    });
                }

                @Override
                public void onFailure(@NotNull Call<JsonObject> call, @NonNull Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(BuildersSummarryScreen.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Sets or clears both the fullscreen and immersive-sticky system UI bits while keeping the
     * other visibility flags read from the decor view.
     */
    public void setFullscreen(boolean enable) {
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        if (enable) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Binds each builder row to its name and MCA text views. Its list reference is the activity's
     * visible list, swapped in through filterList.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        /**
         * Points at the activity's visible list, so changes made there show after a notify call.
         */
        private List<BuilderSummaryPojo> shopCategoryDetailsList;
        private Context _ctx;

        public DownlineMcaAdapter(Context _ctx, List<BuilderSummaryPojo> list) {
            this._ctx = _ctx;
            this.shopCategoryDetailsList = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            BuilderSummaryPojo pojo = shopCategoryDetailsList.get(position);
            holder.tv_status.setText(pojo.getConsultantName());
            holder.textMca.setText(pojo.getMCANo());
            // The select icon gets a listener with an empty body; row taps are handled by the
            // touch listener set in onCreate.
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

        /**
         * Replaces the adapter's list reference and redraws every row; callers in this activity
         * always pass the same visible list.
         */
        public void filterList(ArrayList<BuilderSummaryPojo> filteredList) {
            this.shopCategoryDetailsList = filteredList;
            notifyDataSetChanged();
        }

        /**
         * Caches the MCA text, the name text and the select icon from documents_item_view so
         * binding does no lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView textMca, tv_status;
            private final ImageView select;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                textMca = itemView.findViewById(R.id.tv_doc_name);
                tv_status = itemView.findViewById(R.id.tv_status);
                select = itemView.findViewById(R.id.imageView3);
            }
        }
    }
}
