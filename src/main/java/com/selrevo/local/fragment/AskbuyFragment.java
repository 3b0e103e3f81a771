/*
 * Shows one user's posts in a paged RecyclerView and lets the reader open, like and share each
 * post. onCreateView reads the stored user id and the "storeUserId" argument, then loads page 1.
 * The load-more listener raises currentPage and sets requestType to more, so fillData appends
 * instead of replacing. RvAdapter picks one of two row layouts by post type and nests a
 * four-column GridAdapter for media thumbnails. Share actions read shareBitmap, which
 * makeShareBitMap fills on a background HandlerThread. A post screen that returns result 303 makes
 * the fragment refetch that post's counts and redraw the list.
 */
package com.selrevo.local.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * Expects an argument Bundle holding an int under "storeUserId"; Bundle.getInt gives 0 when the
 * key is absent.
 */
public class AskbuyFragment extends Fragment {

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    //分享弹窗
    private PopupShare shareDialog;
    /**
     * Written on the worker thread and read on the main thread when a share target is tapped,
     * hence volatile; a share tapped before loading ends passes null.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Set by basicParamInit; ItemViewHolder sizes each thumbnail to a fifth of it, e.g. 1080 px
     * wide gives 216 px squares.
     */
    private int screenWidth;
    /**
     * Used for every launch of NewBrowsePostActivity; onActivityResult acts only on this code
     * together with result 303.
     */
    public static final int sameCityRequestCode = 101;
    /**
     * Replaced on each makeShareBitMap call, along with the thread whose looper it runs on.
     */
    private Handler workHandler;
    /**
     * Volatile because the worker thread compares itself against this field to learn whether its
     * load is still the latest one.
     */
    private volatile HandlerThread mHandlerThread;

    /**
     * Sent as targetUserId with every list page request.
     */
    private int shopInfoId;
    /**
     * Read once from the "userid" preference, falling back to "0"; used as userId for list, like
     * and single-post requests.
     */
    private String currentuserid;

    /**
     * Kept so the share click can reread "userid" at tap time, with Constant.USER_DEFULT as that
     * read's fallback.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Tencent SDK instance that the QQ and Qzone share branches call.
     */
    private Tencent mTencent;
    /**
     * wx
     */
    private WXShare wxShare;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root gets no layout params from the
        // container.
        View view = inflater.inflate(R.layout.fragment11, null, false);

        // Runs first so screenWidth holds the display width before any thumbnail holder reads it.
        basicParamInit();
        /**
         * 业务逻辑相关
         */
        allPostListRv = (RecyclerView) view.findViewById(R.id.allPostListRv);

