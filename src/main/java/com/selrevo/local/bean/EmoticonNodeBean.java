package com.selrevo.local.bean;

/**
 * One emoticon tag found in a comment text: its start and end index and the tag.
 */
public class EmoticonNodeBean {
    private int end;
    private String name;
    private int start;

    public EmoticonNodeBean(int start, int end, String name) {
        this.start = start;
        this.end = end;
        this.name = name;
    }

    public int getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }
}
