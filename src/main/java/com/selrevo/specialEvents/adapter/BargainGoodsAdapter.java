/*
 * Binds each bargain goods entry to an item_bargain_goods row through BaseQuickAdapter's convert
 * callback: name, participant count and price as text, a status-dependent button label, and the
 * logo loaded from a fixed host plus the item's path. Taps on the button are passed as child
 * clicks to whatever listener the owning screen registers on the adapter.
 */
package com.selrevo.specialEvents.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.specialEvents.beans.BargainGoodsListBean;

import java.util.List;

public class BargainGoodsAdapter extends BaseQuickAdapter<BargainGoodsListBean.EntityBean.BargainGoodListBean, BaseViewHolder> {


    /**
     * super always receives item_bargain_goods as the row layout.
     */
    public BargainGoodsAdapter(int layoutResId, @Nullable List<BargainGoodsListBean.EntityBean.BargainGoodListBean> data) {
        super(R.layout.item_bargain_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainGoodsListBean.EntityBean.BargainGoodListBean item) {
        helper.setText(R.id.goodName, item.getGoodName());
        helper.setText(R.id.text1, item.getGoodName());
        helper.setText(R.id.joinCount, item.getPeopleNum() + " 人参加砍价");
        helper.setText(R.id.currentPrice, "￥ " + item.getCurrentPrice());
        CustomRoundAngleImageView custom = helper.getView(R.id.price_img);

        // Status 0, 1 and 2 each choose a label; any other value keeps the label that a recycled
        // row or the layout already had.
        switch (item.getBargainStatus()) {
            case 0:
                helper.setText(R.id.cutOneKnife, "点击免费拿");
                break;

            case 1:
                helper.setText(R.id.cutOneKnife, "进入砍价");
                break;

            case 2:
                helper.setText(R.id.cutOneKnife, "砍价成功");
                break;

            default:
                break;

        }

        MyGlideImageLoader.getInstance().displayImage("https://app.bargainshop.example/" + item.getLogo(), custom);
        helper.addOnClickListener(R.id.cutOneKnife);


    }
}
