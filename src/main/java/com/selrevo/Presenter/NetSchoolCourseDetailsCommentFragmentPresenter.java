/*
 * Fetches the comments of a course from a given URL through
 * NetSchoolCourseDetailsCommentFragmentModel and passes the comment entity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.CourseDetailsCommentEntity;
import com.selrevo.Model.NetSchoolCourseDetailsCommentFragmentModel;
import com.selrevo.View.Fragment.NetSchoolCourseDetailsCommentFragment;

public class NetSchoolCourseDetailsCommentFragmentPresenter {

    private NetSchoolCourseDetailsCommentFragment fragment;
    private NetSchoolCourseDetailsCommentFragmentModel model;

    public NetSchoolCourseDetailsCommentFragmentPresenter(NetSchoolCourseDetailsCommentFragment fragment) {
        this.fragment = fragment;
        // The context is taken from the fragment only at construction, so it is null if the
        // fragment is not attached at that moment.
        model = new NetSchoolCourseDetailsCommentFragmentModel(this, fragment.getContext());
    }

    public void getComment(String url) {
        model.getComment(url);
    }

    public void getCommentResult(CourseDetailsCommentEntity entity) {
        // When no fragment is held, the comment entity is dropped.
        if (fragment != null) {
            fragment.getCommentResult(entity);
        }
    }

}
