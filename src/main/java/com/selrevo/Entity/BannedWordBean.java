/*
 * Types a BaseBean whose payload is a list of BannedWord entries, each carrying its words, media
 * fields and nested WordContext items.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

import java.util.List;

/**
 * 敏感词对象
 */

public class BannedWordBean extends BaseBean<List<BannedWordBean.BannedWord>> {
    public static class BannedWord {
        public int id;
        public String words;
        public String img;  //照片路径
        public String url;
        public String contentType;
        public List<WordContext> contextList;
    }

    /**
     * Pairs one context string with the list of words found in it.
     */
    public static class WordContext {
        public String context;
        public List<String> wordList;
    }
}
