/*
 * Checks the report menu for two members: which report entries it lists, and what tapping one
 * does. A tap either sends an outgoing ACTION_VIEW intent to a web report carrying a token, or
 * opens a native report screen. Reports.signIn and Reports.start set up each test.
 * Reports.answered is called after every tap that reaches the server, before toasts or intents are
 * read.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.frontline.FrontLineMiddleScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The report menu, as the home screen's "All Reports" tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class AllReportsPageTest {

    private final AppHost host = new AppHost();

    /**
     * Matches only texts that end with ": " followed by the whole title, so an entry must end with
     * exactly that name, not merely contain it.
     */
    private boolean shows(String text) {
        return Reports.texts(host).stream().anyMatch(t -> t.endsWith(": " + text));
    }

    @Test
    public void listsTheMembersReportsAndOpensAWebReportWithItsToken() throws Exception {
        Reports.signIn("10000001", "asha@123");
        Reports.start(host, AllReportsPage.class);

        for (String report : new String[]{"Front Line", "Builders Report", "Enrollment Network", "New Joinee",
                "Travel & Vehicle Fund", "Loyalty Qualifier", "Domestic Snapshot", "Jalwa Domestic",
                "Domestic Leadership Conference", "Jalwa International", "International Leadership Conference"}) {
            assertTrue(report + " in " + Reports.texts(host), shows(report));
        }

        // The web report opens outside the app. There is exactly one outgoing view intent, its
        // address is built on the modicare.server system property, its ref names the report, and
        // its token is filled in.
        host.tap("Jalwa International");
        Reports.answered(host);
        List<Intent> out = host.takeOutgoing();
        assertEquals(1, out.size());
        assertEquals(Intent.ACTION_VIEW, out.get(0).getAction());
        Uri page = out.get(0).getData();
        assertTrue(page.toString(), page.toString().startsWith(System.getProperty("modicare.server") + "/reports.vendor.example/webreport?"));
        assertEquals("jalwa_international", page.getQueryParameter("ref"));
        assertFalse(page.getQueryParameter("token").isEmpty());

        // Front Line is handled inside the app, so this tap changes the current activity instead
        // of adding an outgoing intent.
        host.tap("Front Line");
        Reports.answered(host);
        assertTrue("on " + host.current(), host.current() instanceof FrontLineMiddleScreen);
    }

    @Test
    public void anExecutiveHasNoDirectorsReportsAndAStalePasswordOpensNoWebReport() throws Exception {
        Reports.signIn("10000002", "old-password");
        Reports.start(host, AllReportsPage.class);

        assertTrue(shows("Loyalty Qualifier"));
        assertTrue(shows("Domestic Leadership Conference"));
        assertFalse(shows("Travel & Vehicle Fund"));
        assertFalse(shows("Jalwa International"));

        // Earlier toasts are drained first, so the assertion below sees only the toast caused by
        // this tap. With the stale password no web report intent is sent.
        host.takeToasts();
        host.tap("Domestic Snapshot");
        Reports.answered(host);
        assertEquals("[Something went wrong!]", host.takeToasts().toString());
        assertTrue(host.takeOutgoing().isEmpty());
    }
}
