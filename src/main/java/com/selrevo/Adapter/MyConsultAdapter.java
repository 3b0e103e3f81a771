/*
 * Shows a user's consult orders in a RecyclerView, one row per question bean, and lets each row
 * open the chat, delete the order or cancel it. The caller passes a context and a tag that sets
 * the status area (2 hides it, 3 sets its label to the finished text), then supplies rows through
 * setHjquestionList and may append more with addHjquestionList; both redraw the whole list.
 * onBindViewHolder fills a row from its bean and attaches handlers: the bean's isover flag chooses
 * between starting ExpertChatActivity with the order's ids and handing the bean to the listener.
 * Delete and cancel ask for confirmation, send a GET with the order id, and on a success flag
 * remove the bean from the shared list.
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

import com.selrevo.Entity.MyConsultEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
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

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyConsultAdapter extends RecyclerView.Adapter<MyConsultAdapter.ViewHolder> {
    /**
     * Used to inflate rows, build dialogs, start the chat activity and show toasts.
     */
    private Context context;
    /**
     * Held by reference exactly as passed to setHjquestionList, so the caller's list and this one
     * are the same object; delete and cancel remove from it and addHjquestionList appends to it.
     * It stays null until set, and getItemCount then reports zero rows.
     */
    private List<MyConsultEntity.EntityBean.HjquestionListBean> hjquestionList;
    /**
     * Receives the bean of a tapped row whose isover is 0; onClick calls it with no null check, so
     * it must be set before such a tap.
     */
    private MyConsultAdapterListener myConsultAdapterListener;
    /**
     * Defaults to 1 but is replaced by the constructor; only 2 and 3 change the status area, and
     * any other value leaves it as inflated.
     */
    private int tag = 1;


    public MyConsultAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    public void setAdapterListener(MyConsultAdapterListener myConsultAdapterListener) {
        this.myConsultAdapterListener = myConsultAdapterListener;
    }

    /**
     * Replaces all rows at once and redraws every visible one.
     */
    public void setHjquestionList(List<MyConsultEntity.EntityBean.HjquestionListBean> hjquestionList) {
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends the given beans in order; a null or empty argument adds nothing but still redraws.
     * Adds into the list set earlier, so setHjquestionList must have been called with a list that
     * accepts additions.
     */
    public void addHjquestionList(List<MyConsultEntity.EntityBean.HjquestionListBean> addhjquestionList) {
        if (addhjquestionList != null && addhjquestionList.size() > 0) {
            for (int i = 0; i < addhjquestionList.size(); i++) {
                hjquestionList.add(addhjquestionList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the inflater does not apply the layout_ attributes on the
        // item layout's root.
        View view = View.inflate(context, R.layout.item_myconsult, null);

        return new MyConsultAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These tag branches only hide or set text and never undo it; this is consistent because
        // the tag stays fixed for the adapter's life, so every recycled holder gets the same
        // treatment.
        if (tag == 2) {
            holder.llyZhuangtai.setVisibility(View.GONE);
        }
        if (tag == 3) {
            holder.tvZhuangtai.setText("已完结");
        }
        String HJUserName = "";
        String HJName = "";
        final MyConsultEntity.EntityBean.HjquestionListBean bean = hjquestionList.get(position);
        // The first row has no top spacer. Both branches are set because a holder recycled from a
        // later row may arrive with the spacer hidden.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }
        // isover 0 shows the llyMove block and hides newMessageLL, and any other value does the
        // reverse; the same flag decides the row's tap behaviour below.
        if (bean.getIsover() == 0) {
            holder.llyMove.setVisibility(View.VISIBLE);
            holder.newMessageLL.setVisibility(View.GONE);
        } else {
            holder.llyMove.setVisibility(View.GONE);
            holder.newMessageLL.setVisibility(View.VISIBLE);
        }

        holder.tvJaige.setText(String.valueOf(bean.getQprice()));
        // The preview goes through VaryData, so a message "a\nb" shows as "a b" on one line.
        holder.tvMattercontent.setText(VaryData(bean.getNowMessage()));
        holder.tvTime.setText(bean.getCreattime());
        // With user info present, the avatar is loaded from the user's picture path with blue_logo
        // as placeholder, and the username and name are kept for the chat extras. Without it, the
        // placeholder and an empty name are shown, and the chat gets empty strings.
        if (bean.getHjuserinfo() != null) {
            HJUserName = bean.getHjuserinfo().getUsername();
            HJName = bean.getHjuserinfo().getName();
            MyGlideImageLoader.getInstance().displayImage("https://app.consult.example/" + bean.getHjuserinfo().getPicpath(), R.mipmap.blue_logo, holder.cvImg);
            holder.tvTeacherName.setText(bean.getHjuserinfo().getName());
        } else {
            holder.cvImg.setImageResource(R.mipmap.blue_logo);
            holder.tvTeacherName.setText("");
        }
        // getOrder() is read with no null check, so each bean must carry an order object.
        holder.dingdanhao.setText(String.valueOf(bean.getOrder().getOrderNo()));
        // Copied into final locals so the anonymous click listener can capture them.
        final String finalHJUserName = HJUserName;
        final String finalHJName = HJName;
        holder.llyMyConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nonzero isover opens the chat, passing the user's username as targetId along
                // with the order, question and both user ids. A zero value defers to the listener
                // instead.
                if (bean.getIsover() != 0) {
                    Intent intent = new Intent(context, ExpertChatActivity.class);
                    intent.putExtra("orderId", bean.getOrderid());
                    intent.putExtra("targetId", finalHJUserName);
                    intent.putExtra("name", finalHJName);
                    intent.putExtra("qid", bean.getId());
                    intent.putExtra("isconsultover", bean.getIsover());
                    intent.putExtra("come", 0);
                    intent.putExtra("saveuid", bean.getSaveuserid());
                    intent.putExtra("senduid", bean.getSenduserid());
                    context.startActivity(intent);
                } else {
                    myConsultAdapterListener.mOnClick(bean);
                }
            }
        });
        // Delete asks for confirmation first; only the positive button sends the request, and the
        // negative button just closes the dialog.
        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("您确认删除订单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A network failure reaches onError and only shows a toast; the row stays
                        // in the list.
                        OkHttpUtils.get().url("https://app.consult.example//webapp/deleteOrder?orderId=" + bean.getOrderid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.show(context, "订单删除失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            boolean isSuccess = jsonObject.getBoolean("success");
                                            if (isSuccess) {
                                                // Finds the bean's current index instead of using
                                                // the bind-time position, because earlier removals
                                                // may have shifted rows; -1 means it is already
                                                // gone, and nothing is changed.
                                                int index = hjquestionList.indexOf(bean);
                                                if (index >= 0) {
                                                    hjquestionList.remove(index);
                                                    // notifyItemRemoved animates the removal, and
                                                    // notifyItemChanged rebinds the row that now holds
                                                    // that index. For example, after index 0 is removed,
                                                    // the next row becomes index 0, and rebinding hides
                                                    // its vPadd spacer.
                                                    notifyItemRemoved(index);
                                                    notifyItemChanged(index);
                                                }
                                            } else {
                                                ToastUtil.show(context, "订单删除失败");
                                            }
                                        } catch (JSONException e) {
                                            // A response that is not JSON or lacks a boolean
                                            // "success" key is only logged; no toast is shown and
                                            // the list is unchanged.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
        // Cancel follows the same confirm, request and remove steps as delete, but calls the
        // cancel endpoint and shows its own failure text.
        holder.quxiaodingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提示");
                builder.setMessage("您确认取消订单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OkHttpUtils.get().url("https://app.consult.example//webapp/cancleoder?orderId=" + bean.getOrderid())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ToastUtil.show(context, "订单取消失败");
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            boolean isSuccess = jsonObject.getBoolean("success");
                                            if (isSuccess) {
                                                // Same index lookup and removal as delete, so a
                                                // cancelled order also leaves the list.
                                                int index = hjquestionList.indexOf(bean);
                                                if (index >= 0) {
                                                    hjquestionList.remove(index);
                                                    notifyItemRemoved(index);
                                                    notifyItemChanged(index);
                                                }
                                            } else {
                                                ToastUtil.show(context, "订单取消失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
            }
        });
    }

    /**
     * 获取最新一件历史消息  获取最新消息时间
     */
    private void getHistoryMessage(final ViewHolder holder, final MyConsultEntity.EntityBean.HjquestionListBean bean) {
        // Requests the history of the private conversation with this bean's username and uses only
        // the first returned message. getHjuserinfo() is read without a check, so the bean must
        // have user info.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, bean.getHjuserinfo().getUsername(), System.currentTimeMillis(), 1, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null && messages.size() >= 1) {
                    // Same-day test compares yy-MM-dd strings. A message sent today at 14:05 shows
                    // the today prefix plus "14:05"; one from another day shows the full
                    // "yyyy-MM-dd HH:mm" form.
                    String tt = timestampToDate(messages.get(0).getSentTime(), "yy-MM-dd");
                    String s = timestampToDate(System.currentTimeMillis(), "yy-MM-dd");
                    if (tt.equals(s)) {
                        String et = timestampToDate(messages.get(0).getSentTime(), "HH:mm");
                        holder.tvTime.setText("今天 " + et);
                    } else {
                        holder.tvTime.setText(timestampToDate(messages.get(0).getSentTime(), "yyyy-MM-dd HH:mm"));
                    }
                    String typeq;
                    // The preview is chosen by message type. A text message whose extra JSON has a
                    // "type" key shows the link label, and any other text shows its content.
                    // Image, voice and file messages show their own labels, and any other type
                    // leaves the preview as it was.
                    switch (messages.get(0).getObjectName()) {
                        case "RC:TxtMsg":
                            TextMessage sendTextMessage = (TextMessage) messages.get(0).getContent();
                            typeq = null;
                            try {
                                JSONObject jsonObject = new JSONObject(sendTextMessage.getExtra());
                                typeq = jsonObject.getString("type");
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
                            holder.tvMattercontent.setText("[图片消息]");
                            break;
                        case "RC:VcMsg":
                            holder.tvMattercontent.setText("[语音消息]");
                            break;
                        case "RC:FileMsg":
                            holder.tvMattercontent.setText("[文件消息]");
                            break;
                    }
                } else {
                    // A null or empty result shows the no-message text and falls back to the
                    // order's creation time.
                    holder.tvMattercontent.setText("无最新消息");
                    holder.tvTime.setText(bean.getCreattime());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Errors are only logged; the row keeps the text onBindViewHolder set.
                Log.e("YSXM-[获取聊天记录]", String.valueOf(errorCode));
            }
        });
    }

    /**
     * Returns null unchanged; otherwise every newline is replaced by a space, so the preview stays
     * on one line.
     */
    private String VaryData(String mes) {
        if (mes != null) { //判断这句话是否为空
            if (mes.contains("\n")) {//判断这句话内是否包含了“\n”
                Log.i("ContainerLayout", "onBindViewHolder: ");
                mes = mes.replaceAll("\n", " ");//将这句话内所有的“\n”全部替换掉
            }
            Log.i("ContainerLayout", "onBindViewHolder: ");
        }
        return mes;
    }

    /**
     * 时间戳转时间
     */
    public String timestampToDate(long time, String string) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(string);
        return format.format(date);
    }

    @Override
    public int getItemCount() {
        // No list yet means zero rows rather than a failure.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    /**
     * Its fields are package-private so the generated binding class can assign them when the
     * constructor binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_zhuangtai)
        TextView tvZhuangtai;
        @BindView(R.id.lly_zhuangtai)
        LinearLayout llyZhuangtai;
        @BindView(R.id.dingdanhao)
        TextView dingdanhao;
        @BindView(R.id.quxiaodingdan)
        ImageView quxiaodingdan;
        @BindView(R.id.shanchu)
        ImageView shanchu;
        @BindView(R.id.tv_jaige)
        TextView tvJaige;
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
        @BindView(R.id.iv_matter_move)
        ImageView ivMatterMove;
        @BindView(R.id.newMessageLL)
        LinearLayout newMessageLL;
        @BindView(R.id.lly_move)
        LinearLayout llyMove;
        @BindView(R.id.lly_my_consult)
        LinearLayout llyMyConsult;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must finish here, before onBindViewHolder reads any of the fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called for taps on rows whose isover is 0; rows with any other value open the chat directly.
     */
    public interface MyConsultAdapterListener {
        void mOnClick(MyConsultEntity.EntityBean.HjquestionListBean bean);

    }
}
