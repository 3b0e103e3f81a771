/*
 * Shows a three-tab screen of things near the device. Tab 0 lists company groups by industry, and
 * tabs 1 and 2 list paged posts requested with type "3" and "5". A single AMap location reading
 * fills latitude, longitude and the place label, and then triggers the request for the active tab.
 * Tab switches, onResume, onHiddenChanged and the relocate button either reuse the stored
 * coordinates or ask for a new reading. The shared fields type, currentPage and requestType decide
 * which adapter a reply goes to and whether it replaces or extends the list, so they are set
 * before each post request. Post rows open images, shares, likes and the post screen; company
 * cards open detail pages and a confirmed phone call.
 */
package com.selrevo.View.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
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
import com.amap.api.services.geocoder.GeocodeSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseHolder;
import com.selrevo.Dialog.ListViewDialog;
import com.selrevo.Dialog.LocationDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.NearBuyRecruitmentEntity;
import com.selrevo.Entity.NearCompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.NearCompanyMoreActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.NewShopInfoDetilsActivity;
import com.selrevo.local.activity.PagerActivity;
import com.selrevo.local.activity.ReleaseFriendsPostActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreateView, and the listeners and callbacks below use those
 * bound fields. Each tab switch and each successful location reading makes one of the three
 * RecyclerViews visible and hides the other two.
 */
public class FoundFragment extends Fragment {
    /**
     * Made visible in onResume when location permission is missing, and when a company reply
     * arrives with no groups. It is hidden again when a reply carries entries.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview_buy)
    RecyclerView recycleview_buy;
    @BindView(R.id.recycleview_recruitment)
    RecyclerView recycleview_recruitment;
    /**
     * Publish button. Selecting tab 2 shows it, selecting tabs 0 or 1 hides it, and
     * onHiddenChanged hides it on every hide or show.
     */
    @BindView(R.id.rl_publish_recruitment)
    RelativeLayout rl_publish_recruitment;
    /**
     * Tab positions 0, 1 and 2 match the values the tab listener stores in the type field.
     */
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    /**
     * Receives positionName after each successful location reading, together with location_detail.
     */
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    /**
     * Tapping this row opens the popup when popupShowSign is "0" and closes it when it is "1".
     */
    @BindView(R.id.ll_industry)
    LinearLayout ll_industry;
    /**
     * Relocate button. Its handler checks permission and location services, then starts a new
     * reading for the current tab.
     */
    @BindView(R.id.ll_again_location)
    LinearLayout ll_again_location;
    /**
     * The popup panel. It is shown and hidden together with its dimming background below, with a
     * slide animation.
     */
    @BindView(R.id.rl_popup_select)
    RelativeLayout rl_popup_select;
    /**
     * Dimming layer behind the popup. Tapping it closes the popup.
     */
    @BindView(R.id.rl_popup_select_bg)
    RelativeLayout rl_popup_select_bg;
    /**
     * Mirrors tv_industry. Both get the same place text.
     */
    @BindView(R.id.location_detail)
    TextView location_detail;

