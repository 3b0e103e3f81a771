/*
 * Shows a paged list of posts for one circle, fetched over HTTP and parsed with Gson, and opens a
 * post's detail screen on tap. The circle id comes from the fragment arguments and the user id
 * from shared preferences, and both go into every list request. The page and request-mode fields
 * are shared by the load-more listener, the HTTP callbacks and fillData. A normal request replaces
 * the list, a more request appends, and a failed more request rolls the page back. When the detail
 * screen returns with result code 303, that one post's counters are refetched and patched in
 * place.
 */
package com.selrevo.local.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Fragment1 extends Fragment {


    private SharedPreferences sharedPreferences;
    /**
     * Holds the user id as text. Every request parses it with Integer.parseInt, so a non-numeric
     * stored value throws there, and the fallback "0" sends user id 0.
     */
    private String currentuserid;

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;



    /**
     * Request modes: normal replaces the adapter data with page 1, and more appends a following
     * page.
     */
    private final int normal = 101;
    private final int more = 102;
    //分页使用
    int currentPage = 1;
    /**
     * Mode of the latest request. It stays more after a load-more call until onResume or
     * initRequestData sets it back to normal, and both fillData and onError read it.
     */
    int requestType = normal;
    private int circleId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root element are
        // not applied against a container.
        View view = inflater.inflate(R.layout.fragment1, null, false);
        // getArguments must be non-null here, and a missing circleId key yields 0.
        circleId = getArguments().getInt("circleId");
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        allPostListRv = view.findViewById(R.id.allPostListRv);

        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));

        rvAdapter = new RvAdapter(R.layout.item_type_post,null);
        allPostListRv.setAdapter(rvAdapter);

        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // The adapter shows this view whenever it holds no rows, including before the first
        // response arrives.
        rvAdapter.setEmptyView(emptyView);
        event();

        // Requests the first page. onResume also requests page 1 in normal mode, so a newly
        // created view sends both requests.
        getNetWorkCirclePostList(1, 1,circleId,Integer.parseInt(currentuserid));

        return view;
    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);

                Intent intent = new Intent(requireContext(), BrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                // Request code 101 is the one onActivityResult checks before refreshing the post's
                // counters.
                startActivityForResult(intent, 101);

            }
        });

        /**加载更多*/
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Mode and page are set before the request, so the callbacks know to append and
                // can undo the increment on failure. For example, a failing page 3 returns
                // currentPage to 2.
                requestType = more;
                currentPage++;
                getNetWorkCirclePostList(currentPage, 1,circleId,Integer.parseInt(currentuserid));
            }
        }, allPostListRv);
    }




    public void getNetWorkCirclePostList(final int currentPage, int type, int circleId, int userId) {
        final PressDialog pressDialog = new PressDialog(getActivity());
        // Only the first page shows the blocking progress dialog. For later pages the dialog is
        // created but never shown, and dismissing it in the callbacks does nothing visible.
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);

            // The key listener returns false for every key, so the dialog's default back handling
            // still applies.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getRepeatCount() == 0) {
                        }
                    }
                    return false;
                }
            });
            pressDialog.show();
        }


         OkHttpUtils.get().url(URLConstant.getCirclePostList(currentPage, type , circleId,userId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //断网或连接服务器失败
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        if (requestType == more) {
                            // The qualified name reaches the field, because the parameter
                            // currentPage shadows it inside this method.
                            Fragment1.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        try {
                            //解析对象
                            Gson gson = new Gson();
                            // A null result, a missing entity or an empty list is treated as the
                            // end of paging through loadMoreEnd, even for a page-1 request. Parse
                            // errors are only printed and leave the footer as it was.
                            PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                            //判断是否为空
                            if (postListBeans != null && postListBeans.getEntity() != null
                                    && postListBeans.getEntity().getPostList() != null
                                    && postListBeans.getEntity().getPostList().size() > 0) {
                                fillData(postListBeans);
                                //隐藏
                                rvAdapter.loadMoreComplete();
                            } else {
                                //没更多数据了
                                rvAdapter.loadMoreEnd();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void fillData(PostListBeans postListBeans) {
        // Uses requestType as it is when the response arrives, not as it was when the request was
        // sent. With normal the page replaces all rows, and with more it is appended.
        List<PostListBeans.EntityBean.PostListBean> date = postListBeans.getEntity().getPostList();
        //判断是刷新还是加载
        if (requestType == normal) {
            rvAdapter.setNewData(date);
        } else if (requestType == more) {
            rvAdapter.addData(date);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen opened from a row (code 101) returning result 303 triggers a
        // refresh. The returned data must then be non-null and carry postId as a string extra.
        if (requestCode == 101 && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    /**
     * 刷新单个帖子的浏览、评论、点赞数
     *
     * @param postId        post的id
     * @param currentUserId 当前用户id
     */
    private void getSinglePostViewNum(String postId, String currentUserId) {
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, currentUserId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //联网失败
                        Log.e("TAG","提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            //解析对象
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // entity is read before success is checked, so a reply without it
                            // throws a JSONException, which the catch below only prints.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            if (success) {
                                // Matches rows by comparing the post id's string form with postId.
                                // Only the first match is updated, and the adapter redraws whether
                                // or not any row matched.
                                for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        int commentNum = jsonObject1.getInt("commentNum");
                                        int viewNum = jsonObject1.getInt("viewNum");
                                        int praiseNum = jsonObject1.getInt("praiseNum");
                                        boolean praised = jsonObject1.getBoolean("praised");
                                        poBean.setCommentNum(commentNum);
                                        poBean.setPraiseNum(praiseNum);
                                        poBean.setPraised(praised);
                                        poBean.setViewNum(viewNum);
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



    /**
     * Resets to page 1 in normal mode and reloads. It then registers a load-more listener that
     * behaves like the one set in event and replaces it.
     */
    public void initRequestData() {
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(currentPage, 1, circleId, Integer.parseInt(currentuserid));
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                getNetWorkCirclePostList(currentPage, 1, circleId, Integer.parseInt(currentuserid));
            }
        }, allPostListRv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the list from page 1, replacing what is shown.
        requestType = normal;
        currentPage = 1;
        getNetWorkCirclePostList(currentPage, 1, circleId, Integer.parseInt(currentuserid));
    }
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {
        /**
         * layoutResId is ignored, and every row uses item_type_post.
         */
        public RvAdapter(int layoutResId, @Nullable  List data) {
            super(R.layout.item_type_post,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll  = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout  industry_information_cl = helper.getView(R.id.industry_information_cl);;
            // Type 1 rows use the information block. Types 2 to 5 only swap which block is visible
            // and bind no data, and any other type leaves both blocks as the recycled row had
            // them.
            if(item.getType() == 1){
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView  postImage = helper.getView(R.id.postImage);
                TextView  information_content1  = helper.getView(R.id.information_content1);
                TextView  information_time1  = helper.getView(R.id.information_time1);
                TextView  information_content  = helper.getView(R.id.information_content);
                TextView  information_time  = helper.getView(R.id.information_time);
                // Without a cover, the title and time go to the image-less pair of views; with a
                // cover they go to the pair beside the image. Either way exactly one pair is
                // visible per type 1 row.
                if (item.getCoverMap() == null) {
                    postImage.setVisibility(View.GONE);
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
                    postImage.setVisibility(View.VISIBLE);
                    //图片url
                    String posturl = "https://app.shop-portal.example/" + item.getCoverMap();

                    // The cover path is appended to a fixed host prefix to form the image URL.
                    MyGlideImageLoader.getInstance().displayImage(posturl, R.drawable.placeholder,postImage );
                }
                //精选要显示出来
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // Only 0 and 1 are handled, so any other value keeps the badge visibility from the
                // recycled row.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            }else  if(item.getType() == 2 ||  item.getType() == 3 ||  item.getType() == 4 ||  item.getType() == 5){
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
            }
        }
    }
}
