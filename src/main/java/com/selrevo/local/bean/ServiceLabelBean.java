/*
 * Holds a reply as public fields: a message, a success flag and an Entity with a list of
 * id-and-name services plus labels grouped in a map.
 */
package com.selrevo.local.bean;

import java.util.List;
import java.util.Map;

/**
 * 零工标签
 */

public class ServiceLabelBean   {

    public Entity entity;
    public String message;
    public boolean success;

    public static class Entity {
        public List<Service> serviceList;
        // labels grouped under string keys as sent by the server
        public Map<String,List<Label>> serviceLabel;
        public static class Service{
            public int id;
            public String name;
        }
        public static class Label {

            public int id;
            public String name;
        }
    }
}
