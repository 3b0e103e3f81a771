/*
 * Renders teacher entries into rows of the item_star_expert layout. BaseQuickAdapter calls convert
 * once per row with that row's holder and entry. Each row gets an avatar, an optional ribbon
 * chosen by the entry's isHangjia level, the teacher's name, a course-count line and the
 * getShanchang text.
 */
package com.selrevo.Adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.StarTeacherListBeanNew1;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;

import java.util.List;

public class SchoolRecommendTeacherAdapter extends BaseQuickAdapter<StarTeacherListBeanNew1.EntityBean, BaseViewHolder> {


    public SchoolRecommendTeacherAdapter(int layoutResId, @Nullable List<StarTeacherListBeanNew1.EntityBean> data) {
        super(R.layout.item_star_expert, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StarTeacherListBeanNew1.EntityBean item) {

        CircleImageView headView = helper.getView(R.id.iv_head_teacher);
        // The thumbnail is preferred, and a null or empty thumbnail falls back to getPicPath.
        // Either path is appended to the same fixed base address.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            MyGlideImageLoader.getInstance().displayImage("https://app.course-portal.example/" + item.getThumbnail(), headView);
        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.course-portal.example/" + item.getPicPath(), headView);
        }
        ImageView imageView = helper.getView(R.id.flagBg);
        TextView textView = helper.getView(R.id.animFlag);
        // Level 1 shows the "expert" ribbon with the 01 images, and level 2 shows the "senior
        // expert" ribbon with the 02 images. Any other value hides both views, so a recycled row
        // cannot keep a ribbon from its previous entry.
        if (item.isHangjia() == 1) {
            helper.setVisible(R.id.flagBg, true);
            helper.setVisible(R.id.animFlag, true);
            imageView.setBackgroundResource(R.mipmap.icon_expert_stripe_bg01);
            textView.setText("行家");
            textView.setBackgroundResource(R.mipmap.icon_expert_stripe01);
        } else if (item.isHangjia() == 2) {
            helper.setVisible(R.id.flagBg, true);
            helper.setVisible(R.id.animFlag, true);
            imageView.setBackgroundResource(R.mipmap.icon_expert_stripe_bg02);
            textView.setText("资深行家");
            textView.setBackgroundResource(R.mipmap.icon_expert_stripe02);
        } else {
            helper.setVisible(R.id.flagBg, false);
            helper.setVisible(R.id.animFlag, false);
        }

        // The course count follows a fixed label, so a count of 3 shows the label followed by 3.
        helper.setText(R.id.tv_teacher_name, item.getName());
        helper.setText(R.id.tv_teacher_two, "负责课程数：" + item.getCourseCount());
        helper.setText(R.id.tv_introduce, item.getShanchang());


    }
}
