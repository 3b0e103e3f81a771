/*
 * Gets a single high-accuracy location fix with address data and offers its street address and POI
 * name as choices in a list. Tapping one finishes the screen with RESULT_OK and the choice in the
 * "location" extra. The map view is only forwarded the lifecycle calls the map library needs. The
 * location client is created in onCreate and torn down in onDestroy. Until a successful fix
 * arrives, the list stays empty.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点：定位当前位置，列出定位得到的地址，点选一条后以 "location" 返回给 SelectLocationActivity。
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.ibtn_userinfo_back)
    ImageButton ibtn_userinfo_back;
    @BindView(R.id.title_userInfo)
    TextView title_userInfo;
    @BindView(R.id.fl_1)
    FrameLayout fl_1;
    @BindView(R.id.map1)
    MapView mapView1;
    @BindView(R.id.listview1)
    ListView listView1;

    private AMapLocationClient locationClient;
    /**
     * The adapter uses this same list instance, so the listener clears and refills it rather than
     * replacing it.
     */
    private final List<String> addressList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected String getPageName() {
        return "地图选点";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before it is used; onResume,
        // onPause and onDestroy below forward the rest.
        mapView1.onCreate(savedInstanceState);
        ibtn_userinfo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addressList);
        listView1.setAdapter(adapter);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes addressList directly, which matches the row because the adapter
                // shows that same list.
                intent.putExtra("location", addressList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // The client delivers a single result rather than repeated updates.
        option.setOnceLocation(true);
        // The application context keeps the client from holding a reference to this activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null result or any non-zero error code counts as failure and leaves the list
                // as it was.
                if (location == null || location.getErrorCode() != 0) {
                    ToastUtil.show(MapActivity.this, "定位失败，请稍后再试");
                    return;
                }
                // Clearing before refilling means the list holds at most two entries, the address
                // first and then the POI name. Empty values are skipped, so it may end up with
                // none.
                addressList.clear();
                if (!TextUtils.isEmpty(location.getAddress())) {
                    addressList.add(location.getAddress());
                }
                if (!TextUtils.isEmpty(location.getPoiName())) {
                    addressList.add(location.getPoiName());
                }
                adapter.notifyDataSetChanged();
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView1.onResume();
    }

    @Override
    protected void onPause() {
        mapView1.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset let this teardown run only once. Location updates are stopped
        // before the client is destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView1.onDestroy();
        super.onDestroy();
    }
}
