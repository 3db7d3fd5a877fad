/*
 * Lets the user pick a month and year from a short recent window, fetches a bonus report for that
 * month, shows it as key/value rows, and can fetch an extra-bonus breakdown from one of those
 * rows. onCreate builds the month and year lists and binds them both to two spinners and to popup
 * lists drawn by MonthAdapter and YearAdapter. The spinners, popups and adapters all read and
 * write the shared monthname and yearname fields. Submit turns those into a date in the date
 * field, and getDetails posts it with the stored MCA number before flattening the reply into rows
 * for openDialog. Row clicks there call getPlanExtraBonus with the same mcaNumber and date, so a
 * report fetch has to come first.
 */
package com.evderio.modicare.newreports.bonusreport;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.newreports.apicalls.GetPlanExtraBonus;
import com.evderio.modicare.newreports.bean.extrabonus.ExtraBonusResult;
import com.evderio.modicare.newreports.popup.ExtraBonusDialog;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BuilderSummaryParams;
import com.evderio.modicare.retrofit.reportsPojo.BuildersSummaryPostData;
import com.evderio.modicare.retrofit.reportsPojo.DetailsAdapter;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen whose month and year choice flows from the spinners or popups into monthname and
 * yearname, then into date, then into the two report requests.
 */
public class BonusMiddleScreen extends AppCompatActivity {

    LinearLayout selectMonthLayout, selectYearLayout;
    TextView selectMonth, selectYear;
    /**
     * mnt holds the month names offered plus a trailing "Select Month" hint once onCreate has run;
     * yea holds one or two year strings, newest first.
     */
    ArrayList<String> mnt, yea;
    ImageView imgCLose;
    TextView mcaNumberTextView;
    /**
     * monthname and yearname are the current choice that submit reads; spinner listeners, popup
     * row taps and the popup X button all overwrite them.
     */
    String yearname = "", monthname = "", mcaNumber;
    Spinner spinnerMonth, spinnerYear;
    ArrayAdapter<String> spinYearAdapter;
    ArrayAdapter<String> spinMonthAdapter;
    Button btn_submit;
    Dialog mZones;
    LinearLayout vL_headingLayout, vL_af_ok;
    TextView titleOfScreen;
    ListView filtersListView;
    TextView okButton;
    ImageView closeButton;
    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;
    ProgressDialog progressDialog;

    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;

    /**
     * Index 0 to 11, so month number n is months[n - 1], and n is recovered as index + 1 on
     * submit.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August",
                                        "September", "October", "November", "December"};
    /**
     * Month number from 1 to 12 found on submit; it keeps its last value, starting at 0, if
     * monthname matches no entry.
     */
    int monthu;
    /**
     * Last date string sent as yyyy-MM-01; getPlanExtraBonus reuses it, so it must be set by
     * submit first.
     */
    String date = "";

