/*
 * Passes course-buying calls from CourseBuyActivity to CourseBuyModel: placing an order, paying
 * again for an existing order, reading the balance and paying from it. Each kind of request has
 * its own result method that hands the model's reply back to the activity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.CourseBuyModel;
import com.selrevo.View.Activity.CourseBuyActivity;

public class CourseBuyPresenter {
    CourseBuyActivity activity;
    CourseBuyModel model;

    public CourseBuyPresenter(CourseBuyActivity activity) {
        this.activity = activity;
        model = new CourseBuyModel(this, activity);
    }


    public void submitIndent(String userId, String courseId, String payType, String orderType,
                             String type, String isshangcheng, String quantity, String remark) {
        model.submitIndent(userId, courseId, payType, orderType, type, isshangcheng, quantity, remark);
    }


    /**
     * Takes the same fields as submitIndent plus the numeric id of the order being paid again.
     */
    public void secondPay(int orderId, String userId, String courseId, String payType, String orderType, String type, String isshangcheng, String quantity, String remark) {
        model.secondPay(orderId, userId, courseId, payType, orderType, type, isshangcheng, quantity, remark);
    }


    /**
     * The response is null when the order or repayment request failed on the network.
     */
    public void submitIndentResult(String response) {
        // Unlike the balance results, no connection flag comes with this reply, so the activity
        // must tell failure from success by the response alone.
        activity.submitIndentResult(response);
    }

    public void getBalance(String userId) {
        model.getBalance(userId);
    }

    public void getBalanceResult(boolean isConnent, String response) {
        activity.getBalanceResult(isConnent, response);
    }

    /**
     * Here the order id is passed as a String, while secondPay takes it as an int.
     */
    public void balancePay(String userId, String courseId, String orderId) {
        model.balancePay(userId, courseId, orderId);
    }

    public void balancePayResult(boolean isConnent, String response) {
        activity.balancePayResult(isConnent, response);
    }
}
