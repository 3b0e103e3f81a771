/*
 * Shows an image banner inside a list item, built from the BannerVo's banner beans. Binding
 * collects each bean's image URL into a list, hands it to the MZBannerView with BannerViewHolder
 * to load each image, and starts the banner. A tap on page i opens the goods detail screen for the
 * i-th bean's link address, and page scrolls and selections are written to the log.
 */
package com.selrevo.expert.ExpertView;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.mz_Banner.CustomViewPager;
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

public class ExpertQuestionRvView extends AbsItemHolder<BannerVo, ExpertQuestionRvView.ViewHolder> {


    public static final String TAG = "BannerView";

    Context context;

    public ExpertQuestionRvView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final BannerVo bannerVo) {
        List<ShopMallFristBean.EntityBean.BunnerListBean> bannerimagesListBeanList = bannerVo.getBannerimagesListBeanList();


        // The click index i is looked up in the same bean list the URLs are read from below. Page
        // i and bean i therefore line up, as long as the Vo's list is not changed between bind and
        // tap.
        holder.mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {

                Intent intent = new Intent(context, GoodsDetailsActivity3.class);

                // The link address is passed as the string extra goodId.
                intent.putExtra("goodId", "" + bannerVo.getBannerimagesListBeanList().get(i).getLinkAddress());
                context.startActivity(intent);
            }
        });
        CustomViewPager viewPager = (CustomViewPager) holder.mBannerView.getViewPager();

        // Only logs scroll positions and selected pages; it changes no state.
        holder.mBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {

            private Handler handler;

            /**
             *
             * @param i :当前页
             * @param v ：当前页偏移的百分比
             * @param i1  :当前页偏移的像素位置
             */
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.e(TAG, "----->addPageChangeLisnter:" + i + "positionOffset:" + v + "positionOffsetPixels:" + i1);
            }

            @Override
            public void onPageSelected(int i) {

                Log.e("BannerDebug", "addPageChangeLisnter:" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });



        // 设置数据
        ArrayList<String> bannerList = new ArrayList<>();
        // URLs keep the bean list's order, which keeps page positions matching bean positions for
        // the click handler above. An empty bean list passes an empty page list to the banner.
        for (int i = 0; i < bannerVo.getBannerimagesListBeanList().size(); i++) {
            bannerList.add(bannerVo.getBannerimagesListBeanList().get(i).getImagesUrl());
        }
        holder.mBannerView.setIndicatorVisible(true);
        holder.mBannerView.setIndicatorRes(R.drawable.dot_unselect_image, R.drawable.dot_select_image);
        holder.mBannerView.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

        // start() runs after setPages, so the banner runs over the pages just set.
        holder.mBannerView.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_expert_answer_evaluation;
    }

    /**
     * Holds the banner found by id mybanner in item_expert_answer_evaluation.
     */
    static class ViewHolder extends AbsHolder {

        private MZBannerView mBannerView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mBannerView = (MZBannerView) getViewById(R.id.mybanner);
        }
    }


    /**
     * Renders one banner page as a single image; the page data is an image path relative to the
     * fixed base address.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {

        private ImageView mImageView;

        /**
         * Inflates banner_item without a parent and keeps its image view for onBind.
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * Called for each page position; it prefixes the base address and loads the result as the
         * background of the image view built in createView.
         */
        @Override
        public void onBind(Context context, int position, String data) {

            // 数据绑定
            MyGlideImageLoader.getInstance().displayBgImage(context, "http://app.example/" + data, mImageView);
        }
    }
}
