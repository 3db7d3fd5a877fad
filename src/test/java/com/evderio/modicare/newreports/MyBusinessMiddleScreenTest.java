/*
 * Drives the monthly business summary screen under Robolectric. Each test signs a member in
 * through Reports, starts the screen, picks a month on its spinners and submits. It then reads the
 * report's key/value rows, or the toast that refused the submit. Reports.answered follows every
 * step that reaches the server, so rows are read only once no progress dialog is left showing.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/** The member's business summary for a month, opened from the home screen's "Business Summary". */
@RunWith(RobolectricTestRunner.class)
public class MyBusinessMiddleScreenTest {

    /**
     * JUnit builds a new test instance per test method, so every test gets its own host and no
     * screen carries over.
     */
    private final AppHost host = new AppHost();

    @Test
    public void showsTheMembersFiguresForTheMonth() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, MyBusinessMiddleScreen.class);
        // The MCA field already holds the number passed to signIn before anything is typed.
        assertEquals("10000001", ((TextView) host.find("vE_mma_mcanoedittext")).getText().toString());
        Reports.pickMonth(host, 1);
        host.tap("vT_amcai_submitbutton");
        Reports.answered(host);

        assertEquals("MCA No - 10000001", ((TextView) host.find("tvMCANumber")).getText().toString());
        List<String> pairs = Reports.pairs(host);
        // Reports.month(1) builds last month's label from the clock, so the assertion holds
        // whenever it runs.
        assertTrue(pairs.toString(), pairs.contains("Month = " + Reports.month(1)));
        assertTrue(pairs.toString(), pairs.contains("PV = 380"));
        // the whole tree's PV that month
        assertTrue(pairs.toString(), pairs.contains("GPV = 1080"));
        assertTrue(pairs.toString(), pairs.contains("Cumulative PV = 5200"));
        assertTrue(pairs.toString(), pairs.contains("Title = Director"));
    }

    @Test
    public void aMonthIsRequired() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, MyBusinessMiddleScreen.class);
        host.tap("vT_amcai_submitbutton");
        // No server call should happen, so a short settle is enough for the refusal toast to be
        // posted.
        host.settle(100);
        assertEquals("[Please select Month]", host.takeToasts().toString());
    }

    @Test
    public void aMonthTappedThenClosedIsNotTheMonthAskedFor() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, MyBusinessMiddleScreen.class);
        Reports.pickMonth(host, 1);
        // The picker is opened again after a month was already chosen.
        host.tap("llSelectMonth");
        host.settle(100);
        // Two months back, written the way the picker lists it (full English month name).
        host.tap(YearMonth.now().minusMonths(2).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        // Closing with the close icon must throw away the month tapped just before, so the report
        // still shows the month picked first.
        host.tap("vI_fa_clsose");
        host.settle(100);
        host.tap("vT_amcai_submitbutton");
        Reports.answered(host);

        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("Month = " + Reports.month(1)));
    }
}
