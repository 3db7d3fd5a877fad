/*
 * Lets the user type a downline MCA number, confirms it on the server, pick a report month and
 * year, and then shows the returned business figures in a full-screen dialog. Typing eight
 * characters that pass Utils.checkIsValidMca starts CheckVaildUser, and only its result turns the
 * submit button on. Submit checks the month choice, builds a first-of-month date string and passes
 * it with the number to getDetails. The Retrofit callback in getDetails flattens the reply into
 * key/value rows for openDialog. The fields monthname and yearname are shared: the spinners, the
 * two pop-up lists and their OK and close buttons all write them, and submit reads them.
 */
package com.evderio.modicare.newreports;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownlineBusinessSummaryMiddleScreen extends AppCompatActivity {
    LinearLayout llSelectMonth, llSelectYear, vL_headingLayout, vL_af_ok;
    ProgressDialog progressDialog, dialog;
    TextInputEditText mcaDownlineEditText;
    TextView vE_mma_month, vE_mma_year, vT_af_okbutton, vT_af_title, vT_amcai_submitbutton;
    ListView vL_af_fliter_list;
    ImageView vI_fa_clsose, imgClose;
    Dialog mZones;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    AwesomeValidation mAwesomeValidation;
    int value1;
    int value2;
    TextView vT_mca_text, vT_mca_month, vT_mca_year;
    private int year, day, month;
    private Calendar _calendar;
    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;
    /**
     * mnt holds the seven month names offered for the report, plus the spinner hint that
     * initializeValues appends. yea holds one or two year strings. Both lists back the spinners
     * and the pop-up lists, so every view sees the same entries.
     */
    ArrayList<String> mnt, yea;
    /**
     * These hold the current choices as plain text. They start empty, and submit rejects an empty
     * monthname.
     */
    String yearname = "", monthname = "";
    /**
     * Month number 1..12 found from monthname on submit; 0 means no name matched.
     */
    int monthu;
    boolean isValiduser = false, isnew;
    String mcanumb;
    /**
     * Report date built on submit in the form year-MM-01, and split apart again in openDialog.
     */
    String date;
    DatePickerDialog.OnDateSetListener datep;
    /**
     * Full month names in calendar order. Index i is month i + 1, which both the list building and
     * the reverse lookup on submit depend on.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December",};
    Spinner spinnerMonth, spinnerYear;
    ArrayAdapter<String> spinMonthAdapter;
    ArrayAdapter<String> spinYearAdapter;

    private static final String DOWN_BUSINESS = "DOWN_BUSINESS";
    public static int count;
    String mcano;
    /**
     * Holds the typed number once it passes the local format check, and is reset to empty when the
     * server rejects it.
     */
    String McadownlineEdit = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);

        setContentView(R.layout.activity_downline_business_summary_middle_screen);

        imgClose = findViewById(R.id.imgClose);
        mcaDownlineEditText = findViewById(R.id.mcaDownlineEditText);

        imgClose.setOnClickListener(view -> onBackPressed());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // initializeValues must run before the text watcher is added, because the watcher disables
        // vT_amcai_submitbutton and that view is only looked up there.
        initializeValues();

        formValidation();
        mcaDownlineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                vT_amcai_submitbutton.setEnabled(false);
                // The lookup starts only at exactly eight characters. Any edit disables submit and
                // any other length clears the error, so submit stays off until the server confirms
                // the number.
                if (mcaDownlineEditText.getText().toString().length() == 8) {

                    // The check is given the trimmed text, while the length test above counts the
                    // untrimmed characters.
                    if (Utils.checkIsValidMca(mcaDownlineEditText.getText().toString().trim())) {

                        mcaDownlineEditText.setError(null);
                        Utils.hideSoftKeyboard(DownlineBusinessSummaryMiddleScreen.this);
                        McadownlineEdit = mcaDownlineEditText.getText().toString();
                        // Connectivity is checked before the background lookup starts. Without a
                        // connection only a message is shown, and submit stays disabled.
                        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                        if (!cd.isConnectingToInternet()) {
                            SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Please check internet", 0).show();
                        } else {
                            // Runs on the thread pool executor rather than the default serial one,
                            // so this lookup does not queue behind other AsyncTasks.
                            new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        }
                    } else {
                        // Eight characters that fail the format check are flagged here without any
                        // server call.
                        mcaDownlineEditText.setError("Wrong MCA");
                        vT_amcai_submitbutton.setEnabled(false);

                    }

                } else {
                    vT_amcai_submitbutton.setEnabled(false);
                    mcaDownlineEditText.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initializeValues() {
        llSelectMonth = findViewById(R.id.llSelectMonth);
        llSelectYear = findViewById(R.id.llSelectYear);
        vE_mma_month = findViewById(R.id.vE_mma_month);
        vE_mma_year = findViewById(R.id.vE_mma_year);
        mnt = new ArrayList<String>();
        yea = new ArrayList<String>();
        _calendar = Calendar.getInstance(Locale.getDefault());
        // Calendar.MONTH is zero-based, hence the +1, so month runs 1..12 and months[month - 1] is
        // the current month.
        month = _calendar.get(Calendar.MONTH)+1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DAY_OF_MONTH);
        // Builds seven entries: the current month and the six before it. From January to July the
        // list starts at the current month and runs backwards, wrapping into last year's names.
        // For example, month 3 gives March, February, January, December, November, October,
        // September.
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
            // From August on no wrap is needed, and the entries run in calendar order from six
            // months back up to the current month. For example, month 10 gives months[3] April
            // through months[9] October.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }

        // The year list always starts with the current year. The previous year is added only from
        // January to June, the months whose seven-entry window reaches back into last year. Year
        // and month are picked independently of each other.
        yea.add("" + year);
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add("" + (year - 1));

        }
        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerYear = findViewById(R.id.spinnerYear);
        // This adapter is built on the mnt list itself, so the hint added below also becomes mnt's
        // last entry. getCount hides that entry from the drop-down, while setSelection can still
        // point at it.
        spinMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // When the hint is selected, its position equals getCount(), so the closed spinner
                // shows the hint text.
                if (position == getCount()) {
                    ((TextView) view.findViewById(R.id.tvSpinner)).setText("Select Month");
                }
                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1; // you don't display last item. It is used as hint.
            }


            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                // The drop-down row matching the current selection gets the darker grey, and every
                // other row gets plain grey.
                if (position == spinnerMonth.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(DownlineBusinessSummaryMiddleScreen.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(DownlineBusinessSummaryMiddleScreen.this, R.color.grey));
                }
                return v;
            }
        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The year adapter has no hint and shows every entry; index 0 is the current year.
        spinYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, yea) {
            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                if (position == spinnerYear.getSelectedItemPosition()) {
                    v.setBackgroundColor(ContextCompat.getColor(DownlineBusinessSummaryMiddleScreen.this, R.color.grey_spinner));
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(DownlineBusinessSummaryMiddleScreen.this, R.color.grey));
                }
                return v;
            }
        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Appends the hint as the eighth entry of mnt, at index 7, after the seven month names.
        spinMonthAdapter.add("Select Month");
        spinnerMonth.setAdapter(spinMonthAdapter);
        spinnerYear.setAdapter(spinYearAdapter);
        // Starts on the hint (index 7, equal to getCount()), so no month counts as chosen until
        // the user picks one.
        spinnerMonth.setSelection(spinMonthAdapter.getCount());
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the shared monthname. The month pop-up's OK button calls setSelection,
                // which can come back through here with the same name.
                monthname = mnt.get(position);
                Log.d(DOWN_BUSINESS, "Month selected - " + spinnerMonth.getSelectedItem() + " - position - " + position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Writes the shared yearname. The year pop-up also changes yearname but does not
                // move this spinner.
                yearname = yea.get(position);
                Log.d(DOWN_BUSINESS, "Year selected - " + spinnerYear.getSelectedItem() + " - position - " + position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The year label and yearname start at the current year, so a report can be sent without
        // touching the year controls.
        vE_mma_year.setText(yea.get(0));
        yearname = vE_mma_year.getText().toString().trim();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        vT_mca_text = findViewById(R.id.vT_mca_text);
        vT_mca_year = findViewById(R.id.vT_mca_year);
        vT_mca_month = findViewById(R.id.vT_mca_month);
        llSelectYear.setOnClickListener(view -> popUpyear());
        llSelectMonth.setOnClickListener(view -> popUpmonth());
        vT_amcai_submitbutton = findViewById(R.id.vT_amcai_submitbutton);
        // Submit starts disabled and is enabled only by a successful CheckVaildUser result.
        vT_amcai_submitbutton.setEnabled(false);
        vT_amcai_submitbutton.setOnClickListener(view -> {
            Log.d(DOWN_BUSINESS, "Submit button clicked!");
            ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
            if (!cd.isConnectingToInternet()) {
                SnackBar.makeText(this, "Please check internet", 0).show();
            } else {

                Log.d(DOWN_BUSINESS, "btn_submit - ");
                Log.d(DOWN_BUSINESS, "spinnerMonth.getSelectedItemPosition() - " + spinnerMonth.getSelectedItemPosition());
                Log.d(DOWN_BUSINESS, "mnt.size() - " + mnt.size());
                // Either test detects the hint: index 7 is mnt.size() - 1 once the hint has been
                // appended, and the item text is the hint itself.
                if (spinnerMonth.getSelectedItemPosition() == mnt.size() - 1 || spinnerMonth.getSelectedItem().equals("Select Month")) {
                    SnackBar.makeText(this, "Please select Month", 0).show();
                } else if (TextUtils.isEmpty(mcaDownlineEditText.getText().toString().trim())) {
                    mcaDownlineEditText.setError("Required");
                } else {

                    // This empty check must come before the loop below. Every name contains the
                    // empty string, so an empty monthname would match all twelve names and end
                    // with monthu 12.
                    if (monthname == null || monthname.length() == 0) {
                        SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Please select month", 0).show();
                        return;
                    }
                    // Maps the name back to 1..12. The names are unique, so only one entry
                    // matches. If none matches, the submit stops and asks for a month.
                    monthu = 0;
                    for (int i = 0; i < months.length; i++) {
                        if (months[i].contains(monthname)) {
                            monthu = i + 1;
                        }
                    }
                    if (monthu == 0) {
                        SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Please select month", 0).show();
                        return;
                    }
                    // Pads one-digit months so the date always has the form year-MM-01. For
                    // example, monthu 3 gives yearname followed by -03-01, and monthu 11 gives
                    // yearname followed by -11-01.
                    if (monthu < 10) {
                        String newMonth = "0" + monthu;
                        date = yearname + "-" + newMonth + "-" + "01";
                    } else {
                        date = yearname + "-" + monthu + "-" + "01";
                    }

                    // The number is read again from the field and trimmed, rather than taken from
                    // McadownlineEdit.
                    mcano = mcaDownlineEditText.getText().toString().trim();
                    mcaDownlineEditText.setError(null);

                    Log.d(DOWN_BUSINESS, "mcano - " + mcano);
                    Log.d(DOWN_BUSINESS, "date - " + date);
                    getDetails(mcano, date);
                }

            }
        });
    }

    private void popUpyear() {
        // Builds a fresh dialog on every opening and rebinds the shared vL_af_* and vT_af_* fields
        // to its views, so those fields point at the most recent pop-up.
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
        vT_af_okbutton.setOnClickListener(view -> {
            mZones.dismiss();

            vE_mma_year.setText(yearname);

        });
        // Captured before any row tap can change yearname, so the close icon has a value to put
        // back.
        String yearBefore = yearname;
        vI_fa_clsose.setOnClickListener(view -> {
            yearname = yearBefore;
            mZones.cancel();

        });
        // The same adapter object is reused on every opening, so its selected index carries over
        // from the previous pop-up.
        vL_af_fliter_list.setAdapter(adapteryaer);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        // Cancelling with back or an outside touch runs neither button listener. A year tapped
        // before that stays in yearname, while the label keeps its old text.
        mZones.setCancelable(true);
    }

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
            // The spinner moves only when monthname is one of mnt's entries; indexOf gives -1
            // while monthname is still empty.
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }

        });
        // Captured before any row tap changes monthname, so the close icon can restore it.
        String monthBefore = monthname;
        vI_fa_clsose.setOnClickListener(view -> {
            monthname = monthBefore;
            mZones.cancel();

        });
        vL_af_fliter_list.setAdapter(adaptermonth);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * Fills the year pop-up from yea, with a select or deselect dot on each row.
     */
    public class YearAdapter extends BaseAdapter {
        /**
         * Index of the last tapped row, or -1 before any tap.
         */
        private int selected = -1;

        @Override
        public int getCount() {

            int nl;
            if (yea.size() == 0) {
                nl = 0;
            } else {
                nl = yea.size();
            }
            return nl;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the year text; getView reads yea directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);
            }

            TextView vt_adf_items = view.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = view.findViewById(R.id.vI_adf_dot);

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
            // This name comparison runs last and overrides the icon set from selected, so the dot
            // follows yearname. If close restores an earlier yearname, the dot moves back with it.
            if (yea.get(position).equalsIgnoreCase(yearname)) {

                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // Tapping a row changes yearname at once. The OK button only copies it to the label,
            // and the close icon puts back the earlier value.
            view.setOnClickListener(view1 -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                yearname = yea.get(position);
                adapteryaer.notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * Fills the month pop-up from mnt in the same way as YearAdapter. Its getCount uses
     * mnt.size(), so the appended hint appears as a row here too.
     */
    public class MonthAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {

            int nl;
            if (mnt.size() == 0) {
                nl = 0;
            } else {
                nl = mnt.size();
            }
            return nl;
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
        public View getView(int position, View view, ViewGroup parent) {

            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.adapter_filter, parent, false);

            }

            TextView vt_adf_items = view.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = view.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(mnt.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                vI_adf_dot.setVisibility(View.VISIBLE);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // As in YearAdapter, this name comparison wins over selected, so the dot follows
            // monthname.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {

                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }

            // Tapping a row changes monthname at once. OK copies it to the label and spinner, and
            // close puts back the earlier one.
            view.setOnClickListener(view1 -> {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
                selected = position;
                monthname = mnt.get(position);
                adaptermonth.notifyDataSetChanged();
            });
            return view;
        }
    }

    private void formValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.YELLOW);
        // The pattern passes when the text has at least one non-whitespace character. Both the
        // month and year labels are registered with it and are coloured yellow when they fail.
        mAwesomeValidation.addValidation(this, R.id.vE_mma_month, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
        mAwesomeValidation.addValidation(this, R.id.vE_mma_year, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.non_Empty);
    }

    /**
     * Shows the progress dialog, builds the request body from the number and the date, and queues
     * the call. Both callbacks switch to the UI thread before touching views, and each dismisses
     * the progress dialog first.
     */
    private void getDetails(String mcaNo, String date) {
        new Thread(() -> {
            runOnUiThread(() -> {
                progressDialog.show();
            });
            final BuildersSummaryPostData buildersSummaryPostData = new BuildersSummaryPostData();

            buildersSummaryPostData.setMcano(mcaNo);
            buildersSummaryPostData.setDated(date);
            // enqueue returns at once, so the worker thread ends right after it; the result
            // arrives only through the callbacks below.
            Call<JsonObject> jsonObjectCall = ApiClient.getReportClient().create(ApiInterface.class).getBusinessDetail(buildersSummaryPostData);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // A null body, as Retrofit gives for an error status, just closes the
                        // progress dialog and shows nothing.
                        if (response.body() != null) {
                            try {
                                GsonBuilder builder = new GsonBuilder();
                                builder.registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                                    BigDecimal value = BigDecimal.valueOf(src);
                                    return new JsonPrimitive(value);
                                });
                                Gson gson = builder.create();

                                JsonParser parser = new JsonParser();
                                // The body is written back to JSON text with the Gson built above
                                // and parsed again, giving a JsonObject to read the result array
                                // from.
                                JsonObject jsonObject = (JsonObject) parser.parse(gson.toJson(response.body()));

                                // A reply without a result array leaves jsonArray null. The loop
                                // then throws a NullPointerException, which the catch below turns
                                // into a message.
                                JsonArray jsonArray = jsonObject.getAsJsonArray("result");
                                List<MyProfileDetails> downlineList = new ArrayList<>();

                                // Every key/value pair of every object in result becomes one row,
                                // so two objects with three fields each give six rows.
                                // String.valueOf on a JsonElement gives its JSON text, so string
                                // values keep their quotes.
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                                    for (Map.Entry entry : object.entrySet()) {
                                        MyProfileDetails data = new MyProfileDetails();
                                        data.setKey(String.valueOf(entry.getKey()));
                                        data.setValue(String.valueOf(entry.getValue()));
                                        downlineList.add(data);
                                    }
                                }

                                // An empty array, or objects with no fields, yields no rows, and
                                // only a message is shown.
                                if (downlineList.size() > 0) {
                                    openDialog(downlineList, mcaNo, date);
                                } else {
                                    SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Couldn't found any data", 0).show();
                                }
                            } catch (Exception e) {
                                SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Something went wrong " + e.getLocalizedMessage(), 0).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Something went wrong " + t.getLocalizedMessage(), 0).show();

                    });
                }
            });
        }).start();
    }

    private void openDialog(List<MyProfileDetails> downlineList, String mcaNo, String date) {
        // date has the form year-MM-dd as built on submit, so part 0 is the year and part 1 the
        // month. For example, a middle part of 03 picks monthNames[2] and shows Mar followed by
        // the year.
        String[] separateDate = date.split("-");
        String day = separateDate[2];
        String year = separateDate[0];
        String[] monthNames = {"Jan", "Feb", "Mar", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

        String monthAndYear = monthNames[Integer.parseInt(separateDate[1]) - 1] + " " + year;
        // A full-screen themed dialog with match-parent size covers the whole screen.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.downline_details);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears the blur-behind flag, so the screen beneath the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        TextView mca = dialog.findViewById(R.id.mcaNumber);
        TextView monthAndYearDisplay = dialog.findViewById(R.id.monthAndYear);

        monthAndYearDisplay.setText(monthAndYear);
        mca.setText(mcaNo);
        RecyclerView listView = dialog.findViewById(R.id.downlineDetailList);
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The RecyclerView needs a layout manager before the adapter's rows can be laid out.
        listView.setLayoutManager(new LinearLayoutManager(this));

        DetailsAdapter detailsAdapter = new DetailsAdapter(downlineList, this);
        listView.setAdapter(detailsAdapter);
        detailsAdapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the fullscreen and sticky immersive flags, and keeps the other system UI
     * visibility bits as they were.
     */
    public void setFullscreen(boolean enable) {
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        if (enable) {
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Runs the server-side downline check for the typed number off the UI thread, then turns
     * submit on or off with the result.
     */
    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity's dialog field so onPostExecute can cancel it. It is shown
            // only while the activity is not finishing.
            dialog = new ProgressDialog(DownlineBusinessSummaryMiddleScreen.this);
            dialog.setMessage("please wait...");
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return callService1();

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Guarded because the dialog is never shown if the activity was already finishing.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            if (aBoolean) {
                isValiduser = true;
                vT_amcai_submitbutton.setEnabled(true);
            } else {
                // Clearing the field re-enters the text watcher with length zero, which also keeps
                // submit disabled and removes any error.
                mcaDownlineEditText.setText("");
                isValiduser = false;
                McadownlineEdit = "";
                vT_amcai_submitbutton.setEnabled(false);
                SnackBar.makeText(DownlineBusinessSummaryMiddleScreen.this, "Kindly provide a valid and active MCA registered under your downline", 0).show();
            }
        }

        /**
         * Sends the device id, the number and a literal 0, separated by slashes, as parameters to
         * CheckDownline/. Returns true only when the parsed reply equals true, ignoring case. A
         * null reply yields false.
         */
        private Boolean callService1() {
            WebServices webservice = new WebServices();
            String strdeviceIdcrt = ModiCareUtils.getMAC_num();
            Boolean mCAXMLreport = false;
            String parameters = strdeviceIdcrt + "/" + mcaDownlineEditText.getText().toString().trim() + "/" + "0";
            Log.d(DOWN_BUSINESS, "Inparam - " + parameters);
            String resultresponse;
            JsonParserClass jpc = new JsonParserClass();
            String res = webservice.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", parameters);

            if (res != null) {
                Log.e(DOWN_BUSINESS, "result - " + res);
                resultresponse = jpc.parseCheckDownline(res);
                if (resultresponse.equalsIgnoreCase("true")) {
                    mCAXMLreport = true;
                }
            }
            return mCAXMLreport;
        }
    }

    private void checkDownline() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("please wait...");

        if (!isFinishing()) {
            dialog.show();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
}
