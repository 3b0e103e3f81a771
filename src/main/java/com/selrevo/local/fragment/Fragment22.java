/*
 * Shows a paged list of posts for the selected industry, fetched with OkHttpUtils, parsed by Gson
 * into PostListBeans and bound by RvAdapter. onCreateView reads the user id from LocalStore
 * preferences and the industry id from the arguments, sets up the list and requests page 1. After
 * that, the load-more listener or initRequestData drives further requests. The shared fields
 * currentPage and requestType tell each reply whether to replace the list or append to it. Each
 * row is either an information card (type 1) or a user post (types 2 to 5) with a nested
 * GridAdapter of up to four media cells, a share popup, and comment and like actions. When the
 * detail screen returns result 303, one post's counters are fetched again and patched in place,
 * and two local broadcasts switch the list's nested scrolling off and on.
 */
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
 * The fragment keeps its paging state (currentPage, requestType), its share state (shareDialog,
 * shareBitmap, the worker thread) and the user and industry ids in fields, and the asynchronous
 * callbacks below read and write them.
 */
public class Fragment22 extends Fragment {


    /**
     * Read once in onCreateView, with "0" when the preferences hold no userid, and used as the
     * user id for the list, counter and like requests.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    private PopupShare shareDialog;  //分享弹出页
    /**
     * Request code for the detail screen opened with startActivityForResult; onActivityResult acts
     * only on this code together with result 303.
     */
    public static final int sameCityRequestCode = 101;
    private RecyclerView allPostListRv;

