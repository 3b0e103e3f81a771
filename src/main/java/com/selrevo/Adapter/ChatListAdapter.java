/*
 * Backs a chat ListView with one row per RongIMClient `Message`. `getItemViewType` sorts each
 * message into one of seventeen row types by its object name, its direction and the JSON in its
 * extra field, and `getView` then inflates that type's layout and binds it in two matching
 * switches. Friend details come once from LitePal in the constructor. Want-buy approval states are
 * cached in `wantBuyStateMap` and filled from the server, and `nextVoiceIndex` with
 * `currentVoiceindex` chains voice playback from one row to the next. `setBrowseDataList`, the
 * long-press listener and `setBookExpertClickListener` must be supplied before the taps that read
 * them.
 */
package com.selrevo.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Dialog.BookSuccessDialog;
import com.selrevo.IM.Bean.IMGroupInfoBean;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.Custom.PositonPopupWindowList;
import com.selrevo.IM.FileOpenAndDownLoadActivity;
import com.selrevo.IM.FriendInfoMessage;
import com.selrevo.IM.Record.ImageAndVideoActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.ImageUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.WriteEvaluationActivity;
import com.selrevo.customView.ChatImageView;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.Activity.ExpertAppointmentTimeActivity;
import com.selrevo.local.activity.YiShangNumberActivity;
import com.selrevo.local.bean.CustomMessage;
import com.selrevo.local.bean.InformationInfoBean;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.donkingliang.imageselector.utils.DateUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class ChatListAdapter extends BaseAdapter {

    //单条文字和图片和文件和语音的发送和接收
    private static final int SEND_TEXTMESSAGE_TYPE = 1;
    /**
     * Row type ids run from 0 to 16 and must stay below `getViewTypeCount()`, which returns 17,
     * because ListView keeps its recycling buckets by these ids. `SEND_CUSTOM_MESSAGE` and
     * `RECEIVE_CUSTOM_MESSAGE` hold 15 and 16, the top of that range, so a new type needs a higher
     * count as well.
     */
    private static final int SEND_IMAGEMESSAGE_TYPE = 0;
    private static final int SEND_FILEMESSAGE_TYPE = 2;
    private static final int SEND_RECORDMESSAGE_TYPE = 3;
    private static final int RECEIVE_IMAGEMESSAGE_TYPE = 4;
    private static final int RECEIVE_TEXTMESSAGE_TYPE = 5;
    private static final int RECEIVE_FILEMESSAGE_TYPE = 6;
    private static final int RECEIVE_RECORDMESSAGE_TYPE = 7;

    //发送和接收链接
    private static final int SEND_LINK_TYPE = 8;
    private static final int RECEIVE_LINK_TYPE = 9;

    private static final int RECEIVE_BOOK_EXPERT_TYPE = 10;
    private static final int RECEIVE_WAIT_EXPERT_TYPE = 11;
    private static final int RECEIVE_NOTICE_EXPERT_TYPE = 12;

    private static final int RECEIVE_BUY_INFORMATION_TYPE = 13;

    private static final int RECEIVE_TUIKUAN_INFORMATION_TYPE = 14;

    private static final int SEND_CUSTOM_MESSAGE = 15;
    private static final int RECEIVE_CUSTOM_MESSAGE = 16;

    /**
     * Request code passed to `startActivityForResult` by both evaluation buttons. Its value equals
     * `RECEIVE_CUSTOM_MESSAGE`, but it is only ever compared with activity results, never with row
     * types.
     */
    private static final int MULTIPLERECEIVE = 16;

    /**
     * Shared by reference with the caller. `getView` and the voice auto-play callback index into
     * it by list position, so the list must not shrink between a bind and a later `onCompletion`
     * without a `notifyDataSetChanged`.
     */
    List<Message> messages;

    /**
     * Receives long-presses on the sender portrait of received text, file, voice and link rows.
     * Those handlers call it without a null check, so it must be set before such a press.
     */
    public headViewLongClickListener headViewLongClickListener;
    /**
     * Called by the two buttons of the "expert not online" row. It is set only through
     * `setBookExpertClickListener`, so that setter must run before those buttons are tapped.
     */
    private BookExpertClickListener bookExpertClickListener;

    /**
     * Used to start every activity this adapter launches and to reach resources, the content
     * resolver and the clipboard service. `context` is derived from it in the constructor.
     */
    BaseActivity chatActivity;
    //会话类型 单聊 or 群聊
    private Conversation.ConversationType conversationType;
    private onItemClickListener onItemClickListener;
    Context context;
    private NextVoiceMessageListener nextVoiceMessageListener;
    /**
     * List position of the received voice row to start on its next bind, or -1 for none. The
     * completion callback in `MediaMagerCycle` sets it, and the voice bind or a manual tap clears
     * it.
     */
    private int nextVoiceIndex = -1;
    /**
     * Message id of the voice most recently started, either by tap or by auto-play.
     */
    private int playVoiceMessageID = -1;
    /**
     * Media items that the full-screen viewer pages through. Image, video and screenshot taps
     * search it by message id to pick the start index, so it must be set before any such tap.
     */
    ArrayList<ImgVideoBean> browseDataList;
    private SharedPreferences sharedPreferences;
    /**
     * Filled lazily from `imGroupInfoBean` by `FindGroupNickName` while it is null or empty. Once
     * it holds members, a later `setGroupMemberList` call does not replace it.
     */
    private List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberList;
    private IMGroupInfoBean imGroupInfoBean;
    /**
     * Decided once in the constructor. Rows in a private chat with a friend show the address-book
     * remark or nickname and picture instead of the message's user info.
     */
    private final boolean isFriend;
    /**
     * The address-book row that matched `targetID`. It and the three fields below stay null when
     * the target is not a friend.
     */
    private DBAddressBook01 targetdbAddressBook;
    private String privateChatFirendNickName;
    private String privateChatFirendRemarks;
    private String privateChatFirendPic;
    /**
     * Read from shared preferences under "userid", falling back to `Constant.USER_DEFULT`. It is
     * compared as a string against JSON user ids and server user ids.
     */
    private final String currentUserid;
    String targetID;
    /**
     * Created on the first text long-press and reused after that. Each press re-anchors it and
     * replaces its item listener.
     */
    private PositonPopupWindowList mPopupWindowList_LongClike;
    private final String currentuserName;
    /**
     * Position of the voice row now playing in the auto-play chain. The completion callback
     * advances it by one before it looks at the next message.
     */
    private int currentVoiceindex = 0;
    /**
     * Keyed by want-buy id. Each value is "isAccept,evaluateFlag", such as "2,1" for accepted and
     * not yet evaluated. Send rows and receive rows share a key, so the second field holds
     * whichever evaluate flag was stored last for that id.
     */
    private final Map<String, String> wantBuyStateMap = new HashMap<>();


    @Override
    public int getViewTypeCount() {
        // Must cover every id the constants above can return: 0 through 16 gives 17 buckets.
        return 17;
    }

    /**
     * 设置类型跳转适配
     *
     * @param position 消息列表的第几条
     */
    @Override
    public int getItemViewType(int position) {
        // The row type is derived again on every call from the message's content, not stored, so a
        // change to a message's extra JSON can move it to a different layout on the next bind.
        Message message = messages.get(position);
        // The RongIMClient type tag picks the branch: "RC:TxtMsg", "RC:ImgMsg", "RC:FileMsg",
        // "RC:VcMsg", or the custom "ProductWantBuyIm".
        String objectName = message.getObjectName();
        Message.MessageDirection messageDirection = message.getMessageDirection();
        Log.d("rfurreftg", objectName + "-------" + messageDirection);
        switch (objectName) {
            case "RC:TxtMsg":
                // The content is cast directly, so a text tag must carry a `TextMessage`.
                TextMessage textMessage1 = (TextMessage) message.getContent();
                String extra = textMessage1.getExtra();
                // Both default to empty, so a missing key or an extra that is not JSON falls
                // through to the plain text layout.
                String ZiXunState = "";
                String typeq = "";

                switch (messageDirection) {
                    case RECEIVE://接收
                        int receiveType;
                        if (!TextUtils.isEmpty(extra)) {
                            try {
                                JSONObject jsonObject = new JSONObject(extra);
                                // `getString` throws when "type" is absent, and the catch leaves
                                // `typeq` empty.
                                typeq = jsonObject.getString("type");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Any non-empty "type" makes the row a link card. For example, an
                            // extra of {"type":"app"} gives `RECEIVE_LINK_TYPE`, while
                            // {"addstate":"2"} stays `RECEIVE_TEXTMESSAGE_TYPE`.
                            if (!typeq.equals("")) {

                                //链接
                                receiveType = RECEIVE_LINK_TYPE;
                            } else {
                                receiveType = RECEIVE_TEXTMESSAGE_TYPE;
                            }
                        } else {
                            receiveType = RECEIVE_TEXTMESSAGE_TYPE;
                        }

                        //咨询状态决定专家相关的样式
                        try {
                            // Parsed a second time, independently of the block above. When the
                            // extra is empty or null the constructor throws, and `ZiXunState`
                            // stays empty.
                            JSONObject jsonObject = new JSONObject(extra);
                            ZiXunState = jsonObject.getString("ZiXunState");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d("rfrgrfg", objectName + "---------" + messageDirection + "----------" + ZiXunState + "______________" + typeq);

                        // The consultation state takes priority over the link or text choice: "1"
                        // gives the waiting row, "2" the notice row and "3" the booking row. For
                        // example, {"type":"app","ZiXunState":"3"} gives
                        // `RECEIVE_BOOK_EXPERT_TYPE`, not a link.
                        if (ZiXunState.equals("1")) {
                            return RECEIVE_WAIT_EXPERT_TYPE;
                        } else if (ZiXunState.equals("2")) {
                            return RECEIVE_NOTICE_EXPERT_TYPE;
                        } else if (ZiXunState.equals("3")) {
                            return RECEIVE_BOOK_EXPERT_TYPE;
                        }
                        return receiveType;

                    case SEND: //发送消息
                        int sendType;
                        try {
                            // Unlike the receive side, there is no emptiness check first. An empty
                            // or null extra throws here and is caught, leaving `typeq` empty.
                            JSONObject jsonObject = new JSONObject(extra);
                            typeq = jsonObject.getString("type");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!typeq.equals("")) {

                            //链接
                            sendType = SEND_LINK_TYPE;
                        } else {
                            sendType = SEND_TEXTMESSAGE_TYPE;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(extra);
                            ZiXunState = jsonObject.getString("ZiXunState");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sent messages share the received-style layouts for these states and add
                        // three more: "11" gives the purchase-information card, "20" the refund
                        // notice, and "30" forces the plain received-text bubble even for the
                        // user's own message.
                        if (ZiXunState.equals("1")) {
                            return RECEIVE_WAIT_EXPERT_TYPE;
                        } else if (ZiXunState.equals("2")) {
                            return RECEIVE_NOTICE_EXPERT_TYPE;
                        } else if (ZiXunState.equals("3")) {
                            return RECEIVE_BOOK_EXPERT_TYPE;
                        } else if (ZiXunState.equals("11")) {
                            return RECEIVE_BUY_INFORMATION_TYPE;
                        } else if (ZiXunState.equals("20")) {
                            return RECEIVE_TUIKUAN_INFORMATION_TYPE;
                        } else if (ZiXunState.equals("30")) {
                            return RECEIVE_TEXTMESSAGE_TYPE;
                        }
                        return sendType;
                }

                // Reached only when the direction is neither RECEIVE nor SEND, which leads to the
                // -1 at the end.
                break;

            case "RC:ImgMsg":
                switch (messageDirection) {
                    case RECEIVE: //接收消息
                        return RECEIVE_IMAGEMESSAGE_TYPE;

                    case SEND: //发送消息
                        return SEND_IMAGEMESSAGE_TYPE;
                }

                break;

            case "RC:FileMsg":
                switch (messageDirection) {
                    case RECEIVE: //接收消息
                        return RECEIVE_FILEMESSAGE_TYPE;

                    case SEND: //发送消息
                        return SEND_FILEMESSAGE_TYPE;
                }

                break;

            case "RC:VcMsg":
                switch (messageDirection) {
                    case RECEIVE: //接收消息
                        return RECEIVE_RECORDMESSAGE_TYPE;

                    case SEND: //发送消息
                        return SEND_RECORDMESSAGE_TYPE;
                }
                break;

            case "ProductWantBuyIm":  //自定义消息
                // The custom tag is expected to carry a `CustomMessage`, whose extra holds the
                // want-buy JSON.
                CustomMessage customMessage = (CustomMessage) message.getContent();
                try {
                    // `getExtra()` must be non-null and hold JSON with a "sence" key. Otherwise
                    // the exception is caught and the method falls through to -1.
                    JSONObject jsonObject = new JSONObject(customMessage.getExtra().toString());

                    String sence = jsonObject.getString("sence");
                    Log.d("rfrgrfg", sence + "---------");

                    // Only "buy" follows the direction. Any other "sence" value is drawn with the
                    // received layout, even for a message the user sent.
                    if (sence.equals("buy")) {
                        switch (messageDirection) {
                            case RECEIVE: //接收消息
                                return RECEIVE_CUSTOM_MESSAGE;
                            case SEND: //发送消息
                                return SEND_CUSTOM_MESSAGE;
                        }
                    } else {
                        return RECEIVE_CUSTOM_MESSAGE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        // Returned for unknown object names and for custom messages whose extra cannot be read.
        // `getView` has no case for -1 and hands back the recycled view it was given.
        return -1;
    }

    /**
     * 适配器的实现
     */

    public ChatListAdapter(BaseActivity chatActivity, List<Message> messages, Conversation.ConversationType conversationType, String targetID,
                           headViewLongClickListener headViewLongClickListener) {
        // Fields are assigned before `VerifyIsFriend` runs, because that query reads
        // `currentUserid` and `targetID`.
        this.targetID = targetID;
        this.headViewLongClickListener = headViewLongClickListener;
        this.messages = messages;
        this.chatActivity = chatActivity;
        this.conversationType = conversationType;
        // The base context is used for inflation, Glide loads and starting a few activities, while
        // the activity itself is kept for activity starts that need it.
        context = chatActivity.getBaseContext();
        // Preferences supply the current user id, the name and, later in `getView`, the user's own
        // portrait under "RuserHead".
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        currentuserName = sharedPreferences.getString("UserName", "0");

        // Must stay last in the constructor, since it needs `currentUserid` and `targetID` set
        // above and fills the friend nickname, remark and picture fields.
        isFriend = VerifyIsFriend();
    }


    public void setheadViewOnLongClick(headViewLongClickListener headViewLongClickListener) {
        this.headViewLongClickListener = headViewLongClickListener;
    }

    public void setBookExpertClickListener(BookExpertClickListener bookExpertClickListener) {
        this.bookExpertClickListener = bookExpertClickListener;
    }

    public void setNextVoiceMessageListener(NextVoiceMessageListener nextVoiceMessageListener) {
        this.nextVoiceMessageListener = nextVoiceMessageListener;
    }

    /**
     * Only the reference changes here. The caller must follow with `notifyDataSetChanged` for the
     * list to redraw.
     */
    public void setListMessage(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Only the bean is stored. `FindGroupNickName` copies its member list the first time it finds
     * the local list empty.
     */
    public void setGroupMemberList(IMGroupInfoBean imGroupInfoBean) {
        this.imGroupInfoBean = imGroupInfoBean;
    }

    public void setBrowseDataList(ArrayList<ImgVideoBean> browseDataList) {
        this.browseDataList = browseDataList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the ListView shows nothing instead of throwing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable across insertions.
        return i;
    }

    /**
     * 适配器实现
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every holder starts null, and only the one for this row's type is built. The second
        // switch must read the same holder, or it dereferences null.
        TextViewHolder textViewHolderSend = null;
        ImageViewHolder imageViewHolderSend = null;
        FileViewHolder fileViewHolderSend = null;
        VocieViewHolder vocieViewHolderSend = null;
        TextViewHolder receiveTextViewHolder = null;
        ImageViewHolder receiveImageViewHolder = null;
        FileViewHolder receiveFileViewHolder = null;
        VocieViewHolder vocieViewHolderReceive = null;
        SendLinkHolder sendLinkHolder = null;
        SendLinkHolder receiveLinkHolder = null;

        BookExpertHolder bookExpertHolder = null;
        WaitExpertHolder waitExpertHolder = null;

        BuyInformationHolder buyInformationHolder = null;

        TuiKuanApplyKefuNoticeHolder tuiKuanApplyKefuNoticeHolder = null;

        SendCUstomMessageHolder sendCUstomMessageHolder = null;
        ReceiveCustomMessageHolder receiveCustomMessageHolder = null;

        final Message message = messages.get(position);
        Message.SentStatus sentStatus = message.getSentStatus();

        // Starts as the recycled view, but each known type replaces it with a freshly inflated
        // layout, so recycled views are not reused for binding. It is returned unchanged only for
        // a type that matches no case.
        View view1 = view;
        int type = getItemViewType(position);
        // The first pass inflates the layout for the type and looks up every child the bind will
        // touch.
        switch (type) {
            case SEND_TEXTMESSAGE_TYPE:
                //文字发送
                textViewHolderSend = new TextViewHolder();
                // Inflated without a parent, so the layout's root layout parameters come from the
                // ListView at attach time.
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_send_text, null);
                textViewHolderSend.textView = view1.findViewById(R.id.tv_chat_send_text);
                textViewHolderSend.press = view1.findViewById(R.id.iv_chat_send_pree);
                textViewHolderSend.err = view1.findViewById(R.id.iv_chat_send_err);
                textViewHolderSend.state = view1.findViewById(R.id.tv_chat_send_state);
                textViewHolderSend.time = view1.findViewById(R.id.time);
                textViewHolderSend.head = view1.findViewById(R.id.head);
                textViewHolderSend.addFriendText = view1.findViewById(R.id.addFriendText);
                textViewHolderSend.Rl = view1.findViewById(R.id.Rl);
                textViewHolderSend.Rl2 = view1.findViewById(R.id.Rl2);
                textViewHolderSend.allRl = view1.findViewById(R.id.allRl);

                view1.setTag(textViewHolderSend);
                break;
            case SEND_IMAGEMESSAGE_TYPE:
                //图片发送
                imageViewHolderSend = new ImageViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_send_pic, null);
                imageViewHolderSend.imageView = view1.findViewById(R.id.tv_chat_send_pic);
                imageViewHolderSend.press = view1.findViewById(R.id.iv_chat_send_pree);
                imageViewHolderSend.err = view1.findViewById(R.id.iv_chat_send_err);
                imageViewHolderSend.state = view1.findViewById(R.id.tv_chat_send_state);
                imageViewHolderSend.time = view1.findViewById(R.id.time);
                imageViewHolderSend.head = view1.findViewById(R.id.head);
                imageViewHolderSend.videoPlay = view1.findViewById(R.id.video_play);
                imageViewHolderSend.videoDuration = view1.findViewById(R.id.video_duration);
                view1.setTag(imageViewHolderSend);
                break;
            case SEND_FILEMESSAGE_TYPE:
                //文件发送
                fileViewHolderSend = new FileViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_send_file, null);
                fileViewHolderSend.imageView = view1.findViewById(R.id.iv_chat_send_img);
                fileViewHolderSend.err = view1.findViewById(R.id.iv_chat_send_err);
                fileViewHolderSend.press = view1.findViewById(R.id.iv_chat_send_pree);
                fileViewHolderSend.textView = view1.findViewById(R.id.tv_chat_send_file_name);
                fileViewHolderSend.relativeLayout = view1.findViewById(R.id.rl_chat_send);
                fileViewHolderSend.fileSize = view1.findViewById(R.id.tv_chat_send_file_size);
                fileViewHolderSend.state = view1.findViewById(R.id.tv_chat_send_state);
                fileViewHolderSend.time = view1.findViewById(R.id.time);
                fileViewHolderSend.head = view1.findViewById(R.id.head);
                view1.setTag(fileViewHolderSend);
                break;
            case SEND_RECORDMESSAGE_TYPE:
                //录音发送
                vocieViewHolderSend = new VocieViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_send_vocie, null);
                vocieViewHolderSend.layout = view1.findViewById(R.id.ry_chat_send_vocie);
                vocieViewHolderSend.imageView = view1.findViewById(R.id.iv_chat_send_vocie);
                vocieViewHolderSend.press = view1.findViewById(R.id.iv_chat_send_pree);
                vocieViewHolderSend.err = view1.findViewById(R.id.iv_chat_send_err);
                vocieViewHolderSend.length = view1.findViewById(R.id.tv_chat_vocie_l);
                vocieViewHolderSend.state = view1.findViewById(R.id.tv_chat_send_state);
                vocieViewHolderSend.time = view1.findViewById(R.id.time);
                vocieViewHolderSend.head = view1.findViewById(R.id.head);
                view1.setTag(vocieViewHolderSend);
                break;
            case RECEIVE_TEXTMESSAGE_TYPE:
                //文字接收
                receiveTextViewHolder = new TextViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_text, null);
                receiveTextViewHolder.textView = view1.findViewById(R.id.tv_chat_receive_text);
                receiveTextViewHolder.time = view1.findViewById(R.id.time);
                receiveTextViewHolder.head = view1.findViewById(R.id.head);
                receiveTextViewHolder.name = view1.findViewById(R.id.name);
                receiveTextViewHolder.addFriendText = view1.findViewById(R.id.addFriendText);
                receiveTextViewHolder.Rl = view1.findViewById(R.id.Rl);
                receiveTextViewHolder.Rl2 = view1.findViewById(R.id.Rl2);
                receiveTextViewHolder.allRl = view1.findViewById(R.id.allRl);

                view1.setTag(receiveTextViewHolder);
                break;
            case RECEIVE_IMAGEMESSAGE_TYPE:
                //图片接收
                receiveImageViewHolder = new ImageViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_pic, null);
                receiveImageViewHolder.imageView = view1.findViewById(R.id.tv_chat_receive_pic);
                receiveImageViewHolder.time = view1.findViewById(R.id.time);
                receiveImageViewHolder.head = view1.findViewById(R.id.head);
                receiveImageViewHolder.name = view1.findViewById(R.id.name);
                receiveImageViewHolder.videoPlay = view1.findViewById(R.id.video_play);
                receiveImageViewHolder.videoDuration = view1.findViewById(R.id.video_duration);
                view1.setTag(receiveImageViewHolder);
                break;
            case RECEIVE_FILEMESSAGE_TYPE:
                //文件接收
                receiveFileViewHolder = new FileViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_file, null);
                receiveFileViewHolder.imageView = view1.findViewById(R.id.iv_chat_receive_img);
                receiveFileViewHolder.textView = view1.findViewById(R.id.tv_chat_receive_file_name);
                receiveFileViewHolder.fileSize = view1.findViewById(R.id.tv_chat_receive_file_size);
                receiveFileViewHolder.relativeLayout = view1.findViewById(R.id.rl_chat_receive);
                receiveFileViewHolder.time = view1.findViewById(R.id.time);
                receiveFileViewHolder.head = view1.findViewById(R.id.head);
                receiveFileViewHolder.name = view1.findViewById(R.id.name);
                view1.setTag(receiveFileViewHolder);
                break;
            case RECEIVE_RECORDMESSAGE_TYPE:
                //语音接收
                vocieViewHolderReceive = new VocieViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_vocie, null);
                vocieViewHolderReceive.imageView = view1.findViewById(R.id.iv_chat_receive_vocie);
                vocieViewHolderReceive.isRead = view1.findViewById(R.id.iv_chat_receive_vocie_state);
                vocieViewHolderReceive.voiceRl = view1.findViewById(R.id.iv_chat_voiceRl);
                vocieViewHolderReceive.length = view1.findViewById(R.id.tv_chat_vocie_l);
                vocieViewHolderReceive.layout = view1.findViewById(R.id.ry_chat_receive_vocie);
                vocieViewHolderReceive.time = view1.findViewById(R.id.time);
                vocieViewHolderReceive.head = view1.findViewById(R.id.head);
                vocieViewHolderReceive.name = view1.findViewById(R.id.name);
                view1.setTag(vocieViewHolderReceive);
                break;
            case SEND_LINK_TYPE: //发送消息链接
                sendLinkHolder = new SendLinkHolder();

                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_send_link, null);
                sendLinkHolder.imageView = view1.findViewById(R.id.courseImage);
                sendLinkHolder.title = view1.findViewById(R.id.titleText);
                sendLinkHolder.content = view1.findViewById(R.id.contentText);
                sendLinkHolder.llcourse = view1.findViewById(R.id.ll_course);
                sendLinkHolder.time = view1.findViewById(R.id.time);
                sendLinkHolder.head = view1.findViewById(R.id.head);
                view1.setTag(sendLinkHolder);
                break;
            case RECEIVE_LINK_TYPE: //接收消息链接
                receiveLinkHolder = new SendLinkHolder();

                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_link, null);
                receiveLinkHolder.imageView = view1.findViewById(R.id.courseImage);
                receiveLinkHolder.title = view1.findViewById(R.id.titleText);
                receiveLinkHolder.content = view1.findViewById(R.id.contentText);
                receiveLinkHolder.llcourse = view1.findViewById(R.id.ll_course);
                receiveLinkHolder.time = view1.findViewById(R.id.time);
                receiveLinkHolder.head = view1.findViewById(R.id.head);
                receiveLinkHolder.name = view1.findViewById(R.id.name);
                view1.setTag(receiveLinkHolder);
                break;
            case RECEIVE_BOOK_EXPERT_TYPE:
                //预约专家
                bookExpertHolder = new BookExpertHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_book_expert, null);
                bookExpertHolder.bookTime = view1.findViewById(R.id.bookTime);
                bookExpertHolder.time = view1.findViewById(R.id.time);
                bookExpertHolder.head = view1.findViewById(R.id.head);
                bookExpertHolder.name = view1.findViewById(R.id.name);
                view1.setTag(bookExpertHolder);
                break;

            case RECEIVE_WAIT_EXPERT_TYPE:
                //专家暂未上线
                waitExpertHolder = new WaitExpertHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_expert_not_online, null);
                waitExpertHolder.callPhone = view1.findViewById(R.id.call_phone);
                waitExpertHolder.goonWait = view1.findViewById(R.id.goon_wait);
                waitExpertHolder.time = view1.findViewById(R.id.time);
                waitExpertHolder.head = view1.findViewById(R.id.head);
                waitExpertHolder.name = view1.findViewById(R.id.name);
                view1.setTag(waitExpertHolder);
                break;

            case RECEIVE_NOTICE_EXPERT_TYPE:
                //专家提醒
                NoticeExpertHolder noticeExpertHolder = new NoticeExpertHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_notice_expert, null);
                noticeExpertHolder.noticeExpertContent = view1.findViewById(R.id.notice_expert_content);
                view1.setTag(noticeExpertHolder);
                break;

            case RECEIVE_BUY_INFORMATION_TYPE:
                //用户购买资讯
                buyInformationHolder = new BuyInformationHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_buy_information_chat, null);
                buyInformationHolder.time = view1.findViewById(R.id.time);
                buyInformationHolder.head = view1.findViewById(R.id.head);
                buyInformationHolder.name = view1.findViewById(R.id.name);
                buyInformationHolder.infoPeopleName = view1.findViewById(R.id.infoPeopleName);
                buyInformationHolder.infoPhone = view1.findViewById(R.id.infoPhone);
                buyInformationHolder.informationHtml = view1.findViewById(R.id.information);
                buyInformationHolder.introduction = view1.findViewById(R.id.introduction);
                buyInformationHolder.screenshots = view1.findViewById(R.id.screenshots);
                view1.setTag(buyInformationHolder);
                break;

            case RECEIVE_TUIKUAN_INFORMATION_TYPE:
                //退款申请通知客服
                tuiKuanApplyKefuNoticeHolder = new TuiKuanApplyKefuNoticeHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_chat_tuikuan_remind_kefu, null);
                tuiKuanApplyKefuNoticeHolder.time = view1.findViewById(R.id.time);
                tuiKuanApplyKefuNoticeHolder.head = view1.findViewById(R.id.head);
                tuiKuanApplyKefuNoticeHolder.name = view1.findViewById(R.id.name);
                tuiKuanApplyKefuNoticeHolder.conLl = view1.findViewById(R.id.conLl);
                tuiKuanApplyKefuNoticeHolder.tuiKuanGoodsImg = view1.findViewById(R.id.tv_chat_goods_pic);
                tuiKuanApplyKefuNoticeHolder.tuiKuanApplyGoodsName = view1.findViewById(R.id.tuikuan_apply_goodsName);
                tuiKuanApplyKefuNoticeHolder.tuiKuanApplyGoodsPrice = view1.findViewById(R.id.tuikuan_apply_price);
                view1.setTag(tuiKuanApplyKefuNoticeHolder);
                break;

            case SEND_CUSTOM_MESSAGE:
                sendCUstomMessageHolder = new SendCUstomMessageHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_send_custom_message, null);
                sendCUstomMessageHolder.allRl = view1.findViewById(R.id.allRl);
                sendCUstomMessageHolder.time = view1.findViewById(R.id.time);
                sendCUstomMessageHolder.head = view1.findViewById(R.id.head);
                sendCUstomMessageHolder.content = view1.findViewById(R.id.content);
                sendCUstomMessageHolder.Amount = view1.findViewById(R.id.Amount);
                sendCUstomMessageHolder.order_note = view1.findViewById(R.id.order_note);
                sendCUstomMessageHolder.posNegLayout = view1.findViewById(R.id.ll_pos_neg);
                sendCUstomMessageHolder.btn_neg = view1.findViewById(R.id.btn_neg);
                sendCUstomMessageHolder.btn_pos = view1.findViewById(R.id.btn_pos);
                sendCUstomMessageHolder.alreadyRefuse = view1.findViewById(R.id.alreadyRefuse);
                sendCUstomMessageHolder.evaluation = view1.findViewById(R.id.evaluation);
                sendCUstomMessageHolder.evaluationComplete = view1.findViewById(R.id.evaluation_complete);
                sendCUstomMessageHolder.timeStateLayout = view1.findViewById(R.id.ll_time_state);
                sendCUstomMessageHolder.time1 = view1.findViewById(R.id.time1);
                sendCUstomMessageHolder.content1 = view1.findViewById(R.id.content1);
                sendCUstomMessageHolder.press = view1.findViewById(R.id.iv_chat_send_pree);
                sendCUstomMessageHolder.err = view1.findViewById(R.id.iv_chat_send_err);
                sendCUstomMessageHolder.state = view1.findViewById(R.id.tv_chat_send_state);
                view1.setTag(sendCUstomMessageHolder);
                break;

            case RECEIVE_CUSTOM_MESSAGE:
                receiveCustomMessageHolder = new ReceiveCustomMessageHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_receive_custom_message, null);
                // The explicit casts here do the same work as the inferred generic `findViewById`
                // calls in the other cases.
                receiveCustomMessageHolder.allRl = (RelativeLayout) view1.findViewById(R.id.allRl);
                receiveCustomMessageHolder.time = (TextView) view1.findViewById(R.id.time);
                receiveCustomMessageHolder.head = (CircleImageView) view1.findViewById(R.id.head);
                receiveCustomMessageHolder.name = (TextView) view1.findViewById(R.id.name);
                receiveCustomMessageHolder.content = (TextView) view1.findViewById(R.id.content);
                receiveCustomMessageHolder.Amount = (TextView) view1.findViewById(R.id.Amount);
                receiveCustomMessageHolder.order_note = (TextView) view1.findViewById(R.id.order_note);
                receiveCustomMessageHolder.posNegLayout = view1.findViewById(R.id.ll_pos_neg);
                receiveCustomMessageHolder.btn_neg = view1.findViewById(R.id.btn_neg);
                receiveCustomMessageHolder.btn_pos = view1.findViewById(R.id.btn_pos);
                receiveCustomMessageHolder.alreadyRefuse = view1.findViewById(R.id.alreadyRefuse);
                receiveCustomMessageHolder.evaluation = view1.findViewById(R.id.evaluation);
                receiveCustomMessageHolder.evaluationComplete = view1.findViewById(R.id.evaluation_complete);
                receiveCustomMessageHolder.timeStateLayout = view1.findViewById(R.id.ll_time_state);
                receiveCustomMessageHolder.time1 = view1.findViewById(R.id.time1);
                receiveCustomMessageHolder.content1 = view1.findViewById(R.id.content1);
                view1.setTag(receiveCustomMessageHolder);
                break;

            default:
                break;
        }

        // The second pass binds data. Each case uses the holder built by the matching case above,
        // so the two switches must list the same types.
        switch (type) {
            case SEND_TEXTMESSAGE_TYPE://发送消息为文字的样式绑定
                TextMessage sendTextMessage = (TextMessage) message.getContent();

                // Reset to the normal bubble before the extra is read, so a row that is not a tip
                // shows the message text.
                textViewHolderSend.Rl.setVisibility(View.VISIBLE);
                textViewHolderSend.Rl2.setVisibility(View.GONE);

                // All three keys are required. A missing "addstate", "sendusernickname" or
                // "receiveusernickname" throws straight to the catch, and the plain bubble stays.
                try {
                    String extra1 = sendTextMessage.getExtra();
                    JSONObject sendJSON = new JSONObject(extra1);
                    String addstate = sendJSON.getString("addstate");
                    String sendusernickname = sendJSON.getString("sendusernickname");
                    String receiveusernickname = sendJSON.getString("receiveusernickname");

                    // "2" turns the row into a friend-added tip, "1" hides the whole row, and "3"
                    // turns it into a group-invite tip. Any other value keeps the bubble.
                    if (!TextUtils.isEmpty(addstate)) {
                        if (addstate.equals("2")) {
                            textViewHolderSend.Rl.setVisibility(View.GONE);
                            textViewHolderSend.Rl2.setVisibility(View.VISIBLE);

                            textViewHolderSend.addFriendText.setText("您已与 '" + receiveusernickname + "'成为好友,可以开始聊天了");
                            //好友提示只显示提示内容
                            break;
                        } else {
                            if (addstate.equals("1")) {
                                textViewHolderSend.allRl.setVisibility(View.GONE);
                            } else {
                                if (addstate.equals("3")) {
                                    String groupReminderListJson = sendJSON.getString("groupReminderListJson");
                                    JSONArray jsonArray = new JSONArray(groupReminderListJson);

                                    String name = "你邀请";

                                    // Joins the labels with "、" and pads the last one. For
                                    // example, labels A and B give "你邀请  A、  B    加入群聊" once the
                                    // closing text is appended.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                        String label = jsonObject2.getString("label");

                                        if (i >= jsonArray.length() - 1) {
                                            name = name + "  " + label + "  ";
                                        } else {
                                            name = name + "  " + label + "、";
                                        }

                                    }

                                    name = name + "  加入群聊";

                                    textViewHolderSend.addFriendText.setText(name);

                                    textViewHolderSend.Rl.setVisibility(View.GONE);
                                    textViewHolderSend.Rl2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The content is parsed as HTML, so tags in a message are rendered and not shown
                // as text. Null or empty content becomes an empty string.
                textViewHolderSend.textView.setText(Html.fromHtml(TextUtils.isEmpty(sendTextMessage.getContent()) ? "" : sendTextMessage.getContent()));
                // Every row formats its timestamp with the same pattern through `timestampToDate`,
                // in the device's time zone.
                textViewHolderSend.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                // 长按设置
                textViewHolderSend.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false leaves the long-press unconsumed, so other long-click
                        // handling on the view still runs after the copy popup opens.
                        ShowPopWindows_LongClike(v, sendTextMessage, position);
                        return false;
                    }
                });

                // The user's own portrait comes from the "RuserHead" preference. When the load
                // fails, the default user icon is shown.
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(textViewHolderSend.head);
                try {
                    // The sent status drives three views: SENDING shows the progress icon, SENT
                    // and READ show the status text, and FAILED shows the error icon.
                    switch (sentStatus) {
                        case SENDING:
                            textViewHolderSend.err.setVisibility(View.GONE);
                            textViewHolderSend.press.setVisibility(View.VISIBLE);
                            textViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case SENT:
                            textViewHolderSend.err.setVisibility(View.GONE);
                            textViewHolderSend.press.setVisibility(View.GONE);
                            textViewHolderSend.state.setVisibility(View.VISIBLE);
                            textViewHolderSend.state.setText("未读");
                            break;
                        case FAILED:
                            textViewHolderSend.err.setVisibility(View.VISIBLE);
                            textViewHolderSend.press.setVisibility(View.GONE);
                            textViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case READ:
                            textViewHolderSend.err.setVisibility(View.GONE);
                            textViewHolderSend.press.setVisibility(View.GONE);
                            textViewHolderSend.state.setVisibility(View.VISIBLE);
                            textViewHolderSend.state.setText("已读");
                            break;
                        default:
                            break;
                    }
                    // Runs after the status switch and wins over it: group chats hide the read
                    // text in every state, and private chats show it, even for SENDING and FAILED.
                    switch (conversationType) {
                        case GROUP:
                            textViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case PRIVATE:
                            textViewHolderSend.state.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("printStackTrace", "getView:出错了");
                }

                break;
            case RECEIVE_TEXTMESSAGE_TYPE: //接收消息为文字的样式绑定

                TextMessage textMessage3 = (TextMessage) message.getContent();

                try {
                    String extra2 = textMessage3.getExtra();
                    JSONObject sendJSON = new JSONObject(extra2);
                    // "senduserid" is read with `getInt` below. If any of these four keys is
                    // missing, the visibility resets never run and the row keeps its inflated
                    // defaults.
                    String addstate = sendJSON.getString("addstate");
                    String sendusernickname = sendJSON.getString("sendusernickname");
                    String receiveusernickname = sendJSON.getString("receiveusernickname");

                    String senduserid = String.valueOf(sendJSON.getInt("senduserid"));
                    JSONArray jsonArray;
                    String groupReminderListJson;
                    // All three containers are reset on each bind, because the tip branches below
                    // hide some of them.
                    receiveTextViewHolder.allRl.setVisibility(View.VISIBLE);
                    receiveTextViewHolder.Rl.setVisibility(View.VISIBLE);
                    receiveTextViewHolder.Rl2.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(addstate)) {
                        if (addstate.equals("2")) {
                            receiveTextViewHolder.Rl.setVisibility(View.GONE);
                            receiveTextViewHolder.Rl2.setVisibility(View.VISIBLE);
                            receiveTextViewHolder.addFriendText.setText("'" + sendusernickname + "'" + "已通过您的好友请求,可以开始聊天了");
                            //提示类消息只显示提示内容
                            break;
                        } else {
                            if (addstate.equals("1")) {
                                receiveTextViewHolder.allRl.setVisibility(View.GONE);
                            } else {
                                if (addstate.equals("3")) {
                                    groupReminderListJson = sendJSON.getString("groupReminderListJson");
                                    jsonArray = new JSONArray(groupReminderListJson);
                                    receiveTextViewHolder.Rl.setVisibility(View.GONE);
                                    receiveTextViewHolder.Rl2.setVisibility(View.VISIBLE);
                                    // When the current user sent the invite, the tip reads the
                                    // same as on the sender's own screen.
                                    if (currentUserid.equals(senduserid)) {
                                        String name = "你邀请";

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                            String label = jsonObject2.getString("label");

                                            if (i >= jsonArray.length() - 1) {
                                                name = name + "  " + label + "  ";
                                            } else {
                                                name = name + "  " + label + "、";
                                            }

                                        }

                                        name = name + "  加入群聊";
                                        receiveTextViewHolder.addFriendText.setText(name);
                                        break;
                                    } else {
                                        String name = sendusernickname + "邀请  你和";

                                        boolean isContainMe = false;

                                        // A single invitee who is the current user gives the short
                                        // form "<inviter>邀请  你   加入群聊".
                                        if (jsonArray.length() == 1 && currentUserid.equals(jsonArray.getJSONObject(0).getInt("userId") + "")) {
                                            String label = sendusernickname + "邀请" + "  你 ";

                                            name = label + "  加入群聊";
                                            receiveTextViewHolder.addFriendText.setText(name);
                                            break;

                                        } else {

                                            // Labels are collected while the current user's own
                                            // entry is skipped, and `isContainMe` records whether
                                            // that entry was seen.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                                String label = jsonObject2.getString("label");
                                                int getUserId = jsonObject2.getInt("userId");

                                                if (currentUserid.equals(getUserId + "")) {
                                                    isContainMe = true;
                                                } else {
                                                    if (i >= jsonArray.length() - 1) {
                                                        name = name + "  " + label + "  ";
                                                    } else {
                                                        name = name + "  " + label + "、";
                                                    }
                                                }

                                            }

                                            name = name + "  加入群聊";
                                            receiveTextViewHolder.addFriendText.setText(name);

                                            // Without the current user among the invitees, the
                                            // text is rebuilt without "你和". For example, inviter S
                                            // with invitees A and B, where neither is the current
                                            // user, first gives "S邀请  你和  A、  B    加入群聊" and then
                                            // "S邀请  A、  B    加入群聊".
                                            if (!isContainMe) {
                                                name = sendusernickname + "邀请";
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                                    String label = jsonObject2.getString("label");
                                                    int getUserId = jsonObject2.getInt("userId");

                                                    if (i >= jsonArray.length() - 1) {
                                                        name = name + "  " + label + "  ";
                                                    } else {
                                                        name = name + "  " + label + "、";
                                                    }

                                                }

                                                name = name + "  加入群聊";
                                                receiveTextViewHolder.addFriendText.setText(name);

                                            }
                                            break;
                                        }
                                    }


                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the send case, the content goes to `Html.fromHtml` without an emptiness
                // check.
                receiveTextViewHolder.textView.setText(Html.fromHtml(textMessage3.getContent()));
                receiveTextViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                //判断是否好友 如果是好友 显示好友信息
                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    receiveTextViewHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                    Glide.with(context).load(privateChatFirendPic).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveTextViewHolder.head);
                } else if (textMessage3.getUserInfo() != null) {
                    if (conversationType.ordinal() == Conversation.ConversationType.GROUP.ordinal()) {
                        //群聊时显示对象的群昵称
                        if (imGroupInfoBean != null) {
                            // In groups the member list's self-chosen nickname is preferred, and
                            // the name carried in the message is the fallback when no member's
                            // username matches.
                            String groupNickName = FindGroupNickName(textMessage3.getUserInfo().getUserId(), textMessage3.getUserInfo().getName(), imGroupInfoBean);
                            receiveTextViewHolder.name.setText(groupNickName);
                            Log.e("ChatListAdapter", "FindGroupNickName: " + groupNickName);
                        } else {
                            receiveTextViewHolder.name.setText(textMessage3.getUserInfo().getName());
                        }
                    } else {
                        if (textMessage3.getUserInfo().getName() != null) {
                            receiveTextViewHolder.name.setText(textMessage3.getUserInfo().getName());
                        }
                    }
                    Glide.with(context).load(textMessage3.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveTextViewHolder.head);
                }
                // Only the row bound at position 1 updates a received status here: it marks the
                // message read locally and sends the status to RongIMClient with no callback.
                if (position == 1)//设置消息已读
                {
                    message.getReceivedStatus().setRead();
                    RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                }

                //头像信息设置，跳转好友信息
                receiveTextViewHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the message's user info at tap time. Without user info the tap
                        // does nothing, and the portrait URI must be non-null.
                        if (textMessage3.getUserInfo() == null) return;
                        headOnClick_F_infoPage(textMessage3.getUserInfo().getUserId(), textMessage3.getUserInfo().getName(), textMessage3.getUserInfo().getPortraitUri().toString());
                    }
                });
                receiveTextViewHolder.head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning true consumes the press, so the short-click listener on the
                        // same portrait does not also fire.
                        headViewLongClickListener.longClick(v, message, position);
                        return true;
                    }
                });

                receiveTextViewHolder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ShowPopWindows_LongClike(v, textMessage3, position);
                        return false;
                    }
                });
                break;

            case SEND_IMAGEMESSAGE_TYPE://发送消息为图片的样式绑定
                ImageMessage imageMessage = (ImageMessage) message.getContent();

                // Serializes the whole message with Gson on every bind of a sent image, only to
                // log it.
                Log.d("rfurreftg", new Gson().toJson(message) + "-------");

                imageViewHolderSend.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(imageViewHolderSend.head);

                // The thumbnail URI is read through the content resolver when the local file named
                // in the extra is gone.
                Uri thumUri = imageMessage.getThumUri();
                imageMessage.getMediaUrl();
                imageMessage.getLocalUri();

                ContentResolver cr = chatActivity.getContentResolver();


                // Keys are read in order: "comeType", "base64", "fileType", "sendLocalPicPath",
                // "duration". The first missing key stops the rest, so, for example, an extra
                // without "base64" keeps "Image" as the file type and an empty local path.
                String extra = imageMessage.getExtra();
                String comeType = "App";
                String base64 = "";
                String fileType = "Image";
                String sendLocalPicPath = "";
                String duration = "";
                try {
                    JSONObject jsonObject1 = new JSONObject(extra);
                    comeType = jsonObject1.getString("comeType");
                    base64 = jsonObject1.getString("base64");
                    fileType = jsonObject1.getString("fileType");//类型只有三种图片、截图、视频
                    sendLocalPicPath = jsonObject1.getString("sendLocalPicPath");//本地图片路径
                    duration = jsonObject1.getString("duration");
                } catch (Exception e) {

                }

                try {
                    if (fileType.equals("Image")) {

                        //本地图片存在则直接显示，否则按缩略图尺寸显示
                        try {
                            // A local file that still exists is shown at the view's own layout
                            // size. Otherwise the thumbnail sets the bubble's dimensions.
                            File file = new File(sendLocalPicPath);
                            if (file.exists()) {
                                MyGlideImageLoader.getInstance().displayImage(file.getPath(), imageViewHolderSend.imageView);
                            } else {
                                Bitmap bitmapSend;
                                // Try-with-resources closes the thumbnail stream even when
                                // decoding fails.
                                try (InputStream thumStream = cr.openInputStream(thumUri)) {
                                    bitmapSend = BitmapFactory.decodeStream(thumStream);
                                }
                                int arg0 = bitmapSend.getWidth();
                                int arg1 = bitmapSend.getHeight();
                                float width = 0;
                                ViewGroup.LayoutParams layoutParams = imageViewHolderSend.imageView.getLayoutParams();

                                // Portrait thumbnails get 90dp of width and landscape or square
                                // ones get 110dp, and the height follows the aspect ratio. For
                                // example, a 60x120 thumbnail at density 2 gives 180px of width, a
                                // scale of 3, and a 180x360 view. A 200x100 thumbnail gives 220px,
                                // a scale of 1.1, and a 220x110 view.
                                if (arg0 < arg1) {
                                    width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, chatActivity.getResources().getDisplayMetrics());
                                    int outWidth = (int) (arg0 * (width / arg0));
                                    int outHeigth = (int) (arg1 * (width / arg0));
                                    layoutParams.width = outWidth;
                                    layoutParams.height = outHeigth;
                                    imageViewHolderSend.imageView.setLayoutParams(layoutParams);
                                    imageViewHolderSend.imageView.setImageBitmap(bitmapSend);
                                } else {
                                    width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, chatActivity.getResources().getDisplayMetrics());
                                    int outWidth = (int) (arg0 * (width / arg0));
                                    int outHeigth = (int) (arg1 * (width / arg0));
                                    layoutParams.width = outWidth;
                                    layoutParams.height = outHeigth;
                                    imageViewHolderSend.imageView.setLayoutParams(layoutParams);
                                    imageViewHolderSend.imageView.setImageBitmap(bitmapSend);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the local or thumbnail display and replaces it. Images from
                        // "Web", or with an empty "comeType", show the remote URI when no base64
                        // is present, and the decoded base64 bitmap otherwise.
                        if (comeType.equals("") || comeType.equals("Web")) {
                            // 没有base64时加载远程地址
                            if (TextUtils.isEmpty(base64)) {
                                MyGlideImageLoader.getInstance().displayImage(imageMessage.getRemoteUri(), imageViewHolderSend.imageView);
                            } else {
                                try {
                                    Bitmap bitmap1 = mBitmapUtils.base64ToBitmap(base64);//base64 to bitmap
                                    imageViewHolderSend.imageView.setImageBitmap(bitmap1);//显示图片
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        // Plain images hide the play badge and duration, which the layout also
                        // uses for video.
                        imageViewHolderSend.videoPlay.setVisibility(View.GONE);
                        imageViewHolderSend.videoDuration.setVisibility(View.GONE);

                        imageViewHolderSend.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Gson writes the extra as an escaped string. Removing the
                                    // backslashes and the quotes around braces turns
                                    // "mExtra":"{\"sence\":...}" into a nested object that
                                    // `getJSONObject` can read.
                                    String s = new Gson().toJson(message).replaceAll("\\\\", "")
                                            .replaceAll("\"\\{", "{")
                                            .replaceAll("\\}\"", "}");

                                    JSONObject jsonObject = new JSONObject(s);
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                    JSONObject mExtra = jsonObject1.getJSONObject("mExtra");
                                    // All four keys are required. If "sence", "companyId",
                                    // "orgName" or "orgId" is missing, the JSONException is caught
                                    // and the tap does nothing.
                                    String sence = mExtra.getString("sence");
                                    int companyId = mExtra.getInt("companyId");
                                    String orgName = mExtra.getString("orgName");
                                    int orgId = mExtra.getInt("orgId");

                                    // An organisation invite opens the organisation page through
                                    // `getJBXX`. Any other image opens the media viewer.
                                    if (!sence.equals("company_org_invite")) {
                                        Uri remoteUri = imageMessage.getRemoteUri();

                                        int currentItem = 0;
                                        // Finds this message's index in `browseDataList` by
                                        // message id. A null remote URI, or no match, opens the
                                        // viewer at 0.
                                        for (int i = 0; i < browseDataList.size(); i++) {
                                            if (remoteUri == null) {
                                                currentItem = 0;
                                                break;
                                            } else {
                                                if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                                    currentItem = i;
                                                    break;
                                                }
                                            }
                                        }

                                        // Both SDK branches build the same intent, carrying only
                                        // the "position" extra.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                            Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                            intent.putExtra("position", currentItem);

                                            chatActivity.startActivity(intent);
                                        } else {

                                            Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                            intent.putExtra("position", currentItem);

                                            chatActivity.startActivity(intent);

                                        }
                                    } else {
                                        getJBXX(orgId, companyId, orgName);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else if (fileType.equals("Screenshot")) {
                        // Screenshots load straight from the media URL, which must be non-null
                        // here, and they skip the thumbnail sizing.
                        MyGlideImageLoader.getInstance().displayImage(imageMessage.getMediaUrl().toString(), imageViewHolderSend.imageView);
                        imageViewHolderSend.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Uri remoteUri = imageMessage.getRemoteUri();

                                int currentItem = 0;
                                for (int i = 0; i < browseDataList.size(); i++) {
                                    if (remoteUri == null) {
                                        currentItem = 0;
                                        break;
                                    } else {
                                        if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                            currentItem = i;
                                            break;
                                        }
                                    }
                                }

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                    Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                    intent.putExtra("position", currentItem);

                                    chatActivity.startActivity(intent);
                                } else {

                                    Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                    intent.putExtra("position", currentItem);

                                    chatActivity.startActivity(intent);

                                }
                            }
                        });

                        imageViewHolderSend.videoPlay.setVisibility(View.GONE);
                        imageViewHolderSend.videoDuration.setVisibility(View.GONE);
                    } else if (fileType.equals("Video")) {
                        // The video cover comes from the base64 in the extra. Unlike images,
                        // widths equal to heights count as landscape, so a 100x100 cover at
                        // density 3 gives a 330x330 view.
                        try {
                            Bitmap bitmap1 = mBitmapUtils.base64ToBitmap(base64);//base64 to bitmap
                            float width;
                            int bitmapWidth = bitmap1.getWidth();

                            int bitmapHeight = bitmap1.getHeight();
                            float widthSend;

                            ViewGroup.LayoutParams layoutParams = imageViewHolderSend.imageView.getLayoutParams();

                            if (bitmapWidth >= bitmapHeight) {
                                width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, chatActivity.getResources().getDisplayMetrics());
                                widthSend = (width / (bitmapWidth));
                            } else {
                                width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, chatActivity.getResources().getDisplayMetrics());
                                widthSend = (width / (bitmapWidth));
                            }
                            int outWidth = (int) (bitmapWidth * widthSend);

                            int outHeight = (int) (bitmapHeight * widthSend);

                            layoutParams.width = outWidth;
                            layoutParams.height = outHeight;
                            imageViewHolderSend.imageView.setLayoutParams(layoutParams);
                            imageViewHolderSend.imageView.setImageBitmap(bitmap1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imageViewHolderSend.videoPlay.setVisibility(View.VISIBLE);
                        imageViewHolderSend.videoDuration.setVisibility(View.VISIBLE);
                        // The raw "duration" text is shown first and then replaced with the
                        // minutes-and-seconds form. A non-numeric value throws from `parseLong` to
                        // the outer catch, which also skips the sent-status binding below.
                        imageViewHolderSend.videoDuration.setText(duration);
                        if (!TextUtils.isEmpty(duration)) {
                            long totalSecond = Long.parseLong(duration);
                            String showTime = DateUtils.getTimeToMinutesSeconds(totalSecond);
                            imageViewHolderSend.videoDuration.setText(showTime);
                        }

                        imageViewHolderSend.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imageMessage.getRemoteUri();

                                int currentItem = 0;
                                // Video taps search by message id without the remote-URI check
                                // that images use.
                                for (int i = 0; i < browseDataList.size(); i++) {

                                    if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                        currentItem = i;
                                        break;
                                    }

                                }

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                    Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                    intent.putExtra("position", currentItem);

                                    chatActivity.startActivity(intent);
                                } else {

                                    Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                    intent.putExtra("position", currentItem);

                                    chatActivity.startActivity(intent);

                                }
                            }
                        });

                    }

                    // Reached only when the media branch above did not throw. A failure in the
                    // fileType block leaves the status views as inflated.
                    switch (sentStatus) {
                        case SENDING:
                            imageViewHolderSend.err.setVisibility(View.GONE);
                            imageViewHolderSend.press.setVisibility(View.VISIBLE);
                            imageViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case SENT:
                            imageViewHolderSend.err.setVisibility(View.GONE);
                            imageViewHolderSend.press.setVisibility(View.GONE);
                            imageViewHolderSend.state.setVisibility(View.VISIBLE);
                            imageViewHolderSend.state.setText("未读");
                            break;
                        case FAILED:
                            imageViewHolderSend.err.setVisibility(View.VISIBLE);
                            imageViewHolderSend.press.setVisibility(View.GONE);
                            imageViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case READ:
                            imageViewHolderSend.err.setVisibility(View.GONE);
                            imageViewHolderSend.press.setVisibility(View.GONE);
                            imageViewHolderSend.state.setVisibility(View.VISIBLE);
                            imageViewHolderSend.state.setText("已读");
                            break;
                        default:
                            break;
                    }
                    switch (conversationType) {
                        case GROUP:
                            imageViewHolderSend.state.setVisibility(View.GONE);
                            break;
                        case PRIVATE:
                            imageViewHolderSend.state.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case RECEIVE_IMAGEMESSAGE_TYPE: //接收消息为图片的样式绑定
                ImageMessage receiveImageMessage = (ImageMessage) message.getContent();

                try {
                    // Same string flattening as the send-side tap, used here to show the sender of
                    // an organisation invite. Rows without "mExtra" skip this block.
                    String s = new Gson().toJson(message).replaceAll("\\\\", "").replaceAll("\"\\{", "{")
                            .replaceAll("\\}\"", "}");
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                    if (!jsonObject1.isNull("mExtra")) {
                        JSONObject mExtra = jsonObject1.getJSONObject("mExtra");
                        // "sence", "fromProfile" and "fromName" must all be present, or the
                        // JSONException skips the invite header.
                        String sence = mExtra.getString("sence");
                        String fromProfile = mExtra.getString("fromProfile");
                        String fromName = mExtra.getString("fromName");

                        if (sence.equals("company_org_invite")) {
                            receiveImageViewHolder.name.setText(fromName);
                            Glide.with(context).load("https://app.mall.example/" + fromProfile).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveImageViewHolder.head);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("rfurreftg", new Gson().toJson(message) + "-------");

                receiveImageViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                String extra1 = receiveImageMessage.getExtra();
                String comeType_rec = "App";
                String base64_rec = "";
                String fileType_rec = "Image";
                String duration_rec = "";

                try {
                    JSONObject jsonObject1 = new JSONObject(extra1);
                    comeType_rec = jsonObject1.getString("comeType");
                    base64_rec = jsonObject1.getString("base64");
                    fileType_rec = jsonObject1.getString("fileType");//类型只有三种图片、截图、视频
                    duration_rec = jsonObject1.getString("duration");
                } catch (Exception e) {

                }

                // Runs after the invite header, so for friends and for messages with user info it
                // overwrites the invite's name and portrait.
                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    receiveImageViewHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                    Glide.with(context).load(privateChatFirendPic).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveImageViewHolder.head);
                } else if (receiveImageMessage.getUserInfo() != null) {
                    if (conversationType.ordinal() == Conversation.ConversationType.GROUP.ordinal()) {
                        //群聊时显示对象的群昵称
                        if (imGroupInfoBean != null) {
                            String groupNickName = FindGroupNickName(receiveImageMessage.getUserInfo().getUserId(), receiveImageMessage.getUserInfo().getName(), imGroupInfoBean);
                            receiveImageViewHolder.name.setText(groupNickName);
                            Log.e("ChatListAdapter", "FindGroupNickName: " + groupNickName);
                        } else {
                            receiveImageViewHolder.name.setText(receiveImageMessage.getUserInfo().getName());
                        }
                    } else {
                        if (receiveImageMessage.getUserInfo().getName() != null) {
                            receiveImageViewHolder.name.setText(receiveImageMessage.getUserInfo().getName());
                        }
                    }
                    Glide.with(context).load(receiveImageMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveImageViewHolder.head);
                }
                final Uri thumUri_rec = receiveImageMessage.getThumUri();
                receiveImageMessage.getMediaUrl();
                receiveImageMessage.getLocalUri();
                receiveImageMessage.getRemoteUri();

                if (fileType_rec.equals("Image")) {

                    if (thumUri_rec != null) {
                        // `File(URI)` needs an absolute hierarchical "file" URI, so the thumbnail
                        // URI must point into local storage.
                        String imgUrl = String.valueOf(receiveImageMessage.getThumUri());

                        URI aURI = URI.create(imgUrl);
                        File file = new File(aURI);
                        //如果不存在则去下载
                        if (!file.exists()) {

                            final String imgUrlMy = receiveImageMessage.getMediaUrl().toString();
                            ImageUtils imageUtils = new ImageUtils(context);
                            imageUtils.downImage(imgUrlMy, imgUrl);

                        }

                        Bitmap bm = BitmapFactory.decodeFile(file.getPath());

                        int arg0;
                        if (bm != null) {
                            int height;
                            int width;

                            arg0 = bm.getWidth();
                            int arg1 = bm.getHeight();
                            int i = 2;
                            width = arg0;
                            height = arg1;


                            // 宽度过小时按倍数放大
                            while (width < 120) { //120只是一个预设值
                                width = arg0 * i;
                                height = arg1 * i;
                                i++;
                            }

                            ViewGroup.LayoutParams layoutParams = receiveImageViewHolder.imageView.getLayoutParams();
                            layoutParams.width = width * 2; // px单位
                            layoutParams.height = height * 2;
                            receiveImageViewHolder.imageView.setLayoutParams(layoutParams);
                            receiveImageViewHolder.imageView.setImageBitmap(bm);
                        }
                    }

                    // Web or untyped images then override the thumbnail with the remote URI or the
                    // decoded base64.
                    if (comeType_rec.equals("") || comeType_rec.equals("Web")) {
                        if (TextUtils.isEmpty(base64_rec)) {
                            MyGlideImageLoader.getInstance().displayImage(receiveImageMessage.getRemoteUri(), receiveImageViewHolder.imageView);
                        } else {
                            Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64_rec);//base64 to bitmap
                            receiveImageViewHolder.imageView.setImageBitmap(bitmap);//显示图片
                        }

                    }

                    receiveImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                String s = new Gson().toJson(message).replaceAll("\\\\", "").replaceAll("\"\\{", "{")
                                        .replaceAll("\\}\"", "}");
                                // The tap repeats the flattening and needs "sence", "companyId",
                                // "orgName" and "orgId". Without them, a tap on a received image
                                // does nothing.
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                JSONObject mExtra = jsonObject1.getJSONObject("mExtra");
                                String sence = mExtra.getString("sence");
                                int companyId = mExtra.getInt("companyId");
                                String orgName = mExtra.getString("orgName");
                                int orgId = mExtra.getInt("orgId");

                                if (!sence.equals("company_org_invite")) {
                                    Uri remoteUri = receiveImageMessage.getRemoteUri();

                                    int currentItem = 0;
                                    for (int i = 0; i < browseDataList.size(); i++) {
                                        if (remoteUri == null) {
                                            currentItem = 0;
                                            break;
                                        } else {
                                            if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                                currentItem = i;
                                                break;
                                            }
                                        }
                                    }

                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                        Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                        intent.putExtra("position", currentItem);

                                        chatActivity.startActivity(intent);
                                    } else {

                                        Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                        intent.putExtra("position", currentItem);

                                        chatActivity.startActivity(intent);

                                    }
                                } else {
                                    getJBXX(orgId, companyId, orgName);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    receiveImageViewHolder.videoPlay.setVisibility(View.GONE);
                    receiveImageViewHolder.videoDuration.setVisibility(View.GONE);
                } else if (fileType_rec.equals("Screenshot")) {

                    // Screenshot rows load the media URL directly and reuse the same viewer
                    // search.
                    MyGlideImageLoader.getInstance().displayImage(receiveImageMessage.getMediaUrl().toString(), receiveImageViewHolder.imageView);
                    receiveImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri remoteUri = receiveImageMessage.getRemoteUri();

                            int currentItem = 0;
                            for (int i = 0; i < browseDataList.size(); i++) {
                                if (remoteUri == null) {
                                    currentItem = 0;
                                    break;
                                } else {
                                    if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                        currentItem = i;
                                        break;
                                    }
                                }
                            }

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                intent.putExtra("position", currentItem);

                                chatActivity.startActivity(intent);
                            } else {

                                Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                intent.putExtra("position", currentItem);

                                chatActivity.startActivity(intent);

                            }
                        }
                    });

                    receiveImageViewHolder.videoPlay.setVisibility(View.GONE);
                    receiveImageViewHolder.videoDuration.setVisibility(View.GONE);
                } else if (fileType_rec.equals("Video")) {
                    try {
                        Bitmap bitmap = mBitmapUtils.base64ToBitmap(base64_rec);//base64 to bitmap

                        float width;
                        int arg0 = bitmap.getWidth();

                        int arg1 = bitmap.getHeight();
                        float send;
                        ViewGroup.LayoutParams layoutParams = receiveImageViewHolder.imageView.getLayoutParams();

                        // Same sizing as the sent video: 110dp for landscape or square, 90dp for
                        // portrait, with the height scaled by the same factor.
                        if (arg0 >= arg1) {
                            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, chatActivity.getResources().getDisplayMetrics());
                            send = (width / (arg0));
                        } else {
                            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, chatActivity.getResources().getDisplayMetrics());
                            send = (width / (arg0));
                        }
                        int outWidth = (int) (arg0 * send);

                        int outHeight = (int) (arg1 * send);

                        layoutParams.width = outWidth;
                        layoutParams.height = outHeight;
                        receiveImageViewHolder.imageView.setLayoutParams(layoutParams);
                        receiveImageViewHolder.imageView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    receiveImageViewHolder.videoPlay.setVisibility(View.VISIBLE);
                    receiveImageViewHolder.videoDuration.setVisibility(View.VISIBLE);
                    // An empty duration leaves the text as inflated. Non-numeric text throws here,
                    // outside any catch in this case.
                    if (!TextUtils.isEmpty(duration_rec)) {
                        long totalSecond = Long.parseLong(duration_rec);
                        String showTime = DateUtils.getTimeToMinutesSeconds(totalSecond);
                        receiveImageViewHolder.videoDuration.setText(showTime);
                    }

                    receiveImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri remoteUri = receiveImageMessage.getRemoteUri();

                            int currentItem = 0;
                            for (int i = 0; i < browseDataList.size(); i++) {
                                if (remoteUri == null) {
                                    currentItem = 0;
                                    break;
                                } else {
                                    if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                        currentItem = i;
                                        break;
                                    }
                                }
                            }
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                                Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                intent.putExtra("position", currentItem);

                                chatActivity.startActivity(intent);
                            } else {

                                Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                                intent.putExtra("position", currentItem);

                                chatActivity.startActivity(intent);

                            }
                        }
                    });
                }
                // 监听头像
                receiveImageViewHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (receiveImageMessage.getUserInfo() == null) return;
                        headOnClick_F_infoPage(receiveImageMessage.getUserInfo().getUserId(), receiveImageMessage.getUserInfo().getName(), receiveImageMessage.getUserInfo().getPortraitUri().toString());
                    }
                });

                break;

            case SEND_FILEMESSAGE_TYPE://发送文件

                // Sent file rows show name, size and a type icon, and they open the download
                // screen on tap.
                final FileMessage sendFileMessage = (FileMessage) message.getContent();

                fileViewHolderSend.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(fileViewHolderSend.head);
                //  文件名称
                String fileName = sendFileMessage.getName();
                long size = sendFileMessage.getSize();
                // The size in bytes from the message is turned into display text by
                // `Utils.FormetFileSize`.
                String sizeRemint = Utils.FormetFileSize(size);
                fileViewHolderSend.fileSize.setText(sizeRemint);
                fileViewHolderSend.textView.setText(fileName);
                //根据文件名称设置图标
                setFileImage(fileName, fileViewHolderSend.imageView);
                //设置发送状态

                switch (sentStatus) {
                    case SENDING:
                        fileViewHolderSend.err.setVisibility(View.GONE);
                        fileViewHolderSend.press.setVisibility(View.VISIBLE);
                        break;
                    case SENT:
                        fileViewHolderSend.err.setVisibility(View.GONE);
                        fileViewHolderSend.press.setVisibility(View.GONE);
                        fileViewHolderSend.state.setVisibility(View.VISIBLE);
                        fileViewHolderSend.state.setText("未读");
                        break;
                    case FAILED:
                        fileViewHolderSend.err.setVisibility(View.VISIBLE);
                        fileViewHolderSend.press.setVisibility(View.GONE);
                        fileViewHolderSend.state.setVisibility(View.GONE);
                        break;
                    case READ:
                        fileViewHolderSend.err.setVisibility(View.GONE);
                        fileViewHolderSend.press.setVisibility(View.GONE);
                        fileViewHolderSend.state.setVisibility(View.VISIBLE);
                        fileViewHolderSend.state.setText("已读");
                        break;
                    default:
                        break;
                }
                switch (conversationType) {
                    case GROUP:
                        fileViewHolderSend.state.setVisibility(View.GONE);
                        break;
                    case PRIVATE:
                        fileViewHolderSend.state.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                //点击事件，下载打开
                fileViewHolderSend.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The content is read again at tap time. Its media URL must be non-null,
                        // and the download screen receives it with the byte size.
                        FileMessage myfileMessage = (FileMessage) message.getContent();
                        Intent intent = new Intent(chatActivity, FileOpenAndDownLoadActivity.class);
                        intent.putExtra("netWorkUrl", myfileMessage.getMediaUrl().toString());
                        intent.putExtra("fileSize", myfileMessage.getSize());
                        chatActivity.startActivity(intent);

                    }
                });

                break;
            case RECEIVE_FILEMESSAGE_TYPE://接收的文件

                final FileMessage receiveFileMessage = (FileMessage) message.getContent();
                receiveFileViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                // Received files follow the same name and portrait rules as received text: friend
                // first, then the group nickname, then the message's user info.
                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    receiveFileViewHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                    Glide.with(context).load(privateChatFirendPic).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveFileViewHolder.head);
                } else if (receiveFileMessage.getUserInfo() != null) {
                    if (conversationType.ordinal() == Conversation.ConversationType.GROUP.ordinal()) {
                        //群聊时显示对象的群昵称
                        if (imGroupInfoBean != null) {
                            String groupNickName = FindGroupNickName(receiveFileMessage.getUserInfo().getUserId(), receiveFileMessage.getUserInfo().getName(), imGroupInfoBean);
                            receiveFileViewHolder.name.setText(groupNickName);
                            Log.e("ChatListAdapter", "FindGroupNickName: " + groupNickName);
                        } else {
                            receiveFileViewHolder.name.setText(receiveFileMessage.getUserInfo().getName());
                        }
                    } else {
                        if (receiveFileMessage.getUserInfo().getName() != null) {
                            receiveFileViewHolder.name.setText(receiveFileMessage.getUserInfo().getName());
                        }
                    }
                    Glide.with(context).load(receiveFileMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveFileViewHolder.head);
                }
                //  文件名称
                String receiveFileName = receiveFileMessage.getName();
                long receiveSize = receiveFileMessage.getSize();
                String receiveSizeRemint = Utils.FormetFileSize(receiveSize);
                receiveFileViewHolder.fileSize.setText(receiveSizeRemint);
                receiveFileViewHolder.textView.setText(receiveFileName);
                //根据文件名称设置图标
                setFileImage(receiveFileName, receiveFileViewHolder.imageView);
                //点击事件，下载打开
                receiveFileViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileMessage myfileMessage = (FileMessage) message.getContent();
                        Intent intent = new Intent(chatActivity, FileOpenAndDownLoadActivity.class);
                        intent.putExtra("netWorkUrl", myfileMessage.getMediaUrl().toString());
                        intent.putExtra("fileSize", myfileMessage.getSize());
                        chatActivity.startActivity(intent);

                    }
                });
                // 监听头像
                receiveFileViewHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (receiveFileMessage.getUserInfo() == null) return;
                        headOnClick_F_infoPage(receiveFileMessage.getUserInfo().getUserId(), receiveFileMessage.getUserInfo().getName(), receiveFileMessage.getUserInfo().getPortraitUri().toString());
                    }
                });
                receiveFileViewHolder.head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        headViewLongClickListener.longClick(v, message, position);
                        return true;
                    }
                });
                break;
            case SEND_RECORDMESSAGE_TYPE://发送音频

                final VoiceMessage sendVoiceMessage = (VoiceMessage) message.getContent();

                vocieViewHolderSend.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(vocieViewHolderSend.head);

                // The duration is capped at 60 seconds, and the width in dp is 170 / (60 /
                // seconds) + 40, which is 170 x seconds / 60 + 40. For example, 30s gives 125dp
                // and 60s or more gives 210dp. Zero seconds divides by zero into infinity and
                // gives 40dp.
                int lenght = sendVoiceMessage.getDuration();
                if (lenght > 60) {
                    lenght = 60;
                }
                float width = 170.0f / (60.0f / lenght) + 40;
                // The cast requires the voice bubble's parent in the layout to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vocieViewHolderSend.layout.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, chatActivity.getResources().getDisplayMetrics());// 按语音时长设置宽度
                vocieViewHolderSend.layout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                vocieViewHolderSend.length.setText(String.valueOf(lenght) + "\"");

                switch (sentStatus) {
                    case SENDING:
                        vocieViewHolderSend.err.setVisibility(View.GONE);
                        vocieViewHolderSend.press.setVisibility(View.VISIBLE);
                        vocieViewHolderSend.state.setVisibility(View.GONE);
                        break;
                    case SENT:
                        vocieViewHolderSend.err.setVisibility(View.GONE);
                        vocieViewHolderSend.press.setVisibility(View.GONE);
                        vocieViewHolderSend.state.setVisibility(View.VISIBLE);
                        vocieViewHolderSend.state.setText("未读");
                        break;
                    case FAILED:
                        vocieViewHolderSend.err.setVisibility(View.VISIBLE);
                        vocieViewHolderSend.press.setVisibility(View.GONE);
                        vocieViewHolderSend.state.setVisibility(View.GONE);
                        break;
                    case READ:
                        vocieViewHolderSend.err.setVisibility(View.GONE);
                        vocieViewHolderSend.press.setVisibility(View.GONE);
                        vocieViewHolderSend.state.setVisibility(View.VISIBLE);
                        vocieViewHolderSend.state.setText("已读");
                        break;
                    default:
                        break;
                }
                switch (conversationType) {
                    case GROUP:
                        vocieViewHolderSend.state.setVisibility(View.GONE);
                        break;
                    case PRIVATE:
                        vocieViewHolderSend.state.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }


                vocieViewHolderSend.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();

                        File soundFile = new File(voiceMessage.getUri().getPath());
                        if (soundFile.exists()) {
                            // The tapped RelativeLayout's first child must be the speaker icon,
                            // because the frame animation is set as its background. Playback
                            // starts only when the recorded file still exists locally.
                            ImageView imageView = (ImageView) ((RelativeLayout) v).getChildAt(0);
                            imageView.setBackgroundResource(R.drawable.frameanimation_chat_send_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, voiceMessage.getUri(),
                                    animationDrawable, imageView, R.mipmap.icon_voice_right3, 1);
                        }

                    }
                });
                break;
            case RECEIVE_RECORDMESSAGE_TYPE://接收音频
                // Received voice rows add an unheard dot, a width scaled by duration, and
                // auto-play of the next unheard row.
                final VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                vocieViewHolderReceive.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));

                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    vocieViewHolderReceive.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                    Glide.with(context).load(privateChatFirendPic).apply(new RequestOptions().error(R.mipmap.my_user)).into(vocieViewHolderReceive.head);
                } else if (voiceMessage.getUserInfo() != null) {
                    if (conversationType.ordinal() == Conversation.ConversationType.GROUP.ordinal()) {
                        //群聊时显示对象的群昵称
                        if (imGroupInfoBean != null) {
                            String groupNickName = FindGroupNickName(voiceMessage.getUserInfo().getUserId(), voiceMessage.getUserInfo().getName(), imGroupInfoBean);
                            vocieViewHolderReceive.name.setText(groupNickName);
                            Log.e("ChatListAdapter", "FindGroupNickName: " + groupNickName);
                        } else {
                            vocieViewHolderReceive.name.setText(voiceMessage.getUserInfo().getName());
                        }
                    } else {
                        if (voiceMessage.getUserInfo().getName() != null) {
                            vocieViewHolderReceive.name.setText(voiceMessage.getUserInfo().getName());
                        }
                    }
                    Glide.with(context).load(voiceMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(vocieViewHolderReceive.head);
                }


                int receive_lenght = voiceMessage.getDuration();
                if (receive_lenght > 60) {
                    receive_lenght = 60;
                }
                // Uses the same width formula as the sent voice, so a 10-second clip is about 68dp
                // wide.
                float receive_width = 170.0f / (60.0f / receive_lenght) + 40;
                LinearLayout.LayoutParams receive_linearParams = (LinearLayout.LayoutParams) vocieViewHolderReceive.layout.getLayoutParams(); //取控件当前的布局参数
                receive_linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, receive_width, chatActivity.getResources().getDisplayMetrics());// 按语音时长设置宽度
                vocieViewHolderReceive.layout.setLayoutParams(receive_linearParams); //使设置好的布局参数应用到控件

                vocieViewHolderReceive.length.setText(String.valueOf(receive_lenght) + "\"");
                // The red dot follows the listened flag in the received status, so a rebind after
                // `setListened` hides it.
                if (message.getReceivedStatus().isListened()) {
                    vocieViewHolderReceive.isRead.setVisibility(View.GONE);//阅读状态
                } else {
                    vocieViewHolderReceive.isRead.setVisibility(View.VISIBLE);//据播放状态设置是否已读
                }

                // Auto-play hook. When playback ends, the callback in MediaMagerCycle stores the
                // next unlistened voice row in nextVoiceIndex and calls notifyDataSetChanged.
                // Binding that row here marks it listened, syncs the status through RongIMClient
                // and starts it. The index is cleared on start, so later binds of this row do not
                // restart playback.
                if (nextVoiceIndex == position) {
                    nextVoiceIndex = -1;
                    playVoiceMessageID = message.getMessageId();
                    VoiceMessage voiceMessageNext = (VoiceMessage) message.getContent();
                    vocieViewHolderReceive.isRead.setVisibility(View.GONE);
                    message.getReceivedStatus().setListened();

                    RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                    vocieViewHolderReceive.imageView.setBackgroundResource(R.drawable.frameanimation_chat_receive_voice);
                    AnimationDrawable animationDrawable = (AnimationDrawable) vocieViewHolderReceive.imageView.getBackground();

                    MediaMagerCycle(voiceMessageNext, vocieViewHolderReceive.imageView, animationDrawable, position);
                }

                vocieViewHolderReceive.voiceRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A manual tap cancels any pending auto-play target before it starts its
                        // own chain.
                        nextVoiceIndex = -1;
                        // Found from the tapped container, so the dot must sit inside `voiceRl`.
                        v.findViewById(R.id.iv_chat_receive_vocie_state).setVisibility(View.GONE);
                        playVoiceMessageID = message.getMessageId();
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                        message.getReceivedStatus().setListened();
                        RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                        File soundFile = new File(voiceMessage.getUri().getPath());

                        if (soundFile.exists()) {
                            ImageView imageView = v.findViewById(R.id.iv_chat_receive_vocie);
                            imageView.setBackgroundResource(R.drawable.frameanimation_chat_receive_voice);
                            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                            // Starts the auto-play chain from this row's position, so the next
                            // unheard voice message plays when this one ends.
                            MediaMagerCycle(voiceMessage, imageView, animationDrawable, position);
                        }

                        // Rebinds all rows so the dot and any other voice rows redraw from the
                        // updated statuses.
                        notifyDataSetChanged();

                    }
                });

                // 监听头像
                vocieViewHolderReceive.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (voiceMessage.getUserInfo() == null) return;
                        headOnClick_F_infoPage(voiceMessage.getUserInfo().getUserId(), voiceMessage.getUserInfo().getName(), voiceMessage.getUserInfo().getPortraitUri().toString());
                    }
                });
                vocieViewHolderReceive.head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        headViewLongClickListener.longClick(v, message, position);
                        return true;
                    }
                });
                break;
            //发送消息链接
            case SEND_LINK_TYPE:
                final TextMessage textMessage2 = (TextMessage) message.getContent();
                // Link cards keep their JSON in the message content, not in the extra. It needs
                // "name" and "img" to draw and "type" and "id" to open.
                String sendLinkJsonString = textMessage2.getContent();
                JSONObject sendLinkJsonObject = null;
                try {
                    sendLinkJsonObject = new JSONObject(sendLinkJsonString);
                    String nameSend = sendLinkJsonObject.getString("name");
                    sendLinkHolder.title.setText(nameSend);
                    String urlSend = sendLinkJsonObject.getString("img");
                    // Relative image paths are joined to the base address before loading.
                    String networkExtraUrlString = "https://app.mall.example/" + urlSend;
                    //发送时间
                    sendLinkHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                    Glide.with(context).load(networkExtraUrlString).into(sendLinkHolder.imageView);
                    Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendLinkHolder.head);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The tap handler reads "type" and "id" from the object parsed during binding, not
                // from the message.
                final JSONObject finalSendLinkJsonObject = sendLinkJsonObject;
                sendLinkHolder.llcourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        try {
                            String type = finalSendLinkJsonObject.getString("type");
                            String id = finalSendLinkJsonObject.getString("id");

                            intent = new Intent();
                            Bundle bundle = new Bundle();

                            // "app" opens a course detail with the id as "linkAddress", and
                            // "scapp" opens a goods detail with the id as "goodId". Other types
                            // set no target class on the intent.
                            if (type.equals("app")) {
                                bundle.putString("linkAddress", id);
                                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            } else if (type.equals("scapp")) {
                                bundle.putString("goodId", id);
                                intent.setClass(context, GoodsDetailsActivity.class);
                            }

                            intent.putExtras(bundle);
                            chatActivity.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;

            //接收消息链接
            case RECEIVE_LINK_TYPE:
                final TextMessage receiveLinkMessage2 = (TextMessage) message.getContent();

                String linkJsonString = receiveLinkMessage2.getContent();
                JSONObject linkJsonObject = null;
                try {
                    // The name, image, time, portrait and sender name are all bound inside this
                    // try, so content that is not JSON leaves the whole card as inflated.
                    linkJsonObject = new JSONObject(linkJsonString);
                    String nameReceive = linkJsonObject.getString("name");
                    receiveLinkHolder.title.setText(nameReceive);
                    String urlReceive = linkJsonObject.getString("img");
                    String networkExtraUrlString2 = "https://app.mall.example/" + urlReceive;
                    //发送时间
                    receiveLinkHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                    Glide.with(context).load(networkExtraUrlString2).into(receiveLinkHolder.imageView);
                    //判断是否好友 如果是好友 显示好友信息
                    if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                        receiveLinkHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                        Glide.with(context).load(privateChatFirendPic).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveLinkHolder.head);
                    } else {

                        if (receiveLinkMessage2.getUserInfo() != null) {
                            if (conversationType.ordinal() == Conversation.ConversationType.GROUP.ordinal()) {
                                //群聊时显示对象的群昵称
                                if (imGroupInfoBean != null) {
                                    String groupNickName = FindGroupNickName(receiveLinkMessage2.getUserInfo().getUserId(), receiveLinkMessage2.getUserInfo().getName(), imGroupInfoBean);
                                    receiveLinkHolder.name.setText(groupNickName);
                                    Log.e("ChatListAdapter", "FindGroupNickName: " + groupNickName);
                                } else {
                                    receiveLinkHolder.name.setText(receiveLinkMessage2.getUserInfo().getName());
                                }
                            } else {
                                if (receiveLinkMessage2.getUserInfo().getName() != null) {
                                    receiveLinkHolder.name.setText(receiveLinkMessage2.getUserInfo().getName());
                                }
                            }
                            Glide.with(context).load(receiveLinkMessage2.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveLinkHolder.head);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final JSONObject finalLinkJsonObject = linkJsonObject;
                receiveLinkHolder.llcourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        try {
                            String type = finalLinkJsonObject.getString("type");
                            String id = finalLinkJsonObject.getString("id");

                            intent = new Intent();
                            Bundle bundle = new Bundle();

                            if (type.equals("app")) {
                                bundle.putString("linkAddress", id);
                                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            } else if (type.equals("scapp")) {
                                bundle.putString("goodId", id);
                                intent.setClass(context, GoodsDetailsActivity.class);
                            }

                            intent.putExtras(bundle);
                            chatActivity.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // 监听头像
                receiveLinkHolder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (receiveLinkMessage2.getUserInfo() == null) return;
                        headOnClick_F_infoPage(receiveLinkMessage2.getUserInfo().getUserId(), receiveLinkMessage2.getUserInfo().getName(), receiveLinkMessage2.getUserInfo().getPortraitUri().toString());
                    }
                });
                receiveLinkHolder.head.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        headViewLongClickListener.longClick(v, message, position);
                        return true;
                    }
                });
                break;

            case RECEIVE_BOOK_EXPERT_TYPE:
                // Expert rows read the portrait and name from the message's user info when it is
                // present.
                final TextMessage richContentMessage = (TextMessage) message.getContent();
                bookExpertHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                // The friend name is written first and may be overwritten below by the message's
                // user info when the chat is not with a friend.
                bookExpertHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                Glide.with(context).load(portraitUriOf(richContentMessage)).apply(new RequestOptions().error(R.mipmap.my_user)).into(bookExpertHolder.head);

                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    bookExpertHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                } else if (richContentMessage.getUserInfo() != null) {
                    bookExpertHolder.name.setText(richContentMessage.getUserInfo().getName());
                }

                bookExpertHolder.bookTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "prepayId" is read from the extra at tap time and posted even when
                        // empty, since a missing key leaves "".
                        String prepayId = "";
                        String extraRCM = richContentMessage.getExtra();
                        try {
                            JSONObject RCMjson = new JSONObject(extraRCM);
                            prepayId = RCMjson.getString("prepayId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        postBookTable(prepayId);
                    }
                });

                break;

            case RECEIVE_WAIT_EXPERT_TYPE:

                final TextMessage bookExpertMessage = (TextMessage) message.getContent();
                waitExpertHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                waitExpertHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                Glide.with(context).load(portraitUriOf(bookExpertMessage)).apply(new RequestOptions().error(R.mipmap.my_user)).into(waitExpertHolder.head);

                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    waitExpertHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                } else if (bookExpertMessage.getUserInfo() != null) {
                    waitExpertHolder.name.setText(bookExpertMessage.getUserInfo().getName());
                }

                waitExpertHolder.callPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons delegate to the listener, which must have been set with
                        // `setBookExpertClickListener`.
                        bookExpertClickListener.callPhone();
                    }
                });

                waitExpertHolder.goonWait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bookExpertClickListener.goonWait();
                    }
                });

                break;

            case RECEIVE_BUY_INFORMATION_TYPE:

                final TextMessage information = (TextMessage) message.getContent();
                buyInformationHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                buyInformationHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                Glide.with(context).load(portraitUriOf(information)).apply(new RequestOptions().error(R.mipmap.my_user)).into(buyInformationHolder.head);

                if (conversationType.ordinal() == Conversation.ConversationType.PRIVATE.ordinal() && isFriend) {
                    buyInformationHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);
                } else if (information.getUserInfo() != null) {
                    buyInformationHolder.name.setText(information.getUserInfo().getName());
                }

                try {
                    String extraRCM = information.getExtra();
                    JSONObject RCMjson = new JSONObject(extraRCM);
                    // "InfoJson" is a serialized `InformationInfoBean`. Only the first entry of
                    // its entity's list is shown, and an empty list throws into the catch, leaving
                    // the card blank.
                    String InfoJson = RCMjson.getString("InfoJson");

                    if (!TextUtils.isEmpty(InfoJson)) {
                        Gson gson = new Gson();
                        InformationInfoBean informationInfoBean = gson.fromJson(InfoJson, InformationInfoBean.class);
                        InformationInfoBean.EntityBean.ToInfoListBean toInfoListBean = informationInfoBean.getEntity().getToInfoList().get(0);

                        buyInformationHolder.infoPeopleName.setText("客户:" + toInfoListBean.getCustomerName());
                        buyInformationHolder.infoPhone.setText("联系电话:" + toInfoListBean.getCustomerPhone());
                        // The information body is rendered as HTML, and the customer name and
                        // phone get fixed prefixes.
                        buyInformationHolder.informationHtml.setText(Html.fromHtml(toInfoListBean.getInformation()));
                        buyInformationHolder.introduction.setText(toInfoListBean.getIntroduction());

                        // The screenshot view is hidden when there is no path. Otherwise it loads
                        // the path joined to the base address, with a placeholder.
                        if (TextUtils.isEmpty(toInfoListBean.getScreenshots())) {
                            buyInformationHolder.screenshots.setVisibility(View.GONE);
                        } else {
                            buyInformationHolder.screenshots.setVisibility(View.VISIBLE);

                            MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + toInfoListBean.getScreenshots(), R.drawable.placeholder, buyInformationHolder.screenshots);

                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                buyInformationHolder.screenshots.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        information.getExtra();
                        int currentItem = 0;
                        // The screenshot tap opens the viewer at this message's index in
                        // `browseDataList`, or at 0 when it is not there.
                        for (int i = 0; i < browseDataList.size(); i++) {

                            if (message.getMessageId() == (browseDataList.get(i).getMessageID())) {
                                currentItem = i;
                                break;
                            }

                        }
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                            Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                            intent.putExtra("position", currentItem);

                            chatActivity.startActivity(intent);
                        } else {

                            Intent intent = new Intent(chatActivity, ImageAndVideoActivity.class);
                            intent.putExtra("position", currentItem);

                            chatActivity.startActivity(intent);

                        }
                    }
                });

                break;

            case RECEIVE_TUIKUAN_INFORMATION_TYPE:

                final TextMessage tuikuanApplyMessage = (TextMessage) message.getContent();
                tuiKuanApplyKefuNoticeHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                tuiKuanApplyKefuNoticeHolder.name.setText(TextUtils.isEmpty(privateChatFirendRemarks) ? privateChatFirendNickName : privateChatFirendRemarks);

                // Refund notices fall back to the logo instead of the user icon when the portrait
                // fails, and they use the message's user info name when it has one.
                Glide.with(context).load(portraitUriOf(tuikuanApplyMessage)).apply(new RequestOptions().error(R.mipmap.blue_logo)).into(tuiKuanApplyKefuNoticeHolder.head);
                if (tuikuanApplyMessage.getUserInfo() != null) {
                    tuiKuanApplyKefuNoticeHolder.name.setText(tuikuanApplyMessage.getUserInfo().getName());
                }

                String tuikuanPrice = "";
                String tuikuanGoodsName = "";
                String tuikuanGoodsImgUrl = "";

                // Several keys are read only to require their presence. A missing key stops the
                // rest, so, for example, an extra without "tuikuanGoodsId" keeps the price but
                // leaves the name and image path empty.
                try {
                    String extraJson = tuikuanApplyMessage.getExtra();
                    JSONObject extraJsonObj = new JSONObject(extraJson);

                    extraJsonObj.getString("tuikuanScene");
                    extraJsonObj.getString("tuikuanOrderId");
                    tuikuanPrice = extraJsonObj.getString("tuikuanPrice");
                    extraJsonObj.getString("tuikuanGoodsId");
                    tuikuanGoodsName = extraJsonObj.getString("tuikuanGoodsName");
                    extraJsonObj.getString("tuikuanGoodsDescribe");
                    tuikuanGoodsImgUrl = extraJsonObj.getString("tuikuanGoodsImgUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                tuiKuanApplyKefuNoticeHolder.tuiKuanApplyGoodsPrice.setText("" + tuikuanPrice);
                tuiKuanApplyKefuNoticeHolder.tuiKuanApplyGoodsName.setText("" + tuikuanGoodsName);

                MyGlideImageLoader.getInstance().displayImage("https://app.mall.example/" + tuikuanGoodsImgUrl, R.mipmap.placeholder, tuiKuanApplyKefuNoticeHolder.tuiKuanGoodsImg);

                tuiKuanApplyKefuNoticeHolder.conLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tuikuanGoodsId = "";
                        try {
                            // The extra is parsed again at tap time, and the goods page opens only
                            // when a goods id was found.
                            String extraJson = tuikuanApplyMessage.getExtra();
                            JSONObject extraJsonObj = new JSONObject(extraJson);
                            extraJsonObj.getString("tuikuanScene");
                            tuikuanGoodsId = extraJsonObj.getString("tuikuanGoodsId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(tuikuanGoodsId)) {
                            Intent intent = new Intent(chatActivity, GoodsDetailsActivity.class);
                            intent.putExtra("goodId", tuikuanGoodsId);
                            chatActivity.startActivity(intent);
                        }
                    }
                });

                break;

            case SEND_CUSTOM_MESSAGE:
                String extra_custom1;
                CustomMessage customMessage1 = (CustomMessage) message.getContent();
                extra_custom1 = customMessage1.getExtra();
                // A null extra leaves the whole want-buy card unbound.
                if (extra_custom1 != null) {
                    try {
                        JSONObject jsonObject_custom = new JSONObject(extra_custom1);
                        // All five keys are required. Any missing one throws to the catch below,
                        // skipping the card, the status icons and the state lookup.
                        final String buyerImgPath = jsonObject_custom.getString("buyerImgPath");
                        final String shopProductName = jsonObject_custom.getString("shopProductName");
                        final String wantBuyNum = jsonObject_custom.getString("wantBuyNum");
                        String remark = jsonObject_custom.getString("remark");
                        final String wantBuyId = jsonObject_custom.getString("wantBuyId");
                        Glide.with(context).load("https://app.mall.example/" + buyerImgPath).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendCUstomMessageHolder.head);
                        sendCUstomMessageHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                        sendCUstomMessageHolder.content.setText(shopProductName);
                        sendCUstomMessageHolder.Amount.setText(wantBuyNum);
                        sendCUstomMessageHolder.order_note.setText(remark);
                        sendCUstomMessageHolder.evaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WriteEvaluationActivity.class);
                                intent.putExtra("pic", buyerImgPath);
                                intent.putExtra("name", shopProductName);
                                intent.putExtra("num", wantBuyNum);
                                intent.putExtra("wantBuyId", wantBuyId);
                                // The evaluation screen is opened for a result, carrying the image
                                // path, product name, quantity and want-buy id.
                                chatActivity.startActivityForResult(intent, MULTIPLERECEIVE);
                            }
                        });
                        switch (sentStatus) {
                            case SENDING:
                                sendCUstomMessageHolder.err.setVisibility(View.GONE);
                                sendCUstomMessageHolder.press.setVisibility(View.VISIBLE);
                                sendCUstomMessageHolder.state.setVisibility(View.GONE);
                                break;
                            case SENT:
                                sendCUstomMessageHolder.err.setVisibility(View.GONE);
                                sendCUstomMessageHolder.press.setVisibility(View.GONE);
                                sendCUstomMessageHolder.state.setVisibility(View.VISIBLE);
                                sendCUstomMessageHolder.state.setText("未读");
                                break;
                            case FAILED:
                                sendCUstomMessageHolder.err.setVisibility(View.VISIBLE);
                                sendCUstomMessageHolder.press.setVisibility(View.GONE);
                                sendCUstomMessageHolder.state.setVisibility(View.GONE);
                                break;
                            case READ:
                                sendCUstomMessageHolder.err.setVisibility(View.GONE);
                                sendCUstomMessageHolder.press.setVisibility(View.GONE);
                                sendCUstomMessageHolder.state.setVisibility(View.VISIBLE);
                                sendCUstomMessageHolder.state.setText("已读");
                                break;
                            default:
                                break;
                        }
                        /** 求购状态获取：先取本地缓存，没有则请求服务器
                         * isAccept 1 拒绝接单，2 已接单
                         * */
                        final SendCUstomMessageHolder finalSendCUstomMessageHolder = sendCUstomMessageHolder;
                        // A cached value is split on the comma, so "2,1" gives isAccept "2" and
                        // evaluate "1" and shows the evaluation button. Without a cache entry the
                        // server is asked once, and only a successful reply fills the cache.
                        if (wantBuyStateMap.containsKey(wantBuyId)) {
                            String[] strings = wantBuyStateMap.get(wantBuyId).split(",");
                            String isAccept = strings[0];
                            String buyerIsEvaluate = strings[1];
                            setSendWantBuyState(finalSendCUstomMessageHolder, message, isAccept, buyerIsEvaluate);
                        } else {
                            OkHttpUtils.get().url(URLConstant.checkWantbuy(wantBuyId)).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // "entity" is read before "success" is checked, so a reply
                                        // without an entity throws to the catch even when the call
                                        // failed cleanly.
                                        JSONObject entity = jsonObject.getJSONObject("entity");
                                        boolean issuccess = jsonObject.getBoolean("success");
                                        if (issuccess) {
                                            String isAccept = entity.getString("isAccept");
                                            String buyerIsEvaluate = entity.getString("buyerIsEvaluate");
                                            wantBuyStateMap.put(wantBuyId, isAccept + "," + buyerIsEvaluate);
                                            setSendWantBuyState(finalSendCUstomMessageHolder, message, isAccept, buyerIsEvaluate);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case RECEIVE_CUSTOM_MESSAGE:
                String extra_custom;
                // Captured as a final copy so the button and network callbacks can update this
                // row's views.
                final ReceiveCustomMessageHolder finalReceiveCustomMessageHolder1 = receiveCustomMessageHolder;
                CustomMessage custom = (CustomMessage) message.getContent();
                extra_custom = custom.getExtra();
                if (extra_custom != null) {
                    try {
                        JSONObject jsonObject_custom = new JSONObject(extra_custom);
                        final String buyerImgPath = jsonObject_custom.getString("buyerImgPath");
                        String buyerNickName = jsonObject_custom.getString("buyerNickName");
                        final String shopProductName = jsonObject_custom.getString("shopProductName");
                        final String num = jsonObject_custom.getString("wantBuyNum");
                        String remark = jsonObject_custom.getString("remark");
                        final String wantBuyId = jsonObject_custom.getString("wantBuyId");
                        Glide.with(context).load("https://app.mall.example/" + buyerImgPath).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveCustomMessageHolder.head);
                        receiveCustomMessageHolder.name.setText(buyerNickName);
                        receiveCustomMessageHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                        receiveCustomMessageHolder.content.setText(shopProductName);
                        receiveCustomMessageHolder.Amount.setText(num);
                        receiveCustomMessageHolder.order_note.setText(remark);
                        receiveCustomMessageHolder.btn_neg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row flips to refused and the cache to "1,0" at once;
                                // isWantbuy drops the cached state if the request fails.
                                isWantbuy("1", wantBuyId);
                                finalReceiveCustomMessageHolder1.posNegLayout.setVisibility(View.INVISIBLE);
                                finalReceiveCustomMessageHolder1.alreadyRefuse.setVisibility(View.VISIBLE);
                                finalReceiveCustomMessageHolder1.timeStateLayout.setVisibility(View.VISIBLE);
                                finalReceiveCustomMessageHolder1.time1.setText(timestampToDate(message.getReceivedTime(), "yyyy-MM-dd HH:mm"));
                                finalReceiveCustomMessageHolder1.content1.setText("已拒绝求购申请");
                                wantBuyStateMap.put(wantBuyId, "1,0");
                            }
                        });
                        receiveCustomMessageHolder.btn_pos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepting first sends a local broadcast, then posts "2" to the
                                // server, shows the evaluation button and caches "2,1" without
                                // waiting for the reply.
                                Intent intent = new Intent("android.intent.action.BROADCAST_gengxinxuanfukuang");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                isWantbuy("2", wantBuyId);
                                finalReceiveCustomMessageHolder1.posNegLayout.setVisibility(View.INVISIBLE);
                                finalReceiveCustomMessageHolder1.evaluation.setVisibility(View.VISIBLE);
                                finalReceiveCustomMessageHolder1.timeStateLayout.setVisibility(View.VISIBLE);
                                finalReceiveCustomMessageHolder1.time1.setText(timestampToDate(message.getReceivedTime(), "yyyy-MM-dd HH:mm"));
                                finalReceiveCustomMessageHolder1.content1.setText("已接受求购申请");
                                wantBuyStateMap.put(wantBuyId, "2,1");
                            }
                        });

                        // A final alias of the message for use in the state callbacks below.
                        final Message message2 = message;
                        receiveCustomMessageHolder.evaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WriteEvaluationActivity.class);
                                intent.putExtra("pic", buyerImgPath);
                                intent.putExtra("name", shopProductName);
                                intent.putExtra("num", num);
                                intent.putExtra("wantBuyId", wantBuyId);
                                chatActivity.startActivityForResult(intent, MULTIPLERECEIVE);
                            }
                        });

                        /** 求购状态获取：先取本地缓存，没有则请求服务器
                         * isAccept 1 拒绝接单，2 已接单，其他显示接单按钮
                         * */
                        if (wantBuyStateMap.containsKey(wantBuyId)) {
                            String[] strings = wantBuyStateMap.get(wantBuyId).split(",");
                            String isAccept = strings[0];
                            String sellerIsEvaluate = strings[1];
                            setReceiveWantBuyState(finalReceiveCustomMessageHolder1, message2, isAccept, sellerIsEvaluate);
                        } else {
                            OkHttpUtils.get().url(URLConstant.checkWantbuy(wantBuyId)).build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject entity = jsonObject.getJSONObject("entity");
                                        boolean issuccess = jsonObject.getBoolean("success");
                                        if (issuccess) {
                                            String isAccept = entity.getString("isAccept");
                                            String sellerIsEvaluate = entity.getString("sellerIsEvaluate");
                                            wantBuyStateMap.put(wantBuyId, isAccept + "," + sellerIsEvaluate);
                                            setReceiveWantBuyState(finalReceiveCustomMessageHolder1, message2, isAccept, sellerIsEvaluate);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        return view1;
    }


    /**
     * Portrait URI from the message's user info, or null when the message has none.
     */
    private Uri portraitUriOf(TextMessage textMessage) {
        return textMessage.getUserInfo() == null ? null : textMessage.getUserInfo().getPortraitUri();
    }

    /**
     * 根据求购状态刷新接收的求购消息
     */
    private void setReceiveWantBuyState(ReceiveCustomMessageHolder finalReceiveCustomMessageHolder1, Message message2, String isAccept, String sellerIsEvaluate) {
        // "1" shows the refused badge and the refusal line. "2" shows the acceptance line plus the
        // evaluation button for "1" or the completed badge for "2". Any other value shows the
        // accept and refuse buttons. The state time is taken from the message's received time.
        if (isAccept.equals("1")) {
            finalReceiveCustomMessageHolder1.alreadyRefuse.setVisibility(View.VISIBLE);
            finalReceiveCustomMessageHolder1.timeStateLayout.setVisibility(View.VISIBLE);
            finalReceiveCustomMessageHolder1.time1.setText(timestampToDate(message2.getReceivedTime(), "yyyy-MM-dd HH:mm"));
            finalReceiveCustomMessageHolder1.content1.setText("已拒绝求购申请");
        } else if (isAccept.equals("2")) {
            if (sellerIsEvaluate.equals("1")) {
                finalReceiveCustomMessageHolder1.evaluation.setVisibility(View.VISIBLE);
            } else if (sellerIsEvaluate.equals("2")) {
                finalReceiveCustomMessageHolder1.evaluationComplete.setVisibility(View.VISIBLE);
            }
            finalReceiveCustomMessageHolder1.timeStateLayout.setVisibility(View.VISIBLE);
            finalReceiveCustomMessageHolder1.time1.setText(timestampToDate(message2.getReceivedTime(), "yyyy-MM-dd HH:mm"));
            finalReceiveCustomMessageHolder1.content1.setText("已接受求购申请");
        } else {
            finalReceiveCustomMessageHolder1.posNegLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据求购状态刷新发送的求购消息
     */
    private void setSendWantBuyState(SendCUstomMessageHolder finalSendCUstomMessageHolder, Message message, String isAccept, String buyerIsEvaluate) {
        // The same mapping for the buyer's own card, but without a fallback: an unknown isAccept
        // leaves the card as inflated, since the buyer gets no accept or refuse buttons.
        if (isAccept.equals("1")) {
            finalSendCUstomMessageHolder.alreadyRefuse.setVisibility(View.VISIBLE);
            finalSendCUstomMessageHolder.timeStateLayout.setVisibility(View.VISIBLE);
            finalSendCUstomMessageHolder.time1.setText(timestampToDate(message.getReceivedTime(), "yyyy-MM-dd HH:mm"));
            finalSendCUstomMessageHolder.content1.setText("已拒绝求购申请");
        } else if (isAccept.equals("2")) {
            if (buyerIsEvaluate.equals("1")) {
                finalSendCUstomMessageHolder.evaluation.setVisibility(View.VISIBLE);
            } else if (buyerIsEvaluate.equals("2")) {
                finalSendCUstomMessageHolder.evaluationComplete.setVisibility(View.VISIBLE);
            }
            finalSendCUstomMessageHolder.timeStateLayout.setVisibility(View.VISIBLE);
            finalSendCUstomMessageHolder.time1.setText(timestampToDate(message.getReceivedTime(), "yyyy-MM-dd HH:mm"));
            finalSendCUstomMessageHolder.content1.setText("已接受求购申请");
        }
    }

    /**
     * 评价完成回传状态时调用，刷新为已评价状态
     *
     */

    public void updateEvaluated(String wantBuyId) {
        // Marks the want-buy id as accepted and evaluated, so after the rebind both row kinds show
        // the completed badge. For example, a cached "2,1" becomes "2,2".
        wantBuyStateMap.put(wantBuyId, "2,2");
        notifyDataSetChanged();
    }

    /**
     * 通知服务器是否接受求购申请
     * isAccept是否接单  2接单 1拒绝接单
     * wantBuyId求购需求id
     */
    private void isWantbuy(String isAccept, String wantBuyId) {
        // The caller has already updated the row and the cache. A failed request or a false
        // success flag drops the cached state and rebinds, so the row reloads it from the server.
        OkHttpUtils.post()
                .url(URLConstant.isWantbuy())
                .addParams("isAccept", isAccept)
                .addParams("wantBuyId", wantBuyId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                        wantBuyStateMap.remove(wantBuyId);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // A reply that is not JSON, or that lacks "success", is only logged,
                            // and the cached state from the tap stays in place.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (!success) {
                                wantBuyStateMap.remove(wantBuyId);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * 播放语音，播放完成后自动播放下一条未听的语音
     */
    private void MediaMagerCycle(VoiceMessage voiceMessage, ImageView imageView, AnimationDrawable animationDrawable, int position) {
        // The starting position is recorded so that the completion callback can step from it.
        currentVoiceindex = position;
        // Mode 2 with the left-facing icon marks received playback for `MediaPlayerManger`, and
        // the completion listener below continues the chain.
        MediaPlayerManger.playerMediaMager_Cycle(context, voiceMessage.getUri(),
                animationDrawable, imageView, R.mipmap.icon_voice_left3, 2, position, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // The speaker icon is reset to its still image once playback ends.
                        imageView.setBackgroundResource(R.mipmap.icon_voice_left3);

                        int c = 0;
                        if (c < 10) {
                            // Only the message straight after the one that finished is examined.
                            // For example, with voice rows at 4 and 5 and row 5 unheard, finishing
                            // row 4 sets `nextVoiceIndex` to 5, and the rebind of row 5 starts it.
                            // A text message in between ends the chain.
                            if (currentVoiceindex < messages.size() - 1) {

                                Message nextMessage;
                                currentVoiceindex += 1;
                                nextMessage = messages.get(currentVoiceindex);
                                if (nextMessage.getObjectName().equals("RC:VcMsg") && nextMessage.getReceivedStatus().isListened()) {
                                    nextVoiceIndex = -1;
                                    return;
                                } else if (nextMessage.getObjectName().equals("RC:VcMsg") && !nextMessage.getReceivedStatus().isListened()) {
                                    nextVoiceIndex = currentVoiceindex;

                                    notifyDataSetChanged();
                                    return;
                                } else {
                                    nextVoiceIndex = -1;
                                    return;
                                }
                            } else {
                                nextVoiceIndex = -1;
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * 读取群聊成员信息，查找对象的群昵称
     */
    private String FindGroupNickName(String targetID, String name, IMGroupInfoBean imGroupInfoBean) {
        // 本地有没有群聊成员昵称
        if (groupChatMennberList == null || groupChatMennberList.size() <= 0) {
            // Filled from the bean only while the local list is null or empty, and kept once it
            // has members.
            groupChatMennberList = imGroupInfoBean.getEntity().getGroupChatMennberList();
        }
        for (int i = 0; i < groupChatMennberList.size(); i++) {

            String username = groupChatMennberList.get(i).getUsername();

            // The message's user id is compared with each member's username. A match returns that
            // member's self-chosen nickname as stored. With no match, the name passed in is
            // returned.
            if (targetID.equals(username)) {
                return groupChatMennberList.get(i).getUserselfnickname();
            }

        }
        return name;
    }

    /**
     * 文件类型图标设置
     */
    private void setFileImage(String fileName, ImageView imageView) {
        String extention = "";
        // The extension includes the dot and is lowercased, so "Report.PDF" gives ".pdf". For a
        // name like "a.tar.gz" only ".gz" is seen, which falls to the default icon, as does a name
        // with no dot.
        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            extention = fileName.substring(index, fileName.length()).toLowerCase();
        }
        //根据不同的文件展示不同的图片
        if (extention.equals(".z") || extention.equals(".zip") || extention.equals(".rar")) {
            imageView.setImageResource(R.mipmap.b5_);
        } else if (extention.equals(".xml")) {
            imageView.setImageResource(R.mipmap.b5b);
        } else if (extention.equals(".mp3") || extention.equals(".wma") || extention.equals(".amr")) {
            imageView.setImageResource(R.mipmap.b58);
        } else if (extention.equals(".png") || extention.equals(".jpeg") || extention.equals(".jpg") || extention.equals(".bmp")) {
            imageView.setImageResource(R.mipmap.b5c);
        } else if (extention.equals(".pdf")) {
            imageView.setImageResource(R.mipmap.b5j);
        } else if (extention.equals(".mp4") || extention.equals(".rmvb")) {
            imageView.setImageResource(R.mipmap.b5o);
        } else if (extention.equals(".txt")) {
            imageView.setImageResource(R.mipmap.b5n);
        } else {
            imageView.setImageResource(R.mipmap.aws);
        }

    }

    /**
     * 添加监听器调用的位置   ， 回调接口
     */
    public void addItemClickListener(onItemClickListener onItemClickListener) {


        // Stored only. None of the row listeners shown call it.
        this.onItemClickListener = onItemClickListener;


    }

    /**
     * 处理头像单击事件，跳转好友信息界面
     */
    public void headOnClick_F_infoPage(String targetUserid, String showName, String headPic) {
        // The friend page receives the display name, the portrait URL and the user id, which it
        // gets under the key "userName".
        Intent myfriendinfoIntent = new Intent(context, FriendInfoMessage.class);
        myfriendinfoIntent.putExtra("nickName", showName);
        myfriendinfoIntent.putExtra("headPic", headPic);
        myfriendinfoIntent.putExtra("userName", targetUserid);

        chatActivity.startActivity(myfriendinfoIntent);
    }

    public interface onItemClickListener {
        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

        void onHeaderClick(int position);
    }

    public String timestampToDate(long timestamp, String timePatter) {
        // A new `SimpleDateFormat` is built per call, so it is not shared between threads. It
        // formats milliseconds in the device's default time zone and locale.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(timePatter);
        return sdf.format(date);
    }

    /**
     * 是否是好友
     */
    private boolean VerifyIsFriend() {

        // Loads every address-book row of the current user. Only the first row whose friend user
        // name equals `targetID` counts.
        List<DBAddressBook01> dbAddressBookList = LitePal.where("currentUserid =?", currentUserid).find(DBAddressBook01.class);

        for (DBAddressBook01 db : dbAddressBookList) {
            if (!TextUtils.isEmpty(db.getFriendUserName()) && db.getFriendUserName().equals(targetID)) {
                targetdbAddressBook = db;
                privateChatFirendNickName = targetdbAddressBook.getFriendUserNickName();
                privateChatFirendRemarks = targetdbAddressBook.getFriendUserRemarks();
                privateChatFirendPic = targetdbAddressBook.getFriendUserPic();
                if (!TextUtils.isEmpty(privateChatFirendPic)) {
                    // Picture paths that are not absolute URLs are joined to the base address, so
                    // a value such as "img/a.png" becomes a full URL. Empty paths stay empty.
                    if (!privateChatFirendPic.contains("http")) {
                        privateChatFirendPic = "https://app.mall.example/" + privateChatFirendPic;
                    }
                }
                return true;
            }

        }

        // No matching row, including an empty address book, leaves the friend fields null.
        return false;
    }

    /**
     * 复制字符串到剪切板
     */
    public void setClipboard(String str) {
        ClipboardManager cm = (ClipboardManager) chatActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData mClipData = ClipData.newPlainText("Label", str);
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 聊天窗口 文字发送和接收  长按 显示  复制
     * 发送者 和接收着都可以操作
     */

    private void ShowPopWindows_LongClike(View v, TextMessage textMessage, int positon) {
        // The long-pressed bubble turns gray to mark the selection, and nothing here restores its
        // background.
        v.setBackgroundResource(R.color.border_gray);
        String textMsgContent = textMessage.getContent();
        List<String> dataList = new ArrayList<>();
        // The popup has a single "复制" entry, so a click on any item copies the full message
        // content.
        dataList.add("复制");

        // Created once with the first bubble's context. Later presses reuse it and only move the
        // anchor and replace the click listener.
        if (mPopupWindowList_LongClike == null)
            mPopupWindowList_LongClike = new PositonPopupWindowList(v.getContext());
        mPopupWindowList_LongClike.setAnchorView(v);
        mPopupWindowList_LongClike.setItemData(dataList);
        mPopupWindowList_LongClike.setModal(true);
        mPopupWindowList_LongClike.show();
        mPopupWindowList_LongClike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                //点击了某个条目
                setClipboard(textMsgContent);
                mPopupWindowList_LongClike.hide();
            }
        });
    }

    /**
     * 将需要高亮的地方多文本显示
     */
    private SpannableString PartTextColorHeightLight(String content, List<String> heightLightContent) {
        SpannableString spannableString06 = new SpannableString(content);

        for (int i = 0; i < heightLightContent.size(); i++) {
            String lightStr = heightLightContent.get(i);
            // Only the first case-insensitive match of each term gets the blue span. For example,
            // "Hello World" with the term "world" colours characters 6 to 11.
            int index = content.toLowerCase().indexOf(lightStr.toLowerCase());
            if (index != -1) {
                ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#0078D7"));
                spannableString06.setSpan(colorSpan04, index, index + lightStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString06;
    }

    /**
     * 提交专家预约，根据返回结果弹窗或跳转预约时间页面
     */
    private void postBookTable(final String orderId) {

        // Posts the order id with empty subscriber fields. The server's reply decides between the
        // success dialog and the time-picking screen.
        OkHttpUtils.post().url("https://app.mall.example/webapp/front/addSubscribe?")
                .addParams("orderId", orderId)
                .addParams("subscribePeople", "")
                .addParams("subscribePhone", "")
                .addParams("subscribeHj", "")
                .addParams("subscribe_time", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "预约失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {

                            JSONObject result = new JSONObject(response);

                            boolean isSuccess = result.getBoolean("success");

                            if (isSuccess) {
                                // "entity" is converted to a string and parsed again, so it may
                                // arrive either as an object or as a JSON string.
                                JSONObject entity = new JSONObject(String.valueOf(result.get("entity")));
                                int getOrder = entity.getInt("order");

                                //0为预约成功弹窗；
                                //1为跳转专家预约时间页面

                                if (isSuccess) {
                                    // Order 0 shows the booked dialog, and 1 opens the
                                    // appointment-time screen with the order id as "prepayId".
                                    // Other values do nothing.
                                    switch (getOrder) {
                                        case 0:
                                            showBookSuccessDialog();

                                            break;

                                        case 1:

                                            Intent intent = new Intent(chatActivity, ExpertAppointmentTimeActivity.class);
                                            intent.putExtra("prepayId", orderId);
                                            chatActivity.startActivity(intent);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // A reply with success false also shows the booked dialog.
                                showBookSuccessDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 已预约
     */
    public void showBookSuccessDialog() {

        // The dialog cannot be cancelled by back or outside touch, so its positive button is the
        // only way to close it.
        final BookSuccessDialog bookSuccessDialog = new BookSuccessDialog(chatActivity).builder();
        bookSuccessDialog.setCancelable(false).setTitle("您已预约成功").setContent("此订单已经完成预约").setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookSuccessDialog.dismiss();
            }
        }).show();
    }


    public void getJBXX(final int Id, final int companyId, final String orgName) {

        // Fetches the organisation by id. Its owner's user id decides whether the page opens in
        // "isMy" mode for the current user.
        OkHttpUtils.post()
                .url("https://app.mall.example/webapp/org/info/" + Id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("OrgInfo", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("OrgInfo", "我的账户联网成功==" + response);
                        try {
                            final JSONObject result = new JSONObject(response);

                            final JSONObject entity = result.getJSONObject("entity");

                            int userId = entity.getInt("userId");

                            Intent intent = new Intent(chatActivity, YiShangNumberActivity.class);
                            intent.putExtra("shopInfoId", companyId);
                            // The server's numeric user id is compared as a string with the stored
                            // current user id.
                            if (String.valueOf(userId).equals(currentUserid)) {
                                intent.putExtra("isMy", true);
                            } else {
                                intent.putExtra("isMy", false);

                            }
                            intent.putExtra("YSH_id", Id);
                            intent.putExtra("YSH_userId", userId);
                            intent.putExtra("shopInfoName", orgName);
                            chatActivity.startActivity(intent);
                        } catch (Exception ignored) {

                        }

                    }
                });
    }

    /**
     * 自定语音消息监听器，自动播放下一个语音消息
     */
    public interface NextVoiceMessageListener {
        /**
         * Carries a list position, like the other voice callbacks.
         */
        void playNextClick(int position);
    }

    /**
     * 头像视图长按监听器
     */
    public interface headViewLongClickListener {
        /**
         * Receives the portrait view, the message and its list position, so the handler can act on
         * the sender.
         */
        void longClick(View v, Message message, int position);
    }

    /**
     * 专家未上线时的按钮监听器
     */
    public interface BookExpertClickListener {
        /**
         * Used by the "expert not online" row: one button per method.
         */
        void callPhone();

        void goonWait();
    }

    class TextViewHolder {
        /**
         * Shared by sent and received text. Only sent rows fill `press`, `err` and `state`, and
         * only received rows fill `name`.
         */
        TextView textView;
        ImageView press;
        ImageView err;
        TextView state;

        TextView time;
        CircleImageView head;
        TextView addFriendText;
        TextView name;
        RelativeLayout Rl;
        RelativeLayout Rl2;
        RelativeLayout allRl;
    }

    class ImageViewHolder {
        /**
         * Shared by sent and received media. Only the send layout fills the status icons, and only
         * the receive layout fills `name`.
         */
        ChatImageView imageView;
        ImageView press;
        ImageView err;
        TextView state;

        TextView time;
        CircleImageView head;

        TextView name;
        ImageView videoPlay;
        TextView videoDuration;
    }

    class FileViewHolder {
        /**
         * Shared by both file directions. The send case fills the status views, and the receive
         * case fills `name`.
         */
        TextView textView;
        ImageView press;
        ImageView err;
        ImageView imageView;
        RelativeLayout relativeLayout;
        TextView fileSize;
        TextView state;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    class VocieViewHolder {
        /**
         * `layout` is the bubble whose width follows the duration. `isRead` and `voiceRl` come
         * only from the receive layout, and `press`, `err` and `state` only from the send layout.
         */
        RelativeLayout layout;
        TextView length;
        ImageView press;
        ImageView err;
        ImageView imageView;
        ImageView isRead;
        TextView state;
        RelativeLayout voiceRl;
        TextView time;
        CircleImageView head;

        TextView name;
    }

    class SendLinkHolder {
        /**
         * Used for both link directions. `name` is looked up only for received links.
         */
        ImageView imageView;
        TextView title;
        TextView content;
        RelativeLayout llcourse;

        TextView time;
        CircleImageView head;
        TextView name;
    }

    class BookExpertHolder {
        /**
         * The button that posts the booking for the order in the message extra.
         */
        Button bookTime;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    class WaitExpertHolder {
        Button callPhone;
        Button goonWait;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    class NoticeExpertHolder {
        /**
         * Only this field is looked up, and the notice row has no binding case.
         */
        TextView noticeExpertContent;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    class BuyInformationHolder {
        /**
         * Filled from the first entry of the "InfoJson" payload in the message extra.
         */
        TextView infoPeopleName;
        TextView infoPhone;
        TextView introduction;
        TextView informationHtml;
        ImageView screenshots;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    class TuiKuanApplyKefuNoticeHolder {
        /**
         * The whole card is tappable and opens the refunded goods.
         */
        ConstraintLayout conLl;
        ImageView tuiKuanGoodsImg;
        TextView tuiKuanApplyGoodsName;
        TextView tuiKuanApplyGoodsPrice;

        TextView time;
        CircleImageView head;

        TextView name;
    }

    //发送的求购消息
    class SendCUstomMessageHolder {
        /**
         * The buyer-side want-buy card. The state views below are shown by `setSendWantBuyState`,
         * and the last three show the send status.
         */
        RelativeLayout allRl;
        TextView time;
        CircleImageView head;
        TextView content;
        TextView Amount;
        TextView order_note;
        LinearLayout posNegLayout;
        Button btn_neg;
        Button btn_pos;
        Button evaluation;
        Button alreadyRefuse;
        Button evaluationComplete;
        LinearLayout timeStateLayout;
        TextView time1;
        TextView content1;
        ImageView press;
        ImageView err;
        TextView state;
    }

    //接收的求购消息
    class ReceiveCustomMessageHolder {
        /**
         * The seller-side want-buy card. `posNegLayout` holds the accept and refuse buttons, which
         * are shown only while no decision is known.
         */
        RelativeLayout allRl;
        TextView time;
        CircleImageView head;
        TextView name;
        TextView content;
        TextView Amount;
        TextView order_note;
        LinearLayout posNegLayout;
        Button btn_neg;
        Button btn_pos;
        Button evaluation;
        Button alreadyRefuse;
        Button evaluationComplete;
        LinearLayout timeStateLayout;
        TextView time1;
        TextView content1;
    }

}
