/*
 * Lets the user sign in with an account name and password, or hand off to a WeChat authorization
 * screen, to fetch a list of service sites, then pick some and submit them. onCreate binds the
 * views with ButterKnife, reads the user id from local storage and, based on the IS_SHOW_LOGIN
 * extra, shows the login form or requests the site list at once. The confirm-login button
 * validates the inputs and calls getAccountLogin, whose response fills zhandianListEntity;
 * disallowed entries are dropped and the rest go to the adapter. Tapping a row toggles its bean's
 * selected flag, and the confirm button gathers the selected site ids and passes them to
 * addZhandian, which closes the screen on success.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.ZhandianListEntity;
import com.selrevo.Entity.ZhandianListEntity.EntityBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 绑定
 */

public class BeibeiLoginActivity extends BaseActivity {
    /**
     * These fields are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.modular_title)
    TextView modularTitleTV;
    @BindView(R.id.tv_weixinshouquan)
    TextView tv_weixinshouquan;
    @BindView(R.id.et_geren)
    EditText et_geren;
    @BindView(R.id.et_mima)
    EditText et_mima;
    @BindView(R.id.iv_querendenglu)
    ImageView iv_querendenglu;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_beibei_queren)
    TextView tv_beibei_queren;

    @BindView(R.id.scrollView_ll1)
    LinearLayout scrollView_ll1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;//没有查询到站点数据

    @Override
    protected String getPageName() {
        return "益商贝贝登录界面";
    }

    /**
     * Holds the last successful site-list response. Its entries carry the selected flags that the
     * rows toggle and the confirm button reads; siteIds is rebuilt from those flags on each
     * confirm tap.
     */
    private ZhandianListEntity zhandianListEntity;
    private List<String> siteIds = new ArrayList<>();
    /**
     * Read once in onCreate and sent with both requests.
     */
    private String currentUserId;

