/*
 * Checks the travel and vehicle fund screen. On start it shows the fund totals and lists the
 * months that earned trip points by their server labels; tapping a month opens that month's
 * figures as key/value rows. A member below the top level gets a zero total and a no-record toast
 * instead.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.travelvehicle.TravelAndVehicleSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The travel and vehicle fund report, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class TravelAndVehicleSummaryTest {

    private final AppHost host = new AppHost();

    @Test
    public void showsTheFundTotalsAndTheMonthsThatEarnedTripPoints() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, TravelAndVehicleSummary.class);

        // this month 11 points (1140 group PV) and last month 10 (1080) at 250 each; car funds 2% of 22800 and
        // 21600 less the 300 used
        assertEquals("5250", ((TextView) host.find("totalTravelFund")).getText().toString());
        assertEquals("588", ((TextView) host.find("totalBalanceCarFund")).getText().toString());
        // Newest month first.
        assertEquals(java.util.Arrays.asList(Reports.month(0), Reports.month(1)), Reports.listed(host));

        // The month row is tapped by the label the list shows.
        host.tap(Reports.month(1));
        Reports.answered(host);
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("GPV = 1080"));
        assertTrue(pairs.toString(), pairs.contains("Trip Points = 10"));
        assertTrue(pairs.toString(), pairs.contains("Travel Fund = 2500"));
        // The month's own share: 10 × 250 = 2500 travel fund and 2% of 21600 = 432 car fund.
        assertTrue(pairs.toString(), pairs.contains("Car Fund = 432"));
    }

    @Test
    public void aMemberBelowTheTopLevelHasNoTripMonths() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, TravelAndVehicleSummary.class);
        assertEquals("0", ((TextView) host.find("totalTravelFund")).getText().toString());
        // contains rather than equals, because other toasts may be shown at the same time.
        assertTrue(host.takeToasts().contains("No Record Found"));
    }
}
