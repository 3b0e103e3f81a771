/*
 * Loads four sections of the school screen, banner images, free courses, top courses and grouped
 * courses, each with its own POST and presenter callback. Every callback passes a success flag
 * with a parsed entity, and network errors send (false, null). Banner, free and hot courses also
 * send (false, null) for unparseable bodies, while getGroupCourse first checks the reply's success
 * field and makes no call when it fails. Connection time-outs are 5 seconds, except 10 for the
 * grouped courses.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrevo.Entity.LearnGroupAllEntity;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.Entity.NetSchoolThreeCourseEntity;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Presenter.NetSchoolFragmentPresenter;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NetSchoolFragmentModel {

    NetSchoolFragmentPresenter netSchoolPresenter;
    Context context;
    /**
     * Obtained once at construction; getBanner reads the user id from it on each call.
     */
    private final SharedPreferences sharedPreferences;

    public NetSchoolFragmentModel(Context context, NetSchoolFragmentPresenter netSchoolFragmentPresenter) {
        this.netSchoolPresenter = netSchoolFragmentPresenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        init();
    }

    private void init() {

    }


    public void getBanner() {

        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A blank id is replaced as well as a null one: "  " trims to empty and is sent as "0".
        if(userid==null || userid.trim().isEmpty()){
            userid = "0";
        }
        // connTimeOut limits only the connection phase, here to 5000 ms.
        OkHttpUtils.post()
                .url("https://service.example/webapp/websiteImages?")
                .addParams("userId",userid)
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(5*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolPresenter.getBannerResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SchoolBannerEntity schoolBannerEntity;
                        try {
                            schoolBannerEntity = gson.fromJson(response, SchoolBannerEntity.class);
                        } catch (JsonParseException e) {
                            netSchoolPresenter.getBannerResult(false, null);
                            return;
                        }
                        // Gson maps an empty body to null, so that case arrives as (true, null).
                        netSchoolPresenter.getBannerResult(true, schoolBannerEntity);
                    }

                });
    }

    /**
     * Sends no user id, only the token pair.
     */
    public void getFreeCourse() {
        OkHttpUtils.post()
                .url("https://service.example/webapp/front/threeminuesfreeCourse")
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(5*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolPresenter.getFreeCourseResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        NetSchoolThreeCourseEntity freeCourseEntity;
                        try {
                            freeCourseEntity = gson.fromJson(response, NetSchoolThreeCourseEntity.class);
                        } catch (JsonParseException e) {
                            netSchoolPresenter.getFreeCourseResult(false,null);
                            return;
                        }
                        netSchoolPresenter.getFreeCourseResult(true, freeCourseEntity);
                    }

                });
    }

    /**
     * Asks for the top courses with count fixed at 4.
     */
    public void getHotCourse() {
        OkHttpUtils.post()
                .url("https://service.example/webapp/front/topCourse?")
                .addParams("count","4")
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(5*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolPresenter.getHotCourseResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        NetSchoolCourseEntity hotCourseEntity;
                        try {
                            hotCourseEntity = gson.fromJson(response,NetSchoolCourseEntity.class);
                        } catch (JsonParseException e) {
                            netSchoolPresenter.getHotCourseResult(false, null);
                            return;
                        }
                        netSchoolPresenter.getHotCourseResult(true, hotCourseEntity);
                    }

                });
    }

    public void getGroupCourse() {

        // The subject ids, page size 2 and isFree false are fixed here, with a 10 second
        // connection time-out, twice that of the other requests.
        OkHttpUtils.post()
                .url("https://service.example/webapp/cou/firstPageShowCoursebysubjectIds?")
                .addParams("subjectIds","6,7,48")
                .addParams("pagesize","2")
                .addParams("isFree","false")
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(10*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolPresenter.getGroupCourseResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The raw JSON is checked before Gson. A reply that lacks message or
                        // success throws and returns, and success false is only logged, so the
                        // presenter gets (false, null) only from a network error.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // throws when the response carries no message
                            jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                Log.i("Log", "网络异常");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        Gson gson = new Gson();
                        // This parse sits outside the try, so a Gson failure here is not caught in
                        // this method.
                        LearnGroupAllEntity learnGroupAllEntity = gson.fromJson(response, LearnGroupAllEntity.class);
                        netSchoolPresenter.getGroupCourseResult(true, learnGroupAllEntity);
                    }
                });

    }

}
