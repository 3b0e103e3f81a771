/*
 * Lets the user pick a city and an industry, then saves the pair for the current user and opens
 * the home screen. On create it either starts a one-shot location fix, or it loads the industry
 * list for city id "0" when location permission or every location provider is off. A location fix
 * leads to a geocode by city name, and the adcode it returns becomes the city id for the list
 * request. A city picked on the area screen arrives as a local broadcast and reloads the list, and
 * each edit of the search box reloads it with the text as a local filter. The fields cityName,
 * cityId and keyWord are shared by all these callbacks. Tapping an industry tile calls
 * finishSelect, which saves the choice, starts HomeActivity, broadcasts the selection and
 * finishes.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.LocationDialog;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.Entity.NewCityIndustryListEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements TextWatcher so the search box can reload the list; only afterTextChanged does any
 * work.
 */
public class NewSelectIndustryActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.gridLayout)
    GridLayout gridLayout;
    @BindView(R.id.ll_switching_area)
    LinearLayout ll_switching_area;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_current_position)
    TextView tv_current_position;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Stays null until initLocationListener runs; each call destroys the previous client and
     * creates a new one.
     */
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationListener aMapLocationListener;
    private AMapLocationClientOption aMapLocationClientOption;
    /**
     * 用户
     */
    private SharedPreferences sharedPreferences;
    /**
     * Key under which the selection is stored in the "CityAndIndustry" preferences; it is "0" when
     * no user id is stored.
     */
    private String currentuserid;
    /**
     * Read from the launching intent and only passed on to HomeActivity in finishSelect.
     */
    private boolean share;

    /**
     * Shown as soon as the screen is created; it closes when a list request returns or fails, or
     * when the geocode finds no city.
     */
    private PressDialog pressDialog;
    /**
     * Current city. cityId is sent as the request's cityId and is "0" when location is
     * unavailable; it is replaced by a location adcode, a geocode adcode or a broadcast Id.
     */
    private String cityName, cityId;

    /**
     * Last search text; an empty value means the list is shown unfiltered.
     */
    private String keyWord = "";
    /**
     * Rebuilt on every successful response; tile click handlers read it by index at click time, so
     * it must stay in step with the tiles in gridLayout.
     */
    private List<NewCityIndustryListEntity.EntityBean> entityBeanList = new ArrayList<>();
    /**
     * Adcode of the last location fix, passed to the area screen; it is null until a fix arrives.
     */
    private String AdCode;
    @BindView(R.id.btn_skip)
    Button skipBtn;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver mItemViewListClickReceiver;
    /**
     * Maps each user id to a CityAndIndustry object stored as Gson JSON.
     */
    private SharedPreferences caiPreferences;

    @Override
    protected String getPageName() {
        return "行业选择页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_industry_new;
    }

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any of the bound views below are touched, or they are still
        // null.
        unbinder = ButterKnife.bind(this);
        // The dialog is shown right away and covers the screen until the first list request or
        // geocode finishes.
        initPressDialog();
        setStatusBarColor(this, R.color.windows_state_bg);
        // Privacy consent is set here, before any location client or geocode search is created
        // further down.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        Intent intent = getIntent();
        share = intent.getBooleanExtra("share", false);


        // Back and close are hidden with INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        boolean isShow = intent.getBooleanExtra("isShow", false);
        if (isShow) {
            ll_back.setVisibility(View.VISIBLE);
            iv_finish.setVisibility(View.VISIBLE);
        } else {
            ll_back.setVisibility(View.INVISIBLE);
            iv_finish.setVisibility(View.INVISIBLE);
        }

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // True when fine location permission has not been granted.
        boolean permissionNO;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionNO = true;
        } else {
            permissionNO = false;
        }

        // True when neither the GPS provider nor the network provider is enabled.
        boolean gpsNO = !gpsIsOpen(this);


        // Fallback path: load the unfiltered list for city "0" and make the position text a retry
        // button.
        if (permissionNO || gpsNO) {
            cityName = "";
            cityId = "0";
            getCity_industry_list(cityId, "");
            tv_current_position.setText("位置获取失败，点击获取位置");
            tv_current_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both conditions are checked again at tap time, so after the user grants
                    // permission or turns on location, a tap starts the location fix.
                    if (ContextCompat.checkSelfPermission(NewSelectIndustryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(NewSelectIndustryActivity.this, "请手动开启位置权限");
                        getAppDetailSettingIntent(NewSelectIndustryActivity.this);
                    } else if (gpsIsOpen(NewSelectIndustryActivity.this) != true) {//定位开关未开启
                        ToastUtil.show(NewSelectIndustryActivity.this, "请手动开启定位服务");
                    } else {
                        ToastUtil.show(NewSelectIndustryActivity.this, "请选择地区及行业");
                        initClientOption();
                        initLocationListener();
                        aMapLocationClient.setLocationListener(aMapLocationListener);
                        aMapLocationClient.setLocationOption(aMapLocationClientOption);
                        aMapLocationClient.startLocation();
                    }
                }
            });
            // Only a missing permission shows the dialog; with permission granted but providers
            // off, the user only gets a toast.
            if (permissionNO) {
                final LocationDialog locationDialog = new LocationDialog(this)
                        .builder()
                        .setCancelable(false)
                        .setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show(NewSelectIndustryActivity.this, "请手动开启位置权限");
                                getAppDetailSettingIntent(NewSelectIndustryActivity.this);
                            }
                        });
                locationDialog.show();

            } else {
                ToastUtil.show(NewSelectIndustryActivity.this, "请手动开启定位服务");
            }
        } else {
            ToastUtil.show(NewSelectIndustryActivity.this, "请选择地区及行业");

            // Order matters: initClientOption builds the options and initLocationListener creates
            // the client, and both must run before the set calls and startLocation.
            initClientOption();
            initLocationListener();
            aMapLocationClient.setLocationListener(aMapLocationListener);
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            aMapLocationClient.startLocation();
        }


        ll_switching_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AdCode is still null here if no location fix has arrived yet.
                Intent starWitchingActivity = new Intent(NewSelectIndustryActivity.this, WitchingAreaActivity.class);
                starWitchingActivity.putExtra("AdCode", AdCode);
                startActivity(starWitchingActivity);
            }
        });

        et_search.addTextChangedListener(this);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SELECT_CITY");
        // Expects string extras "name" and "Id". The list is reloaded with the current keyword,
        // and the fields are updated before the response comes back, so the tiles use the new
        // city.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String name = intent.getStringExtra("name");
                String Id = intent.getStringExtra("Id");
                tv_current_position.setText("当前：" + name);
                getCity_industry_list(Id, keyWord);
                cityName = name;
                cityId = Id;
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);


        // Gson returns null for a null JSON string, so the skip button is shown only when no
        // selection has been saved for this user.
        caiPreferences = getSharedPreferences("CityAndIndustry", MODE_PRIVATE);
        String cityAndIndustryJson = caiPreferences.getString(currentuserid, null);
        CityAndIndustry cityAndIndustry = new Gson().fromJson(cityAndIndustryJson, CityAndIndustry.class);
        if (cityAndIndustry == null) {
            skipBtn.setVisibility(View.VISIBLE);
            // Skipping saves city 0 and industry 0 with null names, the same as tapping the "其他"
            // tile.
            skipBtn.setOnClickListener(view -> finishSelect("0", null, "0", null));
        } else {
            skipBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Opens this app's page in system settings so the user can grant location permission; NEW_TASK
     * lets it start from any context.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // On API 9 and above, the standard app-details action takes a "package:" URI for this
            // app.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // On API 8 and below, it instead opens the settings app's InstalledAppDetails
            // component with the package name passed as an extra.
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }


    /**
     * Builds and shows the loading dialog, which cannot be closed by touching outside it.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        //如果用户点了返回按钮则返回上一界面
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first release of Back and ignores repeats; returning false
                // still lets the dialog handle the key in its usual way.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * Makes the status bar opaque in the given color resource and stops the first content child
     * from fitting system windows.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //让view不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The content view may have no child yet, so insets are reapplied only when one exists.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Returns true when at least one of the GPS or network providers is enabled.
     */
    public boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsProvider || isNetWorkProvider) {
            return true;
        }
        return false;
    }

    private void initClientOption() {
        // Each call makes a new options object for a single high-accuracy fix.
        aMapLocationClientOption = new AMapLocationClientOption();

        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setInterval(2 * 1000);
        // Address info is requested so the result carries the city and adcode the listener reads.
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setWifiActiveScan(false);
        aMapLocationClientOption.setMockEnable(false);
        // The request timeout is 20000 ms, that is 20 seconds.
        aMapLocationClientOption.setHttpTimeOut(20000);
        aMapLocationClientOption.setLocationCacheEnable(true);

    }

    private void initLocationListener() {
        // The old client is destroyed before a new one is made, so repeated taps on the position
        // text do not leave clients running. If the constructor throws, the exception is only
        // printed and the field keeps its old value.
        try {
            if (aMapLocationClient != null) {
                aMapLocationClient.onDestroy();
            }
            aMapLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any non-null result goes the same way whatever its error code: take the adcode and city
        // from it, show the city, then geocode the city name.
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.d("bdffvbrfg", "1");
                if (aMapLocation != null) {
                    Log.d("bdffvbrfg", "2");
                    Log.d("fdrgtrgt", aMapLocation.getErrorCode() + "-------");
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.d("bdffvbrfg", "4");
                        AdCode = aMapLocation.getAdCode();
                        cityName = aMapLocation.getCity();
                        tv_current_position.setText("当前：" + cityName);
                        // cityId takes the location adcode first; if the geocode below succeeds,
                        // it is replaced by the geocode's adcode.
                        cityId = aMapLocation.getAdCode();
                        getLatlon(cityName);
                    } else {
                        Log.d("bdffvbrfg", "5");
                        AdCode = aMapLocation.getAdCode();
                        cityName = aMapLocation.getCity();
                        tv_current_position.setText("当前：" + cityName);
                        cityId = aMapLocation.getAdCode();
                        getLatlon(cityName);
                    }
                } else {
                    Log.d("bdffvbrfg", "3");
                }
            }
        };
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including clearing the box, sends a new list request for the current cityId.
        keyWord = s.toString();
        getCity_industry_list(cityId, keyWord);
    }

    /**
     * 根据城市或地点的名字获取城市id
     *
     * @param cityName
     */
    private void getLatlon(String cityName) {
        // Geocodes the city name with an empty city argument, which searches the whole country. On
        // success the first address's adcode becomes cityId and the unfiltered list is loaded.
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // A result counts as found only when the code is 1000 and at least one address is
                // returned.
                if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                        geocodeResult.getGeocodeAddressList().size() > 0) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    cityId = address.getAdcode();//行政区划码

                    // The search text passed here is empty, so a keyword typed before the geocode
                    // finishes is not applied to this list.
                    getCity_industry_list(cityId, "");
                } else {
                    // On failure, cityId keeps the adcode from the location fix and no list
                    // request is sent.
                    pressDialog.dismiss();
                    ToastUtil.show(NewSelectIndustryActivity.this, "未获取到城市ID");
                }
            }
        });
        // name表示地址，第二个参数city表示查询的城市，不填空即可全国范围查询
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), "");
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    private void getCity_industry_list(String cityId, String searchText) {
        // Only cityId is posted; the keyword is never sent, and filtering happens locally on the
        // response.
        OkHttpUtils.post()
                .url(URLConstant.city_industry_list1())
                .addParams("cityId", cityId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pressDialog.dismiss();
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so a bad response still clears the
                        // loading screen; any parse error is only logged.
                        pressDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response must be a JSON object with a boolean "success"; when it
                            // is false, the screen is left as it was.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                NewCityIndustryListEntity newCityIndustryListEntity = gson.fromJson(response, NewCityIndustryListEntity.class);
                                entityBeanList = newCityIndustryListEntity.getEntity();
                                // "其他" is added to every successful list, so an unfiltered list
                                // always has at least one tile.
                                entityBeanList.add(new NewCityIndustryListEntity.EntityBean("其他"));
                                // Tiles from the previous response are removed first, so each
                                // response replaces the grid instead of adding to it.
                                gridLayout.removeAllViewsInLayout();
                                LayoutInflater inflater = LayoutInflater.from(NewSelectIndustryActivity.this);

                                // Entries are dropped unless their name contains the keyWord
                                // field, using a case-sensitive String.contains.
                                if (!TextUtils.isEmpty(searchText)) {
                                    Iterator<NewCityIndustryListEntity.EntityBean> entityBeanIterator = entityBeanList.iterator();
                                    while (entityBeanIterator.hasNext()) {
                                        NewCityIndustryListEntity.EntityBean entityBean = entityBeanIterator.next();
                                        if (!entityBean.getName().contains(keyWord)) {
                                            entityBeanIterator.remove();
                                        }
                                    }
                                }

                                // With a keyword that matches nothing, not even "其他", the no-data
                                // view replaces the grid.
                                if (entityBeanList.size() != 0) {
                                    rl_no_data.setVisibility(View.GONE);
                                    gridLayout.setVisibility(View.VISIBLE);
                                } else {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    gridLayout.setVisibility(View.GONE);
                                }


                                // With one or two entries, invisible placeholder tiles fill the
                                // grid up to three children. For example, one match gives one
                                // visible tile plus two invisible ones.
                                if (entityBeanList.size() == 1) {
                                    for (int i = 0; i < entityBeanList.size(); i++) {
                                        final TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                        hotCityTV.setText(PartTextColorHeightLight(entityBeanList.get(i).getName(), searchText));
                                        final int finalI = i;
                                        hotCityTV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The "其他" tile is recognised by its shown text and
                                                // saves city and industry as 0 with null names.
                                                if (hotCityTV.getText().toString().equals("其他")) {
                                                    finishSelect("0", null, "0", null);
                                                    return;
                                                }
                                                // cityId here is the parameter this request was sent
                                                // with, which shadows the field; cityName is the
                                                // field as read at click time.
                                                finishSelect(cityId, cityName, entityBeanList.get(finalI).getId() + "", entityBeanList.get(finalI).getName());
                                            }
                                        });
                                        gridLayout.addView(hotCityTV);
                                    }
                                    // Invisible placeholders keep their layout space but have no
                                    // text or click handler.
                                    final TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                    hotCityTV.setVisibility(View.INVISIBLE);
                                    gridLayout.addView(hotCityTV);

                                    final TextView hotCityTV1 = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                    hotCityTV1.setVisibility(View.INVISIBLE);
                                    gridLayout.addView(hotCityTV1);
                                } else if (entityBeanList.size() == 2) {
                                    for (int i = 0; i < entityBeanList.size(); i++) {
                                        final TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                        hotCityTV.setText(PartTextColorHeightLight(entityBeanList.get(i).getName(), searchText));
                                        final int finalI = i;
                                        hotCityTV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (hotCityTV.getText().toString().equals("其他")) {
                                                    finishSelect("0", null, "0", null);
                                                    return;
                                                }
                                                finishSelect(cityId, cityName, entityBeanList.get(finalI).getId() + "", entityBeanList.get(finalI).getName());
                                            }
                                        });
                                        gridLayout.addView(hotCityTV);
                                    }

                                    // Two real entries need only one placeholder to make three
                                    // children.
                                    final TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                    hotCityTV.setVisibility(View.INVISIBLE);
                                    gridLayout.addView(hotCityTV);
                                } else {
                                    //循环用TextView显示行业
                                    for (int i = 0; i < entityBeanList.size(); i++) {
                                        final TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                                        hotCityTV.setText(PartTextColorHeightLight(entityBeanList.get(i).getName(), searchText));
                                        final int finalI = i;
                                        hotCityTV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (hotCityTV.getText().toString().equals("其他")) {
                                                    finishSelect("0", null, "0", null);
                                                    return;
                                                }
                                                finishSelect(cityId, cityName, entityBeanList.get(finalI).getId() + "", entityBeanList.get(finalI).getName());
                                            }
                                        });
                                        gridLayout.addView(hotCityTV);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            Log.d("grtgtr", e.toString());
                        }
                    }

                });
    }

    /**
     * 本地保存所选城市和行业，进入首页并广播选择结果
     */
    private void finishSelect(String cityId, String cityName, String industryId, String industryName) {
        // An empty city id is treated as "0"; otherwise both ids must be decimal integer strings
        // such as an adcode or "0", or parseInt throws before anything is saved.
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        // The id strings are turned into integers for the stored object, while the broadcast below
        // sends the strings.
        CityAndIndustry cityAndIndustry = new CityAndIndustry(Integer.parseInt(cityId), cityName, Integer.parseInt(industryId), industryName);
        // apply writes in the background and overwrites any earlier selection for this user.
        caiPreferences.edit().putString(currentuserid, new Gson().toJson(cityAndIndustry)).apply();
        Intent intent = new Intent(NewSelectIndustryActivity.this, HomeActivity.class);
        // The share flag from the launching intent is forwarded unchanged.
        intent.putExtra("share", share);
        startActivity(intent);

        // Listeners of this local action get both ids as strings; cityId is already "0" if it came
        // in empty.
        Intent intent1 = new Intent("android.intent.action.HOME_SELECT");
        intent1.putExtra("industryName", industryName);
        intent1.putExtra("industryId", industryId);
        intent1.putExtra("cityName", cityName);
        intent1.putExtra("cityId", cityId);
        LocalBroadcastManager.getInstance(NewSelectIndustryActivity.this).sendBroadcast(intent1);

        // The screen closes after both the home start and the broadcast, so Back from home does
        // not return here.
        finish();

    }

    /**
     * 关键字飘红
     *
     * @param content
     * @param searchContent
     * @return
     */
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {//大小写不敏感
        // Finds the first case-insensitive match and colors only that one. For example, content
        // "Apple Store" with search "store" gives index 6 and colors characters 6 to 11. An empty
        // search gives index 0 and a zero-length span.
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        if (index == -1)
            return new SpannableString(content);
        SpannableString spannableString06 = new SpannableString(content);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        // The span length is the search text's own length, measured before lowercasing.
        spannableString06.setSpan(colorSpan04, index, index + searchContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消广播接收器（LocalBroadcastManager）
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver is unregistered with the same LocalBroadcastManager it was registered on in
        // onCreate.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        if (aMapLocationClient != null) {
            // The client exists only if a location fix was started, hence the null check.
            aMapLocationClient.onDestroy();
        }
    }
}
