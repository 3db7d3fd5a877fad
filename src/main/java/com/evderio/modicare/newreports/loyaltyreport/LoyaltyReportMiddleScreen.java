/*
 * Lets a member request a loyalty qualifier report for their own MCA number or for a downline MCA,
 * and shows the result in a full-screen list. The Self/Downline choice sets the shared value flag.
 * In Downline mode, an entry of exactly 8 characters starts CheckValidUser, whose result sets
 * isValiduser and the submit button's enabled state. Submit calls getDetails, which posts the
 * chosen number through Retrofit, flattens the returned rows into key/value pairs and hands them
 * to openDialog. From that dialog a call icon can fetch the other member's mobile number through
 * getMobileNumber and open the dialer.
 */
package com.evderio.modicare.newreports.loyaltyreport;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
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
import com.evderio.modicare.newreports.bean.MobileDetailsPojo;
import com.evderio.modicare.newreports.bean.MobileDetailsPostBody;
import com.evderio.modicare.newreports.bean.MobileDetailsPostBodyParams;
import com.evderio.modicare.newreports.bean.MobileDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyReportMiddleScreen extends AppCompatActivity {

    /**
     * Coloration-style validator built in formValidation; it holds a single rule, for the
     * selectType view.
     */
    AwesomeValidation mAwesomeValidation;

    TextInputEditText mcaDownlineEditText;

    LinearLayout mainLayout, selectTypeLayout, mcaDownlIneLayout;

    ImageView imgClose;

    TextView selectType;

    Button btn_submit;

    Dialog mZones;

    /**
     * Backing list for both the spinner and the popup list: Self, Downline, then the hint "Select
     * Type", which setvalueshouse appends through the adapter, giving three entries.
     */
    ArrayList<String> household;

    Spinner spinnerType;
    /**
     * One adapter instance is reused each time popuptype opens the dialog, so its selected index
     * carries over between openings.
     */
    HouseHoldSelect houseHoldSelect;
    ArrayAdapter<String> spinTypeAdapter;

    /**
     * Shared by getDetails and getMobileNumber; getMobileNumber replaces it with a new instance,
     * so later show and dismiss calls act on whichever dialog was built last.
     */
    ProgressDialog progressDialog;
    /**
     * Progress dialog used only while CheckValidUser runs.
     */
    ProgressDialog dialog;
    private static final String LOYALTY_REPORT = "LOYALTY_REPORT";
    /**
     * Last downline number that reached exactly 8 characters; it is cleared only when validation
     * fails, not when the text changes length, so submit also depends on isValiduser.
     */
    String McadownlineEdit;

    /**
     * 0 for Self, 1 for Downline; the submit handler branches on this flag rather than on the
     * spinner text.
     */
    int value = 0;
    /**
     * Set true only by a successful CheckValidUser and reset on every text edit, so any edit after
     * a pass blocks submit until the number is checked again.
     */
    boolean isValiduser = false;
    /**
     * Text of the last chosen entry, from either the spinner or a tap in the popup list; the popup
     * rows draw their check marks from it.
     */
    String type = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is set.
        setFullscreen(true);
        setContentView(R.layout.activity_loyalty_report_middle_screen);

        imgClose = findViewById(R.id.imgClose);
        mcaDownlineEditText = findViewById(R.id.mcaDownlineEditText);
        mainLayout =findViewById(R.id.mainLayout);
        selectTypeLayout =findViewById(R.id.selectTypeLayout);
        mcaDownlIneLayout =findViewById(R.id.mcaDownlIneLayout);
        selectType = findViewById(R.id.selectType);
        btn_submit =findViewById(R.id.btn_submit);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        mainLayout.setOnClickListener(v -> Utils.hideSoftKeyboard(this));

        imgClose.setOnClickListener(v -> finish());

        household = new ArrayList<>();

        // Runs after setContentView because the rule it adds looks up the selectType view.
        formValidation();

        // Must run before any submit click, because the submit listener reads spinnerType and
        // household, which this call creates and fills.
        setvalueshouse();

        // The downline input starts hidden; onItemSelected or the popup OK button shows it once
        // Downline is picked.
        mcaDownlIneLayout.setVisibility(View.GONE);

        btn_submit.setOnClickListener(v -> {
            Log.d(LOYALTY_REPORT,"btn_submit - ");
            Log.d(LOYALTY_REPORT,"spinnerType.getSelectedItemPosition() - "+spinnerType.getSelectedItemPosition());
            Log.d(LOYALTY_REPORT,"household.size() - "+household.size());
            // The hint sits at the last index of household, so position 2 (size 3 minus 1) means
            // no real type was chosen. Example: the start selection is 2, and 2 == 3 - 1, so the
            // snackbar appears.
            if (spinnerType.getSelectedItemPosition() == (household.size() - 1) || spinnerType.getSelectedItem().equals("Select Type")) {
                SnackBar.makeText(LoyaltyReportMiddleScreen.this, "Please select Type", 0).show();
            } else {
                // Downline mode needs a stored number, a connection and a passed validity check;
                // when isValiduser is false, the click does nothing.
                if (value == 1) {
                    if (McadownlineEdit != null && McadownlineEdit.length() != 0) {
                        if (new ConnectionDetector(this).isConnectingToInternet()) {
                            if (isValiduser) {
                                getDetails(McadownlineEdit);
                            }
                        } else {
                            SnackBar.makeText(this, "Please check internet", 0).show();
                        }
                    } else {
                        mcaDownlineEditText.setError("Please Enter Downline number");
                    }
                } else {
                    // Self mode sends the signed-in member's own MCA number.
                    if (new ConnectionDetector(this).isConnectingToInternet()) {
                        getDetails(ModiCareUtils.getMAC_num());
                    } else {
                        SnackBar.makeText(this, "Please check internet", 0).show();
                    }
                }
            }

        });

        // Validation runs only when the text is exactly 8 characters long; any other length
        // disables submit, so typing a ninth character undoes an earlier pass.
        mcaDownlineEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Cleared first so that a pass from an earlier number never survives an edit.
                isValiduser = false;
                if (mcaDownlineEditText.getEditableText().toString().length() == 8) {
                    McadownlineEdit = mcaDownlineEditText.getEditableText().toString();
                    if (new ConnectionDetector(LoyaltyReportMiddleScreen.this).isConnectingToInternet()) {
                        // When offline, no check runs and isValiduser stays false.
                        new CheckValidUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    mcaDownlineEditText.setError(null);
                    btn_submit.setEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Opens the popup list as a second way to choose the type.
        selectTypeLayout.setOnClickListener(v -> popuptype());
    }

    private void setvalueshouse() {
        household.add("Self");
        household.add("Downline");
        houseHoldSelect = new HouseHoldSelect();
        spinnerType = findViewById(R.id.spinnerType);
        // The adapter wraps household itself, so the later add() of the hint appends to that same
        // list.
        spinTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, household) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // getCount is one less than the list size, so this branch matches only when the
                // spinner draws the hidden hint position, e.g. position 2 with a count of 2.
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText("Select Type");
                }

                return view;
            }

            @Override
            public int getCount() {
                // Hides the last entry, the hint, from the drop-down: with three entries only Self
                // and Downline are offered.
                return (super.getCount() - 1);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Shades the currently selected row differently from the others.
                if (position == spinnerType.getSelectedItemPosition())
                    view.setBackgroundColor(ContextCompat.getColor(LoyaltyReportMiddleScreen.this, R.color.grey_spinner));
                else
                    view.setBackgroundColor(ContextCompat.getColor(LoyaltyReportMiddleScreen.this, R.color.grey));

                return view;
            }
        };

        spinTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Added after the adapter is built so that getCount's minus one hides exactly this entry.
        spinTypeAdapter.add("Select Type");
        spinnerType.setAdapter(spinTypeAdapter);
        // Selects index getCount(), which is 2, the hint, so no real type is chosen at start.
        spinnerType.setSelection(spinTypeAdapter.getCount());

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the hint makes type "Select Type", which matches neither branch below
                // and leaves value unchanged.
                type = household.get(position);
                Log.d(LOYALTY_REPORT,"Type selected - "+spinnerType.getSelectedItem() +" - position - "+position);
                // Downline shows the number field but leaves submit as the text watcher last set
                // it.
                if (type.equalsIgnoreCase("Downline")) {
                    value = 1;
                    mcaDownlIneLayout.setVisibility(View.VISIBLE);

                }
                if (type.equalsIgnoreCase("Self")) {
                    value = 0;
                    mcaDownlIneLayout.setVisibility(View.GONE);
                    // Self needs no downline check, so submit is enabled straight away.
                    btn_submit.setEnabled(true);

                }

                Log.d(LOYALTY_REPORT,"value - "+value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Adds one rule: selectType must hold at least one non-whitespace character, e.g. "Self"
     * passes and "  " fails; with COLORATION style, failing views are tinted yellow.
     */
    private void formValidation() {

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);

        mAwesomeValidation.addValidation(this, R.id.selectType, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
    }

    /**
     * Builds a new untitled dialog on each call but reuses houseHoldSelect, so the check mark
     * reflects the current type.
     */
    private void popuptype() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        LinearLayout headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        LinearLayout okLayout = mZones.findViewById(R.id.vL_af_ok);
        TextView title = mZones.findViewById(R.id.vT_af_title);
        ListView filterList = mZones.findViewById(R.id.vL_af_fliter_list);
        TextView okButton = mZones.findViewById(R.id.vT_af_okbutton);
        ImageView closeImage = mZones.findViewById(R.id.vI_fa_clsose);

        title.setText(" Select Type");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK applies type to the label, to value and to the downline field's visibility;
                // the spinner's own selection is left as it is.
                mZones.dismiss();
                selectType.setError(null);
                // An empty type leaves the label and mode untouched.
                if (type != null && type.length() != 0) {
                    selectType.setText(type);
                    if (type.equalsIgnoreCase("Downline")) {
                        value = 1;
                        mcaDownlIneLayout.setVisibility(View.VISIBLE);
                    } else {
                        value = 0;
                        mcaDownlIneLayout.setVisibility(View.GONE);
                        btn_submit.setEnabled(true);
                    }
                }
            }
        });
        // Closing cancels without touching the label, but type may already hold a row tapped in
        // the list, since row taps write it directly.
        closeImage.setOnClickListener(v -> mZones.cancel());

        filterList.setAdapter(houseHoldSelect);

        // A transparent window background lets the layout's own background show; the width fills
        // the screen and the height wraps the list.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }



    /**
     * Checks, off the main thread, whether McadownlineEdit is an active member under the signed-in
     * MCA; onPostExecute then updates isValiduser and the submit button.
     */
    private class CheckValidUser extends AsyncTask<Void, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(LoyaltyReportMiddleScreen.this);
            dialog.setMessage("please wait...");
            // The show is skipped when the activity is finishing, since its window may already be
            // gone.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        protected Boolean doInBackground(Void... unused) {
            Boolean Str = callService1();
            return Str;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (dialog != null && dialog.isShowing())
                dialog.cancel();
            Utils.hideSoftKeyboard(LoyaltyReportMiddleScreen.this);
            if (result) {
                isValiduser = true;
                btn_submit.setEnabled(true);
            } else {

                // Clearing the text first fires the watcher with length 0, which disables submit;
                // the fields are then reset so a rejected number cannot be submitted.
                mcaDownlineEditText.setText("");
                btn_submit.setEnabled(false);
                isValiduser = false;
                McadownlineEdit = "";
                SnackBar.makeText(LoyaltyReportMiddleScreen.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
        }

        /**
         * Returns true only when the service replies and the parsed value equals "true", ignoring
         * case; a null reply or any other value gives false.
         */
        private Boolean callService1() {
            WebServices mWebServices = new WebServices();
            // Path format: <own MCA>/<downline MCA>/0
            String Map = ModiCareUtils.getMAC_num() + "/" +McadownlineEdit + "/" + "0";
            Boolean result = false;
            String requestData;
            JsonParserClass jpc = new JsonParserClass();
            // The call returns its reply directly, which is why it runs inside doInBackground
            // rather than on the main thread.
            if ((requestData = mWebServices.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", Map)) != null) {
                Log.e("result", requestData + "");
                if (jpc.parseCheckDownline(requestData).equalsIgnoreCase("true")) {
                    result = true;
                }
            }
            return result;
        }
    }

    /**
     * Popup list adapter with one row per household entry; it marks the row whose text matches
     * type.
     */
    public class HouseHoldSelect extends BaseAdapter {
        /**
         * Index of the last tapped row, -1 for none; the type match in getView decides the final
         * icon anyway.
         */
        private int selected = -1;

        public int getCount() {

            if (household.size() == 0) {
                return 0;
            } else {
                return household.size();
            }
        }

        public Object getItem(int position) {
            // Returns the position, not the string; household is read directly wherever the text
            // is needed.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            View rowView = layoutInflater.inflate(R.layout.adapter_filter, parent, false);
            final TextView Name = rowView.findViewById(R.id.vt_adf_items);
            final ImageView Check = (ImageView) rowView.findViewById(R.id.vI_adf_dot);

            Name.setText(household.get(position));
            Check.setVisibility(View.VISIBLE);
            Check.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                Check.setImageResource(R.drawable.ic_select);
                Check.setVisibility(View.VISIBLE);
            } else {
                Check.setImageResource(R.drawable.ic_deselect);
                Check.setVisibility(View.VISIBLE);
            }

            // Decides the final icon and overrides the selected branch above, so the mark follows
            // type even when the spinner set it.
            if (household.get(position).equalsIgnoreCase(type)) {
                Check.setImageResource(R.drawable.ic_select);
            } else {
                Check.setImageResource(R.drawable.ic_deselect);
            }
            // A tap stores the row in both selected and type, then redraws every row so that the
            // previous mark clears.
            rowView.setOnClickListener(view -> {
                Check.setImageResource(R.drawable.ic_select);
                selected = position;
                type = household.get(position);
                houseHoldSelect.notifyDataSetChanged();
            });

            return rowView;
        }
    }

    /**
     * Posts the MCA number to the loyalty qualifier endpoint and passes the flattened rows to
     * openDialog; both callbacks dismiss the progress dialog, and a null body shows nothing
     * further.
     */
    private void getDetails(String mcaNo) {
        new Thread(() -> {
            // The worker thread cannot touch views, so the show is posted to the main thread.
            runOnUiThread(() -> progressDialog.show());
            BuilderSummaryParams summaryParams = new BuilderSummaryParams();
            summaryParams.setMcano(mcaNo);

            BuildersSummaryPostData postData = new BuildersSummaryPostData();
            postData.setParams(summaryParams);
            Call<JsonObject> jsonObjectCall = ApiClient.getReportClient().create(ApiInterface.class).getLoyaltyQualifier(postData);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Moves to the main thread before any dialog or view work.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        JsonObject jsonObject;
                        if (response.body() != null) {
                            try {
                                GsonBuilder builder = new GsonBuilder();

                                // Double values met while serializing are written as BigDecimal
                                // instances made with BigDecimal.valueOf.
                                builder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });

                                Gson gson = builder.create();
                                // Round-trips the body through JSON text to get a fresh JsonObject
                                // produced with that Gson.
                                jsonObject = (JsonObject) new JsonParser().parse(gson.toJson(response.body()));

                                // A reply without "rows" gives null here; the size call below then
                                // throws into the catch, which shows the error snackbar.
                                JsonArray jsonArray = jsonObject.getAsJsonArray("rows");

                                List<MyProfileDetails> keyValuePairDataList = new ArrayList<>();

                                int len = jsonArray.size();

                                // All rows are flattened into one list in field order: two rows of
                                // three fields give six pairs.
                                for (int i = 0; i < len; i++) {

                                    JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();

                                    for (Map.Entry<String, JsonElement> entry : jsonObject1.entrySet()) {
                                        MyProfileDetails keyValuePairData = new MyProfileDetails();
                                        keyValuePairData.setKey(entry.getKey());
                                        // String.valueOf on a JsonElement gives its JSON text, so
                                        // string values keep their surrounding quotes;
                                        // getRemoveQuotes strips them later.
                                        keyValuePairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairDataList.add(keyValuePairData);
                                    }

                                }

                                // An empty rows array, or rows with no fields, leads to the
                                // no-data message.
                                if (keyValuePairDataList.size() > 0) {
                                    openDialog(keyValuePairDataList);
                                } else {
                                    SnackBar.makeText(LoyaltyReportMiddleScreen.this, "Couldn't found any data", 0).show();
                                }

                            } catch (Exception e) {
                                Log.d(LOYALTY_REPORT, "e.getLocalizedMessage() - " + e.getLocalizedMessage());
                                SnackBar.makeText(LoyaltyReportMiddleScreen.this, "Something went wrong " + e.getLocalizedMessage(), 0).show();
                            }


                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(LoyaltyReportMiddleScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Shows the pairs full-screen in a RecyclerView through DetailsAdapter, and adds a call icon
     * when the first value is not the member's own MCA.
     */
    private void openDialog(List<MyProfileDetails> keyValuePairDataList) {
        Dialog mzoneDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mzoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mzoneDialog.setContentView(R.layout.frontline_details_item);

        Window window = mzoneDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind the dialog is not blurred.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);

        mzoneDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mzoneDialog.show();

        RecyclerView recyclerView = mzoneDialog.findViewById(R.id.downlineDetailList);

        TextView titleHeader = mzoneDialog.findViewById(R.id.txtTitle);

        titleHeader.setText(getString(R.string.report));

        TextView title = mzoneDialog.findViewById(R.id.titleForPage);

        title.setText(getString(R.string.loyalty));

        ConstraintLayout header = mzoneDialog.findViewById(R.id.clHeader);

        // The first field of the first row is taken as the member number; the list is not empty
        // here because getDetails calls this only with at least one pair.
        String number = keyValuePairDataList.get(0).getValue();

        // Quotes are removed before comparing, e.g. "12345678" in quotes becomes 12345678; only a
        // number other than the member's own gets the call icon.
        if (!getRemoveQuotes(number).equals(ModiCareUtils.getMAC_num())) {
            ImageView call = mzoneDialog.findViewById(R.id.vI_PEU_user_call);
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(v -> {
                Log.d(LOYALTY_REPORT, "keyValuePairDataList - " + keyValuePairDataList.get(0).getValue());
                // Reads the list again at click time, strips the quotes and looks up that member's
                // phone.
                getMobileNumber(getRemoveQuotes(keyValuePairDataList.get(0).getValue()));
            });
        }

        ImageView imgClose = mzoneDialog.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mzoneDialog.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DetailsAdapter detailsAdapter = new DetailsAdapter(keyValuePairDataList, this);

        recyclerView.setAdapter(detailsAdapter);

        detailsAdapter.notifyDataSetChanged();

    }

    /**
     * Removes one leading and one trailing double quote when present and keeps inner quotes, e.g.
     * "ab"c" becomes ab"c.
     */
    private String getRemoveQuotes(String value) {
        return value.replaceAll("^\"|\"$", "");
    }

    /**
     * Looks up the mobile number for mcaNo and opens the phone dialer with it; when offline it
     * only shows a toast.
     */
    private void getMobileNumber(String mcaNo) {

        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
            // Replaces the shared progressDialog field, so later getDetails calls show and dismiss
            // this instance.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");

            if (!isFinishing()) {
                progressDialog.show();
            }

            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);


            new Thread(() -> {
                MobileDetailsPostBody bl = new MobileDetailsPostBody();

                MobileDetailsPostBodyParams params = new MobileDetailsPostBodyParams();
                params.setMcano(mcaNo);

                // Sends page and rows as "0", with the member number in params.
                bl.setPage("0");
                bl.setParams(params);
                bl.setRows("0");

                Call<MobileDetailsResult> call = ApiClient.getReportClient().create(ApiInterface.class).getMobileDetails(bl);

                call.enqueue(new Callback<MobileDetailsResult>() {
                    @Override
                    public void onResponse(Call<MobileDetailsResult> call, Response<MobileDetailsResult> response) {
                        // Only the first row is read; a null body or empty rows ends in the
                        // generic error toast.
                        if (response.body() != null && !response.body().getRows().isEmpty()) {
                            MobileDetailsPojo detailsPojo = response.body().getRows().get(0);

                            runOnUiThread(() -> {

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }

                                String phone = detailsPojo.getMobile();

                                Log.d(LOYALTY_REPORT, "phone = detailsPojo.getMobile - " + phone);

                                // A null or empty number gives the no-number toast instead of
                                // opening the dialer.
                                if (!TextUtils.isEmpty(phone)) {
                                    Intent dialIntent = null;
                                    try {
                                        // ACTION_DIAL only fills in the dialer and does not place
                                        // the call; any failure to start it is only logged.
                                        dialIntent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + phone));
                                        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(dialIntent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Toast.makeText(LoyaltyReportMiddleScreen.this, "No Number found", Toast.LENGTH_SHORT).show();
                                }

                            });

                        } else {
                            runOnUiThread(() -> {

                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }

                                Log.d(LOYALTY_REPORT, "Invalid Response in getMobileNumber");
                                Toast.makeText(LoyaltyReportMiddleScreen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();

                            });

                        }
                    }

                    @Override
                    public void onFailure(Call<MobileDetailsResult> call, Throwable t) {
                        runOnUiThread(() -> {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }

                            Log.d(LOYALTY_REPORT, "onFailure in getMobileNumber");
                            Toast.makeText(LoyaltyReportMiddleScreen.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        });

                    }
                });
            }).start();

        } else {
            Toast.makeText(this, "Please check internet!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * When on, adds both the fullscreen and the sticky immersive flags to the decor view; when
     * off, clears both and leaves all other flags as they were.
     */
    public void setFullscreen(boolean on) {
        View decorView = getWindow().getDecorView();
        int newUIOptions = decorView.getSystemUiVisibility();
        if (on) {
            newUIOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // ANDing the two complements clears both bits in one step.
            newUIOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(newUIOptions);
    }
}
