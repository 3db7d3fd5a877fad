/*
 * Helpers shared by the report tests. signIn sets up the state a login would leave; pick and
 * pickMonth fill picker fields by tapping; keyValues, listed and text read a screen back as
 * strings. Every view is found through AppHost by id or by shown text. The month helpers count
 * back from the current month, so the seeded months line up whenever the tests run.
 */
package com.evderio.modicare.commission;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.utils.DataFetchingService_UD;
import com.evderio.modicare.utils.DataFetchingService_UI;
import com.evderio.modicare.utils.Helper_Service;
import com.evderio.modicare.utils.Helper_UI;
import com.evderio.modicare.utils.ModiCareUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the older report screens find once a member has signed in, and how a member fills in their forms. */
public final class ReportScreens {

    private ReportScreens() {
    }

    /**
     * The state a login leaves (local databases, the member's number and name), then the syncs it starts: the master
     * data (ranks) and the member's own data (with the enrollment network).
     */
    public static void signIn(AppHost host, String mca, String name) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        new Helper_Service(app).createDataBase();
        new Helper_UI(app).createDataBase();
        // commit() writes synchronously, so the number and name are stored before the two start
        // requests below; mode 0 is MODE_PRIVATE.
        app.getSharedPreferences("loginPrefs", 0).edit().putString("mca", mca).putString("username", name).commit();
        ModiCareUtils.setMAC_num(mca);
        app.startService(new Intent(app, DataFetchingService_UI.class));
        app.startService(new Intent(app, DataFetchingService_UD.class));
        host.settle(300);
    }

    /** The month that many months back from this one, as the month lists name it ("March"). */
    public static String monthName(int ago) {
        // Locale.ENGLISH fixes the name whatever the device locale, so it matches the picker
        // item's text. minusMonths crosses year ends, so in January monthName(1) is December and
        // year(1) is the year before.
        return YearMonth.now().minusMonths(ago).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    public static String year(int ago) {
        return String.valueOf(YearMonth.now().minusMonths(ago).getYear());
    }

    /** Opens a picker field's list, taps the item and OK. */
    public static void pick(AppHost host, String field, String item) {
        host.tap(field);
        host.settle(100);
        host.tap(item);
        // The item is tapped with no settle, then OK confirms it, and the final settle lets the
        // list close before the next step.
        host.tap("vT_af_okbutton");
        host.settle(100);
    }

    /** Picks the month that many months back in the month and year fields. */
    public static void pickMonth(AppHost host, String monthField, String yearField, int ago) {
        // The month is picked before the year, each with its own open, tap and OK.
        pick(host, monthField, monthName(ago));
        pick(host, yearField, year(ago));
    }

    /** The key and value of every row of a key/value list, scrolled through as a member reads it. */
    public static Map<String, String> keyValues(AppHost host, String listId) {
        RecyclerView list = (RecyclerView) host.find(listId);
        Map<String, String> rows = new LinkedHashMap<>();
        // The adapter's count covers every row, not only the rows on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only rows in its viewport. Scrolling to row i and forcing a
            // measure and layout at the current size creates that row's holder. Without this,
            // findViewHolderForAdapterPosition returns null for an off-screen row and the read
            // below throws.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The LinkedHashMap keeps rows in list order, and a key that repeats keeps only its
            // last value.
            rows.put(((TextView) row.findViewById(com.evderio.modicare.R.id.key)).getText().toString(),
                    ((TextView) row.findViewById(com.evderio.modicare.R.id.value)).getText().toString());
        }
        return rows;
    }

    /** The names (tv_doc_name) the rows of a list show now, top to bottom. */
    public static List<String> listed(AppHost host, String listId) {
        ViewGroup list = (ViewGroup) host.find(listId);
        List<String> names = new ArrayList<>();
        // Only attached child views are read, so the result is what the list shows now, not the
        // adapter's full count. Every row must contain tv_doc_name.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(com.evderio.modicare.R.id.tv_doc_name)).getText().toString());
        }
        return names;
    }

    /** The text of a TextView found by id or text. */
    public static String text(AppHost host, String idOrText) {
        return ((TextView) host.find(idOrText)).getText().toString();
    }
}
