/*
 * Shows a paged list of posts that match a search text passed in the intent extra "search".
 * onCreate wires the back button, the adapter, item clicks and load-more, then shows a progress
 * dialog and requests page 1. Each request posts to a search address built from the text, type 2
 * and a page number. The callback hides the dialog, checks the JSON and hands the post list to
 * fillData, which replaces or appends adapter data and tells the adapter whether more pages may
 * follow. The field currentPage is shared: the load-more listener advances it and fillData reads
 * it.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.bean.SearchResultBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMoreActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private ProgressDialog progressDialog;
    private RvAdapter3 rvAdapter3;
    private String search;
    /**
     * Page number of the latest request, starting at 1; load-more increments it before each
     * request, and fillData compares it with 1 to choose between replacing and appending.
     */
    private int currentPage = 1;
    private RecyclerView recyclerView;

    @Override
    protected String getPageName() {
        return "本地顶部搜索更多信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("更多帖子信息");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the first successful response fills it through setNewData.
        rvAdapter3 = new RvAdapter3(R.layout.item_type_post, null);
        recyclerView.setAdapter(rvAdapter3);
        search = getIntent().getStringExtra("search");
        // Both onError and onResponse dismiss this dialog, so it closes after the first request
        // whatever the outcome.
        Utils.showProgressDialog(progressDialog);
        netWorkingLabel_text_Service(search, 2, currentPage);


        rvAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is exactly the lists given to setNewData and addData, so the
                // entry at position is a PostListBean.
                SearchResultBean.EntityBean.PostListBean postListBean = (SearchResultBean.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(PostMoreActivity.this, BrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivity(intent);
            }
        });
        //上拉加载
        rvAdapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment: the field goes from 1 to 2 before the call, so this request asks
                // for page 2, and fillData then sees 2 and appends.
                netWorkingLabel_text_Service(search, 2, ++currentPage);
            }
        }, recyclerView);
    }

    /**
     * 标签搜索帖子
     **/
    private void netWorkingLabel_text_Service(String text, int type, final int currentPage) {
        // The currentPage parameter shadows the field and only goes into the request address;
        // fillData reads the field instead.
        OkHttpUtils.post().url(URLConstant.homeSearchPostMore(text, type, currentPage)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.exitProgressDialog(progressDialog);
                // Ending load-more on a network error stops the list from asking for further
                // pages.
                rvAdapter3.loadMoreEnd();
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.exitProgressDialog(progressDialog);
                try {
                    // The "success" flag is read before full parsing. A reply that is not JSON, or
                    // has no boolean "success", is logged and ends load-more.
                    boolean success = new JSONObject(response).getBoolean("success");
                    if (success){
                        Gson gson = new Gson();
                        // Full Gson parsing happens only once the flag reports success; the posts
                        // come from entity.postList.
                        SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                        fillData(searchResultBean.getEntity().getPostList());
                    }else {
                        rvAdapter3.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rvAdapter3.loadMoreEnd();
                }

            }
        });
    }

    private void fillData(List<SearchResultBean.EntityBean.PostListBean> dataList) {
        // With page 1, the whole list is replaced, even by null. With later pages, only a non-null
        // list is appended.
        if (currentPage == 1) {
            rvAdapter3.setNewData(dataList);
        } else if (dataList != null)
            rvAdapter3.addData(dataList);
        // A non-empty page keeps load-more armed; an empty or null page ends it. For example, if
        // page 3 returns 0 posts, nothing is appended and loadMoreEnd is called.
        if (dataList != null && dataList.size() > 0) {
            rvAdapter3.loadMoreComplete();
        } else rvAdapter3.loadMoreEnd();
    }

    /**
     * Renders each post with the item_type_post layout and shows one of its two sections according
     * to the post type.
     */
    class RvAdapter3 extends BaseQuickAdapter<SearchResultBean.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter3(int layoutResId, @Nullable List<SearchResultBean.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean.EntityBean.PostListBean item) {

            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            // Type 1 shows the information section. Types 2 to 5 show the other section only, with
            // no fields filled. Any other type leaves both sections as the recycled row had them.
            if (item.getType() == 1) {

                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);

                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);

                // With no cover, the title and time go into the image-less pair of text views.
                // With a cover, they go into the second pair beside the image. Each branch sets
                // all four visibilities, so a recycled row never shows both pairs.
                if (item.getCoverMap() == null) {

                    customRoundAngleImageView.setVisibility(View.GONE);

                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());

                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());

                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);

                } else {


                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);

                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());

                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());

                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    // The cover value is appended to a fixed base address, and the placeholder
                    // drawable shows while the image loads.
                    MyGlideImageLoader.getInstance().displayImage("https://app.imagehost.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }

                //精选
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // An isJing value of 0 hides the badge and 1 shows it; any other value keeps the
                // recycled row's previous badge visibility.
                if (item.getIsJing() == 0) {

                    iv_selection.setVisibility(View.GONE);

                } else if (item.getIsJing() == 1) {

                    iv_selection.setVisibility(View.VISIBLE);
                }


            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);


            }

        }
    }
}
