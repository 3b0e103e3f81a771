/*
 * Passes password-change requests from AlterPassWordActivity to a model and returns the connection
 * flag and raw response to the activity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.AlterPassWordModel;
import com.selrevo.View.Activity.my.AlterPassWordActivity;

public class AlterPassWordPresenter {
    AlterPassWordActivity activity;
    AlterPassWordModel model;

    public AlterPassWordPresenter(AlterPassWordActivity activity) {
        this.activity = activity;
        model = new AlterPassWordModel(activity, this);
    }

    public void ResetPW(String old, String new_one, String new_two) {
        // Each call builds a new model, replacing the one from the constructor, so no model state
        // carries over between attempts.
        model = new AlterPassWordModel(activity, this);
        model.ResetPW(old, new_one, new_two);
    }

    public void ResetPWResult(boolean isConnent, String response) {
        activity.ResetPWResult(isConnent, response);
    }

}
