/*
 * Shows a share sheet for the given ShareData with two share targets and a cancel button.
 * ButterKnife binding in the constructor connects the clicks, and the two targets differ only in
 * the boolean passed to ShareUtils.shareWX before dismissing.
 */
package com.jr.jingren.dialog;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.ShareData;
import com.jr.jingren.utils.ShareUtils;

/**
 * 微信分享
 */

public class ShareWXDialog extends BaseDialog {

    private ShareData data;

    public ShareWXDialog(Context context, ShareData data) {
        super(context, R.layout.dialog_share_wx);
        this.data = data;
        setDialogWidth(Constants.width);
        setAnima(true);
        // Binding comes after the layout is handed to super, so the clickable views can be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.wx_lin)
    public void wxClick() {
        // wx_lin passes true and friend_lin passes false, with the same share data.
        ShareUtils.shareWX(context, true, data);
        dismiss();
    }

    @OnClick(R.id.friend_lin)
    public void friendClick() {
        ShareUtils.shareWX(context, false, data);
        dismiss();
    }

    @OnClick(R.id.no_tv)
    public void noClick() {
        dismiss();
    }

}
