// Stand-in for RongCloud's MessageContent: the body of a message, whose class carries its object name in
// a @MessageTag. Every content has an extra (the app's JSON), the sender's UserInfo and an optional
// @-mention. Its fields are plain values, so Gson writes it and it travels as that JSON (encode).
package io.rong.imlib.model;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent {
    private static final Gson GSON = new Gson();

    private String mExtra;
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    public String getExtra() {
        return mExtra;
    }

    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The bytes that carry this content to the server: its fields as JSON. */
    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    /** Makes a content of the given class from the bytes that encode wrote. */
    public static <T extends MessageContent> T decode(byte[] data, Class<T> type) {
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }

    /** The object name of a content class: its @MessageTag value, or null without one. */
    public static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag == null ? null : tag.value();
    }
}
