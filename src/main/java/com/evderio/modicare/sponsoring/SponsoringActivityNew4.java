/*
 * Collects one proof-of-address document for a new member during sponsoring and then moves on to
 * the next screen or to a manual-verification screen. On start it loads the document types from
 * the server and keeps only the four address-proof ids. It restores any earlier choice and number
 * from the sponsoring preferences and shows the controls for the chosen type. Document id 24 goes
 * through an existence check, then an OTP send, an OTP dialog and a verify call, and the reference
 * id of a successful verify travels on as UNIQUE_ID. Other ids go through the same existence check
 * straight to manual verification. Each network call is enqueued from a short-lived thread, and
 * all view changes are posted back with runOnUiThread.
 */
package com.evderio.modicare.sponsoring;

import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.CONSULTANT_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_ID;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOC_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.EMAIL;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.HOUSE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.IS_LOGGED_IN;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.LAND_MARK;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.MOBILE_NUMBER;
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

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.evderio.modicare.kycverification.DocumentAdapter;
import com.evderio.modicare.kycverification.pojo.AadhaarBody;
import com.evderio.modicare.kycverification.pojo.DocExistOrNot;
import com.evderio.modicare.kycverification.pojo.DocExistOrNotResult;
import com.evderio.modicare.kycverification.pojo.OtpSentResult;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.DocumentTypePojo;
import com.evderio.modicare.retrofit.DocumentTypeResult;
import com.evderio.modicare.utils.KeyboardManager;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listeners and network callbacks talk to each other only through the mutable fields below. Each
 * callback runs on the UI thread, so the fields are read and written from that thread alone.
 */
public class SponsoringActivityNew4 extends AppCompatActivity {

    LinearLayout selectDocumentTypeLayout;
    ImageView imgClose;
    TextView selectDocumentTextView;
    /**
     * Filled only by the getDocuments response, so it stays empty until the server answers. The
     * order is the server's order, and both the spinner and the dialog reorder it on their own
     * copies.
     */
    List<DocumentTypePojo> documentTypePojos = new ArrayList<>();
    DocumentAdapter documentAdapter;
    /**
     * Null until the user picks a type or a saved id is restored. The spinner, a dialog row tap
     * and the restore step all write it. The close icon of the dialog sets it back to null, and
     * openOtherDocumentsManualVerification dereferences it.
     */
    DocumentTypePojo selectedDocumentType = null;
    /**
     * Kept up to date by the KeyboardManager listener registered in onResume, and set to true
     * again by hideSoftKeyboard. onBackPressed reads it.
     */
    boolean isKeyboardShowing = true;
    private KeyboardManager mKeyboardManager;
    TextInputEditText documentNumberEditText;
    TextInputLayout documentLayout;
    Button sendOtpButton;
    Button verifyManuallyAadhar;
    ProgressDialog progressDialog;
    /**
     * The current OTP dialog. It is held in a field so that a later successful send or verify can
     * dismiss it.
     */
    Dialog dialog;
    /**
     * The reference id of an OTP verify that succeeded. Every edit of the number field clears it,
     * and so does every check, skip or failed verify, so a non-empty value always belongs to the
     * number now in the field.
     */
    String uniqueId;
    /**
     * Sent as the system name in the Aadhaar OTP request body.
     */
    String sponsoringName;
    Button manualVerificationButton;
    /**
     * True when the incoming state extra is exactly "Kerala". Then the Next button stays hidden,
     * even after the user closes the document dialog.
     */
    boolean selectedStateKerala = false;
    Button nextButton;
    /**
     * Index into the reordered list that openDocumentTypeToSelect builds, with id 24 first. It is
     * -1 until a row is tapped, and it is passed to the adapter each time the dialog reopens.
     */
    int lastCheckedPosition = -1;

