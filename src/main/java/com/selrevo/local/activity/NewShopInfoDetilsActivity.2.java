package com.selrevo.local.activity;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.BuriedPointUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.CompanyPhotoMoreActivity;
import com.selrevo.View.Activity.ProductPicturesActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.selrevo.local.custom.StickyScrollView;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop detail screen that loads one shop by shopInfoId from the launching intent. It shows the
 * shop's info, products, phones, photos and evaluations, plus supply and purchase post lists under
 * two tabs.
 */
public class NewShopInfoDetilsActivity extends AppCompatActivity {


    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private String userId;
    private KProgressHUD hud_dialog;
    private int shopInfoId;

    private RvAdapter_new1 rvAdapter_new1;
    private RvAdapter_new2 rvAdapter_new2;
    private RvAdapter_new3 rvAdapter_new3;

    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles, selected icons and unselected icons are matched by index, and index 0 is the supply
     * tab that starts visible.
     */
    private String[] mTitles = {"供货信息", "求购信息"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};

    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView3;

    private TabLayout tabLayout;
    private FrameLayout fl_1;

    private TextView position_name1;//地址
    private TextView position_name2;
    private String longitude1;//经度
    private String latitude1;//纬度

    private WXShare wxShare;

    private LinearLayout ll_back;

    private TextView tv_company_name;

    private RelativeLayout living_img;

    private ImageView iv_company_introduce;

    private TextView product_num;


    private TextView setup_time;

    private TextView organization;

    private TextView registration_number;

    private TextView credit_code;

    private TextView identification_code;

    private TextView scale;

    private TextView business_valuation_num;

    private TextView company_content;

    private RecyclerView productsRv;
    private RvAdapter rvAdapter;

    private RelativeLayout rl;

    private RecyclerView phoneRv;
    private RvAdapter1 rvAdapter1;

    private TextView company_photo_more;

    private RecyclerView photoRv;
    private RvAdapter2 rvAdapter2;

    /**
     * This list is what the photo pager receives, serialized by ListToString.
     */
    List<String> imageList = new ArrayList<>();

    private RecyclerView business_valuation;
    private RvAdapter3 rvAdapter3;

    private TextView business_valuation_more;

    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private LinearLayout ll_5;
    private LinearLayout ll_6;
    private StickyScrollView stickyscrollview;

    private FrameLayout fl;
    private LinearLayout ll_scale;

    private ImageView shareBlue;

    private String companyThumbnail;

    private String positionName;
    private String shopInfoName;

