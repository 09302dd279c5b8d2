/*
 * Draws a single dot that moves along a quadratic Bezier curve while a ValueAnimator runs from 0
 * to 1. startAnimationView fixes the start, end and control points, and each update recomputes
 * dotX and dotY and redraws. A per-run cancelled flag makes sure only runs that reach their end
 * call the listener, whether they are replaced by a new start or stopped on detach. The running
 * flag limits drawing to the time an animation is active.
 */
package com.jr.jingren.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.jr.jingren.R;
import com.jr.jingren.interfaces.AnimationEndListener;

/**
 * 加入购物车抛物线动画: an overlay that, on startAnimationView(), flies a dot from the middle of
 * this view along an upward arc to the point set by setXandY (this view's coordinates), then
 * calls AnimationEndListener.animationEnd(). It draws nothing when idle and takes no touches.
 */
public class ParabolaView extends View {

    /**
     * Length of one flight in milliseconds.
     */
    private static final long DURATION = 600;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 8 dp in pixels, worked out from the screen density.
     */
    private float radius;
    private int endX, endY;
    /**
     * Without setXandY the end point equals the start, so the dot rises toward the control point
     * and falls back to the centre.
     */
    private boolean hasEnd;
    private boolean running;
    private float dotX, dotY;
    private ValueAnimator animator;
    private AnimationEndListener listener;

    public ParabolaView(Context context) {
        super(context);
        init(context);
    }

    public ParabolaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParabolaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        radius = 8 * context.getResources().getDisplayMetrics().density;
        paint.setColor(context.getResources().getColor(R.color.colorTitle));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * 设置终点 (the cart), in this view's coordinates
     */
    public void setXandY(int x, int y) {
        this.endX = x;
        this.endY = y;
        this.hasEnd = true;
    }

    public void startAnimationView() {
        // Cancelling a previous run fires its end callback with cancelled set, so only the new run
        // can call animationEnd.
        if (animator != null) {
            animator.cancel();
        }
        final float startX = getWidth() / 2f;
        final float startY = getHeight() / 2f;
        final float toX = hasEnd ? endX : startX;
        final float toY = hasEnd ? endY : startY;
        // Control point of a quadratic Bezier curve: between the two ends, a quarter of the height
        // above the higher one.
        final float ctrlX = (startX + toX) / 2f;
        // With a height of 400, startY 200 and toY 50, the control point's Y is 50 - 100 = -50;
        // the curve peaks below that, about halfway up toward it.
        final float ctrlY = Math.min(startY, toY) - getHeight() / 4f;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        // The dot starts slowly and speeds up toward the end point.
        animator.setInterpolator(new AccelerateInterpolator(0.8f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // The Bezier weights are u², 2ut and t²; at t = 0.5 they are 0.25, 0.5 and 0.25,
                // so the midpoint leans toward the control point.
                dotX = u * u * startX + 2 * u * t * ctrlX + t * t * toX;
                dotY = u * u * startY + 2 * u * t * ctrlY + t * t * toY;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A separate flag for each run: a cancel is followed by an end, and the end must then
            // skip the callback.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                invalidate();
                if (!cancelled && listener != null) {
                    listener.animationEnd();
                }
            }
        });
        // The dot is placed at the start before the animator runs, so the first draw does not show
        // the previous position.
        dotX = startX;
        dotY = startY;
        running = true;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            canvas.drawCircle(dotX, dotY, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates once the view has left the window; the cancelled flag suppresses
        // animationEnd.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
