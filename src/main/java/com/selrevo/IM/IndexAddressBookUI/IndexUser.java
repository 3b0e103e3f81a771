/*
 * Holds one contact entry for an indexed address-book list, and is stored through LitePal because
 * it extends LitePalSupport. The constructor copies the friend fields and puts a fixed placeholder
 * in place of an empty display name. It then derives the pinyin string and a one-letter index key
 * from that name. compareTo uses those two derived fields, so a sorted list puts the letters A to
 * Z first and the '#' group last.
 */
package com.selrevo.IM.IndexAddressBookUI;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

/**
 *  IndexUser below
 *  具体是实体类
 * */
public class IndexUser extends LitePalSupport implements Comparable<IndexUser>{

	/**
	 * Display name and the source of pinyin and firstLetter. Those two are computed only in the
	 * constructor, so calling setName alone does not update them.
	 */
	private String name;//显示的数据

    //service 端的好友请求 提供，保存到本地的接收的请求记录表中
    private String currentUserid;
    private String friendUserid;
    private String friendUserName;
    private String friendUserNickName;
    private String friendUserRemarks;
    private String friendUserPic;
    private String mobile;
    /**
     * currentUserid and friendshipstate are not set by the constructor, so they stay null and 0
     * until their setters are called.
     */
    private int friendshipstate;

    private String pinyin;//数据拼音
	private String firstLetter;//显示数据拼音的首字母
	
	public IndexUser (String name,String friendUserid,String friendUserName,String friendUserNickName,String friendUserRemarks,String friendUserPic,
					  String mobile) {
		this.name = name;
        this.friendUserid = friendUserid;
        this.friendUserName = friendUserName;
        this.friendUserNickName = friendUserNickName;
        this.friendUserRemarks = friendUserRemarks;
        this.friendUserPic = friendUserPic;
        this.mobile = mobile;

        // An empty or null name is replaced in the field, the local parameter and the remarks. The
        // pinyin step below then works on the placeholder instead of an empty name.
        if (TextUtils.isEmpty(name)) { // 昵称为空的情况
			name = "已重置";
			this.name = "已重置";
			this.friendUserRemarks = "已重置";
		}

		//存入pinyin和firstLetter
		pinyin = Cn2Spell.getPinYin(name);
		// Takes the first character of the pinyin, so the pinyin needs at least one character
		// here. For example, pinyin "zhang" gives "Z".
		firstLetter = pinyin.substring(0, 1).toUpperCase();

		// 正则表达式判断firstLetter是否是英文字母 -- 软件用户 名字若是英文字符串需要进行判断
		if(!firstLetter.matches("[A-Z]")){
			// A first character outside A to Z, such as a digit or a symbol, puts the entry in the
			// '#' group.
			firstLetter = "#";
		}
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setName(String name) {
		this.name = name;
	}
	/**
	 * These setters overwrite the derived fields directly, with no check that they still match
	 * name.
	 */
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

    public String getCurrentUserid() {
        return currentUserid;
    }

    public void setCurrentUserid(String currentUserid) {
        this.currentUserid = currentUserid;
    }

    public String getFriendUserid() {
        return friendUserid;
    }

    public void setFriendUserid(String friendUserid) {
        this.friendUserid = friendUserid;
    }

    public String getFriendUserName() {
        return friendUserName;
    }

    public void setFriendUserName(String friendUserName) {
        this.friendUserName = friendUserName;
    }

    public String getFriendUserNickName() {
        return friendUserNickName;
    }

    public void setFriendUserNickName(String friendUserNickName) {
        this.friendUserNickName = friendUserNickName;
    }

    public String getFriendUserRemarks() {
        return friendUserRemarks;
    }

    public void setFriendUserRemarks(String friendUserRemarks) {
        this.friendUserRemarks = friendUserRemarks;
    }

    public String getFriendUserPic() {
        return friendUserPic;
    }

    public void setFriendUserPic(String friendUserPic) {
        this.friendUserPic = friendUserPic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFriendshipstate() {
        return friendshipstate;
    }

    public void setFriendshipstate(int friendshipstate) {
        this.friendshipstate = friendshipstate;
    }

    /**
     * Orders '#' after every letter key: "#" against "A" returns 1, and "A" against "#" returns
     * -1. When both keys are letters, or both are '#', the result comes from a case-insensitive
     * pinyin comparison.
     */
    @Override
	public int compareTo(IndexUser another) {
			/**
			 *  "#"放最后
			 * */
			// 先比“#”  -- 下面几种 在#正负1在放在后面
			if(firstLetter.equals("#") && !another.getFirstLetter().equals("#")){
				return 1;
			}else if(!firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
				return -1;
			}else {
				// 再按普通字符排序
				return pinyin.compareToIgnoreCase(another.getPinyin());
			}
			}
}
