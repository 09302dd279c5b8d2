/*
 * Wraps an inflated footer layout in a RelativeLayout that centres it, and lets callers show or
 * hide the whole footer. Each constructor calls initView, so the content view is added once per
 * instance.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jr.jingren.R;

public class RefreshViewFooter extends RelativeLayout {
	private Context mContext;
	private View mContentView;

	public RefreshViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public RefreshViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	// show current view
	public void visibility() {
		setVisibility(VISIBLE);
	}

	// hide current view
	public void hide() {
		setVisibility(GONE);
	}

	private void initView(Context context) {
		mContext = context;
		// With a null parent the layout root's own layout params are not applied, so the centring
		// params built below decide its placement.
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.refresh_view_footer_layout, null);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mContentView, lp);
	}

	public RefreshViewFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

}
