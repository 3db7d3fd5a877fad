/*
 * Drives the order setup screen, ProductCatalogueActivity, for a signed-in member. Steps choose a
 * self or downline order, a billing kind, an address and a delivery mode; the stock point found
 * for the mode then shows in vT_apd_mscadd. The text, await and type helpers wrap Shopper with a
 * 5000 ms poll limit and a 300 ms settle. Each test then checks either the toast or field error
 * that stops the order or, after Go, the category screen. Some tests also check the statics of
 * Utils and ProductCatalogueActivity and the loginPrefs values the later screens of the order
 * read.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.myprofile.PersonalEditAcitivity;
import com.evderio.modicare.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * Setting up an order (who it is for, billing, shipping address, delivery mode and stock point) against the
 * replacement server, and the messages that stop it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSetupTest {

    /**
     * JUnit builds a new instance per test method, so each test has its own host.
     */
    private final AppHost host = new AppHost();

    private String text(String id) {
        return Shopper.text(host, id);
    }

    private boolean await(java.util.function.BooleanSupplier condition) {
        // Polls the condition through Shopper.await with a 5000 ms limit; callers assert the
        // result.
        return Shopper.await(host, condition, 5000);
    }

    private void type(String id, String text) {
        Shopper.type(host, id, text);
        // The settle lets whatever the typed value sets off, such as the downline check, finish
        // before the next step.
        host.settle(300);
    }

    /**
     * The shop tile opens the order setup; a self order by courier from the MSC offered, billed on the month
     * the member chooses (Nisha may bill on last month's BV), goes on to the categories.
     */
    @Test
    public void selfOrderByCourierFromTheShopTileGoesOnToTheCategories() {
        Shopper.logIn(host, "10000005", "nisha@123");
        host.tap("Shop Now");
        // The member's own address appearing marks the setup as loaded after the tile tap.
        assertTrue(await(() -> text("vT_AS_shippingFinalAddress").equals("7 FC Road, Shivajinagar")));

        ProductCatalogueActivity setup = (ProductCatalogueActivity) host.current();
        assertEquals("10000005", text("vE_AS_mcaNumber"));
        // For a self order the number field holds the member's own number and cannot be edited.
        assertFalse(setup.findViewById(R.id.vE_AS_mcaNumber).isEnabled());
        assertTrue(((CheckBox) host.find("vI_AS_normalBillingImagetick")).isChecked());
        RecyclerView modes = setup.findViewById(R.id.rvDeliveryModes);
        // Three modes are offered at this address; the two not tapped are looked up by text to
        // show they are listed.
        assertTrue(await(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 3));
        host.find("Self Pickup");
        host.find("Express Delivery");

        host.tap("By Courier");
        // the courier ships to Pune from the Mumbai stock point
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));
        // Offer billing unticks normal billing, so only one billing kind is ever ticked.
        Shopper.tapLater(host, "Offer billing");
        assertTrue(((CheckBox) host.find("vI_AS_offerBillingImagetick")).isChecked());
        assertFalse(((CheckBox) host.find("vI_AS_normalBillingImagetick")).isChecked());

        // Offer billing needs a month; Go without one raises the toast and the screen stays.
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> host.takeToasts().contains("Please Select any of Current/ Last Month")));
        host.tap("checkbox_lastm");
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue("on " + host.current(), await(() -> host.current() instanceof CategoryListActivity));
        // Choosing last month is stored as bVLMValflag "1" in loginPrefs.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).getString("bVLMValflag", ""));
        assertEquals("Self Order", Utils.order);
        assertEquals("By Courier", Utils.getDeliverymode());
        assertEquals("101", ProductCatalogueActivity.mscidall);
        assertEquals("Mumbai Andheri MSC", ProductCatalogueActivity.mscnamef);
        // the order's shopping session, which the cart will be kept under
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0)
                .getString("SESSIONID", "").isEmpty());
    }

    /** A downline order is checked against the member's downline and ships to the downline's own address. */
    @Test
    public void downlineOrderIsCheckedAgainstTheDownlineAndShipsToItsAddress() throws Exception {
        Shopper.signedIn(host, "10000002", "ravi@123", "500002", "", "Ravi Kulkarni");
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        // Switching to a downline order empties the number field so the downline's number can be
        // typed.
        assertEquals("", text("vE_AS_mcaNumber"));

        // Meera is not under Ravi
        type("vE_AS_mcaNumber", "10000003");
        // A number not under this member is refused with a toast and the field is emptied again.
        assertTrue(await(() -> host.takeToasts().contains("Kindly provide a valid and active MCA registered under your downline")));
        assertEquals("", text("vE_AS_mcaNumber"));

        type("vE_AS_mcaNumber", "10000005");
        // A valid downline number fills in the downline's name.
        assertTrue(await(() -> text("vT_AS_mcaName").equals("Nisha Patil")));

        Shopper.tapLater(host, "vT_AS_addressDownlineLabel");
        // The downline address stays "pending" until a number is typed into its own field, which
        // loads that member's address joined with commas.
        assertEquals("pending", text("vT_AS_shippingFinalAddress"));
        type("vE_AS_addressMcaNumber", "10000005");
        assertTrue(await(() -> text("vT_AS_shippingFinalAddress").equals("7 FC Road, Shivajinagar,Pune,Pune,Maharashtra")));

        host.tap("By Courier");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue("on " + host.current(), await(() -> host.current() instanceof CategoryListActivity));
        // After Go, Utils holds the order kind, the downline number and "DOWNLINE" as the shipping
        // kind.
        assertEquals("Downline Order", Utils.order);
        assertEquals("10000005", Utils.downlinemac);
        assertEquals("DOWNLINE", Utils.getShipping());
    }

    /** A downline order needs the downline's number before a mode, and a number of eight digits before Go. */
    @Test
    public void downlineOrderNeedsAWellFormedDownlineNumber() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        // the mode chosen before is cleared: Go waits for one again
        assertFalse(host.current().findViewById(R.id.vT_AS_buttonGo).isEnabled());

        host.tap("By Courier");
        // Choosing a mode while the number field is empty marks it "Required".
        assertEquals("Required", String.valueOf(((EditText) host.find("vE_AS_mcaNumber")).getError()));

        // A non-digit character is refused with a toast as soon as it is typed.
        type("vE_AS_mcaNumber", "1000000X");
        assertTrue(host.takeToasts().contains("Wrong MCA Number"));

        // Seven digits pass while typing and let a mode be chosen; Go then sets the length error
        // and keeps the setup screen.
        type("vE_AS_mcaNumber", "1000000");
        host.tap("By Courier");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertEquals("Wrong MCA Number", String.valueOf(((EditText) host.find("vE_AS_mcaNumber")).getError()));
        assertTrue(host.current() instanceof ProductCatalogueActivity);
    }

    /** Express delivery shows its details, limits the weight and goes on only once its own terms are accepted. */
    @Test
    public void expressDeliveryShowsItsDetailsAndNeedsItsTermsAccepted() throws Exception {
        Shopper.signedIn(host, "10000005", "nisha@123", "500005", "", "Nisha Patil");
        Shopper.openOrderSetup(host);

        host.tap("Express Delivery");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Pune Kothrud MSC")));
        // The express lookup opens a dialog with the note of the chosen stock point.
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(details.isShowing());
        List<String> texts = Shopper.texts(host);
        assertTrue(texts.toString(), texts.contains("TextView #message: Express orders reach you within 24 hours of billing, up to 5 kg."));
        host.tap("OK");
        // After OK, the weight limit is kept as "5000" in allowedWeight.
        assertEquals("5000", ProductCatalogueActivity.allowedWeight);
        assertEquals("Terms & Conditions For Express Delivery", text("check_terms"));
        CheckBox terms = (CheckBox) host.find("check_terms");
        // The express terms box starts ticked.
        assertTrue(terms.isChecked());

        // Once unticked, Go is refused with the terms toast.
        host.tap("check_terms");
        assertFalse(terms.isChecked());
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue(await(() -> host.takeToasts().contains("Please Accept Term & Condition For Express Delivery")));

        // Ticking again opens the terms dialog, and only its ok_terms button ticks the box.
        host.tap("check_terms");
        host.settle(200);
        assertEquals("Express Delivery Terms", text("headerText"));
        host.tap("ok_terms");
        assertTrue(terms.isChecked());
        Shopper.tapLater(host, "vT_AS_buttonGo");
        assertTrue("on " + host.current(), await(() -> host.current() instanceof CategoryListActivity));
        assertEquals("Express Delivery", Utils.getDeliverymode());
        // Express delivery takes stock point 102, not the 101 that serves courier orders at this
        // address.
        assertEquals("102", ProductCatalogueActivity.mscidall);
    }

    /** A mode no stock point offers at the address is refused at once; self pickup lists the stock points of the state. */
    @Test
    public void modesAreOfferedOnlyWhereAStockPointServesTheAddress() throws Exception {
        Shopper.signedIn(host, "10000004", "kabir@123", "500004", "", "Kabir Singh");
        Shopper.openOrderSetup(host);
        // This member's own address is used; no stock point offers express delivery to its PIN.
        assertEquals("B-41 Okhla Phase II", text("vT_AS_shippingFinalAddress"));

        host.tap("Express Delivery");
        // The refused mode leaves the MSC field empty and Go disabled.
        assertTrue(await(() -> host.takeToasts().contains("Express Delivery is not available in this pin code")));
        assertEquals("", text("vT_apd_mscadd"));
        assertFalse(host.current().findViewById(R.id.vT_AS_buttonGo).isEnabled());

        host.tap("Self Pickup");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Delhi Okhla MSC")));
        // Self pickup is recorded in Utils under the name "By Hand".
        assertEquals("By Hand", Utils.getDeliverymode());
        assertEquals("201", ProductCatalogueActivity.mscidall);
    }

    /**
     * The member's own address needs an alternate mobile number before an order ships there; "View Details" shows the
     * address with the way to update it.
     */
    @Test
    public void ownAddressWithoutAnAlternateNumberMustBeUpdatedFirst() throws Exception {
        Shopper.signedIn(host, "10000002", "ravi@123", "500002", "", "Ravi Kulkarni");
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        type("vE_AS_mcaNumber", "10000005");
        assertTrue(await(() -> text("vT_AS_mcaName").equals("Nisha Patil")));
        host.tap("By Courier");
        assertTrue(await(() -> text("vT_apd_mscadd").equals("Mumbai Andheri MSC")));

        Shopper.tapLater(host, "vT_AS_buttonGo");
        // Go is refused because the address the order ships to has no alternate mobile number; the
        // setup screen stays.
        assertTrue(await(() -> host.takeToasts().contains("Please Update Alternate Mobile No.")));
        assertTrue(host.current() instanceof ProductCatalogueActivity);

        // View Details shows that address with an empty alternate number, and its update button
        // opens the profile editor.
        Shopper.tapLater(host, "tv_viewdetails");
        assertEquals("14", text("tvHouseNoDetail"));
        assertEquals("Paud Road", text("tvStreetDetail"));
        assertEquals("411038", text("tvPinCodeDetail"));
        assertEquals("", text("tvAltMobNoDetail"));
        host.tap("btn_update");
        assertTrue(await(() -> host.current() instanceof PersonalEditAcitivity));
    }

    /** A downline's cart left in the session with its shipping details is offered again instead of a new order. */
    @Test
    public void aDownlinesCartSavedInTheSessionIsOfferedAgain() throws Exception {
        Shopper.signedIn(host, "10000002", "ravi@123", "500002", "", "Ravi Kulkarni");
        // The session id is stored before the setup opens, so the downline lookup runs under it.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit()
                .putString("SESSIONID", "SESS10000002K").commit();
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vL_AS_downlineOrder");
        type("vE_AS_mcaNumber", "10000004");

        // With a cart saved under this session for downline 10000004, typing the number opens the
        // saved cart screen instead of filling in a name.
        assertTrue("on " + host.current(), await(() -> host.current() instanceof SavedCartActivity));
        Intent opened = host.current().getIntent();
        assertTrue(opened.getBooleanExtra("savedCartForDownline", false));
        // The saved products and shipping details are left in ProductCatalogueActivity's static
        // fields for the saved cart screen.
        assertEquals(1, ProductCatalogueActivity.savedCartProducts.size());
        assertEquals("Protein Powder 500 g", ProductCatalogueActivity.savedCartProducts.get(0).getPname());
        assertEquals("By Courier", ProductCatalogueActivity.savedDetailsPojo.getDeliveryMode());
    }
}
