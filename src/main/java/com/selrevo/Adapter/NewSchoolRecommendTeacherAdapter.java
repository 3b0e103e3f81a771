/*
 * Binds recommended teacher entries through BaseQuickAdapter, which inflates a row and calls
 * convert with its holder and entry. Each row shows an avatar, an expert ribbon chosen by level,
 * the name, the course count and the specialty text.
 */
package com.selrevo.Adapter;

import android.text.TextUtils;
import android.view.View;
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

public class NewSchoolRecommendTeacherAdapter extends BaseQuickAdapter<StarTeacherListBeanNew1.EntityBean, BaseViewHolder> {

    public NewSchoolRecommendTeacherAdapter(int layoutResId, @Nullable List<StarTeacherListBeanNew1.EntityBean> data) {
        // The superclass is always given item_star_expert_new, so every row uses that layout.
        super(R.layout.item_star_expert_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarTeacherListBeanNew1.EntityBean item) {
        CircleImageView cvHead = helper.getView(R.id.iv_head_teacher);
        // The thumbnail path is preferred, and picPath is used when it is null or empty. Both are
        // loaded with the same server prefix into the circular view.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + item.getThumbnail(), cvHead);

        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.netschool.example/" + item.getPicPath(), cvHead);

        }

        ImageView flagBg = helper.getView(R.id.flagBg);
        TextView animFlag = helper.getView(R.id.animFlag);
        // Level 1 shows 行家 with the first pair of images, and level 2 shows 资深行家 with the second
        // pair. Any other value hides both. INVISIBLE keeps their space, so rows with and without
        // a ribbon stay the same size.
        if (item.isHangjia() == 1) {
            flagBg.setVisibility(View.VISIBLE);
            animFlag.setVisibility(View.VISIBLE);
            flagBg.setBackgroundResource(R.mipmap.icon_expert_stripe_bg01);
            animFlag.setText("行家");
            animFlag.setBackgroundResource(R.mipmap.icon_expert_stripe01);
        } else if (item.isHangjia() == 2) {
            flagBg.setVisibility(View.VISIBLE);
            animFlag.setVisibility(View.VISIBLE);
            flagBg.setBackgroundResource(R.mipmap.icon_expert_stripe_bg02);
            animFlag.setText("资深行家");
            animFlag.setBackgroundResource(R.mipmap.icon_expert_stripe02);
        } else {
            flagBg.setVisibility(View.INVISIBLE);
            animFlag.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_teacher_name, item.getName());
        // The count is appended after the label, so 5 gives 负责课程数：5.
        helper.setText(R.id.tv_teacher_two, "负责课程数：" + item.getCourseCount());
        helper.setText(R.id.tv_introduce, item.getShanchang());

    }
}
