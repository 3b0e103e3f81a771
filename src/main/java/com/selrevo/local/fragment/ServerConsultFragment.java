/*
 * Shows a paged, pull-to-refresh list of consultations received by the current user, loaded over
 * HTTP and parsed with Gson. onCreateView reads the "type" argument from getArguments, binds views
 * with ButterKnife and registers with EventBus. onResume and every incoming Message event ask the
 * refresh view to refresh, and a refresh restarts at page 1. Page state (currentPage,
 * totalPageSize, isMore) is shared between the load listener and the response callbacks, and
 * requestSeq lets only the newest request update the screen. An empty or failed load shows an
 * empty view and a button that leads to expert search.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Adapter.ServerConsultAdapter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.customView.CustomRefreshView;
import com.selrevo.customView.ServerConsultEntity;
import com.selrevo.expert.Activity.ExpertSearchActivity;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServerConsultFragment extends Fragment {


    @BindView(R.id.GoConsult)
    TextView GoConsult;
    @BindView(R.id.cv_consult)
    CustomRefreshView cvConsult;
    Unbinder unbinder;
    private ServerConsultAdapter adapter;
    private List<ServerConsultEntity.EntityBean.HjquestionListBean> allDataslist;
    private SharedPreferences sharedPreferences;
    /**
     * 1-based page being shown or requested. onLoadMore increments it before the request, and a
     * failed load-more rolls it back.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; load-more stops requesting once currentPage
     * reaches it.
     */
    int totalPageSize = 1;
    /**
     * Tells the callbacks whether the current request appends to the list (true) or replaces it
     * (false).
     */
    boolean isMore = false;
    /**
     * Incremented for each request. A callback whose captured number differs is stale and is
     * dropped, so a slow page-3 reply cannot land after a refresh.
     */
    private int requestSeq = 0;
    private PayPopuView payPopuView;
    private Bundle bundle;
    int type = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bundle = getArguments();
        // getInt gives 0 when the key is absent; the value is passed to the adapter.
        type = bundle.getInt("type");
        View view = View.inflate(getContext(), R.layout.fragment_serverconsult, null);
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        allDataslist = new ArrayList<>();
        adapter = new ServerConsultAdapter(getContext(), type);
        cvConsult.setAdapter(adapter);
        cvConsult.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                currentPage = 1;
                getList();
            }

            @Override
            public void onLoadMore() {
                // For example, with 3 pages and currentPage 3 nothing is requested; with
                // currentPage 2 page 3 is requested.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    getList();
                }
            }
        });


    }

    private void getList() {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = "https://app.tradeplatform.example/webapp/myRecieveConsulationIM?currentPage=" + currentPage + "&userid=" + userid;
        final int seq = ++requestSeq;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // cvConsult is null after unbind, so replies that arrive after the view is
                // destroyed are ignored.
                if (cvConsult == null || seq != requestSeq) {
                    return;
                }
                // A failed first page shows the empty view and clears the list. A failed later
                // page keeps the pages on screen and can be requested again.
                cvConsult.complete(); //刷新、加载完成 后需进行此操作
                if (isMore) {
                    currentPage--;
                    return;
                }
                cvConsult.setEmptyView(R.layout.empty_zixun_layout);
                GoConsult.setVisibility(View.VISIBLE);
                adapter.setHjquestionList(null);
            }

            @Override
            public void onResponse(String response, int id) {
                if (cvConsult == null || seq != requestSeq) {
                    return;
                }
                cvConsult.complete(); //刷新、加载完成 后需进行此操作
                Gson gson = new Gson();
                ServerConsultEntity serverConsultEntity = gson.fromJson(response, ServerConsultEntity.class);
                if (serverConsultEntity.isSuccess()) {
                    List<ServerConsultEntity.EntityBean.HjquestionListBean> hjquestionList = serverConsultEntity.getEntity().getHjquestionList();
                    // An empty page shows the empty view and clears the adapter, also on a
                    // load-more.
                    if (hjquestionList.size() < 1) {
                        cvConsult.setEmptyView(R.layout.empty_zixun_layout);
                        GoConsult.setVisibility(View.VISIBLE);
                        adapter.setHjquestionList(null);
                    } else {
                        cvConsult.removeEmptyView();
                        GoConsult.setVisibility(View.GONE);
                    }


                    // A refresh replaces both the adapter data and allDataslist; a load-more
                    // appends the page to both, so allDataslist holds the same items the adapter
                    // was given.
                    if (!isMore) {
                        allDataslist.clear();
                        adapter.setHjquestionList(hjquestionList);
                        allDataslist.addAll(hjquestionList);
                    } else {
                        adapter.addHjquestionList(hjquestionList);
                        allDataslist.addAll(hjquestionList);
                    }

                    // For example, totalPageSize 3 with currentPage 3 marks the end. If the server
                    // reports 0 pages, the equality never holds, but onLoadMore still refuses
                    // because 1 < 0 is false.
                    totalPageSize = serverConsultEntity.getEntity().getTotalPageSize();
                    if (totalPageSize == currentPage) {
                        cvConsult.onNoMore();//没有更多数据时调用此方法
                    }

                } else {
                    cvConsult.setEmptyView(R.layout.empty_zixun_layout);
                    adapter.setHjquestionList(null);
                    GoConsult.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the refresh view to refresh on every resume, the same call the Message handler
        // makes.
        cvConsult.onRefresh();
    }


    //刷新列表
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Message message) {
        cvConsult.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls cvConsult, which the network callbacks check before they touch any view.
        unbinder.unbind();
    }

    @OnClick(R.id.GoConsult)
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.GoConsult:
                Intent intent = new Intent(getContext(), ExpertSearchActivity.class);
                startActivity(intent);
                break;
        }
    }


}
