/*
 * Passes paged consult-list requests from ExpertConsultFragment to ExpertConsultModel and returns
 * the connection flag and the parsed ExpertMyCourseEntity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.Model.ExpertConsultModel;
import com.selrevo.View.Fragment.ExpertConsultFragment;

public class ExpertConsultPresenter {
    ExpertConsultFragment fragment;
    ExpertConsultModel model;

    public ExpertConsultPresenter(ExpertConsultFragment fragment) {
        this.fragment = fragment;
        model = new ExpertConsultModel(this, fragment.getContext());
    }

    public void getAllConsultList(int currentPage) {
        // Only the page number is passed; no type filter exists for this list.
        model.getAllMatterList(currentPage);
    }

    public void getAllConsultListResult(boolean isConnent, ExpertMyCourseEntity entity) {
        fragment.getAllConsultListResult(isConnent, entity);
    }


}
