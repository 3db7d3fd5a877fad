/*
 * Tests checkout through the offers screen. openOffers taps checkout on a server-seeded cart,
 * offers and tapOffer read and click offer rows by their header text, and previewLines opens the
 * final review's cart preview, returns its product-code lines and closes it again. Each test picks
 * an offer, makes that offer's choice (free product, group, OTP gift, repurchase set or wellness
 * set), confirms, then checks where it landed and what the preview holds. Closing screens backs
 * out to the cart with the offer removed.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checking out a cart that reaches offers. The cart screen's checkout asks the server for the offers of the
 * session's cart; the offers screen applies the one the member picks (a free product, a group, an OTP-confirmed gift,
 * a repurchase set, a set of the new offer types) and goes on to the final review; closing it clears the offer.
 * The member's cart is seeded on the server; the screens are reached by tapping through from the cart screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyOffersActivityTest {

    /**
     * The member whose cart is seeded, and the mobile the OTP is looked up by.
     */
    private static final String RAVI = "10000002", RAVI_MOBILE = "9876500002";

    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        ApplyOffersActivity.offerClickedCode = "";
        // Both fields are static, so they are reset before each test to drop a previous test's
        // offer state.
        ApplyOffersActivity.showCoupon = false;
    }

    /** The offers screen for Ravi's cart in this session, tapped through from the cart screen. */
    private void openOffers(String session) throws Exception {
        ViewCartActivityTest.openCart(host, RAVI, "ravi@123", "500002", "", session);
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(1500);
        // Fails at once if checkout went somewhere else, as it does for a cart that reaches no
        // offer.
        assertTrue("on " + host.current(), host.current() instanceof ApplyOffersActivity);
    }

    /** The offer names listed. */
    private List<String> offers() {
        RecyclerView list = (RecyclerView) host.find("offerList");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each offer row's header holds the offer's name.
            names.add(((TextView) ViewCartActivityTest.row(host, list, i).findViewById(R.id.header)).getText().toString());
        }
        return names;
    }

    /** Taps a view of the offer's row. */
    private void tapOffer(String name, int viewId) {
        RecyclerView list = (RecyclerView) host.find("offerList");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ViewCartActivityTest.row(host, list, i);
            // Matches the exact header text; if no row matches, an AssertionError is thrown after
            // every row has been checked.
            if (((TextView) row.findViewById(R.id.header)).getText().toString().equals(name)) {
                host.settle(1100); // the offers screen takes one tap a second
                row.findViewById(viewId).performClick();
                // The settle lets the dialog or the server reply that the click starts arrive.
                host.settle(1500);
                return;
            }
        }
        throw new AssertionError("no offer " + name);
    }

    /** The lines of the final review's cart preview, each scrolled into view. */
    private List<String> previewLines() {
        host.tap("tvPreviewCart");
        host.settle(300);
        RecyclerView list = (RecyclerView) host.find("rvPreviewProducts");
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // tvProductCode holds the code and name; an offer item also carries "OFFER--" and the
            // offer's code.
            lines.add(((TextView) ViewCartActivityTest.row(host, list, i).findViewById(R.id.tvProductCode)).getText().toString());
        }
        // The preview is closed so the review is back on top for the next step.
        host.tap("btnOk");
        return lines;
    }

    /** Taps and lets the screen answer. */
    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(200);
    }

    /** The offers the cart reaches; a free product chosen and applied; the review's cart holds it. */
    @Test
    public void appliedOfferPutsItsFreeProductInTheCart() throws Exception {
        openOffers("SESS10000002P");
        // the Rs 5,000 offer is beyond this cart of Rs 2,300
        assertEquals(List.of("Free Green Tea on Rs 2,000", "Home care set free on 1500 BV", "Member gift, confirmed by OTP",
                "Wellness sets", "Repurchase offer"), offers());

        tapOffer("Free Green Tea on Rs 2,000", R.id.select);
        assertEquals("Choose Free  Products", Shopper.text(host, "header"));
        tap("button_ok");
        // Confirming with nothing ticked is refused with a toast, and the chooser stays open.
        assertEquals(List.of("Please select a free product"), host.takeToasts());
        // out of stock at the MSC: shown, but no finger can tick it
        assertFalse(((android.widget.CheckBox) host.find("Herbal Toothpaste 100 g")).isEnabled());
        tap("Green Tea 100 g");
        tap("button_ok");
        host.settle(2000);

        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // The paid line keeps its place, and the free product follows it, tagged with the offer.
        assertEquals(List.of("PC2101  Protein Powder 500 g", "PC4101  Green Tea 100 g OFFER--FREETEA"), previewLines());
    }

    /** A cart that reaches no offer goes straight to the final review. */
    @Test
    public void cartWithoutOffersGoesToTheReview() throws Exception {
        // A different member, whose cart reaches no offer.
        ViewCartActivityTest.openCart(host, "10000005", "nisha@123", "500005", "", "SESS10000005V");
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
    }

    /** The OTP offer: an empty or wrong OTP is refused, the one texted to the member is taken and the gift applied. */
    @Test
    public void otpOfferNeedsTheOtpTextedToTheMember() throws Exception {
        openOffers("SESS10000002Q");
        tapOffer("Member gift, confirmed by OTP", R.id.select);
        // Selecting the OTP offer sends the OTP at once; the toast masks the mobile down to its
        // last four digits.
        assertEquals(List.of("OTP has been sent to the registered mobile number ******0002"), host.takeToasts());
        String otp = AppHost.server().lastOtp(RAVI_MOBILE);
        TextInputLayout otpLayout = (TextInputLayout) host.find("otpLayout");

        // An empty OTP is refused through the input layout's error, not a toast.
        tap("verifyButton");
        assertEquals("Required!", String.valueOf(otpLayout.getError()));
        ((EditText) host.find("otpEdiText")).setText(otp.equals("111111") ? "222222" : "111111");
        tap("verifyButton");
        assertEquals("Enter valid OTP!", String.valueOf(otpLayout.getError()));
        assertTrue(host.current() instanceof ApplyOffersActivity);

        ((EditText) host.find("otpEdiText")).setText(otp);
        tap("verifyButton");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("OTP validation successful!"));
        // After a valid OTP the gift chooser opens, and the gift is ticked by name.
        tap("Multivitamin Tablets 60s");
        tap("button_ok");
        host.settle(2000);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        assertEquals(List.of("PC2101  Protein Powder 500 g", "PC2102  Multivitamin Tablets 60s OFFER--OTPGIFT"), previewLines());
    }

    /** The terms of an offer; a group offer applied, then cleared when the member closes the offers screen. */
    @Test
    public void closingTheOffersClearsTheOffer() throws Exception {
        openOffers("SESS10000002R");
        // The row's terms view opens the terms dialog without applying the offer.
        tapOffer("Free Green Tea on Rs 2,000", R.id.terms);
        assertTrue(Shopper.text(host, "terms_text").startsWith("Free Green Tea\nShop for Rs 2,000 or more in one order"));
        tap("button_close");

        tapOffer("Home care set free on 1500 BV", R.id.select);
        assertEquals("Choose Group Of Products", Shopper.text(host, "header"));
        tap("Floor Cleaner 500 ml");
        tap("button_ok");
        host.settle(2000);
        // The preview holds two lines tagged with the group offer's code after the paid line, one
        // of them the product ticked.
        assertEquals(List.of("PC2101  Protein Powder 500 g", "PC3101  Liquid Detergent 1 L OFFER--HOMECARE",
                "PC3201  Floor Cleaner 500 ml OFFER--HOMECARE"),
                previewLines());

        // The first close leaves the review for the offers screen.
        tap("imgClose");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof ApplyOffersActivity);
        // The second close leaves the offers screen for the cart, which holds only the paid
        // product: the group offer is gone.
        tap("imgClose");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewCartActivity);
        assertEquals(List.of("Protein Powder 500 g | 2 | 1800.00 / 90.00 | ₹ 2300.00"), ViewCartActivityTest.rows(host));
    }

    /** The repurchase offer and the set offers: a set must be chosen, only the sets the cart reaches can be. */
    @Test
    public void setOffersTakeOneOpenSet() throws Exception {
        openOffers("SESS10000002S");
        tapOffer("Repurchase offer", R.id.select);
        // Confirming with no set chosen is refused with a toast.
        tap("tvOk");
        assertEquals(List.of("Please select a repurchase set!"), host.takeToasts());
        // No row is marked out of stock, yet the 3000 BV set is disabled because this cart does
        // not reach it.
        assertFalse(Shopper.texts(host).toString(), Shopper.texts(host).stream().anyMatch(t -> t.contains("#outOfStock")));
        assertFalse(((android.widget.CheckBox) host.find("3000 BV set: Family Benefit Pack")).isEnabled());
        tap("1000 BV set: Herbal Shampoo 200 ml");
        tap("tvOk");
        host.settle(2000);
        assertTrue(host.takeToasts().contains("Repurchase offer applied"));
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        assertEquals(List.of("PC2101  Protein Powder 500 g", "PC1305  Herbal Shampoo 200 ml OFFER--REPURCHASE"), previewLines());

        // Back to the offers screen to take a second offer in the same session.
        tap("imgClose");
        host.settle(500);
        tapOffer("Wellness sets", R.id.select);
        tap("tvOk");
        assertEquals(List.of("Please select an offer!"), host.takeToasts());
        // Set B needs 3000 BV and is disabled; Set A needs 1500 BV and can be ticked.
        assertFalse(((android.widget.CheckBox) host.find("Set B: Multivitamin Tablets and Aloe Vera Gel (3000 BV)")).isEnabled());
        tap("Set A: 2 x Green Tea 100 g (1500 BV)");
        tap("tvOk");
        host.settle(2000);
        assertTrue(host.takeToasts().contains("Wellness sets applied"));
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // the set replaces the repurchase offer taken before
        assertEquals(List.of("PC2101  Protein Powder 500 g", "PC4101  Green Tea 100 g OFFER--WELLSETS"), previewLines());
    }
}
