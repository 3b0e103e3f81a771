/*
 * Shows one product image as a cell in a two-column grid, and opens the product detail screen when
 * the image is tapped. The holder library calls getLayoutResId and createViewHolder first, then
 * onBindViewHolder for each item. The bind step sets padding from the item's grid position and its
 * size value, then loads a thumbnail or a fallback image. The click carries the product's link
 * value as the "goodId" extra.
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
import com.selrevo.shoppingMall.ServerBean.IMG_2Full_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class IMG_2Full_View extends AbsItemHolder<IMG_2Full_Vo, IMG_2Full_View.ViewHolder> {

    Context context;

    public IMG_2Full_View(Context context) {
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
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_2Full_Vo img_2Full_vo) {
        // The outer edge and the first row's top always get a fixed 8dp. The inner gap and the
        // bottom come from the item's size value, and the bottom is twice that value. For example,
        // size 4 on a left cell gives right 4dp and bottom 8dp, in pixels.
        int paddingSize = ScreenUtil.dip2px(context, 8);
       int paddingSize_small = ScreenUtil.dip2px(context, img_2Full_vo.getSize());

        // Even positions are left cells and odd positions are right cells. Position 0 or 1 also
        // gets a top inset so the first row clears the edge. A negative odd position gives -1
        // here, so neither branch runs and the padding is left as it was.
        if (img_2Full_vo.getPosition()%2==0){
            //左边
            holder.rlView.setPadding(paddingSize, 0, paddingSize_small, paddingSize_small*2);
            if (img_2Full_vo.getPosition() == 0) {
                holder.rlView.setPadding(paddingSize, paddingSize, paddingSize_small, paddingSize_small*2);
            }
        }else if (img_2Full_vo.getPosition()%2==1){
            //右边
            holder.rlView.setPadding(paddingSize_small, 0, paddingSize, paddingSize_small*2);
            if (img_2Full_vo.getPosition() == 1) {
                holder.rlView.setPadding(paddingSize_small, paddingSize, paddingSize, paddingSize_small*2);
            }
        }
        // The thumbnail is preferred. The full image name is used only when the thumbnail is null
        // or empty, and either name is appended to the fixed image host prefix.
        if (!TextUtils.isEmpty(img_2Full_vo.getGoodslistBean().getThumbnailimg())){
            MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/"+img_2Full_vo.getGoodslistBean().getThumbnailimg(), holder.mimg_2full);
        }else {
            MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/"+img_2Full_vo.getGoodslistBean().getImagesUrl(), holder.mimg_2full);
        }
        // The listener closes over this bind's item, so a recycled view always opens the product
        // bound last. Concatenating with "" turns the link value into a String, and a null value
        // becomes "null".
        holder.mimg_2full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", "" + img_2Full_vo.getGoodslistBean().getLinkAddress());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Java runs the field initializers after the AbsHolder constructor returns, so both view
     * lookups happen only once the base class has been given itemView.
     */
    static class ViewHolder extends AbsHolder {
        private ImageView mimg_2full=(ImageView) getViewById(R.id.img_2full);
        private ConstraintLayout rlView = (ConstraintLayout) getViewById(R.id.rl_root_view);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
