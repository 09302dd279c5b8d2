/*
 * One Matrix holds the picture's whole transform. fitImage rebuilds it from scratch whenever the
 * drawable or the view size changes. The gesture callbacks only scale or shift the current matrix,
 * and each of them then calls fixBounds, which pulls the picture back into place and pushes the
 * matrix to the view. fitScale, set by fitImage, is both the lowest zoom a pinch allows and the
 * base of the highest one. Every touch event goes to both detectors, so pinch, tap, double tap and
 * drag share the same event stream.
 */
package com.jr.jingren.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 大图查看: an ImageView that fits its picture to the view, zooms with a pinch (up to 4x the fitted
 * size) or a double tap (2x, or back to fitted), pans while zoomed, and calls
 * OnFinishListener.FinishListener() on a single tap. While the picture can still pan sideways it
 * reports canScrollHorizontally, so a ViewPager around it turns the page only at the edges.
 */
public class ZoomImageView extends ImageView {

    public interface OnFinishListener {
        void FinishListener();
    }

    /**
     * Relative to fitScale, not an absolute factor: with fitScale 0.5 the largest scale a pinch
     * reaches is 2.0.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix matrix;
    /**
     * Reused by every displayRect call, so a rect returned earlier is overwritten by the next
     * call.
     */
    private final RectF rect = new RectF();
    /**
     * The scale at which the picture just fits the view. It stays 1 while there is no drawable or
     * no size, and the pinch clamp and the double-tap test both measure against it.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private OnFinishListener finishListener;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        // Without the MATRIX scale type, ImageView ignores the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                float scale = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale, not the step. With fitScale 0.5, scale 1.8 and
                // factor 1.3, the raw 2.34 is capped at 2.0, so the factor applied becomes 2.0 /
                // 1.8 ≈ 1.11.
                float target = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_ZOOM));
                factor = target / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (finishListener != null) {
                    finishListener.FinishListener();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getDrawable() == null) {
                    return true;
                }
                // The 1% margin absorbs float drift, so a picture sitting at fitScale still counts
                // as fitted and zooms in.
                if (currentScale() > fitScale * 1.01f) {
                    fitImage();
                } else {
                    // Needs no MAX_ZOOM clamp, because this branch runs only at no more than 1.01
                    // × fitScale, giving at most 2.02 × fitScale.
                    matrix.postScale(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                    fixBounds();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored during a pinch, so the two fingers' movement is not applied
                // twice. The distances are the previous point minus the new one, hence the
                // negation.
                if (getDrawable() == null || scaleDetector.isInProgress()) {
                    return false;
                }
                matrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may call this before init has run.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change refits, which also drops any zoom or pan in progress.
        fitImage();
    }

    /**
     * Scales the picture to fit inside the view and centres it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        matrix.reset();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            fitScale = 1f;
            setImageMatrix(matrix);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // For a 1080×1920 view and a 2000×1000 picture, fitScale is min(0.54, 1.92) = 0.54. The
        // picture becomes 1080×540 and is shifted down by (1920 − 540) / 2 = 690.
        fitScale = Math.min(width / (float) dw, height / (float) dh);
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((width - dw * fitScale) / 2f, (height - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Reading the scale from one entry is valid because only uniform scales and translations
        // are ever applied, with no rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable drawable = getDrawable();
        // Callers check for a null drawable first, because this dereferences it.
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture centred on an axis where it is smaller than the view, and its edges outside
     * the view on an axis where it is larger.
     */
    private void fixBounds() {
        RectF r = displayRect();
        int width = getWidth();
        int height = getHeight();
        float dx = 0, dy = 0;
        if (r.width() <= width) {
            // A picture 800 wide with left at 300 in a 1000-wide view gets dx = 100 − 300 = −200,
            // which centres it. A picture 2000 wide with left at 50 gets dx = −50, closing the
            // gap.
            dx = (width - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < width) {
            dx = width - r.right;
        }
        if (r.height() <= height) {
            dy = (height - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < height) {
            dy = height - r.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0) {
            return false;
        }
        RectF r = displayRect();
        if (direction < 0) {
            // The half-pixel margin ignores float error left by fixBounds. A fitted picture
            // therefore reports no scroll either way, and the ViewPager turns the page.
            return r.left < -0.5f;
        }
        return r.right > getWidth() + 0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Once a second finger is down, the parent is asked not to intercept, so a ViewPager
        // cannot take over the pinch.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Always claims the event, so the view keeps getting the rest of every gesture.
        return true;
    }
}
