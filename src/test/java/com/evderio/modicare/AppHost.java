/*
 * Drives an app under Robolectric the way a device would around it. Activities the app's intents
 * name are built and kept on a stack of controllers, services run on a worker thread, and
 * finishing screens hand results to the screen below. settle() advances the main looper in small
 * steps and calls follow(), which reads Robolectric's logs of started activities, permission
 * requests, services and toasts and acts on each once. Intents leaving the app wait for
 * takeOutgoing(), and a camera or gallery request waits for pick(). find, tap and texts walk the
 * visible views of roots(), topmost window first.
 */
package com.evderio.modicare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evderio.modicare.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host's part under Robolectric, for the tests and the start command: runs the replacement server, starts the
 * activities and services that the app's own code asks for, hands results back, and lets the main looper and
 * background work run. It does nothing that the app's code should do.
 */
public class AppHost {
    /**
     * Shared by every host in this class loader: server() creates it lazily, and each constructor
     * stores what reset() returns in its place.
     */
    private static ReplacementServer server;

    /** Starts the replacement server once per class loader and points the app's server setting at it. */
    public static synchronized ReplacementServer server() {
        // Only the first call starts a server; later calls reuse it but still rewrite the property
        // below.
        if (server == null) server = ReplacementServer.start(0);
        // each Robolectric sandbox (class loader) has its own server: the setting names the one now running tests
        System.setProperty("modicare.server", server.baseUrl());
        return server;
    }

    /**
     * The top (peek) is the screen now shown. follow() pushes a controller on each launch and pops
     * it when its activity finishes, and this host drives the pause, stop and destroy of each.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** When set, the system's permission dialog is answered "Allow" for whatever the top activity asks. */
    public boolean allowPermissions;
    /**
     * Robolectric keeps returning the last permission request, so without this set every settle
     * pass would grant it and call back again.
     */
    private final java.util.Set<ShadowActivity.PermissionsRequest> answered = new java.util.HashSet<>();
    private final List<String> toasts = new ArrayList<>();
    /**
     * The toast count Robolectric had reached at the last pass; a higher count means there is a
     * toast to record.
     */
    private int toastsSeen;

