/*
 * Maps FaultLibObject fields onto rows of the "class_FaultLibObject" table, which has five
 * nullable string columns and one link list to FaultReasonObject rows. Managed instances read and
 * write columns through a ProxyState that holds the Realm and row; columnInfo supplies each column
 * index. The static methods build and check the schema, create rows from JSON or stream input,
 * copy or insert plain objects, and make detached copies. The insert, copy and detached-copy paths
 * each take a caller-owned identity cache so an object that recurs in a graph maps to a single row
 * or copy. Nested FaultReasonObject values are passed to FaultReasonObjectRealmProxy's matching
 * method.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.pelrolio.palmtoplib.bean.model.FaultLibObject;
import com.pelrolio.palmtoplib.bean.model.FaultReasonObject;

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

public class FaultLibObjectRealmProxy extends FaultLibObject
    implements RealmObjectProxy, FaultLibObjectRealmProxyInterface {

    /**
     * Holds the table column index of each field, looked up by column name, so accessors can
     * address cells by index.
     */
    static final class FaultLibObjectColumnInfo extends ColumnInfo {
        /**
         * Each index is filled by addColumnDetails in the table constructor or copied from another
         * instance; the six fields must stay in step with FIELD_NAMES and validateTable.
         */
        long FaultPhenomenonDescIndex;
        long IDIndex;
        long FaultTypeIDIndex;
        long FaultPhenomenonCodeIndex;
        long ObjectTypeIDIndex;
        long FaultReasonsIndex;

        /**
         * Resolves all six column indices from the given table by name and expected type;
         * validateTable builds this after confirming the columns exist, so every lookup here has a
         * column to find.
         */
        FaultLibObjectColumnInfo(SharedRealm sharedRealm, Table table) {
            // Six matches the column count that validateTable requires as a minimum.
            super(6);
            this.FaultPhenomenonDescIndex = this.addColumnDetails(table, "FaultPhenomenonDesc", RealmFieldType.STRING);
            this.IDIndex = this.addColumnDetails(table, "ID", RealmFieldType.STRING);
            this.FaultTypeIDIndex = this.addColumnDetails(table, "FaultTypeID", RealmFieldType.STRING);
            this.FaultPhenomenonCodeIndex = this.addColumnDetails(table, "FaultPhenomenonCode", RealmFieldType.STRING);
            this.ObjectTypeIDIndex = this.addColumnDetails(table, "ObjectTypeID", RealmFieldType.STRING);
            this.FaultReasonsIndex = this.addColumnDetails(table, "FaultReasons", RealmFieldType.LIST);
        }

        /**
         * Copy constructor: the base class takes the mutability flag, then copy moves the six
         * index values across.
         */
        FaultLibObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FaultLibObjectColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FaultLibObjectColumnInfo src = (FaultLibObjectColumnInfo) rawSrc;
            final FaultLibObjectColumnInfo dst = (FaultLibObjectColumnInfo) rawDst;
            dst.FaultPhenomenonDescIndex = src.FaultPhenomenonDescIndex;
            dst.IDIndex = src.IDIndex;
            dst.FaultTypeIDIndex = src.FaultTypeIDIndex;
            dst.FaultPhenomenonCodeIndex = src.FaultPhenomenonCodeIndex;
            dst.ObjectTypeIDIndex = src.ObjectTypeIDIndex;
            dst.FaultReasonsIndex = src.FaultReasonsIndex;
        }
    }

    /**
     * Set once in realm$injectObjectContext from the object context; every getter and setter reads
     * column indices from it.
     */
    private FaultLibObjectColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; that method's null check makes later calls
     * no-ops, so the context is bound only once per proxy.
     */
    private ProxyState<FaultLibObject> proxyState;
    /**
     * Lazily created wrapper around the FaultReasons link list, so repeated realmGet$FaultReasons
     * calls hand back the same RealmList instance.
     */
    private RealmList<FaultReasonObject> FaultReasonsRealmList;

    /**
     * Field names in the same order as the column info and schema definitions; returned by
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("FaultPhenomenonDesc");
        fieldNames.add("ID");
        fieldNames.add("FaultTypeID");
        fieldNames.add("FaultPhenomenonCode");
        fieldNames.add("ObjectTypeID");
        fieldNames.add("FaultReasons");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction finished, after which the setters skip the default-value branch and take
     * the validity-checked path that writes through the Row.
     */
    FaultLibObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value flag and excluded fields
     * taken from the thread-local object context; it must run before any accessor touches
     * proxyState or columnInfo.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A proxy already bound keeps its first context, so a second call cannot move it to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        // The object context is read from a thread-local, so this must run on the thread that set
        // it up during object creation.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FaultLibObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FaultLibObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm is still usable, then reads the string cell at this row; a null cell
     * comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$FaultPhenomenonDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FaultPhenomenonDescIndex);
    }

    /**
     * Two paths: during construction, writes go straight to the table with the default flag set;
     * afterwards, writes go through the Row after a validity check.
     */
    public void realmSet$FaultPhenomenonDesc(String value) {
        // While under construction a field assignment is treated as a default value rather than a
        // normal write.
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, the assignment is dropped and the
            // cell keeps what the table gave it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes at table level with the final argument true, marking the value as a
                // default; null is stored as a null cell, which the nullable column allows.
                row.getTable().setNull(columnInfo.FaultPhenomenonDescIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.FaultPhenomenonDescIndex, row.getIndex(), value, true);
            return;
        }
        // After construction every write first checks the Realm is still valid, so a write on a
        // closed Realm fails before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FaultPhenomenonDescIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.FaultPhenomenonDescIndex, value);
    }

    /**
     * Same read path as the other string getters, using IDIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IDIndex);
    }

    /**
     * Same construction and post-construction branches as realmSet$FaultPhenomenonDesc, writing
     * the ID column.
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

    /**
     * Reads the FaultTypeID cell after the validity check; null cells come back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$FaultTypeID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FaultTypeIDIndex);
    }

    /**
     * Same two-path write as the other string setters, targeting FaultTypeIDIndex.
     */
    public void realmSet$FaultTypeID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FaultTypeIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.FaultTypeIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FaultTypeIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.FaultTypeIDIndex, value);
    }

    /**
     * Reads the FaultPhenomenonCode cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$FaultPhenomenonCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FaultPhenomenonCodeIndex);
    }

    /**
     * Same two-path write as the other string setters, targeting FaultPhenomenonCodeIndex.
     */
    public void realmSet$FaultPhenomenonCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FaultPhenomenonCodeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.FaultPhenomenonCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FaultPhenomenonCodeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.FaultPhenomenonCodeIndex, value);
    }

    /**
     * Reads the ObjectTypeID cell after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$ObjectTypeID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ObjectTypeIDIndex);
    }

    /**
     * Same two-path write as the other string setters, targeting ObjectTypeIDIndex.
     */
    public void realmSet$ObjectTypeID(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ObjectTypeIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.ObjectTypeIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ObjectTypeIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ObjectTypeIDIndex, value);
    }

    /**
     * Returns a live RealmList over the row's link list; the validity check runs on every call,
     * including when the cached list is returned.
     */
    @SuppressWarnings("cast")
    public RealmList<FaultReasonObject> realmGet$FaultReasons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (FaultReasonsRealmList != null) {
            return FaultReasonsRealmList;
        } else {
            // The LinkView is taken from the current row once; the RealmList built on it reflects
            // later link changes without being rebuilt.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.FaultReasonsIndex);
            FaultReasonsRealmList = new RealmList<FaultReasonObject>(FaultReasonObject.class, linkView, proxyState.getRealm$realm());
            return FaultReasonsRealmList;
        }
    }

    /**
     * Replaces the whole FaultReasons link list with the given elements; null leaves the list
     * empty rather than absent.
     */
    public void realmSet$FaultReasons(RealmList<FaultReasonObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are skipped during construction;
            // createOrUpdateUsingJsonObject adds "FaultReasons" there when the JSON carries that
            // key, so the JSON value wins over any default.
            if (proxyState.getExcludeFields$realm().contains("FaultReasons")) {
                return;
            }
            // An unmanaged list given during construction is rebuilt so that its unmanaged items
            // are first copied into this Realm; null and already-managed items are kept as they
            // are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FaultReasonObject> original = value;
                value = new RealmList<FaultReasonObject>();
                for (FaultReasonObject item : original) {
                    // For example, a list of one managed item and one plain item yields the
                    // managed item plus a new managed copy of the plain one.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path (after item copying) and the normal path end here, so the
        // link writes below are shared.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.FaultReasonsIndex);
        // Links are cleared before the new ones are added; if an element is rejected partway, the
        // list keeps the items added before it.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Every element must already be a managed, valid object; an unmanaged element here
            // throws IllegalArgumentException because only rows can be linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference, so an element from another instance of the
            // same file is rejected too.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link list stores row indices of the target table, so only the element's row
            // index is added.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Defines the FaultLibObject class in the schema if it is not already present and returns it;
     * an existing definition is returned unchanged without comparing fields.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("FaultLibObject")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("FaultLibObject");
            realmObjectSchema.add("FaultPhenomenonDesc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("FaultTypeID", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("FaultPhenomenonCode", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("ObjectTypeID", RealmFieldType.STRING, false, false, false);
            // The link list needs its target class to exist first, so FaultReasonObject is defined
            // before the FaultReasons field is added.
            if (!realmSchema.contains("FaultReasonObject")) {
                FaultReasonObjectRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // FaultReasons is added last, matching its last position in FIELD_NAMES and the column
            // info.
            realmObjectSchema.add("FaultReasons", RealmFieldType.LIST, realmSchema.get("FaultReasonObject"));
            return realmObjectSchema;
        }
        // Returns the existing class definition when one is already present.
        return realmSchema.get("FaultLibObject");
    }

    /**
     * Checks that the stored table matches this class and returns the resolved column indices; any
     * mismatch throws RealmMigrationNeededException with the Realm's path.
     */
    public static FaultLibObjectColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_FaultLibObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'FaultLibObject' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_FaultLibObject");
        final long columnCount = table.getColumnCount();
        // Fewer than six columns always fails; more than six is only logged when allowExtraColumns
        // is true and fails otherwise. For example, 7 columns with allowExtraColumns false throws,
        // while 5 throws either way.
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            // Extra columns are tolerated because columns are looked up by name, not position.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Builds a name-to-type map of every stored column so the checks below can test presence
        // and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved here, before the per-field checks, because the nullability checks
        // below use them.
        final FaultLibObjectColumnInfo columnInfo = new FaultLibObjectColumnInfo(sharedRealm, table);

        // This class expects no primary key, so any primary key on the stored table is a mismatch.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each string field goes through three checks in turn: the column exists, it is of type
        // STRING, and it is nullable.
        if (!columnTypes.containsKey("FaultPhenomenonDesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FaultPhenomenonDesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FaultPhenomenonDesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FaultPhenomenonDesc' in existing Realm file.");
        }
        // A non-nullable column fails here, since this class writes null into these columns.
        if (!table.isColumnNullable(columnInfo.FaultPhenomenonDescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FaultPhenomenonDesc' is required. Either set @Required to field 'FaultPhenomenonDesc' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("FaultTypeID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FaultTypeID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FaultTypeID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FaultTypeID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.FaultTypeIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FaultTypeID' is required. Either set @Required to field 'FaultTypeID' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("FaultPhenomenonCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FaultPhenomenonCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FaultPhenomenonCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FaultPhenomenonCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.FaultPhenomenonCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FaultPhenomenonCode' is required. Either set @Required to field 'FaultPhenomenonCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ObjectTypeID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ObjectTypeID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ObjectTypeID") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ObjectTypeID' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ObjectTypeIDIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ObjectTypeID' is required. Either set @Required to field 'ObjectTypeID' or migrate using RealmObjectSchema.setNullable().");
        }
        // The link field needs a LIST column and a FaultReasonObject table to point at; the checks
        // run in that order, stopping at the first failure.
        if (!columnTypes.containsKey("FaultReasons")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FaultReasons'");
        } else if (columnTypes.get("FaultReasons") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'FaultReasonObject' for field 'FaultReasons'");
        } else if (!sharedRealm.hasTable("class_FaultReasonObject")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_FaultReasonObject' for field 'FaultReasons'");
        }
        // The stored link target is compared with the FaultReasonObject table by schema, not by
        // name.
        Table table_4 = sharedRealm.getTable("class_FaultReasonObject");
        // A link list pointing at a table with a different schema fails even if the column type is
        // right.
        if (!table.getLinkTarget(columnInfo.FaultReasonsIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'FaultReasons': '" + table.getLinkTarget(columnInfo.FaultReasonsIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }

        // Only reached once every check has passed, so the returned indices are safe to use in the
        // accessors.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row and fills only the fields present in the JSON; absent keys keep
     * their defaults and explicit JSON nulls become null cells.
     */
    @SuppressWarnings("cast")
    public static FaultLibObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // FaultReasons is excluded from default values when the JSON supplies it, so the list from
        // JSON is the only content.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("FaultReasons")) {
            excludeFields.add("FaultReasons");
        }
        // The second argument true lets default values be accepted while the new object is
        // constructed.
        FaultLibObject obj = realm.createObjectInternal(FaultLibObject.class, true, excludeFields);

        // has() checks the key and isNull() distinguishes an explicit null from a string value.
        if (json.has("FaultPhenomenonDesc")) {
            if (json.isNull("FaultPhenomenonDesc")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonDesc(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonDesc((String) json.getString("FaultPhenomenonDesc"));
            }
        }
        if (json.has("ID")) {
            if (json.isNull("ID")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$ID(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$ID((String) json.getString("ID"));
            }
        }
        if (json.has("FaultTypeID")) {
            if (json.isNull("FaultTypeID")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultTypeID(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultTypeID((String) json.getString("FaultTypeID"));
            }
        }
        if (json.has("FaultPhenomenonCode")) {
            if (json.isNull("FaultPhenomenonCode")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonCode(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonCode((String) json.getString("FaultPhenomenonCode"));
            }
        }
        if (json.has("ObjectTypeID")) {
            if (json.isNull("ObjectTypeID")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$ObjectTypeID(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$ObjectTypeID((String) json.getString("ObjectTypeID"));
            }
        }
        // An explicit null leaves the link list empty; an array replaces the list, child by child,
        // in array order.
        if (json.has("FaultReasons")) {
            if (json.isNull("FaultReasons")) {
                ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultReasons(null);
            } else {
                ((FaultLibObjectRealmProxyInterface) obj).realmGet$FaultReasons().clear();
                // Throws JSONException if the value is present but not an array.
                JSONArray array = json.getJSONArray("FaultReasons");
                for (int i = 0; i < array.length(); i++) {
                    // Each child is created or updated by FaultReasonObjectRealmProxy with the
                    // same update flag; this class itself only ever creates a new row.
                    FaultReasonObject item = FaultReasonObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((FaultLibObjectRealmProxyInterface) obj).realmGet$FaultReasons().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain object, then copies the whole graph into
     * the Realm at the end.
     */
    @SuppressWarnings("cast")
    public static FaultLibObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is built unmanaged, so setters here only set Java fields; nothing touches the
        // Realm until copyToRealm.
        FaultLibObject obj = new FaultLibObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each known name is handled once; a repeated name in the stream overwrites the
            // earlier value.
            if (name.equals("FaultPhenomenonDesc")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonDesc(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonDesc((String) reader.nextString());
                }
            } else if (name.equals("ID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$ID(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$ID((String) reader.nextString());
                }
            } else if (name.equals("FaultTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultTypeID(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultTypeID((String) reader.nextString());
                }
            } else if (name.equals("FaultPhenomenonCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonCode(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultPhenomenonCode((String) reader.nextString());
                }
            } else if (name.equals("ObjectTypeID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$ObjectTypeID(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$ObjectTypeID((String) reader.nextString());
                }
            } else if (name.equals("FaultReasons")) {
                // A null list sets FaultReasons to null; otherwise an empty list is installed
                // first and filled item by item as the array is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultReasons(null);
                } else {
                    ((FaultLibObjectRealmProxyInterface) obj).realmSet$FaultReasons(new RealmList<FaultReasonObject>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read as a nested object by
                        // FaultReasonObjectRealmProxy, which leaves the reader positioned after
                        // that object.
                        FaultReasonObject item = FaultReasonObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((FaultLibObjectRealmProxyInterface) obj).realmGet$FaultReasons().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped with their whole value, so extra JSON keys do not
                // break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copying at the end stores the object and its FaultReasons children together.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one, reusing it if it already belongs to this Realm
     * file, or an entry in the cache, before making a new copy.
     */
    public static FaultLibObject copyOrUpdate(Realm realm, FaultLibObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread are refused before any copying starts.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // An object already managed by a Realm at the same path is returned as is, without
        // copying.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies; a hit returns the earlier copy so
        // shared objects are not duplicated.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FaultLibObject) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and copies every field and the FaultReasons list from the source; the
     * update flag is only forwarded to the child copies.
     */
    public static FaultLibObject copy(Realm realm, FaultLibObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (FaultLibObject) realmObjectProxy;
        } else {
            // Created with default values off and no excluded fields, so the setters below set
            // each field.
            FaultLibObject realmObject = realm.createObjectInternal(FaultLibObject.class, false, Collections.<String>emptyList());
            // The new copy is cached before its fields are copied, so a child graph that leads
            // back to the source resolves to this same copy instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((FaultLibObjectRealmProxyInterface) realmObject).realmSet$FaultPhenomenonDesc(((FaultLibObjectRealmProxyInterface) newObject).realmGet$FaultPhenomenonDesc());
            ((FaultLibObjectRealmProxyInterface) realmObject).realmSet$ID(((FaultLibObjectRealmProxyInterface) newObject).realmGet$ID());
            ((FaultLibObjectRealmProxyInterface) realmObject).realmSet$FaultTypeID(((FaultLibObjectRealmProxyInterface) newObject).realmGet$FaultTypeID());
            ((FaultLibObjectRealmProxyInterface) realmObject).realmSet$FaultPhenomenonCode(((FaultLibObjectRealmProxyInterface) newObject).realmGet$FaultPhenomenonCode());
            ((FaultLibObjectRealmProxyInterface) realmObject).realmSet$ObjectTypeID(((FaultLibObjectRealmProxyInterface) newObject).realmGet$ObjectTypeID());

            // A null source list is skipped, leaving the new row's link list empty.
            RealmList<FaultReasonObject> FaultReasonsList = ((FaultLibObjectRealmProxyInterface) newObject).realmGet$FaultReasons();
            if (FaultReasonsList != null) {
                RealmList<FaultReasonObject> FaultReasonsRealmList = ((FaultLibObjectRealmProxyInterface) realmObject).realmGet$FaultReasons();
                for (int j = 0; j < FaultReasonsList.size(); j++) {
                    FaultReasonObject FaultReasonsItem = FaultReasonsList.get(j);
                    // Items already copied earlier in this call are linked again rather than
                    // copied twice.
                    FaultReasonObject cacheFaultReasons = (FaultReasonObject) cache.get(FaultReasonsItem);
                    if (cacheFaultReasons != null) {
                        FaultReasonsRealmList.add(cacheFaultReasons);
                    } else {
                        // Uncached items go through copyOrUpdate, which also returns items already
                        // managed by this Realm unchanged.
                        FaultReasonsRealmList.add(FaultReasonObjectRealmProxy.copyOrUpdate(realm, FaultReasonsList.get(j), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Adds one row for the object through the native table calls without building proxies, and
     * returns the row index; the cache records object-to-row mappings shared with child inserts.
     */
    public static long insert(Realm realm, FaultLibObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already stored in this Realm's file is not inserted again; its
                    // current row index is returned.
                    return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(FaultLibObject.class);
        long tableNativePtr = table.getNativePtr();
        FaultLibObjectColumnInfo columnInfo = (FaultLibObjectColumnInfo) realm.schema.getColumnInfo(FaultLibObject.class);
        // One empty row is appended; its index is the value returned and cached.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Cached before the links are written so child inserts that reach this object reuse this
        // row.
        cache.put(object, rowIndex);
        String realmGet$FaultPhenomenonDesc = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonDesc();
        // Null strings are skipped here, leaving the new row's cell at the table's default.
        if (realmGet$FaultPhenomenonDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, realmGet$FaultPhenomenonDesc, false);
        }
        String realmGet$ID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        }
        String realmGet$FaultTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultTypeID();
        if (realmGet$FaultTypeID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, realmGet$FaultTypeID, false);
        }
        String realmGet$FaultPhenomenonCode = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonCode();
        if (realmGet$FaultPhenomenonCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, realmGet$FaultPhenomenonCode, false);
        }
        String realmGet$ObjectTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ObjectTypeID();
        if (realmGet$ObjectTypeID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, realmGet$ObjectTypeID, false);
        }

        // A null list adds no links; otherwise each item is linked by row index in list order.
        RealmList<FaultReasonObject> FaultReasonsList = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultReasons();
        if (FaultReasonsList != null) {
            // Fetches the native link list of the new row once and appends to it for each item.
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.FaultReasonsIndex, rowIndex);
            for (FaultReasonObject faultReasonsItem : FaultReasonsList) {
                // An item already inserted earlier in the same call reuses its recorded row index.
                Long cacheItemIndexFaultReasons = cache.get(faultReasonsItem);
                if (cacheItemIndexFaultReasons == null) {
                    cacheItemIndexFaultReasons = FaultReasonObjectRealmProxy.insert(realm, faultReasonsItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexFaultReasons);
            }
        }

        return rowIndex;
    }

    /**
     * Inserts many objects with one table and column info lookup; objects already in the cache are
     * skipped, and managed objects from this Realm file are only recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FaultLibObject.class);
        long tableNativePtr = table.getNativePtr();
        FaultLibObjectColumnInfo columnInfo = (FaultLibObjectColumnInfo) realm.schema.getColumnInfo(FaultLibObject.class);
        FaultLibObject object = null;
        while (objects.hasNext()) {
            object = (FaultLibObject) objects.next();
            // containsKey skips objects handled earlier in the batch or by a nested insert, so
            // each object gets at most one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        // A managed object from the same file is cached under its existing row
                        // index and gets no new row.
                        if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                // From here each object is written as in the single-object insert, including
                // recursive child inserts.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$FaultPhenomenonDesc = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonDesc();
                if (realmGet$FaultPhenomenonDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, realmGet$FaultPhenomenonDesc, false);
                }
                String realmGet$ID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                }
                String realmGet$FaultTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultTypeID();
                if (realmGet$FaultTypeID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, realmGet$FaultTypeID, false);
                }
                String realmGet$FaultPhenomenonCode = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonCode();
                if (realmGet$FaultPhenomenonCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, realmGet$FaultPhenomenonCode, false);
                }
                String realmGet$ObjectTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ObjectTypeID();
                if (realmGet$ObjectTypeID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, realmGet$ObjectTypeID, false);
                }

                RealmList<FaultReasonObject> FaultReasonsList = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultReasons();
                if (FaultReasonsList != null) {
                    long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.FaultReasonsIndex, rowIndex);
                    for (FaultReasonObject faultReasonsItem : FaultReasonsList) {
                        Long cacheItemIndexFaultReasons = cache.get(faultReasonsItem);
                        if (cacheItemIndexFaultReasons == null) {
                            cacheItemIndexFaultReasons = FaultReasonObjectRealmProxy.insert(realm, faultReasonsItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexFaultReasons);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but writes null cells explicitly and clears the link list before adding links;
     * the table has no primary key, so an unmanaged object still gets a new row.
     */
    public static long insertOrUpdate(Realm realm, FaultLibObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
                }
            }
        }
        Table table = realm.getTable(FaultLibObject.class);
        long tableNativePtr = table.getNativePtr();
        FaultLibObjectColumnInfo columnInfo = (FaultLibObjectColumnInfo) realm.schema.getColumnInfo(FaultLibObject.class);
        // The new row index is cached before any field is written so a cycle back to this object
        // reuses it.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        String realmGet$FaultPhenomenonDesc = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonDesc();
        // A null value is written as an explicit null cell rather than left untouched as insert
        // does.
        if (realmGet$FaultPhenomenonDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, realmGet$FaultPhenomenonDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, false);
        }
        String realmGet$ID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ID();
        if (realmGet$ID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
        }
        String realmGet$FaultTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultTypeID();
        if (realmGet$FaultTypeID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, realmGet$FaultTypeID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, false);
        }
        String realmGet$FaultPhenomenonCode = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonCode();
        if (realmGet$FaultPhenomenonCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, realmGet$FaultPhenomenonCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, false);
        }
        String realmGet$ObjectTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ObjectTypeID();
        if (realmGet$ObjectTypeID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, realmGet$ObjectTypeID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, false);
        }

        // The link list of the new row is fetched even when the source list is null.
        long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.FaultReasonsIndex, rowIndex);
        // Clearing first means a null source list leaves the row with no links.
        LinkView.nativeClear(linkViewNativePtr);
        RealmList<FaultReasonObject> FaultReasonsList = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultReasons();
        if (FaultReasonsList != null) {
            for (FaultReasonObject faultReasonsItem : FaultReasonsList) {
                Long cacheItemIndexFaultReasons = cache.get(faultReasonsItem);
                if (cacheItemIndexFaultReasons == null) {
                    cacheItemIndexFaultReasons = FaultReasonObjectRealmProxy.insertOrUpdate(realm, faultReasonsItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexFaultReasons);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: skips objects in the cache, records managed objects from this
     * Realm file, and writes every field, nulls included, for the rest.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FaultLibObject.class);
        long tableNativePtr = table.getNativePtr();
        FaultLibObjectColumnInfo columnInfo = (FaultLibObjectColumnInfo) realm.schema.getColumnInfo(FaultLibObject.class);
        FaultLibObject object = null;
        while (objects.hasNext()) {
            object = (FaultLibObject) objects.next();
            // Each object gets at most one row per call, even when it appears more than once in
            // the iterator.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                String realmGet$FaultPhenomenonDesc = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonDesc();
                if (realmGet$FaultPhenomenonDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, realmGet$FaultPhenomenonDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FaultPhenomenonDescIndex, rowIndex, false);
                }
                String realmGet$ID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ID();
                if (realmGet$ID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IDIndex, rowIndex, realmGet$ID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IDIndex, rowIndex, false);
                }
                String realmGet$FaultTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultTypeID();
                if (realmGet$FaultTypeID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, realmGet$FaultTypeID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FaultTypeIDIndex, rowIndex, false);
                }
                String realmGet$FaultPhenomenonCode = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultPhenomenonCode();
                if (realmGet$FaultPhenomenonCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, realmGet$FaultPhenomenonCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FaultPhenomenonCodeIndex, rowIndex, false);
                }
                String realmGet$ObjectTypeID = ((FaultLibObjectRealmProxyInterface) object).realmGet$ObjectTypeID();
                if (realmGet$ObjectTypeID != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, realmGet$ObjectTypeID, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ObjectTypeIDIndex, rowIndex, false);
                }

                // As in the single-object form, the link list is cleared before links are added.
                long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.FaultReasonsIndex, rowIndex);
                LinkView.nativeClear(linkViewNativePtr);
                RealmList<FaultReasonObject> FaultReasonsList = ((FaultLibObjectRealmProxyInterface) object).realmGet$FaultReasons();
                if (FaultReasonsList != null) {
                    for (FaultReasonObject faultReasonsItem : FaultReasonsList) {
                        Long cacheItemIndexFaultReasons = cache.get(faultReasonsItem);
                        if (cacheItemIndexFaultReasons == null) {
                            cacheItemIndexFaultReasons = FaultReasonObjectRealmProxy.insertOrUpdate(realm, faultReasonsItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr, cacheItemIndexFaultReasons);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth levels, sharing copies through
     * the cache so an object reached twice gets one copy.
     */
    public static FaultLibObject createDetachedCopy(FaultLibObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null object or once the depth is exceeded, which stops the recursion
        // into child objects.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FaultLibObject unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at this depth or shallower already holds at least as much of
                // the graph, so it is returned as is.
                return (FaultLibObject) cachedObject.object;
            }
            // A copy made deeper had less room below it; it is reused but refilled, and its
            // recorded depth is lowered to this one.
            unmanagedObject = (FaultLibObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A first visit creates a new plain object and records it with the current depth
            // before any fields are copied.
            unmanagedObject = new FaultLibObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$FaultPhenomenonDesc(((FaultLibObjectRealmProxyInterface) realmObject).realmGet$FaultPhenomenonDesc());
        ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$ID(((FaultLibObjectRealmProxyInterface) realmObject).realmGet$ID());
        ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$FaultTypeID(((FaultLibObjectRealmProxyInterface) realmObject).realmGet$FaultTypeID());
        ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$FaultPhenomenonCode(((FaultLibObjectRealmProxyInterface) realmObject).realmGet$FaultPhenomenonCode());
        ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$ObjectTypeID(((FaultLibObjectRealmProxyInterface) realmObject).realmGet$ObjectTypeID());

        // Create unmanaged copy of the FaultReasons
        if (currentDepth == maxDepth) {
            ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$FaultReasons(null);
        } else {
            // Below maxDepth, a new unmanaged list is set on the copy and filled with detached
            // copies of each child at the next depth.
            RealmList<FaultReasonObject> managedFaultReasonsList = ((FaultLibObjectRealmProxyInterface) realmObject).realmGet$FaultReasons();
            RealmList<FaultReasonObject> unmanagedFaultReasonsList = new RealmList<FaultReasonObject>();
            ((FaultLibObjectRealmProxyInterface) unmanagedObject).realmSet$FaultReasons(unmanagedFaultReasonsList);
            // For example, with maxDepth 1 a top object at depth 0 copies its children at depth 1;
            // with maxDepth 0 FaultReasons is set to null instead.
            int nextDepth = currentDepth + 1;
            int size = managedFaultReasonsList.size();
            for (int i = 0; i < size; i++) {
                // Children are copied in the managed list's order, passing the same cache so
                // shared children are copied once.
                FaultReasonObject item = FaultReasonObjectRealmProxy.createDetachedCopy(managedFaultReasonsList.get(i), nextDepth, maxDepth, cache);
                unmanagedFaultReasonsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Builds a readable dump of the row's fields, or "Invalid object" when the object is no longer
     * valid.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because the getters below would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FaultLibObject = proxy[");
        stringBuilder.append("{FaultPhenomenonDesc:");
        stringBuilder.append((realmGet$FaultPhenomenonDesc() != null ? realmGet$FaultPhenomenonDesc() : "null"));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append((realmGet$ID() != null ? realmGet$ID() : "null"));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FaultTypeID:");
        stringBuilder.append((realmGet$FaultTypeID() != null ? realmGet$FaultTypeID() : "null"));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FaultPhenomenonCode:");
        stringBuilder.append((realmGet$FaultPhenomenonCode() != null ? realmGet$FaultPhenomenonCode() : "null"));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ObjectTypeID:");
        stringBuilder.append((realmGet$ObjectTypeID() != null ? realmGet$ObjectTypeID() : "null"));
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FaultReasons:");
        // The list is shown by size only, for example "RealmList<FaultReasonObject>[3]" for three
        // links.
        stringBuilder.append("RealmList<FaultReasonObject>[").append(realmGet$FaultReasons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state that other proxies use to read this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, so two proxies for the same row hash alike
     * whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name adds 0 for its step.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; for row index 5 the high half is 0, so 5 is
        // added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain FaultLibObject never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        FaultLibObjectRealmProxy aFaultLibObject = (FaultLibObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFaultLibObject.proxyState.getRealm$realm().getPath();
        // Paths are compared with null handled on both sides: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFaultLibObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name match.
        if (proxyState.getRow$realm().getIndex() != aFaultLibObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Returns the stored table name that validateTable checks for.
     */
    public static String getTableName() {
        return "class_FaultLibObject";
    }
}
