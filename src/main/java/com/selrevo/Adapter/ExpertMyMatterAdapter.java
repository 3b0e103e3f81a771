/*
 * Shows an expert's question list in a RecyclerView, with a display mode tag fixed at
 * construction. In tag 0 each row shows a state icon and picks its content background from isover.
 * Tags 1 and 2 hide the icon and use one fixed background each. Rows with isover 0 hide the
 * content and expert sections. A tap on the row opens one of three detail screens, chosen by
 * isover. Data arrives through setHjquestionList and addHjquestionList, and each call refreshes
 * the whole list.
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
import com.selrevo.Entity.ExpertMyMatterEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertQusetionExchangeActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;

import java.util.List;

public class ExpertMyMatterAdapter extends RecyclerView.Adapter<ExpertMyMatterAdapter.ViewHolder> {

    private List<ExpertMyMatterEntity.EntityBean.HjquestionListBean> hjquestionList;
    private Context context;
    /**
     * Only 0, 1 and 2 are handled in onBindViewHolder. Any other value leaves the state icon and
     * content background as a reused holder last had them.
     */
    private int tag = 0;

    public ExpertMyMatterAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    public void setHjquestionList(List<ExpertMyMatterEntity.EntityBean.HjquestionListBean> hjquestionList) {
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list. It needs an earlier setHjquestionList with a list that
     * accepts add, or the first add throws. Null or empty input still refreshes.
     */
    public void addHjquestionList(List<ExpertMyMatterEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView does not apply the item root's layout
        // parameters.
        View view = View.inflate(context, R.layout.item_expertmymatter, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ExpertMyMatterEntity.EntityBean.HjquestionListBean bean = hjquestionList.get(position);
        // The first row hides the top spacer. Every later row shows it.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }
        // Tag 0 keeps the icon visible, and its background is set further down from isover. Tag 1
        // uses bg_2, tag 2 uses bg_1, and both hide the icon with INVISIBLE so it still takes
        // space.
        if (tag == 0) {
            holder.ivMatterState.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.ivMatterState.setVisibility(View.INVISIBLE);
            holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_2));
        } else if (tag == 2) {
            holder.ivMatterState.setVisibility(View.INVISIBLE);
            holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_1));
        }
        holder.tvMatterTitle.setText(bean.getQtitile());    //案子标题
        final String s = "https://app.sample-market.example/" + bean.getQimgurls();                //案子图片

        holder.tvMatterContent.setText(bean.getQcontent()); //案子内容
        holder.tvMatterClass.setText(bean.getTagbigname());   //案子类别
        // An empty edusenduserlist throws at get(0). The catch lets the rest of the row bind,
        // resetting the avatar and name to their defaults.
        try {
            // The avatar path is appended to a fixed base URL, with blue_logo passed to the loader
            // as the fallback image. An empty sender list throws at get(0) and the catch resets
            // the avatar and name.
            MyGlideImageLoader.getInstance().displayImage("https://app.sample-market.example/" + bean.getEdusenduserlist().get(0).getPicImg(), R.mipmap.blue_logo, holder.cvImg);//专家头像
            String s1 = "https://app.sample-market.example/" + bean.getEdusenduserlist().get(0).getPicImg();
            holder.tvExpertName.setText(bean.getEdusenduserlist().get(0).getShowName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.cvImg.setImageResource(R.mipmap.blue_logo);
            holder.tvExpertName.setText("");
        }
        // 状态图片
        if (tag == 0) {
            int stateimg = 0;
            // For example, isover 2 gives the in-progress icon with bg_2, and isover 3 gives the
            // finished icon with bg_1.
            if (bean.getIsover() <= 2) {
                stateimg = R.mipmap.jingxingshi3;
                holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_2));
            } else if (bean.getIsover() > 2) {
                stateimg = R.mipmap.yiwanjie;
                holder.tvMatterContent.setBackground(context.getResources().getDrawable(R.drawable.shape_matter_content_bg_1));
            }
            if (stateimg != 0) {
                // Glide loads the local mipmap resource id into the state icon.
                Glide.with(context).load(stateimg).into(holder.ivMatterState);
            }
        }
        // isover 0 hides the content and expert sections. Every other value shows them again,
        // since holders are reused.
        if (bean.getIsover() == 0) {
            holder.llyMatterContent.setVisibility(View.GONE);
            holder.llyMatterExpert.setVisibility(View.GONE);
        } else {
            holder.llyMatterContent.setVisibility(View.VISIBLE);
            holder.llyMatterExpert.setVisibility(View.VISIBLE);
        }

        holder.wholell.setOnClickListener(new View.OnClickListener() {     //跳到未结案/以结案专家端
            @Override
            public void onClick(View v) {
                // isover 0 or 1 opens the unfinished-question details, 2 opens the question
                // exchange screen, and 3 or more opens the finished-question details. For example,
                // isover 5 goes to ExpertOverQDetailsActivity together with the sender id.
                int isover = bean.getIsover();
                Intent intent = new Intent();
                if (isover <= 1) {//未结案详情
                    intent.setClass(context, ExpertUnOverQDetailsActivity.class);
                    // Qid and isOver are joined onto "" and so go out as strings. The receiving
                    // screen must read them as string extras.
                    intent.putExtra("Qid", "" + bean.getId());
                    intent.putExtra("isOver", "" + isover);
                    context.startActivity(intent);
                } else if (isover >= 3) {//结案
                    intent.setClass(context, ExpertOverQDetailsActivity.class);
                    intent.putExtra("Qid", "" + bean.getId());
                    intent.putExtra("isOver", "" + isover);
                    intent.putExtra("sendUserID", "" + bean.getSenduserid());
                    context.startActivity(intent);
                } else if (isover == 2) {
                    intent.setClass(context, ExpertQusetionExchangeActivity.class);
                    intent.putExtra("Qid", "" + bean.getId());
                    intent.putExtra("isOver", "" + isover);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows until data is set.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_matter_state)
        ImageView ivMatterState;
        @BindView(R.id.tv_matter_title)
        TextView tvMatterTitle;
        @BindView(R.id.tv_matter_class)
        TextView tvMatterClass;
        @BindView(R.id.cv_img)
        CircleImageView cvImg;
        @BindView(R.id.tv_expert_name)
        TextView tvExpertName;
        @BindView(R.id.lly_matter_expert)
        LinearLayout llyMatterExpert;
        @BindView(R.id.tv_matter_content)
        TextView tvMatterContent;
        @BindView(R.id.v_padd)
        View vPadd;
        @BindView(R.id.WholeLL)
        LinearLayout wholell;
        @BindView(R.id.lly_matter_content)
        LinearLayout llyMatterContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through
            // ExpertMyMatterAdapter$ViewHolder_ViewBinding. A missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
