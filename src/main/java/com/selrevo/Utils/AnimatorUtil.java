/*
 * Provides two static helpers that swap an ImageView's image and play a two-phase scale "pop" on
 * it. goLike shrinks the view to nothing and then grows it back with an overshoot. cancleLike dips
 * it slightly and returns it without an overshoot. Every call builds fresh animators, so no state
 * is shared between calls.
 */
package com.selrevo.Utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

public class AnimatorUtil {

    public static void goLike(final ImageView view, final int resourceID) {
        // With a single value, ofFloat animates from the view's current scale to that value, e.g.
        // 1 to 0.
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f);

        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);

        final ObjectAnimator objectAnimatorScaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        final ObjectAnimator objectAnimatorScaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f);

        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(objectAnimatorScaleX2, objectAnimatorScaleY2);

        // The overshoot pushes the scale briefly past 1 before it settles, which produces the
        // bounce.
        animatorSet2.setInterpolator(new OvershootInterpolator());


        // playSequentially runs the shrink set and then the grow set. The outer setDuration is
        // applied to each child, so each phase lasts 400 ms and the whole effect takes about 800
        // ms.
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSet1, animatorSet2);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The image is replaced when the sequence starts, while the view is still at its
                // current scale.
                view.setImageResource(resourceID);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(400);
        animatorSet.start();


    }

    public static void cancleLike(final ImageView view, final int resourceID) {

        // A 0.9 target shrinks the view by only 10%, which gives a subtler press effect than
        // goLike's collapse to 0.
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f);

        final AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);

        final ObjectAnimator objectAnimatorScaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        final ObjectAnimator objectAnimatorScaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f);

        final AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(objectAnimatorScaleX2, objectAnimatorScaleY2);


        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSet1, animatorSet2);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setImageResource(resourceID);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each phase lasts 300 ms, so the dip and return together take about 600 ms.
        animatorSet.setDuration(300);
        animatorSet.start();


    }

}
