package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one company's detail page: business info, products, location, distance and evaluations,
 * filled from a single company request.
 */
public class NewShopInfoDetilsActivity extends AppCompatActivity {
    private TextView business_valuation_more;
    private TextView business_valuation_num;
    private String companyThumbnail;
    private TextView company_content;
    private TextView company_photo_more;
    private String context;
    private TextView credit_code;
    private TextView identification_code;
    private int isShowBusinessInfo;
    private ImageView iv_company_introduce;
    private double latitude;
    private String latitude1;
    private RelativeLayout living_img;
    private LinearLayout ll_scale;
    private double longitude;
    private String longitude1;
    private TextView organization;
    private String positionName;
    private TextView position_name1;
    private TextView position_name2;
    private int productNum;
    private TextView product_num;
    private ProgressDialog progressDialog;
    private TextView registration_number;
    private TextView scale;
    private TextView setup_time;
    private String shopInfoName;
    private int storeUserId;
    private TextView tv_company_name;
    private String userId;
    private String userIdnew;

    //求购的接口
    private void wantbuy(String shopProductId, String wantBuyNum, String remark, String wantBuyUserId) {
        OkHttpUtils.post().url(URLConstant.wantbuy())
                .addParams("shopProductId", shopProductId)
                .addParams("wantBuyNum", wantBuyNum)
                .addParams("remark", remark)
                .addParams("wantBuyUserId", wantBuyUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only logged; the user gets no message.
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean "success" throws, so neither toast is shown.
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
        String url = URLConstant.company(companyId);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
                Utils.exitProgressDialog(progressDialog);//结束之后关闭loading
            }

            @Override
            public void onResponse(String response, int id) {
                // The loading dialog is closed before parsing, so it goes away even when the
                // response turns out to be malformed.
                Utils.exitProgressDialog(progressDialog);//结束之后关闭loading
                Log.e("TAG", "这个是搜索的数据=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonEntity = jsonObject.getJSONObject("entity");

                    JSONObject jsonShopInfo = jsonEntity.getJSONObject("shopInfo");
                    isShowBusinessInfo = jsonShopInfo.getInt("isShowBusinessInfo");
                    companyThumbnail = jsonShopInfo.getString("companyThumbnail");

                    // The three follow-up requests are sent as soon as the store's user id is
                    // read, so they still go out if a later field is missing and parsing stops.
                    storeUserId = jsonShopInfo.getInt("userId");
                    //请求猜你喜欢的产品
                    getNetWorkRecommendLocalService1("1", userId, storeUserId + "");
                    //请求最初更多商品
                    getNetWorkRecommendLocalService2("1", userId, storeUserId + "");
                    //这个是请求门店的接口
                    getNetWorkRecommendLocalService3("1", userId, storeUserId + "");
                    // Value 2 fills every business field including staff size, 1 fills them but
                    // hides the scale row, and any other value never reads companyInfo and leaves
                    // these views untouched.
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

                        ll_scale.setVisibility(View.GONE);
                    }
                    //企业名称
                    shopInfoName = jsonShopInfo.getString("shopInfoName");
                    tv_company_name.setText(shopInfoName);
                    // For names longer than 12 characters the intro image gets new params with
                    // pixel margins, replacing its layout params entirely.
                    if (shopInfoName.length() > 12) {
                        LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                        linearParams.setMargins(35,20,35,0);
                        iv_company_introduce.setLayoutParams(linearParams);
                    }
                    //该企业产品总量
                    productNum = jsonShopInfo.getInt("productNum");
                    //其他商品总量
                    int otherProductNum = jsonShopInfo.getInt("otherProductNum");

                    // The "more" link text appears when other products exist or this company has
                    // more than 4; only the 4-or-fewer case is made unclickable.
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

                    longitude1 = jsonEntity.getString("lng");
                    latitude1 = jsonEntity.getString("lat");


                    //门店位置
                    positionName = jsonShopInfo.getString("positionName");
                    //判断当前用户为本人到本地店铺的话位置隐藏
                    userIdnew = jsonShopInfo.getString("userId");
                    // The store owner's id is compared as a string with the current user, so
                    // owners don't see the location block for their own store.
                    if (userId.equals(userIdnew)) {

                        living_img.setVisibility(View.GONE);

                    } else {


                        living_img.setVisibility(View.VISIBLE);

                    }

                    position_name1.setText(positionName);

                    // A missing lat or lng falls back to 0, and 0 on either side counts as
                    // unknown, which blanks the distance line instead of showing a bogus figure.
                    double latitude_1 = jsonEntity.optDouble("lat", 0);
                    double longitude_1 = jsonEntity.optDouble("lng", 0);
                    //距离
                    if (longitude != 0 && latitude != 0 && latitude_1 != 0 && longitude_1 != 0) {
                        // The distance is divided by 1000 for the km text and by 100 for minutes;
                        // for 1234.5 that shows 1.23 km and 12 minutes.
                        BigDecimal b = new BigDecimal(getDistance(longitude, latitude, longitude_1, latitude_1) / 1000);
                        //保留2位小数四舍五入
                        BigDecimal distance = b.setScale(2, BigDecimal.ROUND_HALF_UP);
                        //步行时间
                        BigDecimal bd = new BigDecimal(getDistance(longitude, latitude, longitude_1, latitude_1) / 100);
                        //保留0位小数四舍五入
                        BigDecimal distanceWalk = bd.setScale(0, BigDecimal.ROUND_HALF_UP);

                        position_name2.setText("距离你当前" + distance + "km，步行需要" + distanceWalk + "分钟");

                    } else {
                        position_name2.setText("");
                    }


                    context = jsonShopInfo.getString("context");
                    company_content.setText(context);

                    //企业评价数量
                    int evaluateTotalNum = jsonEntity.getInt("evaluateTotalNum");
                    business_valuation_num.setText("企业评价  （" + evaluateTotalNum + "）");
                    //部分文字变红色
                    changeTextToRed("企业评价", business_valuation_num);
                    // The evaluation "more" link shows only with more than 3 evaluations.
                    if (evaluateTotalNum <= 3) {
                        business_valuation_more.setVisibility(View.GONE);
                    } else if (evaluateTotalNum > 3) {
                        business_valuation_more.setVisibility(View.VISIBLE);
                    }

                    // The same response is parsed a second time with Gson so fillData and the
                    // image count can use the typed entity.
                    Gson gson = new Gson();
                    CompanyEntity companyEntity = gson.fromJson(response
                            , CompanyEntity.class);

                    //界面数据填充
                    fillData(companyEntity);
                    //假如图片数量超过3
                    if (companyEntity.getEntity().getImgList().size() <= 3) {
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
}
