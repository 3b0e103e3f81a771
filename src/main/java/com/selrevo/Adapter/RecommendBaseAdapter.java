/*
 * Supplies an AdapterView with the related-course list of one course-details entity, one row per
 * course. getView inflates a row or reuses one and keeps its ViewCourse holder in the row's tag.
 * When the course type is "RECOMMEND", it fills the row with the Glide-loaded logo, name, view
 * count, price or free label, and first teacher. Clicking any row opens
 * NetSchoolCourseDetailsActivity with that course's id. The entity and type are fixed at
 * construction.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

public class RecommendBaseAdapter extends BaseAdapter {

    /**
     * Only the value "RECOMMEND" makes getView fill in row content. TextUtils.equals tolerates
     * null, so a null type just skips the filling.
     */
    private String CourseType;
    private NetSchoolCourseDetailsEntity.EntityBean entityBean;

    private Context context;

    public RecommendBaseAdapter(Context context,NetSchoolCourseDetailsEntity.EntityBean entityBean, String CourseType) {
        this.context = context;
        this.CourseType = CourseType;
        this.entityBean = entityBean;
    }


    @Override
    public int getCount() {
        // A null entity gives an empty list. Otherwise the count is the size of
        // getCourseRelevant(), which must then be non-null.
        return entityBean == null ? 0 : entityBean.getCourseRelevant().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed through getItemId, rather than the course object at
        // that position.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCourse viewCourse;
        // A recycled row already carries its holder in the tag, so view binding runs only for
        // freshly inflated rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_coursedeatil1, null);
            viewCourse = new ViewCourse(convertView);
            convertView.setTag(viewCourse);
        } else {
            viewCourse = (ViewCourse) convertView.getTag();
        }
        if (TextUtils.equals(CourseType,"RECOMMEND")){
            String url=entityBean.getCourseRelevant().get(position).getLogo();
            // The logo is a relative path appended to a fixed base address.
            Glide.with(context).load("https://app.course-portal.example/" + url).into(viewCourse.courseImage1);
            viewCourse.titleText.setText(entityBean.getCourseRelevant().get(position).getCourseName());
            viewCourse.tvCourseNum.setVisibility(View.GONE);
            viewCourse.playNum.setText("人浏览");
            viewCourse.courseNum.setText(String.valueOf(entityBean.getCourseRelevant().get(position).getPageViewcount()));
            // A price of zero or below, for example 0, shows the free label in green and hides
            // tvSign. A positive price is shown as its number in the default color with tvSign
            // visible.
            if (entityBean.getCourseRelevant().get(position).getCurrentPrice()<=0){
                viewCourse.Money.setTextColor(this.context.getResources().getColor(R.color.wechat_green));
                viewCourse.Money.setText("免费");
                viewCourse.tvSign.setVisibility(View.GONE);
            }else {
                viewCourse.Money.setText(String.valueOf(entityBean.getCourseRelevant().get(position).getCurrentPrice()));
                viewCourse.Money.setTextColor(this.context.getResources().getColor(R.color.color_00));
                viewCourse.tvSign.setVisibility(View.VISIBLE);
            }

            viewCourse.tvType.setText("讲师：");
            viewCourse.tv_view.setVisibility(View.GONE);
            entityBean.getTeacherList();
            // Shows the first teacher's name. A null or empty teacher list falls back to a generic
            // platform-lecturer label.
            if (entityBean.getCourseRelevant().get(position).getTeacherListMap()!=null&&entityBean.getCourseRelevant().get(position).getTeacherListMap().size()>0){
                viewCourse.tvBegin.setText(entityBean.getCourseRelevant().get(position).getTeacherListMap().get(0).getName());
            }else{
                viewCourse.tvBegin.setText("平台讲师");
            }
            viewCourse.tvEnd.setVisibility(View.GONE);
        }
        // The id is read outside the type check, so every row gets a click handler whatever the
        // course type. It is held in an effectively final local so the listener can capture it.
        String courseId=String.valueOf(entityBean.getCourseRelevant().get(position).getCourseId());

        // A new listener is set on every getView call, which replaces the one a recycled row had
        // for its previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The course id travels to the details screen under the "linkAddress" key.
                bundle.putString("linkAddress",String.valueOf(courseId));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;

    }

    static class ViewCourse {
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.Money)
        TextView Money;
        @BindView(R.id.courseImage)
        ImageView courseImage1;
        @BindView(R.id.currentPrice)
        LinearLayout currentPrice1;
        @BindView(R.id.freePrice)
        LinearLayout freePrice;
        @BindView(R.id.playNum)
        TextView playNum;
        @BindView(R.id.courseNum)
        TextView courseNum;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.tv_view)
        TextView tv_view;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.tv_end)
        TextView tvEnd;

        ViewCourse(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
