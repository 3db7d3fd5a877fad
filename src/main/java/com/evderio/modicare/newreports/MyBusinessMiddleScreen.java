/*
 * Lets the user pick a report month and year for the MCA number from ModiCareUtils, sends that
 * choice to the report service, and shows the returned figures as a key and value list in a
 * full-screen dialog. The month and year can be chosen either from spinners or from popup lists.
 * Both paths write to the shared fields monthname and yearname, which the submit button reads. On
 * submit the month name is turned back into its 1-based number and joined with the year into a
 * yyyy-MM-01 date, and getDetails sends it through Retrofit. Each object in the response's result
 * array is flattened into MyProfileDetails rows for openDialog.
 */
package com.evderio.modicare.newreports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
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

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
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
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBusinessMiddleScreen extends AppCompatActivity {
    public static int count;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    AwesomeValidation mAwesomeValidation;
    TextInputEditText vE_mma_mcanoedittext;
    TextView vE_mma_month;
    TextView vE_mma_year;
    LinearLayout llSelectMonth;
    LinearLayout llSelectYear;
    Spinner spinnerMonth;
    Spinner spinnerYear;
    TextView vT_amcai_submitbutton;
    String date;
    DatePickerDialog.OnDateSetListener datep;
    ArrayList<String> mnt;
    ArrayList<String> yea;
    LinearLayout vL_headingLayout;
    LinearLayout vL_af_ok;
    ImageView vI_fa_clsose;
    TextView vT_af_okbutton;
    ListView vL_af_fliter_list;
    TextView vT_af_title;
    TextView vT_mca_year;
    TextView vT_mca_month;
    TextView vT_mca_text;
    /**
     * Month name chosen in the spinner or the popup. While the spinner rests on its hint row, it
     * holds the hint text "Select Month". On submit it is matched against months.
     */
    String monthname = "";
    String mcanumb;
    /**
     * Read once in initializeValues from the disabled MCA field. It is sent with every request and
     * shown in the results header.
     */
    String mcano;
    boolean isnew;
    /**
     * Year string taken from yea. It starts as yea.get(0), changes through the year spinner or a
     * tap in the year popup, and becomes the first part of date.
     */
    String yearname = "";
    private static final String MY_BUSINESS = "MY_BUSINESS";
    /**
     * Holds whichever selection popup was opened last. Each popUpyear or popUpmonth call replaces
     * it with a new Dialog.
     */
    Dialog mZones;
    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;
    ImageView imgClose;
    ProgressDialog progressDialog;
    int value1;
    int value2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the window flags are already set when the layout is
        // attached.
        setFullscreen(true);
        setContentView(R.layout.activity_my_business_middle_screen);
        imgClose = findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen through the default back handling.
                MyBusinessMiddleScreen.super.onBackPressed();
            }
        });
        // The user cannot cancel this dialog. Only the response and failure callbacks in
        // getDetails dismiss it, so the screen waits until the request ends.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // Both calls look views up by id, so they must come after setContentView.
        initializeValues();
        formValidation();
    }

    private void initializeValues() {
        vE_mma_mcanoedittext = findViewById(R.id.vE_mma_mcanoedittext);
        llSelectMonth = findViewById(R.id.llSelectMonth);
        llSelectYear = findViewById(R.id.llSelectYear);
        vE_mma_month = findViewById(R.id.vE_mma_month);
        vE_mma_year = findViewById(R.id.vE_mma_year);
        mnt = new ArrayList<>();
        yea = new ArrayList<>();

        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January. The branches below
        // compare against that 1-based value.
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DAY_OF_MONTH);

        // The current month followed by the six months before it
        if (month == 1) {
            // From January the six earlier months belong to the previous year, so the list walks
            // back from December (months[11]) to July (months[6]).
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
            // For months 8 to 12 the list runs oldest first and ends with the current month. For
            // example, month 10 adds months[3] through months[9], April through October.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }

        // The previous year is added only when month is 1 to 6, exactly the cases where the month
        // list reaches back past January. March lists back to September, which needs the previous
        // year; July reaches only back to January.
        yea.add("" + year);
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add("" + (year - 1));
        }

        spinnerMonth = (Spinner) findViewById(R.id.spinnerMonth);
        spinnerYear = (Spinner) findViewById(R.id.spinnerYear);

        // Initializing an ArrayAdapter
        spinMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // getCount hides the last row, so position equals getCount() only when the
                // selection sits on the hidden hint. The closed spinner then shows "Select Month".
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select Month");

                }

                return v;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                // Marks the row that is currently selected with the darker grey. Every other row
                // gets plain grey.
                if (position == spinnerMonth.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(MyBusinessMiddleScreen.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(MyBusinessMiddleScreen.this, R.color.grey));
                }

                return v;
            }
        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Initializing an ArrayAdapter
        spinYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, yea) {
            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                View v = super.getDropDownView(position, convertView, parent);
                if (position == spinnerYear.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(MyBusinessMiddleScreen.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(MyBusinessMiddleScreen.this, R.color.grey));
                }

                return v;
            }
        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // ArrayAdapter.add appends to mnt. mnt then holds 8 entries with the hint at index 7,
        // which both the submit check and MonthAdapter rely on.
        spinMonthAdapter.add("Select Month"); //This is the promt hint
        spinnerMonth.setAdapter(spinMonthAdapter);
        spinnerYear.setAdapter(spinYearAdapter);

        // getCount now returns 7, so this selects index 7, the hidden hint. When the listener
        // fires for it, monthname becomes "Select Month".
        spinnerMonth.setSelection(spinMonthAdapter.getCount());

        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 indexes mnt directly, and that index includes the hint at its end.
                monthname = mnt.get(arg2);
                Log.d(MY_BUSINESS, "Month selected - " + spinnerMonth.getSelectedItem() + " - position - " + arg2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // This also fires when the spinner first lays out at position 0, which sets
                // yearname to the current year.
                yearname = yea.get(arg2);
                Log.d(MY_BUSINESS, "Year selected - " + spinnerYear.getSelectedItem() + " - position - " + arg2);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // The text field shows the first year, which is the current year, and yearname starts with
        // the same value.
        vE_mma_year.setText(yea.get(0));
        yearname = vE_mma_year.getText().toString().trim();
        // The MCA field is filled here and then disabled, so mcano stays fixed while the screen is
        // open.
        vE_mma_mcanoedittext.setText(ModiCareUtils.getMAC_num());
        vE_mma_mcanoedittext.setEnabled(false);
        mcano = vE_mma_mcanoedittext.getText().toString();
        // One adapter of each kind is shared by every opening of its popup. Their ticks are
        // recomputed from yearname and monthname each time.
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();

        vT_mca_text = findViewById(R.id.vT_mca_text);
        vT_mca_year = findViewById(R.id.vT_mca_year);
        vT_mca_month = findViewById(R.id.vT_mca_month);

        llSelectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();
            }
        });

        llSelectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });


        vT_amcai_submitbutton = findViewById(R.id.vT_amcai_submitbutton);
        vT_amcai_submitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No validation or request runs without a connection; only the snackbar is shown.
                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                if (cd.isConnectingToInternet()) {
                    Log.d(MY_BUSINESS, "btn_submit - ");

                    Log.d(MY_BUSINESS, "spinnerMonth.getSelectedItemPosition() - " + spinnerMonth.getSelectedItemPosition());
                    Log.d(MY_BUSINESS, "mnt.size() - " + mnt.size());
                    // Catches the hint in two ways: by its index, the last of mnt (7 when mnt has
                    // 8 entries), or by its text.
                    if (spinnerMonth.getSelectedItemPosition() == mnt.size() - 1 || spinnerMonth.getSelectedItem().equals("Select Month")) {
                        SnackBar.makeText(MyBusinessMiddleScreen.this, "Please select Month", 0).show();
                        return;
                    }

                    if (monthname == null || monthname.length() == 0) {
                        SnackBar.makeText(MyBusinessMiddleScreen.this, "Please select month", 0).show();
                        return;
                    }
                    // No month name contains another, so at most one index matches. If none
                    // matches, the submit stops and asks for a month.
                    monthu = 0;
                    for (int i = 0; i < months.length; i++) {
                        // For example, monthname "November" matches only months[10], so monthu
                        // becomes 11.
                        if ((months[i]).contains(monthname)) {
                            monthu = i + 1;
                        }
                    }
                    if (monthu == 0) {
                        SnackBar.makeText(MyBusinessMiddleScreen.this, "Please select month", 0).show();
                        return;
                    }
                    // The month is zero-padded to two digits and the day is always 01. March gives
                    // year-03-01; November gives year-11-01.
                    if (monthu < 10) {

                        String m = "0" + monthu;
                        date = yearname + "-" + m + "-01";
                    } else {
                        date = yearname + "-" + monthu + "-01";
                    }
                    Log.d(MY_BUSINESS, "mcano - " + mcano);
                    Log.d(MY_BUSINESS, "date - " + date);
                    getDetails(mcano, date);
                } else {
                    SnackBar.makeText(MyBusinessMiddleScreen.this, "Please check internet", 0).show();
                }

            }
        });
    }

    /**
     * Backs the year popup list. getItem returns the position rather than the year, and the tick
     * follows yearname.
     */
    public class YearAdapter extends BaseAdapter {
        private int selected = -1;

        public YearAdapter() {

        }

        @Override

        public int getCount() {
            // Both branches return yea.size(), so an empty list yields 0 either way.
            if (yea.size() == 0) {
                return 0;
            } else {
                return yea.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView fromdate = row.findViewById(R.id.vt_adf_items);
            final ImageView consultant = row.findViewById(R.id.vI_adf_dot);
            fromdate.setText(yea.get(position));
            consultant.setVisibility(View.VISIBLE);
            consultant.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                consultant.setImageResource(R.drawable.ic_select);
                consultant.setVisibility(View.VISIBLE);
            } else {
                consultant.setImageResource(R.drawable.ic_deselect);
                consultant.setVisibility(View.VISIBLE);
            }
            // This comparison runs after the selected check, so yearname alone decides which icon
            // ends up showing.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                consultant.setImageResource(R.drawable.ic_select);
            } else {
                consultant.setImageResource(R.drawable.ic_deselect);
            }
            // A tap changes yearname at once. Closing the popup with the close icon puts back the
            // year the popup was opened with.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    consultant.setImageResource(R.drawable.ic_select);
                    selected = position;
                    yearname = yea.get(position);
                    // Redraws every row, so the tick moves from the previous year to the tapped
                    // one.
                    adapteryaer.notifyDataSetChanged();
                }
            });

            return row;
        }

    }

    /**
     * Backs the month popup list. It reads mnt directly but leaves out the hint at its end, and the
     * tick follows monthname.
     */
    public class MonthAdapter extends BaseAdapter {
        private int selected = -1;

        public MonthAdapter() {

        }

        @Override

        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            } else {
                return mnt.size() - 1;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = getLayoutInflater();
                row = inflater.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView month = row.findViewById(R.id.vt_adf_items);
            final ImageView consultant = row.findViewById(R.id.vI_adf_dot);
            month.setText(mnt.get(position));
            consultant.setVisibility(View.VISIBLE);
            consultant.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                consultant.setImageResource(R.drawable.ic_select);
                consultant.setVisibility(View.VISIBLE);
            } else {
                consultant.setImageResource(R.drawable.ic_deselect);
                consultant.setVisibility(View.VISIBLE);
            }
            // As in YearAdapter, this last comparison decides the icon, so the tick follows
            // monthname.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                consultant.setImageResource(R.drawable.ic_select);
            } else {
                consultant.setImageResource(R.drawable.ic_deselect);
            }
            row.setOnClickListener(view -> {
                consultant.setImageResource(R.drawable.ic_select);
                selected = position;
                // monthname changes immediately, but the spinner moves only when OK is pressed in
                // popUpmonth.
                monthname = mnt.get(position);
                adaptermonth.notifyDataSetChanged();
            });

            return row;
        }

    }

    /**
     * Builds a new Dialog on every call and rebinds the shared popup view fields to it.
     */
    private void popUpyear() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");
        // OK copies yearname into vE_mma_year. spinnerYear is left where it was.
        vT_af_okbutton.setOnClickListener(view -> {
            mZones.dismiss();
            vE_mma_year.setText(yearname);
        });
        // Captured once when the popup opens, so the close icon can put back the value from before
        // any taps.
        String yearBefore = yearname;
        // Only the close icon restores yearBefore. A cancel that does not come through the close
        // icon keeps the last tapped year.
        vI_fa_clsose.setOnClickListener(view -> {
            yearname = yearBefore;
            mZones.cancel();
        });
        vL_af_fliter_list.setAdapter(adapteryaer);

        // The transparent background lets the layout's own shape show. The popup fills the width,
        // wraps its height and sits centred.
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);

    }

    /**
     * Works like popUpyear on the same layout, but backs the month list and keeps spinnerMonth in
     * step on OK.
     */
    private void popUpmonth() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vL_headingLayout = mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = mZones.findViewById(R.id.vL_af_ok);
        vT_af_title = mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select month");
        vT_af_okbutton.setOnClickListener(view -> {
            mZones.dismiss();
            vE_mma_month.setText(monthname);
            // indexOf returns -1 when monthname is not in mnt, and the guard skips that case. A
            // new selection can fire the spinner listener, which sets monthname to the same name
            // again.
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }
        });
        // Like yearBefore, this is captured at open time for the close icon to restore.
        String monthBefore = monthname;
        vI_fa_clsose.setOnClickListener(view -> {
            monthname = monthBefore;
            mZones.cancel();
        });
        vL_af_fliter_list.setAdapter(adaptermonth);

        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);

    }

    /**
     * Registers COLORATION rules that tint vE_mma_month and vE_mma_year yellow when they fail.
     */
    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        // The pattern needs at least one non-space character on a line. "March" passes; an empty
        // or all-space text fails.
        mAwesomeValidation.addValidation(MyBusinessMiddleScreen.this, R.id.vE_mma_month, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(MyBusinessMiddleScreen.this, R.id.vE_mma_year, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
    }

    private void getDetails(String mcano, String date) {
        // The new thread only builds and enqueues the call. enqueue runs the request
        // asynchronously, and the progress dialog is shown on the UI thread.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());

            BuildersSummaryPostData requestData = new BuildersSummaryPostData();
            // The body carries the fixed MCA number and the yyyy-MM-01 date built on submit.
            requestData.setMcano(mcano);
            requestData.setDated(date);

            ApiInterface apiInterface = ApiClient.getReportClient().create(ApiInterface.class);
            Call<JsonObject> responseBodyCall = apiInterface.getBusinessDetail(requestData);
            responseBodyCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // When the body is null, the progress dialog still closes but no message
                        // is shown.
                        if (response.body() != null) {
                            try {
                                // Serialize doubles as BigDecimal so values keep their plain decimal form
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson gson = gsonBuilder.create();
                                JsonObject jsonObject = new JsonParser().parse(gson.toJson(response.body())).getAsJsonObject();
                                // When "result" is missing, result is null and result.size()
                                // throws. The catch below turns that into the "Something went
                                // wrong" snackbar.
                                JsonArray result = jsonObject.getAsJsonArray("result");
                                List<MyProfileDetails> keyValuePairDataList = new ArrayList<>();
                                for (int i = 0; i < result.size(); i++) {
                                    // An element that is not an object throws here and ends in the
                                    // same catch.
                                    JsonObject jsonObject1 = result.get(i).getAsJsonObject();
                                    // Entries from every result object are appended in order, and
                                    // keys repeated across objects are kept as separate rows.
                                    for (Map.Entry<String, JsonElement> entry : jsonObject1.entrySet()) {
                                        MyProfileDetails keyValuePairData = new MyProfileDetails();
                                        keyValuePairData.setKey(entry.getKey());
                                        // String.valueOf gives the element's JSON text, so numbers
                                        // stay as written while strings keep their quotes. For
                                        // example, {"pv":120.5,"name":"A"} becomes rows pv=120.5
                                        // and name="A".
                                        keyValuePairData.setValue(String.valueOf(entry.getValue()));
                                        keyValuePairDataList.add(keyValuePairData);
                                    }
                                }
                                // An empty result array, or one holding only empty objects, ends
                                // here with a snackbar instead of a dialog.
                                if (keyValuePairDataList.size() > 0) {
                                    openDialog(keyValuePairDataList);
                                } else {
                                    SnackBar.makeText(MyBusinessMiddleScreen.this, "Couldn't found any data", 0).show();
                                }
                            } catch (Exception e) {
                                SnackBar.makeText(MyBusinessMiddleScreen.this, "Something went wrong " + e.getLocalizedMessage(), 0).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network or conversion failure closes the progress dialog and shows the
                    // error's message.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(MyBusinessMiddleScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();
                    });
                }
            });
        }).start();
    }

    private void openDialog(List<MyProfileDetails> downlineDetailsList) {
        // Uses a full-screen platform theme, so the results cover the whole screen above this
        // activity.
        final Dialog downLinesDetailsDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        downLinesDetailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downLinesDetailsDialog.setContentView(R.layout.frontline_details_item);
        Window window = downLinesDetailsDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        // Clears the blur-behind flag and centres the window before its layout is set to fill the
        // screen.
        windowParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(windowParams);
        downLinesDetailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // The dialog is shown first. Its views, found next, come from the content view set above.
        downLinesDetailsDialog.show();
        RecyclerView downlineDetailList = downLinesDetailsDialog.findViewById(R.id.downlineDetailList);

        TextView txtTitle = downLinesDetailsDialog.findViewById(R.id.txtTitle);
        TextView txtPageTitle = downLinesDetailsDialog.findViewById(R.id.titleForPage);
        txtPageTitle.setText("Summary");
        txtTitle.setText("My Business");
        TextView tvMCANumber = downLinesDetailsDialog.findViewById(R.id.tvMCANumber);
        tvMCANumber.setVisibility(View.VISIBLE);
        // Uses the field mcano, the same number that was sent in the request.
        tvMCANumber.setText("MCA No - " + mcano);
        ConstraintLayout clHeader = downLinesDetailsDialog.findViewById(R.id.clHeader);
        ImageView imgClose = downLinesDetailsDialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLinesDetailsDialog.dismiss();
            }
        });
        // A vertical list with one row per key and value pair, in the order they were collected.
        downlineDetailList.setLayoutManager(new LinearLayoutManager(MyBusinessMiddleScreen.this));

        DetailsAdapter detailsAdapter = new DetailsAdapter(downlineDetailsList, MyBusinessMiddleScreen.this);
        downlineDetailList.setAdapter(detailsAdapter);
        detailsAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onCreate with true. It ORs SYSTEM_UI_FLAG_FULLSCREEN and the raw bit 0x00001000
     * into the decor view's current flags; false clears the same two bits and keeps the rest.
     */
    public void setFullscreen(boolean fullscreen) {
        int uiOp = this.getWindow().getDecorView().getSystemUiVisibility();
        if (fullscreen) {
            uiOp = (uiOp | View.SYSTEM_UI_FLAG_FULLSCREEN) | 0x00001000;
        } else {
            uiOp = (uiOp & ~View.SYSTEM_UI_FLAG_FULLSCREEN) & ~0x00001000;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(uiOp);
    }

    ArrayAdapter<String> spinMonthAdapter;
    ArrayAdapter<String> spinYearAdapter;
    private Calendar _calendar;
    private int year, month, day;
    /**
     * Index 0 is January. The month lists are built from this array, and on submit monthu is the
     * matching index plus 1.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * The 1-based month found on submit. It is reset to 0 before each search and stays 0 when no
     * name matches.
     */
    int monthu;

}
