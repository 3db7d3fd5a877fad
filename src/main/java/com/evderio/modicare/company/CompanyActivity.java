/*
 * Shows a fixed list of five entries and opens the details screen for the tapped one, passing its
 * name and its list index as extras. onCreate builds an untitled full-screen window, makes the
 * close button go back, fills the list, then opens the "loginPrefs" preferences; onResume copies
 * the stored "mca" value into static fields of ModiCareUtils. The details screen picks its image
 * and text by the index sent, so the order of this list must match that screen's arrays.
 */
package com.evderio.modicare.company;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.utils.ModiCareUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends Activity {

    ImageView imgClose;
    TextView title;
    LinearLayout logo_layout;
    String mcompanyname;
    boolean isnew;
    /**
     * Read by the tapped row's position, so it must hold the same entries in the same order as
     * mLst; otherwise the name sent would not match the image and text the index selects.
     */
    String personNames[] = {"Arun P Verma", "R.R. Verma", "Legacy of Hari Lal Verma", "Meera Verma", "Example Charity Trust"};
    private String TAG = this.getClass().getSimpleName();
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private ListView lstProfile;
    private List<String> mLst;
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLst = new ArrayList<>();

        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_company);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Close returns to the previous screen by finishing this activity through the base
                // class's back handling.
                CompanyActivity.super.onBackPressed();
            }
        });
        ButterKnife.bind(this);
        initViews();

        // Nothing in onCreate reads these preferences, but onResume does, and it always runs after
        // onCreate, so broadcastshare is set by then.
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume so the static login state follows the stored "mca" value,
        // which is an empty string when none is saved.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs the current isnew flag when a broadcast arrives; the try/catch keeps an exception from
     * the logging call from leaving onReceive.
     */
    BroadcastReceiver refreshNotification = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.e("comingDasboard", "refreshnofi" + isnew);
            } catch (Exception e) {
                Log.e("Broadcasterror", "" + e.getMessage());
            }
        }
    };

    private void initViews() {
        mActivity = this;
        lstProfile = findViewById(R.id.vL_ACL_namelist);

        mLst.add("Arun P Verma");
        mLst.add("R.R. Verma");
        mLst.add("Legacy of Hari Lal Verma");
        mLst.add("Meera Verma");
        mLst.add("Example Charity Trust");


        // Each row inflates profile_item_view and shows its string in that layout's R.id.txt
        // TextView.
        lstProfile.setAdapter(new ArrayAdapter<>(mActivity, R.layout.profile_item_view, R.id.txt, mLst));
        lstProfile.setOnItemClickListener((parent, view, position, id) -> {
            mcompanyname = personNames[position];
            Intent intent = new Intent(CompanyActivity.this, CompanyDetailsActivity.class);
            intent.putExtra("companyname", mcompanyname);
            // Sent as a String because the details screen reads it with getStringExtra and parses
            // it; tapping the third row sends "2".
            intent.putExtra("position", "" + position); //passin the position
            startActivity(intent);
        });
    }
}
