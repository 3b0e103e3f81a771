/*
 * Shows the signed-in user's VIP membership page and starts a WeChat Pay purchase or renewal.
 * onCreate binds the views, registers the WeChat API and wires the buttons. Each onResume shows a
 * blocking progress dialog and calls getVip. getVip's response picks the member or non-member
 * layout and the plain or discounted price block, then fills the two benefit lists. Any of the
 * four pay buttons goes through the agreement checkbox and a WeChat-installed check, then
 * getVIPPay asks the server for a prepaid order and weixinPay hands it to WeChat.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.MyVipEntity;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the WeChat API handle, the current user id and the navigation flags. These are shared by
 * the click handlers, the network callbacks and the two inner adapters.
 */
public class MyVipActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.modular_title)
    TextView modular_title;
    @BindView(R.id.ll_weikaitong)
    LinearLayout ll_weikaitong;
    @BindView(R.id.ll_yikaitong)
    LinearLayout ll_yikaitong;
    @BindView(R.id.rl_weikaitong)
    RelativeLayout rl_weikaitong;
    @BindView(R.id.fl_weikaitong)
    FrameLayout fl_weikaitong;
    @BindView(R.id.nickname_yikaitong)
    TextView nickname_yikaitong;
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    @BindView(R.id.sendUserPic_yikaitong)
    CircleImageView sendUserPic_yikaitong;
    @BindView(R.id.sendUserPic_weikaitong)
    CircleImageView sendUserPic_weikaitong;
    @BindView(R.id.nickname_weikaitong)
    TextView nickname_weikaitong;
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;
    @BindView(R.id.tv_vip_zhekou)
    TextView tv_vip_zhekou;
    @BindView(R.id.tv_vip_price1)
    TextView tv_vip_price1;
    @BindView(R.id.tv_vip_price11)
    TextView tv_vip_price11;
    @BindView(R.id.tv_vip_quanyi)
    TextView tv_vip_quanyi;
    @BindView(R.id.tv_vip_xufei)
    TextView tv_vip_xufei;
    @BindView(R.id.tv_vip_quanyi1)
    TextView tv_vip_quanyi1;
    @BindView(R.id.tv_vip_kaitong)
    TextView tv_vip_kaitong;
    @BindView(R.id.tv_vip_weikaitong)
    TextView tv_vip_weikaitong;
    @BindView(R.id.tv_vip_weikaitong1)
    TextView tv_vip_weikaitong1;
    @BindView(R.id.tv_vip_fuwuxieyi)
    TextView tv_vip_fuwuxieyi;
    @BindView(R.id.tv_vip_yinsizhengce)
    TextView tv_vip_yinsizhengce;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Read once in onCreate to get the stored user id and not used after that.
     */
    private SharedPreferences sharedPreferences;
    private PressDialog pressDialog;
    /**
     * Sent as userId in both server requests. It is "0" when no user id is stored.
     */
    private String currentuserid;
    /**
     * Created and registered in onCreate and used only by weixinPay to send the payment request.
     */
    private IWXAPI api;
    /**
     * Screen width in pixels, set by basicParamInit in onCreate. SideslipAdapter.Viewholder reads
     * it to size each benefit column.
     */
    private int screenWidth;
    /**
     * Boolean extra read from the starting Intent. When true, both back paths open
     * NetSchoolCourseDetailsActivity with linkAddress before this screen finishes.
     */
    private boolean hahaha;
    private String linkAddress;
    /**
     * Refreshed on every onResume, so installing or removing WeChat while away is seen on return.
     * It stays false until the first onResume runs.
     */
    private boolean ishaveWeixin;
    /**
     * Created with no data in onCreate and filled later through setNewData once getVip returns.
     */
    private RvAdapter1 rvAdapter1;

    @Override
    protected String getPageName() {
        return "我的vip页面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The handle is registered with WeChat right away so it can send a PayReq later. All pay
        // paths reach weixinPay only after onCreate, so the handle is always ready by then.
        api = WXAPIFactory.createWXAPI(this, null);
        //    //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Must run before any SideslipAdapter view holder is built, because each holder's column
        // width is derived from screenWidth.
        basicParamInit();

        setStatusBarColor(MyVipActivity.this, R.color.windows_state_bg_new1);

        // 获取当前登陆用户
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");

        Intent intent = getIntent();
        // The "xixixi" extra is read here only so it can be passed back, under the same key, to
        // the course details screen on back navigation.
        hahaha = intent.getBooleanExtra("hahaha", false);
        linkAddress = intent.getStringExtra("xixixi");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyUp, so the toolbar back button and the hardware back key lead to
                // the same screen.
                if (hahaha) {
                    Intent intent = new Intent(MyVipActivity.this, NetSchoolCourseDetailsActivity.class);
                    intent.putExtra("xixixi", linkAddress);
                    startActivity(intent);
                }
                finish();
            }
        });
        modular_title.setText("我的VIP会员");

        // The "more benefits" grid has four columns. Its rows grow with the size of
        // getMoreBenefitList.
        recycleview1.setLayoutManager(new GridLayoutManager(context, 4));
        rvAdapter1 = new RvAdapter1(R.layout.item_quanyi, null);
        recycleview1.setAdapter(rvAdapter1);


        tv_vip_kaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same two-step guard repeats on all four pay buttons. The agreement checkbox
                // is checked first, then WeChat must be installed, and only then does getVIPPay
                // send a request.
                if (!checkBox.isChecked()) {
                    ToastUtil.show(MyVipActivity.this, "请先阅读并勾选协议");
                } else {
                    if (ishaveWeixin) {
                        getVIPPay();
                    } else {
                        ToastUtil.show(MyVipActivity.this, "请安装微信客户端后再试");
                    }
                }


            }
        });

        // The renew button has the same guard as tv_vip_kaitong. Which of the pay buttons is
        // visible depends on the layout branches chosen in getVip.
        tv_vip_xufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(MyVipActivity.this, "请先阅读并勾选协议");
                } else {
                    if (ishaveWeixin) {
                        getVIPPay();
                    } else {
                        ToastUtil.show(MyVipActivity.this, "请安装微信客户端后再试");
                    }
                }
            }
        });

        // Belongs to the plain-price block rl_weikaitong. getVip relabels it as a renew button for
        // members whose price has no discount.
        tv_vip_weikaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(MyVipActivity.this, "请先阅读并勾选协议");
                } else {
                    if (ishaveWeixin) {
                        getVIPPay();
                    } else {
                        ToastUtil.show(MyVipActivity.this, "请安装微信客户端后再试");
                    }
                }
            }
        });

        // Belongs to the discounted block fl_weikaitong. getVip relabels it the same way for
        // members when a discount applies.
        tv_vip_weikaitong1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show(MyVipActivity.this, "请先阅读并勾选协议");
                } else {
                    if (ishaveWeixin) {
                        getVIPPay();
                    } else {
                        ToastUtil.show(MyVipActivity.this, "请安装微信客户端后再试");
                    }
                }
            }
        });


        tv_vip_fuwuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getParamIntent(MyVipActivity.this, "青禾会员服务协议", "https://app.company.example//static/protocol/vip.html"));

            }
        });

        tv_vip_yinsizhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getParamIntent(MyVipActivity.this, "隐私政策", "https://app.company.example//static/privacy.html"));
            }
        });


    }

    /**
     * A new dialog is built and shown on every call. getVip's callbacks dismiss it on both success
     * and error.
     */
    private void initPressDialog() {
        pressDialog = new PressDialog(this);

        pressDialog.setDialogText("青禾正在全力加载");
        // 设置在点击Dialog外是否取消Dialog进度条
        pressDialog.setCanceledOnTouchOutside(false);
        // 按返回键时关闭页面
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a single, non-repeated back-key release closes the page. Returning false
                // lets the dialog also handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });
        pressDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown before the request starts, so the dismiss in getVip's callback
        // always has a dialog to close. Running this in onResume reloads the VIP status each time
        // the screen comes back into view, for example after leaving for WeChat.
        initPressDialog();
        getVip();

        AppUtils appUtils = new AppUtils(this);
        ishaveWeixin = appUtils.isWeixinAvilible();
    }


    /**
     * Reads the current display's metrics. Only the pixel width is kept.
     */
    private void basicParamInit() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // 屏幕宽度（像素）
        screenWidth = metric.widthPixels;
    }

    // 修改状态栏颜色
    static void setStatusBarColor(Activity activity, int statusColor) {
        // Turns off the translucent status bar, lets the window draw the bar background in the
        // given color, and clears any light-status-bar flag by setting SYSTEM_UI_FLAG_VISIBLE.
        Window window = activity.getWindow();
        // 取消透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        // 设置状态栏字色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // 设置根布局的参数
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        // The first child of the content frame is the inflated layout root. Turning off
        // fitsSystemWindows and asking for insets again makes it lay out without reserving
        // status-bar padding. The null check covers the case where no layout has been set.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }


    /**
     * Posts the user id with benefit=true and parses the whole response with Gson into
     * MyVipEntity. Each UI update below depends on that parsed entity.
     */
    public void getVip() {
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "true")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismissing on error too keeps the blocking dialog from staying up when
                        // the request fails.
                        pressDialog.dismiss();
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        Gson gson = new Gson();
                        MyVipEntity myVipEntity = gson.fromJson(response, MyVipEntity.class);


                        // The membership flag chooses which of the two top layouts is visible. The
                        // price block and benefit lists are filled in both cases.
                        if (myVipEntity.getEntity().isVip()) {
                            ll_weikaitong.setVisibility(View.GONE);
                            ll_yikaitong.setVisibility(View.VISIBLE);

                            MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + myVipEntity.getEntity().getProfile(), R.mipmap.blue_logo, sendUserPic_yikaitong);
                            nickname_yikaitong.setText(myVipEntity.getEntity().getUserName());

                            // The same end-time string is passed as both the full text and the
                            // search text, so only the date part gets the highlight color.
                            SpannableString spannableRemarksName = PartTextColorHeightLight("会员至  " + myVipEntity.getEntity().getVipEndTimeDisplay() + "  到期", myVipEntity.getEntity().getVipEndTimeDisplay());
                            tv_vip_time.setText(spannableRemarksName);

                            tv_vip_quanyi.setText("已获得权益");

                            // Equal list and discounted prices show the single-price block. Any
                            // difference shows the discounted block, with the rate, the discounted
                            // price and the struck-through list price.
                            if (myVipEntity.getEntity().getPrice() == myVipEntity.getEntity().getPriceDiscount()) {
                                rl_weikaitong.setVisibility(View.VISIBLE);
                                fl_weikaitong.setVisibility(View.GONE);
                                tv_vip_price.setText(myVipEntity.getEntity().getPrice() + "元/年");
                                tv_vip_weikaitong.setText("立即续费");
                            } else {
                                rl_weikaitong.setVisibility(View.GONE);
                                fl_weikaitong.setVisibility(View.VISIBLE);
                                tv_vip_zhekou.setText(myVipEntity.getEntity().getRate() + "折");
                                tv_vip_price1.setText(myVipEntity.getEntity().getPriceDiscount() + "元/年");
                                tv_vip_price11.setText(myVipEntity.getEntity().getPrice() + "元/年");
                                // setFlags replaces every paint flag with strike-through alone.
                                // That is why anti-aliasing is turned back on in the next line.
                                tv_vip_price11.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                tv_vip_price11.getPaint().setAntiAlias(true);// 抗锯齿
                                tv_vip_weikaitong1.setText("立即续费");
                            }

                        } else {
                            ll_weikaitong.setVisibility(View.VISIBLE);
                            ll_yikaitong.setVisibility(View.GONE);

                            MyGlideImageLoader.getInstance().displayImage("https://app.company.example/" + myVipEntity.getEntity().getProfile(), R.mipmap.blue_logo, sendUserPic_weikaitong);
                            nickname_weikaitong.setText(myVipEntity.getEntity().getUserName());

                            tv_vip_quanyi.setText("待激活权益");


                            if (myVipEntity.getEntity().getPrice() == myVipEntity.getEntity().getPriceDiscount()) {
                                rl_weikaitong.setVisibility(View.VISIBLE);
                                fl_weikaitong.setVisibility(View.GONE);
                                tv_vip_price.setText(myVipEntity.getEntity().getPrice() + "元/年");
                            } else {
                                rl_weikaitong.setVisibility(View.GONE);
                                fl_weikaitong.setVisibility(View.VISIBLE);

                                tv_vip_zhekou.setText(myVipEntity.getEntity().getRate() + "折");
                                tv_vip_price1.setText(myVipEntity.getEntity().getPriceDiscount() + "元/年");
                                tv_vip_price11.setText(myVipEntity.getEntity().getPrice() + "元/年");
                                tv_vip_price11.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                tv_vip_price11.getPaint().setAntiAlias(true);// 抗锯齿
                            }

                        }

                        // The horizontal list shows two benefits per column. For example, 5
                        // benefits give ceil(5 / 2.0) = 3 columns, and 4 benefits give 2.
                        int size = myVipEntity.getEntity().getBenefitList().size();
                        // 每列两项，奇数时最后一列只有一项
                        int columns = (int) Math.ceil(size / 2.0);

                        // A new layout manager and adapter are set on every response, so each
                        // onResume reload replaces the previous list instead of adding to it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(MyVipActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycleview.setLayoutManager(layoutManager);
                        // The computed column count is passed as the adapter's item count. Each
                        // item draws a column that holds up to two benefits.
                        SideslipAdapter homeAdapter = new SideslipAdapter(myVipEntity.getEntity().getBenefitList(), columns);
                        recycleview.setAdapter(homeAdapter);


                        // The grid adapter's data is swapped for the new list. The count text
                        // below uses the same list's size.
                        rvAdapter1.setNewData(myVipEntity.getEntity().getMoreBenefitList());

                        tv_vip_quanyi1.setText(myVipEntity.getEntity().getMoreBenefitList().size() + "项权益");
                    }
                });
    }

    /**
     * Finds searchContent inside content, ignoring case, and colors that range. For example,
     * content "ab XY cd" with searchContent "xy" gives index 3, so the span covers 3 to 5. It
     * returns null when the text is not found.
     */
    private SpannableString PartTextColorHeightLight( String content, String searchContent) {
        int index = content.toLowerCase().indexOf(
                searchContent.toLowerCase());
        if (index == -1) {
            return null;
        }
        //处理字符串
        SpannableString spannable = new SpannableString(content);
        //高亮显示span
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2C1C01"));
        // Span 起始的位置(按下标)，和Span的终了位置
        spannable.setSpan(colorSpan, index, index
                        + searchContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    /**
     * Asks the server for a WeChat order for the current user. Only a response with success true
     * reaches weixinPay. A false success is ignored here, and a missing field raises JSONException
     * and shows a toast.
     */
    public void getVIPPay() {

        OkHttpUtils
                .post()
                .url(URLConstant.getVIPPay())
                .addParams("payType", "WEIXIN")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, with no dialog or toast for the user.
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                String appId = entity.getString("appId");
                                String mchId = entity.getString("mchId");
                                String nonceStr = entity.getString("nonceStr");
                                String timeStamp = entity.getString("timeStamp");
                                String prepayId = entity.getString("prepayId");
                                String sign = entity.getString("sign");

                                // The server's mchId becomes the PayReq partnerId. The arguments
                                // are passed in the order weixinPay declares them, not the order
                                // they are read.
                                weixinPay(appId, mchId, prepayId, nonceStr, timeStamp, sign);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(MyVipActivity.this, "支付订单创建失败");
                        }
                    }
                });
    }

    /**
     * Copies the server-signed order fields into a PayReq. The packageValue is the fixed value
     * WeChat Pay's app SDK expects. sendReq hands the request to the WeChat app, and nothing in
     * this class reads the result.
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Handles the back key on its release. It takes the same hahaha/linkAddress route as iv_back
     * and returns true so the default back handling does not also run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hahaha) {
                Intent intent = new Intent(this, NetSchoolCourseDetailsActivity.class);
                intent.putExtra("xixixi", linkAddress);
                startActivity(intent);
            }
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Turns a flat benefit list into horizontal columns of two. Its item count is the number of
     * columns, and each position reads one item from the first part of the list and one from the
     * second.
     */
    public class SideslipAdapter extends RecyclerView.Adapter<SideslipAdapter.Viewholder> {
        private List<MyVipEntity.EntityBean.BenefitListBean> lists;
        /**
         * Number of columns, ceil(lists.size() / 2), as computed in getVip.
         */
        private int itemCount;

        public SideslipAdapter(List<MyVipEntity.EntityBean.BenefitListBean> lists, int itemCount) {
            this.lists = lists;
            this.itemCount = itemCount;
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            Viewholder viewholder = new Viewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_vip, parent, false));
            return viewholder;
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {

            // Even size: lists.size() / 2 equals itemCount, so position p pairs items p and p +
            // half. For example, with 4 items, column 0 shows items 0 and 2, and column 1 shows
            // items 1 and 3.
            if (lists.size() % 2 == 0) {
                holder.ll1.setVisibility(View.VISIBLE);
                holder.ll2.setVisibility(View.VISIBLE);

                int size = lists.size() / 2;
                Glide.with(context).load(lists.get(position).getImg()).into(holder.iv_1);

                Glide.with(context).load(lists.get(position + size).getImg()).into(holder.iv_2);
            } else {
                // Odd size: the last column shows only its first slot. For example, with 5 items
                // and itemCount 3, column 0 shows items 0 and 3, column 1 shows 1 and 4, and
                // column 2 shows only item 2.
                if (position == itemCount - 1) {
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.GONE);
                    Glide.with(context).load(lists.get(position).getImg()).into(holder.iv_1);
                } else {
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(lists.get(position).getImg()).into(holder.iv_1);
                    // The offset here is itemCount, not lists.size() / 2. For an odd size the two
                    // differ by one, which is what lines the second row up with items 3 and 4 in
                    // the 5-item case.
                    Glide.with(context).load(lists.get(itemCount + position).getImg()).into(holder.iv_2);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Columns, not benefits. Binding then reads up to two list entries for each position.
            return itemCount;
        }

        public class Viewholder extends RecyclerView.ViewHolder {

            LinearLayout ll, ll1, ll2;
            ImageView iv_1, iv_2;

            public Viewholder(@NonNull View itemView) {
                super(itemView);
                ll = itemView.findViewById(R.id.ll);
                ll1 = itemView.findViewById(R.id.ll1);
                ll2 = itemView.findViewById(R.id.ll2);
                iv_1 = itemView.findViewById(R.id.iv_1);
                iv_2 = itemView.findViewById(R.id.iv_2);

                // Each column is 1/2.5 of the screen width, so about two and a half columns are
                // visible at once. For example, 1080 px gives a 432 px column.
                ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
                layoutParams.width = (int) (screenWidth / 2.5);
                ll.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Uses BaseQuickAdapter, which binds each item from its data list through convert. It starts
     * empty and gets its data through setNewData in getVip.
     */
    class RvAdapter1 extends BaseQuickAdapter<MyVipEntity.EntityBean.MoreBenefitListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List<MyVipEntity.EntityBean.MoreBenefitListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyVipEntity.EntityBean.MoreBenefitListBean item) {

            // Only the name of each extra benefit is shown in the four-column grid.
            helper.setText(R.id.tv_vip_quanyi_name, item.getName());

        }
    }
}
