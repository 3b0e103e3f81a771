/*
 * Lets a signed-in user attach service sites that the server finds through a WeChat identity. The
 * user id and unionid saved in local storage are read in onCreate. The main button either queries
 * sites at once with the saved unionid, or clears the login flag, sends a WeChat authorization
 * request and closes. When the activity resumes with an intent whose "from" extra is 100 and that
 * carries "wxuser_info" JSON, the unionid inside it drives getWeixinLogin, which swaps the header
 * for the site list and shows only the sites the server allows. Selection lives on the entity
 * beans, and the confirm action gathers their site ids and posts them through addZhandian.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BeibeiWeixinLoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout iv_back;
    @BindView(R.id.modular_title)
    TextView modularTitleTV;
    @BindView(R.id.fl_1688)
    FrameLayout fl_1688;
    @BindView(R.id.btn_1688)
    Button btn_1688;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.scrollView_ll1)
    LinearLayout scrollView_ll1;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tv_beibei_queren)
    TextView tv_beibei_queren;


    /**
     * Read once in onCreate and sent as userId with both requests; it is null when no user id was
     * saved.
     */
    private String currentUserId;
    /**
     * A null value sends the main button down the WeChat authorization path. onResume reads its
     * unionid into a local variable, so this field is never updated.
     */
    private String unionid;
    /**
     * Holds the parsed site response; the confirm handler scans its entity list for selected
     * beans, so it is only set once a successful response arrives.
     */
    private ZhandianListEntity zhandianListEntity;
    /**
     * Reused buffer that is cleared on every confirm before it is refilled, so repeated taps do
     * not pile up duplicate ids.
     */
    private List<String> siteIds = new ArrayList<>();
    /**
     * Starts with no data and is filled through setNewData when a site response arrives.
     */
    private RvAdapter rvAdapter;

    @Override
    protected String getPageName() {
        return "益商贝贝登录界面";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beibei_weixin_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before any annotated view field is touched below; until then those fields
        // are null.
        ButterKnife.bind(this);

        // getString with a null default yields null when the key is absent, so either value may be
        // null here.
        currentUserId = new LocalStore(context).LocalShared().getString("userid", null);
        unionid = new LocalStore(context).LocalShared().getString("unionid", null);

        modularTitleTV.setText("添加站点");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_1688.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A saved unionid skips WeChat authorization and queries sites directly.
                if (unionid != null) {
                    getWeixinLogin(unionid);
                } else {
                    // Before handing off to WeChat, the IS_LOGIN preferences are wiped and isLogin
                    // is set false. commit writes synchronously, so the change is stored before
                    // the activity finishes.
                    SharedPreferences sp = getSharedPreferences("IS_LOGIN", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.clear();
                    edit.putBoolean("isLogin", false);
                    edit.commit();

                    final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                    // Without the WeChat app the request cannot be sent, so a toast is shown and
                    // the screen stays open.
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The app id is registered before sendReq. The snsapi_userinfo scope asks for
                    // profile access, and the state string comes back unchanged in the
                    // authorization response.
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "yishanghorse";
                    api.sendReq(req);
                    // The activity finishes right after sending, so this instance never waits for
                    // the authorization result.
                    finish();
                }
            }
        });

        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this screen with BeibeiLoginActivity, opened with show_login set to
                // true.
                Intent intent = new Intent(BeibeiWeixinLoginActivity.this, BeibeiLoginActivity.class);
                intent.putExtra("show_login", true);
                startActivity(intent);
                finish();
            }
        });

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // RvAdapter ignores the layout argument and always passes item_zhandian_list to its
        // superclass.
        rvAdapter = new RvAdapter(R.layout.item_zhandian_list, null);
        recycleview.setAdapter(rvAdapter);

        tv_beibei_queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection is read from the beans' flags rather than from row views, so rows
                // scrolled off-screen still count.
                siteIds.clear();
                for (int i = 0; i < zhandianListEntity.getEntity().size(); i++) {
                    if (zhandianListEntity.getEntity().get(i).isSelected()){
                        siteIds.add(zhandianListEntity.getEntity().get(i).getSiteId());
                    }
                }
                // With nothing selected, a toast is shown and no request is sent.
                if (siteIds.size() == 0){
                    ToastUtil.show(context,"请选择服务站点");
                    return;
                }
                addZhandian(siteIds);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the launching intent, and this check runs on every resume, so the same
        // wxuser_info triggers a new site query each time the screen returns to the foreground.
        Intent intent = getIntent();
        int from = intent.getIntExtra("from", 0);
        // The default is 0 when the extra is absent, so only an explicit 100 triggers the lookup.
        if (from == 100) {
            String wxuser_info = intent.getStringExtra("wxuser_info");
            if (wxuser_info != null && !wxuser_info.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(wxuser_info);
                    // getString throws JSONException when "unionid" is missing; the exception is
                    // only logged, and the screen stays unchanged.
                    String unionid = jsonObject.getString("unionid");
                    getWeixinLogin(unionid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据微信获取站点
     *
     * @param unionid
     */
    private void getWeixinLogin(String unionid) {
        OkHttpUtils.post().url(URLConstant.getWeixinLogin()).addParams("userId", currentUserId).addParams("unionId", unionid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when "success" is absent; the catch below turns that into
                    // the parse-error toast.
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        // On success the header is hidden and the scroll area is shown even if the
                        // list ends up empty; the empty case shows rl_no_data inside it instead.
                        rl1.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);

                        Gson gson = new Gson();
                        zhandianListEntity = gson.fromJson(response, ZhandianListEntity.class);
                        if (zhandianListEntity.getEntity().size() != 0) {
                            scrollView_ll1.setVisibility(View.VISIBLE);
                            rl_no_data.setVisibility(View.GONE);
                            List<ZhandianListEntity.EntityBean> entityBeanList = new ArrayList<>();
                            entityBeanList = zhandianListEntity.getEntity();
                            // Removal goes through the iterator because calling list.remove inside
                            // a for-each loop would throw ConcurrentModificationException. For
                            // example, three sites with one not allowed leave two rows, and three
                            // sites that are all disallowed fall through to the no-data view.
                            for(Iterator<ZhandianListEntity.EntityBean> it = entityBeanList.iterator(); it.hasNext();){
                                ZhandianListEntity.EntityBean entity = it.next();
                                if(!entity.isAllow()){
                                    it.remove();
                                }
                            }
                            if (entityBeanList.size() == 0){
                                scrollView_ll1.setVisibility(View.GONE);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }else {
                                scrollView_ll1.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                // setNewData replaces whatever the adapter showed before with the
                                // filtered list.
                                rvAdapter.setNewData(entityBeanList);
                            }
                        } else {
                            scrollView_ll1.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A false success flag restores the header and hides the list area.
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
     * @param siteIds
     */
    private void addZhandian(List<String> siteIds) {
        // Site ids are sent as one comma-joined parameter; for example, ids 12 and 35 become
        // "12,35".
        OkHttpUtils.post().url(URLConstant.addZhandian()).addParams("userId", currentUserId).addParams("siteIds", TextUtils.join(",", siteIds)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success){
                        ToastUtil.show(context,"添加站点成功");
                        // The screen closes only on success; on failure it stays open so the
                        // selection can be sent again.
                        finish();
                    }else {
                        ToastUtil.show(context,"添加站点失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * Renders one selectable row per site; its layoutResId parameter is unused.
     */
    class RvAdapter extends BaseQuickAdapter<ZhandianListEntity.EntityBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List<ZhandianListEntity.EntityBean> data) {
            super(R.layout.item_zhandian_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhandianListEntity.EntityBean item) {
            TextView tv_opyions = helper.getView(R.id.tv_opyions);
            tv_opyions.setText("站点名称：" + item.getDomain());

            LinearLayout ll_opyions = helper.getView(R.id.ll_opyions);
            // Style is reapplied from the bean on every bind because a recycled row view still
            // carries the previous row's colors and background.
            tv_opyions.setTextColor(Color.parseColor(item.isSelected() ? "#0080cb" : "#333333"));
            ll_opyions.setBackgroundResource(item.isSelected() ? R.drawable.solid_select_bg : R.drawable.solid_white_4dp);
            // A new listener is set on each bind, capturing this row's item and views.
            ll_opyions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An expired site shows a toast and keeps its current selection state.
                    if (item.isExpired()) {
                        ToastUtil.show(BeibeiWeixinLoginActivity.this, "站点已过期");
                    } else {
                        // The flag is flipped on the bean and the row is restyled directly,
                        // without notifying the adapter.
                        item.setSelected(!item.isSelected());
                        if (item.isSelected()) {
                            ll_opyions.setBackgroundResource(R.drawable.solid_select_bg);
                            tv_opyions.setTextColor(Color.parseColor("#0080cb"));
                        } else {
                            ll_opyions.setBackgroundResource(R.drawable.solid_white_4dp);
                            tv_opyions.setTextColor(Color.parseColor("#333333"));
                        }
                    }
                }
            });
        }
    }
}
