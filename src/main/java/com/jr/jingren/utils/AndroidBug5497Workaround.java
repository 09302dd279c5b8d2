/*
 * Keeps the activity's content view sized to the visible window area. A global layout listener on
 * the content's first child compares the visible frame's bottom with its last value; when it has
 * changed, the listener resets that child's layout height and requests a new layout. The instance
 * stays reachable only through that listener.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
	private View mChildOfContent;
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity
				.findViewById(android.R.id.content);

		mChildOfContent = content.getChildAt(0);

		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						possiblyResizeChildOfContent();
					}
				});
		frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
				.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// usableHeightPrevious starts at 0, so the first pass always sets a height. A root of 1920
		// and a bottom of 1100 differ by 820, which is over 1920/4 = 480, so the height becomes
		// 1100; a bottom of 1800 differs by only 120, so the height becomes 1920.
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = mChildOfContent.getRootView()
					.getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard
						- heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
			mChildOfContent.requestLayout();

			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		return (r.bottom);
	}
}
