/*
 * Request body for a new vote, filled entirely by its constructor and without getters. endTime is
 * passed through as a String, and each option is only its content text.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * 发布投票的请求体。
 */
public class VotePublishEntity {

    private int orgId;
    private String name;
    private String endTime;
    private boolean multiple;
    private boolean anonymous;
    private int userId;
    private List<OptionList> optionList;

    public VotePublishEntity(int orgId, String name, String endTime, boolean multiple, boolean anonymous, int userId, List<OptionList> optionList) {
        this.orgId = orgId;
        this.name = name;
        this.endTime = endTime;
        this.multiple = multiple;
        this.anonymous = anonymous;
        this.userId = userId;
        this.optionList = optionList;
    }

    /**
     * Option wrapper holding only the text, so options sent here carry no id or key.
     */
    public static class OptionList {

        private String content;

        public OptionList(String content) {
            this.content = content;
        }
    }
}
