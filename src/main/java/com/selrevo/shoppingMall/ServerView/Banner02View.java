/*
 * Binds one list row holding a carousel of goods advertisements. onBindViewHolder turns each
 * advertisement's image path into a full URL and gives the carousel those URLs, with BannerView's
 * ImagePage as the page factory. It also wires taps to open GoodsDetailsActivity3 with the tapped
 * entry's link address as the goodId extra. The same captured list supplies both the URLs and the
 * tap lookup, so page position i refers to advertisement i.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity3;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.Banner02Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Second carousel of the mall home page, for the goods advertisements. A tap opens the advertised
 * goods, whose id is the advertisement's link address.
 */
public class Banner02View extends AbsItemHolder<Banner02Vo, Banner02View.ViewHolder> {

    /**
     * Context from construction, used to start the details screen on tap.
     */
    Context context;

    public Banner02View(Context context) {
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
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Banner02Vo item) {
        // A null list becomes an empty one, so the loop adds no pages and the listener never reads
        // a null list.
        final List<ShopMallFristBean.EntityBean.GoodAdvertisementListBean> ads = item.getBannerimagesListBeanList() == null
                ? new ArrayList<ShopMallFristBean.EntityBean.GoodAdvertisementListBean>() : item.getBannerimagesListBeanList();
        List<String> images = new ArrayList<>();
        for (ShopMallFristBean.EntityBean.GoodAdvertisementListBean ad : ads) {
            images.add("https://app.mallserver.example/" + ad.getImagesUrl());
        }
        holder.mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Intent intent = new Intent(context, GoodsDetailsActivity3.class);
                // String concatenation turns a null link address into the text "null" rather than
                // failing.
                intent.putExtra("goodId", "" + ads.get(position).getLinkAddress());
                context.startActivity(intent);
            }
        });
        holder.mBanner.setIndicatorVisible(true);
        holder.mBanner.setIndicatorRes(R.drawable.dot_unselected, R.drawable.dot_selected);
        holder.mBanner.setPages(images, new MZHolderCreator<BannerView.ImagePage>() {
            @Override
            public BannerView.ImagePage createViewHolder() {
                return new BannerView.ImagePage();
            }
        });
        holder.mBanner.start();
    }

    static class ViewHolder extends AbsHolder {

        /**
         * Field initializers run right after super(itemView) returns, so the carousel is looked up
         * once per holder.
         */
        private final MZBannerView mBanner = getViewById(R.id.mz_banner);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
