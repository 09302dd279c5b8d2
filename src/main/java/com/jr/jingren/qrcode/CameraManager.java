package com.jr.jingren.qrcode;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the back camera for a portrait screen (display turned 90 degrees), runs the
 * preview and hands single preview frames (NV21) to a handler on request. Also knows the scan frame:
 * getFramingRect() on the screen, getFramingRectInPreview() in the turned preview picture.
 */
public final class CameraManager {

    /**
     * One per process. It is null until init() runs, and get() returns null until then;
     * ViewfinderView checks for that.
     */
    private static CameraManager cameraManager;

    /**
     * Screen size, portrait (x = width).
     */
    private final Point screenResolution;
    /**
     * Preview size as the camera delivers it, landscape (x = long side).
     */
    private Point cameraResolution;
    private Camera camera;
    private boolean previewing;
    private Rect framingRect;
    private Rect framingRectInPreview;

    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Read into a local because previewHandler is cleared after one send and may be
            // cleared by stopPreview. One request yields at most one message.
            Handler handler = previewHandler;
            if (handler != null && cameraResolution != null) {
                // arg1/arg2 carry the landscape camera size, not the turned size; the decoder
                // turns the frame itself.
                handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                previewHandler = null;
            }
        }
    };

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // min/max makes x the short side whatever orientation was current at init. For example,
        // 1920x1080 reported in landscape still gives (1080, 1920).
        screenResolution = new Point(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        // With no argument this opens the first back-facing camera, and returns null when there is
        // none.
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        // If setup fails, the camera is released here. camera stays null, so a later openDriver()
        // can try again.
        try {
            theCamera.setPreviewDisplay(holder);
            configure(theCamera);
        } catch (IOException e) {
            theCamera.release();
            throw e;
        }
        camera = theCamera;
    }

    private void configure(Camera theCamera) {
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size best = findPreviewSize(parameters);
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        theCamera.setParameters(parameters);
        // This turns only the on-screen preview. Callback frames stay landscape, which is why
        // DecodeThread rotates them.
        theCamera.setDisplayOrientation(90);
        // Read back rather than taken from best, because the driver keeps its own size when best
        // is null.
        Camera.Size size = theCamera.getParameters().getPreviewSize();
        cameraResolution = new Point(size.width, size.height);
        // The preview size may have changed, so the cached preview rect is rebuilt on next use.
        framingRectInPreview = null;
    }

    /**
     * The supported preview size closest in shape to the (turned) screen, the largest of those up
     * to 1920x1080.
     */
    private Camera.Size findPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null) {
            return null;
        }
        // Example: a 1080x1920 screen gives 1.78, and a 1280x720 preview also gives 1.78, so diff
        // is 0.
        float screenRatio = screenResolution.y / (float) screenResolution.x;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sizes above 1920*1080 = 2,073,600 pixels are never chosen. If every size is larger,
            // null is returned and the driver's default stays.
            if (size.width * size.height > 1920 * 1080) {
                continue;
            }
            float diff = Math.abs(Math.max(size.width, size.height) / (float) Math.min(size.width, size.height) - screenRatio);
            // Diffs within 0.01 count as a tie, broken by the larger area. A new best must be more
            // than 0.01 closer.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * The next preview frame is sent to handler as message `what`, with arg1/arg2 = its width and
     * height and obj = the NV21 bytes.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            // One-shot: the callback runs once and is then unregistered, so every frame needs a
            // new request.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * The scan frame in screen pixels: a square of 5/8 of the screen width, centred.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // Example: a 1080 x 1920 screen gives side 675, left 202 and top 622.
            int side = screenResolution.x * 5 / 8;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The scan frame in the preview picture after it is turned upright (width = preview height).
     */
    public Rect getFramingRectInPreview() {
        // Stays null until a camera has been configured; callers then get null.
        if (framingRectInPreview == null && cameraResolution != null) {
            Rect rect = new Rect(getFramingRect());
            // Width and height are swapped because the preview is turned 90 degrees. A 1280x720
            // camera gives a picture 720 wide and 1280 high.
            int previewWidth = cameraResolution.y;
            int previewHeight = cameraResolution.x;
            // Scaled per axis. With a 1080x1920 screen and a 720x1280 upright preview, left 202
            // becomes 134 and top 622 becomes 414.
            rect.left = rect.left * previewWidth / screenResolution.x;
            rect.right = rect.right * previewWidth / screenResolution.x;
            rect.top = rect.top * previewHeight / screenResolution.y;
            rect.bottom = rect.bottom * previewHeight / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * The part of an upright luminance picture inside the scan frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        // Clamped so rounding never reaches outside the picture data.
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(width, rect.right);
        int bottom = Math.min(height, rect.bottom);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }
}
