/*
 * Wraps a Toast behind a SnackBar-style API. The factories capture the activity, the text and a
 * duration limited to short or long, and show() then builds and shows the toast on the UI thread.
 * makeGreenText colors the whole text green before wrapping it.
 */
package com.evderio.modicare.customs;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

/**
 * Shows a short message on screen, called like Toast.makeText(...).show().
 */
public class SnackBar {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private final Activity activity;
    private final CharSequence message;
    private final int duration;

    private SnackBar(Activity activity, CharSequence message, int duration) {
        this.activity = activity;
        this.message = message;
        // Any value other than LENGTH_LONG falls back to LENGTH_SHORT; for example, 3000 shows
        // short.
        this.duration = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static SnackBar makeText(Activity activity, String message, int duration) {
        return new SnackBar(activity, message, duration);
    }

    public static SnackBar makeText(Activity activity, View view, String message, int duration) {
        return new SnackBar(activity, message, duration);
    }

    public static SnackBar makeGreenText(Activity activity, String message, int duration) {
        // A null message becomes empty text, so the span range below is 0 to 0.
        SpannableString green = new SpannableString(message == null ? "" : message);
        // The span covers the whole text, from 0 to its length, in rgb(0, 128, 0).
        green.setSpan(new ForegroundColorSpan(Color.rgb(0, 128, 0)), 0, green.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SnackBar(activity, green, duration);
    }

    /**
     * The toast is made on the UI thread whichever thread calls show().
     */
    public void show() {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, duration).show());
    }
}
