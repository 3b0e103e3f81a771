/*
 * Loads the catalogue of one course for NetSchoolCourseDetailsCatalogueFragment. The whole course
 * entity bean goes to the model, and the parsed catalogue entity comes back through
 * getCourseCatalogueResult.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.NetSchoolCourseDetailsCatalogueEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Model.NetSchoolCourseDetailsCatalogueFragmentModel;
import com.selrevo.View.Fragment.NetSchoolCourseDetailsCatalogueFragment;

public class NetSchoolCourseDetailsCatalogueFragmentPresenter {

    private NetSchoolCourseDetailsCatalogueFragment fragment;

    private final NetSchoolCourseDetailsCatalogueFragmentModel model;


    public NetSchoolCourseDetailsCatalogueFragmentPresenter(NetSchoolCourseDetailsCatalogueFragment fragment) {
        this.fragment = fragment;
        // getContext() is read once, here. On Android it returns null while the fragment is not
        // attached, and the model would receive that null.
        model = new NetSchoolCourseDetailsCatalogueFragmentModel(fragment.getContext(), this);
    }

    public void getCourseCatalogue(NetSchoolCourseDetailsEntity.EntityBean entityBean) {

        model.getCourseCatalogue(entityBean);

    }

    public void getCourseCatalogueResult(NetSchoolCourseDetailsCatalogueEntity catalogueEntity) {
        // When no fragment is held, the catalogue result is dropped.
        if (fragment != null) {
            fragment.getCourseCatalogueResult(catalogueEntity);
        }
    }

}
