/*
 * Shows a paged list of nearby companies for the longitude, latitude and Id passed in the starting
 * intent. initData asks the view model for page currentPage and observes its LiveData; the
 * load-more listener set in event() asks for the next page, and both results reach that one
 * observer, which replaces or appends according to requestType. Tapping an item's check view opens
 * ShopInfoDetailsActivity with that shop's id, and an "initdata" message resets to page one and
 * reloads.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.NearCompanyMoreEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.selrevo.local.viewModel.BusinessCircleViewModle;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * Description:
 * 附近公司
 */
public class NearCompanyMoreActivity extends BaseActivity {
    private RvAdapter rvAdapter;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private RecyclerView allPostListRv;
    private SharedPreferences sharedPreferences;
    private String userId;
    /**
     * requestType picks how a result is applied: normal replaces the list and more appends to it.
     * It starts as normal, and load-more switches it to more. An "initdata" message sets it back.
     */
    private final int normal = 101; // 正常刷新
    private final int more = 102; // 刷新获取更多
    int requestType = 101;//请求类型初始正常刷新

    private BusinessCircleViewModle businessCircleViewModle;

    /**
     * One-based page number sent to the view model as a string; load-more increments it before
     * requesting, so after two load-mores it is 3 and "3" is sent.
     */
    private int currentPage = 1;
    /**
     * Read from intent extras in onCreate and passed unchanged into every request; an absent extra
     * leaves null here.
     */
    private String longitude;
    private String latitude;
    private String Id;

    @Override
    protected String getPageName() {
        return "附近企业";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_company_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ivBack and modularTitle are used below; those fields stay null until
        // bind assigns them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        Id = intent.getStringExtra("Id");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("附近企业");

        allPostListRv = findViewById(R.id.allPostListRv);
        allPostListRv.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new RvAdapter(R.layout.item_near_company_more, null);
        allPostListRv.setAdapter(rvAdapter);

        // initData creates the view model that the load-more listener from event() calls, and
        // sends the request for page one.
        initData();
        event();


        LocalStore localStore = new LocalStore(NearCompanyMoreActivity.this);
        sharedPreferences = localStore.LocalShared();
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

    }

    /**
     * Runs from onCreate and again on each "initdata" message. ViewModelProvider hands back the
     * same view model for this activity each time; the request for currentPage goes out before the
     * observer is attached, and a newly attached observer receives the LiveData's latest value if
     * one is set.
     */
    private void initData() {
        businessCircleViewModle = new ViewModelProvider(this).get(BusinessCircleViewModle.class);
        businessCircleViewModle.getNearCompanyMoreList(longitude,latitude,Id,currentPage+"");
        // Dropping earlier observers first keeps a repeated initData from stacking observers, each
        // of which would apply every result again.
        businessCircleViewModle.getNearCompanyMore().removeObservers(this);
        businessCircleViewModle.getNearCompanyMore().observe(this, new Observer<NearCompanyMoreEntity>() {
            @Override
            public void onChanged(NearCompanyMoreEntity nearCompanyMoreEntity) {
                // A null or empty result calls loadMoreEnd, which stops further load-more
                // requests; a non-empty one is applied and loadMoreComplete re-arms loading.
                // Example: if page 3 comes back empty, loading ends and currentPage stays at 3.
                if (nearCompanyMoreEntity != null && nearCompanyMoreEntity.getEntity().size() > 0) {
                    fillData(nearCompanyMoreEntity);
                    rvAdapter.loadMoreComplete();
                } else {
                    rvAdapter.loadMoreEnd();
                }
            }
        });

        // Setting this on each initData call replaces the previous listener rather than adding
        // one; it fires only for child views registered through addOnClickListener in convert,
        // here the check view.
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NearCompanyMoreEntity.EntityBean bean = (NearCompanyMoreEntity.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(NearCompanyMoreActivity.this, ShopInfoDetailsActivity.class);
                intent.putExtra("shopInfoId", bean.getShop().getShopInfoId());
                startActivity(intent);
            }
        });
    }

    private void event() {
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming result for appending before the request goes out, since the
                // shared observer reads requestType only when the data arrives.
                requestType = more;
                currentPage++;
                businessCircleViewModle.getNearCompanyMoreList(longitude,latitude,Id,currentPage+"");
            }
        }, allPostListRv);
    }


    /**
     * Only the two known request types act; any other value leaves the list untouched.
     */
    private void fillData(NearCompanyMoreEntity bean) {
        List<NearCompanyMoreEntity.EntityBean> beans = bean.getEntity();
        if (requestType == normal) {
            rvAdapter.setNewData(beans);
        } else if (requestType == more) {
            rvAdapter.addData(beans);
        }
    }

    class RvAdapter extends BaseQuickAdapter<NearCompanyMoreEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(R.layout.item_near_company_more, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearCompanyMoreEntity.EntityBean bean) {
            CustomRoundAngleImageView imageView = helper.getView(R.id.company_pic);
            // A non-empty thumbnail containing "https" anywhere is loaded as is; any other value,
            // including an empty one, is appended to the fixed base address, so "img/a.png"
            // becomes that address followed by img/a.png.
            if (!TextUtils.isEmpty(bean.getShop().getCompanyThumbnail())) {
                if (bean.getShop().getCompanyThumbnail().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(bean.getShop().getCompanyThumbnail(), R.drawable.placeholder, imageView);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.shopsite.example/" + bean.getShop().getCompanyThumbnail(), R.drawable.placeholder, imageView);
                }
            }else {
                MyGlideImageLoader.getInstance().displayImage("https://app.shopsite.example/" + bean.getShop().getCompanyThumbnail(), R.drawable.placeholder, imageView);
            }
            helper.setText(R.id.company_name, bean.getShop().getShopInfoName());
            helper.setText(R.id.service_num, "共" + bean.getShop().getProductNum() + "个服务");
            helper.setText(R.id.distance, "距你" + bean.getDistanceDisplay());
            // Registers the check view as a child-click target, which routes its taps to the
            // listener set in initData.
            helper.addOnClickListener(R.id.check);
        }
    }

    /**
     * Delivered on the main thread. An "initdata" message requests the first page again, and the
     * result replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent event) {
        if (event.getMessage().equals("initdata")) {
            // Both are reset before initData so the request asks for page 1 and the observer
            // replaces the list instead of appending.
            requestType = normal;
            currentPage = 1;
            initData();
        }

    }
}
