/*
 * Signs in member 10000001, opens the shop screen, drops its start-up toasts, then works the
 * shop's details form and its share dialog. The first test saves a new photo and mobile number and
 * builds a 5% product link. It sends that link through WhatsApp, then after a pause and resume
 * makes the shop reload, it finds the link in the shared list and switches it off. The other tests
 * check the form and dialog validation, which sets errors on the fields at once, and that a pick
 * from a narrowed product list adds the product shown.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** The member's web shop, as the home screen opens it: details, photo, share links. */
@RunWith(RobolectricTestRunner.class)
public class MyModicareShopActivityTest {

    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Consultant.signIn(host, "10000001", "asha@123");
        host.start(new Intent(app, MyModicareShopActivity.class));
        host.settle(1000);
        host.takeToasts();
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Each typed text is followed by 300 ms of settling, so watchers on the field, such as the
     * product search, get to run.
     */
    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
        host.settle(300);
    }

    private CharSequence error(String id) {
        return ((TextView) host.find(id)).getError();
    }

    /** Types a search in the share dialog's product field and picks the result shown. */
    private AutoCompleteTextView pickProduct(String search, String shown) {
        // The extra 700 ms after typing, a second in all, lets the search answer fill the dropdown
        // before the result is tapped by its shown text.
        type("acProductSearch", search);
        host.settle(700);
        host.tap(shown);
        host.settle(300);
        return (AutoCompleteTextView) host.find("acProductSearch");
    }

    @Test
    public void aProductIsSharedByLinkThatThenShowsAndIsSwitchedOff() throws Exception {
        assertEquals("Asha Rao's Shop", text("rbMainFullName"));
        assertEquals("Vikram Rao's Shop", text("rbCoFullName"));
        // The main member's name is the checked default of the two shop names.
        assertEquals(R.id.rbMainFullName, ((RadioGroup) host.find("rgName")).getCheckedRadioButtonId());
        assertEquals("asha.rao@mail.example", text("etEmail"));
        assertEquals("9876500001", text("etMobile"));

        // a new photo and contact number for the shop, saved
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host.tap("btnProfilePhoto");
        host.settle(500);
        host.tap("Choose from Gallery");
        host.settle(300);
        host.pick(photo());
        // The label shows the picked file's name, so the .jpg ending shows the gallery result was
        // taken.
        assertTrue(text("tvProfilePhoto").endsWith(".jpg"));
        type("etMobile", "9876511111");
        host.tap("btnSave");
        host.settle(2000);
        assertEquals(List.of("Shop details updated successfully"), host.takeToasts());

        // a link to one product at 5% off, sent by WhatsApp
        host.tap("tvShopUrl");
        host.settle(300);
        type("etShareMobile", "9876512399");
        type("etShareName", "Neha");
        host.tap("rbFive");
        pickProduct("Aloe", "PC1201-Aloe Vera Gel 150 ml");
        assertEquals("1 products selected", text("tvSelectedProductsCount"));
        // Picking the same product again sets this error on the search field and leaves the count
        // at one.
        assertEquals("Product already added.", pickProduct("Aloe", "PC1201-Aloe Vera Gel 150 ml").getError().toString());
        assertEquals("1 products selected", text("tvSelectedProductsCount"));
        // Drains earlier outgoing intents, so the last one after sharing is the share itself.
        host.takeOutgoing();
        host.tap("btnShare");
        host.settle(1500);
        List<Intent> out = host.takeOutgoing();
        Intent whatsApp = out.get(out.size() - 1);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("919876512399@s.whatsapp.net", whatsApp.getStringExtra("jid"));
        String message = whatsApp.getStringExtra(Intent.EXTRA_TEXT);
        // The message names the recipient, the member, the count and the discount, and ends with
        // the link, which is checked below against the listed URL.
        assertTrue(message, message.startsWith("Hi Neha, Asha Rao has picked 1 product(s) for you at 5% off: https://shop.example/10000001/"));

        // back from WhatsApp the shop reloads, and the new link is listed first
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host.current());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host.current());
        host.settle(1500);
        host.tap("tvTabSharedURLs");
        host.settle(500);
        RecyclerView links = host.current().findViewById(R.id.rvSharedUrl);
        // Two rows: the link just shared and one the member already had.
        assertEquals(2, links.getAdapter().getItemCount());
        assertEquals("Neha", text("tvName"));
        assertEquals("9876512399", text("tvMobile"));
        assertEquals("5", text("tvDiscount"));
        assertEquals(message.substring(message.indexOf("https://")), text("tvUrl"));
        assertEquals("Active", text("tvStatus"));

        host.takeToasts();
        host.tap("tvAction");
        host.settle(1500);
        // tvAction toggles the link: after deactivation the row reads Inactive, and the action
        // offers to switch it back on.
        assertEquals(List.of("URL deactivated"), host.takeToasts());
        assertEquals("Inactive", text("tvStatus"));
        assertEquals("Active URL", text("tvAction"));
    }

    @Test
    public void detailsAndLinksAreCheckedBeforeTheyAreSent() {
        type("etEmail", "asha@");
        host.tap("btnSave");
        // No settling is needed after these taps, because the fields get their errors at once.
        assertEquals("Enter valid Email!", error("etEmail").toString());
        type("etEmail", "asha.rao@mail.example");
        type("etMobile", "98765");
        host.tap("btnSave");
        assertEquals("Enter valid mobile number!", error("etMobile").toString());

        host.tap("tvShopUrl");
        host.settle(300);
        host.tap("btnShare");
        // The share fields are checked in order: mobile present, then mobile format, then name,
        // each tap reporting the first failure.
        assertEquals("Required", error("etShareMobile").toString());
        type("etShareMobile", "98765");
        host.tap("btnShare");
        assertEquals("Enter valid Mobile No.", error("etShareMobile").toString());
        type("etShareMobile", "9876512399");
        host.tap("btnShare");
        assertEquals("Required", error("etShareName").toString());

        type("acProductSearch", "zzzz");
        host.settle(700);
        // A search that matches nothing sets this error, and with no valid share no intent goes
        // out.
        assertEquals("No products found.", error("acProductSearch").toString());
        assertEquals(List.of(), host.takeOutgoing());
    }

    @Test
    public void aProductPickedFromANarrowedListIsTheOneAdded() {
        host.tap("tvShopUrl");
        host.settle(300);
        // This search fills the dropdown that the shorter entry below narrows.
        type("acProductSearch", "PC2");
        host.settle(700);
        // two letters send no search: the list shown narrows to the matching product
        pickProduct("Ta", "PC2102-Multivitamin Tablets 60s");
        assertEquals("PC2102-Multivitamin Tablets 60s", text("tvProductName"));
    }

    /**
     * Writes a real 64 by 48 JPEG with ImageIO into the external cache directory, so the picker
     * returns a file that decodes as an image.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "shop-photo.jpg");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xff8800);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
