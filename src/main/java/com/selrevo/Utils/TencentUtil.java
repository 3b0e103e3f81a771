/*
 * Helpers for QQ sharing through the Tencent SDK: creating the SDK instance, building share
 * Bundles for QQ friends and Qzone, and a listener that shows errors and warnings as toasts. Both
 * Bundle builders clean the summary the same way, turning markup into plain text.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class TencentUtil {

    public static Tencent newInstance(Context context) {
        return Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext(), "com.selrevo.fileprovider");
    }

    /**
     * 获取分享到QQ好友的Bundle
     *
     * @param targeturl 跳转链接
     * @param title     标题
     * @param summary   摘要
     * @param imgurl    图片链接
     */
    public static Bundle getShareQQParam(String targeturl, String title, String summary, String imgurl) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targeturl);
        // An empty or null title is replaced by a single space, so the key always holds a
        // non-empty string.
        params.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtils.isEmpty(title) ? " " : title);
        if (summary == null) {
            summary = "";
        }
        // Two adjacent tags become a full-width comma, then any remaining tag is removed:
        // a</p><p>b<br>c becomes a，b<br>c and then a，bc.
        summary = summary.replaceAll("(<.+?>){2}", "，");
        summary = summary.replaceAll("<.+?>", "");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        // imgurl is stored as given, including null.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgurl);
        return params;
    }

    /**
     * 获取分享到Qzone的Bundle
     *
     * @param targetUrl    跳转链接
     * @param title        标题
     * @param summary      摘要
     * @param imageUrlList 图片链接
     */
    public static Bundle getShareQZoneParam(String targetUrl, String title, String summary, String... imageUrlList) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (String url : imageUrlList) {
            // Null URLs are dropped; calling with no URLs gives an empty list.
            if (url != null) {
                imageUrls.add(url);
            }
        }
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, TextUtils.isEmpty(title) ? " " : title);
        if (summary == null) {
            summary = "";
        }
        // Same summary cleanup as getShareQQParam.
        summary = summary.replaceAll("(<.+?>){2}", "，");
        summary = summary.replaceAll("<.+?>", "");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, imageUrls);
        return params;
    }

    /**
     * Reports SDK errors and warnings as toasts and ignores cancel and completion, so callers that
     * need the share result supply their own listener.
     */
    public static class DefaultUiListener implements IUiListener {

        private Context context;

        public DefaultUiListener(Context context) {
            this.context = context;
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.show(context, "Tencent Error: " + e.toString());
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onWarning(int warning) {
            ToastUtil.show(context, "Tencent Warning: " + warning);
        }
    }
}
