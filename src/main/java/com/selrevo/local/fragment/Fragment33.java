/*
 * Shows a paged list of posts for one industry ID and keeps its rows in step with the post detail
 * screen. getNetWorkRecommendLocalService fetches one page over HTTP. The shared fields
 * requestType and currentPage decide whether a parsed page replaces the list or is appended, and
 * the adapter's load-more listener advances them before each further fetch. Tapping a row opens
 * BrowsePostActivity for a result, and result code 303 triggers a single-post request whose counts
 * are copied into the matching row. Two local broadcasts switch the list's nested scrolling off
 * and on.
 */
package com.selrevo.local.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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

/**
 * onCreateView reads select_industry_ID from getArguments(), so the fragment must be created with
 * an arguments Bundle that carries that key.
 */
public class Fragment33 extends Fragment {

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private SharedPreferences sharedPreferences;
    private String currentuserid;
    private String select_industry_ID;
    BroadcastReceiver mItemViewListClickReceiver;
    BroadcastReceiver mItemViewListClickReceiver2;
    /**
     * requestType only ever holds normal or more: after a normal request a successful page
     * replaces the list, and after a more request it is appended. Only initRequestData sets it
     * back to normal.
     */
    private final int normal = 101;//全新加载
    private final int more=102;//加载更多
    /**
     * Passed to startActivityForResult for the detail screen and checked again in
     * onActivityResult.
     */
    public static final int sameCityRequestCode = 101;

