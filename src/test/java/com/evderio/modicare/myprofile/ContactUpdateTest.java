/*
 * Updates the mobile number and the e-mail address from the profile menu and checks the refusals.
 * The OTP for a new mobile is sent to the member's e-mail, and the OTP for a new e-mail to the
 * member's mobile; the tests read each with AppHost.server().lastOtp by that other address. tap()
 * drops pending toasts and returns only those of its own tap, and error() reads the message set on
 * a TextInputLayout, so each assert sees only what its step caused. Success returns to
 * MyProfileActivityNew, and reopening the update screen shows the stored value.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The mobile number and the e-mail address updated from the profile menu, each after the exists check
 * and an OTP sent to the other one, which the app checks itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactUpdateTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
    }

    /**
     * Returns the toasts raised by this tap alone.
     */
    private List<String> tap(String idOrText) {
        host.takeToasts();
        host.tap(idOrText);
        host.settle(700);
        return host.takeToasts();
    }

    /**
     * These errors are set on the TextInputLayout that wraps the field, not on the EditText, so
     * they are read from the layout.
     */
    private String error(String layoutId) {
        CharSequence error = ((TextInputLayout) host.find(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aNewMobileIsUpdatedAfterTheOtpMailed() throws Exception {
        ProfileMember.signIn(host, "10000163", "gopal@123", false);
        ProfileMember.openMenu(host);
        ProfileMember.tapRow(host, "Update Mobile");
        assertTrue(host.current() instanceof MobileUpdateActivity);
        assertEquals("9876500163", text("tv_old_mobile"));

        type("input_new_mobile", "9876500199");
        // The message masks the e-mail down to its first letter and its domain.
        assertEquals(List.of("OTP sent to your registered email ID g****@mail.example"), tap("btn_update"));
        // The OTP last mailed to the member's address.
        type("otpEdiText", AppHost.server().lastOtp("gopal.reddy@mail.example"));
        assertEquals(List.of("Mobile number updated successfully"), tap("verifyButton"));
        assertTrue(host.current() instanceof MyProfileActivityNew);

        // Reopening from the menu shows the new number as the current one, so the change was
        // stored.
        ProfileMember.tapRow(host, "Update Mobile");
        assertEquals("9876500199", text("tv_old_mobile"));
    }

    @Test
    public void aNewEmailIsUpdatedAfterTheOtpTexted() throws Exception {
        ProfileMember.signIn(host, "10000162", "lata@123", false);
        ProfileMember.openMenu(host);
        ProfileMember.tapRow(host, "Update Email");
        assertTrue(host.current() instanceof EmailUpdateActivity);
        assertEquals("lata.iyer@mail.example", text("tv_old_email"));

        type("input_new_email", "lata.i@mail.example");
        // The mobile number is masked down to its last four digits.
        assertEquals(List.of("OTP sent to your registered mobile number ******0162"), tap("btn_update"));
        type("otpEdiText", AppHost.server().lastOtp("9876500162"));
        assertEquals(List.of("Email ID updated successfully"), tap("verifyButton"));
        assertTrue(host.current() instanceof MyProfileActivityNew);

        ProfileMember.tapRow(host, "Update Email");
        assertEquals("lata.i@mail.example", text("tv_old_email"));
    }

    @Test
    public void aTakenOrUnchangedNumberOrAWrongOtpIsRefused() throws Exception {
        ProfileMember.signIn(host, "10000161", "sunil@123", false);
        host.start(MobileUpdateActivity.class);
        host.settle(500);

        // Five digits is not a valid number; the number equal to the current one is refused next,
        // with its own message.
        type("input_new_mobile", "98765");
        tap("btn_update");
        assertEquals("Enter valid number!", error("input_layout_new_mobile"));
        type("input_new_mobile", "9876500161");
        tap("btn_update");
        assertEquals("Enter new number!", error("input_layout_new_mobile"));

        // another member's number
        type("input_new_mobile", "9876500002");
        // A number held by another member raises a toast and empties the field.
        assertEquals(List.of("Mobile number already registered with another MCA"), tap("btn_update"));
        assertEquals("", text("input_new_mobile"));

        // a free number, and an OTP other than the one mailed
        type("input_new_mobile", "9876500198");
        tap("btn_update");
        String otp = AppHost.server().lastOtp("sunil.joshi@mail.example");
        // Any OTP other than the one mailed: if that one is 111111, then 222222 is typed instead.
        type("otpEdiText", otp.equals("111111") ? "222222" : "111111");
        // A wrong OTP raises no toast, only the error on otpLayout.
        assertEquals(List.of(), tap("verifyButton"));
        assertEquals("Enter valid OTP!", error("otpLayout"));

        // nothing changed
        host.start(MobileUpdateActivity.class);
        host.settle(500);
        // A fresh screen still shows the old number as current.
        assertEquals("9876500161", text("tv_old_mobile"));
    }

    @Test
    public void anEmailOfAnotherMemberIsRefused() throws Exception {
        ProfileMember.signIn(host, "10000161", "sunil@123", false);
        host.start(EmailUpdateActivity.class);
        host.settle(500);

        type("input_new_email", "ravi.k@mail.example");
        // This address is held by another member, so it is refused and the field is emptied.
        assertEquals(List.of("Email ID already registered with another MCA"), tap("btn_update"));
        assertEquals("", text("input_new_email"));
    }
}
