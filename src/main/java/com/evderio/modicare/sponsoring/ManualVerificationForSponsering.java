/*
 * onCreate fills the document address from preferences or the incoming intent. It then attaches
 * watchers that save edits and look up city and state by PIN code, and wires the picture buttons
 * and the Next check. A picture request goes through selectImage to the camera or the gallery;
 * onActivityResult then copies, size-checks and resizes the result with the static helpers and
 * stores the path for whichever side pickingFront names. The SPONSORING_PREFERENCES file is the
 * shared state that keeps entries and pictures across leaving and reopening the screen, while
 * pickingFront and cameraUri survive recreation through the instance state. Next forwards the
 * earlier steps' extras plus this step's values.
 */
package com.evderio.modicare.sponsoring;

import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.ALTERNATE_MOBILE_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.BACK_FILEPATH;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.BACK_FILE_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.CONSULTANT_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_ID;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOCUMENT_NAME;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.DOC_NUMBER;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.EMAIL;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.FRONT_FILEPATH;
import static com.evderio.modicare.sponsoring.SponsoringActivityNew1.FRONT_FILE_NAME;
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

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.PinCodePojo;
import com.evderio.modicare.retrofit.PinCodeResult;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manual verification step of the sponsoring flow, opened by SponsoringActivityNew4 when the
 * address proof is not checked by Aadhaar OTP. The applicant attaches the front and back of the
 * document (camera or gallery, 2 MB at most) and gives the address as it stands on the document.
 * Everything collected so far then goes on to SponsoringActivityNew5.
 * The static file helpers are shared with other screens that pick images.
 */
public class ManualVerificationForSponsering extends AppCompatActivity {

    /**
     * Folder that resized copies of picked images go to on devices before Q. It ends with "/", so
     * callers append a file name.
     */
    public static String filepathOfOthers = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/modicarefiles/";

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int CAMERA_PERMISSION = 3;
    /**
     * 2 MB in bytes: 2 * 1024 * 1024 = 2,097,152. onActivityResult compares this with the length
     * of the copied original before resizing, so a 2,100,000-byte photo is refused even though its
     * resized copy would be much smaller.
     */
    private static final long MAX_FILE_SIZE = 2 * 1024 * 1024;

