/*
 * Maps RXDepartment to the SQLite table RXDEPARTMENT through greenDAO's AbstractDao, keyed by the
 * Long did. Properties fixes each field's ordinal and column name, and createTable lays out the
 * columns in that same order. bindValues writes an entity into a statement at ordinal plus one,
 * and readKey and readEntity read it back from a cursor at offset plus ordinal. These three orders
 * must stay in step, since a column moved in one place alone puts values into the wrong fields. An
 * inserted row gets its key back through updateKeyAfterInsert.
 */
package com.yuntongxun.plugin.rxcontacts.dao.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RXDepartmentDao extends AbstractDao<RXDepartment, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "RXDEPARTMENT";

    /**
     * Properties of entity RXDepartment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinal
         * 0 is the cursor position readKey uses, and did is stored in column _id.
         */
        public final static Property Did = new Property(0, Long.class, "did", true, "_id");
        public final static Property Dnm = new Property(1, String.class, "dnm", false, "DNM");
        public final static Property DshortName = new Property(2, String.class, "dshortName", false, "DSHORT_NAME");
        public final static Property Dpid = new Property(3, Integer.class, "dpid", false, "DPID");
        /**
         * ORDER is an SQL keyword; createTable works only because every column name is
         * double-quoted, so hand-written queries must quote it as well.
         */
        public final static Property Order = new Property(4, Integer.class, "order", false, "ORDER");
        public final static Property OrderField = new Property(5, String.class, "orderField", false, "ORDER_FIELD");
        public final static Property DeptNum = new Property(6, Integer.class, "deptNum", false, "DEPT_NUM");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property DepNo = new Property(8, String.class, "depNo", false, "DEP_NO");
    };

    public RXDepartmentDao(DaoConfig config) {
        super(config);
    }

    public RXDepartmentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the text becomes CREATE TABLE IF NOT EXISTS "RXDEPARTMENT" (...);
        // the trailing space keeps the words apart.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid, so a row inserted with a
        // null did gets a key chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"RXDEPARTMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: did
                "\"DNM\" TEXT," + // 1: dnm
                "\"DSHORT_NAME\" TEXT," + // 2: dshortName
                "\"DPID\" INTEGER," + // 3: dpid
                "\"ORDER\" INTEGER," + // 4: order
                "\"ORDER_FIELD\" TEXT," + // 5: orderField
                "\"DEPT_NUM\" INTEGER," + // 6: deptNum
                "\"TYPE\" INTEGER," + // 7: type
                "\"DEP_NO\" TEXT);"); // 8: depNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes the DROP fail instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RXDEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RXDepartment entity) {
        // Clearing first matters because the statement is reused. A null field is simply not
        // bound, so it goes in as NULL only if the previous entity's value has been cleared.
        stmt.clearBindings();

        Long did = entity.getDid();
        if (did != null) {
            // Statement indexes are 1-based, so the field with ordinal n binds at n + 1. A did
            // left unbound at index 1 inserts NULL into _id.
            stmt.bindLong(1, did);
        }
 
        String dnm = entity.getDnm();
        if (dnm != null) {
            stmt.bindString(2, dnm);
        }
 
        String dshortName = entity.getDshortName();
        if (dshortName != null) {
            stmt.bindString(3, dshortName);
        }
 
        Integer dpid = entity.getDpid();
        if (dpid != null) {
            // Integer fields are widened to long because the statement offers bindLong rather than
            // an int binder.
            stmt.bindLong(4, dpid);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(5, order);
        }
 
        String orderField = entity.getOrderField();
        if (orderField != null) {
            stmt.bindString(6, orderField);
        }
 
        Integer deptNum = entity.getDeptNum();
        if (deptNum != null) {
            stmt.bindLong(7, deptNum);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        String depNo = entity.getDepNo();
        if (depNo != null) {
            stmt.bindString(9, depNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RXDepartment entity) {
        stmt.clearBindings();
 
        Long did = entity.getDid();
        if (did != null) {
            stmt.bindLong(1, did);
        }
 
        String dnm = entity.getDnm();
        if (dnm != null) {
            stmt.bindString(2, dnm);
        }
 
        String dshortName = entity.getDshortName();
        if (dshortName != null) {
            stmt.bindString(3, dshortName);
        }
 
        Integer dpid = entity.getDpid();
        if (dpid != null) {
            stmt.bindLong(4, dpid);
        }
 
        Integer order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(5, order);
        }
 
        String orderField = entity.getOrderField();
        if (orderField != null) {
            stmt.bindString(6, orderField);
        }
 
        Integer deptNum = entity.getDeptNum();
        if (deptNum != null) {
            stmt.bindLong(7, deptNum);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        String depNo = entity.getDepNo();
        if (depNo != null) {
            stmt.bindString(9, depNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is read from
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RXDepartment readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order; with offset 3, did comes from column 3 and
        // depNo from column 11.
        RXDepartment entity = new RXDepartment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // did
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dnm
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dshortName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // dpid
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // order
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderField
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // deptNum
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // depNo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RXDepartment entity, int offset) {
        // Refills an existing entity in place from the same positions, so any field whose column
        // is NULL is reset to null.
        entity.setDid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDnm(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDshortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDpid(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOrder(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setOrderField(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeptNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDepNo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RXDepartment entity, long rowId) {
        // Because _id is the rowid, the row id from the insert is the key itself; storing it makes
        // hasKey true afterwards.
        entity.setDid(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RXDepartment entity) {
        // A null entity gives a null key here, while hasKey expects a non-null entity.
        if(entity != null) {
            return entity.getDid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RXDepartment entity) {
        return entity.getDid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
