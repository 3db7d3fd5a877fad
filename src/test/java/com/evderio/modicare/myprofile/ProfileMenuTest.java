/*
 * Checks the profile menu's rows for a regular and a DP login, and where two rows lead. The home
 * shop row sends one outgoing VIEW intent with an auto-login link, and the DP row opens
 * StoreDetailsActivity.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The profile menu, its rows by login type, and the consultant home shop it opens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMenuTest {

    private final AppHost host = new AppHost();

    @Test
    public void aConsultantIsOfferedTheHomeShopWhichOpensSignedIn() throws Exception {
        ProfileMember.signIn(host, "10000161", "sunil@123", false);
        assertEquals(Arrays.asList("Consultant Home Shop", "Personal Info", "KYC Detail", "Change Password",
                "NEFT Details", "My Documents", "Update PAN", "Update Mobile", "Update Email", "Nominee Details"),
                ProfileMember.openMenu(host));

        ProfileMember.tapRow(host, "Consultant Home Shop");
        List<Intent> out = host.takeOutgoing();
        assertEquals(1, out.size());
        assertEquals(Intent.ACTION_VIEW, out.get(0).getAction());
        String url = out.get(0).getDataString();
        // Pattern.quote keeps the server base and path literal, so only the token varies: exactly
        // 32 lowercase hex characters, followed by the fixed type parameter.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(System.getProperty("modicare.server")
                + "/consultant.shop.example/autologin?token=") + "[0-9a-f]{32}&type=defaultHomeShop"));
    }

    @Test
    public void aDpLoginHasTheDpStoreRowAndNoHomeShop() throws Exception {
        ProfileMember.signIn(host, "10000001", "asha@123", true);
        List<String> rows = ProfileMember.openMenu(host);
        // The DP row comes last, and the home shop row is absent for a DP login.
        assertEquals("Update DP Details", rows.get(rows.size() - 1));
        assertTrue(!rows.contains("Consultant Home Shop"));

        ProfileMember.tapRow(host, "Update DP Details");
        assertTrue(host.current() instanceof StoreDetailsActivity);
    }
}
