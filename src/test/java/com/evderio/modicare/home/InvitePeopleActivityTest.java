/*
 * Tests the screen that collects up to five mobile numbers as chips in a grid and sends them as
 * invitations. Before each test it signs in member 10000006 and opens the screen directly. open
 * and add both drain the toast list, so add returns only the toasts its own tap raised. chips
 * counts the grid's children, one per accepted number.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Inviting people by SMS, as the home screen opens the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class InvitePeopleActivityTest {

    private final AppHost host = new AppHost();

    @Before
    public void signIn() {
        Consultant.signIn(host, "10000006", "arjun@123");
        open();
    }

    @After
    public void tearDown() {
        // Clears FirebaseApp's static instances so they do not carry over into the next test's new
        // application.
        FirebaseApp.clearInstancesForTest();
    }

    private void open() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), InvitePeopleActivity.class));
        // Drops toasts raised while the screen started, so the first add sees only its own.
        host.takeToasts();
    }

    /** Types a number and taps the add icon next to it. */
    private List<String> add(String mobile) {
        ((EditText) host.find("searchView")).setText(mobile);
        host.tap("ivAddContact");
        host.settle(200);
        // An empty list means the number was accepted without complaint.
        return host.takeToasts();
    }

    private int chips() {
        return ((GridLayout) host.current().findViewById(R.id.search_view_layout_grid)).getChildCount();
    }

    @Test
    public void fiveNumbersAreInvitedAndASixthIsRefused() {
        String[] mobiles = {"9812300001", "9812300002", "8812300003", "7812300004", "9812300005"};
        for (String mobile : mobiles) {
            assertEquals(List.of(), add(mobile));
        }
        assertEquals(5, chips());
        // The sixth number is refused before a chip is made, so the count stays at five.
        assertEquals(List.of("Can't invite more than 5 members"), add("9812300006"));
        assertEquals(5, chips());

        host.tap("ivSendInvite");
        host.settle(2000);
        assertEquals(List.of("Invited successfully"), host.takeToasts());

        // the invited numbers come back with the member's data, pending until they join
        open();
        ListView invited = (ListView) host.find("lst");
        List<String> pending = new ArrayList<>();
        for (int i = 0; i < invited.getCount(); i++) {
            DashboardSummary_Details row = (DashboardSummary_Details) invited.getItemAtPosition(i);
            if (row.getSummary_Value().equals("Pending")) {
                pending.add(row.getSumamry_Key());
            }
        }
        // containsAll lets the list hold other invitations or joined members beside the five sent
        // here.
        assertTrue(pending.toString(), pending.containsAll(List.of(mobiles)));
    }

    @Test
    public void numbersAreCheckedBeforeTheyAreAdded() {
        host.tap("ivSendInvite");
        host.settle(200);
        assertEquals(List.of("Please add mobile number to invite"), host.takeToasts());

        // Ten digits alone do not pass: this number is refused, while 9812311111 below is
        // accepted.
        assertEquals(List.of("You entered invalid mobile number.Please check"), add("6123456789"));
        assertEquals(List.of(), add("9812311111"));
        // The add step itself catches the duplicate, leaving one chip.
        assertEquals(List.of("Already the mobile number added"), add("9812311111"));
        assertEquals(1, chips());
    }

    @Test
    public void aTypedNumberCanBeDeletedAndAddedAgain() {
        add("9812322222");
        // The chip's text is the number followed by two spaces, and the tap matches that exact
        // text; "Delete" is then picked from the options it opens.
        host.tap("9812322222  ");
        host.settle(200);
        host.tap("Delete");
        host.settle(200);
        assertEquals(0, chips());
        assertEquals(List.of(), add("9812322222"));
        assertEquals(1, chips());
    }
}
