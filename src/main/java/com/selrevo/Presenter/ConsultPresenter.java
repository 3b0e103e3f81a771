/*
 * Passes paged consult-list requests from ConsultFragment to ConsultModel and returns the
 * connection flag and parsed entity to the fragment.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.MyConsultEntity;
import com.selrevo.Model.ConsultModel;
import com.selrevo.View.Fragment.ConsultFragment;

public class ConsultPresenter {
    ConsultFragment fragment;
    ConsultModel model;

    public ConsultPresenter(ConsultFragment fragment) {
        this.fragment = fragment;
        model = new ConsultModel(this, fragment.getContext());
    }

    public void getAllConsultList(int currentPage, int type) {
        // The model's method for this request is named getAllMatterList; the reply still arrives
        // through getAllConsultListResult.
        model.getAllMatterList(currentPage, type);
    }

    public void getAllConsultListResult(boolean isConnent, MyConsultEntity entity) {
        fragment.getAllConsultListResult(isConnent, entity);
    }


}
