/*
 * Opens search_history.db and creates the four search history tables from onCreateTable when the
 * file is first made.
 */
package com.selrevo.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selrevo.Data.onCreateTable;

/**
 * 搜索记录数据库: the four search history tables of onCreateTable (posts, goods, courses,
 * customers).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(onCreateTable.CREATE_SEARCH_POST_TAB);
        db.execSQL(onCreateTable.CREATE_SEARCH_GOODS_TAB);
        db.execSQL(onCreateTable.CREATE_SEARCH_COURSE_TAB);
        db.execSQL(onCreateTable.CREATE_SEARCH_CUSTOMER_TAB);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
