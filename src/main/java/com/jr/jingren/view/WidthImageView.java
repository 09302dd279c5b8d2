/*
 * ImageView measured as a square: the width spec is passed for both dimensions, so the height
 * follows whatever width the parent allows.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WidthImageView extends ImageView {

	public WidthImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WidthImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WidthImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

}
