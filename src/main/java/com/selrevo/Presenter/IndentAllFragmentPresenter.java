/*
 * Passes paged requests for the full order list from IndentAllFragment to IndentAllFragmentModel
 * and returns the parsed MyIndentEntity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Model.IndentAllFragmentModel;
import com.selrevo.View.Fragment.IndentAllFragment;

public class IndentAllFragmentPresenter {
    IndentAllFragment fragment;
    IndentAllFragmentModel model;

    public IndentAllFragmentPresenter(IndentAllFragment fragment) {
        this.fragment = fragment;
        model = new IndentAllFragmentModel(this, fragment.getContext());
    }

    public void getmyIndentAll(boolean isAddMore, int currentPage) {
        model.getmyIndentAll(isAddMore, currentPage);
    }

    /**
     * isAddMore is handed back unchanged so the fragment can tell a load of further pages from a
     * fresh load.
     */
    public void getmyIndentAllResult(boolean isAddMore, MyIndentEntity entity) {
        fragment.getmyIndentAllResult(isAddMore, entity);
    }
}
