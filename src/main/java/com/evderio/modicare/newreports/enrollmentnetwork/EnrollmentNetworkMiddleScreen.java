/*
 * Shows a filter form for an enrollment network report and, on submit, opens
 * EnrollmentSummaryScreen with the chosen filters as string extras. On start it asks the report
 * API for details that fill the header texts mcaNumber, mcaName and bvDetail, and it closes the
 * screen if that call fails or returns no result. A BV month is picked from a seven-month window
 * ending at the current month, together with a year, an optional PV greater-than or less-than
 * filter with a value, a PBV number and a block flag. Month and year can be picked through the
 * spinners or through dialogs backed by MonthAdapter and YearAdapter, and both ways write the
 * shared fields monthname and yearname, which submit reads. The month list mnt ends with a hint
 * entry that the spinner adapter and MonthAdapter both hide by counting one less than its size.
 */
package com.evderio.modicare.newreports.enrollmentnetwork;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

public class EnrollmentNetworkMiddleScreen extends AppCompatActivity {
    ImageView imgClose;
    TextView mcaName,mcaNumber,bvDetail;
    TextView selectYear, selectMonth;
    Dialog mZones;
    TextView titleOfScreen, okButton;
    LinearLayout vL_af_ok;
    LinearLayout vL_headingLayout;
    ListView filtersListView;
    ImageView closeButton;
    ArrayList<String> mnt;
    ArrayList<String> yea;
    Spinner spinnerMonth, spinnerYear;
    /**
     * Shared selection state written by the spinner listeners, the dialog rows and the dialog
     * close buttons, and read on submit to build the date; yearname starts as the first entry of
     * yea.
     */
    String yearname = "", monthname = "";
    /**
     * Index is month number minus one; both the window building and the submit lookup that turns
     * monthname back into a number rely on this order.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;
    /**
     * 1-based month number found on submit; a value stays in the field between submits.
     */
    int monthu;
    /**
     * Built on submit as yearname, a two-digit month and day 01, joined by dashes.
     */
    String date;
    LinearLayout selectMonthLayout, selectYearLayout,mainLayout;
    Button btn_submit;
    ArrayAdapter<String> spinYearAdapter;
    ArrayAdapter<String> spinMonthAdapter;
    ProgressDialog progressDialog;
    RadioGroup groupradio;
    RadioButton pvGreaterValue,pvLessThanValue;
    TextInputLayout pvvalueLayout;
    TextInputEditText pvvalueEditText,pbvEditText;
    CheckBox blockCheckBox;
    private static final String ENROLL_REPORT = "ENROLL_REPORT";
    /**
     * Code sent as pvLessGreat: "0" for no PV filter, "1" for greater than, "2" for less than.
     */
    String pvGreatLess = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.activity_enrollment_network_middle_screen);

        imgClose = findViewById(R.id.imgClose);
        mcaName = findViewById(R.id.mcaName);
        mcaNumber = findViewById(R.id.mcaNumber);
        groupradio = findViewById(R.id.groupradio);
        pvGreaterValue = findViewById(R.id.pvGreaterValue);
        pvLessThanValue = findViewById(R.id.pvLessThanValue);
        pvvalueLayout = findViewById(R.id.pvvalueLayout);
        pvvalueEditText = findViewById(R.id.pvvalueEditText);
        bvDetail = findViewById(R.id.bvDetail);
        selectMonthLayout = findViewById(R.id.selectMonthLayout);
        selectYearLayout = findViewById(R.id.selectYearLayout);
        btn_submit = findViewById(R.id.btn_submit);
        mainLayout = findViewById(R.id.mainLayout);
        selectYear = findViewById(R.id.selectYear);
        selectMonth = findViewById(R.id.selectMonth);
        pbvEditText = findViewById(R.id.pbvEditText);
        blockCheckBox = findViewById(R.id.blockCheckBox);

        imgClose.setOnClickListener(v -> {
                    finish();
                }
        );
        // Tapping the background closes the soft keyboard opened by the text fields.
        mainLayout.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(EnrollmentNetworkMiddleScreen.this);
        });

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Not cancelable, so the form stays blocked until the details call answers; both callbacks
        // dismiss it.
        progressDialog.setCancelable(false);

        // Starts loading the header details asynchronously; the rest of the setup below does not
        // wait for the answer.
        getBvDetails();

       groupradio. setOnCheckedChangeListener(
                (group, checkedId) -> {
                    RadioButton radioButton = group.findViewById(checkedId);
                });

        //------------Getting current month and year----------------//
        mnt = new ArrayList<>();
        yea = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar months are 0-based, so adding one makes mth_date 1 for January through 12 for
        // December.
        int mth_date = calendar.get(Calendar.MONTH) + 1;
        int yr = calendar.get(Calendar.YEAR);

        // For January to July the window lists the current month first and walks back, wrapping
        // into the previous year's December; e.g. mth_date 3 gives March, February, January,
        // December, November, October, September.
        if (mth_date == 1) {
            //-only add January,december,november,october,september,august,july -//
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
            mnt.add(months[6]);

        } else if (mth_date == 2) {
            //------add February,January,december,november,october,september,august ------//
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
            mnt.add(months[7]);
        } else if (mth_date == 3) {
            //------add March,February,January,december,november,october september----//
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
            mnt.add(months[8]);
        } else if (mth_date == 4) {
            //------add April,March,February,January,december,november,october---//
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
            mnt.add(months[9]);
        } else if (mth_date == 5) {
            //-----add May,April,March,February,January,december,november----//
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
            mnt.add(months[10]);
        } else if (mth_date == 6) {
            //-------add June,May,April,March,February,January,december ----//
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
            mnt.add(months[11]);
        } else if (mth_date == 7) {
            //-----add July,June,May,April,March,February January------//
            mnt.add(months[6]);
            mnt.add(months[5]);
            mnt.add(months[4]);
            mnt.add(months[3]);
            mnt.add(months[2]);
            mnt.add(months[1]);
            mnt.add(months[0]);
        } else {
            // From August on the window fits in one year and is listed oldest first: mth_date 9
            // uses indices 2 to 8, March to September.
            mnt.add(months[mth_date - 7]);
            mnt.add(months[mth_date - 6]);
            mnt.add(months[mth_date - 5]);
            mnt.add(months[mth_date - 4]);
            mnt.add(months[mth_date - 3]);
            mnt.add(months[mth_date - 2]);
            mnt.add(months[mth_date - 1]);
        }

        // The current year is always offered; January to June also offer the previous year because
        // their window reaches back to its December or earlier, while July's window stays in the
        // current year.
        yea.add(yr + "");
        if (mth_date == 1 || mth_date == 2 || mth_date == 3 || mth_date == 4 || mth_date == 5 || mth_date == 6){
            yea.add((yr - 1) + "");
        }
        //--------Spinner setup years and months---------//
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerYear = findViewById(R.id.spinnerYear);
        // mnt is the adapter's own list, so the hint added below lands in mnt as its last entry;
        // getCount hides that entry from the drop-down while the spinner can still be set to its
        // position.
        spinMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The hint entry's position equals getCount(), so this labels the closed spinner
                // when no month has been picked.
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select BV Month");
                }
                return v;
            }
            @Override
            public int getCount() {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Marks the currently selected month in the open drop-down with a different
                // background.
                if (position == spinnerMonth.getSelectedItemPosition() ) {
                    view.setBackgroundColor(ContextCompat.getColor(EnrollmentNetworkMiddleScreen.this, R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(EnrollmentNetworkMiddleScreen.this,R.color.grey));
                }
                return view;
            }
        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        spinYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner,
                yea) {
            @Override
            public int getCount() {
                // No hint entry here, so every year is counted.
                return super.getCount();
            }
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                if (position == spinnerYear.getSelectedItemPosition()) {
                    view.setBackgroundColor(ContextCompat.getColor(EnrollmentNetworkMiddleScreen.this,R.color.grey_spinner));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(EnrollmentNetworkMiddleScreen.this,R.color.grey));
                }
                return view;
            }
        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Appended after construction so it sits at index mnt.size() - 1, the index the submit
        // check and MonthAdapter treat as the hint.
        spinMonthAdapter.add("Select BV Month");
        spinnerMonth.setAdapter(spinMonthAdapter);
        spinnerYear.setAdapter(spinYearAdapter);
        // getCount() is one less than the list size, so this selects the hint entry and the
        // spinner starts out showing "Select BV Month".
        spinnerMonth.setSelection(spinMonthAdapter.getCount());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The initial selection of the hint position also arrives here, so monthname can
                // hold the hint text until a real month is chosen.
                monthname = mnt.get(position);
                Log.d(ENROLL_REPORT, "Month selected - "+ spinnerMonth.getSelectedItem() + " - position - " + position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                yearname = yea.get(position);
                Log.d(ENROLL_REPORT, "Year selected - "+ spinnerYear.getSelectedItem() + " - position - " + position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Starts on the current year, the first entry of yea.
        selectYear.setText(yea.get(0));
        yearname = selectYear.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        // The layouts open dialogs that offer the same month and year choices as the spinners.
        selectMonthLayout.setOnClickListener(v -> {
            popUpmonth();
        });
        selectYearLayout.setOnClickListener(v -> {
            popUpyear();
        });


        btn_submit.setOnClickListener(v -> {
            // -1 means no radio button in the group is checked.
            int id= groupradio.getCheckedRadioButtonId();

            if(id == -1){
                pvGreatLess = "0";
            }else{
                RadioButton radioButton = groupradio.findViewById(id);
                if(id == pvGreaterValue.getId()){
                    pvGreatLess = "1";

                }else if (id == pvLessThanValue.getId()) {
                    pvGreatLess = "2";
                }else{
                    pvGreatLess = "0";

                }

            }
            // The checkbox is sent as "1" when checked and "0" otherwise.
            String block = "0";
            if(blockCheckBox.isChecked()){
                block = "1";
            }else{
                block = "0";
            }
            String pbv = "0";

            // An empty or blank PBV field is sent as "0".
            if (!TextUtils.isEmpty(pbvEditText.getText().toString().trim())) {
                pbv = pbvEditText.getText().toString().trim();
            } else {
                pbv = "0";
            }
            Log.d(ENROLL_REPORT, "btn_submit - " );

            Log.d(ENROLL_REPORT, "spinnerMonth.getSelectedItemPosition() - "+spinnerMonth.getSelectedItemPosition());
            Log.d(ENROLL_REPORT, "mnt.size() - "+mnt.size());
            // Rejects the hint position, index mnt.size() - 1 (7 for a seven-month window plus
            // hint), and also the hint text itself.
            if (spinnerMonth.getSelectedItemPosition() == (mnt.size() - 1) || spinnerMonth.getSelectedItem().equals("Select BV Month")) {
                    SnackBar.makeText(EnrollmentNetworkMiddleScreen.this, "Please select BV Month", 0).show();
            } else if (!pvGreatLess.equalsIgnoreCase("0") && (TextUtils.isEmpty(pvvalueEditText.getText().toString().trim()))) {
                pvvalueEditText.setError("Required");
            } else {


                // Maps monthname back to a 1-based month number; if several names match, the last
                // one wins, e.g. "March" sets monthu to 3.
                for (int i = 0; i < months.length; i++) {
                    if (months[i].contains(monthname)) {
                        monthu = i + 1;
                    }
                }
                // Pads the month to two digits, so March gives yearname + "-03-01" and November
                // gives yearname + "-11-01"; the day is always 01.
                if (monthu < 10) {
                    String y = "0" + monthu;
                    date = yearname + "-" + y + "-" + "01";
                } else {
                    date = yearname + "-" + monthu + "-" + "01";
                }

                // The network check runs only after validation passes, and nothing is opened while
                // offline.
                boolean netStstus = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
                if (netStstus) {
                    // Clears any error shown on the dialog labels from earlier input.
                    selectMonth.setError(null);
                    selectYear.setError(null);
                    Log.d(ENROLL_REPORT, "date - "+ date);
                    Intent intent = new Intent(EnrollmentNetworkMiddleScreen.this,EnrollmentSummaryScreen.class);
                    intent.putExtra("date", date);
                    // The PBV value travels under the key "pvb".
                    intent.putExtra("pvb", pbv);
                    intent.putExtra("block", block);
                    intent.putExtra("pvLessGreat", pvGreatLess);
                    // Sent even when no PV choice is made, in which case it can be empty.
                    intent.putExtra("pvLessGreatValue", pvvalueEditText.getText().toString().trim());
                    startActivity(intent);
                } else {
                    SnackBar.makeText(EnrollmentNetworkMiddleScreen.this, "Please check internet", 0).show();
                }
            }
        });

    }

    /**
     * Shows the progress dialog, then passes ModiCareUtils.getMAC_num() to getBvDetails on the
     * report client with an asynchronous Retrofit call; each callback applies its result on the UI
     * thread and dismisses the dialog.
     */
    private void getBvDetails() {
        new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });

            ApiInterface apiInterface = ApiClient.getReportClient().create(ApiInterface.class);

            String mac = ModiCareUtils.getMAC_num();
            Call<BvDetailsResult> call = apiInterface.getBvDetails(mac);
            call.enqueue(new Callback<BvDetailsResult>() {
                @Override
                public void onResponse(Call<BvDetailsResult> call, Response<BvDetailsResult> response) {
                    // A reply that is not successful gives a null body and is handled like a
                    // missing result.
                    BvDetailsResult bvDetailsResultBody =  response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        if (bvDetailsResultBody != null && bvDetailsResultBody.getResult() != null) {
                            BvDetailsPojo bvDetailsPojo = bvDetailsResultBody.getResult();
                            // Each header text is overwritten only when the server sent a
                            // non-empty value, so the layout's text stays otherwise.
                            if (!TextUtils.isEmpty(bvDetailsPojo.getMcaNo())) {
                                mcaNumber.setText(bvDetailsPojo.getMcaNo());
                            }
                            if (!TextUtils.isEmpty(bvDetailsPojo.getName())) {
                                mcaName.setText(Utils.getFirstWord(bvDetailsPojo.getName()));
                            }
                            if (!TextUtils.isEmpty(bvDetailsPojo.getUpdatedDateTime())) {
                                bvDetail.setText(bvDetailsPojo.getUpdatedDateTime());
                            }
                        } else {
                            // Without details the screen closes after showing an error.
                            Toast.makeText(EnrollmentNetworkMiddleScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Call<BvDetailsResult> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // Network or parsing failures show the error message and close the screen
                        // as well.
                        Toast.makeText(EnrollmentNetworkMiddleScreen.this, "Something went wrong "+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();

                    });
                }
            });

        }).start();
    }

    //-------------------Month Adapter------------------------------//
    private class MonthAdapter extends BaseAdapter {
        /**
         * Row last tapped, or -1 before any tap; the adapter is created once and reused by every
         * month dialog, so this value carries over between dialogs.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            // Leaves out the hint entry at the end of mnt, so a seven-month window shows seven
            // rows; an empty list gives 0 rather than -1.
            if (mnt.size() == 0)
                return 0;
            else

                return mnt.size() - 1;

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; rows read their text from mnt directly.
            return position;
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {

            // Reuses a recycled row when the list view offers one, so every view below is reset
            // for this position.
            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.adapter_filter, parent, false);
            }

            final TextView vT_af_items = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView vI_af_dot = (ImageView) row.findViewById(R.id.vI_adf_dot);

            vT_af_items.setText(mnt.get(position));

            vI_af_dot.setVisibility(View.VISIBLE);
            vI_af_dot.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_af_dot.setImageResource(R.drawable.ic_select);
                vI_af_dot.setVisibility(View.VISIBLE);
            } else {
                vI_af_dot.setImageResource(R.drawable.ic_deselect);
                vI_af_dot.setVisibility(View.VISIBLE);
            }

            // This last comparison decides the dot: the row whose text equals monthname shows
            // ic_select, so a month picked through the spinner is also marked here.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_af_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_dot.setImageResource(R.drawable.ic_deselect);

            }

            // Tapping a row makes it the pending month and redraws the list so the dot leaves the
            // row marked before; selectMonth and the spinner change only on OK.
            row.setOnClickListener((v) -> {
                vI_af_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                monthname = mnt.get(position);
                adaptermonth.notifyDataSetChanged();

            });
            return row;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

//------------------------------Year Adapter-------------------------------//
    private class YearAdapter extends BaseAdapter {
        /**
         * Row last tapped, or -1 before any tap; kept across year dialogs because the adapter is
         * created once.
         */
        private int selected = -1;

        @Override
        public int getCount() {
            // Counts every year, since yea has no hint entry.
            if (yea.size() == 0)
                return 0;
            else
                return yea.size();

        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {

            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.adapter_filter, parent, false);

            }

            final TextView vT_af_items = (TextView) row.findViewById(R.id.vt_adf_items);

            final ImageView vI_af_dot = (ImageView) row.findViewById(R.id.vI_adf_dot);

            vT_af_items.setText(yea.get(position));
            vI_af_dot.setVisibility(View.VISIBLE);
            vI_af_dot.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                vI_af_dot.setImageResource(R.drawable.ic_select);
                vI_af_dot.setVisibility(View.VISIBLE);
            } else {
                vI_af_dot.setImageResource(R.drawable.ic_deselect);
                vI_af_dot.setVisibility(View.VISIBLE);
            }

            // The row whose text equals yearname gets the selected dot, whatever the earlier
            // branch set.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_af_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_af_dot.setImageResource(R.drawable.ic_deselect);

            }

            // Tapping a row sets yearname at once and redraws the list so only that row shows
            // ic_select.
            row.setOnClickListener((v) -> {

                vI_af_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                yearname = yea.get(position);
                adapteryaer.notifyDataSetChanged();

            });
            return row;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it and its views in the shared fields mZones,
     * titleOfScreen, okButton and the others, so those fields refer to the dialog opened last; the
     * rows come from the shared adaptermonth.
     */
    private void popUpmonth() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = mZones.findViewById(R.id.vT_af_title);

        filtersListView = mZones.findViewById(R.id.vL_af_fliter_list);

        okButton = mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = mZones.findViewById(R.id.vI_fa_clsose);

        titleOfScreen.setText("Select month");

        // OK keeps the month tapped in the list, shows it in selectMonth and moves spinnerMonth to
        // the same entry so submit sees it; a name not found in mnt leaves the spinner where it
        // is.
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            selectMonth.setText(monthname);
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }
        });
        // Captured when the dialog opens, before any row tap can change monthname.
        String monthBefore = monthname;
        closeButton.setOnClickListener((v) -> {
            // Cancel puts back the monthname the dialog was opened with, so a month tapped before
            // closing is not used.
            monthname = monthBefore;
            mZones.cancel();

        });

        filtersListView.setAdapter(adaptermonth);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);

    }
    /**
     * Same dialog as the month one, listing yea through the shared adapteryaer.
     */
    private void popUpyear() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = mZones.findViewById(R.id.vT_af_title);

        filtersListView = mZones.findViewById(R.id.vL_af_fliter_list);

        okButton = mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = mZones.findViewById(R.id.vI_fa_clsose);

        titleOfScreen.setText("Select year");

        // OK only shows yearname in selectYear; spinnerYear is left as it was, and submit reads
        // yearname itself.
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            selectYear.setText(yearname);
        });

        // Captured on open and restored by the close button, so a year tapped and then closed is
        // not used.
        String yearBefore = yearname;
        closeButton.setOnClickListener((v) -> {
            yearname = yearBefore;
            mZones.cancel();

        });

        filtersListView.setAdapter(adapteryaer);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);

    }
    /**
     * Adds or clears the fullscreen and sticky-immersive bits on the current system UI flags,
     * keeping any other flags already set.
     */
    public void setFullscreen(boolean fullscreen) {
        View decorView = getWindow().getDecorView();

        int flags = decorView.getSystemUiVisibility();

        if (fullscreen) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            flags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        decorView.setSystemUiVisibility(flags);
    }
}
