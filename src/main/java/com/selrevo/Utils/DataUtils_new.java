package com.selrevo.Utils;

import android.util.Base64;

/**
 * Base64 for the RSA keys and cipher texts the upload screens read.
 */
public class DataUtils_new {

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
