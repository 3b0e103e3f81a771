/*
 * Loads four sets of net-school data: banners, free trial courses, hot courses and courses for a
 * list of subjects. Each method POSTs form parameters that include tokenTime and token from
 * URLConstant. The result goes to the presenter as a success flag plus a parsed entity, and
 * failures give (false, null). Preferences read in the constructor supply the user id for the
 * banner request. getGroupCourse instead checks the reply's success field first, and when that
 * check fails it returns without calling the presenter.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selrevo.Entity.LearnGroupAllEntity;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.Entity.NetSchoolThreeCourseEntity;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Presenter.NetSchoolActivityPresenter;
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

public class NetSchoolActivityModel {
    /**
     * Obtained once from LocalStore in the constructor and read again on each getBanner call.
     */
    private final SharedPreferences sharedPreferences;
    NetSchoolActivityPresenter netSchoolPresenter;
    Context context;

    //初始化数据
    public NetSchoolActivityModel(Context context, NetSchoolActivityPresenter netSchoolPresenter) {
        this.netSchoolPresenter = netSchoolPresenter;
        this.context = context;
        sharedPreferences = new LocalStore(context).LocalShared();//得到本地存储文件
        init();
    }

    private void init() {


    }


    /*
* 获取网校的Banner
* */
    public void getBanner() {
        // A missing key gives Constant.USER_DEFULT; a null or blank result (for example "  ") is
        // then replaced with "0".
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (null==userId||userId.trim().isEmpty()){
            userId="0";
        }
        String urlminute = "https://app.netschool.example/webapp/websiteImages?";
        // The connect timeout is 5000 ms; tokenTime and token are fetched from URLConstant at the
        // moment of the call.
        OkHttpUtils.post().url(urlminute).addParams("userId", userId).addParams("tokenTime", URLConstant.getTime()).addParams("token", URLConstant.getToken()).build().connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                netSchoolPresenter.getBannerResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                SchoolBannerEntity entity;
                try {
                    entity = new Gson().fromJson(response, SchoolBannerEntity.class);
                } catch (JsonParseException e) {
                    netSchoolPresenter.getBannerResult(false, null);
                    return;
                }
                // The flag only means the body parsed: the entity is passed whatever it says about
                // itself, and an empty body gives (true, null) because Gson returns null for it.
                netSchoolPresenter.getBannerResult(true, entity);
            }
        });
    }

    /*
* 获取免费试听的数据
* */
    public void getFreeCourse() {
        String urlminute = "https://app.netschool.example/webapp/front/threeminuesfreeCourse";
        OkHttpUtils
                .post()
                .url(urlminute)
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors and parse failures both reach the presenter as (false,
                        // null).
                        netSchoolPresenter.getFreeCourseResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetSchoolThreeCourseEntity entity;
                        try {
                            entity = new Gson().fromJson(response, NetSchoolThreeCourseEntity.class);
                        } catch (JsonParseException e) {
                            netSchoolPresenter.getFreeCourseResult(false, null);
                            return;
                        }
                        netSchoolPresenter.getFreeCourseResult(true, entity);
                    }
                });
    }

    /*
* 获取热门课程
* */
    public void getHotCourse() {
        String urlminute = "https://app.netschool.example/webapp/front/topCourse?";
        // count is sent as the string "4", since every form value here is a string.
        OkHttpUtils.post().url(urlminute).
                addParams("count", "4").
                addParams("tokenTime", URLConstant.getTime()).
                addParams("token", URLConstant.getToken()).
                build().
                connTimeOut(5000).
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolPresenter.getHotCourseResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        NetSchoolCourseEntity courseEntity;
                        try {
                            courseEntity = new Gson().fromJson(response, NetSchoolCourseEntity.class);
                        } catch (JsonParseException e) {
                            netSchoolPresenter.getHotCourseResult(false, null);
                            return;
                        }
                        netSchoolPresenter.getHotCourseResult(true, courseEntity);
                    }
                });
    }

    /*
    * 获取分类下的课程
    * */

    public void getGroupCourse() {
        String urlminute = "https://app.netschool.example/webapp/cou/firstPageShowCoursebysubjectIds?";
        // subjectIds is one comma-separated value, not repeated parameters; this request allows a
        // 10000 ms connect timeout instead of 5000 ms.
        OkHttpUtils
                .post()
                .url(urlminute)
                .addParams("subjectIds", "6,7,48")
                .addParams("pagesize", "2")
                .addParams("isFree", "false")
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Only a network error reports (false, null) for this request; the failure
                        // paths in onResponse return without any presenter call.
                        netSchoolPresenter.getGroupCourseResult(false, null);
                    }

                    @Override

                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObjectSubject = new JSONObject(response);
                            // 缺少message字段时按解析失败处理
                            jsonObjectSubject.getString("message");
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean, which lands in the catch below.
                            boolean success = jsonObjectSubject.getBoolean("success");
                            // The empty true branch lets execution fall through to the full parse;
                            // false is logged and ends the callback.
                            if (success) {
                            } else {
                                Log.i("Log", "网络异常");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        // The body is parsed a second time, into the full entity, only after the
                        // success check has passed.
                        LearnGroupAllEntity learnGroupAllEntity = new Gson().fromJson(response, LearnGroupAllEntity.class);
                        netSchoolPresenter.getGroupCourseResult(true, learnGroupAllEntity);
                    }
                });
    }




}
