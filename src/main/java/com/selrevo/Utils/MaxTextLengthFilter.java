package com.selrevo.Utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的长度: keeps at most maxLength characters and tells the user when input is cut.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final Context context;
    private final int maxLength;

    public MaxTextLengthFilter(Context context, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtil.show(context, "最多输入" + maxLength + "个字");
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Never split a surrogate pair.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