    /**
     * A single editor is reused by every listener. Each group of puts ends with apply(), which
     * writes to disk in the background.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, so the order here matters. Both
        // window settings must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sponsoring_new4);

        sharedPreferences = getSharedPreferences(SPONSORING_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The request is started before the progress dialog and the views exist. This works
        // because the show and the response handling are posted to the UI thread, and they only
        // run after onCreate returns and every field below is assigned.
        getDocuments();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait ...");
        progressDialog.setCancelable(false);

        selectDocumentTypeLayout = findViewById(R.id.selectDocumentTypeLayout);
        imgClose = findViewById(R.id.imgClose);
        selectDocumentTextView = findViewById(R.id.selectDocumentTextView);
        documentNumberEditText = findViewById(R.id.documentNumberEditText);
        sendOtpButton = findViewById(R.id.sendOtpButton);
        verifyManuallyAadhar = findViewById(R.id.verifyManuallyAadhar);
        documentLayout = findViewById(R.id.documentLayout);
        manualVerificationButton = findViewById(R.id.manualVerification);

        // The state extra has to be present, since it is logged and then compared with equals. The
        // comparison is case-sensitive, so "kerala" does not trigger the mandate dialog.
        Log.d("Selected state", getIntent().getStringExtra(NEW_USER_STATE));
        nextButton = findViewById(R.id.nextButton);
        if (getIntent().getStringExtra(NEW_USER_STATE).equals("Kerala")) {
            selectedStateKerala = true;
            nextButton.setVisibility(View.GONE);
            showKYCMandateDialog();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mKeyboardManager = new KeyboardManager(this);
        // The chooser only opens once the document list has loaded. Before the response arrives, a
        // tap does nothing.
        selectDocumentTypeLayout.setOnClickListener(view -> {
            if (documentTypePojos != null && documentTypePojos.size() > 0) {
                openDocumentTypeToSelect();
            }
        });

        // The name built here is sent later as the system name in the OTP request.
        if (TextUtils.isEmpty(getIntent().getStringExtra(NEW_USER_FIRST_NAME))) {
            sponsoringName = getIntent().getStringExtra(NEW_USER_FIRST_NAME);
        } else {
            sponsoringName = getIntent().getStringExtra(NEW_USER_FIRST_NAME) + " " + getIntent().getStringExtra(NEW_USER_LAST_NAME);
        }

        // This is the route for every type except id 24. Flag "0" makes checkDocExist open manual
        // verification, with skip "0", when the number is not already registered.
        manualVerificationButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
            } else {
                documentNumberEditText.setError(null);
                uniqueId = "";
                // uniqueId is cleared so that no earlier reference id is forwarded with a number
                // that was never verified.
                checkDocExist(documentNumberEditText.getText().toString().trim(), "00000000", "0");
            }
        });

        sendOtpButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
            } else {
                // The length is taken after trim(), so only outer spaces are ignored. An 11-digit
                // entry gets "Wrong Aadhaar Number", while exactly 12 characters passes on to the
                // existence check.
                if (documentNumberEditText.getText().toString().trim().length() != 12) {
                    documentNumberEditText.setError("Wrong Aadhaar Number");
                } else {
                    if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                        documentNumberEditText.setError("Required");
                    } else {
                        documentNumberEditText.setError(null);
                        uniqueId = "";
                        // Flag "1" makes checkDocExist send an Aadhaar OTP when the number is not
                        // yet registered.
                        checkDocExist(documentNumberEditText.getText().toString().trim(), "00000000", "1");
                    }
                }
            }
        });

        // This button runs the same 12-character validation as the OTP button, but it skips the
        // OTP. getStatusForAddharManual sends the user to manual verification with skip "1" when
        // the number is free.
        verifyManuallyAadhar.setOnClickListener(view -> {
            if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                documentNumberEditText.setError("Required");
            } else {
                if (documentNumberEditText.getText().toString().trim().length() != 12) {
                    documentNumberEditText.setError("Wrong Aadhaar Number");
                } else {
                    if (TextUtils.isEmpty(documentNumberEditText.getText().toString().trim())) {
                        documentNumberEditText.setError("Required");
                    } else {
                        documentNumberEditText.setError(null);
                        uniqueId = "";
                        getStatusForAddharManual(documentNumberEditText.getText().toString().trim(), "00000000", "1");
                    }
                }
            }
        });

        // Goes straight to the next screen. getIntentData sends an empty id and number when no
        // type has been selected.
        nextButton.setOnClickListener((view) -> getIntentData());

        documentNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke saves the trimmed number, so the value comes back when the
                // screen is rebuilt. This includes the setText("") calls made when the type
                // changes.
                editor.putString(DOC_NUMBER, documentNumberEditText.getText().toString().trim());
                editor.apply();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit voids an earlier OTP verification, because the reference id belonged to
                // the old number.
                uniqueId = "";
            }
        });
    }

    @Override
    public void onResume() {
        // Registered on the root content view so that keyboard show and hide events keep
        // isKeyboardShowing current while the screen is resumed.
        mKeyboardManager.registerKeyboardListener(
                new KeyboardManager.OnKeyboardListener() {
                    @Override
                    public void onKeyboardVisible() {
                        isKeyboardShowing = true;
                    }

                    @Override
                    public void onKeyboardHidden() {
                        isKeyboardShowing = false;
                    }
                },
                findViewById(android.R.id.content)
        );

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the flag is false, a back press only calls hideSoftKeyboard, which sets the flag
        // back to true. The next back press then leaves the screen through the normal path.
        if (!isKeyboardShowing)
            hideSoftKeyboard();
        else
            super.onBackPressed();
    }

    private void getDocuments() {
        // The thread only builds and enqueues the call, and Retrofit runs it asynchronously. The
        // progress dialog is shown by a post to the UI thread.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            Call<DocumentTypeResult> call = ApiClient.getClient().create(ApiInterface.class).getDocuments();
            call.enqueue(new Callback<DocumentTypeResult>() {
                @Override
                public void onResponse(Call<DocumentTypeResult> call, Response<DocumentTypeResult> response) {
                    // body() is null for a non-success HTTP response. In that case the check below
                    // fails, the list stays as it was and no spinner is set up.
                    final DocumentTypeResult documentTypeResult = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (documentTypeResult != null && documentTypeResult.getResult() != null && documentTypeResult.getResult().size() > 0) {
                            documentTypePojos.clear();
                            for (DocumentTypePojo documentTypePojo : documentTypeResult.getResult()) {
                                // Only "Address Proof" entries (ignoring case) with ids 24, 21, 20
                                // or 22 are kept. Every other entry is dropped from both the
                                // spinner and the dialog.
                                if (documentTypePojo.getDocType().equalsIgnoreCase("Address Proof") &&
                                        (documentTypePojo.getDocId().equalsIgnoreCase("24") ||
                                                documentTypePojo.getDocId().equalsIgnoreCase("21") ||
                                                documentTypePojo.getDocId().equalsIgnoreCase("20") ||
                                                documentTypePojo.getDocId().equalsIgnoreCase("22"))) {
                                    // The restore steps sit inside the loop, so they run once for
                                    // each kept entry with the same result every time. They run
                                    // only when at least one entry matches.
                                    if (!TextUtils.isEmpty(sharedPreferences.getString(DOC_NUMBER, ""))) {
                                        documentNumberEditText.setText(sharedPreferences.getString(DOC_NUMBER, ""));
                                    }

                                    if (!TextUtils.isEmpty(sharedPreferences.getString(DOCUMENT_NAME, ""))) {
                                        selectDocumentTextView.setText(sharedPreferences.getString(DOCUMENT_NAME, ""));
                                    }

                                    // The saved selection is rebuilt as a new object from the
                                    // saved id and name, with the type fixed as "Address Proof".
                                    // It is not looked up in the list, so it holds even if the
                                    // saved name is absent from this response.
                                    if (!TextUtils.isEmpty(sharedPreferences.getString(DOCUMENT_ID, ""))) {
                                        DocumentTypePojo selectedDocument = new DocumentTypePojo();
                                        selectedDocument.setDocType("Address Proof");
                                        selectedDocument.setDocId(sharedPreferences.getString(DOCUMENT_ID, ""));
                                        selectedDocument.setDocName(sharedPreferences.getString(DOCUMENT_NAME, ""));
                                        selectedDocumentType = selectedDocument;
                                        documentLayout.setVisibility(View.VISIBLE);
                                        // The restored id decides the controls. Id 24 gets the OTP
                                        // and manual-Aadhaar buttons with numeric input, and any
                                        // other id gets the manual-verification button with
                                        // upper-case text input. Either way Next is hidden.
                                        if (selectedDocumentType.getDocId().equalsIgnoreCase("24")) {
                                            sendOtpButton.setVisibility(View.VISIBLE);
                                            verifyManuallyAadhar.setVisibility(View.VISIBLE);
                                            manualVerificationButton.setVisibility(View.GONE);
                                            documentLayout.setHint("Enter Aadhaar Number");
                                            documentNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                            nextButton.setVisibility(View.GONE);
                                        } else {
                                            sendOtpButton.setVisibility(View.GONE);
                                            verifyManuallyAadhar.setVisibility(View.GONE);
                                            documentLayout.setHint("Enter Document Number");
                                            documentNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                                            manualVerificationButton.setVisibility(View.VISIBLE);
                                            nextButton.setVisibility(View.GONE);
                                        }
                                    }

                                    documentTypePojos.add(documentTypePojo);
                                }
                            }
                            // Called after filtering, so the spinner sees only the kept types.
                            setDocumentList();
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocumentTypeResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // The exception's localized message is added to the toast, so transport
                        // errors are shown to the user as they are.
                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Spinner labels. Once the adapter's placeholder is added, the last element is "Select
     * Document Type", because the adapter was built on this same list.
     */
    ArrayList<String> documentList = new ArrayList<>();
    Spinner spinnerDoc;
    ArrayAdapter<String> spinDocAdapter;

