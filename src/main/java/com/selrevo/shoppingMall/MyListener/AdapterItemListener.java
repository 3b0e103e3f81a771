/*
 * Click callback for a list row: view, position and row data.
 */
package com.selrevo.shoppingMall.MyListener;

import android.view.View;

/**
 * item点击事件
 */
public interface AdapterItemListener {
    public void OnItemClick(View v, int pos, Object o);
}
