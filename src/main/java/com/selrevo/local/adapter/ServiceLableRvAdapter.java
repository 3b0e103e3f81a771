/*
 * Binds a sectioned label list. Header entries show their header text and content entries show
 * their node's name, and both register click listeners so that taps reach the adapter's child
 * click listener.
 */
package com.selrevo.local.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.TwoLevelLabelRvItemEntity;
import com.selrevo.R;

import java.util.List;

public class ServiceLableRvAdapter extends BaseSectionQuickAdapter<TwoLevelLabelRvItemEntity, BaseViewHolder> {
    Context context;

    public ServiceLableRvAdapter(Context context, int layoutResId, int sectionHeadResId, List<TwoLevelLabelRvItemEntity> data) {
        // Content rows use service_lable_content_text and headers use service_lable_head, whatever
        // ids the caller passes.
        super(R.layout.service_lable_content_text, R.layout.service_lable_head, data);
        this.context = context;
    }

    /**
     * Header rows show the entity's header field and report taps on labelText_lv2.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, TwoLevelLabelRvItemEntity item) {
        helper.setText(R.id.labelText_lv2, item.header);
        helper.addOnClickListener(R.id.labelText_lv2);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoLevelLabelRvItemEntity item) {

        // An empty name clears the label's text, and the click listener is still
        // registered.
        if (!TextUtils.isEmpty(item.getNode().getName())) {
            helper.setText(R.id.serviceLabel_lv3, item.getNode().getName());
        } else {
            helper.setText(R.id.serviceLabel_lv3, "");
        }
        helper.addOnClickListener(R.id.serviceLabel_lv3);

    }

}