    /**
     * Adds the kept names with id 24 moved to the front. For example, ids 21, 24, 20 give the
     * names of 24, 21, 20 in that order.
     */
    private void setDocumentList() {
        for (int i = 0; i < documentTypePojos.size(); i++) {
            DocumentTypePojo documentTypePojo = documentTypePojos.get(i);
            if (documentTypePojo.getDocId().equalsIgnoreCase("24")) {
                documentList.add(0, documentTypePojo.getDocName());
            } else {
                documentList.add(documentTypePojo.getDocName());
            }
        }

        spinnerDoc = (Spinner) findViewById(R.id.spinnerDoc);
        // ArrayAdapter keeps a reference to documentList, so its add call below appends the
        // placeholder to documentList itself. The index checks in the selection listener rely on
        // that.
        spinDocAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_selected_item_grey,
                R.id.tvSpinner, documentList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // This is true only when the closed spinner draws the placeholder as its
                // selection, because getCount is one short of the list size. The text it sets is
                // the placeholder label.
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText("Select Document Type");
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you don't display last item. It is used as hint.
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);


                // Gives the row that is currently selected a different background in the open
                // dropdown from the other rows.
                if (position == spinnerDoc.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(
                            SponsoringActivityNew4.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(
                            SponsoringActivityNew4.this, R.color.grey));
                }

