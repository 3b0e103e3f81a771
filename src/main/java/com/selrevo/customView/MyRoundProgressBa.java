/*
 * Draws a ring, an arc over it for the progress, starting at the top and running clockwise, and
 * the percentage centered inside. setProgress clamps the value and invalidates. onDraw sizes
 * everything from the smaller side of the view on every draw.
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
 * 圆环进度条（文件下载进度）：灰色圆环上从顶部顺时针画出0到100的进度，中间显示百分比。
 */
public class MyRoundProgressBa extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float ringWidth;
    private int progress;

    public MyRoundProgressBa(Context context) {
        this(context, null);
    }

    public MyRoundProgressBa(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Stroke width of 3dp; the radius in onDraw is pulled in by this amount so the stroke
        // stays inside the view.
        ringWidth = 3 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(Color.parseColor("#0080CB"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 进度，0到100
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke straddles its path, so its outer edge lies half a stroke beyond the radius: a
        // 100px view at density 2 gives ringWidth 6, radius 44 and an outer edge at 47.
        float radius = size / 2f - ringWidth;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawCircle(cx, cy, radius, ringPaint);
        ringPaint.setColor(Color.parseColor("#0080CB"));
        // -90 degrees is the top; the sweep is progress scaled to 360, so 25 gives a quarter turn.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, ringPaint);
        // Text size follows the radius, so the label scales with the view.
        textPaint.setTextSize(radius * 0.6f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent puts the text's vertical middle on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
