/*
 * Shows a user's chat conversations as a RecyclerView list and opens a chat screen when one is
 * tapped. setMgSystemList turns an entity into KeFu entries (two private contacts plus one per
 * group) and writes them into the local LitePal table for the current user. It then reloads that
 * table, drops rows that match any stored DBEpxertBean12, and refreshes the list. The rows shown
 * come from that reloaded table, not from the entity, so rows saved by earlier calls also appear.
 * The user id is read once from shared preferences at construction.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBEpxertBean12;
import com.selrevo.Data.DBdata.KeFu;
import com.selrevo.Entity.HuiHuaEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.customView.CircleImageView;

import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class KefuAdapter_copy extends RecyclerView.Adapter<KefuAdapter_copy.ViewHolder> {
    Context context;
    private final SharedPreferences sharedPreferences;
    private final String userid;
    List<KeFu> keFuList;
    HuiHuaEntity.EntityBean entityBean;

    /**
     * Rows actually displayed; this is null until the first setMgSystemList call, and getItemCount
     * treats null as an empty list.
     */
    private List<DBConversationBean15> allDBcon;
    private KeFu keFu;
    private KeFu keFu1;

    public KefuAdapter_copy(Context context) {
        this.context = context;
        sharedPreferences = new LocalStore(context).LocalShared();
        // Falls back to "0" when no userid is stored, and every query and saved row below uses
        // this value.
        userid = sharedPreferences.getString("userid", "0");
    }

    public void setMgSystemList(HuiHuaEntity.EntityBean entityBean) {
        this.entityBean = entityBean;
        if (keFuList == null) {
            keFuList = new ArrayList<>();
        } else {
            keFuList.clear();
        }
        // Built on every call, so a changed salesman or waiter in a later entity reaches these
        // two entries.
        keFu = new KeFu("1", Conversation.ConversationType.PRIVATE.getValue(), entityBean.getBind_salesman(),
                "专属经理", entityBean.getBind_salesman_image(), "专属经理", 0);
        keFuList.add(keFu);
        keFu1 = new KeFu("2", Conversation.ConversationType.PRIVATE.getValue(), entityBean.getBind_waiter(),
                "客服咨询", entityBean.getBind_waiter_image(), "客服咨询", 0);
        keFuList.add(keFu1);

        // Group entries follow the two private ones in the entity's group order; each passes the
        // group id in both id positions of the KeFu constructor and the group's flag last.
        for (int i = 0; i < entityBean.getImGroupList().size(); i++) {
            HuiHuaEntity.EntityBean.ImGroupListBean imGroupListBean = entityBean.getImGroupList().get(i);
            KeFu keFu = new KeFu(imGroupListBean.getGroupid(), Conversation.ConversationType.GROUP.getValue(), imGroupListBean.getGroupid(),
                    imGroupListBean.getGroupname(), "", "", imGroupListBean.getFlag());
            keFuList.add(keFu);
        }
        // Saving must run before the read so the reload sees the entries just written or updated.
        SaveConversation_to_DB(keFuList);
        ReadConversation_from_DB();

    }


    /**
     * 从数据库中读取会话数据
     */
    private void ReadConversation_from_DB() {
        // Only rows of the current user are shown.
        allDBcon = LitePal.where("currentUserId =?", String.valueOf(userid)).find(DBConversationBean15.class);
        // With no stored rows the list is left as the empty result and no refresh is triggered
        // here.
        if (allDBcon != null && allDBcon.size() > 0) {
            List<DBEpxertBean12> byList = LitePal.findAll(DBEpxertBean12.class);

            // An explicit iterator lets rows be removed while looping. A row is dropped when its
            // targetId equals an expert's username, or its sender or current user id equals that
            // expert's userid, and the inner break stops at the first match.
            Iterator<DBConversationBean15> iterator = allDBcon.iterator();
            while (iterator.hasNext()) {
                DBConversationBean15 dBean1 = iterator.next();
                for (DBEpxertBean12 dByList : byList) {
                    if ((dBean1.getTargetId().equals(dByList.getUsername())) || (dBean1.getSenderUserId().equals(String.valueOf(dByList.getUserid())))
                            || (dBean1.getCurrentUserId().equals(String.valueOf(dByList.getUserid())))) {
                        iterator.remove();
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public KefuAdapter_copy.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item layout's own layout params from XML are not
        // applied against the RecyclerView.
        View view = View.inflate(context, R.layout.item_kefu, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KefuAdapter_copy.ViewHolder holder, int i) {
        // The divider is hidden above the first row only, e.g. position 0 shows no line and
        // positions 1 and up do.
        if (i == 0) {
            holder.vLin.setVisibility(View.GONE);
        } else {
            holder.vLin.setVisibility(View.VISIBLE);
        }

        final DBConversationBean15 dbBean = allDBcon.get(i);
        holder.name.setText(dbBean.getSenderUserName());
        // The portrait is chosen by conversation type: private rows fall back to img_imlogo and
        // group rows to quntoux. The fallback is the placeholder while a URL loads and the image
        // when there is no URL; any other type leaves the recycled view's previous image.
        if (!TextUtils.isEmpty(dbBean.getPortraitUrl())) {
            if (dbBean.getConversationType() == (Conversation.ConversationType.PRIVATE.getValue())) {
                MyGlideImageLoader.getInstance().displayImage(context, dbBean.getPortraitUrl(), R.mipmap.img_imlogo, holder.cvHead);
            } else if (dbBean.getConversationType() == (Conversation.ConversationType.GROUP.getValue())) {
                MyGlideImageLoader.getInstance().displayImage(context, dbBean.getPortraitUrl(), R.mipmap.quntoux, holder.cvHead);
            }
        } else {
            if (dbBean.getConversationType() == (Conversation.ConversationType.PRIVATE.getValue())) {
                holder.cvHead.setImageResource(R.mipmap.img_imlogo);
            } else if (dbBean.getConversationType() == (Conversation.ConversationType.GROUP.getValue())) {
                holder.cvHead.setImageResource(R.mipmap.quntoux);
            }
        }
        holder.content.setText(ShowLastContent(dbBean));

        int unReadCount = ShowUnReadCount(dbBean);//获取未读消息数量
        if (unReadCount > 0) {
            holder.ivMess.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display, e.g. 150 shows "99+" while 42 shows "42";
            // zero or less hides the badge.
            if (unReadCount > 99) {
                holder.ivMess.setText("99+");
            } else {
                holder.ivMess.setText(String.valueOf(unReadCount));
            }
        } else {
            holder.ivMess.setVisibility(View.GONE);
        }

        // The listener captures this position's row, so each rebind replaces it with the new row's
        // data.
        holder.llyItemKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("type", dbBean.getConversationType());
                // Only rows whose type value is 1 also get the name as "state"; all rows get the
                // type, name, targetId and sender id.
                if (dbBean.getConversationType() == 1) {
                    intent.putExtra("state", dbBean.getSenderUserName());
                }
                intent.putExtra("targetName", dbBean.getSenderUserName());
                intent.putExtra("targetId", dbBean.getTargetId());
                intent.putExtra("targetUserID", dbBean.getSenderUserId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * @return 未读消息数量
     */
    private int ShowUnReadCount(DBConversationBean15 dbBean) {
        return dbBean.getUnreadMessageCount();
    }

    /**
     * @return 显示到界面上的内容
     */
    private String ShowLastContent(DBConversationBean15 dbBean) {
        //消息内容，这里显示最新的一条消息内容
        String lastContent = dbBean.getLatestMessage();
        // Text messages keep the stored latest message, and voice, image and file types get a
        // bracketed label. An empty type means no message yet, and unknown types keep the stored
        // text.
        String objectName = dbBean.getObjectName();
        if (TextUtils.isEmpty(objectName)) {
            lastContent = "无最新消息";
        } else {
            switch (objectName) {
                case "RC:TxtMsg":
                    break;
                case "RC:VcMsg":
                    lastContent = "[语音消息]";
                    break;
                case "RC:ImgMsg":
                    lastContent = "[图片消息]";
                    break;
                case "RC:FileMsg":
                    lastContent = "[文件消息]";
                    break;
                default:
                    break;
            }
        }
        return lastContent;
    }

    @Override
    public int getItemCount() {
        return allDBcon == null ? 0 : allDBcon.size();
    }

    /**
     * Upserts conversation rows for the current user keyed by targetId; a null or empty list
     * writes nothing.
     */
    private void SaveConversation_to_DB(List<KeFu> conversationlist) {
        if (conversationlist == null || conversationlist.size() <= 0) {
            return;
        }
        //从数据库中查询会话数据进行判断，如果存在（targetId）相同的数据，就更新，不存在就保存；数据库为空时保存全部会话列表数据

        List<DBConversationBean15> allDbBean = LitePal.where("currentUserId =?", String.valueOf(userid)).find(DBConversationBean15.class);


        //如果数据库里面有就更新，没有就保存
        if (allDbBean != null && allDbBean.size() > 0) {
            // The stored rows were read once before this loop, so rows inserted during this call
            // are not matched by later entries with the same targetId.
            for (KeFu miKeFu : conversationlist) {
                boolean isExit = false;
                for (DBConversationBean15 db : allDbBean) {
                    // Matching is by targetId over the current user's stored rows. Every match is
                    // updated, since the loop does not stop at the first.
                    if (db.getTargetId().equals(miKeFu.getTargetid())) {
                        isExit = true;
                        // An update overwrites type, user ids and name but leaves other columns,
                        // such as unread count and latest message, as they were.
                        db.setConversationType(miKeFu.getType());

                        db.setCurrentUserId(userid);
                        db.setTargetId(miKeFu.getTargetid());
                        db.setSenderUserId(miKeFu.getUserid());
                        db.setSenderUserName(miKeFu.getGroupname());
                        db.update(db.getId());

                    }


                }
                if (!isExit) {
                    //数据库中没有就保存
                    DBConversationBean15 dbsave = new DBConversationBean15();
                    dbsave.setConversationType(miKeFu.getType());
                    dbsave.setCurrentUserId(userid);
                    dbsave.setSenderUserId(miKeFu.getUserid());
                    dbsave.setSenderUserName(miKeFu.getGroupname());
                    dbsave.setTargetId(miKeFu.getTargetid());
                    dbsave.save();

                }
            }
        } else {
            // With no stored rows for this user, every entry is inserted.
            for (KeFu miKeFu : conversationlist) {
                //数据库中没有就保存
                DBConversationBean15 dbsave = new DBConversationBean15();
                dbsave.setConversationType(miKeFu.getType());
                dbsave.setCurrentUserId(userid);
                dbsave.setTargetId(miKeFu.getTargetid());
                dbsave.setSenderUserId(miKeFu.getUserid());
                dbsave.setSenderUserName(miKeFu.getGroupname());
                dbsave.save();

            }
        }

    }

    /**
     * 时间戳转换成字符窜
     */
    public String timestampToDate(long time, String pattern) {
        // Formats a millisecond epoch time with the given SimpleDateFormat pattern under the
        // Chinese locale, making a new formatter on each call.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }


    /**
     * Holds one row's views; ButterKnife fills the annotated fields through
     * KefuAdapter_copy$ViewHolder_ViewBinding when the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_head)
        CircleImageView cvHead;
        @BindView(R.id.iv_mess)
        TextView ivMess;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.v_lin)
        View vLin;
        @BindView(R.id.lly_item_kefu)
        RelativeLayout llyItemKefu;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
