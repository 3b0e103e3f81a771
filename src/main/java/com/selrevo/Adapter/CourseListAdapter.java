/*
 * Shows a RecyclerView list of courses, each row with a cover, title, price state, view count and
 * tap action. setArrayCollect installs the list and a VIP flag, and addArrayCollect appends a page
 * and replaces the flag. Neither one refreshes the view, so the caller must call a notify method.
 * onBindViewHolder reads the current list on each bind and picks the cover, the price display and
 * the tap target from the entry's fields.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.CourseListEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewCourse> {

    /**
     * One flag for the whole adapter rather than per course: the latest call to either setter
     * decides how every paid course shows.
     */
    private boolean vip;

    static class ViewCourse extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View itemLine;//分割线
        @BindView(R.id.ll_course)
        RelativeLayout llCourse;//课程
        @BindView(R.id.courseImage)
        CustomRoundAngleImageView courseImage1;//课程图片
        @BindView(R.id.titleText)
        TextView titleText;//课程名称
        @BindView(R.id.tv_sign)
        TextView tvSign;//标签
        @BindView(R.id.Money)
        TextView Money;//价格
        @BindView(R.id.freePrice)
        LinearLayout freePrice;//免费
        @BindView(R.id.playNum)
        TextView playNum;//开放几章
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
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.zhuanti)
        ImageView Img_zhuanti;
        @BindView(R.id.currentPrice)
        LinearLayout lycurrentPrice;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        public ViewCourse(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    Context context;
    /**
     * Held by reference; addArrayCollect adds into this same list, so it must be non-null before
     * that call.
     */
    List<CourseListEntity.EntityBean.CourseListBean> courseListBeanList;

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    public void setArrayCollect(List<CourseListEntity.EntityBean.CourseListBean> courseListBeanList, boolean vip) {
        this.courseListBeanList = courseListBeanList;
        this.vip = vip;
    }

    // 添加一组数据
    public void addArrayCollect(List<CourseListEntity.EntityBean.CourseListBean> addCourseListBeanList, boolean vip) {
        // Copies entries one by one into the held list, so the list passed to setArrayCollect
        // grows too; a null argument throws on size().
        for (int i = 0; i < addCourseListBeanList.size(); i++) {
            courseListBeanList.add(addCourseListBeanList.get(i));
        }
        this.vip = vip;
    }

    @NonNull
    @Override
    public ViewCourse onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row inflates a fresh item layout and binds its views through ViewCourse.
        View view = View.inflate(context, R.layout.item_coursedeatil, null);
        return new ViewCourse(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewCourse viewCourse, int i) {

        final CourseListEntity.EntityBean.CourseListBean courseListBean = courseListBeanList.get(i);
        String courseName = courseListBean.getCourseName();
        String courseCoverImg = null;
        double coursePrice = courseListBean.getCurrentPrice();
        int browseCount = courseListBean.getPageViewcount();
        final int courseId = courseListBean.getCourseId();
        int isspecial = courseListBean.getIsspecial();

        // Cover source: an entry whose expert article id is above zero uses its logo as is.
        // Otherwise a non-empty thumbnail, or failing that the logo, is appended to a fixed server
        // base. For example, article id 0 with an empty thumbnail loads the base plus the logo.
        if (courseListBean.getExpertArticleId() > 0) {
            courseCoverImg = courseListBean.getLogo();
            Glide.with(context).load(courseCoverImg).into(viewCourse.courseImage1);
        } else if (!TextUtils.isEmpty(courseListBean.getThumbnailimg())) {
            courseCoverImg = "https://app.course-portal.example/" + courseListBean.getThumbnailimg();
            Glide.with(context).load(courseCoverImg).into(viewCourse.courseImage1);
        } else {
            courseCoverImg = "https://app.course-portal.example/" + courseListBean.getLogo();
            Glide.with(context).load(courseCoverImg).into(viewCourse.courseImage1);
        }

        viewCourse.titleText.setText(courseName);
        // These four views are always hidden in this list, as are the course count and play count
        // views below.
        viewCourse.tvType.setVisibility(View.GONE);
        viewCourse.tvBegin.setVisibility(View.GONE);
        viewCourse.tv_view.setVisibility(View.GONE);
        viewCourse.tvEnd.setVisibility(View.GONE);
        // An isspecial value above zero shows the topic badge.
        if (isspecial > 0) {
            viewCourse.Img_zhuanti.setVisibility(View.VISIBLE);
        } else {
            viewCourse.Img_zhuanti.setVisibility(View.GONE);
        }
        // A paid course (price above 0) with vip set shows the VIP icon in place of the price
        // block; without vip it shows the price block. The amount text is set either way, so 9.9
        // renders "9.9". A price of zero or less hides both and shows the free marker.
        if (coursePrice > 0) {
            if (vip) {
                viewCourse.iv_vip.setVisibility(View.VISIBLE);
                viewCourse.lycurrentPrice.setVisibility(View.GONE);
            } else {
                viewCourse.iv_vip.setVisibility(View.GONE);
                viewCourse.lycurrentPrice.setVisibility(View.VISIBLE);
            }
            viewCourse.freePrice.setVisibility(View.GONE);
            viewCourse.Money.setText(String.valueOf(coursePrice));
        } else {
            viewCourse.iv_vip.setVisibility(View.GONE);
            viewCourse.lycurrentPrice.setVisibility(View.GONE);
            viewCourse.freePrice.setVisibility(View.VISIBLE);
        }

        viewCourse.tvCourseNum.setVisibility(View.GONE);
        viewCourse.playNum.setVisibility(View.GONE);

        // The browse count is joined with a fixed suffix, so 120 shows as "120" followed by that
        // suffix.
        viewCourse.courseNum.setText(String.valueOf(browseCount) + "人浏览");

        viewCourse.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap target follows the cover rule. Expert article entries open the interview
                // video screen with the article id as "postId". Others open course details with
                // the course id passed as the "linkAddress" string.
                if (courseListBean.getExpertArticleId() > 0) {
                    Intent intent = new Intent(context, EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId", courseListBean.getExpertArticleId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("linkAddress", String.valueOf(courseId));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs before setArrayCollect.
        return courseListBeanList == null ? 0 : courseListBeanList.size();
    }

}
