/*
 * Lists a user's column posts of content type VIDEO in a RecyclerView, loading one server page at
 * a time. onCreateView sets up the list and adapter, then requests page 1, and the adapter's
 * load-more listener requests each following page. initdata posts the page, content type and user
 * id. Its callback passes entries to filldata, which replaces or appends rows according to
 * requestType, or passes the failure to onLoadFailed, which rolls currentPage back. A row tap
 * opens the text or video detail screen for that post.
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

public class ColumnVideoFragment extends Fragment {

    private RecyclerView allPostListRv;


    private ColumnListAdapter rvAdapter;
    private int userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent and returned, so the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_column_video, null, false);
        // The fragment must be created with arguments: a null bundle throws, and a bundle without
        // "userId" makes getInt return 0, which is posted as-is.
        userId = getArguments().getInt("userId");
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter begins with no rows, and filldata supplies them once the first response
        // arrives.
        rvAdapter = new ColumnListAdapter(R.layout.item_column_list, null);
        allPostListRv.setAdapter(rvAdapter);
        // Displayed while the adapter is empty, for example before page 1 returns or when the user
        // has no video posts.
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        // Starts at page 1 as a normal request, so the first result replaces the rows instead of
        // being appended.
        currentPage = 1;
        requestType = normal;
        initdata(currentPage, userId);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyReleaseColumnBean.EntityBean entityBean = (MyReleaseColumnBean.EntityBean) adapter.getData().get(position);
                // A null content type would throw here, and types other than RICH_TEXT and VIDEO
                // do nothing; the post id travels as the "postId" extra.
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
        // Fires when the list is scrolled to the end. Example: from page 2, currentPage becomes 3
        // and requestType more, and the page 3 entries are added below the existing rows.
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
     * These tags tell filldata whether to replace the rows (normal) or append them (more), and
     * tell onLoadFailed whether to roll the page back.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;


    /**
     * Holds the page last requested; it is incremented before a load-more request and decremented
     * if that request fails.
     */
    private int currentPage = 1;

    /**
     * The parameter hides the field of the same name, so the URL carries the page the caller
     * passed; the form fields select video posts for this user.
     */
    private void initdata(int currentPage, int userId) {
        OkHttpUtils
                .post()
                .url(URLConstant.getMyReleaseColumn(currentPage))
                .addParams("contentType", "VIDEO")
                .addParams("userId", String.valueOf(userId))
                .build()
                .execute(new StringCallback() {
                    // Network or HTTP failures are handled the same way as an unsuccessful
                    // response.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a "success" of true updates the list. Any other response, or a
                            // body without a "success" key, marks the load as failed.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleaseColumnBean myReleaseColumnBean = gson.fromJson(response, MyReleaseColumnBean.class);
                                // The entity list must be non-null. An empty page triggers
                                // loadMoreEnd, which ends paging and keeps the current rows.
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
                            // Unparseable JSON, or a body without "success", is treated as a
                            // failed load.
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Example: if loading page 2 fails, currentPage returns to 1, so the retry from the failed
     * footer asks for page 2 again. A failed normal load leaves the page unchanged.
     */
    private void onLoadFailed() {
        if (requestType == more) {
            currentPage--;
        }
        rvAdapter.loadMoreFail();
    }

    private void filldata(MyReleaseColumnBean myReleaseColumnBean) {
        List<MyReleaseColumnBean.EntityBean> entityBeanList = myReleaseColumnBean.getEntity();
        // A normal load replaces the list, and a more load appends the new entries.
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
            // Fills the item_column_list row with the entry's cover image, author name, post time
            // and title.
            CustomRoundAngleImageView sendPostPic = helper.getView(R.id.service_pic);
            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(), sendPostPic);
            helper.setText(R.id.column_name, item.getUsername());
            helper.setText(R.id.column_date, item.getPostTime());
            helper.setText(R.id.column_state, item.getPostTitle());

            ImageView column_video = helper.getView(R.id.column_video);
            TextView column_graphic = helper.getView(R.id.column_graphic);

            // Shows the video icon for VIDEO and the text label for RICH_TEXT; any other type
            // leaves both views' visibility as it was.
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
