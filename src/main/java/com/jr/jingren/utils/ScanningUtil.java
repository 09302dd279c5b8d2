/*
 * Collects the file paths of images in the external media store on a background thread, newest
 * modification first. The list is delivered to the caller's Handler as msg.obj of a single
 * message.
 */
package com.jr.jingren.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * 扫描手机里的图片
 */
public class ScanningUtil {

    /**
     * 子线程查询媒体库图片，按修改时间倒序，路径列表(ArrayList<String>)作为 msg.obj 发给 handler
     */
    public static void scanningPicture(final Activity activity, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<>();
                // The projection holds only the DATA column, so index 0 in the loop below is the
                // file path.
                Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null cursor still leads to a message with an empty list, so the handler gets
                // exactly one reply.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows without a path are skipped.
                        if (path != null) {
                            list.add(path);
                        }
                    }
                    cursor.close();
                }
                Message msg = handler.obtainMessage();
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
