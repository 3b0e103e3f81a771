/*
 * Shows one forum post with its comment thread and lets the user comment, reply, like, collect and
 * share it. onCreate binds views and fills the emoticon token list, then initData reads the post
 * and user ids, sets up the adapters and WebView and starts the detail and first comment-page
 * requests, and event() attaches the list, emoticon, text and keyboard listeners. Network
 * callbacks update fields shared across the screen, such as postEntity, totalPraiseNum,
 * isCollection and the reply target (commentParentId, commenttoUserId, commenttofirstId,
 * commentLv2IntoPosition), which later clicks and the send path read. Emoticon tokens in comment
 * text and in the input box become image spans through getImageTextData, and a background
 * HandlerThread prepares the cover bitmap for the share panel. finish() either opens another
 * screen for shared-link launches or returns the post id as an activity result.
 */
package com.selrevo.local.activity;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.IM.FriendInfoMessage;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.local.adapter.EmoticonRvAdapter;
import com.selrevo.local.adapter.PostCommentLv2RvAdapter;
import com.selrevo.local.bean.EmoticonNodeBean;
import com.selrevo.local.bean.postBean.PostCommentBean;
import com.selrevo.local.bean.postBean.PostDetailBean;
import com.selrevo.local.bean.postBean.SingleCommentBean;
import com.selrevo.local.custom.CustomImageSpan;
import com.selrevo.local.custom.KeyboardListener;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowsePostActivity extends BaseActivity {


    /**
     * 底部栏
     */
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    /**
     * 分享
     */
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * 返回
     */
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    /**
     * 板块名字
     */
    @BindView(R.id.modularTitle)
    TextView modularTitle;

    /**
     * 底图
     */
    @BindView(R.id.ditu)
    ImageView ditu;
    /**
     * 无评论
     */
    @BindView(R.id.ll_wupinglun)
    LinearLayout ll_wupinglun;
    /**
     * 评论列表
     */
    @BindView(R.id.commentRv)
    RecyclerView commentRv;
    /**
     * web_view容器
     */
    @BindView(R.id.webView)
    WebView webView;
    /**
     * 帖子标题
     */
    @BindView(R.id.postTitle)
    TextView postTitleView;
    /**
     * 发帖人
     */
    @BindView(R.id.sendPostName)
    TextView sendPostName;
    /**
     * 发帖人头像
     */
    @BindView(R.id.sendPostPic)
    CircleImageView sendPostPic;
    /**
     * 发帖时间
     */
    @BindView(R.id.sendPostTime)
    TextView sendPostTime;
    /**
     * 评论条数
     */
    @BindView(R.id.commentCount)
    TextView commentCount;
    /**
     * 说点什么
     */
    @BindView(R.id.shuokanfa)
    TextView shuokanfa;


    /**
     * 点赞条数
     */
    @BindView(R.id.fabulousCount)
    TextView fabulousCount;

    /**
     * 收藏
     */
    @BindView(R.id.collectImg)
    ImageView collectImg;


    /**
     * Preview of the comment being answered, filled from the tapped row in the comment click
     * handler and shown inside replyTargetLl.
     */
    @BindView(R.id.commentTargetUserPic)
    CircleImageView commentTargetUserPic;
    @BindView(R.id.commentTargetUserName)
    TextView commentTargetUserName;
    @BindView(R.id.commentTargetContent)
    TextView commentTargetContent;


    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.collectionLL)
    LinearLayout collectionLL;
    @BindView(R.id.fabulousLl)
    LinearLayout fabulousLl;
    @BindView(R.id.postFabulousImg)
    ImageView postFabulousImg;
    @BindView(R.id.replyTargetLl)
    RelativeLayout replyTargetLl;
    @BindView(R.id.fabulousTotalNum)
    TextView fabulousTotalNum;
    @BindView(R.id.iconReply)
    ImageView iconReply;
    @BindView(R.id.emoticonBt)
    ImageView emoticonBt;
    /**
     * Emoticon panel; layoutMoveY always moves it to the same translation as clBottom.
     */
    @BindView(R.id.emoticonRl)
    RelativeLayout emoticonRl;
    @BindView(R.id.emoticonRv)
    RecyclerView emoticonRv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * The heights of topLayout and ll_text set the scroll offset to the comment area in
     * ScrollMove.
     */
    @BindView(R.id.topLayout)
    ConstraintLayout topLayout;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.relLayout)
    RelativeLayout relLayout;
    @BindView(R.id.shareBlue)
    ImageView shareBlue;
    @BindView(R.id.shareYellow)
    LinearLayout shareYellow;

    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;//评论输入框
    @BindView(R.id.topbar)
    RelativeLayout topbar;//topbar
    @BindView(R.id.zixun_round)
    ImageView zixun_round;//预留的收藏

    /**
     * True when the screen was opened from a shared link (intent extra isFenXiang); finish() then
     * starts a home or welcome screen instead of returning a result.
     */
    private boolean isFenXiang;

    /**
     * Current user's id from local preferences under "userid", defaulting to "0"; finish() treats
     * "0" as not signed in, and it is compared as a string with author ids so one's own profile is
     * not opened.
     */
    private String currentuserid;
    private PostCommentLv2RvAdapter commentRvadapter;
    /**
     * Starts as the intent extra (0 when absent) and is overwritten by fillBasicData with the id
     * from the detail response; used by every post-level request and returned by finish().
     */
    private int postId;
    /**
     * Detail response entity; null until getPostDetail succeeds, which is why the share click does
     * nothing while it is null.
     */
    private PostDetailBean.EntityBean postEntity;
    /**
     * 1-based page number of the comment list; incremented before each load-more request and
     * stepped back by onCommentLoadFailed so a failed page is requested again.
     */
    private int commentCurrentPage = 1;
    /**
     * Whether the current user has liked the post; set from the praise list in fillBasicData and
     * flipped on each successful like request, after which ChangeZanUI reads it to pick +1 or -1.
     */
    private boolean isZanCurrentPost = false;
    //评论列表状态
    private final int NORMAL = 1;
    private final int LOADMORE =2;
    /**
     * NORMAL makes fillCommentData replace the list; LOADMORE makes it append. The load-more
     * listener switches it to LOADMORE and nothing here sets it back.
     */
    private int commentDataState = NORMAL;
    /**
     * Reply target sent with the next comment. All three are 0 for a comment on the post itself;
     * the comment-row click handler fills them and initCommentParms resets them.
     */
    int commentParentId = 0;
    int commenttoUserId = 0;
    int commenttofirstId = 0;
    //  是否评论到二级评论的位置
    int commentLv2IntoPosition = -1;
    /**
     * Comment pinned at the top of the first page when non-null; fillCommentData removes its
     * duplicate from each page before grouping.
     */
    private PostCommentBean.EntityBean.CommentListBean locationCommentBean;
    /**
     * Id of the pinned comment, copied from locationCommentBean when a page is filtered; -1 until
     * then.
     */
    private int comefristcommentId = -1;
    /**
     * Post like count shown in both fabulousCount and fabulousTotalNum; after the initial fill
     * only ChangeZanUI changes it.
     */
    private int totalPraiseNum;
    //  true：进入时滚动到顶部，false：滚动到评论区
    private boolean comeStyle;

    // 输入法键盘监听器
    private KeyboardListener keyboardListener;

    private EmoticonRvAdapter emoticonRvAdapter;
    //是否收藏文章
    private boolean isCollection;
    //表情开关状态
    private boolean isEmoticonOnOFF = false;
    /**
     * The ten bracketed emoticon tokens. Each is exactly four characters, a bracket, two
     * characters and a bracket, which getEmoticonNodeBean relies on when it cuts four-character
     * windows; the same list backs the emoticon grid.
     */
    private ArrayList<String> emoticonStrArr = new ArrayList<>();

    /**
     * ButterKnife binding kept so onDestroy can release the bound views.
     */
    private Unbinder bind;
    //帖子评论数
    private int postCommentTotalNum;
    //分享信息
    private PopupShare shareDialog;
    //腾讯分享
    private Tencent mTencent;

    /**
     * Post title from the detail response, used as the share title; null until the detail loads.
     */
    private String postTitle;
    /**
     * Cover image address for the QQ and Qzone shares; only set when the post has a cover.
     */
    private String imageUrl;
    /**
     * Bitmap for the WeChat shares, written by the worker thread and read on the UI thread, hence
     * volatile; null until the load started by makeShareBitMap finishes.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Most recent worker started by makeShareBitMap; a worker stores its bitmap only while it is
     * still this thread.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;

    private WXShare wxShare;

    private SharedPreferences sharedPreferences;
    /**
     * Time of the last isFastClick call. It is static, so the one-second window is shared by every
     * instance of this screen.
     */
    private static long lastClickTime;

    @Override
    protected String getPageName() {
        return "帖子详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.browse_post_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before initData and event() touch them.
        bind = ButterKnife.bind(this);

        // Filled before initData because the emoticon adapter is built from this list there, and
        // before any text is parsed by getImageTextData.
        emoticonStrArr.add("[崇拜]");
        emoticonStrArr.add("[开心]");
        emoticonStrArr.add("[冷汗]");
        emoticonStrArr.add("[蔑视]");
        emoticonStrArr.add("[色色]");
        emoticonStrArr.add("[伤心]");
        emoticonStrArr.add("[生气]");
        emoticonStrArr.add("[疑问]");
        emoticonStrArr.add("[晕困]");
        emoticonStrArr.add("[着迷]");


        // initData creates the adapters and starts both requests; event() then attaches listeners
        // to those adapters, so this order is required.
        initData();
        event();

        // 初始化高度
        float translationValue = Utils.dp2px(this, 120);
        // Starts with the bottom bar and emoticon panel shifted down by 120dp (240 px at density
        // 2.0) over 50 ms, matching the closed state isEmoticonOnOFF = false; emoticonOnOff later
        // moves both between 0 and this offset.
        layoutMoveY(translationValue, 50);


    }


    // 初始化数据
    private void initData() {
        // Tencent and WeChat clients are prepared here so the share panel can use them later.
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(context);   //初始化分享到微信
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user is stored, the value finish() checks to choose the
        // welcome screen.
        currentuserid = sharedPreferences.getString("userid", "0");

        Intent intent = getIntent();
        postId = intent.getIntExtra("postId", 0);
        // comeStyle defaults to true, meaning ScrollMove goes to the top; false scrolls to the
        // comment area once the detail has loaded.
        comeStyle = intent.getBooleanExtra("comeStyle", true);
        isFenXiang = intent.getBooleanExtra("isFenXiang",false);//别人分享过来  isFenXiang = true
        // Adapter starts with no data; it takes a reply-row layout and a top-level-row layout, and
        // the flat list built by groupingData supplies both kinds of item.
        commentRvadapter = new PostCommentLv2RvAdapter(context, R.layout.item_comment_lv2,
                R.layout.item_comment_lv1, null);
        commentRv.setLayoutManager(new LinearLayoutManager(context));
        commentRv.setAdapter(commentRvadapter);

        emoticonRvAdapter = new EmoticonRvAdapter(emoticonStrArr);
        // Five columns, so the ten tokens fill two rows.
        emoticonRv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
        emoticonRv.setAdapter(emoticonRvAdapter);


        // The two requests run side by side and may answer in either order; neither reads the
        // other's result.
        getPostDetail(postId,currentuserid);
        getPostCommentList(postId, commentCurrentPage);


        WebSettings mWebSettings = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。大视图模式
        mWebSettings.setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        mWebSettings.setSupportZoom(false);     //是否可以缩放，默认true
        mWebSettings.setBuiltInZoomControls(true);  //是否显示缩放按钮，默认false
        mWebSettings.setBlockNetworkImage(false);//设置是否阻止网络图片，默认为false

        mWebSettings.setAllowFileAccess(true); // 允许访问文件
        mWebSettings.setSaveFormData(true); // 设置webview保存表单数据
        mWebSettings.setGeolocationEnabled(true); // 启用地理定位
        mWebSettings.setDomStorageEnabled(true);//启用本地存储功能

        //使支持javascript(js)的window.open方法正常调用
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //自适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The later call replaces the earlier one, so SINGLE_COLUMN is the layout algorithm in
        // effect.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Returning false lets the WebView load a followed link itself instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        // 允许http与https混合加载
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.getSettings().setBlockNetworkImage(false);

        // 允许Cookie及第三方Cookie
        CookieManager mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        mCookieManager.setAcceptThirdPartyCookies(webView, true);

        // Collect and share icons in the top bar start visible; the collect image is set later
        // from the detail response.
        zixun_round.setVisibility(View.VISIBLE);//收藏
        iv_share.setVisibility(View.VISIBLE);


    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the overridden finish(), so shared-link launches are routed onward and
        // normal launches return the post id.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Attaches listeners to views and to the adapters that initData has already created.
     */
    private void event() {

        // 返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each tap reads the item at position in the flat list. Ids ending in Lv2 belong to reply
        // rows, whose bean is the reply itself; the others belong to top-level header rows, whose
        // real comment is held in getItemBean().
        commentRvadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostCommentBean.EntityBean.CommentListBean commentListBean =
                        (PostCommentBean.EntityBean.CommentListBean) adapter.getData().get(position);
                switch (view.getId()) {

                    // 回复二级评论
                    case R.id.commentContentLv2:
                        // Opens the keyboard and a preview of the reply being answered. The new
                        // reply gets this reply as parent, its author as target and its firstId as
                        // thread, so it joins the same thread; position is kept so the posted
                        // reply can be inserted right after this row.
                        SoftKeyboardShow(etSendmessage);
                        replyTargetLl.setVisibility(View.VISIBLE);
                        SpannableString spannableStringLv2 = getImageTextData(commentListBean.getCommentText(), 0);
                        commentTargetContent.setText(spannableStringLv2);
                        commentTargetUserName.setText(commentListBean.getCommentUserName());
                        MyGlideImageLoader.getInstance().displayImage(
                                "https://app.example/" + commentListBean.getUserImg(),
                                R.mipmap.my_user, commentTargetUserPic);
                        commentParentId = commentListBean.getCommentId();
                        commenttoUserId = commentListBean.getCommentUserId();
                        commenttofirstId = commentListBean.getFirstId();
                        commentLv2IntoPosition = position;
                        break;
                    // Likes or unlikes this reply; the position lets the response redraw just this
                    // row.
                    case R.id.fabulousLv2:
                        pointPriaseComment(currentuserid, commentListBean, position);
                        break;

                    //跳转到个人信息页面
                    case R.id.sendPostPicLv2:
                        // No profile screen for one's own comments; ids are compared as strings.
                        if (currentuserid.equals(String.valueOf(commentListBean.getCommentUserId()))) {
                            return;
                        }
                        Intent intent2 = new Intent(context,
                                FriendInfoMessage.class);
                        intent2.putExtra("nickName", commentListBean.getCommentUserName());
                        intent2.putExtra("headPic", commentListBean.getUserImg());
                        intent2.putExtra("userName", commentListBean.getCommentUserName());
                        intent2.putExtra("userid", String.valueOf(commentListBean.getCommentUserId()));
                        context.startActivity(intent2);

                        break;

                    // Same as the reply-row case, but a top-level comment heads its thread, so
                    // firstId is the comment's own id.
                    case R.id.commentContent:
                        SoftKeyboardShow(etSendmessage);
                        replyTargetLl.setVisibility(View.VISIBLE);
                        SpannableString spannableStringLv1 = getImageTextData(commentListBean.getItemBean().getCommentText(), 0);
                        commentTargetContent.setText(spannableStringLv1);
                        commentTargetUserName.setText(commentListBean.getItemBean().getCommentUserName());
                        MyGlideImageLoader.getInstance().displayImage(
                                "https://app.example/" + commentListBean.getItemBean().getUserImg(),
                                R.mipmap.my_user, commentTargetUserPic);
                        commentParentId = commentListBean.getItemBean().getCommentId();
                        commenttoUserId = commentListBean.getItemBean().getCommentUserId();
                        commenttofirstId = commentListBean.getItemBean().getCommentId();
                        commentLv2IntoPosition = position;
                        break;
                    case R.id.fabulous:
                        pointPriaseComment(currentuserid, commentListBean.getItemBean(), position);
                        break;

                    case R.id.sendPostPic:
                        if (currentuserid.equals(String.valueOf(commentListBean.getItemBean().getCommentUserId()))) {
                            return;
                        }
                        Intent intent = new Intent(context,
                                FriendInfoMessage.class);
                        intent.putExtra("nickName", commentListBean.getItemBean().getCommentUserName());
                        intent.putExtra("headPic", commentListBean.getItemBean().getUserImg());
                        intent.putExtra("userName", commentListBean.getItemBean().getCommentUserName());
                        intent.putExtra("userid", String.valueOf(commentListBean.getItemBean().getCommentUserId()));
                        context.startActivity(intent);
                        break;

                    default:
                        break;
                }

            }
        });


        // Each load-more request advances the page before asking; onCommentLoadFailed steps it
        // back if the request fails.
        commentRvadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentDataState = LOADMORE;
                commentCurrentPage++;
                getPostCommentList(postId, commentCurrentPage);
            }
        }, commentRv);

        emoticonRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inserts the token at the cursor, then rebuilds spans for the whole text, since
                // setText replaces all earlier spans. setText also resets the cursor, so it is
                // moved to just after the token: a cursor at 3 with a four-character token ends at
                // 7.
                String emotionName = (String) adapter.getData().get(position);
                int index = etSendmessage.getSelectionStart(); // 获取光标所在位置
                Editable editable = etSendmessage.getText();
                editable.insert(index, emotionName);
                String strOr = etSendmessage.getText().toString();
                SpannableString spannableString = getImageTextData(strOr, 0);
                etSendmessage.setText(spannableString);
                etSendmessage.setSelection(index + emotionName.length());
            }
        });

        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text shows the like row instead of the send button, so
                // clearing the box after sending brings the like row back.
                String text = etSendmessage.getText().toString().trim();
                if (text.isEmpty()) {
                    btnSend.setVisibility(View.GONE);
                    fabulousLl.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    fabulousLl.setVisibility(View.GONE);
                }
            }
        });

        // Closing the keyboard drops any pending reply target, so the next send is a comment on
        // the post unless a row is tapped again.
        keyboardListener = new KeyboardListener(this);
        // 设置输入法键盘监听器
        keyboardListener.setOnKeyboardListener(new KeyboardListener.OnKeyboardListener() {
            @Override
            public void onKeyboardOpened(int keyboardHeight) {
                Log.e("onKeyboardOpened", "open" + keyboardHeight);
            }

            @Override
            public void onKeyboardClose() {
                // 隐藏回复观点的控件
                initCommentParms();
                replyTargetLl.setVisibility(View.GONE);
                Log.e("onKeyboardOpened", "close");
            }
        });

    }

    /**
     * ivBack also gets a click listener in event(); both paths end in finish().
     */
    @OnClick({R.id.ivBack, R.id.btn_send, R.id.replyTargetLl, R.id.fabulousLl, R.id.emoticonBt,
			  R.id.shareBlue, R.id.shareYellow, R.id.iv_share, R.id.collectionLL,R.id.zixun_round})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;

            case R.id.iv_share:
            case R.id.shareBlue:
            case R.id.shareYellow:
                //分享帖子
                if (postEntity == null) {
                    break;
                }
                // Calls URLConstant.getShareAdd with the user id parsed as an integer, the post id
                // and type "POST" before the panel opens; a blank title is replaced by three
                // spaces.
                URLConstant.getShareAdd(Integer.valueOf(currentuserid),postId,0,0,0,"POST");
                PostDetailBean.EntityBean.PostDetailListBean postDetailListBean = postEntity.getPostDetailList().get(0);

                ShareFunction(postId + "", TextUtils.isEmpty(postDetailListBean.getPostTitle()) ? "   " : postDetailListBean.getPostTitle(), "");
                break;

            case R.id.emoticonBt:
                isEmoticonOnOFF = !isEmoticonOnOFF;
                emoticonOnOff();
                break;

            // Switches from the empty-comment view to the list before the throttle check, so these
            // views change even when a quick second tap sends nothing. The reply fields are sent
            // as they stand; zeros mean a comment on the post.
            case R.id.btn_send:
                commentRv.setVisibility(View.VISIBLE);
                ll_wupinglun.setVisibility(View.GONE);
                ditu.setVisibility(View.GONE);
                shuokanfa.setVisibility(View.GONE);
                String etSendStr = etSendmessage.getText().toString();
                if (isFastClick()) {
                    writePostComment(commentParentId, etSendStr, currentuserid, String.valueOf(commenttoUserId), postId, commenttofirstId);
                }


                break;
            // There is no break here, so after the like request the case falls through: the reply
            // preview is hidden and the reply target reset as well.
            case R.id.fabulousLl:
                pointPriasePost(currentuserid, postId);
            case R.id.replyTargetLl:
                replyTargetLl.setVisibility(View.GONE);
                initCommentParms();
                break;

            case R.id.collectionLL:
            case R.id.zixun_round:
                // isCollection is flipped at once; sendCollention's response then sets it from the
                // server's postCollected value, which replaces this flip when it arrives.
                sendCollention(context, postId, collectImg);
                if (isCollection) {
                    isCollection = false;
                } else {
                    isCollection = true;
                }
                break;

            default:
                break;
        }
    }

    /***
     * 一秒钟内不能多次点击
     *
     * @return
     */
    public static boolean isFastClick() {
        // Returns true only when at least 1000 ms have passed since the previous call, and records
        // every call, accepted or not. Calls at 5000, 5400 and 6200 ms give true, false, false,
        // since each is measured from the call just before it.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= 1 * 1000) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Animates the bottom bar and the emoticon panel to the same absolute translationY; with a
     * single value, each animation starts from the view's current position.
     */
    private void layoutMoveY(float v, int duration) {

        ObjectAnimator translationY = ObjectAnimator.ofFloat(clBottom, "translationY", v);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(emoticonRl, "translationY", v);

        translationY.setDuration(duration);
        translationY.start();
        translationY2.setDuration(duration);
        translationY2.start();

    }

    /**
     * 帖子收藏
     *
     * @param context
     * @param postId
     */
    public void sendCollention(final Context context, final int postId, final ImageView ivCollection) {
        // Toggles collection on the server for this user and post. On success entity.postCollected
        // sets the icons and isCollection, with 0 taken as now collected, and the message is shown
        // either way; a network error is only logged, keeping the flip made by the click.
        OkHttpUtils
                .post()//
                .url(URLConstant.sendPostCollection(currentuserid, postId))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                int postCollected = entity.getInt("postCollected");
                                if (postCollected == 0) {
                                    isCollection = true;
                                    collectImg.setImageResource(R.mipmap.icon_collection_check);
                                    zixun_round.setImageResource(R.drawable.collect_click);
                                } else {
                                    isCollection = false;
                                    collectImg.setImageResource(R.mipmap.icon_collection_normal);
                                    zixun_round.setImageResource(R.drawable.collect);
                                }
                                ToastUtil.show(context, message);
                            } else {
                                ToastUtil.show(context, message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 打开输入法键盘
    private void SoftKeyboardShow(EditText etSendmessage) {
        // Focus flags are set before requestFocus because focus cannot move to a view that is not
        // focusable; SHOW_FORCED then asks for the keyboard even where the system would not show
        // it on its own.
        etSendmessage.setFocusable(true);
        etSendmessage.setFocusableInTouchMode(true);
        etSendmessage.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etSendmessage, InputMethodManager.SHOW_FORCED);
    }

    // 收起输入法键盘
    private void SoftKeyboardHide(EditText etSendmessage) {
        // Besides hiding the keyboard this empties the box, which through the text watcher brings
        // back the like row, and hides the reply preview.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSendmessage.getWindowToken(), 0);
        etSendmessage.setText("");
        replyTargetLl.setVisibility(View.GONE);
    }


    /**
     * Loads the post detail, fills the header, body, counts and icons, and schedules the first
     * scroll. The first entry of postDetailList is the post shown.
     */
    private void getPostDetail(int postId, final String currentuserid) {
        OkHttpUtils
                .get()//
                .url(URLConstant.getPostDetail(postId,currentuserid))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject latestnewsObject = new JSONObject(response);
                            boolean success = latestnewsObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                PostDetailBean postDetailBean = gson.fromJson(response, PostDetailBean.class);
                                postEntity = postDetailBean.getEntity();
                                final PostDetailBean.EntityBean.PostDetailListBean postDetailListBean = postEntity.getPostDetailList().get(0);
                                if (!TextUtils.isEmpty(postDetailListBean.getPostText())) {
                                    webView.setVisibility(View.VISIBLE);
                                    // Body HTML is prefixed with a viewport and style header so
                                    // images fit the screen width and text gets a fixed size and
                                    // line height.
                                    webView.loadDataWithBaseURL(null,"<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no,minimal-ui\"><style>img{max-width:100%;}img{margin:1em 0;border-radius:10px;}</style><style>* {font-size:13px;line-height:1.8em;}p {color:#666666;}</style></head>" + postDetailListBean.getPostText()
                                            , "text/html", "utf-8", null);
                                } else {
                                    webView.setVisibility(View.GONE);
                                }

                                // fillBasicData also replaces postId with the id in the response
                                // and starts the share bitmap load.
                                fillBasicData(postDetailListBean, postEntity.getCollected());
                                //  跳转到个人信息页面
                                sendPostPic.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (currentuserid.equals(String.valueOf(postDetailBean.getEntity().getPostDetailList().get(0).getUserId()))) {
                                            return;
                                        }
                                        Intent intent = new Intent(context,
                                                FriendInfoMessage.class);
                                        intent.putExtra("nickName", postDetailBean.getEntity().getPostDetailList().get(0).getUsername());
                                        intent.putExtra("headPic", postDetailBean.getEntity().getPostDetailList().get(0).getUserImg());
                                        intent.putExtra("userName", postDetailBean.getEntity().getPostDetailList().get(0).getUsername());
                                        intent.putExtra("userid", String.valueOf(postDetailBean.getEntity().getPostDetailList().get(0).getUserId()));
                                        context.startActivity(intent);
                                    }
                                });

                                // Zero comments shows the empty-comment views; btn_send switches
                                // to the list once a comment is sent.
                                if (postDetailListBean.getCommentNum() == 0) {
                                    commentRv.setVisibility(View.GONE);
                                    ll_wupinglun.setVisibility(View.VISIBLE);
                                    ditu.setVisibility(View.VISIBLE);
                                    shuokanfa.setVisibility(View.VISIBLE);
                                } else if (postDetailListBean.getCommentNum() != 0) {
                                    commentRv.setVisibility(View.VISIBLE);
                                    ll_wupinglun.setVisibility(View.GONE);
                                    ditu.setVisibility(View.GONE);
                                    shuokanfa.setVisibility(View.GONE);
                                }

                                // The scroll waits 200 ms so the layout, including the WebView
                                // body, has had time to get the heights that ScrollMove adds up.
                                new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										ScrollMove(comeStyle);
									}
								},200);
							} else {
								Log.i("Log", "网络异常");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	//点击评论,滑动到回复位置
	private void ScrollMove(boolean comeStyle){
		// true scrolls to the top; false scrolls past the header and text area plus the 1dp
		// divider, for example 300 + 1200 + 3 = 1503 px at density 3.
		if(comeStyle){
                    scrollView.scrollTo(0,0);
                }else {
                   //头部高度+文本区高度+1dp分割线
                    int topLayoutH = topLayout.getHeight();
                    int ll_textH = ll_text.getHeight();
                    int lineViewH = ScreenUtil.dip2px(context,1f);
                    scrollView.scrollTo(0,topLayoutH+ll_textH+lineViewH);
					
                }
		
	}
    /**
     * Fetches one page of comments; success passes the list to fillCommentData, while a network
     * error, an unsuccessful reply and a parse failure all go to onCommentLoadFailed.
     */
    private void getPostCommentList(int postId, int commentCurrentPage) {
        OkHttpUtils
                .get()//
                .url(URLConstant.getPostCommentList(postId, commentCurrentPage))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        onCommentLoadFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject latestnewsObject = new JSONObject(response);
                            boolean success = latestnewsObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                PostCommentBean postCommentBean = gson.fromJson(response, PostCommentBean.class);
                                List<PostCommentBean.EntityBean.CommentListBean> commentList = postCommentBean.getEntity().getCommentList();
                                fillCommentData(commentList);
                            } else {
                                Log.i("Log", "网络异常");
                                onCommentLoadFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onCommentLoadFailed();
                        }
                    }
                });
    }


    private void onCommentLoadFailed() {
        // Only a failed load-more is undone: the page goes back, say from 3 to 2, so the next
        // load-more asks for 3 again. A failed first page changes nothing.
        if (commentDataState == LOADMORE) {
            commentCurrentPage--;
            commentRvadapter.loadMoreFail();
        }
    }

    /**
     * Splits on every run of non-digits and compares whole tokens, so "12,345,7" contains "345"
     * but not "34". A leading separator yields an empty first token, which never equals a
     * non-empty id.
     */
    static boolean isInPraiseList(String praiseList, String userId) {
        for (String item : praiseList.split("\\D+")) {
            if (item.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private void fillCommentData(List<PostCommentBean.EntityBean.CommentListBean> commentListBeans) {
        // An empty page ends paging, even on the first page, and leaves the list as it is.
        if(commentListBeans.isEmpty()){
            commentRvadapter.loadMoreEnd();
            return;
        }
        if (commentDataState == NORMAL) {
            if (locationCommentBean != null) {

                // The pinned comment is removed from the page and put back at index 0 before
                // grouping, so it shows first and once.
                filterComefristCommentData(commentListBeans);
                commentListBeans.add(0, locationCommentBean);
                List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
                commentRvadapter.setNewData(commentGroupListData);

            } else {
                List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
                commentRvadapter.setNewData(commentGroupListData);
            }
            commentRvadapter.loadMoreComplete();

        } else if (commentDataState == LOADMORE) {

            // 再次筛选 commentId == comefristcommentId 的存在
            if (locationCommentBean != null) {
                // Later pages are filtered too, since the pinned comment can come back on any
                // page.
                filterComefristCommentData(commentListBeans);
            }
            List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
            commentRvadapter.addData(commentGroupListData);
            commentRvadapter.loadMoreComplete();
        }

    }

    private void filterComefristCommentData(List<PostCommentBean.EntityBean.CommentListBean> commentListBeans) {
        // Records the pinned id and deletes page entries that carry it.
        comefristcommentId = locationCommentBean.getCommentId();
        for (int i = 0; i < commentListBeans.size(); i++) {
            if (commentListBeans.get(i).getCommentId() == comefristcommentId) {
                commentListBeans.remove(i);
            }
        }
    }

    /**
     * Flattens threads into the adapter's single list: each top-level comment becomes a header
     * item wrapping the original, followed by its replies unchanged. Comments A with replies a1,
     * a2 and B with none give [A header, a1, a2, B header].
     */
    private List<PostCommentBean.EntityBean.CommentListBean> groupingData(List<PostCommentBean.EntityBean.CommentListBean> lists) {
        List<PostCommentBean.EntityBean.CommentListBean> groupItemEntityList = new ArrayList<>();
        PostCommentBean.EntityBean.CommentListBean itemLv1Bean;
        PostCommentBean.EntityBean.CommentListBean itemLv2Bean;
        for (PostCommentBean.EntityBean.CommentListBean entityBean : lists) {
            itemLv1Bean = new PostCommentBean.EntityBean.CommentListBean(true,
                    entityBean.getCommentText(), entityBean);
            groupItemEntityList.add(itemLv1Bean);
            for (PostCommentBean.EntityBean.CommentListBean itemLv2BeanTemp : entityBean.getSecondCommentList()) {
                itemLv2Bean = itemLv2BeanTemp;
                groupItemEntityList.add(itemLv2Bean);
            }
        }
        return groupItemEntityList;
    }

    // 生成单条一级评论数据
    private PostCommentBean.EntityBean.CommentListBean makeSingleCommentData(
            PostCommentBean.EntityBean.CommentListBean commentListBean) {
        // Wraps one new top-level comment as a header item with an empty reply list so it can be
        // inserted on its own; null gives null.
        if (!(commentListBean == null)) {
            PostCommentBean.EntityBean.CommentListBean itemLv1Bean = new PostCommentBean.EntityBean.CommentListBean(
                    true, commentListBean.getCommentText(), commentListBean);
            itemLv1Bean.setSecondCommentList(new ArrayList<PostCommentBean.EntityBean.CommentListBean>());
            return itemLv1Bean;
        }
        return null;
    }

    // 填充基础数据
    private void fillBasicData(PostDetailBean.EntityBean.PostDetailListBean postDetailListBean, int collected) {
        // collected 0 means not collected here; both the bottom-bar and top-bar icons follow it.
        if (collected == 0) {
            isCollection = false;
            collectImg.setImageResource(R.mipmap.icon_collection_normal);
            zixun_round.setImageResource(R.drawable.collect);
        } else {
            isCollection = true;
            collectImg.setImageResource(R.mipmap.icon_collection_check);
            zixun_round.setImageResource(R.drawable.collect_click);
        }

        postTitle = postDetailListBean.getPostTitle();
        postId = postDetailListBean.getPostId();
        postTitleView.setText(postTitle);
        sendPostName.setText(postDetailListBean.getShowName());
        sendPostTime.setText(postDetailListBean.getCreateTime());
        postCommentTotalNum = postDetailListBean.getCommentNum();
        commentCount.setText("" + postCommentTotalNum);
        totalPraiseNum = (postDetailListBean.getPraiseNum());
        fabulousCount.setText("" + totalPraiseNum);
        fabulousTotalNum.setText("" + totalPraiseNum);
        modularTitle.setText(postDetailListBean.getCircleName());
        // 发帖人头像
        MyGlideImageLoader.getInstance().displayImage(
                "https://app.example/" + postDetailListBean.getUserImg(),
                sendPostPic
        );
        // An empty or missing praise list leaves isZanCurrentPost and the like icon as they were.
        String praiseList = postDetailListBean.getPraiseList();
        if (!TextUtils.isEmpty(praiseList)) {
            if (isInPraiseList(praiseList, currentuserid)) {
                isZanCurrentPost = true;
                postFabulousImg.setBackgroundResource(R.mipmap.icon_fabulous_yellow);
            } else {
                isZanCurrentPost = false;
                postFabulousImg.setBackgroundResource(R.mipmap.icon_fabulous_gray);
            }
        }

        // With a cover the share bitmap is built from that image and imageUrl is set for the QQ
        // shares; without one a bundled logo is used and imageUrl keeps its old value.
        if (!TextUtils.isEmpty(postDetailListBean.getCoverMap())) {

            imageUrl = "https://app.example/" + postDetailListBean.getCoverMap();
            this.makeShareBitMap("https://app.example/" + postDetailListBean.getCoverMap());

        } else {
            this.makeShareBitMap(R.mipmap.applet_log);
        }
    }

    // 点赞文章
    private void pointPriasePost(String userId, int postId) {

        // On success the local like flag is flipped and ChangeZanUI moves the count by one, since
        // the reply carries no count; a failure is only logged.
        OkHttpUtils
                .get()//
                .url(URLConstant.pointPriasePost(userId, postId))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject publishCoocaObject = new JSONObject(response);
                            String message = publishCoocaObject.getString("message");
                            boolean success = publishCoocaObject.getBoolean("success");
                            if (success) {
                                isZanCurrentPost = !isZanCurrentPost;
                                ChangeZanUI(postFabulousImg, isZanCurrentPost);
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 点赞/取消点赞 的评论
    private void pointPriaseComment(String userId, final
    PostCommentBean.EntityBean.CommentListBean commentListBean, final int RvPosition) {
        OkHttpUtils
                .get()//
                .url(URLConstant.pointPriaseComment(userId, commentListBean.getCommentId()))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The stored count is moved by one on success. The praise list is replaced
                        // rather than edited: unliking empties it and liking leaves just the
                        // current id, enough for the next isInPraiseList check on this screen. A
                        // reply with count 5 and list "3,9", tapped by user 9, becomes count 4
                        // with an empty list.
                        int praiseNum = commentListBean.getPraiseNum();
                        try {
                            JSONObject publishCoocaObject = new JSONObject(response);
                            String message = publishCoocaObject.getString("message");
                            boolean success = publishCoocaObject.getBoolean("success");
                            if (success) {
                                String praiseList = commentListBean.getPraiseList();
                                if (!TextUtils.isEmpty(praiseList)) {
                                    if (isInPraiseList(praiseList, currentuserid)) {
                                        commentListBean.setPraiseList("");
                                        commentListBean.setPraiseNum(praiseNum - 1);
                                    } else {
                                        commentListBean.setPraiseList(currentuserid);
                                        commentListBean.setPraiseNum(praiseNum + 1);
                                    }
                                } else {
                                    commentListBean.setPraiseList(currentuserid);
                                    commentListBean.setPraiseNum(praiseNum + 1);
                                }

                                // Only the tapped row is redrawn, at the position recorded when it
                                // was clicked.
                                commentRvadapter.notifyItemChanged(RvPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 评论帖子
    private void writePostComment(int parentId, String commentText, String commentUserId,
                                  String toUserId, int postId, int firstId) {
        // Posts a comment with the current reply target; parentId, toUserId and firstId are 0 for
        // a comment on the post. The keyboard is closed and the box cleared after both a reply and
        // a network failure.
        OkHttpUtils
                .post()//
                .url(URLConstant.sendNewPostComment())//
                .addParams("parentId", "" + parentId)//父评论
                .addParams("commentText", commentText)//评论内容
                .addParams("commentUserId", commentUserId)//评论人
                .addParams("toUserId", toUserId)//所属人
                .addParams("postId", "" + postId)//帖子Id
                .addParams("firstId", "" + firstId)  //同级
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        ToastUtil.show(context, "网络异常");
                        initCommentParms();
                        SoftKeyboardHide(etSendmessage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        SoftKeyboardHide(etSendmessage);
                        try {
                            JSONObject publishCoocaObject = new JSONObject(response);
                            String message = publishCoocaObject.getString("message");
                            boolean success = publishCoocaObject.getBoolean("success");
                            if (success) {
                                ToastUtil.show(context, "评论成功");
                                // Local count goes up by one without reloading the detail.
                                commentCount.setText("" + (++postCommentTotalNum));
                                Gson gson = new Gson();
                                SingleCommentBean singleCommentBean = gson.fromJson(response, SingleCommentBean.class);
                                // The saved comment comes back as the first entry of the
                                // response's comment list.
                                PostCommentBean.EntityBean.CommentListBean bean = singleCommentBean.getEntity().getCommentlist().get(0);
                                //一级评论：添加到头部并滚动到评论区
                                if (bean.getFirstId() == 0) {
									ScrollMove(false);
                                    commentRvadapter.addData(0, makeSingleCommentData(singleCommentBean.getEntity().getCommentlist().get(0)));

                                } else {
                                    if (commentLv2IntoPosition != -1) {
                                        commentRvadapter.addData(commentLv2IntoPosition + 1, bean);
                                    }
                                }
                                // Reply target is cleared whether or not the server accepted the
                                // comment.
                                initCommentParms();
                            } else {
                                initCommentParms();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // A parse failure returns before this point, leaving the emoticon panel as
                        // it was; otherwise an open panel is closed.
                        if (isEmoticonOnOFF) {
                            isEmoticonOnOFF = false;
                            emoticonOnOff();
                        }
                    }
                });
    }

    private void emoticonOnOff() {
        // Open puts both views at translation 0; closed moves them down by 120dp, the same offset
        // used at start.
        float translationValue = Utils.dp2px(this, 120);

        if (isEmoticonOnOFF) {

            layoutMoveY(0, 200);
        } else {
            layoutMoveY(translationValue, 200);
        }
    }

    /**
     * Restores the comment-on-post target: zeros for the ids and -1 for the insertion position.
     */
    private void initCommentParms() {
        commentParentId = 0;
        commenttoUserId = 0;
        commenttofirstId = 0;
        commentLv2IntoPosition = -1;
    }


    // 改变赞的UI
    private void ChangeZanUI(ImageView ZanImg, boolean isZanToPost) {
        // Called after isZanCurrentPost has been flipped, so false means the like was just
        // removed, giving -1 with the cancel animation, and true gives +1 with the like animation.
        if (!isZanToPost) {
            AnimatorUtil.cancleLike(ZanImg, R.mipmap.icon_fabulous_gray);
            --totalPraiseNum;
            fabulousTotalNum.setText("" + totalPraiseNum);
            fabulousCount.setText("" + totalPraiseNum);
        } else {
            AnimatorUtil.goLike(ZanImg, R.mipmap.icon_fabulous_yellow);
            ++totalPraiseNum;
            fabulousTotalNum.setText("" + totalPraiseNum);
            fabulousCount.setText("" + totalPraiseNum);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views, stops keyboard callbacks and quits the latest share-bitmap
        // worker if it is still running.
        super.onDestroy();
        bind.unbind();
        if (keyboardListener != null) {
            keyboardListener.removeGlobalLayoutListener();
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }


    }


    /**
     * 分享方法
     */
    private void ShareFunction(final String tagId, String shareName, final String description) {

        // Reads the user id again with the app's default and falls back to "0" only if that lookup
        // returns null.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        final String finalUserid = userid;
        // Path inside the WeChat mini program for this post, used only by the applet share; the
        // other targets build a full link through URLConstant.getShareUrl.
        final String shareUrl = "/pages/postDetail/postDetail?postId=" + tagId;
        // A new panel is created on each share tap, and every option dismisses it.
        shareDialog = new PopupShare(this);   //底部弹窗自定义类
        shareDialog.showAtLocation(relLayout, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.lly_share_link:   //复制链接
                        // Copies the post's share link for this user to the clipboard as plain
                        // text.
                        String shareUrlLink = URLConstant.getShareUrl(String.valueOf(tagId), finalUserid, "post");
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrlLink);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
                        shareDialog.dismiss();
                        break;

                    case R.id.lly_share_friend:    //微信分享
                        String shareUrlWX = URLConstant.getShareUrl(String.valueOf(tagId), finalUserid, "post");
                        // shareBitmap is still null here if the load started by makeShareBitMap
                        // has not finished.
                        wxShare.wx_share(shareUrlWX, postTitle, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        //微信小程序分享
                        wxShare.shareApplet(shareUrl, postTitle, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    // QQ and Qzone shares pass imageUrl, which is only set when the post has a
                    // cover.
                    case R.id.lly_share_qq:
                        String shareUrlQQ = URLConstant.getShareUrl(String.valueOf(tagId), finalUserid, "post");
                        mTencent.shareToQQ(BrowsePostActivity.this, TencentUtil.getShareQQParam(shareUrlQQ, postTitle,
                                description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:  //qq空间分享
                        String shareUrlQQZone = URLConstant.getShareUrl(String.valueOf(tagId), finalUserid, "post");
                        mTencent.shareToQzone(BrowsePostActivity.this, TencentUtil.getShareQZoneParam(shareUrlQQZone,
                                postTitle, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;

                    case R.id.tv_share_btn_cancel:   //取消分享
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }


    public void makeShareBitMap(final Object url) {

        // Each call starts a new worker thread with its own looper and posts one message; the
        // handler loads the image through mBitmapUtils and then quits its own looper, so the
        // thread ends after one load.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // A newer call replaces mHandlerThread, so only the latest worker publishes its
                // bitmap and an older one finishing late discards its result.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);

    }


    private EmoticonNodeBean getEmoticonNodeBean(String sourceStr, int startIndex) {
        EmoticonNodeBean emoticonNodeBean = null;
        try { // 截取
            // Takes the four characters from startIndex and accepts them only if they equal a
            // listed token. A window running past the end, or a negative start, throws and is
            // caught, giving null: in the four-character string "ab[x" a start of 2 would need up
            // to index 6.
            String tempName = sourceStr.substring(startIndex, startIndex + 4);
            // 判断是不是特殊的字符串
            boolean contains = emoticonStrArr.contains(tempName);
            if (contains) {
                emoticonNodeBean = new EmoticonNodeBean(startIndex, startIndex + 4, tempName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emoticonNodeBean;
    }

    // 匹配图片数据
    private SpannableString getImageTextData(String strOr, int appointIndex) {

        // Finds tokens from appointIndex on and attaches an image span to each. At each "[" the
        // four-character window is tested; a match moves the search past it, otherwise the search
        // moves one character on. In "hi" followed by one token, the "[" at 2 gives a node from 2
        // to 6 and the search resumes at 6.
        ArrayList<EmoticonNodeBean> beanArrayList = new ArrayList<>();
        EmoticonNodeBean testNodeBean;
        int index;
        boolean GoOn = true;

        while (GoOn) {
            index = strOr.indexOf("[", appointIndex);
            // No "[" left ends the loop after this pass; the lookup with -1 is caught inside
            // getEmoticonNodeBean and returns null.
            if (index == -1) {
                GoOn = false;
            }
            testNodeBean = getEmoticonNodeBean(strOr, index);
            if (testNodeBean != null) {
                appointIndex = testNodeBean.getEnd();
                beanArrayList.add(testNodeBean);
            } else {
                index = index + 1;
                appointIndex = index;
            }
        }

        // Spans are laid over the text without changing its characters, so the tokens are still
        // what gets sent.
        SpannableString spannableString = new SpannableString(strOr);
        for (int i = 0; i < beanArrayList.size(); i++) {
            // Each token maps to its own image resource; a name not listed here gets no span.
            switch (beanArrayList.get(i).getName()) {
                case "[崇拜]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_cb);
                    break;
                case "[开心]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_kx);
                    break;
                case "[冷汗]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_lh);
                    break;
                case "[蔑视]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_ms);
                    break;
                case "[色色]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_ss);
                    break;
                case "[伤心]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_sx);
                    break;
                case "[生气]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_sq);
                    break;
                case "[疑问]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_yw);
                    break;
                case "[晕困]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_yk);
                    break;
                case "[着迷]":
                    makeSpannableStr(beanArrayList, spannableString, i, R.mipmap.icon_emoticon_zm);
                    break;

                default:
                    break;
            }
        }

        return spannableString;
    }

    private void makeSpannableStr(ArrayList<EmoticonNodeBean> beanArrayList, SpannableString
            spannableString, int forIndex, int resId) {
        getResources().getDrawable(resId);
        // 用表情图片替换对应文字
        CustomImageSpan imageSpan
                = new CustomImageSpan(this, resId, CustomImageSpan.ALIGN_CENTER);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token out of the image
        // span.
        spannableString
                .setSpan(imageSpan, beanArrayList.get(forIndex).getStart(),
                        beanArrayList.get(forIndex).getEnd(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    @Override
    public void finish() {
        // Shared-link launches start a new screen instead of returning: home when a user id is
        // stored, welcome when it is "0". Other launches return result code 303 with the post id
        // as a string under "postId".
        if(isFenXiang){
            if(!"0".equals(currentuserid)){
                Intent intent=new Intent(context,HomeActivity.class);
                startActivity(intent);
            }else {
                Intent intent=new Intent(context,WelcomeActivity.class);
                startActivity(intent);
            }
        }else {


            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("postId", String.valueOf(postId));
            resultIntent.putExtras(bundle);
            this.setResult(303, resultIntent);
        }
        super.finish();
    }
}
