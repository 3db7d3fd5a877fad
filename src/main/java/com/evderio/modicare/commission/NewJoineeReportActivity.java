/*
 * Lets the logged-in account ask for a report of new joinees for a chosen month, either for itself
 * or for a downline number, with an optional rank filter. Four pop-up pickers share one Dialog
 * field and store pending picks in fields (type, idfilter and filter_selection, yearname,
 * monthname), and each picker's OK button copies its pick into a text view. Typing an 8-character
 * downline number runs CheckVaildUser, whose success sets isValiduser, and submit needs that flag
 * in downline mode. Submit builds a first-of-month date and runs AsynBuilderdetails, which calls
 * the GetMultipleReports service, parses the reply into the static newjoinee list and opens
 * NewYourBuilderDetailsActivity when that list is not empty.
 */
package com.evderio.modicare.commission;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.google.android.material.textfield.TextInputEditText;
import com.evderio.modicare.R;
import com.evderio.modicare.commission.bean.Frontlinedetails;
import com.evderio.modicare.commission.bean.RankDetails;
import com.evderio.modicare.commission.bean.YourBuilderDetails;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.utils.ConnectionDetector;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;
import com.evderio.modicare.utils.WebServices;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity keeping all form state in plain fields. The inner adapters and AsyncTasks read and
 * write these fields directly, so type, monthname, yearname, idfilter and date must all be set
 * before a submit click starts a request.
 */
public class NewJoineeReportActivity extends Activity {
    @BindView(R.id.vL_nj_enrollnumber)
    LinearLayout vLNjEnrollnumber;
    @BindView(R.id.vE_nj_selectdownline)
    TextInputEditText vENjSelectdownline;
    /**
     * Last option tapped in the Select Type dialog, "Self" or "Downline". It changes on the tap,
     * before OK, and stays changed if the dialog is closed instead.
     */
    String type = "";
    @BindView(R.id.vT_nj_selecttype)
    TextView vTNjSelecttype;
    @BindView(R.id.vT_nj_selectranks)
    TextView vTNjSelectranks;
    @BindView(R.id.vT_nj_selectmonth)
    TextView vTNjSelectmonth;
    @BindView(R.id.vE_nj_selecttype)
    TextView vENjSelecttype;
    @BindView(R.id.vE_nj_selectmonth)
    TextView vENjSelectmonth;
    @BindView(R.id.vE_nj_selectyear)
    TextView vENjSelectyear;
    @BindView(R.id.vT_nj_date_bv)
    TextView vTNjDateBv;
    @BindView(R.id.vT_nj_submitbutton)
    Button vTNjSubmitbutton;
    @BindView(R.id.vE_nj_select)
    TextView vENjSelect;
    /**
     * Rank name last tapped in the rank dialog, which OK copies to vENjSelect. idfilter holds the
     * matching rank id that goes into the request path.
     */
    String filter_selection = "";
    String idfilter = "";

