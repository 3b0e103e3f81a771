/*
 * Binds label search results into item_service_list rows with name, position label, HTML
 * description, shop thumbnail and price, and routes zuxun_bt taps to the adapter's child click
 * listener.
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
import com.selrevo.local.bean.SearchLabelAndServiceBean;

import java.util.List;

/**
 * @描述 : 本地服务项目的适配器
 */

public class LocalServiceSamllRvadapter extends BaseQuickAdapter<SearchLabelAndServiceBean.EntityBean.LabelListBean, BaseViewHolder> {


    public LocalServiceSamllRvadapter(@Nullable List<SearchLabelAndServiceBean.EntityBean.LabelListBean> data) {
        super(R.layout.item_service_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLabelAndServiceBean.EntityBean.LabelListBean item) {
        helper.itemView.getContext();
        helper.setText(R.id.service_name, item.getShopProductName());
        helper.setText(R.id.position_msg, TextUtils.isEmpty(item.getPositionName()) ? "其他" : item.getPositionName());
        helper.setText(R.id.service_content, Html.fromHtml(item.getContext()));
        // This price text is provisional: the branch below sets the price again, using
        // getShopProductPriceAnd whenever it is non-empty.
        helper.setText(R.id.price, "¥ " + item.getShopProductPrice());
        helper.addOnClickListener(R.id.zuxun_bt);
        CustomRoundAngleImageView customRoundAngleImageView = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);
        // There is no fallback field here; the image always comes from the shop product thumbnail,
        // with the placeholder drawable.
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getShopProductThumbnail(), R.drawable.placeholder, customRoundAngleImageView);
        if (TextUtils.isEmpty(item.getShopProductPriceAnd())){
            helper.setText(R.id.price,"¥ " + item.getShopProductPrice());
        }else {
            helper.setText(R.id.price,"¥ " + item.getShopProductPriceAnd());
        }
    }
}
