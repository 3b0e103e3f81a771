/*
 * Binds order records into RecyclerView cards, each shown with a course layout or a goods layout
 * chosen by the type of the order's first detail entry. onBindViewHolder picks one status badge
 * from the order state and, for paid orders, from pay type, refund status and order age. It then
 * wires click handlers that open course or goods details, resume payment, cancel the order or look
 * up refund progress. The list is supplied by setArrayCollect and grown by addArrayCollect;
 * handlers read it again by the bound position at click time, and a successful cancel changes an
 * order's state in place and re-binds all rows. Network calls go through OkHttpUtils, and their
 * results surface as toasts or as another Activity being started.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.CheckAgreementActivity;
import com.selrevo.View.Activity.CourseBuyActivity;
import com.selrevo.View.Activity.MyCourseBuyActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.my.ApplyRefundActivity;
import com.selrevo.View.Activity.my.RefundDetailsActivity;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.selrevo.shoppingMall.custom.MarqueeText;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单Adapter
 */
public class MyIndentAdapter extends RecyclerView.Adapter<MyIndentAdapter.ViewHolder> {
    Context context;
    int order;
    int state = -1;
    /**
     * Backing list shared by binding and every click handler. It stays null until setArrayCollect
     * is called, and a successful cancel rewrites an element's state in it.
     */
    List<MyIndentEntity.EntityBean.OrderListBean> orderLists;

    private MyIndentEntity.EntityBean.OrderListBean orderListBean;

