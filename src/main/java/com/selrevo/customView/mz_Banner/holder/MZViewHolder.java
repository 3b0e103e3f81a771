/*
 * Banner page contract: the adapter calls createView, then onBind with the real data index.
 */
package com.selrevo.customView.mz_Banner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图一页的视图：createView创建页面，onBind把第position条数据填进去。
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
