/*
 * Robolectric tests of product search: a signed-in member sets up a courier order, searches by a
 * word, and the tests check the result count, prices, the cart the server stores, opening a
 * product, the refusal of short words, an empty result and the Notify Me toast. Each test begins
 * with openSearch, which must end on the search screen with exactly one result, so the checks
 * after it run against a known screen.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Searching the products of the order's stock point by a word, adding from the results, Notify Me. */
@RunWith(RobolectricTestRunner.class)
public class SearchProductsTest {

    /**
     * The id name of the results RecyclerView, which Shopper.row and Shopper.tapInRow look up by
     * string.
     */
    private static final String LIST = "rvProducts";

    private final AppHost host = new AppHost();

    /**
     * Polls the condition for up to 5000 ms, letting the app run between checks, and returns
     * whether it came true.
     */
    private boolean await(java.util.function.BooleanSupplier condition) {
        return Shopper.await(host, condition, 5000);
    }

    /**
     * Types the word, taps search and settles for 300 ms; callers still await the result text,
     * because the answer may arrive after the settle.
     */
    private void search(String word) {
        ((EditText) host.find("etSearch")).setText(word);
        host.tap("btnSearch");
        host.settle(300);
    }

    private void openSearch() throws Exception {
        // Signs in member 10000005 with an empty DP code, so the member is not a DP.
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);
        search("shampoo");
        // The first search, made from the category list, must move to SearchProductsActivity.
        assertTrue(await(() -> host.current() instanceof SearchProductsActivity));
        assertTrue(await(() -> Shopper.text(host, "tvResultCount").equals("1 results found")));
    }

    /** A word finds the products with it; one is added to the cart and another opened. */
    @Test
    public void aWordFindsProductsToAddAndOpen() throws Exception {
        openSearch();
        assertTrue(Shopper.shows(host, "productName", "Herbal Shampoo 200 ml"));
        assertEquals("₹ 380/-", Shopper.text(host, "discountPrice"));
        assertEquals("₹ 450/-", Shopper.text(host, "productPrice"));

        // Adding from a result row updates the cart badge, and the server then holds the line
        // "1305 x 1", that is product id 1305 with quantity 1, as storedCart formats it.
        Shopper.tapInRow(host, LIST, "Herbal Shampoo 200 ml", R.id.addToCart);
        assertTrue(await(() -> Shopper.text(host, "tvCartSize").equals("1")));
        assertEquals(List.of("1305 x 1"), Shopper.storedCart("10000005"));

        // A second search runs from the search screen itself, replacing the results.
        search("aloe");
        assertTrue(await(() -> Shopper.shows(host, "productName", "Aloe Vera Gel 150 ml")));
        Shopper.row(host, LIST, "Aloe Vera Gel 150 ml").performClick();
        assertTrue(await(() -> host.current() instanceof ProductInfoActivity));
        // The product opens with its code passed in the PRODUCTCODE extra.
        assertEquals("1201", host.current().getIntent().getStringExtra("PRODUCTCODE"));
    }

    /** Fewer than three letters are refused; a word nothing has finds nothing; an out-of-stock product offers Notify Me. */
    @Test
    public void shortWordsNothingFoundAndNotifyMe() throws Exception {
        openSearch();

        // "sh" has two letters, one fewer than the minimum, so the refusal shows as the field's
        // error text.
        search("sh");
        assertEquals("Enter at least 3 characters", String.valueOf(((EditText) host.find("etSearch")).getError()));

        search("sunscreen");
        assertTrue(await(() -> Shopper.text(host, "tvResultCount").equals("0 results found")));
        // With zero results the list itself is hidden, not only left empty.
        assertEquals(View.GONE, host.current().findViewById(R.id.rvProducts).getVisibility());

        search("toothpaste");
        assertTrue(await(() -> Shopper.text(host, "tvResultCount").equals("1 results found")));
        View row = Shopper.row(host, LIST, "Herbal Toothpaste 100 g");
        // The row of a product out of stock shows the out-of-stock label, and its Notify Me button
        // gives a toast naming the product and the MSC chosen in the order setup.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvOutOfStock).getVisibility());
        Shopper.tapInRow(host, LIST, "Herbal Toothpaste 100 g", R.id.notifyMe);
        assertTrue(await(() -> host.takeToasts()
                .contains("We will let you know when Herbal Toothpaste 100 g is back in stock at Mumbai Andheri MSC.")));
    }
}
