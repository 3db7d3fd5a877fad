/*
 * Screen where the member edits a shop profile (display name choice, contact email and mobile,
 * profile photo) and shares personalised shop links, each with a discount and optional products,
 * through a messaging app. Server calls go through helper classes. Calls that need a token are
 * routed by generateTokenInAsync, which dispatches on a string key once GenerateToken returns.
 * Fetched details are kept in shopDetailsResultMain and copied into shareListPojos, which backs
 * the shared-URL tab, its filter and its status toggles. A chosen photo is copied, size-checked
 * and resized, and Save uploads it before updating the details.
 */
package com.evderio.modicare.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.evderio.modicare.R;
import com.evderio.modicare.home.adapters.MMSProductsAddedAdapter;
import com.evderio.modicare.home.adapters.SharedURLsAdapter;
import com.evderio.modicare.home.apicalls.myshop.GetMyShopDetails;
import com.evderio.modicare.home.apicalls.myshop.GetShopURLUID;
import com.evderio.modicare.home.apicalls.myshop.SearchProductsToAdd;
import com.evderio.modicare.home.apicalls.myshop.ShareMyShop;
import com.evderio.modicare.home.apicalls.myshop.ToggleMyShopUrlStatus;
import com.evderio.modicare.home.apicalls.myshop.UpdateMyShopDetails;
import com.evderio.modicare.home.apicalls.myshop.UploadMyShopProfilePic;
import com.evderio.modicare.home.beans.myshop.MMSSearchProductsPojo;
import com.evderio.modicare.home.beans.myshop.MMSSearchProductsResult;
import com.evderio.modicare.home.beans.myshop.ShareShopURLBody;
import com.evderio.modicare.home.beans.myshop.ShopAboutMePojo;
import com.evderio.modicare.home.beans.myshop.ShopDetailsPojo;
import com.evderio.modicare.home.beans.myshop.ShopDetailsResult;
import com.evderio.modicare.home.beans.myshop.ShopShareListPojo;
import com.evderio.modicare.home.beans.myshop.ShopURLUIDBody;
import com.evderio.modicare.home.beans.myshop.ToggleShopUrlBody;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.sponsoring.ManualVerificationForSponsering;
import com.evderio.modicare.sponsoring.UtilsInfo;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import retrofit2.Call;

/**
 * Activity that keeps every view reference, dialog and piece of request state in fields. Callbacks
 * from the API helpers run back into its methods, so most methods read or write shared fields
 * rather than taking arguments.
 */
public class MyModicareShopActivity extends AppCompatActivity {

    private ImageView imgClose, ivProfilePhoto;
    private TextView tvTabMyShop, tvTabSharedURLs, tvImageGuideLines, tvShopUrl, tvDescriptionP1;

    private TextView tvDescriptionP2, tvDescriptionP3, tvDescriptionP4,
            tvDescriptionP5, tvDescriptionP6, tvShareLink;

    private TextView tvImgStatus;

    private NestedScrollView nsvMyShop;
    private ConstraintLayout clSharedURLs;
    private RecyclerView rvSharedUrl, rvShareProducts;
    private RadioGroup rgName;
    private RadioButton rbMainFullName, rbCoFullName, rbMainAndCoFirstName;
    private TextInputEditText etEmail, etMobile, etShareMobile, etShareName, etSearch;
    private LinearLayout llRemarks, btnProfilePhoto;

    SharedPreferences.Editor broadPrefsEditor;
    SharedPreferences broadcastshare;

    /**
     * Content URI created in selectImage for the camera to write into. onActivityResult reads it
     * back for the camera request, so it must still hold that URI when the result arrives.
     */
    private Uri imageUri;
    /**
     * Request code matched in onRequestPermissionsResult to resume the contact pick after the
     * runtime prompt.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    private AutoCompleteTextView acProductSearch;
    private TextInputLayout ilSearch;
    /**
     * Request code for the contact picker; onActivityResult fills the share dialog's name and
     * mobile when it comes back with this code.
     */
    private static final int CONTACTS_INFORMATION = 1212;
    private TextView tvSelectedProductsCount;
    private TextView tvProfilePhoto;
    /**
     * Reused by selectImage and saveImageToStorage, each of which replaces it with a new
     * ContentValues before inserting a MediaStore row.
     */
    private ContentValues values;
    private TextView tvRemarks;
    private Button btnSave;
    private ConnectionDetector connectionDetector;
    /**
     * Log tag, also passed to Utils.getMCANumber and to each API helper.
     */
    private static final String MY_SHOP = "MY_SHOP";
    private ProgressDialog progressDialog;
    private Dialog standardDetailsDialog, customDetailsDialog, shareDialog, sharedURLsDialog;
    /**
     * Email and mobile sent by updateMyShopDetails; filled from server details in setMyShopDetails
     * and overwritten with the form values when Save passes validation.
     */
    private final ShopAboutMePojo aboutMePojo = new ShopAboutMePojo();
    private CheckBox checkCustomAboutMe, checkStandardAboutMe;
    private TextView tvStandardDetails, tvCustomDetails;
    /**
     * Set when a new photo passes the size check; Save then uploads before updating, and only a
     * successful update clears it.
     */
    private boolean uploadProfilePic = false;
    /**
     * profilePicFilePath is the local file to upload; selectedDiscount and selectedEncDiscount
     * always come from the same index of discountList and encDiscountList; profilePicFileName is
     * the server-side picture name sent with each update.
     */
    private String profilePicFilePath, selectedDiscount = "", selectedEncDiscount = "",
            profilePicFileName = "";
    /**
     * List shown by the shared-URL adapter; refilled with copies in setMyShopDetails, narrowed in
     * filterSharedURL and edited in place by toggleMyShopUrlStatus.
     */
    private List<ShopShareListPojo> shareListPojos = new ArrayList<>();
    /**
     * One request body reused for every status toggle; setToggleShopUrlBody fills it before the
     * token call.
     */
    private final ToggleShopUrlBody toggleShopUrlBody = new ToggleShopUrlBody();
    private ApiInterface apiInterface;
    private SharedURLsAdapter urLsAdapter;
    /**
     * Last server result that had a member number; its list is the unfiltered source
     * filterSharedURL rebuilds from, and it is passed to UpdateMyShopDetails.
     */
    private ShopDetailsResult shopDetailsResultMain;
    private ShareShopURLBody shareBody;
    /**
     * Row index in shareListPojos of the entry being toggled, held until the API callback swaps
     * its values; -1 before any tap.
     */
    int toggleUrlPosition = -1;
    /*Duration*/
    ArrayList<String> durationTypeList;
    private String durationType = "";
    Spinner spinnerDurationType, spinnerDiscount;
    String mcaNumber;
    ArrayAdapter<String> spinDurationTypeAdapter, spinDiscountAdapter;
    String monthname = "";
    /**
     * onResume fetches details only while this is true. It starts true, turns false after a
     * successful fetch and turns true again after a share, so returning from the messaging app
     * refreshes the shared list.
     */
    private boolean updateNeeded = true;
    /**
     * Name variants from the server details; the radio choice picks one of the last three for
     * share requests, and setMyShopDetails matches the saved shop name against them.
     */
    String mcaName = "", mainFullName = "", coFullName = "", mainAndCoFirstName = "";
    private ArrayList<String> discountList, encDiscountList;
    boolean tryBusinessWhatsApp = false;
    private String UID = "";
    /**
     * searchProductsPojoList holds the last search results and searchProductsNameList their
     * "code-name" labels at the same indexes, so a label's index finds its product;
     * searchProductsAddedList holds the products chosen for the link being shared.
     */
    private List<MMSSearchProductsPojo> searchProductsPojoList = new ArrayList<>();
    private List<String> searchProductsNameList = new ArrayList<>();
    private List<MMSSearchProductsPojo> searchProductsAddedList = new ArrayList<>();
    private MMSProductsAddedAdapter mmsProductsAddedAdapter;
    private Call<MMSSearchProductsResult> searchProductsResultCall = null;
    private ArrayAdapter<String> productsToAddAdapter;
    private ArrayAdapter<CharSequence> discountAdapter, adapterDurationType;

