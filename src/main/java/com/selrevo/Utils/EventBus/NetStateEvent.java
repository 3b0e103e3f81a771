/*
 * Holds one network-state string that a sender sets and a receiver reads; it starts as null.
 */
package com.selrevo.Utils.EventBus;

public class NetStateEvent {

    String netState;

    public String getNetState() {
        return netState;
    }

    public void setNetState(String netState) {
        this.netState = netState;
    }

}
