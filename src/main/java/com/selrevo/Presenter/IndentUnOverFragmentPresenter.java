/*
 * Passes paged order-list requests from IndentUnOverFragment to IndentUpOverFragmentModel and
 * returns the parsed MyIndentEntity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Model.IndentUpOverFragmentModel;
import com.selrevo.View.Fragment.IndentUnOverFragment;

public class IndentUnOverFragmentPresenter {
    IndentUnOverFragment fragment;
    IndentUpOverFragmentModel model;

    public IndentUnOverFragmentPresenter(IndentUnOverFragment fragment) {
        this.fragment = fragment;
        model = new IndentUpOverFragmentModel(this, fragment.getContext());
    }

    public void getmyIndenUpOver(boolean isAddMore, int currentPage) {
        model.getmyIndenUpOver(isAddMore, currentPage);
    }

    public void getmyIndenUpOverResult(boolean isAddMore, MyIndentEntity entity) {
        // The reply goes to the fragment's getmyIndentOverResult, with isAddMore passed back
        // unchanged.
        fragment.getmyIndentOverResult(isAddMore, entity);
    }
}
