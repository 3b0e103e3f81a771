/*
 * Binds the header row above the reply list and shows the CommentLevel_2_header_Vo count in
 * parentheses, so 12 is shown as "(12)".
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.ServerBean.CommentLevel_2_header_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class Comment_Level2_header_View extends AbsItemHolder<CommentLevel_2_header_Vo, Comment_Level2_header_View.ViewHolder> {

    Context context;
    private TextView commentLevel2Count;
    private LinearLayout level2;
    private View v1;
    private View v2;

    public Comment_Level2_header_View(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.comment_level2_header_layout;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentLevel_2_header_Vo item) {

        // String concatenation formats the count, so setText receives a String rather than an int
        // that would be read as a resource id. A count of 0 shows "(0)".
        holder.commentLevel2Count.setText("(" + item.getCommtent_count() + ")");

    }

    static class ViewHolder extends AbsHolder {

        private TextView commentLevel2Count = getViewById(R.id.comment_level2_count);


        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }


    }


}
