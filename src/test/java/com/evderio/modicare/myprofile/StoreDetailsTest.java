/*
 * Exercises StoreDetailsActivity for DP logins made through LoginActivity. The screen loads the
 * saved FSSAI number, opening and closing times, weekly off and three photo names, and its Update
 * button checks and saves them. Times and day can be set through spinners or through pop-up lists
 * confirmed with OK, and photos come from each slot's gallery option. The photos are real JPEGs
 * written with ImageIO, so their file size, which is limited to 2 MB, follows from their
 * dimensions.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.login.LoginActivity;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/** A DP's store details (FSSAI, hours, weekly off, three photos), from the profile menu of a DP login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        // Clears the Firebase app instances left by this test's login, so the next test starts
        // without them.
        FirebaseApp.clearInstancesForTest();
    }

    private void logIn(String mca, String password) {
        // The grant and allowPermissions are set before the login screen starts, so they hold for
        // everything that screen does.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.allowPermissions = true;
        host.start(LoginActivity.class);
        ((EditText) host.find("vE_LP_mcaNo")).setText(mca);
        ((EditText) host.find("vE_LP_mcaPass")).setText(password);
        tap("vT_LP_buttonLogin");
        host.settle(2500);
    }

    /** As the profile menu's "Update DP Details" row starts it. */
    private StoreDetailsActivity openStore() {
        host.start(new Intent(app, StoreDetailsActivity.class));
        host.settle(1000);
        return (StoreDetailsActivity) host.current();
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(500);
    }

    private void select(String spinner, String item) {
        Spinner s = (Spinner) host.find(spinner);
        for (int i = 0; i < s.getAdapter().getCount(); i++) {
            if (s.getAdapter().getItem(i).equals(item)) {
                s.setSelection(i);
                host.settle(200);
                return;
            }
        }
        throw new AssertionError(item + " not in " + spinner);
    }

    /** Picks a row in the pop-up list that this field opens, and confirms it with OK. */
    private void choose(String field, String row) {
        tap(field);
        tap(row);
        tap("vT_af_okbutton");
    }

    /**
     * Returns the spinner's current item, compared below with the loaded or chosen text.
     */
    private Object selected(String spinner) {
        return ((Spinner) host.find(spinner)).getSelectedItem();
    }

    /** The member picks a photo from the gallery for one of the three slots. */
    private void pickPhoto(String slot, File picture) throws IOException {
        tap(slot);
        // The slot offers a choice of sources; only the gallery option is used here.
        tap("Choose from Gallery");
        host.pick(picture);
    }

    /** A photo of random dots of this size, as a gallery holds it. */
    private static File photo(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Seeding with the name's hash gives each name the same pixels on every run, so a file's
        // size repeats. Random noise compresses poorly, which puts 2400 by 2400 over 2 MB while
        // 320 by 240 stays small.
        Random dots = new Random(name.hashCode());
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // nextInt(0x1000000) gives any 24-bit RGB value, from 0 to 16,777,215.
                image.setRGB(x, y, dots.nextInt(0x1000000));
            }
        }
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void aDpsStoreDetailsAreSavedWithThreeNewPhotos() throws IOException {
        logIn("10000003", "meera@123");
        StoreDetailsActivity store = openStore();
        // Member 10000003's store is seeded with these values, including a PNG name for the
        // exterior photo.
        assertEquals("11223344556677", ((EditText) host.find("etFssaiNo")).getText().toString());
        assertEquals("10:00 AM", selected("spinnerOpening"));
        assertEquals("8:00 PM", selected("spinnerClosing"));
        assertEquals("Sunday", selected("spinnerWeekly"));
        assertEquals("DP3001-exterior.png", store.extFileName);

        ((EditText) host.find("etFssaiNo")).setText("22334455667788");
        select("spinnerOpening", "9:30 AM");
        select("spinnerClosing", "9:00 PM");
        select("spinnerWeekly", "Monday");
        pickPhoto("btnExtImage", photo("front.jpg", 320, 240));
        pickPhoto("btnIntImage", photo("inside.jpg", 320, 240));
        pickPhoto("btnProdsImage", photo("shelf.jpg", 320, 240));
        // The label now ends in .jpg, so the picked photo has replaced the seeded PNG name.
        assertTrue(((TextView) host.find("tvExtImage")).getText().toString().endsWith(".jpg"));
        host.takeToasts();
        tap("btnUpdate");
        host.settle(2500);
        assertEquals(List.of("Details updated successfully."), host.takeToasts());
        // A successful update closes the store screen.
        assertFalse(host.current() instanceof StoreDetailsActivity);

        store = openStore();
        assertEquals("22334455667788", ((EditText) host.find("etFssaiNo")).getText().toString());
        assertEquals("9:30 AM", selected("spinnerOpening"));
        assertEquals("9:00 PM", selected("spinnerClosing"));
        assertEquals("Monday", selected("spinnerWeekly"));
        // A set of size 3 shows that each slot saved its own file; all three end in .jpg, and the
        // exterior no longer has its seeded name.
        Set<String> photos = new HashSet<>(List.of(store.extFileName, store.intFileName, store.prodsFileName));
        assertEquals(3, photos.size());
        for (String name : photos) {
            assertTrue(name, name.endsWith(".jpg"));
        }
        assertNotEquals("DP3001-exterior.png", store.extFileName);

        // choices made in the pop-ups are what Update sends
        choose("llOpeningTime", "8:00 AM");
        choose("llClosingTime", "7:00 PM");
        choose("llClosedOn", "Tuesday");
        tap("btnUpdate");
        host.settle(2500);
        openStore();
        assertEquals("8:00 AM", selected("spinnerOpening"));
        assertEquals("7:00 PM", selected("spinnerClosing"));
        assertEquals("Tuesday", selected("spinnerWeekly"));
    }

    @Test
    public void updateNeedsAValidFssaiBothTimesAndThreePhotosOfAtMost2Mb() throws IOException {
        logIn("10000001", "asha@123");
        StoreDetailsActivity store = openStore();
        assertEquals("", store.extFileName);
        host.takeToasts();

        tap("btnUpdate");
        assertEquals(List.of("Please select opening time!"), host.takeToasts());
        ((EditText) host.find("etFssaiNo")).setText("12345");
        tap("btnUpdate");
        // Five digits fails the FSSAI check; the seeded and saved numbers have 14 digits.
        assertEquals("Enter valid FSSAI Number", ((EditText) host.find("etFssaiNo")).getError());
        ((EditText) host.find("etFssaiNo")).setText("");
        select("spinnerOpening", "10:00 AM");
        tap("btnUpdate");
        assertEquals(List.of("Please select closing time!"), host.takeToasts());
        select("spinnerClosing", "7:00 PM");
        tap("btnUpdate");
        assertEquals(List.of("Please upload exterior branding!"), host.takeToasts());
        // A missing exterior photo is flagged twice, by toast and by a Required error on its
        // label.
        assertEquals("Required", ((TextView) host.find("tvExtImage")).getError());

        pickPhoto("btnExtImage", photo("huge.jpg", 2400, 2400));
        // 2400 by 2400 random pixels make a JPEG over 2 MB, which is refused when picked.
        assertEquals(List.of("File of size greater than 2 MB is not allowed to transfer"), host.takeToasts());
        tap("btnUpdate");
        // The refused photo is not kept, so the exterior slot still counts as empty.
        assertEquals(List.of("Please upload exterior branding!"), host.takeToasts());

        pickPhoto("btnExtImage", photo("front.jpg", 320, 240));
        tap("btnUpdate");
        assertEquals(List.of("Please upload interior branding!"), host.takeToasts());
        pickPhoto("btnIntImage", photo("inside.jpg", 320, 240));
        tap("btnUpdate");
        assertEquals(List.of("Please upload product display!"), host.takeToasts());
        assertTrue(host.current() instanceof StoreDetailsActivity);
    }
}