    /**
     * Used as the log tag and also handed to GetPlanExtraBonus and ExtraBonusDialog.
     */
    private static final String BONUS_REPORT = "BONUS_REPORT";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.activity_bonus_middle_screen);

        selectMonthLayout = (LinearLayout) findViewById(R.id.selectMonthLayout);
        selectYearLayout = (LinearLayout) findViewById(R.id.selectYearLayout);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        selectYear = (TextView) findViewById(R.id.selectYear);
        selectMonth = (TextView) findViewById(R.id.selectMonth);

        imgCLose = (ImageView) findViewById(R.id.imgCLose);
        mcaNumberTextView = (TextView) findViewById(R.id.mcaNumberTextView);
        mcaNumberTextView.setText(ModiCareUtils.getMAC_num());

        imgCLose.setOnClickListener(v -> finish());

        // The "mca" key of these preferences supplies the MCA number sent with the report request.
        broadcastshare = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();

        progressDialog = new ProgressDialog(BonusMiddleScreen.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        mnt = new ArrayList<String>();
        yea = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, so adding 1 gives a month number from 1 to 12 that matches
        // the branches below.
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);


        // For months 1 to 7 the seven entries start at the current month and step backwards,
        // wrapping into the previous year; for example, month 3 gives March, February, January,
        // December, November, October, September.
        if (month == 1) {
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
            mnt.add(months[6]);
        } else if (month == 2) {
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
        } else if (month == 3) {
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
        } else if (month == 4) {
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
        } else if (month == 5) {
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
        } else if (month == 6) {
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
        } else if (month == 7) {
            mnt.add(months[6]);
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
        } else {
            // For months 8 to 12 no wrap is needed, and the entries run forward from six months
            // back up to the current month; for example, month 10 adds months[3] through
            // months[9], April to October, so the current month comes last here.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }

        yea.add(year + "");

        // The previous year is offered only when the list reaches back past January, which happens
        // for months 1 to 6; month 7 spans January to July of the current year only.
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add((year - 1) + "");
        }

        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
        spinnerYear = (Spinner) findViewById(R.id.spinnerYear);

        // ArrayAdapter keeps the list it is given, so the later add of the hint appends to mnt
        // itself; this is why mnt.size() - 1 is the hint's index everywhere in this class.
        spinMonthAdapter = new ArrayAdapter<String>(BonusMiddleScreen.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {
            // the last entry is the "Select Month" hint and is hidden from the list
            @Override
            public int getCount() {
                // After the hint is added, mnt has 8 entries and this returns 7, so the dropdown
                // lists only real months while index 7 can still be selected in code.
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Marks the row that matches the spinner's current selection with a different grey
                // so the open dropdown shows the present choice.
                if (position == spinnerMonth.getSelectedItemPosition())
                    view.setBackgroundColor(ContextCompat.getColor(BonusMiddleScreen.this,R.color.grey_spinner));
                else
                    view.setBackgroundColor(ContextCompat.getColor(BonusMiddleScreen.this,R.color.grey));

                return view;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                // Only the hidden hint slot has position equal to getCount(), which is 7 with 8
                // entries, so this affects only the closed spinner showing the hint.
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select Month");
                }

                return v;
            }
        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Shows every year entry; unlike the month adapter it adds no hint, so the first year is
        // selected by default.
        spinYearAdapter = new ArrayAdapter<String>(BonusMiddleScreen.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, yea) {
            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                if (position == spinnerYear.getSelectedItemPosition())
                    view.setBackgroundColor(ContextCompat.getColor(BonusMiddleScreen.this,R.color.grey_spinner));
                else
                    view.setBackgroundColor(ContextCompat.getColor(BonusMiddleScreen.this,R.color.grey));

                return view;
            }
        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Must run before setSelection below: getCount() goes from 6 to 7 here, so selecting
        // getCount() lands on the hint rather than on a real month.
        spinMonthAdapter.add("Select Month");
        spinnerMonth.setAdapter(spinMonthAdapter);

        spinnerYear.setAdapter(spinYearAdapter);

        // Starts on the hint. When the spinner reports this selection, the listener sets monthname
        // to "Select Month", which submit rejects until a real month is chosen.
        spinnerMonth.setSelection(spinMonthAdapter.getCount());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions line up with mnt because the adapter is backed by that same list.
                monthname = mnt.get(i);
                Log.d(BONUS_REPORT,"Month selected - "+spinnerMonth.getSelectedItem() + " - position - "+i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions index yea directly, so yearname becomes the chosen year string.
                yearname = yea.get(i);
                Log.d(BONUS_REPORT,"Year selected - "+spinnerYear.getSelectedItem() + " - position - "+i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The label and yearname start at yea[0], the current year, so a year is chosen even if
        // the user never touches it.
        selectYear.setText(yea.get(0));
        yearname = selectYear.getText().toString();

        // One instance of each adapter is kept and reused by every popup opening, so the selected
        // index inside each one persists between openings.
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();


        selectMonthLayout.setOnClickListener(view -> {
            popUpmonth();
        });

        selectYearLayout.setOnClickListener(view -> {
            popUpyear();
        });

        btn_submit.setOnClickListener(view -> {
            Log.d(BONUS_REPORT,"btn_submit - ");
            Log.d(BONUS_REPORT,"spinnerMonth.getSelectedItemPosition() - "+spinnerMonth.getSelectedItemPosition());
            Log.d(BONUS_REPORT,"mnt.size() - "+mnt.size());
            // Rejects the hint two ways: by its position, 7 of 8 entries, and by its text.
            if (spinnerMonth.getSelectedItemPosition() != mnt.size()-1 && !spinnerMonth.getSelectedItem().equals("Select Month")) {
                // Maps monthname back to a month number by scanning the full names; for example,
                // "March" matches index 2, so monthu becomes 3.
                for (int i = 0; i < months.length; i++) {

                    if (months[i].contains(monthname)) {

                        monthu = i + 1;
                    }
                }

                // Pads to two digits: March gives 3, then "03", then yearname + "-03-01"; November
                // gives 11 and "-11-01" unchanged.
                if (monthu < 10) {
                    String monthuu = "0" + monthu;
                    date = yearname + "-" + monthuu + "-01";

                } else {
                    date = yearname + "-" + monthu + "-01";

                }

                Log.d(BONUS_REPORT,"date - "+date);
                // The request is made only when the device reports connectivity; otherwise only a
                // snackbar is shown.
                boolean connectionStatus = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
                if (connectionStatus) {

                    selectMonth.setError(null);
                    selectYear.setError(null);
                   getDetails(date);
                } else {
                    SnackBar.makeText(BonusMiddleScreen.this, "Please check internet", 0).show();

                }

            } else {
                SnackBar.makeText(BonusMiddleScreen.this, "Please select Month", 0).show();
            }
        });

    }

    /**
     * Builds a fresh list dialog each time and reassigns the shared dialog view fields, so only
     * the most recently opened popup is reachable through them.
     */
    private void popUpmonth() {
        mZones = new Dialog(BonusMiddleScreen.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = (TextView) mZones.findViewById(R.id.vT_af_title);
        filtersListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        titleOfScreen.setText("Select month");

        // Tapping a row already changes monthname. OK copies it to the label and spinner, and
        // closing with the X puts back the monthname the popup was opened with.
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            selectMonth.setText(monthname);
            // indexOf is -1 when monthname is the hint or is unknown, and setSelection would not
            // accept that. A valid selection fires the month spinner listener, which writes
            // monthname again from mnt.
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }
        });

        String monthBefore = monthname;
        closeButton.setOnClickListener(v -> {
            monthname = monthBefore;
            mZones.cancel();
        });

        // The shared adapter draws its check mark from monthname, so the popup opens showing the
        // current choice.
        filtersListView.setAdapter(adaptermonth);

        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        // Back or an outside touch cancels without running the X handler, so any month tapped
        // before that stays in monthname.
        mZones.setCancelable(true);


    }

    /**
     * Same filter layout as the month popup, driven by the year list and yearname.
     */
    private void popUpyear() {
        mZones = new Dialog(BonusMiddleScreen.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = (TextView) mZones.findViewById(R.id.vT_af_title);
        filtersListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);

        titleOfScreen.setText("Select year");

        // OK updates only the year label; the year spinner is left as it is, while a tap has
        // already set yearname, which is what submit uses.
        okButton.setOnClickListener(v -> {
            mZones.dismiss();

            selectYear.setText(yearname);

        });

        // Captured when the popup opens, so the X restores the year held before any taps in this
        // opening.
        String yearBefore = yearname;
        closeButton.setOnClickListener(v -> {
            yearname = yearBefore;
            mZones.cancel();
        });

        filtersListView.setAdapter(adapteryaer);

        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * Draws the month popup rows from mnt and writes the tapped month straight into monthname.
     */
    private class MonthAdapter extends BaseAdapter {

        private int selected = -1;

        /**
         * An empty mnt yields 0 rather than -1.
         */
        @Override
        public int getCount() {

            // This counts every element of mnt except the "Select Month" hint appended to it.
            return mnt.size() == 0 ? 0 : mnt.size() - 1;

        }

        @Override
        public Object getItem(int position) {

            // Returns the position, not the name; rows read their text from mnt directly.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // Reuses a recycled row when given one; the child views are looked up on every call.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);

            TextView vt_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);

            vt_adf_items.setText(mnt.get(position));

            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);

            // This index check is followed by the comparison with monthname below, which decides
            // the image each row finally shows.
            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                vI_adf_dot.setVisibility(View.VISIBLE);

            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }

            // Case-insensitive match against monthname, so exactly the row for the current choice
            // shows the selected image.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            // A tap records the month and redraws every row, so the mark moves from the old row to
            // this one.
            convertView.setOnClickListener(v -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                monthname = mnt.get(position);
                adaptermonth.notifyDataSetChanged();
            });

            return convertView;
        }

    }

    /**
     * Same row drawing as MonthAdapter but over yea and yearname, with every entry shown.
     */
    private class YearAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            // Both branches give yea.size(), so every year entry is listed.
            return yea.size() == 0 ? 0 : yea.size();

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);

            TextView vt_adf_items = (TextView) convertView.findViewById(R.id.vt_adf_items);
            ImageView vI_adf_dot = (ImageView) convertView.findViewById(R.id.vI_adf_dot);

            vt_adf_items.setText(yea.get(position));

            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                vI_adf_dot.setVisibility(View.VISIBLE);

            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }

            // Final image follows yearname, overriding the selected-index result above.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            // Tapping sets yearname at once; OK in the popup only copies it to the label.
            convertView.setOnClickListener(v -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                yearname = yea.get(position);
                adapteryaer.notifyDataSetChanged();
            });

            return convertView;
        }
    }

    /**
     * Shows the flattened report rows in a full-screen dialog and passes row clicks on to the
     * extra-bonus request.
     */
    private void openDialog(List<MyProfileDetails> dayReportList) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.frontline_details_item);
        Window window = dialog.getWindow();

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag so the content under the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();

        RecyclerView detailList = dialog.findViewById(R.id.downlineDetailList);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView titleForPage = dialog.findViewById(R.id.titleForPage);
        txtTitle.setText("Bonus Report");
        ConstraintLayout clHeader = dialog.findViewById(R.id.clHeader);
        // The header section of the shared layout is hidden for this report.
        clHeader.setVisibility(View.GONE);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        detailList.setLayoutManager(new LinearLayoutManager(BonusMiddleScreen.this));
        DetailsAdapter adapter = new DetailsAdapter(dayReportList, this);
        detailList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // DetailsAdapter reports a taxable flag for the clicked row; it becomes the isTaxable
        // argument of the extra-bonus request.
        adapter.setOnRecyclerItemClickListener(new DetailsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClickListener(boolean isTaxable) {
                Log.d(BONUS_REPORT,"isTaxable - "+isTaxable);
                getPlanExtraBonus(isTaxable);
            }
        });

    }

    /**
     * Posts the MCA number and the yyyy-MM-01 date, then turns the reply's rows into key/value
     * pairs for openDialog.
     */
    private void getDetails(String dated) {
        Thread thread = new Thread(() -> {
            // The progress dialog is a view, so showing it is posted back to the UI thread from
            // this worker thread.
            runOnUiThread(() -> progressDialog.show());

            BuilderSummaryParams builderSummaryParams = new BuilderSummaryParams();

            // Stored in the field because getPlanExtraBonus sends the same number later; an absent
            // key yields an empty string.
            mcaNumber = broadcastshare.getString("mca", "");
            Log.d("MCA_NUMBER_BONUS",mcaNumber);
            builderSummaryParams.setMcano(mcaNumber);
            builderSummaryParams.setDated(dated);

            BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();
            buildersSummaryPostData.setParams(builderSummaryParams);

            // enqueue returns at once and Retrofit delivers onResponse or onFailure later, so the
            // worker thread only prepares and starts the request.
            ApiClient.getReportClient()
                    .create(ApiInterface.class)
                    .getBonusDetail(buildersSummaryPostData).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // With a null body only the progress dialog is closed, and no message is
                        // shown.
                        if (response.body() != null) {

                            try {
                                JsonArray vectorsArray;
                                GsonBuilder gsonBilder = new GsonBuilder();

                                // serialize doubles as BigDecimal
                                gsonBilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {

                                    BigDecimal value = BigDecimal.valueOf(src);

                                    return new JsonPrimitive(value);

                                });

                                Gson gson = gsonBilder.create();
                                // The body is written to text with that Gson and parsed again, and
                                // the resulting object is what the rows are read from.
                                String jsonOutput = gson.toJson(response.body());

                                JsonParser jsonParser = new JsonParser();
                                JsonObject responseJsonObject = (JsonObject) jsonParser.parse(jsonOutput);

                                // Returns null when "rows" is missing, and the size() call below
                                // then throws; the catch turns that into the error snackbar.
                                vectorsArray = responseJsonObject.getAsJsonArray("rows");

                                // all kind of key value pair
                                List<MyProfileDetails> keyValuePairDataList = new ArrayList<>();
                                // looping through the jsonArray and adding the key value pair received to a arrayList
                                for (int i = 0; i < vectorsArray.size(); i++) {
                                    // Each row must be a JSON object; any other element makes
                                    // getAsJsonObject throw, which ends up in the same catch.
                                    JsonObject jsonObject = vectorsArray.get(i).getAsJsonObject();
                                    Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();

                                    // Every field of every row becomes its own pair, in row order;
                                    // for example, rows {a:1, b:"x"} and {a:2} give three pairs:
                                    // a=1, b="x", a=2.
                                    for (Map.Entry<String, JsonElement> entry : entrySet) {
                                        MyProfileDetails daysData = new MyProfileDetails();
                                        daysData.setKey(entry.getKey());
                                        // String.valueOf on a JsonElement gives its JSON text, so
                                        // string values keep their surrounding quotes.
                                        daysData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairDataList.add(daysData);
                                    }
                                }

                                // A reply whose rows are all empty, or that has no rows, yields no
                                // pairs and only a message.
                                if (keyValuePairDataList.size() > 0) {
                                    openDialog(keyValuePairDataList);
                                } else {
                                    SnackBar.makeText(BonusMiddleScreen.this, "Couldn't found any data", 0).show();
                                }
                            } catch (Exception e) {
                                SnackBar.makeText(BonusMiddleScreen.this, "Something went wrong " + e.getLocalizedMessage(), 0).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Network or conversion errors arrive here; the progress dialog is closed and
                    // the throwable's message is shown.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(BonusMiddleScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                    });
                }
            });
        });
        thread.start();
    }

    /**
     * Sets or clears only the fullscreen and immersive-sticky bits, keeping every other system UI
     * flag already on the decor view.
     */
    public void setFullscreen(boolean enabled) {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (enabled) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Reuses mcaNumber from the last getDetails and date from the last submit, so it gives
     * meaningful input only after a report has been loaded.
     */
    private void getPlanExtraBonus(boolean isTaxable) {

        GetPlanExtraBonus getPlanExtraBonus = new GetPlanExtraBonus(this, BONUS_REPORT,mcaNumber, date, isTaxable);
        getPlanExtraBonus.setApiResultCallback(new GetPlanExtraBonus.ApiResultCallback() {
            @Override
            public void onRecordsFound(ExtraBonusResult result) {
                // A found result is shown by constructing an ExtraBonusDialog for this activity.
                new ExtraBonusDialog(BonusMiddleScreen.this, BONUS_REPORT,result);
            }

            // No-records and failure outcomes produce no screen change here.
            @Override
            public void onNoRecordsFound() {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
