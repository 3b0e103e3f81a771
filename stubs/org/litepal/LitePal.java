// Stand-in for LitePal (org.litepal): a small ORM over Android's SQLite. Each model class (a
// LitePalSupport subclass) has a table named after the class with one column per field (see
// Tables); conditions are SQL WHERE clauses as the app writes them, with their values bound as
// parameters ("targetId =? and currentUserId =?", id, user).
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.Tables;

import java.util.List;

public class LitePal {

    /** Opens the app's database (created on first use; each model's table when first used). */
    public static void initialize(Context context) {
        Tables.initialize(context);
    }

    /** conditions[0] is the WHERE clause, the rest are the values of its '?' in order. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(null).find(modelClass);
    }

    /** Sets the given columns on every row that matches; returns the number of rows changed. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return Tables.update(modelClass, values, conditions);
    }

    /** Deletes the rows that match (all rows without conditions); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Tables.delete(modelClass, conditions);
    }
}
