/*
 * Checks the DP checkout path that starts from the cart screen. openDpCart builds a cart through
 * ViewCartActivityTest.openCart under a given session id, then sets the flags a DP login would
 * leave. rows reads the checkout list's adapter into one string per row. Each test taps checkout,
 * settles the host for a fixed time, then reads the screens, the toasts and the extras handed to
 * the final review. The scheme test also writes a running scheme into the local offerList table
 * before checkout, which is what brings up the scheme chooser.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.ModiCareUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A DP's checkout. The cart screen lets a DP who has not made the first purchase check out from Rs 50,000
 * only, and opens the DP checkout; that screen adds the free products of the schemes the cart reaches, asks for one
 * scheme when it reaches several and goes on to the final review with it.
 * What a DP login leaves is set as such: no screen in these sources sets the login kind "DPLOGIN" (the cart screen
 * even resets it to "MCALOGIN" when it resumes) or the running schemes of the local offerList table (the parser that
 * fills it is called nowhere), so the tests set them as the DP login and its scheme sync would.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckOutDetailsActivityTest {

    /**
     * Assigned afresh in setUp before every test.
     */
    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the host is built, so every screen the tests start already holds the
        // notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
    }

    /** Asha's cart screen as a DP login leaves it: the login kind, and IsFirstPayDp "false" before the first purchase. */
    private void openDpCart(String session) throws Exception {
        // Written before the cart opens, so the cart screen already sees a DP who has not made the
        // first purchase.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("IsFirstPayDp", "false").commit();
        ViewCartActivityTest.openCart(host, "10000001", "asha@123", "500001", "DP1001", session);
        // Set only after openCart returns, once the cart screen's own reset of the login kind on
        // resume has already run.
        ProductCatalogueActivity.downlinenumber = "10000001";
        ModiCareUtils.LOGIN = "DPLOGIN";
    }

    /** The checkout rows: "name | qty | BV | amount". */
    private List<String> rows() {
        ListView list = (ListView) host.find("vL_vco_orderList");
        List<String> rows = new ArrayList<>();
        // getView with a null convertView builds each row anew, so rows outside the visible list
        // are read as well.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Names come back already shortened by the adapter, e.g. "PROTEIN P..", and amounts as
            // decimals, e.g. "34500.0".
            rows.add(text(row, R.id.vT_adv_productname) + " | " + text(row, R.id.vT_adv_pcount) + " | "
                    + text(row, R.id.vT_adv_productBv) + " | " + text(row, R.id.vT_adv_productAmount));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The DP's first purchase must reach Rs 50,000. */
    @Test
    public void firstDpPurchaseNeedsFiftyThousand() throws Exception {
        openDpCart("SESS10000001D");
        // This session's cart totals Rs 23,000, under the Rs 50,000 minimum, so checkout only
        // raises a toast and the cart screen stays.
        assertEquals("₹ 23000.00", Shopper.text(host, "vT_vc_tam"));
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(500);
        assertEquals(List.of("You must have to do shopping more than 50,000/-"), host.takeToasts());
        assertTrue(host.current() instanceof ViewCartActivity);

        // The second session's cart lists 34500.0 + 17080.0 = Rs 51,580, which passes the minimum,
        // and the checkout screen opens with its two products.
        openDpCart("SESS10000001F");
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof CheckOutDetailsActivity);
        assertEquals(List.of("PROTEIN P.. | 30 | 27000 | 34500.0", "MULTIVITA.. | 28 | 13440 | 17080.0"), rows());
        host.tap("vT_vco_continue");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // With no running scheme stored, the final review receives "0" in the Scheme extra.
        assertEquals("0", host.current().getIntent().getStringExtra("Scheme"));
    }

    /** The DP rules hold when the cart screen is opened without the login kind the tests set above. */
    @Test
    public void dpRulesHoldAfterTheCartScreenResumes() throws Exception {
        // Only the preference is set here, not the login kind, so the minimum must come from
        // IsFirstPayDp alone.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("IsFirstPayDp", "false").commit();
        ViewCartActivityTest.openCart(host, "10000001", "asha@123", "500001", "DP1001", "SESS10000001D");
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(500);
        assertEquals(List.of("You must have to do shopping more than 50,000/-"), host.takeToasts());
    }

    /** The schemes the DP cart reaches; one must be chosen; its free products stay in the cart for the review. */
    @Test
    public void dpChoosesOneScheme() throws Exception {
        openDpCart("SESS10000001F");
        // the running scheme the DP login's scheme sync keeps, with the app's own writes
        Helper_Service service = new Helper_Service(app);
        service.openDataBase();
        // The running scheme is written, exported and the helper closed before checkout, so the
        // checkout screen opens its own connection to a table that already holds the row.
        service.insertofferScheme("offerList", "DP schemes", "false", "DPS", "", "false");
        service.exporttempDatabse();
        service.close();

        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(2000);
        assertTrue("on " + host.current(), host.current() instanceof CheckOutDetailsActivity);
        // The cart reaches two schemes, so the chooser lists both under a title asking for one.
        assertEquals("You are eligible for multiple offers , kindly choose one", Shopper.text(host, "vT_af_title"));
        assertTrue(Shopper.texts(host).contains("TextView #vt_adf_items: DP Scheme 5 Green Tea-DPS50"));
        assertTrue(Shopper.texts(host).contains("TextView #vt_adf_items: DP Scheme 2 Multivitamin-DPS40"));
        // OK with nothing ticked is refused with a toast and the chooser stays open.
        host.tap("vT_af_okbutton");
        host.settle(200);
        assertEquals(List.of("Please select any scheme"), host.takeToasts());

        host.tap("DP Scheme 5 Green Tea-DPS50");
        host.tap("vT_af_okbutton");
        host.settle(2000);
        // The chosen scheme's free product is added as a third row with 0 BV; the first two rows
        // are unchanged.
        assertEquals(List.of("PROTEIN P.. | 30 | 27000 | 34500.0", "MULTIVITA.. | 28 | 13440 | 17080.0",
                "GREEN TEA.. | 5 | 0 | 1190.0"), rows());
        host.tap("vT_vco_continue");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // The code of the chosen scheme, DPS50, is what the final review receives in the Scheme
        // extra.
        assertEquals("DPS50", host.current().getIntent().getStringExtra("Scheme"));
    }
}
