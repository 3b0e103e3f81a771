/*
 * Loads a paged list of recruitment posts from the server into a RecyclerView and lets the user
 * open, like, comment on and share each post. onCreate sets up the progress dialog, the QQ and
 * WeChat share clients and the views, then asks for page 1. The load-more listener asks for each
 * next page, and fillData either replaces or appends rows depending on requestType. RvAdapter
 * binds each row and nests a four-column GridAdapter of media thumbnails. Coming back from a
 * post's detail screen with result 303 re-fetches that post's counts and patches the matching
 * item. Sharing first starts a background picture fetch into shareBitmap, which the WeChat options
 * read later.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selrevo.local.activity.ReleasePostActivity;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Overrides getPageName and getLayoutId from BaseActivity. The context field passed to the QQ
 * share listeners is inherited from BaseActivity, since this class declares none.
 */
public class RecruitmentColumnActivity extends BaseActivity {

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    private SharedPreferences sharedPreferences;
    /**
     * Read once in onCreate from local preferences, with "0" when absent. It goes through
     * Integer.parseInt for every list request, so it must hold a numeric string.
     */
    private String currentuserid;
    private RelativeLayout rl_publish_recruitment;
    private LinearLayout iv_back;
    private TextView modular_title;
    private ImageView iv_share;
    /**
     * Created in onCreate through TencentUtil and used only by the QQ and QQ-zone cases of the
     * share popup.
     */
    private Tencent mTencent; // qq分享

