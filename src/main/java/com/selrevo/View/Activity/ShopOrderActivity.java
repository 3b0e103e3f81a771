/*
 * Shows one shop's orders page by page, and lets the user refresh a single order or view its
 * goods. onCreate reads the channel and shop id from the intent that getParamIntent builds, sets
 * the title and loads page 1. Scrolling to the end makes the adapter request the next page through
 * getShopOrderList. Each row's update and detail buttons post requests: the update response
 * replaces that row, and the detail response opens a dialog that pages through the order's goods
 * with a row of dots. Errors show a toast, and a failed later page also rolls back currentPage.
 */
package com.selrevo.View.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.ShopListBean;
import com.selrevo.Entity.ShopOrderBean;
import com.selrevo.Entity.ShopOrderGoodsBean;
import com.selrevo.Entity.ShopOrderListBean;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ShopOrderActivity extends BaseActivity {

    /**
     * channel only chooses the title text; shopId is sent with every list request.
     */
    private String channel;
    private String shopId;
    private int currentPage;

    private OrderAdapter orderAdapter;

    @BindView(R.id.modular_title_tv)
    TextView modularTitleTV;

    @BindView(R.id.rv_order)
    RecyclerView orderRV;

    @Override
    protected String getPageName() {
        return "店铺订单信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        channel = intent.getStringExtra("shop_channel");
        shopId = intent.getStringExtra("shop_id");

        // The channel's display name is filled into the formatted title string.
        String channelName = ShopListBean.Shop.getChannelName(channel);
        modularTitleTV.setText(getString(R.string.channel_order_info, channelName));

        orderRV.setLayoutManager(new LinearLayoutManager(context));
        orderRV.setAdapter(orderAdapter = new OrderAdapter());
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                ShopOrderBean.Order order = orderAdapter.getItem(position);
                // A null item leaves nothing to act on, so the click is ignored.
                if (order == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_update:
                        // The position is passed along so the response can replace the same row.
                        updateOrder(order.id, position);
                        break;
                    case R.id.tv_detail:
                        getOrderGoods(order.id);
                        break;
                }
            }
        });
        // The field is incremented before the request, so it holds the last page asked for; a
        // failed later page is given back so the retry asks for it again.
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getShopOrderList(++currentPage);
            }
        }, orderRV);

        // Starting at 1 makes the first load-more ask for page 2.
        currentPage = 1;
        getShopOrderList(1);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The parameter hides the field, so the callbacks below use the page this request was for,
     * even if the field changes meanwhile. Page size is fixed at 20.
     */
    private void getShopOrderList(int currentPage) {
        OkHttpUtils
                .post()
                .url("https://app.shop.example/webapp/operation/shop/order/list")
                .addParams("shopId", shopId)
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", "20")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                        onPageLoadFailed(currentPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ShopOrderListBean bean = new Gson().fromJson(response, ShopOrderListBean.class);
                            if (bean.success) {
                                // Page 1 replaces the whole list; any later page is appended.
                                if (currentPage == 1) {
                                    orderAdapter.setNewData(bean.entity.data);
                                } else {
                                    orderAdapter.addData(bean.entity.data);
                                }
                                // When the server marks the page as last, loadMoreEnd stops
                                // further requests; otherwise loadMoreComplete lets the next
                                // scroll to the end ask again.
                                if (bean.entity.page.last) {
                                    orderAdapter.loadMoreEnd();
                                } else {
                                    orderAdapter.loadMoreComplete();
                                }
                            } else {
                                ToastUtil.show(context, bean.message);
                                onPageLoadFailed(currentPage);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                            onPageLoadFailed(currentPage);
                        }
                    }
                });
    }

    /**
     * If page 3 fails, currentPage goes back to 2, and the retry's pre-increment asks for 3 again.
     * A failed page 1 changes neither the counter nor the adapter's load-more state.
     */
    private void onPageLoadFailed(int page) {
        if (page > 1) {
            currentPage = page - 1;
            orderAdapter.loadMoreFail();
        }
    }

    /**
     * On success the returned order replaces the row at the position captured at click time, so
     * only that row is rebound.
     */
    private void updateOrder(String orderId, int position) {
        OkHttpUtils
                .post()
                .url(URLConstant.updateShopOrder(orderId))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ShopOrderBean bean = new Gson().fromJson(response, ShopOrderBean.class);
                            if (bean.success) {
                                orderAdapter.setData(position, bean.entity);
                                ToastUtil.show(context, "更新成功");
                            } else {
                                ToastUtil.show(context, bean.message);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                        }
                    }
                });
    }

    /**
     * Fetches the goods of one order and opens the goods dialog only when the server reports
     * success.
     */
    private void getOrderGoods(String orderId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getShopOrderGoods(orderId))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ShopOrderGoodsBean bean = new Gson().fromJson(response, ShopOrderGoodsBean.class);
                            if (bean.success) {
                                showOrderGoodsDialog(bean.entity);
                            } else {
                                ToastUtil.show(context, bean.message);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                        }
                    }
                });
    }

    /**
     * Builds a dialog with a ViewPager that holds one page per good, and a RadioGroup that holds
     * one dot per page.
     */
    private void showOrderGoodsDialog(List<ShopOrderGoodsBean.Goods> goodsList) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_shop_order_goods, null);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // A null drawable removes the dialog window's default background, so only the inflated
        // layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(null);

        ViewPager goodsVP = view.findViewById(R.id.vp_goods);
        RadioGroup dotsRG = view.findViewById(R.id.rg_dots);
        Button closeBtn = view.findViewById(R.id.btn_close);

        goodsVP.setAdapter(new GoodsAdapter(goodsList));
        goodsVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dots are added in page order, so the child index equals the page index.
                dotsRG.check(dotsRG.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (goodsList != null) {
            int count = goodsList.size();
            // One good gets no dots. A count of zero runs the loop zero times, and a null list
            // skips it, so both also leave the group empty.
            if (count != 1) {
                for (int i = 0; i < count; i++) {
                    RadioButton dotRB = (RadioButton) inflater.inflate(R.layout.dot_radio_button, dotsRG, false);
                    // Only the first dot starts checked, matching the pager's initial page 0.
                    dotRB.setChecked(i == 0);
                    dotsRG.addView(dotRB);
                }
            }
        }

        closeBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds the intent that onCreate reads; the extra keys here must match the ones read there.
     */
    public static Intent getParamIntent(Context context, String channel, String shopId) {
        Intent intent = new Intent(context, ShopOrderActivity.class);
        intent.putExtra("shop_channel", channel);
        intent.putExtra("shop_id", shopId);
        return intent;
    }

    class OrderAdapter extends BaseQuickAdapter<ShopOrderBean.Order, BaseViewHolder> {

        public OrderAdapter() {
            super(R.layout.item_rv_shop_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, ShopOrderBean.Order bean) {
            // Backgrounds alternate by adapter position: rows 0 and 2 use background1, and rows 1
            // and 3 use background2.
            int position = holder.getBindingAdapterPosition();
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.banned_background1);
            } else {
                holder.itemView.setBackgroundResource(R.color.banned_background2);
            }

            // orderCreateTime needs at least 16 characters or substring throws; a 19-character
            // value keeps only its first 16.
            holder.setText(R.id.tv_time, bean.orderCreateTime.substring(0, 16));
            holder.setText(R.id.tv_money, bean.payAmount);
            holder.setText(R.id.tv_status, bean.getStatusText());
            holder.setText(R.id.tv_amount, bean.goodsCount);

            // Registering these child views is what routes their clicks to the activity's
            // OnItemChildClickListener.
            holder.addOnClickListener(R.id.tv_update);
            holder.addOnClickListener(R.id.tv_detail);
        }
    }

    class GoodsAdapter extends PagerAdapter {

        List<ShopOrderGoodsBean.Goods> goodsList;

        GoodsAdapter(List<ShopOrderGoodsBean.Goods> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, so instantiateItem is never asked for one.
            return goodsList == null ? 0 : goodsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ShopOrderGoodsBean.Goods bean = goodsList.get(position);
            View view = getLayoutInflater().inflate(R.layout.item_bv_order_goods, container, false);

            ImageView imageIV = view.findViewById(R.id.iv_image);
            TextView nameTV = view.findViewById(R.id.tv_name);
            TextView moneyTV = view.findViewById(R.id.tv_money);
            TextView amountTV = view.findViewById(R.id.tv_amount);

            MyGlideImageLoader
                    .getInstance()
                    .displayImage(bean.img,imageIV);
            nameTV.setText("                    " + bean.name);
            moneyTV.setText(bean.price);
            amountTV.setText(bean.goodsCount);

            // The adapter must add the page to the container itself; destroyItem removes the same
            // view object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
