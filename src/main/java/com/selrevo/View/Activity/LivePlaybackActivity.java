/*
 * Lists recorded live sessions ten at a time. initData POSTs an offset and limit, parseData turns
 * the Gson-parsed LiveBackBean into adapter calls, and RvAdapter renders each ListsBean row. The
 * shared fields state, pos and totalPageSize tie these together. Swipe-to-refresh resets pos to 0
 * and load-more advances it by limit. Each callback reads state to decide whether to replace the
 * list, append to it or roll pos back on failure. Tapping a row may open LiveDetailsActivity with
 * the row's webinar id, depending on Constant.LOGIN_W_H_TAG.
 */
package com.selrevo.View.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.LiveShow.Activity.LiveDetailsActivity;
import com.selrevo.LiveShow.DataBean.LiveBackBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvador.uilibs.Param;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 直播回看
 */

public class LivePlaybackActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.play_back_rv)
    RecyclerView playBackRv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shown once in onCreate for the first load. Later loads dismiss it again, which has no effect
     * once it is closed.
     */
    private PressDialog pressDialog;

    //更新状态
    private final int STATE_NORMAL = 11;

    /**
     * The three values only need to differ. Callbacks compare state against them to choose between
     * replacing the list, appending to it or rolling pos back.
     */
    private final int STATE_REFRESH = 22;

    private final int STATE_MORE = 33;

    //标识状态
    private int state = STATE_NORMAL;

    private int page_num = 1;

    //数据总条数
    private int totalPageSize = 1;

    //当前数据条数
    private int pos = 0;
    //每次数据条数
    private int limit = 10;

    @Override
    protected String getPageName() {
        return "直播回放界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    /**
     * The adapter must exist before event() registers listeners on it. initData runs while state
     * is still STATE_NORMAL, so the first page replaces the empty list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("直播回顾");
        playBackRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. The first successful response fills it through setNewData.
        rvAdapter = new RvAdapter(R.layout.live_show_list_item, null);
        playBackRv.setAdapter(rvAdapter);
        initPressDialog();

        initData();
        event();
    }

    private RvAdapter rvAdapter;

    private void event() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Marking REFRESH and resetting pos to 0 makes the response replace the whole list
                // with the first page.
                state = STATE_REFRESH;
                pos = 0;
                initData();

            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                state = STATE_MORE;
                // pos is compared with the server's total item count. With a total of 25,
                // load-more requests go to offsets 10, 20 and 30. After that, pos 30 is not below
                // 25, so loadMoreEnd is called without a request.
                if (pos < totalPageSize) {

                    pos += limit;
                    initData();
                } else {
                    rvAdapter.loadMoreEnd();
                }

            }
        }, playBackRv);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast is needed because the listener receives a raw BaseQuickAdapter. Its
                // data holds the ListsBean items that parseData supplied.
                LiveBackBean.EntityBean.DataBean.ListsBean listsBean = (LiveBackBean.EntityBean.DataBean.ListsBean) adapter.getData().get(position);
                //判断当前是否登录
                if (Constant.LOGIN_W_H_TAG > 0) {

                    // A value of 1 opens the detail page without a thumb extra. A value of 2 only
                    // shows a toast, and other positive values do nothing. Zero or negative values
                    // take the else branch, which also passes the thumb.
                    if (Constant.LOGIN_W_H_TAG == 1) {
                        Param param = new Param();
                        // The webinar id travels as a string inside Param, with type 2 passed
                        // alongside it.
                        param.watchId = String.valueOf(listsBean.getWebinar_id());
                        Intent intent = new Intent(LivePlaybackActivity.this, LiveDetailsActivity.class);
                        intent.putExtra("param", param);
                        intent.putExtra("type", 2);
                        startActivity(intent);

                    } else if (Constant.LOGIN_W_H_TAG == 2) {
                        ToastUtil.show(LivePlaybackActivity.this, "请开启手机权限");
                    }

                } else {
                    Param param = new Param();
                    param.watchId = String.valueOf(listsBean.getWebinar_id());
                    Intent intent = new Intent(LivePlaybackActivity.this, LiveDetailsActivity.class);
                    intent.putExtra("param", param);
                    intent.putExtra("thumb", listsBean.getThumb());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Builds the request from pos and limit at call time, so callers must set pos and state before
     * calling. The parameters are JSON-encoded into the single jsonStr form field; status and
     * className are fixed.
     */
    private void initData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("status", "5");
        map.put("limit", "" + limit);
        map.put("pos", "" + pos);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        OkHttpUtils
                .post()//
                .url("http://im.example:8001/imweb/usualAgent")
                .addParams("uriParam", "/webinar/list")
                .addParams("jsonStr", jsonStr)
                .addParams("className", "111")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The unbinder clears bound views in onDestroy, so a callback arriving
                        // later sees null here.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Log.e("PlaybackLog", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        // Undoing the advance made in onLoadMoreRequested lets a retry ask for the
                        // same offset again. loadMoreFail switches the adapter into its
                        // failed-load state.
                        if (state == STATE_MORE) {
                            pos -= limit;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        Log.e("PlaybackLog", "我的账户联网成功==" + response);


                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // Only JsonSyntaxException is caught. An empty body makes Gson return
                        // null, and parseData's null check handles that case.
                        try {
                            Gson gson = new Gson();
                            LiveBackBean entity = gson.fromJson(response, LiveBackBean.class);

                            parseData(entity);
                        } catch (JsonSyntaxException e) {
                            ToastUtil.show(LivePlaybackActivity.this, "参数解析失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A missing level anywhere in the chain makes the response unusable. During load-more it is
     * handled like a network failure, rolling pos back.
     */
    private void parseData(LiveBackBean entity) {
        if (entity == null || entity.getEntity() == null || entity.getEntity().getData() == null
                || entity.getEntity().getData().getLists() == null) {
            ToastUtil.show(LivePlaybackActivity.this, "参数解析失败");
            if (state == STATE_MORE) {
                pos -= limit;
                rvAdapter.loadMoreFail();
            }
            return;
        }
        // The total is updated from every usable response, so the load-more check always uses the
        // latest count.
        totalPageSize = entity.getEntity().getData().getTotal();
        // An empty page returns without changing the current list. During load-more it tells the
        // adapter there are no further pages.
        if (entity.getEntity().getData().getLists().size() <= 0) {
            if (state == STATE_MORE) {
                rvAdapter.loadMoreEnd();
            }
            return;
        }

        // The initial load and refresh both replace the list. Only load-more appends, then tells
        // the adapter that page is complete.
        if (state == STATE_REFRESH || state == STATE_NORMAL) {
            rvAdapter.setNewData(entity.getEntity().getData().getLists());
        } else if (state == STATE_MORE) {
            rvAdapter.addData(entity.getEntity().getData().getLists());
            rvAdapter.loadMoreComplete();

        }


    }

    Unbinder unbinder;

    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    class RvAdapter extends BaseQuickAdapter<LiveBackBean.EntityBean.DataBean.ListsBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<LiveBackBean.EntityBean.DataBean.ListsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveBackBean.EntityBean.DataBean.ListsBean item) {
            // Every row gets the same fixed label and black background, whatever the item.
            helper.setText(R.id.liveState, "查看回放");

            helper.setVisible(R.id.pnum_rl, false);
            helper.setVisible(R.id.reserveNum, false);

            // Negative pv values are shown as 0; for example, -1 displays "0".
            int watchingPeak = item.getPv();
            if (watchingPeak < 0) {
                watchingPeak = 0;
            }
            helper.setText(R.id.onLineNum, watchingPeak + "");
            helper.setText(R.id.live_title, item.getSubject());
            helper.setText(R.id.timeValue, item.getStart_time());
            ImageView imageView = helper.getView(R.id.live_bg_img);


            helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_black_3dp);

            MyGlideImageLoader.getInstance().displayImage(item.getThumb(), R.mipmap.img_playback_default, imageView);
        }
    }

    /**
     * Unbinds the ButterKnife views. Network callbacks may still arrive afterwards, which is why
     * they null-check swipeRefreshLayout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