    int requestType = normal;
    /**
     * One-based page index. It is incremented before each load-more, decremented when that request
     * fails, and reset to 1 by initRequestData.
     */
    private int currentPage = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment33, null, false);
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // "0" stands in when no user ID is stored, and the value goes unchanged into every request
        // URL built here.
        currentuserid = sharedPreferences.getString("userid", "0");
        // 拿到选中的行业
        select_industry_ID = getArguments().getString("select_industry_ID");

        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts without data; the first non-empty response fills it through fillData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        // 设置空布局
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // The adapter shows this view while its data list is empty, for example after
        // setNewData(null) when the first page has no posts.
        rvAdapter.setEmptyView(emptyView);


        //一进来就刷新数据
        getNetWorkRecommendLocalService(1, currentuserid, select_industry_ID, currentPage);

        // Wires row taps to the detail screen and the adapter's load-more trigger to the next
        // page.
        event();


        //**************通过广播控制列表嵌套滑动***********************
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter mBackIntentFilter = new IntentFilter();
        mBackIntentFilter.addAction("android.intent.action.BROADCAST_huadong1");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Handles "BROADCAST_huadong1" by stopping the list from passing its scrolling to
                // a nested-scrolling parent.
                allPostListRv.setNestedScrollingEnabled(false);

            }
        };
        // Both receivers are registered with the activity's LocalBroadcastManager, so only
        // in-process broadcasts reach them, and onDestroyView unregisters both for each view
        // created here.
        lbm.registerReceiver(mItemViewListClickReceiver, mBackIntentFilter);
        IntentFilter mBackIntentFilter1 = new IntentFilter();
        mBackIntentFilter1.addAction("android.intent.action.BROADCAST_huadong2");
        mItemViewListClickReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Handles "BROADCAST_huadong2" by turning nested scrolling back on.
                allPostListRv.setNestedScrollingEnabled(true);

            }
        };


        lbm.registerReceiver(mItemViewListClickReceiver2, mBackIntentFilter1);
        return view;
    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which holds only posts and not the
                // empty view.
                PostListBeans.EntityBean.PostListBean postListBean = rvAdapter.getData().get(position);
                Intent intent = new Intent(requireContext(), BrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                // The reply arrives in onActivityResult, and only result code 303 there refreshes
                // this post.
                startActivityForResult(intent, sameCityRequestCode);

            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming response for appending, and the counter moves up first so the
                // URL asks for the next page: with page 1 shown, page 2 is requested.
                requestType = more;
                currentPage++;
                getNetWorkRecommendLocalService(1, currentuserid, select_industry_ID, currentPage);

            }
        }, allPostListRv);
    }

    //数据联网
    public void getNetWorkRecommendLocalService(int type, String mUserId, String industrId, int currentPage) {

        // Builds the URL from type, user, industry and page. A blocking progress dialog appears
        // only for page 1, because later pages show the adapter's load-more footer instead. Both
        // callbacks dismiss the dialog.
        final PressDialog pressDialog = new PressDialog(getActivity());
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    //监听返回键
                    if ((keyEvent.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                        if (keyEvent.getRepeatCount() == 0) {    //表示按返回键时的操作

                        }
                    }
                    // Returning false leaves every key, the back key included, to the dialog's
                    // default handling.
                    return false;
                }
            });
            pressDialog.show();
        }
        // The request runs asynchronously, and either onError or onResponse finishes it.
        OkHttpUtils.get().url(URLConstant.getSameCityWantAreaData_new(type, mUserId, industrId, currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
                pressDialog.dismiss();
                // The currentPage here is the requested page, while the decrement changes the
                // field, so a retry asks for the same page again: page 3 fails, the field drops to
                // 2, and the next load-more requests 3. A failed first page leaves the list
                // unchanged.
                if (currentPage > 1) {
                    Fragment33.this.currentPage--;
                    rvAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                pressDialog.dismiss();
                Gson gson = new Gson();
                PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                // A null result, a reply without posts or an empty page calls loadMoreEnd, which stops further load-more
                // requests for this list.
                if (postListBeans != null && postListBeans.getEntity() != null
                        && postListBeans.getEntity().getPostList() != null
                        && postListBeans.getEntity().getPostList().size() > 0) {
                    fillData(postListBeans);
                    // 本次加载完成，可继续加载更多
                    rvAdapter.loadMoreComplete();
                } else {
                    // 没有更多数据
                    if (requestType == normal) {
                        // Only a fresh load is cleared, so an empty first page shows the empty
                        // view while an empty later page keeps the rows already loaded.
                        rvAdapter.setNewData(null);
                    }
                    rvAdapter.loadMoreEnd();
                }
            }
        });


    }

    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> postList = postListBeans.getEntity().getPostList();
        // normal replaces the adapter's data with this page. more adds the page after the existing
        // rows.
        if (requestType == normal) {
            //填充数据
            rvAdapter.setNewData(postList);
        } else if (requestType == more) {
            rvAdapter.addData(postList);
        }
    }

    /**
     * Binds each post to item_type_post. Type 1 shows the information card, and types 2 to 5 show
     * the other container. Any other type changes neither container, so such a row keeps whatever
     * visibility its recycled view last had.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            // Visibility is set in both directions because row views are recycled, and a view
            // hidden for one post would otherwise stay hidden for the next.
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);//没有图的情况下，文字变大显示
                TextView information_time1 = helper.getView(R.id.information_time1);//没有图的情况下，时间变大显示
                TextView information_content = helper.getView(R.id.information_content);//有图的情况下，文字显示
                TextView information_time = helper.getView(R.id.information_time);//有图的情况下，时间显示
                // 判断是否有封面图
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
                    // The cover value is used as a path under a fixed base URL, and the
                    // placeholder drawable shows until the image loads.
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);

                // 0 hides the selection badge and 1 shows it. Any other value leaves the badge as
                // the recycled view had it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }

            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                // For these types only the two containers' visibility is switched, and no item
                // fields are bound.
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 303 reply from the detail screen carries the postId extra of the post to refresh.
        if (requestCode == sameCityRequestCode && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            //请求此条动态
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    /**
     * 获取单独动态
     */
    private void getSinglePostViewNum(String postId, String mUserId) {
        // Fetches the current counts for one post and copies them into the matching adapter item.
        // The reply must contain a boolean "success" and an object "entity". Because entity is
        // read before success is checked, a reply without an entity goes to the catch block rather
        // than the else branch.
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, mUserId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    if (success) {
                        // 从适配器中获取集合，找出与传回来的动态ID相同的条目
                        List<PostListBeans.EntityBean.PostListBean> postListBeanList = rvAdapter.getData();
                        for (PostListBeans.EntityBean.PostListBean poBean : postListBeanList) {
                            // 如果动态的id与传回来的动态id一致,则把受影响的属性修改
                            if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                int commentNum = entity.getInt("commentNum");
                                int viewNum = entity.getInt("viewNum");
                                int praiseNum = entity.getInt("praiseNum");
                                boolean praised = entity.getBoolean("praised");
                                // 评论数
                                poBean.setCommentNum(commentNum);
                                // 点赞数
                                poBean.setPraiseNum(praiseNum);
                                // 是否点赞
                                poBean.setPraised(praised);
                                // 浏览数
                                poBean.setViewNum(viewNum);
                                break;
                            }
                        }
                        // Rebinds every row, also when no row matched the id.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        // Unregisters both receivers from the same manager used in onCreateView, one pair for each
        // view created.
        lbm.unregisterReceiver(mItemViewListClickReceiver);
        lbm.unregisterReceiver(mItemViewListClickReceiver2);
    }

    /**
     * 按新的行业ID重新加载第一页
     */
    public void initRequestData(String mSelect_industry_ID) {
        // Resets to page 1 and normal so the response replaces the whole list and does not append
        // to rows from the previous industry.
        select_industry_ID = mSelect_industry_ID;
        currentPage = 1;
        requestType = normal;
        getNetWorkRecommendLocalService(1,currentuserid,select_industry_ID,currentPage);
    }
}
