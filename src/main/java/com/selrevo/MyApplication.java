/*
 * Starts the app's shared services when the process launches: push, two HTTP clients, a
 * notification sound, and RongIM listeners that copy incoming chat traffic into local LitePal
 * tables. The receive listener plays a throttled sound for each message. It then routes the
 * message by its object name to file and picture storage, friend-request and address-book tables,
 * or a conversation refresh. The refresh fetches RongIM's conversation list, merges it into
 * DBConversationBean15 rows through SaveConversation_to_DB, and posts EventBus events so screens
 * reload. Every query filters on the account fields loaded by getUserBaseMsg. The Decide* helpers
 * turn a message's content and JSON extra into the stored preview text, order id and extra.
 */
package com.selrevo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.selrevo.Base.BaseInterceptor;
import com.selrevo.Data.DBdata.DBAddressBook01;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Data.DBdata.DBFriendRequestTable01;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.ForegroundCallbacks;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.StatisticUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.local.bean.CustomMessage;
import com.selrevo.push.PushHelper;
import com.selrevo.service.InitConfigService;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.LitePalApplication;

/**
 * Extends LitePalApplication, and onCreate calls super.onCreate() first, before any of the LitePal
 * queries below can run.
 */
public class MyApplication extends LitePalApplication {
    public static boolean apkDownState = false;
    /**
     * Holds this Application instance after onCreate, so other code can reach an application-wide
     * Context through a static field.
     */
    public static Context mContext;
    private SharedPreferences sharedPreferences;
    /**
     * Read from the shared-preferences key "userid", with "0" when the key is absent. Every
     * LitePal query here uses it to scope rows to the logged-in account, and the receive listener
     * re-reads it on each message.
     */
    private String currentuserid;
    /**
     * Read from the key "UserName", default "0". SaveConversation_to_DB compares it against user
     * ids and mention lists when deciding sender names and @-flags.
     */
    private String currentuserName;
    /**
     * Sample id returned by SoundPool.load in initAudio, which playAudioFlie passes back to play.
     */
    private int audioLoadID;
    /**
     * Each delayed "RefreshNetWork" post creates a new Handler and stores it here, replacing the
     * previous one.
     */
    private Handler handlerRefreshNetWork;
    private SoundPool mSoundPoll;
    // 用户是否已同意协议
    private boolean agree;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {

        super.onCreate();
        mContext = this;

        // The "agreement" flag in the "app_base" preferences defaults to false. Push init,
        // foreground tracking, statistics and the clipboard observer all wait for it to be true.
        agree = getSharedPreferences("app_base", MODE_PRIVATE).getBoolean("agreement", false);

        // Push pre-init is checked before the main-process test below, so it can run in any
        // process where PushHelper allows it. Everything after that test runs only in the main
        // process.
        if (PushHelper.shouldInitPush(this)) {
            // 在此预初始化push推送服务
            UMConfigure.setLogEnabled(BuildConfig.DEBUG);
            PushHelper.preInit(this);
            // Calls initPushSDK, which does the full push init only when the agreement flag is
            // set; pre-init above happens either way.
            initPushSDK();

        }

        // Secondary processes return here, so the HTTP clients, the sound pool and the IM
        // listeners exist only in the main process.
        if (!PushHelper.isMainProcess(this))
            return;

        //这是启动后台服务
        Intent intent = new Intent(this, InitConfigService.class);
        this.startService(intent);
        initHttpUtils();
        initAudio();
        // The listeners registered here read currentuserid and sharedPreferences, which
        // getUserBaseMsg sets on the next line. This works because the callbacks only fire later,
        // when messages arrive.
        RCListenerInit();
        getUserBaseMsg();

        // Without agreement none of these start: no foreground or background callbacks, no
        // access-count request, no statistics and no lifecycle observer.
        if (agree) {
            initAppStatusListener();
            StatisticUtil.getInstance().start(this);
            // 回到前台时读取剪贴板里的砍价口令
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver(this));
        }

    }

    /**
     * Runs PushHelper.init on a new thread, so onCreate does not wait for it. It is skipped
     * entirely while the user has not agreed.
     */
    private void initPushSDK() {
        if (agree) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    /**
     * Sets up two separate HTTP stacks. HTTPCaller gets an agent-and-debug config tagged
     * "HTTPCaller". OkHttpUtils gets a shared OkHttpClient with BaseInterceptor and 10000 ms (10
     * s) connect, read and write timeouts.
     */
    private void initHttpUtils() {
        // 添加拦截器
        HttpConfig config = new HttpConfig();
        config.setAgent(true);
        config.setDebug(true);
        config.setTagName("HTTPCaller");
        HTTPCaller.getInstance().setHttpConfig(config);

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new BaseInterceptor())
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();

        // Only requests sent through OkHttpUtils, such as userAccessCount, go through this client
        // and its interceptor.
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * Registers foreground and background callbacks that drive statistics and the open counter.
     */
    private void initAppStatusListener() {
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {

            @Override
            public void onBecameForeground() {
                // Each return to the foreground sends one open-count request, then resumes the
                // statistics session that onBecameBackground paused.
                userAccessCount();
                StatisticUtil.getInstance().resume();
            }

            @Override
            public void onBecameBackground() {
                StatisticUtil.getInstance().pause();
            }
        });
    }

    /**
     * Sends a GET with userId set to the currentuserid field. Success and failure are only logged,
     * so a failed count is neither retried nor reported.
     */
    private void userAccessCount() {
        OkHttpUtils.get().url("https://api.example/webapp/apphomepageOpenCount?")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);

                    }
                });
    }

    /**
     * Initializes RongIMClient and attaches three listeners: received messages, read receipts and
     * connection status. The receive listener is where all local storage and refresh work starts.
     */
    private void RCListenerInit() {

        RongIMClient.init(this, "YOUR_RONGCLOUD_APP_KEY", true);
        try {
            // Registering CustomMessage lets custom messages arrive as that class; the
            // "ProductWantBuyIm" branch casts to it. A registration failure is only printed.
            RongIMClient.registerMessageType(CustomMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }

        // Runs once per incoming message. It returns true only for "RC:LBSMsg"; every other path
        // returns false.
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            // Time of the last sound played. It is kept per listener instance and drives the 500
            // ms throttle below.
            long lasttime = 0;

            @Override
            public boolean onReceived(final Message message, int i) {

                Gson gson = new Gson();
                Log.d("fvgrefgtrg", gson.toJson(message) + "=======");

                // Throttle example: with lasttime 1000, a message at 1300 gives 300, which is not
                // above 500, so it stays silent. One at 1600 gives 600, so it plays and lasttime
                // becomes 1600. Location messages never play.
                if (System.currentTimeMillis() - lasttime > 500 && !message.getObjectName().equals("RC:LBSMsg")) {
                    playAudioFlie();
                    lasttime = System.currentTimeMillis();
                }

                // Runs before type routing, so every message sets visibleState to "0" on this
                // account's rows for the sender.
                updataConversationVisibleState(message);

                // Image or video message: refreshes conversations, then upserts a
                // DBSaveFilePicMessageToLocal row built from the content and its JSON extra.
                if (message.getObjectName().equals("RC:ImgMsg")) {
                    ImageMessage imageMessage = (ImageMessage) message.getContent();
                    // These defaults survive when the extra lacks keys. getString throws at the
                    // first missing key, so that key and every key after it keep their defaults.
                    // For example, with no "bigPicLength", fileType stays "Image" and netWorkUrl
                    // stays "".
                    String base64 = "";
                    String bigPicLength = "0";
                    String fileType = "Image"; //Img Video
                    String duration = "0";
                    String netWorkUrl = "";
                    try {
                        //会话列表
                        getAllConversationList(message);
                        JSONObject jsonObject = new JSONObject(imageMessage.getExtra());
                        try {
                            base64 = jsonObject.getString("base64");
                            bigPicLength = jsonObject.getString("bigPicLength");
                            fileType = jsonObject.getString("fileType");
                            duration = jsonObject.getString("duration");
                            netWorkUrl = imageMessage.getMediaUrl().toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Takes the text after the last '/': "a/b/c.jpg" gives "c.jpg". If
                        // netWorkUrl is "", lastIndexOf returns -1, so substring(0) yields "".
                        final String fileName = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());
                        //保存图片到数据库
                        final DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = new DBSaveFilePicMessageToLocal();
                        dbSaveFilePicMessageToLocal.setMessageid(message.getMessageId());
                        dbSaveFilePicMessageToLocal.setTargerid(message.getTargetId());
                        dbSaveFilePicMessageToLocal.setMessageType("RC:ImgMsg");
                        // TextUtils.isEmpty treats null as empty, so a null or empty base64 is
                        // stored as "".
                        if (TextUtils.isEmpty(base64)) {
                            dbSaveFilePicMessageToLocal.setBase64("");
                        } else {
                            dbSaveFilePicMessageToLocal.setBase64(base64);
                        }
                        // The stored network URL comes from getRemoteUri, while fileName above was
                        // cut from getMediaUrl.
                        dbSaveFilePicMessageToLocal.setNetWorkUrl(imageMessage.getRemoteUri().toString());
                        dbSaveFilePicMessageToLocal.setThumUri(imageMessage.getThumUri().toString());
                        dbSaveFilePicMessageToLocal.setSendUserName(imageMessage.getUserInfo().getName());
                        dbSaveFilePicMessageToLocal.setSendUserHeadPic(imageMessage.getUserInfo().getPortraitUri().toString());
                        dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);
                        dbSaveFilePicMessageToLocal.setCurrentUserID(currentuserid);
                        dbSaveFilePicMessageToLocal.setFileName(fileName);
                        dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
                        dbSaveFilePicMessageToLocal.setFileType(fileType);
                        dbSaveFilePicMessageToLocal.setFileDuration(duration);
                        // A non-numeric bigPicLength makes Long.parseLong throw into the outer
                        // catch, so no row is saved for that message.
                        if (!TextUtils.isEmpty(bigPicLength)) {
                            dbSaveFilePicMessageToLocal.setFileSize(Long.parseLong(bigPicLength));
                        }
                        Utils.timestampToDate(message.getSentTime(), "yyyy-MM-dd");
                        // Upsert keyed on messageid, so delivering the same message again updates
                        // its existing row instead of adding one.
                        dbSaveFilePicMessageToLocal.saveOrUpdate("messageid =?", "" + message.getMessageId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (message.getObjectName().equals("RC:FileMsg")) {

                    // File message: same kind of row, without the try block used for images. The
                    // file name comes from getFileUrl, the stored URL from getMediaUrl, and there
                    // is no thumbnail or base64.
                    FileMessage fileMessage = (FileMessage) message.getContent();
                    getAllConversationList(message);

                    String netWorkUrl = fileMessage.getFileUrl().toString();
                    final String fileName = netWorkUrl.substring(netWorkUrl.lastIndexOf("/") + 1, netWorkUrl.length());
                    DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal = new DBSaveFilePicMessageToLocal();

                    dbSaveFilePicMessageToLocal.setMessageid(message.getMessageId());
                    dbSaveFilePicMessageToLocal.setTargerid(message.getTargetId());
                    dbSaveFilePicMessageToLocal.setMessageType("RC:FileMsg");
                    dbSaveFilePicMessageToLocal.setBase64("");
                    dbSaveFilePicMessageToLocal.setNetWorkUrl(fileMessage.getMediaUrl().toString());
                    dbSaveFilePicMessageToLocal.setThumUri("");
                    // Sender name and portrait are set only when the content carries user info;
                    // otherwise those columns keep their defaults.
                    if (fileMessage.getUserInfo() != null) {
                        dbSaveFilePicMessageToLocal.setSendUserName(fileMessage.getUserInfo().getName());
                        dbSaveFilePicMessageToLocal.setSendUserHeadPic(fileMessage.getUserInfo().getPortraitUri().toString());
                    }
                    dbSaveFilePicMessageToLocal.setReceiveUserName(currentuserName);
                    dbSaveFilePicMessageToLocal.setCurrentUserID(currentuserid);
                    dbSaveFilePicMessageToLocal.setSendTime(message.getSentTime());
                    dbSaveFilePicMessageToLocal.setFileSize(fileMessage.getSize());
                    dbSaveFilePicMessageToLocal.setFileName(fileName);
                    dbSaveFilePicMessageToLocal.saveOrUpdate("messageid =?", "" + message.getMessageId());

                } else if (message.getObjectName().equals("RC:VcMsg")) {
                    // Voice messages store nothing of their own; they only trigger the
                    // conversation refresh.
                    getAllConversationList(message);
                }
                // Re-read on every message, after the image and file branches have already used
                // the earlier values. The branches below see the current login.
                currentuserid = sharedPreferences.getString("userid", "0");
                currentuserName = sharedPreferences.getString("UserName", "0");

                //接收的是求购申请信息
                if (message.getObjectName().equals("ProductWantBuyIm")) {

                    final CustomMessage customMessage = (CustomMessage) message.getContent();
                    String extra = customMessage.getExtra();

                    try {
                        JSONObject jsonObject = new JSONObject(extra);
                        String sence = jsonObject.getString("sence");


                        if ("accept".equals(sence)) {
                            // Unlike getAllConversationList, this callback does not post the
                            // Message itself on EventBus. It only merges and signals a refresh.
                            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                                @Override
                                public void onSuccess(List<Conversation> conversations) {
                                    SaveConversation_to_DB(conversations, message);
                                    // Counted after the merge. A row for this sender means local
                                    // data is enough ("RefreshLocal"). None means subscribers
                                    // should reload from the server after a 200 ms delay.
                                    int count = LitePal.where("targetId =? and currentUserId =?", message.getTargetId(), currentuserid).count(DBConversationBean15.class);

                                    if (count > 0) {
                                        EventBus.getDefault().post(new MessageEvent("", "RefreshLocal"));
                                    } else {
                                        // 延时通知从网络刷新
                                        if (handlerRefreshNetWork != null) {
                                            handlerRefreshNetWork.removeMessages(0);
                                        }
                                        handlerRefreshNetWork = new Handler();
                                        handlerRefreshNetWork.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().post(new MessageEvent("", "RefreshNetWork"));
                                            }
                                        }, 200);
                                    }

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });

                            return false;
                        } else {
                            getAllConversationList(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                //企业邀请
                if (message.getObjectName().equals("company_org_invite")) {

                    RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                        @Override
                        public void onSuccess(List<Conversation> conversations) {
                            SaveConversation_to_DB(conversations, message);
                            int count = LitePal.where("targetId =? and currentUserId =?", message.getTargetId(), currentuserid).count(DBConversationBean15.class);

                            if (count > 0) {
                                EventBus.getDefault().post(new MessageEvent("", "RefreshLocal"));
                            } else {
                                // 延时通知从网络刷新
                                if (handlerRefreshNetWork != null) {
                                    handlerRefreshNetWork.removeMessages(0);
                                }
                                handlerRefreshNetWork = new Handler();
                                handlerRefreshNetWork.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new MessageEvent("", "RefreshNetWork"));
                                    }
                                }, 200);
                            }

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    return false;
                }

                // Text message, dispatched on the "addstate" field of its JSON extra. Empty or "3"
                // refreshes. "1" stores a friend request and posts the message. "2" marks the
                // request accepted, saves a contact, and refreshes. Any other value does nothing.
                if (message.getObjectName().equals("RC:TxtMsg")) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    Gson gson1 = new Gson();
                    Log.d("fbhrgrtg", gson1.toJson(textMessage) + "=========");
                    try {
                        String extra = textMessage.getExtra();

                        JSONObject jsonObject = new JSONObject(extra);
                        // Ordinary texts whose extra is missing or has no "addstate" throw here.
                        // The catch below then handles them with a plain refresh.
                        final String addstate = jsonObject.getString("addstate");
                        Log.d("fbhrgrtg", addstate + "=========");
                        if (TextUtils.isEmpty(addstate)) {
                            getAllConversationList(message);
                        } else if (addstate.equals("1")) {
                            final String sendusername = jsonObject.getString("sendusername");
                            final String sendusermobile = jsonObject.getString("sendusermobile");

                            SaveAddRequestToLoacl(message, sendusername, sendusermobile);

                            // No conversation refresh for a request; SaveConversation_to_DB also
                            // skips conversations whose latest text has addstate "1".
                            EventBus.getDefault().post(message);

                        } else if (addstate.equals("2")) {

                            ContentValues values = new ContentValues();
                            // Sets accept=1, the value SaveAddRequestToLoacl starts at 0.
                            values.put("accept", 1);
                            // Marks this account's stored request as accepted, matching
                            // RequestUserName against the sender's targetId.
                            LitePal.updateAll(DBFriendRequestTable01.class, values, "RequestUserName =? and currentUserid =?", message.getTargetId(), currentuserid);

                            // Adds the accepted friend to the local address book from the same
                            // extra, then refreshes conversations.
                            SaveLocalAddressBook(textMessage.getUserInfo(), extra);
                            getAllConversationList(message);

                        } else if (addstate.equals("3")) {
                            getAllConversationList(message);
                        }


                    } catch (Exception e) {
                        // Fallback for unparseable text extras: still refreshes conversations so
                        // plain chat text reaches the list.
                        getAllConversationList(message);
                        e.printStackTrace();
                        Log.d("rbrgrt", e.toString() + "===");
                    }
                }


                if (message.getObjectName().equals("RC:LBSMsg")) {
                    return true;
                }
                return false;
            }

        });

        // Read receipts are forwarded as Message objects on EventBus. The receipt request and
        // response callbacks are left empty.
        RongIMClient.setReadReceiptListener(new RongIMClient.ReadReceiptListener() {
            @Override
            public void onReadReceiptReceived(Message message) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId) {
            }

            @Override
            public void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId, HashMap<String, Long> respondUSER_IDList) {

            }
        });

        //监听连接状态
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {


                switch (connectionStatus) {
                    case DISCONNECTED:
                        break;

                }
            }
        });


    }


    /**
     * Loads the preferences from LocalStore and caches the account id and name. Both are "0" when
     * their keys are absent.
     */
    private void getUserBaseMsg() {
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");
    }

    /**
     * Builds a SoundPool with media usage and music content type, at most 5 simultaneous streams.
     * It loads R.raw.horse01 at priority 1. The load runs asynchronously, and the completion
     * listener below does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initAudio() {
        AudioAttributes abs = null;
        //该方法 >=21 版本生效
        //设置音效
        abs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        //创建SoundPool对象
        mSoundPoll = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(abs)
                .build();

        //资源加载id
        audioLoadID = mSoundPoll.load(this, R.raw.horse01, 1);
        //监听数据加载完成时
        mSoundPoll.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            }
        });
    }

    private void playAudioFlie() {
        // Plays the loaded sample once: left and right volume 1, priority 1, loop 0 (no repeat),
        // rate 1 (normal speed).
        mSoundPoll.play(audioLoadID, 1, 1, 1, 0, 1);

    }

    /**
     * Writes visibleState "0" to every DBConversationBean15 row that matches the message's
     * targetId and the current account.
     */
    private void updataConversationVisibleState(Message message) {
        ContentValues values = new ContentValues();
        values.put("visibleState", "0");
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", message.getTargetId(), currentuserid);
    }

    /**
     * 保存到手机本地通讯录
     */
    private void SaveLocalAddressBook(UserInfo userInfo, String extra) {

        // Read before the try, so it is evaluated even when the extra cannot be parsed.
        Uri portraitUri = userInfo.getPortraitUri();


        try {
            // All four keys are required. Any missing key throws, and the whole contact save is
            // skipped and only printed.
            JSONObject jsonObject = new JSONObject(extra);
            String sendusername = jsonObject.getString("sendusername");
            final String sendusermobile = jsonObject.getString("sendusermobile");
            String sendusernickname = jsonObject.getString("sendusernickname");
            final String senduserid = jsonObject.getString("senduserid");
            final DBAddressBook01 dbAddressBook = new DBAddressBook01();
            dbAddressBook.setCurrentUserid(currentuserid);
            dbAddressBook.setFriendUserid("" + senduserid);
            dbAddressBook.setFriendUserName(sendusername);
            dbAddressBook.setFriendUserNickName(sendusernickname);
            dbAddressBook.setFriendUserRemarks("");
            dbAddressBook.setMobile(sendusermobile);
            // Stored with friendship state 1 and an empty remark.
            dbAddressBook.setFriendshipstate(1);
            dbAddressBook.setFriendUserPic(portraitUri.toString());

            // Upsert keyed on friendUserName plus account, so accepting the same user twice
            // updates one contact row.
            dbAddressBook.saveOrUpdate("friendUserName =? and currentUserid =?", sendusername, currentuserid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存申请到手机
     */
    private void SaveAddRequestToLoacl(Message message, String sendusername, String sendusermobile) {

        // Sender id, nickname and portrait come from the message's UserInfo. Username and mobile
        // come from the extra parsed by the caller.
        TextMessage textMessage = (TextMessage) message.getContent();
        Gson gson = new Gson();
        Log.d("fgrgr0", gson.toJson(textMessage) + "===");
        DBFriendRequestTable01 dbFriendRequestTable = new DBFriendRequestTable01();
        // Both flags start at 0. Because the upsert below matches on RequestUserName and account,
        // a repeat request from the same username resets an earlier row back to unaccepted and
        // unread.
        dbFriendRequestTable.setAccept(0);//未加入
        dbFriendRequestTable.setIsRead(0);//未读
        dbFriendRequestTable.setCurrentUserid(currentuserid);
        dbFriendRequestTable.setRequestUserid(textMessage.getUserInfo().getUserId());
        dbFriendRequestTable.setRequestUserNickName(textMessage.getUserInfo().getName());
        dbFriendRequestTable.setRequestUserPic(textMessage.getUserInfo().getPortraitUri().toString());
        dbFriendRequestTable.setRequestUserName(sendusername);
        dbFriendRequestTable.setRequestUserMobile(sendusermobile);
        // The apply text comes from the extra's "applyText", or "" when that key or the JSON is
        // missing.
        dbFriendRequestTable.setRequestUserApplyText(getaddFriendApplyText(textMessage.getExtra()));
        dbFriendRequestTable.saveOrUpdate("RequestUserName =? and currentUserid =?", sendusername, currentuserid);

    }

    /**
     * Returns the "applyText" value from the extra. It falls back to "" on a JSONException, which
     * covers both bad JSON and a missing key.
     */
    private String getaddFriendApplyText(String extra) {
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String applyText = jsonObject.getString("applyText");

            return applyText;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 信息来了整理下会话列表，更新本地/网络 会话
     */
    private void getAllConversationList(final Message message) {

        // Asynchronous fetch of RongIM's conversation list. On success it merges into the local
        // table, posts the raw Message on EventBus, then signals a local or delayed network
        // refresh. Errors are ignored, so nothing is posted.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                SaveConversation_to_DB(conversations, message);

                EventBus.getDefault().post(message);


                // The count is taken after the merge. It stays 0, for example, when the sender's
                // only conversation was filtered out as a friend request.
                int count = LitePal.where("targetId =? and currentUserId =?", message.getTargetId(), currentuserid).count(DBConversationBean15.class);

                if (count > 0) {
                    EventBus.getDefault().post(new MessageEvent("", "RefreshLocal"));
                } else {
                    // 延时通知从网络刷新
                    if (handlerRefreshNetWork != null) {
                        handlerRefreshNetWork.removeMessages(0);
                    }
                    handlerRefreshNetWork = new Handler();
                    handlerRefreshNetWork.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("", "RefreshNetWork"));
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 收到消息时更新会话列表数据的方法
     */
    private void SaveConversation_to_DB(List<Conversation> newConversations, Message message) {

        // Merges RongIM conversations into DBConversationBean15 rows for the current account, then
        // applies @-mention flags from the triggering message. It returns early, with no mention
        // handling, when the list is null or empty or every entry is filtered out.
        int listsize = 0;
        ArrayList<Conversation> tempConversation = new ArrayList<>();

        if (newConversations == null || newConversations.size() <= 0)
            return;


        for (int i = 0; i < newConversations.size(); i++) {


            // Drops conversations whose latest message is a text with addstate "1" (friend
            // requests). Extras that fail to parse are printed and the conversation is kept.
            if (newConversations.get(i).getObjectName().equals("RC:TxtMsg")) {

                TextMessage latestMessage = (TextMessage) newConversations.get(i).getLatestMessage();
                String extra = latestMessage.getExtra();
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    String addstate = jsonObject.getString("addstate");
                    if (addstate.equals("1")) {
                        continue;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tempConversation.add(newConversations.get(i));
        }
        listsize = tempConversation.size();
        if (listsize <= 0)
            return;

        // Loads all stored rows for this account once. The branch below picks between
        // match-and-update and first-time fill.
        List<DBConversationBean15> localallBean = LitePal.where("currentUserId =?", String.valueOf(currentuserid)).find(DBConversationBean15.class);

        if (localallBean != null && localallBean.size() > 0) {

            for (int i = 0; i < tempConversation.size(); i++) {
                //新的会话取出
                Conversation newCon1 = tempConversation.get(i);
                MessageContent latestMessage = newCon1.getLatestMessage();

                //跟进类型修改会话排序号
                int newCon1OrderId = DecideType_OrderId_to_DB(latestMessage, newCon1.getObjectName());
                boolean isexist = false;

                //开始遍历本地列表，只要会话列表ID在本地有存储，且会话列表单也在本地有存储则直接更新，否则直接添加到本地新的会话
                if (localallBean != null && localallBean.size() > 0) {
                    for (int j = 0; j < localallBean.size(); j++) {
                        //本地的会话取出
                        DBConversationBean15 locCon = localallBean.get(j);

                        //如果本地有同类型的消息，则把新消息更新进本地
                        if (locCon.getTargetId().equals(newCon1.getTargetId()) && locCon.getOrderId() == newCon1OrderId) {

                            locCon.setConversationType(newCon1.getConversationType().ordinal());

                            //设置当前用户
                            locCon.setCurrentUserId(currentuserid);
                            locCon.setLatestMessage(DecideType_Content_to_DB(latestMessage, newCon1.getObjectName()));
                            locCon.setExtra(DecideType_Extra_to_DB(latestMessage, newCon1.getObjectName()));
                            locCon.setOrderId(newCon1OrderId);
                            // Timestamps differ by path: an update uses the conversation's
                            // received time, an insert uses the current clock, and the first-time
                            // fill stores 0.
                            locCon.setLatestMessageTime(newCon1.getReceivedTime());
                            locCon.setLatestMessageId(newCon1.getLatestMessageId());
                            locCon.setSenderUserId(newCon1.getSenderUserId());
                            locCon.setObjectName(newCon1.getObjectName());
                            locCon.setUnreadMessageCount(newCon1.getUnreadMessageCount());
                            //注意targetId存入数据库
                            locCon.setTargetId(newCon1.getTargetId());
                            //As - atUnreadMessageCount 被@的消息个数
                            locCon.setAtUnreadCount(newCon1.getMentionedCount());

                            String lastImgMessage_fileType = getLastImgMessage_fileType(latestMessage, newCon1.getObjectName());
                            locCon.setFileType(lastImgMessage_fileType);

                            //单聊的SenderUserName 取LatestMsessage.userInfo.getName();
                            if (locCon.getConversationType() == Conversation.ConversationType.PRIVATE.ordinal()) {

                                final UserInfo userInfo = newCon1.getLatestMessage().getUserInfo();
                                if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                                    // 如果对方发来消息，获取对方信息
                                    if (!userInfo.getUserId().equals(currentuserName)) {
                                        locCon.setSenderUserName(userInfo.getName());
                                    }
                                } else {
                                    //如果对方没有发来消息，获取服务器发给我的信息
                                    locCon.setSenderUserName(newCon1.getSenderUserName());
                                }
                            }

                            // Updates by the row's own id; isexist then stops the insert below for
                            // this conversation.
                            locCon.update(locCon.getId());
                            isexist = true;
                        }
                    }

                    // No local row shares this target and order id, so a new row is inserted.
                    if (!isexist) {
                        DBConversationBean15 dbConversationBean = new DBConversationBean15();
                        dbConversationBean.setConversationType(newCon1.getConversationType().ordinal());
                        dbConversationBean.setCurrentUserId(currentuserid);
                        dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, newCon1.getObjectName()));
                        dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, newCon1.getObjectName()));
                        dbConversationBean.setOrderId(newCon1OrderId);
                        dbConversationBean.setLatestMessageTime(new Date().getTime());
                        dbConversationBean.setLatestMessageId(newCon1.getLatestMessageId());
                        dbConversationBean.setSenderUserId(newCon1.getSenderUserId());
                        dbConversationBean.setObjectName(newCon1.getObjectName());
                        dbConversationBean.setUnreadMessageCount(newCon1.getUnreadMessageCount());

                        //注意targetId存入数据库
                        dbConversationBean.setTargetId(newCon1.getTargetId());
                        // This second call overrides the conversation's unread count set above, so
                        // a newly inserted row always starts with 1 unread.
                        dbConversationBean.setUnreadMessageCount(1);

                        String lastImgMessage_fileType = getLastImgMessage_fileType(latestMessage, newCon1.getObjectName());
                        dbConversationBean.setFileType(lastImgMessage_fileType);

                        final UserInfo userInfo = newCon1.getLatestMessage().getUserInfo();
                        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
                            // 如果对方发来消息，获取对方信息
                            if (!userInfo.getUserId().equals(currentuserName)) {
                                dbConversationBean.setSenderUserName(userInfo.getName());
                            }
                        } else {
                            // Placeholder title when the latest message has no named user info.
                            // The group check below then replaces any title with "新的群聊" for group
                            // chats.
                            dbConversationBean.setSenderUserName("新朋友");
                        }


                        if (dbConversationBean.getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                            dbConversationBean.setSenderUserName("新的群聊");
                        }

                        dbConversationBean.save();

                    }
                }
            }

        } else {
            // First-time fill for an account with no stored rows: every remaining conversation is
            // inserted with time 0, an empty portrait, and the server's unread and @ counts.
            for (int i = 0; i < tempConversation.size(); i++) {
                Conversation newCon = tempConversation.get(i);
                final DBConversationBean15 dbConversationBean = new DBConversationBean15();
                dbConversationBean.setConversationType(newCon.getConversationType().ordinal());
                dbConversationBean.setCurrentUserId(currentuserid);
                MessageContent latestMessage = newCon.getLatestMessage();

                //设置新消息内容
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, newCon.getObjectName()));
                //设置消息的Extra信息
                dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, newCon.getObjectName()));
                dbConversationBean.setOrderId(DecideType_OrderId_to_DB(latestMessage, newCon.getObjectName()));
                dbConversationBean.setLatestMessageTime(0);
                dbConversationBean.setLatestMessageId(newCon.getLatestMessageId());
                dbConversationBean.setSenderUserId(newCon.getSenderUserId());
                dbConversationBean.setObjectName(newCon.getObjectName());
                dbConversationBean.setUnreadMessageCount(newCon.getUnreadMessageCount());

                //注意targetId存入数据库
                dbConversationBean.setTargetId(newCon.getTargetId());
                dbConversationBean.setUnreadMessageCount(newCon.getUnreadMessageCount());
                dbConversationBean.setAtUnreadCount(newCon.getMentionedCount());
                String lastImgMessage_fileType = getLastImgMessage_fileType(latestMessage, newCon.getObjectName());
                dbConversationBean.setFileType(lastImgMessage_fileType);


                //单聊的SenderUserName 取LatestMsessage.userInfo.getName();

                //当消息不来源于本人时设置SenderUserName
                if (!dbConversationBean.getTargetId().equals(currentuserName) && !currentuserName.equals("0")) {

                    //当消息类型是单聊时才设置标题
                    if (newCon.getConversationType().ordinal() == Conversation.ConversationType.PRIVATE.ordinal()) {
                        if (newCon.getLatestMessage().getUserInfo() != null) {
                            dbConversationBean.setSenderUserName(newCon.getLatestMessage().getUserInfo().getName());
                        }
                    }

                }

                if (dbConversationBean.getConversationType() == Conversation.ConversationType.GROUP.ordinal()) {
                    dbConversationBean.setSenderUserName("新的群聊");
                }

                dbConversationBean.setPortraitUrl("");

                dbConversationBean.save();

            }
        }

        //处理@类型的消息
        final MentionedInfo mentionedInfo = message.getContent().getMentionedInfo();
        if (mentionedInfo == null) return;
        List<String> mentionedUserIdList = mentionedInfo.getMentionedUserIdList();
        ContentValues values = new ContentValues();
        // ALL sets AtAll. PART sets AtSingle only if currentuserName is in the mentioned list.
        // Both replace latestMessage with the mention text, or a single space when it is empty, so
        // the preview is never blank.
        switch (mentionedInfo.getType()) {
            case ALL:
                values.put("AtAll", "1");
                values.put("latestMessage", TextUtils.isEmpty(mentionedInfo.getMentionedContent()) ? " " : mentionedInfo.getMentionedContent());
                break;
            case PART:
                for (int i = 0; i < mentionedUserIdList.size(); i++) {
                    if (mentionedUserIdList.get(i).equals(currentuserName)) {
                        values.put("AtSingle", "1");
                        values.put("latestMessage", TextUtils.isEmpty(mentionedInfo.getMentionedContent()) ? " " : mentionedInfo.getMentionedContent());
                    }
                }
                break;
        }
        // Applied to every row for the sender and account, including several rows split by order
        // id.
        LitePal.updateAll(DBConversationBean15.class, values, "targetId =? and currentUserId =?", message.getTargetId(), currentuserid);

    }

    /**
     * Defaults to "Image". Only "RC:ImgMsg" reads the extra's "fileType", and a missing or bad
     * extra keeps the default.
     */
    public String getLastImgMessage_fileType(MessageContent latestMessage, String objectName) {
        String fileType = "Image";
        switch (objectName) {
            case "RC:ImgMsg":
                ImageMessage imgMg = (ImageMessage) latestMessage;
                try {
                    JSONObject jsonObject1 = new JSONObject(imgMg.getExtra());
                    fileType = jsonObject1.getString("fileType");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        return fileType;
    }

    //配置消息内容
    public String DecideType_Content_to_DB(MessageContent latestMessage, String objectName) {

        // Builds the conversation preview text. A null or empty object name returns "无最新消息" before
        // the switch, which would otherwise throw on null. Types not listed return "".
        String content = "";
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }
        switch (objectName) {
            //判断普通消息
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                String typeq = null;
                try {
                    JSONObject jsonObject0 = new JSONObject(textMessage.getExtra());

                    typeq = jsonObject0.getString("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (typeq != null) {
                        content = "[链接消息]";
                    } else {
                        JSONObject jsonObject = new JSONObject(textMessage.getExtra());

                        String addstate = jsonObject.getString("addstate");
                        String sendusername = jsonObject.getString("sendusername");
                        String receiveusername = jsonObject.getString("receiveusername");
                        String sendusernickname = jsonObject.getString("sendusernickname");
                        String receiveusernickname = jsonObject.getString("receiveusernickname");
                        String senduserid = String.valueOf(jsonObject.getInt("senduserid"));
                        String receiveuserid = String.valueOf(jsonObject.getInt("receiveuserid"));
                        String groupReminderListJson = jsonObject.getString("groupReminderListJson");
                        JSONArray jsonArray = new JSONArray(groupReminderListJson);
                        // Example: current user 7 sent an invite listing labels A and B. The loop
                        // yields "你邀请  A、  B  ", then "你邀请  A、  B    加入群聊".
                        if (currentuserid.equals(senduserid)) {
                            content = "你邀请";
                            for (int n = 0; n < jsonArray.length(); n++) {
                                String label = jsonArray.getJSONObject(n).getString("label");
                                if (n >= jsonArray.length() - 1) {
                                    content = content + "  " + label + "  ";
                                } else {
                                    content = content + "  " + label + "、";
                                }
                            }
                            content = content + "  加入群聊";
                        } else {
                            boolean isContainMe = false;
                            // Receiver case where the only invitee is the current user: "Nick邀请  你
                            // " plus the trailing "加入群聊".
                            if (jsonArray.length() == 1
                                    && currentuserid.equals("" + jsonArray.getJSONObject(0).getInt("userId"))) {
                                content = sendusernickname + "邀请  你 ";
                            } else {
                                // The current user's own entry is skipped in the label list.
                                // Example with the list [user 7, B], seen by user 7: "Nick邀请  你和
                                // B  加入群聊".
                                content = sendusernickname + "邀请  你和";
                                for (int n = 0; n < jsonArray.length(); n++) {
                                    String label = jsonArray.getJSONObject(n).getString("label");
                                    int userId = jsonArray.getJSONObject(n).getInt("userId");
                                    if (currentuserid.equals(String.valueOf(userId))) {
                                        isContainMe = true;
                                    } else {
                                        if (n >= jsonArray.length() - 1) {
                                            content = content + "  " + label + "  ";
                                        } else {
                                            content = content + "  " + label + "、";
                                        }
                                    }
                                }

                                // If the current user is not among the invitees, the text is
                                // rebuilt without "你和". For A and B this gives "Nick邀请  A、  B
                                // 加入群聊".
                                if (!isContainMe) {
                                    content = sendusernickname + "邀请";
                                    for (int n = 0; n < jsonArray.length(); n++) {
                                        String label = jsonArray.getJSONObject(n).getString("label");
                                        int userId = jsonArray.getJSONObject(n).getInt("userId");
                                        if (n >= jsonArray.length() - 1) {
                                            content = content + "  " + label + "  ";
                                        } else {
                                            content = content + "  " + label + "、";
                                        }
                                    }
                                }
                            }

                            content = content + "加入群聊";


                        }


                    }
                } catch (Exception e) {
                    // Any parse failure in the invitation path, including ordinary texts, falls
                    // back to the message's own text.
                    content = textMessage.getContent();
                    e.printStackTrace();
                }
                break;

            case "RC:VcMsg":

                content = "[语音消息]";
                break;

            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;

                String fileType = "Image";
                try {
                    JSONObject extra1 = new JSONObject(imageMessage.getExtra());
                    fileType = extra1.getString("fileType"); //Image  ;  Video
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "Image" and "Screenshot" both show as a picture and "Video" as a video. Any
                // other fileType leaves content "", so the preview is blank.
                if (fileType.equals("Image")) {
                    content = "[图片消息]";
                } else if (fileType.equals("Video")) {
                    content = "[视频消息]";
                } else if (fileType.equals("Screenshot")) {
                    content = "[图片消息]";
                }
                break;

            case "RC:FileMsg":

                content = "[文件消息]";
                break;

            case "ProductWantBuyIm":
                //求购申请类型的消息

                content = "[求购申请]" + "  " + "您好";

                break;

        }
        return content;
    }

    /**
     * 配置会话列表单id
     */
    public int DecideType_OrderId_to_DB(MessageContent latestMessage, String objectName) {
        String extra = "";
        String orderId = "0";
        // The object name picks which content class to cast in order to read the extra. Unlisted
        // types leave extra as "", which fails to parse and yields order id 0.
        switch (objectName) {
            //判断普通消息
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            //判断语音消息
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();

                break;
            //判断图片消息
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            //判断文件消息
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            //判断自定义消息
            case "ProductWantBuyIm":
                CustomMessage customMessage = (CustomMessage) latestMessage;
                extra = customMessage.getExtra();
                break;
        }

        // A missing or invalid extra, or one without "orderid", leaves orderId at "0" and returns
        // 0. {"orderid":"3"} returns 3. A non-numeric orderid is caught and also returns 0.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            orderId = String.valueOf(Integer.parseInt(jsonObject.getString("orderid")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // orderId always holds "0" or a re-stringified int here, so this final parse cannot throw.
        // For example, "03" parses to 3, becomes "3", and returns 3.
        return Integer.parseInt(orderId);
    }

    /**
     * 配置额外信息
     */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String objectName) {
        // Returns the raw extra string for the five listed types and "" for any other object name.
        // SaveConversation_to_DB stores it in the row's extra column.
        String extra = "";
        switch (objectName) {
            //判断普通消息
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            //判断语音消息
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();

                break;
            //判断图片消息
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            //判断文件消息
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            //判断自定义消息
            case "ProductWantBuyIm":
                CustomMessage customMessage = (CustomMessage) latestMessage;
                extra = customMessage.getExtra();
                break;
        }
        return extra;
    }

    @Override
    public void onTerminate() {

        // Logs the IM client out before the superclass teardown.
        RongIMClient.getInstance().logout();

        super.onTerminate();

    }

}
