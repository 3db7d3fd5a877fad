/*
 * Drives the product detail screen against the test server, reaching it either by tapping a row in
 * a category's grid or by starting it directly with a PRODUCTCODE extra. One AppHost per test taps
 * views by id or shown text, runs the app's looper and collects toasts. The Shopper helpers sign
 * the member in, choose courier shopping so the order has a stock point, and read the cart the
 * server stores for the member as "code x qty" strings. The re-order test sets MyOrderActivity's
 * and Utils' statics and the session id itself, then starts the page in re-order mode.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.mybusiness.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A product's page with its details and tags, adding from it, and its re-order mode. */
@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest {

    /**
     * Id name of the grid on the product list screen; its rows are looked up by their shown "name
     * (code)" text.
     */
    private static final String LIST = "vG_shopping_gridview";

    private final AppHost host = new AppHost();

    /**
     * Polls the condition while the app runs and gives up after five seconds; callers wrap it in
     * assertTrue, so a timeout fails the test instead of hanging it.
     */
    private boolean await(java.util.function.BooleanSupplier condition) {
        return Shopper.await(host, condition, 5000);
    }

    private String text(String id) {
        return Shopper.text(host, id);
    }

    /**
     * Both waits are needed: the first makes sure the static productList has been filled before a
     * row is looked up, the second that the detail page has received its product from the server,
     * since the code field stays empty until then.
     */
    private void openFromList(String category, String row) throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);
        host.tap(category);
        assertTrue(await(() -> host.current() instanceof ProductListActivity && !ProductListActivity.productList.isEmpty()));
        Shopper.row(host, LIST, row).performClick();
        assertTrue(await(() -> host.current() instanceof ProductInfoActivity && !text("vT_API_productCode").isEmpty()));
    }

    /** The page shows the product's prices, pack and tags, and adds it at the MRP chosen. */
    @Test
    public void productPageShowsDetailsAndTagsAndAddsToTheCart() throws Exception {
        openFromList("Personal Care", "Aloe Vera Gel 150 ml (PC1201)");

        // Expected values follow the server's record for PC1201: MRP 399, with 340 as the
        // discounted price, and BV and PV of 250 and 12.50.
        assertEquals("Aloe Vera Gel 150 ml", text("productName"));
        assertEquals("PC1201", text("vT_API_productCode"));
        assertEquals("1 Tube", text("vT_API_prodcutPack"));
        assertEquals("₹ 399", text("productPrice"));
        assertEquals("₹ 340", text("discountPrice"));
        assertEquals("150 ml", text("qunatityProduct"));
        assertEquals("250", text("tvBV"));
        assertEquals("12.50", text("tvPV"));
        assertTrue(text("vT_API_productDescription").startsWith("Soothing gel made with aloe vera"));
        // the description tag is shown as the description, not again as a tag
        List<String> texts = Shopper.texts(host);
        // Passing the whole text list as the message shows every visible text if the tag header is
        // missing.
        assertTrue(texts.toString(), texts.contains("TextView #tvTagHeader: Key Ingredients"));
        assertTrue(texts.contains("TextView #jtvTagDesc: Aloe vera leaf juice, vitamin E"));
        assertTrue(texts.contains("TextView #tvTagHeader: How to Use"));
        assertFalse(texts.contains("TextView #tvTagHeader: Description"));

        // This product has more than one MRP, so add first shows a notice; its OK opens the MRP
        // popup, where an MRP must be tapped before the popup's own add button, and the settle
        // gives the popup time to appear.
        host.tap("addToCart");
        assertTrue(await(() -> host.find("btnOK") != null));
        host.tap("btnOK");
        host.settle(200);
        host.tap("₹ 399/-");
        host.tap("tvAddToCart");
        assertTrue(await(() -> text("vT_TLS_cartCount").equals("1")));
        // The stored code follows the MRP chosen: the 399 MRP is kept as 1201, while
        // ProductListTest's choice of 379 for the same product is kept as 1202.
        assertEquals(List.of("1201 x 1"), Shopper.storedCart("10000005"));
    }

    /** The pack sold one to a member refuses two; a product the server has no details of cannot be added. */
    @Test
    public void oneToAMemberAndUnknownProductsAreRefused() throws Exception {
        openFromList("Wellness", "Family Benefit Pack (FBP001)");
        // The pack has no extra tags, so the tag list is hidden altogether.
        assertEquals(View.GONE, host.current().findViewById(R.id.rvExtraTags).getVisibility());
        // The count starts at 1, so one tap makes 2, which the one-per-member rule refuses before
        // anything reaches the stored cart.
        host.tap("imgAdd");
        assertEquals("2", text("txtCount"));
        host.tap("addToCart");
        assertTrue(await(() -> host.takeToasts().contains("Only 1 quantity can be purchased per MCA, at a time.")));
        assertTrue(Shopper.storedCart("10000005").isEmpty());

        // The server has no details for code 9999: the page still opens and warns, and a later add
        // is refused because there is no product to put in the cart.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class).putExtra("PRODUCTCODE", "9999"));
        assertTrue(await(() -> host.takeToasts().contains("Details not found!")));
        host.tap("addToCart");
        assertTrue(await(() -> host.takeToasts().contains("Product not available")));
    }

    /** A product out of stock at the stock point offers Notify Me on its page. */
    @Test
    public void outOfStockProductPageOffersNotifyMe() throws Exception {
        openFromList("Personal Care", "Herbal Toothpaste 100 g (PC1310)");
        assertEquals("Out of stock", text("tvOutOfStock"));
        // With the add button gone, notify is the only action; its message names the product and
        // the stock point that shopByCourier chose.
        assertEquals(View.GONE, host.current().findViewById(R.id.addToCart).getVisibility());
        host.tap("notifyMe");
        assertTrue(await(() -> host.takeToasts()
                .contains("We will let you know when Herbal Toothpaste 100 g is back in stock at Mumbai Andheri MSC.")));
    }

    /**
     * Re-order mode: the product is added to the re-order cart, the cart popup shows it, and its checkout fetches
     * the delivery modes and the BVLM choice and opens the order setup for the re-order.
     */
    @Test
    public void reOrderModeAddsToTheReOrderCartAndChecksOut() throws Exception {
        // No shopByCourier here: the page is started directly, so the stock point comes from the
        // order setup reached at checkout.
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        // what the order history leaves for the re-order screens: a new shopping session and a self order
        String session;
        // The try-with-resources closes the stream; the new id is read from the reply's result
        // object and stored as SESSIONID so the page's cart calls use it.
        try (InputStream in = new URL(System.getProperty("modicare.server")
                + "/api.vendor.example/api/app/shopping/generate/sessionid/10000005/android").openStream()) {
            session = new org.json.JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("result").getString("sessionId");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit().putString("SESSIONID", session).commit();
        // These values are static and are set before the page starts; the assertion after checkout
        // checks that it leaves isReOrder set.
        MyOrderActivity.isReOrder = true;
        MyOrderActivity.isCatalogueFrozen = false;
        com.evderio.modicare.utils.Utils.setShipping("DEFAULT");
        com.evderio.modicare.utils.Utils.setOrder("Self Order");

        host.start(new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("PRODUCTCODE", "4101").putExtra("isReOrder", true));
        assertTrue(await(() -> text("productName").equals("Green Tea 100 g")));
        assertEquals("Re-Order", text("txtTitle"));

        // One tap takes the count from 1 to 2, hence "4101 x 2" in the stored cart and quantity 2
        // in the cart popup.
        host.tap("imgAdd");
        host.tap("addToCart");
        assertTrue(await(() -> text("vT_TLS_cartCount").equals("1")));
        assertTrue(host.takeToasts().contains("Product added to cart successfully"));
        assertEquals(List.of("4101 x 2"), Shopper.storedCart("10000005"));

        host.tap("vR_TLS_viewCartLayout");
        host.settle(200);
        assertEquals("Green Tea 100 g", text("tvName"));
        assertEquals("2", text("tvQuantity"));
        // Two units at 238.00 each give 476.00.
        assertEquals("₹ 476.00", text("tvTotalAmt"));
        host.tap("btnCheckout");
        // The message names the current activity if the wait runs out.
        assertTrue("on " + host.current(), await(() -> host.current() instanceof ProductCatalogueActivity
                && Shopper.texts(host).contains("TextView #text1: Self Pickup")));
        assertTrue(MyOrderActivity.isReOrder);
        // Nisha may bill on last month's BV: the order needs her choice of month
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.checkbvlmll).getVisibility());
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));
        // Go is pressed before a month is chosen, so the order is refused with a prompt to pick
        // one.
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> host.takeToasts().contains("Please Select any of Current/ Last Month")));
        host.tap("checkbox_lastm");
        // Choosing last month stores the flag "1" under bVLMValflag in the login preferences.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).getString("bVLMValflag", ""));
    }
}
