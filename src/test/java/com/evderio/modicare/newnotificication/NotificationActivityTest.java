/*
 * Drives the notification screen through a test host. open() signs a member in through shared
 * preferences and starts the screen with the member number. groups() reads the expandable list
 * back as one string per day group, and pullUp() pulls the bottom refresh layout to get the next
 * page. Each test begins with open() and then checks group strings, toasts or the activity the
 * host reports as current. Expected day labels are built at run time by day() rather than written
 * as fixed text, so they follow the JVM's default time zone.
 */
package com.evderio.modicare.newnotificication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** The member's notifications from the notification API, by date, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * The preferences are committed before the start so the screen finds a logged-in member while
     * it is being created. The 1000 ms settle gives the first page time to load before any
     * assertion reads the list.
     */
    private NotificationActivity open(String mca) {
        // as LoginActivity leaves them after a login
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("saveLoginchat", true).putString("mca", mca).commit();
        // as the home screen's notifications tile sends it
        NotificationActivity list = host.start(new Intent(app, NotificationActivity.class).putExtra("MCA", mca));
        host.settle(1000);
        return list;
    }

    /** Each group as "label: title | title". */
    private static List<String> groups(NotificationActivity list) {
        ExpandableListAdapter adapter = ((ExpandableListView) list.findViewById(R.id.lstNotifications)).getExpandableListAdapter();
        List<String> groups = new ArrayList<>();
        // The adapter check sits in the loop condition, so a list with no adapter yet gives an
        // empty result instead of throwing.
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            StringBuilder line = new StringBuilder(adapter.getGroup(g) + ":");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // The first title follows the label's colon after a space, and later titles follow
                // " | ". A "Today" group with two titles therefore reads "Today: News | News".
                // Children are cast to NotificationPojo, and only their titles are kept.
                line.append(c == 0 ? " " : " | ").append(((NotificationPojo) adapter.getChild(g, c)).getMessageTitle());
            }
            groups.add(line.toString());
        }
        return groups;
    }

    /** The day label the screen gives a seeded date (older than two days: the date itself). */
    private static String day(String date) throws Exception {
        // The seeded timestamps end in a literal Z rather than a zone pattern, so the zone set
        // here decides which instant they mean. The second format has no zone set and prints in
        // the JVM default, as month, day and year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("IST"));
        return new SimpleDateFormat("MMM dd, yyyy").format(sdf.parse(date));
    }

    private void pullUp(NotificationActivity list) {
        // The tests read groups right after this call, so the pull must leave the next page
        // already loaded.
        host.pull(list.findViewById(R.id.swipeFromBottom));
    }

    @Test
    public void listsTheMembersNotificationsByDateAndPullingUpLoadsTheNextPage() throws Exception {
        // This member's first page holds five notifications on five different days, so each group
        // has one title, newest day first.
        NotificationActivity list = open("10000001");
        List<String> first = new ArrayList<>();
        first.add(day("2025-06-14T11:30:00.000Z") + ": Order delivered");
        first.add(day("2025-06-10T09:15:00.000Z") + ": Bank details rejected");
        first.add(day("2025-06-02T10:00:00.000Z") + ": <b>Summer wellness</b> range");
        first.add(day("2025-05-30T16:45:00.000Z") + ": Product training");
        first.add(day("2025-05-28T08:00:00.000Z") + ": Monthly business closing");
        // assertEquals compares the whole lists, so the order must match and no extra group may
        // appear.
        assertEquals(first, groups(list));
        // a row shows the message text
        assertTrue(host.find("Your order 40001 has been delivered. Thank you for shopping with us.").isShown());

        // The second page's two groups are added after page one's rather than re-sorted among
        // them. The refresh indicator must be off once they are in.
        pullUp(list);
        List<String> both = new ArrayList<>(first);
        both.add(day("2025-05-20T13:20:00.000Z") + ": PAN details rejected");
        both.add(day("2025-05-12T10:05:00.000Z") + ": Welcome");
        assertEquals(both, groups(list));
        SwipyRefreshLayout layout = list.findViewById(R.id.swipeFromBottom);
        assertFalse(layout.isRefreshing());

        // two pages only: another pull asks for nothing more
        pullUp(list);
        assertEquals(both, groups(list));
        // The indicator must also be switched off when a pull fetches nothing.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aPulledPageAddsToADayPageOneHasAndAReloadStartsAfresh() throws Exception {
        // six news today: five fill page 1, the sixth is on page 2 with the member's two others
        for (int i = 0; i < 6; i++) {
            // Each pushed entry has its own id (5200 to 5205) and messageId (4200 to 4205), with
            // the same title and type "0". All of them land under Today. The pushes happen before
            // open(), so page one already includes them.
            AppHost.server().pushed("10000002", "{\"id\":\"520" + i + "\",\"messageId\":\"420" + i + "\",\"messageTitle\":\"News\",\"messageType\":\"0\"}");
        }
        NotificationActivity list = open("10000002");
        assertEquals("[Today: News | News | News | News | News]", groups(list).toString());
        // The sixth News joins the existing Today group instead of starting a second one, so a
        // pulled page merges into groups by day label. The result is six titles in one group,
        // followed by the two older days.
        pullUp(list);
        assertEquals("[Today: News | News | News | News | News | News, " + day("2025-06-12T15:00:00.000Z") + ": KYC rejected, "
                + day("2025-04-02T10:05:00.000Z") + ": Welcome]", groups(list).toString());

        // a reload from page 1 (a push while the list is open) shows page 1 alone again
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("YOUR_CUSTOM_ACTION").putExtra("refresh", "ref"));
        host.settle(1000);
        assertEquals("[Today: News | News | News | News | News]", groups(list).toString());
    }

    @Test
    public void offlineTheListSaysToCheckTheInternet() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the connectivity check fails, so opening gives exactly one
        // toast and no groups.
        shadowOf(cm).setActiveNetworkInfo(null);
        NotificationActivity list = open("10000001");
        assertEquals("[Please check internet]", host.takeToasts().toString());
        assertEquals(0, groups(list).size());

        // An offline pull repeats the same toast, and it must stop the refresh indicator itself
        // because no page arrives to end it.
        pullUp(list);
        assertEquals("[Please check internet]", host.takeToasts().toString());
        assertFalse(((SwipyRefreshLayout) list.findViewById(R.id.swipeFromBottom)).isRefreshing());
    }

    @Test
    public void closeGoesHomeWithTheMcaAndLoggedOutTheListSendsToLogin() throws Exception {
        NotificationActivity list = open("10000002");
        // This member has two notifications on two different days, hence two groups.
        assertEquals(2, groups(list).size());
        // Closing starts the dashboard with the same MCA extra the list was opened with, and it
        // finishes the list.
        host.tap("imgClose");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof DashboardActivity);
        assertEquals("10000002", host.current().getIntent().getStringExtra("MCA"));
        assertTrue(list.isFinishing());

        // logged out: the login screen instead (the member allowed notifications on an earlier start)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With saveLoginchat false, the redirect to LoginActivity happens during the start itself,
        // since no settle comes before the check.
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit().putBoolean("saveLoginchat", false).commit();
        host.start(new Intent(app, NotificationActivity.class).putExtra("MCA", "10000002"));
        assertTrue("on " + host.current(), host.current() instanceof LoginActivity);
    }
}
