package com.jr.jingren.dialog;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jr.jingren.R;

/**
 * 自定义Dialog
 */
public class LoadingDialog extends BaseDialog {

    private ImageView imageView;
    private Animation animation;
    private Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity, R.layout.dialog_loading);
        this.activity = activity;
        // Zero dim keeps the screen behind undimmed while loading.
        dialogWindow.setDimAmount(0f);

        imageView = (ImageView) findViewById(R.id.img);

        animation = AnimationUtils.loadAnimation(activity, R.anim.loading_rotate_anim);
        animation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        super.show();

        // Posted so the animation starts after the view is attached; the finishing check stops it
        // from starting on a dying activity.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing()) {
                    imageView.startAnimation(animation);
                }
            }
        });

    }

    @Override
    public void dismiss() {
        try {
            // Skips dismissal when the dialog is not showing; a finishing activity still dismisses
            // it, so its window does not leak. A not-attached error once the activity is gone is
            // caught.
            if (activity != null && isShowing()) {
                imageView.clearAnimation();
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
