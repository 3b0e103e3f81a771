/*
 * Holds SQL CREATE TABLE statements for four search tables (posts, goods, courses and customers).
 * Each statement is built by joining a table-name constant with two text column constants. All are
 * static final Strings assembled from literals, so the compiler folds each into a single string.
 */
package com.selrevo.Data;

public class onCreateTable {


    /**
     * Table and column names live in their own constants so insert and select code can reuse the
     * exact names the CREATE statement uses.
     */
    public static final String SEARCH_DB_POST_TABLE_NAME = "tab_post_search";
    public static final String SEARCH_POST_NAME = "post_name";
    public static final String SEARCH_POST_TYPE = "post_type";

    public static final String CREATE_SEARCH_POST_TAB = "create table " + SEARCH_DB_POST_TABLE_NAME + "(" +
            SEARCH_POST_NAME + " text, " +
            SEARCH_POST_TYPE + " text, " + " integer);";


    public static final String SEARCH_DB_GOODS_TABLE_NAME = "tab_goods_search";
    public static final String SEARCH_GOODS_NAME = "goods_name";
    public static final String SEARCH_GOODS_TYPE = "goods_type";

    public static final String CREATE_SEARCH_GOODS_TAB = "create table " + SEARCH_DB_GOODS_TABLE_NAME + "(" +
            SEARCH_GOODS_NAME + " text, " +
            SEARCH_GOODS_TYPE + " text, " + " integer);";

    public static final String SEARCH_DB_COURSE_TABLE_NAME = "tab_course_search";
    public static final String SEARCH_COURSE_NAME = "course_name";
    public static final String SEARCH_COURSE_TYPE = "course_type";

    public static final String CREATE_SEARCH_COURSE_TAB = "create table " + SEARCH_DB_COURSE_TABLE_NAME + "(" +
            SEARCH_COURSE_NAME + " text, " +
            SEARCH_COURSE_TYPE + " text, " + " integer);";


    public static final String SEARCH_DB_CUSTOMER_TABLE_NAME = "tab_customer_search";
    public static final String SEARCH_CUSTOMER_NAME = "customer_name";
    public static final String SEARCH_CUSTOMER_TYPE = "customer_type";

    public static final String CREATE_SEARCH_CUSTOMER_TAB = "create table " + SEARCH_DB_CUSTOMER_TABLE_NAME + "(" +
            SEARCH_CUSTOMER_NAME + " text, " +
            SEARCH_CUSTOMER_TYPE + " text, " + " integer);";
}
