/*
 * Binds a flat list of recommended courses to rows of the given layout, writing only each entry's
 * course name into courseName, while BaseQuickAdapter manages the list itself.
 */
package com.selrevo.Adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.CourseRecommendNewBean;
import com.selrevo.R;

import java.util.List;

public class CourseRecommendNewAdapter extends BaseQuickAdapter<CourseRecommendNewBean.EntityBean, BaseViewHolder> {


    public CourseRecommendNewAdapter(int layoutResId, @Nullable List<CourseRecommendNewBean.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRecommendNewBean.EntityBean item) {

        helper.setText(R.id.courseName,item.getCourseName());

    }
}
