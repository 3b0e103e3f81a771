/*
 * Shows a fixed image cell. The bind step writes nothing, so the cell displays whatever
 * item_serve_4full_short_img defines.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.ServerBean.IMG_4Full_Short_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class IMG_4Full_Short_View extends AbsItemHolder<IMG_4Full_Short_Vo, IMG_4Full_Short_View.ViewHolder> {

    Context context;

    public IMG_4Full_Short_View(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_4full_short_img;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * No data from the item is applied. Every instance looks the same whatever the value it is
     * given.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_4Full_Short_Vo img_4Full_vo) {
    }

    static class ViewHolder extends AbsHolder {

        /**
         * The view is found after super(itemView), but nothing in this holder changes it.
         */
        private ImageView mimg_4full_short=(ImageView) getViewById(R.id.img_4full_short);

        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
