/*
 * Shows the reports menu for the logged-in member. On creation it hides every report entry and
 * asks GetReportMenu for the entries of the stored MCA number. When the response arrives, entries
 * of type "web" are moved into webPojoList and listed in a RecyclerView. The remaining entries
 * switch on fixed rows by their ref, and each row opens its own report screen. Tapping a web entry
 * sends the stored MCA number and password to ValidateAuthVue, and the token it returns is put
 * into the report URL that opens in an external browser.
 */
package com.evderio.modicare.newreports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.R;
import com.evderio.modicare.newreports.adapter.ReportMenuAdapter;
import com.evderio.modicare.newreports.apicalls.GetReportMenu;
import com.evderio.modicare.newreports.apicalls.ValidateAuthVue;
import com.evderio.modicare.newreports.bean.reportmenu.ReportMenuPojo;
import com.evderio.modicare.newreports.bean.webviewreports.TokenPostBody;
import com.evderio.modicare.newreports.buildersreport.BuildersReportMiddleScreen;
import com.evderio.modicare.newreports.enrollmentnetwork.EnrollmentNetworkMiddleScreen;
import com.evderio.modicare.newreports.frontline.FrontLineMiddleScreen;
import com.evderio.modicare.newreports.loyaltyreport.LoyaltyReportMiddleScreen;
import com.evderio.modicare.newreports.newjoinee.NewJoineeMiddleScreen;
import com.evderio.modicare.newreports.travelvehicle.TravelAndVehicleSummary;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AllReportsPage extends AppCompatActivity {

    /**
     * Used as the log tag, and also passed to Utils.getMCANumber and to the API helpers as the
     * caller tag.
     */
    private static final String ALL_REPORTS = "ALL_REPORTS";
    /**
     * The six native report rows, hidden until a menu entry with display set to true turns them
     * on.
     */
    RelativeLayout frontLineTargetLayout,builderReportLayout,enrllomentNetworkLayout,newJoineeLayout,travelAndVehicleLayout,loyaltyReportLayout;
    TextView tvFrontline,tvBuilders,tvEnrollment,tvNewJoinne,tvTravel,tvLoyalty;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Filled again from storage on each call to getReportMenu and validateAuthVue.
     */
    private String mcaNo = "", password = "";
    /**
     * menuPojoList is replaced by the server response and then holds only the non-web entries once
     * initializeMenu has run, while webPojoList collects the web entries.
     */
    private List<ReportMenuPojo> menuPojoList = new ArrayList<>();
    private List<ReportMenuPojo> webPojoList = new ArrayList<>();
    RelativeLayout rlSnapshot,rlJalwaDomestic,rlDomesticLeadership,rlJalwaInternational,rlInternationalLeadership;
    TextView tvSnapshot,tvJalwaDomestic,tvDomesticLeadership,tvJalwaInternational,tvInternationalLeadership;
    RecyclerView rvWebReportMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the immersive flags on the decor view before the layout is inflated.
        setFullscreen(true);
        setContentView(R.layout.activity_all_reports_page);

        // The same "loginPrefs" file is read later for the stored password in validateAuthVue.
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        frontLineTargetLayout=findViewById(R.id.frontLineTargetLayout);
        builderReportLayout=findViewById(R.id.builderReportLayout);
        enrllomentNetworkLayout=findViewById(R.id.enrllomentNetworkLayout);
        newJoineeLayout=findViewById(R.id.newJoineeLayout);
        travelAndVehicleLayout=findViewById(R.id.travelAndVehicleLayout);
        loyaltyReportLayout=findViewById(R.id.loyaltyReportLayout);
        // Every row starts hidden, so only the entries the server marks for display ever appear.
        frontLineTargetLayout.setVisibility(View.GONE);
        builderReportLayout.setVisibility(View.GONE);
        enrllomentNetworkLayout.setVisibility(View.GONE);
        newJoineeLayout.setVisibility(View.GONE);
        travelAndVehicleLayout.setVisibility(View.GONE);
        loyaltyReportLayout.setVisibility(View.GONE);
        tvFrontline=findViewById(R.id.tvFrontline);
        tvBuilders=findViewById(R.id.tvBuilders);
        tvEnrollment=findViewById(R.id.tvEnrollment);
        tvNewJoinne=findViewById(R.id.tvNewJoinne);
        tvTravel=findViewById(R.id.tvTravel);
        tvLoyalty=findViewById(R.id.tvLoyalty);

        findViewById(R.id.imgClose).setOnClickListener(view -> {
            finish();
        });

        // Each row starts its own report screen; a row left GONE cannot be tapped, so its listener
        // only fires once the menu has shown it.
        builderReportLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, BuildersReportMiddleScreen.class));
        });
        enrllomentNetworkLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, EnrollmentNetworkMiddleScreen.class));
        });
        newJoineeLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, NewJoineeMiddleScreen.class));
        });
        travelAndVehicleLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, TravelAndVehicleSummary.class));
        });
        loyaltyReportLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, LoyaltyReportMiddleScreen.class));
        });
        frontLineTargetLayout.setOnClickListener(view -> {
            startActivity(new Intent(AllReportsPage.this, FrontLineMiddleScreen.class));
        });

        rlSnapshot = findViewById(R.id.rlSnapshot);
        rlJalwaDomestic = findViewById(R.id.rlJalwaDomestic);
        rlDomesticLeadership = findViewById(R.id.rlDomesticLeadership);
        rlJalwaInternational = findViewById(R.id.rlJalwaInternational);
        rlInternationalLeadership = findViewById(R.id.rlInternationalLeadership);
        tvSnapshot = findViewById(R.id.tvSnapshot);
        tvJalwaDomestic = findViewById(R.id.tvJalwaDomestic);
        tvDomesticLeadership = findViewById(R.id.tvDomesticLeadership);
        tvJalwaInternational = findViewById(R.id.tvJalwaInternational);
        tvInternationalLeadership = findViewById(R.id.tvInternationalLeadership);
        rvWebReportMenu = findViewById(R.id.rvWebReportMenu);

        // The web report rows and the list start hidden as well and are revealed only when the
        // response contains web entries.
        rlSnapshot.setVisibility(View.GONE);
        rlJalwaDomestic.setVisibility(View.GONE);
        rlDomesticLeadership.setVisibility(View.GONE);
        rlJalwaInternational.setVisibility(View.GONE);
        rlInternationalLeadership.setVisibility(View.GONE);
        rvWebReportMenu.setVisibility(View.GONE);

        // The request is asynchronous; the menu fills in later from the callback.
        getReportMenu();
    }

    /**
     * When fullscreen is true, the fullscreen and immersive-sticky flags are OR-ed into the
     * current flags; when it is false, both are masked out. Any other system UI flags are kept
     * either way.
     */
    public void setFullscreen(boolean fullscreen) {
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags = fullscreen ? flags | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                flags & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                        & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Does nothing when either the MCA number or the stored password is empty, and the empty
     * onFailure means a rejected token request opens nothing.
     */
    private void validateAuthVue(String ref) {
        Log.d(ALL_REPORTS, "validateAuthVue called for - " + ref);
        mcaNo = Utils.getMCANumber(this, ALL_REPORTS);
        password = loginPreferences.getString("password", "");

        if (!TextUtils.isEmpty(mcaNo) && !TextUtils.isEmpty(password)) {
            TokenPostBody tokenPostBody = new TokenPostBody();
            tokenPostBody.setMcaNo(mcaNo);
            tokenPostBody.setPassword(password);

            // The ref is captured by the callback, so the token that comes back is paired with the
            // entry that was tapped.
            new ValidateAuthVue(AllReportsPage.this, ALL_REPORTS, tokenPostBody)
                    .setApiResultCallback(new ValidateAuthVue.ApiResultCallback() {
                @Override
                public void onSuccess(String token) {
                    Log.d(ALL_REPORTS, "token received");
                    forwardToBrowser(token, ref);
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Opens the report inside the app's MainActivity, passing the formatted report URL and a fixed
     * "Report" title as extras.
     */
    private void forwardToWebView(String token, String ref) {
        Log.d(ALL_REPORTS, "opening report - " + ref);
        startActivity(new Intent(AllReportsPage.this, MainActivity.class)
                .putExtra("URL", getString(R.string.web_view_report_url, token, ref))
                .putExtra("Title", "Report"));
    }

    /**
     * Fills the web_view_report_url string resource with the token and the ref, passes it through
     * ModiCareUtils.server, and hands it to ACTION_VIEW so the system chooses the app that opens
     * it.
     */
    private void forwardToBrowser(String token, String ref) {
        Log.d(ALL_REPORTS, "opening report - " + ref);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ModiCareUtils.server(getString(R.string.web_view_report_url,
                token, ref))));
        startActivity(intent);
    }

    /**
     * With no stored MCA number no request is made, and a failed request leaves every entry
     * hidden.
     */
    private void getReportMenu() {
        mcaNo = Utils.getMCANumber(this, ALL_REPORTS);
        if (!TextUtils.isEmpty(mcaNo)) {
            new GetReportMenu(AllReportsPage.this, ALL_REPORTS, mcaNo).
                    setApiResultCallback(new GetReportMenu.ApiResultCallback() {
                @Override
                public void onResponse(List<ReportMenuPojo> response) {
                    // The response list itself is kept, and initializeMenu then removes the web
                    // entries from it in place.
                    menuPojoList = response;
                    initializeMenu();
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    private void initializeMenu() {
        // An explicit iterator is needed because removing items inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<ReportMenuPojo> itermenuPojo = menuPojoList.iterator();

        while (itermenuPojo.hasNext()) {
            ReportMenuPojo menuPojo = itermenuPojo.next();

            // Each entry's type must be non-null, because equalsIgnoreCase is called on it; the
            // match ignores case, so "Web" also counts.
            if (menuPojo.getType().equalsIgnoreCase("web")) {
                webPojoList.add(menuPojo);
                itermenuPojo.remove();
            }
        }

        Log.d(ALL_REPORTS, "menuPojoList.size - " + menuPojoList.size());
        Log.d(ALL_REPORTS, "webPojoList.size - " + webPojoList.size());

        for (ReportMenuPojo menuPojo : menuPojoList) {
            // A switch on a String needs a non-null ref. An unknown ref falls to default and is
            // ignored, and a known ref with display set to false leaves its row hidden. The
            // server-supplied name replaces the row label.
            switch (menuPojo.getRef()) {
                case "frontline":
                    if (menuPojo.isDisplay()) {
                        frontLineTargetLayout.setVisibility(View.VISIBLE);
                        tvFrontline.setText(menuPojo.getName());
                    }
                    break;
                case "builders":
                    if (menuPojo.isDisplay()) {
                        builderReportLayout.setVisibility(View.VISIBLE);
                        tvBuilders.setText(menuPojo.getName());
                    }
                    break;
                case "enrollment_network":
                    if (menuPojo.isDisplay()) {
                        enrllomentNetworkLayout.setVisibility(View.VISIBLE);
                        tvEnrollment.setText(menuPojo.getName());
                    }
                    break;
                case "new_joinee":
                    if (menuPojo.isDisplay()) {
                        newJoineeLayout.setVisibility(View.VISIBLE);
                        tvNewJoinne.setText(menuPojo.getName());
                    }
                    break;
                case "travel_vehicle":
                    if (menuPojo.isDisplay()) {
                        travelAndVehicleLayout.setVisibility(View.VISIBLE);
                        tvTravel.setText(menuPojo.getName());
                    }
                    break;
                case "loyalty":
                    {
                        if (menuPojo.isDisplay()) {
                            loyaltyReportLayout.setVisibility(View.VISIBLE);
                            tvLoyalty.setText(menuPojo.getName());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // With no web entries, all web rows and the list are hidden again, which keeps the state
        // set in onCreate.
        if (webPojoList.size() > 0) {
            initializeWebReportMenuAdapter();
        } else {
            rlSnapshot.setVisibility(View.GONE);
            rlJalwaDomestic.setVisibility(View.GONE);
            rlDomesticLeadership.setVisibility(View.GONE);
            rlJalwaInternational.setVisibility(View.GONE);
            rlInternationalLeadership.setVisibility(View.GONE);
            rvWebReportMenu.setVisibility(View.GONE);
        }
    }

    private void initializeWebReportMenu() {
        for (ReportMenuPojo menuPojo : webPojoList) {
            switch (menuPojo.getRef()) {
                case "domestic_snapshot":
                    if (menuPojo.isDisplay()) {
                        rlSnapshot.setVisibility(View.VISIBLE);
                        tvSnapshot.setText(menuPojo.getName());
                        rlSnapshot.setOnClickListener(view -> {
                            validateAuthVue("domestic_snapshot");
                        });
                    }
                case "jalwa_domestic":
                    if (menuPojo.isDisplay()) {
                        rlJalwaDomestic.setVisibility(View.VISIBLE);
                        tvJalwaDomestic.setText(menuPojo.getName());
                        rlJalwaDomestic.setOnClickListener(view -> {
                            validateAuthVue("jalwa_domestic");
                        });
                    }
                case "domestic_leadership_conference":
                    if (menuPojo.isDisplay()) {
                        rlDomesticLeadership.setVisibility(View.VISIBLE);
                        tvDomesticLeadership.setText(menuPojo.getName());
                        rlDomesticLeadership.setOnClickListener(view -> {
                            validateAuthVue("domestic_leadership_conference");
                        });
                    }
                case "jalwa_international":
                    if (menuPojo.isDisplay()) {
                        rlJalwaInternational.setVisibility(View.VISIBLE);
                        tvJalwaInternational.setText(menuPojo.getName());
                        rlJalwaInternational.setOnClickListener(view -> {
                            validateAuthVue("jalwa_international");
                        });
                    }
                case "international_leadership_conference":
                    if (menuPojo.isDisplay()) {
                        rlInternationalLeadership.setVisibility(View.VISIBLE);
                        tvInternationalLeadership.setText(menuPojo.getName());
                        rlInternationalLeadership.setOnClickListener(view -> {
                            validateAuthVue("international_leadership_conference");
                        });
                    }
                default:
                    break;
            }
        }
    }



    /**
     * Lists the web entries vertically. The click callback receives an adapter position and looks
     * up that entry's ref in webPojoList, the same list the adapter displays, to start the token
     * request.
     */
    private void initializeWebReportMenuAdapter() {
        rvWebReportMenu.setVisibility(View.VISIBLE);
        rvWebReportMenu.setLayoutManager(new LinearLayoutManager(AllReportsPage.this, LinearLayoutManager.VERTICAL, false));
        ReportMenuAdapter webReportMenuAdapter = new ReportMenuAdapter(AllReportsPage.this, ALL_REPORTS, webPojoList);
        webReportMenuAdapter.setOnRecyclerItemClickListener(pos -> {
            validateAuthVue(webPojoList.get(pos).getRef());
        });
        rvWebReportMenu.setAdapter(webReportMenuAdapter);

    }
}
