/*
 * Drives the bonus form as a signed-in member. Sign-in sets up the local state, the form screen is
 * started, and the number and month are filled in. Submit then either moves to the details screen
 * or leaves an error, a toast or a cleared field on the form. Figures are read back through the
 * shared report helpers as list rows keyed by their label.
 */
package com.evderio.modicare.bonus;

import static com.evderio.modicare.commission.ReportScreens.keyValues;
import static com.evderio.modicare.commission.ReportScreens.monthName;
import static com.evderio.modicare.commission.ReportScreens.pickMonth;
import static com.evderio.modicare.commission.ReportScreens.text;
import static com.evderio.modicare.commission.ReportScreens.year;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.commission.ReportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

/** A month's bonus statement of the member or of a member of its downline, checked by the downline check first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BonusTest {

    private final AppHost host = new AppHost();

    /**
     * signIn must come before start, because the form shows the member number that sign-in stores;
     * the first test finds it already in the number field.
     */
    private void open(String mca, String name) throws Exception {
        ReportScreens.signIn(host, mca, name);
        host.start(BonusNewActivity.class);
    }

    private void submit() {
        host.tap("vT_bo_submitbutton");
        // The 800 ms settle gives the downline check and the move to the details screen time to
        // finish before the caller asserts.
        host.settle(800);
    }

    /**
     * getError is null when no error is set, and mapping it to null rather than to a string lets
     * assertEquals compare it directly with an expected message.
     */
    private String error(String id) {
        CharSequence error = ((TextView) host.find(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void lastMonthsBonusStatementIsTheSeededMonthsBonus() throws Exception {
        open("10000001", "Asha Rao");
        assertEquals("10000001", text(host, "vE_bo_mcanoedittext"));
        pickMonth(host, "vE_bo_month", "vE_bo_year", 1);
        submit();
        assertTrue(host.current() instanceof BonusDetailsActivity);
        assertEquals(monthName(1) + " " + year(1), text(host, "vT_abo_monthdetails").trim());
        Map<String, String> bonus = keyValues(host, "downlineDetailList");
        // own 7600 BV at 24%, Ravi's group 9800 BV at 24-15%, Meera's 4200 at 24-12%
        assertEquals("3210", bonus.get("Accumulated Performance Bonus"));
        // 10 trip points of 250 and 2% of the group's 21600 BV go to the dream funds
        assertEquals("2500", bonus.get("Modicare Dream Outbound Travel Bonus"));
        assertEquals("432", bonus.get("Modicare Dream Vehicle Bonus"));
        // Total income 6142 is 3210 plus 2500 plus 432. The 3210 itself is 7600 × 24% = 1824, 9800
        // × 9% = 882 and 4200 × 12% = 504 added together.
        assertEquals("6142", bonus.get("Total Income"));
        assertEquals("2000", bonus.get("Other Taxable Amount(DP Comm./APB+/others)"));
        assertEquals("260.50", bonus.get("Tax Deducted"));
        assertEquals("2000", bonus.get("Other Non Taxable Amt/Bal unpaid payable(Less than Rs 100)/DLB"));
        // The cheque adds up as 3210 + 2000 + 2000 − 260.50 = 6949.50. The two dream-fund amounts
        // count in the total income but not in the cheque.
        assertEquals("6949.50", bonus.get("Bonus Cheque after Deduction/Transfer"));
    }

    @Test
    public void aDownlinesBonusIsShownAndAnyOtherMemberIsRefused() throws Exception {
        // The signed-in member is 10000002, so 10000003 is refused while 10000005 is accepted. The
        // month picked once stays picked for the second submit, which is why it is not picked
        // again.
        open("10000002", "Ravi Kulkarni");
        ((TextView) host.find("vE_bo_mcanoedittext")).setText("10000003");
        pickMonth(host, "vE_bo_month", "vE_bo_year", 1);
        submit();
        assertEquals(Arrays.asList("Kindly enter a valid downline number."), host.takeToasts());
        assertEquals("", text(host, "vE_bo_mcanoedittext"));
        assertTrue(host.current() instanceof BonusNewActivity);

        ((TextView) host.find("vE_bo_mcanoedittext")).setText("10000005");
        submit();
        assertTrue(host.current() instanceof BonusDetailsActivity);
        assertEquals("10000005", text(host, "mcaNumber"));
        // Nisha's 2000 BV at 6%
        assertEquals("120", keyValues(host, "downlineDetailList").get("Accumulated Performance Bonus"));
    }

    @Test
    public void theNumberAndTheMonthAreCheckedAndAnOpenMonthHasNoStatement() throws Exception {
        open("10000001", "Asha Rao");
        ((TextView) host.find("vE_bo_mcanoedittext")).setText("");
        submit();
        assertEquals("Required", error("vE_bo_mcanoedittext"));
        ((TextView) host.find("vE_bo_mcanoedittext")).setText("1000001");
        submit();
        assertEquals("Wrong MCA No.", error("vE_bo_mcanoedittext"));
        ((TextView) host.find("vE_bo_mcanoedittext")).setText("10000001");
        submit();
        assertEquals("Required", error("vE_bo_month"));

        // Month 0 is the current, still open month: the details screen opens, but a toast reports
        // that there are no records instead of rows.
        pickMonth(host, "vE_bo_month", "vE_bo_year", 0);
        submit();
        assertTrue(host.current() instanceof BonusDetailsActivity);
        assertEquals(Arrays.asList("No Bonus Records Available"), host.takeToasts());
    }
}
