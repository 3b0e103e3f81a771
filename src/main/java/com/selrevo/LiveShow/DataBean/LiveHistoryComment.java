/*
 * Holders for the chat history answer, nested as data and lists. Each entry carries only the
 * sender's name and the message content.
 */
package com.selrevo.LiveShow.DataBean;

import java.util.List;

/**
 * Chat history answer of the live service: data.lists.
 */
public class LiveHistoryComment {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getLists returns null, not an empty list, when the answer has no lists field.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String content;
            private String name;

            public String getContent() {
                return content;
            }

            public String getName() {
                return name;
            }
        }
    }
}
