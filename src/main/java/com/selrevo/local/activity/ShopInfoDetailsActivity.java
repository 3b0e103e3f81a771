/*
 * Shows one company's detail page and the actions around it. onCreate reads the company id and
 * sharing flags from the launching intent, binds every view and click handler, and sets up
 * adapters for people cards, album, products, phone numbers, reviews and recent posts. onResume
 * then calls company(), which fills them all. The company response stores the owner id, VIP flag,
 * QR codes, name and coordinates in fields that later click handlers, share popups and adapter
 * binds read, so most actions depend on that load having returned at least once. Comparing the
 * store owner's userId with currentUserId switches the page between owner mode (edit, post,
 * visitor and chat-list entries) and visitor mode (ask-to-buy, contact request). Side requests
 * record visits, shares and contact details, and a local broadcast receiver refreshes the post
 * list when posts are added or deleted.
 */
package com.selrevo.local.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Dialog.AskBuyDialog;
import com.selrevo.Dialog.CommonlyNewDialog;
import com.selrevo.Dialog.CompanyErweimaDialog;
import com.selrevo.Dialog.ListViewCompanyDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Entity.CompanyDynamicBean;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.ContactEntity;
import com.selrevo.Entity.EvaluateEntity;
import com.selrevo.Entity.ShareAddEntity;
import com.selrevo.PototVideo.PhotoVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.DonwloadSaveImg;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.LocationUtils;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.TencentUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.CompanyDynamicDetailActivity;
import com.selrevo.View.Activity.CompanyDynamicListActivity;
import com.selrevo.View.Activity.CompanyPhotoMoreActivity;
import com.selrevo.View.Activity.CompanyReleaseActivity;
import com.selrevo.View.Activity.EnterpriseCardFirstActivity;
import com.selrevo.View.Activity.EnterpriseCardFourthActivity;
import com.selrevo.View.Activity.EnterpriseCardSecondActivity;
import com.selrevo.View.Activity.EnterpriseCardThirdActivity;
import com.selrevo.View.Activity.HomeActivity;
import com.selrevo.View.Activity.MyVipActivity;
import com.selrevo.View.Activity.ProductPicturesActivity;
import com.selrevo.View.Activity.QuotationActivity;
import com.selrevo.View.Activity.SameCityChatListActivity;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.MyTextView;
import com.selrevo.customView.PopupShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.photobig.PhotoActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Relies on the inherited context field for intents and toasts. Almost all state lives in fields
 * that are written by company() and fillData() on the main thread and then read by click listeners
 * and adapter binds. The two bitmap workers are the only code that runs on another thread.
 */
public class ShopInfoDetailsActivity extends BaseActivity {

    /**
     * Grids for the album (3 columns), products (3 columns) and phone numbers (3 columns), plus a
     * one-column list of person cards; each is given an adapter with no data in onCreate and is
     * filled from the company response.
     */
    private RecyclerView recycleview_photo_album, recycleview_product, recycleview_phone, boss_recycleview;
    private RvAdapter  rvAdapter;
    private RvAdapter_boss  rvAdapter_boss;
    private RvAdapter1 rvAdapter1;
    private RvAdapter2 rvAdapter2;
    private RvAdapter3 rvAdapter3;
    private TextView tv_photo_album_view_more;
    private TextView tv_product_view_more;
    private LinearLayout ll_evaluation, ll_compang_products;
    private LinearLayout ll_company_staff_size;
    private MyTextView tv_company_context;
    private TextView tv_company_address;
    private TextView tv_setup_time;
    private TextView tv_oganization_code;
    private TextView tv_business_registration_number;
    private TextView tv_unified_social_credit_code;
    private TextView tv_taxpayer_identification_number;
    private TextView tv_staff_size;
    private TextView tv_visitor_num;
    private TextView tv_zixun_num;

    private ImageView iv_call_phone, iv_navigation;
    private ViewGroup dynamicLayout;
    private DynamicAdapter dynamicAdapter;
    private TextView moreDynamicTV;

    private TextView tv_more_evaluation;
    private ImageView iv_supply, iv_ask_to_buy, iv_evaluation, iv_recruitment;
    /**
     * Album image paths; fillData appends every path from each response to this list rather than
     * replacing it.
     */
    List<String> imageList = new ArrayList<String>();
    /**
     * Taken from the "org" object of the company response, or set to 0 when that object is null;
     * it is forwarded to most child screens and to the share record as targetOrgId.
     */
    private int YSH_id;
    /**
     * Member count, owner id and status of the org; they are written only when "org" is present,
     * so a response without it leaves the previous values in place.
     */
    private int YSH_all_people;
    private int YSH_userId;
    private String contextStr;
    private int status;
    /**
     * shopStatus from shopInfo; the fourth edit step receives it through both the "shopStatus"
     * preferences file and an intent extra.
     */
    private int shopStatus;
    /**
     * Raw qrCode text from shopInfo; when it is empty or the literal text "null", ShareFunction
     * builds the popup without a QR code.
     */
    private String qrCode;

    /**
     * Card owner id from the intent, 0 when absent; it is sent as cardOwnerId with the company
     * request, picks COMPANY_PERSON_CARD as the share type when non-zero, and becomes
     * currentUserId when the page was opened from a share.
     */
    private int userId_card;

    /**
     * latitude1/longitude1 are the company's coordinates from the response; longitude/latitude are
     * the device's, from initLocation. A value of 0 stands for unknown, and any zero among the
     * four turns off both the distance text and the navigation button.
     */
    private double latitude1;
    private double longitude1;
    private double longitude;
    private double latitude;
    /**
     * Address text from shopInfo; the literal "null" is turned into a real null so
     * TextUtils.isEmpty catches it.
     */
    private String positionName;
    private int shopInfoId;
    /**
     * Whether the person card is shown when the first person is MASTER (showManager) or MEMBER
     * (showMember); both must be set before fillData runs.
     */
    private boolean showManager;
    private boolean showMember;
    private LinearLayout ll_share, ll_type5;
    private ListViewCompanyDialog dialog;
    private LinearLayout ll_back;
    private PopupShare shareDialog;
    private String companyThumbnail;
    private RelativeLayout ll_vip;
    private ImageView iv_vip_logo2, iv_vip_logo222, iv_erweima;
    /**
     * Store owner id as an int, passed to the recruitment page.
     */
    private int storeUserId;
    /**
     * VIP flag of the company; it decides the QR tap behaviour, the share popup variant, the
     * badges and whether visitors see the chat entry.
     */
    private boolean vip;
    private LinearLayout ll_my_vip;
    private RelativeLayout rl_vip;
    private TextView tv_qiyebangdingma, tv_qiyebangdingma111;
    /**
     * People from the response; only the first element's personType is checked, both for the share
     * URLs and for the card list's visibility.
     */
    private List<CompanyEntity.EntityBean.PersonListBean> personListBeanList = new ArrayList<>();
    private String shopInfoName;
    /**
     * Viewer id read from local storage, or from the intent when isFenXiang is set; compared with
     * userId to choose owner mode.
     */
    private String currentUserId;
    /**
     * hasVisitorContactInformation mirrors the response flag; isShow starts true and becomes false
     * once the viewer refuses, so later reloads stop asking for contact details.
     */
    private boolean hasVisitorContactInformation;
    private boolean isShow = true;
    /**
     * fl is the anchor view for the share popups, fl1 is the owner guide overlay, fl2 is the
     * overlay shown right after creation; the fl_type views are the six title layouts chosen by
     * name length.
     */
    private FrameLayout fl, fl1, fl2, fl_type1, fl_type2, fl_type3, fl_type4, fl_type6;
    /**
     * Text views for the six title layouts; layouts two to six split the name across a _1 and a _2
     * view.
     */
    private TextView tv_type1, tv_type2_1, tv_type2_2, tv_type3_1, tv_type3_2, tv_type4_1, tv_type4_2, tv_type5_1,
            tv_type5_2, tv_type6_1, tv_type6_2;
    /**
     * Product count from shopInfo, forwarded to the product picture page.
     */
    private int productNum;
    /**
     * QR code path or URL used by the QR dialog's share, save and display actions.
     */
    private String bindQrCode;
    /**
     * Spinner shown while the shop lookup for the chat entry is in flight; it is dismissed on both
     * the error and the success path.
     */
    private KProgressHUD hud_dialog;
    /**
     * Handle on the "shopStatus" preferences file, which the fourth edit entry clears and rewrites
     * before opening that step.
     */
    SharedPreferences sharedPreferences1;
    SharedPreferences.Editor editor;
    private CheckPermissionManager manager;
    private Tencent mTencent;
    /**
     * Most recently started bitmap worker thread; each handler compares its own thread with this
     * field so that only the newest download is kept.
     */
    private volatile HandlerThread mHandlerThread;
    private WXShare wxShare;
    /**
     * Bitmap used by the WeChat share calls; it is reset to null before each download and filled
     * from the worker thread, hence volatile.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Set by the intent when the company was just created; the after-create overlay fl2 is shown
     * once and the flag is then cleared.
     */
    private boolean isCreate = false;
    /**
     * True when the page was opened from a share; it changes currentUserId in onCreate and where
     * finish() sends the user.
     */
    private boolean isFenXiang;
    /**
     * Controls the business registration block: values 1 and 2 fill it, any other value leaves it
     * as it is.
     */
    private int isShowBusinessInfo;
    /**
     * Owner id as a string from shopInfo; it stays null until the first company response, and the
     * share button returns early while it is null.
     */
    private String userId;
    private RelativeLayout rl_company_edit1, rl_company_edit2, rl_company_edit3, rl_company_edit4, rl_company_edit5, rl_company_edit6;
    private RelativeLayout rl_company_zixun, rl_company_dynamic, rl_company_visitors;
    /**
     * Personal card binding code, shown in the VIP owner text.
     */
    private String bindCode;

    /**
     * Local store preferences holding the logged-in "userid".
     */
    private SharedPreferences sharedPreferences;
    private TextView tv_wuvip;

    @Override
    protected String getPageName() {
        // Page name returned to the base class.
        return "企业详情";
    }

