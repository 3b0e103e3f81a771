/*
 * Shows a paged list of the user's column posts of content type VIDEO, fetched by POST with the
 * page number in the URL and userId as a form field. onCreateView sets up the list, requests page
 * 1 and wires row clicks and load-more; initdata's callback either hands the parsed entities to
 * filldata or reports failure through onLoadFailed. requestType and currentPage are shared between
 * these steps: requestType decides whether filldata replaces or appends, and currentPage is raised
 * before a load-more request and lowered again when that request fails. Tapping a row opens the
 * text or the video detail screen according to the row's content type.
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

public class ColumnVideoFragment1 extends Fragment {

    private ColumnListAdapter rvAdapter;
    private RecyclerView allPostListRv;

    /**
     * Two marker values for requestType that are only compared with each other: normal means the
     * page replaces the list, more means it is appended.
     */
    private final int normal = 101, more = 102;
    int requestType = normal;
    private int userId;
    /**
     * Page number sent in the request URL; it starts at 1 and only the load-more listener raises
     * it.
     */
    private int currentPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column_text, null, false);
        // The fragment must be created with arguments holding an int "userId"; the bundle is read
        // without a null check.
        userId = getArguments().getInt("userId");
        allPostListRv = (RecyclerView) view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data, so the empty view set below shows until a page with
        // entities arrives.
        rvAdapter = new ColumnListAdapter(R.layout.item_column_list,null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        // Reset here so that a newly created view always starts from page 1 in replace mode.
        currentPage = 1;
        requestType = normal;
        initdata(currentPage,userId);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // RICH_TEXT opens the text screen and VIDEO the video screen, both with the row's
                // postId; any other content type does nothing.
                MyReleaseColumnBean.EntityBean entityBean = (MyReleaseColumnBean.EntityBean) adapter.getData().get(position);
                if (entityBean.getContentType().equals("RICH_TEXT")) {
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewTextActivity.class);
                    intent.putExtra("postId", entityBean.getPostId());
                    startActivity(intent);
                } else if (entityBean.getContentType().equals("VIDEO")) {
                    Intent intent = new Intent(requireContext(), EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId", entityBean.getPostId());
                    startActivity(intent);
                }
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The mode is set before the page is raised so that filldata and onLoadFailed both
                // see more for this request. Example: from page 1 this asks for page 2; if it
                // fails, onLoadFailed puts currentPage back to 1, so the next scroll asks for page
                // 2 again.
                requestType = more;
                currentPage++;
                initdata(currentPage,userId);
            }
        },allPostListRv);
        return view;
    }

    /**
     * The parameters shadow the fields of the same names; the page given here goes into the URL
     * and contentType is always VIDEO.
     */
    private void initdata(int currentPage, int userId) {
        OkHttpUtils.post().url(URLConstant.getMyReleaseColumn(currentPage))
                .addParams("contentType","VIDEO")
                .addParams("userId",String.valueOf(userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The body must be JSON with a top-level boolean "success"; a
                            // malformed body or a missing key throws JSONException and is treated
                            // as a failure.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleaseColumnBean myReleaseColumnBean = gson.fromJson(response, MyReleaseColumnBean.class);
                                // A page with at least one entity is shown and load-more stays
                                // open; an empty entity list ends load-more, so no further page is
                                // requested.
                                if (myReleaseColumnBean != null&&myReleaseColumnBean.getEntity().size()>0) {
                                    filldata(myReleaseColumnBean);
                                    rvAdapter.loadMoreComplete();
                                }else{
                                    rvAdapter.loadMoreEnd();
                                }
                            } else {
                                onLoadFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Only a failed load-more rolls the page back; a failed first page leaves currentPage at 1. In
     * both cases the adapter is told the load failed.
     */
    private void onLoadFailed() {
        if (requestType == more) {
            currentPage--;
        }
        rvAdapter.loadMoreFail();
    }

    /**
     * In normal mode the page replaces all rows; in more mode it is appended after the rows
     * already shown.
     */
    private void filldata(MyReleaseColumnBean myReleaseColumnBean) {
        List<MyReleaseColumnBean.EntityBean> entityBeanList = myReleaseColumnBean.getEntity();
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        }else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }
    /**
     * Binds one post per row: cover image, author name, post time and title, then shows the video
     * icon for VIDEO or the graphic label for RICH_TEXT; for any other type both views keep the
     * visibility they already had.
     */
    class ColumnListAdapter extends BaseQuickAdapter<MyReleaseColumnBean.EntityBean,BaseViewHolder> {

        public ColumnListAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_column_list,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReleaseColumnBean.EntityBean item) {
            CustomRoundAngleImageView sendPostPic = helper.getView(R.id.service_pic);
            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(),sendPostPic);
            helper.setText(R.id.column_name, item.getUsername());
            helper.setText(R.id.column_date, item.getPostTime());
            helper.setText(R.id.column_state, item.getPostTitle());
            ImageView column_video=helper.getView(R.id.column_video);
            TextView column_graphic=helper.getView(R.id.column_graphic);
            if (item.getContentType().equals("VIDEO")){
                column_video.setVisibility(View.VISIBLE);
                column_graphic.setVisibility(View.GONE);
            }else if (item.getContentType().equals("RICH_TEXT")){
                column_video.setVisibility(View.GONE);
                column_graphic.setVisibility(View.VISIBLE);
            }
        }
    }
}
