/*
 * RecyclerView adapter listing consultation questions. Each row shows the first sender's avatar
 * and name, the time, a message preview, the order number and the price. setHjquestionList
 * replaces the list and addHjquestionList appends to it, and each is followed by a full refresh.
 * Binding also wires two actions per row. One is a refund confirmation dialog that calls a web
 * endpoint and opens TuikuanActivity on success. The other is a tap on the row body that opens
 * ExpertChatActivity with the question's ids.
 */
package com.selrevo.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.View.Activity.my.TuikuanActivity;
import com.selrevo.customView.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertMyConsultAdapter extends RecyclerView.Adapter<ExpertMyConsultAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until setHjquestionList is called. getItemCount treats null as empty.
     */
    private List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> hjquestionList;

    /**
     * Keeps the caller's list object. Later appends write into it, so it must support add.
     */
    public void setHjquestionList(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> hjquestionList) {
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * When the argument is non-empty, setHjquestionList must have supplied a list first. A null or
     * empty argument adds nothing but still refreshes.
     */
    public void addHjquestionList(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public ExpertMyConsultAdapter(Context context) {

        this.context = context;

    }

    @NonNull
    @Override
    public ExpertMyConsultAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout_ attributes on the XML root view are not
        // applied.
        View view = View.inflate(context, R.layout.item_expertmyconsult, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExpertMyConsultAdapter.ViewHolder holder, final int position) {

        final ExpertMyCourseEntity.EntityBean.HjquestionListBean bean = hjquestionList.get(position);
        // Only the first row hides vPadd. Holders are recycled, so both branches are needed to
        // undo an earlier bind.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);

        } else {
            holder.vPadd.setVisibility(View.VISIBLE);

        }
        if (bean.getIsover() == 4) {
            holder.vMess.setVisibility(View.GONE);
        } else {
            holder.vMess.setVisibility(View.VISIBLE);
        }
        holder.vMess.setVisibility(View.GONE);
        // An empty or missing sender list throws here. The throw is caught so the rest of the row
        // still binds, with the default avatar and an empty name.
        try {
            MyGlideImageLoader.getInstance().displayImage("https://app.service.example/" + bean.getEdusenduserlist().get(0).getPicImg(), R.mipmap.blue_logo, holder.cvImg);
            holder.tvTeacherName.setText(bean.getEdusenduserlist().get(0).getShowName());

        } catch (Exception e) {
            e.printStackTrace();
            holder.cvImg.setImageResource(R.mipmap.blue_logo);
            holder.tvTeacherName.setText("");
        }
        holder.tvTime.setText(bean.getCreattime());
        String message = VaryData(bean);
        holder.tvMattercontent.setText(message);
        // getOrder() is dereferenced directly, so each bean needs an order.
        holder.tvDingdanhao.setText(bean.getOrder().getOrderNo());
        holder.tvJiage.setText(String.valueOf(bean.getQprice()));
        // A fresh builder per bind captures this row's bean, so the refund acts on the order shown
        // in the row even after the holder is reused.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退款提醒");
        builder.setMessage("您确定要退款吗?");

        // The negative button carries the confirm label, so confirmation arrives here. The
        // positive button, labelled cancel, has no listener and only dismisses the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Requests type 2 for this row's order id. The response is read as JSON with a
                // boolean success field.
                OkHttpUtils.get().url("https://app.service.example/webapp/updateOrderTuikuanStatus?orderid=" + bean.getOrderid() + "&type=" + 2).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // entity is read as a string and parsed again, which accepts a
                                // nested JSON object. Its orderId, not the row's, goes to
                                // TuikuanActivity together with state 2. A missing key or
                                // malformed JSON is caught and printed, and no activity opens.
                                String entity = jsonObject.getString("entity");
                                JSONObject object = new JSONObject(entity);
                                int orderid = object.getInt("orderId");
                                Intent intent = new Intent(context, TuikuanActivity.class);
                                intent.putExtra("orderId", orderid);
                                intent.putExtra("state", 2);
                                context.startActivity(intent);
                            } else {
                                ToastUtil.show(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        builder.setPositiveButton("取消", null);
        holder.ivTuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.show();
            }
        });
        holder.llyConsultExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ExpertChatActivity.class);

                intent.putExtra("orderId", bean.getOrderid());
                // The chat target is the first sender's user name. Without a sender the tap does
                // nothing.
                if (bean.getEdusenduserlist() == null || bean.getEdusenduserlist().isEmpty()) {
                    return;
                }
                intent.putExtra("targetId", bean.getEdusenduserlist().get(0).getUserName());
                intent.putExtra("name", bean.getEdusenduserlist().get(0).getShowName());
                // isconsultover carries the raw isover code, and come is always 1 from this
                // screen.
                intent.putExtra("isconsultover", bean.getIsover());
                intent.putExtra("come", 1);
                intent.putExtra("qid", bean.getId());
                intent.putExtra("saveuid", bean.getSaveuserid());
                intent.putExtra("senduid", bean.getSenduserid());

                context.startActivity(intent);
            }
        });
    }

    /**
     * Flattens line breaks into spaces for the preview, so "a\nb" becomes "a b". A null message
     * passes through, and the TextView shows it as empty.
     */
    private String VaryData(ExpertMyCourseEntity.EntityBean.HjquestionListBean bean) {

        String message = bean.getNowMessage();
        if (message != null) {
            if (message.contains("\n")) {
                Log.i("ContainerLayout", "onBindViewHolder: ");


                message = message.replaceAll("\n", " ");

            }
            Log.i("ContainerLayout", "onBindViewHolder: ");

        }
        return message;
    }

    private void getmyUnreadCount(final ViewHolder holder, String targetid) {
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, targetid, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer > 0) {
                    holder.vMess.setVisibility(View.VISIBLE);
                } else {
                    holder.vMess.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    @Override
    public int getItemCount() {
        if (hjquestionList == null) {
            return 0;
        }
        return hjquestionList.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView through the matching
     * ViewHolder_ViewBinding class. A missing view therefore fails when the holder is created, not
     * when it is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tuikuan)
        ImageView ivTuikuan;
        @BindView(R.id.tv_dingdanhao)
        TextView tvDingdanhao;
        @BindView(R.id.tv_jiage)
        TextView tvJiage;
        @BindView(R.id.v_padd)
        View vPadd;
        @BindView(R.id.cv_img)
        CircleImageView cvImg;
        @BindView(R.id.v_mess)
        View vMess;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_messcount)
        TextView tvMesscount;
        @BindView(R.id.lly_messcount)
        LinearLayout llyMesscount;
        @BindView(R.id.tv_mattercontent)
        TextView tvMattercontent;
        @BindView(R.id.lly_consult_expert)
        LinearLayout llyConsultExpert;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
