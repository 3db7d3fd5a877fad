/*
 * Runs the loyalty qualifier report. The type spinner chooses Self or Downline, and Downline needs
 * an MCA from the member's own downline. Submit opens the details, which offer a call icon only
 * for a downline member. callButton() reads that icon from the most recently added root, where the
 * details appear.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.newreports.loyaltyreport.LoyaltyReportMiddleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The loyalty qualifier report, for the member or one of the downline, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyReportTest {

    private final AppHost host = new AppHost();

    private View callButton() {
        return host.roots().get(host.roots().size() - 1).findViewById(R.id.vI_PEU_user_call);
    }

    @Test
    public void showsTheMembersOwnAndADownlinesQualificationAndCallsTheDownline() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, LoyaltyReportMiddleScreen.class);
        Reports.pick(host, "spinnerType", "Self");
        host.tap("btn_submit");
        Reports.answered(host);
        List<String> pairs = Reports.pairs(host);
        // 100 PV or more in each of the four months held
        assertTrue(pairs.toString(), pairs.contains("Months In A Row = 4"));
        assertTrue(pairs.toString(), pairs.contains("Status = Qualified"));
        // The member's own report hides the call icon.
        assertEquals(View.GONE, callButton().getVisibility());
        // Closing the details returns to the middle screen, where the type can be changed for a
        // second request.
        host.tap("imgClose");

        Reports.pick(host, "spinnerType", "Downline");
        ((EditText) host.find("mcaDownlineEditText")).setText("10000004");
        Reports.answered(host);
        host.tap("btn_submit");
        Reports.answered(host);
        pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("Consultant Name = Kabir Singh"));
        // A month of 120 PV still reads Not Qualified, so one month's PV alone does not decide the
        // status.
        assertTrue(pairs.toString(), pairs.contains("This Month PV = 120"));
        assertTrue(pairs.toString(), pairs.contains("Status = Not Qualified"));
        host.tap("vI_PEU_user_call");
        Reports.answered(host);
        List<Intent> out = host.takeOutgoing();
        assertEquals("tel:9876500004", out.get(0).getDataString());
    }

    @Test
    public void aTypeAndADownlineNumberFromTheMembersOwnDownlineAreRequired() throws Exception {
        Reports.signIn("10000002", "ravi@123");
        Reports.start(host, LoyaltyReportMiddleScreen.class);
        // The checks run in order: the type first, then an entered downline number, then whether
        // the server accepts it as this member's downline.
        host.tap("btn_submit");
        host.settle(100);
        assertEquals("[Please select Type]", host.takeToasts().toString());

        Reports.pick(host, "spinnerType", "Downline");
        host.tap("btn_submit");
        host.settle(100);
        EditText downline = (EditText) host.find("mcaDownlineEditText");
        assertEquals("Please Enter Downline number", downline.getError().toString());

        downline.setText("10000003");
        Reports.answered(host);
        assertEquals("[Kindly provide a valid and active MCA registered under your downline]", host.takeToasts().toString());
        // The refused number is cleared, so a new one has to be typed.
        assertEquals("", downline.getText().toString());
    }

    @Test
    public void selfCanBeSubmittedAfterAPartDownlineNumber() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, LoyaltyReportMiddleScreen.class);
        Reports.pick(host, "spinnerType", "Downline");
        ((EditText) host.find("mcaDownlineEditText")).setText("1000");
        Reports.pick(host, "spinnerType", "Self");
        assertTrue(host.find("btn_submit").isEnabled());
    }
}
