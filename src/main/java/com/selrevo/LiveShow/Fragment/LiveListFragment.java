/*
 * Shows a pull-to-refresh list of live broadcasts for the stored user and opens the tapped one in
 * a details or watch screen. onCreateView reads the user id from local preferences, binds the
 * views, builds the adapter with an empty view and registers listeners through event(). onResume
 * clears the rows and calls initData, which fetches the list and hands it to the adapter. Tapping
 * a row first posts a detail request for that broadcast and lets its is_interact value choose the
 * activity to start. The state, paging fields and list are shared between the listeners and the
 * request callbacks on this fragment instance.
 */
package com.selrevo.LiveShow.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.selrevo.LiveShow.Activity.WatchActivity;
import com.selrevo.LiveShow.DataBean.LivingListBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvador.uilibs.Param;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind in onDestroyView; the list
     * callbacks check it for null because a response can arrive after the view is gone.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.live_list_rv)
    RecyclerView liveListRv;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it once.
     */
    Unbinder unbinder;

    private RvAdapter rvAdapter;
    /**
     * Request modes: STATE_NORMAL for a plain load, STATE_REFRESH for pull-to-refresh and
     * STATE_MORE for a next page; the listeners set state before they call initData.
     */
    private final int STATE_NORMAL = 11;
    private final int STATE_REFRESH = 22;
    private final int STATE_MORE = 33;
    private int state = STATE_NORMAL;

    /**
     * Reset to 1 on refresh and raised by load-more only while it is below totalPageSize.
     */
    private int page_num = 1;
    private int totalPageSize = 1;
    /**
     * Holds the is_interact text from the latest detail response; "0" and "1" each pick a screen
     * to open.
     */
    private String is_interact;

    /**
     * Both are read each time the view is created; userid falls back to Constant.USER_DEFULT when
     * no id was stored and is sent as uid in the list request.
     */
    private SharedPreferences sharedPreferences;
    private String userid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        // Inflated with no parent and not attached; the fragment returns the root and the fragment
        // manager places it.
        View view = inflater.inflate(R.layout.livelist_fragment, null, false);
        unbinder = ButterKnife.bind(this, view);

        liveListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Created with no data list, so the adapter starts with no rows until initData supplies
        // them.
        rvAdapter = new RvAdapter(R.layout.live_show_list_item, null);
        liveListRv.setAdapter(rvAdapter);

        // The adapter shows this layout whenever its data has no rows, including after a response
        // with an empty list.
        rvAdapter.setEmptyView(R.layout.empty_live_view, liveListRv);

        // Has to run after rvAdapter is created, because event registers the load-more and click
        // listeners on it.
        event();

        return view;
    }

    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off again in either initData callback.
                swipeRefreshLayout.setRefreshing(true);
                state = STATE_REFRESH;
                page_num = 1;
                initData();
            }
        });

        // Attached to liveListRv, so reaching the end of the list triggers it; with page_num 1 and
        // totalPageSize 1 the check 1 < 1 fails and the adapter is told that no more pages exist
        // instead of making a request.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                state = STATE_MORE;
                if (page_num < totalPageSize) {
                    page_num++;
                    initData();
                } else {
                    rvAdapter.loadMoreEnd();
                }
            }
        }, liveListRv);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is read from the adapter's data at that position; it is final so
                // the response callback below can still read it.
                final LivingListBean.EntityBean.DataBean.ListsBean listsBean = (LivingListBean.EntityBean.DataBean.ListsBean) adapter.getData().get(position);

                // Param carries the broadcast id to whichever activity opens, and the same id is
                // sent as webinar_id in the detail request.
                final Param param = new Param();
                param.watchId = String.valueOf(listsBean.getProwebinarId());

                HashMap<String, String> map = new HashMap<>();
                map.put("webinar_id", param.watchId);
                // Names the detail properties asked of the server; is_interact among them chooses
                // the branch in onResponse.
                map.put("fields","id,alias_name,user_id,subject,introduction,img_url,category,is_open,layout,verify,password,type,topics,is_iframe,auto_record,is_chat,buffer,t_start,end_time,host,live_start_time,is_new_version,is_interact");

                // The map is sent as one JSON string in the jsonStr form parameter, next to
                // uriParam, which names the remote path.
                Gson gson = new Gson();
                String jsonStr = gson.toJson(map);

                OkHttpUtils.post()
                        .url("http://live-api.example:8001/imweb/usualAgent")
                        .addParams("uriParam","/webinar/fetch")
                        .addParams("jsonStr",jsonStr)
                        .addParams("className","111")
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed detail request is only logged, so the tap has no
                                // visible result.
                                Log.e("DevLog", "我的账户联网失败==" + e);

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // Returns early when the fragment has no Context, since the
                                // intents and toasts below need one.
                                if (getContext() == null) {
                                    return;
                                }
                                try {
                                    Log.e("DevLog", "我的账户联网成功==" + response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getJSONObject and getInt throw JSONException when a key is
                                    // absent or of the wrong type, which the catch below turns
                                    // into the failure toast.
                                    JSONObject entity = jsonObject.getJSONObject("entity");
                                    int code = entity.getInt("code");

                                    // Any code other than 200 shows the failure toast and opens
                                    // nothing.
                                    if (code == 200) {
                                        JSONObject data = entity.getJSONObject("data");
                                        // Android's getString returns a number as its text, so
                                        // both 0 and "0" from the server match the comparisons
                                        // below.
                                        is_interact = data.getString("is_interact");
                                        // "0" opens LiveDetailsActivity with the start time value,
                                        // thumbnail, booking count, status and reservation count;
                                        // "1" opens WatchActivity with the same extras except the
                                        // reservation count; any other value only shows a toast.
                                        if (is_interact.equals("0")) {
                                            Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
                                            intent.putExtra("param", param);
                                            intent.putExtra("prostartTime", listsBean.getProstartTime().getTime());
                                            intent.putExtra("thumb", listsBean.getProthumb());
                                            intent.putExtra("book", listsBean.getHasyuyuecount());
                                            intent.putExtra("type", listsBean.getProstatus());
                                            intent.putExtra("reservationNumber", listsBean.getReservationNumber());
                                            startActivity(intent);
                                        }else if(is_interact.equals("1")){
                                            Intent intent = new Intent(getContext(), WatchActivity.class);
                                            intent.putExtra("param", param);
                                            intent.putExtra("prostartTime", listsBean.getProstartTime().getTime());
                                            intent.putExtra("thumb", listsBean.getProthumb());
                                            intent.putExtra("book", listsBean.getHasyuyuecount());
                                            intent.putExtra("type",listsBean.getProstatus());
                                            startActivity(intent);
                                        }else{
                                            ToastUtil.show(getContext(),"暂不支持观看此类型直播，敬请期待！");
                                        }



                                    } else {
                                        ToastUtil.show(getContext(), "获取直播信息失败，请稍后重试");
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(getContext(), "获取直播信息失败，请稍后重试");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(getContext(), "获取直播信息失败，请稍后重试");
                                }
                            }
                        });


            }
        });

    }



    /**
     * Binds each live list item into live_show_list_item; status 1 and 2 style the badge and
     * counters, and any other status skips the switch and sets only the title and start time.
     */
    class RvAdapter extends BaseQuickAdapter<LivingListBean.EntityBean.DataBean.ListsBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<LivingListBean.EntityBean.DataBean.ListsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LivingListBean.EntityBean.DataBean.ListsBean item) {
            ImageView imageView = helper.getView(R.id.live_bg_img);
            // Status 1 shows the peak viewer count and hides the reservation text; status 2 shows
            // the reservation count instead; both hide pnum_rl.
            switch (item.getProstatus()) {
                case 1:
                    helper.setText(R.id.liveState, "直播中");
                    // Negative counts are shown as zero, so a peak of -3 is displayed as "0"; the
                    // reservation count below is clamped the same way.
                    int watchingPeak = item.getWatchingPeak();
                    if (watchingPeak < 0) {
                        watchingPeak = 0;
                    }
                    helper.setText(R.id.onLineNum, "" + watchingPeak);
                    helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_red_3dp);
                    helper.setVisible(R.id.reserveNum, false);
                    helper.setVisible(R.id.pnum_rl, false);
                    // Each status passes the thumbnail together with its own default image
                    // resource to the loader.
                    MyGlideImageLoader.getInstance().displayImage(item.getProthumb(), R.mipmap.img_live_default, imageView);
                    break;
                case 2:
                    helper.setText(R.id.liveState, "查看预告");
                    helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_blue_3dp);
                    int reservationNumber = item.getReservationNumber();
                    if (reservationNumber < 0) {
                        reservationNumber = 0;
                    }
                    helper.setText(R.id.reserveNum, "已预约：" + reservationNumber);
                    helper.setVisible(R.id.reserveNum, true);
                    helper.setVisible(R.id.pnum_rl, false);
                    MyGlideImageLoader.getInstance().displayImage(item.getProthumb(), R.mipmap.img_book_default, imageView);
                    break;
            }
            helper.setText(R.id.live_title, item.getProsubject());
            // The start time's millisecond value is formatted with the yyyy-MM-dd HH:mm pattern by
            // the project's Utils helper.
            helper.setText(R.id.timeValue, Utils.timestampToDate(item.getProstartTime().getTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    //联网请求获取数据
    private void initData() {
        // Requests the list for the stored user id, with the parameters added to the query string
        // of the GET URL.
        OkHttpUtils.get().url("http://live-api.example:8001//imweb/newjiangyaoList?")
                .addParams("uid", userid)
                .addParams("className", "111")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("DevLog", "我的账户联网失败==" + e);
                        // The spinner is stopped on both outcomes; the null check covers a
                        // callback arriving after onDestroyView has cleared the binding.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Log.e("DevLog", "我的账户联网成功==" + response);


                        try {
                            // getBoolean throws when success is missing, which lands in the catch
                            // below.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // Both branches map the body onto LivingListBean and place
                            // entity.data.lists in the list field and in the adapter.
                            if (success) {
                                Gson gson = new Gson();
                                LivingListBean livingListBean = gson.fromJson(response, LivingListBean.class);
                                list = livingListBean.getEntity().getData().getLists();
                                rvAdapter.setNewData(list);


                            } else {
                                Gson gson = new Gson();
                                LivingListBean livingListBean = gson.fromJson(response, LivingListBean.class);
                                list = livingListBean.getEntity().getData().getLists();
                                rvAdapter.setNewData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Holds the rows last handed to the adapter; onResume clears it before each reload.
     */
    List<LivingListBean.EntityBean.DataBean.ListsBean> list = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first display, so this is where the first list load happens;
        // rvAdapter already exists because onCreateView runs before onResume.
        list.clear();
        rvAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; after this swipeRefreshLayout is null, which the list callbacks
        // check before use.
        unbinder.unbind();
    }
}
