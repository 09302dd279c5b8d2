package com.jr.jingren.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import java.util.LinkedList;

/**
 * 下拉刷新: the support SwipeRefreshLayout with the app's own listener types. It also tells a
 * ChildScrollUpListener when a pull starts (scrollUp(false)) and when it is over (scrollUp(true)),
 * finds the scrolling view even when it sits inside a plain wrapper, and honours a child's
 * requestDisallowInterceptTouchEvent so a banner pager inside can be swiped sideways.
 */
public class NewSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Has no methods of its own; any SwipeRefreshLayout.OnRefreshListener also works with
     * setOnRefreshListener.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }

    /**
     * isUp is false when a pull down starts and true when it is over.
     */
    public interface ChildScrollUpListener {
        void scrollUp(boolean isUp);
    }

    private ChildScrollUpListener childScrollUpListener;
    private int touchSlop;
    private float downY;
    /**
     * True between scrollUp(false) and scrollUp(true).
     */
    private boolean pulling;
    /**
     * Set by a child's requestDisallowInterceptTouchEvent and cleared on the next ACTION_DOWN.
     */
    private boolean disallowIntercept;

    public NewSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public NewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildScrollUpListener(ChildScrollUpListener listener) {
        this.childScrollUpListener = listener;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // This ends a pull that stayed open during the refresh, so scrollUp(true) follows a
        // finished refresh as well as a short pull.
        if (!refreshing) {
            endPull();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so isRefreshing() below already reflects this event.
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull starts at most once per gesture: downward past touch slop, content at its
                // top, and no child holding the touch.
                if (!pulling && isEnabled() && !isRefreshing() && !disallowIntercept
                        && ev.getY() - downY > touchSlop && !canChildScrollUp()) {
                    pulling = true;
                    if (childScrollUpListener != null) {
                        childScrollUpListener.scrollUp(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the trigger distance has started refreshing by now; the title
                // then stays hidden until setRefreshing(false).
                if (!isRefreshing()) {
                    endPull();
                }
                break;
        }
        return handled;
    }

    private void endPull() {
        if (pulling) {
            pulling = false;
            if (childScrollUpListener != null) {
                childScrollUpListener.scrollUp(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture drops the request made in the last one.
            disallowIntercept = false;
        }
        if (disallowIntercept) {
            // While a child holds the touch, no pull to refresh can start.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // SwipeRefreshLayout drops this request for children without nested scrolling, so it is
        // kept here and passed on to the parent.
        disallowIntercept = b;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(b);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        View target = getScrollTarget();
        if (target != null) {
            // -1 means up: true while the content is not at its top, which blocks the pull.
            return target.canScrollVertically(-1);
        }
        // With no list, scroll view or web view found, the support layout's own check is used.
        return super.canChildScrollUp();
    }

    /**
     * The outermost list, scroll view or web view inside this layout, or null.
     */
    protected View getScrollTarget() {
        // The search is breadth-first, so the shallowest match wins. Invisible or gone views are
        // skipped with all their children. It runs again on every call.
        LinkedList<View> queue = new LinkedList<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View v = queue.removeFirst();
            if (v.getVisibility() != VISIBLE) {
                continue;
            }
            if (v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView
                    || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }
}
