/*
 * Runs the builders report. The middle screen takes a BV month and opens BuildersSummarryScreen
 * with that month's builders. A row opens the member's figures, and the call icon there sends a
 * dial intent. The second test also starts the summary screen directly with a date extra, to check
 * what it does when there are no builders.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.newreports.buildersreport.BuildersReportMiddleScreen;
import com.evderio.modicare.newreports.buildersreport.BuildersSummarryScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.YearMonth;
import java.util.List;

/** The builders report for a BV month, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class BuildersReportTest {

    private final AppHost host = new AppHost();

    @Test
    public void listsTheBuildersOfTheMonthAndABuildersLegsCanBeCalled() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, BuildersReportMiddleScreen.class);
        assertEquals("Asha", ((TextView) host.find("mcaName")).getText().toString());

        Reports.pickMonth(host, 1);
        host.tap("btn_submit");
        Reports.answered(host);
        // Submitting with a month moves to the summary screen once the reply is in. The list is
        // compared in full, including its order.
        assertTrue("on " + host.current(), host.current() instanceof BuildersSummarryScreen);
        // the tree's members with a frontline that month, Asha herself first
        assertEquals(java.util.Arrays.asList("Asha Rao", "Ravi Kulkarni", "Kabir Singh", "Meera Nair", "Arjun Menon"),
                Reports.listed(host));

        // Tapping a builder's name loads that builder's details. Legs, active legs and GPV count
        // that builder's own tree, not the signed-in member's.
        host.tap("Ravi Kulkarni");
        Reports.answered(host);
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("MCA No = 10000002"));
        assertTrue(pairs.toString(), pairs.contains("Month = " + Reports.month(1)));
        assertTrue(pairs.toString(), pairs.contains("Legs = 2"));
        assertTrue(pairs.toString(), pairs.contains("Active Legs = 2"));
        // Ravi 300 PV, Kabir 90, Nisha 100
        assertTrue(pairs.toString(), pairs.contains("GPV = 490"));

        // The icon hands the number to the dialer as ACTION_DIAL with a tel: URI rather than
        // placing the call.
        host.tap("vI_PEU_user_call");
        Reports.answered(host);
        List<Intent> out = host.takeOutgoing();
        assertEquals(Intent.ACTION_DIAL, out.get(0).getAction());
        assertEquals("tel:9876500002", out.get(0).getDataString());
    }

    @Test
    public void noBuildersSendsBackAMonthIsRequiredAndTheOwnRowHasNoCall() throws Exception {
        // Nisha has no frontline: no builders
        Reports.signIn("10000005", "nisha@123");
        // The date extra is the first day of the current month, written as yyyy-MM-01. With no
        // records the screen shows a toast and is no longer current.
        host.start(new Intent(RuntimeEnvironment.getApplication(), BuildersSummarryScreen.class)
                .putExtra("date", YearMonth.now() + "-01"));
        Reports.answered(host);
        assertTrue(host.takeToasts().contains("No Records Found"));
        assertFalse(host.current() instanceof BuildersSummarryScreen);

        Reports.signIn("10000001", "asha@123");
        Reports.start(host, BuildersReportMiddleScreen.class);
        // Without a BV month the submit shows a toast, and the middle screen stays current.
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("[Please select BV Month]", host.takeToasts().toString());
        assertTrue(host.current() instanceof BuildersReportMiddleScreen);

        Reports.pickMonth(host, 0);
        host.tap("btn_submit");
        Reports.answered(host);
        // The signed-in member's own row also opens details, but the call icon in the newest root
        // is hidden.
        host.tap("Asha Rao");
        Reports.answered(host);
        assertTrue(Reports.pairs(host).contains("MCA No = 10000001"));
        assertEquals(View.GONE, host.roots().get(host.roots().size() - 1).findViewById(R.id.vI_PEU_user_call).getVisibility());
    }
}
