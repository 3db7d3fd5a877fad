/*
 * Collects bank details on one screen and sends them in two stages: the cheque image goes first,
 * and the text fields follow in a PUT once the upload calls back. onCreate wires three paths. The
 * IFSC watcher fills bank and branch through getBranchName, the picker feeds onActivityResult,
 * which sets chequePath, and submit runs formValidation before starting the upload. chequePath is
 * the state shared between picking and submitting, and it stays null until a copy of 2 MB or less
 * is stored. The progress dialog made on submit is passed along and dismissed by updateNEFTDetails
 * on every outcome.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evderio.commonftpapi.CheckInternetConnection;
import com.evderio.commonftpapi.CommonFileTransferFTP;
import com.evderio.commonftpapi.DocumentModel;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.myprofile.bean.IFSCDetails;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Adds or changes the member's NEFT bank details: name as per bank, account number twice, IFSC
 * with the bank and branch looked up from it, and a cancelled cheque image. The image goes up
 * through CommonFileTransferFTP, which calls updateNEFTDetails with the stored file name.
 */
public class AddNEFTDetailsActivity extends Activity {

    private static final String TAG = "AddNEFTDetails";
    /**
     * Request code for the image picker; onActivityResult ignores results carrying any other code.
     */
    private static final int SELECT_CHEQUE = 81;
    /**
     * Eleven characters: four letters, a literal 0, then six letters or digits. For example,
     * ABCD0123456 matches, while ABCD1123456 fails at the fifth character. Both the watcher and
     * formValidation test an upper-cased copy, so lowercase input passes.
     */
    private static final Pattern IFSC_PATTERN = Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}");

    @BindView(R.id.vT_neft_no)
    EditText vTNeftNo;
    @BindView(R.id.vT_neft_name)
    EditText vTNeftName;
    @BindView(R.id.vE_neft_nameas)
    EditText vENeftNameas;
    @BindView(R.id.vE_neft_acc)
    EditText vENeftAcc;
    @BindView(R.id.vE_neft_conacc)
    EditText vENeftConacc;
    @BindView(R.id.vE_neft_bank)
    EditText vENeftBank;
    @BindView(R.id.vE_neft_ifse)
    EditText vENeftIfse;
    @BindView(R.id.vE_neft_branch)
    EditText vENeftBranch;
    @BindView(R.id.vT_neft_browsetext)
    TextView vTNeftBrowsetext;
    @BindView(R.id.vI_neft_browserImage)
    LinearLayout vINeftBrowserImage;
    @BindView(R.id.neft_check_terms)
    CheckBox neftCheckTerms;
    @BindView(R.id.vT_neft_submit)
    Button vTNeftSubmit;

    /**
     * Created anew on each submit that passes validation and handed to the upload, so the same
     * dialog arrives as the parameter of updateNEFTDetails.
     */
    ProgressDialog pDialog;
    /**
     * Absolute path of the cached cheque copy. It is null until onActivityResult accepts an image,
     * and formValidation refuses to submit while it is null.
     */
    private String chequePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_neftdetails);
        ButterKnife.bind(this);
        ImageView imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(v -> finish());

        // The member's number and name come from the NEFT rows of the local profile tables.
        vTNeftNo.setText(ModiCareUtils.getMAC_num());
        try {
            Helper_UI helper = new Helper_UI(getApplicationContext());
            helper.openDataBase();
            List<MyProfileDetails> neftlist = helper.getProfileDetails("NEFTDetails");
            helper.close();
            // Keys are matched ignoring case. If several rows match, the last one wins; if none
            // match, the name field stays empty.
            for (MyProfileDetails row : neftlist) {
                if (row.getKey().equalsIgnoreCase("Consultant Name")) {
                    vTNeftName.setText(row.getValue());
                }
            }
        } catch (Exception e) {
            // A failure while reading the tables is only logged, and the screen still opens,
            // possibly with the name blank.
            Log.e(TAG, "" + e.getMessage());
        }

        // A full-length IFSC is looked up at once; the answer fills bank and branch.
        vENeftIfse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String ifsc = s.toString().trim().toUpperCase(Locale.ROOT);
                // The lookup fires only when the trimmed text is exactly 11 characters long, so
                // typing the 11th character sends a request. Each further edit that keeps the
                // length at 11 sends another one. Shorter or longer text does nothing and leaves
                // any earlier bank and branch values in place.
                if (ifsc.length() == 11) {
                    if (IFSC_PATTERN.matcher(ifsc).matches()) {
                        getBranchName(ifsc);
                    } else {
                        // An 11-character code that fails the pattern gets the error and no lookup
                        // is made.
                        vENeftIfse.setError("Please enter valid IFSC Code");
                    }
                }
            }
        });

        vINeftBrowserImage.setOnClickListener(v -> {
            // The picker opens the external images collection, narrowed to JPEG and PNG, and its
            // answer comes back under SELECT_CHEQUE.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickPhoto.setType("image/*");
            pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            startActivityForResult(pickPhoto, SELECT_CHEQUE);
        });

        vTNeftSubmit.setOnClickListener(v -> {
            // Nothing is sent unless every check passes; the dialog is created only after that.
            if (formValidation()) {
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Please wait...");
                pDialog.show();
                // Exactly one document goes up: the cached cheque file, tagged NEFT with type id
                // 3.
                DocumentModel cheque = new DocumentModel();
                cheque.setFilePath(chequePath);
                cheque.setDocType("NEFT");
                cheque.setTypeId(3);
                List<DocumentModel> documentModels = new ArrayList<>();
                documentModels.add(cheque);
                new CommonFileTransferFTP().UploadDocument(AddNEFTDetailsActivity.this, documentModels, pDialog);
            }
        });
    }

    /**
     * Checks the fields in screen order; the first fault gets the message and stops the check.
     */
    private boolean formValidation() {
        if (vENeftNameas.getText().toString().trim().length() == 0) {
            vENeftNameas.setError("Please enter name as per bank");
            return false;
        }
        if (vENeftAcc.getText().toString().trim().length() == 0) {
            vENeftAcc.setError("Please enter account number");
            return false;
        }
        // Both entries are compared after trimming, so surrounding spaces don't matter. An empty
        // confirm field fails here, because the account field is already known to be non-empty.
        if (!vENeftAcc.getText().toString().trim().equals(vENeftConacc.getText().toString().trim())) {
            vENeftConacc.setError("Account number and confirm account number do not match");
            return false;
        }
        // The IFSC is checked again at submit, because the watcher reacts only at length 11 and
        // the code may have been edited after bank and branch were filled.
        if (!IFSC_PATTERN.matcher(vENeftIfse.getText().toString().trim().toUpperCase(Locale.ROOT)).matches()) {
            vENeftIfse.setError("Please enter valid IFSC Code");
            return false;
        }
        // Bank and branch normally come from the lookup but stay editable, so they are checked as
        // plain text.
        if (vENeftBank.getText().toString().trim().length() == 0) {
            vENeftBank.setError("Please enter bank name");
            return false;
        }
        if (vENeftBranch.getText().toString().trim().length() == 0) {
            vENeftBranch.setError("Please enter branch");
            return false;
        }
        if (chequePath == null) {
            SnackBar.makeText(this, "Please add attachment for cancelled cheque", 0).show();
            return false;
        }
        if (!neftCheckTerms.isChecked()) {
            SnackBar.makeText(this, "Please Accept Terms & Conditions", 0).show();
            return false;
        }
        // Connectivity is checked last, so field errors are shown before a network one.
        if (!CheckInternetConnection.isConnected(this)) {
            SnackBar.makeText(this, "Please check internet", 0).show();
            return false;
        }
        return true;
    }

    private void getBranchName(String ifsc) {
        // The IFSC goes straight into the path. The watcher calls this only for codes matching
        // IFSC_PATTERN, so only letters and digits reach the URL.
        String url = ModiCareUtils.API_URL + "api/members/find/ifsc/" + ifsc;
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            ArrayList<IFSCDetails> details = new JsonParserClass().parseIFSCDetails(response, getApplicationContext());
            // An empty parse result clears bank and branch, so values left from an earlier code
            // can't be submitted with this one.
            if (details.size() == 0) {
                vENeftBank.setText("");
                vENeftBranch.setText("");
                vENeftIfse.setError("Invalid IFSC Code");
            } else {
                // Only the first match is used.
                vENeftBank.setText(details.get(0).getmBankName());
                vENeftBranch.setText(details.get(0).getmBranchname());
            }
        }, error -> {
            // A network or server error leaves bank and branch as they were and asks the member to
            // try again.
            Log.e(TAG, "" + error);
            SnackBar.makeText(this, "Unable to process, please try again", 0).show();
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                // Every lookup carries the app's package name as the Origin header.
                headers.put("Origin", getApplicationContext().getPackageName());
                return headers;
            }
        };
        // The timeout is 10000 ms, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh request queue is built for each lookup.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * The picked image is copied into the app's cache, since the upload reads a file path. Images
     * over 2 MB are refused.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled pick or a result without a Uri leaves chequePath
        // unchanged.
        if (requestCode != SELECT_CHEQUE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String name = uri.getLastPathSegment();
        if (name != null) {
            // Only the last segment is kept, and File.getName drops any directory part, so the
            // copy always lands directly in the cache directory.
            name = new File(name).getName();
        }
        if (name == null || !name.contains(".") || name.startsWith(".")) {
            // A name without an extension, or one starting with a dot, is replaced. For example, a
            // segment such as 1234 becomes cheque_ followed by the current milliseconds and .jpg.
            name = "cheque_" + System.currentTimeMillis() + ".jpg";
        }
        // A later pick with the same name overwrites the earlier copy.
        File copy = new File(getCacheDir(), name);
        // Both streams close when the block ends, including on failure, and any exception returns
        // before chequePath is set.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copying stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
            SnackBar.makeText(this, "Please try later", 0).show();
            return;
        }
        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, checked on the finished copy, so a file
        // of exactly that size passes. An oversized copy is deleted and chequePath keeps its
        // earlier value.
        if (copy.length() > 2 * 1024 * 1024) {
            copy.delete();
            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only now are the path stored and the file name shown to the member.
        chequePath = copy.getAbsolutePath();
        vTNeftBrowsetext.setText(name);
    }

    /**
     * Called by CommonFileTransferFTP once the cheque is stored; its name is fileName[0]. Sends the
     * details as a PUT with a JSON body on its own thread. On success the screen closes with
     * RESULT_OK and the profile tables are refreshed.
     */
    public void updateNEFTDetails(ProgressDialog pDialog) {
        // All fields are read before the thread starts, so the worker touches no views, only these
        // copies. The IFSC is upper-cased, as it was in the check.
        final String payeeName = vENeftNameas.getText().toString().trim();
        final String accNo = vENeftAcc.getText().toString().trim();
        final String bankName = vENeftBank.getText().toString().trim();
        final String ifscCode = vENeftIfse.getText().toString().trim().toUpperCase(Locale.ROOT);
        final String branchName = vENeftBranch.getText().toString().trim();
        // Networking runs off the main thread, since Android does not allow network calls there;
        // results return through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                // The MCA number goes both in the path and in the body.
                String urlTxt = ModiCareUtils.API_URL + "api/members/neft/" + ModiCareUtils.getMAC_num();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(urlTxt).openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("mcaNo", ModiCareUtils.getMAC_num());
                    jsonParam.put("payeeName", payeeName);
                    jsonParam.put("accNo", accNo);
                    jsonParam.put("bankName", bankName);
                    jsonParam.put("ifscCode", ifscCode);
                    jsonParam.put("branchName", branchName);
                    // This is element 0 of the shared list filled by the upload. The cheque is the
                    // only document sent, so it is that file's stored name.
                    jsonParam.put("neftFileName", CommonFileTransferFTP.fileName.get(0));
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    os.write(jsonParam.toString().getBytes("UTF-8"));
                    os.flush();
                    os.close();
                    final int code = conn.getResponseCode();
                    // Only a 200 response body is read; for any other code sb stays empty.
                    if (code == HttpURLConnection.HTTP_OK) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                        for (String line; (line = br.readLine()) != null; ) {
                            sb.append(line);
                        }
                        br.close();
                    }
                    conn.disconnect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            try {
                                // Success means the body parses as JSON with a result object. For
                                // example, the empty sb left by a non-200 reply throws here, shows
                                // the retry message and leaves the screen open.
                                new JSONObject(sb.toString()).getJSONObject("result");
                                Toast.makeText(AddNEFTDetailsActivity.this, "NEFT details submitted successfully", Toast.LENGTH_LONG).show();
                                startService(new Intent(AddNEFTDetailsActivity.this, DataFetchingService_UD.class));
                                setResult(RESULT_OK);
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(AddNEFTDetailsActivity.this, "Unable to process, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures while connecting, writing or building the JSON land here, and the
                    // dialog is still dismissed on the UI thread.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            Toast.makeText(AddNEFTDetailsActivity.this, "Unable to process, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
