/*
 * Shows a paged list of banned-word check results for one shop, fetched 20 at a time from a remote
 * endpoint. onCreate reads the channel and shop id from the launching Intent (built by
 * getParamIntent), attaches the RecyclerView adapter and requests page 1. The adapter's load-more
 * callback then advances currentPage and requests the next page. The page-1 response also sets the
 * header mark and prompt from the first record's hit count. requestType decides whether a response
 * replaces or appends the adapter data, and onLoadMoreFailed rolls the page counter back so that a
 * retry asks for the same page.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.BannedWordCheckBean;
import com.selrevo.Entity.ShopListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 违禁词查看更多
 */
public class BannedWordListActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private ImageView iv_banned_word_mark;//违禁词标记
    private TextView tv_banned_word_prompt;//违禁词提示
    private RecyclerView rv_banned_word_list;//违禁词列表

    //列表适配器
    private RvAdapter rvAdapter;

    /**
     * Both values come from the launching Intent extras. channel is used for the title and passed
     * on to the detail screen, and shopId goes into every check request.
     */
    private String channel;
    private String shopId;//店铺id

    /**
     * Request modes read by the response handler: normal replaces the adapter data and more
     * appends to it. requestType starts as normal and is switched to more by the first load-more
     * request; nothing in this class sets it back.
     */
    private final int normal = 101;
    private final int more = 102;

    int requestType = normal;
    /**
     * Page number of the latest request. It is incremented before each load-more and rolled back
     * by onLoadMoreFailed.
     */
    private int currentPage = 1;//当前页

    @Override
    protected String getPageName() {
        return "异常查看更多";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banned_word_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        Intent intent = getIntent();
        channel = intent.getStringExtra("shop_channel");
        shopId = intent.getStringExtra("shop_id");
        String channelName = ShopListBean.Shop.getChannelName(channel);

        modular_title = findViewById(R.id.modular_title);
        modular_title.setText(this.getString(R.string.channel_shop_data, channelName));
        iv_banned_word_mark = findViewById(R.id.iv_banned_word_mark);
        tv_banned_word_prompt = findViewById(R.id.tv_banned_word_prompt);

        rv_banned_word_list = findViewById(R.id.rv_banned_word_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_banned_word_list.setLayoutManager(linearLayoutManager);
        rvAdapter = new RvAdapter();
        rv_banned_word_list.setAdapter(rvAdapter);

        // The first page is requested only after the adapter is attached, because the response
        // handler writes into rvAdapter.
        checkBannedWord(currentPage);

        event();
    }


    //事件
    private void event() {
        //添加加载更多请求
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switching to append mode before advancing the page makes the rows for page 2
                // onward go below the existing rows instead of replacing them.
                requestType = more;
                currentPage++;
                checkBannedWord(currentPage);
            }
        }, rv_banned_word_list);
    }


    /**
     * Posts one page request (pageSize 20) for the shop and applies the result in the callback.
     * The parameter shadows the field, so the callbacks use the page this request asked for even
     * if the field has changed since. The user id is read from local storage on every call.
     */
    private void checkBannedWord(final int currentPage) {
        LocalStore ls = new LocalStore(context);
        String userId = ls.LocalShared().getString("userid", null);

        OkHttpUtils.post().url("https://app.shop-platform.example/webapp/operation/shop/check")
                .addParams("shopId", shopId)
                .addParams("userId", userId)
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", "20")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
                // A network failure on a load-more page rewinds the counter and shows the failed
                // footer; a page-1 failure only shows the toast.
                onLoadMoreFailed(currentPage);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BannedWordCheckBean checkBean = new Gson().fromJson(response, BannedWordCheckBean.class);
                    if (checkBean.success) {
                        List<BannedWordCheckBean.Check> checkList = checkBean.entity.data;

                        // Only page 1 drives the header. The first record's hitCount chooses
                        // between the red warning prompt and the grey all-clear prompt, and a null
                        // or empty list counts as zero hits; for example, data [] gives
                        // firstAbnormalNum 0 and the all-clear state.
                        if (currentPage == 1) {
                            //第一页时，判断是否有异常
                            int firstAbnormalNum = 0;
                            if (checkList != null && !checkList.isEmpty()) {
                                firstAbnormalNum = checkList.get(0).hitCount;
                            }
                            if (firstAbnormalNum > 0) {
                                tv_banned_word_prompt.setText("有违禁词异常，请立即修改");
                                tv_banned_word_prompt.setTextColor(0xFFFF4040);
                                iv_banned_word_mark.setImageResource(R.drawable.banned_word_yes);
                            } else {
                                tv_banned_word_prompt.setText("未发现违禁词异常");
                                tv_banned_word_prompt.setTextColor(0xFF999999);
                                iv_banned_word_mark.setImageResource(R.drawable.banned_word_no);
                            }
                        }

                        switch (requestType) {
                            case normal: {
                                //默认
                                rvAdapter.setNewData(checkList);
                                break;
                            }
                            case more: {
                                //加载更多
                                rvAdapter.addData(checkList);
                                break;
                            }
                        }
                        // page.last ends the load-more footer so no further requests fire;
                        // otherwise loadMoreComplete re-arms it for the next scroll to the bottom.
                        if (checkBean.entity.page.last) {
                            //最后一页
                            rvAdapter.loadMoreEnd();
                        } else {
                            //不是最后一页
                            rvAdapter.loadMoreComplete();
                        }

                    } else {
                        // When success is false, the server message is shown and the adapter's
                        // load-more state is left as it is.
                        ToastUtil.show(context, checkBean.message);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or applying the response, including a missing
                    // entity, is shown as a parse error and handled like a network failure for
                    // paging.
                    ToastUtil.show(context, "解析错误");
                    onLoadMoreFailed(currentPage);
                }
            }
        });
    }

    /**
     * Example: page 3 fails, currentPage becomes 2 and loadMoreFail shows the retry footer; the
     * next load-more increments to 3 and requests it again. For page 1 nothing changes, since that
     * request did not come from load-more.
     */
    private void onLoadMoreFailed(int failedPage) {
        if (failedPage > 1) {
            currentPage = failedPage - 1;
            rvAdapter.loadMoreFail();
        }
    }

    /**
     * 创建带参数的Intent
     *
     * @param context    context
     * @param channel    店铺平台
     * @param shopId     店铺Id
     * @return Intent
     */
    public static Intent getParamIntent(Context context, String channel, String shopId) {
        // Stores the two extras under the same keys that onCreate reads back.
        Intent intent = new Intent(context, BannedWordListActivity.class);
        intent.putExtra("shop_channel", channel);
        intent.putExtra("shop_id", shopId);
        return intent;
    }

    /**
     * RvAdapter 列表
     */
    class RvAdapter extends BaseQuickAdapter<BannedWordCheckBean.Check, BaseViewHolder> {
        public RvAdapter() {
            super(R.layout.item_banned_word_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannedWordCheckBean.Check bean) {

            LinearLayout ll_background = helper.getView(R.id.ll_background);
            ImageView iv_banned_word_mark = helper.getView(R.id.iv_banned_word_mark);//违禁词标记
            TextView tv_banned_word_time = helper.getView(R.id.tv_banned_word_time);//检查时间
            TextView tv_banned_word_abnormal = helper.getView(R.id.tv_banned_word_abnormal);//是否异常
            TextView tv_banned_word_number = helper.getView(R.id.tv_banned_word_number);//违禁词数量
            TextView tv_banned_word_operation = helper.getView(R.id.tv_banned_word_operation);//操作


            // The styling depends on the adapter position: even and odd rows alternate between two
            // background colors.
            int position = helper.getBindingAdapterPosition();

            if (position % 2 == 0) {
                ll_background.setBackgroundResource(R.color.banned_background1);
            } else {
                ll_background.setBackgroundResource(R.color.banned_background2);
            }


            // Shows the first 16 characters of createTime, so createTime must be non-null and at
            // least 16 characters long, or substring throws.
            tv_banned_word_time.setText(bean.createTime.substring(0, 16));

            //违禁词数量
            tv_banned_word_number.setText(String.valueOf(bean.hitCount));
            // Only the row at position 0 shows the mark icon. Other rows use INVISIBLE rather than
            // GONE, so the icon's space stays and the columns line up.
            if (position == 0) {
                //第一个
                iv_banned_word_mark.setVisibility(View.VISIBLE);
                iv_banned_word_mark.setImageResource(bean.hitCount > 0 ? R.drawable.banned_word_yes : R.drawable.banned_word_no);
            } else {
                iv_banned_word_mark.setVisibility(View.INVISIBLE);
            }

            // With hits, position 0 gets a clickable link that opens the detail screen for
            // bean.id, while other rows show their modified state in light grey. Rows without a
            // link get a null listener because row views are recycled and could otherwise keep the
            // listener of an earlier row.
            if (bean.hitCount > 0) {
                //是否异常
                tv_banned_word_abnormal.setText("是");
                //操作
                if (position == 0) {
                    //第一个
                    tv_banned_word_operation.setText("查看详情");
                    tv_banned_word_operation.setTextColor(Color.parseColor("#333333"));
                    tv_banned_word_operation.setOnClickListener(view -> {
                        startActivity(BannedWordDetailActivity.getParamIntent(context, channel, bean.id));
                    });
                } else {
                    //其他
                    tv_banned_word_operation.setText(bean.modified ? "已修改" : "未修改");
                    tv_banned_word_operation.setTextColor(Color.parseColor("#e3e3e3"));
                    tv_banned_word_operation.setOnClickListener(null);
                }
            } else {
                //是否异常
                tv_banned_word_abnormal.setText("否");
                //操作
                tv_banned_word_operation.setText("");
                tv_banned_word_operation.setOnClickListener(null);
            }
        }
    }


}
