/*
 * Presents a full-screen commission menu of eight tappable rows, each opening a separate report
 * screen. ButterKnife binds the views after the layout is set. initializeView then registers this
 * activity as the single click listener for all eight rows, and onClick picks the target screen by
 * view id. Each time the screen comes to the foreground, onResume refreshes static login state in
 * ModiCareUtils and LoginActivity from the "loginPrefs" preferences.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.utils.ModiCareUtils;

public class MyCommissionActivity extends Activity implements View.OnClickListener {
    @BindView(R.id.vT_amc_frontlinetext)
    TextView vTAmcFrontlinetext;
    @BindView(R.id.vL_amc_frontline)
    RelativeLayout vLAmcFrontline;
    @BindView(R.id.vT_amc_frontlineenroll)
    TextView vTAmcFrontlineenroll;
    @BindView(R.id.vL_amc_frontlineenroll)
    RelativeLayout vLAmcFrontlineenroll;
    @BindView(R.id.vT_amc_builder)
    TextView vTAmcBuilder;
    @BindView(R.id.vL_amc_builder)
    RelativeLayout vLAmcBuilder;
    @BindView(R.id.vT_amc_activereport)
    TextView vTAmcActivereport;
    @BindView(R.id.vL_amc_activereport)
    RelativeLayout vLAmcActivereport;
    @BindView(R.id.vT_amc_enrollment)
    TextView vTAmcEnrollment;
    @BindView(R.id.vL_amc_enrollment)
    RelativeLayout vLAmcEnrollment;
    @BindView(R.id.vT_amc_newjoinne)
    TextView vTAmcNewjoinne;
    @BindView(R.id.vL_amc_newjoinne)
    RelativeLayout vLAmcNewjoinne;
    @BindView(R.id.vT_amc_travel)
    TextView vTAmcTravel;
    @BindView(R.id.vL_amc_travel)
    RelativeLayout vLAmcTravel;
    @BindView(R.id.vT_amc_loyalty)
    TextView vTAmcLoyalty;
    @BindView(R.id.vL_amc_loyalty)
    RelativeLayout vLAmcLoyalty;
    ImageView imgClose;
    TextView title;
    RelativeLayout logo_layout;
    boolean isnew;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window changes must come before setContentView, because requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_commission);
        // Fills the @BindView fields. It must follow setContentView because it looks the views up
        // in that content, and must precede initializeView, which uses them.
        ButterKnife.bind(this);
        // Read in onResume for the stored "mca" value.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the superclass back handling, so the close icon acts like the back
                // button.
                MyCommissionActivity.super.onBackPressed();
            }
        });

        initializeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static fields shared with other screens are reset on every resume, so returning here
        // restores this login mode and number even if another screen changed them. An absent "mca"
        // entry yields an empty string.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num=broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
        // Loads the font asset again on each resume and stores it in LoginActivity's static tf
        // field.
        LoginActivity.tf = Typeface.createFromAsset(this.getAssets(), "Abel-Regular.ttf");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeView() {
        vLAmcFrontline.setOnClickListener(this);
        vLAmcFrontlineenroll.setOnClickListener(this);
        vLAmcBuilder.setOnClickListener(this);
        vLAmcActivereport.setOnClickListener(this);
        vLAmcNewjoinne.setOnClickListener(this);
        vLAmcEnrollment.setOnClickListener(this);
        vLAmcTravel.setOnClickListener(this);
        vLAmcLoyalty.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through with no action; the eight cases match the eight rows
        // registered in initializeView.
        switch (view.getId()) {
            case R.id.vL_amc_frontline:
                startActivity(new Intent(this, NewFrontLineTargetReport.class));
                break;
            case R.id.vL_amc_frontlineenroll:
                startActivity(new Intent(this, NewEnrollmentFrontTargetActivity.class));
                break;
            case R.id.vL_amc_builder:
                startActivity(new Intent(this, NewYourBuilderActivity.class));
                break;
            case R.id.vL_amc_activereport:
                startActivity(new Intent(this, NewActiveReport.class));
                break;
            case R.id.vL_amc_newjoinne:
                startActivity(new Intent(this, NewJoineeReportActivity.class));
                break;
            case R.id.vL_amc_enrollment:
                startActivity(new Intent(this, NewEnrollmentReportActivity.class));
                break;
            case R.id.vL_amc_travel:
                startActivity(new Intent(this, NewTravelVehicaleFundActivity.class));
                break;
            case R.id.vL_amc_loyalty:
                // Unlike the other rows, the target here is GotoLoyaltyReportActivity. No extras
                // are attached, whereas LoyaltyReportActivity reads its number from an "mcano1"
                // extra.
                startActivity(new Intent(this, GotoLoyaltyReportActivity.class));
                break;
        }
    }
}
