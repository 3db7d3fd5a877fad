/*
 * Lets a signed-in member view and submit an address proof and a photo-ID proof, each with a
 * document type, a document number and an attached image. Creation loads the master list of
 * document types in the background, then fetches the member's last request, and only after that
 * fills and wires the form through initview. Attachments pass a permission check, camera or
 * gallery, a 2 MB limit and fetchImageName, which fills the two-slot docs array behind
 * documentModels. Submitting checks the numbers with the server, runs saveData and saveValidation,
 * and hands documentModels to CommonFileTransferFTP for upload; updateKYCDetails sends the final
 * PUT.
 */
package com.evderio.modicare.myprofile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evderio.commonftpapi.CommonFileTransferFTP;
import com.evderio.commonftpapi.DocumentModel;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.MscDetails;
import com.evderio.modicare.sponsoring.ManualVerificationForSponsering;
import com.evderio.modicare.sponsoring.UtilsInfo;
import com.evderio.modicare.sponsoring.bean.DefaultDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are shared by the lifecycle callbacks, the AsyncTask and Volley callbacks and the
 * two list adapters. The values that GetKYCDetails fills (proof names, numbers, file names,
 * status, reqdate, reqid, reqCount) stay null until that response arrives. The submit listener is
 * attached inside initview, which runs only after they are set, so the save path cannot start with
 * them unset.
 */
public class KYCRequest extends Activity {
    TextView title;
    @BindView(R.id.vE_spa_addressid)
    EditText vESpaAddressid;
    @BindView(R.id.vE_spa_docnumber)
    EditText vE_spa_docnumber;
    @BindView(R.id.vE_spa_proofid)
    EditText vESpaProofid;
    @BindView(R.id.vE_spa_proofiddoc)
    EditText vE_spa_proofiddoc;
    @BindView(R.id.vT_spa_submit)
    Button vTSpaSubmit;
    @BindView(R.id.vT_aad_filesizeText)
    TextView vTAadFilesizeText;
    @BindView(R.id.vT_aad_supportedfileText)
    TextView vTAadSupportedfileText;

    @BindView(R.id.vI_aad_browserImage1)
    LinearLayout vIAadBrowserImage1;
    @BindView(R.id.vI_aad_browserImage)
    LinearLayout vIAadBrowserImage;
    @BindView(R.id.vT_aad_browserText1)
    TextView vTAadBrowserText1;
    @BindView(R.id.vT_aad_browserText)
    TextView vTAadBrowserText;
    ProgressDialog pDialog, pdLoading;

    @BindView(R.id.vT_ads_terms)
    TextView vTAdsTerms;

    CheckBox check_terms;
    /**
     * fetchImageName rebuilds this list as a copy of docs, so it has two entries: index 0 holds
     * the address-proof image and index 1 the ID-proof image, and a slot not yet picked is null.
     * It is passed whole to CommonFileTransferFTP.UploadDocument. The text watchers and picker
     * clicks read null or empty as "no file picked yet" and then clear both attachment labels.
     */
    public List<DocumentModel> documentModels;

    TextView terms_text, ok_terms;
    WebServices webServices;
    JsonParserClass jsonParserClass;
    Dialog mZones;
    /**
     * Five uppercase letters, four digits and one uppercase letter. isValiedPAN uses matches(), so
     * the whole input must fit: "ABCDE1234F" passes, while "abcde1234f" (lowercase) and
     * "ABCDE1234" (nine characters) both fail.
     */
    Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
    /**
     * Key in the loginPrefs file under which initview stores a thumbnail URL built from the stored
     * address-proof file name.
     */
    public static final String addressPorfShrdpref = "addressPorfShrdpref";
    public static final String panVarifiedVal = "addressPorfSpanVarifiedValhrdpref";
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Option lists for the two pickers. Defaultdetails.onPostExecute replaces each one with a
     * fresh copy of common just before the matching popup opens, so a list holds only the options
     * from the most recent lookup of its kind.
     */
    ArrayList<DefaultDetails> idproofdynamic, addressdynamic;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    ListView vL_af_fliter_list;
    TextView vT_af_title, vT_af_okbutton;
    /**
     * Result of the last getMyBusinessDetails call. A new empty list is assigned before each
     * request, so a null service response leaves it empty rather than holding the previous
     * lookup's options.
     */
    ArrayList<DefaultDetails> common;
    String fromhere = "";
    int value1 = 0, value2 = 0, mstateid1 = 0;
    /**
     * Values of the last stored request, set by GetKYCDetails. A reqdate of "1900-01-01" is
     * treated as "no earlier request". img and img1 hold the file names initview showed in the two
     * attachment labels; saveData and saveValidation compare the labels with them to detect that
     * nothing changed.
     */
    String reqid, reqdate, img, img1, rslt, mState = "", mCity = "";
    ArrayList<String> addressproof, id_proof;
    ArrayList<MscDetails> msclist;
    ArrayList<PlaceDetails> Statelist, Citylist;
    /**
     * Slot that the next picked image fills: 1 is the address proof (docs[0]) and 2 is the ID
     * proof (docs[1]). The browse buttons set it before firstTimeReadAndWrite, and fetchImageName
     * reads it later, once the camera or gallery has returned.
     */
    int valueimagadd = 0, count = 0;
    ArrayList<AllTypeDocuments> allTypeDocumentses;
    /**
     * addrssproof and idproof hold the type names chosen in the pickers. adddocnumber and
     * iddocnumber hold their master IDs; the adapters set them on a tap, and saveValidation looks
     * them up by name when they are still empty. output1 and output2 fall back to the label text
     * in saveValidation.
     */
    String addrssproof = "", idproof = "", aproofimg, idproofimg, aproofname, idproofname, aproofnumber, idproofnumber, adddocnumber, iddocnumber;
    List<MyProfileDetails> kyc;
    AwesomeValidation mAwesomeValidation;
    /**
     * CheckFirstDocument sets both to "true" when the server reports a number as already existing.
     */
    private String resultFirstDoc,isDocCheck;

    IDproofSelect iDproofSelect;
    Addressproofselect addressproofselect;
    LinearLayout logo_layout;
    private String isApproved;

    String uriSting;

    String filePath;
    int REQUEST_CAMERA = 82, SELECT_FILE = 81;
    private ArrayList<AllTypeDocuments> list = new ArrayList<>();
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 180;

    ContentValues values;
    /**
     * MediaStore row that selectImage creates for the camera to write into. onActivityResult reads
     * the captured photo back from this URI.
     */
    Uri imageUri;

    private static final String IMAGE_DIRECTORY_NAME = "AppCamera";
    /**
     * Output target that captureImage creates. onSaveInstanceState writes it into the state bundle
     * under "file_uri".
     */
    private Uri fileUri;
    String filename1, filename2;
    private String mFileName;
    private String reqCount;

    static final String EMAIL_REGEX = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
    static final String PASS = "(([a-z]+[0-9]+)+|(([0-9]+[a-z]+)+))[0-9a-z]*";
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    public static final int MEDIA_TYPE_IMAGE = 1;
    String id_proof1 = "0", address_proof1 = "0";
    /**
     * from is the lookup key sent to GetLookupDetails, and Defaultdetails.onPostExecute uses it to
     * choose which popup to open; the two picker clicks set it to "Addressproof" or
     * "PhotoIdentityProof". status comes from the stored request and selects between editable and
     * locked forms in initview.
     */
    String from = "", status = "", output1, output2;
    private String remarks;

    boolean aplliedstatus;
    boolean isnew;
    String result1 = "", mcityid, mstateid;
    public DocumentModel documentModel;
    /**
     * Fixed two-slot backing array for documentModels. fetchImageName replaces one slot and then
     * copies the array, so a new file for one proof keeps the file already picked for the other.
     */
    DocumentModel[] docs = new DocumentModel[2];

    String upload1, upload2;
    String valuedoc;
    private String selectedImagePath;
    /**
     * With isClick, fetchImageName clears the opposite slot's label only on the first pick while
     * this activity instance lives. isEdit records that the labels were cleared, which stops the
     * address-number watcher from clearing them again while documentModels is empty.
     */
    private boolean isClick;
    private boolean isEdit;
    /**
     * Progress flags for the two-step duplicate check in CheckFirstDocument. isFirst tracks the
     * address-proof number (check type 2) and isSecond the ID-proof number (check type 1);
     * saveData is called from there only when both have become false.
     */
    private boolean isFirst = true;
    private boolean isSecond = true;

