/*
 * Tests the terms gate by building it directly with Robolectric for a member number set in
 * ModiCareUtils, not through the login screen. Member 10000002 has not accepted, so the sheet
 * loads, and accepting asks for the dashboard. Member 10000001 has accepted, so the gate asks for
 * the dashboard at once and finishes. The await helper drives the main looper with short sleeps
 * until a condition holds, because the gate's results do not arrive within a single idle.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.ModiCareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The terms gate that a login opens; its next screen is only asked for here, not opened. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndAcceptedTest {

    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new host per test; here it only finds views and reads window roots, since the gate is
        // built directly.
        host = new AppHost();
    }

    /** A member who has not accepted sees the terms; accepting activates the membership and opens the home screen. */
    @Test
    public void termsSheetAcceptActivates() {
        // Set before the gate is built, because the gate checks the member number held there.
        ModiCareUtils.setMAC_num("10000002");
        Robolectric.buildActivity(TermsAndAccepted.class, new Intent(app, TermsAndAccepted.class)).setup();
        // find fails while the sheet is not up, and await treats that failure as not yet.
        await(() -> host.find("acceptButton") != null);

        assertNotNull(host.find("Consultant Terms & Conditions"));
        assertTrue(((TextView) host.find("termData")).getText().toString()
                .contains("The consultant shall sell products only at the printed MRP."));

        host.find("acceptButton").performClick();
        // Peeking waits without consuming; once a start is seen it is taken, and a timeout yields
        // null so the assertion below reports it.
        Intent next = await(() -> shadowOf(app).peekNextStartedActivity() != null) ? shadowOf(app).getNextStartedActivity() : null;

        assertNotNull("the home screen was asked for", next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("T&C accepted", ShadowToast.getTextOfLatestToast());
    }

    /** A member who has accepted before goes straight on, with no sheet. */
    @Test
    public void acceptedMemberGoesStraightOn() {
        ModiCareUtils.setMAC_num("10000001");
        TermsAndAccepted terms = Robolectric.buildActivity(TermsAndAccepted.class, new Intent(app, TermsAndAccepted.class)).setup().get();
        Intent next = await(() -> shadowOf(app).peekNextStartedActivity() != null) ? shadowOf(app).getNextStartedActivity() : null;

        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(terms.isFinishing());
        // No window root means that no sheet or dialog was shown.
        assertTrue("no sheet", host.roots().isEmpty());
    }

    /** Runs the main looper until the condition holds, for up to 5 seconds. */
    private boolean await(java.util.function.BooleanSupplier condition) {
        // The deadline is 5000 ms from now; the loop returns as soon as the condition holds.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs everything queued on the main looper, so posted results and UI updates happen
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (AssertionError notYet) {
                // the view is not up yet
            }
            try {
                // A short sleep gives background work time to finish between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
