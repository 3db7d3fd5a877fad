/*
 * Shows and edits the shop details for the code from Utils.getTextDpCode(): license number,
 * opening and closing time, weekly off, and three photos (exterior, interior, product display). On
 * start it resets two flags in "loginPrefs" and loads the saved details into the text fields,
 * spinners and previews, with POPULATING set so server images are only previewed and not marked as
 * new picks. Picking a photo runs the permission check, then a chooser, then the camera or
 * gallery, then onActivityResult, which stores the result in the slot that ivTempImage names and
 * sets UPLOAD_NEEDED. Update validates the form, then either uploads the picked files and saves,
 * or saves the known names directly.
 */
package com.evderio.modicare.myprofile;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreDetailsPojo;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreDetailsResult;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreUpdateBody;
import com.evderio.modicare.myprofile.bean.storedetails.DPStoreUpdateResult;
import com.evderio.modicare.myprofile.bean.storedetails.ImagesUploadPojo;
import com.evderio.modicare.myprofile.bean.storedetails.ImagesUploadResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.ManualVerificationForSponsering;
import com.evderio.modicare.sponsoring.UtilsInfo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.ZoomInOut;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each pop-up stages its choice in a temp field and writes it to the committed field and the
 * spinner only on OK. The spinners are what the save request reads.
 */
public class StoreDetailsActivity extends AppCompatActivity {
    /**
     * Local paths of images picked on this screen, one per slot. Only setImagePath writes them, so
     * a slot the user has not re-picked keeps a null path, and uploadImages builds a file part
     * only for slots with a path.
     */
    String extFilePath, intFilePath, prodsFilePath;
    /**
     * Names sent as the three image values in the save request. They come from the server during
     * populate, through setImgNameIfExists, or from a picked file's name. An empty name blocks
     * Update with a "Required" error on that slot.
     */
    String extFileName ="" ,intFileName="",prodsFileName = "";
    /**
     * tvTempForName and ivTempImage point at the label and preview of the slot being filled.
     * setImagePath and setImgNameIfExists tell the slots apart by comparing ivTempImage with the
     * three previews by reference.
     */
    TextView tvDpBrandingGuidelines,tvTempForName, tvExtImage, tvIntImage, tvProdsImage;
    TextInputLayout ilFssaiNo;
    TextInputEditText etFssaiNo;
    Spinner spinnerOpening, spinnerClosing, spinnerWeekly;
    ArrayAdapter<String> spinOpeningAdapter, spinClosingAdapter, spinWeeklyAdapter;
    TextView vT_af_title, vT_af_okbutton, etOpeningTime, etClosingTime, etClosedOn;
    ImageView vI_fa_clsose, imgClose, ivTempImage, ivExtImage, ivIntImage, ivProdsImage;
    /**
     * Each temp value is the row marked inside an open pop-up, and its partner without the prefix
     * is the committed choice. OK copies temp into committed. The close icon copies committed back
     * into temp, so a staged pick is dropped.
     */
    String selectedWeeklyOff = "",tempSelectedWeeklyOff = "", selectedTime = "",tempSelectedTime = "",
            selectedOpenTime = "",tempSelectedOpenTime = "", selectedCloseTime = "",tempSelectedCloseTime = "";
    LinearLayout llOpeningTime, llClosingTime, llClosedOn, btnExtImage, btnIntImage, btnProdsImage;
    /**
     * The two interval lists are separate copies of the same array. Each spinner adapter appends
     * its own hint string to the exact list it was given, so a shared list would get both hints.
     */
    ArrayList<String> days, openingTimeIntervals, closingTimeIntervals;
    RecyclerView vL_af_fliter_list;
    Button btnUpdate;
    /**
     * One Dialog field is shared by the three pop-ups. Each popup method replaces it, and the OK
     * and close handlers act on whichever dialog is current, so only one pop-up can be handled at
     * a time.
     */
    Dialog popUpDialog;
    ConnectionDetector connectionDetector;
    ProgressDialog progressDialog;
    ApiInterface apiInterface;
    SharedPreferences broadcastshare;
    SharedPreferences.Editor broadPrefsEditor;
    /**
     * Keys in the "loginPrefs" file. POPULATING is true while server data is being applied, and
     * during that time setSelectedImg only previews an image. UPLOAD_NEEDED turns true when a
     * picked image is recorded, and it decides whether Update uploads files first.
     */
    private static final String POPULATING= "POPULATING";
    private static final String UPLOAD_NEEDED= "UPLOAD_NEEDED";
    private static final String STORE_DETAILS = "STORE_DETAILS";

