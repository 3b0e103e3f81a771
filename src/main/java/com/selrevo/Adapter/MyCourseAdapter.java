/*
 * Shows a list of courses as rows in a RecyclerView and turns row taps into either opening a
 * course page or a cancel callback. Callers hand in the course list and a VIP flag through
 * setArrayCollect, append further items through addArrayCollect, and register a
 * CancelCourseListener. onBindViewHolder then reads one course per row, fills the text, image and
 * price views, and attaches both click handlers. The VIP flag is shared by all rows and is
 * overwritten by each setter call.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.selrevo.Entity.MyCourseEntity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewCourse> {

    Context context;
    private List<MyCourseEntity.EntityBean.CourseListBean> courseListBeanList;
    private CancelCourseListener cancelCourseListener;
    private String teacherName;
    /**
     * Applies to every paid row: when true, paid courses show the VIP badge instead of the price
     * box.
     */
    private boolean vip;


    public void setCancelListener(CancelCourseListener cancelCourseListener) {
        this.cancelCourseListener = cancelCourseListener;
    }

    public interface CancelCourseListener {
        void cancelOnClick(int id, int position);
    }

    /**
     * Keeps the caller's list itself, so later appends change that same list. Neither this method
     * nor addArrayCollect notifies the adapter, so refreshing the rows is left to the caller.
     */
    public void setArrayCollect(List<MyCourseEntity.EntityBean.CourseListBean> courseListBeanList, boolean vip) {
        this.courseListBeanList = courseListBeanList;
        this.vip = vip;
    }

    /**
     * Requires setArrayCollect to have supplied a list first, because items are added to the
     * stored list in place.
     */
    public void addArrayCollect(List<MyCourseEntity.EntityBean.CourseListBean> courseListBeanLists, boolean vip) {
        for (int i = 0; i < courseListBeanLists.size(); i++) {
            courseListBeanList.add(courseListBeanLists.get(i));
        }
        this.vip = vip;
    }

    public MyCourseAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewCourse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_live, null);
        return new ViewCourse(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewCourse viewCourse, final int position) {
        // The divider is hidden only on the first row. Both branches set visibility because
        // holders are recycled between positions.
        if (position == 0) {
            viewCourse.itemLine.setVisibility(View.GONE);
        } else {
            viewCourse.itemLine.setVisibility(View.VISIBLE);
        }
        final MyCourseEntity.EntityBean.CourseListBean courseListBean = courseListBeanList.get(position);
        String picUrl = "https://app.server.example/" + courseListBean.getLogo();
        String courseName = courseListBean.getCourseName();
        float coursePrice = courseListBean.getCurrentPrice();
        int browseCount = courseListBean.getPageViewcount();
        final int courseId = courseListBean.getCourseId();
        List<MyCourseEntity.EntityBean.CourseListBean.TeacherListBean> teacherList = courseListBean.getTeacherList();
        teacherName = "";
        // Only the first teacher's name is shown, and two or more teachers add an ellipsis. For
        // example, [A, B] gives "A...", and an empty list leaves the text blank.
        if (teacherList.size() > 0) {
            teacherName = teacherList.get(0).getName();
        }
        Glide.with(context)
                .load(picUrl)
                .into(viewCourse.courseImage1);
        viewCourse.titleText.setText(courseName);
        viewCourse.tvType.setText("讲师:");
        if (teacherList.size() > 1) {
            teacherName = teacherName + "...";
        }
        viewCourse.tvBegin.setText(teacherName);
        viewCourse.tv_view.setVisibility(View.GONE);
        viewCourse.tvEnd.setVisibility(View.GONE);

        // Exactly one of the three price markers ends up visible. A price of 0 or below shows the
        // free marker. A positive price shows the VIP badge when vip is true and the price box
        // otherwise, and Money gets the price text, e.g. 9.9 becomes "9.9".
        if (coursePrice > 0) {
            if (vip) {
                viewCourse.iv_vip.setVisibility(View.VISIBLE);
                viewCourse.currentPrice.setVisibility(View.GONE);
                viewCourse.freePrice.setVisibility(View.GONE);
            } else {
                viewCourse.iv_vip.setVisibility(View.GONE);
                viewCourse.currentPrice.setVisibility(View.VISIBLE);
                viewCourse.freePrice.setVisibility(View.GONE);
            }
            viewCourse.Money.setText(String.valueOf(coursePrice));
        } else {
            viewCourse.iv_vip.setVisibility(View.GONE);
            viewCourse.currentPrice.setVisibility(View.GONE);
            viewCourse.freePrice.setVisibility(View.VISIBLE);
        }
        viewCourse.tvCourseNum.setVisibility(View.GONE);
        viewCourse.playNum.setVisibility(View.GONE);
        // The count line is the page-view count followed by a fixed viewers suffix, e.g. 120
        // becomes "120人浏览".
        viewCourse.courseNum.setText(String.valueOf(browseCount) + "人浏览");

        viewCourse.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a course whose availability flag is 1 opens the details screen, passing the
                // course id as a string under linkAddress. Any other value only shows a toast.
                if (courseListBean.getIsavaliable() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("linkAddress", String.valueOf(courseId));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(context, "课程已下架或删除");
                }
            }
        });

        viewCourse.deleteLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the order id, not the course id, together with the position captured at
                // bind time. setCancelListener must have been called before any delete tap.
                cancelCourseListener.cancelOnClick(courseListBean.getOrderid(), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setArrayCollect call, counts as empty.
        return courseListBeanList == null ? 0 : courseListBeanList.size();
    }

    static class ViewCourse extends RecyclerView.ViewHolder {
        @BindView(R.id.deleteCourse)
        LinearLayout deleteLL;
        @BindView(R.id.currentPrice)
        LinearLayout currentPrice;
        @BindView(R.id.line)
        View itemLine;
        @BindView(R.id.ll_course)
        RelativeLayout llCourse;
        @BindView(R.id.courseImage)
        ImageView courseImage1;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.Money)
        TextView Money;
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
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class. It
         * throws if item_live lacks any listed id.
         */
        public ViewCourse(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
