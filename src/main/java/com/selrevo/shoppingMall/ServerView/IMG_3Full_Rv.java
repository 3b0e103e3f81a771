/*
 * Shows a horizontally scrolling row of product cards, each with an image and a name. Tapping a
 * card opens the product detail screen. On each bind, onBindViewHolder gives the inner
 * RecyclerView a horizontal layout manager and a new RvAdapter built on the item's product list.
 * The click handler then indexes back into that same list.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.IMG_3Full_Rv_Vo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

import java.util.List;

public class IMG_3Full_Rv extends AbsItemHolder<IMG_3Full_Rv_Vo, IMG_3Full_Rv.ViewHolder> {
    private RecyclerView imgRv;
    private TextView titleText;
    Context context;
    private RvAdapter rvAdapter;

    public IMG_3Full_Rv(Context context) {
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
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMG_3Full_Rv_Vo img_3Full_rv_vo) {

        // A new horizontal LinearLayoutManager is attached on every bind. The inner list has to
        // scroll sideways, and a recycled holder may keep the manager from an earlier bind.
        holder.imgRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        /**
         * 热门推荐
         */
        rvAdapter = new RvAdapter(context, R.layout.hot_good_item, img_3Full_rv_vo.getGoodslistBeans());
        holder.imgRv.setAdapter(rvAdapter);
        // The click position comes from the adapter that was just created, so it matches the list
        // index used below.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The id is looked up by the position of the tapped card. Concatenating with ""
                // makes it a String, so a null id is sent as "null".
                intent.putExtra("goodId", "" + img_3Full_rv_vo.getGoodslistBeans().get(position).getGoodId());
                context.startActivity(intent);
            }
        });


    }


    /**
     * Binds each product to the hot_good_item layout. It shows the logo image through
     * displayBgImage and the product name, without a thumbnail fallback.
     */
    public class RvAdapter extends BaseQuickAdapter<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean, BaseViewHolder> {
        Context context;

        public RvAdapter(Context context, int layoutResId, @Nullable List<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean item) {
             ImageView imageView=(ImageView) helper.getView(R.id.banner_image);
            // This loader call takes the adapter's context, unlike displayImage in the other
            // cells.
            MyGlideImageLoader.getInstance().displayBgImage(context, "https://mall-images.example/"+item.getLogo(), imageView);
            helper.setText(R.id.banner_text, item.getGoodName());
        }
    }
    /**
     * The title text view is looked up here, but the bind step never fills it. The layout's own
     * text stays as it is.
     */
    static class ViewHolder extends AbsHolder {
        private TextView titleText=(TextView) getViewById(R.id.title_text);
        private RecyclerView imgRv=(RecyclerView) getViewById(R.id.img_rv);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
