// Stand-in for RongCloud's IRongCallback: the callbacks of RongIMClient's send and download calls. They
// arrive on the main looper.
package io.rong.imlib;

import android.net.Uri;

import io.rong.imlib.model.Message;

import java.util.function.Consumer;

public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message is stored locally (it has its id and sent time) and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /**
     * For RongIMClient.sendMediaMessage: the app uploads the file itself and reports the outcome to the
     * MediaMessageUploader that onAttached hands it.
     */
    interface ISendMediaMessageCallbackWithUploader {
        void onAttached(Message message, MediaMessageUploader uploader);

        /** Never reported here: the upload runs in the app. */
        default void onProgress(Message message, int progress) {
        }

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);

        /** Never reported here: nothing cancels a send. */
        default void onCanceled(Message message) {
        }
    }

    /** Takes the outcome of the app's own upload of a media message's file. */
    class MediaMessageUploader {
        private final Message message;
        private final Runnable onSuccess;
        private final Consumer<RongIMClient.ErrorCode> onError;

        MediaMessageUploader(Message message, Runnable onSuccess, Consumer<RongIMClient.ErrorCode> onError) {
            this.message = message;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        /** The file is at uri: it becomes the message's media URL and the message is sent. */
        public void success(Uri uri) {
            RongIMClient.getInstance().uploaded(message, uri, onSuccess, onError);
        }

        /** The upload failed: the message fails with UPLOAD_FAILED. */
        public void error() {
            RongIMClient.getInstance().uploaded(message, null, onSuccess, onError);
        }
    }

    interface IDownloadMediaMessageCallback {
        /** The media file is saved and the message's content points at it. */
        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