    ImageView imgClose;
    TextView documentNumberTextView;
    Button uploadFrontButton, uploadBackButton, previousButton, nextButton;
    TextView frontFileNameTextView, backFileNameTextView;
    EditText kycHouseNoEditText, kycStreetEditText, kycLandmarkEditText, kycAddressEditText,
            kycPincodeEditText, kycCityEditText, kycStateEditText;
    /**
     * A single wait dialog shared by every PIN lookup; both lookup callbacks dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Preferences that keep this screen's entries. editor is the single editor that every watcher
     * and callback writes through, and each write is followed by apply, which saves in the
     * background.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * True while the picture being picked is the front of the document.
     */
    private boolean pickingFront = true;
    /**
     * MediaStore entry that the camera writes into, created by openCamera. onActivityResult falls
     * back to it when the camera returns no data, and it is kept in the instance state because the
     * activity may be recreated while the camera is open.
     */
    private Uri cameraUri;
    /**
     * Paths of the resized front and back copies. They stay empty until a picture is accepted or
     * restored, and Next refuses to continue while either one is empty.
     */
    private String frontFilePath = "", backFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_verification_sponsoring);
        // Restores which side was being picked and where the camera wrote, so a result delivered
        // to a recreated activity still lands on the right side and can be read.
        if (savedInstanceState != null) {
            pickingFront = savedInstanceState.getBoolean("pickingFront", true);
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        // The preferences file name and every key used here are constants of
        // SponsoringActivityNew1; MODE_PRIVATE limits the file to this app.
        sharedPreferences = getSharedPreferences(SPONSORING_PREFERENCES, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // The dialog cannot be cancelled, so the form cannot be edited while a PIN lookup is
        // running; the lookup callbacks always dismiss it.
        progressDialog.setCancelable(false);

        imgClose = findViewById(R.id.imgClose);
        documentNumberTextView = findViewById(R.id.documentNumberTextView);
        uploadFrontButton = findViewById(R.id.uploadFrontButton);
        uploadBackButton = findViewById(R.id.uploadBackButton);
        frontFileNameTextView = findViewById(R.id.frontFileNameTextView);
        backFileNameTextView = findViewById(R.id.backFileNameTextView);
        kycHouseNoEditText = findViewById(R.id.kycHouseNoEditText);
        kycStreetEditText = findViewById(R.id.kycStreetEditText);
        kycLandmarkEditText = findViewById(R.id.kycLandmarkEditText);
        kycAddressEditText = findViewById(R.id.kycAddressEditText);
        kycPincodeEditText = findViewById(R.id.kycPincodeEditText);
        kycCityEditText = findViewById(R.id.kycCityEditText);
        kycStateEditText = findViewById(R.id.kycStateEditText);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);

        // Close and Previous both simply finish this screen; whatever is already saved in
        // preferences stays for the next visit.
        imgClose.setOnClickListener(v -> finish());
        previousButton.setOnClickListener(v -> finish());

        String documentName = sharedPreferences.getString(DOCUMENT_NAME, "");
        // Shows the chosen document's name from preferences, followed by the number passed in the
        // "doc" extra.
        documentNumberTextView.setText(documentName + " " + getIntent().getStringExtra("doc"));

        // The address on the document starts as the address given in step 3, unless one was
        // saved here before.
        kycHouseNoEditText.setText(saved(KYC_HOUSE_NUMBER, HOUSE_NUMBER));
        kycStreetEditText.setText(saved(KYC_STREET, STREET));
        kycLandmarkEditText.setText(saved(KYC_LANDMARK, LAND_MARK));
        kycAddressEditText.setText(saved(KYC_ADDRESS, NEW_USER_ADDRESS));
        kycCityEditText.setText(saved(KYC_CITY, NEW_USER_CITY));
        kycStateEditText.setText(saved(KYC_STATE, NEW_USER_STATE));
        kycPincodeEditText.setText(saved(KYC_PINCODE, PIN_CODE));

        // Pictures picked on an earlier visit are kept while their files exist.
        if (new File(sharedPreferences.getString(FRONT_FILEPATH, "")).exists()) {
            frontFilePath = sharedPreferences.getString(FRONT_FILEPATH, "");
            frontFileNameTextView.setText(sharedPreferences.getString(FRONT_FILE_NAME, ""));
        }
        if (new File(sharedPreferences.getString(BACK_FILEPATH, "")).exists()) {
            backFilePath = sharedPreferences.getString(BACK_FILEPATH, "");
            backFileNameTextView.setText(sharedPreferences.getString(BACK_FILE_NAME, ""));
        }

        // Watchers are attached only after the fields are filled, so the filling neither writes
        // the intent's values into preferences nor clears errors; only the user's own edits are
        // saved. PIN code, city and state have no such watcher, because they are saved together by
        // a successful lookup.
        saveOnChange(kycHouseNoEditText, KYC_HOUSE_NUMBER);
        saveOnChange(kycStreetEditText, KYC_STREET);
        saveOnChange(kycLandmarkEditText, KYC_LANDMARK);
        saveOnChange(kycAddressEditText, KYC_ADDRESS);

        // A changed PIN code looks up city and state again; any other length clears them.
        kycPincodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke and clears city and state first, so those fields only
                // ever hold what a lookup returned for the PIN now in the field. Because this
                // watcher was attached after the field was filled, opening the screen with a saved
                // PIN starts no new lookup.
                String pinCode = kycPincodeEditText.getText().toString().trim();
                kycCityEditText.setText("");
                kycStateEditText.setText("");
                // Only a six-character value is looked up, and it must first pass
                // Utils.checkIsValidMca. For example, typing the sixth digit of 123456 starts the
                // check, while deleting back to 12345 clears city, state and the error.
                if (pinCode.length() == 6) {
                    if (Utils.checkIsValidMca(pinCode)) {
                        // With no connection nothing is sent and city and state stay empty, so
                        // Next rejects the PIN until it is typed again while online.
                        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                            kycPincodeEditText.setError(null);
                            checkPinCode(pinCode);
                        } else {
                            SnackBar.makeText(ManualVerificationForSponsering.this, "Please check internet", 0).show();
                        }
                    } else {
                        kycPincodeEditText.setError("Wrong PIN Code");
                    }
                } else {
                    kycPincodeEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // pickingFront is set before the picker opens because onActivityResult reads it to decide
        // which side the returned picture belongs to.
        uploadFrontButton.setOnClickListener(v -> {
            pickingFront = true;
            selectImage();
        });
        uploadBackButton.setOnClickListener(v -> {
            pickingFront = false;
            selectImage();
        });

        // Checks run in screen order and stop at the first failure.
        nextButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(frontFilePath)) {
                SnackBar.makeText(this, "Please upload front side of the document", 0).show();
                return;
            }
            if (TextUtils.isEmpty(backFilePath)) {
                SnackBar.makeText(this, "Please upload back side of the document", 0).show();
                return;
            }
            // Of the text fields, only the address and the PIN code are required; house number,
            // street and landmark may be left empty.
            if (TextUtils.isEmpty(kycAddressEditText.getText().toString().trim())) {
                kycAddressEditText.setError("Required");
                return;
            }
            if (TextUtils.isEmpty(kycPincodeEditText.getText().toString().trim())) {
                kycPincodeEditText.setError("Required");
                return;
            }
            // City and state are filled only by a PIN code the server knows.
            if (kycPincodeEditText.getText().toString().trim().length() != 6
                    || TextUtils.isEmpty(kycStateEditText.getText().toString().trim())) {
                kycPincodeEditText.setError("Wrong PIN Code");
                return;
            }
            // Errors are cleared only once every check has passed, so a failed attempt leaves its
            // error in view.
            kycAddressEditText.setError(null);
            kycPincodeEditText.setError(null);

            Intent intent = new Intent(ManualVerificationForSponsering.this, SponsoringActivityNew5.class);
            // Forwards each listed extra from the incoming intent unchanged; a key the previous
            // screen did not send is passed on as null.
            for (String key : new String[]{NEW_USER_ADDRESS, NEW_USER_STATE, HOUSE_NUMBER, STREET, LAND_MARK,
                    DOCUMENT_ID, ALTERNATE_MOBILE_NUMBER, NEW_USER_CITY, PIN_CODE, MOBILE_NUMBER, EMAIL,
                    CONSULTANT_NUMBER, NEW_USER_FIRST_NAME, NEW_USER_LAST_NAME, NEW_USER_DOB,
                    NEW_USER_CO_FIRST_NAME, NEW_USER_CO_LAST_NAME, NEW_USER_CO_DOB, PAN_NUMBER, IS_LOGGED_IN,
                    DOC_NUMBER}) {
                intent.putExtra(key, getIntent().getStringExtra(key));
            }
            // No OTP reference: the document is checked by hand from the pictures.
            intent.putExtra(UNIQUE_ID, "");
            // The picture paths point into the app's files directory, and the names are the
            // generated timestamp names shown on screen.
            intent.putExtra(FRONT_FILEPATH, frontFilePath);
            intent.putExtra(FRONT_FILE_NAME, frontFileNameTextView.getText().toString());
            intent.putExtra(BACK_FILEPATH, backFilePath);
            intent.putExtra(BACK_FILE_NAME, backFileNameTextView.getText().toString());
            // This step's own entries are trimmed on the way out; city and state are the values
            // the last lookup filled in.
            intent.putExtra(KYC_HOUSE_NUMBER, kycHouseNoEditText.getText().toString().trim());
            intent.putExtra(KYC_STREET, kycStreetEditText.getText().toString().trim());
            intent.putExtra(KYC_LANDMARK, kycLandmarkEditText.getText().toString().trim());
            intent.putExtra(KYC_ADDRESS, kycAddressEditText.getText().toString().trim());
            intent.putExtra(KYC_PINCODE, kycPincodeEditText.getText().toString().trim());
            intent.putExtra(KYC_CITY, kycCityEditText.getText().toString().trim());
            intent.putExtra(KYC_STATE, kycStateEditText.getText().toString().trim());
            // This activity is not finished here, so going back from the next step returns to this
            // form as it was.
            startActivity(intent);
        });
    }

    /**
     * The value saved under prefKey, or else the intent's value under extraKey.
     */
    private String saved(String prefKey, String extraKey) {
        String value = sharedPreferences.getString(prefKey, "");
        // An empty saved value counts as nothing saved, so a field the user cleared shows the
        // intent's value again on the next visit. For example, with nothing under KYC_STREET and
        // "Main Road" in the STREET extra, the street field starts as "Main Road"; if that extra
        // is missing as well, the null becomes "".
        if (TextUtils.isEmpty(value)) {
            value = getIntent().getStringExtra(extraKey);
        }
        return value == null ? "" : value;
    }

    /**
     * Attaches a watcher that clears the field's error and saves its trimmed text under key on
     * every change, so preferences hold the latest entry even if the screen is left without
     * pressing Next.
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

    private void checkPinCode(String pinCode) {
        progressDialog.show();
        // Retrofit's enqueue runs the request in the background and on Android delivers both
        // callbacks on the main thread, so they can update the views directly.
        ApiClient.getClient().create(ApiInterface.class).getStateAndCity(pinCode).enqueue(new Callback<PinCodeResult>() {
            @Override
            public void onResponse(Call<PinCodeResult> call, Response<PinCodeResult> response) {
                progressDialog.dismiss();
                PinCodeResult result = response.body();
                // Only the first row is used; a null body, such as the one Retrofit gives for an
                // HTTP error, or an empty list counts as an unknown PIN.
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    PinCodePojo pojo = result.getResult().get(0);
                    kycCityEditText.setText(pojo.getCityName());
                    kycStateEditText.setText(pojo.getStateName());
                    // PIN, city and state are saved together only here, so the saved three always
                    // come from the same successful lookup.
                    editor.putString(KYC_PINCODE, pinCode);
                    editor.putString(KYC_CITY, pojo.getCityName());
                    editor.putString(KYC_STATE, pojo.getStateName());
                    editor.apply();
                } else {
                    kycPincodeEditText.setError("Wrong PIN Code");
                    SnackBar.makeText(ManualVerificationForSponsering.this, "Something went wrong", 0).show();
                }
            }

            @Override
            public void onFailure(Call<PinCodeResult> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure is handled like an unknown PIN: the field is marked and city
                // and state stay empty, so Next will not pass.
                kycPincodeEditText.setError("Wrong PIN Code");
                SnackBar.makeText(ManualVerificationForSponsering.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
            }
        });
    }

    private void selectImage() {
        // The click handler compares the chosen label, so the texts in items and in the checks
        // below must stay identical.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                // If the permission is already granted the camera opens at once; otherwise the
                // permission is requested and onRequestPermissionsResult opens the camera when it
                // is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
                }
            } else if (items[item].equals("Choose from Gallery")) {
                // The gallery result comes back to onActivityResult under the IMAGE request code,
                // with the picked item's Uri as the intent's data.
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickPhoto.setType("image/*");
                pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                startActivityForResult(pickPhoto, UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The camera writes the full picture into a new MediaStore entry, read back in
     * onActivityResult.
     */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // The entry is created and remembered before the camera starts, because a capture given
        // EXTRA_OUTPUT writes into it and may return no data Uri at all.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so both survive recreation while the camera or gallery is in front; onCreate reads
        // them back under the same keys.
        outState.putBoolean("pickingFront", pickingFront);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION) {
            // An empty grantResults means the request was interrupted, and it is handled like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Camera permission is required to take a photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current pictures as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() && data != null) {
            // A gallery result must carry the picked item's Uri in its data.
            uri = data.getData();
        } else if (requestCode == UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger()) {
            // The camera often returns no data when EXTRA_OUTPUT is set, so the entry created by
            // openCamera is used instead.
            uri = data != null && data.getData() != null ? data.getData() : cameraUri;
        }
        if (uri == null) {
            return;
        }
        // The picked file is copied into the app's files, checked against the size limit and
        // then saved again resized under a generated name.
        String picked = getFilePathForN(uri, this);
        File file = new File(picked);
        // The limit applies to the copied original, so a 3 MB photo is refused even though its
        // resized JPEG would be small; a copy that does not exist gets the same message.
        if (!file.exists() || file.length() > MAX_FILE_SIZE) {
            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
            return;
        }
        // The resized copy gets its own timestamp name, which is also the name the screen shows
        // and the one passed on as the file name.
        String fileName = generateFileName("jpg");
        String destination = new File(getFilesDir(), fileName).getPath();
        if (!copyAndResizeImage(picked, destination)) {
            Toast.makeText(this, "Unable to read the picture, please try another", Toast.LENGTH_SHORT).show();
            return;
        }
        // The side is chosen by pickingFront, set by whichever button opened the picker. The path
        // and name are saved so the picture comes back on the next visit while its file exists.
        if (pickingFront) {
            frontFilePath = destination;
            frontFileNameTextView.setText(fileName);
            editor.putString(FRONT_FILEPATH, destination);
            editor.putString(FRONT_FILE_NAME, fileName);
        } else {
            backFilePath = destination;
            backFileNameTextView.setText(fileName);
            editor.putString(BACK_FILEPATH, destination);
            editor.putString(BACK_FILE_NAME, fileName);
        }
        editor.apply();
    }

    /**
     * Copies the content behind uri into the app's files directory and returns the copy's path.
     * The copy keeps the provider's display name, or a generated name when there is none (a file
     * Uri has no provider row). The path is returned even when copying fails; callers check that
     * the file exists.
     */
    public static String getFilePathForN(Uri uri, Context context) {
        String name = null;
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        if (returnCursor != null) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex >= 0 && returnCursor.moveToFirst() && returnCursor.getString(nameIndex) != null) {
                // getName keeps only the last path segment, so a display name that contains
                // slashes still places the copy directly in the files directory.
                name = new File(returnCursor.getString(nameIndex)).getName();
            }
            returnCursor.close();
        }
        // A name that is empty, or that would refer to the directory itself or its parent, is
        // replaced by a generated one.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = generateFileName("jpg");
        }
        // A file of the same name already in the files directory is overwritten.
        File file = new File(context.getFilesDir(), name);
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            // Copies in 64 KB chunks (65,536 bytes) until read returns -1 at the end of the
            // stream.
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
        return file.getPath();
    }

    /**
     * A millisecond timestamp plus the extension, for example "1700000000000.jpg".
     */
    public static String generateFileName(String extension) {
        return System.currentTimeMillis() + "." + extension;
    }

    /**
     * Writes the image at imagePathFrom to imagePathTo as a JPEG at quality 80, shrunk to fit 612 x
     * 816 and turned upright by its EXIF orientation. The folder of imagePathTo is created when
     * missing. Returns false when the image cannot be read or written.
     */
    public static boolean copyAndResizeImage(String imagePathFrom, String imagePathTo) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only reads the size into outWidth and outHeight without allocating
            // pixels; a zero or negative size means BitmapFactory cannot read the file as an
            // image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePathFrom, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return false;
            }
            // Halves the decode size while the image would still cover the whole 612 x 816 box.
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // For a 4000 x 3000 photo: at a sample size of 1, 2000 >= 612 and 1500 >= 816, so it
            // becomes 2; at 2, 1000 >= 612 but 750 < 816, so the loop stops and the decode gives
            // about 2000 x 1500.
            while (options.outWidth / (options.inSampleSize * 2) >= 612
                    && options.outHeight / (options.inSampleSize * 2) >= 816) {
                options.inSampleSize *= 2;
            }
            Bitmap decoded = BitmapFactory.decodeFile(imagePathFrom, options);
            if (decoded == null) {
                return false;
            }
            Matrix matrix = new Matrix();
            // fit never exceeds 1, so smaller images are never enlarged. Continuing the example,
            // min(612/2000, 816/1500) = min(0.306, 0.544) = 0.306, which gives about 612 x 459.
            // The box is measured on the pixels as stored, before the EXIF rotation below.
            float fit = Math.min(1f, Math.min(612f / decoded.getWidth(), 816f / decoded.getHeight()));
            matrix.postScale(fit, fit);
            // A missing tag reads as ORIENTATION_NORMAL; any value other than the three rotations
            // leaves the picture as it is.
            int orientation = new ExifInterface(imagePathFrom).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Scaling and rotation are applied in one createBitmap call with filtering on, which
            // smooths the downscaled pixels.
            Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            File out = new File(imagePathTo);
            if (out.getParentFile() != null && !out.getParentFile().exists()) {
                out.getParentFile().mkdirs();
            }
            FileOutputStream outputStream = new FileOutputStream(out);
            // The output is always JPEG at quality 80 of 100, whatever the source format, so a PNG
            // pick also becomes JPEG and loses any transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            return true;
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return false;
        }
    }
}
