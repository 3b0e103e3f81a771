/*
 * Binds a teacher's course list into a RecyclerView, one cell per course with cover, name and
 * price, and opens the course detail screen on tap with the course id under "linkAddress".
 * setContent replaces the whole list and redraws every cell; the adapter reads rows only from its
 * own list.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.JiangshiActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师详情里的课程宫格：每格显示课程封面、名称和价格（0及以下为免费），点击打开课程详情（传linkAddress为课程id）。
 */
public class JiangshiAdapter extends RecyclerView.Adapter<JiangshiAdapter.ViewHolder> {

    private final Context context;
    private final List<JiangshiActivity.JiangShiEntity.EntityBean.TeacherBean.CourselistBean> courses = new ArrayList<>();

    public JiangshiAdapter(Context context) {
        this.context = context;
    }

    public void setContent(List<JiangshiActivity.JiangShiEntity.EntityBean.TeacherBean.CourselistBean> list) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the RecyclerView; null leaves it empty.
        courses.clear();
        if (list != null) {
            courses.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jiangshi_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final JiangshiActivity.JiangShiEntity.EntityBean.TeacherBean.CourselistBean course = courses.get(position);
        MyGlideImageLoader.getInstance().displayImage("https://app.course-portal.example/" + course.getLogo(), holder.logo);
        holder.name.setText(course.getCourseName());
        // Prices of zero or below show 免费; any other price follows ¥ exactly as string
        // concatenation prints the number.
        holder.price.setText(course.getCurrentPrice() <= 0 ? "免费" : "¥" + course.getCurrentPrice());
        // The listener is replaced on each bind and captures this course, so a recycled cell opens
        // the course it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NetSchoolCourseDetailsActivity.class);
                intent.putExtra("linkAddress", String.valueOf(course.getCourseId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_course_logo);
            name = itemView.findViewById(R.id.tv_course_name);
            price = itemView.findViewById(R.id.tv_course_price);
        }
    }
}
