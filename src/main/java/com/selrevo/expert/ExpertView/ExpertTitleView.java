/*
 * Binds a section title row: a colour strip, the title text, and a see-more button whose action
 * depends on the Vo's moreType. The holder fields carry @BindView annotations, but the holder
 * constructor also fills them itself with getViewById.
 */
package com.selrevo.expert.ExpertView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertMoreQuestionsActivity;
import com.selrevo.expert.ExpertBean.ExpertTitleVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class ExpertTitleView extends AbsItemHolder<ExpertTitleVo, ExpertTitleView.ViewHolder> {

    Context context;

    public ExpertTitleView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExpertTitleVo expertTitleVo) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getDecorateColor must return a valid colour such as #RRGGBB.
        holder.colorView.setBackgroundColor(Color.parseColor(expertTitleVo.getDecorateColor()));
        holder.titleText.setText(expertTitleVo.getTitle());
        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // moreType 0 opens the more-questions screen, 1 only shows a toast, and any other
                // value does neither. The toast after the switch shows in every case, including
                // after a screen is started.
                switch (expertTitleVo.getMoreType()){
                    case 0:
                        intent.setClass(context, ExpertMoreQuestionsActivity.class);
                        context.startActivity(intent);
                        break;
                    case 1:
                        Toast.makeText(context, "去行家列表", Toast.LENGTH_SHORT).show();
                        break;
                }
                Toast.makeText(context, "跳转至更多问题", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_expert_title_layout;
    }

    static class ViewHolder extends AbsHolder {
        @BindView(R.id.colorView)
        View colorView;
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.see_more)
        LinearLayout seeMore;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found here directly, by the same ids the @BindView annotations name.
            colorView = getViewById(R.id.colorView);
            titleText = (TextView) getViewById(R.id.title_text);
            seeMore = (LinearLayout) getViewById(R.id.see_more);
        }
    }
}
