/*
 * Submits a KYC request with an address proof and a photo ID proof, each with a type, a number and
 * a picture, and checks the details screen and My Documents afterwards. Member.signIn prepares the
 * signed-in state, and allowPermissions is set on the host before any screen opens. host.pick
 * hands over a JPEG made by Member.picture. After the submit, the details screen shows Pending and
 * the chosen types, and the document list shows both proofs as PENDING.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A KYC request with its documents, from the KYC details screen; its statuses in My Documents. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: the type lists open as dialogs a little smaller than it
public class KycRequestTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(500);
    }

    /** Opens a document-type selector and takes the type from its list. */
    private void choose(String selector, String type) {
        tap(selector);
        tap(type);
        tap("vT_af_okbutton");
    }

    /**
     * Reads only the rows attached to the list, that is those laid out on screen, each as the
     * document name and status joined by a space; an empty status leaves a trailing space.
     */
    private List<String> rows() {
        ListView list = (ListView) host.find("lst");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(com.evderio.modicare.R.id.tv_doc_name)).getText() + " "
                    + ((TextView) row.findViewById(com.evderio.modicare.R.id.tv_status)).getText());
        }
        return rows;
    }

    @Test
    public void aRequestWithItsDocumentsIsSubmittedAndShownPending() throws Exception {
        host.allowPermissions = true;
        Member.signIn(host, "10000004");
        host.start(KYCDetailsShowActivity.class);
        host.settle(1000);
        // No request has been made yet, so the status is empty.
        assertEquals("", text("tv_status"));

        tap("iv_add_doc_edit");
        // A further settle before the request screen is checked and its type lists are used.
        host.settle(1500);
        assertTrue(host.current() instanceof KYCRequest);
        choose("vE_spa_addressid", "Voter ID Card");
        ((EditText) host.find("vE_spa_docnumber")).setText("KAV7000123");
        choose("vE_spa_proofid", "Passport");
        ((EditText) host.find("vE_spa_proofiddoc")).setText("P7000123");
        // the address proof from the gallery, the ID proof from the camera
        tap("vI_aad_browserImage1");
        tap("Choose from Gallery");
        host.pick(Member.picture("voter.jpg"));
        // The name of the picked picture is shown, ending in .jpg.
        assertTrue(text("vT_aad_browserText1").endsWith(".jpg"));
        tap("vI_aad_browserImage");
        tap("Take Photo");
        host.pick(Member.picture("passport.jpg"));
        assertTrue(text("vT_aad_browserText").endsWith(".jpg"));
        // The terms are ticked and confirmed before the submit.
        tap("check_terms");
        tap("ok_terms");
        tap("vT_spa_submit");
        // A long settle after the submit, before the result is read.
        host.settle(4000);

        assertTrue(host.takeToasts().contains("KYC Request has been submitted successfully"));
        assertTrue(host.current() instanceof KYCDetailsShowActivity);
        assertEquals("Pending", text("tv_status"));
        assertEquals("Voter ID Card", text("tv_address_proof_id"));
        assertEquals("KAV7000123", text("tv_add_doc_no"));
        assertEquals("Passport", text("tv_id_proof"));

        host.start(MyDocumentActivity.class);
        // The cancel cheque row has no status, which leaves the trailing space from rows().
        assertEquals(List.of("Voter ID Card PENDING", "Passport PENDING", "Cancel Cheque "), rows());
    }
}
