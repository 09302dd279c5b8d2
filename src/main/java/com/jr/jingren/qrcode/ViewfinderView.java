/*
 * Darkens the screen outside CameraManager's scan frame, draws its corners and animates a scan
 * line. Each onDraw moves the frame from screen coordinates into view coordinates. It then
 * advances the line and schedules the next redraw of the frame area, so the animation runs for as
 * long as the view keeps drawing.
 */
package com.jr.jingren.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: darkens everything outside CameraManager's scan frame and draws the frame's corners and
 * a line moving down through it. The frame is given in screen pixels, so it is shifted by this
 * view's own place on the screen.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;
    /**
     * ARGB semi-transparent black for the area outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1AAD19;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private final int lineStep;
    /**
     * Reused on every draw so onDraw does not allocate; location receives this view's screen
     * offset.
     */
    private final int[] location = new int[2];
    private final Rect frame = new Rect();
    /**
     * Starts at -1, above any frame top, so the first draw places the line at the frame's top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (18 * density);
        cornerWidth = (int) (4 * density);
        // Kept at least 1 so the line still moves when 3 * density rounds down to 0.
        lineStep = Math.max(1, (int) (3 * density));
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return;
        }
        getLocationOnScreen(location);
        frame.set(manager.getFramingRect());
        // getFramingRect is in screen pixels, and subtracting this view's screen position turns it
        // into view coordinates. For example, a view starting 60 px down moves the frame up by 60.
        frame.offset(-location[0], -location[1]);
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线
        if (lineTop < frame.top || lineTop >= frame.bottom - cornerWidth) {
            // Once the line reaches the bottom corner band it wraps back to the top. With top 400,
            // bottom 800, cornerWidth 12 and lineStep 9 it runs 400, 409, … and restarts after
            // reaching 788 or more.
            lineTop = frame.top;
        } else {
            lineTop += lineStep;
        }
        canvas.drawRect(frame.left + cornerWidth, lineTop, frame.right - cornerWidth, lineTop + cornerWidth / 2, paint);

        // Redraws only the frame area every 20 ms, which keeps the line moving while the view is
        // shown.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
