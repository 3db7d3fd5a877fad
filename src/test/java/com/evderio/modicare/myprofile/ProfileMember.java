/*
 * Shared sign-in and menu steps for the profile tests. signIn adds the login preferences the
 * profile screens read, openMenu starts MyProfileActivityNew and returns its rows, and tapRow
 * opens one of those rows. openMenu must run before tapRow, which looks up the same lst list.
 */
package com.evderio.modicare.myprofile;

import android.widget.ListView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.Utils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A member signed in by MCA number and password, as the profile screens find it; the profile menu's rows. */
final class ProfileMember {

    private ProfileMember() {
    }

    /** Member.signIn, plus what a login by MCA number keeps: the password and whether it is a DP login. */
    static void signIn(AppHost host, String mca, String password, boolean dp) throws IOException {
        Member.signIn(host, mca);
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).edit()
                .putString("password", password).putBoolean("dpStatus", dp).commit();
        Utils.setIsDpLogin(dp);
    }

    /** The profile menu, opened as the home screen's profile tile opens it. */
    static List<String> openMenu(AppHost host) {
        host.start(MyProfileActivityNew.class);
        host.settle(700);
        ListView list = (ListView) host.find("lst");
        List<String> rows = new ArrayList<>();
        // Rows are read from the adapter, so rows scrolled out of view are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** Taps this row of the profile menu, scrolled to it first. */
    static void tapRow(AppHost host, String row) {
        ListView list = (ListView) host.find("lst");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                // setSelection scrolls the row into view so that tapping by its text can find it;
                // with duplicate labels the last match is the one selected.
                list.setSelection(i);
            }
        }
        host.settle(100);
        host.tap(row);
        host.settle(700);
    }
}
