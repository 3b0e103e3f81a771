/*
 * Carries a message string and a type tag from a sender to its subscribers. It can also carry an
 * object, a map or an extra string. Each constructor fills a different subset of fields and leaves
 * the others null.
 */
package com.selrevo.Utils.EventBus;

import java.util.Map;

public class MessageEvent {
    public String message;
    public String type;
    public String extra;

    public MessageEvent(Object object, String message, String type) {
        this.message = message;
        this.object = object;
        this.type = type;
    }


    public MessageEvent(Map map, String type) {
        // The map constructor sets message to "1", so a receiver that reads getMessage still gets
        // a non-null value.
        this.message = "1";
        this.map = map;
        this.type = type;
    }


    public Object object;

    public Map map;

    public MessageEvent(String message, String type) {
        this.message = message;
        this.type = type;
        this.map = null;
    }

    public MessageEvent(String message, String type, String extra) {
        this.message = message;
        this.type = type;
        this.extra = extra;
        this.map = null;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public Map getMap() {
        return map;
    }
}
