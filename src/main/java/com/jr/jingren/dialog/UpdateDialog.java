/*
 * Downloads an APK from a URL on a background thread as soon as the dialog is built, shows size
 * and percent progress, and hands the finished file to the installer. The worker thread writes the
 * shared fields progress, fileSize and mSavePath, then posts DOWNLOAD or DOWNLOAD_FINISH to a
 * Handler that updates the views and records the install flag on the thread that built the dialog.
 * Cancelling sets a volatile flag the copy loop checks after each chunk, then deletes the partial
 * file.
 */
package com.jr.jingren.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jr.jingren.R;
import com.jr.jingren.data.Constants;
import com.jr.jingren.utils.BitmapUtils;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.jr.jingren.utils.ToastUtils;
import com.jr.jingren.utils.WindowManagerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * app版本更新
 */
public class UpdateDialog extends BaseDialog {

    private Context context;
    /* 下载中 */
    private static final int DOWNLOAD = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_FINISH = 2;
    /* 保存解析的URL */
    private String downloadUrl;
    /* 保存APK文件名 */
    private String apkName;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.size_tv)
    TextView sizeTv;
    @Bind(R.id.code_tv)
    TextView codeTv;
    /* 更新进度条 */
    private int progress;
    /* 是否取消更新 */
    private volatile boolean cancelUpdate = false;
    /* 文件存储 */
    private String mSavePath;
    /* 文件大小 */
    private String fileSize;

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the dialog,
     * where touching views is allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    sizeTv.setText(fileSize);
                    codeTv.setText(progress + "%");
                    seekBar.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    // The flag is stored before the install is launched.
                    SharedPreferencesUtils.setParam(context, "is_install_success", true);
                    WindowManagerUtil.installApk(context, apkName);
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateDialog(Context context, String url) {
        super(context, R.layout.dialog_update);
        this.context = context;
        setCanceledOnTouchOutside(false);
        // Must run before the thread starts, because DOWNLOAD messages write to the bound views.
        ButterKnife.bind(this);
        setDialogWidth((int) (Constants.width * 0.8f));
        downloadUrl = url;
        apkName = WindowManagerUtil.getFileName(url);
        // The download begins here; callers only need to show the dialog.
        new DownloadThread().start();
    }

    @OnClick(R.id.no_tv)
    public void noClick() {
        // Volatile so the download thread sees it at its next loop check and stops writing.
        cancelUpdate = true;
        /** 删除下载文件 */
        BitmapUtils.deleteFile(new File(mSavePath, apkName));
        dismiss();
    }

    /**
     * 下载线程
     */
    private class DownloadThread extends Thread {
        public void run() {
            try {
                /** 判断SD卡是否存在，并且是否具有读写权限 */
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    /** 获得存储卡的路径 */
                    mSavePath = Environment.getExternalStorageDirectory() + "/download";
                    URL url = new URL(downloadUrl);
                    /** 创建连接 */
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // getContentLength gives -1 when the server sends no length; kept as a float
                    // so the percent math is not integer division.
                    float length = conn.getContentLength();
                    DecimalFormat df = new DecimalFormat("0.0");
                    // For example 5242880 bytes gives 5242880 / 1024 / 1024 = 5.0, shown as
                    // "5.0M".
                    fileSize = df.format(length / 1024 / 1024) + "M";
                    /* 获得文件输入流 */
                    InputStream is = conn.getInputStream();
                    File f = new File(mSavePath);
                    /** 判断文件目录是存在，否则创建文件目录 */
                    if (!f.exists()) {
                        // mkdir creates only the last directory level, under the external storage
                        // root.
                        f.mkdir();
                    }
                    File apkFile = new File(mSavePath, apkName);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    byte[] buf = new byte[1024];
                    int count = 0;
                    int numRead = 0;
                    do {
                        // At end of stream read returns -1, which is still added to count before
                        // the finish check below.
                        numRead = is.read(buf);
                        count += numRead;
                        // For example 524288 of 5242880 bytes gives 0.1 * 100 = 10 percent.
                        progress = (int) (((float) count / length) * 100);
                        /** 更新进度 */
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        // End of stream sends the finish message and triggers install; a cancel
                        // leaves through the while condition instead, so no install is sent.
                        if (numRead <= 0) {
                            /** 下载完成,通知安装 */
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        /** 写入文件 */
                        fos.write(buf, 0, numRead);
                    } while (!cancelUpdate);
                    fos.close();
                    is.close();
                } else {
                    ToastUtils.showShort("SD卡不可用");
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after completion, cancel, unavailable storage or an IO error, so the dialog
            // always closes when the thread ends.
            dismiss();
        }
    }

}