    /** A host for one test or one run of the start command: the server starts again from its seed data. */
    public AppHost() {
        // Held under the class lock so two hosts made at once cannot both start or reset the
        // shared server.
        synchronized (AppHost.class) {
            server = server().reset();
        }
        // Content the app writes to MediaStore URIs, such as a camera's output, lands in
        // MediaStoreStandIn's files.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
        // as on a device: one shared storage volume, with the public Download folder in it
        java.io.File volume = ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(volume.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(volume.toPath());
    }

    /**
     * Null when nothing is on the stack, for example before start() or after the last screen
     * finished.
     */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Starts an activity as the system would for this intent, and lets it settle. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            // The intent must be explicit: a null component throws here, and an unknown class
            // becomes an IllegalStateException.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            launch(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The 300 ms let the new screen's first posts, and any screen it starts at once, be
        // followed before returning.
        settle(300);
        // This is whatever is on top after settling, so it can be another activity than the one
        // named, or null if that one finished.
        return (T) current();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Runs the main looper and background work for about this long, following what the app starts and finishes. */
    public void settle(long millis) {
        // The loop always runs at least once and stops on wall-clock time. Each pass sleeps at
        // least 10 ms, so settle(300) makes at most about 30 passes and moves the looper's clock
        // by up to about 600 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            // The simulated clock moves 20 ms per pass while real time moves too, so delayed posts
            // run and background threads get real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        // A final full idle runs whatever is due now, so the method never returns with ready
        // main-thread work still queued.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /**
     * One pass over what the app asked for since the last pass, in this order: permissions, the
     * next started activity, finishing activities, started services, then a new toast. Only one
     * started activity is taken per pass, and any others wait for the next pass.
     */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = current();
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (allowPermissions && asked != null && answered.add(asked)) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        }
        // The for-result log is read first because it carries the request code needed to route the
        // result back.
        ShadowActivity.IntentForResult forResult = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        Intent next = forResult != null ? forResult.intent : shadowOf(app).getNextStartedActivity();
        // Robolectric logs every start in both lists (a plain start with request code -1): take it from both, once
        if (forResult != null) {
            // Drains plain starts up to and including this same intent object, so a later pass
            // does not launch it a second time.
            for (Intent plain; (plain = shadowOf(app).getNextStartedActivity()) != null && plain != forResult.intent; ) { }
            // A negative request code marks a plain start logged in the for-result list, so no
            // result is wanted.
            if (forResult.requestCode < 0) forResult = null;
        }
        // Only for-result starts with a pick, get-content or image-capture action wait for pick().
        // A plain start with one of these actions goes to outgoing instead.
        if (forResult != null && PICTURE_REQUESTS.contains(next.getAction())) {
            // a camera or gallery request (implicit): it waits for pick()
            pictureRequest = forResult;
        }
        // Implicit intents and intents for other packages are recorded for takeOutgoing(). The
        // pending picture request is left out, because pick() answers it.
        if (next != null && (forResult == null || forResult != pictureRequest) && (next.getComponent() == null || isHostless(next))) {
            outgoing.add(next);
        }
        // Only explicit intents for this app's own package are launched.
        if (next != null && next.getComponent() != null && !isHostless(next)) {
            // With clear-task, every screen is destroyed before the new one is pushed, so
            // stack.peek() below is null and nothing is resumed.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            } else if (top != null) {
                stack.peek().pause().stop();
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // A false return means the activity finished in onCreate. If the previous top is
                // still on top, it gets that result when one was asked for, and it is restarted
                // and resumed.
                if (!launch(cls, next) && top != null && stack.peek() != null && stack.peek().get() == top) {
                    if (forResult != null) {
                        // one that finishes in onCreate still hands its result back (a payment stand-in does)
                        shadowOf(top).receiveResult(next, shadowOf(finishedAtCreate).getResultCode(),
                                shadowOf(finishedAtCreate).getResultIntent());
                        forResult = null;
                    }
                    stack.peek().restart().resume();
                }
            } catch (ClassNotFoundException e) {
                // A component with no class on the test classpath is only logged, and the pass
                // goes on.
                System.out.println("(no activity " + next.getComponent().getClassName() + ")");
            }
            // Keyed by the newly pushed activity, so that when it finishes the loop below delivers
            // its result to the screen beneath.
            if (forResult != null) requestCodes.put(current(), forResult.requestCode);
        }
        // Several finishing screens can unwind in one pass. Each one hands its result down before
        // the screen below it is checked.
        while (!stack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            // Removed even when no screen remains below, so the map keeps no finished activities.
            Integer code = requestCodes.remove(finished);
            if (!stack.isEmpty()) {
                if (code != null) {
                    // receiveResult takes the finished screen's launch intent, which it uses to
                    // find the request code Robolectric logged for that start.
                    shadowOf(current()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                stack.peek().restart().resume();
            }
        }
        // a service the app starts works off the main thread: the screen it starts with it is up (and the one
        // before paused) long before the service's network answers come back
        for (Intent svc; (svc = shadowOf(app).getNextStartedService()) != null; ) runService(svc);
        // Robolectric counts every toast shown, but only the latest one's text is taken in a pass.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            android.widget.Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            // A toast with a custom view has no plain text, so the lines of its visible TextViews
            // are joined with spaces instead.
            if (text == null && t.getView() != null) {
                List<String> lines = new ArrayList<>();
                texts(t.getView(), lines);
                text = String.join(" ", lines);
            }
            toasts.add(text);
        }
    }

    /** As the system does: an activity that finishes in onCreate is destroyed without being started or resumed. */
    private boolean launch(Class<? extends Activity> cls, Intent intent) {
        // On success the controller runs through start, postCreate, resume and visible and becomes
        // the new top. An activity that finishes in onCreate is kept in finishedAtCreate so
        // follow() can read its result code and data.
        ActivityController<? extends Activity> created = Robolectric.buildActivity(cls, intent).create();
        if (created.get().isFinishing()) {
            finishedAtCreate = created.get();
            created.destroy();
            return false;
        }
        stack.push(created.start().postCreate(null).resume().visible().topActivityResumed(true));
        return true;
    }

    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();
    /**
     * Set only by launch(), and read in follow() right after launch() returns false.
     */
    private Activity finishedAtCreate;

