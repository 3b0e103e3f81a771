/*
 * Shows a list of consultation orders in a RecyclerView, one row per entry, with refund badges,
 * order number, price, time and the first sender's avatar and name. Callers replace the data with
 * setHjquestionList or append a page with addHjquestionList, and both refresh every row.
 * onBindViewHolder reads the entry at the row position and wires three taps: each refund badge
 * opens TuikuanActivity with its state, and the consult area opens ExpertChatActivity with order,
 * sender and question ids. ViewHolder gets its views through ButterKnife.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Entity.YichangIndentEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.View.Activity.my.TuikuanActivity;
import com.selrevo.customView.CircleImageView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ExpertMyConsultYichangAdapter extends RecyclerView.Adapter<ExpertMyConsultYichangAdapter.ViewHolder> {
    /**
     * Stays null until setHjquestionList is called. getItemCount reports 0 for null.
     */
    private List<YichangIndentEntity.EntityBean.HjquestionListBean> hjquestionList;
    private Context context;
    private int tag = 1;

    public ExpertMyConsultYichangAdapter(Context context) {
        this.context = context;
    }

    public void setHjquestionList(List<YichangIndentEntity.EntityBean.HjquestionListBean> hjquestionList) {
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list that is already held. It needs an earlier setHjquestionList call with
     * a list that accepts add, because a null list throws on the first add. Null or empty input
     * adds nothing but still refreshes.
     */
    public void addHjquestionList(List<YichangIndentEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        // notifyDataSetChanged rebinds every row, not only the appended range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_expertmyconsultyichang, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // getOrder is dereferenced with no null check here and below, so each entry must carry an
        // order.
        final YichangIndentEntity.EntityBean.HjquestionListBean bean = hjquestionList.get(position);
        // Status 2 shows only the refund-in-progress badge, 3 shows only the refund-complete
        // badge, and any other value shows neither. For example, status 1 hides both. Every branch
        // sets both views because holders are reused and must not keep an earlier row's badge.
        if (bean.getOrder().getTuikuanStatus() == 2) {
            holder.ivTuikuanwancheng.setVisibility(View.GONE);
            holder.ivTuikuanzhong.setVisibility(View.VISIBLE);
        } else if (bean.getOrder().getTuikuanStatus() == 3) {
            holder.ivTuikuanwancheng.setVisibility(View.VISIBLE);
            holder.ivTuikuanzhong.setVisibility(View.GONE);
        } else {
            holder.ivTuikuanwancheng.setVisibility(View.GONE);
            holder.ivTuikuanzhong.setVisibility(View.GONE);
        }
        // The first row hides the spacer so the list starts flush. Every other row shows it.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }
        // isover 4 hides the message dot and the message-count area. Any other value shows both.
        if (bean.getIsover() == 4) {
            holder.vMess.setVisibility(View.GONE);
            holder.llyMesscount.setVisibility(View.GONE);
        } else {
            holder.vMess.setVisibility(View.VISIBLE);
            holder.llyMesscount.setVisibility(View.VISIBLE);
        }
        holder.vMess.setVisibility(View.GONE);
        // An empty or missing sender list throws here. The throw is caught so the rest of the row
        // still binds, with the default avatar and an empty name.
        try {
            // The avatar path is appended to a fixed base URL. blue_logo is passed to the loader
            // as the fallback image.
            MyGlideImageLoader.getInstance().displayImage("https://app.sample-market.example/" + bean.getEdusenduserlist().get(0).getPicImg(), R.mipmap.blue_logo, holder.cvImg);
            holder.tvTeacherName.setText(bean.getEdusenduserlist().get(0).getShowName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.cvImg.setImageResource(R.mipmap.blue_logo);
            holder.tvTeacherName.setText("");
        }
        holder.tvTime.setText(bean.getCreattime());
        holder.tvDingdanhao.setText(bean.getOrder().getOrderNo());
        // qprice goes through String.valueOf so that setText receives text and never treats the
        // number as a string resource id.
        holder.tvJiage.setText(String.valueOf(bean.getQprice()));

        // Listeners are set again on every bind, so a reused holder's taps act on the current
        // row's bean and not on a previous one.
        holder.ivTuikuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {      //退款中
                Intent intent = new Intent(context, TuikuanActivity.class);
                // The state extra repeats the tuikuanStatus value that made this badge visible: 2
                // here and 3 in the listener below.
                intent.putExtra("state", 2);
                intent.putExtra("orderId", bean.getOrderid());
                context.startActivity(intent);
            }
        });

        holder.ivTuikuanwancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {     //退款完成
                Intent intent = new Intent(context, TuikuanActivity.class);
                intent.putExtra("state", 3);
                intent.putExtra("orderId", bean.getOrderid());
                context.startActivity(intent);
            }
        });

        holder.llyConsultExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExpertChatActivity.class);
                // orderId is put before the sender check. The early return then drops the intent
                // without starting anything.
                intent.putExtra("orderId", bean.getOrderid());
                // The chat target is the first sender's user name, read from the same entry as the
                // avatar and name above. Without a sender the tap does nothing.
                if (bean.getEdusenduserlist() == null || bean.getEdusenduserlist().isEmpty()) {
                    return;
                }
                intent.putExtra("targetId", bean.getEdusenduserlist().get(0).getUserName());
                intent.putExtra("name", bean.getEdusenduserlist().get(0).getShowName());
                // isover, question id, both user ids and the order's refund flag go to the chat
                // screen along with the order. The "come" value 1 is a fixed extra.
                intent.putExtra("isconsultover", bean.getIsover());
                intent.putExtra("come", 1);
                intent.putExtra("qid", bean.getId());
                intent.putExtra("saveuid", bean.getSaveuserid());
                intent.putExtra("senduid", bean.getSenduserid());
                intent.putExtra("istuikuang", bean.getOrder().getIstuikuan());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Asks the IM client for the unread count of the private conversation with targetid. A count
     * above zero shows the vMess dot and zero hides it. onError leaves the dot unchanged.
     */
    private void getmyUnreadCount(final ViewHolder holder, final String targetid) {
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, targetid, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    holder.vMess.setVisibility(View.VISIBLE);
                } else {
                    holder.vMess.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    /**
     * Holds the row's views. The fields are package-visible so the binding class can assign and
     * clear them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tuikuanzhong)
        ImageView ivTuikuanzhong;
        @BindView(R.id.iv_tuikuanwancheng)
        ImageView ivTuikuanwancheng;
        @BindView(R.id.tv_dingdanhao)
        TextView tvDingdanhao;
        @BindView(R.id.tv_jiage)
        TextView tvJiage;
        @BindView(R.id.v_padd)
        View vPadd;
        @BindView(R.id.cv_img)
        CircleImageView cvImg;
        @BindView(R.id.v_mess)
        View vMess;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_messcount)
        TextView tvMesscount;
        @BindView(R.id.lly_messcount)
        LinearLayout llyMesscount;
        @BindView(R.id.tv_mattercontent)
        TextView tvMattercontent;
        @BindView(R.id.lly_consult_expert)
        LinearLayout llyConsultExpert;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView through
            // ExpertMyConsultYichangAdapter$ViewHolder_ViewBinding. A missing id makes
            // construction throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
