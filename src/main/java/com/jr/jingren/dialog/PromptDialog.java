/*
 * Builds a chainable prompt dialog on the shared dialog base. The constructor hides the title and
 * cancel dividers, and each setter fills a text view and returns the dialog so calls can be
 * chained. setTitle and setNo also reveal their view and divider; setOk only sets text and its
 * handler. Button handlers run the caller's listener first and then dismiss, while the
 * one-argument setNo only dismisses.
 */
package com.jr.jingren.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;

/**
 * 提示弹框
 */
public class PromptDialog extends BaseDialog {

    /**
     * Kept as fields so the setters can reveal them after construction.
     */
    private View titleDivider, noDivider;

    public PromptDialog(Context context) {
        super(context, R.layout.dialog_prompt);
        setDialogWidth(Constants.width);
        titleDivider = findViewById(R.id.view1);
        noDivider = findViewById(R.id.view2);
        // Both dividers start hidden, so a dialog built without setTitle or setNo shows neither
        // divider.
        titleDivider.setVisibility(View.GONE);
        noDivider.setVisibility(View.GONE);
    }

    public PromptDialog setTitle(final String title) {
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleDivider.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        return this;
    }

    public PromptDialog setContent(final String content) {
        ((TextView) findViewById(R.id.content_tv)).setText(content);
        return this;
    }

    /**
     * Cancel button that only closes the dialog; calling this and the two-argument overload
     * replaces the earlier click listener.
     */
    public PromptDialog setNo(final String no) {
        TextView noTv = (TextView) findViewById(R.id.no_tv);
        noTv.setVisibility(View.VISIBLE);
        noTv.setText(no);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener must be non-null, since it is called before dismiss on every click.
     */
    public PromptDialog setNo(final String no, final View.OnClickListener listener) {
        TextView noTv = (TextView) findViewById(R.id.no_tv);
        noTv.setVisibility(View.VISIBLE);
        noTv.setText(no);
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        noDivider.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The ok view's visibility is left as the layout defines it; only its text and click handler
     * change here.
     */
    public PromptDialog setOk(String ok, final View.OnClickListener listener) {
        TextView okTv = (TextView) findViewById(R.id.ok_tv);
        okTv.setText(ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    /**
     * 点击不关闭
     */
    public PromptDialog setCanceledOnTouchOutside() {
        // Passes false to the inherited setCanceledOnTouchOutside, so taps outside the dialog no
        // longer close it.
        super.setCanceledOnTouchOutside(false);
        return this;
    }

}
