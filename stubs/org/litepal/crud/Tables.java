// Stand-in for LitePal (org.litepal): the SQLite side of the ORM. One database file for the app;
// a model class's table (named after the class) is created on its first use, and columns are
// added for fields that a later version of the class has. Field types: int, long, short, byte,
// boolean (0/1), Date (ms) as INTEGER; float, double as REAL; String, char as TEXT; byte[] as BLOB.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each model class's table is created or widened the first time that class is used, and the schema
 * only ever gains columns that are missing. A removed or retyped field keeps its old column.
 * LitePal instead builds its tables from the classes listed in litepal.xml and changes the schema
 * when that file's version is raised.
 */
public final class Tables {

    static final String DATABASE_NAME = "models.db";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, Model> models = new HashMap<>();

    private Tables() {
    }

    /** A model class: its table, its column fields and its id field (may be null). */
    private static final class Model {
        String table;
        final List<Field> columns = new ArrayList<>();
        Field idField;
    }

    public static synchronized void initialize(Context context) {
        Context application = context.getApplicationContext();
        if (helper != null && application == appContext) {
            return;
        }
        if (helper != null) {
            // A new application instance (a new process run, or the next test): reopen for it.
            helper.close();
        }
        appContext = application;
        // The database name and version 1 are fixed in code, and onUpgrade does nothing. LitePal
        // takes both the name and the version from litepal.xml.
        helper = new SQLiteOpenHelper(application, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are made when their model is first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        models.clear();
    }

    private static SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return helper.getWritableDatabase();
    }

    // ---- models and tables ----

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class || type == Float.class
                || type == Double.class || type == Character.class || type == Date.class || type == byte[].class;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return "integer";
    }

    private static synchronized Model model(Class<?> modelClass) {
        Model model = models.get(modelClass);
        if (model != null) {
            return model;
        }
        model = new Model();
        model.table = modelClass.getSimpleName();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || !isColumnType(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                Class<?> type = field.getType();
                boolean idType = type == int.class || type == long.class || type == Integer.class || type == Long.class;
                if (idType && model.idField == null && (name.equalsIgnoreCase("id") || name.equalsIgnoreCase("_id"))) {
                    model.idField = field;
                } else {
                    model.columns.add(field);
                }
            }
        }
        createOrAlter(model);
        models.put(modelClass, model);
        return model;
    }

    private static String columnDefinition(Field field) {
        String definition = field.getName() + " " + sqlType(field.getType());
        Column column = field.getAnnotation(Column.class);
        if (column != null && !column.defaultValue().isEmpty()) {
            definition += " default '" + column.defaultValue().replace("'", "''") + "'";
        }
        return definition;
    }

    private static void createOrAlter(Model model) {
        SQLiteDatabase db = db();
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("pragma table_info(" + model.table + ")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("create table ").append(model.table)
                    .append(" (id integer primary key autoincrement");
            for (Field field : model.columns) {
                sql.append(", ").append(columnDefinition(field));
            }
            db.execSQL(sql.append(")").toString());
            return;
        }
        for (Field field : model.columns) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("alter table " + model.table + " add column " + columnDefinition(field));
            }
        }
    }

    // ---- values ----

    private static boolean isTypeDefault(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return false;
    }

    /** The object's field values; null fields are left out, and with skipDefaults also 0/false. */
    private static ContentValues values(Object object, Model model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : model.columns) {
                Object value = field.get(object);
                if (value == null || (skipDefaults && isTypeDefault(value))) {
                    continue;
                }
                String name = field.getName();
                if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static void readField(Object object, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(object, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(object, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(object, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(object, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(object, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(object, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(object, cursor.getDouble(index));
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            field.set(object, text.isEmpty() ? '\0' : text.charAt(0));
        } else if (type == Date.class) {
            field.set(object, new Date(cursor.getLong(index)));
        } else if (type == byte[].class) {
            field.set(object, cursor.getBlob(index));
        } else {
            field.set(object, cursor.getString(index));
        }
    }

    static void assignId(LitePalSupport object, long id) {
        object.rowId = id;
        Model model = model(object.getClass());
        if (model.idField == null) {
            return;
        }
        try {
            if (model.idField.getType() == int.class || model.idField.getType() == Integer.class) {
                model.idField.set(object, (int) id);
            } else {
                model.idField.set(object, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new model object: by its no-argument constructor, else by its shortest one with empty arguments. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (best == null || constructor.getParameterTypes().length < best.getParameterTypes().length) {
                best = constructor;
            }
        }
        best.setAccessible(true);
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = emptyValue(types[i]);
        }
        return modelClass.cast(best.newInstance(args));
    }

    private static Object emptyValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        } else if (type == char.class) {
            return '\0';
        } else if (type == long.class) {
            return 0L;
        } else if (type == float.class) {
            return 0f;
        } else if (type == double.class) {
            return 0d;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == int.class) {
            return 0;
        }
        return null;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- operations ----

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        Model model = model(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db().query(model.table, null, clause(conditions), arguments(conditions),
                null, null, orderBy)) {
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T object = newInstance(modelClass);
                for (Field field : model.columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        readField(object, field, cursor, index);
                    }
                }
                if (object instanceof LitePalSupport) {
                    assignId((LitePalSupport) object, cursor.getLong(idIndex));
                }
                result.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        Model model = model(modelClass);
        try (Cursor cursor = db().query(model.table, new String[]{"count(*)"}, clause(conditions),
                arguments(conditions), null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, String[] conditions) {
        Model model = model(modelClass);
        return db().update(model.table, values, clause(conditions), arguments(conditions));
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        Model model = model(modelClass);
        return db().delete(model.table, clause(conditions), arguments(conditions));
    }

    static long[] ids(Class<?> modelClass, String[] conditions) {
        Model model = model(modelClass);
        try (Cursor cursor = db().query(model.table, new String[]{"id"}, clause(conditions),
                arguments(conditions), null, null, "id")) {
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
            }
            return ids;
        }
    }

    static void save(LitePalSupport object) {
        Model model = model(object.getClass());
        ContentValues values = values(object, model, false);
        if (object.rowId > 0) {
            if (values.size() > 0) {
                db().update(model.table, values, "id = ?", new String[]{String.valueOf(object.rowId)});
            }
            return;
        }
        long id = db().insertOrThrow(model.table, values.size() == 0 ? "id" : null, values);
        assignId(object, id);
    }

    static int updateRow(LitePalSupport object, long id) {
        Model model = model(object.getClass());
        ContentValues values = values(object, model, true);
        if (values.size() == 0) {
            return 0;
        }
        return db().update(model.table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    static int deleteRow(Class<?> modelClass, long id) {
        Model model = model(modelClass);
        return db().delete(model.table, "id = ?", new String[]{String.valueOf(id)});
    }
}
