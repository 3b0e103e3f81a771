package com.selrevo.shoppingMall.ServerBean;

/**
 * Placeholder row of the mall page with a message.
 */
public class EmptyVo {
    private String data;

    public String getData() {
        return data;
    }
}