    /**
     * Phone number list dialog, created again on each call icon tap in a company card.
     */
    private ListViewDialog dialog;
    /**
     * Province, city and district joined with no separator. For example, parts "A", "B" and "C"
     * give "ABC".
     */
    private String positionName;
    /**
     * Shown before a request and closed by that request's callbacks. For tab 0 a failed location
     * reading also closes it.
     */
    private ProgressDialog progressDialog;
    /**
     * Full display width in pixels, read once in basicParamInit. The card and inner list sizes are
     * derived from it.
     */
    private int screenWidth;
    /**
     * "0" while the popup is closed and "1" while it is open. Only showPopup and closePopup change
     * it.
     */
    private String popupShowSign = "0";
    private int totalPraiseNum;
    /**
     * Read once in onCreateView, with "0" when no id is stored. The list and like requests send
     * this copy.
     */
    private String currentuserId;
    /**
     * Written on the worker thread in makeShareBitMap and read on the main thread when a share
     * option is tapped. The volatile modifier makes the worker's write visible to the main thread.
     */
    private volatile Bitmap shareBitmap;
    private PopupShare shareDialog;
    private WXShare wxShare;
    /**
     * Fade and slide animations for the popup, loaded in onCreateView and reused on each open and
     * close.
     */
    private Animation alap_in;
    private Animation alap_out;
    private Animation translate_in;
    private Animation translate_out;
    /**
     * Both are 0.0 until the first successful reading, so an earlier request sends "0.0" for each.
     */
    private double latitude;
    private double longitude;
    /**
     * Result of ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Preferences from LocalStore. The user id is read from here, in onCreateView and in the share
     * handlers.
     */
    private SharedPreferences sharedPreferences;
    private boolean isZanCurrentPost = false;
    /**
     * Handler on the newest share worker thread. makeShareBitMap replaces it on each call.
     */
    private Handler workHandler;
    /**
     * Newest share worker thread. It is volatile because each worker compares its own thread with
     * this field before storing its bitmap.
     */
    private volatile HandlerThread mHandlerThread;
    GeocodeSearch geocoderSearch;
    private PressDialog pressDialog;
    private RvAdapter rvAdapter;
    private RvAdapter1 rvAdapter1;
    /**
     * Request mode: normal makes fillData replace the post list, and more makes it append.
     */
    private final int normal = 101;
    private final int more = 102;
    /**
     * Set to normal by tab switches, relocation and onResume. Set to more by the load-more
     * listeners. Read in fillData when a reply arrives.
     */
    int requestType = normal;
    /**
     * Page number sent to the post request, starting at 1. Load-more adds one, and a tab switch, a
     * relocation for tabs 1 or 2, or onResume sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Active tab: 0 for companies, 1 for posts of type "3", 2 for posts of type "5". Only the tab
     * listener changes it. Reply callbacks, onResume and the relocate handler read it.
     */
    private int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Order matters here. Views are bound first, then the four popup animations are loaded, the
     * share helper is registered, dialogs are made and the stored user id is read. basicParamInit
     * fills screenWidth and init() wires the listeners, which use these fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout_ attributes are not resolved against the
        // container. The fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_found, null);
        // Resets the host window's status bar each time this view is created.
        setStatusBarColor(getActivity(), R.color.windows_state_bg);
        // Must run before anything that touches a @BindView field. The returned Unbinder is kept
        // in unbinder.
        unbinder = ButterKnife.bind(this, view);
        alap_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dd_mask_in);
        alap_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dd_mask_out);
        translate_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dd_menu_in);
        translate_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dd_menu_out);
        wxShare = new WXShare(getActivity());
        wxShare.regToWx();
        pressDialog = new PressDialog(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // The "userid" key falls back to "0", the same default the share handlers replace null
        // with.
        sharedPreferences = new LocalStore(requireContext()).LocalShared();
        currentuserId = sharedPreferences.getString("userid", "0");
        basicParamInit();
        init();
        return view;
    }
    /**
     * One flag for the whole fragment. Every inner horizontal company list writes it in
     * onScrolled: it is true when that list's last scroll step had dx > 0, moving toward the end
     * of the row.
     */
    boolean isSlidingToLeft = false;

    /**
     * Static helper that works on the host Activity's window. The activity must be attached and
     * have its content view in place.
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
        // The content view's first child is null before setContentView has added a layout. In that
        // case only the window flags and color change.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            // Asks the view to receive window insets again, so the fitsSystemWindows change above
            // takes effect on the next layout.
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Uses the display metrics of the whole screen, not the size of this fragment, so the derived
     * card sizes follow the device width.
     */
    private void basicParamInit() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() must be non-null here. This runs from onCreateView, while the fragment is
        // attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Null until the first relocation. Each relocation replaces it with a new client.
     */
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption aMapLocationClientOption;
    /**
     * Listener for the tab 0 path. The type 1 and type 2 relocate branches replace it with their
     * own listeners.
     */
    private AMapLocationListener aMapLocationListener;

    //初始化定位参数
    private void initClientOption() {
        // Builds a new option set on each call: high accuracy, one reading, address fields
        // requested (so the province, city and district getters are filled), a 20000 ms network
        // timeout, the location cache enabled and mock locations refused.
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for a single reading per startLocation call, so each relocation builds and starts a
        // client again.
        aMapLocationClientOption.setOnceLocation(true);
        //设置定位间隔,单位毫秒
        aMapLocationClientOption.setInterval(2000);
        //设置定位同时是否需要返回地址描述
        aMapLocationClientOption.setNeedAddress(true);
        //设置是否主动刷新WIFI
        aMapLocationClientOption.setWifiActiveScan(false);
        //设置是否允许模拟位置
        aMapLocationClientOption.setMockEnable(false);
        //单位是毫秒
        aMapLocationClientOption.setHttpTimeOut(20000);
        //开启缓存机制
        aMapLocationClientOption.setLocationCacheEnable(true);
    }

    //初始化定位client和监听
    private void initLocationListener() {
        // Creates a new client and the tab 0 listener. Callers then set the listener and the
        // option and call startLocation, in that order, as the relocate handler and onResume do.
        aMapLocationClient = new AMapLocationClient(getActivity());
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result is ignored, and the progress dialog is left as it was.
                if (null != aMapLocation) {
                    // Error code 0 is success. Any other result leaves coordinates, labels and
                    // lists as they were and closes the progress dialog.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        // For example, province "A", city "B" and district "C" give "ABC" on both
                        // labels.
                        positionName = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                        tv_industry.setText(positionName);
                        location_detail.setText(positionName);
                        // setScrollPosition only moves the tab indicator to tab 0. It does not
                        // select a tab, so onTabSelected does not run, and the company request
                        // below is the only one started.
                        tableLayout.setScrollPosition(0, 0, true);
                        recycleview.setVisibility(View.VISIBLE);
                        recycleview_buy.setVisibility(View.GONE);
                        recycleview_recruitment.setVisibility(View.GONE);
                        // Coordinates go out as decimal strings. For example, 30.5 becomes "30.5".
                        getNearCompany(longitude + "", latitude + "");
                    } else {
                        Utils.exitProgressDialog(progressDialog);
                    }
                }
            }
        };
    }

    /**
     * Runs once per view creation after binding. It wires the popup and relocate controls,
     * registers the tab listener, and creates both post adapters with their load-more and click
     * handlers.
     */
    private void init() {
        //点击灰色区域关闭Popup
        rl_popup_select_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
        //折叠弹窗
        ll_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupShowSign.equals("0")) {
                    showPopup();
                } else if (popupShowSign.equals("1")) {
                    closePopup();
                }
            }
        });
        //重新定位
        ll_again_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks ACCESS_FINE_LOCATION only. A coarse-only grant still leads to the
                // permission dialog.
                int isLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                if (isLocationPermission != PackageManager.PERMISSION_GRANTED) {
                    if (getActivity() != null) {
                        // The permission dialog cannot be cancelled. Its negative button sends a
                        // local broadcast, and its positive button shows a toast and opens this
                        // app's settings page.
                        new LocationDialog(getContext()).builder().setCancelable(false).setNegativeButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent("android.intent.action.BROADCAST_shouye");
                                // Sent through LocalBroadcastManager, so only receivers registered
                                // in this process get it.
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            }
                        }).setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.show(getActivity(), "请手动开启位置权限");
                                getAppDetailSettingIntent(getContext());
                            }
                        }).show();
                    }
                } else {
                    // Counts as on when either the GPS or the network provider is enabled.
                    boolean gpsIsOpen = gpsIsOpen(getActivity());
                    if (!gpsIsOpen) {
                        ToastUtil.show(getActivity(), "请手动开启定位服务");
                    } else {
                        //每次点击重启定位
                        if(type==0){
                            // For type 0 the progress dialog appears before locating. A failed
                            // fix closes it; after a successful fix getNearCompany's callbacks
                            // close it.
                            Utils.showProgressDialog(progressDialog);
                            initClientOption();
                            initLocationListener();
                            //设置定位监听
                            aMapLocationClient.setLocationListener(aMapLocationListener);
                            //设置定位参数
                            aMapLocationClient.setLocationOption(aMapLocationClientOption);
                            //启动定位
                            aMapLocationClient.startLocation();
                        }else if(type==1){
                            // Type 1 builds its own listener instead of calling
                            // initLocationListener. No progress dialog shows while locating; it
                            // appears only after a successful reading, just before the request. A
                            // failed reading changes nothing.
                            initClientOption();
                            // A new client on each tap, like in the tab 0 path.
                            aMapLocationClient = new AMapLocationClient(getActivity());
                            aMapLocationListener = new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    if (null != aMapLocation) {
                                        if (aMapLocation.getErrorCode() == 0) {
                                            latitude = aMapLocation.getLatitude();
                                            longitude = aMapLocation.getLongitude();
                                            positionName = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                                            tv_industry.setText(positionName);
                                            location_detail.setText(positionName);
                                            recycleview.setVisibility(View.GONE);
                                            recycleview_buy.setVisibility(View.VISIBLE);
                                            recycleview_recruitment.setVisibility(View.GONE);
                                            // Setting rvAdapter again puts the buy list on it
                                            // before the reply arrives.
                                            recycleview_buy.setAdapter(rvAdapter);
                                            // Page 1 in normal mode, so fillData replaces the tab
                                            // 1 list instead of appending.
                                            currentPage = 1;
                                            requestType = normal;
                                            Utils.showProgressDialog(progressDialog);
                                            getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "3",  currentPage + "");
                                        }
                                    }
                                }
                            };
                            aMapLocationClient.setLocationListener(aMapLocationListener);
                            //设置定位参数
                            aMapLocationClient.setLocationOption(aMapLocationClientOption);
                            //启动定位
                            aMapLocationClient.startLocation();
                        }else if(type==2){
                            // Same pattern as type 1, but for the recruitment list, rvAdapter1 and
                            // request type "5".
                            initClientOption();
                            aMapLocationClient = new AMapLocationClient(getActivity());
                            aMapLocationListener = new AMapLocationListener() {
                                @Override
                                public void onLocationChanged(AMapLocation aMapLocation) {
                                    if (null != aMapLocation) {
                                        if (aMapLocation.getErrorCode() == 0) {
                                            latitude = aMapLocation.getLatitude();
                                            longitude = aMapLocation.getLongitude();
                                            positionName = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                                            tv_industry.setText(positionName);
                                            location_detail.setText(positionName);
                                            recycleview.setVisibility(View.GONE);
                                            recycleview_buy.setVisibility(View.GONE);
                                            recycleview_recruitment.setVisibility(View.VISIBLE);
                                            recycleview_recruitment.setAdapter(rvAdapter1);
                                            // The reset makes the reply replace the tab 2 list.
                                            currentPage = 1;
                                            requestType = normal;
                                            Utils.showProgressDialog(progressDialog);
                                            getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "5",  currentPage + "");
                                        }
                                    }
                                }
                            };
                            aMapLocationClient.setLocationListener(aMapLocationListener);
                            //设置定位参数
                            aMapLocationClient.setLocationOption(aMapLocationClientOption);
                            //启动定位
                            aMapLocationClient.startLocation();
                        }
                    }
                }
                // Runs at the end of every path, including the permission dialog and the location
                // services toast, so the popup closes whatever happens.
                closePopup();
            }
        });

        // Each tab selection sets type, switches the visible list, shows the progress dialog and
        // requests that tab's data. Unselect and reselect do nothing, so tapping the current tab
        // does not reload.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        rl_publish_recruitment.setVisibility(View.GONE);
                        type = 0;
                        recycleview.setVisibility(View.VISIBLE);
                        recycleview_buy.setVisibility(View.GONE);
                        recycleview_recruitment.setVisibility(View.GONE);
                        Utils.showProgressDialog(progressDialog);
                        // Uses the stored coordinates. Before any successful reading both are 0.0
                        // and are sent as "0.0". The company list is not paged, so currentPage and
                        // requestType are left as they were.
                        getNearCompany(longitude + "", latitude + "");
                        break;
                    case 1:
                        rl_publish_recruitment.setVisibility(View.GONE);
                        // The adapter is set again before the request, so the reply lands in the
                        // list that is on screen.
                        recycleview_buy.setAdapter(rvAdapter);
                        // type is set before the request is sent because the reply callback picks
                        // its adapter from this field.
                        type = 1;
                        currentPage = 1;
                        requestType = normal;
                        recycleview.setVisibility(View.GONE);
                        recycleview_buy.setVisibility(View.VISIBLE);
                        recycleview_recruitment.setVisibility(View.GONE);
                        Utils.showProgressDialog(progressDialog);
                        // First page of tab 1 posts, requested with type "3".
                        getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "3", currentPage + "");
                        break;
                    case 2:
                        // Only tab 2 shows the publish button; tabs 0 and 1 hide it.
                        rl_publish_recruitment.setVisibility(View.VISIBLE);
                        recycleview_recruitment.setAdapter(rvAdapter1);
                        type = 2;
                        currentPage = 1;
                        requestType = normal;
                        recycleview.setVisibility(View.GONE);
                        recycleview_buy.setVisibility(View.GONE);
                        recycleview_recruitment.setVisibility(View.VISIBLE);
                        Utils.showProgressDialog(progressDialog);
                        // First page of tab 2 posts, requested with type "5".
                        getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "5", currentPage + "");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tab 1 adapter, created with no data. getNear_buy_recruitment fills it through fillData.
        rvAdapter = new RvAdapter(R.layout.item_release_dating1, null);
        recycleview_buy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview_buy.setAdapter(rvAdapter);
        // Load-more for tab 1: switch to append mode, move to the next page and request it. For
        // example, after page 1 the next request sends "2". No progress dialog is shown.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "3", currentPage + "");
            }
        }, recycleview_buy);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped position in the "position" preferences file after clearing its
                // other keys. commit writes it before the post screen starts.
                SharedPreferences.Editor editor = getContext().getSharedPreferences("position", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.putInt("position", position);
                editor.commit();
                // The adapter holds EntityBean items, so the cast matches the stored data.
                NearBuyRecruitmentEntity.EntityBean entityBean = (NearBuyRecruitmentEntity.EntityBean) adapter.getData().get(position);
                Intent intentMyPost = new Intent(requireContext(), NewBrowsePostActivity.class);
                intentMyPost.putExtra("postId", entityBean.getPost().getPostId());
                intentMyPost.putExtra("isWant", entityBean.getPost().getIsWant());
                intentMyPost.putExtra("panduan", "1");
                // Request code 101 and panduan "1". The comments button in a row opens the same
                // screen with "0".
                startActivityForResult(intentMyPost, 101);
            }
        });
        // Maps the tapped image slot to the starting index in the viewer. postImage and postImage1
        // both map to 0, because a one-image row uses postImage and a multi-image row shows its
        // first image in postImage1.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NearBuyRecruitmentEntity.EntityBean entityBean = (NearBuyRecruitmentEntity.EntityBean) adapter.getData().get(position);
                if (view.getId() == R.id.postImage) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 0);
                    // The viewer gets getPostImgList(), not the getImgList() used to lay out the
                    // row.
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage1) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage2) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    // The second slot opens the viewer at index 1.
                    intent.putExtra("position", 1);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage3) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 2);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                }
            }
        });

        // Tab 2 adapter. It is set up like rvAdapter above, but its load-more requests type "5".
        rvAdapter1 = new RvAdapter1(R.layout.item_release_dating1, null);
        recycleview_recruitment.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview_recruitment.setAdapter(rvAdapter1);
        // Same paging as tab 1: append mode, next page, request with type "5".
        rvAdapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "5", currentPage + "");
            }
        }, recycleview_recruitment);
        // Same as the tab 1 row tap: store the position, then open the post with panduan "1".
        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SharedPreferences.Editor editor = getContext().getSharedPreferences("position", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.putInt("position", position);
                editor.commit();
                NearBuyRecruitmentEntity.EntityBean entityBean = (NearBuyRecruitmentEntity.EntityBean) adapter.getData().get(position);
                Intent intentMyPost = new Intent(requireContext(), NewBrowsePostActivity.class);
                intentMyPost.putExtra("postId", entityBean.getPost().getPostId());
                intentMyPost.putExtra("isWant", entityBean.getPost().getIsWant());
                intentMyPost.putExtra("panduan", "1");
                startActivityForResult(intentMyPost, 101);
            }
        });
        // Same slot-to-index mapping as the tab 1 list.
        rvAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NearBuyRecruitmentEntity.EntityBean entityBean = (NearBuyRecruitmentEntity.EntityBean) adapter.getData().get(position);
                if (view.getId() == R.id.postImage) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage1) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 0);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage2) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                } else if (view.getId() == R.id.postImage3) {
                    Intent intent = new Intent(getContext(), PagerActivity.class);
                    intent.putExtra("position", 2);
                    intent.putExtra("imglist", entityBean.getPost().getPostImgList());
                    startActivity(intent);
                }
            }
        });
        // Opens the posting screen with type "5", the same type tab 2 requests, and with faxian
        // set to true.
        rl_publish_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ReleaseFriendsPostActivity.class);
                intent.putExtra("panduanzhi", false);
                intent.putExtra("type", "5");
                intent.putExtra("faxian", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds tab 2 post rows in recycleview_recruitment. Its convert matches RvAdapter's step for
     * step, so a change to one row's rules needs the same change in the other.
     */
    class RvAdapter1 extends BaseQuickAdapter<NearBuyRecruitmentEntity.EntityBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List<NearBuyRecruitmentEntity.EntityBean> data) {
            super(R.layout.item_release_dating1, data);
        }

        /**
         * Runs for each bound row and sets the state of every view it touches. The listeners made
         * here capture this row's item and helper, so they are rebuilt on every bind.
         */
        @Override
        protected void convert(BaseViewHolder helper, NearBuyRecruitmentEntity.EntityBean item) {
            CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.sendUserPic);
            // Avatar from the fixed image prefix plus getUserImg(), with blue_logo as the
            // placeholder.
            MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + item.getPost().getUserImg(),R.mipmap.blue_logo, circleImageView);
            if (!TextUtils.isEmpty(item.getPost().getUsername())) {
                helper.setText(R.id.nickname, item.getPost().getUsername());
            } else {
                // An empty or null username shows the literal text "null".
                helper.setText(R.id.nickname, "null");
            }
            if (!TextUtils.isEmpty(item.getPost().getCreateTime())) {
                helper.setText(R.id.release_time, item.getPost().getCreateTime());
            }
            TextView postText = (TextView) helper.getView(R.id.postText);
            // Post text is hidden when empty, so the row shrinks instead of leaving a blank line.
            if (!TextUtils.isEmpty(item.getPost().getPostTextList())) {
                postText.setVisibility(View.VISIBLE);
                postText.setText(item.getPost().getPostTextList());
            } else {
                postText.setVisibility(View.GONE);
            }
            CustomRoundAngleImageView postImage = (CustomRoundAngleImageView) helper.getView(R.id.postImage);
            CustomRoundAngleImageView postImage1 = (CustomRoundAngleImageView) helper.getView(R.id.postImage1);
            CustomRoundAngleImageView postImage2 = (CustomRoundAngleImageView) helper.getView(R.id.postImage2);
            CustomRoundAngleImageView postImage3 = (CustomRoundAngleImageView) helper.getView(R.id.postImage3);
            // Makes the four image slots child-click targets. The handlers registered in init()
            // receive these clicks.
            helper.addOnClickListener(R.id.postImage);
            helper.addOnClickListener(R.id.postImage1);
            helper.addOnClickListener(R.id.postImage2);
            helper.addOnClickListener(R.id.postImage3);
            FrameLayout fl_addtext = (FrameLayout) helper.getView(R.id.fl_addtext);
            CustomRoundAngleImageView postImage4 = (CustomRoundAngleImageView) helper.getView(R.id.postImage4);
            TextView check_number = (TextView) helper.getView(R.id.check_number);
            // The image count picks the layout: 1 uses postImage; 2 uses postImage1 and
            // postImage2; 3 adds postImage3; 4 or more show two images plus postImage4 with a
            // count overlay. getImgList() is used directly, so it has to be non-null.
            List<String> mpost = item.getPost().getImgList();
            if (!mpost.isEmpty()) {
                if (mpost.size() == 1) {
                    postImage.setVisibility(View.VISIBLE);
                    postImage1.setVisibility(View.GONE);
                    postImage2.setVisibility(View.GONE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage);
                } else if (mpost.size() == 2) {
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    // The second image goes to postImage2, next to postImage1.
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                } else if (mpost.size() == 3) {
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.VISIBLE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                    String urls2 = mpost.get(2);
                    //将原图链接转换为缩略图链接
                    urls2 = urls2.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls2, R.drawable.placeholder, postImage3);
                } else {
                    // Four or more images: the third image is shown in postImage4 inside
                    // fl_addtext, with the centre overlay and a count of the images left over.
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.VISIBLE);
                    postImage4.setVisibility(View.VISIBLE);
                    check_number.setVisibility(View.VISIBLE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                    String urls2 = mpost.get(2);
                    //将原图链接转换为缩略图链接
                    urls2 = urls2.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls2, R.drawable.placeholder, postImage4);
                    postImage4.setCenterImgShow(true);
                    // Count of the images not shown. For example, 5 images give "查看+2", since
                    // three are shown.
                    check_number.setText("查看+" + (String.valueOf(mpost.size() - 3)));

                }
            } else {
                // No images: every slot, the overlay frame and the count are hidden.
                postImage.setVisibility(View.GONE);
                postImage1.setVisibility(View.GONE);
                postImage2.setVisibility(View.GONE);
                postImage3.setVisibility(View.GONE);
                fl_addtext.setVisibility(View.GONE);
                postImage4.setVisibility(View.GONE);
                check_number.setVisibility(View.GONE);
            }
            final LinearLayout ll_share = (LinearLayout) helper.getView(R.id.ll_share);
            LinearLayout ll_forwarding = (LinearLayout) helper.getView(R.id.ll_forwarding);
            TextView tv_forwarding = (TextView) helper.getView(R.id.tv_forwarding);
            // A forward count of 0 shows the "转发" label instead of a number.
            if (item.getPost().getForwordNum() == 0) {
                tv_forwarding.setText("转发");
            } else {
                tv_forwarding.setText(String.valueOf(item.getPost().getForwordNum()));
            }
            // Starts the thumbnail load, resolves the user id, and opens a new share popup
            // anchored at the bottom of ll_share. The option handlers read shareBitmap only when
            // an option is tapped.
            ll_forwarding.setOnClickListener(new View.OnClickListener() {
                //分享的弹窗
                @Override
                public void onClick(View v) {
                    if (item.getPost().getImgList().size() == 0) {
                        // No images: the drawable id is passed. Otherwise the first image's full
                        // URL is passed, without the thumbnail replace used for the row.
                        makeShareBitMap(R.mipmap.applet_log);
                    } else {
                        makeShareBitMap("http://app.postsite.example/" + item.getPost().getImgList().get(0).toString());
                    }
                    String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    // Uses "0" when the stored id is null. A missing key returns
                    // Constant.USER_DEFULT instead.
                    if (userid == null) {
                        userid = "0";
                    }
                    // Page path plus the post id. For example, postId 42 gives
                    // "/pages/postDetail/postDetail?postId=42".
                    String path_xiaochengxu = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPost().getPostId());
                    // Each tap replaces the shareDialog field with a new popup.
                    shareDialog = new PopupShare(getActivity(), 4, null);
                    shareDialog.setAnimationStyle(R.style.popup_slide);
                    shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);
                    // An effectively final copy so the anonymous listener below can capture it.
                    String finalUserid = userid;
                    shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                        @Override
                        public void onPopItemClick(View view) {
                            String path = "";
                            switch (view.getId()) {
                                case R.id.lly_share_wx:
                                    if (item.getPost().getImgList().size() == 0) {
                                        // Empty post text is sent as three spaces. shareBitmap may
                                        // still be null if the load has not finished.
                                        wxShare.shareApplet(path_xiaochengxu, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap);
                                    } else {
                                        wxShare.shareApplet(path_xiaochengxu, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap);
                                    }
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_friend:
                                    // Share URL built from the post id, the resolved user id and
                                    // "post".
                                    path = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                    if (item.getPost().getImgList().size() == 0) {
                                        // The fourth argument is "   2" when the post has no
                                        // images and "   1" when it has.
                                        wxShare.wx_share(path, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap, "   2", 1);
                                    } else {
                                        wxShare.wx_share(path, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap, "   1", 1);
                                    }
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_qq:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_zqone:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_link:
                                    // Copies the same share URL to the clipboard under the label
                                    // "Label" and shows a toast.
                                    path = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("Label", path));
                                    ToastUtil.show(getContext(), "链接复制成功");
                                    shareDialog.dismiss();
                                    break;
                                case R.id.tv_share_btn_cancel:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.refresh_bt:
                                    // Refreshes the popup background and keeps the popup open,
                                    // unlike the other options.
                                    shareDialog.refreshShareBg();
                                    break;
                            }
                        }
                    });
                }
            });
            LinearLayout ll_comments = (LinearLayout) helper.getView(R.id.ll_comments);
            // A comment count of 0 shows the "评论" label.
            if (item.getPost().getCommentNum() == 0) {
                helper.setText(R.id.tv_comments, "评论");
            } else {
                helper.setText(R.id.tv_comments, String.valueOf(item.getPost().getCommentNum()));
            }
            // Opens the post screen with panduan "0" and request code 101. Unlike a row tap, it
            // does not store the position.
            ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentMyPost = new Intent(requireContext(), NewBrowsePostActivity.class);
                    intentMyPost.putExtra("postId", item.getPost().getPostId());
                    intentMyPost.putExtra("isWant", item.getPost().getIsWant());
                    intentMyPost.putExtra("panduan", "0");
                    startActivityForResult(intentMyPost, 101);
                }
            });
            ImageView top_place = (ImageView) helper.getView(R.id.top_place);
            // isJing 0 hides the marker and 1 shows it.
            if (item.getPost().getIsJing() == 0) {
                //普通
                top_place.setVisibility(View.GONE);
            } else if (item.getPost().getIsJing() == 1) {
                //精华
                top_place.setVisibility(View.VISIBLE);
            }
            LinearLayout ll_give_likes = (LinearLayout) helper.getView(R.id.ll_give_likes);
            ImageView postFabulousImg = (ImageView) helper.getView(R.id.postFabulousImg);
            TextView fabulousTotalNum = (TextView) helper.getView(R.id.fabulousTotalNum);
            // The count comes from the item. totalPraiseNum is a fragment field and is overwritten
            // by every bound row.
            totalPraiseNum = item.getPost().getPraiseNum();
            fabulousTotalNum.setText(totalPraiseNum + "");
            // isPraised() is compared as text: "true" shows the pressed icon and "false" the gray
            // one.
            if (item.getPost().isPraised().equals("true")) {
                AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                isZanCurrentPost = true;
            } else if (item.getPost().isPraised().equals("false")) {
                AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                isZanCurrentPost = false;
            }
            // The icon and count do not change on the tap itself. They change only after a
            // successful reply.
            ll_give_likes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postFabulousImg.refreshDrawableState();
                    // GET request built from the current user id and the post id.
                    OkHttpUtils
                            .get()
                            .url(URLConstant.pointPriasePost(currentuserId, item.getPost().getPostId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure is only logged, and the row stays as it
                                    // was.
                                    Log.e("TAG", "提交订单联网失败==" + e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        jsonObject.getString("message");
                                        boolean success = jsonObject.getBoolean("success");
                                        // isPostPraise is read before success is checked. A reply
                                        // without entity.isPostPraise throws into the catch, and
                                        // the row does not change.
                                        int isPostPraise= jsonObject.getJSONObject("entity").getInt("isPostPraise");

                                        if (success) {
                                            // Stores this holder's current adapter position in the
                                            // "position" preferences, replacing the file's other
                                            // keys.
                                            SharedPreferences.Editor editor = getContext().getSharedPreferences("position", Context.MODE_PRIVATE).edit();
                                            editor.clear();
                                            editor.putInt("position", helper.getAdapterPosition());
                                            editor.commit();
                                            // The new count comes from the displayed text, not
                                            // from the item. For example, "7" with isPostPraise 1
                                            // shows the gray icon and "6"; any other value shows
                                            // the pressed icon and "8".
                                            if (isPostPraise == 1) {
                                                AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                                fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                            } else {
                                                AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                                                fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) + 1));
                                            }
                                        } else {
                                            Log.i("Log", "网络异常");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // The distance row appears only when positionName is non-empty. The text shows
            // distanceDisplay, not positionName.
            if (!TextUtils.isEmpty(item.getPost().getPositionName())) {
                helper.setVisible(R.id.ll_positionName, true);
                helper.setText(R.id.tv_positionName, "距你"+item.getDistanceDisplay());
            } else {
                helper.setVisible(R.id.ll_positionName, false);
            }
        }
    }
    /**
     * Binds tab 1 post rows in recycleview_buy, with the same row rules as RvAdapter1.
     */
    class RvAdapter extends BaseQuickAdapter<NearBuyRecruitmentEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<NearBuyRecruitmentEntity.EntityBean> data) {
            super(R.layout.item_release_dating1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBuyRecruitmentEntity.EntityBean item) {
            CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.sendUserPic);
            MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + item.getPost().getUserImg(),R.mipmap.blue_logo, circleImageView);
            if (!TextUtils.isEmpty(item.getPost().getUsername())) {
                helper.setText(R.id.nickname, item.getPost().getUsername());
            } else {
                helper.setText(R.id.nickname, "null");
            }
            if (!TextUtils.isEmpty(item.getPost().getCreateTime())) {
                helper.setText(R.id.release_time, item.getPost().getCreateTime());
            }
            TextView postText = (TextView) helper.getView(R.id.postText);
            if (!TextUtils.isEmpty(item.getPost().getPostTextList())) {
                postText.setVisibility(View.VISIBLE);
                postText.setText(item.getPost().getPostTextList());
            } else {
                postText.setVisibility(View.GONE);
            }
            CustomRoundAngleImageView postImage = (CustomRoundAngleImageView) helper.getView(R.id.postImage);
            CustomRoundAngleImageView postImage1 = (CustomRoundAngleImageView) helper.getView(R.id.postImage1);
            CustomRoundAngleImageView postImage2 = (CustomRoundAngleImageView) helper.getView(R.id.postImage2);
            CustomRoundAngleImageView postImage3 = (CustomRoundAngleImageView) helper.getView(R.id.postImage3);
            helper.addOnClickListener(R.id.postImage);
            helper.addOnClickListener(R.id.postImage1);
            helper.addOnClickListener(R.id.postImage2);
            helper.addOnClickListener(R.id.postImage3);
            FrameLayout fl_addtext = (FrameLayout) helper.getView(R.id.fl_addtext);
            CustomRoundAngleImageView postImage4 = (CustomRoundAngleImageView) helper.getView(R.id.postImage4);
            TextView check_number = (TextView) helper.getView(R.id.check_number);
            // Same count-based layout: 1, 2, 3, or 4 and more images. The list must be non-null.
            List<String> mpost = item.getPost().getImgList();
            if (!mpost.isEmpty()) {
                if (mpost.size() == 1) {
                    postImage.setVisibility(View.VISIBLE);
                    postImage1.setVisibility(View.GONE);
                    postImage2.setVisibility(View.GONE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage);
                } else if (mpost.size() == 2) {
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                } else if (mpost.size() == 3) {
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.VISIBLE);
                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                    String urls2 = mpost.get(2);
                    //将原图链接转换为缩略图链接
                    urls2 = urls2.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls2, R.drawable.placeholder, postImage3);
                } else {
                    // Four or more images: postImage4 shows the third one under the "查看+N"
                    // overlay, where N is the count minus 3.
                    postImage.setVisibility(View.GONE);
                    postImage1.setVisibility(View.VISIBLE);
                    postImage2.setVisibility(View.VISIBLE);
                    postImage3.setVisibility(View.GONE);
                    fl_addtext.setVisibility(View.VISIBLE);
                    postImage4.setVisibility(View.VISIBLE);
                    check_number.setVisibility(View.VISIBLE);
                    String urls = mpost.get(0);
                    //将原图链接转换为缩略图链接
                    urls = urls.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls, R.drawable.placeholder, postImage1);
                    String urls1 = mpost.get(1);
                    //将原图链接转换为缩略图链接
                    urls1 = urls1.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls1, R.drawable.placeholder, postImage2);
                    String urls2 = mpost.get(2);
                    //将原图链接转换为缩略图链接
                    urls2 = urls2.replace("postAppImage", "postThuYasuo");
                    MyGlideImageLoader.getInstance().displayImage(requireContext(), "http://app.postsite.example/" + urls2, R.drawable.placeholder, postImage4);
                    postImage4.setCenterImgShow(true);
                    check_number.setText("查看+" + (String.valueOf(mpost.size() - 3)));

                }
            } else {
                postImage.setVisibility(View.GONE);
                postImage1.setVisibility(View.GONE);
                postImage2.setVisibility(View.GONE);
                postImage3.setVisibility(View.GONE);
                fl_addtext.setVisibility(View.GONE);
                postImage4.setVisibility(View.GONE);
                check_number.setVisibility(View.GONE);
            }

            final LinearLayout ll_share = (LinearLayout) helper.getView(R.id.ll_share);

            LinearLayout ll_forwarding = (LinearLayout) helper.getView(R.id.ll_forwarding);
            TextView tv_forwarding = (TextView) helper.getView(R.id.tv_forwarding);
            if (item.getPost().getForwordNum() == 0) {
                tv_forwarding.setText("转发");
            } else {
                tv_forwarding.setText(String.valueOf(item.getPost().getForwordNum()));
            }
            ll_forwarding.setOnClickListener(new View.OnClickListener() {
                //分享的弹窗
                @Override
                public void onClick(View v) {
                    // Drawable id when there are no images, otherwise the first image's full URL.
                    if (item.getPost().getImgList().size() == 0) {
                        makeShareBitMap(R.mipmap.applet_log);
                    } else {
                        makeShareBitMap("http://app.postsite.example/" + item.getPost().getImgList().get(0).toString());
                    }
                    String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                    if (userid == null) {
                        userid = "0";
                    }
                    // Page path with this post's id, used by the lly_share_wx option.
                    String path_xiaochengxu = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPost().getPostId());
                    shareDialog = new PopupShare(getActivity(), 4, null);
                    shareDialog.setAnimationStyle(R.style.popup_slide);
                    shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);
                    String finalUserid = userid;
                    shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                        @Override
                        public void onPopItemClick(View view) {
                            String path = "";
                            switch (view.getId()) {
                                case R.id.lly_share_wx:
                                    if (item.getPost().getImgList().size() == 0) {
                                        wxShare.shareApplet(path_xiaochengxu, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap);
                                    } else {
                                        wxShare.shareApplet(path_xiaochengxu, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap);
                                    }
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_friend:
                                    // Share URL for the friend option. The link option builds the
                                    // same URL.
                                    path = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                    if (item.getPost().getImgList().size() == 0) {
                                        wxShare.wx_share(path, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap, "   2", 1);
                                    } else {
                                        wxShare.wx_share(path, TextUtils.isEmpty(item.getPost().getPostTextList()) ? "   " : item.getPost().getPostTextList(), shareBitmap, "   1", 1);
                                    }
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_qq:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_zqone:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.lly_share_link:
                                    path = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("Label", path));
                                    ToastUtil.show(getContext(), "链接复制成功");
                                    shareDialog.dismiss();
                                    break;
                                case R.id.tv_share_btn_cancel:
                                    shareDialog.dismiss();
                                    break;
                                case R.id.refresh_bt:
                                    shareDialog.refreshShareBg();
                                    break;
                            }
                        }
                    });
                }
            });
            LinearLayout ll_comments = (LinearLayout) helper.getView(R.id.ll_comments);
            // Shows "评论" for zero, otherwise the number.
            if (item.getPost().getCommentNum() == 0) {
                helper.setText(R.id.tv_comments, "评论");
            } else {
                helper.setText(R.id.tv_comments, String.valueOf(item.getPost().getCommentNum()));
            }
            ll_comments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentMyPost = new Intent(requireContext(), NewBrowsePostActivity.class);
                    intentMyPost.putExtra("postId", item.getPost().getPostId());
                    intentMyPost.putExtra("isWant", item.getPost().getIsWant());
                    intentMyPost.putExtra("panduan", "0");
                    startActivityForResult(intentMyPost, 101);
                }
            });
            ImageView top_place = (ImageView) helper.getView(R.id.top_place);
            if (item.getPost().getIsJing() == 0) {
                //普通
                top_place.setVisibility(View.GONE);
            } else if (item.getPost().getIsJing() == 1) {
                //精华
                top_place.setVisibility(View.VISIBLE);
            }
            LinearLayout ll_give_likes = (LinearLayout) helper.getView(R.id.ll_give_likes);
            ImageView postFabulousImg = (ImageView) helper.getView(R.id.postFabulousImg);
            TextView fabulousTotalNum = (TextView) helper.getView(R.id.fabulousTotalNum);
            // The row count comes from the item. The field copy is overwritten on each bind.
            totalPraiseNum = item.getPost().getPraiseNum();
            fabulousTotalNum.setText(totalPraiseNum + "");
            if (item.getPost().isPraised().equals("true")) {
                AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                isZanCurrentPost = true;
            } else if (item.getPost().isPraised().equals("false")) {
                AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                isZanCurrentPost = false;
            }
            // Same like flow as RvAdapter1: GET, then change the icon and count from the reply.
            ll_give_likes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postFabulousImg.refreshDrawableState();
                    OkHttpUtils
                            .get()
                            .url(URLConstant.pointPriasePost(currentuserId, item.getPost().getPostId()))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e("TAG", "提交订单联网失败==" + e);
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        jsonObject.getString("message");
                                        boolean success = jsonObject.getBoolean("success");
                                        // Parsed before the success check; if it is missing, the
                                        // catch leaves the row unchanged.
                                        int isPostPraise= jsonObject.getJSONObject("entity").getInt("isPostPraise");

                                        if (success) {
                                            SharedPreferences.Editor editor = getContext().getSharedPreferences("position", Context.MODE_PRIVATE).edit();
                                            editor.clear();
                                            editor.putInt("position", helper.getAdapterPosition());
                                            editor.commit();
                                            // 1 in the reply means gray icon and count minus one;
                                            // other values mean pressed icon and count plus one.
                                            if (isPostPraise == 1) {
                                                AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                                fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) - 1));
                                            } else {
                                                AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                                                fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString()) + 1));
                                            }
                                        } else {
                                            Log.i("Log", "网络异常");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // Distance line shown only for posts with a positionName.
            if (!TextUtils.isEmpty(item.getPost().getPositionName())) {
                helper.setVisible(R.id.ll_positionName, true);
                helper.setText(R.id.tv_positionName, "距你"+item.getDistanceDisplay());
            } else {
                helper.setVisible(R.id.ll_positionName, false);
            }
        }
    }

    // 拨打电话的提示框
    private void RemindDiglog_For_Call(String shoujihao) {
        // Confirmation before dialing. The message shows "是否确认拨打：" followed by the number. The
        // dialog can be cancelled, and the negative button only dismisses it.
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(getActivity());
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + shoujihao);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.disMiss();
            }
        });
        builder.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.disMiss();
                // CheckPermissionManager.Check with code CALL_PHONE runs first. CALL_PHONE is then
                // checked again, and the call is placed only if it is granted. Otherwise Check
                // runs again instead of calling, so the user taps call once more after granting.
                CheckPermissionManager mCheckPermissionManager = new CheckPermissionManager(getActivity());
                boolean checkResult = mCheckPermissionManager.Check(getActivity(), CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);

                if (checkResult == true) {
                    int isCallPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                    if (isCallPermission != PackageManager.PERMISSION_GRANTED) {
                        checkResult = mCheckPermissionManager.Check(getActivity(), CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                    } else {
                        // 直接拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number goes into a tel: URI. ACTION_CALL dials directly and needs
                        // the CALL_PHONE permission, which is why the checks above come first.
                        Uri data = Uri.parse("tel:" + shoujihao);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
            }
        });
        // Nothing happens until the user picks a button in the shown dialog.
        builder.show();
    }


    /**
     * 点击选定行业，弹出弹窗
     */
    private void showPopup() {
        // Both layers are made visible before their enter animations start, so the animations are
        // drawn.
        rl_popup_select_bg.setVisibility(View.VISIBLE);
        rl_popup_select.setVisibility(View.VISIBLE);
        rl_popup_select_bg.startAnimation(alap_in);
        rl_popup_select.startAnimation(translate_in);
        popupShowSign = "1";
    }

    /**
     * 关闭弹窗
     */
    private void closePopup() {
        // Both layers are set to GONE and their exit animations are started, and popupShowSign
        // returns to "0" so the next tap on ll_industry opens the popup.
        rl_popup_select_bg.setVisibility(View.GONE);
        rl_popup_select.setVisibility(View.GONE);
        rl_popup_select_bg.startAnimation(alap_out);
        rl_popup_select.startAnimation(translate_out);
        popupShowSign = "0";
    }

    /**
     * Tab 0 outer list. Each row is one industry group from the company reply, and all rows use
     * the same view type.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<BaseHolder> {
        private ArrayList<NearCompanyEntity.EntityBean> rootList = null;
        /**
         * The only view type. getItemViewType returns it for every position, so the null return in
         * onCreateViewHolder is not reached.
         */
        private final int HORIZONTAL_VIEW = 1000;
        private Context context;

        /**
         * Keeps the list passed in and reads it on each bind.
         */
        public RecyclerViewAdapter(ArrayList<NearCompanyEntity.EntityBean> data, Context context) {
            rootList = data;
            this.context = context;
        }


        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            switch (viewType) {
                case HORIZONTAL_VIEW:
                    return new HorizontalViewHolder(R.layout.item_near_company, parent, viewType);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {

            if (holder instanceof HorizontalViewHolder) {
                // The whole list and the position are passed in; the holder picks its own group.
                holder.refreshData(rootList, position);
            }
        }

        @Override
        public int getItemCount() {
            // rootList must be non-null. getNearCompany builds this adapter only after a non-empty
            // reply.
            return rootList.size();
        }


        @Override
        public int getItemViewType(int position) {
            // Every position reports the one type, so holders are shared freely between rows.
            return HORIZONTAL_VIEW;
        }

    }

    /**
     * One industry group: a title, a "more" link and an inner horizontal list of company cards,
     * rebuilt on every bind.
     */
    private class HorizontalViewHolder extends BaseHolder<ArrayList<NearCompanyEntity.EntityBean>> {
        private ArrayList<NearCompanyEntity.EntityBean> data = null;
        /**
         * Field initializers run after the super constructor returns, so itemView is already set
         * when these lookups run.
         */
        private TextView tvMyTitle = (TextView) itemView.findViewById(R.id.tvMyTitle);
        private TextView tv_more = (TextView) itemView.findViewById(R.id.tv_more);
        private RecyclerView hor_recyclerview = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);

        public HorizontalViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
        }

        @Override
        public void refreshData(ArrayList<NearCompanyEntity.EntityBean> tlist, int position) {
            this.data = tlist;
            ViewGroup.LayoutParams layoutParams = hor_recyclerview.getLayoutParams();
            // Inner list height from the screen width. For example, 1080 px gives (int) 675.0, so
            // 675.
            layoutParams.height = (int) (screenWidth / 1.6);
            hor_recyclerview.setLayoutParams(layoutParams);

            // A new horizontal layout manager on each bind, so the row starts again from its first
            // card.
            hor_recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The row title is the group's industry name.
            String outerTypeName = tlist.get(position).getIndustry().getName();
            tvMyTitle.setText(outerTypeName);
            // "More" opens the group page with the coordinates as strings and the group id.
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NearCompanyMoreActivity.class);
                    intent.putExtra("longitude", longitude + "");
                    intent.putExtra("latitude", latitude + "");
                    intent.putExtra("Id", tlist.get(position).getId() + "");
                    startActivity(intent);
                }
            });
            // A null company list hides the inner list, and a rebound holder shows it again for a
            // group with companies. The adapter below still receives the null and reports zero
            // items.
            if (tlist.get(position).getCompanyList() == null) {
                hor_recyclerview.setVisibility(View.GONE);
            } else {
                hor_recyclerview.setVisibility(View.VISIBLE);
            }
            // A new adapter per bind, built from this group's company list.
            ArrayList<NearCompanyEntity.EntityBean.CompanyListBean> entityBeans = tlist.get(position).getCompanyList();
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(entityBeans, getContext());
            hor_recyclerview.setAdapter(horizontalAdapter);
            // A rebound holder drops the listener of the group it showed before.
            hor_recyclerview.clearOnScrollListeners();
            // Opens the group page by swipe when all four conditions hold. For example, with 6
            // cards, the last fully visible index 5 equals 6 - 1; if the list is idle, the last
            // step moved toward the end and isHasMore() is true, the page opens.
            hor_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && tlist.get(position).isHasMore()
                            //最后一个完全可见的item是最后一项
                            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                            //真实滑动
                            && isSlidingToLeft) {
                        //跳转到更多页面
                        Intent intent = new Intent(getActivity(), NearCompanyMoreActivity.class);
                        intent.putExtra("longitude", longitude + "");
                        intent.putExtra("latitude", latitude + "");
                        intent.putExtra("Id", tlist.get(position).getId() + "");
                        startActivity(intent);
                    }
                }

                @Override
                public void onScrolled(RecyclerView rcv, int dx, int dy) {
                    super.onScrolled(rcv, dx, dy);
                    // Positive dx means the content moved toward its end. This is the
                    // fragment-wide flag that the idle check reads.
                    isSlidingToLeft = dx > 0;
                }

            });
        }

        /**
         * One company card per entry in a group. A null list gives zero cards.
         */
        public class HorizontalAdapter extends RecyclerView.Adapter<BaseHolder> {
            private ArrayList<NearCompanyEntity.EntityBean.CompanyListBean> intlist;
            private Context context;

            private HorizontalAdapter(ArrayList<NearCompanyEntity.EntityBean.CompanyListBean> tlist, Context context) {
                this.intlist = tlist;
                this.context = context;
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every card uses ItemViewHolder with the child card layout.
                return new ItemViewHolder(R.layout.item_near_company_child, parent, viewType);
            }

            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                // The holder gets the list and its position and reads its own entry.
                holder.refreshData(intlist, position);
            }

            @Override
            public int getItemCount() {
                if (intlist != null) {
                    return intlist.size();
                }
                return 0;
            }
        }
    }

    /**
     * One company card: picture, name, distance and product count, and a call icon.
     */
    private class ItemViewHolder extends BaseHolder<ArrayList<NearCompanyEntity.EntityBean.CompanyListBean>> {
        /**
         * Looked up in field initializers, after the super constructor has set itemView.
         */
        private RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        private CustomRoundAngleImageView company_pic = (CustomRoundAngleImageView) itemView.findViewById(R.id.company_pic);
        private TextView company_name = (TextView) itemView.findViewById(R.id.company_name);
        private TextView company_detail = (TextView) itemView.findViewById(R.id.company_detail);
        private ImageView call_phone = (ImageView) itemView.findViewById(R.id.call_phone);

        public ItemViewHolder(int layoutId, ViewGroup parent, int viewType) {
            super(layoutId, parent, viewType);
            // The size is set once per holder. For example, 1080 px gives width (int) 490.9 = 490
            // and height 675.
            ViewGroup.LayoutParams mlayoutparams = rl.getLayoutParams();
            mlayoutparams.width = (int) (screenWidth / 2.2);
            mlayoutparams.height = (int) (screenWidth / 1.6);
            rl.setLayoutParams(mlayoutparams);
        }

        @Override
        public void refreshData(ArrayList<NearCompanyEntity.EntityBean.CompanyListBean> intlist, int position) {
            super.refreshData(intlist, position);
            // Opens the shop detail page with this card's shopInfoId.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), NewShopInfoDetilsActivity.class);
                    intent.putExtra("shopInfoId", intlist.get(position).getShop().getShopInfoId());
                    startActivity(intent);
                }
            });
            // Picture from the fixed image prefix plus the company thumbnail path.
            MyGlideImageLoader.getInstance().displayImage(getActivity(), "http://app.postsite.example/" + intlist.get(position).getShop().getCompanyThumbnail(), company_pic);
            company_name.setText(intlist.get(position).getShop().getShopInfoName());
            // For example, distanceDisplay "1.2km" and productNum 8 give "1.2km  共8个产品服务".
            company_detail.setText(intlist.get(position).getDistanceDisplay() + "  共" + intlist.get(position).getShop().getProductNum() + "个产品服务");
            // getPhoneList() must be non-null. INVISIBLE keeps the icon's space, so cards without
            // phones keep the same layout.
            if (intlist.get(position).getPhoneList().size() != 0) {
                call_phone.setVisibility(View.VISIBLE);
            } else {
                call_phone.setVisibility(View.INVISIBLE);
            }
            call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lists this company's numbers. Picking one leads to the confirmation dialog
                    // before any call is made.
                    dialog = new ListViewDialog(getActivity(), new ListViewDialog.onItemViewClickListener() {
                        @Override
                        public void onItemViewClick(String phoneNumber) {
                            RemindDiglog_For_Call(phoneNumber);
                        }
                    }, intlist.get(position).getPhoneList());
                    dialog.show();
                }
            });
        }
    }

    /**
     * Company request by coordinates. Both callbacks close the progress dialog first. A reply with
     * success and groups fills the list; success with zero groups shows ll_nodata; success false
     * changes nothing; parse errors are logged.
     */
    public void getNearCompany(String longitude, String latitude) {
        OkHttpUtils
                .post()
                .url(URLConstant.getNearCompany())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                Gson gson = new Gson();
                                NearCompanyEntity nearCompanyEntity = gson.fromJson(response, NearCompanyEntity.class);
                                // getEntity() is used directly, so a success reply without entity
                                // throws into the catch.
                                if (nearCompanyEntity.getEntity().size() != 0) {
                                    ll_nodata.setVisibility(View.GONE);
                                    fillData(nearCompanyEntity);
                                } else {
                                    ll_nodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            Log.d("gfrhghrtg", e.toString());
                        }
                    }
                });
    }

    /**
     * Builds a new layout manager and a new adapter from the reply, so each reply replaces the
     * whole company list.
     */
    private void fillData(NearCompanyEntity nearCompanyEntity) {
        ArrayList<NearCompanyEntity.EntityBean> entityBeans = nearCompanyEntity.getEntity();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recycleview.setAdapter(new RecyclerViewAdapter(entityBeans, getContext()));
    }

    /**
     * Post request for tab 1 (type "3") or tab 2 (type "5"). The reply goes to the adapter of the
     * tab selected when it arrives, and is replaced or appended according to requestType.
     */
    public void getNear_buy_recruitment(String longitude, String latitude, String userId, String type, String currentPage) {
        OkHttpUtils
                .post()
                .url(URLConstant.getNear_buy_recruitment())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("userId", userId)
                .addParams("type", type)
                .addParams("currentPage", currentPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        Utils.exitProgressDialog(progressDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog closes on success and on failure, before any
                        // parsing.
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                Gson gson = new Gson();
                                NearBuyRecruitmentEntity nearBuyRecruitmentEntity = gson.fromJson(response, NearBuyRecruitmentEntity.class);
                                // The String parameter type shadows the field, so the tab is read
                                // as FoundFragment.this.type, the value current when the reply
                                // arrives.
                                if (FoundFragment.this.type == 1) {
                                    // An empty entity list marks load-more as ended and skips
                                    // fillData, so the list keeps what it showed before and
                                    // ll_nodata is not touched.
                                    if (nearBuyRecruitmentEntity != null && nearBuyRecruitmentEntity.getEntity().size() > 0) {
                                        ll_nodata.setVisibility(View.GONE);
                                        fillData(nearBuyRecruitmentEntity);
                                        // Marks the current load as finished after the data is in,
                                        // so the adapter can ask for the next page.
                                        rvAdapter.loadMoreComplete();
                                    } else {
                                        rvAdapter.loadMoreEnd();
                                    }
                                } else if (FoundFragment.this.type == 2) {
                                    // Same handling for tab 2 with rvAdapter1.
                                    if (nearBuyRecruitmentEntity != null && nearBuyRecruitmentEntity.getEntity().size() > 0) {
                                        ll_nodata.setVisibility(View.GONE);
                                        fillData(nearBuyRecruitmentEntity);
                                        rvAdapter1.loadMoreComplete();
                                    } else {
                                        rvAdapter1.loadMoreEnd();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                });
    }

    /**
     * Normal mode replaces the active tab's list and more mode appends to it. When type is 0
     * neither post adapter is changed.
     */
    private void fillData(NearBuyRecruitmentEntity nearBuyRecruitmentEntity) {
        List<NearBuyRecruitmentEntity.EntityBean> entityBeans = nearBuyRecruitmentEntity.getEntity();
        if (requestType == normal) {
            if (type == 1) {
                rvAdapter.setNewData(entityBeans);
            } else if (type == 2) {
                rvAdapter1.setNewData(entityBeans);
            }
        } else if (requestType == more) {
            if (type == 1) {
                rvAdapter.addData(entityBeans);
            } else if (type == 2) {
                rvAdapter1.addData(entityBeans);
            }
        }
    }

    /**
     * Builds the share thumbnail off the main thread. url is either a drawable id (int) or a full
     * image URL (String); getUrlImage receives both as Object. shareBitmap is written later on the
     * worker thread. The share options use whatever it holds when tapped, which is null (no
     * picture) if loading has not finished; a load started by an earlier call does not overwrite
     * it. Each call starts a new HandlerThread.
     */
    public void makeShareBitMap(Object url) {
        // Cleared first so a tap before this load finishes shares no picture instead of the
        // previous post's picture.
        shareBitmap = null;

        // A new thread for each call. Its looper ends after one message.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        // The handler runs on the new thread, so the image load below stays off the main thread.
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 处理消息
                Bitmap bitmap = mBitmapUtils.getUrlImage(getActivity(), url, 20);
                // For example, if a second tap started thread B before thread A finished, the
                // field now holds B and A's bitmap is dropped.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper ends this thread after its single message.
                getLooper().quit();
            }
        };

        // One empty message starts the single load.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * True when either the GPS provider or the network provider is enabled.
     */
    public boolean gpsIsOpen(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkStatus = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gpsStatus || networkStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without fine location permission it only shows ll_nodata and sends no request.
        int isLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (isLocationPermission != PackageManager.PERMISSION_GRANTED) {
            ll_nodata.setVisibility(View.VISIBLE);
        } else if (!gpsIsOpen(getActivity())) {
            if ((type == 0) || (type == 1) || (type == 2)) {

            } else {
                ToastUtil.show(getActivity(), "请手动开启定位服务");
            }
        } else {
            // Tabs 1 and 2 reload page 1 and the reply replaces the list, as selecting the tab does.
            currentPage = 1;
            requestType = normal;
            // Tab 0 asks for a new reading. The company request starts from the listener once a
            // result arrives.
            if(type==0){
                Utils.showProgressDialog(progressDialog);
                initClientOption();
                initLocationListener();
                //设置定位监听
                aMapLocationClient.setLocationListener(aMapLocationListener);
                //设置定位参数
                aMapLocationClient.setLocationOption(aMapLocationClientOption);
                //启动定位
                aMapLocationClient.startLocation();
            }else if(type==1){
                // Reloads with the stored coordinates.
                Utils.showProgressDialog(progressDialog);
                getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "3",  currentPage + "");
            }else if(type==2){
                // Tab 2 reloads its first page with type "5" and the stored coordinates.
                Utils.showProgressDialog(progressDialog);
                getNear_buy_recruitment(longitude + "", latitude + "", currentuserId, "5", currentPage + "");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        rl_publish_recruitment.setVisibility(View.GONE);
        if (!hidden) {
            int isLocationPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (isLocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (getActivity() != null) {
                    // Same non-cancellable permission dialog as the relocate button: the negative
                    // button sends a local broadcast, and the positive one opens app settings.
                    new LocationDialog(getContext()).builder().setCancelable(false).setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("android.intent.action.BROADCAST_shouye");
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.show(getActivity(), "请手动开启位置权限");
                            getAppDetailSettingIntent(getContext());
                        }
                    }).show();
                }
            } else {
                boolean gpsIsOpen = gpsIsOpen(getActivity());
                if (!gpsIsOpen) {
                    // Location services are off: a toast is shown and no request is sent.
                    ToastUtil.show(getActivity(), "请手动开启定位服务");
                } else {
                    //每次显示时重新定位
                    if(type==0){
                        // Tab 0 shows the progress dialog and relocates. Tabs 1 and 2 keep their
                        // lists here.
                        Utils.showProgressDialog(progressDialog);
                        //初始化定位参数
                        initClientOption();
                        initLocationListener();
                        //设置定位监听
                        aMapLocationClient.setLocationListener(aMapLocationListener);
                        //设置定位参数
                        aMapLocationClient.setLocationOption(aMapLocationClientOption);
                        //启动定位
                        aMapLocationClient.startLocation();
                    }
                }
            }
        }
    }
    /**
     * Opens this app's system settings page so the user can grant location permission by hand.
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // API 9 and later: the app details settings action with a package: URI for this app.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // API 8 and earlier: the installed-app details screen, with the package name passed as
            // an extra.
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        // The intent opens whichever screen was chosen above.
        startActivity(localIntent);
    }
}
