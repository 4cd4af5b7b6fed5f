/*
 * Maps the persisted ComprehensiveDetailObject model onto a database row. The row has seventeen
 * nullable string columns and one list of links to CheckItemListObject rows.
 * ComprehensiveDetailObjectColumnInfo resolves each field's column index once. Every accessor then
 * reads or writes the bound Row through those indexes, after a checkIfValid call on the owning
 * Realm. The static methods cover schema creation, validation of an opened file, and building
 * managed objects from JSON. They also copy or insert unmanaged object graphs, using identity
 * caches, and detach managed objects back into plain instances. Accessors assume
 * realm$injectObjectContext has already filled proxyState and columnInfo from
 * BaseRealm.objectContext.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.ComprehensiveDetailObject;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose realmGet$/realmSet$ overrides send each field to a database row
 * instead of the model's own fields. The static helpers cast both plain `new
 * ComprehensiveDetailObject()` instances and proxies to
 * ComprehensiveDetailObjectRealmProxyInterface, so one accessor call serves both cases. A proxy is
 * only usable once proxyState is bound. Its identity in equals and hashCode is the Realm path,
 * table name and row index, never the field contents.
 */
@SuppressWarnings("all")
public class ComprehensiveDetailObjectRealmProxy extends ComprehensiveDetailObject
    implements RealmObjectProxy, ComprehensiveDetailObjectRealmProxyInterface {

    /**
     * Holds the column index of every persisted field for one table, so accessors reach a cell by
     * number rather than by name. Only the two constructors fill it: one resolves indexes from a
     * live table, the other copies another instance.
     */
    static final class ComprehensiveDetailObjectColumnInfo extends ColumnInfo {
        /**
         * Each index field starts at the Java default of 0 and is set only by the table
         * constructor or by copy. There is one field per entry in FIELD_NAMES, in the same order.
         */
        long PlanIDIndex;
        long OwnerUnitNameIndex;
        long IDIndex;
        long StatusIndex;
        long PlanNameIndex;
        long StatusCodeIndex;
        long PathIDIndex;
        long CategoryNameIndex;
        long CategoryIDIndex;
        long CheckerIDIndex;
        long OwnerUnitIDIndex;
        long PathIndex;
        long CodeIndex;
        long CreatedTimeIndex;
        long MethodIndex;
        long CheckDateIndex;
        long NameIndex;
        long CheckItemListIndex;

        /**
         * Used by validateTable once the table has passed the column-count check. Each
         * addColumnDetails call returns the index of the named column in this table, and that
         * value is stored in the matching field. Adding a persisted field means adding a field
         * above, a call here, a line in copy, an entry in FIELD_NAMES and the schema, and raising
         * the count given to super.
         */
        ComprehensiveDetailObjectColumnInfo(SharedRealm realm, Table table) {
            // 18 matches the number of addColumnDetails calls that follow: seventeen strings plus
            // the link list.
            super(18);
            this.PlanIDIndex = addColumnDetails(table, "PlanID", RealmFieldType.STRING);
            this.OwnerUnitNameIndex = addColumnDetails(table, "OwnerUnitName", RealmFieldType.STRING);
            this.IDIndex = addColumnDetails(table, "ID", RealmFieldType.STRING);
            this.StatusIndex = addColumnDetails(table, "Status", RealmFieldType.STRING);
            this.PlanNameIndex = addColumnDetails(table, "PlanName", RealmFieldType.STRING);
            this.StatusCodeIndex = addColumnDetails(table, "StatusCode", RealmFieldType.STRING);
            this.PathIDIndex = addColumnDetails(table, "PathID", RealmFieldType.STRING);
            this.CategoryNameIndex = addColumnDetails(table, "CategoryName", RealmFieldType.STRING);
            this.CategoryIDIndex = addColumnDetails(table, "CategoryID", RealmFieldType.STRING);
            this.CheckerIDIndex = addColumnDetails(table, "CheckerID", RealmFieldType.STRING);
            this.OwnerUnitIDIndex = addColumnDetails(table, "OwnerUnitID", RealmFieldType.STRING);
            this.PathIndex = addColumnDetails(table, "Path", RealmFieldType.STRING);
            this.CodeIndex = addColumnDetails(table, "Code", RealmFieldType.STRING);
            this.CreatedTimeIndex = addColumnDetails(table, "CreatedTime", RealmFieldType.STRING);
            this.MethodIndex = addColumnDetails(table, "Method", RealmFieldType.STRING);
            this.CheckDateIndex = addColumnDetails(table, "CheckDate", RealmFieldType.STRING);
            this.NameIndex = addColumnDetails(table, "Name", RealmFieldType.STRING);
            // The only LIST column. Its index is used with getLinkList and nativeGetLinkView,
            // never with string reads or writes.
            this.CheckItemListIndex = addColumnDetails(table, "CheckItemList", RealmFieldType.LIST);
        }

        /**
         * Copying constructor: super receives the mutable flag, then copy transfers every index,
         * so the new instance answers the same lookups as src.
         */
        ComprehensiveDetailObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ComprehensiveDetailObjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ComprehensiveDetailObjectColumnInfo src = (ComprehensiveDetailObjectColumnInfo) rawSrc;
            final ComprehensiveDetailObjectColumnInfo dst = (ComprehensiveDetailObjectColumnInfo) rawDst;
            dst.PlanIDIndex = src.PlanIDIndex;
            dst.OwnerUnitNameIndex = src.OwnerUnitNameIndex;
            dst.IDIndex = src.IDIndex;
            dst.StatusIndex = src.StatusIndex;
            dst.PlanNameIndex = src.PlanNameIndex;
            dst.StatusCodeIndex = src.StatusCodeIndex;
            dst.PathIDIndex = src.PathIDIndex;
            dst.CategoryNameIndex = src.CategoryNameIndex;
            dst.CategoryIDIndex = src.CategoryIDIndex;
            dst.CheckerIDIndex = src.CheckerIDIndex;
            dst.OwnerUnitIDIndex = src.OwnerUnitIDIndex;
            dst.PathIndex = src.PathIndex;
            dst.CodeIndex = src.CodeIndex;
            dst.CreatedTimeIndex = src.CreatedTimeIndex;
            dst.MethodIndex = src.MethodIndex;
            dst.CheckDateIndex = src.CheckDateIndex;
            dst.NameIndex = src.NameIndex;
            dst.CheckItemListIndex = src.CheckItemListIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext from the object context. Every accessor reads its
     * index fields, so it must be non-null before any getter or setter runs.
     */
    private ComprehensiveDetailObjectColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and Row and records the construction-time flags. It is null
     * until realm$injectObjectContext runs, and that method uses the null check as its run-once
     * guard.
     */
    private ProxyState<ComprehensiveDetailObject> proxyState;
    /**
     * Lazily built wrapper over the row's link list, kept so that repeated realmGet$CheckItemList
     * calls return the same RealmList object. Nothing resets it, so it stays tied to the row it
     * was first built for.
     */
    private RealmList<CheckItemListObject> CheckItemListRealmList;
    /**
     * Persisted field names in declaration order, matching both the ColumnInfo constructor and
     * createRealmObjectSchema. The static block below fills it once.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("PlanID");
        fieldNames.add("OwnerUnitName");
        fieldNames.add("ID");
        fieldNames.add("Status");
        fieldNames.add("PlanName");
        fieldNames.add("StatusCode");
        fieldNames.add("PathID");
        fieldNames.add("CategoryName");
        fieldNames.add("CategoryID");
        fieldNames.add("CheckerID");
        fieldNames.add("OwnerUnitID");
        fieldNames.add("Path");
        fieldNames.add("Code");
        fieldNames.add("CreatedTime");
        fieldNames.add("Method");
        fieldNames.add("CheckDate");
        fieldNames.add("Name");
        fieldNames.add("CheckItemList");
        // The wrapper makes the list read-only, so the value handed out by getFieldNames cannot be
        // altered; a call to add on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in io.realm can call it directly. The body dereferences
     * proxyState, which only realm$injectObjectContext assigns. That method must therefore already
     * have run for this instance, or this line throws NullPointerException. After
     * setConstructionFinished, setters stop taking their under-construction branch and write
     * straight to the row with a validity check.
     */
    ComprehensiveDetailObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast succeeds only if the context was prepared with this model's column info. Column
        // info of another model throws ClassCastException here.
        this.columnInfo = (ComprehensiveDetailObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ComprehensiveDetailObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Only the setters' under-construction branch reads these two values. acceptDefaultValue
        // decides whether writes made during construction reach the row at all. The exclude list,
        // checked only by realmSet$CheckItemList, suppresses the named fields.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$PlanID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PlanIDIndex);
    }

    /**
     * Two paths, shared by every string setter. While proxyState reports construction in progress,
     * the write counts as a default value. It is dropped entirely if the context refused defaults;
     * otherwise it goes through the row's table with true as the trailing flag and with no
     * validity check. After construction, checkIfValid guards the write and the value goes through
     * Row. Example: realmSet$PlanID(null) on a finished managed object calls setNull, and the next
     * realmGet$PlanID returns null.
     */
    public void realmSet$PlanID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PlanIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PlanIDIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Reached only after construction. If checkIfValid throws here, the cell keeps its
        // previous value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PlanIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PlanIDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$OwnerUnitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.OwnerUnitNameIndex);
    }

    /**
     * Same split as realmSet$PlanID, against OwnerUnitNameIndex. During construction with defaults
     * refused, a value assigned while the object is being built is discarded rather than stored.
     */
    public void realmSet$OwnerUnitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.OwnerUnitNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.OwnerUnitNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OwnerUnitNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.OwnerUnitNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IDIndex);
    }

    /**
     * Writes IDIndex with the same construction/normal split as realmSet$PlanID. Changing ID is a
     * plain string write, not a key change, and the row keeps its index.
     */
    public void realmSet$ID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.IDIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.IDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StatusIndex);
    }

    /**
     * Status setter. With defaults accepted during construction, a null value still writes an
     * explicit null through Table.setNull rather than being skipped.
     */
    public void realmSet$Status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StatusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StatusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$PlanName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PlanNameIndex);
    }

    /**
     * PlanName setter, following realmSet$PlanID. The null branch is required because only
     * non-null values are passed to setString.
     */
    public void realmSet$PlanName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PlanNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PlanNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PlanNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PlanNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$StatusCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StatusCodeIndex);
    }

    /**
     * StatusCode setter. After construction, a call on an object whose Realm is closed or
     * otherwise invalid throws from checkIfValid before the row is touched.
     */
    public void realmSet$StatusCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StatusCodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StatusCodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StatusCodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StatusCodeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$PathID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PathIDIndex);
    }

    /**
     * PathID setter. A value written during construction with defaults accepted skips
     * checkIfValid, because that branch returns before reaching it.
     */
    public void realmSet$PathID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PathIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PathIDIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PathIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PathIDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CategoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CategoryNameIndex);
    }

    /**
     * CategoryName setter. Outside construction it writes through the Row bound in
     * realm$injectObjectContext, so it only ever targets this proxy's own row.
     */
    public void realmSet$CategoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CategoryNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CategoryNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CategoryNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CategoryNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CategoryID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CategoryIDIndex);
    }

    /**
     * CategoryID setter. An empty string is stored as given; only Java null takes the setNull
     * branch.
     */
    public void realmSet$CategoryID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CategoryIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CategoryIDIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CategoryIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CategoryIDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CheckerID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CheckerIDIndex);
    }

    /**
     * CheckerID setter. createOrUpdateUsingJsonObject calls it only when the JSON has a CheckerID
     * key, and passes null for an explicit JSON null.
     */
    public void realmSet$CheckerID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CheckerIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CheckerIDIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CheckerIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CheckerIDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$OwnerUnitID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.OwnerUnitIDIndex);
    }

    /**
     * OwnerUnitID setter. copy uses it to transfer the source value, and a null there becomes an
     * explicit setNull rather than leaving the new row's initial value.
     */
    public void realmSet$OwnerUnitID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.OwnerUnitIDIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.OwnerUnitIDIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OwnerUnitIDIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.OwnerUnitIDIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PathIndex);
    }

    /**
     * Path setter. Path and PathID are separate columns with separate indexes, so writing one
     * never changes the other.
     */
    public void realmSet$Path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PathIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PathIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PathIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CodeIndex);
    }

    /**
     * Code setter. Like the other setters it does not open a write transaction itself; it only
     * checks validity and writes the cell.
     */
    public void realmSet$Code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CodeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CreatedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CreatedTimeIndex);
    }

    /**
     * CreatedTime is stored as text: the schema declares it STRING, so any date formatting or
     * parsing happens outside this class, and the value is written exactly as given.
     */
    public void realmSet$CreatedTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CreatedTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CreatedTimeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreatedTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CreatedTimeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MethodIndex);
    }

    /**
     * Method setter. toString later prints whatever is stored here, or the word null when the cell
     * is null.
     */
    public void realmSet$Method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.MethodIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.MethodIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.MethodIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.MethodIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$CheckDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CheckDateIndex);
    }

    /**
     * CheckDate, like CreatedTime, is a STRING column, so its value is stored verbatim with no
     * date conversion.
     */
    public void realmSet$CheckDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CheckDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CheckDateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CheckDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CheckDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    /**
     * Name setter for the last string column. Name is the seventeenth addColumnDetails entry and
     * the seventeenth string in FIELD_NAMES.
     */
    public void realmSet$Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.NameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.NameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.NameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
        }
    }

    /**
     * Returns a live RealmList view over the row's link list, not a snapshot, so adds and removes
     * through it change the stored links. checkIfValid runs even when the cached list is returned.
     */
    public RealmList<CheckItemListObject> realmGet$CheckItemList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (CheckItemListRealmList != null) {
            return CheckItemListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.CheckItemListIndex);
            // The list is bound to CheckItemListObject, the row's LinkView and this proxy's Realm,
            // so the elements it yields belong to that same Realm.
            CheckItemListRealmList = new RealmList<CheckItemListObject>(CheckItemListObject.class, linkView, proxyState.getRealm$realm());
            return CheckItemListRealmList;
        }
    }

    /**
     * Replaces every link with the elements of value. null leaves the list empty, because a list
     * column has no separate null state here. During construction the call is ignored when
     * defaults are refused, or when the context excluded CheckItemList.
     * createOrUpdateUsingJsonObject excludes it whenever the JSON carries that key.
     */
    public void realmSet$CheckItemList(RealmList<CheckItemListObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("CheckItemList")) {
                return;
            }
            // An unmanaged list is rebuilt before linking. Unmanaged, non-null items are first
            // copied in with copyToRealm, while managed items and null entries are carried over as
            // they are. Example: [managedA, newB] becomes [managedA, managed copy of newB].
            if (value != null && !value.isManaged()) {
                // This branch assumes the proxy's Realm is a Realm; any other BaseRealm type
                // throws ClassCastException here.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckItemListObject> original = value;
                value = new RealmList<CheckItemListObject>();
                for (CheckItemListObject item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here. clear runs before any new element is checked, so if an element is
        // rejected partway, the old links are already gone and only the links added before it
        // remain.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.CheckItemListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be a valid managed object of this very Realm instance. The comparison
        // is by reference, so an object from a different Realm instance is rejected even if it is
        // otherwise valid. Only the element's row index is stored in the link list.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() !=  proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the existing entry untouched if the schema already has this class, even if its
     * fields differ. Otherwise it adds the seventeen string fields, all with the three boolean
     * flags false. The linked class is then created first if absent, because the LIST field needs
     * the target's schema object.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("ComprehensiveDetailObject")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("ComprehensiveDetailObject");
            realmObjectSchema.add("PlanID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("OwnerUnitName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Status", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("PlanName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("StatusCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("PathID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CategoryName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CategoryID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CheckerID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("OwnerUnitID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Path", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Code", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CreatedTime", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Method", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CheckDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Name", RealmFieldType.STRING, false, false, false);
            // The target class must exist before realmSchema.get can supply it to the list field.
            // Creating it here also covers the case where this class is registered before
            // CheckItemListObject.
            if (!realmSchema.contains("CheckItemListObject")) {
                CheckItemListObjectRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("CheckItemList", RealmFieldType.LIST, realmSchema.get("CheckItemListObject"));
            return realmObjectSchema;
        }
        return realmSchema.get("ComprehensiveDetailObject");
    }

    /**
     * Checks an opened file's table against this model and returns the column indexes that
     * accessors will use. Each mismatch throws RealmMigrationNeededException carrying the file
     * path. Checks run in a fixed order: the table exists, the column count, no primary key, each
     * field's presence, type and nullability, and finally the list's target table.
     */
    public static ComprehensiveDetailObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ComprehensiveDetailObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ComprehensiveDetailObject' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ComprehensiveDetailObject");
        final long columnCount = table.getColumnCount();
        // Exactly 18 passes silently and fewer always fails. More fails unless allowExtraColumns
        // is true, in which case it is only logged at debug level. Example: 20 columns with
        // allowExtraColumns true logs "expected 18 but was 20" and validation continues.
        if (columnCount != 18) {
            if (columnCount < 18) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 18 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 18 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 18 but was " + columnCount);
            }
        }
        // Maps each column name actually present, extras included, to its type, so the per-field
        // checks below can test presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks so that the nullability tests can use its indexes. It
        // is returned only if every check below passes.
        final ComprehensiveDetailObjectColumnInfo columnInfo = new ComprehensiveDetailObjectColumnInfo(sharedRealm, table);

        // This model declares no primary key, so a table that has one is treated as needing
        // migration, and the message names the key column.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each string field gets three checks: the column is present, typed STRING, and nullable.
        // A missing column, a wrong type or a non-nullable column stops validation with a message
        // naming that field. Only the first failing field is reported.
        if (!columnTypes.containsKey("PlanID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlanID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PlanID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PlanID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PlanIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlanID' is required. Either set @Required to field 'PlanID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("OwnerUnitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'OwnerUnitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("OwnerUnitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'OwnerUnitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.OwnerUnitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'OwnerUnitName' is required. Either set @Required to field 'OwnerUnitName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("ID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.IDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ID' is required. Either set @Required to field 'ID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Status' is required. Either set @Required to field 'Status' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("PlanName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlanName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PlanName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PlanName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PlanNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlanName' is required. Either set @Required to field 'PlanName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("StatusCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StatusCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StatusCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StatusCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StatusCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StatusCode' is required. Either set @Required to field 'StatusCode' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("PathID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PathID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PathID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PathID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PathIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PathID' is required. Either set @Required to field 'PathID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("CategoryName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CategoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CategoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CategoryName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CategoryNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CategoryName' is required. Either set @Required to field 'CategoryName' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("CategoryID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CategoryID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CategoryID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CategoryID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CategoryIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CategoryID' is required. Either set @Required to field 'CategoryID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("CheckerID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CheckerID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CheckerID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CheckerID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CheckerIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CheckerID' is required. Either set @Required to field 'CheckerID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("OwnerUnitID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'OwnerUnitID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("OwnerUnitID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'OwnerUnitID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.OwnerUnitIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'OwnerUnitID' is required. Either set @Required to field 'OwnerUnitID' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Path")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Path") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Path' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Path' is required. Either set @Required to field 'Path' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Code' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Code' is required. Either set @Required to field 'Code' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("CreatedTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CreatedTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CreatedTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CreatedTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CreatedTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CreatedTime' is required. Either set @Required to field 'CreatedTime' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Method")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Method' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Method") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Method' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.MethodIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Method' is required. Either set @Required to field 'Method' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("CheckDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CheckDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CheckDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CheckDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CheckDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CheckDate' is required. Either set @Required to field 'CheckDate' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.NameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Name' is required. Either set @Required to field 'Name' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list field is checked differently: presence and LIST type first, then the
        // CheckItemListObject table must exist.
        if (!columnTypes.containsKey("CheckItemList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CheckItemList'");
        }
        if (columnTypes.get("CheckItemList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'CheckItemListObject' for field 'CheckItemList'");
        }
        if (!sharedRealm.hasTable("class_CheckItemListObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_CheckItemListObject' for field 'CheckItemList'");
        }
        Table table_6 = sharedRealm.getTable("class_CheckItemListObject");
        // hasSameSchema compares the link column's actual target table with the
        // CheckItemListObject table. The message quotes the link target's name first and the
        // CheckItemListObject table name second.
        if (!table.getLinkTarget(columnInfo.CheckItemListIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'CheckItemList': '" + table.getLinkTarget(columnInfo.CheckItemListIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }

        // Reaching here means every field matched, and the returned indexes reflect this file's
        // actual columns.
        return columnInfo;
    }

    /**
     * The class name with the class_ prefix, the same table name that validateTable looks up.
     */
    public static String getTableName() {
        return "class_ComprehensiveDetailObject";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ComprehensiveDetailObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON supplies CheckItemList, that field is excluded from construction-time
        // defaults, so any list set while the object is built is not written just before being
        // replaced. realmSet$CheckItemList reads this exclusion in its under-construction branch.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("CheckItemList")) {
            excludeFields.add("CheckItemList");
        }
        // The true argument lets construction-time default values through, unlike copy, which
        // passes false. The returned object is already managed, so the setters below write
        // straight to its row.
        ComprehensiveDetailObject obj = realm.createObjectInternal(ComprehensiveDetailObject.class, true, excludeFields);

        // has tells an absent key from an explicit null: an absent key leaves the column as
        // created, while null calls the setter with null.
        if (json.has("PlanID")) {
            if (json.isNull("PlanID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanID((String) json.getString("PlanID"));
            }
        }
        if (json.has("OwnerUnitName")) {
            if (json.isNull("OwnerUnitName")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitName(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitName((String) json.getString("OwnerUnitName"));
            }
        }
        if (json.has("ID")) {
            if (json.isNull("ID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$ID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$ID((String) json.getString("ID"));
            }
        }
        if (json.has("Status")) {
            if (json.isNull("Status")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Status(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Status((String) json.getString("Status"));
            }
        }
        if (json.has("PlanName")) {
            if (json.isNull("PlanName")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanName(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanName((String) json.getString("PlanName"));
            }
        }
        if (json.has("StatusCode")) {
            if (json.isNull("StatusCode")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$StatusCode(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$StatusCode((String) json.getString("StatusCode"));
            }
        }
        if (json.has("PathID")) {
            if (json.isNull("PathID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PathID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PathID((String) json.getString("PathID"));
            }
        }
        if (json.has("CategoryName")) {
            if (json.isNull("CategoryName")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryName(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryName((String) json.getString("CategoryName"));
            }
        }
        if (json.has("CategoryID")) {
            if (json.isNull("CategoryID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryID((String) json.getString("CategoryID"));
            }
        }
        if (json.has("CheckerID")) {
            if (json.isNull("CheckerID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckerID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckerID((String) json.getString("CheckerID"));
            }
        }
        if (json.has("OwnerUnitID")) {
            if (json.isNull("OwnerUnitID")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitID(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitID((String) json.getString("OwnerUnitID"));
            }
        }
        if (json.has("Path")) {
            if (json.isNull("Path")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Path(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Path((String) json.getString("Path"));
            }
        }
        if (json.has("Code")) {
            if (json.isNull("Code")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Code(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Code((String) json.getString("Code"));
            }
        }
        if (json.has("CreatedTime")) {
            if (json.isNull("CreatedTime")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CreatedTime(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CreatedTime((String) json.getString("CreatedTime"));
            }
        }
        if (json.has("Method")) {
            if (json.isNull("Method")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Method(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Method((String) json.getString("Method"));
            }
        }
        if (json.has("CheckDate")) {
            if (json.isNull("CheckDate")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckDate(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckDate((String) json.getString("CheckDate"));
            }
        }
        if (json.has("Name")) {
            if (json.isNull("Name")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Name(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Name((String) json.getString("Name"));
            }
        }
        // JSON null clears the links. Otherwise the existing links are cleared, and each array
        // element is built as its own CheckItemListObject and appended in array order. An element
        // that is not a JSON object makes getJSONObject throw JSONException.
        if (json.has("CheckItemList")) {
            if (json.isNull("CheckItemList")) {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckItemList(null);
            } else {
                ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmGet$CheckItemList().clear();
                // getJSONArray throws JSONException when the value under CheckItemList is not an
                // array.
                JSONArray array = json.getJSONArray("CheckItemList");
                for (int i = 0; i < array.length(); i++) {
                    CheckItemListObject item = CheckItemListObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmGet$CheckItemList().add(item);
                }
            }
        }
        // If a JSONException is thrown partway, this method does not remove the row created above;
        // it keeps the fields set before the failure.
        return obj;
    }

    /**
     * Reads one JSON object into a plain, unmanaged instance and only copies it into the Realm at
     * the end, so the setters here act on the model's own fields, not on a row. Unknown keys are
     * skipped together with their values. A repeated key overwrites the earlier value, because the
     * last setter call wins.
     */
    public static ComprehensiveDetailObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain instance with no Realm context, so none of the proxy setters' construction-time
        // rules apply while it is filled.
        ComprehensiveDetailObject obj = new ComprehensiveDetailObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // nextString also accepts a number token and returns its text, so a PlanID of 42 in
            // the stream is stored as the string "42".
            if (name.equals("PlanID")) {
                // peek must come before the read: a JSON null has to be consumed with skipValue,
                // since nextString throws on a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanID((String) reader.nextString());
                }
            } else if (name.equals("OwnerUnitName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitName(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitName((String) reader.nextString());
                }
            } else if (name.equals("ID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$ID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$ID((String) reader.nextString());
                }
            } else if (name.equals("Status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Status(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Status((String) reader.nextString());
                }
            } else if (name.equals("PlanName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanName(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PlanName((String) reader.nextString());
                }
            } else if (name.equals("StatusCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$StatusCode(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$StatusCode((String) reader.nextString());
                }
            } else if (name.equals("PathID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PathID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$PathID((String) reader.nextString());
                }
            } else if (name.equals("CategoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryName(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryName((String) reader.nextString());
                }
            } else if (name.equals("CategoryID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CategoryID((String) reader.nextString());
                }
            } else if (name.equals("CheckerID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckerID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckerID((String) reader.nextString());
                }
            } else if (name.equals("OwnerUnitID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitID(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$OwnerUnitID((String) reader.nextString());
                }
            } else if (name.equals("Path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Path(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Path((String) reader.nextString());
                }
            } else if (name.equals("Code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Code(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Code((String) reader.nextString());
                }
            } else if (name.equals("CreatedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CreatedTime(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CreatedTime((String) reader.nextString());
                }
            } else if (name.equals("Method")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Method(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Method((String) reader.nextString());
                }
            } else if (name.equals("CheckDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckDate(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckDate((String) reader.nextString());
                }
            } else if (name.equals("Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Name(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$Name((String) reader.nextString());
                }
            } else if (name.equals("CheckItemList")) {
                // Installs a fresh unmanaged RealmList before reading the array. Each object
                // returned by CheckItemListObjectRealmProxy.createUsingJsonStream is then appended
                // in stream order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckItemList(null);
                } else {
                    ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmSet$CheckItemList(new RealmList<CheckItemListObject>());
                    // beginArray and endArray bracket the elements. A value here that is not an
                    // array makes beginArray throw.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CheckItemListObject item = CheckItemListObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((ComprehensiveDetailObjectRealmProxyInterface) obj).realmGet$CheckItemList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping the value keeps the reader aligned. Without it, the next nextName call
                // would land on a value token and throw.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array can continue with the
        // next element.
        reader.endObject();
        // Only now does the object enter the Realm. Later edits must go through the returned
        // managed object, not through obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Puts a model into this Realm. An object owned by a Realm on another thread is refused. One
     * owned by a Realm with the same file path is returned as is. Anything else is looked up in
     * cache before a fresh copy is made. Example: an unmanaged instance not yet in cache goes to
     * copy and comes back as a new managed object.
     */
    public static ComprehensiveDetailObject copyOrUpdate(Realm realm, ComprehensiveDetailObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs before the path check, so a managed object from another thread is
        // refused even when it lives in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // Already managed in this file: no copy is made, and update has no effect.
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies for the whole operation, so an object
        // reached twice in one graph yields a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ComprehensiveDetailObject) cachedRealmObject;
        } else {
            ComprehensiveDetailObject realmObject = null;
            realmObject = copy(realm, object, update, cache);
            return realmObject;
        }
    }

    /**
     * Creates a new managed row without construction-time defaults, copies every string field,
     * then copies the list element by element.
     */
    public static ComprehensiveDetailObject copy(Realm realm, ComprehensiveDetailObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ComprehensiveDetailObject) cachedRealmObject;
        } else {
            // default values are not applied to the new object
            ComprehensiveDetailObject realmObject = realm.createObjectInternal(ComprehensiveDetailObject.class, false, Collections.<String>emptyList());
            // The cache entry is written before any field or list is copied, so a later lookup of
            // newObject within the same operation finds this copy instead of starting another.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$PlanID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$PlanID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$OwnerUnitName(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$OwnerUnitName());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$ID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$ID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$Status(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$Status());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$PlanName(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$PlanName());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$StatusCode(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$StatusCode());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$PathID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$PathID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$CategoryName(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CategoryName());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$CategoryID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CategoryID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$CheckerID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CheckerID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$OwnerUnitID(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$OwnerUnitID());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$Path(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$Path());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$Code(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$Code());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$CreatedTime(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CreatedTime());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$Method(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$Method());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$CheckDate(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CheckDate());
            ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmSet$Name(((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$Name());

            // A null list on the source leaves the new row's list empty. Elements already in cache
            // are linked to their existing copy. Others go through
            // CheckItemListObjectRealmProxy.copyOrUpdate with the same update flag and cache.
            RealmList<CheckItemListObject> CheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) newObject).realmGet$CheckItemList();
            if (CheckItemListList != null) {
                RealmList<CheckItemListObject> CheckItemListRealmList = ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CheckItemList();
                for (int i = 0; i < CheckItemListList.size(); i++) {
                    CheckItemListObject item = CheckItemListList.get(i);
                    CheckItemListObject cacheCheckItemListObject = (CheckItemListObject) cache.get(item);
                    if (cacheCheckItemListObject != null) {
                        CheckItemListRealmList.add(cacheCheckItemListObject);
                    } else {
                        CheckItemListRealmList.add(CheckItemListObjectRealmProxy.copyOrUpdate(realm, CheckItemListList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes an object's fields straight into a new row through native table calls, without
     * building a managed proxy, and returns the row index. A managed object from the same file is
     * not inserted again; its existing row index is returned. Null strings are simply not written,
     * so those cells keep the new row's initial value.
     */
    public static long insert(Realm realm, ComprehensiveDetailObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ComprehensiveDetailObject.class);
        long tableNativePtr = table.getNativePtr();
        ComprehensiveDetailObjectColumnInfo columnInfo = (ComprehensiveDetailObjectColumnInfo) realm.schema.getColumnInfo(ComprehensiveDetailObject.class);
        // Appends one empty row. Recording its index in cache immediately lets any later reference
        // to this object in the same batch link to this row instead of inserting it again.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$PlanID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanID();
        if (realmGet$PlanID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
        }
        String realmGet$OwnerUnitName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
        if (realmGet$OwnerUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
        }
        String realmGet$ID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        }
        String realmGet$Status = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        }
        String realmGet$PlanName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanName();
        if (realmGet$PlanName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
        }
        String realmGet$StatusCode = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$StatusCode();
        if (realmGet$StatusCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
        }
        String realmGet$PathID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PathID();
        if (realmGet$PathID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
        }
        String realmGet$CategoryName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryName();
        if (realmGet$CategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
        }
        String realmGet$CategoryID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryID();
        if (realmGet$CategoryID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
        }
        String realmGet$CheckerID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckerID();
        if (realmGet$CheckerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
        }
        String realmGet$OwnerUnitID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
        if (realmGet$OwnerUnitID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
        }
        String realmGet$Path = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Path();
        if (realmGet$Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
        }
        String realmGet$Code = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
        }
        String realmGet$CreatedTime = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        }
        String realmGet$Method = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Method();
        if (realmGet$Method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
        }
        String realmGet$CheckDate = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckDate();
        if (realmGet$CheckDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
        }
        String realmGet$Name = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        }

        // Each list element is linked by row index. A cached index is reused; otherwise the
        // element is first inserted through CheckItemListObjectRealmProxy.insert and the returned
        // index is linked. Example: for [x, y] where x already has an index in cache, x's index is
        // reused and y gets a fresh one.
        RealmList<CheckItemListObject> CheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) object).realmGet$CheckItemList();
        if (CheckItemListList != null) {
            // The link view is fetched only for a non-null source list, and nothing is cleared
            // here, unlike insertOrUpdate.
            long CheckItemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
            for (CheckItemListObject CheckItemListItem : CheckItemListList) {
                Long cacheItemIndexCheckItemList = cache.get(CheckItemListItem);
                if (cacheItemIndexCheckItemList == null) {
                    cacheItemIndexCheckItemList = CheckItemListObjectRealmProxy.insert(realm, CheckItemListItem, cache);
                }
                LinkView.nativeAdd(CheckItemListNativeLinkViewPtr, cacheItemIndexCheckItemList);
            }
        }
        // The index of the row just added, which the caller can use for linking.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table pointer and column info are fetched once for the whole
     * iterator. An object already in cache is skipped entirely, so a duplicate in the iterator
     * produces one row. A managed object of this file is recorded by its existing index and gets
     * no new row. Each element must be a ComprehensiveDetailObject, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ComprehensiveDetailObject.class);
        long tableNativePtr = table.getNativePtr();
        ComprehensiveDetailObjectColumnInfo columnInfo = (ComprehensiveDetailObjectColumnInfo) realm.schema.getColumnInfo(ComprehensiveDetailObject.class);
        ComprehensiveDetailObject object = null;
        while (objects.hasNext()) {
            object = (ComprehensiveDetailObject) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here the steps match the single-object insert, row for row.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$PlanID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanID();
                if (realmGet$PlanID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
                }
                String realmGet$OwnerUnitName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
                if (realmGet$OwnerUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
                }
                String realmGet$ID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                }
                String realmGet$Status = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                }
                String realmGet$PlanName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanName();
                if (realmGet$PlanName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
                }
                String realmGet$StatusCode = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$StatusCode();
                if (realmGet$StatusCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
                }
                String realmGet$PathID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PathID();
                if (realmGet$PathID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
                }
                String realmGet$CategoryName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryName();
                if (realmGet$CategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
                }
                String realmGet$CategoryID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryID();
                if (realmGet$CategoryID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
                }
                String realmGet$CheckerID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckerID();
                if (realmGet$CheckerID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
                }
                String realmGet$OwnerUnitID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
                if (realmGet$OwnerUnitID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
                }
                String realmGet$Path = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Path();
                if (realmGet$Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
                }
                String realmGet$Code = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Code();
                if (realmGet$Code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
                }
                String realmGet$CreatedTime = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                }
                String realmGet$Method = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Method();
                if (realmGet$Method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
                }
                String realmGet$CheckDate = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckDate();
                if (realmGet$CheckDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
                }
                String realmGet$Name = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                }

                RealmList<CheckItemListObject> CheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) object).realmGet$CheckItemList();
                if (CheckItemListList != null) {
                    long CheckItemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
                    for (CheckItemListObject CheckItemListItem : CheckItemListList) {
                        Long cacheItemIndexCheckItemList = cache.get(CheckItemListItem);
                        if (cacheItemIndexCheckItemList == null) {
                            cacheItemIndexCheckItemList = CheckItemListObjectRealmProxy.insert(realm, CheckItemListItem, cache);
                        }
                        LinkView.nativeAdd(CheckItemListNativeLinkViewPtr, cacheItemIndexCheckItemList);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but nulls are written explicitly with nativeSetNull and the link list is
     * cleared before relinking, so the new row mirrors the source exactly. An empty row is still
     * appended for each object not already managed in this file. No existing row is searched for,
     * since the table has no primary key to match on.
     */
    public static long insertOrUpdate(Realm realm, ComprehensiveDetailObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ComprehensiveDetailObject.class);
        long tableNativePtr = table.getNativePtr();
        ComprehensiveDetailObjectColumnInfo columnInfo = (ComprehensiveDetailObjectColumnInfo) realm.schema.getColumnInfo(ComprehensiveDetailObject.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$PlanID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanID();
        if (realmGet$PlanID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
        } else {
            // An explicit null write, where insert would leave the cell untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, false);
        }
        String realmGet$OwnerUnitName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
        if (realmGet$OwnerUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, false);
        }
        String realmGet$ID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
        }
        String realmGet$Status = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
        }
        String realmGet$PlanName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanName();
        if (realmGet$PlanName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, false);
        }
        String realmGet$StatusCode = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$StatusCode();
        if (realmGet$StatusCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, false);
        }
        String realmGet$PathID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PathID();
        if (realmGet$PathID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PathIDIndex, rowIndex, false);
        }
        String realmGet$CategoryName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryName();
        if (realmGet$CategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, false);
        }
        String realmGet$CategoryID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryID();
        if (realmGet$CategoryID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, false);
        }
        String realmGet$CheckerID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckerID();
        if (realmGet$CheckerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, false);
        }
        String realmGet$OwnerUnitID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
        if (realmGet$OwnerUnitID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, false);
        }
        String realmGet$Path = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Path();
        if (realmGet$Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PathIndex, rowIndex, false);
        }
        String realmGet$Code = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CodeIndex, rowIndex, false);
        }
        String realmGet$CreatedTime = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
        }
        String realmGet$Method = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Method();
        if (realmGet$Method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.MethodIndex, rowIndex, false);
        }
        String realmGet$CheckDate = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckDate();
        if (realmGet$CheckDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, false);
        }
        String realmGet$Name = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
        }

        // The link view is fetched and cleared unconditionally. A null source list therefore
        // leaves the row with no links, and a non-null one is rebuilt from scratch in source
        // order.
        long CheckItemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
        LinkView.nativeClear(CheckItemListNativeLinkViewPtr);
        RealmList<CheckItemListObject> CheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) object).realmGet$CheckItemList();
        if (CheckItemListList != null) {
            for (CheckItemListObject CheckItemListItem : CheckItemListList) {
                Long cacheItemIndexCheckItemList = cache.get(CheckItemListItem);
                if (cacheItemIndexCheckItemList == null) {
                    // Nested elements without a cached index also go through insertOrUpdate, so
                    // their nulls and lists are written the same way as this object's.
                    cacheItemIndexCheckItemList = CheckItemListObjectRealmProxy.insertOrUpdate(realm, CheckItemListItem, cache);
                }
                LinkView.nativeAdd(CheckItemListNativeLinkViewPtr, cacheItemIndexCheckItemList);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache rules as the batch insert: repeated
     * objects and objects managed in this file are recorded by index, not written again.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ComprehensiveDetailObject.class);
        long tableNativePtr = table.getNativePtr();
        ComprehensiveDetailObjectColumnInfo columnInfo = (ComprehensiveDetailObjectColumnInfo) realm.schema.getColumnInfo(ComprehensiveDetailObject.class);
        ComprehensiveDetailObject object = null;
        while (objects.hasNext()) {
            object = (ComprehensiveDetailObject) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$PlanID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanID();
                if (realmGet$PlanID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, false);
                }
                String realmGet$OwnerUnitName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
                if (realmGet$OwnerUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, false);
                }
                String realmGet$ID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
                }
                String realmGet$Status = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
                }
                String realmGet$PlanName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PlanName();
                if (realmGet$PlanName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, false);
                }
                String realmGet$StatusCode = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$StatusCode();
                if (realmGet$StatusCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, false);
                }
                String realmGet$PathID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$PathID();
                if (realmGet$PathID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PathIDIndex, rowIndex, false);
                }
                String realmGet$CategoryName = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryName();
                if (realmGet$CategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, false);
                }
                String realmGet$CategoryID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CategoryID();
                if (realmGet$CategoryID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, false);
                }
                String realmGet$CheckerID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckerID();
                if (realmGet$CheckerID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, false);
                }
                String realmGet$OwnerUnitID = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
                if (realmGet$OwnerUnitID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, false);
                }
                String realmGet$Path = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Path();
                if (realmGet$Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PathIndex, rowIndex, false);
                }
                String realmGet$Code = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Code();
                if (realmGet$Code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CodeIndex, rowIndex, false);
                }
                String realmGet$CreatedTime = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
                }
                String realmGet$Method = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Method();
                if (realmGet$Method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.MethodIndex, rowIndex, false);
                }
                String realmGet$CheckDate = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$CheckDate();
                if (realmGet$CheckDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, false);
                }
                String realmGet$Name = ((ComprehensiveDetailObjectRealmProxyInterface)object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
                }

                // Cleared before relinking, just as in the single-object form, so each object's
                // row holds exactly its own list elements.
                long CheckItemListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
                LinkView.nativeClear(CheckItemListNativeLinkViewPtr);
                RealmList<CheckItemListObject> CheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) object).realmGet$CheckItemList();
                if (CheckItemListList != null) {
                    for (CheckItemListObject CheckItemListItem : CheckItemListList) {
                        Long cacheItemIndexCheckItemList = cache.get(CheckItemListItem);
                        if (cacheItemIndexCheckItemList == null) {
                            cacheItemIndexCheckItemList = CheckItemListObjectRealmProxy.insertOrUpdate(realm, CheckItemListItem, cache);
                        }
                        LinkView.nativeAdd(CheckItemListNativeLinkViewPtr, cacheItemIndexCheckItemList);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following CheckItemList down to maxDepth.
     * Returns null past maxDepth or for a null input. cache maps each managed object to its copy
     * and the shallowest depth at which it was copied. Example: with currentDepth 0 and maxDepth
     * 0, the strings are copied and the list is set to null; with maxDepth 1, each item is also
     * detached at depth 1.
     */
    public static ComprehensiveDetailObject createDetachedCopy(ComprehensiveDetailObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ComprehensiveDetailObject unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ComprehensiveDetailObject)cachedObject.object;
            }
            unmanagedObject = (ComprehensiveDetailObject)cachedObject.object;
            // Lowering minDepth before refilling records that this copy now reflects the shallower
            // visit, so later deeper visits reuse it.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ComprehensiveDetailObject();
            // Registered before the fields are copied, so a path that leads back to this object
            // through the list ends at the cached instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$PlanID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$PlanID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$OwnerUnitName(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$OwnerUnitName());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$ID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$ID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$Status(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$Status());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$PlanName(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$PlanName());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$StatusCode(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$StatusCode());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$PathID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$PathID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CategoryName(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CategoryName());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CategoryID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CategoryID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CheckerID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CheckerID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$OwnerUnitID(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$OwnerUnitID());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$Path(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$Path());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$Code(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$Code());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CreatedTime(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CreatedTime());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$Method(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$Method());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CheckDate(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CheckDate());
        ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$Name(((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$Name());

        // Deep copy of CheckItemList
        if (currentDepth == maxDepth) {
            ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CheckItemList(null);
        } else {
            // Below maxDepth the copy gets its own new RealmList, attached before it is filled.
            // Each element is detached at currentDepth + 1 with the same cache.
            RealmList<CheckItemListObject> managedCheckItemListList = ((ComprehensiveDetailObjectRealmProxyInterface) realmObject).realmGet$CheckItemList();
            RealmList<CheckItemListObject> unmanagedCheckItemListList = new RealmList<CheckItemListObject>();
            ((ComprehensiveDetailObjectRealmProxyInterface) unmanagedObject).realmSet$CheckItemList(unmanagedCheckItemListList);
            int nextDepth = currentDepth + 1;
            // The size is read once before the loop, and the elements are fetched by index from
            // the managed list.
            int size = managedCheckItemListList.size();
            for (int i = 0; i < size; i++) {
                CheckItemListObject item = CheckItemListObjectRealmProxy.createDetachedCopy(managedCheckItemListList.get(i), nextDepth, maxDepth, cache);
                unmanagedCheckItemListList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ComprehensiveDetailObject = proxy[");
        stringBuilder.append("{PlanID:");
        // A non-null value is read twice, once for the test and once for the append, and each read
        // repeats the validity check.
        stringBuilder.append(realmGet$PlanID() != null ? realmGet$PlanID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OwnerUnitName:");
        stringBuilder.append(realmGet$OwnerUnitName() != null ? realmGet$OwnerUnitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Status:");
        stringBuilder.append(realmGet$Status() != null ? realmGet$Status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PlanName:");
        stringBuilder.append(realmGet$PlanName() != null ? realmGet$PlanName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StatusCode:");
        stringBuilder.append(realmGet$StatusCode() != null ? realmGet$StatusCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PathID:");
        stringBuilder.append(realmGet$PathID() != null ? realmGet$PathID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CategoryName:");
        stringBuilder.append(realmGet$CategoryName() != null ? realmGet$CategoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CategoryID:");
        stringBuilder.append(realmGet$CategoryID() != null ? realmGet$CategoryID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckerID:");
        stringBuilder.append(realmGet$CheckerID() != null ? realmGet$CheckerID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OwnerUnitID:");
        stringBuilder.append(realmGet$OwnerUnitID() != null ? realmGet$OwnerUnitID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Path:");
        stringBuilder.append(realmGet$Path() != null ? realmGet$Path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Code:");
        stringBuilder.append(realmGet$Code() != null ? realmGet$Code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreatedTime:");
        stringBuilder.append(realmGet$CreatedTime() != null ? realmGet$CreatedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Method:");
        stringBuilder.append(realmGet$Method() != null ? realmGet$Method() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckDate:");
        stringBuilder.append(realmGet$CheckDate() != null ? realmGet$CheckDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckItemList:");
        // If the list wrapper did not exist yet, calling realmGet$CheckItemList here creates and
        // caches it.
        stringBuilder.append("RealmList<CheckItemListObject>[").append(realmGet$CheckItemList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR-ing its halves. Example: index 5 contributes
        // 5, and index 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ComprehensiveDetailObjectRealmProxy aComprehensiveDetailObject = (ComprehensiveDetailObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aComprehensiveDetailObject.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // differ.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aComprehensiveDetailObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aComprehensiveDetailObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