    /**
     * Binds views and listeners, then creates the connection helper, API client and dialogs. The
     * first details fetch is left to onResume, which runs after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_modicare_shop);

        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // The two discount arrays are parallel: the share dialog's radio buttons read indexes 0, 1
        // and 2 from both, so each resource needs at least three entries in the same order.
        discountList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.discounts_compact)));
        encDiscountList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.discounts_enc_compact)));

        // The member number feeds the displayed shop address here and is read again before every
        // token request.
        mcaNumber = Utils.getMCANumber(this, MY_SHOP);
        mcaName = ModiCareUtils.getMAC_Name().trim();

        imgClose = findViewById(R.id.imgClose);
        tvTabMyShop = findViewById(R.id.tvTabMyShop);
        tvTabSharedURLs = findViewById(R.id.tvTabSharedURLs);
        nsvMyShop = findViewById(R.id.nsvMyShop);
        clSharedURLs = findViewById(R.id.clSharedURLs);

        tvShopUrl = findViewById(R.id.tvShopUrl);
        // Shows the shop address built from a fixed base plus the member number, underlined like a
        // link; tapping it opens the share dialog.
        String shopUrl = "https://shop.example/" + mcaNumber;
        tvShopUrl.setText(shopUrl);
        tvShopUrl.setPaintFlags(tvShopUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The main full name is checked by default; the two co-name options stay hidden until
        // setMyShopDetails finds a co name in the details.
        rgName = findViewById(R.id.rgName);
        rgName.check(R.id.rbMainFullName);
        rbMainFullName = findViewById(R.id.rbMainFullName);
        rbCoFullName = findViewById(R.id.rbCoFullName);
        rbMainAndCoFirstName = findViewById(R.id.rbMainAndCoFirstName);
        rbCoFullName.setVisibility(View.GONE);
        rbMainAndCoFirstName.setVisibility(View.GONE);

        ivProfilePhoto = findViewById(R.id.ivProfilePhoto);
        tvProfilePhoto = findViewById(R.id.tvProfilePhoto);
        btnProfilePhoto = findViewById(R.id.btnProfilePhoto);
        tvImageGuideLines = findViewById(R.id.tvImageGuideLines);
        String imageGuideLines = getString(R.string.image_guidelines_header);
        tvImageGuideLines.setText(imageGuideLines);
        tvImageGuideLines.setPaintFlags(tvImageGuideLines.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        etEmail = findViewById(R.id.etEmail);
        etMobile = findViewById(R.id.etMobile);
        tvDescriptionP1 = findViewById(R.id.tvDescriptionP1);
        // Until server details arrive, the description joins two string resources, the second
        // formatted with the member name.
        String desc1 = getString(R.string.shop_desc_custom_rev_p1).trim() + " " + getString(R.string.shop_desc_custom_rev_p4, mcaName).trim();
        tvDescriptionP1.setText(desc1);

        rvSharedUrl = findViewById(R.id.rvSharedUrl);
        btnSave = findViewById(R.id.btnSave);
        ilSearch = findViewById(R.id.ilSearch);
        etSearch = findViewById(R.id.etSearch);
        // Filters the shared-URL list by mobile on each edit, but only once a non-empty list has
        // been loaded, since filterSharedURL reads shopDetailsResultMain and urLsAdapter.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (shopDetailsResultMain != null && shopDetailsResultMain.getResult() != null
                        && shopDetailsResultMain.getResult().getList() != null && !shopDetailsResultMain.getResult().getList().isEmpty()) {
                    filterSharedURL(editable.toString());
                }
            }
        });

        // Tab switch: the active tab is coloured and made unclickable so it cannot be tapped
        // again, the other tab becomes clickable, and the two content areas swap visibility.
        tvTabMyShop.setOnClickListener(view -> {
            tvTabMyShop.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvTabMyShop.setClickable(false);
            tvTabSharedURLs.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvTabSharedURLs.setClickable(true);

            nsvMyShop.setVisibility(View.VISIBLE);
            clSharedURLs.setVisibility(View.GONE);
        });

        tvTabSharedURLs.setOnClickListener(view -> {
            tvTabSharedURLs.setTextColor(ContextCompat.getColor(this, R.color.orangeColor));
            tvTabSharedURLs.setClickable(false);
            tvTabMyShop.setTextColor(ContextCompat.getColor(this, R.color.lblackColor));
            tvTabMyShop.setClickable(true);

            nsvMyShop.setVisibility(View.GONE);
            clSharedURLs.setVisibility(View.VISIBLE);

            // Builds a new adapter over shareListPojos every time this tab is selected.
            populateRVSharedURLs();
        });

        imgClose.setOnClickListener(view -> finish());

        // Placeholder labels using the member name; setMyShopDetails replaces them with the names
        // from the server.
        rbMainFullName.setText(getString(R.string.my_shop_name, mcaName));
        rbCoFullName.setText(getString(R.string.my_shop_name, mcaName));
        rbMainAndCoFirstName.setText(getString(R.string.my_shop_name, mcaName));

        // The guideline link reuses the standard-details dialog, passing true so it shows the
        // image guideline text.
        tvImageGuideLines.setOnClickListener(view -> popupStandardDetails(true));
        tvShopUrl.setOnClickListener(view -> popupShareDialog());

        // Permissions are requested first; the image source chooser opens only after every
        // requested permission is granted.
        btnProfilePhoto.setOnClickListener(view -> firstTimeReadAndWrite());

        // Validation runs email first, then mobile, stopping at the first error. A mobile shorter
        // than ten characters, such as 98765, is rejected; ten or more pass without a digit check.
        // With a new photo pending the upload runs first and its callback starts the update;
        // otherwise the update starts at once.
        btnSave.setOnClickListener(view -> {
            String email = etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                etEmail.setError("Required!");
            } else if (!validEmail(email)) {
                etEmail.setError("Enter valid Email!");
            } else {
                String mobile = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    etMobile.setError("Required!");
                } else if (mobile.length() < 10) {
                    etMobile.setError("Enter valid mobile number!");
                } else {
                    aboutMePojo.setEmail(email);
                    aboutMePojo.setMobile(mobile);
                    if (uploadProfilePic) {
                        uploadMyShopProfilePic(profilePicFilePath);
                    } else {
                        generateTokenInAsync("updateMyShopDetails");
                    }
                }
            }
        });

        // Clears the field error on every edit, so a message from a failed Save disappears as soon
        // as the user types.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etEmail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same error clearing for the mobile field.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etMobile.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        connectionDetector = new ConnectionDetector(getApplicationContext());
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // Starts a chain: this builds the progress dialog and calls
        // initializeStandardDetailsDialog, which calls initializeShareDialog, so all three exist
        // before any click handler can use them.
        initializeProgressDialog();
    }

    /**
     * Runs after onCreate and on every return to this screen, including from the camera, gallery,
     * contact picker and share target; the flag prevents a refetch when nothing was shared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (updateNeeded) {
            generateTokenInAsync("getMyShopDetails");
        }
    }

    /**
     * Non-cancellable "Please Wait" dialog; ends by building the standard-details dialog.
     */
    private void initializeProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        initializeStandardDetailsDialog();
    }

    /**
     * Builds a titleless, centred, full-width dialog whose text popupStandardDetails sets before
     * each show; OK dismisses it. Finishes by building the share dialog.
     */
    private void initializeStandardDetailsDialog() {
        Log.e(MY_SHOP, "initializeStandardDetailsDialog called");
        standardDetailsDialog = new Dialog(this);
        standardDetailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        standardDetailsDialog.setContentView(R.layout.popup_standard_about_me);
        standardDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        standardDetailsDialog.findViewById(R.id.btnOk).setOnClickListener(view -> standardDetailsDialog.dismiss());

        Window window = standardDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag in the window attributes; the same window setup is repeated
        // for each dialog in this class.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        standardDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        standardDetailsDialog.setCancelable(true);
        standardDetailsDialog.setCanceledOnTouchOutside(true);

        initializeShareDialog();
    }

    /**
     * Same window setup for the custom about-me popup, closed by its close icon; it also calls
     * initializeShareDialog, which replaces any existing shareDialog.
     */
    private void initializeCustomDetailsDialog() {
        Log.e(MY_SHOP, "initializeCustomDetailsDialog called");
        customDetailsDialog = new Dialog(this);
        customDetailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDetailsDialog.setContentView(R.layout.popup_custom_about_me);
        customDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = customDetailsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        customDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customDetailsDialog.setCancelable(true);
        customDetailsDialog.setCanceledOnTouchOutside(true);

        ImageView ivCloseDialog = customDetailsDialog.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(view -> customDetailsDialog.dismiss());

        initializeShareDialog();
    }

    /**
     * Creates the share dialog with only its close handler; fields, discount radios, product
     * search and the share button are wired each time popupShareDialog opens it.
     */
    private void initializeShareDialog() {
        Log.e(MY_SHOP, "initializeShareDialog called");
        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.popup_share_link);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        shareDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);

        ImageView ivCloseDialog = shareDialog.findViewById(R.id.ivCloseDialog);
        ivCloseDialog.setOnClickListener(view -> shareDialog.dismiss());
    }

    /**
     * Same window setup for the shared-URL list popup with its own close icon.
     */
    private void initializeSharedURLsDialog() {
        Log.e(MY_SHOP, "initializeSharedURLsDialog called");
        sharedURLsDialog = new Dialog(this);
        sharedURLsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedURLsDialog.setContentView(R.layout.popup_my_shop_shared_url_list);
        sharedURLsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = sharedURLsDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        sharedURLsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sharedURLsDialog.setCancelable(true);
        sharedURLsDialog.setCanceledOnTouchOutside(true);

        ImageView ivClose = sharedURLsDialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> sharedURLsDialog.dismiss());
    }


    /**
     * One dialog serves two texts: true shows the image guidelines, false the standard shop
     * description.
     */
    private void popupStandardDetails(boolean isImageGuideline) {
        Log.e(MY_SHOP, "popupStandardDetails called");

        TextView tvDescription = standardDetailsDialog.findViewById(R.id.tvDescription);
        if (isImageGuideline) {
            tvDescription.setText(getString(R.string.img_guidelines));
        } else {
            tvDescription.setText(getString(R.string.shop_desc_standard));
        }

        standardDetailsDialog.show();
    }

    /**
     * Stores the selected item's text as durationType.
     */
    private void setDurationType(CharSequence item) {
        durationType = String.valueOf(item);
        Log.d(MY_SHOP, "durationType - " + durationType);
    }

    /**
     * Resets the share form on every opening: clears mobile and name, selects the first discount,
     * empties the product search state and builds a new added-products adapter before showing the
     * dialog. Text watchers and click listeners are attached again on each call.
     */
    private void popupShareDialog() {
        etShareMobile = shareDialog.findViewById(R.id.etShareMobile);
        etShareName = shareDialog.findViewById(R.id.etShareName);

        etShareMobile.setText("");
        etShareName.setText("");

        RadioGroup rgDiscount = shareDialog.findViewById(R.id.rgDiscount);
        // Defaults to index 0 of both discount lists, matching the rbZero button checked here.
        rgDiscount.check(R.id.rbZero);
        selectedDiscount = discountList.get(0);
        selectedEncDiscount = encDiscountList.get(0);

        etShareMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etShareMobile.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etShareName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etShareName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        shareDialog.findViewById(R.id.ivSearchContact).setOnClickListener(view -> checkForContactsPermission());

        // Maps buttons to list indexes: rbZero to 0, rbFive to 1 and any other checked id to 2.
        rgDiscount.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbZero) {
                selectedDiscount = discountList.get(0);
                selectedEncDiscount = encDiscountList.get(0);
            } else if (i == R.id.rbFive) {
                selectedDiscount = discountList.get(1);
                selectedEncDiscount = encDiscountList.get(1);
            } else {
                selectedDiscount = discountList.get(2);
                selectedEncDiscount = encDiscountList.get(2);
            }
            Log.d(MY_SHOP, "selectedDiscount - " + selectedDiscount);
            Log.d(MY_SHOP, "selectedEncDiscount - " + selectedEncDiscount);
        });

        // Checks the mobile (required, at least ten characters), then the recipient name, then
        // that a discount is set. Only then does it ask the server for the link; on success the
        // dialog closes and the share opens.
        shareDialog.findViewById(R.id.btnShare).setOnClickListener(view -> {
            String mobile = etShareMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                etShareMobile.setError("Required");
            } else if (mobile.length() < 10) {
                etShareMobile.setError("Enter valid Mobile No.");
            } else {
                String sharedToName = etShareName.getText().toString().trim();
                if (TextUtils.isEmpty(sharedToName)) {
                    etShareName.setError("Required");
                } else if (TextUtils.isEmpty(selectedDiscount)) {
                    Utils.hideSoftKeyboard(this);
                    Toast.makeText(getApplicationContext(), "Please select discount! ", Toast.LENGTH_SHORT).show();
                } else {
                    getShopURLUID(mobile, sharedToName);
                }
            }
        });

        acProductSearch = shareDialog.findViewById(R.id.acProductSearch);
        tvSelectedProductsCount = shareDialog.findViewById(R.id.tvSelectedProductsCount);

        rvShareProducts = shareDialog.findViewById(R.id.rvShareProducts);
        // The added-products list stays hidden until the first product is added.
        rvShareProducts.setVisibility(View.GONE);

        etShareMobile.requestFocus();
        tvSelectedProductsCount.setText(getString(R.string.number_of_products_selected, "0"));

        acProductSearch.setText("");
        // Searches on each edit while the text is 3 to 14 characters long: "ab" does nothing,
        // "abc" starts a search. At 15 characters the field is cleared, which fires this listener
        // again with empty text and so does nothing more.
        acProductSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                acProductSearch.setError(null);

                String searchText = charSequence.toString();
                Log.e(MY_SHOP, "Search Text - " + searchText);
                if (searchText.length() > 2 && searchText.length() < 15) {
                    searchProductsToAdd(searchText);
                } else if (searchText.length() >= 15) {
                    acProductSearch.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clears results, labels and chosen products from the previous opening, so a new share
        // starts with no products selected.
        if (searchProductsPojoList == null) {
            searchProductsPojoList = new ArrayList<>();
        }
        if (searchProductsPojoList.size() > 0) {
            searchProductsPojoList.clear();
        }
        if (searchProductsNameList == null) {
            searchProductsNameList = new ArrayList<>();
        }
        if (searchProductsNameList.size() > 0) {
            searchProductsNameList.clear();
        }
        if (searchProductsAddedList == null) {
            searchProductsAddedList = new ArrayList<>();
        }
        if (searchProductsAddedList.size() > 0) {
            searchProductsAddedList.clear();
        }

        // Placeholder adapter over the emptied label list; setProductsToAddAdapter builds and
        // attaches the one the dropdown uses once results arrive.
        productsToAddAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item_grey, R.id.tvSpinner,
                searchProductsNameList) {

        };

        rvShareProducts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The added-products adapter reads searchProductsAddedList directly, so every add or
        // remove on that list must be followed by the matching notify call.
        mmsProductsAddedAdapter = new MMSProductsAddedAdapter(this, MY_SHOP, searchProductsAddedList);
        mmsProductsAddedAdapter.setOnRecyclerItemClickListener(new MMSProductsAddedAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(int position) {

            }

            @Override
            public void onRemoveItemListener(int position) {
                // The count label tracks the list size, e.g. removing one of three products shows
                // 2; removing the last one hides the list again.
                searchProductsAddedList.remove(position);
                mmsProductsAddedAdapter.notifyItemRemoved(position);
                tvSelectedProductsCount.setText(getString(R.string.number_of_products_selected, String.valueOf(searchProductsAddedList.size())));
                if (searchProductsAddedList.size() == 0) {
                    rvShareProducts.setVisibility(View.GONE);
                }
            }
        });
        rvShareProducts.setAdapter(mmsProductsAddedAdapter);
        mmsProductsAddedAdapter.notifyDataSetChanged();

        shareDialog.show();
    }

    /**
     * Attaches a new adapter over shareListPojos when a non-empty list has been loaded, otherwise
     * shows a toast. A row's toggle passes its position, id and type on to setToggleShopUrlBody.
     */
    private void populateRVSharedURLs() {
        if (shopDetailsResultMain != null && shopDetailsResultMain.getResult() != null
                && shopDetailsResultMain.getResult().getList() != null
                && !shopDetailsResultMain.getResult().getList().isEmpty()) {

            rvSharedUrl.setLayoutManager(new LinearLayoutManager(this));
            urLsAdapter = new SharedURLsAdapter(this, shareListPojos);
            rvSharedUrl.setAdapter(urLsAdapter);
            urLsAdapter.setOnRecyclerItemClickListener((position, id, type) -> {
                Log.d(MY_SHOP, "Shared URL position - " + position);
                Log.d(MY_SHOP, "Shared URL id - " + id);
                Log.d(MY_SHOP, "Shared URL type - " + type);
                setToggleShopUrlBody(position, id, type);
            });
        } else {
            Toast.makeText(this, "No records found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the same index from both discount lists so the plain and encoded values stay paired;
     * position must be below both list sizes.
     */
    private void setSelectedDiscount(int position) {
        selectedDiscount = discountList.get(position);
        selectedEncDiscount = encDiscountList.get(position);
        Log.d(MY_SHOP, "selectedDiscount - " + selectedDiscount);
        Log.d(MY_SHOP, "selectedEncDiscount - " + selectedEncDiscount);
    }

    /**
     * From API 33 only the camera permission is requested; below that, storage read and write are
     * requested too. With every permission granted it creates the two app folders when absent and
     * opens the image source chooser. Any permanent denial shows the settings dialog, even if
     * other permissions were granted.
     */
    public void firstTimeReadAndWrite() {
        if (Build.VERSION.SDK_INT >= 33) {
            Dexter.withActivity(this).withPermissions(
                    Manifest.permission.CAMERA
            ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        // mkdirs creates missing parent folders, so the hidden download folder and
                        // its parent are both made when needed.
                        File modicareFileLocation = new File("/sdcard/modicarefiles/");
                        File modicarefileDwnldsLocation = new File("/sdcard/modicarefiles/.download/");

                        if (!modicareFileLocation.exists())
                            modicareFileLocation.mkdirs();
                        if (!modicarefileDwnldsLocation.exists())
                            modicarefileDwnldsLocation.mkdirs();
                        selectImage();
                    }
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues the request without showing an explanation first, so the system
                    // prompt appears again.
                    token.continuePermissionRequest();
                }
            }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
        } else {
            Dexter.withActivity(this).withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        File modicareFileLocation = new File("/sdcard/modicarefiles/");
                        File modicarefileDwnldsLocation = new File("/sdcard/modicarefiles/.download/");

                        if (!modicareFileLocation.exists())
                            modicareFileLocation.mkdirs();
                        if (!modicarefileDwnldsLocation.exists())
                            modicarefileDwnldsLocation.mkdirs();
                        selectImage();
                    }
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).withErrorListener(error -> Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
        }
    }

    /**
     * Offers camera, gallery or cancel. The camera path first inserts an empty MediaStore image
     * row and passes its URI as the capture target, keeping it in imageUri for onActivityResult;
     * the gallery path limits the pick to JPEG and PNG. Both use the UtilsInfo.ATTACHMENT_TYPE
     * request codes that onActivityResult checks.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "New Picture");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                    imageUri = getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent,
                            UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger());
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent galIntent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galIntent.setType("image/*");
                    galIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                    startActivityForResult(galIntent,
                            UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger());
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }


    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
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
     * navigating user to app settings
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Handles three results, each only when resultCode is RESULT_OK: camera capture, gallery pick
     * and contact pick. For images the steps are the same: obtain a local file, reject it when
     * missing or over 2 * 1024 * 1024 = 2,097,152 bytes, then record the path, set
     * uploadProfilePic, show the file name and a preview. Image errors on the Q path are
     * swallowed, leaving the previous selection in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clears any earlier photo error on every result, whichever request it answers.
        tvProfilePhoto.setError(null);

        if (requestCode == UtilsInfo.ATTACHMENT_TYPE.CAMERA.toInteger()
                && resultCode == RESULT_OK) {
            // From Build.VERSION_CODES.Q the captured image is decoded from imageUri and saved
            // again through MediaStore; the size check applies to that re-encoded file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d(MY_SHOP, "Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q");
                try {
                    if(imageUri !=null) {
                        Log.d(MY_SHOP, "imageUri onActivityResult - " + imageUri);
                    }
                    String finallocation = decodeUriToBitmap(this, imageUri);

                    File f = new File(finallocation);
                    // Example: a 3,000,000-byte file exceeds 2,097,152, so the toast shows and
                    // uploadProfilePic and profilePicFilePath keep their earlier values.
                    if (!f.exists() || f.length() > 2 * 1024 * 1024) {
                        Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                    } else {
                        String fileName = "";
                        fileName = fetchImageName(finallocation);
                        profilePicFilePath = finallocation;
                        uploadProfilePic = true;

                        if (fileName != null) {
                            tvProfilePhoto.setText(fileName);
                            setSelectedImg(finallocation);
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // Below Q the content behind imageUri is copied into app storage, size-checked,
                // then resized into a new timestamped file under
                // ManualVerificationForSponsering.filepathOfOthers; the resized copy is the file
                // that gets uploaded.
                Log.d(MY_SHOP, "Build.VERSION.SDK_INT < Build.VERSION_CODES.Q");
                String path = null;
                try {
                    path =
                            getFilePathForN(imageUri, MyModicareShopActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // No readable copy means no photo change; any earlier selection stays.
                if (path == null) {
                    return;
                }
                String uniqueString = generateFileName("jpg");
                String path1 = ManualVerificationForSponsering.filepathOfOthers + uniqueString;

                File f = new File(path);
                if (!f.exists() || f.length() > 2 * 1024 * 1024) {
                    Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                } else {
                    // A failed resize returns before any field changes.
                    boolean b = copyAndResizeImage(path, path1);
                    if (!b) {
                        return;
                    }
                    String fileName = "";
                    fileName = fetchImageName(path1);
                    profilePicFilePath = path1;
                    uploadProfilePic = true;

                    if (fileName != null) {
                        tvProfilePhoto.setText(fileName);
                        setSelectedImg(path1);
                    }
                }
            }
        }

        // The gallery result needs the picked URI from data, hence the null check here; the camera
        // branch uses imageUri instead.
        if (requestCode == UtilsInfo.ATTACHMENT_TYPE.IMAGE.toInteger() && resultCode == RESULT_OK && data !=null) {
            Uri selectedImageUri = data.getData();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    String finallocation = decodeUriToBitmap(this, selectedImageUri);

                    File f = new File(finallocation);
                    if (!f.exists() || f.length() > 2 * 1024 * 1024) {
                        Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                    } else {
                        String fileName = "";
                        fileName = fetchImageName(finallocation);
                        profilePicFilePath = finallocation;
                        uploadProfilePic = true;

                        if (fileName != null) {
                            tvProfilePhoto.setText(fileName);
                            setSelectedImg(finallocation);
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // Below Q the file path is read from the DATA column; when that is null the
                // content is copied into app storage and that copy's path is used.
                String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().
                        query(selectedImageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                if (picturePath == null) {
                    picturePath = getFilePathForN(selectedImageUri, MyModicareShopActivity.this);
                }

                String uniqueString = generateFileName("jpg");
                String path1 = ManualVerificationForSponsering.filepathOfOthers + uniqueString;

                File f = new File(picturePath);
                if (!f.exists() || f.length() > 2 * 1024 * 1024) {
                    Toast.makeText(this, "File of size greater than 2 MB is not allowed to transfer", Toast.LENGTH_SHORT).show();
                } else {
                    boolean b = copyAndResizeImage(picturePath, path1);
                    if (!b)
                        return;

                    String fileName = "";
                    fileName = fetchImageName(path1);
                    profilePicFilePath = path1;
                    uploadProfilePic = true;

                    if (fileName != null) {
                        tvProfilePhoto.setText(fileName);
                        setSelectedImg(path1);
                    }
                }
            }
        }

        // Fills the share dialog from the picked phone entry: the first row's name and number,
        // with the +91 prefix and any spaces removed.
        if (requestCode == CONTACTS_INFORMATION && resultCode == RESULT_OK) {
            Log.d(MY_SHOP, "requestCode - " + CONTACTS_INFORMATION);

            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        String name = "";
                        StringBuilder number = new StringBuilder();
                        String[] projection = new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.TYPE};
                        try (Cursor cursor = getContentResolver().query(uri, projection, null,
                                null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                int nameColumn = cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                int phoneColumn = cursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER);

                                // Both columns must exist; otherwise name and number stay empty
                                // and neither dialog field is changed below.
                                if (nameColumn > -1 && phoneColumn > -1) {
                                    name = cursor.getString(nameColumn);
                                    number = new StringBuilder(cursor.getString(phoneColumn));
                                    Log.d(MY_SHOP, "Initial - number - " + number);
                                }

                                // strip the country code and any spaces from the picked number
                                if (number.toString().contains("+91")) {
                                    // Example: "+91 12345 67890" splits into "" and " 12345
                                    // 67890"; the second part trimmed is "12345 67890", and the
                                    // space step below turns it into "1234567890".
                                    String[] numArr = number.toString().split("\\+91");
                                    number = new StringBuilder(numArr[1].trim());
                                    Log.d(MY_SHOP, "+91 check - number - " + number);
                                }

                                if (number.toString().contains(" ")) {
                                    String[] numArr = number.toString().split(" ");
                                    number = new StringBuilder();
                                    for (String s : numArr) {
                                        number.append(s);
                                    }
                                    Log.d(MY_SHOP, "'space' check - number - " + number);
                                }

                                // Fields are overwritten only with non-empty values, so a contact
                                // without a number keeps whatever mobile was already typed.
                                if (!TextUtils.isEmpty(name)) {
                                    etShareName.setText(name);
                                    Log.d(MY_SHOP, "etShareName - " + name);
                                }

                                if (!TextUtils.isEmpty(number.toString())) {
                                    etShareMobile.setText(number.toString());
                                    Log.d(MY_SHOP, "etShareMobile - " + number);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while reading the contact is reported with a toast and
                        // logged; the dialog fields keep their values.
                        Toast.makeText(this, "Error getting contact!", Toast.LENGTH_SHORT).show();
                        Log.d(MY_SHOP, "getMessage - " + ex.getMessage());
                        Log.d(MY_SHOP, "getLocalizedMessage - " + ex.getLocalizedMessage());
                        Log.d(MY_SHOP, "getStackTrace - " + Arrays.toString(ex.getStackTrace()));
                    }
                }
            }
        }


    }

    /**
     * Decodes the full image behind the URI and hands it to saveImageToStorage, returning the path
     * it saved to. A decode failure is only logged, so saveImageToStorage receives null and writes
     * no image data.
     */
    private String decodeUriToBitmap(Context mContext, Uri sendUri) throws IOException {
        Log.e(MY_SHOP, "decodeUriToBitmap called!");
        Bitmap getBitmap = null;
        try {
            getBitmap = BitmapFactory.decodeStream(mContext.getContentResolver().openInputStream(sendUri));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveImageToStorage(getBitmap);
    }

    /**
     * Returns the text after the last "/", e.g. "/storage/emulated/0/Pictures/a.jpg" gives
     * "a.jpg"; a path without "/" comes back whole and an empty path gives "".
     */
    private String fetchImageName(String path) {
        Log.e(MY_SHOP, "fetchImageName called!");
        String imgName = "";

        try {
            StringTokenizer st = new StringTokenizer(path, "/");
            while (st.hasMoreTokens())
                imgName = st.nextToken().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgName;
    }

    /**
     * Copies the content behind a URI into the app's private files folder under its display name
     * and returns that file's path. File.getName keeps only the last path segment, so "x/y.jpg"
     * becomes "y.jpg", and an empty name, "." or ".." is replaced with a timestamp name. The path
     * is returned even when the copy throws; callers then check existence and size.
     */
    public static String getFilePathForN(Uri uri, Context context) {
        Log.e(MY_SHOP, "getFilePathForN called!");
        Uri returnUri = uri;
        Cursor returnCursor = context.getContentResolver().query(returnUri, null, null, null, null);
        /*
         * Get the column indexes of the data in the Cursor,
         * move to the first row in the Cursor, get the data,
         * and display it.
         */
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = new File(returnCursor.getString(nameIndex)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = generateFileName("jpg");
        }
        String size = (Long.toString(returnCursor.getLong(sizeIndex)));
        File file = new File(context.getFilesDir(), name);
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;
            int maxBufferSize = 1 * 1024 * 1024;
            int bytesAvailable = inputStream.available();

            // The copy buffer is sized from available(), capped at 1 * 1024 * 1024 = 1,048,576
            // bytes. When available() reports nothing, the cap is used.
            int bufferSize = bytesAvailable > 0 ? Math.min(bytesAvailable, maxBufferSize) : maxBufferSize;

            final byte[] buffers = new byte[bufferSize];
            // Reads until read() returns -1 and writes only the bytes read each time, so a short
            // last chunk is not padded.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            Log.e("File Size", "Size " + file.length());
            inputStream.close();
            outputStream.close();
            Log.e("File Path", "Path " + file.getPath());

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return file.getPath();
    }

    /**
     * Names a file by the current time in milliseconds: at 123456 ms with "jpg" the result is
     * "123456.jpg". Two calls within the same millisecond give the same name.
     */
    public static String generateFileName(String extension) {
        return +System.currentTimeMillis() + "." + extension;
    }

    /**
     * Convenience Method to copy one Image File to another
     * by Resizing the Image
     */
    public static boolean copyAndResizeImage(String imagePathFrom, String imagePathTo) {
        // Returns true only after the scaled image is written as JPEG at quality 80 to the target
        // path; a null bitmap from compressImage or a target that cannot be opened gives false.
        Log.e(MY_SHOP, "copyAndResizeImage called!");
        try {
            OutputStream out = null;

            // 612 and 816 are the width and height limits the image is scaled to fit within.
            Bitmap bitmap = compressImage(612.0f, 816.0f, imagePathFrom);
            if (bitmap == null) {
                return false;
            }
            try {
                out = new FileOutputStream(imagePathTo);
                // The return inside try still runs the finally block, which closes the stream and
                // recycles the bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                return true;
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                        bitmap.recycle();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works out a target size that keeps the aspect ratio and fits the limits, decodes a
     * subsampled bitmap, draws it scaled onto a bitmap of exactly that size, then rotates it by
     * the EXIF orientation. Returns null when memory runs out or the EXIF data cannot be read.
     */
    public static Bitmap compressImage(
            float MAX_IMAGE_WIDTH,
            float MAX_IMAGE_HEIGHT,
            String PATH) {

        Log.e(MY_SHOP, "compressImage called!");

        Bitmap bmp;
        Bitmap scaledBitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();

        // by setting this field as true, the actual bitmap pixels are not
        // loaded in the memory. Just the bounds are loaded. If
        // you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(PATH, options);
        // These start as the raw size from the bounds-only decode and are overwritten below with
        // the target size.
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        // Example with limits 612 by 816 (ratio 0.75): a 4000 wide, 3000 high photo has ratio
        // 1.33, so the width branch gives 612 by 459 (0.153 times 3000). A 1000 by 2000 photo has
        // ratio 0.5 and gets 408 by 816; 3000 by 4000 matches 0.75 exactly and becomes 612 by 816.
        // Images within both limits keep their size.
        float imgRatio = (float) actualWidth / (float) actualHeight;
        float maxRatio = MAX_IMAGE_WIDTH / MAX_IMAGE_HEIGHT;

        // width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > MAX_IMAGE_HEIGHT || actualWidth > MAX_IMAGE_WIDTH) {
            if (imgRatio < maxRatio) {
                imgRatio = MAX_IMAGE_HEIGHT / actualHeight;
                actualWidth = (int) ((imgRatio * actualWidth));
                actualHeight = (int) MAX_IMAGE_HEIGHT;
            } else if (imgRatio > maxRatio) {
                imgRatio = MAX_IMAGE_WIDTH / actualWidth;
                actualHeight = (int) ((imgRatio * actualHeight));
                actualWidth = (int) MAX_IMAGE_WIDTH;
            } else {
                actualHeight = (int) MAX_IMAGE_HEIGHT;
                actualWidth = (int) MAX_IMAGE_WIDTH;

            }
        }

        // setting inSampleSize value allows to load a scaled down version of
        // the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth,
                actualHeight);

        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        // this options allow android to claim the bitmap memory if it runs low
        // on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 * 1024 = 16,384-byte scratch buffer.
        options.inTempStorage = new byte[16 * 1024];

        // Either allocation running out of memory returns null, which copyAndResizeImage reports
        // as false.
        try {
            // load the bitmap from its path
            bmp = BitmapFactory.decodeFile(PATH, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight,
                    Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
            return null;
        }

        // ratioX and ratioY are the target size over the decoded size in options; scaling about
        // the target's centre and drawing the bitmap centred on that same point stretches it to
        // fill the target exactly.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2,
                middleY - bmp.getHeight() / 2, new Paint(
                        Paint.FILTER_BITMAP_FLAG));

        // check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(PATH);

            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0);
            Log.d(MY_SHOP, "pre orientation - " + orientation);
            Matrix matrix = new Matrix();
            // EXIF orientation values 6, 3 and 8 rotate by 90, 180 and 270 degrees; any other
            // value leaves the matrix unrotated.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            Log.d(MY_SHOP, "post orientation - " + orientation);
            // Applies the rotation with filtering; for 90 and 270 degrees width and height swap,
            // e.g. 612 by 816 becomes 816 by 612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return scaledBitmap;

    }

    /**
     * Picks a decode subsampling factor from the raw size in options and the target size. It
     * starts from the smaller rounded ratio, then grows until the subsampled pixel count is at
     * most twice the target's. Example: raw 4000 by 3000 to 612 by 459 gives ratios 7 and 7;
     * 12,000,000 / 49 is about 244,898, below the cap of 561,816, so the result is 7. An image
     * within the target gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        Log.e(MY_SHOP, "calculateInSampleSize called!");

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * From Build.VERSION_CODES.Q it inserts a MediaStore image row named from a yyyyMMdd_HHmmss
     * timestamp, the fixed "Testing_Shop_Pic" text and ".jpg" under the Pictures relative path,
     * writes the bitmap as JPEG quality 80 and returns the path read from the row. The finally
     * block closes the stream and recycles the bitmap, so callers must not reuse the bitmap.
     */
    private String saveImageToStorage(Bitmap bitmap) throws IOException {
        Log.e(MY_SHOP, "saveImageToStorage called!");
        OutputStream outputStream;
        String m_filePathFinalofOthers;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String random = "Testing_Shop_Pic";
        String ImageName = timeStamp + random + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, ImageName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = getContentResolver().openOutputStream(imageUri);
            // The path is read right after the insert, before the bytes are written; callers only
            // check the file after this method returns.
            m_filePathFinalofOthers = getRealPathFromURI(imageUri);
        } else {
            m_filePathFinalofOthers = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            File filePath = new File(m_filePathFinalofOthers);
            outputStream = new FileOutputStream(filePath);
        }
        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            }
        } catch (Exception e) {
            Log.e(MY_SHOP, "saveImageToStorage Exception - ");
            Log.d(MY_SHOP, "getMessage - " + e.getMessage());
            Log.d(MY_SHOP, "getLocalizedMessage - " + e.getLocalizedMessage());
            Log.d(MY_SHOP, "getStackTrace - " + Arrays.toString(e.getStackTrace()));
        } finally {
            outputStream.close();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return m_filePathFinalofOthers;
    }

    /**
     * Returns the DATA column of the first row for the URI; callers use it as a file path for the
     * size check and the upload.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Log.e(MY_SHOP, "getRealPathFromURI called!");
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(index);
        cursor.close();
        return path;
    }

    /**
     * Glide loads the local path asynchronously into the preview image.
     */
    private void setSelectedImg(String imgName) {
        Glide.with(this).load(imgName).into(ivProfilePhoto);
    }

    private boolean validEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reloads the member number, requests a token and, when a non-empty one arrives, dispatches by
     * key to getMyShopDetails, updateMyShopDetails, shareMyShop or toggleMyShopUrlStatus. An
     * unknown key, an empty token or an empty member number does nothing, so a renamed key must
     * change at both the caller and the switch.
     */
    private void generateTokenInAsync(String forMethod) {
        Log.e(MY_SHOP, "generateTokenInAsync called");
        Log.d(MY_SHOP, "forMethod - " + forMethod);
        mcaNumber = Utils.getMCANumber(this, MY_SHOP);

        if(!TextUtils.isEmpty(mcaNumber)) {
            new GenerateToken(mcaNumber, MyModicareShopActivity.this, MY_SHOP).setOnTokenGeneratedCallback(token -> {
                Log.d(MY_SHOP, "token received");
                if (!TextUtils.isEmpty(token)) {
                    switch (forMethod) {
                        case "getMyShopDetails":
                            getMyShopDetails(token);
                            break;
                        case "updateMyShopDetails":
                            updateMyShopDetails(token);
                            break;
                        case "shareMyShop":
                            shareMyShop(token);
                            break;
                        case "toggleMyShopUrlStatus":
                            toggleMyShopUrlStatus(token);
                            break;
                    }
                }
            });
        }
    }

    /**
     * On success clears updateNeeded so later onResume calls skip the fetch; on failure it stays
     * set and the next onResume tries again.
     */
    private void getMyShopDetails(String token) {
        if(!TextUtils.isEmpty(mcaNumber)) {
            new GetMyShopDetails(this, MY_SHOP, token).setApiResultCallback(new GetMyShopDetails.ApiResultCallback() {
                @Override
                public void onSuccess(ShopDetailsResult shopDetailsResult) {
                    updateNeeded = false;
                    setMyShopDetails(shopDetailsResult);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Applies a details result to the screen. shareListPojos is emptied first, and nothing else
     * happens when the result has no member number. Otherwise it stores the result, rebuilds
     * shareListPojos, shows the search box only for a non-empty list, and fills the description,
     * name options, photo, email and mobile.
     */
    private void setMyShopDetails(ShopDetailsResult shopDetailsResult) {
        Log.e(MY_SHOP, "setMyShopDetails called!");
        shareListPojos.clear();

        if (!TextUtils.isEmpty(shopDetailsResult.getResult().getDetails().getMcaNo())) {
            shopDetailsResultMain = shopDetailsResult;

            if (shopDetailsResultMain.getResult().getList() != null && !shopDetailsResultMain.getResult().getList().isEmpty()) {
                ilSearch.setVisibility(View.VISIBLE);
                etSearch.setEnabled(true);
                // Each entry is copied field by field, so at this point shareListPojos holds
                // objects separate from the server list.
                for (ShopShareListPojo shopShareListPojo : shopDetailsResultMain.getResult().getList()) {
                    ShopShareListPojo sslpNew = new ShopShareListPojo();

                    sslpNew.setStatus(shopShareListPojo.getStatus());
                    sslpNew.setId(shopShareListPojo.getId());
                    sslpNew.setUniqueId(shopShareListPojo.getUniqueId());
                    sslpNew.setMcaNo(shopShareListPojo.getMcaNo());
                    sslpNew.setMobile(shopShareListPojo.getMobile());
                    sslpNew.setEncryptedMobile(shopShareListPojo.getEncryptedMobile());
                    sslpNew.setShopUrl(shopShareListPojo.getShopUrl());
                    sslpNew.setDiscount(shopShareListPojo.getDiscount());
                    sslpNew.setEncryptedDiscount(shopShareListPojo.getEncryptedDiscount());
                    sslpNew.setLastOrderDate(shopShareListPojo.getLastOrderDate());
                    sslpNew.setCreatedDate(shopShareListPojo.getCreatedDate());
                    sslpNew.setIsActive(shopShareListPojo.getIsActive());
                    sslpNew.setAction(shopShareListPojo.getAction());
                    sslpNew.setType(shopShareListPojo.getType());
                    sslpNew.setSharedToName(shopShareListPojo.getSharedToName());

                    shareListPojos.add(sslpNew);
                }
                Log.d(MY_SHOP, "shareListPojos.size - " + shareListPojos.size());
                // An existing adapter is refreshed in place only when tvTabSharedURLs reports
                // disabled; otherwise populateRVSharedURLs builds one over this list when the tab
                // is opened.
                if (!tvTabSharedURLs.isEnabled() && urLsAdapter != null) {
                    urLsAdapter.notifyDataSetChanged();
                }
            } else {
                ilSearch.setVisibility(View.GONE);
                etSearch.setEnabled(false);
                Log.d(MY_SHOP, "shareListPojos null/empty!");
            }
            ShopDetailsPojo shopDetails = shopDetailsResult.getResult().getDetails();

            // A saved description replaces the default text built in onCreate.
            if (!TextUtils.isEmpty(shopDetails.getAboutmeApp())) {
                tvDescriptionP1.setText(shopDetails.getAboutmeApp());
            }

            mainFullName = shopDetails.getFullName().trim();
            Log.d(MY_SHOP, "mainFullName set to - " + mainFullName);
            rbMainFullName.setText(getString(R.string.my_shop_name, mainFullName));

            // A co name reveals two options: the co full name, and both first names joined with "
            // & ", e.g. "A" and "B" give "A & B".
            if (!TextUtils.isEmpty(shopDetails.getCoName())) {
                rbCoFullName.setVisibility(View.VISIBLE);
                rbMainAndCoFirstName.setVisibility(View.VISIBLE);

                coFullName = shopDetails.getCoName().trim();
                Log.d(MY_SHOP, "coFullName set to - " + coFullName);
                rbCoFullName.setText(getString(R.string.my_shop_name, coFullName));

                mainAndCoFirstName = shopDetails.getFirstName().trim() + " & " + shopDetails.getCoFirstName().trim();
                Log.d(MY_SHOP, "mainAndCoFirstName set to - " + mainAndCoFirstName);
                rbMainAndCoFirstName.setText(getString(R.string.my_shop_name, mainAndCoFirstName));
            } else {
                rbCoFullName.setVisibility(View.GONE);
                rbMainAndCoFirstName.setVisibility(View.GONE);
            }

            // Picks the radio button matching the saved shop name by substring: main full name
            // first, then the joined first names, else the co full name. Example: main name "A B"
            // and shop name "A B" select the first option. An empty mainAndCoFirstName matches any
            // shop name, since every string contains "".
            if (shopDetails.getShopName().trim().contains(mainFullName)) {
                rgName.check(R.id.rbMainFullName);
            } else if (shopDetails.getShopName().trim().contains(mainAndCoFirstName)) {
                rgName.check(R.id.rbMainAndCoFirstName);
            } else {
                rgName.check(R.id.rbCoFullName);
            }

            if (!TextUtils.isEmpty(shopDetails.getProfilePic())) {
                Glide.with(this).load(shopDetails.getProfilePicUrl()).into(ivProfilePhoto);
            }

            // Email prefers the about-me value over the account email; mobile below follows the
            // same order. Both are written to aboutMePojo and to the form.
            if (!TextUtils.isEmpty(shopDetails.getAboutMeEmail())) {
                aboutMePojo.setEmail(shopDetails.getAboutMeEmail());
                etEmail.setText(shopDetails.getAboutMeEmail());
            } else if (!TextUtils.isEmpty(shopDetails.getEMail())) {
                aboutMePojo.setEmail(shopDetails.getEMail());
                etEmail.setText(shopDetails.getEMail());
            }

            if (!TextUtils.isEmpty(shopDetails.getAboutMeMobile())) {
                aboutMePojo.setMobile(shopDetails.getAboutMeMobile());
                etMobile.setText(shopDetails.getAboutMeMobile());
            } else if (!TextUtils.isEmpty(shopDetails.getMobile())) {
                aboutMePojo.setMobile(shopDetails.getMobile());
                etMobile.setText(shopDetails.getMobile());
            }

            // Records the server's current picture name; setProfilePicName also starts an update
            // while a new photo is pending.
            setProfilePicName(shopDetailsResult.getResult().getDetails().getProfilePic());
        }
    }

    /**
     * Uploads the local file; on success the server file name goes to setProfilePicName, which
     * starts the details update because uploadProfilePic is still set. A failed upload leaves the
     * flag set, so the next Save uploads again.
     */
    private void uploadMyShopProfilePic(String imgFilePath) {
        Log.e(MY_SHOP, "uploadMyShopProfilePic called!");
        new UploadMyShopProfilePic(this, MY_SHOP, imgFilePath).setApiResultCallback(new UploadMyShopProfilePic.ApiResultCallback() {
            @Override
            public void onSuccess(String fileName) {
                setProfilePicName(fileName);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Stores the picture name that updateMyShopDetails sends, and chains into an update while a
     * new photo is pending.
     */
    private void setProfilePicName(String fileName) {
        Log.e(MY_SHOP, "setProfilePicName called!");
        profilePicFileName = fileName;
        if (uploadProfilePic) {
            generateTokenInAsync("updateMyShopDetails");
        }
    }

    /**
     * Sends the checked radio button's full label (the formatted string, not the bare name), the
     * picture name, the stored details and aboutMePojo. On success uploadProfilePic is cleared
     * before setMyShopDetails runs, because that method calls setProfilePicName, which would
     * otherwise start another update.
     */
    private void updateMyShopDetails(String token) {
        Log.e(MY_SHOP, "updateMyShopDetails called!");
        String selectedName = "";
        if (rgName.getCheckedRadioButtonId() == R.id.rbMainFullName) {
            selectedName = rbMainFullName.getText().toString();
        } else if (rgName.getCheckedRadioButtonId() == R.id.rbCoFullName) {
            selectedName = rbCoFullName.getText().toString();
        } else {
            selectedName = rbMainAndCoFirstName.getText().toString();
        }

        new UpdateMyShopDetails(this, MY_SHOP, token, profilePicFileName, shopDetailsResultMain, aboutMePojo, selectedName)
                .setApiResultCallback(new UpdateMyShopDetails.ApiResultCallback() {
                    @Override
                    public void onSuccess(ShopDetailsResult shopDetailsResult) {
                        uploadProfilePic = false;
                        setMyShopDetails(shopDetailsResult);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Builds shareBody from UID, the recipient mobile (also in the encrypted slot), a shop URL of
     * base, member number and UID, the paired discount values, the radio-chosen name and the
     * recipient name. It then requests a token for "shareMyShop", which sends shareBody, so the
     * body must be complete before that call.
     */
    private void setShopShareBody(String sharedMobile, String sharedName) {
        shareBody = new ShareShopURLBody();

        shareBody.setUniqueId(UID);
        shareBody.setMobile(sharedMobile);
        shareBody.setEncryptedMobile(sharedMobile);

        String shopUrl = "https://shop.example/" + mcaNumber + "/" + UID;
        shareBody.setShopUrl(shopUrl);
        shareBody.setDiscount(selectedDiscount);
        shareBody.setEncryptedDiscount(selectedEncDiscount);

        if (rgName.getCheckedRadioButtonId() == R.id.rbMainFullName) {
            shareBody.setName(mainFullName);
        } else if (rgName.getCheckedRadioButtonId() == R.id.rbCoFullName) {
            shareBody.setName(coFullName);
        } else {
            shareBody.setName(mainAndCoFirstName);
        }
        shareBody.setSharedToName(sharedName);

        generateTokenInAsync("shareMyShop");
    }

    /**
     * Asks the server for a personalised link without a token. The body carries the discount (also
     * as its text), recipient mobile and name, the radio-chosen share name, member number, main
     * full name as consultant and the chosen product ids; shopUrl is sent empty. On success the
     * dialog closes, updateNeeded is set so the list refreshes on return, and the returned URL is
     * shared to the typed mobile.
     */
    private void getShopURLUID(String sharedMobile, String sharedName) {
        ShopURLUIDBody shopURLUIDBody = new ShopURLUIDBody();

        shopURLUIDBody.setDiscount(selectedDiscount);
        shopURLUIDBody.setMobile(sharedMobile);

        if (rgName.getCheckedRadioButtonId() == R.id.rbMainFullName) {
            shopURLUIDBody.setNameShare(mainFullName);
        } else if (rgName.getCheckedRadioButtonId() == R.id.rbCoFullName) {
            shopURLUIDBody.setNameShare(coFullName);
        } else {
            shopURLUIDBody.setNameShare(mainAndCoFirstName);
        }

        shopURLUIDBody.setMcaNo(mcaNumber);
        shopURLUIDBody.setConsultantName(mainFullName);

        shopURLUIDBody.setSharedToName(sharedName);
        shopURLUIDBody.setDiscounttext(selectedDiscount);

        // Product ids keep the order in which products were added; an empty selection sends null
        // rather than an empty list.
        List<String> productIds = null;
        if(searchProductsAddedList != null && searchProductsAddedList.size() > 0) {
            productIds = new ArrayList<>();
            for(MMSSearchProductsPojo pojo : searchProductsAddedList) {
                productIds.add(pojo.getProductId());
            }
            Log.d(MY_SHOP, "ShopURLUIDBody.productIds.size - " + productIds.size());
            shopURLUIDBody.setPid(productIds);
        } else {
            shopURLUIDBody.setPid(null);
        }

        shopURLUIDBody.setShopUrl("");

        new GetShopURLUID(this, MY_SHOP, shopURLUIDBody).setApiResultCallback(new GetShopURLUID.ApiResultCallback() {
            @Override
            public void onSuccess(String mobile, String name, String shopUrl) {
                shareDialog.dismiss();
                updateNeeded = true;
                shareMyShopUrl(sharedMobile, shopUrl);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends shareBody with the token; success mirrors getShopURLUID but uses the mobile and URL
     * returned by the server.
     */
    private void shareMyShop(String token) {
        new ShareMyShop(this, MY_SHOP, token, shareBody).setApiResultCallback(new ShareMyShop.ApiResultCallback() {
            @Override
            public void onSuccess(String mobile, String shopUrl) {
                shareDialog.dismiss();
                updateNeeded = true;
                shareMyShopUrl(mobile, shopUrl);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends the URL as plain text to one messaging app package, addressing the chat through the
     * "jid" extra built as "91" + mobile + a fixed suffix, so mobile 1234567890 gives
     * "911234567890" before the suffix. startActivity throws when the package is absent, which
     * triggers one retry with a second package and then a toast.
     */
    private void shareMyShopUrl(String mobile, String shopUrl) {
        Intent whatsappIntent = new Intent(Intent.ACTION_MAIN);
        whatsappIntent.putExtra("jid", "91" + mobile + "@s.whatsapp.net");

        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shopUrl);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");

        try {
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);
        } catch (Exception e) {
            tryBusinessWhatsApp = true;
        }

        // fall back to WhatsApp Business when the regular app is missing
        if (tryBusinessWhatsApp) {
            // Reset before the retry so the next share starts with the first package again.
            tryBusinessWhatsApp = false;
            try {
                whatsappIntent.setPackage("com.whatsapp.w4b");
                startActivity(whatsappIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Install WhatsApp to share Shop Link!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stores the row position, fills the reusable body, then requests a token; the callback relies
     * on toggleUrlPosition still pointing at the tapped row.
     */
    private void setToggleShopUrlBody(int position, String id, String type) {
        toggleUrlPosition = position;
        toggleShopUrlBody.setId(id);
        toggleShopUrlBody.setType(type);

        generateTokenInAsync("toggleMyShopUrlStatus");
    }

    /**
     * On success swaps the row's action and isActive strings instead of refetching: if action held
     * X and isActive held Y, afterwards action is Y and isActive is X. Only that row is redrawn,
     * and failure changes nothing.
     */
    private void toggleMyShopUrlStatus(String token) {
        new ToggleMyShopUrlStatus(this, MY_SHOP, token, toggleShopUrlBody).setApiResultCallback(new ToggleMyShopUrlStatus.ApiResultCallback() {
            @Override
            public void onSuccess() {
                String tempAction = shareListPojos.get(toggleUrlPosition).getAction();
                shareListPojos.get(toggleUrlPosition).setAction(shareListPojos.get(toggleUrlPosition).getIsActive());
                shareListPojos.get(toggleUrlPosition).setIsActive(tempAction);
                urLsAdapter.notifyItemChanged(toggleUrlPosition);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Below Build.VERSION_CODES.M, or with the permission already held, the picker opens at once;
     * otherwise the outcome arrives in onRequestPermissionsResult.
     */
    private void checkForContactsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSIONS_REQUEST_READ_CONTACTS);
        } else {
            searchContact();
        }
    }

    /**
     * Only the contacts request code is handled: the first grant result decides between opening
     * the picker and showing the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //  read contacts granted
                    searchContact();
                } else {
                    showSettingsDialog();
                }
                break;
            }
        }
    }

    /**
     * Picks a phone entry, so the returned URI points at a number row that onActivityResult can
     * query for name and number. If starting the pick throws, it falls back to ACTION_GET_CONTENT
     * with the item type.
     */
    private void searchContact() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            startActivityForResult(intent, CONTACTS_INFORMATION);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            startActivityForResult(i, CONTACTS_INFORMATION);
        }
    }

    /**
     * Rebuilds shareListPojos from the unfiltered server list: empty text restores every entry,
     * otherwise it keeps entries whose mobile contains the lowercased text, e.g. "987" keeps
     * "9876543210" and drops "1234567890". The kept entries are the server list's own objects, not
     * the copies setMyShopDetails made. Requires shopDetailsResultMain and urLsAdapter to be set.
     */
    private void filterSharedURL(String charText) {
        Log.d(MY_SHOP, "filterSharedURL text - " + charText);
        charText = charText.toLowerCase(Locale.getDefault());
        shareListPojos.clear();
        if (charText.length() == 0) {
            shareListPojos.addAll(shopDetailsResultMain.getResult().getList());
        } else {
            for (ShopShareListPojo shopShareListPojo : shopDetailsResultMain.getResult().getList()) {
                if (shopShareListPojo.getMobile().toLowerCase().contains(charText)) {
                    shareListPojos.add(shopShareListPojo);
                }
            }
        }
        urLsAdapter.notifyDataSetChanged();
        Log.d(MY_SHOP, "shareListPojos.size - " + shareListPojos.size());
    }

    /**
     * Closes the old dropdown and starts a search. Results replace the dropdown; when none are
     * found the field is cleared and marked with an error; on failure only the keyboard and
     * dropdown are hidden.
     */
    private void searchProductsToAdd(String searchText) {
        acProductSearch.dismissDropDown();
        new SearchProductsToAdd(this, MY_SHOP, searchText).setApiResultCallback(new SearchProductsToAdd.ApiResultCallback() {
            @Override
            public void onSuccess(List<MMSSearchProductsPojo> searchProductsPojos) {
                setProductsToAddAdapter(searchProductsPojos);
            }

            @Override
            public void onNoneFound() {
                // The text is cleared before the error is set, because the text watcher clears the
                // error on every change.
                acProductSearch.setText("");
                acProductSearch.setError("No products found.");
                acProductSearch.dismissDropDown();
            }

            @Override
            public void onFailure() {
                Utils.hideSoftKeyboard(MyModicareShopActivity.this);
                acProductSearch.dismissDropDown();
            }
        });
    }

    /**
     * Keeps the result list, rebuilds the "code-name" labels at matching indexes, attaches a new
     * grey-dropdown adapter and opens the dropdown. Example: code "P1" with name "Soap" is listed
     * as "P1-Soap".
     */
    private void setProductsToAddAdapter(List<MMSSearchProductsPojo> searchProductsPojos) {
        this.searchProductsPojoList = searchProductsPojos;

        if (searchProductsNameList == null) {
            searchProductsNameList = new ArrayList<>();
        }
        if (searchProductsNameList.size() > 0) {
            searchProductsNameList.clear();
        }
        for (MMSSearchProductsPojo pojo : searchProductsPojoList) {
            searchProductsNameList.add(pojo.getProductCode() + "-" + pojo.getProductName());
        }
        Log.d(MY_SHOP, "searchProductsPojoList.size - " + searchProductsPojoList.size());
        Log.d(MY_SHOP, "searchProductsNameList.size - " + searchProductsNameList.size());

        productsToAddAdapter = new ArrayAdapter<String>(this, R.layout.actv_dropdown_item_full, R.id.tvSpinner,
                searchProductsNameList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText(searchProductsNameList.get(0));
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                view.setBackgroundColor(ContextCompat.getColor(MyModicareShopActivity.this, R.color.grey));
                return view;
            }
        };
        productsToAddAdapter.setDropDownViewResource(R.layout.actv_dropdown_item_full);
        acProductSearch.setAdapter(productsToAddAdapter);
        acProductSearch.showDropDown();
        acProductSearch.setOnItemClickListener((adapterView, view, position, l) -> {
            // Maps the clicked position back through the label's index in searchProductsNameList
            // so it indexes searchProductsPojoList; with two identical labels indexOf returns the
            // first.
            position = searchProductsNameList.indexOf(adapterView.getItemAtPosition(position));
            if (searchProductsAddedList == null) {
                searchProductsAddedList = new ArrayList<>();
            }

            // reject products that are already in the selected list
            if (searchProductsAddedList.size() > 0) {
                // Duplicates are detected by product id: choosing a product whose id is already
                // chosen shows "Product already added." and adds nothing.
                String selectedPolicyId = searchProductsPojoList.get(position).getProductId();
                for (MMSSearchProductsPojo pojo : searchProductsAddedList) {
                    if (selectedPolicyId.equals(pojo.getProductId())) {
                        Log.d(MY_SHOP, "pojo.getProductName - " + pojo.getProductName());
                        Log.d(MY_SHOP, "pojo.getProductId - " + pojo.getProductId());
                        Log.d(MY_SHOP, "searchProductsPojoList.get(position).getProductName - " + searchProductsPojoList.get(position).getProductName());
                        Log.d(MY_SHOP, "searchProductsPojoList.get(position).getProductId - " + searchProductsPojoList.get(position).getProductId());
                        acProductSearch.setError("Product already added.");
                        return;
                    }
                }
            }

            rvShareProducts.setVisibility(View.VISIBLE);
            // A copy is stored, so clearing the result list below does not remove the chosen
            // product.
            MMSSearchProductsPojo newPojo = new MMSSearchProductsPojo();
            newPojo.setAllFields(searchProductsPojoList.get(position));
            searchProductsAddedList.add(newPojo);
            // The count label follows the list size, e.g. adding a third product shows 3.
            mmsProductsAddedAdapter.notifyItemInserted(searchProductsAddedList.size() - 1);
            tvSelectedProductsCount.setText(getString(R.string.number_of_products_selected,
                    String.valueOf(searchProductsAddedList.size())));

            Log.d(MY_SHOP, "Product added - " + searchProductsAddedList.get(searchProductsAddedList.size() - 1).getProductName());

            // Results and labels are cleared after each pick so the next search starts empty.
            if (searchProductsPojoList == null) {
                searchProductsPojoList = new ArrayList<>();
            }
            if (searchProductsPojoList.size() > 0) {
                searchProductsPojoList.clear();
            }
            if (searchProductsNameList == null) {
                searchProductsNameList = new ArrayList<>();
            }
            if (searchProductsNameList.size() > 0) {
                searchProductsNameList.clear();
            }
            productsToAddAdapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown_item_grey, R.id.tvSpinner,
                    searchProductsNameList) {

            };
        });
    }

}
