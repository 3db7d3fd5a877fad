/*
 * Takes the member through picking card pictures and submitting them in two network steps. A tap
 * on a side's layout records pickingSide and the matching preview, then opens a camera-or-gallery
 * chooser; onActivityResult copies the result into the cache, checks its size and stores its path.
 * Submit checks that the required sides and the logged-in creator are present; uploadDocuments
 * then posts the files with Volley and, on success, submitVerification sends the returned names
 * through Retrofit and opens the dashboard. pickingSide, imageUri and both paths must outlive the
 * external pick, so they are saved with the instance state.
 */
package com.evderio.modicare.kycverification;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.evderio.commonftpapi.VolleyMultipartRequest;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.kycverification.pojo.AddressVerificationFinalData;
import com.evderio.modicare.kycverification.pojo.FinalApiResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.sponsoring.UtilsInfo;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manual address verification with the member's Aadhaar card, opened from KycVerificationActivity
 * (extras "mca", "name", "doc", "docType"). Pictures of the front and back of the card, each up to
 * 2 MB, are uploaded as the address proof and then submitted for review.
 */
public class ManualVerificationForAadhaarActivity extends AppCompatActivity {

    /**
     * tempImageView is the preview that the next picked picture is drawn into; it is set together
     * with pickingSide in both tap listeners and on restore.
     */
    ImageView backButton, frontImageView, backImageView, tempImageView;
    TextView titleTextView, mcaNameTextView, mcaNumberTextView, documentNumberTextView,
            frontImageTextView, backImageTextView;
    LinearLayout frontImageLayout, backImageLayout;
    Button submitButton;
    ProgressDialog progressDialog;
    SharedPreferences broadcastshare;
    /**
     * createByMca is the logged-in MCA read from loginPrefs, empty when none is stored, while
     * mcaNumber is the member passed in the intent.
     */
    String mcaNumber, mcaName, documentNumber, documentType, createByMca;
    /**
     * Local copies of the picked pictures; null until a side is picked.
     */
    String frontFilePath, backFilePath;
    /**
     * The side the next picked picture belongs to: "front" or "back".
     */
    String pickingSide;
    /**
     * The MediaStore row the camera writes into, kept because the picture is read back from this
     * Uri once the camera returns.
     */
    Uri imageUri;

