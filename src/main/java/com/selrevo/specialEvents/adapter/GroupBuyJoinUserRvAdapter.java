/*
 * Binds each group-buy participant from BakeGroupMsgBean's spell group list into an
 * item_join_group_person row, showing the participant's quantity and avatar. The avatar URL is a
 * fixed host followed by the item's image path.
 */
package com.selrevo.specialEvents.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.specialEvents.beans.BakeGroupMsgBean;

import java.util.List;

public class GroupBuyJoinUserRvAdapter extends BaseQuickAdapter<BakeGroupMsgBean.EntityBean.SpellGroupListBean, BaseViewHolder> {

    public GroupBuyJoinUserRvAdapter(@Nullable List<BakeGroupMsgBean.EntityBean.SpellGroupListBean> data) {
        super(R.layout.item_join_group_person, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BakeGroupMsgBean.EntityBean.SpellGroupListBean spellGroupListBean) {
        // Appends 吨 (tonne) directly to the group number, with no space between them.
        baseViewHolder.setText(R.id.buyCount, spellGroupListBean.getGroupNum() + "吨");
        CircleImageView joinUserHead = baseViewHolder.getView(R.id.joinUserHead);
        MyGlideImageLoader.getInstance().displayImage("https://app.bargainshop.example/" + spellGroupListBean.getPicImg(), joinUserHead);
    }
}
