/*
 * Checks the monthly business summary. ReportScreens signs the member in, MyMcaActivity takes the
 * MCA number and a month, and submitting opens MyBusinessActivity, whose list is read as
 * label-to-value pairs. The Prev button then reloads the summary for the month before. Expected
 * months and years are computed from YearMonth.now(), so the test follows the current date instead
 * of a fixed month.
 */
package com.evderio.modicare.mybusiness;

import static com.evderio.modicare.commission.ReportScreens.keyValues;
import static com.evderio.modicare.commission.ReportScreens.pickMonth;
import static com.evderio.modicare.commission.ReportScreens.text;
import static com.evderio.modicare.commission.ReportScreens.year;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.commission.ReportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

/** The member's own business in a month of the last seven. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyBusinessTest {

    private final AppHost host = new AppHost();

    @Test
    public void showsTheMembersFiguresAndBonusesOfTheMonth() throws Exception {
        ReportScreens.signIn(host, "10000001", "Asha Rao");
        host.start(MyMcaActivity.class);
        assertEquals("10000001", text(host, "vE_mma_mcanoedittext"));
        // The offset 1 lines up with the year(1) and month(1) expectations below.
        pickMonth(host, "vE_mma_month", "vE_mma_year", 1);
        host.tap("vT_amcai_submitbutton");
        host.settle(800);
        assertTrue(host.current() instanceof MyBusinessActivity);
        // The screen's own month labels, spelled as it shows them; index getMonthValue() - 1 maps
        // a month to its label, so February gives index 1, "Feb".
        String[] months = {"Jan", "Feb", "Mar", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
        assertEquals(months[YearMonth.now().minusMonths(1).getMonthValue() - 1] + " " + year(1), text(host, "date_Text"));
        Map<String, String> business = keyValues(host, "commissionList");
        // Keys are the list's labels exactly, trailing spaces in "GPV " and "Gross PV " included;
        // each BV figure here is 20 times its PV, 380 to 7600 and 1080 to 21600.
        assertEquals("380", business.get("PV"));
        assertEquals("7600", business.get("BV"));
        // the group: all seven members of her downline
        assertEquals("1080", business.get("GPV "));
        assertEquals("21600", business.get("GBV"));
        assertEquals("4120", business.get("Previous Month Cumm. PV"));
        assertEquals("5200", business.get("Gross PV "));
        assertEquals("24%", business.get("Current Level Percentage"));
        assertEquals("Director", business.get("Paid As Title"));
        assertEquals("3210", business.get("Bonus Paid"));
        assertEquals("2500", business.get("Travel Bonus"));
        assertEquals("432", business.get("Car Bonus"));
        // Gross is the three bonuses added: 3210 + 2500 + 432 = 6142.
        assertEquals("6142", business.get("Gross"));
        // the month bar shows the summary's month, and Prev loads the month before it
        assertEquals(month(1), text(host, "currentMonth"));
        host.tap("prevMonth");
        host.settle(800);
        assertEquals(month(2), text(host, "currentMonth"));
        assertEquals(months[YearMonth.now().minusMonths(2).getMonthValue() - 1] + " " + year(2), text(host, "date_Text"));
        assertEquals("400", keyValues(host, "commissionList").get("PV"));
    }

    private static String month(int ago) {
        // Formats the month name in full with its four-digit year in English, the form the month
        // bar shows.
        return YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
    }
}
