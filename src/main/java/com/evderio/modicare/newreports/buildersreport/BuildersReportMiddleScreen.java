/*
 * Lets the user pick a BV month and year, then opens BuildersSummarryScreen with a first-of-month
 * date string built from that choice. On creation it starts a background request for the account's
 * BV details, fills three labels from the result, and closes itself if the request fails or
 * returns no result. The month choices are the current month and the six before it, offered both
 * by a spinner with a trailing hint entry and by a popup list. The year choices are the current
 * year, plus the previous year in January to June. Spinner listeners, popup row taps and popup
 * close buttons all write the shared monthname and yearname fields, and the submit button reads
 * those fields together with the month spinner's current selection.
 */
package com.evderio.modicare.newreports.buildersreport;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsPojo;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsResult;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuildersReportMiddleScreen extends AppCompatActivity {

    private static final String BUILDERS_REPORT = "BUILDERS_REPORT";
    ImageView closeButton;
    Spinner spinnerMonth, spinnerYear;

    TextView okButton, titleOfScreen, mcaName, selectMonth, mcaNumber, selectYear, bvDetail;

    ListView filtersListView;
    Dialog mZones;
    LinearLayout vL_headingLayout, vL_af_ok, selectMonthLayout, selectYearLayout, mainLayout;
    Button btn_submit;
    /**
     * 1-based month number found for monthname at submit; 0 means no entry of months matched.
     */
    int monthu;
    ProgressDialog progressDialog;
    /**
     * mnt is the backing list of spinMonthAdapter, so the hint added through the adapter becomes
     * its last element; yea backs both the year spinner and the year popup.
     */
    ArrayList<String> mnt, yea;
    ArrayAdapter<String> spinMonthAdapter, spinYearAdapter;
    /**
     * Shared selection state that spinner listeners, popup rows and popup close buttons write and
     * submit reads; date holds the last yyyy-MM-01 string passed on.
     */
    String yearname = "", monthname = "", date;
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;
    /**
     * Index 0 is January; used to build mnt and, at submit, to turn monthname back into a month
     * number.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen and sticky immersive flags on the decor view before the layout is
        // attached.
        setFullscreen(true);
        setContentView(R.layout.activity_builders_report_middle_screen);

        ImageView imgClose = findViewById(R.id.imgClose);
        mcaName = findViewById(R.id.mcaName);
        mcaNumber = findViewById(R.id.mcaNumber);
        bvDetail = findViewById(R.id.bvDetail);
        selectMonthLayout = findViewById(R.id.selectMonthLayout);
        selectYearLayout = findViewById(R.id.selectYearLayout);
        btn_submit = findViewById(R.id.btn_submit);
        mainLayout = findViewById(R.id.mainLayout);
        selectYear = findViewById(R.id.selectYear);
        selectMonth = findViewById(R.id.selectMonth);

        imgClose.setOnClickListener(view -> {
            finish();
        });
        mainLayout.setOnClickListener(view -> {
            Utils.hideSoftKeyboard(this);
        });
        // Not cancelable, so the screen stays blocked until a callback of getBvDetails dismisses
        // it; it must exist before getBvDetails shows it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // Returns at once; the month and year lists below are built while the request is in
        // flight, and its callbacks touch only the dialog, the three labels and finish().
        getBvDetails();
        mnt = new ArrayList<>();
        yea = new ArrayList<>();
        Calendar c = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is 0-based, so adding 1 gives 1 to 12.
        int currentMonthPlus1 = c.get(Calendar.MONTH) + 1;
        int currentYear = c.get(Calendar.YEAR);
        Log.d(BUILDERS_REPORT, "month (+1) - " + currentMonthPlus1);
        // For months 1 to 7 the window of the current month and six earlier ones is listed newest
        // first, wrapping from January into the previous December; for March (3) it is March,
        // February, January, December, November, October, September.
        if (currentMonthPlus1 == 1) {
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
            mnt.add(months[6]);
        } else if (currentMonthPlus1 == 2) {
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
        } else if (currentMonthPlus1 == 3) {
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
        } else if (currentMonthPlus1 == 4) {
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
        } else if (currentMonthPlus1 == 5) {
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
        } else if (currentMonthPlus1 == 6) {
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
        } else if (currentMonthPlus1 == 7) {
            mnt.add(months[6]);
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
        } else {
            // For months 8 to 12 no wrap is needed, and the same seven months are listed oldest
            // first, ending on the current month; for September (9) indices 2 to 8 give March
            // through September.
            mnt.add(months[currentMonthPlus1 - 7]);
            mnt.add(months[currentMonthPlus1 - 6]);
            mnt.add(months[currentMonthPlus1 - 5]);
            mnt.add(months[currentMonthPlus1 - 4]);
            mnt.add(months[currentMonthPlus1 - 3]);
            mnt.add(months[currentMonthPlus1 - 2]);
            mnt.add(months[currentMonthPlus1 - 1]);
        }
        yea.add(currentYear + "");
        // The previous year is offered only when the window reaches back past January, which
        // happens for months 1 to 6; in July the window starts at January.
        if (currentMonthPlus1 == 1 || currentMonthPlus1 == 2 || currentMonthPlus1 == 3 || currentMonthPlus1 == 4 || currentMonthPlus1 == 5 || currentMonthPlus1 == 6) {
            yea.add((currentYear - 1) + "");
        }

        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerYear = findViewById(R.id.spinnerYear);
        spinMonthAdapter = new ArrayAdapter<String>(BuildersReportMiddleScreen.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                // position == getCount() is the hint's index, so this labels the closed spinner
                // with the hint when the hidden entry is selected.
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select BV Month");
                }

                return v;
            }

            // The last entry is the "Select BV Month" hint, hidden from the list
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View itemView = super.getDropDownView(position, convertView, parent);
                // Marks the row currently selected in the open dropdown with a different grey.
                if (position == spinnerMonth.getSelectedItemPosition()) {
                    itemView.setBackgroundColor(ContextCompat.getColor(BuildersReportMiddleScreen.this, R.color.grey_spinner));
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(BuildersReportMiddleScreen.this, R.color.grey));
                }
                return itemView;
            }

        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        spinYearAdapter = new ArrayAdapter<String>(BuildersReportMiddleScreen.this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, yea) {

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View itemView = super.getDropDownView(position, convertView, parent);
                if (position == spinnerYear.getSelectedItemPosition()) {
                    itemView.setBackgroundColor(ContextCompat.getColor(BuildersReportMiddleScreen.this, R.color.grey_spinner));
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(BuildersReportMiddleScreen.this, R.color.grey));
                }
                return itemView;
            }

        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Added through the adapter, so it also lands in mnt at index 7 after the seven months; it
        // must come before the setSelection below.
        spinMonthAdapter.add("Select BV Month");
        spinnerMonth.setAdapter(spinMonthAdapter);
        spinnerYear.setAdapter(spinYearAdapter);
        // getCount() is one less than the list size, which is the hint's index, so the spinner
        // starts on the hint rather than on a month.
        spinnerMonth.setSelection(spinMonthAdapter.getCount());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Spinner positions map straight onto mnt; the initial selection of the hint sets
                // monthname to the hint text, which submit treats as no choice.
                monthname = mnt.get(i);
                Log.d(BUILDERS_REPORT, "Month selected - " + spinnerMonth.getSelectedItem() + " - position - " + i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                yearname = yea.get(i);
                Log.d(BUILDERS_REPORT, "Year selected - " + spinnerYear.getSelectedItem() + " - position - " + i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The current year is the default, so submit has a year even if the user never picks one.
        selectYear.setText(yea.get(0));
        yearname = selectYear.getText().toString();
        // Created once and reused by every popup opening, so their selected fields carry over
        // between openings.
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        selectMonthLayout.setOnClickListener(view -> {
            popUpmonth();
        });
        selectYearLayout.setOnClickListener(view -> {
            popUpyear();
        });
        btn_submit.setOnClickListener(view -> {

            Log.d(BUILDERS_REPORT, "btn_submit - ");
            Log.d(BUILDERS_REPORT, "spinnerMonth.getSelectedItemPosition() - " + spinnerMonth.getSelectedItemPosition());
            Log.d(BUILDERS_REPORT, "mnt.size() - " + mnt.size());

            // The hint counts as no choice, whether it is found by position (the last index of
            // mnt) or by its text. The month itself is read from monthname, which a month popup
            // confirmed with OK can also overwrite after the spinner pick.
            if (!(spinnerMonth.getSelectedItemPosition() == mnt.size() - 1 || spinnerMonth.getSelectedItem().equals("Select BV Month"))) {
                monthu = 0;
                // The last index whose name contains monthname wins, and monthu becomes that index
                // plus one; "March" gives 3.
                for (int i = 0; i < months.length; i++) {
                    if (months[i].contains(monthname)) {
                        monthu = i + 1;
                    }
                }
                if (monthu == 0) {
                    SnackBar.makeText(BuildersReportMiddleScreen.this, "Please select BV Month", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Pads to two digits: monthu 3 gives yearname followed by "-03-01", monthu 11
                // gives yearname followed by "-11-01".
                if (monthu < 10) {
                    String fDate = "0" + monthu;
                    date = yearname + "-" + fDate + "-" + "01";
                } else {
                    date = yearname + "-" + monthu + "-" + "01";
                }
                Log.d(BUILDERS_REPORT, "date - " + date);
                // The summary screen opens only when a connection is detected; otherwise a message
                // is shown and the choices stay as they are.
                if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
                    selectMonth.setError(null);
                    selectYear.setError(null);
                    Intent intent = new Intent(BuildersReportMiddleScreen.this, BuildersSummarryScreen.class);
                    intent.putExtra("date", date);
                    startActivity(intent);
                } else {
                    SnackBar.makeText(BuildersReportMiddleScreen.this, "Please check internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                SnackBar.makeText(BuildersReportMiddleScreen.this, "Please select BV Month", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shows the progress dialog and enqueues the BV details request for ModiCareUtils.getMAC_num()
     * from a worker thread; enqueue does not block, so that thread ends right away and the
     * callbacks do their view work through runOnUiThread.
     */
    private void getBvDetails() {
        Thread thread = new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });
            Call<BvDetailsResult> call = ApiClient.getReportClient().create(ApiInterface.class).getBvDetails(ModiCareUtils.getMAC_num());
            call.enqueue(new Callback<BvDetailsResult>() {
                @Override
                public void onResponse(@NonNull Call<BvDetailsResult> call, @NonNull Response<BvDetailsResult> response) {
                    // A null body, as Retrofit gives for a non-2xx response, and a null result
                    // both end in the same error toast and finish().
                    BvDetailsResult getReport = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (getReport == null || getReport.getResult() == null) {
                            Log.d(BUILDERS_REPORT, "getBvDetails response null");
                            Toast.makeText(BuildersReportMiddleScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        BvDetailsPojo result = getReport.getResult();
                        // Each label is set only when its value is non-empty, so an empty value
                        // leaves the label's layout text in place.
                        if (!TextUtils.isEmpty(result.getMcaNo())) {
                            mcaNumber.setText(result.getMcaNo());
                        }
                        if (!TextUtils.isEmpty(result.getName())) {
                            // The name is passed through Utils.getFirstWord before display.
                            mcaName.setText(Utils.getFirstWord(result.getName()));
                        }
                        if (!TextUtils.isEmpty(result.getUpdatedDateTime())) {
                            bvDetail.setText(result.getUpdatedDateTime());
                        }
                    });
                }

                @Override
                public void onFailure(@NonNull Call<BvDetailsResult> call, @NonNull Throwable t) {
                    // Log error here since request failed
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Log.d(BUILDERS_REPORT, "getBvDetails onFailure");
                        Toast.makeText(BuildersReportMiddleScreen.this, "Something went wrong "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        });
        thread.start();
    }

    /**
     * Feeds the month popup from mnt, which after onCreate also holds the hint as its last row, so
     * the popup lists eight rows; selected records the last tapped row.
     */
    private class MonthAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            }
            return mnt.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_filter, viewGroup, false);
            }
            TextView vt_adf_items = view.findViewById(R.id.vt_adf_items);
            ImageView vI_adf_dot = view.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(mnt.get(i));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (i == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                vI_adf_dot.setVisibility(View.VISIBLE);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            if (mnt.get(i).equalsIgnoreCase(monthname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // A tap writes monthname at once, before OK, and redraws every row so the tick moves
            // to the tapped one.
            view.setOnClickListener(view1 -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = i;
                monthname = mnt.get(i);
                adaptermonth.notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * Same pattern as MonthAdapter, over yea and yearname.
     */
    private class YearAdapter extends BaseAdapter {

        private int selected = -1;

        @Override
        public int getCount() {
            if (yea.size() == 0) {
                return 0;
            }
            return yea.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_filter, viewGroup, false);
            }
            TextView vt_adf_items = view.findViewById(R.id.vt_adf_items);
            ImageView vI_adf_dot = view.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(yea.get(i));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (i == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                vI_adf_dot.setVisibility(View.VISIBLE);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            if (yea.get(i).equalsIgnoreCase(yearname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // A tap writes yearname at once, and submit reads it even if the popup is closed
            // without OK.
            view.setOnClickListener(view1 -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = i;
                yearname = yea.get(i);
                adapteryaer.notifyDataSetChanged();
            });
            return view;
        }
    }


    /**
     * Builds a new dialog on every open and repoints mZones and the view fields at it. OK copies
     * monthname into the label. A row tap changes monthname at once, so the close button puts
     * back the monthname the dialog was opened with.
     */
    private void popUpmonth() {
        mZones = new Dialog(BuildersReportMiddleScreen.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = mZones.findViewById(R.id.vT_af_title);
        filtersListView = mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = mZones.findViewById(R.id.vI_fa_clsose);
        titleOfScreen.setText("Select month");
        // Also moves the spinner to the same entry so its listener writes the same monthname;
        // indexOf guards against a monthname that is not in mnt.
        okButton.setOnClickListener(view -> {
            mZones.dismiss();
            selectMonth.setText(monthname);
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }
        });
        // Captured when the popup opens. Cancelling by the back key or an outside tap runs no
        // restore, so a row tapped before that stays in monthname.
        String monthBefore = monthname;
        closeButton.setOnClickListener(view1 -> {
            monthname = monthBefore;
            mZones.cancel();
        });
        // The shared adapter is attached to a fresh list each time, and its rows redraw from the
        // current monthname.
        filtersListView.setAdapter(adaptermonth);
        // A transparent window background lets the layout's own shape show; the dialog is full
        // width, as tall as its content and centred.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    private void popUpyear() {
        mZones = new Dialog(BuildersReportMiddleScreen.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = mZones.findViewById(R.id.vT_af_title);
        filtersListView = mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = mZones.findViewById(R.id.vI_fa_clsose);
        titleOfScreen.setText("Select year");
        // Only the label changes here and spinnerYear is not moved; yearname was already set by
        // the row tap.
        okButton.setOnClickListener(view -> {
            mZones.dismiss();
            selectYear.setText(yearname);
        });
        // Captured when the popup opens; only the close button restores it, not a cancel by the
        // back key or an outside tap.
        String yearBefore = yearname;
        closeButton.setOnClickListener(view1 -> {
            yearname = yearBefore;
            mZones.cancel();
        });
        filtersListView.setAdapter(adapteryaer);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }


    /**
     * Adds or clears the fullscreen and sticky immersive flags on the decor view while keeping
     * every other flag already set, using the deprecated system UI visibility API, hence the
     * warning suppression.
     */
    public void setFullscreen(boolean fullScreen) {
        @SuppressWarnings("deprecation")
        int visibility = this.getWindow().getDecorView().getSystemUiVisibility();
        if (fullScreen) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

}
