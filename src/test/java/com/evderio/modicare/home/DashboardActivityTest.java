/*
 * Signs a member in through the login screen with Robolectric, then drives the home screen through
 * AppHost by tapping views found by id or by shown text. Each test first calls logIn, which leaves
 * the member on DashboardActivity. The tests then check the shown texts, the intents a tile
 * starts, toasts, the page a web screen loads and the values written to the "loginPrefs" shared
 * preferences. All steps go through the single host field, so host.current() is always the screen
 * that the last tap or settle left in front.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.commonftpapi.MainActivity;
import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.enrollmentnetwork.EnrollmentNetworkActivity;
import com.evderio.modicare.facebook.FaceBookActivity;
import com.evderio.modicare.kycverification.KycVerificationActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.newnotificication.NotificationActivity;
import com.evderio.modicare.newreports.network.NetworkSummary;
import com.evderio.modicare.sponsoring.SponsoringActivityNew2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen as a member reaches it: signed in on the login screen, through the terms check.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own host and
     * starts from the login screen.
     */
    private final AppHost host = new AppHost();

    /**
     * Every test calls this first; it fails at once, naming the screen reached, if the credentials
     * do not lead to DashboardActivity within the settle time.
     */
    private DashboardActivity logIn(String mca, String password) {
        // the member allowed notifications on an earlier start, so no permission screen comes up
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission grant has to happen before this start, since the screens read it while
        // they run.
        host.start(LoginActivity.class);
        ((EditText) host.find("vE_LP_mcaNo")).setText(mca);
        ((EditText) host.find("vE_LP_mcaPass")).setText(password);
        host.tap("vT_LP_buttonLogin");
        // Gives the sign-in and the terms check 3000 ms to finish before the current screen is
        // checked.
        host.settle(3000);
        assertTrue("on " + host.current(), host.current() instanceof DashboardActivity);
        return (DashboardActivity) host.current();
    }

    /**
     * Walks every window root, not only the activity's own view, so text in dialogs and on other
     * windows is collected too.
     */
    private List<String> texts() {
        List<String> lines = new ArrayList<>();
        for (View root : host.roots()) {
            AppHost.texts(root, lines);
        }
        return lines;
    }

    /** Taps a tile and takes the screen it asked for without starting it. */
    private Intent openedBy(String tile) {
        host.tap(tile);
        // The tile uses startActivityForResult, so the intent is read from the dashboard's shadow;
        // the new screen is never created and host.current() stays on the dashboard.
        ShadowActivity.IntentForResult next = shadowOf(host.current()).getNextStartedActivityForResult();
        assertNotNull("nothing started by " + tile, next);
        // Also takes the same start off the application's record, so a later read there does not
        // return this tile's intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.intent;
    }

    @Test
    public void homeShowsTheSectionsAndTheMembersSummaryAndBanners() {
        // The returned activity is kept so that views the test must reach directly can be looked
        // up by resource id.
        DashboardActivity dashboard = logIn("10000001", "asha@123");

        assertEquals("Asha Rao", ((TextView) host.find("tvUserName")).getText().toString());
        assertEquals("10000001", ((TextView) host.find("tvMcaNo")).getText().toString());
        // stored by DataFetchingService_UD from the member's GetDashboard answer
        assertEquals("KYC Status: Approved", ((TextView) host.find("tvKycStatus")).getText().toString());
        assertEquals("CSO Status: Approved", ((TextView) host.find("tvCsoStatus")).getText().toString());
        assertEquals("RO Status: Approved", ((TextView) host.find("tvRoStatus")).getText().toString());
        assertEquals("Wallet Balance: ₹ 5800", ((TextView) host.find("tvWalletBalance")).getText().toString());

        // the expired banner and the iOS-only one are not served
        RecyclerView banners = dashboard.findViewById(R.id.rvBanners);
        assertEquals(View.VISIBLE, banners.getVisibility());
        // This counts the adapter's items rather than the children on screen, so it holds even if
        // a banner has not been laid out yet.
        assertEquals(2, banners.getAdapter().getItemCount());

        List<String> texts = texts();
        for (String shown : new String[]{"Shopping", "Shop Now", "Wallet & Offers", "Coupon Summary",
                "Reports & Business", "Downline Summary", "My Network", "Enrollment Network", "My Account",
                "KYC Verification", "Skin Analysis", "About Us", "Instagram", "My Modicare Shop"}) {
            // Each collected line ends with ": " and then its text, so matching on that suffix
            // needs the whole label; "Shop Now" would not match a line ending "Shop Now Today".
            assertTrue(shown + " in " + texts, texts.stream().anyMatch(t -> t.endsWith(": " + shown)));
        }

        // a section row recycled for another section keeps one spacing on its icon grid
        RecyclerView sections = dashboard.findViewById(R.id.rvSections);
        SectionAdapter.ViewHolder row = (SectionAdapter.ViewHolder) sections.findViewHolderForAdapterPosition(0);
        ((SectionAdapter) sections.getAdapter()).bindViewHolder(row, 1);
        // If each bind added one more decoration, this row, now bound twice, would report 2.
        assertEquals(1, ((RecyclerView) row.itemView.findViewById(R.id.item_recycler_view)).getItemDecorationCount());
    }

    @Test
    public void tilesOpenTheirScreensWithTheExtrasTheyRead() {
        logIn("10000001", "asha@123");

        // The screens read the member number under different keys: "mcanumber" here, "MCA" for the
        // tree and for notifications.
        Intent network = openedBy("Enrollment Network");
        assertEquals(EnrollmentNetworkActivity.class.getName(), network.getComponent().getClassName());
        assertEquals("10000001", network.getStringExtra("mcanumber"));

        Intent tree = openedBy("Network Tree");
        assertEquals(NetworkSummary.class.getName(), tree.getComponent().getClassName());
        assertEquals("10000001", tree.getStringExtra("MCA"));

        Intent notifications = openedBy("Notifications");
        assertEquals(NotificationActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals("10000001", notifications.getStringExtra("MCA"));

        Intent facebook = openedBy("Facebook");
        assertEquals(FaceBookActivity.class.getName(), facebook.getComponent().getClassName());
        // The default of 0 makes a missing "Social" extra fail the check; Facebook is sent 1 and
        // Instagram 2.
        assertEquals(1, facebook.getIntExtra("Social", 0));
        assertEquals(2, openedBy("Instagram").getIntExtra("Social", 0));

        assertEquals(TrackOrdersActivity.class.getName(), openedBy("Track Order").getComponent().getClassName());
        assertEquals(MyModicareShopActivity.class.getName(), openedBy("My Modicare Shop").getComponent().getClassName());
        assertEquals(KycVerificationActivity.class.getName(), openedBy("KYC Verification").getComponent().getClassName());
    }

    @Test
    public void sponsorTileOpensTheApplicantStepWithTheMemberAsSponsor() {
        logIn("10000001", "asha@123");

        // This tile is tapped with host.tap rather than openedBy because the applicant step has to
        // actually start and settle before its views can be read.
        host.tap("Sponsor");
        host.settle(1500);

        assertTrue(host.current() instanceof SponsoringActivityNew2);
        assertEquals("10000001", ((TextView) host.find("consultantNumberTextView")).getText().toString());
        // "1" marks a logged-in sponsor: the step loads the terms and shows their check box
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.layoutTncCheck).getVisibility());
    }

    @Test
    public void skinAnalysisOpensTheWebPageWithTheEncryptedMca() {
        logIn("10000001", "asha@123");

        host.tap("Skin Analysis");
        host.settle(2000);

        assertTrue("on " + host.current(), host.current() instanceof MainActivity);
        assertEquals("Skin Analysis", host.current().getTitle().toString());
        WebView page = host.current().findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The server address comes from the "modicare.server" system property, and everything
        // after "id=" is taken as the member's encrypted id.
        String prefix = System.getProperty("modicare.server") + "/skin.vendor.example/analysis?id=";
        assertTrue(url, url.startsWith(prefix));
        String id = url.substring(prefix.length());
        assertFalse(id.isEmpty());
        // Only a non-empty id that differs from the plain number is required, so the test does not
        // depend on the exact encrypted value.
        assertNotEquals("10000001", id);
    }

    @Test
    public void skinAnalysisIsRefusedToAMemberWithoutIt() {
        // Member 10000003 lacks the feature, so the tap must leave the dashboard in front and
        // produce only a toast.
        logIn("10000003", "meera@123");

        host.tap("Skin Analysis");
        host.settle(2000);

        assertTrue(host.current() instanceof DashboardActivity);
        assertTrue(host.takeToasts().contains("Skin Analysis is not enabled for you."));
    }

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheProfilePicture() throws Exception {
        logIn("10000001", "asha@123");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // Ten fixed bytes are written to picked.jpg in the cache directory; the last step reads
        // the same ten bytes back from the uploaded picture.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 0, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);

        // Tapping the change-photo view opens the picker, and host.pick then hands it the file.
        host.tap("tvChangePhoto");
        host.settle(300);
        host.pick(picture);
        host.settle(1500);

        assertTrue(host.takeToasts().contains("Profile Pic uploaded successfully."));
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE)
                .getString("img", "");
        // The stored "img" URL must sit under the member's own number on the media path of the
        // test server.
        assertTrue(url, url.startsWith(System.getProperty("modicare.server") + "/media.vendor.example/profile/10000001"));
        // Fetching the stored URL and comparing bytes proves the profile picture is exactly the
        // picked file, not just any uploaded one.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void logoutReturnsToTheLoginScreen() {
        logIn("10000001", "asha@123");

        host.tap("tvLogout");
        host.settle(300);
        // Logout first asks for confirmation, and this taps the dialog's "Yes".
        host.tap("Yes");
        host.settle(1000);

        assertTrue("on " + host.current(), host.current() instanceof LoginActivity);
        // The default of true means a missing "saveLoginchat" key fails here as well, so logout
        // has to write false explicitly.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE)
                .getBoolean("saveLoginchat", true));
    }
}