    /**
     * Sets up a full-screen window without a title, binds views with ButterKnife and starts
     * loading. With no MAC number in ModiCareUtils, or with no connection, the activity finishes
     * at once. Otherwise DocDetails starts the load chain: document types, then KYC details, then
     * initview. Only keyboard handling, the close button and one text watcher are wired here,
     * because the other listeners need the loaded data and are attached in initview.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the platform throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_kyc_details);
        ButterKnife.bind(this);
        final LinearLayout rootLayout = findViewById(R.id.mainLayout);
        // Tapping empty space in the root layout dismisses the soft keyboard.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(KYCRequest.this);
            }
        });

        // All preference reads and writes in this activity use the private "loginPrefs" file, the
        // same file onResume reads the member number from.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        new Helper_UI(getApplicationContext());
        // onCreate runs before onResume, so this check sees whatever MAC number ModiCareUtils
        // already held when the activity was created. onResume reloads it afterwards from the
        // "mca" preference.
        if (ModiCareUtils.getMAC_num() == null) {
            finish();
        } else {

            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            if (cd.isConnectingToInternet()) {
                new DocDetails().execute();
            } else {
                SnackBar.makeText(this, "Please check network connection", 0).show();
                finish();
            }
        }
        imgClose.setOnClickListener(v -> finish());


        // Hides the keyboard on Done, on Search, or on a plain Enter key-down, but not on
        // Shift+Enter. Returning false lets the field still apply its default editor action.
        vE_spa_docnumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event == null || !event.isShiftPressed())) {

                    hideSoftKeyboard();

                }
                return false;
            }
        });

        // Same keyboard handling for the ID-proof number field.
        vE_spa_proofiddoc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) && (event == null || !event.isShiftPressed())) {

                    hideSoftKeyboard();

                }
                return false;
            }
        });

        vE_spa_docnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears both attachment labels when the address-proof number changes while
                // documentModels is null, or while it is empty and isEdit is not set yet.
                // initview's setText on this field also fires this watcher, which is why initview
                // restores the file-name labels only after it fills in the numbers.
                if (documentModels == null || ((documentModels.size() == 0) && !isEdit)) {
                    isEdit = true;
                    vTAadBrowserText1.setText("");
                    vTAadBrowserText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads the member number from the "mca" entry of loginPrefs into the ModiCareUtils statics.
     * It also loads the shared typeface into LoginActivity.tf, which popupterms applies. Because
     * this happens on every resume, both are set again whenever the activity comes to the
     * foreground.
     */
    @Override
    protected void onResume() {

        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Fills and wires the form after GetKYCDetails has stored the previous request. It reads
     * reqCount, status, reqdate, reqid and the proof names, numbers and file names, so it must not
     * run before those are set. Prefill happens only when reqCount is not "0" and the local
     * "KYCDetails" profile rows exist. It then attaches the picker, browse, submit and terms
     * listeners; the submit button can therefore do nothing until this method has run.
     */
    private void initview() {

        vTSpaSubmit.setText("SUBMIT");
        // The image loader is a process-wide singleton, configured here with the default
        // configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        try {
            // The display options use the launcher icon as the stub, empty-URI and failure image
            // and cache in memory and on disk. A builder failure is only logged and leaves options
            // null.
            options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.ic_launcher).showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.ARGB_8888).build();
        } catch (Exception e) {
            Log.i("KYC", "" + e.getMessage());
        }
        check_terms = findViewById(R.id.check_terms);
        addressproof = new ArrayList<>();
        id_proof = new ArrayList<>();
        kyc = new ArrayList<>();
        // Reads the locally stored "KYCDetails" rows. If the database cannot be opened, or any
        // other error occurs, kyc keeps the empty list created above; a null or empty kyc skips
        // the whole prefill block.
        try {
            Helper_UI helper = new Helper_UI(KYCRequest.this.getApplicationContext());
            helper.openDataBase();
            kyc = helper.getProfileDetails("KYCDetails");
            helper.close();
        } catch (SQLiteCantOpenDatabaseException e) {

        } catch (Exception e) {
            e.getMessage();
            String a = e.getMessage();
            Log.e("service", "" + a);
        }

        // Prefills only when there is an earlier request (reqCount not "0") and local profile
        // rows. Names and numbers equal to the text "0" are treated as missing and left blank.
        // Example: with reqCount "2", a saved address number "K123" and status "0", the field
        // shows "K123" and stays editable. Any status other than "0" or "2" hides the submit
        // button.
        if (!reqCount.equalsIgnoreCase("0") && kyc != null && kyc.size() != 0) {
            if (aproofname != null && !aproofname.equals("0")) {
                vESpaAddressid.setText("" + aproofname);
            }
            if (aproofnumber != null && !aproofnumber.equals("0")) {
                vE_spa_docnumber.setText("" + aproofnumber);
            }
            if (!status.equals("0") && !status.equals("2")) {

                vE_spa_docnumber.setEnabled(true);
                vTSpaSubmit.setVisibility(View.GONE);
            }

            if (idproofname != null && !idproofname.equals("0")) {
                vESpaProofid.setText("" + idproofname);
            }
            if (idproofnumber != null && !idproofnumber.equals("0")) {

                vE_spa_proofiddoc.setText("" + idproofnumber);
            }
            if (!status.equals("0") && !status.equals("2")) {

                vE_spa_proofiddoc.setEnabled(true);
                vTAadFilesizeText.setVisibility(View.VISIBLE);
                vTAadSupportedfileText.setVisibility(View.VISIBLE);
            } else {
                vTAadFilesizeText.setVisibility(View.VISIBLE);
                vTAadSupportedfileText.setVisibility(View.VISIBLE);
            }

            // Shows the stored address file name with a fixed host prefix removed. The full stored
            // value is also saved to loginPrefs under addressPorfShrdpref, with a thumbnail path
            // in front of it. This runs after the number fields are filled, so the watcher fired
            // by those setText calls cannot wipe the restored label.
            if (aproofimg != null && aproofimg.length() != 0 && aproofimg.trim().length() != 0) {


                if (aproofimg.contains("https://www.company.example/Consultant/Consultdocs/")) {
                    img = aproofimg.replace("https://www.company.example/Consultant/Consultdocs/", "");
                } else {
                    img = aproofimg;
                }
                if (aproofimg.contains("https://www.company.example/consultant/Consultdocs/")) {
                    img = aproofimg.replace("https://www.company.example/consultant/Consultdocs/", "");
                } else {
                    img = aproofimg;
                }

                vTAadBrowserText1.setText("" + img);
                vTAadBrowserText1.setTextColor(getResources().getColor(R.color.black_text));
                broadPrefsEditor = broadcastshare.edit();
                broadPrefsEditor.putString(addressPorfShrdpref, "http://media.company.example//ConsultantDocs//thumb/" + aproofimg);
                broadPrefsEditor.commit();


            }
            // A real request date together with a request ID means an earlier request can be
            // updated, so the button reads UPDATE. If that request's status is neither "0" nor
            // "2", the terms box is ticked and every input is disabled instead. The terms listener
            // is attached only at the end of initview, so ticking the box here does not open the
            // terms popup.
            if (reqdate != null && reqdate.length() != 0 && !reqdate.equals("1900-01-01")) {
                if (reqid != null && reqid.length() != 0) {

                    vTSpaSubmit.setVisibility(View.VISIBLE);
                    vTSpaSubmit.setText("UPDATE");
                    if (!status.equals("0") && !status.equals("2")) {

                        vTSpaSubmit.setVisibility(View.GONE);
                        check_terms.setChecked(true);
                        AllFieldDisable();

                    }

                }
            }
            // Shows the stored ID-proof file name with any of the known host prefixes removed, in
            // the label that saveData later compares against img1.
            if (idproofimg != null && idproofimg.length() != 0 && idproofimg.trim().length() != 0) {


                if (idproofimg.contains("https://www.company.example/Consultant/Consultdocs/")) {
                    img1 = idproofimg.replace("https://www.company.example/Consultant/Consultdocs/", "");
                } else {
                    img1 = idproofimg;
                }
                if (idproofimg.contains("https://www.company.example/consultant/Consultdocs/")) {
                    img1 = idproofimg.replace("https://www.company.example/consultant/Consultdocs/", "");
                } else {
                    img1 = idproofimg;
                }
                if (idproofimg.contains("http://media.company.example//ConsultantDocs/")) {
                    img1 = idproofimg.replace("http://media.company.example//ConsultantDocs/", "");
                } else {
                    img1 = idproofimg;
                }

                vTAadBrowserText.setText("" + img1);
                vTAadBrowserText.setTextColor(getResources().getColor(R.color.black_text));
            }
            if (status.equals("0") || status.equals("2")) {
                vTAadFilesizeText.setVisibility(View.VISIBLE);
                vTAadSupportedfileText.setVisibility(View.VISIBLE);
                vESpaProofid.setVisibility(View.VISIBLE);
            }

        }

        // Opens the address-proof picker: Defaultdetails fetches the options for from =
        // "Addressproof" and opens the popup when the fetch finishes. With no document picked yet,
        // both attachment labels are cleared; otherwise the address-proof number is cleared, since
        // it belonged to the previously chosen type.
        vESpaAddressid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (documentModels == null || documentModels.size() == 0) {
                    isEdit = true;
                    vTAadBrowserText1.setText("");
                    vTAadBrowserText.setText("");
                } else {
                    vE_spa_docnumber.setText("");
                }
                from = "Addressproof";
                Defaultdetails nd = new Defaultdetails();
                nd.execute();
            }
        });
        // Same for the ID-proof picker. The popup appears only in onPostExecute, which runs on the
        // main thread after this handler returns, so the clearing below still happens before the
        // dialog opens.
        vESpaProofid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from = "PhotoIdentityProof";
                Defaultdetails nd = new Defaultdetails();
                nd.execute();
                if (documentModels == null || documentModels.size() == 0) {
                    isEdit = true;
                    vTAadBrowserText1.setText("");
                    vTAadBrowserText.setText("");
                } else {
                    vE_spa_proofiddoc.setText("");
                }

            }
        });

        // Clears both attachment labels on each change of the ID-proof number while no document
        // has been picked. This watcher is added after the prefill above, so restoring the stored
        // ID number does not trigger it.
        vE_spa_proofiddoc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (documentModels == null || documentModels.size() == 0) {
                    isEdit = true;
                    vTAadBrowserText1.setText("");
                    vTAadBrowserText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Builds the fixed ID-proof name list and both adapters before any popup can open. The
        // adapters read idproofdynamic and addressdynamic, which Defaultdetails fills later.
        setvalueidproof();
        setvalueaddressproof();
        // Loads the state list from the local database. A failure is ignored and leaves Statelist
        // null.
        try {
            Helper_UI helper = new Helper_UI(KYCRequest.this.getApplicationContext());
            helper.openDataBase();
            Statelist = helper.getALLStateDetails();
            helper.close();
        } catch (Exception e) {

        }

        // Each browse button records its slot in valueimagadd (1 for address proof, 2 for ID
        // proof) before asking for permissions. The image comes back later in onActivityResult,
        // and fetchImageName reads this value to know which slot to fill.
        vIAadBrowserImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueimagadd = 1;
                count = 0;
                firstTimeReadAndWrite();
            }
        });
        vIAadBrowserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueimagadd = 2;
                count = 1;
                firstTimeReadAndWrite();
            }
        });

        // Submission starts only when all four fields are filled and the address-proof type is not
        // "PAN Card". It begins the server checks with the address-proof number as check type 2.
        // saveData is reached from CheckFirstDocument or CheckPano once the numbers are found not
        // to exist. Any exception here is swallowed and leaves the button as it was.
        vTSpaSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    count = 0;
                    if (formValidation()) {
                        if (!vESpaAddressid.getText().toString().equalsIgnoreCase("PAN Card")) {
                            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                            if (cd.isConnectingToInternet()) {
                                new CheckFirstDocument(vE_spa_docnumber.getText().toString(), 2).execute();
                            } else {
                                SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        // Ticking the terms box shows the terms popup; unticking it does nothing further.
        check_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    popupterms();
            }
        });
    }

    /**
     * Entry point once the server checks pass. It hides the submit button first, and each
     * rejecting branch below shows it again. If both proofs use the same type (ignoring case),
     * their numbers must also match: "Passport"/"K123" with "passport"/"K124" is rejected.
     * Afterwards, when all six inputs still equal the stored request, "No changes to upload" is
     * shown and the button returns.
     */
    private void saveData() {
        try {
            vTSpaSubmit.setVisibility(View.GONE);


            if (vESpaAddressid.getText().toString().toLowerCase().equalsIgnoreCase(vESpaProofid.getText().toString().toLowerCase())) {
                if (!vE_spa_docnumber.getText().toString().toLowerCase().equalsIgnoreCase(vE_spa_proofiddoc.getText().toString().toLowerCase())) {
                    vTSpaSubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(KYCRequest.this, "Document Number can not be different, because you have selected same Document Type as Address Proof and PhotoID Proof", Toast.LENGTH_SHORT).show();
                } else {
                    saveValidation();
                }
            } else {
                saveValidation();
            }

            if (vESpaAddressid.getText().toString().equals(aproofname) && vE_spa_docnumber.getText().toString().equals(aproofnumber) && vTAadBrowserText1.getText().toString().equals(img) &&
                    vESpaProofid.getText().toString().equals(idproofname) && vE_spa_proofiddoc.getText().toString().equals(idproofnumber) && vTAadBrowserText.getText().toString().equals(img1)) {
                SnackBar.makeText(this, "No changes to upload", 0).show();
                vTSpaSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("KycSubmit", "" + e.getMessage());
        }
    }

    /**
     * Decides whether to upload. When it does, it shows a new progress dialog and calls
     * CommonFileTransferFTP.UploadDocument with documentModels. The outer split asks whether an
     * earlier request exists (a real reqdate and a status other than "0"). If so, only the side
     * that changed is checked; otherwise both attachments are required. The terms box and a
     * network connection are checked on every path that reaches an upload.
     */
    private void saveValidation() {
        vTSpaSubmit.setVisibility(View.GONE);
        if (!reqdate.equalsIgnoreCase("1900-01-01") && !status.equalsIgnoreCase("0")) {
            // an earlier request exists
            if (vESpaAddressid.getText().toString().equals(aproofname) && vE_spa_docnumber.getText().toString().equals(aproofnumber) && vTAadBrowserText1.getText().toString().equals(img)) {
                if (!vESpaProofid.getText().toString().equals(idproofname) || !vE_spa_proofiddoc.getText().toString().equals(idproofnumber) || !vTAadBrowserText.getText().toString().equals(img1)) {
                    if (vTAadBrowserText.getText().toString().length() == 0) {
                        SnackBar.makeText(KYCRequest.this, "Please add attachment for Photo identity proof", 0).show();
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                    } else {
                        // When the picker set no type ID, the ID is found by matching the stored
                        // type name against the master list. The loop keeps the ID of the last
                        // entry that passes the test.
                        if (adddocnumber == null || adddocnumber.length() == 0) {
                            if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                                for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                    if (allTypeDocumentses.get(i).getName().contains(aproofname) && (!allTypeDocumentses.get(i).getID().contains("317") || !allTypeDocumentses.get(i).getID().contains("318") || !allTypeDocumentses.get(i).getID().contains("319") || !allTypeDocumentses.get(i).getID().contains("320"))) {
                                        adddocnumber = allTypeDocumentses.get(i).getID();
                                    }
                                }
                            }
                        }
                        if (iddocnumber == null || iddocnumber.length() == 0) {
                            if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                                for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                    if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                                        iddocnumber = allTypeDocumentses.get(i).getID();
                                    }
                                }
                            }
                        }
                        // Empty output names, or the literal text "null", are replaced by the
                        // names shown in the attachment labels.
                        if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                            output1 = vTAadBrowserText1.getText().toString();

                        }
                        if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                            output2 = vTAadBrowserText.getText().toString();
                        }
                        fromhere = "both";
                        // For an ID type of "PAN Card", the number must pass isValiedPAN and be
                        // exactly 10 characters. Otherwise the field shows an error and the button
                        // comes back.
                        if (idproof.equalsIgnoreCase("PAN Card")) {
                            if (isValiedPAN(vE_spa_proofiddoc.getText().toString()) && vE_spa_proofiddoc.getText().toString().length() == 10) {
                                if (check_terms.isChecked()) {
                                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                    if (cd.isConnectingToInternet()) {
                                        // The upload starts only when the document list exists and
                                        // has entries. UploadDocument receives this activity and
                                        // the new pDialog.
                                        if (documentModels != null && documentModels.size() > 0) {
                                            pDialog = new ProgressDialog(this);
                                            pDialog.setMessage("Please wait...");
                                            pDialog.show();
                                            CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                            fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                        }
                                    } else {
                                        vTSpaSubmit.setEnabled(true);
                                        vTSpaSubmit.setVisibility(View.VISIBLE);
                                        vTSpaSubmit.setFocusableInTouchMode(true);
                                        SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                    }
                                } else {
                                    vTSpaSubmit.setEnabled(true);
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                    vTSpaSubmit.setFocusableInTouchMode(true);
                                    SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                vE_spa_proofiddoc.setError("Please enter valid PAN Number");
                            }
                        } else if (!idproof.equalsIgnoreCase("")) {
                            if (check_terms.isChecked()) {
                                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                if (cd.isConnectingToInternet()) {
                                    if (documentModels != null && documentModels.size() > 0) {
                                        pDialog = new ProgressDialog(this);
                                        pDialog.setMessage("Please wait...");
                                        pDialog.show();
                                        CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                        fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                    }
                                } else {
                                    vTSpaSubmit.setEnabled(true);
                                    vTSpaSubmit.setFocusableInTouchMode(true);
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                    SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                            }
                        }
                    }
                }
            } else if (vTAadBrowserText1.getText().toString().length() == 0) {
                SnackBar.makeText(KYCRequest.this, "Please add attachment for Address proof", 0).show();
                vTSpaSubmit.setVisibility(View.VISIBLE);
            } else {
                if (adddocnumber == null || adddocnumber.length() == 0) {
                    if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                        for (int i = 0; i < allTypeDocumentses.size(); i++) {
                            if (allTypeDocumentses.get(i).getName().contains(aproofname) && (!allTypeDocumentses.get(i).getID().contains("317") || !allTypeDocumentses.get(i).getID().contains("318") || !allTypeDocumentses.get(i).getID().contains("319") || !allTypeDocumentses.get(i).getID().contains("320"))) {
                                adddocnumber = allTypeDocumentses.get(i).getID();
                            }
                        }
                    }
                }
                if (iddocnumber == null || iddocnumber.length() == 0) {
                    if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                        for (int i = 0; i < allTypeDocumentses.size(); i++) {
                            if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                                iddocnumber = allTypeDocumentses.get(i).getID();
                            }
                        }
                    }
                }
                if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                    output1 = vTAadBrowserText1.getText().toString();

                }
                if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                    output2 = vTAadBrowserText.getText().toString();
                }
                fromhere = "both";
                if (check_terms.isChecked()) {

                    if (!aplliedstatus) {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    } else {

                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    }
                } else {
                    vTSpaSubmit.setEnabled(true);
                    vTSpaSubmit.setFocusableInTouchMode(true);
                    vTSpaSubmit.setVisibility(View.VISIBLE);
                    SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                }
            }
        } else if (vTAadBrowserText.getText().toString().length() == 0) {
            SnackBar.makeText(KYCRequest.this, "Please add attachment for Photo identity proof", 0).show();
            vTSpaSubmit.setEnabled(true);
            vTSpaSubmit.setFocusableInTouchMode(true);
            vTSpaSubmit.setVisibility(View.VISIBLE);
            vTSpaSubmit.setEnabled(true);
        } else if (vTAadBrowserText1.getText().toString().length() == 0) {
            SnackBar.makeText(KYCRequest.this, "Please add attachment for Address proof", 0).show();
            vTSpaSubmit.setEnabled(true);
            vTSpaSubmit.setFocusableInTouchMode(true);
            vTSpaSubmit.setVisibility(View.VISIBLE);
        } else {
            // This lookup skips master entries whose ID contains any of the four listed codes, so
            // the address type ID comes only from the remaining entries whose name contains the
            // stored address-proof name.
            if (adddocnumber == null || adddocnumber.length() == 0) {
                if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                    for (int i = 0; i < allTypeDocumentses.size(); i++) {
                        if (allTypeDocumentses.get(i).getName().contains(aproofname) && !allTypeDocumentses.get(i).getID().contains("317") && !allTypeDocumentses.get(i).getID().contains("318") && !allTypeDocumentses.get(i).getID().contains("319") && !allTypeDocumentses.get(i).getID().contains("320")) {
                            adddocnumber = allTypeDocumentses.get(i).getID();
                        }
                    }
                }
            }
            if (iddocnumber == null || iddocnumber.length() == 0) {
                if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                    for (int i = 0; i < allTypeDocumentses.size(); i++) {
                        if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                            iddocnumber = allTypeDocumentses.get(i).getID();
                        }
                    }
                }
            }
            if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                output1 = vTAadBrowserText1.getText().toString();

            }
            if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                output2 = vTAadBrowserText.getText().toString();
            }
            // With both attachments present, comparing the inputs to the stored request gives
            // these cases: nothing changed, so no upload; only the ID side changed, with the
            // same-type number rule applied when both types match; only the address side changed;
            // or both sides changed.
            if (vESpaAddressid.getText().toString().equals(aproofname) && vE_spa_docnumber.getText().toString().equals(aproofnumber) && vTAadBrowserText1.getText().toString().equals(img)) {
                if (vESpaProofid.getText().toString().equals(idproofname) && vE_spa_proofiddoc.getText().toString().equals(idproofnumber) && vTAadBrowserText.getText().toString().equals(img1)) {
                    SnackBar.makeText(KYCRequest.this, "No changes to upload", 0).show();
                    vTSpaSubmit.setVisibility(View.VISIBLE);
                } else if (vESpaAddressid.getText().toString().toLowerCase().equals(vESpaProofid.getText().toString().toLowerCase())) {
                    if (!vE_spa_docnumber.getText().toString().toLowerCase().equals(vE_spa_proofiddoc.getText().toString().toLowerCase())) {
                        Toast.makeText(KYCRequest.this, "Document Number can not be different, because you have selected same Document Type as Address Proof and PhotoID Proof", Toast.LENGTH_SHORT).show();
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                    } else {
                        if (adddocnumber == null || adddocnumber.length() == 0) {
                            if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                                for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                    if (allTypeDocumentses.get(i).getName().contains(aproofname) && !allTypeDocumentses.get(i).getID().contains("317") && !allTypeDocumentses.get(i).getID().contains("318") && !allTypeDocumentses.get(i).getID().contains("319") && !allTypeDocumentses.get(i).getID().contains("320")) {
                                        adddocnumber = allTypeDocumentses.get(i).getID();
                                    }
                                }
                            }
                        }
                        if (iddocnumber == null || iddocnumber.length() == 0) {
                            if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                                for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                    if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                                        iddocnumber = allTypeDocumentses.get(i).getID();
                                    }
                                }
                            }
                        }
                        if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                            output1 = vTAadBrowserText1.getText().toString();

                        }
                        if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                            output2 = vTAadBrowserText.getText().toString();
                        }
                        fromhere = "both";
                        if (idproof.equalsIgnoreCase("PAN Card")) {
                            if (isValiedPAN(vE_spa_proofiddoc.getText().toString()) && vE_spa_proofiddoc.getText().toString().length() == 10) {
                                if (check_terms.isChecked()) {
                                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                    if (cd.isConnectingToInternet()) {
                                        if (documentModels != null && documentModels.size() > 0) {
                                            pDialog = new ProgressDialog(this);
                                            pDialog.setMessage("Please wait...");
                                            pDialog.show();
                                            CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                            fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                        }
                                    } else {
                                        vTSpaSubmit.setEnabled(true);
                                        vTSpaSubmit.setVisibility(View.VISIBLE);
                                        vTSpaSubmit.setFocusableInTouchMode(true);
                                        SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                    }
                                } else {
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                    vTSpaSubmit.setEnabled(true);
                                    vTSpaSubmit.setFocusableInTouchMode(true);
                                    SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                vE_spa_proofiddoc.setError("Please enter valid PAN Number");
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                            }
                        } else if (check_terms.isChecked()) {
                            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                            if (cd.isConnectingToInternet()) {
                                if (documentModels != null && documentModels.size() > 0) {
                                    pDialog = new ProgressDialog(this);
                                    pDialog.setMessage("Please wait...");
                                    pDialog.show();
                                    CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                    fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                            }
                        } else {
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                        }
                    }
                } else {
                    if (adddocnumber == null || adddocnumber.length() == 0) {
                        if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                            for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                if (allTypeDocumentses.get(i).getName().contains(aproofname) && !allTypeDocumentses.get(i).getID().contains("317") && !allTypeDocumentses.get(i).getID().contains("318") && !allTypeDocumentses.get(i).getID().contains("319") && !allTypeDocumentses.get(i).getID().contains("320")) {
                                    adddocnumber = allTypeDocumentses.get(i).getID();
                                }
                            }
                        }
                    }
                    if (iddocnumber == null || iddocnumber.length() == 0) {
                        if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                            for (int i = 0; i < allTypeDocumentses.size(); i++) {
                                if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                                    iddocnumber = allTypeDocumentses.get(i).getID();
                                }
                            }
                        }
                    }
                    if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                        output1 = vTAadBrowserText1.getText().toString();

                    }
                    if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                        output2 = vTAadBrowserText.getText().toString();
                    }
                    fromhere = "both";
                    if (idproof.equalsIgnoreCase("PAN Card")) {
                        if (isValiedPAN(vE_spa_proofiddoc.getText().toString()) && vE_spa_proofiddoc.getText().toString().length() == 10) {
                            if (check_terms.isChecked()) {
                                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                if (cd.isConnectingToInternet()) {
                                    if (documentModels != null && documentModels.size() > 0) {
                                        pDialog = new ProgressDialog(this);
                                        pDialog.setMessage("Please wait...");
                                        pDialog.show();
                                        CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                        fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                    }
                                } else {
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                    vTSpaSubmit.setEnabled(true);
                                    vTSpaSubmit.setFocusableInTouchMode(true);
                                    SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                }
                            } else {
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            vE_spa_proofiddoc.setError("Please enter valid PAN Number");
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                        }
                    } else if (check_terms.isChecked()) {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    } else {
                        vTSpaSubmit.setEnabled(true);
                        vTSpaSubmit.setFocusableInTouchMode(true);
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                        SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                    }
                }
            } else if (vESpaProofid.getText().toString().equals(idproofname) && vE_spa_proofiddoc.getText().toString().equals(idproofnumber) && vTAadBrowserText.getText().toString().equals(img1)) {
                if (adddocnumber == null || adddocnumber.length() == 0) {
                    if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                        for (int i = 0; i < allTypeDocumentses.size(); i++) {
                            if (allTypeDocumentses.get(i).getName().contains(aproofname) && !allTypeDocumentses.get(i).getID().contains("317") && !allTypeDocumentses.get(i).getID().contains("318") && !allTypeDocumentses.get(i).getID().contains("319") && !allTypeDocumentses.get(i).getID().contains("320")) {
                                adddocnumber = allTypeDocumentses.get(i).getID();
                            }
                        }
                    }
                }
                if (iddocnumber == null || iddocnumber.length() == 0) {
                    if (allTypeDocumentses != null || allTypeDocumentses.size() > 0) {
                        for (int i = 0; i < allTypeDocumentses.size(); i++) {
                            if (allTypeDocumentses.get(i).getName().contains(idproofname)) {
                                iddocnumber = allTypeDocumentses.get(i).getID();
                            }
                        }
                    }
                }
                if (output1 == null || output1.length() == 0 || output1.equalsIgnoreCase("null")) {
                    output1 = vTAadBrowserText1.getText().toString();

                }
                if (output2 == null || output2.length() == 0 || output2.equalsIgnoreCase("null")) {
                    output2 = vTAadBrowserText.getText().toString();
                }
                fromhere = "both";
                if (check_terms.isChecked()) {
                    if (!aplliedstatus) {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    } else {

                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    }
                } else {
                    vTSpaSubmit.setEnabled(true);
                    vTSpaSubmit.setVisibility(View.VISIBLE);
                    vTSpaSubmit.setFocusableInTouchMode(true);
                    SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                }
            } else {
                // Both sides changed: the same-type number rule is checked first, then the PAN
                // rule for the ID number, then the terms box and the connection.
                fromhere = "both";
                if (vESpaAddressid.getText().toString().toLowerCase().equals(vESpaProofid.getText().toString().toLowerCase())) {
                    if (!vE_spa_docnumber.getText().toString().toLowerCase().equals(vE_spa_proofiddoc.getText().toString().toLowerCase())) {
                        Toast.makeText(KYCRequest.this, "Document Number can not be different, because you have selected same Document Type as Address Proof and PhotoID Proof", Toast.LENGTH_SHORT).show();
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                    } else if (idproof.equalsIgnoreCase("PAN Card")) {
                        if (isValiedPAN(vE_spa_proofiddoc.getText().toString()) && vE_spa_proofiddoc.getText().toString().length() == 10) {
                            if (check_terms.isChecked()) {
                                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                if (cd.isConnectingToInternet()) {
                                    if (documentModels != null && documentModels.size() > 0) {
                                        pDialog = new ProgressDialog(this);
                                        pDialog.setMessage("Please wait...");
                                        pDialog.show();
                                        CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                        fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                    }
                                } else {
                                    vTSpaSubmit.setEnabled(true);
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                    vTSpaSubmit.setFocusableInTouchMode(true);
                                    SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            vE_spa_proofiddoc.setError("Please enter valid PAN Number");
                        }
                    } else if (check_terms.isChecked()) {
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (cd.isConnectingToInternet()) {
                            if (documentModels != null && documentModels.size() > 0) {
                                pDialog = new ProgressDialog(this);
                                pDialog.setMessage("Please wait...");
                                pDialog.show();
                                CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                        }
                    } else {
                        vTSpaSubmit.setEnabled(true);
                        vTSpaSubmit.setFocusableInTouchMode(true);
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                        SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                    }
                } else if (idproof.equalsIgnoreCase("PAN Card")) {
                    if (isValiedPAN(vE_spa_proofiddoc.getText().toString()) && vE_spa_proofiddoc.getText().toString().length() == 10) {
                        if (check_terms.isChecked()) {
                            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                            if (cd.isConnectingToInternet()) {
                                if (documentModels != null && documentModels.size() > 0) {
                                    pDialog = new ProgressDialog(this);
                                    pDialog.setMessage("Please wait...");
                                    pDialog.show();
                                    CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                                    fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                                }
                            } else {
                                vTSpaSubmit.setEnabled(true);
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                vTSpaSubmit.setFocusableInTouchMode(true);
                                SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                            }
                        } else {
                            vTSpaSubmit.setEnabled(true);
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            vTSpaSubmit.setFocusableInTouchMode(true);
                            SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();

                        }
                    } else {
                        vTSpaSubmit.setEnabled(true);
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                        vTSpaSubmit.setFocusableInTouchMode(true);
                        vE_spa_proofiddoc.setError("Please enter valid PAN Number");
                    }
                } else if (check_terms.isChecked()) {
                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                    if (cd.isConnectingToInternet()) {
                        if (documentModels != null && documentModels.size() > 0) {
                            pDialog = new ProgressDialog(this);
                            pDialog.setMessage("Please wait...");
                            pDialog.show();
                            CommonFileTransferFTP fileTransferFTP = new CommonFileTransferFTP();
                            fileTransferFTP.UploadDocument(KYCRequest.this, documentModels, pDialog);
                        }
                    } else {
                        vTSpaSubmit.setEnabled(true);
                        vTSpaSubmit.setFocusableInTouchMode(true);
                        vTSpaSubmit.setVisibility(View.VISIBLE);
                        SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                    }
                } else {
                    vTSpaSubmit.setEnabled(true);
                    vTSpaSubmit.setVisibility(View.VISIBLE);
                    vTSpaSubmit.setFocusableInTouchMode(true);
                    SnackBar.makeText(KYCRequest.this, "Please Accept Terms & Conditions", 0).show();
                }
            }
        }
    }

    /**
     * Shows the terms text in a dialog without a title, on a transparent background, sized to the
     * screen minus 20 px in width and 150 px in height; a 1080x2340 screen gives 1060x2190. The
     * typeface comes from LoginActivity.tf, which onResume loads. The OK text dismisses the
     * dialog, and because it is cancelable, back also closes it.
     */
    private void popupterms() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.popup_terms);
        terms_text = (TextView) mZones.findViewById(R.id.terms_text);
        ok_terms = (TextView) mZones.findViewById(R.id.ok_terms);


        terms_text.setText(R.string.kycterms);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                terms_text.setTypeface(LoginActivity.tf);
                ok_terms.setTypeface(LoginActivity.tf);
            }
        };
        // The runnable is called directly on the current thread, so the typeface is applied before
        // the dialog is shown.
        r.run();

        ok_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();

            }
        });
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // set transparent dialog background
        int displayWidth = getResources().getDisplayMetrics().widthPixels - 20;
        int displayHeight = getResources().getDisplayMetrics().heightPixels - 150;

        mZones.getWindow().setLayout(displayWidth, displayHeight);

        mZones.show();
        mZones.setCancelable(true);


    }

    /**
     * Offers camera, gallery or cancel. For the camera it first inserts an empty MediaStore image
     * row and passes its URI as EXTRA_OUTPUT, so the photo is written there and read back through
     * imageUri in onActivityResult. Gallery picks are limited to JPEG and PNG through
     * EXTRA_MIME_TYPES. Both request codes come from UtilsInfo.ATTACHMENT_TYPE and must match the
     * codes onActivityResult tests.
     */
    private void selectImage() {
        final CharSequence[] items = {
                "Take Photo", "Choose from Gallery",
                "Cancel"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(KYCRequest.this);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent1, UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());

                } else if (items[item].equals("Choose from Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickPhoto.setType("image/*");
                    String[] mimeTypes = {"image/jpeg", "image/png"};
                    pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    startActivityForResult(pickPhoto, UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Camera capture variant that keeps its target in fileUri, the field written by
     * onSaveInstanceState, rather than in imageUri. It uses the same CAMERA request code as
     * selectImage.
     */
    private void captureImage() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        fileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        // start the image capture Intent
        startActivityForResult(intent, UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());

    }

    /**
     * Requests permissions through Dexter on the calling thread and opens selectImage only when
     * all of them are granted. From API 33 (TIRAMISU) only CAMERA is requested; below that,
     * external storage read and write are requested as well. A permanent denial leads to
     * showSettingsDialog. When a rationale would be shown, the request simply continues without
     * one.
     */
    public void firstTimeReadAndWrite() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(KYCRequest.this)
                    .withPermissions(Manifest.permission.CAMERA)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // Creates the app's working folders on shared storage before the
                                // picker opens. mkdirs results are not checked.
                                File file = new File("/sdcard/appfiles/");
                                File files = new File("/sdcard/appfiles/.download/");
                                if (!file.exists())
                                    file.mkdirs();
                                if (!files.exists())
                                    files.mkdirs();
                                selectImage();
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();
        } else {
            Dexter.withActivity(KYCRequest.this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                File file = new File("/sdcard/appfiles/");
                                File files = new File("/sdcard/appfiles/.download/");
                                if (!file.exists())
                                    file.mkdirs();
                                if (!files.exists())
                                    files.mkdirs();
                                selectImage();
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showSettingsDialog();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    })
                    .withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show())
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Explains the missing permission. GOTO SETTINGS closes this dialog and opens the app's system
     * settings page; Cancel only closes the dialog.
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
     * Opens this app's system detail screen by package name. The 101 result is not one of the
     * codes onActivityResult acts on, so returning from settings leaves the form as it was.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns a new JPEG path named IMG_ plus a yyyyMMdd_HHmmss timestamp inside
     * Pictures/AppCamera, creating the folder when needed. It returns null when the folder cannot
     * be created, or when type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());

        // Return the type of media to capture
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
    }

    /**
     * Saves fileUri under "file_uri" so that a camera target set by captureImage can be found
     * again after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        Log.e("fileuri","------------------------------------------>"+fileUri);
    }

    /**
     * Runs after onStart when the activity is recreated from saved state. It restores the same
     * ModiCareUtils statics and typeface that onResume sets.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("fileuri","------------------------------------------>11"+fileUri);
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        LoginActivity.tf = Typeface.createFromAsset(getAssets(), "Abel-Regular.ttf");

        if (fileUri == null){
            Log.e("fileuri","-----------------------------------------1"+fileUri);
        } else {


            fileUri = (Uri) savedInstanceState.getParcelable("file_uri");
            Log.e("fileuri","-----------------------------------------1"+fileUri);

        }



    }
    /**
     * Turns a camera or gallery result into a local file path and hands it to fetchImageName. From
     * Android 10 (Q), decodeUriToBitmap decodes the image and re-saves it as a JPEG through
     * MediaStore. Below that, the real path is looked up and copyAndResizeImage copies the file
     * under filepathOfOthers with a new name. The file must exist and be at most 2 * 1024 * 1024 =
     * 2,097,152 bytes; a 2,100,000-byte file is refused with a toast. A result other than
     * RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        String checkReqCode = requestCode + "";
        if (checkReqCode != null && checkReqCode.length() != 0) {
            if (requestCode == UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger() && resultCode == RESULT_OK) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        // On Q and above, the size limit applies to the re-encoded JPEG, not to
                        // the original photo. Any exception leaves the form unchanged.
                        String imagePath = decodeUriToBitmap(this, imageUri);
                        File file_from_camera = new File(imagePath);
                        if (!file_from_camera.exists() || file_from_camera.length() > 2 * 1024 * 1024) {
                            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        fetchImageName(imagePath);
                    } catch (Exception e) {
                    }
                } else {
                    String realPathForN = null;
                    try {
                        realPathForN = ManualVerificationForSponsering.getFilePathForN(imageUri, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (realPathForN == null) {
                        return;
                    }
                    String fileName_new = ManualVerificationForSponsering.generateFileName("jpg");
                    String destinationPath = ManualVerificationForSponsering.filepathOfOthers + fileName_new;
                    File file_from_camera = new File(realPathForN);
                    // Below Q, the size check looks at the original file before copyAndResizeImage
                    // runs, and a failed copy ends here without touching the form.
                    if (!file_from_camera.exists() || file_from_camera.length() > 2 * 1024 * 1024) {
                        Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean isMoveAndResize = ManualVerificationForSponsering.copyAndResizeImage(realPathForN, destinationPath);
                    if (isMoveAndResize) {
                        fetchImageName(destinationPath);
                    } else {
                        return;
                    }
                }
            }
            if (requestCode == UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() && resultCode == RESULT_OK) {
                if (imageReturnedIntent != null) {
                    Uri selectedImageUri = imageReturnedIntent.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            String imagePath = decodeUriToBitmap(this, selectedImageUri);
                            File file_from_gallery = new File(imagePath);
                            if (!file_from_gallery.exists() || file_from_gallery.length() > 2 * 1024 * 1024) {
                                Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            fetchImageName(imagePath);
                        } catch (Exception e) {

                        }

                    } else {
                        /*
                          the uri returned from the intent is not an actual file uri, instead it contains some metadata on
                          how to retrieve it using ContentResolver; read the path from that metadata */
                        String realPath = "";
                        // On these older versions, the DATA column gives the file-system path of
                        // the picked item. The cursor's first row is read.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        c.moveToFirst();
                        int index = c.getColumnIndex(filePathColumn[0]);
                        realPath = c.getString(index);
                        c.close();

                        String fileName_new = ManualVerificationForSponsering.generateFileName("jpg");
                        String destinationPath = ManualVerificationForSponsering.filepathOfOthers + fileName_new;
                        File file_from_gallery = new File(realPath);
                        if (!file_from_gallery.exists() || file_from_gallery.length() > 2 * 1024 * 1024) {
                            Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        boolean isMoveAndResize = ManualVerificationForSponsering.copyAndResizeImage(realPath, destinationPath);
                        if (isMoveAndResize) {
                            fetchImageName(destinationPath);
                        } else {
                            return;
                        }
                    }
                }
            }
        } else {
            SnackBar.makeText(KYCRequest.this, "Please try later", 0).show();
        }
    }

    /**
     * Takes the last "/"-separated token as the display name: "/x/Pictures/IMG_1.jpg" gives
     * "IMG_1.jpg". It records the path in a new DocumentModel tagged with valueimagadd, and sets
     * the model's document type to the master ID whose name equals the chosen proof type (ignoring
     * case, trimmed). The model goes into docs[0] or docs[1], and documentModels is rebuilt from
     * docs. A valueimagadd other than 1 or 2 fills neither slot. Exceptions are only printed.
     */
    private void fetchImageName(String filePath) {
        try {
            mFileName = "";
            StringTokenizer tokens = new StringTokenizer(filePath, "/");
            while (tokens.hasMoreTokens()) {
                mFileName = tokens.nextToken().toString();
            }
            documentModel = new DocumentModel();
            documentModel.setFilePath(filePath);
            documentModel.setTypeId(valueimagadd);

            if (valueimagadd == 1) {
                filename1 = mFileName;
                upload1 = filePath;
                // docs and documentModels are assigned inside this loop, so they change only when
                // the master list has at least one entry.
                for (AllTypeDocuments model : allTypeDocumentses) {
                    if (model.getName().equalsIgnoreCase(vESpaAddressid.getText().toString().trim())) {
                        documentModel.setDocType(model.getID());
                    }
                    docs[0] = documentModel;
                    List<DocumentModel> tempList = new ArrayList<>(Arrays.asList(docs));
                    KYCRequest.this.documentModels = tempList;
                }
                vTAadBrowserText1.setText(filename1);
                vTAadBrowserText1.setTextColor(Color.parseColor("#000000"));
            } else if (valueimagadd == 2) {
                filename2 = mFileName;
                upload2 = filePath;

                for (AllTypeDocuments model : allTypeDocumentses) {
                    if (model.getName().equalsIgnoreCase(vESpaProofid.getText().toString().trim())) {
                        documentModel.setDocType(model.getID());
                    }
                    // The ID-proof model goes into the second slot, matching index 1 of
                    // CommonFileTransferFTP.fileName in updateKYCDetails.
                    docs[1] = documentModel;
                    List<DocumentModel> tempList = new ArrayList<>(Arrays.asList(docs));
                    KYCRequest.this.documentModels = tempList;
                }
                vTAadBrowserText.setText(filename2);
                vTAadBrowserText.setTextColor(Color.parseColor("#000000"));
            }


            broadcastshare.getString(panVarifiedVal, "");
            // The first pick in this activity instance clears the other slot's label. Example:
            // picking an address image first clears the ID-proof label, so a stored ID file name
            // is not kept next to a new address file.
            if (valueimagadd == 1) {
                if (!isClick) {
                    isClick = true;
                    vTAadBrowserText.setText("");
                    isEdit = true;
                }
            } else if (valueimagadd == 2) {
                if (!isClick) {
                    isClick = true;
                    vTAadBrowserText1.setText("");
                    isEdit = true;
                }
            }


            Log.d("tokens", "" + mFileName);
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Scales the image at a content or file URI to fit 612 wide by 816 high, applies its EXIF
     * rotation and writes it as JPEG quality 80 to a new file from getFilename, returning that
     * path. A decoded height of zero (unreadable file) shows "Upload failed" and returns null.
     * Example: a 4000x3000 landscape photo exceeds the bounds and its ratio is above 0.75, so the
     * target becomes 612x459, from (612/4000)*3000 = 459.
     */
    public String compressImage(String imageUri) {

        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // This first pass decodes bounds only: bmp is null and only outWidth and outHeight are
        // filled in.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;

        if (actualHeight == 0) {
            SnackBar.makeText(KYCRequest.this, "Upload failed", 0).show();
            return null;
        }

//      width and height values are set maintaining the aspect ratio of the image

        float imgRatio = actualWidth / actualHeight;
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < 0.75f) {
                actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > 0.75f) {
                actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        // The blank target bitmap has exactly the computed size. The sampled bitmap is drawn onto
        // it through a scaling matrix.
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }


        // The ratios compare the target size with the sampled bitmap's real size, because outWidth
        // and outHeight now describe the second decode. BitmapFactory rounds inSampleSize down to
        // a power of two, so with 7 a 4000x3000 source decodes at 1000x750 and is scaled by 0.612
        // to 612x459.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            // EXIF orientation values 6, 3 and 8 are the standard codes for 90, 180 and 270 degree
            // rotation; any other value leaves the bitmap as it is. If the EXIF data cannot be
            // read, the unrotated bitmap is kept.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream out = null;
        // A FileNotFoundException while opening the output is only printed, and the path is still
        // returned.
        String filename = getFilename();
        try {
            out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filename;

    }

    /**
     * Builds MyFolder/Images/<current milliseconds>.jpg under the external storage root, creating
     * the folder if needed. It also stores the path in uriSting.
     */
    public String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
        if (!file.exists()) {
            file.mkdirs();
        }
        uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        Log.e("uristring", "-->" + uriSting);

        return uriSting;

    }

    /**
     * Parses the string as a URI. When the resolver returns no cursor, as with a plain file URI,
     * the URI's own path is returned; otherwise it returns the DATA column of the first row.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then raises it until the sampled
     * pixel count is at most twice the requested area. Example: a 4000x3000 source for 612x459
     * gives ratios 7 and 7, so 7. Then 12,000,000 / 49 = 244,898 pixels, which is under the cap of
     * 612*459*2 = 561,816, so 7 is returned. A source no larger than the request keeps 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

//          start from the smaller of the height and width ratios to the requested size.
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

//          inSampleSize decides by how much the size of the decoded image would be reduced.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

//      Anything more than 2x the requested pixels will be scaled down further.
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // Each step raises the divisor by one: a cap exceeded at 7 is tried again at 8, where
        // 12,000,000 / 64 = 187,500.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Fills id_proof with five fixed names and creates the ID-proof adapter. The popup itself
     * lists idproofdynamic from the server, not these names.
     */
    private void setvalueidproof() {
        id_proof.add("Voter ID");
        id_proof.add("Driving License");
        id_proof.add("Passport");
        id_proof.add("Aadhar Card");
        id_proof.add("PAN Card");
        iDproofSelect = new IDproofSelect();

    }

    ImageView vI_fa_clsose;

    /**
     * Picker dialog for the ID-proof type; it is not cancelable, so back does nothing. Tapping a
     * row changes only idproof. The choice reaches the form field when OK is pressed with a
     * non-empty idproof. The close icon leaves the field as it was, but idproof keeps the last
     * tapped value. Size is the screen width minus 50 px and the height minus 400 px.
     */
    private void popupIDproof() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        TextView build = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        build.setText("Select");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                if (idproof != null && idproof.length() != 0) {
                    vESpaProofid.setText(idproof);


                }
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });

        // The adapter created in setvalueidproof is reused on every opening, so its selected index
        // carries over between popups.
        vL_af_fliter_list.setAdapter(iDproofSelect);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // set transparent dialog background
        int displayWidth = getResources().getDisplayMetrics().widthPixels - 50;
        int displayHeight = getResources().getDisplayMetrics().heightPixels - 400;

        mZones.getWindow().setLayout(displayWidth, displayHeight);

        mZones.show();
        mZones.setCancelable(false);
    }

    /**
     * Recreates the address adapter. DocDetails calls this again after loading, so the address
     * picker then uses a fresh adapter whose selected index starts at -1.
     */
    private void setvalueaddressproof() {

        addressproofselect = new Addressproofselect();
    }

    /**
     * Same picker for the address-proof type, backed by addressdynamic and writing addrssproof to
     * the field on OK, with a height 350 px less than the screen.
     */
    private void popupaddressproof() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        TextView modilePin = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        modilePin.setText("Select");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mZones.dismiss();
                if (addrssproof != null && addrssproof.length() != 0) {
                    vESpaAddressid.setText(addrssproof);


                }
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });

        vL_af_fliter_list.setAdapter(addressproofselect);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // set transparent dialog background
        int displayWidth = getResources().getDisplayMetrics().widthPixels - 50;
        int displayHeight = getResources().getDisplayMetrics().heightPixels - 350;

        mZones.getWindow().setLayout(displayWidth, displayHeight);

        mZones.show();
        mZones.setCancelable(false);

    }

    /**
     * Adapter over idproofdynamic; getItem and getItemId both return the position, and each row is
     * inflated fresh. The tick follows idproof: a row whose value equals idproof ignoring case
     * shows ic_select. Tapping a row stores its value and master ID in idproof and iddocnumber,
     * then refreshes the list, so the tick moves to the tapped row.
     */
    public class IDproofSelect extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            return idproofdynamic.size() == 0 ? 0 : idproofdynamic.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.adapter_filter, parent, false);
            final TextView vT_af_filter = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView mImage = (ImageView) view.findViewById(R.id.vI_adf_dot);
            vT_af_filter.setText(idproofdynamic.get(position).getValue());
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                view.performClick(); // select my view :-)
            } else {
                mImage.setImageResource(R.drawable.ic_deselect);
                mImage.setVisibility(View.VISIBLE);
            }

            if (idproofdynamic.get(position).getValue().equalsIgnoreCase(idproof)) {
                mImage.setImageResource(R.drawable.ic_select);
            } else {
                mImage.setImageResource(R.drawable.ic_deselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImage.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // iddocnumber is taken from the tapped option, so saveValidation does not need
                    // to look it up by name afterwards.
                    idproof = idproofdynamic.get(position).getValue();
                    iddocnumber = idproofdynamic.get(position).getID();
                    iDproofSelect.notifyDataSetChanged();
                }
            });
            return view;

        }

    }

    /**
     * Same adapter for addressdynamic, which is null until the first address lookup finishes;
     * getCount returns 0 in that case. Taps set addrssproof and adddocnumber.
     */
    public class Addressproofselect extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            return addressdynamic == null || addressdynamic.size() == 0 ? 0 : addressdynamic.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.adapter_filter, parent, false);
            final TextView vT_af_filter = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView mImage = (ImageView) view.findViewById(R.id.vI_adf_dot);
            vT_af_filter.setText(addressdynamic.get(position).getValue());
            mImage.setVisibility(View.VISIBLE);
            mImage.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                view.performClick(); // select my view :-)
            } else {
                mImage.setImageResource(R.drawable.ic_deselect);
                mImage.setVisibility(View.VISIBLE);
            }

            if (addressdynamic.get(position).getValue().equalsIgnoreCase(addrssproof)) {
                mImage.setImageResource(R.drawable.ic_select);
            } else {
                mImage.setImageResource(R.drawable.ic_deselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImage.setImageResource(R.drawable.ic_select);
                    selected = position;
                    addrssproof = addressdynamic.get(position).getValue();
                    adddocnumber = addressdynamic.get(position).getID();
                    addressproofselect.notifyDataSetChanged();
                }
            });
            return view;

        }

    }

    /**
     * True only when the whole string fits pattern. A null argument would throw from matcher().
     */
    private boolean isValiedPAN(String pan) {
        Matcher matcher = pattern.matcher(pan);
        return matcher.matches();
    }

    /**
     * Checks the address type, ID type, address number and ID number in that order and stops at
     * the first empty one, so only one error is set per tap.
     */
    private boolean formValidation() {

        if (vESpaAddressid.getText().length() == 0) {
            vESpaAddressid.setError("Please select atleast one address proof");
            return false;
        }
        if (vESpaProofid.getText().length() == 0) {
            vESpaProofid.setError("Please select atleast one id proof");
            return false;
        }
        if (vE_spa_docnumber.getText().length() == 0) {
            vE_spa_docnumber.setError("Please enter document number");
            return false;
        }
        if (vE_spa_proofiddoc.getText().length() == 0) {
            vE_spa_proofiddoc.setError("Please enter document number");
            return false;
        }

        return true;
    }

    /**
     * Closes the lookup progress dialog and sets it to null, so a task that finishes later does
     * not touch a dialog of a paused activity; Defaultdetails and DocDetails check for null before
     * cancelling. pDialog is not handled here.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (pdLoading != null && pdLoading.isShowing()) {

            pdLoading.dismiss();
        }
        pdLoading = null;
    }

    /**
     * Joins all lines without separators, so "a\nb" becomes "ab", and then closes the stream.
     */
    private String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        inputStream.close();
        return result;

    }

    /**
     * Asks the server whether a document number is already registered, sending the member number
     * along; checkType 2 checks the address-proof number and 1 the ID-proof number. The GET goes
     * out through Volley, so doInBackground returns at once and the listener handles the answer on
     * the main thread. A "true" answer clears the field, marks it "Already Exist" and shows the
     * button again. Otherwise a type-2 check is followed by a type-1 check, or by CheckPano when
     * the ID type is "PAN Card", and a passed type-1 check leads to saveData.
     */
    class CheckFirstDocument extends AsyncTask<String, Void, String> {
        String firstDoc;
        int checkType;

        public CheckFirstDocument(String firstDoc, int checkType) {
            this.firstDoc = firstDoc;
            this.checkType = checkType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(KYCRequest.this);
            pDialog.setMessage("Please wait...");
            // The dialog is shown only while the activity is not finishing. It is still created,
            // so the later dismiss calls have an object to act on.
            if (!KYCRequest.this.isFinishing()) {
                pDialog.show();
            }
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The number and the member number are appended as raw path segments.
            String url = ModiCareUtils.API_URL + "api/members/exists/document/" + firstDoc + "/" + ModiCareUtils.getMAC_num();
            StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", "" + response);
                    try {
                        String result = new JSONObject(response).getString("result");
                        if (result.equalsIgnoreCase("true")) {
                            isDocCheck = result;
                            if (checkType == 1) {
                                vE_spa_proofiddoc.setText("");
                                vE_spa_proofiddoc.setError("Already Exist");
                                resultFirstDoc = "true";
                                isSecond = true;
                            } else if (checkType == 2) {
                                vE_spa_docnumber.setText("");
                                vE_spa_docnumber.setError("Already Exist");
                                resultFirstDoc = "true";
                                isFirst = true;
                            }
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            pDialog.dismiss();
                        } else {
                            // Example with an ID type other than "PAN Card": type 2 answers
                            // "false", isFirst becomes false, a type-1 check starts and isFirst is
                            // set back to true, so saveData is not called yet. When type 1 answers
                            // "false", isSecond becomes false and the else branch sets isFirst to
                            // false. Both are now false and saveData runs.
                            if (checkType == 1) {
                                isSecond = false;
                            }
                            if (checkType == 2) {
                                isFirst = false;
                            }
                            pDialog.dismiss();
                            if (!isFirst) {
                                if (!vESpaProofid.getText().toString().equalsIgnoreCase("PAN Card")) {
                                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                    if (cd.isConnectingToInternet()) {
                                        new CheckFirstDocument(vE_spa_proofiddoc.getText().toString(), 1).execute();
                                    } else {
                                        SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                    }
                                    isFirst = true;
                                } else {
                                    ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                    if (cd.isConnectingToInternet()) {
                                        new CheckPano(vE_spa_proofiddoc.getText().toString().trim()).execute();
                                    } else {
                                        SnackBar.makeText(KYCRequest.this, "Please check internet", 0).show();
                                    }
                                }
                            } else {
                                isFirst = false;
                            }
                            if (!isFirst && !isSecond) {
                                saveData();
                            }
                        }
                    } catch (Exception e) {
                        // A response without a readable "result" field shows the button again and
                        // closes the dialog, posted through runOnUiThread.
                        Log.e("JsonObject", "" + e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vTSpaSubmit.setVisibility(View.VISIBLE);
                                pDialog.dismiss();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("JsonObject", "" + error);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                            pDialog.dismiss();
                        }
                    });
                }
            }) {
                // Each request carries an Origin header set to the app's package name.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    String url = getApplicationContext().getPackageName();
                    headers.put("Origin", url);
                    return headers;
                }
            };
            // Each attempt times out after 10,000 ms, with Volley's default retry count and
            // backoff multiplier. A new request queue is created for this single request.
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            Volley.newRequestQueue(getApplicationContext()).add(postRequest);
            // Returns before the response arrives. This task has no onPostExecute, so the value is
            // not read.
            return resultFirstDoc;
        }
    }

    /**
     * Checks an ID-proof number of type "PAN Card" against the server. It has no dialog of its own
     * and dismisses pDialog, which the preceding CheckFirstDocument created. If the number exists,
     * a snackbar is shown and the field is cleared and marked with an error. Otherwise saveData
     * runs. Network errors and unreadable replies clear the number and show the button.
     */
    class CheckPano extends AsyncTask<String, Void, Boolean> {
        String panNumber;

        public CheckPano(String panNumber) {
            this.panNumber = panNumber;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            String url = ModiCareUtils.API_URL + "api/members/exists/pan/" + panNumber + "/" + ModiCareUtils.getMAC_num();
            StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", "" + response);
                    try {
                        if (new JSONObject(response).getString("result").equalsIgnoreCase("true")) {
                            SnackBar.makeText(KYCRequest.this, "Pan  Number already exist", 0).show();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    pDialog.dismiss();
                                    vE_spa_proofiddoc.setText("");
                                    vE_spa_proofiddoc.setError("Already Exist");
                                    hideSoftKeyboard();
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                }
                            });

                        } else {
                            pDialog.dismiss();
                            saveData();
                        }
                    } catch (Exception e) {
                        Log.e("JsonObject", "" + e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                vE_spa_proofiddoc.setText("");
                                if (vESpaProofid.getText().toString().equalsIgnoreCase("PAN Card")) {
                                    vE_spa_proofiddoc.setText("");
                                }
                                pDialog.dismiss();
                                vTSpaSubmit.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("JsonObject", "" + error);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vE_spa_proofiddoc.setText("");
                            pDialog.dismiss();
                            vTSpaSubmit.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    String url = getApplicationContext().getPackageName();
                    headers.put("Origin", url);
                    return headers;
                }
            };
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            Volley.newRequestQueue(getApplicationContext()).add(postRequest);
            return null;
        }
    }

    /**
     * Fetches the picker options for the current from value off the main thread. Back on the main
     * thread it copies common into the matching list and opens that popup. If from matches neither
     * value, no popup opens.
     */
    private class Defaultdetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(KYCRequest.this);
            pdLoading.setMessage("Please wait...");
            if (!KYCRequest.this.isFinishing()) {
                pdLoading.show();
            }

            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... param) {
            return getMyBusinessDetails();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);

            if (pdLoading != null && pdLoading.isShowing())
                pdLoading.cancel();

            if (from.equals("Addressproof")) {
                addressdynamic = new ArrayList<>();
                addressdynamic.addAll(common);
                popupaddressproof();
            } else if (from.equals("PhotoIdentityProof")) {
                idproofdynamic = new ArrayList<>();
                idproofdynamic.addAll(common);
                popupIDproof();
            }


        }
    }

    /**
     * First step of the load chain started in onCreate: getMyBusinessDetails5 loads the master
     * document types and, when any exist, queues GetKYCDetails. The address adapter is then
     * recreated. If the master list is empty or the service returns nothing, GetKYCDetails is not
     * started, so initview does not run and the form stays unwired.
     */
    private class DocDetails extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(KYCRequest.this);
            pdLoading.setMessage("Please wait...");
            if (!KYCRequest.this.isFinishing()) {
                pdLoading.show();
            }

            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... param) {
            return getMyBusinessDetails5();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);

            // pdLoading may have been dismissed and set to null by onPause while the task was
            // running.
            if (pdLoading != null && pdLoading.isShowing())
                pdLoading.cancel();

            setvalueaddressproof();
        }
    }

    /**
     * Calls GetLookupDetails with from as the parameter and parses the reply into common. It
     * returns true only when at least one option came back; the return value is not used by
     * Defaultdetails, which opens the popup either way.
     */
    private boolean getMyBusinessDetails() {
        WebServices webServices = new WebServices();
        JsonParserClass jsonParserClass = new JsonParserClass();
        String inparam = from;
        Log.e("inparam", "" + inparam);
        boolean validAccNo = false;
        String methodURLText = "GetLookupDetails/";
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValueaddedServices, methodURLText, inparam);
        common = new ArrayList<>();

        if (result != null) {
            Log.e("inparam", "" + result);
            common = jsonParserClass.parsedefaultlist(result, getApplicationContext());
            if (common != null && !(common.size() == 0)) {
                validAccNo = true;

            } else {
                validAccNo = false;
            }
        }
        return validAccNo;
    }

    /**
     * Calls GetMasterDocumentType with the parameter "1" and stores the parsed types in
     * allTypeDocumentses. That list is used throughout to map type names to IDs and back. The
     * WebServices and JsonParserClass instances are kept in fields, which getPANVarify relies on.
     */
    private boolean getMyBusinessDetails5() {
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String inparam = "1";
        Log.e("inparam", "" + inparam);
        boolean validAccNo = false;
        String methodURLText = "GetMasterDocumentType/";
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetMasterDetails, methodURLText, inparam);

        if (result != null) {
            Log.e("inparam", "" + result);
            allTypeDocumentses = jsonParserClass.parsedoclist1(result, getApplicationContext());
            if (allTypeDocumentses != null && !(allTypeDocumentses.size() == 0)) {
                // GetKYCDetails is queued only when the master list is non-empty, because its
                // response handler translates the stored type IDs into names through
                // allTypeDocumentses.
                new GetKYCDetails().execute();
                validAccNo = true;
            } else {
                validAccNo = false;
            }
        }
        return validAccNo;
    }

    /**
     * Calls ValidatePANNo with "/" plus the number and stores the parsed value in result1; it
     * returns true when that value is non-empty. It uses the webServices and jsonParserClass
     * fields, so getMyBusinessDetails5 must have run first.
     */
    private boolean getPANVarify(String panno) {
        boolean validAccNo = false;
        String inparam = "/" + panno;
        String methodURLText = "ValidatePANNo/";
        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.ValidateUser, methodURLText, inparam);
        if (result != null) {
            result1 = jsonParserClass.parsePanVarifyDetails(result, getApplicationContext());
            if (result1 != null && result1.length() != 0) {
                validAccNo = true;

            } else {
                validAccNo = false;
            }
        }
        return validAccNo;
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Sends the final request as a PUT with a JSON body to api/members/kyc/<member number> on a
     * new thread, and reports back on the main thread. The passed dialog is dismissed on every
     * outcome: success, HTTP error and exception.
     */
    public void updateKYCDetails(ProgressDialog pDialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                String urlTxt = ModiCareUtils.API_URL + "api/members/kyc/" + ModiCareUtils.getMAC_num();
                try {
                    URL url = new URL(urlTxt);
                    final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("PUT");
                    conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    final JSONObject jsonParam = new JSONObject();
                    jsonParam.put("mcaNo", ModiCareUtils.getMAC_num());


                    // The proof type IDs come from matching the chosen names against
                    // allTypeDocumentses, ignoring case. A name with no match leaves that key out
                    // of the body.
                    for (AllTypeDocuments doc : allTypeDocumentses) {
                        if (doc.getName().equalsIgnoreCase(vESpaAddressid.getText().toString().trim())) {
                            jsonParam.put("addressProofType", String.valueOf(doc.getID()));
                        }
                        if (doc.getName().equalsIgnoreCase(vESpaProofid.getText().toString().trim())) {
                            jsonParam.put("idProofType", String.valueOf(doc.getID()));
                        }
                    }
                    jsonParam.put("idProofDocNo", vE_spa_proofiddoc.getText().toString().trim());
                    // The fileName indices follow the docs slot order: 1 is the ID-proof file and
                    // 0 the address-proof file. reqid, status and remarks from GetKYCDetails are
                    // sent back unchanged.
                    jsonParam.put("idProofFileName", CommonFileTransferFTP.fileName.get(1));
                    jsonParam.put("addressProofDocNo", vE_spa_docnumber.getText().toString());
                    jsonParam.put("addressProofFileName",CommonFileTransferFTP.fileName.get(0));
                    jsonParam.put("reqId", reqid);
                    jsonParam.put("status", status);
                    jsonParam.put("remarks", remarks);
                    Log.e("JSON", jsonParam.toString());
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    os.writeBytes(jsonParam.toString());
                    os.flush();
                    os.close();
                    Log.i("STATUS", String.valueOf(conn.getResponseCode()));
                    Log.i("MSG", conn.getResponseMessage());
                    // On HTTP 200, the body must be a JSON object containing a "result" object. If
                    // it does, a toast confirms, the activity finishes and DataFetchingService_UD
                    // is started without extras. If it does not, the submit button is shown again.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 200

                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));

                        for (String line; (line = br.readLine()) != null; ) {
                            sb.append(line + "\n");
                        }
                        br.close();

                        Log.d("Responeserver", String.valueOf(sb));
                        KYCRequest.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                pDialog.dismiss();

                                try {
                                    JSONObject jsonObject = new JSONObject(String.valueOf(sb));
                                    JSONObject obj = jsonObject.getJSONObject("result");

                                    Toast.makeText(KYCRequest.this, "KYC Request has been submitted successfully", Toast.LENGTH_LONG).show();
                                    obj.getString("reqId");

                                    finish();
                                    Intent i = new Intent(KYCRequest.this, DataFetchingService_UD.class);
                                    startService(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pDialog.dismiss();
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                    } else {

                        // Any other status logs the response message, shows "error = " with the
                        // code, and dismisses the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Log.e("error", "" + conn.getResponseMessage());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    pDialog.dismiss();
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                }

                                try {
                                    Toast.makeText(KYCRequest.this, "error = " + conn.getResponseCode(), Toast.LENGTH_SHORT).show();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    pDialog.dismiss();
                                    vTSpaSubmit.setVisibility(View.VISIBLE);
                                }
                                pDialog.dismiss();
                            }
                        });
                    }

                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            finish();
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Loads the member's last request with a Volley GET. On the main thread it copies the first
     * element of "result" into the fields that initview reads, translating the two stored type IDs
     * into names through allTypeDocumentses. Only getMyBusinessDetails5 starts it, after that list
     * is loaded. Any parse failure, such as an empty array, is logged and initview is not called.
     */
    class GetKYCDetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            String url = ModiCareUtils.API_URL + "api/members/kycdetails/" + ModiCareUtils.getMAC_num();
            StringRequest postRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("JsonObject", "" + response);
                    try {

                        JSONArray jsonArray = new JSONObject(String.valueOf(response)).getJSONArray("result");
                        String addressproofid=jsonArray.getJSONObject(0).getString("AddProofDocType");
                        String idproofid=jsonArray.getJSONObject(0).getString("IDProofDocType");
                        // IDs are compared ignoring case. An ID found in no master entry leaves
                        // the name unset, and initview's null checks then leave that picker field
                        // blank.
                        for (AllTypeDocuments doc : allTypeDocumentses) {
                            if (doc.getID().equalsIgnoreCase(addressproofid)) {
                                aproofname = doc.getName();
                            }
                            if (doc.getID().equalsIgnoreCase(idproofid)) {
                                idproofname = doc.getName();
                            }
                        }


                        reqid = jsonArray.getJSONObject(0).getString("ReqID");
                        aproofnumber = jsonArray.getJSONObject(0).getString("AddProofDocNo");
                        idproofnumber = jsonArray.getJSONObject(0).getString("IDProofDocNo");
                        aproofimg = jsonArray.getJSONObject(0).getString("addressProofFileName");
                        idproofimg = jsonArray.getJSONObject(0).getString("idProofFileName");
                        status = jsonArray.getJSONObject(0).getString("Status");
                        isApproved = jsonArray.getJSONObject(0).getString("isApproved");
                        reqdate = jsonArray.getJSONObject(0).getString("ReqDate");
                        remarks = jsonArray.getJSONObject(0).getString("Remarks");
                        reqCount = jsonArray.getJSONObject(0).getString("ReqCount");
                        // The address file name is blanked when it is the text "null", and the ID
                        // file name when it is "undefined", so the length checks in initview treat
                        // them as absent.
                        if (aproofimg.equalsIgnoreCase("null")) {
                            aproofimg = "";
                        }
                        if (idproofimg.equalsIgnoreCase("undefined")) {
                            idproofimg = "";
                        }
                        // initview runs only after every field above is set, which the prefill and
                        // the submit listener it attaches depend on.
                        initview();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("KYC Details", "" + e.getMessage());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("JsonObject", "" + error);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });
                }
            }) {
                // No headers are added, unlike the Origin header sent by the two existence checks.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();

                    return headers;
                }
            };
            int socketTimeout = 10000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            postRequest.setRetryPolicy(policy);
            Volley.newRequestQueue(getApplicationContext()).add(postRequest);
            return null;
        }


    }

    /**
     * Locks every input, the terms box and the submit button, so a request whose status is neither
     * "0" nor "2" can only be viewed.
     */
    private void AllFieldDisable() {
        vESpaAddressid.setEnabled(false);
        vE_spa_docnumber.setEnabled(false);
        vIAadBrowserImage1.setEnabled(false);
        vIAadBrowserImage.setEnabled(false);
        vESpaProofid.setEnabled(false);
        vE_spa_proofiddoc.setEnabled(false);
        check_terms.setEnabled(false);
        vTSpaSubmit.setEnabled(false);
    }

    /**
     * Writes the bitmap as JPEG quality 80 and returns a path for it. From Android 10, it creates
     * a new MediaStore image row under Pictures with a timestamp name and reads its path back
     * through getRealPathFromURI. Below that, the stream is opened on the File made from the
     * public Pictures directory path. A null bitmap writes no data, and the finally block closes
     * the stream in every case.
     */
    private String saveImageToStorage(Bitmap bitmap) throws IOException {
        OutputStream outputStream;
        String imagePath;
        String fileName;
        Uri uri;
        fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = getContentResolver().openOutputStream(uri);
            imagePath = getRealPathFromURI(uri);
        } else {
            imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File imageFile = new File(imagePath);
            outputStream = new FileOutputStream(imageFile);
        }
        try {
            if (bitmap != null) {
                try {
                    // A compression failure is only logged, and the path is still returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                } catch (Exception ex) {
                    Log.e("asfdasf", "" + ex.getMessage());
                }
            }
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return imagePath;
    }

    /**
     * Decodes the whole image at the URI into memory and passes it to saveImageToStorage, so the
     * returned path points to a re-encoded copy. An unreadable URI leaves the bitmap null.
     */
    private String decodeUriToBitmap(Context mContext, Uri sendUri) throws IOException {
        Bitmap getBitmap = null;
        try {
            InputStream image_stream;
            try {
                image_stream = mContext.getContentResolver().openInputStream(sendUri);
                getBitmap = BitmapFactory.decodeStream(image_stream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveImageToStorage(getBitmap);
    }

    /**
     * Returns the DATA column of the first row that the resolver gives for the URI.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

}
