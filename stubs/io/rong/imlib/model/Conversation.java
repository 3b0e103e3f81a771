// Stand-in for RongCloud's Conversation: one entry of the conversation list, described by its newest
// message and its unread and @-mention counts.
package io.rong.imlib.model;

public class Conversation {
    /**
     * getValue() is the ordinal: the app stores ordinal() and compares it with getValue(). NONE and
     * DISCUSSION hold the places of PRIVATE (1) and GROUP (3).
     */
    public enum ConversationType {
        NONE, PRIVATE, DISCUSSION, GROUP;

        public int getValue() {
            return ordinal();
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latest;
    private final int unreadMessageCount;
    private final int mentionedCount;

    public Conversation(Message latest, int unreadMessageCount, int mentionedCount) {
        this.conversationType = latest.getConversationType();
        this.targetId = latest.getTargetId();
        this.latest = latest;
        this.unreadMessageCount = unreadMessageCount;
        this.mentionedCount = mentionedCount;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getObjectName() {
        return latest.getObjectName();
    }

    public MessageContent getLatestMessage() {
        return latest.getContent();
    }

    public int getLatestMessageId() {
        return latest.getMessageId();
    }

    public long getReceivedTime() {
        return latest.getReceivedTime();
    }

    public String getSenderUserId() {
        return latest.getSenderUserId();
    }

    /** The name in the newest message's UserInfo, or null without one. */
    public String getSenderUserName() {
        UserInfo userInfo = latest.getContent().getUserInfo();
        return userInfo == null ? null : userInfo.getName();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getMentionedCount() {
        return mentionedCount;
    }
}
