/*
 * Passes a new user name from AlterUserNameActivity to AlterUserNameModel and returns the
 * connection flag and raw response string to the activity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.AlterUserNameModel;
import com.selrevo.View.Activity.my.AlterUserNameActivity;

public class AlterUserNamePresenter {
    AlterUserNameActivity activity;
    AlterUserNameModel model;

    public AlterUserNamePresenter(AlterUserNameActivity activity) {
        this.activity = activity;
        model = new AlterUserNameModel(activity, this);
    }

    public void saveUserName(String userName) {

        model.saveUserName(userName);
    }

    public void saveUserNameResult(boolean isConnent, String response) {

        activity.saveUserNameResult(isConnent, response);
    }
}
