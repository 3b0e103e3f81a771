/*
 * Shows a small coloured title row. The bind step sets the text and the colour from the item, and
 * hides the text when it is empty.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.ServerBean.SamllTitleVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class SamllTitleItemView extends AbsItemHolder<SamllTitleVo, SamllTitleItemView.ViewHolder> {

    Context context;

    public SamllTitleItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_samlltitle;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SamllTitleVo samllTitleVo) {
        // An empty name makes the text INVISIBLE, which keeps its space in the row. Any other
        // value makes it visible again, which a recycled view needs. A null name throws here.
        if (samllTitleVo.getSamllTitleName().equals("")) {
            holder.msamllTitleName.setVisibility(View.INVISIBLE);
        } else {
            holder.msamllTitleName.setVisibility(View.VISIBLE);
        }
        holder.msamllTitleName.setText(samllTitleVo.getSamllTitleName());
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for an unknown value.
        holder.msamllTitleName.setTextColor(Color.parseColor(samllTitleVo.getColorValue()));
    }

    static class ViewHolder extends AbsHolder {
        private final TextView msamllTitleName = (TextView) getViewById(R.id.samllTitleName);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
