/*
 * Shows the user's entries in two lists fetched over HTTP, a shop list and a site list, each in
 * its own RecyclerView rendered by ShopAdapter. getShopList posts the stored user id and, once the
 * reply parses, starts getBeibeiList with that result, so the site request always follows the shop
 * request; the two replies together decide whether the shared no-data layout shows. Both lists are
 * refetched on resume, when the fragment is shown again, and when a screen started with
 * REQUEST_CODE_AUTH returns RESULT_OK. Deleting goes through a confirm dialog, then deleteShop or
 * delectBeibei, which remove the row and refetch; the site delete also sends a timestamp and an
 * MD5 hex signature built by md5.
 */
package com.selrevo.View.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.ObjectBean;
import com.selrevo.Entity.ShopListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.BeibeiLoginActivity;
import com.selrevo.View.Activity.BeibeiOperatingActivity;
import com.selrevo.View.Activity.ShopAuthActivity;
import com.selrevo.View.Activity.ShopDataActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 描述: 店铺运营工具
 */
public class ShopManageFragment extends BaseFragment {

    /**
     * Shared by both add buttons and by taps on non-authorized shops, so a successful return from
     * any of them triggers one refresh in onActivityResult.
     */
    private static final int REQUEST_CODE_AUTH = 0;
    public final static String EXTRA_SHOP_ID = "shop_id";
    public final static String EXTRA_SHOP_CHANNEL = "shop_channel";
    public final static String EXTRA_CHECK_ID = "check_id";
    
    @BindView(R.id.rv_shop)
    RecyclerView shopRV;
    @BindView(R.id.rv_shop1)
    RecyclerView shopRV1;
    @BindView(R.id.ll_add1)
    LinearLayout ll_add1;
    @BindView(R.id.ll_add2)
    LinearLayout ll_add2;
    @BindView(2131297572)
    View backV;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(2131298878)
    RelativeLayout rl_no_data;
    @BindView(2131298128)
    TextView modularTitleTV;
    @BindView(R.id.layout_sample)
    ViewGroup sampleLayout;
    @BindView(R.id.tv_no_data1)
    TextView tv_no_data1;
    @BindView(R.id.tv_no_data2)
    TextView tv_no_data2;
    private TextView addHintTV;
    private ShopAdapter shopAdapter;
    private ShopAdapter shopAdapter1;
    /**
     * Last parsed shop-list reply; getShopList passes it to getBeibeiList, whose callback uses it
     * to decide whether both lists are empty.
     */
    private ShopListBean bean;
    /**
     * Last parsed site-list reply, written only by the getBeibeiList callback.
     */
    private ShopListBean bean1;

    @Override
    protected String getPageName() {
        return "店铺运营工具";
    }

    @Override
    protected boolean willShowHide() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached, and ButterKnife.bind must run before any @BindView
        // field below is touched; until then those fields are null.
        View view = inflater.inflate(R.layout.fragment_shop_manage, container, false);
        ButterKnife.bind(this, view);
        modularTitleTV.setText("运营工具");
        backV.setVisibility(View.GONE);
        shopRV.setLayoutManager(new LinearLayoutManager(context));
        // The adapter fields are assigned inline because the listeners below and the network
        // callbacks read them later.
        shopRV.setAdapter(shopAdapter = new ShopAdapter());

