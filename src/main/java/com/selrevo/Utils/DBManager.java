package com.selrevo.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地用户表: the users that signed in on this device, with their IM token, name, head picture
 * path and the password as EncryptUtil keeps it. Screens read the IM token and head picture from
 * here to connect and to show the user.
 */
public class DBManager {
    private static final String DB_NAME = "user.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "login_user";

    private static DBManager instance;
    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table " + TABLE + " (user_id text primary key, im_token text, user_name text,"
                        + " password text, headimg text, last_system_time text)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    /**
     * Adds the signed-in user, or replaces the row the same user had.
     */
    public void addUser(int userId, String imToken, String userName, String password, String headimg,
                        String lastSystemTime) {
        ContentValues values = new ContentValues();
        values.put("user_id", String.valueOf(userId));
        values.put("im_token", imToken);
        values.put("user_name", userName);
        values.put("password", password);
        values.put("headimg", headimg);
        values.put("last_system_time", lastSystemTime);
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The user's row as user_name, im_token and headimg; null when this user never signed in here.
     */
    public Map<String, String> getLoginUserInfo(String userId) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"user_name", "im_token", "headimg"},
                "user_id = ?", new String[]{String.valueOf(userId)}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, String> info = new HashMap<>();
            info.put("user_name", cursor.getString(0));
            info.put("im_token", cursor.getString(1));
            info.put("headimg", cursor.getString(2));
            return info;
        }
    }

    public void alterShowName(String userId, String showName) {
        ContentValues values = new ContentValues();
        values.put("user_name", showName);
        helper.getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{String.valueOf(userId)});
    }

    /**
     * Stores a new head picture path for the user.
     */
    public void alterUser(String userId, String headimg) {
        ContentValues values = new ContentValues();
        values.put("headimg", headimg);
        helper.getWritableDatabase().update(TABLE, values, "user_id = ?", new String[]{String.valueOf(userId)});
    }
}
