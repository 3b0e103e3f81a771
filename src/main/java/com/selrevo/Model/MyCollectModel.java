/*
 * Lists the user's favourite courses page by page and deletes favourites in bulk, reporting each
 * result to MyCollectPresenter. The listing reads the user id from the preferences key "userid",
 * with USER_DEFULT when it is absent. It echoes the caller's isAddMore flag back so the presenter
 * can tell appending from refreshing, while deletion just forwards the raw server reply.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.MyCollectEntity;
import com.selrevo.Presenter.MyCollectPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyCollectModel {

    MyCollectPresenter presenter;
    Context context;
    private final SharedPreferences sharedPreferences;

    public MyCollectModel(MyCollectPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    /**
     * The json string goes out unchanged as the deletes parameter. The reply is passed on
     * unparsed, and a network error arrives as false with a fixed connection-failure message.
     */
    public void DeleteCollectCourse(String json) {
        OkHttpUtils.post()
                .url(URLConstant.DELETEFAVEORITE_MORE)
                .addParams("deletes", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.DeleteCollectCourseResult(false, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.DeleteCollectCourseResult(true, response);
                    }
                });
    }

    /**
     * The query fixes type=course and pageSize=10, while token and tokenTime travel in the POST
     * body. For page 3 and user id 57, the query reads
     * userId=57&type=course&currentPage=3&pageSize=10.
     */
    public void getMyCollectCourse(final boolean isAddMore, final int currentPage) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String typelist = "course";
        String url = "https://app.mall-service.example/webapp/user/myFavorites" + "?userId=" + userid + "&type=" + typelist + "&currentPage=" + currentPage + "&pageSize=" + 10;
        OkHttpUtils.post()
                .url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error isAddMore is reported as false, whatever the caller
                        // asked for.
                        presenter.getMyCollectCourseResult(false, false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        MyCollectEntity entity;
                        try {
                            // Unparseable JSON is reported as a failure. An empty body yields a
                            // null entity, which is passed on as a success together with the
                            // caller's isAddMore.
                            entity = gson.fromJson(response, MyCollectEntity.class);
                        } catch (JsonParseException e) {
                            presenter.getMyCollectCourseResult(false, false, null);
                            return;
                        }
                        presenter.getMyCollectCourseResult(true, isAddMore, entity);
                    }
                });
    }
}
