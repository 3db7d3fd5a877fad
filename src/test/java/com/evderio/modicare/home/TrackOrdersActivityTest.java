/*
 * Drives the order-tracking screen through AppHost as a signed-in member would. setUp writes the
 * session, then each test types an order number, taps Track and reads the stage dates or the
 * message the screen shows. Every tracking request goes through track, which waits in
 * untilToastOr, so assertions run only once an answer has arrived or three seconds have passed.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.ModiCareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Tracking an order from the home screen's "Track Order" tile, against the replacement server, for a
 * member signed in by MCA number.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackOrdersActivityTest {

    private final AppHost host = new AppHost();

    @Before
    public void signIn() {
        // The session is committed synchronously and set in ModiCareUtils before start, so it is
        // already in place when the activity is created; clear drops any keys an earlier test left
        // behind.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().clear()
                .putString("mca", "10000001").putString("REGID", "500001").commit();
        ModiCareUtils.setMAC_num("10000001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), TrackOrdersActivity.class));
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void track(String orderNo) {
        ((EditText) host.find("etOrderNo")).setText(orderNo);
        host.tap("tvTrack");
        // The wait ends on whichever comes first: a new toast (a refusal) or a tvEDD view (a
        // result); host.find signals an absent view with an AssertionError, which here only means
        // the answer is not in yet.
        untilToastOr(() -> {
            try {
                return host.find("tvEDD") != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    /** Lets the app run until it shows a message or the condition holds, or for at most three seconds. */
    private void untilToastOr(BooleanSupplier condition) {
        // The toast count is taken before looping, so only messages shown after the tap end the
        // wait; the loop steps the app 50 ms at a time, and the last settle lets the screen finish
        // what ended it.
        int toasts = ShadowToast.shownToastCount();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                && ShadowToast.shownToastCount() == toasts && !condition.getAsBoolean(); ) {
            host.settle(50);
        }
        host.settle(50);
    }

    @Test
    public void deliveredOrderShowsEveryStage() {
        track("ORD240501001");

        assertEquals("Delivered On:", text("tvEDDHeader"));
        assertEquals("07 May 2024", text("tvEDD"));
        assertEquals("03 May 2024", text("tvPlacedOn"));
        assertEquals("03 May 2024", text("tvInvoicedOn"));
        assertEquals("04 May 2024", text("tvPackedOn"));
        assertEquals("04 May 2024", text("tvDispatchedOn"));
        assertEquals("07 May 2024", text("tvDeliveredOn"));
    }

    @Test
    public void orderNumberIsRequiredAndAnUnbilledOrderIsExplained() {
        host.tap("tvTrack");
        host.settle(300);
        // With an empty field the screen flags the field and shows no toast.
        assertEquals("Required", ((EditText) host.find("etOrderNo")).getError().toString());
        assertTrue(host.takeToasts().isEmpty());

        track("ORD240511004");
        assertEquals("[Order No. ORD240511004 was not placed: its payment failed.]", host.takeToasts().toString());
        // A refused order also empties the order field.
        assertEquals("", text("etOrderNo"));

        // a dispatched order: the stages up to dispatch, the expected delivery date on top
        track("ORD240509003");
        assertEquals("15 May 2024", text("tvEDD"));
        assertEquals("12 May 2024", text("tvDispatchedOn"));
        assertEquals("", text("tvDeliveredOn"));
    }
}
