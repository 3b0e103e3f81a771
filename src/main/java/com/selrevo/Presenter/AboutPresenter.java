/*
 * Passes the about-info request from AboutActivity to an AboutModel built with this presenter as
 * callback, and returns the model's raw response string to the activity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.AboutModel;
import com.selrevo.View.Activity.my.AboutActivity;

public class AboutPresenter {

    AboutActivity activity;
    AboutModel model;

    public AboutPresenter(AboutActivity activity) {
        this.activity = activity;
        model = new AboutModel(this);
    }

    public void getAboutInfo() {

        model.getAboutInfo();
    }

    public void getAboutInfoResult(String response) {
        activity.getAboutInfoResult(response);
    }
}
