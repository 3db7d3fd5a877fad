/*
 * Opens the enrollment network screen for a member number passed as the mcanumber extra, after
 * sign-in has stored the network locally. The tests search the list and open one member's details.
 * They use its call, chat and mail icons and drill into that member's own network. They also apply
 * the filter picker and check the toasts for the empty cases.
 */
package com.evderio.modicare.enrollmentnetwork;

import static com.evderio.modicare.commission.ReportScreens.listed;
import static com.evderio.modicare.commission.ReportScreens.pick;
import static com.evderio.modicare.commission.ReportScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.commission.ReportScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The member's enrollment network: search, filter, a member's figures, calling, and the member's own network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EnrollmentNetworkTest {

    private final AppHost host = new AppHost();

    private void open(String mca) {
        // The member whose network is listed comes from this extra, so the same screen can show
        // another member's network, as the second test does with 10000005.
        host.start(new Intent(RuntimeEnvironment.getApplication(), EnrollmentNetworkActivity.class).putExtra("mcanumber", mca));
        host.settle(500);
    }

    @Test
    public void listsTheDownlineAndDrillsIntoAMembersOwnNetwork() throws Exception {
        ReportScreens.signIn(host, "10000001", "Asha Rao");
        open("10000001");
        assertEquals(Arrays.asList("Ravi Kulkarni", "Kabir Singh", "Pooja Shah", "Nisha Patil", "Meera Nair", "Arjun Menon",
                "Imran Khan"), listed(host, "vS_EN_enrollmentList"));
        ((EditText) host.find("vE_EN_searchText")).setText("ra");
        host.settle(200);
        // the name or the MCA number
        assertEquals(Arrays.asList("Ravi Kulkarni", "Meera Nair", "Imran Khan"), listed(host, "vS_EN_enrollmentList"));

        host.tap("Ravi Kulkarni");
        host.settle(300);
        assertTrue(host.current() instanceof MyNetworkDescActivity);
        assertEquals("10000002", text(host, "vT_PEU_mcaNumber"));
        assertEquals("310", text(host, "tv_pv"));
        assertEquals("490", text(host, "tv_gpv"));
        assertEquals("18%", text(host, "tv_curr_level"));
        host.tap("vI_PEU_user_call");
        host.settle(100);
        // takeOutgoing returns the intents the screen started. The call icon starts a dial intent
        // whose tel: data carries the member's phone number.
        List<Intent> out = host.takeOutgoing();
        assertEquals(Intent.ACTION_DIAL, out.get(0).getAction());
        assertEquals("tel:9876500002", out.get(0).getDataString());
        host.tap("vI_PEU_user_cahtme");
        host.settle(100);
        host.tap("vI_PEU_user_mail");
        host.settle(100);
        // The chat and mail icons each give the same toast, in tap order.
        assertEquals(Arrays.asList("Under Maintenance", "Under Maintenance"), host.takeToasts());

        // The downline link opens the same network screen for 10000002, listing the three members
        // under that number.
        host.tap("vT_PEU_downline");
        host.settle(800);
        assertTrue(host.current() instanceof EnrollmentNetworkActivity);
        assertEquals(Arrays.asList("Kabir Singh", "Pooja Shah", "Nisha Patil"), listed(host, "vS_EN_enrollmentList"));
    }

    @Test
    public void filtersByTitleOrStatusAndAMemberWithoutDownlineHasNone() throws Exception {
        ReportScreens.signIn(host, "10000001", "Asha Rao");
        open("10000001");
        host.tap("vI_EN_filterImage");
        host.settle(100);
        // OK with nothing picked leaves the list whole and shows no toast.
        host.tap("vT_af_okbutton");
        host.settle(100);
        // nothing picked: the full list stays
        assertEquals(7, listed(host, "vS_EN_enrollmentList").size());
        assertTrue(host.takeToasts().isEmpty());
        pick(host, "vI_EN_filterImage", "Executive");
        assertEquals(Arrays.asList("Ravi Kulkarni"), listed(host, "vS_EN_enrollmentList"));
        // Terminated gives one row right after Executive did, so each pick replaces the previous
        // filter instead of narrowing the already filtered list.
        pick(host, "vI_EN_filterImage", "Terminated");
        assertEquals(Arrays.asList("Imran Khan"), listed(host, "vS_EN_enrollmentList"));
        pick(host, "vI_EN_filterImage", "Director");
        // A filter that matches nobody shows a toast.
        assertEquals(Arrays.asList("No users are available"), host.takeToasts());

        // 10000005 has no downline, and the screen reports this by toast.
        open("10000005");
        assertEquals(Arrays.asList("No Downline Under this User"), host.takeToasts());
    }
}
