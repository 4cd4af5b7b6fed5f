/* A greenDAO DAO that maps an entity's fields by the property names of its Properties class (for the plugin's beans and the SDK's message/group types). */
package com.yuntongxun.plugin.greendao3.bean;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The key type is Object because the primary key is read as either a String or a Long. Reading and
 * binding walk fields in the order of config.properties, so column i of a row maps to fields[i].
 */
public class ReflectDao<T> extends AbstractDao<T, Object> {
    private final Class<T> entityClass;
    /**
     * fields[i] is the entity field for config.properties[i], or null when no field has that name;
     * such columns are bound as NULL and skipped on read.
     */
    private final Field[] fields;
    /**
     * When there is no primary key property, pkIndex() is -1 and getKey returns null.
     */
    private final Property pk;

    public ReflectDao(DaoConfig config, DaoSession session, Class<T> entityClass) {
        super(config, session);
        this.entityClass = entityClass;
        this.pk = config.pkProperty;
        Property[] props = config.properties;
        fields = new Field[props.length];
        for (int i = 0; i < props.length; i++) {
            // Names match without regard to case, so the property "userId" finds a field named
            // "userid".
            fields[i] = field(entityClass, props[i].name);
        }
    }

    private static Field field(Class<?> c, String name) {
        // Superclasses are searched up to Object, and the most derived class's field wins.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * This collects the static Property fields of a Properties class, which is why get(null) is
     * used, and orders them by ordinal.
     */
    private static Property[] props(Class<?> propsClass) {
        Field[] fs = propsClass.getDeclaredFields();
        Property[] out = new Property[fs.length];
        int n = 0;
        for (Field f : fs) {
            if (f.getType() == Property.class) {
                try {
                    out[n++] = (Property) f.get(null);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        out = Arrays.copyOf(out, n);
        // This sorts by ordinal, so the declaration order does not matter: Name (1) declared
        // before Id (0) still gives columns Id, Name.
        Arrays.sort(out, new Comparator<Property>() {
            @Override
            public int compare(Property a, Property b) {
                return a.ordinal - b.ordinal;
            }
        });
        return out;
    }

    /**
     * Anything that is not text, floating point or a byte array maps to INTEGER, which covers
     * boolean, enum ordinal, int and long. For example, Boolean becomes INTEGER, matching the 1/0
     * that bindValues writes.
     */
    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        } else if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    public static void createTable(Database db, boolean ifNotExists, String table, Class<?> propsClass) {
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        Property[] ps = props(propsClass);
        for (int i = 0; i < ps.length; i++) {
            sb.append(i > 0 ? "," : "").append('"').append(ps[i].columnName).append("\" ").append(sqlType(ps[i].type));
            if (ps[i].primaryKey) {
                sb.append(" PRIMARY KEY");
            }
        }
        // For example, this produces CREATE TABLE IF NOT EXISTS "USER" ("_id" INTEGER PRIMARY
        // KEY,"NAME" TEXT);
        db.execSQL(sb.append(");").toString());
    }

    public static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    private Object get(T entity, int i) {
        try {
            return fields[i] == null ? null : fields[i].get(entity);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first makes the null values skipped below bind as NULL instead of the previous
        // row's values. Bind indexes start at 1, hence i + 1.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object v = get(entity, i);
            if (v == null) {
                continue;
            }
            if (v instanceof Enum) {
                // An enum is stored as its ordinal and read back by position at the enum branch of
                // readEntity. Reordering the constants changes what stored rows mean.
                v = ((Enum) v).ordinal();
            }
            if (v instanceof Boolean) {
                stmt.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                stmt.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                stmt.bindLong(i + 1, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                stmt.bindBlob(i + 1, (byte[]) v);
            } else {
                stmt.bindString(i + 1, v.toString());
            }
        }
    }

    @Override
    protected void bindValues(android.database.sqlite.SQLiteStatement stmt, T entity) {
        // The raw SQLiteStatement is wrapped so both overloads share the one binding routine.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    private int pkIndex() {
        // The key's ordinal is used both as the index into fields and as the column offset.
        return pk == null ? -1 : pk.ordinal;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        int i = pkIndex();
        if (i < 0 || cursor.isNull(offset + i)) {
            return null;
        }
        // A String key is read as text and any other key as a boxed Long.
        return pk.type == String.class ? cursor.getString(offset + i) : (Object) cursor.getLong(offset + i);
    }

    @Override
    public T readEntity(Cursor cursor, int offset) {
        try {
            // The entity needs an accessible no-argument constructor. Any failure is rethrown as
            // IllegalStateException.
            T e = entityClass.newInstance();
            readEntity(cursor, e, offset);
            return e;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readEntity(Cursor cursor, T entity, int offset) {
        int columns;
        try {
            // Some cursors do not support getColumnCount. In that case all columns are assumed
            // present; otherwise fields past the cursor's last column are skipped.
            columns = cursor.getColumnCount();
        } catch (UnsupportedOperationException fastCursor) {
            columns = Integer.MAX_VALUE;
        }
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            int col = offset + i;
            if (f == null || col >= columns) {
                continue;
            }
            Class<?> t = f.getType();
            try {
                if (cursor.isNull(col)) {
                    // A NULL column sets reference fields to null but leaves primitives at their
                    // current value, such as the constructor default on a new entity.
                    if (!t.isPrimitive()) {
                        f.set(entity, null);
                    }
                } else if (t == String.class) {
                    f.set(entity, cursor.getString(col));
                } else if (t == boolean.class || t == Boolean.class) {
                    // Any non-zero value reads as true, the reverse of the 1/0 written in
                    // bindValues.
                    f.set(entity, cursor.getLong(col) != 0);
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(col));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(col));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(col));
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(col));
                } else if (t.isEnum()) {
                    Object[] vs = t.getEnumConstants();
                    int o = cursor.getInt(col);
                    // An ordinal outside the constants gives null; for example, a stored 5 with
                    // three constants.
                    f.set(entity, o >= 0 && o < vs.length ? vs[o] : null);
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(col));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    protected Object updateKeyAfterInsert(T entity, long rowId) {
        int i = pkIndex();
        // Only a long or Long key takes the row id. After an insert returning 42, the field
        // becomes 42 and 42 is the key, while a String key keeps its own value.
        if (i >= 0 && fields[i] != null && (fields[i].getType() == Long.class || fields[i].getType() == long.class)) {
            try {
                fields[i].set(entity, rowId);
            } catch (IllegalAccessException ignored) {
            }
            return rowId;
        }
        return getKey(entity);
    }

    @Override
    public Object getKey(T entity) {
        int i = pkIndex();
        return entity == null || i < 0 ? null : get(entity, i);
    }

    @Override
    public boolean hasKey(T entity) {
        // A primitive long key is boxed and so never null: 0 still counts as having a key.
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
