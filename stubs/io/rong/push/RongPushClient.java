package io.rong.push;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

/**
 * Stand-in for RongCloud's push client: keeps the third-party push configuration. There is no push
 * service here, so notification clicks are recorded nowhere.
 */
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
}
