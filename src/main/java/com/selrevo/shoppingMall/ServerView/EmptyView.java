/*
 * Shows a single message row for an EmptyVo, putting the item's data into the
 * module_base_empty_text view of the empty_zixun_layout layout.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.ServerBean.EmptyVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class EmptyView extends AbsItemHolder<EmptyVo, EmptyView.ViewHolder> {

    Context context;

    public EmptyView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.empty_zixun_layout;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull EmptyVo item) {
        holder.emptyText.setText(item.getData());
    }

    static class ViewHolder extends AbsHolder {
        /**
         * The lookup runs once when the holder is built, after super(itemView), and the final
         * field keeps that view for every later bind.
         */
        private final TextView emptyText = getViewById(R.id.module_base_empty_text);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
