/*
 * Handles a tap on a push notification that arrives as a "rong" scheme URI with isFromPush=true
 * and an options JSON extra. It reads order fields from appData and conversation fields from rc,
 * reports the push id, then opens the matching chat screen and finishes itself. A positive order
 * id wins and opens the expert chat; otherwise the numeric conversation type picks private or
 * group chat. Any other type, or a conversation type that is not an integer, finishes the activity
 * without opening a screen.
 */
package com.selrevo.IM;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrevo.View.Activity.ChatActivity;
import com.selrevo.View.Activity.ChatGroupActivity;
import com.selrevo.View.Activity.ExpertChatActivity;

import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteHMSActivitiy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // These defaults remain when the intent is not a push tap, and the empty conversationType
        // then makes the parse below fail.
        String tId = "";
        String conversationType = "";
        String targetId = "";
        int orderId = 0;
        int isconsultover = 0;
        int istuikuang = 0;
        Uri data = intent.getData();
        String options = intent.getStringExtra("options");
        if (data != null && "rong".equals(data.getScheme()) && options != null) {
            if (data.getQueryParameter("isFromPush") != null) {
                if (data.getQueryParameter("isFromPush").equals("true")) {
                    Log.d("options:", options);
                    try {
                        JSONObject jsonObject = new JSONObject(options);
                        if (jsonObject.has("appData")) {
                            Log.d("pushData:", jsonObject.getString("appData"));
                            String jsonPushData = jsonObject.getString("appData");
                            try {
                                // A parse failure here keeps any order fields read before it; if
                                // orderId is read but isconsultover is missing, orderId stays set
                                // and the other two stay 0.
                                JSONObject pushDataObject = new JSONObject(jsonPushData);
                                orderId = pushDataObject.getInt("orderId");
                                isconsultover = pushDataObject.getInt("isconsultover");
                                istuikuang = pushDataObject.getInt("istuikuang");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        if (jsonObject.has("rc")) {
                            String rcStr = jsonObject.getString("rc");
                            JSONObject rcObj = new JSONObject(rcStr);
                            Log.d("rc:", rcObj.toString());
                            tId = rcObj.getString("tId");
                            conversationType = rcObj.getString("conversationType");
                            targetId = rcObj.getString("targetId");
                            String pushId = rcObj.getString("id");
                            if (!TextUtils.isEmpty(pushId)) {
                                // Reports the notification event for this push id to the Rong push
                                // client.
                                RongPushClient.recordNotificationEvent(pushId);
                                Log.d("pushId:", pushId);
                            }
                            // The ext object is only logged, not passed on.
                            if (rcObj.has("ext") && rcObj.getJSONObject("ext") != null) {
                                String ext = rcObj.getJSONObject("ext").toString();
                                Log.d("ext:", ext);
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("DanmakuTextureView", "onCreate: " + e);
                    }

                }
            }
        }

        Integer conTypeInt;
        try {
            // A missing or non-numeric type ends the activity here.
            conTypeInt = Integer.parseInt(conversationType);
        } catch (NumberFormatException e) {
            Log.e("RouteHMSActivitiy", "onCreate: " + e);
            finish();
            return;
        }

        // The order check comes before the type check, so an order push opens the expert chat even
        // for a group conversation.
        if (orderId > 0) {
            Intent intent1 = new Intent(this, ExpertChatActivity.class);
            intent1.putExtra("targetId", targetId);
            // tId is passed under a different extra name for each screen: name here, state for
            // private chat and targetName for group chat.
            intent1.putExtra("name", tId);
            intent1.putExtra("orderId", orderId);
            intent1.putExtra("isconsultover", isconsultover);
            intent1.putExtra("istuikuang", istuikuang);
            intent1.putExtra("isPushCome", true);
            startActivity(intent1);
            finish();
        } else if (conTypeInt == Conversation.ConversationType.PRIVATE.getValue()) {
            Intent intent1 = new Intent(this, ChatActivity.class);
            intent1.putExtra("targetId", targetId);
            intent1.putExtra("state", tId);
            intent1.putExtra("isPushCome", true);
            startActivity(intent1);
            finish();
        } else if (conTypeInt == Conversation.ConversationType.GROUP.getValue()) {
            Intent intent1 = new Intent(this, ChatGroupActivity.class);
            intent1.putExtra("targetId", targetId);
            intent1.putExtra("targetName", tId);
            intent1.putExtra("isPushCome", true);
            startActivity(intent1);
            finish();
        } else {
            finish();
        }
    }
}