    @Override
    public int getLayoutId() {
        // Layout the base class inflates for this screen.
        return R.layout.activity_shop_info_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All views are looked up and wired here; data arrives later from onResume's company()
        // call.
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.windows_state_bg_new);
        // Must run before any album cell binds, because RvAdapter2 sizes its cells from
        // screenWidth.
        basicParamInit();
        this.sharedPreferences1 = getSharedPreferences("shopStatus", MODE_PRIVATE);
        this.editor = sharedPreferences1.edit();
        LocalStore localStore = new LocalStore(this);
        this.sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        this.currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // QQ and WeChat helpers used by the share popups; WeChat is registered once here, before
        // any share can be chosen.
        mTencent = TencentUtil.newInstance(this);
        wxShare = new WXShare(this);
        wxShare.regToWx();//注册
        //动态权限申请
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //如果没有地理位置权限，需要申请地位置权限，第一个参数是上下文，第二个参数是需要申请的权限，第三个参数是请求码只要是唯一值就行
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            //如果有权限，获取当前位置的经纬度
            initLocation();
        }
        // Request code 200 is matched in onRequestPermissionsResult, which reads the location and
        // reloads the company once permission is granted.
        final Intent intent = getIntent();
        shopInfoId = intent.getIntExtra("shopInfoId", 0);
        userId_card = intent.getIntExtra("userId_card", 0);
        isCreate = intent.getBooleanExtra("isCreate", false);
        isFenXiang = intent.getBooleanExtra("isFenXiang", false);
        // A shared link opens the page as the card owner: currentUserId becomes the intent's card
        // id, e.g. 0 when the extra is missing.
        if (isFenXiang) {
            userId_card = intent.getIntExtra("userId_card", 0);
            currentUserId = String.valueOf(userId_card);
        }

        // fl is the anchor at whose bottom both share popups are shown.
        this.fl = (FrameLayout) findViewById(R.id.fl);
        this.fl1 = (FrameLayout) findViewById(R.id.fl1);
        this.fl2 = (FrameLayout) findViewById(R.id.fl2);
        ll_back = findViewById(R.id.ll_back);
        ll_share = findViewById(R.id.ll_share);
        fl_type1 = findViewById(R.id.fl_type1);
        fl_type2 = findViewById(R.id.fl_type2);
        fl_type3 = findViewById(R.id.fl_type3);
        fl_type4 = findViewById(R.id.fl_type4);
        ll_type5 = findViewById(R.id.ll_type5);
        fl_type6 = findViewById(R.id.fl_type6);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2_1 = findViewById(R.id.tv_type2_1);
        tv_type2_2 = findViewById(R.id.tv_type2_2);
        tv_type3_1 = findViewById(R.id.tv_type3_1);
        tv_type3_2 = findViewById(R.id.tv_type3_2);
        tv_type4_1 = findViewById(R.id.tv_type4_1);
        tv_type4_2 = findViewById(R.id.tv_type4_2);
        tv_type5_1 = findViewById(R.id.tv_type5_1);
        tv_type5_2 = findViewById(R.id.tv_type5_2);
        tv_type6_1 = findViewById(R.id.tv_type6_1);
        tv_type6_2 = findViewById(R.id.tv_type6_2);
        iv_supply = findViewById(R.id.iv_supply);
        iv_ask_to_buy = findViewById(R.id.iv_ask_to_buy);
        iv_evaluation = findViewById(R.id.iv_evaluation);
        iv_recruitment = findViewById(R.id.iv_recruitment);

        boss_recycleview = findViewById(R.id.boss_recycleview);
        tv_company_context = findViewById(R.id.tv_company_context);
        recycleview_photo_album = findViewById(R.id.recycleview_photo_album);
        tv_photo_album_view_more = findViewById(R.id.tv_photo_album_view_more);
        ll_compang_products = findViewById(R.id.ll_compang_products);
        recycleview_product = findViewById(R.id.recycleview_product);
        tv_product_view_more = findViewById(R.id.tv_product_view_more);
        tv_setup_time = findViewById(R.id.tv_setup_time);
        tv_oganization_code = findViewById(R.id.tv_oganization_code);
        tv_business_registration_number = findViewById(R.id.tv_business_registration_number);
        tv_unified_social_credit_code = findViewById(R.id.tv_unified_social_credit_code);
        tv_taxpayer_identification_number = findViewById(R.id.tv_taxpayer_identification_number);
        tv_staff_size = findViewById(R.id.tv_staff_size);
        ll_company_staff_size = findViewById(R.id.ll_company_staff_size);
        recycleview_phone = findViewById(R.id.recycleview_phone);
        tv_company_address = findViewById(R.id.tv_company_address);
        iv_call_phone = findViewById(R.id.iv_call_phone);
        iv_navigation = findViewById(R.id.iv_navigation);
        rl_company_zixun = findViewById(R.id.rl_company_zixun);
        rl_company_dynamic = findViewById(R.id.rl_company_dynamic);
        rl_company_visitors = findViewById(R.id.rl_company_visitors);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Records the share on the server, then opens the share popup with the company thumbnail
        // as the image.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values come from the company response, so the button does nothing until
                // that response has been handled.
                if (userId == null || companyThumbnail == null) {
                    return;
                }
                // A non-zero card id marks the share as a person-card share; otherwise it is a
                // plain company share. The company id is passed as both target and company.
                if (ShopInfoDetailsActivity.this.userId_card != 0) {
                    getShareAdd(Integer.valueOf(currentUserId), shopInfoId, Integer.valueOf(userId), shopInfoId, YSH_id, "COMPANY_PERSON_CARD");
                } else {
                    getShareAdd(Integer.valueOf(currentUserId), shopInfoId, Integer.valueOf(userId), shopInfoId, YSH_id, "COMPANY");
                }
                ShareFunction(String.valueOf(shopInfoId), shopInfoName, "", companyThumbnail, currentUserId);
            }
        });
        // Supply and ask-to-buy open the same quotation screen and differ only in contentType,
        // QUOTATION versus PURCHASE.
        iv_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, QuotationActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("companyName", shopInfoName);
                intent.putExtra("contentType", "QUOTATION");
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });
        iv_ask_to_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, QuotationActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("companyName", shopInfoName);
                intent.putExtra("contentType", "PURCHASE");
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });
        // Opens the org member page; isMy is true only when the viewer is the store owner.
        iv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, YiShangNumberActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                // userId is the owner id loaded by company().
                if (userId.equals(currentUserId)) {
                    intent.putExtra("isMy", true);
                } else {
                    intent.putExtra("isMy", false);
                }
                intent.putExtra("YSH_id", YSH_id);
                intent.putExtra("YSH_all_people", YSH_all_people);
                intent.putExtra("YSH_userId", YSH_userId);
                intent.putExtra("shopInfoName", shopInfoName);
                intent.putExtra("status", status);
                startActivity(intent);
            }
        });
        // Recruitment list for this store's owner.
        iv_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, CompanyRecruitmentActivity.class);
                intent.putExtra("storeUserId", storeUserId);
                startActivity(intent);
            }
        });

        //法人代表
        boss_recycleview.setLayoutManager(new GridLayoutManager(this, 1));
        // Null data gives an empty list; rows come from fillData.
        rvAdapter_boss = new RvAdapter_boss(R.layout.item_boss, null);
        boss_recycleview.setAdapter(rvAdapter_boss);
        // Child clicks registered in RvAdapter_boss.convert arrive here: the email row copies the
        // address, the phone row asks before calling, and the avatar opens full size.
        rvAdapter_boss.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Cast is valid because this adapter holds only PersonListBean items.
                CompanyEntity.EntityBean.PersonListBean personListBean = (CompanyEntity.EntityBean.PersonListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.email:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) ShopInfoDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", personListBean.getEmail());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        // Confirms to the user that the email was copied.
                        ToastUtil.show(ShopInfoDetailsActivity.this, "邮箱复制成功");
                        break;
                    case R.id.phone:
                        // Opens the confirm dialog; the call itself happens only after
                        // confirmation and the permission check.
                        RemindDiglog_For_Call(personListBean.getMobile());
                        break;
                    case R.id.iv_my_headimg:
                        // Shows the person's profile image in the photo viewer.
                        Intent intent = new Intent(ShopInfoDetailsActivity.this, PhotoActivity.class);
                        intent.putExtra("photo", personListBean.getProfile());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        //相册
        recycleview_photo_album.setLayoutManager(new GridLayoutManager(this, 3));
        // Album grid shows at most three items; fillData trims the list and shows the more link.
        rvAdapter2 = new RvAdapter2(R.layout.item_imageview, null);
        recycleview_photo_album.setAdapter(rvAdapter2);
        tv_photo_album_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full album page for this company.
                Intent intent = new Intent(ShopInfoDetailsActivity.this, CompanyPhotoMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });

        //产品
        recycleview_product.setLayoutManager(new GridLayoutManager(this, 3));
        // Product grid; the more link is shown when productNum is above 6.
        rvAdapter = new RvAdapter(R.layout.item_company_products, null);
        recycleview_product.setAdapter(rvAdapter);
        // Records a PRODUCT visit for the tapped item before opening its picture page.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cast matches the adapter's item type.
                CompanyEntity.EntityBean.ProductListBean productListBean = (CompanyEntity.EntityBean.ProductListBean) adapter.getData().get(position);
                getVisitorsAll1(productListBean.getShopProductId(), "PRODUCT");
                Intent intent = new Intent(ShopInfoDetailsActivity.this, ProductPicturesActivity.class);
                intent.putExtra("YSH_id", YSH_id);
                intent.putExtra("name", productListBean.getShopProductName());
                // Spec text is sent with the label prefix already added.
                intent.putExtra("specification", "规格：" + productListBean.getProductSpec());
                intent.putExtra("photo", productListBean.getProductImgPath());
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("companyThumbnail", companyThumbnail);
                intent.putExtra("shopInfoName", shopInfoName);
                intent.putExtra("productNum", productNum);
                // A null price is sent as int 0; otherwise the bean's price is sent as is.
                if (productListBean.getShopProductPrice() == null) {
                    intent.putExtra("productPrice", 0);
                } else {
                    intent.putExtra("productPrice", productListBean.getShopProductPrice());
                }
                startActivity(intent);
            }
        });
        // Only ask_buy is registered as a child view in RvAdapter.convert, so this switch handles
        // that button alone.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyEntity.EntityBean.ProductListBean productListBean = (CompanyEntity.EntityBean.ProductListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ask_buy:
                        // Opens the quantity and remark dialog; its OK callback posts the request.
                        showTipsDialog(productListBean.getShopProductName(), productListBean.getShopProductId());
                        break;
                    default:
                        break;
                }
            }
        });
        tv_product_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full product list, scoped by company and org id.
                Intent intent = new Intent(ShopInfoDetailsActivity.this, CompanyProductMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });

        //电话
        recycleview_phone.setLayoutManager(new GridLayoutManager(this, 3));
        // Phone number chips; iv_call_phone opens a picker over the same list.
        rvAdapter1 = new RvAdapter1(R.layout.item_phone, null);
        recycleview_phone.setAdapter(rvAdapter1);

        // Navigation works only when the address is set and both the device and company
        // coordinates are non-zero; the map receives the company coordinates.
        iv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(positionName) && longitude != 0 && latitude != 0 && latitude1 != 0 && longitude1 != 0) {
                    Intent intent = new Intent(ShopInfoDetailsActivity.this, CompanyMapActivity.class);
                    intent.putExtra("longitude", longitude1);
                    intent.putExtra("latitude", latitude1);
                    intent.putExtra("positionName", positionName);
                    intent.putExtra("shopInfoName", shopInfoName);
                    startActivity(intent);
                }
            }
        });

        // Owner-only entry, visible in owner mode, that opens the post release screen.
        rl_company_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, CompanyReleaseActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("companyName", shopInfoName);
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });
        // Owner-only visitor list; isMy is always true here because the entry is hidden for
        // visitors.
        rl_company_visitors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, MyVisitors1Activity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                intent.putExtra("shopInfoName", shopInfoName);
                intent.putExtra("companyThumbnail", companyThumbnail);
                intent.putExtra("isMy", true);
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });

        // 企业动态
        dynamicLayout = findViewById(R.id.cl_dynamic);
        // Recent posts list, capped at three rows by DynamicAdapter.
        ListView dynamicLV = findViewById(R.id.lv_dynamic);
        dynamicLV.setAdapter(dynamicAdapter = new DynamicAdapter());
        /* 进入动态详情页 */
        dynamicLV.setOnItemClickListener((parent, view, position, id) -> {
            // Records a COMPANY visit with the post id, then passes the whole post as JSON to the
            // detail page.
            CompanyDynamicBean.Entity.Dynamic dynamic = (CompanyDynamicBean.Entity.Dynamic) dynamicAdapter.getItem(position);
            getVisitorsAll1(dynamic.postId, "COMPANY");
            Intent intent1 = new Intent(context, CompanyDynamicDetailActivity.class);
            intent1.putExtra("dynamic", new Gson().toJson(dynamic));
            intent1.putExtra("back_judge", "0");
            intent1.putExtra("YSH_id", YSH_id);
            startActivity(intent1);
        });
        /* 查看更多按钮 */
        moreDynamicTV = findViewById(R.id.tv_more_dynamic);
        // Opens the full post list through the list screen's intent factory.
        moreDynamicTV.setOnClickListener(view -> startActivity(CompanyDynamicListActivity.getParamIntent(this, shopInfoId, YSH_id)));
        /* 注册动态本地广播：增加 | 删除 */
        IntentFilter intentFilter = new IntentFilter();
        // Both actions are handled by dynamicReceiver; a delete only triggers a refetch when the
        // removed post is on screen.
        intentFilter.addAction("com.selrevo.ACTION_DYNAMIC_ADDED");
        intentFilter.addAction("com.selrevo.ACTION_DYNAMIC_DELETED");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // activity.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(dynamicReceiver, intentFilter);

        // 编辑 增加
        rl_company_edit1 = findViewById(R.id.rl_company_edit1);
        rl_company_edit2 = findViewById(R.id.rl_company_edit2);
        rl_company_edit3 = findViewById(R.id.rl_company_edit3);
        rl_company_edit4 = findViewById(R.id.rl_company_edit4);
        rl_company_edit5 = findViewById(R.id.rl_company_edit5);
        rl_company_edit6 = findViewById(R.id.rl_company_edit6);
        rl_company_edit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardFirstActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                startActivity(intent);
            }
        });
        // Entries two and three both open the second step.
        rl_company_edit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardSecondActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                startActivity(intent);
            }
        });
        rl_company_edit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardSecondActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                startActivity(intent);
            }
        });
        rl_company_edit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole "shopStatus" file, stores the current status, and commits
                // synchronously before the fourth step opens.
                editor.clear();
                editor.putInt("shopStatus", shopStatus);
                editor.commit();
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardFourthActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                intent.putExtra("shopStatus", shopStatus);
                intent.putExtra("YSH_id", YSH_id);
                startActivity(intent);
            }
        });
        // Entries five and six both open the third step.
        rl_company_edit5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardThirdActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                startActivity(intent);
            }
        });
        rl_company_edit6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardThirdActivity.class);
                intent.putExtra("enterpriseId", shopInfoId);
                intent.putExtra("isDemonstrate", false);
                startActivity(intent);
            }
        });

        tv_visitor_num = findViewById(R.id.tv_visitor_num);
        tv_zixun_num = findViewById(R.id.tv_zixun_num);
        // VIP views: ll_vip is for visitors, ll_my_vip and rl_vip for the owner; their visibility
        // is set in company().
        ll_vip = findViewById(R.id.ll_vip);
        tv_qiyebangdingma111 = findViewById(R.id.tv_qiyebangdingma111);
        iv_vip_logo222 = findViewById(R.id.iv_vip_logo222);
        tv_qiyebangdingma = findViewById(R.id.tv_qiyebangdingma);
        iv_vip_logo2 = findViewById(R.id.iv_vip_logo2);
        ll_my_vip = findViewById(R.id.ll_my_vip);
        rl_vip = findViewById(R.id.rl_vip);
        iv_erweima = findViewById(R.id.iv_erweima);
        // VIP companies get the QR dialog with share and save actions; other companies are sent to
        // the membership page.
        iv_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vip) {
                    final CompanyErweimaDialog procurementPushDialog = new CompanyErweimaDialog(ShopInfoDetailsActivity.this).builder();
                    procurementPushDialog.setCancelable(true);
                    procurementPushDialog.setShare(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String imageUrl;
                            // A value containing "https" is used as is; anything else gets the
                            // image host prefix.
                            if (bindQrCode.contains("https")) {
                                imageUrl = bindQrCode;
                            } else {
                                imageUrl = "https://app.bizcard.example/" + bindQrCode;
                            }
                            // Same worker pattern as makeShareBitMap, but with 100 as the size
                            // argument and the QR image as source.
                            shareBitmap = null;
                            mHandlerThread = new HandlerThread("handlerThread");
                            mHandlerThread.start();
                            final String qrUrl = imageUrl;
                            workHandler = new Handler(mHandlerThread.getLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    Bitmap bitmap = mBitmapUtils.getUrlImage(ShopInfoDetailsActivity.this, qrUrl, 100);
                                    // A worker started by an earlier tap is no longer
                                    // mHandlerThread, so its result is dropped.
                                    if (getLooper().getThread() == mHandlerThread) {
                                        shareBitmap = bitmap;
                                    }
                                    // Quitting the looper after the single message ends the worker
                                    // thread.
                                    getLooper().quit();
                                }
                            };
                            workHandler.sendEmptyMessage(0);
                            // The popup opens at once while the download runs; the link option
                            // copies the raw bindQrCode.
                            ShareFunction1(String.valueOf(shopInfoId), shopInfoName, "", bindQrCode, currentUserId);
                        }
                    });
                    procurementPushDialog.setSave(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the QR image to the device through the download helper.
                            DonwloadSaveImg.donwloadImg(ShopInfoDetailsActivity.this, bindQrCode);
                        }
                    });
                    // Gives the dialog the code it displays.
                    procurementPushDialog.setErweimaCode(bindQrCode);
                    procurementPushDialog.show();
                } else {
                    Intent intent = new Intent(ShopInfoDetailsActivity.this, MyVipActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Text shown to the owner when the company is not VIP.
        tv_wuvip = findViewById(R.id.tv_wuvip);
        ll_evaluation = findViewById(R.id.ll_evaluation);
        recycleview_evaluation = findViewById(R.id.recycleview_evaluation);
        tv_more_evaluation = findViewById(R.id.tv_more_evaluation);
        tv_more_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full review list for this company.
                Intent intent = new Intent(ShopInfoDetailsActivity.this, BusinessValuationMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });
        // Vertical review list, filled by evaluate().
        recycleview_evaluation.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter3 = new RvAdapter3(R.layout.item_evaluate, null);
        recycleview_evaluation.setAdapter(rvAdapter3);
        // Reviews are loaded once here with status 1, not again on resume.
        evaluate(shopInfoId, 1);
    }

    /**
     * 纵横评价
     */
    private RecyclerView recycleview_evaluation;

    /**
     * 纵横评价
     */
    private void evaluate(int shopInfoId, int status) {
        // Sends the viewer id as a header; the review list fills the adapter on the main thread.
        OkHttpUtils.get().addHeader("userId", currentUserId).url(URLConstant.evaluate(shopInfoId, status))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "这个是搜索的数据=" + response);

                Gson gson = new Gson();
                EvaluateEntity evaluateEntity = gson.fromJson(response, EvaluateEntity.class);
                // An empty list hides the whole review section.
                if (evaluateEntity.getEntity().size() != 0) {
                    ll_evaluation.setVisibility(View.VISIBLE);
                    // Exactly 10 entries shows the more link; any other size, e.g. 7, hides it.
                    if (evaluateEntity.getEntity().size() == 10) {
                        tv_more_evaluation.setVisibility(View.VISIBLE);
                    } else {
                        tv_more_evaluation.setVisibility(View.GONE);
                    }
                    // Replaces the adapter's data with the new reviews.
                    rvAdapter3.setNewData(evaluateEntity.getEntity());
                } else {
                    ll_evaluation.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Binds one review: avatar, name, date, one of five star rows, optional text and recommend
     * line, all in white text.
     */
    class RvAdapter3 extends BaseQuickAdapter<EvaluateEntity.EntityBean, BaseViewHolder> {

        public RvAdapter3(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateEntity.EntityBean item) {
            // Hides the divider view with id view in each row.
            helper.setVisible(R.id.view, false);
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            // Both VIP badges follow the reviewer's vip flag.
            if (item.isVip()) {
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            } else {
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }
            CircleImageView circleImageView = helper.getView(R.id.sendUserPic);
            // The image path always gets the host prefix.
            MyGlideImageLoader.getInstance().displayImage("https://app.bizcard.example/" + item.getPicImg(), R.mipmap.blue_logo, circleImageView);
            helper.setText(R.id.nickname, item.getEvaluateUserName());
            helper.setTextColor(R.id.nickname, Color.parseColor("#ffffff"));
            // Keeps the first 10 characters of createTime after a fixed label.
            helper.setText(R.id.time, "求购合作后评价  " + item.getCreateTime().substring(0, 10));
            helper.setTextColor(R.id.time, Color.parseColor("#ffffff"));
            LinearLayout ll1 = helper.getView(R.id.ll1);
            LinearLayout ll2 = helper.getView(R.id.ll2);
            LinearLayout ll3 = helper.getView(R.id.ll3);
            LinearLayout ll4 = helper.getView(R.id.ll4);
            LinearLayout ll5 = helper.getView(R.id.ll5);
            LinearLayout ll_ = helper.getView(R.id.ll_);
            helper.setTextColor(R.id.tv_1, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_2, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_3, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_4, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_5, Color.parseColor("#ffffff"));
            // Levels 1 to 5 each show exactly one of the five rows; any other level leaves the
            // rows as the recycled view had them.
            if (item.getEvaluateLevel() == 1) {
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 2) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 3) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 4) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 5) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
                ll5.setVisibility(View.VISIBLE);
            }

            // An empty review text hides its block.
            if (!item.getEvaluateText().equals("")) {
                ll_.setVisibility(View.VISIBLE);
                helper.setText(R.id.content, item.getEvaluateText());
            } else {
                ll_.setVisibility(View.GONE);
            }


            // 2 shows the positive text with its icon, 1 shows the negative text without the icon,
            // and any other value hides both.
            if (item.getIsRecommend() == 2) {
                helper.setVisible(R.id.tv_isRecommend, true);
                helper.setVisible(R.id.iv_isRecommend, true);
                helper.setText(R.id.tv_isRecommend, "靠谱的合作伙伴，强烈推荐");
                helper.setTextColor(R.id.tv_isRecommend, Color.parseColor("#ffffff"));
            } else if (item.getIsRecommend() == 1) {
                helper.setVisible(R.id.tv_isRecommend, true);
                helper.setVisible(R.id.iv_isRecommend, false);
                helper.setText(R.id.tv_isRecommend, "合作不太满意，不推荐");
                helper.setTextColor(R.id.tv_isRecommend, Color.parseColor("#ffffff"));
            } else {
                helper.setVisible(R.id.tv_isRecommend, false);
                helper.setVisible(R.id.iv_isRecommend, false);
            }

        }

    }

    @Override
    protected void onResume() {
        // Reloads on every return, so changes made in child screens appear without restarting the
        // page.
        super.onResume();

        // Loads the company record, which fills most of the page.
        company(shopInfoId);
        /* 获取基本信息 */

        getVisitorsNew(shopInfoId);
        /* 查看人数 */
        getSameCityReadNumAndlastMessage();
        /* 未读消息数量 */
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(dynamicReceiver);
        /* 取消注册动态本地广播 */
    }

    /**
     * 设置状态栏颜色，并让内容区不延伸到状态栏下方
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        // Clears the translucent flag so the window draws its own status bar background in the
        // given color.
        final Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(activity.getResources().getColor(statusColor));

        // Zero resets all system UI flags to their defaults.
        window.getDecorView().setSystemUiVisibility(0);
        // The first child of the content frame stops fitting system windows, and insets are
        // requested again so the change takes effect.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Share popup for the VIP QR image: the two WeChat items send shareBitmap, the link item
     * copies url, and the QQ items only close the popup.
     */
    private void ShareFunction1(final String tagId, final String shopInfoName, final String description, String url, final String cardOwnerId) {
        // The false flag builds the popup variant without a QR code.
        shareDialog = new PopupShare(this, false);
        shareDialog.showAtLocation(fl, Gravity.BOTTOM, 0, 0);
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.lly_share_friend:
                        // The second argument picks the target: 1 for the friend item, 0 for the
                        // chat item.
                        wxShare.sharePicture(shareBitmap, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        wxShare.sharePicture(shareBitmap, 0);
                        shareDialog.dismiss();
                        break;
                    // QQ and Qzone only close the popup here.
                    case R.id.lly_share_qq:
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        shareDialog.dismiss();
                        break;
                    // Copies the raw url argument, i.e. bindQrCode, to the clipboard.
                    case R.id.lly_share_link:
                        ClipboardManager cm1 = (ClipboardManager) ShopInfoDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData1 = ClipData.newPlainText("Label", url);
                        // 将ClipData内容放到系统剪贴板里。
                        cm1.setPrimaryClip(mClipData1);
                        ToastUtil.show(ShopInfoDetailsActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 分享
     */
    private void ShareFunction(final String tagId, final String shopInfoName, final String description, String url, final String cardOwnerId) {

        // Builds the company share popup; the image, the mini-program path and the popup variant
        // are fixed when it opens, and each web link is built when its item is tapped.
        String shareUrl = null;
        final String imageUrl;
        // A url without "https" gets the host prefix; imageUrl is later used for the QQ and Qzone
        // thumbnails.
        if (url.contains("https")) {
            imageUrl = url;
        } else {
            imageUrl = "https://app.bizcard.example/" + url;
        }
        // An empty thumbnail falls back to the app logo resource; otherwise the prefixed URL is
        // downloaded in the background.
        if (TextUtils.isEmpty(url)) {
            makeShareBitMap(R.mipmap.applet_log);
        } else {
            makeShareBitMap(imageUrl);
        }

        // MASTER first person adds &f= with the card owner id, and MEMBER or an empty list gives
        // the bare path; any other type leaves shareUrl null.
        if (personListBeanList.size() != 0) {
            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                shareUrl = "/pages/shop/company/company?id=" + tagId + "&f=" + cardOwnerId;
            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                shareUrl = "/pages/shop/company/company?id=" + tagId;
            }
        } else {
            shareUrl = "/pages/shop/company/company?id=" + tagId;
        }

        // A QR code is offered when one exists and the viewer either owns the company or the
        // company is VIP; otherwise the plain popup is used.
        if (TextUtils.isEmpty(qrCode) || "null".equals(qrCode)) {
            shareDialog = new PopupShare(this, false);
        } else {
            if (currentUserId.equals(userId)) {
                shareDialog = new PopupShare(this, qrCode, userId);
            } else {
                if (vip) {
                    shareDialog = new PopupShare(this, qrCode, userId);
                } else {
                    shareDialog = new PopupShare(this, false);
                }
            }
        }
        shareDialog.showAtLocation(fl, Gravity.BOTTOM, 0, 0);
        // Copy of shareUrl that the anonymous listener can capture.
        final String finalShareUrl = shareUrl;
        shareDialog.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    // The friend item shares a web link with the same MASTER/MEMBER rule, scene 1,
                    // with whatever shareBitmap holds at that moment.
                    case R.id.lly_share_friend:
                        String shareUrl1 = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                shareUrl1 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                shareUrl1 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            shareUrl1 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        wxShare.wx_share(shareUrl1, shopInfoName, shareBitmap, description, 1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        // The WeChat item shares the mini-program path built above.
                        wxShare.shareApplet(finalShareUrl, shopInfoName, shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        String shareUrl2 = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                shareUrl2 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                shareUrl2 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            shareUrl2 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        // QQ uses the web link and the prefixed image URL rather than the bitmap.
                        mTencent.shareToQQ(ShopInfoDetailsActivity.this, TencentUtil.getShareQQParam(shareUrl2, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qzone:
                        String shareUrl3 = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                shareUrl3 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                shareUrl3 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            shareUrl3 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        // Qzone follows the QQ rule with its own parameter builder.
                        mTencent.shareToQzone(ShopInfoDetailsActivity.this, TencentUtil.getShareQZoneParam(shareUrl3, shopInfoName, description, imageUrl), new TencentUtil.DefaultUiListener(context));
                        shareDialog.dismiss();
                        break;
                    // Copies the web link built with the same MASTER/MEMBER rule.
                    case R.id.lly_share_link:
                        String shareUrl4 = null;
                        if (personListBeanList.size() != 0) {
                            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                                shareUrl4 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId + "&cardOwnerId=" + cardOwnerId;
                            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                                shareUrl4 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                            }
                        } else {
                            shareUrl4 = "https://app.bizcard.example//app/newfenxiang?myscene=company&tagId=" + tagId;
                        }
                        ClipboardManager cm1 = (ClipboardManager) ShopInfoDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData1 = ClipData.newPlainText("Label", shareUrl4);
                        // 将ClipData内容放到系统剪贴板里。
                        cm1.setPrimaryClip(mClipData1);
                        ToastUtil.show(ShopInfoDetailsActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Handler of the latest bitmap worker; each share or QR action replaces it.
     */
    private Handler workHandler;

    /**
     * Accepts a drawable id or an image URL and hands it to mBitmapUtils.getUrlImage with size
     * argument 20 on a new HandlerThread.
     */
    public void makeShareBitMap(final Object url) {
        // Cleared first so a share in progress never uses the previous company's image.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bitmap bitmap = mBitmapUtils.getUrlImage(ShopInfoDetailsActivity.this, url, 20);
                // Example: two quick shares start threads A then B; mHandlerThread is then B, so
                // A's bitmap is discarded and only B's is stored.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // The single message is the whole job, so the looper quits and the thread ends.
                getLooper().quit();
            }
        };
        workHandler.sendEmptyMessage(0);
    }

    // 获取当前位置的经纬度
    private void initLocation () {
        // The location helper may return null; the coordinates then stay 0 and the distance text
        // falls back to the no-address message.
        Location location = LocationUtils.getInstance(this).showLocation();
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
                // Reloads the company now that device coordinates may be known, so the distance
                // text can be built.
                company(shopInfoId);
            } else {
                // Denial shows a long toast asking the user to turn on location in settings.
                Toast.makeText(ShopInfoDetailsActivity.this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Equatorial radius in metres, used as the sphere radius in getDistance.
     */
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * 转化为弧度(rad)
     */
    private static double rad ( double d ) {
        // Degrees to radians, e.g. 180 gives pi.
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两点间的球面距离，单位米
     */
    public static double getDistance ( double lon1, double lat1, double lon2, double lat2 ) {
        // Haversine distance in metres: a and b are the latitude and longitude differences in
        // radians, and s is the central angle.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        // Example: two points 0.01 degrees of latitude apart on one meridian give a = 0.000174533
        // rad, s = a, and s times the radius ≈ 1113.1949 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 1113.194907 becomes 1113.1949.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Loads the company record and drives nearly the whole page; the callback runs on the main
     * thread and writes fields that later handlers rely on.
     */
    private void company ( final int shopInfoId ) {
        // Sends the viewer id and the card owner id (0 when none) as query parameters.
        OkHttpUtils.get().url(URLConstant.company(shopInfoId))//
                .addParams("userId", currentUserId).addParams("cardOwnerId", String.valueOf(userId_card))//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
                // A JSONException at any step stops the rest: fields set before it keep their new
                // values and later ones keep their old values.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    // No org resets YSH_id to 0 but leaves the other org fields as they were.
                    if (entity.isNull("org")) {
                        ShopInfoDetailsActivity.this.YSH_id = 0;
                    } else {
                        JSONObject org = entity.getJSONObject("org");
                        ShopInfoDetailsActivity.this.YSH_id = org.getInt("id");
                        ShopInfoDetailsActivity.this.YSH_all_people = org.getInt("countMember");
                        ShopInfoDetailsActivity.this.YSH_userId = org.getInt("userId");
                        ShopInfoDetailsActivity.this.status = org.getInt("status");
                    }
                    // shopInfo is required; its absence raises JSONException.
                    JSONObject shopInfo = entity.getJSONObject("shopInfo");

                    // False means the company does not yet have the viewer's contact details.
                    hasVisitorContactInformation = entity.getBoolean("hasVisitorContactInformation");
                    /* 用户查看企业详情时,商家是否获取到了用户的联系方式:false获取不到,true获取到 */

                    if (!hasVisitorContactInformation && isShow) {
                        // The dialog's OK callback receives the entered mobile and WeChat id and
                        // posts them with getVisitorsAll.
                        CommonlyNewDialog commonlyNewDialog = new CommonlyNewDialog(ShopInfoDetailsActivity.this, new CommonlyNewDialog.OnOKListener() {
                            @Override
                            public void getDialogValue ( String mobile, String wechat ) {
                                getVisitorsAll(mobile, wechat);
                            }
                        }).builder().setCancelable(true).setTitle("").setMsg("该企业想要您的联系方式\n您是否同意").setNegativeButton("拒绝", new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                // Refusing stops the prompt on later reloads within this activity.
                                isShow = false;
                            }
                        }).setPositiveButton("同意", new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                // Agreeing keeps isShow true; the values are sent through the OK
                                // callback.
                                isShow = true;
                            }
                        });
                        // Shown on each load while the company lacks contact details and the
                        // viewer has not refused.
                        commonlyNewDialog.show();
                    }
                    // These must be set before fillData, which reads showManager, showMember and
                    // shopInfoName.
                    companyThumbnail = shopInfo.getString("companyThumbnail");
                    shopInfoName = shopInfo.getString("shopInfoName");
                    showManager = shopInfo.getBoolean("showManager");
                    showMember = shopInfo.getBoolean("showMember");
                    shopStatus = shopInfo.getInt("shopStatus");
                    bindQrCode = shopInfo.getString("bindQrCode");
                    // The name length picks one of six layouts: up to 10 on one line; 11–14 and
                    // 15–17 split after 7; 18–20 after 8; 21–24 and longer after 12. E.g. a
                    // 12-character name shows 7 and 5.
                    if (shopInfoName.length() <= 10) {
                        fl_type1.setVisibility(View.VISIBLE);
                        fl_type2.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                        fl_type4.setVisibility(View.GONE);
                        ll_type5.setVisibility(View.GONE);
                        fl_type6.setVisibility(View.GONE);
                        tv_type1.setText(shopInfoName);
                    } else if (shopInfoName.length() > 10 && shopInfoName.length() <= 14) {
                        fl_type1.setVisibility(View.GONE);
                        fl_type2.setVisibility(View.VISIBLE);
                        fl_type3.setVisibility(View.GONE);
                        fl_type4.setVisibility(View.GONE);
                        ll_type5.setVisibility(View.GONE);
                        fl_type6.setVisibility(View.GONE);
                        tv_type2_1.setText(shopInfoName.substring(0, 7));
                        tv_type2_2.setText(shopInfoName.substring(7));
                    } else if (shopInfoName.length() > 14 && shopInfoName.length() <= 17) {
                        fl_type1.setVisibility(View.GONE);
                        fl_type2.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.VISIBLE);
                        fl_type4.setVisibility(View.GONE);
                        ll_type5.setVisibility(View.GONE);
                        fl_type6.setVisibility(View.GONE);
                        tv_type3_1.setText(shopInfoName.substring(0, 7));
                        tv_type3_2.setText(shopInfoName.substring(7));
                    } else if (shopInfoName.length() > 17 && shopInfoName.length() <= 20) {
                        fl_type1.setVisibility(View.GONE);
                        fl_type2.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                        fl_type4.setVisibility(View.VISIBLE);
                        ll_type5.setVisibility(View.GONE);
                        fl_type6.setVisibility(View.GONE);
                        tv_type4_1.setText(shopInfoName.substring(0, 8));
                        tv_type4_2.setText(shopInfoName.substring(8));
                    } else if (shopInfoName.length() > 20 && shopInfoName.length() <= 24) {
                        fl_type1.setVisibility(View.GONE);
                        fl_type2.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                        fl_type4.setVisibility(View.GONE);
                        ll_type5.setVisibility(View.VISIBLE);
                        fl_type6.setVisibility(View.GONE);
                        tv_type5_1.setText(shopInfoName.substring(0, 12));
                        tv_type5_2.setText(shopInfoName.substring(12));
                    } else {
                        fl_type1.setVisibility(View.GONE);
                        fl_type2.setVisibility(View.GONE);
                        fl_type3.setVisibility(View.GONE);
                        fl_type4.setVisibility(View.GONE);
                        ll_type5.setVisibility(View.GONE);
                        fl_type6.setVisibility(View.VISIBLE);
                        tv_type6_1.setText(shopInfoName.substring(0, 12));
                        tv_type6_2.setText(shopInfoName.substring(12));
                    }
                    // Same owner id read as an int, for the recruitment page.
                    storeUserId = shopInfo.getInt("userId");
                    contextStr = shopInfo.getString("context");
                    // Company description text.
                    tv_company_context.setText(contextStr);

                    Gson gson = new Gson();
                    // Parses the same response again into typed beans for the lists.
                    CompanyEntity companyEntity = gson.fromJson(response, CompanyEntity.class);
                    fillData(companyEntity);
                    // No products hides the whole product section.
                    if (shopInfo.getInt("productNum") == 0) {
                        ll_compang_products.setVisibility(View.GONE);
                    } else {
                        ll_compang_products.setVisibility(View.VISIBLE);
                    }
                    // INVISIBLE keeps the more link's space; it appears for 7 or more products.
                    if (shopInfo.getInt("productNum") <= 6) {
                        tv_product_view_more.setVisibility(View.INVISIBLE);
                    } else if (shopInfo.getInt("productNum") > 6) {
                        tv_product_view_more.setVisibility(View.VISIBLE);
                    }
                    // String form of the owner id; from here on the share button and the owner
                    // checks can work.
                    userId = shopInfo.getString("userId");

                    // The owner's chat entry opens the list of incoming chats; a visitor's entry
                    // looks up the shop first and then opens a chat with it.
                    if (userId.equals(currentUserId)) {
                        rl_company_zixun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                Intent intent = new Intent(ShopInfoDetailsActivity.this.context, SameCityChatListActivity.class);
                                intent.putExtra("userId", userId);
                                startActivity(intent);
                            }
                        });
                    } else if (!userId.equals(currentUserId)) {
                        rl_company_zixun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                // Closes any earlier spinner before showing a new one, so repeated
                                // taps do not stack spinners.
                                if (hud_dialog != null) {
                                    hud_dialog.dismiss();
                                }
                                hud_dialog = KProgressHUD.create(ShopInfoDetailsActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                                // Looks up the shop by id with no product id, then opens the chat
                                // screen.
                                getNetWorkShopInfo(shopInfoId + "", "");
                            }
                        });
                    }

                    // Owner mode shows the post, visitor and six edit entries; visitor mode hides
                    // them.
                    if (userId.equals(currentUserId)) {

                        rl_company_dynamic.setVisibility(View.VISIBLE);
                        rl_company_visitors.setVisibility(View.VISIBLE);
                        rl_company_edit1.setVisibility(View.VISIBLE);
                        rl_company_edit2.setVisibility(View.VISIBLE);
                        rl_company_edit3.setVisibility(View.VISIBLE);
                        rl_company_edit4.setVisibility(View.VISIBLE);
                        rl_company_edit5.setVisibility(View.VISIBLE);
                        rl_company_edit6.setVisibility(View.VISIBLE);

                        // The "qiyeyindao" file remembers, per user, that the owner guide was
                        // closed.
                        SharedPreferences sharedPreferences = getSharedPreferences("qiyeyindao", MODE_PRIVATE);
                        String qiye = sharedPreferences.getString("qiye", "");
                        // After creation fl2 shows once and the flag is cleared, so the next
                        // reload shows the normal guide logic.
                        if (isCreate) {
                            fl2.setVisibility(View.VISIBLE);
                            isCreate = false;
                        } else {
                            fl2.setVisibility(View.GONE);
                            // The guide stays hidden when the stored value is "true_" plus this
                            // user's id, so another account on the device still sees it.
                            if (qiye.equals("true_" + currentUserId)) {
                                fl1.setVisibility(View.GONE);
                            } else {
                                fl1.setVisibility(View.VISIBLE);
                            }
                        }
                        fl2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                fl2.setVisibility(View.GONE);
                            }
                        });
                        // Tapping the guide stores the per-user flag and hides it.
                        fl1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick ( View v ) {
                                SharedPreferences sharedPreferences = getSharedPreferences("qiyeyindao", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putString("qiye", "true_" + currentUserId);
                                edit.commit();
                                fl1.setVisibility(View.GONE);
                            }
                        });

                    } else {
                        rl_company_dynamic.setVisibility(View.GONE);
                        rl_company_visitors.setVisibility(View.GONE);
                        rl_company_edit1.setVisibility(View.GONE);
                        rl_company_edit2.setVisibility(View.GONE);
                        rl_company_edit3.setVisibility(View.GONE);
                        rl_company_edit4.setVisibility(View.GONE);
                        rl_company_edit5.setVisibility(View.GONE);
                        rl_company_edit6.setVisibility(View.GONE);
                    }

                    vip = shopInfo.getBoolean("vip");
                    bindCode = shopInfo.getString("bindCode");
                    // Four cases: VIP owner sees the VIP panel with the binding code; VIP visitor
                    // sees the visitor panel with the badge; non-VIP owner sees the no-VIP text;
                    // non-VIP visitor sees the visitor panel without the badge.
                    if (vip) {
                        if (userId.equals(currentUserId)) {
                            ll_my_vip.setVisibility(View.VISIBLE);
                            ll_vip.setVisibility(View.GONE);
                            rl_vip.setVisibility(View.VISIBLE);
                            iv_vip_logo2.setVisibility(View.VISIBLE);
                            tv_qiyebangdingma.setVisibility(View.VISIBLE);
                            tv_qiyebangdingma.setText("个人名片绑定码：" + bindCode);

                            tv_wuvip.setVisibility(View.GONE);
                        } else {
                            ll_my_vip.setVisibility(View.GONE);
                            ll_vip.setVisibility(View.VISIBLE);
                            tv_qiyebangdingma111.setVisibility(View.GONE);
                            tv_qiyebangdingma111.setText("个人名片绑定码：" + bindCode);
                            iv_vip_logo222.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (userId.equals(currentUserId)) {
                            ll_my_vip.setVisibility(View.VISIBLE);
                            ll_vip.setVisibility(View.GONE);
                            rl_vip.setVisibility(View.GONE);
                            tv_wuvip.setVisibility(View.VISIBLE);
                        } else {
                            ll_my_vip.setVisibility(View.GONE);
                            ll_vip.setVisibility(View.VISIBLE);
                            tv_qiyebangdingma111.setVisibility(View.GONE);
                            tv_qiyebangdingma111.setText("个人名片绑定码：" + bindCode);
                            iv_vip_logo222.setVisibility(View.GONE);
                        }
                    }
                    // The chat entry is always visible to the owner and visible to visitors only
                    // for VIP companies.
                    if (!shopInfo.getBoolean("vip")) {
                        if (userId.equals(currentUserId)) {
                            rl_company_zixun.setVisibility(View.VISIBLE);
                        } else {
                            rl_company_zixun.setVisibility(View.GONE);
                        }
                    } else {
                        rl_company_zixun.setVisibility(View.VISIBLE);
                    }
                    // Saved for the product picture page.
                    productNum = shopInfo.getInt("productNum");

                    isShowBusinessInfo = shopInfo.getInt("isShowBusinessInfo");
                    // Values 1 and 2 both fill the registration block from companyInfo; any other
                    // value leaves the earlier text.
                    if (isShowBusinessInfo == 2) {
                        JSONObject companyInfo = entity.getJSONObject("companyInfo");
                        String foundedDate = companyInfo.getString("foundedDate");
                        // Keeps at most 10 characters, e.g. a 19-character timestamp becomes its
                        // first 10; shorter values are shown unchanged.
                        tv_setup_time.setText(foundedDate.length() >= 10 ? foundedDate.substring(0, 10) : foundedDate);
                        tv_oganization_code.setText(companyInfo.getString("organizationCode"));
                        tv_business_registration_number.setText(companyInfo.getString("registrationNumber"));
                        tv_unified_social_credit_code.setText(companyInfo.getString("unifiedSocialCreditCode"));
                        tv_taxpayer_identification_number.setText(companyInfo.getString("taxpayerIdentityNumber"));
                        tv_staff_size.setText(companyInfo.getString("staffSize"));
                        // An empty staff size keeps the row's space but hides it.
                        if (!TextUtils.isEmpty(companyInfo.getString("staffSize"))) {
                            ll_company_staff_size.setVisibility(View.VISIBLE);
                        } else {
                            ll_company_staff_size.setVisibility(View.INVISIBLE);
                        }
                    } else if (isShowBusinessInfo == 1) {
                        JSONObject companyInfo = entity.getJSONObject("companyInfo");
                        String foundedDate = companyInfo.getString("foundedDate");
                        tv_setup_time.setText(foundedDate.length() >= 10 ? foundedDate.substring(0, 10) : foundedDate);
                        tv_oganization_code.setText(companyInfo.getString("organizationCode"));
                        tv_business_registration_number.setText(companyInfo.getString("registrationNumber"));
                        tv_unified_social_credit_code.setText(companyInfo.getString("unifiedSocialCreditCode"));
                        tv_taxpayer_identification_number.setText(companyInfo.getString("taxpayerIdentityNumber"));
                        tv_staff_size.setText(companyInfo.getString("staffSize"));
                        if (!TextUtils.isEmpty(companyInfo.getString("staffSize"))) {
                            ll_company_staff_size.setVisibility(View.VISIBLE);
                        } else {
                            ll_company_staff_size.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Missing lat or lng gives 0, which counts as unknown.
                    latitude1 = entity.optDouble("lat", 0);
                    longitude1 = entity.optDouble("lng", 0);
                    positionName = shopInfo.getString("positionName");
                    // org.json returns the text "null" for a JSON null, so it is turned into a
                    // real null here.
                    if ("null".equals(positionName)) {
                        positionName = null;
                    }
                    // The distance is shown only when the address is set and all four coordinates
                    // are non-zero; otherwise the no-address text is shown.
                    if (!TextUtils.isEmpty(positionName) && longitude != 0 && latitude != 0 && latitude1 != 0 && longitude1 != 0) {
                        double distance = getDistance(longitude, latitude, longitude1, latitude1);//米
                        // Km with 2 decimals and walking minutes as metres/100 with half-up
                        // rounding, e.g. 1534.2 m gives 1.53 km and 15 minutes.
                        tv_company_address.setText(positionName + ",距离你当前" + new BigDecimal(distance / 1000).setScale(2, BigDecimal.ROUND_HALF_UP) + "km，步行需要" + new BigDecimal(distance / 100).setScale(0, BigDecimal.ROUND_HALF_UP) + "分钟");
                    } else {
                        tv_company_address.setText("暂无地址");
                    }

                    // Read last, so a parse failure above leaves the previous qrCode.
                    qrCode = shopInfo.getString("qrCode");
                } catch (JSONException e) {
                    // Parse errors are only printed; the page keeps whatever had been filled so
                    // far.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Spreads the typed company record over the album, products, phones, posts and people views,
     * and rebinds the list listeners to this response's data.
     */
    private void fillData ( CompanyEntity companyEntity ) {
        final List<CompanyEntity.EntityBean.ImgListBean> imgListBeans = companyEntity.getEntity().getImgList();//相册
        // Up to 3 items are all shown without the more link; more than 3 shows the first 3 and the
        // link.
        if (imgListBeans.size() <= 3) {
            tv_photo_album_view_more.setVisibility(View.INVISIBLE);
            rvAdapter2.setNewData(imgListBeans);
            for (int i = 0; i < imgListBeans.size(); i++) {
                imageList.add(imgListBeans.get(i).getImgPath());
            }
        } else if (imgListBeans.size() > 3) {
            tv_photo_album_view_more.setVisibility(View.VISIBLE);
            // The adapter gets a sublist view of the first three items.
            rvAdapter2.setNewData(imgListBeans.subList(0, 3));
            for (int i = 0; i < imgListBeans.size(); i++) {
                imageList.add(imgListBeans.get(i).getImgPath());
            }
        }
        // Rebound on every load so the tap handler captures the latest full list.
        rvAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick ( BaseQuickAdapter adapter, View view, int position ) {
                CompanyEntity.EntityBean.ImgListBean imgListBean = (CompanyEntity.EntityBean.ImgListBean) adapter.getData().get(position);
                // Records a GALLERY visit with the image id before opening the viewer.
                getVisitorsAll1(imgListBean.getImgId(), "GALLERY");
                Gson gson = new Gson();
                // The viewer gets the whole album, not just the three shown; a tapped position 0–2
                // points at the same item in both.
                String jsonStr = gson.toJson(imgListBeans);
                Intent intent = new Intent(ShopInfoDetailsActivity.this, PhotoVideoActivity.class);
                intent.putExtra("ImgListBean", jsonStr);
                // Start index in the full list, matching the tapped cell.
                intent.putExtra("currentPosition", position);
                intent.putExtra("isCompanyPage", true);
                startActivity(intent);
            }
        });
        //商品
        final List<CompanyEntity.EntityBean.ProductListBean> productListBeans = companyEntity.getEntity().getProductList();//产品
        // All products go to the grid.
        rvAdapter.setNewData(productListBeans);

        //电话
        final List<CompanyEntity.EntityBean.PhoneListBean> phoneListBeans = companyEntity.getEntity().getPhoneList();//电话
        rvAdapter1.setNewData(phoneListBeans);
        // The call icon opens a picker over this response's phone list; picking a number leads to
        // the call confirmation.
        iv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                dialog = new ListViewCompanyDialog(ShopInfoDetailsActivity.this, new ListViewCompanyDialog.onItemViewClickListener() {
                    @Override
                    public void onItemViewClick ( String title ) {
                        RemindDiglog_For_Call(title);
                    }
                }, phoneListBeans);
                dialog.show();
            }
        });

        // 动态
        processDynamicData(companyEntity.getEntity().getNewsList(), companyEntity.getEntity().isHasMoreNews());
        // 法人代表
        personListBeanList = companyEntity.getEntity().getPersonList();//法人员工
        // The first person's type and the matching show flag decide the card list's visibility; an
        // empty list leaves it unchanged.
        if (personListBeanList.size() != 0) {
            if (personListBeanList.get(0).getPersonType().equals("MASTER")) {
                if (showManager) {
                    boss_recycleview.setVisibility(View.VISIBLE);
                } else {
                    boss_recycleview.setVisibility(View.GONE);
                }
            } else if (personListBeanList.get(0).getPersonType().equals("MEMBER")) {
                if (showMember) {
                    boss_recycleview.setVisibility(View.VISIBLE);
                } else {
                    boss_recycleview.setVisibility(View.GONE);
                }
            }
        }
        // Shows the people from this response.
        rvAdapter_boss.setNewData(personListBeanList);
    }

    /**
     * Binds one product tile: image, name, optional spec, optional price and the ask-to-buy
     * button.
     */
    class RvAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.ProductListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.ProductListBean item) {
            CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.service_pic);
            // A path containing "https" is loaded as is; any other path, empty included, gets the
            // host prefix.
            if (!TextUtils.isEmpty(item.getProductImgPath())) {
                if (item.getProductImgPath().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.bizcard.example/" + item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.bizcard.example/" + item.getProductImgPath(), R.drawable.placeholder, customRoundAngleImageView);
            }
            helper.setText(R.id.content1, item.getShopProductName());

            TextView content2 = helper.getView(R.id.content2);
            // An empty spec is hidden but keeps its space.
            if (!TextUtils.isEmpty(item.getProductSpec())) {
                content2.setVisibility(View.VISIBLE);
                content2.setText("规格：" + item.getProductSpec());
            } else {
                content2.setVisibility(View.INVISIBLE);
            }

            TextView content3 = helper.getView(R.id.content3);
            if (item.getShopProductPrice() == null) {
                content3.setVisibility(View.INVISIBLE);
            } else {
                // Two decimals with at least one integer digit, e.g. 12.5 gives 12.50 and 0.456
                // gives 0.46.
                DecimalFormat df = new DecimalFormat("######0.00");
                content3.setVisibility(View.VISIBLE);
                content3.setText("价格：" + df.format(item.getShopProductPrice()));
            }

            // Reads userId at bind time: the owner does not get the ask-to-buy button, visitors
            // do.
            if (userId.equals(currentUserId)) {
                helper.setGone(R.id.ask_buy, false);
            } else {
                helper.setGone(R.id.ask_buy, true);
            }
            // Routes ask_buy taps to the adapter's child click listener set in onCreate.
            helper.addOnClickListener(R.id.ask_buy);
        }
    }

    /**
     * Shows each phone number as text.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.PhoneListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.PhoneListBean item) {
            helper.setText(R.id.phone_num, item.getPhoneNumber());
        }
    }

    /**
     * Binds a square album cell, drawing the image or, for a video, its poster with a play icon.
     */
    class RvAdapter2 extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean, BaseViewHolder> {

        public RvAdapter2(int layoutResId, @Nullable List data) {
            // Always inflates item_imageview, whatever layout id the caller passes.
            super(R.layout.item_imageview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.ImgListBean item) {

            CustomRoundAngleImageView imageview_item = helper.getView(R.id.imageview_item);
            ImageView iv_video_start = helper.getView(R.id.iv_video_start);
            ViewGroup.LayoutParams layoutParams = imageview_item.getLayoutParams();
            // Square cells a quarter of the screen wide, e.g. 1080 px gives 270 px.
            layoutParams.width = layoutParams.height = screenWidth / 4;
            imageview_item.setLayoutParams(layoutParams);
            // IMAGE uses imgPath; VIDEO uses poster and shows the play icon; any other type leaves
            // the recycled cell's content.
            if (item.getMediaType().equals("IMAGE")) {
                iv_video_start.setVisibility(View.GONE);
                if (item.getImgPath().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getImgPath(), imageview_item);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.bizcard.example/" + item.getImgPath(), imageview_item);
                }
            } else if (item.getMediaType().equals("VIDEO")) {
                iv_video_start.setVisibility(View.VISIBLE);
                if (item.getPoster().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getPoster(), imageview_item);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.bizcard.example/" + item.getPoster(), imageview_item);
                }
            }
        }
    }

    /**
     * Binds one person card: avatar, name, role background, post, company name, phone and optional
     * email.
     */
    class RvAdapter_boss extends BaseQuickAdapter<CompanyEntity.EntityBean.PersonListBean, BaseViewHolder> {

        public RvAdapter_boss(int layoutResId, @Nullable List data) {
            // Always inflates item_boss, whatever layout id the caller passes.
            super(R.layout.item_boss, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.PersonListBean item) {
            LinearLayout ll_bg = helper.getView(R.id.ll_bg);
            RelativeLayout rl_company_edit = helper.getView(R.id.rl_company_edit);
            CircleImageView circleImageView = helper.getView(R.id.iv_my_headimg);
            TextView name = helper.getView(R.id.name);
            TextView position = helper.getView(R.id.position);
            TextView company_name = helper.getView(R.id.company_name);
            TextView tv_phone = helper.getView(R.id.tv_phone);

            TextView tv_email = helper.getView(R.id.tv_email);
            LinearLayout email = helper.getView(R.id.email);

            // Profile URL is used as is, with a default avatar as placeholder.
            MyGlideImageLoader.getInstance().displayImage(item.getProfile(), R.mipmap.my_user, circleImageView);
            name.setText(item.getName());
            // MASTER cards get the boss background and, for the owner only, an edit link; MEMBER
            // cards get the member background and no edit link.
            if (item.getPersonType().equals("MASTER")) {
                if (userId.equals(currentUserId)) {
                    rl_company_edit.setVisibility(View.VISIBLE);
                } else {
                    rl_company_edit.setVisibility(View.GONE);
                }
                ll_bg.setBackgroundResource(R.drawable.company_boss_bg);
            } else if (item.getPersonType().equals("MEMBER")) {
                rl_company_edit.setVisibility(View.GONE);
                ll_bg.setBackgroundResource(R.drawable.company_card_bg);
            }
            // Empty post hides the job title.
            if (!TextUtils.isEmpty(item.getPost())) {
                position.setVisibility(View.VISIBLE);
                position.setText(item.getPost());
            } else {
                position.setVisibility(View.GONE);
            }
            // Company name comes from the activity field set by company().
            company_name.setText(shopInfoName);
            tv_phone.setText(item.getMobile());
            // Empty email hides the email row, so it cannot be tapped.
            if (!TextUtils.isEmpty(item.getEmail())) {
                email.setVisibility(View.VISIBLE);
                tv_email.setText(item.getEmail());
            } else {
                email.setVisibility(View.GONE);
            }

            // These child ids are what the activity listener switches on.
            helper.addOnClickListener(R.id.iv_my_headimg);
            helper.addOnClickListener(R.id.phone);
            helper.addOnClickListener(R.id.email);
            // The card's edit link opens the first enterprise card step for this company.
            rl_company_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick ( View v ) {
                    Intent intent = new Intent(ShopInfoDetailsActivity.this, EnterpriseCardFirstActivity.class);
                    intent.putExtra("enterpriseId", shopInfoId);
                    intent.putExtra("isDemonstrate", false);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Stores the display width in pixels for the album cell size.
     */
    private void basicParamInit () {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
    }

    /**
     * Written by basicParamInit in onCreate and read by RvAdapter2.
     */
    private int screenWidth;

    /**
     * The dialog's OK callback returns quantity and remark, which wantbuy posts together with the
     * viewer id; the two button listeners add nothing.
     */
    private void showTipsDialog ( String title, final int shopProductId ) {
        AskBuyDialog askBuyDialog = new AskBuyDialog(this, new AskBuyDialog.OnOKListener() {
            @Override
            public void getDialogValue ( String wantBuyNum, String remark ) {
                wantbuy(String.valueOf(shopProductId), wantBuyNum, remark, currentUserId);
            }
        }).builder()  //
                .setCancelable(true).setTitle(title)  //
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })//
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        askBuyDialog.show();
    }

    /**
     * Posts the request as form fields; the toast reports the server's success flag.
     */
    private void wantbuy ( String shopProductId, String wantBuyNum, String remark, String wantBuyUserId ) {
        OkHttpUtils.post().url(URLConstant.wantbuy())//
                .addParams("shopProductId", shopProductId).addParams("wantBuyNum", wantBuyNum).addParams("remark", remark).addParams("wantBuyUserId", wantBuyUserId)//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(ShopInfoDetailsActivity.this, "求购申请发送成功");
                    } else {
                        // A false success flag shows the failure toast.
                        ToastUtil.show(ShopInfoDetailsActivity.this, "求购申请发送失败");
                    }
                } catch (JSONException e) {
                    // A malformed response only prints the stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Confirms before calling: cancel only closes the dialog, and call checks the permission
     * first.
     */
    private void RemindDiglog_For_Call ( final String phoneNumber ) {
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + phoneNumber);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                builder.disMiss();
            }
        });
        builder.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                builder.disMiss();
                manager = new CheckPermissionManager(ShopInfoDetailsActivity.this);
                // The call goes ahead only when the manager check passes and CALL_PHONE is
                // granted; otherwise the manager asks again and nothing is dialled.
                if (manager.Check(ShopInfoDetailsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                    int hasCallPhonePermission = ContextCompat.checkSelfPermission(ShopInfoDetailsActivity.this, Manifest.permission.CALL_PHONE);
                    if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        manager.Check(ShopInfoDetailsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                        return;
                    }
                    // ACTION_CALL dials right away, which is why CALL_PHONE is needed.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phoneNumber);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }

    /**
     * Looks up the shop by id and opens a chat with its first listed shop; productId is passed
     * through unchanged.
     */
    public void getNetWorkShopInfo ( final String shopId, final String productId ) {
        OkHttpUtils.get().url(URLConstant.getLocalShopInfoFromShopId(shopId)).build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("FanJava", "我的账户联网失败==" + e);
                // The spinner closes on failure as well as success.
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
            }

            @Override
            public void onResponse ( String response, int id ) {
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        LocalShopInfoBeanFormId localShopInfoBeanFormId = gson.fromJson(response, LocalShopInfoBeanFormId.class);
                        // Uses the first entry only; an empty list throws and lands in the catch.
                        LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListBean = localShopInfoBeanFormId.getEntity().getShopInfoList().get(0);

                        Intent intent = new Intent(ShopInfoDetailsActivity.this, ShopZiXunChatActivity.class);
                        intent.putExtra("targetId", shopInfoListBean.getShopPeoName());
                        intent.putExtra("name", shopInfoListBean.getShopInfoName());
                        // The chat screen gets the shop id as a string.
                        intent.putExtra("shopInfoId", "" + shopInfoListBean.getShopInfoId());
                        intent.putExtra("productId", productId);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception, including an empty list, shows a parse error toast.
                    ToastUtil.show(ShopInfoDetailsActivity.this, "解析错误");
                }

            }
        });
    }

    /**
     * A page opened from a share has no app stack behind it, so closing it starts the home page,
     * or the welcome page when the viewer id is "0".
     */
    @Override
    public void finish () {
        if (isFenXiang) {
            if (!"0".equals(currentUserId)) {
                Intent intent = new Intent(this.context, HomeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this.context, WelcomeActivity.class);
                startActivity(intent);
            }
        }
        super.finish();
    }

    /**
     * Back is handled on key up through finish(), so the share-entry routing also runs for the
     * hardware back key.
     */
    @Override
    public boolean onKeyUp ( int keyCode, KeyEvent event ) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @NonNull
    public static String md5 ( String string ) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes negative bytes positive, e.g. -1 gives "ff", and
                // one-digit values are padded, e.g. 10 gives "0a", so the result is 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            return result.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the viewer's mobile and WeChat id to the company as a HOME visit, signed with a
     * time-based hash.
     */
    private void getVisitorsAll ( String mobile, String wechat ) {
        long t = Calendar.getInstance().getTimeInMillis();
        // The signed text is today's time string, a constant and the current millis; the URL
        // carries its MD5 and the same millis.
        String text = Utils.getCurrentTime_Today() + "YOUR_SIGN_SALT" + t;
        // Company id is both shop and target; page is HOME.
        ContactEntity saveCardEntity = new ContactEntity(shopInfoId, Integer.valueOf(currentUserId), mobile, wechat, "HOME", shopInfoId);
        String data = new Gson().toJson(saveCardEntity);

        OkHttpUtils.postString().addHeader("userId", currentUserId).url(URLConstant.getVisitorsAll(md5(text), "" + t)).content(data)//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(ShopInfoDetailsActivity.this, "已将你的联系方式发送给该公司");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records a visit to one page target (PRODUCT, GALLERY or COMPANY) with no contact details,
     * using the same signing as getVisitorsAll; the reply is only parsed.
     */
    private void getVisitorsAll1 ( int targetId, String pageNme ) {
        long t = Calendar.getInstance().getTimeInMillis();
        String text = Utils.getCurrentTime_Today() + "YOUR_SIGN_SALT" + t;
        ContactEntity saveCardEntity = new ContactEntity(shopInfoId, Integer.valueOf(currentUserId), null, null, pageNme, targetId);
        String data = new Gson().toJson(saveCardEntity);

        OkHttpUtils.postString().addHeader("userId", currentUserId).url(URLConstant.getVisitorsAll(md5(text), "" + t)).content(data)//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the new-visitor count for the HOME page and shows it as a +n badge, hiding it at 0.
     */
    public void getVisitorsNew ( int shopId ) {
        OkHttpUtils.post().url(URLConstant.getVisitorsNew(shopId))//
                .addParams("pageName", "HOME")//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    Log.e("FanJava", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // entity is a plain integer count here.
                        int entity = jsonObject.getInt("entity");
                        if (entity == 0) {
                            tv_visitor_num.setVisibility(View.GONE);
                        } else {
                            tv_visitor_num.setVisibility(View.VISIBLE);
                            tv_visitor_num.setText("+" + entity);
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Sums unread messages from locally stored chat conversations and shows the total on the chat
     * entry's badge.
     */
    private void getSameCityReadNumAndlastMessage () {
        //orderId==200  同城聊天记录
        int unReadCount = 0;
        DBConversationBean15 lastCon = null;
        // Rows for this user with orderId "200" are the local chat records.
        List<DBConversationBean15> localallBean = LitePal.where("currentUserId =? and orderId =?", String.valueOf(currentUserId), "200").find(DBConversationBean15.class);
        for (DBConversationBean15 DBbean : localallBean) {
            // Conversations whose visibleState is "1" are skipped.
            if (DBbean.getVisibleState().equals("1")) {
                continue;
            }
            unReadCount += DBbean.getUnreadMessageCount();
            if (lastCon != null) {
                if (lastCon.getLatestMessageTime() < DBbean.getLatestMessageTime()) {
                    lastCon = DBbean;
                }
            } else {
                lastCon = DBbean;
            }
        }
        if (unReadCount > 0) {
            tv_zixun_num.setVisibility(View.VISIBLE);
            // Counts above 99 show "99+", e.g. 120; smaller counts show "+n", e.g. "+5".
            if (unReadCount > 99) {
                tv_zixun_num.setText("99+");
            } else {
                tv_zixun_num.setText("+" + unReadCount);
            }
        } else {
            tv_zixun_num.setVisibility(View.GONE);
        }

    }

    /**
     * Posts the share record as JSON; the reply is ignored and failures are only logged.
     */
    private void getShareAdd ( int userId, int targetId, int targetUserId, int targetCompanyId, int targetOrgId, String shareType ) {
        ShareAddEntity shareAddEntity = new ShareAddEntity(userId, targetId, targetUserId, targetCompanyId, targetOrgId, shareType);
        String data = new Gson().toJson(shareAddEntity);

        OkHttpUtils.postString().url("https://app.bizcard.example/webapp/user/share/add").content(data)//
                .build().execute(new StringCallback() {
            @Override
            public void onError ( Call call, Exception e, int id ) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse ( String response, int id ) {
            }
        });
    }

    /**
     * Reacts to post changes made elsewhere in the app by reloading the post list.
     */
    private final BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive ( Context context, Intent intent ) {
            String action = intent.getAction();
            if ("com.selrevo.ACTION_DYNAMIC_ADDED".equals(action)) {
                // add
                getCompanyDynamics();
                /* 重新拉取动态列表 */
            } else if ("com.selrevo.ACTION_DYNAMIC_DELETED".equals(action)) {
                // delete
                int dynamicId = intent.getIntExtra("extra_dynamic_id", 0);
                // A delete reloads only when the removed post is among the rows on screen.
                if (dynamicAdapter.contain(dynamicId)) {
                    getCompanyDynamics();
                }
            }
        }
    };

    /**
     * Reloads page 1 of this company's posts and replaces the list on success.
     */
    private void getCompanyDynamics () {
        OkHttpUtils.get()
                .url(URLConstant.companyDynamics(shopInfoId, 1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError ( Call call, Exception e, int i ) {
                        ToastUtil.show(context, "网络异常");
                    }

                    @Override
                    public void onResponse ( String s, int i ) {
                        try {
                            CompanyDynamicBean bean = new Gson().fromJson(s, CompanyDynamicBean.class);
                            if (bean.success) {
                                // tellMore is false, so the more link depends only on there being
                                // more than three posts.
                                processDynamicData(bean.entity.newsList, false);
                            } else {
                                ToastUtil.show(context, bean.message);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(context, "解析错误");
                        }
                    }
                });
    }

    /**
     * Hides the post section for a null or empty list; otherwise shows up to three posts and the
     * more link when the server has more or the list has over three.
     */
    private void processDynamicData ( List<CompanyDynamicBean.Entity.Dynamic> dynamicList, boolean tellMore ) {
        int count;
        // count is assigned inside the condition and is used only in the else branch.
        if (dynamicList == null || (count = dynamicList.size()) == 0) {
            dynamicLayout.setVisibility(View.GONE);
        } else {
            dynamicLayout.setVisibility(View.VISIBLE);
            dynamicAdapter.setData(dynamicList);
            /* 需求: 最多最近三条动态 */
            moreDynamicTV.setVisibility(tellMore || count > 3
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Plain list adapter holding at most three posts.
     */
    class DynamicAdapter extends BaseAdapter {

        List<CompanyDynamicBean.Entity.Dynamic> dataList = new ArrayList<>();

        /**
         * Copies at most the first three items, e.g. 5 in gives 3 kept; null clears the list.
         */
        public void setData ( List<CompanyDynamicBean.Entity.Dynamic> dataList ) {
            this.dataList.clear();
            if (dataList != null) {
                int count = Math.min(dataList.size(), 3);
                for (int i = 0; i < count; ++i) {
                    this.dataList.add(dataList.get(i));
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Linear search by post id over the rows on screen.
         */
        public boolean contain ( int dynamicId ) {
            for (CompanyDynamicBean.Entity.Dynamic dynamic : dataList) {
                if (dynamic.postId == dynamicId) {
                    return true;
                }
            }
            return false;
        }


        @Override
        public int getCount () {
            return dataList.size();
        }

        @Override
        public Object getItem ( int position ) {
            return dataList.get(position);
        }

        @Override
        public long getItemId ( int position ) {
            // Item ids are not used, so every row returns 0.
            return 0;
        }

        @Override
        public View getView ( int position, View convertView, ViewGroup parent ) {
            Holder holder;
            // Reuses the recycled row's holder to skip repeated view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShopInfoDetailsActivity.this)
                        .inflate(R.layout.item_lv_company_dynamic, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            CompanyDynamicBean.Entity.Dynamic bean = dataList.get(position);
            holder.titleTV.setText(bean.postTitle);
            // Shows the first 10 characters of createTime.
            holder.dateTV.setText(bean.createTime.substring(0, 10));
            return convertView;
        }

        /**
         * Caches the title and date views of one row.
         */
        class Holder {
            TextView titleTV, dateTV;

            Holder ( View view ) {
                titleTV = view.findViewById(R.id.tv_title);
                dateTV = view.findViewById(R.id.tv_date);
            }
        }
    }
}
