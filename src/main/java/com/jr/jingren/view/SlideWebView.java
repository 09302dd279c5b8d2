/*
 * WebView that asks its grandparent to stop intercepting touches on every event. The exception is
 * a move with the finger going down while the content is already at the top, when the grandparent
 * may take over the gesture.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class SlideWebView extends WebView {

	public SlideWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlideWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideWebView(Context context) {
		super(context);
	}

	private float mLastY = -1; // save event y

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// save the y
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - mLastY;
			mLastY = ev.getY();
			// A positive deltaY is the finger moving down; at scroll 0 the WebView cannot scroll
			// further up, so the grandparent is allowed to scroll instead.
			if (getScrollY() == 0 && deltaY > 0) {
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

}
