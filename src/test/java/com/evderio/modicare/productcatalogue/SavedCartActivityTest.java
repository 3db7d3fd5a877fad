/*
 * Covers the saved-cart screen, reached from the home screen's tile or from the order setup for a
 * downline, and the question the cart screen asks before checking out such a cart. Each test signs
 * in and then writes a session id to the login preferences, so the screen asks the server for that
 * session's cart. Rows are read through ViewCartActivityTest's row helpers. Session "S" holds
 * three lines that the first test empties, while "T" holds one line used by the close, No and Yes
 * paths. Closing or answering No replaces SESSIONID with a new id, while Yes carries the saved
 * cart's shipping details into Utils and ProductCatalogueActivity's statics.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved cart, and the cart screen's question about it: the home screen's "Saved Cart" shows the cart the
 * server still holds for the member's last shopping session (with the shipping details posted for it); a line is
 * removed, the cart cleared, or it is viewed on the cart screen, whose checkout asks whether to go on with it;
 * closing takes a new session. The member signs in on the login screen; the session is the one the device's last
 * shopping left.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCartActivityTest {

    /**
     * Set afresh before each test by setUp.
     */
    private Application app;
    private AppHost host;
    private SharedPreferences loginPrefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        // The same preferences file the app reads, so values written here reach the screens.
        loginPrefs = app.getSharedPreferences("loginPrefs", 0);
    }

    /** Arjun on the home screen, with the session his last shopping on this device left, taps "Saved Cart". */
    private void openSavedCart(String session) {
        Shopper.logIn(host, "10000006", "arjun@123");
        assertTrue("on " + host.current(), host.current() instanceof DashboardActivity);
        // Written after the sign-in has finished and before the tile is tapped, so the saved cart
        // screen loads this session's cart.
        loginPrefs.edit().putString("SESSIONID", session).commit();
        host.tap("Saved Cart");
        host.settle(1500);
    }

    /** The saved lines: "consultant | code | name | qty | amount". */
    private List<String> rows() {
        // Counts the adapter's items rather than the visible children; ViewCartActivityTest.row
        // gives the view for position i.
        RecyclerView list = (RecyclerView) host.find("rvProducts");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ViewCartActivityTest.row(host, list, i);
            rows.add(text(row, R.id.tvConsultant) + " | " + text(row, R.id.tvProductCode) + " | " + text(row, R.id.tvProductName)
                    + " | " + text(row, R.id.tvQuantity) + " | " + text(row, R.id.tvAmount));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether a visible view shows this text. */
    private boolean shows(String text) {
        for (String line : Shopper.texts(host)) {
            // Shopper.texts gives lines as "Type #id: text", so matching the ending finds the text
            // whatever view shows it.
            if (line.endsWith(": " + text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The settle gives dialogs and server replies time to show after the tap.
     */
    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(300);
    }

    /** The saved cart from the home screen; a line removed after the confirmation; the cart cleared. */
    @Test
    public void savedCartFromTheHomeScreen() {
        openSavedCart("SESS10000006S");
        assertTrue("on " + host.current(), host.current() instanceof SavedCartActivity);
        assertEquals(List.of("10000006 | PC2101 | Protein Powder 500 g | 1 | 1150",
                "10000006 | PC4101 | Green Tea 100 g | 2 | 476",
                "10000006 | PC1201 | Aloe Vera Gel 150 ml | 1 | 340"), rows());
        // 1150 + 476 + 340 = 1966.
        assertEquals("₹ 1966.0", Shopper.text(host, "tvTotalAmount"));

        RecyclerView list = (RecyclerView) host.find("rvProducts");
        // Row 1 is the green tea; delete asks for confirmation before anything is removed.
        ViewCartActivityTest.row(host, list, 1).findViewById(R.id.buttonDelete).performClick();
        host.settle(200);
        assertTrue(Shopper.texts(host).toString(), shows("Are you sure, you want to remove Green Tea 100 g from cart?"));
        tap("OK");
        host.settle(1000);
        assertEquals(List.of("Product removed from cart."), host.takeToasts());
        assertEquals(List.of("10000006 | PC2101 | Protein Powder 500 g | 1 | 1150",
                "10000006 | PC1201 | Aloe Vera Gel 150 ml | 1 | 340"), rows());
        // Removing the 476 line leaves 1966 - 476 = 1490.
        assertEquals("₹ 1490.0", Shopper.text(host, "tvTotalAmount"));

        tap("btnClear");
        assertTrue(Shopper.texts(host).toString(), shows("Are you sure to clear cart?"));
        tap("OK");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Cart cleared."));
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);

        // the server no longer holds a cart for that session
        host.current().finish();
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof DashboardActivity);
        host.tap("Saved Cart");
        host.settle(1500);
        assertEquals(List.of("No saved cart found."), host.takeToasts());
    }

    /** From the order setup for a downline: the downline's saved cart, a line removed, the rest viewed on the cart screen. */
    @Test
    public void downlinesSavedCartFromTheOrderSetup() throws Exception {
        Shopper.signedIn(host, "10000002", "ravi@123", "500002", "", "Ravi Kulkarni");
        // The member's own session; the downline's saved cart is found from the MCA number typed
        // below.
        loginPrefs.edit().putString("SESSIONID", "SESS10000002L").commit();
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        host.settle(300);
        Shopper.type(host, "vE_AS_mcaNumber", "10000005");
        assertTrue("on " + host.current(), Shopper.await(host, () -> host.current() instanceof SavedCartActivity, 5000));
        // Both lines belong to downline 10000005; removing the first, 380, leaves only the
        // detergent's 552.
        assertEquals(List.of("10000005 | PC1305 | Herbal Shampoo 200 ml | 1 | 380",
                "10000005 | PC3101 | Liquid Detergent 1 L | 2 | 552"), rows());

        RecyclerView list = (RecyclerView) host.find("rvProducts");
        ViewCartActivityTest.row(host, list, 0).findViewById(R.id.buttonDelete).performClick();
        host.settle(200);
        tap("OK");
        host.settle(1000);
        assertEquals(List.of("Product removed from cart."), host.takeToasts());
        assertEquals(List.of("10000005 | PC3101 | Liquid Detergent 1 L | 2 | 552"), rows());
        assertEquals("₹ 552.0", Shopper.text(host, "tvTotalAmount"));

        tap("btnView");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewCartActivity);
        // The cart screen shows the remaining line with its quantity and total unchanged at
        // 552.00.
        assertEquals(List.of("Liquid Detergent 1 L | 2 | 400.00 / 20.00 | ₹ 552.00"), ViewCartActivityTest.rows(host));
    }

    /** Closing the saved cart leaves it for a new session, and opens the order setup. */
    @Test
    public void closingTakesANewSession() {
        openSavedCart("SESS10000006T");
        tap("imgClose");
        host.settle(1500);
        String session = loginPrefs.getString("SESSIONID", "");
        // The new id must differ from the closed one and must not be empty.
        assertFalse(session.isEmpty() || session.equals("SESS10000006T"));
        // The new session is also kept as SAVED_SESSIONID.
        assertEquals(session, loginPrefs.getString("SAVED_SESSIONID", ""));
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);
    }

    /** Viewed on the cart screen, the saved cart's checkout asks first; "No" starts afresh with a new session. */
    @Test
    public void viewedSavedCartAsksBeforeCheckout() {
        openSavedCart("SESS10000006T");
        tap("btnView");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewCartActivity);
        // Two units at 340 give 680.00.
        assertEquals(List.of("Aloe Vera Gel 150 ml | 2 | 500.00 / 25.00 | ₹ 680.00"), ViewCartActivityTest.rows(host));

        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(300);
        assertEquals("Yes", Shopper.text(host, "btnYes"));
        tap("btnNo");
        host.settle(1500);
        String session = loginPrefs.getString("SESSIONID", "");
        assertFalse(session.isEmpty() || session.equals("SESS10000006T"));
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);
        // A zero cart size and a null saved-details object show that the saved cart was dropped
        // along with its session.
        assertEquals(0, ProductCatalogueActivity.sizecart);
        assertEquals(null, ProductCatalogueActivity.savedDetailsPojo);
    }

    /** "Yes" goes on to checkout with the saved cart's delivery mode, address and MSC. */
    @Test
    public void savedCartCheckoutGoesOnWithItsShippingDetails() {
        openSavedCart("SESS10000006T");
        tap("btnView");
        host.settle(1500);
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(300);
        tap("btnYes");
        host.settle(2000);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // Yes carries over the saved cart's shipping: default shipping, courier delivery, stock
        // point 301 and pincode 570001.
        assertEquals("DEFAULT", Utils.getShipping());
        assertEquals("By Courier", Utils.getDeliverymode());
        assertEquals("301", ProductCatalogueActivity.mscidall);
        assertEquals("570001", ProductCatalogueActivity.pincode);
        assertEquals("Arjun Menon", Shopper.text(host, "vT_avc_cityName"));
    }
}
