/*
 * Shows one shop's data page. The title is built from the channel name, a short banned-word check
 * summary comes from the server, and an order statistics web page loads in a WebView. onCreate
 * reads the shop_channel and shop_id extras, attaches CheckAdapter, requests the first page of
 * check records and loads the web page. The response fills the adapter and uses the first record's
 * hit count to set the summary text, color and icon; the "more" link hides on the last page.
 * Clicks pass the same channel and shop id to the list, order and detail screens.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.BannedWordCheckBean;
import com.selrevo.Entity.ShopListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Lint is silenced because the click switch uses R.id values as case labels.
 */
@SuppressLint("NonConstantResourceId")
public class ShopDataActivity extends BaseActivity {
    @BindView(R.id.modular_title_tv)
    TextView modularTitleTV;
    @BindView(R.id.tv_check)
    TextView checkTV;
    @BindView(R.id.tv_more)
    TextView moreTV;
    @BindView(R.id.lv_check)
    ListView checkLV;
    @BindView(R.id.wv_order)
    WebView orderWV;

    /**
     * channel and shopId are read in onCreate and reused by the click handlers and the adapter's
     * row listener.
     */
    private String channel;
    private String shopId;
    private CheckAdapter checkAdapter;

    @Override
    protected String getPageName() {
        return "店铺数据";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_data;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // 标题栏
        Intent intent = getIntent();
        channel = intent.getStringExtra("shop_channel");
        shopId = intent.getStringExtra("shop_id");
        // getChannelName turns the channel into a display name, which is inserted into the
        // channel_shop_data title string.
        String name = ShopListBean.Shop.getChannelName(channel);
        modularTitleTV.setText(getString(R.string.channel_shop_data, name));

        // 违禁词检测
        checkLV.setAdapter(checkAdapter = new CheckAdapter());
        checkBannedWord();

        // 订单统计网页
        orderWV.getSettings().setJavaScriptEnabled(true); // 加载JS
        orderWV.loadUrl(URLConstant.orderStatisticPage(shopId));
    }

    @OnClick({R.id.iv_back, R.id.tv_more, R.id.tv_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                // 查看更多
                startActivity(BannedWordListActivity.getParamIntent(context, channel, shopId));
                break;
            case R.id.tv_order:
                // 跳转至订单
                startActivity(ShopOrderActivity.getParamIntent(context, channel, shopId));
                break;
            default:
                break;
        }
    }

    /*
        违禁词检测
     */
    private void checkBannedWord() {
        // 获取第一页的检测记录，每页2条
        String localUserId = new LocalStore(context).LocalShared().getString("userid", null);

        // Asks for page 1 with a page size of 2, so the list shows at most two records.
        OkHttpUtils.post().url("https://app.shopdata.example/webapp/operation/shop/check")
                .addParams("shopId", shopId)
                .addParams("userId", localUserId)
                .addParams("currentPage", "1")
                .addParams("pageSize", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BannedWordCheckBean bean = new Gson().fromJson(response, BannedWordCheckBean.class);

                    if (bean.success) {
                        // 成功，解析数据，显示列表
                        List<BannedWordCheckBean.Check> checkList = bean.entity.data;

                        // The list is refreshed before the summary is computed, so rows appear
                        // even if the summary code below throws.
                        checkAdapter.setData(checkList);

                        // 违禁词检测结果，取最新一条记录的命中次数
                        int hitNum = 0;

                        // A null or empty list leaves hitNum at 0, which selects the normal
                        // branch.
                        if (checkList != null && !checkList.isEmpty()) {
                            hitNum = checkList.get(0).hitCount;
                        }

                        Drawable drawable;

                        // Example: a hitCount of 3 shows the count in red with the abnormal icon;
                        // a hitCount of 0 shows "暂无异常" in green with the normal icon.
                        if (hitNum > 0) {
                            // 表示有违禁词
                            // 显示违禁词数量
                            checkTV.setText(getString(R.string.shop_data_word_num, hitNum));
                            // 文字变红色
                            checkTV.setTextColor(0xFFFF4040); // 0xAARRGGBB RR表示红色 00无 FF最多
                            // 异常图标
                            drawable = ContextCompat.getDrawable(context, R.mipmap.shop_data_abnormal);
                        }
                        else {
                            // 表示无违禁词
                            checkTV.setText("暂无异常");
                            // An opaque green for the normal state.
                            checkTV.setTextColor(0xFF008200);
                            drawable = ContextCompat.getDrawable(context, R.mipmap.shop_data_normal);
                        }

                        // setCompoundDrawablesRelative draws with the drawable's existing bounds,
                        // so the intrinsic size must be set here or the icon has no size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        checkTV.setCompoundDrawablesRelative(null, null, drawable, null);
                        // The same drawable goes at the end of the summary text and at the start
                        // of the "more" link.
                        moreTV.setCompoundDrawablesRelative(drawable, null, null, null);

                        // 已是最后一页时，不显示查看更多
                        moreTV.setVisibility(bean.entity.page.last ? View.GONE : View.VISIBLE);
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
     * An inner class, so it uses the activity's context, channel and startActivity directly.
     */
    class CheckAdapter extends BaseAdapter {
        private List<BannedWordCheckBean.Check> dataList;

        private void setData(List<BannedWordCheckBean.Check> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list can render before data arrives.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList == null ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;

            // New rows are inflated and given a Holder in their tag; recycled rows reuse that
            // Holder instead of looking up their children again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_shop_home_word, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder) convertView.getTag();
            }

            BannedWordCheckBean.Check bean = dataList.get(position);

            // Shows only the first 16 characters of createTime; a shorter string would throw here.
            holder.timeTV.setText(bean.createTime.substring(0, 16));

            if (bean.hitCount > 0) {
                // 表示异常
                holder.resultTV.setText(getString(R.string.banned_word_check_result, "异常"));
            }
            else {
                // 表示正常
                holder.resultTV.setText(getString(R.string.banned_word_check_result, "正常"));
            }

            // Only the first row, and only when it has hits, opens the detail screen. Other rows
            // clear the listener because a recycled view may still carry one from an earlier
            // position.
            if (position == 0 && bean.hitCount > 0) {
                // 只有第一条且有异常时，才可跳转
                convertView.setOnClickListener(v -> startActivity(BannedWordDetailActivity
                        .getParamIntent(context, channel, bean.id)));
            }
            else {
                convertView.setOnClickListener(null);
            }

            return convertView;
        }

        class Holder {
            TextView timeTV;
            TextView resultTV;

            Holder(View view) {
                timeTV = view.findViewById(R.id.tv_time);
                resultTV = view.findViewById(R.id.tv_result);
            }
        }
    }

    /**
     * Writes the shop_channel and shop_id extras that onCreate reads.
     */
    public static Intent getParamIntent(Context context, String channel, String shopId) {
        Intent intent = new Intent(context, ShopDataActivity.class);
        intent.putExtra("shop_channel", channel);
        intent.putExtra("shop_id", shopId);
        return intent;
    }
}
