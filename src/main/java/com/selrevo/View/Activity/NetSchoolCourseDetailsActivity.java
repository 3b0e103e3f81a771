/*
 * Shows one course's detail page. It fills the title, price and tab views from a detail record
 * that the presenter loads with the "xixixi" extra, or with "linkAddress" when that extra is
 * empty. It also plays the course's lessons in the embedded SampleControlVideo player. The
 * catalogue fragment calls onCourseCatalogue with the course outline, and getVideoUrl then
 * resolves the lesson's stream URLs before setVideoRes builds the player. Viewers who have not
 * bought the course get a trial window that onPlayingProgress enforces. A purchase goes through
 * checkOrder, checkOrderResult, MyCourseBuyActivity and onActivityResult, which changes the shared
 * isOkPlay flag. The vip flag is refreshed asynchronously on every onResume.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.selrevo.Adapter.NetSchoolCourseDetailsFragmentAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.ConversationListEntity;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsCatalogueEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.NetSchoolCourseDetailsPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.GlideLoadUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.NSKUtils;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Fragment.NetSchoolCourseDetailsCatalogueFragment;
import com.selrevo.View.Fragment.NetSchoolCourseDetailsCommentFragment;
import com.selrevo.View.Fragment.NetSchoolCourseDetailsIntroduceFragment;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.playview.CourseListData;
import com.selrevo.playview.SampleControlVideo;
import com.selrevo.playview.SwitchVideoModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player's callback interface, the trial progress listener and the catalogue
 * listener, so the player and the catalogue fragment call straight back into this activity.
 */
