/*
 * Renders a LocalTitleVo as one list row using the local_item_title layout. createViewHolder wraps
 * each inflated row in a ViewHolder that finds its titleText view once, and each bind copies the
 * item's title name into that view.
 */
package com.selrevo.local.localView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.local.localBean.LocalTitleVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class LocalTitleView extends AbsItemHolder<LocalTitleVo, LocalTitleView.ViewHolder> {
    Context context;

    public LocalTitleView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.local_item_title;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LocalTitleVo item) {
        holder.titleText.setText(item.getTitleName());
    }

    static class ViewHolder extends AbsHolder {
        private TextView titleText;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once per holder and reused on every bind.
            titleText = (TextView) getViewById(R.id.titleText);
        }
    }
}