    /**
     * One Dialog reference reused by all four pickers. Each popup method replaces it, so the OK
     * and close handlers always act on the dialog opened most recently.
     */
    Dialog mZones;
    TextView vT_af_title;
    ListView vL_af_fliter_list;
    TextView vT_af_okbutton;
    ImageView vI_fa_clsose;
    /**
     * selectzones_items1 holds every designation row read from the local database, and
     * selectzones_items holds the subset that initializeView keeps for the rank dialog.
     */
    ArrayList<RankDetails> selectzones_items;
    ArrayList<RankDetails> selectzones_items1;
    SelectZone selectZone;
    ArrayList<String> household;
    HouseHoldSelect houseHoldSelect;
    /**
     * Pending year pick. It starts as the first entry of yea, changes when a row is tapped in the
     * year dialog, and is reset to the shown text when that dialog is closed.
     */
    String yearname = "";
    /**
     * Index i holds the name of month i + 1. The submit handler searches this array to turn
     * monthname back into a number.
     */
    private final String[] months = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October",
            "November", "December"};
    JsonParserClass jsonParserClass;
    /**
     * Result of the last report request, held in a static field. A new request replaces it only
     * when the service returns a body, and onPostExecute reads it to decide whether to open the
     * details screen.
     */
    public static ArrayList<YourBuilderDetails> newjoinee;
    private Calendar _calendar;
    /**
     * Current month (1 to 12), year and day of the month, read once when the view is set up.
     */
    private int month, year, day;
    MonthAdapter adaptermonth;
    YearAdapter adapteryaer;
    /**
     * Pending month name. It stays empty until a month is tapped in the month dialog.
     */
    String monthname = "";
    /**
     * Month names and year strings offered by the two picker dialogs. Both lists are filled once,
     * in initializeView.
     */
    ArrayList<String> mnt;
    ArrayList<String> yea;
    /**
     * Month number from 1 to 12, found from monthname on submit. date is then built from it as
     * year-MM-01.
     */
    int monthu;
    String date;
    /**
     * Downline number to report on. It holds the field text only while that text is exactly 8
     * characters long; otherwise it is empty.
     */
    String McadownlineEdit;
    /**
     * Set to 1 when Downline is confirmed in the type dialog and to 0 otherwise. It decides
     * whether the downline row is shown, whether submit requires a checked downline, and which
     * number starts the request path.
     */
    int value = 0;
    /**
     * This becomes true only after the CheckDownline service confirms the entered number. It is
     * reset to false when the number is edited or the check fails.
     */
    boolean isValiduser = false;
    AwesomeValidation mAwesomeValidation;
    WebServices webServices;
    /**
     * Progress dialog shared by both AsyncTasks. onPause dismisses and nulls it, which is why each
     * onPostExecute checks it for null first.
     */
    ProgressDialog dialog;
    /**
     * Holds null when no reply arrived, "notresponding" when the reply looked like a timeout
     * exception, and "true" for any other reply.
     */
    String resultfinal;
    TextView mcaName;
    TextView mcaNumber;
    TextView bvDetail;
    ImageView imgClose;
    /**
     * Preferences holding the login details. "username" feeds the header name, and "mca" is
     * written back into the shared MCA number on every resume.
     */
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    String nameperson;
    /**
     * Dashboard rows stored under the ModifiedOn key. The first row's value is shown as the data
     * timestamp in the header.
     */
    List<DashboardSummary_Details> lastmodified;
    ArrayList<Frontlinedetails> frontlinedetailses;
    boolean isnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the platform throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynew_joinee);
        // ButterKnife fills the @BindView fields here, so initializeView below can only run after
        // this call.
        ButterKnife.bind(this);
        mcaName = (TextView) findViewById(R.id.mcaName);
        mcaNumber = (TextView) findViewById(R.id.mcaNumber);
        bvDetail = (TextView) findViewById(R.id.bvDetail);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // Tapping anywhere on the background hides the keyboard that the downline field opens.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewJoineeReportActivity.this);
            }
        });
        broadcastshare = getSharedPreferences("loginPrefs",
                Activity.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        initializeView();
        nameperson = broadcastshare.getString("username", "");
        mcaName.setText(nameperson);
        // The header shows the MCA number held when the screen is created. onResume runs after
        // onCreate and then reloads that number from preferences.
        String macNum = ModiCareUtils.getMAC_num();
        mcaNumber.setText(macNum);
        // Any database failure is swallowed and leaves lastmodified null, which the check below
        // treats as having no timestamp.
        try {
            Helper_UI helper = new Helper_UI(getApplicationContext());
            helper.openDataBase();
            lastmodified = helper.getDashboardDetails("ModifiedOn");
            helper.close();
        } catch (Exception e) {

        }
        if (lastmodified != null && lastmodified.size() > 0) {
            if (!TextUtils.isEmpty(lastmodified.get(0).getSummary_Value())) {
                try {
                    // The stored value is read as day/month/year with a 24-hour time and shown
                    // with a 12-hour clock, so a stored time of 14:30:00 appears as 02:30 PM after
                    // the date. Both formatters use the default locale, so the AM/PM marker
                    // follows the device language.
                    DateFormat readFormat1 = new SimpleDateFormat(
                            "dd/MM/yyyy HH:mm:ss");
                    Date date_ = readFormat1.parse(lastmodified.get(0).getSummary_Value());
                    SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
                    SimpleDateFormat formatter1 = new SimpleDateFormat(
                            "dd/MM/yyyy");
                    String lastModified_time = formatter.format(date_);
                    String lastModified_date = formatter1.format(date_);
                    bvDetail.setText(lastModified_date + " " + lastModified_time);

                } catch (Exception e) {
                    // If the stored value does not match that pattern, the raw string is shown
                    // unchanged.
                    bvDetail.setText(lastmodified.get(0).getSummary_Value());
                }
            }
        }
        // The close icon acts the same as the back button.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the foreground, the login mode is set and the MCA
        // number is reloaded from the "mca" preference. Later requests therefore use the stored
        // number even if the static holder was changed elsewhere.
        ModiCareUtils.LOGIN = "MCALOGIN";
        String mac = broadcastshare.getString("mca", "");
        ModiCareUtils.MAC_num = mac;
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeView() {
        // The type list and its adapter are created first, so houseHoldSelect exists before the
        // type dialog can be opened.
        household = new ArrayList<>();
        setvalueshouse();
        Helper_UI helper_ui = new Helper_UI(getApplicationContext());
        selectzones_items1 = new ArrayList<>();
        selectzones_items = new ArrayList<>();
        selectZone = new SelectZone();
        // If opening or reading the database throws, selectzones_items1 stays the empty list
        // created above and the rank dialog shows no rows.
        try {
            helper_ui.openDataBase();
            selectzones_items1 = helper_ui.getdesignationlistDetails();
            helper_ui.close();
        } catch (Exception ex) {

        }
        // Ranks whose name contains "active" or "terminated", in any case, are left out of the
        // picker. The test is a substring match, so a name such as "Inactive" is dropped as well.
        for (int i = 0; i < selectzones_items1.size(); i++) {
            if (!selectzones_items1.get(i).getName().toLowerCase().contains("active") && !selectzones_items1.get(i).getName().toLowerCase().contains("terminated")) {
                selectzones_items.add(selectzones_items1.get(i));
            }
        }

        // The downline entry row starts hidden. It is shown only when Downline is confirmed in the
        // type dialog.
        vLNjEnrollnumber.setVisibility(View.GONE);
        vENjSelecttype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuptype();
            }
        });
        vENjSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpFilter();
            }
        });
        vENjSelectdownline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit cancels an earlier successful check, so submit in downline mode waits
                // for a new check.
                isValiduser = false;
                // A complete downline number has 8 characters; validate it once entered
                if (vENjSelectdownline.getText().toString().length() == 8) {
                    McadownlineEdit = vENjSelectdownline.getText().toString();
                    Context context = NewJoineeReportActivity.this.getApplicationContext();
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if (cd.isConnectingToInternet()) {
                        // The check runs on the thread-pool executor instead of the default serial
                        // one, so it does not queue behind another AsyncTask such as a report
                        // request.
                        new CheckVaildUser().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        SnackBar.makeText(NewJoineeReportActivity.this, "Please check internet", 0).show();
                    }
                } else {
                    // Any other length clears the number, and submit in downline mode then asks
                    // for a downline number. This branch also runs when CheckVaildUser clears the
                    // field after a failed check.
                    McadownlineEdit = "";
                }
            }
        });
        mnt = new ArrayList<>();
        yea = new ArrayList<>();
        // The calendar uses the device's default time zone and locale. Calendar.MONTH counts from
        // zero, which is why 1 is added.
        _calendar = Calendar.getInstance(Locale.getDefault());
        month = _calendar.get(Calendar.MONTH) + 1;
        year = _calendar.get(Calendar.YEAR);
        day = _calendar.get(Calendar.DATE);
        // Every branch puts seven month names into mnt. For months 1 to 7 the list runs backwards
        // from the current month and wraps past January to the end of the year; in March, for
        // example, it reads March, February, January, December, November, October, September.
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
            // From August on, the seven months fit inside the current year and are added oldest
            // first. For October, month - 7 = 3 gives April and month - 1 = 9 gives October, so
            // the list runs from April to October.
            mnt.add(months[month - 7]);
            mnt.add(months[month - 6]);
            mnt.add(months[month - 5]);
            mnt.add(months[month - 4]);
            mnt.add(months[month - 3]);
            mnt.add(months[month - 2]);
            mnt.add(months[month - 1]);
        }
        // The current year is always offered and placed first. Months 1 to 6 give month lists that
        // reach back past January, and only in those months is the previous year added as a second
        // choice; in month 7 the list ends at January, so one year is enough.
        yea.add("" + year);
        if (month == 1 || month == 2 || month == 3 || month == 4 || month == 5 || month == 6) {
            yea.add("" + (year - 1));
        }
        // The year field starts filled with the current year, so yearname is not empty when submit
        // first reads it.
        vENjSelectyear.setText(yea.get(0));
        yearname = vENjSelectyear.getText().toString();
        adapteryaer = new YearAdapter();
        adaptermonth = new MonthAdapter();
        vENjSelectyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();
            }
        });
        vENjSelectmonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });
        // Submit checks the type, month and year fields in that order and marks only the first one
        // that is empty or still reads "Select". It then branches on value between the downline
        // path and the self path.
        vTNjSubmitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(vENjSelecttype.getText().toString().trim())) {
                    vENjSelecttype.setError("Required");
                } else if (TextUtils.isEmpty(vENjSelectmonth.getText().toString().trim())) {
                    vENjSelectmonth.setError("Required");
                } else if (TextUtils.isEmpty(vENjSelectyear.getText().toString().trim())) {
                    vENjSelectyear.setError("Required");
                } else {
                    if (vENjSelecttype.getText().toString().trim().equalsIgnoreCase("Select")) {
                        vENjSelecttype.setError("Required");
                    } else if (vENjSelectmonth.getText().toString().trim().equalsIgnoreCase("Select")) {
                        vENjSelectmonth.setError("Required");
                    } else if (vENjSelectyear.getText().toString().trim().equalsIgnoreCase("Select")) {
                        vENjSelectyear.setError("Required");
                    } else {
                        if (value == 1) {
                            // In downline mode an empty McadownlineEdit means no 8-character
                            // number is entered, so only an error is shown.
                            if (McadownlineEdit == null || McadownlineEdit.length() == 0) {
                                vENjSelectdownline.setError("Please Enter Downline number");
                            } else {
                                // The last month whose name contains monthname wins. Among full
                                // month names none contains another, so "March" matches only index
                                // 2, giving monthu 3 and a date of the form <year>-03-01.
                                for (int i = 0; i < months.length; i++) {
                                    if (months[i].contains(monthname)) {
                                        monthu = i + 1;
                                    }
                                }
                                // Months below 10 get a leading zero, so the date always has the
                                // form year-MM-01.
                                if (monthu < 10) {
                                    String month1 = "0" + monthu;
                                    date = yearname + "-" + month1 + "-01";
                                } else {
                                    date = yearname + "-" + monthu + "-01";
                                }
                                Context context = getApplicationContext();
                                ConnectionDetector cd = new ConnectionDetector(context);
                                if (cd.isConnectingToInternet()) {
                                    // If the downline check has not succeeded, this click does
                                    // nothing more: no message is shown and no request starts.
                                    if (isValiduser) {
                                        vENjSelecttype.setError(null);
                                        vENjSelectmonth.setError(null);
                                        vENjSelectyear.setError(null);
                                        vENjSelectdownline.setError(null);
                                        new AsynBuilderdetails().execute();
                                    }
                                } else {
                                    SnackBar.makeText(NewJoineeReportActivity.this, "Please check internet", 0).show();
                                }
                            }
                        } else {
                            // Self path: the date is built the same way, but no downline number or
                            // check is needed, and the request uses the logged-in MCA number.
                            for (int i = 0; i < months.length; i++) {
                                if (months[i].contains(monthname)) {
                                    monthu = i + 1;
                                }
                            }
                            if (monthu < 10) {
                                String month1 = "0" + monthu;
                                date = yearname + "-" + month1 + "-01";
                            } else {
                                date = yearname + "-" + monthu + "-01";
                            }
                            Context context = getApplicationContext();
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                vENjSelecttype.setError(null);
                                vENjSelectmonth.setError(null);
                                vENjSelectyear.setError(null);
                                vENjSelectdownline.setError(null);
                                new AsynBuilderdetails().execute();
                            } else {
                                SnackBar.makeText(NewJoineeReportActivity.this, "Please check internet", 0).show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The two type options. The OK handler in popuptype compares the pick against "Downline" to
     * set value.
     */
    private void setvalueshouse() {
        household.add("Self");
        household.add("Downline");
        houseHoldSelect = new HouseHoldSelect();
    }

    private void popuptype() {
        // Builds a new dialog from the shared filter layout on every open. Its title, list, OK and
        // close views are locals here, while the other pickers store them in fields.
        mZones = new Dialog(NewJoineeReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        TextView vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        ListView vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        TextView vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        ImageView vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText(" Select Type");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                // Pressing OK with nothing tapped changes nothing. Otherwise the chosen type is
                // shown, and value and the downline row's visibility follow it.
                if (type != null && type.length() != 0) {
                    vENjSelecttype.setText(type);
                    if (type.equalsIgnoreCase("Downline")) {
                        value = 1;
                        vLNjEnrollnumber.setVisibility(View.VISIBLE);
                    } else {
                        value = 0;
                        vLNjEnrollnumber.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Close only cancels. type keeps the option last tapped, so reopening the dialog shows
        // that option ticked while the field still shows the older value.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(houseHoldSelect);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is sized from the screen in pixels: full width less 50 and full height less
        // 350.
        int height = getResources().getDisplayMetrics().heightPixels - 350;
        int width = getResources().getDisplayMetrics().widthPixels - 50;
        mZones.getWindow().setLayout(width, height);
        mZones.show();
        // setCancelable(false) after show still blocks dismissal by back press or outside touch,
        // so the dialog closes only through OK or the close icon.
        mZones.setCancelable(false);
    }

    private void popUpFilter() {
        mZones = new Dialog(NewJoineeReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select Rank");
        // OK copies the last tapped rank name into the rank field, even when it is empty. idfilter
        // was already set by the tap itself.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                Log.e("filterselection", filter_selection + "" + "     0");
                vENjSelect.setText(filter_selection);
            }
        });
        // Close leaves filter_selection and idfilter as they were last tapped. The request reads
        // idfilter, not the shown text, whenever the rank field is not empty.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(selectZone);
        mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The rank dialog is taller than the others: full height less 50 pixels.
        int height = getResources().getDisplayMetrics().heightPixels - 50;
        int width = getResources().getDisplayMetrics().widthPixels - 50;
        mZones.getWindow().setLayout(width, height);
        mZones.show();
        mZones.setCancelable(false);
    }

    /**
     * Adapter for the rank dialog over selectzones_items. Every row is inflated anew and shows the
     * selected dot when its id equals idfilter.
     */
    public class SelectZone extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (selectzones_items.size() == 0) {
                return 0;
            } else {
                return (selectzones_items.size());
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the RankDetails row; the code here reads rows
            // straight from the list instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater vi = (LayoutInflater) NewJoineeReportActivity.this.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.adapter_filter, parent, false);
            TextView vt_adf_items = (TextView) v.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) v.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(selectzones_items.get(position).getName());
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            // Whatever happens here, the idfilter comparison below sets the dot image last, so
            // that comparison decides what the row shows.
            if (position == selected)
                v.performClick();
            else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // The dot follows idfilter, so a rank chosen earlier is still ticked when the dialog
            // is reopened. If idfilter equals the id in row 2, only row 2 shows ic_select.
            if (selectzones_items.get(position).getId().equalsIgnoreCase(idfilter)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records both the id and the name and refreshes the list, so the other
                    // rows redraw with the deselect icon.
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    selectZone.notifyDataSetChanged();
                    idfilter = selectzones_items.get(position).getId();
                    filter_selection = selectzones_items.get(position).getName();
                }
            });
            return v;
        }
    }

    /**
     * Uses the same row pattern as SelectZone, over the two type options. It ticks the row whose
     * text equals type, ignoring case.
     */
    public class HouseHoldSelect extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (household.size() == 0) {
                return 0;
            } else {
                return (household.size());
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater vi = (LayoutInflater) NewJoineeReportActivity.this.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.adapter_filter, parent, false);
            TextView vt_adf_items = (TextView) v.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) v.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(household.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected)
                v.performClick();
            else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            if (household.get(position).equalsIgnoreCase(type)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // type is written before the refresh, so the redrawn rows compare against the
                    // new value.
                    type = household.get(position);
                    houseHoldSelect.notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    private void popUpyear() {
        mZones = new Dialog(NewJoineeReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");
        // OK shows the pending yearname. Without a tap it writes back the current text.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                vENjSelectyear.setText(yearname);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close copies the shown year back into yearname and so discards a tap made in
                // this dialog, keeping the pending value and the field in step.
                yearname = vENjSelectyear.getText().toString();
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapteryaer);
        // Sizing and showing are wrapped so that an exception there is printed instead of passed
        // up.
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The year dialog uses full height less 450 pixels, since it lists at most two rows.
            int height = getResources().getDisplayMetrics().heightPixels - 450;
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the rank and type adapters, this one reuses convertView. Every visual state must
     * therefore be reset on each call, which the deselect default and the comparison below do.
     */
    public class YearAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (yea.size() == 0) {
                return 0;
            } else {
                return (yea.size());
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView == null) {
                LayoutInflater vi = NewJoineeReportActivity.this.getLayoutInflater();
                v = vi.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = (TextView) v.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) v.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(yea.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected)
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // The tick follows yearname. With yea holding the current year and then the previous
            // one, and yearname set to the previous year, only row 1 is ticked.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // Only yearname changes here. vENjSelectyear, and through it the request date,
                    // change when OK is pressed.
                    yearname = yea.get(position);
                    adapteryaer.notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    private void popUpmonth() {
        mZones = new Dialog(NewJoineeReportActivity.this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView) mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView) mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView) mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView) mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select month");
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZones.dismiss();
                // OK shows the pending monthname. Before any tap it is empty, and submit then
                // marks the month field as required.
                vENjSelectmonth.setText(monthname);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close restores monthname from the shown text, so a tap made in the dialog is
                // discarded.
                monthname = vENjSelectmonth.getText().toString();
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adaptermonth);
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int height = getResources().getDisplayMetrics().heightPixels - 350;
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Month picker adapter over mnt, with recycled rows. The tick follows monthname, compared
     * ignoring case.
     */
    public class MonthAdapter extends BaseAdapter {
        private int selected = -1;

        @Override
        public int getCount() {
            if (mnt.size() == 0) {
                return 0;
            } else {
                return (mnt.size());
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView == null) {
                LayoutInflater vi = NewJoineeReportActivity.this.getLayoutInflater();
                v = vi.inflate(R.layout.adapter_filter, parent, false);
            }
            TextView vt_adf_items = (TextView) v.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) v.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(mnt.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected)
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    // monthname holds the full English month name, which the submit handler later
                    // maps back to a number through months.
                    monthname = mnt.get(position);
                    adaptermonth.notifyDataSetChanged();
                }
            });
            return v;
        }
    }

    /**
     * Runs the report request off the main thread. The progress dialog is created in onPreExecute
     * and cancelled in onPostExecute, and navigation depends on resultfinal and newjoinee, not on
     * the returned flag.
     */
    private class AsynBuilderdetails extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewJoineeReportActivity.this);
            dialog.setMessage("Please wait...");
            // The dialog is not shown when the activity is already finishing.
            if (!NewJoineeReportActivity.this.isFinishing()) {
                dialog.show();
            }
            // Back presses and outside touches do not close the dialog while the request runs.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean response = false;
            response = getMyBusinessDetails5();
            return response;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // dialog may be null if onPause ran while the request was in flight.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // resultfinal is cleared at the start of each run and set only when the service
            // returns a non-null body.
            if (resultfinal == null) {
                // A missing reply and a reply that looks like a timeout both produce this same
                // message.
                SnackBar.makeText(NewJoineeReportActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else if (resultfinal.contains("notresponding")) {
                SnackBar.makeText(NewJoineeReportActivity.this, "Server is not responding.Please try after sometime", 0).show();
            } else {
                // A reply that parsed to no rows, or to null, shows a no-report message instead of
                // opening the details screen.
                if (newjoinee != null && newjoinee.size() != 0) {
                    Log.e("size", "size----->" + newjoinee.size());
                    // The rows are not put into the intent; only the name extra "NewJoinee" is
                    // passed, and the list stays in the static newjoinee field.
                    Intent intent = new Intent(NewJoineeReportActivity.this, NewYourBuilderDetailsActivity.class);
                    intent.putExtra("name", "NewJoinee");
                    startActivity(intent);
                } else {
                    SnackBar.makeText(NewJoineeReportActivity.this, "No Report are Available", 0).show();
                }
            }
        }
    }

    /**
     * Builds the request path from the form, calls the report service and parses the reply into
     * newjoinee. It runs on the AsyncTask worker thread and reads the vENjSelect text from there.
     */
    private boolean getMyBusinessDetails5() {
        boolean response = false;
        String result = "";
        // Clearing resultfinal first means a missing reply leaves it null, which onPostExecute
        // reports as the server not responding.
        resultfinal = null;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String filter = vENjSelect.getText().toString();
        // Request path: <mca>/<date>/J/<rank id, or 0 when no rank is selected>
        if (filter != null && vENjSelect.getText().toString().length() != 0) {
            // Value 0 asks for the logged-in MCA's own report, and value 1 asks for the checked
            // downline number. A downline D with rank id R and date <year>-03-01 gives
            // D/<year>-03-01/J/R.
            if (value == 0) {
                result = ModiCareUtils.getMAC_num() + "/" + date + "/J/" + idfilter;
            } else {
                result = McadownlineEdit + "/" + date + "/J/" + idfilter;
            }
        } else {
            if (value == 0) {
                result = ModiCareUtils.getMAC_num() + "/" + date + "/J/0";
            } else {
                result = McadownlineEdit + "/" + date + "/J/0";
            }
        }
        Log.e("inparam", result + "--");
        // The path is sent through the GetFrontLineTargetReport binding to the GetMultipleReports
        // endpoint.
        result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetFrontLineTargetReport,
                "GetMultipleReports/", result);
        if (result != null) {
            Log.e("inparam", result + "--");
            // A reply counts as a timeout only if it contains "time" and "out" in any case and
            // also "Exception" in exactly that case. Any other non-null reply counts as a valid
            // response.
            if (result.toLowerCase().contains("time") && result.toLowerCase().contains("out")
                    && result.contains("Exception")) {
                resultfinal = "notresponding";
            } else {
                resultfinal = "true";
            }
            // The reply is parsed even when it is flagged as a timeout. onPostExecute checks
            // resultfinal first, so such a list does not lead to the details screen.
            newjoinee = jsonParserClass.parsenewjoinee(result, getApplicationContext());
            if (newjoinee != null && newjoinee.size() != 0) {
                response = true;
            }
        }
        // True only when at least one row was parsed.
        return response;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any progress dialog is closed when the activity pauses. The field is then nulled, so the
        // tasks' onPostExecute skips it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * Checks on a worker thread that McadownlineEdit is in the logged-in MCA's downline. It writes
     * isValiduser, which the submit handler requires in downline mode.
     */
    private class CheckVaildUser extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(NewJoineeReportActivity.this);
            dialog.setMessage("please wait...");
            if (!NewJoineeReportActivity.this.isFinishing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return callService1();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            // On success only the flag is set; the report still needs a separate submit tap.
            if (result) {
                isValiduser = true;
            } else {
                // On failure the field is cleared. That edit goes back through afterTextChanged,
                // which resets isValiduser and empties McadownlineEdit before the lines below do
                // the same.
                vENjSelectdownline.setText("");
                isValiduser = false;
                McadownlineEdit = "";
                SnackBar.makeText(NewJoineeReportActivity.this, "Kindly provide a valid and " +
                        "active MCA registered " +
                        "under your downline", 0).show();
            }
        }

        // Checks that the entered number is a downline of the logged-in MCA
        private Boolean callService1() {
            WebServices webservice = new WebServices();
            String macNum = ModiCareUtils.getMAC_num();
            String downline = McadownlineEdit;
            // The request path is <mca>/<downline>/0, so own number M and downline D give M/D/0,
            // sent to the CheckDownline endpoint.
            String response1 = macNum + "/" + downline + "/" + 0;
            JsonParserClass parser = new JsonParserClass();
            response1 = webservice.CallWebHTTPBindingService(WebServices.ApiType.GetDownLineAddress,
                    "CheckDownline/", response1);
            if ((response1 != null)) {
                Log.e("result", response1 + "" + "");
                String valDownline = parser.parseCheckDownline(response1);
                // Only a parsed value equal to "true", ignoring case, passes. A missing reply or
                // any other parsed string returns false.
                if (valDownline.equalsIgnoreCase("true")) {
                    return true;
                }
            }
            return false;
        }
    }
}
