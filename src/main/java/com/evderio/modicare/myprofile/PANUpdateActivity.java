/*
 * Checks a PAN locally, then on the server, then uploads it with the card image, always in that
 * order. Submit runs the pattern, image and network checks. checkPAN asks whether another member
 * holds the number, and only on a clear answer does it call updatePAN, which sends the multipart
 * form. panImagePath, set in onActivityResult, is the state shared between picking and submitting.
 * One non-cancelable dialog spans both network calls and is dismissed by whichever callback ends
 * the chain.
 */
package com.evderio.modicare.myprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.commonftpapi.CommonFileTransferFTP;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.bean.pan.PANExistsResult;
import com.evderio.modicare.myprofile.bean.pan.PanUpdateResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Updates the member's PAN: the number (started with the one shown, extra PAN_NUMBER) and an
 * image of the card. The number must match the PAN pattern and must not belong to another member;
 * then both go up in one multipart request. On success PANDetailsActivity reloads on resume.
 */
public class PANUpdateActivity extends AppCompatActivity {

    private static final String PAN_UPDATE = "PAN_UPDATE";
    /**
     * Path prefix to which checkPAN appends the PAN and the MCA number, e.g.
     * api/members/exists/pan/ABCDE1234F/ followed by mcaNo.
     */
    private static final String PAN_EXISTS_URL = "api/members/exists/pan/";
    /**
     * Key in the loginPrefs SharedPreferences, set to true after a successful update.
     */
    private static final String PAN_UPDATED = "pan_updated";
    /**
     * Request code matched in onActivityResult.
     */
    private static final int SELECT_PAN_IMAGE = 81;
    /**
     * Ten characters: five letters, four digits, then one letter, e.g. ABCDE1234F. The pattern is
     * tested on an upper-cased copy, so lowercase entry passes.
     */
    private static final Pattern PAN_PATTERN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");

