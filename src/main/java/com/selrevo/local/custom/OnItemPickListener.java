/*
 * Callback giving a picked item together with its index.
 */
package com.selrevo.local.custom;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
