/*
 * Shows a delete strip for a list row by scrolling the row itself rather than moving its children.
 * onMeasure makes the first child exactly as wide as the row, and onLayout places the remaining
 * children one after another past that child's right edge. scrollX runs from 0 (closed) to
 * getDeleteWidth() (fully open). Touches move scrollX directly while dragging, and settle/smoothTo
 * then animate it with the Scroller, which computeScroll advances frame by frame. isOpen records
 * the target state of the animation, not the current position, and onLayout uses it to put the
 * scroll back in place after each layout.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jr.jingren.interfaces.OnDeleteOpenListener;
import com.jr.jingren.interfaces.OnMyCheckedListener;

/**
 * 侧滑删除: a row laid out side by side, the first child as wide as the row and the others (the
 * delete button) past its right edge. A drag to the left slides them in; released past half their
 * width the row opens and reports deleteOpen(gPosition, cPosition), otherwise it closes; an open
 * row that closes reports deleteOpen(-1, -1). A plain tap on a closed row calls onMyChecked(); a
 * tap on an open row closes it.
 */
public class DeleteLinearLayout extends LinearLayout {

    /**
     * Length in milliseconds of each animated open or close started by smoothTo.
     */
    private static final int DURATION = 200;

    /**
     * Animates scrollX for smoothTo; computeScroll reads its positions each frame.
     */
    private Scroller scroller;
    /**
     * Distance in pixels a finger must move sideways before the gesture counts as a drag.
     */
    private int touchSlop;
    /**
     * downX and downY come from ACTION_DOWN and are used to judge the direction of the drag; lastX
     * is the previous event's X, used for step-by-step offsets.
     */
    private float downX, downY, lastX;
    /**
     * True from startDrag until up or cancel; while it is set, onLayout leaves scrollX alone.
     */
    private boolean dragging;
    /**
     * Set as soon as an open or close begins, so during an animation it already holds the final
     * state.
     */
    private boolean isOpen;

    private OnDeleteOpenListener deleteOpenListener;
    /**
     * Returned unchanged to deleteOpen when the row opens; a close reports -1 for both instead.
     */
    private int gPosition, cPosition;
    private OnMyCheckedListener myCheckedListener;

    public DeleteLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public DeleteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Each call replaces the listener and both positions together.
     */
    public void setOnDeleteOpenListener(OnDeleteOpenListener listener, int gPosition, int cPosition) {
        this.deleteOpenListener = listener;
        this.gPosition = gPosition;
        this.cPosition = cPosition;
    }

    public void setOnMyCheckedListener(OnMyCheckedListener listener) {
        this.myCheckedListener = listener;
    }

    /**
     * Shows the delete button at once, without animation, unless the row is open or opening.
     */
    public void setDeleteOpen() {
        if (isOpen) {
            return;
        }
        isOpen = true;
        // Stops any running animation so that computeScroll cannot move the row again after the
        // jump.
        scroller.forceFinished(true);
        scrollTo(getDeleteWidth(), 0);
    }

    /**
     * Hides the delete button at once, without animation, unless the row is closed, closing or
     * being dragged.
     */
    public void setDeleteClose() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    /**
     * Sums the measured widths of the visible children after the first; with buttons of 60 and 80
     * px it returns 140. It returns 0 when there is only one child or before the first measure.
     */
    private int getDeleteWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        // Inner width of the row; the first child is forced to exactly this width and reuses the
        // height super measured for it.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        // Makes the row at least as tall as the content child.
        int height = Math.max(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), content.getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A positive layout width is used exactly. 0, match_parent and wrap_content all
            // measure the child at its natural width; each delete child is given the row's inner
            // height.
            int w = child.getLayoutParams().width;
            int widthSpec = w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed edge to edge from the left padding, ignoring gravity and margins, so
        // every child after the first starts at the inner right edge, off screen until scrolled
        // in.
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // setDeleteOpen may have run before the button had a width.
        if (scroller.isFinished() && !dragging) {
            scrollTo(isOpen ? getDeleteWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here because a child may consume it and onTouchEvent would then
        // never see it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isSideDrag(ev)) {
                    startDrag();
                    // Returning true hands the rest of the gesture to onTouchEvent, and the child
                    // receives a cancel.
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * With touchSlop 8, a move of dx 10 and dy 4 is a side drag; dx 10 and dy 12 is not.
     */
    private boolean isSideDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    private void startDrag() {
        dragging = true;
        // Grabbing the row mid-animation freezes it where it is, so the drag continues from there.
        scroller.forceFinished(true);
        if (getParent() != null) {
            // Keeps an enclosing list from taking the gesture for vertical scrolling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                // Claims the gesture when no child consumed the down, so the later moves and the
                // up arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isSideDrag(event)) {
                    startDrag();
                }
                if (dragging) {
                    // Moving the finger left raises scrollX: with scrollX 40, lastX 300 and x 280
                    // the target is 60, which is then clamped to 0..getDeleteWidth().
                    int x = (int) (getScrollX() + lastX - event.getX());
                    scrollTo(Math.max(0, Math.min(x, getDeleteWidth())), 0);
                }
                // Updated on every move, so each drag step counts only the movement since the
                // previous event.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                } else if (isOpen) {
                    smoothTo(false);
                } else if (myCheckedListener != null) {
                    myCheckedListener.onMyChecked();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles like a release, but it never counts as a tap.
                if (dragging) {
                    settle();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        // Opens when more than half the strip shows; with a width of 140 the threshold is 70, so
        // scrollX 71 opens and 70 closes.
        smoothTo(getScrollX() > getDeleteWidth() / 2);
    }

    private void smoothTo(boolean open) {
        // A close is reported only if the row was open, while an open is reported every time, even
        // when the row was already open.
        boolean wasOpen = isOpen;
        isOpen = open;
        int target = open ? getDeleteWidth() : 0;
        // invalidate leads to a draw, and computeScroll then applies the first step of the
        // animation.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, DURATION);
        invalidate();
        if (deleteOpenListener != null && (open || wasOpen)) {
            deleteOpenListener.deleteOpen(open ? gPosition : -1, open ? cPosition : -1);
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; each frame scrolls and invalidates again to ask
        // for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
