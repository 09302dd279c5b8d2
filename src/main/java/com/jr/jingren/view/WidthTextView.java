/*
 * TextView made square by measuring with a single spec for both sides, chosen as the numerically
 * larger of the two raw MeasureSpec ints.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class WidthTextView extends TextView {

	public WidthTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WidthTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidthTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The ints pack the mode in their top bits, and AT_MOST sets the sign bit, so an AT_MOST
		// spec loses to an EXACTLY or UNSPECIFIED spec whatever the sizes.
		if(widthMeasureSpec > heightMeasureSpec){
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}else{
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		}
	}

}
