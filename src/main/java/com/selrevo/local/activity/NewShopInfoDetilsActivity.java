/*
 * Shows one company's detail page, loaded by the shopInfoId intent extra. onCreate wires every
 * view, list and listener, then company() fetches the detail JSON. Its callback fills the header
 * labels, starts three post-list requests keyed by the owner's user id, and passes the parsed
 * CompanyEntity to fillData. fillData caps the product, photo and evaluation lists, and picks one
 * of eight scroll-to-tab mappings from whether evaluations, posts and jobs exist; initxTabLayout,
 * run once, removes the matching tabs and scrolls to a section when a tab is picked, and the
 * shared scrollviewFlag keeps the two listeners from triggering each other. Taps open other
 * screens, dial after a confirm dialog, send purchase requests, toggle likes or share through
 * WXShare with a picture that makeShareBitMap downloads on a worker thread. Post screens started
 * with sameCityRequestCode come back with result 303, and onActivityResult then refreshes one
 * post's counters.
 */
package com.selrevo.local.activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.custom.StickyScrollView;
import com.selrevo.local.fragment.AskbuyFragment;
import com.selrevo.local.fragment.RecruitmentFragment;
import com.selrevo.local.fragment.SupplyFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.util.ArrayList;
import java.util.List;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.selrevo.Utils.BuriedPointUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.CompanyPhotoMoreActivity;
import com.selrevo.View.Activity.ProductPicturesActivity;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.view.ViewCompat;
import com.selrevo.Dialog.AskBuyDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.Map;
import okhttp3.Call;
import org.json.JSONObject;
import java.math.BigDecimal;
import org.json.JSONException;
import androidx.core.widget.NestedScrollView;
import android.graphics.Color;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;
import androidx.annotation.NonNull;
import com.selrevo.Utils.LocationUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.selrevo.Utils.AnimatorUtil;
import com.selrevo.customView.CircleImageView;

/**
 * Keeps all page state in fields that the network callbacks, scroll and tab listeners and the
 * adapters share. They run on the main thread, except that shareBitmap is written from the share
 * download thread, which is why it and mHandlerThread are volatile.
 */
public class NewShopInfoDetilsActivity extends AppCompatActivity {

    private static final double EARTH_RADIUS = 6378137.0;
    private static final String SEP1 = ",";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";
    /**
     * Request code for every post-detail launch from the three post lists. onActivityResult acts
     * on it only when it comes with result code 303, and then uses the returned type_post extra to
     * choose the list.
     */
    public static final int sameCityRequestCode = 101;
    private LinearLayout ll_back;
    /**
     * Read from the intent in onCreate, defaulting to 0 when the extra is missing. It is passed to
     * the detail request, the chat lookup, the share link and the product, photo and evaluation
     * "more" screens.
     */
    private int shopInfoId;
    private TextView tv_company_name;
    private KProgressHUD hud_dialog;
    /**
     * Shop owner's user id as a string, from the detail response. It is compared with userId to
     * hide the chat entry and every ask-buy button when the viewer owns the shop. It stays null
     * until the response arrives, and userId.equals(null) is false, so until then those controls
     * show.
     */
    private String userIdnew;
    private String positionName;
    /**
     * Raw "lng" and "lat" strings from the detail response. They are parsed only when the address
     * row is tapped, to open the map screen.
     */
    private String longitude1;
    private String latitude1;
    /**
     * Viewer's id from the LocalStore preferences, with Constant.USER_DEFULT as the default. It is
     * sent as userId with the list, single-post and purchase requests, and it is compared with
     * userIdnew.
     */
    private String userId;
    /**
     * Replaced on every makeShareBitMap call. The worker thread compares itself with this field to
     * learn whether a newer download has taken over, so reads from that thread must see the latest
     * value.
     */
    private volatile HandlerThread mHandlerThread;
    private Handler workHandler;
    /**
     * Company introduction text, taken from shopInfo.context in the detail response and shown in
     * company_content.
     */
    private String context;
    private RecyclerView photoRv;
    private RecyclerView phoneRv;
    private RecyclerView productsRv;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView3;
    private RecyclerView recyclerView2;
    private RvAdapter rvAdapter;
    private RvAdapter1 rvAdapter1;
    private RvAdapter2 rvAdapter2;
    private RvAdapter3 rvAdapter3;
    private RvAdapter_new1 rvAdapter_new1;
    private RvAdapter_new2 rvAdapter_new2;
    private RvAdapter_new3 rvAdapter_new3;
    private LinearLayout ll_1;
    private LinearLayout ll_3;
    private LinearLayout ll_5;
    private LinearLayout ll_2;
    private LinearLayout ll_4;
    private LinearLayout ll_6;
    private TextView scale;
    private TextView company_content;
    private RecyclerView business_valuation;
    /**
     * Product total from the response. Together with otherProductNum it decides whether the count
     * label offers a "more" link and stays clickable.
     */
    private int productNum;
    /**
     * Owner id as an int, read from shopInfo.userId. It is sent as targetUserId so the three post
     * lists hold only this owner's posts.
     */
    private int storeUserId;
    /**
     * Every album image path from the latest fillData, in response order and not capped at three
     * like the grid. ListToString joins it for PagerActivity, so grid position i also indexes this
     * list.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Replaced by fillData with the response's evaluation list. Whether its size is zero is one of
     * the three inputs that choose the tab layout and the scroll mapping.
     */
    List<CompanyEntity.EntityBean.EvaluateListBean> evaluateListBeans = new ArrayList<>();
    private String shopInfoName;
    private SupplyFragment supplyFragment;
    private AskbuyFragment askbuyFragment;
    private RecruitmentFragment recruitmentFragment;
    private ViewPagerForScrollView viewpagerFrag;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles for commonTabLayout. The two icon arrays below are parallel to it: index i of
     * each array builds tab i, so they need at least as many entries as there are titles.
     */
    private String[] mTitles = {"供货信息", "求购信息"};
    private int[] mIconUnselectIds = {R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    private CommonTabLayout commonTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int tabIndex = 0;
    private ViewPagerForScrollView viewpagerFrag1;
    private ArrayList<Fragment> mFragments1 = new ArrayList<>();
    private int tabIndex1 = 0;
    /**
     * Set in fillData from the response. false keeps the post section ll_5 hidden and removes its
     * tab (original index 4).
     */
    private boolean hasPost;
    /**
     * Section tab bar. Its six tabs (0–5) match ll_1..ll_6 in order, and initxTabLayout removes
     * tabs 3, 4 and 5 when their sections are absent.
     */
    private TabLayout tabLayout;
    /**
     * Set in fillData from the response. false keeps the job section ll_6 hidden and removes its
     * tab (original index 5).
     */
    private boolean hasJob;
    private RelativeLayout living_img;
    private TextView setup_time;
    /**
     * 营业执照注册号/统一社会信用代码
     */
    private TextView credit_code;
    /**
     * 组织机构代码
     */
    private TextView organization;
    /**
     * 工商注册号
     */
    private TextView registration_number;
    private TextView identification_code;
    private TextView business_valuation_num;
    /**
     * Viewer position from initLocation. It stays 0 when no location is available, and a 0 here
     * turns off the distance line in company().
     */
    private double latitude;
    private double longitude;
    private WXShare wxShare;
    /**
     * True while the scroll listener is selecting a tab, so that the tab listener skips scrolling
     * for a selection the scroll itself caused. Both listeners reset it to false.
     */
    private boolean scrollviewFlag = false;
    /**
     * Top block of the page. Its measured height is the first term of every tab scroll target and
     * every scroll-range boundary.
     */
    private FrameLayout fl;
    private ImageView shareBlue;
    private FrameLayout fl_1;
    /**
     * Scroll container for all sections. Tab listeners call smoothScrollTo on it, and fillData
     * installs its scroll listener.
     */
    private StickyScrollView stickyscrollview;
    /**
     * Thumbnail path from the detail response, used as the company share picture. It is null until
     * the response arrives.
     */
    private String companyThumbnail;
    private CheckPermissionManager manager;
    private RelativeLayout rl;
    private LinearLayout ll_scale;
    private TextView product_num;
    private ImageView iv_company_introduce;
    private TextView business_valuation_more;
    private TextView company_photo_more;
    /**
     * The most recently opened share popup. Each share creates a new one here, and the popup click
     * handlers dismiss through this field, meaning the latest instance.
     */
    private PopupShare shareDialog;
    /**
     * Picture attached to shares. makeShareBitMap clears it at the start of each call and sets it
     * when that call's download finishes, so a share tapped earlier sends null.
     */
    private volatile Bitmap shareBitmap;
    /**
     * Value from shopInfo. 2 shows the registration fields and the staff size; 1 shows the
     * registration fields and hides the staff-size row; any other value leaves those views as the
     * layout has them.
     */
    private int isShowBusinessInfo;
    /**
     * One dialog shared by the first detail load and by album taps. It is shown through
     * Utils.showProgressDialog and closed by the company callbacks or by onResume.
     */
    private ProgressDialog progressDialog;
    /**
     * LocalStore preferences. userId is read from them here, and the company share and the post
     * forwarding handlers read them again when tapped.
     */
    private SharedPreferences sharedPreferences;
    private TextView position_name1;
    private TextView position_name2;
    /**
     * True from onCreate until the first company() callback. While it is true, onResume leaves the
     * progress dialog up so the detail load keeps its spinner.
     */
    private boolean shopLoading;
    /**
     * Makes initxTabLayout run only once. A second fillData (company() reloads after the location
     * grant) would otherwise remove tabs again from a bar whose indices had already shifted.
     */
    private boolean tabLayoutInited;

    /**
     * Binds the album grid. Each cell loads its image from the image host plus imgPath when the
     * path is not empty, and reports taps on service_pic to the child-click listener set in
     * onCreate.
     */
    class RvAdapter2 extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean, BaseViewHolder> {

        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * Runs for each visible cell. The cell's position is what the click listener later uses to
         * index imageList.
         */
        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.ImgListBean item) {
            CustomRoundAngleImageView service_pic = helper.getView(R.id.service_pic);
            // An empty path skips the load call, so only cells with a path start a request.
            if (!TextUtils.isEmpty(item.getImgPath()))
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shophost.example/" + item.getImgPath(), R.drawable.placeholder, service_pic);
            // Registers service_pic for child clicks on every bind. Taps are handled by the
            // listener in onCreate, not here.
            helper.addOnClickListener(R.id.service_pic);
        }
    }

