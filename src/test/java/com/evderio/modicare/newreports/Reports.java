/*
 * Shared helpers for the report tests. signIn sets up the local databases and the stored login the
 * report screens read. start and answered bring a screen up and wait out its server calls, pick
 * and pickMonth drive spinners by item text, and pairs and listed read the rows of the topmost
 * matching RecyclerView. Callers sign in before starting a screen and call answered after any step
 * that reaches the server, because the row readers see only what has been bound. Month values are
 * counted back from the current clock, so the tests don't depend on when they run.
 */
package com.evderio.modicare.newreports;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.R;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/** What the report screens find once a member has signed in, and the picks a member makes on them. */
final class Reports {

    private Reports() {
    }

    /** The state a login leaves: the local databases, the MCA number and password kept for the web reports. */
    static void signIn(String mca, String password) throws IOException {
        // Both helpers create their databases before the login is stored; the preferences use mode
        // 0, which is MODE_PRIVATE.
        Application app = RuntimeEnvironment.getApplication();
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        app.getSharedPreferences("loginPrefs", 0).edit().putString("mca", mca).putString("password", password).commit();
        ModiCareUtils.setMAC_num(mca);
    }

    /**
     * Starts the screen with a plain intent and waits for its first calls. The cast throws
     * ClassCastException if the current activity has become some other screen.
     */
    static <T> T start(AppHost host, Class<T> screen) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        answered(host);
        return screen.cast(host.current());
    }

    /** Lets the screen work until its calls are answered: no "Please wait" shows for a while (at most 10 s). */
    static void answered(AppHost host) {
        // The first settle gives the screen time to put up its progress dialog before the loop
        // looks for one.
        host.settle(200);
        // Needs three checks in a row, 100 ms apart, with no progress dialog showing; a showing
        // one resets the count to 0. The cap of 100 rounds bounds the wait near 10 s, after which
        // it returns without failing.
        for (int quiet = 0, i = 0; quiet < 3 && i < 100; i++) {
            boolean waiting = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only progress dialogs owned by the current activity count, so one left from an
                // earlier screen does not hold up the wait.
                waiting |= d instanceof ProgressDialog && d.isShowing() && d.getOwnerActivity() == host.current();
            }
            quiet = waiting ? 0 : quiet + 1;
            host.settle(100);
        }
    }

    /** Picks the month this many months back on the screen's month and year spinners. */
    static void pickMonth(AppHost host, int ago) {
        // With ago 1 in January this is December of the year before, which is why the year spinner
        // is set as well.
        YearMonth month = YearMonth.now().minusMonths(ago);
        pick(host, "spinnerMonth", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        pick(host, "spinnerYear", String.valueOf(month.getYear()));
    }

    /** The label the server gives that month, e.g. "Nov 2026". */
    static String month(int ago) {
        // MMM with an English locale gives the three-letter month, whatever the device locale.
        return YearMonth.now().minusMonths(ago).format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH));
    }

    static void pick(AppHost host, String spinnerId, String item) {
        Spinner spinner = (Spinner) host.find(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are compared with equals against the adapter's item objects, so a match needs
            // an adapter whose items are the strings shown.
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                // The settle lets the spinner's selection listener run before the next step.
                host.settle(100);
                return;
            }
        }
        // Throws AssertionError when the item is missing, so a screen is never submitted with its
        // default choice.
        throw new AssertionError(item + " is not offered in " + spinnerId);
    }

    /** Every visible text, the dialogs' included, as "Type #id: text" lines. */
    static List<String> texts(AppHost host) {
        List<String> lines = new ArrayList<>();
        for (View root : host.roots()) {
            AppHost.texts(root, lines);
        }
        return lines;
    }

    /** Every key/value row of the topmost list that has them (a report dialog or screen), scrolled through: "key = value". */
    static List<String> pairs(AppHost host) {
        return rows(host, R.id.key, row -> {
            TextView key = row.findViewById(R.id.key), value = row.findViewById(R.id.value);
            // Rows whose key view is not VISIBLE give null and are dropped from the result.
            return key.getVisibility() == View.VISIBLE ? key.getText() + " = " + value.getText() : null;
        });
    }

    /** The names of a summary list's rows, scrolled through. */
    static List<String> listed(AppHost host) {
        // Every row of a summary list carries tv_status, which holds the row's name.
        return rows(host, R.id.tv_status, row -> ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    /** What each row of the topmost list whose rows hold this view reads, each row laid out in turn (null: nothing). */
    private static List<String> rows(AppHost host, int rowViewId, Function<View, String> read) {
        List<String> rows = new ArrayList<>();
        List<View> roots = host.roots();
        // Roots are walked from last to first so the topmost window, a dialog over the screen for
        // instance, is read before the activity beneath.
        for (int r = roots.size() - 1; r >= 0; r--) {
            RecyclerView list = listOf(roots.get(r), rowViewId);
            if (list != null) {
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    // Each position is scrolled to, and the list is measured and laid out at its
                    // current size, so that position's holder is bound before it is read; rows
                    // past the first screenful would otherwise have no holder.
                    list.scrollToPosition(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                    list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                    String row = read.apply(list.findViewHolderForAdapterPosition(i).itemView);
                    if (row != null) {
                        rows.add(row);
                    }
                }
                // Scrolling back to the top leaves the list as it was, so later taps by text still
                // find the first rows.
                list.scrollToPosition(0);
                return rows;
            }
        }
        // With no visible list holding such rows, the result is empty rather than an error.
        return rows;
    }

    private static RecyclerView listOf(View v, int rowViewId) {
        // Hidden views and everything under them are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A RecyclerView matches only once one of its bound rows holds the id, so an empty list of
        // the same kind is passed over.
        if (v instanceof RecyclerView && v.findViewById(rowViewId) != null) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first: the first match in child order wins.
                RecyclerView found = listOf(((ViewGroup) v).getChildAt(i), rowViewId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
