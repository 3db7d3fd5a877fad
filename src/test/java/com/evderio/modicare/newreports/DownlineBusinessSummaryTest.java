/*
 * Runs the downline business summary as member 10000002. A typed downline MCA is checked first,
 * and only a number found in the member's downline enables the submit button. A month is then
 * picked and submitted. The tests cover a valid downline number, a malformed one, a number outside
 * the downline, and picking the list's hint entry.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A downline member's business summary for a month, opened from the home screen's "Downline Summary". */
@RunWith(RobolectricTestRunner.class)
public class DownlineBusinessSummaryTest {

    private final AppHost host = new AppHost();

    @Test
    public void showsADownlineMembersFiguresForTheMonth() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, DownlineBusinessSummaryMiddleScreen.class);
        ((EditText) host.find("mcaDownlineEditText")).setText("10000004");
        Reports.answered(host);
        assertTrue(host.find("vT_amcai_submitbutton").isEnabled());
        Reports.pickMonth(host, 1);
        host.tap("vT_amcai_submitbutton");
        Reports.answered(host);

        assertEquals("10000004", ((TextView) host.find("mcaNumber")).getText().toString());
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("Consultant Name = Kabir Singh"));
        assertTrue(pairs.toString(), pairs.contains("Month = " + Reports.month(1)));
        assertTrue(pairs.toString(), pairs.contains("PV = 90"));
        assertTrue(pairs.toString(), pairs.contains("Legs = 1"));
    }

    @Test
    public void aNumberOutsideTheDownlineOrNotANumberIsRefused() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, DownlineBusinessSummaryMiddleScreen.class);
        EditText downline = (EditText) host.find("mcaDownlineEditText");
        downline.setText("1000000A");
        // A number with a letter is rejected on the field without a server reply: a 100 ms settle
        // already shows the error, and the button stays disabled.
        host.settle(100);
        assertEquals("Wrong MCA", downline.getError().toString());
        assertFalse(host.find("vT_amcai_submitbutton").isEnabled());

        // Meera is Asha's, not Ravi's
        downline.setText("10000003");
        // A well-formed number outside this member's downline is refused after the reply: a toast
        // appears, the field is emptied and submit is disabled again.
        Reports.answered(host);
        assertEquals("[Kindly provide a valid and active MCA registered under your downline]", host.takeToasts().toString());
        assertEquals("", downline.getText().toString());
        assertFalse(host.find("vT_amcai_submitbutton").isEnabled());
    }

    @Test
    public void theHintPickedInTheMonthListIsNoMonth() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, DownlineBusinessSummaryMiddleScreen.class);
        ((EditText) host.find("mcaDownlineEditText")).setText("10000004");
        Reports.answered(host);
        Reports.pickMonth(host, 1);
        host.tap("llSelectMonth");
        // The hint "Select Month" is the list's last entry, and setSelection brings it into view
        // before it is tapped by text and confirmed with OK.
        android.widget.ListView months = (android.widget.ListView) host.find("vL_af_fliter_list");
        months.setSelection(months.getCount() - 1);
        host.settle(100);
        host.tap("Select Month");
        host.tap("vT_af_okbutton");
        host.tap("vT_amcai_submitbutton");
        Reports.answered(host);
        // Choosing the hint replaces the valid month picked earlier, so the submit is refused as
        // if no month had been chosen.
        assertEquals("[Please select Month]", host.takeToasts().toString());
    }
}
