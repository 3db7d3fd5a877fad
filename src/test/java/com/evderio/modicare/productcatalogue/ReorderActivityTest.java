/*
 * Covers the re-order flow from MyOrderActivity's Re-Order tab: a past order is looked up by
 * number, its products appear on ReorderActivity, and one is added, carted and checked out into
 * the order setup. The re-order rows live in static lists on MyOrderActivity, a full list and a
 * filtered one, which the tests read and in one case edit directly. Every wait goes through
 * untilToastOr, so a refusal toast ends it as quickly as success does. At checkout, the stock
 * point chosen in the order setup decides whether the re-order cart can be billed.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.mybusiness.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Re-ordering the products of an earlier order from the home screen's "My Orders" tile (tab Re-Order), for
 * a member signed in by MCA number, against the replacement server's stored orders and carts.
 */
@RunWith(RobolectricTestRunner.class)
public class ReorderActivityTest {

    /**
     * One host per test instance, shared by the setup and the helpers.
     */
    private final AppHost host = new AppHost();

    /**
     * Runs before each test and leaves the Re-Order tab open; this signedIn call takes no display
     * name.
     */
    @Before
    public void signIn() throws IOException {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "");
        host.start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        host.tap("tvReOrder");
        host.settle(100);
    }

    /**
     * The settle lets the order number field show before text is typed; the wait ends on the
     * re-order screen, on an error set on the field (as for an empty number), or on a toast such
     * as "Order No. not found!".
     */
    private void byOrderNo(String orderNo) {
        ((Spinner) host.find("spinnerReDate")).setSelection(3);    // Order No
        host.settle(100);
        ((EditText) host.find("etOrderNo")).setText(orderNo);
        host.tap("btnReSubmit");
        untilToastOr(() -> host.current() instanceof ReorderActivity || ((EditText) host.find("etOrderNo")).getError() != null);
    }

    /**
     * Picks the stock point by spinner index and presses Go; the wait ends on the category list or
     * on a refusal toast.
     */
    private void pickUpAt(int msc) {
        ((Spinner) host.find("spinnerMsc")).setSelection(msc);
        host.settle(300);
        Shopper.tapLater(host, "vT_AS_buttonGo");
        untilToastOr(() -> host.current() instanceof CategoryListActivity);
    }

    /** Lets the app run until it shows a message or the condition holds, or for at most three seconds. */
    private void untilToastOr(BooleanSupplier condition) {
        // The toast count is taken before the loop, so only a toast shown after this point ends
        // the wait; the condition is checked about every 50 ms, and the last settle lets the step
        // that ended it finish.
        int toasts = ShadowToast.shownToastCount();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end
                && ShadowToast.shownToastCount() == toasts && !condition.getAsBoolean(); ) {
            host.settle(50);
        }
        host.settle(50);
    }

    @Test
    public void reOrderAProductOfAnOrderAndCheckOut() {
        byOrderNo("ORD240506006");
        assertTrue("on " + host.current(), host.current() instanceof ReorderActivity);
        assertEquals(3, MyOrderActivity.reOrderPojoTempList.size());
        // This raises the first row's count to 2, which the search then hides; the tea row showing
        // 1 afterwards proves each row keeps its own count.
        host.tap("imgAdd");     // on the first row, which the search then hides

        ((EditText) host.find("etSearch")).setText("tea");
        host.settle(200);
        assertEquals(1, MyOrderActivity.reOrderPojoTempList.size());
        assertEquals("Green Tea 100 g", Shopper.text(host, "productName"));
        assertEquals("1", Shopper.text(host, "txtCount"));

        // The count goes from 1 to 2; at 238 each that gives the 476.00 checked below.
        host.tap("imgAdd");
        host.tap("addToCart");
        // A condition of false means only a toast or the three seconds end this wait.
        untilToastOr(() -> false);
        host.settle(300);
        assertEquals(List.of("Product added to cart successfully"), host.takeToasts());
        assertEquals("1", Shopper.text(host, "tvCartSize"));

        host.tap("clCart");
        host.settle(200);
        assertEquals("Green Tea 100 g", Shopper.text(host, "tvName"));
        assertEquals("2", Shopper.text(host, "tvQuantity"));
        assertEquals("₹ 476.00", Shopper.text(host, "tvTotalAmt"));

        host.tap("btnCheckout");
        untilToastOr(() -> host.current() instanceof ProductCatalogueActivity && Shopper.texts(host).contains("TextView #text1: Self Pickup"));
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);
        assertTrue(MyOrderActivity.isReOrder);

        // the order setup bills the re-order cart from the MSC chosen there, one that holds the products
        host.tap("Self Pickup");
        host.settle(500);
        host.tap("checkbox_currm");     // she may bill on last month's BV: this month's
        // Earlier toasts are discarded so the next assertion sees only the stock refusal.
        host.takeToasts();
        pickUpAt(1);    // Pune Kothrud MSC, out of green tea
        assertEquals(List.of("Green Tea 100 g is not available in this quantity at Pune Kothrud MSC. Available quantity: 0"),
                host.takeToasts());
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);

        pickUpAt(0);    // Mumbai Andheri MSC
        assertTrue("on " + host.current(), host.current() instanceof CategoryListActivity);
        // The flag is set only once the order setup accepts a stock point that holds the cart's
        // products.
        assertTrue(MyOrderActivity.isCatalogueFrozen);
    }

    @Test
    public void notifyMeAfterASearchAsksForTheRowsOwnProduct() {
        byOrderNo("ORD240506006");
        // The full list is edited before the search, so the filtered row for the multivitamin
        // carries zero stock and shows notify; the message must name that product, not whichever
        // product held that row position before the search.
        MyOrderActivity.reOrderPojoList.get(2).setProductAvailableStock(0);    // Multivitamin Tablets 60s, sold out
        ((EditText) host.find("etSearch")).setText("multi");
        host.settle(200);
        host.tap("notifyMe");
        untilToastOr(() -> false);
        assertEquals(List.of("We will let you know when Multivitamin Tablets 60s is back in stock at Central Warehouse."),
                host.takeToasts());
    }

    @Test
    public void orderTypeAndANumberTheMemberOrderedAreRequired() {
        // Submitting with no order type chosen is refused before any number is checked.
        host.tap("btnReSubmit");
        host.settle(100);
        assertEquals(List.of("Please Select Previous Order Type"), host.takeToasts());

        // An empty number gives an error on the field rather than a toast.
        byOrderNo("");
        assertEquals("Required!", ((EditText) host.find("etOrderNo")).getError().toString());

        // an order another member placed
        byOrderNo("ORD240501001");
        assertEquals(List.of("Order No. not found!"), host.takeToasts());
        // A refused number leaves the member on MyOrderActivity.
        assertTrue(host.current() instanceof MyOrderActivity);
    }
}
