// Stand-in for RongCloud's PushMessageReceiver: the app's handler of push notifications arriving and
// being clicked. No push channel runs here; a delivered MESSAGE_ARRIVED or MESSAGE_CLICKED broadcast,
// carrying the push message and its push type's name, is handed on to the matching handler.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean arrived = "io.rong.push.intent.MESSAGE_ARRIVED".equals(intent.getAction());
        if (!arrived && !"io.rong.push.intent.MESSAGE_CLICKED".equals(intent.getAction())) {
            return;
        }
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra("message");
        PushType pushType = PushType.valueOf(intent.getStringExtra("pushType"));
        if (arrived) {
            onNotificationMessageArrived(context, pushType, message);
        } else {
            onNotificationMessageClicked(context, pushType, message);
        }
    }

    /** Returns true to show no notification of RongCloud's own. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** Returns true when the app has handled the click. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** A vendor push channel's state changed (none runs here). */
    public void onThirdPartyPushState(PushType pushType, String state, long timestamp) {
    }
}
