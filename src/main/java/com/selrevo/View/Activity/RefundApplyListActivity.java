/*
 * Shows a paged list of refund applications, fetched by POST through OkHttpUtils and parsed with
 * Gson into RefundApplyListBean. Whether the stored user name equals MyConfig.IM_CAIWU_USERNAME
 * sets the request's type parameter (1 or 0), the item layouts the inner adapter registers and the
 * item type given to each order. Scrolling to the end raises currentPage and sets requestType to
 * more, so fillData appends rather than replaces, and a failed page request rolls the page back.
 * For that user, each pending row has agree and refuse buttons that open a confirmation dialog,
 * post the decision and then update the row's status in place.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Dialog.CommonlyDialog;
import com.selrevo.Entity.RefundApplyListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list comes back as one page per request, and each request goes through getTuiKuanApplyList.
 */
public class RefundApplyListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.tuiKuanAppleRv)
    RecyclerView tuiKuanAppleRv;
    //缓存UserID
    private SharedPreferences sharedPreferences;
    /**
     * Read from the stored "userid" key, defaulting to "0". It is sent with the list request and
     * with the agree request.
     */
    private String currentuserid;
    /**
     * Read from the "UserName" key, defaulting to "0". JudgeIdentity compares it to decide the
     * finance flag.
     */
    private String currentuserName;
    //是否为财务
    private boolean isCaiwu;

    private Unbinder bind;
    /**
     * Spinner shown only while an agree or refuse request is running, and dismissed in both of its
     * callbacks.
     */
    private KProgressHUD hud_dialog;

    /**
     * Created in initView. The network callbacks use it to replace or append data and to drive the
     * load-more footer.
     */
    private TuiKuanMultiLayoutAdapter tuiKuanMultiLayoutAdapter;

    @Override
    protected String getPageName() {
        return "申请退款";
    }

    @Override
    public int getLayoutId() {
        return R.layout.refund_apply_list_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView sets the title and the RecyclerView.
        bind = ButterKnife.bind(this);

        // initData has to run before initView because the adapter constructor reads isCaiwu. The
        // list request it starts is handled in callbacks that use the adapter created in initView.
        initData();
        initData();
        initView();
        event();
    }

    private void initView() {
        modularTitle.setText("申请退款");
        // Starts with no data, which BaseQuickAdapter treats as an empty list. The first response
        // fills it through setNewData.
        tuiKuanMultiLayoutAdapter = new TuiKuanMultiLayoutAdapter(null);
        tuiKuanAppleRv.setLayoutManager(new LinearLayoutManager(context));
        tuiKuanAppleRv.setAdapter(tuiKuanMultiLayoutAdapter);
    }

    private void initData() {
        hud_dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // With nothing stored, both the id and the name fall back to "0".
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");


        // Must be set before the request, since getTuiKuanApplyList picks its type parameter from
        // this flag.
        isCaiwu = JudgeIdentity();
        getTuiKuanApplyList();
    }

    /**
     * requestType tells fillData whether a response replaces the list (normal) or extends it
     * (more).
     */
    private final int normal = 101;
    private final int more = 102;
    int requestType = normal;

    /**
     * Pages are numbered from 1, with 10 orders per request.
     */
    private int currentPage = 1;
    private int pageSize = 10;


    private void event() {

        // Called by the adapter when the list is scrolled to its end. The page is raised before
        // the request, so scrolling from page 1 asks for page 2.
        tuiKuanMultiLayoutAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                currentPage++;
                requestType = more;
                getTuiKuanApplyList();
            }
        }, tuiKuanAppleRv);
    }

    /**
     * 判断是否为财务
     *
     * @return true是财务，false不是
     */
    private boolean JudgeIdentity() {
        boolean aBoolean = false;
        if (currentuserName.equals(MyConfig.IM_CAIWU_USERNAME)) {
            aBoolean = true;
        }
        return aBoolean;
    }

    /**
     * 申请的退款列表
     */
    private void getTuiKuanApplyList() {

        // Finance user sends 1, anyone else 0. The same page and size values are used for both
        // kinds of user.
        int type = 0;
        if (isCaiwu) {
            type = 1;
        } else {
            type = 0;
        }
        OkHttpUtils.post()
                .url(URLConstant.tuiKuanApplyList(type, currentPage, pageSize, currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a load-more request rolls the page back, so the next scroll asks
                        // for the same page again. For example, a failed page 3 sets currentPage
                        // back to 2, and the following scroll requests 3 once more.
                        if (requestType == more) {
                            currentPage--;
                            tuiKuanMultiLayoutAdapter.loadMoreFail();
                        }
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If "success" is missing or not a boolean, getBoolean throws
                            // JSONException, which the catch below handles like a parse failure.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                RefundApplyListBean refundApplyListBean = gson.fromJson(response, RefundApplyListBean.class);
                                fillData(refundApplyListBean);
                            } else {
                                // An unsuccessful reply is treated as having no more data.
                                // loadMoreEnd stops further load-more calls and shows the end
                                // footer.
                                tuiKuanMultiLayoutAdapter.loadMoreEnd();
                                ToastUtil.show(context, "暂无退款消息");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The page is rolled back only for load-more, but loadMoreFail is
                            // called in both cases so the footer offers a retry.
                            if (requestType == more) {
                                currentPage--;
                            }
                            tuiKuanMultiLayoutAdapter.loadMoreFail();
                            ToastUtil.show(context, "数据加载失败，请稍后再试");
                        }
                    }
                });
    }

    /**
     * 填充数据
     *
     * @param refundApplyListBean
     */
    private void fillData(RefundApplyListBean refundApplyListBean) {


        // An empty order list counts as the end of the data rather than as an error.
        if (refundApplyListBean != null && !refundApplyListBean.getEntity().getOrderList().isEmpty()) {

            List<RefundApplyListBean.EntityBean.OrderListBean> orderList = refundApplyListBean.getEntity().getOrderList();

            for (RefundApplyListBean.EntityBean.OrderListBean orderListBean : orderList) {

                int tuikuanStatus = orderListBean.getTuikuanStatus();

                // For the finance user every order gets 1002, the only type that user's adapter
                // registers. The buttons for each status are chosen later in convert.
                if (isCaiwu) {
                    orderListBean.setItemType(1002);
                } else {
                    //非财务
                    if (tuikuanStatus == 0) {
                        orderListBean.setItemType(1000);
                    } else {
                        switch (tuikuanStatus) {
                            case 2:
                                //申请退款
                                orderListBean.setItemType(1002);
                                break;
                            case 3:
                                //已同意退款
                                orderListBean.setItemType(1003);
                                break;
                            case 4:
                                //已拒绝退款
                                orderListBean.setItemType(1004);
                                break;
                        }
                    }
                }
            }

            // The first load uses normal and replaces the list. After a scroll sets more, each
            // later page is appended; for example, page 2's ten orders follow page 1's ten.
            switch (requestType) {
                case normal:
                    tuiKuanMultiLayoutAdapter.setNewData(orderList);
                    break;
                case more:
                    tuiKuanMultiLayoutAdapter.addData(orderList);
                    break;
            }

            // Completing the load lets the adapter fire onLoadMoreRequested again on the next
            // scroll to the end.
            tuiKuanMultiLayoutAdapter.loadMoreComplete();
        } else {
            tuiKuanMultiLayoutAdapter.loadMoreEnd();
        }
    }


    /**
     * 同意退款
     *
     * @param orderid 订单ID
     */
    private void agreeTuiKuan(int orderid, String userid, String TuiKuanReason, RefundApplyListBean.EntityBean.OrderListBean orderListBean) {
        // The spinner blocks the screen until either callback dismisses it.
        hud_dialog.show();
        OkHttpUtils.post()
                .url(URLConstant.agreeTuiKuanAppl(orderid, userid, TuiKuanReason))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hud_dialog.dismiss();
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hud_dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                // Only the local status changes, to 3. The item type is kept, so a
                                // finance row keeps its layout, and convert hides the buttons and
                                // shows alreadyAgree.
                                orderListBean.setTuikuanStatus(3);
                                tuiKuanMultiLayoutAdapter.notifyDataSetChanged();
                            } else {
                                // When the server rejects the request, its own "message" text is
                                // shown and the row is left unchanged.
                                ToastUtil.show(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(context, "操作失败，请稍后再试");
                        }
                    }
                });
    }


    /**
     * 拒绝退款
     *
     * @param orderid 订单ID
     */
    private void refuseTuiKuan(int orderid, RefundApplyListBean.EntityBean.OrderListBean orderListBean) {
        hud_dialog.show();
        OkHttpUtils.post()
                .url(URLConstant.refuseTuiKuanAppl(orderid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                        hud_dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hud_dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                // Status 4 makes convert hide both buttons and show alreadyRefuse
                                // on the same row.
                                orderListBean.setTuikuanStatus(4);
                                tuiKuanMultiLayoutAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(context, "操作失败，请稍后再试");
                        }
                    }
                });
    }


    /**
     * 退款 拒绝或同意  dialog
     *
     * @param msg
     * @param state 1同意 2拒绝
     */
    private void tuiKuanRefuseAgreeDialog(String msg, final int state, final RefundApplyListBean.EntityBean.OrderListBean orderListBean) {
        // The negative listener does nothing itself. Only the positive one starts a request,
        // chosen by state.
        CommonlyDialog commonlyDialog = new CommonlyDialog(context).builder()
                .setCancelable(true)
                .setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 1 agrees, sending the order id, the current user id and the
                        // order's refund reason. State 2 refuses, sending the order id only.
                        if (state == 1) {
                            agreeTuiKuan(orderListBean.getOrderId(), currentuserid, orderListBean.getRefundReason(), orderListBean);
                        } else if (state == 2) {
                            refuseTuiKuan(orderListBean.getOrderId(), orderListBean);
                        }
                    }
                });
        commonlyDialog.show();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, and it simply closes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Maps each order's item type to a layout and binds it. Which types are registered is fixed at
     * construction from isCaiwu, so the flag must be known before the adapter is created.
     */
    public class TuiKuanMultiLayoutAdapter extends BaseMultiItemQuickAdapter<RefundApplyListBean.EntityBean.OrderListBean, BaseViewHolder> {

        public TuiKuanMultiLayoutAdapter(@Nullable List<RefundApplyListBean.EntityBean.OrderListBean> data) {
            super(data);

            // The finance user gets a single layout for type 1002. Other users get one layout per
            // status group.
            if (isCaiwu) {
                addItemType(1002, R.layout.item_chat_tuikuan_remind_caiwu);
            } else {
                addItemType(1000, R.layout.empty_data_layout_new);
                addItemType(1002, R.layout.item_chat_tuikuan_remind_user_ing);
                addItemType(1003, R.layout.item_chat_tuikuan_remind_user_success);
                addItemType(1004, R.layout.item_chat_tuikuan_remind_user_fail);
            }

        }

        @Override
        protected void convert(BaseViewHolder helper, RefundApplyListBean.EntityBean.OrderListBean item) {

            // Type 1000 rows use the empty-data layout and bind nothing.
            switch (helper.getItemViewType()) {
                case 1000:
                    break;
                case 1001:
                    break;
                case 1002: {

                    // Each order is shown through its first detail line, so it needs at least one
                    // entry in getTrxorderDetailList.
                    helper.setText(R.id.tv_goods_name, item.getTrxorderDetailList().get(0).getCourseName());
                    // Concatenating with an empty string turns the sum into text for setText.
                    helper.setText(R.id.tv_goods_price, item.getSumMoney() + "");
                    View conLl = helper.getView(R.id.conLl);
                    ImageView goods_pic = helper.getView(R.id.tv_chat_goods_pic);

                    MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getTrxorderDetailList().get(0).getCourseImgUrl(), R.mipmap.blue_logo, goods_pic);

                    // The extra fields, the urge marker and the buttons exist only in the finance
                    // layout, so they are bound only in this branch.
                    if (isCaiwu) {
                        // An isUrge of 1 shows the hurry-up marker and 0 hides it.
                        if (item.getIsUrge() == 0) {
                            helper.setVisible(R.id.hurryUpImg, false);
                        } else if (item.getIsUrge() == 1) {
                            helper.setVisible(R.id.hurryUpImg, true);
                        }
                        helper.setText(R.id.danjia, "单        价:" + item.getTrxorderDetailList().get(0).getCurrentPirce());
                        helper.setText(R.id.shuliang, "数        量:" + item.getQuantity());
                        if (item.getRemark() == null) {
                            helper.setText(R.id.beizhu, "订单备注:");
                        } else {
                            helper.setText(R.id.beizhu, "订单备注:" + item.getRemark());
                        }
                        helper.setText(R.id.companyName, "公司名称:" + item.getSchool());
                        helper.setText(R.id.orderNum, "订  单  号:" + item.getOrderNo());
                        helper.setText(R.id.bindingSales, "绑定销售:" + item.getBindSalesman());
                        helper.setText(R.id.TuiKuanReason, "退款原因:" + item.getRefundReason());
                        helper.setText(R.id.downOrderTime, "下单时间:" + item.getCreateTime());
                        helper.setText(R.id.TuiKuanExplain, "退款说明:" + item.getRefundExplain());

                        MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getTrxorderDetailList().get(0).getCourseImgUrl(), R.mipmap.blue_logo, goods_pic);

                        final View refuseBt = helper.getView(R.id.refuse);
                        final View agreeBt = helper.getView(R.id.agree);

                        // Status 2 (pending) shows both buttons. Statuses 0, 3 and 4 hide them,
                        // and 3 and 4 show alreadyAgree or alreadyRefuse instead. Each case sets
                        // all four views because rows are reused for other orders.
                        int tuikuanStatus = item.getTuikuanStatus();
                        switch (tuikuanStatus) {
                            case 2:
                                helper.setVisible(R.id.refuse, true);
                                helper.setVisible(R.id.agree, true);
                                helper.setVisible(R.id.alreadyAgree, false);
                                helper.setVisible(R.id.alreadyRefuse, false);
                                break;
                            case 0:
                                helper.setVisible(R.id.refuse, false);
                                agreeBt.setVisibility(View.GONE);
                                helper.setVisible(R.id.alreadyAgree, false);
                                helper.setVisible(R.id.alreadyRefuse, false);
                                break;
                            case 3:
                                helper.setVisible(R.id.refuse, false);
                                agreeBt.setVisibility(View.GONE);
                                helper.setVisible(R.id.alreadyAgree, true);
                                helper.setVisible(R.id.alreadyRefuse, false);
                                break;
                            case 4:
                                helper.setVisible(R.id.refuse, false);
                                agreeBt.setVisibility(View.GONE);
                                helper.setVisible(R.id.alreadyAgree, false);
                                helper.setVisible(R.id.alreadyRefuse, true);
                                break;
                        }


                        // Listeners are set again on every bind so that they act on the order
                        // currently shown in this row.
                        helper.getView(R.id.refuse).setOnClickListener(new View.OnClickListener() {
                            // 拒绝退款
                            @Override
                            public void onClick(View v) {
                                //  1 同意 2拒绝
                                tuiKuanRefuseAgreeDialog("确定【拒绝】退款?", 2, item);
                            }
                        });
                        // 同意退款
                        helper.getView(R.id.agree).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //  1 同意 2拒绝
                                tuiKuanRefuseAgreeDialog("确定【同意】退款?", 1, item);
                            }
                        });

                    }
                    // Used for both finance and user rows of type 1002. Tapping opens the goods
                    // details for the first detail line's course id, passed as a string.
                    conLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("goodId", "" + item.getTrxorderDetailList().get(0).getCourseId());
                            context.startActivity(intent);
                        }
                    });
                }


                break;
                // Agreed and refused rows share the same binding. The outcome is shown by the
                // different layouts registered for 1003 and 1004.
                case 1003:
                case 1004:
                    helper.setText(R.id.tv_goods_name, item.getTrxorderDetailList().get(0).getCourseName());
                    helper.setText(R.id.tv_goods_price, item.getSumMoney() + "");
                    View conLl = helper.getView(R.id.conLl);
                    ImageView goods_pic = helper.getView(R.id.tv_chat_goods_pic);

                    MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + item.getTrxorderDetailList().get(0).getCourseImgUrl(), R.mipmap.blue_logo, goods_pic);

                    conLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("goodId", "" + item.getTrxorderDetailList().get(0).getCourseId());
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        bind.unbind();  //解绑
    }
}
