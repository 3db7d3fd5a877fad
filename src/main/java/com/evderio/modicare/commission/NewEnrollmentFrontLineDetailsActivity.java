/*
 * Shows a searchable list of frontline members taken from the static list on
 * NewEnrollmentFrontTargetActivity, and opens a full-screen report dialog for the tapped member.
 * onCreate copies the shared source list into `list`, and DownlineMcaAdapter holds that same
 * object. The text watcher and filter() rewrite `list` in place and hand it back to the adapter. A
 * tap reads the member at that position from `list`; callvalues then fills `valuelist` in the same
 * order as the label list it builds, and openDialog shows the labels through
 * DownlineDetailsAdapter, which reads each row's value from `valuelist` by position.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.evderio.modicare.newnotificication.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class NewEnrollmentFrontLineDetailsActivity extends Activity {
    EditText filter;
    RecyclerView downlineList;
    DownlineMcaAdapter downlineMcaAdapter;
    /**
     * Working list shown on screen; DownlineMcaAdapter holds this same object, so clearing or
     * refilling it changes the adapter's rows before any notify call.
     */
    private ArrayList<Frontlinedetails> list = new ArrayList<>();
    /**
     * Unfiltered source, restored into `list` whenever the search box is emptied; onCreate
     * replaces it with a reference to the other activity's static list rather than a copy.
     */
    ArrayList<Frontlinedetails> frontlinedetailses = new ArrayList<>();
    Dialog dialog;
    ImageView imgClose;
    /**
     * Values for the open report dialog, read by DownlineDetailsAdapter through the outer
     * instance; entry i belongs to label i of the list built in callvalues, and it is refilled on
     * every tap.
     */
    List<String> valuelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_enrollment_front_line_details);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        filter = findViewById(R.id.filter);
        downlineList = findViewById(R.id.downlineList);
        // If the static list is still null here, list.addAll below throws NullPointerException,
        // since ArrayList.addAll rejects a null collection.
        frontlinedetailses = NewEnrollmentFrontTargetActivity.Efrontlinedetailses;

        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Any non-empty query filters; clearing the box copies the whole source back, so
                // deleting the last character restores every member.
                if (length > 0) {
                    filter(s.toString());
                } else {
                    list.clear();
                    list.addAll(frontlinedetailses);
                    downlineMcaAdapter.filterList(list);
                }
            }
        });

        // The adapter is given `list` itself, so later in-place edits by filter() and the watcher
        // reach it without building a new adapter.
        downlineList.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        downlineList.setLayoutManager(layoutManager);
        list.clear();
        list.addAll(frontlinedetailses);
        downlineMcaAdapter = new DownlineMcaAdapter(this, list);
        downlineList.setAdapter(downlineMcaAdapter);
        downlineMcaAdapter.notifyDataSetChanged();

        downlineList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), downlineList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Position indexes the filtered `list`, not the source, so the tapped row matches
                // the member shown on screen even while a search is active.
                Frontlinedetails obj = list.get(position);
                callvalues(obj);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Receives only the labels; the matching values come from `valuelist`, which callvalues fills
     * before calling this, so that order must be kept.
     */
    private void openDialog(List<String> values) {
        dialog = new Dialog(NewEnrollmentFrontLineDetailsActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind the full-screen dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        RecyclerView downlineDetailList = dialog.findViewById(R.id.downlineDetailList);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = dialog.findViewById(R.id.titleForPage);
        titleForPage.setText("Enrollment Frontline Target Report");
        txtTitle.setText("Report");
        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader);

        // Dismisses only the dialog; the activity's own close button at the top goes back instead.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        downlineDetailList.setLayoutManager(layoutManager);
        DownlineDetailsAdapter adapter = new DownlineDetailsAdapter(this, values);
        downlineDetailList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds `list` with the members whose trimmed MCA contains the query in lower case; only
     * the query is lower-cased, so the query "AB" becomes "ab" and matches MCA "xab1" but not
     * "XAB1". With no match the list is left empty and the screen shows no rows.
     */
    private void filter(String s) {
        ArrayList<Frontlinedetails> filterdNames = new ArrayList<>();

        list.clear();
        for (Frontlinedetails document : frontlinedetailses) {
            // A member whose MCA is null makes this line throw a NullPointerException.
            String documentName = document.getMca().toString().trim();
            // if the existing elements contains the search input
            if (documentName.contains(s.toLowerCase())) {
                Log.d("TAGBHBB", document.getMca());
                // adding the element to filtered list
                filterdNames.add(document);
                list.add(document);
            }
        }

        // Passes the same `list` object the adapter already holds, so the call mainly triggers a
        // full redraw.
        downlineMcaAdapter.filterList(list);
    }

    /**
     * Builds 26 labels and 26 values in matching order; DownlineDetailsAdapter pairs label i with
     * value i, so an extra label here without a value would make onBindViewHolder throw
     * IndexOutOfBoundsException.
     */
    private void callvalues(Frontlinedetails obj) {
        List<String> businessValuesList = new ArrayList<>();
        businessValuesList.add("MCA");
        businessValuesList.add("Name");
        businessValuesList.add("Status");
        businessValuesList.add("Level");
        businessValuesList.add("Up Line");
        businessValuesList.add("Upline name");
        businessValuesList.add("Valid Title");
        businessValuesList.add("Paid As Title");
        businessValuesList.add("Previous Month Cumm. PV");
        businessValuesList.add("ExtraPV");
        businessValuesList.add("PV");
        businessValuesList.add("BV");
        businessValuesList.add("GPV");
        businessValuesList.add("GBV");
        businessValuesList.add("Gross PV");
        businessValuesList.add("Roll Up PV");
        businessValuesList.add("Current Level Percentage");
        businessValuesList.add("Next Level Percentage");
        businessValuesList.add("Points Short By PV");
        businessValuesList.add("Legs");
        businessValuesList.add("Qualified Director Legs");
        businessValuesList.add("PGPV");
        businessValuesList.add("PGBV");
        businessValuesList.add("KYC Status");
        businessValuesList.add("CSO Status");
        businessValuesList.add("RO Status");

        // Cleared first because the adapter reads from index 0; appending after an earlier tap
        // would pair these labels with the previous member's values.
        valuelist.clear();
        valuelist.add(obj.getMca());
        valuelist.add(obj.getName());
        valuelist.add(obj.getStatus());
        valuelist.add(obj.getLevel());
        valuelist.add(obj.getUpLine());
        valuelist.add(obj.getUplineName());
        valuelist.add(obj.getValidTitle());
        valuelist.add(obj.getPaidAsTitle());
        valuelist.add(obj.getCummulativePV());
        valuelist.add(obj.getExtraPv());
        valuelist.add(obj.getPv());
        valuelist.add(obj.getPbv());
        valuelist.add(obj.getGpv());
        valuelist.add(obj.getGbv());
        valuelist.add(obj.getCurrentCummilativePv());
        valuelist.add(obj.getRollupPv());
        valuelist.add(obj.getLevelPercentage());
        valuelist.add(obj.getNextLevel());
        valuelist.add(obj.getPointsShortByPv());
        valuelist.add(obj.getLegs());
        valuelist.add(obj.getQualifiedDirectorLegs());
        valuelist.add(obj.getPGPV());
        valuelist.add(obj.getPgbv());
        valuelist.add(obj.getKycStatus());
        valuelist.add(obj.getCsoStatus());
        valuelist.add(obj.getRoStatus());

        openDialog(businessValuesList);
    }

    /**
     * Row count comes from the label list alone, so `valuelist` must hold at least as many entries
     * when the dialog binds.
     */
    public class DownlineDetailsAdapter extends RecyclerView.Adapter<DownlineDetailsAdapter.ViewHolder> {
        private Context _ctx;
        private List<String> businessValuesList;

        public DownlineDetailsAdapter(Context _ctx, List<String> businessValuesList) {
            this._ctx = _ctx;
            this.businessValuesList = businessValuesList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.downlinelist_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Three labels are shortened for display; both percentage rows add " %" only to a
            // non-empty value, so "12.5" shows as "12.5 %" and "" shows a blank cell.
            String key = businessValuesList.get(position);
            // Recycled holders keep old text, and the percentage and legs branches skip setText on
            // empty values, so the cell is blanked first.
            holder.value.setText("");
            if (key.equalsIgnoreCase("Current Level Percentage")) {
                holder.key.setText("Current Level");
                // A null value here throws a NullPointerException from length().
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            } else if (key.equalsIgnoreCase("Next Level Percentage")) {
                holder.key.setText("Next Level");
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position) + " %");
                }
            } else if (key.equalsIgnoreCase("Qualified Director Legs")) {
                holder.key.setText("Qual Director Legs");
                if (valuelist.get(position).length() > 0) {
                    holder.value.setText(valuelist.get(position));
                }
            } else {
                // Other labels and values are shown unchanged, with no check for empty text.
                holder.key.setText(key);
                holder.value.setText(valuelist.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return businessValuesList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView key;
            private TextView value;

            public ViewHolder(View itemView) {
                super(itemView);
                key = itemView.findViewById(R.id.key);
                value = itemView.findViewById(R.id.value);
            }
        }
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so callers that change that
     * list change the rows.
     */
    public class DownlineMcaAdapter extends RecyclerView.Adapter<DownlineMcaAdapter.ViewHolder> {
        private Context _ctx;
        private List<Frontlinedetails> shopCategoryDetailsList;

        public DownlineMcaAdapter(Context _ctx, List<Frontlinedetails> shopCategoryDetailsList) {
            this._ctx = _ctx;
            this.shopCategoryDetailsList = shopCategoryDetailsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.documents_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Frontlinedetails obj = shopCategoryDetailsList.get(position);
            // The name is trimmed before display; the MCA is shown as stored.
            holder.vT_AEN_designation.setText(obj.getName().toString().trim());
            holder.vT_AEN_mcaNoDummy.setText(obj.getMca());

        }

        @Override
        public int getItemCount() {
            return shopCategoryDetailsList.size();
        }

        /**
         * Swaps in the given list and redraws all rows; no per-item change is reported.
         */
        public void filterList(ArrayList<Frontlinedetails> filterdNames) {
            this.shopCategoryDetailsList = filterdNames;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView vT_AEN_mcaNoDummy;
            private TextView vT_AEN_designation;

            public ViewHolder(View itemView) {
                super(itemView);
                // The MCA goes into the tv_status view and the name into tv_doc_name, so layout
                // changes must keep these ids.
                vT_AEN_mcaNoDummy = itemView.findViewById(R.id.tv_status);
                vT_AEN_designation = itemView.findViewById(R.id.tv_doc_name);
            }
        }
    }
}
