/*
 * Pages through the experts the user follows. getAttentionList asks MyAttentionModel for one page.
 * The model answers through getAttentionListResult, which passes the connection flag and the
 * entity to the MyAttentionExpert view.
 */
package com.selrevo.Presenter;

import android.content.Context;

import com.selrevo.Entity.MyAttentionExpertEntity;
import com.selrevo.Model.MyAttentionModel;
import com.selrevo.View.Activity.my.MyAttentionExpert;

public class MyAttentionPresenter {
    MyAttentionExpert myAttentionExpert;
    MyAttentionModel myAttentionModel;

    public MyAttentionPresenter(MyAttentionExpert myAttentionExpert, Context context) {
        this.myAttentionExpert = myAttentionExpert;
        // The model is built from the separately passed context, not from the view.
        myAttentionModel = new MyAttentionModel(this, context);
    }

    public void getAttentionList(int currentPage) {
        myAttentionModel.getAttentionList(currentPage);
    }

    public void getAttentionListResult(boolean isConnect, MyAttentionExpertEntity entity) {
        myAttentionExpert.getAttentionListResult(isConnect, entity);
    }

}
