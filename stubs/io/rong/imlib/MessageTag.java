// Stand-in for RongCloud's message type tag: names the object name ("RC:TxtMsg", "ProductWantBuyIm")
// under which a MessageContent class travels and is registered with RongIMClient.registerMessageType.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();
}
