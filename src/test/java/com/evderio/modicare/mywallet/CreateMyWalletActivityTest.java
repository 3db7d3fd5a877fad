/*
 * Drives the wallet top-up screen end to end under Robolectric: each test writes a signed-in
 * member, opens the wallet, taps its credit tile, fills in the amount and the payment popup,
 * submits, and then reads toasts, the balance and the newest credit request back through the
 * wallet screens. The shared AppHost runs the activities and collects toasts, and every helper
 * advances the app through it, so waits are counted in settle steps rather than plain sleeps. The
 * Cashfree SDK's test result is switched to paid by one test and reset to unpaid after every test,
 * so a paid answer never carries into another test.
 */
package com.evderio.modicare.mywallet;

import static com.evderio.modicare.mywallet.WalletMember.text;
import static com.evderio.modicare.mywallet.WalletMember.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Adding money to the wallet from the wallet's "Credit my wallet" tile, through PayU ("321") or
 * Cashfree ("364"). Both payment stand-ins answer unpaid unless a test makes them answer paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateMyWalletActivityTest {

    /**
     * JUnit 4 builds a new test object for each test method, so each test gets its own host with
     * its own activity stack and toasts.
     */
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, failed ones included, so the paid answer set by the credited top-up
     * cannot reach the next test.
     */
    @After
    public void unpaid() {
        CFPaymentGatewayService.setTestResult(false);
    }

    /** The wallet, then its top-up screen once the payment options are in. */
    private void openTopUp(String mca, String password, String name, String mobile) {
        // Email is left empty; the mobile argument matters because the Cashfree path refuses a
        // member without one, as the rules test shows by passing an empty number.
        WalletMember.signIn(mca, password, name, mobile, "");
        host.start(new Intent(app, MyWalletActivity.class));
        host.settle(800);
        host.tap("Credit my wallet");
        // The screen counts as ready only when it is the current activity and its option spinner
        // has an adapter; both must hold within about 3000 ms.
        waitFor(host, 3000, () -> host.current() instanceof CreateMyWalletActivity
                && ((Spinner) host.find("spinnerOption")).getAdapter() != null);
        host.settle(200);
        // Drains the toasts raised while opening, so later checks see only those caused by the
        // submit.
        host.takeToasts();
    }

    /** Types the amount, picks the option in the payment popup (none for null) and submits, a moment later. */
    private void submit(String amount, String option) {
        ((EditText) host.find("vE_acmw_amount")).setText(amount);
        // A null option skips the popup entirely and leaves whatever choice the screen already
        // holds; the rules test relies on this to submit with nothing chosen.
        if (option != null) {
            host.tap("llSelectPaymentOption");
            host.settle(200);
            // The option is tapped by its visible label and then confirmed with the popup's OK
            // button.
            host.tap(option);
            host.tap("btnOk");
            host.settle(100);
        }
        // a second passes before the tap: the screen ignores a tap within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.tap("btnSubmit");
    }

    /**
     * The condition never holds, so this always waits out the whole span and then returns every
     * toast shown meanwhile; for 200 ms that is about two 100 ms settle steps.
     */
    private List<String> toastsWithin(long millis) {
        waitFor(host, millis, () -> false);
        return host.takeToasts();
    }

    /**
     * Polls up to 50 times with 100 ms settles, about five seconds, and keeps every toast seen, so
     * a failure message lists all that did appear.
     */
    private void waitForToast(String text) {
        List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < 50 && !seen.contains(text); i++) {
            host.settle(100);
            seen.addAll(host.takeToasts());
        }
        assertTrue(text + " in " + seen, seen.contains(text));
    }

    /** Back on the wallet: the balance it shows, and the member's latest credit request. */
    private String[] balanceAndLatestRequest() {
        // Closes the top-up screen to return to the wallet, and reads the balance there before
        // opening the request list.
        host.tap("imgClose");
        waitFor(host, 3000, () -> host.current() instanceof MyWalletActivity);
        host.settle(800);
        String balance = text(host, "available_balance");
        host.tap("Wallet requests");
        waitFor(host, 3000, () -> host.current() instanceof MyWalletRequestActivity);
        host.settle(500);
        ListView list = host.current().findViewById(R.id.vL_amwr_reqwalletlist);
        // The last adapter row is read as the newest request, since this run's top-ups follow the
        // seeded ones in the list.
        android.view.View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // Indexes: 0 is the wallet balance, 1 the gateway label, 2 the requested amount, 3 the
        // status.
        return new String[]{balance,
                ((TextView) row.findViewById(R.id.vT_adrw_gateway)).getText().toString(),
                ((TextView) row.findViewById(R.id.vT_adrw_reqAmount)).getText().toString(),
                ((TextView) row.findViewById(R.id.vT_adrw_status)).getText().toString()};
    }

    @Test
    public void payUTopUpThatIsNotPaidIsCancelledAndLeavesTheBalance() {
        openTopUp("10000006", "arjun@123", "Arjun Menon", "9876500006");
        // Before anything is paid, the top-up screen shows the same balance as the wallet.
        assertEquals("₹ 1249.50", text(host, "tv_av_bal"));

        submit("500", "PayU");
        // the server takes the request and hashes the payment; PayU's page answers unpaid
        waitForToast("Transaction cancelled");
        // An unpaid answer keeps the member on the top-up screen.
        assertTrue(host.current() instanceof CreateMyWalletActivity);

        String[] after = balanceAndLatestRequest();
        assertEquals("₹ 1249.50", after[0]);
        assertEquals("PayU", after[1]);
        assertEquals("500", after[2]);
        // The request was recorded before payment and stays Pending, while the balance is
        // unchanged.
        assertEquals("Pending", after[3]);
    }

    @Test
    public void cashfreeTopUpThatIsNotPaidIsCancelledAndLeavesTheBalance() {
        openTopUp("10000006", "arjun@123", "Arjun Menon", "9876500006");

        submit("500", "Cashfree (Cards / UPI)");
        waitForToast("Transaction cancelled");
        assertTrue(host.current() instanceof CreateMyWalletActivity);

        String[] after = balanceAndLatestRequest();
        assertEquals("₹ 1249.50", after[0]);
        assertEquals("Cashfree (Cards / UPI)", after[1]);
        assertEquals("500", after[2]);
        assertEquals("Pending", after[3]);
    }

    /** Kabir's wallet is empty; a paid Cashfree top-up is reported by the app and credited once. */
    @Test
    public void paidCashfreeTopUpIsCreditedToTheWallet() {
        openTopUp("10000004", "kabir@123", "Kabir Singh", "9876500004");
        // Set after opening and before submitting, so this submit is answered paid; the @After
        // method puts it back to unpaid.
        CFPaymentGatewayService.setTestResult(true);

        submit("500", "Cashfree (Cards / UPI)");
        waitFor(host, 3000, () -> WalletMember.shown(host, "succesMessage"));
        assertEquals("Your Transaction Is Successful!", text(host, "succesMessage"));
        // OK closes the top-up screen; the wallet shows the credit
        host.tap("vT_af_okbutton");
        // The balance text is empty until the wallet reloads, so the wait covers both the screen
        // change and the new figure.
        waitFor(host, 3000, () -> host.current() instanceof MyWalletActivity && !text(host, "available_balance").isEmpty());
        // An empty wallet plus the 500 credit gives 500.00, so the credit was applied exactly
        // once.
        assertEquals("₹ 500.00", text(host, "available_balance"));
        host.tap("Wallet requests");
        waitFor(host, 3000, () -> host.current() instanceof MyWalletRequestActivity);
        host.settle(500);
        ListView list = host.current().findViewById(R.id.vL_amwr_reqwalletlist);
        // Exactly one request, the paid one, and its status reads Success.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Success", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.vT_adrw_status)).getText().toString());
    }

    /** The amount and option rules, checked before any request; Cashfree needs the member's mobile number. */
    @Test
    public void amountAndOptionRulesRefuseTheTopUp() {
        // An empty mobile number lets the last check reach the Cashfree mobile rule.
        openTopUp("10000006", "arjun@123", "Arjun Menon", "");

        // OK in the option popup with nothing chosen leaves it, still unchosen
        host.tap("llSelectPaymentOption");
        host.settle(200);
        host.tap("btnOk");
        // No option is passed to the popup, so the 500 amount passes and the missing choice is
        // what gets refused.
        submit("500", null);
        assertEquals(List.of("Please select a payment option!"), toastsWithin(200));

        // With both the amount and the option missing, only the amount message appears, so the
        // empty amount is checked first.
        submit("", null);
        assertEquals(List.of("Please Enter Amount"), toastsWithin(200));
        submit("20", "PayU");
        assertEquals(List.of("Minimum amount should be Rs 50/-"), toastsWithin(200));
        // 49 is refused just like 20, matching the message's minimum of 50.
        submit("49", "PayU");
        assertEquals(List.of("Minimum amount should be Rs 50/-"), toastsWithin(200));

        // the popup's close icon clears the choice
        host.tap("llSelectPaymentOption");
        host.settle(200);
        host.tap("PayU");
        // Choosing an option and then closing with the close icon leaves nothing chosen, unlike
        // OK.
        host.tap("ivClose");
        submit("500", null);
        assertEquals(List.of("Please select a payment option!"), toastsWithin(200));

        submit("500", "Cashfree (Cards / UPI)");
        // Refused before any payment starts, so the balance shown stays 1249.50.
        assertEquals(List.of("Mobile No. not found to initiate request! Add a Mobile No.!"), toastsWithin(300));
        assertEquals("₹ 1249.50", text(host, "tv_av_bal"));
    }
}
