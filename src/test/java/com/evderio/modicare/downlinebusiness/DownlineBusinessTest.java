/*
 * Signs in and opens the downline business form, then checks three things: submit needs a month,
 * the next screen lists and filters the downline stored at sign-in, and a member's row opens that
 * member's business figures. The second test checks that the month passed on is the one confirmed
 * with OK, not one tapped in a picker that was later closed.
 */
package com.evderio.modicare.downlinebusiness;

import static com.evderio.modicare.commission.ReportScreens.keyValues;
import static com.evderio.modicare.commission.ReportScreens.listed;
import static com.evderio.modicare.commission.ReportScreens.monthName;
import static com.evderio.modicare.commission.ReportScreens.pickMonth;
import static com.evderio.modicare.commission.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.commission.ReportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.YearMonth;
import java.util.Arrays;
import java.util.Map;

/** A downline member's business in a month, picked from the enrollment network the login keeps on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownlineBusinessTest {

    private final AppHost host = new AppHost();

    @Test
    public void listsTheDownlineAndShowsAMembersBusinessOfTheMonth() throws Exception {
        ReportScreens.signIn(host, "10000001", "Asha Rao");
        host.start(NewMyDownlineMcaActivity.class);
        host.tap("btn_submit");
        assertEquals("Please Select Month", ((TextView) host.find("selectMonth")).getError().toString());

        // Month 0 is the current month, so the figures below are the current month's.
        pickMonth(host, "selectMonth", "selectYear", 0);
        host.tap("btn_submit");
        host.settle(300);
        assertTrue(host.current() instanceof NewDownlineBusinessActivity);
        assertEquals(Arrays.asList("Ravi Kulkarni", "Kabir Singh", "Pooja Shah", "Nisha Patil", "Meera Nair", "Arjun Menon",
                "Imran Khan"), listed(host, "downlineList"));
        ((EditText) host.find("filter")).setText("nis");
        host.settle(100);
        assertEquals(Arrays.asList("Nisha Patil"), listed(host, "downlineList"));

        host.tap("Nisha Patil");
        host.settle(800);
        assertEquals("10000005", text(host, "mcaNumber"));
        Map<String, String> nisha = keyValues(host, "downlineDetailList");
        assertEquals("60", nisha.get("PV"));
        assertEquals("1200", nisha.get("BV"));
        assertEquals("240", nisha.get("Previous Month Cumm. PV"));
        // Gross PV 300 matches 240 from earlier months plus this month's 60 PV.
        assertEquals("300", nisha.get("Gross PV"));
        assertEquals("9%", nisha.get("Current Level Percentage"));
    }

    @Test
    public void aMonthTappedThenClosedIsNotTheMonthAskedFor() throws Exception {
        ReportScreens.signIn(host, "10000001", "Asha Rao");
        host.start(NewMyDownlineMcaActivity.class);
        pickMonth(host, "selectMonth", "selectYear", 0);
        host.tap("selectMonth");
        host.settle(100);
        host.tap(monthName(1));
        host.tap("vI_fa_clsose");
        host.settle(100);
        host.tap("btn_submit");
        host.settle(300);
        // YearMonth prints as a four-digit year, a dash and a two-digit month. With "-01"
        // appended, the expected extra is the first day of the current month in ISO form, that is,
        // the month confirmed before the picker was reopened.
        assertEquals(YearMonth.now() + "-01", host.current().getIntent().getStringExtra("date"));
    }
}
