/*
 * Holds one image or video item by message id, with its path, a Base64 text form, a length kept as
 * a string and the sender-side path; as a Serializable it can be written with Java object
 * serialization.
 */
package com.selrevo.IM.Bean;

import java.io.Serializable;

public class ImgVideoBean implements Serializable {
    String path;
    String Base64;
    int MessageID;
    String Filelenght;
    String sendPartyPath;

    /**
     * Argument order differs from field order: the int message id comes first, then path, base64,
     * length and sender path; there is no no-argument constructor.
     */
    public ImgVideoBean(int messageID, String path, String base64, String filelenght,String sendPartyPath) {
        this.path = path;
        Base64 = base64;
        MessageID = messageID;
        Filelenght = filelenght;
        this.sendPartyPath = sendPartyPath;
    }

    public String getSendPartyPath() {
        return sendPartyPath;
    }

    public void setSendPartyPath(String sendPartyPath) {
        this.sendPartyPath = sendPartyPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBase64() {
        return Base64;
    }

    public void setBase64(String base64) {
        Base64 = base64;
    }

    public String getFilelenght() {
        return Filelenght;
    }

    public void setFilelenght(String filelenght) {
        Filelenght = filelenght;
    }

    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }
}