    /**
     * The context is used for inflating rows, Glide loads, toasts and startActivity calls, so it
     * must be able to start activities.
     */
    public MyIndentAdapter(Context context, int order) {
        this.context = context;
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Stores the caller's list reference as is, without copying and without notifying, so the
     * caller must trigger a refresh and later edits to that list show up here.
     */
    public void setArrayCollect(List<MyIndentEntity.EntityBean.OrderListBean> orderLists) {
        this.orderLists = orderLists;
    }

    /**
     * Appends each new order onto the current list in order. setArrayCollect must have been called
     * first with a list that accepts add, and the RecyclerView is not notified here.
     */
    public void addArrayCollect(List<MyIndentEntity.EntityBean.OrderListBean> addOrderLists) {
        for (int i = 0; i < addOrderLists.size(); i++) {
            orderLists.add(addOrderLists.get(i));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the order card without a parent; the RecyclerView attaches the returned view
        // itself.
        View view = View.inflate(context, R.layout.item_indent_new, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        //取订单的第一条明细
        final MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean object_order = orderLists.get(position).getTrxorderDetailList().get(0);
        // Only the first detail entry (object_order) decides the layout, image, name and price, so
        // each order must carry at least one detail entry.
        final MyIndentEntity.EntityBean.OrderListBean orderListBean = orderLists.get(position);
        final List<MyIndentEntity.EntityBean.OrderListBean.TeacherListBean> teacher_lists = orderLists.get(position).getTeacherList();
        viewHolder.orderCode.setText(orderLists.get(position).getOrderNo());
        String state_code = orderLists.get(position).getStates();
        // Each case sets all five status badges plus the button row and divider, so a recycled
        // holder ends up with exactly one badge visible for the known states.
        switch (state_code) {
            case "INIT":
                viewHolder.iv_indent_state_unpaid.setVisibility(View.VISIBLE);
                viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                // INIT is the only state that shows the pay and cancel button row.
                viewHolder.lyBtn.setVisibility(View.VISIBLE);
                viewHolder.vIndent.setVisibility(View.VISIBLE);
                break;
            case "SUCCESS":
                // Creation time is parsed from the yyyy-MM-dd HH:mm:ss text into milliseconds so
                // it can be compared with the current time below.
                long createTime = Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss", orderListBean.getCreateTime());
                long nowTime = new Date().getTime();
                Log.d("fjuerfjrefer", nowTime + "----------------------" + createTime);
                // Points-paid orders always get the completed badge and never the refund entry.
                if (orderListBean.getPayType().equals("JIFEN")) {
                    viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                    viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                    viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                    viewHolder.iv_indent_state_complete.setVisibility(View.VISIBLE);
                    viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                    viewHolder.lyBtn.setVisibility(View.GONE);
                    viewHolder.vIndent.setVisibility(View.GONE);
                } else if (orderListBean.getPayType().equals("WEIXIN") || orderListBean.getPayType().equals("WECHAT_PROGRAM")) {
                    // 172800000 ms is 48 hours. An order created 30 hours ago gives 108000000,
                    // which is below the limit, so the refund text appears; at 50 hours
                    // (180000000) it falls through to the completed badge instead.
                    if (orderListBean.getTuikuanStatus() == 0 && (nowTime - createTime) < 172800000) {
                        viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                        viewHolder.tv_indent_state_refund.setVisibility(View.VISIBLE);
                        viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                        viewHolder.lyBtn.setVisibility(View.GONE);
                        viewHolder.vIndent.setVisibility(View.GONE);
                    } else if (orderListBean.getTuikuanStatus() == 2) {

                        // Refund status 2 also shows the refund text, with no age limit, so
                        // tapping it leads to the refund lookup and then the details screen.
                        viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                        viewHolder.tv_indent_state_refund.setVisibility(View.VISIBLE);
                        viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                        viewHolder.lyBtn.setVisibility(View.GONE);
                        viewHolder.vIndent.setVisibility(View.GONE);
                    } else if (orderListBean.getTuikuanStatus() == 3) {

                        // Refund status 3 shows the refunded badge and hides the refund text, so
                        // no further refund lookup is possible from this row.
                        viewHolder.iv_indent_state_refund.setVisibility(View.VISIBLE);
                        viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                        viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                        viewHolder.lyBtn.setVisibility(View.GONE);
                        viewHolder.vIndent.setVisibility(View.GONE);
                    } else {
                        // Any other refund status, or status 0 after the 48-hour window, shows the
                        // completed badge.
                        viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                        viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                        viewHolder.iv_indent_state_complete.setVisibility(View.VISIBLE);
                        viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                        viewHolder.lyBtn.setVisibility(View.GONE);
                        viewHolder.vIndent.setVisibility(View.GONE);
                    }
                }
                break;
            case "CANCEL":
                // A successful cancel sets the state to CANCEL and re-binds, which lands here and
                // hides the button row.
                viewHolder.iv_indent_state_refund.setVisibility(View.GONE);
                viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                viewHolder.iv_indent_state_cancel.setVisibility(View.VISIBLE);
                viewHolder.lyBtn.setVisibility(View.GONE);
                viewHolder.vIndent.setVisibility(View.GONE);
                break;
            //已经退款
            case "REFUND":
                viewHolder.iv_indent_state_refund.setVisibility(View.VISIBLE);
                viewHolder.iv_indent_state_unpaid.setVisibility(View.GONE);
                viewHolder.tv_indent_state_refund.setVisibility(View.GONE);
                viewHolder.iv_indent_state_complete.setVisibility(View.GONE);
                viewHolder.iv_indent_state_cancel.setVisibility(View.GONE);
                viewHolder.lyBtn.setVisibility(View.GONE);
                viewHolder.vIndent.setVisibility(View.GONE);
                break;
        }
        // COURSE and GOOD orders use different bodies in the same card; exactly one of ll_body and
        // cl_body is visible after this block.
        if (object_order.getTrxorderType().equals("COURSE")) {
            viewHolder.ll_body.setVisibility(View.GONE);
            viewHolder.cl_body.setVisibility(View.VISIBLE);
            // The stored image path is relative and is appended to the service base address before
            // loading.
            Glide.with(context).load("https://app.mall-service.example/" + object_order.getCourseImgUrl()).into(viewHolder.indentImage);
            viewHolder.tv_indent_name.setText(object_order.getCourseName());

            // Teacher names are appended after the label with no separator, so teachers A and B
            // give the label followed by AB; an empty or null list clears the text so a recycled
            // row shows no stale name.
            if (teacher_lists != null && teacher_lists.size() > 0) {
                String teacher = "讲师：";
                for (MyIndentEntity.EntityBean.OrderListBean.TeacherListBean teacher_list : teacher_lists) {
                    teacher += teacher_list.getName();
                }
                viewHolder.teacher_name.setText(teacher);
            } else {
                viewHolder.teacher_name.setText("");
            }
            // Only WEIXIN gets the money icon and red price; every other pay type, WECHAT_PROGRAM
            // included, gets the points icon and logo color.
            if (orderListBean.getPayType().equals("WEIXIN")) {
                viewHolder.iconFlag.setImageResource(R.mipmap.icon_dollar);
                viewHolder.indentMoney.setText(object_order.getCurrentPirce());
                viewHolder.indentMoney.setTextColor(context.getResources().getColor(R.color.red_main));
            } else {
                viewHolder.iconFlag.setImageResource(R.mipmap.icon_jifen);
                viewHolder.indentMoney.setText(object_order.getCurrentPirce());
                viewHolder.indentMoney.setTextColor(context.getResources().getColor(R.color.colorLogo));
            }
            viewHolder.indent_time.setText(orderLists.get(position).getCreateTime());
        } else if (object_order.getTrxorderType().equals("GOOD")) {
            // Goods cards show unit price, quantity, creation time, total and remark, each
            // prefixed by its label.
            viewHolder.ll_body.setVisibility(View.VISIBLE);
            viewHolder.cl_body.setVisibility(View.GONE);
            Glide.with(context).load("https://app.mall-service.example/" + object_order.getCourseImgUrl()).into(viewHolder.iv_indentImage);
            viewHolder.ll_tv_indent_name.setText(object_order.getCourseName());
            viewHolder.unit_price.setText("单价：" + object_order.getCurrentPirce() + "元");
            viewHolder.quantity.setText("数量：" + orderListBean.getQuantity());
            viewHolder.time.setText(orderListBean.getCreateTime());
            // The agreement link and icon are toggled together on every bind so recycled rows do
            // not keep them.
            if (orderListBean.isAgreement()) {
                viewHolder.check_agreement.setVisibility(View.VISIBLE);
                viewHolder.agreement.setVisibility(View.VISIBLE);
            } else {
                viewHolder.check_agreement.setVisibility(View.GONE);
                viewHolder.agreement.setVisibility(View.GONE);
            }
            viewHolder.total_amount.setText("总金额：" + orderListBean.getSumMoney() + "元");
            viewHolder.comment.setText("订单备注：" + orderListBean.getRemark());
            // Recolors the remark label prefix so it differs from the remark text that follows.
            changeTextToRed("订单备注：", viewHolder.comment);
        }


        //查看协议
        viewHolder.check_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen with no extras, so it does not depend on which order
                // was tapped.
                Intent intent = new Intent();
                intent.setClass(context, CheckAgreementActivity.class);
                context.startActivity(intent);
            }
        });
        //点击列表进入课程或商品详情
        viewHolder.ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders whose first item name contains 拼团 (group buy) ignore taps on the body.
                if (orderLists.get(position).getTrxorderDetailList().get(0).getCourseName().contains("拼团")) {
                    return;
                } else {
                    int courseId = orderLists.get(position).getTrxorderDetailList().get(0).getCourseId();
                    // isshangcheng 0 routes to the course detail screen and any other value to the
                    // goods detail screen; both require is_avaliable == 1, otherwise a toast
                    // explains the item was removed.
                    if (orderLists.get(position).getIsshangcheng() == 0) {
                        //获取0是课程，1是商品
                        if (orderLists.get(position).getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // The course screen reads the id as a String under linkAddress, while
                            // the goods screen below gets it under goodId.
                            bundle.putString("linkAddress", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "课程已下架或删除");
                        }
                    } else {
                        if (orderLists.get(position).getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, GoodsDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodId", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "此商品已下架或删除");
                        }
                    }
                }
            }
        });
        //点击列表进入课程或商品详情
        viewHolder.cl_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as the goods body listener, attached to the course body so either
                // layout responds to taps.
                if (orderLists.get(position).getTrxorderDetailList().get(0).getCourseName().contains("拼团")) {
                    return;
                } else {
                    int courseId = orderLists.get(position).getTrxorderDetailList().get(0).getCourseId();
                    if (orderLists.get(position).getIsshangcheng() == 0) {
                        //获取0是课程，1是商品
                        if (orderLists.get(position).getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("linkAddress", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "课程已下架或删除");
                        }
                    } else {
                        if (orderLists.get(position).getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, GoodsDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodId", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "此商品已下架或删除");
                        }
                    }
                }
            }
        });


        //去支付按钮跳转到支付页面
        viewHolder.btnPayIndent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the stored user id, falling back to Constant.USER_DEFULT and then to "0"
                // if the stored value is null.
                LocalStore localStore = new LocalStore(context);
                SharedPreferences sharedPreferences__ = localStore.LocalShared();
                String userid_ = sharedPreferences__.getString("userid", Constant.USER_DEFULT);

                String urls = "https://app.mall-service.example/webapp/front/couinfo?";
                if (userid_ == null) {
                    userid_ = "0";
                }
                // Course info request sent before resuming payment; its body is not parsed, and
                // only a successful response moves on to the buy screen. Tagging with the context
                // lets requests for that context be cancelled together.
                OkHttpUtils
                        .get()
                        .url(urls)
                        .addParams("token", URLConstant.getToken())
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("courseId", String.valueOf(orderLists.get(position).getTrxorderDetailList().get(0).getCourseId()))
                        .addParams("userId", userid_)
                        .tag(context)
                        .build()

                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int i) {
                                // A cancelled call is only logged, so leaving the screen does not
                                // produce a network error toast.
                                if (call.isCanceled()) {
                                    Log.e("aaaa", "用户取消了这次请求");
                                } else {
                                    ToastUtil.show(context, "网络连接失败，请稍后再试");
                                }
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                Gson gson = new Gson();
                                try {
                                    // Courses must still be available before reopening the course
                                    // buy screen with type 1, while any other item goes to the
                                    // general buy screen with type 2 and no availability check.
                                    if (orderLists.get(position).getIsshangcheng() == 0) {
                                        //获取0是课程，1是商品
                                        if (orderLists.get(position).getIs_avaliable() == 1) {
                                            buyCourse( 1, orderLists.get(position));
                                        } else {
                                            ToastUtil.show(context, "课程已下架或删除");
                                        }
                                    } else {
                                        buyCourse1(2, orderLists.get(position));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d("rfgkerjgrekmlgklpotg", "" + e.toString());
                                }

                            }
                        });

            }
        });