    EditText et_pan_number;
    TextView tv_pan_browse;
    Button btn_submit;
    ProgressDialog dialog;
    ApiInterface apiInterfaceLive;
    String mcaNo;
    /**
     * Absolute path of the cached card image; it stays null until a pick of 2 MB or less succeeds.
     */
    private String panImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panupdate);
        et_pan_number = findViewById(R.id.et_pan_number);
        tv_pan_browse = findViewById(R.id.tv_pan_browse);
        btn_submit = findViewById(R.id.btn_submit);
        LinearLayout ll_pan_browse = findViewById(R.id.ll_pan_browse);
        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> finish());

        // The field is prefilled from the extra when it is present; otherwise it starts empty.
        String panNumber = getIntent().getStringExtra(SponsoringActivityNew1.PAN_NUMBER);
        if (panNumber != null) {
            et_pan_number.setText(panNumber);
        }
        // Read once here and used in both the exists check and the update.
        mcaNo = Utils.getMCANumber(this, PAN_UPDATE);
        apiInterfaceLive = ApiClient.getClient().create(ApiInterface.class);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait...");
        // Not cancelable, so the member can't close it while a request runs; only the callbacks
        // dismiss it.
        dialog.setCancelable(false);

        ll_pan_browse.setOnClickListener(v -> {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            startActivityForResult(pickPhoto, SELECT_PAN_IMAGE);
        });

        btn_submit.setOnClickListener(v -> {
            // The trimmed, upper-cased value is what gets checked and sent, so the field's own
            // text may differ in case.
            String pan = et_pan_number.getText().toString().trim().toUpperCase(Locale.ROOT);
            if (!PAN_PATTERN.matcher(pan).matches()) {
                et_pan_number.setError("Please enter valid PAN Number");
            } else if (panImagePath == null) {
                SnackBar.makeText(this, "Please add attachment for PAN Card", 0).show();
            } else if (!new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
            } else {
                checkPAN(pan);
            }
        });
    }

    /**
     * The check leaves out the member's own PAN, so an unchanged number may be sent again.
     */
    private void checkPAN(String pan) {
        // When the PAN is free, the dialog stays up across both calls; every other outcome
        // dismisses it in this callback.
        dialog.show();
        apiInterfaceLive.checkIfPANExists(PAN_EXISTS_URL + pan + "/" + mcaNo).enqueue(new Callback<PANExistsResult>() {
            @Override
            public void onResponse(Call<PANExistsResult> call, Response<PANExistsResult> response) {
                // A missing body or a null result is treated as a failure rather than as "not
                // taken".
                if (response.body() == null || response.body().getResult() == null) {
                    dialog.dismiss();
                    Toast.makeText(PANUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                } else if (response.body().getResult()) {
                    dialog.dismiss();
                    et_pan_number.setError("Already Exist");
                } else {
                    // false moves on to the upload with the same normalized PAN.
                    updatePAN(pan);
                }
            }

            @Override
            public void onFailure(Call<PANExistsResult> call, Throwable t) {
                dialog.dismiss();
                Log.d(PAN_UPDATE, "checkIfPANExists failed - " + t.getMessage());
                Toast.makeText(PANUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void updatePAN(String pan) {
        // The text fields go as text/plain parts alongside the image part.
        MediaType text = MediaType.parse("text/plain");
        File file = new File(panImagePath);
        // The type is guessed from the cached file path; when none is found, image/jpg is used.
        String type = CommonFileTransferFTP.getMimeType(panImagePath);
        RequestBody image = RequestBody.create(MediaType.parse(type == null ? "image/jpg" : type), file);
        // The image is sent as form field panImage, named after the cached copy.
        MultipartBody.Part part = MultipartBody.Part.createFormData("panImage", file.getName(), image);
        // Parts are sent in this order: MCA number, PAN, the literal ANDROID, Utils.IP_ADDRESS,
        // then the image.
        apiInterfaceLive.updatePANDetails(RequestBody.create(text, mcaNo), RequestBody.create(text, pan),
                RequestBody.create(text, "ANDROID"), RequestBody.create(text, Utils.IP_ADDRESS), part)
                .enqueue(new Callback<PanUpdateResult>() {
                    @Override
                    public void onResponse(Call<PanUpdateResult> call, Response<PanUpdateResult> response) {
                        dialog.dismiss();
                        // Success requires result.panImageProcess to equal true, ignoring case.
                        // Any other body keeps the screen open so the member can retry.
                        if (response.body() != null && response.body().getResult() != null
                                && "true".equalsIgnoreCase(response.body().getResult().getPanImageProcess())) {
                            // PANDetailsActivity reads and clears this flag on resume.
                            SharedPreferences loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                            // commit writes at once, so the flag is stored before finish returns
                            // to the earlier screen.
                            loginPrefs.edit().putBoolean(PAN_UPDATED, true).commit();
                            Toast.makeText(PANUpdateActivity.this, "PAN details updated successfully", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(PANUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PanUpdateResult> call, Throwable t) {
                        dialog.dismiss();
                        Log.d(PAN_UPDATE, "updatePANDetails failed - " + t.getMessage());
                        Toast.makeText(PANUpdateActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The picked image is copied into the app's cache, since the upload reads a file. Images over
     * 2 MB are refused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a missing Uri leaves panImagePath as it was.
        if (requestCode != SELECT_PAN_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        if (name != null) {
            // Any directory part is dropped, so the copy lands directly in the cache directory.
            name = new File(name).getName();
        }
        if (name == null || !name.contains(".") || name.startsWith(".")) {
            // A name without an extension, or one starting with a dot, becomes pan_ followed by
            // the current milliseconds and .jpg.
            name = "pan_" + System.currentTimeMillis() + ".jpg";
        }
        File copy = new File(getCacheDir(), name);
        // Copies with the same name overwrite each other, and a read failure returns before
        // panImagePath is set.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.d(PAN_UPDATE, "" + e.getMessage());
            Toast.makeText(this, "Please try later", Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, so a file of exactly that size passes.
        // Larger copies are deleted and panImagePath keeps its earlier value.
        if (copy.length() > 2 * 1024 * 1024) {
            copy.delete();
            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
            return;
        }
        panImagePath = copy.getAbsolutePath();
        tv_pan_browse.setText(name);
    }
}
