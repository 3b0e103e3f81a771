/*
 * Shows the posts of one circle, whose id comes from the fragment arguments, in a RecyclerView.
 * Pages are fetched over HTTP with OkHttpUtils and parsed by Gson into PostListBeans. Page 1
 * replaces the list and later pages are appended, steered by the shared requestType and
 * currentPage fields, which the load-more listener, the network callbacks and fillData all read or
 * write. Each row binds either a type 1 information layout or a type 2 to 5 post with an image
 * grid, share popup, comment link and like toggle. Returning from the post detail screen with
 * result 303 refreshes that post's counters in place.
 */
package com.selrevo.local.fragment;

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
 * 圈子详情
 */
public class Fragment4 extends Fragment {
    private RecyclerView allPostListRv;
    private SharedPreferences sharedPreferences;
    /**
     * Read from the "userid" preference with "0" as the fallback, and turned into an int with
     * Integer.parseInt for every list request, so a stored value that is not a number throws
     * NumberFormatException there.
     */
    private String currentuserid;
    /**
     * Taken from the "circleId" argument in onCreateView; Bundle.getInt gives 0 when the key is
     * absent.
     */
    private int circleId;
    private RvAdapter rvAdapter;
    /**
     * Set by basicParamInit before the adapter exists, because every ItemViewHolder sizes its
     * image cell from it.
     */
    private int screenWidth;
    /**
     * Values of requestType: normal makes fillData replace the adapter data, more makes it append.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * fillData reads requestType when the response arrives, not when the request was made. Only
     * initRequestData and onResume reset it to normal, and only the load-more listener sets it to
     * more. The page-1 call in onCreateView leaves it as it finds it.
     */
    int requestType = normal;
    /**
     * Number of the last page asked for. The load-more listener raises it before the request, and
     * a failed or unparsable more-page lowers it again, so the next scroll asks for the same page.
     */
    private int currentPage = 1;

    /**
     * Replaced on each makeShareBitMap call; volatile so a worker thread comparing itself against
     * it sees the newest thread.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Written on the worker thread and read on the UI thread by the WeChat options, hence
     * volatile.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Replaced on every share tap; the popup's item listener dismisses whatever dialog this field
     * holds when the option is clicked.
     */
    private PopupShare shareDialog;


