/*
 * Image view that clips its drawn image to a rounded rectangle covering the whole view, and can
 * overlay a centred play icon. onDraw rebuilds the clip path from the current size and radius on
 * every draw. It draws the image inside a saved canvas state, restores that state, and then draws
 * the icon outside the clip.
 */
package com.selrevo.expert.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：内容裁剪成圆角矩形。setCenterImgShow(true)时在中间画一个播放图标（视频封面）。
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private float radius;
    private boolean centerImgShow;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default corner radius is 6 dp, converted to pixels with the screen density.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    /**
     * 圆角半径，单位dp
     */
    public void setRadius(int radiusDp) {
        // Example: 8 dp on a density-3 screen gives a 24 px radius; invalidate redraws with the
        // new clip.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /**
     * 是否在图片中间显示播放图标
     */
    public void setCenterImgShow(boolean show) {
        centerImgShow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring to the saved count keeps the clip limited to the image, so it does
        // not outlive this draw.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
        if (centerImgShow) {
            drawPlayIcon(canvas);
        }
    }

    private void drawPlayIcon(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle radius is a sixth of the shorter side; for example, a 300x180 view gives r =
        // 30, centred at (150, 90).
        float r = Math.min(getWidth(), getHeight()) / 6f;
        iconPaint.setColor(Color.parseColor("#80000000"));
        canvas.drawCircle(cx, cy, r, iconPaint);
        triangle.reset();
        // The triangle points right, reaching from 0.35r left of the centre to 0.55r right of it,
        // and 0.5r up and down.
        triangle.moveTo(cx - r * 0.35f, cy - r * 0.5f);
        triangle.lineTo(cx + r * 0.55f, cy);
        triangle.lineTo(cx - r * 0.35f, cy + r * 0.5f);
        triangle.close();
        iconPaint.setColor(Color.WHITE);
        canvas.drawPath(triangle, iconPaint);
    }
}
