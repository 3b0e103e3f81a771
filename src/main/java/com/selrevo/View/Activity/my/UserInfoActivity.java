/*
 * Profile screen, used both to complete a profile after login and to edit an existing one. On
 * creation it binds views, reads the stored user id and saved shop location from shared
 * preferences, and asks UserInfoPresenter for the profile. The callback getUserInfoResult fills
 * the form and decides which phone and code rows to show. Clicks go through onViewClicked, either
 * to the presenter (SMS code, submit, skip) or to child screens whose results come back to
 * onActivityResult by request code. The presenter then calls the public *Result methods, which
 * move on to other screens. The launch extras isFirst and iswanshanshoujihao decide whether back
 * logs out, skips or just closes.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Entity.UserInfoEntity;
import com.selrevo.Presenter.UserInfoPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DBManager;
import com.selrevo.Utils.GetUrlPath;
import com.selrevo.Utils.LimitInputTextWatcher;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.PhotoBitmapUtils;
import com.selrevo.Utils.StatisticUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.LoginActivity;
import com.selrevo.View.Activity.NewSelectIndustryActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.TimerButton;
import com.donkingliang.imageselector.entry.MessageBean.ActivityResultBean;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.huawei.hms.common.util.Base64Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the context field used here by Glide and the location
 * client. It also receives getLayoutId and getPageName.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.iv_userInfo_headimg)
    CircleImageView ivUserInfoHeadimg;
    @BindView(R.id.rel_userInfo_btn_nickname)
    RelativeLayout relUserInfoBtnNickname;
    @BindView(R.id.rel_userInfo_btn_pw)
    RelativeLayout relUserInfoBtnPw;
    @BindView(R.id.rel_userInfo_btn_company)
    RelativeLayout relUserInfoBtnCompany;
    @BindView(R.id.rel_userInfo_btn_recommend)
    RelativeLayout relUserInfoBtnRecommend;
    @BindView(R.id.rel_userInfo_btn_phone)
    RelativeLayout relUserInfoBtnPhone;
    @BindView(R.id.rel_userInfo_btn_verifycode)
    RelativeLayout relUserInfoBtnVerifycode;
    @BindView(R.id.btn_userinfo_alter)
    Button btnUserinfoAlter;
    @BindView(R.id.ed_userInfo_company)
    EditText edUserInfoCompany;
    @BindView(R.id.ed_userInfo_recommend)
    EditText edUserInfoRecommend;
    @BindView(R.id.ed_userInfo_phone)
    EditText edUserInfoPhone;
    @BindView(R.id.ed_userInfo_verifycode)
    EditText edUserInfoVerifycode;
    @BindView(R.id.tbn_userinfo_timer)
    TimerButton tbnUserinfoTimer;
    @BindView(R.id.tv_userInfo_nickname)
    TextView tvUserInfoNickname;
    @BindView(R.id.horse_id)
    TextView horseId;
    @BindView(R.id.title_userInfo)
    TextView title;
    @BindView(R.id.rl_userInfo_btn_collect)
    RelativeLayout rlUserInfoBtnCollect;
    @BindView(R.id.ed_userInfo_linkman)
    EditText edUserInfoLinkman;
    @BindView(R.id.rel_userInfo_btn_linkman)
    RelativeLayout relUserInfoBtnLinkman;
    @BindView(R.id.tv_info_skip)
    TextView tvInfoSkip;

    /**
     * Created in init. Every server call on this screen goes through it, and it reports back
     * through the public *Result methods below.
     */
    private UserInfoPresenter userInfoPresenter;
    private AppUtils appUtils;
    private String headimg;
    private String nickname;
    private String company;
    private String linkman;
    private String userName;
    private String recommend;
    /**
     * Recommendation code from the profile. It is shown, locked, only when a referrer is already
     * bound.
     */
    private String xstuijiancode;
    /**
     * Mobile number from the server profile. When it is non-empty the phone field becomes
     * read-only, and back or skip may proceed from the post-login entry.
     */
    private String phone;
    /**
     * Launch extra checked only for emptiness, to choose between the edit-success and
     * register-success toast after submit.
     */
    private String tishiyu;
    /**
     * Number a verification code was last requested for, or the bound profile phone. Submit
     * requires the phone field to equal it.
     */
    private String mobiel;
    /**
     * Shared field reused for result intents and navigation intents; init declares its own local
     * of the same name.
     */
    private Intent intent;
    /**
     * Read from extra "iswanshanshouji" with default 1, so only an explicit -1 sends
     * back-navigation to the logout path. The same -1 also suppresses the jump to HomeActivity
     * after a successful submit.
     */
    private int iswanshanshoujihao;
    /**
     * True when the screen was opened after login. Back then tries to skip instead of simply
     * closing, and the title and skip button are adjusted.
     */
    private boolean isFirst;
    private String userid;
    /**
     * Result code passed to setResult when a new nickname is returned. It stays 0 unless saveImage
     * ran, which sets it to 10; for example, a rename alone returns code 0, while rename plus new
     * avatar returns 10.
     */
    private int tag;

    /**
     * Launch extra that, when true, shows the location row locationRl1.
     */
    private boolean shopLocationVisiable;
    /**
     * Rotated and compressed avatar bitmap. It is kept so sendPicImgResult can display it once the
     * upload succeeds.
     */
    private Bitmap bitmaptemp;
    /**
     * Target file icon.jpg in the app's external files directory. It stays null if external
     * storage is not mounted when saveImage runs.
     */
    private File file1 = null;

    /**
     * Request code for the image selector, checked in onActivityResult. Its value, 17, differs
     * from the other codes 9, 15 and 24 used there.
     */
    private final static int REQUEST_CODE = 0X00000011;
    /**
     * Holds coordinates as "(longitude,latitude)". It is sent on submit when no new place was
     * picked.
     */
    private String position = "";//新注册时定位地址
    private String positionName = "";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Set together with isAlterName from the nickname screen's result. Both are used to return the
     * new name when this screen closes.
     */
    private String showName = null;
    private boolean isAlterName = false;
    @BindView(R.id.tv_userInfo_phone_)
    TextView tv_userInfo_phone_;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.et_location_msg)
    EditText etLocationMsg;
    @BindView(R.id.et_location_msg1)
    EditText etLocationMsg1;
    @BindView(R.id.getUserLocation)
    TextView getUserLocation;
    @BindView(R.id.location_rl1)
    RelativeLayout locationRl1;
    @BindView(R.id.location_rl)
    RelativeLayout locationRl;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.userInfo)
    LinearLayout userInfo;
    private Double Longitude = 0.0;//经度 精度
    private Double Latitude = 0.0;//纬度
    private String currentuserName;
    private CheckPermissionManager manager;
    /**
     * Set only from the location picker result (request 24) as "(longititude,latitude)". When
     * non-null it replaces position on submit.
     */
    private String position_new;
    private double latitude;
    private double longititude;
    /**
     * Registration source from the profile. The value "app" skips the phone and code checks on
     * submit.
     */
    private String registerFrom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected String getPageName() {
        return "个人信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after this call and before any bound view is touched below.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Lets PhotoPath receive ActivityResultBean events. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        edUserInfoCompany.addTextChangedListener(new LimitInputTextWatcher(edUserInfoCompany, "[^\u4e00-\u9fa5]", this, new LimitInputTextWatcher.Callback() {
            @Override
            public void toa() {
                Toast toast = Toast.makeText(getBaseContext(), "只能输入中文", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }));
        // Preferences and editor must exist before init, which reads userid and the saved
        // location, and before the location listener writes back.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        manager = new CheckPermissionManager(this);
        appUtils = new AppUtils(getBaseContext());
        // init starts the profile fetch before location setup. The location client is only
        // configured here and starts later from the getUserLocation button.
        init();
        initLocation();

        // etLocationMsg1 cannot be typed into. A tap opens SelectLocationActivity under request
        // 24, and onActivityResult fills the field and position_new.
        etLocationMsg1.setCursorVisible(false);
        etLocationMsg1.setFocusable(false);
        etLocationMsg1.setFocusableInTouchMode(false);
        etLocationMsg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(UserInfoActivity.this, SelectLocationActivity.class), 24);
            }
        });


    }

    /**
     * Reads preferences and launch extras into fields, then requests the profile. userid falls
     * back to Constant.USER_DEFULT when no id is stored.
     */
    private void init() {
        Intent intent = getIntent();
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);//用户ID
        currentuserName = sharedPreferences.getString("UserName", "0");


        // These values come from an earlier successful location fix saved by locationListener.
        // They show before the server profile arrives, and position may later be overwritten by
        // it.
        positionName = sharedPreferences.getString(MyConfig.SHOP_LOCATION_NAME, "");
        position = sharedPreferences.getString(MyConfig.LATITUDE_AND_LONGITUDE, "");
        etLocationMsg.setText(positionName);


        // All extras have defaults: isFirst false, shopLocationVisiable false, iswanshanshoujihao
        // 1, and tishiyu null.
        isFirst = intent.getBooleanExtra("isFirst", false);

        tishiyu = intent.getStringExtra("tishiyu");
        shopLocationVisiable = intent.getBooleanExtra("shopLocationVisiable", false);
        iswanshanshoujihao = intent.getIntExtra("iswanshanshouji", 1);

        if (shopLocationVisiable) {
            locationRl1.setVisibility(View.VISIBLE);
        }
        //初始化P层
        userInfoPresenter = new UserInfoPresenter(this);
        //  进入Acticity首先调用一次接口，拉去头像昵称数据等
        userInfoPresenter.getUserInfo();
    }

    /**
     * @param isPerfect true :信息完善跳过    false:信息不完善
     * @param isMobile  true:有手机号，不用输入手机号  false:没有手机号  需要输入
     */
    //用户完善信息
    private void perfectInfo(boolean isPerfect, boolean isMobile) {
        // Does nothing when isPerfect is true; getUserInfoResult always passes false.
        if (!isPerfect) {
            // With a bound phone the code row is hidden and filled with "0", and mobiel is set to
            // phone. Submit then passes its checks: for phone P the field equals mobiel P and the
            // code is non-empty.
            if (isMobile) {//有手机号，不用输入手机号
                edUserInfoPhone.setEnabled(false);
                relUserInfoBtnVerifycode.setVisibility(View.GONE);
                edUserInfoVerifycode.setText("0");
                edUserInfoPhone.setText(phone);
                mobiel = phone;
            } else {
                // Without a phone, the user must enter a number and request a code through the
                // timer button.
                edUserInfoPhone.setVisibility(View.VISIBLE);
                relUserInfoBtnVerifycode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single click handler for every listed view id. The back buttons, skip, timer and submit
     * paths share the fields loaded by getUserInfoResult.
     */
    @OnClick({R.id.ibtn_userinfo_back_1, R.id.rl_userInfo_btn_collect, R.id.ibtn_userinfo_back, R.id.rel_userInfo_btn_nickname, R.id.rel_userInfo_btn_pw, R.id.btn_userinfo_alter, R.id.tbn_userinfo_timer, R.id.tv_info_skip, R.id.location_rl1, R.id.getUserLocation, R.id.rel_userInfo_btn_company, R.id.rel_userInfo_btn_linkman, R.id.rel_userInfo_btn_phone, R.id.rel_userInfo_btn_verifycode, R.id.rel_userInfo_btn_recommend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_userinfo_back_1:
            case R.id.ibtn_userinfo_back:
                //iswanshanshouji 为 -1 时清除数据并返回登录页
                if (iswanshanshoujihao == -1) {
                    //将数据全部清除
                    editor.clear().commit();
                    // Runs after all preferences are cleared, and then the login screen replaces
                    // this one.
                    StatisticUtil.getInstance().stop();

                    startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // From the post-login entry, leaving requires a phone in the profile.
                    // skipUserInfo's callback then leads to the points call and the industry
                    // screen.
                    if (isFirst) {//是登录进来的activity
                        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (phone != null && !phone.trim().isEmpty()) {
                            userInfoPresenter.skipUserInfo(userid);
                        } else {
                            ToastUtil.show(UserInfoActivity.this, "请完善个人信息");
                        }


                    } else {//不是就是我的那个页面，只执行该操作
                        // A renamed nickname is returned to the caller with result code tag;
                        // otherwise the screen closes with no result set.
                        if (isAlterName) {
                            if (showName != null) {
                                intent = new Intent();
                                intent.putExtra("showName", showName);
                                setResult(tag, intent);
                            }
                        }
                        finish();
                    }
                }
                break;

            case R.id.location_rl1:
                // Same request 24 as tapping etLocationMsg1.
                startActivityForResult(new Intent(UserInfoActivity.this, SelectLocationActivity.class), 24);
                break;
            //用户昵称
            case R.id.rel_userInfo_btn_nickname:

                // Request 15 is handled in onActivityResult, which reads the "tag" and "showName"
                // extras.
                startActivityForResult(new Intent(UserInfoActivity.this, AlterUserNameActivity.class), 15);
                break;
            //修改密码
            case R.id.rel_userInfo_btn_pw:

                startActivity(new Intent(UserInfoActivity.this, AlterPassWordActivity.class));
                break;

            case R.id.rl_userInfo_btn_collect://点击修改头像

                // The picker opens only when the permission check passes now. Otherwise the flow
                // continues in onRequestPermissionsResult under READ_PIC.
                if (manager.Check(UserInfoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // Single image, camera allowed, no cropping. The chosen path returns under
                    // REQUEST_CODE in the "select_result" list.
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true) // 设置是否只显示图片
                            .isTagging(false) // 设置是否裁剪
                            .setMaxSelectCount(1) // 图片的最大选择数量，小于等于0时，不限数量。
                            .setViewImage(true) // 是否点击放大图片查看,，默认为true
                            .start(UserInfoActivity.this, REQUEST_CODE);
                }
                break;
            //验证码请求网络
            case R.id.tbn_userinfo_timer:
                // Records which number the code is requested for. Submit later rejects a phone
                // field that no longer matches this value.
                mobiel = edUserInfoPhone.getText().toString().trim();
                if (mobiel == null || mobiel.isEmpty()) {
                    ToastUtil.show(UserInfoActivity.this, "请输入手机号");
                } else {
                    if (AppUtils.isMobile(mobiel)) {
                        userInfoPresenter.getSMSVerify(mobiel);
                    } else {
                        ToastUtil.show(UserInfoActivity.this, "请输入正确的手机号");
                    }
                }
                break;
            //提交个人信息
            case R.id.btn_userinfo_alter:
                // Validation order is company, then linkman, then the phone and code checks. The
                // first failure shows a toast and returns without calling the presenter.
                String company = edUserInfoCompany.getText().toString().trim();
                String linkman = edUserInfoLinkman.getText().toString().trim();
                String mobiel_v = edUserInfoPhone.getText().toString().trim();
                String verify = edUserInfoVerifycode.getText().toString().trim();
                String ed = edUserInfoRecommend.getText().toString().trim();
                ed = ed == null || ed.isEmpty() ? "" : ed;
                if (company == null || company.isEmpty()) {
                    ToastUtil.show(UserInfoActivity.this, "请输入公司名称");
                    return;
                }
                if (linkman == null || linkman.isEmpty()) {
                    ToastUtil.show(UserInfoActivity.this, "请输入联系人");
                    return;
                }

                // A null registerFrom, as before the profile loads, is not "app", so the phone and
                // code checks apply.
                if (!"app".equals(registerFrom)) {
                    if (mobiel_v == null || mobiel_v.isEmpty()) {
                        ToastUtil.show(UserInfoActivity.this, "请输入手机号");
                        return;
                    } else {
                        if (!appUtils.isMobile(mobiel_v)) {
                            ToastUtil.show(UserInfoActivity.this, "请输入正确的手机号");
                            return;
                        }
                    }
                    // mobiel is empty when no code was requested on this screen and the profile
                    // had no phone.
                    if (mobiel == null || mobiel.isEmpty()) {
                        ToastUtil.show(UserInfoActivity.this, "请获取验证码");
                        return;
                    }
                    // For example, after requesting a code for 13800000000 and then editing the
                    // field to 13900000000, submit stops here until a new code is requested.
                    if (!mobiel_v.equals(mobiel)) {
                        ToastUtil.show(UserInfoActivity.this, "手机号改变，请重新获取验证码");
                        return;
                    }
                    if (verify == null || verify.isEmpty()) {
                        ToastUtil.show(UserInfoActivity.this, "请输入验证码");
                        return;
                    }
                }

                // Re-read in case preferences changed since init.
                userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                // A place picked in SelectLocationActivity wins. Otherwise position holds the
                // server profile value or the last GPS fix, whichever was set last.
                if (position_new == null) {
                    userInfoPresenter.sendUserInfo(userid, mobiel_v, verify, linkman, company, ed, position, etLocationMsg1.getText().toString());
                } else {
                    userInfoPresenter.sendUserInfo(userid, mobiel_v, verify, linkman, company, ed, position_new, etLocationMsg1.getText().toString());

                }
                break;
            //跳过
            case R.id.tv_info_skip:
                userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                Log.i("UserID_Fan", "userid:" + userid);
                userInfoPresenter.skipUserInfo(userid);
                break;
            case R.id.getUserLocation:
                // Location starts only when Check reports the permission already granted.
                if (manager.Check(UserInfoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_LOCATION)) {
                    startLocation();
                }
                break;
        }
    }

    //提交个人信息回调
    public void sendUserInfoResult(boolean isConnent, String response) {
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");

                if (isSuccess) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("updUser");

                    // org.json getString throws when entity.updUser.activeType is missing. The
                    // catch below then skips both navigation and the toast.
                    jsonObject2.getString("activeType");

                    // Any value other than -1 goes to HomeActivity. With -1, the non-login entry
                    // closes and may return the nickname, and the login entry calls the points
                    // interface.
                    if (iswanshanshoujihao != -1) {//跳转首页
                        startActivity(new Intent(UserInfoActivity.this, HomeActivity.class));
                        finish();
                    } else {
                        if (!isFirst) {//不是登录进来的activity
                            if (isAlterName) {
                                if (showName != null) {
                                    intent = new Intent();
                                    intent.putExtra("showName", showName);
                                    setResult(tag, intent);
                                }
                            }
                            finish();
                        } else {//是登录进来的activity
                            //调用积分接口
                            userInfoPresenter.presenterIntegral();

                        }
                    }
                    // tishiyu being non-empty marks an edit rather than a registration.
                    if (!TextUtils.isEmpty(tishiyu)) {
                        ToastUtil.show(UserInfoActivity.this, "修改成功");
                    } else {
                        ToastUtil.show(UserInfoActivity.this, "注册成功");
                    }
                } else {
                    String message = jsonObject.getString("message");

                    ToastUtil.show(UserInfoActivity.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            ToastUtil.show(UserInfoActivity.this, getResources().getString(R.string.try_later));
        }
    }

    //获取验证码
    public void getSMSVerifyResult(boolean isConnent, String response) {
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success) {
                    edUserInfoVerifycode.requestFocus();
                    tbnUserinfoTimer.timerStart();
                }
                ToastUtil.show(UserInfoActivity.this, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            ToastUtil.show(UserInfoActivity.this, getResources().getString(R.string.try_later));
        }
    }

    //跳过
    public void skipUserInfoResult(boolean isSuccess, String response) {
        if (isSuccess) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");

                if (success) {
                    //调用积分接口
                    userInfoPresenter.presenterIntegral();
                } else {
                    String message = jsonObject.getString("message");

                    ToastUtil.show(UserInfoActivity.this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(UserInfoActivity.this, "网络连接失败，请稍后再试");

        }
    }


    //登录后去积分
    public void presenterIntegralResult(boolean isSuccess, String message, String entity) {
        intent = new Intent(this, NewSelectIndustryActivity.class);
        startActivity(intent);
        finish();
    }

    //----------------------------查询个人信息-------------------------------------
    // 回调 获取参数实体bean
    public void getUserInfoResult(boolean isserve, boolean issuccess, UserInfoEntity.EntityBean.UserBean userInfoEntity, String message) {
        if (isserve) {
            if (issuccess) {
                if (userInfoEntity != null) {
                    String wxNickName = userInfoEntity.getWxNickName();
                    if (!TextUtils.isEmpty(wxNickName)) {

                        // wxNickName is Base64 text. The decoded bytes become a String in the
                        // platform default charset.
                        String result = new String(Base64Utils.decode(wxNickName));
                        tv_userInfo_phone_.setText(result);

                    } else {
                        // With no WeChat nickname, the row's click opens a mini program page
                        // through the WeChat open SDK.
                        tv_userInfo_phone_.setText("关注微信号绑定微信");
                        rl_weixin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                                IWXAPI api = WXAPIFactory.createWXAPI(UserInfoActivity.this, appId);

                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                                req.path = "/pages/business/message/guide/guide";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            }
                        });
                    }
                    headimg = userInfoEntity.getPicImg();
                    nickname = userInfoEntity.getShowName();
                    company = userInfoEntity.getSchool();
                    linkman = userInfoEntity.getRealName();
                    userName = userInfoEntity.getUserName();
                    // recommend is the string form of the bound salesman value. Empty, "0" and "1"
                    // count as no referrer at the check below.
                    recommend = String.valueOf(userInfoEntity.getBindSalesman());
                    xstuijiancode = userInfoEntity.getXstuijiancode();
                    phone = userInfoEntity.getMobile();
                    // Server values replace those read from preferences in init. Submit therefore
                    // sends them unless a later GPS fix or a picked place changes them.
                    position = userInfoEntity.getPosition();
                    positionName = userInfoEntity.getPositionName();

                    // etLocationMsg1 shows the server's place name, while etLocationMsg keeps the
                    // locally saved or freshly located address.
                    etLocationMsg1.setText(positionName);
                    // registerFrom must be set here before submit for the "app" check to skip
                    // phone validation.
                    registerFrom = userInfoEntity.getRegisterFrom();

                    tvUserInfoNickname.setText(nickname);

                    horseId.setText(userName);

                    edUserInfoCompany.setText(company == null ? "" : company);
                    edUserInfoLinkman.setText(linkman == null ? "" : linkman);
                    // The stored image path is appended to a fixed base address, with
                    // R.mipmap.my_user as the placeholder.
                    MyGlideImageLoader.getInstance().displayImage("https://app.shop.example/" + headimg, R.mipmap.my_user, ivUserInfoHeadimg);

                    //判断去手机号
                    if (!TextUtils.isEmpty(phone)) {
                        // Both calls pass isPerfect false, so the phone and code rows always
                        // follow whether the profile has a phone.
                        perfectInfo(false, true);
                    } else {
                        perfectInfo(false, false);
                    }
                    //已绑定推荐人时推荐码不可修改
                    if (!TextUtils.isEmpty(recommend) && !recommend.equals("1") && !recommend.equals("0")) {
                        edUserInfoRecommend.setText(xstuijiancode);
                        edUserInfoRecommend.setEnabled(false);
                    } else {
                        edUserInfoRecommend.setVisibility(View.VISIBLE);
                    }

                    //判断是否是完善信息
                    if (isFirst) {
                        // Applies only to the post-login entry.
                        title.setText("信息");
                        //信息为空时，不显示跳过按钮
                        if (TextUtils.isEmpty(phone)) {
                            // Without a phone the skip button is hidden, so the user must submit a
                            // phone and code.
                            tvInfoSkip.setVisibility(View.GONE);
                        } else {
                            tvInfoSkip.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.show(UserInfoActivity.this, "获取个人信息失败");
                }
            } else {
                ToastUtil.show(UserInfoActivity.this, message);
            }
        } else {
            ToastUtil.show(UserInfoActivity.this, message);
        }
    }

    /**
     * 返回键处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first press, ignoring key repeats. The non-login branch here closes
        // without setting the nickname result that the on-screen back sets.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // This back-key path clears preferences and returns to login, like the
            // on-screen back button.
            if (iswanshanshoujihao == -1) {
                editor.clear().commit();
                StatisticUtil.getInstance().stop();
                startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
                finish();
            } else {
                if (isFirst) {//是登录进来的activity
                    userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    if (phone != null && !phone.trim().isEmpty()) {
                        userInfoPresenter.skipUserInfo(userid);
                    } else {
                        ToastUtil.show(UserInfoActivity.this, "请完善个人信息");
                    }
                } else {//不是就是我的那个页面，只执行该操作
                    finish();
                }
            }


        }
        // Every back key event is reported as handled, so the system default back behaviour never
        // runs here. Other keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 头像、昵称及位置选择结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshed before any case, since the avatar paths upload with userid.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        switch (requestCode) {
            // Result from the image selector started in onViewClicked.
            case REQUEST_CODE:
                if (data != null) {
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    // An empty or missing list counts as cancel and skips processing.
                    if (images == null || images.size() <= 0) {
                        Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    String path = images.get(0);

                    data.getBooleanExtra("is_camera_image", false);

                    // Same processing as the request 9 and EventBus paths: rotate, compress, save,
                    // upload.
                    dealwithPhoto(path);
                }
                break;

            // Result of the ACTION_GET_CONTENT picker opened after the READ_PIC grant. GetUrlPath
            // turns the returned URI into a file path, and a null path is ignored.
            case 9:
                if (data != null && data.getData() != null) {
                    String path = GetUrlPath.getPath(UserInfoActivity.this, data.getData());
                    if (path != null) {
                        dealwithPhoto(path);
                    }
                }
                break;

            // Nickname screen result. The local boolean tag, separate from the int field tag, must
            // be true for the name to be taken.
            case 15:
                if (data != null) {
                    boolean tag = data.getBooleanExtra("tag", false);
                    if (tag) {
                        tvUserInfoNickname.setText(data.getStringExtra("showName"));
                        showName = data.getStringExtra("showName");
                        isAlterName = true;
                    }
                }
                break;

            // Picker result. For example, latitude 31.2 and longititude 121.5 give position_new
            // "(121.5,31.2)". Missing extras default to 0 and give "(0.0,0.0)".
            case 24:
                if (data != null) {
                    String particular_location = data.getStringExtra("particular_location");
                    etLocationMsg1.setText(particular_location);
                    latitude = data.getDoubleExtra("latitude", 0);
                    longititude = data.getDoubleExtra("longititude", 0);
                    Log.d("rrgthyyjj", latitude + "-----------" + longititude);
                    position_new = "(" + longititude + ',' + latitude + ")";
                }
                break;
        }

        // Reached for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the file, reads its EXIF rotation, rotates and compresses the bitmap, writes it to
     * file1, and uploads file1 with userid. Any exception, such as decodeFile returning null for
     * an unreadable path, is caught and printed, so nothing is uploaded.
     */
    private void dealwithPhoto(String path) {
        try {

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.toByteArray();

            int i = PhotoBitmapUtils.readPictureDegree(path);
            bitmaptemp = PhotoBitmapUtils.rotaingImageView(i, bitmap);
            bitmaptemp = mBitmapUtils.compressImage(bitmaptemp, 100);
            // saveImage must run first because it assigns file1, which sendPicImg receives.
            saveImage(bitmaptemp);
            userInfoPresenter.sendPicImg(file1, userid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用相机
     */
    private void useCamera() {
        // On Android 6.0 and later, a missing CAMERA permission is requested and the method
        // returns. The CAMERA case in onRequestPermissionsResult calls it again once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(UserInfoActivity.this, android.Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                manager.Check(UserInfoActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA);
                return;
            } else {
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture intent is started with request code 11.
                startActivityForResult(camera, 11);
                return;
            }
        } else {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, 11);
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // CAMERA comes from useCamera, and READ_PIC comes from the avatar tap.
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CAMERA://头像点击判断
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    useCamera();
                } else {
                    ToastUtil.show(UserInfoActivity.this, "获取权限失败");

                }

                break;
            case CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC://编辑点击判断
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // After the READ_PIC grant the system content picker is used rather than
                    // ImageSelector. Its result arrives as request 9.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, 9);
                } else {
                    ToastUtil.show(UserInfoActivity.this, "获取权限失败");
                }
                break;
            // Other codes, including LOCATION from the location button, go to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Shows the local bitmaptemp rather than reloading the image from the server.
     */
    public void sendPicImgResult(boolean isSuccess) {
        if (isSuccess) {
            com.bumptech.glide.Glide.with(context.getApplicationContext()).asBitmap().load(bitmaptemp).into(ivUserInfoHeadimg);
            ToastUtil.show(UserInfoActivity.this, "头像修改成功");
        } else {
            ToastUtil.show(UserInfoActivity.this, "修改失败,请稍后重试");

        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void PhotoPath(ActivityResultBean activityResultBean) {
        if (activityResultBean != null) {
            Log.e("activityResultBean", activityResultBean.getPhotoPath() + "???");
            dealwithPhoto(activityResultBean.getPhotoPath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate.
        EventBus.getDefault().unregister(this);//解注册
    }

    /**
     * 保存修改过的图片到本地
     *
     * @param image
     */
    private void saveImage(Bitmap image) {
// 判断SD卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 设置固定名恒头像，更改了之后就要在底下大括号外改置换用户中的头像
            File fileDir = getExternalFilesDir(null);
            // Fixed file name, so each new avatar overwrites the previous file.
            file1 = new File(fileDir, "icon.jpg");
            // The user's avatar path is stored in DBManager before the file is written.
            DBManager dbManager = DBManager.getInstance(this);
            dbManager.alterUser((sharedPreferences.getString("userid", Constant.USER_DEFULT)), file1.getAbsolutePath());
            // This value becomes the result code when a renamed nickname is returned on back.
            tag = 10;
            // try-with-resources closes the stream even when compress throws. The JPEG is written
            // at quality 100.
            try (FileOutputStream fos = new FileOutputStream(file1)) { // 保存到sd卡的路径
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos); // 将图片保存到本地中
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /*******************************************
     *
     * 高德定位
     *
     *************************************************/

    private AMapLocationClient locationClient = null;
    /**
     * Replaced in initLocation by getDefaultOption, then adjusted by resetOption each time
     * location starts.
     */
    private AMapLocationClientOption locationOption = null;


    /**
     * Privacy consent is set before the client is constructed. The client then takes
     * getDefaultOption's settings and the shared locationListener.
     */
    private void initLocation() {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        try {
            //初始化client
            locationClient = new AMapLocationClient(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // From here the client uses high accuracy, an 8000 ms timeout, a 2000 ms interval and
        // continuous mode.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

    }

    /**
     * 更新位置下单信息
     *
     * @param userName
     * @param position
     */
    private void updataPositionMsg(String userName, String position, String positionnName) {
        // Sends a GET request to the address built by URLConstant and only logs the outcome. Parse
        // errors in the reply are swallowed.
        String ur = URLConstant.upDataPositionMsg(userName, position, positionnName);
        OkHttpUtils
                .get()
                .url(ur)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            jsonObject.getBoolean("success");
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // On error code 0, toasts, stops the client, and stores the address and coordinates in
        // fields, etLocationMsg and preferences. Failures only add error details to the local
        // report text.
        @Override
        public void onLocationChanged(AMapLocation location) {
            //定位成功
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，否则定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");

                    ToastUtil.show(context, "定位成功");
                    // Stopping after the first fix turns the continuous request into a single
                    // reading per button press.
                    stopLocation();//定位成功后停止定位

                    positionName = location.getAddress();
                    Longitude = location.getLongitude();
                    Latitude = location.getLatitude();
                    etLocationMsg.setText(positionName);
                    // For example, longitude 121.47 and latitude 31.23 give "(121.47,31.23)", the
                    // same format as position_new.
                    position = "(" + String.valueOf(Longitude) + "," +
                            String.valueOf(Latitude) + ")";

                    // Committed so the next init shows this address and sends these coordinates.
                    editor.putString(MyConfig.SHOP_LOCATION_NAME, positionName);

                    editor.putString(MyConfig.LATITUDE_AND_LONGITUDE, position);
                    editor.commit();

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                sb.append("***定位质量报告***");
                sb.append("\n");
                // The quality report is read for both success and failure.
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

            }
        }
    };

    /**
     * 开始定位
     */
    private void startLocation() {
        //重新设置定位参数
        resetOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 重新设置定位参数
     */
    private void resetOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        /**
         * 设置是否优先返回GPS定位结果，如果30秒内GPS没有返回定位结果则进行网络定位
         * 注意：只有在高精度模式下的单次定位有效，其他方式无效
         */
        locationOption.setGpsFirst(true);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
        // Keeps continuous mode; the listener stops the client after the first successful fix.
        locationOption.setOnceLocation(false);
        // 设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        locationOption.setOnceLocationLatest(false);
        // 设置是否使用传感器
        locationOption.setSensorEnable(true);

        new ConcurrentHashMap<String, String>();


    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds a fresh option set, independent of the one created earlier in initLocation.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        // Network location requests time out after 8000 ms.
        mOption.setHttpTimeOut(8000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to every location client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后会导致结果不准确。
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    /**
     * Stops updates whenever the screen leaves view. Location resumes only through the
     * getUserLocation button.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }
}
