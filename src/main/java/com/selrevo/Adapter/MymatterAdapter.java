/*
 * Lists question entries in a RecyclerView and styles each row by two values: the adapter's tag,
 * fixed at construction, and the entry's isover state. tag decides which state and action icons
 * appear at all. isover picks the icons and backgrounds, whether the expert section appears, and
 * where a tap goes. States 1 and above open one of three detail screens, and state 0 is handed to
 * the registered MymatterAdapterListener. Data arrives through setHjquestionList and
 * addHjquestionList, and both refresh the whole list.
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

import com.bumptech.glide.Glide;
import com.selrevo.Entity.MymatterEntity;
import com.selrevo.R;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertQusetionExchangeActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;
import com.selrevo.expert.ExpertView.PayPopuView;

import java.util.List;

public class MymatterAdapter extends RecyclerView.Adapter<MymatterAdapter.ViewHolder> {

    private Context context;
    /**
     * tag 0 shows the state icon and hides the action icon. tag 2 hides the action icon and makes
     * the state icon invisible, so its space remains. Any other value makes the state icon
     * invisible and shows the action icon.
     */
    private int tag = 0;
    private List<MymatterEntity.EntityBean.HjquestionListBean> hjquestionList;

    private MymatterAdapterListener mymatterAdapterListener;
    private PayPopuView payPopuView;

    public void setAdapterListener(MymatterAdapterListener mymatterAdapterListener) {
        this.mymatterAdapterListener = mymatterAdapterListener;
    }

    public interface MymatterAdapterListener {
        void mOnClick(MymatterEntity.EntityBean.HjquestionListBean hjquestionBean);
    }

    /**
     * Replaces the list with the caller's own instance and redraws every row.
     */
    public void setHjquestionList(List<MymatterEntity.EntityBean.HjquestionListBean> hjquestionList) {
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the stored list, so setHjquestionList must have run first. A null or
     * empty batch adds nothing but still triggers a full refresh.
     */
    public void addHjquestionList(List<MymatterEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public MymatterAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mymatter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final MymatterEntity.EntityBean.HjquestionListBean hjquestionBean = hjquestionList.get(position);

        // Recycled holders may carry the previous row's state, so every visibility here is set in
        // both branches. The top spacer is hidden only for the first row.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }

        if (tag == 0) holder.ivMatterState.setVisibility(View.VISIBLE);
        else holder.ivMatterState.setVisibility(View.INVISIBLE);

        // With tag 1 and isover 3, the action icon is visible and later gets the review
        // background. With tag 0 or 2, it stays hidden whatever the state.
        if (tag == 0 || tag == 2) holder.ivMatterMove.setVisibility(View.GONE);
        else holder.ivMatterMove.setVisibility(View.VISIBLE);

        // The expert avatar and name are filled only from state 2 onward. Any exception in this
        // block, such as missing user info, is printed, and the rest of the row is still bound.
        if (hjquestionBean.getIsover() >= 2) {
            try {
                Glide.with(context)
                        .load("https://app.server.example/" + hjquestionBean.getHjuserinfo().getPicpath() )
                        .into(holder.cvImg);
                holder.tvExpertName.setText(hjquestionBean.getHjuserinfo().getUsername());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tvMatterTitle.setText(hjquestionBean.getQtitile());
        holder.tvMatterContent.setText(hjquestionBean.getQcontent());
        holder.tvMatterClass.setText(hjquestionBean.getTagbigname());

        // The state icon is loaded only in tag 0 mode. An isover outside 0 to 4 leaves stateimg at
        // 0, so nothing is loaded.
        if (tag == 0) {
            int stateimg = 0;
            switch (hjquestionBean.getIsover()) {
                case 0:
                    stateimg = R.mipmap.daifukuan3;//待付款
                    break;
                case 1:
                    stateimg = R.mipmap.paidanzhong;//派单中
                    break;
                case 2:
                    stateimg = R.mipmap.jingxingshi3;//进行中
                    break;
                case 3:
                    stateimg = R.mipmap.daipinglun3;//待评价
                    break;
                case 4:
                    stateimg = R.mipmap.yiwanjie;//已完结
                    break;

            }
            if (stateimg != 0)
                Glide.with(context)
                        .load(stateimg)
                        .into(holder.ivMatterState);

        }

        // States 0 and 1 hide both the content block and the expert block; state 2 and above show
        // both.
        if (hjquestionBean.getIsover() == 0 || hjquestionBean.getIsover() == 1) {
            holder.llyMatterContent.setVisibility(View.GONE);
        } else {
            holder.llyMatterContent.setVisibility(View.VISIBLE);
        }

        if (hjquestionBean.getIsover() == 1 || hjquestionBean.getIsover() == 0) {
            holder.llyMatterExpert.setVisibility(View.GONE);
        } else {
            holder.llyMatterExpert.setVisibility(View.VISIBLE);
        }

        // The action icon is go-review for state 3 and go-pay below 1. Other states clear the
        // background.
        if (hjquestionBean.getIsover() == 3) {
            holder.ivMatterMove.setBackground(context.getResources().getDrawable(R.mipmap.qupingjia3));
        } else if (hjquestionBean.getIsover() < 1) {
            holder.ivMatterMove.setBackground(context.getResources().getDrawable(R.mipmap.qufukuan3));
        } else {
            holder.ivMatterMove.setBackground(null);
        }

        // The content background starts as style 1 so that a recycled holder drops its previous
        // style, and states 2 and 3 then override it. For example, isover 3 ends with style 3,
        // while 0, 1 and 4 keep style 1.
        holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_1));
        switch (hjquestionBean.getIsover()) {
            case 2:
                holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_2));
                break;
            case 3:
                holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_3));
                break;
            case 4:
                holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_1));
                break;
            default:
                break;

        }

        holder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isover is read at tap time from the bound entry. State 0 goes to the listener,
                // which must be set by then. The other states start a screen with the id and state
                // as string extras, and states 3 and up also send the sender user id. Negative
                // states match no branch and do nothing.
                int isover = hjquestionBean.getIsover();
                Intent intent = new Intent();
                if (isover == 0) {
                    mymatterAdapterListener.mOnClick(hjquestionBean);
                } else if (isover == 1) {
                    intent.setClass(context, ExpertUnOverQDetailsActivity.class);
                    intent.putExtra("Qid", hjquestionBean.getId() + "");
                    intent.putExtra("isOver", isover+"");
                    context.startActivity(intent);
                } else if (isover >= 3) {
                    intent.setClass(context, ExpertOverQDetailsActivity.class);
                    intent.putExtra("Qid", hjquestionBean.getId() + "");
                    intent.putExtra("isOver", isover+"");
                    intent.putExtra("sendUserID", hjquestionBean.getSenduserid() + "");
                    context.startActivity(intent);
                } else if (isover == 2) {
                    intent.setClass(context, ExpertQusetionExchangeActivity.class);
                    intent.putExtra("Qid", hjquestionBean.getId() + "");
                    intent.putExtra("isOver", isover+"");
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setHjquestionList call, counts as empty.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_layout)
        LinearLayout llLayout;
        @BindView(R.id.lly_matter_expert)
        LinearLayout llyMatterExpert;
        @BindView(R.id.v_padd)
        View vPadd;
        @BindView(R.id.tv_matter_title)
        TextView tvMatterTitle;
        @BindView(R.id.iv_matter_state)
        ImageView ivMatterState;
        @BindView(R.id.cv_img)
        CircleImageView cvImg;
        @BindView(R.id.tv_matter_content)
        TextView tvMatterContent;
        @BindView(R.id.tv_matter_class)
        TextView tvMatterClass;
        @BindView(R.id.iv_matter_move)
        ImageView ivMatterMove;
        @BindView(R.id.tv_expert_name)
        TextView tvExpertName;
        @BindView(R.id.lly_matter_content)
        LinearLayout llyMatterContent;


        /**
         * Binding throws if item_mymatter lacks any annotated id or holds a view of another type
         * there.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
