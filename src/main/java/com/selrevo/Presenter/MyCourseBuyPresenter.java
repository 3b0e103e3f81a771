/*
 * Drives a course purchase: submitting a new order, paying again for an existing order, reading
 * the account balance and paying from it. Every call goes to the one MyCourseBuyModel built in the
 * constructor. The model reports back through submitIndentResult, getBalanceResult and
 * balancePayResult, and each of these forwards to MyCourseBuyActivity unchanged.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.MyCourseBuyModel;
import com.selrevo.View.Activity.MyCourseBuyActivity;

public class MyCourseBuyPresenter {
    MyCourseBuyActivity activity;
    MyCourseBuyModel model;

    public MyCourseBuyPresenter(MyCourseBuyActivity activity) {
        this.activity = activity;
        model = new MyCourseBuyModel(this, activity);
    }

    //提交订单
    public void submitIndent(String userId, String courseId, String payType, String orderType, String type, String isshangcheng) {
        model.submitIndent(userId, courseId, payType, orderType, type, isshangcheng);
    }

    //重新支付时
    public void secondPay(int orderId, String userId, String courseId, String payType, String orderType, String type, String isshangcheng) {
        // The existing order's numeric id comes first. The six strings that follow are in the same
        // order as in submitIndent and go to the model in that order.
        model.secondPay(orderId, userId, courseId, payType, orderType, type, isshangcheng);
    }

    /**
     * Only the raw response is passed on, with no connection flag, unlike the balance callbacks;
     * it is null when the request failed on the network.
     */
    public void submitIndentResult(String response) {
        activity.submitIndentResult(response);
    }

    //获取余额
    public void getBalance(String userId) {
        model.getBalance(userId);
    }

    public void getBalanceResult(boolean isConnent, String response) {
        activity.getBalanceResult(isConnent, response);
    }

    //余额支付
    public void balancePay(String userId, String courseId, String orderId) {
        // Here orderId is a String, while secondPay takes it as an int.
        model.balancePay(userId, courseId, orderId);
    }

    public void balancePayResult(boolean isConnent, String response) {
        activity.balancePayResult(isConnent, response);
    }
}
