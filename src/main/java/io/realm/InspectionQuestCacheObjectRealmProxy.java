/*
 * Maps the InspectionQuestCacheObject model onto a Realm table named
 * class_InspectionQuestCacheObject that has seventeen nullable string columns, with cacheId as the
 * indexed primary key that cannot change once an object exists. A proxy instance reads and writes
 * its row through the column indexes held in an InspectionQuestCacheObjectColumnInfo and a
 * ProxyState, which realm$injectObjectContext fills from the shared object context; callers set
 * that context just before constructing a proxy and clear it right after. The static methods build
 * or check the schema and bring data in from several sources: a JSONObject, a JsonReader stream,
 * another model object (copyOrUpdate, copy, update), or direct native table writes (insert,
 * insertOrUpdate). createDetachedCopy works in the other direction and fills a plain model object
 * from a managed one. Managed proxies compare and hash by Realm path, table name and row index,
 * never by their field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.InspectionQuestCacheObject;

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
 * A managed object extends the model class so that code written against InspectionQuestCacheObject
 * works unchanged. Every realmGet$ and realmSet$ here is overridden to go to the bound table row
 * instead of to Java fields. An instance is usable only after realm$injectObjectContext has set
 * columnInfo and proxyState, because every accessor dereferences both.
 */
public class InspectionQuestCacheObjectRealmProxy extends InspectionQuestCacheObject
        implements RealmObjectProxy, InspectionQuestCacheObjectRealmProxyInterface {

    /**
     * Holds the table column position of each of the seventeen model fields, looked up by column
     * name. Accessors and native inserts then address cells by number instead of by name on every
     * call. Instances can be copied as mutable or immutable snapshots through the two copy
     * overrides.
     */
    static final class InspectionQuestCacheObjectColumnInfo extends ColumnInfo {

        /**
         * Each index field below is the column position for the field of the same stem, for
         * example cacheIdIndex for "cacheId". The values come from the Table at construction time,
         * so they stay correct even if the file's column order differs from the declaration order
         * here.
         */
        long cacheIdIndex;
        long userIdIndex;
        long orgIdIndex;
        long orgNameIndex;
        long structIdIndex;
        long structTextIndex;
        long houseIdIndex;
        long houseNumIndex;
        long houseTypeIdIndex;
        long houseTypeTextIndex;
        long problemSiteIdIndex;
        long problemSiteNameIndex;
        long problemListIndex;
        long remarkIndex;
        long requireTextIndex;
        long imgListIndex;
        long creatDateIndex;

        /**
         * Builds the index set from a live table. The capacity passed to super and the seventeen
         * addColumnDetails calls must stay equal in number. A field added to the model needs a new
         * index field, a new addColumnDetails line here and a new assignment in copy(ColumnInfo,
         * ColumnInfo).
         */
        InspectionQuestCacheObjectColumnInfo(SharedRealm realm, Table table) {
            // Seventeen is the number of columns registered below. It matches the column count
            // that validateTable expects.
            super(17);
            // addColumnDetails records the name and type with the base class and returns the
            // column's index in this table. Each returned index is stored so that getters and
            // setters can use it directly.
            this.cacheIdIndex = addColumnDetails(table, "cacheId", RealmFieldType.STRING);
            this.userIdIndex = addColumnDetails(table, "userId", RealmFieldType.STRING);
            this.orgIdIndex = addColumnDetails(table, "orgId", RealmFieldType.STRING);
            this.orgNameIndex = addColumnDetails(table, "orgName", RealmFieldType.STRING);
            this.structIdIndex = addColumnDetails(table, "structId", RealmFieldType.STRING);
            this.structTextIndex = addColumnDetails(table, "structText", RealmFieldType.STRING);
            this.houseIdIndex = addColumnDetails(table, "houseId", RealmFieldType.STRING);
            this.houseNumIndex = addColumnDetails(table, "houseNum", RealmFieldType.STRING);
            this.houseTypeIdIndex = addColumnDetails(table, "houseTypeId", RealmFieldType.STRING);
            this.houseTypeTextIndex = addColumnDetails(table, "houseTypeText", RealmFieldType.STRING);
            this.problemSiteIdIndex = addColumnDetails(table, "problemSiteId", RealmFieldType.STRING);
            this.problemSiteNameIndex = addColumnDetails(table, "problemSiteName", RealmFieldType.STRING);
            this.problemListIndex = addColumnDetails(table, "problemList", RealmFieldType.STRING);
            this.remarkIndex = addColumnDetails(table, "remark", RealmFieldType.STRING);
            this.requireTextIndex = addColumnDetails(table, "requireText", RealmFieldType.STRING);
            this.imgListIndex = addColumnDetails(table, "imgList", RealmFieldType.STRING);
            this.creatDateIndex = addColumnDetails(table, "creatDate", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean). The base class handles the mutability flag, and
         * copy(src, this) then transfers all seventeen index values so the new object addresses
         * the same columns as src.
         */
        InspectionQuestCacheObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate of this index set with the requested mutability. It routes through
         * the copy constructor above, so both copy paths share one field list.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InspectionQuestCacheObjectColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be InspectionQuestCacheObjectColumnInfo, or the casts throw
         * ClassCastException. Any index not assigned here keeps its default of zero in dst, which
         * would silently point at column 0, so this list must match the fields above one for one.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InspectionQuestCacheObjectColumnInfo src = (InspectionQuestCacheObjectColumnInfo) rawSrc;
            final InspectionQuestCacheObjectColumnInfo dst = (InspectionQuestCacheObjectColumnInfo) rawDst;
            dst.cacheIdIndex = src.cacheIdIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.orgIdIndex = src.orgIdIndex;
            dst.orgNameIndex = src.orgNameIndex;
            dst.structIdIndex = src.structIdIndex;
            dst.structTextIndex = src.structTextIndex;
            dst.houseIdIndex = src.houseIdIndex;
            dst.houseNumIndex = src.houseNumIndex;
            dst.houseTypeIdIndex = src.houseTypeIdIndex;
            dst.houseTypeTextIndex = src.houseTypeTextIndex;
            dst.problemSiteIdIndex = src.problemSiteIdIndex;
            dst.problemSiteNameIndex = src.problemSiteNameIndex;
            dst.problemListIndex = src.problemListIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.requireTextIndex = src.requireTextIndex;
            dst.imgListIndex = src.imgListIndex;
            dst.creatDateIndex = src.creatDateIndex;
        }
    }

    /**
     * Column indexes for the table this proxy's row belongs to, taken from the object context in
     * realm$injectObjectContext. It stays null until that method runs.
     */
    private InspectionQuestCacheObjectColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the accept-default-value flag and the excluded fields for this
     * proxy. It also tracks whether construction has finished, which decides how every setter
     * behaves.
     */
    private ProxyState<InspectionQuestCacheObject> proxyState;

    /**
     * Field names in the same order as the schema columns in createRealmObjectSchema.
     * getFieldNames returns this list to callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
		List<String> fieldNames = new ArrayList<>();
        fieldNames.add("cacheId");
        fieldNames.add("userId");
        fieldNames.add("orgId");
        fieldNames.add("orgName");
        fieldNames.add("structId");
        fieldNames.add("structText");
        fieldNames.add("houseId");
        fieldNames.add("houseNum");
        fieldNames.add("houseTypeId");
        fieldNames.add("houseTypeText");
        fieldNames.add("problemSiteId");
        fieldNames.add("problemSiteName");
        fieldNames.add("problemList");
        fieldNames.add("remark");
        fieldNames.add("requireText");
        fieldNames.add("imgList");
        fieldNames.add("creatDate");
		// Wrapping in an unmodifiable view means every caller of getFieldNames shares this one
		// list, and an attempt to add or remove a name throws UnsupportedOperationException.
		FIELD_NAMES = Collections.unmodifiableList(fieldNames);
	}

    /**
     * Depends on realm$injectObjectContext having already set proxyState earlier in construction;
     * otherwise this line dereferences null. createOrUpdateUsingJsonObject and copyOrUpdate set
     * the object context right before new and clear it in finally right after, which is what that
     * injection step reads. Once construction is marked finished, setters stop taking the
     * under-construction path.
     */
    InspectionQuestCacheObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row and settings currently held in BaseRealm.objectContext. Callers
     * must set that context first and clear it afterwards, as the JSON and copy paths do inside
     * try/finally.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A second call is a no-op, so the first binding wins and the proxy never silently
        // switches to another row.
        if (proxyState != null) {
            return;
        }
        // Reads whatever the most recent objectContext.set stored. The values are consumed here,
        // which is why callers may clear the context as soon as the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The stored column info must be this class's subtype. Callers obtain it with
        // realm.schema.getColumnInfo(InspectionQuestCacheObject.class), so the cast holds for
        // contexts set in this class.
        columnInfo = (InspectionQuestCacheObjectColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<InspectionQuestCacheObject>(this);
        // All four settings are copied into the new ProxyState before the constructor body calls
        // setConstructionFinished. Setters invoked during construction can therefore already see
        // the row and the default-value flag.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid on the owning Realm runs before every read, so a getter on an unusable Realm
     * fails there instead of touching the row. The value is read by column index, and null comes
     * back when the cell holds null.
     */
    @SuppressWarnings("cast")
    public String realmGet$cacheId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cacheIdIndex);
    }

    /**
     * The primary key can only be given when the row is created. During construction the call is
     * dropped, so a default cacheId set by the model's own initialiser never reaches the row.
     * Afterwards every call that passes checkIfValid throws RealmException, so copy passes the key
     * to createObjectInternal and update skips cacheId entirely.
     */
    public void realmSet$cacheId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the exception. On an invalid Realm the caller therefore
        // sees the validity failure rather than the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new RealmException("Primary key field 'cacheId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$userId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userIdIndex);
    }

    /**
     * This two-phase pattern is repeated in every non-key setter below. While the proxy is under
     * construction, the value is written only if the context allowed default values. After
     * construction the value always goes to the row, and null clears the cell instead of being
     * rejected, because the column is nullable.
     */
    public void realmSet$userId(String value) {
        // The under-construction branch runs while the model's field initialisers execute inside
        // the constructor. Any assignment they make arrives here before setConstructionFinished.
        if (proxyState.isUnderConstruction()) {
            // When the context was set with a false default-value flag, as in the lookups of
            // copyOrUpdate and createOrUpdateUsingJsonObject, a model initialiser cannot overwrite
            // the values already stored in an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The write goes through the row's table using the row index, with a trailing true
            // argument, instead of through the Row accessor used after construction. checkIfValid
            // is also not called in this branch.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
            } else {
                // Example: if the model initialiser assigns userId = "u1" and default values are
                // accepted, "u1" is stored here during construction; if they are not accepted, the
                // row keeps its current userId.
                row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction the usual path applies: validity is checked, then the value is stored
        // through the Row object bound to this proxy.
        proxyState.getRealm$realm().checkIfValid();
        // null is written as an explicit null cell. This matches the nullability that
        // validateTable demands for every column.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
        }
    }

    /**
     * orgId and all the getter and setter pairs after it follow exactly the shapes described for
     * cacheId's getter and userId's setter, differing only in the column index they use.
     */
    @SuppressWarnings("cast")
    public String realmGet$orgId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgIdIndex);
    }

    public void realmSet$orgId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orgIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$orgName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orgNameIndex);
    }

    public void realmSet$orgName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orgNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orgNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orgNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.orgNameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$structId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.structIdIndex);
    }

    public void realmSet$structId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.structIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.structIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.structIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.structIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$structText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.structTextIndex);
    }

    public void realmSet$structText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.structTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.structTextIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.structTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.structTextIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$houseId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.houseIdIndex);
    }

    public void realmSet$houseId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.houseIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.houseIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.houseIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$houseNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.houseNumIndex);
    }

    public void realmSet$houseNum(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.houseNumIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.houseNumIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseNumIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.houseNumIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$houseTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.houseTypeIdIndex);
    }

    public void realmSet$houseTypeId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.houseTypeIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.houseTypeIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseTypeIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.houseTypeIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$houseTypeText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.houseTypeTextIndex);
    }

    public void realmSet$houseTypeText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.houseTypeTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.houseTypeTextIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.houseTypeTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.houseTypeTextIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$problemSiteId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.problemSiteIdIndex);
    }

    public void realmSet$problemSiteId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.problemSiteIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.problemSiteIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.problemSiteIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.problemSiteIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$problemSiteName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.problemSiteNameIndex);
    }

    public void realmSet$problemSiteName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.problemSiteNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.problemSiteNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.problemSiteNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.problemSiteNameIndex, value);
        }
    }

    /**
     * problemList is held in a single STRING column like every other field here, so any list
     * structure inside it is whatever the caller encodes into the text; this class neither splits
     * nor joins it.
     */
    @SuppressWarnings("cast")
    public String realmGet$problemList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.problemListIndex);
    }

    public void realmSet$problemList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.problemListIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.problemListIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.problemListIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.problemListIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$requireText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requireTextIndex);
    }

    public void realmSet$requireText(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requireTextIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.requireTextIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requireTextIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.requireTextIndex, value);
        }
    }

    /**
     * imgList is also stored as one plain string. Nothing in this class parses it or links it to
     * other tables.
     */
    @SuppressWarnings("cast")
    public String realmGet$imgList() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imgListIndex);
    }

    public void realmSet$imgList(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imgListIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.imgListIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imgListIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imgListIndex, value);
        }
    }

    /**
     * creatDate is a STRING column, not a date column. Values are stored and returned as given,
     * with no parsing or formatting in this class.
     */
    @SuppressWarnings("cast")
    public String realmGet$creatDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.creatDateIndex);
    }

    public void realmSet$creatDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creatDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.creatDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creatDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.creatDateIndex, value);
        }
    }

    /**
     * Registers the model in a RealmSchema, or returns the existing entry if one is already there.
     * Calling it repeatedly is therefore harmless and never adds duplicate fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Only a schema without this class gets the seventeen fields added. If the class already
        // exists, it is returned as is and its fields are not compared to these.
        if (!realmSchema.contains("InspectionQuestCacheObject")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("InspectionQuestCacheObject");
            // arguments: primary key, indexed, required
            realmObjectSchema.add("cacheId", RealmFieldType.STRING, true, true, false);
            // Apart from cacheId, every field is added as not primary, not indexed and not
            // required, which is why each one accepts null values.
            realmObjectSchema.add("userId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("orgId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("orgName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("structId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("structText", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("houseId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("houseNum", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("houseTypeId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("houseTypeText", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("problemSiteId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("problemSiteName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("problemList", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("remark", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("requireText", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("imgList", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("creatDate", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        // Returns the existing schema entry unchanged, so any mismatch with this model surfaces
        // only through validateTable.
        return realmSchema.get("InspectionQuestCacheObject");
    }

    /**
     * Checks that an open Realm file's table matches this model. It returns fresh column indexes
     * if it does, and throws RealmMigrationNeededException naming the first mismatch if it does
     * not. Checks run in a fixed order: table presence, column count, primary key, then each
     * field's existence, type and nullability in schema order.
     */
    public static InspectionQuestCacheObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Table names carry the "class_" prefix that getTableName also returns. A missing table
        // means the file predates this model.
        if (!sharedRealm.hasTable("class_InspectionQuestCacheObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'InspectionQuestCacheObject' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_InspectionQuestCacheObject");
        // The count is taken once and reused, both for the size check and for the loop that reads
        // every column's name and type.
        final long columnCount = table.getColumnCount();
        // Example: 16 columns throws immediately. 18 columns throws unless allowExtraColumns is
        // true, in which case it is only logged at debug level and validation continues against
        // the 17 expected names.
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            // Extra columns are tolerated only on request. The later checks look up fields by
            // name, so an unknown additional column is never inspected.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // Keys are the actual column names and values their stored types. Extra columns are
        // included but never looked up, and a duplicated name would keep only the last type read.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The index set is built before the key and nullability checks because those checks
        // compare and probe by column index rather than by name.
        final InspectionQuestCacheObjectColumnInfo columnInfo = new InspectionQuestCacheObjectColumnInfo(sharedRealm, table);

        // A table without any primary key fails here even if a cacheId column exists, since
        // lookups in copyOrUpdate and insert rely on table.getPrimaryKey().
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'cacheId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The file's key column must be exactly the column found for cacheId. Example: if the
            // key sits on column 1 ("userId") while cacheIdIndex is 0, the message reports a
            // change from field userId to field cacheId.
            if (table.getPrimaryKey() != columnInfo.cacheIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field cacheId");
            }
        }

        // Existence is checked before the type, so a missing column yields the "Missing field"
        // message rather than a type mismatch.
        if (!columnTypes.containsKey("cacheId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cacheId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cacheId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cacheId' in existing Realm file.");
        }
        // cacheId has to be nullable, in line with the required flag of false in
        // createRealmObjectSchema. This is why the lookups elsewhere search with findFirstNull
        // when the key value is null.
        if (!table.isColumnNullable(columnInfo.cacheIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'cacheId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // The key column must carry a search index, matching the indexed flag given when the
        // schema was created.
        if (!table.hasSearchIndex(table.getColumnIndex("cacheId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'cacheId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each remaining field receives the same three checks in schema order: the column must
        // exist, hold STRING, and be nullable. A non-nullable column fails with a message pointing
        // at @Required or setNullable, and none of these fields needs a search index.
        if (!columnTypes.containsKey("userId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'userId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'userId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.userIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'userId' is required. Either set @Required to field 'userId' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("orgName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orgName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orgName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orgName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orgNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orgName' is required. Either set @Required to field 'orgName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("structId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'structId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("structId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'structId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.structIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'structId' is required. Either set @Required to field 'structId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("structText")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'structText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("structText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'structText' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.structTextIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'structText' is required. Either set @Required to field 'structText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("houseId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'houseId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'houseId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'houseId' is required. Either set @Required to field 'houseId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("houseNum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'houseNum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseNum") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'houseNum' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseNumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'houseNum' is required. Either set @Required to field 'houseNum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("houseTypeId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'houseTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseTypeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'houseTypeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseTypeIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'houseTypeId' is required. Either set @Required to field 'houseTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("houseTypeText")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'houseTypeText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("houseTypeText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'houseTypeText' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.houseTypeTextIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'houseTypeText' is required. Either set @Required to field 'houseTypeText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("problemSiteId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'problemSiteId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("problemSiteId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'problemSiteId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.problemSiteIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'problemSiteId' is required. Either set @Required to field 'problemSiteId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("problemSiteName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'problemSiteName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("problemSiteName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'problemSiteName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.problemSiteNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'problemSiteName' is required. Either set @Required to field 'problemSiteName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("problemList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'problemList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("problemList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'problemList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.problemListIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'problemList' is required. Either set @Required to field 'problemList' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remark")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remark' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remark") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remark' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remarkIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remark' is required. Either set @Required to field 'remark' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("requireText")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'requireText' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("requireText") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'requireText' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.requireTextIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'requireText' is required. Either set @Required to field 'requireText' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imgList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imgList' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imgList") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imgList' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imgListIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imgList' is required. Either set @Required to field 'imgList' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("creatDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'creatDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("creatDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'creatDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.creatDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'creatDate' is required. Either set @Required to field 'creatDate' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reaching this point means all seventeen columns matched. The returned indexes are the
        // ones later placed in object contexts and read by proxies.
        return columnInfo;
    }

    /**
     * Internal table name used by the existence check in validateTable, always the model name with
     * the "class_" prefix.
     */
    public static String getTableName() {
        return "class_InspectionQuestCacheObject";
    }

	/**
	 * Returns the shared unmodifiable list built in the static block, not a copy.
	 */
	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

    /**
     * Builds or updates a managed object from a JSONObject. With update true, a row whose cacheId
     * matches is reused. Otherwise, or if no row matches, a new row is created, and that needs a
     * "cacheId" key. Only keys present in the JSON are written: absent keys leave the column as it
     * was, and a JSON null writes null.
     */
    @SuppressWarnings("cast")
    public static InspectionQuestCacheObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclude list means createObjectInternal is not asked to leave any field out
        // when it creates the row.
        final List<String> excludeFields = Collections.emptyList();
        InspectionQuestCacheObjectRealmProxy obj = null;
        // Only in update mode is the table searched for an existing row. Without update a matching
        // key is never looked up here, so any clash is left to createObjectInternal.
        if (update) {
            Table table = realm.getTable(InspectionQuestCacheObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // Android's JSONObject.isNull is also true when the key is absent. In update mode,
            // JSON without "cacheId" therefore searches for a row with a null key; if one exists
            // it is updated, and if not, the has check further down throws.
            if (json.isNull("cacheId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("cacheId"));
            }
            // A found row is wrapped in a new proxy bound to it rather than loaded into a plain
            // object, so every following setter writes straight into that row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag and the empty exclude list are what the proxy's injection
                    // step reads. Because default values are refused, model initialisers during
                    // construction cannot overwrite the stored fields of the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(InspectionQuestCacheObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.InspectionQuestCacheObjectRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // context, where the next proxy created through the context would pick it up.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched. A new object is created with the
        // key from the JSON, and a null key is allowed because the column is nullable.
        if (obj == null) {
            // has is checked before isNull here because isNull cannot tell an absent key from a
            // JSON null, and only an explicit key, even one set to null, may create a row.
            if (json.has("cacheId")) {
                if (json.isNull("cacheId")) {
                    obj = (io.realm.InspectionQuestCacheObjectRealmProxy) realm.createObjectInternal(InspectionQuestCacheObject.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.InspectionQuestCacheObjectRealmProxy) realm.createObjectInternal(InspectionQuestCacheObject.class, json.getString("cacheId"), true, excludeFields);
                }
            } else {
                // Example: {"userId":"u1"} with update false ends here, since there is no key to
                // create a row with. Nothing has been written at this point.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cacheId'.");
            }
        }
        // Each of the sixteen non-key fields uses this shape. Android's getString turns a
        // non-string value into text, so {"userId":12} stores "12".
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$userId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$userId((String) json.getString("userId"));
            }
        }
        if (json.has("orgId")) {
            if (json.isNull("orgId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgId((String) json.getString("orgId"));
            }
        }
        if (json.has("orgName")) {
            if (json.isNull("orgName")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgName(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgName((String) json.getString("orgName"));
            }
        }
        if (json.has("structId")) {
            if (json.isNull("structId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structId((String) json.getString("structId"));
            }
        }
        if (json.has("structText")) {
            if (json.isNull("structText")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structText(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structText((String) json.getString("structText"));
            }
        }
        if (json.has("houseId")) {
            if (json.isNull("houseId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseId((String) json.getString("houseId"));
            }
        }
        if (json.has("houseNum")) {
            if (json.isNull("houseNum")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseNum(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseNum((String) json.getString("houseNum"));
            }
        }
        if (json.has("houseTypeId")) {
            if (json.isNull("houseTypeId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeId((String) json.getString("houseTypeId"));
            }
        }
        if (json.has("houseTypeText")) {
            if (json.isNull("houseTypeText")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeText(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeText((String) json.getString("houseTypeText"));
            }
        }
        if (json.has("problemSiteId")) {
            if (json.isNull("problemSiteId")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteId(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteId((String) json.getString("problemSiteId"));
            }
        }
        if (json.has("problemSiteName")) {
            if (json.isNull("problemSiteName")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteName(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteName((String) json.getString("problemSiteName"));
            }
        }
        if (json.has("problemList")) {
            if (json.isNull("problemList")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemList(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemList((String) json.getString("problemList"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$remark(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("requireText")) {
            if (json.isNull("requireText")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$requireText(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$requireText((String) json.getString("requireText"));
            }
        }
        if (json.has("imgList")) {
            if (json.isNull("imgList")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$imgList(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$imgList((String) json.getString("imgList"));
            }
        }
        if (json.has("creatDate")) {
            if (json.isNull("creatDate")) {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$creatDate(null);
            } else {
                ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$creatDate((String) json.getString("creatDate"));
            }
        }
        // The returned object is managed, whether it came from an existing row or a new one, and
        // reflects only the JSON keys that were present plus whatever the row already held.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain model instance and then copies it into
     * the Realm in one step. The whole object is consumed from the reader before anything is
     * written, so malformed or keyless input fails before the Realm changes.
     */
    @SuppressWarnings("cast")
    public static InspectionQuestCacheObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model object, not a proxy, so the realmSet$ calls below are the model's own
        // setters and do not touch the Realm.
        InspectionQuestCacheObject obj = new InspectionQuestCacheObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched exactly and are case-sensitive; "CacheId" would fall through to
            // the skip branch.
            if (name.equals("cacheId")) {
                // A JSON null has to be consumed with skipValue before the field is set to null,
                // or the reader would still sit on that token when nextName is called next.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$cacheId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$cacheId((String) reader.nextString());
                }
                // The flag records that the key appeared, even with a null value. {"cacheId":null}
                // therefore passes the check after the loop and goes on to copyToRealm with a null
                // key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$userId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$userId((String) reader.nextString());
                }
            } else if (name.equals("orgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgId((String) reader.nextString());
                }
            } else if (name.equals("orgName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgName(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$orgName((String) reader.nextString());
                }
            } else if (name.equals("structId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structId((String) reader.nextString());
                }
            } else if (name.equals("structText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structText(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$structText((String) reader.nextString());
                }
            } else if (name.equals("houseId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseId((String) reader.nextString());
                }
            } else if (name.equals("houseNum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseNum(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseNum((String) reader.nextString());
                }
            } else if (name.equals("houseTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeId((String) reader.nextString());
                }
            } else if (name.equals("houseTypeText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeText(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$houseTypeText((String) reader.nextString());
                }
            } else if (name.equals("problemSiteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteId(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteId((String) reader.nextString());
                }
            } else if (name.equals("problemSiteName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteName(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemSiteName((String) reader.nextString());
                }
            } else if (name.equals("problemList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemList(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$problemList((String) reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$remark(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$remark((String) reader.nextString());
                }
            } else if (name.equals("requireText")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$requireText(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$requireText((String) reader.nextString());
                }
            } else if (name.equals("imgList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$imgList(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$imgList((String) reader.nextString());
                }
            } else if (name.equals("creatDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$creatDate(null);
                } else {
                    ((InspectionQuestCacheObjectRealmProxyInterface) obj).realmSet$creatDate((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped with skipValue, which also skips an entire nested
                // object or array. The loop stays aligned on the next name, so extra keys in the
                // input are harmless.
                reader.skipValue();
            }
        }
        // Called only after hasNext returns false, which closes the object that beginObject
        // opened.
        reader.endObject();
        // Example: {"userId":"u1"} is read completely, then rejected here, and nothing is written.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'cacheId'.");
        }
        // copyToRealm returns the managed counterpart of the filled plain object; the local obj
        // itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. A managed object from the same Realm path is
     * returned as is. An object already in cache is returned from there. In update mode with a
     * matching cacheId, the existing row is overwritten by update. In every other case copy
     * creates a new row. Passing an object from a Realm on another thread throws.
     */
    public static InspectionQuestCacheObject copyOrUpdate(Realm realm, InspectionQuestCacheObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies bound to a Realm get these checks; a plain model object, or a proxy whose
        // Realm is null, always goes on to the copy or update logic.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from the same file but opened
                // on another thread still fails.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already lives here, so it is returned
                // without copying. A proxy from a different file on the same thread is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object. A source seen earlier in the same operation
        // resolves to the same managed object instead of a second row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (InspectionQuestCacheObject) cachedRealmObject;
        }
        InspectionQuestCacheObjectRealmProxy realmObject = null;
        // In update mode the source's cacheId, including null, is looked up in the key column
        // before anything is created.
        if (update) {
            Table table = realm.getTable(InspectionQuestCacheObject.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$cacheId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No matching row turns the call into a plain copy, so update mode with an unknown key
            // still inserts a new object.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    // The found row is bound the same way as in createOrUpdateUsingJsonObject,
                    // with defaults refused, so construction cannot disturb the existing values
                    // before update overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(InspectionQuestCacheObject.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InspectionQuestCacheObjectRealmProxy();
                    // The new proxy is cached before update runs, so any later request for the
                    // same source within this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // At this point update is true only if a row was found and realmObject is non-null;
        // otherwise the copy path is taken.
        if (update) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's cacheId and then copies the sixteen other fields
     * into it through the managed setters. The cache is checked first, so a source copied earlier
     * in the same operation is not inserted twice.
     */
    public static InspectionQuestCacheObject copy(Realm realm, InspectionQuestCacheObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InspectionQuestCacheObject) cachedRealmObject;
        }
        // The key has to be supplied at creation because realmSet$cacheId throws once construction
        // is over. The false flag and the empty exclude list are passed on to
        // createObjectInternal.
        InspectionQuestCacheObject realmObject = realm.createObjectInternal(InspectionQuestCacheObject.class, ((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$cacheId(), false, Collections.<String>emptyList());
        // The mapping is recorded before the fields are filled, so the entry exists even if a
        // later setter throws.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$userId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$userId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$orgId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$orgId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$orgName(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$orgName());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$structId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$structId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$structText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$structText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseNum(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseNum());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseTypeId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseTypeId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseTypeText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseTypeText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemSiteId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemSiteId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemSiteName(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemSiteName());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemList(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemList());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$remark(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$remark());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$requireText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$requireText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$imgList(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$imgList());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$creatDate(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$creatDate());
        // Returns the managed object, whose sixteen non-key fields now equal the source's, with
        // nulls copied as nulls.
        return realmObject;
    }

    /**
     * Writes one object straight into the table with native calls and returns its row index,
     * without creating a managed proxy. The key must be new: an existing row with the same cacheId
     * is reported as a duplicate. A proxy already in this Realm's file is not written again, and
     * its current row index is returned instead.
     */
    public static long insert(Realm realm, InspectionQuestCacheObject object, Map<RealmModel,Long> cache) {
        // Sharing the Realm path counts as already present here; unlike copyOrUpdate, no thread id
        // comparison is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InspectionQuestCacheObject.class);
        // The native pointer lets the static Table.native* calls below write cells by column and
        // row index without building a Row or a proxy for the object.
        long tableNativePtr = table.getNativePtr();
        InspectionQuestCacheObjectColumnInfo columnInfo = (InspectionQuestCacheObjectColumnInfo) realm.schema.getColumnInfo(InspectionQuestCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$cacheId();
        // A null key is looked up with the null search because cacheId is nullable. Two objects
        // with null keys therefore collide just like equal strings.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; the key is placed in the new row as it is added.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // Example: inserting cacheId "a" when a row with "a" already exists goes here rather
            // than touching that row, so insert never overwrites data.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row index lets the batch insert skip a repeated occurrence of the same
        // object.
        cache.put(object, rowIndex);
        // Each non-key field is read from the source and written only when non-null. The row was
        // just added in this call, so null fields are left as that new row holds them.
        String realmGet$userId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$orgId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        }
        String realmGet$orgName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
        }
        String realmGet$structId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structId();
        if (realmGet$structId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.structIdIndex, rowIndex, realmGet$structId, false);
        }
        String realmGet$structText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structText();
        if (realmGet$structText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.structTextIndex, rowIndex, realmGet$structText, false);
        }
        String realmGet$houseId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseId();
        if (realmGet$houseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseIdIndex, rowIndex, realmGet$houseId, false);
        }
        String realmGet$houseNum = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseNum();
        if (realmGet$houseNum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumIndex, rowIndex, realmGet$houseNum, false);
        }
        String realmGet$houseTypeId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeId();
        if (realmGet$houseTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, realmGet$houseTypeId, false);
        }
        String realmGet$houseTypeText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeText();
        if (realmGet$houseTypeText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, realmGet$houseTypeText, false);
        }
        String realmGet$problemSiteId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteId();
        if (realmGet$problemSiteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, realmGet$problemSiteId, false);
        }
        String realmGet$problemSiteName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteName();
        if (realmGet$problemSiteName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, realmGet$problemSiteName, false);
        }
        String realmGet$problemList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemList();
        if (realmGet$problemList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemListIndex, rowIndex, realmGet$problemList, false);
        }
        String realmGet$remark = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        String realmGet$requireText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$requireText();
        if (realmGet$requireText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requireTextIndex, rowIndex, realmGet$requireText, false);
        }
        String realmGet$imgList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$imgList();
        if (realmGet$imgList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgListIndex, rowIndex, realmGet$imgList, false);
        }
        String realmGet$creatDate = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$creatDate();
        if (realmGet$creatDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses one table, pointer and index set for every object in the
     * iterator. The same duplicate-key rule applies to each object, and objects already present in
     * cache are passed over.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InspectionQuestCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        InspectionQuestCacheObjectColumnInfo columnInfo = (InspectionQuestCacheObjectColumnInfo) realm.schema.getColumnInfo(InspectionQuestCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        InspectionQuestCacheObject object = null;
        while (objects.hasNext()) {
            object = (InspectionQuestCacheObject) objects.next();
            // Example: if the iterator yields the same unmodified object twice, the first pass
            // adds its row and cache entry, and the second pass is skipped here instead of failing
            // as a duplicate key.
            if(!cache.containsKey(object)) {
                // A proxy from the same Realm path is recorded with its existing row index and
                // nothing is written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The row lookup is reset for each object, so one object's result never carries
                // over to the next.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$cacheId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                }
                String realmGet$orgId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                }
                String realmGet$orgName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
                }
                String realmGet$structId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structId();
                if (realmGet$structId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.structIdIndex, rowIndex, realmGet$structId, false);
                }
                String realmGet$structText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structText();
                if (realmGet$structText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.structTextIndex, rowIndex, realmGet$structText, false);
                }
                String realmGet$houseId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseId();
                if (realmGet$houseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseIdIndex, rowIndex, realmGet$houseId, false);
                }
                String realmGet$houseNum = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseNum();
                if (realmGet$houseNum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumIndex, rowIndex, realmGet$houseNum, false);
                }
                String realmGet$houseTypeId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeId();
                if (realmGet$houseTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, realmGet$houseTypeId, false);
                }
                String realmGet$houseTypeText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeText();
                if (realmGet$houseTypeText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, realmGet$houseTypeText, false);
                }
                String realmGet$problemSiteId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteId();
                if (realmGet$problemSiteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, realmGet$problemSiteId, false);
                }
                String realmGet$problemSiteName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteName();
                if (realmGet$problemSiteName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, realmGet$problemSiteName, false);
                }
                String realmGet$problemList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemList();
                if (realmGet$problemList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemListIndex, rowIndex, realmGet$problemList, false);
                }
                String realmGet$remark = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                }
                String realmGet$requireText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$requireText();
                if (realmGet$requireText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requireTextIndex, rowIndex, realmGet$requireText, false);
                }
                String realmGet$imgList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$imgList();
                if (realmGet$imgList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imgListIndex, rowIndex, realmGet$imgList, false);
                }
                String realmGet$creatDate = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$creatDate();
                if (realmGet$creatDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same cacheId is reused and overwritten instead of reported.
     * It returns the index of the row that was written, and a proxy already in this Realm's file
     * is returned by row index without any writes.
     */
    public static long insertOrUpdate(Realm realm, InspectionQuestCacheObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InspectionQuestCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        InspectionQuestCacheObjectColumnInfo columnInfo = (InspectionQuestCacheObjectColumnInfo) realm.schema.getColumnInfo(InspectionQuestCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$cacheId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When no row matches, one is added with the key; otherwise the found row index is kept
        // and all its fields are overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // The cache records the row that received this object, whether newly added or reused.
        cache.put(object, rowIndex);
        String realmGet$userId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
            // Unlike insert, a null field is written as an explicit null. A reused row may still
            // hold an older value, and skipping the write would keep it. Example: a stored userId
            // "u1" and a source userId of null leave the cell null.
            Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$orgId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgId();
        if (realmGet$orgId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
        }
        String realmGet$orgName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgName();
        if (realmGet$orgName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orgNameIndex, rowIndex, false);
        }
        String realmGet$structId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structId();
        if (realmGet$structId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.structIdIndex, rowIndex, realmGet$structId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.structIdIndex, rowIndex, false);
        }
        String realmGet$structText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structText();
        if (realmGet$structText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.structTextIndex, rowIndex, realmGet$structText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.structTextIndex, rowIndex, false);
        }
        String realmGet$houseId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseId();
        if (realmGet$houseId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseIdIndex, rowIndex, realmGet$houseId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseIdIndex, rowIndex, false);
        }
        String realmGet$houseNum = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseNum();
        if (realmGet$houseNum != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseNumIndex, rowIndex, realmGet$houseNum, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseNumIndex, rowIndex, false);
        }
        String realmGet$houseTypeId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeId();
        if (realmGet$houseTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, realmGet$houseTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, false);
        }
        String realmGet$houseTypeText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeText();
        if (realmGet$houseTypeText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, realmGet$houseTypeText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, false);
        }
        String realmGet$problemSiteId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteId();
        if (realmGet$problemSiteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, realmGet$problemSiteId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, false);
        }
        String realmGet$problemSiteName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteName();
        if (realmGet$problemSiteName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, realmGet$problemSiteName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, false);
        }
        String realmGet$problemList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemList();
        if (realmGet$problemList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.problemListIndex, rowIndex, realmGet$problemList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.problemListIndex, rowIndex, false);
        }
        String realmGet$remark = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        String realmGet$requireText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$requireText();
        if (realmGet$requireText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requireTextIndex, rowIndex, realmGet$requireText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requireTextIndex, rowIndex, false);
        }
        String realmGet$imgList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$imgList();
        if (realmGet$imgList != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgListIndex, rowIndex, realmGet$imgList, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imgListIndex, rowIndex, false);
        }
        String realmGet$creatDate = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$creatDate();
        if (realmGet$creatDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creatDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Each object not yet in cache either updates the row with its
     * cacheId or adds one, and every non-key field, null included, is written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InspectionQuestCacheObject.class);
        long tableNativePtr = table.getNativePtr();
        InspectionQuestCacheObjectColumnInfo columnInfo = (InspectionQuestCacheObjectColumnInfo) realm.schema.getColumnInfo(InspectionQuestCacheObject.class);
        long pkColumnIndex = table.getPrimaryKey();
        InspectionQuestCacheObject object = null;
        while (objects.hasNext()) {
            object = (InspectionQuestCacheObject) objects.next();
            // Objects already in cache are skipped, so a repeated occurrence in the iterator is
            // written only once, the first time it is seen.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$cacheId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A matching key keeps the found row index, so two different objects with the same
                // cacheId in one batch end up in one row holding the later object's values.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$userId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$userId();
                if (realmGet$userId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
                }
                String realmGet$orgId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgId();
                if (realmGet$orgId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgIdIndex, rowIndex, realmGet$orgId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgIdIndex, rowIndex, false);
                }
                String realmGet$orgName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$orgName();
                if (realmGet$orgName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.orgNameIndex, rowIndex, realmGet$orgName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orgNameIndex, rowIndex, false);
                }
                String realmGet$structId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structId();
                if (realmGet$structId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.structIdIndex, rowIndex, realmGet$structId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.structIdIndex, rowIndex, false);
                }
                String realmGet$structText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$structText();
                if (realmGet$structText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.structTextIndex, rowIndex, realmGet$structText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.structTextIndex, rowIndex, false);
                }
                String realmGet$houseId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseId();
                if (realmGet$houseId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseIdIndex, rowIndex, realmGet$houseId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseIdIndex, rowIndex, false);
                }
                String realmGet$houseNum = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseNum();
                if (realmGet$houseNum != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseNumIndex, rowIndex, realmGet$houseNum, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseNumIndex, rowIndex, false);
                }
                String realmGet$houseTypeId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeId();
                if (realmGet$houseTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, realmGet$houseTypeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseTypeIdIndex, rowIndex, false);
                }
                String realmGet$houseTypeText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$houseTypeText();
                if (realmGet$houseTypeText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, realmGet$houseTypeText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.houseTypeTextIndex, rowIndex, false);
                }
                String realmGet$problemSiteId = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteId();
                if (realmGet$problemSiteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, realmGet$problemSiteId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.problemSiteIdIndex, rowIndex, false);
                }
                String realmGet$problemSiteName = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemSiteName();
                if (realmGet$problemSiteName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, realmGet$problemSiteName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.problemSiteNameIndex, rowIndex, false);
                }
                String realmGet$problemList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$problemList();
                if (realmGet$problemList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.problemListIndex, rowIndex, realmGet$problemList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.problemListIndex, rowIndex, false);
                }
                String realmGet$remark = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$remark();
                if (realmGet$remark != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
                }
                String realmGet$requireText = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$requireText();
                if (realmGet$requireText != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.requireTextIndex, rowIndex, realmGet$requireText, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.requireTextIndex, rowIndex, false);
                }
                String realmGet$imgList = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$imgList();
                if (realmGet$imgList != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imgListIndex, rowIndex, realmGet$imgList, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imgListIndex, rowIndex, false);
                }
                String realmGet$creatDate = ((InspectionQuestCacheObjectRealmProxyInterface) object).realmGet$creatDate();
                if (realmGet$creatDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.creatDateIndex, rowIndex, realmGet$creatDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creatDateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Fills a plain model object from a managed one, field by field. The depth values only govern
     * cache reuse, since this model has no links to follow. A null input, or a depth beyond
     * maxDepth, yields null.
     */
    public static InspectionQuestCacheObject createDetachedCopy(InspectionQuestCacheObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 3 with maxDepth 2 returns null before the cache is consulted.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InspectionQuestCacheObject unmanagedObject;
        // A cached copy is reused as is when it was made at the same or a shallower depth.
        // Example: cached at minDepth 1 and requested at depth 2 returns the cached object.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (InspectionQuestCacheObject)cachedObject.object;
            } else {
                unmanagedObject = (InspectionQuestCacheObject)cachedObject.object;
                // Requested at a shallower depth than before, for example depth 0 after minDepth
                // 1, the cached object is refilled below and minDepth is lowered to 0.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new plain object is cached before its fields are filled, keyed by the managed
            // source with the depth at which it was first met.
            unmanagedObject = new InspectionQuestCacheObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$cacheId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$cacheId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$userId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$userId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$orgId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$orgId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$orgName(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$orgName());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$structId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$structId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$structText(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$structText());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$houseId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$houseId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$houseNum(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$houseNum());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$houseTypeId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$houseTypeId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$houseTypeText(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$houseTypeText());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$problemSiteId(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$problemSiteId());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$problemSiteName(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$problemSiteName());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$problemList(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$problemList());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$remark(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$remark());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$requireText(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$requireText());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$imgList(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$imgList());
        ((InspectionQuestCacheObjectRealmProxyInterface) unmanagedObject).realmSet$creatDate(((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmGet$creatDate());
        // The returned object is unmanaged, so later changes to the row do not reach it and
        // changes to it do not reach the Realm.
        return unmanagedObject;
    }

    /**
     * Overwrites the sixteen non-key fields of a managed object with the values from newObject,
     * nulls included. cacheId is left out because its managed setter throws after construction,
     * and both objects already share that key.
     */
    static InspectionQuestCacheObject update(Realm realm, InspectionQuestCacheObject realmObject, InspectionQuestCacheObject newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$userId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$userId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$orgId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$orgId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$orgName(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$orgName());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$structId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$structId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$structText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$structText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseNum(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseNum());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseTypeId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseTypeId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$houseTypeText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$houseTypeText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemSiteId(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemSiteId());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemSiteName(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemSiteName());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$problemList(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$problemList());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$remark(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$remark());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$requireText(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$requireText());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$imgList(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$imgList());
        ((InspectionQuestCacheObjectRealmProxyInterface) realmObject).realmSet$creatDate(((InspectionQuestCacheObjectRealmProxyInterface) newObject).realmGet$creatDate());
        return realmObject;
    }

    /**
     * Lists every field in schema order as {name:value}, for example InspectionQuestCacheObject =
     * proxy[{cacheId:a},{userId:null},...]. A null value is printed as the word null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object returns a fixed text before any getter runs, because the getters call
        // checkIfValid and would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each getter is called up to twice per field, once for the null test and once for the
        // value, with a validity check on each call.
        StringBuilder stringBuilder = new StringBuilder("InspectionQuestCacheObject = proxy[");
        stringBuilder.append("{cacheId:");
        stringBuilder.append(realmGet$cacheId() != null ? realmGet$cacheId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(realmGet$orgId() != null ? realmGet$orgId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgName:");
        stringBuilder.append(realmGet$orgName() != null ? realmGet$orgName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{structId:");
        stringBuilder.append(realmGet$structId() != null ? realmGet$structId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{structText:");
        stringBuilder.append(realmGet$structText() != null ? realmGet$structText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseId:");
        stringBuilder.append(realmGet$houseId() != null ? realmGet$houseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseNum:");
        stringBuilder.append(realmGet$houseNum() != null ? realmGet$houseNum() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseTypeId:");
        stringBuilder.append(realmGet$houseTypeId() != null ? realmGet$houseTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{houseTypeText:");
        stringBuilder.append(realmGet$houseTypeText() != null ? realmGet$houseTypeText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{problemSiteId:");
        stringBuilder.append(realmGet$problemSiteId() != null ? realmGet$problemSiteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{problemSiteName:");
        stringBuilder.append(realmGet$problemSiteName() != null ? realmGet$problemSiteName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{problemList:");
        stringBuilder.append(realmGet$problemList() != null ? realmGet$problemList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requireText:");
        stringBuilder.append(realmGet$requireText() != null ? realmGet$requireText() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imgList:");
        stringBuilder.append(realmGet$imgList() != null ? realmGet$imgList() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatDate:");
        stringBuilder.append(realmGet$creatDate() != null ? realmGet$creatDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's binding so that the static methods can read its Realm and row index
     * from any RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is based only on where the object lives (Realm path, table name and row index), so
     * it agrees with equals. It changes if the row index of the bound row changes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 combination, with a null path or table name contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Example: index 5 gives 5, while index
        // 4294967297 gives (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the Realm path, the table name and the row index, no
     * matter what their fields contain.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so a plain model object never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        InspectionQuestCacheObjectRealmProxy aInspectionQuestCacheObject = (InspectionQuestCacheObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInspectionQuestCacheObject.proxyState.getRealm$realm().getPath();
        // Paths are compared first, so rows with the same index in different Realm files are never
        // equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInspectionQuestCacheObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table already equal, the row index alone decides the result.
        if (proxyState.getRow$realm().getIndex() != aInspectionQuestCacheObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
