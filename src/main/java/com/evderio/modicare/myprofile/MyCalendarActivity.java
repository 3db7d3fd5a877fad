/*
 * Shows a calendar and lists under it the appointments of one chosen day. On start it reads
 * locally stored event details, wires the add button and the calendar, then loads today's
 * appointments; tapping a day loads that day's instead. Each load runs AppointmentTask. Its
 * background step fetches appointments from the web service, with no date in the request, and
 * stores them through Helper_UI. Its UI step reads back from the database only the rows for the
 * dd/MM/yyyy key it was given and passes them to initViews. A saved new appointment, reported
 * through onActivityResult, reloads today's list.
 */
package com.evderio.modicare.myprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.event.AddAppointmentActivity;
import com.evderio.modicare.event.ListViewAdapter;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.event.bean.Event_details;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.JsonParserClass;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.WebServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyCalendarActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    private CalendarView calender;
    private ProgressDialog pdLoading;
    private LinearLayout tv_add_app;
    private WebServices webServices;
    private JsonParserClass jsonParserClass;
    private Activity mActivity;
    private TextView tv_selected_date;
    private ListView lstProfile;
    /**
     * Row titles for the list, kept index for index with the formatted date and time texts in
     * mStatusLst; both are handed to ListViewAdapter together.
     */
    private List<String> mLst = new ArrayList<>();
    private List<String> mStatusLst = new ArrayList<>();
    public static ArrayList<Event_details> event_detailses;
    ArrayList<Event_details> getEvent_detailses;
    Helper_UI helper;
    /**
     * Appointments parsed from the last web response; getAppointmentDetails fills this on the
     * background thread and writes it to the database.
     */
    ArrayList<AppointmentDetails> appointmentDetailses = new ArrayList<>();
    /**
     * Appointments of the selected day as read back from the database, which are the rows the list
     * shows.
     */
    ArrayList<AppointmentDetails> getAppointmentDetailses = new ArrayList<>();
    ImageView imgClose;
    /**
     * Set from the device calendar each time today's appointments are loaded; the day of month is
     * used to build today's key.
     */
    private int currentDayOfMonth, currentWeekDay;
    private int daysInMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_calender_view);
        // The task's result is handled on the UI thread after onCreate returns, so the list view
        // found in initViews is already inflated by then. initDatabase first sets up and closes
        // helper, through which the task stores the fetched appointments.
        initDatabase();
        getCurrentAppointment();
        // The close icon behaves like the back button and leaves this screen.
        imgClose=findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Reads event details through helper, then wires the add button and the calendar's day
     * listener, which needs the layout set in onCreate. A database error is ignored and the view
     * set-up still runs. The same helper field is later reopened by getAppointmentDetails to store
     * fetched appointments.
     */
    private void initDatabase() {
        helper = new Helper_UI(this.getApplicationContext());
        try {
            helper.openDataBase();
            Event_details User_details = new Event_details();
            event_detailses = helper.getEventdetails();
            helper.close();
        } catch (Exception e) {
        }
        tv_add_app = (LinearLayout) findViewById(R.id.tv_add_app);
        tv_add_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCalendarActivity.this, AddAppointmentActivity.class);
                // 8285 is the request code that onActivityResult checks before reloading.
                startActivityForResult(intent, 8285);
            }
        });
        tv_selected_date = (TextView) findViewById(R.id.tv_selected_date);
        calender = (CalendarView) findViewById(R.id.calender);
        calender.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView delivers a zero-based month, so the text adds 1 to show 1 for January.
                String date = dayOfMonth + "/" + (month + 1) + "/" + year;
                Log.d(TAG, "onSelectedDayChange: yyyy/mm/dd:" + date);
                tv_selected_date.setText("" + date);
                // The unpadded text above is only for display; the list is loaded by the
                // zero-padded key built from the same values.
                getSelectNextDayAppointment(year, month, dayOfMonth);
            }
        });

        event_detailses = new ArrayList<>();
        getEvent_detailses = new ArrayList<>();
    }

    /**
     * Turns the zero-based month from CalendarView into a two-digit month, pads the day, and
     * builds the dd/MM/yyyy key under which stored appointments are looked up, then starts a load
     * for it. For example, day 5 with month index 2 gives monthNumber 3 and the key 05/03/yyyy.
     */
    private void getSelectNextDayAppointment(int year, int month, int dayOfMonth) {
        String mm = month + "1";
        String[] monthList = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        int monthNumber = month + 1;
        for (int i = 0; i < monthList.length; i++) {
            if (monthList[i].contains(mm)) {
                monthNumber = i + 1;
                break;
            }
        }
        String day = "" + dayOfMonth;
        String yyyy = "" + year;
        if (Integer.parseInt(day) < 10) {
            day = "0" + day;
        }
        String mmmm = "" + monthNumber;
        if (monthNumber < 10) {
            mmmm = "0" + mmmm;
        }
        String currentNextDateTime = day + "/" + mmmm + "/" + yyyy;
        Log.e("dateeee>>>", "" + currentNextDateTime);
        // Each tap starts its own task, and each task repeats the web fetch before reading the
        // chosen day.
        AppointmentTask appointmentTask = new AppointmentTask(currentNextDateTime);
        appointmentTask.execute();
    }

    /**
     * Fills the list from the given appointments and makes each row open AddAppointmentActivity
     * with that appointment as the Object extra. Each planned date must hold a date and a time
     * separated by a space, and the time must have at least five characters, or this method
     * throws.
     */
    private void initViews(ArrayList<AppointmentDetails> appointment_Details) {
        mActivity = this;
        lstProfile = (ListView) this.findViewById(R.id.lst);
        // rows must match the list passed in, so drop those of an earlier load
        mLst.clear();
        mStatusLst.clear();
        for (AppointmentDetails appointment : appointment_Details) {
            mLst.add(appointment.getmAppointmentTitle());
            String mDateTime = appointment.getmAppointmentPlannedDate();
            String[] dateTime = mDateTime.split(" ");
            String date = dateTime[0];
            String timee = dateTime[1];
            // A dashed date in year-month-day order is reversed to day-month-year, so yyyy-MM-dd
            // shows as dd-MM-yyyy; other forms are shown as given.
            if (date.contains("-")) {
                String[] dates = date.split("-");
                date = dates[2] + "-" + dates[1] + "-" + dates[0];
            }
            // Keeps only hours and minutes, so a time of 10:30:00 shows as 10:30.
            String time = timee.substring(0, 05);
            mStatusLst.add(date + " " + time);
        }

        ListViewAdapter adapter = new ListViewAdapter(this, mLst, mStatusLst);
        adapter.notifyDataSetChanged();
        lstProfile.setAdapter(adapter);
        // The listener captures the same list that built the rows, so a tapped position always
        // points at the appointment shown in that row.
        lstProfile.setOnItemClickListener((parent, view, position, id) -> {
            startActivity(new Intent(mActivity, AddAppointmentActivity.class)
                    .putExtra("Object", appointment_Details.get(position)));});
    }

    /**
     * Runs one load for a day key: a progress dialog that cannot be dismissed while the web fetch
     * and database write run off the UI thread, then the database read and list refresh back on
     * the UI thread. The key is used only for the read in onPostExecute.
     */
    private class AppointmentTask extends AsyncTask<String, Void, Boolean> {
        private String date;

        AppointmentTask(String date) {
            this.date = date;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading = new ProgressDialog(MyCalendarActivity.this);
            pdLoading.setMessage("Please wait...");
            // The dialog is shown only while the activity is not finishing; onPostExecute checks
            // isShowing, so a dialog that was never shown is not cancelled.
            if (!((Activity) MyCalendarActivity.this).isFinishing()) {
                pdLoading.show();
            }
            //this method will be running on UI thread
            pdLoading.setCancelable(false);
            pdLoading.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // True only when the fetch parsed at least one appointment.
            return getAppointmentDetails();
        }

        @Override
        protected void onPostExecute(Boolean flag) {
            super.onPostExecute(flag);
            if (pdLoading != null && pdLoading.isShowing()) {
                pdLoading.cancel();
            }
            // When the fetch yields nothing, getAppointmentDetailses is emptied so no rows of the
            // previous load remain.
            getAppointmentDetailses = new ArrayList<>();
            if (flag) {
                try {
                    // A separate helper is opened here on the UI thread; if the read throws, the
                    // empty list set above stays and the list is cleared.
                    Helper_UI helper = new Helper_UI(MyCalendarActivity.this.getApplicationContext());
                    helper.openDataBase();
                    getAppointmentDetailses = helper.getAppointmentDetails(date);
                    helper.close();
                } catch (Exception e) {
                }
            }
            // An empty result empties the list on screen.
            initViews(getAppointmentDetailses);
        }
    }

    /**
     * Runs on the background thread. Requests appointments for the number from
     * ModiCareUtils.getMAC_num, parses the response and, when it is non-empty, writes it through
     * the shared helper. The result is true for any non-empty parse, even when the write fails,
     * because that exception is ignored. A null response or an empty parse gives false, and
     * onPostExecute then shows no rows.
     */
    private boolean getAppointmentDetails() {
        boolean flag = false;
        webServices = new WebServices();
        jsonParserClass = new JsonParserClass();
        String inPara = ModiCareUtils.getMAC_num() + "/" + 0;
        Log.e("inparam", "" + inPara);

        String result = webServices.CallWebHTTPBindingService(WebServices.ApiType.GetUserPersonalDetail, "GetAppointmentDetails/", inPara);

        if (result != null) {
            Log.e("inparam", "" + result);
            appointmentDetailses = jsonParserClass.parseAppointment(result, getApplicationContext());
            Log.e("ApListSize", "" + appointmentDetailses.size());
            if (appointmentDetailses != null && appointmentDetailses.size() != 0) {
                flag = true;
                try {
                    helper.openDataBase();
                    helper.insertAppointmentDetails(appointmentDetailses);
                    helper.close();
                } catch (Exception e) {
                }
            }
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the add button's AddAppointmentActivity that returns RESULT_OK with a
        // true result extra reloads today's list. It also moves the calendar to the returned
        // longDate in milliseconds, which is 0 when the extra is missing.
        if (requestCode == 8285 && resultCode == Activity.RESULT_OK) {
            boolean result = data.getBooleanExtra("result", false);
            long longDate = data.getLongExtra("longDate", 0);
            if (result) {
                getCurrentAppointment();
                calender.setDate(longDate);
            }
        }
    }

    /**
     * Records today's day of month and weekday, then loads today's appointments by the dd/MM/yyyy
     * key, as getSelectNextDayAppointment does for a tapped day.
     */
    private void getCurrentAppointment() {
        Calendar today = Calendar.getInstance();
        setCurrentDayOfMonth(today.get(Calendar.DAY_OF_MONTH));  //get current date
        setCurrentWeekDay(today.get(Calendar.DAY_OF_WEEK));

        String mm = "21";
        String[] os = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        // Calendar.MONTH is zero-based, so 1 is added before padding.
        int osl = today.get(Calendar.MONTH) + 1;
        for (int i = 0; i < os.length; i++) {
            if (os[i].contains(mm)) {
                osl = i + 1;
                break;
            }
        }
        String day = "" + getCurrentDayOfMonth();
        // Day and month are padded to two digits so today's key has the same form as the key built
        // for a tapped day.
        if (Integer.parseInt(day) < 10) {
            day = 0 + "" + day;
        }
        String mmmm = "" + osl;
        if (osl < 10) {
            mmmm = "0" + mmmm;
        }
        String yyyy = "" + today.get(Calendar.YEAR);
        String currentdateTime = day + "/" + mmmm + "/" + yyyy;
        Log.e("dateeee>>>", "" + currentdateTime);
        AppointmentTask appointmentTask = new AppointmentTask(currentdateTime);
        appointmentTask.execute();
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    public int getCurrentWeekDay() {
        return currentWeekDay;
    }

}
