// Stand-in for RongCloud's AnnotationNotFoundException: RongIMClient.registerMessageType throws it for
// a MessageContent class without a @MessageTag.
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
