/*
 * Fills product cells from category-list goods. Padding alternates by position, and a discount
 * badge with a struck-through original price appears only for real discounts. Each cell also shows
 * price, title and sales count, plus an image loaded from a fixed host joined with the item's
 * path.
 */
package com.selrevo.shoppingMall.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.shoppingMall.Bean.GoodsCategoryList;

public class Big_8_Class_Adapter extends BaseQuickAdapter<GoodsCategoryList.EntityBean.GoodslistBean, BaseViewHolder> {

    Context context;

    public Big_8_Class_Adapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryList.EntityBean.GoodslistBean item) {

        // Both sizes are converted from dp to pixels through the stored context on every bind.
        int paddingSize = ScreenUtil.dip2px(context, 8);
        int paddingPlus = ScreenUtil.dip2px(context, 1);

        // Even positions get 8dp left and 1dp right, odd positions 9dp left and 8dp right, all
        // with 8dp top; positions 0 and 1 thus have 1dp + 9dp between their contents.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.getView(R.id.rl_root_view).setPadding(paddingSize, paddingSize, paddingPlus, 0);
        } else if (helper.getLayoutPosition() % 2 == 1) {
            helper.getView(R.id.rl_root_view).setPadding(paddingSize + paddingPlus, paddingSize, paddingSize, 0);
        }

        // Only a rate strictly between 0 and 1 counts as a discount; a rate of 0, 1 or above hides
        // both badge views.
        if (item.getRate() < 1 && item.getRate() > 0){
            helper.setVisible(R.id.discountNum,true);
            helper.setVisible(R.id.originalPrice,true);

            TextView textView = helper.getView(R.id.originalPrice);
            textView.setText("原价：¥" + item.getSourcePrice() + "");
            textView.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces the paint's whole flag set with strike-through and anti-aliasing
            // together.
            textView.getPaint().setFlags (Paint. STRIKE_THRU_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);

            // The rate is scaled to tenths, so 0.85 gives "8.5" and then "8.5折"; the format
            // follows the default locale.
            String disCount = String.format("%.1f", item.getRate() * 10);
            helper.setText(R.id.discountNum, disCount + "折");
        }else {
            helper.setVisible(R.id.discountNum,false);
            helper.setVisible(R.id.originalPrice,false);
        }

        helper.setText(R.id.price, "¥" + item.getCurrentPrice());
        helper.setText(R.id.goods_title, item.getGoodName());
        helper.setText(R.id.price_icon, "销量:" + item.getPageBuycount() + "");

        ImageView imageView = helper.getView(R.id.price_img);

        // 加载图片
        if (!TextUtils.isEmpty(item.getThumbnail())) {

            MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/"+item.getThumbnail(), imageView);

        } else {
            MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/"+item.getLogo(), imageView);


        }
    }
}
