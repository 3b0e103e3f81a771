/*
 * Shows one company post passed in as JSON: its title, a trimmed time, an HTML body in a WebView
 * and a four-column media grid that opens a full-screen viewer. The dot button records a share,
 * starts a background load of a thumbnail into shareBitmap, and shows a bottom popup. The popup
 * shares to WeChat, QQ, Qzone or a mini program, copies a link, or deletes the post on the server.
 * mDynamic is parsed once in onCreate and read by every handler. Back key, back arrow and a
 * successful delete all leave through the overridden finish, which may open another screen first.
 */
package com.selrevo.View.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.CompanyDynamicBean;
import com.selrevo.Entity.ContactEntity;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDynamicDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the post JSON; getParamIntent writes it and onCreate reads it.
     */
    public static final String EXTRA_COMPANY_DYNAMIC = "dynamic";
    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.tv_time)
    TextView timeTV;
    @BindView(R.id.wv_content)
    WebView contentWV;
    @BindView(R.id.rv_image)
    RecyclerView imageRV;
    @BindView(R.id.tv_modularTitle)
    TextView modularTitleTV;
    private CompanyDynamicBean.Entity.Dynamic mDynamic;
    private ImageAdapter rvAdapter;
    private String mCurrentUserId;

    //微信分享，创建工具类
    private WXShare wxShare;
    /**
     * Thumbnail for WeChat shares. The worker thread in makeShareBitMap writes it and the main
     * thread reads it, hence volatile; it is null until a load finishes.
     */
    private volatile Bitmap shareBitmap;
    private Tencent mTencent;
    private PopupShare popupShare;
    /**
     * True when the screen was opened from a share; finish then opens WelcomeActivity.
     */
    private boolean isFenXiang;
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * "1" makes finish reopen the company's post list; getParamIntent stores "0".
     */
    private String back_judge;
    /**
     * Passed through to the share record in onClick; 0 when the intent lacks it.
     */
    private int YSH_id;

    @Override
    protected String getPageName() {
        return "企业动态详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_dynamic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        modularTitleTV.setText("动态详情");
        // Falls back to "0" when no user id is stored; onClick later parses this value with
        // Integer.valueOf.
        mCurrentUserId = new LocalStore(context).LocalShared().getString("userid", "0");
        String dynamicJson = getIntent().getStringExtra(EXTRA_COMPANY_DYNAMIC);
        //获取分享的intent值
        isFenXiang = getIntent().getBooleanExtra("isFenXiang", false);
        //接收企业发帖
        YSH_id = getIntent().getIntExtra("YSH_id", 0);
        // Every later handler dereferences mDynamic without a null check.
        mDynamic = new Gson().fromJson(dynamicJson, CompanyDynamicBean.Entity.Dynamic.class);
        back_judge = getIntent().getStringExtra("back_judge");
        titleTV.setText(mDynamic.postTitle);

        // Keeps the first 16 characters of createTime, so the string must be at least that long.
        timeTV.setText(mDynamic.createTime.substring(0, 16));
        StringBuilder contentSB = new StringBuilder();
        // Prefixes the body with a viewport meta tag and CSS, so images shrink to screen width and
        // all text shares one size and line height.
        contentSB.append("<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0,user-scalable=no,minimal-ui\"><style>img{max-width:100%;}img{margin:1em 0;border-radius:10px;}</style><style>* {font-size:13px;line-height:1.8em;}p {color:#666666;}</style></head>");
        contentSB.append(mDynamic.postText == null ? "" : mDynamic.postText);
        // With a null base URL the page loads as about:blank, so relative paths in the body do not
        // resolve against the server.
        contentWV.loadDataWithBaseURL(null, contentSB.toString(), "text/html", "utf-8", null);

        imageRV.setHasFixedSize(true);
        imageRV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four thumbnails per row; ImageAdapter prefixes each relative url with the server base.
        imageRV.setLayoutManager(new GridLayoutManager(CompanyDynamicDetailActivity.this, 4));
        rvAdapter = new ImageAdapter(mDynamic.imgList);
        imageRV.setAdapter(rvAdapter);
        // Passes the whole media list as JSON plus the tapped index, so the viewer can open at
        // that item and page through the rest.
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            Gson gson = new Gson();
            String ImgListBeanStr = gson.toJson(mDynamic.imgList);// 图片开放资源
            Intent intent = new Intent(CompanyDynamicDetailActivity.this, PhotoVideoActivity.class);
            intent.putExtra("ImgListBean", ImgListBeanStr);
            intent.putExtra("currentPosition", position);
            startActivity(intent);
        });

        //1.分享到QQ
        mTencent = TencentUtil.newInstance(this);
        //2.分享到微信
        wxShare = new WXShare(this);
        wxShare.regToWx();
        // The flag tells whether the stored user id equals the author id, compared as strings;
        // PopupShare gets it once at construction, so it is fixed for this screen.
        popupShare = new PopupShare(this, mCurrentUserId.equals(String.valueOf(mDynamic.userId)));
        // Every branch, default included, ends by dismissing the popup.
        popupShare.setPopItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.lly_delete:
                    new CommonlyDialog(context).builder()
                            .setIcon(R.mipmap.delete_circle)
                            .setTitle("")
                            .setMsg("确认删除此条动态")
                            .setCancelable(true)
                            .setPositiveButton("确定", v -> deleteDynamic())
                            .setNegativeButton("取消", v -> {
                            }).show();
                    break;
                case R.id.lly_share_friend://微信朋友圈
                    String url = URLConstant.getShareUrl(String.valueOf(mDynamic.postId), mCurrentUserId, "post");
                    String title = mDynamic.postTitle;
                    // A first pass turns each match of two consecutive tag patterns into a
                    // full-width comma, and a second pass removes any tag still left, giving plain
                    // text for the card; a null body gives an empty string.
                    String content = mDynamic.postText==null?"":mDynamic.postText.replaceAll("(<.+?>){2}","，").replaceAll("<.+?>","");//去掉所以带标签内容
                    // shareBitmap may still be null here if the thumbnail load has not finished
                    // yet.
                    wxShare.wx_share(url, title,shareBitmap, content, 1);
                    break;
                case R.id.lly_share_qq://QQ
                    String url_qq = URLConstant.getShareUrl(String.valueOf(mDynamic.postId), mCurrentUserId, "post");
                    String title_qq = mDynamic.postTitle;
                    String content_qq = mDynamic.postText;
                    String imgUrl_qq = null;
                    // Only the first media item supplies the QQ image; URLs starting with http
                    // pass unchanged, and relative ones get the server base prefix.
                    if (mDynamic.imgList != null && !mDynamic.imgList.isEmpty()) {
                        String imgUrl = mDynamic.imgList.get(0).url;
                        if (imgUrl != null) {
                            imgUrl_qq = imgUrl.startsWith("http") ? imgUrl : ("https://app.biz-portal.example/" + imgUrl);
                        }
                    }
                    mTencent.shareToQQ(this, TencentUtil.getShareQQParam(url_qq, title_qq, content_qq, imgUrl_qq), new TencentUtil.DefaultUiListener(context));
                    break;
                case R.id.lly_share_qzone://QQ空间
                    String url_qzone = URLConstant.getShareUrl(String.valueOf(mDynamic.postId), mCurrentUserId, "post");
                    String title_qzone = mDynamic.postTitle;
                    String content_qzone = mDynamic.postText;
                    String imgUrl_qzone = null;
                    // Same first-item image rule as the QQ branch.
                    if (mDynamic.imgList != null && !mDynamic.imgList.isEmpty()) {
                        String imgUrl = mDynamic.imgList.get(0).url;
                        if (imgUrl != null) {
                            imgUrl_qzone = imgUrl.startsWith("http") ? imgUrl : ("https://app.biz-portal.example/" + imgUrl);
                        }
                    }
                    mTencent.shareToQzone(this, TencentUtil.getShareQZoneParam(url_qzone, title_qzone, content_qzone, imgUrl_qzone), new TencentUtil.DefaultUiListener(context));
                    break;
                case R.id.lly_share_wx:// 小程序分享
                    // 需要分享的链接路径
                    String url_wx = "/pages/postDetail/postDetail?postId=" + String.valueOf(mDynamic.postId);
                    //需要分享的标题
                    String title_wx = mDynamic.postTitle;
                    //需要分享的内容
                    String content_wx = mDynamic.postText;
                    if (mDynamic.postText != null) {
                        content_wx = content_wx.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");//去掉所以带标签内容
                    }
                    wxShare.shareApplet(url_wx, title_wx, shareBitmap);
                    break;
                case R.id.lly_share_link:// 链接分享
                    String url_m = URLConstant.getShareUrl(String.valueOf(mDynamic.postId), mCurrentUserId, "post");
                    // Copies the same web share URL the QQ branches use, as plain text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    //为ClipData设置一个标签
                    ClipData mClipData = ClipData.newPlainText("Label", url_m);
                    //将clipdata内容放到系统剪贴板里
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.show(CompanyDynamicDetailActivity.this, "链接复制成功");
                    break;
                default:
                    break;
            }
            popupShare.dismiss();
        });
    }

    /**
     * Loads the share thumbnail off the main thread. url is either a drawable resource id or a
     * full image URL. Each call starts a new HandlerThread, and the result reaches shareBitmap
     * asynchronously. Until then, shareBitmap holds null; a load started by an earlier call does
     * not set it.
     */
    public void makeShareBitMap(Object url) {
        // Ends the previous worker after its queued work; the thread check below then discards
        // whatever that worker produces.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        // Cleared first, so a share tapped before the new load completes sends no thumbnail
        // instead of the previous one.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Blocking load that runs on the worker thread, not the UI thread.
                Bitmap bitmap = mBitmapUtils.getUrlImage(context, url, 20);
                // Compares this handler's thread with the current mHandlerThread; once a newer
                // call has replaced it, the stale result is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
            }
        };
        // The empty message only triggers handleMessage once on the worker.
        workHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        // Stops the worker's looper once queued work is done, so the thread does not keep running
        // after the screen closes.
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
        }
        super.onDestroy();
    }

    /**
     * Reached only from the confirm dialog's positive button. Deletes the post on the server with
     * a GET request. On success it shows a toast, sends the post id in a local
     * ACTION_DYNAMIC_DELETED broadcast, and closes through finish. A false success shows the
     * server's message, and a malformed response or a missing key shows a parse-error toast.
     */
    private void deleteDynamic() {
        OkHttpUtils.get().url(URLConstant.deletPost(mDynamic.postId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(CompanyDynamicDetailActivity.this.context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        ToastUtil.show(CompanyDynamicDetailActivity.this.context, "已删除");
                        Intent intent = new Intent("com.selrevo.ACTION_DYNAMIC_DELETED");
                        intent.putExtra("extra_dynamic_id", mDynamic.postId);
                        LocalBroadcastManager.getInstance(CompanyDynamicDetailActivity.this.context).sendBroadcast(intent);
                        // finish also applies the share-launch or back_judge redirect.
                        finish();
                    } else {
                        ToastUtil.show(CompanyDynamicDetailActivity.this.context, message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(CompanyDynamicDetailActivity.this.context, "解析错误");
                }
            }
        });
    }


    /**
     * CompanyDynamicDetailActivity_ViewBinding attaches this to both views.
     */
    @OnClick({R.id.iv_back, R.id.iv_dot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_dot: //信息分享，添加信息分享记录表
                // Records the share with the server before the popup appears, whether or not a
                // target is then picked; the stored user id must parse as an int.
                URLConstant.getShareAdd(Integer.valueOf(mCurrentUserId), mDynamic.postId, mDynamic.userId, mDynamic.companyId, YSH_id, "COMPANY_POST");
                // Picks the thumbnail source. No media gives the applet logo, and an IMAGE item
                // gives its url with postAppImage swapped for postThuYasuo. A VIDEO item gives its
                // poster, or the logo if the poster is empty. Any other media type starts no load,
                // and shareBitmap keeps its current value.
                if (mDynamic.imgList.size() == 0) { //没有图片的时候显示小程序默认图片
                    makeShareBitMap(R.mipmap.applet_log);
                } else {
                    if (mDynamic.imgList.get(0).mediaType.equals("IMAGE")) { //图片显示图片
                        makeShareBitMap("https://app.biz-portal.example/" + mDynamic.imgList.get(0).url.replace("postAppImage", "postThuYasuo"));
                    } else if (mDynamic.imgList.get(0).mediaType.equals("VIDEO")) { //视频显示视频截图
                        if (!TextUtils.isEmpty(mDynamic.imgList.get(0).poster)) {
                            makeShareBitMap("https://app.biz-portal.example/" + mDynamic.imgList.get(0).poster);
                        } else {
                            makeShareBitMap(R.mipmap.applet_log);
                        }
                    }
                }
                //3. 在屏幕底部弹出分享窗口
                popupShare.showAtLocation(modularTitleTV, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //获取Intent
    public static Intent getParamIntent(Context context, String companyDynamicBeanJson) {
        Intent paramsIntent = new Intent(context, CompanyDynamicDetailActivity.class);
        paramsIntent.putExtra(CompanyDynamicDetailActivity.EXTRA_COMPANY_DYNAMIC, companyDynamicBeanJson);
        paramsIntent.putExtra("back_judge", "0");
        return paramsIntent;
    }

    /**
     * Every exit passes through here, including the back key override. A share launch opens
     * WelcomeActivity first, back_judge "1" reopens CompanyDynamicListActivity for the post's
     * company, and any other value just closes. When isFenXiang is false, back_judge must not be
     * null.
     */
    @Override
    public void finish() {
        if (isFenXiang) { //通过微信分享过来
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        } else if (back_judge.equals("1")) {//跳转自哪里
            Intent intent = new Intent(context, CompanyDynamicListActivity.class);
            intent.putExtra("shopInfoId", mDynamic.companyId);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Grid adapter over the post's media list; each cell loads the media url, prefixed with the
     * server base, into its ImageView.
     */
    class ImageAdapter extends BaseQuickAdapter<CompanyDynamicBean.Entity.Dynamic.Media, BaseViewHolder> {

        public ImageAdapter(List<CompanyDynamicBean.Entity.Dynamic.Media> data) {
            super(R.layout.item_rv_company_dynamic_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDynamicBean.Entity.Dynamic.Media item) {
            ImageView itemIV = helper.getView(R.id.iv_item);
            MyGlideImageLoader.getInstance().displayImage("https://app.biz-portal.example/" + item.url, itemIV);
        }
    }

    //统计所有进入页面的方法
    private void getVisitorsAll1(int type_pe, String menu) {//type_pe 代表数据id,menu 页面代码
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();//设置当前时间的毫秒值
        // The signature input joins today's time string, a fixed key and the current millis; the
        // same millis value also goes into the URL.
        final String str = Utils.getCurrentTime_Today() + "YOUR_VISITOR_SIGN_KEY" + currentTimeMillis;
        ContactEntity saveCardEntity = new ContactEntity(mDynamic.companyId, Integer.valueOf(mCurrentUserId), null, null, menu, type_pe);
        String d1 = new Gson().toJson(saveCardEntity);
        OkHttpUtils.postString()
                .addHeader("userId", mCurrentUserId)
                .url(URLConstant.getVisitorsAll(md5(str), "" + currentTimeMillis))
                .content(d1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //md5摘要
    @NonNull
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps a negative byte to 0–255, so byte -1 gives "ff" rather
                // than "ffffffff".
                String temp = Integer.toHexString(b & 0xff);
                // Pads single digits, so 0x0a becomes "0a" and every byte yields exactly two
                // characters.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 拦截用户的返回事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Routes Back through finish so it applies the same redirects as the back arrow; returning
        // true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }
}
