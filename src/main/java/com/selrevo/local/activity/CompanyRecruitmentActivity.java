/*
 * Shows a paged list of one store's recruitment posts, fetched ten at a time from a remote
 * service, with share, comment and like actions on each row. onCreate reads the user id from local
 * preferences and the store id from the launching intent, then requests page 1; the adapter's
 * load-more listener requests later pages, and fillData replaces or appends rows depending on
 * requestType. Tapping a row opens the post detail for a result, and onActivityResult refetches
 * that post's counters to update its row in place. Sharing starts a worker thread through
 * makeShareBitMap that fills shareBitmap, which the share popup reads later on the UI thread.
 * GridAdapter and ItemViewHolder draw up to four media thumbnails inside each post row.
 */
package com.selrevo.local.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.BaseHolder;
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
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyRecruitmentActivity extends BaseActivity{

    /**
     * Request code shared by row taps and by the fourth-thumbnail tap; onActivityResult refreshes
     * a post only when this code comes back together with result code 303.
     */
    public static final int sameCityRequestCode = 101;
    private TextView modular_title;
    private LinearLayout iv_back;
    /**
     * Screen width in pixels, set by basicParamInit before any row is bound; ItemViewHolder sizes
     * every thumbnail to a fifth of it, so a 1080-pixel screen gives 216-pixel squares.
     */
    private int screenWidth;
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    /**
     * Volatile because makeShareBitMap replaces it on the UI thread while each worker thread
     * compares itself against it, and the share popup reads isAlive() on it from the UI thread.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * User id read once in onCreate, "0" when none is stored; sent as a request header and
     * parameter and used for likes and counter refreshes.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    /**
     * Decoded share image, written by the worker thread and read by the share popup on the UI
     * thread; it is null from the start of each makeShareBitMap call until that call's decode
     * finishes.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Each forward tap builds a new popup and stores it here, so the click listener dismisses the
     * popup of the latest tap.
     */
    private PopupShare shareDialog;
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Store user id from the "storeUserId" extra, 0 when the intent lacks it; sent as targetUserId
     * so only that store's posts are listed, and passed to getShareAdd.
     */
    private int shopInfoId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_recruitment;
    }

    @Override
    protected String getPageName() {
        return "企业招聘信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any row binds, because ItemViewHolder reads screenWidth when it is
        // created.
        basicParamInit();
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("招聘信息");
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allPostListRv = findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; whatever layout id is passed here, the RvAdapter constructor
        // always inflates item_type_post.
        rvAdapter = new RvAdapter(R.layout.item_type_post,null);
        allPostListRv.setAdapter(rvAdapter);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // "0" stands for no stored user; the same string goes into the header, the query and the
        // like URL.
        currentuserid = sharedPreferences.getString("userid", "0");
        shopInfoId = getIntent().getIntExtra("storeUserId",0);
        //创建腾讯的分享对象
        mTencent = TencentUtil.newInstance(this);
        //初始化分享类
        wxShare = new WXShare(this);
        // Registration happens once here, before any WeChat share from the popup can run.
        wxShare.regToWx();
        // First page request; requestType still holds normal at this point, so the response
        // replaces the adapter's data.
        getNetWorkRecommendLocalService("1", currentuserid,shopInfoId+"");
        event();
    }

    //初始化参数
    private void basicParamInit() {
        //获取手机的分辨率
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 屏幕宽度（像素）
        screenWidth = metric.widthPixels;
    }

    /**
     * Runs after the adapter is attached, since setOnLoadMoreListener needs the RecyclerView to
     * watch for scrolling to the end.
     */
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data list holds post beans in display order, so the position
                // indexes it directly.
                PostListBeans.EntityBean.PostListBean postListBean = ( PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(CompanyRecruitmentActivity.this, NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                // Row taps pass comeStyle true and request a result, while the comment button
                // passes false and requests none.
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent,sameCityRequestCode);
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                    // Switches fillData to append mode; nothing sets requestType back to normal,
                    // so every later response in this activity is appended.
                    requestType = more;
                    // The counter is advanced before the request; onError steps it back on
                    // failure, so after page 2 fails the counter returns to 1 and the next
                    // load-more asks for page 2 again.
                    currentPage ++;
                getNetWorkRecommendLocalService(""+currentPage, currentuserid,shopInfoId+"");

            }
        },allPostListRv);
    }

    //一级本地服务请求
    private final int normal = 101;
    /**
     * Request modes compared only in fillData; they are unrelated to sameCityRequestCode even
     * though normal has the same value.
     */
    private final int more = 102;
    int requestType = normal;
    /**
     * Last page asked for; it starts at 1 to match the page requested in onCreate.
     */
    private int currentPage = 1;

    /**
     * The String parameter currentPage shadows the int field of the same name, so the callbacks
     * compare the parameter with "1" to tell the first page from later ones and reach the field
     * through the outer instance.
     */
    public void getNetWorkRecommendLocalService(String currentPage, String userId,String shopInfoId) {
        // Fixed query values are type 5, circleId 0, my true and pageSize 10; targetUserId narrows
        // the list to the store and the header always carries the stored user id.
        OkHttpUtils.get().addHeader("userId",currentuserid).url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", 5+"")
                .addParams("circleId", "0")
                .addParams("userId", userId)
                .addParams("my", "true")
                .addParams("targetUserId",shopInfoId)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A failed first page leaves nothing to show, so the empty layout replaces
                        // the list; a failed later page keeps the loaded rows.
                        if (currentPage.equals("1")) {
                            View emptyView = LayoutInflater.from(CompanyRecruitmentActivity.this).inflate(R.layout.empty_data_layout_new, null);
                            rvAdapter.setEmptyView(emptyView);
                        } else {
                            // The outer-instance prefix is needed here because the bare name would
                            // be the String parameter, not the page counter.
                            CompanyRecruitmentActivity.this.currentPage--;
                            // Puts the load-more footer into its failed state, and the page
                            // counter has already been stepped back for the next attempt.
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        // A reply without entity data ends the list. Any non-empty page is shown,
                        // and its size is not compared with pageSize to detect the last page.
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {
                            // Only a non-null list with at least one post reaches fillData, so an
                            // empty page never clears rows already shown.
                            fillData(postListBeans);
                            // Marks this load done so the next scroll to the end can trigger
                            // another page.
                            rvAdapter.loadMoreComplete();
                        } else {
                            // An empty first page shows the empty layout; in every empty case
                            // loadMoreEnd stops further load-more requests.
                            if (currentPage.equals("1")){
                                View emptyView = LayoutInflater.from(CompanyRecruitmentActivity.this).inflate(R.layout.empty_data_layout_new, null);
                                rvAdapter.setEmptyView(emptyView);
                            }
                            rvAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Replaces the list in normal mode and appends in more mode, reading the post list that
     * onResponse has already checked to be non-empty.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> entityBeanList = postListBeans.getEntity().getPostList();
        if (requestType == normal){
            // setNewData swaps in the new list as the adapter's data instead of copying it into
            // the old one.
            rvAdapter.setNewData(entityBeanList);
        }else if (requestType == more){
            rvAdapter.addData(entityBeanList);
        }
    }

    //将图片转化为Bitmap
    public void makeShareBitMap(final  Object url){
        // Cleared first so a share chosen while this decode runs cannot send the image of a
        // previously shared post.
        shareBitmap = null;
        // Each call starts its own thread; url is either a web address string or a drawable
        // resource id, since the forward handler passes R.mipmap.applet_log.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        // The handler is bound to the worker's looper, so handleMessage and the decode run off the
        // UI thread.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // This runs on the worker thread, so shareBitmap is filled in later than the tap
                // that asked for it. Only the latest call's thread sets it; a WeChat share chosen
                // before decoding finishes asks the user to wait.
                Bitmap bitmap = mBitmapUtils.getUrlImage(CompanyRecruitmentActivity.this, url, 20);
                // A worker that finishes after a newer call has replaced mHandlerThread drops its
                // bitmap, so an older tap cannot overwrite the image of the latest one.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends the thread, so isAlive() turns false; the popup uses
                // that to tell a decode still running from one that finished with a null bitmap.
                getLooper().quit();
            }
        };
        // One empty message triggers the single decode this thread performs.
        workHandler.sendEmptyMessage(0);
    }

    //从帖子详情返回后刷新该帖子的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == sameCityRequestCode && resultCode == 303){
            // The post id comes back from the detail screen as a string extra and is matched
            // against row ids as text.
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId,currentuserid);
        }
    }

    /**
     * Fetches one post's comment, view and praise counts plus praised state, and copies them into
     * the matching row's bean.
     */
    private void getSinglePostViewNum(final String postId, String userId) {
        OkHttpUtils.get()
                .url(URLConstant.getSinglePostViewNum1(postId,userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG","提交订单联网失败=="+e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The entity object is read before success is checked, so a reply
                            // without it throws and ends in the catch below.
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success){
                                for (PostListBeans.EntityBean.PostListBean poBean :rvAdapter.getData()) {
                                    // Row ids are ints, so they are turned into strings to compare
                                    // with the returned id.
                                    if (String.valueOf(poBean.getPostId()).equals(postId)){
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        boolean praised = entity.getBoolean("praised");

                                        poBean.setCommentNum(commentNum);
                                        poBean.setPraiseNum(praiseNum);
                                        poBean.setPraised(praised);
                                        poBean.setViewNum(viewNum);
                                        // Stops at the first row with this id, so only that one
                                        // bean is updated.
                                        break;
                                    }
                                }
                                // The whole list rebinds after the loop, whether or not a row
                                // matched, so the copied counters show up.
                                rvAdapter.notifyDataSetChanged();
                            }else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the list keeps its old counters.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Each row holds two blocks: type 1 posts show the industry-information block and types 2 to 5
     * show the block with author, text, media grid, position and action buttons. Any other type
     * changes neither block's visibility.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean,BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            // The layoutResId argument is not used; item_type_post is always passed on.
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            //行业资讯类型帖子
            if (item.getType() == 1){
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView  information_content1 = helper.getView(R.id.information_content1);
                TextView  information_time1 = helper.getView(R.id.information_time1);
                TextView  information_content = helper.getView(R.id.information_content);
                TextView  information_time = helper.getView(R.id.information_time);

                // Without a cover the first text pair shows title and time full width; with a
                // cover the second pair shows beside the image.
                if (item.getCoverMap() == null){
                    customRoundAngleImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);
                }else {
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    // The cover path is appended to the media host, with a placeholder drawable
                    // shown while it loads.
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                //是否为精选帖子
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 0 hides the featured mark and 1 shows it; any other value leaves the mark
                // as the recycled view had it.
                if (item.getIsJing() == 0){
                    iv_selection.setVisibility(View.GONE);
                }else if (item.getIsJing() == 1){
                    iv_selection.setVisibility(View.VISIBLE);
                }
            }else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5){
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
                ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
                ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
                // Both VIP marks are shown or hidden together from the same flag.
                if (item.isVip()){
                    iv_vip_logo1.setVisibility(View.VISIBLE);
                    iv_vip_logo2.setVisibility(View.VISIBLE);
                }else {
                    iv_vip_logo1.setVisibility(View.GONE);
                    iv_vip_logo2.setVisibility(View.GONE);
                }
                //置顶
                ImageView top_place = helper.getView(R.id.top_place);
                //用户头像
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                //用户名称
                TextView nickname = helper.getView(R.id.nickname);
                //发表时间
                TextView release_time = helper.getView(R.id.release_time);
                //文本内容
                TextView tv_text = helper.getView(R.id.tv_text);
                //图片和视频布局
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);
                //岗位
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);
                //分享
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                //评论
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                //点赞
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                //评论数
                TextView tv_comments = helper.getView(R.id.tv_comments);
                //点赞图标和点赞数
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                // For these types the same isJing flag drives top_place instead of iv_selection.
                if (item.getIsJing() == 0){
                    top_place.setVisibility(View.GONE);
                }else if (item.getIsJing() == 1){
                    top_place.setVisibility(View.VISIBLE);
                }
                //用户头像
                MyGlideImageLoader.getInstance().displayImage("https://media.example/"+ item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                //用户名称
                if (!TextUtils.isEmpty(item.getShowName())){
                    nickname.setText(item.getShowName());
                }else {
                    // Setting empty text explicitly clears a name left behind by a recycled row.
                    nickname.setText("");
                }
                //发布时间
                if (!TextUtils.isEmpty(item.getCreateTime())){
                    release_time.setText(item.getCreateTime());
                }else {
                    release_time.setText("");
                }
                //文本内容
                if (!TextUtils.isEmpty(item.getPostText())){
                    tv_text.setVisibility(View.VISIBLE);
                    // Paragraph tags are turned into plain text in order: "</p><p>" becomes a
                    // newline before single tags are dropped, so "<p>A</p><p>B</p>" reads "A",
                    // newline, "B"; dropping single tags first would lose the line break.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                }else {
                    tv_text.setVisibility(View.GONE);
                }

                // An empty media list hides the grid entirely.
                if (item.getImgList().size() == 0){
                    item_recyclerview.setVisibility(View.GONE);
                }else {
                    Gson gson = new Gson();
                    // The full media list is serialized before any trimming, so the viewer can
                    // page through every item even when only four cells are drawn.
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // A four-column grid with a new layout manager and adapter on every bind, and
                    // nested scrolling off so the outer list scrolls as a whole.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(CompanyRecruitmentActivity.this, 4));
                    if (item.getImgList().size() <= 4){
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr,item.getPostId(),CompanyRecruitmentActivity.this));
                    }else if (item.getImgList().size() > 4){
                        // Only the first four items become cells, while the full count is passed
                        // as num; a post with 7 items shows cells 0 to 3, and the fourth reads a
                        // remainder of 3.
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0,4), item.getImgList().size(), jsonStr,item.getPostId(),CompanyRecruitmentActivity.this));
                    }
                }
                //岗位信息
                if (!TextUtils.isEmpty(item.getPositionName())){
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                }else {
                    ll_positionName.setVisibility(View.GONE);
                }
                //转发
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String imageUrl;
                        // With no media the app logo resource is decoded and imageUrl stays null;
                        // an image uses its own URL; a video uses its poster, taken as is when it
                        // contains "https" and otherwise prefixed with the media host.
                        if (item.getImgList().size() == 0){
                            makeShareBitMap(R.mipmap.applet_log);
                            imageUrl = null;
                        }else if (item.getImgList().get(0).getMediaType().equals("IMAGE")){
                            imageUrl = "https://media.example/" + item.getImgList().get(0).getUrl();
                            makeShareBitMap("https://media.example/" + item.getImgList().get(0).getUrl());
                        }else if (item.getImgList().get(0).getMediaType().equals("VIDEO")){
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())){
                                if (item.getImgList().get(0).getPoster().contains("https")){
                                    makeShareBitMap(item.getImgList().get(0).getPoster());
                                    imageUrl = item.getImgList().get(0).getPoster();
                                } else{
                                    makeShareBitMap("https://media.example/" + item.getImgList().get(0).getPoster());
                                    imageUrl = "https://media.example/" + item.getImgList().get(0).getPoster();
                                }
                            }else {
                                makeShareBitMap(R.mipmap.applet_log);
                                imageUrl = null;
                            }
                        }else {
                            // For any other media type no decode is started and imageUrl is null.
                            imageUrl = null;
                        }

                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        // A null stored id becomes "0" before it goes into share links.
                        if (userid == null){
                            userid = "0";
                        }
                        // Mini-program page path carrying the post id, used only by the WeChat
                        // applet share.
                        final String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        //分享弹窗
                        shareDialog = new PopupShare(CompanyRecruitmentActivity.this);
                        // The popup is anchored at the bottom of the window through this row's
                        // view.
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll,
                                Gravity.BOTTOM, 0, 0);
                        // Copied into a final local so the anonymous popup listener can capture
                        // it.
                        final String finalUserid = userid;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                // Called for every popup tap, cancel included, before the switch,
                                // with the store id and the COMPANY_JOB kind.
                                URLConstant.getShareAdd(Integer.valueOf(currentuserid),
                                        item.getPostId(),
                                        0, shopInfoId, 0, "COMPANY_JOB");
                                switch (view.getId()) {
                                    case R.id.lly_share_wx:
                                        // A null bitmap while the worker still runs means the
                                        // decode is in progress, so the user is asked to wait and
                                        // the popup stays open; once the worker has ended, sharing
                                        // goes ahead even with a null bitmap.
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanyRecruitmentActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        String title =  item.getPostText();
                                        if (!TextUtils.isEmpty(title)){
                                            wxShare.shareApplet(shareUrl, title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                            shareDialog.dismiss();
                                        }else {
                                            String title1 = "";
                                            wxShare.shareApplet(shareUrl, title1, shareBitmap);
                                            shareDialog.dismiss();
                                        }

                                        break;
                                    case R.id.lly_share_qq:
                                        //分享的链接
                                        final String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //标题
                                        final String title1 = item.getPostTitle();
                                        //内容
                                        final String content1 = item.getPostText();
                                        // QQ sharing takes the link, title, text and imageUrl
                                        // rather than the bitmap, so it needs no wait for the
                                        // decode.
                                        mTencent.shareToQQ(CompanyRecruitmentActivity.this, TencentUtil.getShareQQParam(shareUrl1, title1, content1, imageUrl), new TencentUtil.DefaultUiListener(CompanyRecruitmentActivity.this.context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        // The same wait guard as the applet share, since this
                                        // share also sends shareBitmap.
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanyRecruitmentActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        // This WeChat share sends the web share link rather than
                                        // the mini-program path used by the applet share.
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title2 = item.getPostText();
                                        if (!TextUtils.isEmpty(title2)){
                                            wxShare.wx_share(shareUrl2, title2.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }else {
                                            String title3 = "";
                                            wxShare.wx_share(shareUrl2, title3, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }

                                        break;
                                    case R.id.lly_share_qzone:
                                        //分享的链接
                                        final String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //标题
                                        final String title3 = item.getPostTitle();
                                        //内容
                                        final String content3 = item.getPostText();
                                        // QZone sharing takes the same inputs as QQ sharing,
                                        // including imageUrl instead of the bitmap.
                                        mTencent.shareToQzone(CompanyRecruitmentActivity.this, TencentUtil.getShareQZoneParam(shareUrl3, title3, content3, imageUrl), new TencentUtil.DefaultUiListener(CompanyRecruitmentActivity.this.context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        //分享的链接
                                        final String shareUrl4 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl4);
                                        // 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(CompanyRecruitmentActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });
                //设置评论数
                if (item.getCommentNum() == 0){
                    tv_comments.setText("评论");
                }else {
                    tv_comments.setText(item.getCommentNum() + "");
                }

                //评论
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CompanyRecruitmentActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivity(intent);
                    }
                });

                //设置点赞数
                if (item.getPraiseNum() == 0){
                    // A zero count is still written as "0" so the like handler can later parse the
                    // displayed number.
                    fabulousTotalNum.setText("0");
                }else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                //点赞状态
                if (item.isPraised()){
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                }else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // Final copies of the row's views, captured by the like listener.
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view1.refreshDrawableState();
                        // Each tap sends one toggle request; the reply's isPostPraise decides
                        // which direction the state moves.
                        OkHttpUtils.get()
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
                                            // Read before success is checked, so a reply without
                                            // these fields ends in the catch.
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // The "position" preferences file is cleared and
                                                // then holds only this row's adapter position.
                                                SharedPreferences position = getSharedPreferences("position", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = position.edit();
                                                editor.clear();
                                                editor.putInt("position",helper.getAdapterPosition());
                                                editor.commit();
                                                // The item gets the change, so a rebind shows it; the
                                                // views change only while the row still shows it.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                // If the row was rebound to another post while the
                                                // request ran, its views are left alone and the
                                                // updated bean shows on its next bind.
                                                if (view2.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                                    // The count is adjusted from the number currently
                                                    // displayed, which holds because the bind always
                                                    // writes a plain integer.
                                                    view2.setText(String.valueOf(Integer.parseInt(view2.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(view1, R.mipmap.give_like_press);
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
     * Takes the trimmed list of up to four items, the full media count, the full media JSON and
     * the post id, and hands all of them to ItemViewHolder for each cell.
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder>{
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private Context context;
        private int num;
        private String jsonStr;
        private int postId;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist,int num,String jsonStr,int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell inflates item_imageview through the BaseHolder constructor.
            return new ItemViewHolder(R.layout.item_imageview,parent,viewType);

        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist,num,jsonStr,position,postId);

        }

        @Override
        public int getItemCount() {
            // A null list gives no cells.
            if (intlist != null){
                return intlist.size();
            }
            return 0;
        }
    }

    /**
     * Draws one media cell: the picture or video poster, a play mark for videos and, on the fourth
     * cell of a post with more than four items, a remaining-count label; taps open the viewer or
     * the post detail.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {

        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
            imageview_item = itemView.findViewById(R.id.imageview_item);
            check_number = itemView.findViewById(R.id.check_number);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Cells are square, each a fifth of the screen width, so four columns fit with room to
            // spare.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, final int postId) {
            super.refreshData(intlist,num,jsonStr,position, postId);

            // The count overlay applies only to cell index 3 when more than four items exist; with
            // four or fewer the label is hidden.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                //设置中间显示图片
                imageview_item.setCenterImgShow(true);
                //设置查看数量显示
                check_number.setVisibility(View.VISIBLE);
                // Shows how many items are not drawn, so num 9 gives a remainder of 5.
                check_number.setText("查看+" + String.valueOf(num - 4));
            }

            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                // Before loading, the "postAppImage" path segment of the image URL is replaced
                // with "poststaYasuo" and the media host is prefixed.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" +intlist.get(position).getUrl().replace("postAppImage","poststaYasuo"), imageview_item);
            }else if (intlist.get(position).getMediaType().equals("VIDEO")){
                iv_video_start.setVisibility(View.VISIBLE);
                // The same rule as for sharing applies: a poster containing "https" is used as is,
                // and any other poster is prefixed with the media host. A video without a poster
                // loads nothing, so its cell shows only the play mark.
                if (TextUtils.isEmpty(intlist.get(position).getPoster()) || intlist.get(position).getPoster().contains("https")){
                    MyGlideImageLoader.getInstance().displayImage(intlist.get(position).getPoster(),imageview_item);
                }else {
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" +intlist.get(position).getPoster(),imageview_item);
                }
            }


            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Four or fewer items open the viewer at the tapped index over the full media
                    // JSON, and with more items the first three cells do the same.
                    if (num <= 4) {
                        Intent intent = new Intent(CompanyRecruitmentActivity.this, PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean",jsonStr);
                        intent.putExtra("currentPosition",position);
                        startActivity(intent);
                    } else if (num > 4) {
                        // The fourth cell of a larger post opens the detail for a result, so
                        // returning refreshes that post's counters like a row tap.
                        if (position == 3) {
                            Intent intent = new Intent(CompanyRecruitmentActivity.this, NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle", true);
                            startActivityForResult(intent,sameCityRequestCode);
                        } else {
                            Intent intent = new Intent(CompanyRecruitmentActivity.this, PhotoVideoActivity.class);
                            intent.putExtra("ImgListBean",jsonStr);
                            intent.putExtra("currentPosition", position);
                            startActivity(intent);
                        }
                    }
                }
            });
        }


    }
}
