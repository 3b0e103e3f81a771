/*
 * Binds each helper record from BargainInfoBean's bargain list into an item_help_bargain_record
 * row: display name, the amount cut as text, and an avatar loaded by prefixing a fixed host to the
 * item's image path.
 */
package com.selrevo.specialEvents.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.specialEvents.beans.BargainInfoBean;

import java.util.List;

public class BargainHelpUserRecordAdapter extends BaseQuickAdapter<BargainInfoBean.EntityBean.BargainListBean, BaseViewHolder> {


    public BargainHelpUserRecordAdapter(int layoutResId, @Nullable List<BargainInfoBean.EntityBean.BargainListBean> data) {
        super(R.layout.item_help_bargain_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainInfoBean.EntityBean.BargainListBean item) {
        helper.setText(R.id.bargainUserName, item.getShowName());
        // The float amount is concatenated as is, so 2.5 shows as 砍掉2.5元 and 3 as 砍掉3.0元.
        helper.setText(R.id.bargainPrice, "砍掉" + item.getBargainMoney() + "元");
        CircleImageView bargainUserHead = helper.getView(R.id.bargainUserHead);

        MyGlideImageLoader.getInstance().displayImage("https://app.bargainshop.example/" + item.getPicImg(), bargainUserHead);

    }
}
