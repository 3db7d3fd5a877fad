/*
 * Shows one of four member reports as a searchable list, then opens a full-screen dialog of
 * labelled values for the member tapped. onCreate picks the source list from the intent's "name"
 * extra, copies it into the displayed list, and hooks up a text filter that rebuilds that copy on
 * each edit. A row tap calls one of the per-report methods, which refill the shared valuelist in
 * the same order as a local label list and then call openDialog. DownlineDetailsAdapter reads each
 * label from the list it was given and the value at the same position from valuelist, so both
 * lists must be built in matching order, and valuelist must be filled before the dialog binds its
 * rows.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.commission.bean.YourBuilderDetails;
import com.evderio.modicare.newnotificication.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity holding two lists: the full source list for the chosen report, and a working copy that
 * the adapter displays and that row taps index into.
 */
public class NewYourBuilderDetailsActivity extends Activity {
    TextView title;
    RecyclerView downlineList;
    DownlineMcaAdapter downlineMcaAdapter;
    EditText filter;
    /**
     * Dialog page title, set in onCreate from the report kind; openDialog uses it only when it is
     * non-empty.
     */
    String nameofFile;
    ImageView imgClose;
    Dialog dialog;
    /**
     * Raw "name" extra, kept so a row tap can pick a detail layout later; the tap handler compares
     * it case-sensitively, while onCreate compares ignoring case.
     */
    String report = "";

    /**
     * Values for the open detail dialog, read by DownlineDetailsAdapter by position; each
     * setAdapter variant clears and refills it before opening the dialog.
     */
    List<String> valuelist = new ArrayList<>();

