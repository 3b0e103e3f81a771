/*
 * Callback contract: implementers receive a list position and type code.
 */
package com.selrevo.customView;

/**
 * 侧滑删除的接口
 */

public interface onSwipeListener {
    void onDel(int position, boolean isChecked,int type);//每一项的点击方法，传入点击的下标
    void onDel1(int position,int type);//按钮的点击方法，传入点击的下标

}
