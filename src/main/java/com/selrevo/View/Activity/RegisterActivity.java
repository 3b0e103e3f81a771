/*
 * Runs a phone-number sign-up screen. The user requests an SMS code, then submits phone, code and
 * password through a presenter, which reports back via getSMSVerifyResult and sendRegeisterResult.
 * Alongside, an AMap location client started in onCreate fills position and positionName from the
 * first successful fix, saves them to shared preferences and then stops itself. On a successful
 * registration a hint dialog shows and, two seconds later, the login screen opens with the
 * returned user name and password; when an address was found, the location is also uploaded for
 * that user. Registration requires the phone field to still match the number that requested the
 * code.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Dialog.RegisterHintDialog;
import com.selrevo.Dialog.StatementDialog;
import com.selrevo.Presenter.RegeisterPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.PermissionUtils;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.TimerButton;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ed_register_input_phone)
    EditText edRegisterInputPhone;
    @BindView(R.id.ed_register_input_verify)
    EditText edRegisterInputVerify;
    @BindView(R.id.tb_register_btn_getverify)
    TimerButton tbRegisterBtnGetverify;
    @BindView(R.id.ed_register_input_pw)
    EditText edRegisterInputPw;
    @BindView(R.id.btn_register_yes)
    Button btnRegisterYes;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    /**
     * mobiel is the number the code button last read. Registration compares the current phone
     * field (mobiel_v) against it.
     */
    private String mobiel;
    private String mobiel_v;
    private String userpw;
    private RegeisterPresenter regeisterPresenter;
    private AppUtils appUtils;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * AddressMsg stays null until a location fix succeeds. position and positionName start empty,
     * so registration can still be sent without any location.
     */
    private String AddressMsg;
    private String position = "";
    private String positionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the input types are set, because the annotated view fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        edRegisterInputPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        edRegisterInputVerify.setInputType(InputType.TYPE_CLASS_NUMBER);

        appUtils = new AppUtils(getBaseContext());

        setStatusBarFullTransparent();
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .init();

        // The editor obtained here is shared by the location listener and by sendRegeisterResult.
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = sharedPreferences.edit();

        // initLocation creates the client and option that startLocation dereferences, so it has to
        // run first.
        initLocation();
        regeisterPresenter = new RegeisterPresenter(getBaseContext(), this);
        // Location only starts when lacksPermissions returns false for fine location. Otherwise
        // position and positionName keep their empty defaults for registration.
        boolean existPermissions = PermissionUtils.lacksPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (!existPermissions) {
            startLocation();
        }
    }

    private void initLocation() {
        // AMap requires the privacy show and agree flags before an AMapLocationClient is
        // constructed, so these calls precede the constructor below.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        //初始化AMapLocationClientOption对象
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        //设置定位模式为AMapLocationMode.High_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AMapLocationClientOption locationOption;
    private double latitude;
    private double longitude;
    private AMapLocationClient locationClient;

    /**
     * All six views route here, and the switch on the view id picks the action.
     */
    @OnClick({R.id.tb_register_btn_getverify, R.id.btn_register_yes, R.id.tv_registered_back,
            R.id.tv_statement, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_register_btn_getverify:
                // mobiel is stored before any validation, so it holds the last number read by the
                // code button whether or not a code was actually requested.
                mobiel = edRegisterInputPhone.getText().toString().trim();
                if (mobiel == null || mobiel.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    if (!AppUtils.isMobile(mobiel)) {
                        ToastUtil.show(this, "请输入正确的手机号");
                        break;
                    }
                    if (!cbProtocol.isChecked()) {
                        ToastUtil.show(this, "请阅读并同意服务协议、隐私政策和免责声明");
                        return;
                    }
                    // The presenter replies through getSMSVerifyResult.
                    regeisterPresenter.getSMSVerify(mobiel);
                }
                break;
            case R.id.btn_register_yes:
                userpw = edRegisterInputPw.getText().toString().trim();
                // The phone field is reread so that a number edited after requesting a code is
                // caught. For example, if a code was requested for 13800000000 and the field now
                // holds 13900000000, the mismatch toast asks for a new code.
                mobiel_v = edRegisterInputPhone.getText().toString().trim();
                String verify = edRegisterInputVerify.getText().toString().trim();
                if (mobiel_v == null || mobiel_v.isEmpty()) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    if (!AppUtils.isMobile(mobiel_v)) {
                        ToastUtil.show(this, "请输入正确的手机号");

                    } else {
                        // The checks run in order: a code must have been requested, the number
                        // must be unchanged, a code must be entered, and the protocol box must be
                        // ticked.
                        if (mobiel == null || mobiel.isEmpty()) {
                            ToastUtil.show(this, "请获取验证码");
                        } else if (!mobiel_v.equals(mobiel)) {
                            ToastUtil.show(this, "手机号改变，请重新获取验证码");
                        } else {
                            if (verify == null || verify.isEmpty()) {
                                ToastUtil.show(this, "请输入验证码");
                            } else {
                                if (!cbProtocol.isChecked()) {
                                    ToastUtil.show(this, "请阅读并同意服务协议、隐私政策和免责声明");
                                    return;
                                }
                                // position and positionName are empty strings if no fix has
                                // arrived yet. The presenter replies through sendRegeisterResult.
                                regeisterPresenter.sendRegeister(userpw, mobiel_v, verify, position, positionName);
                            }
                        }
                    }
                }

                break;
            case R.id.tv_registered_back:
                finish();
                break;
            case R.id.tv_statement:
                dialog = new StatementDialog(this);
                dialog.show();
                break;
            case R.id.tv_protocol:
                startActivity(WebViewActivity.getParamIntent(this, "服务协议", "https://app.portal.example//static/protocol.html"));
                break;
            case R.id.tv_privacy:
                startActivity(WebViewActivity.getParamIntent(this, "隐私政策", "https://app.portal.example//static/privacy.html"));
                break;

        }
    }

    StatementDialog dialog;

    /**
     * 获取手机验证码结果回调
     *
     * @param isConnent 是否联网成功
     * @param response  网络请求返回的json
     */
    public void getSMSVerifyResult(boolean isConnent, String response) {
        if (isConnent) {
            try {
                // A body missing success or message throws JSONException, which is only printed,
                // so the user sees no toast in that case.
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                // The countdown starts only on success, while the server's message is shown either
                // way.
                if (success) {
                    edRegisterInputVerify.requestFocus();
                    //开启倒计时
                    tbRegisterBtnGetverify.timerStart();
                }
                ToastUtil.show(this, message);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.try_later));
        }
    }


    /**
     * 注册结果回调
     *
     * @param IsConnent 是否联网成功
     * @param response  网络请求返回的json
     */
    public void sendRegeisterResult(boolean IsConnent, String response) {
        if (IsConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean success = jsonObject.getBoolean("success");

                if (success) {
                    //如果注册成功，跳转到登录页面
                    String entity = jsonObject.getString("entity");
                    JSONObject en = new JSONObject(entity);
                    JSONObject user = new JSONObject(en.getString("user"));
                    String username = user.getString("userName");
                    String pw = user.getString("password");
                    String userId = user.optString("userId");
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    // The login screen receives a from value of 2 together with the new account's
                    // name and password.
                    intent.putExtra("from", 2);
                    intent.putExtra("username", username);
                    intent.putExtra("pw", pw);

                    final RegisterHintDialog hintDialog = new RegisterHintDialog(this);
                    hintDialog.setTvDialogTitle("注册成功，正在为您登录");
                    hintDialog.show();

                    // The no-argument Handler posts to the current thread's Looper. After 2000 ms
                    // the runnable closes the dialog and starts the captured login intent.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hintDialog.dismiss();
                            startActivity(intent);
                        }
                    }, 2000);

                    // The upload happens only when a fix supplied an address. Its coordinates are
                    // built as (latitude,longitude), while position, sent with registration, is
                    // (longitude,latitude).
                    if (!TextUtils.isEmpty(AddressMsg)) {
                        updataPositionMsg(username, "(" + latitude + "," + longitude + ")", AddressMsg);
                    }


                    // optInt returns 0 when integral is absent, so only a positive reward sets
                    // MyIntegralChange. It then records the amount in new_user_register under a
                    // key ending in the userId, e.g. FirstRegisterIntegral42 for userId 42.
                    int integral = en.optInt("integral");
                    if (integral > 0) {
                        editor.putInt("MyIntegralChange", 1).commit();
                        SharedPreferences preferences = getSharedPreferences("new_user_register", Context.MODE_PRIVATE);
                        preferences.edit().putInt("FirstRegisterIntegral" + userId, integral).apply();
                    }

                } else {
                    String message = jsonObject.getString("message");
                    ToastUtil.show(this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            ToastUtil.show(this, getResources().getString(R.string.try_later));
        }

    }


    /**
     * resetOption changes locationOption before it is reapplied, so its GPS-first and sensor
     * settings override the false values from getDefaultOption.
     */
    private void startLocation() {
        resetOption();
//		设置定位参数
        locationClient.setLocationOption(locationOption);
//		 启动定位
        locationClient.startLocation();
    }


    private void resetOption() {
//		设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
//		设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
//		设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
//		设置是否只定位一次
        locationOption.setOnceLocation(false);
//		设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(false);
//		设置是否使用传感器
        locationOption.setSensorEnable(true);
        Map<String, Object> map = new ConcurrentHashMap<String, Object>();
    }

    /**
     * Builds a continuous-mode option with a fix every 2000 ms, an 8000 ms network timeout and
     * reverse-geocoded addresses. setLocationProtocol is static, so it applies to every client,
     * not just this option.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
//		可选，设置定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//		可选，设置是否gps优先
        mOption.setGpsFirst(false);
//		可选，设置网络请求超时时间
        mOption.setHttpTimeOut(8000);
//		可选，设置定位间隔
        mOption.setInterval(2000);
//		可选，设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
//		可选，设置是否单次定位
        mOption.setOnceLocation(false);
//		可选， 设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);

        mOption.setOnceLocationLatest(false);
//		可选，设置是否使用传感器
        mOption.setSensorEnable(false);
//		可选，设置是否开启wifi扫描
        mOption.setWifiScan(true);
//		可选，设置逆地理信息的语言
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        return mOption;
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Only an error code of 0 counts as a fix. Other codes are ignored, and updates keep
            // arriving until one succeeds.
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                if (location.getErrorCode() == 0) {
                    // Location stops after the first good fix, so later movement is not tracked.
                    stopLocation();
                    AddressMsg = location.getAddress();
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    Log.e("etLocationMsg", sb.toString() + "@@@@@@");
                    // position is written longitude first, e.g. longitude 116.4 and latitude 39.9
                    // give (116.4,39.9).
                    position = "(" + location.getLongitude() + "," + location.getLatitude() + ")";
                    positionName = AddressMsg;


                    // commit writes synchronously through the editor that is shared with
                    // sendRegeisterResult.
                    editor.putString(MyConfig.SHOP_LOCATION_NAME, AddressMsg);
                    editor.putString(MyConfig.LATITUDE_AND_LONGITUDE, position);
                    editor.commit();


                }
            }
        }
    };

    /**
     * 上传位置信息
     *
     * @param CurrentuserName 用户名
     * @param position        经纬度
     * @param cityName        地址名称
     */
    private void updataPositionMsg(String CurrentuserName, String position, String cityName) {
        // This is a GET whose outcome is only logged. The registration flow neither waits for it
        // nor acts on its result.
        String url = URLConstant.upDataPositionMsg(CurrentuserName, position, cityName);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("AppTrace", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("AppTrace", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // startLocation is called only from onCreate, so location does not resume when the screen
        // returns after onStop.
        stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the client and nulling it here ends its use for this activity.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
