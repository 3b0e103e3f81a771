/*
 * Checks for a newer app version. getNewVersion asks SYSSettingModel, and getNewVersionResult
 * hands the connection flag and the raw response to SYSSettingActivity.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.SYSSettingModel;
import com.selrevo.View.Activity.my.SYSSettingActivity;

public class SYSSettingPresenter {
    SYSSettingActivity activity;
    SYSSettingModel model;

    public SYSSettingPresenter(SYSSettingActivity activity) {
        this.activity = activity;
        // The activity is passed to the model as its context, ahead of the presenter.
        model=new SYSSettingModel(activity,this);
    }

    public void getNewVersion(){
        model.getNewVersion();
    }

    public void getNewVersionResult(boolean isConnect,String response){
        activity.getNewVersionResult(isConnect, response);
    }
}