    private RvAdapter rvAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beibei_login;
    }

    /**
     * Intent extra key. true, which is also the default when the extra is absent, shows the
     * account form; false skips the form and requests the site list right away.
     */
    public static final String IS_SHOW_LOGIN = "show_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        //获取ID
        LocalStore ls = new LocalStore(context);
        currentUserId = ls.LocalShared().getString("userid", null);

        //判断显示登录还是显示查看
        boolean isShow = getIntent().getBooleanExtra(IS_SHOW_LOGIN, true);
        // With the flag false, the login request sends whatever the two input fields hold at
        // creation time, before the user has had a chance to type.
        if (isShow) {
            rl1.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            //如果是查看数据，直接调用根据账号密码登录
            getAccountLogin(et_geren.getText().toString(), et_mima.getText().toString());
        }
        modularTitleTV.setText("添加站点");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //微信授权登录监听
        tv_weixinshouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat authorization takes place on a separate screen. This one is finished so
                // that back navigation does not return to it.
                Intent intent = new Intent(BeibeiLoginActivity.this, BeibeiWeixinLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //确认登录监听
        iv_querendenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty account, empty
                // password, account length 5 to 12, password length 6 to 32. Example: account
                // "abcd" passes the empty check but fails the length check with 4 characters, so
                // no request is sent.
                if (TextUtils.isEmpty(et_geren.getText().toString())) {
                    ToastUtil.show(BeibeiLoginActivity.this, "请输入账号");
                } else {
                    if (TextUtils.isEmpty(et_mima.getText().toString())) {
                        ToastUtil.show(BeibeiLoginActivity.this, "请输入密码");
                    } else {
                        if (et_geren.getText().toString().length() < 5 || et_geren.getText().toString().length() > 12) {
                            ToastUtil.show(BeibeiLoginActivity.this, "账号需要5-12位");
                        } else {
                            if (et_mima.getText().toString().length() < 6 || et_mima.getText().toString().length() > 32) {
                                ToastUtil.show(BeibeiLoginActivity.this, "密码需要6-32位");
                            } else {
                                //账号密码登录
                                getAccountLogin(et_geren.getText().toString(), et_mima.getText().toString());
                            }
                        }
                    }
                }
            }
        });
        //适配数据
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled by setNewData after a successful login
        // response.
        rvAdapter = new RvAdapter(R.layout.item_zhandian_list, null);
        recycleview.setAdapter(rvAdapter);

        tv_beibei_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // siteIds is cleared first so repeated taps do not collect duplicate ids. If no
                // entry is selected, a prompt is shown and no request is sent.
                siteIds.clear();
                for (int i = 0; i < zhandianListEntity.getEntity().size(); i++) {
                    EntityBean bean = zhandianListEntity.getEntity().get(i);
                    if (bean.isSelected()) {
                        siteIds.add(zhandianListEntity.getEntity().get(i).getSiteId());
                    }
                }
                if (siteIds.size() == 0) {
                    ToastUtil.show(context, "请选择服务站点");
                    return;
                }
                //在网络请求
                addZhandian(siteIds);
            }
        });
    }


    /**
     * 使用账号和密码登录---返回站点列表
     */
    private void getAccountLogin(String userName, String password) {

        // Sends the user id together with the credentials. On success the form is swapped for the
        // site list; on failure the form comes back with a prompt.
        OkHttpUtils.post().url(URLConstant.getAccountLogin())
                .addParams("userId", currentUserId)
                .addParams("userName", userName)
                .addParams("password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsObject = new JSONObject(response);
                    boolean isSuccess = jsObject.getBoolean("success");
                    if (isSuccess) {
                        rl1.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        zhandianListEntity = gson.fromJson(response, ZhandianListEntity.class);
                        // There are two empty checks: one on the raw list and one after removing
                        // entries whose isAllow is false. A response that holds only disallowed
                        // sites therefore still shows the no-data view.
                        if (zhandianListEntity.getEntity().size() == 0) {
                            scrollView_ll1.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            scrollView_ll1.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            List<EntityBean> listEntity = new ArrayList<>();
                            listEntity = zhandianListEntity.getEntity();
                            // Removing through the iterator lets entries be deleted while the list
                            // is being walked, without a ConcurrentModificationException.
                            Iterator<EntityBean> iterator = listEntity.iterator();
                            while (iterator.hasNext()) {
                                EntityBean entityBean = iterator.next();
                                if (!entityBean.isAllow()) {
                                    iterator.remove();
                                }
                            }

                            if (listEntity.size() == 0) {
                                scrollView_ll1.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            } else {
                                scrollView_ll1.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                rvAdapter.setNewData(listEntity);
                            }
                        }
                    } else {
                        rl1.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        ToastUtil.show(context, "没有站点信息,请检查账户和密码");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * 添加站点
     */
    private void addZhandian(List<String> siteIds) {
        // The site ids go out as one comma-separated parameter; for example, ["12", "34"] becomes
        // "12,34".
        OkHttpUtils.post().url(URLConstant.addZhandian())
                .addParams("userId", currentUserId)
                .addParams("siteIds", TextUtils.join(",", siteIds))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsObject = new JSONObject(response);
                    boolean isSuccess = jsObject.getBoolean("success");
                    if (isSuccess) {
                        ToastUtil.show(context, "添加站点成功");
                        // On success the screen closes and control returns to the previous screen.
                        finish();
                    } else {
                        ToastUtil.show(context, "添加站点失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * 创建带参数的Intent
     *
     * @param context context
     * @param channel 是否显示登录
     * @return Intent
     */
    public static Intent getParamIntent(Context context, boolean channel) {
        // The boolean parameter is the show-login flag stored under IS_SHOW_LOGIN.
        Intent intent = new Intent(context, BeibeiLoginActivity.class);
        intent.putExtra(IS_SHOW_LOGIN, channel);
        return intent;
    }

    class RvAdapter extends BaseQuickAdapter<EntityBean, BaseViewHolder> {
        /**
         * The layoutResId argument is ignored; the superclass always receives item_zhandian_list.
         */
        public RvAdapter(int layoutResId, @Nullable List<EntityBean> data) {
            super(R.layout.item_zhandian_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EntityBean entityBean) {
            TextView tv_opyions = helper.getView(R.id.tv_opyions);
            tv_opyions.setText("站点名称：" + entityBean.getDomain());
            // Expired sites show grey text. Otherwise the text is blue when selected and dark grey
            // when not, and the background follows the selected flag, so a recycled row is
            // restyled from its own bean.
            if (entityBean.isExpired()) {
                //过期
                tv_opyions.setTextColor(Color.parseColor("#999999"));
            } else {
                tv_opyions.setTextColor(Color.parseColor(entityBean.isSelected() ? "#0080cb" : "#333333"));
            }
            LinearLayout ll_opyions = helper.getView(R.id.ll_opyions);
            ll_opyions.setBackgroundResource(entityBean.isSelected() ? R.drawable.solid_select_bg : R.drawable.solid_white_4dp);
            ll_opyions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expired sites cannot be selected. A tap flips the bean's selected flag,
                    // which the confirm button reads later, and restyles this row's views directly
                    // without asking the adapter to rebind.
                    if (entityBean.isExpired()) {
                        ToastUtil.show(BeibeiLoginActivity.this, "站点已过期");
                    } else {
                        entityBean.setSelected(!entityBean.isSelected());
                        if (entityBean.isSelected()) {
                            //选中
                            ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                            tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                        } else {
                            //取消
                            ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                            tv_opyions.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
            });
        }
    }

}
