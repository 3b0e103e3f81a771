package com.selrevo.drawBill.beans;

/**
 * One step of the invoice progress view: the two time lines, the title and an extra line.
 */
public class ProcessItemBean {
    private String timeUp;
    private String timeDown;
    private String extra;
    private String title;

    public ProcessItemBean(String timeUp, String timeDown, String title, String extra) {
        this.timeUp = timeUp;
        this.timeDown = timeDown;
        this.title = title;
        this.extra = extra;
    }

    public String getTimeUp() {
        return timeUp;
    }

    public String getTimeDown() {
        return timeDown;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }
}
