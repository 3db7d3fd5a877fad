/*
 * Changes a password through ChangePasswordActivity, proves the change by logging in again with
 * the new password, and checks each refusal the form gives. change() drops pending toasts, taps
 * Update and returns only the toasts shown in the next second, so each attempt's messages stand
 * alone. Some refusals appear as toasts and others as errors on the fields, which error() reads.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.home.DashboardActivity;
import com.evderio.modicare.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The password changed from the profile menu, and then the one a login checks. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private final AppHost host = new AppHost();

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    /**
     * Returns the toasts of this one attempt; an empty list means that any refusal appeared only
     * as a field error.
     */
    private List<String> change(String oldPassword, String newPassword, String confirmation) {
        type("vE_acp_oldpass", oldPassword);
        type("vE_acp_newpass", newPassword);
        type("vE_acp_confirmpass", confirmation);
        host.takeToasts();
        host.tap("btnUpdate");
        host.settle(1000);
        return host.takeToasts();
    }

    private String error(String id) {
        CharSequence error = ((EditText) host.find(id)).getError();
        // null when the field shows no error.
        return error == null ? null : error.toString();
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        ProfileMember.signIn(host, "10000162", "lata@123", false);
        ProfileMember.openMenu(host);
        ProfileMember.tapRow(host, "Change Password");
        assertTrue(host.current() instanceof ChangePasswordActivity);

        // A successful change leaves the form for MyProfileActivityNew.
        assertEquals(List.of("Password changed successfully"), change("lata@123", "lata456", "lata456"));
        assertTrue(host.current() instanceof MyProfileActivityNew);

        // Granted before the login screen starts, so no permission prompt is left pending between
        // login and dashboard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        host.start(LoginActivity.class);
        type("vE_LP_mcaNo", "10000162");
        type("vE_LP_mcaPass", "lata456");
        host.tap("vT_LP_buttonLogin");
        // Waits up to 50 rounds of 200 ms, ten seconds in all, and stops as soon as the dashboard
        // is current.
        for (int i = 0; i < 50 && !(host.current() instanceof DashboardActivity); i++) {
            host.settle(200);
        }
        assertTrue(host.current() instanceof DashboardActivity);
    }

    @Test
    public void aMismatchedWeakUnchangedOrWrongPasswordIsRefused() throws Exception {
        ProfileMember.signIn(host, "10000161", "sunil@123", false);
        host.start(ChangePasswordActivity.class);

        // A mismatch raises no toast; both password fields carry the error instead.
        assertEquals(List.of(), change("sunil@123", "sunil456", "sunil457"));
        assertEquals("New and Confirm password doesn't match", error("vE_acp_newpass"));
        assertEquals("New and Confirm password doesn't match", error("vE_acp_confirmpass"));

        // sunilsunil has no digit, so the letter-and-digit rule refuses it.
        assertEquals(List.of("Password Should Contain Letter & Digit Characters and Length should be between 6-10 characters"),
                change("sunil@123", "sunilsunil", "sunilsunil"));
        // The new password equals the old one.
        assertEquals(List.of("Old password and New password can't be same"), change("sunil@123", "sunil@123", "sunil@123"));
        // The old password is wrong while the new pair is valid and matching.
        assertEquals(List.of("Old password is incorrect"), change("sunil@124", "sunil456", "sunil456"));
        // After all four refusals the form is still the current screen.
        assertTrue(host.current() instanceof ChangePasswordActivity);
    }
}
