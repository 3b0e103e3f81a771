/*
 * Registration screen that checks the phone number, SMS code and agreement box, asks the presenter
 * for a code and for registration, and handles both results in callbacks. In the background it
 * runs AMap location so that a position can go along with the registration. onCreate binds the
 * views, opens the shared preferences, builds the location client and starts locating only if
 * fine-location permission is already granted. The listener stops locating at the first successful
 * fix and stores the address and coordinates in fields and preferences. After a successful
 * registration it shows a hint dialog, opens LoginActivity two seconds later with the returned
 * credentials, uploads the position and records any registration points.
 */
package com.selrevo.View.Activity;

import android.Manifest;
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

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {
    @BindView(R.id.ed_register_input_phone)
    EditText edRegisterInputPhone;
    @BindView(R.id.ed_register_input_pw)
    EditText edRegisterInputPw;
    @BindView(R.id.ed_register_input_verify)
    EditText edRegisterInputVerify;
    @BindView(R.id.btn_register_yes)
    Button btnRegisterYes;
    @BindView(R.id.tb_register_btn_getverify)
    TimerButton tbRegisterBtnGetverify;
    /**
     * Created in onCreate with this activity. Requesting a code and registering both go through
     * it.
     */
    private RegeisterPresenter regeisterPresenter;
    /**
     * Holds the number read when the get-code button was last tapped, before that number is
     * validated. Registration is allowed only if the current entry equals it.
     */
    private String mobiel;
    private String mobiel_v;
    private String userpw;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    //经纬度字符串
    private  String position="";
    private  String positionName = "";
    /**
     * latitude and longitude stay 0.0 until a fix. They are only used in the upload, which needs
     * AddressMsg, and the same fix sets all three.
     */
    private double latitude;
    private  double longitude ;
    //地址信息
    private String AddressMsg;
    //存储
    private SharedPreferences sharedPreferences;
    /**
     * Used by both the location listener and the registration callback. commit writes
     * synchronously.
     */
    private SharedPreferences.Editor editor;
    private AppUtils appUtils;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    /**
     * Replaced with a new StatementDialog on each tap of either text.
     */
    StatementDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Limits the phone and code fields to digits. The password field keeps the type set in the
        // layout.
        edRegisterInputPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        edRegisterInputVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        appUtils = new AppUtils(getBaseContext());
        setStatusBarFullTransparent();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        sharedPreferences = new LocalStore(this).LocalShared();
        editor = sharedPreferences.edit();

        //初始化定位信息
        initLocation();
        regeisterPresenter = new RegeisterPresenter(getBaseContext(),this);
        // If the permission is missing, no fix happens here, so position and positionName are
        // still empty strings when registering.
        if (!PermissionUtils.lacksPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            startLocation();
        }
    }

    /**
     * 初始化定位信息
     */
    private void initLocation() {
        //初始化定位参数
        if(locationOption == null){
            locationOption = new AMapLocationClientOption();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // startLocation later runs resetOption on this same object and sets it again. The options
        // in effect are therefore getDefaultOption's (8000 ms timeout, 2000 ms interval) with
        // resetOption's changes on top, such as GPS first and sensor on.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acticity_register;
    }

    @OnClick({R.id.tb_register_btn_getverify,R.id.tv_registered_back, R.id.btn_register_yes, R.id.tv_statement, R.id.tv_protocol})
    public void onViewClicked(View view) {
        // Each case handles one of the five ids in the annotation. Any other id does nothing.
        switch (view.getId()) {
            case R.id.tb_register_btn_getverify:
                //获取验证码
                mobiel = edRegisterInputPhone.getText().toString().trim();
                // trim means an all-space entry counts as empty. A non-empty number must pass
                // AppUtils.isMobile before a code is requested.
                if (mobiel != null && !mobiel.isEmpty()){
                    if (AppUtils.isMobile(mobiel)){
                        regeisterPresenter.getSMSVerify(mobiel);

                    }else {
                        ToastUtil.show(this,"请输入正确的手机号");
                    }

                }else {
                    ToastUtil.show(this,"请输入手机号");
                }


                break;
            case R.id.tv_statement:
                // Both texts open the same dialog class, told apart only by the int passed (2
                // here, 1 for the protocol).
                dialog= new StatementDialog(this,2);
                dialog.show();
                break;
            case R.id.tv_protocol:
                dialog= new StatementDialog(this,1);
                dialog.show();
                break;
            case R.id.btn_register_yes:
                userpw = edRegisterInputPw.getText().toString().trim();
                mobiel_v = edRegisterInputPhone.getText().toString().trim();
                String verify_v = edRegisterInputVerify.getText().toString().trim();
                // Checks run in order: number present, number valid, a code was requested, number
                // unchanged since then, code typed, box checked. The first failure shows its toast
                // and stops. For example, editing one digit after requesting a code gives the
                // "number changed" toast.
                if (mobiel_v != null && !mobiel_v.isEmpty() ){
                        if (AppUtils.isMobile(mobiel_v)) {
                            if (mobiel != null && !mobiel.isEmpty()) {
                                if (!mobiel_v.equals(mobiel)) {
                                    ToastUtil.show(this,"手机号改变，请重新获取验证码");
                                }else {
                                    //相等
                                    if (verify_v != null && !verify_v.isEmpty()) {
                                        //验证码已填写
                                    if (cbProtocol.isChecked()){
                                        // position and positionName are whatever the listener has
                                        // stored by now, or empty strings if no fix arrived.
                                        regeisterPresenter.sendRegeister(userpw,mobiel_v,verify_v,position,positionName);
                                    }else {
                                        ToastUtil.show(this,"请阅读并同意用户协议和免责声明");
                                    }
                                    }else{
                                        ToastUtil.show(this,"请输入验证码");
                                    }

                                }
                            } else {
                                ToastUtil.show(this,"请获取验证码");
                            }
                        }else {
                            ToastUtil.show(this,"请输入正确的手机号");
                        }
                } else {
                    ToastUtil.show(this,"请输入手机号");
                }

                break;
            case R.id.tv_registered_back:
                this.finish();
                break;
        }
    }

    //验证码获取结果回调
    public void   getSMSVerifyResult(boolean success,String result){
        // success false means the request itself failed, so the generic try-later text is shown.
        // Otherwise the body's own message is always shown, and the timer starts only when its
        // success field is true.
        if (success){
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean success1 = jsonObject.getBoolean("success");
                String message = jsonObject.getString("message");
                if (success1){
                    edRegisterInputVerify.requestFocus();
                    tbRegisterBtnGetverify.timerStart();
                }
                ToastUtil.show(this,message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            ToastUtil.show(this,getResources().getString(R.string.try_later));
        }

    }

    /**
     * Follows the same pattern as the code callback: result false means the request failed, and
     * otherwise the body's success field decides.
     */
    public void sendRegeisterResult(boolean result,String json){

        if (result){
            try {
                JSONObject jsonObject = new JSONObject(json);
                boolean success = jsonObject.getBoolean("success");
                if (success){

                    // entity holds an object with user (containing userName and password) and
                    // integral. getString returns its text, which is parsed again below.
                    String message = jsonObject.getString("entity");
                    //构建跳转登录界面的Intent
                    JSONObject jsonObject1 = new JSONObject(message);
                    String user =  jsonObject1.getString("user");
                    JSONObject jsonObject2 = new JSONObject(user);
                    String userName  = jsonObject2.getString("userName");
                    String password  = jsonObject2.getString("password");
                    Intent intent = new Intent(RegisteredActivity.this, LoginActivity.class);
                    // The login screen receives from = 2 together with the returned user name and
                    // password.
                    intent.putExtra("from",2);
                    intent.putExtra("username",userName);
                    intent.putExtra("pw",password);
                    RegisterHintDialog registerHintDialog = new RegisterHintDialog(this);
                    registerHintDialog.setTvDialogTitle("注册成功，正在为您登录");
                    // The Handler is created on the main thread, so the runnable runs there after
                    // 2000 ms. It dismisses the dialog and opens login, and this activity is not
                    // finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            registerHintDialog.dismiss();
                            RegisteredActivity.this.startActivity(intent);
                        }
                    },2000);
                    //上传位置信息
                    if (!TextUtils.isEmpty(AddressMsg)){
                        // Runs only if a fix gave an address. Here the pair is sent as latitude
                        // first: latitude 30.5 and longitude 114.3 give "(30.5,114.3)", while
                        // position stores "(114.3,30.5)".
                        updataPositionMsg(userName,"("+latitude+","+longitude+")",AddressMsg);
                    }
                   //注册获得积分时记录
                   int google = Integer.valueOf(jsonObject1.getString("integral"));
                   if(google>0){
                       editor.putInt("MyIntegralChange",1);
                       editor.putInt("FirstRegisterIntegral",google);
                       editor.commit();
                   }

                }else{
                    // The server refused registration, and its message is shown as is.
                    ToastUtil.show(this,jsonObject.getString("message"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.try_later));
        }
    }
    /**
     * 开始定位
     *
     */
    private void startLocation() {
        // 设置定位参数
        resetOption();
        // resetOption changed the same object that initLocation set, and setting it again makes
        // the client use the new values.
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }
    /**
     * 重置定位参数
     *
     */
    private void resetOption() {
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);

        // 设置优先返回GPS定位结果
        locationOption.setGpsFirst(true);

        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(true);

        // 设置是否单次定位
        locationOption.setOnceLocation(false);

        // 设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(false);

        // 设置是否使用传感器
        locationOption.setSensorEnable(true);

        new ConcurrentHashMap<String, Long>();

    }

    private AMapLocationClientOption getDefaultOption() {
        // Builds a new option object each call. The values are commented inline.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        mOption.setHttpTimeOut(8000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so it applies to every option object, not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息使用默认语言
        return mOption;
    }
    private void updataPositionMsg(String userName, String position, String AddressMsg) {

        // The user name, the "(latitude,longitude)" text and the address are put into a GET URL by
        // URLConstant.
        String url = URLConstant.upDataPositionMsg(userName,position,AddressMsg);
        // The request runs asynchronously. Both outcomes are only logged, and a parse failure is
        // caught and ignored, so nothing on screen changes.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("FanJava","我的账户联网失败=="+e);
            }

            @Override
            public void onResponse(String s, int i) {
                Log.e("FanJava","我的账户联网成功=="+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.getBoolean("success");
                }catch (Exception e){

                }

            }
        });
    }
        /**
         * 定位结果回调
         */
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location or a nonzero error code is ignored, so the client keeps locating
                // at its interval until a fix succeeds or onStop runs.
                if (aMapLocation != null) {
                    StringBuffer sb = new StringBuffer();

                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功后停止定位
                        stopLocation();

                        // Stopping at the first success means each start yields at most one stored
                        // fix. A later fix cannot overwrite these values unless locating is
                        // started again.
                        AddressMsg = aMapLocation.getAddress();
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        Log.e("etLocationMsg",sb.toString()+"@@@@@@");
                        //经纬度字符串，保存到LATITUDE_AND_LONGITUDE字段
                        position ="("+aMapLocation.getLongitude()+","+aMapLocation.getLatitude()+")";
                        //存储经纬度，地址
                        positionName=AddressMsg;
                        // The address and the "(longitude,latitude)" text are saved under MyConfig
                        // keys so they are kept after this screen closes.
                        editor.putString(MyConfig.SHOP_LOCATION_NAME, AddressMsg);
                        editor.putString(MyConfig.LATITUDE_AND_LONGITUDE,position);
                        editor.commit();
                    }
                }
            }

        };

        /**
         * 停止定位
         *
         */
        private void stopLocation () {
            // 停止定位
            locationClient.stopLocation();
        }
    @Override
    protected void onStop () {
        // Locating starts only in onCreate, so once stopped here it is not resumed when the screen
        // becomes visible again.
        super.onStop();
        //停止定位
        stopLocation();
    }
}
