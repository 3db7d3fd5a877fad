/*
 * Lets the user choose the parameters for a new-joinee report and then opens
 * NewJoineeSummaryScreen with three extras: an MCA number, a rank id and a first-of-month date.
 * onCreate fetches the user's BV details in the background and closes the screen if that load
 * fails. It then builds the month, year, type and rank lists; the Spinner adapters and the popup
 * list adapters (HouseHoldSelect, SelectZone, MonthAdapter, YearAdapter) share these lists. Both
 * the spinners and the popups write the same fields (type, value, monthname, yearname, rankId,
 * rankName), and the submit handler reads those fields. A downline number is checked against the
 * server as soon as it reaches eight characters; submission for a downline goes ahead only after
 * that check has set isValiduser.
 */
package com.evderio.modicare.newreports.newjoinee;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.RankDetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.retrofit.ApiClient;
import com.evderio.modicare.retrofit.ApiInterface;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsPojo;
import com.evderio.modicare.retrofit.reportsPojo.BvDetailsResult;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewJoineeMiddleScreen extends AppCompatActivity {

    /**
     * Log tag used by every Log.d call in this activity.
     */
    private final static String JOINEE_REPORT = "JOINEE_REPORT";
    /**
     * One Dialog field reused by all four popups; each popup method replaces it, so an OK or close
     * listener acts on whichever dialog was opened last.
     */
    Dialog mZones;
    LinearLayout vL_headingLayout, vL_af_ok;
    TextView titleOfScreen;
    ListView filtersListView;
    TextView okButton;
    ImageView closeButton;
    LinearLayout mainLayout, downlineEditTextLayout;
    ImageView imgClose;
    HouseHoldSelect houseHoldSelect;
    SelectZone selectZone;
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;
    /**
     * Current picks shared by the spinners, the popup adapters and the submit handler; monthname
     * is matched against months to get a month number, and yearname becomes the year part of the
     * date.
     */
    String yearname = "", monthname = "";
    TextView mcaName, mcaNumber, bvDetail, selectYear, selectMonth, selectType;
    LinearLayout selectYearLayout, selectMonthLayout, selectTypeLayout;
    Button btn_submit;
    ProgressDialog dialog;
    JsonParserClass jsonParserClass;
    /**
     * Index l holds the name of month l + 1; the submit handler relies on this order to turn a
     * chosen name back into a month number.
     */
    private final String months[] = {"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October",
            "November", "December"};
    /**
     * mnt holds the seven months offered for selection and, once spinMonthAdapter.add runs, a
     * trailing "Select BV Month" hint. yea holds one or two year strings and has no hint.
     */
    ArrayList<String> mnt, yea;
    Spinner spinnerMonth, spinnerYear, spinnerType, spinnerRank;
    ArrayAdapter<String> spinMonthAdapter, spinYearAdapter, spinTypeAdapter, spinRankAdapter;
    String type = "";
    /**
     * Holds "Self" and "Downline", and after spinTypeAdapter.add a trailing "Select Type" hint;
     * value is 0 for Self and 1 for Downline, and monthu is the 1-based month number worked out on
     * submit.
     */
    ArrayList<String> household;
    int value = 0, monthu;
    TextInputEditText mcaDownlineEditText;
    WebServices webServices;
    String McadownlineEdit;
    /**
     * Set only by CheckVaildUser when the server accepts the downline number; any edit to the
     * downline field resets it to false.
     */
    boolean isValiduser = false;
    /**
     * rankListFromDB is every designation read from the local database; rankList is the filtered
     * subset that the rank popup and the rank spinner look ids up in.
     */
    ArrayList<RankDetails> rankList, rankListFromDB;
    TextView selectRank;
    LinearLayout selectRankLayout;
    String rankName = "";
    /**
     * Empty until a rank is picked; on submit an empty value is sent as "0".
     */
    String rankId = "";
    /**
     * Names parallel to rankList, plus a trailing "Select Rank" hint added later through
     * spinRankAdapter.
     */
    ArrayList<String> rankListForDisplay = new ArrayList<>();
    String date;
    ProgressDialog progressDialog;


    /**
     * Binds the views, starts the BV-details load, builds the month, year, type and rank data,
     * wires each spinner and popup to the shared selection fields, and installs the downline
     * watcher and the submit handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen and immersive-sticky flags on the decor view before the layout is
        // inflated.
        setFullscreen(true);
        setContentView(R.layout.activity_new_joinee_middle_screen);

        imgClose = findViewById(R.id.imgClose);
        mcaName = findViewById(R.id.mcaName);
        mcaNumber = findViewById(R.id.mcaNumber);
        bvDetail = findViewById(R.id.bvDetail);
        selectMonthLayout = findViewById(R.id.selectMonthLayout);
        selectYearLayout = findViewById(R.id.selectYearLayout);
        btn_submit = findViewById(R.id.btn_submit);
        mainLayout = findViewById(R.id.mainLayout);
        selectYear = findViewById(R.id.selectYear);
        selectRankLayout = findViewById(R.id.selectRankLayout);
        selectRank = findViewById(R.id.selectRank);
        selectMonth = findViewById(R.id.selectMonth);
        mcaDownlineEditText = findViewById(R.id.mcaDownlineEditText);
        selectTypeLayout = findViewById(R.id.selectTypeLayout);
        selectType = findViewById(R.id.selectType);
        downlineEditTextLayout = findViewById(R.id.downlineEditTextLayout);
        household = new ArrayList<String>();

        imgClose.setOnClickListener(view -> finish());
        // A tap on the background hides the soft keyboard, for example after typing the downline
        // number.
        mainLayout.setOnClickListener(v -> Utils.hideSoftKeyboard(this));
        // Rank and type each have a popup opened from a layout as well as a spinner; both routes
        // write the same fields.
        selectRankLayout.setOnClickListener(v -> popUpFilter());
        selectTypeLayout.setOnClickListener(view -> popuptype());

        // get bvDetail
        progressDialog = new ProgressDialog(NewJoineeMiddleScreen.this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        // progressDialog must exist before this call, because the worker thread shows it at once.
        getBvDetails();


        mnt = new ArrayList<String>();
        yea = new ArrayList<String>();
        rankListFromDB = new ArrayList<>();
        rankList = new ArrayList<>();


        // Builds mnt from the current month (1 to 12) so that it holds that month and the six
        // months before it, wrapping into the previous year.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int month = (calendar.get(Calendar.MONTH) + 1);
        int year = (calendar.get(Calendar.YEAR));
        // For months 1 to 7 the list runs newest first and wraps past January. For example, month
        // 3 gives March, February, January, December, November, October, September.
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
            // For months 8 to 12 no wrap is needed and the list runs oldest first. For example,
            // month 10 gives months[3]..months[9], April through October, with the current month
            // last.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }
        // The current year always comes first; the previous year is added only in January to June,
        // when the seven-month window reaches back into it.
        yea.add("" + year);
        if (month == 1 || month == 2 || month == 3 || month == 4
                || month == 5 || month == 6) {

            int yearminus = year - 1;
            yea.add("" + yearminus);
        }
        // Shows the current year by default and seeds yearname, so a user who never touches the
        // year still submits with the current year.
        selectYear.setText(yea.get(0));
        yearname = selectYear.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        selectMonthLayout.setOnClickListener(v -> popUpmonth());

        selectYearLayout.setOnClickListener(v -> popUpyear());
        household.add("Self");
        household.add("Downline");

        houseHoldSelect = new HouseHoldSelect();
        selectZone = new SelectZone();

        // Loads designations from the local database; if any step throws, the exception is
        // swallowed and rankListFromDB stays the empty list created above, leaving rank lists
        // empty.
        Helper_UI helper = new Helper_UI(getApplicationContext());
        try {
            helper.openDataBase();
            rankListFromDB = helper.getdesignationlistDetails();
            helper.close();
        } catch (Exception e) {
        }

        // Keeps only ranks whose lower-cased name contains neither "active" nor "terminated", so
        // any name with either substring is left out of both rankList and rankListForDisplay.
        for (int i = 0; i < rankListFromDB.size(); i++) {
            if (!rankListFromDB.get(i).getName().toLowerCase().contains("active") &&
                    !rankListFromDB.get(i).getName().toLowerCase().contains("terminated")) {
                rankList.add(rankListFromDB.get(i));
                rankListForDisplay.add(rankListFromDB.get(i).getName());
            }
        }

        Log.d(JOINEE_REPORT, "rankList.size() - " + rankList.size());
        Log.d(JOINEE_REPORT, "rankListForDisplay.size() - " + rankListForDisplay.size());

        spinnerType = findViewById(R.id.spinnerType);

        spinnerMonth = findViewById(R.id.spinnerMonth);
        spinnerYear = findViewById(R.id.spinnerYear);
        spinnerRank = findViewById(R.id.spinnerRank);

        // Hint-spinner pattern: the hint is appended as the last item, getCount hides it from the
        // dropdown, and selecting index getCount() shows the hint in the closed spinner.
        spinTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, household) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Only true when the spinner's selection is the hidden hint, the one position
                // beyond getCount().
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select Type");
                }
                return v;
            }

            @Override
            public int getCount() {
                // Hides the last entry, the "Select Type" hint, so the dropdown lists only Self
                // and Downline.
                return (super.getCount() - 1);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                // Gives the currently selected row a different background from the other dropdown
                // rows.
                if (position == spinnerType.getSelectedItemPosition())
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey_spinner));
                else
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey));

                return v;
            }
        };
        spinTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);
        // Appends through the adapter into its backing list household, which then has three
        // entries: Self, Downline, Select Type.
        spinTypeAdapter.add("Select Type");
        // end of type

        spinnerType.setAdapter(spinTypeAdapter);
        // getCount() is 2 here, so this selects index 2, the hidden hint, and the spinner opens
        // showing "Select Type".
        spinnerType.setSelection(spinTypeAdapter.getCount());

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The initial selection of the hint also fires this callback, setting type to
                // "Select Type"; neither branch below matches it, so value keeps its previous
                // value (0 at start).
                type = household.get(i);
                Log.d(JOINEE_REPORT, "Type selected - " + spinnerType.getSelectedItem() + " - position - " + i);
                if (type.equalsIgnoreCase("Downline")) {
                    value = 1;
                    downlineEditTextLayout.setVisibility(View.VISIBLE);
                }

                if (type.equalsIgnoreCase("Self")) {
                    value = 0;
                    downlineEditTextLayout.setVisibility(View.GONE);
                }
                Log.d(JOINEE_REPORT, "value - " + value);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same hint pattern for months: mnt gains "Select BV Month" at index 7, and getCount
        // reports 7 so only real months appear in the dropdown.
        spinMonthAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, mnt) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select BV Month");
                }
                return v;
            }

            @Override
            public int getCount() {
                return (super.getCount() - 1);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                if (position == spinnerMonth.getSelectedItemPosition())
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey_spinner));
                else
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey));

                return v;
            }
        };
        spinMonthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // The year spinner has no hint entry, so getCount passes through the full count and index
        // 0, the current year, is the default selection.
        spinYearAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, yea) {
            @Override
            public int getCount() {
                return (super.getCount());
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                if (position == spinnerYear.getSelectedItemPosition())
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey_spinner));
                else
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey));

                return v;
            }
        };
        spinYearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // After this add, mnt.size() is 8; the submit check treats index 7 as "no month chosen".
        spinMonthAdapter.add("Select BV Month");
        spinnerMonth.setAdapter(spinMonthAdapter);

        spinnerYear.setAdapter(spinYearAdapter);

        // Starts on the hint. Its initial callback sets monthname to "Select BV Month", which
        // matches no row in MonthAdapter.
        spinnerMonth.setSelection(spinMonthAdapter.getCount());
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Also called when popUpmonth's OK moves the spinner, so the spinner and the popup
                // stay on the same month.
                monthname = mnt.get(i);
                Log.d(JOINEE_REPORT, "Month selected - " + spinnerMonth.getSelectedItem() + " - position - " + i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // yea has no hint, so every index maps to a real year string.
                yearname = yea.get(i);
                Log.d(JOINEE_REPORT, "Year selected - " + spinnerYear.getSelectedItem() + " - position - " + i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Rank uses the same hint pattern over rankListForDisplay; "Select Rank" is appended to
        // the end, after every real rank name.
        spinRankAdapter = new ArrayAdapter<String>(this, R.layout.spinner_selected_item_grey, R.id.tvSpinner, rankListForDisplay) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v.findViewById(R.id.tvSpinner)).setText("Select Rank");
                }
                return v;
            }

            @Override
            public int getCount() {
                return (super.getCount() - 1);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                if (position == spinnerRank.getSelectedItemPosition())
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey_spinner));
                else
                    v.setBackgroundColor(ContextCompat.getColor(NewJoineeMiddleScreen.this, R.color.grey));

                return v;
            }
        };
        spinRankAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_grey);

        // Even with no ranks loaded the list holds the hint, so getCount() is 0 and the spinner
        // starts on index 0, the hint.
        spinRankAdapter.add("Select Rank");
        spinnerRank.setAdapter(spinRankAdapter);
        spinnerRank.setSelection(spinRankAdapter.getCount());

        spinnerRank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks the picked name up in rankList to get its id. The hint, or any name not in
                // rankList, leaves rankName and rankId unchanged.
                String rankSelected = rankListForDisplay.get(i);
                Log.d(JOINEE_REPORT, "Rank selected - " + spinnerRank.getSelectedItem() + " - position - " + i);
                for (int j = 0; j < rankList.size(); j++) {
                    if (rankSelected.equals(rankList.get(j).getName())) {
                        rankName = rankSelected;
                        rankId = rankList.get(j).getId();

                        Log.d(JOINEE_REPORT, "Selected rankName - " + rankName);
                        Log.d(JOINEE_REPORT, "Selected rankId - " + rankId);

                        break;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Checks a downline number with the server once it is typed in full.
        mcaDownlineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit invalidates an earlier successful check, so a changed number must be
                // checked again before submit.
                isValiduser = false;
                // The server check runs only at exactly eight characters, and runs again each time
                // the text comes back to eight characters.
                if (mcaDownlineEditText.getText().toString().length() == 8) {
                    McadownlineEdit = mcaDownlineEditText.getText().toString();
                    Context context = getApplicationContext();
                    ConnectionDetector connectionDetector = new ConnectionDetector(context);
                    if (connectionDetector.isConnectingToInternet()) {
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SnackBar.makeText(NewJoineeMiddleScreen.this, "Please check internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Checks type first, then month, then builds the request and opens the summary screen. A
        // validation failure shows a message and stops at the first missing choice.
        btn_submit.setOnClickListener(view -> {
            Log.d(JOINEE_REPORT, "btn_submit - ");
            Log.d(JOINEE_REPORT, "spinnerMonth.getSelectedItemPosition() - " + spinnerMonth.getSelectedItemPosition());
            Log.d(JOINEE_REPORT, "mnt.size() - " + mnt.size());

            // Index household.size() - 1 (2) is the type hint; the month check below works the
            // same way, with index mnt.size() - 1 (7) as the month hint.
            if (spinnerType.getSelectedItemPosition() == household.size() - 1 ||
                    spinnerType.getSelectedItem().equals("Select Type")) {
                SnackBar.makeText(this, "Please select Type", Toast.LENGTH_SHORT).show();
            } else if (spinnerMonth.getSelectedItemPosition() == mnt.size() - 1 ||
                    spinnerMonth.getSelectedItem().equals("Select BV Month")) {
                SnackBar.makeText(this, "Please select BV Month", Toast.LENGTH_SHORT).show();
            } else {
                String tempRankId;
                // A missing rank is sent as "0".
                if (!TextUtils.isEmpty(rankId)) {
                    tempRankId = rankId;
                } else {
                    tempRankId = "0";
                }

                // value is 1 after Downline and 0 after Self, whether chosen through the spinner
                // or the type popup.
                if (value == 1) {
                    // McadownlineEdit is set only when the field reached eight characters, and is
                    // cleared to "" when the server rejects the number.
                    if (McadownlineEdit == null || McadownlineEdit.length() == 0) {
                        mcaDownlineEditText.setError("Please Enter Downline number");
                    } else {
                        // Turns the month name into its 1-based number; the last array entry whose
                        // name contains monthname wins. For example, "March" matches only index 2,
                        // giving monthu = 3.
                        for (int l = 0; l < months.length; l++) {
                            if (months[l].contains(monthname)) {
                                monthu = l + 1;
                            }
                        }
                        // Pads to two digits. monthu 3 with year Y gives "Y-03-01"; monthu 11
                        // gives "Y-11-01".
                        if (monthu < 10) {
                            String monthStr = "0" + monthu;
                            date = yearname + "-" + monthStr + "-01";
                        } else {
                            date = yearname + "-" + monthu + "-01";
                        }

                        Context context = getApplicationContext();
                        ConnectionDetector connectionDetector = new ConnectionDetector(context);
                        if (connectionDetector.isConnectingToInternet()) {
                            // With a connection but no successful downline check, nothing happens
                            // and no message is shown.
                            if (isValiduser) {
                                selectType.setError(null);
                                selectMonth.setError(null);
                                selectYear.setError(null);
                                mcaDownlineEditText.setError(null);

                                Log.d(JOINEE_REPORT, "Type - " + value + " - Downline");
                                Log.d(JOINEE_REPORT, "Downline MCA - " + mcaDownlineEditText.getText().toString().trim());
                                Log.d(JOINEE_REPORT, "Rank - " + tempRankId);
                                Log.d(JOINEE_REPORT, "Date - " + date);

                                // For a downline report the MCA extra is the trimmed text of the
                                // downline field.
                                Intent intent = new Intent(this, NewJoineeSummaryScreen.class);
                                intent.putExtra("mca", mcaDownlineEditText.getText().toString().trim());
                                intent.putExtra("rank", tempRankId);
                                intent.putExtra("date", date);
                                startActivity(intent);
                            }
                        } else {
                            SnackBar.makeText(NewJoineeMiddleScreen.this, "Please check internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (value == 0) {
                    // Same month-to-date conversion as the downline branch, with no downline check
                    // needed.
                    for (int l = 0; l < months.length; l++) {
                        if (months[l].contains(monthname)) {
                            monthu = l + 1;
                        }
                    }
                    if (monthu < 10) {
                        String monthStr = "0" + monthu;
                        date = yearname + "-" + monthStr + "-01";
                    } else {
                        date = yearname + "-" + monthu + "-01";
                    }
                    Context context = getApplicationContext();
                    ConnectionDetector connectionDetector = new ConnectionDetector(context);
                    if (connectionDetector.isConnectingToInternet()) {
                        selectType.setError(null);
                        selectMonth.setError(null);
                        selectYear.setError(null);
                        mcaDownlineEditText.setError(null);

                        Log.d(JOINEE_REPORT, "Type - " + value + " - Self");
                        Log.d(JOINEE_REPORT, "Self MCA - " + ModiCareUtils.getMAC_num());
                        Log.d(JOINEE_REPORT, "Rank - " + tempRankId);
                        Log.d(JOINEE_REPORT, "Date - " + date);

                        // For a self report the MCA extra is the user's own number from
                        // ModiCareUtils.getMAC_num().
                        Intent intent = new Intent(this, NewJoineeSummaryScreen.class);
                        intent.putExtra("mca", ModiCareUtils.getMAC_num());
                        intent.putExtra("rank", tempRankId);
                        intent.putExtra("date", date);
                        startActivity(intent);
                    } else {
                        SnackBar.makeText(NewJoineeMiddleScreen.this, "Please check internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Loads the user's BV details and fills the MCA number, first name and updated-time views; a
     * null body or result, or a failed call, shows a toast and finishes the activity.
     */
    private void getBvDetails() {
        // The worker thread only shows the dialog and enqueues the call; enqueue runs the request
        // asynchronously and reports through the callback below.
        new Thread(() -> {
            runOnUiThread(() -> progressDialog.show());
            Call<BvDetailsResult> call = ApiClient.getReportClient().create(ApiInterface.class).getBvDetails(ModiCareUtils.getMAC_num());
            call.enqueue(new Callback<BvDetailsResult>() {
                @Override
                public void onResponse(Call<BvDetailsResult> call, Response<BvDetailsResult> response) {
                    // A null body, for example from an unsuccessful HTTP status, takes the else
                    // branch below and closes the screen.
                    BvDetailsResult bvDetailsResult = response.body();
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // Each field is copied only when it is non-empty, so a blank value leaves
                        // the view's layout text in place.
                        if (bvDetailsResult != null && bvDetailsResult.getResult() != null) {
                            BvDetailsPojo bvDetailsPojo = bvDetailsResult.getResult();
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
                            // Without BV details the screen cannot be used, so the activity closes
                            // after the message.
                            Toast.makeText(NewJoineeMiddleScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

                @Override
                public void onFailure(Call<BvDetailsResult> call, Throwable t) {
                    // View updates, dismissal and finish are posted to the UI thread.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        Toast.makeText(NewJoineeMiddleScreen.this, "Something went wrong " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        }).start();

    }

    /**
     * Shows the type list in a dialog; tapping a row only sets type, and OK copies it to the type
     * label and sets value and the downline field's visibility to match.
     */
    private void popuptype() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        TextView typeTitle = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView typeListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);

        TextView typeOkButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView typeCloseButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        typeTitle.setText(" Select Type");

        // Any non-empty type other than "Downline" counts as Self here, including the "Select
        // Type" hint text.
        typeOkButton.setOnClickListener(v -> {
            mZones.dismiss();
            if (type != null && type.length() != 0) {
                selectType.setText(type);

                if (type.equalsIgnoreCase("Downline")) {
                    value = 1;
                    downlineEditTextLayout.setVisibility(View.VISIBLE);
                } else {
                    value = 0;
                    downlineEditTextLayout.setVisibility(View.GONE);
                }
            }
        });

        // Closing does not restore type, so a row tapped before closing stays in type.
        typeCloseButton.setOnClickListener(v -> mZones.cancel());

        typeListView.setAdapter(houseHoldSelect);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * Shows the rank list in a dialog; tapping a row sets rankId and rankName at once, and OK only
     * copies rankName to the rank label.
     */
    private void popUpFilter() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = (TextView) mZones.findViewById(R.id.vT_af_title);
        filtersListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        titleOfScreen.setText("Select Rank");
        // rankName may still be "" if no row was ever tapped, which leaves the label blank.
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            Log.d(JOINEE_REPORT, "rankName - " + rankName);
            selectRank.setText(rankName);
        });

        closeButton.setOnClickListener(v -> mZones.cancel());
        // selectZone is the one adapter made in onCreate, so its row highlight carries over
        // between openings.
        filtersListView.setAdapter(selectZone);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }


    /**
     * Popup list for month choice, backed by mnt without the hint entry. Row taps set monthname,
     * and OK shows it and selects it on the spinner.
     */
    private void popUpmonth() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = (TextView) mZones.findViewById(R.id.vT_af_title);
        filtersListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);

        okButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        titleOfScreen.setText("Select month");
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            selectMonth.setText(monthname);
            if (mnt.indexOf(monthname) >= 0) {
                spinnerMonth.setSelection(mnt.indexOf(monthname));
            }
        });

        // The month in effect when the popup opened; only the close icon puts it back, undoing any
        // row tapped in between.
        String monthBefore = monthname;
        closeButton.setOnClickListener(v -> {
            monthname = monthBefore;
            mZones.cancel();
        });
        filtersListView.setAdapter(adaptermonth);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * Shows the year list; tapping a row sets yearname at once, OK copies it to the year label,
     * and the close icon restores the earlier year.
     */
    private void popUpyear() {
        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);

        vL_headingLayout = (LinearLayout) mZones.findViewById(R.id.vL_headingLayout);
        vL_af_ok = (LinearLayout) mZones.findViewById(R.id.vL_af_ok);
        titleOfScreen = (TextView) mZones.findViewById(R.id.vT_af_title);
        filtersListView = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        okButton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        closeButton = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        titleOfScreen.setText("Select year");
        okButton.setOnClickListener(v -> {
            mZones.dismiss();
            selectYear.setText(yearname);
        });

        // Captured before any row tap, so the close icon can undo taps made while the popup was
        // open.
        String yearBefore = yearname;
        closeButton.setOnClickListener(v -> {
            yearname = yearBefore;
            mZones.cancel();
        });
        filtersListView.setAdapter(adapteryaer);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mZones.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mZones.getWindow().setGravity(Gravity.CENTER);
        mZones.show();
        mZones.setCancelable(true);
    }

    /**
     * true ORs in the fullscreen and immersive-sticky flags; false clears just those two and keeps
     * any other system UI flags already set.
     */
    public void setFullscreen(boolean fullscreen) {
        int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();

        if (fullscreen) {
            newUiOptions = newUiOptions | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            newUiOptions = newUiOptions & (~View.SYSTEM_UI_FLAG_FULLSCREEN) & (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    /**
     * Rank list for the rank popup, one row per entry in rankList; a tap stores that rank's id and
     * name in the activity fields.
     */
    public class SelectZone extends BaseAdapter {
        private int selected = -1; // no selection by default;

        @Override
        public int getCount() {
            // Both branches return rankList.size().
            if (rankList.size() == 0) {
                return 0;
            } else {
                return rankList.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates a new row on every call instead of reusing view.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View row = null;
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_filter, parent, false);
            TextView title;

            title = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) row.findViewById(R.id.vI_adf_dot);
            title.setText(rankList.get(position).getName());
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);

            // This selected-based icon is always replaced by the rankId comparison below, so the
            // highlighted row is the one whose id equals rankId.
            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }

            if (rankList.get(position).getId().equalsIgnoreCase(rankId)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }

            // Sets selected, rankId and rankName together, then redraws; on redraw the row
            // matching the new rankId shows the selected icon.
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    imageView.setImageResource(R.drawable.ic_select);
                    selected = position; // updating your current selection
                    selectZone.notifyDataSetChanged(); // have the adaptor redraw
                    rankId = rankList.get(position).getId();
                    rankName = rankList.get(position).getName();
                }
            });
            return row;
        }
    }


    /**
     * Asks the server whether the typed number is in the user's downline; returns true only when
     * the parsed reply is "true", ignoring case.
     */
    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewJoineeMiddleScreen.this);
            dialog.setMessage("please wait...");
            // Shows the progress dialog only while the activity is not finishing.
            if (!NewJoineeMiddleScreen.this.isFinishing()) dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // On failure the field is cleared, which runs the text watcher again at length 0, and
            // a message asks for a valid downline MCA.
            if (aBoolean) {
                isValiduser = true;
            } else {
                mcaDownlineEditText.setText("");
                isValiduser = false;
                McadownlineEdit = "";
                SnackBar.makeText(NewJoineeMiddleScreen.this, "Kindly provide a valid and active MCA registered under your downline", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs on the background thread. A null reply from the web service leaves status false, so
         * no reply counts as an invalid number.
         */
        private Boolean callService1() {
            String result = "";
            WebServices ws = new WebServices();
            String de = "0";
            // Path arguments in the form "<own MCA>/<typed downline>/0", appended to the
            // CheckDownline/ endpoint.
            String getvaluse = ModiCareUtils.getMAC_num() + "/" + mcaDownlineEditText.getText().toString().trim() + "/" + de;

            Boolean status = false;

            final JsonParserClass jpc = new JsonParserClass();
            // Blocking HTTP call; this is why it runs inside doInBackground.
            result = ws.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress, "CheckDownline/", getvaluse);
            if (result != null) {
                Log.e("result", result.toString() + "");
                if (jpc.parseCheckDownline(result).equalsIgnoreCase("true")) {
                    status = true;
                } else {
                    status = false;
                }
            }
            return status;
        }
    }

    /**
     * Type list for the type popup; it counts every entry of household, which by then also holds
     * the appended "Select Type" text.
     */
    public class HouseHoldSelect extends BaseAdapter {
        private int selected = -1; // no selection by default;

        @Override
        public int getCount() {
            if (household.size() == 0) {
                return 0;
            } else {
                return household.size();
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The icon ends up set by comparing the row's text with type, ignoring case; the
         * selected-based icon is overwritten.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View row = null;
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.adapter_filter, parent, false);
            TextView title;

            title = (TextView) row.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) row.findViewById(R.id.vI_adf_dot);
            title.setText(household.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }

            if (household.get(position).equalsIgnoreCase(type)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }
            // A tap stores the row's text in type and redraws; value and the downline field change
            // only when OK is pressed in popuptype.
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    imageView.setImageResource(R.drawable.ic_select);
                    selected = position; // updating your current selection
                    type = household.get(position);
                    houseHoldSelect.notifyDataSetChanged(); // have the adaptor redraw
                }
            });
            return row;
        }
    }


    /**
     * Month list for the month popup; it shows the real months in mnt and leaves out the trailing
     * hint.
     */
    private class MonthAdapter extends BaseAdapter {
        private int selected = -1; // no selection by default;

        @Override
        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            } else {
                // mnt.size() - 1 drops the "Select BV Month" entry at the end, so 8 entries show
                // as 7 rows.
                return mnt.size() - 1;
            }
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
        public View getView(final int position, View view, ViewGroup parent) {
            // Reuses a recycled row when one is given; every icon and the click listener are set
            // again below, so stale state from a reused row does not remain.
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView title = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) view.findViewById(R.id.vI_adf_dot);
            title.setText(mnt.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }

            // The final icon comes from comparing with monthname; the "Select BV Month" value from
            // the spinner's start matches no row.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }

            // Changes only monthname; the label and the spinner are updated when OK is pressed in
            // popUpmonth.
            view.setOnClickListener(v -> {
                imageView.setImageResource(R.drawable.ic_select);
                selected = position; // updating your current selection
                monthname = mnt.get(position);
                adaptermonth.notifyDataSetChanged(); // have the adaptor redraw
            });
            return view;
        }
    }

    /**
     * Year list for the year popup, showing every entry of yea (one or two years).
     */
    private class YearAdapter extends BaseAdapter {
        private int selected = -1; // no selection by default;

        @Override
        public int getCount() {
            if (yea.size() == 0) {
                return 0;
            } else {
                // Both branches return yea.size().
                return yea.size();
            }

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
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                LayoutInflater inflater = getLayoutInflater();
                view = inflater.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView title = (TextView) view.findViewById(R.id.vt_adf_items);
            final ImageView imageView = (ImageView) view.findViewById(R.id.vI_adf_dot);
            title.setText(yea.get(position));
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_deselect);

            if (position == selected) {
                imageView.setImageResource(R.drawable.ic_select);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
                imageView.setVisibility(View.VISIBLE);
            }

            // The current yearname decides which row shows the selected icon.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                imageView.setImageResource(R.drawable.ic_select);
            } else {
                imageView.setImageResource(R.drawable.ic_deselect);
            }

            // Changes only yearname; the year label updates on OK, and the close icon restores the
            // year in effect when the popup opened.
            view.setOnClickListener(v -> {
                imageView.setImageResource(R.drawable.ic_select);
                selected = position; // updating your current selection
                yearname = yea.get(position);
                adapteryaer.notifyDataSetChanged(); // have the adaptor redraw
            });
            return view;
        }
    }
}
