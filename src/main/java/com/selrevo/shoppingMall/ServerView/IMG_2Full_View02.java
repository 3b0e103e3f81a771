/*
 * Shows one product image as a cell in a two-column grid, the same way as IMG_2Full_View but for
 * IMG_2Full_Vo_02 data. The bind step reads the inner gap from getPaddingSize, falls back from the
 * thumbnail to the logo, and passes getGoodId as the "goodId" extra. Both holders inflate the same
 * layout, so both must keep the same view ids.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.ServerBean.IMG_2Full_Vo_02;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class IMG_2Full_View02 extends AbsItemHolder<IMG_2Full_Vo_02, IMG_2Full_View02.ViewHolder> {

    Context context;

    public IMG_2Full_View02(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_2full_img;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_2Full_Vo_02 img_2Full_vo_02) {


        // The 8dp outer inset is fixed. The inner inset is the item's padding value in dp, and the
        // bottom is twice that. For example, padding 5 gives a bottom of 10dp, converted to
        // pixels.
        int paddingSize = ScreenUtil.dip2px(context, 8);
       int paddingSize_small = ScreenUtil.dip2px(context, img_2Full_vo_02.getPaddingSize());

        // Even positions are left cells and odd positions are right cells. Positions 0 and 1 form
        // the first row, so they alone get the 8dp top inset; every later row has a top of 0.
        if (img_2Full_vo_02.getPosition()%2==0){
            //左边
            holder.rlView.setPadding(paddingSize, 0, paddingSize_small, paddingSize_small * 2);
            if (img_2Full_vo_02.getPosition() == 0) {
                holder.rlView.setPadding(paddingSize, paddingSize, paddingSize_small, paddingSize_small * 2);
            }
        }else if (img_2Full_vo_02.getPosition()%2==1){
            //右边
            holder.rlView.setPadding(paddingSize_small, 0, paddingSize, paddingSize_small * 2);
            if (img_2Full_vo_02.getPosition() == 1) {
                holder.rlView.setPadding(paddingSize_small, paddingSize, paddingSize, paddingSize_small * 2);
            }
        }
        // The logo is shown only when the thumbnail is null or empty. Either name is joined to the
        // fixed image host prefix.
        if (!TextUtils.isEmpty(img_2Full_vo_02.getGoodslistBeans().getThumbnail())){
            MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/"+img_2Full_vo_02.getGoodslistBeans().getThumbnail(), holder.mimg_2full);
        }else {
            MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/"+img_2Full_vo_02.getGoodslistBeans().getLogo(), holder.mimg_2full);
        }
        // The listener captures this bind's item. A recycled view therefore always opens the
        // product it currently shows.
        holder.mimg_2full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", "" + img_2Full_vo_02.getGoodslistBeans().getGoodId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The field initializers run after super(itemView), so the id lookups happen only after the
     * base holder has the inflated view.
     */
    static class ViewHolder extends AbsHolder {
        private ImageView mimg_2full=(ImageView) getViewById(R.id.img_2full);
        private ConstraintLayout rlView = (ConstraintLayout) getViewById(R.id.rl_root_view);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