public class NetSchoolCourseDetailsActivity extends BaseActivity implements StandardVideoAllCallBack, SampleControlVideo.ProgressListener, NetSchoolCourseDetailsCatalogueFragment.CourseCatalogueListener {
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.ibtn_detail_back)
    ImageView ibtnDetailBack;
    @BindView(R.id.ibtn_detail_collection)
    ImageButton ibtnDetailCollection;
    @BindView(R.id.ibtn_detail_share)
    ImageButton ibtnDetailShare;
    @BindView(R.id.v_detail)
    View vDetail;
    @BindView(R.id.playVideostart)
    ImageView playVideostart;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.layerImage)
    ImageView layerImage;
    @BindView(R.id.detail_player)
    SampleControlVideo videoView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_course_111)
    TextView tvCourse111;
    @BindView(R.id.tv_course_source_price)
    TextView tvCourseSourcePrice;
    @BindView(R.id.tv_course_current_price)
    TextView tvCourseCurrentPrice;
    @BindView(R.id.tv_course_source_price_tv)
    TextView tvCourseSourcePriceTv;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.rl_cost)
    RelativeLayout rlCost;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_course_data)
    TextView tvCourseData;
    @BindView(R.id.viewpage_fragment)
    ViewPager viewpageFragment;
    @BindView(R.id.course_tablayout)
    TabLayout courseTablayout;
    @BindView(R.id.rl_course_buy)
    RelativeLayout rlCourseBuy;
    @BindView(R.id.rl_course_comment)
    RelativeLayout rlCourseComment;
    @BindView(R.id.ed_course_comment)
    EditText edCourseComment;
    @BindView(R.id.ib_information)
    RelativeLayout ibInformation;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @BindView(R.id.layout_pay)
    View payLayout;
    @BindView(R.id.tv_try_watch)
    TextView tryWatchTV;
    /**
     * Written on the background download thread in MakeShareBitmap and read on the main thread by
     * the WeChat share items. It is still null until the first download finishes, so an early
     * share passes null.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Filled in getCourseDetailResult in the order catalogue, introduce, comment, so pager
     * positions 0, 1 and 2 match the titles in titleGathe and the cases in onPageSelected.
     */
    List<Fragment> arrayViewPageFragment;
    private List<String> titleGathe = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    /**
     * Read from preferences in initData; onViewClicked turns a null value into "0", and every
     * login check compares against "0".
     */
    private String userid;
    private NetSchoolCourseDetailsPresenter netSchoolCourseDetailsPresenter;
    private PopupShare share;
    private WXShare wxShare;
    private Tencent mTencent;
    /**
     * Course key preferred over linkAddress whenever it is non-empty, both for loading the detail
     * and for the extra passed on to MyVipActivity.
     */
    private String xixixi;
    /**
     * Also parsed with Integer.valueOf when sharing and passed to the comment fragment's refresh,
     * so it must hold a number in those paths.
     */
    private String linkAddress;
    /**
     * Built in getCourseDetailResult from the course logo; used for the share bitmap, the cover
     * image and both QQ share parameter sets.
     */
    private String imageUrl;
    /**
     * When true, finish() first opens HomeActivity for a logged-in user or WelcomeActivity for
     * user "0".
     */
    private boolean isFenXiang;
    private NetSchoolCourseDetailsCatalogueFragment catalogue;
    private NetSchoolCourseDetailsCommentFragment comment;
    private NetSchoolCourseDetailsIntroduceFragment introduce;
    /**
     * Created on each buy or pay click just before checkOrder, and dismissed by checkOrderResult,
     * which relies on it being non-null.
     */
    private KProgressHUD hud_dialog;
    /**
     * Course text with paragraph tags removed; used as the share description.
     */
    private String introductionStr;
    private List<CourseListData> courseDataList;
    /**
     * Standard-definition stream URL from the NSKUtils callback; null after a failed lookup.
     */
    private String localUrl;
    /**
     * High-definition stream URL. When both URL fields are null, playVideo refuses to start and
     * shows an error toast.
     */
    private String hDUrl;
    private List<SwitchVideoModel> courseDefinition;
    /**
     * Set only in onPrepared; gates the fullscreen handling in onConfigurationChanged and the
     * player release in onDestroy.
     */
    protected boolean isPlay;
    protected boolean isPause;
    private final String TAG = "ceshi";
    private String integral;
    protected OrientationUtils orientationUtils;
    /**
     * Null until getCourseDetailResult succeeds, while the click handlers and result callbacks
     * read it without a null check.
     */
    private NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity;
    /**
     * Points at the newest download thread, so a finishing download can tell whether it is still
     * current; onDestroy quits it.
     */
    private volatile HandlerThread mHandlerThread;
    /**
     * Progress dialog for the customer-service lookup; created in getClient and dismissed in
     * getClientResult.
     */
    private PressDialog dialog;
    /**
     * False until a getVip response arrives with success true; it unlocks commenting and the
     * member label without a purchase.
     */
    private boolean vip;

    @Override
    protected String getPageName() {
        return "课程详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_netschoolcoursedetail;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is locked to portrait; landscape playback goes through the player's window
        // fullscreen instead.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        // A "pay_bundle" extra opens the purchase screen at once. fromVideoCourseListBuy then
        // makes any result other than 3 close this page too, in onActivityResult.
        Bundle payBundle = getIntent().getBundleExtra("pay_bundle");
        if (payBundle != null) {
            fromVideoCourseListBuy = true;
            Intent intent = new Intent(this, MyCourseBuyActivity.class);
            intent.putExtras(payBundle);
            startActivityForResult(intent, 0);
        }
        // Resume position in milliseconds; setVideoRes consumes it once.
        continuePosition = getIntent().getLongExtra("position", 0);
        // Order matters: initView creates the fragments that getCourseDetailResult later fills,
        // and initData creates the presenter that init calls.
        initPressDialog();
        initView();
        initData();
        init();
    }

    private long continuePosition;

    /**
     * Builds the loading dialog that stays up until getVideoUrl's callback fires, or until
     * onCourseCatalogue finds no video.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(NetSchoolCourseDetailsActivity.this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
                // Reacting only to the first key-up of the back key closes the page once per
                // press. Returning false still lets the dialog process the key.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    private boolean fromVideoCourseListBuy;

    private void initView() {
        //字数控制
        edCourseComment.setFilters(new InputFilter[]{new MaxTextLengthFilter(NetSchoolCourseDetailsActivity.this, 300)});//最大输入长度为300
        //获取腾讯对象mTencent
        mTencent = TencentUtil.newInstance(this);
        //微社分享工具类
        wxShare = new WXShare(this);
        //把AppId注册到微信里面
        wxShare.regToWx();
        // The three fragments are created once here and reused; their arguments are attached
        // later, when the detail result arrives.
        catalogue = new NetSchoolCourseDetailsCatalogueFragment();
        catalogue.setactivity(this);
        comment = new NetSchoolCourseDetailsCommentFragment();
        introduce = new NetSchoolCourseDetailsIntroduceFragment();
        // The player's own start button stays hidden; playback is started from playVideostart or
        // the buy and pay buttons through playVideo.
        videoView.getStartButton().setVisibility(View.GONE);

        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    private void initData() {
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        netSchoolCourseDetailsPresenter = new NetSchoolCourseDetailsPresenter(this);
    }

    /**
     * Exposes the shared play-state bean, which the player callbacks and onAutoComplete update.
     */
    public CoursePlayBean getCoursePlayBean() {
        return coursePlayBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The member flag is re-queried on each resume, so a membership bought in another screen
        // takes effect when the user comes back. The play state is reset to 1, the value the pause
        // and stop callbacks use.
        getVip();
        coursePlayBean.setPlayState(1);
    }


    private void init() {
        //隐藏底部评论布局
        rlCourseBuy.setVisibility(View.VISIBLE);
        rlCourseComment.setVisibility(View.GONE);

        Intent intent = getIntent();
        //调取详情页的地址
        linkAddress = intent.getStringExtra("linkAddress");
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        xixixi = intent.getStringExtra("xixixi");
        // Both branches load the same detail through the presenter; only the key differs, with
        // xixixi winning when present.
        if (!TextUtils.isEmpty(xixixi)) {
            netSchoolCourseDetailsPresenter.getCourseDetail(xixixi);

        } else {
            netSchoolCourseDetailsPresenter.getCourseDetail(linkAddress);

        }
        //进行ViewPage的滑动监听
        viewpageFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only position 2, the comment tab, swaps the buy bar for the comment input;
                // positions 0 and 1 show the buy bar.
                switch (position) {
                    case 0:
                        rlCourseBuy.setVisibility(View.VISIBLE);
                        rlCourseComment.setVisibility(View.GONE);
                        break;
                    case 1:
                        rlCourseBuy.setVisibility(View.VISIBLE);
                        rlCourseComment.setVisibility(View.GONE);
                        break;
                    case 2:
                        rlCourseBuy.setVisibility(View.GONE);
                        rlCourseComment.setVisibility(View.VISIBLE);
                        break;
                }

                viewpageFragment.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    /**
     * Handles the presenter's reply to checkOrder. The JSON has success, message and an entity
     * string holding flag and orderNolist. A true flag sends the first pending order to
     * MyCourseBuyActivity with pay=2. A false flag sends the course entity with pay=1. Both use
     * request code 0, which onActivityResult handles.
     */
    public void checkOrderResult(boolean isConnect, String json) {
        if (isConnect) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    String entityStr = jsonObject.getString("entity");
                    JSONObject entityObject = new JSONObject(entityStr);
                    // The integral value is re-read from the loaded course so that both purchase
                    // bundles carry the current value.
                    integral = netSchoolCourseDetailsEntity.getEntity().getCourse().getIntegral();
                    boolean flag = entityObject.getBoolean("flag");
                    if (flag) {
                        JSONArray orderIds = entityObject.getJSONArray("orderNolist");
                        NetSchoolCourseDetailsEntity.EntityBean.CourseBean coursebean = netSchoolCourseDetailsEntity.getEntity().getCourse();
                        String timageUrl = coursebean.getLogo();
                        String tcourseName = coursebean.getCourseName();
                        float tcourseCost = coursebean.getCurrentPrice();
                        int courseId = coursebean.getCourseId();
                        // Only the first order number is used; an empty orderNolist throws
                        // JSONException, which the catch below prints without opening the purchase
                        // screen.
                        int orderId = orderIds.getInt(0);
                        MyIndentEntity.EntityBean.OrderListBean orderListBean = new MyIndentEntity.EntityBean.OrderListBean();
                        List<MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean> trxorderDetailLists = new ArrayList<>();
                        MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean trxorderDetailListBean = new MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean();
                        trxorderDetailListBean.setCourseImgUrl(timageUrl);
                        trxorderDetailListBean.setCourseName(tcourseName);
                        trxorderDetailListBean.setCurrentPirce(String.valueOf(tcourseCost));
                        trxorderDetailListBean.setCourseId(courseId);
                        trxorderDetailLists.add(trxorderDetailListBean);
                        orderListBean.setTrxorderDetailList(trxorderDetailLists);
                        orderListBean.setOrderId(orderId);
                        Intent intent = new Intent();
                        intent.setClass(NetSchoolCourseDetailsActivity.this, MyCourseBuyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("courseOrgoods", 1);
                        bundle.putInt("pay", 2);
                        bundle.putString("integral", integral);
                        bundle.putSerializable("order_entity", orderListBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(NetSchoolCourseDetailsActivity.this, MyCourseBuyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("courseOrgoods", 1);
                        bundle.putInt("pay", 1);
                        bundle.putString("integral", integral);
                        Gson gson = new Gson();
                        Log.d("dfvfgnrtg", gson.toJson(netSchoolCourseDetailsEntity.getEntity()));
                        bundle.putSerializable("course_entity", netSchoolCourseDetailsEntity.getEntity());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    }

                    // Posts another dismissal of the same HUD 150 ms later, on top of the one at
                    // the end of this method.
                    scheduleDismiss();
                } else {
                    ToastUtil.show(NetSchoolCourseDetailsActivity.this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, including no connection, success false and a JSON error, so the
        // HUD never stays on screen.
        hud_dialog.dismiss();
    }

    /**
     * Reply to getClient. The lookup dialog is dismissed first. A null entity, or a bound waiter
     * that is null or blank, ends here silently. Otherwise a private chat opens with the course
     * logo, name and id attached.
     */
    public void getClientResult(final ConversationListEntity conversationListEntity) {
        dialog.dismiss();
        if (conversationListEntity != null) {
            String client = conversationListEntity.getEntity().getBind_waiter();
            if (client == null || TextUtils.isEmpty(client.trim())) {
                return;
            }
            Intent intent = new Intent(NetSchoolCourseDetailsActivity.this, ChatActivity.class);
            intent.putExtra("type", "private");
            intent.putExtra("state", "客服咨询");
            intent.putExtra("targetId", client);
            //传递类型
            intent.putExtra("inType", 1);
            //传递课程图标
            String timg = netSchoolCourseDetailsEntity.getEntity().getCourse().getLogo();
            intent.putExtra("img", timg);
            //传递课程名称
            String tname = netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseName();
            intent.putExtra("courseName", tname);
            //传递课程id
            int tid = netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId();
            intent.putExtra("typeId", tid);
            startActivity(intent);
        }
    }

    //各种监听方法
    @OnClick({R.id.ibtn_detail_back, R.id.ibtn_detail_share, R.id.bt_course_buy,
            R.id.ibtn_detail_back_1, R.id.ibtn_detail_collection, R.id.ib_information, R.id.bt_course_comment_sumbit, R.id.btn_vip, R.id.btn_pay, R.id.playVideostart})
    public void onViewClicked(View view) {
        // A missing user id is treated as logged out ("0") by every case below.
        if (userid == null) {
            userid = "0";
        }
        switch (view.getId()) {
            case R.id.ibtn_detail_back:
            case R.id.ibtn_detail_back_1:
                finish();
                break;
            case R.id.ibtn_detail_share:
                // Both userid and linkAddress are parsed with Integer.valueOf here, so a
                // non-numeric value throws before the popup opens.
                URLConstant.getShareAdd(Integer.valueOf(userid), Integer.valueOf(linkAddress), 0, 0, 0, "COURSE");
                NetSchoolCourseDetailsEntity.EntityBean.CourseBean coursebean = netSchoolCourseDetailsEntity.getEntity().getCourse();
                int tagId = coursebean.getCourseId();
                //进行分享
                final String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "course");
                //分享标题
                final String title = coursebean.getCourseName();
                //分享摘要
                final String description = introductionStr;
                // A new popup is created on each share click and anchored to the bottom of the
                // player view.
                share = new PopupShare(this);
                share.showAtLocation((View) this.findViewById(R.id.detail_player),
                        Gravity.BOTTOM, 0, 0);
                //设置分享的监听
                share.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                    @Override
                    public void onPopItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.lly_share_wx:
                                // The two WeChat items differ only in the final argument, 0 here
                                // and 1 for the friend item; both use whatever shareBitmap holds
                                // at that moment.
                                wxShare.wx_share(shareUrl, title, shareBitmap, description, 0);
                                share.dismiss();
                                break;
                            case R.id.lly_share_friend:
                                wxShare.wx_share(shareUrl, title, shareBitmap, description, 1);
                                share.dismiss();
                                break;
                            case R.id.lly_share_qq:
                                //分享到qq
                                mTencent.shareToQQ(NetSchoolCourseDetailsActivity.this, TencentUtil.getShareQQParam(shareUrl, title, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                                share.dismiss();
                                break;
                            case R.id.lly_share_qzone:
                                //分享到qZone
                                mTencent.shareToQzone(NetSchoolCourseDetailsActivity.this, TencentUtil.getShareQZoneParam(shareUrl, title, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                                share.dismiss();
                                break;
                            case R.id.lly_share_link:
                                // The URL is copied only on API 11 and up, but the success toast
                                // is shown on every version.
                                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                                    cm.setPrimaryClip(mClipData);
                                }
                                ToastUtil.show(NetSchoolCourseDetailsActivity.this, "链接复制成功");
                                share.dismiss();
                                break;
                            case R.id.tv_share_btn_cancel:
                                share.dismiss();
                                break;
                        }
                    }
                });
                break;
            case R.id.bt_course_buy:
                // Not logged in opens the login page. An entitled viewer plays the video at once.
                // Otherwise the HUD appears and checkOrder starts the purchase path that continues
                // in checkOrderResult.
                integral = netSchoolCourseDetailsEntity.getEntity().getCourse().getIntegral();
                if (userid.equals("0")) {
                    startActivity(new Intent(NetSchoolCourseDetailsActivity.this, LoginActivity.class));
                } else {
                    if (isOkPlay) {
                        playVideo();
                    } else {
                        hud_dialog = KProgressHUD.create(NetSchoolCourseDetailsActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                        netSchoolCourseDetailsPresenter.checkOrder(userid, String.valueOf(netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId()));

                    }
                }
                break;
            case R.id.ibtn_detail_collection:
                if (userid.equals("0")) {
                    startActivity(new Intent(NetSchoolCourseDetailsActivity.this, LoginActivity.class));
                } else {
                    int courseId = netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId();
                    // The toggle direction comes from the entity's favourite flag, which
                    // setCollection keeps in step with each successful server reply.
                    boolean isFavorites = netSchoolCourseDetailsEntity.getEntity().isIsFavorites();
                    if (isFavorites) {
                        netSchoolCourseDetailsPresenter.cancelCourseCollect(courseId);
                    } else {
                        netSchoolCourseDetailsPresenter.courseCollect(courseId);
                    }
                }
                break;
            case R.id.ib_information:
                if (userid.equals("0")) {
                    startActivity(new Intent(NetSchoolCourseDetailsActivity.this, LoginActivity.class));
                } else {
                    // Shows a lookup dialog and asks the presenter for the bound service account;
                    // the reply arrives in getClientResult.
                    getClient(userid);
                }
                break;
            case R.id.bt_course_comment_sumbit:
                if (userid.equals("0")) {
                    startActivity(new Intent(NetSchoolCourseDetailsActivity.this, LoginActivity.class));
                } else {
                    // Commenting needs a purchase (isIsok) or membership (vip). Text is trimmed
                    // first, so whitespace-only input gets the empty-message toast.
                    boolean isOk = netSchoolCourseDetailsEntity.getEntity().isIsok();
                    if (isOk) {
                        String courseComment = edCourseComment.getText().toString().trim();
                        if (courseComment != null && !TextUtils.isEmpty(courseComment)) {
                            netSchoolCourseDetailsPresenter.commentSubmit(netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId(), courseComment);
                        } else {
                            ToastUtil.show(context, "请不要发送空消息");
                        }
                    } else {
                        if (vip) {
                            String courseComment = edCourseComment.getText().toString().trim();
                            if (courseComment != null && !TextUtils.isEmpty(courseComment)) {
                                netSchoolCourseDetailsPresenter.commentSubmit(netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId(), courseComment);
                                return;
                            } else {
                                ToastUtil.show(context, "请不要发送空消息");
                            }
                        } else {
                            ToastUtil.show(NetSchoolCourseDetailsActivity.this, "请先购买此课程再评论");
                        }
                    }
                }
                break;
            // Opens the membership page with the same course key that init used, then closes this
            // page.
            case R.id.btn_vip:
                Intent intent = new Intent(this, MyVipActivity.class);
                intent.putExtra("hahaha", true);
                if (!TextUtils.isEmpty(xixixi)) {
                    intent.putExtra("xixixi", xixixi);
                } else {
                    intent.putExtra("xixixi", linkAddress);
                }
                startActivity(intent);
                finish();
                break;
            // The pay button shown after the trial ends follows the same path as the buy button.
            case R.id.btn_pay:
                integral = netSchoolCourseDetailsEntity.getEntity().getCourse().getIntegral();
                if (userid.equals("0")) {
                    startActivity(new Intent(NetSchoolCourseDetailsActivity.this, LoginActivity.class));
                } else {
                    if (isOkPlay) {
                        playVideo();
                    } else {
                        hud_dialog = KProgressHUD.create(NetSchoolCourseDetailsActivity.this)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                        netSchoolCourseDetailsPresenter.checkOrder(userid, String.valueOf(netSchoolCourseDetailsEntity.getEntity().getCourse().getCourseId()));

                    }
                }
                break;
            case R.id.playVideostart:
                playVideo();
                break;
        }
    }

    /**
     * 缓存bitmap 用于微信分享
     *
     * @param url
     */
    public void MakeShareBitmap(final String url) {
        // The download runs on a background looper so the main thread is not blocked.
        // Each thread quits once its download is done. A failed download is printed and leaves
        // shareBitmap unchanged, and a download started by an earlier call does not overwrite it.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        Handler subThreadHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                    // Compares this handler's thread with the newest one stored in mHandlerThread.
                    if (getLooper().getThread() == mHandlerThread) {
                        shareBitmap = bitmap;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each thread handles this one message and then stops its own looper.
                getLooper().quit();
            }
        };
        subThreadHandler.sendEmptyMessage(0);
    }

    /**
     * Callback after commentSubmit. The toast text is shown on both outcomes; only a success
     * reloads the comment tab. The input is cleared either way.
     */
    public void commentSubmitResult(boolean issuccess, String message) {
        ToastUtil.show(NetSchoolCourseDetailsActivity.this, "评论成功");
        if (issuccess) {
            comment.refreshComment(linkAddress);
        }
        edCourseComment.setText("");
    }

    /**
     * Reply to courseCollect. The server message is always shown as a toast, and only a successful
     * reply switches the icon and the entity flag to collected. Malformed JSON is printed and
     * changes nothing.
     */
    public void courseCollectResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = (Boolean) jsonObject.get("success");
            String message = jsonObject.getString("message");
            ToastUtil.show(NetSchoolCourseDetailsActivity.this, message);
            if (success) {
                setCollection(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reply to cancelCourseCollect; mirrors courseCollectResult but switches the icon and the flag
     * back to not collected.
     */
    public void cancelCourseCollectResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = (Boolean) jsonObject.get("success");
            String message = jsonObject.getString("message");
            ToastUtil.show(NetSchoolCourseDetailsActivity.this, message);
            if (success) {
                setCollection(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the icon and the entity's favourite flag together, because the next collection click
     * decides add versus cancel from that flag.
     */
    private void setCollection(boolean isCollection) {
        if (isCollection) {
            ibtnDetailCollection.setBackgroundResource(R.drawable.collect_click);
            netSchoolCourseDetailsEntity.getEntity().setIsFavorites(true);
        } else {
            ibtnDetailCollection.setBackgroundResource(R.drawable.collect);
            netSchoolCourseDetailsEntity.getEntity().setIsFavorites(false);
        }
    }


    /**
     * Shows the lookup dialog, then asks the presenter for the service account; getClientResult
     * dismisses the dialog.
     */
    private void getClient(String userid) {
        dialog = new PressDialog(NetSchoolCourseDetailsActivity.this);
        dialog.setDialogText("小马正在获取会话数据");
        dialog.show();
        netSchoolCourseDetailsPresenter.getClient(userid);
    }

    /**
     * Presenter callback with the loaded course. A null result means the course is gone: a toast
     * is shown and the page closes. Otherwise the course is stored for the click handlers, the
     * header, share data and price views are filled, and the three fragments receive their
     * arguments before the pager adapter is attached.
     */
    public void getCourseDetailResult(NetSchoolCourseDetailsEntity netSchoolCourseDetailsEntity) {
        if (netSchoolCourseDetailsEntity == null) {
            ToastUtil.show(context, "课程已下架");
            finish();
            return;
        }
        this.netSchoolCourseDetailsEntity = netSchoolCourseDetailsEntity;
        introduce.setKefu(netSchoolCourseDetailsEntity);
        //图片地址 名称
        NetSchoolCourseDetailsEntity.EntityBean.CourseBean coursebean = netSchoolCourseDetailsEntity.getEntity().getCourse();

        String tempStr = coursebean.getContext();
        // The pattern "</??p>" matches "<p>" and "</p>", so "<p>Hi</p>" becomes "Hi"; other tags
        // stay, and a null text becomes "".
        introductionStr = tempStr == null ? "" : tempStr.replaceAll("</??p>", "");
        tvCourseTitle.setText(coursebean.getCourseName()+"标题11");
        introduce.setConTitle(coursebean.getCourseName());

        //分享图片地址
        imageUrl = "https://app.example/" + coursebean.getLogo();

        // Starts a new background download for every detail result; only the newest one may set
        // shareBitmap.
        MakeShareBitmap(imageUrl);
        //加载界面图片
        if (Util.isOnMainThread()) {
            //在主线程
            GlideLoadUtils.getInstance().glideLoad(this, imageUrl, courseImage);
        }

        //多少人价格
        introduce.setPerson(coursebean.getPageBuycount());
        tvPurchase.setText(String.valueOf(coursebean.getPageBuycount()) + "人");
        introduce.setConTime(coursebean.getLoseTime());

        tvCourseData.setText("购买后" + coursebean.getLoseTime() + "天");

        //fragment目录
        Bundle bundle = new Bundle();
        // One bundle holding the whole entity is shared by all three fragments.
        bundle.putSerializable("entityBean", netSchoolCourseDetailsEntity.getEntity());
        catalogue.setArguments(bundle);
        comment.setArguments(bundle);
        introduce.setArguments(bundle);

        arrayViewPageFragment = new ArrayList<>();
        arrayViewPageFragment.add(catalogue);
        arrayViewPageFragment.add(introduce);
        arrayViewPageFragment.add(comment);

        setCollection(netSchoolCourseDetailsEntity.getEntity().isIsFavorites());

        titleGathe = new ArrayList<>();
        titleGathe.add("目录");
        titleGathe.add("介绍");
        titleGathe.add("评论");
        courseTablayout.setupWithViewPager(viewpageFragment);
        // The TabLayout's first child is its tab strip, a LinearLayout; dividers are drawn between
        // tabs only, with 30 px padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //获取到tabLayout的mTabStrip属性
            LinearLayout mTabStrip = (LinearLayout) courseTablayout.getChildAt(0);

            mTabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mTabStrip.setDividerPadding(30);

            mTabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_coursedetails_line));
        }
        // A limit equal to the fragment count (3) keeps every tab alive while the user swipes.
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        //适配器
        NetSchoolCourseDetailsFragmentAdapter adapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), arrayViewPageFragment, titleGathe);
        viewpageFragment.setAdapter(adapter);
        // isIsok decides whether the user may watch in full, and so whether the button reads
        // "watch" or "buy".
        isOkPlay = netSchoolCourseDetailsEntity.getEntity().isIsok();
        float currentPrice = netSchoolCourseDetailsEntity.getEntity().getCourse().getCurrentPrice();
        float sourcePrice = netSchoolCourseDetailsEntity.getEntity().getCourse().getSourcePrice();
        introduce.setYuanjia(sourcePrice);
        introduce.setJiage(currentPrice);
        // For an entitled viewer a current price of 0 shows the free label instead of prices; for
        // example 0.0 hides rlCost. A non-entitled viewer always sees prices, even 0. The original
        // price appears only when it is above 0.
        if (isOkPlay) {
            btCourseBuy.setText("立即观看");
            if (currentPrice == 0) {
                rlCost.setVisibility(View.GONE);
                tvFree.setVisibility(View.VISIBLE);
            } else {
                rlCost.setVisibility(View.VISIBLE);
                tvFree.setVisibility(View.GONE);
                //是否有原价
                if (sourcePrice > 0) {
                    tvCourseSourcePriceTv.setVisibility(View.VISIBLE);
                    tvCourseSourcePrice.setVisibility(View.VISIBLE);
                    vDetail.setVisibility(View.VISIBLE);
                    tvCourseSourcePrice.setText(String.valueOf(sourcePrice));
                } else {
                    tvCourseSourcePriceTv.setVisibility(View.GONE);
                    tvCourseSourcePrice.setVisibility(View.GONE);
                    vDetail.setVisibility(View.GONE);
                }
                tvCourseCurrentPrice.setText(String.valueOf(currentPrice));
            }
        } else {
            // The progress listener is registered only for viewers who may not watch in full, so
            // onPlayingProgress enforces the trial only for them.
            videoView.setProgressListener(this);
            btCourseBuy.setText("立即购买");
            rlCost.setVisibility(View.VISIBLE);
            tvFree.setVisibility(View.GONE);
            //是否有原价
            if (sourcePrice > 0) {
                tvCourseSourcePriceTv.setVisibility(View.VISIBLE);
                tvCourseSourcePrice.setVisibility(View.VISIBLE);
                tvCourseSourcePrice.setText(String.valueOf(sourcePrice));
                vDetail.setVisibility(View.VISIBLE);
            } else {
                tvCourseSourcePriceTv.setVisibility(View.GONE);
                tvCourseSourcePrice.setVisibility(View.GONE);
                vDetail.setVisibility(View.GONE);
            }
            tvCourseCurrentPrice.setText(String.valueOf(currentPrice));
        }
    }

    /**
     * The rotation change is passed to the player only after onPrepared and while the activity is
     * not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * Back first returns the player to portrait. If the player was in window fullscreen, that is
     * undone and the page stays open. Otherwise the page finishes 190 ms later with the custom
     * transition, and the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orientationUtils != null) {
                orientationUtils.backToProtVideo();
            }
            if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                return false;
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
            }, 190);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Request code 0 is the purchase screen. Result 3 with isBuySuccess unlocks the course here:
     * the trial listener is removed, the trial and pay views are hidden, and the same result is
     * passed on to this page's caller. Any other result closes the page only when it was opened
     * with a pay bundle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == 3) {
                boolean isBuySuccess = data.getBooleanExtra("isBuySuccess", false);
                if (isBuySuccess) {
                    isOkPlay = true;
                    netSchoolCourseDetailsEntity.getEntity().setIsok(true);
                    videoView.setProgressListener(null);
                    tryWatchTV.setVisibility(View.GONE);
                    payLayout.setVisibility(View.GONE);
                    btCourseBuy.setText("立即观看");
                    setResult(3, data);
                }
            } else {
                if (fromVideoCourseListBuy) finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the NSKUtils singleton for the stream URLs of videoId. Both callbacks dismiss the
     * loading dialog and rebuild the player through setVideoRes. On error both URL fields are
     * null, so a later play attempt shows the invalid-video toast.
     */
    public void getVideoUrl(String videoId) {

        NSKUtils.getInstance().setNskNetworkResultUrlListener(new NSKUtils.NskNetworkResultUrlListener() {
            @Override
            public void nskNetworkResultUrl(String sDLocalUrl, String hDLocalUrl, String audioUrl) {
                if (pressDialog != null) pressDialog.dismiss();
                localUrl = sDLocalUrl;
                hDUrl = hDLocalUrl;
                setVideoRes();
            }

            @Override
            public void nskNetworkResultUrlError(Throwable throwable) {
                if (pressDialog != null) pressDialog.dismiss();
                localUrl = null;
                hDUrl = null;
                setVideoRes();
            }
        }, videoId);
    }


    /**
     * Set once the first changeCourse call runs. After that, setVideoRes may auto-play, and every
     * getGSYVideoPlayer call hides the start button.
     */
    protected boolean isChangeCourse;

    /**
     * True when the viewer may watch in full; set from the detail and switched to true after a
     * successful purchase.
     */
    private boolean isOkPlay;

    /**
     * Trial length in seconds from setTryWatch; onPlayingProgress compares it against the position
     * in milliseconds.
     */
    private int tryWatchSeconds;

    /**
     * Current lesson name and play state. onAutoComplete uses the name to find the next lesson,
     * and the click callbacks switch the state between 1 and 2.
     */
    public CoursePlayBean coursePlayBean = new CoursePlayBean();

    /**
     * Chooses the label over the player. Members always see the member-free label, and entitled
     * non-members see nothing. A non-entitled non-member gets a trial of max(15, duration/10)
     * seconds, shown as minutes and seconds. For example 600 gives 60, "1分钟"; 1000 gives 100,
     * "1分钟40秒"; 125 gives 15, "15秒".
     */
    private void setTryWatch(int videoDuration) {
        if (isOkPlay) {
            if (vip) {
                tryWatchTV.setVisibility(View.VISIBLE);
                tryWatchTV.setText("会员限时免费");
            } else {
                tryWatchTV.setVisibility(View.GONE);
            }
        } else {
            if (vip) {
                tryWatchTV.setVisibility(View.VISIBLE);
                tryWatchTV.setText("会员限时免费");
            } else {
                tryWatchSeconds = Math.max(15, videoDuration / 10);
                int minute = tryWatchSeconds / 60;
                int second = tryWatchSeconds % 60;
                StringBuilder sb = new StringBuilder();
                if (minute > 0) {
                    sb.append(minute);
                    sb.append("分钟");
                }
                if (second > 0) {
                    sb.append(second);
                    sb.append("秒");
                }
                tryWatchTV.setText(getString(R.string.video_try_watch_time, sb.toString()) + "，会员可免费观看");
                tryWatchTV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs at least one resolved URL. It hides the cover, trial label and start overlay, then
     * toggles the player between play and pause.
     */
    private void playVideo() {
        if (localUrl == null && hDUrl == null) {
            ToastUtil.show(context, "视频非法或不存在，请联系客服！");
        } else {
            tryWatchTV.setVisibility(View.GONE);
            playVideostart.setVisibility(View.GONE);
            layerImage.setVisibility(View.GONE);
            courseImage.setVisibility(View.GONE);
            videoView.videoPlayPause();
        }
    }

    /**
     * Switches to another lesson. It resets the player and its speed, re-arms the trial listener
     * for non-entitled viewers (onPlayingProgress removes it after a trial ends), shows the
     * loading dialog, resolves the new URL, recomputes the trial and restores the cover overlay.
     */
    public void changeCourse(String videoId, int videoDuration) {
        videoView.onVideoReset();
        videoView.setChangeSpeedUI(1);
        if (!isOkPlay) videoView.setProgressListener(this);
        isChangeCourse = true;
        pressDialog.show();
        getVideoUrl(videoId);
        setTryWatch(videoDuration);
        playVideostart.setVisibility(View.VISIBLE);
        layerImage.setVisibility(View.VISIBLE);
        courseImage.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the player after a URL lookup: UI resources first, then the option builder (which
     * also creates orientationUtils), then the lesson and definition lists, then the one-time seek
     * and any auto-play.
     */
    private void setVideoRes() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        setVideoUrlData();
        if (continuePosition > 0) {
            // Resumes 3 s early and never below 0: 10000 ms seeks to 7000, 2000 seeks to 0.
            // Resetting continuePosition makes later lesson changes start from the beginning.
            videoView.setSeekOnStart(Math.max(0, continuePosition - 3000));
            continuePosition = 0;
        }
        videoView.getStartButton().setVisibility(View.GONE);
        // After a lesson change an entitled viewer starts playing at once; others get the start
        // overlay back.
        if (isChangeCourse) {
            if (isOkPlay) {
                playVideo();
            } else {
                playVideostart.setVisibility(View.VISIBLE);
            }
        }
        videoView.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    // While the screen is locked the orientation handler is disabled, so rotation
                    // does not leave the locked view.
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        videoView.gotoPlay("onLine");
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Sets the fullscreen and shrink icons and hides the player's back button and title bar in the
     * embedded view.
     */
    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.mipmap.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.mipmap.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.mipmap.back);
        videoView.getBackButton().setVisibility(View.GONE);
        videoView.getTitleTextView().setVisibility(View.GONE);
    }

    /**
     * initVideo has to run before the options are applied, because the callbacks and the
     * fullscreen button use the orientationUtils it creates; onPrepared throws without it.
     */
    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }


    /**
     * A new orientation handler is created on each rebuild and stays disabled until onPrepared
     * enables it. The fullscreen button rotates the screen and opens window fullscreen without the
     * action bar and status bar.
     */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.resolveByClick();
                    getGSYVideoPlayer().startWindowFullscreen(NetSchoolCourseDetailsActivity.this, true, true);
                }
            });
        }
    }

    /**
     * Every lesson of every chapter in catalogue order, flattened by onCourseCatalogue;
     * onAutoComplete walks it to pick the next lesson.
     */
    private ArrayList<NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean.KpointListBean> courseLists;

    private PressDialog pressDialog;

    /**
     * Gives the player a one-entry lesson list with the standard URL, and a definition list
     * holding only the URLs that are not null, standard before high. For example, with only hDUrl
     * set the list has just the high entry.
     */
    private void setVideoUrlData() {
        courseDataList = new ArrayList<>();
        CourseListData courseListData = new CourseListData();
        courseListData.courseUrl = localUrl;
        courseListData.courseName = name;
        courseDataList.add(courseListData);
        videoView.setCourseList(courseDataList);


        courseDefinition = new ArrayList<>();
        if (localUrl != null) {
            SwitchVideoModel localData = new SwitchVideoModel("标清", localUrl);
            courseDefinition.add(localData);
        }
        if (hDUrl != null) {
            SwitchVideoModel hdData = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(hdData);
        }
        videoView.setTypeList(courseDefinition);
    }

    private final String name = "测试课程1";

    /**
     * The source prefers the HD URL, then the SD URL, skipping any that contain "localhost"; when
     * neither qualifies the URL is "". For example a local HD address with a remote SD address
     * plays SD. Caching is off and every callback goes to this activity.
     */
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        String source = "";
        if (hDUrl != null && !hDUrl.contains("localhost")) {
            source = hDUrl;
        } else if (localUrl != null && !localUrl.contains("localhost")) {
            source = localUrl;
        }
        return new GSYVideoOptionBuilder()
                .setUrl(source)
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1f)
                .setStandardVideoAllCallBack(this);
    }

    /**
     * Besides returning the player, it hides the start button once a lesson change has happened.
     */
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        if (isChangeCourse) {
            videoView.getStartButton().setVisibility(View.GONE);
        }
        return videoView;
    }


    /**
     * Dismisses the purchase HUD 150 ms after the purchase screen is started.
     */
    private void scheduleDismiss() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hud_dialog.dismiss();
            }
        }, 150);
    }

    @Override
    public void onBackPressed() {
        // A screen type of 0, the value of ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, makes back
        // press the fullscreen button instead of leaving.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            videoView.getFullscreenButton().performClick();
            return;
        }
        // The callbacks are detached before all players are released, so release events do not
        // reach the closing page.
        videoView.setStandardVideoAllCallBack(null);
        GSYVideoPlayer.releaseAllVideos();
        finish();
    }


    /**
     * Fires when a stream is ready. Rotation is enabled and isPlay is set, which later allows the
     * fullscreen handling and the release in onDestroy.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        orientationUtils.setEnable(true);
        isPlay = true;
    }

    /**
     * Tells the catalogue to update its play marker and records state 2, the value the start and
     * resume clicks use.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
        catalogue.changePlayState();
        coursePlayBean.setPlayState(2);
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    /**
     * Records state 1 on pause, the same value onResume and onAutoComplete set.
     */
    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon:  暂停 ");
        catalogue.changePlayState();
        coursePlayBean.setPlayState(1);
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    /**
     * Resuming restores state 2 and updates the catalogue marker again.
     */
    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon:  播放");
        catalogue.changePlayState();
        coursePlayBean.setPlayState(2);

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    /**
     * Finds the index of the last lesson whose name equals the current one and plays the one after
     * it. With 5 lessons and a current index of 2, lesson 3 plays; at index 4 the check 4 <= 3
     * fails and playback stops. An unmatched name leaves the index at -1 and does nothing.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e("onAutoComplete", "播放完成 url: " + url);
        if (courseLists != null && courseLists.size() > 0) {
            int courseIndex = -1;
            String CurrentCourseName = coursePlayBean.getName();
            for (int i = 0; i < courseLists.size(); i++) {
                if (CurrentCourseName.equals(courseLists.get(i).getName())) {
                    courseIndex = i;
                }
            }
            if (courseIndex != -1 && courseIndex <= courseLists.size() - 2) {
                NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean.KpointListBean kPointListBean = courseLists.get(courseIndex + 1);
                catalogue.changePlayState();
                coursePlayBean.setName(kPointListBean.getName());
                coursePlayBean.setPlayState(1);
                changeCourse(kPointListBean.getVideoUrl(), kPointListBean.getDuration());
            }
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    /**
     * Leaving fullscreen returns the screen to portrait when the orientation handler exists.
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.i(TAG, "onClickStartIcon: ");
    }

    /**
     * 试听时间
     *
     * @param progress
     * @param position
     * @param duration
     */
    @Override
    public void onPlayingProgress(int progress, long position, long duration) {
        if (!isOkPlay && position > tryWatchSeconds * 1000L) {
            if (videoView.isIfCurrentIsFullscreen()) {
                videoView.clearFullscreenLayout();
            }
            // 2 = 正在播放
            if (videoView.getCurrentState() == 2) {
                videoView.videoPlayPause();
            }


            String name = "zhifuyindao";
            String key = "zhifu";
            SharedPreferences sharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE);
            String yinCang = sharedPreferences.getString(key, "");

            if (yinCang.equals("true" + "_" + userid)) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            payLayout.setVisibility(View.VISIBLE);

            videoView.setProgressListener(null);
        }
    }

    /**
     * 选择课时进行播放
     *
     * @param netSchoolCourseCatalogue
     */
    @Override
    public void onCourseCatalogue(NetSchoolCourseDetailsCatalogueEntity netSchoolCourseCatalogue) {
        //判断目录一是否有数据
        String videoId = "";
        int videoDuration = 0;
        try {
            NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean.KpointListBean kpoint = netSchoolCourseCatalogue.getEntity().getParentKpointList().get(0).getKpointList().get(0);
            videoId = kpoint.getVideoUrl();
            videoDuration = kpoint.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(videoId)) {
            pressDialog.dismiss();
            return;
        }

        getVideoUrl(videoId);

        setTryWatch(videoDuration);

        //判断目录一至目录n有数据
        if ((netSchoolCourseCatalogue.getEntity().getParentKpointList() != null) && netSchoolCourseCatalogue.getEntity().getParentKpointList().size() > 0) {
            courseLists = new ArrayList<>();
            for (int i = 0; i < netSchoolCourseCatalogue.getEntity().getParentKpointList().size(); i++) {
                //判断目录二至目录n有数据
                List<NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean.KpointListBean> kpointList = netSchoolCourseCatalogue.getEntity().getParentKpointList().get(i).getKpointList();
                if (kpointList != null && kpointList.size() > 0) {
                    for (int n = 0; n < kpointList.size(); n++) {
                        courseLists.add(kpointList.get(n));
                    }
                }
            }
        }


    }

    /**
     * Pauses the current player and sets isPause, which blocks onConfigurationChanged from
     * forwarding rotations.
     */
    @Override
    protected void onPause() {
        super.onPause();
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    /**
     * Cancels OkHttp requests tagged with this activity and clears Glide's memory cache on the
     * main thread. The player is released only if it was ever prepared, then the rotation listener
     * and the newest download thread are stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * Pages opened from a share link hand off to the home page for logged-in users, or to the
     * welcome page for user "0", before closing.
     */
    @Override
    public void finish() {
        if (isFenXiang) {
            if (!"0".equals(userid)) {
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        super.finish();
    }

    //判断是否是会员
    public void getVip() {
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("VipRequest", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("VipRequest", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                vip = entity.getBoolean("vip");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * Plain holder for the current lesson's name and play state. The state is 1 after pause, stop
     * or activity resume, and 2 after a start or resume click.
     */
    public static class CoursePlayBean {
        String name;
        int playState;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlayState() {
            return playState;
        }

        public void setPlayState(int playState) {
            this.playState = playState;
        }
    }

}
