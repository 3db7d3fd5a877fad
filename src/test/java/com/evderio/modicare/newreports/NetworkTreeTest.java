/*
 * Exercises the network tree screens. NetworkSummary lists a member's frontline, tapping a name
 * opens NetworkDetails for that member, and its downline icon opens a summary one level further
 * down. Screens are started with explicit intents that carry the viewer's number under "MCA" and,
 * for details, the member's number under "id". Every start or tap that reaches the server is
 * followed by Reports.answered before anything is read.
 */
package com.evderio.modicare.newreports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.newreports.network.NetworkDetails;
import com.evderio.modicare.newreports.network.NetworkSummary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The network tree, opened from the home screen's "Network Tree" with the member's MCA number. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTreeTest {

    private final AppHost host = new AppHost();

    /**
     * Looks the view up through the host by its id name and returns its text as a plain String.
     */
    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Shows member as seen from viewer's network; whether any details come back depends on the
     * pair, as the second test shows.
     */
    private void open(String viewer, String member) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), NetworkDetails.class).putExtra("MCA", viewer).putExtra("id", member));
        Reports.answered(host);
    }

    @Test
    public void drillsDownFromTheFrontlineToAMembersDetailsAndTheirFrontline() throws Exception {
        Reports.signIn("10000001", "asha@123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NetworkSummary.class).putExtra("MCA", "10000001"));
        Reports.answered(host);
        // The signed-in member's frontline, in the order the list binds it.
        assertEquals(Arrays.asList("Ravi Kulkarni", "Meera Nair"), Reports.listed(host));

        host.tap("Meera Nair");
        Reports.answered(host);
        assertTrue("on " + host.current(), host.current() instanceof NetworkDetails);
        assertEquals("Meera Nair", text("vT_PEU_userName"));
        assertEquals("10000003", text("vT_PEU_mcaNumber"));
        List<String> pairs = Reports.pairs(host);
        assertTrue(pairs.toString(), pairs.contains("Frontline = 1"));
        assertTrue(pairs.toString(), pairs.contains("Downline = 2"));
        assertTrue(pairs.toString(), pairs.contains("GPV = 230"));
        // the mobile is not listed, it is dialled
        assertTrue(pairs.stream().noneMatch(p -> p.startsWith("Mobile")));
        // The call icon sends an outgoing intent with a tel: URI; the settle gives it time to
        // leave before it is taken.
        host.tap("vI_PEU_user_call");
        host.settle(300);
        assertEquals("tel:9876500003", host.takeOutgoing().get(0).getDataString());

        // The downline icon opens a NetworkSummary for the member shown, listing that member's own
        // frontline.
        host.tap("iv_downline");
        Reports.answered(host);
        assertTrue(host.current() instanceof NetworkSummary);
        assertEquals(Arrays.asList("Arjun Menon"), Reports.listed(host));
    }

    @Test
    public void aMemberNoLongerActiveHasNoNumberAndOneOutsideTheTreeNoDetails() throws Exception {
        Reports.signIn("10000001", "asha@123");
        // A member with no mobile on record: the call icon only toasts, and no intent is sent.
        open("10000006", "10000008");
        assertEquals("Imran Khan", text("vT_PEU_userName"));
        host.tap("vI_PEU_user_call");
        host.settle(300);
        assertEquals("[No Number found]", host.takeToasts().toString());
        assertTrue(host.takeOutgoing().isEmpty());

        // Meera is not in Ravi's network
        open("10000002", "10000003");
        assertEquals("[Couldn't found any data]", host.takeToasts().toString());
        // The call area stays GONE when the details could not be loaded, so nothing can be
        // dialled.
        assertEquals(View.GONE, host.current().findViewById(com.evderio.modicare.R.id.callLayout).getVisibility());
    }
}
