/*
 * Places a HighLight tip above the highlighted view, with the tip's left edge offset pixels to the
 * left of the view's horizontal center.
 */
package com.selrevo.customView.HeightLightView;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * 高亮引导的提示布局放在高亮控件的上方：提示布局的左边缘位于控件水平中心往左offset像素处（不超出屏幕左边）。
 */
public class MyOnTopPosCallback implements HighLight.OnPosCallback {

    private final float offset;

    /**
     * @param offset 提示布局左边缘相对控件中心向左的距离，px
     */
    public MyOnTopPosCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // Clamped at 0. With offset 50, a center of 200 gives 150, and a center of 30 gives 0
        // rather than -20.
        marginInfo.leftMargin = Math.max(0, rectF.centerX() - offset);
        marginInfo.bottomMargin = bottomMargin + rectF.height();
    }
}
