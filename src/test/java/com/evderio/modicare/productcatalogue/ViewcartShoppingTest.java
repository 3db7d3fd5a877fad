/*
 * Runs the cart review screen end to end under Robolectric against the test server. review() signs
 * in on the login screen and then calls open(), which sets the login preference and the static
 * shopping state that the shipping screen would leave, then starts ViewcartShopping with the
 * checkout Intent. Each test reads the amounts shown on screen and taps Place Order
 * (vL_vcs_shipping). It then checks the toast, the success message, the gateway values left in
 * ViewcartShopping's static fields, or the activity that comes next. Server-side effects are read
 * back over plain HTTP. Static state is shared between tests, so tearDown and finally blocks reset
 * whatever a test changes.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.productcatalogue.Bean.UserShoppingDetails;
import com.evderio.modicare.utils.Utils;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The final review of a filled cart, the order and its payment, against the replacement
 * server. The member signs in on the login screen; the shipping screen's choices (self order, own address,
 * courier) and the session of a cart seeded on the server are set as the earlier shopping screens leave
 * them; the screen starts with the Intent ViewCartActivity sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewcartShoppingTest {

    private Application app;
    private AppHost host;

    /**
     * The permission is granted on the shadow application before any screen starts, so any check
     * for it already finds it granted. A new AppHost gives each test its own activity stack.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
    }

    /**
     * The Cashfree test result and the FirebaseApp instances are static and outlive a test.
     * Without this reset, a test that sets the result to true would also make later payments
     * verify.
     */
    @After
    public void tearDown() {
        CFPaymentGatewayService.setTestResult(false);
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * The member number and password must be known to the server. The 3000 ms settle lets the
     * login call finish before the shopping state is written.
     */
    private ViewcartShopping review(String mca, String password, String session) {
        host.start(new Intent(app, LoginActivity.class));
        ((EditText) host.find("vE_LP_mcaNo")).setText(mca);
        ((EditText) host.find("vE_LP_mcaPass")).setText(password);
        host.tap("vT_LP_buttonLogin");
        host.settle(3000);
        return open(mca, session);
    }

    /**
     * All of this is put in place before host.start, so the starting screen finds it. A later call
     * with the same member replaces the address list and the session.
     */
    private ViewcartShopping open(String mca, String session) {
        // what the shipping screen leaves: the session's cart, a self order to the member's own address by courier
        app.getSharedPreferences("loginPrefs", 0).edit().putString("SESSIONID", session).commit();
        Utils.setOrder("Self Order");
        Utils.setShipping("DEFAULT");
        Utils.setDeliverymode("By Courier");
        ProductCatalogueActivity.mscnamef = "";
        // This is the courier weight ceiling in grams. The second test lowers it to 1000 after
        // opening to trigger the weight refusal.
        ProductCatalogueActivity.allowedWeight = "7500";
        UserShoppingDetails own = new UserShoppingDetails();
        // Only this member gets a filled address. Any other member gets an empty
        // UserShoppingDetails, and only the first test asserts the address fields.
        if (mca.equals("10000005")) {
            own.setHouseNo("7");
            own.setStreet("FC Road");
            // as the server's address line holds them: house number and street included
            own.setMaddress("7 FC Road, Shivajinagar");
            own.setMcity("Pune");
            own.setMdistrict("Pune");
            own.setmState("Maharashtra");
            own.setmPincode("411004");
            own.setmMobilenumber("9876500005");
            own.setmEmailid("nisha.patil@mail.example");
        }
        ProductCatalogueActivity.userShoppingDetailses = new ArrayList<>();
        ProductCatalogueActivity.userShoppingDetailses.add(own);

        Intent intent = new Intent(app, ViewcartShopping.class);
        intent.putExtra("Scheme", "");
        // This is the same 1060 that the first test expects as the cart amount before charges and
        // discount.
        intent.putExtra("product_price", 1060.0);
        intent.putExtra("place", "checkout");
        host.start(intent);
        host.settle(2000);
        // The assertion message names the current activity, so a failure shows where the app went
        // instead of the review screen.
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // This drains the toasts raised while starting, so later takeToasts calls see only what
        // the test's own taps cause.
        host.takeToasts();
        return (ViewcartShopping) host.current();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Opens the payment option picker, taps the option by its visible text and confirms with
     * btnOk. The option text must match a listed entry exactly.
     */
    private void choosePayment(String option) {
        host.tap("vT_avc_cardmode");
        host.settle(300);
        host.tap(option);
        host.tap("btnOk");
        host.settle(200);
    }

    /**
     * The path is appended to the base address taken from the modicare.server system property. The
     * whole response is decoded as UTF-8.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("modicare.server") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The review shows the amounts the server bills; the wallet covers them and pays the order. */
    @Test
    public void reviewShowsTheStoredAmountsAndTheWalletPaysTheOrder() throws Exception {
        ViewcartShopping screen = review("10000005", "nisha@123", "SESS10000005A");

        assertEquals("By Courier", text("vT_avc_bycourier"));
        assertEquals("Nisha Patil", text("vT_avc_cityName"));
        assertEquals("7 FC Road, Shivajinagar", text("vT_avc_addressdiscrip"));
        assertEquals("Pune, Pune", text("vT_vc_districtName"));
        assertEquals("Maharashtra", text("vT_avc_stateName"));
        assertEquals("411004", text("vT_avc_code"));
        assertEquals("9876500005", text("vT_avc_mobnumberdiscrip"));
        assertEquals("nisha.patil@mail.example", text("vT_avc_emaildescription"));
        // 2 x 340 + 380, less the 38 offer discount, plus the courier charge below 1500; the pouch is free
        assertEquals("₹ 1060.00", text("vT_avc_amoutt"));
        assertEquals("₹ 60.00", text("vT_avc_amouttocharge"));
        assertEquals("₹ 38.00", text("text_discount_value"));
        assertEquals("₹ 120.00", text("text_free_products_value"));
        // Worked through: 1060 - 38 + 60 = 1082. The 120 free-products value is shown but not
        // taken off the total.
        assertEquals("₹ 1082.00", text("vT_avc_amout"));
        assertEquals("Total Weight: 660 gm", text("vT_avc_weight1"));
        // A wallet of 3000 covers 1082, so M-Wallet is preselected as the payment mode.
        assertEquals("₹ 3000.00", text("vT_walletamount"));
        assertEquals("M-Wallet", text("vT_avc_cardmode"));
        // The coupon link stays hidden because ApplyOffersActivity.showCoupon is false by default;
        // only the third test sets it.
        assertEquals(View.GONE, screen.findViewById(R.id.tvApplyCoupon).getVisibility());

        host.tap("tvPreviewCart");
        host.settle(300);
        assertEquals("10000005", text("tvConsultantNumber"));
        RecyclerView rows = (RecyclerView) host.find("rvPreviewProducts");
        // There are three rows: the two priced lines (2 x 340 and 380) and the free pouch.
        assertEquals(3, rows.getAdapter().getItemCount());
        host.tap("btnOk");
        host.settle(200);

        host.tap("vL_vcs_shipping");
        host.settle(2000);
        String message = text("succesMessage");
        assertTrue(message, message.startsWith("Your order is placed successfully and paid from your wallet."));
        // orderno is a static field the screen fills when the order is placed. The message must
        // end with that same number.
        String orderNo = ViewcartShopping.orderno;
        assertTrue(orderNo, orderNo.startsWith("ORD") && message.endsWith("Order No. " + orderNo));
        // The wallet drops by exactly the billed total: 3000 - 1082 = 1918.
        assertTrue(get("/api.vendor.example/api/app/shopping/mwallet/balance/10000005").contains("\"Balance\":1918.0"));

        host.tap("vT_af_okbutton");
        host.settle(300);
        assertTrue(screen.isFinishing());

        // the session's cart became the order
        open("10000005", "SESS10000005A");
        assertNotNull(host.find("No product is available in your cart"));
    }

    /** The rules Place Order rests on: a payment option when the wallet falls short, the courier's weight, a cart. */
    @Test
    public void placingNeedsAPaymentOptionACourierWeightAndACart() {
        review("10000002", "ravi@123", "SESS10000002B");
        // 3 x 1150 is more than the 2000 in the wallet
        assertEquals("₹ 3450.00", text("vT_avc_amout"));
        assertEquals("₹ 2000.00", text("vT_walletamount"));
        assertEquals("Select Payment Option", text("vT_avc_cardmode"));
        // At 3450 there is no courier-charge row. This fits the first test, where the charge
        // applies only below 1500.
        assertEquals(View.GONE, host.current().findViewById(R.id.vl_ship_amount).getVisibility());

        // The first tap has no payment option chosen, so it stops at that check before the weight
        // is looked at.
        host.tap("vL_vcs_shipping");
        host.settle(300);
        assertTrue(host.takeToasts().contains("Please select a payment option!"));

        // The cart weighs 1650 gm, so a 1000 gm ceiling makes the courier check refuse once a
        // payment option is set.
        ProductCatalogueActivity.allowedWeight = "1000";
        choosePayment("PayU");
        host.tap("vL_vcs_shipping");
        host.settle(300);
        assertTrue(host.takeToasts().contains("Cart weight 1650 gm is more than the 1000 gm allowed by courier"));

        // No cart is stored for this session. After OK dismisses the empty-cart dialog, Place
        // Order refuses with its own toast.
        open("10000002", "SESS_UNKNOWN");
        assertNotNull(host.find("No product is available in your cart"));
        host.tap("OK");
        host.tap("vL_vcs_shipping");
        host.settle(300);
        assertTrue(host.takeToasts().contains("Product is not available to make a payment"));
    }

    /** A coupon is offered only when the offers screen allowed one; it is picked on the coupon screen for a result. */
    @Test
    public void aCouponIsPickedOnTheCouponScreenWhenAllowed() {
        // The static flag must be set before review() starts the screen. The finally block resets
        // it so other tests still see the link hidden.
        ApplyOffersActivity.showCoupon = true;
        try {
            ViewcartShopping screen = review("10000002", "ravi@123", "SESS10000002B");
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvApplyCoupon).getVisibility());
            screen.findViewById(R.id.tvApplyCoupon).performClick();
            // The coupon screen is started for a result, so its answer comes back to the review
            // screen. Only the target class is checked here.
            ShadowActivity.IntentForResult coupon = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(ApplyCouponActivity.class.getName(), coupon.intent.getComponent().getClassName());
        } finally {
            ApplyOffersActivity.showCoupon = false;
        }
    }

    /** A Cashfree order gets its payment session; the checkout stand-in answers unpaid and the order is not paid. */
    @Test
    public void cashfreeOrderReachesTheCheckoutWhichAnswersUnpaid() {
        ViewcartShopping screen = review("10000002", "ravi@123", "SESS10000002A");
        choosePayment("Cashfree (Cards / UPI)");
        assertEquals("Cashfree (Cards / UPI)", text("vT_avc_cardmode"));

        host.tap("vL_vcs_shipping");
        host.settle(2000);

        // This is the gateway code the screen records for the Cashfree option.
        assertEquals("364", ViewcartShopping.selectedGateway);
        // A session id and an ACTIVE order status show the server created the payment order. With
        // the test result left false, the checkout reports it unpaid.
        assertTrue(ViewcartShopping.cfPaymentSessionID, ViewcartShopping.cfPaymentSessionID.startsWith("session_"));
        assertEquals("ACTIVE", ViewcartShopping.cfOrderStatus);
        assertEquals("Transaction cancelled\nOrder No. " + ViewcartShopping.orderno + " is not paid.", text("succesMessage"));
        host.tap("vT_af_okbutton");
        host.settle(300);
        assertTrue(screen.isFinishing());
    }

    /** When the checkout verifies the payment, the server is told and the order is paid. */
    @Test
    public void aVerifiedCashfreePaymentPaysTheOrder() {
        review("10000002", "ravi@123", "SESS10000002C");
        choosePayment("Cashfree (Cards / UPI)");
        // This is set after choosing the option and before placing the order, so the checkout
        // answers verified. tearDown puts it back to false.
        CFPaymentGatewayService.setTestResult(true);

        host.tap("vL_vcs_shipping");
        host.settle(3000);

        assertEquals("Your order is placed successfully.\nOrder No. " + ViewcartShopping.orderno, text("succesMessage"));
    }

    /** Another gateway opens the web payment page for the order; the gateway's answer closes it. */
    @Test
    public void webGatewayOpensThePaymentPageForTheOrder() {
        ViewcartShopping screen = review("10000002", "ravi@123", "SESS10000002D");
        choosePayment("Atom (Net Banking)");

        host.tap("vL_vcs_shipping");
        host.settle(2000);

        // The review screen finishes once the payment page starts. The page URL carries the
        // order's RefNo and the gateway code 228.
        assertTrue(screen.isFinishing());
        assertTrue("on " + host.current(), host.current() instanceof WebView);
        WebView page = (WebView) host.current();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals(System.getProperty("modicare.server") + "/app.vendor.example/3.4.0/PaymentGateway.aspx?RefNo="
                + ViewcartShopping.RefNo + "&Gateway=228", url);

        // the page's text as the bridge reads it when the gateway turns the payment down
        WebView.MyJavaScriptInterface bridge =
                (WebView.MyJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("HTMLOUT");
        // The text is pipe-separated key:value pairs carrying the same RefNo, with the refusal
        // marked in f_code. On receiving it, the page finishes.
        bridge.showHTML("mmp_txn:0|mer_txn:" + ViewcartShopping.RefNo + "|amt:3450.00|prod:NSE|date:Mon May 06"
                + "|bank_txn:0|f_code:F|clientcode:10000002|bank_name:Test Bank|merchant_id:1|udf9:|payChannel:NB"
                + "|surcharge:0|CardNumber:|CustName:Ravi|Email:ravi.k@mail.example|Mobile:9876500002|BillingAddress:Pune");
        assertTrue(page.isFinishing());
    }

    /** Leaving the payment page asks first, and yes leaves the shopping screens. */
    @Test
    public void leavingThePaymentPageAsksAndClosesTheShopping() {
        // The payment page is started directly with only its URL extra, without going through the
        // shopping screens.
        host.start(new Intent(app, WebView.class).putExtra("URL",
                System.getProperty("modicare.server") + "/app.vendor.example/3.4.0/PaymentGateway.aspx?RefNo=REF1&Gateway=228"));
        WebView page = (WebView) host.current();

        // Back does not finish the page; it shows a confirmation. Its text is collected from every
        // window root because the dialog has its own window.
        page.onBackPressed();
        host.settle(200);
        assertFalse(page.isFinishing());
        List<String> lines = new ArrayList<>();
        for (View root : host.roots()) {
            AppHost.texts(root, lines);
        }
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.contains("exit payment page?")));
        host.tap("yes");
        host.settle(200);
        assertTrue(page.isFinishing());
    }
}
