/*
 * Passes paged matter-list requests from AllMatterFragment to AllMatterModel and returns the
 * connection flag and parsed entity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MymatterEntity;
import com.selrevo.Model.AllMatterModel;
import com.selrevo.View.Fragment.AllMatterFragment;

public class AllMatterPresenter {
    AllMatterFragment fragment;
    AllMatterModel model;

    public AllMatterPresenter(AllMatterFragment fragment) {
        this.fragment = fragment;
        // fragment.getContext() is null before the fragment is attached, so the presenter should
        // be built after attachment.
        model = new AllMatterModel(this, fragment.getContext());
    }

    public void getAllMatterList(int currentPage, int type) {
        model.getAllMatterList(currentPage, type);
    }

    public void getAllMatterListResult(boolean isConnent, MymatterEntity entity) {
        fragment.getAllMatterListResult(isConnent, entity);
    }
}
