package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyCourseEntity;
import com.selrevo.Presenter.MyCoursePresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Loads the current user's purchased courses one page at a time.
 */
public class MyCourseModel {
    MyCoursePresenter presenter;
    Context context;
    private final SharedPreferences sharedPreferences;

    private int pageNumber = 1;

    public MyCourseModel(MyCoursePresenter myCoursePresenter, Context context) {
        this.presenter = myCoursePresenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        this.sharedPreferences = localStore.LocalShared();
    }

    /**
     * Requests 10 courses per page for the stored user id, falling back to Constant.USER_DEFULT
     * when none is stored. isAddMore is handed back unchanged so the presenter can append or
     * replace. On a network error the presenter gets an empty entity (no page, success false), so
     * the list stops loading.
     */
    public void getMyCourseList(final boolean isAddMore, int page) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        OkHttpUtils.post()
                .url("https://service.example/webapp/newMyCourse?")
                .addParams("userId", userid)
                .addParams("currentPage", String.valueOf(page))
                .addParams("pageSize", String.valueOf(10))
                .addParams("sellType","COURSE")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getMyCourseListResult(isAddMore, new MyCourseEntity());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                            Gson gson = new Gson();
                            // A body Gson cannot parse is dropped: the presenter is not
                            // called.
                            MyCourseEntity myCourseEntity;
                            try {
                                myCourseEntity = gson.fromJson(response, MyCourseEntity.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            presenter.getMyCourseListResult(isAddMore, myCourseEntity);
                    }
                });

    }
}
