/*
 * Shows one post in full: author, HTML body, media grid, like and collection state, a paged
 * two-level comment list, a reply bar with inline emoticons, and share actions. onResume reloads
 * the post through getPostDetail, while onCreate fetches comments either page by page or around a
 * located comment; the network callbacks hand the results to fillBasicData and fillCommentData.
 * groupingData flattens comments into a header row followed by that comment's replies. The
 * reply-target fields carry a tapped row from a click to writePostComment until initCommentParms
 * clears them. Sharing first builds a thumbnail bitmap on a short-lived HandlerThread, then opens
 * the share popup.
 */
package com.selrevo.local.activity;

import android.animation.ObjectAnimator;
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
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.IM.Bean.IMUserMessage;
import com.selrevo.IM.FriendInfoMessage;
import com.selrevo.PototVideo.PhotoVideoActivity;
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
import com.selrevo.View.Activity.NearBuyActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.adapter.EmoticonRvAdapter;
import com.selrevo.local.adapter.PostCommentLv2RvAdapter;
import com.selrevo.local.bean.EmoticonNodeBean;
import com.selrevo.local.bean.LocalFirstPageBean;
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
import org.litepal.LitePal;

/**
 * Leaving this screen depends on launch extras: type picks which screen is started before closing,
 * and isFenXiang decides in finish whether a home or welcome screen is opened or a result is
 * returned.
 */
