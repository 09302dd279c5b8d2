/*
 * Cuts an ImageView's drawing to the largest circle centred in the view. onDraw draws the normal
 * image into an offscreen layer. It then paints the area outside the circle with a DST_OUT paint,
 * which erases those pixels before the layer is composited back onto the canvas.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: an ImageView whose content is cut to the largest circle centred in the view.
 */
public class CircularImage extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public CircularImage(Context context) {
        super(context);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // DST_OUT removes the destination wherever the source is drawn, so every pixel covered by
        // maskPath is cleared.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // INVERSE_WINDING fills everything outside the circle, so the mask covers the corners
        // rather than the disc.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A view with zero width or height is not drawn.
        if (width == 0 || height == 0) {
            return;
        }
        // The picture is drawn into a layer, then everything outside the circle is cleared.
        int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        maskPath.reset();
        // The radius is half the shorter side, so a 200×100 view gets a circle at (100, 50) with
        // radius 50. It is rebuilt on each draw, so size changes take effect.
        maskPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        // Compositing the layer back here confines the DST_OUT erase to the layer, so whatever was
        // drawn beneath the view stays visible.
        canvas.restoreToCount(layer);
    }
}
