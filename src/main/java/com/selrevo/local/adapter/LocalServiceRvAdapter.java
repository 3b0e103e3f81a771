/*
 * Binds same-city first-page products into item_hot_service rows: name, HTML description,
 * thumbnail, position label and price, plus a clickable zuxun_bt button. Thumbnail and price each
 * prefer one field and fall back to another, and the last row hides its view12 separator.
 */
package com.selrevo.local.adapter;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.SameCityFirstPageBean;

import java.util.List;

public class LocalServiceRvAdapter extends BaseQuickAdapter<SameCityFirstPageBean.EntityBean.ProductListBean,
        BaseViewHolder> {


    public LocalServiceRvAdapter(@Nullable List<SameCityFirstPageBean.EntityBean.ProductListBean> data) {
        super(R.layout.item_hot_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityFirstPageBean.EntityBean.ProductListBean item) {
        helper.itemView.getContext();
        helper.setText(R.id.service_name, item.getShopProductName());
        // The description is parsed as HTML, so markup in getContext() is rendered instead of
        // shown as raw text.
        helper.setText(R.id.service_content, Html.fromHtml(item.getContext()));
        // Taps on zuxun_bt reach the adapter's item-child click listener instead of counting as
        // row clicks.
        helper.addOnClickListener(R.id.zuxun_bt);
        CustomRoundAngleImageView customRoundAngleImageView = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);

        // The product thumbnail is used when present, otherwise the shop product thumbnail, each
        // appended to the same server base address.
        if (!TextUtils.isEmpty(item.getProductthumbnail())) {
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getProductthumbnail(), R.drawable.placeholder, customRoundAngleImageView);
        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getShopProductThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
        }
        helper.setText(R.id.position_msg, TextUtils.isEmpty(item.getPositionName()) ? "其他" : item.getPositionName());
        // getShopProductPriceAnd wins when non-empty; when it is empty and the price is 99, the
        // text reads ¥ 99.
        if (TextUtils.isEmpty(item.getShopProductPriceAnd())){
            helper.setText(R.id.price,"¥ " + item.getShopProductPrice());

        }else {
            helper.setText(R.id.price,"¥ " + item.getShopProductPriceAnd());

        }
        // With five rows, only position 4 hides view12. Every other row sets it visible again,
        // which a recycled holder needs.
        if (helper.getLayoutPosition() == (getData().size() - 1)) {
            helper.setVisible(R.id.view12, false);
        } else {
            helper.setVisible(R.id.view12, true);
        }
    }
}
