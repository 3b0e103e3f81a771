/*
 * Wraps the order and payment requests of a course purchase. Each public method sends one
 * asynchronous HTTP request and reports the outcome to the presenter given at construction,
 * through a matching callback. submitIndent and secondPay share one callback, submitIndentResult,
 * which gets the raw body, or null on a network failure. getBalance and balancePay pass a success
 * flag with the raw body, or false with null. Order requests read the token and its time fresh on
 * each call, so no request state is kept between calls.
 */
package com.selrevo.Model;

import android.content.Context;
import android.util.Log;

import com.selrevo.Presenter.MyCourseBuyPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyCourseBuyModel {

    Context context;
    /**
     * Receives every result of this model; each callback runs after its request completes, not
     * inside the method that started it.
     */
    MyCourseBuyPresenter presenter;

    public MyCourseBuyModel(MyCourseBuyPresenter myCourseBuyPresenter, Context context) {
        this.presenter = myCourseBuyPresenter;
        this.context = context;
    }

    /**
     * Posts a new order. bargainPublishId is always sent as "0". A network failure is logged and
     * handed to the presenter as a null response.
     */
    public void submitIndent(String userId,String courseId,String payType,String orderType,String type,String isshangcheng) {

        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        // The course id travels as otherId; the other arguments are sent unchanged as text fields
        // of the form body.
        OkHttpUtils.post()
                .url("https://service.example/webapp/addOrder?")
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("bargainPublishId", "0")
                .addParams("payType", payType)
                .addParams("orderType", orderType)
                .addParams("otherId", courseId)
                .addParams("type", type)
                .addParams("isshangcheng", isshangcheng)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        presenter.submitIndentResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.submitIndentResult(response);
                    }
                });
    }

    /**
     * Sends the same fields as submitIndent plus orderId, but to the repay endpoint. The answer
     * goes to the same submitIndentResult, so that callback alone does not tell a first order from
     * a repayment. Network failures are logged and handed on as a null response.
     */
    public void secondPay(int orderId,String userId,String courseId,String payType,String orderType,String type,String isshangcheng) {
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        // orderId is the only field added over submitIndent; String.valueOf turns 42 into "42".
        OkHttpUtils.post()
                .url("https://service.example/webapp/order/repay?")
                .addParams("orderId", String.valueOf(orderId))
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("bargainPublishId", "0")
                .addParams("payType", payType)
                .addParams("orderType", orderType)
                .addParams("otherId", courseId)
                .addParams("type", type)
                .addParams("isshangcheng", isshangcheng)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        presenter.submitIndentResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.submitIndentResult(response);
                    }
                });
    }

    public void getBalance(String userId) {
        // Sends a GET to the address that URLConstant.getBalancePic builds for this user; no token
        // pair is added here.
        OkHttpUtils.get().url(URLConstant.getBalancePic(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a network failure gives (false, null); any reply, including an
                        // error body from the server, arrives unparsed as (true, body).
                        presenter.getBalanceResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.getBalanceResult(true, response);
                    }
                });
    }

    /**
     * Pays for an existing order from the account balance. payType, orderType and type are fixed
     * inside and isshangcheng is not sent, so only the user, course and order vary between calls.
     */
    public void balancePay(String userId, String courseId, String orderId) {
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        String url = "https://service.example/webapp/newVacancyPay";
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("orderId", String.valueOf(orderId))
                .addParams("bargainPublishId", "0")
                .addParams("payType", "JIFEN")
                .addParams("orderType", "COURSE")
                .addParams("otherId", courseId)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same (flag, body) shape as getBalance: false with null only for a
                        // network failure.
                        presenter.balancePayResult(false,null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        presenter.balancePayResult(true,response);
                    }
                });
    }
}
