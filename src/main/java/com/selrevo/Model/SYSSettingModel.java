/*
 * Fetches the latest version information with a plain GET to URLConstant.GETVERSION. It passes the
 * raw reply to the presenter, or false with null when the request fails, and leaves all parsing to
 * the presenter.
 */
package com.selrevo.Model;

import android.content.Context;
import android.util.Log;

import com.selrevo.Presenter.SYSSettingPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**系统设置*/
public class SYSSettingModel {

    Context context;
    SYSSettingPresenter presenter;

    public SYSSettingModel(Context context, SYSSettingPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Logs the request URL before sending. No token, time or other parameters are attached to this
     * request.
     */
    public void getNewVersion() {
        Log.e("dsfds", URLConstant.GETVERSION);
        OkHttpUtils.get()
                .url(URLConstant.GETVERSION)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getNewVersionResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.getNewVersionResult(true, response);
                    }
                });
    }
}
