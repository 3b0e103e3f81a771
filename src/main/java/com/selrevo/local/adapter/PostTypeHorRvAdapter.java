/*
 * Binds each post-type entry to a text chip whose colour and border show whether the entry is
 * selected.
 */
package com.selrevo.local.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.local.bean.SameCityWantAreaBean;

import java.util.List;

/**
 * 帖子类型的文字
 */
public class PostTypeHorRvAdapter extends BaseQuickAdapter<SameCityWantAreaBean.EntityBean.ShopWantTypeListBean, BaseViewHolder> {
    Context context;

    public PostTypeHorRvAdapter(Context context, int layoutResId, @Nullable List<SameCityWantAreaBean.EntityBean.ShopWantTypeListBean> data) {
        // Every row uses item_type_hors_text, whatever layout id the caller passes.
        super(R.layout.item_type_hors_text, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SameCityWantAreaBean.EntityBean.ShopWantTypeListBean item) {

        helper.setText(R.id.postTypeName, item.getWantTypeName());
        // 选中更改文字颜色
        if (item.isSelect()) {
            helper.setTextColor(R.id.postTypeName, context.getResources().getColor(R.color.orange2));
            helper.setBackgroundRes(R.id.postTypeName, R.drawable.border_orange_5dp);
        } else {
            helper.setTextColor(R.id.postTypeName, context.getResources().getColor(R.color.color_66));
            helper.setBackgroundRes(R.id.postTypeName, R.drawable.border_gray66_5dp);
        }

    }

}
