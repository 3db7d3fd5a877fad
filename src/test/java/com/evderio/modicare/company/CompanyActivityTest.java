/*
 * Starts the company screen without signing in and checks that its list holds five entries. It
 * then taps one entry by its text and checks that the details screen shows that person's name,
 * text and picture.
 */
package com.evderio.modicare.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company screen lists its people and opens one's profile. */
@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

    private final AppHost host = new AppHost();

    @Test
    public void listsThePeopleAndOpensOne() {
        host.start(CompanyActivity.class);
        ListView names = (ListView) host.find("vL_ACL_namelist");
        assertEquals(5, names.getAdapter().getCount());

        host.tap("Meera Verma");
        host.settle(300);

        assertTrue(host.current() instanceof CompanyDetailsActivity);
        assertEquals("Meera Verma", ((TextView) host.find("vI_acd_userperson")).getText().toString());
        assertEquals(host.current().getString(R.string.bina_modi), ((TextView) host.find("vI_acd_userText")).getText().toString());
        // The text is compared with its string resource, and the image with the drawable resource
        // it was created from, read through Robolectric's shadow because two Drawables cannot be
        // compared directly.
        assertEquals(R.drawable.binamodi, shadowOf(((ImageView) host.find("vI_acd_userimage")).getDrawable()).getCreatedFromResId());
    }
}
