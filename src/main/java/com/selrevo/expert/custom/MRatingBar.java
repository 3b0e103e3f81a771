/*
 * Draws five five-pointed stars in equal-width cells and lets touch set a whole-number rating from
 * 1 to 5. setStar stores a clamped value for display without notifying anyone. Touches work out
 * the count from the x position, redraw, and notify the listener only when the count changes. A
 * star is lit when its index is below the rounded rating.
 */
package com.selrevo.expert.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条：显示5颗星，点亮的为黄色。手指点按或滑动时按位置改为1到5星并回调OnRatingChangeListener；
 * setStar只显示分数，不回调。
 */
public class MRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int ON_COLOR = Color.parseColor("#FFB400");
    private static final int OFF_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public MRatingBar(Context context) {
        this(context, null);
    }

    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * 显示的星数，0到5
     */
    public void setStar(float starCount) {
        // Clamped to 0..5, so 7 becomes 5 and -1 becomes 0; fractions are kept but onDraw shows
        // them rounded.
        rating = Math.max(0, Math.min(STAR_COUNT, starCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is five 20 dp stars with four 6 dp gaps plus padding; for example,
        // density 2 gives 5*40 + 4*12 = 248 px wide before padding.
        int starSize = (int) (20 * density);
        int gap = (int) (6 * density);
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float cellWidth() {
        // The gaps only matter for measuring; drawing and touch split the inner width into five
        // equal cells.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        // The star size is limited by both the cell width and the inner height, so it fits in
        // either direction.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float outer = size / 2f;
        // Placing the inner vertices at 40% of the outer radius gives the star its notches.
        float inner = outer * 0.4f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten vertices lie 36 degrees apart, starting straight up at -90 degrees; even
                // indices are outer points and odd ones are inner.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Rounding lights stars by halves: a rating of 3.5 lights four stars and 3.4 lights
            // three.
            paint.setColor(i < Math.round(rating) ? ON_COLOR : OFF_COLOR);
            canvas.drawPath(star, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The ceiling of x over the cell width picks the star under the finger; for
                // example, with 40 px cells, x 85 gives ceil(2.125) = 3.
                int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / cellWidth());
                // Touches left of the first star or past the last clamp to 1 and 5, so a touch
                // never sets 0.
                count = Math.max(1, Math.min(STAR_COUNT, count));
                // The comparison is against the float rating, so a fractional value from setStar
                // always differs, and any touch on it notifies.
                if (count != rating) {
                    rating = count;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(rating);
                    }
                }
                // Consuming DOWN is what lets the view receive the later MOVE and UP events.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
