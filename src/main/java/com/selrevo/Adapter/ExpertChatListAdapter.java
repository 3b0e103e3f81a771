/*
 * Binds a list of RongIM Message objects to chat rows in a ListView, using one of nine row layouts
 * chosen from each message's object name and direction. getItemViewType maps voice, text, image
 * and file messages to send or receive types, and turns a sent text whose extra JSON holds a
 * "type" key into a link card. getView inflates or reuses the matching layout through a per-type
 * holder kept in the view tag, then fills it. Sent rows show the user's stored avatar and delivery
 * state, while received rows show the sender portrait and the name from setTargetName. Click
 * handlers open images, files, course or goods pages, play voice clips, and write read or listened
 * status back through RongIMClient.
 */
package com.selrevo.Adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.FullImageInfo;
import com.selrevo.IM.FileOpenAndDownLoadActivity;
import com.selrevo.R;
import com.selrevo.Utils.ImageUtils;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MediaPlayerManger;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.View.Activity.FullImageActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.customView.CircleImageView;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;

import de.greenrobot.event.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertChatListAdapter extends BaseAdapter {
    /**
     * The backing list, read directly by position in getItemViewType, getItem and getView. The
     * adapter holds the caller's list reference, so the caller changes it and then notifies the
     * adapter; getCount treats a null list as empty.
     */
    List<Message> messages;
    /**
     * Preferences taken from LocalStore in the constructor; each sent-row type reads the
     * "RuserHead" entry from it as the avatar URL.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Row view types; ListView needs each one to lie in 0 to getViewTypeCount()-1, and these nine
     * constants cover 0 through 8 with no gaps.
     */
    private static final int SEND_IMAGEMESSAGE_TYPE = 0;
    private static final int SEND_TEXTMESSAGE_TYPE = 1;
    private static final int SEND_RECORDMESSAGE_TYPE = 3;
    private static final int SEND_FILEMESSAGE_TYPE = 2;
    private static final int RECEIVE_IMAGEMESSAGE_TYPE = 4;
    private static final int RECEIVE_TEXTMESSAGE_TYPE = 5;
    private static final int RECEIVE_FILEMESSAGE_TYPE = 6;
    private static final int RECEIVE_RECORDMESSAGE_TYPE = 7;
    /**
     * Sent text messages whose extra JSON has a "type" field; their content is parsed as JSON and
     * shown as a card instead of plain text.
     */
    private static final int LINK_TYPE=8;
    /**
     * 已读回执的状态
     */
    private static final int READ = 0x01;
    /**
     * Each flag is a separate bit (1, 2, 4, 8, and 16 below), so several can be combined with
     * bitwise OR in one int.
     */
    private static final int LISTENED = 0x02;
    private static final int DOWNLOADED = 0x04;
    private static final int RETRIEVED = 0x08;
    /**
     * 多端接收的标志
     */
    private static final int MULTIPLERECEIVE = 0x10;

    /**
     * The activity passed to the constructor; it is the one used for startActivity and
     * overridePendingTransition in every click handler.
     */
    BaseActivity chatActivity;
    /**
     * The activity's base context, used for inflating layouts, Glide loads, resources, the
     * ContentResolver and building Intents.
     */
    Context context;

    /**
     * Set through addItemClickListener; a later call replaces the earlier listener.
     */
    private ExpertChatListAdapter.onItemClickListener onItemClickListener;
/**
 * Display name for the other party, shown on received rows only when that message carries user
 * info and this value is non-null.
 */
String taretName;
    /**
     * Keeps the activity for starting screens and its base context for everything else, and loads
     * the shared preferences once so every bind can read the avatar URL without reopening them.
     */
    public ExpertChatListAdapter(BaseActivity context, List<Message> messages) {
        this.messages = messages;
        this.chatActivity = context;
        this.context = context.getBaseContext();
        LocalStore localStore = new LocalStore(this.context);
        sharedPreferences = localStore.LocalShared();
    }

    /**
     * Takes effect on rows bound after the call, so the caller refreshes the list for rows already
     * on screen to pick it up.
     */
    public void setTargetName(String name){
        taretName=name;
    }
    /**
     * Must be at least one more than the largest view type; 9 covers the types 0 through 8
     * declared above.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Picks the layout type from the message object name ("RC:VcMsg", "RC:TxtMsg", "RC:ImgMsg",
     * "RC:FileMsg") and the send or receive direction. Any other object name, or a direction other
     * than SEND or RECEIVE, leaves the result at -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        Message uiMessage = messages.get(position);
        String name = uiMessage.getObjectName();
        Message.MessageDirection messageDirection = uiMessage.getMessageDirection();

        switch (name) {
            case "RC:VcMsg":
                switch (messageDirection) {
                    case SEND:
                        viewType = SEND_RECORDMESSAGE_TYPE;
                        break;
                    case RECEIVE:
                        viewType = RECEIVE_RECORDMESSAGE_TYPE;
                        break;
                }
                break;
            case "RC:TxtMsg":
                switch (messageDirection) {
                    case SEND:
                        // Only sent text messages are checked for the link form; received text
                        // always uses the plain receive-text layout.
                        TextMessage textMessage = (TextMessage) uiMessage.getContent();
                        String type = null;
                        // A missing extra, extra that is not valid JSON, or JSON without a "type"
                        // key all leave type null (the last two via the caught JSONException), so
                        // the row falls back to plain sent text.
                        try {
                            if (textMessage.getExtra() != null) {
                                JSONObject jsonObject = new JSONObject(textMessage.getExtra());
                                type = jsonObject.getString("type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The value of "type" is not checked here, only that it exists; the click
                        // handler in getView decides where it leads.
                        if (type != null) {
                            viewType = LINK_TYPE;
                        } else {
                            viewType = SEND_TEXTMESSAGE_TYPE;
                        }
                        break;
                    case RECEIVE:
                        viewType = RECEIVE_TEXTMESSAGE_TYPE;
                        break;
                }
                break;
            case "RC:ImgMsg":
                switch (messageDirection) {
                    case SEND:
                        viewType = SEND_IMAGEMESSAGE_TYPE;
                        break;
                    case RECEIVE:
                        viewType = RECEIVE_IMAGEMESSAGE_TYPE;
                        break;
                }
                break;
            case "RC:FileMsg":
                switch (messageDirection) {
                    case SEND:
                        viewType = SEND_FILEMESSAGE_TYPE;
                        break;
                    case RECEIVE:
                        viewType = RECEIVE_FILEMESSAGE_TYPE;
                        break;
                }
                break;
        }

        return viewType;
    }

    /**
     * Returns 0 when no list was given, so the ListView shows nothing instead of failing on
     * size().
     */
    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across inserts or removals in the
     * list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Three phases: compute the view type, then either inflate a fresh layout with a new holder
     * stored as its tag or take the holder back out of a recycled view, then fill the holder from
     * the message. Only the holder variable for the current type is non-null, and each fill branch
     * uses just that one.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ExpertChatListAdapter.TextViewHolder sendTextViewHolder = null;
        ExpertChatListAdapter.TextViewHolder receiveTextViewHolder = null;
        ExpertChatListAdapter.ImageViewHolder sendImageViewHolder = null;
        ExpertChatListAdapter.ImageViewHolder receiveImageViewHolder = null;
        ExpertChatListAdapter.VocieViewHolder sendVocieViewHolder = null;
        ExpertChatListAdapter.VocieViewHolder receiveVocieViewHolder = null;
        ExpertChatListAdapter.FileViewHolder sendFileViewHolder = null;
        ExpertChatListAdapter.FileViewHolder receiveFileViewHolder = null;
        ExpertChatListAdapter.SendLinkHolder sendLinkHolder=null;
        Message message = messages.get(position);
        // Read once here and used by every sent-row branch to pick which of the spinner, error
        // icon and state label to show.
        Message.SentStatus sentStatus = message.getSentStatus();

        // ListView only hands back a convertView that was built for the same view type, which is
        // why the getTag casts further down match the holder class of this type.
        final int type = getItemViewType(position);
        // Each case inflates its own layout, looks up the child views into a new holder, and
        // stores the holder with setTag so later recycling skips the findViewById calls. Received
        // layouts have a name view and no status views; sent layouts have the spinner, error icon
        // and state label instead.
        if (convertView == null) {
            switch (type) {
                case SEND_TEXTMESSAGE_TYPE:
                    sendTextViewHolder = new ExpertChatListAdapter.TextViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_text, null);
                    sendTextViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_chat_send_text);
                    sendTextViewHolder.press = (ImageView) convertView.findViewById(R.id.iv_chat_send_pree);
                    sendTextViewHolder.err = (ImageView) convertView.findViewById(R.id.iv_chat_send_err);
                    sendTextViewHolder.state = (TextView) convertView.findViewById(R.id.tv_chat_send_state);
                    sendTextViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    sendTextViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    convertView.setTag(sendTextViewHolder);
                    break;
                case SEND_FILEMESSAGE_TYPE:
                    sendFileViewHolder = new ExpertChatListAdapter.FileViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_file, null);
                    sendFileViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_chat_send_img);
                    sendFileViewHolder.err = (ImageView) convertView.findViewById(R.id.iv_chat_send_err);
                    sendFileViewHolder.press = (ImageView) convertView.findViewById(R.id.iv_chat_send_pree);
                    sendFileViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_chat_send_file_name);
                    sendFileViewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_chat_send);
                    sendFileViewHolder.fileSize = (TextView) convertView.findViewById(R.id.tv_chat_send_file_size);
                    sendFileViewHolder.state = (TextView) convertView.findViewById(R.id.tv_chat_send_state);
                    sendFileViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    sendFileViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    convertView.setTag(sendFileViewHolder);
                    break;
                case SEND_IMAGEMESSAGE_TYPE:
                    sendImageViewHolder = new ExpertChatListAdapter.ImageViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_pic, null);
                    sendImageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.tv_chat_send_pic);
                    sendImageViewHolder.press = (ImageView) convertView.findViewById(R.id.iv_chat_send_pree);
                    sendImageViewHolder.err = (ImageView) convertView.findViewById(R.id.iv_chat_send_err);
                    sendImageViewHolder.state = (TextView) convertView.findViewById(R.id.tv_chat_send_state);
                    sendImageViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    sendImageViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    convertView.setTag(sendImageViewHolder);
                    break;
                case SEND_RECORDMESSAGE_TYPE:
                    sendVocieViewHolder = new ExpertChatListAdapter.VocieViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_vocie, null);
                    sendVocieViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.ry_chat_send_vocie);
                    sendVocieViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_chat_send_vocie);
                    sendVocieViewHolder.press = (ImageView) convertView.findViewById(R.id.iv_chat_send_pree);
                    sendVocieViewHolder.err = (ImageView) convertView.findViewById(R.id.iv_chat_send_err);
                    sendVocieViewHolder.length = (TextView) convertView.findViewById(R.id.tv_chat_vocie_l);
                    sendVocieViewHolder.state = (TextView) convertView.findViewById(R.id.tv_chat_send_state);
                    sendVocieViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    sendVocieViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    convertView.setTag(sendVocieViewHolder);
                    break;
                case RECEIVE_TEXTMESSAGE_TYPE:
                    receiveTextViewHolder = new ExpertChatListAdapter.TextViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_text, null);
                    receiveTextViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_chat_receive_text);
                    receiveTextViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    receiveTextViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    receiveTextViewHolder.name=(TextView)convertView.findViewById(R.id.name);
                    convertView.setTag(receiveTextViewHolder);
                    break;
                case RECEIVE_FILEMESSAGE_TYPE:
                    receiveFileViewHolder = new ExpertChatListAdapter.FileViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_file, null);
                    receiveFileViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_chat_receive_img);
                    receiveFileViewHolder.textView = (TextView) convertView.findViewById(R.id.tv_chat_receive_file_name);
                    receiveFileViewHolder.fileSize = (TextView) convertView.findViewById(R.id.tv_chat_receive_file_size);
                    receiveFileViewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_chat_receive);
                    receiveFileViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    receiveFileViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    receiveFileViewHolder.name=(TextView)convertView.findViewById(R.id.name);
                    convertView.setTag(receiveFileViewHolder);
                    break;
                case RECEIVE_IMAGEMESSAGE_TYPE:
                    receiveImageViewHolder = new ExpertChatListAdapter.ImageViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_pic, null);
                    receiveImageViewHolder.imageView = (ImageView) convertView.findViewById(R.id.tv_chat_receive_pic);
                    receiveImageViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    receiveImageViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    receiveImageViewHolder.name=(TextView)convertView.findViewById(R.id.name);
                    convertView.setTag(receiveImageViewHolder);
                    break;
                case RECEIVE_RECORDMESSAGE_TYPE:
                    receiveVocieViewHolder = new ExpertChatListAdapter.VocieViewHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_vocie, null);
                    receiveVocieViewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_chat_receive_vocie);
                    receiveVocieViewHolder.isRead = (ImageView) convertView.findViewById(R.id.iv_chat_receive_vocie_state);
                    receiveVocieViewHolder.length = (TextView) convertView.findViewById(R.id.tv_chat_vocie_l);
                    receiveVocieViewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.ry_chat_receive_vocie);
                    receiveVocieViewHolder.time = (TextView) convertView.findViewById(R.id.time);
                    receiveVocieViewHolder.head = (CircleImageView) convertView.findViewById(R.id.head);
                    receiveVocieViewHolder.name=(TextView)convertView.findViewById(R.id.name);

                    convertView.setTag(receiveVocieViewHolder);
                    break;

                // The link card holder keeps the image, title, content and clickable course
                // container; it has no time, avatar or status views.
                case LINK_TYPE:
                    sendLinkHolder=new SendLinkHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_link, null);
                    sendLinkHolder.imageView = (ImageView) convertView.findViewById(R.id.courseImage);
                    sendLinkHolder.title = (TextView) convertView.findViewById(R.id.titleText);
                    sendLinkHolder.content = (TextView) convertView.findViewById(R.id.contentText);
                    sendLinkHolder.llcourse=(RelativeLayout) convertView.findViewById(R.id.ll_course);
                    convertView.setTag(sendLinkHolder);
                    break;
                default:
                    break;
            }
        } else {
            // Recycled view: the holder is read back from the tag set when that view was first
            // inflated.
            switch (type) {
                case SEND_TEXTMESSAGE_TYPE:
                    sendTextViewHolder = (ExpertChatListAdapter.TextViewHolder) convertView.getTag();
                    break;
                case SEND_FILEMESSAGE_TYPE:
                    sendFileViewHolder = (ExpertChatListAdapter.FileViewHolder) convertView.getTag();
                    break;
                case SEND_IMAGEMESSAGE_TYPE:
                    sendImageViewHolder = (ExpertChatListAdapter.ImageViewHolder) convertView.getTag();
                    break;
                case SEND_RECORDMESSAGE_TYPE:
                    sendVocieViewHolder = (ExpertChatListAdapter.VocieViewHolder) convertView.getTag();
                    break;
                case RECEIVE_TEXTMESSAGE_TYPE:
                    receiveTextViewHolder = (ExpertChatListAdapter.TextViewHolder) convertView.getTag();
                    break;
                case RECEIVE_FILEMESSAGE_TYPE:
                    receiveFileViewHolder = (ExpertChatListAdapter.FileViewHolder) convertView.getTag();
                    break;
                case RECEIVE_IMAGEMESSAGE_TYPE:
                    receiveImageViewHolder = (ExpertChatListAdapter.ImageViewHolder) convertView.getTag();
                    break;
                case RECEIVE_RECORDMESSAGE_TYPE:
                    receiveVocieViewHolder = (ExpertChatListAdapter.VocieViewHolder) convertView.getTag();
                    break;
                case LINK_TYPE:
                    sendLinkHolder=(ExpertChatListAdapter.SendLinkHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // Fills the holder for this type. Every field is written again on each call because a
        // recycled row still shows the last message it was bound to.
        switch (type) {
            case SEND_TEXTMESSAGE_TYPE:
                TextMessage sendTextMessage = (TextMessage) message.getContent();
                sendTextViewHolder.textView.setText(sendTextMessage.getContent());
                // Sent time is formatted as "yyyy-MM-dd HH:mm" in the default time zone through
                // timestampToDate.
                sendTextViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                // The sender's own avatar comes from the "RuserHead" preference, with
                // R.mipmap.my_user shown if Glide fails to load it.
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendTextViewHolder.head);
                // SENDING shows only the spinner, SENT shows the state label as "未读", FAILED shows
                // only the error icon, and READ shows the label as "已读". Any other status leaves
                // these views as the recycled row had them.
                switch (sentStatus) {
                    case SENDING:
                        sendTextViewHolder.err.setVisibility(View.GONE);
                        sendTextViewHolder.press.setVisibility(View.VISIBLE);
                        sendTextViewHolder.state.setVisibility(View.GONE);
                        break;
                    case SENT:
                        sendTextViewHolder.err.setVisibility(View.GONE);
                        sendTextViewHolder.press.setVisibility(View.GONE);
                        sendTextViewHolder.state.setVisibility(View.VISIBLE);
                        sendTextViewHolder.state.setText("未读");
                        break;
                    case FAILED:
                        sendTextViewHolder.err.setVisibility(View.VISIBLE);
                        sendTextViewHolder.press.setVisibility(View.GONE);
                        sendTextViewHolder.state.setVisibility(View.GONE);
                        break;
                    case READ:
                        sendTextViewHolder.err.setVisibility(View.GONE);
                        sendTextViewHolder.press.setVisibility(View.GONE);
                        sendTextViewHolder.state.setVisibility(View.VISIBLE);
                        sendTextViewHolder.state.setText("已读");
                        break;
                }

                break;
            case SEND_IMAGEMESSAGE_TYPE:
                // Final because the click listener below reads it after this method returns.
                final ImageMessage imageMessage = (ImageMessage) message.getContent();
                sendImageViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendImageViewHolder.head);
                // The thumbnail is read from the local thumb URI through the ContentResolver. If
                // it cannot be opened, the catch logs the error and clears this row's bitmap,
                // status views and click handler.
                Uri uri = imageMessage.getThumUri();
                ContentResolver cr = context.getContentResolver();
                try {

                    InputStream thumbStream = cr.openInputStream(uri);
                    Bitmap bm = BitmapFactory.decodeStream(thumbStream);
                    // The stream is closed as soon as the bitmap is decoded; a failure on close is
                    // ignored since the bitmap is already in memory.
                    try {
                        thumbStream.close();
                    } catch (IOException ignored) {
                    }
                    int width = bm.getWidth();
                    int height = bm.getHeight();
                    //得到控件布局参数,根据需要压缩
                    ViewGroup.LayoutParams linearParams = sendImageViewHolder.imageView.getLayoutParams();


                    // The scale factor makes the displayed width 90dp for portrait thumbnails and
                    // 110dp for square or landscape ones, and height scales by the same factor. At
                    // density 2, a 200x400 thumbnail gets 180/200 = 0.9 and shows at 180x360 px; a
                    // 400x200 one gets 220/400 = 0.55 and shows at 220x110 px.
                    float param;
                    if (width < height){
                        param = width;
                        float s=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, context.getResources().getDisplayMetrics());
                        param=s/param;
                    }else {
                        param = width;
                        float s=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, context.getResources().getDisplayMetrics());
                        param=s/param;
                    }
                    //固定宽 缩放高
                    linearParams.width = (int) (width*param);
                    linearParams.height = (int) (height*param);
                    sendImageViewHolder.imageView.setLayoutParams(linearParams);

                    sendImageViewHolder.imageView.setImageBitmap(bm);
                    switch (sentStatus) {
                        case SENDING:
                            sendImageViewHolder.err.setVisibility(View.GONE);
                            sendImageViewHolder.press.setVisibility(View.VISIBLE);
                            sendImageViewHolder.state.setVisibility(View.GONE);
                            break;
                        case SENT:
                            sendImageViewHolder.err.setVisibility(View.GONE);
                            sendImageViewHolder.press.setVisibility(View.GONE);
                            sendImageViewHolder.state.setVisibility(View.VISIBLE);
                            sendImageViewHolder.state.setText("未读");
                            break;
                        case FAILED:
                            sendImageViewHolder.err.setVisibility(View.VISIBLE);
                            sendImageViewHolder.press.setVisibility(View.GONE);
                            sendImageViewHolder.state.setVisibility(View.GONE);
                            break;
                        case READ:
                            sendImageViewHolder.err.setVisibility(View.GONE);
                            sendImageViewHolder.press.setVisibility(View.GONE);
                            sendImageViewHolder.state.setVisibility(View.VISIBLE);
                            sendImageViewHolder.state.setText("已读");
                            break;
                    }
                    // Set on every bind so a recycled image view always opens the image of the
                    // message it now shows.
                    sendImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            Uri imageUrl = imageMessage.getRemoteUri();
                            // Without a remote URI the click does nothing, so a sent image that
                            // has no remote URI cannot be opened full screen.
                            if (imageUrl != null) {
                                final FullImageInfo fullImageInfo = new FullImageInfo();
                                fullImageInfo.setLocationX(location[0]);//获得点击图片的位置
                                fullImageInfo.setLocationY(location[1]);
                                fullImageInfo.setWidth(v.getWidth());
                                fullImageInfo.setHeight(v.getHeight());
                                fullImageInfo.setImageUrl(imageUrl.toString());
                                // The sticky event stays in EventBus after posting, so
                                // FullImageActivity can still read the tap position, size and URL
                                // once it starts, after this post.
                                EventBus.getDefault().postSticky(fullImageInfo);//发送点击大图信息前一个界面接收用于过度动画效果
                                Intent intent = new Intent(context, FullImageActivity.class);
                                chatActivity.startActivity(intent);
                                // Passing 0 for both animations turns off the default activity
                                // transition, so the full-image screen can run its own.
                                chatActivity.overridePendingTransition(0, 0);
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    sendImageViewHolder.imageView.setImageBitmap(null);
                    sendImageViewHolder.imageView.setOnClickListener(null);
                    sendImageViewHolder.press.setVisibility(View.GONE);
                    sendImageViewHolder.err.setVisibility(View.GONE);
                    sendImageViewHolder.state.setVisibility(View.GONE);
                }

                break;
            case SEND_FILEMESSAGE_TYPE:
                final FileMessage fileMessage = (FileMessage) message.getContent();
                sendFileViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendFileViewHolder.head);
                // Size is shown in decimal units. For example, 2500 bytes gives 2.5 and "2.5K";
                // 1,500,000 bytes gives 1500.0 K and 1.5 M, and since 1.5 is not below 1 it shows
                // "1.5M". Exactly 1,000,000 bytes shows "1.0M".
                String name = fileMessage.getName();
                long sized = fileMessage.getSize();

                float size_k = (float) sized / 1000;
                float size_m = size_k / 1000;
                String fileSize;
                if (size_m < 1) {
                    fileSize = String.valueOf(size_k) + "K";
                } else {
                    fileSize = String.valueOf(size_m) + "M";
                }
                sendFileViewHolder.fileSize.setText(fileSize);
                sendFileViewHolder.textView.setText(name);
                // Picks the file icon from the name's extension; see setFileImage.
                setFileImage(name, sendFileViewHolder.imageView);
                switch (sentStatus) {
                    case SENDING:
                        sendFileViewHolder.err.setVisibility(View.GONE);
                        sendFileViewHolder.press.setVisibility(View.VISIBLE);
                        break;
                    case SENT:
                        sendFileViewHolder.err.setVisibility(View.GONE);
                        sendFileViewHolder.press.setVisibility(View.GONE);
                        break;
                    case FAILED:
                        sendFileViewHolder.err.setVisibility(View.VISIBLE);
                        sendFileViewHolder.press.setVisibility(View.GONE);
                        break;
                }
                // This switch runs after the one above and also sets the state label, using "未读"
                // for SENT and "已读" for READ; SENDING leaves the label as it was.
                switch (sentStatus) {
                    case SENDING:
                        sendFileViewHolder.err.setVisibility(View.GONE);
                        sendFileViewHolder.press.setVisibility(View.VISIBLE);
                        break;
                    case SENT:
                        sendFileViewHolder.err.setVisibility(View.GONE);
                        sendFileViewHolder.press.setVisibility(View.GONE);
                        sendFileViewHolder.state.setVisibility(View.VISIBLE);
                        sendFileViewHolder.state.setText("未读");
                        break;
                    case FAILED:
                        sendFileViewHolder.err.setVisibility(View.VISIBLE);
                        sendFileViewHolder.press.setVisibility(View.GONE);
                        sendFileViewHolder.state.setVisibility(View.GONE);
                        break;
                    case READ:
                        sendFileViewHolder.err.setVisibility(View.GONE);
                        sendFileViewHolder.press.setVisibility(View.GONE);
                        sendFileViewHolder.state.setVisibility(View.VISIBLE);
                        sendFileViewHolder.state.setText("已读");
                        break;
                }
                // Reads the content from the captured message at click time and opens
                // FileOpenAndDownLoadActivity with the file URL and byte size as "netWorkUrl" and
                // "fileSize" extras.
                sendFileViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileMessage myfileMessage = (FileMessage) message.getContent();
                        Intent intent = new Intent(context, FileOpenAndDownLoadActivity.class);
                        intent.putExtra("netWorkUrl", myfileMessage.getFileUrl());
                        intent.putExtra("fileSize", myfileMessage.getSize());
                        chatActivity.startActivity(intent);
                    }
                });
                break;
            case SEND_RECORDMESSAGE_TYPE:
                final VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                sendVocieViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                Glide.with(context).load(sharedPreferences.getString("RuserHead", "")).apply(new RequestOptions().error(R.mipmap.my_user)).into(sendVocieViewHolder.head);
                // Duration is capped at 60 for both the bar width and the label, so longer clips
                // look like 60-second ones.
                int lenght = voiceMessage.getDuration();
                if (lenght > 60) {
                    lenght = 60;
                }
                // Width in dp is 40 + 170 * seconds / 60. A 30-second clip gives 60/30 = 2, 170/2
                // = 85, so 125dp; 60 seconds gives 210dp. A 0-second clip gives 60/0 = infinity
                // and 170/infinity = 0, so 40dp.
                float int_l = (float) 60 / (float) lenght;
                float max_length = 170.0f / int_l;
                float layout_width = 40 + max_length;
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sendVocieViewHolder.layout.getLayoutParams(); //取语音条当前的布局参数
                linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, layout_width, context.getResources().getDisplayMetrics());// 宽度随语音时长变化
                sendVocieViewHolder.layout.setLayoutParams(linearParams);

                // The label is the capped seconds followed by a double-quote character.
                sendVocieViewHolder.length.setText(String.valueOf(lenght) + "\"");
                switch (sentStatus) {
                    case SENDING:
                        sendVocieViewHolder.err.setVisibility(View.GONE);
                        sendVocieViewHolder.press.setVisibility(View.VISIBLE);
                        sendVocieViewHolder.state.setVisibility(View.GONE);
                        break;
                    case SENT:
                        sendVocieViewHolder.err.setVisibility(View.GONE);
                        sendVocieViewHolder.press.setVisibility(View.GONE);
                        sendVocieViewHolder.state.setVisibility(View.VISIBLE);
                        sendVocieViewHolder.state.setText("未读");
                        break;
                    case FAILED:
                        sendVocieViewHolder.err.setVisibility(View.VISIBLE);
                        sendVocieViewHolder.press.setVisibility(View.GONE);
                        sendVocieViewHolder.state.setVisibility(View.GONE);
                        break;

                    case READ:
                        sendVocieViewHolder.err.setVisibility(View.GONE);
                        sendVocieViewHolder.press.setVisibility(View.GONE);
                        sendVocieViewHolder.state.setVisibility(View.VISIBLE);
                        sendVocieViewHolder.state.setText("已读");

                        break;
                }
                // A final copy is needed because the anonymous click listener can only capture
                // final or effectively final locals.
                final ExpertChatListAdapter.VocieViewHolder finalSendVocieViewHolder = sendVocieViewHolder;
                sendVocieViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                        // Playback only starts when the clip's local file exists; otherwise the
                        // tap does nothing.
                        File file = new File(voiceMessage.getUri().getPath());
                        if (file.exists()) {
                            finalSendVocieViewHolder.imageView.setBackgroundResource(R.drawable.frameanimation_chat_send_voice);
                            AnimationDrawable animation = (AnimationDrawable) finalSendVocieViewHolder.imageView.getBackground();
                            // The frame animation is set as the icon's background first, then
                            // passed along with the icon view, a drawable resource id and the
                            // value 1; the received-voice branch passes 2.
                            MediaPlayerManger.playerMediaMager(context, voiceMessage.getUri(), animation, finalSendVocieViewHolder.imageView, R.mipmap.icon_voice_right3, 1);
                        }

                    }
                });
                break;
            case RECEIVE_TEXTMESSAGE_TYPE:
                TextMessage receiveTextMessage = (TextMessage) message.getContent();
                receiveTextViewHolder.textView.setText(receiveTextMessage.getContent());
                receiveTextViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                // Name and portrait are only set when the message carries user info; otherwise the
                // recycled row keeps whatever name and portrait it showed before.
                if (receiveTextMessage.getUserInfo()!= null) {
                    if (taretName!=null){
                        receiveTextViewHolder.name.setText(taretName);
                    }
                    Glide.with(context).load(receiveTextMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveTextViewHolder.head);
                }
                // Only the row at position 1 marks its message read, both in memory and through
                // RongIMClient with no callback; received text at other positions is not marked
                // here.
                if (position==1){
                    message.getReceivedStatus().setRead();
                    RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                }
                break;
            case RECEIVE_FILEMESSAGE_TYPE:
                FileMessage receiveFileMessage = (FileMessage) message.getContent();
                receiveFileViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                // Same name and portrait rule as the received-text branch: both depend on the
                // message carrying user info.
                if (receiveFileMessage.getUserInfo()!= null) {
                    if (taretName!=null){
                        receiveFileViewHolder.name.setText(taretName);
                    }
                    Glide.with(context).load(receiveFileMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveFileViewHolder.head);
                }
                // Same decimal K/M formatting as the sent-file branch: 800 bytes gives "0.8K", and
                // 2,000,000 bytes gives "2.0M".
                String rname = receiveFileMessage.getName();
                long rsized = receiveFileMessage.getSize();
                float rsize_k = (float) rsized / 1000;
                float rsize_m = rsize_k / 1000;
                String rfileSize;
                if (rsize_m < 1) {
                    rfileSize = String.valueOf(rsize_k) + "K";
                } else {
                    rfileSize = String.valueOf(rsize_m) + "M";
                }
                receiveFileViewHolder.fileSize.setText(rfileSize);
                receiveFileViewHolder.textView.setText(rname);
                setFileImage(rname, receiveFileViewHolder.imageView);
                receiveFileViewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileMessage myfileMessage = (FileMessage) message.getContent();
                        Intent intent = new Intent(context, FileOpenAndDownLoadActivity.class);
                        intent.putExtra("netWorkUrl", myfileMessage.getFileUrl());
                        intent.putExtra("fileSize", myfileMessage.getSize());
                        chatActivity.startActivity(intent);
                    }
                });
                break;
            case RECEIVE_IMAGEMESSAGE_TYPE:
                final ImageMessage receiveImageMessage = (ImageMessage) message.getContent();
                // The thumbnail URI is turned into a string so it can serve both as a file URI
                // below and as the download target path.
                String receiveThumbnail = String.valueOf(receiveImageMessage.getThumUri());
                receiveImageViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                if (receiveImageMessage.getUserInfo()!= null) {
                    if (taretName!=null){
                        receiveImageViewHolder.name.setText(taretName);
                    }
                    Glide.with(context).load(receiveImageMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveImageViewHolder.head);
                }
                // The thumbnail string is read as a URI and mapped to a local file to check
                // whether the thumbnail is already on disk.
                File imageFile = new File(URI.create(receiveThumbnail));
                // When the thumbnail is missing, ImageUtils downloads the media URL to the
                // thumbnail path; the decode below runs right after this call.
                if (!imageFile.exists()) {
                    String url = receiveImageMessage.getMediaUrl().toString();
                    ImageUtils imageUtils = new ImageUtils(context);
                    imageUtils.downImage(url, receiveThumbnail);
                }
                // decodeFile returns null when the file is missing or cannot be decoded, which the
                // next two lines handle.
                Bitmap mybm = BitmapFactory.decodeFile(imageFile.getPath());
                // With a bitmap the view takes its pixel size; without one both sizes fall back to
                // WRAP_CONTENT.
                int width = mybm != null ? mybm.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = mybm != null ? mybm.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;

                //按图片原始宽高显示
                final ViewGroup.LayoutParams linearParamsR = receiveImageViewHolder.imageView.getLayoutParams();
                linearParamsR.width = width;
                linearParamsR.height = height;
                receiveImageViewHolder.imageView.setLayoutParams(linearParamsR);
                receiveImageViewHolder.imageView.setImageBitmap(mybm);

                // Both listeners below open the same full-screen viewer; setOnClickListener keeps
                // only the listener set last.
                receiveImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        Uri imageUrl = receiveImageMessage.getRemoteUri();
                        if (imageUrl != null) {
                            final FullImageInfo fullImageInfo = new FullImageInfo();
                            fullImageInfo.setLocationX(location[0]);//获得点击图片的位置
                            fullImageInfo.setLocationY(location[1]);
                            fullImageInfo.setWidth(v.getWidth());
                            fullImageInfo.setHeight(v.getHeight());
                            fullImageInfo.setImageUrl(imageUrl.toString());
                            EventBus.getDefault().postSticky(fullImageInfo);//发送点击大图信息前一个界面接收用于过度动画效果
                            Intent intent = new Intent(context, FullImageActivity.class);
                            chatActivity.startActivity(intent);
                            chatActivity.overridePendingTransition(0, 0);
                        }
                    }
                });
                receiveImageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        Uri imageUrl = receiveImageMessage.getRemoteUri();
                        if (imageUrl != null) {
                            final FullImageInfo fullImageInfo = new FullImageInfo();
                            fullImageInfo.setLocationX(location[0]);//获得点击图片的位置
                            fullImageInfo.setLocationY(location[1]);
                            fullImageInfo.setWidth(v.getWidth());
                            fullImageInfo.setHeight(v.getHeight());
                            fullImageInfo.setImageUrl(imageUrl.toString());
                            EventBus.getDefault().postSticky(fullImageInfo);//发送点击大图信息前一个界面接收用于过度动画效果
                            Intent intent = new Intent(context, FullImageActivity.class);
                            chatActivity.startActivity(intent);
                            chatActivity.overridePendingTransition(0, 0);
                        }
                    }
                });

                break;
            case RECEIVE_RECORDMESSAGE_TYPE:
                // Final because the click listener reads it after this method returns.
                final VoiceMessage receivevoiceMessage = (VoiceMessage) message.getContent();
                receiveVocieViewHolder.time.setText(timestampToDate(message.getSentTime(), "yyyy-MM-dd HH:mm"));
                if (receivevoiceMessage.getUserInfo()!= null) {
                    if (taretName!=null){
                        receiveVocieViewHolder.name.setText(taretName);
                    }
                    Glide.with(context).load(receivevoiceMessage.getUserInfo().getPortraitUri()).apply(new RequestOptions().error(R.mipmap.my_user)).into(receiveVocieViewHolder.head);
                }
                // Same 60-second cap and bar width formula as sent voice, for example 15 seconds
                // gives 40 + 170/4 = 82.5dp.
                int receive_lenght = receivevoiceMessage.getDuration();
                if (receive_lenght > 60) {
                    receive_lenght = 60;
                }

                float receive_int_l = (float) 60 / (float) receive_lenght;
                float receive_max_length = 170.0f / receive_int_l;
                float receive_layout_width = 40 + receive_max_length;
                LinearLayout.LayoutParams receive_linearParams = (LinearLayout.LayoutParams) receiveVocieViewHolder.layout.getLayoutParams(); //取语音条当前的布局参数
                receive_linearParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, receive_layout_width, context.getResources().getDisplayMetrics());// 宽度随语音时长变化
                receiveVocieViewHolder.layout.setLayoutParams(receive_linearParams);

                receiveVocieViewHolder.length.setText(String.valueOf(receive_lenght) + "\"");
                final ExpertChatListAdapter.VocieViewHolder finalReceiveVocieViewHolder = receiveVocieViewHolder;
                // The unheard dot is shown again on every bind from the stored listened status, so
                // a recycled row does not keep the previous message's dot.
                if (message.getReceivedStatus().isListened()) {
                    finalReceiveVocieViewHolder.isRead.setVisibility(View.GONE);
                } else {
                    finalReceiveVocieViewHolder.isRead.setVisibility(View.VISIBLE);
                }
                receiveVocieViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dot is hidden and the message is marked listened before checking the
                        // file, so a tap counts as listened even when no local file exists to
                        // play.
                        finalReceiveVocieViewHolder.isRead.setVisibility(View.GONE);
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                        // The status change is made on the in-memory message and then written to
                        // RongIMClient with no callback, so later binds read the updated status.
                        message.getReceivedStatus().setListened();
                        RongIMClient.getInstance().setMessageReceivedStatus(message.getMessageId(), message.getReceivedStatus(), null);
                        File file = new File(voiceMessage.getUri().getPath());
                        if (file.exists()) {
                            finalReceiveVocieViewHolder.imageView.setBackgroundResource(R.drawable.frameanimation_chat_receive_voice);
                            AnimationDrawable animation = (AnimationDrawable) finalReceiveVocieViewHolder.imageView.getBackground();
                            MediaPlayerManger.playerMediaMager(context, voiceMessage.getUri(), animation, finalReceiveVocieViewHolder.imageView, R.mipmap.icon_voice_left3, 2);
                        }
                    }
                });

                break;
            case LINK_TYPE:
                // Declared outside the try so the click handler can capture whatever was parsed;
                // it stays null if parsing fails.
                JSONObject jsonObject=null;
                TextMessage sendLinkMessage=(TextMessage) message.getContent();
               String sendLinkContent=  sendLinkMessage.getContent();
               try {
                // The message content itself is the card JSON: "name" fills the title and "img" is
                // appended to a fixed base URL for the image.
                jsonObject=new JSONObject(sendLinkContent);
                sendLinkHolder.title.setText(jsonObject.getString("name"));
                // MyGlideImageLoader shows R.mipmap.blue_logo while loading or on failure.
                String s = "https://app.mallsite.example/" + jsonObject.getString("img");
                MyGlideImageLoader.getInstance().displayImage(s,R.mipmap.blue_logo,sendLinkHolder.imageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
                // Final copy for the click listener, which reads "type" and "id" again at tap
                // time.
                final JSONObject finalJsonObject = jsonObject;
                sendLinkHolder.llcourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A missing "type" or "id" key throws JSONException, which is caught
                            // below and no screen is opened.
                            String type = finalJsonObject.getString("type");
                            String id = finalJsonObject.getString("id");
                            Intent intent=new Intent();
                            Bundle bundle=new Bundle();
                            // Type "app" opens NetSchoolCourseDetailsActivity with the id as
                            // "linkAddress"; "scapp" opens GoodsDetailsActivity with the id as
                            // "goodId".
                            if (type.equals("app")) {//跳转
                                bundle.putString("linkAddress",id);
                                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            } else if(type.equals("scapp")){
                                bundle.putString("goodId", id);
                                intent.setClass(context, GoodsDetailsActivity.class);
                            }
                            // The bundle holds only the key set by the matching branch above.
                            intent.putExtras(bundle);
                            chatActivity.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            default:
                break;
        }

        // Returns the inflated or recycled view; for a type of -1 no case runs, so this is the
        // convertView passed in.
        return convertView;
    }


    /**
     * 文件类型匹配
     */
    private void setFileImage(String name, ImageView image) {
        // The extension includes the dot and is lowercased, so "Report.PDF" gives ".pdf"; only the
        // last dot counts, so "a.tar.zip" gives ".zip".
        String fileType = "";
        // A name with no dot gets an empty extension and falls through to the default icon; a name
        // ending in a dot gives "." and also gets the default.
        if (name.lastIndexOf(".") != -1) {
            fileType = name.substring(name.lastIndexOf("."), name.length()).toLowerCase();
        } else {
            fileType = "";
        }

        // Each group of extensions maps to one icon resource, checked in order; the first match
        // wins.
        if (fileType.equals(".z") || fileType.equals(".zip") || fileType.equals(".rar")) {
            image.setImageResource(R.mipmap.b5_);
        } else if (fileType.equals(".xml")) {
            image.setImageResource(R.mipmap.b5b);
        } else if (fileType.equals(".mp3") || fileType.equals(".wma") || fileType.equals(".amr")) {
            image.setImageResource(R.mipmap.b58);
        } else if (fileType.equals(".png") || fileType.equals(".jpeg") || fileType.equals(".jpg") || fileType.equals(".bmp")) {
            image.setImageResource(R.mipmap.b5c);
        } else if (fileType.equals(".pdf")) {
            image.setImageResource(R.mipmap.b5j);
        } else if (fileType.equals(".mp4") || fileType.equals(".rmvb")) {
            image.setImageResource(R.mipmap.b5o);
        } else if (fileType.equals(".txt")) {
            image.setImageResource(R.mipmap.b5n);
        } else {
            // Any extension not listed above gets this default icon.
            image.setImageResource(R.mipmap.aws);
        }
    }

    /**
     * Stores the listener, replacing any earlier one.
     */
    public void addItemClickListener(ExpertChatListAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for avatar, image and voice taps, each receiving the row position.
     */
    public interface onItemClickListener {
        void onHeaderClick(int position);

        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

    }

    /**
     * A new SimpleDateFormat is made on every call with the given pattern and Locale.CHINA, using
     * the device's default time zone; timestamp is in milliseconds since the epoch, as Date
     * expects.
     */
    public String timestampToDate(long timestamp, String time) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(time, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Holder for sent and received text rows; sent rows fill press, err and state, received rows
     * fill name, and the other fields stay null.
     */
    class TextViewHolder {
        TextView textView;
        TextView time;
        ImageView press;
        ImageView err;
        TextView state;
        CircleImageView head;
        TextView name;
    }

    /**
     * Holder for sent and received image rows; as with text, only the sent side fills press, err
     * and state and only the received side fills name.
     */
    class ImageViewHolder {
        ImageView imageView;
        TextView time;
        ImageView press;
        ImageView err;
        TextView state;
        CircleImageView head;
        TextView name;
    }

    /**
     * Holder for voice rows; layout is the bar whose width tracks duration, and isRead is the
     * unheard dot found only on received rows.
     */
    class VocieViewHolder {
        ImageView imageView;
        TextView length;
        ImageView press;
        ImageView err;
        RelativeLayout layout;
        TextView state;
        ImageView isRead;
        TextView time;
        CircleImageView head;
        TextView name;
    }

    /**
     * Holder for file rows; relativeLayout is the tap target that opens the file screen, and
     * fileSize shows the K/M text.
     */
    class FileViewHolder {
        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;
        TextView fileSize;
        ImageView press;
        ImageView err;
        TextView state;
        TextView time;
        CircleImageView head;
        TextView name;
    }
    /**
     * Holder for the link card; llcourse is the tap target that opens the course or goods page.
     */
    class SendLinkHolder{
        ImageView imageView;
        TextView title;
        TextView content;
        RelativeLayout llcourse;
    }
}
