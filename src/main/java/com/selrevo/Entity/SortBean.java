/*
 * Holds one row of an alphabetically grouped list and derives its index letter from the name when
 * the row is built. Every constructor either sets id, name and word itself or starts with this(id,
 * name), so word is fixed once at construction. No setter exists that could leave word out of step
 * with name. The longer constructors only add detail for member or company rows. Fields a
 * constructor does not take keep Java defaults (null, false or 0). Only select can change later,
 * through setSelect.
 */
package com.selrevo.Entity;

import android.text.TextUtils;
import com.selrevo.IM.IndexAddressBookUI.Cn2Spell;

import java.util.List;

/**
 * 按拼音首字母分组排序的一行（行业、标签、公司、组织成员）。word 是名称拼音的首字母（A-Z），
 * 其余字符归到 "#"，由 SortComparator 排序、侧边字母栏定位。
 */
public class SortBean {

    private String id;
    private String name;
    private String word;
    private boolean vip;
    /**
     * Selection flag for list rows. It is the only field with a setter, so it is the one piece of
     * state that can be toggled after the row is built.
     */
    private boolean select;
    private List<HotIndustryEntity> stringList;
    private Integer companyId;
    private String description;
    private boolean masterFlag;
    private List<String> mobiles;
    private String post;
    private int userId;
    private List<OrganizationMembersEntity.EntityBean> dataBeanList;
    private int postLevel;
    private String nickname;
    private String userImId;
    private boolean manager;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWord() {
        return word;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<HotIndustryEntity> getStringList() {
        return stringList;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isMasterFlag() {
        return masterFlag;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public String getPost() {
        return post;
    }

    public int getUserId() {
        return userId;
    }

    public List<OrganizationMembersEntity.EntityBean> getDataBeanList() {
        return dataBeanList;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserImId() {
        return userImId;
    }

    public boolean isManager() {
        return manager;
    }

/**
 * Base constructor that the other four call first. A null or empty name gives word "#" through
 * wordOf.
 */
public SortBean(String id, String name) {
    this.id = id;
    this.name = name;
    this.word = wordOf(name);
}

public SortBean(String id, String name, boolean vip) {
    this(id, name);
    this.vip = vip;
}

public SortBean(String id, String name, List<HotIndustryEntity> stringList) {
    this(id, name);
    this.stringList = stringList;
}

public SortBean(Integer companyId, String description, boolean masterFlag, List<String> mobiles, String post, int userId,
                List<OrganizationMembersEntity.EntityBean> dataBeanList, String id, String name) {
    this(id, name);
    this.companyId = companyId;
    this.description = description;
    this.masterFlag = masterFlag;
    this.mobiles = mobiles;
    this.post = post;
    this.userId = userId;
    this.dataBeanList = dataBeanList;
}

public SortBean(Integer companyId, String description, boolean masterFlag, List<String> mobiles, String post, int userId,
                String id, String name, int postLevel, String nickname, String userImId, boolean manager, boolean vip) {
    this(id, name);
    this.companyId = companyId;
    this.description = description;
    this.masterFlag = masterFlag;
    this.mobiles = mobiles;
    this.post = post;
    this.userId = userId;
    this.postLevel = postLevel;
    this.nickname = nickname;
    this.userImId = userImId;
    this.manager = manager;
    this.vip = vip;
}

/**
 * 名称拼音的首字母（大写），空名称或不是字母的归到 "#"。
 */
static String wordOf(String name) {
    // TextUtils.isEmpty covers both null and "", so neither one reaches the pinyin call.
    if (TextUtils.isEmpty(name)) {
        return "#";
    }
    String letter = Cn2Spell.getPinYin(name).substring(0, 1).toUpperCase();
    // Keeps the letter only if it is one of A to Z. For example, pinyin starting with "z" gives
    // "Z", while pinyin starting with "3" or a symbol fails the pattern and yields "#".
    return letter.matches("[A-Z]") ? letter : "#";
}
}
