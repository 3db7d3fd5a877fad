/*
 * Drives the bank-details screens for three seeded members. NeftDetailsShowActivity shows the
 * stored account and its status, and its edit icons open AddNEFTDetailsActivity, whose submit
 * returns to the show screen. The add form looks up bank and branch from the IFSC once typing
 * settles, takes a cheque image through host.pick, and needs the terms box ticked. The helpers
 * pair each tap or typed value with a short settle so the next find sees the updated screen.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

/** A member's bank (NEFT) details, shown and added with a cancelled cheque. */
@RunWith(RobolectricTestRunner.class)
public class NeftDetailsTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(300);
    }

    private void type(String id, String text) {
        ((EditText) host.find(id)).setText(text);
        host.settle(300);
    }

    /**
     * Member 10000001 starts with approved details, all five fields filled from the local tables.
     */
    @Test
    public void seededDetailsShowWithTheirStatusAndNewOnesArePending() throws Exception {
        Member.signIn(host, "10000001");
        host.start(NeftDetailsShowActivity.class);
        host.settle(1000);

        assertEquals("Approved", text("tv_status"));
        assertEquals("ASHA RAO", text("tv_nameas_perbank"));
        assertEquals("50100012345678", text("tv_account_number"));
        assertEquals("SBIN0000123", text("tv_ifsc_code"));
        assertEquals("State Bank", text("tv_bank_name"));

        // new details saved from the bank-address icon stay pending
        tap("iv_bank_address");
        type("vE_neft_nameas", "ASHA RAO");
        type("vE_neft_acc", "112233445566");
        type("vE_neft_conacc", "112233445566");
        type("vE_neft_ifse", "HDFC0001234");
        // The longer settle lets the IFSC lookup answer before the image is attached.
        host.settle(1000);
        tap("vI_neft_browserImage");
        host.pick(Member.picture("cheque3.jpg"));
        ((CheckBox) host.find("neft_check_terms")).setChecked(true);
        tap("vT_neft_submit");
        host.settle(3000);

        assertTrue(host.current() instanceof NeftDetailsShowActivity);
        assertEquals("112233445566", text("tv_account_number"));
        assertEquals("Pending", text("tv_status"));
    }

    @Test
    public void addedDetailsAreStoredAndShownPending() throws Exception {
        Member.signIn(host, "10000003");
        host.start(NeftDetailsShowActivity.class);
        host.settle(1000);
        // Member 10000003 has no bank details yet, so the account field starts empty.
        assertEquals("", text("tv_account_number"));

        tap("iv_accno");
        assertTrue(host.current() instanceof AddNEFTDetailsActivity);
        // The form arrives prefilled with the signed-in member's number and name, which are not
        // typed here.
        assertEquals("10000003", text("vT_neft_no"));
        assertEquals("Meera Nair", text("vT_neft_name"));
        type("vE_neft_nameas", "MEERA NAIR");
        type("vE_neft_acc", "112233445566");
        type("vE_neft_conacc", "112233445566");
        type("vE_neft_ifse", "HDFC0001234");
        host.settle(1000);
        // Bank and branch come from the IFSC lookup; neither is typed.
        assertEquals("HDFC Bank", text("vE_neft_bank"));
        assertEquals("Koramangala, Bengaluru", text("vE_neft_branch"));
        tap("vI_neft_browserImage");
        host.pick(Member.picture("cheque.jpg"));
        // The browse label shows only the picked file's name, not its path.
        assertEquals("cheque.jpg", text("vT_neft_browsetext"));
        ((CheckBox) host.find("neft_check_terms")).setChecked(true);
        tap("vT_neft_submit");
        host.settle(3000);

        assertTrue(host.takeToasts().contains("NEFT details submitted successfully"));
        assertTrue(host.current() instanceof NeftDetailsShowActivity);
        assertEquals("Pending", text("tv_status"));
        assertEquals("MEERA NAIR", text("tv_nameas_perbank"));
        assertEquals("112233445566", text("tv_account_number"));
        assertEquals("HDFC Bank", text("tv_bank_name"));
    }

    /**
     * Each rule is met in turn so that the next one is reached: matching account numbers, a known
     * IFSC, an attachment, a file no larger than 2 MB, then the terms box. The form is still
     * showing at the end.
     */
    @Test
    public void faultyDetailsAreRefusedBeforeAnyUpload() throws Exception {
        Member.signIn(host, "10000004");
        host.start(AddNEFTDetailsActivity.class);
        type("vE_neft_nameas", "KABIR SINGH");
        type("vE_neft_acc", "112233445566");
        type("vE_neft_conacc", "112233445567");
        tap("vT_neft_submit");
        assertEquals("Account number and confirm account number do not match",
                ((EditText) host.find("vE_neft_conacc")).getError().toString());

        type("vE_neft_conacc", "112233445566");
        type("vE_neft_ifse", "HDFC0009999");
        host.settle(1000);
        // An IFSC the lookup doesn't know sets an error on the field and leaves the bank field
        // empty.
        assertEquals("Invalid IFSC Code", ((EditText) host.find("vE_neft_ifse")).getError().toString());
        assertEquals("", text("vE_neft_bank"));

        type("vE_neft_ifse", "PUNB0112200");
        host.settle(1000);
        tap("vT_neft_submit");
        assertTrue(host.takeToasts().contains("Please add attachment for cancelled cheque"));

        File large = Member.picture("large.jpg");
        try (RandomAccessFile f = new RandomAccessFile(large, "rw")) {
            // 2 * 1024 * 1024 + 1 is 2,097,153 bytes, one byte over 2 MB, so it is the size check,
            // not the image content, that refuses it.
            f.setLength(2 * 1024 * 1024 + 1);
        }
        tap("vI_neft_browserImage");
        host.pick(large);
        assertTrue(host.takeToasts().contains("File of size greater than 2 MB is not allowed to transfer"));
        // A refused file leaves the browse label empty.
        assertEquals("", text("vT_neft_browsetext"));

        tap("vI_neft_browserImage");
        host.pick(Member.picture("cheque2.jpg"));
        tap("vT_neft_submit");
        assertTrue(host.takeToasts().contains("Please Accept Terms & Conditions"));
        assertTrue(host.current() instanceof AddNEFTDetailsActivity);
    }
}
