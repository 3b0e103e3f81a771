/*
 * Lets the user pick a shop location on a map screen, turns the chosen place name into
 * coordinates, and returns the combined address text and those coordinates to the caller. Tapping
 * the location field or its row checks the fine-location permission and that a GPS or network
 * provider is on, then opens MapActivity for a result. If the permission is missing,
 * onRequestPermissionsResult resumes the same flow once it is granted. onActivityResult fills the
 * field and starts an asynchronous AMap geocode, whose callback stores latitude and longitude and
 * sets latLonReady. Confirm returns data only after both text fields are non-empty and that flag
 * is set.
 */
package com.selrevo.View.Activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

public class SelectLocationActivity extends BaseActivity {


    @BindView(R.id.rl_select_location)
    RelativeLayout rl_select_location;
    @BindView(R.id.et_select_location)
    EditText et_select_location;
    @BindView(R.id.et_particular_location)
    EditText et_particular_location;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.btn_empty)
    Button btn_empty;

    /**
     * Both stay 0.0 until onGeocodeSearched fills them, and the confirm handler sends them only
     * once the lookup for the current address has succeeded.
     */
    private double longititude;
    private double latitude;
    /**
     * Set false at the start of each geocode request and true only in a successful callback, so
     * confirm refuses to send coordinates that were never filled or that belong to an earlier pick
     * whose lookup was replaced.
     */
    private boolean latLonReady;
    /**
     * A single result Intent is created in onCreate and reused; extras put by a later confirm
     * overwrite those with the same keys.
     */
    private Intent intent;


    @Override
    protected String getPageName() {
        return "店铺位置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        intent = new Intent();
        // The address field is made non-focusable so the keyboard never opens on it and a tap runs
        // the click listener instead; its text changes only through the map result or the empty
        // button.
        et_select_location.setCursorVisible(false);
        et_select_location.setFocusable(false);
        et_select_location.setFocusableInTouchMode(false);
        et_select_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(SelectLocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
                    // Request code 200 must match the check in onRequestPermissionsResult, which
                    // opens the map if the user grants the permission.
                    ActivityCompat.requestPermissions(SelectLocationActivity.this, permissions, 200);

                } else {
                    if (gpsIsOpen(SelectLocationActivity.this)) {
                        // Request code 23 must match the check in onActivityResult, which reads
                        // the picked place from the returned Intent.
                        startActivityForResult(new Intent(SelectLocationActivity.this, MapActivity.class), 23);
                    } else {
                        ToastUtil.show(SelectLocationActivity.this, "请手动开启定位服务");
                    }

                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, which can happen when the permission request is
            // interrupted, falls into the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(SelectLocationActivity.this, MapActivity.class), 23);
            } else {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }


    @OnClick({R.id.ibtn_userinfo_back,R.id.rl_select_location, R.id.btn_confirm, R.id.btn_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_userinfo_back:
                finish();
                break;
            // Runs the same permission and provider checks as the field's click listener, so
            // tapping the surrounding row behaves like tapping the field.
            case R.id.rl_select_location:
                if (ContextCompat.checkSelfPermission(SelectLocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
                    ActivityCompat.requestPermissions(SelectLocationActivity.this, permissions, 200);

                } else {
                    if (gpsIsOpen(SelectLocationActivity.this)) {
                        startActivityForResult(new Intent(SelectLocationActivity.this, MapActivity.class), 23);
                    } else {
                        ToastUtil.show(SelectLocationActivity.this, "请手动开启定位服务");
                    }

                }
                break;
            case R.id.btn_confirm:
                // Both fields must be non-empty; text made only of spaces passes this check.
                if ("".equals(et_select_location.getText().toString()) || "".equals(et_particular_location.getText().toString())) {
                    ToastUtil.show(SelectLocationActivity.this, "请选择并填写详细信息");
                } else if (!latLonReady) {
                    ToastUtil.show(SelectLocationActivity.this, "位置坐标未就绪，请稍候或重新选择位置");
                } else {
                    // The extra joins the picked place and the detail text with no separator, e.g.
                    // picked text "A" and detail "B" give "AB".
                    intent.putExtra("particular_location", et_select_location.getText().toString() + et_particular_location.getText().toString());
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longititude", longititude);
                    Log.d("gttytytt", latitude + "-----------" + longititude);
                    setResult(0, intent);
                    finish();
                }
                break;
            case R.id.btn_empty:
                // Clearing the text blocks confirm through the empty check even though latLonReady
                // keeps its value; a new pick resets that flag through getLatlon.
                et_select_location.setText("");
                et_select_location.setHint("请点击选择您的位置");
                et_particular_location.setText("");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 23) {
            // A null data Intent, such as when the map screen finishes without setting one, leaves
            // the field and the coordinates unchanged.
            if (data != null) {
                String select_location = data.getStringExtra("location");
                et_select_location.setText(select_location);
                getLatlon(select_location);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts an asynchronous forward geocode of the place name; the result arrives in
     * onGeocodeSearched after this method returns, so the coordinates are not ready when it exits.
     */
    private void getLatlon(String name){
        latLonReady = false;
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Any code other than 1000 shows a message, and confirm stays blocked until a
                // lookup succeeds.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // When the search returns several addresses, only the first match is used.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        latitude = address.getLatLonPoint().getLatitude();
                        longititude = address.getLatLonPoint().getLongitude();
                        latLonReady = true;
                        String adcode = address.getAdcode();
                        Log.e("lgq地理编码", "" + adcode);
                        Log.e("lgq纬度latitude", "" + latitude);
                        Log.e("lgq经度longititude", "" + longititude);
                        Log.i("lgq", "dddwww====" + longititude);
                    } else {
                        Toast.makeText(SelectLocationActivity.this, "地名出错", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SelectLocationActivity.this, "地名出错", Toast.LENGTH_SHORT).show();
                }
            }


        });
            // The name is trimmed before querying; the second argument is the city parameter of
            // GeocodeQuery.
            GeocodeQuery query = new GeocodeQuery(name.trim(), "29");
            geocoderSearch.getFromLocationNameAsyn(query);

    }


    /**
     * Returns true if either the GPS or the network provider is enabled, so a device with only
     * network location still counts as on.
     */
    public boolean gpsIsOpen(Context ct) {


        //判断GPS或网络定位是否开启
        LocationManager locationManager = (LocationManager) ct.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            // 开启
            return true;

        } else {
            // 关闭
            return false;
        }
    }
}
