/*
 * Tests the new-joinee report flow. NewJoineeMiddleScreen collects a type (Self or Downline), a
 * month and, for Downline, a downline MCA number; submit then opens NewJoineeSummaryScreen, whose
 * names can be tapped for a details list. Validation runs in a fixed order, type then month then
 * downline number, with one toast or field error per submit. A downline number is checked with the
 * server as soon as it is typed, and submit only goes ahead with a number that passed that check
 * and was not edited afterwards.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.newjoinee.NewJoineeMiddleScreen;
import com.evderio.modicare.newreports.newjoinee.NewJoineeSummaryScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The new-joinee report, for the member or a member of the downline, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class NewJoineeReportTest {

    private final AppHost host = new AppHost();

    @Test
    public void listsWhoJoinedTheDownlineInTheMonthAndTheirDetails() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, NewJoineeMiddleScreen.class);
        // "Self" needs no downline number, so a type and a month are enough to submit.
        Reports.pick(host, "spinnerType", "Self");
        Reports.pickMonth(host, 1);
        host.tap("btn_submit");
        Reports.answered(host);

        assertTrue("on " + host.current(), host.current() instanceof NewJoineeSummaryScreen);
        assertEquals(Arrays.asList("Kabir Singh", "Pooja Shah"), Reports.listed(host));
        host.tap("Kabir Singh");
        Reports.answered(host);
        List<String> pairs = Reports.pairs(host);
        // The joining day comes before last month's label, e.g. day 03 of that month.
        assertTrue(pairs.toString(), pairs.contains("Joining Date = 03 " + Reports.month(1)));
        assertTrue(pairs.toString(), pairs.contains("Sponsor Name = Ravi Kulkarni"));
        assertTrue(pairs.toString(), pairs.contains("PV = 90"));
    }

    @Test
    public void typeMonthAndADownlineNumberAreRequiredAndOnlyTheDownlineIsTaken() throws Exception {
        // A member below the top level, so the downline check has numbers it must refuse.
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, NewJoineeMiddleScreen.class);
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("[Please select Type]", host.takeToasts().toString());

        Reports.pick(host, "spinnerType", "Downline");
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("[Please select BV Month]", host.takeToasts().toString());

        Reports.pickMonth(host, 1);
        host.tap("btn_submit");
        host.settle(100);
        EditText downline = (EditText) host.find("mcaDownlineEditText");
        // A missing downline number is reported as the field's error, not as a toast.
        assertEquals("Please Enter Downline number", downline.getError().toString());

        // Meera is Asha's, not Ravi's
        downline.setText("10000003");
        Reports.answered(host);
        // The refused number is also wiped from the field.
        assertEquals("[Kindly provide a valid and active MCA registered under your downline]", host.takeToasts().toString());
        assertEquals("", downline.getText().toString());

        // A number within this member's downline passes the check, and the report lists only that
        // member's joinees.
        downline.setText("10000004");
        Reports.answered(host);
        host.tap("btn_submit");
        Reports.answered(host);
        assertTrue("on " + host.current(), host.current() instanceof NewJoineeSummaryScreen);
        assertEquals(Arrays.asList("Pooja Shah"), Reports.listed(host));
    }

    @Test
    public void aDownlineNumberEditedAfterItsCheckIsNotTaken() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, NewJoineeMiddleScreen.class);
        Reports.pick(host, "spinnerType", "Downline");
        Reports.pickMonth(host, 1);
        EditText downline = (EditText) host.find("mcaDownlineEditText");
        downline.setText("10000004");
        Reports.answered(host);
        // Editing after a passed check, here to a seven-digit number, undoes the check.
        downline.setText("1000000");
        host.tap("btn_submit");
        Reports.answered(host);
        assertTrue("on " + host.current(), host.current() instanceof NewJoineeMiddleScreen);
        // Submit neither moves on nor toasts: the screen stays and the toast list is empty.
        assertEquals("[]", host.takeToasts().toString());
    }
}
