// Stand-in for RongCloud's RongCommonDefine: the direction of a history query.
package io.rong.imlib;

public class RongCommonDefine {
    public enum GetMessageDirection {
        /** Messages sent before the given time, newest first. */
        FRONT
    }
}
