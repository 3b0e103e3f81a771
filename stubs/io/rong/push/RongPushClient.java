// Stand-in for RongCloud's push client: keeps the third-party push configuration. There is no push
// service here, so notification clicks are recorded nowhere.
package io.rong.push;

import android.app.NotificationManager;
import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    /** getValue() is the ordinal, as in io.rong.imlib.model.Conversation.ConversationType. */
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP;

        public int getValue() {
            return ordinal();
        }
    }

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    /** Records the click on a notification for RongCloud's push statistics (none here). */
    public static void recordNotificationEvent(PushNotificationMessage message) {
    }

    /** Records the click on the notification with this push id (none here). */
    public static void recordNotificationEvent(String pushId) {
    }

    /** Takes the app's push notifications off the status bar (on logging out). */
    public static void clearAllPushNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
