/*
 * Draws a rounded switch track with a round knob, and animates the knob to the other side on each
 * click. A click flips checked at once, animates fraction from its current value to the new end
 * over 200 ms, and reports the new state right away through the abstract notifyChecked that each
 * subclass implements. setChecked jumps straight to the end and reports nothing. onDraw reads only
 * the colors, checked and fraction, and every animation frame repaints.
 */
package com.selrevo.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关的绘制和点击切换，SlideButton和SlideButton1各自带一种监听接口（同一页面可同时实现两种）。
 * 点击时滑块滑到另一侧并回调监听；setChecked只改变状态，不回调。
 */
abstract class BaseSlideButton extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * One pixel per density unit (1 dp), used both as the border width and as the gap between the
     * knob and the track edge.
     */
    private final float strokeWidth;
    private int strokeLineColor = Color.parseColor("#999999");
    private int checkedColor = Color.parseColor("#0080cb");
    private int uncheckedColor = Color.TRANSPARENT;
    private int circleCheckedColor = Color.WHITE;
    private int circleUncheckedColor = Color.WHITE;
    private boolean checked;
    /** Knob position, 0 at the left (off) to 1 at the right (on). */
    private float fraction;
    private ValueAnimator animator;

    BaseSlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getResources().getDisplayMetrics().density;
        setOnClickListener(this);
    }

    /**
     * 大圆滑块样式的颜色：边框、开启时底色、关闭时底色、开启时滑块、关闭时滑块
     */
    public void setBigCircleModel(int strokeLineColor, int checkedColor, int uncheckedColor,
                                  int circleCheckedColor, int circleUncheckedColor) {
        this.strokeLineColor = strokeLineColor;
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.circleCheckedColor = circleCheckedColor;
        this.circleUncheckedColor = circleUncheckedColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        // Cancelling first stops a running click animation from overwriting, on its next frame,
        // the fraction set here.
        if (animator != null) {
            animator.cancel();
        }
        this.checked = checked;
        fraction = checked ? 1f : 0f;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        checked = !checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current fraction rather than 0 or 1 lets a second click during the
        // animation reverse smoothly from where the knob is.
        animator = ValueAnimator.ofFloat(fraction, checked ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
        notifyChecked(checked);
    }

    abstract void notifyChecked(boolean isChecked);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50 x 28 dp; resolveSize gives way to an exact or smaller limit from the
        // parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float radius = rect.height() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The border is drawn on the track only when off; when on, the fill color alone shows.
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeLineColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // The center runs from left+radius at fraction 0 to right-radius at 1. For example, a 50 x
        // 28 px view with density 1 is inset to 49 x 27 with radius 13.5, so the knob travels 22
        // px.
        float cx = rect.left + radius + (rect.width() - 2 * radius) * fraction;
        float cy = rect.centerY();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? circleCheckedColor : circleUncheckedColor);
        canvas.drawCircle(cx, cy, radius - strokeWidth, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeLineColor);
        canvas.drawCircle(cx, cy, radius - strokeWidth, paint);
    }
}
