/*
 * Shows a list of documents fetched from the server for an id passed in the launching intent, and
 * opens the chosen one. Startup runs onCreate, then initializeProgressDialog, which reads the ID
 * extra and asks GenerateToken for a token; the token callback calls populateViews, whose response
 * is filtered by checkForActives and shown by setAdapterDetails. Tapping a link item builds
 * pncIntent through setIntent and starts it after the storage permission step in
 * firstTimeReadAndWrite. Tapping the item with id "5" opens a new instance of this activity for
 * that id. pncIntent is the state shared by the click handler, the permission callbacks and
 * onActivityResult.
 */
package com.evderio.modicare.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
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

public class ComplianceDocumentsActivity extends AppCompatActivity {
    ImageView imgClose;
    TextView txtTitle;
    RecyclerView rvCDocs;
    ApiInterface apiInterface;
    ProgressDialog progressDialog;
    ConnectionDetector connectionDetector;
    /**
     * Log tag for every message here, also passed to GenerateToken as its tag argument.
     */
    private static final String COMP_DOCS = "COMP_DOCS";
    /**
     * Resolved once when the class is loaded; both paths end in a slash, so file names can be
     * appended to them directly.
     */
    public static String filePathOfOthers = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/modicarefiles/";
    /**
     * Subfolder of filePathOfOthers, for example .../modicarefiles/.download/; both folders are
     * created in firstTimeReadAndWrite only after the storage permissions are granted.
     */
    public static String filePathForDownload = filePathOfOthers+".download/";

