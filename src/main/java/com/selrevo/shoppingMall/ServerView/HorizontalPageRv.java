/*
 * Binds a row holding a nested, horizontally paged RecyclerView of catalog entries from a
 * HorizontalRvVo. Each bind builds a new BigRvAdapter and PagerGridLayoutManager and attaches a
 * PagerGridSnapHelper only if none is attached yet. It then fills the adapter with the type list
 * and wires item clicks to open Big8ClassListActivity. A page listener swaps two indicator dots
 * between the solid_blue and solid_gray drawables for pages 0 and 1. BigRvAdapter draws each entry
 * with the same image rule as CategoryItemView.
 */
package com.selrevo.shoppingMall.ServerView;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.RvPageViewHelper.PagerConfig;
import com.selrevo.customView.RvPageViewHelper.PagerGridLayoutManager;
import com.selrevo.customView.RvPageViewHelper.PagerGridSnapHelper;
import com.selrevo.shoppingMall.Activity.Big8ClassListActivity;
import com.selrevo.shoppingMall.Bean.ReplyListBean;
import com.selrevo.shoppingMall.Bean.ShopMallFristBean;
import com.selrevo.shoppingMall.ServerBean.HorizontalRvVo;
import com.trecyclerview.holder.AbsHolder;
import com.trecyclerview.holder.AbsItemHolder;

public class HorizontalPageRv extends AbsItemHolder<HorizontalRvVo, HorizontalPageRv.ViewHolder> {

    Context context;
    ReplyListBean.EntityBean.ReplylistBean replylistBean;

    public HorizontalPageRv(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.horizontal_rv_layout;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HorizontalRvVo horizontalRvVo) {
        final RecyclerView nestedRv = holder.itemView.findViewById(R.id.big_8_class_rv);
        final ImageView dot01 = holder.itemView.findViewById(R.id.Indicator01);
        final ImageView dot02 = holder.itemView.findViewById(R.id.Indicator02);
        bigRvAdapter = new BigRvAdapter(R.layout.item_serve_category);
        // Made fresh on every bind and stored in the outer field, so that field refers to the
        // manager of the most recent bind.
        mLayoutManager = new PagerGridLayoutManager(
                1, 4, PagerGridLayoutManager.HORIZONTAL);

        mLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                // Page 0 highlights dot01 and page 1 highlights dot02; only these two dots exist
                // in the indicator.
                switch (pageIndex) {
                    case 0:
                        dot01.setImageDrawable(context.getResources().getDrawable(R.drawable.solid_blue_1dacff_5dp));
                        dot02.setImageDrawable(context.getResources().getDrawable(R.drawable.solid_gray_cdcdcd_5dp));
                        break;
                    case 1:
                        dot01.setImageDrawable(context.getResources().getDrawable(R.drawable.solid_gray_cdcdcd_5dp));
                        dot02.setImageDrawable(context.getResources().getDrawable(R.drawable.solid_blue_1dacff_5dp));
                        break;
                    // Any other index, such as 2, falls through and leaves both dots as they were.
                    default:
                        break;
                }
            }
        });


        // A snap helper is created and attached once for each nested RecyclerView.
        if (nestedRv.getOnFlingListener() == null) {
            // When a holder is rebound, its nested list already has a fling listener, so this
            // block is skipped and the earlier helper stays attached.
            pageSnapHelper = new PagerGridSnapHelper();
            pageSnapHelper.attachToRecyclerView(nestedRv);
            //设置是否打开打印
            PagerConfig.setShowLog(true);
        }

        nestedRv.setLayoutManager(mLayoutManager);
        // Setting a new adapter makes the nested list drop the previous bind's adapter for this
        // holder.
        nestedRv.setAdapter(bigRvAdapter);


        // The click handler below indexes horizontalRvVo's list by adapter position, so the entry
        // opened is the one at that index in the bound item's list.
        bigRvAdapter.setNewData(horizontalRvVo.getTypeListBeans());

        bigRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Log.i("asdasd", "onClick: " + position);
                Intent intent = new Intent(context, Big8ClassListActivity.class);
                // LinkAddress is passed as a string by prefixing "", the same extra type the other
                // rows use when they open this activity.
                intent.putExtra("LinkAddress", "" + horizontalRvVo.getTypeListBeans().get(position).getLinkAddress());
                intent.putExtra("BigTitle", horizontalRvVo.getTypeListBeans().get(position).getTitle());
                context.startActivity(intent);
            }
        });


    }


    /**
     * These fields belong to the item view, not to a row. Each ViewHolder construction overwrites
     * them, and binds look the views up on the bound holder.
     */
    private BigRvAdapter bigRvAdapter;
    private PagerGridLayoutManager mLayoutManager;
    private PagerGridSnapHelper pageSnapHelper;
    private RecyclerView big8Rv;
    private ImageView Indicator02;
    private ImageView Indicator01;
    private LinearLayout indicator_ll;


    /**
     * An inner class, unlike the static holders of the other item views, because its constructor
     * assigns fields of the enclosing item view.
     */
    class ViewHolder extends AbsHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            // the views are kept on the outer item holder
            big8Rv = itemView.findViewById(R.id.big_8_class_rv);
            Indicator02 = itemView.findViewById(R.id.Indicator02);
            Indicator01 = itemView.findViewById(R.id.Indicator01);
            indicator_ll = itemView.findViewById(R.id.banner_indicator_container);
        }


    }


    /**
     * An inner class tied to the HorizontalPageRv that built it. Each entry uses the same
     * item_serve_category layout as CategoryItemView.
     */
    class BigRvAdapter extends BaseQuickAdapter<ShopMallFristBean.EntityBean.TypeListBean, BaseViewHolder> {


        public BigRvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopMallFristBean.EntityBean.TypeListBean item) {

            helper.setText(R.id.titleName, item.getTitle());

            ImageView imageView = helper.getView(R.id.titleImg);
            // The local icon_8class_08 is used only when the path is empty and the link address is
            // "0". A path "a.png" loads the base URL plus "a.png".
            if (item.getImagesUrl().equals("") && item.getLinkAddress().equals("0")) {
                MyGlideImageLoader.getInstance().displayImage(R.mipmap.icon_8class_08, imageView);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.mallserver.example/" + item.getImagesUrl(), imageView);
            }
        }
    }

}
