/*
 * Shows one product card in a two-column grid, with an image, name, price and sales count. Tapping
 * the card opens the product detail screen. The ViewHolder finds its views once in its
 * constructor. onBindViewHolder then sets padding by the item's grid position, fills the views and
 * attaches the click handler to the whole card.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.ServerBean.Price_IMG_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class Price_IMG_View extends AbsItemHolder<Price_IMG_Vo, Price_IMG_View.ViewHolder> {

    Context context;

    public Price_IMG_View(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_price_img;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Price_IMG_Vo price_img_vo) {

        // The insets are in dp and converted to pixels. The outer edge gets 8dp and the inner side
        // gets 4dp+1dp. The two inner sides of a row together leave a 10dp gap.
        int paddingSize_8 = ScreenUtil.dip2px(context, 8);
        int paddingSize_4 = ScreenUtil.dip2px(context, 4);
        int paddingSize_1 = ScreenUtil.dip2px(context, 1);

        // Even positions are left cells and odd positions are right cells. Unlike the image cells,
        // no top inset is added for the first row. A negative odd position matches neither branch,
        // so the padding stays as it was.
        if (price_img_vo.getPosition() % 2 == 0) {
            //左边
            holder.rlView.setPadding(paddingSize_8, 0, paddingSize_4 + paddingSize_1, paddingSize_8);
        } else if (price_img_vo.getPosition() % 2 == 1) {
            //右边
            holder.rlView.setPadding(paddingSize_4 + paddingSize_1, 0, paddingSize_8, paddingSize_8);
        }

        // Only the logo is loaded here, and there is no thumbnail fallback.
        MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/" + price_img_vo.getGoodslistBean().getLogo(), holder.mprice_img);
        // Concatenating with "" turns the number into text, so setText gets a CharSequence and not
        // a resource id.
        holder.mprice.setText("" + price_img_vo.getGoodslistBean().getCurrentPrice());
        holder.goodsTitle.setText("" + price_img_vo.getGoodslistBean().getGoodName());
        holder.mprice_text.setText("销量:" + price_img_vo.getGoodslistBean().getPageBuycount());
        // The whole card is clickable. The listener captures this bind's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodId", "" + price_img_vo.getGoodslistBean().getGoodId());
                context.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends AbsHolder {
        private RelativeLayout rlView;
        private ImageView mprice_img;
        private TextView goodsTitle;
        private TextView mprice;
        private TextView mprice_text;
        /**
         * A reference to the inflated root is kept, so the bind step can attach the card-wide
         * click listener.
         */
        private View itemView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;

            // These lookups run in the constructor body after super(itemView), so each view is
            // found once per holder.
            rlView = (RelativeLayout) getViewById(R.id.rl_root_view);
            mprice_img = (ImageView) getViewById(R.id.price_img);
            goodsTitle = (TextView) getViewById(R.id.goods_title);
            mprice = (TextView) getViewById(R.id.price);
            mprice_text = (TextView) getViewById(R.id.price_icon);
        }
    }
}
