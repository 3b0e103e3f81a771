/*
 * Publishing form for a company quotation or purchase entry: contentType picks the labels, the
 * required-field messages, and whether the number field is sent as price or quantity. Chosen
 * images are uploaded as soon as they are picked, and urlList keeps their returned addresses in
 * grid order, holding null until each upload ends. On every resume company() reloads YSH_id and
 * then getVip() chooses one of three notification layouts. release() checks the required fields
 * and pending uploads, posts the JSON body, and opens the detail page of the new entry.
 */
package com.selrevo.View.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyNewDialog111;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.local.activity.YiShangNumberActivity;
import com.selrevo.local.activity.addimages.GlideEngine;
import com.selrevo.local.activity.addimages.adapter.GridImageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业报价单（QUOTATION）、采购单（PURCHASE）发布页面：货品、规格、单价或数量、电话、城市和图片。
 * 通知选项与发布企业动态相同：会员可一键通知客户（pushToWx），企业有益商号时可通知益商号成员（pushToOrg）。
 */
public class EnterpriseDynamicQuotationActivity extends BaseActivity {

    /**
     * cb_protocol is the checkable box behind pushToWx; cb_protocol1 is shown disabled in its
     * place for non-members.
     */
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.cb_protocol1)
    CheckBox cb_protocol1;
    /**
     * cb_protocol2 is the checkable box behind pushToOrg; cb_protocol3 is shown disabled in its
     * place when there is no org or no membership.
     */
    @BindView(R.id.cb_protocol2)
    CheckBox cb_protocol2;
    @BindView(R.id.cb_protocol3)
    CheckBox cb_protocol3;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv_yijiantongzhi_huiyuan)
    ImageView iv_yijiantongzhi_huiyuan;
    @BindView(R.id.tv_kaitong_vip)
    TextView tv_kaitong_vip;
    @BindView(R.id.tv_kaitong_ysh)
    TextView tv_kaitong_ysh;
    @BindView(R.id.tv_tongzhi)
    TextView tv_tongzhi;
    @BindView(R.id.tv_tongzhiyonghu)
    TextView tv_tongzhiyonghu;

    /**
     * Defaults to "0" when nothing is stored; parsed to an int in the release body.
     */
    private String mUserId;
    private int mCompanyId;
    /**
     * 0 means the company has no org; it is first taken from the intent and then replaced by every
     * company() response.
     */
    private int YSH_id;
    /**
     * Only the exact string "PURCHASE" selects purchase behaviour; any other value, including
     * null, is handled as a quotation.
     */
    private String contentType;
    private String companyName;
    private EditText et_name, et_specification, et_number, et_mobile, et_city;
    /**
     * Holds the selected LocalMedia list; uploadImage compares its data by identity to tell
     * whether the selection was replaced during an upload.
     */
    private GridImageAdapter mAdapter;
    //已上传图片的地址，与网格按位置对应，未上传完的位置为 null
    private List<String> urlList = new ArrayList<>();
    /**
     * Listens for grid deletions so urlList stays aligned with the pictures still shown.
     */
    private BroadcastReceiver mDeleteReceiver;

    @Override
    protected String getPageName() {
        // The same title extra is also shown in the bus_name header.
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_dynamic_quotation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mUserId = new LocalStore(this).LocalShared().getString("userid", "0");
        Intent intent = getIntent();
        // Read with the key constant from CompanyReleaseActivity, which is also used when opening
        // YiShangNumberActivity.
        mCompanyId = intent.getIntExtra(CompanyReleaseActivity.EXTRA_COMPANY_ID, 0);
        // company() 在每次 onResume 时刷新 YSH_id
        YSH_id = intent.getIntExtra("YSH_id", 0);
        contentType = intent.getStringExtra("contentType");
        companyName = intent.getStringExtra("companyName");

        ((TextView) findViewById(R.id.bus_name)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_company_name)).setText(companyName);
        et_name = findViewById(R.id.et_name);
        et_specification = findViewById(R.id.et_specification);
        et_number = findViewById(R.id.et_number);
        et_mobile = findViewById(R.id.et_mobile);
        et_city = findViewById(R.id.et_city);
        // 与列表的栏目名一致：报价单填单价，采购单填数量
        TextView tv1 = findViewById(R.id.tv1);
        TextView tv3 = findViewById(R.id.tv3);
        if ("PURCHASE".equals(contentType)) {
            tv1.setText("采购货品");
            tv3.setText("采购数量");
        } else {
            tv1.setText("货品名称");
            tv3.setText("采购单价");
        }

        findViewById(R.id.left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.sendApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // release() runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    release();
                }
            }
        });

        RecyclerView recycler = findViewById(R.id.recycler);
        // Images are shown four per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Opens the gallery for images only, up to 9, with the current grid data
                // preselected, so each result is the full selection and not just the new picks.
                PictureSelector.create(EnterpriseDynamicQuotationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9)
                        .selectionMode(2)
                        .selectionData(mAdapter.getData())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // 每次返回的是全部已选图片，全部重新上传
                                mAdapter.setList(result);
                                mAdapter.notifyDataSetChanged();
                                // One null slot per picture keeps index i in urlList matched to
                                // result position i; with 3 pictures the list is [null, null,
                                // null] until each upload fills its own slot, in whatever order
                                // responses arrive.
                                urlList.clear();
                                for (int i = 0; i < result.size(); i++) {
                                    urlList.add(null);
                                    uploadImage(result, i);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        recycler.setAdapter(mAdapter);
        mDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing index gives -1 and out-of-range values are ignored; only urlList is
                // changed here.
                int index = intent.getIntExtra("index", -1);
                if (index >= 0 && index < urlList.size()) {
                    urlList.remove(index);
                }
            }
        };
        // The action string must match the one sent when a picture is deleted, or urlList would
        // keep the deleted address.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteReceiver, new IntentFilter("android.intent.action.PHOTO_VIDEO_DELECT"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从会员或益商号页面返回时刷新 YSH_id 和通知选项
        company(mCompanyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
    }

    /**
     * 上传第 position 张图片，返回的 entity 第一项的 url 即图片地址
     */
    private void uploadImage(final List<LocalMedia> mediaList, final int position) {
        // The LocalMedia object is kept instead of the index because deletions can shift positions
        // while the upload is running.
        final LocalMedia media = mediaList.get(position);
        File file = new File(media.getRealPath());
        OkHttpUtils.post().url(URLConstant.releasePost_pic())
                .addFile("imgFile", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "图片上传失败==" + e);
                // A failed upload leaves its slot null, so release() keeps refusing with the
                // uploading toast until the pictures are chosen again.
                ToastUtil.show(context, "图片上传失败，请重新选择图片");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The address is the "url" of the first element of the entity array.
                    String url = new JSONObject(response).getJSONArray("entity").getJSONObject(0).getString("url");
                    // 上传期间列表已被换掉或删掉该图时不再记录
                    int index = mediaList.indexOf(media);
                    // The identity check drops results for a list that was replaced; indexOf finds
                    // the current position, so an upload started at index 2 is stored at index 1
                    // if the picture at 0 was deleted meanwhile.
                    if (mAdapter.getData() == mediaList && index >= 0 && index < urlList.size()) {
                        urlList.set(index, url);
                        mAdapter.upLoad(1, index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "图片上传失败，请重新选择图片");
                }
            }
        });
    }

    /**
     * 校验后发布，成功后打开详情页，返回时回到该企业的列表
     */
    private void release() {
        String name = et_name.getText().toString().trim();
        String number = et_number.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        // Name, number and mobile are required after trimming; specification and city may be
        // empty.
        if (name.length() == 0) {
            ToastUtil.show(context, "请输入" + ("PURCHASE".equals(contentType) ? "采购货品" : "货品名称"));
            return;
        }
        if (number.length() == 0) {
            ToastUtil.show(context, "请输入" + ("PURCHASE".equals(contentType) ? "采购数量" : "采购单价"));
            return;
        }
        if (mobile.length() == 0) {
            ToastUtil.show(context, "请输入联系电话");
            return;
        }
        // Any null slot means an upload has not finished or has failed, so nothing is posted.
        if (urlList.contains(null)) {
            ToastUtil.show(context, "图片正在上传中，请稍后...");
            return;
        }
        JSONObject data = new JSONObject();
        try {
            JSONArray imgList = new JSONArray();
            // Images are sent as {"url": ...} objects in grid order.
            for (String url : urlList) {
                imgList.put(new JSONObject().put("url", url));
            }
            data.put("companyId", mCompanyId);
            data.put("userId", Integer.valueOf(mUserId));
            data.put("contentType", contentType);
            data.put("name", name);
            data.put("specification", et_specification.getText().toString().trim());
            // The number field goes under "quantity" for purchases and "price" for quotations,
            // always as the trimmed text.
            data.put("PURCHASE".equals(contentType) ? "quantity" : "price", number);
            data.put("mobile", mobile);
            data.put("city", et_city.getText().toString().trim());
            data.put("imgList", imgList);
            // 只有可见的复选框能勾选：非会员、无益商号时换成了禁用的 cb_protocol1、cb_protocol3
            data.put("pushToWx", cb_protocol.getVisibility() == View.VISIBLE && cb_protocol.isChecked());
            data.put("pushToOrg", cb_protocol2.getVisibility() == View.VISIBLE && cb_protocol2.isChecked());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted as a raw JSON string; the response must carry a boolean "success".
        OkHttpUtils.postString().url(URLConstant.getOfferProcurementRelease()).content(data.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        ToastUtil.show(context, "发布成功");
                        // entity 为新发布的报价单/采购单 id；back_judge "1" 使详情页返回时打开该企业的列表
                        Intent intent = new Intent(context, QuotationDetailActivity.class);
                        // optInt gives 0 when entity is missing or not a number.
                        intent.putExtra("id", jsonObject.optInt("entity"));
                        intent.putExtra("contentType", contentType);
                        intent.putExtra("userId", mUserId);
                        intent.putExtra("back_judge", "1");
                        intent.putExtra("YSH_id", YSH_id);
                        intent.putExtra("shopInfoId", mCompanyId);
                        intent.putExtra("companyName", companyName);
                        startActivity(intent);
                        // Finishing here means leaving the detail page does not return to this
                        // form.
                        finish();
                    } else {
                        // The server's message is shown as is, and may be empty.
                        ToastUtil.show(context, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * 三种通知布局：会员且有益商号、会员无益商号、非会员（与发布企业动态相同）
     */
    public void getVip() {
        // POST with benefit set to "false"; a false "success" leaves the current layout unchanged.
        OkHttpUtils.post().url(URLConstant.getVip()).addParams("benefit", "false").addParams("userId", mUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("VipCheck", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("success")) {
                        return;
                    }
                    boolean vip = jsonObject.getJSONObject("entity").getBoolean("vip");
                    if (vip) {
                        cb_protocol.setVisibility(View.VISIBLE);
                        cb_protocol1.setVisibility(View.GONE);
                        tv_tongzhiyonghu.setTextColor(Color.parseColor("#333333"));
                        tv_kaitong_vip.setVisibility(View.VISIBLE);
                        tv_kaitong_vip.setText("每位访客仅可接收一次通知");
                        // getVip runs on every resume, so a click listener set by an earlier
                        // non-member layout is cleared here.
                        tv_kaitong_vip.setOnClickListener(null);
                        tv_kaitong_vip.setTextColor(Color.parseColor("#666666"));
                        iv_yijiantongzhi_huiyuan.setVisibility(View.VISIBLE);
                        // The dialog's value listener is empty; only its positive button acts,
                        // opening YiShangNumberActivity with the company id, isMy true and the
                        // current YSH_id.
                        iv_yijiantongzhi_huiyuan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new CommonlyNewDialog111(EnterpriseDynamicQuotationActivity.this, new CommonlyNewDialog111.OnOKListener() {
                                    @Override
                                    public void getDialogValue(String str, String str1) {
                                    }
                                }).builder()
                                        .setCancelable(true)
                                        .setMsg("通知所有客户")
                                        .setPositiveButton(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(EnterpriseDynamicQuotationActivity.this, YiShangNumberActivity.class);
                                                intent.putExtra(CompanyReleaseActivity.EXTRA_COMPANY_ID, mCompanyId);
                                                intent.putExtra("isMy", true);
                                                intent.putExtra("YSH_id", YSH_id);
                                                startActivity(intent);
                                            }
                                        }).show();
                            }
                        });
                        // Within the member layout, a non-zero YSH_id enables the org notice;
                        // otherwise lockYsh() swaps in the disabled box.
                        if (YSH_id != 0) {
                            cb_protocol2.setVisibility(View.VISIBLE);
                            cb_protocol3.setVisibility(View.GONE);
                            tv_tongzhi.setTextColor(Color.parseColor("#333333"));
                            tv_kaitong_ysh.setVisibility(View.VISIBLE);
                            tv_kaitong_ysh.setText("益商号全部成员均会接收该内容");
                            tv_kaitong_ysh.setOnClickListener(null);
                            tv_kaitong_ysh.setTextColor(Color.parseColor("#666666"));
                        } else {
                            lockYsh();
                        }
                    } else {
                        // Non-members get the disabled cb_protocol1, a link to MyVipActivity, and
                        // the org option locked whatever YSH_id holds.
                        cb_protocol1.setEnabled(false);
                        cb_protocol.setVisibility(View.GONE);
                        cb_protocol1.setVisibility(View.VISIBLE);
                        tv_tongzhiyonghu.setTextColor(Color.parseColor("#666666"));
                        tv_kaitong_vip.setVisibility(View.VISIBLE);
                        tv_kaitong_vip.setText("开通会员解锁该功能>");
                        tv_kaitong_vip.setTextColor(Color.parseColor("#0080cb"));
                        tv_kaitong_vip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(EnterpriseDynamicQuotationActivity.this, MyVipActivity.class));
                            }
                        });
                        iv_yijiantongzhi_huiyuan.setVisibility(View.GONE);
                        lockYsh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 没有益商号：换成禁用的 cb_protocol3，并提示开通益商号
     */
    private void lockYsh() {
        // Shown for non-members and for members without an org; the link opens
        // YiShangNumberActivity without the YSH_id extra.
        cb_protocol3.setEnabled(false);
        cb_protocol2.setVisibility(View.GONE);
        cb_protocol3.setVisibility(View.VISIBLE);
        tv_tongzhi.setTextColor(Color.parseColor("#666666"));
        tv_kaitong_ysh.setVisibility(View.VISIBLE);
        tv_kaitong_ysh.setText("开通益商号解锁该功能>");
        tv_kaitong_ysh.setTextColor(Color.parseColor("#0080cb"));
        tv_kaitong_ysh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseDynamicQuotationActivity.this, YiShangNumberActivity.class);
                intent.putExtra(CompanyReleaseActivity.EXTRA_COMPANY_ID, mCompanyId);
                intent.putExtra("isMy", true);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求该商家信息：企业的益商号（org）id 存入 YSH_id，再刷新通知选项
     */
    private void company(int shopInfoId) {
        // GET with userId; only the org entry of the response is read here.
        OkHttpUtils.get().url(URLConstant.company(shopInfoId)).addParams("userId", mUserId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject entity = new JSONObject(response).getJSONObject("entity");
                    // isNull is true for both a missing key and a JSON null, and in either case
                    // YSH_id becomes 0.
                    YSH_id = entity.isNull("org") ? 0 : entity.getJSONObject("org").getInt("id");
                    // getVip starts only after YSH_id is updated, so the layout reads the fresh
                    // value; if this response fails to parse, getVip is not called and the
                    // previous layout stays.
                    getVip();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
