/*
 * Shows a horizontally scrolling row of priced product cards. The outer bind does the same as
 * IMG_3Full_Rv but feeds an RvAdapter the item's center product list, with the
 * item_serve_price_img_03 card layout. Each card's convert step sets its image, name, price, sales
 * count and an optional discount badge with a struck-through original price. Clicks are handled
 * both by the adapter's item listener and by a listener on each card's root view.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.IMG_3Full_Rv_Vo_02;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.List;

public class IMG_3Full_Rv02 extends AbsItemHolder<IMG_3Full_Rv_Vo_02, IMG_3Full_Rv02.ViewHolder> {
    private RecyclerView imgRv;
    private TextView titleText;
    Context context;
    private RvAdapter rvAdapter;

    public IMG_3Full_Rv02(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_serve_3full_img_rv;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_3Full_Rv_Vo_02 img_3Full_rv_vo_02) {

        // The horizontal manager is replaced on every bind, because the holder may be recycled
        // from an earlier item.
        holder.imgRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        /**
         * 热门推荐
         */
        rvAdapter = new RvAdapter(context, R.layout.item_serve_price_img_03, img_3Full_rv_vo_02.getGoodCentreListBeans());
        holder.imgRv.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The position indexes the list the adapter was built on. A null id is sent as the
                // text "null".
                intent.putExtra("goodId", "" + img_3Full_rv_vo_02.getGoodCentreListBeans().get(position).getGoodId());
                context.startActivity(intent);
            }
        });


    }

    /**
     * Fills one price card per product. Every view state is set on every call, because
     * BaseQuickAdapter reuses card views.
     */
    public class RvAdapter extends BaseQuickAdapter<ShopMallFristBean.EntityBean.GoodCentreListBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId, @Nullable List<ShopMallFristBean.EntityBean.GoodCentreListBean> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopMallFristBean.EntityBean.GoodCentreListBean item) {

            // Each card gets only an 8dp left inset, so the cards sit 8dp apart along the row,
            // with none after the last.
            int paddingSize_8 = ScreenUtil.dip2px(context, 8);
            ConstraintLayout relativeLayout= (ConstraintLayout) helper.getView(R.id.rl_root_view);
            relativeLayout.setPadding(paddingSize_8, 0, 0, 0);
            // A discount shows only for a rate strictly between 0 and 1. A rate of 0, 1 or above,
            // or a negative rate, takes the else branch and hides the badge.
            if (item.getRate() < 1 && item.getRate() > 0) {
                helper.setVisible(R.id.discountNum, true);
                helper.setVisible(R.id.originalPrice, true);
                TextView textView = (TextView) helper.getView(R.id.originalPrice);
                // The label shows the word for original price and a ¥ sign, followed by the source
                // price.
                textView.setText("原价：¥" + item.getSourcePrice());
                textView.getPaint().setAntiAlias(true);//抗锯齿
                // setFlags replaces all paint flags, so anti-aliasing is set again here next to
                // the strike-through.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间加线过程
                // The rate is scaled to tenths and shown with one decimal. For example, 0.85
                // becomes "8.5" and is followed by the discount unit 折. The format uses the
                // default locale, so the decimal mark can differ by device.
                String disCount = String.format("%.1f", item.getRate() * 10);
                helper.setText(R.id.discountNum, disCount + "折");

            } else {
                // Both views must be hidden on this path. Otherwise a reused card would still show
                // the discount from an earlier product.
                helper.setVisible(R.id.discountNum, false);
                helper.setVisible(R.id.originalPrice, false);

            }

            // The current price is shown with a ¥ sign. The text beside it is a sales label
            // followed by the buy count.
            helper.setText(R.id.price, "¥" + item.getCurrentPrice());
            helper.setText(R.id.goods_title, item.getGoodName());
            helper.setText(R.id.price_icon,"销量:"+item.getPageBuycount());
            ImageView imageView=helper.getView(R.id.price_img);

            // The thumbnail is preferred. The logo is used only when the thumbnail is null or
            // empty.
            if (!TextUtils.isEmpty(item.getThumbnail())){
                MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/" + item.getThumbnail(),imageView);

            }else {
                MyGlideImageLoader.getInstance().displayImage("https://mall-images.example/" + item.getLogo(),imageView);

            }
            // The root listener is set again on every convert, so it always uses the item bound
            // last.
            helper.getView(R.id.rl_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {       //点击跳转
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("goodId", "" + item.getGoodId());
                    context.startActivity(intent);
                }
            });

        }
    }
    /**
     * The title view is found but never set by the bind step. The lookups run after the AbsHolder
     * constructor.
     */
    static class ViewHolder extends AbsHolder {
        private TextView titleText=(TextView) getViewById(R.id.title_text);
        private RecyclerView imgRv=(RecyclerView) getViewById(R.id.img_rv);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
