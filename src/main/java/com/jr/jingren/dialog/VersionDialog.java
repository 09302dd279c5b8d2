/*
 * Shows a version notice with the version name and an HTML description from VersionData.
 * Confirming dismisses it, requests external storage permission through RxPermissionsUtils, and on
 * success opens UpdateDialog with the data's URL, which starts the download at once. Cancelling
 * only dismisses.
 */
package com.jr.jingren.dialog;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.VersionData;
import com.jr.jingren.interfaces.OnPermissionsListener;
import com.jr.jingren.utils.RxPermissionsUtils;

/**
 * app版本更新公告
 */
public class VersionDialog extends BaseDialog {

    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    private VersionData data;
    private Activity mActivity;

    public VersionDialog(Activity activity, VersionData data) {
        super(activity, R.layout.dialog_version);
        mActivity = activity;
        setCanceledOnTouchOutside(false);
        // The views must be bound before the text is set below, or nameTv and contentTv are still
        // null.
        ButterKnife.bind(this);
        this.data = data;
        setDialogWidth((int) (Constants.width * 0.8f));
        nameTv.setText("版本号：" + data.getVersion_name());
        // fromHtml renders the description's markup tags as styled text instead of showing them
        // literally.
        contentTv.setText(Html.fromHtml(data.getDescription()));
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // This dialog closes before the permission prompt; the update dialog is built only in the
        // success callback, using the inherited context.
        dismiss();
        RxPermissionsUtils.requestExternal(mActivity, new OnPermissionsListener() {
            @Override
            public void onSuccess() {
                new UpdateDialog(context, data.getUrl()).show();
            }
        });
    }

    @OnClick(R.id.no_tv)
    public void noClick() {
        dismiss();
    }

}
