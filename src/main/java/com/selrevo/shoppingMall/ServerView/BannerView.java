/*
 * Binds the top carousel row of the mall list and provides ImagePage, the page view used by both
 * carousel rows. On bind it maps each banner's image path to a full URL under a fixed server
 * prefix and hands the URLs to the carousel with an ImagePage factory. It then sets a tap listener
 * that opens GoodsDetailsActivity3 with that banner's link address as goodId. The listener and the
 * pages come from the same list, so a tap at position i uses banner i.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity3;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.BannerVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Top carousel of the mall home page. Each page shows one banner image; a tap opens that banner's
 * goods, whose id is the banner's link address.
 */
public class BannerView extends AbsItemHolder<BannerVo, BannerView.ViewHolder> {

    Context context;

    public BannerView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_banner;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BannerVo item) {
        // Null becomes an empty list, so no pages are added and the tap lookup has a non-null list
        // to index.
        final List<ShopMallFristBean.EntityBean.BunnerListBean> banners = item.getBannerimagesListBeanList() == null
                ? new ArrayList<ShopMallFristBean.EntityBean.BunnerListBean>() : item.getBannerimagesListBeanList();
        List<String> images = new ArrayList<>();
        for (ShopMallFristBean.EntityBean.BunnerListBean banner : banners) {
            images.add("https://app.mallserver.example/" + banner.getImagesUrl());
        }
        // Set before setPages and start, so the listener is in place when the carousel begins
        // showing pages.
        holder.mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity3.class);
                intent.putExtra("goodId", "" + banners.get(position).getLinkAddress());
                context.startActivity(intent);
            }
        });
        holder.mBanner.setIndicatorVisible(true);
        holder.mBanner.setIndicatorRes(R.drawable.dot_unselected, R.drawable.dot_selected);
        holder.mBanner.setPages(images, new MZHolderCreator<ImagePage>() {
            @Override
            public ImagePage createViewHolder() {
                return new ImagePage();
            }
        });
        // Called last, once the indicator, pages and listener are configured.
        holder.mBanner.start();
    }

    /**
     * One carousel page: a full-size image. Shared by Banner02View.
     */
    static class ImagePage implements MZViewHolder<String> {

        /**
         * Set by createView and read by onBind, so each ImagePage must create its view before it
         * binds. The factory returns a new ImagePage on each call.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // data is the full URL built in the bind step.
            MyGlideImageLoader.getInstance().displayImage(data, imageView);
        }
    }

    static class ViewHolder extends AbsHolder {

        private final MZBannerView mBanner = getViewById(R.id.mz_banner);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
