/*
 * Builds a city row and computes its letter with SortBean.wordOf, so cities group under the same
 * A-Z or "#" rule as SortBean rows.
 */
package com.selrevo.Entity;

/**
 * 城市列表的一行：名称、id 和名称拼音的首字母（同 SortBean）。
 */
public class SortBean1 {

    private String name;
    private String id;
    private String word;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

public SortBean1(String name, String id) {
    this.name = name;
    this.id = id;
    this.word = SortBean.wordOf(name);
}
}
