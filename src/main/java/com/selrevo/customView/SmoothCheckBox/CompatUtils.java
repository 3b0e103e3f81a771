/*
 * Converts dp to pixels using screen density, rounded to nearest; 15dp at density 1.5 gives 23.
 */
package com.selrevo.customView.SmoothCheckBox;

import android.content.Context;

/**
 * 尺寸换算
 */
public class CompatUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
