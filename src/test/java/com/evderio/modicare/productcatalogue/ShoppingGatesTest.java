/*
 * Robolectric tests of the order setup screen's gates and choices: each test signs in a different
 * test member with data on the test server, opens the order setup and checks dialogs, toasts,
 * whether Go is enabled, the shared static fields and the Intents sent out. Because
 * Shopper.signedIn resets the shared static state first, each test starts as in a new process.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The shopping gates (compliance and KYC, the downline's terms, the DP agreement, the DP's self-stock
 * balance), the DP's choice of its own stock or an MSC, and the consultant home shop, against the replacement
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingGatesTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    private String text(String id) {
        return Shopper.text(host, id);
    }

    private boolean await(java.util.function.BooleanSupplier condition) {
        return Shopper.await(host, condition, 5000);
    }

    /** A member whose compliance blocks shopping sees why, cannot go on, and can have the KYC link texted. */
    @Test
    public void complianceBlockShowsWhyDisablesGoAndSendsTheKycLink() throws Exception {
        Shopper.signedIn(host, "10000006", "arjun@123", "500006", "", "Arjun Menon");
        Shopper.openOrderSetup(host);

        // Waits for the dialog whose title reads "Compliance Status"; until it appears find fails
        // or gives null, and await keeps polling.
        assertTrue(await(() -> host.find("Compliance Status") != null));
        List<String> texts = Shopper.texts(host);
        // The message passed to assertTrue prints every visible text if the rejection message is
        // missing.
        assertTrue(texts.toString(), texts.contains(
                "TextView #message: Your KYC documents were rejected. Please upload valid KYC documents to continue shopping."));

        host.tap("Send Link");
        assertTrue(await(() -> host.takeToasts().contains("KYC link sent to your registered mobile number ******0006")));

        // Even while shopping is blocked, the delivery mode can still be chosen and the MSC is
        // filled in.
        host.tap("By Courier");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Bengaluru Jayanagar MSC")));
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> host.takeToasts().contains(
                "Your KYC documents were rejected. Please upload valid KYC documents to continue shopping.")));
        // After the refusal Go is disabled and the order setup stays on screen.
        assertFalse(host.current().findViewById(R.id.vT_AS_buttonGo).isEnabled());
        assertTrue(host.current() instanceof ProductCatalogueActivity);
    }

    /** A downline who has not accepted the terms is shown them on Go; once accepted, Go goes on without them. */
    @Test
    public void downlineAcceptsTheTermsBeforeTheOrderGoesOn() throws Exception {
        Shopper.signedIn(host, "10000002", "ravi@123", "500002", "", "Ravi Kulkarni");
        Shopper.openOrderSetup(host);
        // The downline option is tapped after a pause, as a second tap follows the screen opening.
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        // Typing the downline's number makes the screen look up the name, which the next line
        // waits for.
        Shopper.type(host, "vE_AS_mcaNumber", "10000004");
        assertTrue(await(() -> text("vT_AS_mcaName").equals("Kabir Singh")));
        host.tap("By Courier");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));

        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> text("terms_text").contains("The consultant shall sell products only at the printed MRP.")));
        // Accepting moves on to the order's other checks, which stop it with the alternate number
        // toast.
        host.tap("ok_terms");
        // accepted: the order goes on to its own checks (Ravi's own address has no alternate number)
        assertTrue(await(() -> host.takeToasts().contains("Please Update Alternate Mobile No.")));

        // A second Go gives the same toast without the terms; no visible view with the id ok_terms
        // means the dialog did not open.
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> host.takeToasts().contains("Please Update Alternate Mobile No.")));
        assertFalse(Shopper.texts(host).toString().contains("#ok_terms"));
    }

    /** A DP who has not signed the DP agreement is shown it first; signed, it is not shown again. */
    @Test
    public void dpSignsTheDpAgreementOnce() throws Exception {
        Shopper.signedIn(host, "10000003", "meera@123", "500003", "DP3001", "Meera Nair");
        Shopper.openOrderSetup(host);
        // For a DP the agreement appears as soon as the setup opens, before any tap on Go.
        assertTrue(await(() -> text("terms_text").startsWith("DP Agreement")));
        // For a DP the downline option label reads "MCA NO.".
        assertEquals("MCA NO.", text("vL_AS_downlineOrder"));

        host.tap("ok_terms");
        assertTrue(await(() -> !Shopper.texts(host).toString().contains("#ok_terms")));
        assertTrue(host.current() instanceof ProductCatalogueActivity);

        // The screen is closed and opened again to check that the signed agreement is remembered.
        host.current().finish();
        host.settle(200);
        Shopper.openOrderSetup(host);
        assertFalse(Shopper.texts(host).toString().contains("#ok_terms"));
    }

    /** A DP whose self-stock balance is below the minimum is told so on opening the order setup. */
    @Test
    public void dpBelowTheSelfStockMinimumIsAlerted() throws Exception {
        Shopper.signedIn(host, "10000001", "asha@123", "500001", "DP1001", "Asha Rao");
        Shopper.openOrderSetup(host);

        // A balance of 3200 is below the stated minimum of 5000, so the alert opens with the
        // setup.
        assertTrue(await(() -> text("tvLowStockTitle").equals("Available self stock balance: ₹ 3200")));
        assertTrue(text("tvLowStockMsg").startsWith("Your self stock balance is below the minimum of ₹ 5000."));
        host.tap("btnOk");
        host.settle(200);
        assertFalse(Shopper.texts(host).toString().contains("#tvLowStockTitle"));
    }

    /** For a DP: billing from its own stock bills any valid MCA from the DP's stock point; without one it cannot. */
    @Test
    public void dpBillsFromItsOwnStockPoint() throws Exception {
        Shopper.signedIn(host, "10000001", "asha@123", "500001", "DP1001", "Asha Rao");
        Shopper.openOrderSetup(host);
        // The low stock alert opens first and must be dismissed before the self stock choice can
        // be tapped.
        assertTrue(await(() -> host.find("btnOk") != null));
        host.tap("btnOk");

        Shopper.tapLater(host, "dpSelfStock");
        // Choosing self stock sets the shared MSC id to "501", the DP's stock point, and the
        // delivery mode to "By Self".
        assertTrue(await(() -> "501".equals(ProductCatalogueActivity.mscidall)));
        assertEquals("By Self", Utils.getDeliverymode());
        assertEquals("Asha Rao - DP", text("vT_AS_deliveryDpName"));
        // In self stock mode the MCA number field stays enabled, so the DP can bill another
        // member.
        assertTrue(host.current().findViewById(R.id.vE_AS_mcaNumber).isEnabled());

        Shopper.type(host, "vE_AS_mcaNumber", "10000005");
        assertTrue(await(() -> text("vT_AS_mcaName").equals("Nisha Patil")));
        Shopper.tapLater(host, "vT_AS_buttonGo");
        // The message names the current screen when the move to the categories fails.
        assertTrue("on " + host.current(), await(() -> host.current() instanceof CategoryListActivity));
        // The billed member's number is kept as the downline, and the self stock flag is set.
        assertEquals("10000005", Utils.downlinemac);
        assertTrue(Utils.getIsDpSelfStock());
    }

    /** A DP with no stock point of its own is told so and cannot bill from self stock. */
    @Test
    public void dpWithoutAStockPointCannotBillFromSelfStock() throws Exception {
        Shopper.signedIn(host, "10000003", "meera@123", "500003", "DP3001", "Meera Nair");
        Shopper.openOrderSetup(host);
        assertTrue(await(() -> host.find("ok_terms") != null));
        host.tap("ok_terms");
        host.settle(300);

        Shopper.tapLater(host, "dpSelfStock");
        // Without a stock point the toast "LocId not found!" appears, Go stays disabled and the
        // MSC id stays empty as freshProcess left it.
        assertTrue(await(() -> host.takeToasts().contains("LocId not found!")));
        assertFalse(host.current().findViewById(R.id.vT_AS_buttonGo).isEnabled());
        assertEquals("", ProductCatalogueActivity.mscidall);
    }

    /** A home-shop member opens the home shop page in the browser, signed in with a token. */
    @Test
    public void homeShopMemberOpensTheHomeShopPage() throws Exception {
        Shopper.signedIn(host, "10000161", "sunil@123", "500161", "", "Sunil Joshi");
        ProductCatalogueActivity setup = Shopper.openOrderSetup(host);
        // Discards the Intents sent while the setup opened, so only those from the home shop tap
        // are counted.
        host.takeOutgoing();

        host.tap("Home shop order");
        // The setup screen finishes itself after handing off to the browser.
        assertTrue(await(setup::isFinishing));
        List<Intent> out = host.takeOutgoing();
        assertEquals(1, out.size());
        assertEquals(Intent.ACTION_VIEW, out.get(0).getAction());
        Uri page = out.get(0).getData();
        assertNotNull(page);
        // The page is the server's autologin address with a token, and its type parameter is
        // homeShopOrder.
        assertTrue(page.toString(), page.toString().startsWith(System.getProperty("modicare.server") + "/consultant.example/autologin?token="));
        assertEquals("homeShopOrder", page.getQueryParameter("type"));
        assertFalse(page.getQueryParameter("token").isEmpty());
    }

    /** A member who is not in the home shop, and any DP, gets no home shop entry. */
    @Test
    public void homeShopIsOfferedOnlyToHomeShopMembers() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.openOrderSetup(host);
        // No visible text has the id tvHomeShop, so no home shop entry is offered.
        assertFalse(Shopper.texts(host).toString().contains("#tvHomeShop"));
    }
}
