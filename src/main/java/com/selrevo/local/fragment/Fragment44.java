/*
 * Shows a paged list of posts for one industry ID in a RecyclerView, asking the server for one
 * page at a time and adding later pages as the user scrolls. The currentPage and requestType
 * fields decide whether a reply replaces the list or is appended to it. The inner RvAdapter binds
 * each post into one of two sections of the same row layout, chosen by post type. Rows of types 2
 * to 5 also get an image grid, a share popup, a comment link and a like toggle that calls the
 * server. Returning from the post detail screen with result 303 refetches that post's counts and
 * redraws the list, and initRequestData restarts paging for another industry.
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
 * Expects an arguments bundle holding select_industry_ID, which onCreateView reads; the
 * shared-preferences user id and the share helpers are also set up there before any row can be
 * tapped.
 */
public class Fragment44 extends Fragment {

    private RecyclerView allPostListRv;
    private RvAdapter rvAdapter;
    /**
     * Read once in onCreateView with "0" as the default, then used for every page request, like
     * request and count refresh.
     */
    private String currentuserid;
    private SharedPreferences sharedPreferences;
    /**
     * Sent with every page request; initRequestData replaces it.
     */
    private String select_industry_ID;//行业ID
    /**
     * fillData replaces the adapter's data when requestType equals this value and appends when it
     * equals more.
     */
    private final int normal = 101;//正常请求
    private final int more = 102;//加载更多
    /**
     * Set to more by the load-more listener and set back to normal only by initRequestData, so a
     * later page after a reset still replaces nothing until more is set again.
     */
    int requestType = normal;//记录当前请求类型
    /**
     * One-based page number. The load-more listener increments it before a request, and a failed
     * later page decrements it again; for example, a failed page 3 leaves it at 2, so the next
     * load-more asks for page 3 again.
     */
    private int currentPage = 1;//当前页码
    private PopupShare shareDialog;
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Volatile because the background HandlerThread writes it while the share popup reads it on
     * the main thread.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Holds the most recent thread started by makeShareBitMap; the handler compares its own looper
     * thread with this field to drop results from superseded loads.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Screen width in pixels, filled by basicParamInit and used by ItemViewHolder to size each
     * grid tile.
     */
    private int screenWidth;
    /**
     * Both receivers are registered in onCreateView and unregistered in onDestroyView; they only
     * toggle nested scrolling on the post list.
     */
    BroadcastReceiver mItemViewListClickReceiver;
    BroadcastReceiver mItemViewListClickReceiver2;
    /**
     * Request code for the detail screen opened from a row tap or the overflow tile;
     * onActivityResult matches it together with result code 303.
     */
    public static final int sameCityRequestCode = 101;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the layout's root element are not applied to
        // the returned view.
        View v = inflater.inflate(R.layout.fragment44, null, false);
        // Runs before the adapter is attached, so screenWidth is set when grid holders are
        // created.
        basicParamInit();

