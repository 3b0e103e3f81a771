/*
 * Fetches industry keyword labels, an information list filtered by industry and keyword, and an
 * information price, and publishes each through its own LiveData. Each getter creates its holder
 * on the first call, and the network methods write to the fields directly. So getLabelData,
 * getInformationList and getInformationPriceLiveData must be called before the matching fetch, or
 * its callback throws. The label and list fetches publish null on a network error or a false
 * success flag, and publish nothing if parsing throws. The price fetch also publishes null when
 * parsing throws.
 */
package com.selrevo.local.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.selrevo.Utils.URLConstant;
import com.selrevo.local.bean.AbleInformationListBean;
import com.selrevo.local.bean.IndustryKeyWordBean;
import com.selrevo.local.bean.InformationPriceBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class BuyInformationViewModle extends AndroidViewModel {
    SavedStateHandle handle;
    private MutableLiveData<IndustryKeyWordBean> labelData;
    private MutableLiveData<AbleInformationListBean> informationList;
    /**
     * Holds 0.0f until the first fetch and null after any failed one, so observers that unbox it
     * to float must check for null first.
     */
    private MutableLiveData<Float> informationPrice;


    public BuyInformationViewModle(@NonNull Application application, SavedStateHandle handle) {
        super(application);
        this.handle = handle;
    }

    public MutableLiveData<IndustryKeyWordBean> getLabelData() {
        if (labelData == null) {
            labelData = new MutableLiveData<>();
            // Setting null at once means an observer added later is called with null before any
            // labels load.
            labelData.setValue(null);
        }
        return labelData;
    }

    public MutableLiveData<AbleInformationListBean> getInformationList(){
        if(informationList == null){
            informationList = new MutableLiveData<>();
            informationList.setValue(null);
        }
        return informationList;
    }

    public MutableLiveData<Float> getInformationPriceLiveData(){
        if(informationPrice == null){
            informationPrice = new MutableLiveData<>();
            // The start value 0.0f differs from the null that failures publish, so an observer can
            // tell "not yet fetched" apart from "failed".
            informationPrice.setValue(0.0f);
        }
        return informationPrice;
    }



    /**
     * Needs getLabelData first. Labels are published only when the body's success flag is true.
     */
    public void getNetWorlLabel() {
        OkHttpUtils
                .get()
                .url(URLConstant.getIndustryAndKeyWord())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A network failure and a false success flag both publish null, so
                        // observers cannot tell them apart.
                        labelData.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                IndustryKeyWordBean industryKeyWordBean = gson.fromJson(response, IndustryKeyWordBean.class);
                                labelData.setValue(industryKeyWordBean);
                            } else {
                                labelData.setValue(null);
                            }


                        } catch (Exception e) {
                            // A parse failure is only logged, so labelData keeps whatever it held
                            // before.
                            Log.e("FanJava", "parse failed==" + e);
                        }

                    }
                });
    }

    /**
     * Both ids go straight into the URL builder. getInformationList must have been called first.
     */
    public void getNetWorklInformationList(int industryParms, int keyWordParms){
        OkHttpUtils
                .get()
                .url(URLConstant.getInformationList(industryParms,keyWordParms))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        informationList.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing success key throws a JSONException, which is caught and
                            // logged below.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                AbleInformationListBean ableInformationListBean = gson.fromJson(response, AbleInformationListBean.class);
                                informationList.setValue(ableInformationListBean);
                            } else {
                                informationList.setValue(null);
                            }

                        } catch (Exception e) {
                            // As with labels, a parse failure leaves the previous list in place.
                            Log.e("FanJava", "parse failed==" + e);
                        }

                    }
                });
    }


    /**
     * Needs getInformationPriceLiveData first. Publishes the price on success and null on the
     * network-error, false-flag and parse-failure paths.
     */
    public void getInformationPrice(){
        OkHttpUtils
                .get()
                .url(URLConstant.getInformationPrice())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        informationPrice.setValue(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                InformationPriceBean informationPriceBean = gson.fromJson(response, InformationPriceBean.class);
                                // The price is read from entity.getToInfoList. A missing entity
                                // throws inside the try, and the catch publishes null.
                                informationPrice.setValue(informationPriceBean.getEntity().getToInfoList());
                            } else {
                                informationPrice.setValue(null);
                            }

                        } catch (Exception e) {
                            Log.e("FanJava", "parse failed==" + e);
                            informationPrice.setValue(null);
                        }

                    }
                });
    }


}
