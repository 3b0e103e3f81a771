/*
 * Loads the detail of one local service by product id and keeps it in a lazily created
 * MutableLiveData. The caller first obtains the holder through getShopInfo and observes it, then
 * calls getNetWorkServiceInfo. That request's asynchronous callback maps the response with Gson
 * and publishes it through addShopInfo, or publishes null on a transport, JSON or mapping failure.
 */
package com.selrevo.local.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrevo.Utils.URLConstant;
import com.selrevo.local.bean.LocalServiceInfoBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 *
 * 服务详情数据
 *
 */
public class ShopServiceInfoViewModle extends AndroidViewModel {
    SavedStateHandle handle;
    public ShopServiceInfoViewModle(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
    }

    /**
     * Creates the holder on first call with an explicit null, so an observer attaching now is
     * called once with null, and later calls return the same instance.
     */
    public MutableLiveData<LocalServiceInfoBean> getShopInfo() {

        if (localShopInfoBeanMutableLiveData ==null){
            localShopInfoBeanMutableLiveData =new MutableLiveData<>();
            localShopInfoBeanMutableLiveData.setValue(null);
        }

        return localShopInfoBeanMutableLiveData;
    }

    private MutableLiveData<LocalServiceInfoBean> localShopInfoBeanMutableLiveData;

    /**
     * Writes to the field without creating it, so getShopInfo must have been called before this or
     * before any network result arrives.
     */
    public void addShopInfo(LocalServiceInfoBean shopInfoBeanFormId) {
        localShopInfoBeanMutableLiveData.setValue(shopInfoBeanFormId);
    }

    /**
     * 根据id联网获取服务详情
     */
    public void getNetWorkServiceInfo(String productId) {
        // Builds the request URL from productId and returns without waiting. The response is
        // handled later in the callbacks below.
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalServiceInfo(productId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        addShopInfo(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONObject throws when "entity" is missing. The catch then
                            // reports null, as onError does. Gson maps the full response,
                            // not this object.
                            JSONObject entitiesJSONObject = jsonObject.getJSONObject("entity");
                            Gson gson = new Gson();
                            LocalServiceInfoBean shopInfoBeanFormId = gson.fromJson(response, LocalServiceInfoBean.class);
                            addShopInfo(shopInfoBeanFormId);
                        } catch (Exception e) {
                            // Logs the caught parse or mapping exception before publishing null.
                            Log.e("FanJava", "我的账户联网成功==" + e);
                            addShopInfo(null);
                        }
                    }
                });
    }
}
