/*
 * The earlier sponsoring steps pass the applicant's details to this screen as Intent string
 * extras, which are read through extra(). The bank fields and the picked cheque are kept in the
 * shared sponsoring preferences, so they survive leaving and returning to the step. Submitting
 * checks the bank section and the network, then either registers at once or first hands the
 * pictures to the upload; the index fields remember where each file sits in the upload's result
 * list. registerNewUser turns those positions back into server file names, and a successful reply
 * clears the preferences and ends in a dialog that leaves the whole flow.
 */
package com.evderio.modicare.sponsoring;

import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.BACK_FILEPATH;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.BACNK_ACCOUNT_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.CONSULTANT_NAME_BANK;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.CONSULTANT_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_ID;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOC_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.EMAIL;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.FRONT_FILEPATH;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.HOUSE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.IS_LOGGED_IN;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_ADDRESS;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_CITY;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_HOUSE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_LANDMARK;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_PINCODE;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_STATE;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.KYC_STREET;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.LAND_MARK;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.MOBILE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEFT_FILE_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEFT_FILE_PATH;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_ADDRESS;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CITY;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_DOB;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_FIRST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_CO_LAST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_DOB;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_FIRST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_LAST_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.NEW_USER_STATE;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.PAN_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.PIN_CODE;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.SPONSORING_PREFERENCES;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.STREET;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.UNIQUE_ID;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.commonftpapi.CommonFileTransferFTP;
import com.evderio.commonftpapi.DocumentModel;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.RegisterResult;
import com.evderio.modicare.retrofit.RegisterResultPojo;
import com.evderio.modicare.retrofit.SponsoringPostData;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last sponsoring step. It shows what the earlier steps collected, takes optional bank (NEFT)
 * details with a cancelled cheque, uploads the document pictures through CommonFileTransferFTP and
 * registers the applicant under the sponsor through ApiInterface.registerNewUser. The new MCA
 * number and password are shown once the server has created the member.
 */
public class SponsoringActivityNew5 extends AppCompatActivity {

