/*
 * Animates this view's left and right margins with a Scroller, then notifies a listener once the
 * animation finishes. setWidthScroller starts the Scroller and raises the scrolling flag. Each
 * draw pass calls computeScroll, which applies the Scroller's current position as margins and
 * invalidates again. When the Scroller is done, computeScroll clears the flag and fires the
 * listener.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jr.jingren.interfaces.OnComputeListener;

public class SearchView extends RelativeLayout {
	private Scroller scroller;
	private int SCROLL_DURATION = 200;
	private OnComputeListener listener;
	private boolean scrolling;

	public SearchView(Context context) {
		super(context);
		init(context);
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
	}

	/**
	 * The Scroller's x track carries the left margin and its y track the right margin;
	 * setWidthScroller(0, 0, 100, 20) keeps the left margin at 0 and shrinks the right one from
	 * 100 to 20 px over 200 ms.
	 */
	public void setWidthScroller(int startX, int endX, int startY, int endY) {
		scroller.startScroll(startX, startY, endX - startX, endY - startY, SCROLL_DURATION);
		scrolling = true;
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			setMargins(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else if (scrolling) {
			// Runs once after an animation ends, not on every idle draw pass.
			scrolling = false;
			if (listener != null) {
				listener.computeListener();
			}
		}
		super.computeScroll();
	}

	public void setMargins(int leftMargin, int rightMargin) {
		// The cast requires the parent to supply RelativeLayout params, and setLayoutParams is
		// what makes the changed margins take effect in layout.
		LayoutParams params = (LayoutParams) getLayoutParams();
		params.setMargins(leftMargin, 0, rightMargin, 0);
		setLayoutParams(params);
	}

	public void setOnComputeListener(OnComputeListener listener) {
		this.listener = listener;
	}
}
