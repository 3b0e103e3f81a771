/*
 * Callback receiving a rotation delta and a pivot point (px, py).
 */
package com.selrevo.local.activity.photobig;

interface OnRotateListener {
    void onRotate(float deltaAngdeg, float px, float py);
}
