/*
 * Static helpers shared by the shopping tests, which act as a member would: freshProcess resets
 * the static fields the screens share, signedIn or logIn prepare a session, openOrderSetup and
 * shopByCourier walk to the categories, row and tapInRow find list rows by their text, await
 * polls, and texts and shows read what is visible. storedCart asks the test server, whose base
 * address comes from the system property modicare.server, for the cart it holds. The expected
 * order is signedIn (which itself calls freshProcess), then openOrderSetup, then shopByCourier or
 * the gate steps.
 */
package com.evderio.modicare.productcatalogue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.mybusiness.MyOrderActivity;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.DataFetchingService_UI;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;
import com.evderio.modicare.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A member shopping: signed in, with the shopping screens as a new app process finds them. */
final class Shopper {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Shopper() {
    }

    /**
     * The static state the shopping screens share, as a new process starts with it (the tests run one
     * process for all of them).
     */
    static void freshProcess() {
        // Lists and maps are replaced with new empty ones rather than cleared, so a collection
        // still held by an earlier test's activity is left as it was.
        ProductCatalogueActivity.row_index = -1;
        ProductCatalogueActivity.sizecart = 0;
        ProductCatalogueActivity.ShoppingClicked = "na";
        ProductCatalogueActivity.mscidall = "";
        ProductCatalogueActivity.mscnamef = "";
        ProductCatalogueActivity.locCode = "";
        ProductCatalogueActivity.newaddress = "";
        ProductCatalogueActivity.stateId = null;
        ProductCatalogueActivity.downlinenumber = null;
        ProductCatalogueActivity.allowedWeight = "7500";
        ProductCatalogueActivity.deliveryModeResponse = null;
        ProductCatalogueActivity.userShoppingDetailses = new ArrayList<>();
        ProductCatalogueActivity.mdowlineAddressList = new ArrayList<>();
        ProductCatalogueActivity.newAddresses = new ArrayList<>();
        ProductCatalogueActivity.savedDetailsPojo = null;
        ProductCatalogueActivity.savedCartProducts = new ArrayList<>();
        ProductCatalogueActivity.seenSavedCart = true;
        ProductCatalogueActivity.continueWithSavedCart = false;
        ProductCatalogueActivity.hasShippingDetailsForSavedCart = false;
        ProductCatalogueActivity.savedCartDeliveryModeIndex = -1;
        ProductCatalogueActivity.continueWithSelfSavedCart = false;
        ProductCatalogueActivity.continueWithSelfStockSavedCart = false;
        ProductCatalogueActivity.savedAddressType = "self";
        ProductCatalogueActivity.newAddressType = "new";
        NewAddressActivity.deliveryModeId = null;
        NewAddressActivity.alternateMobileno = "";
        MyOrderActivity.isReOrder = false;
        MyOrderActivity.isCatalogueFrozen = false;
        CategoryListActivity.selectedPositions = new ArrayList<>();
        CategoryListActivity.quantitymap = new java.util.HashMap<>();
        ProductListActivity.productList = new ArrayList<>();
        Utils.order = null;
        Utils.setShipping(null);
        Utils.setDeliverymode("");
        Utils.downlinemac = null;
        Utils.setIsDpSelfStock(false);
        ModiCareUtils.LOGIN = "MCALOGIN";
        ModiCareUtils.setMAC_Name("");
    }

    /** Signs in on the login screen and waits for the home screen. */
    static void logIn(AppHost host, String mca, String password) {
        // Resets shared state before the login screen starts, so it sees nothing left over from an
        // earlier test.
        freshProcess();
        // Grants the notification permission up front, so the app finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.start(LoginActivity.class);
        ((EditText) host.find("vE_LP_mcaNo")).setText(mca);
        ((EditText) host.find("vE_LP_mcaPass")).setText(password);
        host.tap("vT_LP_buttonLogin");
        // Polls at most 50 times with 200 ms settles, about 10 seconds; it returns even if the
        // home screen never appears, so callers must check host.current themselves.
        for (int i = 0; i < 50 && !(host.current() instanceof DashboardActivity); i++) {
            host.settle(200);
        }
    }

    /**
     * What a login by MCA number leaves (the local databases, loginPrefs, the member number and the DP flag),
     * then the master data and user data syncs the login starts.
     */
    static void signedIn(AppHost host, String mca, String password, String regId, String dpCode) throws IOException {
        // Delegates with an empty member name.
        signedIn(host, mca, password, regId, dpCode, "");
    }

    /** As above, with the member's name, which the login keeps too. */
    static void signedIn(AppHost host, String mca, String password, String regId, String dpCode, String name)
            throws IOException {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // Both local databases are created before the sync services start.
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        // The member counts as a DP only when a DP code is given: "DP1001" gives true and "" gives
        // false.
        boolean dp = !dpCode.isEmpty();
        // commit writes at once, so the values are already stored when the services and screens
        // read them.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("mca", mca).putString("password", password)
                .putString("REGID", regId).putBoolean("dpStatus", dp).putString("dpCode", dpCode)
                .putString("username", name).commit();
        // The same login values are also kept in the static fields the screens read.
        ModiCareUtils.setMAC_num(mca);
        Utils.setIsDpLogin(dp);
        Utils.setTextDpCode(dpCode);
        // Starts the master data sync and then the user data sync, and settles 300 ms so they can
        // begin.
        app.startService(new Intent(app, DataFetchingService_UI.class));
        app.startService(new Intent(app, DataFetchingService_UD.class));
        host.settle(300);
    }

