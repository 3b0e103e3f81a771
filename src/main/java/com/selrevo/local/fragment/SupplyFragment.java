/*
 * Shows a paged list of one store user's posts, fetched from the server ten at a time, and lets
 * the reader open, share and like each post. onCreateView builds the list, reads the current user
 * id from local preferences and the target id from the fragment arguments, then requests page 1.
 * The adapter's load-more callback raises currentPage, and the shared requestType field decides in
 * fillData whether a page replaces or extends the data. Rows of type 1 render as title cards, and
 * types 2 to 5 render as user posts with an image grid, a share popup and a like button. Returning
 * from the post detail screen with result 303 refetches that post's counts and redraws the list.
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

public class SupplyFragment extends Fragment {

    private RecyclerView allPostListRv;

    /**
     * The thread started by the most recent makeShareBitMap call. Each worker compares its own
     * thread to this field, so only the newest load may publish a bitmap; volatile makes the main
     * thread's latest write visible to the workers.
     */
    private volatile HandlerThread mHandlerThread;

    private Handler workHandler;

    /**
     * Written on a worker thread and read on the main thread when a share target is tapped, which
     * is why it is volatile. It is null from the start of each makeShareBitMap call until that
     * call's load finishes.
     */
    private volatile Bitmap shareBitmap;

    private PopupShare shareDialog;

    private WXShare wxShare;

    private SharedPreferences sharedPreferences;

    /**
     * Read once in onCreateView from the "userid" preference, defaulting to "0". It is sent with
     * every page request, every like request and every count refresh.
     */
    private String currentuserid;

    private Tencent mTencent;

    private RvAdapter rvAdapter;

    /**
     * Grid cells are squares one fifth of this width, so a 1080 px wide display gives 216 px
     * cells.
     */
    private int screenWidth;//屏幕宽度

    /**
     * Target user id taken from the fragment arguments; it goes out as targetUserId on every page
     * request.
     */
    private int shopInfoId;

    public SupplyFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and without attaching; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment11, null, false);
        // Must run before any grid cell is created, because ItemViewHolder sizes its image from
        // screenWidth; running it here, before the adapter gets data, keeps that order.
        basicParamInit();
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data; the first page later replaces it through setNewData.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout_new, null);
        // The empty view shows whenever the adapter holds no rows, including when the first page
        // comes back empty.
        rvAdapter.setEmptyView(emptyView);
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        // The fragment needs an arguments Bundle; getInt yields 0 when the "storeUserId" key is
        // absent.
        shopInfoId = getArguments().getInt("storeUserId");
        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        // Registration happens once here, before any share tap can call wxShare.
        wxShare.regToWx();

        // The first request asks for page "1" while requestType is still normal, so fillData
        // replaces the adapter's data rather than appending.
        getNetWorkRecommendLocalService("1", currentuserid, shopInfoId + "");
        // Listeners are attached only after rvAdapter exists, since event dereferences it.
        event();
        return view;
    }

    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

    }

    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is raw-typed, so the row's bean is cast from the adapter's data at
                // the tapped position.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                // A row tap passes comeStyle true, the comments button passes false, and the
                // fourth grid cell of a large post passes true.
                intent.putExtra("comeStyle", true);
                // Using sameCityRequestCode lets onActivityResult recognise the return from this
                // screen and refresh the post's counts.
                startActivityForResult(intent, sameCityRequestCode);
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Nothing resets requestType to normal, so after the first load-more every later
                // successful page is appended.
                requestType = more;
                // The counter is raised before the request; onError lowers it again, so a failed
                // page 2 leaves currentPage at 1 and the next load-more asks for page 2 again.
                currentPage++;
                getNetWorkRecommendLocalService("" + currentPage, currentuserid, shopInfoId + "");
            }
        }, allPostListRv);
    }

    /**
     * Request modes read by fillData and onError: normal replaces the list, more appends to it.
     */
    private final int normal = 101;

    private final int more = 102;

    int requestType = normal;

    /**
     * Number of the last page requested; it starts at 1 to match the request made in onCreateView.
     */
    private int currentPage = 1;

    /**
     * Issues a GET with fixed parameters type "2", circleId "0", my "true" and pageSize "10", plus
     * the page, user and target ids given as text. Success hands non-empty pages to fillData;
     * failure only matters for load-more requests.
     */
    public void getNetWorkRecommendLocalService(String currentPage, String userId, String shopInfoId) {
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "2")
                .addParams("circleId", "0")
                .addParams("userId", userId)
                .addParams("my", "true")
                .addParams("targetUserId", shopInfoId)
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first page changes nothing, so the list stays empty and the
                        // empty view remains.
                        Log.e("DevLog", "我的账户联网失败==" + e);
                        // Only load-more failures roll back the page counter and mark the
                        // load-more footer as failed.
                        if (requestType == more) {
                            SupplyFragment.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Gson returns null for an empty reply string, which falls into the
                        // loadMoreEnd branch below.
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        // A null parse result, a reply without posts or an empty page calls loadMoreEnd, which stops
                        // further load-more requests. On the first page this leaves the list
                        // empty, so the empty view shows. After a non-empty page, loadMoreComplete
                        // lets the adapter ask for the next one.
                        if (postListBeans != null && postListBeans.getEntity() != null
                                && postListBeans.getEntity().getPostList() != null
                                && postListBeans.getEntity().getPostList().size() > 0) {
                            fillData(postListBeans);
                            rvAdapter.loadMoreComplete();
                        } else {
                            rvAdapter.loadMoreEnd();
                        }
                    }

                });
    }

    /**
     * Called only from onResponse with a page that holds at least one post, so the list is never
     * null or empty here.
     */
    private void fillData(PostListBeans postListBeans) {
        List<PostListBeans.EntityBean.PostListBean> entityBeanList = postListBeans.getEntity().getPostList();
        if (requestType == normal) {
            // The first page replaces whatever the adapter held.
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            // Later pages are added after the existing rows, keeping server page order.
            rvAdapter.addData(entityBeanList);
        }
    }

    /**
     * Loads the share image on a new background thread and stores it in shareBitmap when done. url
     * is either a full image URL string or a drawable resource id. The share dialog reads
     * shareBitmap when a target is tapped, so it is null and the share goes without a picture if
     * loading has not finished; a load started by an earlier call does not overwrite it.
     */
    public void makeShareBitMap(Object url) {
        // Cleared first so that a share tapped before this load finishes sends no picture rather
        // than the previous post's picture.
        shareBitmap = null;
        // Each call starts a fresh thread; an earlier thread keeps running until its single
        // message is handled and its looper quits.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        // The handler is bound to the new thread's looper, so handleMessage and the image download
        // run off the main thread.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                //耗时操作：获取Bitmap
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // A newer call has replaced mHandlerThread if the two differ, and this older
                // result is then dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the one message lets the thread end instead of idling.
                getLooper().quit();
            }
        };
        // One empty message triggers the single load.
        workHandler.sendEmptyMessage(0);
    }


    /**
     * Binds each post bean into the item_type_post layout, which holds both a title-card section
     * and a user-post section; convert shows one and hides the other according to the post type.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            // Type 1 shows only the title card; the user-post section is hidden.
            if (item.getType() == 1) {
                // 行业资讯
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Without a cover, the text-only title and time views show; with a cover, the
                // other pair shows beside the image. Both pairs are set every time because rows
                // are recycled and may still hold another post's visibility.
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
                    // The cover path is appended to the fixed host prefix, and the placeholder
                    // shows while the image loads.
                    MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }

                ImageView iv_selection = helper.getView(R.id.iv_selection);
                if (item.getIsJing() == 0) {
                    // 正常不加精
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    // 加精
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                //招聘，供应，求购，约会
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
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                TextView tv_comments = helper.getView(R.id.tv_comments);
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                // The author image path is appended to the host prefix, and blue_logo serves as
                // placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);

                // Empty strings are set explicitly so a recycled row does not keep another post's
                // name or time.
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
                // 内容为空不进行显示
                if (!TextUtils.isEmpty(item.getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    // Paragraph markup is reduced to line breaks: "<p>a</p><p>b</p>" becomes
                    // "<p>a\nb</p>", then "a\nb</p>", then "a\nb". Tags other than p and br are
                    // left in the text.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }

                // getImgList must return a list, since its size is read without a null check.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    // The full media list is serialised for the viewer screen, even when the grid
                    // shows only four cells.
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // Four columns, so the at most four cells form a single row.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    // At most four cells are shown, while the total count goes to the grid so the
                    // fourth cell can show the rest. Seven media items give the first four cells
                    // with a count of 7, and the fourth cell reads "查看+3".
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }
                }
                // 是否显示发布人的职位
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }
                // 转发
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // imageUrl stays null when the post has no media or its first video has no
                        // poster; QQ and Qzone shares then get a null image.
                        String imageUrl = null;
                        if (item.getImgList().size() == 0) {
                            // A drawable resource id is passed as the Object argument;
                            // makeShareBitMap accepts either that or a full URL string.
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {
                            // The share picture comes from the first media item only: an image's
                            // own URL, or a video's poster.
                            if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                                imageUrl = "https://app.portal.example/" + item.getImgList().get(0).getUrl();
                                makeShareBitMap(imageUrl);
                            } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                                if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                    imageUrl = "https://app.portal.example/" + item.getImgList().get(0).getPoster();
                                    makeShareBitMap(imageUrl);
                                } else {
                                    makeShareBitMap(R.mipmap.applet_log);
                                }
                            }
                        }
                        // A missing preference is replaced by Constant.USER_DEFULT, and a null
                        // from that is replaced by "0".
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        // 小程序分享不需要携带用户Id
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        // A new popup is created on each tap; the field holds the latest one so
                        // every branch of the listener can dismiss it.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        // Effectively final copies so the anonymous listener below can capture
                        // them.
                        String finalUserid = userid;
                        String finalImageUrl = imageUrl;
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View view) {
                                switch (view.getId()) {
                                    //分享到朋友圈
                                    case R.id.lly_share_friend:
                                        // 传入分享的路径
                                        String friendShareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String friendTitle = item.getPostText();
                                        if (!TextUtils.isEmpty(friendTitle)) {
                                            // Any two adjacent tags become a full-width comma,
                                            // then remaining tags are removed, so "a</p><p>b"
                                            // becomes "a，b". An empty or null text gives an empty
                                            // title.
                                            friendTitle = friendTitle.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                        } else {
                                            friendTitle = "";
                                        }
                                        // shareBitmap is read at tap time, so it is still null if
                                        // the background load has not finished.
                                        wxShare.wx_share(friendShareUrl, friendTitle, shareBitmap, "", 1);
                                        shareDialog.dismiss();
                                        break;
                                    //分享到微信
                                    case R.id.lly_share_wx:
                                        String title = item.getPostText();
                                        if (!TextUtils.isEmpty(title)) {
                                            title = title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                        } else {
                                            title = "";
                                        }
                                        // The applet share sends the relative path built above and
                                        // the same possibly-null bitmap.
                                        wxShare.shareApplet(shareUrl, title, shareBitmap);
                                        shareDialog.dismiss();
                                        break;
                                    //取消分享
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    //分享到QZone
                                    case R.id.lly_share_qzone:
                                        String qzoneShareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String qzoneTitle = item.getPostTitle();
                                        String qzoneContent = item.getPostText();
                                        // Qzone and QQ get the image URL string, not the loaded
                                        // bitmap, so they do not wait on the background load.
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(qzoneShareUrl, qzoneTitle, qzoneContent, finalImageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    //分享到QQ
                                    case R.id.lly_share_qq:
                                        String qqShareUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String qqTitle = item.getPostTitle();
                                        String qqContent = item.getPostText();
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(qqShareUrl, qqTitle, qqContent, finalImageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        // The copied link is the same getShareUrl result used by
                                        // the friend, QQ and Qzone targets.
                                        String lianjieUrl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");

                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", lianjieUrl);
                                        // 将ClipData内容放到系统剪贴板里。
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
                // 评论
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        // The comments button opens the same detail screen with comeStyle false
                        // and the same request code.
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, sameCityRequestCode);
                    }
                });
                // 点赞
                if (item.getPraiseNum() == 0) {
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                if (item.isPraised()) {
                    // The icon is set on every bind from the bean's praised flag, so recycled rows
                    // show this post's state.
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // Local copies captured by the click listener; the like reply compares
                // likeCountText's tag with this row's bean.
                ImageView likeImage = postFabulousImg;
                TextView likeCountText = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        likeImage.refreshDrawableState();
                        //帖子点赞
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
                                            // A missing "success", "entity" or "isPostPraise" key
                                            // throws JSONException, which the catch below logs,
                                            // leaving the bean and views unchanged.
                                            boolean success = jsonObject.getBoolean("success");
                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                // clear removes every key in the "position"
                                                // preferences file before this row's adapter
                                                // position is stored, so the file holds only the
                                                // latest liked position; commit writes it
                                                // synchronously.
                                                SharedPreferences preferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                                //获取编辑器实例
                                                SharedPreferences.Editor editor = preferences.edit();
                                                // 先删除上一次的key值
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();
                                                // isPostPraise 1 is handled as an unlike. Example:
                                                // text "5" becomes "4" with the grey icon, and
                                                // otherwise "5" becomes "6" with the pressed icon.
                                                // The item gets the change; the views change only
                                                // while the row still shows this post.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (likeCountText.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(likeImage, R.mipmap.icon_fabulous_gray);
                                                    // The new count comes from the text shown, not from
                                                    // the bean, so the view and bean each change by one
                                                    // from their own values.
                                                    likeCountText.setText(String.valueOf(Integer.parseInt(likeCountText.getText().toString()) - 1));
                                                } else {
                                                    AnimatorUtil.goLike(likeImage, R.mipmap.give_like_press);
                                                    likeCountText.setText(String.valueOf(Integer.parseInt(likeCountText.getText().toString()) + 1));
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

    // 帖子图片宫格
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {

        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        private Context context;
        private int num;
        // 传给大图浏览页的图片列表json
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
            // Every bind passes the full set of values, since the holder keeps no state between
            // binds.
            holder.refreshData(intlist, num, jsonStr, position, postId);
        }

        @Override
        public int getItemCount() {
            // A null list yields no cells.
            if (intlist != null) {
                return intlist.size();
            }
            return 0;
        }
    }

    // 宫格图片viewholder
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {

        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Width and height both get one fifth of the screen width, e.g. 216 px on a 1080 px
            // display.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, int num, String jsonStr, int position, int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            // The overflow badge appears only on the fourth cell and only when the post has more
            // than four media items.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4) {
                if (position == 3) {
                    imageview_item.setCenterImgShow(true);
                    check_number.setVisibility(View.VISIBLE);
                    // The badge counts the items not shown: nine items give "查看+5".
                    check_number.setText("查看+" + String.valueOf(num - 4));
                }
            }
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                // 隐藏视频图标播放按钮
                iv_video_start.setVisibility(View.GONE);
                // Images load with "postAppImage" in the stored path replaced by "poststaYasuo",
                // appended to the host prefix.
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                // 显示视频图标播放按钮
                iv_video_start.setVisibility(View.VISIBLE);
                // Videos show their poster image plus the play icon; other media types leave the
                // cell's image and icon unchanged.
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + intlist.get(position).getPoster(), imageview_item);
            }

            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four or fewer items every cell opens the viewer at its own index, which
                    // matches the full list because the grid shows the first items in order. With
                    // more items the fourth cell opens the post detail instead.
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
     * One request code for every detail launch from this fragment, so onActivityResult treats them
     * all alike.
     */
    public static final int sameCityRequestCode = 101;


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 303 triggers a refresh; the returned intent must then carry the post id
        // as a String extra.
        if (requestCode == sameCityRequestCode && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    /**
     * Fetches fresh comment, view and like counts for one post and copies them onto the matching
     * bean in the list.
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
                            // A reply without "entity" throws before the success check, and the
                            // catch below logs it.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                // Ids are compared as text because the returned post id is a
                                // String; only the first matching bean is updated.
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
                                // The whole list is redrawn, even when no bean matched the id.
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