    /**
     * normal and more only decide whether fillData replaces or appends the adapter data;
     * requestType starts at normal.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * One-based page number; load-more raises it before its request and onError lowers it again so
     * the same page is asked for next time.
     */
    private int currentPage = 1;
    /**
     * Volatile because makeShareBitMap writes it on the main thread while the worker thread
     * compares its own thread against it.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Set from the arguments in onCreateView and replaced by initRequestData; it is passed to
     * every list request.
     */
    private String select_industry_ID;
    private Tencent mTencent;
    /**
     * Filled by basicParamInit before any grid cell exists, because ItemViewHolder sizes its cells
     * from it.
     */
    private int screenWidth;
    private WXShare wxShare;
    /**
     * Written by the worker thread of the latest makeShareBitMap call and read on the main thread
     * by the share targets.
     */
    private volatile Bitmap shareBitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private RvAdapter rvAdapter;
    /**
     * Both receivers are kept in fields so onDestroyView can unregister the same instances that
     * onCreateView registered.
     */
    BroadcastReceiver mItemViewListClickReceiver = null;
    BroadcastReceiver mItemViewListClickReceiver2 = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment22, null, false);

        // Must run before the adapter creates grid holders, since their cell size is derived from
        // screenWidth.
        basicParamInit();
        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        // The share clients are created and registered again each time the view is created.
        wxShare.regToWx();


        //获取当前用户ID
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // The user id falls back to "0" when the key is absent; later calls pass it on unchanged.
        currentuserid = sharedPreferences.getString("userid", "0");
        //获取当前行业ID
        select_industry_ID = getArguments().getString("select_industry_ID");

        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starting with null data leaves the adapter empty until the first reply arrives.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);

        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout,null);
        // The empty view appears whenever the adapter holds no rows, for example after an empty
        // first page calls setNewData(null).
        rvAdapter.setEmptyView(emptyView);

        // Page 1 is loaded straight away with requestType still normal, so the reply replaces the
        // list. Every list request in this class passes the same typeId of 3.
        getNetWorkRecommendLocalService(3, currentuserid, select_industry_ID, currentPage);
        // The listeners are attached only after rvAdapter exists, because event dereferences it.
        event();


        //接收器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BROADCAST_huadong1");
        //创建接收器
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Turns off nested scrolling of the outer list when the first action arrives; the
                // second receiver turns it back on.
                allPostListRv.setNestedScrollingEnabled(false);
            }
        };
        //注册接收器
        localBroadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.BROADCAST_huadong2");
        //创建接收器
        mItemViewListClickReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                allPostListRv.setNestedScrollingEnabled(true);
            }
        };
        //注册接收器
        localBroadcastManager.registerReceiver(mItemViewListClickReceiver2, intentFilter2);
        return view;
    }


    /**
     * Reads the default display's metrics in pixels and keeps only the width for the grid cell
     * size.
     */
    private void basicParamInit() {
        /**
         * 获取屏幕宽度
         */
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

    }

    private void event() {
        //item 点击
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds PostListBean rows, so the cast matches what fillData
                // and setNewData put in.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle",true);
                // Opening the detail for a result lets onActivityResult refresh this post's
                // counters when the screen returns 303.
                startActivityForResult(intent, sameCityRequestCode);
            }
        });
        //加载更多
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switches to append mode and advances the page before requesting it. If the
                // request fails, onError moves the page back.
                requestType = more;
                currentPage = currentPage + 1;
                getNetWorkRecommendLocalService(3, currentuserid, select_industry_ID, currentPage);
            }
        }, allPostListRv);
    }

    /**
     * The currentPage parameter shadows the field, so the callbacks below test the page that was
     * requested, while Fragment22.this.currentPage is the field that gets rolled back.
     */
    public void getNetWorkRecommendLocalService(int typeId, String userId,String industryId, int currentPage) {


        final PressDialog pressDialog = new PressDialog(getActivity());
        // The blocking progress dialog is shown only for the first page; later pages rely on the
        // adapter's load-more footer. dismiss is still called on the unshown dialog in both
        // callbacks.
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {


                    // The listener never consumes the key and always returns false, so the
                    // dialog's default back-key handling still applies.
                    if (event.getAction() == KeyEvent.ACTION_UP
                            && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getRepeatCount() == 0) {

                        }
                    }

                    return false;
                }
            });
            pressDialog.show();
        }


        OkHttpUtils
                .get()
                .url(URLConstant.getSameCityWantAreaData_new(typeId,userId,industryId, currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        // Only a load-more failure is rolled back. For example, if page 3 fails,
                        // the field drops to 2 and loadMoreFail lets the footer retry, so the next
                        // load-more asks for page 3 again.
                        if (currentPage > 1) {
                            Fragment22.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // carries no posts.
                        pressDialog.dismiss();
                        Gson gson = new Gson();
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);

                        // A page with rows is filled in and the load-more footer is reset. A null
                        // result, a reply without posts or an empty list calls loadMoreEnd, which
                        // stops further load-more requests; an empty first page clears the adapter
                        // data.
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {

                            fillData(postListBeans);
                            rvAdapter.loadMoreComplete();
                        } else {
                            if (currentPage == 1) {
                                rvAdapter.setNewData(null);
                            }
                            rvAdapter.loadMoreEnd();
                        }

                    }
                });
    }

    /**
     * requestType decides between replacing and appending. Once a load-more has run it stays at
     * more until initRequestData resets it, so every reply until then appends.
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
     * 生成分享使用的bitmap，url为网络图片地址或图片资源ID
     */
    public void makeShareBitMap(Object url) {
        // Each call starts a new HandlerThread and loads the bitmap on it. url is either a String
        // address or an Integer resource id. The share actions read shareBitmap when a target is
        // tapped: it is null (no picture) until this load ends, and a load started by an earlier
        // call does not overwrite it.
        shareBitmap = null;
        // Each call creates and starts a new thread named "handlerThread". Its looper serves one
        // message and is then quit.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The load runs on the worker thread with the fragment's activity and the caller's
                // url, which is either a String or a resource id.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after the single message lets this call's thread end.
                getLooper().quit();
            }
        };
        // The empty message only triggers handleMessage; what to load comes from the captured url.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * 处理从详情页返回，回写数据操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据响应码判断
        if (requestCode == sameCityRequestCode && resultCode == 303) {
            //获取用户点击条目中的帖子ID  再通过接口获取数据  可以单独请求一个接口
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);

        }
    }

    /**
     * Fetches the current comment, view and praise counters and the praised flag for one post. It
     * copies them into the first adapter row with the same id and then redraws the list.
     */
    private void getSinglePostViewNum(String postId, String userId1) {
        //阅读统计
        OkHttpUtils
                .get()
                .url(URLConstant.getSinglePostViewNum1(postId, userId1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // getJSONObject throws when "entity" is absent, even for an
                            // unsuccessful reply; the catch below then only prints the stack
                            // trace.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                // The loop stops at the first row whose id matches; rows loaded
                                // more than once with the same id keep their old counters.
                                for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        boolean praised = entity.getBoolean("praised");

                                        poBean.setCommentNum(commentNum);
                                        poBean.setPraiseNum(praiseNum);
                                        poBean.setPraised(praised);
                                        poBean.setViewNum(viewNum);
                                        break;
                                    }
                                }
                                // The whole list is redrawn whether or not a row matched.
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
        // Unregisters the two receivers registered in onCreateView so their callbacks no longer
        // touch allPostListRv after the view is gone.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.unregisterReceiver(mItemViewListClickReceiver);
        lbm.unregisterReceiver(mItemViewListClickReceiver2);
    }

    /**
     * Lets the caller switch industry: page and mode go back to the first page and replace mode,
     * so the reply replaces the rows and the progress dialog is shown.
     */
    public void initRequestData(String select_industry_ID) {
        this.select_industry_ID = select_industry_ID;
        currentPage = 1;
        requestType = normal;
        getNetWorkRecommendLocalService(3, currentuserid, select_industry_ID, currentPage);
    }


    /**
     * 外层 item View
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            // The layout passed to the parent is always item_type_post, whatever layoutResId the
            // caller gives.
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {

            LinearLayout supply_demand_dating_recruitment_ll = (LinearLayout) helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = (ConstraintLayout) helper.getView(R.id.industry_information_cl);
            // Type 1 shows only the information card; types 2 to 5 show only the post container;
            // any other type sets nothing in the row.
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                //行业资讯
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Without a cover the text-only pair (information_content1, information_time1) is
                // used; with a cover the second pair and the image are used. Both pairs are set on
                // every bind because holders are reused.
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

                    //可以看到图片信息
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage("https://app.postboard.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 0 hides the badge and 1 shows it; any other value leaves the badge as the
                // reused holder had it.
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

                if (item.getIsJing() == 0) {
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.GONE);
                }

                // The avatar path from the item is appended to the server prefix, with the blue
                // logo as placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://app.postboard.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);

                // Empty names and times are written as "" so a reused holder does not keep the
                // previous post's text.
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

                if (!TextUtils.isEmpty(item.getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    // Paragraph markup is flattened for the TextView. For example,
                    // "<p>a</p><p>b</p>" becomes "<p>a\nb</p>" after the first replace and "a\nb"
                    // after the other two.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);

                }

                // getImgList is dereferenced without a null check, so every post row is expected
                // to carry a list, possibly empty.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson1 = new Gson();
                    // The full media list is serialized, not just the shown part, so the viewer
                    // opened from any cell can page through all items.
                    String jsonStr = gson1.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // 设置每个条目的布局管理器
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    // At most four cells are bound, but num keeps the full count. For example, 7
                    // items give subList(0, 4) with num 7, and the fourth cell shows the count of
                    // the 3 hidden items.
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(),item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));

                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4),item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }

                }
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

                ll_forwarding.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //分享
                        String url = null;
                        if (item.getImgList().size() == 0) {

                            // With no media the app logo resource is loaded as the share picture.
                            makeShareBitMap(R.mipmap.applet_log);

                        } else {
                            if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                                // The first image's share picture comes from its url with the
                                // segment postAppImage replaced by postThuYasuo.
                                url = "https://app.postboard.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                                makeShareBitMap(url);

                            } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                                if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                    url = "https://app.postboard.example/" + item.getImgList().get(0).getPoster();
                                    makeShareBitMap(url);

                                } else {
                                    makeShareBitMap(R.mipmap.applet_log);
                                }
                            }
                        }

                        String finalUrl = url;

                        // The user id falls back to Constant.USER_DEFULT, and to "0" if that is
                        // null; it is then placed in the share links.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }

                        // Page path with the post id as query, used only by the shareApplet
                        // target.
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + item.getPostId() + "";

                        // A new popup is created on each tap and kept in shareDialog so that each
                        // target can dismiss it.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);

                        String finalUrl1 = finalUrl;
                        String finalUserid = userid;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {

                            @Override
                            public void onPopItemClick(View view) {
                                String title = "";
                                String shareUrl1;

                                switch (view.getId()) {
                                    case R.id.lly_share_wx:
                                        //小程序 title
                                        title = item.getPostText();
                                        if (!TextUtils.isEmpty(title)) {
                                            // The post text is stripped of markup for the title: a
                                            // run of two adjacent tags becomes a full-width comma
                                            // and any other tag is removed. For example,
                                            // "a</p><p>b" gives "a，b".
                                            wxShare.shareApplet(shareUrl, title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            // An empty post text is shared as an empty title
                                            // rather than null.
                                            title = "";
                                            wxShare.shareApplet(shareUrl, title, shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_friend:
                                        // Friend, QQ, Qzone and copy-link all build the same share
                                        // URL from the post id, the user id and the kind "post".
                                        shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        title = item.getPostText();
                                        if (!TextUtils.isEmpty(title)) {
                                            wxShare.wx_share(shareUrl1, title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            title = "";
                                            wxShare.wx_share(shareUrl1, title, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }

                                        break;
                                    case R.id.lly_share_qq:
                                        shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String qqTitle = item.getPostTitle();
                                        String content = item.getPostText();
                                        // The QQ and Qzone targets send the title, the raw post
                                        // text and the image URL rather than shareBitmap.
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(shareUrl1, qqTitle, content, finalUrl1), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String qzoneTitle = item.getPostTitle();
                                        String qZoneContent = item.getPostText();
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(shareUrl1, qzoneTitle, qZoneContent, finalUrl1), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        //复制链接
                                        shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // Copies the share URL to the system clipboard as plain
                                        // text and confirms with a toast.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData "Label", "data"
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl1);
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

                // A zero count shows a text label instead of the number.
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }
                //评论
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This path uses startActivity, so no result comes back and
                        // onActivityResult does not refresh this post's counters, unlike a row
                        // click.
                        Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle",false);

                        getActivity().startActivity(intent);

                    }
                });

                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // Local copies of the views let the click listener and its callback reach the
                // views of this bind.
                ImageView view = postFabulousImg;
                TextView view2 = fabulousTotalNum;

                //给予点赞 取消点赞
                ll_give_likes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        view.refreshDrawableState();
                        // The same request serves both liking and unliking; the reply's
                        // isPostPraise tells the callback which one happened.
                        OkHttpUtils
                                .get()
                                .url(URLConstant.pointPriasePost(currentuserid, item.getPostId()))
                                .build()
                                .execute(new StringCallback() {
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
                                            // The count is recalculated from the text on screen.
                                            // If isPostPraise is 1, "12" becomes "11" and the grey
                                            // icon is shown; any other value becomes "13" with the
                                            // pressed icon. The item's own fields get the same
                                            // change; the views change only while the row still
                                            // shows this post.
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // Before updating the row, the holder's adapter
                                                // position at reply time is saved under "position"
                                                // in the "position" preferences. Older keys are
                                                // cleared first, and commit writes synchronously.
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();

                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (view2.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view, R.mipmap.icon_fabulous_gray);
                                                    // The displayed text is numeric here because the
                                                    // bind above always writes praiseNum as digits.
                                                    view2.setText(String.valueOf(Integer.parseInt(view2.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(view, R.mipmap.give_like_press);
                                                    view2.setText(String.valueOf(Integer.parseInt(view2.getText().toString()) + 1));
                                                }
                                            } else {
                                                Log.i("Log", "网络异常");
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
     * 内层 Grid 显示图片/视频的 items
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private Context context;
        private int num;
        private String jsonStr;

        private int postId;


        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist,int num,  String jsonStr,int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell uses item_imageview; viewType is passed through unchanged.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            //HolderView要去实现里面的方法 封装复用代码
            holder.refreshData(intlist, num, jsonStr, position,postId);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero cells.
            if (intlist != null) {
                return intlist.size();
            }
            return 0;
        }
    }

    /**
     * One grid cell: a square image with a play mark for videos and a count overlay on the fourth
     * cell.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {
        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
            imageview_item = itemView.findViewById(R.id.imageview_item);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            //格子容器宽高
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
            check_number = itemView.findViewById(R.id.check_number);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);
        }

        @Override
        public void refreshData(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int position,int postId) {
            super.refreshData(intlist, num, jsonStr, position,postId);

            // With more than four items only the cell at index 3 shows the overlay, with the
            // number of hidden items. For example, num 9 shows 9 − 4 = 5 after the "查看+" prefix.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4){
                if (position == 3) {
                    imageview_item.setCenterImgShow(true);
                    check_number.setVisibility(View.VISIBLE);
                    check_number.setText("查看+" + String.valueOf(num-4));

                }

            }


            // Images load a path with the segment postAppImage replaced by poststaYasuo; videos
            // load their poster and show the play icon.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://app.postboard.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://app.postboard.example/" + intlist.get(position).getPoster(), imageview_item);
            }

            //点击查看图片
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four or fewer items every cell opens the viewer at its index. With
                    // more, the fourth cell opens the post detail for a result, as a row click
                    // does, and the first three open the viewer.
                    if (num <= 4) {
                        Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if (position == 3) {
                            Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle",true);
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
}