//                    取消订单
        viewHolder.btnCancelIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the order id to the cancel endpoint; success and failure both show the
                // server's message.
                OkHttpUtils
                        .post()
                        .url("https://app.mall-service.example/webapp/cancleoder?")
                        .addParams("token", URLConstant.getToken())
                        .addParams("tokenTime", URLConstant.getTime())
                        .addParams("orderId", String.valueOf(orderLists.get(position).getOrderId()))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.show(context, "网络连接失败，请稍后再试");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        ToastUtil.show(context, jsonObject.getString("message"));
                                        // Changes the local state instead of reloading, and
                                        // notifyDataSetChanged re-binds every row so this one
                                        // shows the cancelled badge.
                                        orderLists.get(position).setStates("CANCEL");
                                        notifyDataSetChanged();
                                        //发送广播通知购物车取消了订单
                                        Intent receiverIntent = new Intent("android.intent.action.CART_BROADCAST_NEW");
                                        // Local broadcast with a custom action, delivered only
                                        // inside this app to receivers registered for it.
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(receiverIntent);
                                    } else {
                                        ToastUtil.show(context, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A response that is not JSON, or that lacks success or
                                    // message, ends here with a parse-failure toast.
                                    ToastUtil.show(context, "数据解析失败，请稍后再试");
                                }
                            }
                        });
            }
        });
        //查询退款状态，跳到退款申请或者退款详情界面
        viewHolder.tv_indent_state_refund.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Asks the server for this order's current refund status instead of trusting the
                // status captured at bind time.
                OkHttpUtils
                        .post()
                        .url(URLConstant.pointApplyTuiKuan(String.valueOf(orderListBean.getOrderId())))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToastUtil.show(context, "网络连接失败，请稍后再试");
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                // Defaults used when the request reports failure or parsing
                                // throws, so those cases still open the refund details screen with
                                // status 1 and amount 0.
                                int tuikuanStatus = 1;
                                int pressMoney = 0;
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        JSONObject entityObject = jsonObject.getJSONObject("entity");
                                        tuikuanStatus = entityObject.getInt("tuikuanStatus");
                                        pressMoney = entityObject.getInt("pressMoney");
                                    } else {
                                        ToastUtil.show(context, jsonObject.getString("message"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Status 0 means no refund has been requested yet and opens the
                                // refund application with the whole order; any other status opens
                                // the details screen with status, amount and order id.
                                if (tuikuanStatus == 0) {
                                    Intent intent = new Intent(context, ApplyRefundActivity.class);
                                    intent.putExtra("orderListBean", orderListBean);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, RefundDetailsActivity.class);
                                    intent.putExtra("tuikuanStatus", tuikuanStatus);
                                    intent.putExtra("pressMoney", pressMoney);
                                    intent.putExtra("orderId", orderListBean.getOrderId());
                                    context.startActivity(intent);
                                }
                            }
                        });
            }

        });

    }

    /**
     * 购买课程
     */
    private void buyCourse(int courseOrgoods, MyIndentEntity.EntityBean.OrderListBean orderListBean) {
        // Opens the course purchase screen for an existing order, with pay set to 2 and the order
        // passed as a Serializable under order_entity.
        Intent intent = new Intent();
        intent.setClass(context, MyCourseBuyActivity.class);
        Bundle bundle = new Bundle();
        // The points flag is stored as the String true or false here, so the receiving screen has
        // to read it with getString.
        bundle.putString("integral", String.valueOf(orderListBean.isIntegral()));//判断是否积分兑换
        bundle.putInt("courseOrgoods", courseOrgoods);
        bundle.putInt("pay", 2);
        bundle.putSerializable("order_entity", orderListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same extras as buyCourse but targets the general purchase screen and stores the points flag
     * as a boolean, so that screen has to read it with getBoolean.
     */
    private void buyCourse1(int courseOrgoods, MyIndentEntity.EntityBean.OrderListBean orderListBean) {
        Intent intent = new Intent();
        intent.setClass(context, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("integral", orderListBean.isIntegral());//判断是否积分兑换
        bundle.putInt("courseOrgoods", courseOrgoods);
        bundle.putInt("pay", 2);
        bundle.putSerializable("order_entity", orderListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    public int getItemCount() {
        // With no list yet the adapter reports zero rows, so binding never runs before
        // setArrayCollect.
        return (orderLists == null ? 0 : orderLists.size());
    }

    /**
     * Holds every view of the card once so binding does not repeat findViewById; both body layouts
     * live in the same item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderCode;
        ImageView iv_indent_state_unpaid;
        TextView tv_indent_state_refund;
        ImageView iv_indent_state_complete;
        ImageView iv_indent_state_cancel;
        ImageView iv_indent_state_refund;

        /**
         * Views of the goods body, shown when the first detail's type is GOOD.
         */
        LinearLayout ll_body;
        ImageView iv_indentImage;
        TextView ll_tv_indent_name;
        TextView unit_price;
        TextView quantity;
        TextView time;
        TextView check_agreement;
        ImageView agreement;
        TextView total_amount;
        TextView comment;


        /**
         * Views of the course body and the shared footer, shown when the type is COURSE; the
         * button row is used only for unpaid orders.
         */
        ConstraintLayout cl_body;
        ImageView indentImage;
        MarqueeText tv_indent_name;
        TextView teacher_name;
        TextView indentMoney;
        TextView indent_time;
        View vIndent;
        LinearLayout lyBtn;
        ImageView iconFlag;
        TextView btnCancelIndent;
        TextView btnPayIndent;



        public ViewHolder(View view) {
            super(view);
            orderCode = view.findViewById(R.id.tv_indent_code);
            iv_indent_state_unpaid = view.findViewById(R.id.iv_indent_state_unpaid);
            tv_indent_state_refund = view.findViewById(R.id.tv_indent_state_refund);
            iv_indent_state_complete = view.findViewById(R.id.iv_indent_state_complete);
            iv_indent_state_cancel = view.findViewById(R.id.iv_indent_state_cancel);
            iv_indent_state_refund = view.findViewById(R.id.iv_indent_state_refund);
            ll_body = view.findViewById(R.id.ll_body);
            iv_indentImage = view.findViewById(R.id.iv_indentImage);
            ll_tv_indent_name = view.findViewById(R.id.ll_tv_indent_name);
            unit_price = view.findViewById(R.id.unit_price);
            quantity = view.findViewById(R.id.quantity);
            time = view.findViewById(R.id.time);
            check_agreement = view.findViewById(R.id.check_agreement);
            agreement = view.findViewById(R.id.agreement);
            total_amount = view.findViewById(R.id.total_amount);
            comment = view.findViewById(R.id.comment);

            cl_body = view.findViewById(R.id.cl_body);
            indentImage =  view.findViewById(R.id.indentImage);
            tv_indent_name =  view.findViewById(R.id.tv_indent_name);
            teacher_name =  view.findViewById(R.id.teacher_name);
            indentMoney =  view.findViewById(R.id.indentMoney);
            indent_time =  view.findViewById(R.id.indent_time);
            vIndent =  view.findViewById(R.id.v_indent);
            lyBtn = view.findViewById(R.id.ly_btn);
            iconFlag = view.findViewById(R.id.icon_flag);
            btnCancelIndent = view.findViewById(R.id.tv_indent_cancel_btn);
            btnPayIndent =  view.findViewById(R.id.tv_indent_pay_btn);
        }
    }

    /**
     * Colors the first occurrence of changeText within the view's current text with #333333 and
     * leaves the view unchanged when the text does not contain it.
     */
    private void changeTextToRed(String changeText, TextView changeView) {
        String nowString = changeView.getText().toString();
        int editStart = nowString.indexOf(changeText);
        if (editStart != -1) {
            SpannableString spannableString06 = new SpannableString(nowString);
            ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#333333"));
            // For a remark reading 订单备注：abc the label starts at 0 with length 5, so the span
            // covers indexes 0 to 5 and the exclusive flags keep text typed at either edge out of
            // the span.
            spannableString06.setSpan(colorSpan04, editStart, editStart + changeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            changeView.setText(spannableString06);
        }
    }

}