    @Override
    protected String getPageName() {
        return "帖子列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruitment_column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any grid row is built, because ItemViewHolder sizes its thumbnails from
        // screenWidth, which would otherwise still be 0.
        basicParamInit();
        // The dialog is shown right away and dismissed in both callbacks of the list request, so
        // it covers the first page load.
        initPressDialog();
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        // Registration happens once here, before any share click can reach wxShare.wx_share or
        // wxShare.shareApplet.
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Both the list requests and the like and count requests send this id.
        currentuserid = sharedPreferences.getString("userid", "0");
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("招聘专栏");
        iv_share = (ImageView) findViewById(R.id.iv_share);
        // The header share icon is hidden because sharing on this screen is done per post from
        // each row.
        iv_share.setVisibility(View.GONE);



        allPostListRv = (RecyclerView) findViewById(R.id.allPostListRv);
        rl_publish_recruitment = (RelativeLayout) findViewById(R.id.rl_publish_recruitment);

        rl_publish_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the publish screen for a job post with circleId "0". finish() then removes
                // this list from the back stack.
                Intent intent = new Intent(RecruitmentColumnActivity.this, ReleasePostActivity.class);
                intent.putExtra("circleId", "0");
                intent.putExtra("type", "JOB");
                startActivity(intent);
                finish();
            }
        });

        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data and gets rows only from fillData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, null);
        // Shown while the adapter holds no rows, for example when the first page comes back empty
        // or fails.
        rvAdapter.setEmptyView(emptyView);

        // First request: page 1, five per page, circle 0. requestType is still normal, so fillData
        // replaces the data.
        getNetWorkCirclePostList(currentPage, 5, circleId, Integer.parseInt(currentuserid));

        // Listeners are attached only after the adapter and RecyclerView exist, since load-more
        // binds to allPostListRv.
        event();
    }

    //初始化屏幕参数
    private int screenWidth;
    /**
     * Stores the display width in pixels, for example 1080, which later gives thumbnails of 1080/5
     * = 216 pixels.
     */
    private void basicParamInit(){
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    //进度框----------------------------------------------------------------------------
    private PressDialog pressDialog;
    /**
     * Builds and shows the loading dialog, which a touch outside does not close. The key listener
     * always returns false, so key events are not consumed and the dialog's own handling still
     * applies.
     */
    private void initPressDialog(){
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //如果返回按下并且是单次按下
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * normal and more tell fillData whether to replace or append. circleId stays 0 and goes with
     * every request. currentPage starts at 1 and only the load-more path changes it.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    private int circleId = 0;
    private int currentPage = 1;
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's post is read by position from the adapter data. Request code 101 is
                // what onActivityResult matches to refresh that post's counts.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(RecruitmentColumnActivity.this, NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, 101);
            }
        });
        //加载更多
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. If it fails, onError steps it back, so
                // the next attempt asks for the same page again. For example, page 2 fails,
                // currentPage returns to 1, and the next load-more asks for 2 again.
                requestType = more;
                currentPage += 1;
                getNetWorkCirclePostList(currentPage, 5, circleId, Integer.parseInt(currentuserid));
            }
        }, allPostListRv);
    }

    /**
     * 获取圈子下的所有帖子
     * pageNum  页码
     * pageSize  每页数量
     * circleId  圈子ID
     * userId  用户ID
     * */
    public void getNetWorkCirclePostList(int currentPage, int type, int circleId, int userId) {
        // The parameter currentPage shadows the field, so the error path reaches the field through
        // RecruitmentColumnActivity.this. Per the doc comment, the second value, 5 in both
        // callers, is the page size.
        OkHttpUtils.get().url(URLConstant.getCirclePostList(currentPage, type, circleId, userId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("PostListTag", "我的账户联网失败==" + e);
                // Dismissing covers the first load. Only a failed load-more rolls back the page
                // and shows the adapter's retry state; a failed first load is only logged.
                pressDialog.dismiss();
                if (requestType == more) {
                    RecruitmentColumnActivity.this.currentPage -= 1;
                    rvAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                pressDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                    // A non-empty list is filled in and load-more is marked complete. A null
                    // result or an empty list ends load-more, so the adapter stops asking, and
                    // currentPage keeps its raised value.
                    if ((postListBeans != null) && postListBeans.getEntity().getPostList().size() > 0) {
                        fillData(postListBeans);
                        rvAdapter.loadMoreComplete();
                    } else {
                        rvAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error, or a missing entity that throws while reading the list, also
                    // ends load-more.
                    rvAdapter.loadMoreEnd();
                }
            }
        });
    }

    //根据返回的状态码刷新列表
    private void fillData(PostListBeans postListBeans){
        // Replaces the rows on the first load and appends them on load-more. requestType is not
        // set back here.
        List<PostListBeans.EntityBean.PostListBean> postList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(postList);
        } else if (requestType == more) {
            rvAdapter.addData(postList);
        }
    }

    //分享-----------------------------------------------------------------
    private Handler workHandler;
    private volatile HandlerThread mHandlerThread;
    private WXShare wxShare;
    //制作分享图片
    private volatile Bitmap shareBitmap;
    private PopupShare shareDialog;
    /**
     * Takes Object because callers pass either a drawable resource id or an image URL string. The
     * bitmap loads on its own HandlerThread to keep the fetch off the main thread. Each call
     * clears shareBitmap and starts a new thread, and the result lands in shareBitmap, which the
     * WeChat share options read, only if no later call has started another (until then they
     * share without a picture).
     */
    public void makeShareBitMap(final Object url) {
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(RecruitmentColumnActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the detail screen opened by a row click (request 101) with result 303
        // triggers a refresh, using the postId extra sent back as a String.
        if (requestCode == 101 && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);

        }
    }


    /**
     * 获取帖子的评论、阅读、点赞数量
     * */
    private void getSinglePostViewNum(final String postId, String userId) {
        // Asks the server for one post's comment, view and praise counts plus the praised flag,
        // and writes them into the matching adapter item.
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId,userId)).build().execute(new StringCallback() {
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
                        // Row ids are ints, so each is turned into a String before being compared
                        // with postId. Only the first match is updated, then the loop stops.
                        for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()){
                            if (!String.valueOf(poBean.getPostId()).equals(postId)){
                                continue;
                            }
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
                        // Redraws every row, even when no row matched, so each bound row reflects
                        // its item's current values.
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



    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List data) {
            // BaseQuickAdapter over post beans. Each row is bound in convert from the item at its
            // position.
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            //供需
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            // The row layout holds two alternative blocks. Type 1 shows the information block,
            // types 2 to 5 show the author block, and any other type sets the visibility of
            // neither.
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            int type = item.getType();
            if (type == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Without a cover, the first title and time pair is shown and the image is hidden.
                // With a cover, the second pair is shown beside the image, which is loaded from
                // the media base URL plus the cover path.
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
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 0 hides the marker and 1 shows it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            }
            else if (type == 2 || type == 3 || type == 4 || type == 5) {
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
                RelativeLayout rl = helper.getView(R.id.rl);
                TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
                // A non-empty org name switches the avatar background and shows a badge of at most
                // four characters; for example "ABCDEFG" becomes "ABCD". An empty name restores
                // the plain background and hides the badge.
                if (!TextUtils.isEmpty(item.getOrgName())){
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi);
                    tv_orgLogo.setVisibility(View.VISIBLE);
                    if (item.getOrgName().length() > 4) {
                        tv_orgLogo.setText(item.getOrgName().substring(0, 4));
                    }else {
                        tv_orgLogo.setText(item.getOrgName());
                    }
                }else {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.GONE);
                }

                if (item.getIsJing() == 0) {
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.VISIBLE);
                }

                // The avatar is loaded from the media base URL plus the user's image path, with
                // the app logo as placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                if (!TextUtils.isEmpty(item.getUsername())){
                    nickname.setText(item.getUsername());
                }else {
                    nickname.setText("");
                }
                if (!TextUtils.isEmpty(item.getCreateTime())){
                    release_time.setText(item.getCreateTime());
                }else {
                    release_time.setText("");
                }
                if (!TextUtils.isEmpty(item.getPostText())){
                    tv_text.setVisibility(View.VISIBLE);
                    // The post text holds paragraph markup. Paragraph joins become line breaks and
                    // the remaining p and br tags are dropped. For example "<p>a</p><p>b</p>"
                    // becomes "<p>a\nb</p>" and then "a\nb".
                    tv_text.setText(
                            item.getPostText()
                                    .replaceAll("</p><p>","\n")
                                    .replaceAll("<p>","")
                                    .replaceAll("</p>","")
                                    .replaceAll("<br>",""));
                }else {
                    tv_text.setVisibility(View.GONE);
                }
                // imgList must not be null here, since size() is called on it directly.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                }else {
                    Gson gson = new Gson();
                    // The whole media list is serialized to JSON for the viewer, even though the
                    // grid shows at most four cells.
                    final String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    //解决ScrollView显示异常
                    item_recyclerview.setNestedScrollingEnabled(false);
                    item_recyclerview.setLayoutManager(new GridLayoutManager(RecruitmentColumnActivity.this, 4));
                    if (item.getImgList().size() <= 4) {
                        // At most the first four entries are given to the grid, together with the
                        // total count, so the fourth cell can show how many more there are.
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), RecruitmentColumnActivity.this));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(),  RecruitmentColumnActivity.this));
                    }
                }
                if (!TextUtils.isEmpty(item.getPositionName())){
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                }else {
                    ll_positionName.setVisibility(View.GONE);
                }

                // Clicking share starts the picture fetch and opens a share popup that is bound to
                // this row's item.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 生成分享图片
                        String url = null;
                        if (item.getImgList().size() == 0){
                            makeShareBitMap(R.mipmap.applet_log);
                        }else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            url = "https://media.example/" + item.getImgList().get(0).getUrl();
                            makeShareBitMap("https://media.example/" + item.getImgList().get(0).getUrl());
                        }else if (item.getImgList().get(0).getMediaType().equals("VIDEO")){
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())){
                                url = "https://media.example/" + item.getImgList().get(0).getPoster();
                                makeShareBitMap("https://media.example/" + item.getImgList().get(0).getPoster());
                            }else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        final String imageUrl = url;
                        // Falls back to Constant.USER_DEFULT when the preference is missing, and
                        // to "0" if that still gives null.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        String postId = String.valueOf(item.getPostId());
                        //分享的path路径 The path Don't need the domain name
                        final String path = "/pages/postDetail/postDetail?postId=" + postId;
                        final String finalUserid = userid;
                        // A new popup is built on every click and anchored to the bottom of this
                        // row's author block.
                        shareDialog = new PopupShare(RecruitmentColumnActivity.this);
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                switch (view.getId()) {
                                    case R.id.lly_share_friend:
                                    // 分享给朋友
                                        String shareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostText();
                                        if (!TextUtils.isEmpty(title)) {
                                            // Each match of two consecutive tag patterns becomes a
                                            // full-width comma, then any remaining angle-bracket
                                            // tags are removed, leaving plain text for the
                                            // description.
                                            String description = title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            wxShare.wx_share(shareUrl, description, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }else {
                                            title = "";
                                            wxShare.wx_share(shareUrl, title, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_link:
                                    // 给圈子拷贝链接
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);// 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl1);// 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(RecruitmentColumnActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                    // 给QQ分享
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title2 = item.getPostTitle();
                                        String content = item.getPostText();
                                        mTencent.shareToQQ(RecruitmentColumnActivity.this, TencentUtil.getShareQQParam(shareUrl2, title2, content, imageUrl), new TencentUtil.DefaultUiListener(RecruitmentColumnActivity.this.context));
                                        shareDialog.dismiss();

                                        break;
                                    case R.id.lly_share_qzone:
                                    // 给QQ空间分享
                                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title3 = item.getPostTitle();
                                        String content3 = item.getPostText();
                                        // Same inputs as the QQ case, sent to QQ zone through its
                                        // own parameter builder.
                                        mTencent.shareToQzone(RecruitmentColumnActivity.this, TencentUtil.getShareQZoneParam(shareUrl3, title3, content3, imageUrl), new TencentUtil.DefaultUiListener(RecruitmentColumnActivity.this.context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_wx:// 微信分享
                                        // The WeChat mini-program share uses the path from above,
                                        // a tag-stripped description and the current shareBitmap.
                                        if (!TextUtils.isEmpty(item.getPostText())) {
                                            String description = item.getPostText().replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>","");
                                            wxShare.shareApplet(path,description, shareBitmap);
                                            shareDialog.dismiss();
                                        }else {
                                            String description = "";
                                            wxShare.shareApplet(path,description, shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });

                // Zero comments shows a label instead of a number.
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText("" + item.getCommentNum());
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a row click, this opens the detail screen with comeStyle false
                        // and no request code, so returning from it never refreshes the counts.
                        Intent intent = new Intent(RecruitmentColumnActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivity(intent);
                    }
                });
                // The like handler later parses this text with Integer.parseInt, so it must stay a
                // plain number, which is why zero is written as "0" rather than a label.
                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText("" + item.getPraiseNum());
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                if (item.isPraised()){
                    // The heart icon is set from the item's praised flag on every bind, so a
                    // recycled row never keeps another post's state.
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                }else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                //因为内部类要用，必须是final Java的规则，内部类放到外部类中使用，引用类型必须定义为final类型
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        view1.refreshDrawableState();
                        // The server toggles the like. Its isPostPraise value of 1 is treated as
                        // "was liked, now unliked", and any other value as a new like.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid,item.getPostId())).build().execute(new StringCallback() {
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
                                    int state = entity.getInt("isPostPraise");
                                    if (success) {
                                        // Stores the adapter position of the row whose like was
                                        // toggled in the "position" preferences file (MODE_PRIVATE,
                                        // private to the app). clear() runs first, so only the
                                        // latest position is kept. commit() writes the value
                                        // before it returns.
                                        SharedPreferences sharedPreferences = getSharedPreferences("position", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        // The position is taken when the response arrives, so it
                                        // is the row's current adapter position at that moment.
                                        editor.putInt("position", helper.getAdapterPosition());
                                        editor.commit();
                                        // The item gets the change, so a rebind shows it.
                                        item.setPraised(state != 1);
                                        // Worked example: praiseNum 5 with state 1 gives 4 and
                                        // praised false; state 0 gives 6 and praised true.
                                        item.setPraiseNum(item.getPraiseNum() + (state == 1 ? -1 : 1));
                                        if (view2.getTag() != item) {
                                            return;
                                        }
                                        if (state == 1) {
                                            AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                            // The shown count is moved by one from its current
                                            // text, in step with the item update above.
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


    //Viewholder
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {
        /**
         * Field initializers run after the superclass constructor returns, so itemView is already
         * set when these lookups run.
         */
        private CustomRoundAngleImageView imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
        private TextView check_number = (TextView) itemView.findViewById(R.id.check_number);
        private ImageView iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Each thumbnail is made square at one fifth of the screen width, so four cells fit
            // across the grid row.
            layoutParams.width = layoutParams.height = screenWidth/5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            //图片大于4张时position = 3的位置上显示num-4
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf(num - 4));
            }
            //图片
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
                //视频
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getPoster(), imageview_item);
            }
            // The grid list is the head of the full list, so the tapped index is also the right
            // start position in the full JSON list that goes to the viewer.
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecruitmentColumnActivity.this, PhotoVideoActivity.class);
                    intent.putExtra("ImgListBean", jsonStr);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);
                }
            });
        }
    }

    //显示图片展示
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {

        /**
         * At most four entries, while num holds the post's full media count.
         */
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private int num;// 图片的个数
        private Context context;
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
            // Every cell uses the same layout, and viewType is passed on unused.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist, num, jsonStr, position, postId);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid rather than an error.
            if (intlist != null) {
                return intlist.size();
            }
                return 0;
        }
    }


}
