/*
 * Serves the course detail screen. It loads a course, fetches a conversation for contacting the
 * expert, saves and unsaves the course, posts a comment and checks an order. Each request method
 * forwards its arguments to one shared NetSchoolCourseDetailsModel. Each ...Result method passes
 * the model's answer straight to NetSchoolCourseDetailsActivity without inspecting it.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Model.NetSchoolCourseDetailsModel;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

public class NetSchoolCourseDetailsPresenter {

    private NetSchoolCourseDetailsActivity netSchoolCourseDetailsActivity;
    private NetSchoolCourseDetailsModel netSchoolCourseDetailsModel;

    public NetSchoolCourseDetailsPresenter(NetSchoolCourseDetailsActivity netSchoolCourseDetailsActivity) {
        this.netSchoolCourseDetailsActivity = netSchoolCourseDetailsActivity;
        netSchoolCourseDetailsModel = new NetSchoolCourseDetailsModel(netSchoolCourseDetailsActivity, this);
    }

    public void getCourseDetail(String courseId) {
        netSchoolCourseDetailsModel.getCourseDetail(courseId);
    }

    public void getCourseDetailResult(NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity) {
        netSchoolCourseDetailsActivity.getCourseDetailResult(netSchoolCourseDetailsEntity);
    }

    //联系专家
    public void getClient(String userId) {
        netSchoolCourseDetailsModel.getClient(userId);
    }

    public void getClientResult(ConversationListEntity entity) {
        netSchoolCourseDetailsActivity.getClientResult(entity);
    }

    //课程收藏
    public void courseCollect(int courseId) {
        // Collect, uncollect and comment take the course id as an int, while getCourseDetail takes
        // it as a String.
        netSchoolCourseDetailsModel.courseCollect(courseId);
    }

    /**
     * Collect and uncollect results arrive as a single string with no separate connection flag.
     * The activity receives only that string.
     */
    public void courseCollectResult(String result) {
       netSchoolCourseDetailsActivity.courseCollectResult(result);
    }

    //添加评价
    public void commentSubmit(int courseId,String comment){
        netSchoolCourseDetailsModel.commentSubmit(courseId,comment);
    }

    /**
     * Comment submission reports a success flag and a message, unlike the string-only collect
     * callbacks.
     */
    public void commentSubmitResult(boolean issuccess,String message){
        netSchoolCourseDetailsActivity.commentSubmitResult(issuccess, message);
    }

    //取消课程收藏
    public void cancelCourseCollect(int courseId){
        netSchoolCourseDetailsModel.cancelCourseCollect(courseId);
    }

    public void  cancelCourseCollectResult(String result){
        netSchoolCourseDetailsActivity.cancelCourseCollectResult(result);
    }

    //订单支付支付
    public void checkOrder(String userId,String otherId){
        netSchoolCourseDetailsModel.checkOrder(userId, otherId);
    }

    public void checkOrderResult(boolean isConnect,String response){
        // The connection flag and the raw response reach the activity as they are; nothing is
        // parsed here.
        netSchoolCourseDetailsActivity.checkOrderResult(isConnect, response);
    }
}
