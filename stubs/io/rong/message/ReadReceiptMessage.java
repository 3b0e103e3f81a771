// Stand-in for RongCloud's ReadReceiptMessage (object name "RC:ReadNtf"): the peer has read the
// messages sent up to a time. RongIMClient hands it to the read receipt listener, not to history.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ReadNtf")
public class ReadReceiptMessage extends MessageContent {
    private long lastMessageSendTime;

    public ReadReceiptMessage(long lastMessageSendTime) {
        this.lastMessageSendTime = lastMessageSendTime;
    }

    public long getLastMessageSendTime() {
        return lastMessageSendTime;
    }
}
