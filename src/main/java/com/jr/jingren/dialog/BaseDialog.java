/*
 * Base for the app's dialogs. The constructor applies the DialogStyle theme, turns on cancel on
 * outside touch, sets the given layout and caches the window. The width, height and
 * bottom-animation helpers then adjust that cached window.
 */
package com.jr.jingren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.jr.jingren.R;

public class BaseDialog extends Dialog {

	public Context context;
	public Window dialogWindow;

	public BaseDialog(Context context, int res) {
		super(context, R.style.DialogStyle);

		this.context = context;
		setCanceledOnTouchOutside(true);
		setContentView(res);

		dialogWindow = getWindow();
	}

	public void setDialogWidth(int width) {
		// Reads the current attributes, changes only the width and writes them back, so an earlier
		// height or gravity is kept.
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = width;
		dialogWindow.setAttributes(params);
	}

	public void setDialogHeight(int height) {
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.height = height;
		dialogWindow.setAttributes(params);
	}

	/**
	 * 是否开启动画
	 */
	public void setAnima(boolean isAnim) {
		// Passing false changes nothing; it does not undo an earlier bottom gravity or animation.
		if (isAnim) {
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.mDialogBottomAnimation);
		}
	}
}
