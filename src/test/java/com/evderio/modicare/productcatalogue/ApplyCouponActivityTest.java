/*
 * Walks a member from the cart through the offers screen to the final review (ViewcartShopping),
 * then into ApplyCouponActivity. It checks the coupon rows, each refusal toast, the zero-BV
 * confirmation, the OTP step and the discount the review shows afterwards. Toasts are taken after
 * each step, so every assertion sees only what that step showed. Each test passes its own session
 * string when it opens the cart.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's coupons on the final review. An offer that allows coupons opens "Apply Coupon" there; the
 * coupon screen lists the coupons of the member whose cart it is, validates the one tapped, asks to confirm a coupon
 * that makes the order BV zero, takes the OTP a coupon needs, redeems it and hands the result back to the review.
 * The member's cart is seeded on the server; the screens are reached by tapping through from the cart screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyCouponActivityTest {

    /**
     * The member whose cart is used, and the mobile the test server's last OTP is looked up by.
     */
    private static final String KABIR = "10000004", KABIR_MOBILE = "9876500004";

    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The notification permission is granted before any screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
        // Both fields are static, so without this reset a previous test's offer code and coupon
        // flag would still be set.
        ApplyOffersActivity.offerClickedCode = "";
        ApplyOffersActivity.showCoupon = false;
    }

    /** The final review after Kabir's cart took the free Green Tea offer, which allows coupons. */
    private ViewcartShopping reviewAfterOffer(String session) throws Exception {
        // Opens, signed in as this member, the cart seeded on the server for the given session.
        ViewCartActivityTest.openCart(host, KABIR, "kabir@123", "500004", "", session);
        // Checkout leads to the offers screen because this cart reaches offers.
        Shopper.tapLater(host, "vI_vc_checkout");
        host.settle(1500);
        RecyclerView offers = (RecyclerView) host.find("offerList");
        // The offers screen takes one tap a second, hence the wait of over a second before the
        // select.
        host.settle(1100);
        ViewCartActivityTest.row(host, offers, 0).findViewById(R.id.select).performClick();
        host.settle(1500);
        // The free product is ticked by name, then confirmed, and the review is given time to
        // load.
        tap("Green Tea 100 g");
        tap("button_ok");
        host.settle(2000);
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        // The toasts of the offer step are dropped so each test starts with none pending.
        toasts();
        return (ViewcartShopping) host.current();
    }

    /** The toasts shown, a custom toast by its message. */
    private List<String> toasts() {
        List<String> toasts = new ArrayList<>();
        for (String toast : host.takeToasts()) {
            // A custom toast arrives as "Type #message: text"; the first non-space token and the
            // marker are cut, e.g. "TextView #message: Invalid OTP" becomes "Invalid OTP", and
            // plain toasts pass unchanged.
            toasts.add(toast.replaceFirst("^\\S+ #message: ", ""));
        }
        return toasts;
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(200);
    }

    /** The coupon rows: "name | value | shown active". */
    private List<String> coupons() {
        RecyclerView list = (RecyclerView) host.find("rvCoupon");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = ViewCartActivityTest.row(host, list, i);
            rows.add(((TextView) row.findViewById(R.id.tvCouponName)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tvValue)).getText() + " | " + row.findViewById(R.id.mainLayout).isEnabled());
        }
        return rows;
    }

    private void tapCoupon(int position) {
        RecyclerView list = (RecyclerView) host.find("rvCoupon");
        // The whole row is clicked, and the settle gives the screen time to validate the coupon
        // with the server.
        ViewCartActivityTest.row(host, list, position).performClick();
        host.settle(1500);
    }

    /** A coupon validated and redeemed; the review hides the button and shows the discount. */
    @Test
    public void couponIsRedeemedOnTheReview() throws Exception {
        ViewcartShopping review = reviewAfterOffer("SESS10000004C");
        assertEquals(View.VISIBLE, review.findViewById(R.id.tvApplyCoupon).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.layout_discounts).getVisibility());

        tap("tvApplyCoupon");
        host.settle(1500);
        assertTrue("on " + host.current(), host.current() instanceof ApplyCouponActivity);
        List<String> coupons = coupons();
        assertEquals(3, coupons.size());
        assertEquals("Rs 150 off on Rs 2000 | 150 | true", coupons.get(0));
        // Only the prefix is checked; this row's enabled state is left out of the assertion.
        assertTrue(coupons.get(1).startsWith("Rs 300 loyalty coupon (order BV becomes zero) | 300 | "));
        assertEquals("Rs 500 off on Rs 5000 | 500 | true", coupons.get(2));

        // Rs 500 off needs an order of at least Rs 5000, which this cart does not reach, so
        // validation refuses and the screen stays.
        tapCoupon(2);
        assertEquals(List.of("Order amount should be at least Rs 5000 to use this coupon"), toasts());
        assertTrue(host.current() instanceof ApplyCouponActivity);

        tapCoupon(0);
        assertTrue(toasts().contains("Coupon applied successfully."));
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        host.settle(1000);
        // Once the coupon is redeemed, the review hides its coupon button and shows the discount.
        assertEquals(View.GONE, review.findViewById(R.id.tvApplyCoupon).getVisibility());
        assertEquals("₹ 150.00", ((TextView) review.findViewById(R.id.text_discount_value)).getText().toString());

        // once used, the coupon is listed dimmed and is not redeemed again; nor is a second coupon on the order
        host.start(new Intent(app, ApplyCouponActivity.class));
        host.settle(1500);
        assertEquals("Rs 150 off on Rs 2000 | 150 | false", coupons().get(0));
        tapCoupon(0);
        assertEquals(List.of("This coupon has already been used"), toasts());
        // A different coupon is refused too, because the order already carries one.
        tapCoupon(2);
        assertEquals(List.of("A coupon has already been applied to this order"), toasts());
    }

    /** A coupon that zeroes the order BV is confirmed first, and one that needs an OTP takes only the OTP texted. */
    @Test
    public void zeroBvCouponIsConfirmedAndTakesTheOtp() throws Exception {
        reviewAfterOffer("SESS10000004D");
        tap("tvApplyCoupon");
        host.settle(1500);

        // Row 1 zeroes the order BV, so a dialog headed "Coupon" asks for confirmation before
        // anything is sent.
        tapCoupon(1);
        assertEquals("Coupon", Shopper.text(host, "header"));
        tap("tvOk");
        host.settle(1000);
        assertTrue(toasts().contains("OTP has been sent to the registered mobile number ******0004"));
        // The real OTP is read back from the test server by mobile.
        String otp = AppHost.server().lastOtp(KABIR_MOBILE);

        ((EditText) host.find("otpEdiText")).setText(otp.equals("111111") ? "222222" : "111111");
        tap("verifyButton");
        host.settle(1000);
        assertEquals(List.of("Invalid OTP"), toasts());
        // A wrong OTP keeps the coupon screen open for another try.
        assertTrue(host.current() instanceof ApplyCouponActivity);

        ((EditText) host.find("otpEdiText")).setText(otp);
        tap("verifyButton");
        host.settle(1500);
        assertTrue(toasts().contains("Coupon applied successfully."));
        assertTrue("on " + host.current(), host.current() instanceof ViewcartShopping);
        host.settle(1000);
        // The zero-BV coupon's Rs 300 now shows as the review's discount.
        assertEquals("₹ 300.00", ((TextView) host.find("text_discount_value")).getText().toString());
    }

    /** A member without coupons is told so, and the coupon screen closes. */
    @Test
    public void noCoupons() throws Exception {
        // A member whose session has no coupons; the coupon screen is started directly.
        ViewCartActivityTest.openCart(host, "10000005", "nisha@123", "500005", "", "SESS10000005V");
        host.start(new Intent(app, ApplyCouponActivity.class));
        host.settle(1500);
        assertEquals(List.of("No coupons available!"), toasts());
        // After the toast the coupon screen closes itself.
        assertFalse(host.current() instanceof ApplyCouponActivity);
    }
}