        // Single-column vertical list of posts.
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data; the first response fills it through fillData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout_new, null);
        // BaseQuickAdapter shows this view while the list holds no items.
        rvAdapter.setEmptyView(emptyView);

        // The user id comes from the LocalStore preferences and is read once per view creation.
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        // Missing "storeUserId" yields 0, which then goes out as targetUserId "0".
        shopInfoId = getArguments().getInt("storeUserId");
        mTencent = TencentUtil.newInstance(getContext());
        wxShare = new WXShare(getActivity());
        // Registration happens here, before any share button can be tapped.
        wxShare.regToWx();
        // requestType is still normal here, so the first response replaces the adapter data rather
        // than appending.
        getNetWorkRecommendLocalService("1", currentuserid, shopInfoId + "");

        // Must come after rvAdapter is created, since it attaches listeners to it.
        event();


        return view;
    }


    /**
     * Reads the width in pixels of the activity's default display.
     */
    private void basicParamInit() {

        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    /**
     * Wires row taps to the post detail screen and the adapter's load-more trigger to the next
     * page request.
     */
    private void event() {

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter hands over the data index, so the bean is taken straight from
                // the adapter's list.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                // A whole-row tap passes comeStyle true; the comments button passes false for the
                // same screen.
                intent.putExtra("comeStyle", true);
                // Started for a result so onActivityResult can refresh this post's counts on
                // return.
                startActivityForResult(intent, sameCityRequestCode);
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as an append, then asks for the next page; e.g. after page 1,
                // currentPage becomes 2 and "2" is sent.
                requestType = more;
                currentPage++;
                getNetWorkRecommendLocalService(currentPage + "", currentuserid, shopInfoId + "");
            }
        }, allPostListRv);
    }

    private final int normal = 101, more = 102;
    int requestType = normal;

    private int currentPage = 1;

    /**
     * GET request with fixed type 3, circleId 0, my=true and pageSize 10; callers pass strings, so
     * numbers are converted at the call sites. A non-empty result goes to fillData.
     */
    public void getNetWorkRecommendLocalService(String currentPage, String userId, String targetUserId) {

        OkHttpUtils.get().url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "3")
                .addParams("circleId", "0")
                .addParams("userId", userId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Only a failed load-more is undone: the page number drops back, e.g. from
                        // 2 to 1, so the next retry asks for page 2 again. A failed first load is
                        // only logged.
                        if (requestType == more) {
                            AskbuyFragment.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        // Gson returns null for an empty body, which the checks below cover along
                        // with a missing entity or list.
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {
                            // A non-empty page is shown first, then loadMoreComplete lets the
                            // adapter fire the next load-more.
                            fillData(postListBeans);
                            rvAdapter.loadMoreComplete();

                        } else {

                            // A null or empty page tells the adapter there is nothing more, so it
                            // stops asking; an empty first page leaves the empty view showing.
                            rvAdapter.loadMoreEnd();
                        }


                    }
                });
    }

    /**
     * Replaces the data for a normal request and appends it for a more request; any other
     * requestType value changes nothing.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> entityBeanList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }
    }


    /**
     * Binds one post per row, hiding the layout block that does not fit the post's type.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            // The row layout is always item_type_post, whatever layoutResId is given.
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {

            // Each row holds both blocks. Type 1 shows the information block, types 2 to 5 show
            // the user-post block, and any other type leaves both as the recycled row last had
            // them.
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);

                // Without a cover, the first title and time pair is shown and the image hidden;
                // with a cover, the second pair shows beside the image.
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
                    // The cover path is appended to a fixed media base, with a placeholder
                    // drawable while it loads.
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);

                // isJing 0 hides the badge and 1 shows it; other values keep the recycled row's
                // state.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }


            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
                helper.getView(R.id.top_place);

                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                TextView nickname = helper.getView(R.id.nickname);
                TextView release_time = helper.getView(R.id.release_time);
                TextView tv_text = helper.getView(R.id.tv_text);
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);


                //转发
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                //评论
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                //点赞
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);


                TextView tv_comments = helper.getView(R.id.tv_comments);
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                // Avatar path on the same media base, with the app logo as placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);


                // Empty values set "" explicitly so a recycled row does not keep the previous
                // post's text.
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
                    // Turns paragraph markup into line breaks: "<p>a</p><p>b</p>" becomes
                    // "<p>a\nb</p>" after the first replace and "a\nb" after the rest.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }

                // imgList is sized directly, so it must be non-null for type 2 to 5 posts.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    // The full media list is serialized so the viewer gets every item, even when
                    // the grid shows only four.
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // A new layout manager and adapter are set on every bind, so the nested grid
                    // never keeps the previous post's items.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    // At most the first four items are shown, while num carries the full count.
                    // With 7 items the grid gets subList(0, 4) and num 7, so the fourth cell shows
                    // a "+3" label.
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }
                }

                // The position row is shown only when a position name is present.
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {

                    ll_positionName.setVisibility(View.GONE);
                }


                // Prepares the share image, then opens the share popup for this post.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String imageUrl = null;
                        // No media uses the app mipmap, a first IMAGE item uses its URL, and a
                        // first VIDEO item uses its poster or else the mipmap. For a drawable,
                        // imageUrl stays null, so the QQ and Qzone shares get a null image URL.
                        if (item.getImgList().size() == 0) {

                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {

                            imageUrl = "https://media.example/" + item.getImgList().get(0).getUrl();

                            makeShareBitMap(imageUrl);


                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {

                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {

                                imageUrl = "https://media.example/" + item.getImgList().get(0).getPoster();
                                makeShareBitMap(imageUrl);
                            } else {

                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        // The user id is reread at tap time, so the share link carries whoever is
                        // logged in now.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }

                        // In-app page path used only by the WX applet share; the other targets use
                        // the web URL from URLConstant.getShareUrl.
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());

                        // A new popup per tap, anchored to the bottom of the screen over the row's
                        // post block.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        // Effectively-final copies so the anonymous listener below can capture
                        // them.
                        String finalImageUrl = imageUrl;
                        String finalUserid = userid;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {

                            public void onPopItemClick(View view) {
                                // Every branch except default dismisses the popup after acting.
                                switch (view.getId()) {
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();

                                        break;
                                    case R.id.lly_share_qq:
                                        String  qqShareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();
                                        // QQ gets the image as a URL, not the preloaded bitmap.
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(qqShareUrl, title, content, finalImageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        String  shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String  title1 = item.getPostTitle();
                                        String content1 = item.getPostText();
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(shareUrl1, title1, content1, finalImageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_wx:
                                        String txtUrl = item.getPostText();
                                        if (!TextUtils.isEmpty(txtUrl)) {
                                            // Pairs of adjacent tags become a Chinese comma and
                                            // the remaining tags are stripped, e.g. "x</p><p>y"
                                            // becomes "x，y". shareBitmap may still be null if the
                                            // load has not finished.
                                            wxShare.shareApplet(shareUrl, txtUrl.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            String text = "";
                                            wxShare.shareApplet(shareUrl, text, shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_friend:
                                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String txtUrl3 = item.getPostText();
                                        if (!TextUtils.isEmpty(txtUrl3)) {
                                            // Same text cleanup as the applet share, but with the
                                            // web share URL.
                                            wxShare.wx_share(shareUrl3, txtUrl3.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            String text = "";
                                            wxShare.wx_share(shareUrl3, text, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_link:
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // Copies the web share URL as plain text to the system
                                        // clipboard and confirms with a toast.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl2);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
                                        shareDialog.dismiss();
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });

                    }
                });


                // A count of zero shows a label instead of the number.
                if (item.getCommentNum() == 0) {
                    //                    评论
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }

                // Opens the same detail screen with comeStyle false, under the same request code,
                // so counts refresh on return.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, sameCityRequestCode);
                    }
                });
                //                点赞
                if (item.getPraiseNum() == 0) {
                    // Both branches show the count as text; the like handler later parses this
                    // text back to an int.
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                // The icon starts from the bean's praised flag on every bind.
                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // The like views are captured by the click listener and updated in place when the
                // request returns, if the row still shows this post; the bound item gets the same
                // change, so a rebind shows it.
                ImageView view2 = postFabulousImg;
                TextView view3 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon itself changes only once the server answers; until then nothing
                        // in the row moves.
                        view2.refreshDrawableState();
                        // Nothing changes locally before the response, so quick repeated taps send
                        // repeated requests.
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
                                            // entity is read before success is checked, so a body
                                            // without entity throws and is caught below, with no
                                            // change made.
                                            boolean success = jsonObject.getBoolean("success");
                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // Clears the separate "position" preferences file
                                                // and stores this row's adapter position; commit
                                                // writes synchronously. getAdapterPosition gives -1
                                                // when the row is no longer bound.
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                //存储键值
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();
                                                // isPostPraise 1 is handled as a like that has just
                                                // been removed: the icon goes grey and the shown
                                                // count drops by one. Any other value adds one. The
                                                // item gets the change; the views change only while
                                                // the row still shows this post.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (view3.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view2, R.mipmap.icon_fabulous_gray);
                                                    // The new count comes from the shown text, e.g. "5"
                                                    // becomes "4" on removal or "6" on adding.
                                                    view3.setText(String.valueOf(Integer.parseInt(view3.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(view2, R.mipmap.give_like_press);
                                                    view3.setText(String.valueOf(Integer.parseInt(view3.getText().toString()) + 1));
                                                }

                                            } else {
                                                // A response with success false only logs.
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
     * Each call starts a new HandlerThread and loads the image on it. url is either a drawable
     * resource id or a full URL string. The result is stored in shareBitmap when loading finishes;
     * until then shareBitmap is null, and a load started by an earlier call does not overwrite it.
     */
    public void makeShareBitMap(Object url) {
        // Cleared first so a share cannot pick up the previous post's image.
        shareBitmap = null;
        // Each call gets its own thread; an older thread quits after its one message, so threads
        // do not pile up.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        // Bound to the new thread's looper, so handleMessage runs off the main thread and captures
        // this call's url.
        workHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // If post A is tapped and then post B, A's thread may finish after B's started;
                // mHandlerThread is then B's thread, so A's bitmap is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Ends this thread once its single load is done.
                getLooper().quit();
            }
        };
        // One empty message triggers the single load.
        workHandler.sendEmptyMessage(0);
    }


    /**
     * Feeds up to four media items to the thumbnail grid, giving each holder the total count, the
     * full list JSON and the post id.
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
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // Each holder gets the shown list plus the total count, JSON and post id it needs for
            // the overflow label and click routing.
            holder.refreshData(intlist, num, jsonStr, position, postId);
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
     * One grid thumbnail: an image or video poster, a play badge for videos, and an overflow label
     * on the fourth cell.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {
        private CustomRoundAngleImageView imageview_item = itemView.findViewById(R.id.imageview_item);
        private TextView check_number = itemView.findViewById(R.id.check_number);
        private ImageView iv_video_start = itemView.findViewById(R.id.iv_video_start);

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Square cells a fifth of the screen width wide, set once when the holder is created.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);

        }


        @Override
        public void refreshData(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int position, int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);

            // With four or fewer items the label is hidden. With more, only position 3 shows it,
            // e.g. num 9 gives "+5". Other positions with more than four items keep the recycled
            // holder's label state.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {

                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);

                check_number.setText("查看+" + String.valueOf(num - 4));
            }

            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);

                // One path segment of the image URL is swapped for another before loading.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);

            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);

                // Videos show their poster with the play badge visible.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getPoster(), imageview_item);

            }


            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Four or fewer items open the viewer at the tapped index. With more than
                    // four, the fourth cell opens the post detail and the others open the viewer.
                    // The grid's first four cells are the list's first four items, so the index
                    // matches the full JSON.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a detail screen that returns result 303 under this fragment's request code triggers
        // a refresh, and it must include a "postId" string extra.
        if (requestCode == sameCityRequestCode && resultCode == 303) {

            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);

        }


    }

    /**
     * Fetches one post's latest counts, writes them into the matching bean, and redraws the list.
     */
    private void getSinglePostViewNum(String postId, String userId) {

        OkHttpUtils
                .get()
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
                            // entity is read before success is checked, so a missing entity throws
                            // and is caught.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {

                                // Ids are compared as strings because the result extra is a String
                                // while bean ids are ints; only the first match is updated.
                                for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                    if (!String.valueOf(poBean.getPostId()).equals(postId)) {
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


                                // Rebinding every row redraws comment and like counts and icons
                                // from the beans; this runs even when no bean matched.
                                rvAdapter.notifyDataSetChanged();
                            } else {
                                // A response with success false leaves the list as it is.
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
