/*
 * Inner ScrollView that keeps its grandparent from intercepting touches until one of two moves
 * happens. Either the content is dragged past its bottom, or the gesture so far is mostly
 * horizontal and below the Constants.width line. Distances since ACTION_DOWN are summed per axis.
 * The block is re-sent on every event, so a release to the grandparent covers only the move that
 * earned it.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jr.jingren.data.Constants;

public class SonScrollView extends ScrollView {
	private float mLastY = -1;// save event y
	private float mLastX = -1;// save event x
	private float xDistance, yDistance;

	public SonScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SonScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SonScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().getParent().requestDisallowInterceptTouchEvent(true);// 禁止祖父容器 ScrollView 拦截TouchEvent事件
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			mLastY = ev.getY();
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getY() - mLastY; // y轴移动距离
			final float deltaX = ev.getX() - mLastX;// x轴移动距离
			mLastX = ev.getX();
			mLastY = ev.getY();
			xDistance += Math.abs(deltaX);//x总移动距离
			yDistance += Math.abs(deltaY);//y总移动距离
			boolean moveDown = false;// y坐标移动方向
			// A deltaY below -1 is the finger moving up by more than 1 px, which scrolls the
			// content toward its end.
			if (deltaY < -1) {
				moveDown = true;
			}
			boolean scrollToBottom = false;// 到底部了
			// The bottom is reached when the child's height equals the viewport height plus the
			// scroll offset, e.g. 2000 = 1200 + 800.
			if (moveDown && getChildAt(0).getMeasuredHeight() == getMeasuredHeight() + getScrollY()) {
				scrollToBottom = true;
			}
			boolean belowWidth = false;// 触点位于 Constants.width 以下
			// mLastY plus scrollY gives the touch position in content coordinates, which is
			// compared with Constants.width.
			if(mLastY + getScrollY() > Constants.width){
				belowWidth = true;
			}
			if ((moveDown && scrollToBottom) || (xDistance > yDistance && belowWidth)) {// 允许祖父容器拦截事件
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}
			
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void fling(int velocityY) {
		super.fling((int) (velocityY / 1.5));
	}
}
