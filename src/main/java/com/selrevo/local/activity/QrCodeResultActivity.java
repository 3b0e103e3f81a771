/*
 * Shows the company found by a scanned QR code and lets the user link it to their account.
 * onCreate reads the saved user id, parses the scan result JSON for the company id and bind code,
 * wires the buttons and then requests the company record. The response callback fills the name,
 * credit code, legal person and phone views and sets shopInfoName and vip. The confirm button
 * depends on that state: it stores the link only when vip is true. Before the response arrives, or
 * when the request fails, confirming shows a toast instead. Rescanning reopens CaptureActivity.
 */
package com.selrevo.local.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxing.activity.CaptureActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeResultActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;
    private TextView tv_compang_name;//企业名称
    private TextView tv_compang_code;//统一社会信用代码
    private TextView tv_compang_people;//企业法人
    private TextView tv_compang_phone;//联系电话
    private TextView tv_queding;//确定
    private TextView tv_again;//重新扫描
    private SharedPreferences sharedPreferences;
    /**
     * id and bindCode are read from the scan result; both stay null if that JSON cannot be parsed
     * or lacks the id key.
     */
    private String id;
    private String bindCode;//绑定码
    private String currentUserId;//used useId
    private String shopInfoName;//店铺名称
    /**
     * Set only from the response's shopInfo.vip; false until then, which blocks the confirm
     * action.
     */
    private boolean vip;

    @Override
    protected String getPageName() {
        return "二维码扫描结果";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //从LocalStore中获取数据（登录成功后的个人信息）
        LocalStore localStore = new LocalStore(QrCodeResultActivity.this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id has been stored.
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        try {
            JSONObject jsonObject = new JSONObject(result);
            id = jsonObject.getString("id");
            bindCode = jsonObject.getString("bindCode");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modular_title = findViewById(R.id.modular_title);
        modular_title.setText("企业信息");

        tv_compang_name = findViewById(R.id.tv_compang_name);
        tv_compang_code = findViewById(R.id.tv_compang_code);
        tv_compang_people = findViewById(R.id.tv_compang_people);
        tv_compang_phone = findViewById(R.id.tv_compang_phone);
        tv_queding = findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vip==true) {
                    // clear() wipes every key in the Myshard file before the three link values are
                    // written, so any earlier association is replaced as a whole; commit() writes
                    // synchronously before finish.
                    SharedPreferences sharedPreferencesTwo = getSharedPreferences("Myshard", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesTwo.edit();
                    editor.clear();
                    editor.putString("associated_enterprises", shopInfoName);
                    //商户码接口返回
                    editor.putString("code", bindCode);
                    editor.putString("companyId", id);
                    editor.commit();
                    finish();
                }else {
                    ToastUtil.show(QrCodeResultActivity.this,"该企业未开通权限，无法关联");
                }
            }
        });
        tv_again = findViewById(R.id.tv_again);
        // Colours only the rescan phrase at the end of the label; see PartTextColorHeightLight.
        tv_again.setText(PartTextColorHeightLight("信息不正确   重新扫描", "重新扫描"));
        tv_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QrCodeResultActivity.this, CaptureActivity.class);
                startActivity(intent);
                finish();
            }
        });
        try {
            // A null or non-numeric id makes Integer.valueOf throw NumberFormatException, which is
            // caught here, so no request is sent and the company views stay empty.
            company(Integer.valueOf(id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //PartTextColor
    private SpannableString PartTextColorHeightLight(String fullString, String PartString) {
        // Case-insensitive search for the first occurrence of PartString; the span covers
        // PartString.length() chars from there. Example: in the rescan label, five characters and
        // three spaces come before the phrase, so start is 8 and chars 8–11 are coloured.
        int start = fullString.toLowerCase().indexOf(PartString.toLowerCase());
        if (start != -1) {
            SpannableString spannableString = new SpannableString(fullString);
            ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#0080cb"));
            spannableString.setSpan(colorSpan04, start, start + PartString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else {
            // When there is no match, the text is returned uncoloured.
            return new SpannableString(fullString);
        }
    }

    private void company(int shopInfoId) {
        // GET request to the company endpoint for this id, with the current user id sent as the
        // userId parameter.
        String url = URLConstant.company(shopInfoId);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userId",currentUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a log line is written; the views and vip keep their
                        // previous values.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CompanyEntity companyEntity = gson.fromJson(response, CompanyEntity.class);
                        // The legal person is the first entry whose personType is MASTER; an empty
                        // list or no MASTER entry leaves the field blank.
                        if (companyEntity.getEntity().getPersonList().size()!=0){
                            for (int personList = 0; personList < companyEntity.getEntity().getPersonList().size(); personList++) {
                                if (companyEntity.getEntity().getPersonList().get(personList).getPersonType().equals("MASTER")){
                                    tv_compang_people.setText(companyEntity.getEntity().getPersonList().get(personList).getName());
                                    break;
                                }else {
                                    tv_compang_people.setText("");
                                }
                            }
                        }else {
                            tv_compang_people.setText("");
                        }
                        if (companyEntity.getEntity().getPhoneList().size()!=0){
                            // Shows the first phone number when the list is non-empty.
                            for (int phoneList = 0; phoneList < companyEntity.getEntity().getPhoneList().size(); phoneList++) {
                                tv_compang_phone.setText(companyEntity.getEntity().getPhoneList().get(0).getPhoneNumber());
                            }
                        }else {
                            tv_compang_phone.setText("");
                        }

                        try {
                            // The same response is parsed again as plain JSON, and shopInfo and
                            // companyInfo are read by key rather than through CompanyEntity.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            JSONObject CompanyInfo = entity.getJSONObject("companyInfo");
                            JSONObject shopInfo = entity.getJSONObject("shopInfo");
                            shopInfoName= shopInfo.getString("shopInfoName");
                            tv_compang_name.setText(shopInfoName);
                            tv_compang_code.setText(CompanyInfo.getString("unifiedSocialCreditCode"));
                            // vip is read last, so a missing key above it jumps to the catch
                            // before this line and leaves vip at its earlier value, which keeps
                            // confirm blocked.
                            vip = shopInfo.getBoolean("vip");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }

                    }
                });
    }
}
