/*
 * Runs a KYC check: the user enters an 8-digit MCA number, the server returns that member's KYC
 * status, and unless that status is "1" the user picks a document type and enters its number.
 * onCreate wires the buttons and starts getDocuments, which fills the type spinner through
 * setDocumentList. Type 24 needs a 12-character number and goes either through checkDocExist to
 * sendOtpForAddhaar, the OTP dialog from sendOtpView and verifyOtp, or through
 * getStatusForAddharManual to a manual screen. Other types go through checkDocExist to a separate
 * manual screen. Each server call shares the single progressDialog, and selectedDocumentType must
 * be chosen before any manual screen opens.
 */
package com.evderio.modicare.kycverification;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.kycverification.pojo.AadhaarBody;
import com.evderio.modicare.kycverification.pojo.DocExistOrNot;
import com.evderio.modicare.kycverification.pojo.DocExistOrNotResult;
import com.evderio.modicare.kycverification.pojo.KYCStatusPojo;
import com.evderio.modicare.kycverification.pojo.KYCStatusResult;
import com.evderio.modicare.kycverification.pojo.OtpSentResult;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.DocumentTypePojo;
import com.evderio.modicare.retrofit.DocumentTypeResult;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the screen state that the click listeners and the server callbacks share. Every callback
 * touches views, so its work is wrapped in runOnUiThread.
 */
public class KycVerificationActivity extends AppCompatActivity {

    ImageView backButton;
    TextView mcaNameTextView, kycStatusTextView, selectDocumentTextView, mcaNumberTextView;
    TextInputEditText documentNumberEditText, mcaNumberEditText;
    /**
     * sendOtpButton and verifyManuallyAadhar are shown only for type 24, and
     * manualVerificationButton only for other types. checkButton starts the MCA lookup.
     */
    Button sendOtpButton, manualVerificationButton, checkButton, verifyManuallyAadhar;
    LinearLayout selectDocumentTypeLayout, verificationLayout;
    SharedPreferences broadcastshare;
    String createByMca;
    private static final String KYC_VERIFY = "KYC_VERIFY";

    /**
     * Holds only the OTP dialog. openDocumentsToSelect declares a local Dialog with the same name,
     * so the picker never touches this field. sendOtpForAddhaar dismisses it before opening a
     * newer one.
     */
    Dialog dialog;
    TextInputLayout documentLayout, mcaNumberLayout;

    /**
     * A single non-cancelable dialog is shown before each request and dismissed in both the
     * success and the failure callbacks. Overlapping requests share this one instance.
     */
    ProgressDialog progressDialog;

    /**
     * Full document list from the server. Only types 20, 21, 22 and 24 are copied into
     * totalDocuments.
     */
    List<DocumentTypePojo> documentTypePojos;
    /**
     * Keyed by document name, so two types with the same name keep only the last one put. HashMap
     * order is arbitrary, which is why the lists built from it move type 24 to the front by hand.
     */
    HashMap<String, DocumentTypePojo> totalDocuments = new HashMap<>();

