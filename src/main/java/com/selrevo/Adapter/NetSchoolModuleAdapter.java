/*
 * Supplies course rows to an adapter-backed list. setArrayList stores the list by reference,
 * getCount reports its size (zero while unset), and getView fills a new or recycled row from the
 * entry at that position. Each row shows the course name, the introduction as plain text and an
 * image, and opens the course detail page when tapped. Since the list is not copied, callers must
 * call notifyDataSetChanged after setting or changing it.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

public class NetSchoolModuleAdapter extends BaseAdapter {

    private Context context;
    private List<NetSchoolCourseEntity.EntityBean> netSchoolCourseEntityList;
    private int type;

    public NetSchoolModuleAdapter(Context context, int type) {

        this.context = context;
        this.type = type;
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
        // Returns the position itself, boxed as a Long, not the course entry. To get the bean,
        // read the list directly.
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
            // View.inflate is static, so calling it through the null local does not dereference
            // it. The row is inflated without a parent.
            view = view.inflate(context, R.layout.item_learngroup, null);
            viewHome = new ViewHome(view);
            // The holder is kept as the tag so a recycled row skips the view lookups in the else
            // branch.
            view.setTag(viewHome);
        } else {
            viewHome = (ViewHome) view.getTag();
        }
        final NetSchoolCourseEntity.EntityBean entityBean = netSchoolCourseEntityList.get(i);
        viewHome.recommendTitle.setText(entityBean.getCourseName());
        // Joining the Spanned from Html.fromHtml with a string keeps only its text. Markup is
        // turned into plain text and no styling survives.
        viewHome.introduction.setText("简介： " + Html.fromHtml(entityBean.getContext()));
        // The thumbnail path is preferred. The logo path is used only when the thumbnail is null
        // or empty, and both are appended to the same fixed server prefix.
        if (!TextUtils.isEmpty(entityBean.getThumbnailimg())) {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + entityBean.getThumbnailimg(), viewHome.courseImage);

        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + entityBean.getLogo(), viewHome.courseImage);

        }
        // The listener is replaced on every call and captures the final entityBean, so a recycled
        // row opens the course it currently shows.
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

    static class ViewHome {

        @BindView(R.id.recommendTitle)
        TextView recommendTitle;
        @BindView(R.id.Introduction)
        TextView introduction;
        @BindView(R.id.courseImage)
        CustomRoundAngleImageView courseImage;

        ViewHome(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
