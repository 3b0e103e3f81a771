/*
 * Fills a RecyclerView with consultation rows. Each row shows the other party of the question, the
 * time and the text of the latest private chat message with them, and a click that opens the chat.
 * The stored user id decides which side of a question is "the other party". The latest message is
 * fetched asynchronously from the RongIM client. The row's itemView tag records which conversation
 * the row currently expects, so that late results for a recycled row are dropped. The list is
 * supplied through setHjquestionList and can be extended with addHjquestionList.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Entity.MyConsultEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.ServerConsultEntity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ServerConsultAdapter extends RecyclerView.Adapter<ServerConsultAdapter.ViewHolder> {

    private Context context;
    private int tag = 1;
    private List<ServerConsultEntity.EntityBean.HjquestionListBean> hjquestionList;
    /**
     * Read on every bind to get the current user's id; the preferences come from LocalStore and
     * are taken once in the constructor.
     */
    private final SharedPreferences sharedPreferences;
    String HJUserName = "";
    String HJName = "";

    public ServerConsultAdapter(Context context, int tag) {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        this.context = context;
        this.tag = tag;
    }

    private MyConsultAdapterListener myConsultAdapterListener;

    /**
     * The callback takes a MyConsultEntity item, which is a different entity type from the
     * ServerConsultEntity rows this adapter holds.
     */
    public interface MyConsultAdapterListener {
        void mOnClick(MyConsultEntity.EntityBean.HjquestionListBean item);
    }

    public void setAdapterListener(MyConsultAdapterListener myConsultAdapterListener) {
        this.myConsultAdapterListener = myConsultAdapterListener;
    }

    public void setHjquestionList(List<ServerConsultEntity.EntityBean.HjquestionListBean> hjquestionList) {
        // Replaces the list reference itself, without copying it, and redraws every row.
        this.hjquestionList = hjquestionList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list given to setHjquestionList, so that list must already be set and
     * modifiable. A null or empty batch still triggers a full refresh.
     */
    public void addHjquestionList(List<ServerConsultEntity.EntityBean.HjquestionListBean> addhjquestionList) {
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
        // The view is inflated without a parent, so layout parameters from the row's root are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_serverconsult, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServerConsultAdapter.ViewHolder holder, final int position) {

        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        ServerConsultEntity.EntityBean.HjquestionListBean bean = hjquestionList.get(position);
        // Clears any conversation tag left from a previous bind. A pending history callback for
        // the old target then no longer matches and writes nothing, including when neither branch
        // below sets a new tag.
        holder.itemView.setTag(null);
        // The spacer view is hidden only above the first row, so only the gaps between rows get
        // padding.
        if (position == 0) {
            holder.vPadd.setVisibility(View.GONE);
        } else {
            holder.vPadd.setVisibility(View.VISIBLE);
        }
        String finalTargetId = null;
        String finalName = null;
        // If the current user saved the question, the other party is the first entry of the sender
        // list; if the user sent it, the other party is the first saver. When the user is neither,
        // the name, image and click target stay null or keep the recycled view's old content.
        if (bean != null && userid.equals(String.valueOf(bean.getSaveuserid()))) {
            ServerConsultEntity.EntityBean.HjquestionListBean.EdusenduserlistBean edusenduserlistBean = bean.getEdusenduserlist().get(0);
            finalTargetId = edusenduserlistBean.getUserName();
            finalName = edusenduserlistBean.getShowName();
            holder.tvTeacherName.setText(edusenduserlistBean.getShowName());
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.blue_logo);
            // The image path is appended to a fixed base address. If loading fails, Glide shows
            // the blue_logo mipmap instead.
            Glide.with(context).load("https://app.example/" + edusenduserlistBean.getPicImg()).apply(options).into(holder.cvImg);
            getHistoryMessage(holder, edusenduserlistBean.getUserName());

        } else if (bean != null && userid.equals(String.valueOf(bean.getSenduserid()))) {
            ServerConsultEntity.EntityBean.HjquestionListBean.EdusaveuserlistBean edusaveuserlistBean = bean.getEdusaveuserlist().get(0);
            finalTargetId = edusaveuserlistBean.getUserName();
            finalName = edusaveuserlistBean.getShowName();
            holder.tvTeacherName.setText(edusaveuserlistBean.getShowName());
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.blue_logo);
            Glide.with(context).load("https://app.example/" + edusaveuserlistBean.getPicImg()).apply(options).into(holder.cvImg);
            getHistoryMessage(holder, edusaveuserlistBean.getUserName());

        }
        // The values are copied into new locals because the anonymous listener can only capture
        // effectively final variables, and the originals are reassigned in the branches above.
        String finalTargetId1 = finalTargetId;
        String finalName1 = finalName;
        holder.llyMyConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat opens only when isover is non-zero. The position used is the one
                // captured at bind time, not read again at click time.
                if (hjquestionList.get(position).getIsover() != 0) {
                    Intent intent = new Intent(context,
                            ExpertChatActivity.class);
                    intent.putExtra("orderId", bean.getOrderid());
                    intent.putExtra("targetId", finalTargetId1);
                    intent.putExtra("name", finalName1);
                    intent.putExtra("qid", bean.getId());
                    intent.putExtra("isconsultover", bean.getIsover());
                    // The extras give the chat screen the order, the other party's user name and
                    // display name, the question id, the over flag and both user ids; come is
                    // fixed at 0 for this entry point.
                    intent.putExtra("come", 0);
                    intent.putExtra("saveuid", bean.getSaveuserid());
                    intent.putExtra("senduid", bean.getSenduserid());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取聊天记录
     */
    private void getHistoryMessage(ServerConsultAdapter.ViewHolder holder, String targetid) {
        // The tag is set before the request so that the callback can check the row is still
        // showing this target.
        holder.itemView.setTag(targetid);
        // Requests at most one message before the current time in the private conversation with
        // targetid. The first returned message is treated as the latest one.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetid,
                System.currentTimeMillis(), 1, 0, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // This is a reference comparison: it passes only while the tag is the same
                        // String object that was stored for this request. A rebind, even to an
                        // equal name, replaces the tag and makes this result be ignored.
                        if (holder.itemView.getTag() != targetid) {
                            return;
                        }
                        // With no history, the row shows a fixed "no latest message" text and an
                        // empty time.
                        if (messages == null || messages.size() < 1) {
                            holder.tvMattercontent.setText("无最新消息");
                            holder.tvTime.setText("");
                            return;
                        }
                        //在这里获得了最新的聊天记录进行处理

                        String tt = timestampToDate(messages.get(0).getSentTime(),
                                "yy-MM-dd");
                        String s = timestampToDate(System.currentTimeMillis(), "yy-MM-dd");
                        // Both dates are formatted as yy-MM-dd, so the check is only whether the
                        // message falls on the current calendar day. For example, a message sent
                        // earlier today at 09:05 shows "今天 09:05"; one from another day shows the
                        // full year, month, day and time.
                        if (tt.equals(s)) {
                            String et = timestampToDate(messages.get(0).getSentTime(),
                                    "HH:mm");
                            holder.tvTime.setText("今天 " + et);
                        } else {
                            holder.tvTime.setText(timestampToDate(messages.get(0).getSentTime(),
                                    "yy年MM月dd日 HH:mm"));
                        }
                        String objectName = messages.get(0).getObjectName();
                        // Text messages show their content, while voice, image and file messages
                        // show a bracketed label. Any other object name leaves the previous text
                        // in place.
                        switch (objectName) {
                            case "RC:TxtMsg":
                                TextMessage sendTextMessage = (TextMessage) messages.get(0).getContent();
                                holder.tvMattercontent.setText(sendTextMessage.getContent());
                                break;
                            case "RC:VcMsg":
                                holder.tvMattercontent.setText("[语音消息]");
                                break;
                            case "RC:ImgMsg":
                                holder.tvMattercontent.setText("[图片消息]");
                                break;
                            case "RC:FileMsg":
                                holder.tvMattercontent.setText("[文件消息]");
                                break;
                            default:
                                break;
                        }
                    }


                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // Errors are only logged; the row keeps whatever time and content it
                        // already showed.
                        Log.e("YSXM-[获取聊天记录]", String.valueOf(e));
                    }
                });
    }


    /**
     * A new SimpleDateFormat is built on every call, using the device's default locale and time
     * zone.
     */
    public String timestampToDate(long timestamp, String dateFormat) {
        Date date = new Date(timestamp);
        SimpleDateFormat sfd = new SimpleDateFormat(dateFormat);
        return sfd.format(date);
    }

    @Override
    public int getItemCount() {
        // Before setHjquestionList is called, the adapter reports zero rows.
        return hjquestionList == null ? 0 : hjquestionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.newMessageLL)
        LinearLayout newMessageLL;
        @BindView(R.id.lly_my_consult)
        LinearLayout llyMyConsult;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
