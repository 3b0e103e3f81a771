/*
 * Builds the nearby-resources page: on view creation it binds views, sets up a vertical list of
 * industry groups, wires the nearby-buy, nearby-recruitment and relocate clicks, and starts a
 * one-shot location request. A successful fix stores the coordinates, shows the address, unhides
 * ll and posts the coordinates to fetch nearby companies, whose groups feed CompanyGroupAdapter;
 * each group row holds its own horizontal CompanyAdapter list. Missing permission or disabled
 * providers show ll_wupinglun instead. unbinder doubles as the sign that the view is alive: the
 * location and network callbacks return when it is null.
 */
package com.selrevo.local.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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
import com.google.gson.Gson;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Entity.NearCompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.NearBuyActivity;
import com.selrevo.View.Activity.NearCompanyMoreActivity;
import com.selrevo.local.activity.NewShopInfoDetilsActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 本地页的“附近资源”：定位后显示附近的公司（按行业分组），并进入附近求购、附近招聘。
 * Without the location permission or with location off, ll_wupinglun asks the user to turn it on
 * and shuokanfa tries again.
 */
public class NearResourcesFragment extends BaseFragment {

    @BindView(R.id.location_detail)
    TextView location_detail;
    @BindView(R.id.ll_again_location)
    LinearLayout ll_again_location;
    @BindView(R.id.ll_near_buy)
    LinearLayout ll_near_buy;
    @BindView(R.id.ll_near_recruitment)
    LinearLayout ll_near_recruitment;
    @BindView(R.id.rv_near_company)
    RecyclerView rv_near_company;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll_wupinglun)
    LinearLayout ll_wupinglun;
    @BindView(R.id.shuokanfa)
    TextView shuokanfa;

    /**
     * Set in onCreateView and nulled in onDestroyView; asynchronous callbacks test it so they
     * never touch views after the view is gone.
     */
    private Unbinder unbinder;
    /**
     * At most one client exists at a time: locate tears down any earlier client before building a
     * new one, and onDestroyView tears down the last.
     */
    private AMapLocationClient aMapLocationClient;
    /**
     * Coordinates of the last successful fix. located stays false until one arrives, so openNear
     * adds coordinates only after a fix, while openMore always sends them, as "0.0" before any
     * fix.
     */
    private double latitude;
    private double longitude;
    private boolean located;
    private CompanyGroupAdapter companyGroupAdapter;

    @Override
    protected String getPageName() {
        return "附近资源";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_near_resources, container, false);
        unbinder = ButterKnife.bind(this, view);

        rv_near_company.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_near_company.setNestedScrollingEnabled(false);
        // The adapter starts with no data; getNearCompany fills it once a fix arrives.
        companyGroupAdapter = new CompanyGroupAdapter(R.layout.item_near_company, null);
        rv_near_company.setAdapter(companyGroupAdapter);

        ll_near_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNear("3");
            }
        });
        ll_near_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNear("5");
            }
        });
        // Both views share one listener that reruns the full permission and provider check, so a
        // user who grants permission or turns location on can retry without reopening the page.
        View.OnClickListener relocate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        };
        ll_again_location.setOnClickListener(relocate);
        shuokanfa.setOnClickListener(relocate);

        // A location request starts each time the view is created.
        locate();
        return view;
    }

    /**
     * type: "3" 附近求购，"5" 附近招聘；已定位时把坐标带过去
     */
    private void openNear(String type) {
        // Coordinates go in as double extras here, whereas openMore sends strings, so each
        // receiving screen must read the matching type.
        Intent intent = new Intent(getActivity(), NearBuyActivity.class);
        intent.putExtra("type", type);
        if (located) {
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
        }
        startActivity(intent);
    }

    private void locate() {
        // requireContext throws if the fragment is detached; both callers run while the view
        // exists.
        Context context = requireContext();
        // Only fine location is checked; on denial the page toasts and shows the fallback without
        // asking for the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.show(context, "请开启位置权限");
            showNoLocation();
            return;
        }
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider is enough; only with both off does the page fall
        // back.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            ToastUtil.show(context, "请手动开启定位服务");
            showNoLocation();
            return;
        }
        // Privacy shown and agreed are declared before the client is built; the constructor below
        // can still throw, and then locate prints the trace and returns with no fallback shown.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per client, with an address, so province, city and district are available in the
        // listener; each retry therefore needs a fresh client.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        // Releasing the earlier client keeps a repeated tap from leaving two clients and two
        // listeners active.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        try {
            aMapLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix that arrives after the view is destroyed, is null or carries a non-zero
                // error code is ignored, leaving the page as it was.
                if (unbinder == null || aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                located = true;
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                // The three parts are joined with no separator.
                location_detail.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                ll.setVisibility(View.VISIBLE);
                ll_wupinglun.setVisibility(View.GONE);
                // Coordinates become strings by concatenation, for example 30.25 gives "30.25",
                // and longitude is passed first to match the parameter order.
                getNearCompany(longitude + "", latitude + "");
            }
        });
        aMapLocationClient.startLocation();
    }

    /**
     * The reverse of the success branch in onLocationChanged: ll hidden, ll_wupinglun shown.
     */
    private void showNoLocation() {
        ll.setVisibility(View.GONE);
        ll_wupinglun.setVisibility(View.VISIBLE);
    }

    /**
     * 附近的公司，按行业分组
     */
    private void getNearCompany(String longitude, String latitude) {
        // POST with longitude and latitude as form parameters; onError only logs, so the list
        // keeps its earlier content.
        OkHttpUtils.post().url(URLConstant.getNearCompany())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "附近公司联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response that arrives after onDestroyView is dropped.
                        if (unbinder == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws when "success" is absent, which lands in the catch
                            // and is logged; a false value leaves the list unchanged.
                            if (jsonObject.getBoolean("success")) {
                                NearCompanyEntity nearCompanyEntity = new Gson().fromJson(response, NearCompanyEntity.class);
                                List<NearCompanyEntity.EntityBean> groups = nearCompanyEntity.getEntity();
                                // ll2 is hidden when the answer has no groups, whether the list is
                                // null or empty.
                                ll2.setVisibility(groups == null || groups.isEmpty() ? View.GONE : View.VISIBLE);
                                companyGroupAdapter.setNewData(groups);
                            }
                        } catch (Exception e) {
                            Log.e("FanJava", "附近公司解析失败==" + e);
                        }
                    }
                });
    }

    /**
     * Every extra is a string here, including the group id, for example 12 becomes "12".
     */
    private void openMore(int groupId) {
        Intent intent = new Intent(getActivity(), NearCompanyMoreActivity.class);
        intent.putExtra("longitude", longitude + "");
        intent.putExtra("latitude", latitude + "");
        intent.putExtra("Id", groupId + "");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client is released here because the next view builds its own in locate.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        // unbind nulls the bound views, and the null unbinder then tells pending callbacks to
        // return.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * 一个行业：标题、更多和横向的公司列表
     */
    class CompanyGroupAdapter extends BaseQuickAdapter<NearCompanyEntity.EntityBean, BaseViewHolder> {
        CompanyGroupAdapter(int layoutResId, @Nullable List<NearCompanyEntity.EntityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearCompanyEntity.EntityBean item) {
            // item.getIndustry() must not be null for a row to bind.
            helper.setText(R.id.tvMyTitle, item.getIndustry().getName());
            // The listener is set again on each bind because holders are recycled; the captured
            // item makes "more" open the group now shown in this holder.
            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMore(item.getId());
                }
            });
            RecyclerView companies = helper.getView(R.id.item_recyclerview);
            // Each bind builds a new horizontal layout manager and adapter for that group's
            // companies.
            companies.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            companies.setAdapter(new CompanyAdapter(R.layout.item_near_company_child, item.getCompanyList()));
        }
    }

    /**
     * 一家公司：点击进入公司主页，电话图标拨打第一个电话
     */
    class CompanyAdapter extends BaseQuickAdapter<NearCompanyEntity.EntityBean.CompanyListBean, BaseViewHolder> {
        CompanyAdapter(int layoutResId, @Nullable List<NearCompanyEntity.EntityBean.CompanyListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NearCompanyEntity.EntityBean.CompanyListBean item) {
            // The picture address is the shop's thumbnail path appended to a fixed base address.
            MyGlideImageLoader.getInstance().displayImage(mContext, "http://app.postsite.example/" + item.getShop().getCompanyThumbnail(), helper.getView(R.id.company_pic));
            helper.setText(R.id.company_name, item.getShop().getShopInfoName());
            // For example, a distance text D and a product count of 8 show as "D  共8个产品服务".
            helper.setText(R.id.company_detail, item.getDistanceDisplay() + "  共" + item.getShop().getProductNum() + "个产品服务");
            final List<NearCompanyEntity.EntityBean.CompanyListBean.PhoneListBean> phones = item.getPhoneList();
            View callPhone = helper.getView(R.id.call_phone);
            // INVISIBLE keeps the icon's space in the row. An invisible view gets no touches, so
            // the click handler below, which reads phones.get(0), runs only when the list has an
            // entry.
            callPhone.setVisibility(phones == null || phones.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            callPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(0).getPhoneNumber())));
                }
            });
            helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop's shopInfoId is the only extra the detail screen receives.
                    Intent intent = new Intent(getActivity(), NewShopInfoDetilsActivity.class);
                    intent.putExtra("shopInfoId", item.getShop().getShopInfoId());
                    startActivity(intent);
                }
            });
        }
    }
}
