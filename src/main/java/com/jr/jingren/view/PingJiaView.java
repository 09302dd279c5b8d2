package com.jr.jingren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jr.jingren.R;

/**
 * 评价星级: a row of `length` stars of which the first `nowIndex` are lit.
 * setLength(n) makes it an input (n stars, all lit at first; a tap or drag on the k-th star sets
 * the score to k, at least 1). setScore(length, score) only shows a score and ignores touches.
 * getNowIndex() is the current score, 1..length.
 */
public class PingJiaView extends View {

    private int length = 5;
    /**
     * By default the view is an input with 5 of 5 stars lit until setLength or setScore.
     */
    private int nowIndex = 5;
    private boolean touchable = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int onColor;
    private int offColor = Color.rgb(0xdd, 0xdd, 0xdd);
    /**
     * Star size and gap used when the view is wrap_content.
     */
    private int defaultStarSize;
    private int gap;

    public PingJiaView(Context context) {
        super(context);
        init(context);
    }

    public PingJiaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PingJiaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = (int) (20 * density);
        gap = (int) (5 * density);
        onColor = context.getResources().getColor(R.color.colorTitle);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置星星个数 (input mode; every star lit until the user taps)
     */
    public void setLength(int length) {
        // There is at least one star, so the width sum and the division in starSize never use 0.
        this.length = Math.max(1, length);
        this.nowIndex = this.length;
        this.touchable = true;
        requestLayout();
        invalidate();
    }

    /**
     * 显示评分 (display only)
     */
    public void setScore(int length, int score) {
        this.length = Math.max(1, length);
        // The score is clamped to 0..length, so unlike touch input it may show no lit star.
        this.nowIndex = Math.max(0, Math.min(score, this.length));
        this.touchable = false;
        requestLayout();
        invalidate();
    }

    public int getNowIndex() {
        return nowIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size uses 20 dp stars and 5 dp gaps. Example: 5 stars at density 2 give 5*40
        // + 4*10 = 240 px wide and 40 px high, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + length * defaultStarSize + (length - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + defaultStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Side of one star: fits both the height and the width left after the gaps.
     */
    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (length - 1) * gap) / (float) length;
        // Stars stay square and take the tighter bound, or 0 when padding and gaps use all the
        // space. Example: 240x40, gap 10, 5 stars: (240-40)/5 = 40 and 40, so 40.
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Stars are centred vertically and start at the left padding; spare width stays on the
        // right.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < length; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left + size / 2, top + size / 2, size / 2);
            paint.setColor(i < nowIndex ? onColor : offColor);
            canvas.drawPath(starPath, paint);
        }
    }

    /**
     * Five-pointed star centred on (cx, cy), point up.
     */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? outer : inner;
            // Ten points alternate between the outer and the 0.4 inner radius, 36 degrees apart.
            // The first point is at -90 degrees, straight up, because y grows downward.
            double angle = Math.toRadians(-90 + i * 36);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A display-only or disabled view leaves touches to View and never changes the score.
        if (!touchable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size > 0) {
                    // Each star plus the gap after it is one slot. Example: size 40, gap 10, no
                    // padding: x 95 gives slot 1 and score 2, and a touch in the gap after a star
                    // counts as that star.
                    int index = (int) ((event.getX() - getPaddingLeft()) / (size + gap)) + 1;
                    // Touches left of the first star give 1 and past the last give length; touch
                    // input never sets 0.
                    index = Math.max(1, Math.min(index, length));
                    if (index != nowIndex) {
                        nowIndex = index;
                        invalidate();
                    }
                }
                if (getParent() != null) {
                    // Scrolling parents are kept from taking a drag across the stars until
                    // ACTION_UP.
                    getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are consumed without changing the score.
        return true;
    }
}
