/*
 * Runs a website check for one domain and shows the results. onCreateView reads the "domain"
 * argument and signs the request with an MD5 of today's string, a fixed salt, the millisecond time
 * and the domain. It posts the domain, time and signature, then raises a blocking progress dialog.
 * The response fills in the check time, the HTTP status, the response duration and six page
 * checks, each shown as normal in grey or abnormal in red. initRequestData repeats the same
 * request and dialog as a refresh.
 */
package com.selrevo.View.Fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONObject;

public class OperatingFragment1 extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_http)
    ImageView iv_http;
    @BindView(R.id.tv_http)
    TextView tv_http;
    @BindView(R.id.tv_wzxysj)
    TextView tv_wzxysj;
    @BindView(R.id.tv_Rboots)
    TextView tv_Rboots;
    @BindView(R.id.tv_dgbq)
    TextView tv_dgbq;
    @BindView(R.id.tv_iframe)
    TextView tv_iframe;
    @BindView(R.id.tv_wzbt)
    TextView tv_wzbt;
    @BindView(R.id.tv_wzgjc)
    TextView tv_wzgjc;
    @BindView(R.id.tv_wzms)
    TextView tv_wzms;


    /**
     * Kept from the arguments so initRequestData can check the same domain again.
     */
    private String domain;
    /**
     * The dialog currently shown. Each initPressDialog call replaces it, and both callbacks
     * dismiss whatever it holds at that moment.
     */
    private PressDialog pressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operatingfragment1, null, false);
        unbinder = ButterKnife.bind(this, view);

        //拿到activaty传过来的值
        domain = getArguments().getString("domain");
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The same timeInMillis goes into the hash and, as a decimal string, into the t parameter,
        // so both always carry one value.
        String s = Utils.getCurrentTime_Today() + "SIGNING_SALT_PLACEHOLDER" + timeInMillis + domain;
        getSiteInspection(md5(s), timeInMillis + "", domain);

        // The dialog is created after the request is queued. The callbacks that dismiss it arrive
        // asynchronously, so pressDialog is set by then.
        initPressDialog();
        return view;
    }


    private void initPressDialog() {
        pressDialog = new PressDialog(getActivity());
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);//设置不能通过点击外部关闭对话框
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Acts only on the release of a non-repeated back press, so one press closes the
                // dialog and finishes the host activity once.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    getActivity().finish();
                }
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });//监控返回键
        pressDialog.show();
    }

    /*
     * s
    MD5加密串
	domain
    请求加载域名
	t
    13位时间戳

	盐：A

	s = MD5('Ymd' + A + t + domain)
    */
    private void getSiteInspection(String s, String t, String domain) {
        OkHttpUtils
                .post()
                .url("https://app.shop.example/webapp/op/beibei/site/check")
                .addParams("domain", domain)//
                .addParams("t", t)
                .addParams("s", s)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If the fragment has already left its activity, the error is dropped and
                        // nothing is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        pressDialog.dismiss();
                        ToastUtil.show(getActivity(), "网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();

                        // Any JSON error, such as a missing key or a non-boolean flag, drops into
                        // the catch and shows a parse-error toast. Rows set before the error keep
                        // their new values.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // With success false only the dialog closes, and the previous results
                            // stay on screen.
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                /*
                                    robots
                                    规定给搜索引擎看的	    正常	 异常
                                
                                    h1
                                    一个页面只能出现一次	正常	 异常
                                
                                    iframe
                                    页面使用了iframe	    正常	 异常
                                
                                    title
                                    设置网页标题	        正常	 异常
                                
                                    keywords
                                    设置网页关键词	        正常	 异常
                                
                                    description
                                    设置网页描述	        正常	 异常
                                */
                                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                                // The check time comes from the device clock when the answer
                                // arrives, not from the server.
                                String timestampToDate = Utils.timestampToDate(timeInMillis, "yyyy-MM-dd HH:mm");
                                tv_date.setText("检测时间：" + timestampToDate);
                                // Only 200 gets the positive icon. Any other code, e.g. 404, gets
                                // the negative icon, and the number itself is shown either way.
                                if (entity.getInt("statusCode") == 200) {
                                    iv_http.setImageResource(R.mipmap.http_zhuangtaima_yes);
                                    tv_http.setText("" + entity.getInt("statusCode"));
                                } else {
                                    iv_http.setImageResource(R.mipmap.http_zhuangtaima_no);
                                    tv_http.setText("" + entity.getInt("statusCode"));
                                }
                                // getDouble also accepts integers, so a duration of 1 shows as
                                // "1.0秒" and 0.35 as "0.35秒".
                                tv_wzxysj.setText(entity.getDouble("duration") + "秒");

                                // For robots, title, keywords and description, true means normal.
                                // For h1 and iframe below, the rule flips and true means abnormal.
                                if (entity.getBoolean("robots")) {
                                    tv_Rboots.setText("正常");
                                    tv_Rboots.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_Rboots.setText("异常");
                                    tv_Rboots.setTextColor(Color.parseColor("#FF4040"));
                                }
                                if (!entity.getBoolean("h1")) {
                                    tv_dgbq.setText("正常");
                                    tv_dgbq.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_dgbq.setText("异常");
                                    tv_dgbq.setTextColor(Color.parseColor("#FF4040"));
                                }
                                if (!entity.getBoolean("iframe")) {
                                    tv_iframe.setText("正常");
                                    tv_iframe.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_iframe.setText("异常");
                                    tv_iframe.setTextColor(Color.parseColor("#FF4040"));
                                }
                                if (entity.getBoolean("title")) {
                                    tv_wzbt.setText("正常");
                                    tv_wzbt.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_wzbt.setText("异常");
                                    tv_wzbt.setTextColor(Color.parseColor("#FF4040"));
                                }
                                if (entity.getBoolean("keywords")) {
                                    tv_wzgjc.setText("正常");
                                    tv_wzgjc.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_wzgjc.setText("异常");
                                    tv_wzgjc.setTextColor(Color.parseColor("#FF4040"));
                                }
                                if (entity.getBoolean("description")) {
                                    tv_wzms.setText("正常");
                                    tv_wzms.setTextColor(Color.parseColor("#666666"));
                                } else {
                                    tv_wzms.setText("异常");
                                    tv_wzms.setTextColor(Color.parseColor("#FF4040"));
                                }

                            }
                        } catch (Exception e) {
                            // Also reached when the response is not JSON at all.
                            ToastUtil.show(getActivity(), "解析错误");

                        }

                    }
                });
    }

    /**
     * 字符串转MD5值
     *
     * @param str 要转换的字符串
     * @return MD5值
     */
    @NonNull
    public static String md5(String str) {
        //判断是否为空
        if (TextUtils.isEmpty(str)) {
            // A null or empty input returns "" without hashing.
            return "";
        }

        try {
            //指定加密算法类型
            MessageDigest digest = MessageDigest.getInstance("MD5");

            //将需要加密的字符串中转换成byte类型的数据，然后进行哈希
            byte[] bs = digest.digest(str.getBytes());

            //循环遍历bs，然后让其生成32位字符串，固定写法
            StringBuilder sb = new StringBuilder();
            // getBytes uses the platform default charset. The MD5 digest is 16 bytes, so the loop
            // yields 32 hex characters.
            for (byte b : bs) {
                // Masking maps a negative byte into 0..255, e.g. -1 becomes 255 and prints "ff"
                // instead of "ffffffff".
                int i = b & 0xff;
                //int类型的i需要转换成16机制字符
                String hexString = Integer.toHexString(i);
                // Single-digit values get a leading zero, e.g. 10 gives "a" and then "0a", keeping
                // two characters per byte.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            //返回
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only if MD5 is unavailable, in which case an empty signature is sent.
        return "";
    }

    /**
     * Repeats the onCreateView request with a fresh time and signature and shows a new dialog. It
     * reads domain, so it depends on onCreateView having run.
     */
    public void initRequestData() {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        String s = Utils.getCurrentTime_Today() + "SIGNING_SALT_PLACEHOLDER" + timeInMillis + domain;
        getSiteInspection(md5(s), timeInMillis + "", domain);

        initPressDialog();
    }


}
