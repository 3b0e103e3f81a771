/*
 * Passes the network-school screen's data requests to NetSchoolActivityModel and hands results
 * back to NetWorkSchoolActivity. Request methods call the model. Result methods pass a success
 * flag and an entity straight on to an activity method. The presenter keeps no state beyond these
 * two references and does no filtering or transformation.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.LearnGroupAllEntity;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.Entity.NetSchoolThreeCourseEntity;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Model.NetSchoolActivityModel;
import com.selrevo.View.Activity.NetWorkSchoolActivity;

public class NetSchoolActivityPresenter {
    NetWorkSchoolActivity netWorkSchoolActivity;
    NetSchoolActivityModel netSchoolModel;

    public NetSchoolActivityPresenter(NetWorkSchoolActivity netWorkSchoolActivity) {
        this.netWorkSchoolActivity = netWorkSchoolActivity;
        // The model is built with both the activity and this presenter, so netWorkSchoolActivity
        // is assigned first and is already set when the model receives it.
        netSchoolModel = new NetSchoolActivityModel(netWorkSchoolActivity, this);
    }

    public void getBanner() {
        netSchoolModel.getBanner();

    }

    /**
     * isSuccess is forwarded unchanged with the entity, so handling a failed call is left entirely
     * to the activity.
     */
    public void getBannerResult(boolean isSuccess, SchoolBannerEntity schoolBannerEntity) {
        netWorkSchoolActivity.getBannerResult(isSuccess, schoolBannerEntity);
    }

    public void getFreeCourse() {
        netSchoolModel.getFreeCourse();

    }

    public void getFreeCourseResult(boolean isSuccess, NetSchoolThreeCourseEntity netSchoolThreeCourseEntity) {
        netWorkSchoolActivity.getFreeCourseResult(isSuccess, netSchoolThreeCourseEntity);
    }

    public void getHotCourse() {
        netSchoolModel.getHotCourse();

    }

    public void getHotCourseResult(boolean isSuccess, NetSchoolCourseEntity netSchoolCourseEntity) {
        netWorkSchoolActivity.getHotCourseResult(isSuccess, netSchoolCourseEntity);
    }

    public void getGroupCourse() {
        netSchoolModel.getGroupCourse();

    }

    public void getGroupCourseResult(boolean isSuccess, LearnGroupAllEntity learnGroupAllEntity) {
        netWorkSchoolActivity.getGroupCourseResult(isSuccess, learnGroupAllEntity);
    }


    public void getExpertList() {
        netSchoolModel.getGroupCourse();

    }

    public void getExpertListResult(boolean isSuccess, LearnGroupAllEntity learnGroupAllEntity) {
        netWorkSchoolActivity.getGroupCourseResult(isSuccess, learnGroupAllEntity);
    }
}
