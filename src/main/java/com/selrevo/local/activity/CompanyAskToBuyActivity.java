/*
 * Shows a paged list of posts fetched for one target user, whose id comes from the launching
 * intent, with the request's type fixed at 3. onCreate loads page 1, and each load-more request
 * adds one to currentPage; fillData replaces the rows or appends to them, depending on
 * requestType. RvAdapter binds every post with one of two layouts. Supply-style rows also get a
 * nested image grid (GridAdapter and ItemViewHolder), a share popup whose picture is decoded on a
 * HandlerThread by makeShareBitMap, and a like toggle. When a post detail screen returns the
 * expected result code, getSinglePostViewNum reloads that post's counters into the adapter data.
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

public class CompanyAskToBuyActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "企业求购信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_ask_to_buy;
    }


    private TextView modular_title;
    private LinearLayout iv_back;
    private RecyclerView allPostListRv;

    private SharedPreferences sharedPreferences;
    /**
     * Read from shared preferences in onCreate, falling back to "0". It is sent as the user id for
     * the list, like and counter requests.
     */
    private String currentuserid;
    private RvAdapter rvAdapter;  //自定义适配器
    /**
     * Taken from the "storeUserId" intent extra, or 0 when the extra is missing. It is sent as the
     * targetUserId query parameter.
     */
    private int shopInfoId;
    /**
     * Screen width in pixels, filled by basicParamInit. ItemViewHolder sizes each thumbnail to a
     * fifth of it.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any row is bound, because grid thumbnails read screenWidth when their
        // holders are created.
        basicParamInit();

        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("求购信息");
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allPostListRv = (RecyclerView) findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Rows appear only after the first successful response
        // reaches fillData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        shopInfoId = getIntent().getIntExtra("storeUserId",0);

        // Both share clients are created here, before any row can open the share popup that uses
        // them.
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        // Requests page "1" to match the field currentPage's starting value of 1, so the first
        // load-more asks for page 2.
        getNetWorkRecommendLocalService("1", currentuserid, shopInfoId+"");
        // 事件监听
        event();
    }

    /**
     * 获取手机屏幕宽度
     */
    private void basicParamInit() {
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    private void event() {
        // Tapping a row opens the post detail with comeStyle true, using the request code that
        // onActivityResult listens for.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(CompanyAskToBuyActivity.this, NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, sameCityRequestCode);
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Setting requestType to more makes fillData append the next page instead of
                // replacing the list.
                requestType = more;
                // The page number goes up before the request is sent. onError takes it back down,
                // so a retry asks for the same page: if page 2 fails the field returns to 1, and
                // the next load-more asks for 2 again.
                currentPage++;
                getNetWorkRecommendLocalService(currentPage + "", currentuserid, shopInfoId+"");
            }
        }, allPostListRv);
    }

    private final int normal = 101;      //正常加载
    private final int more = 102;        //加载更多
    int requestType = normal;
    private int currentPage = 1;         // 当前页
    /**
     * 获取企业求购帖子列表
     */
    public void getNetWorkRecommendLocalService(final String currentPage, String userId, String shopInfoId) {
        OkHttpUtils.get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type","3")
                .addParams("circleId","0")
                .addParams("userId",userId)
                .addParams("my","true")
                .addParams("targetUserId", shopInfoId+"")
                .addParams("pageSize","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // A failed first page shows the empty layout instead of a list.
                        if (currentPage.equals("1")) {
                            View emptyView = LayoutInflater.from(CompanyAskToBuyActivity.this).inflate(R.layout.empty_data_layout_new, null);
                            rvAdapter.setEmptyView(emptyView);
                        } else {
                            // The parameter currentPage shadows the field, so the outer-class
                            // qualifier is needed to roll back the page counter.
                            CompanyAskToBuyActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        // Only a non-null entity holding a non-empty post list counts as data. A
                        // null body, missing entity or empty list all take the else branch.
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {
                            fillData(postListBeans);
                            // loadMoreComplete lets the adapter fire the load-more listener again
                            // on the next scroll to the bottom, even when the page held fewer than
                            // 10 posts.
                            rvAdapter.loadMoreComplete();
                        } else {
                            if (currentPage.equals("1")) {
                                View emptyView = LayoutInflater.from(CompanyAskToBuyActivity.this).inflate(R.layout.empty_data_layout_new, null);
                                rvAdapter.setEmptyView(emptyView);
                            }
                            // loadMoreEnd stops further load-more requests. On page 1 the empty
                            // layout is set as well, so a user with no posts sees it.
                            rvAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Replaces the adapter data when requestType is normal and appends it when requestType is
     * more. Any other value changes nothing.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> entityBeanList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }

    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_type_post, data);
        }

        /**
         * Picks the layout by post type: type 1 shows industry_information_cl, and types 2 to 5
         * show supply_demand_dating_recruitment_ll. Each branch hides the other container, so a
         * recycled row does not keep the previous post's layout.
         */
        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            if (item.getType() == 1) {//行业资讯
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);

                // Without a cover, the title and time go into the content1/time1 pair and the
                // image is hidden. With a cover, the other pair and the image are used. Each
                // branch hides the unused pair, because views are recycled between posts.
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
                    // The cover path is appended to a fixed base address, with a placeholder
                    // drawable shown while it loads.
                    MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }

                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // getIsJing 0 hides the badge image and 1 shows it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {//供求
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

                helper.getView(R.id.top_place);

                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic); //用户原型头像
                TextView nickname = helper.getView(R.id.nickname);  //用户昵称
                TextView release_time = helper.getView(R.id.release_time); //发布时间

                TextView tv_text = helper.getView(R.id.tv_text);
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);

                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);

                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);

                TextView tv_comments = helper.getView(R.id.tv_comments);
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);    //点赞图标
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);   //点赞数量


                // The avatar path is appended to the same base address, with the app logo as
                // placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                // Empty names and times are set to "" explicitly, so a recycled row does not keep
                // text from the post it showed before.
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
                    // Turns paragraph markup into plain lines. "<p>a</p><p>b</p>" first becomes
                    // "<p>a\nb</p>" and ends as "a\nb" once the leftover tags are removed.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>",""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }

                // The inner grid has 4 columns. The full image list goes into jsonStr for the
                // viewer screen, while the grid gets at most the first 4 entries plus the total
                // count. With 7 images, 4 cells are built and num is 7, so the fourth cell can
                // show the hidden remainder.
                if (item.getImgList().size() == 0) {//图片数量为0隐藏
                    item_recyclerview.setVisibility(View.GONE);
                } else if (item.getImgList().size() >= 1) {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(item.getImgList());//根据图片跳转到浏览页面
                    item_recyclerview.setVisibility(View.VISIBLE);

                    // Disabled so the inner grid does not take scroll gestures from the outer
                    // list.
                    item_recyclerview.setNestedScrollingEnabled(false);
                    item_recyclerview.setLayoutManager(new GridLayoutManager(CompanyAskToBuyActivity.this, 4));
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), CompanyAskToBuyActivity.this));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), CompanyAskToBuyActivity.this));
                    }
                }

                // The position row is shown only when the post has a position name, and hidden
                // otherwise so recycled rows do not keep it.
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }
                // Picks the share picture from the post's first media item: a post with no media
                // uses the app logo drawable, an IMAGE uses its URL, and a VIDEO uses its poster
                // or falls back to the logo. url stays null in the logo cases, and that null
                // reaches the QQ and Qzone parameters as imageUrl.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = null;
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            makeShareBitMap(url = ("https://app.mall-host.example/" + item.getImgList().get(0).getUrl()));
                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                makeShareBitMap(url = ("https://app.mall-host.example/" + item.getImgList().get(0).getPoster()));
                            } else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        // url是分享图片的路径，Bitmap是子线程获取到的bitmap对象
                        final String imageUrl = url;
                        // Falls back to Constant.USER_DEFULT when no id is stored, and to "0" if
                        // the stored value is null.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        final String finalUserid = userid;
                        // Path of the mini-program page that opens this post, used by the WeChat
                        // applet share.
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        // 分享对话框
                        shareDialog = new PopupShare(CompanyAskToBuyActivity.this);
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll,
                                Gravity.BOTTOM, 0, 0);
                        final String finalShareUrl = shareUrl;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_wx: {
                                        // While the decode thread is still running with no bitmap
                                        // yet, the share is refused with a wait message. Once the
                                        // thread has quit, the share goes ahead even if the decode
                                        // left shareBitmap null.
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanyAskToBuyActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        String  wxShareContext = item.getPostText();
                                        if (!TextUtils.isEmpty(wxShareContext)) {
                                                //过滤嵌套标签为中文逗号
                                                wxShareContext = wxShareContext.replaceAll("(<.+?>){2}", "，");
                                                //过滤单个标签为空字符串
                                                wxShareContext = wxShareContext.replaceAll("<.+?>", "");
                                            // The tag-stripped post text is the description, and
                                            // the decoded bitmap is the thumbnail.
                                            wxShare.shareApplet(finalShareUrl, wxShareContext, shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            wxShare.shareApplet(finalShareUrl, "", shareBitmap);
                                            shareDialog.dismiss();
                                        }

                                    }
                                    break;
                                    case R.id.lly_share_friend:{
                                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                                            ToastUtil.show(CompanyAskToBuyActivity.this, "图片加载中，请稍后");
                                            break;
                                        }
                                        // The friend share uses a web share URL built from the
                                        // post id, the user id and the "post" kind, not the
                                        // mini-program path.
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()),finalUserid, "post");
                                        String  wxShareContext = item.getPostText();
                                        if (!TextUtils.isEmpty(wxShareContext)) {
                                            //过滤嵌套标签为中文逗号
                                            wxShareContext = wxShareContext.replaceAll("(<.+?>){2}", "，");
                                            //过滤单个标签为空字符串
                                            wxShareContext = wxShareContext.replaceAll("<.+?>", "");
                                            wxShare.wx_share(url, wxShareContext, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            wxShare.wx_share(url, "", shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }

                                    }
                                    break;
                                    // QQ and Qzone shares do not wait for the bitmap. They pass
                                    // the image address as a string, which is null when the logo
                                    // drawable was chosen.
                                    case R.id.lly_share_qq:{
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()),finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();
                                        mTencent.shareToQQ(CompanyAskToBuyActivity.this, TencentUtil.getShareQQParam(url,title, content, imageUrl), new TencentUtil.DefaultUiListener(CompanyAskToBuyActivity.this.context));
                                        shareDialog.dismiss();
                                    }
                                    break;
                                    case R.id.lly_share_qzone:{
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()),finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();
                                        mTencent.shareToQzone(CompanyAskToBuyActivity.this, TencentUtil.getShareQZoneParam(url, title, content,imageUrl), new TencentUtil.DefaultUiListener(CompanyAskToBuyActivity.this.context));
                                        shareDialog.dismiss();
                                    }
                                    break;
                                    // Copies the same share URL to the clipboard and confirms with
                                    // a toast.
                                    case R.id.lly_share_link:{
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()),finalUserid, "post");
                                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", url);
                                        // 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(CompanyAskToBuyActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                });

                // Zero comments shows the word label instead of "0". Any other count shows the
                // number.
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText("" + item.getCommentNum());
                }
                // Opens the same detail screen as tapping the row, with comeStyle false instead of
                // true.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CompanyAskToBuyActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, sameCityRequestCode);
                    }
                });

                // The count must stay plain digits, because the like callback parses this text
                // back into an int.
                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText("" + item.getPraiseNum());
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                // Sets the icon to the liked or unliked drawable through AnimatorUtil, based on
                // the post's praised flag.
                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);  //图片已经点过了
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // Final copies of the row's views, captured by the like request callback.
                final ImageView likeImage = postFabulousImg;
                final TextView likeCount = fabulousTotalNum;

                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        likeImage.refreshDrawableState();
                        // The server toggles the like and reports the resulting state in
                        // entity.isPostPraise.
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
                                            // A missing success, entity or isPostPraise field
                                            // throws. The catch below logs it, and the row stays
                                            // unchanged.
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                //存储点赞位置
                                                SharedPreferences pref = getSharedPreferences("position", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = pref.edit();
                                                editor.clear();
                                                int position = helper.getAdapterPosition();
                                                editor.putInt("position", position);
                                                editor.commit();

                                                // The reply's isPostPraise decides the direction. A
                                                // value of 1 switches the icon to unliked and
                                                // subtracts one from the shown count, so "5" becomes
                                                // "4". Any other value likes and adds one. The row's
                                                // item gets the same change, so a rebind shows it;
                                                // the views change only while the row still shows it.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (likeCount.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(likeImage, R.mipmap.icon_fabulous_gray);
                                                    // Adjusts the number shown rather than
                                                    // item.getPraiseNum(), so the label moves by exactly
                                                    // one from whatever it displays.
                                                    likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(likeImage, R.mipmap.give_like_press);
                                                    likeCount.setText(String.valueOf(Integer.parseInt(likeCount.getText().toString()) + 1));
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
     * The most recently started decode thread. It is volatile because the main thread reads it for
     * the share-button check and each worker reads it to decide whether its result still counts.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Written by the decode thread and read on the main thread when a WeChat share button is
     * tapped.
     */
    private volatile Bitmap shareBitmap;

    /**
     * url is either a drawable resource id or a full image URL string. Each call starts its own
     * HandlerThread and decodes there, off the main thread. shareBitmap is cleared first and set
     * only from the latest call's thread; while it is still loading, the WeChat share buttons ask
     * the user to wait.
     */
    public void makeShareBitMap(final Object url) {
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // url is passed through as an Object, so the same call handles both a drawable id
                // and an address string.
                Bitmap bitmap = mBitmapUtils.getUrlImage(CompanyAskToBuyActivity.this, url, 20);
                // Only the newest thread may publish. If the user opens the share popup for row A
                // and then row B, and A's decode finishes last, A's bitmap is dropped because
                // mHandlerThread now points to B's thread.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting ends the thread, so isAlive turns false. This lets the share buttons
                // tell a decode that is still running from one that finished without a bitmap.
                getLooper().quit();
            }
        };
        // One empty message triggers the single decode, which runs in handleMessage on the new
        // thread.
        workHandler.sendEmptyMessage(0);
    }

    private WXShare wxShare;
    private Tencent mTencent;
    //分享对话框
    private PopupShare shareDialog;
    /**
     * 帖子图片条目
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {

        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int layoutId, ViewGroup parent, int resId) {
            super(layoutId, parent, resId);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);
            //宽高设为屏宽的五分之一
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Square thumbnails a fifth of the screen wide: on a 1080-pixel screen each is 216 by
            // 216.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, final int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            // num is the post's total media count, while intlist holds only the cells shown. When
            // num is above 4, position 3 (the fourth cell) gets the centre icon and shows num
            // minus 4, so 7 items gives "+3".
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4) {
                if (position == 3) {
                    imageview_item.setCenterImgShow(true);//显示中间图标
                    check_number.setVisibility(View.VISIBLE);
                    check_number.setText("查看+" + String.valueOf(num - 4));
                }
            }
            // Images load a variant path with "postAppImage" replaced by "poststaYasuo". Videos
            // show their poster with the play marker visible.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://app.mall-host.example/" + intlist.get(position).getPoster(), imageview_item);
            }
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When every item is shown, a tap opens the media viewer at this index with
                    // the full list. When items are hidden, the fourth cell opens the post detail
                    // instead, and the other cells still open the viewer.
                    if (num <= 4) {
                        Intent intent = new Intent(CompanyAskToBuyActivity.this, PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if(position == 3){
                            Intent intent = new Intent(CompanyAskToBuyActivity.this, NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);
                            intent.putExtra("comeStyle", true);
                            startActivityForResult(intent, sameCityRequestCode);
                        } else {
                            Intent intent = new Intent(CompanyAskToBuyActivity.this, PhotoVideoActivity.class);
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
     * 帖子图片网格适配器
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        /**
         * The cells to show (at most four), the post's total media count, the full list as JSON,
         * and the post id. All of them are passed unchanged to each holder.
         */
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private int num;
        private String jsonStr;
        private int postId;
        private Context context;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr,int postId, Context context) {
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is passed as the holder's resId argument.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            holder.refreshData(intlist, num, jsonStr, position, postId);
        }

        @Override
        public int getItemCount() {
            // A null list yields no cells instead of throwing.
            if (intlist != null) {
                return intlist.size();
            }
            return 0;
        }
    }

    /**
     * One request code is shared by every launch of the detail screen from this activity, so any
     * of them can trigger the counter refresh.
     */
    public static final int sameCityRequestCode = 0x65;
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with result code 0x12f triggers a refresh. Other results
        // are ignored.
        if (requestCode == sameCityRequestCode && resultCode == 0x12f){//返回的结果码
            // The detail screen returns the post id as a string extra, and it is used as-is in the
            // counter request.
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);
        }
    }

//单独物品的浏览量
private void getSinglePostViewNum(final String postId, String userId) {
        // Fetches fresh comment, view and praise counts for one post. It copies them into the
        // first adapter item with that id, then rebinds the list.
        OkHttpUtils.get()
                .url(URLConstant.getSinglePostViewNum1(postId, userId))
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
                            if (success) {
                                //修改从前一个页面带过来的商品的浏览量
                                for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                    // Ids are compared as strings, so an int id of 42 matches the
                                    // extra "42".
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        boolean isPraised = entity.getBoolean("praised");
                                        poBean.setCommentNum(commentNum);
                                        poBean.setPraiseNum(praiseNum);
                                        poBean.setPraised(isPraised);
                                        poBean.setViewNum(viewNum);
                                        break;
                                    }
                                }
                                // Rebinds every row, even when no item matched the id.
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
