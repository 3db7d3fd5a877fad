/*
 * Exercises the category product grid: the member signs in, courier shopping gives the order a
 * stock point, a category tile opens the list, and rows are added with the checks made on both the
 * cart count shown and the cart the server stores. Rows are found by their shown name with code,
 * and their buttons are clicked inside them. Products with more than one MRP go through a notice
 * and an MRP popup that has its own count and add button. Refusals show as toasts or as the
 * popup's quantity alert, with the stored cart left unchanged. The last test sets
 * ProductCatalogueActivity's static stock point fields and the order type itself instead of going
 * through the order setup.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A category's products at the stock point of the order, the choice between MRPs, adding to the cart the server
 * keeps for the session, and the rules that refuse an addition.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * Id name of the grid; rows are looked up in it by their "name (code)" text.
     */
    private static final String LIST = "vG_shopping_gridview";

    private final AppHost host = new AppHost();

    /**
     * Polls the condition while the app runs, for at most five seconds.
     */
    private boolean await(java.util.function.BooleanSupplier condition) {
        return Shopper.await(host, condition, 5000);
    }

    /**
     * Waiting for the first product's name makes sure the grid has loaded from the server before
     * any row is looked up.
     */
    private void openCategory(String category, String firstProduct) throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.shopByCourier(host);
        host.tap(category);
        assertTrue(await(() -> Shopper.texts(host).contains("TextView #productName: " + firstProduct)));
    }

    /** Two products, one at an earlier MRP chosen in the MRP popup, raise the cart count to what the server keeps. */
    @Test
    public void addingTwoProductsOneAtAnEarlierMrpRaisesTheCartCount() throws Exception {
        openCategory("Personal Care", "Aloe Vera Gel 150 ml (PC1201)");

        // Aloe vera gel has two MRPs, so add opens the notice rather than adding.
        Shopper.tapInRow(host, LIST, "Aloe Vera Gel 150 ml (PC1201)", R.id.addToCart);
        assertTrue(await(() -> Shopper.text(host, "tvHeader")
                .equals("Aloe Vera Gel 150 ml is available at more than one MRP. Please choose the MRP you want.")));
        host.tap("btnOK");
        host.settle(200);
        List<String> texts = Shopper.texts(host);
        assertTrue(texts.toString(), texts.contains("TextView #tvMRP: ₹ 399/-") && texts.contains("TextView #tvMRP: ₹ 379/-"));
        // An add with no MRP chosen is refused with a toast, and the cart stays empty.
        host.tap("tvAddToCart");
        assertTrue(await(() -> host.takeToasts().contains("Please select an MRP/ DP!")));
        // The earlier MRP of 379 is stored as code 1202, unlike the 399 MRP, which ProductInfoTest
        // sees stored as 1201.
        host.tap("₹ 379/-");
        host.tap("tvAddToCart");
        assertTrue(await(() -> Shopper.text(host, "vT_TLS_cartCount").equals("1")));
        assertTrue(host.takeToasts().contains("Product added to cart successfully"));

        View shampoo = Shopper.row(host, LIST, "Herbal Shampoo 200 ml (PC1305)");
        // One tap raises the shampoo's count to 2, so it is stored as "1305 x 2"; the cart count
        // then reads 2 because it counts lines, not units.
        shampoo.findViewById(R.id.imgAdd).performClick();
        Shopper.tapInRow(host, LIST, "Herbal Shampoo 200 ml (PC1305)", R.id.addToCart);
        assertTrue(await(() -> Shopper.text(host, "vT_TLS_cartCount").equals("2")));
        assertEquals(List.of("1202 x 1", "1305 x 2"), Shopper.storedCart("10000005"));
    }

    /** An out-of-stock product cannot be added and offers "Notify me" instead, which the server records. */
    @Test
    public void outOfStockProductOffersNotifyMe() throws Exception {
        openCategory("Personal Care", "Aloe Vera Gel 150 ml (PC1201)");
        View toothpaste = Shopper.row(host, LIST, "Herbal Toothpaste 100 g (PC1310)");
        assertEquals(View.VISIBLE, toothpaste.findViewById(R.id.tvOutOfStock).getVisibility());
        assertEquals(View.GONE, toothpaste.findViewById(R.id.addToCart).getVisibility());

        Shopper.tapInRow(host, LIST, "Herbal Toothpaste 100 g (PC1310)", R.id.notifyMe);
        assertTrue(await(() -> host.takeToasts()
                .contains("We will let you know when Herbal Toothpaste 100 g is back in stock at Mumbai Andheri MSC.")));
        assertTrue(Shopper.storedCart("10000005").isEmpty());
    }

    /** More than the stock point holds is refused: by the server for one MRP, in the MRP popup for the earlier MRP. */
    @Test
    public void moreThanTheStockPointHoldsIsRefused() throws Exception {
        openCategory("Home Care", "Liquid Detergent 1 L (PC3101)");

        View detergent = Shopper.row(host, LIST, "Liquid Detergent 1 L (PC3101)");
        // Two taps take the count from 1 to 3, one more than the 2 the stock point holds, so the
        // server refuses with the quantity it has.
        detergent.findViewById(R.id.imgAdd).performClick();
        detergent.findViewById(R.id.imgAdd).performClick();
        Shopper.tapInRow(host, LIST, "Liquid Detergent 1 L (PC3101)", R.id.addToCart);
        assertTrue(await(() -> host.takeToasts()
                .contains("Liquid Detergent 1 L is not available in this quantity at Mumbai Andheri MSC. Available quantity: 2")));
        assertTrue(Shopper.storedCart("10000005").isEmpty());

        // the current MRP is sold out; the earlier one has four left
        Shopper.tapInRow(host, LIST, "Floor Cleaner 500 ml (PC3201)", R.id.addToCart);
        assertTrue(await(() -> host.find("btnOK") != null));
        host.tap("btnOK");
        host.settle(200);
        // Only this earlier MRP has stock; the popup's count starts at 1.
        host.tap("₹ 199/-");
        // Four taps make 5, one over the 4 left, so the popup's alert refuses it; one minus brings
        // it to 4, which is accepted and stored as 3202.
        for (int i = 0; i < 4; i++) {
            host.tap("imgAdd");
        }
        assertEquals("5", Shopper.text(host, "txtCount"));
        host.tap("tvAddToCart");
        assertEquals("Total available qty for selected MRP/ DP is 4", Shopper.text(host, "tvQuantityAlert"));
        host.tap("imgMinus");
        host.tap("tvAddToCart");
        assertTrue(await(() -> Shopper.text(host, "vT_TLS_cartCount").equals("1")));
        assertEquals(List.of("3202 x 4"), Shopper.storedCart("10000005"));
    }

    /** The family benefit pack is sold one to a member at a time: two are refused, one is checked and added. */
    @Test
    public void familyBenefitPackIsOneToAMember() throws Exception {
        openCategory("Wellness", "Protein Powder 500 g (PC2101)");

        View pack = Shopper.row(host, LIST, "Family Benefit Pack (FBP001)");
        // Two is refused, then minus brings the count back to 1, which passes the check and is
        // stored under code 2105.
        pack.findViewById(R.id.imgAdd).performClick();
        Shopper.tapInRow(host, LIST, "Family Benefit Pack (FBP001)", R.id.addToCart);
        assertTrue(await(() -> host.takeToasts().contains("Only 1 quantity can be purchased per MCA, at a time.")));

        Shopper.row(host, LIST, "Family Benefit Pack (FBP001)").findViewById(R.id.imgMinus).performClick();
        Shopper.tapInRow(host, LIST, "Family Benefit Pack (FBP001)", R.id.addToCart);
        assertTrue(await(() -> Shopper.text(host, "vT_TLS_cartCount").equals("1")));
        assertEquals(List.of("2105 x 1"), Shopper.storedCart("10000005"));
    }

    /** The search text and the sub-category choice narrow the list. */
    @Test
    public void textAndSubCategoryNarrowTheList() throws Exception {
        openCategory("Personal Care", "Aloe Vera Gel 150 ml (PC1201)");
        // Personal Care holds three products at this stock point; the filters below change the
        // static productList itself, not just the grid.
        assertEquals(3, ProductListActivity.productList.size());
        // The aloe vera gel's count is raised to 2 before the search, so a row reused for the
        // shampoo would show 2 if it kept the old count.
        Shopper.row(host, LIST, "Aloe Vera Gel 150 ml (PC1201)").findViewById(R.id.imgAdd).performClick();
        ((EditText) host.find("sv_searchview")).setText("shampoo");
        host.settle(200);
        // the shampoo's row shows its own count, not the one chosen for the aloe vera gel
        assertEquals("1", Shopper.text(host, "txtCount"));

        ((EditText) host.find("sv_searchview")).setText("tooth");
        host.settle(200);
        assertEquals(1, ProductListActivity.productList.size());
        assertTrue(Shopper.texts(host).contains("TextView #productName: Herbal Toothpaste 100 g (PC1310)"));
        ((EditText) host.find("sv_searchview")).setText("");
        host.settle(200);
        assertEquals(3, ProductListActivity.productList.size());

        ((Spinner) host.find("spinnerSubCat")).setSelection(2);    // All, Skin Care, Hair Care, Oral Care
        host.settle(200);
        assertEquals(1, ProductListActivity.productList.size());
        // The list entry's name has no code; only the row text adds it in brackets.
        assertEquals("Herbal Shampoo 200 ml", ProductListActivity.productList.get(0).getmProductName());
        assertTrue(Shopper.texts(host).contains("TextView #productName: Herbal Shampoo 200 ml (PC1305)"));
    }

    /** A category the stock point sells nothing of says so. */
    @Test
    public void categoryWithNothingAtTheStockPointSaysSo() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        // as the order setup leaves an express order from the Pune stock point
        ProductCatalogueActivity.mscidall = "102";
        ProductCatalogueActivity.mscnamef = "Pune Kothrud MSC";
        com.evderio.modicare.utils.Utils.setOrder("Self Order");
        host.start(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("MASTERCATEGORYID", 4).putExtra("Categoryname", "Food & Beverages"));
        assertTrue(await(() -> host.takeToasts().contains("No products are available for this category")));
    }
}
