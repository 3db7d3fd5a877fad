/*
 * Shows one entry chosen on the list screen: its name from the "companyname" extra, plus an image
 * and a description chosen by the "position" extra. onCreate sets up an untitled full-screen
 * window and a close button and binds the views, then initview reads the launching intent;
 * onResume copies the stored "mca" value into ModiCareUtils, as the list screen does. The position
 * string must be "0" to "4", matching the order of personimageid and of the if-chain.
 */
package com.evderio.modicare.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evderio.modicare.R;
import com.evderio.modicare.utils.ModiCareUtils;

public class CompanyDetailsActivity extends Activity {
    ImageView imgClose;
    TextView title;
    LinearLayout logo_layout;
    String uname;
    String uposition;

    @BindView(R.id.vI_acd_userimage)
    ImageView vIAcdUserimage;
    @BindView(R.id.vI_acd_userText)
    TextView vIAcdUserText;
    @BindView(R.id.vI_acd_userperson)
    TextView vIAcdUserperson;
    private String TAG = this.getClass().getSimpleName();
    boolean isnew;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    private Activity mActivity;
    /**
     * Runs parallel to the list screen's entries: index i here is the image for row i there.
     */
    int[] personimageid = {R.drawable.samirmodi_circle, R.drawable.k_k_modi, R.drawable.g_modi, R.drawable.binamodi, R.drawable.modi_foundation};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_company_details);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CompanyDetailsActivity.super.onBackPressed();
            }
        });
        ButterKnife.bind(this);
        initview();
        broadcastshare = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same as on the list screen: resuming either screen reapplies the login state from the
        // stored "mca" preference.
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num = broadcastshare.getString("mca", "");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void initview() {
        mActivity = this;
        // These lookups reassign the views that ButterKnife.bind already set to the same
        // references, so either route leaves the fields valid.
        vIAcdUserimage = findViewById(R.id.vI_acd_userimage);
        vIAcdUserText = findViewById(R.id.vI_acd_userText);
        vIAcdUserperson= findViewById(R.id.vI_acd_userperson);

        Intent intent = getIntent();
        uname = intent.getStringExtra("companyname");
        uposition = intent.getStringExtra("position");
        vIAcdUserperson.setText(uname);

        // "2" parses to 2 and picks the third image; an index outside 0–4 throws
        // ArrayIndexOutOfBoundsException before any text is set.
        vIAcdUserimage.setImageResource(personimageid[Integer.parseInt(uposition)]);

        // The branches compare the raw string, not the parsed int, so a value like "02" would
        // select an image but match no branch, leaving the text as the layout defines it.
        if (uposition.equals("0")) {
            vIAcdUserText.setText(R.string.samir_modi_delete);

        } else if (uposition.equals("1")) {
            vIAcdUserText.setText(R.string.k_k_modi_delete);

        } else if (uposition.equals("2")) {
            vIAcdUserText.setText(R.string.gujarmal_modi_delete);
        } else if (uposition.equals("3")) {
            vIAcdUserText.setText(R.string.bina_modi);
        } else if (uposition.equals("4")) {
            vIAcdUserText.setText(R.string.modicare_foundation);
        }
    }
}
