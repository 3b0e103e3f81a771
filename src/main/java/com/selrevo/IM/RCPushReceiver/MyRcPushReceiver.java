package com.selrevo.IM.RCPushReceiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线推送消息的监听类
 */
public class MyRcPushReceiver extends PushMessageReceiver {
    /**
     * 推送通知到达监听器
     *
     * @param context 上下文
     * @param pushType Push 类型
     * @param message Push 消息体
     * @return 是否拦截融云的推送，true 为拦截。如果拦截，则会拦截融云的通知展示。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        Log.i("MyRcPushReceiver", "onNotificationMessageArrived: ");
        Log.i("MyRcPushReceiver", "onNotificationMessageArrived: ");
        // Returning false lets the SDK show its own notification, as the doc comment above
        // describes.
        return false;
    }

    /**
     * 推送通知点击监听
     * pushType: 推送类型
     * pushNotificationMessage: 推送通知
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i("MyRcPushReceiver", "onNotificationMessageClicked: ");

        String pushData = pushNotificationMessage.getPushData();
        // pushData 格式: {"orderId":0,"isconsultover":0,"istuikuang":1}
        int orderId = 0;
        // All three values start at 0 and keep that value for any key not read before a
        // JSONException. For example, data holding only "orderId":100 leaves the other two at 0,
        // because getInt throws on the first missing key.
        int isconsultover = 0;
        int istuikuang = 0;
        try {
            JSONObject jsonObject = new JSONObject(pushData);

            orderId = jsonObject.getInt("orderId");
            isconsultover = jsonObject.getInt("isconsultover");
            istuikuang = jsonObject.getInt("istuikuang");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reports the click back to the push SDK before any navigation, on every path, including
        // the ones that start no activity.
        RongPushClient.recordNotificationEvent(pushNotificationMessage);
        // Integer form of the conversation type, compared with the SDK enum values in the last two
        // branches.
        int value = pushNotificationMessage.getConversationType().getValue();
        if (orderId == 100){
            Intent intent = new Intent();
            // Needed because startActivity is called on a plain Context here, not on an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            uri = Uri.parse("rong://" + "com.selrevo").buildUpon()
                    .appendPath("conversationzixun").appendPath(pushType.getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("name", pushNotificationMessage.getTargetUserName())
                    .appendQueryParameter("orderId", ""+orderId)
                    .appendQueryParameter("isconsultover", ""+isconsultover)
                    .appendQueryParameter("istuikuang", ""+istuikuang).build();
            /**
             * 咨询 与传入的类型无关
             * */
            intent.setData(uri);
            context.startActivity(intent);
        } else if (orderId == 200) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // Same shape as the link above; only the first path segment differs.
            uri = Uri.parse("rong://" + "com.selrevo").buildUpon()
                    .appendPath("conversationshopzixun").appendPath(pushType.getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("name", pushNotificationMessage.getTargetUserName())
                    .appendQueryParameter("orderId", ""+orderId)
                    .appendQueryParameter("isconsultover", ""+isconsultover)
                    .appendQueryParameter("istuikuang", ""+istuikuang).build();
            /**
             * 店铺 咨询 与传入的类型无关
             * */
            intent.setData(uri);
            context.startActivity(intent);
        } else if (RongPushClient.ConversationType.PRIVATE.getValue() == value) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            uri = Uri.parse("rong://" + "com.selrevo").buildUpon()
                    .appendPath("conversation").appendPath(pushType.getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("title", pushNotificationMessage.getTargetUserName()).build();
            intent.setData(uri);
            context.startActivity(intent);
        } else if (RongPushClient.ConversationType.GROUP.getValue() == value) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            uri = Uri.parse("rong://" + "com.selrevo").buildUpon()
                    .appendPath("conversationlist").appendPath(pushType.getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("title", pushNotificationMessage.getTargetUserName()).build();
            intent.setData(uri);
            context.startActivity(intent);
        }
        // Returns true even when no branch matched, such as a conversation type that is neither
        // private nor group; in that case nothing is opened.
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String state, long timestamp) {
        // Only delegates to the base class.
        super.onThirdPartyPushState(pushType, state, timestamp);
    }
}
