/*
 * Runs the home screen. onCreate reads the member number and name from the "loginPrefs" store,
 * copies them into ModiCareUtils, fills the header, builds the fixed menu sections and requests
 * banners once. The summary values come from the Helper_UI database on every onResume, and again
 * whenever "refresh" turns to "end" while the screen is in front, because the preference listener
 * lives only between onResume and onPause. Tile taps come back as titles through SectionAdapter
 * and are matched against string resources. Shop, saved cart and skin analysis first run API calls
 * and open their screen from the callback.
 */
package com.evderio.modicare.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.bonus.BonusNewActivity;
import com.evderio.modicare.commission.MyCommissionActivity;
import com.evderio.modicare.company.CompanyActivity;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.downlinebusiness.NewMyDownlineMcaActivity;
import com.evderio.modicare.enrollmentnetwork.EnrollmentNetworkActivity;
import com.evderio.modicare.facebook.FaceBookActivity;
import com.evderio.modicare.home.adapters.BannersAdapter;
import com.evderio.modicare.home.apicalls.GetDashboardBanners;
import com.evderio.modicare.home.apicalls.GetSAResult;
import com.evderio.modicare.home.apicalls.UploadProfilePic;
import com.evderio.modicare.home.beans.banners.BannerPojo;
import com.evderio.modicare.kycverification.KycVerificationActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.mybusiness.MyMcaActivity;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.myprofile.MyCalendarActivity;
import com.evderio.modicare.myprofile.MyProfileActivityNew;
import com.evderio.modicare.mywallet.CouponSummaryActivity;
import com.evderio.modicare.mywallet.MyWalletActivity;
import com.evderio.modicare.mywallet.OfferCouponConsumedActivity;
import com.evderio.modicare.mywallet.OfferRejectSummaryActivity;
import com.evderio.modicare.mywallet.OtpSummaryActivity;
import com.evderio.modicare.newnotificication.NotificationActivity;
import com.evderio.modicare.newreports.AllReportsPage;
import com.evderio.modicare.newreports.BusinessSummaryDetail;
import com.evderio.modicare.newreports.DownlineBusinessSummaryMiddleScreen;
import com.evderio.modicare.newreports.MyBusinessMiddleScreen;
import com.evderio.modicare.newreports.bonusreport.BonusMiddleScreen;
import com.evderio.modicare.newreports.network.NetworkSummary;
import com.evderio.modicare.productcatalogue.ProductCatalogueActivity;
import com.evderio.modicare.productcatalogue.SavedCartActivity;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedDetailsPojo;
import com.evderio.modicare.productcatalogue.Bean.savedcart.SavedProductPojo;
import com.evderio.modicare.productcatalogue.apicalls.GetBVLMValue;
import com.evderio.modicare.productcatalogue.apicalls.GetSavedProducts;
import com.evderio.modicare.retrofit.BVLMResult;
import com.evderio.modicare.retrofit.GenerateToken;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;
import com.evderio.modicare.sponsoring.SponsoringActivityNew2;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home screen after login: the member's header, the banners, the KYC and wallet summary that
 * DataFetchingService_UD stores in DashboardSummary_Details, and the menu sections. A tile tap
 * arrives as the tile's title and opens its screen.
 */
public class DashboardActivity extends AppCompatActivity implements SectionAdapter.onClickItemListener {

    /**
     * Tag for the log lines, and the caller name handed to every API call made here.
     */
    private static final String DASHBOARD = "DASHBOARD";
    /**
     * Request code of the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PICK_PROFILE_PIC = 1001;

    /** Written by JsonParserClass.parseEnrollmentDetails: true when the enrollment network has rows. */
    public static boolean data = false;
    /** Cleared by JsonParserClass when the enrollment network answer cannot be parsed. */
    public static boolean loading = false;
    /** ProductCatalogueActivity keeps its session id only when this contains "success". */
    public static String payment = "";

