package io.rong.imlib;

/**
 * Stand-in for RongCloud's AnnotationNotFoundException: RongIMClient.registerMessageType throws it for
 * a MessageContent class without a @MessageTag.
 */
public class AnnotationNotFoundException extends Exception {
    public AnnotationNotFoundException(String message) {
        super(message);
    }
}
