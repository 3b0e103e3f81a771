/*
 * Activity that shows a company's visitor records and potential customers, and lets the user share
 * the company. onCreate reads the intent extras, sets up two lists and starts three requests. The
 * first loads the visitor list, paged by a date cursor. The second loads the potential-customer
 * list, paged by page number; its first page also builds the two tabs. The third loads company
 * details that the share popup reads later. onResume refreshes the view counters and a VIP check,
 * and that check decides whether the tabbed content or the upgrade panel is shown. Tapping a row
 * can open company details, a contact dialog built from Base64-decoded phone and WeChat values, a
 * call prompt, or a member invitation.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.Contactdialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.MyVisitorsListEntity;
import com.selrevo.Entity.PotentialListEntity;
import com.selrevo.Entity.ShareAddEntity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.PopupShare;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.huawei.hms.common.util.Base64Utils;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVisitors1Activity extends BaseActivity {

    @BindView(R.id.iv_qianzaikehu_tankuang)
    ImageView iv_qianzaikehu_tankuang;
    @BindView(R.id.iv_qianzaikehu_tankuang1)
    ImageView iv_qianzaikehu_tankuang1;

    @BindView(R.id.ll000)
    LinearLayout ll000;
    @BindView(R.id.iv_qianzaikehu_zhuanfa)
    ImageView iv_qianzaikehu_zhuanfa;

    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.rv_qianzaikehu)
    RecyclerView rv_qianzaikehu;
    @BindView(R.id.rl_qianzaikehu)
    RelativeLayout rl_qianzaikehu;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.iv_kaitong_vip)
    ImageView iv_kaitong_vip;
    @BindView(R.id.ll)
    LinearLayout ll;



    @BindView(R.id.allPostListRv)
    RecyclerView allPostListRv;

    @BindView(R.id.ll1)
    LinearLayout ll1;
    private RvAdapter rvAdapter;
    private RvAdapter1 rvAdapter1;
    @BindView(R.id.ll_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_day_visitor)
    TextView tv_day_visitor;
    @BindView(R.id.tv_day_views)
    TextView tv_day_views;
    @BindView(R.id.tv_all_views)
    TextView tv_all_views;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private RvAdapter2 rvAdapter2;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tablayout_holder)
    CommonTabLayout commonTabLayout;
    /**
     * Filled with exactly two entries, for the visitor tab and then the potential tab, when the
     * first potential page arrives; it is then handed to commonTabLayout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"访客详情", "潜在客户"};
    /**
     * Index 0 of both icon arrays belongs to the visitor tab and index 1 to the potential tab,
     * matching the order in which potential adds the tab entities.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    /**
     * Read from stored preferences under "userid", defaulting to "0". It is sent as text to the
     * company and VIP requests and parsed to an int for the share record.
     */
    private String currentuserid;
    private static final String TAG = "FanJava";
    /**
     * Cursor for visitor paging: it holds the date of the last group received and is sent as
     * createTime on the next load-more. It stays empty until the first non-empty page arrives.
     */
    private String date = "";
    private final int normal = 101;//适配器普通模式----自带分页
    private final int more = 102;
    private boolean isMy;
    private String shopInfoName;
    private int shopInfoId;
    private int YSH_id;
    /**
     * Starts at normal, so the first visitor batch replaces the adapter data. The load-more
     * listener switches it to more and nothing switches it back, so every later batch is appended.
     */
    int requestType = normal;
    private final int normal1 = 101;//适配器普通模式----自带分页
    private final int more1 = 102;
    /**
     * Same scheme as requestType, applied to the potential-customer adapter in fillData1.
     */
    int requestType1 = normal1;
    private PopupShare shareDialog;
    private Tencent mTencent;
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * The current potential-customer page. It starts at 1.
     */
    private int currentPage = 1;
    private WXShare wxShare;
    /**
     * Written by the worker thread in makeShareBitMap and read on the main thread by the WeChat
     * share items, hence volatile.
     */
    private volatile Bitmap shareBitmap;
    private String companyThumbnail;
    /**
     * Owner user id of the shown company, taken from the company response. It stays 0 until that
     * response arrives, and ShareFunction compares it with currentuserid.
     */
    private int userId;
    private SharedPreferences sharedPreferences;
    /**
     * Replaced by the company response. Only its first entry matters: its person type decides
     * whether the share links carry cardOwnerId.
     */
    private List<CompanyEntity.EntityBean.PersonListBean> personListBeanList = new ArrayList<>();
    private String qrCode;
    /**
     * VIP flag of the company's shop from the company response; false until it arrives. It is
     * separate from the viewer's VIP flag checked in getVip.
     */
    private boolean vip;
    /**
     * Index of the selected tab: 0 for visitors, 1 for potential customers. getVip only rearranges
     * the panels while it is 0, so resuming on tab 1 leaves the layout alone.
     */
    private int positon = 0;
    private CheckPermissionManager manager;
    /**
     * Total count reported with a potential page. Only the first page uses it, to title the second
     * tab.
     */
    private int totalResultSize;


    @Override
    protected String getPageName() {
        return "我的访客";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_visitors1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every line below touches the injected views.
        ButterKnife.bind(this);
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        // Registration happens once here, before any WeChat share item in ShareFunction can be
        // tapped.
        wxShare.regToWx();//注册微信
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");//获得用户id
        Intent intent = getIntent();
        // Missing extras fall back to isMy true and 0 for both ids. shopInfoName and
        // companyThumbnail stay null when absent.
        isMy = intent.getBooleanExtra("isMy", true);
        YSH_id = intent.getIntExtra("YSH_id", 0);
        shopInfoId = intent.getIntExtra("shopInfoId", 0);
        shopInfoName = intent.getStringExtra("shopInfoName");
        companyThumbnail = intent.getStringExtra("companyThumbnail");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("访客记录");
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new RvAdapter(R.layout.item_visitors_list, null);
        allPostListRv.setAdapter(rvAdapter);
        // The adapter shows this view while its list is empty, for example when the first visitor
        // page comes back with no groups.
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_data_layout111, null);
        rvAdapter.setEmptyView(empty);
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switching to more before the request makes fillData append the result, and the
                // request sends the cursor saved from the previous page.
                requestType = more;
                getVisitorsList(shopInfoId, date);
            }
        }, allPostListRv);

        // The visitor pane starts visible and the potential pane hidden. getVip and the tab
        // listener may later swap them.
        ll1.setVisibility(View.VISIBLE);
        fl.setVisibility(View.GONE);

        // The first image reveals the second, and tapping the second hides it again, so the pair
        // works as an open/close toggle.
        iv_qianzaikehu_tankuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_qianzaikehu_tankuang1.setVisibility(View.VISIBLE);
            }
        });

        iv_qianzaikehu_tankuang1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_qianzaikehu_tankuang1.setVisibility(View.GONE);
            }
        });

        // An empty createTime asks for the newest visitors; requestType is still normal, so the
        // result replaces the list.
        getVisitorsList(shopInfoId,"");

        // Page 1 also builds the tab bar. Both success and error paths use rvAdapter2, which is
        // created just below, so it must exist before this response is handled.
        potential(shopInfoId,1);

        rv_qianzaikehu.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter2 = new RvAdapter2(R.layout.item_visitors111, null);
        rv_qianzaikehu.setAdapter(rvAdapter2);
        rvAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType1 = more1;
                // The page is advanced before the request. The error callback of potential steps
                // it back, so a failed page is fetched again on the next load-more.
                currentPage++;
                potential(shopInfoId,currentPage);
            }
        }, rv_qianzaikehu);

        iv_qianzaikehu_zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses currentuserid, which throws NumberFormatException if the stored id is not
                // numeric. shopInfoId is passed both as target and as target company.
                getShareAdd(Integer.valueOf(currentuserid), shopInfoId, Integer.valueOf(userId), shopInfoId, YSH_id, "COMPANY");
                // Uses the company thumbnail as the share image and an empty description. The
                // links built inside depend on what company has loaded so far.
                ShareFunction(String.valueOf(shopInfoId), shopInfoName, "", companyThumbnail, currentuserid);
            }
        });

        // Fills userId, personListBeanList, qrCode and vip for ShareFunction. A share tapped
        // before this returns sees the defaults: no QR code and links without cardOwnerId.
        company(shopInfoId);

    }

    /**
     * Records a share by posting the Gson-serialized ShareAddEntity as the request body. The
     * response is ignored and failures are only logged, so sharing goes ahead either way.
     */
    private void getShareAdd(int userId, int targetId, int targetUserId, int targetCompanyId, int targetOrgId, String shareType) {
        ShareAddEntity shareAddEntity = new ShareAddEntity(userId, targetId, targetUserId, targetCompanyId, targetOrgId, shareType);
        String s = new Gson().toJson(shareAddEntity);
        OkHttpUtils
                .postString()
                .url("https://app.bizhub.example/webapp/user/share/add")
                .content(s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Fetches company details for the viewing user. Parsing is unguarded, so a response without
     * entity or shopInfo throws inside the callback and leaves the previous values in place.
     */
    private void company(int shopInfoId) {
        OkHttpUtils.get()
                .url(URLConstant.company(shopInfoId))
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CompanyEntity companyEntity = gson.fromJson(response, CompanyEntity.class);
                        userId = companyEntity.getEntity().getShopInfo().getUserId();
                        personListBeanList = companyEntity.getEntity().getPersonList();
                        qrCode = companyEntity.getEntity().getShopInfo().getQrCode();
                        vip = companyEntity.getEntity().getShopInfo().isVip();

                    }
                });
    }

    /**
     * Builds the share targets and opens the share popup. It first starts loading the thumbnail
     * bitmap, then derives a mini-program path for WeChat and, per tapped item, a web link for QQ,
     * Qzone, WeChat moments-style sharing or the clipboard.
     */
    private void ShareFunction(String tagId, String shopInfoName, String description, String url, String cardOwnerId) {
        String newUrl;
        // A url containing "https" is used as is, and anything else is treated as a relative path:
        // "img/a.png" becomes the site root followed by "img/a.png".
        boolean contains = url.contains("https");
        if (contains) {
            newUrl = url;
        } else {
            newUrl = "https://app.bizhub.example/" + url;
        }

        // An empty thumbnail falls back to the bundled app logo resource, so makeShareBitMap
        // receives either an int resource id or a String url.
        if (TextUtils.isEmpty(url)) {
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(newUrl);
        }

        // Mini-program path. If the first person is MASTER, the card owner is appended: with tagId
        // "12" and owner "7" this gives "...?id=12&f=7". MEMBER or an empty list gives the id
        // only. Any other person type leaves it null.
        String url2 = null;
        if (personListBeanList.size() != 0) {
            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                url2 = "/pages/shop/company/company?id=" + tagId + "&" + "f=" + cardOwnerId;
            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                url2 = "/pages/shop/company/company?id=" + tagId;
            }
        } else {
            url2 = "/pages/shop/company/company?id=" + tagId;
        }


        // A real QR code is offered only when the field is non-empty and not the literal text
        // "null". Even then, it is shown only when the viewer owns the company or the company is
        // VIP; every other case gets the popup without a code.
        if (!TextUtils.isEmpty(qrCode) && !"null".equals(qrCode)) {
            if (currentuserid.equals(String.valueOf(userId))) {
                shareDialog = new PopupShare(this, qrCode, userId + "");
            } else {
                if (vip) {
                    shareDialog = new PopupShare(this, qrCode, userId + "");
                } else {
                    shareDialog = new PopupShare(this, false);
                }


            }


        } else {
            shareDialog = new PopupShare(this, false);
        }

        // The popup is anchored to ll000 at the bottom of the screen.
        shareDialog.showAtLocation(ll000, Gravity.BOTTOM, 0, 0);
        // A final copy is needed because the anonymous listener below can only capture effectively
        // final locals.
        String finalShareUrl = url2;
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            public void onPopItemClick(View v) {

                switch (v.getId()) {
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                    // Same MASTER/MEMBER rule as url2, but producing a web link. newUrl is passed
                    // as the image url for the QQ card.
                    case R.id.lly_share_qq:
                        String QQurl = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                QQurl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                QQurl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            QQurl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        mTencent.shareToQQ(MyVisitors1Activity.this, TencentUtil.getShareQQParam(QQurl, shopInfoName, description, newUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        String QQurl1 = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {

                                QQurl1 = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;

                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {

                                QQurl1 = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;

                            }
                        } else {
                            QQurl1 = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        mTencent.shareToQzone(MyVisitors1Activity.this, TencentUtil.getShareQZoneParam(QQurl1, shopInfoName, description, newUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;


                    // The WeChat item shares the mini-program path, not a web link, together with
                    // whatever bitmap the worker has stored by the time of the tap.
                    case R.id.lly_share_wx:
                        wxShare.shareApplet(finalShareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;


                    // Same link rule as the QQ items; the result goes to wx_share along with the
                    // bitmap and the description.
                    case R.id.lly_share_friend:
                        String wxhuyou = null;
                        if (personListBeanList.size() != 0) {

                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {

                                wxhuyou = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;

                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {

                                wxhuyou = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;

                            }

                        } else {
                            wxhuyou = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        wxShare.wx_share(wxhuyou, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    // Copies the same web link to the system clipboard and confirms it with a
                    // toast.
                    case R.id.lly_share_link:
                        String linktUrl = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                linktUrl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                linktUrl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            linktUrl = "https://app.bizhub.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }

                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        ClipData mClipData = ClipData.newPlainText("Label", linktUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(MyVisitors1Activity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;


                    default:
                        break;
                }


            }
        });

    }


    /**
     * Each call starts a fresh HandlerThread and posts one empty message to it. The handler
     * downloads or decodes the image off the main thread and then quits the looper, so the thread
     * ends after that single job.
     */
    public void makeShareBitMap(Object url) {
        mHandlerThread = new HandlerThread("handlerThread");//子线程可以执行耗时操作
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // This runs on the worker thread. shareBitmap keeps its previous value, null at
                // first, until getUrlImage returns, and only the latest call's result is stored;
                // the WeChat share items read whatever it holds when they are tapped.
                Bitmap bitmap = mBitmapUtils.getUrlImage(MyVisitors1Activity.this, url, 20);
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting after the one message lets the thread exit; without this, every share
                // tap would leave another idle thread running.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);//发消息执行 handleMessage
    }

    /**
     * Runs after onCreate and on every return to the screen, so coming back from MyVipActivity
     * re-checks VIP and redraws the panels, and the counters are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getVisitorsStatistics(shopInfoId);
        getVip();
    }

    /**
     * 获取访问统计数据
     *
     * @param shopInfoId
     */
    public void getVisitorsStatistics(int shopInfoId) {
        OkHttpUtils.post()
                .url(URLConstant.getVisitorsStatistics(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            int pvToday = entity.getInt("pvToday");
                            int pvTotal = entity.getInt("pvTotal");
                            int uvToday = entity.getInt("uvToday");
                            tv_all_views.setText(pvTotal + "");
                            tv_day_visitor.setText(uvToday + "");
                            tv_day_views.setText(pvToday + "");
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 获取访客列表
     */
    public void getVisitorsList(int shopInfoId, String createTime) {
        OkHttpUtils.post()
                .url(URLConstant.getVisitorsList())
                .addParams("companyId", String.valueOf(shopInfoId))
                .addParams("createTime", createTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing happens: no data is added and the
                            // load-more state is not updated.
                            if (success) {
                                Gson gson = new Gson();
                                MyVisitorsListEntity myVisitorsListEntity = gson.fromJson(response, MyVisitorsListEntity.class);
                                // A non-empty batch is shown and the cursor moves to the last
                                // group's date. With groups dated D1, D2 and D3, the next
                                // load-more sends D3.
                                if(myVisitorsListEntity != null && myVisitorsListEntity.getEntity().size() > 0) {
                                    fillData(myVisitorsListEntity);
                                    rvAdapter.loadMoreComplete();
                                    date=myVisitorsListEntity.getEntity().get(myVisitorsListEntity.getEntity().size()-1).getDate();
                                }else{
                                    // An empty batch tells the adapter there are no more pages, so
                                    // scrolling stops asking for more.
                                    rvAdapter.loadMoreEnd();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Chooses between replacing and appending according to requestType: only the initial request
     * replaces, and every load-more appends.
     */
    private void fillData(MyVisitorsListEntity myVisitorsEntity) {
        List<MyVisitorsListEntity.EntityBean> dataBeanList = myVisitorsEntity.getEntity();
        if (requestType == normal) {//普通模式
            rvAdapter.setNewData(dataBeanList);
        } else if (requestType == more) {//更多模式
            rvAdapter.addData(dataBeanList);
        }
    }

    /**
     * Outer list with one row per day group. Each row holds its own nested RecyclerView of that
     * day's visitors.
     */
    class RvAdapter extends BaseQuickAdapter<MyVisitorsListEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            // The layoutResId argument is not used; the row layout is fixed here. RvAdapter1 and
            // RvAdapter2 follow the same pattern.
            super(R.layout.item_visitors_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyVisitorsListEntity.EntityBean item) {
            TextView tv_date = helper.getView(R.id.tv_date);
            RecyclerView allPostListRv = helper.getView(R.id.allPostListRv);
            // The group date arrives as "yyyy-MM-dd HH:mm" and is redrawn in the year-month-day
            // pattern given as the third argument.
            tv_date.setText(Utils.dateFormat_To_otherDateFormat(item.getDate(), "yyyy-MM-dd HH:mm", "yyyy年M月d日"));
            allPostListRv.setLayoutManager(new LinearLayoutManager(MyVisitors1Activity.this));
            // A new inner adapter is created on every bind, and the rvAdapter1 field only keeps
            // the one from the most recent bind.
            rvAdapter1 = new RvAdapter1(R.layout.item_visitors1, null);
            allPostListRv.setAdapter(rvAdapter1);
            rvAdapter1.setNewData(item.getVisitorList());
        }
    }

    /**
     * Row binder for a single visit inside a day group. It shows the visitor, a contact action,
     * and a description of the page visited.
     */
    class RvAdapter1 extends BaseQuickAdapter<MyVisitorsListEntity.EntityBean.VisitorListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(R.layout.item_visitors1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyVisitorsListEntity.EntityBean.VisitorListBean item) {
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            // Both VIP badges are set on every bind, so a recycled row never keeps the badges of a
            // previous visitor.
            if(item.isVip()){
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            }else{
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }


            TextView tv1 = helper.getView(R.id.tv1);
            TextView tv2 = helper.getView(R.id.tv2);
            TextView tv3 = helper.getView(R.id.tv3);
            //店铺详情
            RelativeLayout rl = helper.getView(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a positive company id opens ShopInfoDetailsActivity; visitors without a
                    // company do nothing on tap.
                    if (item.getUserCompanyId()>0) {
                        Intent intent = new Intent(MyVisitors1Activity.this, ShopInfoDetailsActivity.class);
                        intent.putExtra("shopInfoId", item.getUserCompanyId());
                        startActivity(intent);
                    }
                }
            });

            CircleImageView iv_my_headimg = helper.getView(R.id.iv_my_headimg);
            // The avatar path is relative and is prefixed with the site root; my_user is used as
            // the placeholder image.
            MyGlideImageLoader.getInstance().displayImage("https://app.bizhub.example/" + item.getUserProfile(), R.mipmap.my_user, iv_my_headimg);
            TextView visitors_name = helper.getView(R.id.visitors_name);
            visitors_name.setText(item.getUserName());
            TextView visitors_time = helper.getView(R.id.visitors_time);
            // A visitor with neither WeChat nor mobile shows the anonymous label with no
            // background. Having either value turns the label into a contact button.
            if (TextUtils.isEmpty(item.getWechat()) && TextUtils.isEmpty(item.getMobile())) {
                visitors_time.setText("已匿名");
                visitors_time.setTextColor(Color.parseColor("#333333"));
                visitors_time.setBackground(null);
            } else {
                visitors_time.setText("联系ta");
                visitors_time.setTextColor(Color.parseColor("#ffffff"));
                visitors_time.setBackgroundResource(R.drawable.solid_orange_5dp);
                visitors_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result1 = null;
                        String result2 = null;
                        if (!TextUtils.isEmpty(item.getMobile())) {
                            // Both values are Base64-decoded only when tapped, into Strings using
                            // the platform default charset. An empty field leaves its result null,
                            // and that null is passed on to the dialog and its buttons.
                            byte[] str1 = Base64Utils.decode(item.getMobile());
                            result1 = new String(str1);
                        }
                        if (!TextUtils.isEmpty(item.getWechat())) {
                            byte[] str2 = Base64Utils.decode(item.getWechat());
                            result2 = new String(str2);
                        }
                        String finalResult = result1;
                        String finalResult1 = result2;
                        Contactdialog commonlyNewDialog = new Contactdialog(MyVisitors1Activity.this).
                                builder().setCancelable(true).setTitle("").
                                setMsg("联系ta").
                                setPhoneWeixin(result1, result2).
                                setNegativeButton("拨打电话", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The decoded mobile goes to the call confirmation.
                                        RemindDiglog_For_Call(finalResult);
                                    }
                                }).setPositiveButton("复制微信号", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", finalResult1);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(MyVisitors1Activity.this, "微信号复制成功");
                                    }
                                });
                        commonlyNewDialog.show();
                    }
                });
            }

            TextView visitors_company_name = helper.getView(R.id.visitors_company_name);

            // A known page name picks the action text. createTime.substring(10, 16) on a value
            // shaped "yyyy-MM-dd HH:mm:ss" gives the space plus "HH:mm", so createTime needs at
            // least 16 characters.
            if (!TextUtils.isEmpty(item.getPageName())) {
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                if (item.getPageName().equals("HOME")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "访问了企业");
                } else if (item.getPageName().equals("PURCHASE")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业采购单");
                } else if (item.getPageName().equals("QUOTATION")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业报价单");
                } else if (item.getPageName().equals("JOB")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业招聘信息");
                } else if (item.getPageName().equals("PRODUCT")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业产品服务");
                } else if (item.getPageName().equals("GALLERY")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业相册");
                } else if (item.getPageName().equals("COMPANY")) {
                    // COMPANY is the only case that shows tv1 to tv3. It puts the time and action
                    // in tv3 and the viewed target's title in the main text.
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText(item.getCreateTime().substring(10, 16) + "查看了");
                    visitors_company_name.setText(item.getTargetTitle());
                } else if (item.getPageName().equals("EVALUATION")) {
                    visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "查看了企业评价");
                }
            } else {
                // With no page name, the row falls back to the same text as HOME.
                visitors_company_name.setText(item.getCreateTime().substring(10, 16) + "访问了企业");
            }


        }
    }

    /**
     * 拨打电话弹框
     *
     * @param num
     */
    private void RemindDiglog_For_Call(final String num) {
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(MyVisitors1Activity.this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + num);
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
                manager = new CheckPermissionManager(MyVisitors1Activity.this);
                // Nothing happens unless Check returns true. Inside, the system permission state
                // is checked again before ACTION_CALL, which needs CALL_PHONE to start.
                if (manager.Check(MyVisitors1Activity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MyVisitors1Activity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {//未授予权限
                        manager.Check(MyVisitors1Activity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number is used in a "tel:" URI exactly as decoded, with no
                        // formatting.
                        Uri data2 = Uri.parse("tel:" + num);
                        intent.setData(data2);
                        startActivity(intent);
                    }
                }


            }
        });
        builder.show();

    }

    /**
     * 是否为VIP
     */
    public void getVip() {
        OkHttpUtils.post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                boolean vip = jsonObject.getJSONObject("entity").getBoolean("vip");
                                if (positon == 0) {
                                    if (vip) {
                                        ll.setVisibility(View.GONE);
                                        commonTabLayout.setVisibility(View.VISIBLE);
                                        ll1.setVisibility(View.VISIBLE);
                                        fl.setVisibility(View.GONE);
                                    } else {
                                        ll.setVisibility(View.VISIBLE);
                                        commonTabLayout.setVisibility(View.GONE);
                                        ll1.setVisibility(View.GONE);
                                        fl.setVisibility(View.GONE);

                                        //开通VIP
                                        iv_kaitong_vip.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(MyVisitors1Activity.this, MyVipActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * The currentPage parameter shadows the field of the same name, which is why the error path
     * writes the field through MyVisitors1Activity.this.
     */
    private void potential(int companyId, int currentPage) {
        OkHttpUtils.post()
                .url("https://app.bizhub.example/webapp/company/visit/potential/list")
                .addParams("companyId", companyId + "")
                .addParams("currentPage", currentPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed later page steps the field back and marks load-more as failed,
                        // so scrolling retries the same page. A failure on page 1 is silent and no
                        // tabs are built.
                        if (currentPage > 1) {
                            MyVisitors1Activity.this.currentPage = currentPage - 1;
                            rvAdapter2.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        PotentialListEntity potentialListEntity = gson.fromJson(response, PotentialListEntity.class);
                        // Throws if the response lacks entity or page. A failed request leaves
                        // the list and tabs as they were.
                        totalResultSize = potentialListEntity.getEntity().getPage().getTotalResultSize();

                        // Only the first page builds the tabs, so the list gains exactly two
                        // entries. A total of 5 titles the second tab with "（5）" appended, and 0
                        // leaves it without a count.
                        if (currentPage == 1){
                            mTabEntities.add(new TabEntity("访客详情", mIconSelectIds[0], mIconUnselectIds[0]));
                            if (totalResultSize >0){
                                mTabEntities.add(new TabEntity("潜在客户（" + totalResultSize +"）", mIconSelectIds[1], mIconUnselectIds[1]));
                            }else{
                                mTabEntities.add(new TabEntity("潜在客户", mIconSelectIds[1], mIconUnselectIds[1]));
                            }

                            commonTabLayout.setTabData(mTabEntities);
                            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    if (position == 0) {
                                        positon = 0;
                                        ll1.setVisibility(View.VISIBLE);
                                        fl.setVisibility(View.GONE);
                                    } else if (position == 1) {
                                        positon = 1;
                                        ll1.setVisibility(View.GONE);
                                        fl.setVisibility(View.VISIBLE);
                                        // This check uses the page-1 response captured in this
                                        // closure, so pages loaded later do not change which pane
                                        // is shown.
                                        if(potentialListEntity.getEntity().getData().size() == 0) {
                                            rl_no_data.setVisibility(View.VISIBLE);
                                            rl_qianzaikehu.setVisibility(View.GONE);
                                        }else{
                                            rl_no_data.setVisibility(View.GONE);
                                            rl_qianzaikehu.setVisibility(View.VISIBLE);
                                        }

                                    }
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                        }

                        // A page with data is appended or set and marked complete; an empty page
                        // ends load-more for good.
                        if (potentialListEntity.getEntity().getData().size() > 0) {
                            fillData1(potentialListEntity);
                            rvAdapter2.loadMoreComplete();
                        } else {
                            rvAdapter2.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Mirrors fillData for the potential list: replace on the initial request, append once
     * requestType1 has become more1.
     */
    private void fillData1(PotentialListEntity myVisitorsEntity) {
        List<PotentialListEntity.EntityBean.DataBean> dataBeanList = myVisitorsEntity.getEntity().getData();
        if (requestType1 == normal1) {//普通模式
            rvAdapter2.setNewData(dataBeanList);
        } else if (requestType1 == more1) {//更多模式
            rvAdapter2.addData(dataBeanList);
        }
    }


    /**
     * Row binder for potential customers. Like RvAdapter1 it shows the person and a contact
     * action, and it adds the company name and a membership or invite label.
     */
    class RvAdapter2 extends BaseQuickAdapter<PotentialListEntity.EntityBean.DataBean, BaseViewHolder> {

        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(R.layout.item_visitors111, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PotentialListEntity.EntityBean.DataBean item) {
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            if (item.isVip()){
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            }else{
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }

            //店铺详情
            RelativeLayout rl = helper.getView(R.id.rl);
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getUserCompanyId()>0) {
                        Intent intent = new Intent(MyVisitors1Activity.this, ShopInfoDetailsActivity.class);
                        intent.putExtra("shopInfoId", item.getUserCompanyId());
                        startActivity(intent);
                    }
                }
            });

            CircleImageView iv_my_headimg = helper.getView(R.id.iv_my_headimg);
            MyGlideImageLoader.getInstance().displayImage("https://app.bizhub.example/" + item.getUserProfile(), R.mipmap.my_user, iv_my_headimg);
            TextView visitors_name = helper.getView(R.id.visitors_name);
            visitors_name.setText(item.getUserName());
            TextView visitors_time = helper.getView(R.id.visitors_time);
            if (TextUtils.isEmpty(item.getWechat()) && TextUtils.isEmpty(item.getMobile())) {
                visitors_time.setText("已匿名");
                visitors_time.setTextColor(Color.parseColor("#333333"));
                visitors_time.setBackground(null);
            } else {
                visitors_time.setText("联系ta");
                visitors_time.setTextColor(Color.parseColor("#ffffff"));
                visitors_time.setBackgroundResource(R.drawable.solid_orange_5dp);
                visitors_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result1 = null;
                        String result2 = null;
                        if (!TextUtils.isEmpty(item.getMobile())){
                            byte[] str1 = Base64Utils.decode(item.getMobile());
                            result1 = new String(str1);
                        }
                        if (!TextUtils.isEmpty(item.getWechat())){
                            byte[] str2 = Base64Utils.decode(item.getWechat());
                            result2 = new String(str2);
                        }
                        String finalResult = result1;
                        String finalResult1 = result2;
                        Contactdialog commonlyNewDialog = new Contactdialog(MyVisitors1Activity.this).
                                builder().setCancelable(true).setTitle("").
                                setMsg("联系ta").
                                setPhoneWeixin(result1,result2).
                                setNegativeButton("拨打电话", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RemindDiglog_For_Call(finalResult);
                                    }
                                }).setPositiveButton("复制微信号", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        ClipData mClipData = ClipData.newPlainText("Label", finalResult1);
                                        cm.setPrimaryClip(mClipData);
                                        ToastUtil.show(MyVisitors1Activity.this, "微信号复制成功");
                                    }
                                });
                        commonlyNewDialog.show();
                    }
                });
            }

            TextView visitors_company_name = helper.getView(R.id.visitors_company_name);
            visitors_company_name.setText(item.getUserCompanyName());

            TextView tv_member = helper.getView(R.id.tv_member);
            // Members get a grey label and their click listener is cleared, so a recycled row
            // cannot keep an invite action.
            if (item.isCompanyOrgFlag()){
                tv_member.setText("益商号成员");
                tv_member.setTextColor(Color.parseColor("#666666"));
                tv_member.setOnClickListener(null);
            }else{
                tv_member.setText("邀请加入益商号");
                tv_member.setTextColor(Color.parseColor("#0080cb"));
                tv_member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With YSH_id 0, the user is sent to YiShangNumberActivity with the shop's
                        // id and name. Otherwise an invitation is posted for this visitor's id.
                        if (YSH_id == 0) {
                            Intent intent2 = new Intent(MyVisitors1Activity.this, YiShangNumberActivity.class);
                            intent2.putExtra("shopInfoId", shopInfoId);
                            intent2.putExtra("isMy", true);
                            intent2.putExtra("YSH_id", YSH_id);
                            intent2.putExtra("shopInfoName", shopInfoName);
                            startActivity(intent2);
                        } else {
                            member_invite(shopInfoId, item.getVisitorId());
                        }
                    }
                });

            }
        }
    }

    /**
     * Posts an invitation for targetId to join companyId and reports the success flag in a toast.
     * Network errors are only logged, and parse errors are swallowed without a message.
     */
    public void member_invite(int companyId,int targetId) {
        OkHttpUtils.post()
                .url("https://app.bizhub.example/webapp/company/org/member/invite")
                .addParams("companyId", companyId + "")
                .addParams("targetId", targetId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e(TAG, "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                ToastUtil.show(MyVisitors1Activity.this, "发送邀请成功");
                            } else {
                                ToastUtil.show(MyVisitors1Activity.this, "发送邀请失败");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
