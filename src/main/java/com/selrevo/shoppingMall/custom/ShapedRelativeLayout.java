/*
 * Clips the whole layout, background and children, to a rounded rectangle whose radius is half the
 * shorter side.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角RelativeLayout：背景和子控件都裁剪成圆角矩形（圆角为高度的一半时即胶囊按钮）。
 */
public class ShapedRelativeLayout extends RelativeLayout {

    /**
     * Reused on every draw, so no path or rectangle is allocated per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public ShapedRelativeLayout(Context context) {
        super(context);
    }

    public ShapedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // For a 300x80 view the radius is 40, giving fully round ends; a square view becomes a
        // circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and then restoring to that count removes the clip after drawing, so it does not
        // affect later drawing on the same canvas.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
