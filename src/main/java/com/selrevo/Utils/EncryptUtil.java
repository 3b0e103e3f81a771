package com.selrevo.Utils;

/**
 * Password as it is kept in the local user table: its MD5 (MD5Encoder), never the plain text.
 */
public class EncryptUtil {

    public static String Encrypt(String text) {
        try {
            return MD5Encoder.encode(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