    /**
     * 2 × 1024 × 1024 bytes, compared against the size of the cached copy, not the source.
     */
    private static final long MAX_FILE_SIZE = 2097152;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_verification);

        backButton = findViewById(R.id.imgClose);
        titleTextView = findViewById(R.id.titleTextView);
        mcaNameTextView = findViewById(R.id.mcaNameTextView);
        mcaNumberTextView = findViewById(R.id.mcaNumberTextView);
        documentNumberTextView = findViewById(R.id.documentNumberTextView);
        frontImageLayout = findViewById(R.id.frontImageLayout);
        frontImageTextView = findViewById(R.id.frontImageTextView);
        frontImageView = findViewById(R.id.frontImageView);
        backImageLayout = findViewById(R.id.backImageLayout);
        backImageTextView = findViewById(R.id.backImageTextView);
        backImageView = findViewById(R.id.backImageView);
        submitButton = findViewById(R.id.submitButton);

        // Read on every create, so a login that is gone shows up as an empty creator when Submit
        // is tapped.
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        createByMca = broadcastshare.getString("mca", "");

        mcaNumber = getIntent().getStringExtra("mca");
        mcaName = getIntent().getStringExtra("name");
        documentNumber = getIntent().getStringExtra("doc");
        documentType = getIntent().getStringExtra("docType");

        // Texts come from the small package-private getters below, so a subclass can change the
        // wording without touching onCreate.
        titleTextView.setText(getScreenTitle());
        mcaNameTextView.setText(mcaName);
        mcaNumberTextView.setText("MCA No.: " + mcaNumber);
        documentNumberTextView.setText(getDocumentNumberText());
        frontImageTextView.setText(getFrontLabel());
        backImageTextView.setText(getBackLabel());

        // After recreation the pending side, the camera target and the chosen copies come back;
        // previews are redrawn from the cached files, and their names replace the tap-to-add
        // labels.
        if (savedInstanceState != null) {
            pickingSide = savedInstanceState.getString("pickingSide");
            imageUri = savedInstanceState.getParcelable("imageUri");
            frontFilePath = savedInstanceState.getString("frontFilePath");
            backFilePath = savedInstanceState.getString("backFilePath");
            // Anything but "back", null included, points at the front preview; a null side never
            // draws because onActivityResult returns first.
            tempImageView = "back".equals(pickingSide) ? backImageView : frontImageView;
            if (frontFilePath != null) {
                frontImageTextView.setText(new File(frontFilePath).getName());
                Glide.with(this).load(new File(frontFilePath)).into(frontImageView);
            }
            if (backFilePath != null) {
                backImageTextView.setText(new File(backFilePath).getName());
                Glide.with(this).load(new File(backFilePath)).into(backImageView);
            }
        }

        // Not cancelable, so the member cannot leave the upload-and-submit chain halfway; every
        // failure branch and the final response dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        backButton.setOnClickListener(v -> finish());

        // The side and preview are set before the chooser opens because the result arrives later
        // in onActivityResult, which reads both.
        frontImageLayout.setOnClickListener(v -> {
            pickingSide = "front";
            tempImageView = frontImageView;
            selectImage();
        });

        backImageLayout.setOnClickListener(v -> {
            pickingSide = "back";
            tempImageView = backImageView;
            selectImage();
        });

        submitButton.setOnClickListener(v -> {
            // Checks run front, then back when isBackSideRequired, then the creator, so only the
            // first problem is reported.
            if (TextUtils.isEmpty(frontFilePath)) {
                frontImageTextView.setError("Required");
                Toast.makeText(this, getFrontMissingMessage(), Toast.LENGTH_LONG).show();
                return;
            }
            if (isBackSideRequired() && TextUtils.isEmpty(backFilePath)) {
                backImageTextView.setError("Required");
                Toast.makeText(this, "Please upload back side of Aadhaar card", Toast.LENGTH_LONG).show();
                return;
            }
            // Like the screen before, a submission needs the logged-in MCA as its creator.
            if (TextUtils.isEmpty(createByMca)) {
                Toast.makeText(this, "Please restart the procedure again", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            uploadDocuments();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those read in onCreate; only the paths are stored, not the picture bytes.
        outState.putString("pickingSide", pickingSide);
        outState.putParcelable("imageUri", imageUri);
        outState.putString("frontFilePath", frontFilePath);
        outState.putString("backFilePath", backFilePath);
    }

    String getScreenTitle() {
        return "Aadhaar Manual Verification";
    }

    /**
     * Only the last four digits of the Aadhaar number are shown.
     */
    String getDocumentNumberText() {
        // For "123456789012" the substring from length - 4 is "9012", shown as "Aadhaar No.: XXXX
        // XXXX 9012"; a null number or one shorter than four characters leaves the end blank.
        String last = documentNumber == null || documentNumber.length() < 4 ? ""
                : documentNumber.substring(documentNumber.length() - 4);
        return "Aadhaar No.: XXXX XXXX " + last;
    }

    String getFrontLabel() {
        return "Front side of Aadhaar card (tap to add)";
    }

    String getBackLabel() {
        return "Back side of Aadhaar card (tap to add)";
    }

    String getFrontMissingMessage() {
        return "Please upload front side of Aadhaar card";
    }

    /**
     * Always true here, so the back picture is mandatory; uploadDocuments still handles a null
     * back path by leaving out the ID proof parts.
     */
    boolean isBackSideRequired() {
        return true;
    }

    private void selectImage() {
        // Choices are matched by their text, so renaming an entry means changing its comparison
        // too; Cancel or dismissing the dialog produces no result, so nothing changes.
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo");
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                takePhoto();
            } else if (items[item].equals("Choose from Gallery")) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Asks for JPEG or PNG; the cached copy is named .jpg and sent as image/jpeg
                // whichever format was picked.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                startActivityForResult(intent, UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());
            } else {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void takePhoto() {
        // Camera permission is checked through Dexter before every capture; a denial only shows a
        // message, and a rationale request just continues the system prompt.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The camera writes the full picture to a new MediaStore row, read back in
                        // onActivityResult.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "New Picture");
                        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                        // The row is created before the capture, and the picture is later read
                        // from this Uri rather than from the result intent.
                        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(ManualVerificationForAadhaarActivity.this,
                                "Camera permission is needed to take a photo", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no side recorded, changes nothing.
        if (resultCode != RESULT_OK || pickingSide == null) {
            return;
        }
        Uri picked = null;
        // The request code picks the source: a camera result uses the stored imageUri, and a
        // gallery result uses the Uri in its returned data.
        if (requestCode == UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger()) {
            picked = imageUri;
        } else if (requestCode == UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() && data != null) {
            picked = data.getData();
        }
        if (picked == null) {
            return;
        }
        // The name joins the side and the current milliseconds, as in front_<millis>.jpg, so picks
        // get distinct names and the upload later reads a plain file instead of the content Uri.
        File copy = new File(getCacheDir(), pickingSide + "_" + System.currentTimeMillis() + ".jpg");
        // Both streams are closed by try-with-resources; any IO or runtime failure while copying
        // deletes the partial file and keeps the earlier picture for this side.
        try (InputStream in = getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            copy.delete();
            Toast.makeText(this, "Unable to read the picture, please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // 2097152 bytes is the 2 MB limit that the other upload screens apply.
        if (copy.length() == 0 || copy.length() > MAX_FILE_SIZE) {
            copy.delete();
            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any side other than "front" is stored as the back picture, and a new pick replaces the
        // earlier path for that side.
        if (pickingSide.equals("front")) {
            frontFilePath = copy.getPath();
            frontImageTextView.setError(null);
            frontImageTextView.setText(copy.getName());
        } else {
            backFilePath = copy.getPath();
            backImageTextView.setError(null);
            backImageTextView.setText(copy.getName());
        }
        // tempImageView was set together with pickingSide, so the preview lands on the same side
        // as the stored path.
        Glide.with(this).load(copy).into(tempImageView);
    }

    /**
     * Uploads the pictures as the address proof (front) and the ID proof (back) of this document
     * type, the way the app's other KYC uploads do, then submits the returned file names.
     */
    private void uploadDocuments() {
        progressDialog.show();
        // A multipart POST to API_URL plus "api/ftp": the text fields come from getParams and the
        // files from getByteData below.
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, ModiCareUtils.API_URL + "api/ftp",
                response -> {
                    try {
                        // The reply must hold a "result" object; a missing key or a body that is
                        // not JSON lands in the JSONException branch.
                        JSONObject result = new JSONObject(new String(response.data)).getJSONObject("result");
                        boolean frontDone = result.getBoolean("addressProofProcess");
                        // Without a back file the ID proof flag is never read, so the address
                        // proof alone decides; with one, both flags must be true.
                        boolean backDone = backFilePath == null || result.getBoolean("idProofProcess");
                        if (frontDone && backDone) {
                            submitVerification(result.getString("addressProofFileName"),
                                    backFilePath == null ? "" : result.getString("idProofFileName"));
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(this, "Unable to upload the document, please try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        Toast.makeText(this, "Unable to process, please try again", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    progressDialog.dismiss();
                    Toast.makeText(this, "Unable to process,try again later", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // documentType from the intent labels both proofs; the ID proof type is added only
                // when a back file exists, so the fields match the files sent.
                params.put("addressProofType", documentType);
                if (backFilePath != null) {
                    params.put("idProofType", documentType);
                }
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> files = new HashMap<>();
                files.put("addressProofFile", dataPart(frontFilePath));
                if (backFilePath != null) {
                    files.put("idProofFile", dataPart(backFilePath));
                }
                return files;
            }
        };
        // A 15-second timeout with zero retries, so Volley never sends an upload twice; a timeout
        // goes to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(request);
    }

    private VolleyMultipartRequest.DataPart dataPart(String path) {
        File file = new File(path);
        // The array is sized from the file length, which is at most 2 MB after the check in
        // onActivityResult, so the int cast fits; it is filled in a loop because one read may
        // return fewer bytes than asked.
        byte[] content = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int done = 0;
            for (int read; done < content.length && (read = in.read(content, done, content.length - done)) != -1; ) {
                done += read;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The part's name is the cache file name, and its type is always image/jpeg.
        return new VolleyMultipartRequest.DataPart(file.getName(), content, "image/jpeg");
    }

    private void submitVerification(String frontFileName, String backFileName) {
        // The Retrofit call is built on a new thread; enqueue runs it asynchronously, and every UI
        // change is posted back with runOnUiThread.
        new Thread(() -> {
            // The dialog is still showing from uploadDocuments, whose success path does not
            // dismiss it, so it stays up through this second step.
            runOnUiThread(() -> progressDialog.show());
            ApiInterface apiInterface = ApiClient.getDashboardUrl().create(ApiInterface.class);
            AddressVerificationFinalData finalData = new AddressVerificationFinalData();
            finalData.setMcaNo(mcaNumber);
            finalData.setName(mcaName);
            finalData.setDocType(documentType);
            finalData.setDocNo(documentNumber);
            finalData.setFrontImage(frontFileName);
            finalData.setBackImage(backFileName);
            finalData.setCreatedBy(createByMca);
            finalData.setIpAddress(Utils.IP_ADDRESS);
            finalData.setMedia("Android");
            apiInterface.verificationFinal(finalData).enqueue(new Callback<FinalApiResult>() {
                @Override
                public void onResponse(Call<FinalApiResult> call, Response<FinalApiResult> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        FinalApiResult result = response.body();
                        // A null body, which Retrofit gives for a non-2xx response, or a missing
                        // result shows a generic message and keeps the screen open for another
                        // try.
                        if (result == null || result.getResult() == null) {
                            Toast.makeText(ManualVerificationForAadhaarActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String message = result.getResult().getMessage();
                        // Only status "1" counts as success; any other status shows the server's
                        // message, or a generic one when that is empty.
                        if ("1".equals(result.getResult().getStatus())) {
                            Toast.makeText(ManualVerificationForAadhaarActivity.this, message, Toast.LENGTH_LONG).show();
                            // As after an Aadhaar OTP check, the member goes back to the home
                            // screen; the verification screens are closed.
                            startActivity(new Intent(ManualVerificationForAadhaarActivity.this, DashboardActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // NEW_TASK with CLEAR_TASK removes every activity in the task before
                            // the dashboard starts, so Back from the dashboard cannot return to
                            // this form.
                            finish();
                        } else {
                            Toast.makeText(ManualVerificationForAadhaarActivity.this,
                                    TextUtils.isEmpty(message) ? "Something went wrong" : message, Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onFailure(Call<FinalApiResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // The throwable's localized message is appended; the pictures stay
                        // selected, so Submit can be tapped again, which repeats the upload as
                        // well.
                        Toast.makeText(ManualVerificationForAadhaarActivity.this,
                                "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
        }).start();
    }
}
