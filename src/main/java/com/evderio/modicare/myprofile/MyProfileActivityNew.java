/*
 * Shows the profile menu and opens the screen for the chosen option. On every resume,
 * homeShopEnableCheck asks HomeShopEnableCheck about the home shop for the stored MCA number and
 * starts a new list, putting Consultant Home Shop first when the check reports it is not enabled.
 * initViews then adds the fixed options and the click handling. Choosing Consultant Home Shop
 * calls validateAuthVue, which exchanges the MCA number and saved password for a token and opens
 * the home shop page in the browser with that token.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.apicalls.HomeShopEnableCheck;
import com.evderio.modicare.newreports.apicalls.ValidateAuthVue;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyProfileActivityNew extends AppCompatActivity {

    /**
     * Passed to Utils and to the API helpers, and used as the log tag.
     */
    private static final String MY_PROFILE = "MY_PROFILE";

    private String TAG = getClass().getSimpleName();
    private Activity mActivity;
    private ListView lstProfile;
    private List<String> mLst = new ArrayList<>();
    /**
     * Login preferences; validateAuthVue reads the saved password from them.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private String mcaNo = "";
    private String password = "";
    ImageView imgClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile_new);
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mActivity = this;
        lstProfile = (ListView) this.findViewById(R.id.lst);
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeShopEnableCheck();
    }

    /**
     * Appends the fixed options to mLst, which every caller has just replaced with a new list, so
     * resuming again does not repeat rows. The parameter only names the path that led here and is
     * not read. Update DP Details is added only when Utils.checkIsDPLogin allows it.
     */
    private void initViews(String mcaNo) {
        mLst.add("Personal Info");
        mLst.add("KYC Detail");
        mLst.add("Change Password");
        mLst.add("NEFT Details");
        mLst.add("My Documents");
        mLst.add("Update PAN");

        mLst.add("Update Mobile");
        mLst.add("Update Email");
        mLst.add("Nominee Details");
        if(Utils.checkIsDPLogin(this,MY_PROFILE)) {
            mLst.add("Update DP Details");
        }

        ArrayAdapter ad = new ArrayAdapter<String>(mActivity, R.layout.profile_item_view, R.id.txt, mLst);
        lstProfile.setAdapter(ad);
        // Clicks are matched on the row text, so each label added to mLst must equal its case
        // string exactly; a label without a matching case does nothing.
        lstProfile.setOnItemClickListener((parent, view, position, id) -> {
            String option = mLst.get(position);
            switch (option) {
                case "Personal Info":
                    startActivity(new Intent(mActivity, MyProfileDescActivity.class));
                    break;
                case "KYC Detail":
                    startActivity(new Intent(mActivity, KYCDetailsShowActivity.class));
                    break;
                case "Change Password":
                    startActivity(new Intent(mActivity, ChangePasswordActivity.class));
                    break;
                case "NEFT Details":
                    startActivity(new Intent(mActivity, NeftDetailsShowActivity.class));
                    break;
                case "My Documents":
                    startActivity(new Intent(mActivity, MyDocumentActivity.class));
                    break;
                case "Update Mobile":
                    startActivity(new Intent(mActivity, MobileUpdateActivity.class));
                    break;
                case "Update PAN":
                    startActivity(new Intent(mActivity, PANDetailsActivity.class));
                    break;
                case "Update Email":
                    startActivity(new Intent(mActivity, EmailUpdateActivity.class));
                    break;
                case "Nominee Details":
                    startActivity(new Intent(mActivity, NomineeDetailsActivity1.class));
                    break;
                case "Update DP Details":
                    startActivity(new Intent(mActivity, StoreDetailsActivity.class));
                    break;
                case "Consultant Home Shop":
                    validateAuthVue("defaultHomeShop");
                    break;
            }
        });

    }


    /**
     * Every path starts a new mLst before initViews. An empty MCA number skips the check and shows
     * the menu without the home shop row, as a failed check does.
     */
    private void homeShopEnableCheck() {
        mcaNo = Utils.getMCANumber(this, MY_PROFILE);
        if (!TextUtils.isEmpty(mcaNo)) {
            HomeShopEnableCheck homeShopEnableCheck = new HomeShopEnableCheck(this,
                    MY_PROFILE, mcaNo);
            homeShopEnableCheck.setApiResultCallback(new HomeShopEnableCheck.ApiResultCallback() {
                @Override
                public void onResponse(boolean isEnabled, boolean isPassed, boolean isSelected, Integer id) {
                    mLst = new ArrayList<>();
                    if (!isEnabled) {
                        mLst.add(0, "Consultant Home Shop");
                    }
                    initViews("onResponse");
                }

                @Override
                public void onFailure() {
                    mLst = new ArrayList<>();
                    initViews("onFailure");
                }
            });
        } else {
            mLst = new ArrayList<>();
            initViews("mcaNo empty");
        }
    }

    /**
     * Nothing happens when the MCA number or the saved password is empty, and a failed token
     * request is ignored. On success, the page for the given type opens in the browser.
     */
    private void validateAuthVue(final String type) {
        mcaNo = Utils.getMCANumber(this, MY_PROFILE);
        password = broadcastshare.getString("password", "");
        if (!TextUtils.isEmpty(mcaNo) && !TextUtils.isEmpty(password)) {
            TokenPostBody postBody = new TokenPostBody();
            postBody.setMcaNo(mcaNo);
            postBody.setPassword(password);
            ValidateAuthVue validateAuthVue = new ValidateAuthVue(this,
                    MY_PROFILE, postBody);
            validateAuthVue.setApiResultCallback(new ValidateAuthVue.ApiResultCallback() {
                @Override
                public void onSuccess(String token) {
                    Log.d(MY_PROFILE, "token received");
                    forwardToBrowser(token, type);
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Builds the same home shop URL as forwardToBrowser but opens it inside MainActivity, passing
     * the URL and a page title as extras.
     */
    private void forwardToWebView(String token, String type) {
        // The logged URL puts *** in place of the token, so the token itself is not written to the
        // log.
        Log.d(MY_PROFILE, "URL - " + getString(R.string.home_shop_page_url,
                "https://consultant.shop.example/", "***", type));
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("URL", getString(R.string.home_shop_page_url,
                        com.evderio.modicare.utils.ModiCareUtils.server("https://consultant.shop.example/"), token, type))
                .putExtra("Title", "Consultant Home Shop"));
    }

    /**
     * Fills the home_shop_page_url string resource with the server base from ModiCareUtils.server,
     * the token and the page type, and sends the result to whatever app handles ACTION_VIEW.
     */
    private void forwardToBrowser(String token, String type) {
        Log.d(MY_PROFILE, "URL - " + getString(R.string.home_shop_page_url,
                "https://consultant.shop.example/", "***", type));
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.home_shop_page_url,
                        com.evderio.modicare.utils.ModiCareUtils.server("https://consultant.shop.example/"), token, type)));
        startActivity(launchBrowser);
    }

}