    /**
     * Binds one company photo per grid cell from the entity's image list.
     */
    class RvAdapter2 extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean, BaseViewHolder> {
        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.ImgListBean item) {
            CustomRoundAngleImageView servicePic = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);
            // An empty image path skips loading. A non-empty path is appended to a fixed host
            // prefix, so it must be relative and have no leading slash.
            if (!TextUtils.isEmpty(item.getImgPath())) {
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this,
                        "http://app.example/" + item.getImgPath(), R.drawable.placeholder, servicePic);
            }
            // Registering service_pic as a child-click view lets rvAdapter2's child listener
            // receive taps on the photo.
            helper.addOnClickListener(R.id.service_pic);
        }
    }

    /**
     * Binds one company phone number per row, and tapping its logo leads to a call prompt for that
     * number.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.PhoneListBean, BaseViewHolder> {
        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyEntity.EntityBean.PhoneListBean item) {
            helper.setText(R.id.phone_num, item.getPhoneNumber());
            ((ImageView) helper.getView(R.id.phone_logo)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the number of the row whose logo was tapped.
                    RemindDiglog_For_Call(item.getPhoneNumber());
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_info_detils);
        setStatusBarColor(this, R.color.windows_state_bg_new);

        progressDialog=new ProgressDialog(this);
        wxShare = new WXShare(NewShopInfoDetilsActivity.this);
        // Registration happens once at creation, before any share button can be tapped.
        wxShare.regToWx();

        // userId falls back to Constant.USER_DEFULT when no "userid" entry has been stored.
        sharedPreferences = new LocalStore(this).LocalShared();
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        /** 判断是否授予定位权限 */
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, location is not started here; request code 200
            // identifies this request in the permission result callback. initLocation() runs
            // directly only when permission is already granted.
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            initLocation();
        }

        // The progress dialog is shown before company() starts loading the shop.
        Utils.showProgressDialog(progressDialog);
        // 进入页面监听
        BuriedPointUtils.accessPage(this, Utils.getCurrentTime_Today_new(), "企业详情");
        Intent intent = getIntent();
        // shopInfoId falls back to 0 when the extra is absent, and that 0 is still passed to
        // company() and to every screen launched below.
        shopInfoId = intent.getIntExtra("shopInfoId", 0);

        company(shopInfoId);
        fl_1 = (FrameLayout) findViewById(R.id.fl_1);

        shareBlue = (ImageView) findViewById(R.id.shareBlue);
        shareBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //企业分享
                ShareFunction(String.valueOf(shopInfoId), shopInfoName, "", companyThumbnail);
            }
        });

        iv_company_introduce = (ImageView) findViewById(R.id.iv_company_introduce);
        living_img = (RelativeLayout) findViewById(R.id.living_img);
        living_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new HUD is created and shown on every tap, and hud_dialog always points to the
                // latest one.
                hud_dialog = KProgressHUD.create(NewShopInfoDetilsActivity.this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .show();

                // shopInfoId + "" turns the int into its decimal string, for example 42 becomes
                // "42". An empty string is passed as the second argument.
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
        product_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, CompanyProductMoreActivity.class);
                // The same shopInfoId, including the 0 fallback, is forwarded to each "more"
                // screen.
                intent.putExtra("shopInfoId", shopInfoId);
                startActivity(intent);
            }
        });

        rl = (RelativeLayout) findViewById(R.id.rl);
        position_name1 = (TextView) findViewById(R.id.position_name1);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Latitude is parsed before longitude. If either field is null or not numeric,
                // parseDouble throws, the catch only prints the trace, and the tap opens nothing.
                try {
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
        // The adapter is created with no data, and rows appear only after data is given to the
        // adapter.
        rvAdapter = new RvAdapter(R.layout.item_main_products, null);
        productsRv.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CompanyEntity.EntityBean.MainProductListBean> data = adapter.getData();
                // position indexes the adapter's current data list, so the row tapped is the item
                // whose fields are sent.
                CompanyEntity.EntityBean.MainProductListBean item = data.get(position);
                Intent intent = new Intent(NewShopInfoDetilsActivity.this, ProductPicturesActivity.class);
                intent.putExtra("name", item.getShopProductName());
                // The specification text is sent with its "规格：" label already prefixed, for
                // example "规格：10kg".
                intent.putExtra("specification", "规格：" + item.getProductSpec());
                intent.putExtra("photo", item.getProductImgPath());
                startActivity(intent);
            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CompanyEntity.EntityBean.MainProductListBean> mainProductList = adapter.getData();
                CompanyEntity.EntityBean.MainProductListBean item = mainProductList.get(position);
                // Only the ask_buy child is handled, and taps on any other child view of a product
                // row are ignored.
                switch (view.getId()) {
                    case R.id.ask_buy:
                        String productName = item.getShopProductName();
                        int shopProductId = item.getShopProductId();
                        showTipsDialog(productName, shopProductId);
                        break;
                }
            }
        });

        phoneRv = (RecyclerView) findViewById(R.id.company_phone);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        phoneRv.setLayoutManager(layoutManager1);
        rvAdapter1 = new RvAdapter1(R.layout.item_phone, null);
        phoneRv.setAdapter(rvAdapter1);

        photoRv = (RecyclerView) findViewById(R.id.company_photo);
        // The photo grid has 3 columns, so for example 7 photos fill 3 rows with 1 in the last.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        photoRv.setLayoutManager(layoutManager2);
        rvAdapter2 = new RvAdapter2(R.layout.item_photo, null);
        photoRv.setAdapter(rvAdapter2);
        rvAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.service_pic:
                        // The shared progress dialog is shown again just before the pager is
                        // launched.
                        Utils.showProgressDialog(progressDialog);
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent.putExtra("position", position);
                        // position is the tapped photo's adapter index and becomes the pager's
                        // start index into imageList. imageList must hold the images in the same
                        // order as rvAdapter2's data.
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
        // The loop runs over mTitles.length and indexes both icon arrays with the same i. All
        // three arrays must therefore be the same length and in the same order, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 shows the supply list and any other position shows the purchase list.
                // This listener never changes recyclerView3's visibility.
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
        rvAdapter_new1 = new RvAdapter_new1(R.layout.item_bus_post, null);
        recyclerView1.setAdapter(rvAdapter_new1);
        // Each adapter gets its own inflated empty view, because one View instance can have only
        // one parent and cannot be shared between adapters. Inflating with a null root means the
        // layout params on the XML root are not applied.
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
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        // Request code 101 is shared by both post-detail launches (type2 and
                        // type3) in all three lists, so the result alone cannot tell which list or
                        // which kind of launch returned.
                        startActivityForResult(intent2, 101);
                        break;
                    case R.id.postImage1:
                        // Each image slot opens PagerActivity at its own start index: postImage1
                        // and postImage12 at 0, postImage2 at 1, postImage3 at 2. All of them use
                        // the row's full post image list.
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
                    case R.id.type3:
                        // 存储
                        SharedPreferences.Editor editor4 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor4.clear();
                        editor4.putInt("position2", position);
                        editor4.commit();
                        Intent intent15 = new Intent(NewShopInfoDetilsActivity.this, NewBrowsePostActivity.class);
                        // Types 3 and 5 both send postId with panduan "1", and type 5 also adds
                        // biaoshi "5". Any other type starts NewBrowsePostActivity with no extras
                        // at all.
                        if (bean.getType() == 3) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                        } else if (bean.getType() == 5) {
                            intent15.putExtra("postId", bean.getPostId());
                            intent15.putExtra("panduan", "1");
                            intent15.putExtra("biaoshi", "5");
                        }
                        startActivityForResult(intent15, 101);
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
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        startActivityForResult(intent2, 101);
                        break;
                    case R.id.postImage1:
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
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
                        startActivityForResult(intent15, 101);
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

        // This third list handles taps exactly as the supply and purchase lists do, including
        // writing the same "position2" key and using request code 101.
        rvAdapter_new3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = adapter.getData();
                RecommendLocalServiceBean_new.EntityBean.PostListBean bean = data.get(position);
                switch (view.getId()) {
                    case R.id.type1:
                        Intent intent = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent.putExtra("postId", bean.getPostId());
                        startActivity(intent);
                        break;
                    case R.id.type2:
                        // 存储
                        SharedPreferences.Editor editor2 = getSharedPreferences("position2", MODE_PRIVATE).edit();
                        editor2.clear();
                        editor2.putInt("position2", position);
                        editor2.commit();
                        Intent intent2 = new Intent(NewShopInfoDetilsActivity.this, BrowsePostActivity.class);
                        intent2.putExtra("postId", bean.getPostId());
                        startActivityForResult(intent2, 101);
                        break;
                    case R.id.postImage1:
                        Intent intent14 = new Intent(NewShopInfoDetilsActivity.this, PagerActivity.class);
                        intent14.putExtra("position", 0);
                        intent14.putExtra("imglist", bean.getPostImgList());
                        startActivity(intent14);
                        break;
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
                        startActivityForResult(intent15, 101);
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



    }

}
