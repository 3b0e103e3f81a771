/*
 * Shows a purchase screen for one information item, takes payment through WeChat, and after a
 * successful payment sends that item's details to a fixed customer-service chat. onCreateView
 * registers with EventBus, reads the user id and name from shared preferences, reads the
 * navigation arguments and asks the view model for the price, which comes back through LiveData.
 * Tapping pay posts an order request, and its JSON reply fills a WeChat PayReq. A "WXPaySuccess"
 * event then starts a fetch of the item detail 200 ms later. That detail is sent as a chat text
 * message; on send success the conversation row is saved through LitePal and a dialog leads to the
 * chat activity.
 */
package com.selrevo.local.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Dialog.PaySuccessDialog;
import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.databinding.FragmentInformationBuyBinding;
import com.selrevo.local.BaseFragment.BaseNavFragment;
import com.selrevo.local.viewModel.BuyInformationViewModle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class InformationPayFragment extends BaseNavFragment implements View.OnClickListener {

    private SharedPreferences sharedPreferences;
    private FragmentInformationBuyBinding informationBuyBinding;
    private LinearLayout ivBackLL;
    /**
     * Item id from the arguments, -1 when absent; read again when the delayed detail fetch runs
     * after payment.
     */
    private int infoId;
    private String introduction;
    /*微信支付*/
    private IWXAPI api;
    private String currentuserid;
    private String currentuserName;

    /**
     * Both values are copied from the arguments with a -1 default and only put into a bundle when
     * leaving the screen.
     */
    private int industryParms;
    private int keyWordParms;

    private BuyInformationViewModle buyInformationViewModle;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        informationBuyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_information_buy, container, false);
        // Registration lets Event receive the payment-success MessageEvent; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        LocalStore localStore = new LocalStore(requireActivity());
        sharedPreferences = localStore.LocalShared();
        // "0" is the default when no user is stored; this id builds the pay URL and owns the saved
        // conversation rows.
        currentuserid = sharedPreferences.getString("userid", "0");
        currentuserName = sharedPreferences.getString("UserName", "0");
        View rootView = informationBuyBinding.getRoot();
        // init must run before event, because event observes the view model that init creates.
        init(rootView);
        event();
        return rootView;
    }

    private void init(View rootView) {

        ((TextView) rootView.findViewById(R.id.tv_title)).setText("商品支付");
        ivBackLL = rootView.findViewById(R.id.iv_back_ll);

        // getArguments() is dereferenced directly, so the fragment expects arguments; missing keys
        // fall back to -1 or an empty string.
        infoId = getArguments().getInt("InfoId", -1);
        introduction = getArguments().getString("Introduction", "");
        industryParms = getArguments().getInt("IndustryParms", -1);
        keyWordParms = getArguments().getInt("KeyWordParms", -1);

        informationBuyBinding.informationTitle.setText(introduction);

        // The view model is scoped to this fragment, so it outlives view recreation within the
        // fragment's lifetime.
        buyInformationViewModle = new ViewModelProvider(this).get(BuyInformationViewModle.class);

        // Only starts the request; the price arrives through the LiveData observed in event().
        buyInformationViewModle.getInformationPrice();
    }

    private void event() {

        informationBuyBinding.submitPay.setOnClickListener(this::onClick);
        ivBackLL.setOnClickListener(this::onClick);

        // The observer is tied to the view lifecycle, so it stops once the view is destroyed. A
        // price of 9.9 shows as "9.9元" in both fields.
        buyInformationViewModle.getInformationPriceLiveData().observe(getViewLifecycleOwner(), new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                informationBuyBinding.wxVirtualMoney.setText(aFloat+"元");
                informationBuyBinding.virtualMoney.setText(aFloat+"元");
            }
        });
    }

    @Override
    public Boolean mOnBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putInt("IndustryParms", industryParms);
        bundle.putInt("KeyWordParms", keyWordParms);
        NavController navController = Navigation.findNavController(ivBackLL);
        navController.navigateUp();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_ll:
                Bundle bundle = new Bundle();
                bundle.putInt("IndustryParms", industryParms);
                bundle.putInt("KeyWordParms", keyWordParms);
                NavController navController = Navigation.findNavController(ivBackLL);
                navController.navigateUp();
                break;

            case R.id.submit_pay:
                SubmitPayInformation();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is its button. The button opens
     * ChatActivity with the support id, then finishes the host activity.
     */
    private void ShowPSDialog() {
        PaySuccessDialog paySuccess = new PaySuccessDialog(requireContext());
        paySuccess.builder()
                .setCancelable(false)
                .setContent("")
                .setTitle("")
                .setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireActivity(), ChatActivity.class);
                        intent.putExtra("targetId", MyConfig.IM_KEFU_USERNAME);
                        intent.putExtra("state", "小马客服");
                        requireActivity().startActivity(intent);
                        requireActivity().finish();
                    }
                }).show();
    }

    /**
     * POSTs with no body to a URL built from the current user id; the reply goes to
     * submitIndentResult and a network failure only logs and toasts.
     */
    public void SubmitPayInformation() {
        OkHttpUtils
                .post()
                .url(URLConstant.payInformation(currentuserid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "" + "提交订单联网失败==" + e);
                        Toast.makeText(requireContext(), "提交订单联网失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        submitIndentResult(response);
                    }
                });
    }

    public void submitIndentResult(String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            // Only a response with success true starts payment. A false flag or a JSONException is
            // reported to the user.
            if (isSuccess) {
                // Re-parsing String.valueOf(...) works whether "entity" holds a nested object or a
                // JSON string.
                JSONObject entity = new JSONObject(String.valueOf(jsonObject.get("entity")));
                // getInt throws when orderId is missing or not numeric, which sends control to the
                // catch and its failure toast before any payment starts.
                entity.getInt("orderId");
                //微信支付
                weixinPay(entity.getString("appid"), entity.getString("partnerid"), entity.getString("prepayid"), entity.getString("noncestr"), entity.getString("timestamp"), entity.getString("sign"));
            } else {
                Toast.makeText(requireContext(), "支付订单创建失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(requireContext(), "支付订单创建失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信支付
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        // A new IWXAPI is created and registered on every payment and kept in the api field.
        api = WXAPIFactory.createWXAPI(requireActivity(), null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // App payments require the fixed package value "Sign=WXPay"; the other fields come from
        // the server's signed order.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;

        // The payment outcome is not returned here; this fragment only reacts to a later
        // "WXPaySuccess" MessageEvent in Event.
        api.sendReq(req);
    }

    private void getInformationInfo(int infoId) {
        LocalStore localStore = new LocalStore(requireContext());
        sharedPreferences = localStore.LocalShared();
        sharedPreferences.getString("userid", "0");

        // Posts to the detail URL built from infoId. Success passes the raw body unchanged to
        // sendInformationInfo, and failure only logs and toasts.
        OkHttpUtils
                .post()
                .url(URLConstant.getInformationDeatil(infoId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "" + "提交订单联网失败==" + e);
                        Toast.makeText(requireContext(), "提交订单联网失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        sendInformationInfo(response);
                    }
                });
    }

    private void sendInformationInfo(String response) {

        Gson gson = new Gson();

        TextMessage richContentMessage = TextMessage.obtain("【求购信息】");

        // The message carries the current user's id and name plus a fixed avatar URI, so the
        // receiver can show the sender.
        richContentMessage.setUserInfo(new UserInfo(currentuserid, currentuserName, Uri.parse("https://assets.example//static/app/imlogo.png")));
        // The extra is a JSON object with three string keys, e.g.
        // {"orderid":"0","ZiXunState":"11","InfoJson":"<detail body>"}; the whole detail response
        // travels as one escaped string, and HashMap does not fix the key order.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderid", "0");
        params.put("ZiXunState", "11");
        params.put("InfoJson", response);
        String extrajson = gson.toJson(params);
        richContentMessage.setExtra(extrajson);//可以设置消息的扩展信息   用户自己判断
        // Sent as a private message to the support id, with no push content or push data.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, MyConfig.IM_KEFU_USERNAME, richContentMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.i("Message", "onAttached: " + message);
                //消息初始化
            }

            @Override
            public void onSuccess(Message message) {
                Log.i("Message", "onAttached: " + message);
                upDataLoaclConversation(message);
                ShowPSDialog();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A send failure is only logged; no row is saved and no dialog appears.
                Log.i("Message", "onAttached: " + errorCode);
            }
        });
    }

    /**
     * MainThread delivery means the Handler below is created on the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Any other message text is ignored.
        if (messageEvent.getMessage().equals("WXPaySuccess")) {
            //支付成功
            Handler mHandler = new Handler();
            // After a 200 ms delay the detail is fetched, using the infoId value current when the
            // runnable runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getInformationInfo(infoId);
                }
            }, 200);
        }
    }

    /*消息发送成功后，将会话更新到本地*/
    private void upDataLoaclConversation(Message message) {
        // Inserts a row first if none exists; the saveOrUpdate at the end then overwrites every
        // row matching target and user with the fields set here.
        sendMessageCallBackSaveConversation(message);
        DBConversationBean15 dbCon = new DBConversationBean15();
        // The conversation type is stored as its enum ordinal, not as a name.
        dbCon.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());

        dbCon.setCurrentUserId(currentuserid);

        //**************************解析最后一条消息内容*start****************************//
        MessageContent latestMessage = message.getContent();
        //   ******************解析最后一条消息内容extra字段*start*****************
        dbCon.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
        //   ******************解析最后一条消息内容extra字段*end  ****************
        //得到 发送方，消息Id，消息对象名字
        dbCon.setLatestMessageId(message.getMessageId());
        // Yields "Image" unless an image message's extra names another fileType; this flow sends
        // text, so it stores "Image".
        dbCon.setFileType(getLastImgMessage_fileType(latestMessage, message.getObjectName()));
        dbCon.setSenderUserId(message.getSenderUserId());

        // Set to 1 on each send rather than incremented.
        dbCon.setUnreadMessageCount(1);
        //TODO  待对接发送方用户name
        dbCon.setSenderUserName("专属客服");
        //得到targetId
        dbCon.setTargetId(message.getTargetId());
        //得到最后一条消息时间
        dbCon.setLatestMessageTime(System.currentTimeMillis());
        dbCon.setLatestMessage(DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        //得到对象名
        dbCon.setObjectName(message.getObjectName());
        //     0 显示当前会话   /    1 不显示
        dbCon.setVisibleState("0");

        //确定数据更新条件 “更新” 还是 “新增”
        dbCon.saveOrUpdate("targetId =? and currentUserId =?", message.getTargetId(), currentuserid);

    }

    /*消息发送成功且本地尚无该会话时，保存会话到数据库*/
    private void sendMessageCallBackSaveConversation(Message message) {
        // Looks up rows by the support id and current user; in this flow that matches the
        // message's target, as messages go only to support.
        List<DBConversationBean15> localallBean = LitePal.where("targetId =? and currentUserId =?", MyConfig.IM_KEFU_USERNAME, currentuserid).find(DBConversationBean15.class);
        // A new row is created only when no stored row exists and the message belongs to a private
        // conversation.
        if ((localallBean == null || localallBean.size() <= 0) && message.getConversationType().ordinal() == Conversation.ConversationType.PRIVATE.ordinal()) {

            //说明:未找到本地存储的conversation会话表
            DBConversationBean15 dbConversationBean = new DBConversationBean15();
            //set 会话类型

            dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
            // TODO setCurrentUserId     根据当前用户自行设置
            dbConversationBean.setCurrentUserId(currentuserid);

            //**************************解析最后一条消息内容*start****************************//
            MessageContent latestMessage = message.getContent();
            dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
            dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
            // Time 0 here is overwritten with the current time by the saveOrUpdate that follows in
            // upDataLoaclConversation.
            dbConversationBean.setLatestMessageTime(0L);
            dbConversationBean.setLatestMessageId(message.getMessageId());
            dbConversationBean.setSenderUserId(message.getSenderUserId());
            dbConversationBean.setObjectName(message.getObjectName());
            dbConversationBean.setUnreadMessageCount(1);
            dbConversationBean.setTargetId(message.getTargetId());
            dbConversationBean.save();
        }
    }

    /*
     * 将不同类型的消息内容的关键信息放入数据库  设置最后一条消息的内容
     * */
    public String DecideType_Content_to_DB(MessageContent messageContent, String messageType) {

        // Types outside the four cases return this empty string.
        String content = "";
        if (TextUtils.isEmpty(messageType)) {
            // A null or empty type short-circuits to the placeholder before the switch.
            return "无最新消息";
        }
        switch (messageType) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;
                String typeq = null;
                try {
                    // Throws JSONException when the extra is not JSON or lacks "type", leaving
                    // typeq null. The extra built in sendInformationInfo has no "type", so its
                    // message text is stored.
                    typeq = new JSONObject(textMessage.getExtra()).getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any extra with a "type" key is shown as a link placeholder instead of its text.
                if (typeq != null) {
                    content ="[链接消息]";
                } else {
                    content = textMessage.getContent();
                }
                break;

            case "RC:VcMsg":
                content = "[语音消息]";
                break;

            case "RC:ImgMsg":
                content = "[图片消息]";
                break;

            case "RC:FileMsg":
                content = "[文件消息]";
                break;
        }
        return content;
    }

    /*
     * 额外的消息字段 每种类型消息都有父类 extra
     * */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String messageType) {
        String extra = "";
        // Each known type reads the extra from its own message class; unknown types return an
        // empty string.
        switch (messageType) {
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":
                VoiceMessage vcMsg = (VoiceMessage) latestMessage;
                extra = vcMsg.getExtra();
                break;
            case "RC:ImgMsg":
                ImageMessage imgMg = (ImageMessage) latestMessage;
                extra = imgMg.getExtra();
                break;
            case "RC:FileMsg":
                FileMessage fileMsg = (FileMessage) latestMessage;
                extra = fileMsg.getExtra();
                break;
        }
        return extra;
    }

    public String getLastImgMessage_fileType(MessageContent latestMessage, String messageType) {
        String fileType_img = "Image";
        if (messageType.equals("RC:ImgMsg")) {
            ImageMessage imgMg = (ImageMessage) latestMessage;
            try {
                // The broad catch keeps "Image" when the extra is missing, not JSON or has no
                // fileType.
                fileType_img = new JSONObject(imgMg.getExtra()).getString("fileType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileType_img;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
