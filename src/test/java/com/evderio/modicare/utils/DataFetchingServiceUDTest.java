/*
 * Runs DataFetchingService_UD for MCA 10000001 against the server and reads back what it wrote
 * through Helper_UI: the kycDetails and invitefriend dashboard rows, the profile rows and the
 * appointments. The setup mirrors what a login leaves, with both local databases created and the
 * logged-in MCA set before the service starts. The test takes "refresh" equal to "end" in
 * loginPrefs as the sign that the sync finished.
 */
package com.evderio.modicare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.dashboard.bean.DashboardSummary_Details;
import com.evderio.modicare.event.bean.AppointmentDetails;
import com.evderio.modicare.myprofile.bean.MyProfileDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** After a login the user-data sync fills the local database that the screens read. */
@RunWith(RobolectricTestRunner.class)
public class DataFetchingServiceUDTest {

    @Test
    public void syncFillsTheLocalDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHost host = new AppHost();
        // what LoginActivity leaves behind: the local databases and the logged-in MCA
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        // The service fetches for this MCA, and the profile check below expects the same number
        // back.
        ModiCareUtils.setMAC_num("10000001");

        app.startService(new Intent(app, DataFetchingService_UD.class));
        host.settle(500);

        assertEquals("end", app.getSharedPreferences("loginPrefs", 0).getString("refresh", null));
        Helper_UI ui = new Helper_UI(app);
        Map<String, String> kyc = dashboard(ui, "kycDetails");
        assertEquals("Approved", kyc.get("KYC Status"));
        assertEquals("12 Jan 2024", kyc.get("Date"));
        assertEquals("Pending", dashboard(ui, "invitefriend").get("9876500099"));
        Map<String, String> profile = new HashMap<>();
        // getProfileDetails is called with "Pictureurl" as it stands; its rows are collected into
        // a key-to-value map.
        for (MyProfileDetails row : ui.getProfileDetails("Pictureurl")) {
            profile.put(row.getKey(), row.getValue());
        }
        assertEquals("10000001", profile.get("McaNumber"));
        assertEquals("Asha", profile.get("First Name"));
        List<String> titles = new ArrayList<>();
        for (AppointmentDetails appointment : ui.getAppointDetails()) {
            titles.add(appointment.getmAppointmentTitle());
        }
        // Exactly two appointments, so a second copy of the rows would fail here.
        assertEquals(2, titles.size());
        assertTrue(titles.contains("Team training"));
    }

    /**
     * Collects one dashboard section into a key-to-value map; a repeated key keeps the last row's
     * value.
     */
    private static Map<String, String> dashboard(Helper_UI ui, String type) {
        Map<String, String> rows = new HashMap<>();
        for (DashboardSummary_Details row : ui.getDashboardDetails(type)) {
            rows.put(row.getSumamry_Key(), row.getSummary_Value());
        }
        return rows;
    }
}
