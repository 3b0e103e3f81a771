/*
 * Shows the detail page for one post. onCreate reads the stored user id and shows a blocking
 * progress dialog. It then fetches the post detail, which fills the title, author, date and HTML
 * body, sets the collect icon, and saves the title and cover image for sharing. That response also
 * starts a second request for an id tied to the author; once it succeeds, tapping the author name
 * opens ExpertsDetailActivity. The collect button posts a toggle request and takes its icon from
 * the server's answer. The share button records a share, loads a share bitmap on a background
 * HandlerThread and opens a popup with several share targets.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.local.bean.postBean.PostDetailBean;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日企业访谈详情页面
 */
public class EveryEnterpriseInterviewTextActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private TextView interview_title;
    private TextView interview_company;
    private TextView interview_name;
    private TextView interview_date;
    private TextView tv_course_introduction;
    private WebView webView;
    /**
     * Root layout that anchors the share popup at the bottom of the screen.
     */
    private LinearLayout ll_;

    private PressDialog pressDialog;
    /**
     * Loaded in onCreate with Constant.USER_DEFULT as the fallback. It is sent with the detail and
     * collect requests, put into share URLs, and compared with "0" in finish to pick the next
     * screen.
     */
    private String userid;
    private SharedPreferences sharedPreferences;
    private ImageView zixun_round;
    private ImageView iv_share;
    /**
     * Tracks whether the current user has collected this post. It is set from the detail response
     * and from each collect response, and it is also flipped locally on every tap.
     */
    private boolean isCollection;
    /**
     * Comes from the "isFenXiang" intent extra; when true, finish starts another activity before
     * closing this one.
     */
    private boolean isFenXiang;

    private Tencent mTencent;

    /**
     * Filled from the first post detail entry when the detail response arrives; the share button
     * passes it as the share title.
     */
    private String title;
    /**
     * Cover image URL from the same detail entry; it is used for the share bitmap and sent
     * directly to QQ and Qzone.
     */
    private String cover;
    private WXShare wxShare;

    private PopupShare shareDialog;
    /**
     * Written by the worker thread in makeShareBitMap and read on the UI thread by the WeChat
     * share cases, hence volatile. It stays null until a download finishes.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Replaced by every makeShareBitMap call. The share cases check isAlive on it to tell whether
     * the bitmap is still loading.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;

    @Override
    protected String getPageName() {
        return "专家专栏详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_enterprise_interview_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id and the share clients must be ready before the detail request and before any
        // share action, since both use them.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();

        Intent intent = getIntent();
        // A missing extra gives 0, and that value is still sent to the detail request.
        final int postId = intent.getIntExtra("postId", 0);
        // The dialog is shown before the request starts so that either detail callback can dismiss
        // it.
        initPressDialog();
        getPostDetail(postId, userid);
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        ll_ = (LinearLayout) findViewById(R.id.ll_);
        iv_back = (LinearLayout) findViewById(R.id.ll_titlebar_back);
        modular_title = (TextView) findViewById(R.id.tv_titlebar_text);
        modular_title.setText("专家专栏");
        zixun_round = (ImageView) findViewById(R.id.zixun_round);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        interview_title = (TextView) findViewById(R.id.interview_title);
        interview_company = (TextView) findViewById(R.id.interview_company);
        interview_name = (TextView) findViewById(R.id.interview_name);
        interview_date = (TextView) findViewById(R.id.interview_date);
        tv_course_introduction = (TextView) findViewById(R.id.tv_course_introduction);
        webView = (WebView) findViewById(R.id.webView);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden finish, so the isFenXiang redirect also applies to
                // the back button in the title bar.
                finish();
            }
        });
        zixun_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toggle request, then flips the flag at once. When the response
                // arrives, it overwrites both the flag and the icon with the server's state.
                sendCollention(context, postId);
                if (isCollection) {
                    isCollection = false;
                } else {
                    isCollection = true;
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //默认0增加一个分享
                URLConstant.getShareAdd(Integer.valueOf(userid),postId, 0, 0, 0, "EXPERT_ARTICLE");
                //分享功能
                ShareFunction(String.valueOf(postId), title, "", cover);
            }
        });


        //打开浏览器标准通用设置
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//是否支持Javascript
        settings.setUseWideViewPort(true);//是否支持viewport
        settings.setLoadWithOverviewMode(true);//是否以概览模式加载页面
        settings.setSupportZoom(false);//是否支持缩放
        settings.setBuiltInZoomControls(true);//是否显示缩放按钮
        settings.setBlockNetworkImage(false);//是否显示网络图像
        settings.setAllowFileAccess(true);//是否允许访问文件
        settings.setSaveFormData(true);//是否支持保存窗体数据
        settings.setGeolocationEnabled(true);//是否启用地理定位
        settings.setDomStorageEnabled(true);//是否支持Dom
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//是否自动打开窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //重点
        // This second call replaces the first one, so SINGLE_COLUMN is the layout algorithm in
        // effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//重点

        // Returning false keeps link taps loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回false由WebView自行加载该链接
                return false;
            }
        });

        // 设置默认的WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        // The mixed content API exists only from Lollipop on. Compatibility mode lets a secure
        // page load some insecure resources, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager mCookieManager = CookieManager.getInstance();
        // Accepts cookies, including third-party cookies, for pages loaded in this WebView.
        mCookieManager.setAcceptCookie(true);
        mCookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    /*
     * 收藏
     * */
    public void sendCollention(final Context context, int postId) {

        // The server toggles the collect state for this user and post, so the same request both
        // adds and removes a collect.
        String url = URLConstant.sendPostCollection(userid, postId);

        OkHttpUtils.post().url(url).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "收藏联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                        // A postCollected of 0 is treated as a new collect (filled icon, flag
                        // true); any other value is treated as a removed collect.
                        int postCollected = jsonObject1.getInt("postCollected");
                        if (postCollected == 0) {

                            isCollection = true;
                            zixun_round.setImageResource(R.drawable.collect_click);
                            ToastUtil.show(context, "收藏专栏成功");
                        } else {
                            isCollection = false;
                            zixun_round.setImageResource(R.drawable.collect);
                            ToastUtil.show(context, "取消收藏专栏成功");
                        }
                    } else {
                        // When success is false, neither the icon nor the flag changes here, so
                        // the flag keeps the value the click handler flipped.
                        ToastUtil.show(context, "收藏专栏失败");
                    }

                } catch (JSONException e) {
                    // A malformed response is only printed, so the flag stays as the click handler
                    // set it.
                    e.printStackTrace();
                }


            }

        });

    }

    /**
     * Starts the bitmap download and then shows the popup at once, which means a share can be
     * tapped before the image is ready. The two WeChat cases check for that.
     */
    private void ShareFunction(final String tagId, final String shopInfoName, final String description, String url) {

        //加载分享图片
        final String imageUrl = url;

        String Url;

        makeShareBitMap(imageUrl);

        // A null user id becomes "0" so the share URLs still get a value; finish also reads "0" as
        // meaning no user.
        if (userid == null) {
            userid = "0";
        }
        // Mini program page path carrying the post id. Only the applet share uses it; the other
        // targets build a web URL through URLConstant.getShareUrl.
        Url = "/pages/expert/article/article?id=" + tagId;


        final String shareUrl = Url;

        //显示分享对话框
        shareDialog = new PopupShare(EveryEnterpriseInterviewTextActivity.this);
        shareDialog.showAtLocation(ll_, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {

                switch (v.getId()) {
                    case R.id.lly_share_friend://微信链接分享
                        // Asks the user to wait only while the bitmap is null and the worker
                        // thread is still running. If the worker has already ended and left it
                        // null, the share goes ahead with a null image.
                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                            ToastUtil.show(EveryEnterpriseInterviewTextActivity.this, "图片加载中，请稍后");
                            break;
                        }
                        String shareUrl3 = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        wxShare.wx_share(shareUrl3, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_link://复制链接
                        // The link is placed on the system clipboard as plain text.
                        String shareUrl2 = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl2);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(EveryEnterpriseInterviewTextActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq://QQ
                        String shareUrl1 = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        // QQ and Qzone receive the cover URL itself rather than the bitmap, so
                        // they never wait for the download.
                        mTencent.shareToQQ(EveryEnterpriseInterviewTextActivity.this, TencentUtil.getShareQQParam(shareUrl1, shopInfoName, description, imageUrl),
                                new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone://QQ空间
                        String url3 = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        mTencent.shareToQzone(EveryEnterpriseInterviewTextActivity.this, TencentUtil.getShareQZoneParam(url3, shopInfoName, description, imageUrl),
                                new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx://微信小程序
                        if (shareBitmap == null && mHandlerThread.isAlive()) {
                            ToastUtil.show(EveryEnterpriseInterviewTextActivity.this, "图片加载中，请稍后");
                            break;
                        }
                        // shareUrl here is the mini program path built above, not the web share
                        // URL.
                        wxShare.shareApplet(shareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel://取消
                        shareDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Each call starts a new HandlerThread and sends it one empty message. The handler downloads
     * the image on that thread, keeps it only if the thread is still the current mHandlerThread,
     * then quits. For example, if sharing is opened twice, thread T1 is replaced by T2; when T1
     * finishes, its thread is not T2, so its result is dropped.
     */
    public void makeShareBitMap(final Object url) {

        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(EveryEnterpriseInterviewTextActivity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends the thread, so isAlive turns false; the share cases
                // read that as loading being over.
                getLooper().quit();

            }
        };
        workHandler.sendEmptyMessage(0);
    }

    /**
     * Because touching outside does not cancel the dialog, releasing the back key (first press, no
     * repeat) is the way to leave while loading. Returning false still lets the dialog handle the
     * key itself.
     */
    private void initPressDialog() {

        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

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

    private void getPostDetail(int postId, final String currentuserid) {

        // Network failure only logs and dismisses the dialog, leaving the page fields blank.
        String url = URLConstant.getPostDetail(postId, currentuserid);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                pressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "---------------------==" + response);
                pressDialog.dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    boolean success = jsonObject1.getBoolean("success");
                    if (success) {
                        //解析数据
                        Gson gson = new Gson();
                        final PostDetailBean postDetailBean = gson.fromJson(response, PostDetailBean.class);
                        // Only entry 0 of the detail list is used. An empty list or a missing
                        // entity throws inside the try and is only printed, so the page stays
                        // unfilled.
                        int postStatus = postDetailBean.getEntity().getPostDetailList().get(0).getPostStatus();
                        // Status 0 shows the collect and share buttons; any other status hides
                        // both.
                        if (postStatus == 0) {
                            zixun_round.setVisibility(View.VISIBLE);
                            iv_share.setVisibility(View.VISIBLE);
                        } else {
                            zixun_round.setVisibility(View.GONE);
                            iv_share.setVisibility(View.GONE);
                        }


                        final int userId = postDetailBean.getEntity().getPostDetailList().get(0).getUserId();
                        // The author lookup starts before the other views are filled; its callback
                        // also dismisses the progress dialog.
                        getExpertsId(userId);
                        interview_title.setText(postDetailBean.getEntity().getPostDetailList().get(0).getPostTitle());
                        interview_name.setText(postDetailBean.getEntity().getPostDetailList().get(0).getShowName());
                        interview_date.setText(postDetailBean.getEntity().getPostDetailList().get(0).getPostTime());
                        // Wraps the post HTML in a head that fixes the viewport to device width
                        // with zoom off. It caps images at full width with rounded corners and
                        // sets 13px text with a 1.8em line height. The body is loaded with no base
                        // URL.
                        webView.loadDataWithBaseURL(null, "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                                "minimum-scale=1.0, maximum-scale=1.0,user-scalable=no,minimal-ui\"><style>img{max-width:" + "100" + "%;}" +
                                "img{margin:1em 0;border-radius:10px;}</style>" +
                                "<style>* {font-size:" + "13" + "px;line-height:" + "1.8" + "em;}p {color:#666666;}</style></head>" +
                                postDetailBean.getEntity().getPostDetailList().get(0).getPostText(), "text/html", "utf-8", null);
                        title = postDetailBean.getEntity().getPostDetailList().get(0).getPostTitle();
                        cover = postDetailBean.getEntity().getPostDetailList().get(0).getCoverMap();
                        // A collected value of 0 means not collected (outline icon); any other
                        // value shows the filled icon.
                        int collected = postDetailBean.getEntity().getCollected();
                        if (collected == 0) {
                            isCollection = false;
                            zixun_round.setImageResource(R.drawable.collect);
                        } else {
                            isCollection = true;
                            zixun_round.setImageResource(R.drawable.collect_click);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Looks up an id for the post's author, which the author-name click passes on as the "Id"
     * extra.
     */
    private void getExpertsId(final int userId) {

        String url = URLConstant.getExpertsId(userId);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                pressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "---------------------==" + response);
                pressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // The entity is read before success is checked, so a response without an
                    // entity throws here. That exception is caught below, and the author name
                    // stays unclickable.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                    if (success) {
                        final int Id = jsonObject1.getInt("id");
                        // The click listener is attached only after this response succeeds, so
                        // taps on the name before then do nothing.
                        interview_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(EveryEnterpriseInterviewTextActivity.this, ExpertsDetailActivity.class);
                                intent.putExtra("Id", Id);
                                startActivity(intent);

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * When opened with isFenXiang, it starts HomeActivity if userid is not "0" and WelcomeActivity
     * otherwise, before closing this page.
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

    /**
     * A back key release goes through finish so the isFenXiang redirect applies; returning true
     * consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

}
