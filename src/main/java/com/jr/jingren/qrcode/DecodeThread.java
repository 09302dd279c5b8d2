/*
 * Runs a Looper thread whose handler decodes one preview frame per DECODE message with a ZXing
 * MultiFormatReader. It replies to the CaptureActivityHandler with DECODE_SUCCEEDED carrying the
 * Result, or with DECODE_FAILED. Callers start the thread and then call getHandler, which blocks
 * until run has created the handler. A QUIT message marks the handler stopped and ends the loop;
 * later messages are ignored. The format and charset hints are fixed at construction.
 */
package com.jr.jingren.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程: decodes preview frames off the main thread and reports to the CaptureActivityHandler.
 */
final class DecodeThread extends Thread {

    private final CaptureActivityHandler captureHandler;
    private final Map<DecodeHintType, Object> hints;
    /**
     * Counted down once in run after the handler exists. getHandler waits on it, so a caller does
     * not read the field before the thread has built its handler.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivityHandler captureHandler, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.captureHandler = captureHandler;
        hints = new EnumMap<>(DecodeHintType.class);
        // With no formats given, the reader is limited to these nine common 2D and 1D formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.ITF));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // Blocks the caller until run has counted down. If interrupted, it returns the field
            // as it is, which may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // The Looper must be prepared on this thread before the handler is built, because the
        // handler binds to the calling thread's looper.
        Looper.prepare();
        handler = new DecodeHandler(captureHandler, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }

    private static final class DecodeHandler extends Handler {

        private final CaptureActivityHandler captureHandler;
        private final MultiFormatReader reader;
        private boolean running = true;

        DecodeHandler(CaptureActivityHandler captureHandler, Map<DecodeHintType, Object> hints) {
            this.captureHandler = captureHandler;
            reader = new MultiFormatReader();
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (!running) {
                return;
            }
            if (message.what == CaptureActivityHandler.DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == CaptureActivityHandler.QUIT) {
                running = false;
                Looper.myLooper().quit();
            }
        }

        /**
         * The frame comes landscape (width > height); its luminance plane is turned 90 degrees
         * clockwise to match the portrait screen before the scan frame is cut out.
         */
        private void decode(byte[] data, int width, int height) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) of the landscape frame goes to row x, column height-1-y of a
                    // picture that is height pixels wide. Example with width 4, height 2: (0, 0)
                    // lands at index 0*2+2-0-1 = 1.
                    rotated[x * height + height - y - 1] = data[y * width + x];
                }
            }
            Result result = null;
            // Width and height are passed swapped to match the turned picture.
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                // Clears the reader's state after every attempt, whether it succeeded or failed,
                // before the next frame.
                reader.reset();
            }
            if (result != null) {
                Message.obtain(captureHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
            } else {
                Message.obtain(captureHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
            }
        }
    }
}
