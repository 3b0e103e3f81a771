/*
 * Lists a user's column posts of content type RICH_TEXT in a RecyclerView, fetched from the server
 * one page at a time. onCreateView reads the user id, sets up the adapter and sends the page 1
 * request. The adapter's load-more hook asks for each next page. Each response either goes to
 * filldata, which replaces or appends rows according to requestType, or goes to onLoadFailed,
 * which undoes the page step. Tapping a row opens the text or video detail screen, chosen by the
 * post's content type.
 */
package com.selrevo.View.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.MyReleaseColumnBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnTextFragment1 extends Fragment {

    private RecyclerView allPostListRv;


    private ColumnListAdapter rvAdapter;
    private int userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed, so the view is returned unattached for the fragment manager to
        // place in the container.
        View view = inflater.inflate(R.layout.fragment_column_text, null, false);
        // A missing arguments bundle throws here, while a bundle without "userId" gives 0, and
        // that 0 is posted as the user id.
        userId = getArguments().getInt("userId");
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // No initial data is given, so the list stays empty until filldata receives the first
        // page.
        rvAdapter = new ColumnListAdapter(R.layout.item_column_list, null);
        allPostListRv.setAdapter(rvAdapter);
        // The library shows this view whenever the adapter holds no rows, for example while page 1
        // is loading or when page 1 is empty.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        // Page 1 with the normal request type means the first successful response replaces the
        // rows.
        currentPage = 1;
        requestType = normal;
        initdata(currentPage, userId);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyReleaseColumnBean.EntityBean entityBean = (MyReleaseColumnBean.EntityBean) adapter.getData().get(position);
                // The content type must be non-null here, and only RICH_TEXT and VIDEO lead
                // anywhere; the chosen screen receives the post id under "postId".
                if (entityBean.getContentType().equals("RICH_TEXT")){
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewTextActivity.class);
                    intent.putExtra("postId",entityBean.getPostId());
                    startActivity(intent);
                }
                else if (entityBean.getContentType().equals("VIDEO")){
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId",entityBean.getPostId());
                    startActivity(intent);
                }


            }
        });
        // Triggered when the list is scrolled to its end. Example: with page 1 shown, currentPage
        // goes to 2 and requestType to more, so the page 2 entries are appended.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                initdata(currentPage, userId);
            }
        }, allPostListRv);


        return view;
    }

    /**
     * The kind of request in flight: normal replaces the list and more appends to it; onLoadFailed
     * also uses it to decide whether to undo the page step.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;


    /**
     * The page most recently requested; a load-more request raises it before sending and
     * onLoadFailed lowers it again if that request fails.
     */
    private int currentPage = 1;

    /**
     * The parameter shadows the field of the same name, so the request uses the value the caller
     * passes; the form fields restrict results to rich-text posts by userId.
     */
    private void initdata(int currentPage, int userId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getMyReleaseColumn(currentPage))
                .addParams("contentType", "RICH_TEXT")
                .addParams("userId", String.valueOf(userId))
                .build()
                .execute(new StringCallback() {
                    // Transport failures go through onLoadFailed just like an unsuccessful body.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a response whose "success" is true changes the list. Any other
                            // response, or a body without a "success" key, marks the load as failed.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleaseColumnBean myReleaseColumnBean = gson.fromJson(response, MyReleaseColumnBean.class);
                                // Expects a non-null entity list. An empty page ends paging
                                // through loadMoreEnd and leaves the current rows in place.
                                if (myReleaseColumnBean != null && myReleaseColumnBean.getEntity().size() > 0) {
                                    filldata(myReleaseColumnBean);
                                    rvAdapter.loadMoreComplete();
                                } else {
                                    rvAdapter.loadMoreEnd();
                                }
                            } else {
                                onLoadFailed();
                            }

                        } catch (JSONException e) {
                            // A body that is not valid JSON, or lacks the "success" key, counts as
                            // a failed load.
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Example: a failed request for page 4 returns currentPage to 3, so the retry from the failed
     * footer requests page 4 again. A failed first load keeps currentPage at 1.
     */
    private void onLoadFailed() {
        if (requestType == more) {
            currentPage--;
        }
        rvAdapter.loadMoreFail();
    }

    private void filldata(MyReleaseColumnBean myReleaseColumnBean) {
        List<MyReleaseColumnBean.EntityBean> entityBeanList = myReleaseColumnBean.getEntity();
        // setNewData replaces everything for a normal load, and addData appends the page for a
        // more load.
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }

    class ColumnListAdapter extends BaseQuickAdapter<MyReleaseColumnBean.EntityBean, BaseViewHolder> {

        public ColumnListAdapter(int layoutResId, @Nullable List<MyReleaseColumnBean.EntityBean> data) {
            super(R.layout.item_column_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReleaseColumnBean.EntityBean item) {
            // Binds the cover image, author, post time and title of each entry into the
            // item_column_list row.
            CustomRoundAngleImageView sendPostPic = helper.getView(R.id.service_pic);
            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(), sendPostPic);
            helper.setText(R.id.column_name, item.getUsername());
            helper.setText(R.id.column_date, item.getPostTime());
            helper.setText(R.id.column_state, item.getPostTitle());

            ImageView column_video = helper.getView(R.id.column_video);
            TextView column_graphic = helper.getView(R.id.column_graphic);

            // This sets the type badge: a VIDEO row shows the icon and hides the label, a
            // RICH_TEXT row shows the label and hides the icon, and other values change neither.
            if (item.getContentType().equals("VIDEO")){
                column_video.setVisibility(View.VISIBLE);
                column_graphic.setVisibility(View.GONE);
            }
            else if (item.getContentType().equals("RICH_TEXT")){
                column_video.setVisibility(View.GONE);
                column_graphic.setVisibility(View.VISIBLE);
            }
        }
    }
}
