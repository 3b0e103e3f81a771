/*
 * Renders a sectioned list of two-level labels. Header items show their header text, and child
 * items show a label name styled as selected or unselected. Selection is read from
 * CourseListActivity.selectLableMap, which is keyed by a node's parent id and holds the id of the
 * chosen child.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.TwoLevelLabelRvItemEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.CourseListActivity;

import java.util.List;

public class CourseLableRvAdapter extends BaseSectionQuickAdapter<TwoLevelLabelRvItemEntity, BaseViewHolder> {


    Context context;

    public CourseLableRvAdapter(Context context, int layoutResId, int sectionHeadResId, List<TwoLevelLabelRvItemEntity> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, TwoLevelLabelRvItemEntity item) {
        helper.setText(R.id.lableHeadText, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TwoLevelLabelRvItemEntity item) {

        helper.setText(R.id.lableContentText, item.getNode().getName());
        // A child is highlighted when its id equals the id stored for its parent, so choosing
        // another child of the same parent moves the highlight there.
        int selectIndex = CourseListActivity.selectLableMap.get(item.getNode().getPid());
        if (selectIndex == item.getNode().getId()) {
            helper.setTextColor(R.id.lableContentText, Color.parseColor("#0c78be"));
            helper.setBackgroundRes(R.id.lableContentText, R.drawable.border_logo_5dp);
        } else {
            helper.setTextColor(R.id.lableContentText, Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.lableContentText, R.drawable.border_gray_5dp);
        }
        // Taps are reported through the adapter's child-click listener and are not handled here.
        helper.addOnClickListener(R.id.lableContentText);
    }
}
