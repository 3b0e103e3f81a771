/*
 * Binds conversation rows from DBConversationBean15 records into the item_kefu layout through
 * BaseQuickAdapter's convert, which runs for each row as it is bound. Avatar, preview text, time
 * label and unread badge come from the record alone; only the divider depends on the row's place
 * in the adapter data. KefuAdapterNew extends convert after calling this one.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.CircleImageView;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 会话列表（客服、专属经理和群聊）：每行显示头像、名称、最新一条消息、时间和未读数。
 * 点击和长按由页面通过setOnItemClickListener/setOnItemLongClickListener处理。
 */
public class KefuAdapter extends BaseQuickAdapter<DBConversationBean15, BaseViewHolder> {

    protected final Context context;

    public KefuAdapter(Context context, @Nullable List<DBConversationBean15> data) {
        super(R.layout.item_kefu, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DBConversationBean15 dbBean) {
        // The first row hides its divider line.
        helper.setGone(R.id.v_lin, getData().indexOf(dbBean) != 0);
        helper.setText(R.id.name, dbBean.getSenderUserName());

        CircleImageView cvHead = helper.getView(R.id.cv_head);
        // Group conversations fall back to the group picture and all other types to the IM logo;
        // this resource is passed to the loader along with the URL, and set directly when the URL
        // is empty.
        int defaultHead = dbBean.getConversationType() == Conversation.ConversationType.GROUP.getValue()
                ? R.mipmap.quntoux : R.mipmap.img_imlogo;
        if (!TextUtils.isEmpty(dbBean.getPortraitUrl())) {
            MyGlideImageLoader.getInstance().displayImage(context, dbBean.getPortraitUrl(), defaultHead, cvHead);
        } else {
            cvHead.setImageResource(defaultHead);
        }
        helper.setText(R.id.content, showLastContent(dbBean));
        // A message time of 0 or below leaves the time blank instead of formatting it.
        helper.setText(R.id.time, dbBean.getLatestMessageTime() > 0
                ? Utils.DataTpTadDayText(dbBean.getLatestMessageTime()) : "");

        TextView ivMess = helper.getView(R.id.iv_mess);
        int unReadCount = dbBean.getUnreadMessageCount();
        if (unReadCount > 0) {
            ivMess.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the label, so 100 shows "99+".
            ivMess.setText(unReadCount > 99 ? "99+" : String.valueOf(unReadCount));
        } else {
            ivMess.setVisibility(View.GONE);
        }
    }

    /**
     * @return 显示到界面上的最新消息：文字消息显示内容，语音、图片、文件消息显示类型
     */
    private String showLastContent(DBConversationBean15 dbBean) {
        String objectName = dbBean.getObjectName();
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }
        // Only these three object names get a type label; any other non-empty name, text messages
        // included, shows getLatestMessage as stored.
        switch (objectName) {
            case "RC:VcMsg":
                return "[语音消息]";
            case "RC:ImgMsg":
                return "[图片消息]";
            case "RC:FileMsg":
                return "[文件消息]";
            default:
                return dbBean.getLatestMessage();
        }
    }
}