    /**
     * Binds the contact numbers. Tapping a row's phone icon asks for confirmation before dialling
     * that row's number.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.PhoneListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * Sets the number text and attaches a fresh click listener to the phone icon on every
         * bind.
         */
        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.PhoneListBean item) {
            helper.setText(R.id.phone_num, item.getPhoneNumber());
            ImageView phone_logo = helper.getView(R.id.phone_logo);
            // A new listener is built each bind and captures this bind's item, so a recycled row
            // dials the number it currently shows.
            phone_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemindDiglog_For_Call(item.getPhoneNumber());
                }
            });

        }
    }


    /**
     * Builds the page in this order: status bar, share registration, viewer id, location check,
     * loading dialog and detail request, and then every view, adapter and listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_info_detils);
        // Must follow setContentView, because setStatusBarColor reads the first child of the
        // content view and does nothing to it when there is none yet.
        setStatusBarColor(this, R.color.windows_state_bg_new);

        // Created here so that company() and the album tap can show and close the same dialog.
        progressDialog=new ProgressDialog(this);
        wxShare = new WXShare(NewShopInfoDetilsActivity.this);
        // Registers WXShare once, before any share tap can call wx_share or shareApplet.
        wxShare.regToWx();

        sharedPreferences = new LocalStore(this).LocalShared();
        // The viewer id falls back to Constant.USER_DEFULT when nothing is stored. All later
        // requests and owner checks use this value.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        /** 判断是否授予定位权限 */
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 is the code onRequestPermissionsResult handles. On a grant it reads
            // the location and calls company() again, so the distance line can be filled in.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            // With the permission already held, the location is read before company() runs below,
            // so the first response can already compute the distance.
            initLocation();
        }

        // Set before the dialog is shown, so that an onResume arriving before the response does
        // not close it.
        shopLoading = true;
        Utils.showProgressDialog(progressDialog);
        // 进入页面监听
        BuriedPointUtils.accessPage(this, Utils.getCurrentTime_Today_new(), "企业详情");
        Intent intent = getIntent();
        // A missing extra gives 0, and that 0 is still sent to the detail request.
        shopInfoId = intent.getIntExtra("shopInfoId", 0);

        // The request is asynchronous. Its callback writes to view fields that are assigned
        // further down in this method, so it relies on the response being delivered after onCreate
        // has returned.
        company(shopInfoId);
        fl_1 = (FrameLayout) findViewById(R.id.fl_1);

        shareBlue = (ImageView) findViewById(R.id.shareBlue);
        // Shares the company with shopInfoName and companyThumbnail. Both stay null until the
        // detail response has arrived.
        shareBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //企业分享
                ShareFunction(String.valueOf(shopInfoId), shopInfoName, "", companyThumbnail);
            }
        });

        iv_company_introduce = (ImageView) findViewById(R.id.iv_company_introduce);
        living_img = (RelativeLayout) findViewById(R.id.living_img);
        // Opens a chat with the shop. A spinner covers the lookup in getNetWorkShopInfo, which
        // starts ShopZiXunChatActivity on success; the empty second argument is passed on as the
        // chat's productId.
        living_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses any spinner left from an earlier tap, so only one is on screen. The
                // callbacks dismiss whichever spinner hud_dialog holds when they run.
                if (hud_dialog != null) {
                    hud_dialog.dismiss();
                }
                hud_dialog = KProgressHUD.create(NewShopInfoDetilsActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .show();

                getNetWorkShopInfo(shopInfoId + "", "");
            }
        });

        stickyscrollview = (StickyScrollView) findViewById(R.id.stickyscrollview);

        fl = (FrameLayout) findViewById(R.id.fl);
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_company_name = (TextView) findViewById(R.id.tv_company_name);

        product_num = (TextView) findViewById(R.id.product_num);
        // setOnClickListener makes the label clickable. company() later calls setClickable(false)
        // for small catalogues, and that works only because it runs after this line.
        product_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, CompanyProductMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });

        rl = (RelativeLayout) findViewById(R.id.rl);
        position_name1 = (TextView) findViewById(R.id.position_name1);

        // Opens the map screen with the parsed coordinates, the address and the company name.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // latitude1 and longitude1 are null before the detail response, and
                    // parseDouble then throws, as it does for any non-numeric text. The catch
                    // turns such a tap into a logged no-op.
                    double lat = Double.parseDouble(latitude1);
                    double lng = Double.parseDouble(longitude1);
                    Intent intent = new Intent(NewShopInfoDetilsActivity.this, CompanyMapActivity.class);
                    intent.putExtra("longitude", lng);
                    intent.putExtra("latitude", lat);
                    intent.putExtra("positionName", positionName);
                    intent.putExtra("shopInfoName", shopInfoName);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        position_name2 = (TextView) findViewById(R.id.position_name2);


        company_content = (TextView) findViewById(R.id.compan_content);

        company_photo_more = (TextView) findViewById(R.id.company_photo_more);
        // Opens the full album for this company. The grid on this page shows at most three photos.
        company_photo_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, CompanyPhotoMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });
        setup_time = (TextView) findViewById(R.id.setup_time);

        organization = (TextView) findViewById(R.id.organization);

        registration_number = (TextView) findViewById(R.id.registration_number);

        credit_code = (TextView) findViewById(R.id.credit_code);

        identification_code = (TextView) findViewById(R.id.identification_code);

        scale = (TextView) findViewById(R.id.scale);
        ll_scale = (LinearLayout) findViewById(R.id.ll_scale);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        business_valuation_num = (TextView) findViewById(R.id.business_valuation_num);

        business_valuation_more = (TextView) findViewById(R.id.business_valuation_more);
        // Opens the full evaluation list. This link is only visible when evaluateTotalNum exceeds
        // three.
        business_valuation_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, BusinessValuationMoreActivity.class);
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });


        productsRv = (RecyclerView) findViewById(R.id.products);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productsRv.setLayoutManager(layoutManager);
        // Starts with no data. fillData later supplies at most four main products.
        rvAdapter = new RvAdapter(R.layout.item_main_products, null);
        productsRv.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the list of at most four shown
                // products, not the full product list.
                List<CompanyEntity.EntityBean.MainProductListBean> data = adapter.getData();
                CompanyEntity.EntityBean.MainProductListBean item = data.get(position);
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, ProductPicturesActivity.class);
                intent.putExtra("name", item.getShopProductName());
                // The spec text is prefixed with the 规格 label here, so ProductPicturesActivity
                // receives it ready to display.
                intent.putExtra("specification", "规格：" + item.getProductSpec());
                intent.putExtra("photo", item.getProductImgPath());
                startActivity(intent);
            }
        });

        // Only ask_buy is registered as a child view in RvAdapter.convert, so this switch has a
        // single case.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CompanyEntity.EntityBean.MainProductListBean> mainProductList = adapter.getData();
                CompanyEntity.EntityBean.MainProductListBean item = mainProductList.get(position);
                switch (view.getId()) {
                    case R.id.ask_buy:
                        String productName = item.getShopProductName();
                        int shopProductId = item.getShopProductId();
                        // Opens the purchase dialog titled with the product name. The product id
                        // travels into the dialog's callback.
                        showTipsDialog(productName, shopProductId);
                        break;
                }
            }
        });

        phoneRv = (RecyclerView) findViewById(R.id.company_phone);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        phoneRv.setLayoutManager(layoutManager1);
        // The phone list is replaced as a whole by fillData, and each row is bound by RvAdapter1.
        rvAdapter1 = new RvAdapter1(R.layout.item_phone, null);
        phoneRv.setAdapter(rvAdapter1);

        photoRv = (RecyclerView) findViewById(R.id.company_photo);
        // Three columns match the three photos that fillData shows at most.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        photoRv.setLayoutManager(layoutManager2);
        rvAdapter2 = new RvAdapter2(R.layout.item_photo, null);
        photoRv.setAdapter(rvAdapter2);
        // Opens the image pager at the tapped photo. The pager receives every album path, not just
        // the three shown.
        rvAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.service_pic:
                        // Shows the progress dialog before leaving. When the user returns,
                        // onResume closes it, because shopLoading is false by then.
                        Utils.showProgressDialog(progressDialog);
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent.putExtra("position", position);
                        // Example: paths [a, b, c, d] are sent as "a,b,c,d,", and tapping the
                        // second cell sends position 1.
                        intent.putExtra("imglist", ListToString(imageList));
                        startActivity(intent);

                        break;
                }
            }
        });

        business_valuation = (RecyclerView) findViewById(R.id.business_valuation);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        business_valuation.setLayoutManager(layoutManager3);
        rvAdapter3 = new RvAdapter3(R.layout.item_evaluate, null);
        business_valuation.setAdapter(rvAdapter3);


        recyclerView1 = (RecyclerView) findViewById(R.id.allPostListRv1);
        recyclerView2 = (RecyclerView) findViewById(R.id.allPostListRv2);
        recyclerView3 = (RecyclerView) findViewById(R.id.allPostListRv3);

        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        // Builds one TabEntity per title from the three parallel arrays. This must run before
        // setTabData below.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);

        // Tab 0 shows the supply list (recyclerView1), and any other tab shows the purchase list
        // (recyclerView2). recyclerView3's visibility is never changed by this tab bar.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    recyclerView1.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                } else {
                    recyclerView1.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //供货信息
        LinearLayoutManager businessValuationRvManager1 = new LinearLayoutManager(this);
        recyclerView1.setLayoutManager(businessValuationRvManager1);
        // All three post lists use item_bus_post. The adapters switch its type1, type2 and type3
        // blocks for each item.
        rvAdapter_new1 = new RvAdapter_new1(R.layout.item_bus_post, null);
        recyclerView1.setAdapter(rvAdapter_new1);
        // Each adapter gets its own inflated empty view, because one view cannot have two parents.
        // It shows while the list has no data.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout_new, null);
        rvAdapter_new1.setEmptyView(emptyView);
        //求购信息
        LinearLayoutManager businessValuationRvManager2 = new LinearLayoutManager(this);
        recyclerView2.setLayoutManager(businessValuationRvManager2);
        rvAdapter_new2 = new RvAdapter_new2(R.layout.item_bus_post, null);
        recyclerView2.setAdapter(rvAdapter_new2);
        //空view
        View emptyView1 = LayoutInflater.from(this).inflate(R.layout.empty_data_layout_new, null);
        rvAdapter_new2.setEmptyView(emptyView1);
        // The third list is set up like the first two, but it has no tab; it is always visible.
        LinearLayoutManager businessValuationRvManager3 = new LinearLayoutManager(this);
        recyclerView3.setLayoutManager(businessValuationRvManager3);
        rvAdapter_new3 = new RvAdapter_new3(R.layout.item_bus_post, null);
        recyclerView3.setAdapter(rvAdapter_new3);
        //空view
        View emptyView3 = LayoutInflater.from(this).inflate(R.layout.empty_data_layout_new, null);
        rvAdapter_new3.setEmptyView(emptyView3);

        //加载供货信息
        recyclerView1.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);


        //供货信息-点击事件
        rvAdapter_new1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = adapter.getData();
                RecommendLocalServiceBean_new.EntityBean.PostListBean bean = data.get(position);
                switch (view.getId()) {
                    // Type-1 rows open without expecting a result, so onActivityResult never
                    // refreshes them.
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    // Clears the position2 preferences file and stores only this row's position in
                    // it, then launches the post for a result.
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        // Request code sameCityRequestCode is shared by both post-detail launches (type2 and
                        // type3) in all three lists, so the result alone cannot tell which list or
                        // which kind of launch returned.
                        startActivityForResult(intent2, sameCityRequestCode);
                        break;
                    // Image taps pass the post's own image list and the index of the tapped image:
                    // postImage1 is 0, postImage2 is 1, postImage3 is 2, and the single-image view
                    // postImage12 is 0.
                    case R.id.postImage1:
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
                    // Also stores the row position under position2, replacing the value saved by
                    // any earlier tap.
                    case R.id.type3:
                        // 存储
                        SharedPreferences.Editor editor4 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor4.clear();
                        editor4.putInt("position2", position);
                        editor4.commit();
                        Intent intent15 = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        // Type 3 and type 5 both open NewBrowsePostActivity with panduan "1", and
                        // type 5 adds biaoshi "5". Any other type reaching this case launches with
                        // no extras at all.
                        if (bean.getType() == 3) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                        } else if (bean.getType() == 5) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                            intent15.putExtra("biaoshi", "5");
                        }
                        startActivityForResult(intent15, sameCityRequestCode);
                        break;
                    case R.id.postImage2:
                        Intent intent16 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent16.putExtra("position", 1);
                        intent16.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent16);
                        break;
                    case R.id.postImage12:
                        Intent intent17 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent17.putExtra("position", 0);
                        intent17.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent17);
                        break;
                    case R.id.postImage3:
                        Intent intent18 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent18.putExtra("position", 2);
                        intent18.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent18);
                        break;
                }
            }
        });

        //求购信息-点击事件
        rvAdapter_new2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = adapter.getData();
                RecommendLocalServiceBean_new.EntityBean.PostListBean bean = data.get(position);
                switch (view.getId()) {
                    // Plain launch with no result expected.
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    // Stores the tapped row position under position2 and launches for a result
                    // with sameCityRequestCode.
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        startActivityForResult(intent2, sameCityRequestCode);
                        break;
                    // The first image of a two- or more-image post opens the pager at index 0.
                    case R.id.postImage1:
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
                    // Type 5 posts get biaoshi "5" in addition to the postId and panduan "1" that
                    // type 3 posts get.
                    case R.id.type3:
                        // 存储
                        SharedPreferences.Editor editor4 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor4.clear();
                        editor4.putInt("position2", position);
                        editor4.commit();
                        Intent intent15 = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        if (bean.getType() == 3) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                        } else if (bean.getType() == 5) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                            intent15.putExtra("biaoshi", "5");
                        }
                        startActivityForResult(intent15, sameCityRequestCode);
                        break;
                    // Image taps pass the pager the post's own image list, not the shop album.
                    case R.id.postImage2:
                        Intent intent16 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent16.putExtra("position", 1);
                        intent16.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent16);
                        break;
                    case R.id.postImage12:
                        Intent intent17 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent17.putExtra("position", 0);
                        intent17.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent17);
                        break;
                    case R.id.postImage3:
                        Intent intent18 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent18.putExtra("position", 2);
                        intent18.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent18);
                        break;
                }
            }
        });

        // This third list handles taps exactly as the supply and purchase lists do, including
        // writing the same "position2" key and using sameCityRequestCode.
        rvAdapter_new3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads rvAdapter_new3's data. onActivityResult routes type_post "5" results to
                // this adapter.
                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = adapter.getData();
                RecommendLocalServiceBean_new.EntityBean.PostListBean bean = data.get(position);
                switch (view.getId()) {
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    // Launches for a result with the same request code as the other two lists.
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        startActivityForResult(intent2, sameCityRequestCode);
                        break;
                    case R.id.postImage1:
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
                    // The extras set here depend on the post type, in the same way as in the other
                    // two lists.
                    case R.id.type3:
                        // 存储
                        SharedPreferences.Editor editor4 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor4.clear();
                        editor4.putInt("position2", position);
                        editor4.commit();
                        Intent intent15 = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        if (bean.getType() == 3) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                        } else if (bean.getType() == 5) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                            intent15.putExtra("biaoshi", "5");
                        }
                        startActivityForResult(intent15, sameCityRequestCode);
                        break;
                    // Each image slot sends its fixed index, so the pager opens at the picture
                    // that was tapped.
                    case R.id.postImage2:
                        Intent intent16 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent16.putExtra("position", 1);
                        intent16.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent16);
                        break;
                    case R.id.postImage12:
                        Intent intent17 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent17.putExtra("position", 0);
                        intent17.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent17);
                        break;
                    case R.id.postImage3:
                        Intent intent18 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent18.putExtra("position", 2);
                        intent18.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent18);
                        break;
                }
            }
        });



    }

    /**
     * Gives the window an opaque status bar in statusColor and stops the first content child from
     * fitting system windows. Window.setStatusBarColor needs API level 21 or higher.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //让 view 不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // Only the first child is adjusted, and requestApplyInsets makes the new fitsSystemWindows
        // setting take effect. With no child yet, nothing is changed.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    //网络请求数据
    public void getNetWorkRecommendLocalService1(String currentPage, String circleId, String targetUserId) {
        // Fetches posts of type 2 (the supply list) for targetUserId, page currentPage with 50 per
        // page, and passes the parsed body to fillData_new1. The circleId argument is sent as
        // userId, while the circleId parameter is fixed at "0".
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "2")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, and the list keeps its previous data or its
                        // empty view.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson maps the whole body. fillData_new1 expects entity to be present in
                        // it.
                        RecommendLocalServiceBean_new recommendLocalServiceBean1 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new1(recommendLocalServiceBean1);
                    }
                });
    }

    //填充列表数据
    private void fillData_new1(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        // setNewData replaces the whole list, and a null postList leaves the adapter empty, so the
        // empty view shows. Only page 1 is ever requested here.
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        rvAdapter_new1.setNewData(postList);
    }

    //网络请求数据
    public void getNetWorkRecommendLocalService2(String currentPage, String circleId, String targetUserId) {
        // The same request as getNetWorkRecommendLocalService1 but with type 3, feeding the
        // purchase list through fillData_new2.
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "3")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, and the purchase list keeps what it had.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed body goes to fillData_new2, which replaces the purchase list.
                        RecommendLocalServiceBean_new recommendLocalServiceBean2 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new2(recommendLocalServiceBean2);
                    }
                });
    }

    //填充列表数据
    private void fillData_new2(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        // Replaces the purchase list's data as a whole, and the adapter redraws.
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        rvAdapter_new2.setNewData(postList);
    }


    //网络请求数据
    public void getNetWorkRecommendLocalService3(String currentPage, String circleId, String targetUserId) {
        // The same request with type 5, feeding the third post list through fillData_new3.
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "5")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The parsed body goes to fillData_new3, which replaces the third list.
                        RecommendLocalServiceBean_new recommendLocalServiceBean3 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new3(recommendLocalServiceBean3);
                    }
                });
    }

    //填充列表数据
    private void fillData_new3(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        // Replaces the third list's data. In this adapter, type 5 rows use the type3 block.
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        rvAdapter_new3.setNewData(postList);
    }

    /**
     * Looks up the shop by id and, when success is true, opens ShopZiXunChatActivity for the first
     * shop in the response list. The chat receives the shop's shopPeoName as targetId, its name,
     * its id as a string and the productId passed in.
     */
    public void getNetWorkShopInfo(String shopInfoId , String shopProductId) {
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("FanJava", "我的账户联网失败==" + e);
                        // The spinner started by the chat-entry tap is dismissed on both the error
                        // and the response path.
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        JSONObject jsonObject = null;
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing more happens: the spinner is already
                            // gone and no screen opens.
                            if (success) {
                                LocalShopInfoBeanFormId localShopInfoBean = new Gson().fromJson(response, LocalShopInfoBeanFormId.class);
                                List<LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean> shopInfoList = localShopInfoBean.getEntity().getShopInfoList();
                                // get(0) throws on an empty shop list. The catch below then
                                // shows a message instead of opening the chat screen.
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListEntity = shopInfoList.get(0);

                                Intent intent = new Intent(NewShopInfoDetilsActivity.this, ShopZiXunChatActivity.class);

                                intent.putExtra("targetId", shopInfoListEntity.getShopPeoName());

                                intent.putExtra("name", shopInfoListEntity.getShopInfoName());

                                // The id is turned into a string by concatenation, e.g. 57 becomes
                                // "57".
                                intent.putExtra("shopInfoId", "" + shopInfoListEntity.getShopInfoId());

                                intent.putExtra("productId", shopProductId);

                                startActivity(intent);

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Any parse or mapping error, including the empty shop list, ends here
                            // with a network-error toast.
                            ToastUtil.show(NewShopInfoDetilsActivity.this, "网络异常");
                        }
                    }
                });
    }

    //再次确认提示框
    private void showTipsDialog(String Tipstitle,int shopProductId) {


        // Shows the purchase dialog for one product. Only the dialog's OK callback acts: it sends
        // wantbuy with the entered quantity and remarks, the product id and the viewer's userId.
        final AskBuyDialog builder = new AskBuyDialog(NewShopInfoDetilsActivity.this, new AskBuyDialog.OnOKListener() {
            @Override
            public void getDialogValue(String buyNumber,String remarks) {

                wantbuy(String.valueOf(shopProductId),buyNumber,remarks, userId);
            }
        });

        // Both button listeners are empty. The dialog's OK listener passed to the constructor
        // carries the request.
        builder.builder().setCancelable(true).
                setTitle(Tipstitle).
                setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();


    }



    /**
     * Flattens a map into one string prefixed with "M". A scalar entry becomes key=value|, while a
     * list or map value becomes key, a comma and its own flattened form, then |. Example: {a=1,
     * b=[x, y]}, with a iterated first, gives "Ma=1|b,x,y,|".
     */
    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        for (Object obj : map.keySet()) {
            // Entries with a null key are skipped.
            if (null == obj)
                continue;
            Object value = map.get(obj);
            if (value instanceof List<?>) {
                // Nested lists and maps recurse, so a nested map's text carries its own "M" prefix
                // after the comma.
                sb.append(obj.toString() + "," + ListToString((List<?>) value));
                sb.append("|");
            } else if (value instanceof Map<?, ?>) {
                sb.append(obj.toString() + "," + MapToString((Map<?, ?>) value));
                sb.append("|");
            } else {
                sb.append(obj.toString() + "=" + value.toString());
                sb.append("|");
            }
        }

        // Entry order follows the map's keySet iteration order.
        return "M" + sb.toString();
    }

    /**
     * Joins the elements with a comma after each one, skipping null elements and flattening nested
     * lists and maps recursively. Example: [p1, null, p2] gives "p1,p2,"; a null or empty list
     * gives "".
     */
    public static String ListToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    // A nested list is flattened in place, so [[a, b], c] gives "a,b,,c,": the
                    // inner list's trailing comma is followed by the separator.
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append(",");
                } else if (list.get(i) instanceof Map<?, ?>) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append(",");
                } else {
                    sb.append(list.get(i));
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Starts a one-shot worker thread that downloads the share picture. url is either a URL string
     * or a drawable resource id, and both are handed to mBitmapUtils.getUrlImage as they are.
     */
    public void makeShareBitMap(final Object url) {
        // Each call starts a new HandlerThread, which quits once its download is done.
        shareBitmap = null;
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        //发消息的 handler 绑定 HandlerThread 的 Looper，就可以在子线程中执行任务了
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //在子线程中下载分享用的图片
                Bitmap bitmap = mBitmapUtils.getUrlImage(NewShopInfoDetilsActivity.this, url, 20);
                // mHandlerThread is volatile and replaced by each call, so only the newest call's
                // thread matches here. An older download that finishes late therefore cannot
                // overwrite the newer picture.
                if (getLooper().getThread() == mHandlerThread) {
                    shareBitmap = bitmap;
                }
                // Quitting the looper after its single message ends the thread, so each call's
                // thread ends once its download returns.
                getLooper().quit();
            }
        };

        // The worker thread only runs handleMessage once a message arrives, so this empty message
        // is what starts the download. Until it finishes, shareBitmap is null and a share tapped
        // earlier goes without a picture; a download started by an earlier call does not set it.
        workHandler.sendEmptyMessage(0);//这句话很要紧，如果不执行，就不执行handleMessage()
        //进入handleMessage()后，不能更新UI。

    }

    //启动分享
    private void ShareFunction(String id,String companyName,String postCompanyIntroduce,String postParentPhotoAddress) {
        // Opens the share popup for the company. The picture download starts first, so it can run
        // while the user chooses a target. The applet path, the shared link and the copied link
        // all carry id.
        makeShareBitMap("http://app.sample-shop.example/"+postParentPhotoAddress);
        sharedPreferences.getString("userid", Constant.USER_DEFULT);
        //小程序分享的页面路径
        final String postlink ="/pages/shop/company/company?id="+id;
        // A new popup per call, stored in shareDialog. The handler below dismisses through that
        // field.
        shareDialog = new PopupShare(this, 4, null);
        shareDialog.setAnimationStyle(R.style.popup_slide);
        shareDialog.showAtLocation(fl_1, Gravity.BOTTOM, 0, 0);
        //分享点击事件
        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    // refresh_bt keeps the popup open; every other handled id dismisses it, and
                    // the qq and zqone entries do nothing else.
                    case R.id.refresh_bt:
                        shareDialog.refreshShareBg();
                        break;

                    case R.id.lly_share_friend:
                        // Uses shareBitmap as it is at tap time, which is null if the download has
                        // not finished yet.
                        wxShare.wx_share("http://app.sample-shop.example//app/newfenxiang?myscene=company&tagId=" + id, companyName,shareBitmap,postCompanyIntroduce,1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        // Shares the applet page path built above, titled with the company name.
                        wxShare.shareApplet(postlink, companyName,shareBitmap);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_zqone:
                        shareDialog.dismiss();
                        break;
                    //复制链接
                    case R.id.lly_share_link:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the same link that the friend share sends, then confirms with a
                        // toast.
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://app.sample-shop.example//app/newfenxiang?myscene=company&tagId=" + id));
                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;

                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;

                }
            }
        });
    }

    //将服务电话拨打功能提取
    private void RemindDiglog_For_Call(String phoneNumber) {
        // Asks for confirmation before dialling phoneNumber. The dial button closes the dialog and
        // places an ACTION_CALL only when CALL_PHONE is granted.
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + phoneNumber);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog; nothing is dialled.
                builder.disMiss();
            }
        });
        builder.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.disMiss();//取消对话框

                // A new manager is created on each dial tap and kept in the manager field.
                manager = new CheckPermissionManager(NewShopInfoDetilsActivity.this);

                // CALL_PHONE is the request code passed to both checks. When CALL_PHONE is still not
                // granted, no call is placed, and the user must tap "拨打" again after granting it.
                if (manager.Check(NewShopInfoDetilsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE)) {
                    if (ContextCompat.checkSelfPermission(NewShopInfoDetilsActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        manager.Check(NewShopInfoDetilsActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_CALL_PHONE);
                        return;
                    } else {
                        //具有拨打电话权限
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        // ACTION_CALL starts the call directly without showing the dialer first,
                        // which is why CALL_PHONE is checked just before it.
                        startActivity(intent);

                    }
                }
            }
        });
        // The dialog is shown only after both buttons are configured.
        builder.show();
    }

    // Tab layout setup: hides or removes tabs based on whether evaluations, posts and jobs exist,
    // and registers a tab listener that scrolls the sticky scroll view to the matching section.
    private void initxTabLayout() {
        // Eight branches cover every combination of evaluations present, hasPost and hasJob. Tabs
        // 3, 4 and 5 stand for the evaluation, post and job sections (ll_4, ll_5, ll_6). Each
        // branch hides the absent sections and removes their tabs from the highest index down, so
        // the lower indices are still valid while removing.
        if (evaluateListBeans.size() == 0 && !hasPost && !hasJob) {
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
            // Removing 5, then 4, then 3 leaves tabs 0–2. Removing 3 first would shift the later
            // tabs down, and getTabAt(5) would then find no tab.
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Skipped when the scroll listener caused the selection. Otherwise the target
                    // y is the sum of the measured heights of everything above the section.
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                // Tab 0 scrolls to the bottom of fl, which is the top of ll_1.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                // Tab 2 scrolls to the top of ll_3, past fl, ll_1 and ll_2.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                        }
                    }
                    // A selection made by the scroll listener passes through here synchronously.
                    // This reset, together with the listener's own reset, leaves the flag false
                    // for the next user tap.
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && !hasJob) {
            // No evaluations, posts only: tabs 0–2 remain, and the post tab moves to index 3.
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.GONE);
            // Removes 5 before 3, so index 3 still names the evaluation tab when it is removed.
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // The post tab's target is the top of ll_5, summing the sections
                                // down to ll_3, which is directly above it while ll_4 is hidden.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && !hasPost && hasJob) {
            // No evaluations, jobs only: tabs 0–2 remain, and the job tab becomes index 3.
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.VISIBLE);
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // Index 3 is the job tab here. Its target sums the sections down
                                // to ll_3, since ll_4 and ll_5 are hidden.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && hasJob) {
            // No evaluations, posts and jobs: only the evaluation tab is removed, so posts are at
            // 3 and jobs at 4.
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // The job target adds ll_5 and skips the hidden ll_4.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && !hasPost && !hasJob) {
            // Evaluations only: tabs 4 and 5 are removed, which leaves the evaluation tab at 3.
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // Index 3 is the evaluation tab and scrolls to the top of ll_4.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && hasPost && !hasJob) {
            // Evaluations and posts: only the job tab is removed.
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.GONE);
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // Index 4 is the post tab, whose section ll_5 starts right after
                                // ll_4.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && !hasPost && hasJob) {
            // Evaluations and jobs: the post tab is removed, so the job tab becomes index 4.
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.VISIBLE);
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // Index 4 is the job tab here. The target stops after ll_4,
                                // because ll_5 is hidden and ll_6 follows it.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && hasPost && hasJob) {
            // All sections present: no tab is removed, and there are six targets, each adding one
            // more section height.
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                            case 5:
                                // Example: with fl 300, ll_1 500, ll_2 400, ll_3 600, ll_4 350 and
                                // ll_5 800, tab 5 scrolls to y = 2950.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    //求购的接口
    private void wantbuy(String shopProductId, String wantBuyNum, String remark, String wantBuyUserId) {
        // Posts a purchase request and reports the outcome with a toast. A network failure is only
        // logged, and a reply that cannot be parsed is printed and not shown to the user.
        OkHttpUtils.post().url(URLConstant.wantbuy())
                .addParams("shopProductId", shopProductId)
                .addParams("wantBuyNum", wantBuyNum)
                .addParams("remark", remark)
                .addParams("wantBuyUserId", wantBuyUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The success flag alone picks between the sent and the failed toast.
                    Boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(NewShopInfoDetilsActivity.this,"求购申请发送成功");
                    } else {
                        ToastUtil.show(NewShopInfoDetilsActivity.this,"求购申请发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 企业详情页接口
     */
    private void company(int companyId) {
        // Loads the detail JSON. The callback first ends the loading state, then reads shopInfo
        // with JSONObject, starts the three post-list requests, fills the labels, distance and
        // counts, and finally maps the whole body to CompanyEntity for fillData.
        String url = URLConstant.company(companyId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                // Loading ends on failure too, so onResume may close the dialog afterwards.
                shopLoading = false;
                Utils.exitProgressDialog(progressDialog);//结束之后关闭loading
            }

            @Override
            public void onResponse(String response, int id) {
                shopLoading = false;
                // Closed before parsing, so a parse error still leaves the page without a spinner.
                Utils.exitProgressDialog(progressDialog);//结束之后关闭loading
                Log.e("TAG", "这个是搜索的数据=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONObject, getString and getInt throw JSONException for a missing key.
                    // The catch at the end then skips everything after that point, while the steps
                    // already done stay applied.
                    JSONObject jsonEntity = jsonObject.getJSONObject("entity");

                    JSONObject jsonShopInfo = jsonEntity.getJSONObject("shopInfo");
                    isShowBusinessInfo = jsonShopInfo.getInt("isShowBusinessInfo");
                    companyThumbnail = jsonShopInfo.getString("companyThumbnail");

                    // Read before the list requests, which filter by this owner id.
                    storeUserId = jsonShopInfo.getInt("userId");
                    //请求猜你喜欢的产品
                    getNetWorkRecommendLocalService1("1", userId, storeUserId + "");
                    //请求最初更多商品
                    getNetWorkRecommendLocalService2("1", userId, storeUserId + "");
                    //这个是请求门店的接口
                    getNetWorkRecommendLocalService3("1", userId, storeUserId + "");
                    // Only values 2 and 1 read companyInfo, so for other values it need not be
                    // present in the response.
                    if (isShowBusinessInfo == 2) {
                        JSONObject JsonCompanyInfo = jsonEntity.getJSONObject("companyInfo");

                        //成立时间
                        setup_time.setText(JsonCompanyInfo.getString("createTime"));
                        //组织机构代码
                        organization.setText(JsonCompanyInfo.getString("organizationCode"));
                        //工商注册号
                        registration_number.setText(JsonCompanyInfo.getString("registrationNumber"));
                        //统一社会信用代码
                        credit_code.setText(JsonCompanyInfo.getString("unifiedSocialCreditCode"));
                        //纳税人识别代码
                        identification_code.setText(JsonCompanyInfo.getString("taxpayerIdentityNumber"));
                        //企业规模
                        if (JsonCompanyInfo.getString("staffSize") == null) {
                            scale.setText("");
                        } else {
                            scale.setText(JsonCompanyInfo.getString("staffSize"));
                        }
                    } else if (isShowBusinessInfo == 1) {
                        JSONObject JsonCompanyInfo = jsonEntity.getJSONObject("companyInfo");

                        //成立时间
                        setup_time.setText(JsonCompanyInfo.getString("createTime"));
                        //组织机构代码
                        organization.setText(JsonCompanyInfo.getString("organizationCode"));
                        //工商注册号
                        registration_number.setText(JsonCompanyInfo.getString("registrationNumber"));
                        //统一社会信用代码
                        credit_code.setText(JsonCompanyInfo.getString("unifiedSocialCreditCode"));
                        //纳税人识别代码
                        identification_code.setText(JsonCompanyInfo.getString("taxpayerIdentityNumber"));

                        // Value 1 shows the same registration fields as value 2 but hides the
                        // staff-size row.
                        ll_scale.setVisibility(View.GONE);
                    }
                    //企业名称
                    shopInfoName = jsonShopInfo.getString("shopInfoName");
                    tv_company_name.setText(shopInfoName);
                    // Names longer than 12 characters give the introduction image new MATCH_PARENT
                    // params with pixel margins 35, 20, 35, 0. Shorter names keep the layout's own
                    // params.
                    if (shopInfoName.length() > 12) {
                        LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.setMargins(35,20,35,0);
                        iv_company_introduce.setLayoutParams(linearParams);
                    }
                    //该企业产品总量
                    productNum = jsonShopInfo.getInt("productNum");
                    //其他商品总量
                    int otherProductNum = jsonShopInfo.getInt("otherProductNum");

                    // With no other products and at most 4 of its own, the label shows just the
                    // count and stops being clickable; e.g. 3 gives （共3种产品）. More than 4, or any
                    // other products, adds the 查看更多 link text.
                    if (otherProductNum == 0) {
                        if (productNum <= 4) {
                            //企业产品总量
                            product_num.setText("（共" + productNum + "种产品）");
                            product_num.setClickable(false);
                        } else if (productNum > 4) {
                            product_num.setText("（共" + productNum + "种产品）" + "查看更多" + "  >>");
                        }
                    } else if (otherProductNum != 0) {
                        product_num.setText("（共" + productNum + "种产品）" + "查看更多" + "  >>");
                    }

                    // Kept as strings for the map screen and parsed there. The distance below
                    // reads the same keys again as doubles.
                    longitude1 = jsonEntity.getString("lng");
                    latitude1 = jsonEntity.getString("lat");


                    //门店位置
                    positionName = jsonShopInfo.getString("positionName");
                    //判断当前用户为本人到本地店铺的话位置隐藏
                    userIdnew = jsonShopInfo.getString("userId");
                    // The viewer is the shop owner when userId equals this id, and then the chat
                    // entry is hidden.
                    if (userId.equals(userIdnew)) {

                        living_img.setVisibility(View.GONE);

                    } else {


                        living_img.setVisibility(View.VISIBLE);

                    }

                    position_name1.setText(positionName);

                    // optDouble falls back to 0 for a missing or non-numeric value, and a 0 on
                    // either side turns the distance line off.
                    double latitude_1 = jsonEntity.optDouble("lat", 0);
                    double longitude_1 = jsonEntity.optDouble("lng", 0);
                    //距离
                    if (longitude != 0 && latitude != 0 && latitude_1 != 0 && longitude_1 != 0) {
                        // Distance is metres / 1000, rounded half-up to 2 places. Walking minutes
                        // are metres / 100, rounded to whole minutes. Example: 1113.1949 m gives
                        // 1.11 km and 11 minutes.
                        BigDecimal b = new BigDecimal(getDistance(longitude, latitude, longitude_1, latitude_1) / 1000);
                        //保留2位小数四舍五入
                        BigDecimal distance = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                        //步行时间
                        BigDecimal bd = new BigDecimal(getDistance(longitude, latitude, longitude_1, latitude_1) / 100);
                        //保留0位小数四舍五入
                        BigDecimal distanceWalk = bd.setScale(0, BigDecimal.ROUND_HALF_UP);

                        // Both rounded values are shown in one line under the address.
                        position_name2.setText("距离你当前" + distance + "km，步行需要" + distanceWalk + "分钟");

                    } else {
                        position_name2.setText("");
                    }


                    context = jsonShopInfo.getString("context");
                    company_content.setText(context);

                    //企业评价数量
                    int evaluateTotalNum = jsonEntity.getInt("evaluateTotalNum");
                    // The label's title part is recoloured by changeTextToRed right after the text
                    // is set, so the call must follow setText.
                    business_valuation_num.setText("企业评价  （" + evaluateTotalNum + "）");
                    //部分文字变红色
                    changeTextToRed("企业评价", business_valuation_num);
                    // The more link shows only when the total exceeds the three rows fillData
                    // displays.
                    if (evaluateTotalNum <= 3) {
                        business_valuation_more.setVisibility(View.GONE);
                    } else if (evaluateTotalNum > 3) {
                        business_valuation_more.setVisibility(View.VISIBLE);
                    }

                    // The body is parsed twice: the fields above through JSONObject, and the lists
                    // through Gson into CompanyEntity.
                    Gson gson = new Gson();
                    CompanyEntity companyEntity = gson.fromJson(response
                            , CompanyEntity.class);

                    //界面数据填充
                    fillData(companyEntity);
                    //假如图片数量超过3
                    if (companyEntity.getEntity().getImgList().size() <= 3) {
                        // The album more link uses the full image count, while the grid is capped
                        // at three.
                        company_photo_more.setVisibility(View.GONE);
                    } else if (companyEntity.getEntity().getImgList().size() > 3) {
                        company_photo_more.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the four lists, caps them for display (4 products, 3 photos, 3 evaluations) and sets
     * hasPost and hasJob. It then installs one of eight scroll listeners, matching the cases in
     * initxTabLayout, and runs initxTabLayout the first time.
     */
    private void fillData(CompanyEntity shopDetilsEntity) {

        //主营产品
        List<CompanyEntity.EntityBean.MainProductListBean> mainProductList = shopDetilsEntity.getEntity().getMainProductList();
        if (mainProductList.size() <= 4) {
            rvAdapter.setNewData(mainProductList);
        } else if (mainProductList.size() > 4) {
            // Only the first four products appear. The product more screen loads the rest by
            // shopInfoId.
            rvAdapter.setNewData(mainProductList.subList(0, 4));
        }
        //联系方式
        List<CompanyEntity.EntityBean.PhoneListBean> phoneList = shopDetilsEntity.getEntity().getPhoneList();
        rvAdapter1.setNewData(phoneList);
        //相册
        List<CompanyEntity.EntityBean.ImgListBean> imgList = shopDetilsEntity.getEntity().getImgList();
        // Cleared so that a second fillData replaces the paths instead of appending to them.
        imageList.clear();
        if (imgList.size() <= 3) {
            rvAdapter2.setNewData(imgList);
            for (int i = 0; i < imgList.size(); i++) {
                // imageList gets every image path, not just the three shown. It is cleared above,
                // so a second fillData call replaces the earlier paths.
                imageList.add(imgList.get(i).getImgPath());
            }
        } else if (imgList.size() > 3) {
            // The grid shows three photos, while imageList below still receives every path.
            rvAdapter2.setNewData(imgList.subList(0, 3));
            for (int i = 0; i < imgList.size(); i++) {
                imageList.add(imgList.get(i).getImgPath());
            }
        }
        //评价
        evaluateListBeans = shopDetilsEntity.getEntity().getEvaluateList();
        // Only the first three evaluations are shown. The business_valuation_more link leads to
        // the rest.
        if (evaluateListBeans.size() <= 3) {
            rvAdapter3.setNewData(evaluateListBeans);
        } else if (evaluateListBeans.size() > 3) {
            rvAdapter3.setNewData(evaluateListBeans.subList(0, 3));
        }

        // These flags, with the evaluation count, decide both the scroll mapping below and the tab
        // removal in initxTabLayout.
        hasPost = shopDetilsEntity.getEntity().isHasPost();
        hasJob = shopDetilsEntity.getEntity().isHasJob();

        // Each branch maps scrollY to the tab whose section contains it, using the same summed
        // heights as the tab targets. A tab is selected only when it differs from the current one.
        if (evaluateListBeans.size() == 0 && hasPost == false && hasJob == false) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Raised before selectTab, so the tab listener, which is called synchronously,
                    // does not scroll the page back.
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    // Example with fl 300, ll_1 500 and ll_2 400: scrollY 700 is below 800, giving
                    // tab 0; 900 gives tab 1; 1300 gives tab 2.
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }


                    }
                    // Lowered again after any selection, so the next user tap on a tab scrolls
                    // normally.
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && (hasPost == true) && (hasJob == false)) {
            // No evaluations, posts only: four ranges, and the last one, from the end of ll_3
            // down, selects the post tab at index 3.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        // Tab 3 is the post tab in this layout.
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && (hasPost == false) && (hasJob == true)) {
            // No evaluations, jobs only: four ranges, and the last one selects the job tab at
            // index 3.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        // Tab 3 is the job tab in this layout.
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && hasJob) {
            // No evaluations, posts and jobs: five ranges, with ll_5 separating the post tab (3)
            // from the job tab (4).
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY <= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        // This range includes its upper end, so scrollY exactly equal to that sum
                        // selects tab 3; the else-if order stops the next branch from also
                        // matching.
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == false) && (hasJob == false)) {
            // Evaluations only: four ranges, and the last selects the evaluation tab at index 3.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == true) && (hasJob == false)) {
            // Evaluations and posts: five ranges, where ll_4 ends the evaluation range and
            // everything below it selects the post tab 4.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == false) && (hasJob == true)) {
            // Evaluations and jobs: five ranges, and everything below ll_4 selects the job tab at
            // index 4.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == true) && (hasJob == true)) {
            // All sections: six ranges. Example with fl 300, ll_1 500, ll_2 400, ll_3 600, ll_4
            // 350 and ll_5 800: the boundaries are 800, 1200, 1800, 2150 and 2950, so scrollY 2200
            // selects tab 4.
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        // Anything from the end of ll_5 down selects tab 5, the job section.
                        if (tabIndex1 != 5) {
                            //滑动的是第6个
                            tabLayout.selectTab(tabLayout.getTabAt(5));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        }
        // Runs only on the first fillData. Later calls still replace the scroll listener above but
        // keep the tabs already removed.
        if (!tabLayoutInited) {
            tabLayoutInited = true;
            initxTabLayout();
        }
    }

    /**
     * Recolours the first occurrence of str in the view's text with #0080CB. When str is absent,
     * the text is left unchanged.
     */
    private void changeTextToRed(String str, TextView textView) {
        String text = textView.getText().toString();
        int i = text.indexOf(str);
        if (i != -1) {
            SpannableString spannableString = new SpannableString(text);
            // Example: in "企业评价  （5）" the match starts at 0, so characters 0 to 4 are coloured and
            // the count keeps its colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080CB")), i, i + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

    }

    /**
     * Runs on every return to the foreground, including the return from PagerActivity after an
     * album tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Closes the progress dialog every time the activity returns to the foreground, e.g. after
        // coming back from another screen, unless the shop is still loading.
        if (!shopLoading) {
            Utils.exitProgressDialog(progressDialog);
        }

    }

    /**
     * Only code 200 (location) is handled. A grant reads the location and reloads the company so
     * the distance can be shown; a denial shows a toast, and the distance line stays empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                    // This reload runs fillData a second time, and tabLayoutInited keeps the tab
                    // removal from happening again.
                    company(shopInfoId);
                } else {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;

        }

    }

    /**
     * Stores the current position when LocationUtils returns one. With null, latitude and
     * longitude keep their values, which are 0 on first use.
     */
    private void initLocation() {
        Location location = LocationUtils.getInstance(this).showLocation();
        if (null != location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();

        }

    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位：米
     */
    public static double getDistance(double long1, double lat1, double long2,
                                     double lat2) {
        // Haversine great-circle distance in metres on a sphere of radius 6378137 m. Each point is
        // given as longitude first, then latitude. Example: (0, 0) to (0, 0.01) gives a =
        // 0.000174533 rad and about 1113.1949 m.
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = rad(lat1);
        lat2 = rad(lat2);
        a = lat1 - lat2;
        b = rad(long1) - rad(long2);
        // The term inside asin is the haversine of the central angle. Multiplying the angle by R
        // below turns it into metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * R;
        // Math.round(s * 10000) / 10000.0 keeps four decimals, e.g. 1113.19493 becomes 1113.1949.
        s = Math.round(s * 10000) / 10000.0;

        return s;
    }

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        // Degrees to radians: 180 gives π, and 0.01 gives 0.000174533.
        return d * Math.PI / 180.0;
    }

    /**
     * Handles only sameCityRequestCode with result 303. type_post picks the list whose request
     * used that type: 2 goes to rvAdapter_new1, 3 to rvAdapter_new2 and 5 to rvAdapter_new3. For
     * that result, data and type_post are expected to be present.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == sameCityRequestCode && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            String typePost = data.getStringExtra("type_post");
            if (typePost.equals("2")) {
                getSinglePostViewNum1(postId, userId);
            } else if (typePost.equals("3")) {
                getSinglePostViewNum2(postId, userId);
            } else if (typePost.equals("5")) {
                getSinglePostViewNum3(postId, userId);
            }
        }
    }

    /**
     * Refreshes one post's counters in list 1. It fetches them, finds the first row whose postId
     * text equals postId, copies the comment, view and praise counts and the praised flag into it,
     * and redraws the list.
     */
    private void getSinglePostViewNum1(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // entity is read before success is checked, so a reply without entity
                            // throws into the catch and skips the update.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new1.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    // String.valueOf lets the row's id match the string extra,
                                    // e.g. 42 matches "42". The break stops at the first match.
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                // Called even when no row matched, in which case the list redraws
                                // unchanged.
                                rvAdapter_new1.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * The same refresh as getSinglePostViewNum1, applied to rvAdapter_new2's rows.
     */
    private void getSinglePostViewNum2(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                // Searches the purchase list only. A post that also appears in
                                // another list keeps its old counts there.
                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new2.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                rvAdapter_new2.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * The same refresh, applied to rvAdapter_new3's rows.
     */
    private void getSinglePostViewNum3(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                // Searches the third list only, the one that type_post "5" results
                                // are routed to.
                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new3.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                rvAdapter_new3.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Binds one post row by type. Type 1 uses the type1 block (title and time, with or without a
     * cover image), type 2 the type2 block (title, author, counts and one image), and types 3 and
     * 5 the type3 block (text, image slots, forwarding, comments, likes and place).
     */
    class RvAdapter_new3 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new3(int layoutResId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = (ConstraintLayout) helper.getView(R.id.type2);
            LinearLayout type3 = (LinearLayout) helper.getView(R.id.type3);
            ConstraintLayout type1 = (ConstraintLayout) helper.getView(R.id.type1);

            // All three blocks are registered for child clicks on every bind. The handler set in
            // onCreate decides what each one does.
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);

            if (item.getType() == 1) { //type1


                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);

                CustomRoundAngleImageView postImage11 = (CustomRoundAngleImageView) helper.getView(R.id.postImage11);

                TextView information_content1 = (TextView) helper.getView(R.id.information_content1);
                TextView information_time1 = (TextView) helper.getView(R.id.information_time1);

                TextView information_content = (TextView) helper.getView(R.id.information_content);
                TextView information_time = (TextView) helper.getView(R.id.information_time);

                // Without a cover, the title and time views ending in 1 are shown and the other
                // pair hidden. With a cover, the other pair is shown beside the image.
                if (item.getCoverMap() == null) {

                    postImage11.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());

                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);

                } else {

                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);

                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());

                    postImage11.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getCoverMap(), R.drawable.placeholder, postImage11);

                }

            } else if (item.getType() == 2) { //type2

                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);


                helper.setText(R.id.postTit, item.getPostTitle());

                // Formats createTime with Utils.getPass24HourTimeType, given the yyyy-MM-dd
                // HH:mm:ss pattern. An empty value skips the call.
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                }

                helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));


                CircleImageView sendUserPic = (CircleImageView) helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);


                CustomRoundAngleImageView postImage = (CustomRoundAngleImageView) helper.getView(R.id.postImage);


                try {

                    List<String> list = item.getImgList();
                    if (!list.isEmpty()) {

                        String p;
                        try {
                            // Only the first image is shown, after replacing the postAppImage
                            // segment of its path with postThuYasuo.
                            p = list.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.position_picture, postImage);
                        } catch (Exception e) {

                            p = list.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.position_picture, postImage);
                        }

                    } else {
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // Hides the divider on the last row by comparing the layout position with the data
                // size; e.g. with 5 posts, position 4 has no divider.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            } else if (item.getType() == 3 || item.getType() == 5) { //type3

                // Reads the viewer id for the like request, defaulting to "0" here. The forwarding
                // handler reads it again with Constant.USER_DEFULT as its default.
                final SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();

                final String currentuserid = sharedPreferences.getString("userid", "0");
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type1.setVisibility(View.GONE);

                CircleImageView sendUserPic1 = (CircleImageView) helper.getView(R.id.sendUserPic1);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic1);
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }

                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.release_time, item.getCreateTime());
                }

                TextView postText = (TextView) helper.getView(R.id.postText);
                if (!TextUtils.isEmpty(item.getPostTextList())) {
                    postText.setVisibility(View.VISIBLE);
                    postText.setText(item.getPostTextList());
                } else {
                    postText.setVisibility(View.GONE);
                }


                CustomRoundAngleImageView postImage12 = (CustomRoundAngleImageView) helper.getView(R.id.postImage12);
                CustomRoundAngleImageView postImage1 = (CustomRoundAngleImageView) helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2 = (CustomRoundAngleImageView) helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3 = (CustomRoundAngleImageView) helper.getView(R.id.postImage3);

                // Registers all four image views on every bind, so the child-click handler
                // receives taps on whichever of them is visible.
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);

                //再加载一个显示数量的
                FrameLayout fl_addtext = (FrameLayout) helper.getView(R.id.fl_addtext);
                CustomRoundAngleImageView postImage4 = (CustomRoundAngleImageView) helper.getView(R.id.postImage4);
                TextView check_number = (TextView) helper.getView(R.id.check_number);

                List<String> listps = item.getImgList();

                // Slot rules: 1 image uses postImage12 alone; 2 use postImage1 and postImage2; 3
                // use postImage1 to postImage3; more than 3 use postImage1, postImage2 and
                // postImage4 with a 查看+N overlay where N is the count minus 3. Example: 5 images
                // show three pictures and 查看+2.
                if (!listps.isEmpty()) {

                    if (listps.size() == 1) {//一张图片显示的条件

                        postImage12.setVisibility(View.VISIBLE);
                        postImage1.setVisibility(View.GONE);
                        postImage2.setVisibility(View.GONE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage12);

                    } else if (listps.size() == 2) {
                        //两张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                    } else if (listps.size() == 3) {

                        //三张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.VISIBLE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                        String ppp;
                        ppp = listps.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + ppp, R.drawable.placeholder, postImage3);
                    } else {

                        //超过三张图片显示的条件
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.VISIBLE);
                        postImage4.setVisibility(View.VISIBLE);
                        check_number.setVisibility(View.VISIBLE);
                        String p;
                        p = listps.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + p, R.drawable.placeholder, postImage1);

                        String pp;
                        pp = listps.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + pp, R.drawable.placeholder, postImage2);

                        String ppp;
                        ppp = listps.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shop.example/" + ppp, R.drawable.placeholder, postImage4);
                        // postImage4 shows the third image with its centre overlay turned on.
                        // postImage3 stays hidden in this case.
                        postImage4.setCenterImgShow(true);
                        check_number.setText("查看+" + String.valueOf(listps.size() - 3));
                    }

                } else {

                    postImage12.setVisibility(View.GONE);
                    postImage1.setVisibility(View.GONE);
                    postImage2.setVisibility(View.GONE);
                    postImage3.setVisibility(View.GONE);

                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                }


                final TextView tv_forwarding = (TextView) helper.getView(R.id.tv_forwarding);
                final LinearLayout ll_share = (LinearLayout) helper.getView(R.id.type3);
                LinearLayout ll_forwarding = (LinearLayout) helper.getView(R.id.ll_forwarding);
                // A zero count shows the label 转发 instead of a number. The comment count below
                // follows the same rule.
                if (item.getForwordNum() == 0) {
                    tv_forwarding.setText("转发");
                } else {
                    tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                }
                // Starts the share picture download before the popup opens: the applet_log
                // resource when the post has no images, otherwise the first image path on the
                // image host.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {
                            makeShareBitMap("http://app.shop.example/" + item.getImgList().get(0).toString());
                        }

                        // userid falls back to "0" when the stored value is null. It is captured
                        // in finalUserid for the link shares.
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        // Applet page path for this post. The popup's wx entry shares it.
                        final String Shareposition = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());

                        // Each forward tap replaces shareDialog, and the popup handler below
                        // dismisses through that field.
                        shareDialog = new PopupShare(NewShopInfoDetilsActivity.this, 4, null); //帖子
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);

                        final String finalUserid = userid;
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    // Both branches make the same call. An empty post text is
                                    // replaced by three spaces, so the title passed on is never
                                    // empty.
                                    case R.id.lly_share_wx:
                                        if (item.getImgList().size() == 0) {
                                            wxShare.shareApplet(Shareposition, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        } else {
                                            wxShare.shareApplet(Shareposition, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        String posturl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        // Only the fourth argument depends on whether the post has
                                        // images: "   2" without images and "   1" with them.
                                        if (item.getImgList().size() == 0) {
                                            wxShare.wx_share(posturl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                        } else {
                                            wxShare.wx_share(posturl, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        // The copied link is built the same way as the
                                        // friend-share link.
                                        String posturl1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Label", posturl1);
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });

                LinearLayout ll_comments = (LinearLayout) helper.getView(R.id.ll_comments);
                // A zero comment count shows the 评论 label instead of 0.
                if (item.getCommentNum() == 0)//评论
                {
                    helper.setText(R.id.tv_comments, "评论");
                } else {
                    helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the post with panduan "0" and isWant, without a request code, so
                        // coming back does not refresh the counts.
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        intent.putExtra("postId", item.getPostId());
                        intent.putExtra("isWant", item.getIsWant());
                        intent.putExtra("panduan", "0");
                        startActivity(intent);
                    }
                });

                final LinearLayout ll_give_likes = (LinearLayout) helper.getView(R.id.ll_give_likes);

                final ImageView postFabulousImg = (ImageView) helper.getView(R.id.postFabulousImg);

                final TextView fabulousTotalNum = (TextView) helper.getView(R.id.fabulousTotalNum);

                fabulousTotalNum.setText("" + item.getPraiseNum());
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);

                // praised is compared as the strings "true" and "false" to choose the liked or the
                // plain icon.
                if (item.isPraised().equals("true")) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }

                // Hides the top separator on the first row only.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }

                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refreshes the icon's drawable state before the request.
                        postFabulousImg.refreshDrawableState();

                        // Toggles the like on the server for the viewer id read at bind time.
                        // isPostPraise in the reply tells which way the toggle went.
                        OkHttpUtils.get().url(URLConstant.pointPriasePost(currentuserid, item.getPostId())).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }

                            @Override
                            public void onResponse(String response, int id) {

                                try {
                                    JSONObject object = new JSONObject(response);
                                    object.getString("message");
                                    boolean success = object.getBoolean("success");
                                    // entity is read before success is checked. A failed response
                                    // with no entity throws into the catch below, so the 网络异常
                                    // log is never reached.
                                    JSONObject entityobject = object.getJSONObject("entity");
                                    int isPostPraise = entityobject.getInt("isPostPraise");//1 已取消点赞

                                    if (success) {
                                        //保存点赞条目的位置
                                        SharedPreferences.Editor editor = getSharedPreferences("position2", MODE_PRIVATE).edit();
                                        editor.clear();
                                        // Saves this row's adapter position under position2,
                                        // replacing whatever a post tap stored there.
                                        editor.putInt("position2", helper.getAdapterPosition());
                                        editor.commit();
                                        // The item gets the change, so a rebind shows it; the views
                                        // change only while the row still shows it.
                                        item.setPraised(isPostPraise == 1 ? "false" : "true");
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (fabulousTotalNum.getTag() != item) {
                                            return;
                                        }
                                        if (isPostPraise == 1) {
                                            AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                                            // The count is adjusted from the text the view shows,
                                            // e.g. "7" becomes "6" when the like is removed.
                                            // convert always writes getPraiseNum() there, so the
                                            // text holds digits.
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
                });//点赞

                // The place row shows only when positionName is not empty.
                if (!TextUtils.isEmpty(item.getPositionName()))
                {
                    helper.setVisible(R.id.ll_positionName, true);
                    helper.setText(R.id.tv_positionName, item.getPositionName());
                } else {
                    helper.setVisible(R.id.ll_positionName, false);
                }
            }


        }
    }


    /**
     * Binds post rows for the purchase list with the same three blocks and rules as
     * RvAdapter_new3, on its own data.
     */
    class RvAdapter_new2 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new2(int layoutResId, @Nullable List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = helper.getView(R.id.type2);
            LinearLayout type3 = helper.getView(R.id.type3);
            ConstraintLayout type1 = helper.getView(R.id.type1);
            // Registers the three blocks for the child-click handler in onCreate.
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);

            if (item.getType() == 1) {
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView postImage11 = helper.getView(R.id.postImage11);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // A null cover picks the text-only layout for a type-1 post.
                if (item.getCoverMap() == null) {
                    postImage11.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);
                } else {
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    postImage11.setVisibility(View.VISIBLE);
                    // coverMap is cast to String here. The type-1 check above only tests it for
                    // null.
                    String img = (String) item.getCoverMap();
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage11);
                }
            } else if (item.getType() == 2) {
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);
                helper.setText(R.id.postTit, item.getPostTitle());
                if (!TextUtils.isEmpty(item.getCreateTime()))
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                helper.setText(R.id.postCommentCount, String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName, String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount, String.valueOf(item.getViewNum()));
                CircleImageView sendUserPic = helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic);
                CustomRoundAngleImageView postImage = helper.getView(R.id.postImage);
                try {
                    List<String> imgList = item.getImgList();
                    // This branch also makes postImage visible when there are images, so a
                    // recycled row that had hidden it shows the image again.
                    if (!imgList.isEmpty()) {
                        postImage.setVisibility(View.VISIBLE);
                        try {
                            String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.position_picture, postImage);
                        } catch (Exception e) {
                            String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.position_picture, postImage);
                        }
                    } else {
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

                // Hides the divider on the last row of the list.
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            } else if (item.getType() == 3 || item.getType() == 5) {
                final SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();
                // Viewer id for the like request, with "0" as its default.
                final String currentuserid = sharedPreferences.getString("userid", "0");
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.VISIBLE);
                type1.setVisibility(View.GONE);
                CircleImageView sendUserPic1 = helper.getView(R.id.sendUserPic1);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + item.getUserImg(), R.mipmap.blue_logo, sendUserPic1);
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }
                String createTime = "";
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    createTime = item.getCreateTime();
                    helper.setText(R.id.release_time, createTime);
                }
                TextView postText = helper.getView(R.id.postText);
                if (!TextUtils.isEmpty(item.getPostTextList())) {
                    postText.setVisibility(View.VISIBLE);
                    String replace = item.getPostTextList();
                    postText.setText(replace);
                } else {
                    postText.setVisibility(View.GONE);
                }
                CustomRoundAngleImageView postImage12 = helper.getView(R.id.postImage12);
                CustomRoundAngleImageView postImage1 = helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2 = helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3 = helper.getView(R.id.postImage3);
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);
                FrameLayout fl_addtext = helper.getView(R.id.fl_addtext);
                CustomRoundAngleImageView postImage4 = helper.getView(R.id.postImage4);
                TextView check_number = helper.getView(R.id.check_number);
                List<String> imgList = item.getImgList();
                // Slots as in RvAdapter_new3: one picture uses postImage12, two or three use
                // postImage1 to postImage3, and more than three add the postImage4 overlay.
                if (!imgList.isEmpty()) {
                    if (imgList.size() == 1) {
                        postImage12.setVisibility(View.VISIBLE);
                        postImage1.setVisibility(View.GONE);
                        postImage2.setVisibility(View.GONE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage12);
                    } else if (imgList.size() == 2) {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                    } else if (imgList.size() == 3) {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.VISIBLE);

                        fl_addtext.setVisibility(View.GONE);
                        postImage4.setVisibility(View.GONE);
                        check_number.setVisibility(View.GONE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                        String img2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img2, R.drawable.placeholder, postImage3);
                    } else {
                        postImage12.setVisibility(View.GONE);
                        postImage1.setVisibility(View.VISIBLE);
                        postImage2.setVisibility(View.VISIBLE);
                        postImage3.setVisibility(View.GONE);

                        fl_addtext.setVisibility(View.VISIBLE);
                        postImage4.setVisibility(View.VISIBLE);
                        check_number.setVisibility(View.VISIBLE);
                        String img = imgList.get(0).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img, R.drawable.placeholder, postImage1);
                        String img1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img1, R.drawable.placeholder, postImage2);
                        String img2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                        MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.example/" + img2, R.drawable.placeholder, postImage4);
                        postImage4.setCenterImgShow(true);
                        // Overflow label, e.g. 4 images give 查看+1.
                        check_number.setText("查看+" + String.valueOf(imgList.size() - 3));
                    }
                } else {

                    postImage12.setVisibility(View.GONE);
                    postImage1.setVisibility(View.GONE);
                    postImage2.setVisibility(View.GONE);
                    postImage3.setVisibility(View.GONE);

                    fl_addtext.setVisibility(View.GONE);
                    postImage4.setVisibility(View.GONE);
                    check_number.setVisibility(View.GONE);
                }
                TextView tv_forwarding = helper.getView(R.id.tv_forwarding);
                final LinearLayout ll_share = helper.getView(R.id.type3);
                LinearLayout ll_forwarding = helper.getView(R.id.ll_forwarding);
                if (item.getForwordNum() == 0) {
                    tv_forwarding.setText("转发");
                } else {
                    tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                }
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share picture is the applet logo resource for posts without images,
                        // otherwise the first image on the image host.
                        if (item.getImgList().size() == 0) {
                            makeShareBitMap(R.mipmap.applet_log);
                        } else {

                            makeShareBitMap("http://app.example/" + item.getImgList().get(0).toString());
                        }
                        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        // A null stored id becomes "0" for the share link.
                        if (userid == null)
                            userid = "0";
                        final String finalUserid = userid;
                        final String path = "/pages/postDetail/postDetail?postId=" + String.valueOf(item.getPostId());
                        shareDialog = new PopupShare(NewShopInfoDetilsActivity.this, 4, null);
                        //显示窗口
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM, 0, 0);
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.lly_share_wx:
                                        if (item.getImgList().size() == 0) {
                                            // An empty post text becomes three spaces, in the same
                                            // way as in the other lists.
                                            wxShare.shareApplet(path, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        } else {
                                            wxShare.shareApplet(path, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    //分享微信朋友圈
                                    case R.id.lly_share_friend:
                                        // The friend share and the copied link both build the URL
                                        // through URLConstant.getShareUrl with the post id and
                                        // finalUserid.
                                        String url = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        if (item.getImgList().size() == 0) {
                                            wxShare.wx_share(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   2", 1);
                                        } else {
                                            wxShare.wx_share(url, TextUtils.isEmpty(item.getPostTextList()) ? "   " : item.getPostTextList(), shareBitmap, "   1", 1);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link:
                                        String url1 = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid, "post");
                                        //分享链接
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("Label", url1);
                                        clipboard.setPrimaryClip(clip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;

                                }
                            }
                        });
                    }
                });


                LinearLayout ll_comments = helper.getView(R.id.ll_comments);
                // A zero comment count shows the 评论 label instead of a number.
                if (item.getCommentNum() == 0) {
                    helper.setText(R.id.tv_comments, "评论");
                } else {
                    helper.setText(R.id.tv_comments, String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the post with panduan "0" and no request code, so onActivityResult
                        // is not involved.
                        Intent i = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        i.putExtra("postId", item.getPostId());
                        i.putExtra("isWant", item.getIsWant());
                        i.putExtra("panduan", "0");
                        startActivity(i);
                    }
                });

                LinearLayout ll_give_likes = helper.getView(R.id.ll_give_likes);
                final ImageView postFabulousImg = helper.getView(R.id.postFabulousImg);
                final TextView fabulousTotalNum = helper.getView(R.id.fabulousTotalNum);
                // Written from the item on every bind. The like handler parses this text to adjust
                // the count.
                fabulousTotalNum.setText(item.getPraiseNum() + "");
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                if (item.isPraised().equals("true")) {
                    AnimatorUtil.goLike(postFabulousImg, R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {
                    AnimatorUtil.cancleLike(postFabulousImg, R.mipmap.icon_fabulous_gray);
                }
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }
                // One like request per tap. The reply decides whether the count goes up or down.
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postFabulousImg.refreshDrawableState();
                        String url = URLConstant.pointPriasePost(currentuserid, item.getPostId());
                        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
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
                                    // isPostPraise is read before success, so a failed reply
                                    // lacking entity goes to the catch without any change.
                                    int isPostPraise = jsonObject.getJSONObject("entity").getInt("isPostPraise");
                                    if (success) {
                                        SharedPreferences preferences2 = getSharedPreferences("position2", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor2 = preferences2.edit();
                                        editor2.clear();
                                        // Stores this row's position under position2 after a
                                        // successful toggle.
                                        editor2.putInt("position2", helper.getAdapterPosition());
                                        editor2.commit();

                                        // The item gets the change, so a rebind shows it; the views
                                        // change only while the row still shows it.
                                        item.setPraised(isPostPraise == 1 ? "false" : "true");
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (fabulousTotalNum.getTag() != item) {
                                            return;
                                        }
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
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    helper.setVisible(R.id.ll_positionName, true);
                    helper.setText(R.id.tv_positionName, item.getPositionName());
                } else {
                    helper.setVisible(R.id.ll_positionName, false);
                }
            }
        }
    }

    /**
     * Binds post rows for the supply list with the same three blocks and rules as the other post
     * adapters.
     */
    class RvAdapter_new1 extends BaseQuickAdapter<RecommendLocalServiceBean_new.EntityBean.PostListBean, BaseViewHolder> {
        public RvAdapter_new1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, RecommendLocalServiceBean_new.EntityBean.PostListBean item) {
            ConstraintLayout type2 = (ConstraintLayout) helper.getView(R.id.type2);
            LinearLayout type3 =  helper.getView(R.id.type3);
            ConstraintLayout type1 = (ConstraintLayout) helper.getView(R.id.type1);
            helper.addOnClickListener(R.id.type1);
            helper.addOnClickListener(R.id.type2);
            helper.addOnClickListener(R.id.type3);
            // Type 1 shows the type1 block, with or without a cover image.
            if(item.getType()==1){
                type2.setVisibility(View.GONE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.VISIBLE);
                CustomRoundAngleImageView postImageView=helper.getView(R.id.postImage11);
                TextView  information_content1=helper.getView(R.id.information_content1);
                TextView  information_time1=helper.getView(R.id.information_time1);
                TextView  information_content = helper.getView(R.id.information_content);
                TextView  information_time= helper.getView(R.id.information_time);
                if(item.getCoverMap()==null){//不显示图片
                    postImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    information_content1.setText(item.getPostTitle());
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                   information_time.setVisibility(View.GONE);
                }else{
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    information_content.setText(item.getPostTitle());
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    postImageView.setVisibility(View.VISIBLE);
                                 // coverMap is cast to String and appended to the image host to
                                 // load the cover.
                                 String     imgList = (String) item.getCoverMap();
                                  MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,
                                         "http://media.example/"+imgList,
                                           R.drawable.placeholder,postImageView);
                                  }
            }else if(item.getType()==2){
                type2.setVisibility(View.VISIBLE);
                type3.setVisibility(View.GONE);
                type1.setVisibility(View.GONE);
                helper.setText(R.id.postTit,item.getPostTitle());
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.postSendTime, Utils.getPass24HourTimeType("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                }
                // The counts come straight from the item. A refresh through getSinglePostViewNum1
                // updates them before notifyDataSetChanged rebinds this row.
                helper.setText(R.id.postCommentCount,String.valueOf(item.getCommentNum()));
                helper.setText(R.id.sendUserName,String.valueOf(item.getUsername()));
                helper.setText(R.id.postViewsCount,String.valueOf(item.getViewNum()));
                CircleImageView sendUserPic=helper.getView(R.id.sendUserPic);
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+item.getUserImg(),
                        R.mipmap.blue_logo,sendUserPic);

                CustomRoundAngleImageView postImage=helper.getView(R.id.postImage);
                try {
                    List<String> imgList = item.getImgList();
                    if (!imgList.isEmpty()) {
                        // Shows postImage again when there are images, and hides it below when
                        // there are none.
                        postImage.setVisibility(View.VISIBLE);
                        try {
                            String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,
                                    "http://media.example/"+str,
                                    R.drawable.position_picture,postImage);
                        } catch (Exception e) {
                            String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+str,
                                    R.drawable.position_picture,postImage);

                        }
                    }else{
                        postImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
                //最后一条不显示底部视图
                if (helper.getLayoutPosition() == getData().size() - 1) {
                    helper.setVisible(R.id.bottomView, false);
                } else {
                    helper.setVisible(R.id.bottomView, true);
                }
            }else if(item.getType()==3||item.getType()==5){
                    // Viewer id for the like request. This local shadows the activity's
                    // sharedPreferences field and reads the same LocalStore.
                    SharedPreferences sharedPreferences = new LocalStore(NewShopInfoDetilsActivity.this).LocalShared();
                  String  currentuserid = sharedPreferences.getString("userid","0");
                    type2.setVisibility(View.GONE);
                    type3.setVisibility(View.VISIBLE);
                    type1.setVisibility(View.GONE);
                    CircleImageView sendUserPic=helper.getView(R.id.sendUserPic1);
                    MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+item.getUserImg(),
                            R.mipmap.blue_logo,sendUserPic);
                //用户的昵称
                if (!TextUtils.isEmpty(item.getUsername())) {
                    helper.setText(R.id.nickname, item.getUsername());
                }
                //发布时间
                if (!TextUtils.isEmpty(item.getCreateTime())) {
                    helper.setText(R.id.release_time, item.getCreateTime());
                }
                    TextView  postText=helper.getView(R.id.postText);//文本区域
                    if(!TextUtils.isEmpty(item.getPostTextList())){
                        postText.setVisibility(View.VISIBLE);
                        postText.setText(item.getPostTextList());
                    }else{
                        postText.setVisibility(View.GONE);
                    }
                    //图片
                    CustomRoundAngleImageView postImage12=helper.getView(R.id.postImage12);//一张图
                CustomRoundAngleImageView postImage1=helper.getView(R.id.postImage1);
                CustomRoundAngleImageView postImage2=helper.getView(R.id.postImage2);
                CustomRoundAngleImageView postImage3=helper.getView(R.id.postImage3);
                helper.addOnClickListener(R.id.postImage12);
                helper.addOnClickListener(R.id.postImage1);
                helper.addOnClickListener(R.id.postImage2);
                helper.addOnClickListener(R.id.postImage3);
                FrameLayout  fl_addtext=helper.getView(R.id.fl_addtext);//数字图片大于三张的显示
                CustomRoundAngleImageView postImage4=helper.getView(R.id.postImage4);//数字图片大于三张的显示
                TextView  check_number=helper.getView(R.id.check_number);//数字大于三张的显示
                // Decides which image slots show. The rules match the other two post adapters.
                final List<String> imgList = item.getImgList();
                   if (!imgList.isEmpty()) {
                            if (imgList.size() == 1) {//一张
                                postImage12.setVisibility(View.VISIBLE);
                                postImage1.setVisibility(View.GONE);
                                postImage2.setVisibility(View.GONE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);
                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                        R.drawable.placeholder,postImage12);
                            } else if (imgList.size() == 2) {//两张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);

                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                    R.drawable.placeholder,postImage1);
                                String   str3 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,"http://media.example/"+str3,
                                        R.drawable.placeholder,postImage2);

                            } else if (imgList.size() == 3) {//三张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.VISIBLE);
                                fl_addtext.setVisibility(View.GONE);
                                postImage4.setVisibility(View.GONE);
                                check_number.setVisibility(View.GONE);
                                String   str = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str,
                                        R.drawable.placeholder,postImage1);

                                String   str1 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str1,
                                        R.drawable.placeholder,postImage2);

                                String   str2 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str2,
                                        R.drawable.placeholder,postImage3);
                            } else {//大于三张
                                postImage12.setVisibility(View.GONE);
                                postImage1.setVisibility(View.VISIBLE);
                                postImage2.setVisibility(View.VISIBLE);
                                postImage3.setVisibility(View.GONE);
                                fl_addtext.setVisibility(View.VISIBLE);
                                postImage4.setVisibility(View.VISIBLE);
                                check_number.setVisibility(View.VISIBLE);
                                String   str4 = imgList.get(0).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str4,
                                        R.drawable.placeholder,postImage1);

                                String   str5 = imgList.get(1).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str5,
                                        R.drawable.placeholder,postImage2);

                                String   str6 = imgList.get(2).replace("postAppImage", "postThuYasuo");
                                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://media.example/"+str6,
                                        R.drawable.placeholder,postImage4);
                                postImage4.setCenterImgShow(true);
                                // Overflow label, e.g. 7 images give 查看+4.
                                check_number.setText("查看+"+String.valueOf(imgList.size()-3));
                            }
                   }else{
                       postImage12.setVisibility(View.GONE);
                       postImage1.setVisibility(View.GONE);
                       postImage2.setVisibility(View.GONE);
                       postImage3.setVisibility(View.GONE);
                       fl_addtext.setVisibility(View.GONE);
                       postImage4.setVisibility(View.GONE);
                       check_number.setVisibility(View.GONE);
                   }

                    /**
                     * 转发
                     * */
                    TextView tv_forwarding=helper.getView(R.id.tv_forwarding);
                    LinearLayout ll_share=helper.getView(R.id.type3);
                LinearLayout ll_forwarding=helper.getView(R.id.ll_forwarding);
                    if(item.getForwordNum()==0){
                        tv_forwarding.setText("转发");
                    }else{
                        tv_forwarding.setText(String.valueOf(item.getForwordNum()));
                    }
                // A forward tap starts the picture download and opens the share popup anchored to
                // this row's type3 block.
                ll_forwarding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.getImgList().size()==0){
                            makeShareBitMap(R.mipmap.applet_log);
                        }else{
                            makeShareBitMap("http://media.example/"+item.getImgList().get(0).toString());
                        }
                        // The stored id, or "0" when it is null, goes into the share links.
                        String  userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                        if (userid == null) {
                            userid = "0";
                        }
                        String wxpath="/pages/postDetail/postDetail?postId="+String.valueOf(item.getPostId());
                        shareDialog= new PopupShare(NewShopInfoDetilsActivity.this, 4,null);
                        shareDialog.setAnimationStyle(R.style.popup_slide);
                        shareDialog.showAtLocation(ll_share, Gravity.BOTTOM,0, 0);
                        // Copied into a local the popup handler can capture.
                        String    finalUserid = userid;
                        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
                            @Override
                            public void onPopItemClick(View v) {
                                switch (v.getId()) {
                                    case R.id.refresh_bt:
                                        shareDialog.refreshShareBg();
                                        break;
                                    case R.id.lly_share_wx:
                                        if(item.getImgList().size()==0){
                                            /**小程序分享*/
                                            wxShare.shareApplet(wxpath,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap);
                                        }else {
                                            wxShare.shareApplet(wxpath,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap);
                                        }
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_zqone:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_qq:
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_friend:
                                        String     weixinurl = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid,"post");
                                        if(item.getImgList().size()==0) {
                                            wxShare.wx_share(weixinurl,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap,"   2",1);
                                        }else {
                                            wxShare.wx_share(weixinurl,
                                                    TextUtils.isEmpty(item.getPostTextList())?"   ":item.getPostTextList(),
                                                    shareBitmap,"   1",1);
                                        }
                                         shareDialog.dismiss();
                                        break;
                                    case R.id.lly_share_link://复制链接
                                        String   weixinUrlLink = URLConstant.getShareUrl(String.valueOf(item.getPostId()), finalUserid,"post");
                                        ClipboardManager myClipboard;
                                        myClipboard =(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData myClip = ClipData.newPlainText("Label", weixinUrlLink);
                                        myClipboard.setPrimaryClip(myClip);
                                        ToastUtil.show(NewShopInfoDetilsActivity.this,"链接复制成功" );
                                        shareDialog.dismiss();
                                        break;
                                    case R.id.tv_share_btn_cancel:
                                        shareDialog.dismiss();
                                        break;
                                }
                            }
                        });
                    }
                });
                //评论
                LinearLayout ll_comments=helper.getView(R.id.ll_comments);
                if(item.getCommentNum()==0){
                    helper.setText(R.id.tv_comments,"评论");
                }else{
                    helper.setText(R.id.tv_comments,String.valueOf(item.getCommentNum()));
                }
                ll_comments.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent  goBrowsePost= new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                            goBrowsePost.putExtra("postId", item.getPostId());
                            goBrowsePost.putExtra("isWant", item.getIsWant());
                            goBrowsePost.putExtra("panduan", "0");
                            startActivity(goBrowsePost);

                        }
                });
                //点赞
                LinearLayout  ll_give_likes=helper.getView(R.id.ll_give_likes);
                ImageView    postFabulousImg=helper.getView(R.id.postFabulousImg);//点赞图片
                TextView   fabulousTotalNum=helper.getView(R.id.fabulousTotalNum);//点赞数量
                // Written from the item on every bind, so the like handler can parse a number from
                // it.
                fabulousTotalNum.setText(""+item.getPraiseNum());
                // The tag names the post this row shows now; a like answered after the row was
                // rebound to another post leaves the row's views to that post.
                fabulousTotalNum.setTag(item);
                if (item.isPraised().equals("true")) {
                //点赞
                    AnimatorUtil.goLike(postFabulousImg,R.mipmap.give_like_press);
                } else if (item.isPraised().equals("false")) {//取消点赞
                    AnimatorUtil.cancleLike(postFabulousImg,R.mipmap.icon_fabulous_gray);
                }
                //第一条不显示顶部分隔视图
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.bottomView0000, false);
                } else {
                    helper.setVisible(R.id.bottomView0000, true);
                }
                ll_give_likes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        postFabulousImg.refreshDrawableState();
                        // URL for the like toggle, built with the viewer id read at bind time and
                        // this post's id.
                        String   goDzUrl =URLConstant.pointPriasePost(currentuserid,item.getPostId()) ;
                        OkHttpUtils.get().url(goDzUrl).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Log.e("TAG", "提交订单联网失败==" + e);
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject object = new JSONObject(response);
                                    final  String message = object.getString("message");
                                    boolean success = object.getBoolean("success");
                                    JSONObject entity = object.getJSONObject("entity");
                                    int isPostPraise=  entity.getInt("isPostPraise");
                                    if(success) {
                                        SharedPreferences.Editor editor = getSharedPreferences("position2", Context.MODE_PRIVATE).edit();
                                        editor.clear();
                                        // Stores this row's adapter position under position2 after
                                        // a successful toggle.
                                        editor.putInt("position2",helper.getAdapterPosition());
                                        editor.commit();//提交修改
                                        // The item gets the change, so a rebind shows it; the views
                                        // change only while the row still shows it.
                                        item.setPraised(isPostPraise == 1 ? "false" : "true");
                                        item.setPraiseNum(item.getPraiseNum() + (isPostPraise == 1 ? -1 : 1));
                                        if (fabulousTotalNum.getTag() != item) {
                                            return;
                                        }
                                        if (isPostPraise==1) {
                                            AnimatorUtil.cancleLike(postFabulousImg,R.mipmap.icon_fabulous_gray);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString())-1));
                                        }else {
                                            AnimatorUtil.goLike(postFabulousImg,R.mipmap.give_like_press);
                                            fabulousTotalNum.setText(String.valueOf(Integer.parseInt(fabulousTotalNum.getText().toString())+1));
                                        }
                                    }else{
                                        Log.i("Log","网络异常");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
                if (!TextUtils.isEmpty(item.getPositionName())) {
                    helper.setVisible(R.id.ll_positionName, true);
                    helper.setText(R.id.tv_positionName, item.getPositionName());
                } else {
                    helper.setVisible(R.id.ll_positionName, false);
                }
            }
        }
    }

    /**
     * Binds one evaluation: avatar, name, date, one of five rating rows, optional remarks, a
     * divider except on the last row, and a recommendation line that depends on isRecommend.
     */
    class RvAdapter3 extends BaseQuickAdapter<CompanyEntity.EntityBean.EvaluateListBean,BaseViewHolder> {
        public RvAdapter3(int layoutResId, @Nullable List<CompanyEntity.EntityBean.EvaluateListBean> data) {
            super(layoutResId,data);
        }
        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.EvaluateListBean item) {
            CircleImageView sendPic=helper.getView(R.id.sendUserPic);
            MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getPicImg(), R.mipmap.blue_logo, sendPic);
            helper.setText(R.id.nickname,item.getEvaluateUserName());
            // Shows only the first ten characters of createTime, so the value must be at least ten
            // characters long.
            helper.setText(R.id.time,"求购合作后评价  " + item.getCreateTime().substring(0,10));

            LinearLayout rating1 = helper.getView(R.id.ll1);
            LinearLayout rating2 = helper.getView(R.id.ll2);
            LinearLayout rating3 = helper.getView(R.id.ll3);
            LinearLayout rating4 = helper.getView(R.id.ll4);
            LinearLayout rating5 = helper.getView(R.id.ll5);
            LinearLayout remarks = helper.getView(R.id.ll_);
            // Five prebuilt rating rows, ll1 to ll5. A level from 1 to 5 makes exactly that row
            // visible and hides the other four.
            if (item.getEvaluateLevel() == 1) {
                rating1.setVisibility(View.VISIBLE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 2) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.VISIBLE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 3) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.VISIBLE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 4) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.VISIBLE);
                rating5.setVisibility(View.GONE);
            } else if (item.getEvaluateLevel() == 5) {
                rating1.setVisibility(View.GONE);
                rating2.setVisibility(View.GONE);
                rating3.setVisibility(View.GONE);
                rating4.setVisibility(View.GONE);
                rating5.setVisibility(View.VISIBLE);
            }

            // An empty evaluateText hides the remarks row. Any other text is shown in content.
            if (!item.getEvaluateText().equals("")) {
                remarks.setVisibility(View.VISIBLE);
                helper.setText(R.id.content, item.getEvaluateText());
            }else {
                remarks.setVisibility(View.GONE);
            }
            helper.getView(R.id.view);
            // Hides the divider on the last row, whose position is the data size minus one.
            if (helper.getLayoutPosition() == getData().size() -1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }


            // isRecommend 2 shows the recommend text with its icon, 1 shows the not-recommended
            // text without the icon, and any other value hides both.
            if (2 == item.getIsRecommend()) {
                helper.setVisible(R.id.tv_isRecommend,true);
                helper.setVisible(R.id.iv_isRecommend,true);
                helper.setText(R.id.tv_isRecommend,"靠谱的合作伙伴，强烈推荐");
            }else if (1 == item.getIsRecommend()) {
                helper.setVisible(R.id.tv_isRecommend,true);
                helper.setVisible(R.id.iv_isRecommend,false);
                helper.setText(R.id.tv_isRecommend,"合作不太满意，不推荐");
            } else {
                helper.setVisible(R.id.tv_isRecommend,false);
                helper.setVisible(R.id.iv_isRecommend,false);
            }
        }
    }
    /**
     * Binds one main product: image, name wrapped after nine characters, optional spec line, an
     * ask-buy button hidden for the owner, and a divider except on the last row.
     */
    class RvAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.MainProductListBean,BaseViewHolder> {


        public RvAdapter(int layoutId, @Nullable List<CompanyEntity.EntityBean.MainProductListBean> mainList) {
            super(layoutId, mainList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.MainProductListBean item) {
            // Loads the product image from the image host, with the placeholder shown until the
            // image arrives.
            CustomRoundAngleImageView image=helper.getView(R.id.service_pic);
            if (!TextUtils.isEmpty(item.getProductImgPath())){
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getProductImgPath(), R.drawable.placeholder, image);
            }else {
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shopinfo.example/" + item.getProductImgPath(), R.drawable.placeholder, image);
            }
            // Names longer than nine characters get a newline after the ninth character, e.g.
            // ABCDEFGHIJKL becomes ABCDEFGHI, a newline, then JKL.
            if ( item.getShopProductName().length()<=9){
                helper.setText(R.id.content1,item.getShopProductName());
            }  else if ( item.getShopProductName().length() > 9){

                helper.setText(R.id.content1,item.getShopProductName().replaceAll("^(.{9})","$1\n"));
            }
            TextView textView2 = helper.getView(R.id.content2);
            // isShowSpec 0 or 1 hides the spec line, and 2 shows 规格： followed by the spec.
            if ( item.getIsShowSpec()==1 ||  item.getIsShowSpec()==0 ) {
                textView2.setVisibility(View.GONE);
            }else if ( item.getIsShowSpec()==2 ) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText("规格：" + item.getProductSpec());
            }

            // The owner viewing their own shop gets no ask-buy button. Before the detail response
            // userIdnew is null, so the button shows.
            if (userId.equals(userIdnew)){
                helper.setVisible(R.id.ask_buy,false);
            }else {
                helper.setVisible(R.id.ask_buy,true);
            }
            // Makes ask_buy reach the child-click listener in onCreate, which opens the purchase
            // dialog.
            helper.addOnClickListener(R.id.ask_buy);
            helper.getView(R.id.view);
            // The last row hides its divider, and all other rows show it.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }
}
