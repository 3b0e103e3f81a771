/*
 * Loads the user's saved courses page by page and deletes saved courses. Each request goes to
 * MyCollectModel, and each result is relayed to MyCollectActivity.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyCollectEntity;
import com.selrevo.Model.MyCollectModel;
import com.selrevo.View.Activity.my.MyCollectActivity;

public class MyCollectPresenter {
    MyCollectActivity activity;
    MyCollectModel model;

    public MyCollectPresenter(MyCollectActivity activity) {
        this.activity = activity;
        model = new MyCollectModel(this, activity);
    }

    /**
     * isAddMore is handed to the model. Whatever flag the model reports back is passed to the
     * activity together with the page.
     */
    public void getMyCollectCourse(boolean isAddMore, int currentPage) {
        model.getMyCollectCourse(isAddMore, currentPage);
    }

    public void getMyCollectCourseResult(boolean isConnect, boolean isAddMore, MyCollectEntity entity) {
        activity.getMyCollectCourseResult(isConnect, isAddMore, entity);
    }

    public void DeleteCollectCourse(String json) {
        // The json string is forwarded exactly as given; this presenter builds no payload of its
        // own.
        model.DeleteCollectCourse(json);
    }

    public void DeleteCollectCourseResult(boolean isconnent, String message) {
        activity.DeleteCollectCourseResult(isconnent, message);
    }
}
