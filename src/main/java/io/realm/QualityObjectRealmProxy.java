/*
 * Maps the QualityObject model onto the Realm table class_QualityObject, which holds eighteen
 * nullable string columns and one link list to CheckItemListObject rows. A managed instance reads
 * and writes its row through proxyState and the column indices in QualityObjectColumnInfo, which
 * validateTable builds after checking the stored table against the expected layout. Static helpers
 * cover the other routes: createRealmObjectSchema declares the class, two JSON readers create
 * objects, copy/copyOrUpdate and insert/insertOrUpdate write unmanaged objects into a Realm, and
 * createDetachedCopy builds unmanaged copies. realm$injectObjectContext must have set proxyState
 * before the constructor body runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.CheckItemListObject;
import com.pelrolio.palmtoplib.bean.model.QualityObject;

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
 * Subclasses the model so a managed object can be passed wherever a QualityObject is expected; its
 * realmGet$ and realmSet$ methods read and write the bound row instead of plain Java fields.
 */
public class QualityObjectRealmProxy extends QualityObject
    implements RealmObjectProxy, QualityObjectRealmProxyInterface {

    /**
     * Holds the position of each of the nineteen columns inside the table as it exists in the
     * opened file, so the accessors address columns by index instead of by name; each proxy
     * receives its instance through the object context.
     */
    static final class QualityObjectColumnInfo extends ColumnInfo {
        /**
         * Each field is a column index resolved against the actual table by name, so the values
         * follow the stored column order, which need not match the declaration order here.
         */
        long StatusCodeIndex;
        long CreatedTimeIndex;
        long CategoryNameIndex;
        long PlanIDIndex;
        long MethodIndex;
        long PathIDIndex;
        long CodeIndex;
        long PathIndex;
        long NameIndex;
        long StatusIndex;
        long OwnerUnitIDIndex;
        long CheckItemListIndex;
        long PlanNameIndex;
        long OwnerUnitNameIndex;
        long CheckerIDIndex;
        long CategoryIDIndex;
        long IDIndex;
        long CheckDateIndex;
        long ImageCountIndex;

        /**
         * Resolves every expected column by name in table and records its index together with the
         * expected field type; the 19 passed to super is the number of columns this class
         * registers, the same count validateTable insists on.
         */
        QualityObjectColumnInfo(SharedRealm realm, Table table) {
            super(19);
            // Column names must match the names in createRealmObjectSchema and FIELD_NAMES
            // exactly, because the lookup is by name.
            this.StatusCodeIndex = addColumnDetails(table, "StatusCode", RealmFieldType.STRING);
            this.CreatedTimeIndex = addColumnDetails(table, "CreatedTime", RealmFieldType.STRING);
            this.CategoryNameIndex = addColumnDetails(table, "CategoryName", RealmFieldType.STRING);
            this.PlanIDIndex = addColumnDetails(table, "PlanID", RealmFieldType.STRING);
            this.MethodIndex = addColumnDetails(table, "Method", RealmFieldType.STRING);
            this.PathIDIndex = addColumnDetails(table, "PathID", RealmFieldType.STRING);
            this.CodeIndex = addColumnDetails(table, "Code", RealmFieldType.STRING);
            this.PathIndex = addColumnDetails(table, "Path", RealmFieldType.STRING);
            this.NameIndex = addColumnDetails(table, "Name", RealmFieldType.STRING);
            this.StatusIndex = addColumnDetails(table, "Status", RealmFieldType.STRING);
            this.OwnerUnitIDIndex = addColumnDetails(table, "OwnerUnitID", RealmFieldType.STRING);
            // CheckItemList is the only LIST column; its index is later used to fetch a row's
            // LinkView rather than a scalar value.
            this.CheckItemListIndex = addColumnDetails(table, "CheckItemList", RealmFieldType.LIST);
            this.PlanNameIndex = addColumnDetails(table, "PlanName", RealmFieldType.STRING);
            this.OwnerUnitNameIndex = addColumnDetails(table, "OwnerUnitName", RealmFieldType.STRING);
            this.CheckerIDIndex = addColumnDetails(table, "CheckerID", RealmFieldType.STRING);
            this.CategoryIDIndex = addColumnDetails(table, "CategoryID", RealmFieldType.STRING);
            this.IDIndex = addColumnDetails(table, "ID", RealmFieldType.STRING);
            this.CheckDateIndex = addColumnDetails(table, "CheckDate", RealmFieldType.STRING);
            this.ImageCountIndex = addColumnDetails(table, "ImageCount", RealmFieldType.STRING);
        }

        /**
         * Copy constructor behind copy(boolean): the base class copies its own state from src,
         * then copy(src, this) transfers the nineteen index fields, so the new instance addresses
         * the same columns as src.
         */
        QualityObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QualityObjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QualityObjectColumnInfo src = (QualityObjectColumnInfo) rawSrc;
            final QualityObjectColumnInfo dst = (QualityObjectColumnInfo) rawDst;
            dst.StatusCodeIndex = src.StatusCodeIndex;
            dst.CreatedTimeIndex = src.CreatedTimeIndex;
            dst.CategoryNameIndex = src.CategoryNameIndex;
            dst.PlanIDIndex = src.PlanIDIndex;
            dst.MethodIndex = src.MethodIndex;
            dst.PathIDIndex = src.PathIDIndex;
            dst.CodeIndex = src.CodeIndex;
            dst.PathIndex = src.PathIndex;
            dst.NameIndex = src.NameIndex;
            dst.StatusIndex = src.StatusIndex;
            dst.OwnerUnitIDIndex = src.OwnerUnitIDIndex;
            dst.CheckItemListIndex = src.CheckItemListIndex;
            dst.PlanNameIndex = src.PlanNameIndex;
            dst.OwnerUnitNameIndex = src.OwnerUnitNameIndex;
            dst.CheckerIDIndex = src.CheckerIDIndex;
            dst.CategoryIDIndex = src.CategoryIDIndex;
            dst.IDIndex = src.IDIndex;
            dst.CheckDateIndex = src.CheckDateIndex;
            dst.ImageCountIndex = src.ImageCountIndex;
        }
    }

    /**
     * Column indices for the Realm this proxy belongs to, taken from the object context at
     * injection time.
     */
    private QualityObjectColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; null until realm$injectObjectContext runs, and nearly
     * every method dereferences it.
     */
    private ProxyState<QualityObject> proxyState;
    /**
     * Lazily built wrapper around the row's link list, cached so repeated realmGet$CheckItemList
     * calls return the same RealmList instance.
     */
    private RealmList<CheckItemListObject> CheckItemListRealmList;
    /**
     * Property names in the same order as the columns registered in QualityObjectColumnInfo and
     * createRealmObjectSchema, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("StatusCode");
        fieldNames.add("CreatedTime");
        fieldNames.add("CategoryName");
        fieldNames.add("PlanID");
        fieldNames.add("Method");
        fieldNames.add("PathID");
        fieldNames.add("Code");
        fieldNames.add("Path");
        fieldNames.add("Name");
        fieldNames.add("Status");
        fieldNames.add("OwnerUnitID");
        fieldNames.add("CheckItemList");
        fieldNames.add("PlanName");
        fieldNames.add("OwnerUnitName");
        fieldNames.add("CheckerID");
        fieldNames.add("CategoryID");
        fieldNames.add("ID");
        fieldNames.add("CheckDate");
        fieldNames.add("ImageCount");
        // Wrapping in an unmodifiable list stops callers of getFieldNames from changing the shared
        // static list; add or remove on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are only created from within io.realm. proxyState must already
     * be injected when this body runs, otherwise setConstructionFinished throws
     * NullPointerException; until this call the setters treat writes as construction-time
     * defaults.
     */
    QualityObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read from BaseRealm.objectContext, which the Realm fills before it
        // constructs a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (QualityObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<QualityObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag decides whether values assigned while the proxy is still under
        // construction reach the row at all; see the setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Excluded field names let a creator fill a field itself afterwards; among the setters
        // here only realmSet$CheckItemList consults this set.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$StatusCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StatusCodeIndex);
    }

    /**
     * Two modes. While the proxy is under construction (between injection and
     * setConstructionFinished), the value is dropped when defaults are not accepted, otherwise
     * written through the table with the trailing true that marks it as a default value. After
     * construction the Realm is checked and the row is updated directly; null clears the cell,
     * which the nullable column allows.
     */
    public void realmSet$StatusCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Writes through the table with the row's index so that the extra default-value flag
            // can be passed.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StatusCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StatusCodeIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm is checked first, so a write to an unusable Realm fails
        // before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StatusCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.StatusCodeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$CreatedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CreatedTimeIndex);
    }

    /**
     * Writes CreatedTime with the same construction and post-construction split as
     * realmSet$StatusCode; the text is not checked against any date format before it is stored.
     */
    public void realmSet$CreatedTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CreatedTimeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CreatedTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreatedTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CreatedTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$CategoryName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CategoryNameIndex);
    }

    /**
     * A construction-time call is a no-op when the context rejects defaults, leaving the cell at
     * the row's initial value rather than the one passed in.
     */
    public void realmSet$CategoryName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CategoryNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CategoryNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CategoryNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CategoryNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$PlanID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PlanIDIndex);
    }

    /**
     * Null is a valid PlanID: both modes store it as a null cell rather than as an empty string.
     */
    public void realmSet$PlanID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PlanIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PlanIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PlanIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PlanIDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Method() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MethodIndex);
    }

    /**
     * Method follows the shared setter pattern; the return after each construction-time write
     * keeps that branch from falling through to the row update below.
     */
    public void realmSet$Method(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.MethodIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.MethodIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.MethodIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.MethodIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$PathID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PathIDIndex);
    }

    /**
     * Writes PathID only; Path is not updated with it, so a caller that keeps both must set each
     * one.
     */
    public void realmSet$PathID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PathIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PathIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PathIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PathIDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CodeIndex);
    }

    /**
     * Construction writes pass true as the default flag, while post-construction writes go through
     * the row's setString without any flag.
     */
    public void realmSet$Code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CodeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PathIndex);
    }

    /**
     * Stores Path as given; null is accepted because the column is nullable.
     */
    public void realmSet$Path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PathIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.NameIndex);
    }

    /**
     * During construction with defaults accepted, a null Name is recorded through setNull with the
     * default flag rather than skipped.
     */
    public void realmSet$Name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.NameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.NameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.NameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.NameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$Status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StatusIndex);
    }

    /**
     * Writes Status only; StatusCode is left as it was.
     */
    public void realmSet$Status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.StatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StatusIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.StatusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$OwnerUnitID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.OwnerUnitIDIndex);
    }

    /**
     * Sets OwnerUnitID; OwnerUnitName is a separate column and is not changed.
     */
    public void realmSet$OwnerUnitID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.OwnerUnitIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.OwnerUnitIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OwnerUnitIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.OwnerUnitIDIndex, value);
    }

    /**
     * Returns a live RealmList bound to this row's link list. It is built on first use and kept in
     * CheckItemListRealmList, so later calls skip the LinkView lookup and every caller of this
     * proxy shares one list.
     */
    public RealmList<CheckItemListObject> realmGet$CheckItemList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (CheckItemListRealmList != null) {
            return CheckItemListRealmList;
        } else {
            // getLinkList returns the link view for the list column; the new RealmList works on
            // that view and the proxy's Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.CheckItemListIndex);
            CheckItemListRealmList = new RealmList<CheckItemListObject>(CheckItemListObject.class, linkView, proxyState.getRealm$realm());
            return CheckItemListRealmList;
        }
    }

    /**
     * Replaces the whole link list. During construction it returns early when defaults are
     * rejected or the field is excluded, and copies unmanaged elements into this Realm so they can
     * be linked. Then, on every path that gets past those returns, it clears the links and appends
     * each element's row index, throwing IllegalArgumentException for an element that is
     * unmanaged, invalid or from another Realm instance. A null value leaves the list empty.
     */
    public void realmSet$CheckItemList(RealmList<CheckItemListObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("CheckItemList")) {
                return;
            }
            // Example: a list [a, b] where a is managed and b is not becomes a new list [a, copy
            // of b]; value is rebound to the new list, so the caller's list object is not changed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckItemListObject> original = value;
                value = new RealmList<CheckItemListObject>();
                for (CheckItemListObject item : original) {
                    // Null and already managed elements are kept as they are; only unmanaged ones
                    // are passed to copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(((CheckItemListObject) realm.copyToRealm(item)));
                    }
                }
            }
        }

        // Both the construction path and ordinary writes reach this point, so the validity check
        // applies to both.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.CheckItemListIndex);
        // Clearing first gives replace semantics; if an element below fails a check, the links
        // appended before it stay in place.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // An element must be both managed and still valid, since only then does it have a row
            // whose index can be linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by reference, so an object from a different instance of
            // the same file is rejected as well.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links are stored as row indices of the target table, appended in the order of value,
            // so the list keeps that order.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$PlanName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PlanNameIndex);
    }

    /**
     * Writes PlanName; construction-time writes are dropped without any error when defaults are
     * rejected.
     */
    public void realmSet$PlanName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PlanNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.PlanNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PlanNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.PlanNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$OwnerUnitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.OwnerUnitNameIndex);
    }

    /**
     * Sets OwnerUnitName under the same construction rules as the other string properties.
     */
    public void realmSet$OwnerUnitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.OwnerUnitNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.OwnerUnitNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OwnerUnitNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.OwnerUnitNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$CheckerID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CheckerIDIndex);
    }

    /**
     * Writes CheckerID; an empty string is stored as an empty string, only null clears the cell.
     */
    public void realmSet$CheckerID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CheckerIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CheckerIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CheckerIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CheckerIDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$CategoryID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CategoryIDIndex);
    }

    /**
     * Updates CategoryID only; CategoryName is not touched.
     */
    public void realmSet$CategoryID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CategoryIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CategoryIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CategoryIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CategoryIDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IDIndex);
    }

    /**
     * Setting ID never looks up or replaces another row with the same ID; it only changes this
     * row's cell.
     */
    public void realmSet$ID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.IDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.IDIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$CheckDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CheckDateIndex);
    }

    /**
     * Writes CheckDate as text; the format is whatever the caller passes.
     */
    public void realmSet$CheckDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CheckDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.CheckDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CheckDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CheckDateIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$ImageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ImageCountIndex);
    }

    /**
     * Stores ImageCount as text with no numeric check, so any string, including one without
     * digits, is accepted.
     */
    public void realmSet$ImageCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ImageCountIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ImageCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ImageCountIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ImageCountIndex, value);
    }

    /**
     * Declares the QualityObject class in realmSchema when it is absent and returns it; when the
     * class already exists, the existing definition is returned without being checked. Each string
     * property is added with all three flags false (not primary key, not indexed, not required),
     * so every one of them is nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("QualityObject")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("QualityObject");
            realmObjectSchema.add("StatusCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CreatedTime", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CategoryName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("PlanID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Method", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("PathID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Code", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Path", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("Status", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("OwnerUnitID", RealmFieldType.STRING, false, false, false);
            // The list property needs its target class, so CheckItemListObject is declared first
            // when missing; otherwise realmSchema.get would have nothing to return for the link
            // target.
            if (!realmSchema.contains("CheckItemListObject")) {
                CheckItemListObjectRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // A LIST property is defined by its target class rather than by the three flags.
            realmObjectSchema.add("CheckItemList", RealmFieldType.LIST, realmSchema.get("CheckItemListObject"));
            realmObjectSchema.add("PlanName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("OwnerUnitName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CheckerID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CategoryID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("CheckDate", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ImageCount", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("QualityObject");
    }

    /**
     * Checks that the stored table matches this class and returns the resolved column indices. It
     * throws RealmMigrationNeededException when the table is missing, has too few columns, has
     * extra columns without allowExtraColumns, has a primary key, or when a property is missing,
     * has the wrong type, is not nullable, or (for CheckItemList) links to a table with another
     * schema. The first failing check ends the method.
     */
    public static QualityObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Tables carry the class_ prefix, the same name getTableName returns.
        if (!sharedRealm.hasTable("class_QualityObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'QualityObject' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_QualityObject");
        final long columnCount = table.getColumnCount();
        // Example: 18 columns always fails; 20 columns fails unless allowExtraColumns is set, in
        // which case the count is only logged at debug level and checking goes on.
        if (columnCount != 19) {
            if (columnCount < 19) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 19 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 19 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 19 but was " + columnCount);
            }
        }
        // Builds a name-to-type map once, so each property check is a map lookup instead of a scan
        // over all columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-property checks because the nullability checks below
        // need resolved indices.
        final QualityObjectColumnInfo columnInfo = new QualityObjectColumnInfo(sharedRealm, table);

        // The model declares no primary key, so a table that has one does not match.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each string property gets three checks in this order: the column exists, its type is
        // STRING, and it is nullable; nullability is checked last because it needs the column's
        // index.
        if (!columnTypes.containsKey("StatusCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'StatusCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StatusCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'StatusCode' in existing Realm file.");
        }
        // Nullability matters because the setters and insertOrUpdate write null into these
        // columns.
        if (!table.isColumnNullable(columnInfo.StatusCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'StatusCode' is required. Either set @Required to field 'StatusCode' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("CategoryName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CategoryName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CategoryName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CategoryName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CategoryNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CategoryName' is required. Either set @Required to field 'CategoryName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("PlanID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PlanID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PlanID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PlanID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PlanIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PlanID' is required. Either set @Required to field 'PlanID' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("PathID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PathID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PathID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PathID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PathIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PathID' is required. Either set @Required to field 'PathID' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("Path")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Path' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Path") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Path' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Path' is required. Either set @Required to field 'Path' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("Status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Status' is required. Either set @Required to field 'Status' or migrate using RealmObjectSchema.setNullable().");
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
        // The list column gets its own checks: its type must be LIST, the CheckItemListObject
        // table must exist, and the column's link target must have the same schema as that table.
        if (!columnTypes.containsKey("CheckItemList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CheckItemList'");
        }
        if (columnTypes.get("CheckItemList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'CheckItemListObject' for field 'CheckItemList'");
        }
        if (!sharedRealm.hasTable("class_CheckItemListObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_CheckItemListObject' for field 'CheckItemList'");
        }
        Table table_2 = sharedRealm.getTable("class_CheckItemListObject");
        // hasSameSchema compares the link column's target table with the CheckItemListObject
        // table, catching a list that points at some other class.
        if (!table.getLinkTarget(columnInfo.CheckItemListIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'CheckItemList': '" + table.getLinkTarget(columnInfo.CheckItemListIndex).getName() + "' expected - was '" + table_2.getName() + "'");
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
        if (!columnTypes.containsKey("OwnerUnitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'OwnerUnitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("OwnerUnitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'OwnerUnitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.OwnerUnitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'OwnerUnitName' is required. Either set @Required to field 'OwnerUnitName' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("CategoryID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CategoryID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CategoryID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CategoryID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CategoryIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CategoryID' is required. Either set @Required to field 'CategoryID' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("CheckDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CheckDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CheckDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CheckDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CheckDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CheckDate' is required. Either set @Required to field 'CheckDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ImageCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ImageCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ImageCount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ImageCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ImageCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ImageCount' is required. Either set @Required to field 'ImageCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all nineteen columns have passed their checks.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list of property names in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed QualityObject from a JSON object. Absent keys leave the property at
     * its construction value, keys holding JSON null set it to null, and other values are read
     * with getString. The update flag does not affect this object, which is always newly created;
     * it is only passed on to the nested list elements.
     */
    @SuppressWarnings("cast")
    public static QualityObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries CheckItemList, that property is excluded from construction-time
        // handling so no default list is linked before the JSON items are added; the list holds at
        // most one name, hence capacity 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("CheckItemList")) {
            excludeFields.add("CheckItemList");
        }
        // The true argument accepts construction-time default values, so they reach the new row
        // unless overwritten below.
        QualityObject obj = realm.createObjectInternal(QualityObject.class, true, excludeFields);
        // has and isNull are tested separately: a key holding JSON null clears the column, while a
        // missing key leaves it untouched.
        if (json.has("StatusCode")) {
            if (json.isNull("StatusCode")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$StatusCode(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$StatusCode((String) json.getString("StatusCode"));
            }
        }
        // CreatedTime follows the same has and isNull rule; the value is stored as the string
        // getString returns.
        if (json.has("CreatedTime")) {
            if (json.isNull("CreatedTime")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CreatedTime(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CreatedTime((String) json.getString("CreatedTime"));
            }
        }
        if (json.has("CategoryName")) {
            if (json.isNull("CategoryName")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryName(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryName((String) json.getString("CategoryName"));
            }
        }
        if (json.has("PlanID")) {
            if (json.isNull("PlanID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PlanID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PlanID((String) json.getString("PlanID"));
            }
        }
        if (json.has("Method")) {
            if (json.isNull("Method")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Method(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Method((String) json.getString("Method"));
            }
        }
        if (json.has("PathID")) {
            if (json.isNull("PathID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PathID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PathID((String) json.getString("PathID"));
            }
        }
        if (json.has("Code")) {
            if (json.isNull("Code")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Code(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Code((String) json.getString("Code"));
            }
        }
        if (json.has("Path")) {
            if (json.isNull("Path")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Path(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Path((String) json.getString("Path"));
            }
        }
        if (json.has("Name")) {
            if (json.isNull("Name")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Name(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Name((String) json.getString("Name"));
            }
        }
        if (json.has("Status")) {
            if (json.isNull("Status")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Status(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$Status((String) json.getString("Status"));
            }
        }
        if (json.has("OwnerUnitID")) {
            if (json.isNull("OwnerUnitID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitID((String) json.getString("OwnerUnitID"));
            }
        }
        // A null list clears the links. Otherwise the current links are cleared and each array
        // element is created as a CheckItemListObject and appended, keeping array order; for
        // example an array of two objects yields a list of two linked rows. An element that is not
        // a JSON object makes getJSONObject throw JSONException.
        if (json.has("CheckItemList")) {
            if (json.isNull("CheckItemList")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CheckItemList(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmGet$CheckItemList().clear();
                JSONArray array = json.getJSONArray("CheckItemList");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // The nested creator receives the same update flag, so its own handling of
                    // that flag applies to each element.
                    CheckItemListObject checkItemListObj = CheckItemListObjectRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((QualityObjectRealmProxyInterface) obj).realmGet$CheckItemList().add(checkItemListObj);
                }
            }
        }
        if (json.has("PlanName")) {
            if (json.isNull("PlanName")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PlanName(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$PlanName((String) json.getString("PlanName"));
            }
        }
        if (json.has("OwnerUnitName")) {
            if (json.isNull("OwnerUnitName")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitName(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitName((String) json.getString("OwnerUnitName"));
            }
        }
        if (json.has("CheckerID")) {
            if (json.isNull("CheckerID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CheckerID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CheckerID((String) json.getString("CheckerID"));
            }
        }
        if (json.has("CategoryID")) {
            if (json.isNull("CategoryID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryID((String) json.getString("CategoryID"));
            }
        }
        if (json.has("ID")) {
            if (json.isNull("ID")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$ID(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$ID((String) json.getString("ID"));
            }
        }
        if (json.has("CheckDate")) {
            if (json.isNull("CheckDate")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CheckDate(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$CheckDate((String) json.getString("CheckDate"));
            }
        }
        if (json.has("ImageCount")) {
            if (json.isNull("ImageCount")) {
                ((QualityObjectRealmProxyInterface) obj).realmSet$ImageCount(null);
            } else {
                ((QualityObjectRealmProxyInterface) obj).realmSet$ImageCount((String) json.getString("ImageCount"));
            }
        }
        // The object was attached to the Realm when it was created, so the result is already
        // managed.
        return obj;
    }

    /**
     * Reads one JSON object from a streaming reader into an unmanaged QualityObject and copies it
     * into realm at the end. Names are matched exactly; values under unknown names are skipped,
     * and a null token is consumed with skipValue before the property is set to null. Other values
     * are read with nextString.
     */
    @SuppressWarnings("cast")
    public static QualityObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built unmanaged so that all properties can be set without a live row; the object goes
        // into the Realm only once it is complete.
        QualityObject obj = new QualityObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("StatusCode")) {
                // peek checks for null without consuming it; skipValue then consumes the null so
                // the next nextName call sees the following key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$StatusCode(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$StatusCode((String) reader.nextString());
                }
            } else if (name.equals("CreatedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CreatedTime(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CreatedTime((String) reader.nextString());
                }
            } else if (name.equals("CategoryName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryName(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryName((String) reader.nextString());
                }
            } else if (name.equals("PlanID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PlanID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PlanID((String) reader.nextString());
                }
            } else if (name.equals("Method")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Method(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Method((String) reader.nextString());
                }
            } else if (name.equals("PathID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PathID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PathID((String) reader.nextString());
                }
            } else if (name.equals("Code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Code(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Code((String) reader.nextString());
                }
            } else if (name.equals("Path")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Path(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Path((String) reader.nextString());
                }
            } else if (name.equals("Name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Name(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Name((String) reader.nextString());
                }
            } else if (name.equals("Status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Status(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$Status((String) reader.nextString());
                }
            } else if (name.equals("OwnerUnitID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitID((String) reader.nextString());
                }
            } else if (name.equals("CheckItemList")) {
                // A JSON null sets the list to null on the unmanaged object; otherwise a fresh
                // unmanaged RealmList replaces any existing one and items are appended as they are
                // parsed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckItemList(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckItemList(new RealmList<CheckItemListObject>());
                    // beginArray and endArray bracket the elements; hasNext turns false once the
                    // closing bracket is next, and each nested read must consume exactly one
                    // element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CheckItemListObject item = CheckItemListObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((QualityObjectRealmProxyInterface) obj).realmGet$CheckItemList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("PlanName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PlanName(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$PlanName((String) reader.nextString());
                }
            } else if (name.equals("OwnerUnitName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitName(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$OwnerUnitName((String) reader.nextString());
                }
            } else if (name.equals("CheckerID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckerID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckerID((String) reader.nextString());
                }
            } else if (name.equals("CategoryID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CategoryID((String) reader.nextString());
                }
            } else if (name.equals("ID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$ID(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$ID((String) reader.nextString());
                }
            } else if (name.equals("CheckDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckDate(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$CheckDate((String) reader.nextString());
                }
            } else if (name.equals("ImageCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QualityObjectRealmProxyInterface) obj).realmSet$ImageCount(null);
                } else {
                    ((QualityObjectRealmProxyInterface) obj).realmSet$ImageCount((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra JSON fields do not break parsing.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader just after this object for a
        // caller that is parsing a surrounding array.
        reader.endObject();
        // copyToRealm stores the finished object and returns the managed counterpart, which is
        // what the caller receives.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed QualityObject for object. It rejects an object owned by a Realm on another
     * thread, returns object itself when it already belongs to a Realm with the same file path,
     * returns the earlier copy when cache already holds one, and otherwise calls copy.
     */
    public static QualityObject copyOrUpdate(Realm realm, QualityObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                // Thread ids are compared before paths, so a same-file object from another thread
                // is rejected rather than returned.
                if (proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                // Objects are matched by file path, so an object from another instance of the same
                // file on this thread is returned unchanged rather than copied.
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one copy operation, so an
        // object reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (QualityObject) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every property from newObject into it. The mapping from
     * newObject to the new object enters cache before any property is copied, so a chain of links
     * that leads back to newObject resolves to this same managed object instead of recursing
     * without end.
     */
    public static QualityObject copy(Realm realm, QualityObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (QualityObject) cachedRealmObject;
        } else {
            // false rejects construction-time default values, so only the values copied below are
            // written to the new row.
            QualityObject realmObject = realm.createObjectInternal(QualityObject.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$StatusCode(((QualityObjectRealmProxyInterface) newObject).realmGet$StatusCode());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$CreatedTime(((QualityObjectRealmProxyInterface) newObject).realmGet$CreatedTime());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$CategoryName(((QualityObjectRealmProxyInterface) newObject).realmGet$CategoryName());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$PlanID(((QualityObjectRealmProxyInterface) newObject).realmGet$PlanID());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$Method(((QualityObjectRealmProxyInterface) newObject).realmGet$Method());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$PathID(((QualityObjectRealmProxyInterface) newObject).realmGet$PathID());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$Code(((QualityObjectRealmProxyInterface) newObject).realmGet$Code());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$Path(((QualityObjectRealmProxyInterface) newObject).realmGet$Path());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$Name(((QualityObjectRealmProxyInterface) newObject).realmGet$Name());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$Status(((QualityObjectRealmProxyInterface) newObject).realmGet$Status());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$OwnerUnitID(((QualityObjectRealmProxyInterface) newObject).realmGet$OwnerUnitID());
            // The source list may be null on an unmanaged object; then the new object's list stays
            // empty.
            RealmList<CheckItemListObject> CheckItemListRealmList = ((QualityObjectRealmProxyInterface) newObject).realmGet$CheckItemList();
            if (CheckItemListRealmList != null) {
                // The list read from realmObject is its managed link list, so each add below
                // writes a link into the new row.
                RealmList<CheckItemListObject> CheckItemListRealmList_unmanagedCopy = ((QualityObjectRealmProxyInterface) realmObject).realmGet$CheckItemList();
                for (int i = 0; i < CheckItemListRealmList.size(); i++) {
                    CheckItemListObject CheckItemListItem = CheckItemListRealmList.get(i);
                    // Elements already copied in this operation are linked again rather than
                    // copied twice; for example a list [x, x] makes one new row for x, with the
                    // second pass finding it in cache, and links it twice.
                    CheckItemListObject cachedCheckItemList = (CheckItemListObject) cache.get(CheckItemListItem);
                    if (cachedCheckItemList != null) {
                        CheckItemListRealmList_unmanagedCopy.add(cachedCheckItemList);
                    } else {
                        CheckItemListRealmList_unmanagedCopy.add(CheckItemListObjectRealmProxy.copyOrUpdate(realm, CheckItemListRealmList.get(i), update, cache));
                    }
                }
            }
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$PlanName(((QualityObjectRealmProxyInterface) newObject).realmGet$PlanName());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$OwnerUnitName(((QualityObjectRealmProxyInterface) newObject).realmGet$OwnerUnitName());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$CheckerID(((QualityObjectRealmProxyInterface) newObject).realmGet$CheckerID());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$CategoryID(((QualityObjectRealmProxyInterface) newObject).realmGet$CategoryID());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$ID(((QualityObjectRealmProxyInterface) newObject).realmGet$ID());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$CheckDate(((QualityObjectRealmProxyInterface) newObject).realmGet$CheckDate());
            ((QualityObjectRealmProxyInterface) realmObject).realmSet$ImageCount(((QualityObjectRealmProxyInterface) newObject).realmGet$ImageCount());
            // Properties after CheckItemList are copied the same way as those before it; the order
            // just follows the column order.
            return realmObject;
        }
    }

    /**
     * Writes an unmanaged object into realm through native table calls and returns its row index.
     * An object already in a Realm with the same path is not written; its current row index is
     * returned. Otherwise one empty row is added, registered in cache, and each non-null string is
     * set; null strings are skipped, leaving the new row's initial cell value.
     */
    public static long insert(Realm realm, QualityObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QualityObject.class);
        // The native pointer and column info are fetched once and reused for every cell write
        // below.
        long tableNativePtr = table.getNativePtr();
        QualityObjectColumnInfo columnInfo = (QualityObjectColumnInfo) realm.schema.getColumnInfo(QualityObject.class);
        // Adds exactly one row; the returned index is used for every later write and as the
        // result.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Registering the row in cache before the list is walked means a later lookup of object in
        // the same operation reuses this row instead of adding another.
        cache.put(object, rowIndex);
        String realmGet$StatusCode = ((QualityObjectRealmProxyInterface)object).realmGet$StatusCode();
        if (realmGet$StatusCode != null) {
            // The trailing false marks this as an ordinary value, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
        }
        String realmGet$CreatedTime = ((QualityObjectRealmProxyInterface)object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        }
        String realmGet$CategoryName = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryName();
        if (realmGet$CategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
        }
        String realmGet$PlanID = ((QualityObjectRealmProxyInterface)object).realmGet$PlanID();
        if (realmGet$PlanID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
        }
        String realmGet$Method = ((QualityObjectRealmProxyInterface)object).realmGet$Method();
        if (realmGet$Method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
        }
        String realmGet$PathID = ((QualityObjectRealmProxyInterface)object).realmGet$PathID();
        if (realmGet$PathID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
        }
        String realmGet$Code = ((QualityObjectRealmProxyInterface)object).realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
        }
        String realmGet$Path = ((QualityObjectRealmProxyInterface)object).realmGet$Path();
        if (realmGet$Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
        }
        String realmGet$Name = ((QualityObjectRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        }
        String realmGet$Status = ((QualityObjectRealmProxyInterface)object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        }
        String realmGet$OwnerUnitID = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
        if (realmGet$OwnerUnitID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
        }
        // Each list element is linked by row index: an element already in cache reuses the
        // recorded index, any other is first inserted through the CheckItemListObject helper and
        // the index it returns is linked.
        RealmList<CheckItemListObject> realmGet$CheckItemList = ((QualityObjectRealmProxyInterface)object).realmGet$CheckItemList();
        if (realmGet$CheckItemList != null) {
            // The link view is fetched once for the row and each element's index is appended in
            // list order.
            long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
            for (CheckItemListObject checkItemListItem : realmGet$CheckItemList) {
                Long cacheItemIndexcheckItemList = cache.get(checkItemListItem);
                if (cacheItemIndexcheckItemList == null) {
                    cacheItemIndexcheckItemList = CheckItemListObjectRealmProxy.insert(realm, checkItemListItem, cache);
                }
                LinkView.nativeAdd(linkViewPtr, cacheItemIndexcheckItemList);
            }
        }
        String realmGet$PlanName = ((QualityObjectRealmProxyInterface)object).realmGet$PlanName();
        if (realmGet$PlanName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
        }
        String realmGet$OwnerUnitName = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
        if (realmGet$OwnerUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
        }
        String realmGet$CheckerID = ((QualityObjectRealmProxyInterface)object).realmGet$CheckerID();
        if (realmGet$CheckerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
        }
        String realmGet$CategoryID = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryID();
        if (realmGet$CategoryID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
        }
        String realmGet$ID = ((QualityObjectRealmProxyInterface)object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        }
        String realmGet$CheckDate = ((QualityObjectRealmProxyInterface)object).realmGet$CheckDate();
        if (realmGet$CheckDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
        }
        String realmGet$ImageCount = ((QualityObjectRealmProxyInterface)object).realmGet$ImageCount();
        if (realmGet$ImageCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, realmGet$ImageCount, false);
        }
        // Returns the index of the newly added row.
        return rowIndex;
    }

    /**
     * Batch form of insert for an iterator of QualityObject instances; each element is cast, so
     * any other model type throws ClassCastException. Objects already in cache are skipped, so a
     * duplicate in the iterator is written once; objects already in a Realm with the same path are
     * recorded with their existing row index; the rest get a new row filled as in the
     * single-object insert. Callers read the indices from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Table, pointer and column info are looked up once for the whole batch rather than per
        // object.
        Table table = realm.getTable(QualityObject.class);
        long tableNativePtr = table.getNativePtr();
        QualityObjectColumnInfo columnInfo = (QualityObjectColumnInfo) realm.schema.getColumnInfo(QualityObject.class);
        QualityObject object = null;
        while (objects.hasNext()) {
            object = (QualityObject) objects.next();
            // The cache check comes before the managed check, so an object met earlier in the
            // batch or through a list is never written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Already managed objects go into cache with their row index so later links to
                    // them resolve without any write.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each new object gets its own row; with no primary key, nothing is matched
                // against rows that already exist.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$StatusCode = ((QualityObjectRealmProxyInterface)object).realmGet$StatusCode();
                if (realmGet$StatusCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
                }
                String realmGet$CreatedTime = ((QualityObjectRealmProxyInterface)object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                }
                String realmGet$CategoryName = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryName();
                if (realmGet$CategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
                }
                String realmGet$PlanID = ((QualityObjectRealmProxyInterface)object).realmGet$PlanID();
                if (realmGet$PlanID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
                }
                String realmGet$Method = ((QualityObjectRealmProxyInterface)object).realmGet$Method();
                if (realmGet$Method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
                }
                String realmGet$PathID = ((QualityObjectRealmProxyInterface)object).realmGet$PathID();
                if (realmGet$PathID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
                }
                String realmGet$Code = ((QualityObjectRealmProxyInterface)object).realmGet$Code();
                if (realmGet$Code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
                }
                String realmGet$Path = ((QualityObjectRealmProxyInterface)object).realmGet$Path();
                if (realmGet$Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
                }
                String realmGet$Name = ((QualityObjectRealmProxyInterface)object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                }
                String realmGet$Status = ((QualityObjectRealmProxyInterface)object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                }
                String realmGet$OwnerUnitID = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
                if (realmGet$OwnerUnitID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
                }
                // List handling mirrors the single-object insert: cached elements are linked by
                // their recorded index, others are inserted first.
                RealmList<CheckItemListObject> realmGet$CheckItemList = ((QualityObjectRealmProxyInterface)object).realmGet$CheckItemList();
                if (realmGet$CheckItemList != null) {
                    long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
                    for (CheckItemListObject checkItemListItem : realmGet$CheckItemList) {
                        Long cacheItemIndexcheckItemList = cache.get(checkItemListItem);
                        if (cacheItemIndexcheckItemList == null) {
                            cacheItemIndexcheckItemList = CheckItemListObjectRealmProxy.insert(realm, checkItemListItem, cache);
                        }
                        LinkView.nativeAdd(linkViewPtr, cacheItemIndexcheckItemList);
                    }
                }
                String realmGet$PlanName = ((QualityObjectRealmProxyInterface)object).realmGet$PlanName();
                if (realmGet$PlanName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
                }
                String realmGet$OwnerUnitName = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
                if (realmGet$OwnerUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
                }
                String realmGet$CheckerID = ((QualityObjectRealmProxyInterface)object).realmGet$CheckerID();
                if (realmGet$CheckerID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
                }
                String realmGet$CategoryID = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryID();
                if (realmGet$CategoryID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
                }
                String realmGet$ID = ((QualityObjectRealmProxyInterface)object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                }
                String realmGet$CheckDate = ((QualityObjectRealmProxyInterface)object).realmGet$CheckDate();
                if (realmGet$CheckDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
                }
                String realmGet$ImageCount = ((QualityObjectRealmProxyInterface)object).realmGet$ImageCount();
                if (realmGet$ImageCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, realmGet$ImageCount, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, with two differences: null strings are written explicitly as null, and
     * the link list is cleared before elements are appended, with uncached elements handed to the
     * nested insertOrUpdate. Because the class has no primary key, an unmanaged object is never
     * matched to an existing row; it always gets a new one.
     */
    public static long insertOrUpdate(Realm realm, QualityObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(QualityObject.class);
        long tableNativePtr = table.getNativePtr();
        QualityObjectColumnInfo columnInfo = (QualityObjectColumnInfo) realm.schema.getColumnInfo(QualityObject.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$StatusCode = ((QualityObjectRealmProxyInterface)object).realmGet$StatusCode();
        if (realmGet$StatusCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
        } else {
            // Unlike insert, null is written explicitly, so every column of the row is set by this
            // call.
            Table.nativeSetNull(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, false);
        }
        String realmGet$CreatedTime = ((QualityObjectRealmProxyInterface)object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
        }
        String realmGet$CategoryName = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryName();
        if (realmGet$CategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, false);
        }
        String realmGet$PlanID = ((QualityObjectRealmProxyInterface)object).realmGet$PlanID();
        if (realmGet$PlanID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, false);
        }
        String realmGet$Method = ((QualityObjectRealmProxyInterface)object).realmGet$Method();
        if (realmGet$Method != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.MethodIndex, rowIndex, false);
        }
        String realmGet$PathID = ((QualityObjectRealmProxyInterface)object).realmGet$PathID();
        if (realmGet$PathID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PathIDIndex, rowIndex, false);
        }
        String realmGet$Code = ((QualityObjectRealmProxyInterface)object).realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CodeIndex, rowIndex, false);
        }
        String realmGet$Path = ((QualityObjectRealmProxyInterface)object).realmGet$Path();
        if (realmGet$Path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PathIndex, rowIndex, false);
        }
        String realmGet$Name = ((QualityObjectRealmProxyInterface)object).realmGet$Name();
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
        }
        String realmGet$Status = ((QualityObjectRealmProxyInterface)object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
        }
        String realmGet$OwnerUnitID = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
        if (realmGet$OwnerUnitID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, false);
        }
        // The link view is fetched and cleared before the null check on the list, so a null list
        // leaves the row with no links.
        long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
        LinkView.nativeClear(linkViewPtr);
        RealmList<CheckItemListObject> realmGet$CheckItemList = ((QualityObjectRealmProxyInterface)object).realmGet$CheckItemList();
        if (realmGet$CheckItemList != null) {
            for (CheckItemListObject checkItemListItem : realmGet$CheckItemList) {
                Long cacheItemIndexcheckItemList = cache.get(checkItemListItem);
                if (cacheItemIndexcheckItemList == null) {
                    // Uncached elements go through insertOrUpdate as well, so the whole graph is
                    // written in the same mode.
                    cacheItemIndexcheckItemList = CheckItemListObjectRealmProxy.insertOrUpdate(realm, checkItemListItem, cache);
                }
                LinkView.nativeAdd(linkViewPtr, cacheItemIndexcheckItemList);
            }
        }
        String realmGet$PlanName = ((QualityObjectRealmProxyInterface)object).realmGet$PlanName();
        if (realmGet$PlanName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, false);
        }
        String realmGet$OwnerUnitName = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
        if (realmGet$OwnerUnitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, false);
        }
        String realmGet$CheckerID = ((QualityObjectRealmProxyInterface)object).realmGet$CheckerID();
        if (realmGet$CheckerID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, false);
        }
        String realmGet$CategoryID = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryID();
        if (realmGet$CategoryID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, false);
        }
        String realmGet$ID = ((QualityObjectRealmProxyInterface)object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
        }
        String realmGet$CheckDate = ((QualityObjectRealmProxyInterface)object).realmGet$CheckDate();
        if (realmGet$CheckDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, false);
        }
        String realmGet$ImageCount = ((QualityObjectRealmProxyInterface)object).realmGet$ImageCount();
        if (realmGet$ImageCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, realmGet$ImageCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, false);
        }
        // Returns the index of the row that was just added.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and managed-object shortcuts as the batch
     * insert; each new object is written with explicit nulls and a cleared link list.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(QualityObject.class);
        long tableNativePtr = table.getNativePtr();
        QualityObjectColumnInfo columnInfo = (QualityObjectColumnInfo) realm.schema.getColumnInfo(QualityObject.class);
        QualityObject object = null;
        while (objects.hasNext()) {
            object = (QualityObject) objects.next();
            // Objects already recorded in cache, through this batch or a nested call, are not
            // written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row per unmanaged object, as in the single-object insertOrUpdate.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$StatusCode = ((QualityObjectRealmProxyInterface)object).realmGet$StatusCode();
                if (realmGet$StatusCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, realmGet$StatusCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StatusCodeIndex, rowIndex, false);
                }
                String realmGet$CreatedTime = ((QualityObjectRealmProxyInterface)object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
                }
                String realmGet$CategoryName = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryName();
                if (realmGet$CategoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, realmGet$CategoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CategoryNameIndex, rowIndex, false);
                }
                String realmGet$PlanID = ((QualityObjectRealmProxyInterface)object).realmGet$PlanID();
                if (realmGet$PlanID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, realmGet$PlanID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PlanIDIndex, rowIndex, false);
                }
                String realmGet$Method = ((QualityObjectRealmProxyInterface)object).realmGet$Method();
                if (realmGet$Method != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MethodIndex, rowIndex, realmGet$Method, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.MethodIndex, rowIndex, false);
                }
                String realmGet$PathID = ((QualityObjectRealmProxyInterface)object).realmGet$PathID();
                if (realmGet$PathID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIDIndex, rowIndex, realmGet$PathID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PathIDIndex, rowIndex, false);
                }
                String realmGet$Code = ((QualityObjectRealmProxyInterface)object).realmGet$Code();
                if (realmGet$Code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CodeIndex, rowIndex, realmGet$Code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CodeIndex, rowIndex, false);
                }
                String realmGet$Path = ((QualityObjectRealmProxyInterface)object).realmGet$Path();
                if (realmGet$Path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PathIndex, rowIndex, realmGet$Path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PathIndex, rowIndex, false);
                }
                String realmGet$Name = ((QualityObjectRealmProxyInterface)object).realmGet$Name();
                if (realmGet$Name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.NameIndex, rowIndex, realmGet$Name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.NameIndex, rowIndex, false);
                }
                String realmGet$Status = ((QualityObjectRealmProxyInterface)object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
                }
                String realmGet$OwnerUnitID = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitID();
                if (realmGet$OwnerUnitID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, realmGet$OwnerUnitID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitIDIndex, rowIndex, false);
                }
                // The link view is cleared before appending, so the row ends up with exactly the
                // elements of the object's list.
                long linkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.CheckItemListIndex, rowIndex);
                LinkView.nativeClear(linkViewPtr);
                RealmList<CheckItemListObject> realmGet$CheckItemList = ((QualityObjectRealmProxyInterface)object).realmGet$CheckItemList();
                if (realmGet$CheckItemList != null) {
                    for (CheckItemListObject checkItemListItem : realmGet$CheckItemList) {
                        Long cacheItemIndexcheckItemList = cache.get(checkItemListItem);
                        if (cacheItemIndexcheckItemList == null) {
                            cacheItemIndexcheckItemList = CheckItemListObjectRealmProxy.insertOrUpdate(realm, checkItemListItem, cache);
                        }
                        LinkView.nativeAdd(linkViewPtr, cacheItemIndexcheckItemList);
                    }
                }
                String realmGet$PlanName = ((QualityObjectRealmProxyInterface)object).realmGet$PlanName();
                if (realmGet$PlanName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, realmGet$PlanName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PlanNameIndex, rowIndex, false);
                }
                String realmGet$OwnerUnitName = ((QualityObjectRealmProxyInterface)object).realmGet$OwnerUnitName();
                if (realmGet$OwnerUnitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, realmGet$OwnerUnitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.OwnerUnitNameIndex, rowIndex, false);
                }
                String realmGet$CheckerID = ((QualityObjectRealmProxyInterface)object).realmGet$CheckerID();
                if (realmGet$CheckerID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, realmGet$CheckerID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CheckerIDIndex, rowIndex, false);
                }
                String realmGet$CategoryID = ((QualityObjectRealmProxyInterface)object).realmGet$CategoryID();
                if (realmGet$CategoryID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, realmGet$CategoryID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CategoryIDIndex, rowIndex, false);
                }
                String realmGet$ID = ((QualityObjectRealmProxyInterface)object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
                }
                String realmGet$CheckDate = ((QualityObjectRealmProxyInterface)object).realmGet$CheckDate();
                if (realmGet$CheckDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, realmGet$CheckDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CheckDateIndex, rowIndex, false);
                }
                String realmGet$ImageCount = ((QualityObjectRealmProxyInterface)object).realmGet$ImageCount();
                if (realmGet$ImageCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, realmGet$ImageCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ImageCountIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following the CheckItemList links down to maxDepth.
     * It returns null when realmObject is null or currentDepth exceeds maxDepth. cache maps each
     * managed object to its copy and the smallest depth at which it was filled, so shared or
     * cyclic references reuse one copy.
     */
    public static QualityObject createDetachedCopy(QualityObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        QualityObject unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Example: an object copied first at depth 2 with maxDepth 2 had its list cut; meeting it
        // again at depth 1 refills the same copy, so its list is copied one level further, and its
        // minDepth becomes 1. Meeting it at depth 2 or deeper returns the cached copy as it is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (QualityObject)cachedObject.object;
            } else {
                unmanagedObject = (QualityObject)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A first visit creates the unmanaged object and records it at the current depth
            // before any property is copied, so a cycle leading back here finds this copy at a
            // deeper level and returns it.
            unmanagedObject = new QualityObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$StatusCode(((QualityObjectRealmProxyInterface) realmObject).realmGet$StatusCode());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CreatedTime(((QualityObjectRealmProxyInterface) realmObject).realmGet$CreatedTime());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CategoryName(((QualityObjectRealmProxyInterface) realmObject).realmGet$CategoryName());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$PlanID(((QualityObjectRealmProxyInterface) realmObject).realmGet$PlanID());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$Method(((QualityObjectRealmProxyInterface) realmObject).realmGet$Method());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$PathID(((QualityObjectRealmProxyInterface) realmObject).realmGet$PathID());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$Code(((QualityObjectRealmProxyInterface) realmObject).realmGet$Code());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$Path(((QualityObjectRealmProxyInterface) realmObject).realmGet$Path());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$Name(((QualityObjectRealmProxyInterface) realmObject).realmGet$Name());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$Status(((QualityObjectRealmProxyInterface) realmObject).realmGet$Status());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$OwnerUnitID(((QualityObjectRealmProxyInterface) realmObject).realmGet$OwnerUnitID());

        // Deep copy of CheckItemList
        if (currentDepth == maxDepth) {
            ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CheckItemList(null);
        } else {
            // The source list is managed; its size is read once and elements are fetched by
            // position.
            RealmList<CheckItemListObject> managedCheckItemListList = ((QualityObjectRealmProxyInterface) realmObject).realmGet$CheckItemList();
            // The new list is attached to the copy first and filled afterwards.
            RealmList<CheckItemListObject> unmanagedCheckItemListList = new RealmList<CheckItemListObject>();
            ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CheckItemList(unmanagedCheckItemListList);
            // Example: currentDepth 0 with maxDepth 1 copies the elements at depth 1, which equals
            // maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedCheckItemListList.size();
            for (int i = 0; i < size; i++) {
                CheckItemListObject item = CheckItemListObjectRealmProxy.createDetachedCopy(managedCheckItemListList.get(i), nextDepth, maxDepth, cache);
                unmanagedCheckItemListList.add(item);
            }
        }
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$PlanName(((QualityObjectRealmProxyInterface) realmObject).realmGet$PlanName());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$OwnerUnitName(((QualityObjectRealmProxyInterface) realmObject).realmGet$OwnerUnitName());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CheckerID(((QualityObjectRealmProxyInterface) realmObject).realmGet$CheckerID());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CategoryID(((QualityObjectRealmProxyInterface) realmObject).realmGet$CategoryID());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$ID(((QualityObjectRealmProxyInterface) realmObject).realmGet$ID());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$CheckDate(((QualityObjectRealmProxyInterface) realmObject).realmGet$CheckDate());
        ((QualityObjectRealmProxyInterface) unmanagedObject).realmSet$ImageCount(((QualityObjectRealmProxyInterface) realmObject).realmGet$ImageCount());
        // Returns the copy, which may be a cached instance refilled at a lower depth.
        return unmanagedObject;
    }

    /**
     * Describes the object as QualityObject = proxy[{StatusCode:...},{CreatedTime:...},...] with
     * each property in column order, printing null for null strings and only the element count for
     * the list, e.g. {CheckItemList:RealmList<CheckItemListObject>[3]}. An invalid object, for
     * example one that was deleted, yields Invalid object instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter used below calls checkIfValid and reads the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("QualityObject = proxy[");
        stringBuilder.append("{StatusCode:");
        stringBuilder.append(realmGet$StatusCode() != null ? realmGet$StatusCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreatedTime:");
        stringBuilder.append(realmGet$CreatedTime() != null ? realmGet$CreatedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CategoryName:");
        stringBuilder.append(realmGet$CategoryName() != null ? realmGet$CategoryName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PlanID:");
        stringBuilder.append(realmGet$PlanID() != null ? realmGet$PlanID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Method:");
        stringBuilder.append(realmGet$Method() != null ? realmGet$Method() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PathID:");
        stringBuilder.append(realmGet$PathID() != null ? realmGet$PathID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Code:");
        stringBuilder.append(realmGet$Code() != null ? realmGet$Code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Path:");
        stringBuilder.append(realmGet$Path() != null ? realmGet$Path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Status:");
        stringBuilder.append(realmGet$Status() != null ? realmGet$Status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OwnerUnitID:");
        stringBuilder.append(realmGet$OwnerUnitID() != null ? realmGet$OwnerUnitID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckItemList:");
        // The list is summarized by its size, so printing does not walk or print the linked
        // objects.
        stringBuilder.append("RealmList<CheckItemListObject>[").append(realmGet$CheckItemList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PlanName:");
        stringBuilder.append(realmGet$PlanName() != null ? realmGet$PlanName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{OwnerUnitName:");
        stringBuilder.append(realmGet$OwnerUnitName() != null ? realmGet$OwnerUnitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckerID:");
        stringBuilder.append(realmGet$CheckerID() != null ? realmGet$CheckerID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CategoryID:");
        stringBuilder.append(realmGet$CategoryID() != null ? realmGet$CategoryID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CheckDate:");
        stringBuilder.append(realmGet$CheckDate() != null ? realmGet$CheckDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ImageCount:");
        stringBuilder.append(realmGet$ImageCount() != null ? realmGet$ImageCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its contents: Realm file path, table name and row
     * index, so two proxies for the same row hash alike, in line with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 and 31 are the usual seed and multiplier for combining fields; a null path or table
        // name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its high half into its low half before
        // the cast; for index 5 the high half is 0 and the result is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point to the same row: equal Realm
     * path, equal table name and equal row index. Property values are not compared, so two rows
     * with identical content are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps equality symmetric; an unmanaged
        // QualityObject is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        QualityObjectRealmProxy aQualityObject = (QualityObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aQualityObject.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQualityObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, once path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aQualityObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the internal table name, the class name with the class_ prefix, the same name
     * validateTable looks up.
     */
    public static String getTableName() {
        return "class_QualityObject";
    }
}
