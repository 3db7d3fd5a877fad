/*
 * Runs the whole app inside a Robolectric test so that it can be controlled by a text script.
 * drive starts the server through AppHost and launches the activity that answers the launcher
 * intent. It then reads one command per line and runs each through run. After every command,
 * report prints the current activity, pending toasts and outgoing intents. Finding views, tapping,
 * settling and the list of windows are all handled by AppHost, whose state lives in the host
 * field.
 */
package com.evderio.modicare;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement server, then the app from its launcher activity under
 * Robolectric, and reads one command a line from standard input (or the file named by -Ddriver.commands):
 * texts | tap ID|TEXT | type ID TEXT | select ID N | back | wait MS | shot FILE | push JSON | pull ID | pick FILE | quit
 * Not part of `mvn test` (surefire leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppDriver {

    /**
     * Runs the test class through JUnitCore so that it can be started as a plain program; the exit
     * code is 0 only when the test passed.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppDriver.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private AppHost host;

    @Test
    public void drive() throws Exception {
        System.out.println("replacement server at " + AppHost.server().baseUrl());
        host = new AppHost();
        host.allowPermissions = true;
        dalvik.system.CloseGuard.setEnabled(false);  // the app's unclosed databases would flood the console
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Takes the first activity the package manager lists for MAIN/LAUNCHER; if the package
        // declares none, get(0) throws and the test fails.
        ResolveInfo main = found.get(0);
        launcher.setClassName(main.activityInfo.packageName, main.activityInfo.name);
        host.start(launcher);
        report();

        String file = System.getProperty("driver.commands");
        // When driver.commands is unset or empty, the commands come from standard input instead of
        // a file.
        try (BufferedReader in = new BufferedReader(file == null || file.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped and produce no report.
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                // quit ends the test normally, so main exits with code 0.
                if (line.equals("quit")) return;
                // A failing command is printed and the loop goes on; its report is still printed
                // afterwards.
                try {
                    run(line);
                } catch (Throwable e) {
                    System.out.println("failed: " + e);
                }
                report();
            }
        }
    }

    private void run(String line) throws Exception {
        // The split stops at three parts, so the last argument keeps its spaces: "type etName
        // hello world" gives w[2] = "hello world".
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "texts":
                for (View root : host.roots()) {
                    List<String> lines = new ArrayList<>();
                    AppHost.texts(root, lines);
                    for (String l : lines) System.out.println("  " + l);
                }
                return;
            case "tap":
                // substring(4) takes everything after "tap ", so a text target may contain spaces.
                host.tap(line.substring(4));
                break;
            // If no text is given, the field is cleared.
            case "type":
                ((EditText) host.find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "select":
                select(host.find(w[1]), Integer.parseInt(w[2]));
                break;
            case "back":
                host.current().onBackPressed();
                break;
            case "wait":
                host.settle(Long.parseLong(w[1]));
                return;
            case "shot":
                // The picture is drawn from the decor view of the last root in host.roots(), at
                // its current width and height.
                View decor = host.roots().get(host.roots().size() - 1).getRootView();
                Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(b));
                // The file is made absolute first, so getParentFile is not null even for a bare
                // file name such as "a.png".
                File png = new File(w[1]).getAbsoluteFile();
                png.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(png)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + png);
                return;
            case "push":
                // substring(5) drops "push "; the rest has to be a flat JSON object of string
                // values.
                Map<String, String> data = new Gson().fromJson(line.substring(5), new TypeToken<Map<String, String>>() { }.getType());
                // the backend keeps what it pushes to the member logged in on this device
                String member = RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs", 0).getString("mca", "");
                // The push is recorded on the server only when the data has a "sender" and a
                // member's "mca" is stored in loginPrefs.
                if (data.containsKey("sender") && !member.isEmpty()) AppHost.server().pushed(member, data.get("sender"));
                // as FCM does: the app's service that handles MESSAGING_EVENT in its manifest gets the message
                Intent event = new Intent("com.google.firebase.MESSAGING_EVENT")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
                // The first service that matches MESSAGING_EVENT is used; if the manifest declares
                // none, get(0) throws.
                String name = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentServices(event, 0).get(0).serviceInfo.name;
                @SuppressWarnings("unchecked")
                Class<? extends FirebaseMessagingService> cls = (Class<? extends FirebaseMessagingService>) Class.forName(name);
                // A fresh service instance is built and created for every push, and
                // onMessageReceived is then called on it directly.
                Robolectric.buildService(cls).create().get()
                        .onMessageReceived(new RemoteMessage.Builder("driver@fcm").setData(data).build());
                break;
            case "pull":
                host.pull(host.find(w[1]));
                break;
            case "pick":
                host.pick(new File(w[1]));
                break;
            default:
                System.out.println("unknown command: " + w[0]);
                return;
        }
        // Every command that can change the app ends with a 500 ms settle. texts, wait, shot and
        // unknown commands return before this point.
        host.settle(500);
    }

    /**
     * How N is used depends on the view: a Spinner position, an AdapterView or RecyclerView row,
     * or a yyyyMMdd number for a DatePicker or CalendarView. For a DatePicker the month is passed
     * as MM-1 because its months count from 0.
     */
    private void select(View v, int n) {
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(n);
        } else if (v instanceof android.widget.DatePicker) {
            // a date picker takes N as yyyyMMdd
            ((android.widget.DatePicker) v).updateDate(n / 10000, n / 100 % 100 - 1, n % 100);
        } else if (v instanceof android.widget.CalendarView) {
            // a calendar takes N as yyyyMMdd: that day is tapped
            host.tapDay((android.widget.CalendarView) v, n);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            // performItemClick gets the row's child view, which exists only while row n is on
            // screen; for an off-screen row the listener receives a null view.
            list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            // Scrolling only requests a layout. Measuring and laying out straight away at the
            // current size creates the holder for row n, so that findViewHolderForAdapterPosition
            // can find it.
            list.scrollToPosition(n);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // If row n does not exist, the holder is null and a NullPointerException is thrown,
            // which drive catches and prints.
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            throw new IllegalArgumentException("not a list: " + AppHost.idName(v));
        }
    }

    private void report() {
        Activity a = host.current();
        // The class name is printed without "com.evderio.modicare.", for example
        // "[productcatalogue.ViewCartActivity]".
        System.out.println("[" + (a == null ? "no activity" : a.getClass().getName().replace("com.evderio.modicare.", "")) + "]");
        for (String t : host.takeToasts()) System.out.println("  toast: " + t);
        for (Intent out : host.takeOutgoing()) System.out.println("  sent out: " + out);
    }
}
