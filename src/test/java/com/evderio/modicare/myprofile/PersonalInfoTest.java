/*
 * Signs in through ProfileMember, opens the profile menu and taps Personal Info, then reads the
 * fields of MyProfileDescActivity. A regular login has its whole seeded profile compared. A DP
 * login is checked for its address and for the hidden address and mobile edit icons.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member's personal details, opened from the profile menu. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void theSeededProfileIsShown() throws Exception {
        // The false flag marks a non-DP login, both in the saved login preferences and through
        // Utils.
        ProfileMember.signIn(host, "10000161", "sunil@123", false);
        ProfileMember.openMenu(host);
        ProfileMember.tapRow(host, "Personal Info");

        assertTrue(host.current() instanceof MyProfileDescActivity);
        // The date of birth is shown day first, as dd/MM/yyyy.
        assertEquals("14/04/1982", text("tv_dob"));
        assertEquals("B-7 Vrindavan Society, Karve Road, Erandwane", text("tv_address"));
        assertEquals("Near Nal Stop", text("tv_landmark"));
        assertEquals("411004", text("tv_pincode"));
        assertEquals("India", text("tv_country"));
        assertEquals("CDEPJ4161M", text("tv_pannumber"));
        assertEquals("sunil.joshi@mail.example", text("tv_email"));
        assertEquals("9876500161", text("tv_mobile"));
        assertEquals("9876511161", text("tv_alternatemobile"));
    }

    /** A DP login sees its address too; only the edit controls are hidden. */
    @Test
    public void aDpSeesItsAddressWithoutTheEditControls() throws Exception {
        ProfileMember.signIn(host, "10000001", "asha@123", true);
        ProfileMember.openMenu(host);
        ProfileMember.tapRow(host, "Personal Info");

        assertEquals("A-102 Sunrise Apartments, Link Road, Andheri West", text("tv_address"));
        // GONE rather than INVISIBLE, so the hidden icons take no space in the layout.
        assertEquals(View.GONE, host.current().findViewById(R.id.iv_address).getVisibility());
        assertEquals(View.GONE, host.current().findViewById(R.id.iv_mobile).getVisibility());
    }
}
