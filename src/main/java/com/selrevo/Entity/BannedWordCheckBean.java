/*
 * Types a BaseBean whose payload is a CheckPage, a BasePage of Check records with id, hit count,
 * creation time and modified flag.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

/**
 * 验证对象
 */

public class BannedWordCheckBean extends BaseBean<BannedWordCheckBean.CheckPage> {
    public static class CheckPage extends BasePage<Check>{
    }

    public static class Check{
        public int id;
        public int hitCount;
        public String createTime;
        public boolean modified;
    }

}
