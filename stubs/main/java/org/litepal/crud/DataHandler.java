/*
 * Does the SQL work behind LitePal's save, delete and find through reflection over the model
 * fields. ensureTable builds each class's table once per opened database, remembered in TABLES
 * until reset. save fills ContentValues from the column fields, then points the saved items of
 * each model list at the row. delete removes the rows held in lists before the row itself, and
 * find turns cursor rows back into objects, loading their lists when eager.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the LitePal stand-in: maps model classes to tables and rows, as LitePal does. Table =
 * simple class name; columns = the non-static fields of the class and of its superclasses up to
 * LitePalSupport whose type SQLite can hold; "id" = integer primary key; a List field of another
 * model gives that model's table a foreign key column named after this table ("sportbean_id").
 * Values always go in as parameters.
 */
public final class DataHandler {
    private static final String ID = "id";

    /** Classes whose tables exist in the current database. */
    private static final Set<Class<?>> TABLES = new HashSet<>();

    private DataHandler() {
    }

    /** Forgets the tables made so far (a new database is about to be opened). */
    public static synchronized void reset() {
        TABLES.clear();
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String foreignKey(Class<?> ownerClass) {
        return tableName(ownerClass).toLowerCase(Locale.ROOT) + "_id";
    }

    /** Creates the table of the class (and of the models it holds in lists) if it is not there. */
    public static synchronized void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        if (!TABLES.add(modelClass)) {
            return;
        }
        StringBuilder sql = new StringBuilder("create table if not exists ")
                .append(tableName(modelClass)).append(" (").append(ID).append(" integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
        }
        // A table that already exists is left as it is, so a field added to the model later gets
        // no column here (find then skips it), unlike LitePal, which alters its tables when the
        // version in litepal.xml is raised.
        db.execSQL(sql.append(')').toString());
        for (Field field : listFields(modelClass)) {
            Class<?> elementClass = elementClass(field);
            ensureTable(db, elementClass);
            addColumnIfMissing(db, tableName(elementClass), foreignKey(modelClass));
        }
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String table, String column) {
        try (Cursor cursor = db.rawQuery("pragma table_info(" + table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return;
                }
            }
        }
        db.execSQL("alter table " + table + " add column " + column + " integer");
    }

    static void save(SQLiteDatabase db, LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        ensureTable(db, modelClass);
        String table = tableName(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                putValue(values, field.getName(), field.get(model));
            }
            if (model.isSaved()) {
                db.update(table, values, ID + " = ?", new String[]{String.valueOf(model.baseObjId)});
            } else {
                model.baseObjId = db.insertOrThrow(table, null, values);
                setIdField(model, model.baseObjId);
            }
            // The models of a one-to-many list that are saved point their foreign key here.
            for (Field field : listFields(modelClass)) {
                Collection<?> items = (Collection<?>) field.get(model);
                if (items == null) {
                    continue;
                }
                ContentValues link = new ContentValues();
                link.put(foreignKey(modelClass), model.baseObjId);
                for (Object item : items) {
                    LitePalSupport associated = (LitePalSupport) item;
                    if (associated != null && associated.isSaved()) {
                        db.update(tableName(associated.getClass()), link, ID + " = ?",
                                new String[]{String.valueOf(associated.baseObjId)});
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static int delete(SQLiteDatabase db, LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        ensureTable(db, modelClass);
        String[] id = {String.valueOf(model.baseObjId)};
        int rows = 0;
        for (Field field : listFields(modelClass)) {
            rows += db.delete(tableName(elementClass(field)), foreignKey(modelClass) + " = ?", id);
        }
        return rows + db.delete(tableName(modelClass), ID + " = ?", id);
    }

    /** Rows of the class matching where/args (both may be null), as objects; eager loads their lists. */
    public static <T> List<T> find(SQLiteDatabase db, Class<T> modelClass, String where, String[] args,
                                   String orderBy, String limit, boolean eager) {
        ensureTable(db, modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(modelClass), null, where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                ((LitePalSupport) model).baseObjId = id;
                setIdField(model, id);
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(model, readValue(cursor, index, field.getType()));
                    }
                }
                if (eager) {
                    for (Field field : listFields(modelClass)) {
                        field.set(model, find(db, elementClass(field), foreignKey(modelClass) + " = ?",
                                new String[]{String.valueOf(id)}, null, null, false));
                    }
                }
                result.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    // Fields

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && !ID.equalsIgnoreCase(field.getName()) && columnType(field.getType()) != null) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        return columns;
    }

    /** List fields whose elements are models (one-to-many). */
    private static List<Field> listFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && Collection.class.isAssignableFrom(field.getType())
                        && elementClass(field) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Class<?> elementClass(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class && LitePalSupport.class.isAssignableFrom((Class<?>) element)) {
                return (Class<?>) element;
            }
        }
        return null;
    }

    private static void setIdField(Object model, long id) {
        for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    try {
                        Class<?> type = field.getType();
                        if (type == int.class || type == Integer.class) {
                            field.set(model, (int) id);
                        } else if (type == long.class || type == Long.class) {
                            field.set(model, id);
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == byte[].class) {
            return "blob";
        }
        return null;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return type.isPrimitive() ? defaultValue(type) : null;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? defaultValue(char.class) : text.charAt(0);
        }
        return cursor.getString(index);
    }

    private static Object defaultValue(Class<?> type) {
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

    /** Like LitePal: the no-argument constructor, else the one with fewest parameters given defaults. */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> chosen = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (chosen == null || constructor.getParameterCount() < chosen.getParameterCount()) {
                chosen = constructor;
            }
        }
        try {
            chosen.setAccessible(true);
            Class<?>[] types = chosen.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = defaultValue(types[i]);
            }
            return modelClass.cast(chosen.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }
}
