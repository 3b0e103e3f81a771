package com.selrevo.local.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.selrevo.Utils.LocationUtils;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import org.json.JSONObject;

public class NewShopInfoDetilsActivity extends AppCompatActivity {

    private int shopInfoId;
    private String userId;
    private double longitude;
    private double latitude;

    private ProgressDialog progressDialog;

    private RvAdapter_new1 rvAdapter_new1;
    private RvAdapter_new2 rvAdapter_new2;
    private RvAdapter_new3 rvAdapter_new3;

    /**
     * Colours only the first occurrence of str. When str is absent the text is left unchanged. The
     * span covers [i, i + length), and EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * uncoloured.
     */
    private void changeTextToRed(String str, TextView textView) {
        String text = textView.getText().toString();
        int i = text.indexOf(str);
        if (i != -1) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0080CB")), i, i + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the progress dialog every time the activity returns to the foreground, e.g. after
        // coming back from another screen.
        Utils.exitProgressDialog(progressDialog);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // On a grant the location is read before company() is called, so the request is made
            // with the updated longitude and latitude.
            case 200:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                    company(shopInfoId);
                } else {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;

        }

    }

    private void initLocation() {
        Location location = LocationUtils.getInstance(this).showLocation();
        // With no location available, longitude and latitude keep their previous values, which are
        // 0.0 until a fix has been read.
        if (null != location) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();

        }

    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @param long1 第一点经度
     * @param lat1  第一点纬度
     * @param long2 第二点经度
     * @param lat2  第二点纬度
     * @return 返回距离 单位：米
     */
    public static double getDistance(double long1, double lat1, double long2,
                                     double lat2) {
        double a, b, R;
        // Radius in metres, so multiplying the angle by it gives metres. The Earth is treated as a
        // sphere of this radius. For example, one degree of longitude on the equator gives
        // 0.0174533 × 6378137 ≈ 111319.49 m.
        R = 6378137; // 地球半径
        lat1 = rad(lat1);
        lat2 = rad(lat2);
        // a and b are the latitude and longitude differences in radians. The order of subtraction
        // does not matter because only the squares of their sines are used.
        a = lat1 - lat2;
        b = rad(long1) - rad(long2);
        // Haversine formula: s is the central angle between the two points, in radians. Using asin
        // of the half-chord keeps precision for short distances.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * R;
        // Rounds to four decimal places of a metre. For example, 1234.56789 m becomes
        // Math.round(12345678.9) / 10000.0 = 1234.5679.
        s = Math.round(s * 10000) / 10000.0;

        return s;
    }

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        // Degrees to radians, e.g. 180 becomes π.
        return d * Math.PI / 180.0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 returning result code 303 is handled. type_post picks the list holding
        // the post: "2" is the first adapter, "3" the second, "5" the third. Any other type is
        // ignored.
        if (requestCode == 101 && resultCode == 303) {
            String postId = data.getStringExtra("postId");
            String typePost = data.getStringExtra("type_post");
            if (typePost.equals("2")) {
                getSinglePostViewNum1(postId, userId);
            } else if (typePost.equals("3")) {
                getSinglePostViewNum2(postId, userId);
            } else if (typePost.equals("5")) {
                getSinglePostViewNum3(postId, userId);
            }
        }
    }

    /**
     * Refreshes the comment, view and praise counts of one post in the first list. The two methods
     * below do the same for the second and third lists.
     */
    private void getSinglePostViewNum1(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only logs; the list keeps the counts it already had.
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // getJSONObject throws when entity is absent, so such a response ends
                            // in the catch block instead of the else branch.
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new1.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    // postId arrives as text, so the item's id is converted to a
                                    // String before comparing. Only the first matching item is
                                    // updated.
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                // Redraws the whole list, even when no item matched.
                                rvAdapter_new1.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void getSinglePostViewNum2(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new2.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                rvAdapter_new2.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    private void getSinglePostViewNum3(final String postId, String userId) {

        OkHttpUtils.get().url(URLConstant.getSinglePostViewNum1(postId, userId)).build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject entity = jsonObject.getJSONObject("entity");
                            if (success) {
                                Gson gson = new Gson();

                                List<RecommendLocalServiceBean_new.EntityBean.PostListBean> data = rvAdapter_new3.getData();
                                for (int x = 0; x < data.size(); x++) {
                                    if (String.valueOf(data.get(x).getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        int praiseNum = entity.getInt("praiseNum");
                                        String praised = entity.getString("praised");
                                        data.get(x).setCommentNum(commentNum);
                                        data.get(x).setPraiseNum(praiseNum);
                                        data.get(x).setPraised(praised);
                                        data.get(x).setViewNum(viewNum);
                                        break;
                                    }
                                }

                                rvAdapter_new3.notifyDataSetChanged();
                            } else {
                                Log.i("Log", "网络异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
