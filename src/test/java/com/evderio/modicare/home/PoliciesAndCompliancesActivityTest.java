/*
 * Signs in member 10000005 and walks from the policies list into the compliance documents and then
 * into one document. The app downloads that document from the server and hands it to an external
 * PDF viewer. Lists are checked by adapter count and by finding titles, and the download is
 * compared with the server's own data file on disk.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The policy and compliance documents. A document is downloaded from the server and handed to a PDF viewer
 * (the app's PdfRenderer pages are not used, and PdfRenderer does not render under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class PoliciesAndCompliancesActivityTest {

    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void aComplianceDocumentIsDownloadedAndOpenedInAViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Consultant.signIn(host, "10000005", "nisha@123");
        host.start(new Intent(app, PoliciesAndCompliancesActivity.class));
        host.settle(1000);
        // the retired agreement is not listed
        RecyclerView top = host.current().findViewById(R.id.rvPnc);
        // find fails when nothing matches, so these lookups assert that the titles are listed.
        assertEquals(2, top.getAdapter().getItemCount());
        host.find("Policies and Procedures");

        host.tap("Compliance Documents");
        host.settle(1000);
        assertTrue(host.current() instanceof ComplianceDocumentsActivity);
        assertEquals("Compliance Documents", ((TextView) host.find("txtTitle")).getText().toString());
        RecyclerView documents = host.current().findViewById(R.id.rvCDocs);
        assertEquals(2, documents.getAdapter().getItemCount());
        host.find("Grievance Redressal Policy");
        // Drains outgoing intents, so the last one after the tap is the viewer.
        host.takeOutgoing();

        host.tap("Code of Ethics");
        host.settle(2000);
        assertTrue(host.current() instanceof PncDescActivity);
        assertEquals("Code of Ethics", ((TextView) host.find("txtTitle")).getText().toString());

        File pdf = new File(PncDescActivity.filePathOfOthers, "code-of-ethics.pdf");
        // The path is relative to the directory the tests run in, where the server's data files
        // are kept.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/media/content/pnc/code-of-ethics.pdf")),
                Files.readAllBytes(pdf.toPath()));
        // The download directory must exist and be empty: list() returns null for a missing
        // directory, which would throw here, and any file in it makes the length nonzero.
        assertEquals(0, new File(PncDescActivity.filePathForDownload).list().length);
        List<Intent> out = host.takeOutgoing();
        Intent viewer = out.get(out.size() - 1);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // Only this bit is tested, so other flags may be set beside the read grant the viewer
        // needs for the content URI below.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the viewer reads the downloaded file through the app's file provider
        assertEquals(Uri.parse("content://com.evderio.modicare/modicarefiles/code-of-ethics.pdf"), viewer.getData());
    }
}
