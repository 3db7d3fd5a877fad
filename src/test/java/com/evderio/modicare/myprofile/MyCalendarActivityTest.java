/*
 * Adds, edits and lists appointments on MyCalendarActivity. Before each test a member is signed in
 * with Member.signIn and the calendar opened. fillIn types the form and sets the date and time
 * through their picker dialogs, taking the latest dialog shown each time. Days are tapped by their
 * yyyyMMdd number, and the list then shows that day's appointments with title, date and time. All
 * dates come from the current clock (tomorrow, today or yesterday), so the tests work on whatever
 * day they are run.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.event.AddAppointmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** The appointments calendar, as the home screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCalendarActivityTest {

    private final AppHost host = new AppHost();

    @Before
    public void signIn() throws Exception {
        Member.signIn(host, "10000003");
        host.start(MyCalendarActivity.class);
        host.settle(500);
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    /** Fills in the new appointment's form, picking the day and time in their pickers. */
    private void fillIn(String title, Calendar day, int hour, int minute) {
        type("vT_aca_title", title);
        host.tap("vT_aca_date");
        // The tap shows a DatePickerDialog, which is then the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is already zero-based, as updateDate expects, so it is passed straight
        // through.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the pick, as OK would.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.tap("vT_aca_time");
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type("vT_aca_location", "Koramangala MSC");
        type("vT_aca_description", "Product demo for a new prospect");
        host.settle(200);
    }

    @Test
    public void anAppointmentForTomorrowIsAddedAndListedOnItsDay() {
        host.tap("tv_add_app");
        host.settle(300);
        assertTrue(host.current() instanceof AddAppointmentActivity);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        fillIn("Product demo", tomorrow, 10, 30);

        host.tap("vT_aca_submit");
        host.settle(2000);
        assertEquals(List.of("Appointment Created"), host.takeToasts());
        assertTrue(host.current() instanceof MyCalendarActivity);

        // tapDay takes the day as one number, for example 20240510 for 10 May 2024.
        host.tapDay(host.current().findViewById(com.evderio.modicare.R.id.calender),
                Integer.parseInt(DateFormat.format("yyyyMMdd", tomorrow).toString()));
        // The row shows dd/MM/yyyy followed by the time, while the selected-date label uses
        // d/M/yyyy without leading zeros.
        String day = DateFormat.format("dd/MM/yyyy", tomorrow).toString();
        ListView list = (ListView) host.find("lst");
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Product demo", ((TextView) row.findViewById(com.evderio.modicare.R.id.tv_doc_name)).getText().toString());
        assertEquals(day + " 10:30", ((TextView) row.findViewById(com.evderio.modicare.R.id.tv_status)).getText().toString());
        assertEquals(DateFormat.format("d/M/yyyy", tomorrow).toString(), ((TextView) host.find("tv_selected_date")).getText().toString());

        // editing the row changes that appointment (one row, new title); a day without appointments lists none
        list.performItemClick(row, 0, 0);
        host.settle(300);
        // Only the title changes; the rest of the form keeps the values it opened with.
        type("vT_aca_title", "Product demo, second visit");
        host.tap("vT_aca_submit");
        host.settle(2000);
        // An edit reports Appointment Created too.
        assertEquals(List.of("Appointment Created"), host.takeToasts());
        Calendar after = (Calendar) tomorrow.clone();
        after.add(Calendar.DAY_OF_MONTH, 1);
        // The day after holds nothing; back on tomorrow one row remains, so the edit replaced the
        // appointment instead of adding a second one.
        host.tapDay(host.current().findViewById(com.evderio.modicare.R.id.calender),
                Integer.parseInt(DateFormat.format("yyyyMMdd", after).toString()));
        assertEquals(0, list.getCount());
        host.tapDay(host.current().findViewById(com.evderio.modicare.R.id.calender),
                Integer.parseInt(DateFormat.format("yyyyMMdd", tomorrow).toString()));
        assertEquals(1, list.getCount());
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Product demo, second visit", ((TextView) row.findViewById(com.evderio.modicare.R.id.tv_doc_name)).getText().toString());
    }

    @Test
    public void todaysAppointmentsAreListedAfterASaveAndWhenTheScreenOpens() {
        host.tap("tv_add_app");
        host.settle(300);
        // 23:59 today, the latest time of the day.
        fillIn("Evening call", Calendar.getInstance(), 23, 59);
        host.tap("vT_aca_submit");
        host.settle(2000);
        assertEquals(List.of("Appointment Created"), host.takeToasts());
        // After a save the calendar lists today's new appointment.
        assertEquals(1, ((ListView) host.find("lst")).getCount());

        // A freshly started calendar lists it too.
        host.start(MyCalendarActivity.class);
        host.settle(1000);
        assertEquals(1, ((ListView) host.find("lst")).getCount());
    }

    @Test
    public void aTimeAlreadyPastAndMissingFieldsAreRefused() {
        host.tap("tv_add_app");
        host.settle(300);
        // With the form empty, the title message is the one shown.
        host.tap("vT_aca_submit");
        host.settle(200);
        assertEquals(List.of("Please enter Title"), host.takeToasts());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        fillIn("Team training", yesterday, 18, 0);
        // Clearing only the description shows that it is checked on its own.
        type("vT_aca_description", "");
        host.tap("vT_aca_submit");
        host.settle(200);
        assertEquals(List.of("Please enter description"), host.takeToasts());

        type("vT_aca_description", "Monthly training");
        host.tap("vT_aca_submit");
        host.settle(1000);
        // A complete form for yesterday is refused as a past time, and the form stays open.
        assertEquals(List.of("Sorry,not able to select past time"), host.takeToasts());
        assertTrue(host.current() instanceof AddAppointmentActivity);
    }
}
