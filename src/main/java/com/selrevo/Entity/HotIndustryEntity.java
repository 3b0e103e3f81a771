/*
 * Immutable pair of string id and name, set once in the constructor and only read afterwards.
 */
package com.selrevo.Entity;

/**
 * 选择行业列表中一行里的一个热门行业。
 */
public class HotIndustryEntity {

    private String id;
    private String name;

    public HotIndustryEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
