/*
 * Runs the enrollment network report. The middle screen takes a BV month and optional filters, and
 * the summary screen lists the matching members. A row shows that member's details in the columns
 * the member has saved. openKabir() repeats the month pick, submit and row tap, so a test can
 * reopen the same details after changing columns.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.enrollmentnetwork.EnrollmentNetworkMiddleScreen;
import com.evderio.modicare.newreports.enrollmentnetwork.EnrollmentSummaryScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The enrollment network report with the member's chosen columns, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentNetworkReportTest {

    private final AppHost host = new AppHost();

    private void openKabir() {
        Reports.pickMonth(host, 1);
        host.tap("btn_submit");
        Reports.answered(host);
        // The row tap that follows needs the summary screen, so this fails early if the submit did
        // not reach it.
        assertTrue("on " + host.current(), host.current() instanceof EnrollmentSummaryScreen);
        host.tap("Kabir Singh");
        Reports.answered(host);
    }

    @Test
    public void listsTheDownlineAndSavedColumnsChangeTheDetailsShownNextTime() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, EnrollmentNetworkMiddleScreen.class);
        openKabir();
        String joined = "03 " + Reports.month(1);
        // With the default columns, Level is shown and BV is not.
        assertEquals(Arrays.asList("MCA No = 10000004", "Consultant Name = Kabir Singh", "Sponsor MCA = 10000002",
                "Joining Date = " + joined, "Level = 0%", "PV = 90", "GPV = 90"), Reports.pairs(host));

        host.tap("imgClose");
        // Tapping a column toggles it: BV goes on and Level goes off. btnSave then stores the
        // choice, which a toast confirms.
        host.tap("tvColumns");
        host.settle(300);
        host.tap("BV");
        host.tap("Level");
        host.tap("btnSave");
        Reports.answered(host);
        assertTrue(host.takeToasts().contains("Preferences saved successfully."));

        // next time: a new report for the same member
        host.tap("imgClose");
        host.settle(300);
        openKabir();
        // BV sits between PV and GPV although it was picked last, so the order follows the column
        // set, not the order of the taps.
        assertEquals(Arrays.asList("MCA No = 10000004", "Consultant Name = Kabir Singh", "Sponsor MCA = 10000002",
                "Joining Date = " + joined, "PV = 90", "BV = 1800", "GPV = 90"), Reports.pairs(host));
    }

    @Test
    public void filtersByPvAndBlockedMembersAndAskForWhatIsMissing() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, EnrollmentNetworkMiddleScreen.class);
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("[Please select BV Month]", host.takeToasts().toString());

        Reports.pickMonth(host, 1);
        // Choosing the PV filter makes a value mandatory, so submitting with the box empty sets
        // "Required" on it.
        host.tap("pvGreaterValue");
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("Required", ((EditText) host.find("pvvalueEditText")).getError().toString());

        ((EditText) host.find("pvvalueEditText")).setText("100");
        host.tap("btn_submit");
        Reports.answered(host);
        // Members at 90 and 80 PV in these tests are left out, while one at exactly 100 stays, so
        // the bound includes the value itself.
        assertEquals(Arrays.asList("Ravi Kulkarni", "Nisha Patil", "Meera Nair"), Reports.listed(host));

        host.tap("imgClose");
        host.settle(300);
        ((android.widget.RadioGroup) host.find("groupradio")).clearCheck();
        host.tap("blockCheckBox");
        host.tap("btn_submit");
        Reports.answered(host);
        // the blocked Pooja and the terminated Imran as well
        List<String> all = Reports.listed(host);
        assertTrue(all.toString(), all.contains("Pooja Shah"));
        assertTrue(all.toString(), all.contains("Imran Khan"));
        // The signed-in member is not among the rows.
        assertFalse(all.contains("Asha Rao"));
    }
}
