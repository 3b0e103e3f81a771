/*
 * Loads the user's courses one page at a time through MyCourseModel and hands each page, with its
 * isAddMore flag, to MyCourseActivity.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyCourseEntity;
import com.selrevo.Model.MyCourseModel;
import com.selrevo.View.Activity.my.MyCourseActivity;

public class MyCoursePresenter {
    MyCourseActivity activity;
    MyCourseModel model;

    public MyCoursePresenter(MyCourseActivity activity) {
        this.activity = activity;
        model = new MyCourseModel(this, activity);
    }

    public void getMyCourseList(boolean isAddMore, int page) {
        model.getMyCourseList(isAddMore, page);
    }

    /**
     * Only the flag and the entity are passed on; this callback carries no connection flag.
     */
    public void getMyCourseListResult(boolean isAddMore, MyCourseEntity entity) {
        activity.getMyCourseListResult(isAddMore, entity);
    }
}
