package com.selrevo.local.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseHolder;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Description: 同城
 */
public class Fragment11 extends Fragment {

    /**
     * Request code used by startActivityForResult both for a row click and for the fourth grid
     * tile; onActivityResult reacts only to this code.
     */
    public static final int sameCityRequestCode = 101;
    /**
     * normal and more are the only values requestType takes: fillData replaces the rows for normal
     * and appends to them for more.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * The load-more listener sets this to more, and only initRequestData sets it back to normal;
     * the first load in onCreateView relies on the initial value.
     */
    int requestType = normal;
    /**
     * 1-based page number sent with each list request. It is raised before a load-more request and
     * lowered again in onError, so a failed page is asked for with the same number next time.
     * Example: page 3 fails, the field goes from 3 back to 2, and the next load-more asks for 3
     * again.
     */
    private int currentPage = 1;
    /**
     * Worker thread of the latest makeShareBitMap call; each call starts a new one, and the
     * handler compares its own looper thread with this field to tell whether it is still the
     * latest.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * volatile so that the main thread, reading this when a share item is tapped, sees the value
     * the worker thread wrote.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Industry id from the fragment arguments, replaced by initRequestData; every list request
     * sends it.
     */
    private String select_industry_ID;
    /**
     * User id from local storage, "0" when none is stored; the list, count and like requests send
     * it.
     */
    private String currentuserid;
    private WXShare wxShare;
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private PopupShare shareDialog;
    private Tencent mTencent;
    private SharedPreferences sharedPreferences;
    /**
     * Screen width in pixels, set by basicParamInit; grid tiles are sized to a fifth of it.
     */
    private int screenWidth;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment machinery attaches the returned view.
        View view = inflater.inflate(R.layout.fragment11, null, false);
        // Must run before any grid tile is created, because the ItemViewHolder constructor reads
        // screenWidth.
        basicParamInit();
        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        // Registers the share helper before any share button in a row can be tapped.
        wxShare.regToWx();
        /*--------------------------------------------获取数据-------------------------------------------*/
        LocalStore localStore = new LocalStore(getContext());
        // The same preferences are read again in the share handler to fetch the user id.
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        /*------------------------------------------获取（行业）数据-----------------------------------------*/
        select_industry_ID = getArguments().getString("select_industry_ID");

