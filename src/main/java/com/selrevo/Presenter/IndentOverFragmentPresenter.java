/*
 * Passes paged requests for the finished-order list from IndentOverFragment to
 * IndentOverFragmentModel and returns the parsed MyIndentEntity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Model.IndentOverFragmentModel;
import com.selrevo.View.Fragment.IndentOverFragment;

public class IndentOverFragmentPresenter {
    IndentOverFragment fragment;
    IndentOverFragmentModel model;

    public IndentOverFragmentPresenter(IndentOverFragment fragment) {
        this.fragment = fragment;
        model = new IndentOverFragmentModel(this, fragment.getContext());
    }

    public void getmyIndentOver(boolean isAddMore, int currentPage) {
        model.getmyIndentOver(isAddMore, currentPage);
    }

    public void getmyIndentOverResult(boolean isAddMore, MyIndentEntity entity) {

        // Any exception thrown by the fragment's handler is printed here and never reaches the
        // model.
        try {
            fragment.getmyIndentOverResult(isAddMore, entity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
