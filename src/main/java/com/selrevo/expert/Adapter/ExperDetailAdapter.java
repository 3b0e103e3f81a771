/*
 * Fills each course cell with its title, sales count, price and cover picture, taking items from
 * the course list of an expert detail bean. Every cell uses one fixed layout, and cells at even
 * and odd positions get mirrored padding.
 */
package com.selrevo.expert.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.expert.Bean.ExpertOldDetailBean;

public class ExperDetailAdapter extends BaseQuickAdapter<ExpertOldDetailBean.EntityBean.TeacherBean.CourselistBean, BaseViewHolder> {
    private ImageView priceImg;

    Context context;

    public ExperDetailAdapter(Context context, int layoutResId) {
        super(R.layout.item_serve_price_img);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertOldDetailBean.EntityBean.TeacherBean.CourselistBean item) {

        RelativeLayout helperView = helper.getView(R.id.rl_root_view);

        int paddingSize = ScreenUtil.dip2px(context, 8);
        int paddingPlus = ScreenUtil.dip2px(context, 1);
        // Even positions get right padding of 8 dp plus 1 dp and bottom padding of 8 dp; odd
        // positions get 1 dp on the left and 8 dp at the bottom. All values are converted to
        // pixels for the device, so position 0 pads on the right and position 1 on the left.
        if (helper.getAdapterPosition() % 2 == 0) {
            helperView.setPadding(0, 0, paddingSize + paddingPlus, paddingSize);
        } else{
            helperView.setPadding(paddingPlus, 0, 0, paddingSize);
        }



        try {
            priceImg = helper.getView(R.id.price_img);

            helper.setText(R.id.goods_title, item.getCourseName());
            helper.setText(R.id.price_icon, "销量:" + item.getPageBuycount());
            // Zero or negative prices show the free label in green. Any other price prints as Java
            // formats the number, for example 12.5 as "12.5", in red.
            if (item.getCurrentPrice() <= 0.00) {
                helper.setText(R.id.price, "免费");
                helper.setTextColor(R.id.price, context.getResources().getColor(R.color.wechat_green));
            } else {
                helper.setText(R.id.price, item.getCurrentPrice() + "");
                helper.setTextColor(R.id.price, context.getResources().getColor(R.color.red_main));
            }

            // The logo value is a path that is appended to a fixed base address before loading.
            MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getLogo(), priceImg);

        } catch (Exception e) {

        }

    }

}
