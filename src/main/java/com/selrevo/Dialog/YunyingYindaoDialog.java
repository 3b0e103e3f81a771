/*
 * Shows a centered dialog holding an auto-scrolling banner of shop images and a close button.
 * builder() inflates the layout and wraps it in a Dialog, and initTopBanner_new() then fills the
 * banner with BannerViewHolder_new pages and starts autoplay. A page listener shows the close
 * button only while page index 1 is selected, and setCancel() wires that button to run the
 * caller's listener and then dismiss.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.selrevo.Entity.HomeDataNewEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;

import java.util.List;

public class YunyingYindaoDialog {

    private Context context;
    private Dialog dialog;
    private MZBannerView bv_shuffling_figure;
    private Button btn_close;


    /**
     * Only the context is stored, and no views exist until builder() runs.
     */
    public YunyingYindaoDialog(Context context) {
        this.context = context;

    }

    public YunyingYindaoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.yunying_yindao_dialog, null);

        initView(view);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Centers the dialog window on screen.
        dialog.getWindow().setGravity(Gravity.CENTER);


        return this;
    }

    private void initView(View view) {
        bv_shuffling_figure = (MZBannerView)view.findViewById(R.id.bv_shuffling_figure);
        btn_close = (Button) view.findViewById(R.id.btn_close);


    }


    public YunyingYindaoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * The listener is called without a null check, so it must be non-null, and the dismissal
     * follows it.
     */
    public YunyingYindaoDialog setCancel(final View.OnClickListener listener) {

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Must follow builder(), since it uses the banner and button views that builder() finds.
     */
    public YunyingYindaoDialog initTopBanner_new(List<HomeDataNewEntity.EntityBean.ShopBannerListBean> photolist) {

        bv_shuffling_figure.setIndicatorVisible(true);
        bv_shuffling_figure.setIndicatorRes(R.drawable.dot_unselected, R.drawable.dot_selected);
        // Sets the indicator padding in left, top, right, bottom order.
        bv_shuffling_figure.setIndicatorPadding(10, 125, 10, 0);

        // 设置数据
        bv_shuffling_figure.setPages(photolist, new MZHolderCreator<BannerViewHolder_new>() {
            @Override
            public BannerViewHolder_new createViewHolder() {
                return new BannerViewHolder_new();
            }
        });

        bv_shuffling_figure.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With pages 0, 1 and 2, the button appears on page 1 and turns INVISIBLE again on
                // 0 or 2, keeping its space.
                if (i == 1) {
                    btn_close.setVisibility(View.VISIBLE);
                } else {
                    btn_close.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // 开始自动轮播
        bv_shuffling_figure.start();
        // Returns this after autoplay has started, so show() can be chained.
        return this;
    }

    public void show() {
        dialog.show();
    }

    // 首页轮播自定义图部分
    public class BannerViewHolder_new implements MZViewHolder<HomeDataNewEntity.EntityBean.ShopBannerListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item111, null);
            // Each holder keeps the ImageView of the page view it inflated.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeDataNewEntity.EntityBean.ShopBannerListBean data) {
            // 数据绑定
            MyGlideImageLoader.getInstance().displayImage(data.getShopBannerPath(), mImageView);
        }
    }


}
