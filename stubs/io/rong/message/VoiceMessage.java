// Stand-in for RongCloud's VoiceMessage (object name "RC:VcMsg"): a recording's URI and its duration.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:VcMsg")
public class VoiceMessage extends MessageContent {
    private String uri;
    private int duration;

    /**
     * RongCloud's sends the recording's bytes; this stub keeps only its URI.
     */
    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri == null ? null : uri.toString();
        message.duration = duration;
        return message;
    }

    public Uri getUri() {
        return uri == null ? null : Uri.parse(uri);
    }

    public int getDuration() {
        return duration;
    }
}
