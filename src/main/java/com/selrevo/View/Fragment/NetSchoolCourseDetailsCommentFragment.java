/*
 * Shows a course's comments in a ListView and fetches them one page at a time through the
 * presenter, which hands each page back to getCommentResult. A scroll listener asks for
 * currentPage + 1 once the last row is visible. The isLoading and isLast flags keep it from firing
 * while a request is open or after the last page. refreshComment restarts at page 1, and a result
 * reporting page 1 or less clears the adapter first, so a refreshed list replaces the old rows
 * instead of appending to them.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrevo.Adapter.CourseCommetsAdapter;
import com.selrevo.Entity.CourseDetailsCommentEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsCommentFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;

import java.util.ArrayList;

/**
 * 课程详情 - 评论。Lists the comments of the course in the "entityBean" argument page by page;
 * the next page loads when the list is scrolled to its end.
 */
public class NetSchoolCourseDetailsCommentFragment extends Fragment {

    /**
     * type of course comments, as NetSchoolCourseDetailsModel sends it with a new comment.
     */
    private static final int COURSE_COMMENT_TYPE = 2;

    private ListView lvComment;
    private View tvNoComment;
    private CourseCommetsAdapter adapter;
    private NetSchoolCourseDetailsCommentFragmentPresenter presenter;
    private String courseId;
    private int currentPage;
    /**
     * Starts true, so scrolling requests nothing until a result says more pages exist.
     */
    private boolean isLast = true;
    /**
     * Set on each request and cleared on each result, so the many onScroll calls made during one
     * request send only one request.
     */
    private boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_netschoolcoursedetailscomment, container, false);
        lvComment = view.findViewById(R.id.lv_comment);
        tvNoComment = view.findViewById(R.id.tv_no_comment);
        adapter = new CourseCommetsAdapter(getContext());
        adapter.setContent(new ArrayList<CourseDetailsCommentEntity.EntityBean.CommentListBean>());
        lvComment.setAdapter(adapter);
        lvComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last item is on screen. With 10 items, firstVisibleItem 4 and 6
                // visible, 4 + 6 >= 10 loads the next page. totalItemCount > 0 keeps an empty list
                // from triggering it.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !isLast && !isLoading) {
                    loadPage(currentPage + 1);
                }
            }
        });
        presenter = new NetSchoolCourseDetailsCommentFragmentPresenter(this);
        NetSchoolCourseDetailsEntity.EntityBean entityBean = (NetSchoolCourseDetailsEntity.EntityBean) getArguments().getSerializable("entityBean");
        // The course id comes from the "entityBean" argument. The presenter already exists at this
        // point, so this loads page 1.
        refreshComment(String.valueOf(entityBean.getCourse().getCourseId()));
        return view;
    }

    /**
     * Loads the first page again, e.g. after a comment was sent.
     */
    public void refreshComment(String courseId) {
        // A null or empty id keeps the one already stored, so a refresh can be asked for without
        // passing the id again.
        if (!TextUtils.isEmpty(courseId)) {
            this.courseId = courseId;
        }
        // Before onCreateView has created the presenter, only the id is stored and nothing is
        // loaded.
        if (presenter != null) {
            loadPage(1);
        }
    }

    private void loadPage(int page) {
        isLoading = true;
        // The query is appended straight to COURSE_COMMENT: for example, page 2 of course 15 adds
        // otherId=15&type=2&currentPage=2.
        presenter.getComment(URLConstant.COURSE_COMMENT + "otherId=" + courseId + "&type=" + COURSE_COMMENT_TYPE
                + "&currentPage=" + page);
    }

    public void getCommentResult(CourseDetailsCommentEntity entity) {
        isLoading = false;
        // This early return leaves the rows and the empty label unchanged; isLoading is already
        // cleared, so a later scroll can try again.
        if (entity == null || !entity.isSuccess() || entity.getEntity() == null || adapter == null) {
            return;
        }
        CourseDetailsCommentEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        // A missing page object counts as page 1 and the last page, which clears the list and
        // stops further loading.
        currentPage = page == null ? 1 : page.getCurrentPage();
        isLast = page == null || page.isLast();
        // Page 1, or a reported 0, replaces the rows; higher pages are appended.
        if (currentPage <= 1) {
            adapter.remove();
        }
        adapter.addData(entity.getEntity().getCommentList());
        tvNoComment.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
