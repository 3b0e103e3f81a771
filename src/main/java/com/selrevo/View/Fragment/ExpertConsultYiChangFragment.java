/*
 * Shows a paged list of orders that the fragment fetches itself with direct HTTP calls, with no
 * presenter. init reads the stored user id source and wires refresh and load-more to
 * getYichangList. getYichangList requests one page and appends it or replaces the list depending
 * on isMore. currentPage, totalPageSize and isMore are shared between the listener and the request
 * callbacks. A failed load-more rolls currentPage back so the same page can be requested again.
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

import com.selrevo.Adapter.ExpertMyConsultYichangAdapter;
import com.selrevo.Entity.YichangIndentEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ExpertConsultYiChangFragment extends Fragment {


    @BindView(R.id.cv_consultyichang)
    CustomRefreshView cvConsult;
    /**
     * ButterKnife.bind sets this, and unbinding it sets cvConsult to null, which both callbacks
     * check.
     */
    Unbinder unbinder;
    private SharedPreferences sharedPreferences;
    private ExpertMyConsultYichangAdapter adapter;
    private int currentPage = 1;
    /**
     * Updated only from a successful answer with rows, and it limits onLoadMore.
     */
    int totalPageSize = 1;
    /**
     * Set before each request so the callback knows whether to append the page or replace the
     * list.
     */
    boolean isMore = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_consultyichang, null);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        cvConsult.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void init() {

        LocalStore localStore = new LocalStore(getContext());
        // The preferences are kept so each request can read the current user id at the time it is
        // sent.
        sharedPreferences = localStore.LocalShared();


        adapter = new ExpertMyConsultYichangAdapter(getContext());
        cvConsult.setAdapter(adapter);
        cvConsult.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears isMore, so its result replaces the rows.
                isMore = false;
                currentPage = 1;
                getYichangList(currentPage);
            }

            @Override
            public void onLoadMore() {
                // With currentPage 2 and totalPageSize 2, load-more sends nothing.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    isMore = true;
                    getYichangList(currentPage);
                }
            }
        });
        // Called after the listener is set, because the refresh is meant to reach that listener.
        cvConsult.onRefresh();
    }

    private void getYichangList(int currentPage) {
        // If no user id is stored, Constant.USER_DEFULT is sent instead.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        OkHttpUtils
                .get()
                .url("https://service.example/webapp/myRecieveConsulationNew?currentPage=" + currentPage + "&type=3&userid=" + userid)
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isMore) {
                            // The parameter currentPage shadows the field, so the field is reached
                            // through the outer instance. For example, a failed load-more of page
                            // 3 sets it back to 2, and this happens even when the view is already
                            // gone.
                            ExpertConsultYiChangFragment.this.currentPage--;
                        }
                        if (cvConsult == null) {
                            return;
                        }
                        cvConsult.complete();
                        ToastUtil.show(getContext(), "网络连接错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (cvConsult == null) {
                            return;
                        }
                        cvConsult.complete();
                        Gson gson = new Gson();
                        YichangIndentEntity entity = gson.fromJson(response, YichangIndentEntity.class);
                        if (entity.isSuccess()) {
                            // Rows and the page count change only when the answer has at least one
                            // row. An empty or failed answer shows the empty text but leaves the
                            // current rows.
                            if (entity.getEntity().getHjquestionList().size() > 0) {
                                if (isMore) {
                                    adapter.addHjquestionList(entity.getEntity().getHjquestionList());
                                } else {
                                    adapter.setHjquestionList(entity.getEntity().getHjquestionList());
                                }
                                totalPageSize = entity.getEntity().getTotalPageSize();
                                // This compares with the page that was requested, because the
                                // method parameter shadows the field here.
                                if (entity.getEntity().getTotalPageSize() == currentPage) {
                                    cvConsult.onNoMore();
                                }
                            } else {
                                cvConsult.setEmptyView("没有异常订单");
                            }
                        } else {
                            cvConsult.setEmptyView("没有异常订单");
                        }
                    }
                });
    }

}
