/*
 * Maps one GuaranteeCreateCacheObject onto a row of the table class_GuaranteeCreateCacheObject,
 * which has 26 string columns keyed by cacheId. The nested column-info class resolves each field
 * name to a column index once. Each proxy takes that info in realm$injectObjectContext from a
 * per-thread context, which the factory methods here fill just before constructing a proxy and
 * clear right after. Getters and setters then read and write the bound row directly, and refuse
 * any change to cacheId once the proxy is built. Static methods check an existing file's table,
 * build the schema entry, and move objects in from JSON or unmanaged instances, or out as detached
 * copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.GuaranteeCreateCacheObject;

import io.realm.exceptions.RealmException;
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
 * Subclass of the model type whose instances stand for a stored row instead of holding field
 * values. Every realmGet$ and realmSet$ method goes to proxyState's row, so an instance is usable
 * only after realm$injectObjectContext has bound it. Each access calls checkIfValid on the owning
 * Realm first, so reads and writes fail once that Realm is no longer valid. Instances are built
 * only by the static methods below and by Realm's own object creation, never directly by callers.
 */
@SuppressWarnings("all")
public class GuaranteeCreateCacheObjectRealmProxy extends GuaranteeCreateCacheObject
    implements RealmObjectProxy, GuaranteeCreateCacheObjectRealmProxyInterface {

    /**
     * Holds the position of each of the 26 columns in the table, found by name instead of assumed
     * from declaration order. A file whose columns sit in a different order still maps each field
     * to the right cell. A mutable or immutable variant is produced through the two copy methods
     * below, which duplicate every index.
     */
    static final class GuaranteeCreateCacheObjectColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. validateTable requires the table's primary key to be exactly
         * this column, and it checks the search index on the same column by looking the name up
         * again.
         */
        long cacheIdIndex;
        /**
         * Like every index field below, this is a column position looked up by field name, not a
         * fixed offset. The getters and setters only ever reach the row through these values, so
         * the column order in the file does not matter to them.
         */
        long userIdIndex;
        long orgNameIndex;
        long orgIdIndex;
        long questionListIndex;
        long addressIndex;
        long gChargeNameIndex;
        long gChargeIdIndex;
        long gChargeCellPhoneIndex;
        long gFollowNameIndex;
        long gFollowIdIndex;
        long fFollowIdIndex;
        long noticeBuildIndex;
        long buildNameIndex;
        long buildChargeUnitIdIndex;
        long buildChargeNameIndex;
        long buildChargeIdIndex;
        long buildChargeCellPhoneIndex;
        long guaranteeUnitNameIndex;
        long guaranteeUnitIdIndex;
        long guaranteeChargeNameIndex;
        long guaranteeChargeIdIndex;
        long guaranteeChargeCellPhoneIndex;
        long questionDescIndex;
        long imageListIndex;
        /**
         * creatDate is stored as text like every other column here. No date type is involved, so
         * any parsing or formatting of it happens outside this class.
         */
        long creatDateIndex;

        /**
         * Resolves all 26 names against the given table, in the same order as FIELD_NAMES.
         * validateTable calls this before it checks that each column exists and has the right
         * type, so the index values can only be relied on once that method has returned without
         * throwing.
         */
        GuaranteeCreateCacheObjectColumnInfo(SharedRealm realm, Table table) {
            // Capacity passed to the base class. It equals the number of addColumnDetails calls
            // below and the column count validateTable demands, so adding a field means raising
            // all three together.
            super(26);
            // Each call names the field and declares STRING as its type. This matches the
            // per-field type check in validateTable, which rejects any other RealmFieldType under
            // these names.
            this.cacheIdIndex = addColumnDetails(table, "cacheId", RealmFieldType.STRING);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.STRING);
            this.orgNameIndex = addColumnDetails(table, "orgName", RealmFieldType.STRING);
            this.orgIdIndex = addColumnDetails(table, "orgId", RealmFieldType.STRING);
            this.questionListIndex = addColumnDetails(table, "questionList", RealmFieldType.STRING);
            this.addressIndex = addColumnDetails(table, "address", RealmFieldType.STRING);
            this.gChargeNameIndex = addColumnDetails(table, "gChargeName", RealmFieldType.STRING);
            this.gChargeIdIndex = addColumnDetails(table, "gChargeId", RealmFieldType.STRING);
            this.gChargeCellPhoneIndex = addColumnDetails(table, "gChargeCellPhone", RealmFieldType.STRING);
            this.gFollowNameIndex = addColumnDetails(table, "gFollowName", RealmFieldType.STRING);
            this.gFollowIdIndex = addColumnDetails(table, "gFollowId", RealmFieldType.STRING);
            this.fFollowIdIndex = addColumnDetails(table, "fFollowId", RealmFieldType.STRING);
            this.noticeBuildIndex = addColumnDetails(table, "noticeBuild", RealmFieldType.STRING);
            this.buildNameIndex = addColumnDetails(table, "buildName", RealmFieldType.STRING);
            this.buildChargeUnitIdIndex = addColumnDetails(table, "buildChargeUnitId", RealmFieldType.STRING);
            this.buildChargeNameIndex = addColumnDetails(table, "buildChargeName", RealmFieldType.STRING);
            this.buildChargeIdIndex = addColumnDetails(table, "buildChargeId", RealmFieldType.STRING);
            this.buildChargeCellPhoneIndex = addColumnDetails(table, "buildChargeCellPhone", RealmFieldType.STRING);
            this.guaranteeUnitNameIndex = addColumnDetails(table, "guaranteeUnitName", RealmFieldType.STRING);
            this.guaranteeUnitIdIndex = addColumnDetails(table, "guaranteeUnitId", RealmFieldType.STRING);
            this.guaranteeChargeNameIndex = addColumnDetails(table, "guaranteeChargeName", RealmFieldType.STRING);
            this.guaranteeChargeIdIndex = addColumnDetails(table, "guaranteeChargeId", RealmFieldType.STRING);
            this.guaranteeChargeCellPhoneIndex = addColumnDetails(table, "guaranteeChargeCellPhone", RealmFieldType.STRING);
            this.questionDescIndex = addColumnDetails(table, "questionDesc", RealmFieldType.STRING);
            this.imageListIndex = addColumnDetails(table, "imageList", RealmFieldType.STRING);
            this.creatDateIndex = addColumnDetails(table, "creatDate", RealmFieldType.STRING);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor receives the mutability
         * flag, then every index is cloned from src, so the new instance holds its own primitive
         * copies and changing them leaves the source untouched.
         */
        GuaranteeCreateCacheObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Must run after super(...) because the index fields are assigned only here. Without
            // it all 26 indexes would keep their default of 0, and every accessor would read or
            // write the table's first column.
            copy(src, this);
        }

        /**
         * Returns a new instance instead of this, so the caller gets an independent set of indexes
         * tagged with the requested mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GuaranteeCreateCacheObjectColumnInfo(this, mutable);
        }

        /**
         * Copies all 26 indexes field by field. Both arguments are cast to this class before
         * anything is copied, so passing column info of another model type fails with
         * ClassCastException and leaves the destination unchanged.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GuaranteeCreateCacheObjectColumnInfo src = (GuaranteeCreateCacheObjectColumnInfo) rawSrc;
            final GuaranteeCreateCacheObjectColumnInfo dst = (GuaranteeCreateCacheObjectColumnInfo) rawDst;
            // The field order here mirrors the declarations. An index field added to the class but
            // left out of this list would keep 0 in every copy, which points it at the first
            // column.
            dst.cacheIdIndex = src.cacheIdIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.orgNameIndex = src.orgNameIndex;
            dst.orgIdIndex = src.orgIdIndex;
            dst.questionListIndex = src.questionListIndex;
            dst.addressIndex = src.addressIndex;
            dst.gChargeNameIndex = src.gChargeNameIndex;
            dst.gChargeIdIndex = src.gChargeIdIndex;
            dst.gChargeCellPhoneIndex = src.gChargeCellPhoneIndex;
            dst.gFollowNameIndex = src.gFollowNameIndex;
            dst.gFollowIdIndex = src.gFollowIdIndex;
            dst.fFollowIdIndex = src.fFollowIdIndex;
            dst.noticeBuildIndex = src.noticeBuildIndex;
            dst.buildNameIndex = src.buildNameIndex;
            dst.buildChargeUnitIdIndex = src.buildChargeUnitIdIndex;
            dst.buildChargeNameIndex = src.buildChargeNameIndex;
            dst.buildChargeIdIndex = src.buildChargeIdIndex;
            dst.buildChargeCellPhoneIndex = src.buildChargeCellPhoneIndex;
            dst.guaranteeUnitNameIndex = src.guaranteeUnitNameIndex;
            dst.guaranteeUnitIdIndex = src.guaranteeUnitIdIndex;
            dst.guaranteeChargeNameIndex = src.guaranteeChargeNameIndex;
            dst.guaranteeChargeIdIndex = src.guaranteeChargeIdIndex;
            dst.guaranteeChargeCellPhoneIndex = src.guaranteeChargeCellPhoneIndex;
            dst.questionDescIndex = src.questionDescIndex;
            dst.imageListIndex = src.imageListIndex;
            dst.creatDateIndex = src.creatDateIndex;
        }
    }

    /**
     * Names of all persisted fields, in the same order that the column-info constructor and
     * createRealmObjectSchema use. getFieldNames returns this list itself.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("cacheId");
        fieldNames.add("userId");
        fieldNames.add("orgName");
        fieldNames.add("orgId");
        fieldNames.add("questionList");
        fieldNames.add("address");
        fieldNames.add("gChargeName");
        fieldNames.add("gChargeId");
        fieldNames.add("gChargeCellPhone");
        fieldNames.add("gFollowName");
        fieldNames.add("gFollowId");
        fieldNames.add("fFollowId");
        fieldNames.add("noticeBuild");
        fieldNames.add("buildName");
        fieldNames.add("buildChargeUnitId");
        fieldNames.add("buildChargeName");
        fieldNames.add("buildChargeId");
        fieldNames.add("buildChargeCellPhone");
        fieldNames.add("guaranteeUnitName");
        fieldNames.add("guaranteeUnitId");
        fieldNames.add("guaranteeChargeName");
        fieldNames.add("guaranteeChargeId");
        fieldNames.add("guaranteeChargeCellPhone");
        fieldNames.add("questionDesc");
        fieldNames.add("imageList");
        fieldNames.add("creatDate");
        // Wrapped as unmodifiable because getFieldNames hands out this very instance. An add or
        // remove by a caller throws UnsupportedOperationException instead of changing the shared
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Assigned only in realm$injectObjectContext, from the per-thread context. Every getter and
     * setter dereferences it, so it must be set before any field access.
     */
    private GuaranteeCreateCacheObjectColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. That method treats null as its sign that the
     * instance is not yet bound, and realmGet$proxyState returns the field as it is, null
     * included.
     */
    private ProxyState<GuaranteeCreateCacheObject> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have bound this instance
     * by the time this body runs. Both places in this class that call new set
     * BaseRealm.objectContext first, and clear it in a finally block afterwards.
     */
    GuaranteeCreateCacheObjectRealmProxy() {
        // Ends the construction phase. From here on realmSet$cacheId throws, and the other setters
        // write through the row instead of taking the default-value branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info and flags held in BaseRealm.objectContext
     * for the current thread. It acts at most once per instance: a non-null proxyState makes later
     * calls return without touching anything.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is a per-thread holder. Callers here fill it with objectContext.set just
        // before constructing a proxy, so reading it on another thread, or after clear, would not
        // see those values.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this type's column info. Both set calls in this class
        // pass realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class).
        this.columnInfo = (GuaranteeCreateCacheObjectColumnInfo) context.getColumnInfo();
        // Created first and then given its realm and row. Getters need both: the realm for
        // checkIfValid and the row for the read.
        this.proxyState = new ProxyState<GuaranteeCreateCacheObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write anything at
        // all. The update paths in this class pass false, so building a proxy for an existing row
        // cannot overwrite any of its fields.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Stored along with the other context values. Every set call and createObjectInternal call
        // in this class supplies an empty list here.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the key from the bound row. checkIfValid comes first, so an invalid Realm raises an
     * exception instead of performing the read.
     */
    @SuppressWarnings("cast")
    public String realmGet$cacheId() {
        proxyState.getRealm$realm().checkIfValid();
        // The result may be null, because validateTable requires the key column to be nullable and
        // the factory methods accept a null cacheId.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cacheIdIndex);
    }

    /**
     * Ignores the value while the proxy is under construction, because the key was already given
     * to createObjectInternal or matched by lookup. After construction any call throws, even one
     * that passes the current value.
     */
    public void realmSet$cacheId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed.
        proxyState.getRealm$realm().checkIfValid();
        // Reached only after the validity check above, so on an invalid Realm the caller gets that
        // error instead of this RealmException.
        throw new RealmException("Primary key field 'cacheId' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as every getter here: a validity check, then the cell at the index that
     * was resolved by name. userId may come back null, since its column must be nullable.
     */
    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * Two write paths. While the proxy is under construction, the value is treated as a field
     * initialiser and written only when acceptDefaultValue is set, through the Table with a
     * trailing true flag. After construction it is an ordinary write through the Row, preceded by
     * a validity check. Null becomes setNull on both paths, which the nullable column permits.
     */
    public void realmSet$userId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as the update paths here pass, an initialiser value
            // is dropped and the existing row keeps its stored userId.
            // createOrUpdateUsingJsonObject creates new rows with true, so such values do land
            // there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fetched once and used for both the table and the index, because the construction
            // path writes through the Table by row index instead of through the Row's own setters.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written explicitly instead of skipped, so a null initial value clears
                // the cell instead of leaving whatever it held.
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
                return;
            }
            // The trailing true here, against the false passed in the insert paths, is what marks
            // this write as a default value and not a caller's write.
            row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }

        // The validity check comes before the write, so an invalid Realm fails before any change.
        // The construction path above skips it because it runs while the object is still being
        // created.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // A null argument clears the cell. This is allowed because validateTable rejects any
            // file in which userId is not nullable.
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
            return;
        }
        // Non-null values are stored exactly as given. An empty string stays an empty string and
        // is read back as such, not as null.
        proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }

    /**
     * toString, createDetachedCopy and update read orgName through this getter. Each such read
     * repeats the validity check when the source is a proxy.
     */
    @SuppressWarnings("cast")
    public String realmGet$orgName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgNameIndex);
    }

    /**
     * Follows the same two-path scheme as realmSet$userId. createOrUpdateUsingJsonObject calls it
     * only when the JSON has an orgName key, so a missing key leaves the stored value untouched,
     * while an explicit JSON null clears it.
     */
    public void realmSet$orgName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orgNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orgNameIndex, value);
    }

    /**
     * orgId is fourth in FIELD_NAMES, but the read uses orgIdIndex, so its actual position in the
     * file makes no difference here.
     */
    @SuppressWarnings("cast")
    public String realmGet$orgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgIdIndex);
    }

    /**
     * copy calls this after createObjectInternal has returned, when construction is already
     * finished. The value therefore takes the ordinary Row write, not the default-value branch,
     * regardless of the false acceptDefaultValue that copy passed.
     */
    public void realmSet$orgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.orgIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.orgIdIndex, value);
    }

    /**
     * Returned as stored text. Any list structure encoded in the string is not interpreted by this
     * class.
     */
    @SuppressWarnings("cast")
    public String realmGet$questionList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionListIndex);
    }

    /**
     * update calls this with newObject's value even when that value is null. An update through
     * copyOrUpdate therefore clears a stored questionList when the incoming object has none;
     * insertOrUpdate behaves the same way.
     */
    public void realmSet$questionList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.questionListIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.questionListIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.questionListIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.questionListIndex, value);
    }

    /**
     * Throws through checkIfValid once the owning Realm is invalid, even if the value was readable
     * a moment earlier. createDetachedCopy is the path in this class that yields an object whose
     * address survives that.
     */
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * During construction with acceptDefaultValue true, as when createOrUpdateUsingJsonObject
     * creates a row, any value set for address is written into the new row. A JSON address key
     * applied afterwards overwrites it through the ordinary path.
     */
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
    }

    /**
     * Each call performs its own validity check and native read. toString calls this getter twice
     * for a non-null value, so two reads happen there.
     */
    @SuppressWarnings("cast")
    public String realmGet$gChargeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gChargeNameIndex);
    }

    /**
     * A Java null and the four-letter text "null" are stored differently: the first through
     * setNull, the second through setString. toString prints both the same way.
     */
    public void realmSet$gChargeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gChargeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gChargeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gChargeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gChargeNameIndex, value);
    }

    /**
     * Values come back exactly as written, including leading zeros or spaces, because the column
     * holds plain text and nothing converts it.
     */
    @SuppressWarnings("cast")
    public String realmGet$gChargeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gChargeIdIndex);
    }

    /**
     * createOrUpdateUsingJsonObject feeds this from json.getString, which turns a JSON number such
     * as 42 into the text "42". Numeric ids in the JSON therefore still land here as strings.
     */
    public void realmSet$gChargeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gChargeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gChargeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gChargeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gChargeIdIndex, value);
    }

    /**
     * The value lives in the bound row, not in this object. Two proxies of the same row in the
     * same Realm see each other's writes, and equals and hashCode treat them as one object.
     */
    @SuppressWarnings("cast")
    public String realmGet$gChargeCellPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gChargeCellPhoneIndex);
    }

    /**
     * No format check happens before storing. The text is written as given, whether it comes from
     * JSON, a copied object or a direct call.
     */
    public void realmSet$gChargeCellPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gChargeCellPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gChargeCellPhoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gChargeCellPhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gChargeCellPhoneIndex, value);
    }

    /**
     * This getter never falls back to a Java field. The proxy holds no copy of the value between
     * calls, so each call reads the row again.
     */
    @SuppressWarnings("cast")
    public String realmGet$gFollowName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gFollowNameIndex);
    }

    /**
     * createUsingJsonStream sets its fields on a plain GuaranteeCreateCacheObject, not on a proxy,
     * so its writes do not pass through this method directly.
     */
    public void realmSet$gFollowName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gFollowNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gFollowNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gFollowNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gFollowNameIndex, value);
    }

    /**
     * Reading gFollowId twice makes two native reads. A write to the same row in between, through
     * another proxy of the same Realm, shows up in the second read.
     */
    @SuppressWarnings("cast")
    public String realmGet$gFollowId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gFollowIdIndex);
    }

    /**
     * Equal values on different rows are allowed. Only cacheId is the key, and no uniqueness check
     * runs for this column.
     */
    public void realmSet$gFollowId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gFollowIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gFollowIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gFollowIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gFollowIdIndex, value);
    }

    /**
     * fFollowId and gFollowId are separate columns with separate indexes. Swapping the two index
     * fields would read the wrong cell without any error, since both columns hold strings.
     */
    @SuppressWarnings("cast")
    public String realmGet$fFollowId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fFollowIdIndex);
    }

    /**
     * insert and insertOrUpdate do not call this setter. They write fFollowIdIndex directly
     * through Table.nativeSetString, which skips both the construction branch and the validity
     * check done here.
     */
    public void realmSet$fFollowId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fFollowIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fFollowIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fFollowIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fFollowIdIndex, value);
    }

    /**
     * Validity is checked on every read. Once the proxy's Realm is invalid this throws instead of
     * returning the last known noticeBuild.
     */
    @SuppressWarnings("cast")
    public String realmGet$noticeBuild() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.noticeBuildIndex);
    }

    /**
     * checkIfValid runs before the null test, so on an invalid object even clearing noticeBuild
     * throws.
     */
    public void realmSet$noticeBuild(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.noticeBuildIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.noticeBuildIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.noticeBuildIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.noticeBuildIndex, value);
    }

    /**
     * createDetachedCopy reads buildName through this getter. The unmanaged object it fills keeps
     * that value even after the row changes.
     */
    @SuppressWarnings("cast")
    public String realmGet$buildName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buildNameIndex);
    }

    /**
     * Within update this is called on a proxy built with acceptDefaultValue false. Construction
     * has already finished by then, so the flag no longer applies and the value is always written.
     */
    public void realmSet$buildName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buildNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buildNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buildNameIndex, value);
    }

    /**
     * The column is located by the name buildChargeUnitId. A file lacking that column fails
     * validateTable's presence check first, so this read never runs against a missing column.
     */
    @SuppressWarnings("cast")
    public String realmGet$buildChargeUnitId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buildChargeUnitIdIndex);
    }

    /**
     * Writes only this column. The other build-related columns are separate cells, and this class
     * does not keep them in step.
     */
    public void realmSet$buildChargeUnitId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buildChargeUnitIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buildChargeUnitIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildChargeUnitIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buildChargeUnitIdIndex, value);
    }

    /**
     * equals and hashCode ignore this and every other stored value. Two proxies with the same
     * buildChargeName on different rows are unequal.
     */
    @SuppressWarnings("cast")
    public String realmGet$buildChargeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buildChargeNameIndex);
    }

    /**
     * An explicit JSON null reaches this setter as null from createOrUpdateUsingJsonObject, and on
     * the finished proxy it becomes Row.setNull.
     */
    public void realmSet$buildChargeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buildChargeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buildChargeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildChargeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buildChargeNameIndex, value);
    }

    /**
     * buildChargeId is an ordinary nullable column, not a key. Many rows may share a value, and
     * nothing here checks it for uniqueness.
     */
    @SuppressWarnings("cast")
    public String realmGet$buildChargeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buildChargeIdIndex);
    }

    /**
     * When copyOrUpdate takes the update path, this setter runs even if newObject's buildChargeId
     * is null, so a stored id is cleared.
     */
    public void realmSet$buildChargeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buildChargeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buildChargeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildChargeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buildChargeIdIndex, value);
    }

    /**
     * toString reads this twice when the value is non-null, and each read repeats the validity
     * check.
     */
    @SuppressWarnings("cast")
    public String realmGet$buildChargeCellPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buildChargeCellPhoneIndex);
    }

    /**
     * copy calls this after createObjectInternal has returned, so the write takes the ordinary Row
     * path. The default-value branch is reached only while the proxy's constructor is still
     * running.
     */
    public void realmSet$buildChargeCellPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buildChargeCellPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buildChargeCellPhoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buildChargeCellPhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buildChargeCellPhoneIndex, value);
    }

    /**
     * guaranteeUnitName is nineteenth in FIELD_NAMES, and toString prints it in that position,
     * right after buildChargeCellPhone.
     */
    @SuppressWarnings("cast")
    public String realmGet$guaranteeUnitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guaranteeUnitNameIndex);
    }

    /**
     * createOrUpdateUsingJsonObject runs this only when the JSON carries guaranteeUnitName. Keys
     * match exactly and case-sensitively, so a key with different casing leaves the column
     * untouched.
     */
    public void realmSet$guaranteeUnitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guaranteeUnitNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guaranteeUnitNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guaranteeUnitNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guaranteeUnitNameIndex, value);
    }

    /**
     * Returns the stored text unchanged. No parsing or trimming of the id happens on read.
     */
    @SuppressWarnings("cast")
    public String realmGet$guaranteeUnitId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guaranteeUnitIdIndex);
    }

    /**
     * insert and insertOrUpdate write rows without this setter. Through a proxy, this method is
     * how one field is changed without rewriting the others.
     */
    public void realmSet$guaranteeUnitId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guaranteeUnitIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guaranteeUnitIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guaranteeUnitIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guaranteeUnitIdIndex, value);
    }

    /**
     * Reading requires a bound proxy. Calling this on an instance before realm$injectObjectContext
     * has run fails on the null proxyState.
     */
    @SuppressWarnings("cast")
    public String realmGet$guaranteeChargeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guaranteeChargeNameIndex);
    }

    /**
     * During construction with acceptDefaultValue false, the value is dropped. The caller gets no
     * signal that guaranteeChargeName was not written.
     */
    public void realmSet$guaranteeChargeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guaranteeChargeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guaranteeChargeNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guaranteeChargeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guaranteeChargeNameIndex, value);
    }

    /**
     * Values written by createOrUpdateUsingJsonObject come from getString, so a numeric JSON id
     * such as 1001 reads back here as "1001".
     */
    @SuppressWarnings("cast")
    public String realmGet$guaranteeChargeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guaranteeChargeIdIndex);
    }

    /**
     * During construction with defaults accepted, a null initial value is written as an explicit
     * null through Table.setNull, not skipped.
     */
    public void realmSet$guaranteeChargeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guaranteeChargeIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guaranteeChargeIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guaranteeChargeIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guaranteeChargeIdIndex, value);
    }

    /**
     * Nullable like every non-key column. A null here may mean the value was never set or that it
     * was cleared, and this class does not tell the two apart.
     */
    @SuppressWarnings("cast")
    public String realmGet$guaranteeChargeCellPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guaranteeChargeCellPhoneIndex);
    }

    /**
     * A write outside construction on an invalid Realm throws from checkIfValid and leaves the
     * stored guaranteeChargeCellPhone as it was.
     */
    public void realmSet$guaranteeChargeCellPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.guaranteeChargeCellPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.guaranteeChargeCellPhoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.guaranteeChargeCellPhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.guaranteeChargeCellPhoneIndex, value);
    }

    /**
     * questionDesc is plain text, and this class sets no length limit on it; whatever was stored
     * is returned whole.
     */
    @SuppressWarnings("cast")
    public String realmGet$questionDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionDescIndex);
    }

    /**
     * The construction branch writes through row.getTable() with row.getIndex(). That addresses
     * the same cell that Row.setString reaches after construction.
     */
    public void realmSet$questionDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.questionDescIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.questionDescIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.questionDescIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.questionDescIndex, value);
    }

    /**
     * Returned as a single string. Any list of images inside it is encoded and decoded outside
     * this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$imageList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageListIndex);
    }

    /**
     * Through update, a null imageList on the incoming object clears the stored one.
     * createOrUpdateUsingJsonObject instead leaves the stored value alone when the key is absent.
     */
    public void realmSet$imageList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageListIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageListIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageListIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageListIndex, value);
    }

    /**
     * creatDate comes back as stored text, so comparing or sorting dates requires parsing it
     * outside this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$creatDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatDateIndex);
    }

    /**
     * Last of the setters and last in FIELD_NAMES. A field added after it must also be added to
     * FIELD_NAMES, the column info, the schema, validateTable, toString and every copy and insert
     * path, or it will not be stored or read.
     */
    public void realmSet$creatDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.creatDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.creatDateIndex, value);
    }

    /**
     * Adds GuaranteeCreateCacheObject with its 26 string fields to the given schema. If the class
     * name is already present, the existing entry is returned untouched. Calling this twice
     * therefore never adds a second set of fields, and it never reconciles an existing entry's
     * fields with this list.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Looked up by the plain class name, while validateTable and getTableName use the table
        // name with the class_ prefix.
        if (!realmSchema.contains("GuaranteeCreateCacheObject")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("GuaranteeCreateCacheObject");
            // Only cacheId gets the two true flags, which make it the primary key and indexed; its
            // last flag, false, keeps it nullable. This matches what validateTable demands of an
            // existing file: the key on cacheId, a search index, and null allowed.
            realmObjectSchema.add("cacheId", RealmFieldType.STRING, true, true, false);
            // Every other field is added with all three flags false: not a key, not indexed and
            // not required. Each therefore accepts null, which the nullability checks in
            // validateTable expect.
            realmObjectSchema.add("userId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("orgName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("orgId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("questionList", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("address", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gChargeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gChargeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gChargeCellPhone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gFollowName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("gFollowId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("fFollowId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("noticeBuild", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("buildName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("buildChargeUnitId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("buildChargeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("buildChargeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("buildChargeCellPhone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("guaranteeUnitName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("guaranteeUnitId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("guaranteeChargeName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("guaranteeChargeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("guaranteeChargeCellPhone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("questionDesc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("imageList", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("creatDate", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("GuaranteeCreateCacheObject");
    }

    /**
     * Checks that the file's table has the shape this class relies on, and returns the resolved
     * column indexes. The first mismatch throws RealmMigrationNeededException with the Realm path,
     * so one call reports only one problem. allowExtraColumns lets a table with more than 26
     * columns pass, logging a debug message.
     */
    public static GuaranteeCreateCacheObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // The table name includes the class_ prefix, the same string getTableName returns.
        if (!sharedRealm.hasTable("class_GuaranteeCreateCacheObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'GuaranteeCreateCacheObject' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_GuaranteeCreateCacheObject");
        final long columnCount = table.getColumnCount();
        // Worked cases: 25 columns throws "less than expected". 27 columns logs and continues when
        // allowExtraColumns is true, and throws "more than expected" when it is false. Exactly 26
        // skips this block.
        if (columnCount != 26) {
            if (columnCount < 26) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 26 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 26 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 26 but was " + columnCount);
            }
        }
        // Built from every column, extras included, so the per-field checks below find each field
        // by name and never by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved before the primary-key check because that check compares the
        // table's key column with cacheIdIndex.
        final GuaranteeCreateCacheObjectColumnInfo columnInfo = new GuaranteeCreateCacheObjectColumnInfo(sharedRealm, table);

        // A table with no primary key fails here, even when every column is present and correctly
        // typed.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'cacheId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // Compares column positions. A key on any column other than cacheId fails, and the
            // message names the column that currently holds the key.
            if (table.getPrimaryKey() != columnInfo.cacheIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field cacheId");
            }
        }

        // Each field gets three checks in this order: present, of type STRING, nullable; cacheId
        // also gets a search-index check. A missing name fails the presence check, so the type
        // lookup that follows never sees a missing entry.
        if (!columnTypes.containsKey("cacheId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cacheId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cacheId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cacheId' in existing Realm file.");
        }
        // The key column must allow null. A file where cacheId was made required does not pass,
        // which matches the nullable key that createRealmObjectSchema sets up and the null-key
        // lookups in the factory methods.
        if (!table.isColumnNullable(columnInfo.cacheIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'cacheId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // Here the index is looked up by name through getColumnIndex instead of through
        // cacheIdIndex; both resolve the same column by its name.
        if (!table.hasSearchIndex(table.getColumnIndex("cacheId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'cacheId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // From userId on, the same three checks repeat for each field in FIELD_NAMES order. When
        // several fields are wrong, the one earliest in that order is the one reported.
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        // Nullability is required, not merely allowed. A non-nullable userId column fails, because
        // the setters here write null through setNull.
        if (!table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orgName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orgName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orgName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orgName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orgNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orgName' is required. Either set @Required to field 'orgName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orgId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orgId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orgId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orgId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orgIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orgId' is required. Either set @Required to field 'orgId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("questionList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'questionList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("questionList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'questionList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.questionListIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'questionList' is required. Either set @Required to field 'questionList' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gChargeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gChargeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gChargeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gChargeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gChargeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gChargeName' is required. Either set @Required to field 'gChargeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gChargeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gChargeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gChargeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gChargeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gChargeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gChargeId' is required. Either set @Required to field 'gChargeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gChargeCellPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gChargeCellPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gChargeCellPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gChargeCellPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gChargeCellPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gChargeCellPhone' is required. Either set @Required to field 'gChargeCellPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gFollowName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gFollowName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gFollowName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gFollowName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gFollowNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gFollowName' is required. Either set @Required to field 'gFollowName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gFollowId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gFollowId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gFollowId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'gFollowId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.gFollowIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gFollowId' is required. Either set @Required to field 'gFollowId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fFollowId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fFollowId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fFollowId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fFollowId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fFollowIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fFollowId' is required. Either set @Required to field 'fFollowId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("noticeBuild")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'noticeBuild' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("noticeBuild") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'noticeBuild' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.noticeBuildIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'noticeBuild' is required. Either set @Required to field 'noticeBuild' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buildName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buildName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buildName' is required. Either set @Required to field 'buildName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildChargeUnitId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buildChargeUnitId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildChargeUnitId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buildChargeUnitId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildChargeUnitIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buildChargeUnitId' is required. Either set @Required to field 'buildChargeUnitId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildChargeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buildChargeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildChargeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buildChargeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildChargeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buildChargeName' is required. Either set @Required to field 'buildChargeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildChargeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buildChargeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildChargeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buildChargeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildChargeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buildChargeId' is required. Either set @Required to field 'buildChargeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("buildChargeCellPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buildChargeCellPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buildChargeCellPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buildChargeCellPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buildChargeCellPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buildChargeCellPhone' is required. Either set @Required to field 'buildChargeCellPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        // The type check compares the RealmFieldType value exactly. A column of any other type
        // under this name fails, whatever its content.
        if (!columnTypes.containsKey("guaranteeUnitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guaranteeUnitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guaranteeUnitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guaranteeUnitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guaranteeUnitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guaranteeUnitName' is required. Either set @Required to field 'guaranteeUnitName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guaranteeUnitId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guaranteeUnitId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guaranteeUnitId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guaranteeUnitId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guaranteeUnitIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guaranteeUnitId' is required. Either set @Required to field 'guaranteeUnitId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guaranteeChargeName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guaranteeChargeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guaranteeChargeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guaranteeChargeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guaranteeChargeNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guaranteeChargeName' is required. Either set @Required to field 'guaranteeChargeName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guaranteeChargeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guaranteeChargeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guaranteeChargeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guaranteeChargeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guaranteeChargeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guaranteeChargeId' is required. Either set @Required to field 'guaranteeChargeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guaranteeChargeCellPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guaranteeChargeCellPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guaranteeChargeCellPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'guaranteeChargeCellPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.guaranteeChargeCellPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guaranteeChargeCellPhone' is required. Either set @Required to field 'guaranteeChargeCellPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("questionDesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'questionDesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("questionDesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'questionDesc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.questionDescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'questionDesc' is required. Either set @Required to field 'questionDesc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageListIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageList' is required. Either set @Required to field 'imageList' or migrate using RealmObjectSchema.setNullable().");
        }
        // The last field checked. creatDate must be a STRING column like the rest, not a date
        // type.
        if (!columnTypes.containsKey("creatDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creatDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'creatDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creatDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creatDate' is required. Either set @Required to field 'creatDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // Returned only after all 26 fields and the key have passed, so the caller gets indexes
        // that match the file's actual column layout.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy. Its order matches the column-info
     * constructor and createRealmObjectSchema.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes one JSON object into the table and returns the managed object. With update true, it
     * first looks up a row by cacheId and binds a proxy to it; otherwise, or when no row matches,
     * it creates a row keyed by the JSON cacheId. Then only the fields present as keys are
     * written: an explicit JSON null clears the column, and an absent key leaves it as it was.
     */
    @SuppressWarnings("cast")
    public static GuaranteeCreateCacheObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty exclude list handed to createObjectInternal, so no field is excluded when the new
        // row is created.
        final List<String> excludeFields = Collections.emptyList();
        GuaranteeCreateCacheObject obj = null;
        if (update) {
            Table table = realm.getTable(GuaranteeCreateCacheObject.class);
            // Key column position taken from the table itself, which validateTable has already
            // tied to cacheId.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // json.isNull is true for an explicit null and also for a missing key. So with update
            // set, a JSON object lacking cacheId matches a row whose key is null, if one exists.
            // Only when none exists does the missing key reach the IllegalArgumentException below.
            if (json.isNull("cacheId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cacheId"));
            }
            // Table.NO_MATCH marks a failed lookup; any other value is the row to bind.
            if (rowIndex != Table.NO_MATCH) {
                // Per-thread context that realm$injectObjectContext reads while the proxy is
                // constructed, two statements further on.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps any value set during construction from
                    // overwriting the existing row's fields. The JSON values are applied only
                    // after construction, further down.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.GuaranteeCreateCacheObjectRealmProxy();
                } finally {
                    // Cleared in finally, so a throw from the constructor does not leave this row
                    // bound in the thread's context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched.
        if (obj == null) {
            // Here has separates a missing key from a null one. A key present with a null value
            // creates a row whose key is null; a missing key throws.
            if (json.has("cacheId")) {
                if (json.isNull("cacheId")) {
                    // acceptDefaultValue true means the new row takes any values set during
                    // construction. JSON fields then overwrite the ones they name.
                    obj = (io.realm.GuaranteeCreateCacheObjectRealmProxy) realm.createObjectInternal(GuaranteeCreateCacheObject.class, null, true, excludeFields);
                } else {
                    // getString coerces a non-string key, so a numeric cacheId of 7 creates a row
                    // keyed "7".
                    obj = (io.realm.GuaranteeCreateCacheObjectRealmProxy) realm.createObjectInternal(GuaranteeCreateCacheObject.class, json.getString("cacheId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cacheId'.");
            }
        }
        // Each remaining field follows this pattern: an absent key leaves the column as is, a JSON
        // null calls the setter with null, and anything else is stored as text through getString.
        // Example: {"cacheId":"a","userId":null} on an existing row clears userId and leaves the
        // other 24 fields untouched.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        // obj is typed as the model class, so each call goes through the interface cast. On both
        // branches above, obj is a finished proxy, so every setter call writes straight to the row
        // and does not take the construction branch.
        if (json.has("orgName")) {
            if (json.isNull("orgName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgName((String) json.getString("orgName"));
            }
        }
        if (json.has("orgId")) {
            if (json.isNull("orgId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgId((String) json.getString("orgId"));
            }
        }
        if (json.has("questionList")) {
            if (json.isNull("questionList")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionList(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionList((String) json.getString("questionList"));
            }
        }
        // An empty JSON string is stored as an empty address, distinct from the null that an
        // explicit JSON null produces.
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("gChargeName")) {
            if (json.isNull("gChargeName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeName((String) json.getString("gChargeName"));
            }
        }
        if (json.has("gChargeId")) {
            if (json.isNull("gChargeId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeId((String) json.getString("gChargeId"));
            }
        }
        if (json.has("gChargeCellPhone")) {
            if (json.isNull("gChargeCellPhone")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeCellPhone(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeCellPhone((String) json.getString("gChargeCellPhone"));
            }
        }
        if (json.has("gFollowName")) {
            if (json.isNull("gFollowName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowName((String) json.getString("gFollowName"));
            }
        }
        if (json.has("gFollowId")) {
            if (json.isNull("gFollowId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowId((String) json.getString("gFollowId"));
            }
        }
        if (json.has("fFollowId")) {
            if (json.isNull("fFollowId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$fFollowId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$fFollowId((String) json.getString("fFollowId"));
            }
        }
        if (json.has("noticeBuild")) {
            if (json.isNull("noticeBuild")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$noticeBuild(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$noticeBuild((String) json.getString("noticeBuild"));
            }
        }
        if (json.has("buildName")) {
            if (json.isNull("buildName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildName((String) json.getString("buildName"));
            }
        }
        if (json.has("buildChargeUnitId")) {
            if (json.isNull("buildChargeUnitId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeUnitId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeUnitId((String) json.getString("buildChargeUnitId"));
            }
        }
        if (json.has("buildChargeName")) {
            if (json.isNull("buildChargeName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeName((String) json.getString("buildChargeName"));
            }
        }
        if (json.has("buildChargeId")) {
            if (json.isNull("buildChargeId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeId((String) json.getString("buildChargeId"));
            }
        }
        if (json.has("buildChargeCellPhone")) {
            if (json.isNull("buildChargeCellPhone")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeCellPhone(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeCellPhone((String) json.getString("buildChargeCellPhone"));
            }
        }
        if (json.has("guaranteeUnitName")) {
            if (json.isNull("guaranteeUnitName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitName((String) json.getString("guaranteeUnitName"));
            }
        }
        if (json.has("guaranteeUnitId")) {
            if (json.isNull("guaranteeUnitId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitId((String) json.getString("guaranteeUnitId"));
            }
        }
        if (json.has("guaranteeChargeName")) {
            if (json.isNull("guaranteeChargeName")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeName(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeName((String) json.getString("guaranteeChargeName"));
            }
        }
        if (json.has("guaranteeChargeId")) {
            if (json.isNull("guaranteeChargeId")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeId(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeId((String) json.getString("guaranteeChargeId"));
            }
        }
        if (json.has("guaranteeChargeCellPhone")) {
            if (json.isNull("guaranteeChargeCellPhone")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeCellPhone(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeCellPhone((String) json.getString("guaranteeChargeCellPhone"));
            }
        }
        if (json.has("questionDesc")) {
            if (json.isNull("questionDesc")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionDesc(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionDesc((String) json.getString("questionDesc"));
            }
        }
        if (json.has("imageList")) {
            if (json.isNull("imageList")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$imageList(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$imageList((String) json.getString("imageList"));
            }
        }
        // Last field handled. JSON keys that match none of the 26 names are never read and cause
        // no error.
        if (json.has("creatDate")) {
            if (json.isNull("creatDate")) {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$creatDate(null);
            } else {
                ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$creatDate((String) json.getString("creatDate"));
            }
        }
        // Returns the proxy bound to the written row. With update true and a key match, this is a
        // new proxy instance for an existing row, not an object kept from earlier calls.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged GuaranteeCreateCacheObject, then
     * hands it to realm.copyToRealm and returns the result. Unlike createOrUpdateUsingJsonObject,
     * it does no update lookup, and it reads the whole object before checking for the key.
     */
    @SuppressWarnings("cast")
    public static GuaranteeCreateCacheObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not this proxy class, so the setters below are those of the
        // model type. Nothing reaches the database until copyToRealm runs.
        GuaranteeCreateCacheObject obj = new GuaranteeCreateCacheObject();
        // The stream must be positioned at the start of an object. beginObject throws otherwise,
        // before any field is set.
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        // Walks name-value pairs in stream order. A name that appears twice is applied twice, so
        // the later value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cacheId")) {
                // A JSON null must be consumed with skipValue before moving on, because peek only
                // inspects the token. Without that, the next nextName would meet a value where a
                // name is expected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$cacheId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$cacheId((String) reader.nextString());
                }
                // Set whether the key was null or a string, so a null cacheId still counts as
                // present.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                // nextString accepts strings and numbers, returning numbers as text. Any other
                // token, such as true or a nested object, makes it throw IllegalStateException,
                // leaving the stream partly read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("orgName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgName((String) reader.nextString());
                }
            } else if (name.equals("orgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$orgId((String) reader.nextString());
                }
            } else if (name.equals("questionList")) {
                // A JSON array for questionList is not a string token, so nextString throws
                // instead of joining its elements; only text or a number is accepted.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionList(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionList((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("gChargeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeName((String) reader.nextString());
                }
            } else if (name.equals("gChargeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeId((String) reader.nextString());
                }
            } else if (name.equals("gChargeCellPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeCellPhone(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gChargeCellPhone((String) reader.nextString());
                }
            } else if (name.equals("gFollowName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowName((String) reader.nextString());
                }
            } else if (name.equals("gFollowId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$gFollowId((String) reader.nextString());
                }
            } else if (name.equals("fFollowId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$fFollowId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$fFollowId((String) reader.nextString());
                }
            } else if (name.equals("noticeBuild")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$noticeBuild(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$noticeBuild((String) reader.nextString());
                }
            } else if (name.equals("buildName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildName((String) reader.nextString());
                }
            } else if (name.equals("buildChargeUnitId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeUnitId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeUnitId((String) reader.nextString());
                }
            } else if (name.equals("buildChargeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeName((String) reader.nextString());
                }
            } else if (name.equals("buildChargeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeId((String) reader.nextString());
                }
            } else if (name.equals("buildChargeCellPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeCellPhone(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$buildChargeCellPhone((String) reader.nextString());
                }
            } else if (name.equals("guaranteeUnitName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitName((String) reader.nextString());
                }
            } else if (name.equals("guaranteeUnitId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeUnitId((String) reader.nextString());
                }
            } else if (name.equals("guaranteeChargeName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeName(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeName((String) reader.nextString());
                }
            } else if (name.equals("guaranteeChargeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeId(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeId((String) reader.nextString());
                }
            } else if (name.equals("guaranteeChargeCellPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeCellPhone(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$guaranteeChargeCellPhone((String) reader.nextString());
                }
            } else if (name.equals("questionDesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionDesc(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$questionDesc((String) reader.nextString());
                }
            } else if (name.equals("imageList")) {
                // imageList follows the same rule: a nested array or object here stops the read
                // with an exception from nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$imageList(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$imageList((String) reader.nextString());
                }
            } else if (name.equals("creatDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$creatDate(null);
                } else {
                    ((GuaranteeCreateCacheObjectRealmProxyInterface) obj).realmSet$creatDate((String) reader.nextString());
                }
            } else {
                // The value of any unknown name is skipped whole, nested objects and arrays
                // included, so extra fields do not derail the loop.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader on whatever follows the object, ready for
        // the caller's next read.
        reader.endObject();
        // Checked only after the full object is read. A missing cacheId is therefore reported
        // after the stream has moved past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cacheId'.");
        }
        // Nothing has been written to the Realm up to here; the unmanaged object becomes managed
        // only through this call.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any GuaranteeCreateCacheObject into one managed by realm. An object already in this
     * Realm comes back unchanged, and one seen earlier in the same operation comes back from
     * cache. Otherwise the key decides: with update set and a row already holding this cacheId,
     * that row is overwritten through update; in all other cases copy creates a new row.
     */
    public static GuaranteeCreateCacheObject copyOrUpdate(Realm realm, GuaranteeCreateCacheObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy owned by a Realm on another thread is refused before any of its fields are read.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same Realm file, compared by path: the object is already managed here and is returned as
        // is, with no write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced during this operation, so
        // one source object passed twice yields one row and one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GuaranteeCreateCacheObject) cachedRealmObject;
        } else {
            GuaranteeCreateCacheObject realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                // The table and key column are fetched only on the update path; the plain copy
                // path needs neither.
                Table table = realm.getTable(GuaranteeCreateCacheObject.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                // The key is read through the interface, which works both for unmanaged objects
                // and for proxies from another Realm file on this thread.
                Object value = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$cacheId();
                // A null key is looked up as a null cell, so the first row whose cacheId is null
                // is the one matched and updated.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    // A non-null key matches only a cell holding exactly the same string.
                    rowIndex = table.findFirstString(pkColumnIndex, (String)value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Bound with acceptDefaultValue false, so constructing the proxy cannot
                        // overwrite the matched row; update then writes every non-key field
                        // explicitly.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.GuaranteeCreateCacheObjectRealmProxy();
                        // Cached before update runs, as copy also does, so from here on the source
                        // object maps to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Always cleared, even if the constructor throws, so the context does not
                        // carry over to the next proxy built on this thread.
                        objectContext.clear();
                    }
                } else {
                    // No matching row, so the call falls back to copy, which creates a new row
                    // with this key.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                // update overwrites all 25 non-key fields, nulls included, so fields the source
                // leaves null are cleared in the stored row.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's cacheId, fills the other 25 fields from the source,
     * and returns the new proxy. This method does not itself look for an existing row with the
     * same key.
     */
    public static GuaranteeCreateCacheObject copy(Realm realm, GuaranteeCreateCacheObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // A source already copied in this operation returns its existing proxy, so no second row
        // is created for it.
        if (cachedRealmObject != null) {
            return (GuaranteeCreateCacheObject) cachedRealmObject;
        } else {
            // The key is passed at creation because the proxy refuses any key change afterwards.
            // With acceptDefaultValue false, values assigned during construction are not written,
            // so the row gets its fields only from the setter calls below.
            GuaranteeCreateCacheObject realmObject = realm.createObjectInternal(GuaranteeCreateCacheObject.class, ((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$cacheId(), false, Collections.<String> emptyList());
            // Cached before the fields are copied, so any lookup of newObject during the copy
            // already finds the new proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$userId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$userId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$orgName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$orgName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$orgId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$orgId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$questionList(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$questionList());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$address(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$address());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeCellPhone());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gFollowName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gFollowName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gFollowId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$fFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$fFollowId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$noticeBuild(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$noticeBuild());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeUnitId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeCellPhone());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeUnitName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeUnitName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeUnitId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeName());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeId());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeCellPhone());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$questionDesc(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$questionDesc());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$imageList(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$imageList());
            ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$creatDate(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$creatDate());
            // Returns the new proxy. The source object is not modified and stays independent of
            // the row.
            return realmObject;
        }
    }

    /**
     * Inserts one object's fields through native table calls without creating a proxy, and returns
     * the row index. A row that already holds the same cacheId makes the call throw, so this path
     * only ever adds rows.
     */
    public static long insert(Realm realm, GuaranteeCreateCacheObject object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not inserted again. Its current row
        // index is returned and the cache is left untouched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GuaranteeCreateCacheObject.class);
        // Native pointer fetched once and reused for every lookup and write below.
        long tableNativePtr = table.getNativePtr();
        GuaranteeCreateCacheObjectColumnInfo columnInfo = (GuaranteeCreateCacheObjectColumnInfo) realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$cacheId();
        long rowIndex = Table.NO_MATCH;
        // Key lookup mirrors copyOrUpdate: a null key matches the first row whose cacheId is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with the key already set. The trailing false is the same
            // non-default flag that every write in this method passes.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // An existing key goes to Table.throwDuplicatePrimaryKeyException with the key value,
            // which throws, so none of the found row's cells are written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields are written; the batch form uses the cache to skip objects it
        // has already handled.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$userId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$userId();
        // Null fields are skipped instead of set to null. That is enough here because the row was
        // just created and holds no earlier value to clear.
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$orgName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
        }
        String realmGet$orgId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        }
        String realmGet$questionList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionList();
        if (realmGet$questionList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionListIndex, rowIndex, realmGet$questionList, false);
        }
        String realmGet$address = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        String realmGet$gChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeName();
        if (realmGet$gChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, realmGet$gChargeName, false);
        }
        String realmGet$gChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeId();
        if (realmGet$gChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, realmGet$gChargeId, false);
        }
        // Values are read through the interface getters. A proxy from another Realm file is
        // therefore read field by field under that Realm's own validity checks.
        String realmGet$gChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeCellPhone();
        if (realmGet$gChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, realmGet$gChargeCellPhone, false);
        }
        String realmGet$gFollowName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowName();
        if (realmGet$gFollowName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, realmGet$gFollowName, false);
        }
        String realmGet$gFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowId();
        if (realmGet$gFollowId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, realmGet$gFollowId, false);
        }
        String realmGet$fFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$fFollowId();
        if (realmGet$fFollowId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, realmGet$fFollowId, false);
        }
        String realmGet$noticeBuild = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$noticeBuild();
        if (realmGet$noticeBuild != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, realmGet$noticeBuild, false);
        }
        String realmGet$buildName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildName();
        if (realmGet$buildName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildNameIndex, rowIndex, realmGet$buildName, false);
        }
        String realmGet$buildChargeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeUnitId();
        if (realmGet$buildChargeUnitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, realmGet$buildChargeUnitId, false);
        }
        String realmGet$buildChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeName();
        if (realmGet$buildChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, realmGet$buildChargeName, false);
        }
        String realmGet$buildChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeId();
        if (realmGet$buildChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, realmGet$buildChargeId, false);
        }
        String realmGet$buildChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeCellPhone();
        if (realmGet$buildChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, realmGet$buildChargeCellPhone, false);
        }
        String realmGet$guaranteeUnitName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitName();
        if (realmGet$guaranteeUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, realmGet$guaranteeUnitName, false);
        }
        String realmGet$guaranteeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitId();
        if (realmGet$guaranteeUnitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, realmGet$guaranteeUnitId, false);
        }
        String realmGet$guaranteeChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeName();
        if (realmGet$guaranteeChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, realmGet$guaranteeChargeName, false);
        }
        String realmGet$guaranteeChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeId();
        if (realmGet$guaranteeChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, realmGet$guaranteeChargeId, false);
        }
        String realmGet$guaranteeChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeCellPhone();
        if (realmGet$guaranteeChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, realmGet$guaranteeChargeCellPhone, false);
        }
        String realmGet$questionDesc = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionDesc();
        if (realmGet$questionDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionDescIndex, rowIndex, realmGet$questionDesc, false);
        }
        String realmGet$imageList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$imageList();
        if (realmGet$imageList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageListIndex, rowIndex, realmGet$imageList, false);
        }
        // Last field. After this the new row holds every non-null value of the source.
        String realmGet$creatDate = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$creatDate();
        if (realmGet$creatDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
        }
        // Index of the new row, the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and key column are fetched
     * once, then each object is handled as in the single-object insert. Objects already present in
     * cache are skipped, so the same instance appearing twice in the iterator is inserted once,
     * while a second object with a key already in the table still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GuaranteeCreateCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        GuaranteeCreateCacheObjectColumnInfo columnInfo = (GuaranteeCreateCacheObjectColumnInfo) realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Shared across iterations and reset to NO_MATCH for each object before its lookup.
        long rowIndex = Table.NO_MATCH;
        while(objects.hasNext()) {
            // Cast without a check: every element must be a GuaranteeCreateCacheObject, or a
            // ClassCastException stops the batch at that element.
            GuaranteeCreateCacheObject object = (GuaranteeCreateCacheObject) objects.next();
            if (!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is recorded with its existing row index
                    // and not written, so later references to it resolve to that row.
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                    continue;
                }
                String primaryKeyValue = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$cacheId();
                rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // A key already in the table throws here, including one added earlier in this
                    // same batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$userId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                String realmGet$orgName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
                }
                String realmGet$orgId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                }
                String realmGet$questionList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionList();
                if (realmGet$questionList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionListIndex, rowIndex, realmGet$questionList, false);
                }
                String realmGet$address = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                String realmGet$gChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeName();
                if (realmGet$gChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, realmGet$gChargeName, false);
                }
                String realmGet$gChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeId();
                if (realmGet$gChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, realmGet$gChargeId, false);
                }
                String realmGet$gChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeCellPhone();
                if (realmGet$gChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, realmGet$gChargeCellPhone, false);
                }
                String realmGet$gFollowName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowName();
                if (realmGet$gFollowName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, realmGet$gFollowName, false);
                }
                String realmGet$gFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowId();
                if (realmGet$gFollowId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, realmGet$gFollowId, false);
                }
                // Same null-skip rule as the single insert: only non-null values are written into
                // the new row.
                String realmGet$fFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$fFollowId();
                if (realmGet$fFollowId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, realmGet$fFollowId, false);
                }
                String realmGet$noticeBuild = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$noticeBuild();
                if (realmGet$noticeBuild != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, realmGet$noticeBuild, false);
                }
                String realmGet$buildName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildName();
                if (realmGet$buildName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildNameIndex, rowIndex, realmGet$buildName, false);
                }
                String realmGet$buildChargeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeUnitId();
                if (realmGet$buildChargeUnitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, realmGet$buildChargeUnitId, false);
                }
                String realmGet$buildChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeName();
                if (realmGet$buildChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, realmGet$buildChargeName, false);
                }
                String realmGet$buildChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeId();
                if (realmGet$buildChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, realmGet$buildChargeId, false);
                }
                String realmGet$buildChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeCellPhone();
                if (realmGet$buildChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, realmGet$buildChargeCellPhone, false);
                }
                String realmGet$guaranteeUnitName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitName();
                if (realmGet$guaranteeUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, realmGet$guaranteeUnitName, false);
                }
                String realmGet$guaranteeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitId();
                if (realmGet$guaranteeUnitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, realmGet$guaranteeUnitId, false);
                }
                String realmGet$guaranteeChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeName();
                if (realmGet$guaranteeChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, realmGet$guaranteeChargeName, false);
                }
                String realmGet$guaranteeChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeId();
                if (realmGet$guaranteeChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, realmGet$guaranteeChargeId, false);
                }
                String realmGet$guaranteeChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeCellPhone();
                if (realmGet$guaranteeChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, realmGet$guaranteeChargeCellPhone, false);
                }
                String realmGet$questionDesc = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionDesc();
                if (realmGet$questionDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionDescIndex, rowIndex, realmGet$questionDesc, false);
                }
                String realmGet$imageList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$imageList();
                if (realmGet$imageList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageListIndex, rowIndex, realmGet$imageList, false);
                }
                String realmGet$creatDate = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$creatDate();
                if (realmGet$creatDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
                }
            }
        }
    }

    /**
     * Writes one object into the row holding its cacheId, creating that row first if none exists,
     * and returns the row index. Unlike insert, an existing key is updated instead of rejected.
     * Every one of the 25 non-key columns is written, null values included.
     */
    public static long insertOrUpdate(Realm realm, GuaranteeCreateCacheObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GuaranteeCreateCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        GuaranteeCreateCacheObjectColumnInfo columnInfo = (GuaranteeCreateCacheObjectColumnInfo) realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$cacheId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row. An existing row is reused in place and keeps its
        // position.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$userId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            // Explicit null write, because the row may be an existing one. If the stored userId is
            // "u1" and the source's userId is null, this clears the cell; skipping nulls as insert
            // does would leave "u1" behind.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$orgName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgNameIndex, rowIndex, false);
        }
        String realmGet$orgId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
        }
        String realmGet$questionList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionList();
        if (realmGet$questionList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionListIndex, rowIndex, realmGet$questionList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionListIndex, rowIndex, false);
        }
        String realmGet$address = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$gChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeName();
        if (realmGet$gChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, realmGet$gChargeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, false);
        }
        String realmGet$gChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeId();
        if (realmGet$gChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, realmGet$gChargeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, false);
        }
        String realmGet$gChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeCellPhone();
        if (realmGet$gChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, realmGet$gChargeCellPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, false);
        }
        String realmGet$gFollowName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowName();
        if (realmGet$gFollowName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, realmGet$gFollowName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, false);
        }
        String realmGet$gFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowId();
        if (realmGet$gFollowId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, realmGet$gFollowId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, false);
        }
        String realmGet$fFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$fFollowId();
        if (realmGet$fFollowId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, realmGet$fFollowId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, false);
        }
        String realmGet$noticeBuild = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$noticeBuild();
        if (realmGet$noticeBuild != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, realmGet$noticeBuild, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, false);
        }
        String realmGet$buildName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildName();
        if (realmGet$buildName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildNameIndex, rowIndex, realmGet$buildName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buildNameIndex, rowIndex, false);
        }
        String realmGet$buildChargeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeUnitId();
        if (realmGet$buildChargeUnitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, realmGet$buildChargeUnitId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, false);
        }
        String realmGet$buildChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeName();
        if (realmGet$buildChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, realmGet$buildChargeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, false);
        }
        String realmGet$buildChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeId();
        if (realmGet$buildChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, realmGet$buildChargeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, false);
        }
        String realmGet$buildChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeCellPhone();
        if (realmGet$buildChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, realmGet$buildChargeCellPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, false);
        }
        String realmGet$guaranteeUnitName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitName();
        if (realmGet$guaranteeUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, realmGet$guaranteeUnitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, false);
        }
        String realmGet$guaranteeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitId();
        if (realmGet$guaranteeUnitId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, realmGet$guaranteeUnitId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, false);
        }
        String realmGet$guaranteeChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeName();
        if (realmGet$guaranteeChargeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, realmGet$guaranteeChargeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, false);
        }
        String realmGet$guaranteeChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeId();
        if (realmGet$guaranteeChargeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, realmGet$guaranteeChargeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, false);
        }
        String realmGet$guaranteeChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeCellPhone();
        if (realmGet$guaranteeChargeCellPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, realmGet$guaranteeChargeCellPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, false);
        }
        String realmGet$questionDesc = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionDesc();
        if (realmGet$questionDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionDescIndex, rowIndex, realmGet$questionDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionDescIndex, rowIndex, false);
        }
        String realmGet$imageList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$imageList();
        if (realmGet$imageList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageListIndex, rowIndex, realmGet$imageList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageListIndex, rowIndex, false);
        }
        String realmGet$creatDate = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$creatDate();
        if (realmGet$creatDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
        } else {
            // Last column. After it the row matches the source object field for field.
            Table.nativeSetNull(tableNativePtr, columnInfo.creatDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the lookups set up once. Objects in cache are skipped,
     * and managed objects of this file are recorded with their row index. Every other object
     * updates or creates the row for its key. Two different objects with the same cacheId in one
     * batch write to the same row, and the later one's values win, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(GuaranteeCreateCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        GuaranteeCreateCacheObjectColumnInfo columnInfo = (GuaranteeCreateCacheObjectColumnInfo) realm.schema.getColumnInfo(GuaranteeCreateCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        while(objects.hasNext()) {
            GuaranteeCreateCacheObject object = (GuaranteeCreateCacheObject) objects.next();
            // The cache check means an instance appearing twice in the iterator is written once,
            // at its first occurrence.
            if (!cache.containsKey(object)) {
                if(object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex()));
                    continue;
                }
                String primaryKeyValue = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$cacheId();
                rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A row added here is visible to the lookups of later objects in the same
                    // batch, so a repeated key further on finds this row.
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$userId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    // As in the single-object form, null clears the cell because the row may
                    // predate this call.
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$orgName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgNameIndex, rowIndex, false);
                }
                String realmGet$orgId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
                }
                String realmGet$questionList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionList();
                if (realmGet$questionList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionListIndex, rowIndex, realmGet$questionList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.questionListIndex, rowIndex, false);
                }
                String realmGet$address = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$gChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeName();
                if (realmGet$gChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, realmGet$gChargeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gChargeNameIndex, rowIndex, false);
                }
                String realmGet$gChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeId();
                if (realmGet$gChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, realmGet$gChargeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gChargeIdIndex, rowIndex, false);
                }
                String realmGet$gChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gChargeCellPhone();
                if (realmGet$gChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, realmGet$gChargeCellPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gChargeCellPhoneIndex, rowIndex, false);
                }
                String realmGet$gFollowName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowName();
                if (realmGet$gFollowName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, realmGet$gFollowName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gFollowNameIndex, rowIndex, false);
                }
                String realmGet$gFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$gFollowId();
                if (realmGet$gFollowId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, realmGet$gFollowId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gFollowIdIndex, rowIndex, false);
                }
                String realmGet$fFollowId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$fFollowId();
                if (realmGet$fFollowId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, realmGet$fFollowId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fFollowIdIndex, rowIndex, false);
                }
                String realmGet$noticeBuild = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$noticeBuild();
                if (realmGet$noticeBuild != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, realmGet$noticeBuild, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.noticeBuildIndex, rowIndex, false);
                }
                String realmGet$buildName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildName();
                if (realmGet$buildName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildNameIndex, rowIndex, realmGet$buildName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buildNameIndex, rowIndex, false);
                }
                String realmGet$buildChargeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeUnitId();
                if (realmGet$buildChargeUnitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, realmGet$buildChargeUnitId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeUnitIdIndex, rowIndex, false);
                }
                String realmGet$buildChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeName();
                if (realmGet$buildChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, realmGet$buildChargeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeNameIndex, rowIndex, false);
                }
                String realmGet$buildChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeId();
                if (realmGet$buildChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, realmGet$buildChargeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeIdIndex, rowIndex, false);
                }
                String realmGet$buildChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$buildChargeCellPhone();
                if (realmGet$buildChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, realmGet$buildChargeCellPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buildChargeCellPhoneIndex, rowIndex, false);
                }
                String realmGet$guaranteeUnitName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitName();
                if (realmGet$guaranteeUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, realmGet$guaranteeUnitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeUnitNameIndex, rowIndex, false);
                }
                String realmGet$guaranteeUnitId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeUnitId();
                if (realmGet$guaranteeUnitId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, realmGet$guaranteeUnitId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeUnitIdIndex, rowIndex, false);
                }
                String realmGet$guaranteeChargeName = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeName();
                if (realmGet$guaranteeChargeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, realmGet$guaranteeChargeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeNameIndex, rowIndex, false);
                }
                String realmGet$guaranteeChargeId = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeId();
                if (realmGet$guaranteeChargeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, realmGet$guaranteeChargeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeIdIndex, rowIndex, false);
                }
                String realmGet$guaranteeChargeCellPhone = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$guaranteeChargeCellPhone();
                if (realmGet$guaranteeChargeCellPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, realmGet$guaranteeChargeCellPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guaranteeChargeCellPhoneIndex, rowIndex, false);
                }
                String realmGet$questionDesc = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$questionDesc();
                if (realmGet$questionDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.questionDescIndex, rowIndex, realmGet$questionDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.questionDescIndex, rowIndex, false);
                }
                String realmGet$imageList = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$imageList();
                if (realmGet$imageList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageListIndex, rowIndex, realmGet$imageList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageListIndex, rowIndex, false);
                }
                String realmGet$creatDate = ((GuaranteeCreateCacheObjectRealmProxyInterface) object).realmGet$creatDate();
                if (realmGet$creatDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatDateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged GuaranteeCreateCacheObject holding the current values of all 26 fields
     * of realmObject, which stays usable after the Realm closes. The depth limit and the cache let
     * a caller copy a graph of objects without copying any one object twice.
     */
    public static GuaranteeCreateCacheObject createDetachedCopy(GuaranteeCreateCacheObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond maxDepth or for a null input. With maxDepth 0, a call at depth 0
        // copies and a call at depth 1 gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GuaranteeCreateCacheObject unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object copied at depth 1 and met again at depth 3 gets the depth-1
                // copy back as is, with no field re-read.
                return (GuaranteeCreateCacheObject)cachedObject.object;
            } else {
                // Met at a shallower depth than before, so the same unmanaged instance is refilled
                // below and its recorded depth lowered, for example from 3 to 1. Later encounters
                // at depth 1 or deeper then reuse it.
                unmanagedObject = (GuaranteeCreateCacheObject)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First encounter: the new instance is cached before its fields are filled.
            unmanagedObject = new GuaranteeCreateCacheObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$cacheId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$cacheId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$userId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$userId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$orgName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$orgName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$orgId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$orgId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$questionList(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$questionList());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$address(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$address());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$gChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$gChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$gChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$gChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$gChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$gChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$gFollowName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$gFollowName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$gFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$gFollowId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$fFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$fFollowId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$noticeBuild(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$noticeBuild());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$buildName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$buildName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$buildChargeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$buildChargeUnitId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$buildChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$buildChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$buildChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$buildChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$buildChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$buildChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$guaranteeUnitName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$guaranteeUnitName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$guaranteeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$guaranteeUnitId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$guaranteeChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$guaranteeChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$guaranteeChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$guaranteeChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$guaranteeChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$guaranteeChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$questionDesc(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$questionDesc());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$imageList(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$imageList());
        ((GuaranteeCreateCacheObjectRealmProxyInterface)unmanagedObject).realmSet$creatDate(((GuaranteeCreateCacheObjectRealmProxyInterface)realmObject).realmGet$creatDate());
        // Returns the unmanaged instance; later writes to the row are not reflected in it.
        return unmanagedObject;
    }

    /**
     * Copies the 25 non-key fields of newObject into realmObject, a proxy already bound to the row
     * with the same cacheId, and returns realmObject. The key is not copied: the row was found by
     * it, and realmSet$cacheId on a finished proxy throws. Every field is written, so nulls in
     * newObject clear the stored values.
     */
    static GuaranteeCreateCacheObject update(Realm realm, GuaranteeCreateCacheObject realmObject, GuaranteeCreateCacheObject newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$userId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$userId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$orgName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$orgName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$orgId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$orgId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$questionList(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$questionList());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$address(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$address());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gFollowName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gFollowName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$gFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$gFollowId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$fFollowId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$fFollowId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$noticeBuild(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$noticeBuild());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeUnitId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$buildChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$buildChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeUnitName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeUnitName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeUnitId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeUnitId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeName(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeName());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeId(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeId());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$guaranteeChargeCellPhone(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$guaranteeChargeCellPhone());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$questionDesc(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$questionDesc());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$imageList(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$imageList());
        ((GuaranteeCreateCacheObjectRealmProxyInterface) realmObject).realmSet$creatDate(((GuaranteeCreateCacheObjectRealmProxyInterface) newObject).realmGet$creatDate());
        // Returns the same proxy it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Describes the proxy as GuaranteeCreateCacheObject = proxy[ followed by one {name:value}
     * group per field in FIELD_NAMES order, separated by commas, for example
     * [{cacheId:a},{userId:null},...]. An invalid proxy yields Invalid object instead of throwing.
     */
    @Override
    public String toString() {
        // Checked first so that an invalid proxy prints a marker instead of failing in the first
        // getter.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GuaranteeCreateCacheObject = proxy[");
        stringBuilder.append("{cacheId:");
        // Each getter runs twice for a non-null value, once for the test and once for the text. A
        // null prints as the literal null, the same as a stored string "null".
        stringBuilder.append(realmGet$cacheId() != null ? realmGet$cacheId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgName:");
        stringBuilder.append(realmGet$orgName() != null ? realmGet$orgName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(realmGet$orgId() != null ? realmGet$orgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionList:");
        stringBuilder.append(realmGet$questionList() != null ? realmGet$questionList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gChargeName:");
        stringBuilder.append(realmGet$gChargeName() != null ? realmGet$gChargeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gChargeId:");
        stringBuilder.append(realmGet$gChargeId() != null ? realmGet$gChargeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gChargeCellPhone:");
        stringBuilder.append(realmGet$gChargeCellPhone() != null ? realmGet$gChargeCellPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gFollowName:");
        stringBuilder.append(realmGet$gFollowName() != null ? realmGet$gFollowName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gFollowId:");
        stringBuilder.append(realmGet$gFollowId() != null ? realmGet$gFollowId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fFollowId:");
        stringBuilder.append(realmGet$fFollowId() != null ? realmGet$fFollowId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{noticeBuild:");
        stringBuilder.append(realmGet$noticeBuild() != null ? realmGet$noticeBuild() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildName:");
        stringBuilder.append(realmGet$buildName() != null ? realmGet$buildName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildChargeUnitId:");
        stringBuilder.append(realmGet$buildChargeUnitId() != null ? realmGet$buildChargeUnitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildChargeName:");
        stringBuilder.append(realmGet$buildChargeName() != null ? realmGet$buildChargeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildChargeId:");
        stringBuilder.append(realmGet$buildChargeId() != null ? realmGet$buildChargeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buildChargeCellPhone:");
        stringBuilder.append(realmGet$buildChargeCellPhone() != null ? realmGet$buildChargeCellPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guaranteeUnitName:");
        stringBuilder.append(realmGet$guaranteeUnitName() != null ? realmGet$guaranteeUnitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guaranteeUnitId:");
        stringBuilder.append(realmGet$guaranteeUnitId() != null ? realmGet$guaranteeUnitId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guaranteeChargeName:");
        stringBuilder.append(realmGet$guaranteeChargeName() != null ? realmGet$guaranteeChargeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guaranteeChargeId:");
        stringBuilder.append(realmGet$guaranteeChargeId() != null ? realmGet$guaranteeChargeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guaranteeChargeCellPhone:");
        stringBuilder.append(realmGet$guaranteeChargeCellPhone() != null ? realmGet$guaranteeChargeCellPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionDesc:");
        stringBuilder.append(realmGet$questionDesc() != null ? realmGet$questionDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageList:");
        stringBuilder.append(realmGet$imageList() != null ? realmGet$imageList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatDate:");
        stringBuilder.append(realmGet$creatDate() != null ? realmGet$creatDate() : "null");
        stringBuilder.append("}");
        // Closes the list with no trailing comma, because commas are appended only between groups.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the field itself, which is null until realm$injectObjectContext has run. The static
     * methods here use it to reach the owning Realm and row of a passed-in proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm path, table name and row index, the three values equals compares, so
     * equal proxies share a hash. Field values play no part, so writes to the row do not change
     * it.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Standard 31-multiplier mix starting from 17. A null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For index 5 this adds 5; for 4294967297 (2^32+1) the
        // upper and lower halves cancel and it adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm path, same table name,
     * same row index. The exact class must match, so a plain GuaranteeCreateCacheObject never
     * equals a proxy, even with identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuaranteeCreateCacheObjectRealmProxy aGuaranteeCreateCacheObject = (GuaranteeCreateCacheObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGuaranteeCreateCacheObject.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and a null against a non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGuaranteeCreateCacheObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, since rows in different files or tables can share an index; the two
        // checks above rule that out first.
        if (proxyState.getRow$realm().getIndex() != aGuaranteeCreateCacheObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The class_ prefix plus the class name, the same string validateTable passes to hasTable and
     * getTable.
     */
    public static String getTableName() {
        return "class_GuaranteeCreateCacheObject";
    }
}
