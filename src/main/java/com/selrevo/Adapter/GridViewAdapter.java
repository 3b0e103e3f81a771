/*
 * Shows recommended subjects as grid cells with an icon and a name, and opens the course list for
 * a subject on tap, passing its id as a string. The page hands in the list through setArrayList
 * and then calls notifyDataSetChanged; until then the grid is empty.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.CourseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 网校首页的推荐专业宫格：每格显示专业图标和名称，点击打开该专业的课程列表（CourseListActivity，传subjectId）。
 * setArrayList后由页面调用notifyDataSetChanged刷新。
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context context;
    private List<SchoolBannerEntity.EntityBean.SubjectRecommendListBean> arrayList = new ArrayList<>();

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(List<SchoolBannerEntity.EntityBean.SubjectRecommendListBean> arrayList) {
        // The caller's list is kept as is, not copied, so later changes to it show on the next
        // refresh; null becomes an empty list so getCount never meets null.
        this.arrayList = arrayList == null ? new ArrayList<SchoolBannerEntity.EntityBean.SubjectRecommendListBean>() : arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public SchoolBannerEntity.EntityBean.SubjectRecommendListBean getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview_subject, parent, false);
        }
        final SchoolBannerEntity.EntityBean.SubjectRecommendListBean subject = getItem(position);
        // With no holder, both views are looked up on every bind, a recycled cell included.
        ImageView icon = convertView.findViewById(R.id.iv_subject_icon);
        TextView name = convertView.findViewById(R.id.tv_subject_name);
        MyGlideImageLoader.getInstance().displayImage("http://app.school-app.example/" + subject.getImageUrl(), icon);
        name.setText(subject.getSubjectName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseListActivity.class);
                // The id goes through String.valueOf, so 7 becomes "7" and the extra is always a
                // string.
                intent.putExtra("subjectId", String.valueOf(subject.getSubjectId()));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
