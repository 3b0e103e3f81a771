package com.selrevo.local.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import com.selrevo.Dialog.AskBuyDialog;
import com.selrevo.Dialog.PhotoRemindDiglog;
import com.selrevo.R;
import com.selrevo.Utils.CheckPermissionManager;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.ShopZiXunChatActivity;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.PopupShare;
import com.selrevo.local.bean.LocalShopInfoBeanFormId;
import com.selrevo.local.bean.RecommendLocalServiceBean_new;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import org.json.JSONObject;

public class NewShopInfoDetilsActivity extends AppCompatActivity  {
    private RvAdapter_new1 rvAdapter_new1;
    private RvAdapter_new2 rvAdapter_new2;
    private RvAdapter_new3 rvAdapter_new3;
    private FrameLayout fl_1;
    //分享弹窗
    private PopupShare shareDialog;
    private SharedPreferences sharedPreferences;
    private KProgressHUD hud_dialog;
    private CheckPermissionManager manager;
    private HandlerThread mHandlerThread;
    private Handler workHandler;
    private Bitmap shareBitmap;
    private WXShare wxShare;
    private String userId;

    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        //设置系统状态栏处于可见状态
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        //让 view 不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        // If the content view has no child yet, only the window flags and the color are applied.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    //网络请求数据
    public void getNetWorkRecommendLocalService1(String currentPage, String circleId, String targetUserId) {
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "2")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        RecommendLocalServiceBean_new recommendLocalServiceBean1 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new1(recommendLocalServiceBean1);
                    }
                });
    }

    //填充列表数据
    private void fillData_new1(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        // setNewData replaces the list shown by the first adapter with this response.
        rvAdapter_new1.setNewData(postList);
    }

    //网络请求数据
    public void getNetWorkRecommendLocalService2(String currentPage, String circleId, String targetUserId) {
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "3")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        RecommendLocalServiceBean_new recommendLocalServiceBean2 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new2(recommendLocalServiceBean2);
                    }
                });
    }

    //填充列表数据
    private void fillData_new2(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        rvAdapter_new2.setNewData(postList);
    }


    //网络请求数据
    public void getNetWorkRecommendLocalService3(String currentPage, String circleId, String targetUserId) {
        OkHttpUtils
                .get()
                .url(URLConstant.recommended_enterprise())
                .addParams("currentPage", currentPage)
                .addParams("type", "5")
                .addParams("circleId", "0")
                .addParams("userId", circleId)
                .addParams("my", "true")
                .addParams("targetUserId", targetUserId)
                .addParams("pageSize", "50")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        RecommendLocalServiceBean_new recommendLocalServiceBean3 = new Gson().fromJson(response, RecommendLocalServiceBean_new.class);
                        fillData_new3(recommendLocalServiceBean3);
                    }
                });
    }

    //填充列表数据
    private void fillData_new3(RecommendLocalServiceBean_new recommendLocalServiceBean) {
        List<RecommendLocalServiceBean_new.EntityBean.PostListBean> postList = recommendLocalServiceBean.getEntity().getPostList();

        rvAdapter_new3.setNewData(postList);
    }

    public void getNetWorkShopInfo(String shopInfoId , String shopProductId) {
        OkHttpUtils
                .get()
                .url(URLConstant.getLocalShopInfoFromShopId(shopInfoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("FanJava", "我的账户联网失败==" + e);
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is dismissed before any parsing, so it closes even
                        // when the response cannot be read.
                        if (hud_dialog != null) {
                            hud_dialog.dismiss();
                        }
                        Log.e("FanJava", "我的账户联网成功==" + response);

                        JSONObject jsonObject = null;
                        try {
                            Log.e("FanJava", "我的账户联网成功==" + response);
                            jsonObject = new JSONObject(response);
                            // A missing or non-boolean "success" key throws here and is also
                            // swallowed. When success is false, nothing happens at all.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                LocalShopInfoBeanFormId localShopInfoBean = new Gson().fromJson(response, LocalShopInfoBeanFormId.class);
                                List<LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean> shopInfoList = localShopInfoBean.getEntity().getShopInfoList();
                                // get(0) throws on an empty shop list. The catch below then
                                // swallows it, so no chat screen opens and the user sees nothing.
                                LocalShopInfoBeanFormId.EntityBean.ShopInfoListBean shopInfoListEntity = shopInfoList.get(0);

                                Intent intent = new Intent(NewShopInfoDetilsActivity.this, ShopZiXunChatActivity.class);

                                intent.putExtra("targetId", shopInfoListEntity.getShopPeoName());

                                intent.putExtra("name", shopInfoListEntity.getShopInfoName());

                                // The shop id is turned into a String, so the receiving screen
                                // must read it as a String extra.
                                intent.putExtra("shopInfoId", "" + shopInfoListEntity.getShopInfoId());

                                intent.putExtra("productId", shopProductId);

                                // The chat screen opens only when the response reports success and
                                // holds at least one shop.
                                startActivity(intent);

                            }
                        } catch (Exception ex) {

                        }
                    }
                });
    }

    //再次确认提示框
    private void showTipsDialog(String Tipstitle,int shopProductId) {


        final AskBuyDialog builder = new AskBuyDialog(NewShopInfoDetilsActivity.this, new AskBuyDialog.OnOKListener() {
            @Override
            public void getDialogValue(String buyNumber,String remarks) {

                // The quantity and remarks come from the dialog. userId is read when the user
                // confirms, not when the dialog is built.
                wantbuy(String.valueOf(shopProductId),buyNumber,remarks, userId);
            }
        });

        builder.builder().setCancelable(true).
                setTitle(Tipstitle).
                setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();


    }



    /**
     * Builds a flat string from the map in its keySet order. For {a=1, b=[x, y]} the result is
     * "Ma=1|b,x,y,|", and a nested map gives "key,M...|". Null keys are skipped. A null plain
     * value throws on toString().
     */
    public static String MapToString(Map<?, ?> map) {
        StringBuffer sb = new StringBuffer();
        for (Object obj : map.keySet()) {
            if (null == obj)
                continue;
            Object value = map.get(obj);
            if (value instanceof List<?>) {
                sb.append(obj.toString() + "," + ListToString((List<?>) value));
                sb.append("|");
            } else if (value instanceof Map<?, ?>) {
                sb.append(obj.toString() + "," + MapToString((Map<?, ?>) value));
                sb.append("|");
            } else {
                sb.append(obj.toString() + "=" + value.toString());
                sb.append("|");
            }
        }

        return "M" + sb.toString();
    }

    /**
     * Every kept element is followed by a comma, so [1, 2] gives "1,2,", and a null or empty list
     * gives "". Null elements, and elements that are the same instance as the "" literal, are
     * skipped.
     */
    public static String ListToString(List<?> list) {
        StringBuffer sb = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null || list.get(i) == "") {
                    continue;
                }
                // 如果值是list类型则调用自己
                if (list.get(i) instanceof List) {
                    sb.append(ListToString((List<?>) list.get(i)));
                    sb.append(",");
                } else if (list.get(i) instanceof Map<?, ?>) {
                    sb.append(MapToString((Map<?, ?>) list.get(i)));
                    sb.append(",");
                } else {
                    sb.append(list.get(i));
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    public void makeShareBitMap(final Object url) {
        // Each call starts a new HandlerThread, so every share opens one more background thread.
        mHandlerThread = new HandlerThread("handlerThread");
        mHandlerThread.start();
        //发消息的 handler 绑定 HandlerThread 的 Looper，就可以在子线程中执行任务了
        workHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                //在子线程中下载分享用的图片
                shareBitmap = mBitmapUtils.getUrlImage(NewShopInfoDetilsActivity.this, url, 20);
            }
        };

        // The worker thread only runs handleMessage once a message arrives, so this empty message
        // is what starts the download. Until it finishes, shareBitmap keeps its previous value,
        // which is null on the first share, and a share tapped earlier goes out with that value.
        workHandler.sendEmptyMessage(0);//这句话很要紧，如果不执行，就不执行handleMessage()
        //进入handleMessage()后，不能更新UI。

    }

    //启动分享
    private void ShareFunction(String id,String companyName,String postCompanyIntroduce,String postParentPhotoAddress) {
        // The download starts before the popup is shown, so the image has the most time to load
        // before an item is tapped.
        makeShareBitMap("http://app.sample-shop.example/"+postParentPhotoAddress);
        sharedPreferences.getString("userid", Constant.USER_DEFULT);
        //小程序分享的页面路径
        final String postlink ="/pages/shop/company/company?id="+id;
        shareDialog = new PopupShare(this, 4, null);
        shareDialog.setAnimationStyle(R.style.popup_slide);
        // fl_1 is the anchor for the popup. It must already be set and attached to the window when
        // this runs.
        shareDialog.showAtLocation(fl_1, Gravity.BOTTOM, 0, 0);
        //分享点击事件
        shareDialog.setonclick(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View v) {
                switch (v.getId()) {
                    case R.id.refresh_bt:
                        shareDialog.refreshShareBg();
                        break;

                    case R.id.lly_share_friend:
                        // This link must stay the same as the one copied under lly_share_link, so
                        // shared and copied links point to the same page.
                        wxShare.wx_share("http://app.sample-shop.example//app/newfenxiang?myscene=company&tagId=" + id, companyName,shareBitmap,postCompanyIntroduce,1);
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_wx:
                        wxShare.shareApplet(postlink, companyName,shareBitmap);
                        shareDialog.dismiss();
                        break;
                    // The QQ and zone items only close the popup. They share nothing.
                    case R.id.lly_share_qq:
                        shareDialog.dismiss();
                        break;
                    case R.id.lly_share_zqone:
                        shareDialog.dismiss();
                        break;
                    //复制链接
                    case R.id.lly_share_link:
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", "http://app.sample-shop.example//app/newfenxiang?myscene=company&tagId=" + id));
                        ToastUtil.show(NewShopInfoDetilsActivity.this, "链接复制成功");
                        shareDialog.dismiss();
                        break;

                    case R.id.tv_share_btn_cancel:
                        shareDialog.dismiss();
                        break;

                }
            }
        });
    }

    //将服务电话拨打功能提取
    private void RemindDiglog_For_Call(String phoneNumber) {
        final PhotoRemindDiglog builder = new PhotoRemindDiglog(this);
        builder.builder();
        builder.setCancelable(true);
        builder.setMsg("是否确认拨打：" + phoneNumber);
        builder.setTitle("提示");
        builder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.disMiss();
            }
        });
        builder.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed before the permission check, so it does not stay open over
                // a permission prompt.
                builder.disMiss();//取消对话框

                manager = new CheckPermissionManager(NewShopInfoDetilsActivity.this);

                // 567 is the request code passed to both checks. When CALL_PHONE is still not
                // granted, no call is placed, and the user must tap "拨打" again after granting it.
                if (manager.Check(NewShopInfoDetilsActivity.this, 567)) {
                    if (ContextCompat.checkSelfPermission(NewShopInfoDetilsActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        manager.Check(NewShopInfoDetilsActivity.this, 567);
                        return;
                    } else {
                        //具有拨打电话权限
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);

                    }
                }
            }
        });
        builder.show();
    }





}
