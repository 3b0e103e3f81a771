/*
 * Shows the current user's system messages in a refreshable, paged list. init reads the stored
 * user id and wires the refresh view's listener. A refresh reloads page 1, and a load-more fetches
 * the next page while pages remain; both go through getXitongxiaoxi. The fields isMore,
 * currentPage and totalPageSize are shared between the listener and the request callbacks: isMore
 * tells the callback to append rather than replace, and totalPageSize, taken from each response,
 * limits load-more. The refresh view's onRefresh is called on every resume.
 */
package com.selrevo.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Adapter.XitongxiaoxiAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.Xitongxiaoxi;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    RelativeLayout btnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.crv_ser)
    CustomRefreshView crvSer;
    private Unbinder unbinder;
    private SharedPreferences sharedPreferences;
    private String userid;
    /**
     * Set by onLoadMore and cleared by onRefresh. The callback appends when this is true and
     * replaces when it is false.
     */
    private boolean isMore = false;
    /**
     * This is zero until the first response, so no load-more is sent before then.
     */
    private int totalPageSize;
    private int currentPage = 1;

    @Override
    protected String getPageName() {
        return "系统消息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.sys_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the refresh view's onRefresh each time the activity resumes, including right after
        // onCreate.
        crvSer.onRefresh();
    }

    private void init() {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        //创建适配器
        final XitongxiaoxiAdapter xitongxiaoxiAdapter = new XitongxiaoxiAdapter(context);
        crvSer.setAdapter(xitongxiaoxiAdapter);

        crvSer.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                currentPage = 1;
                getXitongxiaoxi(xitongxiaoxiAdapter);
            }

            @Override
            public void onLoadMore() {
                // Only advances while pages remain. With totalPageSize 3, pages 2 and 3 are
                // fetched, and a load-more at page 3 is ignored.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    getXitongxiaoxi(xitongxiaoxiAdapter);
                }
            }
        });
    }

    private void getXitongxiaoxi(final XitongxiaoxiAdapter xitongxiaoxiAdapter) {

        String xitong = "https://app.shopsite.example/webapp/getSystemmsglist?currentPage=" + currentPage + "&userid=" + userid;
        OkHttpUtils.get()
                .url(xitong)
                .addParams("currentPage", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the page advance from onLoadMore, so the next load-more requests
                        // the same page again.
                        if (isMore) {
                            currentPage--;
                        }
                        // crvSer is null once onDestroy has unbound the views, so a late callback
                        // stops here.
                        if (crvSer == null) {
                            return;
                        }
                        crvSer.complete();
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (crvSer == null) {
                            return;
                        }

                        crvSer.complete();
                        Gson gson = new Gson();
                        Xitongxiaoxi xitongxx = gson.fromJson(response, Xitongxiaoxi.class);

                        if (xitongxx != null) {
                            totalPageSize = xitongxx.getEntity().getTotalPageSize();
                        }
                        if (xitongxx != null && xitongxx.getEntity().getMgSystemList() != null && xitongxx.getEntity().getMgSystemList().size() > 0) {

                            if (xitongxx.isSuccess()) {
                                if (isMore) {
                                    xitongxiaoxiAdapter.addMgSystemList(xitongxx.getEntity().getMgSystemList());
                                } else {
                                    xitongxiaoxiAdapter.setMgSystemList(xitongxx.getEntity().getMgSystemList());
                                }
                                // Signals the end once the last page has been loaded, for example
                                // page 3 of 3.
                                if (totalPageSize == currentPage) {
                                    crvSer.onNoMore();
                                }
                            }
                        } else {
                            // An empty or missing list shows the empty view, on a later page as
                            // well as on the first.
                            crvSer.setEmptyView("没有系统消息");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which is why the callbacks check crvSer for null.
        unbinder.unbind();
    }
}
