// Stand-in for SwipyRefreshLayout (com.omadahealth.github.swipyrefreshlayout), which no registry serves.
// A container whose pull past the top or bottom edge of its child (per direction) starts a refresh.
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener listener;
    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private boolean refreshing;
    private float downY;
    private final float triggerDistance;
    private final int touchSlop;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // srl_direction is the app's own attr (enum top=0, bottom=1, both=2) when its resources declare it.
        int attr = context.getResources().getIdentifier("srl_direction", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            direction = SwipyRefreshLayoutDirection.values()[a.getInt(0, 0)];
            a.recycle();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the flag is stored and no spinner is drawn, unlike the library, which shows or hides
     * its progress circle; while the flag is true, a pull starts no new refresh.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public SwipyRefreshLayoutDirection getDirection() {
        return direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop && pullDirection(dy) != null;
    }

    /**
     * The drag draws nothing and the child does not follow the finger, whereas the library shows
     * its indicator following the pull; only the release past triggerDistance counts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                SwipyRefreshLayoutDirection pulled = pullDirection(ev.getY() - downY);
                if (pulled != null && Math.abs(ev.getY() - downY) >= triggerDistance && !refreshing) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh(pulled);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** The edge being pulled, when the child cannot scroll further that way and the pull is allowed. */
    private SwipyRefreshLayoutDirection pullDirection(float dy) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > 0 && direction != SwipyRefreshLayoutDirection.BOTTOM
                && (child == null || !child.canScrollVertically(-1))) {
            return SwipyRefreshLayoutDirection.TOP;
        }
        if (dy < 0 && direction != SwipyRefreshLayoutDirection.TOP
                && (child == null || !child.canScrollVertically(1))) {
            return SwipyRefreshLayoutDirection.BOTTOM;
        }
        return null;
    }
}