    /**
     * Public no-argument constructor that the fragment framework uses to recreate the fragment;
     * the circle id must travel in the arguments Bundle instead.
     */
    public Fragment4() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment4, null, false);

        //基础数据初始化
        basicParamInit();

        // qq分享初始化
        mTencent = TencentUtil.newInstance(getActivity());

        // wx分享初始化
        wxShare = new WXShare(getActivity());
        // wxShare serves the WeChat and friend options of the share popup, and mTencent the QQ and
        // QZone options.
        wxShare.regToWx();

        // getArguments() must not be null here, otherwise this line throws a NullPointerException.
        circleId = getArguments().getInt("circleId");
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        allPostListRv = view.findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts with no data; rows arrive through fillData once the first response is
        // parsed.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);
        allPostListRv.setAdapter(rvAdapter);
        View empty_data_layout = LayoutInflater.from(requireContext()).inflate(R.layout.empty_data_layout, null);
        // Shown by the adapter while its data list is empty.
        rvAdapter.setEmptyView(empty_data_layout);
        event();
        // Requests page 1 with type 4. onResume follows onCreateView in the lifecycle and asks for
        // page 1 again, and whichever response comes while requestType is normal replaces the
        // list. Load more is only wired once initRequestData runs.
        getNetWorkCirclePostList(1, 4, circleId, Integer.parseInt(currentuserid));
        return view;
    }

    /**
     * 基础数据初始化
     */
    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        // getMetrics fills widthPixels for the display in its current orientation.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 屏幕宽度（像素）
        screenWidth = metric.widthPixels;
    }

    /**
     * Registers the row click: it opens NewBrowsePostActivity with comeStyle true under request
     * code 101, the code onActivityResult matches together with result 303 to refresh that post's
     * counters.
     */
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostListBeans.EntityBean.PostListBean postListBean = (PostListBeans.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NewBrowsePostActivity.class);
                intent.putExtra("postId", postListBean.getPostId());
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * Fetches one page of posts for circleId and feeds it to the adapter. A progress dialog is
     * built on every call but shown only for page 1; both callbacks dismiss it. A parsed non-empty
     * list goes to fillData and ends the load-more spinner; an empty list calls loadMoreEnd; a
     * network or parse failure in more mode rolls currentPage back by one and calls loadMoreFail.
     * type is passed straight into the URL, and every caller uses 4.
     */
    public void getNetWorkCirclePostList(int currentPage, int type, int circleId, int userId) {
        final PressDialog pressDialog = new PressDialog(getActivity());
        if (currentPage == 1) {
            pressDialog.setDialogText("小马正在全力加载");
            pressDialog.setCanceledOnTouchOutside(false);
            // The key listener returns false, so back is never consumed here and the dialog's own
            // back handling still applies; only outside touches are blocked.
            pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            event.getRepeatCount();
                        }
                    }
                    return false;
                }
            });
            pressDialog.show();
        }

        OkHttpUtils
                .get()
                .url(URLConstant.getCirclePostList(currentPage, type, circleId, userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        pressDialog.dismiss();
                        // In normal mode a failure only dismisses the dialog, and the rows already
                        // shown stay as they are.
                        if (requestType == more) {
                            Fragment4.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        try {
                            Gson gson = new Gson();
                            PostListBeans postListBeans = gson.fromJson(response, PostListBeans.class);
                            //主界面------帖子显示
                            if (postListBeans != null && postListBeans.getEntity().getPostList().size() > 0) {
                                fillData(postListBeans);
                                rvAdapter.loadMoreComplete();
                            } else {
                                // Marks the end of paging. For a page 1 with no posts setNewData
                                // is not called, so rows already in the adapter stay visible.
                                rvAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (requestType == more) {
                                Fragment4.this.currentPage--;
                                rvAdapter.loadMoreFail();
                            }
                        }
                    }
                });

    }

    /**
     * Uses requestType as it stands when the response arrives: normal swaps in the new list, more
     * appends it, and any other value changes nothing.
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
     * Each call starts a new HandlerThread and loads the bitmap there. shareBitmap is written on
     * that thread and read on the UI thread when a WeChat option is tapped. If the tap comes
     * before loading ends, shareBitmap is null and the share goes without a picture; a load
     * started by an earlier tap does not overwrite it. url may be a drawable resource id
     * (Integer) or a String.
     */
    public void makeShareBitMap(final Object url) {
        // Cleared first so a WeChat tap during loading sends no picture rather than the picture of
        // a post shared earlier.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        // Each call replaces workHandler and mHandlerThread; an older thread keeps running until
        // its own single job finishes.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The image load runs on the worker thread, off the UI thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // If a later call has already replaced mHandlerThread, this thread is no longer
                // the current one and its bitmap is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quits the looper after the one message, so each worker thread ends once its load
                // is done.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 303) {
            String postId = data.getStringExtra("postId");// 帖子id
            getSinglePostViewNum(postId, currentuserid);
        }
    }

    /**
     * Fetches the current comment, view and praise counts and the praised flag for one post,
     * writes them into the matching bean in the adapter, and redraws the whole list. Ids are
     * compared as strings, so a post id of 42 matches "42". If no bean matches, nothing is written
     * but the list still redraws. "entity" is read before success is checked, so a reply without
     * it throws and is only logged.
     */
    private void getSinglePostViewNum(final String postId, String userId) {
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(new StringCallback() {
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
                        List<PostListBeans.EntityBean.PostListBean> data = rvAdapter.getData();
                        // The loop stops at the first bean whose id matches; duplicate ids further
                        // down are left untouched.
                        for (PostListBeans.EntityBean.PostListBean poBean : data) {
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
     * Resets to page 1 in normal mode, requests it, then installs the load-more listener bound to
     * allPostListRv. Until this runs, scrolling to the end never asks for another page.
     */
    public void initRequestData() {
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(currentPage, 4, circleId, Integer.parseInt(currentuserid));
        rvAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        requestType = more;
                        // The page number goes up before the request; a failed page lowers it
                        // again.
                        currentPage += 1;
                        getNetWorkCirclePostList(currentPage, 4, circleId, Integer.parseInt(currentuserid));
                    }
                }, allPostListRv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a detail screen, where it follows
        // onActivityResult. Any extra pages already loaded are replaced by page 1 once that
        // response arrives.
        currentPage = 1;
        requestType = normal;
        getNetWorkCirclePostList(1, 4, circleId, Integer.parseInt(currentuserid));
    }

    /**
     * Binds rows from item_type_post, which holds two layouts: the information layout for type 1
     * and the post layout for types 2 to 5, switched by visibility. For any other type neither
     * container's visibility is touched, so the row keeps whatever a recycled view last showed.
     */
    class RvAdapter extends BaseQuickAdapter<PostListBeans.EntityBean.PostListBean, BaseViewHolder> {


        @Override
        protected void convert(final BaseViewHolder helper, final PostListBeans.EntityBean.PostListBean item) {
            final LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            final ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // A null cover shows the text-only title and time views; otherwise the second
                // title and time pair is shown beside the cover image.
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
                    /**
                     * 展示网络中的图片
                     */
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // isJing 0 hides the badge and 1 shows it; any other value keeps the visibility
                // the recycled view already had.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);
                ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
                ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
                // Both VIP logos are shown or hidden together.
                if (item.isVip()) {
                    iv_vip_logo1.setVisibility(View.VISIBLE);
                    iv_vip_logo2.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_logo1.setVisibility(View.GONE);
                    iv_vip_logo2.setVisibility(View.GONE);
                }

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
                final ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);
                RelativeLayout rl = helper.getView(R.id.rl);
                TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);
                // Non-empty org names longer than four characters are cut to their first four, so
                // "ABCDEFG" shows as "ABCD". Both branches set the same background.
                if (!TextUtils.isEmpty(item.getOrgName())) {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.VISIBLE);
                    if (item.getOrgName().length() > 4) {
                        String substring = item.getOrgName().substring(0, 4);
                        tv_orgLogo.setText(substring);
                    } else {
                        String substring = item.getOrgName();
                        tv_orgLogo.setText(substring);
                    }
                } else {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.GONE);
                }
                if (item.getIsJing() == 0) {
                    top_place.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    top_place.setVisibility(View.VISIBLE);
                }
                // The avatar path is appended to the media host prefix, with blue_logo as the
                // placeholder.
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                if (!TextUtils.isEmpty(item.getShowName())) {
                    nickname.setText(item.getShowName());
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
                    // "<p>a\nb</p>", then "a\nb</p>", then "a\nb". Other tags are left in the
                    // text.
                    tv_text.setText(item.getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", "").replaceAll("<br>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }
                // getImgList() must not be null. jsonStr always carries the full list, so the
                // viewer can page through every item even when only four cells show.
                if (item.getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(item.getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // Each bind sets a new four-column GridLayoutManager and a new GridAdapter on
                    // the nested list.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    if (item.getImgList().size() <= 4) {
                        // Up to four items are passed whole; for more, only the first four are
                        // shown while num keeps the full count. With 7 items the grid shows 4
                        // cells and the fourth shows "+3".
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList(), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    } else if (item.getImgList().size() > 4) {
                        item_recyclerview.setAdapter(new GridAdapter(item.getImgList().subList(0, 4), item.getImgList().size(), jsonStr, item.getPostId(), getActivity()));
                    }
                }
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    tv_positionName.setText(item.getPositionName());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

                // Chooses the share picture from the first media item: with no items the app icon
                // resource is used; an IMAGE uses its path with "postAppImage" swapped for
                // "postThuYasuo" under the media prefix; a VIDEO uses its poster as-is if it
                // contains "https", else prefixed, or the icon when there is no poster. Any other
                // media type starts no load and leaves url null.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = null;
                        if (item.getImgList().size() == 0) {
                            //是否有图片 如果没有图片用小程序icon替换
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getImgList().get(0).getMediaType().equals("IMAGE")) {
                            url = "https://media.example/" + item.getImgList().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                            makeShareBitMap(url);
                        } else if (item.getImgList().get(0).getMediaType().equals("VIDEO")) {//是否有视频来自视频
                            if (!TextUtils.isEmpty(item.getImgList().get(0).getPoster())) {
                                if (item.getImgList().get(0).getPoster().contains("https")) {
                                    url = item.getImgList().get(0).getPoster();
                                    makeShareBitMap(url);
                                } else {
                                    url = "https://media.example/" + item.getImgList().get(0).getPoster();
                                    makeShareBitMap(url);
                                }
                            } else {
                                makeShareBitMap(R.mipmap.applet_log);
                            }
                        }
                        // Stays null whenever the icon resource is used, so the QQ and QZone
                        // shares then get no image URL.
                        final String imageUrl = url;
                        // A null stored user id falls back to "0" for the share links.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";//未登陆 分享默认用户id
                        }
                        // Mini-program page path for the WeChat applet share; it carries only the
                        // post id.
                        final String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        shareDialog = new PopupShare(getActivity());
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll, Gravity.BOTTOM, 0, 0);
                        final String finalUserid = userid;
                        // Every option builds its own link from the post id and finalUserid. The
                        // WeChat options read shareBitmap at click time, so they send whatever the
                        // worker thread has stored by then.
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.lly_share_wx: //分享到微信
                                        String title1 = item.getPostText();
                                        if (!TextUtils.isEmpty(title1)) {
                                            // Replaces each match of two tag patterns in a row
                                            // with a full-width comma, then strips any remaining
                                            // tags. The lazy pattern can stretch over text between
                                            // tags, so some words may be removed along with the
                                            // markup.
                                            title1 = title1.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                        } else {
                                            title1 = "";
                                        }
                                        wxShare.shareApplet(shareUrl, title1, shareBitmap);
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq://分享到QQ好友
                                        // QQ friends get the post link, the raw title and text,
                                        // and imageUrl, which may be null.
                                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title2 = item.getPostTitle();
                                        String content = item.getPostText();
                                        mTencent.shareToQQ(getActivity(), TencentUtil.getShareQQParam(shareUrl1, title2, content, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone://分享到QQ空间
                                        // The QZone option takes the same inputs as the QQ friend
                                        // option but goes through shareToQzone.
                                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title = item.getPostTitle();
                                        String content1 = item.getPostText();
                                        mTencent.shareToQzone(getActivity(), TencentUtil.getShareQZoneParam(shareUrl2, title, content1, imageUrl), new TencentUtil.DefaultUiListener(getActivity()));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link://复制动态链接
                                        // Copies the same post link that the QQ options use to the
                                        // clipboard as plain text.
                                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl3);
                                        // 将ClipData内容放到系统剪贴板里。
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(getActivity(), "链接复制成功");
                                        shareDialog.dismiss();
                                        break;

                                    case R.id.lly_share_friend:
                                        // Builds the same link as the QQ options and passes it,
                                        // the tag-stripped text and shareBitmap to
                                        // wxShare.wx_share.
                                        String shareUrl4 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        String title3 = item.getPostText();
                                        if (!TextUtils.isEmpty(title3)) {
                                            title3 = title3.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                        } else {
                                            title3 = "";
                                        }
                                        wxShare.wx_share(shareUrl4, title3, shareBitmap, "", 1);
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
                // A post with no comments shows the label text instead of 0.
                if(item.getCommentNum() == 0){
                    tv_comments.setText("评论");
                }else{
                    tv_comments.setText("" + item.getCommentNum());
                }
                // Opens the detail screen with comeStyle false through a plain startActivity, so
                // no 303 result comes back; only the onResume reload refreshes the row.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("comeStyle", false);
                        getActivity().startActivity(intent);
                    }
                });
                // Both branches write plain digits, so a count of 0 shows "0"; the like handler
                // below depends on this when it parses the text.
                if(item.getPraiseNum() == 0){
                    fabulousTotalNum.setText(0 + "");
                }else{
                    fabulousTotalNum.setText(item.getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                // Sets the like icon to the pressed or gray state through AnimatorUtil, matching
                // the bean's praised flag.
                if (item.isPraised()) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                // Final copies of this bind's views for the like callback; the callback checks the
                // tag before touching them.
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view1.refreshDrawableState();
                        // Asks the server to toggle the like. isPostPraise 1 means the like was
                        // removed: praised becomes false and the count drops by one. Any other
                        // value adds a like, so a count of 5 becomes 6.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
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
                                    // entity is read before success is checked, so a reply without
                                    // it throws and is only logged.
                                    int isPostPraise = entity.getInt("isPostPraise");
                                    if (success) {
                                        // clear() empties the "position" file first, so it only
                                        // ever holds the last praised row. getAdapterPosition()
                                        // gives -1 if the holder is no longer bound when the
                                        // response arrives.
                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("position", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.clear();
                                        editor.putInt("position", helper.getAdapterPosition());
                                        editor.commit();
                                        // item gets the change, so a rebind shows it; the views
                                        // change only while the row still shows this post.
                                        item.setPraised(isPostPraise != 1);
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (view2.getTag() != item) {
                                            return;
                                        }
                                        if (isPostPraise == 1) {
                                            AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                            // The new count comes from the displayed text. parseInt
                                            // works here because the bind code above always writes
                                            // plain digits into this view.
                                            int numberLike = Integer.parseInt(view2.getText().toString());
                                            view2.setText(String.valueOf(numberLike - 1));
                                        } else {
                                            AnimatorUtil.goLike(view1, R.mipmap.give_like_press);
                                            int numberLike = Integer.parseInt(view2.getText().toString());
                                            view2.setText(String.valueOf(numberLike + 1));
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

        public RvAdapter(int layoutResId, @Nullable List<PostListBeans.EntityBean.PostListBean> data) {
            super(R.layout.item_type_post, data);
        }
    }

    /**
     * Feeds the post's nested grid: intlist holds at most four shown items, num the full item
     * count, jsonStr the whole list as JSON and postId the post they belong to.
     */
    private class GridAdapter extends RecyclerView.Adapter<BaseHolder> {
        private Context context;
        private List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist;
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
            // Every cell inflates item_imageview; viewType is passed through unchanged.
            return new ItemViewHolder(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // Hands each cell the shown sublist plus the full count, JSON and post id, so a cell
            // can pick its own behavior by position.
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
     * Square grid cell, sized to a fifth of the screen width in its constructor: 1080 px gives 216
     * x 216.
     */
    private class ItemViewHolder extends BaseHolder<List<PostListBeans.EntityBean.PostListBean.ImgListBean>> {

        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;
        private ImageView iv_video_start;

        public ItemViewHolder(int viewId, ViewGroup parent, int type) {
            super(viewId, parent, type);
            imageview_item = (CustomRoundAngleImageView) itemView.findViewById(R.id.imageview_item);
            check_number = (TextView) itemView.findViewById(R.id.check_number);
            iv_video_start = itemView.findViewById(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            layoutParams.width = screenWidth / 5;
            layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(final List<PostListBeans.EntityBean.PostListBean.ImgListBean> intlist, final int num, final String jsonStr, final int position, final int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);
            //只显示4张图片
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if ((num > 4) && (position == 3)) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf(num - 4));
            }

            // IMAGE paths have "postAppImage" swapped for "poststaYasuo" under the media prefix;
            // this is a different segment from the one used for the share picture.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                // A video without a poster loads nothing, so its cell shows only the play mark.
                if (TextUtils.isEmpty(intlist.get(position).getPoster()) || intlist.get(position).getPoster().contains("https")) {
                    // A poster containing "https" is loaded as given.
                    MyGlideImageLoader.getInstance().displayImage(intlist.get(position).getPoster(), imageview_item);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + intlist.get(position).getPoster(), imageview_item);
                }
            }

            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With four or fewer items every cell opens the viewer at its own position.
                    // With more, the fourth cell opens the post detail under request code 101 and
                    // the others open the viewer. Positions match the full JSON list because the
                    // shown cells are its first four.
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
                            startActivityForResult(intent, 101);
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
