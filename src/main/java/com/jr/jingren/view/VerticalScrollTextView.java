/*
 * Ticker-style TextView that draws two rows, each a rounded-outline tag followed by one line of
 * content, and scrolls the previous row up and out as a new one comes in. setTextViewStr moves the
 * current pair into the last slot, resets the row bounds and starts a Handler loop. The loop
 * shifts top and bottom up by speedY every speedTime ms until the old row has left. onDraw paints
 * the old row between top and bottom and the new row just below it.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.utils.DensityUtil;

public class VerticalScrollTextView extends TextView {
	private Paint mPaint, lPaint;
	private String remindStr, contentStr, lastRemindStr, lastContentStr, app_link;
	/**
	 * top and bottom bound the old row; lastBottom is the resting bottom taken from layout, and
	 * interval is an 8 dp gap.
	 */
	private int top, bottom, interval, lastBottom;
	private int speedY = 3;
	private int speedTime = 5;

	public VerticalScrollTextView(Context context) {
		super(context);
		init();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		interval = DensityUtil.dip2px(getContext(), 8);
		top = interval;// Top y
		setFocusable(true);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		lPaint = new Paint();
		lPaint.setAntiAlias(true);
		lPaint.setColor(getResources().getColor(R.color.colorTitle));
		lPaint.setStyle(Paint.Style.STROKE);// WireFrames
		lPaint.setStrokeWidth(1.5f);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The parameters shadow the fields, so this is the view height minus one gap: a 100 px
		// view with 8 dp as 24 px gives lastBottom 76.
		lastBottom = bottom - top - interval;
		this.bottom = lastBottom;// Bottom y
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawUI(canvas, lastRemindStr, lastContentStr, top, bottom);
		// The new row starts two gaps below the old row's bottom, so at rest (bottom 76, gap 24)
		// it spans 124 to 176, outside a 100 px view.
		drawUI(canvas, remindStr, contentStr, bottom + interval * 2, bottom + lastBottom + interval);
	}

	private void drawUI(Canvas canvas, String remindStr, String contentStr, int top, int bottom) {
		// On the first setTextViewStr the previous strings are null, so only the incoming row is
		// drawn.
		if (TextUtils.isEmpty(remindStr) || TextUtils.isEmpty(contentStr)) {
			return;
		}
		mPaint.setTextSize(DensityUtil.sp2px(getContext(), 12));
		int rWidth = getTextWidth(remindStr);
		RectF rect = new RectF(//
				interval, // left
				top + 6, // top
				interval + rWidth + interval, // right
				bottom - 6// bottom
		);
		canvas.drawRoundRect(rect, 5, 5, lPaint);
		mPaint.setColor(getResources().getColor(R.color.colorTitle));
		Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
		// The rect's middle minus half of the font's top-to-bottom span centres the glyphs
		// vertically, since fmi.top is negative.
		int baseline = (int) ((rect.bottom + rect.top - fmi.bottom - fmi.top) / 2);
		canvas.drawText(remindStr, rect.centerX() - (rWidth / 2), baseline, mPaint);

		// The width left for content after the tag box and two gaps.
		int cWidth = (int) (canvas.getWidth() - rect.width() - interval * 2);// 剩余宽度
		mPaint.setTextSize(DensityUtil.sp2px(getContext(), 14));
		int dwWidth = getTextWidth(contentStr);
		if (dwWidth > cWidth) {
			// Estimates the fitting character count proportionally; with cWidth 300, width 600 and
			// length 40 it keeps 18 chars plus "..."; a pos below 2 keeps only "...".
			int pos = cWidth * contentStr.length() / dwWidth;
			contentStr = contentStr.substring(0, Math.max(pos - 2, 0)) + "...";
		}
		mPaint.setColor(getResources().getColor(R.color.colorBlack));
		canvas.drawText(contentStr, interval * 2 + rect.width(), baseline, mPaint);
	}

	/**
	 * get text width
	 */
	private int getTextWidth(String text) {
		return (int) mPaint.measureText(text);
	}

	private Handler handler = new Handler();
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			invalidate(); // UI drawing
			// The loop stops once top reaches -lastBottom: from top 24 with lastBottom 76, that
			// takes 34 steps of 3 px.
			if (top > -lastBottom) {
				top -= speedY;
				bottom -= speedY;
				handler.postDelayed(this, speedTime);
			} else {
				handler.removeCallbacks(this);// stop
			}
		}
	};

	/**
	 * Set Content
	 */
	public void setTextViewStr(String remindStr, String contentStr, String app_link) {
		this.lastRemindStr = this.remindStr;
		this.lastContentStr = this.contentStr;
		this.app_link = app_link;
		this.remindStr = remindStr;
		this.contentStr = contentStr;
		this.top = interval;// Top y
		this.bottom = lastBottom;// Bottom y
		invalidate();
		// Removing any pending run first keeps repeated calls from running two scroll loops at
		// once.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, 10);
	}

	public void setInvalidate() {
		// Like setTextViewStr but with no new strings and no scroll loop: the current pair is
		// copied to the last slot and drawn at rest in the first row.
		this.lastRemindStr = this.remindStr;
		this.lastContentStr = this.contentStr;
		this.top = interval;// Top y
		this.bottom = lastBottom;// Bottom y
		invalidate();
	}

	public String getApp_link() {
		return app_link;
	}
}
