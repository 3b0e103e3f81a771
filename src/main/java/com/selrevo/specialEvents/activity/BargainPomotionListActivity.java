/*
 * Shows a bargain promotion screen: a self-scrolling list of bargain initiators above a list of
 * bargain goods, both filled from one server request keyed by the stored user id. Data is fetched
 * with type 0 on every resume and with type 1 whenever the 300-second timer calls back, and each
 * successful response replaces the contents of whichever lists come back non-empty. Tapping an
 * item opens goods details, and tapping a child view of an item opens bargain details. The rule
 * button opens a dialog, and the share button offers sharing through WXShare or copying a link.
 * When the activity was opened with the isFenXiang extra set, finishing it also launches the
 * welcome screen.
 */
package com.selrevo.specialEvents.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.TimerUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.WelcomeActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity3;
import com.selrevo.specialEvents.adapter.AutoPollAdapter;
import com.selrevo.specialEvents.adapter.BargainGoodsAdapter;
import com.selrevo.specialEvents.beans.BargainGoodsListBean;
import com.selrevo.specialEvents.custom.AutoPollRecyclerView;
import com.selrevo.specialEvents.custom.InterceptChildViewRelativeLayout;
import com.selrevo.specialEvents.dialog.BargainRuleDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class BargainPomotionListActivity extends BaseActivity {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy, so they are only usable between those two calls.
     */
    @BindView(R.id.autoPollRv)
    AutoPollRecyclerView autoPollRv;
    @BindView(R.id.bargainGoodsRv)
    RecyclerView bargainGoodsRv;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.autoPollLayout)
    InterceptChildViewRelativeLayout autoPollLayout;
    @BindView(R.id.ruleBt)
    TextView ruleBt;
    @BindView(R.id.shareBt)
    ImageView shareBt;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.topBar)
    RelativeLayout topBar;

    private AutoPollAdapter autoPollAdapter;
    private BargainGoodsAdapter bargainGoodsAdapter;
    private Unbinder bind;
    private Context context;

    /**
     * Read once in init, then used both for the list request URL and for the share URL.
     */
    private String currentUserId;
    private SharedPreferences sharedPreferences;
    private WXShare wxShare;
    /**
     * True only when the launching intent carried isFenXiang set to true; it makes finish also
     * open the welcome screen.
     */
    private boolean isFenXiang;
    /**
     * Compressed once in init and reused for every WXShare share.
     */
    private Bitmap shareBitMap;
    private PopupShare sharePop;
    /**
     * Created in startTimeTask and cleared in onDestroy; its callback triggers the type-1 refresh.
     */
    private TimerUtil timerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar lets the layout draw behind the status bar, so the top bar is
        // pushed down by the status bar height further below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context = BargainPomotionListActivity.this;
        // Binding must come before init and event, which use the bound views and would otherwise
        // hit null fields.
        bind = ButterKnife.bind(BargainPomotionListActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // For example, a 72-pixel status bar gives the top bar a 72-pixel top margin, with its
            // other margins left at 0.
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            topBar.setLayoutParams(layoutParams);
        }
        init();
        event();

        // The timer starts after the adapters exist, because its callback fills them through
        // initData.
        startTimeTask();
    }

    private void startTimeTask() {
        timerUtil = new TimerUtil.Builder()
                .setSecond(300)
                .setSingle(false)
                .build();
        timerUtil.setTimerLisenter(new TimerUtil.TimerLisenter() {
            @Override
            public void TimerOver(boolean isOver) {
                // The refresh is posted with runOnUiThread so the adapters are touched on the main
                // thread whichever thread calls TimerOver; the isOver flag is not checked.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(1);
                    }
                });
            }
        });
    }

    /**
     * 控件
     */
    private void init() {
        sharedPreferences = new LocalStore(BargainPomotionListActivity.this).LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored, so the requests and share
        // links still get a value.
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Needs context, which onCreate assigns before it calls init.
        makeShareBitMap();
        wxShare = new WXShare(context);
        wxShare.regToWx();
        isFenXiang = getIntent().getBooleanExtra("isFenXiang", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BargainPomotionListActivity.this, LinearLayoutManager.VERTICAL, false);
        autoPollRv.setLayoutManager(linearLayoutManager);
        // Both adapters start with no data, so the lists stay empty until the first successful
        // response reaches fillData.
        autoPollAdapter = new AutoPollAdapter(this, null);
        autoPollRv.setAdapter(autoPollAdapter);
        // Scrolling is started before any items exist.
        autoPollRv.start();

        bargainGoodsAdapter = new BargainGoodsAdapter(R.layout.item_bargain_goods, null);
        bargainGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        bargainGoodsRv.setAdapter(bargainGoodsAdapter);
    }

    /**
     * 数据
     */
    private void initData(final int type) {
        // The type argument goes into the request URL: onResume passes 0 and the timer passes 1.
        OkHttpUtils.get().url(URLConstant.BargainGoodsListData(currentUserId, type)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged, and the lists keep whatever they already showed.
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {

                Log.e("FanJava", "我的账户联网成功==" + response);
                // Any exception here, including a missing key, a malformed body or a failure
                // inside fillData, is caught and logged, so a bad response leaves the screen
                // unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false, nothing is updated.
                    if (success) {
                        BargainGoodsListBean bargainListBean = new Gson().fromJson(response, BargainGoodsListBean.class);
                        fillData(bargainListBean);
                    }
                } catch (Exception e) {
                    Log.e("FanJava", "我的账户数据解析失败==" + e);
                }
            }
        });
    }

    private void fillData(BargainGoodsListBean bargainListBean) {
        // An empty list from the server is skipped rather than applied, so the earlier items stay
        // on screen; only a non-empty list replaces the current content.
        if (!bargainListBean.getEntity().getAllInitiatorList().isEmpty()) {
            autoPollAdapter.setDatas(bargainListBean.getEntity().getAllInitiatorList());
            autoPollAdapter.notifyDataSetChanged();
        }
        if (!bargainListBean.getEntity().getBargainGoodList().isEmpty()) {
            bargainGoodsAdapter.setNewData(bargainListBean.getEntity().getBargainGoodList());
        }
    }

    private void makeShareBitMap() {
        // The factor 95 / 10.0 evaluates to 9.5 and is passed to the compress helper as a float.
        shareBitMap = mBitmapUtils.resourceBitmapCompress(context, R.mipmap.img_bargain_logo_share, (float) (95 / 10.0));
    }

    /**
     * 事件
     */
    private void event() {
        bargainGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which fillData last replaced.
                BargainGoodsListBean.EntityBean.BargainGoodListBean bargainGoodListBean = (BargainGoodsListBean.EntityBean.BargainGoodListBean) adapter.getData().get(position);

                Intent goodsIntent = new Intent(context, GoodsDetailsActivity3.class);
                // goodId is turned into a String by concatenating it with an empty string, and the
                // details screen receives it under the key goodId.
                goodsIntent.putExtra("goodId", bargainGoodListBean.getGoodId() + "");
                startActivity(goodsIntent);
            }
        });

        // A child click opens the bargain details screen, which also receives the item's bargain
        // status.
        bargainGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BargainGoodsListBean.EntityBean.BargainGoodListBean bargainGoodListBean = (BargainGoodsListBean.EntityBean.BargainGoodListBean) adapter.getData().get(position);
                Intent bargainDetail = new Intent(context, BargainDetailstActivity.class);
                bargainDetail.putExtra("bargainStatus", bargainGoodListBean.getBargainStatus());
                bargainDetail.putExtra("goodId", bargainGoodListBean.getGoodId() + "");
                startActivity(bargainDetail);
            }
        });
        ruleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BargainRuleDialog(BargainPomotionListActivity.this.context).builder().show();
            }
        });
        shareBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time from the user id read in init.
                final String shareUrl = URLConstant.getHuoDongShareUrl(currentUserId);
                // A new popup is created on every click and shown at the bottom of the screen,
                // anchored to shareBt.
                sharePop = new PopupShare(context);
                sharePop.setAnimationStyle(R.style.popup_slide);
                sharePop.showAtLocation(shareBt, Gravity.BOTTOM, 0, 0);
                sharePop.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
                    @Override
                    public void onPopItemClick(View v) {
                        switch (v.getId()) {
                            case R.id.lly_share_wx:
                                // The two WX options pass the same URL, texts and bitmap, and
                                // differ only in the last argument: 0 here and 1 for the friend
                                // option.
                                wxShare.wx_share(shareUrl, "快来薅羊毛啦，益商小马免费送价值2380元的店铺装修", shareBitMap, "点击参与活动，错过等一年，手慢无", 0);
                                sharePop.dismiss();
                                break;
                            case R.id.lly_share_friend:
                                wxShare.wx_share(shareUrl, "快来薅羊毛啦，益商小马免费送价值2380元的店铺装修", shareBitMap, "点击参与活动，错过等一年，手慢无", 1);
                                sharePop.dismiss();
                                break;
                            // The QQ and zone options only close the popup.
                            case R.id.lly_share_qq:
                                sharePop.dismiss();
                                break;
                            case R.id.lly_share_zqone:
                                sharePop.dismiss();
                                break;
                            case R.id.lly_share_link:
                                // Copies the share URL to the clipboard as plain text, then
                                // confirms with a toast.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                                ToastUtil.show(context, "链接复制成功");
                                sharePop.dismiss();
                                break;
                            case R.id.tv_share_btn_cancel:
                                sharePop.dismiss();
                                break;
                        }
                    }
                });

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Set to true on the layout that wraps the auto-scrolling list.
        autoPollLayout.setIntercept(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so the first load
        // comes from here with type 0.
        initData(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the timer created in startTimeTask, then unbinds, which sets every bound view
        // field to null.
        timerUtil.clearTimer();
        bind.unbind();
    }


    @Override
    public int getLayoutId() {
        return R.layout.bargain_pomotion_list;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so a screen opened with isFenXiang hands over to the welcome
        // screen when it closes; the back button reaches this through its call to finish.
        if (isFenXiang) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            startActivity(intent);
        }
    }
}
