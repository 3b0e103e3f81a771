// Stand-in for RongCloud's PushMessageReceiver: the app's handler of push notifications arriving and
// being clicked. No push channel runs here, so no broadcast brings one; a caller hands a notification to
// the handlers directly.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** Returns true to show no notification of RongCloud's own. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** Returns true when the app has handled the click. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    /** A vendor push channel's state changed (none runs here). */
    public void onThirdPartyPushState(PushType pushType, String state, long timestamp) {
    }
}