    /**
     * Needs a non-null component. An intent naming another package is never launched here;
     * follow() records it as outgoing.
     */
    private static boolean isHostless(Intent i) {
        return !i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** An IntentService runs its work as the system would: onCreate, then onHandleIntent off the main thread. */
    private void runService(Intent intent) {
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            // Services that are not IntentServices are ignored.
            if (!IntentService.class.isAssignableFrom(cls)) return;
            @SuppressWarnings("unchecked")
            IntentService s = Robolectric.buildIntentService((Class<? extends IntentService>) cls, intent).create().get();
            // The protected method is looked up on IntentService, and invoking it dispatches to
            // the subclass's override.
            Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            Thread t = new Thread(() -> {
                try {
                    // A worker exception is only printed, while a failure to build or reflect
                    // becomes an IllegalStateException.
                    handle.invoke(s, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            t.start();
            // The main looper is idled every 20 ms while the worker runs, so anything the work
            // posts to the main thread runs as it would on a device. A worker that waits on the
            // main thread could never finish otherwise.
            while (t.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                t.join(20);
            }
            s.onDestroy();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<String> PICTURE_REQUESTS = java.util.Arrays.asList(Intent.ACTION_PICK,
            Intent.ACTION_GET_CONTENT, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    /**
     * At most one request is pending: a newer picture request replaces it, and pick() clears it.
     */
    private ShadowActivity.IntentForResult pictureRequest;

    /** Answers the app's pending camera or gallery request with this picture, as the camera or gallery app would. */
    public void pick(java.io.File picture) throws java.io.IOException {
        if (pictureRequest == null) throw new IllegalStateException("nothing asked for a picture");
        Intent asked = pictureRequest.intent;
        pictureRequest = null;
        // When the request has EXTRA_OUTPUT, the camera path is taken: the bytes go to that URI
        // through the content resolver, and the answer intent stays empty.
        android.net.Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Intent answer = new Intent();
        if (output != null) {
            // the camera writes the photo where the app asked for it
            try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                out.write(java.nio.file.Files.readAllBytes(picture.toPath()));
            }
        } else {
            // Without an output URI it answers as a gallery does, with a file URI of the picture
            // as the result data.
            answer.setData(android.net.Uri.fromFile(picture.getAbsoluteFile()));
        }
        // Delivered as RESULT_OK to whatever screen is on top now.
        shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, answer);
        settle(300);
    }

    private final List<Intent> outgoing = new ArrayList<>();

    /** The intents sent out of the app since the last call (a viewer, a browser, a share), which no screen here takes. */
    public List<Intent> takeOutgoing() {
        // A copy is returned, so clearing the list here leaves the caller's list intact.
        List<Intent> o = new ArrayList<>(outgoing);
        outgoing.clear();
        return o;
    }

    /** A finger pulling a list up from its bottom edge, after scrolling it to the end. */
    public void pull(View layout) {
        AbsListView list = find(layout, AbsListView.class);
        // Scrolls by half the list's height until it can scroll no further, at most 20 steps, so
        // the pull starts at the end.
        for (int i = 0; list != null && i < 20 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight() / 2);
            settle(50);
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() * 0.8f;
        // The gesture is 200 dp long. With density 2 that is 400 px: on a layout 1000 px tall the
        // finger goes from y 800 through 600 to 400 over 150 ms of event time.
        float dy = 200 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - dy, 0));
        settle(1000);
    }

    /**
     * Depth-first search that checks the view itself before its children, and returns null when no
     * view matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Toasts shown since the last call. */
    public List<String> takeToasts() {
        List<String> t = new ArrayList<>(toasts);
        toasts.clear();
        return t;
    }

    /** The root views a user sees now: the top activity's window, then each showing dialog. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (current() != null) roots.add(current().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs of a screen that is no longer on top are left out.
            if (d.isShowing() && ownedByCurrent(d.getContext())) roots.add(d.getWindow().getDecorView());
        }
        // Only the latest popup window is considered.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && ownedByCurrent(popup.getContentView().getContext())) roots.add(popup.getContentView());
        return roots;
    }

    /** Whether a window's context belongs to the top activity (a dialog of a paused screen is not seen). */
    private boolean ownedByCurrent(android.content.Context c) {
        // Unwraps wrapper layers, such as a dialog's themed context, until an activity or a plain
        // context is reached.
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        // A context that is not an activity, such as the application, counts as owned. So does
        // every context when no screen is up.
        return !(c instanceof Activity) || current() == null || c == current();
    }

    /** The visible view with this id name, or else with this text, the topmost window first. */
    public View find(String idOrText) {
        List<View> roots = roots();
        // Two passes are made, so an id match in any window wins over a text match in a higher
        // one. Within each pass the last root, a popup or the newest dialog, is searched first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idOrText, true);
            if (v != null) return v;
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), idOrText, false);
            if (v != null) return v;
        }
        throw new AssertionError("no visible view " + idOrText);
    }

