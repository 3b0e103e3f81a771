/*
 * Third step of building a company card: collects the location, company phone, founding date,
 * licence image and registration codes, and saves them all as one JSON body. When an enterpriseId
 * is passed, company() first loads any saved values into the fields. A one-shot AMap location
 * fills lat, lng and the address text. A chosen licence image is uploaded through QCloudUpload,
 * and the returned address is kept in license_url for saving and also sent to a recognition
 * endpoint that fills the credit code and founding date. Saving starts only after the address and
 * phone checks pass.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.CustomDatePicker;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.QCloudUpload;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.local.activity.PreviewShopInfoDetails1Activity;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业名片制作第三页：位置、企业电话、营业执照和工商信息。营业执照上传后识别出信用代码和成立日期填入表单。
 * isDemonstrate 为 true 时是逐步制作（取消、上一步、下一步），为 false 时只编辑本页后提交关闭。
 */
public class EnterpriseCardThirdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.all_column1)
    TextView all_column1;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_getposition)
    TextView tv_getposition;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.iv_select_image)
    ImageView iv_select_image;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ed_credit_code)
    EditText ed_credit_code;
    @BindView(R.id.ed_identification_code)
    EditText ed_identification_code;
    @BindView(R.id.ed_people_number)
    EditText ed_people_number;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_preview)
    TextView tv_preview;

    /**
     * Permission checker used before the image picker opens; the picker is started only when Check
     * returns true.
     */
    private CheckPermissionManager manager;
    /**
     * Read from local storage with a default of "0"; it is sent as the userId query parameter and
     * parsed to an int for the save body.
     */
    private String currentuserid;
    /**
     * 0 when the extra is missing; then nothing is loaded in onCreate and the save body carries id
     * 0.
     */
    private int enterpriseId;
    /**
     * Overwritten in onCreate from the intent with the same default, so a missing extra means
     * step-by-step mode.
     */
    private boolean isDemonstrate = true;
    /**
     * Filled either from the loaded company data or from a location fix; if neither arrives they
     * stay 0.0 and are saved that way.
     */
    private double lat;
    private double lng;
    /**
     * Built lazily on the first location tap and reused for later taps; released in onDestroy.
     */
    private AMapLocationClient locationClient;
    private CustomDatePicker customDatePicker;
    //营业执照
    private String path_image;
    /**
     * Remote licence address, set either from the loaded companyInfo or from the upload callback;
     * this value, not path_image, goes into the save body.
     */
    private String license_url;

    @Override
    protected String getPageName() {
        return "企业名片制作第三页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_third;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        manager = new CheckPermissionManager(this);
        currentuserid = new LocalStore(this).LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        enterpriseId = intent.getIntExtra("enterpriseId", 0);
        isDemonstrate = intent.getBooleanExtra("isDemonstrate", true);
        // Step-by-step mode shows the cancel text and the previous button; edit-only mode hides
        // both and labels the main button as submit.
        if (isDemonstrate) {
            all_column1.setVisibility(View.VISIBLE);
            tv_pre.setVisibility(View.VISIBLE);
            tv_next.setText("下一步");
        } else {
            all_column1.setVisibility(View.GONE);
            tv_pre.setVisibility(View.GONE);
            tv_next.setText("提交");
        }
        modularTitle.setText("企业名片");
        all_column1.setText("取消");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative handler is empty; only the positive button finishes the activity,
                // dropping any unsaved edits.
                new CommonlyDialog(context).builder().setCancelable(true)
                        .setTitle("温馨提示").setMsg("确定要退出编辑吗？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }).show();
            }
        });
        // Limits the phone to 15 characters; the key listener then allows only digits, '-', '+'
        // and space to be typed.
        ed_phone.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 15)});
        ed_phone.setKeyListener(DigitsKeyListener.getInstance("1234567890-+ "));

        //定位
        tv_getposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option is configured once: a single fix per startLocation call, with address
                // text requested so getAddress can fill the address field.
                if (locationClient == null) {
                    locationClient = new AMapLocationClient(getApplicationContext());
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setOnceLocation(true);
                    option.setNeedAddress(true);
                    locationClient.setLocationOption(option);
                    locationClient.setLocationListener(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation location) {
                            // Error code 0 is a successful fix; on any other result lat, lng and
                            // the address keep their previous values and only a toast is shown.
                            if (location != null && location.getErrorCode() == 0) {
                                lat = location.getLatitude();
                                lng = location.getLongitude();
                                tv_address.setText(location.getAddress());
                            } else {
                                ToastUtil.show(EnterpriseCardThirdActivity.this, "定位失败，请检查定位权限");
                            }
                        }
                    });
                }
                locationClient.startLocation();
            }
        });

        //成立日期，最晚到今天
        final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm"; the first 10 characters keep only the
                // date part.
                tv_date.setText(time.substring(0, 10));
            }
        }, "1900-01-01 00:00", now);
        // Only the date wheels are shown, and they do not wrap around.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = tv_date.getText().toString();
                // Opens at the current field value padded with " 00:00" to match the picker
                // format, or at now when the field is empty.
                customDatePicker.show(TextUtils.isEmpty(date) ? now : date + " 00:00");
            }
        });

        //营业执照
        iv_select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager.Check(EnterpriseCardThirdActivity.this, CheckPermissionManager.REQUEST_CODE_ASK_PERMISSIONS_READ_PIC)) {
                    // One image at most, with the camera allowed; the result comes back to
                    // onActivityResult under request code 2008.
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .onlyImage(true)
                            .isTagging(false)
                            .setMaxSelectCount(1) // 最大选择图片数量
                            .setViewImage(true) //是否点击放大图片查看
                            .start(EnterpriseCardThirdActivity.this, 2008); // 打开相册
                }
            }
        });

        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current, unsaved field text; the licence image and identification
                // code are not sent to the preview.
                Intent intent = new Intent(EnterpriseCardThirdActivity.this, PreviewShopInfoDetails1Activity.class);
                intent.putExtra("address", tv_address.getText().toString());
                intent.putExtra("date", tv_date.getText().toString());
                intent.putExtra("phone", ed_phone.getText().toString());
                intent.putExtra("ed_credit_code", ed_credit_code.getText().toString());
                intent.putExtra("number", ed_people_number.getText().toString());
                startActivity(intent);
            }
        });
        tv_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the second step with the same id and finishes this page.
                Intent intent = new Intent(EnterpriseCardThirdActivity.this, EnterpriseCardSecondActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                startActivity(intent);
                finish();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only address and phone are required; date, codes and staff size may be saved
                // empty.
                if (TextUtils.isEmpty(tv_address.getText().toString())) {
                    ToastUtil.show(EnterpriseCardThirdActivity.this, "请获取企业位置");
                    return;
                }
                if (TextUtils.isEmpty(ed_phone.getText().toString())) {
                    ToastUtil.show(EnterpriseCardThirdActivity.this, "请输入企业电话");
                    return;
                }
                getBusinessInformation();
            }
        });
        // Existing data is loaded only for a non-zero id.
        if (enterpriseId != 0) {
            company(enterpriseId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running request and releases the client; setting it to null means a later tap
        // would build a new one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 已有的位置、电话和工商信息
     */
    private void company(int shopInfoId) {
        // GET with userId; entity may hold lat, lng, shopInfo, phoneList and companyInfo, and each
        // part that is absent is skipped, while missing lat or lng become 0.
        OkHttpUtils.get().url(URLConstant.company(shopInfoId)).addParams("userId", currentuserid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject entity = new JSONObject(response).getJSONObject("entity");
                    lat = entity.optDouble("lat", 0);
                    lng = entity.optDouble("lng", 0);
                    JSONObject shopInfo = entity.optJSONObject("shopInfo");
                    // The isNull check keeps a JSON null from being shown as text.
                    if (shopInfo != null && !shopInfo.isNull("positionName")) {
                        tv_address.setText(shopInfo.getString("positionName"));
                    }
                    JSONArray phoneList = entity.optJSONArray("phoneList");
                    if (phoneList != null && phoneList.length() != 0) {
                        // Only the first phone entry is shown and later saved back.
                        ed_phone.setText(phoneList.getJSONObject(0).getString("phoneNumber"));
                    }
                    JSONObject companyInfo = entity.optJSONObject("companyInfo");
                    if (companyInfo != null) {
                        String foundedDate = companyInfo.optString("foundedDate");
                        // optString gives "" when the key is missing; longer values are cut to the
                        // 10-character yyyy-MM-dd part, shorter ones are shown as they are.
                        tv_date.setText(foundedDate.length() >= 10 ? foundedDate.substring(0, 10) : foundedDate);
                        ed_credit_code.setText(companyInfo.optString("unifiedSocialCreditCode"));
                        ed_identification_code.setText(companyInfo.optString("taxpayerIdentityNumber"));
                        ed_people_number.setText(companyInfo.optString("staffSize"));
                        // An empty license_url means no saved image, so the image view is left
                        // unchanged.
                        license_url = companyInfo.optString("businessLicense");
                        if (!TextUtils.isEmpty(license_url)) {
                            MyGlideImageLoader.getInstance().displayImage(license_url, iv_select_image);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存位置、电话和工商信息
     */
    private void getBusinessInformation() {
        // Every value is read from the fields at the moment of tapping, plus lat, lng and
        // license_url from the fields of this class.
        JSONObject data = new JSONObject();
        try {
            data.put("id", enterpriseId);
            data.put("userId", Integer.valueOf(currentuserid));
            data.put("positionName", tv_address.getText().toString());
            data.put("lat", lat);
            data.put("lng", lng);
            data.put("phone", ed_phone.getText().toString());
            data.put("businessLicense", license_url);
            data.put("foundedDate", tv_date.getText().toString());
            data.put("unifiedSocialCreditCode", ed_credit_code.getText().toString());
            data.put("taxpayerIdentityNumber", ed_identification_code.getText().toString());
            data.put("staffSize", ed_people_number.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a raw string body; the response must carry a boolean "success".
        OkHttpUtils.postString().url(URLConstant.getBusiness_information()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                ToastUtil.show(EnterpriseCardThirdActivity.this, "保存失败，请稍后重试");
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    if (new JSONObject(response).getBoolean("success")) {
                        // In step mode the fourth step opens with the same id; in both modes this
                        // page then finishes.
                        if (isDemonstrate) {
                            Intent intent = new Intent(EnterpriseCardThirdActivity.this, EnterpriseCardFourthActivity.class);
                            intent.putExtra("enterpriseId", enterpriseId);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        // A false "success" keeps the page open with its entries.
                        ToastUtil.show(EnterpriseCardThirdActivity.this, "保存失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 识别营业执照，把信用代码和成立日期填入表单
     */
    private void identifyBusinessLicense(String url) {
        // Form POST with the uploaded address; on success only the credit code and founding date
        // are replaced, overwriting anything typed; network errors are only logged.
        OkHttpUtils.post().url(URLConstant.getIdentifyBusinessLicense()).addParams("url", url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.optJSONObject("entity");
                    if (jsonObject.getBoolean("success") && entity != null) {
                        ed_credit_code.setText(entity.optString("unifiedSocialCreditCode"));
                        String foundedDate = entity.optString("foundedDate");
                        // Same 10-character cut as in company(), so a recognised date matches the
                        // picker's yyyy-MM-dd text.
                        tv_date.setText(foundedDate.length() >= 10 ? foundedDate.substring(0, 10) : foundedDate);
                    } else {
                        ToastUtil.show(EnterpriseCardThirdActivity.this, "营业执照识别失败，请手动填写");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 2008 picker result is handled; resultCode is not checked, and a null data is
        // ignored.
        if (requestCode == 2008 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && !images.isEmpty()) {
                // Only the first path is used, matching the picker's maximum of one.
                path_image = images.get(0);
                // The local file is shown at once, before the upload finishes.
                MyGlideImageLoader.getInstance().displayImage(path_image, iv_select_image);
                QCloudUpload.upload(context, path_image, new QCloudUpload.OnUploaded() {
                    @Override
                    public void onUploaded(String accessUrl) {
                        // license_url changes only when the upload callback fires; a save before
                        // then sends the previous value.
                        license_url = accessUrl;
                        identifyBusinessLicense(license_url);
                    }
                });
            }
        }
        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
