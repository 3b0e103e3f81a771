/*
 * Shows a pull-to-refresh list of broadcasts requested with status 5, loaded in pages of limit
 * items starting at offset pos, and opens a tapped one in LiveDetailsActivity as type 2.
 * onCreateView binds the views, builds the adapter, starts the first load and registers the
 * listeners. Each load goes through initData, and a parsed response goes to parseData. The state
 * field, set by the listeners before each request, tells parseData whether to replace or append
 * rows and tells onError whether to step pos back.
 */
package com.selrevo.LiveShow.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class PlayBackListFragment extends Fragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.play_back_rv)
    RecyclerView playBackRv;

    Unbinder unbinder;
    private RvAdapter rvAdapter;
    /**
     * Request modes: STATE_NORMAL for the first load, STATE_REFRESH for pull-to-refresh and
     * STATE_MORE for a next page; parseData and onError branch on the current one.
     */
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    private int state = STATE_NORMAL;

    private int page_num = 1;
    /**
     * Holds the server's total item count from the last response rather than a page count;
     * load-more compares pos + limit against it.
     */
    private int totalPageSize = 1;

    /**
     * Offset of the first item requested; load-more moves it forward by limit, and refresh sets it
     * back to 0.
     */
    private int pos = 0;
    private int limit = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playback_fragment, null, false);
        unbinder = ButterKnife.bind(this, view);
        playBackRv.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdapter = new RvAdapter(R.layout.live_show_list_item, null);
        playBackRv.setAdapter(rvAdapter);
        rvAdapter.setEmptyView(R.layout.empty_live_view, playBackRv);
        // initData runs before event registers the listeners; state is still STATE_NORMAL, so the
        // first response replaces the rows.
        initData();
        event();

        return view;
    }

    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // A refresh restarts at offset 0 and marks the response to replace the rows rather
                // than append to them.
                state = STATE_REFRESH;
                pos = 0;
                initData();
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                state = STATE_MORE;
                // With a total of 25 and limit 10: from pos 0 the check 10 < 25 requests pos 10,
                // then 20 < 25 requests pos 20, then 30 < 25 fails and the adapter shows the end
                // of the list.
                if (pos + limit < totalPageSize) {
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
                LiveBackBean.EntityBean.DataBean.ListsBean listsBean = (LiveBackBean.EntityBean.DataBean.ListsBean) adapter.getData().get(position);
                // Constant.LOGIN_W_H_TAG picks the action: 1 opens details without a thumbnail, 2
                // shows a toast, larger values do nothing, and zero or below opens details with
                // the thumbnail.
                if (Constant.LOGIN_W_H_TAG > 0) {
                    if (Constant.LOGIN_W_H_TAG == 1) {

                        Param param = new Param();
                        // Both branches that open details pass the webinar id in Param and type 2.
                        param.watchId = String.valueOf(listsBean.getWebinar_id());

                        Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
                        intent.putExtra("param", param);
                        intent.putExtra("type", 2);
                        startActivity(intent);

                    } else if (Constant.LOGIN_W_H_TAG == 2) {

                        ToastUtil.show(getContext(), "请开启手机权限");
                    }
                } else {
                    Param param = new Param();
                    param.watchId = String.valueOf(listsBean.getWebinar_id());

                    Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
                    intent.putExtra("param", param);
                    intent.putExtra("thumb", listsBean.getThumb());
                    intent.putExtra("type", 2);
                    startActivity(intent);

                }
            }
        });
    }

    //联网请求获取数据
    private void initData() {
        // The body carries status 5, page size limit and offset pos, sent as one JSON string in
        // jsonStr.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("status", "5");
        hashMap.put("limit", limit + "");
        hashMap.put("pos", pos + "");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(hashMap);
        OkHttpUtils.post()
                .url("http://live-api.example:8001/imweb/usualAgent")
                .addParams("uriParam", "/webinar/list")
                .addParams("jsonStr", jsonStr)
                .addParams("className", "111")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Log.e("DevLog", "我的账户联网失败==" + e);
                        // A failed next page undoes the step pos took in onLoadMoreRequested and
                        // puts the footer in its failed state, so a retry asks for the same
                        // offset.
                        if (state == STATE_MORE) {
                            pos -= limit;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("DevLog", "我的账户联网成功==" + response);

                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        try {
                            Gson gson = new Gson();
                            LiveBackBean liveBackBean = gson.fromJson(response, LiveBackBean.class);
                            parseData(liveBackBean);
                        } catch (JsonSyntaxException e) {
                            ToastUtil.show(getContext(), "参数解析失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void parseData(LiveBackBean liveBackBean) {
        // The total is stored before the list is checked, so even an empty page updates the bound
        // used by later load-more checks.
        totalPageSize = liveBackBean.getEntity().getData().getTotal();
        // On an empty page, a load-more ends paging, while any other mode replaces the rows with
        // the empty list so the empty view appears.
        if (liveBackBean.getEntity().getData().getLists().size() <= 0) {
            if (state == STATE_MORE) {
                rvAdapter.loadMoreEnd();
            } else {
                rvAdapter.setNewData(liveBackBean.getEntity().getData().getLists());
            }
            return;
        }
        // Normal and refresh results replace the rows; a next page is appended and the footer is
        // reset so another page can be requested.
        if (state == STATE_REFRESH || state == STATE_NORMAL) {
            rvAdapter.setNewData(liveBackBean.getEntity().getData().getLists());
        } else if (state == STATE_MORE) {
            rvAdapter.addData(liveBackBean.getEntity().getData().getLists());
            rvAdapter.loadMoreComplete();
        }
    }

    /**
     * Every row gets the same badge text, black background and playback default image; pv is shown
     * as the view count, start_time is shown as the server sent it, and pnum_rl and reserveNum are
     * hidden.
     */
    class RvAdapter extends BaseQuickAdapter<LiveBackBean.EntityBean.DataBean.ListsBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<LiveBackBean.EntityBean.DataBean.ListsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveBackBean.EntityBean.DataBean.ListsBean item) {
            helper.setText(R.id.liveState, "查看回放");
            helper.setVisible(R.id.pnum_rl, false);
            helper.setVisible(R.id.reserveNum, false);
            int watchingPeak = item.getPv();
            // A negative pv is shown as zero, so -1 is displayed as "0".
            if (watchingPeak < 0) {
                watchingPeak = 0;
            }
            helper.setText(R.id.onLineNum, "" + watchingPeak);
            helper.setText(R.id.live_title, item.getSubject());
            helper.setText(R.id.timeValue, item.getStart_time());
            ImageView imageView = helper.getView(R.id.live_bg_img);
            helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_black_3dp);
            MyGlideImageLoader.getInstance().displayImage(item.getThumb(), R.mipmap.img_playback_default, imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the request callbacks check swipeRefreshLayout for null because
        // a response can arrive after this.
        unbinder.unbind();
    }
}
