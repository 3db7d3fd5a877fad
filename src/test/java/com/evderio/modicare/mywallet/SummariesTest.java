/*
 * Checks the coupon, offer-taken, offer-rejected and offer OTP history screens against the
 * server's seeded data, for a member with history and for one without. Each test signs a member in
 * through WalletMember, then starts each screen directly and waits until it shows either a list
 * adapter or its no-records text. The OTP test first posts an offer OTP request to the server with
 * HttpURLConnection, reads the generated code back from the server helper, and expects it in the
 * list's second row next to the seeded one.
 */
package com.evderio.modicare.mywallet;

import static com.evderio.modicare.mywallet.WalletMember.shown;
import static com.evderio.modicare.mywallet.WalletMember.text;
import static com.evderio.modicare.mywallet.WalletMember.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupon, offer and offer OTP histories the home screen's tiles open, read with the member's token.
 * Arjun's entries are seeded in data/wallethistory.json.
 */
@RunWith(RobolectricTestRunner.class)
public class SummariesTest {

    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen as its tile does and waits for its list or its "No records found". */
    private RecyclerView open(Class<? extends Activity> screen, String list) {
        host.start(new Intent(app, screen));
        // The list is named by its id string, so it is resolved at run time through the app's
        // resources.
        int id = app.getResources().getIdentifier(list, "id", app.getPackageName());
        // Either outcome ends the wait: the empty-state text for a member without history, or a
        // set adapter for a member with entries.
        waitFor(host, 3000, () -> shown(host, "tvNoRecords")
                || ((RecyclerView) host.current().findViewById(id)).getAdapter() != null);
        host.settle(200);
        // Looked up again from the current activity after settling, so the caller gets this
        // screen's list.
        return host.current().findViewById(id);
    }

    @Test
    public void couponSummaryListsTheMembersCoupons() {
        WalletMember.signIn("10000006", "arjun@123", "Arjun Menon", "9876500006", "");
        RecyclerView coupons = open(CouponSummaryActivity.class, "rvCoupons");

        // Two coupons are seeded for this member.
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals("Spring Bonus", text(host, "tvOfferName"));
        assertEquals("ORD240402011", text(host, "tvIssuedAgainst"));
        assertEquals("Used", text(host, "tvStatus"));
        assertEquals("ORD240520014", text(host, "tvCouponUsedIn"));
        assertEquals("02-04-2024", text(host, "tvCouponDate"));
        assertEquals("20-05-2024 04:30:00 PM", text(host, "tvTakenDate"));
        assertEquals("No", text(host, "tvActive"));
    }

    /** The offers the member took, and those an order did not qualify for. */
    @Test
    public void offersConsumedAndRejectedListTheMembersOffers() {
        WalletMember.signIn("10000006", "arjun@123", "Arjun Menon", "9876500006", "");
        RecyclerView taken = open(OfferCouponConsumedActivity.class, "rvOffersConsumed");
        assertEquals(2, taken.getAdapter().getItemCount());
        assertEquals("SPRING24", text(host, "tvOfferCode"));
        assertEquals("ORD240402011", text(host, "tvBillNumber"));
        assertEquals("02-04-2024", text(host, "tvOfferTakenDate"));

        RecyclerView rejected = open(OfferRejectSummaryActivity.class, "rvOffersRejected");
        assertEquals(1, rejected.getAdapter().getItemCount());
        assertEquals("ORD240520014", text(host, "tvOrderNo"));
        assertEquals("Free Herbal Shampoo on 1500 BV: BV short by 120", text(host, "tvOfferDetails"));
    }

    /** The seeded OTP, and the one the checkout's offer screen has the server send now, for offer 23. */
    @Test
    public void otpSummaryListsTheOffersOtps() throws Exception {
        WalletMember.signIn("10000006", "arjun@123", "Arjun Menon", "9876500006", "");
        // Posts straight to the offer OTP endpoint with the checkout's offer payload, naming the
        // same member as both initiator and recipient.
        HttpURLConnection send = (HttpURLConnection) new URL(System.getProperty("modicare.server")
                + "/api.vendor.example/api/offer/send/otp").openConnection();
        send.setRequestMethod("POST");
        send.setDoOutput(true);
        send.setRequestProperty("Content-Type", "application/json");
        send.getOutputStream().write("{\"offerId\":\"23\",\"type\":\"offer\",\"initiatorMcano\":\"10000006\",\"mcano\":\"10000006\"}"
                .getBytes(StandardCharsets.UTF_8));
        // A 200 means the OTP was issued; the server helper then gives the latest code sent to the
        // member's mobile number.
        assertEquals(200, send.getResponseCode());
        String otp = AppHost.server().lastOtp("9876500006");

        RecyclerView otps = open(OtpSummaryActivity.class, "rvOtp");
        // Two rows: the seeded OTP and the one just issued.
        assertEquals(2, otps.getAdapter().getItemCount());
        // the second row, as the list binds it when scrolled to
        RecyclerView.Adapter adapter = otps.getAdapter();
        // Builds a holder of view type 0 and binds position 1 into it directly, instead of
        // scrolling the list to that row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(otps, 0);
        adapter.bindViewHolder(row, 1);
        List<String> lines = new ArrayList<>();
        AppHost.texts(row.itemView, lines);
        // The new code is not known in advance, so its line is matched in the exact form
        // AppHost.texts produces.
        assertTrue(lines.toString(), lines.contains("AppCompatTextView #tvOTP: " + otp));

        // The named views on screen show the seeded row.
        assertEquals("582913", text(host, "tvOTP"));
        assertEquals("9876500006", text(host, "tvMobileNo"));
        assertEquals("20-05-2024 04:25:10 PM", text(host, "tvOTPSentOn"));
        // In the seeded row, valid-till is ten minutes after sent-on: 04:25:10 to 04:35:10.
        assertEquals("20-05-2024 04:35:10 PM", text(host, "tvOTPValidTill"));
    }

    /** A member with no history is told so on each of the four screens. */
    @Test
    public void aMemberWithoutHistoryIsToldThereAreNoRecords() {
        // This member is seeded with no history entries.
        WalletMember.signIn("10000003", "meera@123", "Meera Nair", "9876500003", "");
        open(CouponSummaryActivity.class, "rvCoupons");
        assertTrue(shown(host, "tvNoRecords"));
        // With no records, the list view itself is hidden, not just left empty.
        assertFalse(shown(host, "rvCoupons"));
        open(OfferCouponConsumedActivity.class, "rvOffersConsumed");
        assertTrue(shown(host, "tvNoRecords"));
        open(OfferRejectSummaryActivity.class, "rvOffersRejected");
        assertTrue(shown(host, "tvNoRecords"));
        open(OtpSummaryActivity.class, "rvOtp");
        assertTrue(shown(host, "tvNoRecords"));
    }
}
