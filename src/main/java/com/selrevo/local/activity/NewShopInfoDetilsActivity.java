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

public class NewShopInfoDetilsActivity extends AppCompatActivity {

    /**
     * Equatorial Earth radius in meters, the WGS-84 value.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    private static final String SEP1 = ",";
    private static final String SEP2 = "|";
    private static final String SEP3 = "=";
    public static final int sameCityRequestCode = 101;
    private LinearLayout ll_back;
    private int shopInfoId;
    private TextView tv_company_name;
    private KProgressHUD hud_dialog;
    private String userIdnew;
    private String positionName;
    private String longitude1;
    private String latitude1;
    private String userId;
    private HandlerThread mHandlerThread;
    private Handler workHandler;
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
    private int productNum;
    private int storeUserId;
    List<String> imageList = new ArrayList<>();
    List<CompanyEntity.EntityBean.EvaluateListBean> evaluateListBeans = new ArrayList<>();
    private String shopInfoName;
    private SupplyFragment supplyFragment;
    private AskbuyFragment askbuyFragment;
    private RecruitmentFragment recruitmentFragment;
    private ViewPagerForScrollView viewpagerFrag;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"供货信息", "求购信息"};
    private int[] mIconUnselectIds = {R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    private CommonTabLayout commonTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int tabIndex = 0;
    private ViewPagerForScrollView viewpagerFrag1;
    private ArrayList<Fragment> mFragments1 = new ArrayList<>();
    private int tabIndex1 = 0;
    private boolean hasPost;
    private TabLayout tabLayout;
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
    private double latitude;
    private double longitude;
    private WXShare wxShare;
    private boolean scrollviewFlag = false;
    private FrameLayout fl;
    private ImageView shareBlue;
    private FrameLayout fl_1;
    private StickyScrollView stickyscrollview;
    private String companyThumbnail;
    private CheckPermissionManager manager;
    private RelativeLayout rl;
    private LinearLayout ll_scale;
    private TextView product_num;
    private ImageView iv_company_introduce;
    private TextView business_valuation_more;
    private TextView company_photo_more;
    private PopupShare shareDialog;
    private Bitmap shareBitmap;
    private int isShowBusinessInfo;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private TextView position_name1;
    private TextView position_name2;

    /**
     * Binds company images into a grid, one row per image entry.
     */
    class RvAdapter2 extends BaseQuickAdapter<CompanyEntity.EntityBean.ImgListBean, BaseViewHolder> {

        /**
         * A null list is accepted; the adapter then starts with no items.
         */
        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.ImgListBean item) {
            CustomRoundAngleImageView service_pic = helper.getView(R.id.service_pic);
            // An empty or null path loads nothing, so no request is made for the bare host prefix.
            if (!TextUtils.isEmpty(item.getImgPath()))
                MyGlideImageLoader.getInstance().displayImage(NewShopInfoDetilsActivity.this, "http://app.shophost.example/" + item.getImgPath(), R.drawable.placeholder, service_pic);
            // The click is registered on the adapter rather than handled here, so taps reach the
            // adapter's child-click listener along with the item position.
            helper.addOnClickListener(R.id.service_pic);
        }
    }

    /**
     * Binds the company's phone numbers, one row per number, each with a call icon.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.PhoneListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.PhoneListBean item) {
            helper.setText(R.id.phone_num, item.getPhoneNumber());
            ImageView phone_logo = helper.getView(R.id.phone_logo);
            // A fresh listener is set on every bind, replacing the previous one, so a recycled row
            // always calls the number it now shows.
            phone_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemindDiglog_For_Call(item.getPhoneNumber());
                }
            });

        }
    }
}
