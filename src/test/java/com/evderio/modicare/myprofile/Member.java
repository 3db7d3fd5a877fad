/*
 * Puts the app into the state a login leaves for a member, and makes pictures for the camera and
 * gallery pickers. signIn creates both local databases, stores the MCA number in loginPrefs and in
 * ModiCareUtils, then starts DataFetchingService_UD and settles so its sync can run before a test
 * opens a screen. picture writes a small JPEG to the app's external cache directory.
 */
package com.evderio.modicare.myprofile;

import android.app.Application;
import android.content.Intent;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** What the profile screens find once a member has signed in, and the pictures a member picks. */
final class Member {

    /**
     * Static helpers only; no instances.
     */
    private Member() {
    }

    /** The state a login leaves (local databases, the MCA number), then the profile sync the dashboard starts. */
    static void signIn(AppHost host, String mca) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Both databases are created before the service starts, at the end of this method.
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        app.getSharedPreferences("loginPrefs", 0).edit().putString("mca", mca).commit();
        ModiCareUtils.setMAC_num(mca);
        // Started last, once the MCA number is in both places.
        app.startService(new Intent(app, DataFetchingService_UD.class));
        host.settle(500);
    }

    /** A small JPEG photo, as a camera or gallery would hand over. */
    static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        // 64 by 48 pixels, RGB.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                // Red grows with x up to 63*4 = 252, green with y up to 47*5 = 235, and blue stays
                // 0, which gives a gradient rather than a flat colour.
                image.setRGB(x, y, x * 4 << 16 | y * 5 << 8);
            }
        }
        // An IOException from the write reaches the caller.
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
