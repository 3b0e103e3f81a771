/*
 * Wraps the purchase requests: placing an order, paying again for an existing order, reading the
 * balance, and paying from the balance. Each call goes through OkHttpUtils, and the order and
 * payment calls add a token and token time from URLConstant. Server text reaches the presenter
 * unparsed. submitIndent and secondPay both answer through submitIndentResult, getBalance through
 * getBalanceResult, and balancePay's reply through balancePayResult.
 */
package com.selrevo.Model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selrevo.Presenter.CourseBuyPresenter;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CourseBuyModel {

    CourseBuyPresenter presenter;
    Context context;

    public CourseBuyModel(CourseBuyPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    //提交订单
    public void submitIndent(final String userId, final String courseId, final String payType,
                             final String orderType, final String type, final String isshangcheng,
                             final String quantity, final String remark) {

        final String token = URLConstant.getToken();
        final String time = URLConstant.getTime();
        String url = "https://app.learning-portal.example/webapp/addOrder?";
        // bargainPublishId is always sent as "0" and courseId goes out as otherId. A null or empty
        // remark becomes an empty string, because TextUtils.isEmpty treats both as empty.
        OkHttpUtils.post().url(url)
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("bargainPublishId", "0")
                .addParams("payType", payType)
                .addParams("orderType", orderType)
                .addParams("otherId", courseId)
                .addParams("type", type)
                .addParams("isshangcheng", isshangcheng)
                .addParams("quantity", quantity)
                .addParams("remark", TextUtils.isEmpty(remark) ? "" : remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is logged and reported as a null response, which is
                        // how the presenter can tell it from a server reply.
                        Log.e("TAG", "提交订单联网失败==" + e);
                        presenter.submitIndentResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // New orders and repayments both report through submitIndentResult, so the
                        // presenter cannot tell them apart by callback; a network failure reports
                        // null there.
                        presenter.submitIndentResult(response);

                    }
                });
    }

    //二次支付
    public void secondPay(int orderId, final String userId, final String courseId, final String payType,
                          final String orderType, final String type, final String isshangcheng,
                          final String quantity, final String remark) {

        final String token = URLConstant.getToken();
        final String time = URLConstant.getTime();
        String url = "https://app.learning-portal.example/webapp/order/repay?";
        // Sends the same fields as submitIndent plus the existing orderId, posted to the repay
        // endpoint; for example, orderId 1203 is sent as the text "1203".
        OkHttpUtils.post().url(url)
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
                .addParams("quantity", quantity)
                .addParams("remark", TextUtils.isEmpty(remark) ? "" : remark)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        // As with a new order, a failure is reported as a null response.
                        presenter.submitIndentResult(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        presenter.submitIndentResult(response);

                    }
                });
    }

    //获取余额
    public void getBalance(final String userId) {
        // URLConstant.getBalance builds the URL, including the user id. A failure gives false with
        // null, and a reply gives true with the raw text.
        OkHttpUtils.get()
                .url(URLConstant.getBalance(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getBalanceResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        presenter.getBalanceResult(true, response);
                    }
                });
    }

    //余额支付
    public void balancePay(final String userId, String courseId, String orderId) {

        final String token = URLConstant.getToken();
        final String time = URLConstant.getTime();
        String url = "https://app.learning-portal.example/webapp/vacancyPay";
        // Payment type, order type and type are fixed to BALANCE, COURSE and 1, so this path only
        // pays course orders. The order id is sent under the lowercase key orderid, and courseId
        // as otherId.
        OkHttpUtils.post().url(url)
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("orderid", String.valueOf(orderId))
                .addParams("bargainPublishId", "0")
                .addParams("payType", "BALANCE")
                .addParams("orderType", "COURSE")
                .addParams("otherId", courseId)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        presenter.getBalanceResult(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply goes to balancePayResult with true; the server's text decides
                        // whether the payment actually succeeded.
                        presenter.balancePayResult(true,response);
                    }
                });
    }
}
