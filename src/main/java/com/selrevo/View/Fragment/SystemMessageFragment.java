/*
 * Shows a paged list of system messages for the stored user in a pull-to-refresh list. init reads
 * the user id from local preferences, attaches the adapter and wires refresh and load-more to
 * getXitongxiaoxi, which fetches one page over HTTP and either replaces or appends rows.
 * currentPage, totalPageSize and isMore are shared between the listener and the HTTP callbacks:
 * the listener sets them before each request and the callbacks read them when the reply arrives. A
 * refresh runs both when the view is created and on every resume.
 */
package com.selrevo.View.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.XitongxiaoxiAdapter;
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

public class SystemMessageFragment extends Fragment {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, which is why both
     * HTTP callbacks test it before use.
     */
    @BindView(R.id.crv_ser)
    CustomRefreshView crvSer;
    /**
     * p加载页码
     */
    int currentPage = 1;
    /**
     * True while the pending request is a load-more; it decides whether rows are appended or
     * replaced and whether a failure rolls the page back.
     */
    private boolean isMore = false;
    /**
     * p最大页数
     */
    int totalPageSize = 1;

    private SharedPreferences sharedPreferences;
    private Unbinder unbinder;
    String userid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_sys, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        //        p请求自定义RecyclerView刷新加载样式
        crvSer.onRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //        p请求自定义RecyclerView刷新加载样式
        crvSer.onRefresh();
    }

    /**
     * p初始化
     */
    private void init() {
        getArguments();

        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);


        XitongxiaoxiAdapter xitongxiaoxiAdapter = new XitongxiaoxiAdapter(getContext());
        crvSer.setAdapter(xitongxiaoxiAdapter);
        crvSer.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                // A refresh always restarts from page 1 and replaces the whole list.
                currentPage = 1;
                getXitongxiaoxi(xitongxiaoxiAdapter);
            }

            @Override
            public void onLoadMore() {
                // Uses the page count from the previous reply; with totalPageSize 3 and
                // currentPage 3 no request is sent.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    getXitongxiaoxi(xitongxiaoxiAdapter);
                }
            }
        });
    }

    /**
     * p获取最新系统消息通知
     *
     * @param xitongxiaoxiAdapter 系统消息列表的适配器
     */
    private void getXitongxiaoxi(XitongxiaoxiAdapter xitongxiaoxiAdapter) {

        // The page number and user id travel in the query string.
        String xitong = "https://app.mall.example/webapp/getSystemmsglist" + "?currentPage=" + currentPage+"&userid="+userid;

        OkHttpUtils.get().url(xitong).addParams("currentPage", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isMore) {
                    // Undoes the increment made in onLoadMore so the same page is asked for again;
                    // a failure on page 3 puts currentPage back to 2.
                    currentPage--;
                }
                // A reply that lands after the view is destroyed is dropped here.
                if (crvSer == null) {
                    return;
                }
                crvSer.complete();
                ToastUtil.show(getContext(), "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (crvSer == null) {
                    return;
                }
                crvSer.complete();

                Gson gson = new Gson();
                Xitongxiaoxi xitongxx = gson.fromJson(response, Xitongxiaoxi.class);
                if (xitongxx != null && xitongxx.getEntity() != null) {
                    // The page count is taken from any parsed entity, before the success flag is
                    // checked.
                    totalPageSize = xitongxx.getEntity().getTotalPageSize();
                }

                if (xitongxx != null && xitongxx.getEntity() != null && xitongxx.getEntity().getMgSystemList()!=null &&xitongxx.getEntity().getMgSystemList().size() > 0) {
                    if (xitongxx.isSuccess()) {

                        if (isMore) {
                            xitongxiaoxiAdapter.addMgSystemList(xitongxx.getEntity().getMgSystemList());
                        } else {
                            xitongxiaoxiAdapter.setMgSystemList(xitongxx.getEntity().getMgSystemList());
                        }

                        // Only an exact match ends paging; with 3 pages, the reply for page 3
                        // switches the list to its no-more state.
                        if (totalPageSize == currentPage) {

                            crvSer.onNoMore();
                        }
                    }
                } else {
                    // Reached when the entity or its list is missing or empty, whether the request
                    // was a refresh or a load-more.
                    crvSer.setEmptyView("没有系统消息");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings, which nulls crvSer for any callback still pending.
        unbinder.unbind();
    }

}
