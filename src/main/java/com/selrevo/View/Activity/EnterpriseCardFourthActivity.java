/*
 * Runs one step of a multi-page enterprise card flow. It loads an enterprise's main and secondary
 * product lists into two RecyclerViews, lets the user add, edit or delete products, and then
 * submits the card. onResume posts the enterprise id to the products endpoint, and the response
 * fills both adapters and sets productNum. That shared count is checked by the next button before
 * getCardSave is posted. The isDemonstrate extra chooses between step mode, with previous, next
 * and cancel controls, and edit mode, where those are hidden and leaving simply closes the page.
 * The inner adapters reach the activity's fields and delete helpers directly, so a deletion
 * updates the shared count and the section containers.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Dialog.DeletePostDiglog;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.Entity.ProductDelectEntity;
import com.selrevo.Entity.SaveCardEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.CompanyProductMoreActivity;
import com.selrevo.local.activity.ShopInfoDetailsActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every bound view field is null until ButterKnife.bind runs in onCreate, so no view may be
 * touched before that call.
 */
public class EnterpriseCardFourthActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.all_column1)
    TextView all_column1;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.tv_pre)
    TextView tv_pre;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_preview)
    TextView tv_preview;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    /**
     * Read from the "userid" preference in onCreate, with "0" when absent. It is parsed with
     * Integer.valueOf for every delete and save request, so a non-numeric stored value throws
     * NumberFormatException at that point.
     */
    private String currentuserid;
    private RvAdapter rvAdapter;
    private RvAdapter1 rvAdapter1;
    /**
     * Enterprise whose products are shown. It comes from the "enterpriseId" extra, is 0 when
     * absent, is sent with every request and is forwarded to every page this one opens.
     */
    private int enterpriseId;
    /**
     * Combined size of both product lists, used to gate submission in the next handler. For
     * example, 2 main products plus 1 secondary product give 3, which lets getCardSave run, while
     * 2 in total only shows a toast.
     */
    private int productNum = 0;
    /**
     * True means step mode: previous, next and cancel are shown and back returns to the third
     * page. False means edit mode, where those controls are hidden and back only closes the page.
     * The value defaults to true when the extra is missing.
     */
    private boolean isDemonstrate = true;
    /**
     * Taken from the "YSH_id" extra, 0 when absent. It is only forwarded to the fifth page when
     * adding or editing a product.
     */
    private int YSH_id;

    @Override
    protected String getPageName() {
        return "企业名片制作第四页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_card_fourth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every listener and visibility change below dereferences bound views, so binding has to
        // come before all of them.
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        currentuserid = localStore.LocalShared().getString("userid", "0");

        //取Intent中的值
        Intent intent = getIntent();
        enterpriseId = intent.getIntExtra("enterpriseId", 0);
        isDemonstrate = intent.getBooleanExtra("isDemonstrate", true);
        YSH_id = intent.getIntExtra("YSH_id", 0);
        // In step mode the cancel, previous and next controls appear and next gets its label. In
        // edit mode all three are GONE, so submitting, cancelling and going to the previous page
        // can't be reached from this page.
        if (isDemonstrate) {
            all_column1.setVisibility(View.VISIBLE);
            tv_next.setVisibility(View.VISIBLE);
            tv_next.setText("下一步");
            tv_pre.setVisibility(View.VISIBLE);
        } else {
            all_column1.setVisibility(View.GONE);
            tv_next.setVisibility(View.GONE);
            tv_pre.setVisibility(View.GONE);
        }
        // In step mode, back reopens the third page with only enterpriseId and then finishes;
        // neither YSH_id nor the mode flag is passed. In edit mode it only finishes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDemonstrate){
                    Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardThirdActivity.class);
                    intent.putExtra("enterpriseId", enterpriseId);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }
        });
        modularTitle.setText("企业名片");
        all_column1.setText("取消");
        // Cancel asks for confirmation first. The negative button has an empty handler, so it only
        // closes the dialog. The positive button finishes this page without opening another.
        all_column1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder().setCancelable(true)
                        .setTitle("温馨提示").setMsg("确定要退出编辑吗？").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                commonlyDialog.show();
            }
        });
        // Adding a product opens the fifth page with enterpriseId and YSH_id but without productId
        // or isEdit. In edit mode it also passes isDemonstrate false so the next page keeps the
        // same mode. This page finishes in both branches.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDemonstrate){
                    Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                    intent.putExtra("enterpriseId", enterpriseId);
                    intent.putExtra("YSH_id", YSH_id);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                    intent.putExtra("enterpriseId",enterpriseId);
                    intent.putExtra("YSH_id", YSH_id);
                    intent.putExtra("isDemonstrate",false);
                    startActivity(intent);
                    finish();
                }
            }
        });
        tv_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous behaves like back in step mode, reopening the third page with only
                // enterpriseId. It is reachable only in step mode, because it is hidden otherwise.
                Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardThirdActivity.class);
                intent.putExtra("enterpriseId", enterpriseId);
                startActivity(intent);
                finish();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is blocked locally until productNum reaches 3. The server can still
                // reject the card with its own codes, which getCardSave handles.
                if (productNum >= 3) {
                    getCardSave(enterpriseId);
                } else {
                    ToastUtil.show(EnterpriseCardFourthActivity.this, "产品服务数量需大于3个");
                }
            }
        });
        tv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens the product list page with isPreview true and does not finish.
                // Returning here therefore resumes this page, and onResume reloads both lists.
                Intent intent = new Intent(EnterpriseCardFourthActivity.this, CompanyProductMoreActivity.class);
                intent.putExtra("shopInfoId", enterpriseId);
                intent.putExtra("isPreview", true);
                startActivity(intent);
            }
        });
        //RecyclerView
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start with null data and are filled only by the load in onResume. They
        // share one row layout, so both convert methods look up the same view ids.
        rvAdapter = new RvAdapter(R.layout.item_products_new, null);
        recycler1.setAdapter(rvAdapter);

        recycler2.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter1 = new RvAdapter1(R.layout.item_products_new, null);
        recycler2.setAdapter(rvAdapter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the page comes back to the foreground.
        // The lists are therefore refetched every time, and server state replaces any earlier
        // local removals.
        company(enterpriseId);
    }

    /**
     * 获取企业的主产品和辅产品
     */
    private void company(int enterpriseId) {
        // Posts the id as a form parameter and parses the body with Gson into CompanyEntity. A
        // body without the expected entity object or either list makes onResponse throw. Request
        // failures are only logged, and the lists keep what they showed.
        OkHttpUtils.post().url(URLConstant.getAllproducts())
                .addParams("id", String.valueOf(enterpriseId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CompanyEntity companyEntity = gson.fromJson(response, CompanyEntity.class);
                        // productNum is the total of both lists and is set here, after each
                        // successful load, and lowered when a row is deleted. If the request fails
                        // it keeps its previous value, which starts at 0. Both lists must be
                        // non-null in the response, because size() is called on each.
                        productNum = companyEntity.getEntity().getMainProductList().size() + companyEntity.getEntity().getOtherProductList().size();
                        // An empty main list hides its container as INVISIBLE, which keeps its
                        // space in the layout, and skips fillData, so the adapter keeps whatever
                        // rows it last held. The secondary list below follows the same rule with
                        // ll2 and fillData1.
                        if (companyEntity.getEntity().getMainProductList().size() != 0) {
                            ll1.setVisibility(View.VISIBLE);
                            fillData(companyEntity);
                        } else {
                            //设置为不可见
                            ll1.setVisibility(View.INVISIBLE);
                        }
                        if (companyEntity.getEntity().getOtherProductList().size() != 0) {
                            ll2.setVisibility(View.VISIBLE);
                            fillData1(companyEntity);
                        } else {
                            ll2.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    //填充数据
    private void fillData(CompanyEntity companyEntity) {
        // setNewData replaces the rows shown. deleteCustomer later edits the list returned by
        // getData rather than refetching.
        List<CompanyEntity.EntityBean.MainProductListBean> mainProductListBeans = companyEntity.getEntity().getMainProductList();
        //recyclerView
        rvAdapter.setNewData(mainProductListBeans);
    }

    //填充数据
    private void fillData1(CompanyEntity companyEntity) {
        List<CompanyEntity.EntityBean.OtherProductListBean> otherProductListBeans = companyEntity.getEntity().getOtherProductList();
        //recyclerView1
        rvAdapter1.setNewData(otherProductListBeans);
    }


    /**
     * 删除主产品
     */
    private void getProductDelect(int enterpriseId, int productId) {
        // Builds a JSON body from the enterprise id, the parsed user id and the product id, and
        // posts it as a string. When success is true, the row is removed locally through
        // deleteCustomer with no reload. When it is false, a failure toast is shown. A body
        // without a boolean success field is only printed through the JSONException, and network
        // errors are only logged.
        ProductDelectEntity productDelectEntity = new ProductDelectEntity(enterpriseId, Integer.valueOf(currentuserid), productId);
        Gson gson = new Gson();
        String data = gson.toJson(productDelectEntity);
        OkHttpUtils
                .postString()
                .url(URLConstant.getProductDelect())
                .content(data)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // Passing the id as text matches the String comparison in
                                // deleteCustomer. For example, productId 42 becomes "42" and is
                                // compared with String.valueOf of each row's id.
                                rvAdapter.deleteCustomer(String.valueOf(productId));
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "删除成功");
                            } else {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * 删除辅产品
     */
    private void getProductDelect1(int enterpriseId, int productId) {
        // Same body and endpoint as getProductDelect. The difference is that a success removes the
        // row from the secondary adapter, which lowers productNum and may hide ll2.
        ProductDelectEntity productDelectEntity = new ProductDelectEntity(enterpriseId, Integer.valueOf(currentuserid), productId);
        Gson gson = new Gson();
        String data = gson.toJson(productDelectEntity);
        OkHttpUtils
                .postString()
                .url(URLConstant.getProductDelect())
                .content(data)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                rvAdapter1.deleteCustomer(String.valueOf(productId));
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "删除成功");
                            } else {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }


    /**
     * 生成名片
     */
    private void getCardSave(int enterpriseId) {
        // Posts the enterprise id and the parsed user id as JSON, then branches on the integer
        // code field of the reply.
        SaveCardEntity saveCardEntity = new SaveCardEntity(enterpriseId, Integer.valueOf(currentuserid));
        Gson gson = new Gson();
        String data = gson.toJson(saveCardEntity);
        OkHttpUtils
                .postString()
                .url(URLConstant.getCardSave())
                .content(data)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the load and delete requests, which only log, this request also
                        // tells the user about a network failure.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        ToastUtil.show(EnterpriseCardFourthActivity.this, "网络连接失败，请稍后重试");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Code 0 means the card was saved. Step mode then opens the shop
                            // details page with isCreate true and the user id as storeUserId; edit
                            // mode shows a toast. Both finish this page. Each listed nonzero code
                            // shows its own message and keeps the page open. Any other code, or a
                            // body without an integer code, gives the user no feedback.
                            if (code == 0) {
                                if (isDemonstrate){
                                    Intent intent = new Intent(EnterpriseCardFourthActivity.this, ShopInfoDetailsActivity.class);
                                    intent.putExtra("shopInfoId", enterpriseId);
                                    intent.putExtra("isCreate", true);
                                    intent.putExtra("storeUserId", Integer.valueOf(currentuserid));
                                    startActivity(intent);
                                    finish();
                                }else {
                                    ToastUtil.show(EnterpriseCardFourthActivity.this, "提交成功");
                                    finish();
                                }

                            } else if (code == 2101) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请填写工商信息");
                            } else if (code == 2110) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请添加产品服务");
                            } else if (code == 2111) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，产品数量不足");
                            } else if (code == 2200) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请填写企业基本信息");
                            } else if (code == 2201) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请填写企业简介");
                            } else if (code == 2202) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请填写位置信息");
                            } else if (code == 2203) {
                                ToastUtil.show(EnterpriseCardFourthActivity.this, "创建失败，请填写联系方式");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }


    /**
     * Adapter for the main product list. As an inner class it reads the activity's isDemonstrate,
     * enterpriseId and YSH_id and calls its delete helper, so every row acts on the enterprise
     * this page was opened for.
     */
    class RvAdapter extends BaseQuickAdapter<CompanyEntity.EntityBean.MainProductListBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.MainProductListBean item) {
            //产品图片
            CustomRoundAngleImageView iv_icon = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);

            // A non-empty path containing "https" is loaded as it is. Any other non-empty path is
            // treated as relative and prefixed with the fixed base address. An empty or null path
            // is passed unchanged with the same placeholder resource.
            if (!TextUtils.isEmpty(item.getProductImgPath())) {
                if (item.getProductImgPath().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, iv_icon);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.cardmaker.example/" + item.getProductImgPath(), R.drawable.placeholder, iv_icon);

                }
            } else {
                MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, iv_icon);
            }
            //产品名称
            //内容放在后面
            if (item.getShopProductName().length() <= 9) {
                helper.setText(R.id.content1, item.getShopProductName());
            } else {
                if (item.getShopProductName().length() > 9) {
                    String result = item.getShopProductName().replaceAll("^(.{9})", "$1\n");
                    helper.setText(R.id.content1, result);
                }
            }

            //产品规格
            TextView content2 = (TextView) helper.getView(R.id.content2);
            // An empty or null spec hides the line as INVISIBLE rather than GONE, so the row keeps
            // the same height.
            if (!TextUtils.isEmpty(item.getProductSpec())) {
                content2.setVisibility(View.VISIBLE);
                content2.setText("规格：" + item.getProductSpec());
            } else {
                content2.setVisibility(View.INVISIBLE);
            }

            //产品价格
            TextView content3 = (TextView) helper.getView(R.id.content3);
            // The price gets at least one integer digit and exactly two decimals, so 3 shows as
            // 3.00 and 12.5 as 12.50. DecimalFormat rounds half-even, so 0.125 shows as 0.12. A
            // null price hides the line as INVISIBLE.
            if (item.getShopProductPrice() != null) {
                DecimalFormat df = new DecimalFormat("######0.00");
                content3.setVisibility(View.VISIBLE);
                content3.setText("价格：" + df.format(item.getShopProductPrice()));
            } else {
                content3.setVisibility(View.INVISIBLE);
            }

            // The divider is hidden only on the row at the last index. With 3 rows, positions 0
            // and 1 show it and position 2 does not.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }


            TextView ask_buy = (TextView) helper.getView(R.id.ask_buy);
            TextView tv_delect = (TextView) helper.getView(R.id.tv_delect);
            // Editing opens the fifth page with this row's productId, isEdit true and YSH_id. In
            // edit mode it also passes isDemonstrate false. This page finishes either way.
            ask_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDemonstrate){
                        Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                        intent.putExtra("enterpriseId", enterpriseId);
                        intent.putExtra("productId", item.getShopProductId());
                        intent.putExtra("isEdit", true);
                        intent.putExtra("YSH_id", YSH_id);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                        intent.putExtra("enterpriseId", enterpriseId);
                        intent.putExtra("productId", item.getShopProductId());
                        intent.putExtra("isDemonstrate",false);
                        intent.putExtra("isEdit", true);
                        intent.putExtra("YSH_id", YSH_id);
                        startActivity(intent);
                        finish();
                    }

                }
            });
            // Deletion asks for confirmation first. Only the positive button sends the request,
            // using the product id of the item captured when this row was bound.
            tv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除主产品
                    DeletePostDiglog deletePostDiglog = new DeletePostDiglog(EnterpriseCardFourthActivity.this).builder()
                            .setCancelable(true)
                            .setMsg("确认删除该产品吗？").setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getProductDelect(enterpriseId, item.getShopProductId());
                                }
                            });
                    deletePostDiglog.show();

                }
            });
        }

        /**
         * Removes the first row whose product id, as text, equals customer_id, lowers the shared
         * productNum and notifies the removed position; an id with no match changes nothing. The
         * do/while body runs once, because the break after the for loop always ends it. Removing
         * the last row sets ll1 to GONE, which collapses its space, unlike the INVISIBLE used
         * after a load.
         */
        private void deleteCustomer(String customer_id) {
            do {
                List<CompanyEntity.EntityBean.MainProductListBean> data = getData();
                for (int i = 0; i < data.size(); i++) {
                    if (customer_id.equals(String.valueOf(data.get(i).getShopProductId()))) {
                        data.remove(i);
                        productNum--;
                        // The notification comes after the list removal, so the RecyclerView's
                        // item count matches the list by the time it reacts.
                        rvAdapter.notifyItemRemoved(i);
                        if (data.size() == 0) {
                            ll1.setVisibility(View.GONE);
                        } else {
                            ll1.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                break;
            }
            while (true);
        }
    }

    /**
     * Adapter for the secondary product list. It binds rows the same way as RvAdapter but calls a
     * different delete helper, hides a different container and passes fewer extras when editing.
     */
    class RvAdapter1 extends BaseQuickAdapter<CompanyEntity.EntityBean.OtherProductListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CompanyEntity.EntityBean.OtherProductListBean item) {
            //产品图片
            CustomRoundAngleImageView iv_icon = (CustomRoundAngleImageView) helper.getView(R.id.service_pic);

            // Uses the same image rule as the main list: a full https path is loaded directly, any
            // other non-empty path gets the base prefix, and an empty path is passed through with
            // the placeholder.
            if (!TextUtils.isEmpty(item.getProductImgPath())) {
                if (item.getProductImgPath().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, iv_icon);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.cardmaker.example/" + item.getProductImgPath(), R.drawable.placeholder, iv_icon);

                }
            } else {
                MyGlideImageLoader.getInstance().displayImage(item.getProductImgPath(), R.drawable.placeholder, iv_icon);
            }

            //产品名称
            //内容放在后面
            if (item.getShopProductName().length() <= 9) {
                helper.setText(R.id.content1, item.getShopProductName());
            } else {
                if (item.getShopProductName().length() > 9) {
                    String result = item.getShopProductName().replaceAll("^(.{9})", "$1\n");
                    helper.setText(R.id.content1, result);
                }
            }


            //产品规格
            TextView content2 = (TextView) helper.getView(R.id.content2);
            if (!TextUtils.isEmpty(item.getProductSpec())) {
                content2.setVisibility(View.VISIBLE);
                content2.setText("规格：" + item.getProductSpec());
            } else {
                content2.setVisibility(View.INVISIBLE);
            }

            //产品价格
            TextView content3 = (TextView) helper.getView(R.id.content3);
            // Formatting matches the main list, so 7.1 shows as 7.10, and a null price hides the
            // line.
            if (item.getShopProductPrice() != null) {
                DecimalFormat df = new DecimalFormat("######0.00");
                content3.setVisibility(View.VISIBLE);
                content3.setText("价格：" + df.format(item.getShopProductPrice()));
            } else {
                content3.setVisibility(View.INVISIBLE);
            }

            if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }


            TextView ask_buy = (TextView) helper.getView(R.id.ask_buy);
            TextView tv_delect = (TextView) helper.getView(R.id.tv_delect);
            ask_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing opens the fifth page with productId and isEdit true, plus
                    // isDemonstrate false in edit mode. YSH_id is not included here, unlike in the
                    // main list, and this page finishes in both branches.
                    if (isDemonstrate){
                        Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                        intent.putExtra("enterpriseId", enterpriseId);
                        intent.putExtra("productId", item.getShopProductId());
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(EnterpriseCardFourthActivity.this, EnterpriseCardFifthActivity.class);
                        intent.putExtra("enterpriseId", enterpriseId);
                        intent.putExtra("productId", item.getShopProductId());
                        intent.putExtra("isDemonstrate",false);
                        intent.putExtra("isEdit", true);
                        startActivity(intent);
                        finish();
                    }

                }
            });

            // Confirmation works as in the main list but calls getProductDelect1, so a success
            // removes the row from this adapter.
            tv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除辅产品
                    DeletePostDiglog deletePostDiglog1 = new DeletePostDiglog(EnterpriseCardFourthActivity.this).builder()
                            .setCancelable(true)
                            .setMsg("确认删除该产品吗？").setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getProductDelect1(enterpriseId, item.getShopProductId());
                                }
                            });
                    deletePostDiglog1.show();
                }
            });
        }

        /**
         * Same single-match removal as RvAdapter.deleteCustomer, applied to the secondary list and
         * its ll2 container. productNum is shared, so a deletion from either list lowers the same
         * count.
         */
        private void deleteCustomer(String customer_id) {
            do {
                List<CompanyEntity.EntityBean.OtherProductListBean> data = getData();
                for (int i = 0; i < data.size(); i++) {
                    if (customer_id.equals(String.valueOf(data.get(i).getShopProductId()))) {
                        data.remove(i);
                        productNum--;
                        rvAdapter1.notifyItemRemoved(i);
                        if (data.size() == 0) {
                            ll2.setVisibility(View.GONE);
                        } else {
                            ll2.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
                break;
            }
            while (true);
        }
    }
}
