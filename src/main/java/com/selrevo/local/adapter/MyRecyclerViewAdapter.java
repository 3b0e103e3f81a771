/*
 * Binds circle entries into id_rv_item_layout rows. Each row loads the circle's background image
 * behind a placeholder, shows the circle name, and tints the name and three other labels with the
 * circle's colour. Four child views are registered for clicks, which BaseQuickAdapter forwards to
 * its item-child click listener along with the row position.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.local.bean.LocalFirstPageBean;

import java.util.List;

public class MyRecyclerViewAdapter extends BaseQuickAdapter<LocalFirstPageBean.EntityBean.CircleListBean, BaseViewHolder> {
    Context mContext;
    public MyRecyclerViewAdapter(Context mContext, int layoutResId, @Nullable List<LocalFirstPageBean.EntityBean.CircleListBean> data) {
        super(R.layout.id_rv_item_layout, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFirstPageBean.EntityBean.CircleListBean item) {
        ImageView beijingtu = helper.getView(R.id.beijingtu);
        String newPath = item.getBackgroundImg();
        // The background path is relative and gets the media host prefixed. position_picture shows
        // until the load completes.
        MyGlideImageLoader.getInstance().displayImage(("https://media.example/" + newPath),R.drawable.position_picture,beijingtu);
        helper.setText(R.id.communication_circle, item.getCircleName());
        // getColor must return a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws IllegalArgumentException during binding.
        helper.setTextColor(R.id.communication_circle, Color.parseColor(item.getColor()));
        helper.setTextColor(R.id.color1, Color.parseColor(item.getColor()));
        helper.setTextColor(R.id.color2, Color.parseColor(item.getColor()));
        helper.setTextColor(R.id.color3, Color.parseColor(item.getColor()));
        // These ids must exist in the row layout for the child click callbacks to fire.
        helper.addOnClickListener(R.id.industry_information);
        helper.addOnClickListener(R.id.supply_zone);
        helper.addOnClickListener(R.id.looking_for_zone);
        helper.addOnClickListener(R.id.industry_dating);
    }
}
