/*
 * Lists the teachers of one course detail entity as rows with a round avatar, name and education
 * text, and opens the teacher screen with that teacher's id on tap. The entity is fixed at
 * construction, so the row count follows its teacher list. Each row view is inflated once and then
 * reused through a ViewHolder kept in the view's tag.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.JiangshiActivity;
import com.selrevo.customView.CircleImageView;

/**
 * 课程详情里的讲师列表：每行显示讲师头像、姓名和简介，点击打开讲师详情（JiangshiActivity，传teacherId）。
 */
public class GoodTeacher extends BaseAdapter {

    private final Context context;
    private final NetSchoolCourseDetailsEntity.EntityBean entityBean;

    public GoodTeacher(Context context, NetSchoolCourseDetailsEntity.EntityBean entityBean) {
        this.context = context;
        this.entityBean = entityBean;
    }

    @Override
    public int getCount() {
        // A null entity or a null teacher list both give zero rows, so getItem, which reads the
        // list without checks, is never asked for a row of them.
        return entityBean == null || entityBean.getTeacherList() == null ? 0 : entityBean.getTeacherList().size();
    }

    @Override
    public NetSchoolCourseDetailsEntity.EntityBean.TeacherListBean getItem(int position) {
        return entityBean.getTeacherList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_teacher, parent, false);
            holder = new ViewHolder(convertView);
            // The holder goes into the tag so that a recycled convertView skips the findViewById
            // lookups in ViewHolder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NetSchoolCourseDetailsEntity.EntityBean.TeacherListBean teacher = getItem(position);
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + teacher.getPicPath(), holder.head);
        holder.name.setText(teacher.getName());
        holder.education.setText(teacher.getEducation());
        // A new listener is set on every bind and captures this position's teacher, so a recycled
        // row opens the teacher it now shows rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JiangshiActivity.class);
                intent.putExtra("teacherId", teacher.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        final CircleImageView head;
        final TextView name;
        final TextView education;

        ViewHolder(View view) {
            head = view.findViewById(R.id.iv_teacher_head);
            name = view.findViewById(R.id.tv_teacher_name);
            education = view.findViewById(R.id.tv_teacher_education);
        }
    }
}
