/*
 * Fills list rows with course entries and opens the course detail page on tap. Each row shows the
 * name, buy count, either a paid price or a free block, a bargain icon, a sale-type label and a
 * logo image. setArrayList stores the list by reference, and getCount and getView read it;
 * getCount returns zero until a list is set. Every visibility change is made in both branches of
 * its condition, so a recycled row never keeps the previous course's icons or price block.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.List;

public class NetSchoolModuleOldAdapter extends BaseAdapter {

    private Context context;
    private List<NetSchoolCourseEntity.EntityBean> netSchoolCourseEntityList;


    public NetSchoolModuleOldAdapter(Context context) {

        this.context = context;

    }

    public void setArrayList(List<NetSchoolCourseEntity.EntityBean> arrayList) {
        this.netSchoolCourseEntityList = arrayList;
    }

    @Override
    public int getCount() {
        return netSchoolCourseEntityList == null ? 0 : netSchoolCourseEntityList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as a Long, not the entry.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHome viewHome;
        if (view == null) {
            // Calling the static View.inflate through the null local does not dereference it.
            view = view.inflate(context, R.layout.item_learngroup, null);
            viewHome = new ViewHome(view);
            view.setTag(viewHome);
        } else {
            viewHome = (ViewHome) view.getTag();
        }
        final NetSchoolCourseEntity.EntityBean entityBean = netSchoolCourseEntityList.get(i);
        viewHome.recommendTitle.setText(entityBean.getCourseName());
        // String.valueOf renders the buy count as text, so 37 shows as "37".
        viewHome.recommendNum.setText(String.valueOf(entityBean.getPageBuycount()));
        //免费true/false
        double loveCount = entityBean.getCurrentPrice();
        // Any price at or below zero counts as free. For 0.0 or -1.0 the paid block is hidden and
        // the free block shown. For 19.9 the paid block is shown and reads "19.9"; the free branch
        // leaves recommendMoney untouched because its block is hidden.
        if (loveCount == 0 || loveCount <= 0) {
            viewHome.recommendCurrentPrice.setVisibility(View.GONE);
            viewHome.recommendFreePrice.setVisibility(View.VISIBLE);
        } else {
            viewHome.recommendCurrentPrice.setVisibility(View.VISIBLE);
            viewHome.recommendFreePrice.setVisibility(View.GONE);
            viewHome.recommendMoney.setText("" + loveCount);
        }
        String sellType = entityBean.getSellType();
        /*
         * 讲砍判断
         */
        int bogusBuycount = entityBean.getBargainCount();
        // The bargain icon is shown only for a positive count; zero or a negative count hides it.
        if (bogusBuycount > 0) {
            viewHome.ivBargaining.setVisibility(View.VISIBLE);
        } else {
            viewHome.ivBargaining.setVisibility(View.GONE);
        }
        /*录播课程*/
        if ("COURSE".equals(sellType)) {
            viewHome.tvType.setVisibility(View.VISIBLE);
            viewHome.tvType.setText("录播");
        } else if ("LIVE".equals(sellType)) {//直播课程
            viewHome.tvType.setVisibility(View.VISIBLE);
            viewHome.tvType.setText("直播");
        } else if ("PACKAGE".equals(sellType)) {//套餐课程
            viewHome.tvType.setVisibility(View.VISIBLE);
            viewHome.tvType.setText("套餐");
        } else {
            viewHome.tvType.setVisibility(View.GONE);
        }
        // Only the logo path is used here, appended to the fixed server prefix.
        // Glide.with(context) ties the load to that context.
        String url = entityBean.getLogo();
        Glide.with(context)
                .load("https://app.netschool.example/" + url)
                .into(viewHome.recommendImage);
        // A new listener is set on each call with the final entityBean captured, so a recycled row
        // opens its current course.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("linkAddress", String.valueOf(entityBean.getCourseId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holder whose annotated fields are filled by NetSchoolModuleOldAdapter$ViewHome_ViewBinding
     * when the constructor calls ButterKnife.bind. It is created once per inflated row.
     */
    static class ViewHome {

        @BindView(R.id.iv_bargaining)
        ImageView ivBargaining;
        @BindView(R.id.recommendTitle)
        TextView recommendTitle;
        @BindView(R.id.recommendImage)
        ImageView recommendImage;
        @BindView(R.id.recommendMoney)
        TextView recommendMoney;
        @BindView(R.id.recommend_currentPrice)
        LinearLayout recommendCurrentPrice;
        @BindView(R.id.recommend_freePrice)
        LinearLayout recommendFreePrice;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.recommendNum)
        TextView recommendNum;

        ViewHome(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
