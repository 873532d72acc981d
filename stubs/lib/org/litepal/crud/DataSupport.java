// Stand-in for LitePal 1.x (org.litepal.crud.DataSupport), which no registry serves: each entity
// class is a table of its simple fields (plus an id), a List of entities is a foreign key
// <owner>_id in their table, an entity field is a key <entity>_id in the owner's table, and a
// List of simple values is a table <owner>_<field>. Values are always bound as parameters.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /** Tables and columns known to exist in the database they were checked in. */
    private static final Set<String> KNOWN_COLUMNS = new HashSet<>();
    private static SQLiteDatabase sKnownIn;

    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts or updates this row, then links the saved entities of its lists to it. */
    public synchronized boolean save() {
        // LitePal runs save inside a database transaction, but nothing here is rolled back, so if
        // a later statement fails, the row can stay written while its list links are not.
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            Class<?> modelClass = getClass();
            String table = tableName(modelClass);
            ensureTable(db, modelClass);
            List<String> columns = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Field field : fields(modelClass)) {
                Object value = field.get(this);
                if (isSimple(field.getType())) {
                    columns.add(quote(field.getName()));
                    values.add(toSqlValue(value));
                } else if (DataSupport.class.isAssignableFrom(field.getType())
                        && value != null && ((DataSupport) value).isSaved()) {
                    String key = tableName(field.getType()) + "_id";
                    ensureColumn(db, modelClass, key);
                    columns.add(quote(key));
                    values.add(((DataSupport) value).baseObjId);
                }
            }
            if (isSaved()) {
                List<String> sets = new ArrayList<>();
                for (String column : columns) {
                    sets.add(column + " = ?");
                }
                values.add(baseObjId);
                db.execSQL("UPDATE " + quote(table) + " SET " + join(sets) + " WHERE id = ?", values.toArray());
            } else {
                List<String> marks = new ArrayList<>();
                for (String column : columns) {
                    marks.add("?");
                }
                db.execSQL("INSERT INTO " + quote(table) + " (" + join(columns) + ") VALUES (" + join(marks) + ")", values.toArray());
                try (Cursor cursor = db.rawQuery("SELECT last_insert_rowid()", null)) {
                    cursor.moveToFirst();
                    baseObjId = cursor.getLong(0);
                }
            }
            for (Field field : fields(modelClass)) {
                Object value = field.get(this);
                Class<?> element = listElement(field);
                if (element == null || value == null) {
                    continue;
                }
                if (DataSupport.class.isAssignableFrom(element)) {
                    // Each list of entities becomes a key in the element's table, so lists on both
                    // sides of a relation turn into two one-to-many links; LitePal maps that case
                    // to a join table, which this stub never makes.
                    String key = ensureColumn(db, element, table + "_id");
                    for (Object child : (Collection<?>) value) {
                        if (((DataSupport) child).isSaved()) {
                            db.execSQL("UPDATE " + quote(tableName(element)) + " SET " + key + " = ? WHERE id = ?",
                                    new Object[]{baseObjId, ((DataSupport) child).baseObjId});
                        }
                    }
                } else {
                    String valuesTable = ensureValuesTable(db, table, field);
                    db.execSQL("DELETE FROM " + valuesTable + " WHERE " + quote(table + "_id") + " = ?", new Object[]{baseObjId});
                    for (Object item : (Collection<?>) value) {
                        db.execSQL("INSERT INTO " + valuesTable + " (" + quote(field.getName()) + ", " + quote(table + "_id") + ") VALUES (?, ?)",
                                new Object[]{toSqlValue(item), baseObjId});
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes this row and the rows of its lists. */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = deleteRows(getClass(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        // Counts only the rows of this class's table, while LitePal's delete also counts the
        // associated rows it deletes with it.
        return rows;
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return find(modelClass, null, null, isEager);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return deleteRows(modelClass, selection(conditions), arguments(conditions));
    }

    /** where(...) and deleteAll(...) take the clause first, then its arguments. */
    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] arguments(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    static synchronized <T> List<T> find(Class<T> modelClass, String selection, String[] args, boolean isEager) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(modelClass);
        ensureTable(db, modelClass);
        List<T> result = new ArrayList<>();
        // Rows always come back in id order here; LitePal adds no ORDER BY unless order is called.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table)
                + (selection == null ? "" : " WHERE " + selection) + " ORDER BY id", args)) {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                ((DataSupport) model).baseObjId = id;
                for (Field field : fields(modelClass)) {
                    Class<?> type = field.getType();
                    Class<?> element = listElement(field);
                    if (isSimple(type)) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(model, readValue(cursor, index, type));
                        }
                    } else if (element != null && !DataSupport.class.isAssignableFrom(element)) {
                        field.set(model, readValues(db, table, field, element, id));
                    } else if (isEager && element != null) {
                        String key = ensureColumn(db, element, table + "_id");
                        field.set(model, find(element, key + " = ?", new String[]{String.valueOf(id)}, false));
                    } else if (isEager && DataSupport.class.isAssignableFrom(type)) {
                        int index = cursor.getColumnIndex(tableName(type) + "_id");
                        if (index >= 0 && !cursor.isNull(index)) {
                            List<?> found = find(type, "id = ?", new String[]{cursor.getString(index)}, false);
                            field.set(model, found.isEmpty() ? null : found.get(0));
                        }
                    }
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static int deleteRows(Class<?> modelClass, String selection, String[] args) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = tableName(modelClass);
        ensureTable(db, modelClass);
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT id FROM " + quote(table)
                + (selection == null ? "" : " WHERE " + selection), args)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        for (String id : ids) {
            for (Field field : fields(modelClass)) {
                Class<?> element = listElement(field);
                if (element != null && DataSupport.class.isAssignableFrom(element)) {
                    String key = ensureColumn(db, element, table + "_id");
                    deleteRows(element, key + " = ?", new String[]{id});
                } else if (element != null) {
                    db.execSQL("DELETE FROM " + ensureValuesTable(db, table, field) + " WHERE " + quote(table + "_id") + " = ?", new Object[]{id});
                }
            }
            db.execSQL("DELETE FROM " + quote(table) + " WHERE id = ?", new Object[]{id});
        }
        return ids.size();
    }

    private static List<Object> readValues(SQLiteDatabase db, String table, Field field, Class<?> element, long id) {
        List<Object> values = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT " + quote(field.getName()) + " FROM " + ensureValuesTable(db, table, field)
                + " WHERE " + quote(table + "_id") + " = ? ORDER BY id", new String[]{String.valueOf(id)})) {
            while (cursor.moveToNext()) {
                values.add(cursor.isNull(0) ? null : readValue(cursor, 0, element));
            }
        }
        return values;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        if (sKnownIn != db) {
            KNOWN_COLUMNS.clear();
            sKnownIn = db;
        }
        if (KNOWN_COLUMNS.contains(table)) {
            return;
        }
        List<String> columns = new ArrayList<>();
        columns.add("id integer primary key autoincrement");
        // A simple field named id would add a second id column, which SQLite rejects as a
        // duplicate; LitePal instead maps a model's id field onto the row id.
        for (Field field : fields(modelClass)) {
            if (isSimple(field.getType())) {
                columns.add(quote(field.getName()) + " " + sqlType(field.getType()));
            }
        }
        // The table is only made when missing, so a simple field added to the class later never
        // gets a column; LitePal changes its tables when the version in litepal.xml rises.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table) + " (" + join(columns) + ")");
        KNOWN_COLUMNS.add(table);
    }

    /** Adds the column to the table if it lacks it; returns it quoted. */
    private static String ensureColumn(SQLiteDatabase db, Class<?> modelClass, String column) {
        ensureTable(db, modelClass);
        String table = tableName(modelClass);
        String key = table + "." + column;
        if (!KNOWN_COLUMNS.contains(key)) {
            boolean present = false;
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
                while (cursor.moveToNext()) {
                    present |= column.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
            if (!present) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(column) + " integer");
            }
            KNOWN_COLUMNS.add(key);
        }
        return quote(column);
    }

    private static String ensureValuesTable(SQLiteDatabase db, String table, Field field) {
        String valuesTable = quote(table + "_" + field.getName().toLowerCase());
        db.execSQL("CREATE TABLE IF NOT EXISTS " + valuesTable + " (id integer primary key autoincrement, "
                + quote(field.getName()) + " " + sqlType(listElement(field)) + ", " + quote(table + "_id") + " integer)");
        return valuesTable;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            if (isSimple(field.getType()) || listElement(field) != null
                    || DataSupport.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The element class of a List field of entities or simple values, else null. */
    private static Class<?> listElement(Field field) {
        if (!Collection.class.isAssignableFrom(field.getType())
                || !(field.getGenericType() instanceof ParameterizedType)) {
            return null;
        }
        Object argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        if (argument instanceof Class && (isSimple((Class<?>) argument)
                || DataSupport.class.isAssignableFrom((Class<?>) argument))) {
            return (Class<?>) argument;
        }
        return null;
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Date.class || type == Boolean.class
                || Number.class.isAssignableFrom(type) && type.getName().startsWith("java.lang.")
                || type == Character.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return "integer";
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == Date.class) return new Date(cursor.getLong(index));
        return cursor.getString(index);
    }

    /** Like LitePal, uses the constructor with the fewest parameters, given default values. */
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (chosen == null || constructor.getParameterTypes().length < chosen.getParameterTypes().length) {
                chosen = constructor;
            }
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == char.class) args[i] = ' ';
            else if (types[i].isPrimitive()) args[i] = defaultNumber(types[i]);
        }
        chosen.setAccessible(true);
        return modelClass.cast(chosen.newInstance(args));
    }

    private static Object defaultNumber(Class<?> type) {
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private static String join(List<String> parts) {
        return TextUtils.join(", ", parts);
    }
}
