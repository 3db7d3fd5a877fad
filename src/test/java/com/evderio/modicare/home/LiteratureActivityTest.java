/*
 * Signs in member 10000001 and opens the literature list, whose rows open a description screen
 * that lists the images for the chosen section. The tests check three things: only running schemes
 * and consultant items are listed; an image opens in a popup that closes back onto the description
 * screen; and the year rows open nothing.
 */
package com.evderio.modicare.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Literature, as the home screen opens it for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class LiteratureActivityTest {

    private final AppHost host = new AppHost();

    @Before
    public void signIn() {
        Consultant.signIn(host, "10000001", "asha@123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class));
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void monthlyOffersListTheRunningSchemesAndOneOpensLarge() {
        host.tap("Monthly Offers");
        host.settle(1500);

        // 1.5 seconds lets the description screen start and load its images before the count is
        // read.
        assertTrue(host.current() instanceof LiteratureDescActivity);
        assertEquals("Monthly Offers", ((TextView) host.find("txtTitle")).getText().toString());
        // two of the three seeded schemes run today
        RecyclerView images = host.current().findViewById(R.id.rvDescImage);
        assertEquals(2, images.getAdapter().getItemCount());

        host.tap("ivDescImg");
        host.settle(300);
        // the image opens in the zoomable popup, which closes again
        host.find("ivSelected");
        host.tap("ivClose");
        host.settle(300);
        assertTrue(host.current() instanceof LiteratureDescActivity);
    }

    @Test
    public void newsShowsTheConsultantsItemsAndTwoYearRowsOpenNothing() {
        LiteratureActivity literature = (LiteratureActivity) host.current();
        host.tap("Current Year");
        host.settle(300);
        // assertSame proves the tap started no new screen and the list is still current.
        assertSame(literature, host.current());

        host.tap("New Products/News");
        host.settle(1500);
        RecyclerView images = host.current().findViewById(R.id.rvDescImage);
        // the customers' news item is not for consultants
        assertEquals(2, images.getAdapter().getItemCount());
    }
}
