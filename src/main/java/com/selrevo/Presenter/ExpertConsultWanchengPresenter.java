/*
 * Passes paged consult-list requests from ExpertConsultWanchengFragment to
 * ExpertConsultWanchengModel and returns the connection flag and the parsed ExpertMyCourseEntity
 * to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.Model.ExpertConsultWanchengModel;
import com.selrevo.View.Fragment.ExpertConsultWanchengFragment;

public class ExpertConsultWanchengPresenter {
    ExpertConsultWanchengFragment fragment;
    ExpertConsultWanchengModel model;

    public ExpertConsultWanchengPresenter(ExpertConsultWanchengFragment fragment) {
        this.fragment = fragment;
        // fragment.getContext() is null before the fragment is attached, so the presenter should
        // be built after attachment.
        model = new ExpertConsultWanchengModel(this, fragment.getContext());
    }

    public void getAllConsultList(int currentPage) {
        model.getAllMatterList(currentPage);
    }

    public void getAllConsultListResult(boolean isConnent, ExpertMyCourseEntity entity) {
        fragment.getAllConsultListResult(isConnent, entity);
    }


}
