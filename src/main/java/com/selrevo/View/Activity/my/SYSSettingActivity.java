/*
 * Settings screen that shows the installed version and marks when the server reports a newer one,
 * shows and clears the app cache, switches a server-side notification setting through a slide
 * switch, shows the user's phone and WeChat nickname, and logs out. onCreate reads stored
 * preferences, binds views, asks the presenter for the latest version (the answer comes back
 * through getNewVersionResult), and fires two HTTP requests whose callbacks fill the switch and
 * the account fields. Cache clearing passes its outcome to a Handler after a one-second delay. A
 * local broadcast receiver registered in onCreate updates isUpdate and is unregistered in
 * onDestroy.
 */
package com.selrevo.View.Activity.my;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ansen.http.net.HTTPCaller;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Dialog.SmallTipsDialogView;
import com.selrevo.Dialog.UpDataApkDialog;
import com.selrevo.Entity.APKUpdataBean;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Presenter.SYSSettingPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DataCleanManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.SmallTipDialogUtil;
import com.selrevo.Utils.StatisticUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.customView.SlideButton;
import com.google.gson.Gson;
import com.huawei.hms.common.util.Base64Utils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * describe：系统设置
 */

public class SYSSettingActivity extends BaseActivity implements SlideButton.SlideButtonOnCheckedListener {
    /**
     * Both sharedPreferences and editor come from LocalStore in onCreate; the preferences are read
     * again in getUserInfo and the editor is used by loginOut.
     */
    private SharedPreferences sharedPreferences;

