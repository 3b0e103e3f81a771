/*
 * Passes paged matter-list requests, with a type filter, from ExpertMatterFragment to
 * ExpertMatterModel and returns the connection flag and the parsed ExpertMyMatterEntity to the
 * fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.ExpertMyMatterEntity;
import com.selrevo.Model.ExpertMatterModel;
import com.selrevo.View.Fragment.ExpertMatterFragment;

public class ExpertMatterPresenter {
    ExpertMatterFragment fragment;
    ExpertMatterModel model;

    public ExpertMatterPresenter(ExpertMatterFragment fragment) {
        this.fragment = fragment;
        // fragment.getContext() is null before the fragment is attached, so the presenter should
        // be built after attachment.
        model = new ExpertMatterModel(this, fragment.getContext());
    }

    public void getExpertMatterList(int currentPage, int type) {
        model.getExpertMatterList(currentPage, type);
    }

    public void getExpertMatterListResult(boolean isConnent, ExpertMyMatterEntity entity) {
        fragment.getExpertMatterListResult(isConnent, entity);
    }
}