    /** The order setup, as the home screen's "Shop Now" tile opens it. */
    static ProductCatalogueActivity openOrderSetup(AppHost host) {
        // Sends the same "newaddress" extra, "addrs", that the home tile sends.
        host.start(new Intent(RuntimeEnvironment.getApplication(), ProductCatalogueActivity.class)
                .putExtra("newaddress", "addrs"));
        // Settles 1200 ms for the setup screen's server calls; the cast after it throws if another
        // screen is on top.
        host.settle(1200);
        return (ProductCatalogueActivity) host.current();
    }

    /** The order set up as the member's own order by courier, gone on to the categories. */
    static CategoryListActivity shopByCourier(AppHost host) {
        openOrderSetup(host);
        // Taps the courier option by its text.
        host.tap("By Courier");
        // Waits until the MSC field shows a name and not the empty or "Select" state; the result
        // is not checked, so a timeout surfaces at the next wait or at the cast.
        await(host, () -> !text(host, "vT_apd_mscadd").isEmpty() && !text(host, "vT_apd_mscadd").equals("Select"), 5000);
        // Go is tapped through tapLater, so the tap lands more than a second after the earlier
        // one.
        tapLater(host, "vT_AS_buttonGo");
        await(host, () -> host.current() instanceof CategoryListActivity, 5000);
        return (CategoryListActivity) host.current();
    }

    /** Scrolls the list until the row showing this text is in view, as a finger would, and gives that row. */
    static View row(AppHost host, String listId, String text) {
        // A RecyclerView has views only for the rows in view, so the list is scrolled one position
        // at a time and every attached child is checked after each scroll.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) host.find(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                List<String> lines = new ArrayList<>();
                AppHost.texts(list.getChildAt(c), lines);
                // AppHost.texts writes lines ending in ": " and the text, so a suffix match finds
                // the row whose view shows exactly this text, for example ": Herbal Shampoo 200
                // ml".
                if (lines.stream().anyMatch(line -> line.endsWith(": " + text))) {
                    return list.getChildAt(c);
                }
            }
        }
        // Reached only after every position has been scrolled to without a match.
        throw new AssertionError("no row " + text);
    }

    /** Taps the view with this id in the row showing the text. */
    static void tapInRow(AppHost host, String listId, String text, int id) {
        row(host, listId, text).findViewById(id).performClick();
        host.settle(100);
    }

    /** The lines of the cart the server holds for the member's session (GetCartdetail), as "product id x quantity". */
    static List<String> storedCart(String mca) throws Exception {
        // The session id comes from loginPrefs and is "" when none is stored.
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).getString("SESSIONID", "");
        // The address is the server base, a fixed service path, the MCA number and the session,
        // joined by slashes.
        java.net.URL url = new java.net.URL(System.getProperty("modicare.server")
                + "/app.vendor.example/3.4.0/TestProductOfferService.svc/GetCartdetail/" + mca + "/" + session);
        String body;
        // The try-with-resources block closes the stream even when reading fails.
        try (java.io.InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // Expects an object GetCartdetailResult holding the array ResponseObject; a missing key
        // throws JSONException and fails the test.
        org.json.JSONArray lines = new org.json.JSONObject(body).getJSONObject("GetCartdetailResult").getJSONArray("ResponseObject");
        List<String> cart = new ArrayList<>();
        for (int i = 0; i < lines.length(); i++) {
            // A line with ProductID "1305" and Qty "1" becomes "1305 x 1".
            cart.add(lines.getJSONObject(i).getString("ProductID") + " x " + lines.getJSONObject(i).getString("Qty"));
        }
        return cart;
    }

    /** Taps a view that takes one tap a second, as a person would after a pause. */
    static void tapLater(AppHost host, String idOrText) {
        // Sleeps 1100 ms, just over one second, before the tap.
        SystemClock.sleep(1100);
        host.tap(idOrText);
    }

    /** Lets the app run until the condition holds, for up to this long; whether it holds. */
    static boolean await(AppHost host, java.util.function.BooleanSupplier condition, long millis) {
        // The deadline is counted from the call on the wall clock.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Only AssertionError is treated as not yet; any other exception from the condition
            // ends the wait and fails the test.
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (AssertionError notYet) {
                // the view is not up yet
            }
            // The condition is checked before the deadline, so it is tried at least once even when
            // millis is 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Settles 100 ms between checks so the app's queued work can run.
            host.settle(100);
        }
    }

    /** Types into a text field as the keyboard would, one change. */
    static void type(AppHost host, String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    /** Whether a visible view with this id shows this text (whatever its class). */
    static boolean shows(AppHost host, String id, String text) {
        // Matches lines as AppHost.texts writes them: with id productName and text "Aloe Vera Gel
        // 150 ml", a line ending in " #productName: Aloe Vera Gel 150 ml" matches.
        return texts(host).stream().anyMatch(line -> line.endsWith(" #" + id + ": " + text));
    }

    /**
     * Finds the view by id or by shown text and throws ClassCastException if it is not a TextView.
     */
    static String text(AppHost host, String idOrText) {
        return ((TextView) host.find(idOrText)).getText().toString();
    }

    /** Every visible text, dialogs included. */
    static List<String> texts(AppHost host) {
        List<String> lines = new ArrayList<>();
        // host.roots includes dialog windows, so dialog texts are read along with the screen.
        for (View root : host.roots()) {
            AppHost.texts(root, lines);
        }
        return lines;
    }
}
