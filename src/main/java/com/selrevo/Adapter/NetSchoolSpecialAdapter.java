/*
 * Shows one image per special course entry and opens the course detail page when a row is tapped.
 * setArrayList stores the list by reference, and getCount returns its size, or zero while unset.
 * getView inflates item_special_img only for new rows and reuses the holder kept in the tag for
 * recycled ones.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Entity.SpecialCourseBean;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

public class NetSchoolSpecialAdapter extends BaseAdapter {


    private Context context;
    private List<SpecialCourseBean.EntityBean> arrayList;
    private int type;

    public NetSchoolSpecialAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setArrayList(List<SpecialCourseBean.EntityBean> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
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
            // View.inflate is static, so the null local is never dereferenced.
            view = view.inflate(context, R.layout.item_special_img, null);
            viewHome = new ViewHome(view);
            view.setTag(viewHome);
        } else {
            viewHome = (ViewHome) view.getTag();
        }
        final SpecialCourseBean.EntityBean entityBean = arrayList.get(i);

        // The theme thumbnail is used when it is non-empty. Otherwise the special logo path is
        // loaded, with the same server prefix in both cases.
        if (!TextUtils.isEmpty(entityBean.getThemethumbnail())) {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + entityBean.getThemethumbnail(), viewHome.specialImg);

        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + entityBean.getSpecialLogo(), viewHome.specialImg);

        }

        // Sends the course id as a string under linkAddress, the key the other course adapters
        // use. It is rebound on each call so recycled rows open the right course.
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
     * Holder with one image field, filled by ButterKnife.bind from the matching ViewBinding class.
     */
    static class ViewHome {

        @BindView(R.id.specialImg)
        CustomRoundAngleImageView specialImg;

        ViewHome(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
