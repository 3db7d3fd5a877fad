/*
 * Opening LoginActivity starts the master-data sync. The first test reads categories,
 * subcategories, document types and states back through Helper_UI, with counts that match the
 * server's data. The second test marks the network disconnected before the login screen starts, so
 * nothing is written and getAllCategory gives null. openUi opens a new Helper_UI on the
 * application context for each group of reads.
 */
package com.evderio.modicare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.myprofile.bean.AllTypeDocuments;
import com.evderio.modicare.myprofile.bean.PlaceDetails;
import com.evderio.modicare.productcatalogue.Bean.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The master data sync that the login screen starts fills the local databases. */
@RunWith(RobolectricTestRunner.class)
public class DataFetchingServiceUITest {

    private Helper_UI openUi() {
        Helper_UI ui = new Helper_UI(ApplicationProvider.getApplicationContext());
        ui.openDataBase();
        return ui;
    }

    @Test
    public void loginScreenStartLoadsMasterDataIntoTheLocalDatabases() {
        AppHost host = new AppHost();
        host.start(LoginActivity.class);
        host.settle(2000);

        Helper_UI ui = openUi();
        List<Category> categories = ui.getAllCategory();
        List<String> names = new ArrayList<>();
        for (Category c : categories) names.add(c.getmCategoryname());
        // Four categories, one of them Wellness, as the server holds them.
        assertEquals(4, categories.size());
        assertTrue(names.toString(), names.contains("Wellness"));
        // Category id 1 must have at least one subcategory.
        assertTrue(ui.getSubCategoryByCategoryId(1).size() > 0);
        ui.close();

        ui = openUi();
        List<String> docs = new ArrayList<>();
        for (AllTypeDocuments d : ui.getalldocTypes()) docs.add(d.getName());
        assertTrue(docs.toString(), docs.contains("PAN Card"));

        ui = openUi();
        List<PlaceDetails> states = ui.getALLStateDetails();
        assertEquals(3, states.size());
        ui.close();
    }

    @Test
    public void offlineTheSyncLeavesTheDatabasesEmpty() {
        // The server is brought up before the app starts, as in the online test, so the network
        // state is the only difference.
        AppHost.server();
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active one makes the app see no connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        AppHost host = new AppHost();
        host.start(LoginActivity.class);
        host.settle(1000);

        // With the table never filled, getAllCategory gives null, not an empty list.
        assertNull(openUi().getAllCategory());
    }
}