    DocumentAdapter documentAdapter;
    List<DocumentTypePojo> documentsToSend = new ArrayList<>();
    /**
     * Row chosen in the picker dialog, -1 until a row is tapped. It is handed to DocumentAdapter
     * each time the dialog is rebuilt.
     */
    int lastCheckedPosition = -1;
    /**
     * Set by the spinner listener or the picker dialog. openManualVerification and
     * openOtherDocumentsManualVerification read its ID, so it must be non-null before either of
     * them runs.
     */
    DocumentTypePojo selectedDocumentType;
    /**
     * Backing list of spinDocAdapter: the names with type 24 first, then the hint string appended
     * through adapter.add, so its last index is always the hint.
     */
    ArrayList<String> documentList = new ArrayList<>();
    Spinner spinnerDoc;
    ArrayAdapter<String> spinDocAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_verification);

        backButton = findViewById(R.id.imgClose);
        mcaNameTextView = findViewById(R.id.mcaNameTextView);
        kycStatusTextView = findViewById(R.id.kycStatusTextView);
        selectDocumentTextView = findViewById(R.id.selectDocumentTextView);
        documentNumberEditText = findViewById(R.id.documentNumberEditText);
        documentLayout = findViewById(R.id.documentLayout);
        sendOtpButton = findViewById(R.id.sendOtpButton);
        manualVerificationButton = findViewById(R.id.manualVerification);
        selectDocumentTypeLayout = findViewById(R.id.selectDocumentTypeLayout);
        mcaNumberLayout = findViewById(R.id.mcaNumberLayout);
        verificationLayout = findViewById(R.id.verificationLayout);
        mcaNumberEditText = findViewById(R.id.mcaNumberEditText);
        mcaNumberTextView = findViewById(R.id.mcaNumberTextView);
        checkButton = findViewById(R.id.checkButton);
        verifyManuallyAadhar = findViewById(R.id.verifyManuallyAadhar);
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        // Logged-in MCA read from loginPrefs, sent later as createdBy. When it is empty, every
        // submit button shows a restart toast and closes the screen instead of calling the server.
        createByMca = broadcastshare.getString("mca", "");

        backButton.setOnClickListener(v -> {
            finish();
        });

        // OTP path for type 24. The number must be exactly 12 characters after trimming, and the
        // MCA and name must be non-empty; 11 digits, for example, gives "Wrong Aadhaar Number".
        // Checks stop at the first failure, so only one field shows an error at a time.
        sendOtpButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
                return;
            }
            if (documentNumberEditText.getText().toString().trim().length() != 12) {
                documentNumberEditText.setError("Wrong Aadhaar Number");
                return;
            }

            if (TextUtils.isEmpty(mcaNumberEditText.getText().toString().trim())) {
                mcaNumberEditText.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(mcaNameTextView.getText().toString().trim())) {
                mcaNameTextView.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
                return;
            }
            // Errors are cleared only after every check has passed.
            mcaNumberEditText.setError(null);
            mcaNameTextView.setError(null);
            documentNumberEditText.setError(null);
            // The flag "1" makes checkDocExist continue to sendOtpForAddhaar when the number is
            // not already on file.
            if (!TextUtils.isEmpty(createByMca) && createByMca != null)
                checkDocExist(documentNumberEditText.getText().toString().trim(), mcaNumberEditText.getText().toString().trim(), "1");
            else {
                Toast.makeText(this, "Please restart the procedure again", Toast.LENGTH_SHORT).show();
                finish();
            }

        });
        // Same checks as the OTP button, but it routes to getStatusForAddharManual, which opens
        // the manual Aadhaar screen instead of sending an OTP.
        verifyManuallyAadhar.setOnClickListener(v -> {
            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
                return;
            }
            if (documentNumberEditText.getText().toString().trim().length() != 12) {
                documentNumberEditText.setError("Wrong Aadhaar Number");
                return;
            }

            if (TextUtils.isEmpty(mcaNumberEditText.getText().toString().trim())) {
                mcaNumberEditText.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(mcaNameTextView.getText().toString().trim())) {
                mcaNameTextView.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
                return;
            }
            mcaNumberEditText.setError(null);
            mcaNameTextView.setError(null);
            documentNumberEditText.setError(null);
            if (!TextUtils.isEmpty(createByMca) && createByMca != null)
                getStatusForAddharManual(documentNumberEditText.getText().toString().trim(),
                        mcaNumberEditText.getText().toString().trim(), "1");
            else {
                Toast.makeText(this, "Please restart the procedure again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


        // Path for non-Aadhaar types. There is no length rule on the document number, only
        // non-empty fields. The flag "0" makes checkDocExist open the other-documents manual
        // screen.
        manualVerificationButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mcaNumberEditText.getText().toString().trim())) {
                mcaNumberEditText.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(mcaNameTextView.getText().toString().trim())) {
                mcaNameTextView.setError("Required");
                return;
            }

            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
                return;
            }
            mcaNumberEditText.setError(null);
            mcaNameTextView.setError(null);
            documentNumberEditText.setError(null);
            if (!TextUtils.isEmpty(createByMca) && createByMca != null)
                checkDocExist(documentNumberEditText.getText().toString().trim(), mcaNumberEditText.getText().toString().trim(), "0");
            else {
                Toast.makeText(this, "Please restart the procedure again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        // The picker opens only after getDocuments has filled totalDocuments. Before that, or if
        // the server returned none of the four types, taps do nothing.
        selectDocumentTypeLayout.setOnClickListener(v -> {
            if (totalDocuments != null && totalDocuments.size() > 0)
                openDocumentsToSelect();
        });

        // Entry gate: the MCA number must pass these checks, and the status call then decides
        // whether the verification layout is shown.
        checkButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mcaNumberEditText.getText().toString().trim())) {
                mcaNumberEditText.setError("Required");
                return;
            }
            // Inner spaces are removed and the result is written back, so the field shows what is
            // sent. For example, "1234 5678" becomes "12345678", which has length 8, is all digits
            // and is accepted.
            String mcaNumber = mcaNumberEditText.getText().toString().trim().replace(" ", "");
            mcaNumberEditText.setText(mcaNumber);
            // Length is checked before the digit pattern, so "1234567A" passes this test but fails
            // checkIsValidMca.
            if (mcaNumberEditText.getText().toString().trim().length() != 8) {
                mcaNumberEditText.setError("Wrong MCA Number");
                return;
            }
            if(!checkIsValidMca(mcaNumberEditText.getText().toString().trim())){
                mcaNumberEditText.setError("Wrong MCA Number");
                return;
            }
            mcaNumberEditText.setError(null);
            Utils.hideSoftKeyboard(KycVerificationActivity.this);
            getStatusForMcaNumber(mcaNumber);
        });

        // Created before getDocuments, which shows it at once.
        progressDialog = new ProgressDialog(KycVerificationActivity.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        documentTypePojos = new ArrayList<>();

        // Loads the document types once per activity creation. setDocumentList appends to
        // documentList, which starts empty here.
        getDocuments();
    }

    /**
     * Builds the full-screen OTP dialog and keeps it in the dialog field. The OtpSentResult is
     * captured by the verify listener so verifyOtp can send its reference ID; the remaining
     * arguments are only passed on to settimer for resends.
     */
    private void sendOtpView(OtpSentResult otpSentResult, String aadhaarNumber, String mcaNumber, String createdBy,
                             String name, String ipAddress) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_screen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // Clears the blur flag so the screen behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.show();

        ImageView closeButton = dialog.findViewById(R.id.imgClose);
        TextInputEditText otpEditext = dialog.findViewById(R.id.otpEdiText);
        Button verifyButton = dialog.findViewById(R.id.verifyButton);
        TextView skipButton = dialog.findViewById(R.id.skipButton);
        TextView resendOtpTextView = dialog.findViewById(R.id.resendOtpTextView);
        Button resendOtpButton = dialog.findViewById(R.id.resendOtpButton);

        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
        });

        verifyButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(otpEditext.getText().toString().trim())) {
                otpEditext.setError("Required");
                return;
            }
            otpEditext.setError(null);
            // Only emptiness is checked here; the OTP length is left to the server.
            Utils.hideSoftKeyboard(KycVerificationActivity.this, otpEditext);
            verifyOtp(otpSentResult, otpEditext.getText().toString().trim());

        });

        // A new 30 s countdown starts with each new dialog, and the resend button stays hidden
        // until it ends.
        settimer(resendOtpTextView, resendOtpButton, aadhaarNumber, mcaNumber, createdBy, name, ipAddress);
        // Skip reads name, MCA and document number from the screen fields rather than from this
        // method's arguments, and it leaves the OTP dialog open while the manual screen starts.
        skipButton.setOnClickListener(v -> {
            openManualVerification(mcaNameTextView.getText().toString().trim(), mcaNumberEditText.getText().toString().trim()
                    , documentNumberEditText.getText().toString().trim());
        });

    }

    /**
     * The manual Aadhaar screen receives the extras mca, name, doc and docType. Reading the
     * docType throws if selectedDocumentType is null.
     */
    private void openManualVerification(String name, String mcaNumber, String docNumber) {
        startActivity(new Intent(KycVerificationActivity.this, ManualVerificationForAadhaarActivity.class)
                .putExtra("mca", mcaNumber).putExtra("name", name).putExtra("doc", docNumber)
                .putExtra("docType", selectedDocumentType.getDocId()));
    }

    /**
     * Fetches every document type from ApiClient.getClient(), while the other calls use
     * getDashboardUrl, and keeps only types 20, 21, 22 and 24 for selection.
     */
    private void getDocuments() {
        // The thread only enqueues the call, and Retrofit runs it asynchronously.
        // progressDialog.show is posted to the UI thread because this runs off it.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getDocuments().enqueue(new Callback<DocumentTypeResult>() {
                @Override
                public void onResponse(Call<DocumentTypeResult> call, Response<DocumentTypeResult> response) {

                    DocumentTypeResult result = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A null body or an empty list leaves the spinner without an adapter, so
                        // no type can be chosen from it.
                        if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                            // Both collections are cleared first so a repeated response does not
                            // keep earlier entries.
                            documentTypePojos.clear();
                            totalDocuments.clear();
                            documentTypePojos.addAll(result.getResult());
                            for (DocumentTypePojo doc : documentTypePojos) {
                                if (doc.getDocId().equalsIgnoreCase("24") || doc.getDocId().equalsIgnoreCase("21")
                                        || doc.getDocId().equalsIgnoreCase("20") || doc.getDocId().equalsIgnoreCase("22"))
                                    totalDocuments.put(doc.getDocName(), doc);
                            }
                            setDocumentList();
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocumentTypeResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Builds the spinner from totalDocuments with type 24 moved to index 0 and the rest kept in
     * map order; map values [21, 24, 20] give [24, 21, 20]. The hint is appended last, hidden by
     * getCount and ignored when selected.
     */
    private void setDocumentList() {
        List<DocumentTypePojo> orderSetDocument = new ArrayList<>(totalDocuments.values());
        List<DocumentTypePojo> documentPojos = new ArrayList<>();
        for (int i = 0; i < orderSetDocument.size(); i++) {
            if (orderSetDocument.get(i).getDocId().equalsIgnoreCase("24")) {
                documentPojos.add(0, orderSetDocument.get(i));
                documentList.add(0, orderSetDocument.get(i).getDocName());
            } else {
                documentPojos.add(orderSetDocument.get(i));
                documentList.add(orderSetDocument.get(i).getDocName());
            }
        }
        spinnerDoc = findViewById(R.id.spinnerDoc);
        spinDocAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey,
                R.id.tvSpinner, documentList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // position equals getCount() only for the hint row, because getCount is one less
                // than the backing list. This is the row the spinner shows while nothing real is
                // selected.
                if (position == getCount()) {
                    TextView tv = view.findViewById(R.id.tvSpinner);
                    tv.setText("Select Document Type");
                }
                return view;
            }

            // The trailing "Select Document Type" hint item is hidden from the list
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                // The currently selected row gets the darker grey_spinner background, and every
                // other row gets grey.
                if (position == spinnerDoc.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(KycVerificationActivity.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(KycVerificationActivity.this, R.color.grey));
                }
                return v;
            }
        };
        spinDocAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Appends to documentList itself, because the adapter uses that list. With three types the
        // list grows to four entries and getCount returns 3.
        spinDocAdapter.add("Select Document Type");
        spinnerDoc.setAdapter(spinDocAdapter);
        // Selects index getCount(), the hidden hint (3 for three types), so no real type is chosen
        // at start.
        spinnerDoc.setSelection(spinDocAdapter.getCount());
        spinnerDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("SPONSORING", "Document selected - " + spinnerDoc.getSelectedItem() + " - position - " + position);
                // Both tests match the hint row: its index is documentList.size() - 1 and its text
                // is the hint string. Selecting it changes nothing, so an earlier choice stays in
                // selectedDocumentType.
                if (spinnerDoc.getSelectedItemPosition() == documentList.size() - 1 ||
                        spinnerDoc.getSelectedItem().toString().equals("Select Document Type")) {

                } else {
                    // Matches by display name, so the first type with that name is taken.
                    for (DocumentTypePojo doc1 : documentPojos) {
                        if (spinnerDoc.getSelectedItem().toString().equals(doc1.getDocName())) {
                            selectedDocumentType = doc1;
                            break;
                        }
                    }
                    documentLayout.setVisibility(View.VISIBLE);
                    // Type 24 gets numeric input and the OTP and manual Aadhaar buttons; other
                    // types get capital-letter text input and the generic manual button. The
                    // number field is cleared in both branches so a number typed for one type is
                    // not carried over to another.
                    if (selectedDocumentType.getDocId().equalsIgnoreCase("24")) {
                        sendOtpButton.setVisibility(View.VISIBLE);
                        verifyManuallyAadhar.setVisibility(View.VISIBLE);
                        manualVerificationButton.setVisibility(View.GONE);
                        documentLayout.setHint("Enter Aadhaar Number");
                        documentNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        documentNumberEditText.setText("");
                    } else {
                        sendOtpButton.setVisibility(View.GONE);
                        verifyManuallyAadhar.setVisibility(View.GONE);
                        documentLayout.setHint("Enter Document Number");
                        documentNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                        manualVerificationButton.setVisibility(View.VISIBLE);
                        documentNumberEditText.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Alternative picker shown as a dialog list, built from the same filtered map with type 24
     * first. Tapping a row only records it. The Select button then applies the same button and
     * input setup as the spinner listener and writes the name into selectDocumentTextView.
     */
    private void openDocumentsToSelect() {
        // Local dialog, separate from the OTP dialog field.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_document_type);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
        dialog.setCancelable(true);

        ImageView closeButton = dialog.findViewById(R.id.imgClose);
        RecyclerView userRecycler = dialog.findViewById(R.id.documentTypeRecyclerView);
        userRecycler.setLayoutManager(new LinearLayoutManager(this));
        Button selectButton = dialog.findViewById(R.id.selectButton);

        List<DocumentTypePojo> orderSetDocument = new ArrayList<>(totalDocuments.values());
        List<DocumentTypePojo> documentPojos = new ArrayList<>();
        // With HashMap iteration unchanged between opens, the same map contents give the same row
        // order each time.
        documentPojos.clear();

        for (int i = 0; i < orderSetDocument.size(); i++) {
            if (orderSetDocument.get(i).getDocId().equalsIgnoreCase("24")) {
                documentPojos.add(0, orderSetDocument.get(i));
            } else documentPojos.add(orderSetDocument.get(i));
        }

        if (documentPojos.size() > 0) {
            // lastCheckedPosition from an earlier open is passed in so the adapter can mark that
            // row. It indexes this freshly built list.
            documentAdapter = new DocumentAdapter(KycVerificationActivity.this, documentPojos, lastCheckedPosition);
            userRecycler.setAdapter(documentAdapter);
            documentAdapter.notifyDataSetChanged();
        }

        selectButton.setOnClickListener(v -> {
            // Nothing is applied until a type has been chosen, either by a row tap here or earlier
            // through the spinner.
            if (selectedDocumentType != null) {
                documentLayout.setVisibility(View.VISIBLE);
                selectDocumentTextView.setText(selectedDocumentType.getDocName());
                dialog.dismiss();
                if (selectedDocumentType.getDocId().equalsIgnoreCase("24")) {
                    sendOtpButton.setVisibility(View.VISIBLE);
                    verifyManuallyAadhar.setVisibility(View.VISIBLE);
                    manualVerificationButton.setVisibility(View.GONE);
                    documentLayout.setHint("Enter Aadhaar Number");
                    documentNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    documentNumberEditText.setText("");
                } else {
                    sendOtpButton.setVisibility(View.GONE);
                    verifyManuallyAadhar.setVisibility(View.GONE);
                    documentLayout.setHint("Enter Document Number");
                    documentNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    manualVerificationButton.setVisibility(View.VISIBLE);
                    documentNumberEditText.setText("");
                }
            } else {
                Toast.makeText(this, "Please select a document type", Toast.LENGTH_LONG).show();
            }

        });
        // Closing discards the choice: selectedDocumentType becomes null, the label and the number
        // field are cleared, and the OTP and generic manual buttons and the document field are
        // hidden.
        closeButton.setOnClickListener(v -> {
            dialog.dismiss();
            selectedDocumentType = null;
            selectDocumentTextView.setText("");
            sendOtpButton.setVisibility(View.GONE);
            manualVerificationButton.setVisibility(View.GONE);
            documentNumberEditText.setText("");
            documentLayout.setVisibility(View.GONE);
        });

        userRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), userRecycler, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position indexes documentPojos as built above, the same list the adapter
                // displays, so the tapped row and the stored type match.
                selectedDocumentType = documentPojos.get(position);
                lastCheckedPosition = position;
                Log.d("SPONSORING", "position - " + position);
                Log.d("SPONSORING", "getDocId - " + selectedDocumentType.getDocId());
                Log.d("SPONSORING", "getDocType - " + selectedDocumentType.getDocType());
                Log.d("SPONSORING", "getDocName - " + selectedDocumentType.getDocName());
                Log.d("SPONSORING", "lastCheckedPosition - " + lastCheckedPosition);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    /**
     * Same extras as openManualVerification but opens OtherDocumentsManualVerification. Used for
     * types other than 24.
     */
    private void openOtherDocumentsManualVerification(String name, String mcaNumber, String docNumber) {
        startActivity(new Intent(KycVerificationActivity.this, OtherDocumentsManualVerification.class)
                .putExtra("mca", mcaNumber).putExtra("name", name).putExtra("doc", docNumber)
                .putExtra("docType", selectedDocumentType.getDocId()));
    }

    /**
     * Asks the dashboard service for the MCA's KYC status and uses only the first entry. Status
     * "1" keeps the MCA entry visible and, when a message comes back, shows it and clears the
     * number. Any other status fills in name, MCA and address status and shows the verification
     * layout. An empty or failed response resets the screen to MCA entry.
     */
    private void getStatusForMcaNumber(String mcaNumber) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            apiInterface.kycStatus(mcaNumber).enqueue(new Callback<KYCStatusResult>() {
                @Override
                public void onResponse(Call<KYCStatusResult> call, Response<KYCStatusResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Utils.hideSoftKeyboard(KycVerificationActivity.this);
                        KYCStatusResult result = response.body();
                        if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                            KYCStatusPojo kycStatusPojo = result.getResult().get(0);
                            // Compared as text, ignoring case. Only "1" keeps the user on the MCA
                            // entry step.
                            if (kycStatusPojo.getStatus().equalsIgnoreCase("1")) {
                                verificationLayout.setVisibility(View.GONE);
                                mcaNumberLayout.setVisibility(View.VISIBLE);
                                checkButton.setVisibility(View.VISIBLE);
                                if (kycStatusPojo.getMessage() != null && !TextUtils.isEmpty(kycStatusPojo.getMessage())) {
                                    Toast.makeText(KycVerificationActivity.this,
                                            kycStatusPojo.getMessage(), Toast.LENGTH_LONG).show();
                                    mcaNumberLayout.setError(kycStatusPojo.getMessage());
                                    mcaNumberEditText.setText("");
                                }
                            } else {
                                verificationLayout.setVisibility(View.VISIBLE);
                                mcaNumberLayout.setVisibility(View.GONE);
                                checkButton.setVisibility(View.GONE);
                                mcaNumberLayout.setError(null);
                                // The server's MCA number is written into the now hidden edit
                                // text, and the submit buttons later read their MCA from this
                                // field.
                                mcaNumberEditText.setText(kycStatusPojo.getMcaNo());
                                mcaNameTextView.setText(kycStatusPojo.getName());
                                mcaNumberTextView.setText(kycStatusPojo.getMcaNo());
                                kycStatusTextView.setText(kycStatusPojo.getAddressStatus());
                                if (kycStatusPojo.getMessage() != null && !TextUtils.isEmpty(kycStatusPojo.getMessage())) {
                                    Toast.makeText(KycVerificationActivity.this,
                                            kycStatusPojo.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            // Reached when the body or its result list is missing or empty. The
                            // number is cleared so the user types it again.
                            Toast.makeText(KycVerificationActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                            mcaNumberEditText.setError(null);
                            mcaNumberEditText.setText("");
                            verificationLayout.setVisibility(View.GONE);
                            mcaNumberLayout.setVisibility(View.VISIBLE);
                            checkButton.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(Call<KYCStatusResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        verificationLayout.setVisibility(View.GONE);
                        mcaNumberLayout.setVisibility(View.VISIBLE);
                        checkButton.setVisibility(View.VISIBLE);
                        mcaNumberEditText.setError(null);
                        mcaNumberEditText.setText("");
                    });
                }
            });
        }).start();
    }

    /**
     * Asks the dashboard service to send an OTP; called from checkDocExist and from the resend
     * button. Success needs a non-empty reference ID and status "1". In that case any open OTP
     * dialog is dismissed and a new one opens around this result, which carries the reference ID
     * that verifyOtp needs.
     */
    private void sendOtpForAddhaar(String aadhaarNumber, String mcaNumber, String createdBy,
                                   String name, String ipAddress) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            AadhaarBody aadhaarBody = new AadhaarBody();
            aadhaarBody.setAadhaarNo(aadhaarNumber);
            aadhaarBody.setMcaNo(mcaNumber);
            aadhaarBody.setCreatedBy(createdBy);
            aadhaarBody.setSystemName(name);
            aadhaarBody.setIpAddress(ipAddress);
            // Media is fixed to "Android". createdBy is the logged-in MCA from prefs, and
            // ipAddress comes from Utils.IP_ADDRESS through checkDocExist.
            aadhaarBody.setMedia("Android");
            apiInterface.sendOtp(aadhaarBody).enqueue(new Callback<OtpSentResult>() {
                @Override
                public void onResponse(Call<OtpSentResult> call, Response<OtpSentResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Utils.hideSoftKeyboard(KycVerificationActivity.this);
                        OtpSentResult sentResult = response.body();
                        if (sentResult != null && sentResult.getResult() != null) {
                            if (sentResult.getResult().getReferenceId() != null
                                    && sentResult.getResult().getStatus() != null
                                    && !TextUtils.isEmpty(sentResult.getResult().getReferenceId())
                                    && sentResult.getResult().getStatus().equalsIgnoreCase("1")) {
                                // A resend reaches here while the previous OTP dialog is still
                                // open. Dismissing it leaves only the dialog with the newest
                                // reference ID.
                                if (dialog != null)
                                    dialog.dismiss();
                                sendOtpView(sentResult, aadhaarNumber, mcaNumber, createdBy, name, ipAddress);
                                Toast.makeText(KycVerificationActivity.this,
                                        sentResult.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                documentNumberEditText.setError(null);
                            } else {
                                // On refusal the server message goes to a toast and to the number
                                // field error; with no message nothing is shown. A null body or a
                                // null result also shows nothing beyond dismissing the progress
                                // dialog.
                                if (!TextUtils.isEmpty(sentResult.getResult().getMessage())) {
                                    Toast.makeText(KycVerificationActivity.this, sentResult.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                    documentNumberEditText.setError(sentResult.getResult().getMessage());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<OtpSentResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Sends the OTP with the reference ID from the send step and sponsor "0". Any response that
     * parses, pass or fail, ends on the dashboard and closes this screen, and result "1" only
     * chooses which toast text appears. A null body leaves the OTP dialog open.
     */
    private void verifyOtp(OtpSentResult sentResult, String otp) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            AadhaarBody aadhaarBody = new AadhaarBody();
            aadhaarBody.setAadhaar_otp(otp);
            aadhaarBody.setReference_id(sentResult.getResult().getReferenceId());
            aadhaarBody.setSponsor("0");
            apiInterface.verifyOtp(aadhaarBody).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        JsonObject verifyResult = response.body();
                        if (verifyResult != null) {
                            try {
                                JsonObject otpVerifyOperJson = verifyResult.getAsJsonObject("result");
                                // The message is taken as its text. String.valueOf on a
                                // JsonElement (status, result) gives its JSON text, and a missing
                                // key gives "null".
                                String message = otpVerifyOperJson.get("message").getAsString();
                                String status = String.valueOf(otpVerifyOperJson.get("status"));
                                String result = String.valueOf(otpVerifyOperJson.get("result"));
                                // A numeric 1 in the JSON gives "1" and matches, while a string
                                // "1" gives the text with its quotes and goes to the else branch.
                                if (result.equalsIgnoreCase("1")) {
                                    Toast.makeText(KycVerificationActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (!TextUtils.isEmpty(message))
                                        Toast.makeText(KycVerificationActivity.this, message, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(KycVerificationActivity.this,
                                                "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                                // Both outcomes continue to the dashboard. finish removes this
                                // screen so back does not return to it.
                                startActivity(new Intent(KycVerificationActivity.this, DashboardActivity.class));
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(KycVerificationActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Runs a 30 s countdown that ticks every second with the resend button hidden. When it ends,
     * the button appears and resends with the same arguments. Seconds are not zero-padded, so 9000
     * ms left shows "0:9".
     */
    public void settimer(TextView textviewotp, Button resendOtpButton, String aadhaarNumber,
                         String mcaNumber, String createdBy, String systemName, String ipAddress) {
        new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                resendOtpButton.setVisibility(View.GONE);
                textviewotp.setVisibility(View.VISIBLE);

                // Integer division drops partial seconds, so 29999 ms left shows 0:29.
                long totalsecond = millisUntilFinished / 1000;
                long minutes = totalsecond / 60;
                long second = totalsecond % 60;
                textviewotp.setText("Resend OTP in " + minutes + ":" + second);
            }

            @Override
            public void onFinish() {
                textviewotp.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.VISIBLE);
                // The listener is attached only when the timer ends, so the button resends nothing
                // before the 30 s have passed.
                resendOtpButton.setOnClickListener(v -> sendOtpForAddhaar(aadhaarNumber, mcaNumber, createdBy, systemName, ipAddress));
            }
        }.start();
    }

    /**
     * Asks the dashboard service whether docNumber is already on file for mcaNumber, with isAdhaar
     * "1" or "0" as the last path segment. isExist "1" stops with the server message. Anything
     * else continues to the OTP send for "1" or to the other-documents screen for "0". A null body
     * or an empty result does nothing beyond dismissing the progress dialog.
     */
    private void checkDocExist(String docNumber, String mcaNumber, String isAdhaar) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            // Segments are joined as they are. Number "ABC123", MCA "12345678" and flag "0" give
            // api/members/np/exists/document/ABC123/12345678/0.
            String url = "api/members/np/exists/document/" + docNumber + "/" + mcaNumber + "/" + isAdhaar;
            apiInterface.checkDocExist(url).enqueue(new Callback<DocExistOrNotResult>() {
                @Override
                public void onResponse(Call<DocExistOrNotResult> call, Response<DocExistOrNotResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        DocExistOrNotResult docExistOrNotResult = response.body();
                        if (docExistOrNotResult != null && docExistOrNotResult.getResult() != null
                                && docExistOrNotResult.getResult().size() > 0) {
                            DocExistOrNot exist = docExistOrNotResult.getResult().get(0);
                            if (exist != null && exist.getIsExist() != null && exist.getIsExist().equalsIgnoreCase("1")) {
                                if (exist.getMessage() != null && !TextUtils.isEmpty(exist.getMessage()))
                                    Toast.makeText(KycVerificationActivity.this, exist.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (isAdhaar.equalsIgnoreCase("1"))
                                    sendOtpForAddhaar(docNumber, mcaNumber, createByMca,
                                            mcaNameTextView.getText().toString().trim(), Utils.IP_ADDRESS);
                                else
                                    openOtherDocumentsManualVerification(mcaNameTextView.getText().toString().trim(), mcaNumberEditText.getText().toString().trim()
                                            , documentNumberEditText.getText().toString().trim());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocExistOrNotResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Same existence check and path as checkDocExist, but a number not on file always opens the
     * manual Aadhaar screen through openManualVerification. isAdhaar is used only in the path.
     */
    public void getStatusForAddharManual(String docNumber, String mcaNumber, String isAdhaar) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            String url = "api/members/np/exists/document/" + docNumber + "/" + mcaNumber + "/" + isAdhaar;
            apiInterface.checkDocExist(url).enqueue(new Callback<DocExistOrNotResult>() {
                @Override
                public void onResponse(Call<DocExistOrNotResult> call, Response<DocExistOrNotResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        DocExistOrNotResult docExistOrNotResult = response.body();
                        if (docExistOrNotResult != null && docExistOrNotResult.getResult() != null
                                && docExistOrNotResult.getResult().size() > 0) {
                            DocExistOrNot exist = docExistOrNotResult.getResult().get(0);
                            if (exist != null && exist.getIsExist() != null && exist.getIsExist().equalsIgnoreCase("1")) {
                                if (exist.getMessage() != null && !TextUtils.isEmpty(exist.getMessage()))
                                    Toast.makeText(KycVerificationActivity.this, exist.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                openManualVerification(mcaNameTextView.getText().toString().trim(), mcaNumberEditText.getText().toString().trim()
                                        , documentNumberEditText.getText().toString().trim());
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocExistOrNotResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(KycVerificationActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Returns true only for one or more ASCII digits, so an empty string fails. The pattern is
     * compiled on every call.
     */
    private boolean checkIsValidMca(String mcaNumber) {
        Pattern p = Pattern.compile("^[0-9]+$");
        Matcher m = p.matcher(mcaNumber);
        return m.matches();
    }
}