    /**
     * Set by setIntent on each link tap and started by startDescActivity, which may run from a
     * permission callback or from onActivityResult, so it must be assigned before any of those
     * run.
     */
    Intent pncIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compliance_documents);
        txtTitle = findViewById(R.id.txtTitle);
        imgClose = findViewById(R.id.imgClose);
        rvCDocs = findViewById(R.id.rvCDocs);
        // Keeps one multi-touch gesture from being delivered to two rows at once, so two items
        // cannot be tapped together.
        rvCDocs.setMotionEventSplittingEnabled(false);
        // TITLE is optional; without it the title text from the layout stays.
        if (getIntent().hasExtra("TITLE")) {
            String title = getIntent().getStringExtra("TITLE");
            txtTitle.setText(title);
        }
        imgClose.setOnClickListener(v -> finish());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterface = ApiClient.getUatApiUrl().create(ApiInterface.class);
        // Besides building the dialog, this call starts the whole data load, so it must stay after
        // connectionDetector and apiInterface are set.
        initializeProgressDialog();
    }

    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // A missing ID ends the activity at once, because the token and list requests below both
        // need it.
        if (getIntent().hasExtra("ID")) {
            String id = getIntent().getStringExtra("ID");
            Log.d(COMP_DOCS, "id - " + id);
            generateTokenInAsync(id);
        } else {
            Log.d(COMP_DOCS, "id received from intent - null");
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void generateTokenInAsync(String id) {
        Log.d(COMP_DOCS, "generateTokenInAsync called");
        new GenerateToken(ModiCareUtils.getMAC_num(), this, COMP_DOCS)
                .setOnTokenGeneratedCallback(token -> {
                    Log.d(COMP_DOCS, "token received");
                    // A null or empty token stops the flow silently: no request is made, no
                    // message is shown, and the list stays empty.
                    if (!TextUtils.isEmpty(token))
                        populateViews(token, id);
                });
    }

    public void populateViews(String token, String id) {
        Log.d(COMP_DOCS, "populateViews called");
        // When offline, only a toast is shown and no request is made; nothing retries when the
        // connection returns.
        if (connectionDetector.isConnectingToInternet()) {
            Call<PNCDetailsResult> detailsResultCall = apiInterface.getPNCDetails(token, id);
            // The dialog is not shown while the activity is finishing, since a window cannot be
            // added to a finishing activity.
            if (!isFinishing()) {
                progressDialog.show();
            }
            detailsResultCall.enqueue(new Callback<PNCDetailsResult>() {
                @Override
                public void onResponse(@NonNull Call<PNCDetailsResult> call, @NonNull Response<PNCDetailsResult> response) {
                    // The dialog is dismissed before the body is checked, so every outcome of the
                    // call closes it.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null) {
                        PNCDetailsResult pncDetailsResult = response.body();
                        List<PNCDetailsPojo> detailsPojoList = pncDetailsResult.getResult();
                        // An empty or missing list is only logged; the RecyclerView keeps what it
                        // showed before, which on the first load is nothing.
                        if (detailsPojoList != null && detailsPojoList.size() != 0) {
                            Log.d(COMP_DOCS, "detailsPojoList.size - " + detailsPojoList.size());
                            checkForActives(detailsPojoList);
                        } else {
                            Log.d(COMP_DOCS, "detailsPojoList.size - 0");
                        }
                    } else {
                        Log.d(COMP_DOCS, "Invalid response in populateViews");
                        Toast.makeText(ComplianceDocumentsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PNCDetailsResult> call, @NonNull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(COMP_DOCS, "onFailure in populateViews");
                    Toast.makeText(ComplianceDocumentsActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), "Please check network connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes, in place through the iterator, every item whose active flag is not exactly "true",
     * then passes that same list to the adapter; for example, the flags "true", "false" and "True"
     * keep only the first item. Removing through the iterator avoids the
     * ConcurrentModificationException that list.remove inside the loop would raise.
     */
    private void checkForActives(List<PNCDetailsPojo> detailsPojoList) {
        Iterator<PNCDetailsPojo> iterator = detailsPojoList.iterator();
        while (iterator.hasNext()) {
            PNCDetailsPojo item = iterator.next();
            if (!item.getActive().equals("true")) {
                Log.d(COMP_DOCS, item.getTitle() + " - removed");
                iterator.remove();
            }
        }

        setAdapterDetails(detailsPojoList);
    }

    /**
     * The adapter and the click listener share detailsPojoList, so a clicked position maps
     * straight to the filtered item.
     */
    private void setAdapterDetails(List<PNCDetailsPojo> detailsPojoList) {
        Log.d(COMP_DOCS, "setAdapterDetails called");
        PNCAdapter adapter = new PNCAdapter(this, detailsPojoList);
        rvCDocs.setLayoutManager(new LinearLayoutManager(this));
        rvCDocs.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(position -> {
            PNCDetailsPojo detailsPojo = detailsPojoList.get(position);
            Log.d(COMP_DOCS, "detailsPojo.getId - " + detailsPojo.getId());
            Log.d(COMP_DOCS, "detailsPojo.getTitle - " + detailsPojo.getTitle());
            Log.d(COMP_DOCS, "detailsPojo.getIsLink - " + detailsPojo.getIsLink());
            // Link items take precedence; a non-link item opens a nested list only when its id is
            // "5", and a tap on any other item does nothing.
            if (detailsPojo.getIsLink().equals("true")) {
                Log.d(COMP_DOCS, "detailsPojo.getLink - " + detailsPojo.getLink());
                setIntent(detailsPojo);
            } else if (detailsPojo.getId().equals("5")) {
                // Reuses this activity for the sub-list: the new instance repeats the token and
                // fetch flow with this item's id and title.
                startActivity(new Intent(this, ComplianceDocumentsActivity.class)
                        .putExtra("TITLE", detailsPojo.getTitle())
                        .putExtra("ID", detailsPojo.getId()));
            }
        });
    }

    /**
     * Only prepares the intent; firstTimeReadAndWrite starts the activity once storage access is
     * settled.
     */
    private void setIntent(PNCDetailsPojo detailsPojo){
        pncIntent = new Intent(this, PncDescActivity.class)
                .putExtra("TITLE", detailsPojo.getTitle())
                .putExtra("URL", detailsPojo.getLink());
        firstTimeReadAndWrite();
    }

    public void firstTimeReadAndWrite(){
        Log.d(COMP_DOCS, "firstTimeReadAndWrite called");
        // On API 33 and above, the legacy storage permissions are not requested and the viewer
        // opens at once, without creating the download folders.
        if(Build.VERSION.SDK_INT >= 33){
            startDescActivity();
        } else {
            Dexter.withActivity(ComplianceDocumentsActivity.this).
                    withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // When all are granted, both folders are created if absent (mkdirs
                            // also makes missing parents) and the viewer opens.
                            if (report.areAllPermissionsGranted()) {
                                File folder = new File(filePathOfOthers);
                                File downFolder = new File(filePathForDownload);
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }

                                if(!downFolder.exists()){
                                    downFolder.mkdirs();
                                }

                                startDescActivity();
                            }
                            // Checked apart from the grant case; a denial that is not permanent
                            // falls through both branches, and nothing opens.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues straight to the system prompt without showing an
                            // explanation first.
                            token.continuePermissionRequest();
                        }
                    }).
                    withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .onSameThread()
                    .check();
        }
    }

    private void showSettingsDialog() {
        Log.d(COMP_DOCS, "showSettingsDialog called!");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Opens this app's page in system settings; the return is handled in onActivityResult.
     */
    private void openSettings() {
        Log.d(COMP_DOCS, "openSettings called!");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDescActivity();
        }
    }

    private void startDescActivity(){
        startActivity(pncIntent);
    }
}
