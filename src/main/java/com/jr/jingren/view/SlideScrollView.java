/*
 * Two-page vertical pager built on ScrollView. Its first child is a LinearLayout whose child 0 is
 * an inner ScrollView (page one) and child 3 a WebView (page two). onMeasure sizes both pages from
 * this view's height. On finger release, onTouchEvent snaps to scrollY 0 or to height plus 30 dp,
 * flips isPageOne and reports the new page to the listener, and computeScroll then plays the
 * Scroller animation.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.jr.jingren.interfaces.OnSlideRefreshListener;
import com.jr.jingren.utils.DensityUtil;

public class SlideScrollView extends ScrollView {
	private ScrollView topView;
	private WebView bottomView;
	private Scroller mScroller; // 滚动控制类
	private final int SCROLL_DURATION = 200;

	private int height; // 滚动距离
	private boolean isPageOne = true;
	private OnSlideRefreshListener listener;
	private int px;
	private int height_px;

	public SlideScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SlideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SlideScrollView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LinearLayout mContentView = (LinearLayout) getChildAt(0);
		topView = (ScrollView) mContentView.getChildAt(0); // 上面布局 ScrollView
		bottomView = (WebView) mContentView.getChildAt(3); // 下面布局

		// 设置为等于控件高度
		height = getBottom() - getTop();
		topView.getLayoutParams().height = height;
		// The WebView page is shortened by the current height of child 1 so both fit in one screen
		// height.
		bottomView.getLayoutParams().height = height - mContentView.getChildAt(1).getHeight();
		px = DensityUtil.dip2px(getContext(), 30);
		// height_px is the snap target for page two: with height 1000 px and 30 dp at 90 px, page
		// two rests at scrollY 1090.
		height_px = height + px;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			int disY = getScrollY();
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			// With height 1000: on page one, releasing at scrollY 200 or more moves to page two;
			// on page two, releasing at 800 or less returns to page one; otherwise page one below
			// 200 springs back to 0, and page two above 800 springs back to 1090, both in 100 ms.
			if (isPageOne && disY >= height / 5) {
				mScroller.startScroll(0, disY, 0, (height_px - disY), SCROLL_DURATION);
				isPageOne = false; // 移动到第二页
				if (listener != null) {
					listener.slideRefresh(false);
				}
			} else if (!isPageOne && disY <= height * 0.8) {
				mScroller.startScroll(0, disY, 0, -(disY), SCROLL_DURATION);
				isPageOne = true;
				if (listener != null) {
					listener.slideRefresh(true);
				}
			} else if ((disY >= height / 5 && disY <= height * 0.8) || isPageOne) {
				mScroller.startScroll(0, disY, 0, -(disY), 100); // 参数分别代表起始位置和滚动偏移量
			} else {
				mScroller.startScroll(0, disY, 0, (height_px - disY), 100);
			}
			invalidate();
			// Returning before super skips ScrollView's own release handling, so no fling runs and
			// only the snap animation moves the content.
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setOnSlideRefreshListener(OnSlideRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void fling(int velocityY) {
		// Fling speed is cut to two thirds, e.g. 3000 becomes 2000.
		super.fling((int) (velocityY / 1.5));
	}

	@Override
	public void computeScroll() {
		// Each frame scrolls to the Scroller's current y and invalidates again until the snap
		// animation ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			invalidate();
		}
	}
}
