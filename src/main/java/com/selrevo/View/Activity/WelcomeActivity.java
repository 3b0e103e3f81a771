/*
 * Runs the launch screen. It asks for consent to the service agreement and privacy policy until
 * the "agreement" flag is stored, then checks the app version with the server, loads the saved
 * user's profile, syncs the full expert list into the LitePal table, and picks the next screen.
 * Each step is an asynchronous OkHttp callback that starts the next request or opens another
 * activity and finishes this one. The fields sharedPreferences and editor come from LocalStore in
 * onCreate and are read by later callbacks. The incoming "share" flag is passed on to every screen
 * this activity opens.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ansen.http.net.HTTPCaller;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBEpxertBean12;
import com.selrevo.Data.DBdata.DBSimpleExpertBean;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.UpDataApkDialog;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.my.UserInfoActivity;
import com.selrevo.WorkManager.WMUtilsJava;
import com.selrevo.push.PushHelper;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class WelcomeActivity extends BaseActivity {
    /**
     * Created only when the update dialog's confirm button is pressed, to check write permission
     * before the APK download starts.
     */
    private CheckPermissionManager cmanager;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private boolean share;
    /**
     * Kept in a field so the download progress callbacks in startUpload can set its maximum and
     * progress, and dismiss it when the download ends.
     */
    private UpDataApkDialog upDataApkDiglog;
    /**
     * Set to true when the server marks the update as forced; it decides whether the update dialog
     * can be cancelled and what its cancel button does.
     */
    private boolean isforceUp = false;
    /**
     * Set to true once write permission is granted and the download starts; together with
     * isforceUp, it turns the cancel button into a "downloading" toast.
     */
    private boolean isDownload = false;

    /**
     * 获取加载布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取本地存储
        LocalStore localStore = new LocalStore(this);
        // Must be assigned here, before ValidationVersion runs, because the network callbacks
        // later read "userid" through it and write profile fields through editor.
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();

        // Defaults to false when the launching intent has no "share" extra; it is copied into
        // every intent started below.
        share = getIntent().getBooleanExtra("share",false);

        // 用户同意《服务协议》《隐私政策》
        boolean agree = getSharedPreferences("app_base", Context.MODE_PRIVATE).getBoolean("agreement", false);
        // The flag lives in the "app_base" preferences and is written only by the consent dialog's
        // agree button, so no network request is made until the user agrees once.
        if (agree) {
            ValidationVersion();
            PushAgent.getInstance(this).onAppStart();
        } else {
            showProtocolPrivacyDialog();
        }
    }

    /**
     * 同意《服务协议》《隐私政策》
     */
    private void showProtocolPrivacyDialog() {
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(WebViewActivity.getParamIntent(WelcomeActivity.this, "服务协议", "https://app.shop.example//static/protocol.html"));
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(WebViewActivity.getParamIntent(WelcomeActivity.this, "隐私政策", "https://app.shop.example//static/privacy.html"));
            }
        };

        String content = getString(R.string.protocol_and_privacy);
        // Both bracketed titles must appear in the string resource: indexOf returns -1 when a
        // title is missing, and setSpan then gets a negative start. For content "请阅读《服务协议》",
        // protocolStart is 3 and protocolEnd is 3 + 6 = 9.
        int protocolStart = content.indexOf("《服务协议》");
        int protocolEnd = protocolStart + "《服务协议》".length();
        int privacyStart = content.indexOf("《隐私政策》");
        int privacyEnd = privacyStart + "《隐私政策》".length();
        SpannableString spannableString = new SpannableString(content);
        //用后两个参数指定setSpan方法从字符串的什么位置开始到什么位置结束，即指定拥有样式的文本的范围，其中下标是从0开始，[start, end)。
        spannableString.setSpan(protocol, protocolStart, protocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacy, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        WelcomeActivity activity = WelcomeActivity.this;
        // The dialog cannot be dismissed by the user; disagreeing closes the activity, while
        // agreeing stores the flag so the next launch skips this dialog, then starts the version
        // check and push setup.
        new CommonlyDialog(WelcomeActivity.this).builder()
                .setTitle("温馨提示")
                .setMsg(spannableString, 3)
                .setNegativeButton("不同意", view -> activity.finish())
                .setPositiveButton("同意", view -> {
                    SharedPreferences pref = activity.getSharedPreferences("app_base", Context.MODE_PRIVATE);
                    pref.edit().putBoolean("agreement", true).apply();
                    activity.ValidationVersion();
                    PushHelper.init(activity);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 判断app是否需要更新
     * 如果强制更新 后台下载新版apk 然后继续进入
     */
    private void ValidationVersion() {
        String url = URLConstant.GETVERSION;
        // A network error shows a toast and goes straight to the login screen, so startup never
        // stalls on the version check.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络错误");
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                intent.putExtra("share",share);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // If any field read below is missing, a JSONException is thrown, and the catch
                    // at the end of this block sends the user to the login screen.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getBoolean("success");
                    if (isSuccess) {
                        JSONObject entity = jsonObject.getJSONObject("entity");
                        String android_version = entity.getString("android_version");
                        String android_remarks = entity.getString("android_remarks");
                        String android_isForceUpd = entity.getString("android_isForceUpd");
                        String android_upInfo = entity.getString("android_upInfo");
                        String android_pkSize = entity.getString("android_pkSize");
                        String NewVersionCodeStr = entity.getString("android_version");
                        int NewVersionCodeInt = Integer.parseInt(NewVersionCodeStr);
                        String downUrl = entity.getString("android_downUrl");
                        String forceVers = entity.getString("android_forceVers");
                        int forceVersCode = Integer.parseInt(forceVers);

                        // This compares the installed versionCode with the "code" value kept in
                        // the "version" preferences. That value reads as 0 when it has never been
                        // stored, and this branch chain never writes a first value.
                        int LocalVersionCode = AppUtils.packageCode(getApplication());
                        SharedPreferences pref = getSharedPreferences("version", Context.MODE_PRIVATE);
                        int version = 46;
                        if (pref != null) {
                            version = pref.getInt("code", 0);
                        }
                        //判断是否进行了覆盖安装

                        if (LocalVersionCode != version && version > 0) {
                            //保存新的版本号
                            SharedPreferences sharedPreferences=getSharedPreferences("version", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
                            editor.putInt("code",LocalVersionCode);
                            editor.commit();//提交修改
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("share",share);
                            startActivity(intent);
                            finish();
                            //是否进行了强制更新
                        } else if (LocalVersionCode >= forceVersCode && LocalVersionCode >= NewVersionCodeInt) {
                            String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                            if (userId != null) {

                                getUserInfo(userId);
                            } else {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("share",share);
                                startActivity(intent);
                                finish();
                            }
                        } else if (LocalVersionCode > NewVersionCodeInt) {

                            String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                            if (userId != null) {

                                getUserInfo(userId);
                            } else {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("share",share);
                                startActivity(intent);
                                finish();
                            }

                        } else if (android_isForceUpd.equals("1")) {
                            isforceUp = true;
                            // 增加workManager 后台下载apk
                            WMUtilsJava.workManagerDownApk(WelcomeActivity.this, "https://download.shop.example/"+downUrl);

                            String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                            if (userId != null) {

                                getUserInfo(userId);
                            } else {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("share",share);
                                startActivity(intent);
                                finish();
                            }
                        } else if (android_isForceUpd.equals("0")) {
                            String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                            if (userId != null) {
                                getUserInfo(userId);
                            } else {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("share",share);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        ToastUtil.show(getApplication(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    intent.putExtra("share",share);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Loads the profile for userId. A request error, success false or any exception in parsing
     * leads to the login screen, and an account state of 3 or 2 shows a toast and also goes to
     * login. Otherwise the profile is stored and the flow moves on to profile completion or to the
     * expert sync.
     */
    private void getUserInfo(String userId) {

        String url = URLConstant.getUserInfo(userId);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("YSXM-[UserInfoModel]连接服务器", "失败");

                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("share",share);
                        startActivity(intent);
                        finish();

                    }

                    @SuppressLint("LongLogTag")
                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject user;

                        try {
                            user = new JSONObject(response);
                            boolean success = user.getBoolean("success");

                            if (success) {
                                String userString = user.getString("entity");
                                JSONObject entity = new JSONObject(userString);
                                final String json = entity.getString("user");
                                final String isfirst = entity.getString("isfirst");

                                Gson gson = new Gson();
                                // Gson maps only the nested "user" object; "isfirst" is read
                                // separately from the enclosing entity.
                                UserInfoEntity.EntityBean.UserBean userInfo = gson.fromJson(json, UserInfoEntity.EntityBean.UserBean.class);

                                if (userInfo.getIsavalible() == 3) {
                                    ToastUtil.show(WelcomeActivity.this, "当前账户已经被注销");
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("share",share);
                                    startActivity(intent);
                                    finish();
                                } else if (userInfo.getIsavalible() == 2) {
                                    ToastUtil.show(WelcomeActivity.this, "当前账户已经被冻结");
                                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                    intent.putExtra("share",share);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // commit writes synchronously, so the next screen reads the
                                    // saved name, mobile, avatar, type and organisation as soon as
                                    // it starts.
                                    editor.putString("RuserName", userInfo.getShowName());
                                    editor.putString("UserName", userInfo.getUserName());
                                    editor.putString("Mobile", userInfo.getMobile());
                                    // The server returns a relative image path, so the app host is
                                    // added in front of it here.
                                    editor.putString("RuserHead", "https://app.shop.example/" + userInfo.getPicImg());
                                    editor.putString("isfirst", isfirst);
                                    editor.putInt("UserType", userInfo.getUsertype());
                                    editor.putString("orgName", userInfo.getOrgName());
                                    editor.commit();

                                    // Short-circuit order means trim is never called on a null
                                    // mobile. The value "0" for isfirst, or a blank mobile, sends
                                    // the user to UserInfoActivity with extra -1 instead of the
                                    // home flow.
                                    if (isfirst.equals("0") || userInfo.getMobile() == null || userInfo.getMobile().trim().equals("")) {
                                        Intent intent = new Intent(getBaseContext(), UserInfoActivity.class);
                                        intent.putExtra("iswanshanshouji", -1);
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        //  拿全部行业专家列表 填入数据库
                                        getSimple_EList();

                                    }
                                    Log.e("YSXM-[UserInfoModel]获取用户信息", "成功");
                                }

                            } else {
                                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                                intent.putExtra("share",share);
                                startActivity(intent);
                                finish();
                                Log.e("YSXM-[UserInfoModel]获取用户信息", "失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                            intent.putExtra("share",share);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

    }

    /**
     * Fetches the full expert list. Every outcome, whether error, failure or exception, ends in
     * jumpActivity, so a failing list request never blocks startup.
     */
    private void getSimple_EList() {
        String simpleExpertAllList = URLConstant.getSimpleExpertAllList();
        OkHttpUtils.get().url(simpleExpertAllList).build().execute(new StringCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void onError(Call call, Exception e, int id) {
                jumpActivity();
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        // 获取全部行业专家的数据之后 存进数据库中
                        SaveExpert_to_DB(response);

                    }
                    // 接下来 跳转页面
                    jumpActivity();

                } catch (Exception e) {
                    e.printStackTrace();
                    jumpActivity();
                }
            }
        });
    }

    /**
     * The "CityAndIndustry" preferences are keyed by user id. Any non-null value means the user
     * already chose a city and industry and goes to HomeActivity; otherwise the selection screen
     * opens. The activity finishes in both cases.
     */
    private void jumpActivity() {
        String userId;
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // 获取城市跟行业的信息 没有的话 跳到选择城市和行业的界面
        SharedPreferences pre = getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE);
        String uid = pre.getString(userId, null);
        if (uid != null) {
            Intent intent = new Intent(getBaseContext(), HomeActivity.class);
            intent.putExtra("share",share);
            startActivity(intent);

        } else {
            Intent intent = new Intent(getBaseContext(), NewSelectIndustryActivity.class);
            intent.putExtra("share",share);
            startActivity(intent);

        }
        finish();
    }

    /**
     * Merges the server's expert list into the DBEpxertBean12 table. Matching userids update
     * existing rows and new userids are inserted. An empty or null list leaves the table
     * untouched, and a missing entity throws to the caller's catch.
     */
    private void SaveExpert_to_DB(String response) {
        Gson gson = new Gson();
        DBSimpleExpertBean simpleExpertBean = gson.fromJson(response, DBSimpleExpertBean.class);
        List<DBSimpleExpertBean.EntityBean.ListsBean> lists = simpleExpertBean.getEntity().getLists();

        // 先判断 拿到的lists 数量是否大于0
        if (lists != null && lists.size() > 0) {
            // lists 大于0的话 就需要 检测文数据库文件里是否已存有了这些数据

            List<DBEpxertBean12> allBean = LitePal.findAll(DBEpxertBean12.class);

            // 若文件中有数据 也不能确定 这些重复人员数据都是一致的 故此需要进行检测
            if (allBean != null && allBean.size() > 0) {
                // 文件里已存有数据 则与当前网络访问获取到的信息 进行比较检测  如果有多个独一无二的存在 则将之保存进数据库  否则进行数据同步更新
                for (DBSimpleExpertBean.EntityBean.ListsBean listsBean : lists) {
                    // Each server entry is compared against every stored row, so the work grows as
                    // server count times row count.
                    boolean isSame = false;
                    for (DBEpxertBean12 dbEpxertBean03 : allBean) {

                        if (dbEpxertBean03.getUserid() == listsBean.getUserid()) {
                            // 如果存在相同数据则进行数据更新同步 ； 并且设置 isSame 值为true
                            // 保存数据
                            long localId = dbEpxertBean03.getId();
                            dbEpxertBean03.setId(listsBean.getId());
                            dbEpxertBean03.setName(listsBean.getName());
                            dbEpxertBean03.setPicpath(listsBean.getPicpath());
                            dbEpxertBean03.setUserid(listsBean.getUserid());
                            dbEpxertBean03.setUsername(listsBean.getUsername());
                            // 同步更新
                            dbEpxertBean03.update(localId);
                            // Every stored row with this userid is updated, so duplicate rows all
                            // get the same server values.
                            isSame = true;
                        }
                    }

                    if (!isSame) {
                        // 如果不存在相同数据 则新建表格类 将值全部记录进去
                        DBEpxertBean12 dbEpxertBean12 = new DBEpxertBean12();
                        dbEpxertBean12.setName(listsBean.getName());
                        dbEpxertBean12.setPicpath(listsBean.getPicpath());
                        dbEpxertBean12.setUserid(listsBean.getUserid());
                        dbEpxertBean12.setUsername(listsBean.getUsername());
                        dbEpxertBean12.save();
                    }
                }
            } else {
                // 如果文件中没有任何数据 则直接将网络获取的信息 写入进数据库
                for (DBSimpleExpertBean.EntityBean.ListsBean listsBean : lists) {
                    DBEpxertBean12 bean = new DBEpxertBean12();
                    // When the table is empty, each row takes the server's id directly.
                    bean.setId(listsBean.getId());
                    bean.setName(listsBean.getName());
                    bean.setPicpath(listsBean.getPicpath());
                    bean.setUserid(listsBean.getUserid());
                    bean.setUsername(listsBean.getUsername());
                    bean.save();
                }
            }
            // Reads the table back after the merge and logs every row's id, username, userid and
            // name.
            List<DBEpxertBean12> all = LitePal.findAll(DBEpxertBean12.class);
            for (DBEpxertBean12 bean : all) {
                Log.e("DBEpxertBean", bean.getId() + "|||||" + bean.getUsername() + "|||||" + bean.getUserid() + "|||||" + bean.getName());
            }
        }
    }

    /**
     * 显示升级提示消息
     *
     * @param downloadUrl 下载地址
     * @param title       版本名称
     * @param content     升级说明
     */
    private void showUpdaloadDialog(String downloadUrl, String title, String content) {
        // The dialog can be cancelled only when the update is not forced; content goes to the
        // scrolling message area and title to the header.
        upDataApkDiglog = new UpDataApkDialog(this);

        upDataApkDiglog.builder().setMsg(title).setSVMsg(content).setCancelable(!isforceUp).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. A forced update that is downloading shows a toast and
                // keeps the dialog open. An optional update dismisses the dialog and continues to
                // the profile or to login. A forced update that is not downloading closes the
                // activity.
                if (isforceUp && isDownload) {
                    ToastUtil.show(context, "下载中...");
                } else if (!isforceUp) {
                    String userId;
                    userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    upDataApkDiglog.dismiss();
                    if (userId != null) {

                        getUserInfo(userId);
                    } else {
                        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                        intent.putExtra("share",share);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    upDataApkDiglog.dismiss();
                    finish();
                }

            }
        }).setPositiveButton("确定", new UpDataApkDialog.FixClickListener() {
            @Override
            public boolean FixClick(View view) {
                // The permission check runs on every press. Its result is returned to the dialog,
                // and the download starts only after permission is granted.
                cmanager = new CheckPermissionManager(WelcomeActivity.this);
                boolean check = cmanager.Check(WelcomeActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_WRITE);

                if (!check) {
                    // 没权限
                    ToastUtil.show(WelcomeActivity.this, "请允许文件访问权限");
                } else {
                    // 有权限
                    isDownload = true;
                    ToastUtil.show(context, "开始下载...");
                    startUpload(downloadUrl);
                }
                return check;
            }
        }).show();
    }

    /**
     * upDataApkDiglog must already be shown by showUpdaloadDialog, because the progress callbacks
     * write into it. The file is saved to the path from Utils.getSaveApkPath; when the download
     * finishes, the dialog closes and the APK installer opens on that file.
     */
    private void startUpload(String downloadUrl) {
        final String sandboxDownLoadsPath = Utils.getSaveApkPath(context, downloadUrl);
        HTTPCaller.getInstance().downloadFile(downloadUrl, sandboxDownLoadsPath, null, new ProgressUIListener() {
            @Override
            public void onUIProgressStart(long totalBytes) {
                // The total byte count from the start callback becomes the progress bar's maximum.
                upDataApkDiglog.setMAX(totalBytes);
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                // Only the percent value is passed on; the byte counts and speed are ignored.
                upDataApkDiglog.setProgress(percent);
            }

            @Override
            public void onUIProgressFinish() {
                upDataApkDiglog.dismiss();
                AppUtils.openAPK(getApplication(), sandboxDownLoadsPath);
            }
        });
    }
}