    /**
     * Full unfiltered source for the current report. onCreate points it at a static list owned by
     * another activity rather than copying it, so the filter always searches the whole report.
     */
    ArrayList<YourBuilderDetails> yourBuilderDetailses = new ArrayList<>();
    /**
     * Displayed, filtered copy; the same instance is handed to the adapter, so clearing and
     * refilling it changes what the adapter shows once it is notified.
     */
    ArrayList<YourBuilderDetails> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_your_builder_details);


        title = findViewById(R.id.title);


        downlineList = findViewById(R.id.downlineList);

        imgClose = findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        filter = findViewById(R.id.filter);

        yourBuilderDetailses = new ArrayList<>();
        valuelist = new ArrayList<>();


        // Any value other than "Builder", "Active" or "EnrollReport" (case ignored) falls through
        // to the New Joinee report below.
        report = getIntent().getStringExtra("name");

        if (getIntent().getStringExtra("name").equalsIgnoreCase("Builder")) {
            nameofFile = "Builders Report";
            title.setText("Builders Report");
            yourBuilderDetailses = NewYourBuilderActivity.yourBuilderDetailses;
        } else if (getIntent().getStringExtra("name").equalsIgnoreCase("Active")) {
            nameofFile = "Active Report";
            title.setText("Active Report");
            yourBuilderDetailses = NewActiveReport.ActiveReport;
        } else if (getIntent().getStringExtra("name").equalsIgnoreCase("EnrollReport")) {
            nameofFile = "Enrollment Network";
            title.setText("Enrollment Network");
            yourBuilderDetailses = NewEnrollmentReportActivity.enrollreport;
        } else {
            nameofFile = "New Joinee Report";
            title.setText("New Joinee Report");
            yourBuilderDetailses = NewJoineeReportActivity.newjoinee;
        }

        // Copying into a separate list lets the filter clear and rebuild the displayed rows
        // without emptying the shared source list.
        list = new ArrayList<>();
        list.clear();
        list.addAll(yourBuilderDetailses);

        downlineList.setHasFixedSize(true);
        downlineList.setLayoutManager(new LinearLayoutManager(NewYourBuilderDetailsActivity.this));
        downlineMcaAdapter = new DownlineMcaAdapter(NewYourBuilderDetailsActivity.this, list);
        downlineList.setAdapter(downlineMcaAdapter);
        downlineMcaAdapter.notifyDataSetChanged();


        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }


            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text runs the filter; clearing the field restores every row from
                // the source list into the same list instance and refreshes the adapter.
                if (s.toString().length() > 0) {
                    filter(s.toString());

                } else {
                    list.clear();
                    list.addAll(yourBuilderDetailses);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });


        // Row taps are handled by a touch listener on the RecyclerView rather than in the adapter;
        // the row's own image click listener does nothing.
        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position refers to the filtered list, so it matches the row the user sees even
                // while a search is active.
                YourBuilderDetails yourBuilderDetails = list.get(position);
                // "Builder" gets the bonus-heavy layout and "EnrollReport" the enrollment-bonus
                // layout; every other report, including Active and New Joinee, uses the basic
                // 23-field layout.
                if (report.equals("Builder")) {
                    setAdapteryourbuilder(yourBuilderDetails);
                } else if (report.equals("EnrollReport")) {
                    setAdapterEnrollmentNetwork(yourBuilderDetails);
                } else {
                    setAdapter(yourBuilderDetails);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }


    /**
     * Rebuilds the displayed list from the full source on every keystroke, so narrowing and
     * widening a search both work. The temp list is filled but not used afterwards.
     */
    private void filter(String text) {
        ArrayList<YourBuilderDetails> temp = new ArrayList();

        list.clear();
        for (YourBuilderDetails yourBuilderDetails : yourBuilderDetailses) {
            // The name match ignores case; the MCA is trimmed and checked against the lowercased
            // text. For example, text "12" keeps an entry whose MCA is " 12345 ", and text "ph"
            // keeps a name "ALPHA".
            if (yourBuilderDetails.getMca().toString().trim().contains(text.toLowerCase()) || yourBuilderDetails.getName().toLowerCase().contains(text.toLowerCase())) {
                Log.d("TAGBHBB", yourBuilderDetails.getMca());
                temp.add(yourBuilderDetails);
                list.add(yourBuilderDetails);


            }
        }

        //update recyclerview
        downlineMcaAdapter.filterList(list);
    }


    /**
     * Binds each member row, showing the MCA in the tv_status view and the name in the tv_doc_name
     * view.
     */
    public class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {
        private List<YourBuilderDetails> shopCategoryDetailsList;
        private Context _ctx;

        public DownlineMcaAdapter(Context context, List<YourBuilderDetails> shopCategoryDetailsList) {

            _ctx = context;
            this.shopCategoryDetailsList = shopCategoryDetailsList;


        }

        @Override
        public DownlineMcaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.documents_item_view, parent, false);
            return new DownlineMcaAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull DownlineMcaAdapter.ViewHolder viewHolder, int position) {
            YourBuilderDetails user = shopCategoryDetailsList.get(position);
            // The view ids are crossed: tv_status gets the MCA and textMca gets the name.
            viewHolder.tv_status.setText(user.getMca());
            viewHolder.textMca.setText(user.getName());

            viewHolder.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }


        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Swaps in the given list and redraws everything; the activity always passes its own list
         * field, so the reference usually does not change and the main effect is the refresh.
         */
        public void filterList(ArrayList<YourBuilderDetails> shopCategoryDetailsList) {
            this.shopCategoryDetailsList = shopCategoryDetailsList;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView textMca;
            private TextView tv_status;
            private ImageView select;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                textMca = (TextView) itemView.findViewById(R.id.tv_doc_name);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
                select = (ImageView) itemView.findViewById(R.id.imageView3);
            }
        }
    }

    /**
     * The parameter named list shadows the field of the same name, so the dialog's adapter
     * receives the label list passed in, not the member list.
     */
    private void openDialog(List<String> list) {

        // A fresh Dialog is made and stored on each call; the field keeps only the most recent
        // one, which its close button dismisses.
        dialog = new Dialog(NewYourBuilderDetailsActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag, then forces the dialog window to fill the screen in both
        // directions.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        RecyclerView downlineDetailList = (RecyclerView) dialog.findViewById(R.id.downlineDetailList);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = dialog.findViewById(R.id.titleForPage);
        // nameofFile is always set in onCreate, so this normally shows the report title; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(nameofFile))
            titleForPage.setText(nameofFile);
        txtTitle.setText("Report");

        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader);

        ImageView imgClose = dialog.findViewById(R.id.imgClose);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        downlineDetailList.setLayoutManager(new LinearLayoutManager(NewYourBuilderDetailsActivity.this));
        // Labels come from the parameter while values come from the activity's valuelist field.
        // Both are built just before this call, so position i of one pairs with position i of the
        // other.
        DownlineDetailsAdapter businessDetailsAdapter = new DownlineDetailsAdapter(NewYourBuilderDetailsActivity.this, list);
        downlineDetailList.setAdapter(businessDetailsAdapter);
        businessDetailsAdapter.notifyDataSetChanged();


    }


    /**
     * Renders label and value pairs for one member. The label list is held by the adapter; values
     * are read live from the enclosing activity's valuelist, which must be at least as long as the
     * label list.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {
        private List<String> businessValuesList;
        private Context _ctx;

        public DownlineDetailsAdapter(Context context, List<String> businessValuesList) {

            _ctx = context;
            this.businessValuesList = businessValuesList;

        }

        @Override
        public DownlineDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.downlinelist_item, parent, false);
            return new DownlineDetailsAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull DownlineDetailsAdapter.ViewHolder viewHolder, int position) {
            // Labels are matched by exact text (case ignored). A label with extra spaces, such as
            // setAdapter's " Current Level Percentage", does not match the percentage branch and
            // is shown as is.
            String key = businessValuesList.get(position);
            // Recycled holders may still carry text from another row, so the value is blanked
            // before the branches that only set it when it is non-empty.
            viewHolder.value.setText("");


            // The two percentage rows get shorter labels and a " %" suffix only when a value is
            // present: "45" shows as "45 %", while an empty value leaves the cell blank instead of
            // showing " %".
            if (key.equalsIgnoreCase("Current Level Percentage")) {
                viewHolder.key.setText("Current Level");
                if (valuelist.get(position).length() > 0) {
                    viewHolder.value.setText(valuelist.get(position) + " %");
                }
            } else if (key.equalsIgnoreCase("Next Level Percentage")) {
                viewHolder.key.setText("Next Level");
                if (valuelist.get(position).length() > 0) {
                    viewHolder.value.setText(valuelist.get(position) + " %");
                }
            } else if (key.equalsIgnoreCase("Qualified Director Legs")) {
                viewHolder.key.setText("Qual Director Legs");
                if (valuelist.get(position).length() > 0) {
                    viewHolder.value.setText(valuelist.get(position));
                }
            } else {
                // Every other label is shown unchanged, with its value written directly and no
                // emptiness check.
                viewHolder.key.setText(key);
                viewHolder.value.setText(valuelist.get(position));
            }


        }


        @Override
        public int getItemCount() {
            return businessValuesList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key;
            private TextView value;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                this.key = itemView.findViewById(R.id.key);
                this.value = itemView.findViewById(R.id.value);

            }
        }
    }

    /**
     * Builds a 26-row layout for a Frontlinedetails record, adding upline and KYC, CSO and RO
     * status fields, in the same key and value pairing used by the other builders.
     */
    private void callvalues(Frontlinedetails user) {
        List<String> keylist = new ArrayList<>();
        keylist.add("MCA");
        keylist.add("Name");
        keylist.add("Status");
        keylist.add("Level");
        keylist.add("Up Line");
        keylist.add("Upline name");
        keylist.add("Valid Title");
        keylist.add("Paid As Title");
        keylist.add("Previous Month Cumm. PV");
        keylist.add("Extra PV");
        keylist.add("PV");
        keylist.add("BV");
        keylist.add("GPV");
        keylist.add("GBV");
        keylist.add("Gross PV");
        keylist.add("Roll Up PV");
        keylist.add("Current Level Percentage");
        keylist.add("Next Level Percentage");
        keylist.add("Points Short By PV");
        keylist.add("Legs");
        keylist.add("Qualified Director Legs");
        keylist.add("PGPV");
        keylist.add("PGBV");
        keylist.add("KYC Status");
        keylist.add("CSO Status");
        keylist.add("RO Status");


        // The value order must follow keylist exactly: index 4 "Up Line" pairs with getUpLine(),
        // and index 16 "Current Level Percentage" with getLevelPercentage().
        valuelist.clear();
        valuelist.add(user.getMca());
        valuelist.add(user.getName());
        valuelist.add(user.getStatus());
        valuelist.add(user.getLevel());
        valuelist.add(user.getUpLine());
        valuelist.add(user.getUplineName());
        valuelist.add(user.getValidTitle());
        valuelist.add(user.getPaidAsTitle());
        valuelist.add(user.getCummulativePV());
        valuelist.add(user.getExtraPv());
        valuelist.add(user.getPv());
        valuelist.add(user.getPbv());
        valuelist.add(user.getGpv());
        valuelist.add(user.getGbv());
        valuelist.add(user.getCurrentCummilativePv());
        valuelist.add(user.getRollupPv());
        valuelist.add(user.getLevelPercentage());
        valuelist.add(user.getNextLevel());
        valuelist.add(user.getPointsShortByPv());
        valuelist.add(user.getLegs());
        valuelist.add(user.getQualifiedDirectorLegs());
        valuelist.add(user.getPGPV());
        valuelist.add(user.getPgbv());
        valuelist.add(user.getKycStatus());
        valuelist.add(user.getCsoStatus());
        valuelist.add(user.getRoStatus());

        openDialog(keylist);
    }

    /**
     * Basic 23-row layout used for the Active and New Joinee reports. Unlike the builder layout,
     * Roll Up PV comes after PGBV here, and both lists follow that order.
     */
    private void setAdapter(YourBuilderDetails user) {
        List<String> keylist = new ArrayList<>();
        keylist.add("MCA");
        keylist.add("Name");
        keylist.add("Status");
        keylist.add("Level");
        keylist.add("Enrollment Date");
        keylist.add("Enrollment Sponsor");
        keylist.add("Valid Title");
        keylist.add("Paid As Title");
        keylist.add("Previous Month Cumm. PV");
        keylist.add("Extra PV");
        keylist.add("PV");
        keylist.add("BV");
        keylist.add("GPV");
        keylist.add("GBV");
        keylist.add("Gross PV");
        keylist.add(" Current Level Percentage");
        keylist.add("Next Level Percentage");
        keylist.add("Points Short PV");
        keylist.add("PGPV");
        keylist.add("PGBV");
        keylist.add("Roll Up PV");
        keylist.add("Legs");
        keylist.add("Qualified Director Legs");


        valuelist.clear();
        valuelist.add(user.getMca());
        valuelist.add(user.getName());
        valuelist.add(user.getStatus());
        valuelist.add(user.getLevel());
        valuelist.add(user.getEnrollmentDate());
        valuelist.add(user.getEnrollmentSpr());
        valuelist.add(user.getValidTitle());
        valuelist.add(user.getPaidAsTitle());
        valuelist.add(user.getCummulativePV());
        valuelist.add(user.getExtraPv());
        valuelist.add(user.getPv());
        valuelist.add(user.getPbv());
        valuelist.add(user.getGpv());
        valuelist.add(user.getGbv());
        valuelist.add(user.getCurrentCummilativePv());
        valuelist.add(user.getLevelPercentage());
        valuelist.add(user.getNextLevel());
        valuelist.add(user.getPointsShortByPv());
        valuelist.add(user.getPGPV());
        valuelist.add(user.getPgbv());
        valuelist.add(user.getRollupPv());
        valuelist.add(user.getLegs());
        valuelist.add(user.getQualifiedDirectorLegs());

        openDialog(keylist);
    }

    /**
     * Builder layout: the 23 basic rows followed by 10 bonus rows, 33 in all; the labels and the
     * values below are listed in the same order.
     */
    private void setAdapteryourbuilder(YourBuilderDetails user) {
        List<String> keylist = new ArrayList<>();
        keylist.add("MCA");
        keylist.add("Name");
        keylist.add("Status");
        keylist.add("Level");
        keylist.add("Enrollment Date");
        keylist.add("Enrollment Sponsor");
        keylist.add("Valid Title");
        keylist.add("Paid As Title");
        keylist.add("Previous Month Cumm. PV");
        keylist.add("Extra PV");
        keylist.add("PV");
        keylist.add("BV");
        keylist.add("GPV");
        keylist.add("GBV");
        keylist.add("Gross PV");
        keylist.add("Roll Up PV");
        keylist.add("Current Level Percentage");
        keylist.add("Next Level Percentage");
        keylist.add("Points Short By PV");
        keylist.add("PGPV");
        keylist.add("PGBV");
        keylist.add("Legs");
        keylist.add("Qualified Director Legs");

        // Bonus rows start at index 23 in both lists, so "APB" pairs with getAPB(), and "Gross" at
        // index 32 pairs with getGross().
        keylist.add("APB");
        keylist.add("DB");

        keylist.add("Team Builder Points");
        keylist.add("Team Builder Bonus");

        keylist.add("LPB");
        keylist.add("TB");
        keylist.add("CB");
        keylist.add("HB");

        keylist.add("Atoot Bandhan Bonus");

        keylist.add("Gross");


        valuelist.clear();
        valuelist.add(user.getMca());
        valuelist.add(user.getName());
        valuelist.add(user.getStatus());
        valuelist.add(user.getLevel());
        valuelist.add(user.getEnrollmentDate());
        valuelist.add(user.getEnrollmentSpr());
        valuelist.add(user.getValidTitle());
        valuelist.add(user.getPaidAsTitle());
        valuelist.add(user.getCummulativePV());
        valuelist.add(user.getExtraPv());
        valuelist.add(user.getPv());
        valuelist.add(user.getPbv());
        valuelist.add(user.getGpv());
        valuelist.add(user.getGbv());
        valuelist.add(user.getCurrentCummilativePv());
        valuelist.add(user.getRollupPv());
        valuelist.add(user.getLevelPercentage());
        valuelist.add(user.getNextLevel());
        valuelist.add(user.getPointsShortByPv());
        valuelist.add(user.getPGPV());
        valuelist.add(user.getPgbv());
        valuelist.add(user.getLegs());
        valuelist.add(user.getQualifiedDirectorLegs());

        // Labels LPB, TB, CB and HB pair with getLOB(), getTF(), getCF() and getHF() in that
        // order; the getter names differ from the labels, so the position is what links each pair.
        valuelist.add(user.getAPB());
        valuelist.add(user.getDB());
        valuelist.add(user.getTeamBonusPoints());
        valuelist.add(user.getTeamBonus());

        valuelist.add(user.getLOB());
        valuelist.add(user.getTF());
        valuelist.add(user.getCF());
        valuelist.add(user.getHF());

        valuelist.add(user.getAtootbonus());

        valuelist.add(user.getGross());

        openDialog(keylist);
    }

    /**
     * Enrollment Network layout: the 23 basic rows plus 12 bonus and fund rows, 35 in all, each
     * value added at the same index as its label.
     */
    private void setAdapterEnrollmentNetwork(YourBuilderDetails user) {
        List<String> keylist = new ArrayList<>();
        keylist.add("MCA");
        keylist.add("Name");
        keylist.add("Status");
        keylist.add("Level");
        keylist.add("Enrollment Date");
        keylist.add("Enrollment Sponsor");
        keylist.add("Valid Title");
        keylist.add("Paid As Title");
        keylist.add("Previous Cumm. PV");
        keylist.add("ExtraPV");
        keylist.add("PV");
        keylist.add("BV");
        keylist.add("GPV");
        keylist.add("GBV");
        keylist.add("Gross PV");
        keylist.add("Roll Up PV");
        keylist.add("Current Level Percentage");
        keylist.add("Next Level Percentage");
        keylist.add("Points Short By PV");
        keylist.add("PGPV");
        keylist.add("PGBV");
        keylist.add("Legs");
        keylist.add("Qualified Director Legs");

        // From here on, indices 23 to 34 pair in order: "Bonus Paid" with getBonusPaid(), "Travel
        // bonus" with getTravelfund(), and "Gross" last with getGross().
        keylist.add("Bonus Paid");
        keylist.add("Director Bonus Points");
        keylist.add("Team Builder Points");
        keylist.add("Director Bonus Earned");
        keylist.add("Team Builder Bonus");
        keylist.add("Leadership Productivity Points");
        keylist.add("Leadership Productivity Bonus");

        keylist.add("Travel bonus");
        keylist.add("Car bonus");
        keylist.add("House bonus");

        keylist.add("Atoot Bandhan Bonus");
        keylist.add("Gross");


        valuelist.clear();
        valuelist.add(user.getMca());
        valuelist.add(user.getName());
        valuelist.add(user.getStatus());
        valuelist.add(user.getLevel());
        valuelist.add(user.getEnrollmentDate());
        valuelist.add(user.getEnrollmentSpr());
        valuelist.add(user.getValidTitle());
        valuelist.add(user.getPaidAsTitle());
        valuelist.add(user.getCummulativePV());
        valuelist.add(user.getExtraPv());
        valuelist.add(user.getPv());
        valuelist.add(user.getPbv());
        valuelist.add(user.getGpv());
        valuelist.add(user.getGbv());
        valuelist.add(user.getCurrentCummilativePv());
        valuelist.add(user.getRollupPv());
        valuelist.add(user.getLevelPercentage());
        valuelist.add(user.getNextLevel());
        valuelist.add(user.getPointsShortByPv());
        valuelist.add(user.getPGPV());
        valuelist.add(user.getPgbv());
        valuelist.add(user.getLegs());
        valuelist.add(user.getQualifiedDirectorLegs());

        valuelist.add(user.getBonusPaid());
        valuelist.add(user.getDirectorBonusPoints());
        valuelist.add(user.getTeamBonusPoints());
        valuelist.add(user.getDirectorBonusEarned());
        valuelist.add(user.getTeamBonus());
        valuelist.add(user.getLeadershipProductivityPoints());
        valuelist.add(user.getLeadershipProductivityBonus());

        valuelist.add(user.getTravelfund());
        valuelist.add(user.getCarfund());
        valuelist.add(user.getHousefund());

        valuelist.add(user.getAtootbonus());
        valuelist.add(user.getGross());

        openDialog(keylist);
    }
}
