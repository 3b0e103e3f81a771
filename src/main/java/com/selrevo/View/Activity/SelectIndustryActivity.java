/*
 * Lets the user pick a city and an industry, saves that pair for the current user, and then opens
 * HomeActivity. On create, the code either starts one AMap location fix or, when it lacks location
 * permission or any enabled provider, loads the list for city id "0". A fix, or a city chosen
 * elsewhere and delivered by the SELECT_CITY local broadcast, leads to getCity_industry_list, and
 * fillData turns the server reply into sorted SortBean rows held in mList. The search box filters
 * mList through matcherSearch, while the side bar and the RecyclerView keep each other in step
 * through mScrollState. A tap on an industry name or a hot industry cell calls finishSelect with
 * whatever the cityId and cityName fields hold at that moment. The location listener, the geocode
 * callback and the receiver all rewrite those fields.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.LocationDialog;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.Entity.CityIndustryListEntity;
import com.selrevo.Entity.HotIndustryEntity;
import com.selrevo.Entity.SortBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.SortComparator;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.lzj.sidebar.SideBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The activity is its own TextWatcher for et_search, and only afterTextChanged does any work.
 */
public class SelectIndustryActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_current_position)
    TextView tv_current_position;
    @BindView(R.id.rl_industry)
    RelativeLayout rl_industry;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.ll_switching_area)
    LinearLayout ll_switching_area;
    @BindView(R.id.sidebar)
    SideBarLayout sidebarView;
    @BindView(R.id.btn_skip)
    Button skipBtn;
    @BindView(R.id.recyclerView_near)
    RecyclerView recyclerView_near;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    /**
     * Full row list from the last non-empty server reply, sorted by SortComparator. Search
     * filtering, side bar lookups and the scroll sync all read it at callback time. The adapter
     * built in fillData is given this same list object.
     */
    List<SortBean> mList = new ArrayList<>();
    /**
     * Value -1 means no scroll state change has been seen since the last idle. Any other value is
     * the last RecyclerView scroll state, and onScrolled syncs the side bar only while it is not
     * -1.
     */
    int mScrollState = -1;
    private PressDialog pressDialog;
    private SharedPreferences sharedPreferences;
    private String currentuserid;
    private AMapLocationClientOption aMapLocationClientOption;
    private AMapLocationListener aMapLocationListener;
    /**
     * Adcode from the last location fix. It is null until a fix arrives and is passed to
     * WitchingAreaActivity as the "AdCode" extra.
     */
    private String AdCode;
    private AMapLocationClient aMapLocationClient = null;
    /**
     * City that finishSelect saves. In the no-location path it starts as "" and "0". Otherwise a
     * fix fills it, the geocode result then overwrites cityId, and a SELECT_CITY broadcast
     * replaces both fields.
     */
    private String cityName, cityId;
    Unbinder unbinder;
    SortAdaper mSortAdaper;
    /**
     * Current search text. SortAdaper.convert reads it while binding, so afterTextChanged updates
     * it before handing the adapter new data.
     */
    private String keyWord = "";
    BroadcastReceiver mItemViewListClickReceiver;
    private SharedPreferences caiPreferences;
    /**
     * Copied from the launch intent's "share" extra and forwarded unchanged to HomeActivity.
     */
    private boolean share;

    @Override
    protected String getPageName() {
        return "行业选择页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_industry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields. Every view access below depends on this running first.
        unbinder = ButterKnife.bind(this);
        // Shows the loading dialog at once. It closes through the network callbacks or when
        // geocoding fails.
        initPressDialog();
        setStatusBarColor(this, R.color.windows_state_bg);
        // The AMap privacy show and agree calls come before any AMapLocationClient or
        // GeocodeSearch is created in this activity.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // The user id defaults to "0" when none is stored. It is the key under which the chosen
        // CityAndIndustry JSON is kept.
        currentuserid = sharedPreferences.getString("userid", "0");
        Intent intent = getIntent();
        share = intent.getBooleanExtra("share", false);
        // The back area and the close icon are shown only when the launcher passes isShow=true.
        // INVISIBLE still keeps their layout space.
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
        // Location is used only when fine-location permission is granted and gpsIsOpen reports a
        // GPS or network provider enabled. If either check fails, no fix is requested now.
        boolean isPermissionNO = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
        boolean isGpsNO = !gpsIsOpen(this);
        Log.d("dfhrfghurf", isPermissionNO + "-------" + isGpsNO);
        if (isPermissionNO || isGpsNO) {
            cityName = "";
            cityId = "0";
            // Loads industries for city "0" so the page has content without a location, and the
            // position text then asks the user to tap it.
            getCity_industry_list(cityId);
            tv_current_position.setText("位置获取失败，点击获取位置");

            // A tap re-checks state. Missing permission opens app settings, disabled providers
            // only show a toast, and otherwise the same single fix as the normal path is started.
            tv_current_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(SelectIndustryActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.show(SelectIndustryActivity.this, "请手动开启位置权限");
                        getAppDetailSettingIntent(SelectIndustryActivity.this);
                    } else {
                        boolean isGpsOpen = gpsIsOpen(SelectIndustryActivity.this);
                        if (!isGpsOpen) {
                            ToastUtil.show(SelectIndustryActivity.this, "请手动开启定位服务");
                        } else {
                            ToastUtil.show(SelectIndustryActivity.this, "请选择地区及行业");
                            // initLocationListener creates the client, so both init calls must run
                            // before the set and start calls. Each tap replaces any earlier
                            // client.
                            initClientOption();
                            initLocationListener();
                            aMapLocationClient.setLocationListener(aMapLocationListener);
                            aMapLocationClient.setLocationOption(aMapLocationClientOption);
                            aMapLocationClient.startLocation();
                        }
                    }
                }
            });
            if (isPermissionNO) {
                // Shown only when permission is missing. The negative listener is empty, and the
                // positive one sends the user to this app's detail settings page.
                LocationDialog locationDialog = new LocationDialog(this).builder().setCancelable(false)
                        .setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show(SelectIndustryActivity.this, "请手动开启位置权限");
                                getAppDetailSettingIntent(SelectIndustryActivity.this);
                            }
                        });
                locationDialog.show();
            } else {
                // Permission is granted but no provider is enabled, so the user only gets a toast
                // and the city stays "0".
                ToastUtil.show(this, "请手动开启定位服务");
            }
        } else {
            ToastUtil.show(this, "请选择地区及行业");
            // Normal path: build the options, create the client and listener, then start one fix,
            // whose callback drives the rest of the loading.
            initClientOption();
            initLocationListener();
            aMapLocationClient.setLocationListener(aMapLocationListener);
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            aMapLocationClient.startLocation();
        }

        ll_switching_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through the SELECT_CITY local broadcast handled
                // below, not as an activity result. AdCode is null here if no fix has arrived.
                Intent intent = new Intent(SelectIndustryActivity.this, WitchingAreaActivity.class);
                intent.putExtra("AdCode", AdCode);
                startActivity(intent);
            }
        });


        et_search.addTextChangedListener(this);

        mScrollState = -1;
        // Wires the side bar and scroll listeners before any data exists. Both read mList only
        // when a callback fires.
        connectData();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(SelectIndustryActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SELECT_CITY");
        // Each SELECT_CITY broadcast carries "name" and "Id". It shows the name, reloads
        // industries for that Id, and overwrites cityName and cityId so later taps save the picked
        // city.
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String name = intent.getStringExtra("name");
                String Id = intent.getStringExtra("Id");
                tv_current_position.setText("当前：" + name);
                getCity_industry_list(Id);
                cityName = name;
                cityId = Id;
            }
        };
        // Registered through LocalBroadcastManager, so only senders in this process reach it.
        // onDestroy unregisters it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        caiPreferences = getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE);
        // Reads this user's saved selection. With no entry, cai is null, Gson returns null for it,
        // and the skip button is then shown.
        String cai = caiPreferences.getString(currentuserid, null);
        Gson gson = new Gson();
        CityAndIndustry cityIndustryEntity = gson.fromJson(cai, CityAndIndustry.class);
        if (cityIndustryEntity != null) {
            skipBtn.setVisibility(View.GONE);
        } else {
            skipBtn.setVisibility(View.VISIBLE);
            // Skipping saves city 0 and industry 0 with null names and then goes on exactly like a
            // normal choice.
            skipBtn.setOnClickListener(v -> {
                String cityId2 = "0";
                String cityName2 = null;
                String industryId2 = "0";
                String industryName2 = null;
                finishSelect(cityId2, cityName2, industryId2, industryName2);
            });
        }

        // 通知栏检测
        checkNotifySetting();
    }

    /**
     * 跳转到应用详情设置页
     *
     */
    private void getAppDetailSettingIntent(Context context) {
        // Opens this app's system detail page with FLAG_ACTIVITY_NEW_TASK. On SDK 9 and above it
        // uses the APPLICATION_DETAILS_SETTINGS action with a package: URI, and on SDK 8 or below
        // it targets the InstalledAppDetails component.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


    /**
     * 初始化等待框
     */
    private void initPressDialog() {
        // Modal loading dialog with a fixed text. Touching outside it does nothing, but the back
        // key closes the whole activity.
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);//点击屏幕外部不取消
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first, non-repeated release of the back key calls finish, so holding
                // the key finishes once. Returning false still leaves the key to the dialog's own
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                    finish();
                return false;
            }
        });
        pressDialog.show();

    }


    /**
     * 改变状态栏的颜色
     *
     * @param activity    Activity
     * @param statusColor int 状态栏颜色
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        // Static helper that makes the status bar opaque with the given color resource.
        Window window = activity.getWindow();
        // 去除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to have any effect,
        // and translucency is cleared so the color is drawn solid.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        // Zero clears every system UI visibility flag, which includes any light-status-bar or
        // fullscreen flags set earlier.
        window.getDecorView().setSystemUiVisibility(0);
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Asks for insets to be dispatched again so the fitsSystemWindows change applies
            // without waiting for another layout.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * 判断位置是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public boolean gpsIsOpen(Context context) {
        // Returns true when either the GPS or the network provider is enabled, so network location
        // alone passes this check.
        LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        // 获取GPS信息
        boolean isCityOk = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean isNetworkOk = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        //是否开启位置
        boolean isOpen = isCityOk || isNetworkOk;
        return isOpen;
    }

    /**
     * 地图定位相关参数设置
     */
    private void initClientOption() {
        // Builds a fresh option set for each start. It asks for a single high-accuracy fix with an
        // address, since the listener needs getCity and getAdCode, and it disallows mock
        // locations.
        aMapLocationClientOption = new AMapLocationClientOption();
        //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
        //Hight_Accuracy：有地址，精度高
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 单次定位
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setInterval(2000);
        //设置返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        //设置不强制刷新WIFI
        aMapLocationClientOption.setWifiActiveScan(false);
        //设置不允许模拟位置
        aMapLocationClientOption.setMockEnable(false);
        // Network timeout of 20000 ms, which is 20 seconds, with cached locations allowed.
        aMapLocationClientOption.setHttpTimeOut(20000);
        aMapLocationClientOption.setLocationCacheEnable(true);
    }

    /**
     * 地图定位相关设置
     */
    private void initLocationListener() {

        // Destroys any earlier client before making a new one, so onDestroy later releases the
        // latest client.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        // The AMap constructor can throw. The exception is only printed, and the field keeps its
        // previous value.
        try {
            aMapLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Handles any non-null result the same way whatever its error code; the code is only
        // logged. It stores the adcode and the city, shows the city, and geocodes the city name to
        // get the id used for loading.
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Log.d("bdffvbrfg", "1");
                if (aMapLocation != null) {
                    Log.d("bdffvbrfg", "2");
                    Log.d("fdrgtrgt", aMapLocation.getErrorCode() + "-------");
                    if (aMapLocation.getErrorCode() == 0) {
                        Log.d("bdffvbrfg", "4");
                        // cityId first takes the fix's adcode, and getLatlon overwrites it when
                        // geocoding succeeds.
                        AdCode = aMapLocation.getAdCode();
                        cityName = aMapLocation.getCity();
                        tv_current_position.setText("当前：" + cityName);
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
        // keyWord is set first because the adapter reads it during the rebind that follows.
        keyWord = s.toString();
        // With text, the filtered rows replace the list, the side bar is hidden and its text shows
        // the first match's word. With no match, the no-data view is shown. With empty text and
        // data present, the full mList and the side bar come back. With empty text and no data,
        // nothing changes.
        if (!keyWord.equals("")) {
            if (matcherSearch(keyWord, mList).size() > 0) {
                rl_industry.setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.GONE);
                sidebarView.OnItemScrollUpdateText(matcherSearch(keyWord, mList).get(0).getWord());
                mSortAdaper.setNewData(matcherSearch(keyWord, mList));
                mSortAdaper.notifyDataSetChanged();
            } else {
                rl_industry.setVisibility(View.GONE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            }
        } else if (mList.size() > 0) {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            sidebarView.OnItemScrollUpdateText(mList.get(0).getWord());
            mSortAdaper.setNewData(mList);
            mSortAdaper.notifyDataSetChanged();
        }
    }

    private void connectData() {
        // A side bar letter scrolls the first row whose word equals it to the top with offset 0.
        // If no row has that word, nothing moves.
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                // 侧滑栏滚动监听
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getWord().equals(word)) {
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView_near.getLayoutManager();
                        llm.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        recyclerView_near.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records every state change, including 0, so onScrolled knows a user or fling
                // scroll has started.
                mScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollState != -1) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays 0 when the layout manager is not a LinearLayoutManager.
                    int postion = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        // 取第一个可见项的位置
                        postion = linearManager.findFirstVisibleItemPosition();
                    }
                    sidebarView.OnItemScrollUpdateText(mList.get(postion).getWord());//侧边栏同步为列表中第一个可见item的字母
                    // State 0 is idle. Resetting to -1 stops syncing until the next state change,
                    // so plain onScrolled calls with no new state, such as those after a side bar
                    // jump, leave the letter alone.
                    if (mScrollState == 0) {
                        mScrollState = -1;
                    }
                }
            }
        });
    }


    /**
     * Forward-geocodes the city name and uses the adcode of the first returned address as cityId
     * before loading industries. cityName is not changed here.
     */
    private void getLatlon(final String city) {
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
                // Proceeds only when the code is 1000 and the address list is non-empty. Any other
                // outcome just closes the dialog and shows a toast, with no list load.
                if (i == 1000 && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                        && geocodeResult.getGeocodeAddressList().size() > 0) {
                    //解析result获取城市编码
                    GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                    cityId = geocodeAddress.getAdcode();
                    getCity_industry_list(cityId);
                } else {
                    pressDialog.dismiss();
                    ToastUtil.show(SelectIndustryActivity.this, "未获取到城市ID");
                }
            }
        });
        // The name is trimmed, the second argument is empty, and the result arrives asynchronously
        // in the listener above.
        GeocodeQuery geocodeQuery = new GeocodeQuery(city.trim(), "");
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }


    /**
     * 匹配搜索结果列表
     *
     * @param keyword
     * @param list
     * @return
     */
    public List<SortBean> matcherSearch(String keyword, List<SortBean> list) {
        // Pattern.quote makes the keyword match literally, so "." or "(" match only themselves.
        // Matching ignores case and hits a substring of either the word or the name, and the
        // list's order is kept. For example, keyword "c" keeps a row whose word is "C". An empty
        // keyword would keep every row.
        List<SortBean> results = new ArrayList<>();//搜索之后的结果
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < list.size(); i++) {
            Matcher matcherWord = pattern.matcher(list.get(i).getWord());
            Matcher matcherName = pattern.matcher(list.get(i).getName());
            if (matcherWord.find() || matcherName.find()) {
                results.add(list.get(i));
            }
        }
        return results;
    }

    /**
     * 获取城市下面支持的行业列表
     *
     * @param cityId
     */
    private void getCity_industry_list(String cityId) {
        // POSTs cityId with maxHotCount set to "6". Both callbacks close the loading dialog. Only
        // replies whose "success" is true reach fillData; other replies and any parse or fill
        // exception are logged, and the current list stays as it is.
        OkHttpUtils
                .post()
                .url(URLConstant.city_industry_list())
                .addParams("cityId", cityId)
                .addParams("maxHotCount", "6")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pressDialog.dismiss();
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        try {
                            // 解析json
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");//获取结果码
                            if (isSuccess == true) {

                                Gson gson = new Gson();
                                CityIndustryListEntity cityIndustryListEntity = gson.fromJson(response, CityIndustryListEntity.class);
                                fillData(cityIndustryListEntity);


                            }

                        } catch (Exception e) {
                            Log.d("grtgtr", e.toString());
                        }
                    }

                });
    }

    /**
     * @param cityIndustryListEntity
     */
    private void fillData(CityIndustryListEntity cityIndustryListEntity) {
        // Branches on which of the two server lists are empty. Each non-empty case rebuilds mList,
        // sorts it, and installs a new adapter and layout manager on the RecyclerView.
        List<CityIndustryListEntity.EntityBean.HotListBean> hotListBeanList = cityIndustryListEntity.getEntity().getHotList();
        List<CityIndustryListEntity.EntityBean.IndustryListBean> industryListBeanList = cityIndustryListEntity.getEntity().getIndustryList();
        // Both lists are empty, so only the no-data view is shown, and mList keeps its previous
        // rows.
        if (hotListBeanList.size() == 0 && industryListBeanList.size() == 0) {
            rl_industry.setVisibility(View.GONE);
            sidebarView.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else if (hotListBeanList.size() > 0 && industryListBeanList.size() == 0) {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.GONE);
            List<HotIndustryEntity> list = new ArrayList<>();
            for (int j1 = 0; j1 < hotListBeanList.size(); j1++) {
                list.add(new HotIndustryEntity(hotListBeanList.get(j1).getId() + "", hotListBeanList.get(j1).getName()));
            }
            mList.clear();
            for (int i = 0; i < 1; i++) {
                mList.add(new SortBean("0", "暂无附近行业", list));
            }
            //对原始数据排序
            Collections.sort(mList, new SortComparator());
            // The adapter gets mList itself, so later changes to mList are visible to it.
            mSortAdaper = new SortAdaper(R.layout.itemview_sort, mList);
            recyclerView_near.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_near.setAdapter(mSortAdaper);
            recyclerView_near.setNestedScrollingEnabled(false);//禁用嵌套滑动
        } else if (hotListBeanList.size() == 0 && industryListBeanList.size() > 0) {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            List<HotIndustryEntity> list = new ArrayList<>();
            for (int j = 0; j < 1; j++) {
                list.add(new HotIndustryEntity("0", "暂无热门行业"));
            }
            mList.clear();
            for (int i = 0; i < industryListBeanList.size(); i++) {
                mList.add(new SortBean(industryListBeanList.get(i).getId() + "", industryListBeanList.get(i).getName(), list));
            }

            //对原始数据排序
            Collections.sort(mList, new SortComparator());
            mSortAdaper = new SortAdaper(R.layout.itemview_sort, mList);
            recyclerView_near.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_near.setAdapter(mSortAdaper);
            recyclerView_near.setNestedScrollingEnabled(false);//禁用嵌套滑动
        } else if (hotListBeanList.size() > 0 && industryListBeanList.size() > 0) {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            List<HotIndustryEntity> list = new ArrayList<>();
            for (int j1 = 0; j1 < hotListBeanList.size(); j1++) {
                list.add(new HotIndustryEntity(hotListBeanList.get(j1).getId() + "", hotListBeanList.get(j1).getName()));
            }
            mList.clear();
            for (int i = 0; i < industryListBeanList.size(); i++) {
                mList.add(new SortBean(industryListBeanList.get(i).getId() + "", industryListBeanList.get(i).getName(), list));
            }

            //对原始数据排序
            Collections.sort(mList, new SortComparator());
            mSortAdaper = new SortAdaper(R.layout.itemview_sort, mList);
            recyclerView_near.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_near.setAdapter(mSortAdaper);
            recyclerView_near.setNestedScrollingEnabled(false);//禁用嵌套滑动
        }
    }

    private void finishSelect(String cityId, String cityName, String industryId, String industryName) {
        // Both ids go through Integer.parseInt, so they must be decimal integer strings. The skip
        // button passes "0". Location and broadcast paths pass an AdCode or an Id as received. A
        // non-numeric value throws NumberFormatException before anything is stored; an empty city
        // id (no fix and no geocode) is treated as "0".
        if (TextUtils.isEmpty(cityId)) {
            cityId = "0";
        }
        CityAndIndustry cityAndIndustry = new CityAndIndustry(Integer.parseInt(cityId), cityName, Integer.parseInt(industryId), industryName);
        // 存储用户选择的城市ID，行业ID
        caiPreferences.edit()
                .putString(currentuserid, new Gson().toJson(cityAndIndustry))
                .apply();
        // 跳转主页
        Intent intent = new Intent(SelectIndustryActivity.this, HomeActivity.class);
        // HomeActivity gets the same share flag this page was launched with.
        intent.putExtra("share", share);
        startActivity(intent);
        // 主页广播接受器-----------------
        Intent intent11 = new Intent("android.intent.action.HOME_SELECT");
        intent11.putExtra("industryName", industryName);
        intent11.putExtra("industryId", industryId);
        intent11.putExtra("cityName", cityName);
        intent11.putExtra("cityId", cityId);
        // LocalBroadcastManager delivers HOME_SELECT only to receivers registered when it is sent.
        // The ids travel as strings, with an empty city id already turned into "0".
        LocalBroadcastManager.getInstance(SelectIndustryActivity.this).sendBroadcast(intent11);
        // Removes this page from the back stack after saving and handing off.
        finish();
    }

    /**
     * List adapter for industry rows. mData keeps the list given at construction, and setNewData
     * in afterTextChanged does not change that field.
     */
    public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {
        List<SortBean> mData;

        public SortAdaper(int layoutResId, @Nullable List<SortBean> data) {
            super(layoutResId, data);
            mData = data;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder viewHolder, SortBean item) {
            // Only the first hot entry is checked against the placeholder name. fillData always
            // supplies at least one entry.
            if (item.getStringList().get(0).getName().equals("暂无热门行业")) {
                viewHolder.getView(R.id.gridLayout).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_no_hot).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.gridLayout).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_no_hot).setVisibility(View.GONE);
            }

            if (item.getName().equals("暂无附近行业")) {
                viewHolder.getView(R.id.tv_name).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_near).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_no_near).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_near).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_no_near).setVisibility(View.GONE);
            }

            // Search mode: a row shows its letter header only when its word equals the keyword
            // exactly. Other rows hide the header and the ll block, and row 0 also hides ll_near.
            if (!TextUtils.isEmpty(keyWord)) {
                if (!item.getWord().equals(keyWord)) {
                    if (viewHolder.getLayoutPosition() == 0) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                        viewHolder.getView(R.id.ll).setVisibility(View.GONE);
                        viewHolder.getView(R.id.ll_near).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.ll).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    viewHolder.getView(R.id.ll).setVisibility(View.GONE);
                }

            } else {

                // Normal mode: row 0 shows the header and the ll block. A later row shows the
                // header only when its word differs from the previous row's word in mData. For
                // words A, A, B, headers appear on rows 0 and 2, and row 1 shows the divider view.
                if (viewHolder.getLayoutPosition() == 0) {

                    viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    viewHolder.getView(R.id.ll).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.ll).setVisibility(View.GONE);
                    if (mData.get(viewHolder.getLayoutPosition()).getWord().equals(mData.get(viewHolder.getLayoutPosition() - 1).getWord())) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    }

                }
            }
            viewHolder.setText(R.id.tv_key, item.getWord());
            if (!"".equals(keyWord)) {
                // Highlights the keyword inside the name while searching.
                viewHolder.setText(R.id.tv_name, PartTextColorHeightLight(item.getName(), keyWord));
            } else {
                viewHolder.setText(R.id.tv_name, item.getName());
            }
            viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cityId and cityName are read from the activity when the tap happens, so a
                    // city chosen after binding is still used.
                    finishSelect(cityId, cityName, item.getId(), item.getName());
                }
            });
            GridLayout gridLayout = (GridLayout) viewHolder.getView(R.id.gridLayout);
            // Clears cells left from a recycled holder. Without this, each rebind would add
            // another full set of hot cells.
            gridLayout.removeAllViewsInLayout();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (int i = 0; i < item.getStringList().size(); i++) {
                TextView hotCityTV = (TextView) inflater.inflate(R.layout.child_grid_hot_industry, gridLayout, false);
                hotCityTV.setText(item.getStringList().get(i).getName());

                // Copies i into an effectively final local so the listener can capture the index
                // of its own cell.
                int finalI = i;
                hotCityTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotIndustryEntity industry = item.getStringList().get(finalI);
                        finishSelect(cityId, cityName, industry.getId(), industry.getName());
                    }
                });
                gridLayout.addView(hotCityTV);
            }

        }

    }

    /**
     * 部分字段高亮显示处理
     *
     * @param text
     * @param mStrKey
     * @return
     */
    private SpannableString PartTextColorHeightLight(String text, String mStrKey) {
        // Finds the first case-insensitive occurrence and colors key-length characters red from
        // there. For text "Apple" and key "pp", l is 1 and the span covers 1 to 3. With no
        // occurrence, the text is returned plain.
        int l = text.toLowerCase().indexOf(mStrKey.toLowerCase());
        if (l == -1) {
            return new SpannableString(text);
        }
        SpannableString spannableString06 = new SpannableString(text);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        spannableString06.setSpan(colorSpan04, l, mStrKey.length() + l, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregisters the receiver that onCreate registered and releases the location client, if
        // one was created.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    private void checkNotifySetting() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The tips dialog appears only when notifications are off and the user has not earlier
        // chosen "不用了", whose choice is stored in app_base.
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            SharedPreferences pref = getSharedPreferences("app_base", Context.MODE_PRIVATE);
            boolean value = pref.getBoolean("notification_no_thanks", false);
            if(!value){
                showTipsDialog();
            }
        }
    }

    private void showTipsDialog() {
        CommonlyDialog commonlyDialog = new CommonlyDialog(this)
                .builder()
                .setCancelable(true)
                .setTitle("温馨提示")
                .setMsg("您是否要设置打开通知？")
                .setNegativeButton("不用了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences pref = getSharedPreferences("app_base", Context.MODE_PRIVATE);
                        // Stores the refusal so later visits skip the dialog.
                        pref.edit().putBoolean("notification_no_thanks", true).apply();
                    }
                })
                .setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Opens this app's notification settings page, also adding the app_package
                        // and app_uid extras alongside the standard package extra.
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                        startActivity(intent);
                    }
                });
        commonlyDialog.show();
    }
}
