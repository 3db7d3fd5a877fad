/*
 * Every touch event passes through setMotionEvents. A pinch starts when the second finger lands,
 * and each move then scales the view. Lifting any finger or cancelling the gesture resets it.
 */
package com.evderio.modicare.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pinch zoom on a view while two fingers are down; the view goes back to its size when they
 * lift. The state is static because callers make a new instance for every touch event.
 */
public class ImageViewZoomUtils {

    private static final float MAX_SCALE = 4f;

    /**
     * Zero means no pinch is in progress, so moves are ignored until a second finger lands.
     */
    private static float startDistance = 0f;

    public boolean setMotionEvents(View view, MotionEvent event, String tag) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger landing does not restart
                // it.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(event);
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0f) {
                    // The scale is the current finger spread over the starting one, kept between 1
                    // and 4: going from 200 px to 500 px gives 2.5, to 1000 px gives 5 clamped to
                    // 4, and to 150 px gives 0.75 raised to 1.
                    float scale = Math.max(1f, Math.min(MAX_SCALE, distance(event) / startDistance));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            // Any finger lifting ends the zoom, even if two fingers remain down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startDistance > 0f) {
                    Log.d(tag, "zoom reset");
                }
                startDistance = 0f;
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The result is always true, so the view keeps receiving the rest of the gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