                return view;
            }
        };
        spinDocAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The placeholder goes last. getCount hides it from the dropdown, but setSelection can
        // still point at it. With 3 types, documentList has size 4, getCount is 3 and index 3
        // shows "Select Document Type".
        spinDocAdapter.add("Select Document Type");
        spinnerDoc.setAdapter(spinDocAdapter);

        // Walks the real names only, leaving out the placeholder. Each miss selects the
        // placeholder, and the first name equal to the saved one is selected and ends the loop.
        // For a saved name at index 1, index 0 selects the placeholder and index 1 then selects
        // that name.
        for (int i = 0;i<documentList.size()-1;i++) {
            if (documentList.get(i).equals(sharedPreferences.getString(DOCUMENT_NAME,""))){
                spinnerDoc.setSelection(i);
                Log.d("SPONSORING", "Document set - " + spinnerDoc.getSelectedItem().toString() +
                        " - position - " + spinnerDoc.getSelectedItemPosition());
                break;
            }
            else {
                spinnerDoc.setSelection(spinDocAdapter.getCount());
            }
        }

        spinnerDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("SPONSORING", "Document selected - " + spinnerDoc.getSelectedItem() +
                        " - position - " + position );

                // Index size-1 is the placeholder, so choosing it, or any item labelled with the
                // placeholder text, changes nothing.
                if (spinnerDoc.getSelectedItemPosition() == documentList.size()-1 || spinnerDoc.getSelectedItem().toString().equals("Select Document Type")){

                } else {
                    // The label is matched back to its object by name, and the first entry with
                    // that name wins.
                    for (DocumentTypePojo documentTypePojo : documentTypePojos) {
                        if (spinnerDoc.getSelectedItem().toString().equals(documentTypePojo.getDocName())) {
                            selectedDocumentType = documentTypePojo;
                            break;
                        }
                    }
                    // This listener also fires for the setSelection calls above once the spinner
                    // is laid out. Choosing a document other than the saved one clears the number
                    // field, which the TextWatcher then saves as empty.
                    documentLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    // This is read before the puts below overwrite DOCUMENT_ID. That way,
                    // reselecting the saved type while restoring keeps the number restored from
                    // preferences, while a different type clears it.
                    boolean sameDocument = selectedDocumentType.getDocId().equals(sharedPreferences.getString(DOCUMENT_ID, ""));
                    // Both branches save the chosen id and name, then set the buttons, hint and
                    // input type the same way the restore step does.
                    if (selectedDocumentType.getDocId().equalsIgnoreCase("24")) {
                        editor.putString(DOCUMENT_ID, selectedDocumentType.getDocId());
                        editor.putString(DOCUMENT_NAME, selectedDocumentType.getDocName());
                        editor.apply();
                        sendOtpButton.setVisibility(View.VISIBLE);
                        verifyManuallyAadhar.setVisibility(View.VISIBLE);
                        manualVerificationButton.setVisibility(View.GONE);
                        documentLayout.setHint("Enter Aadhaar Number");
                        documentNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        if (!sameDocument) {
                            documentNumberEditText.setText("");
                        }
                    } else {
                        editor.putString(DOCUMENT_ID,selectedDocumentType.getDocId());
                        editor.putString(DOCUMENT_NAME,selectedDocumentType.getDocName());
                        editor.apply();
                        sendOtpButton.setVisibility(View.GONE);
                        verifyManuallyAadhar.setVisibility(View.GONE);
                        documentLayout.setHint("Enter Document Number");
                        documentNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                        manualVerificationButton.setVisibility(View.VISIBLE);
                        if (!sameDocument) {
                            documentNumberEditText.setText("");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent){
            }
        });
    }

    /**
     * A full-screen notice shown only for the "Kerala" state. The only control wired up here
     * dismisses it.
     */
    private void showKYCMandateDialog() {
        final Dialog myDialog = new Dialog(SponsoringActivityNew4.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.popup_kyckerala);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = myDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the screen behind the transparent background stays sharp.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        myDialog.show();
        TextView txt_ok = myDialog.findViewById(R.id.ok_terms);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * Builds the chooser each time it opens, from a fresh copy of documentTypePojos with id 24
     * moved to the front. Row positions and lastCheckedPosition refer to this copy.
     */
    private void openDocumentTypeToSelect() {
        final Dialog myDialog = new Dialog(SponsoringActivityNew4.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.layout_document_type);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = myDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        myDialog.show();
        myDialog.setCancelable(true);

        ImageView closeImageView = myDialog.findViewById(R.id.imgClose);
        RecyclerView documentTypeRecyclerView = myDialog.findViewById(R.id.documentTypeRecyclerView);
        documentTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button selectButton = myDialog.findViewById(R.id.selectButton);
        List<DocumentTypePojo> orderSetDocument = new ArrayList<>();
        for (int i = 0; i < documentTypePojos.size(); i++) {
            DocumentTypePojo documentTypePojo = documentTypePojos.get(i);
            if (documentTypePojo.getDocId().equalsIgnoreCase("24")) {
                orderSetDocument.add(0, documentTypePojo);
            } else {
                orderSetDocument.add(documentTypePojo);
            }
        }
        // No adapter is set when the list is empty. The click listener on the layout already stops
        // the dialog from opening in that state.
        if (orderSetDocument.size() > 0) {
            documentAdapter = new DocumentAdapter(this, orderSetDocument, lastCheckedPosition);
            documentTypeRecyclerView.setAdapter(documentAdapter);
            documentAdapter.notifyDataSetChanged();
        }

        // Applies whatever selectedDocumentType holds, which may be a pick from an earlier dialog
        // or from the restore step if no row was tapped. Unlike the spinner, it always clears the
        // number field.
        selectButton.setOnClickListener(view -> {
            if (selectedDocumentType != null) {
                documentLayout.setVisibility(View.VISIBLE);
                selectDocumentTextView.setText(selectedDocumentType.getDocName());
                myDialog.dismiss();
                nextButton.setVisibility(View.GONE);
                if (selectedDocumentType.getDocId().equalsIgnoreCase("24")) {
                    editor.putString(DOCUMENT_ID,selectedDocumentType.getDocId());
                    editor.putString(DOCUMENT_NAME,selectedDocumentType.getDocName());
                    editor.apply();
                    sendOtpButton.setVisibility(View.VISIBLE);
                    verifyManuallyAadhar.setVisibility(View.VISIBLE);
                    manualVerificationButton.setVisibility(View.GONE);
                    documentLayout.setHint("Enter Aadhaar Number");
                    documentNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    documentNumberEditText.setText("");
                } else {
                    editor.putString(DOCUMENT_ID,selectedDocumentType.getDocId());
                    editor.putString(DOCUMENT_NAME,selectedDocumentType.getDocName());
                    editor.apply();
                    sendOtpButton.setVisibility(View.GONE);
                    verifyManuallyAadhar.setVisibility(View.GONE);
                    documentLayout.setHint("Enter Document Number");
                    documentNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    manualVerificationButton.setVisibility(View.VISIBLE);
                    documentNumberEditText.setText("");
                }
            } else {
                // Reached only while no type is held. The dialog stays open so the user can tap a
                // row.
                Toast.makeText(SponsoringActivityNew4.this, "Please select a document type", Toast.LENGTH_LONG).show();
            }
        });

        // Undoes the selection completely. It hides all three verify buttons and the input, clears
        // the saved id and name, and brings Next back except for Kerala. lastCheckedPosition is
        // left as it was.
        closeImageView.setOnClickListener(view -> {
            myDialog.dismiss();
            selectedDocumentType = null;
            selectDocumentTextView.setText("");
            sendOtpButton.setVisibility(View.GONE);
            verifyManuallyAadhar.setVisibility(View.GONE);
            manualVerificationButton.setVisibility(View.GONE);
            documentNumberEditText.setText("");
            documentLayout.setVisibility(View.GONE);
            if (!selectedStateKerala) {
                nextButton.setVisibility(View.VISIBLE);
            }
            editor.putString(DOCUMENT_ID,"");
            editor.putString(DOCUMENT_NAME,"");
            editor.apply();
        });

        // A tap only records the choice and its position. Nothing on the screen changes until the
        // select button is pressed.
        documentTypeRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), documentTypeRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                selectedDocumentType = orderSetDocument.get(position);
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
     * Asks the server whether the number is already registered, then branches on the flag. For
     * example, number "ABC123" with flag "0" requests the path
     * "api/members/np/exists/document/ABC123/00000000/0".
     */
    private void checkDocExist(String documentNumber, String mcaNumber, String isAddharForStatus) {
        new Thread(() -> {

            runOnUiThread(() -> progressDialog.show());
            Call<DocExistOrNotResult> call = ApiClient.getDashboardUrl().create(ApiInterface.class).checkDocExist("api/members/np/exists/" + "document" + "/" + documentNumber + "/" + mcaNumber + "/" + isAddharForStatus);
            call.enqueue(new Callback<DocExistOrNotResult>() {
                @Override
                public void onResponse(Call<DocExistOrNotResult> call, Response<DocExistOrNotResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        DocExistOrNotResult docExistOrNotResult = response.body();
                        // An empty or null body only dismisses the progress dialog. The user sees
                        // no message and the flow stops there.
                        if (docExistOrNotResult != null && docExistOrNotResult.getResult() != null && docExistOrNotResult.getResult().size() > 0) {
                            DocExistOrNot docExistOrNot = docExistOrNotResult.getResult().get(0);
                            // Anything other than isExist "1", including a null entry or a null
                            // field, counts as not registered and lets the flow continue.
                            if (docExistOrNot == null || docExistOrNot.getIsExist() == null || !docExistOrNot.getIsExist().equalsIgnoreCase("1")) {
                                if (isAddharForStatus.equalsIgnoreCase("1")) {
                                    // Flag "1" is the Aadhaar route. The OTP request carries the
                                    // consultant number from the incoming intent, the built name
                                    // and Utils.IP_ADDRESS.
                                    sendOtpForAddhaar(documentNumber, "00000000", getIntent().getStringExtra(CONSULTANT_NUMBER), sponsoringName, Utils.IP_ADDRESS);
                                } else {
                                    // Flag "0" is the route for other documents. The number is
                                    // read again from the field rather than taken from the
                                    // parameter, and skip "0" is forwarded.
                                    openOtherDocumentsManualVerification(documentNumberEditText.getText().toString().trim(), "0");
                                }
                            } else {
                                // A registered number stops the flow here. The server's message is
                                // shown only when it is non-empty.
                                if (docExistOrNot.getMessage() != null && !TextUtils.isEmpty(docExistOrNot.getMessage())) {
                                    Toast.makeText(SponsoringActivityNew4.this, docExistOrNot.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocExistOrNotResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Requests an OTP for the number. It is called from the existence check and again from the
     * resend button once the timer runs out.
     */
    private void sendOtpForAddhaar(String aadharNumber, String mcaNumber, String consultantNumber,
                                   String loggedInName, String ipAddress) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            AadhaarBody aadhaarBody = new AadhaarBody();
            aadhaarBody.setAadhaarNo(aadharNumber);
            aadhaarBody.setMcaNo(mcaNumber);
            aadhaarBody.setCreatedBy(consultantNumber);
            aadhaarBody.setSystemName(loggedInName);
            aadhaarBody.setMedia("ANDROID");
            aadhaarBody.setIpAddress(ipAddress);
            Call<OtpSentResult> call = apiInterface.sendOtp(aadhaarBody);
            call.enqueue(new Callback<OtpSentResult>() {
                @Override
                public void onResponse(Call<OtpSentResult> call, Response<OtpSentResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Utils.hideSoftKeyboard(SponsoringActivityNew4.this);
                        OtpSentResult otpSentResult = response.body();
                        // A null body or result dismisses the progress dialog and does nothing
                        // else.
                        if (otpSentResult != null && otpSentResult.getResult() != null) {
                            // A send counts as successful only with a non-empty reference id and a
                            // status equal to "1", ignoring case. Any other status is treated as a
                            // failure.
                            if (otpSentResult.getResult().getReferenceId() == null || otpSentResult.getResult().getStatus() == null ||
                                    TextUtils.isEmpty(otpSentResult.getResult().getReferenceId()) ||
                                    !otpSentResult.getResult().getStatus().equalsIgnoreCase("1")) {
                                // A failure shows the server message both as a toast and as the
                                // field error, but only if the message is non-empty. Otherwise it
                                // fails silently.
                                if (!TextUtils.isEmpty(otpSentResult.getResult().getMessage())) {
                                    Toast.makeText(SponsoringActivityNew4.this, otpSentResult.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                    documentNumberEditText.setError(otpSentResult.getResult().getMessage());
                                }
                            } else {
                                // On a resend, the OTP dialog already on screen is closed before
                                // sendOtpView builds a new one with its own timer.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                sendOtpView(otpSentResult, aadharNumber, mcaNumber, consultantNumber, loggedInName, ipAddress);
                                Toast.makeText(SponsoringActivityNew4.this, otpSentResult.getResult().getMessage(), Toast.LENGTH_LONG).show();
                                documentNumberEditText.setError(null);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<OtpSentResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }


    /**
     * Counts down 30 seconds in 1-second ticks, with the resend button hidden. The seconds are not
     * zero-padded: 29,400 ms remaining shows "0:29", and 5,000 ms shows "0:5".
     */
    public void settimer(TextView resendOtpTextView, Button resendOtpButton, String aadharNumber,
                         String mcaNumber, String consultantNumber, String loggedInName, String ipAddress) {

        CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                resendOtpButton.setVisibility(View.GONE);
                resendOtpTextView.setVisibility(View.VISIBLE);
                long seconds = millisUntilFinished / 1000;
                resendOtpTextView.setText("Resend OTP in " + ((seconds / 60) + ":" + (seconds % 60)));

            }

            public void onFinish() {
                resendOtpTextView.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.VISIBLE);
                // The resend click is bound only when the countdown ends. It repeats the OTP
                // request with the same arguments, and that request replaces this dialog.
                resendOtpButton.setOnClickListener(v -> sendOtpForAddhaar(aadharNumber, mcaNumber, consultantNumber, loggedInName, ipAddress));
            }
        };
        countDownTimer.start();
    }

    private void sendOtpView(OtpSentResult otpSentResult, String aadharNumber,
                             String mcaNumber, String consultantNumber, String loggedInName, String ipAddress) {
        // Kept in the field so that a later resend or a successful verify can dismiss it.
        dialog = new Dialog(SponsoringActivityNew4.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_screen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();

        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextInputEditText otpEdiText = dialog.findViewById(R.id.otpEdiText);
        Button verifyButton = dialog.findViewById(R.id.verifyButton);
        TextView skipButton = dialog.findViewById(R.id.skipButton);
        TextView resendOtpTextView = dialog.findViewById(R.id.resendOtpTextView);
        Button resendOtpButton = dialog.findViewById(R.id.resendOtpButton);

        // Closing only hides the dialog. uniqueId stays empty and no flow moves on.
        imgClose.setOnClickListener(v -> dialog.dismiss());
        verifyButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(otpEdiText.getText().toString().trim())) {
                otpEdiText.setError("Required");
            } else {
                otpEdiText.setError(null);
                Utils.hideSoftKeyboard(this, otpEdiText);
                // The OTP is checked against the reference id returned by the send that opened
                // this dialog.
                verifyOtp(otpSentResult, otpEdiText.getText().toString().trim());
            }
        });

        // The timer starts as soon as the dialog opens, so the resend button stays hidden for the
        // first 30 seconds.
        settimer(resendOtpTextView, resendOtpButton, aadharNumber,
                mcaNumber, consultantNumber, loggedInName, ipAddress);

        // The skip button goes to manual verification with skip "1" and without a reference id.
        skipButton.setOnClickListener(view -> {
            uniqueId = "";
            openOtherDocumentsManualVerification(documentNumberEditText.getText().toString().trim(), "1");
        });
    }

    /**
     * Posts the OTP and the send's reference id with sponsor "1". The raw JSON reply is read by
     * hand, and success moves straight on to the next screen.
     */
    private void verifyOtp(OtpSentResult otpSentResult, String otpPsw) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            AadhaarBody aadhaarBody = new AadhaarBody();
            aadhaarBody.setAadhaar_otp(otpPsw);
            aadhaarBody.setSponsor("1");
            aadhaarBody.setReference_id(otpSentResult.getResult().getReferenceId());
            Call<JsonObject> call = apiInterface.verifyOtp(aadhaarBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        JsonObject otpVerifyResult = response.body();
                        if (otpVerifyResult != null) {
                            try {
                                // A missing "result" object makes resultObject null, and the next
                                // call then throws. The catch below turns that into "Something
                                // went wrong" and clears uniqueId.
                                JsonObject resultObject = otpVerifyResult.getAsJsonObject("result");
                                // String.valueOf on a JsonElement gives its JSON text, so a string
                                // value keeps its quotes. A number 1 gives "1" and matches; the
                                // string "1" gives "\"1\"" and does not. A missing key gives
                                // "null". The message is taken as its text for the toasts.
                                String message = resultObject.get("message").getAsString();
                                String status = String.valueOf(resultObject.get("status"));
                                String result = String.valueOf(resultObject.get("result"));
                                // Success requires the nested result to be the JSON number 1. The
                                // reference id is stored before getIntentData runs, because that
                                // method reads uniqueId.
                                if (result.equalsIgnoreCase("1")) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(SponsoringActivityNew4.this, message, Toast.LENGTH_SHORT).show();
                                    uniqueId = otpSentResult.getResult().getReferenceId();
                                    getIntentData();
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        Toast.makeText(SponsoringActivityNew4.this, message, Toast.LENGTH_SHORT).show();
                                        uniqueId = "";
                                    } else {
                                        uniqueId = "";
                                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Missing or null keys end up here too. For example, a null
                                // "message" makes getAsString throw.
                                uniqueId = "";
                                Toast.makeText(SponsoringActivityNew4.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A transport failure clears uniqueId as well, so the number counts as
                        // unverified.
                        uniqueId = "";
                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Starts manual verification, forwarding every incoming extra along with the number and the
     * chosen type. selectedDocumentType must not be null here. uniqueId is cleared first, so
     * UNIQUE_ID goes out empty from this path.
     */
    private void openOtherDocumentsManualVerification(String aadharNumber, String skipType) {
        uniqueId = "";
        Intent intent = new Intent(SponsoringActivityNew4.this, ManualVerificationForSponsering.class);
        intent.putExtra(NEW_USER_ADDRESS, getIntent().getStringExtra(NEW_USER_ADDRESS));
        intent.putExtra(NEW_USER_STATE, getIntent().getStringExtra(NEW_USER_STATE));
        intent.putExtra(HOUSE_NUMBER, getIntent().getStringExtra(HOUSE_NUMBER));
        intent.putExtra(STREET, getIntent().getStringExtra(STREET));
        intent.putExtra(LAND_MARK, getIntent().getStringExtra(LAND_MARK));
        intent.putExtra(DOCUMENT_ID, selectedDocumentType.getDocId());
        intent.putExtra(ALTERNATE_MOBILE_NUMBER, getIntent().getStringExtra(ALTERNATE_MOBILE_NUMBER));
        intent.putExtra(NEW_USER_CITY, getIntent().getStringExtra(NEW_USER_CITY));
        intent.putExtra(PIN_CODE, getIntent().getStringExtra(PIN_CODE));
        intent.putExtra(MOBILE_NUMBER, getIntent().getStringExtra(MOBILE_NUMBER));
        intent.putExtra(EMAIL, getIntent().getStringExtra(EMAIL));
        intent.putExtra(CONSULTANT_NUMBER, getIntent().getStringExtra(CONSULTANT_NUMBER));
        Log.d("CONSULTANT_NUMBER", intent.getStringExtra(CONSULTANT_NUMBER));
        intent.putExtra(NEW_USER_FIRST_NAME, getIntent().getStringExtra(NEW_USER_FIRST_NAME));
        intent.putExtra(NEW_USER_LAST_NAME, getIntent().getStringExtra(NEW_USER_LAST_NAME));

        intent.putExtra(NEW_USER_DOB, getIntent().getStringExtra(NEW_USER_DOB));
        intent.putExtra(NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(NEW_USER_CO_FIRST_NAME));
        intent.putExtra(NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(NEW_USER_CO_LAST_NAME));
        intent.putExtra(NEW_USER_CO_DOB, getIntent().getStringExtra(NEW_USER_CO_DOB));
        intent.putExtra(PAN_NUMBER, getIntent().getStringExtra(PAN_NUMBER));
        intent.putExtra(IS_LOGGED_IN, getIntent().getStringExtra(IS_LOGGED_IN));
        // DOC_NUMBER and "doc" both carry the field text in every call shown here. "docType"
        // repeats the chosen id.
        intent.putExtra(DOC_NUMBER, documentNumberEditText.getText().toString().trim());

        intent.putExtra("doc", aadharNumber);
        intent.putExtra("docType", selectedDocumentType.getDocId());
        // "0" comes from the route for other documents. "1" comes from the Aadhaar skip button and
        // the manual-Aadhaar button.
        intent.putExtra("skip", skipType);
        if (!TextUtils.isEmpty(uniqueId)) {
            intent.putExtra(UNIQUE_ID, uniqueId);
        } else {
            intent.putExtra(UNIQUE_ID, "");
        }
        startActivity(intent);
    }

    public void hideSoftKeyboard() {
        // Sets the flag back to true before hiding, so the next back press in onBackPressed
        // finishes normally. The keyboard is hidden only when some view has focus.
        isKeyboardShowing = true;
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Uses the same existence endpoint as checkDocExist but never sends an OTP. A registered
     * number shows the server message. A free number opens manual verification with the flag as
     * the skip value, which is "1" from the only caller here.
     */
    public void getStatusForAddharManual(String aadharNumber, String mcaNumber, String isAddharForStatus) {
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            Call<DocExistOrNotResult> call = ApiClient.getDashboardUrl().create(ApiInterface.class).checkDocExist("api/members/np/exists/" + "document" + "/" + aadharNumber + "/" + mcaNumber + "/" + isAddharForStatus);
            call.enqueue(new Callback<DocExistOrNotResult>() {
                @Override
                public void onResponse(Call<DocExistOrNotResult> call, Response<DocExistOrNotResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        DocExistOrNotResult docExistOrNotResult = response.body();
                        // An empty or null body only dismisses the progress dialog and does
                        // nothing else.
                        if (docExistOrNotResult != null && docExistOrNotResult.getResult() != null && docExistOrNotResult.getResult().size() > 0) {
                            DocExistOrNot docExistOrNot = docExistOrNotResult.getResult().get(0);
                            if (docExistOrNot != null && docExistOrNot.getIsExist() != null &&
                                    docExistOrNot.getIsExist().equalsIgnoreCase("1")) {
                                if (docExistOrNot.getMessage() != null && !TextUtils.isEmpty(docExistOrNot.getMessage())) {
                                    Toast.makeText(SponsoringActivityNew4.this, docExistOrNot.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                openOtherDocumentsManualVerification(documentNumberEditText.getText().toString().trim(), isAddharForStatus);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<DocExistOrNotResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(SponsoringActivityNew4.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        }).start();
    }

    /**
     * Opens the next sponsoring screen. It is reached from Next and after a successful OTP verify,
     * and it forwards the incoming extras.
     */
    private void getIntentData() {
        Intent intent = new Intent(SponsoringActivityNew4.this, SponsoringActivityNew5.class);
        intent.putExtra(NEW_USER_ADDRESS, getIntent().getStringExtra(NEW_USER_ADDRESS));
        intent.putExtra(NEW_USER_STATE, getIntent().getStringExtra(NEW_USER_STATE));
        intent.putExtra(HOUSE_NUMBER, getIntent().getStringExtra(HOUSE_NUMBER));
        intent.putExtra(STREET, getIntent().getStringExtra(STREET));
        intent.putExtra(LAND_MARK, getIntent().getStringExtra(LAND_MARK));
        // With no type chosen, as when Next is used without picking one, the id and number go out
        // empty rather than as stale values.
        if (selectedDocumentType != null) {
            intent.putExtra(DOCUMENT_ID, selectedDocumentType.getDocId());
            intent.putExtra(DOC_NUMBER, documentNumberEditText.getText().toString().trim());
        } else {
            intent.putExtra(DOCUMENT_ID, "");
            intent.putExtra(DOC_NUMBER, "");
        }
        intent.putExtra(ALTERNATE_MOBILE_NUMBER, getIntent().getStringExtra(ALTERNATE_MOBILE_NUMBER));
        intent.putExtra(NEW_USER_CITY, getIntent().getStringExtra(NEW_USER_CITY));
        intent.putExtra(PIN_CODE, getIntent().getStringExtra(PIN_CODE));
        intent.putExtra(MOBILE_NUMBER, getIntent().getStringExtra(MOBILE_NUMBER));
        intent.putExtra(EMAIL, getIntent().getStringExtra(EMAIL));
        intent.putExtra(CONSULTANT_NUMBER, getIntent().getStringExtra(CONSULTANT_NUMBER));
        Log.d("CONSULTANT_NUMBER", intent.getStringExtra(CONSULTANT_NUMBER));
        intent.putExtra(NEW_USER_FIRST_NAME, getIntent().getStringExtra(NEW_USER_FIRST_NAME));
        intent.putExtra(NEW_USER_LAST_NAME, getIntent().getStringExtra(NEW_USER_LAST_NAME));

        intent.putExtra(NEW_USER_DOB, getIntent().getStringExtra(NEW_USER_DOB));
        intent.putExtra(NEW_USER_CO_FIRST_NAME, getIntent().getStringExtra(NEW_USER_CO_FIRST_NAME));
        intent.putExtra(NEW_USER_CO_LAST_NAME, getIntent().getStringExtra(NEW_USER_CO_LAST_NAME));
        intent.putExtra(NEW_USER_CO_DOB, getIntent().getStringExtra(NEW_USER_CO_DOB));
        intent.putExtra(PAN_NUMBER, getIntent().getStringExtra(PAN_NUMBER));
        intent.putExtra(IS_LOGGED_IN, getIntent().getStringExtra(IS_LOGGED_IN));
        // uniqueId is non-empty only after a successful verify with no later edit, so every other
        // route sends an empty UNIQUE_ID.
        if (!TextUtils.isEmpty(uniqueId)) {
            intent.putExtra(UNIQUE_ID, uniqueId);
        } else {
            intent.putExtra(UNIQUE_ID, "");
        }
        startActivity(intent);
    }
}
