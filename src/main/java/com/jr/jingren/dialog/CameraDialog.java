/*
 * Bottom sheet with camera, album and cancel options, each of which runs its action and then
 * dismisses. When picture is true, the album option opens PictureActivity for a result under
 * requestCode. Otherwise both camera and album go through BitmapUtils.intentMediaStore, with true
 * for camera and false for album.
 */
package com.jr.jingren.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jr.jingren.R;
import com.jr.jingren.activity.PictureActivity;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.BitmapUtils;

/**
 * 相机Dialog
 */
public class CameraDialog extends BaseDialog {

    /**
     * 0 by default, which means no max_size extra is sent.
     */
    private int maxSize;


    public CameraDialog(final Activity activity, final boolean picture, final int requestCode) {
        super(activity, R.layout.dialog_camera);

        setDialogWidth(Constants.width);
        setAnima(true);

        findViewById(R.id.camera_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapUtils.intentMediaStore(activity, true);
                dismiss();
            }
        });

        findViewById(R.id.album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picture) {
                    if (maxSize == 0) {
                        activity.startActivityForResult(new Intent(activity, PictureActivity.class), requestCode);
                    } else {
                        activity.startActivityForResult(new Intent(activity, PictureActivity.class).putExtra("max_size", maxSize), requestCode);
                    }
                } else {
                    BitmapUtils.intentMediaStore(activity, false);
                }
                dismiss();
            }
        });

        findViewById(R.id.no_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returns this so it can be chained after the constructor. maxSize is read only when the album
     * option is clicked, so it can be set at any time before that.
     */
    public CameraDialog setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }
}
