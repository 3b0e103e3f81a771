/*
 * Holds the county-town home page data for observers: the home page, the local-service labels, the
 * recommended services, the wanted-area list and the industry keywords each sit in their own
 * lazily created MutableLiveData. The UI first calls a getter to create and observe a holder, then
 * calls the matching network method. That method issues an asynchronous GET whose callback parses
 * the JSON with Gson and publishes the bean. Every failure publishes null instead, so observers
 * see one null for any error. Recommended services have a getter and a setter here but no network
 * method.
 */
package com.selrevo.local.viewModel;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.bean.AbleInformationListBean;
import com.selrevo.local.bean.IndustryKeyWordBean;
import com.selrevo.local.bean.LocalFirstPageBean;
import com.selrevo.local.bean.LocalServiceAllLabelBean;
import com.selrevo.local.bean.RecommendLocalServiceBean;
import com.selrevo.local.bean.SameCityWantAreaBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 县城首页数据
 * 自动注入Handle
 */
public class SameCityViewModle extends AndroidViewModel {
    SavedStateHandle handle;
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    public SameCityViewModle(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
    }

    /**
     * Lazily creates the holder on first call and returns the same instance afterwards, so every
     * observer and the network callback share one object. The network method writes to the field
     * directly, so this getter must run before getNetWorkSameCityFirstData.
     */
    public MutableLiveData<LocalFirstPageBean> getSameCityFirstPageBeanLiveData() {
        if (sameCityFirstPageBeanLiveData == null){
            sameCityFirstPageBeanLiveData =new MutableLiveData<>();
            // Setting null explicitly, instead of leaving the holder unset, makes an observer that
            // attaches now receive an initial null rather than no call, so it can show an empty
            // state before data arrives.
            sameCityFirstPageBeanLiveData.setValue(null);
        }
        return sameCityFirstPageBeanLiveData;
    }

    /**
     * 本地菜单的所有标签
     *
     * @return
     */
    public MutableLiveData<LocalServiceAllLabelBean> getAllLabel() {
        // Same lazy pattern as the home page holder. addAllLabel and getNetWorkAllLabel write into
        // this field, so it must be created here first.
        if (allLabelliveData == null) {
            allLabelliveData = new MutableLiveData<>();
            allLabelliveData.setValue(null);
        }
        return allLabelliveData;
    }

    /**
     * 推荐的本地服务
     *
     * @return
     */
    public MutableLiveData<RecommendLocalServiceBean> getRecommendLocalServicelivedata() {
        // Created lazily with an initial null. addRecommendLocalService writes to the field, so it
        // needs this getter to have run.
        if (recommendLocalServicelivedata == null) {
            recommendLocalServicelivedata = new MutableLiveData<>();
            recommendLocalServicelivedata.setValue(null);
        }
        return recommendLocalServicelivedata;
    }

    /**
     * Backs getSameCityWantAreaData, whose callbacks write to this field directly, so this getter
     * has to be called before that request.
     */
    public MutableLiveData<SameCityWantAreaBean> getSameCityWantAreaLivedata() {
        if (sameCityWantAreaData ==null){
            sameCityWantAreaData = new MutableLiveData<>();
            sameCityWantAreaData.setValue(null);
        }
        return sameCityWantAreaData;
    }

    /**
     * Backs getNetWorlIndustryLabel. That request writes straight into labelData, so it needs this
     * getter to have run first.
     */
    public MutableLiveData<IndustryKeyWordBean> getIndustryLabelData(){
        if (labelData == null){
            labelData=new MutableLiveData<>();
            labelData.setValue(null);
        }
        return labelData;
    }

    /**
     * Writes into the existing holder without creating it, so getAllLabel must have been called
     * earlier. The network callbacks route through here, and null means failure.
     */
    public void addAllLabel(LocalServiceAllLabelBean allLabel) {
        allLabelliveData.setValue(allLabel);
    }

    /**
     * Requires getRecommendLocalServicelivedata to have created the holder first. A later call
     * replaces the earlier value for all observers.
     */
    public void addRecommendLocalService(RecommendLocalServiceBean recommendLocalServicelivedataBean) {
        recommendLocalServicelivedata.setValue(recommendLocalServicelivedataBean);
    }

    /**
     * The lazy getters create these holders and the asynchronous callbacks write to them. When two
     * requests for the same data overlap, the value set last is the one observers keep.
     */
    private MutableLiveData<LocalFirstPageBean> sameCityFirstPageBeanLiveData;

    private MutableLiveData<LocalServiceAllLabelBean> allLabelliveData;

