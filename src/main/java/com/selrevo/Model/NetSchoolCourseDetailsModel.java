/*
 * Backs the course details screen: loading one course, fetching the conversation list, adding and
 * removing the course as a favorite, posting a comment and checking an order. Each method sends
 * one asynchronous request and reports to the presenter given at construction. Calls scoped to the
 * user read the user id from shared preferences on each call and map null to "0". On a network
 * error, getClient and checkOrder notify the presenter, while getCourseDetail, courseCollect,
 * cancelCourseCollect and commentSubmit send nothing.
 */
package com.selrevo.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsPresenter;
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

public class NetSchoolCourseDetailsModel {
    private NetSchoolCourseDetailsPresenter netSchoolCourseDetailsPresenter;
    /**
     * Sent as the comment type in commentSubmit; nothing in this class changes it, so every
     * comment goes out with type "2".
     */
    private int courseType = 2;
    private Context context;
    private final SharedPreferences sharedPreferences;

    public NetSchoolCourseDetailsModel(Context context, NetSchoolCourseDetailsPresenter netSchoolCourseDetailsPresenter) {
        this.netSchoolCourseDetailsPresenter = netSchoolCourseDetailsPresenter;
        this.context = context;
        LocalStore localStore = new LocalStore(context);
        this.sharedPreferences = localStore.LocalShared();
    }

    public void getCourseDetail(String courseId) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        // Parameters are added through the GET builder, and tag(context) lets pending requests for
        // this context be cancelled by that tag.
        OkHttpUtils.get().url("https://service.example/webapp/front/couinfo?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("courseId", courseId)
                .addParams("userId", userid)
                .tag(context)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();

                        try {
                            // The JSON is checked before Gson runs: success must be a boolean and
                            // entity an object, or an exception skips the presenter. For
                            // {"success":false,"entity":{}} the presenter gets null, while
                            // {"success":false} with no entity produces no call at all.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // throws when the response carries no entity
                            jsonObject.getJSONObject("entity");
                            if (success) {
                                NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity = gson.fromJson(response, NetSchoolCourseDetailsEntity.class);
                                netSchoolCourseDetailsPresenter.getCourseDetailResult(netSchoolCourseDetailsEntity);
                            } else {
                                netSchoolCourseDetailsPresenter.getCourseDetailResult(null);
                            }

                        } catch (Exception e) {
                            // The broad catch also takes in Gson failures and any exception thrown
                            // by the presenter callback; these are only printed.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fetches the conversation list for userId. The entity goes to the presenter only when it
     * reports success; otherwise, and on a network error, null is sent.
     */
    public void getClient(String userId) {

        String getlientUrl = URLConstant.getclient(userId);
        OkHttpUtils.get()
                .url(getlientUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netSchoolCourseDetailsPresenter.getClientResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        ConversationListEntity conversationListEntity;
                        try {
                            conversationListEntity = gson.fromJson(response, ConversationListEntity.class);
                        } catch (JsonParseException e) {
                            // An unparseable body returns with no presenter call, unlike a network
                            // error, which sends null.
                            return;
                        }
                        // A reply that parses but reports failure becomes null, the same value a
                        // network error sends, so the presenter cannot tell the two apart.
                        if (conversationListEntity.isSuccess()) {
                            netSchoolCourseDetailsPresenter.getClientResult(conversationListEntity);
                        } else {
                            netSchoolCourseDetailsPresenter.getClientResult(null);
                        }
                    }
                });
    }


    /**
     * Adds the course to the user's favorites. The raw body goes to the presenter unparsed, and a
     * network error produces no callback.
     */
    public void courseCollect(int courseId) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        OkHttpUtils.post()
                .url("https://service.example/webapp/user/createfavorites?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("courseId", String.valueOf(courseId))
                .addParams("userId", userid)
                .addParams("isshangcheng", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        netSchoolCourseDetailsPresenter.courseCollectResult(response);
                    }
                });
    }

    /**
     * Mirrors courseCollect field for field against the removal endpoint, and its raw body goes to
     * cancelCourseCollectResult.
     */
    public void cancelCourseCollect(int courseId) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        OkHttpUtils.post()
                .url("https://service.example/webapp/user/deleteFaveorite?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("courseId", String.valueOf(courseId))
                .addParams("userId", userid)
                .addParams("isshangcheng", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        netSchoolCourseDetailsPresenter.cancelCourseCollectResult(response);
                    }
                });
    }

    public void commentSubmit(int courseId, String comment) {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }

        // The course id travels as otherId and courseType as type; the comment text is sent as
        // given, with no length or empty check here.
        OkHttpUtils.post()
                .url("https://service.example/webapp/ajax/addcomment?")
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("otherId", String.valueOf(courseId))
                .addParams("userId", userid)
                .addParams("content", comment)
                .addParams("type", String.valueOf(courseType))
                .addParams("isshangcheng", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both success and message are required: a reply that lacks either
                            // throws JSONException, which is printed, and the presenter is not
                            // called.
                            boolean issuccess = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            netSchoolCourseDetailsPresenter.commentSubmitResult(issuccess, message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public void checkOrder(String userId, String otherId) {
        OkHttpUtils.get().url(URLConstant.checkOrder(userId,otherId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Reports (false, null) on a network error and otherwise (true, raw body),
                        // without parsing.
                        netSchoolCourseDetailsPresenter.checkOrderResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        netSchoolCourseDetailsPresenter.checkOrderResult(true, response);
                    }
                });

    }

}
