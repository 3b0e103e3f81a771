/*
 * Feeds the network-school home fragment with banner, free-course, hot-course and learning-group
 * data. Each data set has a request method that calls NetSchoolFragmentModel and a result method
 * that forwards a connection flag and a parsed entity to NetWorkSchoolFragment. The presenter
 * keeps no state between these loads, and the fragment starts each one itself.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.LearnGroupAllEntity;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.Entity.NetSchoolThreeCourseEntity;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Model.NetSchoolFragmentModel;
import com.selrevo.local.fragment.NetWorkSchoolFragment;

public class NetSchoolFragmentPresenter {

    NetWorkSchoolFragment netWorkSchoolFragment;

    NetSchoolFragmentModel netSchoolModel;


    public NetSchoolFragmentPresenter(NetWorkSchoolFragment netWorkSchoolFragment) {
        this.netWorkSchoolFragment = netWorkSchoolFragment;
        // The context is read once, when the presenter is built. It is null if the fragment is not
        // attached at that moment.
        netSchoolModel = new NetSchoolFragmentModel(netWorkSchoolFragment.getContext(), this);
    }

    //获取Banner的地址
    public void getBanner() {
        netSchoolModel.getBanner();
    }

    public void getBannerResult(boolean isConnent, SchoolBannerEntity schoolBannerEntity) {
        netWorkSchoolFragment.getBannerResult(isConnent, schoolBannerEntity);
    }


    //获取免费课程
    public void getFreeCourse() {
        netSchoolModel.getFreeCourse();
    }

    /**
     * Free courses come back as NetSchoolThreeCourseEntity, while hot courses use
     * NetSchoolCourseEntity, so the two result paths take different types.
     */
    public void getFreeCourseResult(boolean isConnent, NetSchoolThreeCourseEntity freeCourseEntity) {
        netWorkSchoolFragment.getFreeCourseResult(isConnent, freeCourseEntity);
    }

    //获取热门课程
    public void getHotCourse() {
        netSchoolModel.getHotCourse();
    }

    public void getHotCourseResult(boolean isConnent, NetSchoolCourseEntity hotCourseEntity) {
        netWorkSchoolFragment.getHotCourseResult(isConnent, hotCourseEntity);
    }

    //获取学习群
    public void getGroupCourse() {
        netSchoolModel.getGroupCourse();
    }

    public void getGroupCourseResult(boolean isConnent, LearnGroupAllEntity hotCourseEntity) {
        // Learning groups arrive as a LearnGroupAllEntity, even though the parameter is named
        // hotCourseEntity.
        netWorkSchoolFragment.getGroupCourseResult(isConnent, hotCourseEntity);
    }

    //获取行业专家
    public void getExpertList() {
        netSchoolModel.getGroupCourse();
    }

    public void getExpertListResult(boolean isConnent, LearnGroupAllEntity hotCourseEntity) {
        netWorkSchoolFragment.getGroupCourseResult(isConnent, hotCourseEntity);
    }
}
