/*
 * Binds a two-button row. One button opens the expert search screen and the other opens the screen
 * for asking a question; each shows a short toast after starting its screen. The binding reads
 * nothing from RedBlueButtonVo and only sets listeners, so each bind replaces the listeners on the
 * recycled holder.
 */
package com.selrevo.expert.ExpertView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertSearchActivity;
import com.selrevo.expert.Activity.ExpertUserPutQuestionsActivity;
import com.selrevo.expert.ExpertBean.RedBlueButtonVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class ExpertRedBlueButtonView extends AbsItemHolder<RedBlueButtonVo, ExpertRedBlueButtonView.ViewHolder> {
    private View view;
    private LinearLayout ll;
    private LinearLayout IWentConsultation;
    private LinearLayout FindExpert;
    private View view2;

    /**
     * Kept from construction and used to start screens and show toasts.
     */
    Context context;

    public ExpertRedBlueButtonView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RedBlueButtonVo redBlueButtonVo) {

        // Both intents name their target class directly and carry no extras.
        holder.FindExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpertSearchActivity.class);
                context.startActivity(intent);
                Toast.makeText(context, "找行家", Toast.LENGTH_SHORT).show();
            }
        });
        holder.IWentConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExpertUserPutQuestionsActivity.class);
                context.startActivity(intent);
                Toast.makeText(context, "我要咨询", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_expert_red_blue_bt;
    }


    /**
     * Looks up both button containers by id in item_expert_red_blue_bt.
     */
    static class ViewHolder extends AbsHolder {

        private LinearLayout IWentConsultation;
        private LinearLayout FindExpert;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            IWentConsultation = (LinearLayout) getViewById(R.id.IWentConsultation);
            FindExpert = (LinearLayout) getViewById(R.id.FindExpert);
        }
    }
}
