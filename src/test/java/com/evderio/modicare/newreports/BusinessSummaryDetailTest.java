/*
 * Opens the current-month business summary for a known member and an unknown one. A known member
 * sees their number, the data time text and the month's figures, read back through Reports.pairs.
 * An unknown member gets a toast, and the screen leaves.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The current month's business summary, opened from the home screen's "Current Business". */
@RunWith(RobolectricTestRunner.class)
public class BusinessSummaryDetailTest {

    private final AppHost host = new AppHost();

    @Test
    public void showsThisMonthsFigures() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, BusinessSummaryDetail.class);

        assertEquals("10000001", ((TextView) host.find("mcaNumber")).getText().toString());
        // This text is fixed by the server data. The Month pair, by contrast, is compared with
        // Reports.month(0) and so follows the clock.
        assertEquals("15 May 2024 06:00 AM", ((TextView) host.find("bvDetail")).getText().toString());
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("Month = " + Reports.month(0)));
        // the same figures as the home screen's summary
        assertTrue(pairs.toString(), pairs.contains("GPV = 1140"));
        assertTrue(pairs.toString(), pairs.contains("GBV = 22800"));
        assertTrue(pairs.toString(), pairs.contains("Cumulative PV = 6340"));
        assertTrue(pairs.toString(), pairs.contains("Level = 24%"));
    }

    @Test
    public void aMemberUnknownToTheReportsIsSentBack() throws Exception {
        Reports.signIn("19999999", "x");
        Reports.start(host, BusinessSummaryDetail.class);
        // The toast check uses contains rather than equals, since other toasts may have been shown
        // too. The screen must no longer be current.
        assertTrue(host.takeToasts().contains("Something went wrong"));
        assertFalse(host.current() instanceof BusinessSummaryDetail);
    }
}
