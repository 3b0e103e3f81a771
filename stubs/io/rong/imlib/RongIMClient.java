// Stand-in for RongCloud's IM client (the IMLib 2.x calls that the app makes). No IM server can be had
// here, so this object is the server and the local message store at once, in memory for the process:
// connect succeeds for any non-empty token and takes the token as the user's IM id; a sent message gets
// an id and a sent time and lands in its conversation; history, conversation list, unread counts and read
// flags come from that store. Every callback arrives on the main looper. Nothing sends messages to this
// user except {@link #deliverIncomingMessage}, which plays the server's part for tests and tries.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED("not connected to the IM server"),
        UPLOAD_FAILED("the media upload failed"),
        DOWNLOAD_FAILED("the media download failed");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the user's IM id; an empty token gets onTokenIncorrect. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many received messages are still to come in this batch (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED
        }

        void onChanged(ConnectionStatus status);
    }

    /** For sendImageMessage: the app uploads the image itself and reports to the UploadImageStatusListener. */
    public abstract static class SendImageMessageWithUploadListenerCallback {
        public abstract void onAttached(Message message, UploadImageStatusListener listener);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        /** Never reported here: the upload runs in the app. */
        public void onProgress(Message message, int progress) {
        }
    }

    /** Takes the outcome of the app's own upload of an image message's file. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final Runnable onSuccess;
        private final Consumer<ErrorCode> onError;

        UploadImageStatusListener(Message message, Runnable onSuccess, Consumer<ErrorCode> onError) {
            this.message = message;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        /** The image is at uri: it becomes the message's remote URL and the message is sent. */
        public void success(Uri uri) {
            getInstance().uploaded(message, uri, onSuccess, onError);
        }

        /** The upload failed: the message fails with UPLOAD_FAILED. */
        public void error() {
            getInstance().uploaded(message, null, onSuccess, onError);
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private Context context;
    private final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private OnReceiveMessageListener receiveListener;
    private ReadReceiptListener readReceiptListener;
    private ConnectionStatusListener connectionStatusListener;
    /** The connected user's IM id, null while not connected. */
    private String userId;
    private int lastMessageId;
    /** Each conversation's messages in the order they were stored, keyed by type and target. */
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    /** The conversations that the conversation list shows: removeConversation hides one until its next message. */
    private final Set<String> listed = new HashSet<>();

    private RongIMClient() {
        resetTypes();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client for this process: no user is connected and the store is empty. */
    public static void init(Context context, String appKey, boolean enablePush) {
        synchronized (INSTANCE) {
            INSTANCE.context = context.getApplicationContext();
            INSTANCE.userId = null;
            INSTANCE.lastMessageId = 0;
            INSTANCE.conversations.clear();
            INSTANCE.listed.clear();
            INSTANCE.resetTypes();
        }
    }

    private void resetTypes() {
        messageTypes.clear();
        for (Class<? extends MessageContent> type : List.of(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, FileMessage.class, ReadReceiptMessage.class)) {
            messageTypes.put(MessageContent.objectNameOf(type), type);
        }
    }

    /** Lets messages of this content class, named by its @MessageTag, be received. */
    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        String objectName = MessageContent.objectNameOf(type);
        if (objectName == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        synchronized (INSTANCE) {
            INSTANCE.messageTypes.put(objectName, type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        INSTANCE.readReceiptListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.connectionStatusListener = listener;
    }

    /** Connects as the user whose IM id is the token; an empty token is refused as incorrect. */
    public static void connect(final String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(callback::onTokenIncorrect);
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.userId = token;
        }
        INSTANCE.statusChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> callback.onSuccess(token));
    }

    /** Disconnects; the store stays. */
    public void disconnect() {
        synchronized (this) {
            userId = null;
        }
        statusChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Disconnects and stops push for this device (there is none here). */
    public void logout() {
        disconnect();
    }

    private void statusChanged(final ConnectionStatusListener.ConnectionStatus status) {
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(status));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** Stores a message this user sends: it gets its id, sent time, sender and status SENDING. */
    private synchronized Message attach(Message message) {
        message.setMessageId(++lastMessageId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        store(message);
        return message;
    }

    private void store(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> messages = conversations.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(key, messages);
        }
        messages.add(message);
        listed.add(key);
    }

    /** Sends an attached message: SENT and onSuccess while connected, else FAILED and onError. */
    private void send(Message message, Runnable onSuccess, Consumer<ErrorCode> onError) {
        boolean connected;
        synchronized (this) {
            connected = userId != null;
            message.setSentStatus(connected ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        }
        if (connected) {
            post(onSuccess);
        } else {
            post(() -> onError.accept(ErrorCode.NOT_CONNECTED));
        }
    }

    /** The app's upload of a media message's file ended: at uri (then it is sent), or failed (null). */
    void uploaded(Message message, Uri uri, Runnable onSuccess, Consumer<ErrorCode> onError) {
        if (uri == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> onError.accept(ErrorCode.UPLOAD_FAILED));
            return;
        }
        ((MediaMessageContent) message.getContent()).setMediaUrl(uri);
        send(message, onSuccess, onError);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        final Message message = attach(Message.obtain(targetId, type, content));
        post(() -> {
            callback.onAttached(message);
            send(message, () -> callback.onSuccess(message), code -> callback.onError(message, code));
        });
    }

    /** Stores the image message; it is sent once the app reports its upload to the listener in onAttached. */
    public void sendImageMessage(final Message message, String pushContent, String pushData,
                                 final SendImageMessageWithUploadListenerCallback callback) {
        attach(message);
        final UploadImageStatusListener listener = new UploadImageStatusListener(message,
                () -> callback.onSuccess(message), code -> callback.onError(message, code));
        post(() -> callback.onAttached(message, listener));
    }

    /** Stores the media message; it is sent once the app reports its upload to the uploader in onAttached. */
    public void sendMediaMessage(final Message message, String pushContent, String pushData,
                                 final IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        attach(message);
        final IRongCallback.MediaMessageUploader uploader = new IRongCallback.MediaMessageUploader(message,
                () -> callback.onSuccess(message), code -> callback.onError(message, code));
        post(() -> callback.onAttached(message, uploader));
    }

    /**
     * Saves a media message's file (its media URL) under the cache folder and points the content's local
     * path at it, on a worker thread.
     */
    public void downloadMediaMessage(final Message message, final IRongCallback.IDownloadMediaMessageCallback callback) {
        final MediaMessageContent content = (MediaMessageContent) message.getContent();
        new Thread(() -> {
            try {
                Uri url = content.getMediaUrl();
                File dir = new File(context.getCacheDir(), "rong");
                dir.mkdirs();
                File file = new File(dir, message.getMessageId() + "_" + url.getLastPathSegment());
                try (InputStream in = new URL(url.toString()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                content.setLocalPath(Uri.fromFile(file));
                post(() -> callback.onSuccess(message));
            } catch (Exception e) {
                post(() -> callback.onError(message, ErrorCode.DOWNLOAD_FAILED));
            }
        }).start();
    }

    private synchronized List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(key(type, targetId));
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /**
     * Up to count messages of the given object names (all for null) sent before timestamp, newest first
     * (direction FRONT, the only one).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, List<String> objectNames,
                                   long timestamp, int count, RongCommonDefine.GetMessageDirection direction,
                                   final ResultCallback<List<Message>> callback) {
        List<Message> messages = messagesOf(type, targetId);
        Collections.reverse(messages);
        final List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (result.size() < count && message.getSentTime() < timestamp
                    && (objectNames == null || objectNames.contains(message.getObjectName()))) {
                result.add(message.copy());
            }
        }
        post(() -> callback.onSuccess(result));
    }

    /**
     * The messages around sentTime, oldest first: up to before of them sent at or before it and up to after
     * of them sent later.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long sentTime,
                                   int before, int after, final ResultCallback<List<Message>> callback) {
        List<Message> earlier = new ArrayList<>();
        List<Message> later = new ArrayList<>();
        for (Message message : messagesOf(type, targetId)) {
            (message.getSentTime() <= sentTime ? earlier : later).add(message.copy());
        }
        final List<Message> result = new ArrayList<>(earlier.subList(Math.max(0, earlier.size() - before), earlier.size()));
        result.addAll(later.subList(0, Math.min(after, later.size())));
        post(() -> callback.onSuccess(result));
    }

    /** The listed conversations, the one with the newest message first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (String key : listed) {
                List<Message> messages = conversations.get(key);
                Message latest = messages.get(messages.size() - 1);
                result.add(new Conversation(latest.copy(), unreadCount(messages), mentionedCount(messages)));
            }
        }
        result.sort((a, b) -> a.getReceivedTime() != b.getReceivedTime()
                ? Long.compare(b.getReceivedTime(), a.getReceivedTime())
                : Integer.compare(b.getLatestMessageId(), a.getLatestMessageId()));
        post(() -> callback.onSuccess(result));
    }

    private static boolean unread(Message message) {
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE && !message.getReceivedStatus().isRead();
    }

    private static int unreadCount(List<Message> messages) {
        int count = 0;
        for (Message message : messages) {
            if (unread(message)) {
                count++;
            }
        }
        return count;
    }

    /** Unread messages that mention everyone or this user. */
    private int mentionedCount(List<Message> messages) {
        int count = 0;
        for (Message message : messages) {
            MentionedInfo info = message.getContent().getMentionedInfo();
            if (unread(message) && info != null && (info.getType() == MentionedInfo.MentionedType.ALL
                    || info.getMentionedUserIdList() != null && info.getMentionedUserIdList().contains(userId))) {
                count++;
            }
        }
        return count;
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, final ResultCallback<Integer> callback) {
        final int count = unreadCount(messagesOf(type, targetId));
        post(() -> callback.onSuccess(count));
    }

    /** Marks every received message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          final ResultCallback<Boolean> callback) {
        markRead(type, targetId, Long.MAX_VALUE);
        post(() -> callback.onSuccess(true));
    }

    /** Marks the received messages of the conversation sent up to timestamp read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          final OperationCallback callback) {
        markRead(type, targetId, timestamp);
        post(callback::onSuccess);
    }

    private synchronized void markRead(Conversation.ConversationType type, String targetId, long timestamp) {
        for (Message message : messagesOf(type, targetId)) {
            if (message.getSentTime() <= timestamp) {
                message.getReceivedStatus().setRead();
            }
        }
    }

    /** Sets a stored message's received flags (read, listened) to those given; callback may be null. */
    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, final ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (this) {
            for (List<Message> messages : conversations.values()) {
                for (Message message : messages) {
                    if (message.getMessageId() == messageId) {
                        message.setReceivedStatus(new Message.ReceivedStatus(status.getFlag()));
                        found = true;
                    }
                }
            }
        }
        if (callback != null) {
            final boolean result = found;
            post(() -> callback.onSuccess(result));
        }
    }

    /** Tells the peer that this user has read its messages up to timestamp; no peer runs here, so it goes nowhere. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
    }

    /** Takes the conversation off the list (its messages stay); its next message lists it again. */
    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed;
        synchronized (this) {
            removed = listed.remove(key(type, targetId));
        }
        post(() -> callback.onSuccess(removed));
    }

    /**
     * Plays the server for tests and tries: delivers to this user a message that user senderUserId sent in
     * the conversation (type, targetId), as RongCloud's server would push it (for a private chat targetId
     * is the sender). The content travels as its encoded bytes and arrives as the class registered for its
     * object name (built-in types and registerMessageType), so an unregistered type is refused. A
     * ReadReceiptMessage marks this user's messages sent up to its time READ and goes to the read receipt
     * listener; any other message is stored unread and goes to the receive listener. Returns the stored
     * message (the listener gets a copy).
     */
    public Message deliverIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                          MessageContent content) {
        String objectName = MessageContent.objectNameOf(content.getClass());
        final Message message;
        synchronized (this) {
            Class<? extends MessageContent> registered = messageTypes.get(objectName);
            if (registered == null) {
                throw new IllegalArgumentException("message type not registered: " + objectName);
            }
            message = Message.obtain(targetId, type, MessageContent.decode(content.encode(), registered));
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSenderUserId(senderUserId);
            message.setSentStatus(Message.SentStatus.SENT);
            message.setSentTime(System.currentTimeMillis());
            message.setReceivedTime(message.getSentTime());
            if (message.getContent() instanceof ReadReceiptMessage) {
                long readUpTo = ((ReadReceiptMessage) message.getContent()).getLastMessageSendTime();
                for (Message sent : messagesOf(type, targetId)) {
                    if (sent.getMessageDirection() == Message.MessageDirection.SEND && sent.getSentTime() <= readUpTo) {
                        sent.setSentStatus(Message.SentStatus.READ);
                    }
                }
            } else {
                message.setMessageId(++lastMessageId);
                store(message);
            }
        }
        final Message copy = message.copy();
        if (message.getContent() instanceof ReadReceiptMessage) {
            final ReadReceiptListener listener = readReceiptListener;
            if (listener != null) {
                post(() -> listener.onReadReceiptReceived(copy));
            }
        } else {
            final OnReceiveMessageListener listener = receiveListener;
            if (listener != null) {
                post(() -> listener.onReceived(copy, 0));
            }
        }
        return message;
    }
}
