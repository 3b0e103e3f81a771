/*
 * Lists the posts of one circle, optionally filtered by a horizontal strip of post types. Data
 * flows through a ViewModel scoped to the host activity: the fragment fires requests on it, and
 * its LiveData observers fill the adapters. requestType and currentPage are set before each
 * request, so the post-list observer knows whether to replace the list (first page or new filter)
 * or append a loaded page. Opening a post starts BrowsePostActivity for a result; when it returns
 * with result 303, the fragment fetches that post's comment and view counts over HTTP and patches
 * the matching row.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.popuDialogBean.WantTypeBean;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.selrevo.local.bean.postBean.PostTypeListBean;
import com.selrevo.local.viewModel.BusinessCircleViewModle;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class WantToPostListFragment extends Fragment {

    private RecyclerView allPostListRv, wantTypeRv;
    private View wantTypeRvLine;
    private RvAdapter rvAdapter;
    private WantTypeRvAdapter wantTypeRvAdapter;
    /**
     * Markers for requestType; normal also serves as the request code for opening a post, which
     * onActivityResult checks.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Read by the post-list observer and fillData to choose between replacing and appending, so it
     * must be set before the matching request is made.
     */
    int requestType = normal;
    private int currentPage = 1;
    private int circleId;
    private BusinessCircleViewModle businessCircleViewModle;
    private int isSuLiao;
    /**
     * Type id sent with each post request; 0 matches the leading 全部 entry the type strip adds and
     * is what the first request uses.
     */
    private int wantTypeId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2, null, false);
        allPostListRv = (RecyclerView) view.findViewById(R.id.allPostListRv);
        wantTypeRv = (RecyclerView) view.findViewById(R.id.wantTypeRv);
        wantTypeRvLine = (View) view.findViewById(R.id.wantTypeRvLine);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        wantTypeRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        rvAdapter = new RvAdapter(R.layout.item_bus_post_new, null);
        wantTypeRvAdapter = new WantTypeRvAdapter(R.layout.item_wanttype_layout, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(emptyView);
        wantTypeRv.setAdapter(wantTypeRvAdapter);

        // Arguments must be supplied or this throws; getInt yields 0 for a missing key, so a
        // missing isSuLiao hides the type strip and its divider, though the type list is still
        // requested.
        Bundle arguments = getArguments();
        circleId = arguments.getInt("circleId");
        isSuLiao = arguments.getInt("isSuLiao");
        if (isSuLiao == 0) {
            wantTypeRv.setVisibility(View.GONE);
            wantTypeRvLine.setVisibility(View.GONE);
        }
        // initData must run first because it assigns the ViewModel that event() observes; in the
        // other order event() would dereference null.
        initData();
        event();
        return view;
    }

    private void event() {
        // The owner is the fragment's view, so the observer follows the view's lifecycle, while
        // the ViewModel is still shared with the activity.
        businessCircleViewModle.getCirclePostList().observe(getViewLifecycleOwner(), new Observer<PostListBeans>() {
            @Override
            public void onChanged(PostListBeans postListBeans) {
                // A null result or an empty post list means nothing came back: a first-page
                // request clears the list so the empty view shows, and a later page switches the
                // footer to its end state. A non-empty page is filled in and the footer reset so
                // the next load-more can fire. getEntity() is assumed non-null whenever the result
                // is.
                if (postListBeans != null && postListBeans.getEntity().getPostList().size() > 0) {
                    fillData(postListBeans);
                    rvAdapter.loadMoreComplete();
                } else {
                    if (requestType == normal) {
                        rvAdapter.setNewData(null);
                    } else {
                        rvAdapter.loadMoreEnd();
                    }
                }

            }
        });

        businessCircleViewModle.getPostTypeList().observe(getViewLifecycleOwner(), new Observer<PostTypeListBean>() {
            @Override
            public void onChanged(PostTypeListBean postTypeListBean) {
                // Builds the strip with a selected 全部 entry of id 0 first, then one unselected
                // entry per server type, e.g. two server types give three chips. A null or empty
                // type list leaves the strip as it was.
                if (postTypeListBean != null && !postTypeListBean.getEntity().getShopWantTypeList().isEmpty()) {
                    List<WantTypeBean> wantTypeBeanList = new ArrayList<>();
                    wantTypeBeanList.add(new WantTypeBean(0, "全部", true));
                    for (int i = 0; i < postTypeListBean.getEntity().getShopWantTypeList().size(); i++) {
                        PostTypeListBean.EntityBean.ShopWantTypeListBean shopWantTypeListBean = postTypeListBean.getEntity().getShopWantTypeList().get(i);
                        wantTypeBeanList.add(new WantTypeBean(shopWantTypeListBean.getWantTypeId(), shopWantTypeListBean.getWantTypeName(), false));
                    }
                    wantTypeRvAdapter.setNewData(wantTypeBeanList);
                }

            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as a later page before it is sent, so the observer appends;
                // the page is raised first, e.g. from 1 to 2, and the current filter is sent with
                // it so pages stay within the chosen type.
                requestType = more;
                currentPage++;
                businessCircleViewModle.getNetWorkCirclePostList2(currentPage, 2, circleId, wantTypeId);
            }
        }, allPostListRv);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped post with request code normal, so onActivityResult can refresh
                // this post's counts when that screen returns.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) rvAdapter.getData().get(position);
                Intent intent = new Intent(requireContext(), BrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("isWant", postListBean.getIsWant());
                startActivityForResult(intent, normal);
            }
        });

        wantTypeRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps one chip selected: all are cleared, the tapped one is marked, and the
                // whole strip is redrawn. initRequestData then restarts from page 1 with the new
                // wantTypeId so the observer replaces the list instead of appending.
                List<WantTypeBean> wantTypeBeanList = adapter.getData();
                WantTypeBean wantTypeBean = wantTypeBeanList.get(position);
                wantTypeId = wantTypeBean.getTypeId();
                for (WantTypeBean wantTypeBean1 : wantTypeBeanList) {
                    wantTypeBean1.setSelect(false);
                }
                wantTypeBean.setSelect(true);
                wantTypeRvAdapter.notifyDataSetChanged();

                initRequestData();

            }
        });
    }


    private void initData() {
        // requireActivity() scopes the ViewModel to the host activity, so the instance and its
        // LiveData are shared with it rather than tied to this fragment. The first post request
        // uses page 1 and type 0, matching the 全部 entry.
        businessCircleViewModle = new ViewModelProvider(requireActivity()).get(BusinessCircleViewModle.class);
        businessCircleViewModle.getNetWorkCirclePostList2(currentPage, 2, circleId, 0);
        businessCircleViewModle.getNetWorkPostTypeList();
    }


    /**
     * Reached only with a non-empty post list. It reads the first circle entry, so the response
     * also needs a non-empty circle list or this throws.
     */
    private void fillData(PostListBeans postListBeans) {
        PostListBeans.EntityBean.CircleListBean circleListBean = postListBeans.getEntity().getCircleList().get(0);
        List<PostListBeans.EntityBean.PostListBean> postListBeanList = postListBeans.getEntity().getPostList();

        if (requestType == normal) {
            rvAdapter.setNewData(postListBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(postListBeanList);
        }
    }

    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, List data) {
            super(R.layout.item_bus_post_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean postListBean) {
            helper.setText(R.id.postTit, postListBean.getPostTitle());
            // The send time is set only when createTime is non-empty, passing the server's
            // yyyy-MM-dd HH:mm:ss pattern to Utils.getPass24HourTimeType.
            if (!TextUtils.isEmpty(postListBean.getCreateTime())) {
                helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", postListBean.getCreateTime()));
            }
            helper.setText(R.id.postCommentCount, String.valueOf(postListBean.getCommentNum()));
            helper.setText(R.id.postViewsCount, String.valueOf(postListBean.getViewNum()));

            helper.setText(R.id.sendUserName, String.valueOf(postListBean.getUsername()));
            // isJing equal to 1 shows the top_place marker; any other value hides it.
            if (postListBean.getIsJing() == 1) {
                helper.setVisible(R.id.top_place, true);
            } else {
                helper.setVisible(R.id.top_place, false);
            }

            CircleImageView sendUserPic = (CircleImageView) helper.getView(R.id.sendUserPic);
            CustomRoundAngleImageView postImage = (CustomRoundAngleImageView) helper.getView(R.id.postImage);
            MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.example/" + postListBean.getUserImg(), R.mipmap.blue_logo, sendUserPic);
            // Made visible on every bind because rows are recycled and a previous row may have
            // hidden the image.
            postImage.setVisibility(View.VISIBLE);
            // The thumbnail path comes from the first image by swapping postAppImage for
            // postThuYasuo, e.g. a/postAppImage/b.jpg becomes a/postThuYasuo/b.jpg, loaded behind
            // the fixed host prefix. An empty list, or a null one that throws on isEmpty, hides
            // the image.
            try {
                List<String> imgList = postListBean.getImgList();
                if (!imgList.isEmpty()) {
                    String postAppList = imgList.get(0);
                    String s = postAppList.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.example/" + s, R.drawable.placeholder, postImage);
                } else {
                    postImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                postImage.setVisibility(View.GONE);
            }

        }
    }

    class WantTypeRvAdapter extends BaseQuickAdapter<WantTypeBean, BaseViewHolder> {

        public WantTypeRvAdapter(int layoutResId, @Nullable List<WantTypeBean> data) {
            super(R.layout.item_wanttype_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WantTypeBean wantTypeBean) {
            helper.setText(R.id.textWantType, wantTypeBean.getTypeTitle());

            // The selected chip gets the 0080cb border and linewa text colour; every other chip
            // gets the 666666 border and color_66.
            if (wantTypeBean.isSelect()) {
                helper.setBackgroundRes(R.id.textWantType, R.drawable.border_0080cb_100dp);
                helper.setTextColor(R.id.textWantType, getResources().getColor(R.color.linewa));
            } else {
                helper.setBackgroundRes(R.id.textWantType, R.drawable.border_666666_100dp);
                helper.setTextColor(R.id.textWantType, getResources().getColor(R.color.color_66));
            }

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Restarts the list from page 1 as a replacing request with the current wantTypeId; being
     * public, it can also be called from outside the fragment.
     */
    public void initRequestData() {
        currentPage = 1;
        requestType = normal;
        businessCircleViewModle.getNetWorkCirclePostList2(currentPage, 2, circleId, wantTypeId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from BrowsePostActivity (request code normal, 101) with result 303
        // triggers the refresh; the result intent must then be non-null and carry a postId string.
        if (requestCode == normal && resultCode == 303) {
            getSinglePostViewNum(data.getStringExtra("postId"));
        }
    }


    //获取单独帖子评论数，阅读数
    private void getSinglePostViewNum(String postId) {

        // Fetches one post's counts and writes them into its row without reloading the list;
        // network errors are only logged.
        OkHttpUtils
                .get()
                .url(URLConstant.getSinglePostViewNum(postId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String message = jsonObject1.getString("message");
                            boolean success = jsonObject1.getBoolean("success");
                            // entity is read before success is checked, so a response lacking it
                            // lands in the catch block instead of the else branch.
                            JSONObject jsonObject3 = jsonObject1.getJSONObject("entity");

                            if (success) {
                                Gson gson = new Gson();

                                // Rows are matched by comparing the numeric postId, as a string,
                                // with the requested id; only the first match is updated, and the
                                // whole list is redrawn even when none matched.
                                List<PostListBeans.EntityBean.PostListBean> data = rvAdapter.getData();
                                for (PostListBeans.EntityBean.PostListBean postListBean : data) {
                                    if (String.valueOf(postListBean.getPostId()).equals(postId)) {
                                        int commentNum = jsonObject3.getInt("commentNum");
                                        int viewNum = jsonObject3.getInt("viewNum");

                                        postListBean.setCommentNum(commentNum);
                                        postListBean.setViewNum(viewNum);
                                        break;
                                    }
                                }
                                rvAdapter.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
