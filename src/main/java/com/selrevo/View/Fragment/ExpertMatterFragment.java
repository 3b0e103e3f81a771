/*
 * Shows a paged list of expert items for the category given by the "type" argument, in a
 * pull-to-refresh list. The presenter built in init is asked for page 1 at once, and the refresh
 * and load-more gestures ask it for later pages. getExpertMatterListResult handles each response.
 * It replaces or appends adapter rows depending on isMore, stores the server's page count, and
 * rolls currentPage back when a load-more fails. currentPage, totalPageSize and isMore are shared
 * between the listener and that callback.
 */
package com.selrevo.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Adapter.ExpertMyMatterAdapter;
import com.selrevo.Entity.ExpertMyMatterEntity;
import com.selrevo.Presenter.ExpertMatterPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CustomRefreshView;

import java.util.List;

/**
 * 专家事项fragment
 */
public class ExpertMatterFragment extends Fragment {

    @BindView(R.id.cv_matter)
    CustomRefreshView cvMatter;

    private Bundle bundle;

    private ExpertMyMatterAdapter adapter;

    /**
     * 1-based page last requested. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int currentPage = 1;

    private ExpertMatterPresenter presenter;

    /**
     * Page count from the last successful response. Load-more only sends a request while
     * currentPage is below it.
     */
    int totalPageSize = 1;

    /**
     * True while the pending request is a load-more, so its rows are appended and a failure undoes
     * the page bump.
     */
    boolean isMore = false;

    Unbinder unbinder;

    int type = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_matter, null);
        unbinder = ButterKnife.bind(this, view);
        bundle = getArguments();
        // getArguments() must return a Bundle here, or this line throws. A missing "type" key
        // yields 0.
        type = bundle.getInt("type");
        init();
        return view;
    }

    private void init() {
        presenter = new ExpertMatterPresenter(this);
        adapter = new ExpertMyMatterAdapter(getContext(), type);
        cvMatter.setAdapter(adapter);
        presenter.getExpertMatterList(currentPage, type);
        cvMatter.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                isMore = false;
                currentPage = 1;

                presenter.getExpertMatterList(currentPage, type);
            }

            @Override
            public void onLoadMore() {
                // Example: with currentPage 2 and totalPageSize 3 this asks for page 3; at 3 of 3
                // the gesture does nothing.
                if (currentPage < totalPageSize) {
                    currentPage += 1;
                    isMore = true;

                    presenter.getExpertMatterList(currentPage, type);
                }
            }
        });
    }

    /**
     * isConnent false means no usable response, and entity is read only when it is true.
     * complete() runs first so the loading indicator stops on every outcome.
     */
    public void getExpertMatterListResult(boolean isConnent, ExpertMyMatterEntity entity) {
        if (cvMatter != null) {
            cvMatter.complete();
        }
        if (isConnent) {
            if (entity.isSuccess()) {
                List<ExpertMyMatterEntity.EntityBean.HjquestionListBean> hjquestionList = entity.getEntity().getHjquestionList();
                if (!isMore) {
                    adapter.setHjquestionList(hjquestionList);
                } else {
                    adapter.addHjquestionList(hjquestionList);
                }

                totalPageSize = entity.getEntity().getTotalPageSize();

                // With 3 pages, a loaded page 3 matches and the list switches to its no-more
                // state.
                if (totalPageSize == currentPage && cvMatter != null) {
                    cvMatter.onNoMore();
                }

                if (cvMatter != null) {
                    cvMatter.removeEmptyView();
                }
            } else {
                // A failed first page shows the empty layout and clears the rows. A failed
                // load-more keeps the rows and undoes the bump, e.g. 3 back to 2, so the next
                // load-more asks for the same page again.
                if (!isMore) {
                    if (cvMatter != null) {
                        cvMatter.setEmptyView(R.layout.empty_question_layout);
                    }
                    adapter.setHjquestionList(null);
                } else {
                    currentPage -= 1;
                }
            }
        } else {
            // Only a load-more raised the page, so only it is rolled back before the network-error
            // toast.
            if (isMore) {
                currentPage -= 1;
            }
            ToastUtil.show(getContext(), "网络连接错误");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
