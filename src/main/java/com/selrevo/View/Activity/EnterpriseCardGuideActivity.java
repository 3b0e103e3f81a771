/*
 * Shows an introductory screen for the enterprise card: a background image loaded from a remote
 * address, a two-entry image banner, and a button leading to EnterpriseCardFirstActivity. onCreate
 * binds the annotated views, wires the back and skip buttons, loads the background and fills the
 * banner list. It then hands that list to initTopBanner_new, which configures the banner and
 * starts it. Each banner page is drawn by a BannerViewHolder_new, which inflates an item layout
 * and loads that entry's image path.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.HomeDataNewEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseCardGuideActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    /**
     * Holds the banner entries. It is filled once in onCreate before being passed to
     * initTopBanner_new, so it has two items when the banner is set up.
     */
    private List<HomeDataNewEntity.EntityBean.ShopBannerListBean> shopBannerListBeanList = new ArrayList<>();
    @BindView(R.id.banner_image_bg)
    ImageView mImageView_bg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_guide;
    }

    @Override
    protected String getPageName() {
        return "企业名片引导页";
    }
    @BindView(R.id.bv_shuffling_figure)
    MZBannerView bv_shuffling_figure;
    @BindView(R.id.btn_skip)
    Button btn_skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before any @BindView field below is used; until then those fields
        // are null.
        ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen without starting another one.
                finish();
            }
        });

        modularTitle.setText("企业名片");
        MyGlideImageLoader.getInstance().displayImage("https://assets.example/images/static/app/company/company_card_bg.jpg", mImageView_bg);


        // Two entries are added in this order, each with a path and an integer (0, then 1), before
        // the list reaches initTopBanner_new.
        shopBannerListBeanList.add(new HomeDataNewEntity.EntityBean.ShopBannerListBean("https://assets.example/images/static/app/company/company_card_home_1.jpg", 0));
        shopBannerListBeanList.add(new HomeDataNewEntity.EntityBean.ShopBannerListBean("https://assets.example/images/static/app/company/company_card_content.png", 1));
        initTopBanner_new(shopBannerListBeanList);

        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first step and finishes this screen, so pressing back from the first
                // step does not return to the guide.
                Intent intent = new Intent(EnterpriseCardGuideActivity.this, EnterpriseCardFirstActivity.class);
                startActivity(intent);
                finish();
            }
        });



    }

    private void initTopBanner_new(List<HomeDataNewEntity.EntityBean.ShopBannerListBean> topBannerlistdata) {

        // An empty list leaves the banner unconfigured and never started. With the two entries
        // added in onCreate, this branch is not taken.
        if (topBannerlistdata.isEmpty()) {
            return;
        }

        bv_shuffling_figure.setIndicatorVisible(true);
        bv_shuffling_figure.setIndicatorRes(R.drawable.dot_selected, R.drawable.dot_unselected);  //自定义底部小圆点背景
        bv_shuffling_figure.setIndicatorPadding(10, 125, 10, 0);    //设置底部指示器边距
        // The creator returns a new holder on every call, because each holder keeps its own
        // ImageView and cannot serve two pages.
        bv_shuffling_figure.setPages(topBannerlistdata, new MZHolderCreator<BannerViewHolder_new>() {
            @Override
            public BannerViewHolder_new createViewHolder() {
                return new BannerViewHolder_new();
            }
        });


        // Called only after the pages are set, so it runs over the two entries.
        bv_shuffling_figure.start();
    }

    /**
     * An inner class, so each instance keeps a reference to the enclosing activity. createView
     * must run before onBind on the same instance, because onBind writes into the ImageView that
     * createView stores.
     */
    public class BannerViewHolder_new implements MZViewHolder<HomeDataNewEntity.EntityBean.ShopBannerListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against a container here.
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item222, null);
            mImageView = view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeDataNewEntity.EntityBean.ShopBannerListBean data) {
            // Loads the entry's path into this holder's image view; position is not used.
            MyGlideImageLoader.getInstance().displayImage(data.getShopBannerPath(), mImageView);
        }
    }

}
