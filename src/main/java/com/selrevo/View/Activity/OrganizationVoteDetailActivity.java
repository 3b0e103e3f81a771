/*
 * Shows one organization vote, lets the current user cast a single- or multiple-choice ballot or
 * delete a vote they created, and offers sharing to QQ, Qzone, WeChat or the clipboard. onCreate
 * reads the intent extras and wires the click listeners, and onResume calls getVoteDetail. That
 * method fills the header and sets the shared fields activityId, organizationId, multiple,
 * anonymous, voted and status. It then attaches one of two option adapters, which read those
 * fields while binding. Taps record choices either in the option beans or in optionIds1, the vote
 * button sends them through getVote, and a successful vote reloads the detail.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.VoteDetailEntity;
import com.selrevo.R;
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
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织投票详情
 */
public class OrganizationVoteDetailActivity extends BaseActivity {

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView modularTitle;
    @BindView(R.id.sendPostPic)
    CircleImageView sendPostPic;
    @BindView(R.id.iv_vip_logo1)
    ImageView iv_vip_logo1;
    @BindView(R.id.iv_vip_logo2)
    ImageView iv_vip_logo2;
    @BindView(R.id.sendPostName)
    TextView sendPostName;
    @BindView(R.id.sendPostTime)
    TextView sendPostTime;
    @BindView(R.id.iv_vote_delect)
    ImageView iv_vote_delect;
    @BindView(R.id.tv_going)
    TextView tv_going;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_participate_people)
    TextView tv_participate_people;
    @BindView(R.id.tv_vote)
    TextView tv_vote;
    /**
     * Holds either RecyclerViewAdapter (multiple choice) or RvOrganizationVoteOngoingAdapter
     * (single choice), swapped on every detail load.
     */
    @BindView(R.id.rv_options)
    RecyclerView rv_options;
    @BindView(R.id.ll_vote_complete)
    LinearLayout ll_vote_complete;
    /**
     * Grid of voter avatars, filled only for votes that are not anonymous and are shown in
     * ll_vote_complete.
     */
    @BindView(R.id.rv_vote_head_portrait)
    RecyclerView rv_vote_head_portrait;
    /**
     * Root layout used only as the anchor view for the share popup.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Single-choice adapter, rebuilt on each detail response whose entity is not multiple.
     */
    private RvOrganizationVoteOngoingAdapter rvOrganizationVoteOngoingAdapter;
    private RvOrganizationVoteCompleteAdapter rvOrganizationVoteCompleteAdapter;
    /**
     * From the intent, defaulting to true. When true, back simply finishes; when false, back opens
     * OrganizationVoteListActivity for organizationId before finishing.
     */
    private boolean isNormal;
    /**
     * Id comes from the intent and defaults to 0. organizationId and activityId stay 0 until a
     * detail response sets them, and activityId is the value sent by vote and delete.
     */
    private int Id, organizationId, activityId;
    private String userId;
    private SharedPreferences sharedPreferences;
    /**
     * Multiple-choice adapter. The vote button reads its option list, so it is only usable after a
     * multiple-choice detail has loaded.
     */
    private RecyclerViewAdapter recyclerViewAdapter;
    private boolean isCompany;
    /**
     * Copied from the latest detail response and read by both option adapters inside
     * onBindViewHolder, so a rebind always reflects the last response.
     */
    private boolean multiple, anonymous,voted;
    /**
     * Either NORMAL or CLOSED in the branches below. The adapters call status.equals, so it must
     * be set before any option row binds.
     */
    private String status;
    /**
     * Rebuilt from scratch on each multiple-choice submit, holding the ids of beans whose selected
     * flag is set.
     */
    private List<String> optionIds = new ArrayList<>();
    /**
     * Id of the option last tapped in single-choice mode. 0 means nothing has been picked, and the
     * vote button then does nothing.
     */
    private int optionIds1 = 0;
    /**
     * Vote name from the last detail response, used as the share title. It is null if sharing
     * happens before the first response arrives.
     */
    private String title;


    @Override
    protected String getPageName() {
        return "组织投票详情页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_vote_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Every listener set below dereferences those views, so this
        // must come before them.
        ButterKnife.bind(this);

        mTencent = TencentUtil.newInstance(this);//初始化腾讯api

        wxShare = new WXShare(this);//初始化微信api
        wxShare.regToWx();

        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // The user id is kept as a string. It is sent as a form parameter and compared as text
        // with the creator id from the response.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        // Missing extras give Id 0, isNormal true and isCompany false.
        Id = intent.getIntExtra("Id", 0);
        isNormal = intent.getBooleanExtra("isNormal", true);
        isCompany = intent.getBooleanExtra("isCompany", false);

        // Same routing as onKeyUp: either finish, or reopen the vote list for this organization.
        // organizationId is still 0 if no detail has loaded yet.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNormal) {
                    finish();
                } else {
                    Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteListActivity.class);
                    intent.putExtra("Id", organizationId);
                    intent.putExtra("isNormal", false);
                    intent.putExtra("isCompany", isCompany);
                    startActivity(intent);
                    finish();
                }
            }

        });
        modularTitle.setText("投票详情");
        iv_share.setVisibility(View.VISIBLE);


        //跳转分享页

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf requires userId to be numeric and throws NumberFormatException
                // otherwise.
                URLConstant.getShareAdd(Integer.valueOf(userId), Id, 0, organizationId, 0, "ORG_VOTE");
                String shareImgUrl = "https://media.votehub.example/images/static/program/share_vote.jpg";
                // The vote Id becomes the share tag, title the share name, and the description is
                // empty.
                ShareFunction(Id + "", title, "", shareImgUrl);
            }
        });
        //参与投票
        tv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In multiple-choice mode the selection lives in each option bean's selected flag,
                // which RecyclerViewAdapter toggles on tap. Nothing is sent when no bean is
                // selected.
                if (multiple) {
                    //多选
                    optionIds.clear();
                    // recyclerViewAdapter exists only once a multiple-choice detail has loaded,
                    // and multiple is set from that same response.
                    for (int i = 0; i < recyclerViewAdapter.mModelList.size(); i++) {
                        if (recyclerViewAdapter.mModelList.get(i).isSelected()) {
                            optionIds.add(String.valueOf(recyclerViewAdapter.mModelList.get(i).getId()));
                        }
                    }
                    Log.d("dfgbhedrgrtegrt", new Gson().toJson(optionIds));
                    if (optionIds.size() != 0) {
                        getVote(activityId, optionIds, optionIds1, multiple);
                    }

                } else {
                    //单选
                    if (optionIds1 != 0) {
                        // For a single choice the optionIds list is passed but ignored. getVote
                        // sends optionIds1 instead.
                        getVote(activityId, optionIds, optionIds1, multiple);
                    }
                }

            }
        });
        //删除投票
        iv_vote_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The negative listener is empty, and only the
                // positive button calls getVoteDelect with the activityId from the last detail
                // response.
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true)
                        .setTitle("")
                        .setMsg("是否删除该投票？").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getVoteDelect(activityId);
                            }
                        });
                commonlyDialog.show();
            }
        });
    }

    private Tencent mTencent;
    private WXShare wxShare;
    private PopupShare shareDialog;
    /**
     * Written on the main thread by makeShareBitMap and read on the worker thread in
     * handleMessage, hence volatile.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Written by the worker thread and read by the WeChat share items on the main thread, hence
     * volatile. It stays null until a load finishes.
     */
    private volatile Bitmap shareBitmap;


    /**
     * Starts loading the share bitmap in the background, then shows a fresh PopupShare. Each item
     * uses a different target: QQ and Qzone take the image URL, and the two WeChat items take the
     * loaded bitmap.
     */
    private void ShareFunction(String tagId, final String shopInfoName, final String shopInfoAddress, String shopInfoPic) {

        //第一步，将图片转成bitmap
        final String imageUrl = shopInfoPic.contains("https") ? shopInfoPic : "https://app.votehub.example/" + shopInfoPic;

        // The image URL is used as-is when it contains "https"; otherwise the app host is
        // prefixed, so "a.jpg" becomes the host plus "a.jpg". An empty picture falls back to the
        // bundled mipmap icon, passed as a resource id instead of a URL.
        if (TextUtils.isEmpty(shopInfoPic)) {
            //无图片，启用默认图标
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(imageUrl);
        }
        //第二步，分享
        final String shareUrl = "pages/voteDetail/voteDetail?id=" + tagId;
        // The web link used by QQ, Qzone, WeChat Moments (wx_share with 1) and the clipboard. The
        // mini-program path built just above is used only by shareApplet.
        String shareUrl1 = "https://app.votehub.example//app/newfenxiang?myscene=orgVote&tagId=" + tagId;
        final String finalUrl = shareUrl1;

        final String description = shopInfoAddress;

        // A new popup is built on every share tap, and each item dismisses it except while the
        // image is still loading.
        shareDialog = new PopupShare(this);
        shareDialog.showAtLocation(ll, Gravity.BOTTOM, 0, 0);
        //设置分享去的地方
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.lly_share_qq:
                        mTencent.shareToQQ(OrganizationVoteDetailActivity.this, TencentUtil.getShareQQParam(finalUrl, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        // While the bitmap is null and the worker thread is still alive, the popup
                        // stays open with a wait toast. Once the thread has quit, the share goes
                        // ahead even if the bitmap is still null.
                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                            ToastUtil.show(OrganizationVoteDetailActivity.this, "图片加载中，请稍后");
                            break;
                        }
                        wxShare.shareApplet(shareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_friend:
                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                            ToastUtil.show(OrganizationVoteDetailActivity.this, "图片加载中，请稍后");
                            break;
                        }
                        wxShare.wx_share(finalUrl, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        mTencent.shareToQzone(OrganizationVoteDetailActivity.this, TencentUtil.getShareQZoneParam(finalUrl, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_link:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) OrganizationVoteDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", finalUrl);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        // The clipboard holds the same web link as the QQ and Moments shares.
                        ToastUtil.show(OrganizationVoteDetailActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //调取子线程下载图片转bitmap
    public void makeShareBitMap(final Object url) {

        //此处初始化主线程handler和子线程中的Handler
        mHandlerThread = new HandlerThread("handlerThread");
        //此方法一定要写在初始化Handler之前，获取当前线程的Looper，不然只会抛出异常“Can`t create handler inside thread that has not called Looper.prepare()”
        mHandlerThread.start();//启动子线程
        // Each call starts a new HandlerThread and posts a single message. The image is loaded
        // there, off the main thread, and written to shareBitmap unless a later call has started a
        // new load; the WeChat items read it at the moment they are tapped.
        workHandler = new Handler(mHandlerThread.getLooper()) {

            // Runs once, on the worker thread, for the single message sent below.
            @Override
            public void handleMessage(Message msg) {
                // url is either a String URL or an Integer mipmap id. The loaded bitmap is passed
                // to mBitmapUtils with the argument 20 as it stands.
                Bitmap bitmap = mBitmapUtils.getUrlImage(OrganizationVoteDetailActivity.this, url, 20);
                // A later call replaces mHandlerThread, so a slower earlier load sees a different
                // thread here and discards its result.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting ends the thread after one load. isAlive() then turns false, which is
                // how the share items tell loading apart from finished.
                getLooper().quit();
            }
        };
        // The message carries no data. It only triggers handleMessage on the worker looper.
        workHandler.sendEmptyMessage(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The detail reloads on every resume, including the return from the option list and from
        // share targets. Each reload builds new adapters, so the selected flags in the option
        // beans and mposition start over, and optionIds1 is cleared to match.
        optionIds1 = 0;
        // Id is the one read from the intent in onCreate, so each resume fetches the same vote.
        getVoteDetail(Id);
    }

    /**
     * Posts the vote id in the URL and userId as a form field, so the server's voted flags refer
     * to this user. A network error is only logged and leaves the screen as it was.
     */
    private void getVoteDetail(int id) {
        OkHttpUtils.post()
                .url(URLConstant.getVoteDetail(id))
                .addParams("userId", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The same body is parsed twice. Gson gives the typed option and voter
                        // lists, and JSONObject gives the scalar fields. A body that is not JSON
                        // fails in JSONObject first, and the JSONException catch below covers it.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            VoteDetailEntity voteDetailEntity = gson.fromJson(response, VoteDetailEntity.class);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false, nothing on screen or in the fields changes.
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");

                                if (entity.getBoolean("vip")) {
                                    //是VIP
                                    iv_vip_logo1.setVisibility(View.VISIBLE);
                                    // Both badge views follow the same vip flag of the creator.
                                    iv_vip_logo2.setVisibility(View.VISIBLE);

                                } else {
                                    //不是VIP
                                    iv_vip_logo1.setVisibility(View.GONE);
                                    iv_vip_logo2.setVisibility(View.GONE);
                                }
                                // These two ids feed the back navigation and the vote and delete
                                // requests until the next response replaces them.
                                organizationId = entity.getInt("orgId");
                                activityId = entity.getInt("id");
                                // Same URL rule as the share image: a profile containing "https"
                                // is loaded as-is, otherwise the app host is prefixed.
                                if (entity.getString("profile").contains("https")) {
                                    //以https开头
                                    MyGlideImageLoader.getInstance().displayImage(entity.getString("profile"), sendPostPic);
                                } else {
                                    MyGlideImageLoader.getInstance().displayImage("https://app.votehub.example/" + entity.getString("profile"), sendPostPic);
                                }
                                sendPostName.setText(entity.getString("userName"));
                                // Shows createTime with its last three characters removed. endTime
                                // gets the same trim below.
                                sendPostTime.setText(entity.getString("createTime").substring(0, entity.getString("createTime").length() - 3));
                                // Any status other than NORMAL or CLOSED leaves both badges as
                                // they were.
                                if (entity.getString("status").equals("NORMAL")) {
                                    tv_going.setVisibility(View.VISIBLE);
                                    tv_complete.setVisibility(View.GONE);
                                } else if (entity.getString("status").equals("CLOSED")) {
                                    tv_going.setVisibility(View.GONE);
                                    tv_complete.setVisibility(View.VISIBLE);
                                }

                                int userId_return = entity.getInt("userId");
                                // The delete icon appears only when the stored user id string
                                // equals the creator's userId, for example "12" and 12.
                                if (userId.equals(String.valueOf(userId_return))) {
                                    //同意发起投票的ID可删除

                                    iv_vote_delect.setVisibility(View.VISIBLE);
                                } else {
                                    iv_vote_delect.setVisibility(View.GONE);
                                }

                                title = entity.getString("name");
                                tv_content.setText(entity.getString("name"));
                                multiple = entity.getBoolean("multiple");
                                anonymous = entity.getBoolean("anonymous");


                                // Four label combinations come from multiple and anonymous, e.g.
                                // multiple=false with anonymous=true gives the single-choice
                                // anonymous label.
                                if (multiple) {
                                    if (entity.getBoolean("anonymous")) {
                                        tv_select.setText("多选（匿名投票）");
                                    } else {
                                        tv_select.setText("多选");
                                    }

                                } else {
                                    if (entity.getBoolean("anonymous")) {
                                        tv_select.setText("单选（匿名投票）");
                                    } else {
                                        tv_select.setText("单选");
                                    }
                                }

                                tv_date.setText("截止时间：" + entity.getString("endTime").substring(0, entity.getString("endTime").length() - 3));


                                // Open vote: if the user has voted, the count shows, the vote
                                // button hides, and voter avatars show unless the vote is
                                // anonymous. If not, the count and avatars hide and the vote
                                // button shows.
                                if (entity.getString("status").equals("NORMAL")) {
                                    if (entity.getBoolean("voted")) {
                                        //用户参与了投票
                                        //投票人数
                                        tv_participate_people.setVisibility(View.VISIBLE);
                                        // joinCount is shown only in the voted branch of an open
                                        // vote.
                                        tv_participate_people.setText(entity.getInt("joinCount") + "人参与");

                                        //参与投票按钮failure
                                        tv_vote.setVisibility(View.GONE);

                                        if (!anonymous) {
                                            //不是匿名投票
                                            ll_vote_complete.setVisibility(View.VISIBLE);
                                            // Seven avatars per row. The adapter starts empty and
                                            // setNewData fills it from the Gson-parsed userList.
                                            rv_vote_head_portrait.setLayoutManager(new GridLayoutManager(context, 7));
                                            rvOrganizationVoteCompleteAdapter = new RvOrganizationVoteCompleteAdapter(R.layout.item_vote_head_portrait, null);
                                            rv_vote_head_portrait.setAdapter(rvOrganizationVoteCompleteAdapter);
                                            // Turned off so the grid scrolls with the page instead
                                            // of on its own.
                                            rv_vote_head_portrait.setNestedScrollingEnabled(false);
                                            rvOrganizationVoteCompleteAdapter.setNewData(voteDetailEntity.getEntity().getUserList());
                                        } else {
                                            //匿名投票
                                            ll_vote_complete.setVisibility(View.GONE);

                                        }

                                    } else {
                                        //用户未参与投票
                                        //投票人数
                                        tv_participate_people.setVisibility(View.GONE);
                                        //参与投票显示
                                        ll_vote_complete.setVisibility(View.GONE);
                                        //参与投票按钮
                                        tv_vote.setVisibility(View.VISIBLE);
                                    }
                                } else if (entity.getString("status").equals("CLOSED")) {
                                    // Closed vote: the count shows only when joinCount is
                                    // non-zero. The avatar grid shows only when the vote is not
                                    // anonymous and joinCount is non-zero, whether or not this
                                    // user voted.
                                    if (entity.getInt("joinCount") != 0) {
                                        //投票人数
                                        tv_participate_people.setVisibility(View.VISIBLE);
                                        tv_participate_people.setText(entity.getInt("joinCount") + "人参与");
                                    } else {
                                        tv_participate_people.setVisibility(View.GONE);
                                    }


                                    if (entity.getBoolean("voted")) {

                                        //参与投票按钮failure
                                        tv_vote.setVisibility(View.GONE);
                                        if (!anonymous) {
                                            //不是匿名投票
                                            if (entity.getInt("joinCount") != 0) {
                                                // Same grid setup as the open-vote branch, using the
                                                // user list from the Gson entity.
                                                rv_vote_head_portrait.setLayoutManager(new GridLayoutManager(context, 7));
                                                rvOrganizationVoteCompleteAdapter = new RvOrganizationVoteCompleteAdapter(R.layout.item_vote_head_portrait, null);
                                                rv_vote_head_portrait.setAdapter(rvOrganizationVoteCompleteAdapter);
                                                rv_vote_head_portrait.setNestedScrollingEnabled(false);
                                                rvOrganizationVoteCompleteAdapter.setNewData(voteDetailEntity.getEntity().getUserList());

                                                ll_vote_complete.setVisibility(View.VISIBLE);
                                            } else {
                                                ll_vote_complete.setVisibility(View.GONE);
                                            }

                                        } else {
                                            //匿名投票
                                            ll_vote_complete.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (!anonymous) {
                                            //不是匿名投票
                                            if (entity.getInt("joinCount") != 0) {
                                                // Closed and not voted by this user still shows the
                                                // voters when the vote is named. Only the vote
                                                // button differs, and it is hidden in both closed
                                                // branches.
                                                rv_vote_head_portrait.setLayoutManager(new GridLayoutManager(context, 7));
                                                rvOrganizationVoteCompleteAdapter = new RvOrganizationVoteCompleteAdapter(R.layout.item_vote_head_portrait, null);
                                                rv_vote_head_portrait.setAdapter(rvOrganizationVoteCompleteAdapter);
                                                rv_vote_head_portrait.setNestedScrollingEnabled(false);
                                                rvOrganizationVoteCompleteAdapter.setNewData(voteDetailEntity.getEntity().getUserList());

                                                ll_vote_complete.setVisibility(View.VISIBLE);
                                            } else {
                                                ll_vote_complete.setVisibility(View.GONE);
                                            }
                                        } else {
                                            //匿名投票
                                            ll_vote_complete.setVisibility(View.GONE);
                                        }
                                        //参与投票按钮
                                        tv_vote.setVisibility(View.GONE);
                                    }
                                }


                                // Set here, before the adapters below are attached, so their first
                                // bind sees the current voted and status.
                                voted = entity.getBoolean("voted");
                                status = entity.getString("status");


                                // The adapter choice uses the Gson entity's multiple flag, which
                                // is parsed from the same body as the multiple field above.
                                if (voteDetailEntity.getEntity().isMultiple()) {
                                    rv_options.setLayoutManager(new LinearLayoutManager(context));
                                    recyclerViewAdapter = new RecyclerViewAdapter(voteDetailEntity.getEntity().getOptionList());
                                    rv_options.setAdapter(recyclerViewAdapter);

                                } else {
                                    rv_options.setLayoutManager(new LinearLayoutManager(context));
                                    rvOrganizationVoteOngoingAdapter = new RvOrganizationVoteOngoingAdapter(voteDetailEntity.getEntity().getOptionList());
                                    rv_options.setAdapter(rvOrganizationVoteOngoingAdapter);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Multiple-choice option list. It keeps selection in each bean's selected flag, which the vote
     * button scans through mModelList.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
        /**
         * The outer activity reads this private list directly when collecting selected ids.
         */
        private List<VoteDetailEntity.EntityBean.OptionListBean> mModelList;

        public RecyclerViewAdapter(List<VoteDetailEntity.EntityBean.OptionListBean> mModelList) {
            this.mModelList = mModelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder viewHolder, int position) {
            final VoteDetailEntity.EntityBean.OptionListBean item = mModelList.get(position);
            viewHolder.tv_opyions.setText(item.getOptionKey() + "." + item.getContent());

            // NORMAL with voted shows results and highlights the options this user chose. NORMAL
            // without voted lets rows toggle. CLOSED shows results with the leading option
            // highlighted.
            if (status.equals("NORMAL")) {  //进行中
                // In this branch highlighting comes from the server's per-option voted flag, not
                // from the local selected flag.
                if (voted) {
                    viewHolder.tv_select_number.setVisibility(View.VISIBLE);
                    viewHolder.tv_select_number.setText("" + item.getVoteCount());


                    if (item.isVoted()) {
                        //选择
                        viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                        viewHolder.iv_select_logo.setVisibility(View.VISIBLE);
                        viewHolder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                        viewHolder.tv_select_number.setTextColor(Color.parseColor("#0080cb"));
                    } else {
                        viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                        viewHolder.iv_select_logo.setVisibility(View.INVISIBLE);
                        viewHolder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                        viewHolder.tv_select_number.setTextColor(Color.parseColor("#333333"));
                    }


                    // In a named vote, tapping a row opens OrganizationVoteOptionsActivity with
                    // that option's id.
                    if (!anonymous) {
                        //非匿名投票
                        //点击跳转列表
                        viewHolder.ll_opyions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteOptionsActivity.class);
                                intent.putExtra("optionId", item.getId());
                                startActivity(intent);
                            }
                        });
                    }

                } else {
                    // Before voting, counts are hidden so results do not show until the user has
                    // voted.
                    viewHolder.iv_select_logo.setVisibility(View.INVISIBLE);
                    viewHolder.tv_select_number.setVisibility(View.GONE);
                    //点击选择
                    viewHolder.ll_opyions.setOnClickListener(new View.OnClickListener() {
                        // Each tap flips the bean's selected flag and repaints only this row,
                        // without notifying the adapter. The vote button later reads the flag.
                        @Override
                        public void onClick(View v) {

                            item.setSelected(!item.isSelected());      //随着点击取反值
                            if (item.isSelected()) {
                                //选择
                                viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                                viewHolder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                            } else {
                                // 取消
                                viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                                viewHolder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    });
                }

            } else if (status.equals("CLOSED")) {    //已完成
                // A closed vote always shows every option's count.
                viewHolder.tv_select_number.setVisibility(View.VISIBLE);
                viewHolder.tv_select_number.setText("" + item.getVoteCount());
                if (!anonymous) {
                    //非匿名投票
                    //点击跳转列表
                    viewHolder.ll_opyions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteOptionsActivity.class);
                            intent.putExtra("optionId", item.getId());
                            startActivity(intent);
                        }
                    });
                }
                // isMax comes from the server per option. Several options can carry it, and each
                // is painted in the highlight style. The icon variant also depends on whether this
                // user chose that option.
                if (item.isMax()) {
                    //当前为最大值
                    if (item.isVoted()) {
                        viewHolder.iv_select_logo.setImageResource(R.mipmap.vote_going_select2);
                        viewHolder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg1);
                    viewHolder.tv_opyions.setTextColor(Color.parseColor("#FE5100"));
                    viewHolder.tv_select_number.setTextColor(Color.parseColor("#FE5100"));
                } else {
                    //当前为不是最大值
                    if (item.isVoted()) {

                        viewHolder.iv_select_logo.setImageResource(R.mipmap.vote_going_select1);
                        viewHolder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg2);
                    viewHolder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                    viewHolder.tv_select_number.setTextColor(Color.parseColor("#333333"));
                }
            }

        }

        @Override
        public int getItemCount() {
            // A null option list shows zero rows instead of failing.
            return mModelList == null ? 0 : mModelList.size();
        }

        /**
         * Looks up the four row views once per holder; item_options is shared with the
         * single-choice adapter.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_opyions;
            TextView tv_opyions, tv_select_number;
            ImageView iv_select_logo;

            private MyViewHolder(View itemView) {
                super(itemView);
                ll_opyions = itemView.findViewById(R.id.ll_opyions);
                tv_opyions = itemView.findViewById(R.id.tv_opyions);
                iv_select_logo = itemView.findViewById(R.id.iv_select_logo);
                tv_select_number = itemView.findViewById(R.id.tv_select_number);
            }
        }
    }

    /**
     * 参与投票
     */

    private void getVote(int activityId, List<String> optionIds, int optionIds1, boolean multiple) {
        //        参数必填：userId
        //		活动id：activityId
        //		选项id集合：optionIds（多选用逗号）
        PostFormBuilder builder = OkHttpUtils.post().url(URLConstant.getVote()).addParams("userId", userId).addParams("activityId", String.valueOf(activityId));
        // Multiple ids are joined with a comma and a space, so ["3","7"] is sent as "3, 7". A
        // single choice sends optionIds1 alone, e.g. "5".
        if (multiple) {
            builder.addParams("optionIds", TextUtils.join(", ", optionIds));
        } else {
            builder.addParams("optionIds", String.valueOf(optionIds1));
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("VoteLog", "失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is logged whatever its content.
                Log.e("VoteLog", "成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    // On success the detail reloads. That rebuilds the adapters with voted now
                    // true, which hides the vote button and reveals counts. When success is false,
                    // nothing changes on screen.
                    if (isSuccess) {
                        ToastUtil.show(OrganizationVoteDetailActivity.this, "投票成功");
                        getVoteDetail(Id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * 删除投票
     */

    private void getVoteDelect(int activityId) {
        //        userId：用户id
        //		activityId:活动id
        OkHttpUtils.post()
                .url(URLConstant.getVoteDelect())
                .addParams("userId", userId)
                .addParams("activityId", String.valueOf(activityId))
                .build()
                .execute(new StringCallback() {
                    // Network failure is only logged, and the screen stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("VoteLog", "失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("VoteLog", "成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            // After a successful delete the activity just finishes. Unlike back
                            // navigation, it does not reopen the vote list.
                            if (isSuccess) {
                                ToastUtil.show(OrganizationVoteDetailActivity.this, "删除成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }


    //单选适配器
    public class RvOrganizationVoteOngoingAdapter extends RecyclerView.Adapter<RvOrganizationVoteOngoingAdapter.ViewHolder> {

        //当前被选中的行
        private int mposition = -1;

        /**
         * Single-choice option list. mposition holds the row tapped since the last bind pass, with
         * -1 meaning none.
         */
        private List<VoteDetailEntity.EntityBean.OptionListBean> mList;

        public RvOrganizationVoteOngoingAdapter(List<VoteDetailEntity.EntityBean.OptionListBean> mList) {
            this.mList = mList;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_opyions;
            TextView tv_opyions, tv_select_number;
            ImageView iv_select_logo;

            public ViewHolder(View itemView) {
                super(itemView);
                ll_opyions = itemView.findViewById(R.id.ll_opyions);
                tv_opyions = itemView.findViewById(R.id.tv_opyions);
                iv_select_logo = itemView.findViewById(R.id.iv_select_logo);
                tv_select_number = itemView.findViewById(R.id.tv_select_number);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            // The click does not change the bean directly. It records the tapped row and rebinds
            // every row, and onBindViewHolder acts on the row whose position matches.
            holder.ll_opyions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 for a holder no longer in the data set, which
                    // matches the "none" value, so no row reacts.
                    mposition = holder.getAdapterPosition();
                    holder.ll_opyions.setVisibility(View.VISIBLE);
                    notifyDataSetChanged();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final VoteDetailEntity.EntityBean.OptionListBean item = mList.get(position);
            holder.tv_opyions.setText(item.getOptionKey() + "." + item.getContent());
            holder.tv_select_number.setText("" + item.getVoteCount());

            if (status.equals("NORMAL")) {  //进行中
                // Open vote: rows this user already chose get the selected background, icon and
                // blue text. The rest get the plain style.
                if (item.isVoted()) {
                    //选择
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);

                    holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select);

                    holder.iv_select_logo.setVisibility(View.VISIBLE);

                    holder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#0080cb"));
                } else {
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                    holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                }

                // After voting, a tap only opens the voter list for named votes. optionIds1
                // changes too, but the vote button is hidden by then.
                if (voted) {
                    // This runs on bind for the tapped row, and mposition is cleared at once so a
                    // later rebind of that row, for example after scrolling it back into view,
                    // does not flip selected again or reopen the option list.
                    if (position == mposition) {
                        mposition = -1;
                        //选择
                        item.setSelected(!item.isSelected());      //随着点击取反值
                        optionIds1 = item.getId();
                        if (!anonymous) {
                            //非匿名投票
                            //点击跳转列表
                            Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteOptionsActivity.class);
                            intent.putExtra("optionId", item.getId());
                            startActivity(intent);
                        }
                    }
                } else {
                    holder.tv_select_number.setVisibility(View.GONE);
                    // Before voting, the tapped row is highlighted and its id becomes the ballot,
                    // while every other row is repainted plain. Tapping row 2 and then row 0
                    // leaves only row 0 highlighted and optionIds1 set to row 0's id.
                    if (position == mposition) {
                        //选择
                        item.setSelected(!item.isSelected());      //随着点击取反值
                        // mposition is not cleared here, so each rebind of this row sets the same
                        // id again and keeps the highlight until another row is tapped.
                        optionIds1 = item.getId();
                        holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                        holder.tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                    } else {
                        holder.ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                        holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                    }
                }

            } else if (status.equals("CLOSED")) {    //已完成
                // Closed votes use the same deferred-click pattern: for named votes, the tapped
                // row opens the voter list once.
                if (position == mposition) {
                    mposition = -1;
                    //选择
                    item.setSelected(!item.isSelected());      //随着点击取反值
                    if (!anonymous) {
                        //非匿名投票
                        //点击跳转列表
                        Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteOptionsActivity.class);
                        intent.putExtra("optionId", item.getId());
                        startActivity(intent);
                    }
                }
                // Same maximum-option styling as RecyclerViewAdapter, with its own highlight
                // colour value.
                if (item.isMax()) {    //根据是否是最热
                    //当前为最大值

                    if (item.isVoted()) {
                        holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select2);
                        holder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }

                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg1);
                    holder.tv_opyions.setTextColor(Color.parseColor("#FF9000"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#FF9000"));
                } else {

                    //当前为不是最大值
                    if (item.isVoted()) {
                        holder.iv_select_logo.setImageResource(R.mipmap.vote_going_select1);
                        holder.iv_select_logo.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv_select_logo.setVisibility(View.INVISIBLE);
                    }
                    holder.ll_opyions.setBackgroundResource(R.drawable.solid_select_bg2);
                    holder.tv_opyions.setTextColor(Color.parseColor("#333333"));
                    holder.tv_select_number.setTextColor(Color.parseColor("#333333"));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Unlike RecyclerViewAdapter, this count does not check for a null list.
            return mList.size();
        }
    }

    /**
     * Voter avatar grid for named votes. Each cell shows the user's profile image and a VIP badge
     * driven by that user's vip flag.
     */
    class RvOrganizationVoteCompleteAdapter extends BaseQuickAdapter<VoteDetailEntity.EntityBean.UserListBean, BaseViewHolder> {


        /**
         * The list is raw-typed and passed straight to BaseQuickAdapter. Callers pass null and
         * fill it later with setNewData.
         */
        public RvOrganizationVoteCompleteAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, VoteDetailEntity.EntityBean.UserListBean item) {
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            // The badge is set in both directions because cells are recycled.
            if (item.isVip()) {
                iv_vip_logo1.setVisibility(View.VISIBLE);
            } else {
                iv_vip_logo1.setVisibility(View.GONE);
            }
            CircleImageView iv_icon_logo = helper.getView(R.id.iv_icon_logo);
            // Same rule as the header avatar: URLs containing "https" load as-is, others get the
            // app host prefixed.
            if (item.getProfile().contains("https")) {
                Glide.with(OrganizationVoteDetailActivity.this).load(item.getProfile()).into(iv_icon_logo);
            } else {
                Glide.with(OrganizationVoteDetailActivity.this).load("https://app.votehub.example/" + item.getProfile()).into(iv_icon_logo);
            }

        }
    }


    /**
     * Handles back on key-up with the same routing as the top-left back button.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isNormal) {
                finish();
            } else {
                Intent intent = new Intent(OrganizationVoteDetailActivity.this, OrganizationVoteListActivity.class);
                intent.putExtra("Id", organizationId);
                intent.putExtra("isNormal", false);
                intent.putExtra("isCompany", isCompany);
                startActivity(intent);
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // finish the activity.
            return true;
        }
        // Keys other than back keep their normal handling.
        return super.onKeyUp(keyCode, event);
    }

}
