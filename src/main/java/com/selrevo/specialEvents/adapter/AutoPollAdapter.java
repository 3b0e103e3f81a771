/*
 * Drives a RecyclerView that scrolls without end over a short list of winners: getItemCount
 * reports Integer.MAX_VALUE and onBindViewHolder folds every adapter position back onto the list
 * with a modulo, so the rows repeat in a cycle. Each row shows a congratulation line with the user
 * name, a line with price and goods name, and the end time cut to minute precision. The
 * constructor and setDatas keep the caller's list by reference.
 */
package com.selrevo.specialEvents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.Utils.Utils;
import com.selrevo.specialEvents.beans.BargainGoodsListBean;

import java.util.List;

public class AutoPollAdapter  extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {


    private Context mContext;
    private List<BargainGoodsListBean.EntityBean.AllInitiatorListBean> mData;




    public AutoPollAdapter(Context context, List<BargainGoodsListBean.EntityBean.AllInitiatorListBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Only swaps the reference; nothing here tells the RecyclerView, so the caller must notify it
     * before the new entries appear.
     */
    public void setDatas(List<BargainGoodsListBean.EntityBean.AllInitiatorListBean> mDatas){
        this.mData = mDatas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_success_user, parent, false);
        return new BaseViewHolder(view);


    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards the modulo below, which would throw ArithmeticException on size 0; with a null or
        // empty list a recycled row keeps whatever text it already held.
        if (mData == null || mData.isEmpty()) {
            return;
        }

        // With 3 entries, position 7 maps to 7 % 3 = 1, so the second entry is shown again.
        BargainGoodsListBean.EntityBean.AllInitiatorListBean allInitiatorListBean = mData.get(position % mData.size());
        String userName = "恭喜" + allInitiatorListBean.getUserName();
        String showContent = "【免费获得价值 " + allInitiatorListBean.getCurrentPrice() + "元 的 " + allInitiatorListBean.getGoodName() + " 服务】";
        // The end time is parsed with the seconds pattern and re-rendered with the minutes
        // pattern, so the seconds are dropped.
        String endTimeStr = Utils.timeToFormatData(Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss", allInitiatorListBean.getEndTime()), "yyyy-MM-dd HH:mm");
        holder.bargainUsername.setText(userName);
        holder.bargainShowContent.setText(showContent);
        holder.bargainTime.setText(endTimeStr);



    }


    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }


    /**
     * 基础ViewHolder
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView bargainTime, bargainShowContent, bargainUsername;

        public BaseViewHolder(View itemView) {
            super(itemView);
            bargainTime = (TextView) itemView.findViewById(R.id.bargain_time);
            bargainShowContent = (TextView) itemView.findViewById(R.id.bargain_show_content);
            bargainUsername = (TextView) itemView.findViewById(R.id.bargain_username);

        }
    }

}
