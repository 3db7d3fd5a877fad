/*
 * Finds out whether the soft keyboard is showing by listening to every global layout of a root
 * view and comparing the window's visible frame with the full root height. Only one layout
 * listener is kept at a time, and it is held in the fields so that a new registration can remove
 * the old one first. The last reported state, keyboardVisible, carries over from one registration
 * to the next, so registering again while the keyboard is already open does not report it a second
 * time.
 */
package com.evderio.modicare.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard appears or goes, judged from how much of the root view
 * the window still shows.
 */
public class KeyboardManager {

    public interface OnKeyboardListener {
        void onKeyboardVisible();

        void onKeyboardHidden();
    }

    private final Activity activity;
    private View rootView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean keyboardVisible = false;

    public KeyboardManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Watches rootView for the listener, replacing any listener registered before. Only changes
     * are reported; the keyboard counts as hidden at the start.
     */
    public void registerKeyboardListener(final OnKeyboardListener listener, final View rootView) {
        // The old listener is taken off the old root before the fields are overwritten; without
        // this, both listeners would keep firing and the first could no longer be removed.
        if (this.rootView != null && layoutListener != null) {
            this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        this.rootView = rootView;
        layoutListener = () -> {
            Rect visible = new Rect();
            // The visible frame ends where the keyboard begins, so the part of the root height
            // below visible.bottom is taken as the keyboard's height.
            rootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = rootView.getRootView().getHeight();
            // A keyboard takes well over 15% of the screen; bars alone take less.
            boolean visibleNow = screenHeight > 0 && screenHeight - visible.bottom > screenHeight * 0.15;
            // With a 2000 px root, a visible bottom of 1100 leaves a 900 px gap, which is more
            // than 300 (15%), so the keyboard counts as shown; a bottom of 1880 leaves 120, so it
            // does not. A zero height before the first layout never counts as shown. While the
            // activity is finishing, a change is neither stored nor reported.
            if (visibleNow != keyboardVisible && !activity.isFinishing()) {
                keyboardVisible = visibleNow;
                if (visibleNow) {
                    listener.onKeyboardVisible();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
