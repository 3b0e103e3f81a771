/*
 * Generic envelope for server JSON replies, holding a success flag, a message and an entity of the
 * caller's type T. For paged lists T is BasePage, which pairs a Page of paging counters with the
 * rows of type D.
 */
package com.selrevo.Base;

import java.util.List;

public class BaseBean<T> {

    /**
     * success : true
     * message : 获取列表成功
     * entity : {}
     */

    public boolean success;
    public String message;
    public T entity;


    /**
     * Used as T when the entity holds one page of rows, for example BaseBean<BasePage<Item>>.
     */
    public static class BasePage<D> {

        /**
         * data : []
         * page : {"first":true,"last":true,"currentPage":1,"pageSize":10,"totalPageSize":0,"totalResultSize":16,"automaticCount":true}
         */

        public Page page;
        public List<D> data;
    }

    public static class Page {

        /**
         * first : true
         * last : true
         * currentPage : 1
         * pageSize : 10
         * totalPageSize : 0
         * totalResultSize : 16
         * automaticCount : true
         */

        public boolean first;
        public boolean last;
        /**
         * In the sample payload above, page numbers count from 1.
         */
        public int currentPage;
        public int pageSize;
        public int totalPageSize;
        public int totalResultSize;
        public boolean automaticCount;
        public String datas;
    }
}