    /** Taps a view as a finger would: the touch goes to the nearest clickable view that holds it. */
    public void tap(String idOrText) {
        View v = find(idOrText);
        // Climbs from the found view to the nearest clickable ancestor. If none is clickable up to
        // the root, the root's performClick runs.
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // a row of a list: the list takes the touch as a click on that row
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                // a row of a RecyclerView that takes no click itself: the finger touches the list there
                touch((View) v.getParent(), v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f);
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Taps a day (yyyyMMdd) on a CalendarView's month, as a finger (or a screen reader) would, after going to its month. */
    public void tapDay(android.widget.CalendarView calendar, int yyyyMMdd) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        // The year is the int divided by 10000. The month is the int divided by 100, modulo 100,
        // minus one, because Calendar months start at 0. The day is the int modulo 100.
        day.set(yyyyMMdd / 10000, yyyyMMdd / 100 % 100 - 1, yyyyMMdd % 100);
        // The date is set without animation and centered, so its month is brought on screen;
        // settling lets the calendar lay it out.
        calendar.setDate(day.getTimeInMillis(), false, true);
        settle(300);
        // Several month views can be laid out at once. The day's accessibility description is
        // compared with this text to find the month view that really shows the wanted day.
        String wanted = android.text.format.DateFormat.format("dd MMMM yyyy", day).toString();
        for (View month : monthViews(calendar)) {
            android.view.accessibility.AccessibilityNodeProvider days = month.getAccessibilityNodeProvider();
            android.view.accessibility.AccessibilityNodeInfo node;
            try {
                // A month's virtual view ids are its day numbers. A day that the month view does
                // not hold throws, and that month is skipped.
                node = days.createAccessibilityNodeInfo(day.get(java.util.Calendar.DAY_OF_MONTH));
            } catch (RuntimeException notShown) {
                continue;
            }
            if (wanted.contentEquals(node.getContentDescription())) {
                days.performAction(day.get(java.util.Calendar.DAY_OF_MONTH),
                        android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK, null);
                settle(1000);
                return;
            }
        }
        throw new AssertionError("no day " + wanted + " on the calendar");
    }

    private static List<View> monthViews(View v) {
        List<View> found = new ArrayList<>();
        // Matched by the class's simple name rather than by type. The month views are collected in
        // tree order.
        if (v.getClass().getSimpleName().equals("SimpleMonthView")) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(monthViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return found;
    }

    /** A finger pressed and lifted at (x, y) of the view. */
    private static void touch(View v, float x, float y) {
        // Down and up at the same point 50 ms apart, which the view takes as a tap rather than a
        // drag.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View find(View v, String key, boolean byId) {
        // An invisible or gone view hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Text is compared after trimming both sides. Only TextViews, buttons included, can match
        // by text.
        if (byId ? key.equals(idName(v)) : v instanceof TextView && key.trim().equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, byId);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String idName(View v) {
        // Views without an id or with a negative id get an empty name, and so does an id with no
        // resource entry behind it.
        if (v.getId() == View.NO_ID || v.getId() < 0) return "";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Every visible text in a window, as lines "Type #id: text". */
    public static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Empty text falls back to the hint, and the line is then marked. For example, an
            // empty EditText with id email and hint Email gives "EditText #email: Email (hint)".
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            String id = idName(v);
            // A TextView with neither text nor id is skipped. One with an id but no text still
            // gives a line ending in ": ".
            if (text != null && text.length() > 0 || !id.isEmpty()) {
                out.add(v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": "
                        + (text == null ? "" : text.toString().replace('\n', ' '))
                        + (t.getText().length() == 0 && text != null && text.length() > 0 ? " (hint)" : ""));
            }
        } else if (v.isClickable() && !idName(v).isEmpty()) {
            out.add(v.getClass().getSimpleName() + " #" + idName(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