        mTencent = TencentUtil.newInstance(getActivity());
        wxShare = new WXShare(getActivity());
        // Registration happens here, before any share item in a row can be tapped.
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        // A missing user id falls back to "0", which is then sent to the server as is.
        currentuserid = sharedPreferences.getString("userid", "0");
        select_industry_ID = getArguments().getString("select_industry_ID");
        allPostListRv = (RecyclerView) v.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with no data, so the empty view set next is shown until the first page arrives.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        rvAdapter.setEmptyView(inflate);
        // Loads page 1 while requestType is still normal, so fillData replaces the list; the first
        // argument is passed unchanged to the URL builder.
        getNetWorkRecommendLocalService(5, currentuserid, select_industry_ID, currentPage);
        // Wires the item click and load-more listeners once the adapter exists.
        event();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.BROADCAST_huadong1");
        // A local broadcast with the huadong1 action turns off nested scrolling on the post list;
        // only senders in this app process reach it.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                allPostListRv.setNestedScrollingEnabled(false);
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.BROADCAST_huadong2");
        // The huadong2 action turns nested scrolling back on, undoing the first receiver.
        mItemViewListClickReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                allPostListRv.setNestedScrollingEnabled(true);
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver2, intentFilter2);
        return v;
    }

    private void basicParamInit() {
        // Needs the fragment to be attached, since the metrics come from the host activity's
        // default display.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels; // 屏幕宽度（像素）
    }

    /**
     * Connects row taps to the detail screen and the adapter's load-more trigger to the next page
     * request.
     */
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the cast matches the type that
                // RvAdapter holds.
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());//帖子ID
                // Row taps pass true here, while the comments button passes false.
                intent.putExtra("comeStyle", true);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult rather than only to the activity.
                startActivityForResult(intent,sameCityRequestCode);
            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // requestType must be set before the request so that fillData appends the reply
                // instead of replacing the list.
                requestType = more;
                currentPage++;
                getNetWorkRecommendLocalService(5, currentuserid, select_industry_ID, currentPage);
            }
        }, allPostListRv);
    }

    /**
     * The currentPage parameter shadows the field; the callbacks test the parameter, while the
     * error path rolls back the field through Fragment44.this.
     */
    public void getNetWorkRecommendLocalService(int typeId, String userId, String industryId, int currentPage) {
        // A dialog is created on every call but shown only for page 1; later pages rely on the
        // adapter's load-more footer, and dismiss runs in both callbacks either way.
        PressDialog pressDialog = new PressDialog(getActivity());
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            // Keeps a touch outside the dialog from dismissing it during the first load.
            pressDialog.setCanceledOnTouchOutside(false);
            // The listener returns false, so the key event is not consumed and the dialog's
            // default key handling still applies.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        event.getRepeatCount();
                    }
                    return false;
                }
            });
            pressDialog.show();
        }

        OkHttpUtils.get()
                .url(URLConstant.getSameCityWantAreaData_new(typeId, userId, industryId, currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Fragment44", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        // Only later pages are rolled back and reported to the footer as a
                        // failure, so a retry asks for the same page; a failed first page just
                        // closes the dialog and leaves the list as it was.
                        if (currentPage > 1) {
                            Fragment44.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        Gson gson = new Gson();
                        PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                        // A null body, a reply without posts or an empty page calls loadMoreEnd, which stops further
                        // load-more requests. For a later page the adapter's data is left untouched,
                        // so the rows already shown stay on screen; an empty first page clears them.
                        if (postListBeans == null || postListBeans.getEntity() == null
                                || postListBeans.getEntity().getPostList() == null
                                || !(postListBeans.getEntity().getPostList().size() > 0)) {
                            if (currentPage == 1) {
                                rvAdapter.setNewData(null);
                            }
                            rvAdapter.loadMoreEnd();
                        } else {
                            // loadMoreComplete lets the adapter fire the load-more listener again
                            // when the user next reaches the end.
                            fillData(postListBeans);
                            rvAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Chooses replace or append from requestType, not from the page number; for example, 10 rows
     * shown plus a 10-row reply while requestType is more gives 20 rows.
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
     * Binds each post into the item_type_post row; convert picks which of the row's two sections
     * is visible.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostListBeans.EntityBean.PostListBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            if (item.getType() == 1) {//行业资讯
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView imageView_item = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);

                // Both text pairs are set on every bind because rows are recycled; without a
                // cover, the full-width pair is used and the image is hidden, and with a cover,
                // the pair beside the image is used.
                if (item.getCoverMap() == null) {
                    imageView_item.setVisibility(View.GONE);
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
                    imageView_item.setVisibility(View.VISIBLE);
                    // The stored cover path is appended to the media host, and the placeholder
                    // shows until the image loads.
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(),R.drawable.placeholder, imageView_item);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // An isJing of 0 hides the badge and 1 shows it; other values leave the badge as
                // the recycled row had it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }

            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                //供求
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

                // The avatar path is appended to the media host, with the logo mipmap as
                // placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(),R.mipmap.blue_logo, sendUserPic);

                // Empty strings are set explicitly so a recycled row does not keep the previous
                // post's name or time.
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
                // Turns paragraph markup into line breaks; for example, "<p>a</p><p>b</p>" becomes
                // "<p>a\nb</p>", then "a\nb</p>", then "a\nb". A "<br>" is removed without adding
                // a break.
                if (!TextUtils.isEmpty(item.getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    tv_text.setText(item.getPostText()
                            .replaceAll("</p><p>", "\n")
                            .replaceAll("<p>", "")
                            .replaceAll("</p>", "")
                            .replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }
                // The grid has 4 columns and at most 4 tiles, while the whole list goes to JSON so
                // the viewer can page through all media. For example, 7 items give tiles for the
                // first 4 and a num of 7.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // never keeps another post's tiles.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    if (item.getImgList().size() <= 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(),jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(),jsonStr, item.getPostId(), getActivity()));
                    }
                }
                // The position-name row is shown only when the post has a position name.
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }
                // Starts loading the share picture, then opens the share popup; WXShare calls use
                // shareBitmap, while the QQ and Qzone calls use imageUrl.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String imageUrl;   //图片路径
                        if (item.getImgList().size() == 0) {
                            // A post without media shares the app's applet_log drawable, and
                            // imageUrl stays null.
                            makeShareBitMap(R.mipmap.applet_log);
                            imageUrl=null;
                        } else {
                            // The share bitmap is loaded on a background thread, so a share action
                            // tapped before it has loaded sends no picture. When the first
                            // media type is neither IMAGE nor VIDEO, no load is started and the
                            // previous bitmap stays.
                            if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                                // Points at another folder of the same file by replacing a path
                                // segment; for example, "x/postAppImage/a.jpg" becomes
                                // "x/postThuYasuo/a.jpg" after the media host.
                                imageUrl="https://media.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                                makeShareBitMap(imageUrl);
                            } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {
                                if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                    imageUrl="https://media.example/" + item.getImgList().get(0).getPoster();
                                    makeShareBitMap(imageUrl);
                                } else {
                                    makeShareBitMap(R.mipmap.applet_log);
                                    imageUrl=null;
                                }
                            }else{
                                imageUrl=null;
                            }
                        }
                        // Falls back to Constant.USER_DEFULT when no user id is stored, and to "0"
                        // if the lookup yields null.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        final String finalUserid = userid;

                        // Applet page path carrying the post id; only the lly_share_wx branch uses
                        // it.
                        String shareUrl = "/pages/postDetail/postDetail?postId=" + item.getPostId();

                        // A new popup is created on every tap and stored in the field, anchored at
                        // the bottom of this row's section.
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {

                            @Override
                            public void onPopItemClick(View view) {
                                // Every branch dismisses the popup; the copy-link branch also
                                // shows a toast.
                                switch (view.getId()) {
                                    case R.id.lly_share_wx:
                                        String name = item.getPostText();
                                        if (!TextUtils.isEmpty(name)) {
                                            // The post text goes through two regex passes aimed at
                                            // tag markup before it is used as the shared title; an
                                            // empty text is shared as "".
                                            name = name.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            wxShare.shareApplet(shareUrl, name, shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            name = "";
                                            wxShare.shareApplet(shareUrl, name, shareBitmap);
                                            shareDialog.dismiss();
                                        }

                                        break;
                                    case R.id.lly_share_friend:
                                        // The web link is built from the post id, the user id and
                                        // the kind "post"; the other arguments to wx_share are
                                        // passed as they stand.
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String name1 = item.getPostText();
                                        if (!TextUtils.isEmpty(name1)) {
                                            name1 = name1.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            wxShare.wx_share(shareUrl1, name1, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            name1 = "";
                                            wxShare.wx_share(shareUrl1, name1, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_qq:
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content = item.getPostText();
                                        // QQ gets the post title and the raw post text together
                                        // with imageUrl, which is null when no picture path was
                                        // chosen.
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(url, title, content, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        String url1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title1 = item.getPostTitle();
                                        String content1 = item.getPostText();
                                        // Same as the QQ branch, but through the Qzone share call
                                        // and its parameter builder.
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(url1, title1, content1, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // Puts the same web link as the other shares on the system
                                        // clipboard as plain text.
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl2);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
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
                // A zero count shows a word label instead of the number.
                if (item.getCommentNum() == 0) {
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getCommentNum() + "");
                }
                // Opens the detail screen with comeStyle false through a plain startActivity, so
                // no result comes back and this row's counts are not refreshed.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());//帖子ID
                        intent.putExtra("comeStyle", false);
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
                // Sets the like icon from the item's stored state on every bind, since recycled
                // rows may show another post's icon.
                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server toggles the like, and the reply's isPostPraise decides
                        // whether the UI counts it as added or removed.
                        postFabulousImg.refreshDrawableState();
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
                                            boolean key = jsonObject.getBoolean("success");
                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (key) {
                                                // Clears the "position" preferences file and stores
                                                // only this row's adapter position; commit writes
                                                // synchronously.
                                                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", getActivity().MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.clear();
                                                // If the row is no longer bound to an adapter item,
                                                // this returns RecyclerView.NO_POSITION, which is
                                                // -1.
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();
                                                // An isPostPraise of 1 is treated as the like being
                                                // removed, and the count goes down. Any other value
                                                // is treated as a new like, and the count goes up.
                                                // The item's praise fields get the same change; the
                                                // views change only while the row still shows it.
                                                item.setPraised(isPostPraise != 1);
                                                item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (fabulousTotalNum.getTag() != item) {
                                                    return;
                                                }
                                                if(isPostPraise==1){
                                                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);//取消点赞
                                                    // The new count comes from the text currently shown.
                                                    // For example, "12" becomes "11". A non-numeric text
                                                    // throws, and the catch below handles it.
                                                    fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                                }else {
                                                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                                                    // For example, "12" becomes "13"; a non-numeric text
                                                    // throws into the catch below.
                                                    fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) + 1));
                                                }
                                            } else {
                                                // A reply with success false only logs, and neither
                                                // the item nor the views change.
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

    //    在后台线程里加载分享用的图片
    public void makeShareBitMap(Object url) {
        // Each call starts a new HandlerThread with its own handler and posts a single message.
        // shareBitmap is cleared here and then written from that thread, unless a later call has
        // started another thread meanwhile.
        shareBitmap = null;
        // HandlerThread.getLooper, called just after start, waits until the thread's looper
        // exists, so the handler can be built right away.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        //创建工作者线程的Handler
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // url is either a URL string or a drawable resource id, passed on as an Object
                // along with the value 20.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after the single message ends the thread, so each call's
                // thread lives for one load.
                getLooper().quit();
            }
        };
        // The message carries no data and only triggers handleMessage once.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * 自定义GridView子项
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private Context context;
        /**
         * Holds at most 4 media items, the ones shown as tiles.
         */
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
        /**
         * The post's full media count, which can exceed intlist's size and drives the overflow
         * tile.
         */
        private int num;
        /**
         * JSON of the post's full media list, handed to the viewer screen.
         */
        private String jsonStr;
        /**
         * Post id used when the overflow tile opens the detail screen.
         */
        private int postId;

        private GridAdapter(List<PostListBeans.EntityBean.PostListBean.ImgListBean> list, int num, String jsonStr, int postId, Context context) {
            this.intlist = list;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder inflates item_imageview and sizes its image in the ItemViewHolder
            // constructor.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // Every tile gets the same list, count and JSON, and uses position to pick its own
            // media item.
            holder.refreshData(intlist, num, jsonStr, position,postId);
        }

        @Override
        public int getItemCount() {
            // A null list yields no tiles.
            return (null != intlist ? intlist.size() : 0);
        }
    }

    /**
     * One grid tile showing an image or a video poster, plus an overflow label on the fourth tile
     * when the post has more than 4 media items.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {
        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int layoutRes, ViewGroup parent, int viewType) {
            super(layoutRes, parent, viewType);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = (ImageView) itemView.findViewById(R.id.iv_video_start);

            //修改item的大小
            ViewGroup.LayoutParams params = imageview_item.getLayoutParams();
            // Tiles are square at a fifth of the screen width with integer division; for example,
            // 1080 px gives 216 px.
            params.width = params.height = screenWidth / 5;
            imageview_item.setLayoutParams(params);
        }

        @Override
        public void refreshData(List<PostListBeans.EntityBean.PostListBean.ImgListBean> data, int num, String jsonStr, int position,int postId) {
            super.refreshData(data, num, jsonStr, position,postId);
            // With 4 or fewer items the label is hidden; with more, only position 3 gets the
            // centre overlay and a label of num minus 4, so 7 items give "查看+3".
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf(num - 4));
            }
            // IMAGE items load a folder variant of the URL and hide the play icon; VIDEO items
            // load the poster and show the icon; other media types load nothing here.
            if (data.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + data.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);

            } else if (data.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + data.get(position).getPoster(), imageview_item);//原视频封面
            }
            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on any tile opens the viewer at that index with the full JSON, except
                    // the overflow tile, which opens the detail screen for a result.
                    if (num <= 4) {
                        Intent intent = new Intent(getActivity(), PhotoVideoActivity.class);
                        intent.putExtra("ImgListBean", jsonStr);
                        intent.putExtra("currentPosition", position);
                        startActivity(intent);
                    } else if (num > 4) {
                        if (position == 3) {
                            Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                            intent.putExtra("postId", postId);//帖子ID
                            intent.putExtra("comeStyle", true);
                            // Started from the fragment, so a 303 result reaches onActivityResult
                            // below.
                            startActivityForResult(intent,sameCityRequestCode);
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
        if(requestCode==sameCityRequestCode&&resultCode==303){
            String postId = data.getStringExtra("postId");
            getSinglePostViewNum(postId,currentuserid);
        }
    }

    /**
     * Fetches fresh counts for one post and copies them onto the first loaded item whose id
     * matches; for example, int id 42 matches the string "42" through String.valueOf.
     */
    private void getSinglePostViewNum(String postId,String userId) {
        OkHttpUtils.get()
                .url(URLConstant.getSinglePostViewNum1(postId,userId))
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
                            boolean key = jsonObject.getBoolean("success");
                            // entity is read before success is checked, so a reply without it
                            // throws into the catch and nothing changes.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (key) {
                                for (PostListBeans.EntityBean.PostListBean poBean : rvAdapter.getData()) {
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        //开始赋值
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

                                // Rebinds every visible row so the new counts and like state show;
                                // it runs even when no loaded item matched.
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
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver2);
    }

    /**
     * 切换行业后从第一页重新加载
     * @param  select_industry_ID   行业id*/
    public void initRequestData(String select_industry_ID){
        this.select_industry_ID = select_industry_ID;
        currentPage = 1;
        requestType = normal;
        getNetWorkRecommendLocalService(5, currentuserid, select_industry_ID, currentPage);
    }
}
