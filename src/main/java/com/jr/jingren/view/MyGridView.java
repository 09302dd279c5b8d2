package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that shows all its rows at full height, for use inside a scrolling parent. A touch on
 * empty space (no item under it) goes to OnTouchInvalidPositionListener, whose answer decides
 * whether the grid consumes it; false lets it reach the row around the grid.
 */
public class MyGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * @param action the action, MotionEvent.getActionMasked()
         * @return true to consume the touch
         */
        boolean onTouchInvalidPosition(int action);
    }

    private OnTouchInvalidPositionListener touchInvalidPositionListener;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.touchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes the grid measure every row, not only a scrollable window.
        // The >> 2 keeps the size clear of the spec's two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchInvalidPositionListener != null && isEnabled()) {
            // This is checked for every event, so one gesture can switch between the listener and
            // normal handling as the finger crosses items.
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position == INVALID_POSITION) {
                // The grid still sees the touch so its own state keeps up, but the listener's
                // answer replaces the result.
                super.onTouchEvent(event);
                return touchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked());
            }
        }
        return super.onTouchEvent(event);
    }
}
