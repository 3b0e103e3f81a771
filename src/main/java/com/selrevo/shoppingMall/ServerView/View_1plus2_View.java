/*
 * Binds a three-image advertising row in a recycler list: the item's vertical ad list fills the
 * left image, and the first two entries of its horizontal ad list fill the two right images. The
 * holder type pairs the layout id with a ViewHolder that looks up the three ImageViews when it is
 * built. Each image loads the entry's thumbnail path, or its full image path when the thumbnail is
 * empty, appended to a fixed base URL through the shared Glide loader. Tapping an image opens the
 * goods detail screen for that entry's link value.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.ServerBean.View_1plus2Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

/**
 * 1+2 广告位视图：左侧一张竖图，右侧两张横图
 */
public class View_1plus2_View extends AbsItemHolder<View_1plus2Vo, View_1plus2_View.ViewHolder> {
    /**
     * Used by the click handlers as both the source of the intent and the object that starts
     * GoodsDetailsActivity.
     */
    Context context;

    public View_1plus2_View(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 返回item布局文件id
     *
     * @return int
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_1plus2_2;
    }

    /**
     * 根据itemView创建ViewHolder
     *
     * @param itemView 生成的View
     * @return ViewHolder
     */
    @Override
    public ViewHolder createViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Field initializers run after the superclass constructor returns, so the three id lookups
     * happen once per holder, after itemView has been passed up.
     */
    static class ViewHolder extends AbsHolder {
        private ImageView mleftIMG = getViewById(R.id.leftIMG);
        private ImageView mrightIMG1 = getViewById(R.id.rightIMG1);
        private ImageView mrightIMG2 = getViewById(R.id.rightIMG2);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * ViewHolder绑定数据
     *
     * @param holder VH的数据
     * @param item   泛型的数据对象
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull View_1plus2Vo item) {
        // Each slot prefers the thumbnail path and uses the full image path only when the
        // thumbnail is null or empty, since TextUtils.isEmpty treats both as empty. The ad lists
        // need at least one vertical entry and two horizontal entries for these index reads.
        if (!TextUtils.isEmpty(item.getAdvertisingDiagramlistBean().getPopularGoodAdListVS().get(0).getThumbnailimg()))
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListVS().get(0).getThumbnailimg(), holder.mleftIMG);
        else
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListVS().get(0).getImagesUrl(), holder.mleftIMG);
        // Horizontal entry 0 feeds the upper-right slot, and entry 1 feeds the slot after it.
        if (!TextUtils.isEmpty(item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(0).getThumbnailimg()))
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(0).getThumbnailimg(), holder.mrightIMG1);
        else
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(0).getImagesUrl(), holder.mrightIMG1);
        if (!TextUtils.isEmpty(item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(1).getThumbnailimg()))
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(1).getThumbnailimg(), holder.mrightIMG2);
        else
            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(1).getImagesUrl(), holder.mrightIMG2);

        // Listeners are set again on every bind, replacing the previous item's listener, so a
        // recycled holder always opens the entry it currently shows.
        holder.mleftIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The empty-string prefix makes the extra a String whatever type the link value
                // has; a null link becomes the text "null".
                intent.putExtra("goodId", "" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListVS().get(0).getLinkAddress());
                context.startActivity(intent);
            }
        });
        holder.mrightIMG1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", "" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(0).getLinkAddress());
                context.startActivity(intent);
            }
        });
        holder.mrightIMG2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", "" + item.getAdvertisingDiagramlistBean().getPopularGoodAdListHS().get(1).getLinkAddress());
                context.startActivity(intent);
            }
        });
    }
}
