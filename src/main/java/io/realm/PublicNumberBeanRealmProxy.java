/*
 * Binds PublicNumberBean objects to rows of the class_PublicNumberBean table in a Realm file:
 * every realmGet$/realmSet$ accessor reads or writes the row held in proxyState, at a column index
 * taken from PublicNumberBeanColumnInfo. realm$injectObjectContext must set columnInfo and
 * proxyState before any accessor runs. Static helpers define or verify the 30-column schema, build
 * managed objects from a JSONObject or a streaming JsonReader, copy plain beans into the Realm,
 * write rows directly through the native table pointer, and copy managed rows back into plain
 * beans. Equality and hashing follow realm path, table name and row index, not field contents.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.im_db.PublicNumberBean;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the bean whose accessors are redirected to a database row. Its only own state is
 * columnInfo and proxyState; none of the 30 values are held in the proxy itself, so every read and
 * write goes through the row.
 */
@SuppressWarnings("all")
public class PublicNumberBeanRealmProxy extends PublicNumberBean
        implements RealmObjectProxy, PublicNumberBeanRealmProxyInterface {

    /**
     * Column index table for the 30 persisted fields. Each long field holds the position of one
     * column in the current table, looked up by name, so the accessors use whatever position the
     * column has in the file.
     */
    static final class PublicNumberBeanColumnInfo extends ColumnInfo {
        /**
         * Index of the id column; the column is INTEGER but the accessors expose it as a Java int.
         */
        long idIndex;
        long createdByIndex;
        long creationDateIndex;
        long updatedByIndex;
        long updationDateIndex;
        /**
         * Index of enabledFlag, one of three INTEGER columns alongside id and useType.
         */
        long enabledFlagIndex;
        long imIdIndex;
        long addressNameIndex;
        long englishNameIndex;
        long startTypeIndex;
        long urlIndex;
        long descriptionIndex;
        long charTypeIndex;
        long plotIndex;
        long communityIndex;
        long pubtimeIndex;
        /**
         * Index of useType, the last of the three INTEGER columns.
         */
        long useTypeIndex;
        long currentPageIndex;
        long totalPagesIndex;
        long pageSizeIndex;
        long countsIndex;
        long administratorNameIndex;
        long administratorIdIndex;
        long typeIndex;
        long listIndex;
        long sImageIndex;
        long communityNameIndex;
        long pinyinIndex;
        long firstpinyinIndex;
        /**
         * Index of isFollow, the only BOOLEAN column.
         */
        long isFollowIndex;

        /**
         * Resolves each of the 30 columns in the given table by name and expected type. The count
         * 30 passed to super is the same one that validateTable and FIELD_NAMES use, so adding or
         * removing a field means changing all of them together, along with the index fields and
         * copy.
         */
        PublicNumberBeanColumnInfo(SharedRealm realm, Table table) {
            super(30);
            // The name here must match the stored column name exactly, and the type the one that
            // validateTable checks; id is INTEGER.
            this.idIndex = addColumnDetails(table, "id", RealmFieldType.INTEGER);
            this.createdByIndex = addColumnDetails(table, "createdBy", RealmFieldType.STRING);
            this.creationDateIndex = addColumnDetails(table, "creationDate", RealmFieldType.STRING);
            this.updatedByIndex = addColumnDetails(table, "updatedBy", RealmFieldType.STRING);
            this.updationDateIndex = addColumnDetails(table, "updationDate", RealmFieldType.STRING);
            this.enabledFlagIndex = addColumnDetails(table, "enabledFlag", RealmFieldType.INTEGER);
            this.imIdIndex = addColumnDetails(table, "imId", RealmFieldType.STRING);
            this.addressNameIndex = addColumnDetails(table, "addressName", RealmFieldType.STRING);
            this.englishNameIndex = addColumnDetails(table, "englishName", RealmFieldType.STRING);
            this.startTypeIndex = addColumnDetails(table, "startType", RealmFieldType.STRING);
            this.urlIndex = addColumnDetails(table, "url", RealmFieldType.STRING);
            this.descriptionIndex = addColumnDetails(table, "description", RealmFieldType.STRING);
            this.charTypeIndex = addColumnDetails(table, "charType", RealmFieldType.STRING);
            this.plotIndex = addColumnDetails(table, "plot", RealmFieldType.STRING);
            this.communityIndex = addColumnDetails(table, "community", RealmFieldType.STRING);
            this.pubtimeIndex = addColumnDetails(table, "pubtime", RealmFieldType.STRING);
            this.useTypeIndex = addColumnDetails(table, "useType", RealmFieldType.INTEGER);
            this.currentPageIndex = addColumnDetails(table, "currentPage", RealmFieldType.STRING);
            this.totalPagesIndex = addColumnDetails(table, "totalPages", RealmFieldType.STRING);
            this.pageSizeIndex = addColumnDetails(table, "pageSize", RealmFieldType.STRING);
            this.countsIndex = addColumnDetails(table, "counts", RealmFieldType.STRING);
            this.administratorNameIndex = addColumnDetails(table, "administratorName", RealmFieldType.STRING);
            this.administratorIdIndex = addColumnDetails(table, "administratorId", RealmFieldType.STRING);
            this.typeIndex = addColumnDetails(table, "type", RealmFieldType.STRING);
            this.listIndex = addColumnDetails(table, "list", RealmFieldType.STRING);
            this.sImageIndex = addColumnDetails(table, "sImage", RealmFieldType.STRING);
            this.communityNameIndex = addColumnDetails(table, "communityName", RealmFieldType.STRING);
            this.pinyinIndex = addColumnDetails(table, "pinyin", RealmFieldType.STRING);
            this.firstpinyinIndex = addColumnDetails(table, "firstpinyin", RealmFieldType.STRING);
            this.isFollowIndex = addColumnDetails(table, "isFollow", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor used by copy(boolean): super(src, mutable) sets up the base part and
         * copy(src, this) then transfers every index field, so the new instance starts with the
         * same indices as src.
         */
        PublicNumberBeanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance with the same indices; mutable is passed through to the base
         * class unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PublicNumberBeanColumnInfo(this, mutable);
        }

        /**
         * Copies all 30 index fields from src to dst. Both arguments are cast to
         * PublicNumberBeanColumnInfo, so any other ColumnInfo subtype throws ClassCastException. A
         * field added to the class but left out here would keep dst's previous value, which is 0
         * in a fresh copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PublicNumberBeanColumnInfo src = (PublicNumberBeanColumnInfo) rawSrc;
            final PublicNumberBeanColumnInfo dst = (PublicNumberBeanColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.createdByIndex = src.createdByIndex;
            dst.creationDateIndex = src.creationDateIndex;
            dst.updatedByIndex = src.updatedByIndex;
            dst.updationDateIndex = src.updationDateIndex;
            dst.enabledFlagIndex = src.enabledFlagIndex;
            dst.imIdIndex = src.imIdIndex;
            dst.addressNameIndex = src.addressNameIndex;
            dst.englishNameIndex = src.englishNameIndex;
            dst.startTypeIndex = src.startTypeIndex;
            dst.urlIndex = src.urlIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.charTypeIndex = src.charTypeIndex;
            dst.plotIndex = src.plotIndex;
            dst.communityIndex = src.communityIndex;
            dst.pubtimeIndex = src.pubtimeIndex;
            dst.useTypeIndex = src.useTypeIndex;
            dst.currentPageIndex = src.currentPageIndex;
            dst.totalPagesIndex = src.totalPagesIndex;
            dst.pageSizeIndex = src.pageSizeIndex;
            dst.countsIndex = src.countsIndex;
            dst.administratorNameIndex = src.administratorNameIndex;
            dst.administratorIdIndex = src.administratorIdIndex;
            dst.typeIndex = src.typeIndex;
            dst.listIndex = src.listIndex;
            dst.sImageIndex = src.sImageIndex;
            dst.communityNameIndex = src.communityNameIndex;
            dst.pinyinIndex = src.pinyinIndex;
            dst.firstpinyinIndex = src.firstpinyinIndex;
            dst.isFollowIndex = src.isFollowIndex;
        }
    }

    /**
     * Names of the 30 persisted fields, in the same order as the ColumnInfo constructor and the
     * schema definition; handed out by getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once in this static block, then wrapped read-only before it is published.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("createdBy");
        fieldNames.add("creationDate");
        fieldNames.add("updatedBy");
        fieldNames.add("updationDate");
        fieldNames.add("enabledFlag");
        fieldNames.add("imId");
        fieldNames.add("addressName");
        fieldNames.add("englishName");
        fieldNames.add("startType");
        fieldNames.add("url");
        fieldNames.add("description");
        fieldNames.add("charType");
        fieldNames.add("plot");
        fieldNames.add("community");
        fieldNames.add("pubtime");
        fieldNames.add("useType");
        fieldNames.add("currentPage");
        fieldNames.add("totalPages");
        fieldNames.add("pageSize");
        fieldNames.add("counts");
        fieldNames.add("administratorName");
        fieldNames.add("administratorId");
        fieldNames.add("type");
        fieldNames.add("list");
        fieldNames.add("sImage");
        fieldNames.add("communityName");
        fieldNames.add("pinyin");
        fieldNames.add("firstpinyin");
        fieldNames.add("isFollow");
        // Collections.unmodifiableList makes add or remove through the returned list throw
        // UnsupportedOperationException; the backing ArrayList stays a local variable and is never
        // handed out.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's table; set only by realm$injectObjectContext and read by
     * every accessor.
     */
    private PublicNumberBeanColumnInfo columnInfo;
    /**
     * Holds the Realm, the Row, the acceptDefaultValue flag and the excluded fields for this
     * object. It is null until realm$injectObjectContext runs, and every accessor dereferences it,
     * so they throw NullPointerException before that.
     */
    private ProxyState<PublicNumberBean> proxyState;

    /**
     * Package-private constructor; its body only ends the construction phase, after which setters
     * take the validated path instead of the under-construction path.
     */
    PublicNumberBeanRealmProxy() {
        // proxyState has no initializer, so it is non-null here only if realm$injectObjectContext
        // already ran while the superclass constructor executed; otherwise this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the context held by BaseRealm.objectContext. The null
     * check makes later calls keep the first state, so a second call cannot rebind the object to
     * another row.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is only read here, never cleared, so it has to describe this object at the
        // moment of construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with this class's column info; any other
        // ColumnInfo subtype throws ClassCastException.
        this.columnInfo = (PublicNumberBeanColumnInfo) context.getColumnInfo();
        // ProxyState is created pointing back at this proxy, then populated field by field from
        // the same context.
        this.proxyState = new ProxyState<PublicNumberBean>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Drives the under-construction branch of every setter: when false, writes made before
        // setConstructionFinished are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads id from the row. checkIfValid runs first so an invalid Realm is reported before the
     * native read. The column holds a long that is narrowed to int, keeping only the low 32 bits:
     * a stored 4294967297 (2^32 + 1) reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes id. While the proxy is still under construction the value goes to the table only if
     * the context accepted default values, and is dropped otherwise; once construction has
     * finished, the Realm is checked and the row updated. An int widens to long without loss, so
     * any int round-trips through realmGet$id.
     */
    public void realmSet$id(int value) {
        // True until the constructor calls setConstructionFinished, so this branch only handles
        // writes made while the object is being created.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, values assigned during construction are ignored and
            // the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table with the row's index, and
            // checkIfValid is not called.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction every write validates the Realm first; a failed check stops before
        // the row changes.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * Reads createdBy as a String; a null cell comes back as null, which is allowed because the
     * column is created nullable in createRealmObjectSchema and must be nullable to pass
     * validateTable.
     */
    @SuppressWarnings("cast")
    public String realmGet$createdBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdByIndex);
    }

    /**
     * Writes createdBy with the same construction rules as realmSet$id. Because the column is
     * nullable, null is stored with setNull instead of setString, in both the construction branch
     * and the normal branch.
     */
    public void realmSet$createdBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null takes the setNull path, so the string writer is only ever called with a
            // non-null value.
            if (value == null) {
                row.getTable().setNull(columnInfo.createdByIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdByIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split as the construction branch, now through the Row after validation.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdByIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdByIndex, value);
        }
    }

    /**
     * Returns creationDate as stored text; no date parsing happens in this class, so format and
     * time zone are whatever the writer supplied.
     */
    @SuppressWarnings("cast")
    public String realmGet$creationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creationDateIndex);
    }

    /**
     * Writes creationDate as plain text, or null; no format check is made, so any string is stored
     * as given.
     */
    public void realmSet$creationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creationDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creationDateIndex, value);
        }
    }

    /**
     * Returns updatedBy, or null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$updatedBy() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updatedByIndex);
    }

    /**
     * Writes updatedBy. Both JSON readers map an explicit null to realmSet$updatedBy(null), while
     * an absent key never calls this setter and leaves the value as it was.
     */
    public void realmSet$updatedBy(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedByIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.updatedByIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedByIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updatedByIndex, value);
        }
    }

    /**
     * Returns updationDate as stored text, like creationDate; comparing two of these values
     * compares strings, not points in time.
     */
    @SuppressWarnings("cast")
    public String realmGet$updationDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updationDateIndex);
    }

    /**
     * Writes updationDate with the shared null split; null after construction clears the cell
     * through setNull.
     */
    public void realmSet$updationDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.updationDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updationDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updationDateIndex, value);
        }
    }

    /**
     * Reads enabledFlag, an INTEGER column that validateTable requires to be non-nullable,
     * matching the primitive int return; the long is narrowed to int as in realmGet$id.
     */
    @SuppressWarnings("cast")
    public int realmGet$enabledFlag() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.enabledFlagIndex);
    }

    /**
     * Writes enabledFlag. It is a primitive int, so there is no null branch; both JSON readers
     * reject a null for this key with IllegalArgumentException before calling here.
     */
    public void realmSet$enabledFlag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.enabledFlagIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.enabledFlagIndex, value);
    }

    /**
     * Returns imId as a nullable String.
     */
    @SuppressWarnings("cast")
    public String realmGet$imId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imIdIndex);
    }

    /**
     * Writes imId; null clears it. Nothing here enforces uniqueness across rows, since the schema
     * declares no primary key and no index for this column.
     */
    public void realmSet$imId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imIdIndex, value);
        }
    }

    /**
     * Returns addressName, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$addressName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressNameIndex);
    }

    /**
     * Writes addressName with the construction and null rules of realmSet$createdBy.
     */
    public void realmSet$addressName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.addressNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.addressNameIndex, value);
        }
    }

    /**
     * Returns englishName exactly as stored, with no case or language conversion.
     */
    @SuppressWarnings("cast")
    public String realmGet$englishName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.englishNameIndex);
    }

    /**
     * Writes englishName. In the JsonReader path a number token under this key reaches here as its
     * text form, because nextString returns numbers as strings.
     */
    public void realmSet$englishName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.englishNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.englishNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.englishNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.englishNameIndex, value);
        }
    }

    /**
     * Returns startType as text; no numeric parsing is done even if values look numeric.
     */
    @SuppressWarnings("cast")
    public String realmGet$startType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startTypeIndex);
    }

    /**
     * Writes startType. In the JSONObject path getString converts a number, so a JSON 3 under this
     * key is stored as "3".
     */
    public void realmSet$startType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.startTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.startTypeIndex, value);
        }
    }

    /**
     * Returns url exactly as stored; no URL checking happens in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    /**
     * Writes url; empty and malformed strings are stored like any other value, and null clears the
     * cell.
     */
    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
        }
    }

    /**
     * Returns description, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Writes description with the shared null handling: setNull for null, setString otherwise.
     */
    public void realmSet$description(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
        }
    }

    /**
     * Returns charType as a nullable String.
     */
    @SuppressWarnings("cast")
    public String realmGet$charType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.charTypeIndex);
    }

    /**
     * Writes charType. Only the four non-string fields (id, enabledFlag, useType, isFollow) reject
     * null, so null is accepted here.
     */
    public void realmSet$charType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.charTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.charTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.charTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.charTypeIndex, value);
        }
    }

    /**
     * Returns plot as a nullable String.
     */
    @SuppressWarnings("cast")
    public String realmGet$plot() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plotIndex);
    }

    /**
     * Writes plot, through the table during construction or through the row afterwards.
     */
    public void realmSet$plot(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plotIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.plotIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plotIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plotIndex, value);
        }
    }

    /**
     * Returns community; communityName is a separate column, so the two values can differ.
     */
    @SuppressWarnings("cast")
    public String realmGet$community() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.communityIndex);
    }

    /**
     * Writes community only; communityName has its own setter and is left unchanged.
     */
    public void realmSet$community(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.communityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.communityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.communityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.communityIndex, value);
        }
    }

    /**
     * Returns pubtime as text, with no conversion to a time value.
     */
    @SuppressWarnings("cast")
    public String realmGet$pubtime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pubtimeIndex);
    }

    /**
     * Writes pubtime as given; null clears it.
     */
    public void realmSet$pubtime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pubtimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pubtimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pubtimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pubtimeIndex, value);
        }
    }

    /**
     * Reads useType as int from an INTEGER column; validateTable demands that the column be
     * non-nullable, matching the primitive return type.
     */
    @SuppressWarnings("cast")
    public int realmGet$useType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.useTypeIndex);
    }

    /**
     * Writes useType. From JSON, JSONObject.getInt truncates a fractional value, so 3.7 becomes 3,
     * while JsonReader.nextInt throws NumberFormatException for 3.7 instead of truncating.
     */
    public void realmSet$useType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.useTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.useTypeIndex, value);
    }

    /**
     * Returns currentPage, which is stored as STRING rather than as a number.
     */
    @SuppressWarnings("cast")
    public String realmGet$currentPage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentPageIndex);
    }

    /**
     * Writes currentPage as text; code that needs a page number has to parse it and decide what to
     * do with null or non-numeric text.
     */
    public void realmSet$currentPage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.currentPageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.currentPageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentPageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.currentPageIndex, value);
        }
    }

    /**
     * Returns totalPages as text.
     */
    @SuppressWarnings("cast")
    public String realmGet$totalPages() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.totalPagesIndex);
    }

    /**
     * Writes totalPages as text or null; comparing two values compares strings, and
     * String.compareTo puts "10" before "9".
     */
    public void realmSet$totalPages(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.totalPagesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.totalPagesIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.totalPagesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.totalPagesIndex, value);
        }
    }

    /**
     * Returns pageSize as text.
     */
    @SuppressWarnings("cast")
    public String realmGet$pageSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pageSizeIndex);
    }

    /**
     * Writes pageSize as text; a JsonReader number token of 20 reaches here as "20".
     */
    public void realmSet$pageSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pageSizeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pageSizeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pageSizeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pageSizeIndex, value);
        }
    }

    /**
     * Returns counts as text.
     */
    @SuppressWarnings("cast")
    public String realmGet$counts() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countsIndex);
    }

    /**
     * Writes counts; because the column is STRING, arithmetic on the value needs parsing first.
     */
    public void realmSet$counts(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.countsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.countsIndex, value);
        }
    }

    /**
     * Returns administratorName, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$administratorName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.administratorNameIndex);
    }

    /**
     * Writes administratorName; it is not linked to administratorId, so updating one leaves the
     * other as it was.
     */
    public void realmSet$administratorName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.administratorNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.administratorNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.administratorNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.administratorNameIndex, value);
        }
    }

    /**
     * Returns administratorId as a String, not an integer, unlike id itself.
     */
    @SuppressWarnings("cast")
    public String realmGet$administratorId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.administratorIdIndex);
    }

    /**
     * Writes administratorId; null clears it.
     */
    public void realmSet$administratorId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.administratorIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.administratorIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.administratorIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.administratorIdIndex, value);
        }
    }

    /**
     * Returns the STRING column named type.
     */
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Writes type. Both JSON readers match the key "type" exactly and case-sensitively, so "Type"
     * is ignored as an unknown key.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
        }
    }

    /**
     * Returns list as a single String; the column is STRING, not a collection.
     */
    @SuppressWarnings("cast")
    public String realmGet$list() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listIndex);
    }

    /**
     * Writes list as one text value; any structure inside the string is kept as is and not parsed
     * here.
     */
    public void realmSet$list(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.listIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.listIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.listIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.listIndex, value);
        }
    }

    /**
     * Returns sImage, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$sImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sImageIndex);
    }

    /**
     * Writes sImage; the lower-case s is part of the column name, the JSON key and the accessor
     * name alike.
     */
    public void realmSet$sImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sImageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.sImageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sImageIndex, value);
        }
    }

    /**
     * Returns communityName, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$communityName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.communityNameIndex);
    }

    /**
     * Writes communityName, independent of community.
     */
    public void realmSet$communityName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.communityNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.communityNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.communityNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.communityNameIndex, value);
        }
    }

    /**
     * Returns pinyin, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$pinyin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pinyinIndex);
    }

    /**
     * Writes pinyin; firstpinyin is not derived from it here, so each must be set separately.
     */
    public void realmSet$pinyin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pinyinIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pinyinIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pinyinIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pinyinIndex, value);
        }
    }

    /**
     * Returns firstpinyin, or null for an empty cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$firstpinyin() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstpinyinIndex);
    }

    /**
     * Writes firstpinyin as given, with no check against pinyin.
     */
    public void realmSet$firstpinyin(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstpinyinIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.firstpinyinIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstpinyinIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firstpinyinIndex, value);
        }
    }

    /**
     * Reads isFollow from a BOOLEAN column that validateTable requires to be non-nullable, so it
     * maps directly onto a primitive boolean.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isFollow() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFollowIndex);
    }

    /**
     * Writes isFollow; there is no null branch, and both JSON readers reject null for this key
     * before reaching here.
     */
    public void realmSet$isFollow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFollowIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFollowIndex, value);
    }

    /**
     * Adds the PublicNumberBean class with all 30 fields to the schema when it is absent, or
     * returns the existing entry. Only id, enabledFlag, useType and isFollow are marked required;
     * every STRING field is nullable, no field is a primary key and none is indexed. validateTable
     * checks these same choices against an existing file.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing class is returned as found, without comparing its fields to the list below.
        if (!realmSchema.contains("PublicNumberBean")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("PublicNumberBean");
            // flags: primary key, indexed, required
            realmObjectSchema.add("id", RealmFieldType.INTEGER, false, false, true);
            // From here on each STRING field passes false for all three flags, so it is neither
            // key nor indexed and it accepts null.
            realmObjectSchema.add("createdBy", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("creationDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("updatedBy", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("updationDate", RealmFieldType.STRING, false, false, false);
            // enabledFlag, like id, is required because it backs a primitive int.
            realmObjectSchema.add("enabledFlag", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("imId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("addressName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("englishName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("startType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("url", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("description", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("charType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("plot", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("community", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pubtime", RealmFieldType.STRING, false, false, false);
            // useType is the third required INTEGER field.
            realmObjectSchema.add("useType", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("currentPage", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("totalPages", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pageSize", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("counts", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("administratorName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("administratorId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("type", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("list", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("sImage", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("communityName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("pinyin", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("firstpinyin", RealmFieldType.STRING, false, false, false);
            // isFollow is the only BOOLEAN field and is required to match the primitive boolean.
            realmObjectSchema.add("isFollow", RealmFieldType.BOOLEAN, false, false, true);
            return realmObjectSchema;
        }
        return realmSchema.get("PublicNumberBean");
    }

    /**
     * Checks an existing table against the fields of this class and returns freshly resolved
     * column indices when everything matches; any mismatch throws RealmMigrationNeededException
     * carrying the file path. It checks the column count and the absence of a primary key, then
     * for each of the 30 fields its presence, type and nullability, in FIELD_NAMES order.
     * allowExtraColumns only relaxes the count check.
     */
    public static PublicNumberBeanColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A file without this table reaches the final else branch and fails; the table is not
        // created here.
        if (sharedRealm.hasTable("class_PublicNumberBean")) {
            Table table = sharedRealm.getTable("class_PublicNumberBean");
            // The column count is compared with 30, the number of persisted fields.
            final long columnCount = table.getColumnCount();
            if (columnCount != 30) {
                // Fewer columns cannot hold every field: with 28 columns this throws "expected 30
                // but was 28".
                if (columnCount < 30) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 30 but was " + columnCount);
                }
                // More columns pass only when allowExtraColumns is true: 32 columns then logs a
                // debug line and validation continues; otherwise it throws. The extra columns are
                // not checked or mapped.
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 30 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 30 but was " + columnCount);
                }
            }
            // Builds a name-to-type map of every stored column, so each field check below is one
            // lookup regardless of column order.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Indices are resolved before the per-field checks; this same object is returned once
            // all checks pass.
            final PublicNumberBeanColumnInfo columnInfo = new PublicNumberBeanColumnInfo(sharedRealm, table);

            // The class defines no primary key, so a table that still has one throws, naming the
            // key column.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
            }

            // Each field gets three checks in turn: present, right type, right nullability. The
            // first failure throws, so later fields are not examined.
            if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // id must be INTEGER; for example a STRING column named id throws here.
            if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
            }
            // For primitive fields the nullability rule is inverted: a nullable column throws,
            // because a null could not be returned as an int.
            if (table.isColumnNullable(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("createdBy")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdBy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("createdBy") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'createdBy' in existing Realm file.");
            }
            // For STRING fields the column must be nullable; a non-nullable createdBy column
            // throws.
            if (!table.isColumnNullable(columnInfo.createdByIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdBy' is required. Either set @Required to field 'createdBy' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("creationDate")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("creationDate") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'creationDate' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.creationDateIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creationDate' is required. Either set @Required to field 'creationDate' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("updatedBy")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updatedBy' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("updatedBy") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updatedBy' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.updatedByIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updatedBy' is required. Either set @Required to field 'updatedBy' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("updationDate")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("updationDate") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updationDate' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.updationDateIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updationDate' is required. Either set @Required to field 'updationDate' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("enabledFlag")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'enabledFlag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("enabledFlag") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'enabledFlag' in existing Realm file.");
            }
            // Same inverted rule for enabledFlag: the column has to be non-nullable.
            if (table.isColumnNullable(columnInfo.enabledFlagIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'enabledFlag' does support null values in the existing Realm file. Use corresponding boxed type for field 'enabledFlag' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("imId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("imId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.imIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imId' is required. Either set @Required to field 'imId' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("addressName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'addressName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("addressName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'addressName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.addressNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'addressName' is required. Either set @Required to field 'addressName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("englishName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'englishName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("englishName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'englishName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.englishNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'englishName' is required. Either set @Required to field 'englishName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("startType")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'startType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("startType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'startType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.startTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'startType' is required. Either set @Required to field 'startType' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("url")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("url") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.urlIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'url' is required. Either set @Required to field 'url' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("description")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("description") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("charType")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'charType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("charType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'charType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.charTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'charType' is required. Either set @Required to field 'charType' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("plot")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'plot' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("plot") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'plot' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.plotIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'plot' is required. Either set @Required to field 'plot' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("community")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'community' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("community") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'community' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.communityIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'community' is required. Either set @Required to field 'community' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("pubtime")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pubtime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pubtime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pubtime' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.pubtimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pubtime' is required. Either set @Required to field 'pubtime' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("useType")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'useType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("useType") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'useType' in existing Realm file.");
            }
            // useType follows the primitive rule as well: a nullable column throws.
            if (table.isColumnNullable(columnInfo.useTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'useType' does support null values in the existing Realm file. Use corresponding boxed type for field 'useType' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("currentPage")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currentPage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("currentPage") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'currentPage' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.currentPageIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currentPage' is required. Either set @Required to field 'currentPage' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("totalPages")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalPages' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("totalPages") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'totalPages' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.totalPagesIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalPages' is required. Either set @Required to field 'totalPages' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("pageSize")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pageSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pageSize") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pageSize' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.pageSizeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pageSize' is required. Either set @Required to field 'pageSize' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("counts")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'counts' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("counts") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'counts' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.countsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'counts' is required. Either set @Required to field 'counts' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("administratorName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'administratorName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("administratorName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'administratorName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.administratorNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'administratorName' is required. Either set @Required to field 'administratorName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("administratorId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'administratorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("administratorId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'administratorId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.administratorIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'administratorId' is required. Either set @Required to field 'administratorId' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("type")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("type") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.typeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("list")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'list' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("list") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'list' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.listIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'list' is required. Either set @Required to field 'list' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("sImage")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sImage") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sImage' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.sImageIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sImage' is required. Either set @Required to field 'sImage' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("communityName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'communityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("communityName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'communityName' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.communityNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'communityName' is required. Either set @Required to field 'communityName' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("pinyin")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pinyin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("pinyin") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pinyin' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.pinyinIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pinyin' is required. Either set @Required to field 'pinyin' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("firstpinyin")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'firstpinyin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("firstpinyin") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'firstpinyin' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.firstpinyinIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'firstpinyin' is required. Either set @Required to field 'firstpinyin' or migrate using RealmObjectSchema.setNullable().");
            }

            if (!columnTypes.containsKey("isFollow")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isFollow' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("isFollow") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isFollow' in existing Realm file.");
            }
            // isFollow must be non-nullable because it maps onto a primitive boolean.
            if (table.isColumnNullable(columnInfo.isFollowIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isFollow' does support null values in the existing Realm file. Use corresponding boxed type for field 'isFollow' or migrate using RealmObjectSchema.setNullable().");
            }

            // Reached only when all 30 fields pass; the caller receives the indices resolved
            // above.
            return columnInfo;
        } else {
            // A missing table also requests a migration, with a message naming the class.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PublicNumberBean' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Stored table name, the class name with a class_ prefix, the same string validateTable looks
     * up.
     */
    public static String getTableName() {
        return "class_PublicNumberBean";
    }

    /**
     * Returns the shared read-only list, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object and sets each field whose key is present in json. An absent key
     * leaves the field as the new row has it; JSON null clears a String field but throws
     * IllegalArgumentException for id, enabledFlag, useType and isFollow. If a throw happens
     * partway, this method does not remove the object created at the start or the fields already
     * set.
     */
    @SuppressWarnings("cast")
    public static PublicNumberBean createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded from the new object.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The managed object exists before any key is read; fields are then filled one setter call
        // each, in the order of the checks below.
        PublicNumberBean obj = realm.createObjectInternal(PublicNumberBean.class, true, excludeFields);

        // has is true even when the value is JSON null, so the null check below still runs.
        if (json.has("id")) {
            // A null id cannot be stored in the non-nullable INTEGER column, so it is rejected.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // String fields map JSON null to a null cell; any other value goes through getString,
        // which turns numbers and booleans into text, so true is stored as "true".
        if (json.has("createdBy")) {
            if (json.isNull("createdBy")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$createdBy(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$createdBy((String) json.getString("createdBy"));
            }
        }
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$creationDate(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$creationDate((String) json.getString("creationDate"));
            }
        }
        if (json.has("updatedBy")) {
            if (json.isNull("updatedBy")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updatedBy(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updatedBy((String) json.getString("updatedBy"));
            }
        }
        if (json.has("updationDate")) {
            if (json.isNull("updationDate")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updationDate(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updationDate((String) json.getString("updationDate"));
            }
        }
        // Like id, enabledFlag rejects null; getInt accepts a number or a numeric string, so "7"
        // becomes 7.
        if (json.has("enabledFlag")) {
            if (json.isNull("enabledFlag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enabledFlag' to null.");
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$enabledFlag((int) json.getInt("enabledFlag"));
            }
        }
        if (json.has("imId")) {
            if (json.isNull("imId")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$imId(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$imId((String) json.getString("imId"));
            }
        }
        if (json.has("addressName")) {
            if (json.isNull("addressName")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$addressName(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$addressName((String) json.getString("addressName"));
            }
        }
        if (json.has("englishName")) {
            if (json.isNull("englishName")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$englishName(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$englishName((String) json.getString("englishName"));
            }
        }
        if (json.has("startType")) {
            if (json.isNull("startType")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$startType(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$startType((String) json.getString("startType"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$url(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("charType")) {
            if (json.isNull("charType")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$charType(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$charType((String) json.getString("charType"));
            }
        }
        if (json.has("plot")) {
            if (json.isNull("plot")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$plot(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$plot((String) json.getString("plot"));
            }
        }
        if (json.has("community")) {
            if (json.isNull("community")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$community(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$community((String) json.getString("community"));
            }
        }
        if (json.has("pubtime")) {
            if (json.isNull("pubtime")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pubtime(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pubtime((String) json.getString("pubtime"));
            }
        }
        // useType rejects null as well; getInt truncates a fractional 2.9 to 2.
        if (json.has("useType")) {
            if (json.isNull("useType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useType' to null.");
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$useType((int) json.getInt("useType"));
            }
        }
        if (json.has("currentPage")) {
            if (json.isNull("currentPage")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$currentPage(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$currentPage((String) json.getString("currentPage"));
            }
        }
        if (json.has("totalPages")) {
            if (json.isNull("totalPages")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$totalPages(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$totalPages((String) json.getString("totalPages"));
            }
        }
        if (json.has("pageSize")) {
            if (json.isNull("pageSize")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pageSize(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pageSize((String) json.getString("pageSize"));
            }
        }
        if (json.has("counts")) {
            if (json.isNull("counts")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$counts(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$counts((String) json.getString("counts"));
            }
        }
        if (json.has("administratorName")) {
            if (json.isNull("administratorName")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorName(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorName((String) json.getString("administratorName"));
            }
        }
        if (json.has("administratorId")) {
            if (json.isNull("administratorId")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorId(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorId((String) json.getString("administratorId"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        // getString turns a JSON array under list into its JSON text, so the whole array is stored
        // as one string.
        if (json.has("list")) {
            if (json.isNull("list")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$list(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$list((String) json.getString("list"));
            }
        }
        if (json.has("sImage")) {
            if (json.isNull("sImage")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$sImage(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$sImage((String) json.getString("sImage"));
            }
        }
        if (json.has("communityName")) {
            if (json.isNull("communityName")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$communityName(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$communityName((String) json.getString("communityName"));
            }
        }
        if (json.has("pinyin")) {
            if (json.isNull("pinyin")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pinyin(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pinyin((String) json.getString("pinyin"));
            }
        }
        if (json.has("firstpinyin")) {
            if (json.isNull("firstpinyin")) {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$firstpinyin(null);
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$firstpinyin((String) json.getString("firstpinyin"));
            }
        }
        // isFollow rejects null; getBoolean also accepts the strings "true" and "false" in any
        // letter case.
        if (json.has("isFollow")) {
            if (json.isNull("isFollow")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFollow' to null.");
            } else {
                ((PublicNumberBeanRealmProxyInterface) obj).realmSet$isFollow((boolean) json.getBoolean("isFollow"));
            }
        }
        // The returned object is the managed proxy, already holding every value set above.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain bean, then copies it into the Realm.
     * Unknown keys are skipped; JSON null sets a String field to null and throws
     * IllegalArgumentException for id, enabledFlag, useType and isFollow. The Realm is touched
     * only by the final copyToRealm, so a failure while reading leaves the Realm unchanged.
     */
    @SuppressWarnings("cast")
    public static PublicNumberBean createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain bean collects the values first; the only Realm call in this method is
        // copyToRealm at the end.
        PublicNumberBean obj = new PublicNumberBean();
        // Expects the reader to be positioned at the start of an object; beginObject throws
        // otherwise.
        reader.beginObject();
        // Keys may come in any order and may repeat; a repeated key overwrites the value set
        // earlier.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before throwing, so the reader has
                // moved past the value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("createdBy")) {
                // For String fields a null token is skipped and the field set to null; otherwise
                // nextString reads the value, returning a number token as its text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$createdBy(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$createdBy((String) reader.nextString());
                }
            } else if (name.equals("creationDate")) {
                // creationDate is read as raw text; no date handling happens in the stream path
                // either.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$creationDate(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$creationDate((String) reader.nextString());
                }
            } else if (name.equals("updatedBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updatedBy(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updatedBy((String) reader.nextString());
                }
            } else if (name.equals("updationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updationDate(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$updationDate((String) reader.nextString());
                }
            } else if (name.equals("enabledFlag")) {
                // enabledFlag rejects null; nextInt throws NumberFormatException for 1.5 because
                // it does not fit an int exactly.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'enabledFlag' to null.");
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$enabledFlag((int) reader.nextInt());
                }
            } else if (name.equals("imId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$imId(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$imId((String) reader.nextString());
                }
            } else if (name.equals("addressName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$addressName(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$addressName((String) reader.nextString());
                }
            } else if (name.equals("englishName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$englishName(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$englishName((String) reader.nextString());
                }
            } else if (name.equals("startType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$startType(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$startType((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$url(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$url((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("charType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$charType(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$charType((String) reader.nextString());
                }
            } else if (name.equals("plot")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$plot(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$plot((String) reader.nextString());
                }
            } else if (name.equals("community")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$community(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$community((String) reader.nextString());
                }
            } else if (name.equals("pubtime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pubtime(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pubtime((String) reader.nextString());
                }
            } else if (name.equals("useType")) {
                // useType rejects null; nextInt accepts a quoted numeric string such as "4" as
                // well as the number 4.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useType' to null.");
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$useType((int) reader.nextInt());
                }
            } else if (name.equals("currentPage")) {
                // currentPage is a STRING field, so a number token 2 is stored as "2" through
                // nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$currentPage(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$currentPage((String) reader.nextString());
                }
            } else if (name.equals("totalPages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$totalPages(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$totalPages((String) reader.nextString());
                }
            } else if (name.equals("pageSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pageSize(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pageSize((String) reader.nextString());
                }
            } else if (name.equals("counts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$counts(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$counts((String) reader.nextString());
                }
            } else if (name.equals("administratorName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorName(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorName((String) reader.nextString());
                }
            } else if (name.equals("administratorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorId(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$administratorId((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$type(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("list")) {
                // nextString does not accept an array here: it throws IllegalStateException on a
                // BEGIN_ARRAY token, unlike getString in the JSONObject path.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$list(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$list((String) reader.nextString());
                }
            } else if (name.equals("sImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$sImage(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$sImage((String) reader.nextString());
                }
            } else if (name.equals("communityName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$communityName(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$communityName((String) reader.nextString());
                }
            } else if (name.equals("pinyin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pinyin(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$pinyin((String) reader.nextString());
                }
            } else if (name.equals("firstpinyin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$firstpinyin(null);
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$firstpinyin((String) reader.nextString());
                }
            } else if (name.equals("isFollow")) {
                // isFollow rejects null; nextBoolean needs a literal boolean token and throws
                // IllegalStateException on the string "true", unlike getBoolean in the JSONObject
                // path.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFollow' to null.");
                } else {
                    ((PublicNumberBeanRealmProxyInterface) obj).realmSet$isFollow((boolean) reader.nextBoolean());
                }
            } else {
                // Any key not in the field list is skipped with its whole value, nested objects
                // included, so extra keys do not disturb parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the loop ends when hasNext reports no more names in this
        // object.
        reader.endObject();
        // copyToRealm performs the write; the returned instance is the managed copy, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when it is already managed by a Realm at the same path, rejects
     * objects managed on another thread, and otherwise reuses a cached copy or creates one via
     * copy. For example, an unmanaged bean goes to copy, while a proxy from this Realm's path
     * comes back unchanged.
     */
    public static PublicNumberBean copyOrUpdate(Realm realm, PublicNumberBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like a plain bean and copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                // Compares the threadId of the two Realm instances; a mismatch throws before the
                // path is looked at.
                if (proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the same file, so the object already lives there and is
                // returned without copying; a proxy from a different file falls through and is
                // copied.
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object; a hit returns the copy made earlier in the same
        // operation, so one source object yields one row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (PublicNumberBean) cachedProxy;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies all 30 fields from newObject into it through the accessors,
     * recording the pair in cache first. A cache hit returns the earlier copy instead.
     */
    public static PublicNumberBean copy(Realm realm, PublicNumberBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = cache.get(newObject);
        if (cachedProxy != null) {
            return (PublicNumberBean) cachedProxy;
        } else {
            // The new object exists before any field is copied, so the setters below run on a
            // finished managed proxy and take the validated path.
            PublicNumberBean realmObject = realm.createObjectInternal(PublicNumberBean.class, false, Collections.<String>emptyList());
            // Registered before the field copies, so a lookup for newObject during this copy finds
            // this object instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$id(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$id());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$createdBy(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$createdBy());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$creationDate(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$creationDate());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$updatedBy(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$updatedBy());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$updationDate(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$updationDate());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$enabledFlag(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$enabledFlag());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$imId(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$imId());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$addressName(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$addressName());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$englishName(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$englishName());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$startType(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$startType());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$url(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$url());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$description(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$description());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$charType(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$charType());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$plot(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$plot());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$community(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$community());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$pubtime(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$pubtime());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$useType(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$useType());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$currentPage(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$currentPage());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$totalPages(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$totalPages());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$pageSize(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$pageSize());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$counts(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$counts());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$administratorName(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$administratorName());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$administratorId(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$administratorId());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$type(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$type());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$list(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$list());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$sImage(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$sImage());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$communityName(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$communityName());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$pinyin(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$pinyin());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$firstpinyin(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$firstpinyin());
            ((PublicNumberBeanRealmProxyInterface) realmObject).realmSet$isFollow(((PublicNumberBeanRealmProxyInterface) newObject).realmGet$isFollow());
            // Returns the managed copy; newObject itself is left unmodified.
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row through the native table pointer and returns its row index,
     * without going through the accessors of a managed proxy. An object already managed at this
     * Realm's path is not copied; its existing row index is returned. Null String fields are
     * skipped, so those cells keep the new row's initial content.
     */
    public static long insert(Realm realm, PublicNumberBean object, Map<RealmModel, Long> cache) {
        // The managed shortcut needs all three: proxy type, a non-null Realm and the same file
        // path. On that path the index is returned without adding the object to cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up once per call and reused for every
        // field below.
        Table table = realm.getTable(PublicNumberBean.class);
        long tableNativePtr = table.getNativePtr();
        PublicNumberBeanColumnInfo columnInfo = (PublicNumberBeanColumnInfo) realm.schema.getColumnInfo(PublicNumberBean.class);
        // Appends exactly one empty row and returns its index, which all writes below target.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the field writes, keyed by the source object, so callers can map it to
        // this row.
        cache.put(object, rowIndex);
        // id is written unconditionally, the int widened to long for the column.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$createdBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$createdBy();
        // Only non-null Strings are written; a null leaves the cell as the empty row created it
        // instead of calling nativeSetNull.
        if (realmGet$createdBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy, false);
        }
        String realmGet$creationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
        }
        String realmGet$updatedBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updatedBy();
        if (realmGet$updatedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedByIndex, rowIndex, realmGet$updatedBy, false);
        }
        String realmGet$updationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updationDate();
        if (realmGet$updationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updationDateIndex, rowIndex, realmGet$updationDate, false);
        }
        // enabledFlag is written without a null check because a primitive int cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledFlagIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$enabledFlag(), false);
        String realmGet$imId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$imId();
        if (realmGet$imId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imIdIndex, rowIndex, realmGet$imId, false);
        }
        String realmGet$addressName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$addressName();
        if (realmGet$addressName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressNameIndex, rowIndex, realmGet$addressName, false);
        }
        String realmGet$englishName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$englishName();
        if (realmGet$englishName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.englishNameIndex, rowIndex, realmGet$englishName, false);
        }
        String realmGet$startType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$startType();
        if (realmGet$startType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTypeIndex, rowIndex, realmGet$startType, false);
        }
        String realmGet$url = ((PublicNumberBeanRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$description = ((PublicNumberBeanRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$charType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$charType();
        if (realmGet$charType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.charTypeIndex, rowIndex, realmGet$charType, false);
        }
        String realmGet$plot = ((PublicNumberBeanRealmProxyInterface) object).realmGet$plot();
        if (realmGet$plot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plotIndex, rowIndex, realmGet$plot, false);
        }
        String realmGet$community = ((PublicNumberBeanRealmProxyInterface) object).realmGet$community();
        if (realmGet$community != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityIndex, rowIndex, realmGet$community, false);
        }
        String realmGet$pubtime = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pubtime();
        if (realmGet$pubtime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, realmGet$pubtime, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.useTypeIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$useType(), false);
        String realmGet$currentPage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$currentPage();
        if (realmGet$currentPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentPageIndex, rowIndex, realmGet$currentPage, false);
        }
        String realmGet$totalPages = ((PublicNumberBeanRealmProxyInterface) object).realmGet$totalPages();
        if (realmGet$totalPages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, realmGet$totalPages, false);
        }
        String realmGet$pageSize = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pageSize();
        if (realmGet$pageSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, realmGet$pageSize, false);
        }
        String realmGet$counts = ((PublicNumberBeanRealmProxyInterface) object).realmGet$counts();
        if (realmGet$counts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
        }
        String realmGet$administratorName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorName();
        if (realmGet$administratorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, realmGet$administratorName, false);
        }
        String realmGet$administratorId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorId();
        if (realmGet$administratorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, realmGet$administratorId, false);
        }
        String realmGet$type = ((PublicNumberBeanRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$list = ((PublicNumberBeanRealmProxyInterface) object).realmGet$list();
        if (realmGet$list != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
        }
        String realmGet$sImage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$sImage();
        if (realmGet$sImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sImageIndex, rowIndex, realmGet$sImage, false);
        }
        String realmGet$communityName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$communityName();
        if (realmGet$communityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityNameIndex, rowIndex, realmGet$communityName, false);
        }
        String realmGet$pinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinIndex, rowIndex, realmGet$pinyin, false);
        }
        String realmGet$firstpinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$firstpinyin();
        if (realmGet$firstpinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, realmGet$firstpinyin, false);
        }
        // isFollow is the last of the 30 fields, written as a boolean.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$isFollow(), false);
        // Returns the new row's index, the same value just stored in cache.
        return rowIndex;
    }

    /**
     * Inserts many objects in one pass, sharing a single table lookup. Objects already in cache
     * are skipped, so duplicates in the iterator produce one row; objects already managed at this
     * path are only recorded with their existing row index. Every other object gets a new row
     * filled as in the single-object insert, with null Strings skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PublicNumberBean.class);
        long tableNativePtr = table.getNativePtr();
        PublicNumberBeanColumnInfo columnInfo = (PublicNumberBeanColumnInfo) realm.schema.getColumnInfo(PublicNumberBean.class);
        // object is reused across iterations; each pass overwrites it with the next element.
        PublicNumberBean object = null;
        while (objects.hasNext()) {
            // Each element is cast to PublicNumberBean, so an iterator holding another model type
            // throws ClassCastException.
            object = (PublicNumberBean) objects.next();
            // A cache hit is skipped entirely: the second occurrence of an object neither adds a
            // row nor overwrites anything.
            if(!cache.containsKey(object)) {
                // For a managed object, continue skips the field writes because its row already
                // holds the values.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // One new row per unseen unmanaged object; three distinct beans grow the table by
                // three rows.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$createdBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$createdBy();
                if (realmGet$createdBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy, false);
                }
                String realmGet$creationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
                }
                String realmGet$updatedBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updatedBy();
                if (realmGet$updatedBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedByIndex, rowIndex, realmGet$updatedBy, false);
                }
                String realmGet$updationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updationDate();
                if (realmGet$updationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updationDateIndex, rowIndex, realmGet$updationDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.enabledFlagIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$enabledFlag(), false);
                String realmGet$imId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$imId();
                if (realmGet$imId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imIdIndex, rowIndex, realmGet$imId, false);
                }
                String realmGet$addressName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$addressName();
                if (realmGet$addressName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressNameIndex, rowIndex, realmGet$addressName, false);
                }
                String realmGet$englishName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$englishName();
                if (realmGet$englishName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.englishNameIndex, rowIndex, realmGet$englishName, false);
                }
                String realmGet$startType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$startType();
                if (realmGet$startType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTypeIndex, rowIndex, realmGet$startType, false);
                }
                String realmGet$url = ((PublicNumberBeanRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                }
                String realmGet$description = ((PublicNumberBeanRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$charType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$charType();
                if (realmGet$charType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.charTypeIndex, rowIndex, realmGet$charType, false);
                }
                String realmGet$plot = ((PublicNumberBeanRealmProxyInterface) object).realmGet$plot();
                if (realmGet$plot != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plotIndex, rowIndex, realmGet$plot, false);
                }
                String realmGet$community = ((PublicNumberBeanRealmProxyInterface) object).realmGet$community();
                if (realmGet$community != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityIndex, rowIndex, realmGet$community, false);
                }
                String realmGet$pubtime = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pubtime();
                if (realmGet$pubtime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, realmGet$pubtime, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.useTypeIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$useType(), false);
                String realmGet$currentPage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$currentPage();
                if (realmGet$currentPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentPageIndex, rowIndex, realmGet$currentPage, false);
                }
                String realmGet$totalPages = ((PublicNumberBeanRealmProxyInterface) object).realmGet$totalPages();
                if (realmGet$totalPages != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, realmGet$totalPages, false);
                }
                String realmGet$pageSize = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pageSize();
                if (realmGet$pageSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, realmGet$pageSize, false);
                }
                String realmGet$counts = ((PublicNumberBeanRealmProxyInterface) object).realmGet$counts();
                if (realmGet$counts != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
                }
                String realmGet$administratorName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorName();
                if (realmGet$administratorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, realmGet$administratorName, false);
                }
                String realmGet$administratorId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorId();
                if (realmGet$administratorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, realmGet$administratorId, false);
                }
                String realmGet$type = ((PublicNumberBeanRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$list = ((PublicNumberBeanRealmProxyInterface) object).realmGet$list();
                if (realmGet$list != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
                }
                String realmGet$sImage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$sImage();
                if (realmGet$sImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sImageIndex, rowIndex, realmGet$sImage, false);
                }
                String realmGet$communityName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$communityName();
                if (realmGet$communityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityNameIndex, rowIndex, realmGet$communityName, false);
                }
                String realmGet$pinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pinyin();
                if (realmGet$pinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pinyinIndex, rowIndex, realmGet$pinyin, false);
                }
                String realmGet$firstpinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$firstpinyin();
                if (realmGet$firstpinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, realmGet$firstpinyin, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$isFollow(), false);
            }
        }
    }

    /**
     * Same as insert except that null String fields are written as null with nativeSetNull rather
     * than skipped. Rows are not matched against existing ones: each unmanaged object gets a new
     * row, since the class has no primary key to look one up by.
     */
    public static long insertOrUpdate(Realm realm, PublicNumberBean object, Map<RealmModel, Long> cache) {
        // A managed object at this path keeps its row; its index is returned without touching
        // cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PublicNumberBean.class);
        long tableNativePtr = table.getNativePtr();
        PublicNumberBeanColumnInfo columnInfo = (PublicNumberBeanColumnInfo) realm.schema.getColumnInfo(PublicNumberBean.class);
        // Always a new row; existing rows with the same id are left alone.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$createdBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$createdBy();
        if (realmGet$createdBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy, false);
        } else {
            // Null is written explicitly, so each String cell ends up holding either the object's
            // value or null.
            Table.nativeSetNull(tableNativePtr, columnInfo.createdByIndex, rowIndex, false);
        }
        String realmGet$creationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        String realmGet$updatedBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updatedBy();
        if (realmGet$updatedBy != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedByIndex, rowIndex, realmGet$updatedBy, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedByIndex, rowIndex, false);
        }
        String realmGet$updationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updationDate();
        if (realmGet$updationDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updationDateIndex, rowIndex, realmGet$updationDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updationDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.enabledFlagIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$enabledFlag(), false);
        String realmGet$imId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$imId();
        if (realmGet$imId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imIdIndex, rowIndex, realmGet$imId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imIdIndex, rowIndex, false);
        }
        String realmGet$addressName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$addressName();
        if (realmGet$addressName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressNameIndex, rowIndex, realmGet$addressName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressNameIndex, rowIndex, false);
        }
        String realmGet$englishName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$englishName();
        if (realmGet$englishName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.englishNameIndex, rowIndex, realmGet$englishName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.englishNameIndex, rowIndex, false);
        }
        String realmGet$startType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$startType();
        if (realmGet$startType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startTypeIndex, rowIndex, realmGet$startType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startTypeIndex, rowIndex, false);
        }
        String realmGet$url = ((PublicNumberBeanRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$description = ((PublicNumberBeanRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$charType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$charType();
        if (realmGet$charType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.charTypeIndex, rowIndex, realmGet$charType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.charTypeIndex, rowIndex, false);
        }
        String realmGet$plot = ((PublicNumberBeanRealmProxyInterface) object).realmGet$plot();
        if (realmGet$plot != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plotIndex, rowIndex, realmGet$plot, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plotIndex, rowIndex, false);
        }
        String realmGet$community = ((PublicNumberBeanRealmProxyInterface) object).realmGet$community();
        if (realmGet$community != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityIndex, rowIndex, realmGet$community, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communityIndex, rowIndex, false);
        }
        String realmGet$pubtime = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pubtime();
        if (realmGet$pubtime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, realmGet$pubtime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.useTypeIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$useType(), false);
        String realmGet$currentPage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$currentPage();
        if (realmGet$currentPage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currentPageIndex, rowIndex, realmGet$currentPage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currentPageIndex, rowIndex, false);
        }
        String realmGet$totalPages = ((PublicNumberBeanRealmProxyInterface) object).realmGet$totalPages();
        if (realmGet$totalPages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, realmGet$totalPages, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, false);
        }
        String realmGet$pageSize = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pageSize();
        if (realmGet$pageSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, realmGet$pageSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, false);
        }
        String realmGet$counts = ((PublicNumberBeanRealmProxyInterface) object).realmGet$counts();
        if (realmGet$counts != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countsIndex, rowIndex, false);
        }
        String realmGet$administratorName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorName();
        if (realmGet$administratorName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, realmGet$administratorName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, false);
        }
        String realmGet$administratorId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorId();
        if (realmGet$administratorId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, realmGet$administratorId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, false);
        }
        String realmGet$type = ((PublicNumberBeanRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$list = ((PublicNumberBeanRealmProxyInterface) object).realmGet$list();
        if (realmGet$list != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listIndex, rowIndex, false);
        }
        String realmGet$sImage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$sImage();
        if (realmGet$sImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sImageIndex, rowIndex, realmGet$sImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sImageIndex, rowIndex, false);
        }
        String realmGet$communityName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$communityName();
        if (realmGet$communityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communityNameIndex, rowIndex, realmGet$communityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communityNameIndex, rowIndex, false);
        }
        String realmGet$pinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pinyin();
        if (realmGet$pinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pinyinIndex, rowIndex, realmGet$pinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pinyinIndex, rowIndex, false);
        }
        String realmGet$firstpinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$firstpinyin();
        if (realmGet$firstpinyin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, realmGet$firstpinyin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$isFollow(), false);
        // Returns the new row index, also stored in cache.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same skip rules as bulk insert: cached objects are
     * ignored, managed objects at this path are recorded with their own row index, and every other
     * object gets a new row with nulls written explicitly.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PublicNumberBean.class);
        long tableNativePtr = table.getNativePtr();
        PublicNumberBeanColumnInfo columnInfo = (PublicNumberBeanColumnInfo) realm.schema.getColumnInfo(PublicNumberBean.class);
        PublicNumberBean object = null;
        while (objects.hasNext()) {
            object = (PublicNumberBean) objects.next();
            // The cache check makes repeated elements produce one row only.
            if(!cache.containsKey(object)) {
                // Managed objects are recorded in cache so later lookups resolve them to their
                // existing rows.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Appends one empty row per unseen unmanaged object.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$createdBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$createdBy();
                if (realmGet$createdBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdByIndex, rowIndex, realmGet$createdBy, false);
                } else {
                    // The else branch clears the cell, where bulk insert would leave it untouched.
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdByIndex, rowIndex, false);
                }
                String realmGet$creationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
                }
                String realmGet$updatedBy = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updatedBy();
                if (realmGet$updatedBy != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedByIndex, rowIndex, realmGet$updatedBy, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedByIndex, rowIndex, false);
                }
                String realmGet$updationDate = ((PublicNumberBeanRealmProxyInterface) object).realmGet$updationDate();
                if (realmGet$updationDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updationDateIndex, rowIndex, realmGet$updationDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updationDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.enabledFlagIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$enabledFlag(), false);
                String realmGet$imId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$imId();
                if (realmGet$imId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imIdIndex, rowIndex, realmGet$imId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imIdIndex, rowIndex, false);
                }
                String realmGet$addressName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$addressName();
                if (realmGet$addressName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressNameIndex, rowIndex, realmGet$addressName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressNameIndex, rowIndex, false);
                }
                String realmGet$englishName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$englishName();
                if (realmGet$englishName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.englishNameIndex, rowIndex, realmGet$englishName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.englishNameIndex, rowIndex, false);
                }
                String realmGet$startType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$startType();
                if (realmGet$startType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startTypeIndex, rowIndex, realmGet$startType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startTypeIndex, rowIndex, false);
                }
                String realmGet$url = ((PublicNumberBeanRealmProxyInterface) object).realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
                }
                String realmGet$description = ((PublicNumberBeanRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$charType = ((PublicNumberBeanRealmProxyInterface) object).realmGet$charType();
                if (realmGet$charType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.charTypeIndex, rowIndex, realmGet$charType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.charTypeIndex, rowIndex, false);
                }
                String realmGet$plot = ((PublicNumberBeanRealmProxyInterface) object).realmGet$plot();
                if (realmGet$plot != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plotIndex, rowIndex, realmGet$plot, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plotIndex, rowIndex, false);
                }
                String realmGet$community = ((PublicNumberBeanRealmProxyInterface) object).realmGet$community();
                if (realmGet$community != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityIndex, rowIndex, realmGet$community, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.communityIndex, rowIndex, false);
                }
                String realmGet$pubtime = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pubtime();
                if (realmGet$pubtime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, realmGet$pubtime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pubtimeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.useTypeIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$useType(), false);
                String realmGet$currentPage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$currentPage();
                if (realmGet$currentPage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currentPageIndex, rowIndex, realmGet$currentPage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currentPageIndex, rowIndex, false);
                }
                String realmGet$totalPages = ((PublicNumberBeanRealmProxyInterface) object).realmGet$totalPages();
                if (realmGet$totalPages != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, realmGet$totalPages, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPagesIndex, rowIndex, false);
                }
                String realmGet$pageSize = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pageSize();
                if (realmGet$pageSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, realmGet$pageSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pageSizeIndex, rowIndex, false);
                }
                String realmGet$counts = ((PublicNumberBeanRealmProxyInterface) object).realmGet$counts();
                if (realmGet$counts != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countsIndex, rowIndex, realmGet$counts, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countsIndex, rowIndex, false);
                }
                String realmGet$administratorName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorName();
                if (realmGet$administratorName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, realmGet$administratorName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.administratorNameIndex, rowIndex, false);
                }
                String realmGet$administratorId = ((PublicNumberBeanRealmProxyInterface) object).realmGet$administratorId();
                if (realmGet$administratorId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, realmGet$administratorId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.administratorIdIndex, rowIndex, false);
                }
                String realmGet$type = ((PublicNumberBeanRealmProxyInterface) object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$list = ((PublicNumberBeanRealmProxyInterface) object).realmGet$list();
                if (realmGet$list != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listIndex, rowIndex, realmGet$list, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.listIndex, rowIndex, false);
                }
                String realmGet$sImage = ((PublicNumberBeanRealmProxyInterface) object).realmGet$sImage();
                if (realmGet$sImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sImageIndex, rowIndex, realmGet$sImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sImageIndex, rowIndex, false);
                }
                String realmGet$communityName = ((PublicNumberBeanRealmProxyInterface) object).realmGet$communityName();
                if (realmGet$communityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.communityNameIndex, rowIndex, realmGet$communityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.communityNameIndex, rowIndex, false);
                }
                String realmGet$pinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$pinyin();
                if (realmGet$pinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pinyinIndex, rowIndex, realmGet$pinyin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pinyinIndex, rowIndex, false);
                }
                String realmGet$firstpinyin = ((PublicNumberBeanRealmProxyInterface) object).realmGet$firstpinyin();
                if (realmGet$firstpinyin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, realmGet$firstpinyin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstpinyinIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFollowIndex, rowIndex, ((PublicNumberBeanRealmProxyInterface) object).realmGet$isFollow(), false);
            }
        }
    }

    /**
     * Copies a managed object into a plain PublicNumberBean, tracking depth so each object is
     * copied once per walk. Returns null for a null input or when currentDepth exceeds maxDepth. A
     * cache entry records the smallest depth at which the object was seen; a revisit at that depth
     * or deeper returns the cached copy, and a revisit at a shallower depth refills it.
     */
    public static PublicNumberBean createDetachedCopy(PublicNumberBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 an object at currentDepth 0 is copied, while one at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed source to its plain copy plus the smallest depth at which it was
        // reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PublicNumberBean standaloneObject;
        // First visit: a new bean is created and cached with currentDepth as its depth.
        if (cachedObject == null) {
            standaloneObject = new PublicNumberBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen first at depth 2 and now at 2 or 3: the cached copy is returned unchanged.
                return (PublicNumberBean)cachedObject.object;
            } else {
                // Seen first at depth 2 and now at 1: the same bean is refilled below rather than
                // replaced.
                standaloneObject = (PublicNumberBean)cachedObject.object;
                // Lowering minDepth makes later visits at depth 1 or deeper reuse this copy.
                cachedObject.minDepth = currentDepth;
            }
        }
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$id(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$id());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$createdBy(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$createdBy());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$creationDate(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$creationDate());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$updatedBy(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$updatedBy());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$updationDate(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$updationDate());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$enabledFlag(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$enabledFlag());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$imId(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$imId());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$addressName(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$addressName());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$englishName(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$englishName());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$startType(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$startType());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$url(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$url());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$description(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$description());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$charType(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$charType());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$plot(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$plot());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$community(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$community());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$pubtime(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$pubtime());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$useType(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$useType());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$currentPage(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$currentPage());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$totalPages(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$totalPages());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$pageSize(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$pageSize());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$counts(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$counts());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$administratorName(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$administratorName());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$administratorId(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$administratorId());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$type(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$type());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$list(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$list());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$sImage(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$sImage());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$communityName(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$communityName());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$pinyin(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$pinyin());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$firstpinyin(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$firstpinyin());
        ((PublicNumberBeanRealmProxyInterface) standaloneObject).realmSet$isFollow(((PublicNumberBeanRealmProxyInterface) realmObject).realmGet$isFollow());
        // All 30 fields have been read from the managed object, so the returned bean holds its own
        // copy of every value.
        return standaloneObject;
    }

    /**
     * Exposes the per-object state; the copy and insert methods here read its Realm and Row
     * through this call.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. Field contents play no part, so changing a field leaves the hash
     * unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combining: with null path and table name the result is 16337 after two
        // steps, and row index 5 then gives 31 * 16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by xoring its halves: index 4294967296 (2^32) gives
        // 1, and any index below 2^32 contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share Realm path, table name and row index, that is, when
     * they point at the same row; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain PublicNumberBean is never equal to a proxy even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        PublicNumberBeanRealmProxy aPublicNumberBean = (PublicNumberBeanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPublicNumberBean.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null
        // path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPublicNumberBean.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The last test is the row index: same file and table with index 3 and 4 are different
        // objects.
        if (proxyState.getRow$realm().getIndex() != aPublicNumberBean.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
