/*
 * Adds load-more on top of the pull-to-refresh parent by watching every touch after the parent has
 * handled it. An upward finger movement beyond the touch slop calls tryLoad, which uses
 * getScrollTarget to find the scrolling child and checks that it can scroll no further down.
 * isLoading then blocks any further load until loadComplete clears it, removes the footer and
 * stops refreshing.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jr.jingren.interfaces.OnLoadListener;

/**
 * 下拉刷新 + 上拉加载: a pull up at the end of the list inside calls OnLoadListener.onLoadMore()
 * once; loadComplete() ends both the load and a running refresh. While loading, a ListView shows a
 * RefreshViewFooter as its (not clickable) footer.
 */
public class MySwipeRefreshLayout extends NewSwipeRefreshLayout {

    private OnLoadListener loadListener;
    /**
     * Set in tryLoad and cleared only in loadComplete, so onLoadMore runs once per load.
     */
    private boolean isLoading;
    private int touchSlop;
    private float downY;
    private RefreshViewFooter footer;
    private ListView footerList;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first, so this class observes the gesture without changing how refresh
        // handles it.
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // downY minus y is positive when the finger moves up: with touchSlop 8, a down at
                // 500 and a move to 480 gives 20, and tryLoad runs. It is checked on every move,
                // and isLoading stops the repeats.
                if (downY - ev.getY() > touchSlop) {
                    tryLoad();
                }
                break;
        }
        return handled;
    }

    private void tryLoad() {
        if (loadListener == null || isLoading || isRefreshing()) {
            return;
        }
        View target = getScrollTarget();
        // canScrollVertically(1) being false means the target is already at its bottom.
        if (target == null || target.canScrollVertically(1)) {
            return;
        }
        // An empty list never triggers a load.
        if (target instanceof AbsListView && ((AbsListView) target).getCount() == 0) {
            return;
        }
        isLoading = true;
        // Before API 19 a footer cannot be added once the adapter is set.
        if (target instanceof ListView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (footer == null) {
                footer = new RefreshViewFooter(getContext());
            }
            // The list is remembered so that loadComplete removes the footer from the same list.
            footerList = (ListView) target;
            footerList.addFooterView(footer, null, false);
        }
        loadListener.onLoadMore();
    }

    /**
     * 加载/刷新完成
     */
    public void loadComplete() {
        isLoading = false;
        if (footerList != null) {
            footerList.removeFooterView(footer);
            footerList = null;
        }
        // setRefreshing(false) also ends a pull in progress in NewSwipeRefreshLayout.
        setRefreshing(false);
    }
}
