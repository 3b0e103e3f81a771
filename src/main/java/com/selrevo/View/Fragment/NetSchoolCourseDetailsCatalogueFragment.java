/*
 * Shows a course's chapters as an expandable list and reports the loaded catalogue to the hosting
 * course-details activity. onCreateView creates the presenter and asks it for the catalogue of the
 * "entityBean" argument. getCourseCatalogueResult takes the loaded catalogue and marks the first
 * lesson as current in the activity's CoursePlayBean. It then builds the adapter with every group
 * expanded and forwards the catalogue to the activity. setactivity must be called before that
 * result arrives, since the play bean and the final callback both go through that field;
 * changePlayState later only redraws the rows.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrevo.Adapter.DirectoryExpandableAdpater;
import com.selrevo.Entity.NetSchoolCourseDetailsCatalogueEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsCatalogueFragmentPresenter;
import com.selrevo.R;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.List;

/**
 * 课程详情 - 目录。Loads the chapters of the course in the "entityBean" argument, lists them with
 * DirectoryExpandableAdpater and hands the catalogue to the activity, which loads the first lesson.
 */
public class NetSchoolCourseDetailsCatalogueFragment extends Fragment {

    /**
     * Receives the catalogue once it is loaded (null when the answer could not be read).
     */
    public interface CourseCatalogueListener {
        void onCourseCatalogue(NetSchoolCourseDetailsCatalogueEntity netSchoolCourseCatalogue);
    }

    /**
     * Set only through setactivity, and dereferenced without a check in getCourseCatalogueResult.
     */
    private NetSchoolCourseDetailsActivity activity;
    private ExpandableListView elvCatalogue;
    private View tvNoCatalogue;
    private DirectoryExpandableAdpater adapter;
    private NetSchoolCourseDetailsCatalogueFragmentPresenter presenter;

    public void setactivity(NetSchoolCourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_netschoolcoursedetailscatalogue, container, false);
        elvCatalogue = view.findViewById(R.id.elv_catalogue);
        tvNoCatalogue = view.findViewById(R.id.tv_no_catalogue);
        presenter = new NetSchoolCourseDetailsCatalogueFragmentPresenter(this);
        // getArguments() must be non-null and hold this serialized course type under "entityBean".
        NetSchoolCourseDetailsEntity.EntityBean entityBean = (NetSchoolCourseDetailsEntity.EntityBean) getArguments().getSerializable("entityBean");
        presenter.getCourseCatalogue(entityBean);
        return view;
    }

    public void getCourseCatalogueResult(NetSchoolCourseDetailsCatalogueEntity catalogueEntity) {
        // Stays null when the catalogue or its inner entity is null, and that null is what the
        // adapter receives.
        List<NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean> parentList = null;
        if (catalogueEntity != null && catalogueEntity.getEntity() != null) {
            parentList = catalogueEntity.getEntity().getParentKpointList();
        }
        // 当前课时默认为第一章第一节，目录按名称高亮正在播放的课时
        NetSchoolCourseDetailsActivity.CoursePlayBean coursePlayBean = activity.getCoursePlayBean();
        // The name is reset first, so a catalogue without a first lesson leaves it empty rather
        // than keeping a name from an earlier result.
        coursePlayBean.setName("");
        // Every check is needed. For example, a first chapter whose lesson list has size 0 leaves
        // the name empty instead of failing on get(0).
        if (parentList != null && parentList.size() > 0 && parentList.get(0).getKpointList() != null
                && parentList.get(0).getKpointList().size() > 0) {
            coursePlayBean.setName(parentList.get(0).getKpointList().get(0).getName());
        }
        // elvCatalogue is null if the result arrives before onCreateView has run; the views are
        // then skipped, but the activity is still told.
        if (elvCatalogue != null) {
            adapter = new DirectoryExpandableAdpater(parentList, getContext(), activity);
            elvCatalogue.setAdapter(adapter);
            // Every group is expanded: with 3 chapters expandGroup runs for 0, 1 and 2, so all
            // lessons show at once.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                elvCatalogue.expandGroup(i);
            }
            tvNoCatalogue.setVisibility(adapter.getGroupCount() == 0 ? View.VISIBLE : View.GONE);
        }
        // The activity is told in every case, including a null catalogue.
        activity.onCourseCatalogue(catalogueEntity);
    }

    /**
     * Redraws the rows so that the icon of the current lesson follows the player's state.
     */
    public void changePlayState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
