/*
 * Lets the user write a post in the rich editor and send it as a form POST. The post carries the
 * stored user id, the circle id and type from the intent, and a place. onCreate reads the extras
 * and the stored place. Tapping the place row calls startLocation, which overwrites positionLngLat
 * and positionName when a one-shot AMap fix succeeds. The send button checks the input and calls
 * releasePost, which disables the button until the server answers and closes the page on success;
 * onDestroy releases any location client that was created.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elririx.richeditor.RichEditText;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 发帖：在一个圈子的某个专区（供货、求购、行业交友）或招聘里发布一条帖子。
 * Extras: "circleId" (an int, or the text "0" from the recruitment pages), "type" (SUPPLY_AREA,
 * PURCHASE_AREA, INDUSTRY_DATING, JOB; none for industry news) and "isNearRecruitment".
 * The post carries the text of the editor and the place the user is at: the stored place, or a
 * new fix when the user taps the place row.
 */
public class ReleasePostActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.bus_name)
    TextView busName;
    @BindView(R.id.richEditText)
    RichEditText richEditText;
    @BindView(R.id.sendApply)
    Button sendApply;
    @BindView(R.id.positionName)
    TextView position;
    @BindView(R.id.rl_reposition)
    RelativeLayout rl_reposition;

    /**
     * Set by ButterKnife.bind in onCreate and used in onDestroy to drop the bound view references.
     */
    Unbinder unbinder;

    /**
     * Kept as text because the extra may arrive as an int or as the String "0"; it is sent as-is
     * in the "circleId" form field.
     */
    private String circleId;
    /**
     * Null when the extra is absent; the title then reads 行业资讯 and no "type" field is sent.
     */
    private String type;
    private boolean isNearRecruitment;
    /**
     * "0" when local storage holds no user id.
     */
    private String userId;
    private SharedPreferences sharedPreferences;
    /**
     * "(经度,纬度)" 与地址，和注册时保存的格式一样
     */
    private String positionLngLat;
    /**
     * Address shown in the place row: the stored shop location name at first, then the address of
     * the last successful fix.
     */
    private String positionName;
    /**
     * Null until the place row is first tapped; each tap builds a new client.
     */
    private AMapLocationClient aMapLocationClient;

    @Override
    protected String getPageName() {
        return "发布帖子";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        sharedPreferences = new LocalStore(this).LocalShared();
        userId = sharedPreferences.getString("userid", "0");

        Intent intent = getIntent();
        // Read as a plain Object so both int and String extras work; getExtras() is null when the
        // intent has no extras. Example: int 12 gives "12", "0" stays "0", and a missing extra
        // gives "0".
        Object circle = intent.getExtras() == null ? null : intent.getExtras().get("circleId");
        circleId = circle == null ? "0" : String.valueOf(circle);
        type = intent.getStringExtra("type");
        isNearRecruitment = intent.getBooleanExtra("isNearRecruitment", false);
        busName.setText(areaName(type));

        positionName = sharedPreferences.getString(MyConfig.SHOP_LOCATION_NAME, "");
        // Empty strings mean no stored place: the row then shows the prompt, and near-recruitment
        // posts are refused until a fix succeeds.
        positionLngLat = sharedPreferences.getString(MyConfig.LATITUDE_AND_LONGITUDE, "");
        position.setText(TextUtils.isEmpty(positionName) ? "点击获取当前位置" : positionName);
        rl_reposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocation();
            }
        });
    }

    /**
     * 专区的名称
     */
    static String areaName(String type) {
        // Any other value, null included, falls through to 行业资讯.
        if ("SUPPLY_AREA".equals(type)) {
            return "供货专区";
        } else if ("PURCHASE_AREA".equals(type)) {
            return "求购专区";
        } else if ("INDUSTRY_DATING".equals(type)) {
            return "行业交友";
        } else if ("JOB".equals(type)) {
            return "招聘";
        }
        return "行业资讯";
    }

    @OnClick({R.id.iv_back, R.id.sendApply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sendApply:
                // Trimmed, so text made only of spaces counts as empty and is refused.
                String content = richEditText.getText() == null ? "" : richEditText.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtil.show(this, "请输入发布的内容");
                } else if (isNearRecruitment && TextUtils.isEmpty(positionLngLat)) {
                    // 附近招聘按位置查找，没有位置的帖子不会出现在里面
                    ToastUtil.show(this, "请先获取当前位置");
                } else {
                    releasePost(content);
                }
                break;
        }
    }

    private void startLocation() {
        // Privacy consent is reported to the SDK before the client is constructed.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per start, with an address requested so getAddress() can fill the place row.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        // A client from an earlier tap is stopped and destroyed first, so only the newest listener
        // writes the place fields.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        try {
            aMapLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means a good fix. Longitude comes first, e.g. lng 120.1 and lat
                // 30.2 give "(120.1,30.2)". A failed fix keeps the previous place.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    positionLngLat = "(" + aMapLocation.getLongitude() + "," + aMapLocation.getLatitude() + ")";
                    positionName = aMapLocation.getAddress();
                    position.setText(positionName);
                } else {
                    ToastUtil.show(ReleasePostActivity.this, "定位失败，请检查定位权限");
                }
            }
        });
        aMapLocationClient.startLocation();
    }

    /**
     * 发布帖子；成功后关闭页面
     */
    private void releasePost(String content) {
        // Blocks double posts while the request is out; both callbacks enable the button again.
        sendApply.setEnabled(false);
        PostFormBuilder builder = OkHttpUtils.post().url(URLConstant.releasePost_new())
                .addParams("userId", userId)
                .addParams("circleId", circleId)
                .addParams("content", content)
                .addParams("position", positionLngLat == null ? "" : positionLngLat)
                .addParams("positionName", positionName == null ? "" : positionName);
        if (type != null) {
            builder.addParams("type", type);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ReleasePost", "发布失败==" + e);
                sendApply.setEnabled(true);
                ToastUtil.show(ReleasePostActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                sendApply.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Bad JSON or a missing or non-boolean "success" throws into the catch below.
                    // A false value shows the server's "message", or 发布失败 when there is none.
                    if (jsonObject.getBoolean("success")) {
                        ToastUtil.show(ReleasePostActivity.this, "发布成功");
                        finish();
                    } else {
                        ToastUtil.show(ReleasePostActivity.this, jsonObject.optString("message", "发布失败"));
                    }
                } catch (Exception e) {
                    ToastUtil.show(ReleasePostActivity.this, "解析错误");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if the place row was tapped, so it is released only then.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        unbinder.unbind();
    }
}
