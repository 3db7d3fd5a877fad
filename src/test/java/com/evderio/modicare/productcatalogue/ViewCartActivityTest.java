/*
 * Robolectric tests of ViewCartActivity against carts the test server seeds for each session id.
 * openCart signs in, stores a session, sets the static order values the order setup would leave
 * and starts the screen; rows, row and tapInRow read RecyclerView rows by scrolling each one into
 * view. The tests check the lines and totals, removal after confirmation, a quantity change on the
 * edit screen, free lines that cannot be changed, and checkout being refused. The helpers are
 * static and package-visible, so other tests in the package can use them.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart screen shows the cart the server holds for the session, removes a line after the member confirms,
 * and changes a quantity on the edit screen; the rules the checkout button and the free lines follow. The member is
 * signed in and the order setup has left a self order and the session of a cart seeded on the server; the screen
 * starts with the Intent the category list sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewCartActivityTest {

    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        // Runs before each test: grants the notification permission and makes a new AppHost.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
    }

    /** The cart screen of the member's session, as the order setup and the category list leave it. */
    static ViewCartActivity openCart(AppHost host, String mca, String password, String regId, String dpCode, String session)
            throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shopper.signedIn(host, mca, password, regId, dpCode);
        // The session id picks which seeded cart the server returns, for example "SESS10000005V";
        // it is stored after signedIn so the screen reads this one.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("SESSIONID", session).commit();
        // Sets what the order setup leaves behind: a self order with DEFAULT shipping by courier
        // from MSC 101.
        Utils.setOrder("Self Order");
        Utils.setShipping("DEFAULT");
        Utils.setDeliverymode("By Courier");
        ProductCatalogueActivity.mscidall = "101";
        ProductCatalogueActivity.mscnamef = "Mumbai Andheri MSC";
        host.start(new Intent(app, ViewCartActivity.class));
        // Settles 1500 ms for the screen to load its cart from the server.
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewCartActivity);
        // Discards toasts from loading, so a test's takeToasts sees only those its own taps cause.
        host.takeToasts();
        return (ViewCartActivity) host.current();
    }

    /** The cart rows, each scrolled into view: "name | qty | BV / PV | amount". */
    static List<String> rows(AppHost host) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) host.find("vL_vc_orderList");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to before reading, because the list binds views only for rows
            // in view.
            View row = row(host, list, i);
            rows.add(text(row, R.id.vT_adv_productname) + " | " + text(row, R.id.vT_adv_pcount) + " | "
                    + text(row, R.id.vT_adv_productBv) + " | " + text(row, R.id.vT_adv_productAmount));
        }
        return rows;
    }

    /** The row at this position, scrolled into view as a finger would. */
    static View row(AppHost host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.settle(50);
        // The scroll and the settle lay the row out before its view holder is asked for.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view of the row that shows this product. */
    static void tapInRow(AppHost host, String product, int viewId) {
        RecyclerView list = (RecyclerView) host.find("vL_vc_orderList");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(host, list, i);
            // Matches the product name exactly and taps in the first row that has it.
            if (text(row, R.id.vT_adv_productname).equals(product)) {
                row.findViewById(viewId).performClick();
                host.settle(300);
                return;
            }
        }
        throw new AssertionError("no row " + product);
    }

    /**
     * Reads text inside one row, while the instance method below reads from the whole screen by id
     * or text.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** The stored lines and totals; one line removed after the confirmation; a quantity changed. */
    @Test
    public void showsTheStoredCartRemovesALineAndChangesAQuantity() throws Exception {
        openCart(host, "10000005", "nisha@123", "500005", "", "SESS10000005V");

        assertEquals(List.of(
                "Aloe Vera Gel 150 ml | 2 | 500.00 / 25.00 | ₹ 680.00",
                "Herbal Shampoo 200 ml | 1 | 300.00 / 15.00 | ₹ 380.00",
                "Green Tea 100 g | 1 | 0.00 / 0.00 | ₹ 0.00"), rows(host));
        // 2 x 340 + 380, less the 38 discount
        assertEquals("₹ 1022.00", text("vT_vc_tam"));
        // The discount shows one decimal place, unlike the other amounts.
        assertEquals("₹ 38.0", text("vT_vc_dic"));
        // The BV and PV totals add the paid lines, 500 + 300 and 25 + 15; the free line adds 0.
        assertEquals("800.00 / 40.00", text("textTotalPVBV"));
        // 2 x 180 g + 240 g + 120 g
        assertEquals("0.72 Kg", text("tv_weight"));

        tapInRow(host, "Herbal Shampoo 200 ml", R.id.button_delete);
        assertTrue(Shopper.texts(host).toString(),
                Shopper.texts(host).contains("TextView #message: Are you sure, you want to remove Herbal Shampoo 200 ml from cart?"));
        host.tap("Yes");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Product Removed from cart"));
        assertEquals(List.of(
                "Aloe Vera Gel 150 ml | 2 | 500.00 / 25.00 | ₹ 680.00",
                "Green Tea 100 g | 1 | 0.00 / 0.00 | ₹ 0.00"), rows(host));
        // With the shampoo gone the total is the aloe line's 680.00 alone, and the 38 discount no
        // longer applies.
        assertEquals("₹ 680.00", text("vT_vc_tam"));

        tapInRow(host, "Aloe Vera Gel 150 ml", R.id.editButton);
        // The edit button opens the quantity screen with the line's quantity of 2.
        assertTrue("on " + host.current(), host.current() instanceof CheckOutViewCartActivity);
        assertEquals("2", text("vT_avcu_qty"));
        host.tap("vI_avcu_increment");
        assertEquals("3", text("vT_avcu_qty"));
        host.tap("vT_avcu_updatebtn");
        // Settles 2000 ms for the update on the server and the return to the cart.
        host.settle(2000);
        // Prints the toasts if the update did not return to the cart.
        assertTrue(host.takeToasts().toString(), host.current() instanceof ViewCartActivity);
        assertEquals(List.of(
                "Aloe Vera Gel 150 ml | 3 | 750.00 / 37.50 | ₹ 1020.00",
                "Green Tea 100 g | 1 | 0.00 / 0.00 | ₹ 0.00"), rows(host));
        assertEquals("₹ 1020.00", text("vT_vc_tam"));
    }

    /** A free line can be neither removed nor changed; the server's cart keeps it. */
    @Test
    public void freeLinesStay() throws Exception {
        openCart(host, "10000005", "nisha@123", "500005", "", "SESS10000005V");

        tapInRow(host, "Green Tea 100 g", R.id.button_delete);
        // Each tap on a free line gives exactly one refusal toast and no confirmation dialog.
        assertEquals(List.of("Can't delete the free product quantity"), host.takeToasts());
        tapInRow(host, "Green Tea 100 g", R.id.editButton);
        assertEquals(List.of("Can't update the free product quantity"), host.takeToasts());
        assertTrue(host.current() instanceof ViewCartActivity);
        assertTrue(rows(host).contains("Green Tea 100 g | 1 | 0.00 / 0.00 | ₹ 0.00"));
    }

    /** Checkout is refused for a cart with a line out of stock at the MSC, and for an empty cart. */
    @Test
    public void checkoutNeedsProductsInStock() throws Exception {
        openCart(host, "10000005", "nisha@123", "500005", "", "SESS10000005W");
        RecyclerView list = (RecyclerView) host.find("vL_vc_orderList");
        // In the cart of session SESS10000005W, position 1 holds the product out of stock at the
        // MSC.
        View floorCleaner = row(host, list, 1);
        assertEquals("Floor Cleaner 500 ml", text(floorCleaner, R.id.vT_adv_productname));
        assertEquals(View.VISIBLE, floorCleaner.findViewById(R.id.tvOutOfStock).getVisibility());
        // An out-of-stock line shows its label and hides its edit button.
        assertEquals(View.GONE, floorCleaner.findViewById(R.id.editButton).getVisibility());
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(500);
        // Checkout gives only the out-of-stock toast and stays on the cart.
        assertEquals(List.of("Some products are out of stock"), host.takeToasts());
        assertTrue(host.current() instanceof ViewCartActivity);

        // The session SESS10000005NONE has no cart lines, so a new cart screen opens empty with a
        // total of 0.00.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("SESSIONID", "SESS10000005NONE").commit();
        host.start(new Intent(app, ViewCartActivity.class));
        host.settle(1000);
        assertEquals("₹ 0.00", text("vT_vc_tam"));
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(500);
        assertEquals(List.of("No product is available to do checkout"), host.takeToasts());
        // With nothing to check out, the screen never moves to ViewcartShopping.
        assertFalse(host.current() instanceof ViewcartShopping);
    }
}
