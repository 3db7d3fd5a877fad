/*
 * Loads the member's policy and compliance entries and shows the active ones in a RecyclerView.
 * onCreate builds the progress dialog and the Retrofit service, then starts an asynchronous token
 * request. The token's callback fetches the entries, checkForActives drops the inactive ones in
 * place, and setAdapterDetails binds the rest. Tapping a linked entry builds pncIntent and runs
 * the storage-permission flow, which opens PncDescActivity in one of three ways: directly on API
 * 33 and above, after the permissions are granted below it, or on return from app settings. An
 * unlinked entry with id "2" opens ComplianceDocumentsActivity instead. pncIntent is the state
 * shared between the tap and the later launch.
 */
package com.evderio.modicare.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evderio.modicare.R;
import com.evderio.modicare.home.adapters.PNCAdapter;
import com.evderio.modicare.home.beans.pnc.PNCDetailsPojo;
import com.evderio.modicare.home.beans.pnc.PNCDetailsResult;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliciesAndCompliancesActivity extends AppCompatActivity {

    /**
     * Built once at class load from the public Downloads directory; firstTimeReadAndWrite creates
     * this folder, and the one below it, after storage access is granted.
     */
    public static String filePathOfOthers = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/modicarefiles/";
    /**
     * Sits inside filePathOfOthers, so it is created after its parent in firstTimeReadAndWrite.
     */
    public static String filePathForDownload = filePathOfOthers + ".download/";
    ApiInterface apiInterface;
    ConnectionDetector connectionDetector;
    ProgressDialog progressDialog;
    /**
     * Set by setIntent on each linked-item tap and launched later by startDescActivity, possibly
     * after the permission prompt or a trip to system settings; it is null until the first such
     * tap.
     */
    Intent pncIntent;
    RecyclerView rvPnc;
    ImageView imgClose;
    private static final String PNC_ACT = "PNC_ACT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_and_compliance);
        imgClose = findViewById(R.id.imgClose);
        rvPnc = findViewById(R.id.rvPnc);
        // With touch splitting off, a multi-finger touch cannot reach two rows at once, so two
        // entries cannot be tapped together.
        rvPnc.setMotionEventSplittingEnabled(false);

        imgClose.setOnClickListener(view -> finish());

        connectionDetector = new ConnectionDetector(getApplicationContext());
        // Retrofit service built from the base that ApiClient.getUatApiUrl supplies; every request
        // on this screen goes through it.
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);

        // Must run last: it creates the progress dialog before starting the token request, and
        // populateViews later shows that dialog.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        generateTokenInAsync();
    }

    private void generateTokenInAsync() {
        Log.d(PNC_ACT, "generateTokenInAsync called");
        // The helper gets this activity and the log tag; the token arrives only through the
        // callback registered next, so nothing loads until it fires.
        GenerateToken generateToken = new GenerateToken(ModiCareUtils.getMAC_num(), PoliciesAndCompliancesActivity.this, PNC_ACT);
        generateToken.setOnTokenGeneratedCallback(token -> {
            Log.d(PNC_ACT, "token received");
            // A null or empty token leaves the list unloaded and shows no message; a usable one
            // requests the entries with status "0".
            if (!TextUtils.isEmpty(token)) {
                populateViews(token, "0");
            }
        });
    }


    /**
     * Fetches entries for the given token and status; without connectivity it only shows a toast
     * and sends no request.
     */
    public void populateViews(String jwtToken, String status) {
        Log.d(PNC_ACT, "populateViews called");
        if (connectionDetector.isConnectingToInternet()) {
            // A finishing activity has no usable window, so the dialog is skipped rather than
            // shown on a closing screen.
            if (!this.isFinishing())
                progressDialog.show();
            Call<PNCDetailsResult> call = apiInterface.getPNCDetails(jwtToken, status);
            call.enqueue(new Callback<PNCDetailsResult>() {
                @Override
                public void onResponse(Call<PNCDetailsResult> call, Response<PNCDetailsResult> response) {
                    // Both callbacks dismiss the dialog first, guarded because it was never shown
                    // if the activity was finishing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Retrofit leaves the body null for non-2xx responses, which ends in the error
                    // toast below.
                    PNCDetailsResult pncDetailsResult = response.body();
                    if (pncDetailsResult != null) {
                        List<PNCDetailsPojo> detailsPojoList = pncDetailsResult.getResult();
                        // A null or empty result list is only logged, so the RecyclerView gets no
                        // adapter and the screen stays blank.
                        if (detailsPojoList != null && detailsPojoList.size() != 0) {
                            Log.d(PNC_ACT, "detailsPojoList.size - " + detailsPojoList.size());
                            checkForActives(detailsPojoList);
                        } else
                            Log.d(PNC_ACT, "detailsPojoList.size - 0");

                    } else {
                        Log.d(PNC_ACT, "Invalid response in populateViews");
                        Toast.makeText(PoliciesAndCompliancesActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                // Reached on network or conversion errors, where there is no response to read.
                @Override
                public void onFailure(Call<PNCDetailsResult> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(PNC_ACT, "onFailure in populateViews");
                    Toast.makeText(PoliciesAndCompliancesActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Filters the server list in place through the iterator, which avoids the
     * ConcurrentModificationException that removing inside a for-each loop would throw, then hands
     * the same shortened list to the adapter. The match is exact and case-sensitive: with actives
     * "true", "false" and "TRUE", only the first entry survives.
     */
    private void checkForActives(List<PNCDetailsPojo> detailsPojoList) {
        Iterator<PNCDetailsPojo> iterator = detailsPojoList.iterator();
        while (iterator.hasNext()) {
            PNCDetailsPojo detailsPojo = iterator.next();
            if (!detailsPojo.getActive().equals("true")) {
                Log.d(PNC_ACT, detailsPojo.getTitle() + " - removed");
                iterator.remove();
            }
        }
        setAdapterDetails(detailsPojoList);
    }

    /**
     * The click lambda indexes the same filtered list the adapter was built from, so adapter
     * positions map straight to entries; replacing either list alone would misalign them.
     */
    private void setAdapterDetails(List<PNCDetailsPojo> detailsPojoList) {
        Log.d(PNC_ACT, "setAdapterDetails called");
        PNCAdapter adapter = new PNCAdapter(PoliciesAndCompliancesActivity.this, detailsPojoList);
        rvPnc.setLayoutManager(new LinearLayoutManager(PoliciesAndCompliancesActivity.this));
        rvPnc.setAdapter(adapter);

        adapter.setOnRecyclerItemClickListener(position -> {
            PNCDetailsPojo detailsPojo = detailsPojoList.get(position);
            Log.d(PNC_ACT, "detailsPojo.getId - " + detailsPojo.getId());
            Log.d(PNC_ACT, "detailsPojo.getTitle - " + detailsPojo.getTitle());
            Log.d(PNC_ACT, "detailsPojo.getIsLink - " + detailsPojo.getIsLink());
            // Links take priority: an entry with isLink "true" always goes through the permission
            // flow to PncDescActivity, whatever its id.
            if (detailsPojo.getIsLink().equals("true")) {
                Log.d(PNC_ACT, "detailsPojo.getLink - " + detailsPojo.getLink());
                setIntent(detailsPojo);
            } else {
                // Without a link, only id "2" has a destination. For example, {id "2", isLink
                // "false"} opens ComplianceDocumentsActivity with TITLE and ID extras, while any
                // other id ignores the tap.
                if (detailsPojo.getId().equals("2")) {
                    Intent in = new Intent(PoliciesAndCompliancesActivity.this, ComplianceDocumentsActivity.class);
                    in.putExtra("TITLE", detailsPojo.getTitle()).putExtra("ID", detailsPojo.getId());
                    startActivity(in);
                }
            }
        });
    }

    /**
     * Stores the intent before the permission check, because the launch can happen later from a
     * callback or from onActivityResult, where the tapped entry is no longer at hand.
     */
    private void setIntent(PNCDetailsPojo detailsPojo) {
        pncIntent = new Intent(PoliciesAndCompliancesActivity.this, PncDescActivity.class);
        pncIntent.putExtra("TITLE", detailsPojo.getTitle())
                .putExtra("URL", detailsPojo.getLink());
        firstTimeReadAndWrite();
    }


    public void firstTimeReadAndWrite() {
        Log.d(PNC_ACT, "firstTimeReadAndWrite called!");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // storage permissions are not requested on API 33 and above
            startDescActivity();
        } else {
            // Dexter asks for both storage permissions together and reports them in one
            // MultiplePermissionsReport; onSameThread delivers the listener callbacks on the
            // thread that called check, here the main thread from the click handler.
            Dexter.withActivity(PoliciesAndCompliancesActivity.this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        // The two checks below run independently. A partial denial that is not
                        // permanent matches neither, so nothing opens until a later tap asks
                        // again.
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // Folders are created only after both permissions are granted and
                                // before the description screen starts; mkdirs also builds any
                                // missing parent folders.
                                File file = new File(filePathOfOthers);
                                File downloadfiles = new File(filePathForDownload);
                                if (!file.exists())
                                    file.mkdirs();
                                if (!downloadfiles.exists())
                                    downloadfiles.mkdirs();
                                startDescActivity();
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                // permission is denied permanently, navigate user to app settings
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system prompt without showing a rationale
                            // of its own.
                            token.continuePermissionRequest();
                        }
                    }).
                    withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();
        }
    }


    // navigating user to app settings
    private void showSettingsDialog() {
        Log.d(PNC_ACT, "showSettingsDialog called!");
        // Shown only on permanent denial, when the system prompt can no longer appear; Cancel just
        // closes the dialog and nothing opens.
        AlertDialog.Builder builder = new AlertDialog.Builder(PoliciesAndCompliancesActivity.this);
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

    private void openSettings() {
        Log.d(PNC_ACT, "openSettings called!");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 brings control back to onActivityResult when the user leaves the
        // settings screen.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the permission state directly instead of relying on resultCode; only when both
        // permissions are granted does the pending pncIntent launch, and otherwise nothing
        // happens.
        if ((ContextCompat.checkSelfPermission(PoliciesAndCompliancesActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(PoliciesAndCompliancesActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            startDescActivity();
        }

    }

    private void startDescActivity() {
        // Relies on pncIntent having been built by setIntent; each path into this method follows a
        // tap that built it.
        startActivity(pncIntent);
    }
}
