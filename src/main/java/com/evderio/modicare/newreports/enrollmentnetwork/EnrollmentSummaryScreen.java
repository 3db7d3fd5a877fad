/*
 * Shows a searchable list of downline members for a report date and filter values taken from the
 * launching intent, and opens a full-screen detail report when a row is tapped. onCreate reads the
 * extras and calls getSummarryList, which posts the summary request. A non-empty reply is copied
 * into realDataFromApi and list, and getEnrollNetColumns then loads the column settings into
 * columnsPojoList. The search box rebuilds list from realDataFromApi, and the adapter always shows
 * list, so a tap position indexes list directly. getDetails sends the same filter fields plus the
 * tapped MCA number, and turns each returned row into label/value pairs for the columns whose
 * display flag is off.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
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
import com.evderio.modicare.newreports.bean.enrollnetwork.ENColumnsPojo;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryPojo;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryResult;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnrollmentSummaryScreen extends AppCompatActivity {
    RecyclerView downlineList;
    /**
     * Rows currently on screen. The adapter is given this same object, so filtering and loading
     * change it in place rather than replacing it.
     */
    ArrayList<BuilderSummaryPojo> list = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Full, unfiltered rows from the last non-empty summary reply; filter() always searches this
     * list, never the filtered one.
     */
    ArrayList<BuilderSummaryPojo> realDataFromApi = new ArrayList<>();
    EditText filter;
    DownlineMcaAdapter downlineMcaAdapter;
    ImageView imgClose;
    String dateSelected, pvbValue, blockConsultant, pvGreatLess = "0", pvvValue;  // 0= none ; 1 = greater or equal to ; 2 = less
    Dialog dialog;
    private ArrayList<Boolean> optionsToggle = new ArrayList<>(Arrays.asList(
            true, true, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false,
            false, false, false, false));
    /**
     * Filled by getEnrollNetColumns and passed on to the column popup, so both stay empty strings
     * until the summary has returned rows.
     */
    String mcaNo = "", ym = "";
    /**
     * Column settings from the server. getEnrollNetColumns replaces the reference, then
     * checkForActives and the popup callback edit it in place; getDetails reads it to pick which
     * fields to show.
     */
    private List<ENColumnsPojo> columnsPojoList = new ArrayList<>();
    TextView tvColumns;
    /**
     * Log tag, also passed as the key to Utils.getMCANumber, GetEnrollNetColumns and the popup.
     */
    private static final String ENROLL_LIST = "ENROLL_LIST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; it only adds flags to the decor view's current visibility
        // bits.
        setFullscreen(true);
        setContentView(R.layout.activity_enrollment_summary_screen);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        downlineList = findViewById(R.id.downlineList);
        imgClose = findViewById(R.id.imgClose);
        filter = findViewById(R.id.filter);

        imgClose.setOnClickListener(v -> {
            finish();
        });

        tvColumns = findViewById(R.id.tvColumns);
        tvColumns.setOnClickListener(v -> {
            //popup list of options - {column name, isDisplaying}
            popupOptionsDialog();
        });

        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(this));
        // Built with the empty list before any data arrives; later addAll plus
        // notifyDataSetChanged fills it.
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
                // Any non-empty text runs the filter; clearing the box restores every row from
                // realDataFromApi.
                String text = s.toString();
                if (text.length() > 0) {
                    filter(text);
                } else {
                    // Clear then addAll keeps the same list object, so the adapter and the click
                    // handler still see one list.
                    list.clear();
                    list.addAll(realDataFromApi);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });

        // Each extra is null when absent; only pvvValue has a null fallback further on, the rest
        // go into the request as they are.
        dateSelected = getIntent().getStringExtra("date");
        pvbValue = getIntent().getStringExtra("pvb");
        blockConsultant = getIntent().getStringExtra("block");
        pvGreatLess = getIntent().getStringExtra("pvLessGreat");
        pvvValue = getIntent().getStringExtra("pvLessGreatValue");

        // Called only after the adapter and search box are set up, so the reply has a view to
        // fill.
        getSummarryList(dateSelected);

        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter displays this same list, so the tapped position picks the row the
                // user sees, even after filtering.
                getDetails(list.get(position).getMCANo());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Keeps rows whose trimmed MCA number contains the lowercased query, or whose lowercased,
     * trimmed consultant name contains it. For example, the query "Ab" becomes "ab" and matches
     * the name "Abel".
     */
    private void filter(String text) {
        ArrayList<BuilderSummaryPojo> templist = new ArrayList<>();
        list.clear();
        for (BuilderSummaryPojo data : realDataFromApi) {
            if (data.getMCANo().trim().contains(text.toLowerCase()) || data.getConsultantName().toLowerCase().trim().contains(text.toLowerCase())) {
                templist.add(data);
                list.add(data);
            }
        }
        // Passes list itself, so the adapter's reference stays the same object the click handler
        // reads.
        downlineMcaAdapter.filterList(list);
    }

    /**
     * Builds the summary request from the date and the intent filters on a worker thread, then
     * sends it asynchronously; the reply is handled on the UI thread.
     */
    private void getSummarryList(String dateSelected) {
        new Thread(() -> {
            // The dialog must be shown from the UI thread because this code runs on the new
            // thread.
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiService = ApiClient.getReportClient().create(ApiInterface.class);
            BuilderSummaryParams params = new BuilderSummaryParams();
            params.setDated(dateSelected);
            params.setMcano(ModiCareUtils.getMAC_num());
            params.setPbv(pvbValue);
            params.setBlockedMCA(blockConsultant);
            params.setKYCStatus("ALL");
            params.setAbtToBBlock("0");
            params.setFrontline("0");
            params.setAccPbvbit("0");
            params.setPBVbit("0");
            params.setLpbv("0");

            // Maps the comparison mode to two bits. For example, "2" with pvvValue "500" sends
            // greater bit "0", less bit "1" and value "500". Any value other than "0", "1" or "2"
            // sets neither bit.
            if (pvGreatLess.equalsIgnoreCase("0")) {
                params.setPvgreaterequalbit("0");
                params.setPvlessequalbit("0");
                params.setPvvalue("0");
            } else if (pvGreatLess.equalsIgnoreCase("1")) {
                params.setPvgreaterequalbit("1");
                params.setPvlessequalbit("0");
                params.setPvvalue("0");
            } else if (pvGreatLess.equalsIgnoreCase("2")) {
                params.setPvgreaterequalbit("0");
                params.setPvlessequalbit("1");
            }
            // Runs after the mode branches, so a non-null pvvValue replaces the "0" they may have
            // set, whatever the mode.
            if (pvvValue != null) {
                params.setPvvalue(pvvValue);
            } else {
                params.setPvvalue("0");
            }

            BuildersSummaryPostData postData = new BuildersSummaryPostData();
            postData.setPage("0");
            postData.setRows("0");
            postData.setParams(params);

            Gson gson = new Gson();
            String json = gson.toJson(params);

            Call<BuilderSummaryResult> responseCall = apiService.getEnrollmentSummary(postData);
            responseCall.enqueue(new Callback<BuilderSummaryResult>() {
                @Override
                public void onResponse(Call<BuilderSummaryResult> call, Response<BuilderSummaryResult> response) {
                    BuilderSummaryResult result = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A null body, missing rows or an empty list only shows the snackbar; list
                        // is left unchanged and no column settings are fetched.
                        if (result != null && result.getRows() != null && result.getRows().size() > 0) {
                            realDataFromApi.clear();
                            realDataFromApi.addAll(result.getRows());
                            // list is not cleared first; rows are added to whatever it already
                            // holds.
                            list.addAll(realDataFromApi);
                            downlineMcaAdapter.notifyDataSetChanged();

                            // Columns load only after rows arrive. Until then columnsPojoList is
                            // empty, so tapping a row yields no pairs and shows the "Couldn't
                            // found any data" snackbar.
                            getEnrollNetColumns();

                        } else {
                            SnackBar.makeText(EnrollmentSummaryScreen.this, "No Records Found", 0).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<BuilderSummaryResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(EnrollmentSummaryScreen.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            });

        }).start();

    }

    /**
     * Shows each row's consultant name and MCA number. It reads from whichever list filterList
     * last handed it; the activity always hands it list.
     */
    private class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {

        private List<BuilderSummaryPojo> shopCategoryDetailsList;
        private Context _ctx;

        public DownlineMcaAdapter(Context ctx, List<BuilderSummaryPojo> shopCategoryDetailsList) {
            this._ctx = ctx;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_item_view, parent, false);
            ViewHolder orderProviderHolder = new DownlineMcaAdapter.ViewHolder(view);
            return orderProviderHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            BuilderSummaryPojo obj = shopCategoryDetailsList.get(position);
            holder.tv_status.setText(obj.getConsultantName());
            holder.textMca.setText(obj.getMCANo());
            holder.select.setOnClickListener(v -> {
            });

        }


        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Swaps the backing reference and redraws everything; it makes no copy, so later changes
         * to the passed list show up on the next redraw.
         */
        public void filterList(ArrayList<BuilderSummaryPojo> filterllist) {
            shopCategoryDetailsList = filterllist;
            notifyDataSetChanged();
        }


        /**
         * The MCA number goes into tv_doc_name and the consultant name into tv_status.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView select;
            private final TextView textMca;
            private final TextView tv_status;


            public ViewHolder(View view) {
                super(view);
                textMca = view.findViewById(R.id.tv_doc_name);
                tv_status = view.findViewById(R.id.tv_status);
                select = view.findViewById(R.id.imageView3);

            }
        }

    }

    /**
     * Shows the label/value pairs built by getDetails in a full-screen dialog. Each call makes a
     * new Dialog and stores it in the dialog field.
     */
    private void openDialog(List<MyProfileDetails> dataPairs) {
        dialog = new Dialog(EnrollmentSummaryScreen.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the window behind is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Shown before the views are looked up; setContentView has already inflated them, so
        // findViewById works on the dialog.
        dialog.show();

        RecyclerView detailList = dialog.findViewById(R.id.downlineDetailList);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = dialog.findViewById(R.id.titleForPage);
        titleForPage.setText(getResources().getString(R.string.enrollment_network));
        txtTitle.setText("Report");
        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever the dialog field holds, which is the dialog opened most
                // recently.
                dialog.dismiss();
            }
        });

        detailList.setLayoutManager(new LinearLayoutManager(EnrollmentSummaryScreen.this));
        DetailsAdapter adapter = new DetailsAdapter(dataPairs, EnrollmentSummaryScreen.this);
        detailList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fetches the full record for one MCA number, using the same filter fields as the summary, and
     * opens the dialog with the columns chosen by columnsPojoList.
     */
    private void getDetails(String mcaNo) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            BuilderSummaryParams params = new BuilderSummaryParams();
            // The tapped row's MCA number selects the record; the other fields repeat the summary
            // request.
            params.setDetailId(mcaNo);
            params.setMcano(ModiCareUtils.getMAC_num());
            params.setDated(dateSelected);
            params.setPbv(pvbValue);
            params.setBlockedMCA(blockConsultant);
            params.setLpbv("0");
            params.setAbtToBBlock("0");
            params.setKYCStatus("ALL");
            params.setFrontline("0");
            params.setPBVbit("0");
            params.setAccPbvbit("0");

            if (pvGreatLess.equalsIgnoreCase("0")) {
                params.setPvgreaterequalbit("0");
                params.setPvlessequalbit("0");
                params.setPvvalue("0");
            } else if (pvGreatLess.equalsIgnoreCase("1")) {
                params.setPvgreaterequalbit("1");
                params.setPvlessequalbit("0");
                params.setPvvalue("0");
            } else if (pvGreatLess.equalsIgnoreCase("2")) {
                params.setPvgreaterequalbit("0");
                params.setPvlessequalbit("1");
            }
            if (pvvValue != null) {
                params.setPvvalue(pvvValue);
            } else {
                params.setPvvalue("0");
            }

            BuildersSummaryPostData postData = new BuildersSummaryPostData();
            postData.setParams(params);

            ApiInterface apiService = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> call = apiService.getEnrollmentDetails(postData);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // With a null body the progress dialog closes and nothing else is shown.
                        if (response.body() != null) {
                            try {

                                GsonBuilder gsonBuilder = new GsonBuilder();
                                // Gson is set to write Double values through BigDecimal.valueOf,
                                // so they come out in BigDecimal's text form.
                                gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    java.math.BigDecimal value = java.math.BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson gson = gsonBuilder.create();
                                String responseCall = gson.toJson(response.body());
                                // The body is written to text with that Gson and parsed back into
                                // a separate JsonObject, which is read from here on.
                                JsonObject jsonObject = (JsonObject) new JsonParser().parse(responseCall);
                                // If "rows" is absent this is null, and the size call below
                                // throws; the catch turns that into the error snackbar.
                                JsonArray jsonArray = jsonObject.getAsJsonArray("rows");

                                List<MyProfileDetails> dataPairs = new ArrayList<>();

                                // One pair is added per row for each column whose display flag is
                                // off. For example, 2 rows and 3 such columns give 6 pairs, row by
                                // row.
                                for(int i = 0; i<jsonArray.size(); i++) {
                                    JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();

                                    Set<Map.Entry<String, JsonElement>> entries = jsonObject1.entrySet();
                                    for (ENColumnsPojo pojo :
                                            columnsPojoList) {
                                        MyProfileDetails keyValuePairData = new MyProfileDetails();
                                        if (!pojo.isDisplay()) { //negative, subtract from displayable columns => display the rest
                                            keyValuePairData.setKey(pojo.getColumnNameDisplay());
                                            keyValuePairData.setValue("");
                                            // The pair is added before its value is looked up, so
                                            // a column with no matching field still shows, with an
                                            // empty value.
                                            dataPairs.add(keyValuePairData);

                                            for (Map.Entry<String, JsonElement> entry : entries) {
                                                // Field names are compared with the column's display
                                                // name, ignoring case; the first match wins.
                                                if (entry.getKey().equalsIgnoreCase(keyValuePairData.getKey())) {
                                                    // String.valueOf gives the element's JSON text, so
                                                    // string values keep their surrounding quotes.
                                                    keyValuePairData.setValue(String.valueOf(entry.getValue()));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                // An empty result, from no rows or no columns with the display
                                // flag off, shows a message instead of the dialog.
                                if (dataPairs.size() > 0){
                                    openDialog(dataPairs);
                                }else {
                                    SnackBar.makeText(EnrollmentSummaryScreen.this, "Couldn't found any data", 0).show();
                                }
                            } catch (Exception ex) {
                                SnackBar.makeText(EnrollmentSummaryScreen.this, "Something went wrong " + ex.getLocalizedMessage(), 0).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(EnrollmentSummaryScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                    });
                }
            });
        }).start();

    }


    /**
     * Adds or removes the fullscreen and immersive-sticky flags while keeping every other
     * visibility bit as it was.
     */
    public void setFullscreen(boolean fullscreen) {

        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();

        if (fullscreen) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Builds the lookup keys and requests the column settings. dateSelected must contain at least
     * one "-", because the second part is indexed directly.
     */
    private void getEnrollNetColumns() {
        this.mcaNo = Utils.getMCANumber(this, ENROLL_LIST);
        String[] date = dateSelected.split("-");
        // Joins the first two dash-separated parts. For example, "12-34-56" gives "1234".
        this.ym = date[0] + date[1];
        // With an empty MCA number nothing is requested, so columnsPojoList stays empty and
        // tvColumns keeps its layout visibility.
        if(!TextUtils.isEmpty(mcaNo)) {
            new GetEnrollNetColumns( this, ENROLL_LIST, mcaNo, ym)
                    .setApiResultCallback(new GetEnrollNetColumns.ApiResultCallback() {
                        @Override
                        public void onResponse(List<ENColumnsPojo> pojoList) {
                            tvColumns.setVisibility(View.VISIBLE);
                            Log.d(ENROLL_LIST, "pojoList.size - " + pojoList.size());

                            // Takes the returned list itself, so the next step removes inactive
                            // columns from that same list.
                            columnsPojoList = pojoList;

                            checkForActives();
                        }

                        @Override
                        public void onFailure() {
                            tvColumns.setVisibility(View.GONE);
                        }
                    });

        }

    }

    /**
     * Removes inactive columns in place. The iterator's own remove is used because removing
     * through the list inside a for-each loop would throw ConcurrentModificationException.
     */
    private void checkForActives() {
        for(Iterator<ENColumnsPojo> iterator = columnsPojoList.iterator();    iterator.hasNext();){
            ENColumnsPojo pojo = iterator.next();
            if(!pojo.isActive()){
                Log.d(ENROLL_LIST, "pojo removed - " + pojo.getColumnNameDisplay());
                iterator.remove();
            }
        }
    }

    /**
     * Opens the column chooser on the current settings. When the popup closes, its list is copied
     * into columnsPojoList, so the next detail view uses the user's choice.
     */
    private void popupOptionsDialog() {
        new PopupEnrollNetOptions(this, ENROLL_LIST, columnsPojoList, this.mcaNo, this.ym)
                .setPopupDismissCallback(new PopupEnrollNetOptions.OnPopupDismissCallback() {
                    @Override
                    public void onPopupDismissed(List<ENColumnsPojo> pojoList) {
                        // Clear then addAll refills the existing list instead of swapping the
                        // reference.
                        columnsPojoList.clear();
                        columnsPojoList.addAll(pojoList);
                    }
                });
    }

}