public class NewBrowsePostActivity extends BaseActivity {
    @Override
    protected String getPageName() {
        return "帖子详情";
    }
    private Unbinder bind;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_orgLogo)
    TextView tv_orgLogo;
    @BindView(R.id.postTitle)
    TextView postTitle;
    @BindView(R.id.sendPostPic)
    CircleImageView sendPostPic;
    @BindView(R.id.tv_goodfriends)
    TextView tv_goodfriends;
    @BindView(R.id.tv_goodfriends1)
    TextView tv_goodfriends1;
    @BindView(R.id.sendPostName)
    TextView sendPostName;
    @BindView(R.id.iv_vip_logo1)
    ImageView iv_vip_logo1;
    @BindView(R.id.iv_vip_logo2)
    ImageView iv_vip_logo2;
    @BindView(R.id.tv_positionName)
    TextView tv_positionName;
    @BindView(R.id.ll_positionName)
    LinearLayout ll_positionName;

    @BindView(R.id.sendPostTime)
    TextView sendPostTime;
    @BindView(R.id.commentTargetContent)
    TextView commentTargetContent;
    @BindView(R.id.commentTargetUserName)
    TextView commentTargetUserName;
    @BindView(R.id.commentTargetUserPic)
    CircleImageView commentTargetUserPic;
    @BindView(R.id.replyTargetLl)
    RelativeLayout replyTargetLl;
    //回复帖子(输入框对应的逻辑)
    private PostCommentLv2RvAdapter commentRvadapter;
    private EmoticonRvAdapter emoticonRvAdapter;
    @BindView(R.id.commentRv)
    RecyclerView commentRv;

    @BindView(R.id.shareYellow)
    LinearLayout shareYellow;
    @BindView(R.id.fabulousLl)
    LinearLayout fabulousLl;
    @BindView(R.id.shareBlue)
    ImageView shareBlue;

    @BindView(R.id.postFabulousImg)
    ImageView postFabulousImg;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.fabulousTotalNum)
    TextView fabulousTotalNum;
    @BindView(R.id.fabulousCount)
    TextView fabulousCount;
    @BindView(R.id.collectImg)
    ImageView collectImg;
    @BindView(R.id.collectionLL)
    LinearLayout collectionLL;
    @BindView(R.id.modular_title)//顶部模块名称
    TextView modularTitle;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.edittext_layout)
    RelativeLayout edittextLayout;

    @BindView(R.id.emoticonBt)
    ImageView emoticonBt;
    @BindView(R.id.emoticonRv)
    RecyclerView emoticonRv;
    @BindView(R.id.emoticonRl)
    RelativeLayout emoticonRl;
    @BindView(R.id.shuokanfa)
    TextView shuokanfa;
    @BindView(R.id.ditu)
    ImageView ditu;
    @BindView(R.id.ll_wupinglun)
    LinearLayout ll_wupinglun;
    @BindView(R.id.iconReply)
    ImageView iconReply;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.relLayout)
    RelativeLayout relLayout;

    /**
     * Media grid adapter; fillBasicData replaces its data with the post's image and video list on
     * every detail load.
     */
    private RvAdapter rvAdapter;
    private LocalFirstPageBean.EntityBean.CircleListBean circleBean;
    /**
     * Seeded from the detail response and raised by one locally after each successful comment, so
     * the counter updates without a reload.
     */
    private int postCommentTotalNum;//帖子评论的总数量
    /**
     * Changed by one in ChangeZanUI after each successful like toggle; both like counters display
     * it.
     */
    private int totalPraiseNum;//帖子点赞的总数量
    /**
     * Set from the response only when its praise list is non-empty; otherwise it keeps its
     * previous value, which starts as false.
     */
    private boolean isZanCurrentPost = false;//帖子是否已点赞
    /**
     * When present, fillCommentData puts it at the top of the first page and removes its id from
     * each page's data so it does not show twice.
     */
    private PostCommentBean.EntityBean.CommentListBean locationCommentBean;//定位评论详情数据来源
    /**
     * Starts at 1; the load-more listener raises it before requesting, a failed load-more lowers
     * it back, and the positioning request overwrites it with the page the server reports.
     */
    private int commentCurrentPage = 1;//评论当前页码
    /**
     * Defaults to true when the intent carries no value, so the page opens scrolled to the top.
     */
    private boolean comeStyle;//为true时滚动到顶部，false时滚动到评论区
    /**
     * 0 means no located comment; onCreate then requests page 1 of the list instead of the
     * positioning endpoint.
     */
    private int commentId;//定位评论Id
    private int circleId;//模块Id
    private int postId;//帖子Id
    private int userId;//用户Id
    private String userName;//用户名称
    /**
     * Values 2, 3 and 4 lead back to PostListActivity with a matching ShowTabPosition; 5 leads to
     * NearBuyActivity unless isNearRecruitment is set; any other value only finishes.
     */
    private int type;//从哪个页面进入的帖子页面
    private PressDialog pressDialog;
    /**
     * NORMAL makes fillCommentData replace the adapter's data; LOADMORE makes it append. The
     * load-more listener is the only code that switches the state.
     */
    private final int NORMAL = 1;
    private final int LOADMORE = 2;
    private int commentDataState = NORMAL;

    private SharedPreferences sharedPreferences;//存储用户的信息
    private String currentuserid;  //登录用户的id  发表评论的用户id
    /**
     * Together with the next three fields this is the reply target. Zeros with a position of -1
     * send a comment on the post itself; tapping a comment row fills them, and initCommentParms
     * restores these defaults.
     */
    int commentParentId = 0;  //当 用户回复帖子的传0   当用户回复评论的时候 传评论
    int commenttoUserId = 0; //被评论的用户id
    int commenttofirstId = 0;  //被评论一级评论的id
    int commentLv2IntoPosition = -1;//被评论数据在RvLv2List中的集合位置

    private int comefristcommentId = -1;//分享过来的一级评论ID，默认-1
    private boolean isCollection;
    private PostDetailBean.EntityBean postEntity;

    //表情部分
    private KeyboardListener keyboardListener;
    private boolean isEmoticonOnOFF = false;
    /**
     * Each entry is four characters long, a bracket pair around two characters.
     * getEmoticonNodeBean relies on that fixed length and on this list for matching, and
     * getImageTextData maps the same names to icons.
     */
    private ArrayList<String> emoticonStrArr = new ArrayList<>();
    private boolean isNearRecruitment = false;

    //分享
    private PopupShare shareDialog;
    private Tencent mTencent;
    private WXShare wxShare;
    private boolean isFenXiang;//是不是从分享过来的，默认从上个页面过来
    /**
     * volatile because the worker in makeShareBitMap writes it on its own thread while the share
     * popup reads it on the main thread; it stays null until the newest worker finishes.
     */
    private volatile Bitmap shareBitmap;
    private int screenWidth;//屏幕宽度
    /**
     * volatile for the same reason: a worker compares its own thread with this field to decide
     * whether its bitmap is still wanted.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Written by the share branch of onViewClicked and passed into the QQ and Qzone share
     * parameters; when the post has no media it keeps whatever an earlier share stored.
     */
    private String imageUrl;
    /**
     * Filled by netWorking1 from the user lookup and then checked against the local friend list.
     */
    private String targetUserName;

    @Override
    public int getLayoutId() {
        return R.layout.new_browse_post_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ButterKnife binding has to come before any use of the @BindView fields below;
        // onDestroy releases it.
        bind = ButterKnife.bind(this);
        // The order here is the order of the emoticon grid, and every name needs a matching case
        // in getImageTextData to be drawn as an icon.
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
        // Has to run before any media cell is bound, because RvAdapter sizes cells from
        // screenWidth.
        basicParamInit();//基础参数初始化
        // The loading dialog appears at once; both the success and failure paths of getPostDetail
        // dismiss it.
        initPressDialog();//加载提示框初始化
        //分享初始化
        mTencent = TencentUtil.newInstance(this);
        // wxShare is registered here so that the share popup can use it right away.
        wxShare = new WXShare(context);
        wxShare.regToWx();
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // When no user id is stored this is "0"; finish then opens WelcomeActivity rather than
        // HomeActivity for entries that came from a share.
        currentuserid = sharedPreferences.getString("userid", "0");
        Intent intent = getIntent();
        // Missing extras fall back to 0, null or false, except comeStyle, which defaults to true.
        commentId = intent.getIntExtra("commentId", 0);
        locationCommentBean = (PostCommentBean.EntityBean.CommentListBean) intent.getSerializableExtra("locationComment");
        circleId = intent.getIntExtra("circleId", 0);
        postId = intent.getIntExtra("postId", 0);
        type = intent.getIntExtra("type", 0);
        comeStyle = intent.getBooleanExtra("comeStyle", true);
        isNearRecruitment = intent.getBooleanExtra("isNearRecruitment", false);
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);

        //评论列表
        commentRvadapter = new PostCommentLv2RvAdapter(context, R.layout.item_comment_lv2, R.layout.item_comment_lv1, null);
        // The comment adapter starts with null data; fillCommentData later fills it with the
        // flattened header and reply rows.
        commentRv.setLayoutManager(new LinearLayoutManager(context));
        commentRv.setAdapter(commentRvadapter);
        //表情
        emoticonRvAdapter = new EmoticonRvAdapter(emoticonStrArr);
        // The emoticon panel is a 5-column vertical grid, so the ten names fill two rows.
        emoticonRv.setLayoutManager( new GridLayoutManager(context,5,GridLayoutManager.VERTICAL,false));
        emoticonRv.setAdapter(emoticonRvAdapter);
        //图片或视频
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);//列数
        mRecyclerView.setLayoutManager(gridLayoutManager);
        rvAdapter = new RvAdapter(R.layout.item_imageview, null);
        mRecyclerView.setAdapter(rvAdapter);
        // Nested scrolling is off so that the grid does not scroll on its own, and the whole page,
        // grid included, scrolls in the NestedScrollView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        // zixun_round shares the collection action with collectionLL in onViewClicked.
        zixun_round.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        // The first page of comments is loaded here; the post itself is loaded in onResume, which
        // runs after onCreate and on every return to this screen.
        if (commentId == 0) {
            getPostCommentList(postId, commentCurrentPage);
        } else {
            //定位评论
            getPostCommentListPosition(postId, commentId);
        }
        event();
        // Both the input bar and the emoticon panel start moved down by 120 dp, the same offset
        // emoticonOnOff uses for the closed state, so the panel begins closed.
        float translationValue = Utils.dp2px(this, 120);
        layoutMoveY(translationValue, 50);
    }

    /**
     * Reads the pixel width of the default display, for example 1080 on a 1080-pixel-wide phone,
     * which later sizes media cells at 216 pixels.
     */
    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    /**
     * Builds the dialog, blocks dismissal by outside touches, and makes back while it is showing
     * leave the screen instead of just closing the dialog.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking ACTION_UP and a repeat count of 0 makes a single back press finish only
                // once; returning false still lets the dialog handle the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    finish();//后退结束Activity
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * Starts the list or nearby screen before finish for types 2 to 5, and finish may then start
     * another screen or set a result. super is still called after finish, with the key already
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 2 || type == 3 || type == 4) {
                Intent intent = new Intent(NewBrowsePostActivity.this, PostListActivity.class);
                //返回到模块需要的参数
                if (type == 2) {
                    intent.putExtra("ShowTabPosition", 2);
                } else if (type == 3) {
                    intent.putExtra("ShowTabPosition", 3);
                } else if (type == 4) {
                    intent.putExtra("ShowTabPosition", 4);
                }
                intent.putExtra("CircleId", circleId);//模块的ID
                startActivity(intent);
            } else if (type == 5) {
                if (!isNearRecruitment) {
                    Intent intent = new Intent(NewBrowsePostActivity.this, NearBuyActivity.class);
                    intent.putExtra("type", "5");
                    startActivity(intent);
                }
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.zixun_round)
    ImageView zixun_round;

    private void event() {
        // The same return rules as onKeyDown. Because this listener is set after ButterKnife
        // binds, it takes the place of the click binding for iv_back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2 || type == 3 || type == 4) {
                    Intent intent = new Intent(NewBrowsePostActivity.this, PostListActivity.class);
                    //返回到模块需要的参数
                    if (type == 2) {
                        intent.putExtra("ShowTabPosition", 2);
                    } else if (type == 3) {
                        intent.putExtra("ShowTabPosition", 3);
                    } else if (type == 4) {
                        intent.putExtra("ShowTabPosition", 4);
                    }
                    intent.putExtra("CircleId", circleId);//模块的ID
                    startActivity(intent);
                } else if (type == 5) {
                    if (!isNearRecruitment) {
                        Intent intent = new Intent(NewBrowsePostActivity.this, NearBuyActivity.class);
                        intent.putExtra("type", "5");
                        startActivity(intent);
                    }
                }
                finish();
            }
        });

        // Rows are either header wrappers for top-level comments, whose real data sits in
        // getItemBean(), or reply beans used directly; the clicked view id shows which kind was
        // tapped.
        commentRvadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostCommentBean.EntityBean.CommentListBean commentListBean = (PostCommentBean.EntityBean.CommentListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // A header's like button acts on the wrapped top-level comment, but the row
                    // position passed on is the header's own, so that row is the one refreshed.
                    case R.id.fabulous:
                        pointPriaseComment(currentuserid, commentListBean.getItemBean(), position);
                        break;
                    case R.id.fabulousLv2:
                        pointPriaseComment(currentuserid, commentListBean, position);
                        break;
                    // Replying to a top-level comment: its id serves as both the parent and the
                    // first-level id, so the server places the new reply under it.
                    case R.id.commentContent:
                        SoftKeyboardShow(etSendmessage);
                        replyTargetLl.setVisibility(View.VISIBLE);
                        SpannableString spannableStringLv1 = getImageTextData(commentListBean.getItemBean().getCommentText(), 0);
                        commentTargetContent.setText(spannableStringLv1);
                        commentTargetUserName.setText(commentListBean.getItemBean().getCommentUserName());
                        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + commentListBean.getItemBean().getUserImg(), R.mipmap.my_user, commentTargetUserPic);
                        commentParentId = commentListBean.getItemBean().getCommentId();
                        commenttoUserId = commentListBean.getItemBean().getCommentUserId();
                        commenttofirstId = commentListBean.getItemBean().getCommentId();
                        commentLv2IntoPosition = position;//记录下评论位置，用于添加后的更新
                        break;
                    // Replying to a reply: the parent is that reply, while firstId keeps the new
                    // reply under the same top-level comment.
                    case R.id.commentContentLv2:
                        SoftKeyboardShow(etSendmessage);
                        replyTargetLl.setVisibility(View.VISIBLE);
                        SpannableString spannableStringLv2 = getImageTextData(commentListBean.getCommentText(), 0);
                        commentTargetContent.setText(spannableStringLv2);
                        commentTargetUserName.setText(commentListBean.getCommentUserName());
                        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + commentListBean.getUserImg(), R.mipmap.my_user, commentTargetUserPic);
                        commentParentId = commentListBean.getCommentId();
                        commenttoUserId = commentListBean.getCommentUserId();
                        commenttofirstId = commentListBean.getFirstId();
                        commentLv2IntoPosition = position;//记录下评论位置，用于添加后的更新
                        break;
                    // Tapping one's own avatar does nothing; any other avatar opens that user's
                    // profile through netWorking.
                    case R.id.sendPostPic:
                        //防止点击自己发的评论时打开自己的资料
                        if (currentuserid.equals(String.valueOf(commentListBean.getItemBean().getCommentUserId()))) {
                            return;
                        }
                        netWorking(commentListBean.getItemBean().getUserImId());
                        break;
                    case R.id.sendPostPicLv2:
                        if (currentuserid.equals(String.valueOf(commentListBean.getCommentUserId()))) {
                            return;
                        }
                        netWorking(commentListBean.getUserImId());
                        break;

                }
            }
        });
        //评论加载更多数据
        commentRvadapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The state changes before the page number rises, so fillCommentData appends the
                // result; if the request fails, onCommentLoadFailed lowers the page again.
                commentDataState = LOADMORE;//正在加载数据
                commentCurrentPage++;
                getPostCommentList(postId, commentCurrentPage);
            }
        }, commentRv);
        emoticonRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String emotionName = (String) adapter.getData().get(position);
                // The name is inserted at the cursor, then the whole text is turned into icon
                // spans again. setText moves the cursor, so it is restored after the name: with
                // the cursor at 2, inserting a four-character name leaves it at 6.
                int index = etSendmessage.getSelectionStart();
                Editable editable = etSendmessage.getText();
                editable.insert(index, emotionName);
                String strOr = etSendmessage.getText().toString();
                SpannableString spannableString = getImageTextData(strOr, 0);
                etSendmessage.setText(spannableString);
                etSendmessage.setSelection(index + emotionName.length());
            }
        });

        // Send and like swap places: send shows only while the trimmed text is non-empty, so
        // whitespace alone keeps the like button visible.
        etSendmessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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

        // Closing the keyboard clears the reply target and hides its preview, so text sent
        // afterwards goes to the post rather than to the comment tapped before.
        keyboardListener = new KeyboardListener(this);
        keyboardListener
                .setOnKeyboardListener(new KeyboardListener.OnKeyboardListener() {
                    @Override
                    public void onKeyboardOpened(int keyboardHeight) {
                        Log.e("onKeyboardOpened", "open" + keyboardHeight);
                    }

                    @Override
                    public void onKeyboardClose() {
                        initCommentParms();
                        replyTargetLl.setVisibility(View.GONE);
                        Log.e("onKeyboardOpened", "close");
                    }
                });

        // Both friend labels open the author's profile; netWorking1 decides which of the two is
        // visible.
        tv_goodfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorking(userName);
            }
        });
        tv_goodfriends1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netWorking(userName);
            }
        });
        // The author name opens the author's profile unless the author is the current user; userId
        // and userName come from the latest getPostDetail result.
        sendPostName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentuserid.equals(String.valueOf(userId)))
                    return;
                netWorking(userName);
            }
        });
    }

    /**
     * Finds every known emoticon name in the text starting at appointIndex and covers each with an
     * image span, leaving other text unchanged. For "hi[开心]x" the search finds "[" at 2, takes the
     * four characters 2 to 6, matches a name, spans them and continues at 6.
     */
    private SpannableString getImageTextData(String strOr, int appointIndex) {
        //解析文本中的表情索引
        ArrayList<EmoticonNodeBean> beanArrayList = new ArrayList<>();
        boolean GoOn = true;
        while (GoOn) {
            // When no "[" remains, index is -1 and GoOn is cleared; getEmoticonNodeBean is still
            // called with -1 and returns null, after which the loop ends.
            int index = strOr.indexOf("[", appointIndex);
            if (index == -1) {
                GoOn = false;
            }
            EmoticonNodeBean testNodeBean = getEmoticonNodeBean(strOr, index);
            if (testNodeBean != null) {
                appointIndex = testNodeBean.getEnd();
                beanArrayList.add(testNodeBean);
            } else {
                // A "[" that does not begin a known name is skipped by one character, so "[[开心]"
                // still matches at its second bracket.
                appointIndex = index + 1;
            }
        }
        //把表情文字替换成图片
        SpannableString spannableString = new SpannableString(strOr);
        for (int i = 0; i < beanArrayList.size(); i++) {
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
            }
        }
        return spannableString;
    }

    private EmoticonNodeBean getEmoticonNodeBean(String sourceStr, int startIndex) {
        EmoticonNodeBean emoticonNodeBean = null;
        try {
            // Every name is exactly four characters, so a candidate is the four characters from
            // startIndex. A bracket too close to the end, or a start of -1, raises an exception
            // inside the try, and the method returns null.
            int endIndex = startIndex + 4;
            String tempName = sourceStr.substring(startIndex, endIndex);
            if (emoticonStrArr.contains(tempName)) {
                emoticonNodeBean = new EmoticonNodeBean(startIndex, startIndex + 4, tempName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emoticonNodeBean;
    }

    private void makeSpannableStr(ArrayList<EmoticonNodeBean> beanArrayList, SpannableString spannableString, int forIndex, int resId) {
        getResources().getDrawable(resId);
        CustomImageSpan imageSpan = new CustomImageSpan(NewBrowsePostActivity.this, resId, CustomImageSpan.ALIGN_CENTER);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right next to an icon from being drawn as part
        // of it.
        spannableString.setSpan(imageSpan, beanArrayList.get(forIndex).getStart(), beanArrayList.get(forIndex).getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @OnClick({R.id.iv_back, R.id.btn_send, R.id.collectionLL, R.id.emoticonBt, R.id.fabulousLl, R.id.replyTargetLl, R.id.shareBlue,
            R.id.shareYellow, R.id.zixun_round, R.id.iv_share})
    public void onViewClicked(View view) {
        // zixun_round and collectionLL run the same collection request; the icon state is set
        // again from the server reply in sendCollention.
        switch (view.getId()) {
            case R.id.zixun_round:
            case R.id.collectionLL:
                sendCollention(context, postId, collectImg);
                if (isCollection) {
                    isCollection = false;
                } else {
                    isCollection = true;
                }
                break;
            // The empty-comment placeholders are hidden first so that the list is visible for the
            // new comment.
            case R.id.btn_send:
                commentRv.setVisibility(View.VISIBLE);
                ll_wupinglun.setVisibility(View.GONE);
                ditu.setVisibility(View.GONE);
                shuokanfa.setVisibility(View.GONE);
                //发表回复数据
                String etSendStr = etSendmessage.getText().toString();
                // The comment is sent only when at least a second has passed since the last send
                // tap; a quicker tap is dropped without sending.
                if (isFastClick())
                    writePostComment(commentParentId, etSendStr, currentuserid, String.valueOf(commenttoUserId), postId, commenttofirstId);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.emoticonBt:
                isEmoticonOnOFF = !isEmoticonOnOFF;
                emoticonOnOff();
                break;
            case R.id.fabulousLl:
                pointPriasePost(currentuserid, postId);
            case R.id.replyTargetLl:
                replyTargetLl.setVisibility(View.GONE);
                initCommentParms();
                break;
            case R.id.shareBlue:
            case R.id.shareYellow:
            case R.id.iv_share:
                // Sharing needs the loaded post for its thumbnail and title, so taps before
                // getPostDetail succeeds do nothing.
                if (postEntity == null) {
                    break;
                }
                URLConstant.getShareAdd(Integer.valueOf(currentuserid), postId, 0, 0, 0, "POST");
                // Thumbnail choice: no media uses the app logo resource, a first image uses its
                // URL with the path segment rewritten, and a first video uses its poster when one
                // is set, else the logo.
                if (postEntity.getImglist().size() == 0) {
                    makeShareBitMap(R.mipmap.applet_log);
                } else {
                    if (postEntity.getImglist().get(0).getMediaType().equals("IMAGE")) {
                        imageUrl = "https://app.example/" + postEntity.getImglist().get(0).getUrl().replace("postAppImage", "postThuYasuo");
                        makeShareBitMap(imageUrl);
                    } else if (postEntity.getImglist().get(0).getMediaType().equals("VIDEO")) {

                        if (!TextUtils.isEmpty(postEntity.getImglist().get(0).getPoster())) {
                            imageUrl = "https://app.example/" + postEntity.getImglist().get(0).getPoster();
                            makeShareBitMap(imageUrl);
                        } else {
                            makeShareBitMap(R.mipmap.applet_log);
                        }
                    }
                }
                // The post id becomes the share tag; the name and description passed are empty.
                ShareFunction(postId + "", "", "");
                break;
        }
    }

    /**
     * Animates translationY of the input bar and the emoticon panel together to an absolute
     * offset, so 0 puts both back at their layout positions whatever their current offset.
     */
    private void layoutMoveY(float distance, int duration) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(clBottom, "translationY", distance);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(emoticonRl, "translationY", distance);
        translationY.setDuration(duration);
        translationY.start();
        translationY2.setDuration(duration);
        translationY2.start();
    }

    /**
     * Static, so the one-second window spans every instance of this screen.
     */
    private static long lastClickTime;

    /**
     * Returns true only when at least 1000 ms have passed since the previous call, and records the
     * time on every call. Calls at t, t+400 and t+1900 give true, false, true, because each gap is
     * measured from the call just before.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= 1000) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * Reloading here refreshes the post, counters and collection state each time the screen
     * returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPostDetail(postId, currentuserid);// 加载信息帖子信息
    }

    /**
     * Toggles collection on the server; the reply decides the icons, with a postCollected of 0
     * shown as collected and any other value as not collected. A failed request only logs.
     */
    public void sendCollention(final Context context, int postId, final ImageView ivCollection) {
        OkHttpUtils.post()
                .url(URLConstant.sendPostCollection(currentuserid, postId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Log.e("TAG", "收藏联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response,int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            final String message = jsonObject.getString("message");

                            final boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject object = jsonObject.getJSONObject("entity");
                                int postCollected = object.getInt("postCollected");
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
    /**
     * Focus has to be possible in touch mode before requestFocus, or the keyboard has no target;
     * SHOW_FORCED opens it even though no tap caused it.
     */
    private void SoftKeyboardShow(EditText etSendmessage) {
        etSendmessage.setFocusable(true);
        etSendmessage.setFocusableInTouchMode(true);
        etSendmessage.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSendmessage, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 隐藏键盘
     */
    private void SoftKeyboardHide(EditText etSendmessage) {
        // Also clears the text, which through the text watcher hides send and shows like again,
        // and hides the reply preview.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSendmessage.getWindowToken(), 0);
        etSendmessage.setText("");
        replyTargetLl.setVisibility(View.GONE);
    }

    /**
     * Loads the post and fills the whole header; the first entry of the detail list is the post
     * itself. Failures still dismiss the loading dialog, and a thrown exception stops the fill
     * wherever it happened.
     */
    private void getPostDetail(int postId, String currentuserid) {
        OkHttpUtils.get().addHeader("userId", currentuserid).url(URLConstant.getPostDetail(postId, currentuserid)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                pressDialog.dismiss();
            }

            @Override
            public void onResponse(String response,int id) {
                pressDialog.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        PostDetailBean postDetailBean = gson.fromJson(response, PostDetailBean.class);
                        postEntity = postDetailBean.getEntity();
                        PostDetailBean.EntityBean.PostDetailListBean postDetailListBean = postEntity.getPostDetailList().get(0);
                        userName = postDetailListBean.getUsername();
                        userId = postDetailListBean.getUserId();
                        // The friend check runs only for posts by other users; for one's own post
                        // both friend labels keep their layout state.
                        if(userId!=Integer.valueOf(currentuserid)){
                            netWorking1(userName);//检查是否已是好友
                        }
                        fillBasicData(postDetailListBean,postEntity.getCollected());
                        if (!TextUtils.isEmpty(postDetailListBean.getPostText())) {
                            webView.setVisibility(View.VISIBLE);
                            // The viewport fixes the scale at 1, and the style caps images at the
                            // view width with rounded corners and sets a 13px body font.
                            String cssStyle = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no,minimal-ui\"><style>img{max-width:100%;}img{margin:1em 0;border-radius:10px;}</style><style>* {font-size:13px;line-height:1.8em;}p {color:#666666;}</style></head>";
                            webView.loadDataWithBaseURL(null, cssStyle + postDetailListBean.getPostText(), "text/html", "utf-8", null);
                        } else {
                            webView.setVisibility(View.GONE);
                        }
                        if (postDetailListBean.isVip()) {
                            iv_vip_logo1.setVisibility(View.VISIBLE);
                            iv_vip_logo2.setVisibility(View.VISIBLE);
                        } else {
                            iv_vip_logo1.setVisibility(View.GONE);
                            iv_vip_logo2.setVisibility(View.GONE);
                        }
                        // An organisation name is cut to its first four characters: a
                        // six-character name shows only its first four.
                        if (!TextUtils.isEmpty(postDetailListBean.getOrgName())) {
                            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                            tv_orgLogo.setVisibility(View.VISIBLE);
                            //机构名称最多显示4个字
                            if (postDetailListBean.getOrgName().length() > 4) {
                                tv_orgLogo.setText(postDetailListBean.getOrgName().substring(0, 4));
                            } else {
                                tv_orgLogo.setText(postDetailListBean.getOrgName());
                            }
                        } else {
                            rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                            tv_orgLogo.setVisibility(View.GONE);
                        }
                        // Type 1 posts show a title and hide the media grid; types 2 to 5 show the
                        // grid. The position row set here is overridden just below by whether a
                        // position name exists.
                        if (postDetailListBean.getType() == 1) {
                            postTitle.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            ll_positionName.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(postDetailListBean.getPostTitle())) {
                                postTitle.setText(postDetailListBean.getPostTitle());
                            }
                        } else if (postDetailListBean.getType() == 2 || postDetailListBean.getType() == 3 || postDetailListBean.getType() == 4||postDetailListBean.getType() == 5) {
                            postTitle.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            ll_positionName.setVisibility(View.VISIBLE);

                        }
                        sendPostPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击自己的头像时不打开资料
                                if (currentuserid.equals(String.valueOf(postDetailBean.getEntity().getPostDetailList().get(0).getUserId())))
                                    return;
                                netWorking(userName);
                            }
                        });
                        if (!TextUtils.isEmpty(postDetailListBean.getPositionName())) {
                            ll_positionName.setVisibility(View.VISIBLE);
                            tv_positionName.setText(postDetailListBean.getPositionName());
                        } else {
                            ll_positionName.setVisibility(View.GONE);
                        }
                        // With no comments, the empty placeholders replace the list; any other
                        // count shows the list.
                        switch (postDetailListBean.getCommentNum()){
                            case 0:
                                commentRv.setVisibility(View.GONE);
                                ll_wupinglun.setVisibility(View.VISIBLE);
                                ditu.setVisibility(View.VISIBLE);
                                shuokanfa.setVisibility(View.VISIBLE);
                                break;
                            default:
                                if(postDetailListBean.getCommentNum()!=0){
                                    commentRv.setVisibility(View.VISIBLE);
                                    ll_wupinglun.setVisibility(View.GONE);
                                    ditu.setVisibility(View.GONE);
                                    shuokanfa.setVisibility(View.GONE);
                                }
                                break;
                        }
                        // The 200 ms delay lets the WebView and lists lay out first, so the scroll
                        // target ll_text has its final height.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ScrollMove(comeStyle);
                            }
                        }, 200);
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
     * 获取帖子评论数据
     */
    private void getPostCommentList(int postId, int commentCurrentPage) {
        // Requests one page of top-level comments with their replies; what happens with the result
        // depends on commentDataState in fillCommentData.
        OkHttpUtils.get().url(URLConstant.getPostCommentList(postId, commentCurrentPage)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                onCommentLoadFailed();
            }

            @Override
            public void onResponse(String response,int id) {
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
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

    /**
     * Only a failed load-more rolls the page back and lets the adapter offer a retry; a failed
     * first page changes nothing.
     */
    private void onCommentLoadFailed() {
        if (commentDataState == LOADMORE) {
            commentCurrentPage--;
            commentRvadapter.loadMoreFail();
        }
    }

    /**
     * 获取定位评论所在的帖子评论数据
     */
    private void getPostCommentListPosition(int postId, final int commentId) {
        // Fetches the page that contains commentId, fills the list, adopts the server's page
        // number so later load-more continues from there, and scrolls to the comment a second
        // later.
        OkHttpUtils.get().url(URLConstant.getPositionComment()).addParams("postId", postId + "").addParams("commentId", commentId + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response,int id) {
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        final PostCommentBean postCommentBean = gson.fromJson(response, PostCommentBean.class);
                        final List<PostCommentBean.EntityBean.CommentListBean> commentList = postCommentBean.getEntity().getCommentList();
                        fillCommentData(commentList);
                        commentCurrentPage = postCommentBean.getEntity().getCurrentPage();
                        if (commentId != 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // row counts the list's rows: each comment, then its replies.
                                    int row = 0;
                                    for (int i = 0; i < commentList.size(); i++) {
                                        Log.d("rfgbrgtr", commentList.get(i).getCommentId() + "");
                                        if (commentList.get(i).getCommentId() == commentId) {
                                            // row counts flattened rows, one per comment plus one
                                            // per reply. With comments A (2 replies), B (none) and
                                            // C, they sit at rows 0, 3 and 4. The scroll target is
                                            // the height of ll_text plus that row's top inside the
                                            // list.
                                            int ll_textH = ll_text.getHeight();

                                            // 获取评论条目的顶部位置
                                            int top = commentRv.getChildAt(row).getTop();

                                            scrollView.scrollTo(0, ll_textH + top);
                                        }
                                        List<PostCommentBean.EntityBean.CommentListBean> replies = commentList.get(i).getSecondCommentList();
                                        row += 1 + (replies == null ? 0 : replies.size());
                                    }
                                }
                            }, 1000);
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

    /**
     * 评论数据的填充
     */
    private void fillCommentData(final List<PostCommentBean.EntityBean.CommentListBean> commentListBeans) {
        // An empty page tells the adapter there is nothing more to load and leaves the shown data
        // unchanged.
        if (commentListBeans.isEmpty()) {
            commentRvadapter.loadMoreEnd();
            return;
        }
        if (commentDataState == NORMAL) {
            // The located comment is moved to the top of the first page: its id is removed from
            // the page, then it is inserted at index 0 before the rows are flattened.
            if (locationCommentBean != null) {
                filterComefristCommentData(commentListBeans);
                commentListBeans.add(0, locationCommentBean);
                final List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
                commentRvadapter.setNewData(commentGroupListData);
            } else {
                final List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
                commentRvadapter.setNewData(commentGroupListData);
                // The scroll search runs over the flattened rows, so the row index matches the
                // list's child index; the one-second delay gives the list time to lay out.
                if (commentId != 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < commentGroupListData.size(); i++) {
                                Log.d("rfgbrgtr", commentGroupListData.get(i).getCommentId() + "");
                                if (commentGroupListData.get(i).getCommentId() == commentId) {
                                    int ll_textH = ll_text.getHeight();

                                    // 获取评论条目的顶部位置
                                    int top = commentRv.getChildAt(i).getTop();

                                    scrollView.scrollTo(0, ll_textH + top);
                                }
                            }
                        }
                    }, 1000);
                }
            }
            commentRvadapter.loadMoreComplete();
        } else if (commentDataState == LOADMORE) {
            // Later pages also lose the located comment's id, since it is already shown at the
            // top, and their rows are appended.
            if (locationCommentBean != null) {
                filterComefristCommentData(commentListBeans);
            }
            final List<PostCommentBean.EntityBean.CommentListBean> commentGroupListData = groupingData(commentListBeans);
            commentRvadapter.addData(commentGroupListData);
            commentRvadapter.loadMoreComplete();
        }
    }

    /**
     * 过滤定位评论数据
     */
    private void filterComefristCommentData(List<PostCommentBean.EntityBean.CommentListBean> commentListBeans) {
        // Stores the located comment's id and removes the entries that carry it from the given
        // list in place.
        comefristcommentId = locationCommentBean.getCommentId();
        for (int i = 0; i < commentListBeans.size(); i++) {
            if (commentListBeans.get(i).getCommentId() == comefristcommentId) {
                commentListBeans.remove(i);
            }
        }
    }

    /**
     * 数据分组
     */
    private List<PostCommentBean.EntityBean.CommentListBean> groupingData(List<PostCommentBean.EntityBean.CommentListBean> lists) {
        // Turns each top-level comment into a header wrapper followed by its replies. Comments A
        // with replies a1 and a2, and B without replies, become [header(A), a1, a2, header(B)].
        List<PostCommentBean.EntityBean.CommentListBean> groupItemEntityList = new ArrayList<>();
        for (PostCommentBean.EntityBean.CommentListBean entityBean : lists) {
            PostCommentBean.EntityBean.CommentListBean itemLv1Bean = new PostCommentBean.EntityBean.CommentListBean(true, entityBean.getCommentText(), entityBean);
            groupItemEntityList.add(itemLv1Bean);
            if (entityBean.getSecondCommentList() != null) {
                for (PostCommentBean.EntityBean.CommentListBean itemLv2Bean : entityBean.getSecondCommentList()) {
                    groupItemEntityList.add(itemLv2Bean);
                }
            }
        }
        return groupItemEntityList;
    }

    /**
     * 添加的评论进行数据混合
     */
    private PostCommentBean.EntityBean.CommentListBean makeSingleCommentData(PostCommentBean.EntityBean.CommentListBean commentListBean) {
        // Wraps a newly posted top-level comment as a header with an empty reply list, so that
        // replies can later be inserted after it; null input gives null.
        if (commentListBean != null) {
            PostCommentBean.EntityBean.CommentListBean itemLv1Bean = new PostCommentBean.EntityBean.CommentListBean(true, commentListBean.getCommentText(), commentListBean);
            itemLv1Bean.setSecondCommentList(new ArrayList<PostCommentBean.EntityBean.CommentListBean>());
            return itemLv1Bean;
        }
        return null;
    }

    /**
     * Binds image and video cells of the post's media grid; cells open PhotoVideoActivity through
     * the click listener set in fillBasicData.
     */
    class RvAdapter extends BaseQuickAdapter<PostDetailBean.EntityBean.PostDetailListBean.ImgListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<PostDetailBean.EntityBean.PostDetailListBean.ImgListBean> data) {
            super(R.layout.item_imageview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostDetailBean.EntityBean.PostDetailListBean.ImgListBean item) {
            // Every cell is square at a fifth of the screen width: 1080 pixels gives 216 by 216.
            CustomRoundAngleImageView imageview_item = helper.getView(R.id.imageview_item);
            ImageView iv_video_start = helper.getView(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
            if (item.getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                // Image cells load from the fixed host with the path segment rewritten to a
                // different image variant; the share thumbnail uses yet another one.
                MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);
            } else if (item.getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                // Posters that already carry https are used as they are. Otherwise the host is
                // prefixed. A video without a poster loads nothing and shows only the play mark.
                if (TextUtils.isEmpty(item.getPoster()) || item.getPoster().contains("https"))
                    MyGlideImageLoader.getInstance().displayImage(item.getPoster(), imageview_item);
                else
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getPoster(), imageview_item);
            }
        }
    }

    /**
     * 基础数据的填充
     */
    private void fillBasicData(final PostDetailBean.EntityBean.PostDetailListBean postDetailListBean,int collected) {
        // Fills the header from the post and sets collection and like state. The grid click passes
        // the whole media list as JSON with the tapped position to the viewer.
        rvAdapter.setNewData(postDetailListBean.getImgList());
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(postDetailListBean.getImgList());
                Intent intent = new Intent(NewBrowsePostActivity.this, PhotoVideoActivity.class);
                intent.putExtra("ImgListBean", jsonStr);
                intent.putExtra("currentPosition", position);
                startActivity(intent);
            }
        });
        // A collected value of 0 shows the post as not collected; any other value shows it as
        // collected.
        if (collected == 0) {
            isCollection = false;
            zixun_round.setImageResource(R.drawable.collect);
            collectImg.setImageResource(R.mipmap.icon_collection_normal);
        } else {
            isCollection = true;
            zixun_round.setImageResource(R.drawable.collect_click);
            collectImg.setImageResource(R.mipmap.icon_collection_check);
        }
        // The post id is taken from the response, so later requests use the server's id rather
        // than the intent extra.
        postId = postDetailListBean.getPostId();
        sendPostName.setText(postDetailListBean.getShowName());
        sendPostTime.setText(postDetailListBean.getCreateTime());
        postCommentTotalNum = postDetailListBean.getCommentNum();
        commentCount.setText("" + postCommentTotalNum);
        totalPraiseNum = postDetailListBean.getPraiseNum();
        fabulousCount.setText("" + totalPraiseNum);
        fabulousTotalNum.setText("" + totalPraiseNum);
        // Types 1 to 4 show the circle name as the header title, type 5 a fixed recruitment title;
        // other types leave it as it was.
        if (postDetailListBean.getType() == 1 || postDetailListBean.getType() == 2 || postDetailListBean.getType() == 3 || postDetailListBean.getType() == 4) {
            modularTitle.setText(postDetailListBean.getCircleName());
        } else if (postDetailListBean.getType() == 5) {
            modularTitle.setText("招聘信息");
        }
        MyGlideImageLoader.getInstance().displayImage("https://app.example/" + postDetailListBean.getUserImg(), sendPostPic);
        String praiseList = postDetailListBean.getPraiseList();
        if (!TextUtils.isEmpty(praiseList)) {
            // When the praise list is empty, neither the like icon nor isZanCurrentPost is changed
            // here.
            if (BrowsePostActivity.isInPraiseList(praiseList, currentuserid)) {
                isZanCurrentPost = true;
                postFabulousImg.setBackgroundResource(R.mipmap.icon_fabulous_yellow);
            } else {
                isZanCurrentPost = false;
                postFabulousImg.setBackgroundResource(R.mipmap.icon_fabulous_gray);
            }
        }
    }

    /**
     * 滚动到相应位置
     */
    private void ScrollMove(boolean comeStyle) {
        // true scrolls to the top; false scrolls past ll_text and a 1 dp divider, which is where
        // the comment area starts.
        if (comeStyle) {
            scrollView.scrollTo(0, 0);
        } else {
            int ll_textH = ll_text.getHeight();
            int lineViewH = ScreenUtil.dip2px(context, 1f);
            scrollView.scrollTo(0, ll_textH + lineViewH);
        }
    }

    /**
     * 对帖子的点赞 取消点赞
     */
    private void pointPriasePost(String userId, int postId) {
        // Asks the server to toggle the like; only on success is the local flag flipped and the
        // counter changed by one, and failures change nothing on screen.
        OkHttpUtils.get().url(URLConstant.pointPriasePost(userId, postId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response,int id) {
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        isZanCurrentPost = !isZanCurrentPost;
                        ChangeZanUI(postFabulousImg, isZanCurrentPost);//改变UI 并执行动画帖子改变UI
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
     * 对评论的点赞 取消点赞
     */
    private void pointPriaseComment(String userId, final PostCommentBean.EntityBean.CommentListBean commentListBean, final int RvPosition) {
        // Asks the server to toggle the comment like, then mirrors the result locally without
        // reloading and refreshes only the given row.
        OkHttpUtils.get().url(URLConstant.pointPriaseComment(userId, commentListBean.getCommentId())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e,int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response,int id) {
                // The count is read before parsing so that each branch below sets it to this value
                // plus or minus one.
                int praiseNum = commentListBean.getPraiseNum();
                try {
                    JSONObject jsonobject = new JSONObject(response);
                    boolean success = jsonobject.getBoolean("success");
                    if (success) {
                        String praiseList = commentListBean.getPraiseList();
                        if (!TextUtils.isEmpty(praiseList)) {
                            // If the current user counted as having liked, the list is cleared and
                            // the count drops by one; otherwise the list becomes the current user
                            // alone and the count rises by one.
                            if (BrowsePostActivity.isInPraiseList(praiseList, currentuserid)) {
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
                        commentRvadapter.notifyItemChanged(RvPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击发布评论后 执行的操作
     */

    private void writePostComment(int parentId, String commentText, String commentUserId, String toUserId, int postId, int firstId) {
        // Posts a comment using the current reply target. A reply to a reply is inserted in the
        // list just after the row tapped; a top-level comment goes to the top of the list.
        OkHttpUtils.post()
                .url(URLConstant.sendNewPostComment())
                .addParams("parentId", parentId + "")
                .addParams("commentText", commentText)
                .addParams("commentUserId", commentUserId)
                .addParams("toUserId", toUserId)
                .addParams("postId", postId + "")
                .addParams("firstId", firstId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        // On failure the reply target is cleared and the keyboard closed, so a
                        // retry goes to the post unless a row is tapped again.
                        ToastUtil.show(context, "网络异常");
                        initCommentParms();
                        SoftKeyboardHide(etSendmessage);
                    }
                    @Override
                    public void onResponse(String response,int id) {
                        SoftKeyboardHide(etSendmessage);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                ToastUtil.show(context, "评论成功");
                                // The counter is pre-incremented so that the text shows the new
                                // total: 5 becomes 6.
                                commentCount.setText("" + (++postCommentTotalNum));
                                Gson gson = new Gson();
                                SingleCommentBean singleCommentBean = gson.fromJson(response, SingleCommentBean.class);
                                PostCommentBean.EntityBean.CommentListBean bean = singleCommentBean.getEntity().getCommentlist().get(0);
                                // firstId 0 marks a top-level comment, which is wrapped as a
                                // header and placed at row 0 after scrolling to the comment area.
                                if (bean.getFirstId() == 0) {
                                    ScrollMove(false);//定位到评论列表的顶部
                                    commentRvadapter.addData(0, makeSingleCommentData(singleCommentBean.getEntity().getCommentlist().get(0)));
                                } else {
                                    if (commentLv2IntoPosition != -1) {
                                        // The reply goes right below the tapped row: tapping row 3
                                        // puts it at row 4. With no tapped row recorded, the list
                                        // is left alone.
                                        commentRvadapter.addData(commentLv2IntoPosition + 1, bean);
                                    }
                                }
                                initCommentParms();
                            } else {
                                initCommentParms();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed returns before the emoticon panel is
                            // closed.
                            return;
                        }
                        // After a send, an open emoticon panel is closed with the same animation
                        // as the toggle button.
                        if (isEmoticonOnOFF) {
                            isEmoticonOnOFF = false;
                            emoticonOnOff();
                        }
                    }
                });
    }

    /**
     * Open moves the bar and panel to offset 0; closed moves them down 120 dp, the offset used in
     * onCreate, over 200 ms.
     */
    private void emoticonOnOff() {
        float translationValue = Utils.dp2px(this, 120);
        if (isEmoticonOnOFF) {
            layoutMoveY(0, 200);
        } else {
            layoutMoveY(translationValue, 200);
        }
    }

    /**
     * Restores the defaults that mean a comment on the post itself.
     */
    private void initCommentParms() {
        commentParentId = 0;
        commenttoUserId = 0;
        commenttofirstId = 0;
        commentLv2IntoPosition = -1;
    }

    /**
     * 改变帖子点赞的UI
     */
    private void ChangeZanUI(ImageView ZanImg, boolean isZanToPost) {
        // isZanToPost is the new state after the server toggle: false plays the unlike animation
        // and lowers the total by one, true plays the like animation and raises it.
        if (!isZanToPost) {//取消点赞
            AnimatorUtil.cancleLike(ZanImg, R.mipmap.icon_fabulous_gray);//带动画
            --totalPraiseNum;//减少点赞数
            fabulousTotalNum.setText("" + totalPraiseNum);
            fabulousCount.setText("" + totalPraiseNum);
            //点赞
        } else {
            AnimatorUtil.goLike(ZanImg, R.mipmap.icon_fabulous_yellow);//带动画
            ++totalPraiseNum;//增加点赞数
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
        // Releases the bound views, removes the layout listener that tracks the keyboard, and
        // stops the latest thumbnail worker if one was started.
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
     * 分享方法功能
     */

    private void ShareFunction(String tagId, String shareName, String description) {
        // Opens the share popup at the bottom of the screen; each entry builds its own link or
        // path and closes the popup when done.
        final String finalTagId = tagId;
        // A missing stored id falls back to Constant.USER_DEFULT, and a null result to "0".
        String userid = sharedPreferences.getString("userid",
                Constant.USER_DEFULT);
        if (userid == null) {
            userid = "0";
        }
        final String finalUserid = userid;
        // A path to the post page within the applet, used only by the applet share entry.
        final String shareUrl = "/pages/postDetail/postDetail?postId="+tagId;// 分享的链接
        shareDialog = new PopupShare(this);
        shareDialog.showAtLocation(relLayout, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.lly_share_friend:
                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(finalTagId), finalUserid, "post");
                        String title1 = postEntity.getPostDetailList().get(0).getPostText();
                        if (!TextUtils.isEmpty(title1)) {
                            // Text matched by the two-tag pattern becomes a full-width comma, then
                            // every remaining tag is removed: "<p><br></p>x" becomes "，x".
                            wxShare.wx_share(shareUrl1, title1.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>",""), shareBitmap, "", 1);
                            shareDialog.dismiss();
                        } else {
                            title1 = "";
                            wxShare.wx_share(shareUrl1, title1, shareBitmap, "", 1);
                            shareDialog.dismiss();
                        }
                        break;
                    case R.id.lly_share_qq:
                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(finalTagId), finalUserid, "post");
                        String title = postEntity.getPostDetailList().get(0).getPostTitle();
                        String content = postEntity.getPostDetailList().get(0).getPostText();
                        // The QQ and Qzone entries use the Tencent SDK with the post title, raw
                        // body text and the imageUrl picked by the share branch.
                        mTencent.shareToQQ(NewBrowsePostActivity.this, TencentUtil.getShareQQParam(shareUrl2, title, content, imageUrl),
                                new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(finalTagId), finalUserid, "post");
                        String title2 = postEntity.getPostDetailList().get(0).getPostTitle();
                        String content2 = postEntity.getPostDetailList().get(0).getPostText();
                        mTencent.shareToQzone(NewBrowsePostActivity.this, TencentUtil.getShareQZoneParam(shareUrl3, title2, content2, imageUrl),
                                new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        String title3 = postEntity.getPostDetailList().get(0).getPostText();
                        if (!TextUtils.isEmpty(title3)) {
                            wxShare.shareApplet(shareUrl, title3.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>",""), shareBitmap);
                            shareDialog.dismiss();
                        } else {
                            title3 = "";
                            wxShare.shareApplet(shareUrl, title3, shareBitmap);
                            shareDialog.dismiss();
                        }
                        break;
                    case R.id.lly_share_link:
                        String shareUrl4 = URLConstant.getShareUrl(String.valueOf(finalTagId), finalUserid, "post");
                        // The link entry copies the share URL to the system clipboard instead of
                        // calling a share SDK.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl4);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(context, "链接复制成功");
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

    /**
     * Each call starts a new HandlerThread and replaces mHandlerThread. url is either a resource
     * id or an image URL string. shareBitmap is null until the result is written to it from the
     * worker thread, and only the latest call's result is written.
     */
    public void makeShareBitMap(final Object url) {
        // Clearing the bitmap first means a share that is opened before the new thumbnail is ready
        // sends none, rather than the previous post's image.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // An older worker whose thread has been replaced drops its result, so only the
                // newest call writes shareBitmap.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Each worker handles just one message and then stops its own looper, ending the
                // thread.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }
    //定义返回数据
    @Override
    public void finish() {
        // From a share, leaving opens HomeActivity for a logged-in user or WelcomeActivity for
        // user "0"; otherwise the caller receives result code 303 with the post id as a string.
        if (isFenXiang) {
            if (!"0".equals(currentuserid)){
                Intent intent = new Intent(context, HomeActivity.class);
                startActivity(intent);
            }else{
                Intent intent = new Intent(context, WelcomeActivity.class);
                startActivity(intent);
            }
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("postId", String.valueOf(postId));
            resultIntent.putExtras(bundle);
            this.setResult(303, resultIntent);
        }
        super.finish();
    }
    /**
     * Looks up a user by name or mobile for the current user and, on success, opens that user's
     * profile screen through parsingData.
     */
    private void netWorking(String text) {
        OkHttpUtils
                .post()
                .url("https://app.example//webapp/queryUserByUserNameOrMobileAndHasSelfNotename?")
                .addParams("UserNameOrMobile", text)
                .addParams("uid", currentuserid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override

                    public void onResponse(String response,int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        parsingData(response);

                    }
                });
    }

    /**
     * Same lookup as netWorking, but it only shows one of the two friend labels, based on whether
     * the found user name is in the local friend list.
     */
    private void netWorking1(String text) {
        OkHttpUtils
                .post()
                .url("https://app.example//webapp/queryUserByUserNameOrMobileAndHasSelfNotename?")
                .addParams("UserNameOrMobile", text)
                .addParams("uid", currentuserid)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e,int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override

                    public void onResponse(String response,int id) {
                        Log.e("TAG", "这个是搜索的数据=" + response);
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                IMUserMessage imUserMessage = gson.fromJson(response,
                                        IMUserMessage.class);

                                targetUserName = imUserMessage.getEntity().getUser().getUserName();
                                if (VerifyIsFriend(currentuserid, targetUserName)) {
                                    tv_goodfriends.setVisibility(View.VISIBLE);
                                    tv_goodfriends1.setVisibility(View.GONE);
                                } else {
                                    tv_goodfriends.setVisibility(View.GONE);
                                    tv_goodfriends1.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "搜索页面数据解析失败：" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the lookup's user fields and note into extras for FriendInfoMessage; a response
     * without success opens nothing.
     */
    private void parsingData(String response) {
        try {
            JSONObject jsonobject = new JSONObject(response);
            boolean success = jsonobject.getBoolean("success");
            if (success) {
                Gson gson = new Gson();
                IMUserMessage imUserMessage = gson.fromJson(response,
                        IMUserMessage.class);
                Intent intent = new Intent(context,
                        FriendInfoMessage.class);

                intent.putExtra("headPic", imUserMessage
                        .getEntity().getUser().getPicImg());
                intent.putExtra("nickName", imUserMessage
                        .getEntity().getUser().getShowName());
                intent.putExtra("mobile", imUserMessage
                        .getEntity().getUser().getMobile());
                intent.putExtra("hisNote", imUserMessage
                        .getEntity().getHisNote());
                intent.putExtra("userid", imUserMessage
                        .getEntity().getUser().getUserId()
                        + "");
                intent.putExtra("userName", imUserMessage
                        .getEntity().getUser().getUserName());
                startActivity(intent);
            }
        } catch (JSONException e) {
            Log.e("TAG", "搜索页面数据解析失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为好友
     */

    private boolean VerifyIsFriend(String currentUserid, String targetUserName) {
        // Checks the LitePal address book rows stored for the current user; the first row whose
        // friend user name equals the target returns true, and rows with an empty name are
        // skipped.
        List<DBAddressBook01> dbAddressBookList = LitePal
                .where("currentUserid =?", currentUserid)
                .find(DBAddressBook01.class);
        for (DBAddressBook01 db : dbAddressBookList) {
            if (!TextUtils.isEmpty(db.getFriendUserName())) {
                if (db.getFriendUserName().equals(targetUserName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
