/*
 * Called by the banner adapter each time it instantiates a page.
 */
package com.selrevo.customView.mz_Banner.holder;

/**
 * 为轮播图的每一页创建一个MZViewHolder。
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
