/*
 * Callback giving the selected wheel index and its text.
 */
package com.selrevo.local.custom;

public interface OnSingleWheelListener {
    public void onWheeled(int selectedIndex, String item);
}