    /**
     * The "loginPrefs" store supplies mca, username, img, REGID and SESSIONID, and receives
     * bVLMVal, the new picture URL and the logout flag.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Set once in onCreate and used for every API call and screen extra below. It is "" when
     * neither the intent nor the preferences carry a number.
     */
    private String mcaNo;

    private ImageView ivProfilePic;
    /**
     * Filled by showSummary on each resume and after each finished refresh.
     */
    private TextView tvKycStatus, tvCsoStatus, tvRoStatus, tvWalletBalance;
    private RecyclerView rvBanners;

    // DataFetchingService_UD marks the end of its run with "refresh" = "end"; the summary is read
    // again then. The listener is kept in a field because the preferences hold it weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener refreshListener = (prefs, key) -> {
        // Both checks are needed: changes to other keys are ignored, and a "refresh" write with
        // any value other than "end" does not re-read the summary.
        if ("refresh".equals(key) && "end".equals(prefs.getString("refresh", ""))) {
            showSummary();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // The editor is made once here because the callbacks below all write through it.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        // NotificationActivity sends its MCA along; otherwise the one saved at login is used.
        mcaNo = getIntent().getStringExtra("MCA");
        // isEmpty covers both a missing extra (null) and an empty one, so either case falls back
        // to the stored number.
        if (TextUtils.isEmpty(mcaNo)) {
            mcaNo = broadcastshare.getString("mca", "");
        }
        // ModiCareUtils keeps these values statically; they are set before any tile can open
        // another screen or start a call.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.setMAC_num(mcaNo);
        ModiCareUtils.setMAC_Name(broadcastshare.getString("username", ""));

        ivProfilePic = findViewById(R.id.ivProfilePic);
        TextView tvUserName = findViewById(R.id.tvUserName);
        TextView tvMcaNo = findViewById(R.id.tvMcaNo);
        TextView tvChangePhoto = findViewById(R.id.tvChangePhoto);
        TextView tvLogout = findViewById(R.id.tvLogout);
        tvKycStatus = findViewById(R.id.tvKycStatus);
        tvCsoStatus = findViewById(R.id.tvCsoStatus);
        tvRoStatus = findViewById(R.id.tvRoStatus);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        rvBanners = findViewById(R.id.rvBanners);
        RecyclerView rvSections = findViewById(R.id.rvSections);

        tvUserName.setText(broadcastshare.getString("username", ""));
        tvMcaNo.setText(mcaNo);
        // An empty stored URL shows the default drawable instead of loading anything.
        showProfilePic(broadcastshare.getString("img", ""));

        // The picture and the label start the same picker, whose result arrives in
        // onActivityResult.
        ivProfilePic.setOnClickListener(v -> pickProfilePic());
        tvChangePhoto.setOnClickListener(v -> pickProfilePic());
        tvLogout.setOnClickListener(v -> confirmLogout());

        // Banners scroll sideways; the sections list scrolls down.
        rvBanners.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvSections.setLayoutManager(new LinearLayoutManager(this));
        // The sections are built once. Passing this as the listener routes every tile tap to
        // onClickIconItem.
        rvSections.setAdapter(new SectionAdapter(this, getSections(), this));

        // Banners load once per creation, while the summary is read in onResume so it is fresh
        // after every return.
        getBanners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading first shows the stored values at once; the listener registered next only catches
        // later refreshes.
        showSummary();
        // Paired with the unregister in onPause, so showSummary never runs on a paused screen. A
        // refresh that ends in the meantime is picked up by the call above on the next resume.
        broadcastshare.registerOnSharedPreferenceChangeListener(refreshListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        broadcastshare.unregisterOnSharedPreferenceChangeListener(refreshListener);
    }

    // region "menu"

    private List<SectionDetails> getSections() {
        // Six sections in a fixed display order. Each tile's title must be the same string
        // resource that onClickIconItem compares against, or the tap opens nothing.
        List<SectionDetails> sections = new ArrayList<>();
        sections.add(new SectionDetails(getString(R.string.dash_section_shopping), Arrays.asList(
                menu(R.string.dash_shop_now, R.drawable.dash_shop_now),
                menu(R.string.dash_saved_cart, R.drawable.dash_saved_cart),
                menu(R.string.dash_my_orders, R.drawable.dash_my_orders),
                menu(R.string.dash_track_order, R.drawable.dash_track_order),
                menu(R.string.my_modicare_shop, R.drawable.dash_my_modicare_shop))));
        sections.add(new SectionDetails(getString(R.string.dash_section_wallet), Arrays.asList(
                menu(R.string.dash_my_wallet, R.drawable.dash_my_wallet),
                menu(R.string.dash_coupon_summary, R.drawable.dash_coupon_summary),
                menu(R.string.dash_offers_consumed, R.drawable.dash_offers_consumed),
                menu(R.string.dash_offers_rejected, R.drawable.dash_offers_rejected),
                menu(R.string.dash_offer_otp_log, R.drawable.dash_offer_otp_log))));
        sections.add(new SectionDetails(getString(R.string.dash_section_reports), Arrays.asList(
                menu(R.string.dash_all_reports, R.drawable.dash_all_reports),
                menu(R.string.dash_my_commission, R.drawable.dash_my_commission),
                menu(R.string.dash_bonus, R.drawable.dash_bonus),
                menu(R.string.dash_bonus_report, R.drawable.dash_bonus_report),
                menu(R.string.dash_my_business, R.drawable.dash_my_business),
                menu(R.string.dash_business_summary, R.drawable.dash_business_summary),
                menu(R.string.dash_current_business, R.drawable.dash_current_business),
                menu(R.string.dash_downline_business, R.drawable.dash_downline_business),
                menu(R.string.dash_downline_summary, R.drawable.dash_downline_summary))));
        sections.add(new SectionDetails(getString(R.string.dash_section_network), Arrays.asList(
                menu(R.string.enrollment_network, R.drawable.dash_enrollment_network),
                menu(R.string.dash_network_tree, R.drawable.dash_network_tree),
                menu(R.string.dash_sponsor, R.drawable.dash_sponsor),
                menu(R.string.dash_invite_people, R.drawable.dash_invite_people))));
        sections.add(new SectionDetails(getString(R.string.dash_section_account), Arrays.asList(
                menu(R.string.dash_my_profile, R.drawable.dash_my_profile),
                menu(R.string.dash_my_calendar, R.drawable.dash_my_calendar),
                menu(R.string.dash_kyc_verification, R.drawable.dash_kyc_verification),
                menu(R.string.dash_notifications, R.drawable.dash_notifications),
                menu(R.string.dash_skin_analysis, R.drawable.dash_skin_analysis))));
        sections.add(new SectionDetails(getString(R.string.dash_section_about), Arrays.asList(
                menu(R.string.dash_literature, R.drawable.dash_literature),
                menu(R.string.dash_policies, R.drawable.dash_policies),
                menu(R.string.dash_company, R.drawable.dash_company),
                menu(R.string.dash_facebook, R.drawable.dash_facebook),
                menu(R.string.dash_instagram, R.drawable.dash_instagram))));
        return sections;
    }

    private MenuDetails menu(int title, int icon) {
        // Every tile shares the same text color and font; only the title and icon vary.
        return new MenuDetails(getString(title), icon, R.color.black_text, R.font.montserratsemibold);
    }

    /**
     * The adapters report the tapped tile by its title, so the title decides the screen.
     */
    @Override
    public void onClickIconItem(String itemName) {
        Log.d(DASHBOARD, "tile - " + itemName);
        // Stays null for the tiles that first run an API call and start their screen from its
        // callback, and for titles that no branch matches.
        Intent intent = null;
        if (is(itemName, R.string.dash_shop_now)) {
            openOrderSetup();
        } else if (is(itemName, R.string.dash_saved_cart)) {
            openSavedCart();
        } else if (is(itemName, R.string.dash_my_orders)) {
            intent = new Intent(this, MyOrderActivity.class);
        } else if (is(itemName, R.string.dash_track_order)) {
            intent = new Intent(this, TrackOrdersActivity.class);
        } else if (is(itemName, R.string.my_modicare_shop)) {
            intent = new Intent(this, MyModicareShopActivity.class);
        } else if (is(itemName, R.string.dash_my_wallet)) {
            intent = new Intent(this, MyWalletActivity.class);
        } else if (is(itemName, R.string.dash_coupon_summary)) {
            intent = new Intent(this, CouponSummaryActivity.class);
        } else if (is(itemName, R.string.dash_offers_consumed)) {
            intent = new Intent(this, OfferCouponConsumedActivity.class);
        } else if (is(itemName, R.string.dash_offers_rejected)) {
            intent = new Intent(this, OfferRejectSummaryActivity.class);
        } else if (is(itemName, R.string.dash_offer_otp_log)) {
            intent = new Intent(this, OtpSummaryActivity.class);
        } else if (is(itemName, R.string.dash_all_reports)) {
            intent = new Intent(this, AllReportsPage.class);
        } else if (is(itemName, R.string.dash_my_commission)) {
            intent = new Intent(this, MyCommissionActivity.class);
        } else if (is(itemName, R.string.dash_bonus)) {
            intent = new Intent(this, BonusNewActivity.class);
        } else if (is(itemName, R.string.dash_bonus_report)) {
            intent = new Intent(this, BonusMiddleScreen.class);
        } else if (is(itemName, R.string.dash_my_business)) {
            intent = new Intent(this, MyMcaActivity.class);
        } else if (is(itemName, R.string.dash_business_summary)) {
            intent = new Intent(this, MyBusinessMiddleScreen.class);
        } else if (is(itemName, R.string.dash_current_business)) {
            intent = new Intent(this, BusinessSummaryDetail.class);
        } else if (is(itemName, R.string.dash_downline_business)) {
            intent = new Intent(this, NewMyDownlineMcaActivity.class);
        } else if (is(itemName, R.string.dash_downline_summary)) {
            intent = new Intent(this, DownlineBusinessSummaryMiddleScreen.class);
        } else if (is(itemName, R.string.enrollment_network)) {
            // The MCA extra key differs by screen: "mcanumber" here, and "MCA" for the network
            // tree and notifications.
            intent = new Intent(this, EnrollmentNetworkActivity.class).putExtra("mcanumber", mcaNo);
        } else if (is(itemName, R.string.dash_network_tree)) {
            intent = new Intent(this, NetworkSummary.class).putExtra("MCA", mcaNo);
        } else if (is(itemName, R.string.dash_sponsor)) {
            // The logged-in member sponsors, so the sponsor step is skipped and "1" makes the
            // next step load the terms.
            intent = new Intent(this, SponsoringActivityNew2.class)
                    .putExtra(SponsoringActivityNew1.CONSULTANT_NUMBER, mcaNo)
                    .putExtra(SponsoringActivityNew1.IS_LOGGED_IN, "1");
        } else if (is(itemName, R.string.dash_invite_people)) {
            intent = new Intent(this, InvitePeopleActivity.class);
        } else if (is(itemName, R.string.dash_my_profile)) {
            intent = new Intent(this, MyProfileActivityNew.class);
        } else if (is(itemName, R.string.dash_my_calendar)) {
            intent = new Intent(this, MyCalendarActivity.class);
        } else if (is(itemName, R.string.dash_kyc_verification)) {
            intent = new Intent(this, KycVerificationActivity.class);
        } else if (is(itemName, R.string.dash_notifications)) {
            intent = new Intent(this, NotificationActivity.class).putExtra("MCA", mcaNo);
        } else if (is(itemName, R.string.dash_skin_analysis)) {
            openSkinAnalysis();
        } else if (is(itemName, R.string.dash_literature)) {
            intent = new Intent(this, LiteratureActivity.class);
        } else if (is(itemName, R.string.dash_policies)) {
            intent = new Intent(this, PoliciesAndCompliancesActivity.class);
        } else if (is(itemName, R.string.dash_company)) {
            intent = new Intent(this, CompanyActivity.class);
        } else if (is(itemName, R.string.dash_facebook)) {
            // Facebook and Instagram share FaceBookActivity; "Social" is 1 for the Facebook tile
            // and 2 for the Instagram tile.
            intent = new Intent(this, FaceBookActivity.class).putExtra("Social", 1);
        } else if (is(itemName, R.string.dash_instagram)) {
            intent = new Intent(this, FaceBookActivity.class).putExtra("Social", 2);
        }
        // Only the tiles that set an intent start a screen here.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private boolean is(String itemName, int title) {
        // An exact, case-sensitive match against the string in the current locale. For example, a
        // title with a trailing space matches no branch.
        return itemName.equals(getString(title));
    }

    /**
     * As ReorderActivity does: the member's BVLM value ("1" offers the Current/Last month choice)
     * is fetched and kept before the order setup opens.
     */
    private void openOrderSetup() {
        // The screen opens from the callback, so a slow answer delays it and a failure opens
        // nothing.
        new GetBVLMValue(this, DASHBOARD, mcaNo).setApiResultCallback(new GetBVLMValue.ApiResultCallback() {
            @Override
            public void onResponse(BVLMResult bvlmResult) {
                // Only "0" and "1" are stored; any other result leaves the earlier bVLMVal in
                // place, yet the order setup still opens. commit() finishes the write before the
                // next screen starts.
                if (bvlmResult.getResult().equals("0") || bvlmResult.getResult().equals("1")) {
                    broadPrefsEditor.putString("bVLMVal", bvlmResult.getResult()).commit();
                }
                // "addrs" tells the order setup that no address is handed over.
                startActivity(new Intent(DashboardActivity.this, ProductCatalogueActivity.class)
                        .putExtra("newaddress", "addrs"));
            }

            // On failure, no value is stored and no screen opens.
            @Override
            public void onFailure() {
            }
        });
    }

    // endregion "menu"

    // region "saved cart"

    /**
     * Opens the member's own saved cart when the server still holds one for this session.
     */
    private void openSavedCart() {
        String regId = broadcastshare.getString("REGID", "");
        String sessionId = broadcastshare.getString("SESSIONID", "");
        // Both ids are needed for the lookup. If either is missing, no request is made and the
        // same message as noSavedCart is shown.
        if (TextUtils.isEmpty(regId) || TextUtils.isEmpty(sessionId)) {
            Toast.makeText(this, "No saved cart found.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Self stock is "1" only for a DP login whose self-stock flag is set; && skips
        // getIsDpSelfStock when checkIsDPLogin is false.
        String selfStock = Utils.checkIsDPLogin(this, DASHBOARD) && Utils.getIsDpSelfStock() ? "1" : "0";
        GetSavedProducts getSavedProducts = new GetSavedProducts(this, DASHBOARD, regId, mcaNo, selfStock, sessionId);
        getSavedProducts.setApiResultCallback(new GetSavedProducts.ApiResultCallback() {
            @Override
            public void onResponse(boolean isShippingDetailsFound, List<SavedProductPojo> savedProductPojoList, SavedDetailsPojo detailsPojo) {
                // The products and details travel as extras; "forSelf" set to true marks the cart
                // as the member's own.
                startActivity(new Intent(DashboardActivity.this, SavedCartActivity.class)
                        .putExtra("forSelf", true)
                        .putExtra("savedCartProducts", (Serializable) savedProductPojoList)
                        .putExtra("savedDetailsPojo", detailsPojo));
            }

            @Override
            public void onShippingDetailsNotFound() {
                // Missing shipping details, missing products and an empty answer all end in the
                // same message.
                noSavedCart();
            }

            @Override
            public void onSavedProductsNotFound() {
                noSavedCart();
            }

            @Override
            public void onNothingFound() {
                noSavedCart();
            }

            // A failed call shows nothing here.
            @Override
            public void onFailure() {
            }
        });
    }

    private void noSavedCart() {
        Toast.makeText(this, "No saved cart found.", Toast.LENGTH_SHORT).show();
    }

    // endregion "saved cart"

    // region "skin analysis"

    /**
     * A token is fetched, the member's skin-analysis access is checked, and the web page opens
     * with the encrypted MCA number.
     */
    private void openSkinAnalysis() {
        GenerateToken generateToken = new GenerateToken(mcaNo, this, DASHBOARD);
        // The token is used twice: for the access check, and again to encrypt the MCA number. An
        // empty token ends the chain without a message.
        generateToken.setOnTokenGeneratedCallback(token -> {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            GetSAResult getSAResult = new GetSAResult(this, DASHBOARD, token);
            getSAResult.setApiResultCallback(new GetSAResult.ApiResultCallback() {
                @Override
                public void onResponse(boolean status) {
                    // false means access is off for this member; a long toast is shown and nothing
                    // opens.
                    if (status) {
                        encryptMcaAndOpen(token);
                    } else {
                        Toast.makeText(DashboardActivity.this, "Skin Analysis is not enabled for you.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure() {
                }
            });
        });
    }

    private void encryptMcaAndOpen(String token) {
        EncryptMcaNumber encryptMcaNumber = new EncryptMcaNumber(this, mcaNo, token, DASHBOARD);
        encryptMcaNumber.setOnMcaEncryptedCallback(encMcaNo -> {
            // An empty encryption result opens nothing.
            if (!TextUtils.isEmpty(encMcaNo)) {
                // Uri.encode percent-escapes the encrypted value, so "+" becomes %2B and "/"
                // becomes %2F, and the value survives inside the URL built from the
                // dash_skin_analysis_url template. MainActivity shows the page under the tile's
                // title.
                startActivity(new Intent(this, MainActivity.class)
                        .putExtra("URL", ModiCareUtils.server(getString(R.string.dash_skin_analysis_url, Uri.encode(encMcaNo))))
                        .putExtra("Title", getString(R.string.dash_skin_analysis)));
            }
        });
    }

    // endregion "skin analysis"

    // region "banners and summary"

    private void getBanners() {
        GetDashboardBanners getDashboardBanners = new GetDashboardBanners(this, DASHBOARD);
        getDashboardBanners.setApiResultCallback(new GetDashboardBanners.ApiResultCallback() {
            @Override
            public void onSuccess(List<BannerPojo> bannerPojos) {
                // The banner list becomes visible only after a successful answer; onFailure hides
                // it.
                rvBanners.setAdapter(new BannersAdapter(DashboardActivity.this, bannerPojos, DASHBOARD, "Normal"));
                rvBanners.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                rvBanners.setVisibility(View.GONE);
            }
        });
    }

    /**
     * KYC, CSO and RO status and the wallet balance, as DataFetchingService_UD stored them. A value
     * not stored yet shows as "-".
     */
    private void showSummary() {
        // The lists start empty, so when the database read fails every value below falls back to
        // "-".
        List<DashboardSummary_Details> kyc = new ArrayList<>();
        List<DashboardSummary_Details> wallet = new ArrayList<>();
        try {
            // Any exception while opening or reading is logged, and the screen shows whatever was
            // read up to that point; for example, the KYC rows alone when the wallet read fails.
            Helper_UI helper = new Helper_UI(getApplicationContext());
            helper.openDataBase();
            // "kycDetails" rows carry the KYC, CSO and RO status; "mWalletsummaryDetails" rows
            // carry "Amount Available".
            kyc = helper.getDashboardDetails("kycDetails");
            wallet = helper.getDashboardDetails("mWalletsummaryDetails");
            helper.close();
        } catch (Exception e) {
            Log.d(DASHBOARD, "summary not readable - " + e.getMessage());
        }
        // Each string resource takes the value as its format argument.
        tvKycStatus.setText(getString(R.string.dash_kyc_status, summaryValue(kyc, "KYC Status")));
        tvCsoStatus.setText(getString(R.string.dash_cso_status, summaryValue(kyc, "CSO Status")));
        tvRoStatus.setText(getString(R.string.dash_ro_status, summaryValue(kyc, "RO Status")));
        tvWalletBalance.setText(getString(R.string.dash_wallet_balance, summaryValue(wallet, "Amount Available")));
    }

    private String summaryValue(List<DashboardSummary_Details> rows, String key) {
        // The first row whose key matches and whose value is non-empty wins. For example, the rows
        // ("KYC Status", "") and ("KYC Status", "Approved") give "Approved", and no matching row
        // at all gives "-".
        for (DashboardSummary_Details row : rows) {
            if (key.equals(row.getSumamry_Key()) && !TextUtils.isEmpty(row.getSummary_Value())) {
                return row.getSummary_Value();
            }
        }
        return "-";
    }

    // endregion "banners and summary"

    // region "profile picture"

    private void showProfilePic(String url) {
        if (TextUtils.isEmpty(url)) {
            ivProfilePic.setImageResource(R.drawable.dash_profile);
        } else {
            // Glide shows the default drawable while the URL loads.
            Glide.with(this).load(url).placeholder(R.drawable.dash_profile).into(ivProfilePic);
        }
    }

    private void pickProfilePic() {
        // The picked image returns to onActivityResult under PICK_PROFILE_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_PROFILE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a URI are all ignored.
        if (requestCode != PICK_PROFILE_PIC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is copied to a file first, because the upload sends a file.
        File file = new File(getCacheDir(), "profile_pic.jpg");
        // try-with-resources closes both streams, also when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read blocks until it has at least one byte or returns -1 at the end, so > 0 stops
            // exactly at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying ends here, and nothing is uploaded.
            Log.d(DASHBOARD, "picked image not readable - " + e.getMessage());
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The copy's absolute path is uploaded together with mcaNo and the literal "mca".
        UploadProfilePic uploadProfilePic = new UploadProfilePic(this, DASHBOARD, mcaNo, "mca", file.getAbsolutePath());
        uploadProfilePic.setApiResultCallback(new UploadProfilePic.ApiResultCallback() {
            @Override
            public void onSuccess(String proPicUrl) {
                // The URL is saved under both "img" and "Imagecapture"; "img" is the one onCreate
                // shows next time. apply() writes in the background while the header updates at
                // once.
                broadPrefsEditor.putString("img", proPicUrl);
                broadPrefsEditor.putString("Imagecapture", proPicUrl);
                broadPrefsEditor.apply();
                showProfilePic(proPicUrl);
            }

            // On failure, the header keeps the previous picture.
            @Override
            public void onFailure() {
            }
        });
    }

    // endregion "profile picture"

    // region "logout"

    private void confirmLogout() {
        // Only "Yes" logs out; "No" just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> logout())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Ends the session: the screens that check "saveLoginchat" treat the member as logged out, and
     * the login screen opens on a new task. The remember-me values stay for the login screen.
     */
    private void logout() {
        // apply() updates the in-memory preferences at once, so the login screen already sees the
        // flag cleared.
        broadPrefsEditor.putBoolean("saveLoginchat", false);
        broadPrefsEditor.apply();
        // The static member number is cleared along with the flag.
        ModiCareUtils.setMAC_num("");
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so Back on the
        // login screen cannot return to a logged-in screen; finish() ends this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // endregion "logout"
}
