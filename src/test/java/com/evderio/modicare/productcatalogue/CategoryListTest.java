/*
 * Drives the category screen through AppHost and the Shopper helpers. Most tests sign a member in
 * and pass through the order setup by courier; one starts the screen directly on databases built
 * without any sync. Steps tap views found by id or visible text, then poll with await until the
 * expected activity or text appears. The tests check the listed categories and the extras a
 * category passes on, the badge count across back navigation, the toast and close when there is no
 * master data, and the three-letter minimum of the search box.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The categories of the master data, from the order setup, with the cart badge; the search box's rule. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * host and no screen state carries over.
     */
    private final AppHost host = new AppHost();

    /**
     * Polls the condition through Shopper.await with a 5000 ms limit and returns the outcome;
     * every caller wraps it in assertTrue, so a condition that never comes true fails the test.
     */
    private boolean await(java.util.function.BooleanSupplier condition) {
        return Shopper.await(host, condition, 5000);
    }

    /** The categories the master data sync stored are listed; a category opens its products at the stock point. */
    @Test
    public void categoriesOfTheMasterDataOpenTheirProducts() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);

        List<String> texts = Shopper.texts(host);
        for (String category : new String[]{"Wellness", "Personal Care", "Home Care", "Food & Beverages"}) {
            assertTrue(texts.toString(), texts.contains("TextView #categoryName: " + category));
        }
        // The cart is still empty here, and Shopper.texts yields no entry at all for the badge's
        // count view.
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("TextView #vT_TLS_cartCount")));

        host.tap("Home Care");
        assertTrue(await(() -> host.current() instanceof ProductListActivity));
        Intent opened = host.current().getIntent();
        // Home Care must arrive with id 3; the -1 default makes a missing extra fail the
        // comparison instead of matching some other value.
        assertEquals(3, opened.getIntExtra("MASTERCATEGORYID", -1));
        assertEquals("Home Care", opened.getStringExtra("Categoryname"));
        assertTrue(await(() -> Shopper.texts(host).contains("TextView #productName: Liquid Detergent 1 L (PC3101)")));
        // Its result is unused; the call only looks up a second product of the category in the
        // grid view.
        Shopper.row(host, "vG_shopping_gridview", "Floor Cleaner 500 ml (PC3201)");
    }

    /** The badge shows how many products the cart holds and opens the cart; back returns to the order setup. */
    @Test
    public void cartBadgeShowsTheCountAndOpensTheCart() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);
        host.tap("Wellness");
        assertTrue(await(() -> Shopper.texts(host).contains("TextView #productName: Protein Powder 500 g (PC2101)")));
        Shopper.tapInRow(host, "vG_shopping_gridview", "Protein Powder 500 g (PC2101)", R.id.addToCart);
        // The badge is polled rather than read once, since the count may show only after the add
        // to cart has been handled.
        assertTrue(await(() -> Shopper.text(host, "vT_TLS_cartCount").equals("1")));

        // Reading the badge again after back shows the count of 1 survives the return to the
        // category screen.
        host.current().onBackPressed();
        assertTrue(await(() -> host.current() instanceof CategoryListActivity));
        assertEquals("1", Shopper.text(host, "vT_TLS_cartCount"));
        host.tap("vR_TLS_viewCartLayout");
        assertTrue("on " + host.current(), await(() -> host.current() instanceof ViewCartActivity));

        // Finishing the cart screen returns to the categories; one more back from there reaches
        // the order setup screen.
        host.current().finish();
        assertTrue(await(() -> host.current() instanceof CategoryListActivity));
        host.current().onBackPressed();
        assertTrue(await(() -> host.current() instanceof ProductCatalogueActivity));
    }

    /** Before the master data has arrived there is nothing to list; the screen says so and closes. */
    @Test
    public void withoutMasterDataTheScreenSaysItIsLoading() throws Exception {
        // Builds the bare state the screen needs without any sync: a fresh process, both helper
        // databases created, the member number in loginPrefs and in ModiCareUtils, and a stock
        // point id.
        Shopper.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        app.getSharedPreferences("loginPrefs", 0).edit().putString("mca", "10000005").commit();
        ModiCareUtils.setMAC_num("10000005");
        // The static mscidall is set by hand because the order setup that would fill it is skipped
        // in this test.
        ProductCatalogueActivity.mscidall = "101";

        host.start(new Intent(app, CategoryListActivity.class));
        assertTrue(host.takeToasts().contains("Data is loading in background.Please wait few seconds."));
        // The screen closes itself after the toast, so the host has either no current activity or
        // some other one.
        assertTrue(host.current() == null || !(host.current() instanceof CategoryListActivity));
    }

    /** The search box takes three letters or more, and a word opens the search with it. */
    @Test
    public void searchTakesAtLeastThreeLetters() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);

        ((EditText) host.find("etSearch")).setText("te");
        host.tap("btnSearch");
        assertEquals("Enter at least 3 characters", String.valueOf(((EditText) host.find("etSearch")).getError()));
        assertTrue(host.current() instanceof CategoryListActivity);

        ((EditText) host.find("etSearch")).setText("tea");
        host.tap("btnSearch");
        assertTrue(await(() -> host.current() instanceof SearchProductsActivity));
        assertEquals("tea", host.current().getIntent().getStringExtra("keyword"));
        assertTrue(await(() -> Shopper.text(host, "tvResultCount").equals("1 results found")));
    }
}
