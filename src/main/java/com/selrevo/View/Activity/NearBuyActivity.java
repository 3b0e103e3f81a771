/*
 * Shows a paged list of nearby posts of one kind, chosen by the "type" extra ("3" or "5"), fetched
 * from the server for a coordinate that is either passed in the intent or taken from a single AMap
 * location fix. onCreate wires the views and then does one of two things: it requests page 1 at
 * once, or it checks the permission and location providers, starts the fix, and lets the location
 * callback make the request. getNear_buy_recruitment hands each parsed page to fillData, which
 * replaces or appends adapter data according to requestType. The fields longitude, latitude,
 * currentPage and requestType are shared by the load-more listener, the location callback and the
 * network callbacks, so later pages reuse the coordinate of the first. RvAdapter binds each row
 * with share, like and detail actions, and nests a GridAdapter1 for up to four thumbnails; coming
 * back from the detail screen with result 303 re-reads that post's counts.
 */
package com.selrevo.View.Activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.BaseHolder;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.NearBuyRecruitmentEntity;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.ReleasePostActivity;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NearBuyActivity extends BaseActivity {


    /**
     * Set to the title that matches type in onCreate.
     */
    @BindView(R.id.modular_title)
    TextView modular_title;
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Publish entry; onCreate shows it only for type "5".
     */
    @BindView(R.id.rl_publish_recruitment)
    RelativeLayout rl_publish_recruitment;
    /**
     * Shown inside the no-data panel when no coordinate could be obtained; clicking it retries
     * permission, provider and location in that order.
     */
    @BindView(R.id.shuokanfa)
    TextView shuokanfa;
    @BindView(R.id.recycleview_buy)
    RecyclerView recycleview_buy;
    /**
     * Shown in place of rl when there is no data or no location, and hidden again by a successful
     * page-1 response.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Hidden whenever the no-location message is shown, so only shuokanfa's prompt remains in the
     * panel.
     */
    @BindView(R.id.tv1)
    TextView tv1;

    Unbinder unbinder;

    /**
     * Created in onCreate with null data, so the list starts empty until the first page arrives.
     */
    private RvAdapter rvAdapter;

    /**
     * Replaced by each initPressDialog call; the location callback and both network callbacks
     * dismiss it.
     */
    private PressDialog pressDialog;
    /**
     * Comes from LocalStore and is read for "userid" here and again when sharing.
     */
    private SharedPreferences sharedPreferences;

    private AMapLocationClientOption aMapLocationClientOption;
    private AMapLocationListener aMapLocationListener;

    /**
     * Defaults to "0" when no id is stored, and is sent as userId on every list and like request.
     */
    private String currentuserId;
    /**
     * Only "3" and "5" change the title and publish button; any other value leaves them as laid
     * out.
     */
    private String type;
    private Tencent mTencent;
    private WXShare wxShare;
    /**
     * Filled by basicParamInit and used to size each thumbnail to a fifth of the screen width.
     */
    private int screenWidth;

    /**
     * Shared coordinate that every list request uses; set from the intent or from the location
     * fix.
     */
    private double latitude;
    private double longitude;

    /**
     * Returns an empty name for any type other than "3" or "5".
     */
    @Override
    protected String getPageName() {
        String pageName = "";
        if (type.equals("3")) {
            pageName = "附近求购";
        } else if (type.equals("5")) {
            pageName = "附近招聘";
        }
        return pageName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_buy;
    }

    /**
     * Setup order matters: screen width and view binding come before anything that reads them, and
     * type is read before the title and the request depend on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any thumbnail holder is built, because ItemViewHolder2 divides
        // screenWidth.
        basicParamInit();

        // Used later for the QQ and QQ Zone share targets.
        mTencent = TencentUtil.newInstance(this);

        //初始化微信分享
        wxShare = new WXShare(this);
        //将应用的appId注册到微信
        wxShare.regToWx();

        // Binding comes before the first use of any @BindView field below.
        unbinder = ButterKnife.bind(this);

        //获取用户缓存数据
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // "0" stands in for a missing id in the request parameters.
        currentuserId = sharedPreferences.getString("userid", "0");

        //获取参数
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // A default of 0 marks "no coordinate passed", which the check further down relies on.
        double longitude = intent.getDoubleExtra("longitude", 0);
        double latitude = intent.getDoubleExtra("latitude", 0);
        //加载更多时使用同一坐标
        this.longitude = longitude;
        // The fields, not these locals, are what the load-more listener reads.
        this.latitude = latitude;

        //区分页面
        if (type.equals("3")) {
            modular_title.setText("附近求购");
            rl_publish_recruitment.setVisibility(View.GONE);
        } else if (type.equals("5")) {
            modular_title.setText("附近招聘");
            rl_publish_recruitment.setVisibility(View.VISIBLE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // RvAdapter's constructor ignores this layout argument and always passes item_type_post.
        rvAdapter = new RvAdapter(R.layout.item_type_post, null);

        recycleview_buy.setLayoutManager(new LinearLayoutManager(this));
        recycleview_buy.setAdapter(rvAdapter);

        // Load-more appends: requestType switches fillData to addData, and the page is bumped
        // before the call. For example, after page 1, scrolling to the end asks for page 2; if
        // that fails, onError rolls currentPage back to 1 so the retry asks for 2 again.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                //	此处+1
                currentPage ++;
                getNear_buy_recruitment("" + NearBuyActivity.this.longitude, "" + NearBuyActivity.this.latitude, currentuserId, type, "" + currentPage);
            }
        }, recycleview_buy);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold EntityBean items, so the cast matches the adapter's data type.
                NearBuyRecruitmentEntity.EntityBean entityBean = (NearBuyRecruitmentEntity.EntityBean) adapter.getData().get(position);
                //跳转到帖子详情页面
                Intent intent = new Intent(NearBuyActivity.this, NewBrowsePostActivity.class);
                intent.putExtra("postId", entityBean.getPost().getPostId());
                // comeStyle is true for a tap on the row and false for the comment button; request
                // code 101 is what onActivityResult checks.
                intent.putExtra("comeStyle", true);
                startActivityForResult(intent, 101);
            }
        });

        // An exact longitude of 0 from the intent is treated as "not passed", so the activity
        // locates the device itself.
        if (longitude == 0) {
            //校验app权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without fine location permission no fix is attempted; the no-data panel with the
                // shuokanfa retry prompt replaces the list.
                ToastUtil.show(this, "请开启位置权限");

                ll_nodata.setVisibility(View.VISIBLE);
                rl.setVisibility(View.GONE);

                tv1.setVisibility(View.GONE);
                shuokanfa.setVisibility(View.VISIBLE);

            } else {
                //调到此处说明已有定位权限
                if (!gpsIsOpen(this)) {
                    // gpsIsOpen passes if either GPS or network location is on; this branch runs
                    // only when both are off.
                    ToastUtil.show(this, "请手动开启定位服务");

                    ll_nodata.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.GONE);

                    tv1.setVisibility(View.GONE);
                    shuokanfa.setVisibility(View.VISIBLE);
                } else {
                    //调到此处说明已打开gps定位，已经有了定位权限
                    initPressDialog();

                    // The option, the listener and a fresh client must all exist before they are
                    // applied to the client and startLocation is called below.
                    initClientOption();

                    initLocationListener();
                    //将配置应用于客户端
                    aMapLocationClient.setLocationListener(aMapLocationListener);
                    //将配置应用于客户端
                    aMapLocationClient.setLocationOption(aMapLocationClientOption);
                    //启动定位
                    aMapLocationClient.startLocation();
                }
            }
        } else {
            // A coordinate was passed, so page 1 is requested at once; currentPage is still 1 and
            // requestType is normal, so fillData replaces the data.
            initPressDialog();
            //刷新数据
            getNear_buy_recruitment("" + longitude, "" + latitude, currentuserId, type, "" + currentPage);
        }


        // Opens the post editor with circleId "0", type "JOB" and the nearby-recruitment flag.
        rl_publish_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到发帖页面
                Intent intent = new Intent(NearBuyActivity.this, ReleasePostActivity.class);
                intent.putExtra("circleId", "0");
                intent.putExtra("type", "JOB");
                intent.putExtra("isNearRecruitment", true);
                startActivity(intent);
            }
        });

        // Runs the same check chain as onCreate. The no-data panel stays up until a page-1
        // response with a non-null body hides it.
        shuokanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验app权限
                if (ContextCompat.checkSelfPermission(NearBuyActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show(NearBuyActivity.this, "请开启位置权限");
                } else {
                    //调到此处说明已有定位权限
                    if (!gpsIsOpen(NearBuyActivity.this)) {
                        ToastUtil.show(NearBuyActivity.this, "请手动开启定位服务");
                    } else {
                        //调到此处说明已打开gps定位，已经有了定位权限
                        initPressDialog();

                        initClientOption();

                        initLocationListener();
                        //将配置应用于客户端
                        aMapLocationClient.setLocationListener(aMapLocationListener);
                        //将配置应用于客户端
                        aMapLocationClient.setLocationOption(aMapLocationClientOption);
                        //启动定位
                        aMapLocationClient.startLocation();

                    }
                }
            }
        });

    }

    private void initPressDialog() {
        // Each call builds and shows a new dialog that cannot be closed by an outside tap.
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the release of a non-repeated back press, so one press finishes the
                // activity once; returning false leaves the key to the dialog's own handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getRepeatCount() == 0) {
                    //实现监听返回键后 需要的方法。
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }


    /**
     * 判断系统定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public boolean gpsIsOpen(final Context context) {
        // These starting values are overwritten by the two provider checks below.
        boolean gpsStatus = true;
        boolean networkStatus = true;
        final LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(LOCATION_SERVICE);
        //gps定位是否打开 网络定位是否打开
        gpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);//判断GPS是否正常启动
        networkStatus = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);//判断网络是否正常启动
        // Either provider counts, so a device with only network location enabled still passes.
        if (gpsStatus || networkStatus) {
            return true;
        } else {
            return false;
        }
    }


    //初始化AMapLocationClientOption对象
    private void initClientOption() {
        //初始化AMapLocationClientOption对象
        aMapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        aMapLocationClientOption.setOnceLocation(true);
        //单位是毫秒
        aMapLocationClientOption.setInterval(2000);
        //设置是否返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        //设置是否强制刷新WIFI
        aMapLocationClientOption.setWifiActiveScan(false);
        //设置是否允许模拟位置，不允许模拟位置
        aMapLocationClientOption.setMockEnable(false);
        //单位是毫秒
        aMapLocationClientOption.setHttpTimeOut(20000);
        //开启缓存机制
        aMapLocationClientOption.setLocationCacheEnable(true);
    }

    //初始化定位
    private void initLocationListener() {
        // 隐私合规检查
        AMapLocationClient.updatePrivacyShow(context, true, true);
        // Both privacy flags are set before a client is constructed further down in this method.
        AMapLocationClient.updatePrivacyAgree(context, true);

        // Retries from shuokanfa build a new client each time, so the earlier one is destroyed
        // first and does not keep running.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
        try {
            // If construction throws, only the stack trace is printed and the field keeps its
            // earlier value.
            aMapLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化定位回调函数
        aMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 is treated as a fix. A null result or any other code sends
                    // no request; any other code closes the loading dialog.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。


                        latitude = aMapLocation.getLatitude();//获取纬度
                        // The fix is stored in the shared fields so that later load-more requests
                        // reuse it; the request uses whatever currentPage holds at that moment.
                        longitude = aMapLocation.getLongitude();//获取经度
                        getNear_buy_recruitment("" + longitude, "" + latitude, currentuserId, type, "" + currentPage);
                    } else {
                        pressDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * Both are replaced on every makeShareBitMap call; the thread field is volatile so the worker
     * thread sees the latest value.
     */
    private Handler workHandler;
    private volatile HandlerThread mHandlerThread;

    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Width in pixels of the default display.
        screenWidth = metric.widthPixels;
    }

    /**
     * 附近求购招聘接口
     *
     * @param longitude   经度
     * @param latitude    纬度
     * @param currentuser 当前用户id
     * @param type        类型
     */
    public void getNear_buy_recruitment(String longitude, String latitude, String currentuser, String type, final String currentPage) {
        // POSTs five string form fields: longitude, latitude, userId, type and currentPage. The
        // currentPage parameter is the string form used for the page-1 check, while the int field
        // of the same name is what load-more rolls back.
        OkHttpUtils
                .post()
                .url(URLConstant.getNear_buy_recruitment())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .addParams("userId", currentuser)
                .addParams("type", type)
                .addParams("currentPage", currentPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // Dismissed on every failure. For a first-page failure nothing else
                        // changes, so the list keeps whatever it showed before.
                        pressDialog.dismiss();
                        // Only a load-more failure rolls the page back and marks the adapter's
                        // footer as failed, so a further load-more asks for the same page again.
                        if (requestType == more) {
                            NearBuyActivity.this.currentPage--;
                            rvAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so a body that fails to parse still closes the
                        // dialog; the exception is swallowed by the catch at the end.
                        pressDialog.dismiss();
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing else happens and the adapter's load
                            // state is left as it was.
                            if (success) {
                                Gson gson = new Gson();
                                NearBuyRecruitmentEntity nearBuyRecruitmentEntity = gson.fromJson(response, NearBuyRecruitmentEntity.class);

                                // Only page "1" toggles the no-data panel, and a non-null body
                                // hides it even when its list is empty; in that case loadMoreEnd
                                // below then ends paging.
                                if (currentPage.equals("1")) {
                                    if (nearBuyRecruitmentEntity == null) {
                                        //显示nodata
                                        ll_nodata.setVisibility(View.VISIBLE);
                                        rl.setVisibility(View.GONE);
                                    } else {
                                        //隐藏nodata
                                        ll_nodata.setVisibility(View.GONE);
                                        rl.setVisibility(View.VISIBLE);
                                    }
                                }

                                // A non-empty page is added and the footer is reset for the next
                                // load-more; an empty or null page calls loadMoreEnd, which stops
                                // further load-more requests.
                                if (nearBuyRecruitmentEntity != null && nearBuyRecruitmentEntity.getEntity().size() > 0) {
                                    //初始化recycleview
                                    fillData(nearBuyRecruitmentEntity);
                                    //此处需要重置状态
                                    rvAdapter.loadMoreComplete();
                                } else {
                                    rvAdapter.loadMoreEnd();
                                }

                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * Starts as normal (101), which makes fillData replace the data; the load-more listener sets
     * it to more (102), which makes fillData append.
     */
    int requestType = 101;
    private final int normal = 101;
    private final int more = 102;
    /**
     * One-based page number, sent as a string; page 1 is the only value that controls the no-data
     * panel.
     */
    private int currentPage = 1;

    //填充数据
    private void fillData(NearBuyRecruitmentEntity nearBuyRecruitmentEntity) {
        List<NearBuyRecruitmentEntity.EntityBean> entityBeanList = nearBuyRecruitmentEntity.getEntity();
        // setNewData replaces the whole list, while addData appends the new page after the rows
        // already shown.
        if (requestType == normal) {
            rvAdapter.setNewData(entityBeanList);
        } else if (requestType == more) {
            rvAdapter.addData(entityBeanList);
        }

    }

    /**
     * Binds post rows. Type 1 shows only the industry section; types 2 to 5 get the full card with
     * media, location, share, comment and like actions. Other types change no visibility, so they
     * keep whatever a recycled row last showed.
     */
    class RvAdapter extends BaseQuickAdapter<NearBuyRecruitmentEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<NearBuyRecruitmentEntity.EntityBean> data) {
            // The layoutResId argument is not used; item_type_post is always passed up.
            super(R.layout.item_type_post, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearBuyRecruitmentEntity.EntityBean item) {
            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            //分类信息ll
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            // Type 1 only swaps section visibility; none of the card fields are bound for it.
            if (item.getPost().getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);


            } else if (item.getPost().getType() == 2 || item.getPost().getType() == 3 || item.getPost().getType() == 4 || item.getPost().getType() == 5) {

                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

                ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
                ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
                //vip标志
                if (item.getPost().isVip()) {
                    iv_vip_logo1.setVisibility(View.VISIBLE);
                    iv_vip_logo2.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_logo1.setVisibility(View.GONE);
                    iv_vip_logo2.setVisibility(View.GONE);
                }

                //置顶标志
                ImageView top_place = helper.getView(R.id.top_place);
                //发帖人头像
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                //昵称
                TextView nickname = helper.getView(R.id.nickname);
                //时间
                TextView release_time = helper.getView(R.id.release_time);
                //内容
                TextView tv_text = helper.getView(R.id.tv_text);
                //内容图片
                RecyclerView item_recyclerview = helper.getView(R.id.item_recyclerview);

                //位置信息
                LinearLayout ll_positionName = helper.getView(R.id.ll_positionName);
                TextView tv_positionName = helper.getView(R.id.tv_positionName);

                //转发分享
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);

                //评论跳转
                LinearLayout ll_comments = helper.getView(R.id.ll_comments);

                //点赞
                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                TextView tv_comments = helper.getView(R.id.tv_comments);
                ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);

                //发帖人组织背景
                RelativeLayout rl = helper.getView(R.id.rl);
                //发帖人组织名称
                TextView tv_orgLogo = helper.getView(R.id.tv_orgLogo);


                //发帖人组织背景
                if (!TextUtils.isEmpty(item.getOrgName())) {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.VISIBLE);
                    //发帖人组织名称
                    if (item.getOrgName().length() > 4) {
                        // Organization names longer than four characters are cut to the first
                        // four, so a six-character name shows its first four.
                        tv_orgLogo.setText(item.getOrgName().substring(0, 4));
                    } else {
                        tv_orgLogo.setText(item.getOrgName());
                    }
                } else {
                    rl.setBackgroundResource(R.drawable.shape_circle_round_biaoshi1);
                    tv_orgLogo.setVisibility(View.GONE);
                }


                // isJing 0 hides the badge and 1 shows it; other values leave the recycled row's
                // state.
                if (item.getPost().getIsJing() == 0) {
                    //隐藏精帖标志
                    top_place.setVisibility(View.GONE);
                } else if (item.getPost().getIsJing() == 1) {
                    //显示精帖标志
                    top_place.setVisibility(View.VISIBLE);
                }
                //发帖人头像
                MyGlideImageLoader.getInstance().displayImage("https://app.market.example/" + item.getPost().getUserImg(), R.mipmap.blue_logo, sendUserPic);
                //昵称
                if (!TextUtils.isEmpty(item.getPost().getShowName())) {
                    // Empty values are written as "" so a recycled row does not keep the previous
                    // post's text.
                    nickname.setText(item.getPost().getShowName());
                } else {
                    nickname.setText("");
                }
                //时间
                if (!TextUtils.isEmpty(item.getPost().getCreateTime())) {
                    release_time.setText(item.getPost().getCreateTime());
                } else {
                    release_time.setText("");
                }

                //内容
                if (!TextUtils.isEmpty(item.getPost().getPostText())) {
                    tv_text.setVisibility(View.VISIBLE);
                    // The paragraph boundary "</p><p>" must be replaced before the bare tags are
                    // stripped. For example, "<p>a</p><p>b</p>" becomes "<p>a\nb</p>" and then
                    // "a\nb"; stripping the tags first would lose the line break.
                    tv_text.setText(item.getPost().getPostText().replaceAll("</p><p>", "\n").replaceAll("<p>", "").replaceAll("</p>", ""));
                } else {
                    tv_text.setVisibility(View.GONE);
                }

                // The image list is expected to be non-null; an empty list hides the grid.
                if (item.getPost().getImgList().size() == 0) {
                    item_recyclerview.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();
                    // The full list is serialized here, before any trimming, so the viewer opened
                    // from a thumbnail receives every item.
                    String jsonStr = gson.toJson(item.getPost().getImgList());
                    item_recyclerview.setVisibility(View.VISIBLE);
                    item_recyclerview.setNestedScrollingEnabled(false);
                    // Four columns, matching the four-thumbnail cap below.
                    item_recyclerview.setLayoutManager(new GridLayoutManager(NearBuyActivity.this, 4));

                    if (item.getPost().getImgList().size() <= 4) {
                        //小于等于4张图片不做处理
                        item_recyclerview.setAdapter(new GridAdapter1(item.getPost().getImgList(), item.getPost().getImgList().size(), jsonStr, item.getPost().getPostId(), NearBuyActivity.this));
                    } else if (item.getPost().getImgList().size() > 4) {

                        // Only the first four items are shown, but the full count is passed as
                        // num. With 7 images, four thumbnails appear and the fourth gets the
                        // "查看+3" overlay.
                        item_recyclerview.setAdapter(new GridAdapter1(item.getPost().getImgList().subList(0, 4), item.getPost().getImgList().size(), jsonStr, item.getPost().getPostId(), NearBuyActivity.this));
                    }

                }

                //位置信息
                if (!TextUtils.isEmpty(item.getDistanceDisplay())) {
                    ll_positionName.setVisibility(View.VISIBLE);
                    // The distance text is shown after the "距你" prefix; an empty value hides the
                    // location row.
                    tv_positionName.setText("距你" + item.getDistanceDisplay());
                } else {
                    ll_positionName.setVisibility(View.GONE);
                }

                //转发分享
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    // The preview image is fetched on a worker thread by makeShareBitMap, so a
                    // share target picked before it finishes sends shareBitmap as null.
                    @Override
                    public void onClick(View v) {
                        // The URL is final so the share popup listener can pass it to QQ. It stays
                        // null when there are no images, when a video has no poster (both share the
                        // app's logo) or the media type is neither IMAGE nor VIDEO.
                        final String imageUrl;

                        if (item.getPost().getImgList().size() == 0) {
                            /////////默认的图标分享
                            imageUrl = null;
                            makeShareBitMap(R.mipmap.applet_log);
                        } else if (item.getPost().getImgList().get(0).getMediaType().equals("IMAGE")) {
                            /////////采用哪张图片分享
                            imageUrl = "https://app.market.example/" + item.getPost().getImgList().get(0).getUrl();
                            makeShareBitMap(imageUrl);
                        } else if (item.getPost().getImgList().get(0).getMediaType().equals("VIDEO")) {
                            /////////采用哪张图片分享
                            if (TextUtils.isEmpty(item.getPost().getImgList().get(0).getPoster())) {
                                imageUrl = null;
                                makeShareBitMap(R.mipmap.applet_log);
                            } else if (item.getPost().getImgList().get(0).getPoster().contains("https")) {
                                // A poster containing "https" is used as given; any other
                                // non-empty poster is treated as a path on the app's server.
                                imageUrl = item.getPost().getImgList().get(0).getPoster();
                                makeShareBitMap(imageUrl);
                            } else {
                                imageUrl = "https://app.market.example/" + item.getPost().getImgList().get(0).getPoster();
                                makeShareBitMap(imageUrl);
                            }
                        } else {
                            // Media types other than IMAGE and VIDEO start no bitmap fetch, so
                            // shareBitmap stays as the last call left it.
                            imageUrl = null;
                        }

                        // The stored id falls back to Constant.USER_DEFULT, and a null is turned
                        // into "0" for the share links.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }

                        final String finalUserid = userid;
                        // Path of the post's detail page inside the mini program, used only for
                        // the WeChat mini program share.
                        final String shareUrl = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPost().getPostId());
                        // A new popup is built for each share click and anchored to the bottom of
                        // this row's card.
                        shareDialog = new PopupShare(NearBuyActivity.this);
                        shareDialog.showAtLocation(supply_demand_dating_recruitment_ll,
                                Gravity.BOTTOM, 0, 0);
                        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                // The branches are chosen by the id of the clicked share target.
                                switch (v.getId()) {
                                    case R.id.lly_share_wx:
                                        String title = item.getPost().getPostText();
                                        if (!TextUtils.isEmpty(title)) {

                                            // Two adjacent tags are replaced by a comma and any
                                            // remaining tags are removed, so the title is plain
                                            // text; the bitmap sent is whatever shareBitmap holds
                                            // at tap time.
                                            wxShare.shareApplet(shareUrl, title.replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", ""), shareBitmap);
                                            shareDialog.dismiss();
                                        } else {
                                            title = "";
                                            wxShare.shareApplet(shareUrl, title, shareBitmap);
                                            shareDialog.dismiss();
                                        }
                                        break;
                                    case R.id.lly_share_friend:
                                        // Moments shares a web link from getShareUrl rather than
                                        // the mini program path.
                                        String shareUrlfriend = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                        //朋友圈分享
                                        String externalTitle;
                                        if (!TextUtils.isEmpty(item.getPost().getPostText())) {
                                            externalTitle = item.getPost().getPostText().replaceAll("(<.+?>){2}", "，").replaceAll("<.+?>", "");
                                            wxShare.wx_share(shareUrlfriend, externalTitle, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        } else {
                                            externalTitle="";
                                            wxShare.wx_share(shareUrlfriend, externalTitle, shareBitmap, "", 1);
                                            shareDialog.dismiss();
                                        }

                                        break;
                                    case R.id.lly_share_link:
                                        // Copies the same web link to the system clipboard and
                                        // confirms with a toast.
                                        String shareUrlLink = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        //将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", shareUrlLink);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(NearBuyActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        String shareUrlQQ = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                        //QQ
                                        String titleQd = item.getPost().getPostTitle();
                                        // QQ takes the post title and the raw post text; imageUrl
                                        // is null when no preview was chosen.
                                        String contentQd = item.getPost().getPostText();
                                        mTencent.shareToQQ(NearBuyActivity.this, TencentUtil.getShareQQParam(shareUrlQQ, titleQd, contentQd, imageUrl), new TencentUtil.DefaultUiListener(context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qzone:
                                        String shareUrlQzone = URLConstant.getShareUrl(String.valueOf(item.getPost().getPostId()), finalUserid, "post");
                                        //QQ空间
                                        String titleKj = item.getPost().getPostTitle();
                                        String contentKj = item.getPost().getPostText();
                                        // QQ Zone uses the same title, text and image as the QQ
                                        // case.
                                        mTencent.shareToQzone(NearBuyActivity.this, TencentUtil.getShareQZoneParam(shareUrlQzone, titleKj, contentKj, imageUrl), new TencentUtil.DefaultUiListener(context));
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        // Cancel only closes the popup; no share is made.
                                        shareDialog.dismiss();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                });

                //评论
                if (item.getPost().getCommentNum() == 0) {
                    // A count of zero shows the word "评论" instead of a number.
                    tv_comments.setText("评论");
                } else {
                    tv_comments.setText(item.getPost().getCommentNum() + "");
                }
                // Opens the same detail screen as a row tap, but with comeStyle false; request
                // code 101 brings its result back to onActivityResult.
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到帖子详情页面
                        Intent intent = new Intent(NearBuyActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPost().getPostId());
                        intent.putExtra("comeStyle", false);
                        startActivityForResult(intent, 101);
                    }
                });

                //点赞
                if (item.getPost().getPraiseNum() == 0) {
                    // The count text must always be a plain integer, because the like handler
                    // parses it back.
                    fabulousTotalNum.setText("0");
                } else {
                    fabulousTotalNum.setText(item.getPost().getPraiseNum() + "");
                }
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                //是否点赞
                if (item.getPost().isPraised()) {
                    //已点赞显示红色icon
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else {
                    //未点赞显示灰色icon
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // These final copies are captured by the click listener; the tag set on view2
                // tells the response whether the row still shows this post.
                final ImageView view1 = postFabulousImg;
                final TextView view2 = fabulousTotalNum;
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is refreshed locally before the request is sent; its image
                        // changes only after the server replies.
                        view1.refreshDrawableState();
                        // A GET to the like endpoint with the user and post ids; each call toggles
                        // the like.
                        OkHttpUtils
                                .get()
                                .url(URLConstant.pointPriasePost(currentuserId, item.getPost().getPostId()))
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // On failure only a log line is written, and the icon and
                                        // count stay as they were.
                                        Log.e("TAG", "提交订单联网失败==" + e);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            boolean success = jsonObject.getBoolean("success");
                                            // The entity is read before success is checked, so a
                                            // body without it throws and is caught below, even
                                            // when success is false.
                                            JSONObject entity = jsonObject.getJSONObject("entity");
                                            int isPostPraise = entity.getInt("isPostPraise");
                                            if (success) {
                                                //将刷新位置缓存到sp里面
                                                SharedPreferences sharedPreferences = getSharedPreferences("position", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.clear();
                                                editor.putInt("position", helper.getAdapterPosition());
                                                editor.commit();

                                                // The like call toggles on the server. An
                                                // isPostPraise of 1 is handled as an un-like, so the
                                                // icon turns grey and the count drops by one. Any
                                                // other value counts as a like. The count is parsed
                                                // back from the TextView, so that text must always
                                                // hold a plain integer. The post gets the same change,
                                                // so a rebind shows it; the views change only while
                                                // the row still shows this post.
                                                item.getPost().setPraised(isPostPraise != 1);
                                                item.getPost().setPraiseNum(item.getPost().getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                                if (view2.getTag() != item) {
                                                    return;
                                                }
                                                if (isPostPraise == 1) {
                                                    AnimatorUtil.cancleLike(view1, R.mipmap.icon_fabulous_gray);
                                                    // For example, a count of "5" becomes "4" on an
                                                    // un-like and "6" on a like.
                                                    view2.setText((String.valueOf(Integer.parseInt(view2.getText().toString()) - 1)));
                                                } else {
                                                    AnimatorUtil.goLike(view1, R.mipmap.give_like_press);
                                                    view2.setText((String.valueOf(Integer.parseInt(view2.getText().toString()) + 1)));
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

            }
        }
    }

    /**
     * Thumbnail grid for one post. intlist holds the items actually shown (at most four), num is
     * the post's total media count, and jsonStr is the full list passed to the viewer.
     */
    private class GridAdapter1 extends RecyclerView.Adapter<BaseHolder> {
        private List<NearBuyRecruitmentEntity.EntityBean.PostBean.ImgListBean> intlist;
        private Context context;
        private int num;
        private String jsonStr;
        private int postId;


        private GridAdapter1(List<NearBuyRecruitmentEntity.EntityBean.PostBean.ImgListBean> intlist, int num, String jsonStr, int postId, Context context) {
            super();
            this.intlist = intlist;
            this.context = context;
            this.num = num;
            this.jsonStr = jsonStr;
            this.postId = postId;
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell uses the item_imageview layout, built by ItemViewHolder2.
            return new ItemViewHolder2(R.layout.item_imageview, parent, viewType);
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            // The holder receives the whole shown list along with its position and picks its own
            // item from them.
            holder.refreshData(intlist, num, jsonStr, position, postId);

        }

        @Override
        public int getItemCount() {
            // A null list gives zero cells.
            if (intlist != null) {
                return intlist.size();
            }
            return 0;
        }
    }

    /**
     * Holder for one grid cell; it sizes the image and binds the item at its position.
     */
    private class ItemViewHolder2 extends BaseHolder<List<NearBuyRecruitmentEntity.EntityBean.PostBean.ImgListBean>> {
        private CustomRoundAngleImageView imageview_item;
        private TextView check_number;

        public ItemViewHolder2(int viewId, ViewGroup parent, int viewType) {
            super(viewId, parent, viewType);

            imageview_item = itemView.findViewById(R.id.imageview_item);
            check_number = itemView.findViewById(R.id.check_number);

            //计算item边长
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Square cells a fifth of the screen wide: a width of 1080 px gives 216 px per side.
            layoutParams.width = layoutParams.height = screenWidth / 5;
            imageview_item.setLayoutParams(layoutParams);
        }

        @Override
        public void refreshData(List<NearBuyRecruitmentEntity.EntityBean.PostBean.ImgListBean> intlist, int num, String jsonStr, int position, int postId) {
            super.refreshData(intlist, num, jsonStr, position, postId);

            // With four or fewer items no overlay is shown. With more, only the cell at index 3
            // gets the centre mark and the remaining count, for example "查看+3" for 7 items.
            if (num <= 4) {
                check_number.setVisibility(View.GONE);
            } else if (num > 4 && position == 3) {
                imageview_item.setCenterImgShow(true);
                check_number.setVisibility(View.VISIBLE);
                check_number.setText("查看+" + String.valueOf(num - 4));
            }


            // For images, the path segment postAppImage is swapped for poststaYasuo, and the
            // result is loaded from the app's server.
            if (intlist.get(position).getMediaType().equals("IMAGE")) {
                MyGlideImageLoader.getInstance().displayImage("https://app.market.example/" + intlist.get(position).getUrl().replace("postAppImage", "poststaYasuo"), imageview_item);

            } else if (intlist.get(position).getMediaType().equals("VIDEO")) {
                // A video without a poster loads nothing.
                if (TextUtils.isEmpty(intlist.get(position).getPoster()) || intlist.get(position).getPoster().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(intlist.get(position).getPoster(), imageview_item);

                } else {
                    // A poster path without "https" is prefixed with the server base, the same way
                    // it is done for sharing.
                    MyGlideImageLoader.getInstance().displayImage("https://app.market.example/" + intlist.get(position).getPoster(), imageview_item);

                }
            }

            imageview_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到详情中
                    Intent intent = new Intent(NearBuyActivity.this, PhotoVideoActivity.class);
                    // The viewer receives the full list's JSON and this cell's position. Because
                    // the shown items are the head of the full list, the position points to the
                    // same item in both.
                    intent.putExtra("ImgListBean", jsonStr);
                    intent.putExtra("currentPosition", position);
                    startActivity(intent);

                }
            });
        }

    }

    /**
     * The argument is either a drawable resource id or an image URL string. The bitmap is fetched
     * on a new HandlerThread and written to shareBitmap when it is ready, unless a later call has
     * started another; until then shareBitmap is null.
     */
    public void makeShareBitMap(Object url) {
        // Cleared first so no earlier post's bitmap is shared while the new one loads.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();

        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Blocking fetch, run on the worker thread so it does not hold up the UI.
                Bitmap bitmap = mBitmapUtils.getUrlImage(NearBuyActivity.this, url, 20);
                // Only the thread from the most recent call may store its bitmap; a slower fetch
                // started earlier drops its result.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Each thread handles one message and then stops its looper, so it does not
                // outlive the fetch.
                getLooper().quit();
            }
        };
        // The empty message is only a trigger; the url argument is captured by the handler.
        workHandler.sendEmptyMessage(0);
    }

    /**
     * Replaced on each share click; the item listener dismisses whichever popup is current.
     */
    private PopupShare shareDialog;
    /**
     * Written by the worker thread and read on the main thread when a share target is tapped.
     */
    private volatile Bitmap shareBitmap;


    /**
     * Stays null until the first location attempt creates a client.
     */
    private AMapLocationClient aMapLocationClient = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client if one was ever created.
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by both detail-screen launches; only result code 303
        // triggers a refresh, and in that case data is expected to carry "postId".
        if (requestCode == 101) {
            if (resultCode == 303) {
                String postId = data.getStringExtra("postId");
                getSinglePostViewNum(postId, currentuserId);

            }

        }
    }

    /*
     * 获取该帖子点赞 浏览 评论的总数
     * */
    private void getSinglePostViewNum(final String postId, String userId) {
        // GETs the latest comment, view and praise counts and the praised flag for one post.
        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Boolean success = jsonObject.getBoolean("success");
                    // The entity is read before success is checked, so a body without it throws
                    // and is caught below.
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    if (success) {
                        // Post ids are compared as strings, and only the first matching row is
                        // updated.
                        for (NearBuyRecruitmentEntity.EntityBean poBean : rvAdapter.getData()) {
                            if (String.valueOf(poBean.getPost().getPostId()).equals(postId)) {
                                int commentNum = entity.getInt("commentNum");
                                int viewNum = entity.getInt("viewNum");
                                int praiseNum = entity.getInt("praiseNum");
                                boolean Praised = entity.getBoolean("praised");
                                poBean.getPost().setCommentNum(commentNum);
                                poBean.getPost().setPraiseNum(praiseNum);
                                poBean.getPost().setPraised(Praised);
                                poBean.getPost().setViewNum(viewNum);
                                break;
                            }
                        }
                        // Runs after any success, even when no row matched; every visible row is
                        // rebound, which also refreshes the like tags.
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        Log.i("Log", "网络异常");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
