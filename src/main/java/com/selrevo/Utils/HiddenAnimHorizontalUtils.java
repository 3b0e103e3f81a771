package com.selrevo.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向展开/收起: like HiddenAnimUtils, with the view's width (in dp); the arrow view may be null.
 */
public class HiddenAnimHorizontalUtils {
    private static final long DURATION = 300;

    private final View hideView;
    private final View downView;
    private final int widthPx;

    private HiddenAnimHorizontalUtils(Context context, View hideView, View downView, int widthDp) {
        this.hideView = hideView;
        this.downView = downView;
        this.widthPx = ScreenUtil.dip2px(context, widthDp);
    }

    public static HiddenAnimHorizontalUtils newInstance(Context context, View hideView, View downView, int widthDp) {
        return new HiddenAnimHorizontalUtils(context, hideView, downView, widthDp);
    }

    public void toggle() {
        if (hideView.getVisibility() != View.VISIBLE) {
            hideView.setVisibility(View.VISIBLE);
            animate(0, widthPx, false);
            rotate(0f, 180f);
        } else {
            animate(hideView.getWidth(), 0, true);
            rotate(180f, 0f);
        }
    }

    private void rotate(float from, float to) {
        if (downView != null) {
            downView.setRotation(from);
            downView.animate().rotation(to).setDuration(DURATION).start();
        }
    }

    private void animate(int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
                if (hideAtEnd && animation.getAnimatedFraction() >= 1f) {
                    hideView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
