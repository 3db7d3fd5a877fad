/*
 * Covers the PAN screens. PANDetailsActivity shows the stored PAN and its status, and its edit
 * button opens PANUpdateActivity; a valid submission with a card image returns to the details
 * screen as Pending. On submit, refusals come in order: format first, then a missing attachment,
 * then a PAN the server already holds for another member.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.sponsoring.SponsoringActivityNew1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileInputStream;

/** A member's PAN, shown and updated with an image of the card. */
@RunWith(RobolectricTestRunner.class)
public class PanUpdateTest {

    private final AppHost host = new AppHost();

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private void tap(String idOrText) {
        host.tap(idOrText);
        host.settle(300);
    }

    @Test
    public void aNewPanIsStoredAndShownPending() throws Exception {
        Member.signIn(host, "10000005");
        host.start(PANDetailsActivity.class);
        host.settle(1000);
        // Member 10000005 has no PAN on record, so the status reads Not Submitted.
        assertEquals("Not Submitted", text("tv_status"));

        tap("btn_edit");
        assertTrue(host.current() instanceof PANUpdateActivity);
        ((EditText) host.find("et_pan_number")).setText("EFGPN4567Q");
        tap("ll_pan_browse");
        host.pick(Member.picture("pan.jpg"));
        assertEquals("pan.jpg", text("tv_pan_browse"));
        tap("btn_submit");
        host.settle(2000);

        assertTrue(host.takeToasts().contains("PAN details updated successfully"));
        assertTrue(host.current() instanceof PANDetailsActivity);
        assertEquals("Pending", text("tv_status"));
        assertEquals("EFGPN4567Q", text("tv_pan_number"));
    }

    @Test
    public void aBadOrTakenPanOrNoImageIsRefused() throws Exception {
        Member.signIn(host, "10000006");
        // The update screen is started directly, with an empty PAN extra under
        // SponsoringActivityNew1's key.
        host.start(new Intent(RuntimeEnvironment.getApplication(), PANUpdateActivity.class)
                .putExtra(SponsoringActivityNew1.PAN_NUMBER, ""));
        EditText pan = (EditText) host.find("et_pan_number");

        // Four letters, four digits and two letters, unlike the five letters, four digits and one
        // letter of the accepted PANs, so the format check refuses it.
        pan.setText("ABCP1234KR");
        tap("btn_submit");
        assertEquals("Please enter valid PAN Number", pan.getError().toString());

        pan.setText("GHIPA7890B");
        tap("btn_submit");
        // A well-formed PAN without an image is refused by toast rather than by a field error.
        assertTrue(host.takeToasts().contains("Please add attachment for PAN Card"));

        // another member's PAN
        pan.setText("ABCPR1234K");
        tap("ll_pan_browse");
        host.pick(Member.picture("pan.jpg"));
        tap("btn_submit");
        host.settle(1000);
        // A taken PAN is reported only after the submit reaches the server, hence the settle
        // before the check.
        assertEquals("Already Exist", pan.getError().toString());
        assertTrue(host.current() instanceof PANUpdateActivity);
    }

    @Test
    public void anImageFromTheDownloadsProviderIsAttached() throws Exception {
        Member.signIn(host, "10000006");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PANUpdateActivity.class)
                .putExtra(SponsoringActivityNew1.PAN_NUMBER, ""));
        // the Downloads provider's document id is the file's path
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A%2Fstorage%2Femulated%2F0%2FDownload%2Fpan.jpg");
        // Robolectric's content resolver is given the picture's bytes for this URI, so opening the
        // URI reads the picture.
        shadowOf(host.current().getContentResolver()).registerInputStream(uri, new FileInputStream(Member.picture("pan.jpg")));
        ((PANUpdateActivity) host.current()).onActivityResult(81, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("pan.jpg", text("tv_pan_browse"));
    }
}
