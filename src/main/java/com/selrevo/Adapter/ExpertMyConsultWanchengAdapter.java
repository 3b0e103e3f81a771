/*
 * Shows question orders in a RecyclerView, one row per HjquestionListBean, with the first sender's
 * avatar and name, a one-line message summary, the order number, the creation time and the price.
 * The list is supplied by setHjquestionList and extended by addHjquestionList, and getItemCount
 * reports zero until a list is set. Binding wires two taps per row: shanchu opens a confirm dialog
 * that sends a delete request and removes the row on success, and llyConsultExpert opens
 * ExpertChatActivity with the order's ids. getmyUnreadCount and getHistoryMessage query
 * RongIMClient asynchronously and write into a holder from their callbacks.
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

import com.bumptech.glide.Glide;
import com.selrevo.Entity.ExpertMyCourseEntity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.customView.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertMyConsultWanchengAdapter extends RecyclerView.Adapter<ExpertMyConsultWanchengAdapter.ViewHolder> {

    /**
     * Shared by binding, the delete callback and addHjquestionList, and held by reference, so
     * removals made here also change the list the caller passed in.
     */
    private List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> hjquestionList;

    /**
     * Replaces the whole list and redraws every row; passing null empties the view because
     * getItemCount treats null as zero.
     */
    public void setHjquestionList(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> hjquestionList) {

        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends items one at a time to the current list, so setHjquestionList must have supplied a
     * non-null, modifiable list first; a null or empty argument adds nothing but still triggers a
     * full redraw.
     */
    public void addHjquestionList(List<ExpertMyCourseEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Used for inflating rows, Glide loading, the delete dialog, toasts and starting the chat
     * activity, so it has to be able to show dialogs and launch activities.
     */
    private Context context;

    public ExpertMyConsultWanchengAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is a fresh inflation of item_expertmyconsultwancheng; viewType is ignored, so
        // all rows share one layout.
        View view = View.inflate(context, R.layout.item_expertmyconsultwancheng, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the current list directly, so it must be below getItemCount.
        ExpertMyCourseEntity.EntityBean.HjquestionListBean hjquestionListBean = hjquestionList.get(position);
        // Both branches set the visibility because a recycled holder keeps whatever an earlier row
        // left; here only row 0 hides vPadd.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }
        if (hjquestionListBean.getIsover() == 4) {
            holder.vMess.setVisibility(View.GONE);
        } else {
            holder.vMess.setVisibility(View.VISIBLE);
        }
        holder.vMess.setVisibility(View.GONE);

        try {
            // If edusenduserlist is null or empty the exception is caught and logged, and the
            // avatar and name are reset to their defaults.
            Glide.with(context).load("https://app-host.example/" + hjquestionListBean.getEdusenduserlist().get(0).getPicImg()).into(holder.cvImg);
            holder.tvTeacherName.setText(hjquestionListBean.getEdusenduserlist().get(0).getShowName());
        } catch (Exception e) {
            e.printStackTrace();
            holder.cvImg.setImageResource(R.mipmap.blue_logo);
            holder.tvTeacherName.setText("");
        }


        String message = VaryData(hjquestionListBean);
        holder.tvMattercontent.setText(message);
        // These lines run outside the try above, so an exception from getOrder or the other
        // getters is not caught here.
        holder.tvDingdanhao.setText(hjquestionListBean.getOrder().getOrderNo());
        holder.tvTime.setText(hjquestionListBean.getCreattime());
        holder.tvJiage.setText(String.valueOf(hjquestionListBean.getQprice()));
        //AlertDialog提示弹框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您确定要删除吗?");
        // The button labelled 确定 (confirm) carries the deletion logic, while 取消 (cancel) has no
        // listener and only dismisses the dialog.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request carries only getOrderid; a network failure reaches onError and
                // leaves the row in place.
                OkHttpUtils.get().url("https://app-host.example//webapp/deleteOrder?orderId=" + hjquestionListBean.getOrderid())
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when success is missing or not a
                            // boolean, and the catch below absorbs it, so a malformed reply
                            // removes nothing.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // 列表可能已变动，按当前位置删除
                                int index = hjquestionList.indexOf(hjquestionListBean);
                                if (index >= 0) {
                                    hjquestionList.remove(index);
                                    // notifyItemRemoved animates the removal, and
                                    // notifyItemChanged then rebinds the row that moved into
                                    // index, so its vPadd visibility matches its new position; for
                                    // example, a row that moves to 0 hides vPadd.
                                    notifyItemRemoved(index);
                                    notifyItemChanged(index);
                                }
                            } else {
                                // Otherwise a toast reports 订单删除失败 (order deletion failed).
                                ToastUtil.show(context, "订单删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        builder.setPositiveButton("取消", null);
        // Tapping shanchu only shows the prepared dialog; nothing is sent until the confirm button
        // is pressed.
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.show();
            }
        });

        holder.llyConsultExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拉起单聊
                Intent intent = new Intent(context, ExpertChatActivity.class);
                // come is always 1 from this adapter; the chat partner is the first user in
                // edusenduserlist. Without one the tap does nothing.
                if (hjquestionListBean.getEdusenduserlist() == null || hjquestionListBean.getEdusenduserlist().isEmpty()) {
                    return;
                }
                // Extras handed to ExpertChatActivity: targetId and name come from the first
                // edusenduserlist user, and isconsultover passes getIsover unchanged.
                intent.putExtra("orderId", hjquestionListBean.getOrderid());
                intent.putExtra("targetId", hjquestionListBean.getEdusenduserlist().get(0).getUserName());
                intent.putExtra("name", hjquestionListBean.getEdusenduserlist().get(0).getShowName());
                intent.putExtra("isconsultover", hjquestionListBean.getIsover());
                intent.putExtra("come", 1);
                intent.putExtra("qid", hjquestionListBean.getId());
                intent.putExtra("saveuid", hjquestionListBean.getSaveuserid());
                intent.putExtra("senduid", hjquestionListBean.getSenduserid());
                context.startActivity(intent);
            }
        });


    }

    /**
     * Returns getNowMessage with every newline replaced by a space, so "line1\nline2" becomes
     * "line1 line2"; a null message is returned as null. Both log calls write the same fixed text
     * and do not affect the result.
     */
    private String VaryData(ExpertMyCourseEntity.EntityBean.HjquestionListBean hjquestionListBean) {
        String message = hjquestionListBean.getNowMessage();
        if (message != null) {
            if (message.contains("\n")) {
                Log.i("ContainerLayout", "onBindViewHolder: ");
                message = message.replaceAll("\n", " ");
            }
            Log.i("ContainerLayout", "onBindViewHolder: ");
        }

        return message;
    }

    /**
     * Asks RongIMClient for the unread count of the private conversation with targetid. When the
     * answer arrives, after binding has returned, it shows vMess for a count above zero and hides
     * it otherwise; an error leaves vMess as it was.
     */
    private void getmyUnreadCount(ViewHolder holder, String targetid) {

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

    private void getHistoryMessage(ViewHolder holder, ExpertMyCourseEntity.EntityBean.HjquestionListBean hjquestionListBean) {
        // Requests the history of the private conversation with the first edusenduserlist user and
        // uses only the first returned message; the call throws before any request is made if that
        // list is null or empty.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, hjquestionListBean.getEdusenduserlist().get(0).getUserName(), System.currentTimeMillis(), 1, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null) {
                    if (messages.size() >= 1) {
                        //将时间戳转成日期字符串
                        String tt = timestampToDate(messages.get(0).getSentTime(), "yy-MM-dd");
                        String s = timestampToDate(System.currentTimeMillis(), "yy-MM-dd");
                        if (tt.equals(s)) {
                            String et = timestampToDate(messages.get(0).getSentTime(), "HH:mm");
                            holder.tvTime.setText("今天 " + et);
                        } else {
                            holder.tvTime.setText(timestampToDate(messages.get(0).getSentTime(), "yyyy/MM/dd HH:mm"));
                        }

                        // Only the four listed object names set tvMattercontent; any other type
                        // leaves the text set during binding unchanged.
                        switch (messages.get(0).getObjectName()) {
                            case "RC:TxtMsg":
                                //文本消息
                                TextMessage sendTextMessage = (TextMessage) messages.get(0).getContent();
                                String typeq = null;
                                try {
                                    // A text message whose extra is JSON with a type entry is
                                    // shown as [链接消息] (link message); if extra is not JSON or
                                    // lacks type, the JSONException leaves typeq null and the
                                    // plain content is shown.
                                    JSONObject jsonObj = new JSONObject(sendTextMessage.getExtra());
                                    typeq = jsonObj.getString("type");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (typeq != null) {
                                    holder.tvMattercontent.setText("[链接消息]");
                                } else {
                                    holder.tvMattercontent.setText(sendTextMessage.getContent());
                                }
                                break;
                            case "RC:ImgMsg":
                                //图片消息
                                holder.tvMattercontent.setText("[图片消息]");
                                break;
                            case "RC:VcMsg":
                                //语音消息
                                holder.tvMattercontent.setText("[语音消息]");
                                break;
                            case "RC:FileMsg":
                                //文件消息
                                holder.tvMattercontent.setText("[文件消息]");
                                break;
                        }

                    } else {
                        // An empty or null result falls back to 无最新消息 (no latest message) and the
                        // bean's creation time.
                        holder.tvMattercontent.setText("无最新消息");
                        holder.tvTime.setText(hjquestionListBean.getCreattime());
                    }
                } else {
                    holder.tvMattercontent.setText("无最新消息");
                    holder.tvTime.setText(hjquestionListBean.getCreattime());
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors are only logged, so tvTime and tvMattercontent keep their bound values.
                Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));
            }
        });
    }

    /*
    @param timestamp
    @param pattern
    @return 将时间戳转化为时间
     */
    public String timestampToDate(long timestamp, String pattern) {
        //创建一个时间
        Date date = new Date(timestamp);
        // Formats in the device's default time zone with Locale.CHINA, building a new formatter on
        // every call so no formatter is shared between calls. For example, a timestamp at 09:05
        // local time with pattern HH:mm yields "09:05".
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        //使用simpleDate的format方法把Date转换为字符串
        String timeDate = formatter.format(date);

        return timeDate;
    }

    @Override
    public int getItemCount() {
        // Zero until a list is set, so no bind ever runs against a null list.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor and set to null only by
         * the binding's unbind.
         */
        @BindView(R.id.shanchu)
        ImageView shanchu;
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
            // Runs the generated ExpertMyConsultWanchengAdapter$ViewHolder_ViewBinding, which
            // fills the @BindView fields and throws if any id is missing from the item layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
