/*
 * Runs the bonus report for member 10000001. Reports.pickMonth chooses a month by list index,
 * btn_submit requests it, and Reports.pairs reads the result back as "label = value" strings.
 * Index 1 is a closed month with figures, while index 0 is the running month, which has none yet.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.bonusreport.BonusMiddleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The bonus report of a closed month and its extra bonuses, opened from the home screen's "Bonus Report". */
@RunWith(RobolectricTestRunner.class)
public class BonusReportTest {

    private final AppHost host = new AppHost();

    @Test
    public void showsTheMonthsBonusAndTheExtraBonusesBehindOtherTaxable() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, BonusMiddleScreen.class);
        assertEquals("10000001", ((TextView) host.find("mcaNumberTextView")).getText().toString());
        Reports.pickMonth(host, 1);
        host.tap("btn_submit");
        Reports.answered(host);

        // Worked example: Performance Bonus 3210 is 1824 (24% of 7600) plus 882 (9% of 9800) plus
        // 504 (12% of 4200). The 9% and 12% equal 24% less each leg's own rate.
        List<String> pairs = Reports.pairs(host);
        // 24% of her own 7600 BV, 9% of Ravi's leg (9800 GBV at 15%), 12% of Meera's (4200 GBV at 12%)
        assertTrue(pairs.toString(), pairs.contains("Performance Bonus = 3210"));
        assertTrue(pairs.toString(), pairs.contains("Other Taxable = 2000"));
        assertTrue(pairs.toString(), pairs.contains("Other Non Taxable = 2000"));
        // 5% of the taxable 5210
        assertTrue(pairs.toString(), pairs.contains("TDS = 260.50"));
        // Net payable adds both 2000 amounts to 3210 and subtracts the 260.50 TDS: 3210 + 2000 +
        // 2000 - 260.50 = 6949.50.
        assertTrue(pairs.toString(), pairs.contains("Net Payable = 6949.50"));

        // Both other amounts read 2000. Tapping that text opens the taxable one, as the header
        // shows, and its two rows of 1500 and 500 add up to it.
        host.tap("2000");
        Reports.answered(host);
        assertEquals("Other Taxable - " + Reports.month(1), ((TextView) host.find("tvHeader")).getText().toString());
        List<String> extras = new java.util.ArrayList<>();
        for (String line : Reports.texts(host)) {
            // Amount and remarks lines alternate in list order, and only the text after the first
            // ": " is kept.
            if (line.contains(" #tvAmount: ") || line.contains(" #tvRemarks: ")) {
                extras.add(line.substring(line.indexOf(": ") + 2));
            }
        }
        assertEquals(Arrays.asList("1500", "Star performer award", "500", "Product launch incentive"), extras);
    }

    @Test
    public void aMonthIsRequiredAndTheRunningMonthHasNoBonusYet() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, BonusMiddleScreen.class);
        host.tap("btn_submit");
        // Submitting without a month is refused on the screen itself, so a short settle is enough
        // to see the toast.
        host.settle(100);
        assertEquals("[Please select Month]", host.takeToasts().toString());

        Reports.pickMonth(host, 0);
        host.tap("btn_submit");
        Reports.answered(host);
        assertEquals("[Couldn't found any data]", host.takeToasts().toString());
    }
}
