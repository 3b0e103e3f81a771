/*
 * Posts to a comment address built by the caller, adds only token and tokenTime, and hands the
 * parsed CourseDetailsCommentEntity to the presenter. Paging or course selection must already be
 * encoded in the url argument. Network failures and bodies Gson cannot parse end without any
 * presenter call.
 */
package com.selrevo.Model;

import android.content.Context;

import com.selrevo.Entity.CourseDetailsCommentEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsCommentFragmentPresenter;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NetSchoolCourseDetailsCommentFragmentModel {
    private NetSchoolCourseDetailsCommentFragmentPresenter presenter;
    private Context context;

    public NetSchoolCourseDetailsCommentFragmentModel(NetSchoolCourseDetailsCommentFragmentPresenter courseDetailsCommentFragmentPresenter, Context context) {
        this.presenter = courseDetailsCommentFragmentPresenter;
        this.context = context;

    }

    /**
     * url must be complete; calling twice with the same address sends two separate requests and
     * gives two separate callbacks.
     */
    public void getComment(String url) {
        OkHttpUtils.post()
                .url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime",URLConstant.getTime())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CourseDetailsCommentEntity courseDetailsCommentEntity;
                        try {
                            courseDetailsCommentEntity = gson.fromJson(response,CourseDetailsCommentEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        presenter.getCommentResult(courseDetailsCommentEntity);
                    }
                });
    }
}
