// Stand-in for PictureSelector 2.x (a fork, not served): the animations the picker opens and
// closes with.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    public int activityEnterAnimation;
    public int activityExitAnimation;

    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
    }
}
