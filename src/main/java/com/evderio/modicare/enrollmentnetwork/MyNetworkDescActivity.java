/*
 * Shows the details of one network member. onCreate reads an EnrollmentDetails object from one of
 * three intent extras and an integer AdapterType that chooses which of them to use. createPopup
 * then fills the figure and identity views from that object and attaches call, mail and chat
 * handlers to the icons. onClickDownwardDownline uses the same adapter_type choice to open
 * EnrollmentNetworkActivity for the member's id, then closes this screen. The extras must be read
 * before createPopup runs, because every later step relies on adapter_type and the matching
 * details field.
 */
package com.evderio.modicare.enrollmentnetwork;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;

public class MyNetworkDescActivity extends AppCompatActivity {

    ImageView imgClose;
    /**
     * Each of these three fields is loaded from its own extra in onCreate, but only the one
     * selected by adapter_type is ever dereferenced: 0 uses enrollmentDetailses ("Enrollment"), 1
     * uses filterDetails ("Filter") and 2 uses searchlistDetails ("Search"). The unselected ones
     * may be null.
     */
    EnrollmentDetails enrollmentDetailses;
    EnrollmentDetails filterDetails;
    EnrollmentDetails searchlistDetails;
    /**
     * Set only in onClickDownwardDownline, just before it is passed on as an intent extra.
     */
    private String mcanumber;
    /**
     * Values other than 0, 1 and 2 match no branch. The views then keep their layout text, the
     * icons get no listeners and the downline click does nothing.
     */
    private int adapter_type;
    /**
     * phone and email are overwritten by the icon click handlers on each click, from whichever
     * details object the handler captured.
     */
    private String phone;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_network_desc);

        // getSerializableExtra returns null for an absent key, and casting null does not fail, so
        // a missing extra shows up only when a getter is called on it later.
        enrollmentDetailses = (EnrollmentDetails) getIntent().getSerializableExtra("Enrollment");
        filterDetails = (EnrollmentDetails) getIntent().getSerializableExtra("Filter");
        searchlistDetails = (EnrollmentDetails) getIntent().getSerializableExtra("Search");
        // When the extra is absent the default 0 selects the "Enrollment" object.
        adapter_type = getIntent().getIntExtra("AdapterType", 0);
        imgClose = (ImageView) findViewById(R.id.imgClose);

        // Routing the close icon through onBackPressed makes it behave the same as the system back
        // key.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs last because it needs both the inflated layout and the extras loaded above.
        createPopup();
    }

    /**
     * Makes two passes over adapter_type. The first fills the figure views and the second fills
     * the id and name and attaches the icon listeners. Precondition: the details field matching
     * adapter_type is non-null, otherwise the first getter call in the chosen branch throws
     * NullPointerException.
     */
    private void createPopup() {

        TextView mcaNumberText = (TextView) findViewById(R.id.vT_PEU_mcaNumber);
        TextView userNameText = (TextView) findViewById(R.id.vT_PEU_userName);
        TextView prePvText = (TextView) findViewById(R.id.tv_pre_pv);
        TextView extraPvText = (TextView) findViewById(R.id.tv_extra_pv);
        TextView pvText = (TextView) findViewById(R.id.tv_pv);
        TextView bvText = (TextView) findViewById(R.id.tv_bv);
        TextView gpvText = (TextView) findViewById(R.id.tv_gpv);
        TextView gbvText = (TextView) findViewById(R.id.tv_gbv);
        TextView grossPvText = (TextView) findViewById(R.id.tv_gross_pv);
        TextView pgpvText = (TextView) findViewById(R.id.tv_pgpv);
        TextView bv1Text = (TextView) findViewById(R.id.tv_bv1);
        TextView gpv1Text = (TextView) findViewById(R.id.tv_gpv1);
        TextView currLevelText = (TextView) findViewById(R.id.tv_curr_level);
        TextView nextLevelText = (TextView) findViewById(R.id.tv_next_level);
        TextView pointPvText = (TextView) findViewById(R.id.tv_point_pv);
        TextView legsText = (TextView) findViewById(R.id.tv_legs);
        TextView quaLegsText = (TextView) findViewById(R.id.tv_qua_legs);

        ImageView callIcon = (ImageView) findViewById(R.id.vI_PEU_user_call);
        ImageView mailIcon = (ImageView) findViewById(R.id.vI_PEU_user_mail);
        ImageView chatIcon = (ImageView) findViewById(R.id.vI_PEU_user_cahtme);

        // The view names do not match the getters one to one. bvText shows getPbv, bv1Text shows
        // getPgbv, gpv1Text shows getRollUpPv, grossPvText shows getCurrentCummPv and prePvText
        // shows getCumm_pv. The mapping is identical in all three branches, so a change to one
        // branch should be copied to the others.
        if (adapter_type == 1) {

            prePvText.setText(filterDetails.getCumm_pv());
            extraPvText.setText(filterDetails.getExtraPv());
            pvText.setText(filterDetails.getPv());
            bvText.setText(filterDetails.getPbv());
            gpvText.setText(filterDetails.getGpv());
            gbvText.setText(filterDetails.getGbv());
            grossPvText.setText(filterDetails.getCurrentCummPv());
            pgpvText.setText(filterDetails.getPGPV());
            bv1Text.setText(filterDetails.getPgbv());
            gpv1Text.setText(filterDetails.getRollUpPv());
            currLevelText.setText(filterDetails.getLevel());
            nextLevelText.setText(filterDetails.getNextLevel());
            pointPvText.setText(filterDetails.getPointShortByPv());
            legsText.setText(filterDetails.getLegs());
            quaLegsText.setText(filterDetails.getQu_direc_legs());


        } else if (adapter_type == 0) {
            prePvText.setText(enrollmentDetailses.getCumm_pv());
            extraPvText.setText(enrollmentDetailses.getExtraPv());
            pvText.setText(enrollmentDetailses.getPv());
            bvText.setText(enrollmentDetailses.getPbv());
            gpvText.setText(enrollmentDetailses.getGpv());
            gbvText.setText(enrollmentDetailses.getGbv());
            grossPvText.setText(enrollmentDetailses.getCurrentCummPv());
            pgpvText.setText(enrollmentDetailses.getPGPV());
            bv1Text.setText(enrollmentDetailses.getPgbv());
            gpv1Text.setText(enrollmentDetailses.getRollUpPv());
            currLevelText.setText(enrollmentDetailses.getLevel());
            nextLevelText.setText(enrollmentDetailses.getNextLevel());
            pointPvText.setText(enrollmentDetailses.getPointShortByPv());
            legsText.setText(enrollmentDetailses.getLegs());
            quaLegsText.setText(enrollmentDetailses.getQu_direc_legs());

        } else if (adapter_type == 2) {
            prePvText.setText(searchlistDetails.getCumm_pv());
            extraPvText.setText(searchlistDetails.getExtraPv());
            pvText.setText(searchlistDetails.getPv());
            bvText.setText(searchlistDetails.getPbv());
            gpvText.setText(searchlistDetails.getGpv());
            gbvText.setText(searchlistDetails.getGbv());
            grossPvText.setText(searchlistDetails.getCurrentCummPv());
            pgpvText.setText(searchlistDetails.getPGPV());
            bv1Text.setText(searchlistDetails.getPgbv());
            gpv1Text.setText(searchlistDetails.getRollUpPv());
            currLevelText.setText(searchlistDetails.getLevel());
            nextLevelText.setText(searchlistDetails.getNextLevel());
            pointPvText.setText(searchlistDetails.getPointShortByPv());
            legsText.setText(searchlistDetails.getLegs());
            quaLegsText.setText(searchlistDetails.getQu_direc_legs());

        }

        // The listeners below read the outer field (for example enrollmentDetailses) when clicked
        // rather than when attached. Reassigning that field afterwards would therefore change what
        // a later click uses.
        if (adapter_type == 0) {
            mcaNumberText.setText(enrollmentDetailses.getId());
            userNameText.setText(enrollmentDetailses.getName());
            mailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    email = enrollmentDetailses.getEmail_id();
                    Email();
                }
            });
            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = enrollmentDetailses.getMobnum();
                    // TextUtils.isEmpty is true for both null and "", so a member without a mobile
                    // number gets the toast instead of a dial attempt.
                    if (!TextUtils.isEmpty(phone)) {
                        try {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed. A mobile value of
                            // 12345 becomes the URI tel:12345.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // Starts the dialer as a new task rather than stacking it on this
                            // activity's task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(MyNetworkDescActivity.this, "No Number found", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the member's id, name, image URL, gender and mobile number in that
                    // order, matching forwardToChatList's parameters.
                    forwardToChatList(enrollmentDetailses.getId(), enrollmentDetailses.getName(),
                            enrollmentDetailses.getImag_url(), enrollmentDetailses.getGender(), enrollmentDetailses.getMobnum());

                }
            });
        } else if (adapter_type == 1) {
            // The filter branch sets the header and wires the icons exactly as branch 0 does, but
            // reads from filterDetails.
            mcaNumberText.setText(filterDetails.getId());
            userNameText.setText(filterDetails.getName());
            mailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    email = filterDetails.getEmail_id();
                    Email();
                }
            });
            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = filterDetails.getMobnum();
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyNetworkDescActivity.this, "No Number found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forwardToChatList(filterDetails.getId(), filterDetails.getName(),
                            filterDetails.getImag_url(), filterDetails.getGender(), filterDetails.getMobnum());

                }
            });

        } else if (adapter_type == 2) {
            // The search branch does the same setup again, this time from searchlistDetails, with
            // the same icons and layout.
            mcaNumberText.setText(searchlistDetails.getId());
            userNameText.setText(searchlistDetails.getName());
            mailIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    email = searchlistDetails.getEmail_id();
                    Email();
                }
            });
            callIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    phone = searchlistDetails.getMobnum();
                    if (!TextUtils.isEmpty(phone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyNetworkDescActivity.this, "No Number found", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    forwardToChatList(searchlistDetails.getId(), searchlistDetails.getName(),
                            searchlistDetails.getImag_url(), searchlistDetails.getGender(), searchlistDetails.getMobnum());

                }
            });

        }
    }

    private void forwardToChatList(String id, String name, String imagUrl, String gender, String mobnum) {
        SnackBar.makeText(MyNetworkDescActivity.this,
                "Under Maintenance", Toast.LENGTH_SHORT).show();
    }


    public void Email() {
        Toast.makeText(MyNetworkDescActivity.this,
                "Under Maintenance", Toast.LENGTH_SHORT).show();
    }

    /**
     * Its public void (View) signature is the form Android requires for a handler named in a
     * layout's android:onClick attribute, and no listener in this class sets it. It reads the id
     * from the same details field that createPopup used.
     */
    public void onClickDownwardDownline(View view) {

        if (adapter_type == 0) {
            // A null id skips navigation entirely and the detail screen stays open. An empty id is
            // still forwarded.
            if (enrollmentDetailses.getId() != null) {
                mcanumber = enrollmentDetailses.getId();
                Intent intent = new Intent(MyNetworkDescActivity.this, EnrollmentNetworkActivity.class);
                // The member id is handed to EnrollmentNetworkActivity under the key "mcanumber".
                intent.putExtra("mcanumber", mcanumber);
                startActivity(intent);
                // finish() removes this detail screen from the back stack, so pressing back from
                // the opened network list does not return here.
                finish();
            }
        } else if (adapter_type == 1) {
            // The same navigation for the filter case, with the same null-id guard.
            if (filterDetails.getId() != null) {
                mcanumber = filterDetails.getId();
                Intent intent = new Intent(MyNetworkDescActivity.this, EnrollmentNetworkActivity.class);
                intent.putExtra("mcanumber", mcanumber);
                startActivity(intent);
                finish();
            }
        } else if (adapter_type == 2) {
            // The same navigation for the search case, with the same null-id guard.
            if (searchlistDetails.getId() != null) {
                mcanumber = searchlistDetails.getId();
                Intent intent = new Intent(MyNetworkDescActivity.this, EnrollmentNetworkActivity.class);
                intent.putExtra("mcanumber", mcanumber);
                startActivity(intent);
                finish();
            }
        }


    }
}
