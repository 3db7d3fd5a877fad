/*
 * Checks the wallet home screen, the three screens its tiles open and the two browser pages
 * offered to home-shop members, using Robolectric and a shared AppHost. Each test writes a
 * signed-in member through WalletMember, starts the wallet, waits for the balance text and then
 * settles further so the home-shop check can decide the web page tiles before any assertion. The
 * tile helpers tap by label and wait for the target activity, and outgoing intents are drained
 * from the host to inspect the URLs sent to the browser.
 */
package com.evderio.modicare.mywallet;

import static com.evderio.modicare.mywallet.WalletMember.shown;
import static com.evderio.modicare.mywallet.WalletMember.text;
import static com.evderio.modicare.mywallet.WalletMember.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet as the home screen's "My Wallet" tile opens it, and the screens its tiles open. Arjun's ledger
 * (data/wallet.json) holds two top-ups and two order debits: 1500 - 820 + 2000 - 1430.50 = 1249.50.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    private void openWallet(String mca, String password, String name) {
        // The mobile number is built from the MCA number as "98765" plus the characters from index
        // 3 on, so 10000006 gives 9876500006.
        WalletMember.signIn(mca, password, name, "98765" + mca.substring(3), "");
        host.start(new Intent(app, MyWalletActivity.class));
        // The balance text stays empty until the ledger answer arrives, so a filled balance is the
        // sign that the screen is ready.
        waitFor(host, 3000, () -> !text(host, "available_balance").isEmpty());
        // then the home shop check decides on the two web page tiles
        host.settle(800);
    }

    private void openTile(String tile, Class<?> screen) {
        host.tap(tile);
        waitFor(host, 3000, () -> screen.isInstance(host.current()));
        // Asserted after the wait because waitFor returns on timeout without failing; the message
        // names the screen actually shown.
        assertTrue("on " + host.current(), screen.isInstance(host.current()));
        host.settle(500);
    }

    /** The browser intents the app sends within a few seconds. */
    private List<Intent> browserIntents() {
        List<Intent> sent = new ArrayList<>();
        // Stops at the first non-empty batch or after 30 settle steps of 100 ms, so if no intent
        // is sent the result is an empty list rather than a hang.
        for (int i = 0; i < 30 && sent.isEmpty(); i++) {
            host.settle(100);
            sent.addAll(host.takeOutgoing());
        }
        return sent;
    }

    private static List<String> texts(View row) {
        List<String> lines = new ArrayList<>();
        // AppHost.texts fills the list with one line per text view under the row, in the form the
        // assertions below spell out.
        AppHost.texts(row, lines);
        return lines;
    }

    @Test
    public void walletShowsTheLedgerBalanceAndItsTilesOpenTheWalletScreens() {
        openWallet("10000006", "arjun@123", "Arjun Menon");

        assertEquals("₹ 1249.50", text(host, "available_balance"));
        // no home shop for this member: its two web pages are not offered
        assertFalse(shown(host, "clHSTradeWalletSummary"));
        assertFalse(shown(host, "clMToTradeWallet"));

        openTile("Wallet summary", WalletTransactionActivity.class);
        host.tap("imgClose");
        host.settle(300);
        openTile("Wallet requests", MyWalletRequestActivity.class);
        host.tap("imgClose");
        host.settle(300);
        openTile("Credit my wallet", CreateMyWalletActivity.class);
        // The credit screen loads its own balance, so the test waits until that text is filled.
        waitFor(host, 2000, () -> !text(host, "tv_av_bal").isEmpty());
        assertEquals("₹ 1249.50", text(host, "tv_av_bal"));
    }

    @Test
    public void transactionsShowTheLedgerAndAddUpToTheBalance() {
        openWallet("10000006", "arjun@123", "Arjun Menon");
        openTile("Wallet summary", WalletTransactionActivity.class);

        // Credits are 1500 + 2000 = 3500.00 and debits 820 + 1430.50 = 2250.50, and their
        // difference is the available 1249.50.
        assertEquals("₹ 3500.00", text(host, "vT_ws_TotalcreditText"));
        assertEquals("₹ 2250.50", text(host, "vT_ws_TotaldebitText"));
        assertEquals("₹ 1249.50", text(host, "vT_ws_AvailText"));
        assertFalse(shown(host, "tvNoRecords"));

        RecyclerView list = host.current().findViewById(R.id.vL_as_Summarylist);
        // Four ledger entries, two top-ups and two order debits; row 0 is the first top-up.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(List.of("AppCompatTextView #vT_ads_date: 2024-03-10 18:05:00", "AppCompatTextView #vT_ads_transaction: Wallet top-up",
                "AppCompatTextView #vT_ads_mcaName: Arjun Menon", "AppCompatTextView #vT_ads_credit: 1500.00", "AppCompatTextView #vT_ads_debit: 0.00"),
                texts(list.getChildAt(0)));
    }

    @Test
    public void creditRequestsListTheMembersRequestsWithTheirStatus() {
        openWallet("10000006", "arjun@123", "Arjun Menon");
        openTile("Wallet requests", MyWalletRequestActivity.class);

        ListView list = host.current().findViewById(R.id.vL_amwr_reqwalletlist);
        // the seeded three come first; top-ups made in this run come after them
        assertTrue(list.getAdapter().getCount() >= 3);
        View failed = list.getAdapter().getView(1, null, list);
        assertEquals("MW2404250002", ((TextView) failed.findViewById(R.id.vT_adrw_transactionId)).getText().toString());
        assertEquals("PayU", ((TextView) failed.findViewById(R.id.vT_adrw_gateway)).getText().toString());
        assertEquals("700", ((TextView) failed.findViewById(R.id.vT_adrw_reqAmount)).getText().toString());
        TextView status = failed.findViewById(R.id.vT_adrw_status);
        assertEquals("Failed", status.getText().toString());
        // The status colour follows the status: dark red for Failed, light green for Success.
        assertEquals(app.getColor(R.color.dark_red_text), status.getCurrentTextColor());
        TextView paid = list.getAdapter().getView(2, null, list).findViewById(R.id.vT_adrw_status);
        assertEquals("Success", paid.getText().toString());
        assertEquals(app.getColor(R.color.light_green), paid.getCurrentTextColor());
    }

    /** A home shop member's two trade wallet pages open in the browser, signed in with a page token. */
    @Test
    public void homeShopMemberOpensTheTradeWalletPagesInTheBrowser() {
        openWallet("10000161", "sunil@123", "Sunil");
        waitFor(host, 2000, () -> shown(host, "clMToTradeWallet"));
        // Discards the intents sent while opening, so browserIntents sees only those caused by the
        // taps.
        host.takeOutgoing();

        // The prefix every page URL must start with: the server address from the system property,
        // then the autologin path ending at its token parameter.
        String page = System.getProperty("modicare.server") + "/consultant.shop.example/autologin?token=";
        host.tap("Trade wallet summary");
        List<Intent> sent = browserIntents();
        assertEquals(1, sent.size());
        assertEquals(Intent.ACTION_VIEW, sent.get(0).getAction());
        String url = sent.get(0).getDataString();
        // The suffix "&type=tradeWalletSummary" is 24 characters, so a length above prefix plus 30
        // requires a token longer than 6 characters between them.
        assertTrue(url, url.startsWith(page) && url.endsWith("&type=tradeWalletSummary") && url.length() > page.length() + 30);

        host.tap("Transfer to trade wallet");
        // Only the first intent from the second tap is checked, for the other page type.
        url = browserIntents().get(0).getDataString();
        assertTrue(url, url.startsWith(page) && url.endsWith("&type=mToTradeWallet"));
    }

    /** A DP does not get the home shop pages, whatever the home shop flags. */
    @Test
    public void dpSeesNoHomeShopTiles() {
        openWallet("10000001", "asha@123", "Asha Rao");
        assertFalse(shown(host, "clHSTradeWalletSummary"));
        assertFalse(shown(host, "clMToTradeWallet"));
    }
}
