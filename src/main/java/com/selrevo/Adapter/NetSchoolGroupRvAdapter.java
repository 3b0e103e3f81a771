/*
 * Binds a sectioned course list through BaseSectionQuickAdapter, which calls convertHead for
 * header entries and convert for course entries, using sectionHeadResId or layoutResId for each. A
 * header shows its title and a "more" view that opens the course list for the group's subject. A
 * course row shows its name and price, and tapping it opens the course detail page with the course
 * id passed as a string under linkAddress. Both click paths start activities through the stored
 * context.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.LearnGroupItemEntity;
import com.selrevo.R;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.Calendar;
import java.util.List;

/**
 * 小组课程Adapter
 */

public class NetSchoolGroupRvAdapter extends BaseSectionQuickAdapter<LearnGroupItemEntity, BaseViewHolder> {
    /**
     * Used both to look up the price colour and to start activities. The intents set no new-task
     * flag, so this should be an activity context.
     */
    Context context;

    public NetSchoolGroupRvAdapter(Context context, int layoutResId, int sectionHeadResId, List<LearnGroupItemEntity> data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final LearnGroupItemEntity item) {
        helper.setText(R.id.item_head_text, item.header);
        // A fresh listener is set on every bind and replaces the one left on a recycled header, so
        // a tap always uses the group id of the current item.
        helper.getView(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseListActivity.class);
                // The group id goes under subjectId, and subjectInit is always true on this path.
                intent.putExtra("subjectId", item.getGroupID());
                intent.putExtra("subjectInit", true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final LearnGroupItemEntity item) {
        helper.setText(R.id.recommendTitle, item.getCourseListBean().getCourseName());
        // The price is written as a number in price red first. When it is zero or negative it is replaced by 免费
        // in green, e.g. 0.0 shows 免费 and 12.5 shows "12.5".
        helper.setTextColor(R.id.recommendMoney, context.getResources().getColor(R.color.priceRed));
        helper.setText(R.id.recommendMoney, "" + item.getCourseListBean().getCurrentPrice());
        if (item.getCourseListBean().getCurrentPrice() <= 0F) {
            helper.setText(R.id.recommendMoney, "免费");
            helper.setTextColor(R.id.recommendMoney, Color.parseColor("#02BE08"));
        }
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();
        Utils.compareTime(item.getCourseListBean().getUpdateTime(), nowTime, 1000);
        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // String.valueOf turns a numeric id such as 42 into "42". It uses the same
                // linkAddress key and string form as the other course adapters here.
                bundle.putString("linkAddress", String.valueOf(item.getCourseListBean().getCourseId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
