/*
 * Shows a fixed image cell. Binding is empty, so the cell displays only what item_serve_4full_img
 * defines.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.shoppingMall.ServerBean.IMG_4Full_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class IMG_4Full_View extends AbsItemHolder<IMG_4Full_Vo, IMG_4Full_View.ViewHolder> {

    Context context;

    public IMG_4Full_View(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_4full_img;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The item is ignored. The cell's look comes from the layout alone, and no click handling is
     * added.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_4Full_Vo img_4Full_vo) {
    }

    static class ViewHolder extends AbsHolder {

        /**
         * The lookup runs after the AbsHolder constructor, and the view is not changed afterwards.
         */
        private ImageView mimg_4full=(ImageView) getViewById(R.id.img_4full);

        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
