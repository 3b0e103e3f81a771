package com.selrevo.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起: toggles a view between hidden and its given height (in dp) with a height animation,
 * turning the arrow view half round on the way.
 */
public class HiddenAnimUtils {
    private static final long DURATION = 300;

    private final View hideView;
    private final View downView;
    private final int heightPx;

    private HiddenAnimUtils(Context context, View hideView, View downView, int heightDp) {
        this.hideView = hideView;
        this.downView = downView;
        this.heightPx = ScreenUtil.dip2px(context, heightDp);
    }

    public static HiddenAnimUtils newInstance(Context context, View hideView, View downView, int heightDp) {
        return new HiddenAnimUtils(context, hideView, downView, heightDp);
    }

    public void toggle() {
        if (hideView.getVisibility() != View.VISIBLE) {
            hideView.setVisibility(View.VISIBLE);
            animate(0, heightPx, false);
            rotate(0f, 180f);
        } else {
            animate(hideView.getHeight(), 0, true);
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
                params.height = (int) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
                if (hideAtEnd && animation.getAnimatedFraction() >= 1f) {
                    hideView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
