/*
 * Fetches the user's evaluations page by page through MyEvaluateModel. Each page is returned to
 * MyEvaluateActivity together with a connection flag.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyEvaluateEntity;
import com.selrevo.Model.MyEvaluateModel;
import com.selrevo.View.Activity.my.MyEvaluateActivity;

public class MyEvaluatePresenter {
    MyEvaluateActivity activity;
    MyEvaluateModel model;

    public MyEvaluatePresenter(MyEvaluateActivity activity) {
        this.activity = activity;
        // The model receives the activity's base context rather than the activity itself.
        model = new MyEvaluateModel(this, activity.getBaseContext());
    }

    public void getMyEvaluateList(int currentPage) {
        model.getMyEvaluateList(currentPage);
    }

    public void getMyEvaluateListResult(boolean isConnect, MyEvaluateEntity entity) {
        activity.getMyEvaluateListResult(isConnect, entity);
    }
}
