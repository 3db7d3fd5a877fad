/*
 * Runs the frontline report. The screen loads the signed-in member's header and frontline at once,
 * a filter box narrows the list as text is typed, and a row opens that member's figures. A member
 * with no frontline, or one unknown to the reports, gets a toast and the screen closes.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.frontline.FrontLineMiddleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The frontline report, opened from the report menu. */
@RunWith(RobolectricTestRunner.class)
public class FrontLineMiddleScreenTest {

    private final AppHost host = new AppHost();

    /**
     * Reads the text of a view named by its id string through the host.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void listsTheFrontlineAndARowOpensThatMembersFigures() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, FrontLineMiddleScreen.class);

        assertEquals("Asha Rao", text("mcaName"));
        assertEquals("10000001", text("mcaNumber"));
        assertEquals("15 May 2024 06:00 AM", text("bvDetail"));
        assertEquals(java.util.Arrays.asList("Ravi Kulkarni", "Meera Nair"), Reports.listed(host));
        ((EditText) host.find("filter")).setText("mee");
        host.settle(100);
        assertEquals(java.util.Arrays.asList("Meera Nair"), Reports.listed(host));

        host.tap("Meera Nair");
        Reports.answered(host);
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("MCA No = 10000003"));
        // Meera's own 150 PV and her downline's (Arjun 80, Imran 0)
        assertTrue(pairs.toString(), pairs.contains("GPV = 230"));
        assertTrue(pairs.toString(), pairs.contains("Title = Senior Consultant"));
    }

    @Test
    public void aMemberWithoutFrontlineOrUnknownToTheReportsIsSentBack() throws Exception {
        // Member 10000005 exists but has no frontline, so the toast differs from the one the
        // unknown member below receives.
        Reports.signIn("10000005", "nisha@123");
        Reports.start(host, FrontLineMiddleScreen.class);
        assertTrue(host.takeToasts().contains("No Records Found"));
        assertFalse(host.current() instanceof FrontLineMiddleScreen);

        Reports.signIn("19999999", "x");
        Reports.start(host, FrontLineMiddleScreen.class);
        assertTrue(host.takeToasts().contains("Something went wrong"));
        assertFalse(host.current() instanceof FrontLineMiddleScreen);
    }
}
