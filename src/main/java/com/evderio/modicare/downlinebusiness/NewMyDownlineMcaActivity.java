/*
 * Lets the user pick a month and year from the last seven months and then opens the downline
 * business screen for that period. onCreate builds the month list (the current month and the six
 * before it) and the year list, then wires the two pickers and the submit button. Each picker
 * opens a Dialog backed by one of the inner adapters. Tapping a row stores its text in monthname
 * or yearname, and the dialog's OK button copies that value into the matching TextView. Submit
 * checks both TextViews, turns the month name into a two-digit number and starts
 * NewDownlineBusinessActivity with a yyyy-MM-01 date. onResume refreshes the login globals in
 * ModiCareUtils from the "loginPrefs" preferences.
 */
package com.evderio.modicare.downlinebusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.evderio.modicare.R;
import com.evderio.modicare.customs.SnackBar;
import com.evderio.modicare.enrollmentnetwork.bean.EnrollmentDetails;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NewMyDownlineMcaActivity extends Activity{
    TextView selectMonth,selectYear;
    Button btn_submit;
    Dialog mZones;
    TextView vT_af_title,vT_af_okbutton,vT_amdi_text,vF_AP_name,vF_AP_mcanumber,vT_dmc_month,vT_dmc_year;
    ListView vL_af_fliter_list;
    YearAdapter adapteryaer;
    MonthAdapter adaptermonth;
    /**
     * The adapters write yearname and monthname when a row is tapped, and the OK buttons read
     * them. Both start empty, so no row is marked selected until the user taps one.
     */
    String yearname="";
    String monthname="";
    ArrayList<EnrollmentDetails> enrollmentDetailses;
    /**
     * mnt holds month names and yea holds year strings. They are filled once in onCreate and read
     * by MonthAdapter and YearAdapter by position.
     */
    ArrayList<String> mnt,yea;
    String date,mcano;
    /**
     * monthu is a field rather than a local, so it keeps the last matched month number between
     * submit clicks.
     */
    int monthu;
    ImageView imgCLose, vI_fa_clsose;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private SharedPreferences broadcastshare;
    private SharedPreferences.Editor broadPrefsEditor;
    /**
     * Index i is month i+1. The month-list code and the submit handler both rely on this order.
     */
    private final String[] months = {"January", "February",   "March", "April",
            "May", "June",  "July",  "August",  "September",   "October",  "November",  "December"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_my_downline_mca);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        selectMonth=(TextView)findViewById(R.id.selectMonth);
        selectYear=(TextView)findViewById(R.id.selectYear);
        imgCLose = (ImageView) findViewById(R.id.imgCLose);
        LinearLayout root = (LinearLayout) findViewById(R.id.mainLayout);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(NewMyDownlineMcaActivity.this);
            }
        });
        // Calls super.onBackPressed() directly, so any onBackPressed override in this class is
        // skipped.
        imgCLose.setOnClickListener(v -> {
            super.onBackPressed();
        });
        mnt= new ArrayList<String>();
        yea= new ArrayList<String>();
        enrollmentDetailses = new ArrayList<EnrollmentDetails>();
        // Any failure while reading the database is swallowed. In that case enrollmentDetailses
        // stays the empty list created just above.
        try {
            Helper_UI helper_ui = new Helper_UI(getApplicationContext());
            enrollmentDetailses = new ArrayList<EnrollmentDetails>();
            helper_ui.openDataBase();
            enrollmentDetailses = helper_ui.getEnrollmentDetails();
            helper_ui.close();
        } catch (Exception e) {

        }
        // Calendar.MONTH is zero-based, so month is adjusted to 1–12 to match the months array (1
        // means January).
        calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // For months 1–7, the list starts at the current month and counts backwards, wrapping to
        // December when needed. For example, month 3 gives March, February, January, December,
        // November, October, September.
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

            // For months 8–12, the seven names are added in ascending order and end at the current
            // month. For example, month 10 gives indices 3 to 9, which is April through October.
            mnt.add(months[month-7]);
            mnt.add(months[month-6]);
            mnt.add(months[month-5]);
            mnt.add(months[month-4]);
            mnt.add(months[month-3]);
            mnt.add(months[month-2]);
            mnt.add(months[month-1]);
        }
        // The current year is always offered. The previous year is added only for months 1–6,
        // where the month list wraps back into last year's months; for month 7 the list stops at
        // January.
        yea.add(year+"");
        if (month == 1) {
            yea.add(year-1+"");
        } else if (month == 2) {
            yea.add(year-1+"");
        } else if (month == 3) {
            yea.add(year-1+"");
        } else if (month == 4) {
            yea.add(year-1+"");
        } else if (month == 5) {
            yea.add(year-1+"");
        } else if (month == 6) {
            yea.add(year-1+"");
        }
        adapteryaer =new YearAdapter();
        adaptermonth =new MonthAdapter();
        // These preferences are read in onResume to get the "mca" value.
        broadcastshare= getSharedPreferences("loginPrefs", Activity.MODE_PRIVATE);
        broadPrefsEditor = broadcastshare.edit();
        selectMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpmonth();
            }
        });
        selectYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyear();;
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The TextViews are checked, not monthname or yearname. So a value only counts once
               // the dialog's OK button has copied it into the field. The literal "Select" is
               // treated the same as empty.
               if (TextUtils.isEmpty(selectMonth.getText().toString().trim())) {
                    selectMonth.setError("Please Select Month");
                    return;
                }
                if (TextUtils.isEmpty(selectYear.getText().toString().trim())) {
                    selectYear.setError("Please Select Year");
                    return;
                }
                if (selectMonth.getText().toString().trim().equalsIgnoreCase("Select")) {
                    selectMonth.setError("Please Select Month");
                    return;
                }
                if (selectYear.getText().toString().trim().equalsIgnoreCase("Select")) {
                    selectYear.setError("Please Select Year");
                    return;
                }
                // monthname can be set by tapping a row even if the dialog was later closed with
                // the close icon. So this check can pass while the visible month came from an
                // earlier OK.
                if (monthname!=null &&monthname.length()!=0) {

                    // This loop does not stop at the first match, so the last month whose name
                    // contains the field text sets monthu. If nothing matches, monthu keeps its
                    // previous value (0 on the first use).
                    for (int i = 0; i < months.length; i++) {
                        if (months[i].contains(selectMonth.getText().toString().trim())) {
                            monthu = i + 1;
                        }
                    }
                    // Pads single-digit months. For example, year "2023" with "March" gives monthu
                    // 3 and the date "2023-03-01". "November" gives "2023-11-01".
                    if (monthu < 10) {
                        String month = "0" + monthu;
                        date = selectYear.getText().toString().trim() + "-" + month + "-01";
                    } else {
                        date = selectYear.getText().toString().trim() + "-" + monthu + "-01";
                    }
                    selectYear.setError(null);
                    selectMonth.setError(null);
                    // The next screen receives the date, mca_no and the fixed marker "Iamn"="MCA".
                    Intent intent = new Intent(NewMyDownlineMcaActivity.this, NewDownlineBusinessActivity.class);
                    intent.putExtra("mca_no", mcano);
                    intent.putExtra("date", date);
                    intent.putExtra("Iamn","MCA");
                    startActivity(intent);
                }else {
                    SnackBar.makeText(NewMyDownlineMcaActivity.this, "Please select any month", 0).show();
                }
            }
        });
    }

    /**
     * Builds a new Dialog on every call and stores it in mZones, which the OK and close listeners
     * use. The shared adaptermonth is reused, so the previous selection still shows when the
     * dialog is opened again.
     */
    private void popUpmonth() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView)mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView)mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView)mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView)mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select month");

        // OK closes the dialog and copies the last tapped month into selectMonth. If no row was
        // tapped this session, monthname's current value (possibly empty) is copied.
        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.dismiss();
                selectMonth.setText(monthname);
            }
        });
        // The close icon cancels the dialog without touching selectMonth.
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adaptermonth);
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            // The dialog is sized from the screen's pixel dimensions. On a 1080 by 1920 screen it
            // becomes 1030 by 1570.
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            int height = getResources().getDisplayMetrics().heightPixels - 350;

            mZones.getWindow().setLayout(width, height);
            mZones.show();
            // This is set after show, and from then on back presses and outside touches do not
            // close the dialog. Only OK and the close icon can dismiss it.
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as popUpmonth but for years: it uses adapteryaer and yearname and writes to
     * selectYear.
     */
    private void popUpyear() {

        mZones = new Dialog(this);
        mZones.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mZones.setContentView(R.layout.activity_filter);
        vT_af_title = (TextView)mZones.findViewById(R.id.vT_af_title);
        vL_af_fliter_list = (ListView)mZones.findViewById(R.id.vL_af_fliter_list);
        vT_af_okbutton = (TextView)mZones.findViewById(R.id.vT_af_okbutton);
        vI_fa_clsose = (ImageView)mZones.findViewById(R.id.vI_fa_clsose);
        vT_af_title.setText("Select year");

        vT_af_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.dismiss();
                selectYear.setText(yearname);
            }
        });
        vI_fa_clsose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mZones.cancel();
            }
        });
        vL_af_fliter_list.setAdapter(adapteryaer);
        try {
            mZones.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            int width = getResources().getDisplayMetrics().widthPixels - 50;
            // The year dialog is 100 px shorter than the month dialog, which fits its list of at
            // most two entries.
            int height = getResources().getDisplayMetrics().heightPixels - 450;

            mZones.getWindow().setLayout(width, height);
            mZones.show();
            mZones.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the MCA number is reloaded from preferences each
        // time. An empty string is used when "mca" is not stored.
        super.onResume();
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.MAC_num=broadcastshare.getString("mca","");
        ModiCareUtils.setMAC_num(ModiCareUtils.MAC_num);

    }
    /**
     * Lists mnt in a single-choice style. The marked row is the one whose text equals monthname,
     * ignoring case.
     */
    public  class MonthAdapter extends BaseAdapter {
        /**
         * selected records the last tapped position. Its effect in getView is overridden by the
         * monthname comparison below.
         */
        private int selected=-1;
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

        public View getView(final int position, View contextView, final ViewGroup viewGroup) {

            // Recycled row views are reused, so every dot state is reset below rather than
            // assumed.
            View layoutview = contextView;
            if (contextView == null) {
                layoutview = getLayoutInflater().inflate(R.layout.adapter_filter, viewGroup, false);

            }

            TextView vt_adf_items = (TextView) layoutview.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) layoutview.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(mnt.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // This comparison decides the final icon. Because monthname is shared with the
            // activity, the mark survives after the dialog is closed and reopened.
            if (mnt.get(position).equalsIgnoreCase(monthname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // Item Clicked
            layoutview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After storing the choice, notifyDataSetChanged redraws every row. That
                    // clears the mark on the previously chosen row, so only one row shows as
                    // selected.
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    monthname=mnt.get(position);
                    adaptermonth.notifyDataSetChanged();
                }
            });

            return layoutview;
        }
    }
    /**
     * Mirrors MonthAdapter over yea, with yearname as the shared selection.
     */
    public  class YearAdapter extends BaseAdapter {
        private int selected=-1;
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

        public View getView(final int position, View contextView, final ViewGroup viewGroup) {

            View layoutview = contextView;
            if (contextView == null) {
                layoutview = getLayoutInflater().inflate(R.layout.adapter_filter, viewGroup, false);

            }

            TextView vt_adf_items = (TextView) layoutview.findViewById(R.id.vt_adf_items);
            final ImageView vI_adf_dot = (ImageView) layoutview.findViewById(R.id.vI_adf_dot);
            vt_adf_items.setText(yea.get(position));
            vI_adf_dot.setVisibility(View.VISIBLE);
            vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            if (position == selected) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
                vI_adf_dot.setVisibility(View.VISIBLE);
            }
            // Matching is by text, so the mark follows yearname even when the list is rebuilt in a
            // new dialog.
            if (yea.get(position).equalsIgnoreCase(yearname)) {
                vI_adf_dot.setImageResource(R.drawable.ic_select);
            } else {
                vI_adf_dot.setImageResource(R.drawable.ic_deselect);
            }
            // Item Clicked
            layoutview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // yearname changes immediately on tap. selectYear is updated only when OK is
                    // pressed.
                    vI_adf_dot.setImageResource(R.drawable.ic_select);
                    selected = position;
                    yearname=yea.get(position);
                    adapteryaer.notifyDataSetChanged();
                }
            });

            return layoutview;
        }
    }
}
