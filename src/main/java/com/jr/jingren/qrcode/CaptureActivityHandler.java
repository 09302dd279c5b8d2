package com.jr.jingren.qrcode;

import android.graphics.Bitmap;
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
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (state == State.DONE) {
            return;
        }
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                Bitmap barcode = message.getData().getParcelable(BARCODE_BITMAP);
                activity.handleDecode((Result) message.obj, barcode);
                break;
            case DECODE_FAILED:
                // 没扫到, 取下一帧
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quit() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            activity.drawViewfinder();
        }
    }
}
