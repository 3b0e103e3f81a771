/*
 * Holds a single int count, set through the constructor or the setter.
 */
package com.selrevo.shoppingMall.ServerBean;

public class CommentLevel_2_header_Vo {

    int commtent_count;

    public int getCommtent_count() {
        return commtent_count;
    }

    public void setCommtent_count(int commtent_count) {
        this.commtent_count = commtent_count;
    }

    public CommentLevel_2_header_Vo(int commtent_count) {
        this.commtent_count = commtent_count;
    }
}