    private String apkSize;
    private String Id;
    private String name;
    @BindView(R.id.tv_sys_version)
    TextView tvVersion;
    /**
     * Falls back to "0" when no "userid" is stored; this is the id sent to both notification
     * endpoints.
     */
    private String currentuserid;
    /**
     * Read in onCreate so that loginOut can write it back after the preferences are cleared.
     */
    private boolean share;
    private SharedPreferences.Editor editor;
    private SlideButton slidebutton;
    @BindView(R.id.ll_weixinhao)
    LinearLayout ll_weixinhao;
    @BindView(R.id.tv_weixinhao)
    TextView tv_weixinhao;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.isNewest)
    ImageView isNewest;
    private SmallTipsDialogView smalltipDialog;
    SYSSettingPresenter presenter;
    private int localVersionCode;
    private String localVersionName;
    /**
     * Parsed from the server's version string in getNewVersionResult and compared with
     * localVersionCode.
     */
    private int newVersionCodeInt;
    private String downUrl;
    private boolean isforceUp = false;//是否是强制更新的
    private UpDataApkDialog upDataApkDiglog;
    private File file;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    private CheckPermissionManager cmanager;
    private boolean isDownload = false;
    BroadcastReceiver mItemViewListClickReceiver;
    private String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private final int PERMS_REQUEST_CODE = 200;//权限
    private ProgressDialog progressDialog;
    private KProgressHUD hud_dialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the main thread and can touch views; a message with what 1 closes the
     * spinner shown by clean_funtion, resets the size label and shows a two-second success tip.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hud_dialog.dismiss();
                cacheSize.setText("0.00KB");
                SmallTipDialogUtil.setSuccessTip(context, "清理完成", 2);
            }
        }
    };
    /**
     * Starts from the "ISUPDATE" preferences file in onCreate and is later overwritten by the
     * HOME_SELECT broadcast.
     */
    private boolean isUpdate = true;
    private String upInfoCotent;
    private String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_syssetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        // Missing keys fall back to empty strings here and to false for "share" below, so later
        // code never receives null from these reads.
        Id = sharedPreferences.getString("select_industry_ID", "");
        name = sharedPreferences.getString("select_industry_name", "");
        currentuserid = sharedPreferences.getString("userid", "0");
        share = sharedPreferences.getBoolean("share", false);
        // A separate preferences file from the one LocalStore opens, read with false as the
        // default.
        isUpdate = getSharedPreferences("ISUPDATE", MODE_PRIVATE).getBoolean("isUpdate", false);
        // Binding must come before any @BindView field is used: cacheSize and tvVersion below, and
        // tvVersion and isNewest in the presenter's version callback.
        ButterKnife.bind(this);
        presenter = new SYSSettingPresenter(this);
        // The presenter's answer arrives asynchronously through getNewVersionResult.
        presenter.getNewVersion();
        cmanager = new CheckPermissionManager(this);
        cmanager.Check(this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_LOCATION);
        // Wraps the app's internal cache directory so its size can be shown and later cleared.
        file = new File(this.getCacheDir().getPath());
        try {
            // If measuring the cache throws, the error is printed and the label keeps its layout
            // text, so the screen still opens.
            cacheSize.setText(DataCleanManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        localVersionCode = AppUtils.packageCode(getApplication());

        localVersionName = AppUtils.versionName(getApplication());
        // The label shows the installed version name with a "v" prefix, e.g. "1.2.0" becomes
        // "v1.2.0".
        tvVersion.setText("v" + localVersionName);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HOME_SELECT");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A HOME_SELECT broadcast without the "isUpdate" extra sets the flag to true.
                isUpdate = intent.getBooleanExtra("isUpdate", true);

            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        // The switch is looked up by hand rather than through ButterKnife.
        slidebutton = (SlideButton) findViewById(R.id.slidebutton);
        slidebutton.setBigCircleModel(Color.parseColor("#999999"), Color.parseColor("#0080cb"), Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        // The listener is attached before getIsMessageNotice can answer, because that callback
        // calls setChecked on this switch.
        slidebutton.setOnCheckedListener(this);
        getIsMessageNotice(currentuserid);
        getUserInfo();
    }

    @Override
    protected String getPageName() {
        return "系统设置";
    }

    /**
     * Both back buttons share one branch and close the screen.
     */
    @OnClick({R.id.ibtn_syssetting_back_1, R.id.ibtn_syssetting_back, R.id.ly_sys_cancellation, R.id.ly_sys_about, R.id.bt_login_out, R.id.clean_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_out:
                loginOut();
                break;
            case R.id.ibtn_syssetting_back_1:
            case R.id.ibtn_syssetting_back:
                finish();
                break;
            case R.id.ly_sys_about:
                Intent intentAbout = new Intent(SYSSettingActivity.this, AboutActivity.class);
                startActivity(intentAbout);
                break;
            case R.id.ly_sys_cancellation:
                Intent i = new Intent(SYSSettingActivity.this, CancellationActivity.class);
                startActivity(i);
                break;
            case R.id.clean_cache:
                clean_funtion();
                break;
        }
    }

    /**
     * 退出登陆
     */
    private void loginOut() {
        // Logout order: leave the IM session, clear its push notifications, reset stored
        // preferences, stop statistics, then open the login screen.
        RongIMClient.getInstance().logout();
        RongPushClient.clearAllPushNotifications(context);
        // clear() removes every key, including "userid"; only the user id (stored under
        // "currentuserid") and the share flag are written back.
        editor.clear().putString("currentuserid", currentuserid).commit();
        editor.putBoolean("share", share).commit();

        StatisticUtil.getInstance().stop();

        LitePal.findAll(DBConversationBean15.class);
        Intent intent_login_out = new Intent(SYSSettingActivity.this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so LoginActivity becomes the
        // only activity and Back cannot return here.
        intent_login_out.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent_login_out);
        finish();
    }

    /**
     * 获取最新版本的版本号
     */


    public void getNewVersionResult(boolean isConnect, String response) {
        if (isConnect) {
            Gson gson = new Gson();
            APKUpdataBean apkUpdataBean = gson.fromJson(response, APKUpdataBean.class);
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    versionName = apkUpdataBean.getEntity().getAndroid_remarks();
                    apkUpdataBean.getEntity().getAndroid_isForceUpd();
                    upInfoCotent = apkUpdataBean.getEntity().getAndroid_upInfo();
                    apkSize = apkUpdataBean.getEntity().getAndroid_pkSize();
                    String NewVersionCodeStr = apkUpdataBean.getEntity().getAndroid_version();
                    newVersionCodeInt = Integer.parseInt(NewVersionCodeStr);
                    downUrl = apkUpdataBean.getEntity().getAndroid_downUrl();
                    Log.d("gbrfgrg", localVersionCode + "-----------------" + newVersionCodeInt);
                    // For example, an installed code of 12 and a server code of "13" shows the
                    // new-version badge; equal or lower codes leave the badge as the layout set
                    // it.
                    if (localVersionCode < newVersionCodeInt) {
                        tvVersion.setText("v" + localVersionName);
                        isNewest.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When success is false, the server's "message" text is shown as a toast.
                    ToastUtil.show(getApplication(), jsonObject.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the update dialog, which can be cancelled unless isforceUp is true. The confirm
     * button checks write permission, closes the dialog only if it was granted, marks isDownload,
     * starts the download and returns the permission result to the dialog.
     */
    private void showUpdaloadDialog(final String downloadUrl, final String title, final String content2) {

        upDataApkDiglog = new UpDataApkDialog(this);
        upDataApkDiglog
                .builder()
                .setMsg(title)
                .setSVMsg(content2)
                .setCancelable(!isforceUp)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        upDataApkDiglog.dismiss();
                    }
                })
                .setPositiveButton("确定", new UpDataApkDialog.FixClickListener() {
                    @Override
                    public boolean FixClick(View view) {
                        cmanager = new CheckPermissionManager(SYSSettingActivity.this);
                        boolean check = cmanager.Check(SYSSettingActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);
                        if (check) {
                            upDataApkDiglog.dismiss();
                        }
                        isDownload = true;
                        startUpload(downloadUrl);
                        return check;
                    }
                })
                .show()


        ;

    }

    /**
     * Downloads the APK to the path Utils.getSaveApkPath derives from the URL, reporting progress
     * into upDataApkDiglog, so showUpdaloadDialog must have created that dialog first.
     */
    private void startUpload(final String downloadUrl) {
        String fileSavePath = Utils.getSaveApkPath(context, downloadUrl);
        HTTPCaller.getInstance().downloadFile(downloadUrl, fileSavePath, null, new ProgressUIListener() {

            @Override
            public void onUIProgressStart(long totalBytes) {
                ToastUtil.show(context, "开始下载...");
                // The dialog's progress range is the total byte count reported when the download
                // starts.
                upDataApkDiglog.setMAX(totalBytes);
                Log.i("onUIProgressStart", "totalBytes: " + totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                // Each progress callback passes the library's percent value straight to the
                // dialog.
                upDataApkDiglog.setProgress(percent);
                Log.i("onUIProgressChanged", "numBytes: " + numBytes + "percent:" + percent + "speed:" + speed
                        + "-- num:");

            }

            @Override
            public void onUIProgressFinish() {
                Log.i("onUIProgressFinish", "下载完成: ");
                upDataApkDiglog.dismiss();
                // Once the download finishes the dialog closes and the saved file at fileSavePath
                // is handed to AppUtils.openAPK.
                AppUtils.openAPK(getApplication(), fileSavePath);
            }
        });


    }

    /**
     * Only request code 200 (PERMS_REQUEST_CODE) is handled, and only the first result is checked;
     * a denied first result shows a failure toast, and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        switch (permsRequestCode) {

            case PERMS_REQUEST_CODE:
                // an interrupted request delivers an empty result array
                boolean storageAccepted = grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!storageAccepted) {
                    ToastUtil.show(this, "获取权限失败");
                }
                break;

        }

    }

    /**
     * Shows a spinner, clears the internal cache on the calling thread, then posts the outcome
     * with a 1000 ms delay so the spinner stays visible for at least a second. what is 1 when
     * cleaning succeeds and 2 when it throws.
     */
    public void clean_funtion() {
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                //显示
                .show();
        Message msg = new Message();
        try {
            DataCleanManager.cleanInternalCache(getApplicationContext());
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 2;
        }

        handler.sendMessageDelayed(msg, 1000);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }

    @Override
    public void onCheckedChangeListener(boolean isChecked) {
        if (isChecked) {
            getMessageNotice(currentuserid, "1");
        } else {
            getMessageNotice(currentuserid, "0");
        }

    }

    /**
     * 获取通知的消息
     */
    private void getMessageNotice(String userId, final String push) {
        // Posts userId and push to the notification endpoint; network errors are only logged.
        OkHttpUtils.post().url(URLConstant.getMessageNotice()).addParams("userId", userId).addParams("push", push).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // A confirmation toast appears only when the server reports success, with
                        // the text chosen by the flag that was sent.
                        if (push.equals("0")) {
                            ToastUtil.show(SYSSettingActivity.this, "你成功关闭了微信通知");
                        } else if (push.equals("1")) {
                            ToastUtil.show(SYSSettingActivity.this, "你成功开启了微信通知");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取是否通知
     *
     * @param userId
     */
    private void getIsMessageNotice(String userId) {
        // Asks the server for the stored notification setting and mirrors its boolean "entity" on
        // the switch; a missing or non-boolean "entity" throws JSONException, which is caught and
        // leaves the switch as it was.
        OkHttpUtils.post().url(URLConstant.getIsMessageNotice(userId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean entity = jsonObject.getBoolean("entity");
                    if (entity) {
                        slidebutton.setChecked(true);
                    } else {
                        slidebutton.setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Unlike onCreate, which falls back to "0", a missing id here falls back to
        // Constant.USER_DEFULT.
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        String url = URLConstant.getUserInfo(userid);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            @SuppressLint("LongLogTag")
            public void onError(Call call, Exception e, int id) {
                Log.e("YSXM-[UserInfoModel]连接服务器", "失败");
            }

            @Override
            @SuppressLint("LongLogTag")
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // The user record is nested: "entity" is read as a string, parsed again as
                        // an object, and its "user" field is handed to Gson.
                        String userString = jsonObject.getString("entity");
                        JSONObject entity = new JSONObject(userString);
                        String json = entity.getString("user");
                        Gson gson = new Gson();
                        UserInfoEntity.EntityBean.UserBean userBean = gson.fromJson(json, UserInfoEntity.EntityBean.UserBean.class);
                        tv_phone.setText(userBean.getMobile());
                        String wxNickName = userBean.getWxNickName();
                        if (!TextUtils.isEmpty(wxNickName)) {
                            // The nickname arrives Base64-encoded and is decoded into a String
                            // using the platform default charset before display.
                            String result = new String(Base64Utils.decode(wxNickName));
                            tv_weixinhao.setText(result);
                        } else {
                            tv_weixinhao.setText("关注微信号绑定微信");
                            // The click handler is attached only when no nickname is bound, so
                            // tapping the row then opens the mini program guide page.
                            ll_weixinhao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String wxId = "YOUR_WECHAT_APP_ID";
                                    IWXAPI api = WXAPIFactory.createWXAPI(SYSSettingActivity.this, wxId);
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                    req.path = "/pages/business/message/guide/guide"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                    // sendReq returns false when the request cannot be handed to
                                    // WeChat, and the user is then asked to install it.
                                    if (!api.sendReq(req)) {
                                        ToastUtil.show(SYSSettingActivity.this, "唤起微信异常，请先安装微信");
                                    }
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

}
