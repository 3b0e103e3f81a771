/*
 * Loads the detail of one local-service shop by shop id and exposes it as LiveData kept in the
 * SavedStateHandle. getNetWorkShopInfo issues an asynchronous GET. Its callback maps the response
 * with Gson and publishes it through addShopInfo, and any failure publishes null.
 */
package com.selrevo.local.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrevo.Utils.URLConstant;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 *
 * 本地服务的店铺详情数据
 */
public class ShopInfoViewModle extends AndroidViewModel {
    SavedStateHandle handle;
    public ShopInfoViewModle(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
    }

    public MutableLiveData<LocalShopInfoBeanFormId> getShopInfo() {

        // Seeds the key with null only the first time, so a value already restored in the handle
        // is not overwritten on later calls.
        if (!handle.contains(Key_Data)){
            handle.set(Key_Data,null);
        }

        // The handle returns the same LiveData for a given key on repeated calls, so observers and
        // addShopInfo all act on one holder.
        return handle.getLiveData(Key_Data);
    }

    private MutableLiveData<LocalShopInfoBeanFormId> localShopInfoBeanMutableLiveData;

    /**
     * Goes through getShopInfo, so it works even if no observer has fetched the LiveData yet.
     */
    public void addShopInfo(LocalShopInfoBeanFormId shopInfoBeanFormId) {
        getShopInfo().setValue(shopInfoBeanFormId);
    }

    /**
     * 根据id联网获取本地服务的店铺详情
     */
    public void getNetWorkShopInfo(String shopId) {
        // Requests the shop detail for shopId. A transport error, a missing "entity" object or a
        // Gson failure each publish null.
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopId))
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
                            JSONObject entitiesJSONObject = jsonObject.getJSONObject("entity");
                            Gson gson = new Gson();
                            LocalShopInfoBeanFormId shopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                            addShopInfo(shopInfoBeanFormId);
                        } catch (Exception e) {
                            addShopInfo(null);
                        }
                    }
                });
    }
    /**
     * The single key under which the shop detail is stored in the SavedStateHandle.
     */
    private final static String Key_Data ="ShopInfoViewModle";

}