    private MutableLiveData<RecommendLocalServiceBean> recommendLocalServicelivedata;

    private MutableLiveData<SameCityWantAreaBean> sameCityWantAreaData;

    private MutableLiveData<IndustryKeyWordBean> labelData;

    private MutableLiveData<AbleInformationListBean> informationList;



    private MutableLiveData<SchoolBannerEntity> learnGroupAllEntityLivedata;

    //网络请求数据


    /**
     * 获取县城首页数据
     */
    public void getNetWorkSameCityFirstData() {
        // Sends a GET to the home page URL and returns at once. The result arrives later in
        // onError or onResponse, which set the home page holder.
        OkHttpUtils
                .get()
                .url(URLConstant.getSameCityFirstPageData01())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "getSameCityFirstPageData==" + e);
                        // A transport failure publishes null, the same value as a parse failure,
                        // so observers cannot tell the two apart.
                        sameCityFirstPageBeanLiveData.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "getSameCityFirstPageData==" + response);
                        // Any parse or mapping exception is caught and publishes null, the same
                        // as a network error.
                        try {
                            Log.e("FanJava", "getSameCityFirstPageData==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws when "entity" is absent or not an object, which
                            // publishes null from the catch. Gson still maps the whole response, not this
                            // inner object.
                            JSONObject entitiesJSONObject = jsonObject.getJSONObject("entity");
                            Gson gson = new Gson();
                            // Maps the whole response text into LocalFirstPageBean, so the bean's
                            // own fields decide which JSON parts are kept.
                            LocalFirstPageBean sameCityFirstPageBean = gson.fromJson(response, LocalFirstPageBean.class);
                            sameCityFirstPageBeanLiveData.setValue(sameCityFirstPageBean);
                        } catch (Exception e) {
                            e.toString();
                            sameCityFirstPageBeanLiveData.setValue(null);
                        }
                    }
                });
    }

    /**
     * 本地服务各种服务标签
     * */
    public void getNetWorkAllLabel() {
        // Fetches the label set for the local-service menu. Unlike the home page request, both
        // outcomes go through addAllLabel, and null means no labels or a failure.
        OkHttpUtils
                .get()
                .url(URLConstant.getAllLocalLabel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        addAllLabel(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // Throws when "entity" is missing or not an object, and the catch then
                            // publishes null. Gson below still maps the full response.
                            JSONObject entitiesJSONObject = jsonObject.getJSONObject("entity");
                            Gson gson = new Gson();
                            LocalServiceAllLabelBean learnGroupAllEntity = gson.fromJson(response, LocalServiceAllLabelBean.class);
                            addAllLabel(learnGroupAllEntity);
                        } catch (Exception e) {
                            addAllLabel(null);
                        }
                    }
                });
    }



    //获取本地服务发布需要的行业分类和关键词
    public void  getNetWorlIndustryLabel(){
        // Fetches the industry categories and keywords needed to publish a local service. Unlike
        // the entity-based requests, it checks the "success" flag before mapping the response.
        OkHttpUtils
                .get()
                .url(URLConstant.getIndustryAndKeyWord())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        labelData.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws when "success" is missing, which publishes null
                            // from the catch. An explicit false publishes null, the same as a network
                            // failure.
                            boolean success=jsonObject.getBoolean("success");
                            if (success){
                                Gson gson =new Gson();
                                IndustryKeyWordBean industryKeyWordBean=gson.fromJson(response,IndustryKeyWordBean.class);
                                labelData.setValue(industryKeyWordBean);
                            }else {
                                labelData.setValue(null);
                            }
                        } catch (Exception e) {
                            labelData.setValue(null);
                        }
                    }
                });
    }


    public void  getSameCityWantAreaData(int keyword){
        // The first URL argument is always -1 here, so only keyword changes between calls. The
        // result is published to the wanted-area holder.
        OkHttpUtils
                .get()
                .url(URLConstant.getSameCityWantAreaData(-1,keyword))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        sameCityWantAreaData.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "success" key throws and publishes null from the catch. An
                            // explicit false also publishes null, so only a response with success
                            // true yields a bean.
                            boolean success=jsonObject.getBoolean("success");
                            if (success){
                                Gson gson =new Gson();
                                SameCityWantAreaBean sameCityWantAreaBean=gson.fromJson(response,SameCityWantAreaBean.class);
                                sameCityWantAreaData.setValue(sameCityWantAreaBean);
                            }else {
                                sameCityWantAreaData.setValue(null);
                            }
                        } catch (Exception e) {
                            sameCityWantAreaData.setValue(null);
                        }
                    }
                });
    }


}
