/*
 * Looks up the account balance for MyFragment. getbalance sends the user id to MyFragmentModel,
 * and getBalanceResult relays the connection flag and the raw response back.
 */
package com.selrevo.Presenter;

import com.selrevo.Model.MyFragmentModel;
import com.selrevo.View.Fragment.MyFragment;

public class MyFragmentPresenter {
    MyFragment fragment;
    MyFragmentModel model;

    public MyFragmentPresenter(MyFragment fragment) {
        this.fragment = fragment;
        model=new MyFragmentModel(this);
    }

    public void getbalance(String userId){
        model.getbalance(userId);
    }

    public void getBalanceResult(boolean isConnent,String response){
        fragment.getBalanceResult(isConnent,response);
    }

}
