/*
 * Binds one expert card: sets its side padding by whether the item's position is even or odd,
 * loads the expert's picture, and shows the name and education. A tap on the card opens the
 * expert's detail screen. All shown data comes from the teacher bean held by ExpertListVo.
 */
package com.selrevo.expert.ExpertView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.selrevo.expert.ExpertBean.ExpertListVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class ExpertListView extends AbsItemHolder<ExpertListVo, ExpertListView.ViewHolder> {

    Context context;

    public ExpertListView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExpertListVo expertListVo) {
        // Example: if 8dp is 24px, even positions get 24px left and 12px right, and odd positions
        // get 12px left and 24px right. Both get 24px at the bottom and none at the top, so an
        // even and an odd neighbour sit 12+12px apart. A position whose remainder is neither 0 nor
        // 1, such as a negative one, leaves the padding unchanged.
        final int PADDING = ScreenUtil.dip2px(context, 8);
        if (expertListVo.getPosition() % 2 == 0) {
            holder.rlExpertItem.setPadding(PADDING, 0, PADDING / 2, PADDING);
        } else if (expertListVo.getPosition() % 2 == 1) {
            holder.rlExpertItem.setPadding(PADDING / 2, 0, PADDING, PADDING);
        }
        // The picture path is appended to a fixed base address to form the image URL.
        MyGlideImageLoader.getInstance().displayImage(context, "http://app.example/" + expertListVo.getTeacherBeans().getPicpath(), holder.expertHead);
        holder.expertName.setText(expertListVo.getTeacherBeans().getName());
        holder.expertIntroduce.setText(expertListVo.getTeacherBeans().getEducation());
        holder.rlExpertItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpertDetailActivity.class);
                // The id travels as a string extra named Eid, made by concatenation; the toast
                // shows after the screen is started.
                intent.putExtra("Eid", "" + expertListVo.getTeacherBeans().getId());
                context.startActivity(intent);
                Toast.makeText(context, "行家详情" + 2019, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_new_expert;
    }


    static class ViewHolder extends AbsHolder {

        private ImageView expertHead;
        private RelativeLayout rlExpertItem;
        private TextView expertName;
        private TextView expertIntroduce;
        private TextView expertRanking;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            expertHead = (ImageView) getViewById(R.id.expert_head);
            rlExpertItem = (RelativeLayout) getViewById(R.id.rl_expert_item);
            expertName = (TextView) getViewById(R.id.expert_name);
            expertIntroduce = (TextView) getViewById(R.id.expert_introduce);
            expertRanking = (TextView) getViewById(R.id.expert_ranking);
        }
    }
}
