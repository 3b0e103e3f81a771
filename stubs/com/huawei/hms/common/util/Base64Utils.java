// Stand-in for Huawei HMS's Base64Utils: decodes Base64 text (standard alphabet) to bytes.
package com.huawei.hms.common.util;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