        /*-----------------------------------控件应用区-------------------------------------*/
        allPostListRv = view.findViewById(R.id.allPostListRv);
        // One vertical column of posts.
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data; the first reply fills it through setNewData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // The adapter shows this view while its data list is empty, which includes after an empty
        // first page.
        rvAdapter.setEmptyView(emptyView);
        // First request, with type id 2 and page 1; requestType is still normal, so the reply
        // replaces the rows.
        getNetWorkRecommendLocalService(2, currentuserid, select_industry_ID, currentPage);
        // The request only answers later through its callback, so the listeners set here are in
        // place before any row exists.
        event();
        /*----------------------------------------------滑动广播接收----------------------------*/
        LocalBroadcastManager localBroadcastManager1 = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter1 = new IntentFilter();
        // A broadcast with this action turns the list's nested scrolling off, and one with the
        // action on the second filter turns it back on; both receivers share one
        // LocalBroadcastManager.
        intentFilter1.addAction("android.intent.action.BROADCAST_huadong1");//想接收的哪个广播就过滤哪个
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                allPostListRv.setNestedScrollingEnabled(false);
            }
        };
        // Registered once for each created view and unregistered in onDestroyView, so a view's
        // lifetime holds one registration of each receiver.
        localBroadcastManager1.registerReceiver(mItemViewListClickReceiver, intentFilter1);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.BROADCAST_huadong2");//想接收的哪个广播就过滤哪个
        mItemViewListClickReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                allPostListRv.setNestedScrollingEnabled(true);
            }
        };
        localBroadcastManager1.registerReceiver(mItemViewListClickReceiver2, intentFilter2);

        return view;
    }

    /**
     * Reads the default display's width in pixels into screenWidth.
     */
    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
    }

    /**
     * Attaches the row click, which opens the post page for a result, and the load-more listener,
     * which moves to the next page and asks for it with the same type, user and industry.
     */
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data holds the PostListBean rows stored by fillData, which is what
                // this cast expects.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                // Started for a result so that onActivityResult can refresh this post's counts
                // when the page returns 303.
                startActivityForResult(intent, sameCityRequestCode);
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the request so that fillData appends the reply instead of replacing
                // the list.
                requestType = more;
                // Example: after the first page the field is 1, so the first load-more asks for
                // page 2.
                currentPage += 1;
                getNetWorkRecommendLocalService(2, currentuserid, select_industry_ID, currentPage);
            }
        }, allPostListRv);
    }

    /**
     * 同城帖子列表网络请求
     */
    public void getNetWorkRecommendLocalService(int typeId, String userId, String industryId, int currentPage) {
        // Each call builds its own PressDialog, but only a page-1 request shows it; both callbacks
        // dismiss it, whether or not it was shown.
        final PressDialog pressDialog = new PressDialog(getActivity());
        // This currentPage is the parameter, which hides the field; the callbacks read the same
        // parameter, except that onError lowers the field through Fragment11.this.
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);
            // The key listener returns false for every key, so the dialog keeps its default key
            // handling, while touches outside it do not close it.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getRepeatCount() == 0) {

                            }
                        }
                    }
                    return false;
                }
            });
            pressDialog.show();
        }
        // The address is built from type, user, industry and page, and the request runs
        // asynchronously; one of the two StringCallback methods runs when it ends.
        OkHttpUtils.get().url(URLConstant.getSameCityWantAreaData_new(typeId, userId, industryId, currentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NetLog", "我的账户联网失败==" + e);
                pressDialog.dismiss();
                // Only load-more pages roll back. Example: page 2 fails, so the field returns to 1
                // and loadMoreFail puts the adapter's footer in its failed state. A failed page 1
                // only closes the dialog and keeps any rows already shown.
                if (currentPage > 1) {
                    Fragment11.this.currentPage--;
                    rvAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                pressDialog.dismiss();
                Gson gson = new Gson();
                // Parses the whole reply into PostListBeans; the checks that follow cover a null
                // result and missing parts.
                PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                // A null result, a reply without posts or an empty page marks loading as finished;
                // the current rows stay for a later page, and an empty first page clears them.
                if (postListBeans != null && postListBeans.getEntity() != null
                        && postListBeans.getEntity().getPostList() != null
                        && postListBeans.getEntity().getPostList().size() > 0) {
                    // fillData uses requestType to decide between replacing the rows and appending
                    // to them.
                    fillData(postListBeans);
                    // Ends the current load so that the adapter may ask for the next page when the
                    // list is scrolled to its end.
                    rvAdapter.loadMoreComplete();
                } else {
                    if (currentPage == 1) {
                        rvAdapter.setNewData(null);
                    }
                    // Marks the list as complete, so the adapter stops asking for more pages.
                    rvAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Replaces the rows when requestType is normal and appends them when it is more; the list's
     * entity and post list were checked for null by the caller.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> postList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(postList);
        } else if (requestType == more) {
            rvAdapter.addData(postList);
        }
    }


    /**
     * Prepares the picture for a share of one row. Each call creates its own HandlerThread named
     * handlerThread, posts one empty message to it, and lets the handler load the picture, store
     * it and quit the looper, which ends that thread.
     */
    public void makeShareBitMap(final Object url) {
        shareBitmap = null;

        // mHandlerThread is replaced before the message is sent, and handleMessage compares
        // against this field.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The url argument is either a drawable resource id or a full image address
                // string, depending on the caller. The bitmap is assigned on the worker thread,
                // and the share buttons read the field when they are tapped: it is null (no
                // picture) until this load ends, and a load started by an earlier call does not
                // overwrite it.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // Only the thread of the latest call stores its result. Example: after two quick
                // taps, the first thread finds that mHandlerThread now names the second one and
                // drops its bitmap.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after this single message lets the thread finish.
                getLooper().quit();
            }
        };

        // The message carries nothing; its arrival only triggers the one load.
        workHandler.sendEmptyMessage(0);
    }

    //接收的广播
    BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Both receivers are kept in fields so that onDestroyView can unregister the same instances
     * that onCreateView registered.
     */
    BroadcastReceiver mItemViewListClickReceiver2;

    /**
     * Refreshes one row's counts when the post page returns result 303 for sameCityRequestCode;
     * other codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Fragment11.sameCityRequestCode && resultCode == 303) {
            // The post id comes back as a string extra, and getSinglePostViewNum compares the row
            // ids with it as strings.
            String postId = data.getStringExtra("postId");
            //刷新数据
            getSinglePostViewNum(postId, currentuserid);
        }

    }

    /*
     * 获取每个的浏览量，评论量等
     * */
    private void getSinglePostViewNum(String postId, String currentUserId) {
        // Asks the server for one post's current counts; only a reply whose success is true
        // changes a row.
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, currentUserId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean b = jsonObject.getBoolean("success");
                    // getJSONObject throws when entity is missing; the catch below only prints the
                    // trace, so nothing changes.
                    JSONObject jsonObject_entity = jsonObject.getJSONObject("entity");
                    int code = 0;
                    // The boolean is mapped to 200 or 201 and then switched on, so success true
                    // leads to the update branch.
                    if (b) {
                        code = 200;
                    } else {
                        code = 201;
                    }
                    switch (code) {
                        case 200:
                            // Linear search by post id: the first match gets the four new values
                            // and the loop stops, so any later duplicate keeps its old counts.
                            for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                // The numeric id is turned into text to match the extra, e.g. id
                                // 42 matches "42".
                                if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                    int commentNum = jsonObject_entity.getInt("commentNum");
                                    int viewNum = jsonObject_entity.getInt("viewNum");
                                    int praiseNum = jsonObject_entity.getInt("praiseNum");
                                    boolean praised = jsonObject_entity.getBoolean("praised");
                                    poBean.setCommentNum(commentNum);
                                    poBean.setPraiseNum(praiseNum);
                                    poBean.setPraised(praised);
                                    poBean.setViewNum(viewNum);
                                    break;
                                }
                            }
                            // Redraws every row, because the matching position is not tracked;
                            // with no match the data is unchanged.
                            rvAdapter.notifyDataSetChanged();

                            break;
                        case 201:
                            Log.i("Log", "网络异常");
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unregisters both receivers from onCreateView, so that their handlers no longer reach the
     * list of a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        localBroadcastManager.unregisterReceiver(mItemViewListClickReceiver2);
    }

    /**
     * Restarts the list for a new industry: it stores the id, returns to page 1 and sets
     * requestType to normal so the reply replaces the rows. It relies on currentuserid and
     * rvAdapter being set in onCreateView.
     */
    public void initRequestData(String select_industry_ID) {
        this.select_industry_ID = select_industry_ID;
        currentPage = 1;
        requestType = normal;
        getNetWorkRecommendLocalService(2, currentuserid, select_industry_ID, currentPage);
    }

    /*-----------------------------------帖子列表适配器------------------------------------*/

    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_type_post, data);
        }

        /**
         * Binds one post to a row that holds two alternative sections. Type 1 shows the section
         * with title, time and an optional cover. Types 2 to 5 show the section with author, text,
         * media grid, tag and the share, comment and like actions. Any other type leaves both
         * sections as the recycled row had them.
         */
        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView postImage = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);

                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);


                // Without a cover, the title and time use one pair of views; with a cover, the
                // other pair sits beside the image. Each branch hides the pair it does not use,
                // because rows are recycled.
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

                    //设置封面图
                    MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + item.getCoverMap(), R.drawable.placeholder, postImage);
                }

                //数据设置
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 0 hides the marker and 1 shows it; any other value keeps the recycled
                // row's state.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }


            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

                ImageView top_place = helper.getView(R.id.top_place);
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                TextView nickname = helper.getView(R.id.nickname);
                TextView release_time = helper.getView(R.id.release_time);
                TextView tv_text = helper.getView(R.id.tv_text);
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);

                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                TextView tv_comments = helper.getView(R.id.tv_comments);
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);


                /*-----------------------数据设计区-----------------------*/

                if (item.getIsJing() == 0) {
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.GONE);
                }
                // Loads the author picture from the row's image path, with the app logo as
                // placeholder.
                MyGlideImageLoader
                        .getInstance().displayImage("https://app.shop.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                // An empty or null name clears the text, so a recycled row shows no old name.
                if (!TextUtils.isEmpty(item.getUsername())) {
                    nickname.setText(item.getUsername());
                } else {
                    nickname.setText("");
                }

                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    release_time.setText(item.getCreateTime());
                } else {
                    release_time.setText("");
                }


                // A post without text hides the text view.
                if (!TextUtils.isEmpty(item.getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    // A paragraph boundary becomes a newline, and the other <p>, </p> and <br>
                    // tags are removed. Example: "<p>a</p><p>b</p>" becomes "<p>a\nb</p>" and then
                    // "a\nb".
                    tv_text.setText(item.getPostText()
                            .replaceAll("</p><p>", "\n")
                            .replaceAll("<p>", "")
                            .replaceAll("</p>", "")
                            .replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }


                /*-----------------------图片区域-----------------------*/
                if (item.getImgList().size() == 0) {
                    // An empty media list hides the grid.
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    // The full list is serialized, so the viewer opened from a tile gets every
                    // item even when the grid shows only four.
                    Gson gson = new Gson();
                    //要传入的数组
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // A new four-column layout manager and a new adapter are set on every bind,
                    // replacing those of the recycled row.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    // At most four tiles are shown, but num keeps the full count. Example: seven
                    // items show tiles 0 to 3 with num 7, and the fourth tile then reads +3.
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }

                }

                /*-----------------------发布标签-----------------------*/
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    // The tag strip is shown only when a position name exists.
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }


                /*-----------------------转发区-----------------------*/
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Share picture choice: with no media it is the app logo resource; with a
                        // leading image it is that image with a swapped path segment; with a
                        // leading video it is the video's poster, or the logo when the poster is
                        // missing. url stays null in the logo cases, so the shareToQzone and
                        // shareToQQ items then get no image address.
                        String url = null;
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            // Replaces the path segment postAppImage with postThuYasuo before the
                            // load.
                            url = "https://app.shop.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                            makeShareBitMap(url);
                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                url = "https://app.shop.example/" + item.getImgList().get(0).getPoster();
                                makeShareBitMap(url);
                            } else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        String imageUrl = url;

                        // Constant.USER_DEFULT is the fallback when no id is stored, and a null
                        // result becomes "0".
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

                        if (userid == null) {
                            userid = "0";
                        }
                        // Page path for this post, used only by the first share item; the other
                        // link items build a web address with URLConstant.getShareUrl.
                        String shareUrl = "/pages/postDetail/postDetail?postId="+String.valueOf(item.getPostId());

                        // A new PopupShare is created on every tap and anchored at the bottom of
                        // this row's section; its item clicks are handled below.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        // userid may be reassigned above, so the inner listener needs an
                        // effectively final copy.
                        String finalUserid = userid;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                // Every handled item dismisses the popup; an unknown id leaves it
                                // open.
                                switch (v.getId()) {
                                    case R.id.lly_share_wx:
                                        String title = item.getPostText();
                                        if (!TextUtils.isEmpty(title)){
                                            // The first replaceAll puts a comma in place of each
                                            // match of (<.+?>){2}, and the second removes whatever
                                            // still matches <.+?>; an empty or null text is sent
                                            // as an empty title.
                                            wxShare.shareApplet(shareUrl, title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""),shareBitmap);
                                            shareDialog.dismiss();
                                        }else{
                                            title="";
                                            wxShare.shareApplet(shareUrl, title,shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_friend:
                                        // The friend share sends a web link built from the post
                                        // id, the user id and the kind "post"; the text goes
                                        // through the same two tag passes as the item above.
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title1 = item.getPostText();
                                        if (!TextUtils.isEmpty(title1)){
                                            wxShare.wx_share(shareUrl1, title1.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }else{
                                            title1="";
                                            wxShare.wx_share(shareUrl1, title1, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_qzone:
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // The shareToQzone and shareToQQ items pass the raw title
                                        // and text, along with imageUrl, which is null when the
                                        // logo was chosen.
                                        String title2 = item.getPostTitle();
                                        String content = item.getPostText();
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(shareUrl2, title2, content, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title3 = item.getPostTitle();
                                        String content1 = item.getPostText();
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(shareUrl3, title3, content1, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        String shareUrl4 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // Copies the web link to the clipboard as plain text and
                                        // confirms with a toast.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl4);
                                        // 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });

                /*-----------------------评论区-----------------------*/
                if (item.getCommentNum() == 0) {
                    // With no comments the label text is shown instead of a number.
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText("" + item.getCommentNum());
                }

                // Opens the post page with a plain start, not for a result, and with comeStyle
                // false, so returning from it does not refresh the counts.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());//帖子ID数据接受
                        intent.putExtra("comeStyle", false);//当前类型
                        getActivity().startActivity(intent);
                    }
                });

                /*-----------------------赞区-----------------------*/

                if (item.getPraiseNum() == 0) {
                    // Both branches show the number, so the text is always plain digits, which the
                    // like callback later parses.
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText("" + item.getPraiseNum());
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                // The icon is set on bind, without waiting for a tap, so a recycled row shows this
                // post's state.
                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // Effectively final copies for the click listener and its network callback.
                ImageView finalPostFabulousImg1 = postFabulousImg;
                TextView finalFabulousTotalNum = fabulousTotalNum;
                // Sends a like toggle for this post and user; the reply's isPostPraise tells the
                // state before the toggle, 1 meaning it was liked.
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //图片状态刷新
                        finalPostFabulousImg1.refreshDrawableState();
                        //获取POSTID PRAISED
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean b = jsonObject.getBoolean("success");
                                    JSONObject jsonObject_entity = jsonObject.getJSONObject("entity");
                                    // Read before the success check, so a reply without this field
                                    // throws and is only printed.
                                    int isPostPraise = jsonObject_entity.getInt("isPostPraise");
                                    int code = 0;
                                    if (b) {
                                        code = 200;
                                    } else {
                                        code = 201;
                                    }
                                    switch (code) {
                                        case 200:
                                            // Replaces the contents of the preference file named
                                            // position with this row's adapter position, which is
                                            // -1 when the row is no longer bound; commit writes it
                                            // synchronously.
                                            SharedPreferences position = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = position.edit();
                                            edit.clear();
                                            edit.putInt("position", helper.getAdapterPosition());
                                            edit.commit();
                                            // The item gets the change, so a rebind shows it.
                                            item.setPraised(isPostPraise != 1);
                                            // Example: isPostPraise 1 with 5 likes gives praised
                                            // false and 4 likes; isPostPraise 0 with 5 likes gives
                                            // praised true and 6.
                                            item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                            if (finalFabulousTotalNum.getTag() != item) {
                                                break;
                                            }
                                            if (isPostPraise == 1) {
                                                //已点赞，取消
                                                AnimatorUtil.cancleLike(finalPostFabulousImg1, R.mipmap.icon_fabulous_gray);
                                                // The count on screen moves by one, read back from
                                                // the view's text, which convert always sets to
                                                // plain digits.
                                                finalFabulousTotalNum.setText(String.valueOf(Integer.parseInt(finalFabulousTotalNum.getText().toString()) - 1));
                                            } else {
                                                //点赞
                                                AnimatorUtil.goLike(finalPostFabulousImg1, R.mipmap.give_like_press);
                                                finalFabulousTotalNum.setText(String.valueOf(Integer.parseInt(finalFabulousTotalNum.getText().toString()) + 1));
                                            }
                                            break;
                                        case 201:
                                            Log.i("Log", "网络异常");
                                            break;
                                        default:

                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * One tile of the media grid: it sizes its image as a square of a fifth of the screen width,
     * shows the image or video poster for its index, and opens either the media viewer or, for the
     * fourth tile of a longer list, the post page.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {
        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);
            //设置新的宽高
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Example: a 1080-pixel-wide screen gives 216-pixel tiles; the integer division drops
            // any remainder.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int position, int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            //4张图以上第四张显示剩余数量
            if (num <= 4) {
                // With four items or fewer, no tile shows a remaining count.
                check_number.setVisibility(View.GONE);
            } else if (num > 4) {
                // Only tile index 3 carries the overlay and count; e.g. num 9 shows +5 there.
                if (position == 3) {
                    imageview_item.setCenterImgShow(true);
                    check_number.setVisibility(View.VISIBLE);
                    check_number.setText("查看+" + String.valueOf(num - 4));
                }
            }

            // An IMAGE item loads the picture with postAppImage swapped for poststaYasuo; a VIDEO
            // item shows its poster with the play mark visible.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + intlist.get(position).getPoster(), imageview_item);
            }
            // A tile opens the media viewer at its own index with the full JSON list; the fourth
            // tile of a longer list opens the post page for a result instead, as a row click does.
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (num <= 4) {
                        Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if (position == 3) {
                            Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle", true);
                            startActivityForResult(intent, sameCityRequestCode);
                        } else {
                            Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                            intent.putExtra("ImgListBean", jsonStr);
                            intent.putExtra("currentPosition", position);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Feeds at most four media items to ItemViewHolder and passes the full count, the JSON of the
     * whole list and the post id to every bind.
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private Context context;
        private int num;
        private String jsonStr;
        private int postId;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every tile uses the item_imageview layout; viewType is passed on unchanged.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist, num, jsonStr, position, postId);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            if (intlist != null) {
                return intlist.size();
            } else {
                return 0;
            }
        }
    }
}
