/*
 * Binds an AdvertisingImgVo row in a recycler list. Its holder looks up one ImageView, and each
 * bind loads the item's image URL into it through MyGlideImageLoader.getInstance().
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.shoppingMall.ServerBean.AdvertisingImgVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class AdvertisingImgVoImgItemView extends AbsItemHolder<AdvertisingImgVo, AdvertisingImgVoImgItemView.ViewHolder> {

    Context context;

    public AdvertisingImgVoImgItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_advertising_img;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AdvertisingImgVo item) {
        // The context kept at construction goes to the loader, and the image is set as a
        // background.
        MyGlideImageLoader.getInstance().displayBgImage(context, item.getImgURL(), holder.madvertisingImg);
    }

    static class ViewHolder extends AbsHolder {

        /**
         * Instance field initializers run after super(itemView) returns, so this lookup happens
         * once per holder, not on every bind.
         */
        private ImageView madvertisingImg = getViewById(R.id.advertisingImg);

        ViewHolder(@NonNull View itemView) {
            super(itemView);


        }


    }


}
