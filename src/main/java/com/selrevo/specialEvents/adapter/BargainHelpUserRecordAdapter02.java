/*
 * Same binding as BargainHelpUserRecordAdapter into the same row layout, but for BargainHelpBean's
 * bargain list entries: display name, amount cut, and avatar from a fixed host plus the image
 * path.
 */
package com.selrevo.specialEvents.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.specialEvents.beans.BargainHelpBean;

import java.util.List;

public class BargainHelpUserRecordAdapter02 extends BaseQuickAdapter<BargainHelpBean.EntityBean.BargainListBean, BaseViewHolder> {


    public BargainHelpUserRecordAdapter02(int layoutResId, @Nullable List<BargainHelpBean.EntityBean.BargainListBean> data) {
        super(R.layout.item_help_bargain_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainHelpBean.EntityBean.BargainListBean item) {
        helper.setText(R.id.bargainUserName, item.getShowName());
        // bargainMoney is a double here; 2.5 prints as 砍掉2.5元 and 3 as 砍掉3.0元, matching the float
        // version.
        helper.setText(R.id.bargainPrice, "砍掉" + item.getBargainMoney() + "元");
        CircleImageView bargainUserHead = helper.getView(R.id.bargainUserHead);

        MyGlideImageLoader.getInstance().displayImage("https://app.bargainshop.example/" + item.getPicImg(), bargainUserHead);

    }
}
