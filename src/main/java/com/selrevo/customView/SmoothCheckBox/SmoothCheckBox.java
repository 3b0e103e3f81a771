/*
 * Draws a round checkbox whose look follows a fraction animated between 0 and 1. setChecked flips
 * the state at once and animates fraction over 150ms. onDraw reads fraction to grow a filled
 * circle and fade in a white tick. Clicks toggle through the view's own click listener. Setting
 * another OnClickListener on it replaces that toggling. Without a size constraint it measures 20dp
 * square.
 */
package com.selrevo.customView.SmoothCheckBox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 圆形复选框：未选中时为灰色圆环，选中时圆填充为蓝色并带动画画出白色对勾。点击切换选中状态。
 */
public class SmoothCheckBox extends View implements Checkable, View.OnClickListener {

    private static final int CHECKED_COLOR = Color.parseColor("#0080CB");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DFDFDF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /** Animation progress of the checked look, 0 (unchecked) to 1 (checked). */
    private float fraction;
    /**
     * Kept so a new state change can cancel an animation that is still running.
     */
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        setOnClickListener(this);
    }

    @Override
    public void setChecked(boolean checked) {
        // A repeated value changes nothing and starts no animation.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction, so reversing mid-animation continues from there, for
        // example from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(fraction, checked ? 1f : 0f);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = CompatUtils.dp2px(getContext(), 20);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, a 60px view gives stroke 5 and radius 25, so the ring's outer edge at 27.5
        // stays inside the 30px half-size.
        float stroke = size / 12f;
        float radius = size / 2f - stroke;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        // Any nonzero fraction switches the ring to the checked colour; only the fill radius and
        // tick alpha scale with fraction.
        paint.setColor(fraction > 0 ? CHECKED_COLOR : UNCHECKED_COLOR);
        canvas.drawCircle(cx, cy, radius, paint);
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius * fraction, paint);
            tick.reset();
            // Tick points are fractions of the radius around the centre, so the tick scales with
            // the view.
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setAlpha((int) (255 * fraction));
            canvas.drawPath(tick, paint);
            // The shared paint is restored to full alpha after drawing the faded tick.
            paint.setAlpha(255);
        }
    }
}
