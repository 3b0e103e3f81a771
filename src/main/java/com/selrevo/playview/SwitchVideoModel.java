/*
 * Immutable pair of a quality label and a video address; SampleControlVideo shows the name on its
 * switch button and plays the address.
 */
package com.selrevo.playview;

/**
 * 清晰度：名称（如 "标清"、"高清"）和对应的视频地址。
 */
public class SwitchVideoModel {
    private final String name;
    private final String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
