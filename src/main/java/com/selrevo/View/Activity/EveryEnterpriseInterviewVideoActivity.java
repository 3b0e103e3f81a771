/*
 * Shows one expert column post made of a video and a rich-text body. onCreate reads the post id
 * and a share-launch flag from the Intent, wires the views and click handlers, then calls
 * getPostDetail. Its reply fills the player, cover images, author line, HTML body and collection
 * icon, and then chains getExpertsId so the author picture and name open that expert's page. The
 * collection button toggles state on the server and redraws from the reply; the share button
 * starts a background cover-bitmap download before showing the share popup. The player follows the
 * activity lifecycle, and when the page was opened from a share, finish also starts the home or
 * welcome screen.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.GlideLoadUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.CustomVideoView;
import com.selrevo.customView.PopupShare;
import com.selrevo.local.bean.postBean.PostDetailBean;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class EveryEnterpriseInterviewVideoActivity extends BaseActivity {
    private LinearLayout iv_back;
    private CustomVideoView videoView;
    private LinearLayout ll_;
    /**
     * courseImage, layerImage and playVideostart overlay the videoView path used by playVedio;
     * courseImage1 and playVideostart1 cover the videoView1 player until playVideostart1 is
     * tapped.
     */
    private ImageView courseImage, layerImage, layerImage1, playVideostart, zixun_round, iv_share, courseImage1,playVideostart1;
    /**
     * Both stay null until getPostDetail succeeds; cover is the post's cover image URL and is
     * reused as the share image.
     */
    private String video, cover;
    private int mVideoCurrantPosition = 0;
    private MediaController mediaController;
    private WebView webView;
    private VideoView videoView1;
    private TextView modular_title, interview_date, interview_title, interview_name;
    /**
     * Set from the "isFenXiang" Intent extra (false when absent) and read only by finish to decide
     * whether another screen must be started.
     */
    private boolean isFenXiang;
    /**
     * Read from SharedPreferences with Constant.USER_DEFULT as fallback; ShareFunction turns null
     * into "0", and finish compares it against "0".
     */
    private String userid;
    private WXShare wxShare;
    private CircleImageView sendPostPic;
    private SharedPreferences sharedPreferences;
    /**
     * Volatile because makeShareBitMap writes it on a worker thread while the WeChat share cases
     * read it on the main thread; it can still be null if WeChat is picked before the download
     * ends.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Replaced on every makeShareBitMap call; each worker compares its own thread with this field
     * so only the latest download may store a bitmap.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    private ProgressDialog progressDialog;
    private Tencent mTencent;
    /**
     * Mirrors the server's collection state; getPostDetail sets it from "collected" and
     * sendCollention's reply sets it from "postCollected".
     */
    private boolean isCollection;
    private PopupShare shareDialog;
    private PressDialog pressDialog;
    private String title;

    @Override
    protected String getPageName() {
        return "专家专栏详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_every_enterprise_interview_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pressDialog = new PressDialog(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // The stored id goes into the detail request URL and, converted with Integer.valueOf, into
        // the share-count call, which needs it to be a decimal integer.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();
        progressDialog = new ProgressDialog(this);
        mediaController = new MediaController(this);
        Intent intent = getIntent();
        // A missing extra gives 0, and that 0 is still sent to the server by getPostDetail and
        // used in share links.
        final int postId = intent.getIntExtra("postId", 0);
        // The dialog stays up until getPostDetail's callback closes it on either success or error.
        Utils.showProgressDialog(progressDialog);
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        ll_ = (LinearLayout) findViewById(R.id.ll_);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("专家专栏");
        zixun_round = (ImageView) findViewById(R.id.zixun_round);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        courseImage = (ImageView) findViewById(R.id.courseImage);
        layerImage = (ImageView) findViewById(R.id.layerImage);
        playVideostart = (ImageView) findViewById(R.id.playVideostart);
        courseImage1 = (ImageView) findViewById(R.id.courseImage1);
        playVideostart1 = (ImageView) findViewById(R.id.playVideostart1);
        sendPostPic = (CircleImageView) findViewById(R.id.sendPostPic);
        interview_title = (TextView) findViewById(R.id.interview_title);
        interview_name = (TextView) findViewById(R.id.interview_name);
        interview_date = (TextView) findViewById(R.id.interview_date);
        webView = (WebView) findViewById(R.id.webView);
        videoView1 = (VideoView) findViewById(R.id.player);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);  //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBlockNetworkImage(false); // 解决图片不显示
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置主体内容自适应屏幕宽度
        webSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置WebView布局方法为设置自适应H5网页
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //连接webview
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets this WebView load every link tapped in the post body itself
            // instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zixun_round.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                sendCollention(context, postId);
                // This local flip happens before the server answers; the response handler in
                // sendCollention then overwrites isCollection from the reply, so the server's
                // value is what lasts.
                if (isCollection == true) {
                    isCollection = false;
                } else {
                    isCollection = true;
                }

            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {//分享
            @Override
            public void onClick(View v) {
                // Passes the numeric user id, the post id, three zeros and the "EXPERT_VIDEO"
                // type; a non-numeric stored id makes Integer.valueOf throw here before the popup
                // opens.
                URLConstant.getShareAdd(Integer.valueOf(userid), postId, 0, 0, 0, "EXPERT_VIDEO");
                // The description is always empty; title and cover are whatever the last
                // successful getPostDetail stored, or null before that.
                ShareFunction(String.valueOf(postId), title, "", cover);
            }
        });
        playVideostart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        getPostDetail(postId, userid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity goes away; onPause and onResume only suspend and
        // continue it.
        videoView1.release();
    }

    /**
     * Reached both from the system back key and from onKeyUp below.
     */
    @Override
    public void onBackPressed() {
        // 用户点击系统返回键时调用退出全屏或退出播放
        if (!videoView1.onBackPressed())//如果没有全屏，则执行Activity的返回
            super.onBackPressed();
    }

    /**
     * 添加和取消收藏
     */
    public void sendCollention(final Context context, int postId) {
        // The same endpoint both adds and removes a collection; the reply, not the button's prior
        // state, decides which icon and toast appear.
        OkHttpUtils.post().url(URLConstant.sendPostCollection(userid, postId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "收藏联网失败==" + e);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The value is discarded, but getString still throws if "message" is missing,
                    // which skips the rest and leaves the icon unchanged.
                    jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success == true) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        int postCollected = entity.getInt("postCollected");
                        // Here 0 means the post is now collected, e.g. postCollected 0 shows
                        // collect_click and the success toast; any other value shows the plain
                        // icon. This is the opposite meaning of "collected" in getPostDetail.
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
                        ToastUtil.show(context, "收藏专栏失败");
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; isCollection keeps the value flipped by
                    // the click handler.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the share popup for one post; WeChat targets use the bitmap downloaded in the
     * background, while QQ and Qzone receive the image URL string directly.
     */
    private void ShareFunction(final String tagId, String shopInfoName, String description, String url) {
        final String shopInfoName2 = shopInfoName;
        final String description2 = description;
        final String imageUrl = url;

        // The download runs in parallel with the popup, so the bitmap is ready only if the user
        // picks a target after it finishes.
        makeShareBitMap(imageUrl);
        // A null id is replaced so the share URLs below carry "0" rather than "null".
        if (userid == null) {
            userid = "0";
        }
        // Mini-program page path; for tagId "42" it becomes "/pages/expert/article/article?id=42".
        final String pageUrl = "/pages/expert/article/article?id=" + tagId;
        shareDialog = new PopupShare(this);
        // The popup is anchored to the bottom of the root layout ll_.
        shareDialog.showAtLocation(ll_, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.lly_share_friend: {
                        // Builds the share link with type "post" and sends it with the title,
                        // current shareBitmap and description to wx_share; every branch dismisses
                        // the popup after acting.
                        String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        wxShare.wx_share(shareUrl, shopInfoName2, shareBitmap, description2, 1);
                        shareDialog.dismiss();
                        break;
                    }
                    /**
                     * 复制链接
                     */
                    case R.id.lly_share_link: {
                        String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        // Copies the same "post" share link as plain text to the system clipboard
                        // and confirms with a toast.
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(EveryEnterpriseInterviewVideoActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    }
                    case R.id.lly_share_qq: {
                        String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        // QQ takes the image URL rather than shareBitmap, so this branch does not
                        // depend on the background download.
                        mTencent.shareToQQ(EveryEnterpriseInterviewVideoActivity.this, TencentUtil.getShareQQParam(shareUrl, shopInfoName2, description2, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    }
                    case R.id.lly_share_qzone: {
                        String shareUrl = URLConstant.getShareUrl(String.valueOf(tagId), userid, "post");
                        mTencent.shareToQzone(EveryEnterpriseInterviewVideoActivity.this, TencentUtil.getShareQZoneParam(shareUrl, shopInfoName2, description2, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    }
                    case R.id.lly_share_wx: { //微信小程序分享
                        // The mini-program share uses pageUrl instead of the web share link and
                        // the possibly still null shareBitmap.
                        wxShare.shareApplet(pageUrl, shopInfoName2, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    }
                    case R.id.tv_share_btn_cancel: { //取消
                        shareDialog.dismiss();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each call creates a fresh HandlerThread, posts one empty message, and the handler downloads
     * the image, stores it, and quits the looper so the thread ends after that single job.
     */
    public void makeShareBitMap(final Object objectUrl) {
        //开启一个新线程来加载和处理图像
        mHandlerThread = new HandlerThread("handlerThread");
        //新线程开启
        mHandlerThread.start();
        //在建立的新的线程looper上构建Handler，在Handler的handleMessage()中处理对应的任务
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //在子线程中压缩处理
                Bitmap bitmap = mBitmapUtils.getUrlImage(EveryEnterpriseInterviewVideoActivity.this, objectUrl, 20);
                // If two share taps start two threads, the older one finds mHandlerThread pointing
                // at the newer thread and drops its result, so a slow earlier download cannot
                // overwrite the later bitmap.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting ends the thread once the one message is handled, so repeated shares do
                // not leave idle threads behind.
                getLooper().quit();
            }
        };
        //发送消息
        workHandler.sendEmptyMessage(0);
    }

    /**
     * Fetches the post and populates the whole page; only the first entry of the post detail list
     * is read, and getExpertsId is started only after this reply succeeds.
     */
    private void getPostDetail(final int postId, final String currentuserid) {
        OkHttpUtils
                .get()
                .url(URLConstant.getPostDetail(postId, currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        Utils.exitProgressDialog(progressDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "---------------------==" + response);
                        // Closed before parsing so the dialog goes away even when the reply cannot
                        // be parsed.
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // With success false nothing below runs and the page keeps its empty
                            // layout.
                            if (success == true) {
                                //解析json数据
                                Gson gson = new Gson();
                                // The same response text is parsed again with Gson into a bean; an
                                // empty detail list throws on get(0), which the catch below
                                // absorbs.
                                PostDetailBean postDetailBean = gson.fromJson(response, PostDetailBean.class);
                                final int postStatus = postDetailBean.getEntity().getPostDetailList().get(0).getPostStatus();
                                // Status 0 shows the collect and share buttons; any other status
                                // hides both.
                                if (postStatus == 0) {
                                    zixun_round.setVisibility(View.VISIBLE);
                                    iv_share.setVisibility(View.VISIBLE);
                                } else {
                                    zixun_round.setVisibility(View.GONE);
                                    iv_share.setVisibility(View.GONE);
                                }
                                // The value from getPostImgList is used as the video address for
                                // videoView1.
                                video = postDetailBean.getEntity().getPostDetailList().get(0).getPostImgList();
                                videoView1.setUrl(video); //设置视频地址
                                StandardVideoController controller = new StandardVideoController(EveryEnterpriseInterviewVideoActivity.this);
                                controller.addDefaultControlComponent("", false);
                                // The controller is attached before playVideostart1 gets its
                                // listener, so the first tap starts playback with controls in
                                // place.
                                videoView1.setVideoController(controller); //设置控制器
                                //获取执行人
                                final int userId = postDetailBean.getEntity().getPostDetailList().get(0).getUserId();
                                // Chains the second request with the post author's id to find the
                                // matching expert record.
                                getExpertsId(userId);
                                // Glide cover loads are issued only when the callback runs on the
                                // main thread; otherwise both cover images stay empty.
                                if (Util.isOnMainThread()) {
                                    GlideLoadUtils.getInstance().glideLoad(EveryEnterpriseInterviewVideoActivity.this, postDetailBean.getEntity().getPostDetailList().get(0).getCoverMap(), courseImage);
                                }
                                if (Util.isOnMainThread()) {
                                    GlideLoadUtils.getInstance().glideLoad(EveryEnterpriseInterviewVideoActivity.this, postDetailBean.getEntity().getPostDetailList().get(0).getCoverMap(), courseImage1);
                                }
                                // Set only here, so tapping the play overlay before the detail
                                // reply arrives does nothing; a tap hides the cover and overlay
                                // and starts videoView1.
                                playVideostart1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        courseImage1.setVisibility(View.GONE);
                                        playVideostart1.setVisibility(View.GONE);
                                        videoView1.start();
                                    }
                                });
                                MyGlideImageLoader.getInstance().displayImage(postDetailBean.getEntity().getPostDetailList().get(0).getUserImg(), sendPostPic);
                                interview_name.setText(postDetailBean.getEntity().getPostDetailList().get(0).getShowName());
                                interview_date.setText(postDetailBean.getEntity().getPostDetailList().get(0).getPostTime());
                                interview_title.setText(postDetailBean.getEntity().getPostDetailList().get(0).getPostTitle());
                                /** 在使用WebView加载富文本的时候发现图片会超出屏幕,因为图片宽度较手机屏幕宽度会一直超出屏幕，所以设置如下之后可以适应屏幕宽度*/
                                webView.loadDataWithBaseURL(null, "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," +
                                        " minimum-scale=1.0, maximum-scale=1.0,user-scalable=no,minimal-ui\"><style>img{max-width:100%;}" +
                                        "img{margin:1em 0;border-radius:10px;}</style><style>* {font-size:13px;line-height:1.8em;}p " +
                                        "{color:#666666;}</style></head>" + postDetailBean.getEntity().getPostDetailList().get(0).getPostText(),
                                        "text/html", "utf-8", null);
                                // Kept for the share handler, which reads title and cover when the
                                // share button is tapped.
                                title = postDetailBean.getEntity().getPostDetailList().get(0).getPostTitle();
                                cover = postDetailBean.getEntity().getPostDetailList().get(0).getCoverMap();
                                // Here 0 means not collected, e.g. collected 0 gives the plain
                                // icon and isCollection false.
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
                            // Any failure, such as a missing field, null bean or empty list, is
                            // only printed; views filled before the failing step keep their
                            // values.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取执行人信息
     */
    private void getExpertsId(final int userId) {
        // Looks up the expert record for the author's user id and, on success, makes both the
        // author picture and name open ExpertsDetailActivity with that record's id.
        OkHttpUtils
                .post()
                .url(URLConstant.getExpertsId(userId))
                .build()
                .execute(new StringCallback() {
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
                            // The entity is read before success is checked, so a reply without
                            // "entity" throws and no listeners are set, even on success.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                            if (success == true) {
                                // This record id, not the user id from the post, is passed as the
                                // "Id" extra to the detail page.
                                final int Id = jsonObject1.getInt("id");
                                sendPostPic.setOnClickListener(new View.OnClickListener() {//执行人
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(EveryEnterpriseInterviewVideoActivity.this, ExpertsDetailActivity.class);
                                        intent.putExtra("Id", Id);
                                        startActivity(intent);
                                    }
                                });
                                interview_name.setOnClickListener(new View.OnClickListener() {//执行人
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(EveryEnterpriseInterviewVideoActivity.this, ExpertsDetailActivity.class);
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
     * Plays the post video in videoView with the system MediaController after hiding the play
     * button, background layer and course image.
     */
    private void playVedio() {
        playVideostart.setVisibility(View.GONE);//播放按钮
        layerImage.setVisibility(View.INVISIBLE);//视频背景图
        courseImage.setVisibility(View.GONE);//视频专区的图片
        videoView.setVideoPath(video);
        videoView.setMediaController(mediaController);
        // Seeking to 0 makes playback start from the beginning each time this runs.
        videoView.seekTo(0);
        videoView.requestFocus();//开始播放，
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Suspends the player when the activity leaves the foreground, and onResume below
        // continues it.
        videoView1.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView1.resume();
    }

    @Override
    public void finish() {
        // Both the back button and iv_back pass through here; for a share launch, a stored id
        // other than "0" opens HomeActivity, and "0" opens WelcomeActivity before this activity
        // closes.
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
     * The back key is routed to onBackPressed and reported as handled, so the player can leave
     * full screen first; other keys go to the default handling.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