        shopRV1.setLayoutManager(new LinearLayoutManager(context));
        shopRV1.setAdapter(shopAdapter1 = new ShopAdapter());
        // The add button passes an empty channel string, while a tap on a non-authorized shop
        // passes that shop's channelType to the same screen.
        ll_add1.setOnClickListener(v -> startActivityForResult(ShopAuthActivity.getParamIntent(context, ""), REQUEST_CODE_AUTH));
        ll_add2.findViewById(R.id.ll_add2).setOnClickListener(v -> startActivityForResult(BeibeiLoginActivity.getParamIntent(context, true), REQUEST_CODE_AUTH));
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null before its fields are read.
                ShopListBean.Shop shop = (ShopListBean.Shop) adapter.getItem(position);
                if (shop != null) {
                    // Only the exact status "AUTHED" opens the data screen with channel and id;
                    // any other status, null included, reopens authorization for that channel.
                    if ("AUTHED".equals(shop.status)) {
                        startActivity(ShopDataActivity.getParamIntent(context, shop.channelType, shop.id));
                    } else {
                        startActivityForResult(ShopAuthActivity.getParamIntent(context, shop.channelType), REQUEST_CODE_AUTH);
                    }
                }
            }
        });
        // The only child view registered in convert is btn_delete, so this listener handles delete
        // taps.
        shopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean.Shop shop = (ShopListBean.Shop) adapter.getItem(position);
                if (shop != null) {
                    // The dialog cannot be cancelled, so the user must pick a button; the negative
                    // one only closes it, and the positive one deletes using the position captured
                    // at the tap.
                    new CommonlyDialog(context).builder().setTitle("是否要删除此店铺？").setMsg(shop.name).setNegativeButton("取消", v -> {
                    }).setPositiveButton("确定", v -> deleteShop(shop.id, position)).setCancelable(false).show();
                }
            }
        });

        //贝贝
        shopAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopListBean.Shop shop = (ShopListBean.Shop) adapter.getItem(position);
                // The shop's name and id are passed under the extra keys "name" and "id".
                Intent intent6 = new Intent(context, BeibeiOperatingActivity.class);
                intent6.putExtra("name", shop.name);
                intent6.putExtra("id", shop.id);
                startActivity(intent6);
            }
        });
        shopAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ShopListBean.Shop shop = (ShopListBean.Shop) adapter.getItem(position);
                if (shop != null) {
                    new CommonlyDialog(context).builder().setTitle("是否要删除此站点？").setMsg(shop.name).setNegativeButton("取消", v -> {
                    }).setPositiveButton("确定", v -> {
                        // request signature: md5 of today's date + salt + timestamp
                        long time = Calendar.getInstance().getTimeInMillis();
                        // The signature input is today's date string from Utils, then the salt,
                        // then the millisecond time; that same time value is sent as t next to its
                        // digest s, so both must come from the one reading taken above.
                        String params = Utils.getCurrentTime_Today() + "SIGN_SALT_PLACEHOLDER" + time;
                        String t1 = md5(params);
                        String t2 = time + "";
                        delectBeibei(t1, t2, shop.id, position);
                    }).setCancelable(false).show();
                }
            }
        });

        return view;
    }

    /**
     * Returns the MD5 of the string's bytes in the platform default charset as 32 lowercase hex
     * digits; null or empty input returns "" without hashing, as does a missing MD5 algorithm.
     */
    @NonNull
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff maps the signed byte to 0..255 before formatting; for example
                // byte -1 becomes 255 and gives "ff", while byte 10 gives "a", which is padded to
                // "0a" so every byte adds two digits.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide refetches both lists; hiding does nothing.
        if (!hidden) {
            getShopList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the shared request code with RESULT_OK refreshes; a cancelled add or authorization
        // leaves the lists as they are.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
            getShopList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also fetches, which covers the first display and a return from the data or site
        // screens, since those are started without a request code.
        getShopList();
    }

    private void getShopList() {
        // The user id comes from local shared storage and is sent as is, even if nothing was
        // stored under "userid".
        String userId = new LocalStore(context).LocalShared().getString("userid", null);
        OkHttpUtils.post().url("https://app.shop-tools.example/webapp/operation/mine")
                .addParams("userId", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows a toast only: the lists stay as they were, and the site
                // request is not started.
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // The site list is requested before success is checked, so it loads even when
                    // the shop reply reports failure; a reply that Gson turns into null reaches
                    // getBeibeiList as null and then fails at bean.success, landing in the catch
                    // below.
                    bean = new Gson().fromJson(response, ShopListBean.class);

                    //贝贝
                    getBeibeiList(bean);


                    // When the reply succeeds, rl1 is always shown, and the sample layout is
                    // hidden in both branches; emptiness only chooses between the list and
                    // tv_no_data2.
                    if (bean.success) {
                        if (bean.entity != null && !bean.entity.isEmpty()) {
                            rl1.setVisibility(View.VISIBLE);
                            shopRV.setVisibility(View.VISIBLE);
                            tv_no_data2.setVisibility(View.GONE);
                            sampleLayout.setVisibility(View.GONE);
                        } else {
                            rl1.setVisibility(View.VISIBLE);
                            shopRV.setVisibility(View.GONE);
                            tv_no_data2.setVisibility(View.VISIBLE);
                            sampleLayout.setVisibility(View.GONE);
                        }
                        // The adapter gets the entity list as parsed, which may be empty or null.
                        shopAdapter.setNewData(bean.entity);
                    } else {
                        ToastUtil.show(context, bean.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    //贝贝站点list
    private void getBeibeiList(final ShopListBean bean) {
        String userId = new LocalStore(context).LocalShared().getString("userid", null);
        OkHttpUtils.post().url(URLConstant.getBeibeiList())
                .addParams("userId", userId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    // A reply that Gson turns into null makes the entity check below throw, which
                    // ends in the parse-error toast.
                    bean1 = new Gson().fromJson(response, ShopListBean.class);
                    // The shared no-data layout shows only when both lists are missing or empty;
                    // in that case success is not checked and the site adapter and rl2 keep their
                    // previous state. For example, two shops and zero sites hide it and show rl2
                    // with tv_no_data1.
                    if ((bean == null || bean.entity == null || bean.entity.isEmpty()) && (bean1.entity == null || bean1.entity.isEmpty())) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                        if (bean1.success) {
                            if (bean1.entity != null && !bean1.entity.isEmpty()) {
                                rl2.setVisibility(View.VISIBLE);
                                shopRV1.setVisibility(View.VISIBLE);
                                tv_no_data1.setVisibility(View.GONE);
                                sampleLayout.setVisibility(View.GONE);
                            } else {
                                rl2.setVisibility(View.VISIBLE);
                                shopRV1.setVisibility(View.GONE);
                                tv_no_data1.setVisibility(View.VISIBLE);
                                sampleLayout.setVisibility(View.GONE);
                            }
                            shopAdapter1.setNewData(bean1.entity);
                        } else {
                            ToastUtil.show(context, bean1.message);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * One adapter class serves both lists, binding each ShopListBean.Shop into item_rv_shop_list.
     */
    class ShopAdapter extends BaseQuickAdapter<ShopListBean.Shop, BaseViewHolder> {

        public ShopAdapter() {
            super(R.layout.item_rv_shop_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopListBean.Shop item) {
            // channelType picks the delete-button label and the two images; only "BEI_BEI" gets
            // the site wording, and a value not listed skips these three settings.
            switch (item.channelType) {
                case "TIAN_MAO":
                    helper.setText(R.id.btn_delete, "删除店铺");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_tmall);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_tmall_bg);
                    break;
                case "TAO_BAO":
                    helper.setText(R.id.btn_delete, "删除店铺");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_tao);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_tao_bg);
                    break;
                case "ALIBABA":
                    helper.setText(R.id.btn_delete, "删除店铺");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_1688);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_1688_bg);
                    break;
                case "JING_DONG":
                    helper.setText(R.id.btn_delete, "删除店铺");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_jd);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_jd_bg);
                    break;
                case "PIN_DUO_DUO":
                    helper.setText(R.id.btn_delete, "删除店铺");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_pdd);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_pdd_bg);
                    break;
                case "BEI_BEI":
                    helper.setText(R.id.btn_delete, "删除站点");
                    helper.setImageResource(R.id.iv_channel, R.mipmap.shop_beibei);
                    helper.setImageResource(R.id.iv_bg, R.mipmap.shop_beibei_bg);
                    break;
            }
            helper.setText(R.id.tv_name, item.name);
            // The second argument of setGone is visibility, so true shows the view: an authorized
            // shop hides tv_expire and shows layout_serving, and any other status does the
            // reverse.
            if ("AUTHED".equals(item.status)) {
                helper.setGone(R.id.tv_expire, false);
                helper.setGone(R.id.layout_serving, true);
                // A positive hitCount switches to the abnormal icon and shows the count through a
                // format string; for example 3 fills the resource's number with 3, while 0 or less
                // shows the normal icon and hides tv_word.
                if (item.hitCount > 0) {
                    helper.setImageResource(R.id.iv_data, R.mipmap.shop_data_abnormal);
                    helper.setGone(R.id.tv_word, true);
                    helper.setText(R.id.tv_word, getString(R.string.shop_data_new_word_num, item.hitCount));
                } else {
                    helper.setImageResource(R.id.iv_data, R.mipmap.shop_data_normal);
                    helper.setGone(R.id.tv_word, false);
                }
                // Only an orderCount of exactly 0 hides tv_order; any other value shows it
                // formatted.
                if (item.orderCount == 0) {
                    helper.setGone(R.id.tv_order, false);
                } else {
                    helper.setGone(R.id.tv_order, true);
                    helper.setText(R.id.tv_order, getString(R.string.shop_data_new_order_num, item.orderCount));
                }
            } else {
                helper.setGone(R.id.tv_expire, true);
                helper.setGone(R.id.layout_serving, false);
            }
            // Registering btn_delete makes its taps reach the fragment's onItemChildClick handlers
            // instead of the row click.
            helper.addOnClickListener(R.id.btn_delete);
        }
    }

    /**
     * Posts the user id and shop id; on success the row at the position captured when delete was
     * confirmed is removed at once, and getShopList then reloads both lists from the server.
     */
    final void deleteShop(String shopId, final int position) {
        String userId = new LocalStore(context).LocalShared().getString("userid", null);
        OkHttpUtils.post().url("https://app.shop-tools.example/webapp/operation/shop/delete")
                .addParams("userId", userId)
                .addParams("shopId", shopId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ObjectBean bean = new Gson().fromJson(response, ObjectBean.class);
                    if (bean.success) {
                        shopAdapter.remove(position);
                        ToastUtil.show(context, "店铺已删除");
                        getShopList();
                    } else {
                        ToastUtil.show(context, bean.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * Posts the site id together with the time string t and its MD5 signature s, built by the
     * caller from the same time value.
     */
    final void delectBeibei(String s, String t, String id, final int position) {
        String userId = new LocalStore(context).LocalShared().getString("userid", null);
        OkHttpUtils.post().url("https://app.shop-tools.example/webapp/op/beibei/site/delete")
                .addParams("userId", userId)
                .addParams("id", id)
                .addParams("t", t)
                .addParams("s", s)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The reply is read with org.json rather than Gson; a missing or non-boolean
                    // "success" throws and shows the parse-error toast.
                    boolean success = new JSONObject(response).getBoolean("success");
                    if (success) {
                        // The row is removed at the captured position right away, and the full
                        // refetch that follows replaces both lists.
                        shopAdapter1.remove(position);
                        ToastUtil.show(context, "站点已删除");
                        getShopList();
                    } else {
                        ToastUtil.show(context, "站点删除失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }


}
