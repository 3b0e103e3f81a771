/*
 * Passes paged requests for the unpaid-order list from IndentUnpaidFragment to
 * IndentUnpaidFragmentModel and returns the parsed MyIndentEntity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Model.IndentUnpaidFragmentModel;
import com.selrevo.View.Fragment.IndentUnpaidFragment;

public class IndentUnpaidFragmentPresenter {
    IndentUnpaidFragment fragment;
    IndentUnpaidFragmentModel model;

    public IndentUnpaidFragmentPresenter(IndentUnpaidFragment fragment) {
        this.fragment = fragment;
        model = new IndentUnpaidFragmentModel(this, fragment.getContext());
    }

    public void getmyIndentUnpaid(boolean isAddMore, int currentPage) {
        model.getmyIndentUnpaid(isAddMore, currentPage);
    }

    public void getmyIndentUnpaidResult(boolean isAddMore, MyIndentEntity entity) {
        // Any exception thrown by the fragment's handler is printed here and never reaches the
        // model; isAddMore is passed back unchanged.
        try {
            fragment.getmyIndentUnpaidResult(isAddMore, entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
