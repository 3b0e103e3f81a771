// Stand-in for RongCloud's PushType: the channel a push notification came through. Only RongCloud's own
// channel is named; no channel runs here.
package io.rong.push;

public enum PushType {
    RONG;

    public String getName() {
        return name();
    }
}