    /**
     * The order of setup matters. The interval lists get their hints appended through the adapters
     * before setAdapter and setSelection. The preferences, the connection helper, the API client
     * and the progress dialog must all exist before populateViews, because it uses every one of
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);

        tvDpBrandingGuidelines = findViewById(R.id.tvDpBrandingGuidelines);
        tvDpBrandingGuidelines.setVisibility(View.GONE);
        ilFssaiNo = findViewById(R.id.ilFssaiNo);
        etFssaiNo = findViewById(R.id.etFssaiNo);
        llOpeningTime = findViewById(R.id.llOpeningTime);
        llClosingTime = findViewById(R.id.llClosingTime);
        llClosedOn = findViewById(R.id.llClosedOn);
        etOpeningTime = findViewById(R.id.etOpeningTime);
        etClosingTime = findViewById(R.id.etClosingTime);
        etClosedOn = findViewById(R.id.etClosedOn);
        ivExtImage = findViewById(R.id.ivExtImage);
        ivIntImage = findViewById(R.id.ivIntImage);
        ivProdsImage = findViewById(R.id.ivProdsImage);
        tvExtImage = findViewById(R.id.tvExtImage);
        tvIntImage = findViewById(R.id.tvIntImage);
        tvProdsImage = findViewById(R.id.tvProdsImage);
        btnExtImage = findViewById(R.id.btnExtImage);
        btnIntImage = findViewById(R.id.btnIntImage);
        btnProdsImage = findViewById(R.id.btnProdsImage);
        btnUpdate = findViewById(R.id.btnUpdate);

        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();
            }
        });
        // Typing clears the error that Update puts on an invalid license number, so the error
        // disappears as soon as the user edits the field.
        etFssaiNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {etFssaiNo.setError(null);}

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        llOpeningTime.setOnClickListener(v -> popupOpeningTime());
        llClosingTime.setOnClickListener(v -> popupClosingTime());
        llClosedOn.setOnClickListener(v -> popupDays());

        // Before the permission check starts, each image button points the shared label and
        // preview fields at its own slot. onActivityResult and setImagePath rely on those fields
        // to know where the result goes. imgFilePath is cleared at the same time.
        btnExtImage.setOnClickListener(v -> {
            imgFilePath = "";
            tvTempForName = tvExtImage;
            ivTempImage = ivExtImage;
            firstTimeReadAndWrite();
        });
        btnIntImage.setOnClickListener(v -> {
            imgFilePath = "";
            tvTempForName = tvIntImage;
            ivTempImage = ivIntImage;
            firstTimeReadAndWrite();
        });
        btnProdsImage.setOnClickListener(v -> {
            imgFilePath = "";
            tvTempForName = tvProdsImage;
            ivTempImage = ivProdsImage;
            firstTimeReadAndWrite();
        });
        btnUpdate.setOnClickListener(v -> {
            String fssai = etFssaiNo.getText().toString().trim();
            // The license number is optional. If it is given, it must be exactly 14 characters
            // after trimming. For example, 13 characters puts an error on the field, moves focus
            // to it, and stops the update.
            if(TextUtils.isEmpty(fssai) || fssai.length() == 14) {

                String openTime = spinnerOpening.getSelectedItem().toString();
                // An opening time is rejected in three cases: its position is size()-1, which is
                // the hint appended in onCreate; its text equals the hint string; or it is the
                // array's first entry, which the pop-ups also show as a blank time.
                if(!(spinnerOpening.getSelectedItemPosition() == openingTimeIntervals.size() - 1) &&
                        !openTime.equals(getString(R.string.opening_time_required)) &&
                        !openTime.equals(openingTimeIntervals.get(0))) {

                    String closeTime = spinnerClosing.getSelectedItem().toString();
                    if (!(spinnerClosing.getSelectedItemPosition() == closingTimeIntervals.size() - 1) &&
                            !closeTime.equals(getString(R.string.closing_time_required)) &&
                            !closeTime.equals(closingTimeIntervals.get(0))) {

                        // Images are checked in slot order: exterior, interior, product display.
                        // The first slot with no name gets the "Required" error and a toast, and
                        // the later slots are not checked on this tap.
                        if (TextUtils.isEmpty(extFileName)) {
                            tvExtImage.setError("Required");
                            Toast.makeText(this,"Please upload exterior branding!",Toast.LENGTH_LONG).show();
                            return;
                        } else if (TextUtils.isEmpty(intFileName)) {
                            tvIntImage.setError("Required");
                            Toast.makeText(this,"Please upload interior branding!",Toast.LENGTH_LONG).show();
                            return;
                        } else if (TextUtils.isEmpty(prodsFileName)) {
                            tvProdsImage.setError("Required");
                            Toast.makeText(this,"Please upload product display!",Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            Log.d(STORE_DETAILS, "UPLOAD_NEEDED - " +broadcastshare.getBoolean(UPLOAD_NEEDED,false));
                            // UPLOAD_NEEDED is true when at least one image was picked and
                            // recorded since the screen opened. In that case the files are
                            // uploaded first and updateDPStoreDetails runs from the upload
                            // callback. Otherwise the names already known, such as those loaded
                            // from the server, are sent unchanged.
                            if(broadcastshare.getBoolean(UPLOAD_NEEDED,false)){
                                uploadImages();
                            }else {
                                ImagesUploadPojo uploadPojo = new ImagesUploadPojo();
                                uploadPojo.setExteriorFileName(extFileName);
                                uploadPojo.setInteriorFileName(intFileName);
                                uploadPojo.setDisplayFileName(prodsFileName);
                                Log.d(STORE_DETAILS, "setExteriorFileName - " +uploadPojo.getExteriorFileName());
                                Log.d(STORE_DETAILS, "setInteriorFileName - " +uploadPojo.getInteriorFileName());
                                Log.d(STORE_DETAILS, "setDisplayFileName - " +uploadPojo.getDisplayFileName());
                                updateDPStoreDetails(uploadPojo);
                            }
                        }
                    } else {Toast.makeText(this,"Please select closing time!",Toast.LENGTH_LONG).show();}
                } else {Toast.makeText(this,"Please select opening time!",Toast.LENGTH_LONG).show();}
            }else {
                etFssaiNo.setError("Enter valid FSSAI Number");
                etFssaiNo.requestFocus();
            }
        });
        // The resource arrays are wrapped in new ArrayLists because ArrayAdapter.add writes into
        // the list it was given. A bare Arrays.asList list is fixed-size and would throw on that
        // add.
        days = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.days)));
        openingTimeIntervals = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.time_in_30_min)));
        closingTimeIntervals = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.time_in_30_min)));

        spinnerOpening = findViewById(R.id.spinnerOpening);
        spinnerClosing = findViewById(R.id.spinnerClosing);
        spinnerWeekly = findViewById(R.id.spinnerWeekly);

        // This adapter hides its last row. getCount reports one less than the list size, so the
        // hint appended below can be selected in code but never appears in the dropdown. Example:
        // with N array entries, the list holds N+1 after the add, getCount returns N, and position
        // N is the hint.
        spinOpeningAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, openingTimeIntervals ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // When the hint is the selection, the closed spinner asks for position N, which
                // equals getCount(). That row's text is set to the opening-time hint string.
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText(getString(R.string.opening_time_required));
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount()-1; // you don't display last item. It is used as hint.
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                // In the open dropdown, the row of the current selection gets the grey_spinner
                // color and every other row gets grey. Recycled views are recolored on each call,
                // so no stale highlight remains.
                if (position == spinnerOpening.getSelectedItemPosition()) {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey_spinner));
                } else {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey));
                }
                return mView;
            }
        };
        spinOpeningAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The closing-time spinner uses the same hidden-last-row scheme with its own list and the
        // closing_time_required hint.
        spinClosingAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, closingTimeIntervals ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText(getString(R.string.closing_time_required));
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount()-1; // you don't display last item. It is used as hint.
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                if (position == spinnerClosing.getSelectedItemPosition()) {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey_spinner));
                } else {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey));
                }
                return mView;
            }
        };
        spinClosingAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The weekly-off spinner uses the same scheme over days with the weekly_off hint. After
        // the add, that hint sits at days.size()-1, which is the position updateDPStoreDetails
        // checks for.
        spinWeeklyAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, days ) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView)v.findViewById(R.id.tvSpinner)).setText(getString(R.string.weekly_off));
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount()-1; // you don't display last item. It is used as hint.
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                if (position == spinnerWeekly.getSelectedItemPosition()) {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey_spinner));
                } else {
                    mView.setBackgroundColor(ContextCompat.getColor(StoreDetailsActivity.this, R.color.grey));
                }
                return mView;
            }
        };
        spinWeeklyAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Adding through the adapter appends the hint to the backing list itself
        // (openingTimeIntervals, closingTimeIntervals, days). That is why the validation and the
        // save code treat index size()-1 as "nothing chosen".
        spinOpeningAdapter.add(getString(R.string.opening_time_required));
        spinClosingAdapter.add(getString(R.string.closing_time_required));
        spinWeeklyAdapter.add(getString(R.string.weekly_off));

        spinnerOpening.setAdapter(spinOpeningAdapter);
        spinnerClosing.setAdapter(spinClosingAdapter);
        spinnerWeekly.setAdapter(spinWeeklyAdapter);
        // Selecting position getCount() picks the hidden hint, so each spinner starts on its hint
        // until populate or a pop-up chooses a real entry.
        spinnerOpening.setSelection(spinOpeningAdapter.getCount());
        spinnerClosing.setSelection(spinClosingAdapter.getCount());
        spinnerWeekly.setSelection(spinWeeklyAdapter.getCount());

        // Any spinner selection, including the initial hint, is copied into both the committed and
        // staged fields, so a pop-up opened later marks the same entry. While the hint is
        // selected, both fields hold the hint text.
        spinnerOpening.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tempSelectedOpenTime = openingTimeIntervals.get(i);
                selectedOpenTime = tempSelectedOpenTime;
                Log.d(STORE_DETAILS,"Opening Time selected - "+spinnerOpening.getSelectedItem()+" - position - "+i);
                Log.d(STORE_DETAILS,"selectedOpenTime - "+selectedOpenTime);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        spinnerClosing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tempSelectedCloseTime = closingTimeIntervals.get(i);
                selectedCloseTime = tempSelectedCloseTime;
                Log.d(STORE_DETAILS,"Closing Time selected - "+spinnerClosing.getSelectedItem()+" - position - "+i);
                Log.d(STORE_DETAILS,"selectedCloseTime - "+selectedCloseTime);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        spinnerWeekly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tempSelectedWeeklyOff = days.get(i);
                selectedWeeklyOff = tempSelectedWeeklyOff;
                Log.d(STORE_DETAILS,"Weekly Off selected - "+spinnerWeekly.getSelectedItem()+" - position - "+i);
                Log.d(STORE_DETAILS,"selectedWeeklyOff - "+selectedWeeklyOff);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        // Both flags are reset to false on every start, so a value left in "loginPrefs" by an
        // earlier visit cannot suppress image recording or force an upload. commit() writes to
        // disk synchronously before continuing.
        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        broadPrefsEditor.putBoolean(POPULATING, false);
        broadPrefsEditor.putBoolean(UPLOAD_NEEDED, false);
        broadPrefsEditor.commit();
        initializeProgressDialog();
        populateViews();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Only the network callbacks
     * dismiss it, so it stays up for the whole request.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * populateViews fetches the saved details once at start-up. With no connection it hides Update
     * instead, so nothing can be saved over details that were never loaded.
     */
    private void populateViews() {
        if (connectionDetector.isConnectingToInternet()) {
            if(!isFinishing()) {progressDialog.show();}
            // POPULATING is set before the request is made. setSelectedImg, which runs for each
            // server image in onResponse, then previews the image without recording a local path
            // or setting UPLOAD_NEEDED.
            broadPrefsEditor.putBoolean(POPULATING, true);
            broadPrefsEditor.commit();
            Log.d(STORE_DETAILS, "DP Code - " + Utils.getTextDpCode());
            Call<DPStoreDetailsResult> populateCall = apiInterface.getDPStoreDetails(Utils.getTextDpCode());
            populateCall.enqueue(new Callback<DPStoreDetailsResult>() {
                @Override
                public void onResponse(Call<DPStoreDetailsResult> call, Response<DPStoreDetailsResult> response) {
                    if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}
                    if (response.body() != null) {
                        DPStoreDetailsResult result = response.body();
                        List<DPStoreDetailsPojo> pojoList = result.getResult();
                        String guideUrl = result.getGuidelineUrl();
                        // Only the first record in the result list is used. All fields and images
                        // below come from it.
                        DPStoreDetailsPojo pojo = pojoList.get(0);

                        // The guidelines link appears only when the server sends a non-empty URL.
                        // Tapping it passes that URL to popupDpGuidelines.
                        if(guideUrl!=null && !TextUtils.isEmpty(guideUrl)){
                            tvDpBrandingGuidelines.setVisibility(View.VISIBLE);
                            tvDpBrandingGuidelines.setOnClickListener(v-> popupDpGuidelines(guideUrl));
                        }
                        // The text fields get the raw server values. setSpinnerSelections then
                        // moves each spinner only if its value exactly matches a listed entry.
                        etFssaiNo.setText(pojo.getFssaiLisenceNo());
                        etOpeningTime.setText(pojo.getOpeningTime());
                        etClosingTime.setText(pojo.getClosingTime());
                        etClosedOn.setText(pojo.getClosedOn());

                        setSpinnerSelections(pojo);

                        String extImage = pojo.getExteriorImage();
                        if(extImage!=null && !TextUtils.isEmpty(extImage)) {
                            // ivTempImage must point at the right preview before both calls,
                            // because setImgNameIfExists picks its target field by it. The
                            // server's file name fills extFileName, so Update passes the image
                            // check without a re-pick.
                            ivTempImage = ivExtImage;
                            setSelectedImg(extImage);
                            setImgNameIfExists(pojo.getExteriorImageName()); }

                        String intImage = pojo.getInteriorImage();
                        if(intImage!=null && !TextUtils.isEmpty(intImage)) {
                            ivTempImage = ivIntImage;
                            setSelectedImg(intImage);
                            setImgNameIfExists(pojo.getInteriorImageName());}

                        String prdImage = pojo.getProductDisplayImage();
                        if(prdImage!=null && !TextUtils.isEmpty(prdImage)) {
                            ivTempImage = ivProdsImage;
                            setSelectedImg(prdImage);
                            setImgNameIfExists(pojo.getProductDisplayImageName());}
                        // POPULATING is cleared only after all three images are applied. From then
                        // on, picks are recorded and mark an upload as needed.
                        broadPrefsEditor.putBoolean(POPULATING, false);
                        broadPrefsEditor.commit();
                    } else {
                        Log.d(STORE_DETAILS, "Invalid Response in populateViews");
                        Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<DPStoreDetailsResult> call, Throwable t) {
                    if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}
                    Log.d(STORE_DETAILS, "onFailure in populateViews");
                    Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            btnUpdate.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each loop stops before the last entry, which is the hint, so only real entries can match. A
     * match sets the committed and staged values and moves the spinner. No match, including a null
     * server value, leaves the spinner on its hint.
     */
    private void setSpinnerSelections(DPStoreDetailsPojo pojo) {
        for(int i=0;i<openingTimeIntervals.size()-1;i++){
            if(openingTimeIntervals.get(i).equals(pojo.getOpeningTime()))
            {
                tempSelectedOpenTime = selectedOpenTime = pojo.getOpeningTime();
                spinnerOpening.setSelection(i);
                Log.d(STORE_DETAILS,"Opening Time set - "+spinnerOpening.getSelectedItem().toString()+" - position - "+spinnerOpening.getSelectedItemPosition());
            }
        }
        for(int i=0;i<closingTimeIntervals.size()-1;i++){
            if(closingTimeIntervals.get(i).equals(pojo.getClosingTime()))
            {
                tempSelectedCloseTime = selectedCloseTime = pojo.getClosingTime();
                spinnerClosing.setSelection(i);
                Log.d(STORE_DETAILS,"Closing Time set - "+spinnerClosing.getSelectedItem().toString()+" - position - "+spinnerClosing.getSelectedItemPosition());
            }
        }
        for(int i=0;i<days.size()-1;i++){
            if(days.get(i).equals(pojo.getClosedOn()))
            {
                tempSelectedWeeklyOff = selectedWeeklyOff = pojo.getClosedOn();
                spinnerWeekly.setSelection(i);
                Log.d(STORE_DETAILS,"Weekly Off set - "+spinnerWeekly.getSelectedItem().toString()+" - position - "+spinnerWeekly.getSelectedItemPosition());
            }
        }
    }

    /**
     * Passes the guideline URL and the screen's log tag to ZoomInOut.
     */
    private void popupDpGuidelines(String guideUrl) {
        new ZoomInOut(this,STORE_DETAILS,guideUrl);
    }

    /**
     * Opens the weekly-off picker: a list of days where tapping a row stages it in
     * tempSelectedWeeklyOff, and OK or the close icon decides whether it is kept.
     */
    private void popupDays() {
        popUpDialog = new Dialog(this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.nominee_details_popup);
        vL_af_fliter_list = popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select Weekly Off");

        DaysRecyclerAdapter adapter = new DaysRecyclerAdapter();
        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(this));
        vL_af_fliter_list.setAdapter(adapter);

        // OK commits the staged day and moves spinnerWeekly to it, since the save request reads
        // the spinner. etClosedOn stays blank for an empty choice or the first entry, and
        // otherwise shows the day. Any earlier error is cleared.
        vT_af_okbutton.setOnClickListener(v -> {
            selectedWeeklyOff = tempSelectedWeeklyOff;
            spinnerWeekly.setSelection(days.indexOf(selectedWeeklyOff));
            if(selectedWeeklyOff == null || selectedWeeklyOff.length() == 0)
            {etClosedOn.setText("");}
            else if(selectedWeeklyOff.equals(days.get(0))) {
                etClosedOn.setText("");
            }else{
                etClosedOn.setText(selectedWeeklyOff);
            }
            etClosedOn.setError(null);
            popUpDialog.dismiss();
        });
        // Closing reverts the staged day to the committed one, so reopening the pop-up marks the
        // last confirmed choice again.
        vI_fa_clsose.setOnClickListener(v -> {
            tempSelectedWeeklyOff = selectedWeeklyOff;
            popUpDialog.cancel();
        });

        // Window set-up for the pop-up: a transparent background so the layout's own shape shows,
        // centered, the blur flag cleared, full screen width, and height fitted to content. The
        // two time pop-ups repeat this set-up.
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        int flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        wlp.flags &= ~flags;
        window.setAttributes(wlp);
        popUpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        popUpDialog.setCancelable(true);
    }
    /**
     * Opens the opening-time picker, with the same staging scheme as the weekly-off pop-up but
     * over openingTimeIntervals.
     */
    private void popupOpeningTime() {
        popUpDialog = new Dialog(this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.time_intervals_popup);
        vL_af_fliter_list = popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select Opening Time");

        OpenTimeRecyclerAdapter adapter = new OpenTimeRecyclerAdapter();
        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(this));
        vL_af_fliter_list.setAdapter(adapter);
        // When a time is already committed, the list scrolls toward it. The target index is one
        // past the match, so a match at position 4 scrolls to position 5.
        if(selectedOpenTime!=null && !selectedOpenTime.equals("")){
            for(String item: openingTimeIntervals){
                if(item.equals(selectedOpenTime))
                {
                    int index = openingTimeIntervals.indexOf(item)+1;
                    vL_af_fliter_list.smoothScrollToPosition(index);
                }
            }
        }
        vT_af_okbutton.setOnClickListener(v -> {
            selectedOpenTime = tempSelectedOpenTime;
            // Moving spinnerOpening is what makes the choice take effect, because
            // updateDPStoreDetails and the Update checks read the spinner, not etOpeningTime.
            spinnerOpening.setSelection(openingTimeIntervals.indexOf(selectedOpenTime));
            // An empty choice or the array's first entry shows as blank text. Update also rejects
            // the first entry as no time chosen.
            if(selectedOpenTime==null||selectedOpenTime.length()==0)
            {etOpeningTime.setText("");}
            else if(selectedOpenTime.equals(openingTimeIntervals.get(0))) {
                etOpeningTime.setText("");
            } else{etOpeningTime.setText(selectedOpenTime);}
            etOpeningTime.setError(null);
            popUpDialog.dismiss();
        });
        vI_fa_clsose.setOnClickListener(v -> {
            tempSelectedOpenTime = selectedOpenTime;
            popUpDialog.cancel();
        });
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        int flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        wlp.flags &= ~flags;
        window.setAttributes(wlp);
        popUpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        popUpDialog.setCancelable(true);
    }
    /**
     * Opens the closing-time picker over closingTimeIntervals, with the same staging, OK and close
     * behavior as the opening-time picker.
     */
    private void popupClosingTime() {
        popUpDialog = new Dialog(this);
        popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpDialog.setContentView(R.layout.time_intervals_popup);
        vL_af_fliter_list = popUpDialog.findViewById(R.id.vL_af_fliter_list);
        vT_af_title = popUpDialog.findViewById(R.id.vT_af_title);
        vT_af_okbutton = popUpDialog.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = popUpDialog.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select Closing Time");

        CloseTimeRecyclerAdapter adapter = new CloseTimeRecyclerAdapter();
        vL_af_fliter_list.setLayoutManager(new LinearLayoutManager(this));
        vL_af_fliter_list.setAdapter(adapter);

        vT_af_okbutton.setOnClickListener(v -> {
            selectedCloseTime = tempSelectedCloseTime;
            if(selectedCloseTime==null||selectedCloseTime.length()==0)
            {etClosingTime.setText("");}
            else if(selectedCloseTime.equals(closingTimeIntervals.get(0))) {
                etClosingTime.setText("");
            } else{etClosingTime.setText(selectedCloseTime);}
            etClosingTime.setError(null);
            popUpDialog.dismiss();
        });
        vI_fa_clsose.setOnClickListener(v -> {
            tempSelectedCloseTime = selectedCloseTime;
            popUpDialog.cancel();
        });
        // Scrolls toward the committed closing time, landing one position past the match, the same
        // way as in popupOpeningTime.
        if(selectedCloseTime!=null && !selectedCloseTime.equals("")){
            for(String item: closingTimeIntervals){
                if(item.equals(selectedCloseTime))
                {
                    int index = closingTimeIntervals.indexOf(item)+1;
                    vL_af_fliter_list.smoothScrollToPosition(index);
                }
            }
        }
        // OK commits the staged closing time and moves spinnerClosing to it, which is the value
        // the save request reads. The field shows blank for an empty choice or the first entry.
        // Any error is cleared before the dialog closes.
        vT_af_okbutton.setOnClickListener(v -> {
            selectedCloseTime = tempSelectedCloseTime;
            spinnerClosing.setSelection(closingTimeIntervals.indexOf(selectedCloseTime));
            if(selectedCloseTime==null||selectedCloseTime.length()==0)
            {etClosingTime.setText("");}
            else if(selectedCloseTime.equals(closingTimeIntervals.get(0))) {
                etClosingTime.setText("");
            } else{etClosingTime.setText(selectedCloseTime);}
            etClosingTime.setError(null);
            popUpDialog.dismiss();
        });
        vI_fa_clsose.setOnClickListener(v -> {
            tempSelectedCloseTime = selectedCloseTime;
            popUpDialog.cancel();
        });
        popUpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = popUpDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        int flags = WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        wlp.flags &= ~flags;
        window.setAttributes(wlp);
        popUpDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popUpDialog.show();
        popUpDialog.setCancelable(true);
    }

    /**
     * Lists every entry of days in the weekly-off pop-up. Its row count is days.size(), which
     * includes the hint appended in onCreate.
     */
    public class DaysRecyclerAdapter extends RecyclerView.Adapter<DaysRecyclerAdapter.DaysViewHolder> {

        @NonNull
        @Override
        public DaysViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DaysViewHolder(LayoutInflater.from(StoreDetailsActivity.this).inflate(R.layout.nominee_recycler_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DaysViewHolder holder, int position) {
            holder.bindTo(days.get(position));
        }

        @Override
        public int getItemCount() {
            // Both branches return days.size(), so an empty list simply gives zero rows.
            if (days.size() == 0) {
                return 0;
            } else {
                return days.size();
            }
        }

        class DaysViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView imageView;
            private final TextView textView;
            String day;

            public DaysViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.vI_adf_dot);
                this.textView = (TextView) itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String day) {
                this.day = day;
                textView.setText(day);

                // A row is marked selected when its text matches the staged day, ignoring case.
                // The mark is reset on every bind, so a recycled row never keeps a mark from
                // another day.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedWeeklyOff)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }
            @Override
            public void onClick(View view) {
                // Tapping a row only stages the day. notifyDataSetChanged rebinds every row so
                // that exactly the new pick is marked. Nothing is committed until OK.
                tempSelectedWeeklyOff = day;
                Log.d(STORE_DETAILS,"tempSelectedWeeklyOff - "+tempSelectedWeeklyOff);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Same row scheme as DaysRecyclerAdapter, over openingTimeIntervals, staging into
     * tempSelectedOpenTime.
     */
    public class OpenTimeRecyclerAdapter extends RecyclerView.Adapter<OpenTimeRecyclerAdapter.OpenTimeViewHolder> {

        @NonNull
        @Override
        public OpenTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OpenTimeViewHolder(LayoutInflater.from(StoreDetailsActivity.this).inflate(R.layout.nominee_recycler_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OpenTimeViewHolder holder, int position) {
            holder.bindTo(openingTimeIntervals.get(position));
        }

        @Override
        public int getItemCount() {
            if (openingTimeIntervals.size() == 0) {
                return 0;
            } else {
                return openingTimeIntervals.size();
            }
        }

        class OpenTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView imageView;
            private final TextView textView;
            String time;

            public OpenTimeViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.vI_adf_dot);
                this.textView = (TextView) itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String time) {
                this.time = time;
                textView.setText(time);

                // Marks the row whose time equals the staged opening time, ignoring case.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedOpenTime)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }
            @Override
            public void onClick(View view) {
                tempSelectedOpenTime = time;
                Log.d(STORE_DETAILS,"tempSelectedOpenTime - "+tempSelectedOpenTime);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * Same row scheme, over closingTimeIntervals, staging into tempSelectedCloseTime.
     */
    public class CloseTimeRecyclerAdapter extends RecyclerView.Adapter<CloseTimeRecyclerAdapter.CloseTimeViewHolder> {

        @NonNull
        @Override
        public CloseTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CloseTimeViewHolder(LayoutInflater.from(StoreDetailsActivity.this).inflate(R.layout.nominee_recycler_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CloseTimeViewHolder holder, int position) {
            holder.bindTo(closingTimeIntervals.get(position));
        }

        @Override
        public int getItemCount() {
            if (closingTimeIntervals.size() == 0) {
                return 0;
            } else {
                return closingTimeIntervals.size();
            }
        }

        class CloseTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private final ImageView imageView;
            private final TextView textView;
            String time;

            public CloseTimeViewHolder(@NonNull View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.vI_adf_dot);
                this.textView = (TextView) itemView.findViewById(R.id.vt_adf_items);
                itemView.setOnClickListener(this);
            }

            void bindTo(String time) {
                this.time = time;
                textView.setText(time);

                // Marks the row whose time equals the staged closing time, ignoring case.
                if (textView.getText().toString().equalsIgnoreCase(tempSelectedCloseTime)) {
                    imageView.setImageResource(R.drawable.ic_select);
                } else {
                    imageView.setImageResource(R.drawable.ic_deselect);
                }
            }
            @Override
            public void onClick(View view) {
                tempSelectedCloseTime = time;
                Log.d(STORE_DETAILS,"tempSelectedCloseTime - "+tempSelectedCloseTime);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks for permissions before a photo can be chosen. On API 33 (TIRAMISU) and above, only
     * CAMERA is requested. Below that, storage read and write are requested as well. The chooser
     * opens only when all requested permissions are granted. Apart from that list, the two
     * branches are the same.
     */
    public void firstTimeReadAndWrite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.CAMERA
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // The two folders are created if they are missing before the
                                // chooser appears. The results of mkdirs are not checked.
                                File file_for_get_documents = new File("/sdcard/modicarefiles/");
                                File file_for_get_photos = new File("/sdcard/modicarefiles/.download/");
                                if (!file_for_get_documents.exists()) {
                                    file_for_get_documents.mkdirs();
                                }
                                if (!file_for_get_photos.exists()) {
                                    file_for_get_photos.mkdirs();
                                }
                                selectImage();
                            }
                            // This check is separate from the grant check. A partial grant that
                            // includes a permanent denial leads to the settings dialog instead of
                            // the chooser.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues without showing any explanation to the user
                            // first.
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    })
                    .onSameThread()
                    .check();

        } else {
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                File file_for_get_documents = new File("/sdcard/modicarefiles/");
                                File file_for_get_photos = new File("/sdcard/modicarefiles/.download/");
                                if (!file_for_get_documents.exists()) {
                                    file_for_get_documents.mkdirs();
                                }
                                if (!file_for_get_photos.exists()) {
                                    file_for_get_photos.mkdirs();
                                }
                                selectImage();
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).withErrorListener(error -> {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    })
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Offers three choices, matched by their label text. The camera and gallery requests use the
     * ATTACHMENT_TYPE codes that onActivityResult checks.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // For a camera shot, a new MediaStore image entry is created and its URI is
                    // passed as EXTRA_OUTPUT, so the camera writes the full image there. The URI
                    // is kept in imageUri because the camera branch of onActivityResult reads it,
                    // not the result intent.
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    imageUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());
                } else if (items[item].equals("Choose from Gallery")) {
                    // The gallery pick is limited to JPEG and PNG through EXTRA_MIME_TYPES. The
                    // chosen image's URI comes back in data.getData().
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(intent, UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Shown after a permanent denial. GOTO SETTINGS opens this app's settings page, and Cancel
     * just closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The URI built from getPackageName() targets this app's details page. Request code 101
     * matches neither branch in onActivityResult, so coming back from settings only clears the
     * current slot's label error.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * imgFilePath holds the last accepted local image path. imageUri is the camera's output entry.
     * values is reused by selectImage and saveImageToStorage, so each overwrites the other's
     * content values.
     */
    String imgFilePath;
    Uri imageUri;
    ContentValues values;
    /**
     * On API 29 and above, the camera or gallery image is decoded and re-saved as a JPEG in
     * Pictures, and that copy's path is used. Below 29, the source file is located, checked for
     * size, and resized into filepathOfOthers. Either way the accepted path is labeled, previewed
     * and recorded through setSelectedImg.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String  filepath = null;
        // tvTempForName and ivTempImage are set by the image buttons before
        // firstTimeReadAndWrite(). Every request started from this screen (camera, gallery,
        // settings 101) comes after that, so both fields tell which slot a result belongs to.
        // A result that reaches a recreated screen finds them unset and is ignored.
        if (tvTempForName == null || ivTempImage == null) {
            return;
        }
        // Clears the "Required" error that Update may have put on this slot's label.
        tvTempForName.setError(null);
        if (requestCode == UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger() && resultCode == RESULT_OK) {
            if (android.os.Build.VERSION.SDK_INT  >= 29) {
                try {
                    String _imgFilepath =  decodeUriToBitmap(StoreDetailsActivity.this,imageUri);
                    File tempFile = new File(_imgFilepath);
                    // 2097152 bytes is 2 × 1024 × 1024. A missing file gets the same message. On
                    // this branch the check applies to the re-encoded JPEG, not to the original
                    // image.
                    if(!tempFile.exists() ||  tempFile.length() > 2097152){
                        Toast.makeText(this,"File of size greater than 2 MB is not allowed to transfer",Toast.LENGTH_SHORT).show();
                    } else  {
                        // The label shows the last path segment. setSelectedImg then previews the
                        // image and, because POPULATING is false after loading, records the path
                        // and sets UPLOAD_NEEDED.
                        String fileNameInit = fetchImageName(_imgFilepath);
                        imgFilePath = _imgFilepath;
                        if (fileNameInit != null) {
                            tvTempForName.setText(fileNameInit);
                            Log.d(STORE_DETAILS,"filePath - 1 - "+_imgFilepath);
                            setSelectedImg(_imgFilepath);
                        }
                    }
                } catch (Exception e){}
            }else {
                try {
                    // getFilePathForN copies the camera image into the app's files directory. A
                    // null path ends the handling here.
                    filepath = getFilePathForN(imageUri, StoreDetailsActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (filepath == null) {
                    return;
                }
                // The resized copy gets a millisecond-based name with a .jpg extension, under
                // ManualVerificationForSponsering.filepathOfOthers.
                String system_Generated_fileName = generateFileName("jpg");
                String out__path;
                out__path = ManualVerificationForSponsering.filepathOfOthers + system_Generated_fileName;
                File tempFile = new File(filepath);
                // The size limit is checked on the copied source before resizing. A source over 2
                // MiB is rejected even though the resized output would be smaller.
                if (!tempFile.exists() || tempFile.length() > 2097152 ) {
                    Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                }else {
                    // Only a successful resize is labeled, previewed and recorded. A false result
                    // leaves the slot as it was.
                    boolean b = copyAndResizeImage(filepath, out__path);
                    if (b) {
                        String fileNameInit = fetchImageName(out__path);
                        imgFilePath = out__path;
                        if (fileNameInit != null) {
                            tvTempForName.setText(fileNameInit);
                            Log.d(STORE_DETAILS,"outpath - 2 - "+out__path);
                            setSelectedImg(out__path);
                        }
                    }
                }
            }
        }
        // The gallery result needs a non-null intent, because the picked image's URI is read from
        // data.getData().
        if(requestCode == UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() && resultCode == RESULT_OK && data != null) {
            Uri tempimageUri = data.getData();
            if (android.os.Build.VERSION.SDK_INT  >= 29){
                try {
                    String filePath = decodeUriToBitmap(StoreDetailsActivity.this, tempimageUri);
                    File tempFile = new File(filePath);
                    if (!tempFile.exists() || (tempFile.length() > 2097152)) {
                        Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                    } else {
                        String fileNameInit = fetchImageName(filePath);
                        imgFilePath = filePath;
                        if (fileNameInit != null) {
                            tvTempForName.setText(fileNameInit);
                            Log.d(STORE_DETAILS,"filePath - 3 - "+filePath);
                            setSelectedImg(filePath);
                        }
                    }
                } catch (Exception e){ }
            } else {
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA};
                // Below API 29, the file path is read from the DATA column of the first row. Only
                // filePathColumn[0] is looked up.
                Cursor c = getContentResolver().query(tempimageUri, filePathColumn, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndexOrThrow(filePathColumn[0]);
                filepath = c.getString(columnIndex);
                c.close();
                String system_Generated_fileName = generateFileName("jpg");
                String out__path;
                out__path = ManualVerificationForSponsering.filepathOfOthers + system_Generated_fileName;
                File tempFile = new File(filepath);
                // The rule is the same 2 MiB limit, stated as a pass condition. A file of exactly
                // 2097152 bytes passes, and 2097153 bytes is rejected with the toast.
                if (tempFile.exists() && tempFile.length() <= 2097152) {
                    boolean b = copyAndResizeImage(filepath, out__path);
                    if (b) {
                        String fileNameInit = fetchImageName(out__path);
                        imgFilePath = out__path;
                        if (fileNameInit != null) {
                            tvTempForName.setText(fileNameInit);
                            Log.d(STORE_DETAILS,"outpath - 4 - "+out__path);
                            setSelectedImg(out__path);
                        }
                    }
                } else {
                    Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sizes the preview at five-sevenths of its current width, dividing first. A width of 700
     * gives 500, and 300 gives 42 × 5 = 210. A view not yet laid out has width 0, so its height
     * becomes 0.
     */
    private void setSelectedImg(String filePath) {

        ViewGroup.LayoutParams params = ivTempImage.getLayoutParams();
        params.height = (ivTempImage.getWidth()/7)*5;
        Log.d(STORE_DETAILS,"filePath - "+filePath);
        Glide.with(this).load(filePath).into(ivTempImage);

        // While server data is being applied, the image is only shown. Afterwards, the path is
        // stored and UPLOAD_NEEDED is raised.
        if(!broadcastshare.getBoolean(POPULATING,false)){
            setImagePath(filePath);
        }
    }

    /**
     * Stores the path and its file name in the slot that ivTempImage names, and clears that slot's
     * error. Any view other than the exterior or interior preview falls into the product slot. For
     * example, "/x/y/a.jpg" sets that slot's name to "a.jpg". UPLOAD_NEEDED is then set to true.
     */
    private void setImagePath(String filePath) {
        if(ivTempImage==ivExtImage){
            extFilePath = filePath;
            Log.d(STORE_DETAILS,"extFilePath = filePath - "+extFilePath);
            extFileName = new File(filePath).getName();
            tvExtImage.setError(null);
            Log.d(STORE_DETAILS,"extFileName = fileName - "+extFileName);
        }else if(ivTempImage==ivIntImage){
            intFilePath = filePath;
            Log.d(STORE_DETAILS,"intFilePath = filePath - "+intFilePath);
            intFileName = new File(filePath).getName();
            tvIntImage.setError(null);
            Log.d(STORE_DETAILS,"intFileName = fileName - "+intFileName);
        }else{
            prodsFilePath = filePath;
            Log.d(STORE_DETAILS,"prodsFilePath = filePath - "+prodsFilePath);
            prodsFileName = new File(filePath).getName();
            tvProdsImage.setError(null);
            Log.d(STORE_DETAILS,"prodsFileName = fileName - "+prodsFileName);
        }
        broadPrefsEditor.putBoolean(UPLOAD_NEEDED,true);
        broadPrefsEditor.commit();
    }

    /**
     * Stores only the server's name, leaving that slot's path null. uploadImages therefore sends
     * no file for the slot unless the user picks a new image.
     */
    private void setImgNameIfExists(String fileName) {
        if(ivTempImage==ivExtImage){
            extFileName = fileName;
            Log.d(STORE_DETAILS,"extFileName = fileName - "+extFileName);
        }else if(ivTempImage==ivIntImage){
            intFileName = fileName;
            Log.d(STORE_DETAILS,"intFileName = fileName - "+intFileName);
        }else{
            prodsFileName = fileName;
            Log.d(STORE_DETAILS,"prodsFileName = fileName - "+prodsFileName);
        }
    }

    /**
     * Decodes the whole image at full size. Any failure is logged and leaves bmp null.
     * saveImageToStorage is still called, and its returned path is passed back to the caller.
     */
    private String decodeUriToBitmap(Context context, Uri uri) throws IOException {

        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return saveImageToStorage(bmp);
    }

    /**
     * Returns the last "/"-separated segment of the path. "/a/b/shop.jpg" gives "shop.jpg",
     * "/a/b/" gives "b", a path with no slash is returned whole, and an empty path gives "".
     */
    private String fetchImageName(String filePath) {
        String s="";
        try {
            StringTokenizer st=new StringTokenizer(filePath,"/");
            while(st.hasMoreTokens())
            {
                s=st.nextToken().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    /**
     * Copies a content URI into the app's files directory under its display name and returns the
     * copy's path. File.getName keeps only the last part of that name, and "", "." or ".." is
     * replaced by a generated one, so the target is always a direct child of getFilesDir().
     */
    public static String getFilePathForN(Uri uri, Context context) {

        Uri returnUri = uri;
        Cursor returnCursor = context.getContentResolver().query(returnUri, null, null, null, null);
        /*
         * Get the column indexes of the data in the Cursor,
         * move to the first row in the Cursor and get the data.
         */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = new File(returnCursor.getString(nameIndex)).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = generateFileName("jpg");
        }
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        File file = new File(context.getFilesDir(), name);
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            // At most 1 MiB is read per call, less when available() reports fewer bytes but more
            // than none.
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();
            // Sample buffer sizes: available() of 300000 gives a 300000-byte buffer, 5000000 gives
            // 1048576, and 0 gives 1048576.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;
            final byte[] buffers = new byte[bufferSize];
            // Copies until end of stream, writing only the bytes each read returned. A short read
            // never writes stale bytes.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        // The path is returned whether or not the copy succeeded. The exists check in
        // onActivityResult is what catches a file that was never created.
        return file.getPath();
    }
    /**
     * Builds a name from the current millisecond count, so 12345 with "jpg" gives "12345.jpg". Two
     * calls in the same millisecond give the same name.
     */
    public static String generateFileName(String extension) {
        return System.currentTimeMillis() + "." + extension;
    }
    /**
     * Scales the image to fit within 612 × 816 and writes it as a JPEG at quality 80. It returns
     * false if compressImage gives null, the output cannot be opened, or anything else throws.
     */
    public static boolean copyAndResizeImage(String inputPath, String outputPath) {
        try {
            Bitmap bitmap = compressImage(612.0f, 816.0f,inputPath);
            if(bitmap == null)
                return false;
            FileOutputStream out = null;
            try {
                // If opening the stream fails, the catch returns false and out stays null, so the
                // finally block neither closes a stream nor recycles the bitmap.
                out = new FileOutputStream(outputPath);
                // write the compressed bitmap at the destination specified by outputPath
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }finally {
                if (out != null) {
                    try {
                        out.close();
                        bitmap.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Decodes the image in two passes: first its bounds, then a subsampled bitmap. It then draws
     * that bitmap into a canvas of the target size and rotates the result by its EXIF orientation.
     * It returns null on out-of-memory or when EXIF cannot be read.
     */
    public static Bitmap compressImage(float maxWidth, float maxHeight,String inputPath) {
        Bitmap scaledBitmap = null;
        // Create the BitmapFactory.Options object
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Set inJustDecodeBounds property to true so that decodeFile doesn't allocate memory for bitmap
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight, and bmp stays
        // null.
        Bitmap bmp = BitmapFactory.decodeFile(inputPath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        // Calculate the ratios of bitmap height/width to max height/width
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = maxWidth / maxHeight;
        // If bitmap height or width larger than the max specified, scale bitmap height/width to max height/width
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            // A taller image is fitted to the height. For 1000 × 2000, the ratio 0.5 is below
            // 0.75, so the scale is 816 / 2000 = 0.408, giving 408 × 816.
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                // A matching aspect ratio takes the maximum size exactly. For example, 1224 × 1632
                // becomes 612 × 816.
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }
        // setup new options to resize bitmap
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // options still holds the original size from the bounds pass, so the sample size compares
        // the real dimensions with the target. Clearing inJustDecodeBounds makes the next decode
        // return pixels.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];
        // An out-of-memory error on the real decode returns null, and copyAndResizeImage then
        // reports failure.
        try {
            // load bitmap with correct inSampleSize
            bmp = BitmapFactory.decodeFile(inputPath, options);
        } catch(OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch(OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
        // After the second decode, outWidth and outHeight describe the subsampled bitmap. These
        // ratios therefore stretch it to exactly actualWidth × actualHeight around the center,
        // where it is drawn.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        // check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(inputPath);
            // EXIF orientation 6, 3 and 8 are turned into rotations of 90, 180 and 270 degrees.
            // Any other value, including the default 0, leaves the matrix empty, but the bitmap is
            // still copied through createBitmap.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true); // rotating bitmap
        } catch(IOException e) {
            e.printStackTrace();
            return null;
        }
        return scaledBitmap;
    }
    /**
     * Starts from the smaller of the rounded height and width ratios, then raises it until the
     * sampled pixel count is no more than twice the target count. For 4000 × 3000 down to 612 ×
     * 459, both ratios round to 7, and 12,000,000 / 49 ≈ 244,898 fits under 561,816, so the result
     * is 7.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        float totalPixels = width * height;

        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // This loop matters when the two ratios differ a lot. Taking the smaller ratio can leave
        // too many pixels, and each step then grows the sample size by one.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }
    /**
     * Names the output from the time to the second plus ".jpg", so two saves in the same second
     * share a display name. On API 29 and above, it inserts a Pictures entry in MediaStore, writes
     * there, and returns the entry's file path from the DATA column. A null bitmap still creates
     * the entry and returns its path, with nothing written.
     */
    private String saveImageToStorage(Bitmap bitmapImage) throws IOException {

        OutputStream fos = null;
        String productName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageName = productName + ".jpg";
        String filePath;

        if (android.os.Build.VERSION.SDK_INT  >= 29) {
            values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, mImageName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            fos = getContentResolver().openOutputStream(uri);
            filePath = getRealPathFromURI(uri);
        } else {
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File directory = new File(filePath);
            fos = new FileOutputStream(directory);
        }
        try {
            if (bitmapImage!= null) {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
        }catch (Exception e){
            Log.e("asfdasf",""+e.getMessage());
        }finally {

            fos.close();
        }
        return filePath;
    }
    /**
     * Reads the file path from the DATA column of the first row for the given content URI, then
     * closes the cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String value = cursor.getString(idx);
        cursor.close();
        return value;
    }

    /**
     * Sends a file part only for slots with a local path, which are the ones picked on this
     * screen. Server names come back in the response. Any slot the server leaves blank is filled
     * from the name known locally, and the result is then saved through updateDPStoreDetails.
     */
    private void uploadImages() {
        Log.d(STORE_DETAILS,"uploadImages called");
        if (connectionDetector.isConnectingToInternet()) {
            if(!isFinishing()) {progressDialog.show();}

            MultipartBody.Part extFile = null, intFile = null, prodsFile = null;

            if(extFilePath!=null && !TextUtils.isEmpty(extFilePath)){
                File file = new File(extFilePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                extFile = MultipartBody.Part.createFormData("exteriorFile", file.getName(), requestFile);
                Log.d(STORE_DETAILS, "extFile - file.getName() - "+file.getName());
            }
            if(intFilePath!=null && !TextUtils.isEmpty(intFilePath)){
                File file = new File(intFilePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                intFile  = MultipartBody.Part.createFormData("interiorFile", file.getName(), requestFile);
                Log.d(STORE_DETAILS, "intFile - file.getName() - "+file.getName());
            }
            if(prodsFilePath!=null && !TextUtils.isEmpty(prodsFilePath)){
                File file = new File(prodsFilePath);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                prodsFile = MultipartBody.Part.createFormData("displayFile", file.getName(), requestFile);
                Log.d(STORE_DETAILS, "prodsFile - file.getName() - "+file.getName());
            }

            Call<ImagesUploadResult> uploadResultCall = apiInterface.uploadImages(extFile, intFile, prodsFile);
            uploadResultCall.enqueue(new Callback<ImagesUploadResult>() {
                @Override
                public void onResponse(Call<ImagesUploadResult> call, Response<ImagesUploadResult> response) {
                    Log.d(STORE_DETAILS, "response.code - " + response.code());
                    Log.d(STORE_DETAILS, "response.isSuccessful - " + response.isSuccessful());
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        ImagesUploadPojo uploadPojo = response.body().getResult();
                        Log.d(STORE_DETAILS, "uploadPojo.getExteriorFileName - " + uploadPojo.getExteriorFileName());
                        Log.d(STORE_DETAILS, "uploadPojo.getInteriorFileName - " + uploadPojo.getInteriorFileName());
                        Log.d(STORE_DETAILS, "uploadPojo.getDisplayFileName - " + uploadPojo.getDisplayFileName());
                        // Example: if only the exterior was re-picked, the response names only the
                        // exterior file. The interior and display names, blank in the response,
                        // are filled from the names loaded during populate.
                        if(TextUtils.isEmpty(uploadPojo.getExteriorFileName()))
                        {uploadPojo.setExteriorFileName(extFileName);
                            Log.d(STORE_DETAILS, "uploadPojo.setExteriorFileName(extFileName) - " + uploadPojo.getExteriorFileName());}
                        if(TextUtils.isEmpty(uploadPojo.getInteriorFileName()))
                        {uploadPojo.setInteriorFileName(intFileName);
                            Log.d(STORE_DETAILS, "uploadPojo.setInteriorFileName(intFileName) - " + uploadPojo.getInteriorFileName());}
                        if(TextUtils.isEmpty(uploadPojo.getDisplayFileName()))
                        {uploadPojo.setDisplayFileName(prodsFileName);
                            Log.d(STORE_DETAILS, "uploadPojo.setDisplayFileName(prodsFileName) - " + uploadPojo.getDisplayFileName());}

                        // The flag is cleared only after a non-null response. On a failure it
                        // stays true, so the next Update uploads again.
                        broadPrefsEditor.putBoolean(UPLOAD_NEEDED, false);
                        broadPrefsEditor.commit();

                        // The progress dialog was dismissed above. updateDPStoreDetails shows it
                        // again for the save request.
                        updateDPStoreDetails(uploadPojo);
                    } else {
                        Log.d(STORE_DETAILS, "Invalid Response in uploadImages");
                        Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<ImagesUploadResult> call, Throwable t) {
                    if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}
                    Log.d(STORE_DETAILS, "onFailure in uploadImages");
                    Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the save body from the code, the trimmed license number, the three spinner
     * selections, and the three image names in uploadPojo. A non-null response closes the screen.
     * Otherwise the screen stays open with a toast, so the user can retry.
     */
    private void updateDPStoreDetails(ImagesUploadPojo uploadPojo) {
        Log.d(STORE_DETAILS,"updateDPStoreDetails called");
        if (connectionDetector.isConnectingToInternet()) {
            if(!isFinishing()) {progressDialog.show();}
            DPStoreUpdateBody body = new DPStoreUpdateBody();
            body.setDpcode(Utils.getTextDpCode());
            String fssai = etFssaiNo.getText().toString().trim();
            if(!TextUtils.isEmpty(fssai)){
                body.setFssai(fssai);
            }else{body.setFssai("");}

            // Times and weekly off are taken from the spinners, which OK in each pop-up moves to
            // its choice.
            String openTime = spinnerOpening.getSelectedItem().toString().trim();
            if(!TextUtils.isEmpty(openTime)){
                body.setOpenTime(openTime);
            }else{body.setOpenTime("");}

            String closeTime = spinnerClosing.getSelectedItem().toString().trim();
            if(!TextUtils.isEmpty(closeTime)){
                body.setCloseTime(closeTime);
            }else{body.setCloseTime("");}

            // A blank weekly off, or the hint, falls back to the first entry of the days array.
            String closedOn = spinnerWeekly.getSelectedItem().toString().trim();
            // Example: if days held 8 entries, the hint makes it 9 and sits at position 8.
            // Selecting it sends days.get(0) instead of the hint text.
            if(!TextUtils.isEmpty(closedOn) && spinnerWeekly.getSelectedItemPosition() != days.size() - 1){
                body.setClosedOn(closedOn);
            }else{body.setClosedOn(days.get(0));}

            body.setExteriorImage(uploadPojo.getExteriorFileName());
            body.setInteriorImage(uploadPojo.getInteriorFileName());
            body.setProductDisplayImage(uploadPojo.getDisplayFileName());

            Log.d(STORE_DETAILS, "getDpcode - "+body.getDpcode());
            Log.d(STORE_DETAILS, "getFssai - "+body.getFssai());
            Log.d(STORE_DETAILS, "getOpenTime - "+body.getOpenTime());
            Log.d(STORE_DETAILS, "getCloseTime - "+body.getCloseTime());
            Log.d(STORE_DETAILS, "getClosedOn - "+body.getClosedOn());
            Log.d(STORE_DETAILS, "getExteriorImage - "+body.getExteriorImage());
            Log.d(STORE_DETAILS, "getInteriorImage - "+body.getInteriorImage());
            Log.d(STORE_DETAILS, "getProductDisplayImage - "+body.getProductDisplayImage());

            Call<DPStoreUpdateResult> updateCall = apiInterface.updateDPStoreDetails(body);
            updateCall.enqueue(new Callback<DPStoreUpdateResult>() {
                @Override
                public void onResponse(Call<DPStoreUpdateResult> call, Response<DPStoreUpdateResult> response) {
                    if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}
                    // Any non-null body counts as success. The result value is only logged before
                    // the toast, and finish() closes the screen.
                    if (response.body() != null) {
                        Log.d(STORE_DETAILS, "final result - " + response.body().getResult().getResult());
                        Toast.makeText(StoreDetailsActivity.this, "Details updated successfully.", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Log.d(STORE_DETAILS, "Invalid Response in updateDPStoreDetails");
                        Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<DPStoreUpdateResult> call, Throwable t) {
                    if(progressDialog!=null&&progressDialog.isShowing()) {progressDialog.dismiss();}
                    Log.d(STORE_DETAILS, "onFailure in updateDPStoreDetails");
                    Toast.makeText(StoreDetailsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }
}
