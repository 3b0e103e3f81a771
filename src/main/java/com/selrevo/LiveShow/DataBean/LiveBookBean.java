package com.selrevo.LiveShow.DataBean;

/**
 * Answer to booking a live show.
 */
public class LiveBookBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
