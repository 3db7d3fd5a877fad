/*
 * Drives the order history screen through its spinners, date pickers and submit button, then reads
 * what the order list screen shows. Before each test, signIn writes the MCA number both to
 * loginPrefs and to ModiCareUtils and starts MyOrderActivity, so every test begins signed in on
 * that screen. customRange always sets the date spinner, then the status spinner, then both dates,
 * and submits in that order. It then waits through untilToastOr for either a message or
 * MyOrderlistActivity. The tests check the listed order numbers, the invoice link and page, and
 * the validation messages.
 */
package com.evderio.modicare.mybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.ModiCareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The order history of a member signed in by MCA number, opened from the home screen's "My Orders" tile
 * (tab Previous Orders), against the replacement server's stored orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own host and no
     * screen or toast state carries over.
     */
    private final AppHost host = new AppHost();

    @Before
    public void signIn() {
        // clear() first drops whatever loginPrefs already held, so only the MCA and REGID written
        // here are present; commit() writes synchronously, so both are stored before the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().clear()
                .putString("mca", "10000001").putString("REGID", "500001").commit();
        // Kept equal to the MCA number stored in the preferences just above.
        ModiCareUtils.setMAC_num("10000001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
    }

    /**
     * Changes a spinner by position, then gives the app 100 ms to react before the next step.
     */
    private void select(String spinner, int position) {
        ((Spinner) host.find(spinner)).setSelection(position);
        host.settle(100);
    }

    /** Picks a day in the date picker the row opens, as a person does, and confirms it. */
    private void pickDate(String row, int year, int month, int day) {
        host.tap(row);
        // The settle lets the picker appear before it is found by id; updateDate takes a
        // zero-based month, so month 5 is passed as 4, which is May.
        host.settle(100);
        ((DatePicker) host.find("datePicker")).updateDate(year, month - 1, day);
        host.tap("OK");
        host.settle(100);
    }

    /**
     * The year is always 2024 and the start day always falls in May, while the end may fall in
     * another month; that is how the tests reach both range rules, e.g. customRange(1, 6, 15)
     * spans May 1 to June 15, more than 30 days.
     */
    private void customRange(int fromDay, int toMonth, int toDay) {
        select("spinnerDate", 3);      // Custom Date
        select("spinnerStatus", 0);    // All
        pickDate("llSelectStartDate", 2024, 5, fromDay);
        pickDate("llSelectEndDate", 2024, toMonth, toDay);
        // Submitting either shows a validation message or opens MyOrderlistActivity, so the wait
        // ends on whichever comes first.
        host.tap("vT_os_submitbutton");
        untilToastOr(() -> host.current() instanceof MyOrderlistActivity);
    }

    /** Lets the app run until it shows a message or the condition holds, or for at most three seconds. */
    private void untilToastOr(BooleanSupplier condition) {
        // The toast count before waiting; any increase means a message was shown after this call.
        int toasts = ShadowToast.shownToastCount();
        // Each pass rechecks the deadline, the toast count and the condition, so the loop stops as
        // soon as any one of them is met.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                && ShadowToast.shownToastCount() == toasts && !condition.getAsBoolean(); ) {
            host.settle(50);
        }
        // One more short settle after the loop, so work started by the last step can run before
        // the caller checks.
        host.settle(50);
    }

    @Test
    public void ordersOfADateRangeAndAnInvoicePreview() throws Exception {
        // May 1 to May 15, 2024, with all statuses.
        customRange(1, 5, 15);

        assertTrue("on " + host.current(), host.current() instanceof MyOrderlistActivity);
        ListView list = (ListView) host.find("vL_as_Summarylist1");
        List<String> orders = new ArrayList<>();
        // Each row is built through the adapter rather than read from the list's children, so rows
        // outside the visible area are counted too.
        for (int i = 0; i < list.getCount(); i++) {
            orders.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.vT_order_no)).getText().toString());
        }
        // The list must hold exactly these four order numbers in this order; an extra order, a
        // missing one or a different sort all fail.
        assertEquals(List.of("ORD240511004", "ORD240509003", "ORD240505002", "ORD240501001"), orders);

        // scrolled down to the oldest order
        list.setSelection(3);
        // Selecting position 3 brings the last row on screen, so its bill number can be found and
        // tapped by its text.
        host.settle(100);
        host.tap("BL240501001");
        host.settle(300);
        // The bill number opens MainActivity, and that activity's intent carries the title and URL
        // checked below.
        assertTrue("on " + host.current(), host.current() instanceof MainActivity);
        Intent opened = host.current().getIntent();
        assertEquals("Invoice Preview", opened.getStringExtra("Title"));
        String url = opened.getStringExtra("URL");
        // The URL is built on the test server's base URL, with the bill number and
        // media=app_webview as query parameters.
        assertEquals(AppHost.server().baseUrl() + "/consultant.shop.example/InvoicePreview.aspx?billno=BL240501001&media=app_webview", url);
        // The link is also fetched, to show that the server returns an invoice page for that bill.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The whole page is the failure message, so a miss shows what was returned.
            assertTrue(html, html.contains("<td>BL240501001</td>") && html.contains("<td>Protein Powder 500 g</td>"));
        }
    }

    @Test
    public void orderDateBillStatusAndRangeRules() {
        // Submitting with nothing chosen gives the date message; after Custom Date is chosen the
        // status is still unset, which gives the second message.
        host.tap("vT_os_submitbutton");
        select("spinnerDate", 3);
        host.tap("vT_os_submitbutton");
        host.settle(100);
        assertEquals(List.of("Please select Order Date", "Please select Bill Status"), host.takeToasts());

        // The first range ends on May 10, before its May 15 start; the second runs from May 1 to
        // June 15, over 30 days.
        customRange(15, 5, 10);
        customRange(1, 6, 15);
        assertEquals(List.of("Please Select to-date greater than from!", "Please Select to-date within 30 days!"),
                host.takeToasts());

        // a range without orders
        customRange(20, 6, 10);
        // May 20 to June 10 passes both rules but holds no orders, so the app stays on
        // MyOrderActivity and shows a message.
        assertEquals(List.of("No Orders Available"), host.takeToasts());
        assertTrue(host.current() instanceof MyOrderActivity);

        // a one-day range: the same from and to date
        customRange(9, 5, 9);
        // A start date equal to the end date is accepted, and the list holds one order.
        assertTrue("on " + host.current(), host.current() instanceof MyOrderlistActivity);
        assertEquals(1, ((ListView) host.find("vL_as_Summarylist1")).getCount());
    }
}
