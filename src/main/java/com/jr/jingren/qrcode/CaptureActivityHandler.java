package com.jr.jingren.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jr.jingren.activity.MipcaActivityCapture;

import java.util.Vector;

/**
 * 扫码流程: starts the preview and the decode thread, asks for one frame at a time, and on a result
 * calls MipcaActivityCapture.handleDecode on the main thread (no more frames are asked for after
 * that). quit() stops the preview and the thread.
 */
public final class CaptureActivityHandler extends Handler {

    static final int DECODE = 1;
    static final int QUIT = 2;
    static final int DECODE_SUCCEEDED = 3;
    static final int DECODE_FAILED = 4;
    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    /**
     * True once a code was read or quit() ran: later messages are dropped.
     */
    private boolean done;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // The main looper makes handleDecode and the next frame requests run on the UI thread,
        // although results come from the decode thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        CameraManager.get().startPreview();
        // openDriver must have run before this, or the preview and the request do nothing.
        // getHandler() waits until the decode thread has made its handler.
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (done) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                done = true;
                activity.handleDecode((Result) message.obj, null);
                break;
            case DECODE_FAILED:
                // 没扫到, 取下一帧
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quit() {
        // Set first, so results already queued or arriving during the join are ignored.
        done = true;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms. The DECODE_* messages are removed afterwards, and done keeps
            // out any that come later.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
