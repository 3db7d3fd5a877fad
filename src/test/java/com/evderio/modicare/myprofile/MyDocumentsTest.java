/*
 * Signs member 10000002 in, opens MyDocumentActivity and compares each document row's name and
 * status, then checks that tapping a document opens a popup that its close icon dismisses. Rows
 * are read from the list's child views, so only rows the list has laid out are compared.
 */
package com.evderio.modicare.myprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The member's documents and cancelled cheque with their statuses, from the local profile tables. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {

    private final AppHost host = new AppHost();

    @Test
    public void documentsShowTheirStatusesAndOpenTheirImage() throws Exception {
        Member.signIn(host, "10000002");
        host.start(MyDocumentActivity.class);

        ListView list = (ListView) host.find("lst");
        List<String> rows = new ArrayList<>();
        // getChildCount counts only rendered rows, and both documents are laid out here, so the
        // compared list is complete.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_doc_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        // the PAN card is an ID proof the list has no label for
        assertEquals(List.of("Voter ID Card PENDING", "Cancel Cheque PENDING"), rows);

        host.tap("Voter ID Card");
        host.settle(300);
        // The popup is not part of the activity's views, so it is taken from Robolectric's shadow
        // of the application, which keeps the latest popup shown; the same object is checked again
        // after closing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        host.tap("iv_close");
        host.settle(300);
        assertFalse(popup.isShowing());
    }
}
