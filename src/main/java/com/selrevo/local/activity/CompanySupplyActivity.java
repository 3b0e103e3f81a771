/*
 * Shows a paged list of posts for one target user, taken from the storeUserId extra. The user can
 * open a post, view its media, like it or share it, and the post's counters are reloaded when its
 * detail screen returns. onCreate reads the stored user id and the target id, builds RvAdapter and
 * requests page 1; the adapter's load-more hook then requests the next pages, and fillData
 * replaces or appends rows depending on requestType. Rows of types 2 to 5 show up to four
 * thumbnails through GridAdapter and ItemViewHolder, plus forward, comment and like buttons.
 * Forwarding starts makeShareBitMap on a new HandlerThread and opens PopupShare, whose targets
 * read the volatile shareBitmap that this thread fills.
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
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.PostListBeans;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.json.JSONObject;

public class CompanySupplyActivity extends BaseActivity {


    /**
     * Window width in pixels, set by basicParamInit before any row exists; ItemViewHolder makes
     * each thumbnail a square of a fifth of it, e.g. 1080 px gives 216 px.
     */
    private int screenWidth;
    /**
     * Marker values for requestType: normal makes fillData replace the adapter data, more makes it
     * append. requestType starts as normal, and the load-more listener switches it to more; no
     * code in this class sets it back.
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;
    /**
     * Target user id from the storeUserId extra, 0 when the extra is absent; sent as targetUserId
     * with every page request.
     */
    private int shopInfoId;
    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    /**
     * Last requested page, starting at 1. It is raised before each load-more request and lowered
     * again in onError, so a retry asks for the same page.
     */
    private int currentPage = 1;
    /**
     * Request code for every detail-screen launch in this class; onActivityResult reacts only to
     * this code together with result code 303.
     */
    public static final int sameCityRequestCode = 101;
    /**
     * Share thumbnail written by the makeShareBitMap worker thread and read on the main thread by
     * the share popup; volatile so the main thread sees the worker's write. null means loading has
     * not finished or produced no bitmap.
     */
    private volatile Bitmap shareBitmap;
    private SharedPreferences sharedPreferences;
    private TextView modular_title;
    private LinearLayout iv_back;
    /**
     * Stored user id, "0" when none is saved; sent with list, counter and like requests.
     */
    private String currentuserid;
    /**
     * Thread of the latest makeShareBitMap call. Each call replaces it, and a worker publishes its
     * bitmap only while its own thread is still this one.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private PopupShare shareDialog;
    private WXShare wxShare;
    private Tencent mTencent;

    @Override
    protected String getPageName() {
        return "企业供货信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_supply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: screenWidth is filled before rows are created, and the adapter,
        // currentuserid and shopInfoId exist before the first request. event() attaches the click
        // and load-more listeners last.
        super.onCreate(savedInstanceState);
        basicParamInit();
        modular_title = findViewById(R.id.modular_title);
        modular_title.setText("供货信息");
        iv_back = findViewById(R.id.modular_back_iv);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allPostListRv = (RecyclerView) findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the list stays empty until the first response arrives.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        shopInfoId = getIntent().getIntExtra("storeUserId", 0);
        // Both share clients are prepared up front, and wxShare is registered before any share
        // button can call it.
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        // First page; requestType is still normal here, so fillData will replace the adapter data.
        getNetWorkRecommendLocalService("1", currentuserid, shopInfoId + "");
        event();
    }


    /**
     * 获得屏幕宽度
     */
    private void basicParamInit() {
        // Reads the default display's metrics once; the thumbnail holders depend on the width
        // stored here.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
    }

    private void event() {

        // Row taps open the detail screen with comeStyle true and sameCityRequestCode, so its
        // result reaches onActivityResult. The adapter holds PostListBean items, which the cast
        // relies on.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(CompanySupplyActivity.this, NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, sameCityRequestCode);

            }


        });
        // Passing allPostListRv ties the listener to this list; BaseQuickAdapter calls it when the
        // list is scrolled to its end and load-more is still enabled.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switching to more makes fillData append. The page is raised before the request,
                // e.g. after pages 1 and 2 have loaded this asks for page 3.
                requestType = more;
                currentPage = currentPage + 1;
                getNetWorkRecommendLocalService(currentPage + "", currentuserid, shopInfoId + "");
            }
        }, allPostListRv);
    }


    //推荐本地数据
    public void getNetWorkRecommendLocalService(final String currentPage, String userid, String shopInfoId) {
        // Requests one page of ten posts for targetUserId, with fixed type 2, circleId 0 and
        // my=true. The currentPage parameter holds the page as text and hides the field, so the
        // callbacks compare it with "1" to tell the first load from a load-more.
        OkHttpUtils.get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "2")
                .addParams("circleId", "0")
                .addParams("userId", userid)
                .addParams("my", "true")
                .addParams("targetUserId", shopInfoId)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("AppLog", "我的账户联网失败==" + e);
                        // A failed first page shows the empty layout in place of rows.
                        if (currentPage.equals("1")) {
                            View empty_View = LayoutInflater.from(CompanySupplyActivity.this).inflate(R.layout.empty_data_layout_new, null);
                            rvAdapter.setEmptyView(empty_View);
                        } else {
                            // The field is reached through the outer-class name because the
                            // parameter hides it. Stepping it back and calling loadMoreFail lets
                            // the adapter offer a retry of the same page.
                            CompanySupplyActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        // A null result, a reply without posts or an empty post list counts as no more data.
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {
                            // Rows arrived: fillData adds them, and loadMoreComplete lets the
                            // adapter ask for the next page when the end is reached again.
                            fillData(postListBeans);
                            rvAdapter.loadMoreComplete();
                        } else {
                            // Only an empty first page gets the empty layout. On any page,
                            // loadMoreEnd stops further load-more calls.
                            if (currentPage.equals("1")) {
                                View empty_View = LayoutInflater.from(CompanySupplyActivity.this).inflate(R.layout.empty_data_layout_new, null);
                                rvAdapter.setEmptyView(empty_View);
                            }
                            rvAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * 填充数据
     *
     * @param postListObject
     */
    private void fillData(final PostListBeans postListObject) {
        // The list is non-empty here because onResponse checks it first. normal replaces the whole
        // data set, and more adds the rows after the existing ones.
        final List<PostListBeans.EntityBean.PostListBean> entityBeanList = postListObject.getEntity().getPostList();
        if (requestType == normal) {

            rvAdapter.setNewData(entityBeanList);

        } else if (requestType == more) {

            rvAdapter.addData(entityBeanList);
        }
    }

    //生成分享图
    public void makeShareBitMap(final Object url) {
        // Clearing the bitmap first means a share tapped before the new image is ready sees null.
        // While the worker is alive it gets the wait toast, not the previous post's picture.
        shareBitmap = null;
        //实例化HandlerThread 并传入线程名称
        mHandlerThread = new HandlerThread("handlerThread");
        //开启子线程
        mHandlerThread.start();
        //创建工作线程处理消息
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //获取网络图片
                Bitmap bitmap = mBitmapUtils.getUrlImage(CompanySupplyActivity.this, url, 20);
                // If forwarding was tapped again, mHandlerThread now names a newer thread, so a
                // slower older worker drops its result and cannot overwrite the newer post's
                // bitmap.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the single message ends the thread, so mHandlerThread.isAlive()
                // turns false; the share popup uses that to tell a running load from one that
                // ended with null.
                getLooper().quit();
            }
        };
        // One empty message triggers the single download in handleMessage.
        workHandler.sendEmptyMessage(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen started with sameCityRequestCode that ended with result code 303
        // causes a reload; its postId extra names the post to refresh.
        if (requestCode == sameCityRequestCode && resultCode == 303) {

            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    private void getSinglePostViewNum(final String postId, String userId) {
        // Fetches the current comment, view and praise counts and the praised flag for one post,
        // then copies them into the matching bean. Ids are compared as strings, e.g. "57" matches
        // getPostId() 57, and only the first match is updated.
        OkHttpUtils.get()
                .url(URLConstant.getSinglePostViewNum1(postId, userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // entity is read before success is checked, so a reply without it ends
                            // in the catch and changes nothing.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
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
                                // Rebinds every row so the new counts appear; this runs even when
                                // no bean matched.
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
     * Binds each post to item_type_post. Type 1 shows the information block, with an optional
     * cover and a flag icon. Types 2 to 5 show the user block with text, thumbnails and the
     * forward, comment and like buttons. Other types bind nothing.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            // Type 1 hides the user block and shows the information block.
            if (item.getType() == 1) {

                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);

                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Without a cover, the title and time go to the information_content1 and
                // information_time1 views and the image is hidden. With a cover, the other pair is
                // used and the cover loads from the media host with a placeholder.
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
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // getIsJing 0 hides the flag icon and 1 shows it; any other value leaves the icon
                // as it was.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                // Supply and similar posts: the user block is shown and the information block
                // hidden.
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
                helper.getView(R.id.top_place);
                com.selrevo.customView.CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                TextView nickname = helper.getView(R.id.nickname);
                TextView release_time = helper.getView(R.id.release_time);
                TextView tv_text = helper.getView(R.id.tv_text);
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);

                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);//转发
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);//评论
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);//点赞
                TextView tv_comments = helper.getView(R.id.tv_comments);//评论文字
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);//点赞图标
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);//点赞数量


                // The avatar loads from the media host, with the blue logo shown until it loads or
                // when it fails.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                if (!android.text.TextUtils.isEmpty(item.getUsername())) {
                    nickname.setText(item.getUsername());
                } else {
                    nickname.setText("");
                }

                if (!android.text.TextUtils.isEmpty(item.getCreateTime())) {
                    release_time.setText(item.getCreateTime());
                } else {
                    release_time.setText("");
                }
                if (!android.text.TextUtils.isEmpty(item.getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    // Paragraph joins become newlines and the leftover <p>, </p> and <br> tags are
                    // dropped, e.g. "<p>a</p><p>b</p>" becomes "a\nb".
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }
                // The grid has four columns and receives at most the first four media items.
                // GridAdapter also gets the full count and the whole list as JSON, e.g. 7 items
                // give cells for items 0 to 3 with num 7.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    final Gson gson = new Gson();
                    final String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    // Disabled so the inner grid does not take scroll gestures from the outer
                    // list.
                    item_recyclerview.setNestedScrollingEnabled(false);
                    item_recyclerview.setLayoutManager(new GridLayoutManager(CompanySupplyActivity.this, 4));
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), CompanySupplyActivity.this));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), CompanySupplyActivity.this));
                    }

                }


                if (!android.text.TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

                // Final copies of the like views, so the asynchronous like callback can reach
                // them.
                final ImageView view2 = postFabulousImg;
                final TextView view3 = fabulousTotalNum;
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share picture comes from the first media item: the app logo when
                        // there is none, the url for IMAGE, and the poster for VIDEO or the logo
                        // when the poster is empty. url stays null in the logo cases, so the QQ
                        // and Qzone shares then get no image address.
                        String url = null;
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            url = "https://media.example/" + item.getImgList().get(0).getUrl();
                            makeShareBitMap(url);
                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                url = "https://media.example/" + item.getImgList().get(0).getPoster();
                                makeShareBitMap(url);
                            } else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }

                        }

                        String imageUrl = url;

                        // Falls back to "0" if the stored value is null; finalUserid is the
                        // effectively final copy the popup listener needs.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        final String finalUserid = userid;

                        // Mini-program page path for this post, used by the applet share.
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        shareDialog = new PopupShare(CompanySupplyActivity.this);
                        // The popup opens at the bottom of the window, anchored to this row's user
                        // block.
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);

                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                String url_share;
                                String text;
                                String title;
                                switch (view.getId()) {
                                    case R.id.lly_share_wx:
                                        // While the worker is still running and no bitmap is set,
                                        // the two WX targets only toast and keep the popup open.
                                        // Once the thread has ended, they share even when
                                        // shareBitmap is null.
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanySupplyActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        text = item.getPostText();
                                        if (!android.text.TextUtils.isEmpty(text)) {
                                            // Two regex passes turn the post text into plain text:
                                            // each match of two tag patterns in a row becomes "，",
                                            // then the remaining tags are removed. Empty text is
                                            // sent as "".
                                            wxShare.shareApplet(shareUrl, text.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                        } else {
                                            text = "";
                                            wxShare.shareApplet(shareUrl, text, shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanySupplyActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        // The friend target shares a web link built from the post
                                        // id, user id and "post" instead of the mini-program path.
                                        url_share = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        text = item.getPostText();
                                        if (!android.text.TextUtils.isEmpty(text)) {
                                            wxShare.wx_share(url_share, text.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                        } else {
                                            text = "";
                                            wxShare.wx_share(url_share, text, shareBitmap, "", 1);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    // The QQ and Qzone targets pass imageUrl, not the bitmap, so
                                    // they do not wait for the worker thread.
                                    case R.id.lly_share_qq:
                                        url_share = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        title = item.getPostTitle();
                                        text = item.getPostText();
                                        mTencent.shareToQQ(CompanySupplyActivity.this, TencentUtil.getShareQQParam(url_share, title, text, imageUrl), new TencentUtil.DefaultUiListener(CompanySupplyActivity.this.context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        url_share = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        title = item.getPostTitle();
                                        text = item.getPostText();
                                        mTencent.shareToQzone(CompanySupplyActivity.this, TencentUtil.getShareQZoneParam(url_share, title, text, imageUrl), new TencentUtil.DefaultUiListener(CompanySupplyActivity.this.context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    // Copies the same web link to the system clipboard under the
                                    // label "Label" and confirms with a toast.
                                    case R.id.lly_share_link:
                                        url_share = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", url_share);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(CompanySupplyActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                });
                // Zero comments show the word label instead of a number.
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }
                // The comment button opens the same detail screen with comeStyle false, also with
                // sameCityRequestCode, so its counters are reloaded too.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CompanySupplyActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, sameCityRequestCode);

                    }
                });

                // The displayed count is the starting value that the like callback later parses
                // and changes by one.
                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                // The icon state follows the bean, so a rebind after a like shows the stored
                // result.
                if (item.isPraised() == true) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap sends a toggle request for this post; the server's isPostPraise
                        // value decides which way the icon and count move.
                        view2.refreshDrawableState();
                        OkHttpUtils.get()
                                .url(URLConstant.pointPriasePost(currentuserid, item.getPostId()))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(okhttp3.Call call, Exception e, int id) {
                                        Log.e("TAG", "提交订单联网失败==" + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            boolean success = jsonObject.getBoolean("success");

                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            // isPostPraise is read before success is checked, so a
                                            // reply without it ends in the catch with no change.
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // Stores this row's adapter position in the
                                                // "position" preferences file after clearing the
                                                // file's other keys; commit writes it at once. The
                                                // value is -1 if the row is no longer bound.
                                                SharedPreferences sharedPreferences = getSharedPreferences("position", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();
                                                // isPostPraise == 1 is handled as a removed like:
                                                // the grey icon is shown and the count goes down by
                                                // one. Any other value shows the pressed icon and
                                                // raises the count by one. The bean gets the same
                                                // change, so a rebind shows it; the views change
                                                // only while the row still shows this post.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                // A row rebound to another post has a different tag,
                                                // so only the bean changes.
                                                if (view3.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view2, R.mipmap.icon_fabulous_gray);
                                                    // The new count is computed from the shown text,
                                                    // e.g. "5" becomes "4" when a like is removed and
                                                    // "6" when one is added.
                                                    view3.setText(String.valueOf(Integer.parseInt(view3.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(view2, R.mipmap.give_like_press);
                                                    view3.setText(String.valueOf(Integer.parseInt(view3.getText().toString()) + 1));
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
     * Adapter for one post's thumbnail grid. intlist holds at most four items, num is the post's
     * full media count, jsonStr the whole media list as JSON and postId the post; each bind hands
     * all of them to ItemViewHolder.refreshData.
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

            // Every cell uses item_imageview; viewType is passed on unchanged.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);

        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist, num, jsonStr, position, postId);

        }


        @Override
        public int getItemCount() {

            // A null list counts as an empty grid.
            if (intlist != null) {
                return intlist.size();
            } else {
                return 0;
            }

        }

    }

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
            // Square cells of a fifth of the screen width, so four fit in a row with room to
            // spare.
            layoutParams.height = layoutParams.width = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);

        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, final int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            // The overflow badge appears only on the fourth cell of a post with more than four
            // items, e.g. num 7 gives a badge ending in 3.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf(num - 4));
            }

            // IMAGE items load the url with its postAppImage segment replaced by poststaYasuo, and
            // hide the play icon. VIDEO items load the poster and show the play icon.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);

            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getPoster(), imageview_item);

            }

            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four or fewer items, any cell opens the media viewer at its own index
                    // with the full JSON list. With more, the fourth cell opens the post's detail
                    // screen and the other cells open the viewer.
                    if (num <= 4) {
                        Intent intent = new Intent(CompanySupplyActivity.this, PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if (position == 3) {
                            Intent intent = new Intent(CompanySupplyActivity.this, NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle", true);
                            startActivityForResult(intent, sameCityRequestCode);

                        } else {
                            Intent intent = new Intent(CompanySupplyActivity.this, PhotoVideoActivity.class);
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
