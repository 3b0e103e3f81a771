/*
 * Holds four lazily created LiveData holders, for circle data, a circle post list, post types and
 * nearby companies, and fills two of them from the network. Each getter creates its holder on the
 * first call and sets null at once, so an observer added later first receives null before any
 * data. The add methods and the network callbacks write to the fields directly, so the matching
 * getter must have run first or they throw a NullPointerException. getNetWorkCircles publishes
 * through addCircle, and getNearCompanyMoreList publishes through addNearCompanyMore.
 */
package com.selrevo.local.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrevo.Entity.NearCompanyMoreEntity;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.bean.BusinessCircleBean.CircleBean;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.selrevo.local.bean.postBean.PostTypeListBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCircleViewModle extends AndroidViewModel {
    SavedStateHandle handle;
    private MutableLiveData<CircleBean> circleBeanMutableLiveData;
    private MutableLiveData<PostListBeans> postListBeansMutableLiveData;
    private MutableLiveData<PostTypeListBean> postTypeListBeanLiveData;
    private MutableLiveData<NearCompanyMoreEntity> nearCompanyMoreEntityData;

    public BusinessCircleViewModle(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
    }

    public MutableLiveData<CircleBean> getCircle() {
        // Created only once. Later calls return the same holder, so every observer shares it.
        if (circleBeanMutableLiveData == null) {
            circleBeanMutableLiveData = new MutableLiveData<>();
            circleBeanMutableLiveData.setValue(null);
        }
        return circleBeanMutableLiveData;
    }

    public MutableLiveData<PostListBeans> getCirclePostList() {
        if (postListBeansMutableLiveData == null) {
            postListBeansMutableLiveData = new MutableLiveData<>();
            postListBeansMutableLiveData.setValue(null);
        }
        return postListBeansMutableLiveData;
    }


    public MutableLiveData<PostTypeListBean> getPostTypeList() {
        if (postTypeListBeanLiveData == null) {
            postTypeListBeanLiveData = new MutableLiveData<>();
            postTypeListBeanLiveData.setValue(null);
        }
        return postTypeListBeanLiveData;
    }

    /**
     * Uses setValue, which LiveData accepts only on the main thread, so callers and the network
     * callbacks must run there.
     */
    public void addCircle(CircleBean circleBean) {
        circleBeanMutableLiveData.setValue(circleBean);
    }

    public void addCirclePostList(PostListBeans postListBeans) {
        postListBeansMutableLiveData.setValue(postListBeans);
    }

    public MutableLiveData<NearCompanyMoreEntity> getNearCompanyMore() {
        if (nearCompanyMoreEntityData == null) {
            nearCompanyMoreEntityData = new MutableLiveData<>();
            nearCompanyMoreEntityData.setValue(null);
        }
        return nearCompanyMoreEntityData;
    }

    /**
     * Replaces the published page, so observers see only the latest one.
     */
    public void addNearCompanyMore(NearCompanyMoreEntity nearCompanyMoreEntity) {
        nearCompanyMoreEntityData.setValue(nearCompanyMoreEntity);
    }

    /**
     * A network error publishes null. When success is false, a log line is written and null is
     * published. A body without "message" or "success" throws JSONException, which is
     * caught, so nothing is published.
     */
    public void getNetWorkCircles() {
        // Needs getCircle to have been called, because both callbacks publish through addCircle.
        OkHttpUtils
                .get()
                .url(URLConstant.getCircleList())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A failed request publishes null, which is the same value observers saw
                        // before the first fetch.
                        addCircle(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                CircleBean circleBean = gson.fromJson(response, CircleBean.class);
                                addCircle(circleBean);
                            } else {
                                Log.i("Log", "网络异常");
                                addCircle(null);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Posts the location, industry id and page number as form fields and publishes the parsed page
     * to nearCompanyMoreEntityData. getNearCompanyMore must have run first.
     */
    public void getNearCompanyMoreList(String longitude, String latitude, String industryId, String currentPage){
        OkHttpUtils
                .post()
                .url(URLConstant
                        .getNearCompanyMore())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("industryId", industryId)
                .addParams("currentPage", currentPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike getNetWorkCircles, a network error publishes nothing here, so
                        // observers keep the last page.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // No success flag is checked. Any body Gson can map is published, and a
                        // parse failure is only logged.
                        try {
                            Gson gson = new Gson();
                            NearCompanyMoreEntity nearCompanyMoreEntity = gson.fromJson(response, NearCompanyMoreEntity.class);
                            addNearCompanyMore(nearCompanyMoreEntity);
                        }catch (Exception e){
                            Log.d("gfrhghrtg", e.toString());
                        }




                    }
                });
    }

}
