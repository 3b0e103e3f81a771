/*
 * Loads the catalogue of one course for the current user and passes the parsed
 * NetSchoolCourseDetailsCatalogueEntity to the presenter. The course id comes from the course
 * details entity that is already loaded, and the user id from shared preferences on each call. The
 * presenter is called only when Gson parses the body. Network errors and unparseable bodies end
 * silently, so in those cases the caller gets no callback at all.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.NetSchoolCourseDetailsCatalogueEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsCatalogueFragmentPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class NetSchoolCourseDetailsCatalogueFragmentModel {
    private NetSchoolCourseDetailsCatalogueFragmentPresenter presenter;

    private Context context;

    public NetSchoolCourseDetailsCatalogueFragmentModel(Context context, NetSchoolCourseDetailsCatalogueFragmentPresenter netSchoolCourseDetailsCatalogFragmentPresenter) {
        this.presenter = netSchoolCourseDetailsCatalogFragmentPresenter;
        this.context = context;
    }

    public void getCourseCatalogue(NetSchoolCourseDetailsEntity.EntityBean entityBean) {
        // entityBean and its course must be non-null; concatenation turns the numeric id into
        // text, so 57 becomes "57".
        String courseId = entityBean.getCourse().getCourseId() + "";

        LocalStore localStore = new LocalStore(context);
        SharedPreferences sharedPreferences = localStore.LocalShared();
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A null from preferences becomes "0", so userId is never sent as null; an empty stored id
        // is still sent as it is.
        if (userid == null) {
            userid = "0";
        }

        OkHttpUtils.post()
                .url("https://service.example/webapp/front/kpoint?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("courseId", courseId)
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    // Failures are swallowed without a presenter call, so a view that is waiting
                    // gets no signal.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        NetSchoolCourseDetailsCatalogueEntity catalogueEntity1;
                        try {
                            catalogueEntity1 = gson.fromJson(response, NetSchoolCourseDetailsCatalogueEntity.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        presenter.getCourseCatalogueResult(catalogueEntity1);
                    }
                });

    }
}
