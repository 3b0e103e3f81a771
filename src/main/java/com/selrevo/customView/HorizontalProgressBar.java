/*
 * Draws a horizontal bar as two rounded rectangles: the full-width track first, then the same
 * rectangle cut to the progress fraction. Each setter stores its value and invalidates. The height
 * setter also requests layout, because onMeasure sizes the view from the bar height.
 */
package com.selrevo.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条：进度为0到100的百分比，背景条和进度条按设置的颜色、高度和圆角绘制。
 */
public class HorizontalProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept so the dp setters can convert their values to px.
     */
    private final float density;
    private int backgroundColor = Color.parseColor("#E5E5E5");
    private int progressColor = Color.parseColor("#0080CB");
    private float barHeight;
    private float cornerRadius;
    /**
     * Percentage, held between 0 and 100 by setProgress.
     */
    private float progress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barHeight = 4 * density;
    }

    /**
     * 背景样式：数值为进度条两端的圆角半径（dp），0为直角
     */
    public void setProgressBarBankgroundStyle(int style) {
        // style is a corner radius in dp; for example, 2 at density 3 gives 6px.
        cornerRadius = style * density;
        invalidate();
    }

    public void setProgressBankgroundColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /**
     * 进度条高度（dp）
     */
    public void setProgressBarFrameHeight(int heightDp) {
        barHeight = heightDp * density;
        requestLayout();
        invalidate();
    }

    /**
     * 进度百分比，0到100
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the bar height, rounded up, plus vertical padding, though the parent's spec can
        // still override it. The width is whatever the parent offers.
        int height = resolveSize((int) Math.ceil(barHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Centers the bar vertically in the whole view height.
        float top = (getHeight() - barHeight) / 2f;
        rect.set(left, top, right, top + barHeight);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // Reuses the track's rectangle and moves only the right edge: a 400px span at progress 25
        // ends 100px to the right of left.
        rect.right = left + (right - left) * progress / 100f;
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }
}
