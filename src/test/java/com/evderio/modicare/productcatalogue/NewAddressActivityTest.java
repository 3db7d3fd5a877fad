/*
 * Exercises the address screen reached from the order setup's "New" label. openNewAddress signs a
 * member in, opens the setup, taps the label and returns the new screen with pending toasts
 * drained. Small helpers type into or tap a view and then settle the host for 300 ms, read a
 * field's error, list or pick the entries of the MSC spinner, and read or tick rows of the
 * saved-address RecyclerView through ViewCartActivityTest.row. The tests assert on field errors,
 * toasts, the static fields of ProductCatalogueActivity and NewAddressActivity, and the
 * shopUtilPrefs values that a saved or chosen address leaves for the order setup.
 */
package com.evderio.modicare.productcatalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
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
 * A delivery address for the order. The order setup's "New" opens the address screen: a PIN code fills the
 * state and city and offers the stock points that deliver there, with the note of the delivery mode each offers;
 * the form is checked; "Save" keeps the address on the server and hands it to the order setup; the saved tab lists
 * the member's saved addresses to choose, update or delete.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAddressActivityTest {

    /**
     * Assigned afresh in setUp before every test.
     */
    private Application app;
    private AppHost host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the host is built, so every screen starts with the notification
        // permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host = new AppHost();
    }

    /** The address screen, opened with the order setup's "New". */
    private NewAddressActivity openNewAddress(String mca, String password, String regId) throws Exception {
        Shopper.signedIn(host, mca, password, regId, "");
        Shopper.openOrderSetup(host);
        Shopper.tapLater(host, "vT_AS_addressNewLabel");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof NewAddressActivity);
        // Toasts raised by sign-in and the setup are drained, so each test sees only the toasts of
        // its own steps.
        host.takeToasts();
        return (NewAddressActivity) host.current();
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
        // The settle lets whatever the new text sets off, such as the PIN lookup, finish before
        // the next step reads the form.
        host.settle(300);
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(300);
    }

    private String error(String id) {
        CharSequence error = ((TextView) host.find(id)).getError();
        // Gives null rather than the text "null" when the field has no error.
        return error == null ? null : error.toString();
    }

    /** The MSCs the spinner offers. */
    private List<String> mscs() {
        Spinner spinner = (Spinner) host.find("spinnerMsc");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The item's string form is what the tests compare with the MSC names.
            names.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return names;
    }

    private void chooseMsc(String name) {
        Spinner spinner = (Spinner) host.find("spinnerMsc");
        // Selects by the name's index in the adapter, so the name must be one the spinner
        // currently offers.
        spinner.setSelection(mscs().indexOf(name));
        host.settle(300);
    }

    /** The saved addresses listed, each scrolled into view. */
    private List<String> savedAddresses() {
        RecyclerView list = (RecyclerView) host.find("rvSavedAddresses");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's full address is read from the text of its checkbox, the same view
            // chooseSaved clicks.
            rows.add(((CheckBox) ViewCartActivityTest.row(host, list, i).findViewById(R.id.checkAddress)).getText().toString());
        }
        return rows;
    }

    private void chooseSaved(int position) {
        RecyclerView list = (RecyclerView) host.find("rvSavedAddresses");
        // Clicking the checkbox ticks that address; the OK, update and delete buttons of the saved
        // tab act on the ticked one.
        ViewCartActivityTest.row(host, list, position).findViewById(R.id.checkAddress).performClick();
        host.settle(200);
    }

    /** A wrong PIN is refused, a known one fills state and city; the address is saved, handed over and listed. */
    @Test
    public void newAddressIsSavedAndListed() throws Exception {
        openNewAddress("10000002", "ravi@123", "500002");

        // An unknown PIN sets an error, clears the field and leaves the state field at its
        // placeholder "State".
        type("vE_anadd_pincode", "999999");
        assertEquals("Wrong PIN Code", error("vE_anadd_pincode"));
        assertEquals("", Shopper.text(host, "vE_anadd_pincode"));
        assertEquals("State", Shopper.text(host, "vE_anadd_state"));

        // A known PIN fills state and city and loads the two stock points that deliver there.
        type("vE_anadd_pincode", "411004");
        assertEquals("Maharashtra", Shopper.text(host, "vE_anadd_state"));
        assertEquals("Pune", Shopper.text(host, "vE_anadd_cityadd"));
        assertEquals(List.of("Mumbai Andheri MSC", "Pune Kothrud MSC"), mscs());

        // Each MSC pick shows a dialog with the note of the mode it offers, which is closed with
        // OK before the next pick.
        chooseMsc("Pune Kothrud MSC");
        assertTrue(Shopper.texts(host).contains(
                "TextView #message: Express orders reach you within 24 hours of billing, up to 5 kg."));
        tap("OK");
        chooseMsc("Mumbai Andheri MSC");
        assertTrue(Shopper.texts(host).contains("TextView #message: Self pickup option is not available at this location."));
        tap("OK");
        // The field shows the MSC picked last, and that is the one the save uses.
        assertEquals("Mumbai Andheri MSC", Shopper.text(host, "vE_anadd_mscnum"));

        type("etName", "Ravi Kulkarni");
        type("et_houseno", "21");
        type("et_street", "FC Road");
        type("vE_anadd_address", "Shivajinagar");
        type("vE_anadd_mobno", "9876500002");
        type("et_alternativeno", "9822000002");
        type("vE_anadd_EmailId", "ravi.k@mail.example");
        // Save sends the address; on success the screen closes back to the order setup and leaves
        // the address in static fields and shopUtilPrefs.
        tap("btnSave");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("New address saved."));
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);
        // The handed-over address joins the address line, city and state with commas; house number
        // and street are not part of it.
        assertEquals("Shivajinagar,Pune,Maharashtra", ProductCatalogueActivity.newaddress);
        assertEquals("411004", ProductCatalogueActivity.pincode);
        // 101 is the id of the MSC picked last; it is kept both in the static field and in
        // shopUtilPrefs.
        assertEquals("101", ProductCatalogueActivity.mscidall);
        assertEquals("101", app.getSharedPreferences("shopUtilPrefs", 0).getString("mscidall", ""));
        assertEquals("Ravi Kulkarni", NewAddressActivity.newAddressName);

        Shopper.tapLater(host, "vT_AS_addressNewLabel");
        host.settle(500);
        tap("tvTabSaved");
        host.settle(1000);
        // The saved list shows every part: name, house number, street, address line, city and
        // state, then " - " and the PIN.
        assertEquals(List.of("Ravi Kulkarni, 21, FC Road, Shivajinagar, Pune, Maharashtra - 411004"), savedAddresses());
    }

    /** Every field of the form is checked; the district list needs a state; an MSC must be chosen. */
    @Test
    public void formIsChecked() throws Exception {
        openNewAddress("10000004", "kabir@123", "500004");
        // Tapping the district field before any state is set only raises a toast and opens no
        // list.
        tap("vE_anadd_districrtadd");
        assertEquals(List.of("Please select Any State"), host.takeToasts());

        // One empty Save sets an error on every required field at once.
        tap("btnSave");
        assertEquals("Please enter name", error("etName"));
        assertEquals("Please enter address", error("vE_anadd_address"));
        assertEquals("Please enter PIN Code", error("vE_anadd_pincode"));
        assertEquals("Please enter mobile no.", error("vE_anadd_mobno"));
        assertEquals("Please enter alternate mobile no.", error("et_alternativeno"));

        // Wrong values: a four-digit PIN, a five-digit mobile, an alternate number equal to it,
        // and an email with nothing after "@".
        type("vE_anadd_pincode", "4110");
        type("vE_anadd_mobno", "98765");
        type("et_alternativeno", "98765");
        type("vE_anadd_EmailId", "kabir@");
        tap("btnSave");
        assertEquals("Please enter correct PIN Code", error("vE_anadd_pincode"));
        assertEquals("Please enter correct mobile no.", error("vE_anadd_mobno"));
        // For the alternate field the sameness error is reported, although both numbers are also
        // too short.
        assertEquals("Mobile no. and alternate no. can't be same", error("et_alternativeno"));
        assertEquals("Invalid Email", error("vE_anadd_EmailId"));

        type("vE_anadd_pincode", "110020");
        assertEquals("Delhi", Shopper.text(host, "vE_anadd_state"));
        type("etName", "Kabir Singh");
        type("vE_anadd_address", "Okhla Phase II");
        type("vE_anadd_mobno", "9876500004");
        type("et_alternativeno", "9822000004");
        // With a valid form but no MSC chosen, Save only raises a toast and the screen stays.
        tap("btnSave");
        host.settle(300);
        assertEquals(List.of("Please select MSC"), host.takeToasts());
        assertTrue(host.current() instanceof NewAddressActivity);

        // the MSC list opens the district list; the districts of the state come from the master data
        tap("llSelectMSC");
        // The MSC list and the district list share one pop-up title view, so the title tells which
        // list is open.
        assertEquals("Msc List", Shopper.text(host, "vT_af_title"));
        tap("Delhi Okhla MSC");
        assertEquals("Delhi Okhla MSC", Shopper.text(host, "vE_anadd_mscnum"));
        // OK closes the chosen MSC's delivery note before the district field is tapped.
        tap("OK");
        tap("vE_anadd_districrtadd");
        host.settle(1000);
        assertEquals("District List", Shopper.text(host, "vT_af_title"));
        tap("New Delhi");
        assertEquals("New Delhi", Shopper.text(host, "vE_anadd_districrtadd"));
        // the MSC picked in the pop-up is the one saved
        tap("btnSave");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("New address saved."));
        // The MSC picked in the pop-up gives id 201 and location code "MSC201" in shopUtilPrefs.
        assertEquals("201", ProductCatalogueActivity.mscidall);
        assertEquals("MSC201", app.getSharedPreferences("shopUtilPrefs", 0).getString("locCode", ""));
    }

    /** The saved tab: an address must be chosen; one is updated, one deleted, one chosen for the order. */
    @Test
    public void savedAddressesAreChosenUpdatedAndDeleted() throws Exception {
        openNewAddress("10000005", "nisha@123", "500005");
        tap("tvTabSaved");
        host.settle(1000);
        assertEquals(List.of("Sunita Patil, 12, Baner Road, Flat 12, Lake View Society, Near Balewadi Stadium, Pune, "
                + "Maharashtra - 411038"), savedAddresses());
        // With no address ticked, each of the three buttons raises the same toast and does nothing
        // else.
        for (String button : new String[]{"btnOk", "btnUpdate", "btnDelete"}) {
            tap(button);
            assertEquals(List.of("Please select an address!"), host.takeToasts());
        }

        chooseSaved(0);
        tap("btnUpdate");
        host.settle(1000);
        // Update opens the edit screen filled in from the ticked address.
        assertTrue("on " + host.current(), host.current() instanceof UpdateSavedAddressActivity);
        assertEquals("Sunita Patil", Shopper.text(host, "etName"));
        assertEquals("Maharashtra", Shopper.text(host, "tvState"));
        // This number equals the saved address's mobile number, so the edit screen refuses it.
        type("etAlternateMobileNo", "9822000011");
        tap("btnUpdate");
        assertEquals("Mobile no. and alternate no. can't be same", error("etAlternateMobileNo"));
        type("etAlternateMobileNo", "9822000013");
        // A new PIN and address line are sent with a different alternate number; on success the
        // screen returns to the saved list.
        type("etPinCode", "411004");
        type("etAddress", "Flat 4, River View Society");
        tap("btnUpdate");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Alternate shipping address has been updated successfully."));
        assertTrue("on " + host.current(), host.current() instanceof NewAddressActivity);
        host.settle(1000);
        // Only the changed address line and PIN differ in the listed text.
        assertEquals(List.of("Sunita Patil, 12, Baner Road, Flat 4, River View Society, Near Balewadi Stadium, Pune, "
                + "Maharashtra - 411004"), savedAddresses());

        // the address chosen before the update stays chosen
        RecyclerView list = (RecyclerView) host.find("rvSavedAddresses");
        assertTrue(((CheckBox) ViewCartActivityTest.row(host, list, 0).findViewById(R.id.checkAddress)).isChecked());
        // OK hands the ticked address to the order setup: address line, city and state in
        // newaddress, and the whole saved entry in savedAddressPojo.
        tap("btnOk");
        assertTrue("on " + host.current(), host.current() instanceof ProductCatalogueActivity);
        assertEquals("Flat 4, River View Society,Pune,Maharashtra", ProductCatalogueActivity.newaddress);
        assertEquals("9822000013", ProductCatalogueActivity.savedAddressPojo.getAlternateMobile());
        assertEquals("Sunita Patil", NewAddressActivity.newAddressName);

        Shopper.tapLater(host, "vT_AS_addressNewLabel");
        host.settle(500);
        tap("tvTabSaved");
        host.settle(1000);
        chooseSaved(0);
        // Delete first asks for confirmation; OK then sends it and the list empties.
        tap("btnDelete");
        assertTrue(Shopper.texts(host).contains("TextView #message: Are you sure want to delete saved address?"));
        tap("OK");
        host.settle(1500);
        assertTrue(host.takeToasts().contains("Alternate shipping address has been deleted successfully."));
        assertEquals(List.of(), savedAddresses());
        // With no saved address left, the OK button of the tab is hidden.
        assertEquals(View.GONE, host.current().findViewById(R.id.btnOk).getVisibility());
        // Switching tabs away and back reloads the saved list, which now reports that none exist
        // with a toast.
        tap("tvTabNew");
        tap("tvTabSaved");
        host.settle(1000);
        assertEquals(List.of("No saved addresses found!"), host.takeToasts());
    }
}
