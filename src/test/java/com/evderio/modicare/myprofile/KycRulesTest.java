/*
 * Submits one KYC request again and again, fixing one fault each time, so the form's checks are
 * met in order: no address-proof type, a number another member holds, different numbers for the
 * same type on both proofs, a missing photo ID picture, and terms not accepted. submit() waits
 * after each tap so that try's message is shown before it is read. The screen remains KYCRequest
 * throughout.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The checks a KYC request passes before its documents go up: types and numbers, duplicates, same types, files, terms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KycRulesTest {

    private final AppHost host = new AppHost();

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(500);
    }

    private void choose(String selector, String type) {
        tap(selector);
        tap(type);
        tap("vT_af_okbutton");
    }

    private EditText field(String id) {
        return (EditText) host.find(id);
    }

    /**
     * tap() already settles 500 ms; 1.5 s more passes before the result is read.
     */
    private void submit() {
        tap("vT_spa_submit");
        host.settle(1500);
    }

    @Test
    public void faultyRequestsAreRefusedBeforeAnyUpload() throws Exception {
        host.allowPermissions = true;
        Member.signIn(host, "10000007");
        host.start(KYCRequest.class);
        host.settle(1500);

        submit();
        // With nothing chosen, the error is set on the address-type field.
        assertEquals("Please select atleast one address proof", field("vE_spa_addressid").getError().toString());

        // another member's voter ID
        choose("vE_spa_addressid", "Voter ID Card");
        // MHV1234567 is held by another member, so the number field gets Already Exist.
        field("vE_spa_docnumber").setText("MHV1234567");
        choose("vE_spa_proofid", "Voter ID Card");
        field("vE_spa_proofiddoc").setText("KAV7000998");
        submit();
        assertEquals("Already Exist", field("vE_spa_docnumber").getError().toString());

        // Both proofs now have the same type but two different numbers.
        field("vE_spa_docnumber").setText("KAV7000999");
        submit();
        assertTrue(host.takeToasts().contains("Document Number can not be different, because you have selected same"
                + " Document Type as Address Proof and PhotoID Proof"));

        // Different types now, and with no pictures attached the photo ID message is the one
        // shown.
        choose("vE_spa_proofid", "Passport");
        field("vE_spa_proofiddoc").setText("P7000999");
        submit();
        assertTrue(host.takeToasts().contains("Please add attachment for Photo identity proof"));

        // With both pictures attached, only the terms are left unmet.
        tap("vI_aad_browserImage1");
        tap("Choose from Gallery");
        host.pick(Member.picture("voter.jpg"));
        tap("vI_aad_browserImage");
        tap("Choose from Gallery");
        host.pick(Member.picture("passport.jpg"));
        submit();
        assertTrue(host.takeToasts().contains("Please Accept Terms & Conditions"));
        assertTrue(host.current() instanceof KYCRequest);
    }
}