    ImageView imgClose;
    TextView summaryTextView;
    EditText bankAccountEditText, nameInBankEditText;
    Button uploadNeftButton, previousButton, submitButton;
    TextView neftFileNameTextView;
    /**
     * A single dialog is shown in submit and handed to the upload or to registerNewUser, and only
     * the Retrofit callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * This uses the same preference file as the earlier steps; it holds the bank entries and
     * cheque picture between visits and is cleared after a successful registration.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Empty means no cheque is attached; it becomes a path only from a stored file that still
     * exists or from a fresh pick in onActivityResult.
     */
    private String neftFilePath = "";
    /**
     * Positions of the uploaded files in CommonFileTransferFTP.fileName, -1 when not uploaded.
     */
    private int addressProofIndex = -1, idProofIndex = -1, neftIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsoring_new5);

        sharedPreferences = getSharedPreferences(SPONSORING_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // The dialog cannot be cancelled, so the user cannot touch the form while pictures upload
        // or the request runs.
        progressDialog.setCancelable(false);

        imgClose = findViewById(R.id.imgClose);
        summaryTextView = findViewById(R.id.summaryTextView);
        bankAccountEditText = findViewById(R.id.bankAccountEditText);
        nameInBankEditText = findViewById(R.id.nameInBankEditText);
        uploadNeftButton = findViewById(R.id.uploadNeftButton);
        neftFileNameTextView = findViewById(R.id.neftFileNameTextView);
        previousButton = findViewById(R.id.previousButton);
        submitButton = findViewById(R.id.submitButton);

        // Both close this step and return to the previous one, and what was typed here is already
        // in the preferences.
        imgClose.setOnClickListener(v -> finish());
        previousButton.setOnClickListener(v -> finish());

        summaryTextView.setText(summary());

        // The fields are filled before saveOnChange attaches its watchers, so restoring them does
        // not write the same values back.
        bankAccountEditText.setText(sharedPreferences.getString(BACNK_ACCOUNT_NUMBER, ""));
        nameInBankEditText.setText(sharedPreferences.getString(CONSULTANT_NAME_BANK, ""));
        // A stored path is used only if the copied file is still on disk; otherwise neftFilePath
        // stays empty and the cheque counts as not given.
        if (new File(sharedPreferences.getString(NEFT_FILE_PATH, "")).exists()) {
            neftFilePath = sharedPreferences.getString(NEFT_FILE_PATH, "");
            neftFileNameTextView.setText(sharedPreferences.getString(NEFT_FILE_NAME, ""));
        }
        saveOnChange(bankAccountEditText, BACNK_ACCOUNT_NUMBER);
        saveOnChange(nameInBankEditText, CONSULTANT_NAME_BANK);

        uploadNeftButton.setOnClickListener(v -> {
            // The gallery pick is limited to JPEG and PNG, and the IMAGE request code (2) is what
            // onActivityResult checks for.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            startActivityForResult(pickPhoto, UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());
        });

        // Bank details are optional, but once an account number or a name is given all three are
        // needed.
        submitButton.setOnClickListener(v -> {
            String account = bankAccountEditText.getText().toString().trim();
            String nameInBank = nameInBankEditText.getText().toString().trim();
            // Filling any one of the three turns on all the checks, which run in order and stop at
            // the first failure; for example, a name with no account number marks only the account
            // field.
            if (!TextUtils.isEmpty(account) || !TextUtils.isEmpty(nameInBank) || !TextUtils.isEmpty(neftFilePath)) {
                if (TextUtils.isEmpty(account)) {
                    bankAccountEditText.setError("Required");
                    return;
                }
                // Only 9 to 18 digits pass: 12345678 (8 digits) and 12A456789 fail, while
                // 001234567890 passes.
                if (account.length() < 9 || account.length() > 18 || !account.matches("[0-9]+")) {
                    bankAccountEditText.setError("Wrong Account Number");
                    return;
                }
                if (TextUtils.isEmpty(nameInBank)) {
                    nameInBankEditText.setError("Required");
                    return;
                }
                // The cheque is checked last, so field errors show before the missing picture.
                if (TextUtils.isEmpty(neftFilePath)) {
                    SnackBar.makeText(this, "Please upload cancelled cheque", 0).show();
                    return;
                }
            }
            // This is checked before submit so the progress dialog never opens for a request that
            // cannot be sent.
            if (!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                SnackBar.makeText(this, "Please check internet", 0).show();
                return;
            }
            submit();
        });
    }

    /**
     * Values from earlier steps arrive as Intent extras, and a missing one becomes an empty string
     * so callers can concatenate it, call equals on it and pass it to the post data without null
     * checks.
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * The review text is built line by line; the co-applicant, email and PAN lines are left out
     * when their extra is empty, while the address is joined even if some parts are blank.
     */
    private String summary() {
        StringBuilder sb = new StringBuilder();
        sb.append("Sponsor MCA No.: ").append(extra(CONSULTANT_NUMBER)).append("\n");
        // The trim means a missing last name leaves no trailing space.
        sb.append("Name: ").append((extra(NEW_USER_FIRST_NAME) + " " + extra(NEW_USER_LAST_NAME)).trim()).append("\n");
        sb.append("Date of Birth: ").append(extra(NEW_USER_DOB)).append("\n");
        if (!TextUtils.isEmpty(extra(NEW_USER_CO_FIRST_NAME))) {
            sb.append("Co-applicant: ").append((extra(NEW_USER_CO_FIRST_NAME) + " " + extra(NEW_USER_CO_LAST_NAME)).trim())
                    .append(", ").append(extra(NEW_USER_CO_DOB)).append("\n");
        }
        sb.append("Address: ").append(extra(HOUSE_NUMBER)).append(" ").append(extra(STREET)).append(" ")
                .append(extra(NEW_USER_ADDRESS)).append(" ").append(extra(LAND_MARK)).append(", ")
                .append(extra(NEW_USER_CITY)).append(", ").append(extra(NEW_USER_STATE)).append(" - ")
                .append(extra(PIN_CODE)).append("\n");
        sb.append("Mobile: ").append(extra(MOBILE_NUMBER)).append(" / ").append(extra(ALTERNATE_MOBILE_NUMBER)).append("\n");
        if (!TextUtils.isEmpty(extra(EMAIL))) {
            sb.append("Email: ").append(extra(EMAIL)).append("\n");
        }
        if (!TextUtils.isEmpty(extra(PAN_NUMBER))) {
            sb.append("PAN: ").append(extra(PAN_NUMBER)).append("\n");
        }
        // No document ID means no address proof was chosen; otherwise the document name comes from
        // the preferences rather than the Intent, and an empty UNIQUE_ID selects the manual
        // verification label.
        if (TextUtils.isEmpty(extra(DOCUMENT_ID))) {
            sb.append("Address proof: not given");
        } else {
            sb.append("Address proof: ").append(sharedPreferences.getString(DOCUMENT_NAME, "")).append(" ")
                    .append(extra(DOC_NUMBER)).append(TextUtils.isEmpty(extra(UNIQUE_ID))
                    ? " (manual verification)" : " (verified by Aadhaar OTP)");
        }
        return sb.toString();
    }

    /**
     * The trimmed text is saved under key on every change, and any error set by submit is cleared;
     * apply writes in the background, so typing is not blocked.
     */
    private void saveOnChange(EditText editText, String key) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editText.setError(null);
                editor.putString(key, editText.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result with no Uri are all ignored.
        if (requestCode != UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() || resultCode != RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String picked = ManualVerificationForSponsering.getFilePathForN(uri, this);
        File file = new File(picked);
        // A file that cannot be found is turned away here as well as one over 2 MiB (2 * 1024 *
        // 1024 = 2,097,152 bytes).
        if (!file.exists() || file.length() > 2 * 1024 * 1024) {
            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picture is copied under a new jpg name into app-private storage, and that copy, not
        // the gallery file, is what gets uploaded.
        String fileName = ManualVerificationForSponsering.generateFileName("jpg");
        String destination = new File(getFilesDir(), fileName).getPath();
        // On failure, neftFilePath and the stored path keep whatever cheque was picked before.
        if (!ManualVerificationForSponsering.copyAndResizeImage(picked, destination)) {
            Toast.makeText(this, "Unable to read the picture, please try another", Toast.LENGTH_SHORT).show();
            return;
        }
        neftFilePath = destination;
        neftFileNameTextView.setText(fileName);
        // The path is stored so onCreate can restore the pick if the user leaves and comes back.
        editor.putString(NEFT_FILE_PATH, destination);
        editor.putString(NEFT_FILE_NAME, fileName);
        editor.apply();
    }

    /**
     * Uploads the pictures first when there are any; CommonFileTransferFTP then calls
     * registerNewUser. The upload takes the front of the document as the address proof and its
     * back as the ID proof, both of the chosen document type, and the cheque as the NEFT proof.
     */
    private void submit() {
        List<DocumentModel> documentModels = new ArrayList<>();
        // The indices are reset on each submit so a retry never reuses positions from an earlier
        // attempt.
        addressProofIndex = idProofIndex = neftIndex = -1;
        // Both sides are needed; with only one present, neither is uploaded and both proof file
        // names are sent empty.
        if (!TextUtils.isEmpty(extra(FRONT_FILEPATH)) && !TextUtils.isEmpty(extra(BACK_FILEPATH))) {
            documentModels.add(document(extra(FRONT_FILEPATH), extra(DOCUMENT_ID), 1));
            documentModels.add(document(extra(BACK_FILEPATH), extra(DOCUMENT_ID), 2));
            addressProofIndex = 0;
            idProofIndex = 1;
        }
        if (!TextUtils.isEmpty(neftFilePath)) {
            // The cheque goes after the proofs, at index 2 when both sides were added and at 0
            // when none were; for example, a cheque alone gives neftIndex 0.
            neftIndex = documentModels.size();
            documentModels.add(document(neftFilePath, "NEFT", 3));
        }
        progressDialog.show();
        // With nothing to upload, the request is sent at once using the same dialog.
        if (documentModels.size() > 0) {
            new CommonFileTransferFTP().UploadDocument(this, documentModels, progressDialog);
        } else {
            registerNewUser(progressDialog);
        }
    }

    private DocumentModel document(String filePath, String docType, int typeId) {
        DocumentModel documentModel = new DocumentModel();
        documentModel.setFilePath(filePath);
        documentModel.setDocType(docType);
        documentModel.setTypeId(typeId);
        return documentModel;
    }

    /**
     * An upload index is turned into the name the upload returned; -1, a null list or an index
     * past its end all give an empty string, so neftIndex 2 with a two-entry list sends no cheque
     * name.
     */
    private String uploadedName(int index) {
        if (index < 0 || CommonFileTransferFTP.fileName == null || CommonFileTransferFTP.fileName.size() <= index) {
            return "";
        }
        return CommonFileTransferFTP.fileName.get(index);
    }

    /**
     * Sends the application. Called directly without pictures, or by CommonFileTransferFTP once
     * they are uploaded.
     */
    public void registerNewUser(ProgressDialog pDialog) {
        // pDialog is the dialog submit showed, and it is dismissed in both callbacks.
        SponsoringPostData postData = new SponsoringPostData();
        postData.setSponsorMca(extra(CONSULTANT_NUMBER));
        // The sponsor is recorded as creator only when the IS_LOGGED_IN extra is exactly "1"; any
        // other value, or none, sends an empty creator.
        postData.setCreatedBy(extra(IS_LOGGED_IN).equals("1") ? extra(CONSULTANT_NUMBER) : "");
        postData.setFirstName(extra(NEW_USER_FIRST_NAME));
        postData.setLastName(extra(NEW_USER_LAST_NAME));
        postData.setDob(extra(NEW_USER_DOB));
        postData.setCoFirstName(extra(NEW_USER_CO_FIRST_NAME));
        postData.setCoLastName(extra(NEW_USER_CO_LAST_NAME));
        postData.setCoDob(extra(NEW_USER_CO_DOB));
        postData.setHouseNo(extra(HOUSE_NUMBER));
        postData.setStreet(extra(STREET));
        postData.setLandMark(extra(LAND_MARK));
        postData.setAddress(extra(NEW_USER_ADDRESS));
        postData.setPinCode(extra(PIN_CODE));
        postData.setCityName(extra(NEW_USER_CITY));
        postData.setStateName(extra(NEW_USER_STATE));
        postData.setMobile(extra(MOBILE_NUMBER));
        postData.setAlternateMobile(extra(ALTERNATE_MOBILE_NUMBER));
        postData.setEmail(extra(EMAIL));
        postData.setPan(extra(PAN_NUMBER));
        postData.setAddressProofType(extra(DOCUMENT_ID));
        postData.setAddressProofNo(extra(DOC_NUMBER));
        postData.setReferenceId(extra(UNIQUE_ID));
        postData.setAddressProofFileName(uploadedName(addressProofIndex));
        postData.setIdProofFileName(uploadedName(idProofIndex));
        postData.setKycHouseNo(extra(KYC_HOUSE_NUMBER));
        postData.setKycStreet(extra(KYC_STREET));
        postData.setKycLandMark(extra(KYC_LANDMARK));
        postData.setKycAddress(extra(KYC_ADDRESS));
        postData.setKycPinCode(extra(KYC_PINCODE));
        postData.setKycCityName(extra(KYC_CITY));
        postData.setKycStateName(extra(KYC_STATE));
        // The bank fields are read from the screen at send time rather than from the preferences.
        postData.setAccountNo(bankAccountEditText.getText().toString().trim());
        postData.setNameInBank(nameInBankEditText.getText().toString().trim());
        postData.setNeftProofFileName(uploadedName(neftIndex));
        postData.setMedia("ANDROID");
        postData.setIpAddress(Utils.IP_ADDRESS);

        // enqueue runs the call in the background, and Retrofit on Android delivers the callbacks
        // on the main thread, so they can touch views.
        ApiClient.getSponsorUrl().create(ApiInterface.class).registerNewUser(postData).enqueue(new Callback<RegisterResult>() {
            @Override
            public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
                pDialog.dismiss();
                RegisterResult registerResult = response.body();
                // A null body, as for an error status, or a body without a result is treated as a
                // failure.
                if (registerResult == null || registerResult.getResult() == null) {
                    SnackBar.makeText(SponsoringActivityNew5.this, "Something went wrong", 0).show();
                    return;
                }
                RegisterResultPojo result = registerResult.getResult();
                // Success needs both the result "1" and a non-empty MCA number; anything else
                // shows the server's message or a generic one.
                if ("1".equals(result.getResult()) && !TextUtils.isEmpty(result.getMcaNo())) {
                    // The application is done, so nothing is kept for the next one.
                    editor.clear();
                    editor.apply();
                    showRegistered(result);
                } else {
                    SnackBar.makeText(SponsoringActivityNew5.this,
                            TextUtils.isEmpty(result.getStatusMessage()) ? "Something went wrong" : result.getStatusMessage(), 0).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResult> call, Throwable t) {
                pDialog.dismiss();
                SnackBar.makeText(SponsoringActivityNew5.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
            }
        });
    }

    /**
     * OK goes back to the screen the flow started from: the login screen for a self-registration,
     * the home screen for a logged-in sponsor.
     */
    private void showRegistered(RegisterResultPojo result) {
        // When the server sends a status message, it goes above the credentials with a blank line
        // between them.
        String message = (TextUtils.isEmpty(result.getStatusMessage()) ? "" : result.getStatusMessage() + "\n\n")
                + "MCA No.: " + result.getMcaNo() + "\nPassword: " + result.getPassword();
        // The dialog cannot be cancelled, so OK is the only way out and it always leaves the flow.
        new AlertDialog.Builder(this)
                .setTitle("Registration Successful")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(SponsoringActivityNew5.this,
                            extra(IS_LOGGED_IN).equals("1") ? DashboardActivity.class : LoginActivity.class);
                    // CLEAR_TOP drops the activities above the target if it is already in the
                    // stack, and SINGLE_TOP reuses that instance instead of making a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                })
                .show();
    }
}
